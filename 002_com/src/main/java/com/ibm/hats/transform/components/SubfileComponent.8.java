package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hsr.screen.HsrAttributes;
import java.util.Enumeration;
import java.util.Vector;

public class SubfileComponent extends Component {

    /**
     * Per-field information used by the subfile scanners
     */
    static public class CField {
        public HsrAttributes Attribute = null;
        public int Position = 0;
        public int Length = 0;
        public int UnpFieldNumber = 0;
        public boolean IsHighIntensity = false;
        public String TextColorInfo = "";
        public String BackColorInfo = "";
        public String TextContent = "";
        public boolean IsProtected = true;
        public boolean IsDisplay = true;
    }

    protected int numCols;

    protected int startCol;
    protected int endCol;
    int startRowRB;
    int startColRB;
    int endRowRB;
    int endColRB;
    int totalRows;

    int totalCols;
    Vector fields = new Vector();
    int targetPos;
    int currentPointer;
    int lastActionField;

    int firstInputField;
    int lastInputField;
    int moreEndMarker;
    int moreEndMarkerPos;
    int lastColumnHeader;
    int rowCount;
    int itemInput2;
    int itemRowCount;
    int i;
    int ii;
    boolean nameOnlyScreen;
    CField field1;
    CField field2;
    int columnWidth;
    int inputColumnCount;
    int inputRowCount;
    int[] inputRowLocArray = null;
    int lastBoldHeader = 0;
    CField field;
    int columnCount;
    char[] myPS = null;
    boolean badDocScreen;
    int[] separatorLocArray;
    int startHeaderRow;
    int startBodyRow;
    int endBodyRow;
    int moreMarkerRow;
    int endHeaderRowAdjusted;
    int bodyRowSpan = 1;
    
    protected int subfilePass2StartRowForMarkerHighIntensity = 1;
    protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;
    protected int subfilePass2StartColForMarkerHighIntensity = 1;
    protected int subfilePass2EndColForMarkerHighIntensity = totalCols;
    protected boolean subfilePass2EnableMultiRowSupport = false;
    Vector multiRowIndexVector = new Vector();

    private boolean findRowsAndColumnsByFlexiSettings(int headerRowFinder, int bodyRowFinder) {

        int endHeaderRowTemp = 0;

        int endRowTemp = 0;

        fields = getFieldVector();
        // Upper bound, as a screen position, passed to every scanner below; later narrowed to the
        // position of the body end marker.
        targetPos = (endRowRB * (numCols - 1)) + endColRB;
        if (lastActionField == 0)
            currentPointer = lastBoldHeader;
        else
            currentPointer = lastActionField;

        if (headerRowFinder == 1) // Search for a row with all tokens.
        {
            Integer[] retVal = scanForHeaderToken(currentPointer + 1, targetPos);
            currentPointer = retVal[0].intValue();
            endHeaderRowTemp = retVal[1].intValue();
            if(retVal[2]!=null && retVal[2].intValue()!=0){
            	startHeaderRow = retVal[2].intValue();
            	endHeaderRowAdjusted = retVal[3].intValue();
            }
        } else if (headerRowFinder == 2) // Search for high intensity.
        {
            Integer[] retVal = scanForHeaderHighIntensity(currentPointer + 1, targetPos);
            currentPointer = retVal[0].intValue();
            endHeaderRowTemp = retVal[1].intValue();
        } else if (headerRowFinder == 3) // Search for different color between header and body.
        {
            Integer[] retVal = scanForHeaderColor(currentPointer + 1, targetPos);
            currentPointer = retVal[0].intValue();
            endHeaderRowTemp = retVal[1].intValue();
        }

        if (currentPointer == 0) {
            return false;
        } else {
            field = (CField) fields.elementAt(currentPointer);
            // When the token scan already reported the header row range, keep it; otherwise derive
            // both rows from the field indexes the scan returned.
            if (!(headerRowFinder == 1 && startHeaderRow != 0)) {
                startHeaderRow = scanForRow(currentPointer) + 1;
                // A scan that gives no end field makes the header a single row, ending where it
                // starts.
                if (endHeaderRowTemp == 0) {
                    endHeaderRowTemp = currentPointer;
                }

                endHeaderRowAdjusted = scanForRow(endHeaderRowTemp) + 1;
            }
           
            // skip the fields that still lie within the header rows
            currentPointer = endHeaderRowTemp + 1;
            // Header rows are 1-based, so endHeaderRowAdjusted * numCols is the first position
            // after the header. With 80 columns and a header ending on row 3, fields below
            // position 240 are skipped.
            while (currentPointer < fields.size() && ((CField) fields.elementAt(currentPointer)).Position < endHeaderRowAdjusted * numCols)
                currentPointer++;
                
            // Every remaining field lies inside the header, so no body can follow.
            if (currentPointer == fields.size()) {
                firstInputField = 0;
                return false;
            }
        }

        if (bodyRowFinder == 1) // Search for a token.
        {
            moreEndMarker = scanForMarkerToken(currentPointer, targetPos);
        } else if (bodyRowFinder == 2) // Search for high intensity.
        {
            moreEndMarker = scanForMarkerHighIntensity(currentPointer, targetPos);
        } else if (bodyRowFinder == 3) // End when first empty row is found.
        {
            moreEndMarker = scanForMarkerEmptyLine(currentPointer, targetPos);
        }
        
        // From here on the scans stop at the body end marker rather than at the record region end.
        targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;
        moreEndMarkerPos = targetPos;
        moreMarkerRow = scanForRow(moreEndMarker) + 1;
        if (moreEndMarker == 0)
            return false;

        multiRowIndexVector = new Vector();
        // The default reference is a single-row span, which sends the code down the column and
        // input-field analysis below.
        Reference optionalMultiRowReference = new Reference(endHeaderRowAdjusted,1);
        if(subfilePass2EnableMultiRowSupport)
        	optionalMultiRowReference = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol, 5);
        
