/*
 * A Cp500 encoder that handles the euro sign before calling its parent. A one-character range
 * holding the euro becomes the single byte 0x9F with a return of 1. In longer ranges, each euro is
 * replaced with U+00A4 in a copy, and Cp500 encodes that copy. A range without any euro is passed
 * straight to the parent.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/**
 * Extends CharToByteCp500.  This class only redefines method getCharacterEncoding() and
 * converts the euro sign to EBCDIC 0x9F.
 * 
 */
public class CharToByteCp1148 extends CharToByteCp500 {
    private static final char EURO_UNI = 0x20AC;
    private static final char SUBSTITUTED_CHAR = 0x00A4;
    private static final byte EURO_EBC = (byte) 0x9F;
    
    public String getCharacterEncoding() {
        return "Cp1148";
    }

    public int convert(char[] from, int fromOff, int fromEnd,
        byte[] to, int toOff, int toEnd)
        throws HODCharConversionException {

        for( int i=fromOff; i<fromEnd; i++ ){
            if( from[i] == EURO_UNI ) {
                int lenghtFrom = (fromEnd-fromOff);
                // For example, a range of just U+20AC writes 0x9F at toOff and returns without
                // calling the parent.
                if( lenghtFrom == 1 ) {
                    to[toOff] = EURO_EBC;
                    return 1;
                }

                int index = i - fromOff;
                // The copy spares the caller's array. Offsets kept by the parent are relative to
                // this copy, starting at 0 rather than at fromOff.
                char[] temp = new char[lenghtFrom];
                System.arraycopy( from, fromOff, temp, 0, lenghtFrom );
                temp[index] = SUBSTITUTED_CHAR;
                // Scanning starts after the first euro, since the outer loop found none before it.
                for( int j=index+1; j<lenghtFrom; j++ ) {
                    if( temp[j] == EURO_UNI )
                        temp[j] = SUBSTITUTED_CHAR;
                }
                return super.convert( temp, 0, lenghtFrom, to, toOff, toEnd );
            }
        }

        return super.convert( from, fromOff, fromEnd, to, toOff, toEnd );
    }
}
