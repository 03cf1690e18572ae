package com.ibm.eNetwork.beans.HOD.BIDI;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.Normalizer;

/**
 * Arabic characters to the Windows Arabic ("ANSI", code page 1256) code. The presentation forms
 * (the shaped letters, U+FB50 to U+FEFF) become their base letters first; a character with no
 * place in the code becomes '?'.
 */
public class ArabicConverter {

    private static final Charset ANSI = Charset.forName("windows-1256");

    private ArabicConverter() {
    }

    /** The code page 1256 byte (0 to 255) of the character. */
    public static int ConvertUniToAnsi(char c) {
        // ASCII has the same codes in code page 1256.
        if (c < 0x80)
            return c;
        int b = encode(c);
        if (b >= 0)
            return b;
        // Only presentation forms are normalized. Any other character with no 1256 code goes
        // straight to '?'.
        if ((c >= '\uFB50' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFF')) {
            String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC);
            // a lam-alef ligature gives two letters; the alef is the one shown with the lam's cell
            for (int i = base.length() - 1; i >= 0; i--) {
                b = encode(base.charAt(i));
                if (b >= 0)
                    return b;
            }
        }
        return '?';
    }

    private static int encode(char c) {
        // A new encoder each call, because a CharsetEncoder keeps state and this method is static
        // and shared.
        CharsetEncoder enc = ANSI.newEncoder();
        if (!enc.canEncode(c))
            return -1;
        try {
            // The mask gives 0 to 255 instead of a negative byte.
            return enc.encode(CharBuffer.wrap(new char[] { c })).get() & 0xFF;
        } catch (Exception e) {
            return -1;
        }
    }
}
