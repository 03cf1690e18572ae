/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp280 decoder and reports
 * its encoding as "Cp280".
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp280. */

public class CharToByteCp280 extends CharToByteSingleByte {

    public CharToByteCp280() {
        super(ByteToCharCp280.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp280";
    }
}
