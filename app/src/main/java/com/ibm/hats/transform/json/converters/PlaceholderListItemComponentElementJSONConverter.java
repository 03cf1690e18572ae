package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;
import com.ibm.hats.transform.json.JSONObject;

/**
 * CE to JSON converter. Converter for <tt>PlaceholderListItemComponentElement</tt>.
 * @see com.ibm.hats.transform.elements.PlaceholderListItemComponentElement
 */
public class PlaceholderListItemComponentElementJSONConverter extends
		ListItemComponentElementJSONConverter {

	//no need to translate
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	//use CLASS_NAME instead of getClass().getName() or Class.forName()
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.PlaceholderListItemComponentElementJSONConverter";
	
	/**
	 * Creates an empty JSON object. A <tt>JSONObject</tt> uses properties to <tt>toJSON()</tt>.
	 * @see com.ibm.hats.transform.json.JSONObject
	 */
	public PlaceholderListItemComponentElementJSONConverter() {
		super();
	}
	
	
	/**
	 * Creates a JSON object from the given <tt>ComponentElement</tt>.
	 * @param ce the {@link com.ibm.hats.transform.elements.ComponentElement} to be transformed to <tt>JSONObject</tt>
	 * @see com.ibm.hats.transform.json.JSONData
	 */
	public PlaceholderListItemComponentElementJSONConverter (ComponentElement ce) {
		super(ce);
	}
	
	/**
     * @see com.ibm.hats.transform.json.converters.AbstractJSONConverter#contentToJSONObject()
     */
    public JSONObject contentToJSONObject() {
    	// The cast only checks the element type; the output is the same as for a plain list item.
    	PlaceholderListItemComponentElement ce = (PlaceholderListItemComponentElement) componentElement;
    	    	    	
    	JSONObject jsonObject = super.contentToJSONObject();
    	
    	return jsonObject;
    }
}
