package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.NationalKeyboard;

/**
 * The Arabic keyboard (the 101-key Arabic layout) for the BIDI key map: for each character key,
 * the character in the Latin and in the Arabic layer, unshifted and shifted. Lam-alef keys give
 * the lam-alef ligature.
 */
class ArabicKeyboard extends NationalKeyboard
{
    /** The character of each key, unshifted, national layer. */
    private final static char[] NATIONAL = {
        '\u0630', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', '0', '-', '=', '\u0636', '\u0635', '\u062B',
        '\u0642', '\u0641', '\u063A', '\u0639', '\u0647', '\u062E', '\u062D', '\u062C',
        '\u062F', '\\', '\u0634', '\u0633', '\u064A', '\u0628', '\u0644', '\u0627',
        '\u062A', '\u0646', '\u0645', '\u0643', '\u0637', '\u0626', '\u0621', '\u0624',
        '\u0631', '\uFEFB', '\u0649', '\u0629', '\u0648', '\u0632', '\u0638',
    };

    /** The character of each key, shifted, national layer. */
    private final static char[] NATIONAL_SHIFT = {
        '\u0651', '!', '@', '#', '$', '%', '^', '&',
        '*', ')', '(', '_', '+', '\u064E', '\u064B', '\u064F',
        '\u064C', '\uFEF9', '\u0625', '\u2018', '\u00F7', '\u00D7', '\u061B', '<',
        '>', '|', '\u0650', '\u064D', ']', '[', '\uFEF7', '\u0623',
        '\u0640', '\u060C', '/', ':', '"', '~', '\u0652', '}',
        '{', '\uFEF5', '\u0622', '\'', ',', '.', '\u061F',
    };

    /** table of characters to be sent for each key, as NationalKeyboard.build gives it */
    private final static char[][][][] KeyChars = build(NATIONAL, NATIONAL_SHIFT);

    //Method to access the above private array.
    /**
     * The table of the keyboard; the layout is the same for every language that writes with the
     * Arabic script here.
     */
    static char [][][][] keyChars(String language)
    {
        // The language is ignored, and every caller gets the same shared array. NATIONAL and
        // NATIONAL_SHIFT both hold 47 entries, and entry i of each is the same key, unshifted and
        // shifted. Keys 42, 18, 31 and 42 of the layers give lam-alef ligatures (U+FEFB, U+FEF9,
        // U+FEF7, U+FEF5), not single letters.
        return KeyChars;
    }
}
