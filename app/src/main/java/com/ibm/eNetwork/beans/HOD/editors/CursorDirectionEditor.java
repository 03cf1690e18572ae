package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for cursor direction
 *
 */
public class CursorDirectionEditor extends ListPropertyEditor
{
    /**
     * keys and values are paired by index, so both arrays must keep the same length and order.
     */
    static String[] keys = { // msg key for Usage panel
        "KEY_RIGHT_TO_LEFT",
        "KEY_LEFT_TO_RIGHT" };

    static String[] values = { // the untranslated values
        "CURSOR_RIGHTTOLEFT",
        "CURSOR_LEFTTORIGHT"};

    /**
     * Create a property editor
     */
    public CursorDirectionEditor()
    {
	super(keys, values, "hod"); // hod nls resource bundle
    }
}
