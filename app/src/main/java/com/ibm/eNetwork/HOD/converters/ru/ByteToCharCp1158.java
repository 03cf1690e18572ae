/*
 * Decodes Cp1158 by reusing the Cp1123 table, with slot 97 (EURO_EBC -31 plus 128) remapped to the
 * euro sign.
 */
package com.ibm.eNetwork.HOD.converters.ru;

public class ByteToCharCp1158 extends ByteToCharCp1123 {
    private static final char EURO_UNI = 8364;
    private static final byte EURO_EBC = -31;

    public ByteToCharCp1158() {
        this.byteToCharTable[97] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1158";
    }
}
