package com.ibm.hats.transform.components;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Logger;

public class SubfileComponent extends Component {

	protected IScreenFieldList fieldList;
	protected int numCols;
	protected int startRow;
	protected int startCol;
	protected int endRow;
	protected int endCol;
	int xPosition;
	int startColRB;
	int endColRB;
	int totalCols;
	public Object[][] rowData = null;
	public Vector indexVector = null;
	private Vector posVector = new Vector();
	int i;
	int[] separatorLocArray;
	int startHeaderRow;
	int endHeaderRow;
	int startBodyRow;
	int endBodyRow;
	int bodyRowSpan = 1;
	int appendBegin;
	int appendEnd;
	boolean firstInputColumnCheck  = false;
	protected boolean subfilePass2ShowMultiRowHeader = false;
	protected String subfilePass2MultiRowHeaderText = "";
	Vector multiRowIndexVector = new Vector();


	public Reference RowPatternExtract(HsrScreen mainScreen, int startRow,  int startCol,
			int endRow,  int endCol, int maxSpan) {
		int numRows = endRow - startRow + 1;
		int startPos = ((startRow - 1) * numCols) + startCol;
		int endPos = ((endRow - 1) * numCols) + endCol;
		int maxPatternLen = 0;
		int useLetters = 1;

		Vector rowPattern = new Vector(numRows);
		HsrScreenField currField = null;
		String currLabel = null;

		try {
			currField = fieldList.findField(startRow, startCol);
		} catch (Exception e) {
			if (ContextAttributes.anyLogging) {
				try {
					final Logger log = (Logger)contextAttributes.get("hsrLogger");
					log.throwing("com.ibm.hats.transform.components.SubfileComponent","rowPatternExtract",e);
				} catch (Exception e1) {
				}
			}
		}

		// Find the first field that starts after startPos.
		if (currField == null || (currField.getEndPosition() < startPos))
		{
			HsrScreenField nextField = fieldList.getFirstField();
			while (nextField != null) {
				if (nextField.getStartPosition() > startPos)
				{
					currField = nextField;
					break;
				}
				nextField = fieldList.getNextField(nextField);
			}
		}

		HsrScreenField workField = currField;

		int i, j;
		int currRow = startRow;		
		StringBuffer rowDef = new StringBuffer();

		// Initialize...
		for (j = 0; j < numRows; j++)
		{
			rowPattern.add("");
		}

		// Generate output row by row.
		while ((workField != null) && (workField.getStartPosition() <= endPos))
		{
			// Zero-length fields add nothing to a row pattern, so they are skipped.
			if (workField.getLength() == 0) {
				workField = fieldList.getNextField(workField);
				continue;
			}
			int tempStartRow = workField.getStartRow();
			int tempStartCol = workField.getStartCol();
			int tempEndRow = workField.getEndRow();
			int tempEndCol = workField.getEndCol();
			int rowSpan = tempEndRow - tempStartRow;

			// if the first characters are on the previous row(s),
			// then assume they are section of this data variable.
			// Go to the next line.
			if (tempStartRow < currRow) 	
			{
				rowSpan = tempEndRow - currRow;
				tempStartRow = currRow;
				tempStartCol = startCol;
			}

			// When finish with the current row, go to the next row.
			if (tempStartRow > currRow)
			{

				rowPattern.set(currRow - startRow, new String(rowDef));
				if (rowDef.length() > maxPatternLen)
				{
					maxPatternLen = rowDef.length();
				}

				rowDef = new StringBuffer();
				currRow = tempStartRow;
			}
			if (rowSpan == 0) 
			{

				// One line fields -- check to see whether they will be in
				// this display. If not, just continue.
				if (tempStartCol < startCol)
				{
					if (tempEndCol < startCol)
					{
						workField = fieldList.getNextField(workField);
						continue;
					}
					else
					{
						// Data straddles the section of screen we are parsing.
						rowDef.append(startCol);
					}
				}
				if (tempStartCol > endCol)
				{
					// Done with this row.
					workField = fieldList.getNextField(workField);
					continue;
				}
				rowDef.append(tempStartCol).append(':');
				if (workField.getFieldAttributes().isProtected())
				{
					rowDef.append("P" + ":");
				}
				else
				{
					rowDef.append("N" + ":");
				}
				if (tempEndCol <= endCol)
				{
					rowDef.append(tempEndCol).append(';');
				}
				else
				{
					rowDef.append(endCol).append(';');
				}
			} 

			// Multiline data fields
			else
			{
				// Start position is in the middle...
				if (tempStartCol < startCol)
				{
					rowDef.append(startCol);
				}
				else if (tempStartCol <= endCol)
				{
					rowDef.append(tempStartCol);
				}
				else if (rowSpan == 1 && tempEndCol < startCol)
				{
					// Done with this row.
					workField = fieldList.getNextField(workField);
					continue;
				}

				rowDef.append(':');

				// Get field type. Prot or unprot.
				if (workField.getFieldAttributes().isProtected())
				{
					rowDef.append("P" + ":");
				}
				else
				{
					rowDef.append("N" + ":");
				}

				// How much of the field can we get on currentRow?
				// Done with this data field
				if (currRow == endRow)			
				{

					// Set the rest of the parameters.
					// Set the initial column, i.e. first (j == 0)
					// This is already set.

					rowDef.append(endCol).append(';');
					rowPattern.set(currRow - startRow, new String(rowDef));
				}
				else
				{

					// We've only got the initial row.
					rowDef.append(endCol).append(';');
					rowPattern.set(currRow - startRow, new String(rowDef));
					if (rowDef.length() > maxPatternLen)
					{
						maxPatternLen = rowDef.length();
					}

					// Need to figure out what the next rows need.
					rowDef = new StringBuffer();
					for (j = 1; j < rowSpan; j++)
					{

						// Get the next row for this data field.
						currRow++;

						// If we reached the last row, stop the 
						// loop.
						if (currRow == endRow)
						{
							break;
						}
						rowDef.append(startCol).append(':');
						if (workField.getFieldAttributes().isProtected())
						{
							rowDef.append("P" + ":");
						}
						else
						{
							rowDef.append("N" + ":");
						}
						rowDef.append(endCol).append(';');
						rowPattern.set(currRow - startRow, new String(rowDef));
						if (rowDef.length() > maxPatternLen)
						{
							maxPatternLen = rowDef.length();
						}
						rowDef = new StringBuffer();
					}

					// Are we done?
					if (currRow > endRow)
					{
						break;
					}

					// On to the last row of display.
					if (currRow < endRow)
					{
						currRow++;
					}

					
					if (tempEndCol < startCol) {
						workField = fieldList.getNextField(workField);
						continue;
					}
					else {
						if (tempEndCol <= endCol) {
							rowDef.append(startCol).append(':');
							if (workField.getFieldAttributes().isProtected())
							{
								rowDef.append("P:");
							}
							else
							{
								rowDef.append("N:");
							}
							rowDef.append(tempEndCol).append(';');
						}
						else {
							rowDef.append(startCol).append(':');
							if (workField.getFieldAttributes().isProtected())
							{
								rowDef.append("P:");
							}
							else
							{
								rowDef.append("N:");
							}
							rowDef.append(endCol).append(';'); 
						}
					}

				}
			}


			workField = fieldList.getNextField(workField);
		}

		// The last row built is stored here because only a change of row stores the pattern inside
		// the loop.
		if (rowDef.length() > 0) 
		{
			rowPattern.set(currRow - startRow, new String(rowDef));
		}

		if (rowDef.length() > maxPatternLen)
		{
			maxPatternLen = rowDef.length();		
		}
		int numPattern = rowPattern.size();

		// flm[i][j] is 1 when row pattern i is equivalent to pattern i+j; column 0 is never set.
		int[][] flm = new int[numPattern][maxSpan + 1];

		Reference maxSpanPattern = new Reference(0,0);
		maxSpanPattern.setEndIndex(-1);
		//	The following code will find the longest repeating pattern, up to a 
		//      maximum span of maxSpan.  Once a pattern is found, 
		//      that candidate is compared to the current longest, and 
		//	is 'thrown' out or becomes the longest according to
		//      criteria in compareReference.
		//
		// 	populate the flm boolean array..
		for (i = 0; i < numPattern; i++)
		{
			String str = (String)rowPattern.elementAt(i);

			for (j = 1; j <= maxSpan; j++)
			{	
				if (((i+j) < numPattern) && 
						PatternUtil.isEquivalent(str, 
								(String)rowPattern.elementAt(i+j), 
								false, false))
				{	
					flm[i][j] = 1;
				}

			}		
		}

		// 	use the boolean array flm and fit the computed patterns
		//	to the other (rate-1) patterns directly following it.
	
		Vector foundZooms = new Vector();
		for (i = 0; i < numPattern; i++)
		{
			for (j = 1; j <= maxSpan; j++)
			{
				if (flm[i][j] == 0)
					continue;

				// fully cover this static pattern
				boolean noZoom = false;
				// A span-j match at row i is usable only if each of the next j-1 rows also repeats
				// j rows later; otherwise the rows between do not form a repeating block of height
				// j.
				for (int k = 1; k <= j-1; k++)
				{  
					if (flm[i+k][j] == 0)
					{
						noZoom = true;
						break;
					}
				}
				if (noZoom)
					continue;

				// first (i-th) pattern is good, so makes match (i+1)-th
				for (int k = 0; k < j; k++)
					flm[i+k][j] = 0;

				// prepare, candidate for zooming
				Reference candidate = new Reference(i,j);
				// The end index starts after two blocks, rows i through i+2j-1, and grows by j for
				// each further block that matches.
				candidate.setEndIndex(i+(2*j)-1);

				// visit each next pattern zoom for i-th pattern
				for (int k = i+j; k < numPattern; k+=j)
				{
					boolean noMatch = false;
					for (int m = 0; m  < j; m++) {
						// the pattern k+m should have 1 flag  (match)
						if (flm[k+m][j] == 0) {
							// check for table to be in "text wrap" (multi-line
							// data), i.e. just this idiom stops before endln row
							if ((k+m+j) < numPattern && m == j-1) {
								String s0 = (String)rowPattern.elementAt(k+m);
								String s1 = (String)rowPattern.elementAt(k+m+j);
								if (PatternUtil.isEquivalent(s0, s1, false, true))
									continue;
							}
							noMatch = true;
							break;
						}
					}
					// A candidate is weighed only when a mismatch ends it; a run that matches up
					// to the last row never reaches compareReference.
					if (noMatch) {
						foundZooms.add(candidate);
						
						maxSpanPattern = compareReference (candidate,maxSpanPattern,
								mainScreen,startRow,startCol,endRow,endCol);
						
						break;
					}
					for (int m = 0; m < j; m++)
						flm[k+m][j] = 0;
					candidate.setEndIndex(k+(2*j)-1);
				}
				
			}
		}

		if (useLetters != 0)
		{
			char pasc = 'A';
			Hashtable patternMap = new Hashtable();

			for (i = 0; i < numPattern; i++)
			{
				if (!patternMap.containsKey((String)rowPattern.elementAt(i)))
				{
					String str = (String)rowPattern.elementAt(i);
					Character ch = new Character(pasc);
					pasc++;
					patternMap.put(str, ch);
				}
				// This test has no effect on the result; both branches are empty.
				if ( (i < maxSpanPattern.getIndex()) ||  (i > maxSpanPattern.getEndIndex()))
				{

				} else
				{
				}
			}
		}

		// adjust row index by offset
		Reference returnRef = new Reference(maxSpanPattern.getIndex()+startRow,
				maxSpanPattern.getSpan());
		returnRef.setEndIndex(maxSpanPattern.getEndIndex()+startRow);

		// indexVector holds the column entries of the rows
		// spanned by the longest pattern

		Vector indexVector = new Vector();
		// Only rows inside the winning span are tokenized, and entries are also appended to
		// multiRowIndexVector, which divideDataWithMultiRow reads later.
		for (i = 0; i < maxSpanPattern.getSpan(); i++)
		{
			StringTokenizer strTok = new StringTokenizer((String)rowPattern.elementAt(maxSpanPattern.getIndex()+i), ";");
			while (strTok.hasMoreTokens())
			{
				String str = strTok.nextToken().trim();
				int colon = str.indexOf(":");
				int col = (new Integer(str.substring(0, colon))).intValue();
				// Each entry is "offset:P|N:endCol", where offset = col + totalCols*i - 1 folds
				// pattern row i onto one line; with totalCols 80, col 5 on the second row (i=1)
				// gives 84.
				String fullIndex = new StringBuffer().append(col + (totalCols * i) -1).append(str.substring(str.indexOf(":"))).toString();
				indexVector.addElement(fullIndex);
				multiRowIndexVector.addElement(fullIndex);
			}

		}

		returnRef.setIndexVector(indexVector);

		return returnRef;
	}

