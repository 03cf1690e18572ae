/*
 * Encodes characters as Cp1008. Characters below 0x100 become their low byte, and all others go
 * through ArabicConverter.ConvertUniToAnsi and are cast to a byte.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.beans.HOD.BIDI.ArabicConverter;

public class CharToByteCp1008 extends CharToByteSingleByte {

  public CharToByteCp1008() {
  }

  public String getCharacterEncoding() {
      return "Cp1008";
  }

  public int convert(char[] from, int fromOff, int fromEnd, byte[] to, int toOff, int toEnd) throws HODCharConversionException {
    int retVal = 0;
    try
    {
		// The loop stops when either the input ends or the output is full, without throwing. The
		// return value therefore counts both the bytes written and the characters consumed.
		for( int i = fromOff; i < fromEnd && toOff + retVal < toEnd; i++ )
		{
		      if(from[i] < 0x100)
		      {
				  to[toOff+retVal++] = (byte) from[i];
		      }
		      else
		      {
			      to[toOff+retVal++] = (byte) ArabicConverter.ConvertUniToAnsi(from[i]);
		      }
		}
    }
	catch(Exception e)
	{
		// Any exception from the mapping or from array access is rethrown as a plain
		// HODCharConversionException, without its cause.
		throw new HODCharConversionException();
	}
    return retVal;
  }


}
