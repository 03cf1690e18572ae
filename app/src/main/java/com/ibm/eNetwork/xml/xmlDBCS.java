package com.ibm.eNetwork.xml;

public class xmlDBCS {

	public final static String copyright = "Licensed Materials - Property of IBM "
			+ "5724-B75 "
			+ "AIMCSFM00 "
			+ "5724T07 "
			+ "(C) Copyright "
			+ "IBM Corp. "
			+ "2001, 2008 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	// Definition of double-byte character ranges.
	// Each entry holds the start and end of a range. Array must
	// be terminated with {0,0}.
	private static final char[][] dbrange = { { 0x00b0, 0x00ff },
			{ 0x0100, 0x01ff }, { 0x02b0, 0x02e9 }, { 0x0370, 0x04ff },
			{ 0x2000, 0x24ff }, { 0x2500, 0x257f }, { 0x2580, 0x27be },
			{ 0x3000, 0x33fe }, { 0x4e00, 0x9fff }, { 0xac00, 0xd7a3 },
			{ 0xe000, 0xf8ff }, { 0xf900, 0xfaff }, { 0xfe30, 0xfe4f },
			{ 0xfe50, 0xfe6f }, { 0xff01, 0xff5e }, { 0xffe0, 0xffe6 },
			{ 0x0000, 0x0000 } };

	/**
	 * Returns true when the character falls in a table range or is one of the listed extras.
	 * 0x20A9 is excluded first even though it lies inside a range.
	 */
	public static final boolean IsDBCSChar(char unichar) {
		boolean bDBCS = false;
		// Korean Won sign is in table but is single-byte
		if (unichar == 0x20a9)
			return (false);
		// The {0,0} row ends the loop, so it must stay last.
		for (int i = 0; dbrange[i][0] != 0; i++) {
			if ((dbrange[i][0] <= unichar) && (dbrange[i][1] >= unichar)) {
				bDBCS = true;
				break;
			}
		}
		// special cases outside the table ranges that are double-byte
		if (!bDBCS) {
			if ((unichar == 0x00a1) || (unichar == 0x00a4)
					|| (unichar == 0x00a7) || (unichar == 0x00a8)
					|| (unichar == 0x00aa)) {
				bDBCS = true;
			}
		}

		return (bDBCS);
	}

	// Replaces shift-out and shift-in characters with blanks.
	public static String ReplaceSOSI(String SelectedText) {
		// Output is always the same length as the input; a null input throws.
		int s = 0;
		String sClpS = "";
		char sClpString[] = new char[SelectedText.length()];

		for (int p = 0; p < SelectedText.length(); p++) {
			if (SelectedText.charAt(p) == 0x0e
					|| SelectedText.charAt(p) == 0x0f) {
				sClpString[s] = ' ';
				s++;
			} else {
				sClpString[s] = SelectedText.charAt(p);
				s++;
			}
		}
		sClpS = new String(sClpString);
		return sClpS;
	}
}
