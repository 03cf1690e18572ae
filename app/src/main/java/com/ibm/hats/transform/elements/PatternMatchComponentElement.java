package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.ScreenRegion;

/**
 * This class wraps a matched element together with its dynamic region. 
 */
public class PatternMatchComponentElement extends ComponentElement {
   
    private ScreenRegion dynamicRegion;
    private ComponentElement matchedElement;

    /**
     * Create a <code>PatternMatchComponentElement</code>
     * @param me the matched element
     * @param dr the dynamic region
     */
    public PatternMatchComponentElement(ComponentElement me, ScreenRegion dr) {
        super();
        dynamicRegion = dr;
        matchedElement = me;
        
    }
    
    public ScreenRegion getDynamicRegion() {
        return dynamicRegion;
    }

    public void setDynamicRegion(ScreenRegion dr) {
        dynamicRegion = dr;
    }

	/**
	 * Replacement is not passed to the matched element, so a wrapped element keeps its original
	 * text here.
	 */
	public void doTextReplacement(TextReplacementPair replacementPair,ContextAttributes contextAttributes){
		//empty
	}
	
    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#getType()
     */
    public int getType() {
        return PATTERN_MATCH;
    }

    /**
     *  Get a reference to the underlying matched element
     *  @return ComponentElement
     */
	public ComponentElement getMatchedElement() {
		return matchedElement;
	}
	/**
	 * Set the underlying matched element
	 * @param matchedElement
	 */
	public void setMatchedElement(ComponentElement matchedElement) {
		this.matchedElement = matchedElement;
	}
	
	/**
	 * Return matchedElement preview text abutted on the positional string,
	 * so that it is easier to see what has been matched.
	 * 
	 * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
	 */
	public String getPreviewText() {
	    StringBuffer wPreview = new StringBuffer();
	    // The region's toString comes first, then the matched text in brackets. A null
	    // matchedElement throws NullPointerException here and in isMatch.
	    wPreview.append(getDynamicRegion()).append("[").append( matchedElement.getPreviewText()).append("]");
		return wPreview.toString();
	}
	
	/**
	 * Match only on matchedElement's reference
	 */
	 public boolean isMatch(ComponentElement ce)
	 {
	     // Matching is delegated entirely to the wrapped element. The dynamic region plays no part
	     // in it.
	     return matchedElement.isMatch(ce);
	 }


}
