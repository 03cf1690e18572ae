/*
 * Defines the shared string constants for printer definition table (PDT) handling: key names for
 * table parameters, settings names, fixed file locations, and default and limit values. Every
 * value, including numbers and booleans, is stored as text, so callers compare or parse strings.
 * PS55GridLine uses PARAM_HORIZONTAL_PEL to read its horizontal resolution from a PDT.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * Fields declared in an interface are implicitly public, static and final, so any class can read
 * them as shared constants without an instance.
 */
public interface PDTGuiConstants
{
	String	PA1_VISIBLE									= "pa1KeyVisible";  //$NON-NLS-1$
	String	PA2_VISIBLE									= "pa2KeyVisible";  //$NON-NLS-1$
	String	GRAPHICS_VISIBLE    						= "graphicsVisible";	//$NON-NLS-1$
	String 	WIN_PRINTER_GROUP 							= "printerGroup";	 //$NON-NLS-1$
	
          /**
           * The path points into the same pdfpdt folder where PdtCompilerApplication writes
           * compiled .hodpdt tables.
           */
          String    GDI_PDT_FILE_NAME                 = "/pdfpdt/hodpd.hodpdt";
         
    String    GDI_PDT_KEY_NAME                  = "KEY_PDT_hodpd"; //$NON-NLS-1$
	String    HOSTPRINT_TRANSFORM               = "hostPrintTransform";  //$NON-NLS-1$
	/**
	 * Held as the text "true" rather than a boolean, so a stored setting is compared or parsed as
	 * a string.
	 */
	String    HOSTPRINT_TRANSFORM_DEFAULT       = "true";  
    String    PRINTER_MODEL_CUSTOMIZING         = "*WSCST";  //$NON-NLS-1$

    //  PDT parameter names
    String  PARAM_MAXIMUM_PAGE_LENGTH = "MAXIMUM_PAGE_LENGTH"; //$NON-NLS-1$        
    String  PARAM_MAXIMUM_PRINT_POSITION = "MAXIMUM_PRINT_POSITION";    //$NON-NLS-1$        
    /**
     * The Java name differs from the key text, and the key ends with "?"; lookups must use the
     * exact string, including that trailing character.
     */
    String  PARAM_CHARACTERS_PER_INCH = "DEFAULT_CPI?";    //$NON-NLS-1$        
    String  PARAM_LINES_PER_INCH = "DEFAULT_LPI?";    //$NON-NLS-1$        
    String  PARAM_COMPRESS_LINE_SPACING = "COMPRESS_LINE_SPACING?";  //$NON-NLS-1$
    /**
     * The constant name does not match its key; the table entry used is
     * "OVERRIDE_FORMATTED_PRINT?".
     */
    String	PARAM_PRINT_NULLS_AS_SPACES = "OVERRIDE_FORMATTED_PRINT?";  //$NON-NLS-1$
    String	PARAM_COMPRESS_AUTO_NL_WHEN_CR_AT_MPP_PLUS_1 =
    	"NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?";  //$NON-NLS-1$
    String	PARAM_COMPRESS_AUTO_NL_WHEN_NL_AT_MPP_PLUS_1 =
		"NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?";  //$NON-NLS-1$
	String	PARAM_FORM_FEED_ANY_POSITION = "FORM_FEED_ANY_POSITION?";  //$NON-NLS-1$
	String	PARAM_IGNORE_FORM_FEED_AT_FIRST_POS = "IGNORE_FORM_FEED_AT_FIRST_POS?";  //$NON-NLS-1$
	String	PARAM_FORM_FEED_TAKES_POSITION = "FORM_FEED_TAKES_POSITION?";  //$NON-NLS-1$
	/**
	 * PS55GridLine reads this key with getIntParameter and uses the value as horizontal dots per
	 * inch when converting twips to printer dots.
	 */
	String	PARAM_HORIZONTAL_PEL ="HORIZONTAL_PEL"; //$NON-NLS-1$
	String	PARAM_VERTICAL_PEL = "VERTICAL_PEL"; //$NON-NLS-1$
	String	PARAM_LINE_SPACING_RATIO ="LINE_SPACING_RATIO"; //$NON-NLS-1$
	String	PARAM_OLD_JIS ="OLD_JIS?"; //$NON-NLS-1$
	String	PARAM_CP943_IBM ="CP943_IBM?"; //$NON-NLS-1$
	String	PARAM_FORM_FEED_AT_END_OF_JOB = "FORM_FEED_AT_END_OF_JOB?";  //$NON-NLS-1$
	String	PARAM_CUSTOM_CONTROL_CODES = "CUSTOM_CONTROL_CODES?";  //$NON-NLS-1$
	String	PARAM_OVERRIDE_DEFAULTS = "OVERRIDE_DEFAULTS?";  //$NON-NLS-1$
	String	PARAM_PRINTER_NAME = "PRINTER_NAME_STR";  //$NON-NLS-1$
	String	PARAM_PDT_FILE_NAME = "PDT_FILE_NAME_STR";  //$NON-NLS-1$
	
