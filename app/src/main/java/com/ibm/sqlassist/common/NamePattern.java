/*
 * Decides whether a name matches a pattern in which one wildcard character stands for exactly one
 * character and another stands for any run of characters, including none; the defaults are '_' and
 * '%', as in SQL LIKE. The public match walks the pattern and the name together through a
 * recursive helper that backtracks over every split a multi-character wildcard allows. Comparison
 * is exact and case-sensitive, and wildcard characters in the pattern cannot be escaped.
 */
package com.ibm.sqlassist.common;

public class NamePattern {
	
    private static final char DEF_SINGLE_CHAR_WILD_CARD_CHAR = '_';
    private static final char DEF_MULTI_CHAR_WILD_CARD_CHAR = '%';
    private char singleCharWildCardChar;
    private char multiCharWildCardChar;
	private String pattern;
	private int patternLength;
        
	public NamePattern(String pattern, char singleCharWildCardChar, char multiCharWildCardChar) {	
		super();
		// A null pattern is rejected here, so the helper can read the pattern's length and
		// characters without checks.
		if (pattern == null) throw new NullPointerException();
		this.pattern = pattern;
		this.patternLength = pattern.length();
                this.singleCharWildCardChar = singleCharWildCardChar;
                this.multiCharWildCardChar = multiCharWildCardChar;
	}
    
    /**    
     *  Use default wild card characters
     */
	public NamePattern(String pattern) {	
            this(pattern, DEF_SINGLE_CHAR_WILD_CARD_CHAR, DEF_MULTI_CHAR_WILD_CARD_CHAR);
	}        
	
	public boolean match(String name) {	
		// A null name never matches and does not throw.
		if (name == null) return false;
		return match(name, name.length(), 0, 0);
	}
    
    public String getPattern() {    
        return pattern;
    }
    
    public String toString() {    
        return "NamePattern: pattern=" + getPattern();
    }
        
	/**
	* Used recursive method to match pattern.  
	*/
	private boolean match(String name, int nameLen, int nameIdx, int patternIdx ) {	
		// When the pattern is used up, the match succeeds only if the name is also used up.
		if (patternIdx >= patternLength) return (nameIdx >= nameLen);
		char p = pattern.charAt(patternIdx);
		// When the name is used up, only a multi-character wildcard can still match by consuming
		// nothing. Recursing on the rest of the pattern lets trailing runs match, so "AB%%"
		// matches "AB".
		if (nameIdx >= nameLen) {
                    if (p==multiCharWildCardChar) {
                        //
                        //  Wild card is to the end
                        return (match(name, nameLen, nameIdx, patternIdx+1)) ? true : false;
                    }   
                    else {
                        return false;
                    }    
		}      
		char n = name.charAt(nameIdx);
		if (p==multiCharWildCardChar) {
                    // The longest span is tried first. For pattern "A%C" and name "ABC", the '%'
                    // at name index 1 first tries index 3, where "C" is compared against nothing
                    // and fails, then index 2, where "C" matches "C".
                    for (int i = nameLen; i>=nameIdx; i--) {
                        if (match(name, nameLen, i, patternIdx+1)) return true;
                    }           
                    return false;
		} 
		//
		//  Single char wild card - do recursive call once
		if (p==singleCharWildCardChar) return (match(name, nameLen, nameIdx+1, patternIdx+1));		
		
		if (n == p) {
		     //
			//  Characters are equal, match the rest
			if (match(name, nameLen, nameIdx+1, patternIdx+1)) return true;
			return false;
		}	   
		return false;	
	}

}
