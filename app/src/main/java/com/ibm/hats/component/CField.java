package com.ibm.hats.component;

/**
 * Plain holder for one terminal field's position, length, attributes, colors and text.
 */
public class CField
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public int Attribute = 0; //Terminal attribute bits
	public int Position = 0; //FLD position on EHLL
	public int Length = 0; //FLD's length
	public int UnpFieldNumber = 0; //FLD's Unprotected sequenced Field Number

	public boolean IsHighIntensity = false;
	public java.lang.String TextColorInfo = ""; //OLEColor
	public java.lang.String BackColorInfo = ""; //OLEColor
	public java.lang.String UnderlineInfo = ""; //OLEFontUnderline
	public java.lang.String ExtendedAttributeInfo;
	public java.lang.String TextContent = "";
	/**
	 * Fields start protected until set otherwise.
	 */
	public boolean IsProtected = true;
}
