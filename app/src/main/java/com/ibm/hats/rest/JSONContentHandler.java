/*
 * Reads request bodies as JSON and writes property maps as JSON-like text. parseInput expects an
 * object under inputProperties and copies the requested names found there into a map.
 * generateOutput builds an object with inputProperties and outputProperties members through
 * generatePropertiesSet. That method emits a quoted string for String values and a list for
 * String[] values, using single quotes and applying escapeValue to each value.
 */
package com.ibm.hats.rest;

import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JSONContentHandler implements ContentHandler {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.rest.JsonContentHandler";

	// output format constants
	public static final String INPUT_PROPERTY_SET_ID = "inputProperties";
	public static final String OUTPUT_PROPERTY_SET_ID = "outputProperties";

	/*
	 * parses the input into json objects using the id "inputProperties",
	 * which holds a json object {...} of all the
	 * inputs {"input1":"value1","input2":"value2"
	 * ,"input3":["value3","value4","value5"]}
	 */
	public Map parseInput(HttpServletRequest req, String[] inputNames) {
		// ensure all entries are not null
		Map properties = new HashMap();
		String body = new String();
		JSONObject input = new JSONObject();
		try {
			BufferedReader r = req.getReader();
			StringBuffer sb = new StringBuffer();
			String line = null;

			// Each line is trimmed, and the lines are joined with nothing between them before
			// parsing.
			while ((line = r.readLine()) != null) {
				sb.append(line.trim());
			}

			body = sb.toString();
			// A body without inputProperties yields null here, so the loop below is skipped and an
			// empty map is returned.
			input = (JSONObject) (JSONObject.parse(body).get(INPUT_PROPERTY_SET_ID));
		} catch (IOException e) {
			// On a read or parse IOException, input stays the empty object, so the result is an
			// empty map.
			e.printStackTrace();
		}
		if (input != null) {
			for (int i = 0; i < inputNames.length; i++) {
				if (input.containsKey(inputNames[i])) {
					// Values are stored as parsed, so a list value arrives as the parser's array
					// object rather than as String[].
					properties.put(inputNames[i], input.get(inputNames[i]));

				} else
					System.out.println("does not contain " + inputNames[i]);

			}
		}
		return properties;
	}

	// escapes backslashes and single quotes inside single quoted values
	protected String escapeValue(String s) {
		if (s == null)
			return s;
		// Backslashes are doubled first so that the ones added before quotes are not doubled
		// again: it's becomes it\'s and a\b becomes a\\b.
		return s.replace("\\", "\\\\").replace("'", "\\'");
	}

	protected String generateNameValueJson(String name, String value) {
		String s = new StringBuilder().append("'").append(name).append("':")
				.append("'").append(escapeValue(value)).append("'").toString();
		return s;
	}

	protected String generateNameValueJson(String name, String[] values) {
		StringBuffer sb = new StringBuffer();
		sb.append("'" + name + "':[");
		// Commas go only between values, e.g. x and y for acct give 'acct':['x','y'].
		for (int i = 0; i < values.length; i++) {
			sb.append("'" + escapeValue(values[i]) + "'"
					+ (i == values.length - 1 ? "" : ","));
		}
		sb.append("]");
		return sb.toString();
	}

	protected String generatePropertiesSet(String[] names, Map PropertiesMap) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		for (int i = 0; i < names.length; i++) {
			Object value = PropertiesMap.get(names[i]);
			if (value != null) {
				// A comma follows an entry unless its name is the last one in the array; names
				// absent from the map are skipped.
				if (value instanceof String)
					sb.append(generateNameValueJson(names[i], (String) value)
							+ (i == names.length - 1 ? "" : ","));
				else if (value instanceof String[])
					sb.append(generateNameValueJson(names[i],
							(String[]) value)
							+ (i == names.length - 1 ? "" : ","));

			}
		}
		sb.append("}");
		return sb.toString();
	}

	/*
	 * returns the name:value pairs of the input and output in json format,
	 * multiple values on the same field become a list, for example {
	 * 'inputProperties': {'input1':'value1','input2':'value2','input3':[
	 * 'value3','value4','value5']}, 'outputProperties':
	 * {'output1':'value1','output2':[ 'value3','value4','value5']}}
	 */

	public String generateOutputString(Map PropertiesMap, String[] inputNames,
			String[] outputNames) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// The comma between the two sets is added only when both arrays are non-null; when both
		// are null the result is {}.
		if (inputNames != null) {
			sb.append("'" + INPUT_PROPERTY_SET_ID + "':"
					+ generatePropertiesSet(inputNames, PropertiesMap)
					+ (outputNames != null ? "," : ""));

		}
		if (outputNames != null) {
			sb.append("'" + OUTPUT_PROPERTY_SET_ID + "':"
					+ generatePropertiesSet(outputNames, PropertiesMap));

		}
		sb.append("}");
		return sb.toString();
	}

	public void generateOutput(Map PropertiesMap, String[] inputNames,
			String[] outputNames, HttpServletResponse res) {
		res.setContentType(ContentHandler.CONTENT_TYPE_JSON);
		String outputString = generateOutputString(PropertiesMap, inputNames,
				outputNames);
		try {
			Writer w = res.getWriter();
			w.write(outputString);
			w.flush();
			// Closing the writer ends the response; a write failure is only printed.
			w.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
