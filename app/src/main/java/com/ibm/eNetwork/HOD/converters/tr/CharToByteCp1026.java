/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp1026 decoder and reports
 * its encoding as "Cp1026".
 */
package com.ibm.eNetwork.HOD.converters.tr;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp1026. */

public class CharToByteCp1026 extends CharToByteSingleByte {

    public CharToByteCp1026() {
        super(ByteToCharCp1026.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp1026";
    }
}
