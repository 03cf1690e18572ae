package com.ibm.eNetwork.ECL.vt;

import java.nio.charset.Charset;

/**
 * One of the VT character set registers G0..G3 (or the transmit register):
 * the character set designated into it (by its final character, VTCharSet
 * CSET_*), and how it is invoked (VTCharSet LOCKOFF, LOCKGL, LOCKGR).
 * toUnicode translates a 7 bit code (0x20..0x7F) of the set into a Unicode
 * character; toSingleByte translates a character typed by the operator back
 * into a code of the set (with the high bit for the sets that live in GR).
 */
public class VTRegister implements VTCharSet
{
	private int registerId = 0;
	/**
	 * A new register holds ASCII, matching the table the field below starts with.
	 */
	private int characterSet = CSET_DEC_ASCII;
	private int invokedThrough = LOCKOFF;

	/** The 96 characters of the set for codes 0x20..0x7F. */
	private char[] table = asciiTable();

	public VTRegister()
	{
	}

	public void setRegisterId(int id)
	{
		registerId = id;
	}

	public int getRegisterId()
	{
		return registerId;
	}

	/** LOCKOFF, LOCKGL or LOCKGR. */
	public void setInvokedThrough(int lock)
	{
		invokedThrough = lock;
	}

	public int getInvokedThrough()
	{
		return invokedThrough;
	}

	/** Designates the set with this final character (VTCharSet CSET_*). */
	public void setCharacterSet(int finalCharacter)
	{
		characterSet = finalCharacter;
		// The table is rebuilt on every designation; a final character with no table of its own
		// gets plain ASCII.
		table = buildTable(finalCharacter);
	}

	public int characterSet()
	{
		return characterSet;
	}

	/**
	 * Character of the set for a code; only the low 7 bits count (GR codes come folded).
	 */
	public char toUnicode(short code)
	{
		// Only the low 7 bits count, so the GR code 0xC1 reads the same entry as 0x41.
		int c = code & 0x7F;
		// Codes below 0x20 are controls and pass through unchanged; the table only starts at 0x20.
		if (c < 0x20)
			return (char)c;
		return table[c - 0x20];
	}

	/**
	 * Code of the set for a character, with the high bit set for the 96 character sets that are
	 * used through GR; '?' when the set does not hold the character.
	 */
	public short toSingleByte(char symbol)
	{
		if (symbol < 0x20)
			return (short)symbol;
		boolean upper = isUpperHalfSet(characterSet);
		// Fast path for a set used through GL: a character standing at its own code is that code.
		if (!upper && symbol < 0x80 && table[symbol - 0x20] == symbol)
			return (short)symbol;
		// Entry i stands for code 0x20 + i; an upper half set adds the high bit, so entry 0x21
		// gives 0xC1.
		for (int i = 0; i < table.length; i++)
			if (table[i] == symbol)
				return (short)((i + 0x20) | (upper ? 0x80 : 0));
		// An ASCII character that the GR set does not hold goes out as its own 7 bit code.
		if (upper && symbol < 0x80)
			return (short)symbol;
		return (short)'?';
	}

	/**
	 * The final character of the set that stands for a code page number of the host (the
	 * VTCharSet CSET_ID_* values), ASCII for an unknown one.
	 */
	public static int getFinalCharacterFromCodePage(int codePage)
	{
		switch (codePage)
		{
		case CSET_ID_ISO_LATIN_1:        return CSET_ISO_LATIN_1;
		case CSET_ID_ISO_LATIN_7:        return CSET_ISO_LATIN_7;
		case CSET_ID_PC_INTERNATIONAL:   return CSET_PC_INTERNATIONAL;
		case CSET_ID_PC_MULTILINGUAL:    return CSET_PC_MULTILINGUAL;
		case CSET_ID_PC_PORTUGUESE:      return CSET_PC_PORTUGUESE;
		case CSET_ID_PC_SPANISH:         return CSET_PC_SPANISH;
		case CSET_ID_PC_DAN_NOR:         return CSET_PC_DAN_NOR;
		case CSET_ID_DEC_TECHNICAL:      return CSET_DEC_TECHNICAL;
		case CSET_ID_DEC_GREEK:          return CSET_DEC_GREEK;
		case CSET_ID_ASMO_449:           return CSET_ASMO_449;
		case CSET_ID_ARABIC_ISO:         return CSET_ARABIC_ISO;
		case CSET_ID_DEC_THAI:           return CSET_DEC_SUPP_GRA_THAI;
		case CSET_ID_DEC_HEBREW_7BIT:    return CSET_DEC_HEBREW_7BIT;
		case CSET_ID_DEC_HEBREW_8BIT:    return CSET_DEC_HEBREW_8BIT;
		case CSET_ID_DEC_SUPP_GRA_HEBREW: return CSET_DEC_SUPP_GRA_HEBREW;
		case CSET_ID_DEC_SPEC_GRA:       return CSET_DEC_SPEC_GRA;
		case CSET_ID_NRC_BRITISH:        return CSET_NRC_BRITISH;
		case CSET_ID_NRC_DUTCH:          return CSET_NRC_DUTCH;
		case CSET_ID_NRC_FINNISH:        return CSET_NRC_FINNISH;
		case CSET_ID_NRC_FRENCH:         return CSET_NRC_FRENCH;
		case CSET_ID_NRC_FRENCH_CAN:     return CSET_NRC_FRENCH_CAN;
		case CSET_ID_NRC_GERMAN:         return CSET_NRC_GERMAN;
		case CSET_ID_NRC_ITALIAN:        return CSET_NRC_ITALIAN;
		case CSET_ID_NRC_NORW_DAN:       return CSET_NRC_NORW_DAN;
		case CSET_ID_NRC_SPANISH:        return CSET_NRC_SPANISH;
		case CSET_ID_NRC_SWEDISH:        return CSET_NRC_SWEDISH;
		case CSET_ID_NRC_SWISS:          return CSET_NRC_SWISS;
		// Unknown code pages fall back to ASCII rather than failing.
		default:                         return CSET_DEC_ASCII;
		}
	}

