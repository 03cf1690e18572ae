package com.ibm.hats.util;

/**
 * Content of a spreadsheet file generated from table components (CSV or Excel BIFF3).
 */
public interface ISpreadsheetContent {

	/** The bytes of the file. */
	public byte[] getContent();
}
