package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.text.BreakIterator;

import java.awt.Component;
import java.util.Locale;

/**
 * The screen text of a Hindi (Devanagari) session, chosen by the Screen bean for the Hindi code
 * page. Besides the screen text it holds what the Hindi presentation space needs to treat a
 * Devanagari letter with its signs as one character: host text may come in the Inscript (ISCII)
 * code points 0xA1 to 0xFA, which inscriptToUnicode turns into Unicode Devanagari, and the
 * character break iterator steps over whole grapheme clusters.
 */
public class ScreenTextHindi extends ScreenText {

    /** Unicode of the ISCII code points 0xA1..0xFA; 0 where ISCII has none (left as it is). */
    private static final char[] ISCII_TO_UNICODE = {
        /* A1 */ 0x0901, 0x0902, 0x0903, 0x0905, 0x0906, 0x0907, 0x0908, 0x0909,
        /* A9 */ 0x090A, 0x090B, 0x090E, 0x090F, 0x0910, 0x090D, 0x0912, 0x0913,
        /* B1 */ 0x0914, 0x0911, 0x0915, 0x0916, 0x0917, 0x0918, 0x0919, 0x091A,
        /* B9 */ 0x091B, 0x091C, 0x091D, 0x091E, 0x091F, 0x0920, 0x0921, 0x0922,
        /* C1 */ 0x0923, 0x0924, 0x0925, 0x0926, 0x0927, 0x0928, 0x0929, 0x092A,
        /* C9 */ 0x092B, 0x092C, 0x092D, 0x092E, 0x092F, 0x095F, 0x0930, 0x0931,
        /* D1 */ 0x0932, 0x0933, 0x0934, 0x0935, 0x0936, 0x0937, 0x0938, 0x0939,
        /* D9 */ 0x200D, 0x093E, 0x093F, 0x0940, 0x0941, 0x0942, 0x0943, 0x0946,
        /* E1 */ 0x0947, 0x0948, 0x0945, 0x094A, 0x094B, 0x094C, 0x0949, 0x094D,
        /* E9 */ 0x093C, 0x0964, 0, 0, 0, 0, 0, 0,
        /* F1 */ 0x0966, 0x0967, 0x0968, 0x0969, 0x096A, 0x096B, 0x096C, 0x096D,
        /* F9 */ 0x096E, 0x096F
    };

    /**
     * Index into ISCII_TO_UNICODE with c - ISCII_FIRST. 0xFA - 0xA1 + 1 = 90, which is the length
     * of the table.
     */
    private static final char ISCII_FIRST = 0xA1;
    private static final char ISCII_LAST = 0xFA;

    /**
     * Hindi in India; this locale picks the character break rules.
     */
    private static final Locale HINDI = new Locale("hi", "IN");

    public ScreenTextHindi(Screen screen, Component owner) {
        super(screen, owner);
    }

    public ScreenTextHindi(Screen screen, Component owner, ColorRemapModel crm, BlinkRemapModel brm) {
        super(screen, owner, crm, brm);
    }

    /** Whether the char is Devanagari, in Unicode or as an Inscript code point. */
    public static boolean isHindiChar(char c) {
        if (c >= 0x0900 && c <= 0x097F)
            return true;
        // The range test comes first, so the index stays within the table. Code points 0xEB to
        // 0xF0 map to 0 and do not count as Devanagari.
        return c >= ISCII_FIRST && c <= ISCII_LAST && ISCII_TO_UNICODE[c - ISCII_FIRST] != 0;
    }

    /** Whether any char from start to end (both included) is Devanagari. */
    public static boolean isHindiCharInBuffer(char[] buf, int start, int end) {
        if (buf == null)
            return false;
        // end is clamped to the last char, and a start below 0 begins at 0. When start is past
        // end, nothing is checked and the answer is false.
        if (end >= buf.length)
            end = buf.length - 1;
        for (int i = Math.max(start, 0); i <= end; i++)
            if (isHindiChar(buf[i]))
                return true;
        return false;
    }

    /** Turns the Inscript code points of buf[offset..offset+length) into Unicode, in place. */
    public static void inscriptToUnicode(char[] buf, int offset, int length) {
        if (buf == null)
            return;
        // end is clamped to the buffer. A negative offset starts the loop at 0, but length still
        // counts from offset: offset -2 with length 5 covers indexes 0 to 2.
        int end = Math.min(buf.length, offset + length);
        for (int i = Math.max(offset, 0); i < end; i++) {
            char c = buf[i];
            if (c >= ISCII_FIRST && c <= ISCII_LAST) {
                char u = ISCII_TO_UNICODE[c - ISCII_FIRST];
                // Code points without a Unicode value stay as they are. Every result lies outside
                // 0xA1..0xFA, so running this twice changes nothing more.
                if (u != 0)
                    buf[i] = u;
            }
        }
    }

    /** A break iterator whose boundaries fall between whole Devanagari characters. */
    public static BreakIterator getCharacterBreakIterator() {
        return BreakIterator.getCharacterInstance(HINDI);
    }
}
