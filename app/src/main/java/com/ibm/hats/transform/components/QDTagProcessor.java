package com.ibm.hats.transform.components;

/**
 * Callbacks of a QDTagReader: a quick, non-validating reader of HTML-like text (as held by
 * HTML DDS keywords on a host screen) that reports tags and text in order.
 */
interface QDTagProcessor {

	/**
	 * A start tag, such as &lt;td class="x"&gt;.
	 * @param tagName	the tag name ("td")
	 * @param tagContent	everything between the angle brackets ("td class=\"x\"")
	 */
	public void startTag(String tagName, String tagContent);

	/**
	 * An end tag, such as &lt;/td&gt;.
	 * @param tagName	the tag name without the slash ("td")
	 * @param tagContent	everything between the angle brackets ("/td")
	 */
	public void endTag(String tagName, String tagContent);

	/**
	 * Text between tags.
	 */
	public void characterData(String chars);

	/**
	 * Malformed input; the reader goes on after reporting it.
	 */
	public void error(String msg);
}
