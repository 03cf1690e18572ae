/*
 * Decodes Cp1156 by reusing the Cp1112 table, with slot 31 (EURO_EBC -97 plus 128) remapped to the
 * euro sign.
 */
package com.ibm.eNetwork.HOD.converters.ru;

public class ByteToCharCp1156 extends ByteToCharCp1112 {
    private static final char EURO_UNI = 8364;
    private static final byte EURO_EBC = -97;

    public ByteToCharCp1156() {
        this.byteToCharTable[31] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1156";
    }
}
