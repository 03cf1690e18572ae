package com.ibm.hats.transform.components;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class SubfileComponent extends Component { 
	/*  *********************  Fields  ********************* */
    protected IScreenFieldList fieldList;
	protected int numCols;

	private String subfileDelimiter =" ";
    
    private boolean useSpaceDelimiter = true;
    private boolean isStartColRBAdjustToTwo = false;
    
    int wWidth;
    int hHeight;
    int xPosition;
    int yPosition;
    HsrScreenField focusField;
    HsrScreenField startCheckField;
    
    int fieldLength;
    int count=0;
    int startColRB;
    int endColRB;
    char[] charBuffer;
    
//  the data
    public Object[][] rowData = null;
	public Vector indexVector = null;
	
    Insets selected = null;
    
    private Vector backups = new Vector();
    
//Used to decide where to add the inputfield in the extra column
	private Vector posVector = new Vector();
    
    Vector fields = new Vector();
    
    int targetPos;

    int screenSize = 80*24;    
    int currentPointer;
    int lastActionField;
    int lastColumnHeader; 
    int rowCount;
    int itemInput1;
    
    int itemRowCount;
    int screenColumns;
    int i;
    int ii;
    int lastBoldHeader = 0;
    CField field;
    int columnCount;
    int screenPos; 

    char[] myPS = null;
    
    int firstColumnHeader;
    int firstColumnItem;       
    int columnRowCount; 
	
	//Temporary separator location array
	int[] separatorLocArray;
	
	int startHeaderRow;
	int endHeaderRow;
	int startBodyRow;
	int endBodyRow;
	
	int lastActionPos = 0;
	int firstActionRow = 0;
    int lastActionRow = 0;
    String tString = null;
    int[] docColumnLocs;
    int screenLoc = 0;
    int tableLoc = 0;
    String[] columnHeaderString = null;
    int actionInputFieldCount = 0;
    int appendBegin;
    int appendEnd;
    //used for checking whether there is data exists in the first column
    boolean firstInputColumnCheck = false;	
	
	public static class CField {
	   public HsrAttributes Attribute=null;
	   public int Position=0;
	   public int Length=0;
	   public int UnpFieldNumber=0;
	   public boolean IsHighIntensity=false;
	   public String TextColorInfo="";
	   public String BackColorInfo="";
	   public String TextContent="";
	   public boolean IsProtected = true;
	   public boolean IsDisplay = true;
	 }
	
	
	private void addColumnHeaders()	{
			
			//first check if we have set more than 1 row
			int firstItemRow = scanForRow(firstColumnItem);
			// Two header rows are assumed when the last header is not on the same row as the first
			// item.
			if(firstItemRow == scanForRow(lastColumnHeader))
				columnRowCount = 1;
			else
			   columnRowCount = 2;
				 
				//find out if columnRowCount = 1 or 2. If 2 then we need to find out where to start...
				screenLoc = (firstItemRow*screenColumns)+2;
				currentPointer = firstColumnHeader;
				if(columnRowCount == 2)	{				
					int lastHeaderRow = scanForRow(lastColumnHeader);
					// With two header rows, scanning moves forward to the first attribute on the
					// last header row so that only that row supplies the header text.
					while (scanForRow(currentPointer) != lastHeaderRow){
						 currentPointer++;
						 currentPointer = scanForAttribute(currentPointer,targetPos);
					}
					firstColumnHeader = currentPointer;
				}
				
				i = 0;
				while((currentPointer <= lastColumnHeader)  && (i < columnCount))	{
					currentPointer = scanForAttribute(currentPointer,targetPos);
					
					field = (CField) fields.elementAt(currentPointer);
					tString = String.copyValueOf(myPS, field.Position, field.Length);
					columnHeaderString[i] = tString;
				
					currentPointer++;
					i++;
				}
				
				// Headers that are not found are set to empty strings so that every slot holds a
				// value.
				while(i < columnHeaderString.length) {
					columnHeaderString[i] = "";
					i++;
				}
				
				// A non-zero itemInput1 places the table one row lower and takes one row off the
				// count.
				if(itemInput1 == 0) tableLoc = screenLoc;
				
				else{
					tableLoc = screenLoc + screenColumns;
					if(rowCount > 0) rowCount--;
				}
	} 
	
	private void addDocColumnHeaders(){
		docColumnLocs = new int[columnCount];
		
		// The scan stops two 80-column rows before the end of the screen; for 80x24 that limit is
		// 1760.
		targetPos = (screenSize - 160);
		if(lastActionPos == 0) currentPointer = lastBoldHeader +1;
		else currentPointer = lastActionField + 1;
		
		currentPointer = scanForAttribute(currentPointer,targetPos);
				
		field = (CField) fields.elementAt(currentPointer);	
		screenPos = field.Position;
		screenLoc = screenPos;
		tableLoc = screenPos;
		i = 0;
		ii = 0;
		
		int column = 0;
		// Each step skips a word and the spaces after it; when the gap was a single space, the
		// next word is skipped as well, so headers are split only at gaps of two or more spaces.
		while ((screenPos < (field.Position + field.Length))  && (column < columnCount)){
				while(myPS[screenPos] != ' ') screenPos++;
				while(myPS[screenPos] == ' ') screenPos++;
				if(myPS[screenPos-2] != ' '){
					while(myPS[screenPos] != ' ') screenPos++;
					while(myPS[screenPos] == ' ') screenPos++;
				}
				
				i = ii; 
				ii = screenPos;				
				
				// The first boundary found only sets the start of the first header; each later
				// boundary ends the header that began at the one before it.
				if(i != 0) {
					
					while(field.Position < i){
						field = (CField) fields.elementAt(currentPointer);	
						currentPointer++;
					}
					
					
					// Header locations are kept as columns within the screen row.
					int columnLoc = i%screenColumns;
					docColumnLocs[column] = columnLoc;
					tString = String. copyValueOf(myPS, 
							i, ii-i);
					columnHeaderString[column++] = tString;
			 }
		}
		
		if(itemInput1 == 0) tableLoc = screenLoc;
			
		else tableLoc = screenLoc + screenColumns;	
	}
	
	private void addNameColumnHeaders(){
		
		targetPos = (screenSize - 160);
		if(lastActionPos == 0) currentPointer = lastBoldHeader +1;
		else currentPointer = lastActionField + 1;	
	
		currentPointer = scanForAttribute(currentPointer,targetPos);
				
		//try to load as many headers as possible
		field = (CField) fields.elementAt(currentPointer);	
		screenPos = field.Position;
		screenLoc = screenPos;
		tableLoc = screenPos;
		i = 0;
		ii = 0;
		
		// With one item row, the header text is whatever follows the first word and its spaces up
		// to the end of the field; if nothing follows, screenPos goes back to the field start.
		if(itemRowCount == 1) {
			//just move on linearly until we hit end of line
			 while(myPS[screenPos] != ' ' && screenPos<field.Position + field.Length) 
				 screenPos++; 
			 while(myPS[screenPos] == ' ' && screenPos<field.Position + field.Length)
				 screenPos++; 
			 if(screenPos<field.Position + field.Length) {
			 	i = screenPos; 
			 	ii = field.Length - (screenPos - field.Position);
			 	tString = String. copyValueOf(myPS, i, ii);
			 	columnHeaderString[0] = tString;
			 }
			 else{
			 	screenPos = field.Position;
			 }
		}
		else {
			//have to scan to row by row to match text
			
		   //jump to attribute field
			currentPointer = scanForAttribute(currentPointer+1,targetPos);
			
			field = (CField) fields.elementAt(currentPointer);
			screenPos = field.Position;
			ii = field.Length;
			// currentPointer is stepped back so that the loop below reads the attribute field just
			// found as its first header.
			currentPointer--;
			
			i = 0;
			while(i < itemRowCount) {
				currentPointer = scanForAttribute(currentPointer+1, targetPos);
				field = (CField) fields.elementAt(currentPointer);
				tString = String. copyValueOf(myPS, field.Position, field.Length);
				columnHeaderString[i] = tString;
		
				i++;
			}
		}
		
		if(itemInput1 == 0) tableLoc = screenLoc  ;
			
		else tableLoc = screenLoc + screenColumns ;	
	}
	     
	/**
	 * Subclasses need to set up a TableSelectionEvent for the screen location they
	 * want highlighted.  This will look through the attributes vector for the first
	 * attributes field that contains the given position and set focusField.
     * 
     * @param position the screen location they want highlighted
     */
    public void findFocusField(int position)
    {
        HsrScreenField field = startCheckField;
        final int sliceStart = 0;
        final int sliceEnd = 0;
        
        while (field != null)
        {      
        	try {
        	    int fieldStart = field.getStartPosition();
                int fieldLength = field.getLength();
                
    	        // The field contains the position when fieldStart <= position < fieldStart +
    	        // fieldLength.
    	        if (fieldStart<=position && fieldStart > (position-fieldLength))
	   		    {
	    			this.focusField = field ;
	    			this.fieldLength = fieldLength;
	    			// Later searches start from the last match, so fields before it are not
	    			// scanned again.
	    			startCheckField = field;
	    			count++;
	    		}
	        } catch (Exception e)
	        {
	           if (ContextAttributes.anyLogging)
	       {
              try
		      {
		         ((Logger)contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent", "findFocusField", e);
		      }catch (Exception ex){}
		   }	        	
	        }
	        // A failing field is logged and skipped, and the scan continues with the next field.
	        field = fieldList.getNextField(field);
        }
    }
    
    
    /*
     * Marks the unprotected input fields inside the component rows in the character
     * buffer: '\n' for input fields, '\b' for short fields left of the component.
     */
    public void fillupInputField()
    {
        HsrScreenField field = fieldList.getFirstField();
        final int fieldStartPositionOffset = 0;
      
        posVector = new Vector();
        while (field != null)
        {
        	 if (!field.getFieldAttributes().isProtected() &&  (field.getFieldString().charAt(0)!= '\0'))
         {
			try { 
        		int offSet = field.getStartPosition();
        		// Only fields on rows yPosition to yPosition+hHeight-1 are marked.
        		if(field.getStartRow()> (yPosition-1) && field.getStartRow() < (yPosition+hHeight)){
        	
        		if (field.getStartCol()>0)
        		{
					 int fieldLength = field.getLength();
					 // Start positions are 1-based while charBuffer is 0-based, hence the -1.
					 for (int i=offSet-1+fieldStartPositionOffset; i<offSet-1+fieldLength+fieldStartPositionOffset; i++)
					 {  
						 if ( (field.getFieldString().charAt(0)!= '\0')){
    					   charBuffer[i] = '\n';
						 }
    					 if (field.getLength()<3) //action button
    					    this.actionInputFieldCount++;
            	   }
    		    }
        		
        		// Short input fields that start left of the component are marked '\b' instead,
        		// overwriting any '\n' written above for the same cells.
        		if (field.getStartCol()<=(xPosition-1) && field.getLength()<3)
        				{
        					 int fieldLength = field.getLength();
        					 for (int i=offSet-1+fieldStartPositionOffset; i<offSet-1+fieldLength+fieldStartPositionOffset; i++)
        					 {
        						 if ((field.getFieldString().charAt(0)!= '\0')){
        							 charBuffer[i] = '\b';
        						 }
        	            	   }
        		} 
        		} 	
        	}  catch (Exception e)
	        {
	           if (ContextAttributes.anyLogging)
	       {
              try
		      {
		         ((Logger)contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent", "fillupInputField", e);
		      }catch (Exception ex){}
		   }	        	
	        }    		
		}
                
        field = fieldList.getNextField(field);
      }
      
    }
    
    /* Finds the input fields on the given row inside the component border and
     * records them in posVector; fields crossing the left or right border adjust
     * startColRB and endColRB.
     */
    public void addInputFieldInsideRB(int row)
    {
    	
        HsrScreenField field = fieldList.getFirstField();
        int fieldStartPositionOffset = 0; 
        
        while (field != null)
        {if (!field.getFieldAttributes().isProtected() && (field.getFieldString().charAt(0)!= '\0')
        		&& field.getStartRow() == row)
         
     {
        
			 try {
				 int offSet = field.getStartPosition();
    			
				 // The field is recorded only when it lies wholly within columns xPosition to
				 // xPosition+wWidth-1.
				 if ( (offSet%numCols)>=  xPosition  && (offSet%numCols + field.getLength()-1)<= (xPosition+wWidth-1))
				 {  
					   posVector.addElement(new Integer(offSet));
    				}
				 if ( (offSet%numCols)< xPosition  && (offSet%numCols + field.getLength()-1)>= (xPosition))
				 {  
					 // A field crossing the left border moves the start past its end; a field at
					 // column 5 of length 4 with xPosition 7 gives startColRB 10.
					 startColRB = (offSet%numCols + field.getLength()+1);
				 }
				 if ( (offSet%numCols)<=  (xPosition+wWidth-1)  && (offSet%numCols + field.getLength()-1)> (xPosition+wWidth-1))
				 {  
					 // A field crossing the right border ends the inner range two columns before
					 // the field starts.
					 endColRB = offSet%numCols - 2;
				 }				 
			 } catch (Exception e)
			 {}
		 }
                
        field = fieldList.getNextField(field);
                
		}		
    	
    	
    }
    
    /*
     * Does the similar thing as the addInputFieldInsideRB() method. The only
     * difference is that fields inside the appended column range are also
     * added to the extra fields vector.
     */    
public void addExtraInputFieldBeforeRB(int row)  {
    	
        HsrScreenField field = fieldList.getFirstField();
        int fieldStartPositionOffset = 0; 
        
        while (field != null)
        {
			if (!field.getFieldAttributes().isProtected() &&  (field.getFieldString().charAt(0)!= '\0')
					&& field.getStartRow() == row)
         
     {
			try {	
        		int offSet = field.getStartPosition();
    			
				 // Fields that lie wholly inside the appended column span appendBegin+1 to
				 // appendEnd are also recorded.
				 if ( ((offSet%numCols)>=  xPosition  && (offSet%numCols + field.getLength()-1)<= (xPosition+wWidth-1)) || ((offSet%numCols)>=  appendBegin+1  && (offSet%numCols + field.getLength()-1)<= (appendEnd)))
				 {  
					   posVector.addElement(new Integer(offSet));
    				}
								 
			 } catch (Exception ex){}
			
			}
                
        field = fieldList.getNextField(field);
                
		}		
    	
	}

public boolean checkWhiteSpacesLineup( String [] strArray){
	
    	
    	for(int linenum=0; linenum<strArray.length; linenum++){
     		
    		Vector indexVectCopy = (Vector)indexVector.clone();
    	 
    		
    		indexVector = new Vector();
    		// Element 0 is the tab and is never checked for whitespace.
    		indexVector.addElement(indexVectCopy.elementAt(0));// add the tab
    	
    		for (int j=1; j<indexVectCopy.size(); j++){
    			
    		
    			Integer position =(Integer) indexVectCopy.elementAt(j);
    			
    			int posValue = position.intValue();
    			if(posValue != 0){
    				
    				//check if we have a whitespace at indicated index position, if yes do nothing and check the next position col
    				if(strArray[linenum].length()>posValue && strArray[linenum].charAt(posValue) == ' '){

    					indexVector.addElement(indexVectCopy.elementAt(j));
    				}
    				else{//try to find a whitespace backwards, if sucessful move the white space index value and adjust the index Vector 
    					
    					// Each index has its own list of backup positions; one is tried from the
    					// last to the first, skipping any at or left of the previous index and
    					// dropping any that is not a space on this line.
    					Vector contain = (Vector) backups.elementAt(j);
    					
    					if (!contain.isEmpty()){
    						
    						Vector backupCol = (Vector)contain.clone();
    						
    						int backupSize = backupCol.size(); 
    						
    						for(int k = 0; k<backupSize; k++)
    						{
    						Integer temp = (Integer)backupCol.elementAt(backupSize -1 - k);
    						if(temp.intValue()<=((Integer) indexVectCopy.elementAt(j-1)).intValue())
    							continue;
    						if(strArray[linenum].charAt(temp.intValue())!= ' '){
    							contain.removeElementAt(backupSize -1 - k);
    							continue;
    						}
    						indexVectCopy.setElementAt(temp, j);
    						indexVector.addElement(indexVectCopy.elementAt(j));
    						break;
    					}
    						// When backups remain, the adjusted indexes become indexVector and
    						// false is returned so that the lines can be checked again against the
    						// moved positions.
    						if (!contain.isEmpty()){
    							backups.setElementAt(contain, j);
    							indexVector = (Vector) indexVectCopy.clone();
    							return false;
    						}
							}
					  }
				 }
    			    				
        		}
    	}
    	return true;
    	
    }



    /*
     * Splits the text lines into columns at the detected separator positions
     * and fills rowData.
     */
    public boolean divideData(String[] strArray, String[] headerStrArray)
    {      
		//first step - divide text data as usual 
        Vector pointVectorCopy = new Vector();
	    Vector pointVector = new Vector();
	    Vector pointVectorCopy1 = new Vector();
	    Vector separators = new Vector();
        
        boolean sameRow = false, nextRow = false;

		int intValue;
		
        int nCount = 0;
        int i;

        for (i=0; i<separatorLocArray.length; i++)
		{
        	if(separatorLocArray[i] != 0) {
        		nCount++;
        		separators.addElement (new Integer(separatorLocArray[i]));
        	}
		}	

		boolean useProportionalNamesCols = false;
		int countNotZeroLocs = 0;
		int countCheck = 0;
		for (i=0; i<indexVector.size(); i++)
		{
			intValue=((Integer)indexVector.elementAt(i)).intValue();	
			if (intValue !=0) countNotZeroLocs ++;
		}
		
		for (i=1; i<indexVector.size(); i++)
		{
			intValue=((Integer)indexVector.elementAt(i)).intValue();	

			for (int j=0; j<separators.size(); j++)
			{
				// Separator locations are stored two past the column, so 2 is subtracted before
				// taking the column with % numCols; a separator counts as matching a column index
				// when they differ by at most one.
				int myInt = ((((Integer)separators.elementAt(j)).intValue()-2)%numCols);
				if(myInt > 0 && intValue>0 && Math.abs(myInt-intValue)<2)
					countCheck++;
			}
		} 
		
		// With at least as many separators as non-zero indexes, fewer than countNotZeroLocs
		// matches means the separators disagree with the text layout; with fewer separators, zero
		// matches means the same.
		if(nCount >= countNotZeroLocs){
			if(countCheck <= countNotZeroLocs-1) useProportionalNamesCols = true;
		}
		else if(countCheck != nCount && countCheck == 0) useProportionalNamesCols = true;
		
		if(!useSpaceDelimiter) useProportionalNamesCols = true;
		
		Vector myVector = new Vector();

		if( !(nCount>1) || useProportionalNamesCols){
		
			// When the space-based separators are too few or do not line up, the separators are
			// rebuilt from indexVector; each stored separator is two more than the column index,
			// matching the "-2" applied when the separators are read back.
			separatorLocArray[0] = 0;
			for (i=1; i<indexVector.size(); i++)	{
				separatorLocArray[i] = ((Integer)indexVector.elementAt(i)).intValue() + 2;
			}
		}
 
		pointVectorCopy.addElement ((Integer)indexVector.elementAt(0));	
		pointVector.addElement ((Integer)indexVector.elementAt(0));

		// this is the push down method
		for (i=0; i<separatorLocArray.length; i++)
		{
        	if(separatorLocArray[i] != 0) 
        		myVector.addElement (new Integer(separatorLocArray[i]));
		}

		// A start border of 1 is raised to 2 so the border column startColRB-1 stays above 0,
		// which the extraction treats as the leading tab entry.
		if (startColRB == 1)
		{
			startColRB++;
			isStartColRBAdjustToTwo = true;
		}
		/* gather index vector info for all possible row scenarios */
		
		for (i=1; i<indexVector.size(); i++)
		{
		   intValue=((Integer)indexVector.elementAt(i)).intValue();	
		   for (int j=0; j<myVector.size(); j++)
		   {
		   	  
			  int myInt = ((((Integer)myVector.elementAt(j)).intValue()-2)%numCols);
			  
			  if (intValue==myInt || Math.abs(intValue-myInt) < 2){
			  	/* pushdown allows us to capture alignments at odd 
					columns for data that absorbed separator info.
				   Columns before the component border go to pointVector, columns
				   inside it to pointVectorCopy and columns after it to pointVectorCopy1. */ 
				  	if (intValue<(startColRB-1))	
				  	{     
				  		pointVector.addElement(new Integer(intValue));
				  	} else if (intValue==(startColRB-1))
				  	{
				  		pointVector.addElement(new Integer(intValue));	
				  		pointVectorCopy.addElement(new Integer(intValue));
				  		sameRow = true;
				  	} else if (intValue>(startColRB-1) && intValue<endColRB)
				  	{
				  		if (sameRow == false)
				  		{
				  			pointVector.addElement(new Integer(startColRB-1));	
				  		    pointVectorCopy.addElement(new Integer(startColRB-1));	
				  		    pointVectorCopy.addElement(new Integer(intValue));
				  		    sameRow = true;
				  		} else
				  		{
				  			pointVectorCopy.addElement(new Integer(intValue));
				  		} 
				  	} else if (intValue==(endColRB))
				  	{
				  		pointVectorCopy.addElement(new Integer(intValue));
				  		pointVectorCopy1.addElement(new Integer(intValue));	
				  		nextRow = true;
				  	} else 
				  	{
				  		if (nextRow == false)
				  		{
				  			pointVectorCopy.addElement(new Integer(endColRB));	
				  			pointVectorCopy1.addElement(new Integer(endColRB));	
				  			pointVectorCopy1.addElement(new Integer(intValue));	
				  			nextRow = true;	  		    
				  		} else
				  		{
				  			pointVectorCopy1.addElement(new Integer(intValue));	
				  		} 
				  	}
			  }
		   }		
		}
		if (nextRow == false)
		    pointVectorCopy.addElement(new Integer(endColRB));		
	
		// Element 0 is the tab and element 1 the start border, so at least three entries are
		// needed to yield one column.
		if (pointVectorCopy.size()<=2)
		{
			return false;
		}
		
      for (i=0; i<strArray.length; i++)
      {
		   int difference = 2;
		   String[] fields = new String[pointVectorCopy.size()-difference]; 
		  for (int j=2; j<pointVectorCopy.size(); j++){
			  	
			  Integer firstIntg = (Integer)pointVectorCopy.elementAt(j-1);
	
			  int first = firstIntg.intValue()+1;
		
			  firstIntg = new Integer(first);
			  Integer secondIntg = (Integer)pointVectorCopy.elementAt(j);

			  // With the one-space delimiter, a column bounded by separators 10 and 20 becomes
			  // substring(11, 20); a start of 2 means the column runs from the start of the line.
			  int second = secondIntg.intValue()-subfileDelimiter.length()+1;
		
			  secondIntg =  new Integer(second);

		
			  if(firstIntg.intValue() == 2)
				  fields[j-2]= strArray[i].substring(0, secondIntg.intValue());
			  else if(firstIntg.intValue()>secondIntg.intValue()) fields[j-2]= "";
			  else 	fields[j-2]= strArray[i].substring(firstIntg.intValue(),secondIntg.intValue());
		     
	  	  }
  		  rowData[i] = fields;
      }
      //See if we need to remove empty fields, if we just remove the field from the vector
      // we cant delete the corresponding header token
      //so we only delete the empty value.
     int loop2=0;
       int nullFDcount = 0;
       // The row data is copied so that columns can be dropped while the remaining columns keep
       // their order.
       Object[][] tempData = new Object[Array.getLength(rowData)][rowData[0].length];

       for (int m=0; m<rowData[0].length; m++)
       {
       	boolean isEEmpty = true;
       	loop2=0;
       		while (loop2<Array.getLength(rowData))
       		{
       			
 				tempData[loop2][m] = rowData[loop2][m];       		
 				 // A column is kept if any row has visible text or contains '\n', which
 				 // fillupInputField writes where an input field lies, so a column holding only
 				 // empty input fields survives.
 				 if ((!((String)rowData[loop2][m]).trim().equals("")) || ((String)rowData[loop2][m]).indexOf("\n") != -1)
  				{
  					isEEmpty = false;
  				}
      			loop2++;
       		}
       		if (isEEmpty ==true) nullFDcount++;
       
       }

       rowData = new Object[Array.getLength(rowData)][tempData[0].length-nullFDcount];
       int m=0;
       for (int k=0; k<tempData[0].length; k++)
       {
      	boolean isEEmpty = true;
      	   int loop3=0;
       		while (loop3<Array.getLength(rowData))
       		{
     				if ((!((String)tempData[loop3][k]).trim().equals("")) || ((String)tempData[loop3][k]).indexOf("\n") != -1)
     				{
     					isEEmpty = false;break;
     				}
       				loop3++;      				
       		}
       		
       		if(!isEEmpty)
       		{
       			for (int k2=0; k2<Array.getLength(rowData); k2++)
       				rowData[k2][m] = (String)tempData[k2][k];
       			m++;
       		}
       	   
        }

		for(int kk = 0; kk<Array.getLength(rowData); kk++){
			// The leading input column check is set when the first column holds a '\b' marker,
			// holds '\n' markers less than two characters apart, or the component starts before
			// column 3.
			if(((String)rowData[kk][0]).indexOf("\b")!=-1
					|| ((String)rowData[kk][0]).lastIndexOf("\n") - ((String)rowData[kk][0]).indexOf("\n") <2 && ((String)rowData[kk][0]).indexOf("\n") != -1
					|| xPosition<3)
			{
				firstInputColumnCheck = true;
			}
		}
		
		if(!firstInputColumnCheck){
			
			if(pointVector.size()>0){
				for (int pp=0; pp <strArray.length; pp++){
					String[] fields1 = new String[pointVector.size()];				
	  	      	   
	  	      	   for (int j=1; j<pointVector.size(); j++)
	  	      	   {
	  	      	  
	  	      		Integer lowIntg = (Integer)pointVector.elementAt(j-1);
	  				Integer highIntg = (Integer)pointVector.elementAt(j);
	  				Integer highIntg1 = new Integer(highIntg.intValue()-subfileDelimiter.length());

	  				fields1[j-1]= strArray[pp].substring(lowIntg.intValue(),highIntg1.intValue());
	  				if(fields1[j-1].indexOf("\b") != -1){
	  					// The span of any '\b' marker to the left of the border grows appendBegin
	  					// and appendEnd; that span is later put in front of every row as an extra
	  					// first column.
	  					if(appendBegin<lowIntg.intValue()) appendBegin = lowIntg;
						if(appendEnd< highIntg1.intValue()) appendEnd = highIntg1;
	  					
	  				} 
	  	      	   }
			}
				
  	       }
		
			int toAdd = rowData[0].length;
			if(toAdd>0){
				for (int pp=0; pp <strArray.length; pp++){
					String[] fields12 = new String[toAdd+1];	
					fields12[0]= strArray[pp].substring(appendBegin, appendEnd);

					for(int rr =1; rr<toAdd+1; rr++){
						
					fields12[rr] = (String)rowData[pp][rr-1];
				}

					rowData[pp] = fields12;
					
				}

			}
			
			posVector = new Vector();
			// Header and body row bounds are 1-based while this.i is 0-based, hence the +1; only
			// non-blank body rows get their extra input fields recorded.
			for(this.i=0; this.i<headerStrArray.length; this.i++){
				if(((new StringTokenizer(headerStrArray[this.i]).countTokens() != 0 ||
						headerStrArray[this.i].indexOf("\n")!=-1)) &&
						(((this.i+1 >= this.startHeaderRow) && (this.i <= endHeaderRow-1)) ||
						(((this.i+1 >= this.startBodyRow) && (this.i <= endBodyRow-1)))))
					if(((this.i+1 >= this.startBodyRow) && (this.i <= endBodyRow-1))){
						addExtraInputFieldBeforeRB(this.i+1);
					}
				
			}
			
		}
      return true;
    }    
    
public Insets getInsets() {
   return selected;   
}    

public Vector getIndices()
{
	return indexVector;   
}

public boolean IsDBCSChar( char t )
{
	boolean inrange = false;    
	
	// These code points are always reported as single-byte, before the table is searched.
	if(t==(char)0x20a9)return inrange;
	if(t==(char)0x20AC)return inrange;//the Euro char
	
	// The table is scanned until an entry whose lower bound is 0.
	for( int i = 0 ; dbrange[i][0] != 0 ; i++ ) {
		if( dbrange[i][0] <= t && dbrange[i][1] >= t ) {
			inrange = true;
			break;
		}
	}
	
	if(inrange==false) {
		// These Latin-1 code points count as double-byte when they fall outside every table range.
		if( (t==(char)0xA1) || (t==(char)0xA4) || (t==(char)0xA7) || (t==(char)0xA8) || (t==(char)0xAA) ){
			inrange = true;
		}
	}
	
	return inrange;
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
}
