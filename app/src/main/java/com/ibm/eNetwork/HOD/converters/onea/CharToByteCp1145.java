package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/**
 *
 * The Cp1145 Char conversion 
 */

public class CharToByteCp1145 extends CharToByteCp284
{
	private static final char EURO_UNI = 0x20ac;
	private static final char SUBSTITUTED_CHAR = 0xa4;//use this to replace EURO_UNI
	private static final byte EURO_EBC = (byte)0x9f;
	
	public String getCharacterEncoding()
	{
		return "Cp1145";
	}
	
	/**
	 * A lone euro is written directly as EURO_EBC. In longer input every euro becomes 0xA4 before
	 * the base conversion, so it is encoded as whatever the base maps 0xA4 to. The caller's array
	 * is never modified, only a copy.
	 */
	public int convert(char charBuff[], int cPos, int cLimit, byte byteBuff[], int bPos, int bLimit) throws HODCharConversionException
	{
		boolean need_sub = false;
		int i;
		
		for (i=cPos; i<cLimit; i++)
		{
			if (charBuff[i] == EURO_UNI)
			{
				need_sub = true;
				break;
			}
		}
		//EURO_UNI doesn't exist in string , just do the default conversion
		if (! need_sub)
			return super.convert(charBuff, cPos, cLimit, byteBuff, bPos, bLimit);
			
		// Reached only when a euro was found, so a range of length 1 is exactly one euro; bLimit
		// is not checked before the write.
		int char_len = cLimit - cPos;
		if (char_len == 1)//just only EURO_UNI is passed in
		{
			byteBuff[bPos] = EURO_EBC;
			return 1;
		}
		//create an array where every EURO_UNI is covered by SUBSTITUTED_CHAR
		int orig_pos = i - cPos;
		// Array positions are relative to cPos, so the first euro found at i sits at i - cPos; the
		// search for further euros starts after it.
		char [] array = new char[char_len];
		System.arraycopy(charBuff,cPos, array, 0, char_len);
		array[orig_pos] = SUBSTITUTED_CHAR;
		for (int j=orig_pos+1; j<char_len; j++)
		{
			if (array[j] == EURO_UNI)
				array[j] = SUBSTITUTED_CHAR;
		}
		return super.convert(array, 0, char_len, byteBuff, bPos, bLimit);
	}

}
