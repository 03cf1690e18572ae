package com.ibm.hats.component;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenDocHandler;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class FieldExtract extends ComponentExtract
{

    private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    private final static String CLASSNAME = "com.ibm.hats.component.FieldExtract";
    
    private boolean isBidiRightToLeftField;
    private boolean isNumeric;


    /**
     * This method is called from the extraction wrapper classes to process a host screen 
     * collecting field information.
     *
     * @param <code>HostScreen</code> a local copy of the screen scrape data
     * @param startRP - row part of the starting position from which fields should be captured
     * @param startCP - column part of the starting position from which fields should be captured
     * @param endRP - row part of the ending position from which fields should be captured
     * @param endCP - column part of the ending position from which fields should be captured
     * @param label - descripive title of the host data received
     * @param <code>Properties</code> - will contain key/value pair information defining specific attributes for this host component request
     * @return <code>ComponentElementPool</code> - host screen data stored in a ComponentElementPool data structure
     */
    public ComponentElementPool recognize(HostScreen hostScreen, int startRP, int startCP, int endRP, int endCP, String label, Properties settings)
    {
    	
        if(com.ibm.hats.util.Ras.anyTracing)
    		com.ibm.hats.util.Ras.traceEntry(CLASSNAME, "recognize");
    	
    		this.setHostScreen(hostScreen);
    		
    		this.startRow = startRP;
    		this.startCol = startCP;
    		this.endRow = endRP;
    		this.endCol = endCP;
    		this.label = label;
    		this.settings = settings;
    		
    		try
    		{
    		    this.hostComponentData = new ComponentElementPool();
                // BIDI sessions replace the plain pool with one built from the screen.
                if (hostScreen.isBIDISession())
                {
                    this.hostComponentData = new ComponentElementPool(hostScreen);
                }
    
                this.hostComponentData.setLabel(this.label);
    		    // The row and column sizes come from fields of the superclass, not from the box
    		    // bounds.
    		    this.hostComponentData.setRowSize(this.numRows);
    		    this.hostComponentData.setColSize(this.numCols);
    		    this.hostComponentData.setCursorPos(String.valueOf(hostScreen.GetCursorPos()));
    			
    		    Vector componentElements = null;
    
    	        // Math.abs keeps width and height positive even if the corners are given in
    	        // reverse order. Scanning still begins at the start position.
    	        int boxWidth = Math.abs(endCP - startCP) + 1;
    	        int boxHeight = Math.abs(endRP - startRP) + 1;
    			
                // Bounds are absolute screen positions. With 80 columns, a box from row 2 col 5 to
                // row 3 col 10 has width 6, so the first pass covers leftBound..leftBound+5 and
                // the second the same columns 80 positions later.
                int leftBound = hostScreen.ConvertRowColToPos(startRP, startCP);
                int rightBound = leftBound + boxWidth - 1;
    		    for(int i = 0; i < boxHeight; i++)
    		    {
    				componentElements = new Vector();
    		        componentElements = processRow(leftBound, rightBound);
    		        // Each screen row in the box adds one list to the matrix. A row that fails
    		        // adds null.
    		        this.hostComponentData.setElementsMatrix(componentElements);
    		        // Moving both bounds by one screen width keeps every pass on the same columns
    		        // of the next row.
    		        leftBound += this.numCols;
    		        rightBound += this.numCols;
    		    }
    		}
    		catch(Exception e)
    		{
    	       // An exception here is only logged. The pool returned may hold just the rows built
    	       // before the failure.
    	       com.ibm.hats.util.Ras.logExceptionMessage(CLASSNAME, "recognize", 1, e);
    		}
        
    		if (com.ibm.hats.util.Ras.anyTracing)
    		{
    		    com.ibm.hats.util.Ras.traceExit(CLASSNAME, "recognize");
    		}
        
    		return this.hostComponentData;
    }
    
    

    /**
     *  
     * This method is used to determin if a string contains only spaces
     *
     * @param <code>String</code> packaged by the extract method
     * @return <code>boolean</code> true if the string contains only spaces
     */
    
    private boolean isBlank(String s)
    {
    
        // Besides spaces, trim also strips other characters up to U+0020. A null argument throws.
        return (s.trim().equals("") ? true : false);
    
    }

    /**
     * 
     * This method is used to get the substring for a given range of positions on the screen   
     *
     * @param lm absolute start position of the range
     * @param rm absolute end position of the range
     * @return <code>String</code> the screen text in the range, or an empty string on error
     * 
     */
    
    private String getSegmentString(int lm, int rm)
    {
    
        String segment = null;
    
        try
        {
            // The buffer is one slot longer than the range read. For lm=10 and rm=14 it holds 6
            // chars, GetString is asked for 5, and the substring below keeps 5.
            int charBufferSize = rm - lm + 1 + 1;
            char[] charBuffer = null;
            charBuffer = new char[charBufferSize];
    
            hostScreen.GetString(charBuffer, charBufferSize, lm, (rm - lm + 1));
    		// process the shifts in the string
    		processShifts(charBuffer);
    
            // Only the rm-lm+1 requested characters are kept, which drops the extra buffer slot.
            segment = new String(charBuffer).substring(0, (rm - lm) + 1);
    
        }
        catch (Exception e)
        {
            com.ibm.hats.util.Ras.logExceptionMessage(CLASSNAME, "getSegmentString", 2, e);
        }
    
        if (segment == null)
        {
            // Callers always get a string, so a failed read gives an empty caption instead of a
            // null.
            segment = new String("");
        }        
    
        if (com.ibm.hats.util.Ras.anyTracing)
            com.ibm.hats.util.Ras.traceExit(CLASSNAME, "getSegmentString", segment);
    
        return segment;
    
    }

    /**
     * 
     * This method is used to process a given range starting in a given row until the 
     * right boundary.
     *
     * @param <code>int</code> absolute position on the screen to start the process
     * @param <code>int</code> absolute position on the screen to end the process
     * @return <code>Vector</code> with ComponentElements containing the information obtained by the processing,
     * or null on error
     * 
     */

    private Vector processRow(int lb, int rb)
    {
        if (com.ibm.hats.util.Ras.anyTracing)
            com.ibm.hats.util.Ras.traceEntry(CLASSNAME, "processRow");
    
        Vector componentElements = new Vector();
        
        try
        {
            int lmarker = 0;
            int rmarker = 0;
            char[] charBuffer = null;
            StringBuffer makeup;
            
            int fieldStartPos = 0;
            int fieldLength = 0;
            String captionString;
            
            HostScreenField currField;
            // Walk right from the left bound until a position yields a field. If none is found
            // before the right bound, the row produces an empty list rather than null.
            while ((currField = fieldList.FindField(lb)) == null && lb != rb)
            {
                lb++;
            }
                				
            if (currField == null) {
                return componentElements;
            }
    		fieldStartPos = currField.GetStart();
            int fieldEndPos = currField.GetEnd();
            HostScreenField nextField;
    
            /*
             * Check to account for makeup characters between the left boundary (lb) and
             * the begining of the first field or last field in the row.
             */
             if (fieldStartPos > lb) {
                // The gap between the left bound and the first field is emitted as a protected,
                // displayed run of spaces of equal length. This keeps element positions contiguous
                // from lb.
                makeup = new StringBuffer();
                int diff = fieldStartPos - lb;
                for (int i = 0; i < diff; i++) makeup.append(" "); 
                setElement(makeup.toString(), lb, diff, true, true, componentElements, currField);
                lmarker = fieldStartPos;
             } else
             {
                lmarker = lb;
             }
    
            /*
             * Process through all the fields of interest and those whose end position
             * is less than the marker for the right boundary
             */
            
            while (fieldEndPos < rb) {
                if (currField.GetLength() > 0) {
                    if (!currField.IsProtected()) {
                          fieldStartPos = currField.GetStart();
                         // Account for makeup character which occurrs before the current field
                         // Not the case only when lmarker is at the begining of this field
                         if (fieldStartPos > lmarker) {
                            makeup = new StringBuffer();
                            int diff = fieldStartPos - lmarker;
                            for (int i = 0; i < diff; i++) makeup.append(" "); 
                            setElement(makeup.toString(), lmarker, diff, true, true, componentElements, currField);
                            lmarker = fieldStartPos;
                         }
                         rmarker = fieldEndPos;
    
                        // Treat this field as unprotected and add its information to the component elements
                        captionString = getSegmentString(lmarker, rmarker);
    
                        fieldStartPos = lmarker;
                        fieldLength   = (rmarker - lmarker) + 1;
                        // Attribute value 8 in bits 1-3 marks a right-to-left field
                        isBidiRightToLeftField = 8 == (currField.GetAttribute() & 0xe);
                        isNumeric = currField.isNumeric();
                        setElement(captionString, fieldStartPos, fieldLength, false, currField.IsDisplay(), componentElements, currField);
                        
                        // Check next field after
                        nextField = this.fieldList.GetNextField(currField);
                        // The next scan starts at the character after this unprotected field.
                        lmarker = fieldEndPos + 1;
                    } else {
                        // field is protected
                        // Skip over this protected field onto the next field
                        nextField = this.fieldList.GetNextField(currField);
                        // Make sure the nextField is not of zero-length
                        if (nextField == null || nextField.GetLength() == 0 || !nextField.IsProtected()) {
                            // The next field is not part of this protected field
                            if (nextField == null)
                            {
                                rmarker = rb;
                            } else
                            {
                               // A protected run ends just before the next field, or at the right
                               // bound if that comes first. When the next
                               // field is also protected and non-empty, nothing is emitted and
                               // lmarker stays put, so consecutive protected fields merge into one
                               // element.
                               rmarker = Math.min(nextField.GetStart() - 1, rb);
                            }
                            fieldStartPos = lmarker;
                            fieldLength   = (rmarker - lmarker) + 1;
                            
                            // Process field as protected, blanking out non-display positions
                            charBuffer = getSegmentString(lmarker, rmarker).toCharArray();
                            
                            for (int g = 0; g < charBuffer.length; g++) {
                                int pos = lmarker + g;
                                short val = hostScreen.fieldShortLookup(pos);
                                // -1 means the position has no field attribute, and its character
                                // is kept as read. Only positions whose attribute is non-display
                                // are blanked.
                                if (val != -1) {
                                    if (!HostScreenDocHandler.isDisplay(this.hostScreen.GetConnType(), val)) {
                                        charBuffer[g] = ' ';
                                    }
                                }
                            }
                            captionString = new String(charBuffer);
                            setElement(captionString, fieldStartPos, fieldLength, true, true, componentElements, currField);                            
    
                            // With no next field, lmarker is left where it was. The loop then ends
                            // on the null field and the tail block below is skipped.
                            if (nextField != null) {
                                lmarker = nextField.GetStart();
                            }
                    }
                    
                    }
        	    } 
        	         	         
       		    currField = this.fieldList.GetNextField(currField);                     
                if (currField == null) {
                    break;      //go process the last field below (if any)
                } else {
                    fieldStartPos = currField.GetStart();
                }
    	        fieldEndPos = currField.GetEnd();
    
            }  // End - While
    
            // The field that reaches or passes the right bound is clipped at rb. Its element
            // covers lmarker through rb even if the field itself continues.
            if (currField != null && lmarker <= rb) {
    	       	if (currField.isProtected()) {
                        rmarker = rb;
                        fieldStartPos = lmarker;
                        fieldLength   = (rmarker - lmarker) + 1;
                        
                        // Process field as protected, blanking out non-display positions
                        charBuffer = getSegmentString(lmarker, rmarker).toCharArray();
                        
                        for (int g = 0; g < charBuffer.length; g++) {
                            int pos = lmarker + g;
                            short val = hostScreen.fieldShortLookup(pos);
                            if (val != -1) {
                                if (!HostScreenDocHandler.isDisplay(this.hostScreen.GetConnType(), val)) {
                                    charBuffer[g] = ' ';
                                }
                            }
                        }
                        captionString = new String(charBuffer);
                        setElement(captionString, fieldStartPos, fieldLength, true, true, componentElements, currField);                            
    
    	       } else if (!currField.isProtected()) {
                   // Treat this field as an unprotected field
                    fieldStartPos = currField.GetStart();
                    // Check for makeup charaters infront of the unprotected field within bounding area
                    if (fieldStartPos > lmarker) {
                       makeup = new StringBuffer();
                       int diff = fieldStartPos - lmarker;
                       for (int i = 0; i < diff; i++) makeup.append(" "); 
                       setElement(makeup.toString(), lmarker, diff, true, true, componentElements, currField);
                       lmarker = fieldStartPos;
                    }
                    rmarker       = rb;
                    captionString = getSegmentString(lmarker, rmarker);
                    fieldStartPos = lmarker;
                    fieldLength   = (rmarker - lmarker) + 1;
                    isBidiRightToLeftField = 8 == (currField.GetAttribute() & 0xe);
                    isNumeric = currField.isNumeric();
                    if (fieldLength != 0) {
                        // A zero-length field here is emitted with the protected flag set, while
                        // still using its own display flag.
                        if (currField.GetLength() != 0) {
                            setElement(captionString, fieldStartPos, fieldLength, false, currField.IsDisplay(), componentElements, currField);
                        } else {
                            // Non-user-formatted, protected field
                            setElement(captionString, fieldStartPos, fieldLength, true, currField.IsDisplay(), componentElements, currField);
                        }
                    }
    	       } 
            } // End-If not null
    
        } // try
        catch (Exception e)
        {
            com.ibm.hats.util.Ras.logExceptionMessage(CLASSNAME, "processRow", 3, e);
            if (com.ibm.hats.util.Ras.anyTracing)
                com.ibm.hats.util.Ras.traceExit(CLASSNAME, "processRow");
            // Returning null marks the failed row. Elements already passed to the pool through
            // setElement stay there.
            return null;
        }

        return componentElements;
    } /* ^processRow */
    
	private void setElement(String captionString, int fieldStartPos, int fieldLength, boolean isProtected, boolean isDisplay, Vector componentElements) {
        setElement(captionString, fieldStartPos, fieldLength, isProtected, isDisplay, componentElements, null);
	}
        
    private void setElement(String captionString, int fieldStartPos, int fieldLength, boolean isProtected, boolean isDisplay, Vector componentElements, HostScreenField field) {
	    ComponentElement cpe = new ComponentElement();
	    cpe.setCaptionString(captionString);
	    cpe.setFieldStartPos(fieldStartPos);
	    cpe.setFieldLength(fieldLength);
	    cpe.setIsProtected(isProtected);
	    cpe.setIsDisplay(isDisplay);
	    // These flags are instance fields set only while handling unprotected fields. Every later
	    // element in the same extract, including padding and protected runs, gets whatever value
	    // was stored last. A false value is never written to the element.
	    if (isBidiRightToLeftField) {
	        cpe.setIsRTL(isBidiRightToLeftField);
	    }
	    if(isNumeric)
	    	cpe.setNumeric(isNumeric);
	    // Field attributes and the 5250 input attribute are attached only when a field is passed.
	    // The six-argument overload never attaches them.
	    if(field != null) {
	    	cpe.setFieldAttributes(field);
	    	cpe.setIs5250(hostScreen.is5250());
	    	if(hostScreen.is5250() && hostScreen.getInputFieldAttributes() != null) {
	    		Enumeration e = hostScreen.getInputFieldAttributes().elements();
	    		while(e.hasMoreElements()) {
	    			ECLInputFieldAttribute attr = (ECLInputFieldAttribute) e.nextElement();
	    			// The attribute start and end are shifted by one before being compared with
	    			// the field start. The first attribute whose range contains the start is
	    			// attached.
	    			if(field.GetStart() >= (attr.getStartPos()+1) && 
	    			   field.GetStart() <= (attr.getEndPos()+1)){
	    				cpe.setInputFieldAttribute(attr);
	    				break;
	    			}
	    		}
	    	}
	    }
	    componentElements.addElement(cpe);
	    this.hostComponentData.setComponentElements(cpe);
    }

    
    /**
     *  
     * This method is called to process the received data from the host and generate a component element string
     * to send back to the requesting client.  The data is delimited using the tabulation character (\t), and the separator
     * between rows is the newline character (\n)
     *
     * @param none
     * @return <code>String</code> the string structure representing the information obtained from the host 
     */
    
    public String getOutputString() {
        if (com.ibm.hats.util.Ras.anyTracing)
            com.ibm.hats.util.Ras.traceEntry(CLASSNAME, "getOutputString");
    
        StringBuffer optString = new StringBuffer(1024);
    
        // The screen is recognized lazily on the first output request, using the bounds and
        // settings stored by the last recognize call.
        if (this.hostComponentData == null) {
            this.hostComponentData = this.recognize(this.hostScreen, this.startRow, this.startCol, this.endRow, this.endCol, this.label, this.settings);
        }
        Vector v1 = this.hostComponentData.getElementsMatrix();
    
        int v1size = v1.size();
        for(int i=0; i < v1size; i++) {
               Vector v2 = (Vector) v1.elementAt(i);
            int v2size = v2.size();
            for(int j=0; j < v2size; j++) {
    		   ComponentElement cpe = (ComponentElement) v2.elementAt(j);
                // Each element is followed by a tab and each row by a newline. Non-display
                // captions are masked with "*" only when pwProtect is set.
                optString.append(convertToHidden(cpe.getCaptionString(), "*", (!cpe.getIsDisplay() && this.pwProtect)) + "\t");
            }
            optString.append("\n");
        }
            
        String ret = optString.toString();
    
        if (com.ibm.hats.util.Ras.anyTracing) {
            com.ibm.hats.util.Ras.traceExit(CLASSNAME, "getOutputString", ret);
    	}
        return ret;
    } 
    
        
    /**
     *  
     * This method is called to process the received data from the host and generate and XML document
     * to send back to the requesting client.  The data is structured in the following format
     * 
     * xml_host_components - to validate this xml is valid
     *    xml_fields name="formname" cursorpos="cursor position"
     *    	xml_field position="position value" length="length value" protected="protect attribute" hidden="noecho attribute">
     *    	  xml field caption
     *    	/xml_field
     *      xml_field ... / xml_field
     *    	...     	 
     *    /xml_fields name="formname" 
     * /xml_host_compocnets     	 
     *
     * @param String formName the name of the xml structure being created
     * @return <code>String</code> the string representing the XML document obtained from the host 
     */
 
    public String getOutputXML(String sname)
    {
    	   
        if (com.ibm.hats.util.Ras.anyTracing)
            com.ibm.hats.util.Ras.traceEntry(CLASSNAME, "getOutputXML");
    	
    	StringBuffer optXML = new StringBuffer(1024);
    
        // Same lazy recognition as getOutputString, so both output forms come from one pool.
        if (this.hostComponentData == null)
        {
            this.hostComponentData = this.recognize(this.hostScreen,
              this.startRow, this.startCol, this.endRow, this.endCol,
              this.label, this.settings);
        }
        Vector v1 = this.hostComponentData.getElementsMatrix();
        
        optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        optXML.append("<xml_host_components>");
        optXML.append("<xml_fields name=\"" + sname + "\" cursorpos=\"" + this.hostComponentData.getCursorPos() + "\" >");
             
        int v1size = v1.size();
        for (int i = 0; i < v1size; i++)
        {
            Vector v2 = (Vector) v1.elementAt(i);
            int v2size = v2.size();
            for (int j = 0; j < v2size; j++)
            {
               ComponentElement ce = (ComponentElement) v2.elementAt(j);
               
               optXML.append("<xml_field position=\"" + ce.getFieldStartPos()
                 + "\" length=\"" + ce.getFieldLength() + "\" protected=\""
                 + ce.getIsProtected() + "\" hidden=\"" + !ce.getIsDisplay()
                 + "\" >");
                 // Captions are escaped for XML, while the name attribute is appended as given.
                 optXML.append(xmlEscape(ce.getCaptionString()));
                 optXML.append("</xml_field>");
            }
         }
         
         optXML.append("</xml_fields>");
         optXML.append("</xml_host_components>");
    
        String ret = optXML.toString();
    
        if (com.ibm.hats.util.Ras.anyTracing)
            com.ibm.hats.util.Ras.traceExit(CLASSNAME, "getOutputXML", ret);
    
        return ret;
    }

}
