package com.ibm.hats.transform.html;

/**
 * Used to represent a label associated with another element on a page for
 * accessibility purposes.
 */
public class AccessibilityLabelElement extends HTMLElement {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private String content;

	private boolean visible;

	private HTMLElement surroundingDiv;

	/**
	 * Constructor for AccessibilityLabelElement.
	 */
	public AccessibilityLabelElement() {
		super();
		// The label needs the tag name set here, because the base constructor leaves it null.
		setTagName("label");
		// Labels start hidden. While hidden, render wraps them in the display:none div until
		// setVisible(true) is called.
		setVisible(false);
		surroundingDiv = new HTMLElement("DIV");
		surroundingDiv.setStyle("display:none;");
	}

	/**
	 * Get the target of this label, i.e. the id of the element on the page
	 * this label labels.
	 * 
	 * @return The id of the target element.
	 */
	public String getTarget() {
		return getAttribute(HTMLElement.ATTR_FOR);
	}

	/**
	 * Set the target of this label, i.e. the id of the element on the page
	 * this label labels.
	 * 
	 * @param id
	 *            The id of the target element.
	 */
	public void setTarget(String id) {
		setAttribute(HTMLElement.ATTR_FOR, id);
	}

	/**
	 * Get the content of this label, i.e. the text to render in this label.
	 * 
	 * @return The label text.
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Set the content of this label, i.e. the text to render in this label.
	 * 
	 * @param value
	 *            The label text.
	 */
	public void setContent(String value) {
		content = value;
	}

	/**
	 * Get whether this label should be visible or invisible. When invisible,
	 * the label tag is surrounded by a div that has display styling
	 * "display:none;".
	 * 
	 * @return The visibility status.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Set whether this label should be visible or invisible. When invisible,
	 * the label tag is surrounded by a div that has display styling
	 * "display:none;".
	 * 
	 * @param value
	 *            The visibility status.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * Render the opening tags of this label (including the surrounding div
	 * when invisible) followed by the label content.
	 * 
	 * @see com.ibm.hats.transform.html.HTMLElement#render(java.lang.StringBuffer)
	 */
	public void render(StringBuffer buffer) {
		// The div opens before the label tag, and renderEndTag closes it after the label, so the
		// two nest. The visible flag must not change between render and renderEndTag, or the div
		// tags come out unbalanced.
		if (!visible)
			surroundingDiv.render(buffer);
		super.render(buffer);
		// Content is written after the start tag and is escaped. A null content gives an empty
		// label. The caller still has to call renderEndTag to close it.
		if (content != null)
			appendEncoded(buffer, content);
	}

	/**
	 * Escapes the four characters that could break element text or a double-quoted attribute. For
	 * example, a<b becomes a&lt;b. Single quotes pass through unchanged.
	 */
	private static void appendEncoded(StringBuffer buffer, String value) {
		for (int k = 0; k < value.length(); k++) {
			char c = value.charAt(k);
			switch (c) {
			case '&':
				buffer.append("&amp;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			case '"':
				buffer.append("&quot;");
				break;
			default:
				buffer.append(c);
			}
		}
	}

	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#renderEndTag(java.lang.StringBuffer)
	 */
	public void renderEndTag(StringBuffer buffer) {
		super.renderEndTag(buffer);
		if (!visible)
			surroundingDiv.renderEndTag(buffer);
	}

}
