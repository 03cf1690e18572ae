/*
 * Models a radio-type input followed by a visible label. After the input rendering it appends a
 * space and then the description, wrapped in the start and end tags of an optional wrapper
 * element. Checked state is a flag; onChange is an attribute.
 */
package com.ibm.hats.transform.html;

public class RadioInputElement extends InputElement {

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";
	private String description;
	private HTMLElement descriptionWrapper;
	
	/**
	 * Constructor for RadioInputElement. The only difference from an InputElement is
	 * the addition of a description element that has to be included in the render() method.
	 */
	public RadioInputElement() {
		super();
		setType("radio");
	}
	
	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#render(StringBuffer)
	 */
	public void render(StringBuffer buff) {
		super.render(buff);
		buff.append(" ");
		// The wrapper is optional: with none set, the output is the input, a space, then the bare
		// description text, so the same description can be rendered plain or inside any element.
		if (descriptionWrapper != null) {
			descriptionWrapper.render(buff);
		}
		buff.append(description);
		if (descriptionWrapper != null) {
			descriptionWrapper.renderEndTag(buff);
		}
	}
	
	public String getOnChange() {
		return getAttribute("onChange");
	}
	
	public void setOnChange(String onChange) {
		setAttribute("onChange", onChange);
	}
	
	public boolean isChecked() {
		return flags.contains("checked");
	}
	
	public void setChecked(boolean value) {
		if (value)
		{
			flags.add("checked");
		} 
		else
		{
			flags.remove("checked");
		}
	}
	
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public HTMLElement getDescriptionWrapper() {
		return descriptionWrapper;
	}
	
	public void setDescriptionWrapper(HTMLElement element) {
		descriptionWrapper = element;
	}

}