        int multiRowSpan = optionalMultiRowReference.getSpan();
        int multiRowStartIndex = optionalMultiRowReference.getIndex();
        int multiRowEndIndex = optionalMultiRowReference.getEndIndex();
        
        // A detected multi-row pattern fixes the body rows directly and skips the single-row
        // column analysis.
        if(multiRowSpan > 1) {
        	startBodyRow = multiRowStartIndex;
        	endBodyRow = multiRowEndIndex;
        	bodyRowSpan = multiRowSpan;
        } else {
        
	        // Extract header columns and determine the last of them:
	        char[] bs = new char[totalCols + 2];
	        int i = 0;

	        bs[totalCols + 1] = '@';
	        bs[totalCols] = ' ';

	        // Merge all header rows into one line. The first row is copied whole, and later rows
	        // only fill positions still blank, so a heading split across rows counts as one
	        // column. myPS rows are 1-based here, hence (i - 1) * totalCols.
	        for (i = startHeaderRow; i <= endHeaderRowAdjusted; i++) {
	            for (int j = 0; j < totalCols; j++) {
	                if (i == startHeaderRow) {
	                    bs[j] = ' ';
	                }
	                if (bs[j] == ' ')
	                    bs[j] = myPS[j + (i - 1) * totalCols];
	            }
	        }
	        i = 0;
	        columnCount = 0;
	        // Each pass skips one word and the blanks after it. If a blank came just before, it
	        // also skips the next word and its blanks.
	        while (i < totalCols) {
	            while (bs[i] != ' ')
	                i++; // while not a space, go forward
	            while (bs[i] == ' ')
	                i++; // while in space, go forward
	            if (bs[i - 1] != ' ') {
	                while (bs[i] != ' ')
	                    i++; // while not a space, go forward
	                while (bs[i] == ' ')
	                    i++; // while in space, go forward
	            }
	            // Separators are stored from index 1, because columnCount is incremented before it
	            // is used.
	            if (i < startHeaderRow * totalCols) {
	                columnCount++;
	                separatorLocArray[columnCount] = i;
	            }
	        }

	        lastColumnHeader = endHeaderRowTemp;

	        // Set unconditionally before the input-field scan.
	        badDocScreen = true;

	        // Input fields are searched after whichever comes later, the last column header or the
	        // last action field.
	        if (lastActionField < lastColumnHeader)
	            currentPointer = lastColumnHeader + 1;
	        else
	            currentPointer = lastActionField + 1;

	        currentPointer = scanForInput2(currentPointer, targetPos);
	        // Post-increment: firstInputField keeps the found index, and the next scan starts one
	        // field after it.
	        firstInputField = currentPointer++;

	        lastInputField = scanForInput(currentPointer, targetPos);
	        if (firstInputField == 0)
	            return false;

	        // Only one input field, so the body is the row holding it.
	        if (lastInputField == 0) // only one input field: the body is the row holding it
	        {
	            rowCount = 0;
	            
	            int begScanRow = scanForRow(firstInputField);
	            int endScanRow = begScanRow;
	            startBodyRow = begScanRow + 1;
	            endBodyRow = endScanRow + 1;
	        } else {
	            // Walk the input fields up to the marker. lastInputField ends on the last one
	            // found, since scanForInput returns 0 when no more are found.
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
	            
	            // several input fields on the first body row: count input columns and rows
	            
	            int begScanRow = scanForRow(firstInputField);
	            ii = scanForInput(firstInputField + 1, targetPos);
	            int inputScanRow = scanForRow(ii);

	            // A second input field on the same row as the first means the inputs form columns
	            // across a row.
	            if (begScanRow == inputScanRow) {
	                nameOnlyScreen = true;

	                field1 = (CField) fields.elementAt(firstInputField);
	                field2 = (CField) fields.elementAt(ii);

	                // Accumulates the distance between the first two input fields. With fields at
	                // positions 165 and 185, 20 is added.
	                columnWidth = columnWidth + field2.Position - field1.Position;

	                // Counts the input fields that follow the first one on its row.
	                while (scanForRow(ii) == begScanRow) {
	                    inputColumnCount++;
	                    ii++;
	                    ii = scanForInput(ii, targetPos);
	                }

	                ii = firstInputField;
	                while (ii != 0) {
	                    inputRowCount++;
	                    ii = scanForInput(ii + 1, targetPos);
	                }

	                // One slot per input field from the first up to the marker, filled in scan
	                // order.
	                inputRowLocArray = new int[inputRowCount];

	                // fill input row location array;
	                int inputRowLocArrayIndex = 0;
	                ii = firstInputField;
	                while (ii != 0) {
	                    inputRowLocArray[inputRowLocArrayIndex] = ii;
	                    ii = scanForInput(ii + 1, targetPos);
	                    inputRowLocArrayIndex++;
	                }
	            }

	            int begScanRow1 = scanForRow(firstInputField);
	            int endScanRow1;
	            // The marker row counts toward the body only when
	            // IsMoreMarkerRowAlsoSubfileBodyRow says so; otherwise the body ends on the row
	            // before it. Rows from scanForRow are 0-based and are stored here as 1-based.
	            if (IsMoreMarkerRowAlsoSubfileBodyRow()) {
	                endScanRow1 = moreMarkerRow - 1;
	            } else {
	                endScanRow1 = moreMarkerRow - 2;
	            }
	            rowCount = endScanRow1 - begScanRow1;
	            startBodyRow = begScanRow1 + 1;
	            endBodyRow = endScanRow1 + 1;
	            bodyRowSpan = 1;
	        }
        }
        return true;
    }
    
    /**
     * Only the first character of colorValue is used, read as one hex digit. Anything unrecognised
     * leaves the default of 8, which is "GRAY".
     */
    public static String GetColor(String colorValue) {
        int colorNumeric = 0;
        String colorString = "";

        if (colorValue != null)
            colorValue = colorValue.substring(0, 1);
        colorString = "GRAY";
        colorNumeric = 8;

        try {
            // Integer.decode handles the digits 0-9. The letters a-f are mapped by hand below, and
            // only in lower case; "A" stays at 8.
            colorNumeric = Integer.decode(colorValue).intValue();
        } catch (Exception ex) {
            // Non-numeric hex digit
            if (colorValue.equals("a"))
                colorNumeric = 10;
            if (colorValue.equals("b"))
                colorNumeric = 11;
            if (colorValue.equals("c"))
                colorNumeric = 12;
            if (colorValue.equals("d"))
                colorNumeric = 13;
            if (colorValue.equals("e"))
                colorNumeric = 14;
            if (colorValue.equals("f"))
                colorNumeric = 15;
        }

        switch (colorNumeric) {
        case 0x00:
            colorString = "BLANK";
            break;
        case 0x01:
            colorString = "BLUE";
            break;
        case 0x02:
            colorString = "GREEN";
            break;
        case 0x03:
            colorString = "CYAN";
            break;
        case 0x04:
            colorString = "RED";
            break;
        case 0x05:
            colorString = "MAGENTA";
            break;
        case 0x06:
            colorString = "BROWN";
            break;
        case 0x07:
            colorString = "WHITE";
            break;
        case 0x08:
            colorString = "GRAY";
            break;
        case 0x09:
            colorString = "LBLUE";
            break;
        case 0x0a:
            colorString = "LGREEN";
            break;
        case 0x0b:
            colorString = "LCYAN";
            break;
        case 0x0c:
            colorString = "LRED";
            break;
        case 0x0d:
            colorString = "LMAGENTA";
            break;
        case 0x0e:
            colorString = "YELLOW";
            break;
        case 0x0f:
            colorString = "HWHITE";
            break;
        }

        return colorString;
    }
    
    /**
     * scan for header using high intensity algorithm
     * 
     * @param startIndex
     * @param endPos
     * @return 2-element Integer array containing the index of the first field on the header start row
     *         and on the header end row (0 when not found)
     */
    private Integer[] scanForHeaderHighIntensity(int startIndex, int endPos) {
        Integer[] retVal = new Integer[2];
        int startRow;
        int endRow;
        int currentIndex = startIndex;
        int firstHighIndex = 0;
        int lastHighIndex = 0;
        // Both rows default to totalRows. They only move when a high-intensity field is found.
        startRow = this.totalRows;
        endRow = this.totalRows;
        retVal[0] = new Integer(0);
        retVal[1] = new Integer(0);
        Object spacerName = null;
        CField spacer = (CField) fields.elementAt(currentIndex);
        // set when the header rows are confirmed
        int headerFound = 0;
        // get first and last high intensity rows
        int flagHigh = 0;

        CField startCField = (CField) fields.elementAt(startIndex);
        int highestHighIndex = startIndex;
        // The field at startIndex is checked before the first pass, so the loop stops once it
        // reaches endPos or the end of the vector.
        for (int spacerIndex = startIndex; ((startCField.Position < endPos) && (spacerIndex < fields.size())); spacerIndex++) {
            startCField = (CField) fields.elementAt(spacerIndex);
            // Only non-blank, protected, displayed fields inside the record region take part.
            // Input fields never mark a header.
            if (!startCField.TextContent.trim().equals("") && startCField.IsProtected && startCField.IsDisplay
                    && isInRecRegion(spacerIndex)) {
				if (startCField.IsHighIntensity && flagHigh == 0) {
                    firstHighIndex = spacerIndex;
                    flagHigh = 1;
                }
                if (startCField.IsHighIntensity && flagHigh == 1) {
                    highestHighIndex = spacerIndex;
                }
                // The first ordinary field after a run of high-intensity fields closes the run.
                // The header spans from the first to the last high-intensity field of that run.
                if (startCField.IsHighIntensity == false && flagHigh == 1) {
                    lastHighIndex = highestHighIndex;
                    break;
                }

            }
        }
        if (flagHigh == 1) {
            if (lastHighIndex != 0) {
                startRow = scanForRow(firstHighIndex) + 1;
                endRow = scanForRow(lastHighIndex) + 1;
            } else {
                startRow = scanForRow(firstHighIndex) + 1;
                // The run never closed, so the header is assumed to end mid-screen. With 24 rows
                // this gives 12.
                endRow = (totalRows + 1) / 2;
            }

            // For a single-row header, a displayed non-high-intensity field on that row with text,
            // or any input field, rejects it. Blank protected fields do not.
            if (startRow == endRow && firstHighIndex != 0) {
                startCField = (CField) fields.elementAt(startIndex);
                for (int itemCounter = startIndex; ((startCField.Position < endPos) && (itemCounter < fields.size())); itemCounter++) {
                    startCField = (CField) fields.elementAt(itemCounter);
                    if (scanForRow(itemCounter) == (startRow - 1)) {
                        if (isInRecRegion(itemCounter)) {
                            if (startCField.IsHighIntensity != true) {

                                if (startCField.IsDisplay
                                        && (!startCField.TextContent.trim().equals("") || !startCField.IsProtected)) {
                                    headerFound = 0;
                                    break;

                                }
                            }
                            headerFound = 1;
                        }
                    }
                }
            } else {
                startCField = (CField) fields.elementAt(startIndex);
                for (int itemCounter = startIndex; ((startCField.Position < endPos) && (itemCounter < fields.size())); itemCounter++) {
                    startCField = (CField) fields.elementAt(itemCounter);
                    // For a multi-row header, a normal field with text, or an input field, on the
                    // last row means that row belongs to the body. The header is then cut back by
                    // one row.
                    if (scanForRow(itemCounter) == (endRow - 1)) {
                        if (isInRecRegion(itemCounter)) {
                            if (startCField.IsHighIntensity == true) {
                                headerFound = 1;
                            } else {

                                if (startCField.TextContent.trim().equals("") && startCField.IsProtected) {
                                    headerFound = 1;
                                } else {
                                    headerFound = 1;
                                    endRow--;
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }


        if (headerFound == 1) {
            // Turns the chosen rows back into field indexes. Each entry is the first field whose
            // 0-based row matches, and stays 0 if there is none.
            for (int pos = startIndex; ((startCField.Position < endPos) && (pos < fields.size())); pos++) {
                startCField = (CField) fields.elementAt(pos);
                if ((startCField.Position / totalCols) == (startRow - 1)) {
                    retVal[0] = new Integer(pos);
                    break;
                }
            }

            for (int pos = startIndex; ((startCField.Position < endPos) && (pos < fields.size())); pos++) {
                startCField = (CField) fields.elementAt(pos);
                if ((startCField.Position / totalCols) == (endRow - 1)) {
                    retVal[1] = new Integer(pos);
                    break;
                }
            }
        }

        return retVal;
    }


    /**
     * True when the field's start lies inside the record region. Rows are compared 1-based and
     * columns 0-based: with 80 columns, position 165 is row 3, column 5.
     */
    private boolean isInRecRegion(int itemCounter) {
        int pos = ((CField) fields.elementAt(itemCounter)).Position;
        // 1-based row, 0-based column
        int row = (pos / this.numCols) + 1;
        int col = pos % this.numCols;

        if (row >= this.startRowRB && row <= this.endRowRB && col >= this.startColRB && col <= this.endColRB) {
            return true;
        }

        return false;
    }

    /**
     * scan for body marker using high intensity algorithm
     * 
     * @param startIndex
     * @param endPos
     * @return index of the body marker field, 0 when none is found
     */
    private int scanForMarkerHighIntensity(int startIndex, int endPos) {
        int currentIndex = startIndex;
        int startRow = scanForRow(currentIndex) + 1;
        int endRow = this.totalRows;
        int startRowLimit = this.subfilePass2StartRowForMarkerHighIntensity;
        int endRowLimit = this.subfilePass2EndRowForMarkerHighIntensity;
        int startColLimit = this.subfilePass2StartColForMarkerHighIntensity;
        int endColLimit = this.subfilePass2EndColForMarkerHighIntensity;

        // The row limits only narrow the search. The marker is never sought above the first body
        // field's row or beyond the configured rows.
        if (startRow < startRowLimit) {
        	startRow = startRowLimit;
        }

        if (endRow > endRowLimit) {
        	endRow = endRowLimit;
        }

        // The column limits are further narrowed to the record region's columns.
        if (startColRB > startColLimit) {
        	startColLimit = startColRB;
        }

        if (endColRB < endColLimit) {
        	endColLimit = endColRB;
        }

        Object spacerName = null;
        CField spacer = (CField) fields.elementAt(currentIndex);
        for (int spacerIndex = startIndex; ((spacer.Position < endPos) && (spacerIndex < fields.size())); spacerIndex++) {
            spacer = (CField) fields.elementAt(spacerIndex);

            if (spacer.Attribute.isHighIntensity()) {
                int _startCol = spacer.Position % totalCols;
                int _endCol = (spacer.Position + spacer.Length - 1) % totalCols;
                // The row is taken from Position - 1. With 80 columns, position 160 gives row 2
                // and position 161 gives row 3. _endRow uses the field's last character.
                int _startRow = ((spacer.Position - 1) / totalCols) + 1;
                int _endRow = ((spacer.Position + spacer.Length - 1 - 1) / totalCols) + 1;
                // The whole field must fit inside the limits; the first such high-intensity field
                // is taken as the marker.
                if (_startRow >= startRowLimit && _endRow <= endRowLimit && _startCol >= startColLimit && _endCol <= endColLimit) {
                    return spacerIndex;
                }
            }
        }
        return 0;
    }

    public int getPropertyPageCount() {
        return 1;
    }

    /**
     * Set the property parent for properties whose names are in a String array
     */
    private static void setParent(Vector properties, String parentPropertyName, String[] names) {
        Vector nameList = new Vector();
        for (int j = 0; j < names.length; j++) {
            nameList.add(names[j]);
        }
        Enumeration e = properties.elements();
        while (e.hasMoreElements()) {
            HCustomProperty property = (HCustomProperty) e.nextElement();
            if (nameList.contains(property.getName())) {
                property.setParent(parentPropertyName);
            }
        }
    }

}
