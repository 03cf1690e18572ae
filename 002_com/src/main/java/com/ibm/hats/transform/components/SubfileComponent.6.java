package com.ibm.hats.transform.components;

import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;
import java.util.StringTokenizer;
import java.util.Vector;

public class SubfileComponent extends Component
{
	protected IScreenFieldList fieldList;
	
    /**
     * Per-field snapshot used by the scans. Position is a linear screen position, and color text
     * is compared through GetColor.
     */
    public static class CField {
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
    
    int startColRB, endColRB;

    int totalRows;
    int totalCols;
    protected int numRows;
    protected int numCols;
    char[] charBuffer;
    Vector fields = new Vector();
    /**
     * This is the cell count of an 80x24 screen (1920). The header scans stop at fields positioned
     * past it.
     */
    int screenSize = 80 * 24;
    int moreEndMarker;
    /**
     * This shared counter is overwritten by IsMoreMarkerRowAlsoSubfileBodyRow and
     * scanForHeaderToken, so it must not carry a value across calls to either of them.
     */
    int i;
    CField field1;
    CField field2;
    CField field;
    int moreMarkerRow;
    String targetHeaderToken = "";
    String targetHeaderColor = "";
    String targetMarkerToken = "";
    
    protected String subfilePass2TokensForHeader="";          // Sequence holding token(s) for header detection 
    protected boolean subfilePass2CheckColorForHeaderToken = false;     // Whether check color of header token for head detection
    protected String subfilePass2ColorsForHeaderToken = "";   // Color sequence of header token for head detection 
    protected String subfilePass2ColorsForHeader = "";        // Color sequence for head detection and header span
    protected String subfilePass2TokensForMoreMarker="";      // Sequence holding token(s) for marker line detection
    protected int subfilePass2StartRowForMarkerToken=1;       // first screen row for subfile marker detection
    /**
     * totalRows is still 0 when this initializer runs, so this bound starts at 0 and only takes a
     * real row count if it is assigned later.
     */
    protected int subfilePass2EndRowForMarkerToken=totalRows; // last screen row for subfile marker detection
    protected int subfilePass2StartColForMarkerToken=1;       // first column for subfile marker detection
    /**
     * totalCols is still 0 when this initializer runs, so this bound starts at 0 until it is
     * assigned later.
     */
    protected int subfilePass2EndColForMarkerToken=totalCols; // last column for subfile marker detection
    protected int subfilePass2StartRowForEmptyLine=1;         // first screen row for empty line detection
    /**
     * This also copies totalRows while it is still 0, so the empty-line search has an end row of 0
     * until it is set.
     */
    protected int subfilePass2EndRowForEmptyLine=totalRows;   // last screen row for empty line detection
    
   public int getSubfileTableEndRow()
   {
	   return moreMarkerRow;
   }

	/**
	 * True when the marker row holds, inside the startColRB..endColRB columns, an input field, or
	 * a non-blank protected field other than the marker field at index moreEndMarker.
	 */
	public boolean IsMoreMarkerRowAlsoSubfileBodyRow()
	{
	    for (i = 0; i < fields.size(); i++) {
	        CField field = (CField) fields.elementAt(i);
	        // This selects fields whose Position falls strictly between the start of the marker
	        // row and the start of the next row.
	        if ((field.Position > (moreMarkerRow - 1) * numCols) && (field.Position < moreMarkerRow * numCols)) {
	            if (!field.IsProtected) { // if input field on more marker row
	                if (field.Position % numCols >= startColRB)
	                {
	                	if (field.Position % numCols <= endColRB)
	                	{
	                		return true;
	        	        }
	                }
	            } else {
	                // If protected field on More marker row is Empty or more marker itself, then it is not subfile row 
	            	if ((i != moreEndMarker) && !(field.TextContent.trim().equals(""))) {
	                    if (field.Position % numCols >= startColRB)
	                    {
	                    	if (field.Position % numCols <= endColRB) {
	                    		return true;
	                    	}
	                    }
	                }
	            }
	        }
	    }
	    return false;
	}

