/*
 * Declares only int constants, with no methods or state, so any class that implements the
 * interface can use the names unqualified. They cover which G slot is locked (0 to 3), what kind
 * of lock applies (off, GL or GR), a code for each character set, and a separate identification
 * number for most of those sets.
 */
package com.ibm.eNetwork.ECL.vt;

/**
 * This interface provides identifiers for the VT character sets.
 * There is a value for each character set that VT emulation supports.
 * This interface also defines other constants related to character
 * sets such as character set lockings.
 */

public interface VTCharSet
{
    //	
	// Character set locking constants
	//
	// Number corresponds to GL# as defined by ECMA-35
	public static final int LSG0 = 0;
	/**
	 * LSG1 to LSG3 continue the numbering from LSG0, so each value equals its slot index from 0 to
	 * 3.
	 */
	public static final int LSG1 = 1;
	public static final int LSG2 = 2;
	public static final int LSG3 = 3;
	
	// Number corresponds to set type
	// 0 is for unlocked, 1 is for GL locked 2 is for GR locked
	public static final int LOCKOFF = 0;
	/**
	 * LOCKGL and LOCKGR reuse the values 1 and 2 that LSG1 and LSG2 also hold, so a bare int does
	 * not show which of the two groups it came from.
	 */
	public static final int LOCKGL = 1;
	public static final int LOCKGR = 2;
	
    //
	// Character set constants.
	//
	
	// DEC character sets
	public static final int CSET_DEC_ASCII  		= 0x42;
	/**
	 * Set codes differ in width: most fit in one byte (0x30 on the next line), but this one and
	 * others such as 0x253D, 0xFF48 and 0xEE41 need two bytes, so anything storing a set code
	 * needs at least 16 bits.
	 */
	public static final int CSET_DEC_SUPP_GRA 		= 0x2535; 
	public static final int CSET_DEC_SPEC_GRA 		= 0x30; 
	public static final int CSET_NRC_BRITISH  		= 0x41;	
	public static final int CSET_NRC_DUTCH    		= 0x34;
	public static final int CSET_NRC_FINNISH  		= 0x43;
	/**
	 * Finnish has two codes, 0x43 and 0x35, as do Norwegian/Danish (0x45, 0x36) and Swedish (0x37,
	 * 0x48), so a test against only one of a pair misses the other.
	 */
	public static final int CSET_NRC_FINNISH2 		= 0x35;
	public static final int CSET_NRC_FRENCH   		= 0x52;
	public static final int CSET_NRC_FRENCH_CAN		= 0x51;
	public static final int CSET_NRC_GERMAN   		= 0x4B;
	public static final int CSET_NRC_ITALIAN  		= 0x59;
	public static final int CSET_NRC_NORW_DAN 		= 0x45;
	public static final int CSET_NRC_NORW_DAN2		= 0x36;
	public static final int CSET_NRC_SPANISH  		= 0x5A;
	public static final int CSET_NRC_SWEDISH  		= 0x37;
	public static final int CSET_NRC_SWEDISH2 		= 0x48;
	public static final int CSET_NRC_SWISS    		= 0x3D;
	public static final int CSET_DEC_THAI    		= 0x4F;
	public static final int CSET_DEC_SUPP_GRA_THAI	= 0x5F;
	public static final int CSET_DEC_HEBREW_7BIT	= 0x253D;
	public static final int CSET_DEC_SUPP_GRA_HEBREW= 0x2234;
	public static final int CSET_DEC_HEBREW_8BIT 	= 0xFF48;
	public static final int CSET_ASMO_449			= 0xEE41;
	public static final int CSET_ARABIC_ISO			= 0xEE42;
	// Technical character set
	public static final int CSET_DEC_TECHNICAL      = 0x3E;
	public static final int CSET_ISO_LATIN_1		= 0xFF41;
	public static final int CSET_PC_INTERNATIONAL	= 0xEE43;
	public static final int CSET_PC_MULTILINGUAL	= 0xEE44;
	public static final int CSET_PC_PORTUGUESE		= 0xEE45;
	public static final int CSET_PC_SPANISH			= 0xEE46;
	public static final int CSET_PC_DAN_NOR			= 0xEE47;
	public static final int CSET_DEC_GREEK			= 0x223F;
	public static final int CSET_ISO_LATIN_7		= 0xFF46;
	    

	//
	// Identification sequences for following character sets
	//
	public static final int CSET_ID_DEC_ASCII	   = (4 << 8) + 0x4C;
	/**
	 * Evaluates to (4 << 8) + 0x4C = 1024 + 76 = 1100, the same value as CSET_ID_DEC_ASCII, so the
	 * ID alone cannot tell these two sets apart and a switch cannot list both as separate case
	 * labels.
	 */
	public static final int CSET_ID_DEC_SUPP_GRA   = (4 << 8) + 0x4C;
	public static final int CSET_ID_DEC_SPEC_GRA   = (4 << 8) + 0x42;
	public static final int CSET_ID_NRC_BRITISH    = (4 << 8) + 0x4D;
	public static final int CSET_ID_NRC_DUTCH      = (4 << 8) + 0x4E;
	public static final int CSET_ID_NRC_FINNISH    = (4 << 8) + 0x4F;
	public static final int CSET_ID_NRC_FRENCH     = (4 << 8) + 0x50;
	/**
	 * IDs mix shifted sums, plain decimals and hex literals, but all are ordinary ints in one
	 * value space; among them only the 1100 pair and the 874 pair coincide.
	 */
	public static final int CSET_ID_NRC_FRENCH_CAN = 1020;
	public static final int CSET_ID_NRC_GERMAN     = 1011;
	public static final int CSET_ID_NRC_ITALIAN    = 1012;
	public static final int CSET_ID_NRC_NORW_DAN   = (4 << 8) + 0x51;
	public static final int CSET_ID_NRC_SPANISH    = 1023;
	public static final int CSET_ID_NRC_SWEDISH    = (4 << 8) + 0x52;
	public static final int CSET_ID_NRC_SWISS      = 1021;
	/**
	 * Evaluates to (3 << 8) + 0x6A = 768 + 106 = 874, a value shared with the supplemental Thai
	 * set on the next line.
	 */
	public static final int CSET_ID_DEC_THAI         = (3 << 8) + 0x6A;
	public static final int CSET_ID_DEC_SUPP_GRA_THAI=(3 << 8) + 0x6A;
	public static final int CSET_ID_DEC_SUPP_GRA_HEBREW = 0x394;
	public static final int CSET_ID_DEC_HEBREW_7BIT 	= 0x46E;
	public static final int CSET_ID_DEC_HEBREW_8BIT = 0x545;
	public static final int CSET_ID_ASMO_449 		= 449;
	public static final int CSET_ID_ARABIC_ISO 	= 1089;
	public static final int CSET_ID_DEC_TECHNICAL   = 8585;
	public static final int CSET_ID_ISO_LATIN_1 	= 0x333;
	public static final int CSET_ID_PC_INTERNATIONAL	= 0x1b5;
	public static final int CSET_ID_PC_MULTILINGUAL	= 0x352;
	public static final int CSET_ID_PC_PORTUGUESE	= 0x35C;
	public static final int CSET_ID_PC_SPANISH		= 0xDC;
	public static final int CSET_ID_PC_DAN_NOR 		= 0x361;
	public static final int CSET_ID_DEC_GREEK = 8586;
	public static final int CSET_ID_ISO_LATIN_7		= 813;
}
