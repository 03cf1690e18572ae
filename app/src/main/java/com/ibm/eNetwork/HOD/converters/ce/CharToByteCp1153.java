/*
 * Encodes chars with the Cp870 encoder but treats the euro sign U+20AC on its own: a lone euro is
 * written straight as one byte, and any other input has its euros replaced by U+00A4 before it is
 * passed on.
 */
package com.ibm.eNetwork.HOD.converters.ce;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

public class CharToByteCp1153 extends CharToByteCp870 {

    private static final char EURO_UNI = 0x20AC;
    private static final byte EURO_EBC = -97;
    private static final char SUBSTITUTED_CHAR = 0x00A4;

    public String getCharacterEncoding() {
        return "";
    }

    public int convert(char inArray[], int inOffset, int inEnd, byte outArray[], int outOffset, int outEnd) throws HODCharConversionException {

        for (int i = inOffset; i < inEnd; ++i) {
            if (inArray[i] == EURO_UNI) {
                // An input of exactly one char that is the euro is written directly as EURO_EBC
                // and reports one byte, without using the parent table.
                int len = inEnd - inOffset;
                if (len == 1) {
                    outArray[outOffset] = EURO_EBC;
                    return 1;
                }

                // Entries before insPos hold no euro, because the outer loop stops at the first
                // one. For example, input "a€b€" with inOffset 0 gives insPos 1, and positions 1
                // and 3 become U+00A4.
                int insPos = i - inOffset;

                // Replacing the euros in a copy leaves the caller's inArray unchanged.
                char tmpArray[] = new char[len];
                System.arraycopy(inArray, inOffset, tmpArray, 0, len);

                tmpArray[insPos] = SUBSTITUTED_CHAR;

                for (int j = insPos + 1; j < len; j++) {
                    if (tmpArray[j] == EURO_UNI) {
                        tmpArray[j] = SUBSTITUTED_CHAR;
                    }
                }

                return super.convert(tmpArray, 0, len, outArray, outOffset, outEnd);
            }
        }
        // No euro was found, so the input goes to Cp870 as it stands.
        return super.convert(inArray, inOffset, inEnd, outArray, outOffset, outEnd);
    }
}
