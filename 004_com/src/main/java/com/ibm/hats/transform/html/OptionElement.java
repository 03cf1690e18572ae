/*
 * Models an HTML option whose value is an attribute and whose selected state is a flag. Its
 * description text is appended after the superclass rendering and followed by a newline.
 */
package com.ibm.hats.transform.html;

public class OptionElement extends HTMLElement{

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";

	private String description;  
	
	public OptionElement() {
		super();
		setTagName("option");
	}
	
	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#render(StringBuffer)
	 */
	public void render(StringBuffer buffer) {
		super.render(buffer);
		buffer.append(description);
		buffer.append("\n");
	}
	
	public boolean isSelected() {
		return flags.contains("selected");
	}
	
	public void setSelected(boolean value) {
		// Selected is kept in the inherited flags collection, apart from the attribute store;
		// false removes it.
		if (value)
		{
			flags.add("selected");
		} 
		else
		{
			flags.remove("selected");
		}
	}

	public String getDescription() {
		return description;
	}
	
	public void setDescription(String desc) {
		description = desc;
	}
	
	public String getValue() {
		return getAttribute("value");
	}
	
	public void setValue(String value) {
		setAttribute("value", value);
	}

}
