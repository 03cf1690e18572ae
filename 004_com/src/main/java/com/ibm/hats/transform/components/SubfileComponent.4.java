package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.util.Ras;
import java.util.Properties;
import java.util.Vector;

/************************************************************************/
/**
 * Heuristic algorithm for recognizing/simulating subfiles.
 */

public class SubfileComponent extends Component {
   
	protected HostScreenFieldList fieldList;

	protected int numRows;
	protected int numCols;

	protected int startRow;
	protected int startCol;
	protected int endRow;
	protected int endCol;

	protected Properties settings = new Properties();

	// Data for the component specific to the recognition algorithm and model
	protected SubfileComponentElement hostComponentData;

	private int actionLength = 2;
	
	// Declare class to hold fields generated from extended attribute information
	// (one instance per logical field)
	public static class CField {
		private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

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
		public boolean IsProtected = true;	// Initialize these to most common values
		public boolean IsDisplay = true;	// Initialize these to most common values
	}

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

	
	int     wWidth; //appending rectangular box width;
    int     hHeight;//appending rectangular box height;
    int     xPosition;//lower left coordinate of rectangular box x position;
    int     yPosition;//lower left coordinate of rectangular box y position;
    
    char [][] eTextPlane;
    HostScreenField focusField;
    HostScreenField startCheckField;
    int     fieldLength;
    int     count = 0;
    int     startColRB;
    int     endColRB;
    char [] charBuffer;
    
    
    
    public Vector indexVector = null;
    /**
     * Element j holds fallback separator positions for entry j of indexVector and must stay
     * aligned with it.
     */
    private Vector backups = new Vector();
    
    
    private Vector posVector = new Vector();	
    
    
    Vector fields = new Vector();
	int targetPos;
    
    
	int     screenSize = 1920;//maximum screen size
	int		currentPointer;
	int		lastActionField;
	int		moreEndMarker;
    int     lastColumnHeader;
    int     rowCount;
    int     itemInput1;
    int     itemRowCount;
    int     screenColumns;
    int     i;
    int     ii;


	CField	field1;
	CField	field2;
	int		lastBoldHeader = 0;
	CField	field;
    int     columnCount;
    int     screenPos;
    
    char []  myPS = null;
   
    
    int  firstColumnHeader;
    int  firstColumnItem;
    int columnRowCount;

