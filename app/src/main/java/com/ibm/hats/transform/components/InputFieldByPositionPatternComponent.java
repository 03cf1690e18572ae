/*
 * Recognizes host-screen input fields that lie wholly inside a configured row and column
 * rectangle, and turns each one into pattern-match input elements, one per screen row the field
 * spans. The block-region recognize reads the rectangle and an optional exact-length filter from
 * the settings. It then walks the consumable field list and marks each field it emits as consumed,
 * so later components skip it. The linear-region variant yields nothing. getCustomProperties
 * describes the same settings for an editor, and the static defaults table holds initial values
 * for five of them.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class InputFieldByPositionPatternComponent extends PatternComponent
{
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.InputFieldByPositionPatternComponent";	
	public final static String PROPERTY_START_ROW = "startRow";
	public final static String PROPERTY_END_ROW = "endRow";
	public final static String PROPERTY_START_COL = "startCol";
	public final static String PROPERTY_END_COL = "endCol";
	private final static String PROPERTY_ENABLE_FIELD_LENGTH = "enableFieldLength";
	private final static String PROPERTY_FIELD_SIZE = "fieldSize";
	private final static String PROPERTY_START_ROW_DEFAULT_VALUE = "1";
	private final static String PROPERTY_END_ROW_DEFAULT_VALUE = "1";
	private final static String PROPERTY_START_COL_DEFAULT_VALUE = "1";
	private final static String PROPERTY_END_COL_DEFAULT_VALUE = "1";
	private final static String PROPERTY_ENABLE_FIELD_LENGTH_DEFAULT_VALUE = "false";
	
	private static final String BUNDLE_ROW_START = "ROW_START";
	private static final String BUNDLE_COLUMN_START = "COLUMN_START";
	private static final String BUNDLE_ROW_END = "ROW_END";
	private static final String BUNDLE_COLUMN_END = "COLUMN_END";
	private static final String BUNDLE_ENABLE_FIELD_LENGTH = "ENABLE_FIELD_LENGTH";
	private static final String BUNDLE_FIELD_LENGTH = "FIELD_LENGTH";
	
	private static final String HELPER_ROW_START = "com.ibm.hats.doc.hats4701";
	private static final String HELPER_COLUMN_START = "com.ibm.hats.doc.hats4702";
	private static final String HELPER_ROW_END = "com.ibm.hats.doc.hats4703";
	private static final String HELPER_COLUMN_END = "com.ibm.hats.doc.hats4704";
	private static final String HELPER_ENABLE_FIELD_LENGTH = "com.ibm.hats.doc.hats4705";
	private static final String HELPER_FIELD_LENGTH = "com.ibm.hats.doc.hats4706";
	
	/**
	 * Holds defaults for five settings; fieldSize has no entry here, so recognize relies on its
	 * own fallback of 1 for it.
	 */
	public static Properties defaults;

	static
	{
	    defaults = new Properties();
	    defaults.put(PROPERTY_START_ROW, PROPERTY_START_ROW_DEFAULT_VALUE);
	    defaults.put(PROPERTY_END_ROW, PROPERTY_END_ROW_DEFAULT_VALUE);
	    defaults.put(PROPERTY_START_COL, PROPERTY_START_COL_DEFAULT_VALUE);
	    defaults.put(PROPERTY_END_COL, PROPERTY_END_COL_DEFAULT_VALUE);
	    defaults.put(PROPERTY_ENABLE_FIELD_LENGTH, PROPERTY_ENABLE_FIELD_LENGTH_DEFAULT_VALUE);
	}
    
  public InputFieldByPositionPatternComponent(HsrScreen hostScreen) {
		this(hostScreen, null);
    }
    
    public InputFieldByPositionPatternComponent(HsrScreen hostScreen, ConsumableFieldList fieldList) {
		super(hostScreen, fieldList);
    }
    
    
  /**
   * Returns null rather than an empty array when no field qualifies, and also when region,
   * settings or the consumable field list is missing or the list is empty.
   */
  public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
	  if (region == null ||	settings == null ||
			  consumableFieldList == null || consumableFieldList.size() == 0){
		return null;
	  }
	  
	  if (ContextAttributes.anyLogging)
	  {
	      // When no hsrLogger is present, the call throws NullPointerException, which is swallowed
	      // so a missing logger does not stop recognition.
	      try {
	      	((java.util.logging.Logger)(contextAttributes.get("hsrLogger"))).entering(CLASS_NAME,"recognize", new Object[] {region, settings});
	      } catch (NullPointerException e)	      {
	      }
	  }
	
		// The third argument of 1 is the fallback used for each bound.
		int startRow = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_START_ROW, 1);
		int startCol = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_START_COL, 1);
		int endRow = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_END_ROW, 1);
		int endCol = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_END_COL, 1);
	  
	  // Bounds given in reverse, e.g. startRow 10 and endRow 3, are swapped to 3..10 so the
	  // containment tests below work either way.
	  if (startRow > endRow)
	  {
	    int temp = startRow;
	    startRow = endRow;
	    endRow = temp;
	  }
	  if (startCol > endCol)
	  {
	    int temp = startCol;
	    startCol = endCol;
	    endCol = temp;
	  }

		boolean isEnableFieldLength = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_ENABLE_FIELD_LENGTH, false);
		// Only consulted when isEnableFieldLength is true; a field is then kept only if its length
		// equals this value exactly.
		int fieldsize = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_FIELD_SIZE, 1);
	    
	  List elements = new ArrayList();
	  // List to store the elements that may be returned
	  List temp = new ArrayList();
	  // List to store the elements that will be later added to elements list along with the last last element found if a multi line input is found.
	  boolean isMultipleLineInputFound = false;
	  
	  int consumableFieldListSize = consumableFieldList.size();
	  for( int i = 0; i < consumableFieldListSize; i++)
	  {
					//find a field and create an Occurrence based on the field
					if (consumableFieldList.isFieldConsumed(i)){
						continue;
					}
					// A field is considered only if both its start and end lie inside the
					// rectangle.
					HsrScreenField field = consumableFieldList.getField(i);

					//If any point of field is out of given range, do not process this field
					if(field.getStartRow() < startRow || field.getEndRow() > endRow 
							|| field.getStartCol() < startCol || field.getEndCol() > endCol){
						continue;
					}

	    // Process the field only if field length option is not enabled or field length fits within the length specified
	    if(isEnableFieldLength == false || field.getLength() == fieldsize)
	    {
	    	
	    	PatternMatchComponentElement grce = null;
				int y = field.getStartRow();

				int pos = field.getStartPosition();
				
				int numCols = this.getHostScreen().getSizeCols();
				// The start position is linear over the whole screen, and the modulo turns it into
				// a column, mapping an exact multiple of the width to the last column: with 80
				// columns, position 160 gives x 80 and 161 gives x 1.
				int x = pos % numCols;
				if (x == 0){
					x = numCols;
				}

				// Each pass emits the segment from pos to the end of row y; with 80 columns, y 2
				// and pos 85, the length is 2*80-85+1 = 76, covering columns 5 to 80.
				while ( y!= field.getEndRow())
				{ 
		    	isMultipleLineInputFound = true;
		    	grce = new PatternMatchComponentElement(
							new InputComponentElement(field.getFieldString(pos, y*numCols-pos+1), 
							pos, y*numCols-pos+1, !field.isDisplay()), 
							new BlockScreenRegion(y,x,y,numCols));
		    	
		    	// Keep only the line segments that lie within the column range
		    	if(x >= startCol && numCols <= endCol){
		    		// Middle segments always end at the last screen column, so they survive only
		    		// when endCol is at least the full screen width.
		    		temp.add(grce);
		    	}
	
					// Moves to the first position of the next row, so every continuing segment
					// starts at column 1.
					pos = y*numCols + 1;
					x= 1;
					y++;
				}      
				// The final segment runs from pos to the field's end position; for a single-row
				// field it is the whole field, and x is its start column.
				grce = new PatternMatchComponentElement(
							new InputComponentElement(field.getFieldString(pos, field.getEndPosition()-pos+1), 
							pos, field.getEndPosition()-pos+1, !field.isDisplay()), 
							new BlockScreenRegion(y,x,field.getEndRow(), field.getEndCol()));
				
		    	// Keep the last segment only if it lies within the column range
		    if(x >= startCol && field.getEndCol() <= endCol){
		    	// A multi-row field is emitted, with its middle segments first in row order, only
		    	// when at least one middle segment passed the column test; otherwise it is neither
		    	// added nor consumed and stays available.
		    	if(temp.size() > 0 && isMultipleLineInputFound){
		    		int tempSize = temp.size();
		    		for(int j = 0; j < tempSize; j++){
		    			elements.add((PatternMatchComponentElement) temp.get(j));
		    		}
		    		elements.add(grce);
		    		// Marking the field consumed keeps other components from claiming the same
		    		// field.
		    		consumableFieldList.setIsFieldConsumed(i, true);
		    	}
		    	else if (isMultipleLineInputFound == false){
		    		elements.add(grce);
							consumableFieldList.setIsFieldConsumed(i, true);
		    	}
		   }
				
				// Reset after each processed field so that kept segments of one field are never
				// added with the next one.
				temp = new ArrayList();
				isMultipleLineInputFound = false;
  			}
	  }
	  
	  if (elements.size() > 0){
		  // Elements keep discovery order: fields by list index, then segments by row.
		  ComponentElement[] result = (ComponentElement[]) elements.toArray(new ComponentElement[elements.size()]);
		  if (ContextAttributes.anyLogging)
		  {
		      try {
		      	((java.util.logging.Logger)(contextAttributes.get("hsrLogger"))).exiting(CLASS_NAME,"recognize", result);
		      } catch (NullPointerException e) 	      {
		       }
		  }
		  return result;
	  }else{
		  if (ContextAttributes.anyLogging)
		  {
		      try {
		      	((java.util.logging.Logger)(contextAttributes.get("hsrLogger"))).exiting(CLASS_NAME,"recognize", "null");
		      } catch (NullPointerException e) 
		      {
		      }
		  }
		  return null;
	  }
	  
  }
  
  /**
   * Linear regions produce no elements here; this always returns null.
   */
  public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
  	// Do nothing
  	return null;
  }
  
  ///////////////////////////////
  //
  // With Custom Properties.
  //
  ///////////////////////////////
  public int getPropertyPageCount() { return 1; }

  /**
   * The page number and incoming properties are ignored, and the same six descriptors are built on
   * every call. The bundle must contain all six BUNDLE keys, or getString throws
   * MissingResourceException.
   */
  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
  { 
	  if (ContextAttributes.anyLogging)
	  {
	      try {
	      	((java.util.logging.Logger)(contextAttributes.get("hsrLogger"))).entering(CLASS_NAME,"getCustomProperties", new Object[] {new Integer(iPageNumber), properties, bundle});
	      } catch (NullPointerException e) {
	      }
	  }
     
	  //Order the following properties are entered into the Vector to make sure they show
	  //up on the window in the correct order
	  Vector v = new Vector(6);
	  
	  // Each row and column bound is a positive integer with initial value 1, matching the
	  // fallbacks in recognize.
	  HCustomProperty c = HCustomProperty.new_IntGreaterZero(PROPERTY_START_ROW, bundle.getString(BUNDLE_ROW_START), false, 1, null, HELPER_ROW_START);
	  v.add(c);
	  HCustomProperty c2 = HCustomProperty.new_IntGreaterZero(PROPERTY_START_COL, bundle.getString(BUNDLE_COLUMN_START), false, 1, null, HELPER_COLUMN_START);
	  v.add(c2);
	  HCustomProperty c3 = HCustomProperty.new_IntGreaterZero(PROPERTY_END_ROW, bundle.getString(BUNDLE_ROW_END), false, 1, null, HELPER_ROW_END);
	  v.add(c3);
	  HCustomProperty c4 = HCustomProperty.new_IntGreaterZero(PROPERTY_END_COL, bundle.getString(BUNDLE_COLUMN_END), false, 1, null, HELPER_COLUMN_END);
	  v.add(c4);
	  HCustomProperty c5 = HCustomProperty.new_Boolean(PROPERTY_ENABLE_FIELD_LENGTH, bundle.getString(BUNDLE_ENABLE_FIELD_LENGTH), false, null, HELPER_ENABLE_FIELD_LENGTH );
	  v.add(c5);
	  HCustomProperty c6 = HCustomProperty.new_IntGreaterZero(PROPERTY_FIELD_SIZE, bundle.getString(BUNDLE_FIELD_LENGTH), false, 1, null, HELPER_FIELD_LENGTH);
	  // Registers fieldSize as a child of enableFieldLength, matching recognize, which only
	  // applies fieldSize when that flag is true.
	  c6.setParent(PROPERTY_ENABLE_FIELD_LENGTH);
	  v.add(c6);

	  if (ContextAttributes.anyLogging) {
	      try {
	    	  	((java.util.logging.Logger)(contextAttributes.get("hsrLogger"))).exiting(CLASS_NAME,"getCustomProperties", v);
	      } catch (NullPointerException e) 
	      {
	      }
	  }
	  return v; 
  }

}
