package com.ibm.eNetwork.HOD.converters;

import java.util.HashMap;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Base of the single-byte encoders. A subclass either passes the 256-entry decoding table of its
 * code page (indexed by signed byte plus 128, as in ByteToCharSingleByte), from which the reverse
 * mapping is built, or overrides convert itself. Characters the code page lacks, and surrogates,
 * are written as subBytes, or raise a conversion error when substitution mode is off.
 */
public abstract class CharToByteSingleByte extends HODCharToByteConverter {

    /**
     * These reverse maps are shared by all encoders and keyed by the decoding table's text, so a
     * shared map must not be modified.
     */
    private static final HashMap reverseTables = new HashMap();

    /** Unicode to byte mapping of this code page; null when the subclass converts by itself. */
    protected HashMap charToByteMap;

    protected CharToByteSingleByte() {
        subBytes = new byte[] { 0x3F };
    }

    protected CharToByteSingleByte(String byteToCharTable) {
        this();
        // Encoders may be built on several threads, and HashMap is not synchronized itself.
        synchronized (reverseTables) {
            charToByteMap = (HashMap) reverseTables.get(byteToCharTable);
            if (charToByteMap == null) {
                charToByteMap = new HashMap();
                // Several bytes may decode to the same char; the lowest byte value wins.
                for (int b = 255; b >= 0; b--) {
                    // For b = 0x9F (159), (159 + 128) & 0xFF = 31, the entry the decoder reads for
                    // that byte.
                    char c = byteToCharTable.charAt((b + 128) & 0xFF);
                    if (c != '\uFFFD')
                        charToByteMap.put(new Character(c), new Byte((byte) b));
                }
                reverseTables.put(byteToCharTable, charToByteMap);
            }
        }
    }

    /** Returns the byte for c, or -1 when the code page has none. */
    protected int getNative(char c) {
        Byte b = (Byte) charToByteMap.get(new Character(c));
        // & 0xFF makes byte 0xFF read as 255, distinct from -1 for none.
        return b == null ? -1 : (b.byteValue() & 0xFF);
    }

    public int flush(byte[] to, int start, int end) throws HODCharConversionException {
        charOff = 0;
        byteOff = 0;
        return 0;
    }

    public void reset() {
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
            int b;
            if (c >= 0xD800 && c <= 0xDBFF) {
                // A surrogate pair has no single-byte form; both halves become one substitute.
                if (charOff + 1 < fromEnd && from[charOff + 1] >= 0xDC00 && from[charOff + 1] <= 0xDFFF)
                    len = 2;
                b = -1;
            } else {
                b = getNative(c);
            }
            if (b < 0) {
                if (!subMode || subBytes == null || subBytes.length == 0) {
                    // Tells the caller how many chars were rejected: 1, or 2 for a surrogate pair.
                    badInputLength = len;
                    throw new HODCharConversionException();
                }
                // The substitute is written whole or not at all, so a retry with more room starts
                // at the same char.
                if (byteOff + subBytes.length > toEnd)
                    throw new HODCharConversionException();
                for (int i = 0; i < subBytes.length; i++)
                    to[byteOff++] = subBytes[i];
            } else {
                if (byteOff >= toEnd)
                    throw new HODCharConversionException();
                to[byteOff++] = (byte) b;
            }
            // A surrogate pair advances by two.
            charOff += len;
        }
        return byteOff - toOff;
    }
}
