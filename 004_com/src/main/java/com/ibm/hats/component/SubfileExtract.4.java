package com.ibm.hats.component;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Turns a rectangular host-screen region into a table: rows are split into header and body, and
 * columns are found from blank gaps that line up. Cells that are input fields keep their host
 * field start, length and attributes.
 */
public class SubfileExtract extends ComponentExtract {

        
	int wWidth;
	int hHeight;
	int xPosition;
	int yPosition; 
	char[][] eTextPlane;
	HostScreenField focusField;		//position of field in focus; given by HATS; check for the specific cell
	HostScreenField startCheckField;
	int fieldLength;
	int count = 0;
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	char[] charBuffer;
	char[] charBuffer2;
	
	public Object[][] rowData = null;
	public Vector indexVector = null;
	Insets selected = null;
	String[] stringData =  null;

	private Vector backups = new Vector();

	private Vector posVector = new Vector();

	int targetPos;
	
	int i;
	int startHeaderRow;
	int endHeaderRow;
	int startBodyRow;
	int endBodyRow;
	

	int endHeaderRowAdjusted;
	int bodyRowSpan = 1;

	boolean applyHATSv4Algorithm = false;
	
	//-----define variable as protected in order to utilize in child class
	protected boolean subfilePass2EnableMultiRowSupport = false;
	protected boolean subfilePass2ShowMultiRowHeader = false;
	
	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		if (hostComponentData == null) {
			hostComponentData = this.recognize(hostScreen, startRow, startCol,
					endRow, endCol, label, settings);
		}
		Vector v = hostComponentData.getComponentElements();
		int vsize = v.size();
		for (int i = 0; i < vsize; i++) {
			ComponentElement cpe = (ComponentElement) v.elementAt(i);
			String line = VisualTableExtract.processSpec(cpe.getCaptionString());
			
			// Non-display fields are masked with "*" when pwProtect is set.
			line = convertToHidden(line, "*", !cpe.getIsDisplay() && pwProtect);
			optString.append(line + "\n");
		}
		Vector v2 = hostComponentData.getElementsMatrix();
		int v2size = v2.size();
		for (int i = 0; i < v2size; i++) {
			Vector cpes = (Vector) v2.elementAt(i);
			for (int j = 0; j < cpes.size(); j++) {
				ComponentElement cpe = (ComponentElement) cpes.elementAt(j);
				String line = VisualTableExtract.processSpec(cpe.getCaptionString());
				optString.append(line + "\t");
			}
			optString.append("\n");
		}
		return optString.toString();
	}
/**
 * Only function-key elements are written into the XML. Any exception is logged and null is
 * returned.
 */
