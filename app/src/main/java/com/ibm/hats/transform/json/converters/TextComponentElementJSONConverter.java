package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

/**
 * Writes the text of a text element on top of the common converter properties.
 */
public class TextComponentElementJSONConverter extends AbstractJSONConverter {

	/**
	 * The name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.TextComponentElementJSONConverter";

	/**
	 * The text of a TextComponentElement
	 */
	public static final String JSON_PROPERTY_TEXT = "text";
	
	/**
	 * Constructor
	 */
	public TextComponentElementJSONConverter() {
	}

	/**
	 * Constructor
	 * 
	 * @param ce
	 *            Component element to convert
	 */
	public TextComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}

	/**
	 * JSONObject contentToJSONObject()
	 * 
	 * @return the JSONObject representing the component element
	 */
	public JSONObject contentToJSONObject() {
		// The cast throws ClassCastException unless the converter was given a
		// TextComponentElement.
		TextComponentElement ce = (TextComponentElement) componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_TEXT, ce.getText()));
		return jsonObject;
	}
}
