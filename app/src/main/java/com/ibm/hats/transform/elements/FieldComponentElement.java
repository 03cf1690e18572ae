package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreenField;

/**
 * A single screen field: text, position, length, protection and visibility, with extended
 * attributes that are optional.
 */
public class FieldComponentElement extends ComponentElement {

    private String text;
    private String action;
    private int startPos;
    private int length;
    /**
     * New fields are protected and shown until told otherwise.
     */
    private boolean isProtected = true;
    private boolean isHidden = false;
    private boolean is3270 = false;
    private boolean is5250 = false;
    private boolean isHolderOnly = false;
    
    private HsrAttributes extendedAttributes;
    
    public FieldComponentElement() {
    }

    public FieldComponentElement (HsrScreenField field) {
        // A field counts as hidden when its attributes say it is not display.
        this(field, field.getStartPosition(), field.getLength(), !field.getFieldAttributes().isDisplay(), field.getFieldAttributes().isProtected());
    }

    public FieldComponentElement (HsrScreenField field, int start, int length) {
        this(field, start, length, !field.getFieldAttributes().isDisplay(), field.getFieldAttributes().isProtected());
    }
    
    public FieldComponentElement (HsrScreenField field, int start, int length, boolean isHidden, boolean isProtected) {
        // Field strings are indexed from 1 relative to the field start, e.g. start 85 in a field
        // starting at 80 reads from offset 6.
        this(field.getFieldString( start-field.getStartPosition()+1, length ), start, length, isHidden, isProtected);
        set3270(field.getFieldAttributes().is3270Field());
        set5250(field.getFieldAttributes().is5250Field());
    }

    /**
     * A part of another field element: the text from the given offset (0-based, into the text of
     * the field) on, with the given length, keeping the field's flags and attributes.
     */
    public FieldComponentElement (FieldComponentElement field, int offset, int length) {
        this(field, field.getText().substring(Math.min(offset, field.getText().length()),
                Math.min(offset + length, field.getText().length())), offset, length);
    }

    /**
     * A part of another field element with the given text, starting the given offset after the
     * field's start, keeping the field's flags and attributes.
     */
    public FieldComponentElement (FieldComponentElement field, String text, int offset, int length) {
        this(text, field.getStartPos() + offset, length, field.isHidden(), field.isProtected());
        setExtendedAttributes(field.getExtendedAttributes());
        set3270(field.is3270());
        set5250(field.is5250());
    }

