/*
 * Finds numbered or lettered option codes and their captions in a rectangular region of a host
 * screen, such as "1. Edit" or "PF3=Exit", and turns them into component elements. recognize reads
 * the settings and stores the region, then matchPattern scans each row with a four-state machine:
 * it looks for a code, extends it, matches a delimiter, then takes the caption up to the next
 * double space. A candidate is kept only if the screen field just after the code is protected and
 * displayed and, when configured, has an allowed color and intensity; its caption is also cut
 * where a hidden or input field begins. getFieldVector captures field attributes and colors once
 * per scan for those checks, with GetColor naming the colors. getOutputString and getOutputXML
 * render the pool, running recognize again with the stored arguments when no pool exists yet.
 */
package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.util.Ras;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class extracts action codes (options) and their captions from a screen.
 */
public class SubfileActionExtract extends ComponentExtract
{

	private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
	
    /**
     * The fully qualified names of the pattern extract module.
     */
    private static final String CLASSNAME = "com.ibm.hats.component.SubfileActionExtract"; //$NON-NLS-1$
	
	/**
	 * Size and origin of the region to scan
	 */
	int wWidth;

	/**
	 * Set by recognize from the region bounds; for rows 5..10, hHeight is 10 - 5 + 1 = 6. Of these
	 * four, only wWidth is read during the scan, as the number of characters fetched per row.
	 */
	int hHeight;

	int xPosition;

	int yPosition;

	StringBuffer actionNumber;

	StringBuffer caption;

	HostScreenField focusField;

	HostScreenField startCheckField;

	int fieldLength;

	int count = 0;

	/**
	 * Set to rindex - 1 for the first accepted row, so it is one less than the scanned row index.
	 * matchPattern resets it to -1 when a scan yields no elements, but no other code resets it
	 * between recognize calls.
	 */
	private int actualStartRow = -1;

	/**
	 * Updated to rindex - 1 on every accepted row and not reset when a later scan finds nothing.
	 */
	private int actualEndRow = -1;

	private int actualStartColumn = -1;

	private int actualEndColumn = -1;

	/*
	 * status values
	 */
	private static final int LOOKING_FOR_ACTION_NUMBER = 0;

	private static final int IN_ACTION_NUMBER = 1;

	/**
	 * Entered right after a delimiter matches; the next character step turns it into IN_CAPTION,
	 * because both states share one switch case.
	 */
	private static final int LOOKING_FOR_CAPTION = 2;

	private static final int IN_CAPTION = 3;

	/** settings properties */
    public static final String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType"; //$NON-NLS-1$
    /**
     * Holds one or more delimiters separated by '|' (a '^' is also accepted, see processTokens),
     * such as ".| - |:". They are tried in order right after the code, and the first that is a
     * prefix of the remaining text wins.
     */
    public static final String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER	= "subfilePass2TokensForDelimiter"; //$NON-NLS-1$

    /**
     * Compared with the last N characters seen before a code starts, where N is the length of this
     * value; "PF" lets "PF3" start a code only at the '3'.
     */
    public static final String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN 
    	= "subfilePass2ReqValueBeforeLeadingToken";	 //$NON-NLS-1$
    
    /**
     * recognize clears the results when both the element list and the elements matrix hold fewer
     * entries than this number.
     */
    public static final String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions"; //$NON-NLS-1$

    /**
     * When true, an option whose protected field has the same index as the field of the last
     * accepted option is dropped, so one field yields at most one option in a row.
     */
    public static final String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated"; //$NON-NLS-1$

    public static final String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor"; //$NON-NLS-1$
	
	public static final String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity"; //$NON-NLS-1$
	
	/**
	 * Color names as returned by GetColor, separated by '|', for example "WHITE|YELLOW"; read only
	 * when the color check is switched on.
	 */
	public static final String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors"; //$NON-NLS-1$
	
	public static final String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity"; //$NON-NLS-1$

	// constants
	public static final String LEADINGTOKEN_DIGIT	= "DIGIT"; //$NON-NLS-1$

	public static final String LEADINGTOKEN_LETTER	= "LETTER"; //$NON-NLS-1$

	public static final String LEADINGTOKEN_EITHER	= "EITHER"; //$NON-NLS-1$
	
	// defaults for settings
	private String subfilePass2LeadingTokenType 		= LEADINGTOKEN_DIGIT;
	
	private String subfilePass2TokensForDelimiter 		= "";
	
	private String subfilePass2ReqValueBeforeLeadingToken 	= "";
	
	private int subfilePass2MinimumRequiredOptions 		= 0;
	
	private boolean subfilePass2FieldSeparated 		= false;
	
	private boolean subfilePass2MustCheckColor 		= false;
	
	private boolean subfilePass2MustCheckHighIntensity 	= false;
	
	private String subfilePass2MustBeColors 		= "";
	
	private boolean subfilePass2MustBeHighIntensity 	= true;
	
    /**
	 *  Replaces every occurrence of char in with char out.
	 */
	private static String subCharForChar(String s, char in, char out) {
	  
		// Used to map spaces in a delimiter to the character with code 14, so that " - " also
		// matches when those screen positions hold that character instead of a blank.
		String r = s.replace(in, out);
		
		return r;
	}

