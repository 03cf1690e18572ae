/*
 * Converts a Unicode character to a double-byte EBCDIC code by reading three static tables
 * together: Index picks a starting range for each block of 512 characters, Ranges holds the code
 * ranges, and Values holds the codes for ranges that need a lookup.
 */
package com.ibm.eNetwork.HOD.converters.zh;

import com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC;

public class CharToByteCp1388 extends CharToByteDBCS_EBCDIC {
    static final String  ToByteRanges= "";                                              
        private static final char[] Ranges = ToByteRanges.toCharArray();                                 

        private static final String  ToByteIndex ="";

        private static final char[] Index = ToByteIndex.toCharArray();                                   

    private static final char[] Values = "".toCharArray();
    private static char[][] Tables = {Index, Ranges, Values};

    public String getCharacterEncoding() {
        return "";
    }

    public CharToByteCp1388() {
        // Set default double-byte substitution character
        subBytes = new byte[2];
        subBytes[0] = 0x6F;
        subBytes[1] = (byte) 0xFE;

    }

    protected int getBytes(char c) {
        // Each range entry is four chars: start, end, lookup flag, base offset
        int index = Index[(c) >> 9] << 2;
        // Ranges must ascend, because the scan stops at the first range that starts above c; a c
        // that falls in a gap returns 0.
        while (c >= Ranges[index]) {
            // For example, a direct range with base 0x4100 maps the character two past its start
            // to 0x4102.
            if (c <= Ranges[index + 1])
                return (Ranges[index + 2] == 1) ?
                    Values[Ranges[index + 3] + (c - Ranges[index])] :
                    Ranges[index + 3] + (c - Ranges[index]);
            index += 4;
        }
        return 0;
    }
}
