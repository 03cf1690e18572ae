package com.ibm.eNetwork.HOD.converters;

/* Encodes to the code page Cp500. */

public class CharToByteCp500 extends CharToByteSingleByte {

    public CharToByteCp500() {
        // Encoding reverses ByteToCharCp500's table, so both directions stay in step.
        super(ByteToCharCp500.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp500";
    }
}