	// Preprocess SO/SI
	public void processShifts(char[] data)
	{
        // The array is changed in place, and each character is mapped to exactly one other
        // character, so buffer length and positions stay aligned with the screen.
        int size = data.length;
        for (int i=0; i<size; i++) {
            // Shift-out and shift-in are both mapped to the same single character.
            if (data[i] == (char)0x0E || data[i] == (char)0x0F ) 
                 data[i] = (char)0x0C;
            else if (data[i] == (char)0x1C) 
                 data[i] = (char)0x2A;
            else if (data[i] == (char)0x1E) 
                 data[i] = (char)0x3B;
        }
	}
	
 	
	public String processDBCSBoundary(String string) {
       char[] charArray = string.toCharArray();
       int length = charArray.length;   
       if (length >0) {
           if (charArray[0] == '\t') charArray[0] = ' ';
           // A double-byte character in the last position is blanked so the string does not end on
           // a character that may have been cut at a boundary. A leading tab is also blanked.
           if (IsDBCSChar(charArray[length-1])) charArray[length-1] = ' ';
       }
       return new String(charArray);
	 }
		 
    
    /**
     * Returns four values: [0] is the first header field index, [1] the last header field index,
     * [2] the first header row and [3] the last header row, with rows counted from 1. All four
     * stay 0 when no header token is found, so 0 means "no header".
     */
    private Integer[] scanForHeaderToken(int startCField, int lastField){
        //pass2 for subfile, find the boundary between header and subfile
        // only when there is the surety there is header, or we have to disable headers.
    	int i = startCField;
        Integer[] ret = new Integer[4];
        ret[0] = new Integer(0);
        ret[1] = new Integer(0);
        ret[2] = new Integer(0);
        ret[3] = new Integer(0);
        CField head = null;
        CField curField = (CField) fields.elementAt(i);
        int startRow = scanForRow(startCField);
        int headTokenEndRow = totalRows;
        boolean headLineFound = false;

        char[] charBuffer = new char[numRows * numCols];
        hostScreen.getScreenText(charBuffer, numRows * numCols);

        // A 0 from scanForRow is treated as the first screen row, because screen rows here start
        // at 1.
        if (startRow == 0) startRow = 1;
         
        String processedTokensForHeader = processTokens(subfilePass2TokensForHeader);
        StringTokenizer fslistHead = new StringTokenizer(processedTokensForHeader, "|");
        while (fslistHead.hasMoreTokens() && !headLineFound) {
        	String fs = fslistHead.nextToken();
        	// newline \n, which means token has several lines and it is the header, the token should match exactly
        	// remove \n at the two ends "\n" + "\n"
        	while (fs.startsWith("\\n")) 
        		fs = fs.substring(2);
            while (fs.endsWith("\\n")) 
        		fs = fs.substring(0, fs.length()-2);
        	
            // A token with an inner \n describes several consecutive screen rows that must all
            // match at the same column.
            if (fs.indexOf("\\n") != -1) { // contain \n --> \n match
                // replace \n with ^ for header line
                while (fs.indexOf("\\n") != -1) {
                    int n = fs.indexOf("\\n");
                    fs = fs.substring(0, n) + "^" + fs.substring(n + 2);
                }
                String headerToken  = fs;
                boolean headTokenFound = false;
                String fieldText = null;
                StringTokenizer st = new StringTokenizer(headerToken, "^"); // ^ as screen row delimeter 
                String [] headerLine = new String[st.countTokens()];
                while (st.hasMoreTokens()){
                	for (int j = 0; j < headerLine.length; ++j) {
                		headerLine[j] = st.nextToken();
                	}
                }
                // Stops early enough that every line of a multi-line token still fits on the
                // screen. For example, 24 rows and a 3-line token means the last start row tried
                // is 22.
                for (int j = startRow; j <= totalRows - (headerLine.length-1); ++j) {
                    String[] fieldTexts = new String[headerLine.length];
                    Integer[] colPos = new Integer[headerLine.length];
                    int preFieldLength = 0;
                    for (int m = 0; m < headerLine.length; ++m) {
                        // Reads each row's text at a numCols stride but takes only totalCols
                        // characters of it.
                        fieldTexts[m] = new String(charBuffer, (j-1+m)*numCols, totalCols);
                    }
                    // Only the first line is searched. The other lines are checked at the column
                    // where the first line matched.
                    while (fieldTexts[0].length() != 0){ // ignore other elem, only process fields based on first element
                        int colFieldPos = fieldTexts[0].indexOf(headerLine[0]);
                        colPos[0] = new Integer(colFieldPos);
                        boolean unmatch = false;
                        if (colFieldPos != -1){
                            for (int m = 0; m < headerLine.length; ++m) {
                                if (!fieldTexts[m].substring(colFieldPos).startsWith(headerLine[m])) {
                                    unmatch = true;
                                }
                                // Every line is cut past the first line's match, so a failed match
                                // is retried further right on the same rows.
                                fieldTexts[m] = fieldTexts[m].substring(colFieldPos + headerLine[0].length());
                            }
                            if (!unmatch && subfilePass2CheckColorForHeaderToken) {
                                boolean colorfound = false;
                                String processedColorsForHeaderToken = processTokens(subfilePass2ColorsForHeaderToken);
                                StringTokenizer fslistHeadColor = new StringTokenizer(processedColorsForHeaderToken, "|");
                                while (fslistHeadColor.hasMoreTokens() && !colorfound) {
                                    // findField needs the absolute screen column, so the offset
                                    // consumed by earlier cuts is added back, plus 1 for 1-based
                                    // columns.
                                    HsrScreenField hsrCurField = fieldList.findField(j, preFieldLength + colFieldPos+1);
                                    CField cfield = (CField) fields.elementAt(fieldList.getIndex(hsrCurField));
                                    String fs1 = fslistHeadColor.nextToken();
                                    if (cfield.TextColorInfo != null) {
                                        if (cfield.IsProtected && !(cfield.TextColorInfo.equals("")) && GetColor(cfield.TextColorInfo).equals(fs1) && !cfield.TextContent.trim().equals("")) {
                                            colorfound = true;
                                            targetHeaderColor = fs1;
                                        }
                                    }
                                }
                                if (colorfound) {
                                    // Every further header line must start in a field of the same
                                    // color as the first line, or the match is dropped.
                                    for (int m = 1; m < headerLine.length; ++m) {
                                        HsrScreenField hsrCurField = fieldList.findField(j+m, preFieldLength + colFieldPos+1);
                                        CField cfield = (CField) fields.elementAt(fieldList.getIndex(hsrCurField));
                                        if (!GetColor(cfield.TextColorInfo).equals(targetHeaderColor)) {
                                            unmatch = true;
                                            targetHeaderColor = "";
                                            break;
                                        }
                                    }
                                } else {
                                    unmatch = true;
                                }
                            }
                            // preFieldLength keeps the offset of the cut text within the full row.
                            // For example, a match at 5 with a token of length 3 means later
                            // matches are shifted by 8.
                            preFieldLength = preFieldLength + colFieldPos + headerLine[0].length();
                        }
                        else {
                            unmatch = true;
                            fieldTexts[0] = "";
                            preFieldLength = 0;
                        }
                        if (unmatch) {
							// On a mismatch the search goes on in the rest of the same row rather
							// than moving to the next row.
							continue;
						}
						startRow = j;
						headTokenEndRow = j+headerLine.length-1;
						targetHeaderToken = headerToken;
						headTokenFound = true;
						fieldTexts[0] = ""; 
				        break;
					}
					if (headTokenFound) {
						headLineFound = true;
                        break;
					}
                }
            } 
            else {
                // Single-line tokens are skipped once an earlier token has already found the
                // header.
                if (headLineFound) {
                    continue;
                }
                for (int j = startRow; j < totalRows; ++j){
                    String s = new String(charBuffer, (j-1)*numCols, totalCols);
                    int preFieldLength = 0;
                    while (s.length() != 0) {
                        int col = s.indexOf(fs);
                        boolean invalidMatch = false;
                        if(col != -1) {
                            s = s.substring(col + fs.length());
                            if (subfilePass2CheckColorForHeaderToken) {
                                HsrScreenField hsrCurField = fieldList.findField(j, preFieldLength + col + 1);
                                boolean colorfound = false;
                                String processedColorsForHeaderToken = processTokens(subfilePass2ColorsForHeaderToken);
                                StringTokenizer fslistHeadColor = new StringTokenizer(processedColorsForHeaderToken, "|");
                                while (fslistHeadColor.hasMoreTokens() && !colorfound) {
                                    CField cfield = (CField) fields.elementAt(fieldList.getIndex(hsrCurField));
                                    String fs1 = fslistHeadColor.nextToken();
                                    if (cfield.TextColorInfo != null) {
                                        if (cfield.IsProtected && !(cfield.TextColorInfo.equals("")) && GetColor(cfield.TextColorInfo).equals(fs1) && !cfield.TextContent.trim().equals("")) {
                                            colorfound = true;
                                            targetHeaderColor = fs1;
                                        }
                                    }
                                }
                                if (!colorfound) { 
                                    invalidMatch = true;
                                }
                            }
                            // This keeps the running column offset for the next findField call on
                            // the same row.
                            preFieldLength = preFieldLength + col + fs.length();
                        }
                        else {
                            invalidMatch = true;
                            preFieldLength = 0;
                            s = "";
                        }
                        if (invalidMatch){
                            continue;
                        }
                        startRow = j;
                        headTokenEndRow = j;
                        targetHeaderToken = fs;
                        headLineFound = true;
                        break;
                    }
                }
            }
        }
        // find the first & last CField of header
        CField fields_i = (CField) fields.elementAt(startCField);
        if (headLineFound) {
            ret[2] = new Integer(startRow);
            ret[3] = new Integer(headTokenEndRow);
            // Finds the first field on the header's start row, or a field that starts earlier but
            // wraps into that row. (Position-1)/totalCols is the 0-based row; for example,
            // Position 81 with 80 columns gives 1, which is screen row 2.
            for (i = startCField; fields_i.Position < lastField && i < fields.size()
                && fields_i.Position <= screenSize; ++i) {
                    fields_i = (CField) fields.elementAt(i);
                    if ((fields_i.Position - 1) / totalCols == startRow - 1) {
                        ret[0] = new Integer(i);
                        break;
                    }
                    else {
                        if ((fields_i.Position - 1) / totalCols < startRow - 1
                            && (fields_i.Position - 1 + fields_i.Length - 1) / totalCols >= startRow - 1) {
                                ret[0] = new Integer(i);
                                break;
                            }
                    }
                }
            i = startCField;
            while (fields_i.Position < lastField && i < fields.size()
                && fields_i.Position <= screenSize) {
                    fields_i = (CField) fields.elementAt(i);
                    // Ends the header at the field just before the first field on the row after
                    // the header's last row.
                    if ((fields_i.Position - 1) / totalCols == headTokenEndRow) {
                        ret[1] = new Integer(i - 1);
                        break;
                    }
                    else
                        if ((fields_i.Position - 1) / totalCols > headTokenEndRow - 1
                            || (fields_i.Position - 1 + fields_i.Length - 1) / totalCols < headTokenEndRow){
                                ++ i;
                    }
                    else {
                        ret[1] = new Integer(i-1);
                        // This keeps the end index from being smaller than the start index when no
                        // field lies between them.
                        if(i <= ret[0].intValue()){ 
                            ret[1] = ret[0];
                        }
                        break;
                    }
                }
            // With color checking on, the token range is narrowed to the fields carrying the
            // header color. If the two ranges do not overlap, both indexes are reset to 0.
            if (subfilePass2CheckColorForHeaderToken){ 
                Integer[] postRet = new Integer[2];
                postRet = scanForHeaderTokenColor(ret[0], headTokenEndRow*totalCols);
                int postStart = postRet[0], postEnd = postRet[1], preStart = ret[0], preEnd = ret[1];
                if (postStart == 0 || postEnd == 0){
                    ret[0] = new Integer(0);
                    ret[1] = new Integer(0);
                }
                else {
                    if (postStart > preStart) {
                        if (postStart > preEnd) {
                            ret[0] = new Integer(0);
                            ret[1] = new Integer(0);
                        }
                        else {
                            ret[0] = new Integer(postStart);
                        }
                    }
                    if (postEnd < preEnd) {
                        if (postEnd < preStart) {
                            ret[0] = new Integer(0);
                            ret[1] = new Integer(0);
                        }
                        else {
                            ret[1] = new Integer(postEnd);
                        }
                    }
                }
            }
        }
        return ret;
    }

