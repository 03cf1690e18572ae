package com.ibm.eNetwork.HOD.converters;

/**
 * Extends ByteToCharCp285.  This class only redefines method getCharacterEncoding() and
 * maps EBCDIC 0x9F to the euro sign.
 * 
 */
public class ByteToCharCp1146 extends ByteToCharCp285 {
    private static final char EURO_UNI = 0x20AC;
    private static final byte EURO_EBC = (byte) 0x9F;

    public ByteToCharCp1146() {
        // The table index is byte+128. 0x9F as a signed byte is -97, giving index 31.
        byteToCharTable[EURO_EBC + 128] = EURO_UNI;
    }
    
    public String getCharacterEncoding() {
        return "Cp1146";
    }

}
