/*
 * Converts a subfile data element by reusing the field row and list converters, which put the
 * children under "elements". It then adds the start position, the start and end rows, the action
 * input field indexes, the column split indexes and the data row element. The two index sets are
 * copied into int arrays before being passed on.
 */
package com.ibm.hats.transform.json.converters;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

public class SubfileDataComponentElementV6JSONConverter extends FieldRowComponentElementJSONConverter {

	private final static String COPYRIGHT = "© Copyright Example Software Co. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.json.converters.SubfileDataComponentElementV6JSONConverter";
	
	public final static String JSON_PROPERTY_START_POS = "startPos";
	public final static String JSON_PROPERTY_START_ROW = "startRow";
	public final static String JSON_PROPERTY_END_ROW = "endRow";
	public final static String JSON_PROPERTY_ACTION_INPUT_FIELD_INDEX = "actionInputFieldIndex";
	public final static String JSON_PROPERTY_COLUMN_SPLIT_INDEX = "colSplitIndex";
	public final static String JSON_PROPERTY_FIELD_ROW_CE = "fieldRowComponentElement";
	
	public SubfileDataComponentElementV6JSONConverter() {		
	}
	
	public SubfileDataComponentElementV6JSONConverter(ComponentElement ce) {
		super(ce);
	}
	
	@Override
	public JSONObject contentToJSONObject() {
	
		SubfileDataComponentElementV6 ce = (SubfileDataComponentElementV6) this.componentElement;
		// The parent converters cast the same element to FieldRowComponentElement and
		// ComponentElementList, so it must pass both casts as well as this one.
		JSONObject jsonObject = super.contentToJSONObject();
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_START_POS, ce.getStartPos()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_START_ROW, ce.getStartRow()));
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_END_ROW, ce.getEndRow()));
		
		HashSet indexSet = ce.getActionInputFieldIndex();
		// A null set skips the property entirely, while an empty set still writes a zero-length
		// array.
		if ( indexSet != null ) {
			// A HashSet gives no defined order, so the array order can differ from the order in
			// which the indexes were added.
			int[] indexes = new int[indexSet.size()];
			int count = 0;
			Iterator it = indexSet.iterator();
			while ( it.hasNext() ) {
				Integer val = (Integer) it.next();
				indexes[count] = val.intValue();
				count++;
			}	
			
			jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_ACTION_INPUT_FIELD_INDEX, indexes));
		}
		
		TreeSet colSplitSet = ce.getColSplitIndex();
		if ( colSplitSet != null ) {
			// A TreeSet iterates in ascending order, so a set holding 7, 2 and 5 yields the array
			// [2, 5, 7].
			int[] indexes = new int[colSplitSet.size()];
			int count = 0;
			Iterator it = colSplitSet.iterator();
			while ( it.hasNext() ) {
				Integer val = (Integer) it.next();
				indexes[count] = val.intValue();
				count++;
			}
			jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_COLUMN_SPLIT_INDEX, indexes));
		}
		
		jsonObject.setJSONProperty(JSONProperty.newInstance(JSON_PROPERTY_FIELD_ROW_CE, ce.getDataRowComponentElement()));
		
		return jsonObject;
	}
	
}