    private Integer[] scanForHeaderColor(int startCField, int lastField){
        return scanForHeaderColor(startCField, lastField, 0);
    }
    /**
     * colorSrcInd selects the color list: 0 is the header colors and 1 is the header-token colors.
     * Any other value leaves the list empty, so the method returns zeros.
     */
    private Integer[] scanForHeaderColor(int startCField, int lastField, int colorSrcInd ){
        int i = startCField;
        int headPosStart = 0;
        int startRow = totalRows, endRow = totalRows;
        Integer[] ret = new Integer[2];
        ret[0] = new Integer(0);
        ret[1] = new Integer(0);
        CField head = null;
        CField curField = (CField) fields.elementAt(i);
        boolean match  = false;
        //pass2 for subfile, find the boundary between header and subfile
        // only when certain characteristics (token/color) match, otherwise even though there are header, we have to disable headers.
        String colorsForHeader = "";
        switch(colorSrcInd){
        case 0:
            colorsForHeader = subfilePass2ColorsForHeader;
            break;
        case 1:
            colorsForHeader = subfilePass2ColorsForHeaderToken;
            break;
        default:
            break;
        }
        String processedColorsForHeader = processTokens(colorsForHeader);
        StringTokenizer fslist = new StringTokenizer(processedColorsForHeader, "|");
        while (fslist.hasMoreTokens() && !match) {
            String fs = fslist.nextToken();
            boolean matchColor = false;
            CField curField1 = (CField) fields.elementAt(startCField);
            int headPosEnd = startCField;
            // The loop tracks the first and last consecutive protected, displayed, non-blank
            // fields of the color. It stops at the first displayed input field, so the header
            // cannot extend into input rows.
            for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++) {
                curField1 = (CField) fields.elementAt(j);
                if (curField1.TextColorInfo != null) {
                    if (!curField1.TextColorInfo.equals("") && !curField1.TextContent.trim().equals("") 
                        && curField1.IsProtected && curField1.IsDisplay && isInRecRegion(j)) {
                        if (GetColor(curField1.TextColorInfo).equals(fs)&& !matchColor){
                            headPosStart = j;
                            matchColor = true;
                        }
                        if (GetColor(curField1.TextColorInfo).equals(fs) && matchColor){
                            headPosEnd = j;
                        }
                        if (!GetColor(curField1.TextColorInfo).equals(fs) && matchColor){
                            break;
                        }

                    }
                }
                if (!curField1.IsProtected && curField1.IsDisplay){
                    break;
                }
            }
            if (matchColor){
                // scanForRow results are 0-based, so 1 is added to get screen rows.
                if (headPosEnd != 0){
                    startRow = scanForRow(headPosStart) + 1;
                    endRow = scanForRow(headPosEnd) + 1;
                }
                else {
                    startRow = scanForRow(headPosStart) + 1;
                    // With no end field, the header is assumed to reach halfway down the screen.
                    // For example, 24 rows gives row 12.
                    endRow = (totalRows+1)/2;
                }
                // A one-row header is accepted only if every displayed, non-blank field on that
                // row has the header color.
                if (startRow == endRow && headPosStart != 0){ 
                    // header is of one line depending on the color
                    curField1 = (CField) fields.elementAt(startCField);
                    for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++) {
                        curField1 = (CField) fields.elementAt(j);
                        int rowNum = scanForRow(j);
                        if (rowNum == startRow-1 && isInRecRegion(j)) {
                            if (!GetColor(curField1.TextColorInfo).equals(fs) && curField1.IsDisplay && 
                                    !(curField1.TextContent.trim().equals("") && curField1.IsProtected)) {
                                targetHeaderColor = "";
                                match = false;
                                break;
                            }
                            else {
                                targetHeaderColor = fs;
                                match = true;
                            }
                        }
                    }
                }
                else{
                    curField1 = (CField) fields.elementAt(startCField);
                    for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++) {
                        curField1 = (CField) fields.elementAt(j);
                        int rowNum = scanForRow(j);
                        if (rowNum == endRow-1 && isInRecRegion(j)) {
                            // A differently colored non-blank field on the last row means that row
                            // belongs to the body, so the header is cut back by one row.
                            if (!GetColor(curField1.TextColorInfo).equals(fs) && !(curField1.TextContent.trim().equals("") && curField1.IsProtected)) {
                                match = true;
                                targetHeaderColor = fs;
                                --endRow;
                                break;
                            }
                            else {
                                targetHeaderColor = fs;
                                match = true;
                            }
                        }
                    }
                }
            }
            if (match) {
                curField1 = (CField) fields.elementAt(startCField);
                for (int j = startCField; curField1.Position < lastField
                    && j < fields.size(); ++j) {
                        curField1 = (CField) fields.elementAt(j);
                        // This uses Position/totalCols without subtracting 1, unlike
                        // scanForHeaderToken, so row boundaries are counted differently here.
                        if (curField1.Position / totalCols == startRow - 1) {
                            ret[0] = new Integer(j);
                            break;
                        }
                    }
                for (int j = startCField; curField1.Position < lastField
                    && j < fields.size(); ++ j) {
                        curField1 = (CField) fields.elementAt(j);
                        if (curField1.Position / totalCols == endRow - 1) {
                            ret[1] = new Integer(j);
                            break;
                        }
                    }
            }
        }
        return ret;
    }

    /**
     * Returns the indexes of the first and last protected, non-blank fields in the first listed
     * token color that has any. A 0 in either slot means not found.
     */
    private Integer[] scanForHeaderTokenColor(int startCField, int lastField){
        int i = startCField;
        Integer[] ret = new Integer[2];
        ret[0] = new Integer(0);
        ret[1] = new Integer(0);
        CField head = null;
        CField curField = (CField) fields.elementAt(i);
        boolean headColorFound = false;
        String colorsForHeader = "";
        String processedColorsForHeader = processTokens(subfilePass2ColorsForHeaderToken);
        StringTokenizer fslist = new StringTokenizer(processedColorsForHeader, "|");
        boolean tokenColorFound = false;
        int tokenColorStart = 0;
        int tokenColorEnd = 0;
        while (fslist.hasMoreTokens() && !headColorFound) {
        	CField curField1 = (CField) fields.elementAt(startCField);
            String fs = fslist.nextToken();
            for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++){
                curField1 = (CField) fields.elementAt(j);
                if (curField1.TextColorInfo != null && curField1.IsProtected) {
                    if (!curField1.TextColorInfo.equals("") && GetColor(curField1.TextColorInfo).equals(fs)) {
                        if (!curField1.TextContent.trim().equals("")) {
                            if (!tokenColorFound) {
                                tokenColorStart = j;
                                tokenColorEnd = j;
                                targetHeaderColor = fs;
                                tokenColorFound = true;
                            }
                            else {
                            	tokenColorEnd = j;
                            }
                        }
                    }
                }
            }
            // A match at field index 0 reads as "not found" here, because 0 is also the empty
            // value.
            if (tokenColorStart == 0 || tokenColorEnd == 0) targetHeaderColor = "";
            else headColorFound = true;
        }
        if (headColorFound) {
            ret[0] = new Integer(tokenColorStart);
            ret[1] = new Integer(tokenColorEnd);
        }
        return ret;
    }
    
    private int scanForMarkerToken(int startCField, int lastField){
        int i = startCField;
        int startRow = scanForRow(startCField) + 1;
        int endRow = totalRows;
        CField curField = null;
        curField = (CField) fields.elementAt(i);
        
        // The configured search box is narrowed to the subfile's rows and to the
        // startColRB..endColRB columns.
        int StartRowSetMarkerToken = subfilePass2StartRowForMarkerToken, EndRowSetMarkerToken= subfilePass2EndRowForMarkerToken;
        int StartColSetMarkerToken = subfilePass2StartColForMarkerToken, EndColSetMarkerToken = subfilePass2EndColForMarkerToken;
        if (startRow < StartRowSetMarkerToken) startRow = StartRowSetMarkerToken;
        if (endRow > EndRowSetMarkerToken) endRow = EndRowSetMarkerToken;
        if (startColRB > StartColSetMarkerToken) StartColSetMarkerToken = startColRB;
        if (endColRB < EndColSetMarkerToken) EndColSetMarkerToken = endColRB;
        

        // This reads into the shared charBuffer field, unlike the other scans, which use a local
        // buffer.
        hostScreen.getScreenText(charBuffer, numRows * numCols);
        boolean match = false;
        // Despite its name, this variable holds the row where the marker was found.
        int startColMarker = totalRows;
        int startPosbChar = 0;
        String processedTokensForMoreMarker = processTokens(subfilePass2TokensForMoreMarker);
        StringTokenizer fslist = new StringTokenizer(processedTokensForMoreMarker, "|");
        while (fslist.hasMoreTokens() && !match) {
            String fs = fslist.nextToken();
            for (int j = startRow; j < endRow+1; j++) {
                String s = new String(charBuffer, (j-1) * numCols, totalCols);
                if (s.indexOf(fs) != -1){
                    startColMarker = j;
                    // This is the 1-based screen position of the token. For example, row 3, index
                    // 10 and 80 columns give 2*80+10+1 = 171, and column 171%80 = 11.
                    startPosbChar = (startColMarker-1) * totalCols + s.indexOf(fs) + 1;
                    int endCol = startPosbChar%totalCols;
                    if (endCol >= StartColSetMarkerToken && endCol <= EndColSetMarkerToken) {
                        match = true;
                        targetMarkerToken = fs;
                        break;
                    }
                }
            }
        }
        if (match) {
            int k = startCField;
            while (curField.Position < lastField && k < fields.size()) {
                curField = (CField) fields.elementAt(k);
                // Returns the index of the field that covers the token's position on the marker
                // row.
                if (curField.Position / totalCols == startColMarker -1 &&
                    curField.Position <= startPosbChar && (curField.Position + curField.Length) > startPosbChar)
                    return k;
                ++k;
            }
        }
        // 0 means no marker was found, so a marker in field 0 cannot be told apart from no marker.
        return 0;
    }
    
    private int scanForMarkerEmptyLine(int startCField, int lastField){
        int i = startCField;
        int startRow = scanForRow(startCField) + 1;
        int endRow = totalRows;
        boolean match = false;
        int startColMarker = totalRows;
        char[] charBuffer = new char[numRows * numCols];
        hostScreen.getScreenText(charBuffer, numRows * numCols);
        int StartRowSetEmptyLine = subfilePass2StartRowForEmptyLine;
        int EndRowSetEmptyLine= subfilePass2EndRowForEmptyLine;
        if (startRow < StartRowSetEmptyLine) startRow = StartRowSetEmptyLine;
        if (endRow > EndRowSetEmptyLine) endRow = EndRowSetEmptyLine;

        for (int j = startRow; j < endRow+1; j++) {
            // Only the columns startColRB..endColRB are tested for blanks. For example, 2..79
            // reads 78 characters starting at offset (j-1)*numCols+1.
            String s = new String(charBuffer, (j-1) * numCols + startColRB - 1, endColRB - startColRB + 1);
            if (s.trim().equals("")){
                startColMarker = j;
                match = true;
                break;
            }
        }
        field = (CField) fields.elementAt(startCField);
        if (match) {
            int k = startCField;
            while (field.Position < lastField && k < fields.size()) {
                field = (CField) fields.elementAt(k);
                // This returns the field before the first field on the blank row, which is the
                // last field above it.
                if (field.Position / totalCols == startColMarker -1 )
                    return k-1;
                // A field that starts on an earlier row but runs into the blank row is itself
                // returned.
                if (field.Position / totalCols <= startColMarker -2
                    && (field.Position+field.Length) / totalCols >= startColMarker -1)
                    return k;
                ++k;
            }
        }
        return 0;
    }
    
 

}
