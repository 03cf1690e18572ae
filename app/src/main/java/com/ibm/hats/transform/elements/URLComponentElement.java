/*
 * Holds a link target and its caption as two separate mutable strings, and ties the element to its
 * own type code and JSON converter. Preview text and text replacement both work only on the
 * caption.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.json.converters.URLComponentElementJSONConverter;

/**
 * A link element with a URL and a caption. Only the caption is shown in previews.
 */
public class URLComponentElement extends ComponentElement
{
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.elements.URLComponentElement";
	private String url;
	private String caption;

	/**
	 * Fields are assigned directly without validation, so either argument may be null.
	 */
	public URLComponentElement(String url, String caption)
	{
		this.url = url;
		this.caption = caption;
	}

	public String getPreviewText()
	{
		return caption;
	}

	/**
	 * Only the caption is rewritten, and the url stays unchanged.
	 */
	public void doTextReplacement(TextReplacementPair pair, ContextAttributes contextAttributes)
	{
		// The result is stored back, so several pairs applied in turn compound on the caption.
		caption = TextReplacementEngine.replaceText(caption, pair, false, contextAttributes);
	}

	public String getCaption()
	{
		return caption;
	}

	public String getUrl()
	{
		return url;
	}

	public void setCaption(String newCaption)
	{
		caption = newCaption;
	}

	public void setUrl(String newUrl)
	{
		url = newUrl;
	}

	public int getType()
	{
		return URL;
	}

	/**
	 * Supplies a converter specific to this element class through the inherited setter.
	 */
	protected void initDefaultJSONConverter()
	{
		setJSONConverter(new URLComponentElementJSONConverter());
	}
}
