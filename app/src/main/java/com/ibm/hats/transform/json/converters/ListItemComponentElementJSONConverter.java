/*
 * Converts a list item element into a JSON object with its item, description, full caption,
 * mnemonic, target and several flags. The subfile action converter extends it and adds column and
 * position values after these.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class ListItemComponentElementJSONConverter extends AbstractJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.ListItemComponentElementJSONConverter";

	/**
	 * These are the keys in the output; the subfile action subclass adds three more alongside them
	 * on the same object.
	 */
	public final static String JSON_PROPERTY_ITEM = "item";
	public final static String JSON_PROPERTY_DESCRIPTION = "description";
	public final static String JSON_PROPERTY_FULL_CAPTION = "fullCaption";
	public final static String JSON_PROPERTY_IS_DEFAULT = "isDefault";
	public final static String JSON_PROPERTY_MNEMONIC = "mnemonic";
	public final static String JSON_PROPERTY_IS_DISABLE_REORDERING = "isDisableReordering";
	public final static String JSON_PROPERTY_IS_BIDI_SUBFILE_RTL_ACTION = "isBidiSubFileRtlAction";
	public final static String JSON_PROPERTY_TARGET = "target";

	public ListItemComponentElementJSONConverter() {		
	}
	
	public ListItemComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	public JSONObject contentToJSONObject() {
	
		// The cast fails with ClassCastException when the element is not a
		// ListItemComponentElement. The subclass relies on this cast also succeeding for its own
		// element type.
		ListItemComponentElement ce = (ListItemComponentElement) this.componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		
		// Each property is set under a distinct key, so their order here does not set the output
		// order, which comes from the map.
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_ITEM, ce.getItem()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_DESCRIPTION, ce.getDescription()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_FULL_CAPTION, ce.getFullCaption()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_IS_DEFAULT, ce.isDefault()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_MNEMONIC, ce.getMnemonic()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_IS_DISABLE_REORDERING, ce.isDisableReordering()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_IS_BIDI_SUBFILE_RTL_ACTION, ce.isBidiSubFileRtlAction()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_TARGET, ce.getTarget()));
			
		return jsonObject;
	}
	
}
