package com.ibm.hats.transform.components;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class SubfileComponent extends Component {
	
	private String subfileDelimiter = " ";
	private boolean useSpaceDelimiter = true;
	
	public Object[][] rowData = null;
	public Vector indexVector = null; 
	Insets selected = null;
	private Vector posVector = new Vector();
    
	Vector fields = new Vector(); 

	int xPosition;
	int moreEndMarker;
    int startColRB, endColRB;
    int i;
    
    
    CField field;
    char[] charBuffer;
    int[] separatorLocArray;

	protected int numCols;
	
	public static class CField {
		public int Attribute = 0;
		public int Position  = 0;
		public int Length    = 0;
		public int UnpFieldNumber = 0;
		private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
		public boolean IsHighIntensity = false;
		public String TextColorInfo = "";
		public String BackColorInfo = "";
		public String UnderlineInfo = "";
		public String ExtendedAttributeInfo;
		public String TextContent   = "";
		public boolean IsProtected  = true;
		public boolean IsDisplay    = true;

		public CField() {
			// local shadows the field, which therefore stays null
			String ExtendedAttributeInfo = "";
		}
	}
	
	int startHeaderRow, endHeaderRow;
	int startBodyRow, endBodyRow;
	int moreMarkerRow;
	int firstActionRow = 0;
	int lastActionRow = 0;
	int appendBegin, appendEnd;
	
	boolean firstInputColumnCheck = false;
	
	public boolean divideData(String[] data, String[] data2) {
		
		// will hold the final indices.  
		Vector tmpIndexVector = new Vector();
		Vector tmpIndexVectorBefore = new Vector();
		Vector tmpIndexVectorAfter = new Vector();
		Vector tmpSeparatorPos = new Vector();
		int startFlag=0;
		int endFlag=0;
		int i;
		int mCount = 0;
        
		for(i = 0; i < separatorLocArray.length; i++ )
			if(separatorLocArray[i] != 0){
				mCount ++;
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[i]));
			}
		
		boolean ApplyVisualTableRuleOnly = false;
		int nCount = 0;
		for(i = 0; i < indexVector.size(); i++){
			if(((Integer)indexVector.elementAt(i)).intValue() != 0)
				nCount++;
		}
		int matchCount = 0;
		int body, header;
		int j;
		for(i = 1; i < indexVector.size(); i++){
			body = ((Integer)indexVector.elementAt(i)).intValue();
				for(j = 0; j < tmpSeparatorPos.size(); j++){
					// Separator entries are linear buffer positions offset by two, so this reduces
					// them to a column; with numCols 80, a separator at 165 gives (165 - 2) % 80 =
					// 3.
					header = ((((Integer)tmpSeparatorPos.elementAt(j)).intValue() - 2 )% numCols);
					if (header > 0 && body > 0 && Math.abs(header - body) < 2)
						matchCount++; 
				}
		}
		
		if(mCount >= nCount){ // header match header
			if(matchCount <= nCount-1) // body does not match header	
				ApplyVisualTableRuleOnly = true;
		} else{  // body match body
			if(matchCount != mCount && matchCount == 0)
				ApplyVisualTableRuleOnly = true;
		}
		
		if(!useSpaceDelimiter)
			ApplyVisualTableRuleOnly = true;
		tmpSeparatorPos = new Vector();
        // With fewer than two separators, or when header and body columns disagree, the separators
        // are rebuilt from the body indices plus two, so the pass below matches each index to
        // itself. separatorLocArray must hold at least indexVector.size() entries.
        if(mCount < 2 || ApplyVisualTableRuleOnly) {
            separatorLocArray[0] = 0;
			for(i = 1; i < indexVector.size(); i++)
			separatorLocArray[i] = ((Integer)indexVector.elementAt(i)).intValue() + 2;
        }
		
        
		tmpIndexVector.addElement((Integer)indexVector.elementAt(0)); // Storing starting index
		tmpIndexVectorBefore.addElement((Integer)indexVector.elementAt(0));
		for(i = 0; i < separatorLocArray.length; i++ )
			if(separatorLocArray[i] != 0)
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[i]));

		// Raising a start of 1 to 2 keeps startColRB - 1, the left boundary added below, at column
		// 1 or more.
		if(startColRB == 1)
			startColRB = 2;
		for(i = 1; i < indexVector.size(); i++) {
			body = ((Integer)indexVector.elementAt(i)).intValue();
				for(j = 0; j < tmpSeparatorPos.size(); j++){
				header = ((((Integer)tmpSeparatorPos.elementAt(j)).intValue() - 2 )% numCols);
				// A body index within one column of a separator counts as a boundary. Boundaries
				// left of the region go to the before list and those right of it to the after
				// list, and the region edges are inserted once each through the flags.
				if (body == header ||(Math.abs(body - header) < 2)){
					if(body < startColRB - 1) { 
						tmpIndexVectorBefore.addElement(new Integer(body));
					} else if(body == startColRB-1) {
						tmpIndexVectorBefore.addElement(new Integer(body));
						tmpIndexVector.addElement(new Integer(body));
						startFlag = 1;
					} else if(body > startColRB-1 && body < endColRB) {
						if(startFlag == 0) {
							tmpIndexVectorBefore.addElement(new Integer(startColRB-1));
							tmpIndexVector.addElement(new Integer(startColRB-1));
							tmpIndexVector.addElement(new Integer(body));
							startFlag = 1;
						} else {
							tmpIndexVector.addElement(new Integer(body));
						}
					}  else if(body == endColRB) { 
						tmpIndexVector.addElement(new Integer(body));
						tmpIndexVectorAfter.addElement(new Integer(body));
						endFlag=1;
					} else {
						if (endFlag == 0) {
							tmpIndexVector.addElement(new Integer(endColRB));
							tmpIndexVectorAfter.addElement(new Integer(endColRB));
							tmpIndexVectorAfter.addElement(new Integer(body));
							endFlag=1;
						} else {
							tmpIndexVectorAfter.addElement(new Integer(body));
						}
					}
				}
			}	 
		}
        // The region's right edge must always close the last column.
        if(endFlag == 0)
            tmpIndexVector.addElement(new Integer(endColRB));

		// At least one column is needed; on false, rowData is left as it was.
		if(tmpIndexVector.size() <= 2)
			return false;

		for(i = 0; i < data.length; i++) {
			String[] tmpRow = new String[tmpIndexVector.size()-2];
			// Each column runs from one past the previous boundary to the current one, less the
			// delimiter width; boundaries 5 and 12 with a one-character delimiter give
			// substring(6, 12). A begin of 2 takes the row from its first character.
			for(j = 2; j < tmpIndexVector.size(); j++) { // c2-c1c3-c2c4-c3..............
				Integer begin = (Integer)tmpIndexVector.elementAt(j-1);
				begin = new Integer(begin.intValue()+1);	
				Integer end = (Integer)tmpIndexVector.elementAt(j);			
				end = new Integer(end.intValue()-subfileDelimiter.length()+1); // Reset end boundary.
				// subtract delimiter length to handle case that delimiter is not space. e.g. "-"
				if(begin.intValue() == 2){
					tmpRow[j-2] = data[i].substring(0, end.intValue());
				} else if (begin.intValue() > end.intValue()){
                    tmpRow[j-2] = "";
				} else {
					tmpRow[j-2] = data[i].substring(begin.intValue(), end.intValue());
				}
				
			}
			// rowData must already hold at least data.length rows.
			rowData[i] = tmpRow;
		}
		int cFlag;
		int emptyColumnCount = 0;
		int nonEmptyColumnCount = 0;
		// Column widths come from row 0, so data must not be empty.
		Object[][] rowDataTmp = new Object[Array.getLength(rowData)][rowData[0].length];
		// Get rid of empty columns: the data spaning beyond the caption string
		for(j= 0; j < rowData[0].length; j++){
			cFlag = 0;
			for(i = 0; i < Array.getLength(rowData); i++){
				rowDataTmp[i][j] = rowData[i][j];
				// A column is kept if any row has non-blank text or a newline in it.
				if(!((String)rowData[i][j]).trim().equals("") || ((String)rowData[i][j]).indexOf("\n") != -1)
					cFlag = 1;
			}
			if(cFlag == 0)
				emptyColumnCount++;
		}
			
		// those columns are really empty are removed.
		rowData = new Object[Array.getLength(rowData)][rowDataTmp[0].length - emptyColumnCount];
		for(j= 0; j < rowDataTmp[0].length; j++) {
			cFlag = 0;
			for(i = 0; i < Array.getLength(rowData); i++) {
				if(! ((String)rowDataTmp[i][j]).trim().equals("") || ((String)rowDataTmp[i][j]).indexOf("\n") != -1 ) {
					cFlag = 1;
					break;
				}
			}
			if(cFlag == 1){
				for(i = 0; i < Array.getLength(rowData); i++) {
					rowData[i][nonEmptyColumnCount] = (String) rowDataTmp[i][j];
				}
				nonEmptyColumnCount++;
			}
		}
			
		// apply rules
		int rowPos;
		int firstPos;
		for(rowPos = 0; rowPos < Array.getLength(rowData); rowPos++) {
			firstPos = ((String) rowData[rowPos][0]).indexOf("\b");
			
			// firstInputColumnCheck is a field and is never cleared here, so once set, this call
			// and later ones return before the leading column is added.
			if(firstPos != -1 || 
				(((String) rowData[rowPos][0]).lastIndexOf("\n") - ((String) rowData[rowPos][0]).indexOf("\n") < 2 
				&& ((String) rowData[rowPos][0]).indexOf("\n") != -1) || xPosition < 3)
				firstInputColumnCheck = true;
		}
		
		if(firstInputColumnCheck) {  
			return true;
		}
		
		// The before list always holds the starting index. Pairs whose text contains "\b" widen
		// appendBegin and appendEnd to cover them.
		if (tmpIndexVectorBefore.size() > 0) {
			for(i = 0; i < data.length; i++) {
				String[] tmpRow = new String[tmpIndexVectorBefore.size()];
				for(j = 1; j < tmpIndexVectorBefore.size(); j++) { 
					Integer begin = (Integer)tmpIndexVectorBefore.elementAt(j-1);
					Integer end = (Integer)tmpIndexVectorBefore.elementAt(j);
					end = new Integer(end.intValue()-subfileDelimiter.length());
					// subtract delimiter length to handle case that delimiter is not space. e.g. "-"
					tmpRow[j-1] = data[i].substring(begin.intValue(), end.intValue());
					if (tmpRow[j-1].indexOf("\b") != -1) {
						if (appendBegin < begin.intValue())
							appendBegin = begin.intValue();
						if (appendEnd < end.intValue())
							appendEnd = end.intValue();
					}
				}			
			}
		}
		int rowLength = rowData[0].length;
		if(rowLength > 0){	
			for(i = 0; i < data.length; i++) {
				String[] tmpRow = new String[rowLength+1];
				// When no "\b" was found, appendBegin and appendEnd keep their earlier values, so
				// the leading column may come from a previous call.
				tmpRow[0] = data[i].substring(appendBegin, appendEnd);
				for(j = 1; j < rowLength+1; j++) {
					tmpRow[j] = (String)rowData[i][j-1];
				}
				rowData[i] = tmpRow;
			}
		}
				
		posVector = new Vector();
		// This loop uses the field i as its counter. Rows are tested 0-based against the 1-based
		// header and body row numbers, and only non-blank body rows, or rows with a newline, are
		// passed on in 1-based form.
		for(this.i = 0; this.i < data2.length; this.i ++) {
			StringTokenizer strToken = new StringTokenizer(data2[this.i]);
			
			if(!(strToken.countTokens() == 0 && data2[this.i].indexOf("\n") == -1) 
					&& ((this.i >= startHeaderRow-1 &&  this.i <= endHeaderRow -1) 
						|| (this.i >= startBodyRow-1 && this.i <= endBodyRow-1))) {
				if(this.i >= startBodyRow - 1 && this.i <= endBodyRow - 1) {
					addExtraInputFieldBeforeRB(this.i+1);
				}
			}
		}
        
		return true;
	}
	
	public Insets getInsets(){
		return selected;
	}
	
	public Vector getIndices(){
		return indexVector;
	}

	// determine if a character in a label is DBCS character
	private static final char[][] dbrange = { 
		{176,255},
		{256,511},
		{688,745},
		{880,1279},
		{8192,10174},
		{12288,13310},
		{19968,40959},
		{44032,55203},
		{57344,63743},
		{63744,64255},
		{65072,65103},
		{65104,65135},
		{65281,65374},
		{65504,65510},
		{0,0}};

	/**
	 * Ranges are inclusive and the scan stops at the {0,0} entry. Both symbols tested first lie
	 * inside a listed range, so the early returns keep them single-byte.
	 */
	public boolean IsDBCSChar(char charInput)
	{
		boolean booleanDBCS = false;
		int idx = 0;

		// WON symbol
		if (charInput == 8361) {
			return booleanDBCS;
		}

		// EURO symbol
		if (charInput == 8364) {
			return booleanDBCS;
		}

		while (dbrange[idx][0] != 0) {
			if ( (dbrange[idx][0] <= charInput)  && (dbrange[idx][1] >= charInput))		
			{
				booleanDBCS = true;
				break;
			}
			else {
				idx++;
			}
		}
		
		// These few characters count as DBCS though no range covers them.
		if (!booleanDBCS 
				&& (charInput == 161 || charInput == 164
						|| charInput == 167 || charInput == 168
						|| charInput == 170))
			booleanDBCS = true;
                        
		return booleanDBCS;
	}
    
	public int getActionButtonStartRow() {
		return firstActionRow;
	}
	
	public int getActionButtonEndRow() {
		return lastActionRow;
	}
	
	public int getSubfileTableStartRow() {
		return startHeaderRow;
	}
	
	public int getSubfileTableEndRow() {
		return moreMarkerRow;
	}

	public boolean IsMoreMarkerRowAlsoSubfileBodyRow()
	{	
		for(i = 0; i < fields.size(); i++){	
			CField field = (CField) fields.elementAt(i);
			// A field is on moreMarkerRow (1-based) when its position lies strictly between the
			// row's bounds. Its column, Position % numCols, must fall inclusively between
			// startColRB and endColRB.
			if ( field.Position > (moreMarkerRow-1)*numCols && field.Position < moreMarkerRow*numCols) {
				if (field.IsProtected==false) {
					if( field.Position%numCols >= startColRB && field.Position%numCols <= endColRB) 
						return true;
				} else if (i != moreEndMarker && !field.TextContent.trim().equals("")) {
					if( field.Position%numCols >= startColRB && field.Position%numCols <= endColRB) {
						return true;
					}						
				}
			}
		}
		return false;
	}
	
	/**
	 * The buffer is changed in place; any value not tested here is left as it is.
	 */
	public void processShifts(char[] buffer) {
		int size = buffer.length;
		for(int i=0; i<size; i++)
		{
			if(buffer[i] == 14 || buffer[i] == 15)
			{
				buffer[i] = '\f';
			}
			else if(buffer[i] == 28)
			{
				buffer[i] = '*';
			} 
			else if(buffer[i] == 30 )
			{
				buffer[i] = ';';	
			}
		}
	}
	/**
	 * Length never changes: a leading tab and a trailing DBCS character each become a space, and
	 * an empty string comes back as it went in.
	 */
	public String processDBCSBoundary(String captionData) {
		char[] charBuffer = captionData.toCharArray();
		int bsize = charBuffer.length;
		char lastChar;
		if (bsize > 0) {
			if (charBuffer[0] == '\t') {
				charBuffer[0] = ' ';
			}
			lastChar = charBuffer[bsize - 1];
			if (IsDBCSChar(lastChar)) {
				charBuffer[bsize - 1] = ' ';
			}		
		}
	
		captionData = new String(charBuffer);
		
		return captionData;
	}
	String targetHeaderToken = "";	
}
