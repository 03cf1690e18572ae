package com.ibm.eNetwork.beans.HOD.hindi;

import java.awt.event.KeyEvent;

/**
 * The Hindi keyboard (the Inscript Devanagari layout) for the Hindi key map: for each character
 * key, the character in the Latin and in the Devanagari layer, unshifted and shifted. The shifted
 * keys whose Inscript value is a conjunct of several characters keep the Latin character.
 */
class HindiKeyboard
{
    /** The keys of the table: the 47 character keys of a 101-key keyboard, row by row. */
    private final static int[] KeyCodes = {
        KeyEvent.VK_BACK_QUOTE, KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3, KeyEvent.VK_4, KeyEvent.VK_5, KeyEvent.VK_6, KeyEvent.VK_7,
        KeyEvent.VK_8, KeyEvent.VK_9, KeyEvent.VK_0, KeyEvent.VK_MINUS, KeyEvent.VK_EQUALS, KeyEvent.VK_Q, KeyEvent.VK_W, KeyEvent.VK_E,
        KeyEvent.VK_R, KeyEvent.VK_T, KeyEvent.VK_Y, KeyEvent.VK_U, KeyEvent.VK_I, KeyEvent.VK_O, KeyEvent.VK_P, KeyEvent.VK_OPEN_BRACKET,
        KeyEvent.VK_CLOSE_BRACKET, KeyEvent.VK_BACK_SLASH, KeyEvent.VK_A, KeyEvent.VK_S, KeyEvent.VK_D, KeyEvent.VK_F, KeyEvent.VK_G, KeyEvent.VK_H,
        KeyEvent.VK_J, KeyEvent.VK_K, KeyEvent.VK_L, KeyEvent.VK_SEMICOLON, KeyEvent.VK_QUOTE, KeyEvent.VK_Z, KeyEvent.VK_X, KeyEvent.VK_C,
        KeyEvent.VK_V, KeyEvent.VK_B, KeyEvent.VK_N, KeyEvent.VK_M, KeyEvent.VK_COMMA, KeyEvent.VK_PERIOD, KeyEvent.VK_SLASH,
    };

    /** The character of each key, unshifted, Latin layer. */
    private final static char[] LATIN = {
        '`', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', '0', '-', '=', 'q', 'w', 'e',
        'r', 't', 'y', 'u', 'i', 'o', 'p', '[',
        ']', '\\', 'a', 's', 'd', 'f', 'g', 'h',
        'j', 'k', 'l', ';', '\'', 'z', 'x', 'c',
        'v', 'b', 'n', 'm', ',', '.', '/',
    };

    /** The character of each key, shifted, Latin layer. */
    private final static char[] LATIN_SHIFT = {
        '~', '!', '@', '#', '$', '%', '^', '&',
        '*', '(', ')', '_', '+', 'Q', 'W', 'E',
        'R', 'T', 'Y', 'U', 'I', 'O', 'P', '{',
        '}', '|', 'A', 'S', 'D', 'F', 'G', 'H',
        'J', 'K', 'L', ':', '"', 'Z', 'X', 'C',
        'V', 'B', 'N', 'M', '<', '>', '?',
    };

    /** The character of each key, unshifted, national layer. */
    private final static char[] NATIONAL = {
        '\u094A', '\u0967', '\u0968', '\u0969', '\u096A', '\u096B', '\u096C', '\u096D',
        '\u096E', '\u096F', '\u0966', '-', '\u0943', '\u094C', '\u0948', '\u093E',
        '\u0940', '\u0942', '\u092C', '\u0939', '\u0917', '\u0926', '\u091C', '\u0921',
        '\u093C', '\u0949', '\u094B', '\u0947', '\u094D', '\u093F', '\u0941', '\u092A',
        '\u0930', '\u0915', '\u0924', '\u091A', '\u091F', '\u0946', '\u0902', '\u092E',
        '\u0928', '\u0935', '\u0932', '\u0938', ',', '.', '\u092F',
    };

    /** The character of each key, shifted, national layer. */
    private final static char[] NATIONAL_SHIFT = {
        '\u0912', '\u090D', '\u0945', '#', '$', '%', '^', '&',
        '*', '(', ')', '\u0903', '\u090B', '\u0914', '\u0910', '\u0906',
        '\u0908', '\u090A', '\u092D', '\u0919', '\u0918', '\u0927', '\u091D', '\u0922',
        '\u091E', '\u0911', '\u0913', '\u090F', '\u0905', '\u0907', '\u0909', '\u092B',
        '\u0931', '\u0916', '\u0925', '\u091B', '\u0920', '\u090E', '\u0901', '\u0923',
        '\u0929', '\u0934', '\u0933', '\u0936', '\u0937', '\u0964', '\u095F',
    };

    /**
     * table of characters to be sent for each key, indexed [key][shift][layer][caps]: caps 0 is
     * the character of the key, caps 1 the character with Caps Lock (the other case of a Latin
     * letter; other characters stay the same)
     */
    private final static char[][][][] KeyChars = build();

    private static char caps(char c)
    {
        if (c >= 'a' && c <= 'z')
            return (char) (c - 32);
        if (c >= 'A' && c <= 'Z')
            return (char) (c + 32);
        return c;
    }

    private static char[][][][] build()
    {
        char[][][][] t = new char[KeyCodes.length][2][2][2];
        for (int i = 0; i < KeyCodes.length; i++)
        {
            t[i][0][0] = new char[] { LATIN[i], caps(LATIN[i]) };
            t[i][1][0] = new char[] { LATIN_SHIFT[i], caps(LATIN_SHIFT[i]) };
            t[i][0][1] = new char[] { NATIONAL[i], NATIONAL[i] };
            t[i][1][1] = new char[] { NATIONAL_SHIFT[i], NATIONAL_SHIFT[i] };
        }
        return t;
    }

    //Methods to access the above private arrays.
    static int [] keyCodes()
    {
        return KeyCodes;
    }

    static char [][][][] keyChars()
    {
        return KeyChars;
    }
}
