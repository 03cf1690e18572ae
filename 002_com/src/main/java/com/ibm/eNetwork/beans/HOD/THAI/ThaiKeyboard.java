package com.ibm.eNetwork.beans.HOD.THAI;

import java.awt.event.KeyEvent;

/**
 * The Thai keyboard (the Kedmanee layout) for the Thai key map: for each character key, the
 * character in the Latin and in the Thai layer, unshifted and shifted.
 */
class ThaiKeyboard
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
