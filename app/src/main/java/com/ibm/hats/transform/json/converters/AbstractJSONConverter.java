/*
 * Base for converters that turn a component element into JSON text. Subclasses override
 * contentToJSONObject, call the super version to get an empty JSONObject, and add their own
 * properties to it. toJSON then merges any properties queued through setJSONProperty. When an
 * element is set and the flag allows, it also wraps the result under type and value keys.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.json.IContentToJSONObject;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

import java.util.ArrayList;

public abstract class AbstractJSONConverter implements IContentToJSONObject  {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.AbstractJSONConverter";
	
	protected ComponentElement componentElement;
	protected ArrayList extJsonProperties;
	protected boolean generateTypeValueAttributeName = true;
	
	public AbstractJSONConverter() {
		this.extJsonProperties = new ArrayList();
	}
	
	public AbstractJSONConverter(ComponentElement ce) {
		this();
		this.componentElement = ce;
	}
	
	/**
	 * Queued properties are only applied in toJSON, after contentToJSONObject, so one with the
	 * same name as a built-in property replaces it.
	 */
	public void setJSONProperty(JSONProperty value) {
		extJsonProperties.add(value);
	}
	
	public JSONObject contentToJSONObject() {	
		JSONObject jsonObject = new JSONObject();
		return jsonObject;
	}
	
	public void setComponentElement(ComponentElement ce) {
		this.componentElement = ce;
	}
	
	public String toJSON() {
		
		StringBuffer json = new StringBuffer(); 
        json.append('{');

		JSONObject jsonObject = this.contentToJSONObject();
		if (jsonObject != null) {
			for ( int i = 0; i < this.extJsonProperties.size(); i++ ) {
				// The instanceof test also skips null entries, since null is never an instance of
				// any type.
				if ( this.extJsonProperties.get(i) instanceof JSONProperty )
					jsonObject.setJSONProperty((JSONProperty) this.extJsonProperties.get(i) );
			}
		}
		
		// For a FieldComponentElement this produces
		// {"type":"FieldComponentElement","value":{...}}.
		if (componentElement != null && generateTypeValueAttributeName) {
			String elementType = getElementType(this.componentElement.getClass().getName());
			json.append('"').append("type").append('"').append(':');
			json.append('"').append(elementType).append('"');
			json.append(',');
			json.append('"').append("value").append('"').append(':');
		}	
		
		json.append(jsonObject.toJSON());
        
        json.append('}');
        
        return json.toString();		
	}
	
	/**
	 * Strips the package, so "a.b.Foo" gives "Foo"; a name without a dot is returned unchanged.
	 */
	public String getElementType(String className) {
		String type = className;
		int index = className.lastIndexOf(".");
		if (index > -1) 
			type = type.substring(index + 1);
		return type;
	}
	
	public String toString() {
		return toJSON();
	}
	
}
