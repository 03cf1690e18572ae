package com.ibm.hats.transform.components;

import java.util.StringTokenizer;

//This class includes the implementation of a method that
//compares two so called patterns.  A pattern is a string of
//field markers separated by a ';'.  Protected fields are marked
//with 'P'; unless protection matters they are compared as 'N'.


class PatternUtil
{
	/**
	 * With -1, any number of matched leading tokens, including zero, satisfies the limit.
	 */
	static  int      matchLimit = -1;
	static  int      allowedCountDifference = 1;
	
	public PatternUtil()
	{
	}

	/**
	 * Compares two ';'-separated patterns. When protection does not matter, 'P' is replaced by 'N'
	 * throughout, which changes every 'P', not only the markers.
	 */
	public static boolean isEquivalent(String myPattern, 
									   String pattern, 
									   boolean isProtectedMatters,
									   boolean tolerateEndMarker)
	{
	    if (isProtectedMatters == false)
		{
		    myPattern = myPattern.replace('P', 'N');
		    pattern = pattern.replace('P', 'N');
		}

	    // Token by token: the first mismatch passes only when it falls on the last token of either
	    // pattern and the token counts differ by at most one. For example, "P;N;X" against "P;N;Y"
	    // is equivalent.
	    if (tolerateEndMarker == true)
		{
		    // A mismatch is tolerated only at the end of either pattern and
		    // only if the token counts differ by at most allowedCountDifference.
		    boolean isEquivalent = true;
		    int matchCount = 0;
		    StringTokenizer myPatternStTokzr = new StringTokenizer(myPattern, ";");
		    StringTokenizer patternStTokzr = new StringTokenizer(pattern, ";");
			int myCount = myPatternStTokzr.countTokens();
			int counterCount = patternStTokzr.countTokens();
			int countDifference = (myCount > counterCount ? myCount - counterCount : counterCount - myCount);

		    for ( ; myPatternStTokzr.hasMoreTokens(); )
			{
			    String myPatternToken = myPatternStTokzr.nextToken();
				boolean gotIt;

				if (patternStTokzr.hasMoreTokens())
				{
				    String patternToken = patternStTokzr.nextToken();
					gotIt = (myPatternToken.compareTo(patternToken) == 0 
							 ? true
							 : false);

					if (gotIt)
					{
						matchCount++;
					}
					else
					{
					    if (matchCount > matchLimit && 
							(!myPatternStTokzr.hasMoreTokens() || 
							 !patternStTokzr.hasMoreTokens()) &&
							countDifference <= allowedCountDifference)
						{
					        return  true;
						}
					    else
						{
						    return  false;
						}
					}
				}
				else
				{
				    // myPattern has more tokens than pattern; everything matched so far, so only
				    // the count difference decides.
				    gotIt = (matchCount > matchLimit && countDifference <= allowedCountDifference
							 ? true
							 : false);

					return  gotIt;
				}
			}

			if (patternStTokzr.hasMoreTokens())
				isEquivalent = (matchCount > matchLimit && countDifference <= allowedCountDifference
								? true
								: false);

		    return  isEquivalent;
		}

	    // Without tolerance, the patterns must be exactly equal.
	    if (myPattern.compareTo(pattern) == 0)
		{
			return  true;
		}

		return  false;
	}
}
