package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/**
 * Base of the single-byte decoders. Each subclass hands in its 256-entry table, which is indexed
 * by the signed byte plus 128 (so byte 0x00 is entry 128 and byte 0x9F is entry 31). The table is
 * copied per instance, so a subclass may patch entries (the euro variants do) without touching
 * its base code page.
 */
public abstract class ByteToCharSingleByte extends HODByteToCharConverter {

    protected char[] byteToCharTable;

    protected ByteToCharSingleByte(String table) {
        // The table needs all 256 entries, or bytes indexing past its end fail in convert.
        byteToCharTable = table.toCharArray();
    }

    public int flush(char[] to, int start, int end) {
        // Nothing is held between calls, so flush writes no chars and only clears the offsets.
        charOff = 0;
        byteOff = 0;
        return 0;
    }

    public int convert(byte[] from, int fromOff, int fromEnd,
        char[] to, int toOff, int toEnd)
        throws HODCharConversionException {

        charOff = toOff;
        byteOff = fromOff;

        while (byteOff < fromEnd) {
            // This is checked before reading, so when the output fills, byteOff stays on the first
            // byte not converted.
            if (charOff >= toEnd)
                throw new HODCharConversionException();
            // For example, byte 0xC1 is -63 in Java, and -63 + 128 = 65 is its entry.
            to[charOff++] = byteToCharTable[from[byteOff++] + 128];
        }
        return charOff - toOff;
    }

    public void reset() {
        charOff = 0;
        byteOff = 0;
    }
}
