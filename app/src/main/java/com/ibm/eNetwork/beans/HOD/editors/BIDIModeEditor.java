package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for bidimodeon
 *
 */
public class BIDIModeEditor extends ListPropertyEditor
{
    /**
     * keys and values are paired by index, so both arrays must keep the same length and order.
     */
    static String[] keys = { // msg key for Usage panel
        "KEY_BIDI_MODE_ON",
        "KEY_BIDI_MODE_OFF" };

    static String[] values = { // the untranslated values
        "BIDIMODEON",
        "BIDIMODEOFF"};

    /**
     * Create a property editor
     */
    public BIDIModeEditor()
    {
	super(keys, values, "hod"); // hod nls resource bundle
    }
}
