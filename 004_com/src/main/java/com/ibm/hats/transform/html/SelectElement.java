/*
 * Models an HTML select whose options are rendered one by one, by calling render on each entry,
 * after the superclass rendering. Size is stored as text and parsed back, and multiple is a flag.
 */
package com.ibm.hats.transform.html;

import java.util.ArrayList;

public class SelectElement extends HTMLElement {

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";
	/**
	 * Must hold only OptionElement instances, since render casts each entry; getOptions hands out
	 * this same list, so callers' additions appear on the next render.
	 */
	private ArrayList options;
	
	public SelectElement() {
		super();
		setTagName("select");
		options = new java.util.ArrayList(5);
	}
	
	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#render(StringBuffer)
	 */
	public void render(StringBuffer buff) {
		super.render(buff);
		for (int i = 0; i < options.size(); i++)
		{
			OptionElement option = (OptionElement)(options.get(i));
			option.render(buff);

		}
	}

	public String getOnChange() {
		return getAttribute("onChange");
	}

	public void setOnChange(String onChange) {
		setAttribute("onChange", onChange);
	}

	public String getOnFocus() {
		return getAttribute("onFocus");
	}
	
	public void setOnFocus(String onFocus) {
		setAttribute("onFocus", onFocus);
	}

	public int getSize() {
		try
		{
			// A missing or non-numeric size makes the parse throw, which is reported as -1.
			return (new Integer(getAttribute("size"))).intValue();
		}
		catch(Exception ex)
		{
			return -1;
		}
	}

	public void setSize(int size) {
		setAttribute("size", size + "");
	}

	public boolean isMultiple() {
		return flags.contains("multiple");
	}
	
	public void setMultiple(boolean value) {
		if (value)
		{
			flags.add("multiple");
		} 
		else
		{
			flags.remove("multiple");
		}
	}
	
	public ArrayList getOptions() {
		return options;
	}

	public void setOptions(ArrayList options) {
		this.options = options;
	}

}