public String getOutputXML(String sname) {
	try {
		StringBuffer optXML = new StringBuffer(1024);

		if (hostComponentData == null) {
			hostComponentData = this.recognize(hostScreen, startRow, startCol,
				endRow, endCol, label, settings);
		}
		Vector v = hostComponentData.getComponentElements();
		int vsize = v.size();
		String commandCheck = "";
		String commandCode = "";
		String captionString="";
		//XML header
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		//extract the functionKeys
		optXML.append("<xml_function_keys name=\"" + sname + "\" >");
		for (int i=0; i< vsize; i++){ 	
		ComponentElement eComponentElement = (ComponentElement)v.elementAt(i); //retrieve component element
        captionString= eComponentElement.getCaptionString();
        int seperationPos = 0;
        int slength = captionString.length();
		for (int j=0; j< slength; j++) {
			char seperation = captionString.charAt(j);
			if ( seperation == '=' || seperation == ':' || seperation == ',' || seperation == '-') {
	        	 seperationPos = j;
	        	 break;
	          }
		}
	//convert following into xml
		@SuppressWarnings("unused")
		String fkeyCode = captionString.substring(0, seperationPos);
		String fkeyCaption = captionString.substring(seperationPos+1);
		commandCheck = eComponentElement.getFunctionCommand();      
		if (commandCheck != "") {
			if (commandCheck.indexOf("p") != -1) {
				// The "p" test runs before the "f" test, so a command such as "[pf3]" becomes code
				// "PF3" with component "3".
				commandCheck = commandCheck.substring(commandCheck.indexOf("f")+1, commandCheck.indexOf("]"));
				commandCode = "PF" + commandCheck;}
			else if (commandCheck.indexOf("f") != -1) {
				commandCheck = commandCheck.substring(commandCheck.indexOf("f")+1, commandCheck.indexOf("]"));
				commandCode = "F" + commandCheck;} 
			else if (commandCheck == "[enter]") {
				commandCheck = "26";
				commandCode = "Enter";
				}
			else if (commandCheck == "[clear]") {
				commandCheck = "25";
				commandCode = "CLEAR";
			}
			optXML.append("<xml_function_key component=\"" +commandCheck + "\" >");		 
			optXML.append("<xml_fk_code>"+ commandCode+"</xml_fk_code>");
			optXML.append("<xml_fk_caption>"+ xmlEscape(fkeyCaption) +"</xml_fk_caption>");
		//close caption elements and close function key
			optXML.append("</xml_function_key>");
			}
		}
		//stop function keys
	    optXML.append("</xml_function_keys>" );
	    //stop components 
	    optXML.append("</xml_host_components>" );
	return optXML.toString();
	} catch (Exception e) {
		Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "getOutputXML", 5, e);
		return null;
	}
  }
	public void findFocusField(int focusPos) {
		HostScreenField eField = startCheckField;
		int pos = 0, tr =0, tc=0, len=0, len2 =0;
		
		// The search resumes from startCheckField, which is moved to each match.
		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
			try {
				pos = eField.GetStart();
				len = eField.GetLength();
				// A field matches when focusPos falls in start..start+len-1. Example: start 100,
				// len 10 matches 100..109. The last match wins, and count records how many fields
				// matched.
				if (pos <= focusPos && pos > focusPos-len) {
					focusField = eField;
					fieldLength = len;
					startCheckField = eField;
					count++;
				}
				
			} catch (Exception e) {	
				Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "findFocusField", 6, e);
			}
		}
	}
/*
 * Create a "plane" which is a two dimensional array that contains just text.
 */
	public void setTextPlane() {
		// The whole plane, border included, is blanked first so that cells no field covers read as
		// spaces.
		for (int i=0; i<numRows+2; i++)
			for (int j=0; j<numCols+2; j++)
				eTextPlane[i][j] = ' ';

		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0, tr =0, tc=0, len=0;

		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
			
			try {
				pos = eField.GetStart();
				char[] buffer = new char[numRows * numCols];
				len = eField.GetString(buffer, (numRows * numCols));
				processShifts(buffer);

				for (int k=0; k<len; k++) {
					// The plane is 1-based with a one-cell border, which is why it is sized
					// numRows+2 by numCols+2. Example: numCols 80, pos 81, k 0 gives row 2, column
					// 1.
					tr = ((pos - 1 + k) /	numCols) + 1;
					tc = ((pos - 1 + k) % 	numCols) + 1;
					eTextPlane[tr][tc] = buffer[k];
				}
			} catch (Exception e) {	
				Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "setTextPlane", 7, e);
			}
		}
	}
	int actionInputFieldCount = 0;
	
	int appendBegin;
	int appendEnd;
	public void fillupInputField() {
	
		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0, tr =0, tc=0, len=0;
		posVector = new Vector();
		
		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
				
			if (eField.IsProtected() != true) {
				if (eField.GetString().charAt(0) == '\0')
                	continue;
					try {
					pos = eField.GetStart();
					  
					// A field that wraps onto another row is treated as reaching the last column.
					int modifiedEndCol = (eField.GetStartCol() + eField.GetLength() -1);
					
					/*
					 * After judging below we will know if field is at end of rows
					 * for each field at edge of row, therefore we would only need to adjust column # only
					 */
					if (eField.GetStartRow() != eField.GetEndRow()){
						//adj R-edge to numCols 
						modifiedEndCol = numCols;
					}
					
					
					
				// Only fields whose start row lies inside the region's rows are marked.
				if (eField.GetStartRow() > (yPosition-1) 
						&& eField.GetStartRow() < (yPosition + hHeight)) {
					if (eField.GetStartCol() > 0) {
						 len = eField.GetLength();
						for (int i=pos-1; i<(pos+len-1); i++) {
							if (eField.GetString().charAt(0) != '\0') {
								// The '\n' written over every position of the field marks the cell
								// as user input. Later, a cell containing '\n' is resolved to a
								// host field through posVector and not taken as literal text.
								charBuffer[i] = '\n';	//'\n' -> serve as mark of "User Input"
							}
									
							if (eField.GetLength() < 3) {
								actionInputFieldCount++;
								
							}
						}
					}
					if (eField.GetStartCol() <= (xPosition - 1)) {
						//add for sides of Row Bounded extra undefined fields
						if (eField.GetLength() < 3) {
							 len = eField.GetLength();
							for (int i=pos-1; i<(pos+len-1); i++) {
								if (eField.GetString().charAt(0) != '\0') {
									// Short input fields at or left of the region's left edge are
									// marked with '\b' instead. The body loop treats '\b' like
									// '\n', and the header loop does not.
									charBuffer[i] = '\b';	//'<BS>' -> serve as mark of "User Input"
								}
							}
						}
						//end added for sides of Row Bounded extra undefined fields
					}
				}
			} catch (Exception e) {	
					Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "fillupInputField", 9, e);
				}
			}
		}
	}
	

