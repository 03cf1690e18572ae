package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Hashtable;

/**
 *
 * A dynamic region that matched part of the transcoder through pattern matching.
 */
public class PatternMatchComponentElement extends ComponentElement {

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private ScreenRegion dynamicRegion;
	private ComponentElement matchedElement;
	
	public PatternMatchComponentElement(ComponentElement match, ScreenRegion dataRegion){
		dynamicRegion = dataRegion;
		matchedElement = match;
	}
	
	/**
	 * @return Returns the dynamicRegion.
	 */
	public ScreenRegion getDynamicRegion() {
		return dynamicRegion;
	}
	
	/**
	 * @param dynamicRegion The dynamicRegion to set.
	 */
	public void setDynamicRegion(ScreenRegion dynamicRegion) {
		this.dynamicRegion = dynamicRegion;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.elements.ComponentElement#doTextReplacement(com.ibm.hats.common.TextReplacementPair, java.util.Hashtable)
	 */
	public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
		// no text replacement on a dynamic region
	}

	
	public int getType(){
	    return ComponentElement.PATTERN_MATCH;
	}

	/**
	 * @return Returns the matchedElement.
	 */
	public ComponentElement getMatchedElement() {
		return matchedElement;
	}

	/**
	 * @param staticElement The matchedElement to set.
	 */
	public void setMatchedElement(ComponentElement staticElement) {
		this.matchedElement = staticElement;
	}

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
     */
    public String getPreviewText() {
        // Fails with NullPointerException if matchedElement is null, as does isMatch.
        return getDynamicRegion()+"["+matchedElement.getPreviewText()+"]";
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#isMatch(com.ibm.hats.transform.elements.ComponentElement)
     */
    public boolean isMatch(ComponentElement componentElement) {
        return matchedElement.isMatch(componentElement);
    }
}
