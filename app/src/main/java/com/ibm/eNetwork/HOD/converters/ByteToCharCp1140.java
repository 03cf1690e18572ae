/*
 * A Cp037 decoder with its own encoding name, whose constructor changes a single table entry.
 */
package com.ibm.eNetwork.HOD.converters;

/* Maps EBCDIC 0x9F to the euro sign. */


public class ByteToCharCp1140 extends ByteToCharCp037 {
    private static final char EURO_UNI = 0x20AC;
    private static final byte EURO_EBC = (byte) 0x9F;

    public ByteToCharCp1140() {
        // The table is indexed by the signed byte plus 128, so 0x9F, which is -97, lands in slot
        // 31.
        byteToCharTable[EURO_EBC + 128] = EURO_UNI;
    }
    
    public String getCharacterEncoding() {
        return "Cp1140";
    }

}
