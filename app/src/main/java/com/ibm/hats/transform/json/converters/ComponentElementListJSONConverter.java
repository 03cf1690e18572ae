/*
 * Serializes a list element by rendering each child with its own toJSON. The resulting strings are
 * stored as one array property, named by propertyName, which subclasses may change before calling
 * this method.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

public class ComponentElementListJSONConverter extends AbstractJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.ComponentElementListJSONConverter";
	
	/**
	 * Read on every contentToJSONObject call, so a subclass that assigns it first controls the key
	 * the child array is stored under.
	 */
	protected String propertyName = "elements";
	
	public ComponentElementListJSONConverter() {		
	}
	
	public ComponentElementListJSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	@Override
	public JSONObject contentToJSONObject() {
	
		ComponentElementList ce = (ComponentElementList) this.componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		
		// An empty list yields a zero-length array, so the property is still written.
		String[] jsonArray = new String[ce.getElementCount()];
		for (int i = 0; i < ce.getElementCount(); i++ ) {
			jsonArray[i] = ce.getElement(i).toJSON();
		}
		jsonObject.setJSONProperty(JSONProperty.newInstance(propertyName, jsonArray, false, false));
		
		return jsonObject;
	}
	
}
