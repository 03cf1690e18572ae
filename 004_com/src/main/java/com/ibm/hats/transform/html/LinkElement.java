/*
 * Models an HTML anchor whose href, target and onClick go into the inherited attribute store.
 * Separate text content is appended after whatever the superclass renders, in both the buffer form
 * and the string form of render.
 */
package com.ibm.hats.transform.html;

public class LinkElement extends HTMLElement{

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";

	/**
	 * Stays null until setContent is called; null content adds nothing to the output rather than
	 * the text null.
	 */
	private String content = null;
	
	/**
	 * Constructor for LinkElement.
	 */
	public LinkElement() {
		super();
		setTagName("a");
	}
	
	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#render(StringBuffer)
	 */
	public void render(StringBuffer buff) {
		super.render(buff);
		if (content != null)	buff.append(content);
	}
	
	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#render()
	 */
	public String render() {
		return super.render() + ((content != null) ? content : "");
	}	
	
	public void setHref(String h) {
		setAttribute("href", h);
	}
	
	public String getHref() {
		return getAttribute("href");
	}
	
	public void setTarget(String t) {
		setAttribute("target", t);
	}

	public String getTarget() {
		return getAttribute("target");
	}

	public void setOnClick(String onClick) {
		setAttribute("onClick", onClick);
	}
	
	public String getOnClick() {
		return getAttribute("onClick");
	}
	
	public String getContent() {
		return content;
	}

	public void setContent(String string) {
		content = string;
	}

}
