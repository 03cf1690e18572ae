package com.ibm.hats.transform.html;

/**
 * A class that defines an HTML <IMG> and <A> combination
 */
public class LinkedImageElement extends ImageElement {
	protected static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";
	/**
	 * LinkedImageElement uses the LinkElement and the ImageElement classes, the image being wrapped by the link.
	 */

	private LinkElement anchor = new LinkElement();

	private ImageElement img;

	public static final String CLASSNAME = "com.ibm.hats.transform.html.LinkedImageElement";
    
	/**
	 * Constructor for LinkedImageElement.
	 */
	public LinkedImageElement() {
		super();
		// The anchor starts with href "#" so the wrapped image is clickable even when no real
		// target is set.
		anchor.setHref("#"); 
		img = new ImageElement();
	}
	/**
	 * Builds the start tags and appends them to the buffer.
	 * @param buf	StringBuffer.
	 */ 
	public void render(StringBuffer buf) {

		// The start tags come anchor first, then image, so the image sits inside the link.
		anchor.render(buf);
		img.render(buf);

	}

	/**
	 * Builds the end tags and appends them to the buffer.
	 * @param buf	StringBuffer.
	 */
	public void renderEndTag(StringBuffer buf) {

		// End tags close in reverse order of opening, image before anchor, to keep the HTML
		// properly nested.
		img.renderEndTag(buf);
		anchor.renderEndTag(buf);

	}

	/**
	 * Sets the src attribute of the LinkedImageElement.
	 * @param src	String.
	 */
	public void setSrc(String src) {
		// Image attributes go to the inner img, not to this object's own attributes, which render
		// never emits.
		img.setAttribute("src", src);
	}
	/**
	 * Returns the src attribute of the LinkedImageElement.  
	 * @return
	 */
	public String getSrc() {
		return img.getAttribute("src");
	}

	/**
	 * Sets the onClick attribute of the LinkedImageElement.
	 * @param action	String.
	 */
	public void setOnClick(String action) {
		// Event handlers are placed on the anchor, so clicks and hovers are handled by the link
		// around the image.
		anchor.setAttribute("onClick", action);
	}
	/**
	 * Returns the onClick attribute of the LinkedImageElement 
	 * @return
	 */
	public String getOnClick() {
		return anchor.getAttribute("onClick");
	}

	/**
	 * Sets the onmouseover attribute of the LinkedImageElement 
	 * @param action	String.
	 */
	public void setOnMouseover(String action) {
		anchor.setAttribute("onmouseover", action);
	}
	/**
	 * Returns the onmouseover attribute of the LinkedImageElement  
	 * @return
	 */
	public String getOnMouseover() {
		return anchor.getAttribute("onmouseover");
	}

	/**
	 * Sets the alt tag of the LinkedImageElement 
	 * @param alt	String.
	 */
	public void setAlt(String alt) {
		img.setAttribute("alt", alt);
	}
	/**
	 * Returns the alt tag attribute of the LinkedImageElement  
	 * @return
	 */
	public String getAlt() {
		return img.getAttribute("alt");
	}
}
