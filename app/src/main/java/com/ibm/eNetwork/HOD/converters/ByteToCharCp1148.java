package com.ibm.eNetwork.HOD.converters;

/**
 * Extends ByteToCharCp500.  This class only redefines method getCharacterEncoding() and
 * maps EBCDIC 0x9F to the euro sign.
 * 
 */
public class ByteToCharCp1148 extends ByteToCharCp500 {
    private static final char EURO_UNI = 0x20AC;
    private static final byte EURO_EBC = (byte) 0x9F;

    public ByteToCharCp1148() {
        // The table index is byte+128. 0x9F as a signed byte is -97, giving index 31.
        byteToCharTable[EURO_EBC + 128] = EURO_UNI;
    }
    
    public String getCharacterEncoding() {
        return "Cp1148";
    }

}
