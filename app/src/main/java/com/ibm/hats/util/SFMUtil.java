package com.ibm.hats.util;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * String helpers for doubling, shrinking and displaying text that may
 * contain DBCS characters.
 */
public class SFMUtil implements SFMHatsConstants {

	// /////////////////////////////////////////////////////////////////
	// class vars
	// /////////////////////////////////////////////////////////////////
	private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
	private final static String className = "com.ibm.hats.util.SFMUtil";

	// /////////////////////////////////////////////////////////////////
	// public api
	// /////////////////////////////////////////////////////////////////

	public static boolean isDBCSChar(char ch) {

		return CodePage.IsDBCSChar(ch);

	}

	public static String getDBCSDoubledString(String retVal) {

		// Capacity of twice the length covers the case where every character is DBCS.
		StringBuffer ret = new StringBuffer(retVal.length() * 2);

		int length = retVal.length();

		for (int i = 0; i < length; i++) {

			char nextChar = retVal.charAt(i);
			ret.append(nextChar);
			// Each DBCS character is written twice, so "aX" with X as DBCS becomes "aXX".
			if (isDBCSChar(nextChar)) {
				ret.append(nextChar);
			}
		}

		return ret.toString();
	}

	/**
	 * Collapses each doubled DBCS character into one; a DBCS character
	 * that is not followed by its duplicate is dropped.
	 */
	public static String getDBCSShrunkString(String retVal) {

		StringBuffer ret = new StringBuffer();
		int length = retVal.length();
		int i = 0;

		while (i < length) {

			char nextChar = retVal.charAt(i);
			int j = i + 1;
			if (isDBCSChar(nextChar)) {

				if (j < length) {

					char nextChar2 = retVal.charAt(j);
					// When the pair does not match, i advances by one only, so the unmatched DBCS
					// character is dropped and the next one is examined on its own.
					if (nextChar == nextChar2) {
						ret.append(nextChar);
						// Together with the increment below, this skips both halves of the pair.
						i = j;
					}
				}
			} else {

				ret.append(nextChar);
			}
			i++;
		}

		return ret.toString();
	}

	/**
	 * Converts a string so that it is displayable by replacing control
	 * characters with spaces.
	 */
	public static String getDisplayableString(String p) {
		StringBuffer buf = new StringBuffer(p.length());
		int size = p.length();
		for (int i=0; i<size; i++){
			char ch = p.charAt(i);
			// Only codes 0 to 31 are replaced; DEL and higher characters pass through unchanged,
			// and the output length always equals the input length.
			if (ch < 32) {
				ch = ' ';
			}
			buf.append(ch);
		}
		return buf.toString();
	}
}
