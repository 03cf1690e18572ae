/*
 * Turns an array of component elements into JSON text by placing it as an unnamed property of a
 * new JSONObject.
 */
package com.ibm.hats.transform.json;

import com.ibm.hats.transform.elements.ComponentElement;

public class CEs2JSONUtil implements JSONConstants {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.CEs2JSONUtil";
	
    public static String toJSON(ComponentElement[] ces) {
    	JSONObject cesObj = new JSONObject();
    	// The empty name means no key or colon is written, only the array value.
    	cesObj.setJSONProperty(JSONProperty.newInstance("", ces));
    	return cesObj.toJSON();
    }
    
}