	private Reference compareReference(Reference ref1, Reference ref2,
			HsrScreen screen, int startRow, int startCol, int endRow, int endCol) {
		// An end index of -1 marks the empty starting reference, so the first candidate always
		// wins.
		if (ref2.getEndIndex()==-1) {
			// Initialization
			return ref1;
		}
		Reference newRef = ref1;
		Reference refMax = ref2;
		// The buffer holds the whole rectangle plus one extra char; with 3 rows of 10 columns it
		// is 31 chars.
		char buf[] = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
		int covered1 = newRef.getCoveredSize();
		int covered2 = refMax.getCoveredSize();
		screen.getScreenRect(buf, buf.length,	startRow+newRef.getIndex(),startCol, startRow+newRef.getEndIndex(), endCol, "");
		String str1 = new String(buf);
		str1 = str1.trim();
		int size1 = str1.length();
		// A candidate whose area is blank after trimming never replaces the current best.
		if (size1==0) {
			return refMax;
		}
		if (covered1 > covered2) {
			return newRef;
		} else if (covered1==covered2) {
			// With equal coverage the shorter span wins, and with equal span the one with more
			// non-blank text; on a tie the current best stays.
			if (newRef.getSpan()>refMax.getSpan()) {
				return refMax;
			} else if (newRef.getSpan()==refMax.getSpan()) {
				char buf2[] = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
				screen.getScreenRect(buf2, buf2.length,	startRow+refMax.getIndex(), startCol, startRow+refMax.getEndIndex(), endCol, "");
				String str2 = new String (buf2);
				str2 = str2.trim();
				int size2 = str2.length();
				if (size1>size2) {
					return newRef;
				}
				else {
					return refMax;
				}
			}
			else {
				return newRef;
			}
		}
		return refMax;
	}

