/*
 * Encodes characters as ISO 8859-1. Characters up to 0xFF become the byte of the same value. Any
 * other character either fails or, in substitution mode, becomes subBytes. Surrogates are checked
 * in pairs, and a high surrogate at the very end of the input is kept across calls, so the next
 * convert or flush then throws. Before each per-character failure, badInputLength is set to the
 * number of input characters at fault.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

public class CharToByte8859_1 extends HODCharToByteConverter {
	/**
	 * Zero means no high surrogate is pending from the previous call.
	 */
	private char highHalfZoneCode;
    
	public String getCharacterEncoding() {
		return "8859_1";
	}

    public int flush(byte[] to, int start, int end)
            throws HODCharConversionException {
        // The pending surrogate is cleared before throwing, so a second flush succeeds.
        if (highHalfZoneCode != 0) {
            highHalfZoneCode = 0;
            throw new HODCharConversionException("String ends with <High Half Zone code> of UTF16");
        }
        charOff = 0;
        byteOff = 0;
        return 0;
    }

	public int convert(char[] from,int fromOff, int fromEnd, byte[] to,
        int toOff, int toEnd)
        throws HODCharConversionException {
    	// Reused one-byte buffer. The loop points target at either this buffer or subBytes.
    	byte[] singleBytes = new byte[1];
	    charOff = fromOff;
	    byteOff = toOff;
	      
	    byte[] target;
        char c,c1;
    	int targetLength, offset;
        
    	// A pending high surrogate always makes this call fail, after the pending state is
    	// cleared. badInputLength is 1 when the new input starts with a low surrogate and 0 when
    	// it does not.
    	if (highHalfZoneCode != 0 ) {
            char highHalfZoneCodeTemp = highHalfZoneCode;
            highHalfZoneCode = 0;
            if ( (from[fromOff] >= 0xDC00 ) && (from[fromOff] <=0xDFFF) ) {
                badInputLength = 1;
                throw new HODCharConversionException();
            }
            badInputLength = 0;
            throw new HODCharConversionException("Previous converted string ends with <High Half Zone Code> of UTF16 , but this string is not begin with <Low Half Zone>");
        }
        
    	while (charOff < fromEnd) {
	        targetLength = 1;
            target = singleBytes;
    		c= from[charOff];
            
            if( c>=0xD800 && c<=0xDBFF  ) {  //is High Half Zone code
                
                // The trailing high surrogate is neither written nor counted in charOff. It is
                // only remembered for the next call.
                if (charOff + 1 == fromEnd) {
                    highHalfZoneCode = c;
                    break; 
                } else {
                    c1 = from[charOff+1];
                    if ( c1>=0xDC00 && c1<=0xDFFF ){    //is  Low Half Zone code
                        // Latin-1 cannot hold a surrogate pair. Outside substitution mode both
                        // characters are reported bad. In substitution mode subBytes is written
                        // once for the pair and the input moves ahead by 2.
                        if ( !subMode ) {
                            badInputLength = 2;
                            throw new HODCharConversionException();
                        }
                        // substitute the surrogate pair
                        target = subBytes;
                        targetLength = target.length;
                        offset = 2;
                    }else {
                        badInputLength = 1;
                        throw new HODCharConversionException();
                    }
                }
            }else if ( c>=0xdc00 && c<=0xdfff  ) { //low half zone begin
                badInputLength = 1;
                throw new HODCharConversionException();
            }
            else if (c <= 0xFF) {
                // For example, U+00E9 becomes the byte 0xE9.
                singleBytes[0]= (byte) c;
                offset = 1;
            }else{ 
                if ( !subMode ) {
                    badInputLength = 1;
                    throw new HODCharConversionException();
                }
                // substitute the unmappable char
                target = subBytes;
                targetLength = target.length;
                offset = 1;
            }
            
                // The room check runs before any byte is written, so on overflow this character
                // writes nothing and charOff still points at it.
                if(byteOff + targetLength > toEnd)
        			throw new HODCharConversionException();

            for (int i=0; i<targetLength; i++)
                to[byteOff++]=target[i];
            charOff+=offset;
        }
		// Returns the number of bytes written. This can differ from the characters consumed when
		// subBytes is longer than one byte or replaces a pair.
		return byteOff - toOff;
	}
    
    /**
     * True only for 0 to 0xFF, so surrogates and every higher character report false.
     */
    public boolean canConvert(char c){
		return c <= 0xFF;
    }

	public void reset() {
	    charOff = 0;
	    byteOff = 0;
        highHalfZoneCode = 0;
	}

    public int getMaxBytesPerChar(){
        return 1;
    }
	
}
