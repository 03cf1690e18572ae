/*
 * Converts a field element into a JSON object holding its text, action key, position, length,
 * display flags and extended attributes. The input converter extends it and adds its own
 * properties on top of the object built here.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class FieldComponentElementJSONConverter extends AbstractJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.FieldComponentElementJSONConverter";
	
	/**
	 * These are the key names in the output, so renaming one changes the emitted JSON for this
	 * converter and for every converter that extends it.
	 */
	public final static String JSON_PROPERTY_TEXT = "text";
	public final static String JSON_PROPERTY_ACTION = "action";
	public final static String JSON_PROPERTY_START_POS = "startPos";
	public final static String JSON_PROPERTY_LENGTH = "length";
	public final static String JSON_PROPERTY_IS_PROTECTED = "isProtected";
	public final static String JSON_PROPERTY_IS_HIDDEN = "isHidden";
	public final static String JSON_PROPERTY_IS_3270 = "is3270";
	public final static String JSON_PROPERTY_IS_5250 = "is5250";
	public final static String JSON_PROPERTY_IS_HOLDER_ONLY = "isHolderOnly";
	public final static String JSON_PROPERTY_HSR_ATTRIBUTES = "hsrAttributes";	
	
	public FieldComponentElementJSONConverter() {		
	}
	
	public FieldComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	@Override
	public JSONObject contentToJSONObject() {
	
		// The cast requires the element set on this converter to be a FieldComponentElement or a
		// subclass, or it throws ClassCastException. A null element makes the getter calls below
		// throw NullPointerException.
		FieldComponentElement ce = (FieldComponentElement) this.componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		
		// Each property goes under its own key, so the order of these calls does not set the
		// output order; that comes from the map.
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_TEXT, ce.getText()));

		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_ACTION, ce.getActionKey()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_START_POS, ce.getStartPos()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_LENGTH, ce.getLength()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_IS_PROTECTED, ce.isProtected()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_IS_HIDDEN, ce.isHidden()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_IS_HOLDER_ONLY, ce.isHolderOnly()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_HSR_ATTRIBUTES, ce.getExtendedAttributes()));
		
		return jsonObject;
	}
	
}
