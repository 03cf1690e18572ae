/*
 * Represents a selector field as an input element. Text, start position, length and the hidden
 * flag go to the superclass, and the SelectorField is kept here to tell whether the choice is
 * selected.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.SelectorField;

public class SelectorSelectionComponentElement extends InputComponentElement {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.SelectorSelectionComponentElement";
    
    private SelectorField selectorField;
    
    public SelectorSelectionComponentElement(String text, int startPos,
    		int length, boolean hidden, SelectorField selectorField) {
        super(text, startPos, length, hidden);
        this.selectorField=selectorField;
    }

    /**
     * @return the selectorField
     */
    public SelectorField getSelectorField() {
    	return selectorField;
    }

    /**
     * @param selectorField the selectorField to set
     */
    public void setSelectorField(SelectorField selectorField) {
    	this.selectorField=selectorField;
    }
    
    public boolean isSelected() {
    	// This is a reference comparison with the SELECTED constant, so a null or any other
    	// selector field returns false.
    	return selectorField == SelectorField.SELECTED;
    }
}