	/**
	 *  Tests if the history of characters satisfies the required value before
	 *  leading token
	 */
	private boolean eqReqVal(char[] val) 
	{
		// An empty requirement accepts any history. recognize falls back to " ", giving a
		// one-character history that must be a blank, so a code can start only at the beginning of
		// the text or after a blank.
		if(subfilePass2ReqValueBeforeLeadingToken.length() == 0)
		{
			return true;
		}
		
		// The whole history must equal the value; with "PF" and a history of ['P','F'] this
		// returns true, while ['X','F'] fails.
		if(subfilePass2ReqValueBeforeLeadingToken.equals(String.valueOf(val))) 
		{
			return true;
		}
		
		return false;
	}

	/**
	 *  Wraps the history with a char, dropping the first in the history
	 *  and pushing the char to the end
	 */
	private static char[] wrapCharHist(char[] in, char c) {
		// Works like a fixed-length queue of the last characters read. ['P','F'] with '3' gives
		// ['F','3']; a one-element history just becomes [c]. An empty history yields an empty
		// array.
		char[] a = new char[in.length];

		if (in.length < 1) {

			return a;
		}

		for (int i = 0; i < a.length - 1; i++) {
			a[i] = in[i + 1];
		}

		a[a.length - 1] = c;

		return a;
	}

	/**
	 * Gets the first row in which an action was found.
	 * 
	 * @return The top row value, or -1 when action list is not found.
	 * @see #getActualEndRow()
	 */
	public int getActualStartRow() {
		return actualStartRow;
	}

	/**
	 * Gets the last row in which an action was found.
	 * 
	 * @return The bottom row value, or -1 when action list is not found.
	 * @see #getActualStartRow()
	 */
	public int getActualEndRow() {
		return actualEndRow;
	}

	/**
	 * Gets the leftmost column of the action list.
	 * 
	 * @return The column value, or -1 when not identified.
	 * @see #getActualEndColumn()
	 */
	public int getActualStartColumn() {
		return actualStartColumn;
	}

