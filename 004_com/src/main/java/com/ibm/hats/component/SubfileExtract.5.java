package com.ibm.hats.component;

import com.ibm.hats.common.HostScreen;
import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract
{
	int xPosition;
	int startColRB;
	int endColRB;
	int totalRows;
	int totalCols;
	char[] charBuffer;
	public Object[][] rowData = null;
	public Vector indexVector = null;
	Insets selected = null;
	private Vector backups = new Vector();
	private Vector posVector = new Vector();
	Vector fields = new Vector();

	int screenSize = 1920;
	int moreEndMarker;
	int i;
	int ii;
	CField field;
	int[] separatorLocArray;
	int startHeaderRow;
	int endHeaderRow;
	int startBodyRow;
	int endBodyRow;
	int moreMarkerRow;
	int firstActionRow = 0;
	int lastActionRow = 0;
	int appendBegin;
	int appendEnd;

	/*-----------------------------------------------------------------*/
	/*------------------------Checking Whitespaces lined up------------------------*/
	/*-----------------------------------------------------------------*/


	/**----------------------------------------------------------------
	return TRUE if whitespaces are lined-up everywhere,
	FALSE if some whitespaces aren't lined-up (at the location of input field)
	-----------------------------------------------------------------*/
	public boolean checkWhiteSpacesLineup(String []data)
	{

		// Each data row in turn narrows indexVector to the break positions that hold a space in
		// that row. Element 0 is always carried over unchanged and is never tested.
		for (int i = 0; i < data.length; i++){
			Vector tmpVector = (Vector)indexVector.clone();
			indexVector = new Vector();
			indexVector.addElement(tmpVector.elementAt(0));
			for (int j = 1; j < tmpVector.size(); j++){
				Integer index = (Integer)tmpVector.elementAt(j);
				if (index.intValue() == 0){
					continue;
				}else if(data[i].length() > index.intValue() && data[i].charAt(index.intValue()) == ' '){
					indexVector.addElement(tmpVector.elementAt(j));	
				} else {
					// The index at j is not a space in this row, so alternatives from backups slot
					// j are tried from the last entry back to the first. backups must hold a
					// Vector at every index that indexVector can reach.
					Vector back = (Vector)backups.elementAt(j);
					if (back.isEmpty()){
						continue;
					}
					else {
						Vector back2 = (Vector)back.clone();
						
						int backsize = back2.size();
						for (int k = 0; k < backsize; k++){
							Integer tryThis = (Integer)back2.elementAt(backsize -1 - k);
							// A replacement must lie strictly right of the previous break, so the
							// breaks stay in ascending order.
							if (tryThis.intValue() <= ((Integer)tmpVector.elementAt(j - 1)).intValue()){
								continue;			
							}
							if (data[i].charAt(tryThis.intValue()) == ' '){
								tmpVector.setElementAt(tryThis, j);
								indexVector.addElement(tmpVector.elementAt(j));		
								break;
							} else {
								// A candidate that is not a space in this row is dropped from the
								// stored backups for good, so later calls never retry it.
								back.removeElementAt(backsize -1 -k);
							}				
						}

						// With every backup used up, the break is left out of indexVector for the
						// rest of this pass, and the column boundary is dropped.
						if (back.isEmpty()){
							continue;// no backup left, go on with the next index
						}

						// When a replacement was found, the pruned backups are stored, indexVector
						// takes the adjusted positions, and false is returned. The caller has to
						// run the check again, since earlier rows were never tested against the
						// new position.
						backups.setElementAt(back, j);
					
						indexVector = (Vector)tmpVector.clone();

						return false;
					}
				}
			}
		}
		return true;
	}
	
	boolean firstInputColumnCheck = false;
	/*-----------------------------------------------------------------*/
	/*------------------------Parse the subheader and headers----------*/
	/*-----------------------------------------------------------------*/
	/**
	 Return FALSE if no columns are found in the SubHeader line
	*/
	public boolean divideData(String [] data, String [] data2)
	{

		Vector tmpIndexVector = new Vector();
		Vector tmpIndexVectorBefore = new Vector();
		Vector tmpIndexVectorAfter = new Vector();
		
		Vector tmpSeparatorPos = new Vector();
		int startFlag = 0, endFlag = 0;
		int mCount = 0;

		
		for (int m = 0; m < separatorLocArray.length; m++) {
			if (separatorLocArray[m] !=0){
				mCount++;
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));	
			}
		}
		boolean applyVisualTableRuleOnly=false;
		int matchCount = 0;
		int nCount = 0;
		int k, n;
		for (int n2 = 0; n2 < indexVector.size(); n2++) {
        	if (((Integer)indexVector.elementAt(n2)).intValue() != 0) nCount++;
	    }

		for (k = 1; k < indexVector.size(); k++) {
			int bodySeparatorPos = ((Integer)indexVector.elementAt(k)).intValue();
			for (n = 0; n < tmpSeparatorPos.size(); n++) {
				// Header separator entries are stored with an offset of 2 and may be absolute
				// screen offsets. Subtracting 2 and taking the remainder by numCols turns them
				// into a column. For example, 165 with numCols 80 gives (165-2)%80 = 3.
				int headerSeparatorPos = (((Integer)tmpSeparatorPos.elementAt(n)).intValue() - 2) % this.numCols;
				if (headerSeparatorPos > 0 && bodySeparatorPos > 0 && (Math.abs(headerSeparatorPos - bodySeparatorPos) < 2)){
						matchCount++;
				}
			}
		}

		// Header separators are trusted only when they agree with the body whitespace breaks,
		// within one column. If too few match, the body breaks (the visual table) are used
		// instead.
		if (mCount >= nCount) {
			if (matchCount <= (nCount -1)){
				applyVisualTableRuleOnly=true;
			}
		}
		else{
			if (matchCount != mCount &&  matchCount == 0){
				applyVisualTableRuleOnly=true;
			} 
		}
	//visual table rule
		tmpSeparatorPos = new Vector();
		// Here separatorLocArray is rebuilt from the body breaks, with the +2 offset that the
		// later decoding reverses. The array must be at least as long as indexVector.
		if (mCount < 2 || applyVisualTableRuleOnly)
		{
			separatorLocArray[0] = 0;
			for (n = 1; n < indexVector.size(); n++) {
				separatorLocArray[n] = ((Integer)indexVector.elementAt(n)).intValue() + 2;
			}
		}

		tmpIndexVector.addElement((Integer)indexVector.elementAt(0));
		tmpIndexVectorBefore.addElement((Integer)indexVector.elementAt(0));
		for (int m = 0; m < separatorLocArray.length; m++) {
			if (separatorLocArray[m] !=0){
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));	
			}
		}


		
		// A start column of 1 is moved to 2, so startColRB-1 is never 0, which the arrays above
		// treat as an empty slot.
		if (startColRB == 1)
			startColRB = 2;

		//if seperatorPos[i] is the position where column header sits
		//then indexVector[i] is the actual breaking position. 
		for (k = 1; k < indexVector.size(); k++) {
			int bodySeparatorPos = ((Integer)indexVector.elementAt(k)).intValue();
			for (n = 0; n < tmpSeparatorPos.size(); n++) {
				int headerSeparatorPos = (((Integer)tmpSeparatorPos.elementAt(n)).intValue() - 2) % this.numCols;
				if (bodySeparatorPos == headerSeparatorPos  || (Math.abs(bodySeparatorPos - headerSeparatorPos) < 2)){

						if (bodySeparatorPos < startColRB-1) {
							tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
						}
						else if (bodySeparatorPos == startColRB-1) {
							tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
							tmpIndexVector.addElement(new Integer(bodySeparatorPos));
							startFlag = 1;
						}
						//If the seperator position is between RB marked Column Start, and RB marked Column End
						//then insert the seperator position in the Index vector. 
						else if (bodySeparatorPos > startColRB-1 && bodySeparatorPos < endColRB) {
							//Check if the start index (startColRB-1) is not yet added to the indexVector.
							if (startFlag == 0) {
								tmpIndexVectorBefore.addElement(new Integer(startColRB-1));
								tmpIndexVector.addElement(new Integer(startColRB-1));
								tmpIndexVector.addElement(new Integer(bodySeparatorPos));
								startFlag = 1;
							}
							//The start index (startColRB-1) is already added to the indexVector.
							else {
								tmpIndexVector.addElement(new Integer(bodySeparatorPos));
							}
						}
						//If the seperator position is the same as RB marked Column End
						//then insert this index in the indexVector.
						else if (bodySeparatorPos == endColRB) {
							tmpIndexVector.addElement(new Integer(bodySeparatorPos));
							tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
							endFlag = 1;
						}
						else {
							if (endFlag == 0) {
								tmpIndexVector.addElement(new Integer(endColRB));
								tmpIndexVectorAfter.addElement(new Integer(endColRB));
								
								tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
								endFlag = 1;
							}
							else {
								tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
							}
						}
				}
			}
		}

		if (endFlag == 0) {
			tmpIndexVector.addElement(new Integer(endColRB));
		}

		// Element 0 plus one bound means no full column lies between two breaks, so no table can
		// be built.
		if (tmpIndexVector.size() <= 2) {
			return false;
		}

		//Capture each column data and store in rowData[][]
		
		for (int i = 0; i < data.length; i++) {

			// Column j-2 spans the break at j-1 up to the break at j. A begin of 1 is widened to 0
			// so the first character is kept. Every data row must be at least as long as the
			// largest break.
			String tmpRow[] = new String[tmpIndexVector.size() - 2];

			for (int j = 2; j < tmpIndexVector.size(); j++){
				Integer begin = (Integer)tmpIndexVector.elementAt(j - 1);
				Integer end = (Integer)tmpIndexVector.elementAt(j);
				if (begin.intValue() == 1) {
					tmpRow[j-2] = data[i].substring(0, end.intValue());
				}
				else {
					tmpRow[j-2] = data[i].substring(begin.intValue(), end.intValue());
				}
			}
			rowData[i] = tmpRow;
		}

		
	
		int emptyColumnCount = 0;
		int nonEmptyColumnCount = 0;
		// Empty columns are dropped in two passes: count them first, then copy the rest. A column
		// counts as empty only when every row is blank and holds no newline. rowData must have at
		// least one row.
		Object rowDataTmp[][] = new Object[Array.getLength(rowData)][rowData[0].length];
	
				// remove empty column
		for (int aa=0; aa<rowData[0].length; aa++){

			boolean nonEmptyColumnFound = false;
			for (int bb=0; bb<Array.getLength(rowData); bb++)
			{
				rowDataTmp[bb][aa] = rowData[bb][aa];
					if (!(((String)rowData[bb][aa]).trim()).equals("") || ((String)rowData[bb][aa]).indexOf("\n") != -1)
				{
					nonEmptyColumnFound = true;
				}
			}
			if (!nonEmptyColumnFound){
				emptyColumnCount++;
			}

		}
		rowData = new Object[Array.getLength(rowData)][rowDataTmp[0].length - emptyColumnCount];
		for (int aa=0; aa<rowDataTmp[0].length; aa++){

			boolean nonEmptyColumnFound = false;
			for (int bb=0; bb<Array.getLength(rowData); bb++)
			{
				if (!(((String)rowDataTmp[bb][aa]).trim()).equals("") || ((String)rowDataTmp[bb][aa]).indexOf("\n") != -1)
				{
					nonEmptyColumnFound = true;
					break;
				}
			}
			if (nonEmptyColumnFound){
				for (int bb=0; bb<Array.getLength(rowData); bb++)
				{
					rowData[bb][nonEmptyColumnCount] = (String)rowDataTmp[bb][aa];
				}
				nonEmptyColumnCount++;
			}
		}

		for (int p=0; p<Array.getLength(rowData); p++){

			if (((String)rowData[p][0]).indexOf("\b") != -1 || (((String)rowData[p][0]).lastIndexOf("\n") - ((String)rowData[p][0]).indexOf("\n") < 2) && ((String)rowData[p][0]).indexOf("\n") != -1){
				firstInputColumnCheck = true;				
			}
			else if (xPosition < 3) {
				firstInputColumnCheck = true;
			}		
		}

		// With no input column found, the span of the pre-RB columns that hold a backspace is put
		// back in as a leading column. appendBegin and appendEnd only grow, and they keep values
		// from earlier calls.
		if (!firstInputColumnCheck){
			if (tmpIndexVectorBefore.size() > 0) {

				for (int i = 0; i < data.length; i++) {

					String tmpRow[] = new String[tmpIndexVectorBefore.size()];

					for (int j = 1; j < tmpIndexVectorBefore.size(); j++){
						Integer begin = (Integer)tmpIndexVectorBefore.elementAt(j - 1);
						Integer end = (Integer)tmpIndexVectorBefore.elementAt(j);

						tmpRow[j-1] = data[i].substring(begin.intValue(), end.intValue());
					
					
						if (tmpRow[j-1].indexOf("\b") != -1){
							if (appendBegin < begin.intValue()){
								appendBegin = begin;
							}
							if (appendEnd < end.intValue()){
								appendEnd = end;
							}
							
						}
					}
				}
			}

		


			int rowLength = rowData[0].length;
		
			if (rowLength > 0) {
				for (int i = 0; i < data.length; i++) {
					String tmpRow[] = new String[rowLength+1];
					// When no pre-RB column held a backspace, appendBegin and appendEnd keep their
					// old values, which may both be 0, and the leading column is then empty.
					tmpRow[0] = data[i].substring(appendBegin, appendEnd);
					for (int j = 1; j < rowLength+1; j++){
						tmpRow[j] = (String)rowData[i][j-1];
					}
				
					rowData[i] = tmpRow;
				}
			}
		

			posVector = new Vector();
		
			for(i=0; i<data2.length; i++)
			{
		
 				StringTokenizer strToken = new StringTokenizer(data2[i]);
 
				if(strToken.countTokens()==0 && data2[i].indexOf("\n")==-1 )
					continue;
	
				// Only the header and body rows are looked at; the row fields are 1-based and i is
				// 0-based. Blank lines without a newline are skipped.
				if(!((i>=startHeaderRow-1 && i<=endHeaderRow-1)||(i>=startBodyRow-1 && i<=endBodyRow-1)))
					continue;
		
				if(i>=startBodyRow-1 && i<=endBodyRow-1) {
		
	 				addExtraInputFieldBeforeRB(i+1);		
					}
			}
			return true;
		}
		return true;
	}

	
	public Insets getInsets()
	{
		return selected;
	}
	
	public Vector getIndices()
	{
		return indexVector;
	}
	
	/*-----------------------------------------------------------------*/
	/*------------------------DBCS handling----------------------------*/
	/*-----------------------------------------------------------------*/

	// character ranges treated as DBCS; the list ends with a {0, 0} entry
	private final static char [][]dbrange = {
		{(char)0x00B0, (char)0x00FF},	// Latin-1 Supplement
		{(char)0x0100, (char)0x01FF},	// Latin Extended-A
		{(char)0x02B0, (char)0x02E9},	// IPA Extensions	
		{(char)0x0370, (char)0x04FF},	// Greek, Coptic, Cyrillic
		{(char)0x2000, (char)0x27BE},	// General, CJK symbol, enclosed, Box, Block, Geo.
		{(char)0x3000, (char)0x33FE},	// Japanese Kana + Bopomofo + CJK Menleared, Square
		{(char)0x4E00, (char)0x9FFF},	// CJK
		{(char)0xAC00, (char)0xD7A3},	// Hangeul (Korean)
		{(char)0xE000, (char)0xF8FF},	// Private use
		{(char)0xF900, (char)0xFAFF},	// CJK Compatibility Ideographs
		{(char)0xFE30, (char)0xFE4F},	// CJK compatibility forms
		{(char)0xFE50, (char)0xFE6F},	// Small forms
		{(char)0xFF01, (char)0xFF5E},	// Fullwidth Punctuation
		{(char)0xFFE0, (char)0xFFE6},	// Signs
		{(char)0, (char)0}
	};

	/*-----------------------------------------------------------------*/
	/*-------------------------- isDBCSChar ---------------------------*/
	/*-----------------------------------------------------------------*/
	/**
	  Return TRUE if it's a DBCS character
	*/
	public boolean IsDBCSChar(char charInput)
	{
		boolean booleanDBCS = false;	
		
		// excluding exceptions, 20A9 = Korean Won, 20AC = Euro sign
		if(charInput == '\u20A9') return booleanDBCS;
		if(charInput == '\u20AC') return booleanDBCS;

		for(int i=0; dbrange[i][0]!=0; i++) {
			if(dbrange[i][0] <= charInput && dbrange[i][1] >= charInput) {
				booleanDBCS = true;
				break;
			}
		}

		// special includes outside the ranges above
		if(booleanDBCS == false) {
			switch(charInput) {
				case '\u00A1':
				case '\u00A4':
				case '\u00A7':
				case '\u00A8':
				case '\u00AA':
					booleanDBCS = true;
					break;
				default:
					;
			}
		}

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
		// This uses and changes the shared field i, not a local. A field lies on the more-marker
		// row when its Position falls strictly between that row's first and last offsets.
		for(i=0; i<fields.size(); i++) {  //make sure it's a Subfile Body Row field then.
			CField field;
			field = (CField) fields.elementAt(i);
			if(field.Position > (moreMarkerRow-1)*numCols && field.Position <moreMarkerRow*numCols) {
				//check all fields on this more marker row. An unprotected field on the more marker row means this row is body
				if(!field.IsProtected) 
					return true;
				else if(i!=moreEndMarker && !field.TextContent.trim().equals("")) //one protected more marker field and one more-end marker are 2 exceptions
					return true;
		    }
		}
		return false;
	}
	
	
	
	public void processShifts(char []buffer) {
		int size = buffer.length;
		for(int i=0; i<size; i++){
			// The shift-out and shift-in controls become char 12, and the 0x1C and 0x1E controls
			// become '*' and ';'. The buffer is changed in place.
			if(buffer[i]==0xE || buffer[i] == 0xF) {
				buffer[i]=(char)12;
			}
			else if(buffer[i]==0x1C) {
				buffer[i]='*';
			}
			else if(buffer[i] == 0x1E) {
				buffer[i]=';';
			}
		}
	}


	public String processDBCSBoundary(String captionData) {
		char[] charBuffer = captionData.toCharArray();
		int bsize = charBuffer.length;
		if(bsize>0) {
			//replace the TAB character with a SPACE
			if (charBuffer[0] == '\t') {
				charBuffer[0] = ' ';
			}
			// Deal with Right Bound
			char lastChar = charBuffer[bsize-1];
			if( IsDBCSChar(lastChar)) {
				charBuffer[bsize-1] = ' ';
			}
		}
		return new String(charBuffer);
	}

	/*-----------------------------------------------------*/
	/*-------- Subfile control header API------------------*/
	/*-----------------------------------------------------*/
	
	protected String subfilePass2TokensForHeader = "";
	protected boolean subfilePass2CheckColorForHeaderToken = false;

	
	String targetHeaderToken = "";
	private Integer [] scanForHeaderToken(int begin, int end) 
	{ 
		int i=begin;	//fields scan position
		Integer [] iArray = { new Integer(0), new Integer(0)};
		CField field = null;
		field = (CField) this.fields.elementAt(i);
		int beginRow = scanForRow(begin); 
		int startHeaderRowTmp = totalRows;
		int endHeaderRowTmp = totalRows;
		boolean eureka = false;
		char [] charBuffer = new char[numRows*numCols];
		hostScreen.GetScreen(charBuffer, numRows*numCols, HostScreen.TEXT_PLANE);

		if (beginRow == 0)
			beginRow = 1;
		
		//   scan down to see if subfilePass2TokensForHeader does exist
		String tokensForHeader = subfilePass2TokensForHeader;
		// The tokens are split on '|'. A literal backslash-n inside a token marks a header that
		// spans several rows. Leading and trailing markers are removed first.
		tokensForHeader = processTokens(tokensForHeader);

		StringTokenizer st = new StringTokenizer(tokensForHeader, "|");    				
		while(st.hasMoreTokens()&&(!eureka)) {
			String currentToken = st.nextToken();
			while (currentToken.startsWith("\\n")) {
				currentToken = currentToken.substring(2);
			}
			while (currentToken.endsWith("\\n")) {
				currentToken = currentToken.substring(0, currentToken.length()-2);
			}
			if (currentToken.indexOf("\\n") != -1) {
				// NOTE: "^" is use as a delimiter for multi-rows token
				int delimiterIndex;
				String tmpCurrentToken = currentToken;
				while (tmpCurrentToken.indexOf("\\n") != -1) {
					delimiterIndex = tmpCurrentToken.indexOf("\\n");
					tmpCurrentToken = tmpCurrentToken.substring(0,delimiterIndex).concat("^").concat(tmpCurrentToken.substring(delimiterIndex+2));
				}
				
				currentToken = tmpCurrentToken;
				int sizeOfMultiRows = 0;
				int patternMatchEndAtThisRow = 0;
				String[] tokenForEachRow = null;
				StringTokenizer stForMultiRows = new StringTokenizer(currentToken, "^");    				
				sizeOfMultiRows = stForMultiRows.countTokens();
				tokenForEachRow = new String[sizeOfMultiRows];
				while (stForMultiRows.hasMoreTokens()) {
					for (int ii = 0; ii < sizeOfMultiRows; ii++) {
						tokenForEachRow[ii] = stForMultiRows.nextToken();
					}
				}

				// scan for rows the token can exist
				for (i = beginRow; i <= totalRows - (sizeOfMultiRows -1); i++) { //make sure all scan within border
					String [] checkline = new String[sizeOfMultiRows];
					Integer [] multiHeaderTokenStartPos = new Integer[sizeOfMultiRows];
					for (int ii = 0; ii < sizeOfMultiRows; ii++) {
						checkline[ii] = new String(charBuffer, (i-1 + ii)*numCols, totalCols);
						multiHeaderTokenStartPos[ii] = new Integer(checkline[ii].indexOf(tokenForEachRow[ii])); // is the token in this row
					}

					for (int ii = 0; ii < sizeOfMultiRows - 1; ii++) {
						if (multiHeaderTokenStartPos[ii].intValue() != -1 && multiHeaderTokenStartPos[ii].intValue() == multiHeaderTokenStartPos[ii+1].intValue()) {
							patternMatchEndAtThisRow = ii + 1;
						}
						else break;
					}

					// With one row piece, patternMatchEndAtThisRow stays 0, which already equals
					// sizeOfMultiRows-1, so the first row scanned matches.
					if (patternMatchEndAtThisRow == sizeOfMultiRows - 1) {	
						startHeaderRowTmp = i;
						endHeaderRowTmp = i + sizeOfMultiRows - 1;
						targetHeaderToken = currentToken;
						eureka = true;
						break;
					}

				}
	
			}

			else {
				if (!eureka) {
					// scan for rows the token can exist
					for (i = beginRow; i < totalRows; i++) {
						String checkline = new String(charBuffer, (i-1)*numCols, totalCols);
						if (checkline.trim().indexOf(currentToken) != -1) { // is the token in this row
							startHeaderRowTmp = i;
							endHeaderRowTmp = i;
							targetHeaderToken = currentToken;
							eureka = true;
							break;
						}
					}
				}
			}
		}

		field = (CField) this.fields.elementAt(begin);
		if (eureka) {
			// scan for field position the token can exist
			for(i = begin; field.Position < end && i < this.fields.size() && field.Position <= screenSize; i++) {
				field = (CField) this.fields.elementAt(i);
				if (field.Position / this.totalCols == startHeaderRowTmp - 1) { 
					iArray[0] = new Integer(i);
					break;					
				}
			}

			// for scanning end position
			i = begin;
			while(field.Position < end && i < this.fields.size() && field.Position <= screenSize)
			{
				field = (CField) this.fields.elementAt(i);
				// The end index is the field just before the first field on the row below the
				// header, or just before a field that runs onto that row.
				if(field.Position / this.totalCols == endHeaderRowTmp) { 
					iArray[1] = new Integer(i-1);
					break;
				}
				else if (field.Position / this.totalCols == endHeaderRowTmp - 1) {
					if ((field.Position + field.Length -1) / this.totalCols >= endHeaderRowTmp) {
						iArray[1] = new Integer(i-1);
						if (i < iArray[0].intValue()) {
							iArray[1] = iArray[0];
						}
						break;					
					}
				}				
				i++;					
			}

			// check the targetHeaderToken color
			if (subfilePass2CheckColorForHeaderToken) {
				Integer [] iArray2 = new Integer[2];
				iArray2 = scanForHeaderTokenColor(iArray[0], endHeaderRowTmp*this.totalCols);
				int startHeaderRowByColor = iArray2[0].intValue();
				int endHeaderRowByColor = iArray2[1].intValue();
				int startHeaderRowByToken = iArray[0].intValue();
				int endHeaderRowByToken = iArray[1].intValue();

				// When a color check is on, the header range is cut down to where it overlaps the
				// color-based range. If they do not overlap, or the color scan finds nothing, both
				// values are 0.
				if (startHeaderRowByColor == 0 || endHeaderRowByColor == 0) { // cannot find then start = end = 0
					iArray[0] = new Integer(0);
					iArray[1] = new Integer(0);
				}
				else {
					if (startHeaderRowByColor > startHeaderRowByToken) {
						if (startHeaderRowByColor <= endHeaderRowByToken) {
							iArray[0] = new Integer(startHeaderRowByColor);
						}
						else {
							iArray[0] = new Integer(0);
							iArray[1] = new Integer(0);
						}
					}
					if (endHeaderRowByColor < endHeaderRowByToken) {
						if (endHeaderRowByColor >= startHeaderRowByToken) {
							iArray[1] = new Integer(endHeaderRowByColor);
						}
						else {
							iArray[0] = new Integer(0);
							iArray[1] = new Integer(0);						
						}
					}
				}
			}

			return iArray;
		}
		else {
			return iArray;
		}
		
		
	}
	String targetHeaderColor = "";
	
		private Integer [] scanForHeaderColor(int begin, int end) 
	{ 
		return this.scanForHeaderColor(begin,end,0);
	}
	
}
