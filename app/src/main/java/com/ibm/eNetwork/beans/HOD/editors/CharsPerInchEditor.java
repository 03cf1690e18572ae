package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for chars per inch
 *
 */
public class CharsPerInchEditor extends ListPropertyEditor
{
    /**
     * Each key is the same number as the Integer at its index, so the shown text matches the
     * stored value.
     */
    static String[] keys = { // msg key for Usage panel
        "10",
        "12",
        "17" };

    static Integer[] values = { // the untranslated values
        new Integer("10"),
        new Integer("12"),
        new Integer("17")};

    /**
     * Create a property editor
     */
    public CharsPerInchEditor()
    {
	super(keys, values, "hod"); // hod nls resource bundle
    }
}
