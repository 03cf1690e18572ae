package com.ibm.eNetwork.beans.HOD;

import java.awt.event.KeyEvent;

/**
 * The common part of the national keyboards of the key maps (Thai, Hindi, Arabic): the character
 * keys of a 101-key keyboard with their Latin layer; a subclass gives the national layer to
 * build().
 */
public abstract class NationalKeyboard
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

    /**
     * Swaps the case of ASCII letters only ('a' and 'A' are 32 apart). Digits, punctuation and all
     * other characters come back unchanged.
     */
    private static char caps(char c)
    {
        if (c >= 'a' && c <= 'z')
            return (char) (c - 32);
        if (c >= 'A' && c <= 'Z')
            return (char) (c + 32);
        return c;
    }

    /**
     * table of characters to be sent for each key, indexed [key][shift][layer][caps]: caps 0 is
     * the character of the key, caps 1 the character with Caps Lock (the other case of a Latin
     * letter; other characters stay the same); layer 1 takes the given national characters of
     * each key, unshifted and shifted.
     */
    protected static char[][][][] build(char[] national, char[] nationalShift)
    {
        // KeyCodes, LATIN and LATIN_SHIFT are parallel, with 47 entries in the same key order.
        // national and nationalShift must follow that order too and hold at least 47 characters,
        // or the loop runs past their end.
        char[][][][] t = new char[KeyCodes.length][2][2][2];
        for (int i = 0; i < KeyCodes.length; i++)
        {
            t[i][0][0] = new char[] { LATIN[i], caps(LATIN[i]) };
            t[i][1][0] = new char[] { LATIN_SHIFT[i], caps(LATIN_SHIFT[i]) };
            // The national layer ignores Caps Lock: both caps entries hold the same character.
            t[i][0][1] = new char[] { national[i], national[i] };
            t[i][1][1] = new char[] { nationalShift[i], nationalShift[i] };
        }
        return t;
    }

    public static int [] keyCodes()
    {
        // The array itself is returned, so a change by the caller changes the key order that every
        // table relies on.
        return KeyCodes;
    }
}
