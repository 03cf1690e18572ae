/*
 * Converts a field row through the list converter, so its children end up under the "elements" key
 * with the type and value wrapper kept on.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.json.JSONObject;

public class FieldRowComponentElementJSONConverter extends ComponentElementListJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.FieldRowComponentElementJSONConverter";
	
	public FieldRowComponentElementJSONConverter() {		
		this.generateTypeValueAttributeName = true;
	}
	
	public FieldRowComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
		this.generateTypeValueAttributeName = true;
	}
	
	@Override
	public JSONObject contentToJSONObject() {
	
		// The cast enforces that the element is a FieldRowComponentElement before the list
		// converter casts it again to ComponentElementList.
		FieldRowComponentElement ce = (FieldRowComponentElement) this.componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		
		return jsonObject;
	}
	
}