	int		firstActionPos = 0;
	int		firstActionField;
	int		lastActionPos = 0;
	int     firstActionRow = 0;
	int     lastActionRow = 0;
	
	
	/**
     * Find subfile actions using subfile algorithm and SubfileActionComponent
     */
    private boolean findSubfileActions(int passNumber) {
        firstActionPos = 0;
        firstActionField = 0;
        lastActionPos = 0;
        firstActionRow = 0;
        lastActionRow = 0;
        screenPos = 0;
        currentPointer = 0;
        
        // One extra slot so the text copied in at index 1 leaves myPS[p] holding the character at
        // 1-based screen position p, the same numbering as field start positions.
        myPS = new char[numRows * numCols + 1];
        fields = this.getFieldVector();
        char[] myPSCopy = new char[numRows * numCols];
        boolean subfileActionFound = false;
        int vsize = 0;

        //	Read the text plane; myPS holds it starting at index 1
        try
        {
	        hostScreen.GetScreen(myPSCopy, numRows * numCols, HostScreen.TEXT_PLANE);
	        System.arraycopy(myPSCopy, 0, myPS, 1, (numRows * numCols));
	        Properties modifiedSettings = new Properties();
	        SubfileActionComponent componentObject = new SubfileActionComponent(hostScreen);
	        // Pass 1 ignores the configured settings and uses fixed values, with no color or
	        // intensity checks; pass 2 reads each setting with the same defaults.
	        if(passNumber == 1){
	            modifiedSettings.setProperty("subfilePass2LeadingTokenType", LEADINGTOKEN_EITHER);
	            modifiedSettings.setProperty("subfilePass2TokensForDelimiter",  "=");
	            modifiedSettings.setProperty("subfilePass2ReqValueBeforeLeadingToken", " ");
	            modifiedSettings.setProperty("subfilePass2MinimumReqOptions", "1");
	            modifiedSettings.setProperty("subfilePass2FieldSeparated", "false");

	        }
	        else {
	            modifiedSettings.setProperty("subfilePass2LeadingTokenType", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE, "EITHER"));
	            modifiedSettings.setProperty("subfilePass2TokensForDelimiter",  CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, "="));
	            modifiedSettings.setProperty("subfilePass2ReqValueBeforeLeadingToken", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, " "));
	            modifiedSettings.setProperty("subfilePass2MinimumReqOptions", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, "1"));
	            modifiedSettings.setProperty("subfilePass2FieldSeparated", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, "false"));
	            modifiedSettings.setProperty("subfilePass2MustCheckColor", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR, "false"));
	            modifiedSettings.setProperty("subfilePass2MustCheckHighIntensity", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY, "false"));
	            modifiedSettings.setProperty("subfilePass2MustBeColors", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, ""));
	            modifiedSettings.setProperty("subfilePass2MustBeHighIntensity", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY, "true"));
	        }
	            
	        SubfileActionComponentElement[] actionCells
	                =  componentObject.recognize(hostScreen, 
                            startRow, startCol, (startRow+endRow)/2 - 1, endCol, modifiedSettings);
	        if(actionCells != null) {
	            vsize = actionCells.length;
	            
	            // Find the field of the first action
	            firstActionPos = actionCells[0].getFieldStartPos();
	            // This and the lookups below run only when recognize returned an array; any
	            // exception is logged below and the method goes on with the positions reset to
	            // zero at the top.
	            firstActionField = fieldList.findField(firstActionPos).GetIndex();
	            
	            // Find the field of the last action
	            lastActionPos = actionCells[vsize-1].getFieldStartPos();
	            lastActionField = fieldList.findField(lastActionPos).GetIndex();
	            hostComponentData.setActions(actionCells);
	        }
        }
        catch(Exception e)
        {
        	Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "findSubfileActions", 13, e); 
        }
        
        // Determine if any subfile actions were found
        if(vsize > 0) {
            subfileActionFound = true;
        }
        
        // Set the first and last action rows
        if(passNumber == 1) {
	        // Pass 1 keeps the first action row as scanForRow returns it, while pass 2 adds one;
	        // lastActionRow is one past the scanned row in both passes.
	        firstActionRow = scanForRow(firstActionField);
	        lastActionRow = scanForRow(lastActionField) + 1;
        }
        else {
	        firstActionRow = scanForRow(firstActionField) + 1;
	        lastActionRow = scanForRow(lastActionField) + 1;
        }
        
        // Taken from the element even when no action was found, replacing the default of 2.
        actionLength = hostComponentData.getMaximumActionLength();
        
        return subfileActionFound;
    }
    
    // Header is bold or asking for input or both
    int     firstBoldHeader = 0;
    int		[] inputFieldArray;
    
    private void findBoldLabels() {
    	currentPointer = 0;
    	// Without an action field the bold header search stops halfway through the text; on 24x80
    	// that is 1921 / 2 = 960.
    	if (firstActionPos == 0)
    		targetPos = (myPS.length / 2);
    	else
    		targetPos = firstActionPos;
    	
    	firstBoldHeader = scanForAttribute(currentPointer, targetPos);
            currentPointer = firstBoldHeader + 1;
	lastBoldHeader = scanForAttribute(currentPointer, targetPos);
	if ( lastBoldHeader != 0) {
        	// Examine Attribute of field before lastHeaderString
        	currentPointer = lastBoldHeader;
                field1 = (CField)fields.elementAt(currentPointer);
                field2 = (CField)fields.elementAt(currentPointer + 1);
                // Walks forward until field2 reaches screenPos, then steps back one so field is
                // the last field starting before it.
                while (field2.Position < screenPos)
                {
                	field1 = field2;
                	currentPointer = currentPointer + 1;
        		field2 = (CField)fields.elementAt(currentPointer);
                }
        	currentPointer = currentPointer - 1;
        	field = (CField)fields.elementAt(currentPointer);
        	if (field.Position < targetPos && (field.Attribute & 0x10) != 0)
                	lastBoldHeader = currentPointer;
        }
	else
        	lastBoldHeader = firstBoldHeader;
        	
        // Scan for the next input field after the "more" marker
        targetPos = screenSize - 160;
        currentPointer = moreEndMarker;
        currentPointer = scanForInput(currentPointer, targetPos);
    }

    String tString = null;
    String[][] rowStringArray;
    int[] docColumnLocs;
    int screenLoc = 0;
    int tableLoc = 0;
    String[] columnHeaderString = null;
    
    private void addColumnHeaders() {
    	   int     firstRow = scanForRow(firstColumnItem);
    	   if (firstRow == scanForRow(lastColumnHeader))
    		   columnRowCount = 1;
    	   else
    		   columnRowCount = 2;
    	   
    	   // Table text starts two positions into the first item row.
    	   screenLoc = firstRow * screenColumns + 2;
    	   
    	   // Distribute column headers onto the relevant columns
    	   currentPointer = firstColumnHeader;
    		
    	   // With two header rows, only the fields on the last header row are used as column
    	   // headers.
    	   if (columnRowCount == 2) {
    		   int end = scanForRow(lastColumnHeader);
    		   while (scanForRow(currentPointer) != end) {
    			   currentPointer++;
				   currentPointer = scanForAttribute(currentPointer, targetPos);
    		   }
    		   firstColumnHeader = currentPointer;
    		   
    	   }
    	   
    	   i = 0;
    	   while (currentPointer <= lastColumnHeader && i < columnCount) {
				currentPointer = scanForAttribute(currentPointer, targetPos);
				field = (CField)fields.elementAt(currentPointer);
            	tString = String.copyValueOf(myPS, field.Position, field.Length);
            	columnHeaderString[i] = tString;
            	currentPointer = currentPointer + 1;
            	i = i + 1;
    	   }
    	   // Unused header slots get "" so no entry is left null.
    	   while (i < columnHeaderString.length) {
    		   columnHeaderString[i] = "";
    		   i = i + 1;
    	   }
    	   // A nonzero itemInput1 moves the table down one row and drops one from rowCount, never
    	   // below zero.
    	   if (itemInput1 == 0)
    		   tableLoc = screenLoc;
    	   else {
    		   tableLoc = screenLoc+screenColumns;
    		   if (rowCount > 0)
	    		   rowCount = rowCount - 1;
    	   }
       }

    
        // Distribute column headers onto the relevant columns
    private void addDocColumnHeaders() {
    		 docColumnLocs = new int [columnCount];
    		 // find first column header
    		 targetPos = screenSize - 160;
    		 // Column headers start at the first attribute field after the last action field, or
    		 // after the last bold header when no action was found.
    		 if (lastActionPos == 0) // no action cell
    			 currentPointer = lastBoldHeader + 1;
    		 else
    			 currentPointer = lastActionField + 1;
    		 currentPointer = scanForAttribute(currentPointer, targetPos);
    		 field = (CField)fields.elementAt(currentPointer);
    		 
    		 screenPos = field.Position;
    		 screenLoc = screenPos;
    		 tableLoc = screenPos;
     	     i = 0;
    		 ii = 0;
    		 int columnNumber = 0;
    		 while (screenPos < field.Position + field.Length && columnNumber < columnCount) {
    			 while (myPS[screenPos] != ' ')
        			screenPos = screenPos + 1;
        		 while (myPS[screenPos] == ' ')
        			screenPos = screenPos + 1;
        		 // If do not have two blanks in a row, look for end of column header and begin of next one
        		 if (myPS[screenPos - 2] != ' ') {
        			 while (myPS[screenPos] != ' ')
	        			screenPos = screenPos + 1;
	        		 while (myPS[screenPos] == ' ')
	        			screenPos = screenPos + 1;
        		 }
        		
        		 // i is the previous header start and ii the current one; nothing is recorded on
        		 // the first pass since i is still 0, and each header text includes its trailing
        		 // blanks.
        		 i = ii;
        		 ii = screenPos;
         		 if (i != 0) {
         			 // adjust currentPointer to the current column header substring
         			 while(field.Position < i) {
         				 field = (CField)fields.elementAt(currentPointer);
         				 currentPointer = currentPointer + 1;
         			 }
         			 // Converts the position to a column, for example 245 on an 80-column screen
         			 // gives 5.
         			 int columnOffset = i % screenColumns;
          			 docColumnLocs[columnNumber] = columnOffset;// record the starting pos of every column
         			 tString = String.copyValueOf(myPS, i, ii - i);
         			 columnHeaderString[columnNumber++] = tString;
         			 
         		 }
    		 }
      	     
    		 if (itemInput1 == 0)
    			 tableLoc = screenLoc;
    		 else
    			 tableLoc = screenLoc+screenColumns;
    		 
    	}
    
    private void addNameColumnHeaders() {
   		 // find first column header
   		 targetPos = screenSize - 160;
   		 if (lastActionPos == 0) // no action cell
   			 currentPointer = lastBoldHeader + 1;
   		 else
   			 currentPointer = lastActionField + 1;
   		 currentPointer = scanForAttribute(currentPointer, targetPos);

   		 field = (CField)fields.elementAt(currentPointer);
   		 
   		 screenPos = field.Position;
   		 screenLoc = screenPos;
   		 tableLoc = screenPos;
    	     i = 0;
   		 ii = 0;
   		 // With more than one item row, itemRowCount consecutive attribute fields after the first
   		 // are taken as headers, one per slot.
   		 if (itemRowCount != 1) {
    		 currentPointer = scanForAttribute(currentPointer+1, targetPos);
        	 field = (CField)fields.elementAt(currentPointer);
        	 screenPos = field.Position;

        	 ii = field.Length;
        	 currentPointer = currentPointer - 1;
        	 i = 0;
        	 while (i < itemRowCount) {
        		 currentPointer = scanForAttribute(currentPointer+1, targetPos);
            	 	 field = (CField)fields.elementAt(currentPointer);
        	    	 tString = String.copyValueOf(myPS, field.Position, field.Length);
    				 columnHeaderString[i] = tString;
        		 i = i + 1;
        	 }
   		 }
   		 else { // We should check if there are two headers next to each other
   			 while (myPS[screenPos] != ' ' && screenPos < field.Position + field.Length)
        			screenPos = screenPos + 1;
        		 while (myPS[screenPos] == ' ' && screenPos < field.Position + field.Length)
        			screenPos = screenPos + 1;
        		 // A second word inside the same field becomes header 0 and runs to the end of the
        		 // field; otherwise screenPos goes back to the field start.
        		 if (screenPos < field.Position + field.Length) { // two headers
            		 i = screenPos;
          		 ii = field.Length - (screenPos - field.Position);
        			 tString = String.copyValueOf(myPS, i, ii);
        			 columnHeaderString[0] = tString;
        		 }
        		 else
        			screenPos = field.Position;
   		 }
   		 
   		 if (itemInput1 == 0)
   			 tableLoc = screenLoc;
   		 else
   			 tableLoc = screenLoc+screenColumns;
   		 
   	     
   	}

    boolean applyHATSv4Algorithm = false; 
    
    public void findFocusField(int focusPos){
        HostScreenField eField = startCheckField;

        int pos = 0, len = 0;
        //making header scanning starts from the entrance of the subfile table;
        while(eField != null){
            try{
                pos = eField.GetStart();
                len = eField.GetLength();
                // True when focusPos lies in the field, pos <= focusPos < pos + len; the last
                // matching field wins, and startCheckField moves to it so later calls start
                // scanning there.
                if(pos <= focusPos && pos > focusPos - len) {
                    focusField = eField;
                    fieldLength = len;
                    startCheckField = eField;
                    count++;
                } 
            }
            catch(Exception e){
            	Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "findFocusField", 6, e); 
            }
            eField = fieldList.GetNextField(eField);
        }
    }
    
    public void setTextPlane(){
        // eTextPlane must be at least (numRows+2) by (numCols+2); text goes in 1-based rows and
        // columns, leaving a blank border.
        for(int i=0; i<numRows+2; i++){
            for(int j=0; j<numCols+2; j++){
                eTextPlane[i][j] = ' ';
            }
        }
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0, tr=0, tc=0, len=0;
        while(eField != null){
            try{
                pos = eField.GetStart();
                char[] buffer = new char[numRows*numCols];
                len = eField.GetString(buffer, numRows*numCols);
                processShifts(buffer);//show shift-in and shift-out chars
                for(int k=0; k<len; k++){
                    // For example pos 81 with numCols 80 and k 0 gives row 2, column 1.
                    tr = (pos-1+k)/numCols+1;
                    tc = (pos-1+k)%numCols+1;
                    eTextPlane[tr][tc] = buffer[k];
                }

            }
            catch(Exception e){
            	Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "setTextPlane", 7, e); 
            }
            eField = fieldList.GetNextField(eField);
        }
    }
    
    int actionInputFieldCount = 0;
    int appendBegin, appendEnd; //end of new mask;
    
    public void fillupInputField(){
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0, len = 0;
        posVector = new Vector();
        while(eField != null){
        	// Only unprotected fields whose first character is not 0 are marked.
        	if(!eField.IsProtected() && (eField.GetString().charAt(0) != 0))
        	{
	            try{
	                pos = eField.GetStart();
						// Only fields starting in the rows yPosition through yPosition + hHeight -
						// 1.
						if(eField.GetStartRow() > yPosition - 1 && eField.GetStartRow() < yPosition + hHeight){
							if(eField.GetStartCol() > (0)){//from the LL consider appending box left boundary;
								len = eField.GetLength();
								for(int i=pos-1; i<pos+len-1; i++){
									if(eField.GetString().charAt(0) != 0)
									{
										// charBuffer is indexed from 0, so screen position pos
										// goes to index pos - 1.
										charBuffer[i] = '\n';
									}
									if(eField.GetLength() < 3){
										actionInputFieldCount++;
									}
								}
							}
							// Runs after the '\n' marking, so short fields left of the box end up
							// as (char)8 where both apply.
							if(eField.GetStartCol() <= (xPosition-1) && eField.GetLength() < 3){//make input buffer as PF key
								len = eField.GetLength();
								for(int i=pos-1; i<pos+len-1; i++){
									if(eField.GetString().charAt(0) != 0)
									{
										charBuffer[i] = (char)8;
									}
								}
							}
						}                
	            }
	            catch(Exception e){
					Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "fillupInputField", 9, e); 
	            }
        	}
            eField = fieldList.GetNextField(eField);
        }
    }

    public void addInputFieldInsideRB(int iRow){
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0;
        while(eField != null){
        	if(!eField.IsProtected() && (eField.GetString().charAt(0) != 0) && eField.GetStartRow() == iRow)
        	{
	            try{
                        pos = eField.GetStart();
	                    // Field fully inside the columns xPosition through xPosition + wWidth - 1.
	                    if(pos % numCols >= xPosition && 
	                            (((pos % numCols)+eField.GetLength())-1) <=(xPosition + wWidth-1)){   // when input field enclosed by rectangular block
	                       posVector.addElement(new Integer(pos));
	                    }
                        if(pos % numCols < xPosition && 
                                (((pos % numCols)+eField.GetLength())-1) >=(xPosition)){   // when input field reaches into the block from the left
                           // Moves the left edge of the box to one blank past the end of the
                           // overlapping field.
                           startColRB = (pos % numCols) + eField.GetLength() +1;
                        }
                        if((pos % numCols) <= (xPosition + wWidth-1) && 
                                (((pos % numCols)+eField.GetLength())-1) >((xPosition + wWidth-1))){   // when input field partially enclosed by rectangular block
                           // Moves the right edge of the box to two columns before the overlapping
                           // field.
                           endColRB = (pos % numCols)-2;
                        }
	            }
	            catch(Exception e){
	            }
        	}
            eField = fieldList.GetNextField(eField);
        }
    }

    public void addExtraInputFieldBeforeRB(int iRow){
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0;
        while(eField != null){
        	if(!eField.IsProtected() && (eField.GetString().charAt(0) != 0) && eField.GetStartRow() == iRow)
        	{
	            try{
                    pos = eField.GetStart();
                    // Also accepts fields lying within the appended range appendBegin + 1 through
                    // appendEnd.
                    if((pos % numCols >= xPosition && (((pos % numCols)+eField.GetLength())-1) <=(xPosition + wWidth-1))
                            || (pos % numCols >= (appendBegin+1) && (((pos % numCols)+eField.GetLength())-1) <=(appendEnd))){   // when input field enclosed by rectangular block
                       posVector.addElement(new Integer(pos));
                   }
	            }
	            catch(Exception e){
	            }
        	}
            eField = fieldList.GetNextField(eField);
        }
    }

    
    // Checks whether the candidate column separators in indexVector line up with blanks in every data row
    
    public boolean checkWhiteSpacesLineup(String[] data)
    {
    	boolean found = false;
    	for (int i=0; i < data.length; i++) {
    		// Copy the in index vector, which describes possible locations of empty columns
    		Vector tmpVector = (Vector)indexVector.clone();
    		
    		// clear out the index vector, so as to make new updates
    		indexVector = new Vector();
    		// The first entry is carried over without checking it against the row.
    		indexVector.addElement(tmpVector.elementAt(0));
    		
    		for (int j=1; j < tmpVector.size(); j++) {
    			Integer index = (Integer)tmpVector.elementAt(j);
    			// Zero entries are dropped from indexVector.
    			if (index.intValue() != 0){
    			// make sure it's within the string length
					if (data[i].length() > index.intValue() && data[i].charAt(index.intValue()) == 0x20) {
						// then this position might be a column separator, put it back into the index vector
						indexVector.addElement(tmpVector.elementAt(j));
					}
					else {
    				// initiate search on backups, to see if previous positions
    					Vector back = (Vector) backups.elementAt(j);
    					// When no backups are left for this position, it is dropped and the row
    					// check goes on.
    					if (!back.isEmpty()) {
    						Vector back2 = (Vector)back.clone();
    						int backsize = back2.size();
    						for (int k=0; k<backsize; k++) {
    							// Backups are tried from the last one added back to the first;
    							// candidates that land on a non-blank are removed for good.
    							Integer tryThis = (Integer)back2.elementAt(backsize-1-k);
    							// A replacement must lie after the previous separator, keeping
    							// indexVector in ascending order.
    							if (tryThis.intValue() > ((Integer)tmpVector.elementAt(j-1)).intValue()) { // after the last column in index
    								if (data[i].charAt(tryThis.intValue()) == 0x20) {
    									tmpVector.setElementAt(tryThis, j);
    	    							indexVector.addElement(tmpVector.elementAt(j));
    	    							break;
    								}
    								else // not white space column
    									// remove this element from the backup vector and move on to the next
    									back.removeElementAt(backsize-1-k);
    							}
    						}
    						if (!back.isEmpty()) { // backups remain: keep them for a later search and report no lineup
    							backups.setElementAt(back, j);
    							indexVector = (Vector)tmpVector.clone();
    							return found;
    						}
    					}
    				}
    			} // end of if (index.intValue() != 0)
    		}
    	}
    	// Reached only when every row passed without stopping early on remaining backups.
    	found = true;
    	return found;
    
    }
    boolean firstInputColumnCheck= false;
}
