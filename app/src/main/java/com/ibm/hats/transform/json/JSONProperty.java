/*
 * Builds the text of one JSON name/value pair, or a bare value when the name is blank, into a
 * buffer during construction; toJSON then returns that text. The static newInstance factories
 * choose a constructor by value type and return null instead of a property for a null value, and
 * also for a false boolean. Each constructor writes the name through appendPropertyNameAndColon,
 * then either one value or a bracketed comma-separated array through appendPropertyValue, which
 * quotes and escapes via jsonEscape when asked. Nested content supplies its own JSON text, which
 * is inserted unquoted and unescaped.
 */
package com.ibm.hats.transform.json;

public class JSONProperty implements JSONConstants {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.JSONProperty";
	
	/**
	 * Filled only by the constructors and read by toJSON.
	 */
	StringBuffer propertyBuffer = new StringBuffer();
	/**
	 * Stored even when blank, although a blank name is never written to the buffer.
	 */
	String name;
	
	private JSONProperty(String name, String value, boolean addQuotes, boolean needEscape) {
		appendProperty(name, value, addQuotes, needEscape);
    }
	
	/**
	 * Nested content is already JSON, so its text goes in raw, with no quotes and no escaping.
	 */
	private JSONProperty(String name, IContentToJSON value) {
		if (value == null) appendProperty(name, null, false, false);
		else appendProperty(name, value.toJSON(), false, false);   	
    }
	
	private JSONProperty(String name, IContentToJSONObject value) {
		if (value == null) appendProperty(name, null, false, false);
		else appendProperty(name, value.contentToJSONObject().toJSON(), false, false);
	}
	
	private JSONProperty(String name, JSONObject value) {
 		if (value == null) appendProperty(name, null, false, false);
		else appendProperty(name, value.toJSON(), false, false);
	}
	
	/**
	 * Writes the name, then [v1,v2,...]; an empty array gives []. A null element throws when
	 * needEscape is true, and otherwise appears as the text null, quoted if addQuotes is set.
	 */
	private JSONProperty(String name, String[] values, boolean addQuotes, boolean needEscape) {
		if (values == null) {
			appendProperty(name, null, false, false);
		}
		else {
			appendPropertyNameAndColon(name);
			propertyBuffer.append(JSON_CHAR_LEFT_BRACKET);
			for (int i=0; i<values.length; i++) {
				appendPropertyValue(values[i], addQuotes, needEscape);
				// A comma goes only between elements, so there is no trailing comma: name "x" with
				// {"a","b"} and quoting on gives "x":["a","b"].
				if (i<values.length-1) propertyBuffer.append(JSON_CHAR_COMMA);
			}
			propertyBuffer.append(JSON_CHAR_RIGHT_BRACKET);
		}
	}

	/**
	 * Numbers are written unquoted and unescaped, so name "n" with {1,2} gives "n":[1,2].
	 */
	private JSONProperty(String name, int[] values) {
		if (values == null) {
			appendProperty(name, null, false, false);
		}
		else {
			appendPropertyNameAndColon(name);
			propertyBuffer.append(JSON_CHAR_LEFT_BRACKET);
			for (int i=0; i<values.length; i++) {
				appendPropertyValue(Integer.toString(values[i]), false, false);
				if (i<values.length-1) propertyBuffer.append(JSON_CHAR_COMMA);
			}
			propertyBuffer.append(JSON_CHAR_RIGHT_BRACKET);
		}
	}

	private JSONProperty(String name, double[] values) {
		if (values == null) {
			appendProperty(name, null, false, false);
		}
		else {
			appendPropertyNameAndColon(name);
			propertyBuffer.append(JSON_CHAR_LEFT_BRACKET);
			for (int i=0; i<values.length; i++) {
				// Double.toString forms are used, so 2 is written as 2.0.
				appendPropertyValue(Double.toString(values[i]), false, false);
				if (i<values.length-1) propertyBuffer.append(JSON_CHAR_COMMA);
			}
			propertyBuffer.append(JSON_CHAR_RIGHT_BRACKET);
		}
	}

	private JSONProperty(String name, boolean[] values) {
		if (values == null) {
			appendProperty(name, null, false, false);
		}
		else {
			appendPropertyNameAndColon(name);
			propertyBuffer.append(JSON_CHAR_LEFT_BRACKET);
			for (int i=0; i<values.length; i++) {
				appendPropertyValue(Boolean.toString(values[i]), false, false);
				if (i<values.length-1) propertyBuffer.append(JSON_CHAR_COMMA);
			}
			propertyBuffer.append(JSON_CHAR_RIGHT_BRACKET);
		}
	}
	
	/**
	 * Each element's own toJSON text is inserted; a null element throws a NullPointerException.
	 */
	private JSONProperty(String name, JSONObject[] values) {
		if (values == null)	appendProperty(name, null, false, false);
		else {
			appendPropertyNameAndColon(name);
			propertyBuffer.append(JSON_CHAR_LEFT_BRACKET);
			for (int i=0; i<values.length; i++) {
				appendPropertyValue(values[i].toJSON(), false, false);
				if (i<values.length-1) propertyBuffer.append(JSON_CHAR_COMMA);
			}
			propertyBuffer.append(JSON_CHAR_RIGHT_BRACKET);
		}
	}
	
	private JSONProperty(String name, IContentToJSON[] values) {
		if (values == null)	appendProperty(name, null, false, false);
		else {
			appendPropertyNameAndColon(name);
			propertyBuffer.append(JSON_CHAR_LEFT_BRACKET);
			for (int i=0; i<values.length; i++) {
				appendPropertyValue(values[i].toJSON(), false, false);
				if (i<values.length-1) propertyBuffer.append(JSON_CHAR_COMMA);			
			}
			propertyBuffer.append(JSON_CHAR_RIGHT_BRACKET);
		}
	}
	
