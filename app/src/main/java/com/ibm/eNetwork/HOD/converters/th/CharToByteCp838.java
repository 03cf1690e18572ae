/*
 * Builds a single-byte encoder from the table of the matching ByteToCharCp838 decoder and reports
 * its encoding as "Cp838".
 */
package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.converters.CharToByteSingleByte;

/* Encodes to the code page Cp838. */

public class CharToByteCp838 extends CharToByteSingleByte {

    public CharToByteCp838() {
        super(ByteToCharCp838.TABLE);
    }

    public String getCharacterEncoding() {
        return "Cp838";
    }
}
