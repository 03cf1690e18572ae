/*
 * Extends the list item converter, adding the action input field's start column and length and the
 * start position to the object built by the parent.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class SubfileActionComponentElementV6JSONConverter extends ListItemComponentElementJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.SubfileActionComponentElementV6JSONConverter";
	
	public final static String JSON_PROPERTY_ACTION_INPUT_FIELD_START_COL = "actionInputFieldStartCol";
	public final static String JSON_PROPERTY_ACTION_INPUT_FIELD_LENGTH = "actionInputFieldLength";
	/**
	 * Uses the same key as the field converter, so start positions carry the same name in both
	 * outputs.
	 */
	public final static String JSON_PROPERTY_START_POS = "startPos";
	
	public SubfileActionComponentElementV6JSONConverter() {		
	}
	
	public SubfileActionComponentElementV6JSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	public JSONObject contentToJSONObject() {
	
		// The parent casts the same element to ListItemComponentElement, so the element must pass
		// both casts.
		SubfileActionComponentElementV6 ce = (SubfileActionComponentElementV6) this.componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_ACTION_INPUT_FIELD_START_COL, ce.getActionInputFieldStartCol()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_ACTION_INPUT_FIELD_LENGTH, ce.getActionInputFieldLength()));
		
		// Set last, after the parent's properties; none of the parent's keys is startPos, so
		// nothing is replaced.
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_START_POS, ce.getStartPos()));
		
		return jsonObject;
	}
	
}
