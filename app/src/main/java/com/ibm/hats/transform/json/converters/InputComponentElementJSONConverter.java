/*
 * Extends the field converter: it first gathers every field property through the parent, then adds
 * the input's caption and hints to the same object.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class InputComponentElementJSONConverter extends FieldComponentElementJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.InputComponentElementJSONConverter";
	
	/**
	 * Declared here rather than inherited, since the field converter defines no caption key.
	 */
	public final static String JSON_PROPERTY_CAPTION = "caption";
	public final static String JSON_PROPERTY_HINTS = "hints";
	
	public InputComponentElementJSONConverter() {		
	}
	
	public InputComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	@Override
	public JSONObject contentToJSONObject() {
		
		InputComponentElement ce = (InputComponentElement) this.componentElement;
		// Any property added below with a name the parent already used would replace the parent's
		// value, because JSONObject keys are unique.
		JSONObject jsonObject = super.contentToJSONObject();
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_CAPTION, ce.getCaption()));		
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_HINTS, ce.getHints()));		
				
		return jsonObject;
	}
	
}
