package com.ibm.hats.transform.components;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.util.Ras;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Maps a subfile region of a host screen into column data. RowPatternExtract finds the repeating
 * row block and its column tokens, and divideDataWithMultiRow cuts the body rows into rowData.
 */
public class SubfileComponent extends Component {
    protected HostScreenFieldList fieldList;

    protected int numCols;

    int xPosition;

    int startColRB;

    int endColRB;

    int totalCols;

    public Object[][] rowData = null;
    public Vector indexVector = null;

    private Vector posVector = new Vector();

    int i;

    int ii;

    int[] separatorLocArray;

    int startHeaderRow;

    int endHeaderRow;

    int startBodyRow;

    int endBodyRow;

    int bodyRowSpan = 1;

    int appendBegin;

    int appendEnd;

    boolean firstInputColumnCheck = false;
    protected boolean subfilePass2ShowMultiRowHeader = false;

    protected String subfilePass2MultiRowHeaderText = "";
    Vector multiRowIndexVector = new Vector();
    
    /**
     * Encodes each row of fields inside the given rectangle as a token string, then looks for a
     * block of up to numOfRowToSearch rows that repeats.
     */
    public Reference RowPatternExtract(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol, int numOfRowToSearch) {
        String currentFormat;
        String tmpToken;

        int size = endRow-startRow+1;  
        // One-based linear screen position: with 80 columns, row 3 column 5 is 165.
        int startPos = numCols*(startRow-1) + startCol;
        int endPos = numCols*(endRow-1) + endCol;
        int srow, scol, erow, ecol;        
        int maxLen = 0;

        boolean debug = true; // enables the row pattern summary below

        Vector rowFmts = new Vector(size);  //store row patterns for comparison
        HostScreenField startField = null;
        HostScreenField field = null;
        
        try {
          startField = fieldList.findField(startRow, startCol);
        }
        catch (Exception e) {
        	// On failure startField stays null, so the scan below picks the first field after
        	// startPos.
        	Ras.logExceptionMessage( "com.ibm.hats.transform.components.SubfileComponent", "RowPatternExtract", 14, e);
        }
        
        // no usable field on (startRow, startCol): find the first field after that position
        if (startField == null || startField.GetEnd() < startPos) {
            for (field = fieldList.GetFirstField(); field != null; field=fieldList.GetNextField(field))
               if (field.GetStart() > startPos){
                  startField = field;
                  break;
               }
        }
      
        field = startField;
        int rowNum = startRow; //row number for current field
        int rowSpan; // number of rows the current field covers

        StringBuffer lineFmt = new StringBuffer();

        // Filled first so set() works by row offset. Rows that get no field keep "".
        for(int i=0; i<size; i++)
            rowFmts.add("");
        while(field != null && field.GetStart() <= endPos) {
            if (field.GetLength() == 0) { //empty field - no display attribute;
                field = fieldList.GetNextField(field); //get the next field
                continue;
            }
            //get the field corners
            srow = field.GetStartRow();
            scol = field.GetStartCol();
            erow = field.GetEndRow();
            ecol = field.GetEndCol();

            rowSpan = erow-srow;

            // A field wrapping in from an earlier row is treated as starting at startCol of the
            // current row.
            if(srow < rowNum) { // field starts before current row
                // adjust starting row & column to current row
                rowSpan = erow - rowNum; // span can be 0
                srow = rowNum;
                scol = startCol; // this column is within current row
            }

            if(srow > rowNum) {
                // The field is on a later row, so the finished line is stored under its own row.
                // Rows skipped over stay "".
                rowFmts.set(rowNum-startRow, new String(lineFmt));

                if(lineFmt.length()  >  maxLen)
                    maxLen = lineFmt.length();

                lineFmt = new StringBuffer(); // reset line format
                rowNum = srow; // update current row number
            }

            // begin processing
            if(rowSpan == 0) { // not span multiple line
               
                if(scol < startCol) { // field starts before startCol
                    if(ecol < startCol) { // field ends before startCol
                        field = fieldList.GetNextField(field); // get next field
                        continue;
                    } else { // field ends after startCol
                        lineFmt.append(startCol); // use startCol
                    }
                }

                if(scol > endCol) { // field starts after endCol on current line
                    field = fieldList.GetNextField(field); // get next field
                    continue;
                }

                // Each field adds a token "start:attr:end;", with P for protected and N for
                // unprotected. For example, a protected field in columns 2 to 10 gives "2:P:10;".
                lineFmt.append(scol).append(':'); // append startCol

                // process attributes (protected/unprotected)
                if(field.IsProtected()) {
                    lineFmt.append("P:"); // protected
                } else {
                    lineFmt.append("N:"); // unprotected
                }

                if(ecol <= endCol) {
                    lineFmt.append(ecol).append(';'); // append end column
                } else {
                    lineFmt.append(endCol).append(';'); // end at endCol on current line
                }
            } else{ // Spans multiple rows

                if(scol < startCol) { // field starts before startCol

                    lineFmt.append(startCol);
                } else if(scol <= endCol){ // field is within row range
                    lineFmt.append(scol);
                } else { // field starts after endCol on current line
                    if(rowSpan == 1) { // only one more line down
                        if(ecol < startCol) { // field ends before startCol
                            // field outside startCol-endCol range
                            field = fieldList.GetNextField(field); // get next field
                            continue;
                        }
                    }
                }
                
                lineFmt.append(':');

                if(field.IsProtected()) {
                    lineFmt.append("P:"); // protected
                } else {
                    lineFmt.append("N:"); // unprotected
                }

                // process lines in range
                if(rowNum != endRow) {
                    // finished current first line before endRow is reached
                    lineFmt.append(endCol).append(';'); // end at endCol on current line

                    rowFmts.set(rowNum-startRow, new String(lineFmt));

                    if(lineFmt.length()  >  maxLen)
                        maxLen = lineFmt.length();

                    lineFmt = new StringBuffer(); // reset line format

                    // process lines in between - i.e., row at rowNum < endRow
                    for(int i=1; i < rowSpan; i++) {
                       rowNum++;
                       if(rowNum == endRow) {
                             break; // remaining line/last line in span
                       }
                       lineFmt.append(startCol).append(':');

                       if(field.IsProtected()) {
                          lineFmt.append("P:"); // protected
                       } else {
                          lineFmt.append("N:"); // unprotected
                       }
                       lineFmt.append(endCol).append(';'); // start at startCol on line

                       rowFmts.set(rowNum-startRow, new String(lineFmt));

                       if(lineFmt.length()  >  maxLen)
                          maxLen = lineFmt.length();

                       lineFmt = new StringBuffer(); // reset line format
                    }

                    if(rowNum > endRow) {
                        break; // go to end to start processing
                    }
                   
                    if(rowNum < endRow) {
                        rowNum++;
                    }
                    // add format for last line to be edited here

                    if(ecol < startCol ) { // field ends before startCol
                        // field outside startCol-endCol range
                        field = fieldList.GetNextField(field); // get next field
                        continue;
                    } else {
                        if(ecol <= endCol) {   // end at ecol on current line
                            lineFmt.append(startCol).append(':');

                            if(field.IsProtected()) {
                                lineFmt.append("P:"); // protected
                            } else {
                                lineFmt.append("N:"); // unprotected
                            }
                            lineFmt.append(ecol).append(';');
                        } else {
                            lineFmt.append(startCol).append(':');

                            if(field.IsProtected()) {
                                lineFmt.append("P:"); // protected
                            } else {
                                lineFmt.append("N:"); // unprotected
                            }
                            lineFmt.append(endCol).append(';');
                        }
                    }// end of if(ecol < startCol)
                } else { // finished at the first line
                    lineFmt.append(endCol).append(';'); // end at endCol on current line

                    rowFmts.set(rowNum-startRow, new String(lineFmt));
                   
                }
            }
            field = fieldList.GetNextField(field); // get next field
        }// while loop

        // store last line format if any
        if(lineFmt.length()  >  0) {
            // Stores the row still being built when the loop ends.
            rowFmts.set(rowNum-startRow, new String(lineFmt));
        }

        if(lineFmt.length()  >  maxLen)
            maxLen = lineFmt.length();
       
        size = rowFmts.size();

        // matchingArray[i][j] is 1 when row i matches row i+j. Column 0 is never used.
        int matchingArray[][] = new int[size][numOfRowToSearch+1];
        boolean isEquivalent;

        Reference finalPick = new Reference(0, 0);
        finalPick.setEndIndex(-1);
        // set matching array values to 1 for equivalent rows within the search window
        for (int i = 0; i < size; i++)
        {
            currentFormat = (String) rowFmts.elementAt(i);
            for (int j = 1; j <= numOfRowToSearch; j++)
            {
                if (i + j < size)
                {
                    isEquivalent = PatternUtil.isEquivalent(currentFormat, (String) rowFmts.elementAt(i+j), false, false);
                    if (isEquivalent == true)
                        matchingArray[i][j] = 1;
                }
            }
        }

        // for each row line, if equivalent row exists, compare them one by one until you reach end of data
        Vector matchVector = new Vector(); // <Reference>
        boolean stopLoop;
        for (int i = 0; i < size; i++)
        {
            // for each line, detect if equivalent or not
            for (int j = 1; j <= numOfRowToSearch; j++)
            {
                if (matchingArray[i][j] != 0)
                {
                    // if equiv detected, stop detecting for every index between
                    // that equivalent and current row

                    stopLoop = false;
                    // Every row in the first block must also match the row j below it. One gap
                    // means the rows do not repeat as a block of j.
                    for (int k = 1; k <= j-1; k++)
                    {
                        if (matchingArray[i+k][j] == 0)
                        {
                            stopLoop = true;
                            break;
                        }
                    }

                    if ( stopLoop == false)
                    {
                        // Clearing these entries keeps a later i from starting a second candidate
                        // inside this block with the same period.
                        for (int k = 0; k < j; k++)
                            matchingArray[i+k][j] = 0; // blank out matching array index

                        Reference r = new Reference(i, j);
                        // A match needs at least one full repeat, so the first candidate covers
                        // the block plus one copy. For example, i=2 and j=3 give rows 2 to 7.
                        r.setEndIndex(i + j*2 -1);
                        boolean done = false;
                        // Extends the candidate one block of j rows at a time while the rows keep
                        // matching. endIndex moves only after a whole block passes.
                        for (int k = i+j; k < size; k+=j)
                        {
                            for (int l = 0; l < j; l++)
                            {
                                if (matchingArray[k+l][j] == 0)
                                {
                                    // A row whose entry was cleared ends the candidate, unless it
                                    // is the last row of the block and it matches the row j below
                                    // under the stricter comparison.
                                    if ( (k+l+j >= size) || (l!=j-1) || !PatternUtil.isEquivalent((String) rowFmts.elementAt(k+l), (String) rowFmts.elementAt(k+l+j), false, true) )
                                    {
                                        done = true;
                                        matchVector.add(r);
                                        finalPick = compareReference(r, finalPick, hostScreen, startRow, startCol, endRow, endCol);
                                        break;
                                    }
                                }
                            }
                            if (done == true)
                                break; // from inside for loop
                           
                            for (int l = 0; l < j; l++)
                                matchingArray[k+l][j] = 0;
                            r.setEndIndex(k + j*2 -1);
                        }
                    }
                }
            }
        }

        
        if (debug)
        {
            // label each distinct row pattern with a letter
            char t = 'A';
            Hashtable h = new Hashtable();
            for (int i = 0; i < size; i++) {
                if (!h.containsKey( (String)rowFmts.elementAt(i)))
                    h.put( (String)rowFmts.elementAt(i), new Character(t++));
                if (i >= finalPick.getIndex() && i <= finalPick.getEndIndex()) {
                }
            }
        }
        
        // Indexes in finalPick are relative to startRow, and this turns them into screen rows. If
        // no repeat was found, span is 0, the end row is startRow-1 and the index vector is empty.
        Reference returnValue = new Reference(finalPick.getIndex()+startRow, finalPick.getSpan());
        returnValue.setEndIndex(finalPick.getEndIndex()+startRow);

        Vector indexVector = new Vector(); // <String> representing column index position
        for (int i = 0; i < finalPick.getSpan(); i++)
        {
            StringTokenizer st = new StringTokenizer( (String) rowFmts.elementAt(finalPick.getIndex()+i), ";");
            while (st.hasMoreTokens())
            {
                tmpToken = st.nextToken().trim();
                // Folds row i of a multi-row record onto one zero-based line of totalCols per row.
                // For example, column 5 on row 1 with 80 columns gives 84. Only the start is
                // shifted; the end column stays as read.
                int newStartPos = Integer.parseInt(tmpToken.substring(0, tmpToken.indexOf(":"))) + totalCols* i -1;
            	tmpToken = new StringBuffer().append(newStartPos).append(tmpToken.substring(tmpToken.indexOf(":"))).toString();
                indexVector.addElement(tmpToken);
                // multiRowIndexVector is only appended to here, so it keeps tokens from every call
                // on this instance. divideDataWithMultiRow reads all of them.
                multiRowIndexVector.addElement(tmpToken);
            }
            
        }
        returnValue.setIndexVector(indexVector);
        return returnValue;
    }

