package com.ibm.hats.transform.components;

import java.util.StringTokenizer;

class PatternUtil {
	/**
	 * With -1, any match count of zero or more passes the matchLimit test.
	 */
	static int matchLimit = -1; // that is zero based
	static int allowedCountDifference = 1 ;// that is one based

	public PatternUtil() {

	}

	/*
	 * is the current pattern equivalent to the supplied pattern
	 */
	public static boolean isEquivalent(String pattern1, String pattern2, boolean pDiscrimination, boolean truePatternMatch) {

		// used to normalizes P for Numerics/Alphabetics
		if (!pDiscrimination) {
			// When P is not told apart, it is treated as N, so "P;A" equals "N;A".
			pattern1 = pattern1.replace('P', 'N');
			pattern2 = pattern2.replace('P', 'N');
		}

		if (truePatternMatch) {

			int matchCount = 0;

			StringTokenizer stok = new StringTokenizer(pattern1, ";");
			StringTokenizer stok2 = new StringTokenizer(pattern2, ";");

			int currentCount1 = stok.countTokens();
			int currentCount2 = stok2.countTokens();
			int currentDifference =-1;
			// Calculate count difference

			if(currentCount1 > currentCount2)
				currentDifference =  currentCount1- currentCount2;
			else
				currentDifference =  currentCount2- currentCount1;


			// compare token by token
			while(stok.hasMoreTokens()){
				String tok = stok.nextToken();
				if(stok2.hasMoreTokens()){
					if(tok.compareTo(stok2.nextToken())==0){matchCount++; }
					else if (matchCount > PatternUtil.matchLimit && (stok.hasMoreTokens() == false || stok2.hasMoreTokens() == false) &&  currentDifference <= PatternUtil.allowedCountDifference){

						return true;

						// the tokens don't match!! at the end of 1 of the tokens and we have more than one matched ... etc;
					}else return false;
				}else // current string does not have an equivalent token. 
				if (matchCount > PatternUtil.matchLimit &&  currentDifference <= PatternUtil.allowedCountDifference){
					return true;
				}else return false;

			}

			// if I have run out of tokens then we are equivalint
			if(!stok2.hasMoreTokens())
				return true;
			else // the tokens don't match!! at the end of 1 of the tokens and we have more than one matched ... etc;
				if(matchCount > PatternUtil.matchLimit &&  currentDifference <= PatternUtil.allowedCountDifference){
					return true;
				}else return false;
		}
		// straight comparisson of string
		if (pattern1.compareTo(pattern2) == 0) {
			return true;
		}
		return false;
	}

}