	// ------------------------------------------------------------------
	// tables
	// ------------------------------------------------------------------

	/** Sets of 96 characters that stand in the upper half (GR) of the 8 bit code. */
	private static boolean isUpperHalfSet(int cs)
	{
		switch (cs)
		{
		case CSET_DEC_SUPP_GRA:
		case CSET_ISO_LATIN_1:
		case CSET_ISO_LATIN_7:
		case CSET_PC_INTERNATIONAL:
		case CSET_PC_MULTILINGUAL:
		case CSET_PC_PORTUGUESE:
		case CSET_PC_SPANISH:
		case CSET_PC_DAN_NOR:
		case CSET_DEC_GREEK:
		case CSET_ARABIC_ISO:
		case CSET_DEC_SUPP_GRA_THAI:
		case CSET_DEC_SUPP_GRA_HEBREW:
		case CSET_DEC_HEBREW_8BIT:
			return true;
		default:
			return false;
		}
	}

	private static char[] asciiTable()
	{
		// 96 entries, one for each code 0x20..0x7F; entry i is the code 0x20 + i.
		char[] t = new char[96];
		for (int i = 0; i < 96; i++)
			t[i] = (char)(0x20 + i);
		t[95] = 0x7F;
		return t;
	}

	/** The upper half (0xA0..0xFF) of an 8 bit character set, folded to 0x20..0x7F. */
	private static char[] upperHalf(String charset)
	{
		char[] t = asciiTable();
		try
		{
			// Byte i of the array is 0xA0 + i, which folds to the table entry for code 0x20 + i.
			byte[] b = new byte[96];
			for (int i = 0; i < 96; i++)
				b[i] = (byte)(0xA0 + i);
			String s = new String(b, Charset.forName(charset));
			// Only a decoding of exactly one character per byte keeps each character at its
			// position; otherwise the ASCII table stays.
			if (s.length() == 96)
				for (int i = 0; i < 96; i++)
					t[i] = s.charAt(i);
		}
		catch (Exception e)
		{
			// the set is not available: the codes stand for themselves
		}
		return t;
	}

	/** An ASCII table with some positions replaced (national replacement sets). */
	private static char[] replace(int[] codes, String chars)
	{
		// Each code must lie in 0x20..0x7F, and chars must hold one character for each code.
		char[] t = asciiTable();
		for (int i = 0; i < codes.length; i++)
			t[codes[i] - 0x20] = chars.charAt(i);
		return t;
	}

