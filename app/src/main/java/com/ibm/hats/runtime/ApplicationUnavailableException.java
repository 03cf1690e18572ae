/*
 * Checked exception for an unavailable application, created with or without a message.
 */
package com.ibm.hats.runtime;

public class ApplicationUnavailableException extends Exception
{
	private static final String Copyright = "© Copyright Example Vendor 2007, 2013.";

	public ApplicationUnavailableException()
	{
		super();
	}

	public ApplicationUnavailableException(String s)
	{
		super(s);
	}
}
