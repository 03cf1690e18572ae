package com.ibm.hats.common;

import com.ibm.hats.util.EmbeddedTagParser;

/**
 * This class provides a basis for including text replacement as
 * a client enablement option within a HATS application.
 */
public class TextReplacementPair implements Cloneable {

	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";

    /**
     * toImage is neither parsed from nor written to the settings string.
     */
    private String  from, to, toImage;
    private boolean caseSensitive, matchLTR, matchRTL, matchReverse;
    private boolean isbidisession = false;
    
    // keep track if the string contains html tags
    private int htmlDetected = 0;
    
    
    public TextReplacementPair(String from, String to, String toImage,
                               boolean caseSensitive) {
        setFrom(from);
        setTo(to);
        setToImage(toImage);
        setCaseSensitive(caseSensitive);
    }
	
	/**
	 * Constructor with BiDi specific attributes. See new BiDi attributes
	 * matchLTR, matchRTL and matchReverse in setter methods.
	 * @param from String: the string to replace
	 * @param to String: the replacing string
	 * @param toImage String: name of the image; if present this
	 *                        becomes the replacing string
	 * @param caseSensitive Matches only if this parameter is set to true
	 *                        and comparison is case sensitive (ie. A!=a is true)
	 * @param isBidi Boolean that indicates if we are in bidi session
	 * @param matchLTRVal In the case of non-BiDi pages, matching will result
	 *                       in a replacement if this parameter is set to
	 *                        true
	 * @param matchRTLVal In the case of BIDI  pages, matching will result
	 *                        in a replacement if this parameter is set to
	 *                         true and the user has selected LTR input script
	 *                         for the session
	 * @param matchReverseVal In the case of BIDI  pages, matching will result
	 *                         in a replacement if this parameter is set to
	 *                         true and the user has selected RTL input 
	 *                         script for the session
	 */
    public TextReplacementPair(String from, String to, String toImage, boolean caseSensitive,
    		boolean isBidi, boolean matchLTRVal, boolean matchRTLVal, boolean matchReverseVal) {
		this(from, to, toImage, caseSensitive);
		
		setBIDI(isBidi);
		setMatchLTR(matchLTRVal);
		setMatchRTL(matchRTLVal);		
		setMatchReverse(matchReverseVal);
		
    }
    
    public TextReplacementPair(String settingsString) {
    	if (settingsString != null && !settingsString.equals("")) {
	        int index = settingsString.indexOf(VALUES_SEPARATOR);
	        
	        if (index != -1) {
	            from = settingsString.substring(0, index);
	            
	            // Searching from the "=" position means the first "," after it ends the to value;
	            // toSettingsString writes a "," or "|" of from and to as "@cm." and "@vb.".
	            index = settingsString.indexOf(ATTR_SEPARATOR, index);
	            if (index != -1) {
	                to = settingsString.substring(from.length()+1, index);
	                
	                if (index < settingsString.length()) {
	                    // Flags are matched as substrings anywhere after the comma, so their order
	                    // does not matter.
	                    caseSensitive = (settingsString.indexOf(ATTR_MATCH_CASE, index) != -1);
	                    
	                    matchLTR = (settingsString.indexOf(ATTR_MATCH_LTR, index) != -1);
	                    matchRTL = (settingsString.indexOf(ATTR_MATCH_RTL, index) != -1);
	                    matchReverse = (settingsString.indexOf(ATTR_MATCH_REVERSE, index) != -1);
	                }
	            }
	            else {
	                // With no comma, everything after the first "=" becomes to and all flags stay
	                // false.
	                to = settingsString.substring(from.length()+1, settingsString.length());
	            }
	            from = from.replace("@cm.", ATTR_SEPARATOR).replace("@vb.", "|");
	            to = to.replace("@cm.", ATTR_SEPARATOR).replace("@vb.", "|");
	        }
    	}
    }
    
    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
    
    public String getImageName() {
        return toImage;
    }
    
    public boolean isCaseSensitive() {
        return caseSensitive;
    }
    
    /**
     * @return boolean True in case of a BiDi session, in which case BIDI
     *         attributes, such as matchLTR, matchRTL and matchReverse are
     *         included in the string representation.
     */
    public boolean isBIDI(){
      return isbidisession;
    }
    
	/**
	 * @return boolean Indicates whether to match for non-BiDi
	 *                 pages; always valid regardless of
	 *                 the isBIDI() value
	 *
	 */
	public  boolean isMatchLTR()
	{
		return matchLTR;
	}

	/**
	 * @return boolean Indicates whether to match for BiDi 
	 *                   pages, if the user has selected an LTR input script; 
	 *                   always valid regardless of the isBIDI() value
	 *
	 */
	public  boolean isMatchRTL()
	{
		return matchRTL;
	}

	/**
	 * @return boolean Indicates whether to match for BiDi 
	 *                   pages, if the user has selected an RTL input script; 
	 *                   always valid regardless of the isBIDI() value
	 *
	 */
	public  boolean isMatchReverse()
	{
		return matchReverse;
	}

    
    /**
	 * @param from String: indicates the text string that is recognized 
	 *                    for replacement
	 */
	public void setFrom(String from)
	{
		this.from = from;
	}

