package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for draw field attribute mode
 *
 */
public class DrawFieldAttrEditor extends ListPropertyEditor
{
    static String[] keys = { // msg keys for Property Editor
        "KEY_PRINT_DRAWFA_NONE",
        "KEY_PRINT_DRAWFA_HERE",
        "KEY_PRINT_DRAWFA_NEXT" };

    /**
     * The values are Strings, not Integers, and each one pairs by index with the key above.
     */
    static String[] values = { // the untranslated values
        "0",
        "1",
        "2"};

    /**
     * Create a property editor
     */
    public DrawFieldAttrEditor()
    {
	super(keys, values, "hod"); // hod nls resource bundle
    }
}
