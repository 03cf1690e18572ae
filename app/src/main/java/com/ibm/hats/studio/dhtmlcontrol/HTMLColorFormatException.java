/*
 * Checked exception thrown by TabElement when a value given as a color fails the HTML color check.
 */
package com.ibm.hats.studio.dhtmlcontrol;


public class HTMLColorFormatException
	extends Exception
{
	private static final String Copyright = "© Copyright Example Software 2007, 2013.";

	public HTMLColorFormatException()
	{
		super();
	}
	
	public HTMLColorFormatException( String message)
	{
		super( message);
	}



}
