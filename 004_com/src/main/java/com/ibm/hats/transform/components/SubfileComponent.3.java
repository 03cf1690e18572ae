package com.ibm.hats.transform.components;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.util.Ras;
import java.util.Vector;

public class SubfileComponent extends Component {

	protected HostScreenFieldList fieldList;

	protected int numRows;

	protected int numCols;

	protected int startCol;

	protected int endCol;

	private int actionLength = 2;

	public static class CField {
		private static final String Copyright = "(C) Copyright Example Corp. 2003.";
		public int Attribute = 0;
		public int Position = 0;
		public int Length = 0;
		public int UnpFieldNumber = 0;
		public boolean IsHighIntensity = false;
		public String TextColorInfo = "";
		public String BackColorInfo = "";
		public String UnderlineInfo = "";
		public String ExtendedAttributeInfo;
		public String TextContent = "";
		public boolean IsProtected = true;
		public boolean IsDisplay = true;
	}

	int fieldLength;

	int count = 0;

	int endRowRB;

	int endColRB;

	int totalCols;

	Vector fields = new Vector();

	protected int ScreenSize = 1920;

	protected char[] FPScreen = new char[3565];

	int targetPos;

	protected boolean subfilePass2EnableMultiRowSupport = false;

	Vector multiRowIndexVector = new Vector();

	public byte[] Fingerprint() {
		int screenPos = 0;
		byte[] fingerPrint = null;
		byte[] fingerPrintOut = null;

		// numRows * numCols must not exceed FPScreen.length (3565), or the clearing loop below
		// throws.
		ScreenSize = numRows * numCols;

		for(int i=0; i<ScreenSize; i++) {
			FPScreen[i] = (char)0;
		}
		try {
			hostScreen.GetScreen(FPScreen, ScreenSize, HostScreen.TEXT_PLANE);
		}
		catch (Exception e) {
			// On failure the buffer keeps the zeros written above, so the scan sees no 0xa0 and
			// only probes windows.
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "Fingerprint", 0x001, e);
		}

		byte[] bText = new byte[FPScreen.length];
		for(int i=0; i<FPScreen.length; i++) 
		{
			bText[i] = (byte)FPScreen[i];
		}

