package com.ibm.hats.transform.renderers;

/**
 * HTMLRenderer
 * 
 * Most of the results returned by Renderer classes are in HTML.
 * HTMLRenderer should be implemented if and only if the renderer class 
 * produces the text result in HTML.
 * If the result is a graphic image, then ImageRenderer should be extended instead. 
 *
 * @see ImageRenderer
 */
public interface HTMLRenderer {

	// copyright tag
	@SuppressWarnings("unused")
	static final String COPYRIGHT =
		"\u00A9 Copyright IBM Corp. 2007, 2011.";

	/**
	 * drawHTML
	 * 
	 * This method returns the HTML code to be used on the generated page. 
	 * The returned code can be pure HTML text or can be a more complex,
	 * resource-specific text like:
	 * "<link href='%%$$HATSLIBPATH$$%%/culibrary/css/whateverrequired.css' "
	 * + number);
	 *
	 */

	StringBuffer drawHTML();
}