	private int[] calTableColumnSpan(TreeSet clm, Vector rpn){
		int size=0;
		int startIndex=0;
		Integer tempIndex=null;

		Object[] tempclm = (Object[])clm.toArray();
		int[] colSpan = new int[clm.size()];

		for(int i=0;i<tempclm.length;i++){

			boolean firstClm = i==0;
			boolean lastClm = i==tempclm.length-1;


			// Positions come from indexOf on rpn; a column missing from rpn gives -1, which leaves
			// the span 1 or larger than expected.
			startIndex = rpn.indexOf((Integer)tempclm[i]);

			if(firstClm && startIndex>0){
				if(startIndex >1)
					colSpan[i]=startIndex;
				else
					colSpan[i]=1;
			}

			if(lastClm){
				//calc end pos
				size = rpn.size();
			}
			else{
				//calc by next pos
				size = rpn.indexOf((Integer)tempclm[i+1]);
			}

			// The span is the distance to the next column's position, at least 1; the last column
			// runs to the end of rpn.
			if(size>startIndex+1)
				colSpan[i]=size-startIndex;
			else
				colSpan[i]=1;
		}
		return colSpan;
	}
	
	
	public String processTokens(String row) {
		// Replace each ^ with |
		String tempString = row;
		if (tempString.indexOf("^")!=-1) {
			tempString =row;
			// Each pass swaps the first ^ for |, so the loop stops once none remain.
			while (tempString.indexOf("^")!=-1)  {
				int i = tempString.indexOf("^"); 
				tempString = new StringBuffer().append(tempString.substring(0,i)).append("|").append(tempString.substring(i+1)).toString();
				}

		}
		row = tempString;
        return(row);
    }
	
	
	
