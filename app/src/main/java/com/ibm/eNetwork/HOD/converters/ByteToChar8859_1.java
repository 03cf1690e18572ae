/*
 * Decodes ISO 8859-1 bytes one to one into the characters 0 to 255 of the same value. The
 * converter carries no state between calls, so flush writes nothing and only resets the offsets.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharConversionException;

public class ByteToChar8859_1 extends HODByteToCharConverter {
	
	public ByteToChar8859_1() {
	}
	
	public String getCharacterEncoding() {
		return "8859_1";
	}

	public int flush(char[] to, int start, int end){
		charOff = 0;
		byteOff = 0;
		return 0;
	}
	
	public int convert(byte[] from, int fromOff, int fromEnd,
	    char[] to, int toOff, int toEnd)
	    throws HODCharConversionException {
		
		charOff = toOff;
		byteOff = fromOff;
		
		// If the output fills up first, an exception is thrown with charOff and byteOff left at
		// the point of failure.
		while (byteOff < fromEnd) {
			if (charOff >= toEnd)
			    throw new HODCharConversionException();
		
			byte b = from[byteOff++];
			if (b >= 0) {
			    to[charOff++] = (char) b;
			} else { 
				/* Negative bytes map to 128..255 */
			    to[charOff++] = (char)(b + 256);
			}
		}
		// Returns the number of characters written, which equals the number of bytes consumed.
		return charOff - toOff;
	}
	
	public void reset() {
		charOff = 0;
		byteOff = 0;
	}
}
