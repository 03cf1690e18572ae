/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp273 decoder and reports
 * its encoding as "Cp273".
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp273. */

public class CharToByteCp273 extends CharToByteSingleByte {

    public CharToByteCp273() {
        super(ByteToCharCp273.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp273";
    }
}
