package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.TableColumnBreakValidator;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * A TableComponent accepts a set of column intervals which are
 * user-determined. These column intervals are used to trap
 * onto FieldComponentElements and are then put into a 2D matrix.
 */
public class TableComponent extends AbstractTableComponent implements ICustomPropertySupplier2 {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.components.TableComponent";
	private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.TableSettingsComposite";
	
	public final static String PROPERTY_COLUMN_BREAKS = "columnBreaks";
	public final static String PROPERTY_NUMBER_OF_TITLE_ROWS="numberOfTitleRows";
	public final static String PROPERTY_COLUMN_VISUAL_TABLE_DEFAULT = "visualTableDefaultValues";
	/* special properties for restoring region defaults */ 
	public final static String PROPERTY_SELECT_REGION_START_ROW = "startRow";
	public final static String PROPERTY_SELECT_REGION_START_COL = "startCol";
	public final static String PROPERTY_SELECT_REGION_END_ROW = "endRow";
	public final static String PROPERTY_SELECT_REGION_END_COL = "endCol";
	
	public final static String PROPERTY_COLUMN_BREAKS_DEFAULT = "";
	public final static String PROPERTY_NUMBER_OF_TITLE_ROWS_DEFAULT="0";
	
	/* special properties for keeping last selected region defaults */
    public final static int PROPERTY_SELECT_REGION_START_ROW_DEFAULT=4;
    public final static int PROPERTY_SELECT_REGION_START_COL_DEFAULT=1;
    public final static int PROPERTY_SELECT_REGION_END_ROW_DEFAULT=22;
    public final static int PROPERTY_SELECT_REGION_END_COL_DEFAULT=80;
    
    static{
		defaults.setProperty(PROPERTY_COLUMN_BREAKS, PROPERTY_COLUMN_BREAKS_DEFAULT);
		defaults.setProperty(PROPERTY_NUMBER_OF_TITLE_ROWS, PROPERTY_NUMBER_OF_TITLE_ROWS_DEFAULT);
	}
	
	/**
	 * Constructor
	 * @param hostScreen  the HsrScreen with which the component is associated
	 */
	public TableComponent(HsrScreen hostScreen) {
		super(hostScreen);
	}
	
	/**
	 * Keeps what the spreadsheet export of the recognized table needs: the component settings on
	 * each table element and the recognized region in the context attributes.
	 */
	protected void assignSpreadsheetProperties(ComponentElement[] result, BlockScreenRegion region,
			ContextAttributes contextAttributes, Properties settings) {
		for (int i = 0; result != null && i < result.length; i++) {
			if (result[i] instanceof TableComponentElement)
				((TableComponentElement) result[i]).setComponentSettings(settings);
		}
		if (contextAttributes != null && region != null)
			contextAttributes.put("spreadsheetRecognizeRegion", region);
	}

