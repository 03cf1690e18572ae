package com.ibm.eNetwork.dba.util;

/**
  * Various types of file formats for use with document conversion.
  * BIFF3 - A binary Excel spreadsheet format.
  * BIFF4 - A binary Excel spreadsheet format.
  * CSV - Comma separated values.
  * NOCONVERSION - Pass through w/o any data transformation.
  * TEXT - Text interpretation of an input stream.
  * HTML - Markup tags are placed at the row/cell boundaries in the input stream.
  * WK1 - Lotus 1-2-3 spreadsheet file format.
  * XML - Extensible Markup Language.
  */
public class ConversionTypes
{
	/**
	 * These are plain int codes with no range check here. Every value from 1 to 8 stands for
	 * exactly one format.
	 */
	public static final int BIFF3 = 1;
	public static final int BIFF4 = 2;
	public static final int CSV = 3;
	public static final int NOCONVERSION = 4;
	public static final int TEXT = 5;
	public static final int HTML = 6;
	public static final int WK1 = 7;
	/**
	 * XML is currently the highest code. Adding a format means choosing a value that no other
	 * constant uses.
	 */
	public static final int XML = 8;
}
