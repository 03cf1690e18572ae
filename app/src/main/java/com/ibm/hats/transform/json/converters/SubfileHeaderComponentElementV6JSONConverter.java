package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Adds the subfile header layout, recognition settings and index sets to the JSON built for a
 * field row, so the output carries both the inherited field row properties and these.
 */
public class SubfileHeaderComponentElementV6JSONConverter extends
		FieldRowComponentElementJSONConverter {

	/**
	 * The name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.SubfileHeaderComponentElementV6JSONConverter";

	/**
	 * The start position property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_START_POS = "startPos";

	/**
	 * The start row property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_START_ROW = "startRow";

	/**
	 * The start column property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_START_COL = "startCol";

	/**
	 * The end row property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_END_ROW = "endRow";

	/**
	 * The screen column size property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_SCREEN_COLUMN_SIZE = "screenColumnSize";

	/**
	 * The subfile Include Empty Row property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_SUBFILE_INCLUDE_EMPTY_ROW = "subfileIncludeEmptyRows";

	/**
	 * The recognition Option property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_RECOGNITION_OPTION = "recognitionOption";

	/**
	 * The dataSplitIndexes property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_DATA_SPLIT_INDEX = "dataSplitIndex";

	/**
	 * The ActionInputFieldIndex property of SubfileHeaderComponentElementV6.
	 */
	public static final String JSON_PROPERTY_ACTION_INPUT_FIELD_INDEX = "actionInputFieldIndex";

	/**
	 * The following property holds the FieldRowComponentElement for the Header
	 * Row.
	 * 
	 */
	public static final String JSON_PROPERTY_FIELD_ROW_CE = "fieldRowComponentElement";

	/**
	 * Constructor
	 */
	public SubfileHeaderComponentElementV6JSONConverter() {
	}

	/**
	 * Constructor
	 * 
	 * @param ce
	 *            Component element to convert
	 */
	public SubfileHeaderComponentElementV6JSONConverter(ComponentElement ce) {
		super(ce);
	}

	/**
	 * JSONObject contentToJSONObject()
	 * 
	 * @return the JSONObject representing the component element
	 */
	public JSONObject contentToJSONObject() {
		// The cast throws ClassCastException unless the converter was given a
		// SubfileHeaderComponentElementV6.
		SubfileHeaderComponentElementV6 ce = (SubfileHeaderComponentElementV6) componentElement;
		// The parent object is built first and each property is set on it, so a key set here with
		// the same name as an inherited one would follow the parent's value.
		JSONObject jsonObject = super.contentToJSONObject();
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_START_POS, ce.getStartPos()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_START_ROW, ce.getStartRow()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_START_COL, ce.getStartCol()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_END_ROW, ce.getEndRow()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_SCREEN_COLUMN_SIZE, ce.getScreenColumnSize()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_SUBFILE_INCLUDE_EMPTY_ROW, ce
						.getIncludeEmptyRows()));
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_RECOGNITION_OPTION, ce.getRecognitionOption()));

		// Format ActionInputFieldIndex as int array
		HashSet indexSet = ce.getActionInputFieldIndex();
		// A null set leaves the property out of the JSON entirely, while an empty set writes an
		// empty array.
		if (indexSet != null) {
			int indexes[] = new int[indexSet.size()];
			int count = 0;
			// HashSet iteration order is unspecified, so the array order may differ between runs
			// and must not be relied on by the client.
			for (Iterator it = indexSet.iterator(); it.hasNext();) {
				// The cast assumes every member is an Integer; any other type throws
				// ClassCastException partway through filling the array.
				Integer val = (Integer) it.next();
				indexes[count] = val.intValue();
				count++;
			}
			jsonObject
					.setJSONProperty(JSONProperty.newInstance(
							JSON_PROPERTY_ACTION_INPUT_FIELD_INDEX, indexes));
		}

		// Format data splitting indexes as int array
		TreeSet dataSplitSet = ce.getDataSplitIndex();
		// A null set omits the property; an empty set yields an empty array.
		if (dataSplitSet != null) {
			int indexes[] = new int[dataSplitSet.size()];
			int count = 0;
			// TreeSet iterates in ascending order, so the array comes out sorted, e.g. members 7,
			// 2, 15 give [2, 7, 15].
			for (Iterator it = dataSplitSet.iterator(); it.hasNext();) {
				Integer val = (Integer) it.next();
				indexes[count] = val.intValue();
				count++;
			}
			jsonObject.setJSONProperty(JSONProperty.newInstance(
					JSON_PROPERTY_DATA_SPLIT_INDEX, indexes));
		}

		// The header row element is passed as a value and is written under its own key, nested
		// inside this object.
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_FIELD_ROW_CE, ce.getHeaderRowComponentElement()));
		return jsonObject;
	}
}
