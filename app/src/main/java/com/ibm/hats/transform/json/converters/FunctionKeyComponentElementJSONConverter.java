/*
 * Converts a function key element into a JSON object holding its item, delimiter, caption, full
 * caption and mnemonic. Each is added as its own named property on the empty object from the base
 * converter.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class FunctionKeyComponentElementJSONConverter extends AbstractJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.FunctionKeyComponentElementJSONConverter";

	public final static String JSON_PROPERTY_ITEM = "item";
	public final static String JSON_PROPERTY_DELIMITER = "delimiter";
	public final static String JSON_PROPERTY_CAPTION = "caption";
	public final static String JSON_PROPERTY_FULL_CAPTION = "fullCaption";
	public final static String JSON_PROPERTY_MNEMONIC = "mnemonic";

	public FunctionKeyComponentElementJSONConverter() {		
	}
	
	public FunctionKeyComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	public JSONObject contentToJSONObject() {
	
		// The element must be a FunctionKeyComponentElement; any other type fails the cast with a
		// ClassCastException before any property is added.
		FunctionKeyComponentElement ce = (FunctionKeyComponentElement) componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_ITEM, ce.getItem()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_DELIMITER, ce.getDelimiter()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_CAPTION, ce.getCaption()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_FULL_CAPTION, ce.getFullCaption()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_MNEMONIC, ce.getMnemonic()));
		
		return jsonObject;
	}
	
}
