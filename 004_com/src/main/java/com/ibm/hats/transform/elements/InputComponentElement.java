/*
 * Represents an unprotected input field with an optional caption and a list of hint elements,
 * built on FieldComponentElement's position, length, text and hidden state. Preview text combines
 * the caption, the field's own preview and the hints, and text replacement touches only the
 * caption.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

public class InputComponentElement extends FieldComponentElement {
	
   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private String caption;
	private ComponentElementList hints;
	
	public InputComponentElement(String text, int startPos, int length, boolean isHidden) {
		this.setStartPos(startPos);
		this.setLength(length);
		this.setText(text);
		this.setHidden (isHidden);
		this.setProtected (false);
	}
	
	/**
	 * Same as the four-argument form with isHidden false.
	 */
	public InputComponentElement(String text, int startPos, int length) {
		this.setStartPos(startPos);
		this.setLength(length);
		this.setText(text);
		this.setHidden (false);
		this.setProtected (false);
	}
	
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
		caption = TextReplacementEngine.replaceText(caption, eachFilter, false, contextAttributes);
	}

	public int getType(){
	    return ComponentElement.INPUT;
	}

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#isProtected()
     */
    public boolean isProtected() {
        // Reports unprotected regardless of the protected flag held by FieldComponentElement.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
     */
    public String getPreviewText() {
        // A null caption becomes empty. For example, caption "Name", field preview "abc" and no
        // hints give "Name  [abc] ", and any hints add their previews joined by ", " in
        // parentheses.
        return (caption==null ? "" : caption)+"  ["+super.getPreviewText()+"] "+(hints != null ? "("+hints.getPreviewText(", ")+")" :"");
    }
    
    public String getPreviewText(boolean isrtlcomponent) {
    	 return (caption==null ? "" : caption)+"  ["+super.getPreviewText()+"] "+(hints != null ? "("+hints.getPreviewText(",",isrtlcomponent,false)+")" :"");
    }

	public ComponentElementList getHints() {
		return hints;
	}

	public void setHints(ComponentElementList list) {
		hints = list;
	}

}
