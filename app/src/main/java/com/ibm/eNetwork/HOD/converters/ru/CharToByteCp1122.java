/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp1122 decoder and reports
 * its encoding as "Cp1122".
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp1122. */

public class CharToByteCp1122 extends CharToByteSingleByte {

    public CharToByteCp1122() {
        super(ByteToCharCp1122.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp1122";
    }
}
