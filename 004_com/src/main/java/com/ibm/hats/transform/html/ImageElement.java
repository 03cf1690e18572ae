/*
 * Models an HTML img element whose src, onClick and onmouseover values live in the inherited
 * attribute store; rendering is inherited except for the end tag, which this class suppresses.
 */
package com.ibm.hats.transform.html;

public class ImageElement extends HTMLElement{

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";

	/**
	 * Constructor for ImageElement.
	 */
	public ImageElement() {
		super();
		setTagName("img");
	}

	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#renderEndTag(StringBuffer)
	 */
	public void renderEndTag(StringBuffer buff) {
		// Noop: the img tag doesn't take an end tag!
	}
	
	/**
	 * Each accessor pair uses one fixed attribute name, so a value can only be read back with the
	 * same casing, for example onClick but onmouseover.
	 */
	public void setSrc(String src) {
		setAttribute("src", src);
	}
	
	public String getSrc() {
		return getAttribute("src");
	}
	
	public void setOnClick(String action) {
		setAttribute("onClick", action);
	}
	
	public String getOnClick() {
		return getAttribute("onClick");
	}
	
	public void setOnMouseover(String action) {
		setAttribute("onmouseover", action);
	}
	
	public String getOnMouseover() {
		return getAttribute("onmouseover");
	}
}
