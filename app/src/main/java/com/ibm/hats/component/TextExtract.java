package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenDocHandler;
import com.ibm.hats.util.Ras;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * TextExtract class extracts strings from given start and end positions.
 * <p>
 * The ComponentExtract class and its subclasses are used to define objects that
 * specify how to extract and convert screen data to String or XML representations.
 * <p>
 * 
 */
public class TextExtract extends ComponentExtract
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
    private static final String CLASSNAME = TextExtract.class.getName();
    
    public final static String PROPERTY_PRESERVE_LINE_BREAKS = "preserveLineBreaks"; //$NON-NLS-1$
    private boolean preserveLineBreaks = true;

    public TextExtract()
    {
    }

    /**
     * Recognizes text in the screen.
     * 
     * @param   hostScreen           The current host screen.
     * @param   newStartRow          Starting row in the screen to begin search.
     * @param   newStartCol          Starting column in the screen to begin search.
     * @param   newEndRow            Ending row in the screen to end search.
     * @param   newEndCol            Ending column in the screen to end search.
     * @param   label                Label name for componentElementPool to be returned.
     * @param   settings             <Name,Value> pair to specify customizations
     *          specific to the recognition algorithm.
     *          <ul><li>The possible name,value pairs are:
     *          <ul>
     *          <li><code>preserveLineBreaks=true|false</code><i>one element per row
     *          when true, a single joined element otherwise; defaults to true</i>
     *          </ul>
     *          </li></ul>
     * @return  ComponentElementPool
     *          The component pool component with an array of component elements.
     * 
     * @see com.ibm.hats.common.ComponentElementPool#ComponentElementPool
     */
	public ComponentElementPool recognize(HostScreen hostScreen,
										  int newStartRow,
										  int newStartCol,
										  int newEndRow,
										  int newEndCol,
										  String label,
										  Properties settings)
	{
	    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "recognize");  //$NON-NLS-1$

	    setHostScreen(hostScreen);
	    startRow = newStartRow;
	    startCol = newStartCol;
	    endRow = newEndRow;
	    endCol = newEndCol;
	    this.label = label;
	    this.settings = settings;
		// Read before the try block so that getOutputString sees the same mode that was used to
		// build the elements.
		preserveLineBreaks = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_PRESERVE_LINE_BREAKS, true);

	    try 
	    {
	    	// Both bounds come from startRow; later rows are reached by adding numCols to these
	    	// linear positions, which assumes numCols equals the screen width. For example, with
	    	// 80 columns, start (2,5) and end column 10, rows two and three cover positions lm..rm
	    	// and lm+80..rm+80.
	    	int rm = hostScreen.ConvertRowColToPos(startRow, endCol);
	    	int lm = hostScreen.ConvertRowColToPos(startRow, startCol);

            // A fresh pool is built on every call, so repeated recognition never appends to
            // elements from an earlier screen.
            hostComponentData = new ComponentElementPool(hostScreen);

            hostComponentData.setLabel(label);
            hostComponentData.setRowSize(numRows);
            hostComponentData.setColSize(numCols);

            hostComponentData.clearComponentElements();

            if (!preserveLineBreaks)
            {
            	ComponentElement cpe = new ComponentElement();
		        String line = ""; //$NON-NLS-1$
                // Rows are joined with no separator, so text wrapping across rows is kept as one
                // run. When endRow is less than startRow the loop never runs and the element gets
                // an empty caption.
                for(int i = 0; i < endRow - startRow + 1; i++)
	            {
			        line += getSegmentString(lm, rm);

					lm += numCols;
					rm += numCols;
	            }

		        cpe.setCaptionString(line);

	            hostComponentData.setComponentElements(cpe);
            }
            else
            {					    
	            // One element per row; getOutputString appends a newline after each, so the output
	            // has endRow - startRow + 1 lines.
	            for(int i = 0; i < endRow - startRow + 1; i++)
	            {
	                ComponentElement cpe = new ComponentElement();
	                
			        String line = getSegmentString(lm, rm);

			        cpe.setCaptionString(line);

	            	hostComponentData.setComponentElements(cpe);

					lm += numCols;
					rm += numCols;
	            }
            }

        } 
        catch( Exception e ) 
        {
            Ras.logExceptionMessage(CLASSNAME, "recognize", 2, e);  //$NON-NLS-1$
        }

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "recognize");  //$NON-NLS-1$
	    return hostComponentData;
	}
	
    private String getSegmentString(int lm, int rm)
    {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getSegmentString");  //$NON-NLS-1$

		String segment = null;
        
        try {
    	    // get the string
    	    int length = rm - lm + 1;
    	    // The buffer is one char longer than the segment, and that extra length is passed to
    	    // GetString; substring below trims the result back to exactly rm - lm + 1 chars.
    	    char [] charBuffer = new char[length+1];
    	    hostScreen.GetString (charBuffer, length+1, lm, length);
    			
    	    // replace characters of non-display fields with spaces
            short val;
            for (int g=0; g < length; g++) {
                int pos = lm + g;
                // A value of -1 is treated as having no field attributes at that position, so the
                // character is left as read.
                val = hostScreen.fieldShortLookup(pos);
                // Characters in non-display fields are blanked here so that hidden host data never
                // reaches the caption text.
                if ((val != -1) && !HostScreenDocHandler.isDisplay(hostScreen.GetConnType(), val)) {
                    charBuffer[g] = ' ';
                }
            }
            
            // make shift out and shift in characters the fill character
            processShifts(charBuffer);

            // A segment that cannot be read yields an empty string instead of null, so the
            // concatenation in recognize stays valid.
            segment = new String(charBuffer).substring(0, rm-lm+1);

        } catch (Exception e) {
            Ras.logExceptionMessage(CLASSNAME, "getSegmentString", 4, e);  //$NON-NLS-1$
        }

        if (segment == null) {
        	segment = new String(""); //$NON-NLS-1$
        }

        
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getSegmentString", segment);  //$NON-NLS-1$
        
        return segment;
    }

    /**
     * Extract the list of strings.
     * 
     * @return  String
     *          String output.
     */
	public String getOutputString()
	{
	    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getOutputString");  //$NON-NLS-1$

		StringBuffer optString = new StringBuffer(1024);

	    // if list wasn't recognized, recognize it 
	    if (hostComponentData == null) {
	        hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
	    }

		Vector v = hostComponentData.getComponentElements();
		
		int vsize = v.size();
	    if (vsize > 0) {
	    	for (int i = 0; i < vsize; i++) {
	        	ComponentElement cpe = (ComponentElement) v.elementAt(i);

	        	// Characters are masked with "*" only when the element is marked non-display and
	        	// password protection is on.
	        	String line = convertToHidden(cpe.getCaptionString(), "*", !cpe.getIsDisplay() && pwProtect); //$NON-NLS-1$
        	
	        	optString.append(line);
	        	
				// In joined mode no newline is added, so the output is the single concatenated
				// caption.
				if (preserveLineBreaks)
				{
	        		optString.append("\n"); //$NON-NLS-1$
				}
        	}
        }

	    String ret = optString.toString();
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getOutputString", ret);  //$NON-NLS-1$
		
		return ret;
	}

    /**
     * Extract the list of strings in xml format.
     * 
     * @return  String
     *          XML output.
     */
	public String getOutputXML(String sname)
	{
	    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getOutputXML", sname);  //$NON-NLS-1$

		StringBuffer optXML = new StringBuffer(1024);

        // if list wasn't recognized, recognize it 
        if (hostComponentData == null) {
            hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
        }

        try {
            Vector v = hostComponentData.getComponentElements();

        	// Length and position describe the first row's span and are repeated unchanged on
        	// every xml_string element, including later rows.
        	int slength = endCol - startCol + 1;
			int sposition = hostScreen.ConvertRowColToPos(startRow, startCol);
            
            optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
            optXML.append("<xml_host_components>"); //$NON-NLS-1$
            optXML.append("<xml_strings>"); //$NON-NLS-1$
        
            
            int vsize = v.size();
            for (int i = 0; i < vsize; i++) {
        		optXML.append("<xml_string length=\"" + slength + "\" name=\"" + sname + "\" position=\"" + sposition + "\" >"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

        		ComponentElement cpe = (ComponentElement) v.elementAt(i);
	        	// The caption is masked like the string output and escaped, but sname is inserted into the attribute as given.
	        	optXML.append(xmlEscape(convertToHidden(cpe.getCaptionString(), "*", !cpe.getIsDisplay() && pwProtect)) + ""); //$NON-NLS-1$
        	
        		optXML.append("</xml_string>"); //$NON-NLS-1$
        	}

            optXML.append("</xml_strings>"); //$NON-NLS-1$
            optXML.append("</xml_host_components>"); //$NON-NLS-1$
        } catch( Exception e ) {
            Ras.logExceptionMessage(CLASSNAME, "getOutputXML", 3, e);  //$NON-NLS-1$
        }

        String ret = optXML.toString();
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getOutputXML", ret);  //$NON-NLS-1$
		
		return ret;
	}

	/**
	 * Return number of property pages.
	 * 
	 * @param   None.
	 * @return  int
	 *          1 if component has properties, 0 otherwise.
	 */
	public int getPropertyPageCount()
	{
	    return 1;
	}
	
	/**
	 * Return variable size vector with custom property descriptors.
	 * 
	 * @param   pageNumber
	 *          Page number for which properties should be returned.
	 * @param   properties
	 *          Current property values.
	 * @param   messages
	 *          Resource bundle to use to get descriptions of properties.
	 * @return  Vector
	 *          New vector holding the <code>HCustomProperty</code> for
	 *          the preserve line breaks setting.
	 */
	public Vector getCustomProperties(int pageNumber, Properties properties, ResourceBundle messages)
	{
		Vector v = new Vector();

		// The default "true" here matches the default used when reading the setting in recognize;
		// the two must change together.
		v.add(new HCustomProperty(PROPERTY_PRESERVE_LINE_BREAKS, 3, messages.getString("PRESERVE_LINE_BREAKS"), true, null, null, "true", null, null)); //$NON-NLS-1$ //$NON-NLS-2$
		
		return v;
	}
}