	public boolean divideDataWithMultiRow(String dataRows[], String[] rows)
	{

		Vector leftDel = new Vector();
		Vector leftRbOnlyDel = new Vector();
		Vector rightDel = new Vector();

		boolean rbleft=false;
		boolean rbright=false;
		indexVector = new Vector();
		for (int j=0; j<multiRowIndexVector.size(); j++){
			String index = (String) multiRowIndexVector.elementAt(j);
			String intIndex = index.substring(0,index.indexOf(":"));
			indexVector.addElement(new Integer(intIndex));
		}
		// Rebuild the separator locations when a body row spans several screen rows
		if (bodyRowSpan > 1) {
			separatorLocArray[0]=0;
			for (int index=1; index < indexVector.size(); index++) { 
				separatorLocArray[index]= ((Integer)indexVector.elementAt(index)).intValue()+2;
			} 
			
		}

		int i=0,j,k,y,m,q,r;
		
		leftDel.addElement((Integer)indexVector.elementAt(0));
		leftRbOnlyDel.addElement((Integer)indexVector.elementAt(0));

		
		Vector tempIndexVector = new Vector();
		for (int m1=0; m1<separatorLocArray.length; m1++){
			if (separatorLocArray[m1]!=0){
				tempIndexVector.addElement(new Integer (separatorLocArray[m1]));
			}
		}

		if (startColRB==1 )
			startColRB=2;

		// startColRB is always 2 from here on, so the test above has no lasting effect.
		startColRB=2;

		// The right bound assumes an 80-column screen per body row; two rows give endColRB 160.
		y=80*bodyRowSpan;
		endColRB=2+ y-2;
		for(i=1; i<indexVector.size();i++){
			int index = ((Integer)indexVector.elementAt(i)).intValue();
			for (j =0; j<tempIndexVector.size(); j++ ){
				int tempIndex = ((Integer)tempIndexVector.elementAt(j)).intValue()-2;
				int value = tempIndex%(numCols*bodyRowSpan);
				// An offset counts as a separator if it sits at or one column before a separator
				// position, taken modulo the folded row width.
				if ((index==value)||(index==(value-1))){
					// calculate the left del
					if (index < startColRB-1)
						leftRbOnlyDel.addElement(new Integer(index));
					else if (index==startColRB-1){
						leftRbOnlyDel.addElement(new Integer(index));
						leftDel.addElement(new Integer(index));
						rbleft=true;

					}
					else if ((index > startColRB-1) && (index < endColRB)){
						if (!rbleft){
							leftRbOnlyDel.addElement(new Integer(startColRB-1));
							leftDel.addElement(new Integer(startColRB-1));
							leftDel.addElement(new Integer(index));
							
							rbleft=true;
						}
						else
							leftDel.addElement(new Integer(index));
					}
					else if ((index == endColRB)){
						leftDel.addElement(new Integer(index));
						rightDel.addElement(new Integer(index));
						
						rbright=true;

					}
					else{
						if (!rbright){
							leftDel.addElement(new Integer(endColRB));
							rightDel.addElement(new Integer(endColRB));
							rightDel.addElement(new Integer(index));
						
							rbright=true;
						}
						else
							rightDel.addElement(new Integer(index));
					}
				}

			}

		}

		if (!rbright)
			leftDel.addElement(new Integer(endColRB));

		// leftDel starts with the first offset and the left bound, so two or fewer entries mean no
		// data column was found.
		if (leftDel.size()<=2)
			return false;


		int feedRowSize = (endBodyRow-startBodyRow+1);
		int dataRowSize = dataRows.length;
		rowData = new Object[feedRowSize/bodyRowSpan][];

		for (i=0; i<feedRowSize/bodyRowSpan; i++){
			String[] dataClmNo = new String[leftDel.size()-2];
			String currentRow = "";
			
			for (int l1=0; l1<bodyRowSpan; l1++){
				// Body rows are taken from the end of dataRows, bodyRowSpan lines joined per table
				// row.
				currentRow = currentRow + dataRows[dataRowSize - feedRowSize + i*bodyRowSpan + l1];
				
			}
			Integer tempStart,tempEnd;

			for (int m1 =2; m1<leftDel.size(); m1++){
				tempStart = (Integer)leftDel.elementAt(m1-1);
				tempEnd = (Integer)leftDel.elementAt(m1);
				// A column starting at 1 is read from 0 so the first character is kept.
				if (tempStart.intValue() ==1 ){
					dataClmNo[m1-2] = currentRow.substring(0,tempEnd.intValue());
				}
				else
					dataClmNo[m1-2] = currentRow.substring(tempStart.intValue(),tempEnd.intValue());
			}
			rowData[i] = dataClmNo;

		}


		// remove the blank columns
		Vector blankClmn = new Vector();

		int feedRowSize1 = (endBodyRow-startBodyRow+1);

		// copy rowData and count the blank columns
		Object[][] data = new Object[feedRowSize1/bodyRowSpan][rowData[0].length];
		for (int m1=0; m1<rowData[0].length; m1++){
			boolean isBlank = true;
			for (i=0; i<feedRowSize1/bodyRowSpan; i++){
				data[i][m1] = rowData[i][m1];
				// A cell holding a newline counts as non-blank even when the rest is whitespace.
				if (!(((String)rowData[i][m1]).trim()).equals("") || ((String)rowData[i][m1]).indexOf("\n")!=-1)
					isBlank = false;
			}
			if (isBlank)
				blankClmn.addElement(new Integer(m1));
		}

		int row=0;
		int tempCheck=0;
		boolean table = this.subfilePass2ShowMultiRowHeader;
		// With a header shown, row 0 is kept for header text and the data moves down one row.
		if(table)
			row=1;
		rowData = new Object[feedRowSize1/bodyRowSpan+row][data[0].length-blankClmn.size()];
		for (int m1=0; m1<data[0].length; m1++){
			boolean isBlank = true;
			for (i=0; i<feedRowSize1/bodyRowSpan; i++){
				if (!(((String)data[i][m1]).trim()).equals("") || ((String)data[i][m1]).indexOf("\n")!=-1){
					isBlank =false;
					break;
				}
			}
			if (isBlank==false){
				for (i=0; i<feedRowSize1/bodyRowSpan; i++)
					rowData[i+row][tempCheck] = (String)data[i][m1];
				tempCheck++;
			}

		}

		if(table)
		{
			for (int m1=0; m1<rowData[0].length; m1++)
			{
				rowData[0][m1] = " "; 			
			}
			
			String str = "";
			String tempText = processTokens(subfilePass2MultiRowHeaderText);
			
			// Split the string by delimiter and create array. 
			StringTokenizer tempTok = new StringTokenizer(tempText, "|");

			m = 0;
			// Header tokens beyond the column count are dropped; missing ones stay a single space.
			while(tempTok.hasMoreTokens() && (m<rowData[0].length))
			{
				rowData[0][m] = tempTok.nextToken();
				m++;
			}
		}


		for ( q=0;q<Array.getLength(rowData);q++) {
			// Any backspace, close newlines or an xPosition under 3 in the first cell of any row
			// disables the extra input column below.
			if (((String) rowData[q][0]).indexOf("\b") != -1 || ((((String) rowData[q][0]).lastIndexOf("\n") - ((String) rowData[q][0]).indexOf("\n")) < 2  && ((String) rowData[q][0]).indexOf("\n") != -1) || xPosition < 3)  {
				firstInputColumnCheck = true;
			}
		}
		if(firstInputColumnCheck == false){
			if (leftRbOnlyDel.size()>0){
				for (r = 0 ;r < dataRows.length ;r++ ) {
					String[] newDataClmNo = new String[leftRbOnlyDel.size()];
					for (k = 1 ;k < leftRbOnlyDel.size() ;k++ ) {
						Integer tempStart1 = (Integer)leftRbOnlyDel.elementAt(k-1);
						Integer tempEnd1 = (Integer)leftRbOnlyDel.elementAt(k);
						newDataClmNo[k-1] = dataRows[r].substring(tempStart1.intValue(), tempEnd1.intValue());
						if ((newDataClmNo[k-1]).indexOf("\b") != -1){
							// appendBegin and appendEnd only grow, so they cover every segment
							// that held a backspace, in any row.
							if (appendBegin < tempStart1.intValue())
								appendBegin = tempStart1.intValue();
							if (appendEnd < tempEnd1.intValue())
								appendEnd = tempEnd1.intValue();
						}
					}
				}
			}
			// Once we have the appendBegin and appendEnd number, we re-add the table data.
			int tempSize = rowData[0].length;

			if (tempSize>0){
				for (r=0 ; r < dataRows.length;r++ ){
					String[]  tempData = new String[tempSize+1];
					// An extra leading cell is cut from each data row with the bounds found above.
					tempData[0] = dataRows[r].substring(appendBegin,appendEnd);
					for (k = 1;k < tempSize +1 ;k++ )
						tempData[k] = (String)rowData[r][k-1];
					rowData[r] = tempData;
				}
			}
			posVector = new Vector();
			this.i = 0;
			while (this.i < rows.length)          
			{
				StringTokenizer headerTok = new StringTokenizer(rows[this.i]);

				if (headerTok.countTokens() != 0 || rows[this.i].indexOf("\n") != -1)
				{
					// The outer test lets header rows through, but only body rows reach the call,
					// with a 1-based row number.
					if(((this.i >= (startHeaderRow-1)) && (this.i <= (endHeaderRow-1))) || (this.i >= (startBodyRow-1) && this.i <= (endBodyRow-1)))								
					{
						if (this.i >= startBodyRow - 1 && this.i <= endBodyRow-1)
						{
							addExtraInputFieldBeforeRB(this.i+1);
						} 
					}
				}
				this.i++;
			} // end of while
		}
		
		return true;

	}
}
