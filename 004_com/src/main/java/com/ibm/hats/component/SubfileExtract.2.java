package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.util.Ras;
import java.util.Properties;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract {
	public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
	public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
	public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";
	public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";
	public String LEADINGTOKEN_EITHER = "EITHER";

	int totalRows, totalCols;

	/* Set of Fields adjusted to current window position and size */
	Vector fields = new Vector();

	int targetPos;

	int screenSize = 24 * 80;
	int currentPointer;

	/* Globals (some of them) */
	int lastActionField;
	int firstInputField, lastInputField, itemInputField;
	int moreEndMarker, moreEndMarkerPos;
	int lastColumnHeader;
	int rowCount, itemInput1, itemInput2, itemRowCount;
	int screenColumns;
	int i, ii;
	boolean nameOnlyScreen;
	CField field1, field2;

	int columnWidth;
	int inputColumnCount;
	int inputRowCount;
	int [] inputRowLocArray = null;	
	int lastBoldHeader = 0;
	CField field;	
	int columnCount;
	int screenPos;
	char [] myPS = null;
	boolean badDocScreen;
	int firstColumnHeader;
	int firstColumnItem;
	int columnRowCount;
	int xtraColumnStart;
	int [] columnLocArray;

	int itemColCount;
	boolean nameDescScreen;
	int [] separatorLocArray;
	
	int startHeaderRow;
	int startBodyRow;
	int endBodyRow;
	int moreMarkerRow;
	int endHeaderRowAdjusted;

	protected boolean subfilePass2EnableMultiRowSupport = false;
	Vector multiRowIndexVector = new Vector();

	/* Locates the subfile body rows and the column header positions */
	private boolean findRowsAndColumns(){
		int firstRow=0, lastRow=0;
		fields = getFieldVector();
		
		/* Look for some end of subfile stuff */
		targetPos = screenSize;
		// Scanning starts after the last action and stops near mid-screen; any field there
		// starting with '?' rejects the screen.
		currentPointer = lastActionField +1;			
		//Block that handles MORE#, but fails the attempt if any question marks are on the screen
		while (currentPointer < fields.size()
				&& ((CField) fields.elementAt(currentPointer)).Position < (screenSize/2 + totalCols))
		{
			CField tmpField = (CField) fields.elementAt(currentPointer);
			if (tmpField.TextContent.trim().startsWith("?")){

				return false;
			}
			currentPointer++;					
		}

		// Running off the end of the field list means no end-of-subfile marker can exist.
		if (currentPointer== fields.size()){

			firstInputField = 0;
			return false;
		}		

		/* This assumes MORE# is not part of an input field; fields longer than 40 are skipped */
		moreEndMarker = scanForAttribute(currentPointer, targetPos);
		if (moreEndMarker == 0){

			return false;		
		}
		// Fields longer than 40 are skipped as MORE# candidates; if the scan runs out it returns 0
		// and field 0 is tested next.
		while(((CField) fields.elementAt(moreEndMarker)).Length > 40){
			currentPointer = moreEndMarker + 1;
			moreEndMarker = scanForAttribute(currentPointer, targetPos);
			
		}
		targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;
		// A one-character field at the marker position rejects the screen.
		if(((CField) fields.elementAt(moreEndMarker)).Length == 1){

			return false;
		}	
		moreEndMarkerPos = targetPos;

		//Search for the end
		moreMarkerRow = scanForRow(moreEndMarker) + 1;

		/* Set up for input field searches */
		if( lastActionField < lastColumnHeader) {

			currentPointer = lastColumnHeader + 1;
		}
		else {

			currentPointer = lastActionField + 1;
		}

		currentPointer = scanForInput(currentPointer, targetPos);
		// The post-increment keeps firstInputField on the found field while the next search starts
		// one field later.
		firstInputField = currentPointer++;
		lastInputField = scanForInput(currentPointer, targetPos);	

		//Use this to catch any garbage screen with stuff all over the place
		//and without actions
		if (firstInputField == 0) {

			return false;
		}

		if (lastInputField == 0) {
			rowCount = 0;
			firstRow = scanForRow(firstInputField);
			lastRow = firstRow;
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;
		}
		else {
			/* If 1st two fields are easily associated, it's a name-only or name-desc screen */
			if( firstInputField == lastInputField - 2 )
			{
				itemInputField = ((CField) fields.elementAt(firstInputField)).Position;
				itemInput1 = lastInputField;
				firstInputField = scanForInput(lastInputField + 1, targetPos);
				if( firstInputField == lastInputField + 2 &&
						scanForRow( firstInputField ) == scanForRow( lastInputField ) )
				{
					itemInput2 = firstInputField;
					firstInputField = scanForInput( firstInputField + 1, targetPos );
				}
				lastInputField = scanForInput(firstInputField + 1, targetPos);
				currentPointer = firstInputField + 1;
			}

			// Runs to the last input field before the MORE# marker; scanForInput returns 0 when
			// none remain.
			while( currentPointer != 0 ) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);

			}
			if( itemInput2 != 0 ) {
				itemRowCount = 2;
			}
			else {
				itemRowCount = 1;
			}
			targetPos = moreEndMarkerPos;
			i = firstInputField;
			int thisRow = scanForRow(i);
			ii = scanForInput(i+1, targetPos);
			// Two inputs on the first body row mark a name-only screen; columnWidth is the gap
			// between them, e.g. positions 162 and 182 give 20.
			if (thisRow == scanForRow(ii)){
				nameOnlyScreen = true;
				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				columnWidth += field2.Position - field1.Position;
				while (scanForRow(ii) == thisRow){
					inputColumnCount++; 
					ii++;
					ii = scanForInput(ii, targetPos);
				}
				//Catch the footprint of name only screens
				ii = firstInputField;
				// The first loop only counts input fields so the array can be sized; the second
				// fills it with the same indexes in order.
				while (ii != 0){
					inputRowCount++;					
					ii = scanForInput(ii+1, targetPos);
				}
				//Now populate the array
				inputRowLocArray = new int[inputRowCount];
				i = 0;
				ii = firstInputField;
				while (ii != 0){
					inputRowLocArray[i] = ii;  
					ii = scanForInput(ii+1, targetPos);
					i++;
				}
			}
			//end calculation of name only screens
			firstRow = scanForRow(firstInputField);
			// The body ends on the marker row when that row also holds subfile data, otherwise on
			// the row above.
			if (IsMoreMarkerRowAlsoSubfileBodyRow())
			    lastRow = moreMarkerRow - 1;
			else
				lastRow = moreMarkerRow - 2; 
			rowCount = lastRow - firstRow;				
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;
		}		

		if (lastActionField == 0) {
			currentPointer = lastBoldHeader;
		}
		else {
			currentPointer = lastActionField;
		}
		currentPointer = scanForAttribute(currentPointer + 1, targetPos);
		
		field = (CField) fields.elementAt(currentPointer);

		startHeaderRow = scanForRow(currentPointer) + 1;
		int tmpCurrentPointer = currentPointer;
		// Finds the last attribute field in the first 960 positions; if it reaches the input area,
		// the header end row is clamped to the first input row.
		while(scanForAttributeEnhanced(tmpCurrentPointer+1,960) != 0) {

			tmpCurrentPointer = scanForAttributeEnhanced(tmpCurrentPointer+1,960);
		}
		if(tmpCurrentPointer >= firstInputField){
	
			endHeaderRowAdjusted = scanForRow(firstInputField);
		}else{
	
			endHeaderRowAdjusted = scanForRow(tmpCurrentPointer) + 1;	
		}
				
		
