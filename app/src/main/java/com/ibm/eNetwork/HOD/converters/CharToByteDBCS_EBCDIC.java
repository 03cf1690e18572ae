package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Base of the mixed single/double-byte EBCDIC encoders. A subclass maps each char with getBytes:
 * a value up to 0xFF is a single-byte code, a larger value a double-byte code, and 0 means the
 * code page has no mapping (except for U+0000 itself). Runs of double-byte codes are enclosed in
 * shift-out (0x0E) and shift-in (0x0F); the shift state is carried across calls and closed by
 * flush. Unmapped chars are written as subBytes (double-byte) or subBytesSingle, or raise a
 * conversion error when substitution mode is off.
 */
public abstract class CharToByteDBCS_EBCDIC extends HODCharToByteConverter {

    protected static final int SBCS = 0;
    protected static final int DBCS = 1;
    protected static final byte SO = 0x0E;
    protected static final byte SI = 0x0F;

    /** Shift state of the output so far. */
    protected int currentState = SBCS;

    /** Single-byte substitute (EBCDIC SUB). */
    protected byte[] subBytesSingle = { 0x3F };

    protected CharToByteDBCS_EBCDIC() {
        // The two-byte substitute is written only inside an open double-byte run.
        subBytes = new byte[] { 0x40, 0x40 };
    }

    /** Returns the code of c in this code page, or 0 when there is none. */
    protected abstract int getBytes(char c);

    public int flush(byte[] to, int start, int end) throws HODCharConversionException {
        int n = 0;
        // An open run needs a closing SI. With no room the error leaves the state open, so a retry
        // with space can still close it.
        if (currentState == DBCS) {
            if (start >= end)
                throw new HODCharConversionException();
            to[start] = SI;
            n = 1;
        }
        reset();
        return n;
    }

    public void reset() {
        currentState = SBCS;
        charOff = 0;
        byteOff = 0;
    }

    public int convert(char[] from, int fromOff, int fromEnd,
        byte[] to, int toOff, int toEnd)
        throws HODCharConversionException {

        charOff = fromOff;
        byteOff = toOff;

        while (charOff < fromEnd) {
            char c = from[charOff];
            int len = 1;
            int code;
            // Surrogates never map. A valid high-low pair is consumed as one unit (len 2) and
            // yields one substitute.
            if (c >= 0xD800 && c <= 0xDFFF) {
                if (c <= 0xDBFF && charOff + 1 < fromEnd
                    && from[charOff + 1] >= 0xDC00 && from[charOff + 1] <= 0xDFFF)
                    len = 2;
                code = 0;
            } else {
                // U+0000 bypasses getBytes, whose 0 would mean unmapped; it is written as the
                // single byte 0x00.
                code = (c == 0) ? 0 : getBytes(c);
            }
            boolean mapped = (c == 0) || code != 0;

            if (!mapped) {
                // Substitution needs a non-empty subBytes even when subBytesSingle is what gets
                // written.
                if (!subMode || subBytes == null || subBytes.length == 0) {
                    badInputLength = len;
                    throw new HODCharConversionException();
                }
                // A substitute takes the width of the surrounding run.
                code = -1;
            }

            // A substitute is double-byte only inside an open run with a two-byte subBytes.
            // Otherwise it is subBytesSingle, and any open run is closed first.
            boolean dbcs = (code == -1) ? (currentState == DBCS && subBytes.length == 2) : code > 0xFF;
            // In SBCS, code 0x4281 needs 3 bytes (SO, 0x42, 0x81). In DBCS, code 0xC1 needs 2 (SI,
            // 0xC1). A char in the current state needs 1 or 2.
            int need = (dbcs ? 2 : 1) + ((dbcs ? currentState == SBCS : currentState == DBCS) ? 1 : 0);
            // This is checked before any write or state change, so on overflow nothing of this
            // char is written and charOff stays on it.
            if (byteOff + need > toEnd)
                throw new HODCharConversionException();

            if (dbcs && currentState == SBCS) {
                to[byteOff++] = SO;
                currentState = DBCS;
            } else if (!dbcs && currentState == DBCS) {
                to[byteOff++] = SI;
                currentState = SBCS;
            }
            if (code == -1) {
                byte[] sub = dbcs ? subBytes : subBytesSingle;
                for (int i = 0; i < sub.length; i++)
                    to[byteOff++] = sub[i];
            } else if (dbcs) {
                // The high byte goes first: 0x4281 is written as 0x42, 0x81.
                to[byteOff++] = (byte) (code >> 8);
                to[byteOff++] = (byte) code;
            } else {
                to[byteOff++] = (byte) code;
            }
            charOff += len;
        }
        return byteOff - toOff;
    }

    public int getMaxBytesPerChar() {
        // The worst case is a shift byte plus a double-byte code.
        return 3;
    }
}
