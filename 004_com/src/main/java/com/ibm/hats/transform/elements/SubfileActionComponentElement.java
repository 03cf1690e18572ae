/*
 * Describes one subfile action, made of an action code, a delimiter and a caption, plus the
 * position and length of the field it applies to. Preview text, toString and getFullCaption all
 * return the three strings joined with nothing between them, so "2", "=" and "Change" give
 * "2=Change". Text replacement rewrites only the caption, leaving the action code and delimiter
 * unchanged.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

public class SubfileActionComponentElement extends ComponentElement {
	
   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private String actionString;
	private String delimiter;
	private String caption;
	/**
	 * fieldLength and fieldStartPos are not set by the constructor and stay 0 until their setters
	 * are called.
	 */
	private int fieldLength;
	private int fieldStartPos;
	
	public SubfileActionComponentElement(String actionString, String delimiter, String caption) {
	    this.actionString = actionString;
		this.delimiter = delimiter;
		this.caption = caption;
	}
	
    public String getPreviewText() {
        // A null part appears as "null", because that is how string concatenation renders null.
        return actionString + delimiter + caption;
    }
	
    public String toString() {
        return getPreviewText();
    }
    
    /**
     * Returns the same joined text as the preview, so callers asking for a full caption see
     * identical output.
     */
    public String getFullCaption(){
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
    
	public void setActionString(String actionString) {
		this.actionString = actionString;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}


    /**
     * @return Returns the fieldLength.
     */
    public int getFieldLength() {
        return fieldLength;
    }

    /**
     * @return Returns the fieldStartPos.
     */
    public int getFieldStartPos() {
        return fieldStartPos;
    }

    /**
     * @param fieldLength The fieldLength to set.
     */
    public void setFieldLength(int fieldLength) {
        this.fieldLength = fieldLength;
    }

    /**
     * @param fieldStartPos The fieldStartPos to set.
     */
    public void setFieldStartPos(int fieldStartPos) {
        this.fieldStartPos = fieldStartPos;
    }

	public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
		caption = TextReplacementEngine.replaceText(caption, eachFilter, false, contextAttributes);
	}

	public int getType(){
	    return ComponentElement.SUBFILE_ACTION;
	}
}