// Look for additional lines of column headers
		multiRowIndexVector = new Vector();
		Reference multiRowIndexReference = new Reference(this.endHeaderRowAdjusted,1);
		if (subfilePass2EnableMultiRowSupport){
			multiRowIndexReference  = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol, 5, true);	
		}

		// Headers spanning more than one row reject the screen; the span is 1 unless multi-row
		// support is turned on.
		int rowSpan = multiRowIndexReference.getSpan();
		if (rowSpan > 1)
			return false;
		
		// A header field wider than half the screen is split into columns at each blank gap and
		// handled as a single-field header; these scans assume a blank is met before the end of
		// myPS.
		if( field.Length > (screenColumns / 2 ) ){
			columnCount = 0;
			screenPos = field.Position;
			while(screenPos < field.Position + field.Length) {
				while( myPS[ screenPos ] != ' ' ) {
					screenPos++;
				}
				while(myPS[ screenPos ] == ' ') {
				screenPos++;
				}
				// When the gap was a single blank, another word and gap are skipped so one blank
				// does not start a column.
				if(myPS[ screenPos - 1 ] != ' ') {
					while(myPS[screenPos] != ' ' ) {
						screenPos++;
					}
					while(myPS[screenPos] == ' ' ) {
						screenPos++;
					}
				}
				if(screenPos < field.Position + field.Length) {
					columnCount++;
					// separatorLocArray is filled from index 1; index 0 is never written here.
					separatorLocArray[columnCount] = screenPos;
				}
			}

			int currentPointerTry = scanForAttribute(currentPointer + 1, targetPos);
			CField fieldTry = (CField) fields.elementAt( currentPointerTry );
			int startHeaderRowConfirm = scanForRow(currentPointerTry) + 1;
			// Any further attribute fields on the same header row are added as extra column
			// starts.
			while( startHeaderRowConfirm == startHeaderRow ) {
				columnCount++;
				separatorLocArray[ columnCount ] = fieldTry.Position;
				currentPointerTry = scanForAttribute(currentPointerTry + 1, targetPos);
				fieldTry = (CField) fields.elementAt(currentPointerTry);
				startHeaderRowConfirm = scanForRow( currentPointerTry ) + 1;
			}
							
			badDocScreen = true;
			return true;
		}

		/* Find all the column headings - search from the first one to the last one */
		if (firstInputField != 0) {
			targetPos = ((CField) fields.elementAt(firstInputField)).Position;				
			firstColumnHeader = currentPointer;
			firstColumnItem = firstColumnHeader;
			while( currentPointer != 0 ) { 
				lastColumnHeader = currentPointer;
				currentPointer = scanForAttribute( currentPointer + 1, targetPos);
			}

			int bottomRowNumber = scanForRow(lastColumnHeader);
			// When the first and last headers are on different rows, the header has two rows and
			// firstColumnHeader is moved to the bottom row.
			if( scanForRow( firstColumnItem ) != bottomRowNumber ) {
				columnRowCount = 2;
				xtraColumnStart = firstColumnHeader;
				while( scanForRow( firstColumnHeader ) != bottomRowNumber ) {
					firstColumnHeader = scanForAttribute(firstColumnHeader + 1, targetPos ); 
				}
			}
			else {
				columnRowCount = 1;
			}

			firstColumnHeader = scanForAttribute(firstColumnHeader + 1, targetPos);
			currentPointer = firstColumnHeader;

			columnCount = 0;		
			// Column starts go in from index 1, so separatorLocArray must hold columnCount + 1
			// entries.
			separatorLocArray[columnCount+1] = ((CField) fields.elementAt(currentPointer)).Position;

			while (currentPointer != 0){
				columnCount++;
				currentPointer = scanForAttribute(currentPointer + 1, targetPos);
				
				if (currentPointer == 0 ) 
					break;
				int headerSeparatorPos = ((CField) fields.elementAt(currentPointer)).Position;
				separatorLocArray[columnCount+1] = headerSeparatorPos;
			}
			

			columnLocArray = new int [columnCount];
			ii = firstColumnHeader;
			i = 0;

			while (ii != 0) {
				field = (CField) fields.elementAt(ii);
				// Column locations are stored as columns within the row, e.g. position 250 on 80
				// columns gives 10.
				columnLocArray[i++] = field.Position % screenColumns;
				ii = scanForAttribute(ii + 1, targetPos);
			}
			//Column header was justified to the left of ICP, table column is justified to the right 2 from ICP
			if (firstColumnHeader != 0) 
				columnLocArray[0] += 2;
						
			// A single input per row means a name plus description layout, forced to two columns.
			if (inputColumnCount == 1){
				itemColCount = 2;
				columnCount = 2; 
				nameDescScreen = true;
			}
		} //End if (firstInputField != 0)
		return true;
	}

	int firstActionPos = 0;
	int firstActionField;
	int lastActionPos = 0, firstActionRow = 0, lastActionRow = 0;

	/* Actions marked with '=' in the upper half of the screen */
	private boolean findHostButtons()
	{
		screenPos = 0;
		currentPointer = 0;
		boolean buttonFound = false;
		//map the action to the text plane and extract the position
		myPS = new char[numRows * numCols + 1];
		char[] myPSCopy = new char[numRows * numCols];
		fields = getFieldVector();
		try {
			hostScreen.GetScreen(myPSCopy, numRows * numCols, HostScreen.TEXT_PLANE);
			System.arraycopy(myPSCopy, 0, myPS, 1, numRows * numCols);
		} catch(Exception e)  {
			Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "findHostButtons", 3, e);
		}
		// Only the upper half of the screen plus one extra row is scanned for '=' markers.
		while( screenPos < (myPS.length / 2 + screenColumns)) {
			if( myPS[ screenPos ] == '=') {
				buttonFound = true;
				// The field list is walked forward until field2 starts at or after the '=',
				// leaving field1 as the field holding it; this needs at least two fields and a
				// following field past every '=' found, or elementAt throws.
				field1 = (CField) fields.elementAt(currentPointer);
				field2 = (CField) fields.elementAt(currentPointer + 1);
				while (field2.Position < screenPos){
					field1 = field2; 
					currentPointer++;
					field2 = (CField) fields.elementAt(currentPointer);
				}
				if (firstActionPos == 0){
					// The first action position is taken as five characters before its '=' marker.
					firstActionPos = screenPos - 5;
					firstActionField = currentPointer;
				}
				else{
					lastActionPos = screenPos;
					lastActionField = currentPointer;
				}
			}
			screenPos++;
		} 
		// With a single '=' found, the last action is made the same as the first and its end is
		// set from the first action's field length.
		if (lastActionField == 0 && firstActionField != 0){
			lastActionField = firstActionField;
			lastActionPos = firstActionPos + field1.Length;
		}
		//compute rows and columns

		firstActionRow = scanForRow(firstActionField);
		lastActionRow = scanForRow(lastActionField);

		return buttonFound;
	}

	/* Subfile actions recognized in the upper half of the screen */
	private boolean findSubfileActions(int passNumber) {
		
		firstActionPos = 0;
		firstActionField = 0;
		lastActionPos = 0;
		firstActionRow = 0;
		lastActionRow = 0;
		screenPos = 0;
		currentPointer = 0;
		// Same 1-based layout as in findHostButtons: slot 0 is unused and screen position p is
		// myPS[p].
		myPS = new char[numRows * numCols + 1];
		fields = getFieldVector();
		char[] myPSCopy = new char[numRows * numCols];
		boolean subfileActionFound = false;
		int vsize = 0;
		try {
			hostScreen.GetScreen(myPSCopy, numRows * numCols, HostScreen.TEXT_PLANE);
			System.arraycopy(myPSCopy, 0, myPS, 1, numRows * numCols);
			Properties modifiedSettings = new Properties(); // Storage for the properties settings we'll pass to subcomponent
			ComponentExtract componentObject = (ComponentExtract)Class.forName("com.ibm.hats.component.SubfileActionExtract").newInstance();
			// Pass 1 uses fixed settings so only main screen actions are picked up; pass 2 reads
			// each setting from the component settings, falling back to the same defaults plus the
			// color and intensity checks.
			if (passNumber == 1){ //Pass1  Just settings to ensure we ONLY pick up main screen actions Pass1
				modifiedSettings.setProperty("subfilePass2LeadingTokenType", LEADINGTOKEN_EITHER);
				modifiedSettings.setProperty("subfilePass2TokensForDelimiter", "=");
				modifiedSettings.setProperty("subfilePass2ReqValueBeforeLeadingToken", " ");  
				modifiedSettings.setProperty("subfilePass2MinimumReqOptions", "1");
				modifiedSettings.setProperty("subfilePass2FieldSeparated", "false");
			}
			else {//Pass2  Settings taken from the configured component settings
				modifiedSettings.setProperty("subfilePass2LeadingTokenType", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE, "EITHER"));
				modifiedSettings.setProperty("subfilePass2TokensForDelimiter", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, "="));
				modifiedSettings.setProperty("subfilePass2ReqValueBeforeLeadingToken", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, " "));  
				modifiedSettings.setProperty("subfilePass2MinimumReqOptions", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, "1"));
				modifiedSettings.setProperty("subfilePass2FieldSeparated", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, "false"));
				modifiedSettings.setProperty("subfilePass2MustCheckColor", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR, "false"));
				modifiedSettings.setProperty("subfilePass2MustCheckHighIntensity", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY, "false"));
				modifiedSettings.setProperty("subfilePass2MustBeColors", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, ""));
				modifiedSettings.setProperty("subfilePass2MustBeHighIntensity", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY, "true"));
			}
			// Recognition covers rows 1 to totalRows/2 over the full width, e.g. rows 1 to 12 on a
			// 24-row screen.
			ComponentElementPool cep = componentObject.recognize(hostScreen, 1, 1, totalRows/2, totalCols, label, modifiedSettings);

			String check = new String();
			String cursorPos = new String();
			cep.getLabel();
			cursorPos = cep.getCursorPos();
			Vector v = cep.getComponentElements();
			String focusFieldLength = cep.getFocusFieldLength();

			if (focusFieldLength == null || focusFieldLength.equals(""))
				focusFieldLength = "0";

			// The component data is cleared before copying so elements from an earlier call do not
			// remain; if recognize throws after this, the data stays cleared and vsize stays 0.
			hostComponentData.clearComponentElements();
			hostComponentData.setCursorPos(cep.getCursorPos());
			hostComponentData.setFocusFieldLength(cep.getFocusFieldLength());
			hostComponentData.setLabel(cep.getLabel());

			vsize = v.size();
			
			for (int i = 0; i < vsize; i++) 
			{

				ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);

				check = eComponentElement.getActionInput();   
				eComponentElement.getCaptionString();
				ComponentElement sComponentElement = new ComponentElement();
				sComponentElement.setIsProtected(eComponentElement.getIsProtected());
				sComponentElement.setIsDisplay(eComponentElement.getIsDisplay());
				sComponentElement.setActionInput(eComponentElement.getActionInput());
				sComponentElement.setFunctionCommand(eComponentElement.getFunctionCommand());
				sComponentElement.setCaptionString(eComponentElement.getCaptionString());
				sComponentElement.setFieldLength(eComponentElement.getFieldLength());
				sComponentElement.setFieldStartPos(eComponentElement.getFieldStartPos());

				// The first element sets both first and last action; later elements only move the
				// last, so one element yields first equal to last.
				if (i == 0){
					firstActionPos = eComponentElement.getFieldStartPos();
					firstActionField = fieldList.findField(firstActionPos).GetIndex();  
					lastActionField = firstActionField;
					lastActionPos = firstActionPos + eComponentElement.getFieldLength();
				}
				else if (i == vsize - 1 ){					 
					lastActionPos = eComponentElement.getFieldStartPos();					
					lastActionField = fieldList.findField(lastActionPos).GetIndex();
				}			

				hostComponentData.setComponentElements(sComponentElement);
			}
		}
		catch( Exception e ) { 
			Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "findSubfileActions", 13, e);
		} 
		if (vsize > 0)
			subfileActionFound = true;		
		// Pass 1 uses the action field's own row for the first row, pass 2 adds one; both add one
		// for the last row.
		if (passNumber == 1){
			/* compute rows and columns */
			firstActionRow = scanForRow(firstActionField);
			lastActionRow = scanForRow(lastActionField) + 1;
		}
		else{
			/* compute rows and columns */
			firstActionRow = scanForRow(firstActionField) + 1;
			lastActionRow = scanForRow(lastActionField) + 1;
		}
		return subfileActionFound; 
	}

	int firstBoldHeader = 0;

	int [] inputFieldArray;
	/* Locate the bold header labels before the first action */
	private void findBoldLabels(){	
		currentPointer = 0;

		if (firstActionPos == 0){
			// With no action found, bold headers are searched in the first half of the text plane.
			targetPos = this.myPS.length /2;
		}
		else{
			targetPos = firstActionPos;
		}
		firstBoldHeader = scanForAttribute(currentPointer , targetPos);
		currentPointer = firstBoldHeader + 1;
		lastBoldHeader = scanForAttribute(currentPointer, targetPos);
		if (lastBoldHeader != 0){

			currentPointer = lastBoldHeader;
			field1 = (CField) fields.elementAt(currentPointer);
			field2 = (CField) fields.elementAt(currentPointer + 1);
			while (field2.Position < screenPos){
				field1 = field2; 
				currentPointer++;
				field2 = (CField) fields.elementAt(currentPointer);
			}	
			currentPointer--;
			field = (CField) fields.elementAt(currentPointer);  
			// A header is only taken if it starts before the target position and its attribute has
			// bit 0x10 set.
			if ( ( field.Position < targetPos ) && ( (field.Attribute & 0x10) != 0 ) )
				lastBoldHeader = currentPointer;
		}
		else{
			lastBoldHeader =  firstBoldHeader;
		} //end one column

		targetPos = screenSize - 160;
		currentPointer = moreEndMarker;

		currentPointer = scanForInput(currentPointer , targetPos);		

	}

	String tString = null;
	String[][] rowStringArray;
	int [] docColumnLocs;

	int screenLoc = 0;
	int  tableLoc =0;

	String [] columnHeaderString = null;

	private void getRowsAndColumns(){	

		int writtenRow;
		int firstRowNum;
		int currentRowNum;
		targetPos = moreEndMarkerPos;
		currentPointer = firstInputField;
		writtenRow = 0;

		// rowCount is the last row minus the first, so rowCount + 1 rows are read; inputFieldArray
		// and rowStringArray must hold that many.
		for( ii = 0; ii  < rowCount + 1; ii++ ) {				
			field = (CField) fields.elementAt(currentPointer);	
			inputFieldArray[ii] = field.Position;
			currentPointer++;			

			String [] lineString = new String[columnCount];
			for (i = 0; i < columnCount; i++){

				field = (CField) fields.elementAt(currentPointer);
				int thisRow = scanForRow(currentPointer);
				//hypothetical case where 1st field is input, and 2nd is output 
				while (field.Position % screenColumns + field.Length <= columnLocArray[i]
				                                                                       && thisRow == scanForRow(currentPointer)) {

					currentPointer++;
					field = (CField) fields.elementAt(currentPointer);
				} 
				// Field text is read straight from myPS by position and length; this depends on
				// its 1-based layout.
				tString = String.copyValueOf( myPS,  field.Position, field.Length );
				lineString[i] = tString; 
			}			

			rowStringArray[ii] = lineString;					
			writtenRow++;

			currentPointer = scanForInput( currentPointer, targetPos);
			if( currentPointer == 0 ) {
				break;
			}
		} 

		tString = "";
		// Rows not reached because inputs ran out are filled with empty strings so every row has
		// columnCount entries.
		for( ii = writtenRow;ii < rowCount + 1; ii++ ) {
			String [] lineString = new String[columnCount];
			for( i = 0; i < columnCount; i++) {
				lineString[i] = tString;
			}
			rowStringArray[ii] = lineString;
		}
		
		currentPointer = firstInputField;
		firstRowNum = scanForRow( currentPointer );
		currentRowNum = firstRowNum;
		field1 = (CField) fields.elementAt(currentPointer);
		while( currentRowNum == firstRowNum ) {
			currentPointer++;
			currentRowNum = scanForRow( currentPointer );
		}
		field2 = (CField) fields.elementAt(currentPointer - 1);
		int length2 = 0;
		// A last field of 250 or more is counted as 10 wide, e.g. start 162, last field at 200
		// with length 5 gives width 43.
		if (field2.Length < 250)
		    length2 =  field2.Length;
		else
		    length2 = 10;
		columnWidth = field2.Position - field1.Position + length2;		
	}
}