	String PARAM_PRINT_TO_DISK_SEPARATE = "PRINT_TO_DISK_SEPARATE?"; //$NON-NLS-1$
	String PARAM_DRAW_FIELD_ATTRIBUTE_BYTE = "DRAW_FIELD_ATTRIBUTE_BYTE_STR"; //$NON-NLS-1$
	
	//Unique PDT parameters
	String	PARAM_IGNORE_ATTRIBUTES = "IGNORE_ATTRIBUTES?";  //$NON-NLS-1$
	String	PARAM_INHERIT_PARAMETERS = "INHERIT_PARAMETERS?";  //$NON-NLS-1$
	String	PARAM_SEND_SENSE_CODE = "SEND_SENSE_CODE?";  //$NON-NLS-1$
    String	PARAM_TRACTOR = "TRACTOR?";  //$NON-NLS-1$
	String	PARAM_PRINTER_FONT_CODE_PAGE = "PRINTER_FONT_CODE_PAGE";  //$NON-NLS-1$
	String	PARAM_CUSTOM_CONTROL_CODES_LENGTH = "CUSTOM_CONTROL_CODES_LENGTH";  //$NON-NLS-1$

	
	/**
	 * These limits are the decimal text "255", not ints, so they must be parsed before any numeric
	 * comparison.
	 */
	String MAX_LINES_PER_PAGE_LIMIT     = "255";//$NON-NLS-1$
	String MAX_CHARS_PER_LINE_LIMIT     = "255";//$NON-NLS-1$
	/**
	 * The two codes "0" and "1" differ, so a stored setting can be tested against either one by
	 * string equality.
	 */
	String PRINT_SANL_CR_STR       = "0";//$NON-NLS-1$
	String PRINT_SANL_NL_STR       = "1";//$NON-NLS-1$
	/**
	 * Two textual booleans, "true" and "false", named for the two choices they select.
	 */
	String PRINT_FFPOS_AP_STR      = "true";//$NON-NLS-1$
	String PRINT_FFPOS_C1_STR      = "false";//$NON-NLS-1$
	
	String Default_IGNORE_FORM_FEED_AT_FIRST_POS = "false";//$NON-NLS-1$
	String Default_FORM_FEED_TAKES_POSITION = "true";//$NON-NLS-1$
	//Default Values
	String Default_PRINTER_FONT_CODE_PAGE = "0";//$NON-NLS-1$
	String Default_FORM_FEED_AT_END_OF_JOB = "false";//$NON-NLS-1$
	String Default_CUSTOM_CONTROL_CODES = "false";//$NON-NLS-1$
	String Default_OVERRIDE_DEFAULTS = "false";//$NON-NLS-1$
	String Default_CUSTOM_CONTROL_CODES_LENGTH = "1";//$NON-NLS-1$
	
}
