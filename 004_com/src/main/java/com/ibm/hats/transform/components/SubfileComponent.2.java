package com.ibm.hats.transform.components;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

public class SubfileComponent extends Component {
	

	protected HostScreenFieldList fieldList;
	protected int numRows, numCols;		// dimensions of this component
	protected int cursorRow, cursorCol;
	protected int startRow, startCol, endRow, endCol; // bounds of this component
	protected com.ibm.hats.transform.elements.SubfileComponentElement hostComponentData;

	/**
	 * StringTokenizer treats each character of this string as a delimiter, whereas createBaseLine
	 * matches the whole string.
	 */
	private String subfileDelimiter = " ";
	private boolean useSpaceDelimiter = true; // subfile will parse if multiple spaces seen
	                                          // as token delimiter.  Otherwise parse
	                                          // will use single space as delimiter.
	int i;
	int startHeaderRow, endHeaderRow;
	int startBodyRow, endBodyRow;
	int endHeaderRowAdjusted;
	int bodyRowSpan = 1;
	
	boolean applyHATSv4Algorithm = false;

	
	int actionInputFieldCount = 0;
	int appendBegin;
	int appendEnd;
	protected boolean subfilePass2EnableMultiRowSupport = false;
	protected boolean subfilePass2ShowMultiRowHeader = false;

	protected boolean matchPatternTable() {
		String data[] = new String[numRows];
		String data2[] = new String[numRows];
		int i;
		try {
			hostScreen.restoreECLPStextPlane();
			hostScreen.GetScreen(charBuffer,  numRows * numCols, HostScreen.PS_PLANE);
			processShifts(charBuffer);
			// The copy is taken before fillupInputField runs, and field captions below are read
			// from it.
			System.arraycopy(charBuffer, 0, charBuffer2, 0, numRows * numCols);
			fillupInputField();
			//in a DBCS session, the second of two adjacent DBCS chars
			//is marked with '\t'
			if(hostScreen.isDBCSSession()){
				// The loop stops one short of the end so that k+1 stays in bounds. The '\t'
				// markers are stripped again when captions are built.
				for(int k =0; k<numRows*numCols-1; k++){
					if(IsDBCSChar(charBuffer[k]) && IsDBCSChar(charBuffer[k+1])){
						charBuffer[k+1]='\t';
						charBuffer2[k+1]='\t';
					}
				}

			}

			for (i = 1; i < numRows + 1; i++) {
				// Row i starts at (i - 1) * numCols, so with 80 columns row 3 starts at 160.
				String tmpString = new String(charBuffer, (i - 1) * numCols, numCols);
				data[i - 1] = tmpString;
				data2[i - 1] = tmpString;
			}

		} catch (Exception e) {
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "matchPatternTable", 10, e);
		}
		// The Insets here hold row and column bounds, not margins.
		selected = new Insets(startRow, startCol, endRow, endCol);
		indexVector = new Vector();

		Vector holdingVector = new Vector();
		// The header is assumed to end right above the body as it stands before clipping to the
		// region, so narrowing the body below never pulls header rows down with it.
		endHeaderRow = startBodyRow - 1; // by default, header is right above body


		//clip the body rows to the rows of the region


		int startBodyRowRedefined;
		// Body rows are clipped to the region rows. For example, body 5..20 with region 8..15
		// becomes 8..15. A region lying wholly below or above the body yields -1, and the method
		// returns false.
		if (startRowRB <= startBodyRow) 
		{
			startBodyRowRedefined = startBodyRow;
		} 
		else if (startRowRB <= endBodyRow)
		{
			startBodyRowRedefined = startRowRB;
		} 
		else 
		{
			startBodyRowRedefined = -1;
		} 


		// check cases when endRow is below toBodyRow or above fromBodyRow
		int endBodyRowRedefined;
		if (endRowRB >= endBodyRow) 
		{
			endBodyRowRedefined = endBodyRow;
		} 
		else if (endRowRB >= startBodyRow) 
		{
			endBodyRowRedefined = endRowRB;
		} 
		else 
		{
			endBodyRowRedefined = -1;
		}


