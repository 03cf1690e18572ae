/*
 * Holds one subfile action as three text parts (the action string, its delimiter and its caption)
 * plus the start position and length of its input field, which are set separately. The preview
 * text, toString and the full caption all join the three parts without added spaces, and text
 * replacement changes only the caption.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;

/*
     * <code>SUBFILE_ACTION</code> - Subfile Action
     */
public class SubfileActionComponentElement extends ComponentElement 
{
    private String actionString;
    private String delimiter;
    private String caption;
    /**
     * This and fieldLength stay 0 until their setters are called, since the constructor does not
     * set them.
     */
    private int fieldStartPos;
    private int fieldLength;

    public SubfileActionComponentElement(String actionString, String delim, String caption)
    {
        this.actionString = actionString;
        this.delimiter = delim;
        this.caption = caption;
    }


    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
     */
    public String getPreviewText() {
        // Plain concatenation, so "2", "=", "Change" gives "2=Change"; a null part shows up as
        // "null".
        return actionString + delimiter + caption;
    }

    /**
     * Get a String representation of this object
     * @return String the object display name
     */
    public String toString() {
        return getPreviewText();
    }

    public String getFullCaption() {
        return getPreviewText();
    }

    public String getActionString() {
        return actionString;
    }

    public String getCaption() {
        return caption;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setActionString(String string) {
        actionString = string;
    }

    public void setCaption(String string) {
        caption = string;
    }

    public void setDelimiter(String string) {
        delimiter = string;
    }

    public int getFieldLength() {
        return fieldLength;
    }

    public int getFieldStartPos() {
        return fieldStartPos;
    }

    public void setFieldLength(int i) {
        fieldLength = i;
    }

    public void setFieldStartPos(int i) {
        fieldStartPos = i;
    }

	public void doTextReplacement(TextReplacementPair replacementPair,ContextAttributes contextAttributes){
		// The action string and delimiter are left unchanged here.
		caption = TextReplacementEngine.replaceText(caption, replacementPair, false,contextAttributes);
	}

	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getType()
	 */
	public int getType()
	{
		return SUBFILE_ACTION;
	}

}
