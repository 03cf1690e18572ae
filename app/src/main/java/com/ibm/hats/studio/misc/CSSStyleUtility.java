package com.ibm.hats.studio.misc;

import java.util.Iterator;

import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * Converts between the text of an inline CSS style ("color: red; font-weight: bold") and the
 * property context the style properties dialog edits.
 */
public class CSSStyleUtility {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * This is a static utility and is never instantiated.
	 */
	private CSSStyleUtility() {
	}

	/**
	 * Reads the declarations of the style text into a new property context. Declarations are
	 * separated by ';' (outside quotes and parentheses); each is "name: value", names are taken
	 * in lower case. Empty or malformed declarations are skipped.
	 */
	public static CSSPropertyContext getPropertyContext(String style) {
		CSSPropertyContext context = new CSSPropertyContext();
		if (style == null) {
			return context;
		}
		String[] declarations = splitDeclarations(style);
		for (int i = 0; i < declarations.length; i++) {
			String declaration = declarations[i];
			// Only the first colon splits, so "background: url(a:b)" keeps "url(a:b)" as its
			// value.
			int colon = declaration.indexOf(':');
			// -1 means there is no colon and 0 means the name is empty; both declarations are
			// skipped.
			if (colon <= 0) {
				continue;
			}
			String name = declaration.substring(0, colon).trim().toLowerCase();
			// Only the name is lower-cased. The value keeps its case, apart from surrounding
			// blanks.
			String value = declaration.substring(colon + 1).trim();
			if (name.length() > 0 && value.length() > 0) {
				context.set(name, value);
			}
		}
		return context;
	}

	/**
	 * Writes the properties of the context as style text: "name: value" pairs joined by "; ",
	 * in the context's order; properties without a value are left out. Null gives "".
	 */
	public static String getStyleString(CSSPropertyContext context) {
		StringBuffer buffer = new StringBuffer();
		if (context == null) {
			return ""; //$NON-NLS-1$
		}
		for (Iterator names = context.propertyNames(); names.hasNext();) {
			String name = (String) names.next();
			String value = context.get(name);
			if (value == null || value.trim().length() == 0) {
				continue;
			}
			if (buffer.length() > 0) {
				buffer.append("; "); //$NON-NLS-1$
			}
			buffer.append(name).append(": ").append(value.trim()); //$NON-NLS-1$
		}
		return buffer.toString();
	}

	/** Splits at the semicolons that are not inside quotes or parentheses (as in url(a;b)). */
	private static String[] splitDeclarations(String style) {
		java.util.List parts = new java.util.ArrayList();
		StringBuffer current = new StringBuffer();
		char quote = 0;
		int depth = 0;
		for (int i = 0; i < style.length(); i++) {
			char c = style.charAt(i);
			// Inside quotes, ';' and parentheses do not count, and only the same quote character
			// closes them.
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '(') {
				depth++;
			} else if (c == ')' && depth > 0) {
				depth--;
			} else if (c == ';' && depth == 0) {
				parts.add(current.toString());
				current.setLength(0);
				continue;
			}
			current.append(c);
		}
		// The text after the last ';' is always added, so "a:1;" ends with an empty part that the
		// caller skips.
		parts.add(current.toString());
		return (String[]) parts.toArray(new String[parts.size()]);
	}
}
