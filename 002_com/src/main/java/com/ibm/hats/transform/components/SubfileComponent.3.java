package com.ibm.hats.transform.components;

import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class SubfileComponent extends Component{

 private String subfileDelimiter = " ";
 private boolean useSpaceDelimiter = true;
 private boolean subfileFixedNumberOfRows = true;
 private String subfileNumberOfRowsPerRecord = "";
 private boolean subfileDetectActionInputFieldPos = false;
 private boolean subfileOverrideActionFieldStartCol = false;
 private boolean subfileOverrideActionFieldLength = false;
 private String subfileActionFieldStartCols = "1";
 private String subfileActionFieldLength = "1";
 
 private boolean[] actionInputColArray;
 private int[] actionInputLengthArray;
 private boolean[] actionInputRowArray;
 private boolean[] inputFieldColArray;

 int startRowRB;
 int endRowRB;
 char[] charBuffer;
 char[] charBuffer2;
 int screenColumns;
 int i;
 CField field;
 int startHeaderRow;
 int endHeaderRow;
 int startBodyRow;
 int endBodyRow;
 int endHeaderRowAdjusted;
 int bodyRowSpan = 1;
 boolean applyHATSv4Algorithm = false;
 int actionInputFieldCount = 0;
 int appendBegin;
 int appendEnd;
 protected boolean subfilePass2EnableMultiRowSupport = false;
 protected boolean subfilePass2ShowMultiRowHeader = false;

 public static class CField {
	 public HsrAttributes Attribute=null;
	 public int Position=0;
	 public int Length=0;
	 public int UnpFieldNumber=0;
	 public boolean IsHighIntensity=false;
	 public String TextColorInfo="";
	 public String BackColorInfo="";
	 public String TextContent="";
	 public boolean IsProtected=true;
	 public boolean IsDisplay=true;
	 }

 
 protected boolean matchPatternTable() {
	  
		String[] rows = new String[numRows];
		String[] tmpStringData = new String[numRows];
		try{
			hostScreen.getScreenText(charBuffer,numRows*numCols,1, numRows*numCols, HsrScreen.VISIBLE_SHIFTLESS_TEXT);
			processShifts(charBuffer);
			SubfileActionComponentElement[] actions = hostComponentData.getActions();
			if (actions!=null && actions.length>0){
				for(int j=0;j<actions.length;j++){
					SubfileActionComponentElement temp = actions[j];
					for(int k=0;k<temp.getFieldLength();k++){
						// Action input fields are blanked in the screen text before the copy into
						// charBuffer2, so their contents never count as column delimiters or cell
						// text; positions are 1-based, hence the -1.
						charBuffer[temp.getFieldStartPos() + k -1] = ' ';
					}
				}
			}
			
			// charBuffer2 keeps the screen text as it stands after action blanking, but before
			// fillupInputField and the DBCS tab marking change charBuffer; cell text for input
			// fields is read from this copy.
			System.arraycopy(charBuffer, 0, charBuffer2, 0, numRows*numCols);
			
			fillupInputField();
			
			if (hostScreen.isDbcsScreen()) {
				for(int i=0;i<numRows*numCols-1;i++) {
					// On a DBCS screen, the second of two adjacent DBCS characters becomes a tab
					// in both buffers; later steps drop tabs when building cell text, so each
					// double-width character counts once.
					if (IsDBCSChar(charBuffer[i]) && IsDBCSChar(charBuffer[i+1])) {
						charBuffer[i+1]='\t';
						charBuffer2[i+1]='\t';
					}
				}
			}
		
			// Row strings are 0-based in the array while screen rows are 1-based; each row is one
			// numCols-wide slice of the buffer.
			for (int i = 1; i < numRows+1; i++) {
	            String str = new String(charBuffer, (i-1)*numCols, numCols);
	             rows[i-1] = str;
	             tmpStringData[i-1]= str;
			}
		}catch(Exception x){
			if (ContextAttributes.anyLogging){
				try{
					((Logger)contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent","matchPatternTable",x);
				}catch (Exception ex2){}
			}
		}
		
		selected = new Insets(startRow, startCol, endRow, endCol);

		//look for fixed patterns
		indexVector = new Vector();
		
		Vector rowsVector = new Vector();

		// endHeaderRow is taken before startBodyRow is clipped, so the header always ends right
		// above the body as first configured.
		endHeaderRow=startBodyRow-1;          //header ends right above the body
		// The body range is clipped to the region bounds startRowRB..endRowRB; -1 marks a body
		// that lies wholly outside the region, and the method then gives up.
		int startRowRBt = startRowRB <= startBodyRow ? startBodyRow:(startRowRB <= endBodyRow ? startRowRB:-1);
		int endRowRBt = endRowRB >= endBodyRow ? endBodyRow:(endRowRB >= startBodyRow ? endRowRB:-1);
		startBodyRow = startRowRBt;
		endBodyRow = endRowRBt;
		if (startBodyRow == -1 || endBodyRow == -1) return false;

		if (actionInputFieldCount < (endBodyRow - startBodyRow)){
		}

		posVector = new Vector();
		for (int i = 0; i< rows.length; i++) {
			// A row is kept if it has a token, holds a newline marker, is blank while multi-row
			// support is on, or is a header row; it must also fall in the header or body range.
			if (new StringTokenizer(rows[i], subfileDelimiter).countTokens() != 0 ||
			    rows[i].indexOf("\n") != -1 ||
				subfilePass2EnableMultiRowSupport == true && rows[i].trim().equals("") ||
			    (i >= (startHeaderRow-1) && i <= (endHeaderRow-1))) {
				if ((i >= (startHeaderRow-1) && i <= (endHeaderRow-1))
						|| ((i >= (startBodyRow-1)) && (i <= (endBodyRow-1)))) {
					rowsVector.addElement(rows[i]);
					addInputFieldInsideRB(i+1);
				}
			}
		}
		int arrayLength= rows.length;
		// rows is only rebuilt when rows were dropped, so indexes into rows below count kept rows,
		// not screen rows.
		if (rowsVector.size() != arrayLength ) {
			rows = new String[rowsVector.size()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = (String) rowsVector.elementAt(i);
			}
		}
		
		
		rowData = new Object[rows.length][];
		stringData = rows;
		
		//look for the row with the most tokens
		int maxRow = 0;
		int longestRow = 0;
		int tmpDelimiter = 0;
		try {
			// The row with the most delimiter-separated tokens becomes the base line; with ties
			// the first such row wins.
			for (int i = 0; i <rows.length; i++) {
				if (rows[i].equals(null))
					rows[i] = "";
				tmpDelimiter = new StringTokenizer(rows[i], subfileDelimiter).countTokens();
				if (tmpDelimiter > maxRow) {				    
				    longestRow = i;
				    maxRow = tmpDelimiter;
				}
			}
		} catch (Exception e) {
			System.out.println(""+e);
			if (ContextAttributes.anyLogging){
				try{
					((Logger)contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent","matchPatternTable",e);
				}catch (Exception ex2){}
			}			
		}

		try {		
			String tmpStr = createBaseLine(rows, longestRow);
	
			// With the space delimiter, a column boundary is the last space before a non-space in
			// the merged base line, and index 0 is always the first boundary. Runs of spaces are
			// recorded in backups as other split points to try.
			if (useSpaceDelimiter == true) {
				Integer tmp = new Integer(0);
				indexVector.addElement(tmp);
				boolean nonEmptyBegane = false;
	
				Vector backups_tmp = new Vector();
				backups = new Vector();
				backups.addElement(backups_tmp);
 
				// The loop stops one short of the end because each step looks at charAt(i+1).
				for (int i = 0; i < tmpStr.length() - 1; i++) {
					if (nonEmptyBegane == false){
						if (tmpStr.charAt(i) != ' ')
							nonEmptyBegane = true;
						else 
							continue;  // skip the space before the first token
					}
					if (tmpStr.charAt(i) == ' ' && tmpStr.charAt(i+1) == ' ') {  
						backups_tmp.addElement(new Integer(i));
					}else if (tmpStr.charAt(i) == ' ' && tmpStr.charAt(i+1) != ' ') {
						tmp = new Integer(i);
						indexVector.addElement(tmp);
						backups.addElement(backups_tmp);
						backups_tmp = new Vector();
					}
				}
				checkWhiteSpacesLineup(rows);
	
			} else {
				// For other delimiters, each boundary is set to the last character of the
				// delimiter; for example, with "||" found at 10, the boundary is 11.
				for (int i = 0; i != -1; i = tmpStr.indexOf(subfileDelimiter, i + 1)) {
				        if (i != 0)
				        	i = i + subfileDelimiter.length()-1;
				        Integer tmp = new Integer(i);
				        indexVector.addElement(tmp);
				        backups.addElement(new Vector());
				  }
			}
		}catch (Exception x) {
			if (ContextAttributes.anyLogging){
				try{
					((Logger)contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent","matchPatternTable",x);
				}catch (Exception ex2){}
			}
		}	
		boolean b;
		if(bodyRowSpan>1){
			b=divideDataWithMultiRow(rows, tmpStringData);
		}else{
			b=divideData(rows, tmpStringData);	
		}
		// If divideData fails, no cells are set and the method returns false.
		if (b)
			b=true;
		else
			return false;
		
		Object[][] dataArray = null;
		Vector dataVector = new Vector();
		Vector headerVector = new Vector();
		Vector aDataVector = null;

		int fieldIndex = 0; //the index represent the number of field;
		int dataVectorCount = -1;
		int fLength = -1; 
		int lookingForRow = -1;
    			
		int loopIndex = 1;
		// headerRowWholeGroup is the count of header rows merged into one header cell per column.
		// With multi-row records, the header is either the single row above the body or is
		// dropped.
		int headerRowWholeGroup = endHeaderRowAdjusted - startHeaderRow + 1;
		
		if (bodyRowSpan > 1){
			if (subfilePass2ShowMultiRowHeader){
				headerRowWholeGroup = 1;
				startHeaderRow = startBodyRow - 1;
			} else {
				headerRowWholeGroup = 0;
				startHeaderRow = startBodyRow; //no more header
			}
		}
		
		IDBCSSettings d = contextAttributes.getDBCSSettings();
		// build column-base table
		//for columns
		for (int k=0; k < rowData[0].length; k++) {
			int startColNumber = -1;
			int fieldLength = -1;
			boolean isProtected = true;
			boolean isDisplay = true;
			String cellText = new String();
	
			for (int l = 0; l < headerRowWholeGroup ; l++) {		
				// A newline in a cell marks an input field. Its text, length and attributes come
				// from the next entry in posVector and the field list, not from the split text.
				if (((String)rowData[l][k]).indexOf("\n")!=-1){	//get cell value from new line signal	
					try {
						startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();
						
						// Fields whose column lies outside the window
						// xPosition..xPosition+wWidth-1 are skipped; fieldIndex advances through
						// posVector in the same order for header and body, so header and body must
						// consume it consistently.
						while( startColNumber%numCols < this.xPosition || startColNumber%numCols > (this.xPosition + this.wWidth -1)){
							fieldIndex +=1;
							startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();					
						}
							
						HsrScreenField scrField =  fieldList.findField(startColNumber);							
						fieldLength = scrField.getLength();
						
						//clip the field length to the subfile window width
						int maxFieldLength = xPosition + wWidth - startColNumber%numCols;
						if(fieldLength > maxFieldLength){
							fieldLength = maxFieldLength;
						}
						
						isProtected = scrField.getFieldAttributes().isProtected();
						isDisplay = scrField.getFieldAttributes().isDisplay();
						cellText = new String(charBuffer2,startColNumber-1,fieldLength);
						
						//DBCS
						if ((hostScreen.isDbcsScreen()) && d!=null) {
							cellText = d.getDBCSShrunkString(cellText);
						}
						
						fieldIndex +=1;
					}catch (Exception x) {
					}
				}else{
					if (hostScreen.isDbcsScreen()){
						StringBuffer sbtmp=new StringBuffer();
						String tmpstr=processDBCSBoundary((String)rowData[l][k]);
						for (int k1=0; k1<tmpstr.length(); k1++) {
							if (tmpstr.charAt(k1)!='\t') sbtmp.append(tmpstr.charAt(k1));
						}
						if (l==0) cellText= sbtmp.toString();
						else {
							// Multiple header rows are joined with a line-break marker within one
							// cell.
							cellText = cellText+"^^^subfile<br/>^^^"+sbtmp.toString();
						}
					 } else{
					 	if (l == 0){
						  cellText = (String)rowData[l][k];
					 	}else{
					 		cellText = cellText + "^^^subfile<br/>^^^"+(String)rowData[l][k];
					 	}
					 }
				}
			}	
			SubfileCellComponentElement subfileCell = new SubfileCellComponentElement(cellText, startColNumber, fieldLength, isProtected, !isDisplay);
			LinearScreenRegion region = new LinearScreenRegion(startColNumber, fieldLength, hostScreen.getSizeCols());
			subfileCell.setConsumedRegion(region);
			headerVector.add(subfileCell);	
		}
		dataVector.add(headerVector);
		
		//for rows
		for(int j = this.startBodyRow - startHeaderRow  ; j<Array.getLength(rowData); j++){

			aDataVector = new Vector();
			
			//for columns
			for(int i=0; i<rowData[j].length; i++){	
				int startColNumber = -1;
				int fieldLength    = -1;
				boolean isProtected = true;
				boolean isDisplay = true;
				String cellText = new String();
				
				if (((String)rowData[j][i]).indexOf("\n")!=-1 || ((String)rowData[j][i]).indexOf("\b")!=-1){	
					try {
						startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();
						
						//skip fields outside the window, except those in the appended range
						while((( startColNumber%numCols < this.xPosition) && (startColNumber%numCols <= appendBegin || startColNumber%numCols >= appendEnd+1)) 
									|| startColNumber%numCols > (this.xPosition + this.wWidth -1 )){
							fieldIndex +=1;
							startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();					
						}
						
						HsrScreenField scrField =  fieldList.findField(startColNumber);
								
						fieldLength = scrField.getLength();					
						
						//clip the field length to the subfile window width
						int maxFieldLength = xPosition + wWidth - startColNumber%numCols;
						if(fieldLength > maxFieldLength){
							fieldLength = maxFieldLength;
						}
						
						isProtected = scrField.getFieldAttributes().isProtected();	
						isDisplay = scrField.getFieldAttributes().isDisplay();
						cellText = new String(charBuffer2,startColNumber-1,fieldLength);
						
						//DBCS
						if ((hostScreen.isDbcsScreen()) && d!=null) {
							cellText = d.getDBCSShrunkString(cellText);
						}
						
						fieldIndex +=1;
						}catch (Exception x) {	}
				}else{
					if (hostScreen.isDbcsScreen()){
						StringBuffer sbtmp=new StringBuffer();
						String tmpstr=processDBCSBoundary((String)rowData[j][i]);
						for (int k1=0; k1<tmpstr.length(); k1++) {
							if (tmpstr.charAt(k1)!='\t') sbtmp.append(tmpstr.charAt(k1));
						}
						cellText= sbtmp.toString();
					 } else cellText=(String)rowData[j][i];

				}
				
							
				SubfileCellComponentElement subfileCell = new SubfileCellComponentElement(cellText, startColNumber, fieldLength, isProtected, !isDisplay);
				LinearScreenRegion region = new LinearScreenRegion(startColNumber, fieldLength, hostScreen.getSizeCols());
				subfileCell.setConsumedRegion(region);
				aDataVector.add(subfileCell);
	
			}   //end loop for columns
			
			dataVector.add(aDataVector);	
		}
		
		int tmpColNo = dataVector.size();
		// The first index is the row (header first), the second the column; the names tmpColNo and
		// tmpRowNo are the other way round. Every row is assumed to have as many cells as the
		// header.
		int tmpRowNo = ((Vector)dataVector.elementAt(0)).size();
		// convert the rows of cells into a 2-d array
		SubfileCellComponentElement[][] dataSubfileCellArray = new SubfileCellComponentElement[tmpColNo][tmpRowNo];				
		
		for(int i=0; i< tmpColNo; i++){
			aDataVector = (Vector)dataVector.elementAt(i);
			for(int j=0; j<tmpRowNo; j++){
			    dataSubfileCellArray[i][j] = (SubfileCellComponentElement)aDataVector.elementAt(j);
			}
		}		
		hostComponentData.setApplyHATSv4Algorithm(applyHATSv4Algorithm);
		hostComponentData.setCells(dataSubfileCellArray);
		return true;
	}

  private String createBaseLine(String[] rows, int arrayLength) {
		int delimiterLength = subfileDelimiter.length();
		// arrayLength is the index of the base row. Where the base row has a delimiter but another
		// row has non-delimiter text at that position, the text is copied in, so a column boundary
		// is kept only where every row agrees.
		String baseStr = rows[arrayLength]; 
		StringBuffer baseLine = new StringBuffer(baseStr); 
		for (int k = 0; k < rows.length; k++){
			if (rows[k].equals(null))
				rows[k] = "";
		  if (k == arrayLength)  // process rows except the base one
			  continue;
		  for(int i = 0; i < baseStr.length() - delimiterLength + 1; i ++){   //plus 1 to consider the last column
			  if (baseLine.substring(i, i + delimiterLength).equals(subfileDelimiter)){
				  String str = rows[k].substring(i, i + delimiterLength);
				  if (!str.equals(subfileDelimiter))
					  baseLine.replace(i, i + delimiterLength, str);
			  }
		  }
		}
		return new String(baseLine);
  }

  protected SubfileComponentElement hostComponentData;
  protected int numRows;
  protected int numCols;
  protected int cursorRow;
  protected int cursorCol;
  protected int startRow;
  protected int startCol;
  protected int endRow;
  protected int endCol;

  public Object[][] rowData = null;
  public Vector indexVector = null;
  Insets selected = null;
  String[] stringData = null;
  private Vector backups = new Vector();
  private Vector posVector = new Vector();


  public void setHostScreen(HsrScreen aHostScreen) {
    if (aHostScreen != null) {
      this.hostScreen = aHostScreen;
	  try{
		fieldList = this.hostScreen.getFieldList();
	  } catch (Exception ex) {
		System.out.println("Error in presentation space.");
	  }	  
      cursorRow = this.hostScreen.getCursorRow();
      cursorCol = this.hostScreen.getCursorCol();
    }
  }

  protected IScreenFieldList fieldList;

  public boolean attScanSubfileFP() {
		byte[] rowmask_temp =null;
		rowmask_temp = Fingerprint();
  		// Byte 5 of the fingerprint must equal 64 for the screen to count as a subfile.
  		if (rowmask_temp != null && rowmask_temp[5] == 64) 
  			return true;
  		else 
  			return false;
  } 
  
  Vector fields = new Vector();
  protected int ScreenSize = 24*80;
  protected char[] FPScreen = new char[3565];

  
  public byte [] Fingerprint(){
	    int i = 0;
	    byte [] rowmask = null;
	    byte [] FPxx=null;
	    // Get VT text
	    ScreenSize = numRows * numCols;
	    
	    // Only the first numRows*numCols chars are cleared; FPScreen has a fixed 3565 length,
	    // which bounds the screen size that fits.
	    for ( i = 0; i < (ScreenSize); i++) {
				FPScreen[i] = 0;
	    }
	    
	    try{
	    	hostScreen.getScreenText(FPScreen,ScreenSize);
	    }catch(Exception x){
			if (ContextAttributes.anyLogging){
				try{
					((Logger)contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent","Fingerprint",x);
				}catch (Exception ex2){}
			}
	    }
	    byte[] FPScreenByte = new byte[FPScreen.length];
	    for (i = 0; i < FPScreen.length; i++)  FPScreenByte[i] = (byte)FPScreen[i];
	    i=0;
	    
	    // The scan stops at a char of value 160 or 12 positions before the end, and ends early at
	    // the first non-null fingerprint by pushing i to the limit.
	    while ((FPScreen[i] != 160)&&i<(ScreenSize-12)) {

	    	if (i<ScreenSize-12) rowmask = hostScreen.getScreenFingerprint(i+1);

	    	if (rowmask != null) { 
	    			i=ScreenSize-12;
	    			FPxx=rowmask;
	    	}
	    	else { 
	    		i++;
	    	}
	    }
	    return FPxx;
  }
  
  private int scanForRow(int idx) {
	    int rv = 0;
		CField Ffield=(CField) fields.elementAt(idx);
	    rv=Ffield.Position/screenColumns;
	    return rv;
  }

  int wWidth, xPosition;

  private boolean isFitActonInputCondition(CField f, int contentFieldLength){
	  boolean tb = true;   //isFitActionField

	  if (actionInputColArray == null)
		  actionInputColArray = new boolean [numCols];
	  if (actionInputLengthArray == null)
		  actionInputLengthArray = new int	[numCols];
	  if (actionInputRowArray == null)
		  actionInputRowArray = new boolean [numRows];
	  if (inputFieldColArray == null)
		  inputFieldColArray = new boolean [numCols];

	  if (subfileOverrideActionFieldStartCol == true){
		  // Start columns and lengths are configured as lists using '|' or ','; the '|' characters
		  // are turned into ','.
		  if (new NumberedSet(subfileActionFieldStartCols.replace('|', ',')).isInSet((f.Position)%numCols) == false)	
			  tb = false;
	  }
	  if (subfileOverrideActionFieldLength == true){
		  if (new NumberedSet(subfileActionFieldLength.replace('|', ',')).isInSet(f.Length) == false)
			  tb = false;
	  }else{
		  // Without a configured length, an action field may be no longer than the content field
		  // length; a value of 0 or less disables this check.
		  if (contentFieldLength > 0){
			  if (f.Length > contentFieldLength)
				  tb = false;
	      }
	  }
	  
	  // Only unprotected fields that pass every check are marked as action inputs, by column, by
	  // length and by row.
	  if (tb == true && f.IsProtected == false){
		  actionInputColArray[f.Position%numCols] = true;
		  actionInputLengthArray[f.Position%numCols] = f.Length;
		  actionInputRowArray[f.Position/numCols] = true;
	  }

	  if (f.IsProtected == false){
		  try{
			for (int fieldIndex = 0; fieldIndex<f.Length; fieldIndex++){
				// All columns covered by an input field are marked; a field that runs past the
				// last column is cut off by catching the out-of-bounds error.
				inputFieldColArray[(f.Position%numCols) + fieldIndex] = true;
			}
		}catch (ArrayIndexOutOfBoundsException ae){}
	  }
	  return tb;
  }  

  private int[] detectActionInputStartCol(){
	  int[] tia;
	  int tmpActionCount = 0;

	  for (int tmpIndex = 0; tmpIndex < actionInputColArray.length ; tmpIndex++){
		  if (actionInputColArray[tmpIndex] == true)
			  tmpActionCount++;
	  }
	  // Two passes are made: the first counts the action columns to size the array, the second
	  // fills in the columns in ascending order.
	  tia = new int[tmpActionCount];
	  int j = 0;
	  for (int tmpIndex = 0; tmpIndex < actionInputColArray.length ; tmpIndex++){
		  if (actionInputColArray[tmpIndex] == true){
			  tia[j] = tmpIndex;
			  j++;
		  }
	  }
	  return tia;
  }

  private int[] detectNumberOfRowsPerRecord(int startRowRecord, int startCol, int endRowRecord, int endCol){
		int[] trb;                 //detectedNumberOfRows
		int[] tra;                 //fixedNumberOfRows	
		int detectedNumber = 0;
		int j = 0, actionTrue = 0;

		trb = new int[ numRows];  //one action input field may cover several body rows
	   
		hostScreen.getScreenText(charBuffer, numRows*numCols,1, numRows*numCols, HsrScreen.VISIBLE_SHIFTLESS_TEXT);
		processShifts(charBuffer);

		for (int i = startRowRecord; i < endRowRecord ; i ++){
		    if (actionInputRowArray[i] == true) {
		    	actionTrue ++;
		    }
		}
		tra = new int[1]; 
		//without action input detection, use the configured number of rows unless exactly one action row exists
		if (subfileDetectActionInputFieldPos == false && actionTrue != 1){
			tra[0] = 1;  //default value 
			try {
				if (subfileFixedNumberOfRows == true){
					tra[0] = Integer.parseInt(subfileNumberOfRowsPerRecord);
				}
			} catch (Exception e) {
			}
			return tra;
		}
		if (actionTrue == 1){
			for (int i = startRowRecord; i < endRowRecord; i ++){
				// With one action row, rows are counted until the first row that is blank within
				// the columns; the body end may grow to cover them.
				if (new String(charBuffer, i * numCols + startCol - 1, endCol - startCol + 1).trim().equals(""))
					break;
				detectedNumber ++;
			}
			if (startRowRecord + detectedNumber > endBodyRow)
				endBodyRow = startRowRecord + detectedNumber;
		}else{
			boolean needtoCountHomePageRows = true;
			for (int i = startRowRecord; i < endRowRecord ; i ++){
				if (actionInputRowArray[i] == true)
					needtoCountHomePageRows = false;
				String temp = new String(charBuffer, i * numCols + startCol - 1, endCol - startCol + 1);
				// A blank row without an action field ends the scan only when no later row holds
				// an action field; otherwise it counts toward the current record.
				if (actionInputRowArray[i] == false && temp.trim().equals("")){
					boolean needEnd = false;
					for (int k = i; k < endRowRecord; k ++){
						needEnd = needEnd || actionInputRowArray[k];
					}
					if (needEnd == false) {
						break;
					}
					detectedNumber ++;
					continue;
				}
				// Each action row, or any non-blank row before the first action row, closes the
				// record counted so far; for example, action rows at 5 and 7 give records of 2
				// rows each.
				if ((actionInputRowArray[i] == true || needtoCountHomePageRows) && detectedNumber > 0){
					trb[j] = detectedNumber;
					detectedNumber = 0;
					j++;
				}
				detectedNumber ++;
			}
		}
		trb[j] = detectedNumber;
		int[] retFinal = new int[j+1];
		System.arraycopy(trb, 0, retFinal, 0, retFinal.length);
		return retFinal;
	}

}
