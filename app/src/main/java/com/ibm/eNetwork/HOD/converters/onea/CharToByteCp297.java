/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp297 decoder and reports
 * its encoding as "Cp297".
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp297. */

public class CharToByteCp297 extends CharToByteSingleByte {

    public CharToByteCp297() {
        super(ByteToCharCp297.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp297";
    }
}
