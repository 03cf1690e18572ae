/*
 * Decodes bytes with the Cp870 table, changing only byte 0x1F so that it decodes to the euro sign
 * U+20AC.
 */
package com.ibm.eNetwork.HOD.converters.ce;

public class ByteToCharCp1153 extends ByteToCharCp870 {
    public ByteToCharCp1153() {

        final char EURO_UNI = 0x20AC;

        // Initialize range '\u001F' to '\u001F'
        byteToCharTable[0x001F] = EURO_UNI;
    }

    public String getCharacterEncoding() {
        return "";
    }
}