	/**
	 * Evaluates whether the character at the specified row/col is a break.
	 * @param row  the row to examine
	 * @param col  the column to examine
	 * @return <code>true</code> if the character constitutes a break, otherwise <code>false</code>
	 */
	public boolean evalCharIsBreak(int row, int col, HsrScreen hs, Properties settings) {
		if(ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "evalCharIsBreak",
						new Object[] { Integer.valueOf(row), Integer.valueOf(col), settings });
			} catch (Exception e) {
			}
		}
        // Every position counts as a break, whatever the arguments.
        return true;
	}
	
	public ComponentElement[] recognize(BlockScreenRegion bsr, Properties settings) {
	    // 1.  parse out column breaks from settings object
	    // 2.  create a trap with bsr using breaks as spec
	    // 3.  build TableComponentElement and return

		try{
	    	if(ContextAttributes.anyLogging) {
        		try {
        			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize",
        					new Object[] { bsr, settings });
        		} catch (Exception e) {
        		}
	    	}
	    	BlockScreenRegion region = (BlockScreenRegion) bsr.clone();
	    	int sr = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_SELECT_REGION_START_ROW, PROPERTY_SELECT_REGION_START_ROW_DEFAULT);
	    	int sc = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_SELECT_REGION_START_COL, PROPERTY_SELECT_REGION_START_COL_DEFAULT);
	    	int er = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_SELECT_REGION_END_ROW, PROPERTY_SELECT_REGION_END_ROW_DEFAULT);
	    	int ec = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_SELECT_REGION_END_COL, PROPERTY_SELECT_REGION_END_COL_DEFAULT);
			// Make sure the selected area is "inside" that which may have been initially found
	    	region.startRow = Math.max(region.startRow, sr);
	    	region.startCol = Math.max(region.startCol, sc);
	    	region.endRow = Math.min(region.endRow, er);
	    	region.endCol = Math.min(region.endCol, ec);
	    	
	    	// find empty rows and ignore them if includeEmptyRows is false
	    	boolean includeEmptyRows = CommonScreenFunctions.getSettingProperty_boolean(settings, "includeEmptyRows", false);
	    	HashSet emptyRows = new HashSet();
	    	if(!includeEmptyRows) {
	    		// Empty-row detection runs only when includeEmptyRows is false. DBCS screens are
	    		// read without shift characters so those characters cannot make a blank row look
	    		// non-empty.
	    		char[] buffer = new char[region.endCol - region.startCol + 1];
		    	for(int row = region.startRow; row <= region.endRow; row++) {
		    		if(hostScreen.isDbcsScreen())
		    			hostScreen.getScreenRect(buffer, buffer.length, row, region.startCol, row, region.endCol, HsrScreen.VISIBLE_SHIFTLESS_TEXT);
		    		else
		    			hostScreen.getScreenRect(buffer, buffer.length, row, region.startCol, row, region.endCol, HsrScreen.VISIBLE_TEXT_ONLY);
		    		// A row counts as empty when it holds only whitespace across the region's
		    		// columns; the rest of the screen row is ignored.
		    		if(new String(buffer).trim().equals(""))
		    			emptyRows.add(Integer.valueOf(row));
		    	}
	    	}
	    	int emptyRowCount = !includeEmptyRows ? emptyRows.size() : 0;
	    	
	    	int numRows = (region.endRow - region.startRow + 1);
	        String columnBreaks = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_COLUMN_BREAKS, PROPERTY_COLUMN_BREAKS_DEFAULT);
	    	int titleRows=CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_NUMBER_OF_TITLE_ROWS, 0);
	        // With no column breaks set, no table is produced. The same holds when every break is
	        // rejected as invalid.
	        if(columnBreaks == null || PROPERTY_COLUMN_BREAKS_DEFAULT.equals(columnBreaks.trim()))
	        	return null;
	        NumberedSet breaks = new NumberedSet(columnBreaks, region.startCol, region.endCol);
	        breaks = removeInvaildBreaks(breaks, hostScreen, region);
	        if(breaks.size() == 0)
	        	return null;
	        // ensure that the left edge of the region is a break
	        breaks.addToSet(region.startCol);
	        Integer[] aBreaks = breaks.getFullSet();
	        int[] cols = new int[aBreaks.length];
	        for(int i = 0; i < aBreaks.length; i++)
	        	cols[i] = aBreaks[i].intValue(); 
	        NumberedSet excludedRows = new NumberedSet(settings.getProperty("excludeRows"),1,numRows);
	        // Empty rows and excluded rows are both subtracted, and a row that is both empty and
	        // excluded is added back once, since the empty-row check in the loop skips it only once.
	        int bothEmptyAndExcluded = 0;
	        for(int row = region.startRow; row <= region.endRow; row++)
	        	if(emptyRows.contains(Integer.valueOf(row)) && excludedRows.isInSet(row - region.startRow + 1))
	        		bothEmptyAndExcluded++;
	        int numActualRows=numRows-excludedRows.size()-emptyRowCount+bothEmptyAndExcluded;  //rows left after exclusions
	        NumberedSet excludedCols = new NumberedSet(settings.getProperty("excludeCols"),1,cols.length);
	        int numActualCols=cols.length-excludedCols.size();  //cols left after exclusions
	
	        // Both arrays are sized after exclusions, so a titleRows value larger than the rows
	        // left gives a negative size; that exception is caught below and the method returns
	        // null.
	        TableCellComponentElement[][] tccea = new TableCellComponentElement[numActualRows-titleRows][numActualCols];
	        TableCellComponentElement[][] tcceHeader = new TableCellComponentElement[titleRows][numActualCols];
	        FieldComponent fc = new FieldComponent(hostScreen);
	        fc.setContextAttributes(this.getContextAttributes());
	        // counts of excluded rows, excluded columns and skipped empty rows seen so far while traversing
	        int e_r=0;
	        int e_c=0;
	        int someEmptyRows = 0;
	        for(int rowIndex = 0; rowIndex < (region.endRow - region.startRow + 1); rowIndex++) {
	        	if(!includeEmptyRows && emptyRows.contains(Integer.valueOf(rowIndex + region.startRow)))  {
	        		someEmptyRows++;
	        		continue;	
	        	}
	        	// Row exclusions use 1-based positions relative to the region's first row, counted
	        	// before empty rows are skipped, because numbering comes from rowIndex + 1.
	        	if(excludedRows.isInSet(rowIndex+1)) {//don't send rows not part of the table to fields object and keep track how many rows were ignored 
	        		e_r++;
	        		continue;
	        	}
	        	// The count of excluded columns restarts on each row, so (colIndex - e_c) gives a
	        	// packed index within that row.
	        	e_c=0;
	            for(int colIndex = 0; colIndex < cols.length; colIndex++) {
	                // for the element range, we must use the original break row to the char
	                // just before the next col break
	            	if(excludedCols.isInSet(colIndex+1)) {
	            		e_c++;
	            		continue;
	            	}
	                int startCol = cols[colIndex];
	                // Each cell runs from its own break up to the column before the next break,
	                // and the last cell runs to the region's right edge. With breaks 1, 10 and 25
	                // on an 80-column region, the cells are 1-9, 10-24 and 25-80.
	                int endCol = (colIndex + 1 != cols.length) ? (cols[colIndex + 1] - 1) : region.endCol;
	                BlockScreenRegion cellRegion = 
	                    new BlockScreenRegion(rowIndex + region.startRow, startCol,
	                    		rowIndex + region.startRow, endCol);
	                ComponentElement[] cea = fc.recognize(cellRegion, settings);
	                // Cells where nothing is recognized stay null in the arrays.
	                if(cea != null && cea.length > 0) {                
	                    TableCellComponentElement tcce = null;
	                    // When a cell holds several fields, FieldComponent returns a
	                    // FieldRowComponentElement and only its fields are used. If it returns
	                    // separate field elements, all of them are collected.
	                    if(cea[0] instanceof ComponentElementList) { // a field row component element has subfields as elements
	                        // we will take the first field row component element in the cell
	                        FieldRowComponentElement frce = (FieldRowComponentElement) cea[0];
	                        tcce = new TableCellComponentElement(
	                            (FieldComponentElement[]) frce.getElements().toArray(new FieldComponentElement[frce.getElementCount()]));
	                    }
	                    else if(cea[0] instanceof FieldComponentElement) {
	                        // apparently FieldComponent does not return a FieldRowComponentElement when
	                        // there is only one field in a row
	                        FieldComponentElement[] fces = new FieldComponentElement[cea.length];
	                        for(int i = 0; i < cea.length; i++)
	                            fces[i] = (FieldComponentElement) cea[i];
	                        tcce = new TableCellComponentElement(fces);
	                    }
	                    // The position within the remaining rows is rowIndex minus the excluded
	                    // and empty rows seen so far. Positions below titleRows fill the header
	                    // and the rest fill the body at that position minus titleRows.
	                    if ((rowIndex-e_r-someEmptyRows) < titleRows) {	    
	                    	//-someEmptyRows don't write out any rows that were completely empty
	                        tcceHeader[(rowIndex-e_r-someEmptyRows)][(colIndex-e_c)] = tcce;
	                    }	    
	                    else {
	                    	//if the entire row was empty (when includeEmptyRows is false) don't print it out
	                        tccea[(rowIndex-e_r) - titleRows - someEmptyRows][(colIndex-e_c)] = tcce;    
	                    }
	                }
	            }
	        }
	        /************* BIDI HOOK ****************************/
            HsrBidiServices hsrBidi = null;
		    
            if (hostScreen != null){
                hsrBidi = hostScreen.getHsrBidiServices();
            }
            
            if(hsrBidi != null && hostScreen.isBidi()){
                TableComponentElementBIDI tce = new TableComponentElementBIDI(tccea, hsrBidi.isRTLScreen());
                // The body's consumed region starts titleRows below the region top, and the header
                // takes the first titleRows screen rows. Excluded or empty rows are not taken into
                // account here.
                tce.setConsumedRegion(new BlockScreenRegion(region.startRow + titleRows, region.startCol, region.endRow, region.endCol));
    	        if(titleRows > 0){
    	            TableComponentElementBIDI tceHeader = new TableComponentElementBIDI(tcceHeader, hsrBidi.isRTLScreen());
    	            tceHeader.setConsumedRegion(new BlockScreenRegion(region.startRow, region.startCol, region.startRow + titleRows - 1, region.endCol));
    	            tce.setHeader(tceHeader);
    	        }
    	        ComponentElement[] result = new ComponentElement[] { tce };
    	        // Both branches attach spreadsheet properties to the single-element result in the
    	        // same way; the BIDI branch only adds the right-to-left flag.
    	        assignSpreadsheetProperties(result, region, contextAttributes, settings);
    	        return result;
            } else {
    	        TableComponentElement tce = new TableComponentElement(tccea);
    	        tce.setConsumedRegion(new BlockScreenRegion(region.startRow + titleRows, region.startCol, region.endRow, region.endCol));
    	        if(titleRows > 0){
    	            TableComponentElement tceHeader = new TableComponentElement(tcceHeader);
    	            tceHeader.setConsumedRegion(new BlockScreenRegion(region.startRow, region.startCol, region.startRow + titleRows - 1, region.endCol));
    	            tce.setHeader(tceHeader);
    	        }
    	        ComponentElement[] result = new ComponentElement[] { tce };
    	        assignSpreadsheetProperties(result, region, contextAttributes, settings);
    	        return result;
            }
    	}
    	catch(Exception e){
    		return null;
    	}
	}
		
	public ComponentElement[] recognize(LinearScreenRegion linearRegion, Properties settings) {
	    // column breaks are undefinable in linear region
		if( ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize",
						new Object[] { linearRegion, settings });
			} catch (Exception e) {
			}
		}
	    // Linear regions never yield a table.
	    return null;
	}
		
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
    	if( ContextAttributes.anyLogging) {
    		try {
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties",
    					new Object[] { Integer.valueOf(iPageNumber), properties, bundle });
    		} catch (Exception e) {
    		}
    	}
    	Vector v = new Vector();
    	// The column-break and exclusion properties share TableColumnBreakValidator, so they
    	// accept the same number and range syntax that NumberedSet parses.
    	v.add(HCustomProperty.new_String(PROPERTY_COLUMN_BREAKS, bundle.getString("TABLE_COMPONENT_COLUMN_BREAKS"),
    							  false, null, PROPERTY_COLUMN_BREAKS_DEFAULT, new TableColumnBreakValidator(), 
    							  "com.ibm.hats.doc.hats4715"));
    	v.add(new HCustomProperty(PROPERTY_COLUMN_VISUAL_TABLE_DEFAULT, 21,
    							  bundle.getString("TABLE_COMPONENT_COLUMN_RESTORE_DEFAULTS"), false, null, null, 
    							  "", null,"com.ibm.hats.doc.hats4716"));
    	v.add(HCustomProperty.new_Separator());
    	v.add(new HCustomProperty("includeEmptyRows", 3, 
                bundle.getString("INCLUDE_EMPTY_ROWS"), true, null, null,
                defaults.getProperty("includeEmptyRows"), null,"com.ibm.hats.doc.hats1173"));
    	v.add(new HCustomProperty("excludeRows", 0,
				bundle.getString("TABLE_ROWS_TO_EXCLUDE_WITH_RANGE"), false, null, null,
				defaults.getProperty("excludeRows"),
				new TableColumnBreakValidator(),"com.ibm.hats.doc.hats1148"));
    	v.add(new HCustomProperty("excludeCols", 0,
				bundle.getString("TABLE_COLUMNS_TO_EXCLUDE_WITH_RANGE"), false, null, null,
				defaults.getProperty("excludeCols"),
				new TableColumnBreakValidator(),"com.ibm.hats.doc.hats1149"));
    	v.add(new HCustomProperty(PROPERTY_NUMBER_OF_TITLE_ROWS, 9,
    							  bundle.getString("TABLE_COMPONENT_NUMBER_OF_TITLE_ROWS"), false, null, null,
								  PROPERTY_NUMBER_OF_TITLE_ROWS_DEFAULT, null,"com.ibm.hats.doc.hats4717"));
    	return v;
	}

	public Properties getDefaultValues(int pageNumber){
		return super.getDefaultValues(pageNumber);	
	}
	
	public int getPropertyPageCount() {
		return 1;
	}
	
	public Class getCustomComposite() {
		return null;
	}	
	
	public String getCustomCompositeName() {
		return CUSTOM_COMPOSITE_CLASS_NAME;
	}	
	private boolean isValidColumnBreak(BlockScreenRegion region, int col){
	    return isValidColumnBreak(this.hostScreen, region, col);    
	}
	static public boolean isValidColumnBreak(HsrScreen hs,
			ScreenRegion bsr, int col) {
	    boolean isValidBreak = false;
	    // A column outside the region's columns is never a valid break.
	    if(col < bsr.startCol || col > bsr.endCol)
	    	return isValidBreak;    	
	    IScreenFieldList fieldList = hs.getFieldList();
	    for(int currRow = bsr.startRow; currRow <= bsr.endRow; currRow++){
	        // make sure that the float byte attribute is not on this col
	        int pos = CommonScreenFunctions.convertRowColToPos(currRow ,col,hs.getSizeCols()) - 1;
	        // A cell is rejected if its value, read through charAt with "4" and cast to short,
	        // equals 192 in any row of the region. A single failing row invalidates the column for
	        // the whole region.
	        isValidBreak = (short)hs.charAt(pos,"4") != 192;
	        
	        if(isValidBreak){
	            // make sure the break isn't in the middle of an input field
	            HsrScreenField field = fieldList.findField(currRow,col);
	            if(field != null && !field.isProtected()){
	                // A break is allowed on an unprotected field's first column or past its end,
	                // so a cell boundary never splits the middle of an input field. Protected
	                // fields do not limit breaks.
	                isValidBreak = col <= field.getStartCol() || col > field.getEndCol();                    
	            }
	        }
	        if (!isValidBreak) {
	            break;
	        }
	    }  
	    return isValidBreak;
	}
	public static NumberedSet removeInvaildBreaks(
			NumberedSet breaks,
	        HsrScreen hs, ScreenRegion bsr) {
	    // A new set is built from the breaks that pass validation, and the breaks passed in are
	    // left unchanged.
	    NumberedSet validBreaks = new NumberedSet("");
	    Integer[] aBreaks = breaks.getFullSet();
	    for(int i = 0; i < aBreaks.length; i++) {        
	        if(isValidColumnBreak(hs, bsr, aBreaks[i].intValue()))
	            validBreaks.addToSet(aBreaks[i]);    	    
	    }
	    return validBreaks;
	}
}
