package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

/**
 * Writes a link's target and caption on top of the common converter properties.
 */
public class URLComponentElementJSONConverter extends AbstractJSONConverter {

	/**
	 * The name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.URLComponentElementJSONConverter";

	/**
	 * The URL value of a URLComponentElement
	 */
	public static final String JSON_PROPERTY_URL     = "url";

	/**
	 * The caption value of a URLComponentElement
	 */
	public static final String JSON_PROPERTY_CAPTION = "caption";

	/**
	 * Constructor
	 */
	public URLComponentElementJSONConverter() {
	}

	/**
	 * Constructor
	 * 
	 * @param ce
	 *            Component element to convert
	 */
	public URLComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}

	/**
	 * JSONObject contentToJSONObject()
	 * 
	 * @return the JSONObject representing the component element
	 */
	public JSONObject contentToJSONObject() {
		// The cast throws ClassCastException unless the converter was given a URLComponentElement.
		URLComponentElement ce = (URLComponentElement) componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		// The URL and caption go under separate keys, so the client can show the caption while
		// linking to the URL.
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_URL,     ce.getUrl()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_CAPTION, ce.getCaption()));
		
		return jsonObject;
	}
}
