/*
 * Converts a selection element. The list converter renders its child elements into an array under
 * "componentElements", and the selection's input field is added as a separate property.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class SelectionComponentElementJSONConverter extends ComponentElementListJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.SelectionComponentElementJSONConverter";

	public final static String JSON_PROPERTY_COMPONENT_ELEMENTS = "componentElements";
	public final static String JSON_PROPERTY_INPUT_COMPONENT_ELEMENT = "inputComponentElement";
	
	public SelectionComponentElementJSONConverter() {		
	}
	
	public SelectionComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	public JSONObject contentToJSONObject() {
	
		SelectionComponentElement ce = (SelectionComponentElement) super.componentElement;
		
		// This must run before the super call, because the list converter reads propertyName when
		// it names the child array. The assignment also stays on this instance for later calls.
		super.propertyName = JSON_PROPERTY_COMPONENT_ELEMENTS;
		JSONObject jsonObject = super.contentToJSONObject();
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_INPUT_COMPONENT_ELEMENT, ce.getField()));
		
		return jsonObject;
	}
	
}
