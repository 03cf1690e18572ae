/*
 * Recognizes a table inside a block region of a host screen by treating the columns where a field
 * starts, or where no field lies, as column boundaries, and builds one table element of field
 * cells. recognize first combines settings with the rendering context to choose one of three
 * paths: previouslyRecognized with stored cellBreaks, the findTables search, or its own scan of a
 * boundary plane that getBoundaryPlane builds from the screen's field list. refactorBreaks and
 * modifyDepthTree prune a NumberedSet of column breaks, and createTableCell turns one break span
 * on a row into a cell. testTable renders the findTables result through a table widget. When the
 * disFldShape setting is present on Arabic screens, cells of unprotected fields register shaping
 * regions on the screen's field list as they are built.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/** Recognizes a table whose columns are formed by the field boundaries of the host screen.
 * */

public class FieldTableComponent extends AbstractTableComponent
{
 
	/**
	 * Source class name passed to every entering and exiting call on the hsrLogger.
	 */
	public final static String CLASS_NAME="com.ibm.hats.transform.components.FieldTableComponent";

    // boundary plane marker offset for the last position of a field
    private final char END_BOUNDARY = '\u4e20';
    // boundary plane marker offset for positions inside a field
    private final char INSIDE_FIELD = '\u9c40';

    /**
     * Shared by all instances: an all-zero template at least as long as the largest screen
     * getBoundaryPlane has seen, copied into each new plane.
     */
    private static char[] zeroedPlane;
	
    public FieldTableComponent(HsrScreen hostScreen)
    {
        super(hostScreen);
    }

    /**
     * Returns true only when a field is associated with the position but the position lies outside
     * the span from its start to start plus length; a position with no associated field is never a
     * break. Example: for a field with start 100 and length 5, positions 100 through 105 all give
     * false.
     */
    public boolean evalCharIsBreak(int row_I, int col_I, HsrScreen hostScreen_I, Properties props_I)
    {
        int pos = CommonScreenFunctions.convertRowColToPos(row_I, col_I, hostScreen_I.getSizeCols());
        HsrScreenField field = hostScreen_I.getFieldAssociatedWithPos(pos);
        if(field == null)
            return false;
        int startPos = field.getStartPosition();
        int fldPortionLength = field.getLength();
        if(pos >= startPos && (pos <= startPos + fldPortionLength))
        	return false;
        else
            return true;
    }

