/*
 * Defines shared string constants for subfile widgets: the keys under which widget settings are
 * stored, and the fixed values those settings may take for caption style, action location and
 * table component class. As interface fields, each is implicitly public, static and final.
 */
package com.ibm.hats.transform.widgets;

/**
 * Constants used by the subfile widgets.
 */
public interface SubfileWidgetConstants
{
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; 
    
    // property keys
    static final String PROPERTY_CAPTION_TYPE                 = "subfileCaptionType";
    static final String PROPERTY_SUBFILE_SHOW_ACTIONS         = "subfileShowActions";
    static final String PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD = "subfileNumberOfRowsPerRecord";
    static final String PROPERTY_AUTOSUBMIT                   = "subfileAutoSubmit";
    static final String PROPERTY_SHOW_SUBMIT_BUTTON           = "subfileShowSubmitButton";
    static final String PROPERTY_SUBMIT_BUTTON_CAPTION        = "subfileSubmitButtonCaption";
    static final String PROPERTY_ACTIONS_TYPE                 = "subfileActionsType";
    static final String PROPERTY_ACTIONS_LOCATION             = "subfileActionsLocation";
    
    // caption type properties
    final static String CAPTION_TYPE_BUTTON   = "BUTTON";
    /**
     * Values are upper case, so an exact equals comparison matches only a setting stored in that
     * case.
     */
    final static String CAPTION_TYPE_LINK     = "LINK";
    
    // locations
    final static String LOCATION_TYPE_ABOVE   = "ABOVE";
    final static String LOCATION_TYPE_BELOW   = "BELOW";
    /**
     * BOTH is a separate value, not a combination of the others, so a check for ABOVE alone will
     * not match it.
     */
    final static String LOCATION_TYPE_BOTH    = "BOTH";
    
    // table component class names
    final static String TABLE_COMPONENT_CLASS_NAME_VISUAL   = "com.ibm.hats.transform.components.VisualTableComponent";
    /**
     * Class names are held as strings, so renaming a class is not caught at compile time.
     */
    final static String TABLE_COMPONENT_CLASS_NAME_FIELD    = "com.ibm.hats.transform.components.FieldTableComponent";
    final static String TABLE_COMPONENT_CLASS_NAME_TABLE    = "com.ibm.hats.transform.components.TableComponent";
    /**
     * This entry is not a class name, so it must be tested for before the value is treated as one.
     */
    final static String TABLE_COMPONENT_CLASS_NAME_NONE     = "none";

}
