package com.ibm.hats.component;

import java.util.StringTokenizer;

/**
 * PatternUtil is a class that has logic for determining if two given screen
 * patterns are equivalent.
 *  
 */

class PatternUtil {
	/**
	 * With -1, zero matching tokens already pass the match-count test.
	 */
	static int matchLimit = -1;
	static int allowedCountDifference = 1;

	/**
	 * Creates a new instance of PatternUtil
	 */
	public PatternUtil() {
	}

	/**
	 * In the end-marker mode, inputs are ';'-separated token lists compared in order; a mismatch
	 * or a run-out is still accepted when more than matchLimit tokens matched, at most
	 * allowedCountDifference tokens differ in count, and one side is on its last token.
	 */
	public static boolean isEquivalent(String input1, String input2,
			boolean IsSecureMatters, boolean AllowedEndMarker) {

		// If protection doesn't matter, treat 'P' markers as 'N'.
		if (!IsSecureMatters) {
			// With protection ignored, 'P' and 'N' markers compare as equal.
			input1 = input1.replace('P', 'N');
			input2 = input2.replace('P', 'N');
		}
		
		if (AllowedEndMarker){
			int matchCount = 0;
			
			String s0;
			String s1;
			
			StringTokenizer inpStr0 = new StringTokenizer(input1, ";");
			StringTokenizer inpStr1 = new StringTokenizer(input2, ";");

			int countTokens0 = inpStr0.countTokens();
			int countTokens1 = inpStr1.countTokens();

			int countDiff = 0;

			if (countTokens0 > countTokens1)
				countDiff = countTokens0 - countTokens1;
			else
				countDiff = countTokens1 - countTokens0;

			while (true) {
				if (!inpStr0.hasMoreTokens()){
					if (!inpStr1.hasMoreTokens()) {
						// Reached 'end of tokens' - both inputs are the same.
						return true;
					}
					else{
						// Reached 'end of tokens' for the first input. Compare to the accepted standards for (1) the number of matches before the
						// inputs became unequal (2) the difference in token count between the two inputs
						if (matchCount > matchLimit && countDiff <= allowedCountDifference)
							break; // break out of the while loop
						else
							return false;
						
					}
				}
				s0 = inpStr0.nextToken();

				if (!inpStr1.hasMoreTokens()) {
					// Reached 'end of tokens' for the second input. Compare to the accepted standards for (1) the number of matches before the
					// inputs became
					// unequal (2) the difference in token count between the two inputs
					if (matchCount > matchLimit && countDiff <= allowedCountDifference)
						break; // break out of the while loop
					else
						return false;
				}
				s1 = inpStr1.nextToken();

				if (s0.compareTo(s1) == 0) {
					matchCount++;
				} else{

					// A mismatch passes only on the final token of either input, so a trailing
					// marker may differ while earlier tokens must agree.
					if (matchCount > matchLimit && (!inpStr0.hasMoreTokens() || !inpStr1.hasMoreTokens())
							&& countDiff <= allowedCountDifference)
						return true;

					else
						return false;
				}

			}

			// The loop is only left once the accepted standards were met.
			return true;
			
		}
		else{
			if (input1.compareTo(input2) == 0)
				return true;
			else
				return false;
		}
	}

}