    /** logic for 'breaks'-removal as per the following condition(s)
     *  -- no field at the break position
     *  -- field starts beyond the region
     *  -- 'no-length' field
     *  -- protected, 1-char fields that have no content 
     * */
    @Override
    public void refactorBreaks(NumberedSet currentBreakSet, BlockScreenRegion aRegion, HsrScreen aTableScreen)
    {
        // Logging is guarded by the static anyLogging flag, and any exception from looking up or
        // casting the hsrLogger entry is swallowed, so logging never changes a result; the same
        // pattern repeats in every method.
        if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "refactorBreaks", 
    					new Object[] { currentBreakSet, aRegion });
    		} catch (Exception any)  { }
    	}
    	
    	// The loop walks this array, taken before any removal, so removing breaks inside the loop
    	// does not change which breaks are visited.
    	Integer[] intArrAttributes = currentBreakSet.getFullSet();
    	
        // Break values are column offsets from the region's first column, added to the position of
        // the region's top-left cell, so each break is tested on the region's first row only.
        int startingPos = CommonScreenFunctions.convertRowColToPos(aRegion.startRow(), aRegion.startCol(), aTableScreen.getSizeCols());
        for(int i = 0; i < intArrAttributes.length; i++) 
        {
        	int seedCol = intArrAttributes[i];
        	int endCol = i + 1 < intArrAttributes.length ? intArrAttributes[i + 1] : aRegion.endCol;
        	HsrScreenField fld = null;
        	int pos = startingPos + seedCol;
        	fld = aTableScreen.getFieldAssociatedWithPos(pos);
        	if (fld == null)
        	{
        		currentBreakSet.removeFromSet(seedCol);
        		continue;
        	}
        	int startCol = CommonScreenFunctions.convertPosToCol(fld.getStartPosition(), aTableScreen.getSizeCols());

        	// field starts beyond the region
        	if (aRegion.endCol < startCol)
        	{
        		// This branch does not continue, so a field that starts past the region still goes
        		// through the length and protection checks below.
        		currentBreakSet.removeFromSet(seedCol);
        	}

        	// field with no length
        	if (fld.getLength() == 0)
        	{
        		currentBreakSet.removeFromSet(seedCol);
        		continue;
        	}
        	else
        	{
        		// protected 1-char field with no content
        		if (fld.getLength() != 1 || fld.getFieldAttributes() == null || !fld.getFieldAttributes().isProtected())
        			continue;
        		
        		// Only a protected field of length 1 reaches here; its break is dropped when its
        		// text is null or empty and kept otherwise, including when the text is one blank.
        		String tempText=fld.getFieldText();
        		if (tempText==null) 
        		{
        			currentBreakSet.removeFromSet(seedCol);
        			continue;
        		}
        		else if (tempText.length()==0)
        		{
        			currentBreakSet.removeFromSet(seedCol);
        			continue;
        		}
        	}
        }// end for
        
        if (ContextAttributes.anyLogging) {
       		try 
       		{
       			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "refactorBreaks");
       		} catch (Exception any)  { }
       	}

    }

    @Override
    public void handleRemovalFromSet(NumberedSet breaks, int row, int breakPoint, int startBreakPoint, int firstColumn)
    {
        // Only startBreakPoint is used, passed to setMinForSet; the row, breakPoint and
        // firstColumn arguments are ignored.
        breaks.setMinForSet(startBreakPoint);
    }
    
    @Override
    public StringBuffer testTable(HsrScreen hostScreen_I, BlockScreenRegion aProposedRegion_I, Properties initialSettings_I, boolean hasSettingsDirective_I, ContextAttributes contextAttrs_I)
    {
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "testTable", 
    					new Object[] { aProposedRegion_I, initialSettings_I, new Boolean(hasSettingsDirective_I), contextAttrs_I });
    		} catch (Exception any)  { }
    	}
    	
        // The superclass output is the fallback: it is returned unchanged when findTables finds no
        // table.
        StringBuffer sb = super.testTable(hostScreen_I, aProposedRegion_I, initialSettings_I, hasSettingsDirective_I, contextAttrs_I);
        
        // A separate component bound to hostScreen_I runs the search, so the screen passed in is
        // used even when it differs from this instance's screen.
        FieldTableComponent fieldTableCmp = new FieldTableComponent(hostScreen_I);
        fieldTableCmp.setContextAttributes(contextAttrs_I);
        
    	ComponentElement[] tables = findTables(fieldTableCmp, aProposedRegion_I, hostScreen_I, initialSettings_I);

    	if (tables != null)
    	{
    		// The widget receives the settings and elements both through newInstance and through
    		// the setters that follow.
    		Widget wdgt = Widget.newInstance("com.ibm.hats.transform.widgets.TableWidget", null, tables, initialSettings_I);
    			wdgt.setSettings(initialSettings_I);
    			wdgt.setComponentElements(tables);
    			wdgt.setContextAttributes(contextAttrs_I);
    			
				// HTML-capable widgets render through drawHTML and any other widget through draw;
				// either way the output replaces the superclass buffer and is passed to track.
				if (wdgt instanceof HTMLRenderer)
					sb = ((HTMLRenderer) wdgt).drawHTML();
				else
					sb = wdgt.draw();
				
				track(sb.toString());
    	}
    	else
    		track("ce==null");
    	
    	if (ContextAttributes.anyLogging) {
       		try 
       		{
       			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "testTable", sb);
       		} catch (Exception any)  { }
       	}

        return sb;
    }

    public void createTableCell(HsrScreen hostScreen_I, int row, int startCol, int startBreakPoint, int endBreakPoint, int columnSpan, List cells_I)
    {
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "createTableCell", 
    					new Object[] { new Integer(row), new Integer(startCol), new Integer(startBreakPoint), 
    						new Integer(endBreakPoint), new Integer(columnSpan), cells_I });
    		} catch (Exception any)  { }
    	}
    	
        TableCellComponentElement tcce = null;
        int pos = 0;
        pos = CommonScreenFunctions.convertRowColToPos(row, startCol, hostScreen_I.getSizeCols()); 
        // The cell starts startBreakPoint columns to the right of startCol on this row.
        int posPlusBreak = CommonScreenFunctions.convertRowColToPos(row, startCol + startBreakPoint, hostScreen_I.getSizeCols());  
        HsrScreenField fld = hostScreen_I.getFieldAssociatedWithPos(posPlusBreak);
        // Width between the two breaks, for example breaks 4 and 12 give 8, before it is capped to
        // the field below.
        int fldLength = endBreakPoint - startBreakPoint;
        if (fld != null)
        {
			// tempCursor is the later of the break position and the field's start, so the cell
			// never begins before the field. translatedStartPos is then zero or negative. Example:
			// field start 100, break at 104 gives tempCursor 104 and translatedStartPos -4, so the
			// element length is at most the field's length minus 4.
			int tempCursor = posPlusBreak > fld.getStartPosition() ? posPlusBreak : fld.getStartPosition();
			int translatedStartPos = fld.getStartPosition() - tempCursor;
            // The break width is capped at the part of the field from tempCursor on.
            if (fldLength >= fld.getLength() + translatedStartPos)
            	fldLength = fld.getLength() + translatedStartPos;
			
			// When the break lies before the field's start, translatedStartPos is 0 and the cap is
			// the whole field length; a cell that begins inside a field shows only the field's
			// remaining part.
			FieldComponentElement fce = new FieldComponentElement(fld, tempCursor, fldLength);
            fce.setExtendedAttributes(fld.getFieldAttributes());
            
            /* add settings to fce */
            if (fld.getFieldAttributes() != null) {
            	// The 3270 and 5250 flags are set only when the field has attributes; otherwise
            	// the element keeps its defaults.
            	fce.set3270(hostScreen_I.is3270Screen());
            	fce.set5250(hostScreen_I.is5250Screen());
            }
            
			tcce = new TableCellComponentElement( new FieldComponentElement[] { fce });
			// On Arabic screens with shaping disabled, the cell's start row and column are
			// registered as a shaping region, but only for unprotected fields.
			if((hostScreen_I!=null) && (hostScreen_I.isArabic()) && disableArabicShaping){
				int col;
				int row1;
				col = CommonScreenFunctions.convertPosToCol(tempCursor, hostScreen_I.getSizeCols());
				row1 = CommonScreenFunctions.convertPosToRow(tempCursor, hostScreen_I.getSizeCols());
				// getFieldAttributes is null-checked here, as in the check a few lines above.
				if(fld.getFieldAttributes() != null && !fld.getFieldAttributes().isProtected()){
					hostScreen_I.getFieldList().addShapingRegion(col , row1 );//Arabic 3270 and 5250
				}
			}
		}
        else
        {
			// Without a field, the cell is a blank string of the break width placed at the break
			// position, so gaps still occupy their columns.
			tcce = new TableCellComponentElement(BaseTransformationFunctions.createEmptyString(fldLength), posPlusBreak, fldLength, true, true);
        }

		// A span of 1 is left as the element's default; only other spans are set.
		if (columnSpan != 1)
			tcce.setColSpan(columnSpan);
		
        cells_I.add(tcce);
        
        if (ContextAttributes.anyLogging) {
       		try 
       		{
       			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "createTableCell");
       		} catch (Exception any)  { }
       	}
   
    }

    /** Removes breaks that are followed by breaks of the same depth, while the set keeps at least minBreaks entries. */
    public int[] modifyDepthTree(NumberedSet breakSet, int[] depths, int startIdx, int endIdx, int minBreaks, HsrScreen hostScreen_I)
    {
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "modifyDepthTree", 
    					new Object[] { breakSet, depths, new Integer(startIdx), new Integer(endIdx), new Integer(minBreaks) });
    		} catch (Exception any)  { }
    	}

    	// Breaks are visited in the order of this array, taken before any removal.
    	Integer[] breakPoints = breakSet.getFullSet();
    	for (int i = 0; i < breakPoints.length; i++)
    	{
    		int breakPoint = breakPoints[i];
    		// The inner loop follows consecutive break values that share the depth of breakPoint,
    		// and each step removes the break before the one just reached, so of such a run only
    		// the last break survives. Example: breaks 3, 4 and 5 with equal depths and minBreaks
    		// 1 remove 3, then 4, and keep 5. depths is indexed by break value, so it must cover
    		// every value in the set.
    		for (int offset = 1; breakSet.isInSet(breakPoint + offset) && depths[breakPoint] == depths[breakPoint + offset]; offset++)
    		{
    			breakSet.removeFromSet(breakPoint + offset - 1);
    			// The size check runs after a removal and only ends the inner loop, so the set can
    			// drop one below minBreaks, and later breaks of the outer loop can still remove
    			// more. Example: minBreaks 3 with breaks 3, 4 and 5 at equal depths removes 3,
    			// stops, then removes 4 on the next outer step.
    			if (breakSet.size() < minBreaks)
    				break;
    		}
    	}

    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "modifyDepthTree", depths);
    		} catch (Exception any)  { }
    	}
    	// Returns the depths array it was given, unchanged; startIdx, endIdx and hostScreen_I do
    	// not affect the result.
    	return depths;
    }

    /**
     * One column found by recognize: startCol is the screen column where it begins, and isGapCol
     * is true when no row of the region has a field at that column.
     */
    private class TableColumn
    {
        public TableColumn(int startCol, boolean isGap)
        {
            this.startCol = startCol;
            this.isGapCol = isGap;
        }

        public int startCol = 0;
        public boolean isGapCol = false;
    }

   public ComponentElement[] recognize(BlockScreenRegion rgn, Properties settings)
    {
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize", 
    					new Object[] { rgn, settings });
    		} catch (Exception any)  { }
    	}
    	
    	if ((hostScreen!=null)  && hostScreen.isArabic()){
       		// Only the presence of the disFldShape key counts, whatever its value; on non-Arabic
       		// screens the flag is left unchanged.
       		disableArabicShaping= settings.containsKey("disFldShape"); 
    	}
    	
        try{
       	
       	boolean areaAsInDefault= CommonScreenFunctions.getSettingProperty_boolean(settings, "areaAsInDefaultRendering",false);
       	boolean overrideRecognitionBehavior= CommonScreenFunctions.getSettingProperty_boolean(settings, "overrideRecognitionBehavior",false);
    	boolean behaveAsInDefault= CommonScreenFunctions.getSettingProperty_boolean(settings, "behaveAsInDefaultRendering",false);
       	
       	
    	boolean preRecognize=false;
    	boolean previousRecognize=false;

    	if(contextAttributes!=null){
        	// preRecognize starts from the context's default-rendering state and previousRecognize
        	// from whether cellBreaks holds at least one break; the branches below combine them
        	// with the three boolean settings.
        	preRecognize=contextAttributes.isInDefaultRendering();
   		}
    	if(settings.containsKey("cellBreaks")){
    		String breaks=settings.getProperty("cellBreaks");
    	    NumberedSet breakSet=new NumberedSet(breaks);
    	    if(breakSet.size()>0){
    	    	previousRecognize=true;
    	    }
    	}
    	
		// explicit settings take precedence over the rendering context
		if(behaveAsInDefault){
			// behaveAsInDefaultRendering always avoids the scan: stored breaks go to
			// previouslyRecognized, and otherwise findTables runs.
			preRecognize=true;
		}else if( !areaAsInDefault && overrideRecognitionBehavior && !behaveAsInDefault){
			// overrideRecognitionBehavior alone forces the field-boundary scan below.
			preRecognize=false;
			previousRecognize=false;
		}else if( !areaAsInDefault && !overrideRecognitionBehavior && !behaveAsInDefault){
			// With no flag set, stored breaks alone are enough to skip the scan. Example: outside
			// default rendering with cellBreaks 2,10, preRecognize becomes true and
			// previouslyRecognized is used.
			preRecognize=(!preRecognize && !previousRecognize)?false:true;
		}else if( areaAsInDefault && !overrideRecognitionBehavior && !behaveAsInDefault){
			// areaAsInDefaultRendering alone keeps preRecognize from the context and uses stored
			// breaks only when both are true; outside default rendering the scan runs.
			previousRecognize=(preRecognize && previousRecognize)?true:false;
		}else if( areaAsInDefault && overrideRecognitionBehavior && !behaveAsInDefault){
			// With both the area and override flags, findTables runs only in default rendering
			// without stored breaks; every other case falls to the scan.
			preRecognize=(preRecognize && !previousRecognize)?true:false;
			previousRecognize=false;
		}
			
		ComponentElement ce[]=null;
		// When preRecognize holds, the delegated result is returned as is; the boundary scan below
		// runs only otherwise.
		if(preRecognize){
    		if(previousRecognize){
    		   ce=previouslyRecognized(rgn,settings);
    		}else{
    	       ce=findTables(this,rgn,hostScreen,settings);
    		}
    		
    		if (ContextAttributes.anyLogging) {
	    		try 
	    		{
	    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
	    					ce);
	    		} catch (Exception any)  { }
	    	}
			return ce;
		}
        
    	int startRow = rgn.startRow;
        int endRow = rgn.endRow;
        int rows    = endRow - startRow + 1;
        int startCol = rgn.startCol;
        int endCol   = rgn.endCol;
        int cols = endCol - startCol + 1;
    	
        boolean includePreviouslineAsHeader = CommonScreenFunctions.getSettingProperty_boolean(settings, "includePreviousLineAsHeader", false);
        
        boolean includeEmptyRows= CommonScreenFunctions.getSettingProperty_boolean(settings, "includeEmptyRows", false);
        // Excluded numbers are 1-based; the sets are created with bounds 1 and the region's row or
        // column count.
        NumberedSet excludeRows= new NumberedSet(settings.getProperty("excludeRows"), 1,rows);
        NumberedSet excludeCols= new NumberedSet(settings.getProperty("excludeCols"), 1, cols);
    	
        int minRows=CommonScreenFunctions.getSettingProperty_int(settings, "minRows", 1);
        int minColumns=CommonScreenFunctions.getSettingProperty_int(settings, "minColumns", 1);
        
        // A region with fewer rows or columns than minRows or minColumns is rejected before any
        // scanning.
        if((rows<minRows)       || (cols<minColumns)){
        	if (ContextAttributes.anyLogging) {
	    		try 
	    		{
	    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
	    					null);
	    		} catch (Exception any)  { }
	    	}
            return null;
        }
        
        // The plane is built from the current host screen on every call and kept in a local
        // variable.
        char[] boundaryPlane = getBoundaryPlane();
    
        // Screen width used to turn a row and column into a position; the plane is indexed by
        // position minus 1, matching how getBoundaryPlane stores fields.
        int totalCols = hostScreen.getSizeCols();
        
        List tableColumns = new ArrayList();
        int emptyColumns=0;
        // Each region column is classified from the plane over every region row; a column that is
        // a boundary on some rows but not on others makes the whole recognition return null.
        for(int colR=startCol;colR <= endCol; colR++)
        	{
        	    int firstRowVal=0;
        		boolean emptyCol=true;
        		boolean isTableColumn=false;
        		boolean isCellBreak=false;
        		boolean isFieldBreak=false;
        		for(int rowR=startRow; rowR <= endRow; rowR++)
        		{
        			int pos = Component.convertRowColToPos(rowR, colR, totalCols);
        			
        			// A position is a boundary when its marker is below INSIDE_FIELD (a field
        			// start, a field end or no field) or when the column is the region's first or
        			// last, so the first and last columns never cause a mismatch.
        			isFieldBreak=(boundaryPlane[pos-1] < INSIDE_FIELD) ||  (colR==startCol) || colR==endCol ;
        			isCellBreak=(hostScreen.getFieldAtPos(pos)==null);
        			
        			// The first row fixes whether this column is a boundary, and every later row
        			// must agree.
        			if(rowR==startRow)
			            firstRowVal=(isFieldBreak?1:0);
			            else if(firstRowVal!=(isFieldBreak?1:0) ){
			        	if (ContextAttributes.anyLogging) {
				    		try 
				    		{
				    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
				    					null);
				    		} catch (Exception any)  { }
				    	}
        				return null;
        			}
        			// Recomputed on every row, so the last row decides: a boundary column starts a
        			// table column only at the region's first column or where the marker is below
        			// END_BOUNDARY, which is a field start or no field, never a field end.
        			// Example: over region columns 1 to 10, a field start at 1, interior at 2 and
        			// 3, end at 4, nothing at 5, start at 6, interior at 7 to 9 and end at 10 give
        			// table columns 1, 5 and 6, with 5 a gap.
        			isTableColumn=(firstRowVal==1) && (colR==startCol || boundaryPlane[pos-1]<END_BOUNDARY);
        			emptyCol=emptyCol && (isCellBreak);
        		}
        		if(isTableColumn){
        		   TableColumn tc=new TableColumn(colR,emptyCol);
        		   tableColumns.add(tc);
        		}
        		if(emptyCol){
        		   // Every column with no field on any row is counted, whether or not it became a
        		   // table column.
        		   emptyColumns++;
        		}
        	}
        TableComponentElement headerElement = null;
        // The row above the region becomes a one-row header region, split at the same column
        // offsets as the table columns.
        if(includePreviouslineAsHeader){
        	int headerStartRow=rgn.startRow-1;
        	int headerEndRow=rgn.startRow-1;
        	NumberedSet headerbreaks= new NumberedSet("",0, rgn.width());
        	for(int i=0;i<tableColumns.size(); i++){
        		TableColumn tc2=(TableColumn)tableColumns.get(i);
        		headerbreaks.addToSet(tc2.startCol-rgn.startCol);
        	}
	        BlockScreenRegion headerRegion=new BlockScreenRegion(headerStartRow, startCol, headerEndRow, endCol);    
	        // This writes cellBreaks into the caller's settings before createTableHeader is
	        // called; if the same Properties object is passed to recognize again,
	        // previousRecognize becomes true.
	        settings.setProperty("cellBreaks",headerbreaks.toString());
	        headerElement=createTableHeader(headerRegion, settings, hostScreen, headerStartRow, minColumns, rgn.height());
        }
 
        // The header is already built here, but null is returned when too few non-gap columns
        // remain.
        if((tableColumns.size()-emptyColumns)<minColumns){
        	if (ContextAttributes.anyLogging) {
	    		try 
	    		{
	    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
	    					null);
	    		} catch (Exception any)  { }
	    	}
        	return null;
        }

        Integer[] excludedCols = excludeCols.getFullSet();
        // The non-gap column count drops once for each excluded number that names one of them; for
        // example, 3 non-gap columns with excludeCols 2,5 leave 2.
        int numTableColumns=tableColumns.size()-emptyColumns;
        for(int i=0;i<excludedCols.length; i++){
        	int excldcolNum=excludedCols[i];
            if((excldcolNum>=1) && (excldcolNum<=tableColumns.size()-emptyColumns))
                    numTableColumns--;
        }
        
        HashSet blankRows= new HashSet();
        if(!includeEmptyRows){
	        String text="";
	        char[] buffer=new char[cols];
	        for(int i=rgn.startRow; i<=rgn.endRow; i++){
        		if(hostScreen.isDbcsScreen()==true){
        			// Each region row is read as visible text, shiftless on DBCS screens, and a
        			// row that is empty after trim is treated as blank.
        			hostScreen.getScreenRect(buffer, buffer.length, i, rgn.startCol, i, rgn.endCol, HsrScreen.VISIBLE_SHIFTLESS_TEXT);
        			text=new String(buffer);
        		}else{
        			hostScreen.getScreenRect(buffer, buffer.length, i, rgn.startCol, i, rgn.endCol, HsrScreen.VISIBLE_TEXT_ONLY);
        			text=new String(buffer);
        		}
        		String tempTrimedText=text.trim();
        		if(tempTrimedText.equals("") ){
        			Integer rowNum=new Integer(i);
        			blankRows.add(rowNum);
        		}
	        }
	     }
        
        // Blank rows are subtracted only when includeEmptyRows is false; otherwise the set is
        // empty and every row is kept.
        int numTableRows=rows;
        if(!includeEmptyRows) 
        	numTableRows= rows - blankRows.size();
        
        Integer[] excludedRows = excludeRows.getFullSet();
        for(int i=0;i<excludedRows.length; i++){
        	int excldrowNum=excludedRows[i];
            // As with columns, excluded row numbers are counted only from 1 up to the number of
            // non-blank rows.
            if((excldrowNum>=1) && (excldrowNum<= (rows - blankRows.size())))
               numTableRows--;
        }
        
        if(numTableRows < 1 || numTableColumns < 1)
        {
        	if (ContextAttributes.anyLogging) {
	    		try 
	    		{
	    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
	    					null);
	    		} catch (Exception any)  { }
	    	}
            return null;
        }
        
        // One grid row per kept region row and one grid column per kept non-gap column.
        TableCellComponentElement[][] tableCells=new TableCellComponentElement[numTableRows][numTableColumns];
        int colCount=0;
        int excludeColSkipped=0;
        int excludeRowSkipped=0;
        
        for(int i=0; i<tableColumns.size(); i++)
    	{
    		TableColumn tc3=(TableColumn)tableColumns.get(i);
    		// Column exclusion numbers count non-gap columns only, because excludeColSkipped grows
    		// by one for each gap column passed; with columns 1, 5 (gap) and 6, excludeCols 2
    		// removes column 6.
    		if(!excludeCols.isInSet((i+1-excludeColSkipped)) && !(tc3.isGapCol))
    		{
		    	int firstCol=tc3.startCol;
		    	int endCol1=rgn.endCol;
		    	int j=i;
		    	// A column ends one before the next table column starts, gap or not, and the last
		    	// one ends at the region's right edge; starts 1, 5 and 6 in a region ending at 10
		    	// give column 1 a width of 4 and column 6 a width of 5.
		    	if(i+1<tableColumns.size())
		    		j=i+1;
		    	TableColumn tc4=(TableColumn)tableColumns.get(j);
		    	if(j!=i)
		    		endCol1=tc4.startCol-1;
		        int colWidth=endCol1-firstCol+1;
		        
				int rowCount=0;
				excludeRowSkipped=0;
				for(int k=rgn.startRow; k<=rgn.endRow; k++){
		
				    // Row exclusion numbers skip blank rows the same way through
				    // excludeRowSkipped, which is reset for each column.
				    if(excludeRows.isInSet((k-rgn.startRow+1-excludeRowSkipped)) || (blankRows.contains(new Integer(k)))){
				    	if(blankRows.contains(new Integer(k))){
				    		excludeRowSkipped++;
				    	}
				    	continue;
				    }

					FieldComponentElement fce = null;
					TableCellComponentElement tcce = null;
					HsrScreenField fld=null;
		
					// Each cell takes the field at the column's first position and is given the
					// full column width from there, whatever the field's own length.
					fld =hostScreen.getFieldAtPos(k,firstCol);
					int posPlusBreak =Component.convertRowColToPos(k,firstCol, hostScreen.getSizeCols());
					
					if (fld != null){
						fce = new FieldComponentElement(fld, posPlusBreak, colWidth );
		                fce.setExtendedAttributes(fld.getFieldAttributes());
		                /* add settings to fce */
		                if (fld.getFieldAttributes() != null) {
		                	fce.set3270(hostScreen.is3270Screen());
		                	fce.set5250(hostScreen.is5250Screen());
		                }
		                tcce = new TableCellComponentElement( new FieldComponentElement[] { fce });
						tableCells[rowCount][colCount]=tcce;
						if((hostScreen!=null) && (hostScreen.isArabic()) && disableArabicShaping){
							int col;
							int row1;
							col = CommonScreenFunctions.convertPosToCol(posPlusBreak, hostScreen.getSizeCols());
							row1 = CommonScreenFunctions.convertPosToRow(posPlusBreak, hostScreen.getSizeCols());
							
							if(!fld.getFieldAttributes().isProtected()){
								hostScreen.getFieldList().addShapingRegion(col , row1);//Arabic 3270 and 5250
							}
						}
					}else{
						// Where no field is at the column start, the cell is blank text of the
						// column width at that position.
						tcce= new TableCellComponentElement(BaseTransformationFunctions.createEmptyString(colWidth), posPlusBreak, colWidth, true, true);
						tableCells[rowCount][colCount] = tcce;
					}
					rowCount++;
				}
				colCount++;
	    	}else if(tc3.isGapCol){
	    		excludeColSkipped++;
	    	}
		}
        TableComponentElement table=new TableComponentElement(tableCells);
        // The whole region is reported as consumed, including blank, excluded and gap parts.
        table.setConsumedRegion(rgn);
        if(headerElement!=null)
        	table.setHeader(headerElement);
        ComponentElement[] ceList= new ComponentElement[1];
        ceList[0]=table;

   	if (ContextAttributes.anyLogging) {
   		try 
   		{
   			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
   					ceList);
   		} catch (Exception any)  { }
   }

        return ceList;
        
    }catch (Throwable t) {
    	// Any error or exception during recognition is printed and turned into null, the same
    	// result as finding no table.
    	t.printStackTrace();
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", 
    					null);
    		} catch (Exception any)  { }
    	}
    	
    	return null;
    }
  }

    public int getPropertyPageCount() 
    {
    	// A single property page; only the exiting call is logged.
    	int count =1;
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getPropertyPageCount", new Integer(count));
    		} catch (Exception any)  { }
    	}
    	return count;
    }
    
  	public Vector getCustomProperties(int pageCount_I, Properties callProperties_I, ResourceBundle rb_I) {
  		if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", 
    					new Object[] { new Integer(pageCount_I), callProperties_I, rb_I });
    		} catch (Exception any)  { }
    	}
  		// Adds nothing to the superclass properties; the override only logs around the call.
  		Vector customProps = super.getCustomProperties(pageCount_I, callProperties_I, rb_I);
  		if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", customProps);
    		} catch (Exception any)  { }
    	}
  		return customProps;
  	}
  	
  	protected FieldComponentElement createEmptyFieldComponentElement(int startPos, int length)
  	{
  		if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "createEmptyFieldComponentElement", 
    					new Object[] { new Integer(startPos), new Integer(length) });
    		} catch (Exception any)  { }
    	}
  		// The placeholder is hidden and protected, holds length blanks, and is typed 3270 or 5250
  		// from the host screen.
  		FieldComponentElement fce = new FieldComponentElement();
  		fce.set3270(getHostScreen().is3270Screen());
  		fce.set5250(getHostScreen().is5250Screen());
  		fce.setHidden(true);
  		fce.setProtected(true);
  		fce.setStartPos(startPos);
  		fce.setLength(length);
  		fce.setText(BaseTransformationFunctions.createEmptyString(length));
  		
  		// The consumed region runs from startPos to the last covered position, startPos+length-1,
  		// so a run that passes the end of a screen row yields a region spanning rows.
  		fce.setConsumedRegion(new BlockScreenRegion(CommonScreenFunctions.convertPosToRow(startPos, hostScreen.getSizeCols()),
    			  						CommonScreenFunctions.convertPosToCol(startPos, hostScreen.getSizeCols()),
    			  						CommonScreenFunctions.convertPosToRow(startPos+length-1, hostScreen.getSizeCols()),
    			  						CommonScreenFunctions.convertPosToCol(startPos+length-1, hostScreen.getSizeCols())));
  		if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "createEmptyFieldComponentElement", 
    					fce);
    		} catch (Exception any)  { }
    	}
  		return fce;
  	}
  	
	public Properties getDefaultValues(int pageCount_i) {
		// Each call returns its own copy of defaults, so changes made by the caller do not reach
		// the shared table.
		return (Properties) defaults.clone();
	}

    /** Marks field starts, field interiors and field ends of the host screen's fields. */
    private char[] getBoundaryPlane()
    {
    
    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getBoundaryPlane");
    		} catch (Exception any)  { }
    	}
    
        int screenSize = hostScreen.getScreenSize();
        int counter = 0;
        IScreenFieldList fields = hostScreen.getFieldList();

        // The zeroed template is static and is replaced when a larger screen is seen.
        char[] zeroed = zeroedPlane;
        // The template is rebuilt only when none exists or the current screen is larger; a smaller
        // screen reuses the larger template and copies just screenSize chars.
        if(zeroed == null || zeroed.length < screenSize) {
            zeroed = new char[screenSize];

            counter = screenSize;
            while(counter > 0)
                zeroed[--counter] = 0;
            zeroedPlane = zeroed;
        }

        char[] boundaryPlane = null;
        if(boundaryPlane == null)
        {
            boundaryPlane = new char[screenSize];
            // Every plane starts as all zeros, meaning no field; the start marker of field index 0
            // is also 0, so that start looks the same as an empty position.
            System.arraycopy(zeroed, 0, boundaryPlane, 0, screenSize);

            for(counter = 0; counter < fields.getFieldCount(); ++counter)
            {
            	HsrScreenField currField = fields.getField(counter);
            	if (currField == null || currField.getLength()==0)
            		continue;
            	
            	// Example: a field at position 11 with length 5 fills indices 10 to 14: index 10
            	// gets the field index, 11 to 13 get INSIDE_FIELD plus the index, and 14 gets
            	// END_BOUNDARY plus the index. For length 1 the end marker overwrites the start
            	// marker, and length 2 has no interior.
            	int startPos = currField.getStartPosition() - 1;
            	int endBoundary = currField.getStartPosition() + currField.getLength() - 2;
            	// The three marker ranges stay apart only while field indexes are below the gap
            	// between END_BOUNDARY and INSIDE_FIELD, since recognize compares markers against
            	// those two values.
            	boundaryPlane[startPos] = (char)counter;
                for (int scratch = startPos + 1; scratch < endBoundary; scratch++)
                {
                    boundaryPlane[scratch] = (char)(INSIDE_FIELD + counter);
                }
            	boundaryPlane[endBoundary] = (char)(END_BOUNDARY + counter);
            }
        }

    	if (ContextAttributes.anyLogging) {
    		try 
    		{
    			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getBoundaryPlane", 
    					boundaryPlane);
    		} catch (Exception any)  { }
    	}
    
        return boundaryPlane;
    }
}
