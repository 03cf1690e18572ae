/*
 * Holds the string keys under which a printer device session's settings are named, from the print
 * destination and printer or file name to the table file, the output mode, the code page and field
 * attribute drawing.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * Session properties of a printer device (PD) that the printer sessions read.
 */
public interface PDConstants
{
	/**
	 * Each value is the literal key text, so renaming a constant leaves the key unchanged, while
	 * editing a value changes the key the setting is looked up under.
	 */
	public static final String PD_PRINT_DESTINATION   = "printDestination";
	public static final String PD_PRINTER_NAME        = "printerName";
	public static final String PD_PRINT_FILE_NAME     = "printFileName";
	public static final String PD_USE_PDT             = "usePDT";
	public static final String PD_PDT_FILE            = "PDTFile";
	public static final String PD_USE_WINDOWS_PRINTER = "useWindowsPrinter";
	public static final String PD_USE_WINDOWS_DEFAULT_PRINTER = "useWindowsDefaultPrinter";
	public static final String PD_USE_ADOBE_PDF       = "useAdobePDF";
	public static final String PD_SEPARATE_FILES      = "separateFiles";
	public static final String PD_FONT_CODE_PAGE      = "printerFontCodePage";
	public static final String PD_DRAW_FIELD_ATTR     = "drawFieldAttr";
}
