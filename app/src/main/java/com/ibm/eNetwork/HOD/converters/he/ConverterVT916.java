/*
 * Works like the other single-byte converter but with a different table and an extra pair, 0xdf
 * and U+2017. That pair lies outside both byte ranges and is tested explicitly in each direction.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.HOD.common.ConverterBase;

public class ConverterVT916 extends ConverterBase
{
static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2001 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n" ;

final static int[] toUnicode = {
	0xA0, 0xFFFD, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6, 0xA7, 
	0xA8, 0xA9, 0xD7, 0xAB, 0xAC, 0xAD, 0xAE, 0xAF, 
	0xB0, 0xB1, 0xB2, 0xB3, 0xB4, 0xB5, 0xB6, 0x2022,
	0xB8, 0xB9, 0x223B, 0xBB, 0xBC, 0xBD, 0xBE, 0x20};
	
/**
 * This is the Unicode value paired with byte 0xdf, which neither the table nor the offset range
 * covers.
 */
int DF = 0x2017;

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
	else if (sbCode == 0xdf) {
		convCode = (short)DF;
	}
	else if (sbCode >= 0xa0 && sbCode <= 0xbf) {
		// For example, byte 0xaa reads index 10 and yields 0xD7.
		convCode = (short)toUnicode[sbCode-0xa0];
	}
	else if (sbCode >= 0xe0 && sbCode <= 0xff) {
		convCode = (short)(sbCode+0x4f0);
	}
	
	return(convCode);
}


public short convUNI2SB(short uni)
{
	short convCode = uni;
	
	if (uni < 0x7f) {
	}
	else if (uni == DF) {
		convCode = 0xdf;
	}
	else if (uni >= 0x5d0 && uni <= 0x5ef) {
		// This subtracts the same 0x4f0 offset, so U+05D0 becomes byte 0xe0.
		convCode = (short)(uni-0x4f0);
	}
	else {
		// If no entry matches, convCode keeps the input value, so the caller gets the Unicode code
		// back unchanged.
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