    /**
     * Chooses between a new candidate block and the current pick by covered size, span and visible
     * text.
     */
    private Reference compareReference(Reference r, Reference finalPick, HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol)
    {

        // An endIndex of -1 marks that nothing has been picked yet, so the first candidate is
        // taken as is.
        if (finalPick.getEndIndex() == -1)
            return r;
        // One char per cell of the whole region plus one. For example, rows 5 to 7 and columns 2
        // to 79 give 3*78+1 = 235.
        char[] buffer = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
        int rCover = r.getCoveredSize();
        int finalPickCover = finalPick.getCoveredSize();
        hostScreen.GetScreenRect(buffer, buffer.length, r.getIndex()+startRow, startCol, r.getEndIndex()+startRow, endCol, HostScreen.TEXT_PLANE);
        // A candidate whose rows hold only blanks never replaces the current pick.
        int rLen = new String(buffer).trim().length();
        if (rLen == 0)
            return finalPick;

        // Wider coverage wins. On a tie the smaller span wins, and with equal span the one showing
        // more non-blank text wins; a further tie keeps finalPick.
        if (rCover > finalPickCover)
          return r;
        else if (rCover == finalPickCover) {
          if (r.getSpan() > finalPick.getSpan())
            return finalPick;
          else if (r.getSpan() == finalPick.getSpan()){
            buffer = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
            hostScreen.GetScreenRect(buffer, buffer.length, finalPick.getIndex()+startRow, startCol, finalPick.getEndIndex() + startRow, endCol, HostScreen.TEXT_PLANE);
            int finalPickLen = new String(buffer).trim().length();        
            if (rLen > finalPickLen)
              return r;
            else
              return finalPick;
          }
        else  
          return r;
        }
        else
          return finalPick;        
    }
   
