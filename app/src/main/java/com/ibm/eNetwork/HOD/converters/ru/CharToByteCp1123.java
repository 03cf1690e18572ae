/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp1123 decoder and reports
 * its encoding as "Cp1123".
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp1123. */

public class CharToByteCp1123 extends CharToByteSingleByte {

    public CharToByteCp1123() {
        super(ByteToCharCp1123.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp1123";
    }
}
