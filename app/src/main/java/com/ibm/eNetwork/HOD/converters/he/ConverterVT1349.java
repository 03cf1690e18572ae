/*
 * Converts characters between a single-byte code page and Unicode, one code at a time. convSB2UNI
 * maps bytes 0x00-0x7f unchanged, 0xa0-0xbf through the toUnicode table, and 0xe0-0xff by a fixed
 * offset. Any other byte becomes '?'. convUNI2SB reverses these three rules and returns any
 * unmatched value unchanged.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.HOD.common.ConverterBase;

public class ConverterVT1349 extends ConverterBase
{
static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2001 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n" ;

final static int[] toUnicode = {
	0xA0, 0xA1, 0xA2, 0xA3, 0x20, 0xA5, 0x20, 0xA7, 
	0xA4, 0xA9, 0xAA, 0xAB, 0x20, 0x20, 0x20, 0x20, 
	0xB0, 0xB1, 0xB2, 0xB3, 0x20, 0xB5, 0xB6, 0x2022, 
	0x20, 0xB9, 0xBA, 0xBB, 0xBC, 0xBD, 0x20, 0xBF};
	
public void fakeConstructor(String codePage)
{
	super.fakeConstructor(codePage);
}

public short convSB2UNI(short sbCode)
{
	short convCode = 0x3f;
	
	if (sbCode >= 0x00 && sbCode <= 0x7f) {
		convCode = sbCode;
	}
	else if (sbCode >= 0xa0 && sbCode <= 0xbf) {
		// The table index is the offset from 0xa0, so byte 0xb7 reads index 23 and yields 0x2022.
		convCode = (short)toUnicode[sbCode-0xa0];
	}
	else if (sbCode >= 0xe0 && sbCode <= 0xff) {
		// 0xe0 + 0x4f0 = 0x5d0, so this range maps linearly onto U+05D0-U+05EF.
		convCode = (short)(sbCode+0x4f0);
	}
	
	return(convCode);
}


public short convUNI2SB(short uni)
{
	short convCode = uni;
	
	if (uni < 0x7f) {
	}
	else if (uni >= 0x5d0 && uni <= 0x5ef) {
		convCode = (short)(uni-0x4f0);
	}
	else {
		// A linear search takes the first matching table entry and returns 0xa0 plus its index.
		for (int i = 0; i < 32; i++) {
			if (toUnicode[i] == uni) {
				convCode = (short)(i+0xa0);
				break;
			}
		}
	}		
	
	return(convCode);
}
}
