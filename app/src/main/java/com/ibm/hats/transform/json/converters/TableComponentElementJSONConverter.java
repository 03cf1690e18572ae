package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

/**
 * Writes a table as its header plus one JSON object per row, each holding that row's cells.
 */
public class TableComponentElementJSONConverter extends AbstractJSONConverter {

	/**
	 * The name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.json.converters.TableComponentElementJSONConverter";

	/**
	 * The header of a TableComponentElement
	 */
	public static final String JSON_PROPERTY_HEADER = "header";

	/**
	 * The table cell component elements of a TableComponentElement
	 */
	public static final String JSON_PROPERTY_TABLE_CELL_COMPONENT_ELEMENTS = "tableCellComponentElements";

	/**
	 * Constructor
	 */
	public TableComponentElementJSONConverter() {
	}

	/**
	 * Constructor
	 * 
	 * @param ce
	 *            Component element to convert
	 */
	public TableComponentElementJSONConverter(ComponentElement ce) {
		super(ce);
	}

	/**
	 * JSONObject contentToJSONObject()
	 * 
	 * @return the JSONObject representing the component element
	 */
	public JSONObject contentToJSONObject() {
		// The cast throws ClassCastException unless the converter was given a
		// TableComponentElement.
		TableComponentElement ce = (TableComponentElement) componentElement;
		JSONObject jsonObject = super.contentToJSONObject();
		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_HEADER, ce.getHeader()));

		// Rows are numbered from 1
		JSONObject[] rows = new JSONObject[ce.getRowCount()];
		for (int i = 0; i < ce.getRowCount(); i++) {
			// getCellRow takes 1-based row numbers while the array is 0-based, e.g. array slot 0
			// holds row 1.
			TableCellComponentElement[] tcces = ce.getCellRow(i + 1);
			JSONObject row = new JSONObject();
			// Each row is wrapped in its own object under the same key the outer object uses for
			// the row list.
			row.setJSONProperty(JSONProperty.newInstance(
					JSON_PROPERTY_TABLE_CELL_COMPONENT_ELEMENTS, tcces));
			rows[i] = row;
		}

		jsonObject.setJSONProperty(JSONProperty.newInstance(
				JSON_PROPERTY_TABLE_CELL_COMPONENT_ELEMENTS, rows));
		return jsonObject;
	}
}
