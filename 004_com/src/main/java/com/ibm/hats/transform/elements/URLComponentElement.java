/*
 * Pairs a link target with a caption. The preview shows only the caption, and text replacement
 * rewrites only the caption, so the url changes only through setUrl.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

/**
 * Definition of a URL Component Element
 *  
 */
public class URLComponentElement extends ComponentElement
{
	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";

	private String url;
	private String caption;
	
	public URLComponentElement(String url, String caption)
	{
		this.url = url;
		this.caption = caption;
	}

	public String getPreviewText()
	{
		return caption;
	}

	public void doTextReplacement(TextReplacementPair pair, Hashtable contextAttributes)
	{
		// The replaced caption is stored, so later previews and getCaption return the new value.
		caption = TextReplacementEngine.replaceText(caption, pair, false, contextAttributes);
	}

	public int getType() {
		return URL;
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
}
