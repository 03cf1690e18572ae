package com.ibm.eNetwork.HOD.converters.zh;

import com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC;

public class CharToByteCp1388 extends CharToByteDBCS_EBCDIC {
    static final String  ToByteRanges= "";                                              
        private static final char[] Ranges = ToByteRanges.toCharArray();                                 

        private static final String  ToByteIndex ="";

        private static final char[] Index = ToByteIndex.toCharArray();                                   
}