    // replaces every '^' with '|'
    public String processTokens(String tokenString) {
    	String currentTokens = tokenString;
    	if (currentTokens.indexOf("^") != -1) {
       	    String tmpCurrentTokens = tokenString;
    	    while (tmpCurrentTokens.indexOf("^") != -1) {
    		   int vancarLoc = tmpCurrentTokens.indexOf("^");
    		   
    		   tmpCurrentTokens = new StringBuffer().append(tmpCurrentTokens.substring(0,vancarLoc)).append("|").append(tmpCurrentTokens.substring(vancarLoc+1)).toString();
            }
    	    currentTokens = tmpCurrentTokens;
    	}
    	return currentTokens;
    }
    
    /**
     * Splits body rows into columns at separators found in both body and header, fills rowData and
     * returns true. Returns false when no column can be formed. Requires multiRowIndexVector to be
     * non-empty, and separatorLocArray to be sized for it when bodyRowSpan is above 1.
     */
    public boolean divideDataWithMultiRow(String[] data, String[] dataFromMainFrame) { 
    	Vector tmpIndexVector = new Vector();
        Vector tmpIndexVectorBefore = new Vector();
        Vector tmpIndexVectorAfter = new Vector();
        
        Vector tmpSeparatorPos = new Vector();
        int startFlag=0;
        int endFlag=0;
        
        indexVector = new Vector(); 
        for (int i = 0; i < multiRowIndexVector.size(); i++) {
        	String    tmpIndex = (String)multiRowIndexVector.elementAt(i);
        
            tmpIndex = tmpIndex.substring(0, tmpIndex.indexOf(":"));
            indexVector.addElement(new Integer(tmpIndex));
        }
         
    	
    	if (bodyRowSpan>1) { 
    	// Entry 0 is zeroed so the non-zero filter below skips it. Stored positions carry +2,
    	// which is taken off again when compared.
    	separatorLocArray[0] = 0;
    	for (int n=1; n < indexVector.size() ; n++) {
    		separatorLocArray[n]= ((Integer)(indexVector.elementAt(n))).intValue()+2;
    	}
    	}
        tmpIndexVector.addElement((Integer)indexVector.elementAt(0));
       	tmpIndexVectorBefore.addElement((Integer)indexVector.elementAt(0));
        for (int m=0; m<separatorLocArray.length; m++) {
        	if (separatorLocArray[m]!=0)
        		tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));
        	
        }
     	
    if (startColRB ==  1)
    	startColRB =2;
     	    	
      	// From here on startColRB is always 2, and endColRB covers bodyRowSpan rows of 80 columns,
      	// e.g. 160 for a span of 2.
      	startColRB=2;
      	endColRB = 80*bodyRowSpan;
       
    	for (int k=1; k<indexVector.size(); k++) {
        	int bodySeparatorPos = ((Integer)indexVector.elementAt(k)).intValue(); 
        	
        	for (int n=0; n<tmpSeparatorPos.size(); n++) {
        		// Header positions are reduced modulo the record width, so a separator on a later
        		// row lines up with the body position on the folded line.
        		int headerSeparatorPos = ((((Integer) tmpSeparatorPos.elementAt(n)).intValue()-2) % (numCols*bodyRowSpan) );
        		// A body separator counts when it falls on or one before a header separator. A
        		// separator matching several header positions is added once per match.
        		if (bodySeparatorPos == headerSeparatorPos || bodySeparatorPos == headerSeparatorPos-1) {
        			if (bodySeparatorPos < startColRB-1) 
        				
        				tmpIndexVectorBefore.addElement(new Integer (bodySeparatorPos));
        			
        			else if (bodySeparatorPos == startColRB-1) {
        				tmpIndexVectorBefore.addElement(new Integer (bodySeparatorPos));
                    	tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                    	// startFlag and endFlag make sure the start boundary startColRB-1 and the
                    	// end boundary endColRB each go into tmpIndexVector once, in position
                    	// order.
                    	startFlag=1;
        			} 
        			else if (bodySeparatorPos > startColRB-1 && bodySeparatorPos < endColRB) {
        				if (startFlag ==0) {
        					tmpIndexVectorBefore.addElement(new Integer(startColRB-1));
                        	tmpIndexVector.addElement(new Integer(startColRB-1));
                        	tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        	startFlag = 1;
        				}
        				else
        				tmpIndexVector.addElement(new Integer(bodySeparatorPos));
        			}
        			else if (bodySeparatorPos == endColRB) {
        				tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                     	
                    	tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                    	endFlag=1;
        			}
        			else if (endFlag==0) {
        				tmpIndexVector.addElement(new Integer(endColRB));
                     	
                    	tmpIndexVectorAfter.addElement(new Integer(endColRB));
                    	tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                    	endFlag=1;
        			}
        			else
        				tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
         		}        	
        		
        	}
        }
    
    	if (endFlag==0) {
        	tmpIndexVector.addElement(new Integer(endColRB));
      	}
        
        	    // Entry 0 is the first body position and columns lie between entries 1 onward, so
        	    // more than two entries means at least one column.
        	    if (tmpIndexVector.size() > 2) {
        	    	/* more than two column separators */
    	
        	    int dataLength = data.length;
        	    
        	    int totalBodyRows  = endBodyRow - startBodyRow +1;
        	    
        		// Integer division drops a trailing partial record, so 7 body rows with a span of
        		// 2 give 3 records.
        		rowData = new Object[(totalBodyRows)/ bodyRowSpan][];
    	
         	  	for (int i = 0; i < (totalBodyRows)/bodyRowSpan; i++) {
         		String[] tmpRow = new String[tmpIndexVector.size()-2];
         		
         		String tmpString = "";
         		for (int ii=0;ii<bodyRowSpan;ii++)
         		tmpString = tmpString + data[dataLength-totalBodyRows+bodyRowSpan*i+ii];
         	
         			for (int j = 2; j < tmpIndexVector.size(); j++) {
         				
         				Integer begin = (Integer) tmpIndexVector.elementAt(j-1);
         				Integer end = (Integer) tmpIndexVector.elementAt(j);
         				
                        // A boundary of 1 is the start boundary, so the cell is taken from offset
                        // 0 to include the first character.
                        if (begin.intValue() == 1) {
         					tmpRow[j - 2] = tmpString.substring(0, end.intValue());
                        } else
                        	tmpRow[j - 2] =tmpString.substring(begin.intValue(), end.intValue());
         			}
         		rowData[i] = tmpRow;
         	}
         	  	
         	  // count the columns that are empty in every body row
         	  int emptyColumnCount = 0;
         	  int nonEmptyColumnCount = 0;
         	  
         	  
         	 int totalBodyRows1 = endBodyRow - startBodyRow +1;
       	     Object[][] rowDataTmp = new Object[(totalBodyRows1)/ bodyRowSpan][rowData[0].length];
         	  
         	  for (int aa=0; aa< rowData[0].length; aa++) {
         		  boolean nonEmptyColumnFound = false;
         		  for (int bb=0; bb< (totalBodyRows1)/ bodyRowSpan; bb++) { 
     	        	  
      	        	   rowDataTmp[bb][aa] = rowData[bb][aa];
      	           
      	        	   // A cell holding a newline counts as non-empty even if it is otherwise
      	        	   // blank. The rebuild below uses the same test, so its column count matches
      	        	   // emptyColumnCount.
      	        	   if (!((String)rowData[bb][aa]).trim().equals("") || ((String)rowData[bb][aa]).indexOf("\n")!=-1 )
      	        	   { nonEmptyColumnFound = true;  
      	        	   }
         	  }
         		  
         		    if (nonEmptyColumnFound==false) {
         		    	emptyColumnCount++;
         		    }
         	  }
         	  boolean renderMultiRowHeader = false;
         	  int headerOffSet = 0; 
         	  
         	 renderMultiRowHeader = subfilePass2ShowMultiRowHeader;
         	  
         	  if (renderMultiRowHeader == true) {
         		 headerOffSet =1;
         	  }	 
         	
         	// rebuild the rows without the empty columns
         	rowData = new Object[(totalBodyRows1)/ bodyRowSpan+headerOffSet][ rowDataTmp[0].length-emptyColumnCount];
  	       
          	  for (int aa=0; aa< rowDataTmp[0].length; aa++)
          	 { boolean nonEmptyColumnFound  = false;
          	  for (int bb=0; bb< (totalBodyRows1)/ bodyRowSpan; bb++) { 
          		if (! ((String)rowDataTmp[bb][aa]).trim().equals("") || ((String)rowDataTmp[bb][aa]).indexOf("\n")!=-1)
          		{ nonEmptyColumnFound=true;
         		    break;
          		}
          	  }
          	if (nonEmptyColumnFound==true) {
           		  for (int bb=0; bb< (totalBodyRows1)/ bodyRowSpan; bb++) {
           		    if (renderMultiRowHeader == true) 
           			  rowData[bb+headerOffSet][nonEmptyColumnCount] = ((String)rowDataTmp[bb][aa]);
           		    else
           		    	rowData[bb][nonEmptyColumnCount] = ((String)rowDataTmp[bb][aa]);
            	  }
           		
          		  nonEmptyColumnCount++;
            	  }
         	  } 
          	
          	if (renderMultiRowHeader==true) { 
          		// Blanks go in first so header cells beyond the given tokens are not null, because
          		// the check below calls indexOf on column 0 of every row.
          		for (int aa=0; aa< rowData[0].length; aa++)
          			rowData[0][aa] = " ";
          	
          	String stringsForCustomHeader = "";
           	   stringsForCustomHeader = subfilePass2MultiRowHeaderText;
           	
           	// '^' is accepted as a header separator as well as '|'. StringTokenizer skips empty
           	// tokens, so "a||b" yields two headers, and tokens beyond the column count are
           	// dropped.
           	stringsForCustomHeader = processTokens(stringsForCustomHeader);
           
           	StringTokenizer st = new StringTokenizer(stringsForCustomHeader, "|");
          	   
           	   int aa =0;
          	while (st.hasMoreTokens() && aa< rowData[0].length) {
          		
        		String tmpString = st.nextToken();
          		
          		rowData[0][aa] = tmpString;
          		
          		aa++;
          	}
          	
          	}
          	
          		// The header row is checked too. A first cell with a backspace, or with newlines
          		// no more than one apart, or an xPosition below 3, sets the flag. Nothing here
          		// resets it, so later calls on this instance skip the input-column step.
          		for (int p=0; p<Array.getLength(rowData); p++)     
            	  if ( ((String)rowData[p][0]).indexOf("\b") != -1 ||
            			  
            			  ( ((((String)rowData[p][0]).lastIndexOf("\n")-((String)rowData[p][0]).indexOf("\n"))  < 2) && ((String)rowData[p][0]).indexOf("\n") != -1)
            			  
            			  || xPosition < 3
            			  )
         	 firstInputColumnCheck = true;
        	
          	if (firstInputColumnCheck==false) {
          	//check if first field of subfile table is input field
       	   	if (tmpIndexVectorBefore.size() > 0) {
        		
        		// appendBegin and appendEnd each take the largest bound of any before-range slice
        		// holding a backspace. They are raised independently, so the two bounds may come
        		// from different slices.
        		for (int i = 0; i < data.length; i++) {
                    String[] tmpRow = new String[(tmpIndexVectorBefore.size())];
                    for (int j = 1; j < (tmpIndexVectorBefore.size()); j++) {
                      
                        Integer begin = (Integer) tmpIndexVectorBefore.elementAt(j - 1);
                        Integer end = (Integer) tmpIndexVectorBefore.elementAt(j);

                        tmpRow[j - 1] = data[i].substring(begin.intValue(), end.intValue());
    
                    
                        if (tmpRow[j-1].indexOf("\b") != -1) {
                        	
                        	if (appendBegin < begin.intValue())
                        		appendBegin=begin;
                        	if (appendEnd < end.intValue())
                        		appendEnd= end;
                        }
                    }
                }
        		        		
        	}
       
    /* prepend the input column to every row */
      
        	int rowLength = rowData[0].length;
        	
        	if (rowLength > 0) {
        		
        		for (int i = 0; i < data.length; i++) {
                	 String[] tmpRow = new String[rowLength + 1];
                	// rowData[i] is paired with data[i], so data must not be longer than rowData.
                	// With a header row, row 0 takes the slice from data[0]. With appendBegin and
                	// appendEnd both 0, the prepended cell is "".
                	tmpRow[0] = data[i].substring(appendBegin, appendEnd);
                	
                	for (int j = 1; j < (rowLength + 1); j++) {
                		
                        tmpRow[j] = (String) rowData[i][j - 1];
                    }
                	rowData[i] = tmpRow;
                }
        	
        }
          	
          	posVector = new Vector();
            //prepare input field position
            for (i = 0; i < dataFromMainFrame.length; i++) {
                StringTokenizer strToken = new StringTokenizer(dataFromMainFrame[i]);
                if( strToken.countTokens() == 0 && dataFromMainFrame[i].indexOf("\n")==-1 )
                	continue;
                
                	if ((i >= ((startHeaderRow - 1)) && i <= ((endHeaderRow - 1)))
                          || (i >= ((startBodyRow - 1)) && i <= ((endBodyRow - 1)))) {
                      if (i >= ((startBodyRow - 1)) && i <= ((endBodyRow - 1)))
                      	 addExtraInputFieldBeforeRB(i+1);
                  }
            }
    		
    		return true;      
          	}
          	
          	// Also returned when firstInputColumnCheck is set. In that case no input column is
          	// prepended and posVector is left as it was.
          	return true;
    	}
        
     else return false;
        	 }
    
    	
}
