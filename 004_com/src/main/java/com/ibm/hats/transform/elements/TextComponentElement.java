/*
 * Holds one string, and both getText and getPreviewText return it. Text replacement passes the
 * string through TextReplacementEngine and stores the result, so both later return the replaced
 * value.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

/**
 * Definition of a Text Component Element
 *  
 */
public class TextComponentElement extends ComponentElement
{
	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";

	private String text;
	
	public TextComponentElement(String text)
	{
		setText(text);
	}

	public String getText()
	{
		return text;
	}

	public void setText(String newText)
	{
		text = newText;
	}
	
	public String getPreviewText()
	{
		return text;
	}

	public void doTextReplacement(TextReplacementPair pair, Hashtable contextAttributes)
	{
		text = TextReplacementEngine.replaceText(text, pair, false, contextAttributes);
	}

	public int getType() {
		return TEXT;
	}
}
