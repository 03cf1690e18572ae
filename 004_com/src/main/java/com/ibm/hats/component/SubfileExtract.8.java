package com.ibm.hats.component;
import com.ibm.hats.common.HCustomProperty;
import java.util.Enumeration;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract {

	int totalRows;
	int totalCols;
	Vector fields = new Vector();
	int targetPos;

	int screenSize = 1920;
	int currentPointer;
	int lastActionField;        
	int firstInputField, lastInputField; 
	int moreEndMarker, moreEndMarkerPos;
	int lastColumnHeader; 
	int rowCount;
	int itemInput2, itemRowCount;
	int i, ii;
	boolean nameOnlyScreen;
	CField field1, field2; 
	int columnWidth;
	int inputColumnCount, inputRowCount;
	int[] inputRowLocArray = null;
	int lastBoldHeader = 0;
	CField field;	
	int columnCount;
	char[] myPS = null;
	boolean badDocScreen;
	int[] separatorLocArray; 
	int startHeaderRow, startBodyRow, endBodyRow, moreMarkerRow, endHeaderRowAdjusted;     
	int bodyRowSpan = 1;


	/**
	 * Row and column limits for the high-intensity marker scan; rows are 1-based and compared
	 * against the field's start and end rows.
	 */
	protected int subfilePass2StartRowForMarkerHighIntensity = 1;
	/**
	 * These are set during field initialisation, while totalRows and totalCols still hold 0, so
	 * both end limits start at 0 unless assigned later.
	 */
	protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;
	protected int subfilePass2StartColForMarkerHighIntensity = 1;
	protected int subfilePass2EndColForMarkerHighIntensity = totalCols;

	protected boolean subfilePass2EnableMultiRowSupport = false;

	Vector multiRowIndexVector = new Vector();

	private boolean findRowsAndColumnsByFlexiSettings(int headerFlag, int markerFlag) {

		int firstRow=0, lastRow=0; 

		fields = getFieldVector();
		targetPos=screenSize;
		currentPointer=lastActionField+1;
		// skip the fields in the top half of the screen
		while (currentPointer < fields.size() && ((CField) fields.elementAt(currentPointer)).Position < screenSize/2)
			currentPointer++; 
		if (currentPointer == fields.size()) {
			firstInputField=0;
			return false;
		}

		if (markerFlag == 1) {
		    moreEndMarker=scanForMarkerToken(currentPointer,targetPos);
		} else if (markerFlag == 2) {
		    moreEndMarker=scanForMarkerHighIntensity(currentPointer,targetPos);
		} else if (markerFlag == 3) {
			moreEndMarker=scanForMarkerEmptyLine(currentPointer,targetPos); 
        }
        // This runs before the zero check, so a failed marker scan reads field 0's position; with
        // no markerFlag of 1 to 3, moreEndMarker keeps its previous value.
        targetPos=((CField)fields.elementAt(moreEndMarker)).Position;
        moreEndMarkerPos=targetPos;
        moreMarkerRow=scanForRow(moreEndMarker)+1;
        // Index 0 doubles as "not found" for every scan, so the first field can never act as the
        // marker.
        if (moreEndMarker==0)
            return false;  

		if (lastActionField == 0)  
			currentPointer=lastBoldHeader;
		else
			currentPointer=lastActionField;

		int tmpCurrentPointer = 0;

		if (headerFlag == 1) {
			Integer[] headerRange = scanForHeaderToken(currentPointer+1,targetPos);
		    currentPointer = headerRange[0].intValue();
		    tmpCurrentPointer = headerRange[1].intValue();
		} else if (headerFlag == 2) { //uses high intensity
			Integer[] headerRange = scanForHeaderHighIntensity(currentPointer+1,targetPos);
		    currentPointer = headerRange[0].intValue();
		    tmpCurrentPointer = headerRange[1].intValue();
		} else if (headerFlag == 3) { //colored header
			Integer[] headerRange = scanForHeaderColor(currentPointer+1,targetPos);
		    currentPointer = headerRange[0].intValue();
		    tmpCurrentPointer = headerRange[1].intValue();
		}
		
 		if (currentPointer == 0)
            return false;
		field=(CField)fields.elementAt(currentPointer); // field that begins the header row
		startHeaderRow=scanForRow(currentPointer)+1;

		// A header range with no end field is taken as a single header row.
		if (tmpCurrentPointer == 0) {
			tmpCurrentPointer = currentPointer;
		}
		endHeaderRowAdjusted=scanForRow(tmpCurrentPointer)+1;   // end row for header
		
		multiRowIndexVector = new Vector();
		Reference multiRowIndexReference = new Reference(endHeaderRowAdjusted, 1);
		// With multi-row support off, the reference keeps span 1, so the single-row column path
		// below is always taken.
		if (subfilePass2EnableMultiRowSupport) {		
			multiRowIndexReference = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol, 5, true);			
		}
		int rowSpan = multiRowIndexReference.getSpan();
		int startRowIndex = multiRowIndexReference.getIndex();	
		int endRowIndex = multiRowIndexReference.getEndIndex();		
		if (rowSpan <= 1) {
	    	// The two extra cells form a fixed tail: index totalCols is a blank and totalCols + 1
	    	// is a non-blank '@', so every scan for a blank or non-blank run stops inside the
	    	// array.
	    	char[] tmpHeaderCharArray = new char[totalCols + 2]; // 2 extra for "@" and " "
	    	tmpHeaderCharArray[totalCols + 1] = '@';
	    	tmpHeaderCharArray[totalCols] = ' ';
	    	// merge the header rows into one line; later rows only fill the blanks
	    	for (int i = startHeaderRow; i <= endHeaderRowAdjusted; i++)
				for (int j = 0; j < totalCols; j++) {
					// Each header cell is blanked once on the first header row, so later rows only
					// fill cells still blank, e.g. "NAME" on row 5 wins over "ADDR" below it.
					if (i == startHeaderRow)
						tmpHeaderCharArray[j] = ' ';
					if (tmpHeaderCharArray[j] == ' ')
						tmpHeaderCharArray[j] = myPS[j + (i - 1) * totalCols];
				}
	    	
			// find where to separate each column based on length
			columnCount = 0;
			int i = 0;
			while (i < totalCols) {
				while (tmpHeaderCharArray[i] != ' ')
					i++;
				while (tmpHeaderCharArray[i] == ' ')
					i++;
				if (tmpHeaderCharArray[i - 1] != ' ') {
					while (tmpHeaderCharArray[i] != ' ')
						i++;
					while (tmpHeaderCharArray[i] == ' ')
						i++;
				}
				// Separators are stored only while i is below startHeaderRow * totalCols, so with
				// startHeaderRow 1 and 80 columns no position at or past 80 is recorded; the
				// trailing " @" pair keeps the blank and non-blank scans from running past the
				// merged line.
				if (i < startHeaderRow * totalCols) {
					columnCount++;
					separatorLocArray[columnCount] = i;
				}
			}

			lastColumnHeader = tmpCurrentPointer;
			badDocScreen = true;
			if (lastActionField < lastColumnHeader)
				currentPointer = lastColumnHeader + 1;
			else
				currentPointer = lastActionField + 1;
			currentPointer = scanForInput2(currentPointer, targetPos);
			firstInputField = currentPointer++;
			lastInputField = scanForInput(currentPointer, targetPos);
			if (firstInputField == 0)
				return false;
			if (lastInputField == 0) { // only one input field
				rowCount = 0;
				firstRow = scanForRow(firstInputField);
				lastRow = firstRow;
				startBodyRow = firstRow + 1;
				endBodyRow = lastRow + 1;
				return true;
			}
			int firstInputFieldLength = ((CField) fields.elementAt(firstInputField)).Length;
			while (currentPointer != 0) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);
			}
			if (itemInput2 != 0)
				itemRowCount = 2;
			else
				itemRowCount = 1;
			targetPos = moreEndMarkerPos;
			i = firstInputField;
			int thisRow = scanForRow(i);
			ii = scanForInput(i + 1, targetPos);
			// If the next input field shares the first input's row, the body is laid out as
			// several input columns; the column width is the gap between the first two input
			// positions.
			if (thisRow == scanForRow(ii)) { // several input fields on the first body row
				nameOnlyScreen = true;
				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				// This adds to any earlier value, so repeated calls grow columnWidth,
				// inputColumnCount and inputRowCount unless they are reset elsewhere.
				columnWidth += field2.Position - field1.Position;
				while (scanForRow(ii) == thisRow) {
					inputColumnCount++;
					ii++;
					ii = scanForInput(ii, targetPos);
				}
				ii = firstInputField;
				while (ii != 0) {
					inputRowCount++;
					ii = scanForInput(ii + 1, targetPos);
				}
				inputRowLocArray = new int[inputRowCount];
				i = 0;
				ii = firstInputField;
				while (ii != 0) {
					inputRowLocArray[i] = ii;
					ii = scanForInput(ii + 1, targetPos);
					i++;
				}
			}
			firstRow = scanForRow(firstInputField);
			// The marker row is 1-based while firstRow is 0-based, so lastRow is moreMarkerRow - 1
			// when the marker row holds data, otherwise one row earlier.
			if (IsMoreMarkerRowAlsoSubfileBodyRow())
				lastRow = moreMarkerRow - 1;
			else
				lastRow = moreMarkerRow - 2;
			rowCount = lastRow - firstRow;
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;
		    bodyRowSpan = 1;
			return true;
		} else {
			startBodyRow=startRowIndex;
		    endBodyRow=endRowIndex;
		    bodyRowSpan = rowSpan;
			return true;
		}
	} 
	
	/**
	 * Takes only the first character, reads it as a decimal digit or a lowercase hex letter a to
	 * f, and maps the 0..15 value to a colour name; anything else, including null, gives GRAY.
	 */
	public static String GetColor(String colormap) {
		if (colormap != null) {
			colormap = colormap.substring(0, 1);
		}
		String colorString = "GRAY";
		int colorint = 8;
		try {
			// A null colormap makes decode throw, which the catch turns into the default 8.
			Integer colorI = Integer.decode(colormap);			
			colorint = colorI.intValue();
		} catch (Exception e) { //colormap is not an integer
			if ("a".equals(colormap)) {
				colorint = 10;
			}
			if ("b".equals(colormap)) {
			    colorint = 11;
			}
			if ("c".equals(colormap)) {
			    colorint = 12;
			}
			if ("d".equals(colormap)) {
			    colorint = 13;
			}
			if ("e".equals(colormap)) {
			    colorint = 14;
			}
			if ("f".equals(colormap)) {
			    colorint = 15;
			}
		}

		switch (colorint) {
		case 0:
		    colorString = "BLANK";
		    break;
		case 1:
		    colorString = "BLUE";
		    break;
		case 2:
		    colorString = "GREEN";
		    break;
		case 3:
		    colorString = "CYAN";
		    break;
		case 4:
		    colorString = "RED";
		    break;
		case 5:
		    colorString = "MAGENTA";
		    break;
		case 6:
		    colorString = "BROWN";
		    break;
		case 7:
		    colorString = "WHITE";
		    break;
		case 8:
		    colorString = "GRAY";
		    break;
		case 9:
		    colorString = "LBLUE";
		    break;
		case 10:
		    colorString = "LGREEN";
		    break;
		case 11:
		    colorString = "LCYAN";
		    break;
		case 12:
		    colorString = "LRED";
		    break;
		case 13:
		    colorString = "LMAGENTA";
		    break;
		case 14:
		    colorString = "YELLOW";
		    break;
		case 15:
		    colorString = "HWHITE";
		    break;
	    default:
		    colorString = "GRAY";
		    break;
		}
		return colorString;
	}

	/**
	 * Returns the first field index on the header's start row and on its end row, each 0 if none
	 * is found; the outer loop repeats until a row check settles on a header, so a screen that
	 * never passes keeps looping.
	 */
	private Integer[] scanForHeaderHighIntensity(int begin, int end) {
		

    	int i;
    	int startHeaderFieldTmp = 0;
    	int endHeaderFieldTmp = 0;
    	int startHeaderRowTmp = totalRows;
    	int endHeaderRowTmp = totalRows;

		
    	Integer[] iArray = new Integer[2];
    	iArray[0] = new Integer(0);
    	iArray[1] = new Integer(0);

    	i = begin;			   	 
    	CField field = null;
    	field=(CField)fields.elementAt(i);  

    	boolean eureka = false;
    	boolean startHeaderFieldFound = false;
    	while (!eureka) {
    		startHeaderFieldFound = false;
    		field = (CField) fields.elementAt(begin);
			// Scanning stops at the first field that ends in the lower half of the screen, since
			// headers are looked for only above the middle.
			for (i = begin; field.Position < end&& i < fields.size() && field.Position+field.Length < screenSize/2; i++) {
				field = (CField) fields.elementAt(i); 
        	
				if (!(field.TextContent.trim().equals(""))) {
			        if (field.IsProtected) {

			        	if (field.IsHighIntensity && !startHeaderFieldFound ) {		
			        		startHeaderFieldTmp = i; // first high-intensity header field
			        		startHeaderFieldFound = true;
			        	}
			        	if (!field.IsHighIntensity && startHeaderFieldFound ) {		
			                 // end the header at a field before this normal-intensity one
							endHeaderFieldTmp=i-1;
						    // Walks back past empty or unprotected fields so the header ends on a
						    // protected field that shows text.
						    while (((CField)fields.elementAt(endHeaderFieldTmp)).Length==0 || 
								   ((CField)fields.elementAt(endHeaderFieldTmp)).IsProtected == false) 							
							   endHeaderFieldTmp--; //move back to a protected field that has a length
							break;
			        	}
			        } 
				}
			}
				
    		if (startHeaderFieldFound) {
            	if (endHeaderFieldTmp != 0) {
            		startHeaderRowTmp=scanForRow(startHeaderFieldTmp) + 1; // line count starts at 1
            		endHeaderRowTmp=scanForRow(endHeaderFieldTmp) + 1; // line count starts at 1
            	} else {
            		startHeaderRowTmp=scanForRow(startHeaderFieldTmp) + 1; // line count starts at 1
            		
		            // With no normal-intensity field after the header, the end row is set to the
		            // screen middle, e.g. (24+1)/2 = 12.
		            endHeaderRowTmp=(totalRows + 1) / 2;   // no end field found: let the header reach the middle of the screen
            	}            	            
            
					
				if ( (startHeaderRowTmp == endHeaderRowTmp) && (startHeaderFieldTmp != 0) ) {
					field = (CField) fields.elementAt(begin);
					for (i = begin; field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2; i++) {
						field = (CField) fields.elementAt(i);
						if (scanForRow(i) == (startHeaderRowTmp - 1)) {				
							if (!field.IsHighIntensity && !(field.TextContent.trim().equals("") && field.IsProtected)) {
								eureka = false;
								break;
							}
							eureka = true;											
						}
					}			
				} else {
					field = (CField) fields.elementAt(begin);
					for (i = begin; field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2; i++) {
						field = (CField) fields.elementAt(i);
						if (scanForRow(i) == (endHeaderRowTmp - 1)) {				
							if (!field.IsHighIntensity && !(field.TextContent.trim().equals("") && field.IsProtected)) {
								// A normal-intensity field on the supposed last header row shows
								// that row is body, so the header is moved up by one row.
								eureka = true;
								endHeaderRowTmp--;
								break;
							}
							eureka = true;											
						}									
					}			

				} 
				
    		}
    		
    		if (eureka) {
				for (i = begin; field.Position < end&& i < fields.size() && field.Position<=screenSize/2; i++) {
					field = (CField) fields.elementAt(i);
					if (field.Position/totalCols == startHeaderRowTmp - 1 ) {
						iArray[0] = new Integer(i);
						break;
					}
				}
				for (i = begin; field.Position < end && i < fields.size() && field.Position<=screenSize/2; i++) {
					field = (CField) fields.elementAt(i);
					if (field.Position/totalCols == endHeaderRowTmp - 1) {
						iArray[1] = new Integer(i);
						break;
					}
				}

    		}    		
    	}    	

    	return iArray;
	}


	private int scanForMarkerHighIntensity(int begin, int end) { 

		// Field attributes are tested against this bit; a set bit marks a high-intensity field.
		int mask = 16; // high-intensity bit of the field attribute
    			
		int i = begin;
		int beginRow = scanForRow(i) + 1;
    	int endRow = totalRows;
    	int beginRowSetting = subfilePass2StartRowForMarkerHighIntensity;
    	int endRowSetting = subfilePass2EndRowForMarkerHighIntensity;
    	int beginColumnSetting = subfilePass2StartColForMarkerHighIntensity;
    	int endColumnSetting = subfilePass2EndColForMarkerHighIntensity;
    	
    			
    	if (beginRow < beginRowSetting) {
    		beginRow = beginRowSetting;
    	} 
    	
    	if (endRow > endRowSetting) {
    		endRow = endRowSetting;
    	} 
    			
    	CField field = null;
    	field=(CField)fields.elementAt(i);  		
    	boolean temptest = (field.Attribute & mask) == 0;
    	int markerColTmp;
    	int markerColEndTmp;
    	int markerRowTmp;
    	int markerRowEndTmp;
    	for (i = begin; field.Position < end && i < fields.size(); i++) {
      		field = (CField) fields.elementAt(i);
			if ((field.Attribute & mask) != 0) {            			     
              	markerColTmp = field.Position % totalCols;
              	markerColEndTmp = (field.Position + field.Length-1) % totalCols;
              	// Position is treated as 1-based for the row, e.g. position 160 on 80 columns
              	// gives row (159/80)+1 = 2, yet the column uses Position % totalCols without that
              	// shift.
              	markerRowTmp = ((field.Position - 1) / totalCols) + 1;
              	markerRowEndTmp = ((field.Position + field.Length -1 - 1) / totalCols) + 1;
              	
              	// Only a high-intensity field whose whole span lies inside the configured row and
              	// column box counts as the marker; the first such field is returned, and 0 means
              	// none was found.
              	if ( markerRowTmp >= beginRowSetting && markerRowEndTmp <= endRowSetting
              			&& markerColTmp >= beginColumnSetting && markerColEndTmp <= endColumnSetting) {
                   	return(i);    
             	}         		
     		}    
    	} 

		return(0);
	}
	
	
	
	

	public int getPropertyPageCount() {
		return 1;
	}
	
    /**
     * Gives every property whose name is in childrenKeys the parent parentKey; other properties
     * are untouched.
     */
    private static void setParent(Vector properties, String parentKey, String childrenKeys[]) {
		Vector v = new Vector();
		for(int i=0; i<childrenKeys.length; i++) v.add(childrenKeys[i]);
		Enumeration e = properties.elements();
		while(e.hasMoreElements()) {
			HCustomProperty c = (HCustomProperty)e.nextElement();
			if(v.contains(c.getName())) c.setParent(parentKey);
		}
	}




}