	private static char[] buildTable(int cs)
	{
		switch (cs)
		{
		case CSET_DEC_ASCII:
			return asciiTable();
		case CSET_DEC_SPEC_GRA:
			{
				char[] t = asciiTable();
				String g = "\u00a0\u25c6\u2592\u2409\u240c\u240d\u240a\u00b0\u00b1\u2424\u240b\u2518\u2510\u250c\u2514\u253c"
					+ "\u23ba\u23bb\u2500\u23bc\u23bd\u251c\u2524\u2534\u252c\u2502\u2264\u2265\u03c0\u2260\u00a3\u00b7";
				// The 32 characters take the codes 0x5F..0x7E (index 0x3F..0x5E); 0x7F stays DEL.
				for (int i = 0; i < g.length(); i++)
					t[0x5F - 0x20 + i] = g.charAt(i);
				return t;
			}
		case CSET_DEC_SUPP_GRA:
			{
				char[] t = upperHalf("ISO-8859-1");
				// the positions where the DEC multinational set differs from Latin-1
				t[0xA8 - 0xA0] = '\u00a4';
				t[0xD7 - 0xA0] = '\u0152';
				t[0xDD - 0xA0] = '\u0178';
				t[0xF7 - 0xA0] = '\u0153';
				t[0xFD - 0xA0] = '\u00ff';
				return t;
			}
		case CSET_ISO_LATIN_1:
			return upperHalf("ISO-8859-1");
		case CSET_ISO_LATIN_7:
		case CSET_DEC_GREEK:
			return upperHalf("ISO-8859-7");
		case CSET_PC_INTERNATIONAL:
		case CSET_PC_SPANISH:
			return upperHalf("IBM437");
		case CSET_PC_MULTILINGUAL:
			return upperHalf("IBM850");
		case CSET_PC_PORTUGUESE:
			return upperHalf("IBM860");
		case CSET_PC_DAN_NOR:
			return upperHalf("IBM865");
		case CSET_ARABIC_ISO:
			return upperHalf("ISO-8859-6");
		case CSET_ASMO_449:
			{
				// the 7 bit set the Arabic part of ISO 8859-6 comes from
				char[] t = asciiTable();
				char[] arabic = upperHalf("ISO-8859-6");
				// When ISO-8859-6 is not available, the Arabic table equals the ASCII one and
				// nothing is replaced.
				for (int c = 0x41; c < 0x7F; c++)
					if (arabic[c - 0x20] != (char)c)
						t[c - 0x20] = arabic[c - 0x20];
				return t;
			}
		case CSET_DEC_THAI:
		case CSET_DEC_SUPP_GRA_THAI:
			return upperHalf("TIS-620");
		case CSET_DEC_HEBREW_8BIT:
		case CSET_DEC_SUPP_GRA_HEBREW:
			return upperHalf("ISO-8859-8");
		case CSET_DEC_HEBREW_7BIT:
			{
				// the Hebrew letters take the place of the lower case letters
				char[] t = asciiTable();
				// 0x60..0x7A become U+05D0..U+05EA, the same mapping
				// PSVTBIDI.convScreenFromHebrew7Bit uses.
				for (int c = 0x60; c <= 0x7A; c++)
					t[c - 0x20] = (char)(0x05D0 + (c - 0x60));
				return t;
			}
		case CSET_NRC_BRITISH:
			// The code array and the string must have equal lengths, one replacement per code.
			return replace(new int[] {0x23}, "\u00a3");
		case CSET_NRC_DUTCH:
			return replace(new int[] {0x23, 0x40, 0x5B, 0x5C, 0x5D, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00a3\u00be\u0133\u00bd|\u00a8\u0192\u00bc\u00b4");
		case CSET_NRC_FINNISH:
		// Two final characters select the same Finnish table.
		case CSET_NRC_FINNISH2:
			return replace(new int[] {0x5B, 0x5C, 0x5D, 0x5E, 0x60, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00c4\u00d6\u00c5\u00dc\u00e9\u00e4\u00f6\u00e5\u00fc");
		case CSET_NRC_FRENCH:
			return replace(new int[] {0x23, 0x40, 0x5B, 0x5C, 0x5D, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00a3\u00e0\u00b0\u00e7\u00a7\u00e9\u00f9\u00e8\u00a8");
		case CSET_NRC_FRENCH_CAN:
			return replace(new int[] {0x40, 0x5B, 0x5C, 0x5D, 0x5E, 0x60, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00e0\u00e2\u00e7\u00ea\u00ee\u00f4\u00e9\u00f9\u00e8\u00fb");
		case CSET_NRC_GERMAN:
			return replace(new int[] {0x40, 0x5B, 0x5C, 0x5D, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00a7\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df");
		case CSET_NRC_ITALIAN:
			return replace(new int[] {0x23, 0x40, 0x5B, 0x5C, 0x5D, 0x60, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00a3\u00a7\u00b0\u00e7\u00e9\u00f9\u00e0\u00f2\u00e8\u00ec");
		case CSET_NRC_NORW_DAN:
		case CSET_NRC_NORW_DAN2:
			return replace(new int[] {0x40, 0x5B, 0x5C, 0x5D, 0x5E, 0x60, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00c4\u00c6\u00d8\u00c5\u00dc\u00e4\u00e6\u00f8\u00e5\u00fc");
		case CSET_NRC_SPANISH:
			return replace(new int[] {0x23, 0x40, 0x5B, 0x5C, 0x5D, 0x7B, 0x7C, 0x7D},
				"\u00a3\u00a7\u00a1\u00d1\u00bf\u00b0\u00f1\u00e7");
		case CSET_NRC_SWEDISH:
		case CSET_NRC_SWEDISH2:
			return replace(new int[] {0x40, 0x5B, 0x5C, 0x5D, 0x5E, 0x60, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00c9\u00c4\u00d6\u00c5\u00dc\u00e9\u00e4\u00f6\u00e5\u00fc");
		case CSET_NRC_SWISS:
			return replace(new int[] {0x23, 0x40, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F, 0x60, 0x7B, 0x7C, 0x7D, 0x7E},
				"\u00f9\u00e0\u00e9\u00e7\u00ea\u00ee\u00e8\u00f4\u00e4\u00f6\u00fc\u00fb");
		default:
			return asciiTable();
		}
	}

	public String toString()
	{
		return "VTRegister[G" + registerId + " set=0x" + Integer.toHexString(characterSet) + " lock=" + invokedThrough + "]";
	}
}
