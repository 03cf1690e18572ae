/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp284 decoder and reports
 * its encoding as "Cp284".
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp284. */

public class CharToByteCp284 extends CharToByteSingleByte {

    public CharToByteCp284() {
        super(ByteToCharCp284.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp284";
    }
}
