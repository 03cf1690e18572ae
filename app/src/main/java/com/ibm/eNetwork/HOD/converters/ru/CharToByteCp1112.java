/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp1112 decoder and reports
 * its encoding as "Cp1112".
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp1112. */

public class CharToByteCp1112 extends CharToByteSingleByte {

    public CharToByteCp1112() {
        super(ByteToCharCp1112.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp1112";
    }
}
