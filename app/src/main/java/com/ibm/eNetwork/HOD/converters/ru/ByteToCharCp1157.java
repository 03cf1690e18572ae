/*
 * Decodes Cp1157 by reusing the Cp1122 table, with slot 218 (EURO_EBC 90 plus 128) remapped to the
 * euro sign.
 */
package com.ibm.eNetwork.HOD.converters.ru;

public class ByteToCharCp1157 extends ByteToCharCp1122 {
    private static final char EURO_UNI = 8364;
    private static final byte EURO_EBC = 90;

    public ByteToCharCp1157() {
        this.byteToCharTable[218] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1157";
    }
}
