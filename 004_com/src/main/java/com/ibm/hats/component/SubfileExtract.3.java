package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;
import java.util.Properties;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract {
	public String PROPERTY_TOTAL_SUBFILE_PASSES = "subfileNumberOfPasses";
	int wWidth;
	int hHeight;
	int xPosition;
	int yPosition;
	char[][] eTextPlane;
	HostScreenField startCheckField;
	boolean isSubfile = false;
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	int totalRows;
	int totalCols;
	public ComponentElementPool cData = new ComponentElementPool();
	String customToken;
	char[] charBuffer;
	char[] charBuffer2;
	private Vector posVector = new Vector();
	Vector fields = new Vector();
	int targetPos;

	int screenSize = 1920;
	int currentPointer;
	int lastActionField;
	int firstInputField;
	int lastColumnHeader;
	int rowCount;
	int itemInput1;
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
	int itemColCount;
	boolean nameDescScreen;
	int[] separatorLocArray;
	int startHeaderRow;
	int endBodyRow;
	int lastActionPos = 0;
	int[] inputFieldArray;

	String tString = null;
	String[][] rowStringArray;
	int[] docColumnLocs;
	int screenLoc = 0;
	int tableLoc = 0;
	String[] columnHeaderString = null;

	String targetHeaderToken = "";

	String targetHeaderColor = "";

	String targetMarkerToken = "";

	protected boolean subfilePass1 = false;
	protected boolean subfilePass2 = false;
	protected boolean subfilePass2HeaderByToken = false;
	protected boolean subfilePass2HeaderByHighIntensity = false;
	protected boolean subfilePass2HeaderByColor = false;
	protected boolean subfilePass2MarkerByToken = false;
	protected boolean subfilePass2MarkerByHighIntensity = false;
	protected boolean subfilePass2MarkerByEmptyLine = false;

	private void getDocRowsAndColumns() {
	  	/* get the transaction (row element elementData) */
		currentPointer = firstInputField;
	  	for(ii=0;ii<rowCount+1;ii++) {
	  		field = (CField)fields.elementAt(currentPointer);
	  		// Each pass records the screen position of the row's input field, then copies one text
	  		// field per document column; rowCount+1 slots cover row indexes 0 through rowCount.
	  		inputFieldArray[ii] = field.Position;
  			currentPointer++;				
	  		String[] lineString = new String[columnCount];
	  		for(i=0;i<docColumnLocs.length;i++) {
	  			field = (CField)fields.elementAt(currentPointer);
	  			// Fields are skipped until one reaches the column's offset within its screen row,
	  			// so a line with extra fields still lines up under the header. If no later field
	  			// reaches the offset, elementAt runs past the end and throws.
	  			while(field.Position%screenColumns<docColumnLocs[i]%screenColumns) {
	  				currentPointer++;
	  				field = (CField)fields.elementAt(currentPointer);
	  			}
	  			tString = String.copyValueOf(myPS, field.Position, field.Length);
	  			lineString[i] = tString;
	  		}
	  		rowStringArray[ii] = lineString;
	  		// scanForInput returning 0 means no further input field was found, which ends the row
	  		// loop early and leaves the remaining row slots null.
	  		currentPointer = scanForInput(currentPointer,targetPos);
	  		if(currentPointer == 0) {
	  			break;
	  		}
	  	}

	  	/* get the columnWidth */
	  	/* find last field on a row */
	  	int firstRow,currentRow; 
	  	currentPointer = firstInputField;
	  	firstRow = scanForRow(currentPointer);
	  	currentRow = firstRow;
	  	field1 = (CField)fields.elementAt(currentPointer);
	  	// Walks forward until scanForRow reports a different row, so field2 ends up as the last
	  	// field on the first input row.
	  	while(currentRow == firstRow) {
	  		currentPointer++;
	  		currentRow = scanForRow(currentPointer);
	  	}
	  	field2 = (CField)fields.elementAt(currentPointer-1);

	  	// The width covers from the start of the first field to the end of the last one on that
	  	// row; for example, fields at 400 and 430 with the last 12 long give 42.
	  	columnWidth = field2.Position - field1.Position + field2.Length;
	}

	private void getNameRowsAndColumns() {
	  	/* get the transaction (row element elementData) */
	  	/* matrix must be built by columns */
	  	int[] rowBufferOffsetArray = new int[inputColumnCount+1];
	  	int lastColumnCount = 0;
	  	for(i=0;i<inputColumnCount+1;i++) {
	  		field = (CField)fields.elementAt(inputRowLocArray[i]);
	  		rowBufferOffsetArray[i] = field.Position%screenColumns;
	  	}
	  	int tempPad = 0; 
	  	i = 0;
	  	int fieldBufferOffset;
	  	for(ii=0;ii<inputRowCount;ii++) {
	  		currentPointer = inputRowLocArray[ii];
	  		// get the data columns
	  		String[] lineString = new String[itemRowCount];
		  	field = (CField)fields.elementAt(currentPointer);
		  	fieldBufferOffset = field.Position%screenColumns;
 		  	for(i=0;i<inputColumnCount+1;i++) {
	  			// The row's screen column is found by matching its offset; if nothing matches, i
	  			// ends up as inputColumnCount+1.
	  			if(fieldBufferOffset == rowBufferOffsetArray[i]) {
	  				if(i == inputColumnCount) {
	  					lastColumnCount++;
	  				}
	  				break;
	  			}
 		  	}
 		  	// tempPad counts the rows that lie outside the first column; it is subtracted from the
 		  	// index below so that each later column continues straight after the previous one.
 		  	if(i != 0) {
 		  		tempPad++; //account for the rows outside the first column
 		  	}
 		  	for(int iii=0;iii<itemRowCount;iii++) {
	  			// Fields shorter than 3 characters are skipped, so short fields are not taken as
	  			// item text.
	  			while(field.Length < 3) {
	  				currentPointer++;
		  			field = (CField)fields.elementAt(currentPointer);
	  			}
	  			tString = String.copyValueOf(myPS, field.Position, field.Length);
	  			lineString[iii] = tString;
	  			currentPointer++;
		  		field = (CField)fields.elementAt(currentPointer);
	  		}
 			// The matrix is filled column by column. Row ii in screen column i lands at ii +
 			// i*(rowCount+1) - tempPad.
 			rowStringArray[ii+i*(rowCount+1)-tempPad] = lineString;
	  	}
	  	int lastColumnOffset = 0;
	  	for(i=0;i<inputRowCount;i++) {
	  		field = (CField)fields.elementAt(inputRowLocArray[i]);
	  		fieldBufferOffset = field.Position%screenColumns;
 		  	for(ii=0;ii<inputColumnCount+1;ii++) {
	  			if(fieldBufferOffset == rowBufferOffsetArray[ii]) {
	  				if(ii != 0) {
	  					lastColumnOffset++;
	  				}
	  				break;
	  			}
 		  	}
 			// This uses the same column-major indexing as the row strings, so each input position
 			// stays matched to its row of text.
 			inputFieldArray[i+ii*(rowCount+1)-lastColumnOffset] = field.Position;
	  	}
	}

	private void getNameDescRowsAndColumns() {
	  	/* get the transaction (row element elementData) */
	  	/* matrix must be built by columns */
	  	int[] rowBufferOffsetArray = new int[inputColumnCount+1];
	  	int lastColumnCount = 0;

	  	for(i=0;i<inputColumnCount+1;i++) {
	  		field = (CField)fields.elementAt(inputRowLocArray[i]);
	  		rowBufferOffsetArray[i] = field.Position%screenColumns;
	  	}
	  	int tempPad = 0; 
	  	i = 0;
	  	int fieldBufferOffset;
	  	for(ii=0;ii<inputRowCount;ii++) {
	  		currentPointer = inputRowLocArray[ii];
	  		// get the data columns
	  		String[] lineString = new String[itemRowCount+1];
		  	field = (CField)fields.elementAt(currentPointer);
		  	fieldBufferOffset = field.Position%screenColumns;
 		  	for(i=0;i<inputColumnCount+1;i++) {
	  			if(fieldBufferOffset == rowBufferOffsetArray[i]) {
	  				if(i == inputColumnCount) {
	  					lastColumnCount++;
	  				}
	  				break;
	  			}
 		  	}
 		  	if(i != 0) {
 		  		tempPad++; //account for the rows outside the first column
 		  	}
 		  	for(int iii=0;iii<itemRowCount+1;iii++) {
	  			// This uses <= 3 where the name-only variant uses < 3, so fields of exactly 3
	  			// characters are skipped here. itemRowCount+1 items are read per row.
	  			while(field.Length <= 3) {
	  				currentPointer++;
		  			field = (CField)fields.elementAt(currentPointer);
	  			}
	  			tString = String.copyValueOf(myPS, field.Position, field.Length);
	  			lineString[iii] = tString;
	  			currentPointer++;
		  		field = (CField)fields.elementAt(currentPointer);
	  		}
 			rowStringArray[ii+i*(rowCount+1)-tempPad] = lineString;
	  	}
	}

	private void addColumnHeaders() {
		// If the last header sits on the same screen row as the first item, the headers span one
		// row; otherwise they span two.
		int itemRow = scanForRow(firstColumnItem);
		// headers on the same row as the first item take one row, otherwise two
		if(itemRow == scanForRow(lastColumnHeader)) {
			columnRowCount = 1;
		} else {
			columnRowCount = 2;
		}
		// The table location starts 2 characters into the first item row.
		screenLoc = itemRow*screenColumns + 2;
		currentPointer = firstColumnHeader;
		if(columnRowCount == 2) {
			// skip to the row holding the last column header
			int headerRow = scanForRow(lastColumnHeader);
			// With two header rows, the headers are taken only from the row that holds the last
			// header, and firstColumnHeader is moved to match.
			while(scanForRow(currentPointer) != headerRow) {
				currentPointer++;
				currentPointer = scanForAttribute(currentPointer,targetPos);
			}
			firstColumnHeader = currentPointer;
		}
		// The loop stops at the last header or at columnCount, whichever comes first, so
		// columnHeaderString is never overrun.
		for(i=0;(currentPointer<=lastColumnHeader)&&(i<columnCount);i++) {
			currentPointer = scanForAttribute(currentPointer,targetPos);
			field = (CField)fields.elementAt(currentPointer);
			tString = String.copyValueOf(myPS, field.Position, field.Length);
			columnHeaderString[i] = tString;
			currentPointer++;
		}
		// blank out the headers that were not found
		for(;i<columnHeaderString.length;i++) {
			columnHeaderString[i] = "";
		}
		// A nonzero itemInput1 moves the table down one screen row and drops one data row;
		// rowCount never goes below 0.
		if(itemInput1 == 0) {
			tableLoc = screenLoc;
		} else {
			tableLoc = screenLoc + screenColumns;
			if(rowCount > 0) {
				rowCount--;
			}
		}
	}

	private void addDocColumnHeaders() {
		docColumnLocs = new int[columnCount];
		// Scanning is limited to the area above the bottom two rows of 80 columns; 1920 - 160
		// gives 1760.
		targetPos = screenSize - 160;
		if(lastActionPos == 0) {
			currentPointer = lastBoldHeader + 1;
		} else {
			currentPointer = lastActionField + 1;
		}
		currentPointer = scanForAttribute(currentPointer,targetPos);
		field = (CField)fields.elementAt(currentPointer);
		screenPos = field.Position;
		screenLoc = screenPos;
		tableLoc = screenPos;
		i = 0;
		ii = 0;
		int columnNumber = 0;
		// split the header field into words, each word starting a column
		while((screenPos < field.Position + field.Length)&&(columnNumber < columnCount)) {
			// These scans do not check the field end and rely on a blank being found in myPS.
			while(myPS[screenPos] != ' ') {
				screenPos++;
			}
			while(myPS[screenPos] == ' ') {
				screenPos++;
			}
			// a single blank between words does not end the column header
			if(myPS[screenPos-2] != ' ') {
				while(myPS[screenPos] != ' ') {
					screenPos++;
				}
				while(myPS[screenPos] == ' ') {
					screenPos++;
				}
			}
			i = ii;
			ii = screenPos;
			// On the first iteration ii is still 0, so no header is stored; each header is emitted
			// when the start of the following word is found.
			if(i != 0) {
				while(field.Position < i) {
					field = (CField)fields.elementAt(currentPointer);
					currentPointer++;
				}
				// The location is stored as an offset within the screen row, not as an absolute
				// screen position.
				int columnOffset = i%screenColumns;
				docColumnLocs[columnNumber] = columnOffset;
				tString = String.copyValueOf(myPS, i, ii-i);
				columnHeaderString[columnNumber++] = tString;
			}
		}
		if(itemInput1 == 0) {
			tableLoc = screenLoc;
		} else {
			tableLoc = screenLoc + screenColumns;
		}
	}

	private void addNameColumnHeaders() {
		targetPos = screenSize - 160;
		if(lastActionPos == 0) {
			currentPointer = lastBoldHeader + 1;
		} else {
			currentPointer = lastActionField + 1;
		}
		currentPointer = scanForAttribute(currentPointer,targetPos);
		field = (CField)fields.elementAt(currentPointer);
		screenPos = field.Position;
		screenLoc = screenPos;
		tableLoc = screenPos;
		i = 0;
		ii = 0;
		int columnNumber = 0;
		// With several items per row, each following attribute field gives one header. With one
		// item, the header text comes after the first word of a single field.
		if(itemRowCount != 1) {
			// one header field per item
			currentPointer = scanForAttribute(currentPointer+1,targetPos);
			field = (CField)fields.elementAt(currentPointer);
			screenPos = field.Position;
			ii = field.Length;
			currentPointer--;
			for(i=0;i<itemRowCount;i++) {
				currentPointer = scanForAttribute(currentPointer+1,targetPos);
				field = (CField)fields.elementAt(currentPointer);
				tString = String.copyValueOf(myPS, field.Position, field.Length);
				columnHeaderString[i] = tString;
			}
		} else {
			// skip the first word of the field and take the rest as the header
			while((myPS[screenPos] != ' ')&&(screenPos < field.Position + field.Length)) {
				screenPos++;
			}
			while((myPS[screenPos] == ' ')&&(screenPos < field.Position + field.Length)) {
				screenPos++;
			}
			// If the field has only one word, no header is stored and columnHeaderString[0] stays
			// null.
			if(screenPos < field.Position + field.Length) {
				i = screenPos;
				ii = field.Length - (screenPos - field.Position);
				tString = String.copyValueOf(myPS, i, ii);
				columnHeaderString[0] = tString;
			} else {
				screenPos = field.Position;
			}
		}
		if(itemInput1 == 0) {
			tableLoc = screenLoc;
		} else {
			tableLoc = screenLoc + screenColumns;
		}
	}

	public ComponentElementPool recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol,
			String label, Properties settings) {
		
		ComponentElementPool hcd = new ComponentElementPool();
		setHostScreen(hostScreen);
		this.label = label;
		this.settings = settings;
		
		// Up to totalSubfilePasses passes are tried, with 2 as the default. Each pass calls setup
		// before recognizing, and the first pass that succeeds is recorded as the winner.
		int i = 1;
		int totalSubfilePasses = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TOTAL_SUBFILE_PASSES, 2);
		
		while(i <=totalSubfilePasses) {
			setup(i);
			if (isSubfile == false) {
				// The flag argument selects the single-pass overload below, which sets isSubfile
				// when it succeeds.
				hcd = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings, 1);
				if (isSubfile == true) {
					hcd.setWinnerPassNumber(i);
					return hcd;
				}
			}
			i++;
		}

		return hcd;
	}
	

	boolean applyHATSv4Algorithm = false;


	public ComponentElementPool recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol,
			String label, Properties settings, int flag) {
		String sourceClass = "com.ibm.hats.component.SubfileExtract";
		String sourceName = "recognize";
		if (Ras.anyTracing) {
			Ras.traceEntry(sourceClass, sourceName);
		}
		
		setHostScreen(hostScreen);
	
		this.label = label;
		this.settings = settings;
	
		// hostComponentData will be updated.
		hostComponentData = new ComponentElementPool(hostScreen);
	
		// Any zero coordinate means no region was given, so an empty pool is returned.
		if (startRow == 0 || startCol == 0 || endRow == 0 || endCol == 0) {
			return hostComponentData;
		}
	
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
	
		this.startRowRB = startRow;
		this.startColRB = startCol;
		this.endRowRB = endRow;
		this.endColRB = endCol;
		this.totalRows = numRows;
		this.totalCols = numCols;
	
		wWidth = endCol - startCol + 1;
		hHeight = endRow - startRow + 1;
		xPosition = startCol;
		yPosition = startRow;
	
		// Construct the e-Text plane
		eTextPlane = new char[numRows + 2][numCols + 2];
	
		// the first field
		startCheckField = fieldList.GetFirstField();
		customToken = null;
		posVector = new Vector();
	
		charBuffer = new char[numRows * numCols];
		charBuffer2 = new char[numRows * numCols];
		screenColumns = numCols;
		int arrayLength = (int)(screenColumns/2);
		separatorLocArray = new int[arrayLength];

		cData = hostComponentData;
	
		for (int i=0; i<separatorLocArray.length;i++) {
			separatorLocArray[i] = 0;
		}
		if (customToken == null) {
			customToken = "";
		}
		// Recognition continues only for a connection type of 2; every other type returns an empty
		// pool.
		if (hostScreen.GetConnType() != 2) {
			return hostComponentData;
		}

	
		// With checkFingerprint set to true, recognition continues only if attScanSubfileFP
		// succeeds. Any value other than true or false skips recognition entirely.
		String checkFingerprint = CommonFunctions.getSettingProperty_String(
				settings, "checkFingerprint", "false").toLowerCase();
		boolean FPcheck = false;
		try {
			if (checkFingerprint.equals("true") && attScanSubfileFP()) {
				FPcheck = true;
			}
			if (checkFingerprint.equals("false") || FPcheck) {
			
		  	boolean eureka = false;
		  	// Pass 1 is tried first. The pass-2 combinations are tried in a fixed order: header by
		  	// token, then high intensity, then color, each paired with marker by token, high
		  	// intensity and empty line. The first one that succeeds wins.
		  	if (subfilePass1 && findSubfileActions(1)) {
		  		if(eureka == false) {
				  	if (findRowsAndColumns()) {
						if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv4 algorithm is applied");
						}
	
				  		applyHATSv4Algorithm = true;
				  		eureka = true;
		  			}
	  			}
	  		}
		  	
		  	if (subfilePass2 && eureka == false ) {
	  			if(findSubfileActions(2)) {
				  	if(subfilePass2HeaderByToken && subfilePass2MarkerByToken && eureka == false && findRowsAndColumnsByFlexiSettings(1,1)) {
							if (Ras.anyTracing) {
								Ras.trace(524288L, sourceClass,
										sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByToken:{0}, MarkerByToken:{1}", targetHeaderToken,targetMarkerToken);
							}
		  					eureka = true;
				  	}
				  	if(subfilePass2HeaderByToken && subfilePass2MarkerByHighIntensity && eureka == false && findRowsAndColumnsByFlexiSettings(1,2)) {
							if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByToken:{0}, MarkerByHighIntensity",targetHeaderToken);
							}
		  					eureka = true;
				  	}
				  	if(subfilePass2HeaderByToken && subfilePass2MarkerByEmptyLine && eureka == false && findRowsAndColumnsByFlexiSettings(1,3)) {
							if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByToken:{0}, MarkerByEmptyLine",targetHeaderToken);
							}
		  					eureka = true;
				  	}
				  	
				  	if(subfilePass2HeaderByHighIntensity && subfilePass2MarkerByToken && eureka == false && findRowsAndColumnsByFlexiSettings(2,1)) {
							if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByHighIntensity, MarkerByToken:{0}",targetMarkerToken);
							}
		  					eureka = true;
				  	}
				  	if(subfilePass2HeaderByHighIntensity && subfilePass2MarkerByHighIntensity && eureka == false && findRowsAndColumnsByFlexiSettings(2,2)) {
							if (Ras.anyTracing) {
								Ras.trace(524288L, sourceClass,
										sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByHighIntensity, MarkerByHighIntensity");
							}
		  					eureka = true;
				  	}
				  	if(subfilePass2HeaderByHighIntensity && subfilePass2MarkerByEmptyLine && eureka == false && findRowsAndColumnsByFlexiSettings(2,3)) {
							if (Ras.anyTracing) {
								Ras.trace(524288L, sourceClass,
										sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByHighIntensity, MarkerByEmptyLine");
							}
		  					eureka = true;
				  	}
				  	
				  	if(subfilePass2HeaderByColor && subfilePass2MarkerByToken && eureka == false && findRowsAndColumnsByFlexiSettings(3,1)) {
							if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByColor:{0}, MarkerByToken:{1}",targetHeaderColor,targetMarkerToken);
							}
		  					eureka = true;
				  	}
				  	if(subfilePass2HeaderByColor && subfilePass2MarkerByHighIntensity && eureka == false && findRowsAndColumnsByFlexiSettings(3,2)) {
							if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByColor:{0}, MarkerByHighIntensity",targetHeaderColor);
							}
		  					eureka = true;
				  	}
				  	if(subfilePass2HeaderByColor && subfilePass2MarkerByEmptyLine && eureka == false && findRowsAndColumnsByFlexiSettings(3,3)) {
							if (Ras.anyTracing) {
							Ras.trace(524288L, sourceClass,
									sourceName, "HATSv5 algorithm is applied");
							Ras.trace(524288L, sourceClass, sourceName, 
								"HeaderByColor:{0}, MarkerByEmptyLine", targetHeaderColor);
							}
		  					eureka = true;
				  	}
			  		}
		  	}
		  	if(eureka == false) {
		  		return hostComponentData;
		  	}
		  	
		  	// findBoldLabels is called when either value is still 0; it may set the layout flags
		  	// that are tested below.
		  	if (firstInputField == 0 || columnCount == 0) {
		  		findBoldLabels();
		  	}
		  	
		  	// The array sizes depend on the screen layout. Standard and document screens get
		  	// rowCount+1 rows. Name screens get inputRowCount rows of item strings, and their
		  	// input array gets an extra slot.
		  	if ((badDocScreen == false)&&(nameOnlyScreen == false)) {
		  		columnHeaderString = new String[columnCount];
		  		inputFieldArray = new int[rowCount+1];
		  		rowStringArray = new String[rowCount+1][columnCount];
		  		addColumnHeaders();
		  	} else {
		  		if (nameOnlyScreen == false) {
			  		columnHeaderString = new String[columnCount];
			  		inputFieldArray = new int[rowCount+1];
			  		rowStringArray = new String[rowCount+1][columnCount];
			  		addDocColumnHeaders();
		  		} else {
		  			if (nameDescScreen == true) {
			  			columnHeaderString = new String[itemColCount];
			  			inputFieldArray = new int[inputRowCount+1];
			  			rowStringArray = new String[inputRowCount][itemColCount];
			  			addColumnHeaders();
			  		} else {
				  		columnHeaderString = new String[itemRowCount];
				  		inputFieldArray = new int[inputRowCount+1];
				  		rowStringArray = new String[inputRowCount][itemRowCount];
				  		addNameColumnHeaders();
			  		}
		  		}
		  	}
		  	yPosition = startHeaderRow;
		  	hHeight = endBodyRow - startHeaderRow + 1;
			// Even when every earlier step succeeds, failing the pattern-table match returns the
			// pool without marking the screen as a subfile.
			if (!matchPatternTable()) {
				return hostComponentData;
			}

			// Here is where we set the boolean flagging that it is a subfile
			
			isSubfile = true;
			}
		} catch (Exception e) {
			Ras.logExceptionMessage(sourceClass, sourceName,
					4, e);
		} 
		if (Ras.anyTracing) {
			Ras.traceExit(sourceClass, sourceName);
		}
		return hostComponentData;
	}
	
}
