package com.ibm.hats.transform.elements;

import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

/**
 * The FieldComponentElement Class is a ComponentElement that represents
 * the HostScreenField class.  The difference between this class and the HostScreenField
 * is that this class does not have a reference to the HostScreen.
 * <p>
 * The FieldComponentElement has String text.  This at the time of creation, represents
 * the field's data at that time.  Fields can change throughout the emulation session.
 * If accurate text is needed, the HostScreenField is needed to return active data.
 * <p>
 * All methods must be thread safe
 */
public class FieldComponentElement extends ComponentElement
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	
    private String text;
    private String action;
    private int startPos;
    private int length;

    private boolean isProtected = true;
    private boolean isHidden = false;
	private boolean is3270 = false;
	private boolean is5250 = false;


    private ExtendedFieldAttributes extendedAttributes;

    public FieldComponentElement()
    {
    }

    public FieldComponentElement(HostScreenField f)
	{
		// Hidden means the field is not displayed.
		this(f, f.GetStart(), f.GetLength(), !f.IsDisplay(), f.IsProtected());
	}

    public FieldComponentElement(HostScreenField f, int start, int len)
	{
		this(f, start, len, !f.isDisplay(), f.isProtected());
	}

    public FieldComponentElement(HostScreenField f, int start, int len, boolean isHidden, boolean isProtected)
	{
		// start is an absolute screen position, with the field starting at GetStart(). Example: a
		// field starting at 81 with start 85 reads from offset 4.
		this(f.GetString(
				 start - (f.GetStart() - 1), // offset from beginning of the field
				 len),
			 start,
			 len,
			 isHidden,
			 isProtected);
			 
		// The terminal-type flags are set only by constructors that get a HostScreenField. The
		// string constructor leaves both false.
		this.set3270(f.getHostScreen().is3270());
		this.set5250(f.getHostScreen().is5250());
	}

    public FieldComponentElement(String text, int start, int len, boolean isHidden, boolean isProtected)
	{
		super();
		setText(text);
		setStartPos(start);
		setLength(len);
		setHidden(isHidden);
		setProtected(isProtected);
	}

    public String getText()
	{
		return text;
	}
	
    public void setText(String text)
	{
		this.text = text;
	}
	
    public boolean isProtected()
	{
		return isProtected;
	}
	
    public void setProtected(boolean isProtected)
	{
		this.isProtected = isProtected;
	}
	
    public boolean isHidden()
	{
		return isHidden;
	}
	
    public void setHidden(boolean isHidden)
	{
		this.isHidden = isHidden;
	}

    public int getStartPos()
	{
		return startPos;
	}
	
    public int getLength()
	{
		return length;
	}

	public void setLength(int len)
	{
		length = len;
	}

    public void setStartPos(int start)
	{
		startPos = start;
	}

    
    public String toString()
	{
		return "{ " + text + ", " + startPos + ", " + length + " }";
	}

    public int getForegroundColor()
    {
    	// 0 is returned when there are no extended attributes, so it also stands for "no colour".
    	return (extendedAttributes != null ? extendedAttributes.getForegroundColor() : 0);
    }

    public int getBackgroundColor()
    {
    	return (extendedAttributes != null ? extendedAttributes.getBackgroundColor() : 0);
    }
    
    /**
     * This implementation merely returns the text of the field.
     */
    public String getPreviewText()
    {
		return (text != null ? text : "");
    }

    public boolean isUnderline()
    {
    	return (extendedAttributes != null ? extendedAttributes.isUnderline() : false);
    }

    public boolean isAlphaNumeric()
    {
    	return (extendedAttributes != null ? extendedAttributes.isAlphaNumeric() : false);
    }

	public boolean isBlink()
    {
    	return (extendedAttributes != null ? extendedAttributes.isBlink() : false);
    }

    public boolean isHighIntensity()
    {
    	return (extendedAttributes != null ? extendedAttributes.isHighIntensity() : false);
    }

    public boolean isNumericOnly()
    {
    	return (extendedAttributes != null ? extendedAttributes.isNumericOnly() : false);
    }

    public boolean isReverseVideo()
    {
    	return (extendedAttributes != null ? extendedAttributes.isReverseVideo() : false);
    }
    
	public String getActionKey()
	{
		return action; 
	}
	
	public void setActionKey(String a)
	{ 
		action = a; 
	}

	public void doTextReplacement(TextReplacementPair textreplacementResolver, Hashtable contextAttributes)
    {
    	// The text is replaced in place, so the original field data is lost after this call.
    	text = TextReplacementEngine.replaceText(text, textreplacementResolver, true, contextAttributes);
    }  

	public int getType() {
		return ComponentElement.FIELD;
	}

	public boolean getIsRTL() {
		return 	(extendedAttributes != null ? extendedAttributes.isRTL() : false);
	}
	
	/**
	 * @param ce	ComponentElement to compare to
	 * @return 	true if the ce represents this element 
	 */
	public boolean isMatch(ComponentElement ce){
		// The cast assumes that any element typed FIELD or INPUT is a FieldComponentElement.
		// Elements match when their start and length are the same, whatever their text.
		if(ce.getType() != ComponentElement.FIELD && ce.getType() != ComponentElement.INPUT)
			return false;
		FieldComponentElement fce = (FieldComponentElement)ce;
		return (fce.getStartPos() == this.getStartPos() && fce.getLength() == this.getLength());
	}
	
	
	public boolean isUnicodeField()
	{
		return extendedAttributes != null ? extendedAttributes.isUnicode() : false;
	}
	
	public ExtendedFieldAttributes getExtendedAttributes() {
		return extendedAttributes;
	}

	public void setExtendedAttributes(ExtendedFieldAttributes extendedAttributes) {
		this.extendedAttributes = extendedAttributes;
	}

	public boolean is3270()
	{
		return is3270;
	}
	
	public boolean is5250()
	{
		return is5250;
	}
	
	public void set3270(boolean v)
	{
		is3270 = v;
	}
	
	public void set5250(boolean v)
	{
		is5250 = v;
	}
	
}
