package com.ibm.hats.common;

/**
 * Property keys read from the keypad tag's settings.
 */
public interface ApplicationKeypadConstants {
	public static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";

    /** The "com.ibm.hats.common.ApplicationKeypadTag" bundle setting. */
	public final static String SETTINGS_ID = 
		"com.ibm.hats.common.ApplicationKeypadTag";

    /** The id of the show property. */    
    public final static String PROPERTY_SHOW = "show";
    
    /** The id of the showAll property. */    
    public final static String PROPERTY_SHOW_ALL = "showAll";
    
    /** The id of the style property. */
    public final static String PROPERTY_STYLE = "style";
    
    /** The id of the showKeyboardToggle property. */
    public final static String PROPERTY_SHOW_KEYBOARD_TOGGLE = 
    	"showKeyboardToggle";
    
    /** The id of the showDefault property. */
    public final static String PROPERTY_SHOW_DEFAULT = "showDefault";
    
    /** The id of the showReset property. */
    public final static String PROPERTY_SHOW_RESET= "showReset";
    
    /** The id of the showRefresh property. */
    public final static String PROPERTY_SHOW_REFRESH = "showRefresh";
    
    /** The id of the showDisconnect property. */
    public final static String PROPERTY_SHOW_DISCONNECT= "showDisconnect";
    
    /** The id of the showPrintJobs property. */
    public final static String PROPERTY_SHOW_PRINT_JOBS = "showPrintJobs";
    
    /** The id of the showReverse property. */
    public final static String PROPERTY_SHOW_REVERSE = "showReverse";
    
    /** The id of the layout property. */
    public final static String PROPERTY_LAYOUT = "layout";
    
    /** The id of the defaultTemplate property. */
    public final static String PROPERTY_DEFAULT_TEMPLATE = "defaultTemplate";
    
    /** The id of the captionOverrides property. */
    public final static String PROPERTY_CAPTION_OVERRIDES = "captionOverrides";
    
}
