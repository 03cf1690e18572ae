package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for drawer size
 *
 */
public class DrawerSizeEditor extends ListPropertyEditor
{
    /**
     * The 13 keys pair by index with the 13 values. The values are not consecutive, so a new entry
     * goes at the same position in both arrays.
     */
    static String[] keys = { // msg key for Usage panel
        "KEY_FORM_DEFAULT",
        "KEY_FORM_LETTER",
        "KEY_FORM_LEGAL",
        "KEY_FORM_EXECUTIVE",
        "KEY_FORM_A4",
        "KEY_FORM_A5",
        "KEY_FORM_B5",
        "KEY_FORM_CONT80",
        "KEY_FORM_CONT132",
        "KEY_FORM_A3",
        "KEY_FORM_B4",
        "KEY_FORM_LEDGER",
        "KEY_FORM_NONE" };

    static String[] values = { // the untranslated values
        "00",
        "01",
        "02",
        "03",
        "04",
        "05",
        "06",
        "07",
        "08",
        "0E",
        "0F",
        "10",
        "FF"};

    /**
     * Create a property editor
     */
    public DrawerSizeEditor()
    {
	super(keys, values, "hpt"); // hpt nls resource bundle
    }
}
