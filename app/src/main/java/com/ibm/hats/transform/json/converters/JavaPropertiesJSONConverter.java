/*
 * Turns a java.util.Properties set into a flat JSON object, one string property per key. Its
 * constructor sets no component element, so toJSON emits no type and value wrapper.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

import java.util.Enumeration;
import java.util.Properties;

public class JavaPropertiesJSONConverter extends AbstractJSONConverter {
	
	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.JavaPropertiesJSONConverter";
	
	private Properties properties;
	
	public JavaPropertiesJSONConverter(Properties p) {
		this.properties = p;
	}
	
	public JSONObject contentToJSONObject() {
		
		JSONObject jsonObject = super.contentToJSONObject();		
	
		// propertyNames also yields keys from the default Properties, and getProperty falls back
		// to those defaults.
		Enumeration e = properties.propertyNames();	
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();	
			jsonObject.setJSONProperty(JSONProperty.newInstance(key, properties.getProperty(key)));
		}		
		
		return jsonObject;
	}
		
}
