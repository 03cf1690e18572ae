/*
 * Encodes text to Cp1156 through the Cp1112 encoder, handling the euro sign itself. A range
 * holding only a euro becomes byte -97. In a longer range, each euro becomes SUBSTITUTED_CHAR
 * before the parent converts it.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

public class CharToByteCp1156 extends CharToByteCp1112 {
    private static final char EURO_UNI = 8364;
    private static final char SUBSTITUTED_CHAR = 164;
    private static final byte EURO_EBC = -97;

    public String getCharacterEncoding() {
        return "Cp1156";
    }

    /**
     * Scans chars[as..ae) for the first euro; a range without one goes to the parent unchanged.
     */
    public int convert(char[] chars, int as, int ae, byte[] bytes, int bs, int be) throws HODCharConversionException {
        int i;
        for (i = as; i < ae; ++i) {
            if (chars[i] == EURO_UNI) {
                int length = ae - as;
                // A one-char range writes -97 at bs without calling the parent and reports one
                // byte written.
                if (length == 1) {
                    bytes[bs] = -97;
                    return 1;
                }
                // Convert a copy in which every euro sign is replaced by the substitute character
                int offset = i - as;
                // The copy keeps the caller's array unchanged; for "A€B€" with as=0, offset is 1
                // and the loop below also replaces index 3.
                char[] sc = new char[length];
                System.arraycopy(chars, as, sc, 0, length);
                sc[offset] = 164;
                // Indices before offset need no check, because the scan stopped at the first euro.
                for (int j = offset + 1; j < length; ++j) {
                    if (sc[j] == EURO_UNI) {
                        sc[j] = 164;
                    }
                }
                return super.convert(sc, 0, length, bytes, bs, be);
            }
        }
        return super.convert(chars, as, ae, bytes, bs, be);
    }
}