		startBodyRow = startBodyRowRedefined;
		endBodyRow = endBodyRowRedefined;		
		
		
		if (startBodyRow == -1 || endBodyRow == -1) {
			return false;
		}


		if (actionInputFieldCount < (endBodyRow - startBodyRow)){
			

		}
		posVector = new Vector();

		for (i = 0; i < data.length; i++) {
			StringTokenizer strToken = new StringTokenizer(data[i], subfileDelimiter);

			// A row is kept if it has tokens, holds an input-field marker, is blank with multi-row
			// support on, or is a header row. It must also lie within the header or body rows. i
			// is zero-based while the row bounds are one-based.
			if ((strToken.countTokens() != 0)||(( data[i].indexOf("\n")) != -1)||(subfilePass2EnableMultiRowSupport && data[i].trim().equals(""))||((i >= (startHeaderRow - 1)) && (i <= (endHeaderRow - 1)))){
				if(
					(
						(i >= (startHeaderRow - 1)) && (i <= (endHeaderRow - 1))
					)||
					(
						(i >= (startBodyRow - 1)) && (i <= (endBodyRow - 1))
					)){
					holdingVector.addElement(data[i]);
					addInputFieldInsideRB(i+1);
				}
			}
		}
		int datalen = data.length;
		if (holdingVector.size() != datalen) {
			data = new String[holdingVector.size()];
			for (i = 0; i < data.length; i++)
				data[i] = (String) holdingVector.elementAt(i);
		}
		// The inner row arrays are not created here. They must be filled before the header loop
		// reads rowData[0].
		rowData = new Object[data.length][];
		stringData = data;

		int numTokens = 0;
		int useThisRow = 0; // the row that provides the baseline

