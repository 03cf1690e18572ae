/*
 * Turns HTML form requests into a property map and renders property maps as nested span markup.
 * parseInput reads a form-encoded body for PUT and plain request parameters otherwise, keeping
 * only the requested names that have a value. generateOutput wraps an input set and an output set
 * in a div whose ids come from the constants below. Each set is built by generatePropertiesSet,
 * which uses generateNameValue for String values and generateNameValues for String[] values, and
 * both pass values through escapeHtml.
 */
package com.ibm.hats.rest;

import java.io.IOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTMLContentHandler implements ContentHandler {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.rest.HTMLContentHandler";

	// output format constants
	public static final String PROPERTY_SETS_ID = "propertiesSets";
	public static final String INPUT_PROPERTY_SET_ID = "inputProperties";
	public static final String OUTPUT_PROPERTY_SET_ID = "outputProperties";
	/**
	 * These prefixes are joined to a property name to form element ids, e.g. the name acct gives
	 * property_acct, name_acct and value_acct.
	 */
	public static final String PROPERTY_PREFIX = "property_";
	public static final String PROPERTY_NAME_PREFIX = "name_";
	public static final String PROPERTY_VALUE_PREFIX = "value_";
	public static final String PROPERTY_SEPARATOR = ":";
	public static final String SINGLE_VALUE_CLASS = "singlevalue";
	public static final String MULTI_VALUE_CLASS = "multivalue";
	public static final String NAME_CLASS = "name";
	public static final String VALUE_CLASS = "value";
	public static final String PROPERTY_SEPARATOR_CLASS = "property_separator";

/**
	 * parses the values of the specified inputs from the request,
	 * reading a form encoded body for PUT and request parameters otherwise
	 * @param req http request from which to parse input
	 * @param inputNames list of inputs to look up
*/
	public Map parseInput(HttpServletRequest req, String[] inputNames) {
		// ensure all entries are not null
		Map properties = new HashMap();
		String[] parameters = null;
		String encoding = null;

		if (req.getMethod().toUpperCase().equals("PUT")) {
			StringBuffer sb = new StringBuffer();
			try {

				String content;
				String inputLine = null;
				// Each line gets a newline appended; the trim applied to each pair later removes
				// it from the last pair.
				while ((inputLine = req.getReader().readLine()) != null) {
					sb.append(inputLine).append('\n');
				}
				// The body is split before decoding, so each name and value is decoded on its own.
				content = sb.toString();
				encoding = req.getCharacterEncoding();
				if (encoding == null) {
					// Falls back to UTF-8 when the request names no charset, so URL decoding
					// always has an encoding.
					encoding = "UTF-8";
				}

				parameters = content.split("&");
			} catch (Exception e) {
				e.printStackTrace();
				return properties;
			}
		}
		for (int i = 0; i < inputNames.length; i++) {
			String name = inputNames[i];
			String value = null;
			if (req.getMethod().toUpperCase().equals("PUT")
					&& parameters != null && parameters.length > 0) {
				for (int j = 0; j < parameters.length; j++) {
					// The pair is split on every '=', so a pair like x= gives one element and an
					// empty value, and only the text between the first and second '=' becomes the
					// value.
					String[] data = parameters[j].trim().split("=");
					try {
						// The loop keeps going after a match, so a repeated name keeps its last
						// value: a=1&a=2 gives 2.
						if (name.equals(URLDecoder.decode(data[0], encoding))) {
							value = data.length > 1 ? URLDecoder.decode(data[1], encoding) : "";
						}
					} catch (Exception e) {
						e.printStackTrace();
						// A decoding failure discards everything found so far and returns an empty
						// map.
						return new HashMap();
					}
				}
			} else {
				// getParameter returns the first value when a parameter is repeated.
				value = req.getParameter(name);
			}
			if (value != null) {
				properties.put(name, value);
			}
		}
		return properties;
	}

	// escapes the characters that have a meaning in HTML markup
	protected String escapeHtml(String s) {
		if (s == null)
			return s;
		StringBuffer sb = new StringBuffer();
		// Each character is either copied or replaced by its entity, e.g. a<b becomes a&lt;b.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	protected String generateNameValue(String name, String value) {
		StringBuffer sb = new StringBuffer();
		// Emits an outer single-value span that holds a name span, a separator span and the
		// escaped value span, each on its own line.
		sb.append("<span id='" + PROPERTY_PREFIX + name + "' class='"
				+ SINGLE_VALUE_CLASS + "'>" + "\n");
		sb.append("<span id='" + PROPERTY_NAME_PREFIX + name + "' " + "class='"
				+ NAME_CLASS + "'>" + name + "</span>" + "\n");
		sb.append("<span class='" + PROPERTY_SEPARATOR_CLASS + "'>"
				+ PROPERTY_SEPARATOR + "</span>" + "\n");
		sb.append("<span id='" + PROPERTY_VALUE_PREFIX + name + "' " + "class='"
				+ VALUE_CLASS + "'>" + escapeHtml(value) + "</span>" + "\n");
		sb.append("</span>" + "\n");
		return sb.toString();
	}

	protected String generateNameValues(String name, String[] values) {
		StringBuffer sb = new StringBuffer();
		sb.append("<span id='" + PROPERTY_PREFIX + name + "' class='"
				+ MULTI_VALUE_CLASS + "'>" + "\n");
		sb.append("<span id='" + PROPERTY_NAME_PREFIX + name + "' " + "class='"
				+ NAME_CLASS + "'>" + name + "</span>" + "\n");
		for (int i = 0; i < values.length; i++) {
			// Each value gets its own id by appending its index, e.g. values x and y for acct
			// become value_acct0 and value_acct1; no separator span is emitted.
			sb.append("<span id='" + PROPERTY_VALUE_PREFIX + name + i + "' "
					+ "class='" + VALUE_CLASS + "'>" + escapeHtml(values[i]) + "</span>"
					+ "\n");
		}
		sb.append("</span>\n");
		return sb.toString();
	}

	protected String generatePropertiesSet(String setName, String[] names,
			Map PropertiesMap) {
		StringBuffer sb = new StringBuffer();
		sb.append("<div id='" + setName + "'>" + "\n");
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			Object value = PropertiesMap.get(name);
			// A name that is missing from the map, or that is mapped to anything other than String
			// or String[], produces no markup.
			if (value != null) {
				if (value instanceof String)
					sb.append(generateNameValue(name, (String) value));
				else if (value instanceof String[])
					sb.append(generateNameValues(name, (String[]) value));

			}
		}
		sb.append("</div>\n");
		return sb.toString();
	}

	public String generateOutputString(Map PropertiesMap, String[] inputNames,
			String[] outputNames) {
		StringBuffer sb = new StringBuffer();
		sb.append("<div id='" + PROPERTY_SETS_ID + "'>" + "\n");
		// A null name array leaves that set out, so when both arrays are null the output is just
		// the empty propertiesSets div.
		if (inputNames != null) {
			sb.append(generatePropertiesSet(INPUT_PROPERTY_SET_ID, inputNames,
					PropertiesMap));
		}
		if (outputNames != null) {
			sb.append(generatePropertiesSet(OUTPUT_PROPERTY_SET_ID, outputNames,
					PropertiesMap));
		}
		sb.append("</div>");
		return sb.toString();
	}

	public void generateOutput(Map PropertiesMap, String[] inputNames,
			String[] outputNames, HttpServletResponse res) {
		res.setContentType(ContentHandler.CONTENT_TYPE_HTML);
		String outputString = generateOutputString(PropertiesMap, inputNames,
				outputNames);
		try {
			Writer w = res.getWriter();
			w.write(outputString);
			w.flush();
			// Closing the writer ends the response; an IOException is only printed.
			w.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
