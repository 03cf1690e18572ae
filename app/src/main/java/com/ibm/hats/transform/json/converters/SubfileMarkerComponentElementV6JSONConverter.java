package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

/**
 * Adds the subfile marker position and display flags to the JSON built for a field.
 */
public class SubfileMarkerComponentElementV6JSONConverter extends
		FieldComponentElementJSONConverter {

	/**
	 * The name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.SubfileMarkerComponentElementV6JSONConverter";

	/**
	 * The markerStartPos property of SubfileMarkerComponentElementV6.
	 */
	public static final String JSON_PROPERTY_MARKER_START_POS = "markerStartPos";

	/**
	 * The markerStartRow property of SubfileMarkerComponentElementV6.
	 */
	public static final String JSON_PROPERTY_MARKER_START_ROW = "markerStartRow";

	/**
	 * The markerStartCol property of SubfileMarkerComponentElementV6.
	 */
	public static final String JSON_PROPERTY_MARKER_START_COL = "markerStartCol";

	/**
	 * The isHighIntensity property of SubfileMarkerComponentElementV6.
	 */
	public static final String JSON_PROPERTY_IS_HIGH_INTENSITY = "isHighIntensity";

	/**
	 * The isMarkerEmptyLine property of SubfileMarkerComponentElementV6.
	 */
	public static final String JSON_PROPERTY_IS_MARKER_EMPTY_LINE = "isMarkerEmptyLine";

	/**
	 * Constructor
	 */
	public SubfileMarkerComponentElementV6JSONConverter() {
	}

	/**
	 * Constructor
	 * 
	 * @param ce
	 *            Component element to convert
	 */
	public SubfileMarkerComponentElementV6JSONConverter(ComponentElement ce) {
		super(ce);
	}

	/**
	 * JSONObject contentToJSONObject()
	 * 
	 * @return the JSONObject representing the component element
	 */
	public JSONObject contentToJSONObject() {
		// The cast throws ClassCastException unless the converter was given a
		// SubfileMarkerComponentElementV6.
		SubfileMarkerComponentElementV6 ce = (SubfileMarkerComponentElementV6) componentElement;
		// The inherited field properties are set first; the marker keys below are added to the
		// same object.
		JSONObject jsonObject = super.contentToJSONObject();
		// Position, row and column are written separately, so the client does not need the screen
		// width to split the position.
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_MARKER_START_POS, ce.getMarkerStartPos()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_MARKER_START_ROW, ce.getMarkerStartRow()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_MARKER_START_COL, ce.getMarkerStartCol()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_IS_HIGH_INTENSITY, ce.getIsHighIntensity()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_IS_MARKER_EMPTY_LINE, ce
						.getIsMarkerEmptyLine()));
		return jsonObject;
	}
}
