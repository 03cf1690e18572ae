/*
 * Groups component elements for a disabled area and stores one side value, read and written
 * through the side accessors, where -1 means unknown. Its type is always DISABLEDAREA.
 */
package com.ibm.hats.transform.elements;

public class DisabledAreaComponentElement extends ComponentElementList
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	
	public DisabledAreaComponentElement()
	{
		super();
	}
	
	public DisabledAreaComponentElement(ComponentElement[] e)
	{
		super(e);
	}
	/* value -1 means unknown */ 
	private int bordertype = -1;
	public int getSide()
	{
		return bordertype;
	}
	public void setSide(int borderside)
	{
		bordertype = borderside;
	}
	public int getType() {
		return ComponentElement.DISABLEDAREA;
	}
}