    public FieldComponentElement(String text, int startPos, int length, boolean isHidden, boolean isProtected) {
        this.setText(text);
        this.setStartPos(startPos);
        this.setLength(length);
        this.setHidden(isHidden);
        this.setProtected(isProtected); 
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public int getStartPos() {
        return startPos;
    }
    
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
    
    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
    
    public String toString() {
        return "{ " + text + ", " + startPos + ", " + length + " }";
    }
    
    public int getForegroundColor(int layoutMode)
    {
    	// Both colours fall back to 0 when there are no extended attributes; every attribute flag
    	// below falls back to false.
    	return this.extendedAttributes != null ? this.extendedAttributes.getForegroundColor(layoutMode) : 0;
    }

    /** The foreground colour at the start of the field. */
    public int getForegroundColor()
    {
    	return getForegroundColor(startPos);
    }

    /** The background colour at the start of the field. */
    public int getBackgroundColor()
    {
    	return getBackgroundColor(startPos);
    }

    public int getBackgroundColor(int layoutMode)
    {
    	return this.extendedAttributes != null ? this.extendedAttributes.getBackgroundColor(layoutMode) : 0;
    }

    public String getPreviewText() 
    {
        // Null text previews as empty, but isAllBlank throws on null text.
        return text != null ? text : "";
    }
    
    public boolean isUnderline() 
    {
        return this.extendedAttributes != null ? this.extendedAttributes.isUnderline() : false;
    }
    
    public boolean isAlphaNumeric() 
    {
        return this.extendedAttributes != null ? this.extendedAttributes.isAlphaNumeric() : false;
    }

    public boolean isBlink() 
    {
        return this.extendedAttributes != null ? this.extendedAttributes.isBlink() : false;
    }

    public boolean isHighIntensity() 
    {
        return this.extendedAttributes != null ? this.extendedAttributes.isHighIntensity() : false;
    }

    public boolean isNumericOnly() 
    {
        return this.extendedAttributes != null ? this.extendedAttributes.isNumeric() : false;
    }

    public boolean isReverseVideo() 
    {
        return this.extendedAttributes != null ? this.extendedAttributes.isReverseVideo() : false;
    }
    public String getActionKey() {
        return action;
    }
    
    public void setActionKey(String action) {
        this.action = action;
    }
    
    public void doTextReplacement(TextReplacementPair replacementPair, ContextAttributes attribs) {
        // The flag is true here and false in the per-field pass of FieldRowComponentElement, so
        // the two paths replace text differently.
        text = TextReplacementEngine.replaceText(text, replacementPair, true, attribs);
    }
    
    public int getType() {
        return ComponentElement.FIELD;
    } 
    
    public boolean getIsRTL(){
    	return this.extendedAttributes != null ? this.extendedAttributes.isRightToLeftField() : false;
    }
 
    /**
	 * Compare two element's type and position. 
	 *
	 * @param matchOne   The compared element.
	 * @return <code>true</code> if they have same type and position.       
	 *         <code>false</code> otherwise.
	 */
	public boolean isMatch(ComponentElement matchOne) {
		// INPUT elements are accepted too, so the cast below assumes they are
		// FieldComponentElement instances or subclasses; otherwise it throws.
		if (matchOne.getType() != ComponentElement.FIELD && matchOne.getType() != ComponentElement.INPUT)
			return false;
		
		FieldComponentElement matchOneElement = (FieldComponentElement) matchOne;
		// Only start and length are compared; text and attributes are ignored.
		if ((matchOneElement.getStartPos() == this.getStartPos()) && 
			(matchOneElement.getLength() == this.getLength()))
				return true;
		else	
			return false;
	}

	/**
	 * Returns true if the value represented by this FieldComponentElement is Unicode
	 */
	public boolean isUnicodeField() 
	{
		return this.extendedAttributes != null ? this.extendedAttributes.isUnicode() : false;
	}

	/**
	 * Get the extended attributes
	 * @return the extended attributes, or null if none are set
	 */
	public HsrAttributes getExtendedAttributes() {
		return this.extendedAttributes;
	}
	/**
	 * Set the extended attributes
	 * @param attributes
	 */
	public void setExtendedAttributes(HsrAttributes attributes){
		this.extendedAttributes = attributes;
	}
	
	/**
	 * @return true is this field is from a 3270 screen
	 */
	public boolean is3270(){
		return this.is3270;
	}
	
	/**
	 * @return true is this field is from a 5250 screen
	 */
	public boolean is5250() {
		return this.is5250;
	}
	
	/**
	 * Sets the flag for whether or not this is a 3270 field  
	 */
	public void set3270(boolean fSet){
		is3270 = fSet;
	}
	
	/**
	 * Sets the flag for whether or not this is a 5250 field  
	 */
	public void set5250(boolean fSet){
		is5250 = fSet;
	}
    
    /**
     * @param isHolderOnly whether this field is only defined because we are keeping the data but the field itself is not rendered
     */
    public void setHolderOnly(boolean isHolderOnly) {
        this.isHolderOnly = isHolderOnly;
    }
    
    /**
     * @return whether this field is only defined because we are keeping the data but the field itself is not rendered
     */
    public boolean isHolderOnly() {
        return isHolderOnly;
    }
    
    /*
     * Answers whether the text for this field is all blanks
     */
    public boolean isAllBlank() {
    	return text.trim().length() == 0;
    }
}
