package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

/**
 * Writes one table cell: its text, span, attribute flags, origin and the fields it contains.
 */
public class TableCellComponentElementJSONConverter extends
		AbstractJSONConverter {

	/**
	 * The name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.TableCellComponentElementJSONConverter";

	/**
	 * The text of a TableCellComponentElement
	 */
	public static final String JSON_PROPERTY_TEXT = "text";

	/**
	 * The start position of a TableCellComponentElement
	 */
	public static final String JSON_PROPERTY_START_POS = "startPos";

	/**
	 * The length of a TableCellComponentElement
	 */
	public static final String JSON_PROPERTY_LENGTH = "length";
	
	/**
	 * The protected state of a TableCellComponentElement.
	 */
	public static final String JSON_PROPERTY_IS_PROTECTED = "isProtected";
	
	/**
	 * The hidden state of a TableCellComponentElement.
	 */
	public static final String JSON_PROPERTY_IS_HIDDEN = "isHidden";
	
	/**
	 * The origin type of a TableCellComponentElement
	 */
	public static final String JSON_PROPERTY_ORIGIN_TYPE = "originType";
	
	/**
	 * The field component elements of a TableCellComponentElement
	 */
	public static final String JSON_PROPERTY_FIELD_COMPONENT_ELEMENTS = "fieldComponentElements";

	/**
	 * Constructor
	 */
	public TableCellComponentElementJSONConverter() {
	}

	/**
	 * Constructor
	 * 
	 * @param ce
	 *            Component element to convert
	 */
	public TableCellComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}

	/**
	 * JSONObject contentToJSONObject()
	 * 
	 * @return the JSONObject representing the component element
	 */
	public JSONObject contentToJSONObject() {
		// The cast throws ClassCastException unless the converter was given a
		// TableCellComponentElement.
		TableCellComponentElement ce = (TableCellComponentElement) componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_TEXT,
				ce.getText()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_START_POS, ce.getStartPos()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_LENGTH, ce.getLength()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_IS_PROTECTED, ce.isProtected()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_IS_HIDDEN, ce.isHidden()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_ORIGIN_TYPE, ce.getOriginType()));
		// The field elements are passed as one value, so they appear nested under a single key
		// rather than flattened into the cell.
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_FIELD_COMPONENT_ELEMENTS, ce.getFields()));
		return jsonObject;
	}
}