		try {
			/*
			 * scan through all rows for a row with most number of tokens.
			 * that row is considered to be the row that should set the baseline
			 */
			for (i = 0; i < data.length; i++) 
			{
				if (data[i].equals(null)) 
				{
					data[i] = "";
				}

				StringTokenizer strToken = new StringTokenizer(data[i], subfileDelimiter);
				int tempNumTokens = strToken.countTokens();
				// The comparison is strictly greater, so ties keep the earliest row, and if every
				// row is empty, row 0 becomes the baseline.
				if (tempNumTokens > numTokens) 
				{
					useThisRow = i;
					numTokens = tempNumTokens;
				}
			}
		} catch (Exception ee) {
			System.out.println("" + ee);
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "matchPatternTable", 11, ee);

		}

		try {

			String baseData = createBaseLine(data, useThisRow);
			if(useSpaceDelimiter){
				Integer intElement = new Integer(0);
				indexVector.addElement(intElement);
				boolean firstColDone = false;
				Vector v = new Vector();
				backups = new Vector();
				backups.addElement(v);
				// Leading spaces are skipped. A space followed by a non-space opens a column at
				// that space's index, and a space followed by another space is kept as a backup
				// position. For example, "  AB  CD E" gives column starts [0, 5, 8].
				for(int j=0; j<baseData.length()-1; j++){
					if(!firstColDone){
						if(baseData.charAt(j)==' ') continue;
						else firstColDone =true;
					}
					if(baseData.charAt(j)==' '&&baseData.charAt(j+1)==' '){
						Integer backupInt = new Integer(j);
						v.addElement(backupInt);
					}else if(baseData.charAt(j)==' '&&baseData.charAt(j+1)!=' '){
						intElement = new Integer(j);
						indexVector.addElement(intElement);
						backups.addElement(v);
						v = new Vector();
					}
				}
				checkWhiteSpacesLineup(data);
			}


			else
			{

				// each delimiter position starts a column
				for (int index = 0; index != -1; index = baseData.indexOf(subfileDelimiter, index + 1)) {
					if (index != 0)
					{
						index = index + subfileDelimiter.length() - 1;
					} Integer intElement = new Integer(index);
					indexVector.addElement(intElement);
					backups.addElement(new Vector());
				} 

			}

		}
		catch (Exception ee) {
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "matchPatternTable", 12, ee);
		}

		if (bodyRowSpan > 1) 
		{
			if (!divideDataWithMultiRow(data, data2)) 
			{
				return false;
			}
		} 
		else 
		{
			if (!divideData(data, data2)) 
			{
				return false;
			}
		}

		SubfileCellComponentElement eComponentElement = null;
		Vector componentElements = new Vector();
		Vector elementsMatrix = new Vector();
		int count = 0;
		int fieldLen = -1;
		int targetPos = -1;
		boolean isProtected = true;
		boolean isDisplay = true;

		// For example, header rows 3 to 4 give 2.
		int totalHeaderRows = endHeaderRowAdjusted - startHeaderRow + 1;

		// With multi-row bodies the header is either the single row just above the body or none.
		// startHeaderRow is shifted so that the body loop below starts at index 1 or 0 to match.
		if (bodyRowSpan > 1) 
		{
			boolean renderMultiRowHeader = false;
			renderMultiRowHeader = subfilePass2ShowMultiRowHeader;

			if (renderMultiRowHeader)
			{
				totalHeaderRows = 1;
				startHeaderRow = startBodyRow - 1;
			} 
			else 
			{
				totalHeaderRows = 0;
				startHeaderRow = startBodyRow;
			}
			

			
		}
		

		String captionData;

		HostScreenField targetField;
		//for header row
		for(int aa=0; aa<rowData[0].length; aa++){

			fieldLen = -1;
			targetPos = -1;
			isProtected = true;
			isDisplay = true;
			captionData = new String();
			for(int bb=0; bb<totalHeaderRows; bb++){

				if(((String)rowData[bb][aa]).indexOf('\n')!=-1){
					try{
						// posVector positions are consumed in order through count, which the
						// header and body loops share. Running out throws inside the try, and the
						// empty catch leaves the cell with whatever values were set before the
						// throw.
						targetPos = ((Integer)posVector.elementAt(count)).intValue();
						int posCheck = targetPos %numCols;
						while(posCheck < xPosition || posCheck > xPosition + wWidth - 1){
							count++;
							targetPos = ((Integer)posVector.elementAt(count)).intValue();
							posCheck = targetPos %numCols;
						}

						targetField = fieldList.FindField(targetPos );
						fieldLen = targetField.GetLength( );
						//clip the field length at the right edge of the region
						int bound = xPosition+wWidth - targetPos%numCols;
						if(fieldLen>bound) fieldLen = bound;
						isProtected = targetField.IsProtected();
						isDisplay = targetField.IsDisplay();
						// Captions come from charBuffer2 at targetPos - 1, so posVector positions
						// are one-based.
						captionData = new String(charBuffer2, targetPos -1, fieldLen);
						count++;

					}catch(Exception ee){
					}

				}else{

					if (hostScreen.isDBCSSession()){
						StringBuffer sb = new StringBuffer();
						String s = (String)rowData[bb][aa];
						s = processDBCSBoundary(s);
						for(int k = 0; k < s.length(); k++){
							if(s.charAt(k) != '\t'){
								sb.append(s.charAt(k));
							}
						}
						if(bb==0) captionData  = sb.toString();
						else captionData = captionData + "^^^subfile<br/>^^^" + sb.toString();
					} else
					if(bb==0) captionData = (String)rowData[bb][aa];
					else captionData = captionData + "^^^subfile<br/>^^^" + (String)rowData[bb][aa];
				}

			}

			eComponentElement = new SubfileCellComponentElement(captionData, targetPos, fieldLen, isProtected, !isDisplay);
			eComponentElement.setConsumedRegion(new LinearScreenRegion(targetPos, fieldLen, hostScreen.getSizeCols()));
			componentElements.add(eComponentElement);
		}

		elementsMatrix.add(componentElements);

		//rest of rows

		for (int bb = startBodyRow - startHeaderRow; bb < Array.getLength(rowData); bb++) {
			componentElements = new Vector();
			for (int aa = 0; aa < rowData[bb].length; aa++) {
				fieldLen = -1;
				targetPos = -1;
				isProtected = true;
				isDisplay = true;
				captionData = new String();

				// A '\n' or '\b' in a cell marks an input field, and anything else is plain text.
				if (((String) rowData[bb][aa]).indexOf('\n') == -1
					&& ((String) rowData[bb][aa]).indexOf('\b') == -1) 
				{
					//plain text cell
					if(hostScreen.isDBCSSession()){
						//drop the '\t' markers between DBCS chars
						StringBuffer sb = new StringBuffer();
						String s = (String)rowData[bb][aa];
						s = processDBCSBoundary(s);
						for(int k = 0; k < s.length(); k++){
							if(s.charAt(k) != '\t'){
								sb.append(s.charAt(k));
							}
						}
						captionData = sb.toString();
					} else
					captionData = (String) rowData[bb][aa];
				
				} 
				else 
				{



					try 
					{
						targetPos = ((Integer) posVector.elementAt(count)).intValue();
						int posCheck = targetPos % numCols;
						// A column left of the region is still taken when appendBegin < column <=
						// appendEnd. For example, with xPosition 10, appendBegin 2 and appendEnd
						// 5, columns 3 to 5 pass. Columns past the right edge are always skipped.
						while (posCheck < xPosition && (posCheck <= appendBegin || posCheck >= appendEnd + 1)|| posCheck > xPosition + wWidth - 1) 
						{
							count++;
							targetPos = ((Integer) posVector.elementAt(count)).intValue();
							posCheck = targetPos % numCols;
						}

						targetField = fieldList.FindField(targetPos);
						fieldLen = targetField.GetLength();
						//clip the field length at the right edge of the region
						int bound = xPosition + wWidth - targetPos % numCols;
						if (fieldLen > bound)
						fieldLen = bound;
						isProtected = targetField.IsProtected();
						isDisplay = targetField.IsDisplay();

						captionData = new String(charBuffer2, targetPos - 1, fieldLen);


						count++;
						}	 catch (Exception ee)
						{
						}
				}
				eComponentElement = new SubfileCellComponentElement(captionData, targetPos, fieldLen, isProtected, !isDisplay);
				eComponentElement.setConsumedRegion(new LinearScreenRegion(targetPos, fieldLen, hostScreen.getSizeCols()));
				componentElements.add(eComponentElement);
			}
			elementsMatrix.add(componentElements);

		}


		int numActualRows = elementsMatrix.size();


		// The header row's cell count sets the width. Longer body rows are cut to it, and a
		// shorter one throws from elementAt.
		int numActualCols = ((Vector) elementsMatrix.elementAt(0)).size();
		SubfileCellComponentElement[][] cells = new SubfileCellComponentElement[numActualRows][numActualCols];

		int j;
		for (i = 0; i < numActualRows; i++) 
		{
			Vector tableRowCells = (Vector) elementsMatrix.elementAt(i);
			for (j = 0; j < numActualCols; j++) 
			{
				cells[i][j] = (SubfileCellComponentElement) tableRowCells.elementAt(j);
			}
		}

		// hostComponentData must be set before this method runs.
		hostComponentData.setApplyHATSv4Algorithm(applyHATSv4Algorithm);
		hostComponentData.setCells(cells);

		return true;
	}

	/**
	 * Each delimiter slot in the baseline row is overwritten with the text another row has in that
	 * slot, so a gap survives only if it is blank in every row. For example, "AB CD" against
	 * "ABXCD" gives "ABXCD". This relies on all rows being as long as the baseline, which holds
	 * for rows cut at numCols each.
	 */
	private String createBaseLine(String data[], int useThisRow){

		int delimiterLength = subfileDelimiter.length();
		String baseData = data[useThisRow];
		StringBuffer baseDataBuffer = new StringBuffer(baseData);
		for (int i = 0; i < data.length; i++) {
			if (data[i].equals(null)) {
				data[i] = "";
			}
			// walk through the data and check to see
			// if the <subfileDelimiter> - character is
			// at the same index in the baseData string
			// if not, replace with one from the
			// updated model.
			if (i != useThisRow) {
				for (int j = 0; j < baseData.length() - delimiterLength + 1; j++) {
					//see if the subfileDelimiter is at j in baseData...
					int end = j + delimiterLength;
					// The check reads the updated buffer, so once a slot has been filled it stays
					// filled for later rows.
					if (baseDataBuffer.substring( j, end).equals(subfileDelimiter) ) {
						String target = data[i].substring(j, end);
						//if it is not at that insertion point in the updated model, replace the place with the correct data...
						if(!target.equals(subfileDelimiter)){
							baseDataBuffer.replace(j,end,target);
						}

					}

				}
			}

		}
		baseData = new String(baseDataBuffer);
		return baseData;

	}

	/**
	 * A null screen is ignored and the previous screen is kept. If GetFieldList throws, fieldList
	 * keeps its old value, but the cursor position is still refreshed.
	 */
	public void setHostScreen(HostScreen newHostScreen) {
		if (newHostScreen != null) {
			hostScreen = newHostScreen;
			try {
				fieldList = hostScreen.GetFieldList();
			} catch (Exception e) {
				System.out.println("Error in presentation space.");
			}
			cursorRow = hostScreen.getCursorRow();
			cursorCol = hostScreen.getCursorCol();
		}
	}





	//for pass2 use
	public String PROPERTY_TOTAL_SUBFILE_PASSES = "subfileNumberOfPasses";
	public String PROPERTY_SUBFILE_PASS2 = "subfilePass2";
	public String PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass2UseDefault";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass2TokensForHeader";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass2TokensForMoreMarker";
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass2ColorsForHeader";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass2HeaderByToken";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass2HeaderByHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass2HeaderByColor";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass2MarkerByToken";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass2MarkerByHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass2MarkerByEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass2StartRowForEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass2EndRowForEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass2StartRowForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass2EndRowForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass2StartColForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass2EndColForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartRowForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndRowForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartColForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndColForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass2ColorsForHeaderToken";
	public String PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass2CheckColorForHeaderToken";
	public String PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass2EnableMultiRowSupport";
	public String PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass2ShowMultiRowHeader"; 
	public String PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass2MultiRowHeaderText";

    public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";
    public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
    public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
    public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";
    public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";
    public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
    public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
    public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
    public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";
    public String PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER = "subfilePass2ColumnDelimiter";
    
	public String LEADINGTOKEN_DIGIT = "DIGIT";  
	public String LEADINGTOKEN_LETTER = "LETTER";
	public String LEADINGTOKEN_EITHER = "EITHER";	


	int wWidth, hHeight, xPosition, yPosition;
	StringBuffer screen;
	StringBuffer actionNumber;
	StringBuffer caption;
	char[][] eTextPlane;
	HostScreenField focusField;
	HostScreenField startCheckField;
	int fieldLength;
	int count = 0;
	boolean isSubfile = false;
	boolean isMoreMarkerRowAlsoSubfileBodyRow;
	int startRowRB, startColRB;
	int endRowRB, endColRB;
	int totalRows, totalCols;
	public com.ibm.hats.transform.elements.SubfileComponentElement cData = new com.ibm.hats.transform.elements.SubfileComponentElement(null, null);
	String customToken;
	char [] charBuffer;
	char [] charBuffer2;
	public Object[][] rowData = null;
	String[] columnNames = null;
	public Vector indexVector = null;
	Insets selected = null;
	String[] stringData = null;
	String sColumn = null;
	private Vector backups = new Vector();
	private Vector posVector = new Vector();
	boolean booleanDBCSCodePageInUse = false;
	Vector fields = new Vector();

	public static final int MAXSCREENSIZE = 3564;

	/**
	 * This returns true only when a fingerprint exists and its byte 5 equals 64. A null
	 * fingerprint gives false.
	 */
	public boolean attScanSubfileFP() {
		boolean fingerSubfile = false;
		byte fingerPrint[] = null;

		fingerPrint = Fingerprint();

		if (fingerPrint != null) {
			fingerSubfile = (fingerPrint[5] == (byte) 64);

			// check the fingerprint to see if there are subfiles
			return fingerSubfile;

		}

		return false;

	}


	protected int ScreenSize = 1920;
	protected char[] FPScreen = new char[MAXSCREENSIZE + 1]; 
	int targetPos;

}