	/**
	 * Gets the rightmost column of the action list.
	 * 
	 * @return The column value, or -1 when not identified.
	 * @see #getActualStartColumn()
	 */
	public int getActualEndColumn() {
		return actualEndColumn;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.component.ComponentExtract#recognize(com.ibm.hats.common.HostScreen,
	 *      int, int, int, int, java.lang.String, java.util.Properties)
	 */
	public ComponentElementPool recognize(HostScreen hostScreen,
			int startRow, int startCol, int endRow, int endCol, String label,
			Properties settings) 
	{
	    if (Ras.anyTracing)
	    {
	        String methodName = "recognize"; //$NON-NLS-1$
            Ras.traceEntry(CLASSNAME, methodName);
	    }
	    
	    if (Ras.perfTracing)
	    {
            Ras.tracePerf(CLASSNAME,"Recognize","Start"); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	    
		setHostScreen(hostScreen);
		if (Ras.anyTracing)
		{
		    String methodName = "recognize"; //$NON-NLS-1$
            Ras.trace(1048576L, CLASSNAME, methodName, "host is set"); //$NON-NLS-1$
		}
		// The region and settings are kept in inherited fields so that the output methods can call
		// recognize again with the same arguments.
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
		this.label = label;
		this.settings = settings;
		// The region is inclusive on both ends: columns 2..79 give a width of 78.
		wWidth = endCol - startCol + 1;
		hHeight = endRow - startRow + 1;
		xPosition = startCol;
		yPosition = startRow;
		
		// Each setting falls back to the value shown when the property is missing from settings,
		// replacing whatever the previous call left.
		subfilePass2LeadingTokenType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE, LEADINGTOKEN_EITHER);
		subfilePass2TokensForDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, ".");
	  	subfilePass2ReqValueBeforeLeadingToken = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, " ");
	  	subfilePass2MinimumRequiredOptions = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, 1);
	  	subfilePass2FieldSeparated = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, false);
	  	subfilePass2MustCheckColor = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR, false);
	  	subfilePass2MustCheckHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY, false);
	  	subfilePass2MustBeColors = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, "");
	  	subfilePass2MustBeHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY, true);
	  	
	  	if(!subfilePass2TokensForDelimiter.equals(" "))
	  	{
	  	}
	  	
	  	if (Ras.anyTracing)
	  	{
	  	    String methodName = "recognize"; //$NON-NLS-1$
            Ras.trace(1048576L, CLASSNAME, methodName, "settings initialized"); //$NON-NLS-1$
	  	}
	  	
		try {
			// A fresh pool per call drops earlier elements, but the actual row fields keep their
			// earlier values unless matchPattern resets them.
			hostComponentData = new ComponentElementPool(hostScreen);
			if (Ras.anyTracing)
			{
			    String methodName = "recognize"; //$NON-NLS-1$
	            Ras.trace(1048576L, CLASSNAME, methodName, "created hostComponentData"); //$NON-NLS-1$
			}

			if (Ras.perfTracing)
			{
	            Ras.tracePerf(CLASSNAME,"MatchPattern","Start"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// matchPattern logs and swallows its own scan failures and returns normally. An
			// exception that still reaches the catch below, such as one thrown while the pool is
			// built, makes recognize return null instead of a pool.
			matchPattern();
			if (Ras.perfTracing)
			{
	            Ras.tracePerf(CLASSNAME,"MatchPattern","End"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (Ras.anyTracing)
			{
	            String methodName = "recognize"; //$NON-NLS-1$
	            Ras.trace(1048576L, CLASSNAME, methodName, "pattern match run"); //$NON-NLS-1$
			}
		} catch (Exception e) {
	        Ras.logExceptionMessage(CLASSNAME,"recognize",1,e);//$NON-NLS-1$
			if (Ras.anyTracing)
			{
	            String methodName = "recognize"; //$NON-NLS-1$
	            Ras.traceExit(CLASSNAME, methodName);
			}
			return null;
		}

		// Both counts must fall short for the results to be discarded. With a minimum of 3 and two
		// options found, the elements are cleared, provided the matrix also holds fewer than 3
		// entries. The pool is returned even when it is empty.
		if (hostComponentData.getComponentElements().size() < subfilePass2MinimumRequiredOptions 
				&&  hostComponentData.getElementsMatrix().size() < subfilePass2MinimumRequiredOptions)
		{
			
			hostComponentData.clearComponentElements();
			hostComponentData.clearElementsMatrix();
			
		}
		if (Ras.anyTracing)
		{
	         String methodName = "recognize"; //$NON-NLS-1$
           Ras.traceExit(CLASSNAME, methodName);
		}
		
		if (Ras.perfTracing)
		{
          Ras.tracePerf(CLASSNAME,"Recognize","End"); //$NON-NLS-1$ //$NON-NLS-2$
		}		 	
		
		return hostComponentData;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.component.ComponentExtract#getOutputString()
	 */
	public String getOutputString() {
		// convert content into string
		if (hostComponentData == null) {
			// Builds the pool on first use from the region stored by the last recognize call.
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
		}
		StringBuffer optString = new StringBuffer(1024);
		ComponentElement cpe;
		Vector v = hostComponentData.getComponentElements();

		// one caption per line
		String line;
		int vsize = v.size();

		for (int i = 0; i < vsize; i++) {
			cpe = (ComponentElement) v.elementAt(i);
			// Every element this class creates is marked as displayed, so its caption is written
			// as it is. The '*' masking applies only to non-displayed elements when pwProtect is
			// set.
			line = ComponentExtract.convertToHidden(cpe.getCaptionString(), "*", (!cpe.getIsDisplay()) && pwProtect);
			// Each caption ends with a newline, so two options give "1. Edit\n2. Delete\n" and no
			// options give an empty string.
			optString.append(line + "\n");
		}
		return optString.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.component.ComponentExtract#getOutputXML(java.lang.String)
	 */
	public String getOutputXML(String sname) {

		try {
		    // convert content into XML
		    StringBuffer optXML = new StringBuffer(1024);
	
		    if (hostComponentData == null) {
		        hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
		    }
	
		    ComponentElement eComponentElement;
		    Vector v = hostComponentData.getComponentElements();
	
		    int vsize = v.size();
	
		    // format <xml_list name="component name" id="cursor position">
		    // <xml_list_title>component label</xml_list_title> ==> label fetched
		    // from settings
		    // <xml_list_option component="0">
		    // <xml_lo_code>option code</xml_lo_code>
		    // <xml_lo_caption>caption</xml_lo_caption>
		    // </xml_list_option>
		    // :
		    // <xml_list_option component="number of options - 1">
		    // <xml_lo_code>option code</xml_lo_code>
		    // <xml_lo_caption>caption</xml_lo_caption>
		    // </xml_list_option>
		    // </xml_list>
	
		    optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		    optXML.append("<xml_host_components>");
		    // The list id carries the cursor position stored by matchPattern, and each option's
		    // component attribute is its 0-based position in the element list.
		    optXML.append("<xml_list name=\"" + sname + "\" id=\""
			    + hostComponentData.getCursorPos() + "\" >");
		    optXML.append("<xml_list_title>" + hostComponentData.getLabel()
			    + "</xml_list_title>");
	
		    for (int i = 0; i < vsize; i++) {
			    eComponentElement = (ComponentElement) v.elementAt(i);
			    optXML.append("<xml_list_option component=\"" + i + "\" >");
			    optXML.append("<xml_lo_code>"
				    + eComponentElement.getActionInput() + "</xml_lo_code>");
			    // Only the caption goes through xmlEscape; the code and the names are inserted as
			    // they are.
			    optXML.append("<xml_lo_caption>"
				    + xmlEscape(eComponentElement.getCaptionString())
				    + "</xml_lo_caption>");
			    optXML.append("</xml_list_option>");
		    }
		    optXML.append("</xml_list>");
		    optXML.append("</xml_host_components>");
	
		    return optXML.toString();
		} catch (Exception e) {
			// Any failure, including one while the pool is built, is logged and yields null
			// instead of partial XML.
			Ras.logExceptionMessage(CLASSNAME,"getOutputXML",2,e);//$NON-NLS-1$
			return null;
		}

	}

	/**
	 *  Method to parse the contents of the screen to retrieve option
	 *  number and caption pairs.
	 */
	private void matchPattern() 
	{
	    if (Ras.anyTracing)
	    {
	        String methodName = "matchPattern"; //$NON-NLS-1$
            Ras.traceEntry(CLASSNAME, methodName);
	    }
	    
		// retrieve the string at the read position
		char[] charBuffer;

		int status = LOOKING_FOR_ACTION_NUMBER;

		int position;

		int size;

        int fieldnumber = -1;
        
		boolean isDigit = false;

		boolean isWhitespace = false;

		boolean isLetter = false;

		// The field snapshot is taken once before the rows are scanned and is later indexed by a
		// screen field's index, so its order must follow the field list order.
		Vector fields = getFieldVector();
		HostScreenField hsfq;
	    try
	    {
			// Records the cursor position and the length of the field under it, using 1 when the
			// cursor is not inside a field. If this fails, the scan stops before any element is
			// created.
			int cursorPos = hostScreen.GetCursorPos();
			int focusFieldLength = 1;
		    hsfq = fieldList.FindField(cursorPos);
			if (hsfq != null)
			{
			    focusFieldLength = hsfq.GetLength();
			}
			else
			{
				focusFieldLength = 1;
			}
			hostComponentData.setCursorPos(String.valueOf(cursorPos));
			hostComponentData.setFocusFieldLength(String.valueOf(focusFieldLength));
	    }
        catch (Exception ex)
        {
	        Ras.logExceptionMessage(CLASSNAME,"matchPattern",3,ex);//$NON-NLS-1$
			if (Ras.anyTracing)
			{
	            String methodName = "matchPattern"; //$NON-NLS-1$
	            Ras.traceExit(CLASSNAME, methodName);
			}
			return;
        }
		hostComponentData.setLabel(label);

		if (Ras.anyTracing)
		{
	        String methodName = "matchPattern"; //$NON-NLS-1$
            Ras.trace(1048576L,CLASSNAME,methodName,"componentelementpool has been initialized"); //$NON-NLS-1$
		}

		try
        {
			int captionStartPos;
			int captionEndPos;
			int startPos;
			StringBuffer actionNumber = new StringBuffer();
			StringBuffer caption = new StringBuffer();
			String trimmedCaption = "";
			for (int rindex = startRow; rindex <= endRow; rindex++) 
			{
			    // One slot larger than the width, but only the count that GetScreen returns is
			    // turned into text.
			    charBuffer = new char[wWidth + 1];
			    position = hostScreen.ConvertRowColToPos(rindex, startCol);
			    size = hostScreen.GetScreen(charBuffer, wWidth, position, wWidth, HostScreen.TEXT_PLANE);
			
			    processShifts(charBuffer);
			    // The state machine restarts on every row, so a code and its caption never span
			    // two rows.
			    status = LOOKING_FOR_ACTION_NUMBER;

			    // put the data into a string to be manipulated
			    String line = new String(charBuffer, 0, size);
			    // When getComponentOrientation is true, the row text is scanned reversed.
			    if (getComponentOrientation() == true)
			    {
			        StringBuffer lineReversed = new StringBuffer (line);
			        line = lineReversed.reverse().toString();
			    }

			    int cindex = 0;
			    startPos = -1;

			    actionNumber = new StringBuffer();
			    caption = new StringBuffer();

				// The history length equals the required value's length, at least 1, and starts
				// filled with blanks. With "PF" it starts as two blanks: for "PF3." the 'P' and
				// 'F' are pushed without starting a code, and then the '3' sees the history "PF".
				int reqlen = subfilePass2ReqValueBeforeLeadingToken.length();

				if(reqlen == 0) 
				{
					reqlen = 1; // minimum on length
				}
				
				char[] previousChar = new char[reqlen];
				
				for(int iii = 0; iii < reqlen; iii++) 
				{	
					previousChar[iii] = ' ';					
				}

				int lineSize = line.length(); 

				if (Ras.anyTracing)
				{
		            String methodName = "matchPattern"; //$NON-NLS-1$
		            Ras.trace(1048576L, CLASSNAME, methodName, "starting while loop for case of current state of for loop... "); //$NON-NLS-1$
				}
				captionStartPos = 0;
			    captionEndPos = 0;
				int offSet = 0; //For field search

				// A blank row skips the character loop entirely. Otherwise the leading blanks are
				// stripped, and offSet records how many there were: "   1. Edit" becomes "1. Edit"
				// with offSet 3, so offSet + cindex still gives the column within the row.
				if(line.trim().equals("")) 
		        {
					offSet = lineSize;
					cindex = lineSize;
		        }
				else
		        {
				    cindex = line.indexOf(line.trim());
		            line = line.substring(cindex);
				    offSet = cindex; //For field search
				    cindex = 0;
					line = line.trim();
					lineSize = line.length();
		        }

		    while (cindex < lineSize)
		    {
			    char c = line.charAt(cindex);
		    
			    // The expression below is true when c fits the configured token type. An unknown
			    // type string matches nothing, so no code is ever started.
			    isDigit = Character.isDigit(c);
			    isWhitespace = Character.isWhitespace(c);
			    isLetter = Character.isLetter(c);
			    /*
			     * determine what type of character it is and where we are in
			     * the finite state machine
			     */
				boolean leadmatches = 
					(
							(subfilePass2LeadingTokenType.equals(LEADINGTOKEN_LETTER) && isLetter) 
							|| (subfilePass2LeadingTokenType.equals(LEADINGTOKEN_DIGIT) && isDigit) 
							|| (subfilePass2LeadingTokenType.equals(LEADINGTOKEN_EITHER) && (isLetter || isDigit))
					);
		    
			    {	
					switch (status) {

					case LOOKING_FOR_ACTION_NUMBER:
					    
					    // A code starts only when c is a leading token and the history before it
					    // equals the required value. captionStartPos is the screen position of the
					    // code's first character; for a row starting at position 480 with offSet 3
					    // and cindex 0, it is 483.
					    if(leadmatches && eqReqVal(previousChar)) 
					    {
					        actionNumber = new StringBuffer();
							actionNumber.append(c);
					        caption = new StringBuffer();
							caption.append(c);
							startPos = cindex;
							// keep track of the start of the caption
		        
							captionStartPos = position + cindex + offSet;
							status = IN_ACTION_NUMBER;
					    }
		        
					    // The start character itself is also pushed to the history. On a blank,
					    // the run of blanks is skipped, offSet grows by the characters passed, and
					    // only one blank enters the history however long the run was. Because the
					    // text was trimmed at both ends, a non-blank always follows here.
					    if(c != ' ')
					    {
		                    previousChar = wrapCharHist(previousChar, c);
							cindex++;
					    }
					    else 
					    {
							line 	= line.substring(cindex);
							offSet 	= offSet + cindex; //For field search
							cindex 	= line.indexOf(line.trim());
							line 	= line.substring(cindex);
							lineSize = line.length();

				            previousChar = wrapCharHist(previousChar, ' ');
							offSet = offSet + cindex; //For field search
							cindex = 0;
		                }
					    
		                break;

		                case IN_ACTION_NUMBER:
		                    
		                    // Further leading tokens extend both the code and the caption, so
		                    // "12." gives the code "12".
		                    if(leadmatches) 
					    	{
		                        actionNumber.append(c);
		                        caption.append(c);
		                        cindex++;
		                    }
		                    else
		                    {									
						// a letter or digit that is not a leading token: wipe it all and start over
								if(isDigit || isLetter) 
								{
			                        status = LOOKING_FOR_ACTION_NUMBER;

									startPos = -1;

									actionNumber = new StringBuffer();
									caption = new StringBuffer();
		
				                    previousChar = wrapCharHist(previousChar, c);								
							cindex++;
						}
								else 
								{
									// check whether one of the delimiters follows
									String candidate = line.substring(cindex);
									boolean eureka = false;
									
									String tokensForDelimiter = subfilePass2TokensForDelimiter;
									
									tokensForDelimiter = processTokens(tokensForDelimiter);
									
									StringTokenizer st = new StringTokenizer(tokensForDelimiter, "|");
									String delimiter;
									String delimSpecial;
									
									while(st.hasMoreTokens() && !eureka)
									{
										delimiter = st.nextToken();
										delimSpecial = subCharForChar(delimiter, ' ', (char)14);
										
										if(candidate.startsWith(delimiter) 
												|| candidate.startsWith(delimSpecial))
										{
											caption.append(candidate.substring(0, delimiter.length()));
						                    status = LOOKING_FOR_CAPTION;
											cindex = cindex + delimiter.length();
											eureka = true;
										}	
									}
																	
									// No delimiter follows, as with "1 Edit" when only "." is
									// allowed, so the candidate is dropped.
									if(!eureka)
									{
									    status = LOOKING_FOR_ACTION_NUMBER;

										startPos = -1;
    
										actionNumber = new StringBuffer();
										caption = new StringBuffer();

										previousChar = wrapCharHist(previousChar, c);								
										cindex++;
									}
		                    }
		                }

		                break;
		    
                case LOOKING_FOR_CAPTION:
		        case IN_CAPTION:
		    
		                    status = IN_CAPTION;
                            // The caption runs up to the first double blank or to the end of the
                            // text. For "1. Edit record   2. Delete" it becomes "1. Edit record",
                            // which includes the code and the delimiter.
                            String lineTmp = line.substring(cindex);
                            int posNextFocusChar = lineTmp.indexOf("  ");
                            
		                    if(posNextFocusChar != -1)
		                    {
		                        caption.append(lineTmp.substring(0,posNextFocusChar));
		                    }
		                    else
		                    {
		                        caption.append(lineTmp);
		                        posNextFocusChar = lineTmp.length();
		                    }
		                    
		                    /* keep track of the end position */
		                    trimmedCaption = caption.toString();
						    // For a 14-character caption starting at 483, the end position is 483
						    // + 14 - 1 = 496.
						    captionEndPos = captionStartPos + trimmedCaption.length() - 1;		                    
		                    
		                    if (startPos != -1 && status == IN_CAPTION)
		        		    {	                
			        			HostScreenFieldList fieldList = hostScreen.GetFieldList();
			        			/*
			        			 * do a findField for the position of the
			        			 * character immediately after the action number
			        			 * need to use offset that includes number of rows in case of multirow search
			        			 */
			        			int position1 = ((rindex - 1) * hostScreen.GetSizeCols()) + cindex + offSet - 1;
			        			HostScreenField field = fieldList.FindField(position1);
			        			// Options whose field at that position is unprotected, or that lie
			        			// outside any field, are skipped without creating an element.
			        			if (field != null && field.IsProtected()) 
			        			{
                                    
                                    // A caption equal to just the code followed by "." has no text
                                    // and is rejected, whichever delimiter was matched.
                                    String actionAndDelim = new String(actionNumber + ".");
                                    boolean keepLine = !(subfilePass2FieldSeparated && fieldnumber == field.GetIndex());
                                    
									if(keepLine)
									{    
										if (!trimmedCaption.equals(actionAndDelim) && field.IsDisplay())
										{
										    
											// The row range is updated before the color and
											// intensity checks, so rows whose options fail those
											// checks still widen it.
											if (actualStartRow == -1)
											{
											    actualStartRow = rindex - 1;
											}
										    actualEndRow = rindex - 1;		
										    
											/*
											 * cut the caption where it runs into a hidden
											 * or input field.
											 */
										    trimmedCaption = truncateAtHiddenOrInput(
									                fieldList,
									                field,
									                trimmedCaption,
									                captionStartPos,
									                captionEndPos);
										            
										    trimmedCaption = trimmedCaption.trim();
											
											ComponentElement eComponentElement =
											    new ComponentElement();
				
											CField targetField = (CField) fields.elementAt(field.GetIndex());
																							
									    	String colorsMustBe;
											
				                            StringTokenizer st;
																						
											// evaluate if colors must be as specified by the property and if high intensity is OK
											
											boolean eurekaColor = false;
											boolean eurekaHighIntensity = false;
											
											// allowed colors, separated by '|'
											colorsMustBe = subfilePass2MustBeColors;
											
											String currentToken;
					                        // The field's color comes from the first character of
					                        // its TextColorInfo, so only the color of the field's
					                        // first position is compared with the allowed names.
					                        st = new StringTokenizer(colorsMustBe, "|");
											
											if(subfilePass2MustCheckColor)
											{
											    while(st.hasMoreTokens() && !eurekaColor)
					                            {
					                                currentToken = st.nextToken();
					                                
					                                if(GetColor(targetField.TextColorInfo).equals(currentToken))
					                                {
					                                    eurekaColor = true;
					                                }
					                            }
											}
											else
											{
											    eurekaColor = true;
											}
											
											// When the check is on, the field's intensity must
											// equal subfilePass2MustBeHighIntensity; when it is
											// off, any intensity passes.
											if(subfilePass2MustCheckHighIntensity)
											{
												if(subfilePass2MustBeHighIntensity)
												{
													if(targetField.IsHighIntensity)
													{
														eurekaHighIntensity = true;
						                                        
													}
												}
												else
												{
													if(!targetField.IsHighIntensity)
													{
														eurekaHighIntensity = true;
													}
												}
											}
											else
											{
												eurekaHighIntensity = true;
											}
											
											// The element is added only when both checks pass, and
											// only then does fieldnumber change, which is what the
											// field-separated rule compares against.
											if(eurekaColor && eurekaHighIntensity)
											{
                                            
                                            eComponentElement.setIsProtected(true);
					                        eComponentElement.setIsDisplay(true);
					                        eComponentElement.setActionInput
                                                    (actionNumber.toString());
					                        eComponentElement.setFunctionCommand
                                                    ("[enter]");
					                        eComponentElement.setCaptionString
                                                    (trimmedCaption);
					                        eComponentElement.setFieldLength(field.GetLength());
					                        eComponentElement.setFieldStartPos(field.GetStart());
		    
					                        hostComponentData.setComponentElements
                                                    (eComponentElement);
					                        fieldnumber = field.GetIndex();
											}	
										    String methodName = "matchPattern"; //$NON-NLS-1$
				                            Ras.trace(1048576L, CLASSNAME, methodName, " compElem = " + eComponentElement.toString()); //$NON-NLS-1$
										}
		                            }
								}
		        		    }
		        		    // reset for the next round
                            line 	= lineTmp.substring(posNextFocusChar);
                            offSet = offSet + cindex + posNextFocusChar;
                            cindex = 0;
		                    lineSize = line.length();

							// A blank remainder ends the row by moving cindex to the end.
							if(line.trim().equals("")) 
							{
								offSet = 0;
								cindex = lineSize;
							}
							else
							{
	 	                       	cindex 	= line.indexOf(line.trim());
	                        	line 	= line.substring(cindex);
                            	lineSize = line.length();
								
								// A single blank is pushed to the history when blanks were
								// skipped, so a required value before the next code is checked
								// against a blank.
								if(cindex > 0) 
								{
			                        previousChar = wrapCharHist(previousChar, ' ');
								}
								
						    	offSet = offSet + cindex; //For field search
						    	cindex = 0;							
							}

							status = LOOKING_FOR_ACTION_NUMBER;

							break;

						default:
						}
					}
		    	}
			    if (Ras.anyTracing)
			    {
                    String methodName = "matchPattern"; //$NON-NLS-1$
		            Ras.trace
                        (
		                    1048576L,
		                    CLASSNAME,
		                    methodName,
		                    "...finished while loop for case of current state of for loop "  //$NON-NLS-1$
                        );
			    }

			    if (Ras.anyTracing)
			    {
                    String methodName = "matchPattern"; //$NON-NLS-1$
		            Ras.trace
                        (
		                    1048576L,
		                    CLASSNAME,
		                    methodName,
		                    "done for loop cycling for row:" + rindex + " of:" + endRow   //$NON-NLS-1$ //$NON-NLS-2$
                        );
			    }
		    }//end of for loop that cycles rows

		    // Only the start row goes back to -1 when nothing was found; the end row keeps
		    // whatever value it last had.
		    Vector result = hostComponentData.getComponentElements();

			if (result.size() == 0)
			{
			    actualStartRow = -1;
			}
		    if (Ras.anyTracing)
		    {
                String methodName = "matchPattern"; //$NON-NLS-1$
	            Ras.trace(1048576L, CLASSNAME, methodName, "end of pattern matching"); //$NON-NLS-1$
		    }
		} 
	    catch (Exception e1) 
	    {
	        Ras.logExceptionMessage(CLASSNAME,"matchPattern",3,e1);//$NON-NLS-1$
			if (Ras.anyTracing)
			{
	            String methodName = "matchPattern"; //$NON-NLS-1$
	            Ras.traceExit(CLASSNAME, methodName);
			}
			return;
		}
		if (Ras.anyTracing)
		{
	         String methodName = "matchPattern"; //$NON-NLS-1$
         Ras.traceExit(CLASSNAME, methodName);
		}

	}
    
    /**
     * If a field beyond the caption signals that it is input or hidden then we
     * assume that the caption should be truncated to not overlap with the
     * detected field.
     *
     * @param list the field list of the screen.
     * @param startingField the field holding the caption.
     * @param caption the caption to truncate.
     * @param captionStartPos screen position of the first caption character.
     * @param captionEndPos screen position of the last caption character.
     * @return the caption, truncated where needed.
     */
    private String truncateAtHiddenOrInput(
            HostScreenFieldList list,
            HostScreenField startingField,
            String caption,
            int captionStartPos,
            int captionEndPos)
    {
    
        // Returns the caption unchanged for missing inputs and for a caption whose start is not
        // before its end, such as a single character.
        if (null == list || null == startingField || null == caption || captionStartPos >= captionEndPos)
        {
            return caption;
        }
    		    
		// Walks the fields after the caption's field while they start at or before the caption's
		// last position; the first field beyond the caption stops the walk.
		HostScreenField nextField = list.getNextField(startingField);
    
		while (null != nextField)
		{
		    int fieldStartPos = nextField.GetStart();
		
		    if (fieldStartPos > captionEndPos)
		    {
		        break;
		    }
		    
		    // The first such field that is hidden or unprotected cuts the caption where it begins.
		    // For a caption spanning 483..496 and an input field at 492, the result is
		    // caption.substring(0, 9).
		    if (false == nextField.isDisplay() || false == nextField.isProtected())
		    {
		        /* truncate it at fieldStartPos - captionStartPos: */
		    	return caption.substring(
			        0,
			        fieldStartPos - captionStartPos);
		    }
		
		    nextField = list.getNextField(nextField);
		}
    
		return caption;
    }

	public int getPropertyPageCount() {

		// All five settings below are shown on this single page.
		return 1;
	}

	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector v = new Vector();
		// Only five settings are offered here; the color and intensity settings can be set only
		// through the settings properties. The page shows DIGIT as the default, while recognize
		// falls back to EITHER when the property is absent.
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE, 4, bundle.getString("LEADING_TOKEN_TYPE"), true, new String[] {bundle.getString("TOKEN_DIGIT"), bundle.getString("TOKEN_LETTER"), bundle.getString("CAPTION_SHOW_BOTH")}, new String[] {LEADINGTOKEN_DIGIT, LEADINGTOKEN_LETTER, LEADINGTOKEN_EITHER}, LEADINGTOKEN_DIGIT, null, "com.ibm.hats.doc.hats1166"));
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, 0, bundle.getString("DELIMITER"), true, new String[] {".", " - ", ":", " "}, null , ".", null, "com.ibm.hats.doc.hats1167"));			
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, 0, bundle.getString("STRING_BEFORE_LEADING_TOKEN"), false, new String[] {"", "PF", "F"}, null , "", null, "com.ibm.hats.doc.hats1168"));										
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, 8, bundle.getString("MINIMUM_REQ_OPTIONS"), true, null , null, "1", null, "com.ibm.hats.doc.hats1169"));
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, 3, bundle.getString("MUST_BE_FIELD_SEPARATED"), true, null , null, "false", null, "com.ibm.hats.doc.hats1170"));
	 
		return v;
	}

	public Vector getFieldVector() {
		char[] bg = null;
		char[] fg = null;
		char[] exBuffer = null;
		char[] fieldUnderline = null;
		HostScreenField targetField;
		CField unitField;

		Vector fieldVector = new Vector();
		// Fields are visited from the first through GetNextField, GetFieldCount times, so element
		// i of the vector describes the i-th field in list order.
		targetField = fieldList.GetFirstField();
		unitField = new CField();

		int count = 0;

		for (int f = 0; f < fieldList.GetFieldCount(); f++) {
			unitField = new CField();

			if (f == 0) {
				targetField = fieldList.GetFirstField();
			} else {
				targetField = fieldList.GetNextField(targetField);
			}

			unitField.Length = targetField.GetLength();
			unitField.Attribute = targetField.GetAttribute();
			unitField.Position = targetField.GetStart();
			unitField.IsHighIntensity = targetField.IsHighIntensity();
			unitField.UnpFieldNumber = -1;
			unitField.TextContent = targetField.GetString();
			unitField.IsProtected = targetField.IsProtected();

			// get color information for this field...
			int fieldLength = targetField.GetLength();
			char[] colorInfoBuffer = new char[fieldLength + 1];
			// The low four bits of each color character become one lowercase hex digit; 0x27 gives
			// '7', which GetColor names WHITE. The background keeps the raw character.
			count = targetField.GetScreen(colorInfoBuffer, fieldLength, HostScreenField.COLOR_PLANE);
			bg = new char[count];
			fg = new char[count];

			for (int i = 0; i < count; i++) {
				fg[i] = Integer.toHexString(colorInfoBuffer[i] & 0x0F).charAt(0);

				bg[i] = colorInfoBuffer[i];
			}

			// A field with no color data gets "0", which GetColor turns into BLANK.
			if (count == 0) {
				bg = new char[1];
				fg = new char[1];
				bg[0] = '0';
				fg[0] = '0';

			}
			unitField.TextColorInfo = new String(fg);
			unitField.BackColorInfo = new String(bg);

			// get underline information for this field...
			exBuffer = new char[fieldLength + 1];
			count = targetField.GetScreen(exBuffer, fieldLength, HostScreenField.EXFIELD_PLANE);
			fieldUnderline = new char[count];

			for (int i = 0; i < count; i++) {
				// Bit 0x40 of a position's extended attribute marks that position as underlined.
				if ((exBuffer[i] & 0x040) != 0) {
					fieldUnderline[i] = '_';
				} else {
					fieldUnderline[i] = ' ';
				}
			}

			unitField.UnderlineInfo = new String(fieldUnderline);
			// Built from the whole buffer of fieldLength + 1 characters, not just the count that
			// was read.
			unitField.ExtendedAttributeInfo = new String(exBuffer);

			fieldVector.addElement(unitField);
		}

		return fieldVector;
	}

	/**
	 *  Converts 0-F integer string to various enum string colors
	 */
	public static String GetColor(String colormap) 
	{
		if(colormap != null)
		{
			// Only the first character is examined, so "7e" is treated as 7.
			colormap = colormap.substring(0, 1); // only checks first digit
		}
		
		String colorString = "GRAY";
		int colorint = 8;
			
		try
		{
			// Integer.decode handles "0".."9"; the lowercase hex letters that getFieldVector
			// produces make it throw, and the catch below maps them to 10..15. Any other character
			// leaves 8, which is GRAY.
			Integer colorI = Integer.decode(colormap);
			colorint = colorI.intValue();
		}
		catch(Exception e)	// hex digits a-f are not decoded
		{
			if(colormap.equals("a")) colorint = 10;
			if(colormap.equals("b")) colorint = 11;
			if(colormap.equals("c")) colorint = 12;
			if(colormap.equals("d")) colorint = 13;
			if(colormap.equals("e")) colorint = 14;
			if(colormap.equals("f")) colorint = 15;
		}
		
		switch(colorint) {
			case 0: // color blanked
				colorString = "BLANK";
				break;
			case 1:
				colorString = "BLUE";
				break;
			case 2:
				colorString = "GREEN";
				break;
			case 3:
				colorString = "CYAN";
				break;
			case 4:
				colorString = "RED";
				break;
			case 5:
				colorString = "MAGENTA";
				break;
			case 6:
				colorString = "BROWN";
				break;
			case 7:
				colorString = "WHITE";
				break;
			case 8:
				colorString = "GRAY";
				break;
			case 9:
				colorString = "LBLUE";
				break;
			case 10:
				colorString = "LGREEN";
				break;
			case 11:
				colorString = "LCYAN";
				break;
			case 12:
				colorString = "LRED";
				break;
			case 13:
				colorString = "LMAGENTA";
				break;
			case 14:
				colorString = "YELLOW";
				break;
			case 15:
				colorString = "HWHITE";
				break;
			default: // gray
				colorString = "GRAY";
		}
		
		return colorString;
	}
	
	/**
	 * Replaces every '^' in the delimiter tokens with '|' so that a single
	 * string tokenizer can split them later
	 */
	public String processTokens(String tokenString)
	{
		// Turns each '^' into '|', so ".^ - " becomes ".| - "; a string with no '^' is returned as
		// it is.
		String currentTokens = tokenString;
		// '^' is an alternative separator
		if(currentTokens.indexOf("^") != -1)
		{
			String tmpCurrentTokens = tokenString;
			int delimiterIndex;
			
			while(tmpCurrentTokens.indexOf("^") != -1)
			{
				delimiterIndex = tmpCurrentTokens.indexOf("^");
				tmpCurrentTokens = 
					tmpCurrentTokens.substring(0, delimiterIndex)
 					+ "|"
 					+ tmpCurrentTokens.substring(delimiterIndex + 1);
			}
			
			// give back expanded tokens
			currentTokens = tmpCurrentTokens;
			
			return currentTokens;
		}
		
		return currentTokens;
	}
}
