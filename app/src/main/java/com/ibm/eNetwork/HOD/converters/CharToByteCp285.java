package com.ibm.eNetwork.HOD.converters;

/* Encodes to the code page Cp285. */

public class CharToByteCp285 extends CharToByteSingleByte {

    public CharToByteCp285() {
        // Encoding reverses ByteToCharCp285's table, so both directions stay in step.
        super(ByteToCharCp285.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp285";
    }
}