	/**
	 * @param to String      The replacing text string
	 */
	public void setTo(String to)
	{
		// Clearing the cache makes containsHTML re-examine the new text.
		htmlDetected = 0;
		this.to = to;
	}
	
	/**
	 * An image replacement always counts as HTML; a text result is cached as 1 for tags or -1 for
	 * none, with 0 meaning not yet checked.
	 */
	public boolean containsHTML(){
	  if (to == null && toImage == null) {
        return false;
      }
      if (toImage != null) {
        return true;
      }
      if (htmlDetected == 0){
      	// unknown
      	if (EmbeddedTagParser.containsTag(to)){
      		htmlDetected = 1;
      	} else {
      		htmlDetected = -1;
      	}
      }
      return (htmlDetected > 0);
    }
	
	/**
	 * @param toImage String      The image name
	 */
	public void setToImage(String toImage)
	{
		this.toImage = toImage;
	}

	/**
	 * @param caseSensitive   boolean Whether to search the recognized text
	 *                     string case sensitive.
	 */
	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	/**
	 * Sets the BiDi attribute for this replacement pair.
	 *
	 *	@param isbidi boolean Represents the "BiDi" attribute
	 *                    for this replacement pair.
	 */
  public void setBIDI(boolean isbidi){
    isbidisession=isbidi;
  }
	
	/**
	 * @param matchLTRval The ATTR_MATCH_LTR to set for a non-BiDi page;
	 *                    always valid regardless of the isBIDI() value
	 */
	public void setMatchLTR(boolean matchLTRval)
	{
		this.matchLTR = matchLTRval;
	}

	/**
	 * @param matchRTLval The ATTR_MATCH_RTL to set for a BiDi page if the user 
	 *                       has selected an LTR input script; always valid 
	 *                       regardless of the isBIDI() value
	 */
	public void setMatchRTL(boolean matchRTLval)
	{
		this.matchRTL = matchRTLval;
	}

	/**
	 * @param matchReverseval The ATTR_MATCH_REVERSE to set for a BiDi page if 
	 *                        the user has selected an RTL input script; always
	 *                        valid regardless of the isBIDI() value
	 */
	public void setMatchReverse(boolean matchReverseval)
	{
		this.matchReverse = matchReverseval;
	}

    
	/**
	 * Generates a String containing the same info as this object
	 */
	public String toString() {
		if (isbidisession){
		  return from + " ==> " + to + " (matchCase? " + caseSensitive + ")"
				+ " (matchLTR? " + matchLTR + ")"
				+ " (matchRTL? " + matchRTL + ")"
				+ " (matchReverse? " + matchReverse + ")";
		}
		return from + " ==> " + to + " (matchCase? " + caseSensitive + ")";
	}

	public Object clone() throws CloneNotSupportedException {
		// The copy is shallow; the String fields are immutable so sharing them is harmless.
		Object newObject = super.clone();
		return newObject;
	}
	
    public static final String ATTR_MATCH_CASE = "matchCase";
    /** Used for matching in LTR script for non-Bidi apps */
    public static final String ATTR_MATCH_LTR = "matchLTR";
    /** Used for matching in LTR script for Bidi apps */
    public static final String ATTR_MATCH_RTL = "matchRTL";
    /** Used for matching in RTL script for Bidi apps */
    public static final String ATTR_MATCH_REVERSE = "matchReverse";
  
  public static final String VALUES_SEPARATOR = "=";
    public static final String ATTR_SEPARATOR = ",";
    
    /**
     * Returns a string of the format "from=to,attr1,attr2", with "," and "|" in from and to
     * written as "@cm." and "@vb.".
     */
    public String toSettingsString() {
        // A pair missing from or to has no settings form and returns null.
        if (from == null || to == null) { 
            return null;
        }
        
        StringBuffer buffer = new StringBuffer(from.length() + to.length() + 10);
        buffer.append(from.replace(ATTR_SEPARATOR, "@cm.").replace("|", "@vb."));
        buffer.append(VALUES_SEPARATOR);
        buffer.append(to.replace(ATTR_SEPARATOR, "@cm.").replace("|", "@vb."));
        
        // Flags are written in a fixed order and only when true, which is the form the string
        // constructor reads; isBIDI is not written.
        if (caseSensitive) {
            buffer.append(ATTR_SEPARATOR);
            buffer.append(ATTR_MATCH_CASE);
        }
        if (matchLTR) {
            buffer.append(ATTR_SEPARATOR);
            buffer.append(ATTR_MATCH_LTR);
        }
        if (matchRTL) {
            buffer.append(ATTR_SEPARATOR);
            buffer.append(ATTR_MATCH_RTL);
        }
        if (matchReverse) {
            buffer.append(ATTR_SEPARATOR);
            buffer.append(ATTR_MATCH_REVERSE);
        }
     
        return buffer.toString();
    }
}
