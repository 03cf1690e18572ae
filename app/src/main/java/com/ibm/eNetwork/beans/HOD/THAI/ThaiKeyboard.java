package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.beans.HOD.NationalKeyboard;

/**
 * The Thai keyboard (the Kedmanee layout) for the Thai key map: for each character key, the
 * character in the Latin and in the Thai layer, unshifted and shifted.
 */
class ThaiKeyboard extends NationalKeyboard
{
    /** The character of each key, unshifted, national layer. */
    private final static char[] NATIONAL = {
        '_', '\u0E45', '/', '-', '\u0E20', '\u0E16', '\u0E38', '\u0E36',
        '\u0E04', '\u0E15', '\u0E08', '\u0E02', '\u0E0A', '\u0E46', '\u0E44', '\u0E33',
        '\u0E1E', '\u0E30', '\u0E31', '\u0E35', '\u0E23', '\u0E19', '\u0E22', '\u0E1A',
        '\u0E25', '\u0E03', '\u0E1F', '\u0E2B', '\u0E01', '\u0E14', '\u0E40', '\u0E49',
        '\u0E48', '\u0E32', '\u0E2A', '\u0E27', '\u0E07', '\u0E1C', '\u0E1B', '\u0E41',
        '\u0E2D', '\u0E34', '\u0E37', '\u0E17', '\u0E21', '\u0E43', '\u0E1D',
    };

    /** The character of each key, shifted, national layer. */
    private final static char[] NATIONAL_SHIFT = {
        '%', '+', '\u0E51', '\u0E52', '\u0E53', '\u0E54', '\u0E39', '\u0E3F',
        '\u0E55', '\u0E56', '\u0E57', '\u0E58', '\u0E59', '\u0E50', '"', '\u0E0E',
        '\u0E11', '\u0E18', '\u0E4D', '\u0E4A', '\u0E13', '\u0E2F', '\u0E0D', '\u0E10',
        ',', '\u0E05', '\u0E24', '\u0E06', '\u0E0F', '\u0E42', '\u0E0C', '\u0E47',
        '\u0E4B', '\u0E29', '\u0E28', '\u0E0B', '.', '(', ')', '\u0E09',
        '\u0E2E', '\u0E3A', '\u0E4C', '?', '\u0E12', '\u0E2C', '\u0E26',
    };

    /** table of characters to be sent for each key, as NationalKeyboard.build gives it */
    private final static char[][][][] KeyChars = build(NATIONAL, NATIONAL_SHIFT);

    //Method to access the above private array.
    static char [][][][] keyChars()
    {
        // Returns the shared table itself, not a copy, so a write into it changes the keys for
        // every user of this class. The table is built once, at class initialisation, from
        // NATIONAL and NATIONAL_SHIFT, which both hold 47 entries and pair by index, one per key.
        return KeyChars;
    }
}