		// Scans text-plane positions from 0 and stops at the first 0xa0 character or when fewer
		// than 13 positions remain. Each candidate 12-char window starts one past screenPos. A
		// match sets screenPos to ScreenSize-12, which ends the loop, so only the first matching
		// window is returned and the result stays null when none matches.
		while(FPScreen[screenPos] != (char)0xa0  && (screenPos < (ScreenSize-12))) 
		{
			if (screenPos < (ScreenSize-12))
			{
				fingerPrint = getFingerprint((screenPos+1));
			}
			if (fingerPrint != null) 
			{
				fingerPrintOut = fingerPrint;
				screenPos = (ScreenSize -12);
			}
			else
			{
				screenPos++;
			}
		}		
		return fingerPrintOut;
	}

	private byte[] getFingerprint(int fingerPossition) 
	{
		char[] FPS = new char[12]; // fingerprint is 12 char.
		try {
       		hostScreen.GetScreen(FPS, FPS.length, fingerPossition, FPS.length, HostScreen.HOST_PLANE);
       	}
       	catch (Exception e){
      		Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "getFingerprint", 0x002, e);
       	}

       	byte[] bFPS = new byte[12];
       	for(int i=0; i<12; i++)
       	{
       		bFPS[i] = (byte)FPS[i];
       	}

       	if(validFP(bFPS)) return bFPS;
       	return null;
    }

	/**
	 * Accepts exactly 12 bytes: fixed characters at 0-2 and 9-11, and each of 3-8 either zero or
	 * '@'. A shorter array throws.
	 */
	protected boolean validFP(byte[] fingerPrint) {
        if((fingerPrint[0] == (byte)'\'') &&
        (fingerPrint[1] == (byte)'@') &&
        (fingerPrint[2] == (byte)' ') &&
        ((fingerPrint[3] == (byte)0) || (fingerPrint[3] == (byte)'@')) &&
        ((fingerPrint[4] == (byte)0) || (fingerPrint[4] == (byte)'@')) &&
        ((fingerPrint[5] == (byte)0) || (fingerPrint[5] == (byte)'@')) &&
        ((fingerPrint[6] == (byte)0) || (fingerPrint[6] == (byte)'@')) &&
        ((fingerPrint[7] == (byte)0) || (fingerPrint[7] == (byte)'@')) &&
        ((fingerPrint[8] == (byte)0) || (fingerPrint[8] == (byte)'@')) &&
        (fingerPrint[9] == (byte)'\'') &&
        (fingerPrint[10] == (byte)'@') &&
        (fingerPrint[11] == (byte)' '))
      		{
        	return true;
        	}
      	return false;
       }

	/**
	 * Row is 0-based, e.g. Position 165 with screenColumns 80 gives row 2. screenColumns must be
	 * nonzero.
	 */
	private int scanForRow(int pointer) {
		int row = 0;
		CField field = (CField) fields.elementAt(pointer);
		row = field.Position / screenColumns;
		return row;
	}

	/**
	 * Returns the index of the first field from begin whose Attribute has bit 16 set, or 0 when
	 * none does. Callers treat 0 as "not found", so field 0 can never be reported. begin must be
	 * below fields.size(). The position test uses the field read on the previous pass, so one
	 * field at or past end is still tested.
	 */
	private int scanForAttribute(int begin, int end) {
		int mask = 16;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);

		for (i = begin; (field.Position < end) && (i < fields.size()); i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;

			if (thisAttribute != 0) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Same walk as scanForAttribute, but a match must also be protected.
	 */
	private int scanForAttributeEnhanced(int begin, int end) {
		int mask = 16;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);

		for (i = begin; (field.Position < end) && (i < fields.size()); i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;

			if (thisAttribute != 0 && field.IsProtected == true) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * A field matches when Attribute has neither bit of 48 set or it is unprotected, and its
	 * length is at most actionCondition, which is never below 3. If the walk runs out, the last
	 * field read decides: 0 if it fails, otherwise i, one past it.
	 */
	private int scanForInput(int begin, int end) {
		int mask = 48;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);
		boolean temptest = ((field.Attribute & mask) == 0);

		int actionCondition = actionLength;

		if (actionLength <= 3) {
			actionCondition = 3;
		}

		for (i = begin; (i < fields.size()) && (field.Position < end); i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;
			temptest = (thisAttribute == 0);

			if ((temptest || !field.IsProtected) && field.Length <= actionCondition) {
				return i;
			}
		}

		if ((!temptest && field.IsProtected) || field.Length > actionCondition) {
			return 0;
		}

		return i;
	}

	private int scanForInput2(int begin, int end) {
		int mask = 48;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);
		// If the field at begin already has both bits clear, the loop below never runs and begin
		// is returned.
		boolean temptest = ((field.Attribute & mask) == 0);

		for (i = begin;
			(i < fields.size()) && !temptest && (field.Position < end);
			i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;
			temptest = (thisAttribute == 0);

			if (temptest || !field.IsProtected) {
				return i;
			}
		}

		if (!temptest && field.IsProtected) return 0;
		else return i;
	}

	/**
	 * Builds one CField per host field, in field-list order.
	 */
	public Vector getFieldVector() {

		char[] fg = null;
		char[] bg = null;
		char[] exBuffer = null;
		char[] fieldUnderline = null;

		// get the field list.
		Vector fieldVector = new Vector();
		HostScreenField targetField = fieldList.GetFirstField();
		CField unitField = new CField();

		char[] temp = {	
			'0', '1', '2', '3', '4', '5', '6', '7', 
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
		};

		for (int f = 0; f < fieldList.GetFieldCount(); f++) {

			unitField = new CField();

			if (f == 0) {
				targetField = fieldList.GetFirstField();
			} 
			else {
				targetField = fieldList.GetNextField(targetField);
			}

			// get the field attributes, start, and length.

			unitField.Length = targetField.GetLength();
			unitField.Attribute = targetField.GetAttribute();
			unitField.Position = targetField.GetStart();
			unitField.IsHighIntensity = targetField.IsHighIntensity();
			unitField.UnpFieldNumber = -1;
			unitField.TextContent = targetField.GetString();
			unitField.IsProtected = targetField.IsProtected();
			unitField.IsDisplay = targetField.IsDisplay();

			// get the colors.
			int fieldLength = targetField.GetLength();
			// Buffers are one longer than the length requested. ExtendedAttributeInfo keeps the
			// whole buffer, including that extra char.
			char[] colorInfoBuffer = new char[fieldLength + 1];
			int count =
				targetField.GetScreen(
					colorInfoBuffer,
					fieldLength,
					HostScreenField.COLOR_PLANE);

			bg = new char[count];
			fg = new char[count];

			for (int i = 0; i < count; i++) {
				// fg is the hex digit of the low nibble, e.g. color char 0x27 gives '7'. bg keeps
				// the raw char.
				fg[i] = temp[colorInfoBuffer[i] & 0x0f];
				bg[i] = (char) ((colorInfoBuffer[i]));
			}

			// Don't store strings of content that is NULL
			if (count == 0) {
				bg = new char[1];
				fg = new char[1];
				bg[0] = '0';
				fg[0] = '0';
			}

			// store the foreground and background strings into the field structure.
			unitField.TextColorInfo = new String(fg);
			unitField.BackColorInfo = new String(bg);

			// get the exfield info.
			exBuffer = new char[fieldLength + 1];

			count =
				targetField.GetScreen(
					exBuffer,
					fieldLength,
					HostScreenField.EXFIELD_PLANE);

			// get the underline info.
			fieldUnderline = new char[count];

			for (int i = 0; i < count; i++) {
				// Bit 0x40 of the extended-field byte marks an underlined position.
				if ((exBuffer[i] & 0x40) != 0)
					fieldUnderline[i] = '_';
				else
					fieldUnderline[i] = ' ';
			}

			unitField.UnderlineInfo = new String(fieldUnderline);
			unitField.ExtendedAttributeInfo = new String(exBuffer);

			// add to the field vector.
			fieldVector.addElement(unitField);
		}

		return fieldVector;
	}

	int screenSize = 1920;

	int currentPointer;

	int lastActionField;

	int firstInputField;

	int lastInputField;

	int itemInputField;

	int moreEndMarker;

	int moreEndMarkerPos;

	int lastColumnHeader;

	int rowCount;

	int itemInput1;

	int itemInput2;

	int itemRowCount;

	int screenColumns;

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

	int screenPos;

	char[] myPS = null;

	boolean badDocScreen;

	int firstColumnHeader;

	int firstColumnItem;

	int columnRowCount;

	int xtraColumnStart;

	int[] columnLocArray;

	int itemColCount;

	boolean nameDescScreen;

	int[] separatorLocArray;

	int startHeaderRow;

	int endHeaderRow;

	int startBodyRow;

	int endBodyRow;

	int moreMarkerRow;

	int endHeaderRowAdjusted;

	int bodyRowSpan = 1;

	/**
	 * Returns false when the layout is not accepted: a "?" field early on, no more marker, a
	 * one-char marker, a multi-row body span, or headers starting below the body.
	 */
	private boolean findRowsAndColumns() {
		int firstRow = 0;
		int lastRow = 0;

		fields = getFieldVector();
		// With endRowRB 23, numCols 80 and endColRB 79 this gives 23*79+79 = 1896.
		targetPos = (endRowRB * (numCols - 1)) + endColRB;
		currentPointer = lastActionField + 1;

		// See if any question mark field appears after the action field.
		while ((currentPointer < fields.size()) &&
			   ((CField) fields.elementAt(currentPointer)).Position < (screenSize / 2) + totalCols) {
			CField tmpField = (CField) fields.elementAt(currentPointer);
			if (tmpField.TextContent.trim().startsWith("?")) {
				return(false);
			}
			currentPointer++;
		}

		// Check that there is a more marker. If not, return false;
		if (currentPointer == fields.size()) {
			this.firstInputField = 0;
			return(false);
		}

		this.moreEndMarker = scanForAttribute(currentPointer, targetPos);

		if (moreEndMarker == 0) {
			return(false);
		}

		// Markers longer than 40 are skipped in favour of the next attribute field.
		while (((CField) fields.elementAt(moreEndMarker)).Length > 40 &&
			   (moreEndMarker+1) < fields.size()) {
			currentPointer = moreEndMarker + 1;
			this.moreEndMarker = scanForAttribute(currentPointer, targetPos);
		}

		targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;

		if (((CField) fields.elementAt(moreEndMarker)).Length == 1) {
			return(false);
		}
		
		moreEndMarkerPos = targetPos;
		moreMarkerRow = scanForRow(moreEndMarker) + 1;

		if (lastActionField < lastColumnHeader) {
			currentPointer = lastColumnHeader + 1;
		}
		else {
			currentPointer = lastActionField + 1;
		}

		currentPointer = scanForInput(currentPointer, targetPos);
		firstInputField = currentPointer++;
		lastInputField = scanForInput(currentPointer, targetPos);

		if (firstInputField == 0) {
			return(false);
		}

		if (lastInputField != 0) {

			// A gap of exactly two fields is taken as item inputs ahead of the body. The body
			// search then restarts after them.
			if ((firstInputField) == (lastInputField - 2)) {
				itemInputField =
					((CField) fields.elementAt(firstInputField)).Position;
				itemInput1 = lastInputField;
				firstInputField = scanForInput(lastInputField + 1, targetPos);

				if ((firstInputField == lastInputField + 2) &&
					(scanForRow(firstInputField) == scanForRow(lastInputField))) {
					itemInput2 = firstInputField;
					firstInputField =
						scanForInput(firstInputField + 1, targetPos);
				}

				lastInputField =
					scanForInput(firstInputField + 1, targetPos);

				currentPointer = firstInputField + 1;
			}

			while (currentPointer != 0) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);

			}

			// Records a second item row only when a second item input was found on the same row as
			// the first.
			if (itemInput2 != 0)
				itemRowCount = 2;
			else
				itemRowCount = 1;

			// check to see if there are multiple input fields per line.

			targetPos = moreEndMarkerPos;
			i = firstInputField;
			int thisRow = scanForRow(i);

			ii = scanForInput(i + 1, targetPos);

			// A second input on the same row marks a multi-column list. The counting pass and the
			// filling pass must use the same targetPos, or inputRowLocArray overflows.
			if (thisRow == scanForRow(ii)) {
				nameOnlyScreen = true;
				
				// get the width of the first input and save it.

				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				columnWidth += field2.Position - field1.Position;

				while (scanForRow(ii) == thisRow) {
					inputColumnCount++;
					ii++;
					ii = scanForInput(ii, targetPos);
				}

				// get the input locations and save them.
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

			// startBodyRow is 1-based. With the first input on row 5 and the marker on row 20,
			// moreMarkerRow is 21, lastRow is 19 (or 20 when the marker row is body), startBodyRow
			// is 6, and endBodyRow is 20.
			firstRow = scanForRow(firstInputField);
			// subtract 1 for the 'more' row.

			if (IsMoreMarkerRowAlsoSubfileBodyRow()) {
				lastRow = moreMarkerRow - 1;
			}
			else {
				lastRow = moreMarkerRow - 2;
			}

			rowCount = lastRow - firstRow;
			startBodyRow = firstRow + 1; //header always one line
			// endBodyRow is 1 plus last body line
			endBodyRow = lastRow + 1; 
		}

		// we didn't find any action input fields.
		else {
			rowCount = 0;
			firstRow = scanForRow(firstInputField);
			lastRow = firstRow;
			startBodyRow = firstRow + 1; //header always one line
			// endBodyRow is 1 plus last body line
			endBodyRow = lastRow + 1; 
		}


          // reset current pointer for new tests.
		if (this.lastActionField == 0) {
			currentPointer = this.lastBoldHeader ;
		}
		else {
			currentPointer = this.lastActionField ;
		}
		
		currentPointer =
			scanForAttribute(currentPointer + 1,targetPos);
    
		field = (CField) fields.elementAt(currentPointer);
		startHeaderRow = scanForRow(currentPointer)+1;//assume the headers start on one row
		int tmpCurrentPointer = currentPointer;
		// looks for a second line with bold attribute in the header row
		 while (scanForAttributeEnhanced(tmpCurrentPointer+1, 960) != 0)
			tmpCurrentPointer=scanForAttributeEnhanced(tmpCurrentPointer+1, 960);
		if (tmpCurrentPointer>=firstInputField)	
			endHeaderRowAdjusted =   scanForRow(firstInputField) ;
		else 
			endHeaderRowAdjusted =   scanForRow(tmpCurrentPointer)+1; 
		
		multiRowIndexVector = new Vector();
		// Span stays 1 unless multi-row support is enabled. Any span above 1 rejects the screen.
		Reference multiRowIndexReference = new Reference(endHeaderRowAdjusted,1);
		if( this.subfilePass2EnableMultiRowSupport == true){
			multiRowIndexReference = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol,5 );
		}
			int rowSpan = multiRowIndexReference.getSpan() ;
			if(rowSpan > 1)
				return(false);
          
		if (startHeaderRow>startBodyRow){
			return (false);
		}
		// Fallback for a single long header: columns are split at runs of blanks in myPS. There is
		// no bounds check, so myPS must be set and each word must be followed by a blank.
		// separatorLocArray must already be large enough.
		if (field.Length > (screenColumns / 2)) {// single bold header field. may be a bad screen. look for blanks.
			columnCount = 0;
			screenPos = field.Position;

			while (screenPos < field.Position + field.Length) {
				while (myPS[screenPos] != ' ')
					screenPos++;

				while (myPS[screenPos] == ' ')
					screenPos++;

				if (myPS[screenPos - 1] != ' ') {
					while (myPS[screenPos] != ' ')
						screenPos++;

					while (myPS[screenPos] == ' ')
						screenPos++;
				}

				if (screenPos < (field.Position + field.Length)) {
					columnCount++;
					separatorLocArray[columnCount] =screenPos;
				}
			}

			int currentPointerTry = scanForAttribute(currentPointer + 1,targetPos);

			int startHeaderRowConfirm;
			CField fieldTry = (CField) fields.elementAt(currentPointerTry);

			startHeaderRowConfirm = scanForRow(currentPointerTry)+1;

			// test for headers spanning more than one line
			while (startHeaderRowConfirm == startHeaderRow) {
				columnCount++;
				separatorLocArray[columnCount] =fieldTry.Position;
				currentPointerTry = scanForAttribute(currentPointerTry + 1, targetPos);
				fieldTry = (CField) fields.elementAt(currentPointerTry);
				startHeaderRowConfirm = scanForRow(currentPointerTry)+1;
			}

			// Marks that the columns came from blank splitting rather than separate header fields.
			badDocScreen = true;
			return true;
		}

		if (firstInputField != 0) {

			targetPos = ((CField) fields.elementAt(firstInputField)).Position;

			// find the first and last columns on the screen.

			// save the position and row.
			firstColumnHeader = currentPointer;
			firstColumnItem = this.firstColumnHeader;

			// check to see if ther are multiple header rows.

			while (currentPointer != 0) {
				lastColumnHeader = currentPointer;  
				currentPointer = scanForAttribute(currentPointer + 1, this.targetPos);
			}

			int bottomRowNumber = scanForRow(this.lastColumnHeader);
			// Headers on two rows: xtraColumnStart keeps the upper row's first header, and
			// firstColumnHeader moves to the first header on the bottom row.
			if(scanForRow(firstColumnItem) != bottomRowNumber){
				this.columnRowCount = 2;
				this.xtraColumnStart = firstColumnHeader;
				
				while(scanForRow(firstColumnHeader)!= bottomRowNumber){
					firstColumnHeader = scanForAttribute(firstColumnHeader + 1, this.targetPos);
				}
			}
			else{
				this.columnRowCount = 1;
			}

			//////////////////////////////////////////////////////////////////
			// starting with the last header, get the span of the fields.
			// the first column doesn't include the row field. so check to
			// move the start forward.
			firstColumnHeader = scanForAttribute(firstColumnHeader + 1, targetPos);

			currentPointer = firstColumnHeader;
			columnCount = 0;

			// set first position.
			separatorLocArray[columnCount + 1] = 
				((CField) fields.elementAt(currentPointer)).Position;
 
      // get the separators.
			while (currentPointer != 0) {
				// get the position.
				columnCount++;
				// separatorLocArray is filled from index 1. columnCount ends as the number of
				// headers found.
				currentPointer = scanForAttribute(currentPointer + 1, targetPos);

				if (currentPointer == 0)
					break;

				int headerSeparatorPos =
					((CField) fields.elementAt(currentPointer)).Position;

				separatorLocArray[columnCount + 1] = headerSeparatorPos;
			}
			
			//get the beginning position of all the columns on the screen.

			columnLocArray = new int[columnCount];
			// columnLocArray holds 0-based columns (Position % screenColumns).
			ii = firstColumnHeader;
			i = 0;

			while (ii != 0) {
				field = (CField) fields.elementAt(ii);
				columnLocArray[i++] = field.Position % screenColumns; 
					// 0 based column.
				ii = scanForAttribute(ii + 1, targetPos);
			}
			// shift the start of the first column.
			if (firstColumnHeader != 0) {
				// The first column start is moved right by 2.
				columnLocArray[0] = columnLocArray[0] + 2;
			}
     
			// see if it is a name-description screen.
             if(this.inputColumnCount == 1) {
              	// A single input per row is treated as a name/description list with two columns.
              	this.itemColCount = 2;
              	this.columnCount =2;
               	this.nameDescScreen = true;
             }
               
			return true;
		} // (firstInputField != 0)
		
		return true;		
	}
	
	int firstActionPos = 0;

	int firstActionField;

	int lastActionPos = 0;

	int firstActionRow = 0;

	int lastActionRow = 0;
	
}
