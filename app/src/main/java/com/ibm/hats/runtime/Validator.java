package com.ibm.hats.runtime;

import java.util.regex.Pattern;

/**
 * Checks of values that come from the client (request parameters) before they are used, and
 * escaping of values that go back to it.
 */
public class Validator {

	/** True when the value is null or empty. */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** True when the value is neither null nor empty. */
	public static boolean nonEmpty(String value) {
		return !isEmpty(value);
	}

	/** True when the whole value matches the pattern; a null value never matches. */
	public static boolean matchesPattern(String value, Pattern pattern) {
		return value != null && pattern.matcher(value).matches();
	}

	/**
	 * Escapes the characters that have a meaning in HTML (&amp; &lt; &gt; " '), so the value can
	 * be written into a page or an attribute. Null gives null.
	 */
	public static String htmlEscape(String value) {
		// Each character is handled once in a single pass, so an existing entity is escaped again:
		// "&amp;" becomes "&amp;amp;".
		if (value == null)
			return null;
		// The extra 16 leaves room for a few entities before the buffer grows.
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			// Numeric form, since &apos; is not defined in HTML 4.
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
