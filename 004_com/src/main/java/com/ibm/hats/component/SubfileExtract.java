package com.ibm.hats.component;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.awt.Insets;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = SubfileExtract.class.getName();
	public static final String PROPERTY_CHECK_FINGERPRINT = "checkFingerprint";
	public String PROPERTY_TOTAL_SUBFILE_PASSES = "subfileNumberOfPasses";
	public String PROPERTY_SUBFILE_PASS2 = "subfilePass2";
	public String PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass2UseDefault";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass2TokensForHeader";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass2TokensForMoreMarker";
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass2ColorsForHeader";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass2HeaderByToken";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass2HeaderByHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass2HeaderByColor";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass2MarkerByToken";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass2MarkerByHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass2MarkerByEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass2StartRowForEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass2EndRowForEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass2StartRowForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass2EndRowForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass2StartColForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass2EndColForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartRowForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndRowForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartColForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndColForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass2ColorsForHeaderToken";
	public String PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass2CheckColorForHeaderToken";
	public String PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass2EnableMultiRowSupport";
	public String PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass2ShowMultiRowHeader";
	public String PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass2MultiRowHeaderText";
	public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
	public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
	public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";
	public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";

	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";

	public String LEADINGTOKEN_DIGIT = "DIGIT";
	public String LEADINGTOKEN_LETTER = "LETTER";
	public String LEADINGTOKEN_EITHER = "EITHER";
	int wWidth;
	int hHeight;
	int xPosition;
	int yPosition;
	StringBuffer screen;
	StringBuffer actionNumber;
	StringBuffer caption;
	char[][] eTextPlane;
	HostScreenField focusField;
	HostScreenField startCheckField;
	int fieldLength;
	int count = 0;
	boolean isSubfile = false;
	boolean isMoreMarkerRowAlsoSubfileBodyRow;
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
	public Object[][] rowData = null;
	String[] columnNames = null;
	public Vector indexVector = null;
	Insets selected = null;
	String[] stringData = null;
	String sColumn = null;

	private String extractName;
	private boolean existing = false;
	
	private Vector backups = new Vector();
	private Vector posVector = new Vector();

	boolean booleanDBCSCodePageInUse = false;
	Vector fields = new Vector();

	public static final int MAXSCREENSIZE = 3564;
	
	/**
	 * Returns false when no fingerprint is found on the screen.
	 */
	public boolean attScanSubfileFP() {
		byte fingerPrint[] = null;
		fingerPrint =  Fingerprint();
		if (fingerPrint!=null)
		{
			// 0x40 is the '@' character, so a flag byte set to 0x40 means that flag is on; byte 5
			// is the one that decides the result.
			boolean fingerSubfile = fingerPrint[5]=='@';
			boolean fingerHelp  = fingerPrint[7]=='@';
			boolean fingerOther = fingerPrint[8]=='@';
			return fingerSubfile;
		}
		return false;
	
	}
	
	  
	    protected int ScreenSize = 24*80;
	    protected char[] FPScreen = new char[MAXSCREENSIZE+1];
	    int targetPos;

	    /**
	     *    Returns the Fingerprint data for the current terminal
	     *    viewing session if it is available.
	     *
	     * 	  1. Read the Screen data
	     *	  2. Scan along the screen one character at a time.
	     *	  3. For each position, retrieve 12 byte long array from
	     *	     the screen starting at the current position.
	     *	  4. Check whether or not the retrieved data matches the
	     *	     Fingerprint pattern.
	     **/

	    public byte[] Fingerprint() {
	        int screenPos = 0;
	        byte[] fingerPrint = null;
	        byte[] fingerPrintOut = null;
	        // The screen size is recomputed on every call from numRows and numCols; for a 27x132
	        // screen it is 3564, which equals MAXSCREENSIZE, the largest size FPScreen can hold.
	        ScreenSize = numRows * numCols;
	        // FPScreen is reused between calls, so only the part the current screen will fill is
	        // cleared; entries past ScreenSize keep whatever an earlier larger screen left there.
	        for(int i = 0; i < ScreenSize; i++) {
	            FPScreen[i] = 0;
	        }
	        try {
	        	// If the read fails the exception is only logged and the scan goes on over the
	        	// cleared buffer, which then yields null.
	        	hostScreen.GetScreen(FPScreen, ScreenSize, HostScreen.TEXT_PLANE);
	        } catch(Exception e) {
	        	Ras.logExceptionMessage(CLASSNAME, "Fingerprint", 1, e);
	        }
	        // Each char is cut to its low byte.
	        byte[] bText = new byte[FPScreen.length];
	        for(int i=0;i<FPScreen.length;i++){
	           bText[i]=(byte) FPScreen[i];
	        }
	    
	        // The loop stops at the first 0xA0 in the text plane or when fewer than 13 positions
	        // remain; the 0xA0 test runs before the bound test, so FPScreen is one char larger
	        // than MAXSCREENSIZE to keep that read in range.
	        while(FPScreen[screenPos] != (char)0xA0 && screenPos < ScreenSize-12) {
	            if(screenPos < ScreenSize-12)
	                fingerPrint = getFingerprint(screenPos+1);
	            // Return the first valid fingerprint data found while
	            // searching through screen.
	            if(fingerPrint != null) {
	                fingerPrintOut = fingerPrint;
	                // Setting screenPos to the loop bound ends the scan, so the first match wins
	                // and later ones are ignored.
	                screenPos = ScreenSize-12;
	            } else
	                screenPos++;
	        }
	        return fingerPrintOut;
	    }

	    /**
	     * Reads 12 chars from the host plane starting at the given position and keeps the low byte
	     * of each. On a read failure the buffer stays zeroed, which cannot pass validFP because
	     * byte 0 must be 0x27.
	     */
	    private byte[] getFingerprint(int fingerPossition) {
	    	char [] FPS = new char[12];
	        try {
	        	hostScreen.GetScreen(FPS, FPS.length, fingerPossition, FPS.length, HostScreen.HOST_PLANE);
	        } catch(Exception e) {
	            Ras.logExceptionMessage(CLASSNAME, "getFingerprint", 2, e);
	        }
	        byte[] bFPS = new byte[12];
	        for(int i=0;i<FPS.length;i++){
		           bFPS[i]=(byte)FPS[i];
		 }
	        if(validFP(bFPS)) {
	            return bFPS;
	        } else {
	            return null;
	        }
	    }

	    /**
	     * A fingerprint is 12 bytes: 0x27 0x40 0x20, then six flag bytes that must each be 0x00 or
	     * 0x40, then 0x27 0x40 0x20 again. Any other value in a flag byte rejects the whole block.
	     */
	    protected boolean validFP(byte[] fingerPrint) {
	        if( fingerPrint[0] == 0x27 &&
	             fingerPrint[1] == 0x40 &&
	             fingerPrint[2] == 0x20 &&
	            (fingerPrint[3] == 0x00 || fingerPrint[3] == 0x40) &&
	            (fingerPrint[4] == 0x00 || fingerPrint[4] == 0x40) &&
	            (fingerPrint[5] == 0x00 || fingerPrint[5] == 0x40) &&
	            (fingerPrint[6] == 0x00 || fingerPrint[6] == 0x40) &&
	            (fingerPrint[7] == 0x00 || fingerPrint[7] == 0x40) &&
	            (fingerPrint[8] == 0x00 || fingerPrint[8] == 0x40) &&
	            fingerPrint[9] == 0x27 &&
	            fingerPrint[10] == 0x40 &&
	            fingerPrint[11] == 0x20)
	        {
	            return true;
	        }
	        return false;
	    }
	    
	    private int scanForRow(int pointer) {
	    	int row = 0;
	    	CField field = (CField)fields.elementAt(pointer);
	    	// Row is the zero-based position divided by screenColumns; with 80 columns, position
	    	// 165 is row 2. screenColumns must be set to a nonzero value before this is called.
	    	row = field.Position/screenColumns;
	    	
	    	return row;
	    }

	    /**
	     * Returns the index of the first field from begin onward whose attribute has bit 0x10 set,
	     * or 0 when there is none. Index 0 is also a real field, so callers cannot tell a match at
	     * 0 from no match. The loop tests the Position of the field read on the previous pass, so
	     * it checks one field past end.
	     */
	    private int scanForAttribute(int begin, int end) {	        
	    	int mask = 0x10;
	    	int i = begin;
	    	CField field = null;
	    	field = (CField)fields.elementAt(i);
	    	int tempAtt = field.Attribute;
	    	boolean temptest = (field.Attribute & mask) == 0x00;
	    	// scan down the fields..
	    	for(i = begin; field.Position < end && i < fields.size(); i++) {
	    		field = (CField)fields.elementAt(i);
	    		if((field.Attribute & mask) != 0x00)
	    			return i;
	    	}
	    	
	        return 0;
	    }
	    /**
	     * Same as scanForAttribute, but the matching field must also be protected.
	     */
	    private int scanForAttributeEnhanced(int begin, int end) {	        
	    	int mask = 0x10;
	    	int i = begin;
	    	CField field = null;
	    	field = (CField)fields.elementAt(i);
	    	int tempAtt = field.Attribute;
	    	boolean temptest = (field.Attribute & mask) == 0x00;
	    	// scan down the fields..
	    	for(i = begin; field.Position < end && i < fields.size(); i++) {
	    		field = (CField)fields.elementAt(i);
	    		if((field.Attribute & mask) != 0x00 && field.IsProtected)
	    			return i;
	    	}
	    	return 0;
	    }
	   
	    /**
	     * Looks for a short field, one shorter than 3, that is unprotected or has both 0x30
	     * attribute bits clear. If nothing matches, the last field checked decides the result:
	     * either 0 or the index just past the scan.
	     */
	    private int scanForInput(int begin, int end) {
	    	int mask = 0x30;
	    	int i = begin;
	    	CField field = null;
	    	field = (CField)fields.elementAt(i);
	    	boolean temptest = (field.Attribute & mask) == 0x00;
	    	for(i = begin; i < fields.size() && field.Position < end; i++) {
	    		field = (CField)fields.elementAt(i);
	    		temptest = (field.Attribute & mask) == 0x00;
	    		if((temptest || !field.IsProtected) && field.Length < 3)
	    			return i;
	    	}
	    	if(!temptest && field.IsProtected || field.Length >= 3)
	    		return 0;
			return i;
	    }
	    /**
	     * Like scanForInput, but with no length limit; the loop also stops as soon as a field with
	     * the 0x30 bits clear has been seen.
	     */
	    private int scanForInput2(int begin, int end) {
	    	int mask = 0x30;
	    	int i = begin;
	    	CField field = null;
	    	field = (CField)fields.elementAt(i);
	    	boolean temptest = (field.Attribute & mask) == 0x00;
	    	for(i = begin; i < fields.size() && !temptest && field.Position < end; i++) {
	    		field = (CField)fields.elementAt(i);
	    		temptest = (field.Attribute & mask) == 0x00;
	    		if(temptest || !field.IsProtected)
	    			return i;
	    	}
	    	if(!temptest && field.IsProtected)
	    		return 0;
			return i;
	    }
	 
	    /**
	     *    Build the vector of CField objects from the host screen
	     *    specific Field vector.
	     **/
	    public Vector getFieldVector() {
	        char fg[] = null;
	        char bg[] = null;
	        char exBuffer[] = null;
	        char fieldUnderline[] = null;

			Vector fieldVector = new Vector();
	        HostScreenField targetField = fieldList.GetFirstField();
			CField unitField = new CField();

	        // Fields are walked in host order: GetFirstField for the first, then GetNextField from
	        // the one before.
	        for (int f = 0; f < fieldList.GetFieldCount(); f++)
			{
				unitField = new CField();
					if (f == 0)
						targetField = fieldList.GetFirstField();
					else
						targetField = fieldList.GetNextField(targetField);
					unitField.Length = targetField.GetLength();
					unitField.Attribute = targetField.GetAttribute();
					unitField.Position = targetField.GetStart();
					unitField.IsHighIntensity = targetField.IsHighIntensity();
					unitField.UnpFieldNumber = -1;
					unitField.TextContent = targetField.GetString();
					unitField.IsProtected = targetField.IsProtected();

				int fieldLength = targetField.GetLength();
				char[] colorInfoBuffer = new char[fieldLength+1];
				// The color plane gives one char per position; the low nibble is stored as a hex
				// digit for the foreground, and the whole char is kept for the background.
				int count = targetField.GetScreen(colorInfoBuffer, fieldLength, HostScreenField.COLOR_PLANE);
				bg = new char[count];
				fg = new char[count];
		     	for (int i = 0; i < count; i++)
	            {
		      		// Extract foreground attribute from the color array.
		       		fg[i] = Integer.toHexString(colorInfoBuffer[i] & 0xf).charAt(0);
		       		// Extract background attribute from the color array.
			   		bg[i] = colorInfoBuffer[i];
			   	}
	            // A field with no color data gets "0" for both strings, so they are never empty.
	            if (count == 0)
	            {
	                bg = new char[1];
	                fg = new char[1];
	                bg[0] ='0';
	                fg[0] ='0';
	            }
					unitField.TextColorInfo = new String(fg);
					unitField.BackColorInfo = new String(bg);

         			exBuffer = new char[fieldLength+1];
					count = targetField.GetScreen(exBuffer, fieldLength, HostScreenField.EXFIELD_PLANE);
					fieldUnderline = new char[count];
					for (int i = 0; i < count; i++)
				    {
						// Extract underline attribute from the eXfield array.
               			if ((exBuffer[i] & 0x40) != 0x00)
				   			fieldUnderline[i] = '_';
						else
				   			fieldUnderline[i] = ' ';
		   			}
					unitField.UnderlineInfo = new String(fieldUnderline);
					// The whole buffer is kept, so this string is one char longer than the field,
					// with a trailing zero char past the data that was read.
					unitField.ExtendedAttributeInfo = new String(exBuffer);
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
	    int inputRowLocArray[] = null;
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
	    int columnLocArray[];
	    int itemColCount;
	    boolean nameDescScreen;
	    int separatorLocArray[];
	    int startHeaderRow;
	    int endHeaderRow;
	    int startBodyRow;
	    int endBodyRow;
	    int moreMarkerRow;
	    int endHeaderRowAdjusted;
	    int bodyRowSpan = 1;


}
