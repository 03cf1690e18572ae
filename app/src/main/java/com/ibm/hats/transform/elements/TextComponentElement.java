/*
 * Wraps one string as a transform component element, whose text can be rewritten in place by
 * replacement pairs and is reported with the TEXT type and serialized through its own JSON
 * converter.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.json.converters.TextComponentElementJSONConverter;

public class TextComponentElement extends ComponentElement
{
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.elements.TextComponentElement";
	private String text;

	public TextComponentElement(String text)
	{
		// Goes through the setter, so a subclass overriding setText also affects construction.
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
		// Preview shows the same stored text, including any replacements already applied.
		return text;
	}
	
	public void doTextReplacement(TextReplacementPair pair, ContextAttributes contextAttributes)
	{
		// Overwrites the stored text, so successive pairs apply cumulatively.
		text = TextReplacementEngine.replaceText(text, pair, false, contextAttributes);
	}

	public int getType()
	{
		return TEXT;
	}

	protected void initDefaultJSONConverter()
	{
		setJSONConverter(new TextComponentElementJSONConverter());
	}
}