	/**
	 * A null value becomes the unquoted null literal whatever addQuotes says; escaping leaves that
	 * literal unchanged.
	 */
	private void appendProperty (String name, String value, boolean addQuotes, boolean needEscape) {
		appendPropertyNameAndColon(name);
		if (value == null) appendPropertyValue(JSON_NULL_VALUE, false, needEscape);
		else appendPropertyValue(value, addQuotes, needEscape);
	}
	
	private void appendPropertyNameAndColon (String name) {
		this.name = name;
		// A null or blank name such as "" or "  " leaves only the value in the buffer, which is
		// how an unnamed property yields a bare value.
		if (name == null || name.trim().length() <= 0) return;
		propertyBuffer.append(JSON_CHAR_DOUBLE_QUOTES)
		.append(name)
		.append(JSON_CHAR_DOUBLE_QUOTES)
		.append(JSON_CHAR_COLON);
	}
	
	/**
	 * The quotes wrap the escaped text, so the added quote characters are never escaped
	 * themselves.
	 */
	private void appendPropertyValue (String value, boolean addQuotes, boolean needEscape) {
		if (addQuotes) propertyBuffer.append(JSON_CHAR_DOUBLE_QUOTES);
		propertyBuffer.append(needEscape ? jsonEscape(value) : value);
		if (addQuotes) propertyBuffer.append(JSON_CHAR_DOUBLE_QUOTES);		
	}
	
	public String toJSON () {
		return propertyBuffer.toString();
	}
	
	public String getName () {
		return name;
	}
	
	/**
	 * Escapes quote, backslash and slash with a backslash and copies every other character from 32
	 * to 255 unchanged. It works on UTF-16 code units, so a surrogate pair becomes two escapes,
	 * and a null argument throws.
	 */
	public String jsonEscape (String s) {
		StringBuffer buffer = new StringBuffer();
		char[] chars = s.toCharArray();
		for (int i=0; i<chars.length; i++) {
			switch (chars[i]) {
			case '"':
				buffer.append("\\\"");	 // escape double quote
				break;
			case '\\':
				buffer.append("\\\\");	// escape backslash
				break;
			case '/':
				buffer.append("\\/");	// escape forward slash
				break;
			default:
				boolean isToHexUnicode = (chars[i] > 255);
				if (chars[i] < 32) {
					buffer.append("\\u00");
					if (chars[i] < 16) buffer.append("0");
					buffer.append(Integer.toHexString(chars[i]));
				} else if (isToHexUnicode) {
					buffer.append("\\u");
					if (chars[i] < 4096) buffer.append("0"); // pad with a zero
					buffer.append(Integer.toHexString(chars[i]));
				} else {
					buffer.append(chars[i]);
				}
			}
		} 
		return buffer.toString();
	}
	
	/**
	 * The default string form is quoted and escaped; a null value returns null rather than a
	 * property holding the null literal.
	 */
	public static JSONProperty newInstance (String name, String value) {
		JSONProperty result = null;
		if (null != value) result = new JSONProperty(name, value, true, true);
		return result;
	}

	public static JSONProperty newInstance (String name, String value, boolean addQuotes) {
		JSONProperty result = null;
		if (null != value) result = new JSONProperty(name, value, addQuotes, true);
		return result;
	}

	public static JSONProperty newInstance (String name, String value, boolean addQuotes, boolean needEscape) {
		JSONProperty result = null;
		if (null != value) result = new JSONProperty(name, value, addQuotes, needEscape);
		return result;
	}

	/**
	 * Always returns a property, because a primitive cannot be null; the number text contains
	 * nothing that jsonEscape changes.
	 */
	public static JSONProperty newInstance (String name, int value) {
		return new JSONProperty(name, Integer.toString(value), false, true);
	}

	public static JSONProperty newInstance (String name, double value) {
		return new JSONProperty(name, Double.toString(value), false, true);
	}

	/**
	 * Only true yields a property; false returns null, just as a missing value would.
	 */
	public static JSONProperty newInstance (String name, boolean value) {
		JSONProperty result = null;
		if (value) result = new JSONProperty(name, Boolean.toString(value), false, true);
		return result;
	}
	
	public static JSONProperty newInstance (String name, IContentToJSON value) {
		JSONProperty result = null;
		if (null != value) result = new JSONProperty(name, value);
		return result;
	}
	
	public static JSONProperty newInstance (String name, IContentToJSONObject value) {
		JSONProperty result = null;
		if (null != value) result = new JSONProperty(name, value);
		return result;
	}
	
	public static JSONProperty newInstance (String name, JSONObject value) {
		JSONProperty result = null;
		if (null != value) result = new JSONProperty(name, value);
		return result;
	}

	/**
	 * String arrays are quoted and escaped by default, so {"a/b"} is written as ["a\/b"].
	 */
	public static JSONProperty newInstance (String name, String[] values) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values, true, true);
		return result;
	}

	public static JSONProperty newInstance (String name, String[] values, boolean addQuotes, boolean needEscape) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values, addQuotes, needEscape);
		return result;
	}

	public static JSONProperty newInstance (String name, int[] values) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values);
		return result;
	}
	
	public static JSONProperty newInstance (String name, double[] values) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values);
		return result;
	}
	
	public static JSONProperty newInstance (String name, boolean[] values) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values);
		return result;
	}

	public static JSONProperty newInstance (String name, JSONObject[] values) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values);
		return result;
	}
	
	public static JSONProperty newInstance (String name, IContentToJSON[] values) {
		JSONProperty result = null;
		if (null != values) result = new JSONProperty(name, values);
		return result;
	}

}
