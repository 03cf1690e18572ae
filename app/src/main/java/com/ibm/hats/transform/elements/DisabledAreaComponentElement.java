/*
 * A list element for a disabled screen area. It stores an integer side value, which is -1 until
 * setSide is called, and reports the DISABLEDAREA type.
 */
package com.ibm.hats.transform.elements;

public class DisabledAreaComponentElement extends ComponentElementList {
	private int bordertype = -1;
	public DisabledAreaComponentElement() {
		super();
	}

	public DisabledAreaComponentElement(ComponentElement[] elements) {
		super(elements);
	}
	
	public int getSide() 
	{
		return this.bordertype;
	}
	
	public void setSide( int bordertype)
	{
	   this.bordertype = bordertype;
	}
	
	public int getType() {
		return ComponentElement.DISABLEDAREA;
	}
}
