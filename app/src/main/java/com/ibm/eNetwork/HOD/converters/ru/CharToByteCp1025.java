/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp1025 decoder and reports
 * its encoding as "Cp1025".
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp1025. */

public class CharToByteCp1025 extends CharToByteSingleByte {

    public CharToByteCp1025() {
        super(ByteToCharCp1025.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp1025";
    }
}
