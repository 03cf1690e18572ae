/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp870 decoder and reports
 * its encoding as "Cp870".
 */
package com.ibm.eNetwork.HOD.converters.ce;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp870. */

public class CharToByteCp870 extends CharToByteSingleByte {

    public CharToByteCp870() {
        super(ByteToCharCp870.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp870";
    }
}
