package com.ibm.eNetwork.HOD.converters;

/* Encodes to the code page Cp037. */

public class CharToByteCp037 extends CharToByteSingleByte {

    public CharToByteCp037() {
        // Encoding reverses ByteToCharCp037's table, so both directions stay in step.
        super(ByteToCharCp037.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp037";
    }
}
