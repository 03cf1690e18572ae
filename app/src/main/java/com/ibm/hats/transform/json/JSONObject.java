/*
 * Holds named JSON properties in a map and writes them out as a JSON object: each property renders
 * its own text through toJSON, and this class only adds the braces and commas. Setting a property
 * whose name is already present replaces the earlier one.
 */
package com.ibm.hats.transform.json;

import java.util.HashMap;
import java.util.Iterator;

public class JSONObject implements JSONConstants {
	
	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.JSONObject";

	protected HashMap jsonProperties;
	
	public JSONObject() {
		jsonProperties = new HashMap();
	}
	
	public void setJSONProperty(JSONProperty property) {				
		if ( null != property ) {			
			jsonProperties.put(property.getName(), property);
		}
	}
	
	public void removeJSONProperty(String name) {
		jsonProperties.remove(name);
	}
	
	public void removeJSONProperty(JSONProperty property) {
		// The property must be non-null, since its name is read before removal.
		jsonProperties.remove(property.getName());
	}
		
	public String toJSON() {
		
		StringBuffer json = new StringBuffer();	
		json.append('{');
			
		// Output order follows the HashMap's iteration order, not the order in which properties
		// were set.
		Iterator attrs = jsonProperties.keySet().iterator();
		while (attrs.hasNext()) {
			String attr = (String) attrs.next();
			JSONProperty property = (JSONProperty) jsonProperties.get(attr);
			String jsonString = property.toJSON(); 
			json.append(jsonString);
			if (attrs.hasNext() && !jsonString.equals(""))
				json.append(',');
		}
		
		json.append('}');
		
		return json.toString();
		
	}
	
	public String toString() {
		return toJSON();
	}
	
}
