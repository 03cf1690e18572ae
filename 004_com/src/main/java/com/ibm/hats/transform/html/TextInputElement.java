/*
 * Models a text-type input whose maxLength, size, onChange, onKeyPress and alt values live in the
 * inherited attribute store, with the numeric values kept as text.
 */
package com.ibm.hats.transform.html;

public class TextInputElement extends InputElement{

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";	
	
	/**
	 * Constructor for TextInputElement.
	 */
	public TextInputElement() {
		super();
		setType("text");
	}
	
	public int getMaxLength() {
		try
		{
			// A missing or non-numeric attribute makes the parse throw; this getter and getSize
			// both report that as -1.
			return (new Integer(getAttribute("maxLength"))).intValue();
		}
		catch(Exception ex)
		{
			return -1;
		}
	}

	public String getOnChange() {
		return getAttribute("onChange");
	}
	
	public int getSize() {
		try
		{
			return (new Integer(getAttribute("size"))).intValue();
		}
		catch(Exception ex)
		{
			return -1;
		}
	}

	public String getOnKeyPress(){
		return(getAttribute("onKeyPress"));
	}

	public void setOnKeyPress(String s){
		setAttribute("onKeyPress", s);
	}

	/**
	 * TextAreaElement overrides setSize, and its setMaxLength delegates to that override, so both
	 * write cols there instead.
	 */
	public void setMaxLength(int maxLength) {
		setAttribute("maxLength", maxLength + "");
	}

	public void setOnChange(String onChange) {
		setAttribute("onChange", onChange);
	}

	public void setSize(int size) {
		setAttribute("size", size + "");
	}

	public void setAlt(String alt) {
		setAttribute("alt", alt);
	}

	public String getAlt() {
		return(getAttribute("alt"));
	} 
	
}