public void addInputFieldInsideRB(int iRow){
		
		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0, tr =0, tc=0, len=0;
		
		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
		//input case only:
		//field to identify: if field is among the row-bounded area
		if (eField.IsProtected() != true) {
			if (eField.GetString().charAt(0) == '\0')
            	continue;

			// RB boundaries --> xPosition, yPosition, wWidth, hHeight
				
			if (eField.GetStartRow() == iRow) {
					
				try { 
					pos = eField.GetStart();
							
					// pos % numCols is used as the column for comparison with the region bounds.
					if ((pos % numCols) >= xPosition && 
				  	(pos % numCols) + eField.GetLength() - 1 <= xPosition + wWidth - 1){
							//field lies entirely inside the RB
						  	posVector.addElement(pos);	
					}
					if ((pos % numCols) < xPosition && 
				  			(pos % numCols)+eField.GetLength()-1 >= xPosition) { 
						//field crosses the left RB margin
						startColRB = (pos % numCols) + eField.GetLength()+1;
					}
					if (pos%numCols <= xPosition + wWidth -1 &&
				  			(pos%numCols) + eField.GetLength() -1 > xPosition + wWidth - 1) {
						//field crosses the right RB margin
						endColRB = (pos % numCols) - 2;
					}
				} catch (Exception e) {	
				}
		  }
		}
	   }
	}


	public void addExtraInputFieldBeforeRB(int iRow){
	

	HostScreenField eField = fieldList.GetFirstField();

	int pos = 0, tr =0, tc=0, len=0;
			
		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
				//input case only:
			//field to identify: if field is among the row-bounded area
				if (eField.IsProtected() != true) {
					if (eField.GetString().charAt(0) == '\0')
                    	continue;

					if (eField.GetStartRow() == iRow) {
						try { 
							pos = eField.GetStart();
							//field inside the RB or inside the appended range
							if ((pos%numCols) >= xPosition && 
				    		(pos%numCols) + eField.GetLength() - 1 <= xPosition + wWidth - 1
				    		||
				    		(pos%numCols) >= appendBegin +1 && 
				    		(pos%numCols) + eField.GetLength() - 1 <= appendEnd){
				      	// A field qualifies if it lies inside the region, or inside the appended
				      	// range appendBegin+1..appendEnd.
				      	posVector.addElement(pos);	
							}
						} catch (Exception e) {	
						}
			  }
			}
		   }
	}
	
	public boolean matchPatternTable(){
		//handle all data
		String[] data = new String[numRows];
		String[] data2 = new String[numRows];
		int i;
		   
		try {
			hostScreen.GetScreen(charBuffer, numRows * numCols,
					HostScreen.PS_PLANE);
			processShifts(charBuffer);
			// charBuffer2 must be copied before fillupInputField and the DBCS pass write marker
			// characters into charBuffer. Captions for input cells are read from charBuffer2, so
			// they show the real screen text and not the markers.
			System.arraycopy(charBuffer,0,charBuffer2,0,numRows*numCols);
			fillupInputField();
			//modifing charBuffer to be conceptually processable
			if (hostScreen.isDBCSSession() ) {
				//deal with double byte characters, mark the second half of each one
				for (int k=0; k<(numRows*numCols-1); k++){
					if (IsDBCSChar(charBuffer[k])) {
						if (IsDBCSChar(charBuffer[k+1])){
						// The second half of each double-byte pair becomes '\t' in both buffers.
						// This character never occurs in the blank gaps between columns, so a wide
						// character cannot be split into two columns. Cells drop '\t' again when
						// captions are built.
						charBuffer[k+1] = '\t';	//1. '\t' cannot apprear in "whiteSpace between columns"  
													//2. Shift-in,out Transparency
						charBuffer2[k+1] = '\t';
						}
					}
				}
			}
			for (i = 1; i < numRows + 1; i++) {
				String tmpString = new String(charBuffer, (i - 1) * numCols, numCols);
				data[i-1] = tmpString; 
				data2[i-1] = tmpString; 
			}
			} catch (Exception e) {			
				Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "matchPatternTable", 10, e);
			}
		//highlight on selected region
		selected = new Insets(startRow, startCol, endRow, endCol);
			//recognize column boundaries
		
			indexVector = new Vector(); //postion orientated

			int numberDivisions = 0;
			Vector holdingVector = new Vector();
						
			// The header ends on the row just before the body starts. Rows here are 1-based, while
			// data[] indexes are 0-based, hence the "-1" comparisons below.
			endHeaderRow = startBodyRow -1;
			
			int startBodyRowRedefined;
			// The body rows are clipped to the row bounds of the region. A value of -1 means there
			// is no overlap, and then the method returns false without building any elements.
			if(startRowRB <= startBodyRow)	//compare start only
				startBodyRowRedefined = startBodyRow;
			else if (startRowRB<=endBodyRow)
				startBodyRowRedefined = startRowRB;
			else
				startBodyRowRedefined = -1;
			
			int endBodyRowRedefined;
			if(endRowRB >= endBodyRow)
				endBodyRowRedefined = endBodyRow;
			else if (endRowRB>=startBodyRow)
				endBodyRowRedefined = endRowRB;
			else
				endBodyRowRedefined = -1;
			
			startBodyRow = startBodyRowRedefined;
			endBodyRow = endBodyRowRedefined;

			// When the body lies outside the row bounds, the else branch returns false.
			if (startBodyRow != -1 && endBodyRow != -1) {	//if body is still in bound

					if (actionInputFieldCount < endBodyRow - startBodyRow) {
				}
				posVector = new Vector();

				for (i = 0; i < data.length; i++) {
				  StringTokenizer strToken = new StringTokenizer(data[i]);
				  // Default StringTokenizer delimiters include '\t' and '\n', so marker-only rows
				  // count zero tokens here. That is why '\n' is checked separately. Header rows
				  // are kept even when blank so that column widths still match the header.
				  if (strToken.countTokens() != 0 || data[i].indexOf("\n") != -1 		
					  /* \n WorkAround:
					   * need to physical neat position information
					   * for blank-field-as-padding-spacing on both sides
					   */
					  || (subfilePass2EnableMultiRowSupport && data[i].trim().equals("")) //put blank row to a posistion in order to reach alignment of ultimate 2D array 
					  ||  ( i>= startHeaderRow -1  
					     	 && i <= endHeaderRow -1  ) //header rows
					  ) //do not cut header null item out of addressing position, in order to match column width with header
				  {
					  if (((i >= startHeaderRow -1 && i <= endHeaderRow -1 ) ||
						  (i >= startBodyRow -1 && i <= endBodyRow -1  ) )) //header or body rows
					  {
						  holdingVector.addElement(data[i]);
						  if (i >= startBodyRow -1 && i <= endBodyRow -1) {
						  addInputFieldInsideRB(i+1);
						}
					  } 
					  else continue;
				  } 
				  
				}
				int datalen = data.length;	
				// The data array is rebuilt only when some screen rows were dropped.
				if (holdingVector.size() != datalen) {
					data = new String[holdingVector.size()];
					for (i = 0; i < data.length; i++)
						data[i] = (String) holdingVector.elementAt(i);
				}
				rowData = new Object[data.length][];
				stringData = data; 
				
				//find row with max of tokens number, and that is used
				//for placing token information;
				int numTokens = 0;
				int useThisRow = 0;
				int tempNumTokens = 0;
				try {
				
					// The row with the most space-separated tokens becomes the base layout for
					// column detection. If several rows tie, the first one wins.
					for (i = 0; i < data.length; i++) {
						
						if (data[i].equals(null))
							data[i] = "";
						
						// Only ' ' is a delimiter here, so marker characters count as token
						// content when the widest row is picked.
						StringTokenizer strToken = new StringTokenizer(data[i], " ");
						tempNumTokens = strToken.countTokens();
						
						if (tempNumTokens > numTokens) {
							useThisRow = i;
							numTokens = tempNumTokens;
						}

					}
				} catch (Exception ee) {
					System.out.println("" + ee); //can't find the element in data
					Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "matchPatternTable", 11, ee);
					}

				String[] tmpData = new String[numTokens]; //unused

				/* when data could have some null String(that is actually unidentified for extraInputField)
				 * however we need to take it on correct position.
				 */
				StringBuffer baseData = new StringBuffer(data[useThisRow]);
				Integer intElement = new Integer(0);
				indexVector.addElement(intElement);
				boolean firstColDone = false; //the first word
				Vector v = new Vector();
				backups = new Vector();
				backups.addElement(v);
				try {
					String baseData2 = new String(baseData);
					
					// copy baseData into baseDataBuffer
					char[] baseDataBuffer = new char[baseData2.length()];
					int j;
					for (j=0; j<baseData2.length(); j++) {
						baseDataBuffer[j] = baseData2.charAt(j);
					}
					
					for (i = 0; i < data.length; i++) {
						if (data[i].equals(null))
							data[i] = "" ;
						if (i != useThisRow) {
							// replace baseData with non-blank spaces of
							// other rows
							for (j=0; j<baseData2.length(); j++) {
								// Blanks in the base row are overlaid with non-blank characters
								// from every other row. A column gap survives only where all rows
								// are blank. Example: base "A   B" and row " X   " give "AX  B".
								// This assumes each row is at least as long as the base row.
								if (data[i].charAt(j) != ' ' &&
										baseDataBuffer[j] == ' ')
									baseDataBuffer[j] = data[i].charAt(j);
							}
						}
					}
					
					baseData2 = new String(baseDataBuffer);

					//treat the baseData


					//first column detection
					for (j=0; j<baseData2.length()-1; j++) {
						if (firstColDone != true) {
							if (baseData2.charAt(j) == ' ')
								continue;	//handle and recognize left side padding
							else firstColDone = true;	//there is not additional left side padding
						}

						// Each run of double spaces inside a gap is saved in backups, one vector
						// per column. Column 0 starts at index 0. Every later column starts at the
						// space just before a non-space, so indexVector and backups stay the same
						// length.
						if ((baseData2.charAt(j) == ' ' && (baseData2.charAt(j+1) == ' '))){
							// store the position of the consecutive white space as a backup
							Integer backupInt = new Integer(j);
							v.addElement(backupInt);
						} else if ((baseData2.charAt(j) == ' ' && (baseData2.charAt(j+1) != ' '))) {
							// a space before a non-space starts a new column
							intElement = new Integer(j);	//get ready for next column
							indexVector.addElement(intElement);	//insert new column start position

							backups.addElement(v);	//attach previously generated to "backups" variable-v
							v = new Vector();	//re-compile "v";
						}	
					}

				} catch (Exception ee) {
					 Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "matchPatternTable", 12, ee); //can't find the element in data
				}
				
				// This repeats until checkWhiteSpacesLineup reports that the data is aligned.
				while (!checkWhiteSpacesLineup(data)) { // re-check after string manipulation
				}

				// Multi-row bodies use a separate column division. A failed division aborts with
				// false before any elements are built.
				if (bodyRowSpan > 1) {	//multiRow support
					if (divideDataWithMultiRow(data, data2)!=true) {
						return false;
					}					
				}
				else {
					if (divideData(data, data2) != true)	//check if the column has any error
						return false;
				}

			ComponentElement eComponentElement = new ComponentElement();
			ComponentElementPool hostComponentData2 = new ComponentElementPool();  
			// Matrix rows are appended below, so any earlier matrix is cleared first.
			hostComponentData.clearElementsMatrix();
			String captionData;
			int count = 0;
			int fieldLen = -1;
			int targetPos = -1;
			boolean isProtected = true;
			boolean isDisplay = true;
			// This is the number of header rows rendered into the first matrix row.
			int totalHeaderRows = endHeaderRowAdjusted - startHeaderRow + 1;
			hostComponentData2 = new ComponentElementPool();
			// With multi-row bodies the header shrinks to one row, or to none when
			// subfilePass2ShowMultiRowHeader is false. A count of zero leaves every header caption
			// empty.
			if (bodyRowSpan > 1) {
				boolean renderMultiRowHeader = false;
				//-----check if render multiple row -- use subfilePass2ShowMultiRowHeader
				renderMultiRowHeader = subfilePass2ShowMultiRowHeader;
				if (renderMultiRowHeader) {
					startHeaderRow = startBodyRow - 1;
					totalHeaderRows = 1; //reload it into 1 row
				}
				else {
					startHeaderRow = startBodyRow;
					totalHeaderRows = 0; //leave out header row processing
				}
			}
			for (int aa = 0; aa < rowData[0].length; aa++) {
				fieldLen = -1;	
				targetPos = -1;
				isProtected = true;
				isDisplay = true;
				captionData = new String();	//render new String for every cell
				for (int bb=0; bb<totalHeaderRows; bb++) {
					// A marked header cell takes the next posVector entry whose column lies in
					// xPosition..xPosition+wWidth-1. count is shared with the body loop, so header
					// fields must be consumed first.
					if (((String) rowData[bb][aa]).indexOf("\n") != -1) {
						try {
							targetPos = ((Integer) posVector
									.elementAt(count)).intValue();	//get start pos of associated HostField
							int posCheck = (targetPos % numCols);	//adjust linear pos into to 2D
							
							//move along the vector to the next element inside the region
							while (posCheck < xPosition ||
									 posCheck > xPosition + wWidth - 1) {
								count++;
								targetPos = ((Integer)posVector.elementAt(count)).intValue(); 
								posCheck = (targetPos % numCols); 
							}
							// controlled/qualified length
							HostScreenField targetField = fieldList.FindField(targetPos);
							fieldLen = targetField.GetLength();
							// The field length is clipped at the region's right edge. Example:
							// xPosition 10, wWidth 20, field at column 25 gives bound 5.
							int bound = (xPosition + wWidth) - (targetPos%numCols);
							if (fieldLen > bound)
								fieldLen = bound;
							isProtected = targetField.IsProtected();
							isDisplay = targetField.IsDisplay();
							// targetPos is 1-based and charBuffer2 is 0-based, hence the -1.
							captionData = new String(charBuffer2, targetPos - 1, fieldLen);
					  //fieldLen: consider controlled window within RB
							count++; //move forward position in posVector accordingly
							} catch (Exception ee) {
						}
					} else {
						if (hostScreen.isDBCSSession()) {
							StringBuffer sb = new StringBuffer();
							String s = (String) rowData[bb][aa];
							s = processDBCSBoundary(s);
							for (int k=0; k<s.length(); k++) {
								if (s.charAt(k) == '\t')
									continue; //filter out shift-out/in transparently
								else
									sb.append(s.charAt(k));
							}
							// Extra header rows are appended to the first one with "<br/>" between
							// them.
							if (bb == 0)
							captionData = sb.toString();
							else	//appned
								captionData = captionData + "<br/>" + sb.toString();
						} else {
							if (bb == 0)
							captionData = (String) rowData[bb][aa];	//the first header-row could be empty.
							else
								captionData = captionData + "<br/>" + (String) rowData[bb][aa];//append
						}
					}
					
				}
				

				eComponentElement = new ComponentElement();
				eComponentElement.setCaptionString(captionData);
				eComponentElement.setFieldStartPos(targetPos);
				eComponentElement.setFieldLength(fieldLen);
				eComponentElement.setIsProtected(isProtected);
				eComponentElement.setIsDisplay(isDisplay);
				
				hostComponentData2.setComponentElements(eComponentElement); //append all caption strings into the same Vector --> simple frame identification 
				
			} 

			hostComponentData.setElementsMatrix(hostComponentData2.getComponentElements());
		
	  // Body rows in rowData start right after the header rows, counted from startHeaderRow. In
	  // multi-row mode startHeaderRow may have been moved just above.
	  int bb = startBodyRow - startHeaderRow;
			for ( ; bb < Array.getLength(rowData); bb++) {
				//according to index, do the corresponding action
				hostComponentData2 = new ComponentElementPool(); //initialize Vector
				for (int aa = 0; aa < rowData[bb].length; aa++) {
					fieldLen = -1;
					targetPos = -1;
					isProtected = true;
					isDisplay = true;
					captionData = new String();
					// length
					if (((String) rowData[bb][aa]).indexOf("\n") != -1 ||
							((String) rowData[bb][aa]).indexOf("\b") != -1) {
						try {
							targetPos = ((Integer) posVector
									.elementAt(count)).intValue();	//get start pos of associated HostField
							int posCheck = (targetPos % numCols);	//adjust linear pos into to 2D

							//move along the vector to the next element inside the region or the appended range
							while ((posCheck < xPosition &&
										(posCheck <= appendBegin || 
										posCheck >= appendEnd + 1))
							 || posCheck > xPosition + wWidth - 1) {
								count++;
								targetPos = ((Integer)posVector.elementAt(count)).intValue(); 
								posCheck = (targetPos % numCols); 
							}
							// controlled/qualified length
							HostScreenField targetField = fieldList.FindField(targetPos);
							fieldLen = targetField.GetLength();
							int bound = (xPosition + wWidth) - (targetPos%numCols);
							if (fieldLen > bound)
								fieldLen = bound;

							//fieldLen: consider right RB
							isProtected = targetField.IsProtected();
							isDisplay = targetField.IsDisplay();
							captionData = new String(charBuffer2, targetPos - 1, fieldLen);
					  //fieldLen: consider controlled window within RB
							count++;
						} catch (Exception ee) {
						}
					} else {
						if (hostScreen.isDBCSSession()) {
							StringBuffer sb = new StringBuffer();
							String s = (String) rowData[bb][aa];
							s = processDBCSBoundary(s);
							for (int k=0; k<s.length(); k++) {
								if (s.charAt(k) == '\t')
									continue; //filter out shift-out/in transparently
								else
									sb.append(s.charAt(k));
							}
							captionData = sb.toString();
						} else {
							captionData = (String) rowData[bb][aa];
						}
					}

					eComponentElement = new ComponentElement();
					eComponentElement.setCaptionString(captionData);
					eComponentElement.setFieldStartPos(targetPos);
					eComponentElement.setFieldLength(fieldLen);
					eComponentElement.setIsProtected(isProtected);
					eComponentElement.setIsDisplay(isDisplay);
					hostComponentData2.setComponentElements(eComponentElement); //append all caption strings into the same Vector --> simple frame identification 
				}
				// hostComponentData2 :now displaying,
				//and keep the data for further end use
				hostComponentData.setElementsMatrix(hostComponentData2.getComponentElements());
				
			}
			// The cursor is stored as a 1-based linear position. Example: row 2, column 5 with 80
			// columns gives 85.
			hostComponentData.setCursorPos("" + ((cursorRow - 1) * numCols + cursorCol)); 
			hostComponentData.setLabel(label); //should be the same as the label passed in
			hostComponentData.setApplyHATSv4Algorithm(applyHATSv4Algorithm);
	} else { //body rows lie outside the row bounds
		return false;
	}
		return true;
	}
}
