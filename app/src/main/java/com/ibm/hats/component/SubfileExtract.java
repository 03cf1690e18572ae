package com.ibm.hats.component;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.awt.Insets;
import java.util.Vector;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import java.util.Properties;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import com.ibm.hats.common.HCustomProperty;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Extends ComponentExtract and uses its inherited hostScreen, fieldList, numRows, numCols,
 * settings, label and hostComponentData. A recognition run overwrites most of the fields below, so
 * one instance serves one recognition at a time, and callers read the results from
 * hostComponentData afterwards.
 */
public class SubfileExtract extends ComponentExtract
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = SubfileExtract.class.getName();
	/**
	 * recognize reads this same key as a literal string. When its value is "true", a table is
	 * accepted only on screens where attScanSubfileFP finds a fingerprint.
	 */
	public static final String PROPERTY_CHECK_FINGERPRINT = "checkFingerprint";
	/**
	 * These key fields are not final. setup rewrites each one to carry the current pass number, so
	 * in pass 1 this key reads "subfilePass1", not "subfilePass2". The initial values hold only
	 * until the first setup call.
	 */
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

	/**
	 * These four keys are forwarded to the action extractor only on pass 2. Pass 1 sends a fixed,
	 * smaller set of settings.
	 */
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";

	/**
	 * These values are sent as the leading-token type in the settings given to
	 * SubfileActionExtract. Pass 1 always sends EITHER.
	 */
	public String LEADINGTOKEN_DIGIT = "DIGIT";
	public String LEADINGTOKEN_LETTER = "LETTER";
	public String LEADINGTOKEN_EITHER = "EITHER";
	/**
	 * These describe the region rectangle passed to recognize, with one-based rows and columns.
	 * After the table is found, yPosition and hHeight are set to the table's first header row and
	 * its height, and fillupInputField then uses them as its row window.
	 */
	int wWidth;
	int hHeight;
	int xPosition;
	int yPosition;
	StringBuffer screen;
	StringBuffer actionNumber;
	StringBuffer caption;
	/**
	 * eTextPlane is sized numRows+2 by numCols+2. setTextPlane fills it with one-based rows and
	 * columns, so row 0, column 0 and the last row and column stay blank borders.
	 */
	char[][] eTextPlane;
	/**
	 * focusField and fieldLength are set by findFocusField. startCheckField is where its next
	 * search begins.
	 */
	HostScreenField focusField;
	HostScreenField startCheckField;
	int fieldLength;
	/**
	 * count grows by one for every field that findFocusField finds covering the focus position.
	 */
	int count = 0;
	/**
	 * isSubfile becomes true only at the end of a successful recognize(..., flag). The pass loop
	 * in the other recognize reads it to decide whether to stop.
	 */
	boolean isSubfile = false;
	boolean isMoreMarkerRowAlsoSubfileBodyRow;
	/**
	 * These start as copies of the region bounds. addInputFieldInsideRB moves startColRB or
	 * endColRB when an input field straddles the left or right edge of the region. divideData and
	 * divideDataWithMultiRow use them as the column limits for cells.
	 */
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	/**
	 * totalRows and totalCols are set from numRows and numCols in recognize. Until then they are
	 * 0, and the scan methods divide by totalCols.
	 */
	int totalRows;
	int totalCols;

	/**
	 * recognize points cData at the same pool object as hostComponentData.
	 */
	public ComponentElementPool cData = new ComponentElementPool();
	String customToken;
	/**
	 * charBuffer receives the PS plane and then the '\n' and '\b' input markers. charBuffer2 keeps
	 * the same text without those markers, for reading captions. Both are sized numRows*numCols in
	 * recognize.
	 */
	char[] charBuffer;
	char[] charBuffer2;
	/**
	 * rowData is the table of cell strings built by divideData or divideDataWithMultiRow. Its rows
	 * follow the filtered data rows, with header rows first, then body rows.
	 */
	public Object[][] rowData = null;
	String[] columnNames = null;
	/**
	 * indexVector holds column start offsets within a row string. Element 0 is always the 0 added
	 * in matchPatternTable, and each later element is a blank column that precedes a column's
	 * text.
	 */
	public Vector indexVector = null;
	/**
	 * selected holds the region passed to recognize, and getInsets returns it.
	 */
	Insets selected = null;
	String[] stringData = null;
	String sColumn = null;

	private String extractName;
	private boolean existing = false;
	
	/**
	 * backups holds one Vector per indexVector entry. Each lists the positions of double blanks
	 * found before that column's start, which checkWhiteSpacesLineup tries when a row is not blank
	 * at the chosen start.
	 */
	private Vector backups = new Vector();
	/**
	 * posVector lists input-field start positions in the order the cells are built.
	 * matchPatternTable walks it with its count cursor to attach a field to each cell that carries
	 * a marker.
	 */
	private Vector posVector = new Vector();

	boolean booleanDBCSCodePageInUse = false;
	Vector fields = new Vector();

	/**
	 * FPScreen is allocated with MAXSCREENSIZE+1 chars, and Fingerprint reads numRows*numCols
	 * chars into it.
	 */
	public static final int MAXSCREENSIZE = 3564;
	
	/**
	 * Returns true only when Fingerprint finds a valid 12-byte pattern whose byte 5 equals '@',
	 * which is one of the two values validFP accepts at that slot. It returns false when no
	 * pattern is found.
	 */
	public boolean attScanSubfileFP() {
		byte fingerPrint[] = null;
		fingerPrint =  Fingerprint();
		if (fingerPrint!=null)
		{
			boolean fingerSubfile = fingerPrint[5]=='@';
			boolean fingerHelp  = fingerPrint[7]=='@';
			boolean fingerOther = fingerPrint[8]=='@';
			return fingerSubfile;
		}
		return false;
	
	}
	
	  
	    /**
	     * ScreenSize is recomputed from numRows*numCols on every Fingerprint call. The 24*80
	     * initial value only matters before that first call.
	     */
	    protected int ScreenSize = 24*80;
	    protected char[] FPScreen = new char[MAXSCREENSIZE+1];
	    /**
	     * targetPos is the shared end-position limit passed to the field scans. Many methods set
	     * it just before scanning, so its value depends on which method ran last.
	     */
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
	        // Fingerprint zeroes FPScreen up to ScreenSize and reads the text plane into it. It
	        // then tests a 12-char host-plane window one position past each screen position,
	        // stopping at the first valid window or at a text char equal to 0xA0.
	        int screenPos = 0;
	        byte[] fingerPrint = null;
	        byte[] fingerPrintOut = null;
	        ScreenSize = numRows * numCols;
	        for(int i = 0; i < ScreenSize; i++) {
	            FPScreen[i] = 0;
	        }
	        try {
	        	// If the read fails, the failure is logged and the scan goes on over the zeroed
	        	// buffer, so no fingerprint is found.
	        	hostScreen.GetScreen(FPScreen, ScreenSize, HostScreen.TEXT_PLANE);
	        } catch(Exception e) {
	        	Ras.logExceptionMessage(CLASSNAME, "Fingerprint", 1, e);
	        }
	        byte[] bText = new byte[FPScreen.length];
	        for(int i=0;i<FPScreen.length;i++){
	           bText[i]=(byte) FPScreen[i];
	        }
	    
	        // The limit ScreenSize-12 keeps every 12-char window inside the screen. For a
	        // 1920-char screen, the last start tested is 1907.
	        while(FPScreen[screenPos] != (char)0xA0 && screenPos < ScreenSize-12) {
	            if(screenPos < ScreenSize-12)
	                fingerPrint = getFingerprint(screenPos+1);
	            // Return the first valid fingerprint data found while
	            // searching through screen.
	            if(fingerPrint != null) {
	                fingerPrintOut = fingerPrint;
	                // Jumping screenPos to the limit ends the loop at the first valid window, so
	                // later matches are ignored.
	                screenPos = ScreenSize-12;
	            } else
	                screenPos++;
	        }
	        return fingerPrintOut;
	    }

	    /**
	     * Reads 12 host-plane chars starting at the given position and narrows each to a byte,
	     * which keeps its low 8 bits. It returns the bytes only if validFP accepts them, otherwise
	     * null. If the read fails, the zero-filled buffer fails validFP because byte 0 must be
	     * 0x27.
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
	     * A window is valid only when bytes 0 to 2 and 9 to 11 equal the fixed values shown, and
	     * each of bytes 3 to 8 is either 0x00 or 0x40. For example, 27 40 20 40 00 00 00 00 00 27
	     * 40 20 passes, but changing byte 4 to 0x41 fails.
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
	    
	    /**
	     * Converts a field index into its zero-based screen row as Position / screenColumns. For
	     * example, Position 165 on an 80-column screen gives row 2. Callers add 1 when they need
	     * one-based rows, and screenColumns must already be set by recognize.
	     */
	    private int scanForRow(int pointer) {
	    	int row = 0;
	    	CField field = (CField)fields.elementAt(pointer);
	    	row = field.Position/screenColumns;
	    	
	    	return row;
	    }

	    /**
	     * Returns the index of the first field from begin whose attribute has the 0x10 bit set, or
	     * 0 when the scan reaches end or the last field. Because 0 doubles as "not found", field 0
	     * can never be reported as a match. begin must be a valid index, or elementAt throws.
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
	     * Same scan as scanForAttribute, except that a match must also be protected.
	     * findRowsAndColumns uses it to find the last protected header field.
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
	     * Returns the first field from begin that is short, with length under 3, and is either
	     * unprotected or has both 0x30 attribute bits clear. It returns 0 when none qualifies. The
	     * short length is what separates per-row option inputs from data fields. Callers loop
	     * until it returns 0.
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
	     * Like scanForInput but with no length limit, so a long input field can be found. If the
	     * field at begin already has both 0x30 bits clear, the loop never runs and begin itself is
	     * returned.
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

			// Builds one CField per host field, in field-list order, so a CField's index in the
			// vector matches the field's order on screen. Each CField copies the field's length,
			// attribute, start position, intensity, protection, text and per-character color and
			// underline data.
			Vector fieldVector = new Vector();
	        HostScreenField targetField = fieldList.GetFirstField();
			CField unitField = new CField();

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
				int count = targetField.GetScreen(colorInfoBuffer, fieldLength, HostScreenField.COLOR_PLANE);
				bg = new char[count];
				fg = new char[count];
		     	// Each color char yields one hex digit from its low four bits. For example, a
		     	// value with low nibble 12 gives 'c', which GetColor later maps to LRED. bg keeps
		     	// the raw char unchanged.
		     	for (int i = 0; i < count; i++)
	            {
		      		// Extract foreground attribute from the color array.
		       		fg[i] = Integer.toHexString(colorInfoBuffer[i] & 0xf).charAt(0);
		       		// Extract background attribute from the color array.
			   		bg[i] = colorInfoBuffer[i];
			   	}
	            // A zero-length color read still gives one '0' entry. TextColorInfo is therefore
	            // never empty for these fields, and GetColor can safely take its first char.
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
					// An underline entry is '_' where the extended-attribute char has bit 0x40 set
					// and ' ' otherwise, giving one entry per char read.
					for (int i = 0; i < count; i++)
				    {
						// Extract underline attribute from the eXfield array.
               			if ((exBuffer[i] & 0x40) != 0x00)
				   			fieldUnderline[i] = '_';
						else
				   			fieldUnderline[i] = ' ';
		   			}
					unitField.UnderlineInfo = new String(fieldUnderline);
					unitField.ExtendedAttributeInfo = new String(exBuffer);
					fieldVector.addElement(unitField);
			}
	        return fieldVector;
	    }
	   
	 
	    /**
	     * screenSize is fixed at 1920 and is not recomputed from numRows*numCols. Its halves and
	     * offsets (960, 1760) serve as position limits in the scans below.
	     */
	    int screenSize = 1920;
	    /**
	     * currentPointer is the field-index cursor shared by every scan step. Each step sets it
	     * before scanning and leaves it where the next step expects it.
	     */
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
	    /**
	     * i and ii are fields, not locals. IsMoreMarkerRowAlsoSubfileBodyRow and the header
	     * builders overwrite them, so a caller cannot rely on their values across those calls.
	     */
	    int i;
	    int ii;
	    /**
	     * nameOnlyScreen is set when the first body row holds more than one input field. The table
	     * is then read as several side-by-side lists instead of one row per input.
	     */
	    boolean nameOnlyScreen;
	    CField field1;
	    CField field2;
	    int columnWidth;
	    int inputColumnCount;
	    int inputRowCount;
	    /**
	     * inputRowLocArray holds the field index of every input field from the first body input
	     * onward. inputRowCount is its length, and inputColumnCount counts the extra inputs on the
	     * first body row.
	     */
	    int inputRowLocArray[] = null;
	    int lastBoldHeader = 0;
	    CField field;
	    int columnCount;
	    int screenPos;
	    /**
	     * myPS is the text plane copied one slot to the right, so myPS[field.Position] is the
	     * field's first char. String.copyValueOf(myPS, field.Position, field.Length) relies on
	     * this.
	     */
	    char[] myPS = null;
	    /**
	     * badDocScreen is set when the header is split by the words in its text rather than by
	     * separate header fields. recognize then builds the headers with addDocColumnHeaders.
	     */
	    boolean badDocScreen;
	    int firstColumnHeader;
	    int firstColumnItem;
	    int columnRowCount;
	    int xtraColumnStart;
	    /**
	     * columnLocArray holds each header's column, Position % screenColumns. The first entry is
	     * shifted right by 2 to line up with the data under it.
	     */
	    int columnLocArray[];
	    int itemColCount;
	    boolean nameDescScreen;
	    /**
	     * separatorLocArray holds header separator positions from index 1 up, and entries equal to
	     * 0 are ignored. divideData reads a column from each value as (value - 2) % numCols.
	     * recognize sizes it to screenColumns/2 and zeroes it.
	     */
	    int separatorLocArray[];
	    /**
	     * startHeaderRow, startBodyRow, endBodyRow and moreMarkerRow are one-based rows.
	     * endHeaderRow is set in matchPatternTable to startBodyRow - 1.
	     */
	    int startHeaderRow;
	    int endHeaderRow;
	    int startBodyRow;
	    int endBodyRow;
	    int moreMarkerRow;
	    int endHeaderRowAdjusted;
	    /**
	     * bodyRowSpan is the number of screen rows making up one record. Only
	     * findRowsAndColumnsByFlexiSettings sets it above 1, when RowPatternExtract finds a
	     * repeating row group.
	     */
	    int bodyRowSpan = 1;



	protected boolean subfilePass2EnableMultiRowSupport = false;

	/**
	 * multiRowIndexVector receives the start:kind:end tuples of the chosen row group from
	 * RowPatternExtract. divideDataWithMultiRow reads its column starts.
	 */
	Vector multiRowIndexVector = new Vector();

	/* Locates the subfile body rows and the column header positions */
	private boolean findRowsAndColumns(){
		// This is the fixed pass-1 layout search. It finds the end marker in the lower half, then
		// the input fields, then the header fields above them. It returns false on any screen that
		// does not fit, leaving the partial results in the shared fields.
		int firstRow=0, lastRow=0;
		fields = getFieldVector();
		
		/* Look for some end of subfile stuff */
		targetPos = screenSize;
		// The search starts just after the last action found by findSubfileActions. Any field
		// starting with '?' before position screenSize/2 + totalCols (1040 on an 80-column screen)
		// rejects the screen.
		currentPointer = lastActionField +1;			
		//Block that handles MORE#, but fails the attempt if any question marks are on the screen
		while (currentPointer < fields.size()
				&& ((CField) fields.elementAt(currentPointer)).Position < (screenSize/2 + totalCols))
		{
			CField tmpField = (CField) fields.elementAt(currentPointer);
			if (tmpField.TextContent.trim().startsWith("?")){

				return false;
			}
			currentPointer++;					
		}

		// Running out of fields before the lower half means there is no body, so the method fails.
		if (currentPointer== fields.size()){

			firstInputField = 0;
			return false;
		}		

		/* This assumes MORE# is not part of an input field; fields longer than 40 are skipped */
		moreEndMarker = scanForAttribute(currentPointer, targetPos);
		if (moreEndMarker == 0){

			return false;		
		}
		while(((CField) fields.elementAt(moreEndMarker)).Length > 40){
			currentPointer = moreEndMarker + 1;
			moreEndMarker = scanForAttribute(currentPointer, targetPos);
			
		}
		targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;
		// A marker only one character long is rejected.
		if(((CField) fields.elementAt(moreEndMarker)).Length == 1){

			return false;
		}	
		moreEndMarkerPos = targetPos;

		//Search for the end
		moreMarkerRow = scanForRow(moreEndMarker) + 1;

		/* Set up for input field searches */
		if( lastActionField < lastColumnHeader) {

			currentPointer = lastColumnHeader + 1;
		}
		else {

			currentPointer = lastActionField + 1;
		}

		// firstInputField takes the first short input, and the post-increment moves currentPointer
		// past it. lastInputField here is only the next input, used for the item-input test below.
		currentPointer = scanForInput(currentPointer, targetPos);
		firstInputField = currentPointer++;
		lastInputField = scanForInput(currentPointer, targetPos);	

		//Use this to catch any garbage screen with stuff all over the place
		//and without actions
		if (firstInputField == 0) {

			return false;
		}

		// With only one input field, the body is the single row holding it, so rowCount is 0 and
		// startBodyRow equals endBodyRow.
		if (lastInputField == 0) {
			rowCount = 0;
			firstRow = scanForRow(firstInputField);
			lastRow = firstRow;
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;
		}
		else {
			/* If 1st two fields are easily associated, it's a name-only or name-desc screen */
			if( firstInputField == lastInputField - 2 )
			{
				itemInputField = ((CField) fields.elementAt(firstInputField)).Position;
				itemInput1 = lastInputField;
				firstInputField = scanForInput(lastInputField + 1, targetPos);
				if( firstInputField == lastInputField + 2 &&
						scanForRow( firstInputField ) == scanForRow( lastInputField ) )
				{
					itemInput2 = firstInputField;
					firstInputField = scanForInput( firstInputField + 1, targetPos );
				}
				lastInputField = scanForInput(firstInputField + 1, targetPos);
				currentPointer = firstInputField + 1;
			}

			// This walks the remaining input fields. The loop ends when scanForInput returns 0,
			// leaving lastInputField at the last index visited.
			while( currentPointer != 0 ) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);

			}
			if( itemInput2 != 0 ) {
				itemRowCount = 2;
			}
			else {
				itemRowCount = 1;
			}
			targetPos = moreEndMarkerPos;
			// If the next input after the first sits on the same row, the body has several input
			// columns and is read as a name-only screen. For example, three inputs on the first
			// body row give inputColumnCount 2.
			i = firstInputField;
			int thisRow = scanForRow(i);
			ii = scanForInput(i+1, targetPos);
			if (thisRow == scanForRow(ii)){
				nameOnlyScreen = true;
				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				columnWidth += field2.Position - field1.Position;
				while (scanForRow(ii) == thisRow){
					inputColumnCount++; 
					ii++;
					ii = scanForInput(ii, targetPos);
				}
				//Catch the footprint of name only screens
				ii = firstInputField;
				// This counts every input from the first body input to the marker, and the next
				// loop records their indices in the same order.
				while (ii != 0){
					inputRowCount++;					
					ii = scanForInput(ii+1, targetPos);
				}
				//Now populate the array
				inputRowLocArray = new int[inputRowCount];
				i = 0;
				ii = firstInputField;
				while (ii != 0){
					inputRowLocArray[i] = ii;  
					ii = scanForInput(ii+1, targetPos);
					i++;
				}
			}
			//end calculation of name only screens
			firstRow = scanForRow(firstInputField);
			if (IsMoreMarkerRowAlsoSubfileBodyRow())
			    lastRow = moreMarkerRow - 1;
			else
				lastRow = moreMarkerRow - 2; 
			rowCount = lastRow - firstRow;				
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;
		}		

		// The header search starts after the last action, or after the last bold label when there
		// are no actions.
		if (lastActionField == 0) {
			currentPointer = lastBoldHeader;
		}
		else {
			currentPointer = lastActionField;
		}
		currentPointer = scanForAttribute(currentPointer + 1, targetPos);
		
		field = (CField) fields.elementAt(currentPointer);

		// startHeaderRow is the one-based row of the first 0x10 field after that point. The
		// following loop then steps through protected 0x10 fields before position 960, half of
		// screenSize, to find the last header field.
		startHeaderRow = scanForRow(currentPointer) + 1;
		int tmpCurrentPointer = currentPointer;
		while(scanForAttributeEnhanced(tmpCurrentPointer+1,960) != 0) {

			tmpCurrentPointer = scanForAttributeEnhanced(tmpCurrentPointer+1,960);
		}
		// If that last header field lies at or past the first input, the header ends at the
		// zero-based row of the first input. That value equals the one-based row just above the
		// body.
		if(tmpCurrentPointer >= firstInputField){
	
			endHeaderRowAdjusted = scanForRow(firstInputField);
		}else{
	
			endHeaderRowAdjusted = scanForRow(tmpCurrentPointer) + 1;	
		}
				
		
// Look for additional lines of column headers
		multiRowIndexVector = new Vector();
		// Without multi-row support the reference keeps span 1. With it, RowPatternExtract looks
		// for row groups repeating within 5 rows between the header end and the marker. This pass
		// rejects any layout whose records span more than one row.
		Reference multiRowIndexReference = new Reference(this.endHeaderRowAdjusted,1);
		if (subfilePass2EnableMultiRowSupport){
			multiRowIndexReference  = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol, 5, true);	
		}

		int rowSpan = multiRowIndexReference.getSpan();
		if (rowSpan > 1)
			return false;
		
		// A header field wider than half the screen is one field holding every column title. Its
		// words, separated by blanks, become the separator positions, and badDocScreen routes the
		// screen to addDocColumnHeaders.
		if( field.Length > (screenColumns / 2 ) ){
			columnCount = 0;
			screenPos = field.Position;
			while(screenPos < field.Position + field.Length) {
				while( myPS[ screenPos ] != ' ' ) {
					screenPos++;
				}
				while(myPS[ screenPos ] == ' ') {
				screenPos++;
				}
				if(myPS[ screenPos - 1 ] != ' ') {
					while(myPS[screenPos] != ' ' ) {
						screenPos++;
					}
					while(myPS[screenPos] == ' ' ) {
						screenPos++;
					}
				}
				if(screenPos < field.Position + field.Length) {
					columnCount++;
					separatorLocArray[columnCount] = screenPos;
				}
			}

			// Further 0x10 fields that start on the same header row each add one more separator at
			// their position.
			int currentPointerTry = scanForAttribute(currentPointer + 1, targetPos);
			CField fieldTry = (CField) fields.elementAt( currentPointerTry );
			int startHeaderRowConfirm = scanForRow(currentPointerTry) + 1;
			while( startHeaderRowConfirm == startHeaderRow ) {
				columnCount++;
				separatorLocArray[ columnCount ] = fieldTry.Position;
				currentPointerTry = scanForAttribute(currentPointerTry + 1, targetPos);
				fieldTry = (CField) fields.elementAt(currentPointerTry);
				startHeaderRowConfirm = scanForRow( currentPointerTry ) + 1;
			}
							
			badDocScreen = true;
			return true;
		}

		/* Find all the column headings - search from the first one to the last one */
		if (firstInputField != 0) {
			targetPos = ((CField) fields.elementAt(firstInputField)).Position;				
			firstColumnHeader = currentPointer;
			firstColumnItem = firstColumnHeader;
			while( currentPointer != 0 ) { 
				lastColumnHeader = currentPointer;
				currentPointer = scanForAttribute( currentPointer + 1, targetPos);
			}

			// When the first and last header fields sit on different rows, the header has two
			// rows, and firstColumnHeader is advanced to the first 0x10 field on the bottom row.
			int bottomRowNumber = scanForRow(lastColumnHeader);
			if( scanForRow( firstColumnItem ) != bottomRowNumber ) {
				columnRowCount = 2;
				xtraColumnStart = firstColumnHeader;
				while( scanForRow( firstColumnHeader ) != bottomRowNumber ) {
					firstColumnHeader = scanForAttribute(firstColumnHeader + 1, targetPos ); 
				}
			}
			else {
				columnRowCount = 1;
			}

			// This steps past one more 0x10 field, so the field at firstColumnHeader's old value
			// is not counted as a column. Counting and separators then start from the next header
			// field.
			firstColumnHeader = scanForAttribute(firstColumnHeader + 1, targetPos);
			currentPointer = firstColumnHeader;

			columnCount = 0;		
			// separatorLocArray[1] gets the first counted header's position, and each later header
			// adds the next entry. columnCount ends up equal to the number of header fields from
			// firstColumnHeader on.
			separatorLocArray[columnCount+1] = ((CField) fields.elementAt(currentPointer)).Position;

			while (currentPointer != 0){
				columnCount++;
				currentPointer = scanForAttribute(currentPointer + 1, targetPos);
				
				if (currentPointer == 0 ) 
					break;
				int headerSeparatorPos = ((CField) fields.elementAt(currentPointer)).Position;
				separatorLocArray[columnCount+1] = headerSeparatorPos;
			}
			

			// columnLocArray stores each header's column within its row, starting again from
			// firstColumnHeader.
			columnLocArray = new int [columnCount];
			ii = firstColumnHeader;
			i = 0;

			while (ii != 0) {
				field = (CField) fields.elementAt(ii);
				columnLocArray[i++] = field.Position % screenColumns;
				ii = scanForAttribute(ii + 1, targetPos);
			}
			//Column header was justified to the left of ICP, table column is justified to the right 2 from ICP
			if (firstColumnHeader != 0) 
				columnLocArray[0] += 2;
						
			// Exactly two inputs per row make a name-and-description list, which is read as two
			// columns.
			if (inputColumnCount == 1){
				itemColCount = 2;
				columnCount = 2; 
				nameDescScreen = true;
			}
		} //End if (firstInputField != 0)
		return true;
	}

	int firstActionPos = 0;

	int firstActionField;

	/**
	 * These hold the first and last action positions, field indices and rows found by
	 * findSubfileActions. The row getters report them.
	 */
	int lastActionPos = 0, firstActionRow = 0, lastActionRow = 0;

	/* Actions marked with '=' in the upper half of the screen */
	private boolean findHostButtons()
	{
		screenPos = 0;
		currentPointer = 0;
		boolean buttonFound = false;
		//map the action to the text plane and extract the position
		myPS = new char[numRows * numCols + 1];
		char[] myPSCopy = new char[numRows * numCols];
		fields = getFieldVector();
		try {
			hostScreen.GetScreen(myPSCopy, numRows * numCols, HostScreen.TEXT_PLANE);
			System.arraycopy(myPSCopy, 0, myPS, 1, numRows * numCols);
		} catch(Exception e)  {
			Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "findHostButtons", 3, e);
		}
		while( screenPos < (myPS.length / 2 + screenColumns)) {
			if( myPS[ screenPos ] == '=') {
				buttonFound = true;
				field1 = (CField) fields.elementAt(currentPointer);
				field2 = (CField) fields.elementAt(currentPointer + 1);
				while (field2.Position < screenPos){
					field1 = field2; 
					currentPointer++;
					field2 = (CField) fields.elementAt(currentPointer);
				}
				if (firstActionPos == 0){
					firstActionPos = screenPos - 5;
					firstActionField = currentPointer;
				}
				else{
					lastActionPos = screenPos;
					lastActionField = currentPointer;
				}
			}
			screenPos++;
		} 
		if (lastActionField == 0 && firstActionField != 0){
			lastActionField = firstActionField;
			lastActionPos = firstActionPos + field1.Length;
		}
		//compute rows and columns

		firstActionRow = scanForRow(firstActionField);
		lastActionRow = scanForRow(lastActionField);

		return buttonFound;
	}

	/* Subfile actions recognized in the upper half of the screen */
	private boolean findSubfileActions(int passNumber) {
		
		// Resets the action bounds, then asks SubfileActionExtract for the actions in the upper
		// half of the screen, copies them into hostComponentData and records the first and last
		// action's field and row. It returns true when at least one action is found.
		firstActionPos = 0;
		firstActionField = 0;
		lastActionPos = 0;
		firstActionRow = 0;
		lastActionRow = 0;
		screenPos = 0;
		currentPointer = 0;
		// myPS is reloaded here with the same one-slot shift as the other text readers, so later
		// header code can index it by field Position.
		myPS = new char[numRows * numCols + 1];
		fields = getFieldVector();
		char[] myPSCopy = new char[numRows * numCols];
		boolean subfileActionFound = false;
		int vsize = 0;
		try {
			hostScreen.GetScreen(myPSCopy, numRows * numCols, HostScreen.TEXT_PLANE);
			System.arraycopy(myPSCopy, 0, myPS, 1, numRows * numCols);
			Properties modifiedSettings = new Properties(); // Storage for the properties settings we'll pass to subcomponent
			// The action extractor is created by class name at run time. A failure to load or
			// create it is caught by the handler below and logged, and the method then reports no
			// actions.
			ComponentExtract componentObject = (ComponentExtract)Class.forName("com.ibm.hats.component.SubfileActionExtract").newInstance();
			// Pass 1 sends fixed settings: '=' as the delimiter, a blank before the leading token
			// and at least one option. Pass 2 reads the same keys, plus the must-check keys, from
			// the component's settings under this pass's property names.
			if (passNumber == 1){ //Pass1  Just settings to ensure we ONLY pick up main screen actions Pass1
				modifiedSettings.setProperty("subfilePass2LeadingTokenType", LEADINGTOKEN_EITHER);
				modifiedSettings.setProperty("subfilePass2TokensForDelimiter", "=");
				modifiedSettings.setProperty("subfilePass2ReqValueBeforeLeadingToken", " ");  
				modifiedSettings.setProperty("subfilePass2MinimumReqOptions", "1");
				modifiedSettings.setProperty("subfilePass2FieldSeparated", "false");
			}
			else {//Pass2  Settings taken from the configured component settings
				modifiedSettings.setProperty("subfilePass2LeadingTokenType", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE, "EITHER"));
				modifiedSettings.setProperty("subfilePass2TokensForDelimiter", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, "="));
				modifiedSettings.setProperty("subfilePass2ReqValueBeforeLeadingToken", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, " "));  
				modifiedSettings.setProperty("subfilePass2MinimumReqOptions", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, "1"));
				modifiedSettings.setProperty("subfilePass2FieldSeparated", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, "false"));
				modifiedSettings.setProperty("subfilePass2MustCheckColor", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR, "false"));
				modifiedSettings.setProperty("subfilePass2MustCheckHighIntensity", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY, "false"));
				modifiedSettings.setProperty("subfilePass2MustBeColors", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, ""));
				modifiedSettings.setProperty("subfilePass2MustBeHighIntensity", CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY, "true"));
			}
			// The extractor only searches rows 1 to totalRows/2 across the full width. For a
			// 24-row screen, that is rows 1 to 12.
			ComponentElementPool cep = componentObject.recognize(hostScreen, 1, 1, totalRows/2, totalCols, label, modifiedSettings);

			String check = new String();
			String cursorPos = new String();
			cep.getLabel();
			cursorPos = cep.getCursorPos();
			Vector v = cep.getComponentElements();
			String focusFieldLength = cep.getFocusFieldLength();

			if (focusFieldLength == null || focusFieldLength.equals(""))
				focusFieldLength = "0";

			// The pool's action list is cleared and refilled, so it always holds the actions from
			// the latest call only.
			hostComponentData.clearComponentElements();
			hostComponentData.setCursorPos(cep.getCursorPos());
			hostComponentData.setFocusFieldLength(cep.getFocusFieldLength());
			hostComponentData.setLabel(cep.getLabel());

			vsize = v.size();
			
			for (int i = 0; i < vsize; i++) 
			{

				ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);

				check = eComponentElement.getActionInput();   
				eComponentElement.getCaptionString();
				ComponentElement sComponentElement = new ComponentElement();
				sComponentElement.setIsProtected(eComponentElement.getIsProtected());
				sComponentElement.setIsDisplay(eComponentElement.getIsDisplay());
				sComponentElement.setActionInput(eComponentElement.getActionInput());
				sComponentElement.setFunctionCommand(eComponentElement.getFunctionCommand());
				sComponentElement.setCaptionString(eComponentElement.getCaptionString());
				sComponentElement.setFieldLength(eComponentElement.getFieldLength());
				sComponentElement.setFieldStartPos(eComponentElement.getFieldStartPos());

				// The first action sets both ends of the action range. With a single action,
				// lastActionPos is its start plus its length.
				if (i == 0){
					firstActionPos = eComponentElement.getFieldStartPos();
					firstActionField = fieldList.findField(firstActionPos).GetIndex();  
					lastActionField = firstActionField;
					lastActionPos = firstActionPos + eComponentElement.getFieldLength();
				}
				else if (i == vsize - 1 ){					 
					lastActionPos = eComponentElement.getFieldStartPos();					
					lastActionField = fieldList.findField(lastActionPos).GetIndex();
				}			

				hostComponentData.setComponentElements(sComponentElement);
			}
		}
		catch( Exception e ) { 
			Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "findSubfileActions", 13, e);
		} 
		if (vsize > 0)
			subfileActionFound = true;		
		// Pass 1 stores firstActionRow as a zero-based row and lastActionRow as a one-based row.
		// Pass 2 stores both as one-based rows.
		if (passNumber == 1){
			/* compute rows and columns */
			firstActionRow = scanForRow(firstActionField);
			lastActionRow = scanForRow(lastActionField) + 1;
		}
		else{
			/* compute rows and columns */
			firstActionRow = scanForRow(firstActionField) + 1;
			lastActionRow = scanForRow(lastActionField) + 1;
		}
		return subfileActionFound; 
	}

	/**
	 * firstBoldHeader and lastBoldHeader are field indices set by findBoldLabels.
	 * findRowsAndColumns starts the header search from lastBoldHeader when no action was found.
	 */
	int firstBoldHeader = 0;

	int [] inputFieldArray;

	/* Locate the bold header labels before the first action */
	private void findBoldLabels(){	
		// Finds the 0x10 fields lying before the first action, or before the middle of myPS when
		// there is no action. The first becomes firstBoldHeader and the second, possibly adjusted
		// below, becomes lastBoldHeader.
		currentPointer = 0;

		if (firstActionPos == 0){
			targetPos = this.myPS.length /2;
		}
		else{
			targetPos = firstActionPos;
		}
		firstBoldHeader = scanForAttribute(currentPointer , targetPos);
		currentPointer = firstBoldHeader + 1;
		lastBoldHeader = scanForAttribute(currentPointer, targetPos);
		// When a second bold field exists, the cursor moves forward while the next field starts
		// before screenPos, then steps back one. That field becomes lastBoldHeader if it lies
		// before the target and has the 0x10 bit.
		if (lastBoldHeader != 0){

			currentPointer = lastBoldHeader;
			field1 = (CField) fields.elementAt(currentPointer);
			field2 = (CField) fields.elementAt(currentPointer + 1);
			while (field2.Position < screenPos){
				field1 = field2; 
				currentPointer++;
				field2 = (CField) fields.elementAt(currentPointer);
			}	
			currentPointer--;
			field = (CField) fields.elementAt(currentPointer);  
			if ( ( field.Position < targetPos ) && ( (field.Attribute & 0x10) != 0 ) )
				lastBoldHeader = currentPointer;
		}
		else{
			// With only one bold field, the first and last are the same.
			lastBoldHeader =  firstBoldHeader;
		} //end one column

		targetPos = screenSize - 160;
		currentPointer = moreEndMarker;

		currentPointer = scanForInput(currentPointer , targetPos);		

	}

	/**
	 * tString is the scratch string reused by the header builders for each header text they copy.
	 */
	String tString = null;

	String[][] rowStringArray;

	/**
	 * docColumnLocs records the column of each header found by addDocColumnHeaders.
	 */
	int [] docColumnLocs;

	/**
	 * screenLoc and tableLoc are linear positions set by the header builders. tableLoc moves one
	 * row lower when item inputs sit above the table.
	 */
	int screenLoc = 0;

	int  tableLoc =0;

	/**
	 * columnHeaderString is sized by recognize to the column count chosen for the screen type
	 * before a header builder fills it.
	 */
	String [] columnHeaderString = null;

	private void getRowsAndColumns(){	

		int writtenRow;
		int firstRowNum;
		int currentRowNum;
		targetPos = moreEndMarkerPos;
		currentPointer = firstInputField;
		writtenRow = 0;

		for( ii = 0; ii  < rowCount + 1; ii++ ) {				
			field = (CField) fields.elementAt(currentPointer);	
			inputFieldArray[ii] = field.Position;
			currentPointer++;			

			String [] lineString = new String[columnCount];
			for (i = 0; i < columnCount; i++){

				field = (CField) fields.elementAt(currentPointer);
				int thisRow = scanForRow(currentPointer);
				//hypothetical case where 1st field is input, and 2nd is output 
				while (field.Position % screenColumns + field.Length <= columnLocArray[i]
				                                                                       && thisRow == scanForRow(currentPointer)) {

					currentPointer++;
					field = (CField) fields.elementAt(currentPointer);
				} 
				tString = String.copyValueOf( myPS,  field.Position, field.Length );
				lineString[i] = tString; 
			}			

			rowStringArray[ii] = lineString;					
			writtenRow++;

			currentPointer = scanForInput( currentPointer, targetPos);
			if( currentPointer == 0 ) {
				break;
			}
		} 

		tString = "";
		for( ii = writtenRow;ii < rowCount + 1; ii++ ) {
			String [] lineString = new String[columnCount];
			for( i = 0; i < columnCount; i++) {
				lineString[i] = tString;
			}
			rowStringArray[ii] = lineString;
		}
		
		currentPointer = firstInputField;
		firstRowNum = scanForRow( currentPointer );
		currentRowNum = firstRowNum;
		field1 = (CField) fields.elementAt(currentPointer);
		while( currentRowNum == firstRowNum ) {
			currentPointer++;
			currentRowNum = scanForRow( currentPointer );
		}
		field2 = (CField) fields.elementAt(currentPointer - 1);
		int length2 = 0;
		if (field2.Length < 250)
		    length2 =  field2.Length;
		else
		    length2 = 10;
		columnWidth = field2.Position - field1.Position + length2;		
	}

	/**
	 * These record which header token, header color and marker token matched, for the trace output
	 * in recognize.
	 */
	String targetHeaderToken = "";

	String targetHeaderColor = "";

	String targetMarkerToken = "";

	/**
	 * setup sets at most one of these two. subfilePass1 selects the fixed layout search and
	 * subfilePass2 selects the configured header and marker rules.
	 */
	protected boolean subfilePass1 = false;

	protected boolean subfilePass2 = false;

	/**
	 * Each header flag pairs with each marker flag. recognize tries
	 * findRowsAndColumnsByFlexiSettings for every enabled pair, in a fixed order.
	 */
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
	  		inputFieldArray[ii] = field.Position;
  			currentPointer++;				
	  		String[] lineString = new String[columnCount];
	  		for(i=0;i<docColumnLocs.length;i++) {
	  			field = (CField)fields.elementAt(currentPointer);
	  			while(field.Position%screenColumns<docColumnLocs[i]%screenColumns) {
	  				currentPointer++;
	  				field = (CField)fields.elementAt(currentPointer);
	  			}
	  			tString = String.copyValueOf(myPS, field.Position, field.Length);
	  			lineString[i] = tString;
	  		}
	  		rowStringArray[ii] = lineString;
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
	  	while(currentRow == firstRow) {
	  		currentPointer++;
	  		currentRow = scanForRow(currentPointer);
	  	}
	  	field2 = (CField)fields.elementAt(currentPointer-1);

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
 		  	for(int iii=0;iii<itemRowCount;iii++) {
	  			while(field.Length < 3) {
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
		// Copies the header texts from the 0x10 header fields into columnHeaderString. It first
		// decides whether the headers take one row or two by comparing the row of firstColumnItem
		// with that of lastColumnHeader.
		int itemRow = scanForRow(firstColumnItem);
		// headers on the same row as the first item take one row, otherwise two
		if(itemRow == scanForRow(lastColumnHeader)) {
			columnRowCount = 1;
		} else {
			columnRowCount = 2;
		}
		// screenLoc is the linear position 2 columns into the first item's row.
		screenLoc = itemRow*screenColumns + 2;
		currentPointer = firstColumnHeader;
		// For a two-row header, the cursor moves to the first 0x10 field on the last header row,
		// and only that row's fields are read as titles.
		if(columnRowCount == 2) {
			// skip to the row holding the last column header
			int headerRow = scanForRow(lastColumnHeader);
			while(scanForRow(currentPointer) != headerRow) {
				currentPointer++;
				currentPointer = scanForAttribute(currentPointer,targetPos);
			}
			firstColumnHeader = currentPointer;
		}
		// This reads at most columnCount titles and stops after lastColumnHeader. Because
		// scanForAttribute starts at currentPointer itself, the starting field can be the first
		// title.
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
		// When item inputs sit above the table, the table starts one row lower, and one body row
		// is taken off rowCount, though never below 0.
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
		// Splits a single long header field into column titles by its words. Each title's column
		// is recorded in docColumnLocs.
		docColumnLocs = new int[columnCount];
		// The search limit is screenSize - 160, which is position 1760.
		targetPos = screenSize - 160;
		if(lastActionPos == 0) {
			currentPointer = lastBoldHeader + 1;
		} else {
			currentPointer = lastActionField + 1;
		}
		// The header field is the first 0x10 field after the last action, or after the last bold
		// label when no action position was recorded.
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
			// i and ii hold the starts of the previous and the current word group. Nothing is
			// recorded on the first step, when i is 0, so the first word group of the field is not
			// stored as a title. Each later group becomes a title running up to the next group's
			// start. For example, with "Item  Unit price  Qty", the titles are "Unit price  " and
			// then "Qty".
			i = ii;
			ii = screenPos;
			// The myPS[screenPos-2] check above means a single blank between two words does not
			// start a new group. "Unit price" therefore stays one title.
			if(i != 0) {
				while(field.Position < i) {
					field = (CField)fields.elementAt(currentPointer);
					currentPointer++;
				}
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
		// Builds the titles for name-only lists. When each item spans more than one field, the
		// 0x10 fields after the first header field supply one title each. Otherwise, the text
		// after the header field's first word becomes the single title.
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
			// If the field holds only one word, no title is stored and screenPos returns to the
			// field start.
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
		
		// Runs pass 1 up to the configured number of passes (default 2). Each pass calls setup
		// with its number, then the flagged recognize. The first pass that sets isSubfile wins and
		// is recorded in the pool. Otherwise the last pass's pool is returned.
		ComponentElementPool hcd = new ComponentElementPool();
		setHostScreen(hostScreen);
		this.label = label;
		this.settings = settings;
		
		int i = 1;
		int totalSubfilePasses = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TOTAL_SUBFILE_PASSES, 2);
		
		while(i <=totalSubfilePasses) {
			setup(i);
			if (isSubfile == false) {
				hcd = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings, 1);
				// Once isSubfile is true, the pool is returned at once, so later passes never run.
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
		// Performs one recognition attempt using the settings that setup loaded. It always returns
		// hostComponentData, which holds data only when a table was found. Exceptions are logged
		// and end the attempt early.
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
	
		// A zero in any bound means no region, and an empty pool is returned before any state is
		// changed.
		if (startRow == 0 || startCol == 0 || endRow == 0 || endCol == 0) {
			return hostComponentData;
		}
	
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
	
		// The RB copies start equal to the region. Only the column copies move later, in
		// addInputFieldInsideRB.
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
	
		// These buffers and separatorLocArray are allocated per call to the current screen size.
		// For an 80-column screen, separatorLocArray has 40 slots.
		charBuffer = new char[numRows * numCols];
		charBuffer2 = new char[numRows * numCols];
		screenColumns = numCols;
		int arrayLength = screenColumns/2;
		separatorLocArray = new int[arrayLength];

		cData = hostComponentData;
	
		for (int i=0; i<separatorLocArray.length;i++) {
			separatorLocArray[i] = 0;
		}
		if (customToken == null) {
			customToken = "";
		}
		// Only screens whose GetConnType() returns 2 are examined. Any other type returns the
		// empty pool.
		if (hostScreen.GetConnType() != 2) {
			return hostComponentData;
		}

	
		// The value is lowercased. Only "false" skips the fingerprint test, and only "true" with a
		// found fingerprint allows recognition. Any other value, such as "yes", returns the empty
		// pool.
		String checkFingerprint = CommonFunctions.getSettingProperty_String(
				settings, "checkFingerprint", "false").toLowerCase();
		boolean FPcheck = false;
		try {
			if (checkFingerprint.equals("true") && attScanSubfileFP()) {
				FPcheck = true;
			}
			if (checkFingerprint.equals("false") || FPcheck) {
			
		  	boolean eureka = false;
		  	// The pass-1 route needs actions found with the fixed settings, then a layout that
		  	// fits findRowsAndColumns.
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
				  	// The nine header-by and marker-by pairs are tried in a fixed order: header by
				  	// token, then high intensity, then color, each with marker by token, then high
				  	// intensity, then empty line. Each attempt writes shared fields before it can
				  	// fail, so a later attempt starts from those values. The first success stops
				  	// the rest.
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
		  	
		  	// findBoldLabels only runs when no input field or no column was found.
		  	if (firstInputField == 0 || columnCount == 0) {
		  		findBoldLabels();
		  	}
		  	
		  	// This chooses the header builder. A header made of separate fields uses
		  	// addColumnHeaders. A word-split header uses addDocColumnHeaders. Name lists use
		  	// addColumnHeaders when they have descriptions and addNameColumnHeaders otherwise.
		  	// Each route sizes columnHeaderString for its own column count first.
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
		  	// The region's top row and height now describe the table itself, and fillupInputField
		  	// marks inputs only inside these rows. For example, a header on row 5 and a body
		  	// ending on row 19 give hHeight 15.
		  	yPosition = startHeaderRow;
		  	hHeight = endBodyRow - startHeaderRow + 1;
			// The table is accepted only if matchPatternTable can split the rows into columns.
			// Otherwise the pool keeps only the actions.
			if (!matchPatternTable()) {
				return hostComponentData;
			}

			// Here is where we set the boolean flagging that it is a subfile
			
			isSubfile = true;
			}
		} catch (Exception e) {
			// A failure anywhere above is logged and the pool is returned as it stands, with
			// isSubfile still false.
			Ras.logExceptionMessage(sourceClass, sourceName,
					4, e);
		} 
		if (Ras.anyTracing) {
			Ras.traceExit(sourceClass, sourceName);
		}
		return hostComponentData;
	}

	protected boolean subfilePass2ShowMultiRowHeader = false;

	
	public String getOutputString() {
		// Recognizes on first use when there is no pool yet. It then writes one line per action
		// caption, followed by one line per matrix row with cells separated by tabs.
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
			
			// A caption goes through convertToHidden with "*" when its element is not displayable
			// and pwProtect is set.
			line = convertToHidden(line, "*", !cpe.getIsDisplay() && pwProtect);
			optString.append(line + "\n");
		}
		// The matrix's first row is the header captions built in matchPatternTable, followed by
		// the body rows in screen order.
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

public String getOutputXML(String sname) {
	try {
		// Writes the action list as XML under the given name. Each action with a non-empty command
		// becomes one function-key element. Any exception is logged and yields null.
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
        // The caption is split at its first '=', ':', ',' or '-', and the text after it becomes
        // the key caption. For example, "F3=Exit" gives "Exit". With no separator, the index stays
        // -1 and the whole caption is kept.
        captionString= eComponentElement.getCaptionString();
        int seperationPos = -1;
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
		String fkeyCode = captionString.substring(0, Math.max(seperationPos, 0));
		String fkeyCaption = captionString.substring(seperationPos+1);
		commandCheck = eComponentElement.getFunctionCommand();      
		if (!"".equals(commandCheck)) {
			if (commandCheck.indexOf("pf") != -1) {
				// The "pf" test runs before the "f" test, so a command such as "[pf3]" becomes code
				// "PF3" with component "3".
				commandCheck = commandCheck.substring(commandCheck.indexOf("f")+1, commandCheck.indexOf("]"));
				commandCode = "PF" + commandCheck;}
			else if (commandCheck.indexOf("f") != -1) {
				commandCheck = commandCheck.substring(commandCheck.indexOf("f")+1, commandCheck.indexOf("]"));
				commandCode = "F" + commandCheck;} 
			else if ("[enter]".equals(commandCheck)) {
				commandCheck = "26";
				commandCode = "Enter";
				}
			else if ("[clear]".equals(commandCheck)) {
				commandCheck = "25";
				commandCode = "CLEAR";
			}
			// Only the caption is passed through xmlEscape. The component and code come from the
			// command string.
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
		// Searches forward from startCheckField for fields covering focusPos, meaning pos <=
		// focusPos < pos + len. For example, a field at 100 with length 5 covers 100 to 104. The
		// last covering field found wins, and startCheckField advances to it, so a later call
		// starts there.
		HostScreenField eField = startCheckField;
		int pos = 0, tr =0, tc=0, len=0, len2 =0;
		
		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
			try {
				pos = eField.GetStart();
				len = eField.GetLength();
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
		// Blanks the whole plane, borders included, then writes each field's text at its one-based
		// row and column after processShifts. Exceptions are logged per field, and the remaining
		// fields are still written.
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
					// Position p maps to row (p-1)/numCols + 1 and column (p-1)%numCols + 1. On 80
					// columns, p 80 gives row 1, column 80, and p 81 gives row 2, column 1.
					tr = ((pos - 1 + k) /	numCols) + 1;
					tc = ((pos - 1 + k) % 	numCols) + 1;
					eTextPlane[tr][tc] = buffer[k];
				}
			} catch (Exception e) {	
				Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "setTextPlane", 7, e);
			}
		}
	}

	/**
	 * actionInputFieldCount grows by one per character of every short input field that
	 * fillupInputField marks.
	 */
	int actionInputFieldCount = 0;

	
	/**
	 * appendBegin and appendEnd bound the before-region columns holding '\b' markers. divideData
	 * and divideDataWithMultiRow only ever raise them, and the cell loop in matchPatternTable
	 * reads them.
	 */
	int appendBegin;

	int appendEnd;

	public void fillupInputField() {
	
		// Overwrites charBuffer so that every character of an unprotected, non-empty input field
		// in the table rows reads '\n'. Short input fields at or left of the region's left edge
		// read '\b'. These markers let later steps tell input cells from text.
		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0, tr =0, tc=0, len=0;
		posVector = new Vector();
		
		for ( ; eField != null; eField = fieldList.GetNextField(eField)) {
				
			if (eField.IsProtected() != true) {
				// Fields whose text begins with '\0' are skipped entirely and never marked.
				if (eField.GetString().charAt(0) == '\0')
                	continue;
					try {
					pos = eField.GetStart();
					  
					int modifiedEndCol = (eField.GetStartCol() + eField.GetLength() -1);
					
					/*
					 * After judging below we will know if field is at end of rows
					 * for each field at edge of row, therefore we would only need to adjust column # only
					 */
					if (eField.GetStartRow() != eField.GetEndRow()){
						//adj R-edge to numCols 
						modifiedEndCol = numCols;
					}
					
					
					
				// Only fields starting on rows yPosition to yPosition+hHeight-1 are marked. For
				// example, with yPosition 5 and hHeight 15, that is rows 5 to 19.
				if (eField.GetStartRow() > (yPosition-1) 
						&& eField.GetStartRow() < (yPosition + hHeight)) {
					if (eField.GetStartCol() > 0) {
						 len = eField.GetLength();
						for (int i=pos-1; i<(pos+len-1); i++) {
							if (eField.GetString().charAt(0) != '\0') {
								// Positions are one-based, so char i of charBuffer is position
								// i+1.
								charBuffer[i] = '\n';	//'\n' -> serve as mark of "User Input"
							}
									
							if (eField.GetLength() < 3) {
								actionInputFieldCount++;
								
							}
						}
					}
					// A short field starting at or left of the region's left column gets '\b',
					// which replaces the '\n' written just above.
					if (eField.GetStartCol() <= (xPosition - 1)) {
						//add for sides of Row Bounded extra undefined fields
						if (eField.GetLength() < 3) {
							 len = eField.GetLength();
							for (int i=pos-1; i<(pos+len-1); i++) {
								if (eField.GetString().charAt(0) != '\0') {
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
		
		// For one row, this records the start position of each unprotected, non-empty input field
		// lying wholly inside the region's columns. It also moves startColRB past a field crossing
		// the left edge and endColRB before a field crossing the right edge. Per-field exceptions
		// are ignored.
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
							
					if ((pos % numCols) >= xPosition && 
				  	(pos % numCols) + eField.GetLength() - 1 <= xPosition + wWidth - 1){
							//field lies entirely inside the RB
						  	posVector.addElement(pos);	
					}
					// For example, with xPosition 10, a field at column 5 of length 8 ends at 12
					// and crosses the left edge, so startColRB becomes 5 + 8 + 1 = 14.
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
							// This accepts fields inside the region's columns or inside columns
							// appendBegin+1 to appendEnd, the before-region range that divideData
							// turns into a prepended first column.
							pos = eField.GetStart();
							//field inside the RB or inside the appended range
							if ((pos%numCols) >= xPosition && 
				    		(pos%numCols) + eField.GetLength() - 1 <= xPosition + wWidth - 1
				    		||
				    		(pos%numCols) >= appendBegin +1 && 
				    		(pos%numCols) + eField.GetLength() - 1 <= appendEnd){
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
			// charBuffer is filled with the PS plane after processShifts. The copy into
			// charBuffer2 must happen before fillupInputField, so charBuffer2 keeps the real text
			// for captions while charBuffer gets the markers.
			hostScreen.GetScreen(charBuffer, numRows * numCols,
					HostScreen.PS_PLANE);
			processShifts(charBuffer);
			System.arraycopy(charBuffer,0,charBuffer2,0,numRows*numCols);
			fillupInputField();
			//modifing charBuffer to be conceptually processable
			if (hostScreen.isDBCSSession() ) {
				//deal with double byte characters, mark the second half of each one
				for (int k=0; k<(numRows*numCols-1); k++){
					// In a DBCS session, the second char of each pair of adjacent DBCS chars
					// becomes '\t' in both buffers. Once replaced, that char is no longer DBCS, so
					// marking goes in pairs: four DBCS chars ABCD become A, '\t', C, '\t'.
					if (IsDBCSChar(charBuffer[k])) {
						if (IsDBCSChar(charBuffer[k+1])){
						charBuffer[k+1] = '\t';	//1. '\t' cannot apprear in "whiteSpace between columns"  
													//2. Shift-in,out Transparency
						charBuffer2[k+1] = '\t';
						}
					}
				}
			}
			// Each screen row becomes one string of exactly numCols chars. The overlay step below
			// relies on every row having this same length.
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
						
			endHeaderRow = startBodyRow -1;
			
			int startBodyRowRedefined;
			// Body rows are clipped to the region rows. For example, a body on rows 6 to 19 with a
			// region on rows 8 to 24 becomes 8 to 19. A body wholly outside the region gets -1 and
			// the method returns false.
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

			if (startBodyRow != -1 && endBodyRow != -1) {	//if body is still in bound

					if (actionInputFieldCount < endBodyRow - startBodyRow) {
				}
				posVector = new Vector();

				// A row is kept if it is a header row, or a body row that has a token or a '\n'
				// marker. A blank body row is kept only when multi-row support is enabled. Body
				// rows also register their inputs in posVector, in row order.
				for (i = 0; i < data.length; i++) {
				  StringTokenizer strToken = new StringTokenizer(data[i]);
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
				// After filtering, data holds only the kept rows, so data indices no longer equal
				// screen rows.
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
				// The row with the most blank-separated tokens becomes the base layout. On a tie,
				// the first such row wins.
				int useThisRow = 0;
				int tempNumTokens = 0;
				try {
				
					for (i = 0; i < data.length; i++) {
						
						if (data[i].equals(null))
							data[i] = "";
						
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
					
					// Every non-blank char of the other rows is copied over blanks in the base, so
					// a blank survives only where all kept rows are blank. For example, "A  B"
					// overlaid with " X  " gives "AX B".
					for (i = 0; i < data.length; i++) {
						if (data[i].equals(null))
							data[i] = "" ;
						if (i != useThisRow) {
							// replace baseData with non-blank spaces of
							// other rows
							for (j=0; j<baseData2.length(); j++) {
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
				
				// checkWhiteSpacesLineup returns false each time it moves a column start to a
				// backup. The loop repeats until every row is blank at every remaining start.
				while (!checkWhiteSpacesLineup(data)) { // re-check after string manipulation
				}

				// bodyRowSpan above 1 means several screen rows make up one record, and those rows
				// are joined before splitting.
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
			hostComponentData.clearElementsMatrix();
			String captionData;
			int count = 0;
			int fieldLen = -1;
			int targetPos = -1;
			boolean isProtected = true;
			boolean isDisplay = true;
			// Header captions come from rowData rows 0 to totalHeaderRows-1. For example, a header
			// on rows 4 to 5 gives two header rows per column.
			int totalHeaderRows = endHeaderRowAdjusted - startHeaderRow + 1;
			hostComponentData2 = new ComponentElementPool();
			// For multi-row records, the header is either the single custom header row that
			// divideDataWithMultiRow placed first, or none. startHeaderRow is shifted so the body
			// offset computed below still lands on the first record.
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
			// One header caption is built per column. When the header has several rows, their
			// texts are joined with "<br/>", so "Order" over "Number" becomes "Order<br/>Number".
			for (int aa = 0; aa < rowData[0].length; aa++) {
				fieldLen = -1;	
				targetPos = -1;
				isProtected = true;
				isDisplay = true;
				captionData = new String();	//render new String for every cell
				for (int bb=0; bb<totalHeaderRows; bb++) {
					// A '\n' in a header cell means the cell is an input field. The caption is
					// taken from the next posVector entry inside the region's columns, and count
					// carries forward into the body loop.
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
							// The caption is clipped at the region's right edge. For example, with
							// xPosition 2 and wWidth 70, a field at column 60 of length 20 is cut
							// to 12 chars.
							int bound = (xPosition + wWidth) - (targetPos%numCols);
							if (fieldLen > bound)
								fieldLen = bound;
							isProtected = targetField.IsProtected();
							isDisplay = targetField.IsDisplay();
							// charBuffer2 holds the unmarked text, and positions are one-based,
							// hence targetPos - 1. If posVector runs out, elementAt throws, and
							// the catch leaves the cell with an empty caption and -1 for its
							// position and length.
							captionData = new String(charBuffer2, targetPos - 1, fieldLen);
					  //fieldLen: consider controlled window within RB
							count++; //move forward position in posVector accordingly
							} catch (Exception ee) {
						}
					} else {
						// processDBCSBoundary trims the cell's edges, then the '\t' placeholders
						// marking the second halves of double-byte chars are dropped.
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
		
	  // Body cells start at rowData row startBodyRow - startHeaderRow, which is the number of
	  // header rows placed before them.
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
							// A '\b' cell is also an input, the short field left of the region
							// that fillupInputField marked.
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
			// The cursor is stored as a one-based linear position. Row 3, column 5 on 80 columns
			// gives 165.
			hostComponentData.setCursorPos("" + ((cursorRow - 1) * numCols + cursorCol)); 
			hostComponentData.setLabel(label); //should be the same as the label passed in
			hostComponentData.setApplyHATSv4Algorithm(applyHATSv4Algorithm);
	} else { //body rows lie outside the row bounds
		return false;
	}
		return true;
	}

	/*-----------------------------------------------------------------*/
	/*------------------------Checking Whitespaces lined up------------------------*/
	/*-----------------------------------------------------------------*/


	/**----------------------------------------------------------------
	return TRUE if whitespaces are lined-up everywhere,
	FALSE if some whitespaces aren't lined-up (at the location of input field)
	-----------------------------------------------------------------*/
	public boolean checkWhiteSpacesLineup(String []data)
	{

		// Checks each row against the current column starts. Starts where the row is blank are
		// kept. At a start where the row has text, the column's backups are tried from the last
		// one back, and only positions after the previous start count. A backup that fails is
		// removed. The first backup that is blank in the row replaces the start, and the method
		// returns false, so the caller re-checks every row from row 0.
		for (int i = 0; i < data.length; i++){
			Vector tmpVector = (Vector)indexVector.clone();
			indexVector = new Vector();
			indexVector.addElement(tmpVector.elementAt(0));
			for (int j = 1; j < tmpVector.size(); j++){
				Integer index = (Integer)tmpVector.elementAt(j);
				// An index of 0 is dropped from the rebuilt vector.
				if (index.intValue() == 0){
					continue;
				}else if(data[i].length() > index.intValue() && data[i].charAt(index.intValue()) == ' '){
					indexVector.addElement(tmpVector.elementAt(j));	
				} else {
					// With no backups left for this column, the start is dropped for good and the
					// check goes on.
					Vector back = (Vector)backups.elementAt(j);
					if (back.isEmpty()){
						continue;
					}
					else {
						Vector back2 = (Vector)back.clone();
						
						int backsize = back2.size();
						for (int k = 0; k < backsize; k++){
							Integer tryThis = (Integer)back2.elementAt(backsize -1 - k);
							if (tryThis.intValue() <= ((Integer)tmpVector.elementAt(j - 1)).intValue()){
								continue;			
							}
							// For example, with starts [0, 5] and backups [3] for column 1, the
							// row "ABC EFGH" has 'F' at 5 but a blank at 3, so the start moves
							// from 5 to 3.
							if (data[i].charAt(tryThis.intValue()) == ' '){
								tmpVector.setElementAt(tryThis, j);
								indexVector.addElement(tmpVector.elementAt(j));		
								break;
							} else {
								back.removeElementAt(backsize -1 -k);
							}				
						}

						if (back.isEmpty()){
							continue;// no backup left, go on with the next index
						}

						backups.setElementAt(back, j);
					
						// indexVector takes the edited copy so the next call starts from the moved
						// start.
						indexVector = (Vector)tmpVector.clone();

						return false;
					}
				}
			}
		}
		return true;
	}

	
	boolean firstInputColumnCheck = false;

	/*-----------------------------------------------------------------*/
	/*------------------------Parse the subheader and headers----------*/
	/*-----------------------------------------------------------------*/
	/**
	 Return FALSE if no columns are found in the SubHeader line
	*/
	public boolean divideData(String [] data, String [] data2)
	{

		// Splits each kept row into cells using the body column starts, limited to the region
		// columns, and drops columns that are blank in every row. When no cell marks an input in
		// the first column, it also prepends a column made from the before-region text that holds
		// '\b' markers.
		Vector tmpIndexVector = new Vector();
		Vector tmpIndexVectorBefore = new Vector();
		Vector tmpIndexVectorAfter = new Vector();
		
		Vector tmpSeparatorPos = new Vector();
		int startFlag = 0, endFlag = 0;
		int mCount = 0;

		
		// mCount counts the header separators that are set. nCount counts the non-zero body
		// starts.
		for (int m = 0; m < separatorLocArray.length; m++) {
			if (separatorLocArray[m] !=0){
				mCount++;
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));	
			}
		}
		boolean applyVisualTableRuleOnly=false;
		int matchCount = 0;
		int nCount = 0;
		int k, n;
		for (int n2 = 0; n2 < indexVector.size(); n2++) {
        	if (((Integer)indexVector.elementAt(n2)).intValue() != 0) nCount++;
	    }

		// A header separator matches a body start when its column, (value - 2) % numCols, is
		// within 1 of the start. For example, separator 27 gives column 25, which matches a start
		// at 24.
		for (k = 1; k < indexVector.size(); k++) {
			int bodySeparatorPos = ((Integer)indexVector.elementAt(k)).intValue();
			for (n = 0; n < tmpSeparatorPos.size(); n++) {
				int headerSeparatorPos = (((Integer)tmpSeparatorPos.elementAt(n)).intValue() - 2) % this.numCols;
				if (headerSeparatorPos > 0 && bodySeparatorPos > 0 && (Math.abs(headerSeparatorPos - bodySeparatorPos) < 2)){
						matchCount++;
				}
			}
		}

		// The header separators are replaced by the body layout when they agree too little: with
		// at least as many separators as starts, at most nCount-1 matches; with fewer separators,
		// no match at all. For example, 3 separators, 3 starts and 1 match switch to the body
		// layout.
		if (mCount >= nCount) {
			if (matchCount <= (nCount -1)){
				applyVisualTableRuleOnly=true;
			}
		}
		else{
			if (matchCount != mCount &&  matchCount == 0){
				applyVisualTableRuleOnly=true;
			} 
		}
	//visual table rule
		tmpSeparatorPos = new Vector();
		// Fewer than 2 header separators also switches to the body layout. The body starts are
		// stored plus 2, so the "- 2" decoding below recovers them exactly.
		if (mCount < 2 || applyVisualTableRuleOnly)
		{
			separatorLocArray[0] = 0;
			for (n = 1; n < indexVector.size(); n++) {
				separatorLocArray[n] = ((Integer)indexVector.elementAt(n)).intValue() + 2;
			}
		}

		tmpIndexVector.addElement((Integer)indexVector.elementAt(0));
		tmpIndexVectorBefore.addElement((Integer)indexVector.elementAt(0));
		for (int m = 0; m < separatorLocArray.length; m++) {
			if (separatorLocArray[m] !=0){
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));	
			}
		}


		
		// A startColRB of 1 becomes 2, so its boundary startColRB-1 is 1. The cell loop reads a
		// boundary of 1 as column 0.
		if (startColRB == 1)
			startColRB = 2;

		//if seperatorPos[i] is the position where column header sits
		//then indexVector[i] is the actual breaking position. 
		for (k = 1; k < indexVector.size(); k++) {
			int bodySeparatorPos = ((Integer)indexVector.elementAt(k)).intValue();
			for (n = 0; n < tmpSeparatorPos.size(); n++) {
				int headerSeparatorPos = (((Integer)tmpSeparatorPos.elementAt(n)).intValue() - 2) % this.numCols;
				if (bodySeparatorPos == headerSeparatorPos  || (Math.abs(bodySeparatorPos - headerSeparatorPos) < 2)){

						// Each matched start is sorted by the region columns. Starts left of the
						// region go into the before list, starts inside go into the cell
						// boundaries, and starts at or past the right edge go into the after list.
						// startColRB-1 and endColRB are each added once as the outer boundaries. A
						// start matched by two separators is added twice, which creates a
						// zero-width column that the empty-column pass removes.
						if (bodySeparatorPos < startColRB-1) {
							tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
						}
						else if (bodySeparatorPos == startColRB-1) {
							tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
							tmpIndexVector.addElement(new Integer(bodySeparatorPos));
							startFlag = 1;
						}
						//If the seperator position is between RB marked Column Start, and RB marked Column End
						//then insert the seperator position in the Index vector. 
						else if (bodySeparatorPos > startColRB-1 && bodySeparatorPos < endColRB) {
							//Check if the start index (startColRB-1) is not yet added to the indexVector.
							if (startFlag == 0) {
								tmpIndexVectorBefore.addElement(new Integer(startColRB-1));
								tmpIndexVector.addElement(new Integer(startColRB-1));
								tmpIndexVector.addElement(new Integer(bodySeparatorPos));
								startFlag = 1;
							}
							//The start index (startColRB-1) is already added to the indexVector.
							else {
								tmpIndexVector.addElement(new Integer(bodySeparatorPos));
							}
						}
						//If the seperator position is the same as RB marked Column End
						//then insert this index in the indexVector.
						else if (bodySeparatorPos == endColRB) {
							tmpIndexVector.addElement(new Integer(bodySeparatorPos));
							tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
							endFlag = 1;
						}
						else {
							if (endFlag == 0) {
								tmpIndexVector.addElement(new Integer(endColRB));
								tmpIndexVectorAfter.addElement(new Integer(endColRB));
								
								tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
								endFlag = 1;
							}
							else {
								tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
							}
						}
				}
			}
		}

		// Without a start beyond the region, endColRB closes the last column.
		if (endFlag == 0) {
			tmpIndexVector.addElement(new Integer(endColRB));
		}

		// Cells lie between boundaries 1 and up, and entry 0 is the leading 0. At least three
		// entries are needed for one cell.
		if (tmpIndexVector.size() <= 2) {
			return false;
		}

		//Capture each column data and store in rowData[][]
		
		for (int i = 0; i < data.length; i++) {

			// For example, boundaries [0, 9, 25, 40, 79] give three cells per row, [9,25), [25,40)
			// and [40,79).
			String tmpRow[] = new String[tmpIndexVector.size() - 2];

			for (int j = 2; j < tmpIndexVector.size(); j++){
				Integer begin = (Integer)tmpIndexVector.elementAt(j - 1);
				Integer end = (Integer)tmpIndexVector.elementAt(j);
				if (begin.intValue() == 1) {
					tmpRow[j-2] = data[i].substring(0, end.intValue());
				}
				else {
					tmpRow[j-2] = data[i].substring(begin.intValue(), end.intValue());
				}
			}
			rowData[i] = tmpRow;
		}

		
	
		// A column counts as empty when every row's cell is blank after trimming and holds no
		// '\n'. The first pass counts such columns, and the second copies the rest into a narrower
		// rowData.
		int emptyColumnCount = 0;
		int nonEmptyColumnCount = 0;
		Object rowDataTmp[][] = new Object[Array.getLength(rowData)][rowData[0].length];
	
				// remove empty column
		for (int aa=0; aa<rowData[0].length; aa++){

			boolean nonEmptyColumnFound = false;
			for (int bb=0; bb<Array.getLength(rowData); bb++)
			{
				rowDataTmp[bb][aa] = rowData[bb][aa];
					if (!(((String)rowData[bb][aa]).trim()).equals("") || ((String)rowData[bb][aa]).indexOf("\n") != -1)
				{
					nonEmptyColumnFound = true;
				}
			}
			if (!nonEmptyColumnFound){
				emptyColumnCount++;
			}

		}
		rowData = new Object[Array.getLength(rowData)][rowDataTmp[0].length - emptyColumnCount];
		for (int aa=0; aa<rowDataTmp[0].length; aa++){

			boolean nonEmptyColumnFound = false;
			for (int bb=0; bb<Array.getLength(rowData); bb++)
			{
				if (!(((String)rowDataTmp[bb][aa]).trim()).equals("") || ((String)rowDataTmp[bb][aa]).indexOf("\n") != -1)
				{
					nonEmptyColumnFound = true;
					break;
				}
			}
			if (nonEmptyColumnFound){
				for (int bb=0; bb<Array.getLength(rowData); bb++)
				{
					rowData[bb][nonEmptyColumnCount] = (String)rowDataTmp[bb][aa];
				}
				nonEmptyColumnCount++;
			}
		}

		// The prepended column is skipped when a row's first cell holds '\b', or holds '\n' marks
		// less than 2 chars apart, or when the region starts before column 3.
		for (int p=0; p<Array.getLength(rowData); p++){

			if (((String)rowData[p][0]).indexOf("\b") != -1 || (((String)rowData[p][0]).lastIndexOf("\n") - ((String)rowData[p][0]).indexOf("\n") < 2) && ((String)rowData[p][0]).indexOf("\n") != -1){
				firstInputColumnCheck = true;				
			}
			else if (xPosition < 3) {
				firstInputColumnCheck = true;
			}		
		}

		if (!firstInputColumnCheck){
			if (tmpIndexVectorBefore.size() > 0) {

				for (int i = 0; i < data.length; i++) {

					String tmpRow[] = new String[tmpIndexVectorBefore.size()];

					for (int j = 1; j < tmpIndexVectorBefore.size(); j++){
						Integer begin = (Integer)tmpIndexVectorBefore.elementAt(j - 1);
						Integer end = (Integer)tmpIndexVectorBefore.elementAt(j);

						tmpRow[j-1] = data[i].substring(begin.intValue(), end.intValue());
					
					
						if (tmpRow[j-1].indexOf("\b") != -1){
							// appendBegin and appendEnd grow to the outermost before-region cell
							// that holds '\b'. If none does, they keep their previous values, 0 on
							// a fresh instance, and the new first column is empty.
							if (appendBegin < begin.intValue()){
								appendBegin = begin;
							}
							if (appendEnd < end.intValue()){
								appendEnd = end;
							}
							
						}
					}
				}
			}

		


			// Every row gets the text from appendBegin to appendEnd as a new first cell, ahead of
			// its existing cells.
			int rowLength = rowData[0].length;
		
			if (rowLength > 0) {
				for (int i = 0; i < data.length; i++) {
					String tmpRow[] = new String[rowLength+1];
					tmpRow[0] = data[i].substring(appendBegin, appendEnd);
					for (int j = 1; j < rowLength+1; j++){
						tmpRow[j] = (String)rowData[i][j-1];
					}
				
					rowData[i] = tmpRow;
				}
			}
		

			// posVector is rebuilt for body rows so it also holds the input fields of the
			// prepended range, in row order, for the cell loop in matchPatternTable.
			posVector = new Vector();
		
			for(i=0; i<data2.length; i++)
			{
		
 				StringTokenizer strToken = new StringTokenizer(data2[i]);
 
				if(strToken.countTokens()==0 && data2[i].indexOf("\n")==-1 )
					continue;
	
				if(!((i>=startHeaderRow-1 && i<=endHeaderRow-1)||(i>=startBodyRow-1 && i<=endBodyRow-1)))
					continue;
		
				if(i>=startBodyRow-1 && i<=endBodyRow-1) {
		
	 				addExtraInputFieldBeforeRB(i+1);		
					}
			}
			return true;
		}
		return true;
	}

	
	public Insets getInsets()
	{
		// Returns the region set by matchPatternTable, or null before it has run.
		return selected;
	}

	
	public Vector getIndices()
	{
		return indexVector;
	}

	
	/*-----------------------------------------------------------------*/
	/*------------------------DBCS handling----------------------------*/
	/*-----------------------------------------------------------------*/

	// character ranges treated as DBCS; the list ends with a {0, 0} entry
	private final static char [][]dbrange = {
		{(char)0x00B0, (char)0x00FF},	// Latin-1 Supplement
		{(char)0x0100, (char)0x01FF},	// Latin Extended-A
		{(char)0x02B0, (char)0x02E9},	// IPA Extensions	
		{(char)0x0370, (char)0x04FF},	// Greek, Coptic, Cyrillic
		{(char)0x2000, (char)0x27BE},	// General, CJK symbol, enclosed, Box, Block, Geo.
		{(char)0x3000, (char)0x33FE},	// Japanese Kana + Bopomofo + CJK Enclosed, Square
		{(char)0x4E00, (char)0x9FFF},	// CJK
		{(char)0xAC00, (char)0xD7A3},	// Hangeul (Korean)
		{(char)0xE000, (char)0xF8FF},	// Private use
		{(char)0xF900, (char)0xFAFF},	// CJK Compatibility Ideographs
		{(char)0xFE30, (char)0xFE4F},	// CJK compatibility forms
		{(char)0xFE50, (char)0xFE6F},	// Small forms
		{(char)0xFF01, (char)0xFF5E},	// Fullwidth Punctuation
		{(char)0xFFE0, (char)0xFFE6},	// Signs
		{(char)0, (char)0}
	};

	/*-----------------------------------------------------------------*/
	/*-------------------------- isDBCSChar ---------------------------*/
	/*-----------------------------------------------------------------*/
	/**
	  Return TRUE if it's a DBCS character
	*/
	public boolean IsDBCSChar(char charInput)
	{
		boolean booleanDBCS = false;	
		
		// excluding exceptions, 20A9 = Korean Won, 20AC = Euro sign
		if(charInput == '\u20A9') return booleanDBCS;
		if(charInput == '\u20AC') return booleanDBCS;

		// The scan stops at the {0, 0} entry, so dbrange must keep that terminator last.
		for(int i=0; dbrange[i][0]!=0; i++) {
			if(dbrange[i][0] <= charInput && dbrange[i][1] >= charInput) {
				booleanDBCS = true;
				break;
			}
		}

		// special includes outside the ranges above
		if(booleanDBCS == false) {
			switch(charInput) {
				case '\u00A1':
				case '\u00A4':
				case '\u00A7':
				case '\u00A8':
				case '\u00AA':
					booleanDBCS = true;
					break;
				default:
					;
			}
		}

		return booleanDBCS;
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

	public int getSubfileTableEndRow() {
		// Returns the one-based row of the end marker, which may itself be a body row.
		return moreMarkerRow;
	}

	public boolean IsMoreMarkerRowAlsoSubfileBodyRow()
	{
		// Uses the shared field i as its loop counter. A field starting strictly between
		// (moreMarkerRow-1)*numCols and moreMarkerRow*numCols counts as on the marker row. For row
		// 20 on 80 columns, that is positions 1521 to 1599.
		for(i=0; i<fields.size(); i++) {  //make sure it's a Subfile Body Row field then.
			CField field;
			field = (CField) fields.elementAt(i);
			// The row is body if it holds any unprotected field, or any non-blank protected field
			// other than the marker itself.
			if(field.Position > (moreMarkerRow-1)*numCols && field.Position <moreMarkerRow*numCols) {
				//check all fields on this more marker row. An unprotected field on the more marker row means this row is body
				if(!field.IsProtected) 
					return true;
				else if(i!=moreEndMarker && !field.TextContent.trim().equals("")) //one protected more marker field and one more-end marker are 2 exceptions
					return true;
		    }
		}
		return false;
	}

	
	
	
	public void processShifts(char []buffer) {
		// Replaces four control values in place: two become char 12, one becomes '*' and one
		// becomes ';'. The text scans then see fixed substitutes at those positions. The buffer's
		// length is unchanged.
		int size = buffer.length;
		for(int i=0; i<size; i++){
			if(buffer[i]==0xE || buffer[i] == 0xF) {
				buffer[i]=(char)12;
			}
			else if(buffer[i]==0x1C) {
				buffer[i]='*';
			}
			else if(buffer[i] == 0x1E) {
				buffer[i]=';';
			}
		}
	}


	public String processDBCSBoundary(String captionData) {
		// A leading '\t' placeholder becomes a blank, and a trailing DBCS char also becomes a
		// blank. For example, "\tAB" becomes " AB". An empty string is returned unchanged.
		char[] charBuffer = captionData.toCharArray();
		int bsize = charBuffer.length;
		if(bsize>0) {
			//replace the TAB character with a SPACE
			if (charBuffer[0] == '\t') {
				charBuffer[0] = ' ';
			}
			// Deal with Right Bound
			char lastChar = charBuffer[bsize-1];
			if( IsDBCSChar(lastChar)) {
				charBuffer[bsize-1] = ' ';
			}
		}
		return new String(charBuffer);
	}

	/*-----------------------------------------------------*/
	/*-------- Subfile control header API------------------*/
	/*-----------------------------------------------------*/
	
	protected String subfilePass2TokensForHeader = "";

	/**
	 * When set, scanForHeaderToken narrows its field range to the fields that
	 * scanForHeaderTokenColor finds in the configured token colors.
	 */
	protected boolean subfilePass2CheckColorForHeaderToken = false;

	private Integer [] scanForHeaderToken(int begin, int end) 
	{ 
		// Finds the header by text. Each configured token is tried in turn, on the rows from
		// begin's row down. The method returns the field-index range {first field on the header's
		// first row, last field of its last row}, or {0, 0} when no token matches.
		int i=begin;	//fields scan position
		Integer [] iArray = { new Integer(0), new Integer(0)};
		CField field = null;
		field = (CField) this.fields.elementAt(i);
		int beginRow = scanForRow(begin); 
		int startHeaderRowTmp = totalRows;
		int endHeaderRowTmp = totalRows;
		boolean eureka = false;
		char [] charBuffer = new char[numRows*numCols];
		// This charBuffer is a local read of the text plane, not the shared charBuffer field.
		hostScreen.GetScreen(charBuffer, numRows*numCols, HostScreen.TEXT_PLANE);

		if (beginRow == 0)
			beginRow = 1;
		
		//   scan down to see if subfilePass2TokensForHeader does exist
		String tokensForHeader = subfilePass2TokensForHeader;
		tokensForHeader = processTokens(tokensForHeader);

		// processTokens first turns every '^' into '|', so both characters separate alternatives.
		// Each alternative is then tried until one matches.
		StringTokenizer st = new StringTokenizer(tokensForHeader, "|");    				
		while(st.hasMoreTokens()&&(!eureka)) {
			String currentToken = st.nextToken();
			// The setting carries a literal backslash followed by 'n', two characters, between
			// rows. These loops trim that pair from both ends of a token.
			while (currentToken.startsWith("\\n")) {
				currentToken = currentToken.substring(2);
			}
			while (currentToken.endsWith("\\n")) {
				currentToken = currentToken.substring(0, currentToken.length()-2);
			}
			// A token with an inner "\n" is a multi-row header. The pair is turned into '^' and
			// split, so "Opt\nSel" becomes the row parts "Opt" and "Sel".
			if (currentToken.indexOf("\\n") != -1) {
				// NOTE: "^" is use as a delimiter for multi-rows token
				int delimiterIndex;
				String tmpCurrentToken = currentToken;
				while (tmpCurrentToken.indexOf("\\n") != -1) {
					delimiterIndex = tmpCurrentToken.indexOf("\\n");
					tmpCurrentToken = tmpCurrentToken.substring(0,delimiterIndex).concat("^").concat(tmpCurrentToken.substring(delimiterIndex+2));
				}
				
				currentToken = tmpCurrentToken;
				int sizeOfMultiRows = 0;
				int patternMatchEndAtThisRow = 0;
				String[] tokenForEachRow = null;
				StringTokenizer stForMultiRows = new StringTokenizer(currentToken, "^");    				
				sizeOfMultiRows = stForMultiRows.countTokens();
				tokenForEachRow = new String[sizeOfMultiRows];
				while (stForMultiRows.hasMoreTokens()) {
					for (int ii = 0; ii < sizeOfMultiRows; ii++) {
						tokenForEachRow[ii] = stForMultiRows.nextToken();
					}
				}

				// scan for rows the token can exist
				for (i = beginRow; i <= totalRows - (sizeOfMultiRows -1); i++) { //make sure all scan within border
					// Each part is looked for in its own row, starting at row i, and its index
					// within that row is recorded.
					String [] checkline = new String[sizeOfMultiRows];
					Integer [] multiHeaderTokenStartPos = new Integer[sizeOfMultiRows];
					for (int ii = 0; ii < sizeOfMultiRows; ii++) {
						checkline[ii] = new String(charBuffer, (i-1 + ii)*numCols, totalCols);
						multiHeaderTokenStartPos[ii] = new Integer(checkline[ii].indexOf(tokenForEachRow[ii])); // is the token in this row
					}

					// Consecutive parts must start at the same index. For example, "Opt" at index
					// 2 on row 5 and "Sel" at index 2 on row 6 match.
					for (int ii = 0; ii < sizeOfMultiRows - 1; ii++) {
						if (multiHeaderTokenStartPos[ii].intValue() != -1 && multiHeaderTokenStartPos[ii].intValue() == multiHeaderTokenStartPos[ii+1].intValue()) {
							patternMatchEndAtThisRow = ii + 1;
						}
						else break;
					}

					// When every pair of consecutive parts lines up, the header spans rows i to i
					// + parts - 1.
					if (patternMatchEndAtThisRow == sizeOfMultiRows - 1) {	
						startHeaderRowTmp = i;
						endHeaderRowTmp = i + sizeOfMultiRows - 1;
						targetHeaderToken = currentToken;
						eureka = true;
						break;
					}

				}
	
			}

			else {
				if (!eureka) {
					// scan for rows the token can exist
					for (i = beginRow; i < totalRows; i++) {
						// A single-row token matches the first row whose trimmed text contains it.
						// The loop stops before totalRows, so the last row is never searched.
						String checkline = new String(charBuffer, (i-1)*numCols, totalCols);
						if (checkline.trim().indexOf(currentToken) != -1) { // is the token in this row
							startHeaderRowTmp = i;
							endHeaderRowTmp = i;
							targetHeaderToken = currentToken;
							eureka = true;
							break;
						}
					}
				}
			}
		}

		field = (CField) this.fields.elementAt(begin);
		if (eureka) {
			// scan for field position the token can exist
			for(i = begin; field.Position < end && i < this.fields.size() && field.Position <= screenSize; i++) {
				// The range starts at the first field whose zero-based row equals the header's
				// first row.
				field = (CField) this.fields.elementAt(i);
				if (field.Position / this.totalCols == startHeaderRowTmp - 1) { 
					iArray[0] = new Integer(i);
					break;					
				}
			}

			// for scanning end position
			i = begin;
			// The range ends at the field before the first field on the row below the header, or
			// at the field before one that starts on the header's last row and wraps past it.
			while(field.Position < end && i < this.fields.size() && field.Position <= screenSize)
			{
				field = (CField) this.fields.elementAt(i);
				if(field.Position / this.totalCols == endHeaderRowTmp) { 
					iArray[1] = new Integer(i-1);
					break;
				}
				else if (field.Position / this.totalCols == endHeaderRowTmp - 1) {
					if ((field.Position + field.Length -1) / this.totalCols >= endHeaderRowTmp) {
						iArray[1] = new Integer(i-1);
						if (i < iArray[0].intValue()) {
							iArray[1] = iArray[0];
						}
						break;					
					}
				}				
				i++;					
			}

			// check the targetHeaderToken color
			if (subfilePass2CheckColorForHeaderToken) {
				// The color scan returns field indices too. The token range is cut to its overlap
				// with the color range, and if they do not overlap, both ends become 0.
				Integer [] iArray2 = new Integer[2];
				iArray2 = scanForHeaderTokenColor(iArray[0], endHeaderRowTmp*this.totalCols);
				int startHeaderRowByColor = iArray2[0].intValue();
				int endHeaderRowByColor = iArray2[1].intValue();
				int startHeaderRowByToken = iArray[0].intValue();
				int endHeaderRowByToken = iArray[1].intValue();

				if (startHeaderRowByColor == 0 || endHeaderRowByColor == 0) { // cannot find then start = end = 0
					iArray[0] = new Integer(0);
					iArray[1] = new Integer(0);
				}
				else {
					if (startHeaderRowByColor > startHeaderRowByToken) {
						if (startHeaderRowByColor <= endHeaderRowByToken) {
							iArray[0] = new Integer(startHeaderRowByColor);
						}
						else {
							iArray[0] = new Integer(0);
							iArray[1] = new Integer(0);
						}
					}
					if (endHeaderRowByColor < endHeaderRowByToken) {
						if (endHeaderRowByColor >= startHeaderRowByToken) {
							iArray[1] = new Integer(endHeaderRowByColor);
						}
						else {
							iArray[0] = new Integer(0);
							iArray[1] = new Integer(0);						
						}
					}
				}
			}

			return iArray;
		}
		else {
			return iArray;
		}
		
		
	}

	
		private Integer [] scanForHeaderColor(int begin, int end) 
	{ 
		// Scans with the plain header colors, colortype 0.
		return this.scanForHeaderColor(begin,end,0);
	}

  /*------------------------------------------------------------*/
  /* CHECK FOR ATTRIBUTES                                       */
  /*------------------------------------------------------------*/

  /** scanForHeaderColor - given color
   * @param begin int
   * @param end int
   * @param colortype int
   * @return Integer[]
   */
  private Integer[] scanForHeaderColor(int begin, int end, int colortype)
  {
    // Finds the header by field color. For each configured color, the first protected, non-blank
    // field with color data in the upper half that has that color starts the header. The first
    // later field of a different color ends it. The returned range holds the first field on the
    // header's first row and the first field on its last row, or {0, 0}.
    int i;
    int startHeaderFieldTmp = 0,
    endHeaderFieldTmp = 0,
    startHeaderRowTmp = totalRows,
    endHeaderRowTmp = totalRows;
    boolean eureka = false;
    String currentToken, colorsForHeader="";
    Integer start[] = {new Integer(0), new Integer(0)};
    StringTokenizer st;
    CField field = null;
    field = (CField) fields.elementAt(begin);

    // Decide if we're resolving the header token color or the header color
    switch (colortype)
    {
      // colortype 1 uses the colors set for header tokens, and 0 uses the plain header colors. Any
      // other value leaves the list empty, so nothing is found.
      case 1 :  // header token color
          { colorsForHeader = subfilePass2ColorsForHeaderToken; } break;
      case 0 :  // just text color
          { colorsForHeader = subfilePass2ColorsForHeader; } break;
    }

    /* Iterate through field colors */
    colorsForHeader = processTokens(colorsForHeader);
    st = new StringTokenizer(colorsForHeader,"|");
    while(st.hasMoreTokens()  && !eureka)
    {
      currentToken = st.nextToken();
      boolean startHeaderFieldFound = false;
      field = (CField) fields.elementAt(begin);
      for (i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2) ;i++)
      {
          field = (CField) fields.elementAt(i);
        {
          // Only protected, non-blank fields with color data take part. GetColor reads the first
          // char of TextColorInfo.
          if(field.TextColorInfo != null && !field.TextColorInfo.equals("") && !field.TextContent.trim().equals("") && field.IsProtected)
          {
              if(  GetColor(field.TextColorInfo).equals(currentToken) )
                    if(startHeaderFieldFound) {}
                    else
                    {  startHeaderFieldTmp = i;
                       startHeaderFieldFound = true;
                    }
              // On the first differing field, the end steps back over zero-length and unprotected
              // fields, and the scan stops there.
              if(!GetColor(field.TextColorInfo).equals(currentToken))
                  if(startHeaderFieldFound)
                  {  // step back to the last non-empty protected field of the header
                     for(endHeaderFieldTmp = i-1;(((CField) fields.elementAt(endHeaderFieldTmp)).Length == 0) || !((CField) fields.elementAt(endHeaderFieldTmp)).IsProtected; endHeaderFieldTmp--);
                     {
                        break;
                     }
                  }
          }
          // While no differing field has been met, the end keeps following the last field
          // examined.
          endHeaderFieldTmp = i;
        }
      } // END for fields in screen

      // When no differing field closed the header, the end row comes from the last field examined.
      // The (totalRows+1)/2 fallback applies only when that index is 0.
      if(startHeaderFieldFound)
      {
         if(endHeaderFieldTmp != 0)
         {  startHeaderRowTmp = scanForRow(startHeaderFieldTmp)+1;
            endHeaderRowTmp = scanForRow(endHeaderFieldTmp)+1;
         }
         else
         {  startHeaderRowTmp = scanForRow(startHeaderFieldTmp)+1;
            endHeaderRowTmp = (totalRows+1)/2;
         }

         // 1 line header
         if ( startHeaderRowTmp == endHeaderRowTmp && startHeaderFieldTmp != 0)
         {
          // For a one-row header, every non-blank or unprotected field on the row must have the
          // color, or this color fails.
          field = (CField) fields.elementAt(begin);
          for(i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2);i++)
            {
            field = (CField) fields.elementAt(i);
            if(scanForRow(i) == startHeaderRowTmp-1)
            {
        	/* every non-blank or unprotected field on the header row must have the header color */
                if(!GetColor(field.TextColorInfo).equals(currentToken))
        	    {
        	       if (!field.TextContent.trim().equals("") || !field.IsProtected)
                   {
          	         targetHeaderColor = "";
          	         eureka = false;
          	         break;
                   }
        	    }
                targetHeaderColor = currentToken;
                eureka = true ;
             }
            }
          }
          else   // 2 line header
          {
           // For a two-row header, any differing field on the last row moves the end up one row.
           field = (CField) fields.elementAt(begin);
           for(i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2);i++)
            {
            field = (CField) fields.elementAt(i);
            if(scanForRow(i) == endHeaderRowTmp-1)
            {
        	/* a differently colored field on the last row ends the header one row earlier */
                if(!GetColor(field.TextColorInfo).equals(currentToken))
        	    {
        	       if (!field.TextContent.trim().equals("") || !field.IsProtected)
                   {
                         targetHeaderColor = currentToken;
                      eureka = true ;
                      endHeaderRowTmp--;
                      break;
                   }
        	    }
                targetHeaderColor = currentToken;
                eureka = true ;
             }
            }
          }

         // The returned indices are the first field on the start row and the first field on the
         // end row.
         if(eureka) // Get fields for the rows
         {
          field = (CField) fields.elementAt(begin);
          for(i=begin;(field.Position < end && i < fields.size() && field.Position <= screenSize/2);i++)
          {
            field = (CField) fields.elementAt(i);
            if(field.Position/totalCols == startHeaderRowTmp-1)
            { start[0] = new Integer(i); break; }
          }
          for(i=begin;(field.Position < end && i < fields.size() && field.Position <= screenSize/2);i++)
          {
            field = (CField) fields.elementAt(i);
            if(field.Position/totalCols == endHeaderRowTmp-1)
            { start[1] = new Integer(i); break; }
          }

        } //END if(eureka)
        } // END if(startHeaderFieldFound)

    } // END while(more tokens)

    return ( start );
 }

//*************************************************************
// This gets the field range of the header by the colors
// configured for the header token.
//*************************************************************
private Integer[] scanForHeaderTokenColor(int begin, int end)
{
    // Returns the first and last protected, non-blank fields in the upper half that have one of
    // the token colors. The colors are tried in order, and the first that yields both ends wins.
    int i;
    int startHeaderFieldTmp = 0, endHeaderFieldTmp = 0, startHeaderRowTmp = totalRows,endHeaderRowTmp = totalRows;
    boolean eureka = false;
    String currentToken, colorsForHeader="";
    Integer start[] = {new Integer(0), new Integer(0)};
    StringTokenizer st;
    CField field = null;
    field = (CField) fields.elementAt(begin);

    // Get the field range for token containing color
    colorsForHeader = subfilePass2ColorsForHeaderToken;
    colorsForHeader = processTokens(colorsForHeader);
    st = new StringTokenizer(colorsForHeader,"|");
    boolean colorEureka = false;
    int startValidField = 0, endValidField = 0;

    // Scan for color token, if the color for both header token and the target header are matches, we have the target header
    while(st.hasMoreTokens() && !eureka )
    {
        field = (CField) fields.elementAt(begin);
        currentToken = st.nextToken();

        // Every field of the color widens the range, so the end is the last such field before the
        // half-screen limit.
        for (i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2) ;i++)
        {

            field = (CField) fields.elementAt(i);
            if(field.TextColorInfo != null &&  field.IsProtected &&
               !field.TextColorInfo.equals("") && GetColor(field.TextColorInfo).equals(currentToken) && !field.TextContent.trim().equals(""))
            {
                // save in the temp
                if (!colorEureka)
                {
                    startValidField =  i;
                    endValidField =  i;
                    colorEureka = true;
                    targetHeaderColor= currentToken;
                }
                else // check for the second field
                {
                    endValidField =  i;
                }

            }

        }
    // Check to see if the ranges are ok
    if (startValidField != 0 && endValidField != 0)
    {
        // Field 0 cannot serve as an end, so a range starting at field 0 counts as not found.
        eureka = true;
    }
    else
    {
        targetHeaderColor= "";
    }
    } // end of while
    // If a set of attributes which satisfy the requirement
    if (eureka)
    {
        start[0] = new Integer(startValidField);
        start[1] = new Integer(endValidField);
    }

    return (start);
 }

/* scanForMarkerToken
*
*  Scan for the marker with settings
*/
  private int scanForMarkerToken(int begin, int end)
  {
    // Finds the end marker by text. Within the configured row and column window, the first token
    // found gives the marker. The method returns the index of the lower-half field covering the
    // marker's first char, or 0.
    int i, markerRowTmp = totalRows, markerPosTmp = 0, beginRow = scanForRow(begin)+1,markerColTmp, endRow = totalRows;
    boolean eureka = false;
    String currentToken, tokensForMoreMarker, checkline;
    StringTokenizer st;
    CField field = null;

    field = (CField) fields.elementAt(begin);
    /*
    ////////////////////////////////////////////
    // STAGE #1 - MARKER BY TOKEN STRING
    ///////////////////////////////////////////
    */

     int beginRowSetting = subfilePass2StartRowForMarkerToken, endRowSetting = subfilePass2EndRowForMarkerToken, beginColumnSetting = subfilePass2StartColForMarkerToken, endColumnSetting = subfilePass2EndColForMarkerToken;
     // Rows are clamped to the configured range. The begin row can only move down and the end row
     // only up.
     if(beginRow < beginRowSetting)
          beginRow = beginRowSetting;
     if(endRow > endRowSetting)
          endRow = endRowSetting;

     // This overwrites the shared charBuffer. matchPatternTable reads the screen into it again
     // before use, so that call has to stay after this one.
     hostScreen.GetScreen(charBuffer,numRows*numCols,HostScreen.TEXT_PLANE);

        tokensForMoreMarker = subfilePass2TokensForMoreMarker;
        tokensForMoreMarker = processTokens(tokensForMoreMarker);
        st = new StringTokenizer(tokensForMoreMarker,"|");
        while(st.hasMoreTokens()  && !eureka)
        {
           currentToken = st.nextToken();
           for (i=beginRow;i<endRow+1; i++)
           {
              checkline = new String(charBuffer,(i-1)*numCols,totalCols);
              if (checkline.indexOf(currentToken) != -1)
              {
                 markerRowTmp = i;
                 // The marker's one-based position is (row-1)*totalCols + index + 1. For example,
                 // row 20 at index 70 on 80 columns gives 1591, column 1591 % 80 = 71.
                 markerPosTmp = ( markerRowTmp-1) *totalCols+(checkline.indexOf(currentToken))+1;
                 markerColTmp = (markerPosTmp%totalCols);

                 if ((markerColTmp >= beginColumnSetting) && (markerColTmp <= endColumnSetting))
                 {
                          targetMarkerToken = currentToken;
                          eureka = true;
                          break;
                 }
              }
           }
         }
    if(eureka)
    {
              for(i=begin;(field.Position < end && i < fields.size() && field.Position >= screenSize/2);i++)
              {
                    field = (CField) fields.elementAt(i);
                    // The field must start on the marker row and cover the marker position.
                    if ((field.Position/totalCols == markerRowTmp-1) && (field.Position <= markerPosTmp) && (field.Position+field.Length > markerPosTmp))
                        return(i);
              }
     } // End if (eureka)
              return(0);
  }


/*------------------------------------------------------------*/
/* scanForMarkerEmptyLine
*
*  Scan for the empty line
*/
  private int scanForMarkerEmptyLine(int begin, int end)
  {
    // Finds the end marker as the first blank row within the configured rows. It returns the field
    // before the first field starting on that row, or a field from the row above that wraps into
    // it. It returns 0 when no such field is found.
    int i, markerRowTmp, beginRow = scanForRow(begin)+1, endRow = totalRows;
    boolean eureka = false;
    String checkline;
    markerRowTmp = totalRows;
    char charBuffer[] = new char[numRows*numCols];
    hostScreen.GetScreen(charBuffer,numRows*numCols,HostScreen.TEXT_PLANE);
    int beginRowSetting = subfilePass2StartRowForEmptyLine, endRowSetting = subfilePass2EndRowForEmptyLine;
     if(beginRow < beginRowSetting)
          beginRow = beginRowSetting;
     if(endRow > endRowSetting)
          endRow = endRowSetting;

        // Rows are searched top down, and the blank-row test trims, so a row of blanks only counts
        // as empty.
        for (i=beginRow;i<endRow+1; i++)
        {
           checkline = new String(charBuffer,(i-1)*numCols,totalCols);
           if (checkline.trim().equals(""))
           {
                 markerRowTmp = i;
                 eureka = true;
                 break;
          }
        }
    field = (CField) fields.elementAt(begin);
    if(eureka)
    {
        for(i=begin;(field.Position < end && i < fields.size());i++)
        {
            field = (CField) fields.elementAt(i);
            // Field rows here are zero-based, so markerRowTmp-1 is the blank row itself.
            if ((field.Position/totalCols == markerRowTmp-1))
                return(i-1);
            else  if ((field.Position/totalCols == markerRowTmp-2) && (((field.Position + field.Length)/totalCols) >= markerRowTmp-1))
                return(i);
          }
    }
    return(0);
  }

  protected boolean subfilePass2UseDefault = false ;

  protected String subfilePass2ColorsForHeaderToken = "";

  protected String subfilePass2ColorsForHeader = "";

  protected String subfilePass2TokensForMoreMarker = "";

  /**
   * These limits are read from the settings by setup. Their initializers run while totalRows and
   * totalCols are still 0, so the end limits start at 0 until setup replaces them with numRows and
   * numCols defaults.
   */
  protected int subfilePass2StartRowForMarkerToken = 1;

  protected int subfilePass2EndRowForMarkerToken = totalRows;

  protected int subfilePass2StartColForMarkerToken = 1;

  protected int subfilePass2EndColForMarkerToken = totalCols;

  protected int subfilePass2StartRowForMarkerHighIntensity = 1;

  protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;

  protected int subfilePass2StartColForMarkerHighIntensity = 1;

  protected int subfilePass2EndColForMarkerHighIntensity = totalCols;

  protected int subfilePass2StartRowForEmptyLine = 1;

  protected int subfilePass2EndRowForEmptyLine = totalRows;

  protected String subfilePass2MultiRowHeaderText = "";

  
  public void setup(int subfilePass)
  {
    //Property names carry the given pass number
    PROPERTY_SUBFILE_PASS2 = "subfilePass" + subfilePass;
    // The key fields are rebuilt with this pass's number, and all pass settings are then read
    // through them. This must run before findSubfileActions and the flexible scans, which read the
    // keys and flags it sets.
    PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass" + subfilePass + "UseDefault";
    PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass" + subfilePass + "TokensForHeader";
    PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass" + subfilePass + "TokensForMoreMarker";
    PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass" + subfilePass + "ColorsForHeader";
    PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass" + subfilePass + "HeaderByToken";
    PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass" + subfilePass + "HeaderByHighIntensity";
    PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass" + subfilePass + "HeaderByColor";
    PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass" + subfilePass + "MarkerByToken";
    PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass" + subfilePass + "MarkerByHighIntensity";
    PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass" + subfilePass + "MarkerByEmptyLine";
    PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass" + subfilePass + "StartRowForEmptyLine";
    PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass" + subfilePass + "EndRowForEmptyLine";
    PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "StartRowForMarkerToken";
    PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "EndRowForMarkerToken";
    PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "StartColForMarkerToken";
    PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "EndColForMarkerToken";
    PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = 
        "subfilePass" + subfilePass + "StartRowForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = 
        "subfilePass" + subfilePass + "EndRowForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY =
        "subfilePass" + subfilePass + "StartColForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + subfilePass + "EndColForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass" + subfilePass + "ColorsForHeaderToken";
    PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass" + subfilePass + "CheckColorForHeaderToken";
    PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass" + subfilePass + "EnableMultiRowSupport";
    PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass" + subfilePass + "ShowMultiRowHeader";
    PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass" + subfilePass + "MultiRowHeaderText";
    PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass" + subfilePass + "LeadingTokenType";
    PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass" + subfilePass + "TokensForDelimiter";
    PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass" + subfilePass + "ReqValueBeforeLeadingToken";
    PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass" + subfilePass + "MinimumReqOptions";
    PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass" + subfilePass + "FieldSeparated";
    PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass" + subfilePass + "MustCheckColor";
    PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass" + subfilePass + "MustCheckHighIntensity";
    PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass" + subfilePass + "MustBeColors";
    PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass" + subfilePass + "MustBeHighIntensity";
    
    LEADINGTOKEN_DIGIT = "DIGIT";
    LEADINGTOKEN_LETTER = "LETTER";
    LEADINGTOKEN_EITHER = "EITHER";
    
    // A pass runs unless its key "subfilePassN" is false.
    boolean subfilePass2Enabled = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2, true);
    //Only pass 1 uses the default settings unless told otherwise
    if (PROPERTY_SUBFILE_PASS2_USE_DEFAULT.equals("subfilePass1UseDefault"))
    subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT,true);
    else
    subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT,false);
    
    // An enabled pass picks exactly one route: the built-in settings with the fixed layout search,
    // or the configured header and marker rules. With no settings, pass 1 uses the built-in route
    // and pass 2 the configured one. Since every header and marker flag defaults to false, pass 2
    // then tries no pair and finds nothing.
    if (subfilePass2Enabled)
    {
      if (subfilePass2UseDefault)
      {
        subfilePass1 = true;
        subfilePass2 = false;
      }
      else
      {
        subfilePass1 = false;
        subfilePass2 = true;
      }
    }
    else
    {
      subfilePass1 = false;
      subfilePass2 = false;
    }
    
    // An empty token or color list matches nothing. The row and column limits default to the full
    // screen.
    subfilePass2HeaderByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN,false);
    subfilePass2TokensForHeader = CommonFunctions.getSettingProperty_String(settings,PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER, "");
    subfilePass2CheckColorForHeaderToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN,false);
    subfilePass2ColorsForHeaderToken = CommonFunctions.getSettingProperty_String(settings,PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN, "");
    subfilePass2HeaderByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY,false);
    subfilePass2HeaderByColor = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR,false);
    subfilePass2ColorsForHeader = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER,"");
    subfilePass2MarkerByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN,false);
    subfilePass2TokensForMoreMarker = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER, "");
    subfilePass2StartRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN,1);
    subfilePass2EndRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN,numRows );
    subfilePass2StartColForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN,1);
    subfilePass2EndColForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN,numCols);
    
    subfilePass2MarkerByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY,false);
    subfilePass2StartRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY,1);
    subfilePass2EndRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY,numRows );
    subfilePass2StartColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY,1);
    subfilePass2EndColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY,numCols);
    
    subfilePass2MarkerByEmptyLine = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE,false);
    subfilePass2StartRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE ,1);
    subfilePass2EndRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE ,numRows);
    subfilePass2EnableMultiRowSupport = CommonFunctions.getSettingProperty_boolean(settings,PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT ,false);
    subfilePass2ShowMultiRowHeader = CommonFunctions.getSettingProperty_boolean(settings,PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER ,false);
    subfilePass2MultiRowHeaderText = CommonFunctions.getSettingProperty_String(settings,PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT, "");
  }

	private boolean findRowsAndColumnsByFlexiSettings(int headerFlag, int markerFlag) {

		// The configured layout search. It skips to the lower half, finds the end marker and then
		// the header by the chosen methods, and reads the columns from the header text. It then
		// finds the body rows, either from the input fields or from a repeating row pattern when
		// multi-row support is on.
		int firstRow=0, lastRow=0; 

		fields = getFieldVector();
		targetPos=screenSize;
		currentPointer=lastActionField+1;
		// skip the fields in the top half of the screen
		while (currentPointer < fields.size() && ((CField) fields.elementAt(currentPointer)).Position < screenSize/2)
			currentPointer++; 
		if (currentPointer == fields.size()) {
			firstInputField=0;
			return false;
		}

		// markerFlag 1 finds the marker by text, 2 by high intensity and 3 by an empty line.
		if (markerFlag == 1) {
		    moreEndMarker=scanForMarkerToken(currentPointer,targetPos);
		} else if (markerFlag == 2) {
		    moreEndMarker=scanForMarkerHighIntensity(currentPointer,targetPos);
		} else if (markerFlag == 3) {
			moreEndMarker=scanForMarkerEmptyLine(currentPointer,targetPos); 
        }
        // The marker's position becomes the scan limit for the header and input searches. A marker
        // index of 0 still fails, at the check below.
        targetPos=((CField)fields.elementAt(moreEndMarker)).Position;
        moreEndMarkerPos=targetPos;
        moreMarkerRow=scanForRow(moreEndMarker)+1;
        if (moreEndMarker==0)
            return false;  

		if (lastActionField == 0)  
			currentPointer=lastBoldHeader;
		else
			currentPointer=lastActionField;

		int tmpCurrentPointer = 0;

		// headerFlag 1 finds the header by text, 2 by high intensity and 3 by color. Each returns
		// the header's first field and the field on its last row.
		if (headerFlag == 1) {
			Integer[] headerRange = scanForHeaderToken(currentPointer+1,targetPos);
		    currentPointer = headerRange[0].intValue();
		    tmpCurrentPointer = headerRange[1].intValue();
		} else if (headerFlag == 2) { //uses high intensity
			Integer[] headerRange = scanForHeaderHighIntensity(currentPointer+1,targetPos);
		    currentPointer = headerRange[0].intValue();
		    tmpCurrentPointer = headerRange[1].intValue();
		} else if (headerFlag == 3) { //colored header
			Integer[] headerRange = scanForHeaderColor(currentPointer+1,targetPos);
		    currentPointer = headerRange[0].intValue();
		    tmpCurrentPointer = headerRange[1].intValue();
		}
		
 		if (currentPointer == 0)
            return false;
		field=(CField)fields.elementAt(currentPointer); // field that begins the header row
		// startHeaderRow is one-based. When no end field was found, the header is the start
		// field's row alone.
		startHeaderRow=scanForRow(currentPointer)+1;

		if (tmpCurrentPointer == 0) {
			tmpCurrentPointer = currentPointer;
		}
		endHeaderRowAdjusted=scanForRow(tmpCurrentPointer)+1;   // end row for header
		
		// Without multi-row support the span stays 1. With it, a pattern repeating within 5 rows
		// between header and marker sets the body rows directly.
		multiRowIndexVector = new Vector();
		Reference multiRowIndexReference = new Reference(endHeaderRowAdjusted, 1);
		if (subfilePass2EnableMultiRowSupport) {		
			multiRowIndexReference = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol, 5, true);			
		}
		int rowSpan = multiRowIndexReference.getSpan();
		int startRowIndex = multiRowIndexReference.getIndex();	
		int endRowIndex = multiRowIndexReference.getEndIndex();		
		if (rowSpan <= 1) {
	    	// The line ends with ' ' and then '@', so the word loops below stop at the end instead
	    	// of running past the array.
	    	char[] tmpHeaderCharArray = new char[totalCols + 2]; // 2 extra for "@" and " "
	    	tmpHeaderCharArray[totalCols + 1] = '@';
	    	tmpHeaderCharArray[totalCols] = ' ';
	    	// merge the header rows into one line; later rows only fill the blanks
	    	for (int i = startHeaderRow; i <= endHeaderRowAdjusted; i++)
				for (int j = 0; j < totalCols; j++) {
					// The header rows merge into one line. The first row fills every slot, and
					// each later row only fills slots still blank, so "Cust" above a blank gets
					// "No" from the row below in that gap.
					if (i == startHeaderRow)
						tmpHeaderCharArray[j] = ' ';
					if (tmpHeaderCharArray[j] == ' ')
						tmpHeaderCharArray[j] = myPS[j + (i - 1) * totalCols];
				}
	    	
			// find where to separate each column based on length
			columnCount = 0;
			// The columns are split by words, as in findRowsAndColumns, and each separator is the
			// index where a word group begins.
			int i = 0;
			while (i < totalCols) {
				while (tmpHeaderCharArray[i] != ' ')
					i++;
				while (tmpHeaderCharArray[i] == ' ')
					i++;
				if (tmpHeaderCharArray[i - 1] != ' ') {
					while (tmpHeaderCharArray[i] != ' ')
						i++;
					while (tmpHeaderCharArray[i] == ' ')
						i++;
				}
				if (i < startHeaderRow * totalCols) {
					columnCount++;
					separatorLocArray[columnCount] = i;
				}
			}

			// lastColumnHeader marks the header's end for the input search. badDocScreen sends the
			// screen to addDocColumnHeaders unless it is a name-only list.
			lastColumnHeader = tmpCurrentPointer;
			badDocScreen = true;
			if (lastActionField < lastColumnHeader)
				currentPointer = lastColumnHeader + 1;
			else
				currentPointer = lastActionField + 1;
			// scanForInput2 has no length limit, so a wider first input can start the body. Later
			// inputs still need scanForInput's short-field rule.
			currentPointer = scanForInput2(currentPointer, targetPos);
			firstInputField = currentPointer++;
			lastInputField = scanForInput(currentPointer, targetPos);
			if (firstInputField == 0)
				return false;
			// A single input means one body row. The method returns at once with rowCount 0.
			if (lastInputField == 0) { // only one input field
				rowCount = 0;
				firstRow = scanForRow(firstInputField);
				lastRow = firstRow;
				startBodyRow = firstRow + 1;
				endBodyRow = lastRow + 1;
				return true;
			}
			int firstInputFieldLength = ((CField) fields.elementAt(firstInputField)).Length;
			while (currentPointer != 0) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);
			}
			if (itemInput2 != 0)
				itemRowCount = 2;
			else
				itemRowCount = 1;
			targetPos = moreEndMarkerPos;
			i = firstInputField;
			int thisRow = scanForRow(i);
			ii = scanForInput(i + 1, targetPos);
			// Name-only detection and counting work as in findRowsAndColumns.
			if (thisRow == scanForRow(ii)) { // several input fields on the first body row
				nameOnlyScreen = true;
				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				columnWidth += field2.Position - field1.Position;
				while (scanForRow(ii) == thisRow) {
					inputColumnCount++;
					ii++;
					ii = scanForInput(ii, targetPos);
				}
				ii = firstInputField;
				while (ii != 0) {
					inputRowCount++;
					ii = scanForInput(ii + 1, targetPos);
				}
				inputRowLocArray = new int[inputRowCount];
				i = 0;
				ii = firstInputField;
				while (ii != 0) {
					inputRowLocArray[i] = ii;
					ii = scanForInput(ii + 1, targetPos);
					i++;
				}
			}
			// The last body row is the marker row when it holds body data, otherwise the row
			// above. bodyRowSpan returns to 1.
			firstRow = scanForRow(firstInputField);
			if (IsMoreMarkerRowAlsoSubfileBodyRow())
				lastRow = moreMarkerRow - 1;
			else
				lastRow = moreMarkerRow - 2;
			rowCount = lastRow - firstRow;
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;
		    bodyRowSpan = 1;
			return true;
		} else {
			// The pattern's rows become the body rows, and bodyRowSpan records how many screen
			// rows make one record.
			startBodyRow=startRowIndex;
		    endBodyRow=endRowIndex;
		    bodyRowSpan = rowSpan;
			return true;
		}
	} 

	
	public static String GetColor(String colormap) {
		// Maps the first char of a color string, a hex digit as getFieldVector produces it, to a
		// color name. Digits '0' to '9' go through Integer.decode, and 'a' to 'f' through the
		// checks in the catch. For example, "c" gives 12, which is LRED. A null input falls into
		// the catch and gives GRAY. An empty string throws at substring.
		if (colormap != null) {
			colormap = colormap.substring(0, 1);
		}
		String colorString = "GRAY";
		int colorint = 8;
		try {
			Integer colorI = Integer.decode(colormap);			
			colorint = colorI.intValue();
		} catch (Exception e) { //colormap is not an integer
			if ("a".equals(colormap)) {
				colorint = 10;
			}
			if ("b".equals(colormap)) {
			    colorint = 11;
			}
			if ("c".equals(colormap)) {
			    colorint = 12;
			}
			if ("d".equals(colormap)) {
			    colorint = 13;
			}
			if ("e".equals(colormap)) {
			    colorint = 14;
			}
			if ("f".equals(colormap)) {
			    colorint = 15;
			}
		}

		// Any value not listed maps to GRAY, the same as the default.
		switch (colorint) {
		case 0:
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
	    default:
		    colorString = "GRAY";
		    break;
		}
		return colorString;
	}

	/**
	 * Returns the first field index on the header's start row and on its end row, each 0 if none
	 * is found; the outer loop ends after one pass when no row check settles on a header.
	 */
	private Integer[] scanForHeaderHighIntensity(int begin, int end) {
		

    	int i;
    	int startHeaderFieldTmp = 0;
    	int endHeaderFieldTmp = 0;
    	int startHeaderRowTmp = totalRows;
    	int endHeaderRowTmp = totalRows;

		
    	Integer[] iArray = new Integer[2];
    	iArray[0] = new Integer(0);
    	iArray[1] = new Integer(0);

    	i = begin;			   	 
    	CField field = null;
    	field=(CField)fields.elementAt(i);  

    	boolean eureka = false;
    	boolean startHeaderFieldFound = false;
    	// The loop body runs at most once in effect. A failed check breaks out below, and a
    	// successful one ends the loop because eureka is true.
    	while (!eureka) {
    		startHeaderFieldFound = false;
    		field = (CField) fields.elementAt(begin);
			for (i = begin; field.Position < end&& i < fields.size() && field.Position+field.Length < screenSize/2; i++) {
				field = (CField) fields.elementAt(i); 
        	
				if (!(field.TextContent.trim().equals(""))) {
			        if (field.IsProtected) {

			        	if (field.IsHighIntensity && !startHeaderFieldFound ) {		
			        		startHeaderFieldTmp = i; // first high-intensity header field
			        		startHeaderFieldFound = true;
			        	}
			        	if (!field.IsHighIntensity && startHeaderFieldFound ) {		
			                 // end the header at a field before this normal-intensity one
							endHeaderFieldTmp=i-1;
						    while (((CField)fields.elementAt(endHeaderFieldTmp)).Length==0 || 
								   ((CField)fields.elementAt(endHeaderFieldTmp)).IsProtected == false) 							
							   endHeaderFieldTmp--; //move back to a protected field that has a length
							break;
			        	}
			        } 
				}
			}
				
    		// With no end field, the header runs to row (totalRows+1)/2, which is 12 on a 24-row
    		// screen.
    		if (startHeaderFieldFound) {
            	if (endHeaderFieldTmp != 0) {
            		startHeaderRowTmp=scanForRow(startHeaderFieldTmp) + 1; // line count starts at 1
            		endHeaderRowTmp=scanForRow(endHeaderFieldTmp) + 1; // line count starts at 1
            	} else {
            		startHeaderRowTmp=scanForRow(startHeaderFieldTmp) + 1; // line count starts at 1
            		
		            endHeaderRowTmp=(totalRows + 1) / 2;   // no end field found: let the header reach the middle of the screen
            	}            	            
            
					
				// For a one-row header, any normal-intensity field on that row that is not a blank
				// protected field rejects the header.
				if ( (startHeaderRowTmp == endHeaderRowTmp) && (startHeaderFieldTmp != 0) ) {
					field = (CField) fields.elementAt(begin);
					for (i = begin; field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2; i++) {
						field = (CField) fields.elementAt(i);
						if (scanForRow(i) == (startHeaderRowTmp - 1)) {				
							if (!field.IsHighIntensity && !(field.TextContent.trim().equals("") && field.IsProtected)) {
								eureka = false;
								break;
							}
							eureka = true;											
						}
					}			
				} else {
					// For a two-row header, such a field on the last row moves the end up one row,
					// and the header is accepted.
					field = (CField) fields.elementAt(begin);
					for (i = begin; field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2; i++) {
						field = (CField) fields.elementAt(i);
						if (scanForRow(i) == (endHeaderRowTmp - 1)) {				
							if (!field.IsHighIntensity && !(field.TextContent.trim().equals("") && field.IsProtected)) {
								eureka = true;
								endHeaderRowTmp--;
								break;
							}
							eureka = true;											
						}									
					}			

				} 
				
    		}
    		
    		if (!eureka) {
    			break;
    		}
    		// The result holds the first field on the start row and the first field on the end
    		// row.
    		if (eureka) {
				for (i = begin; field.Position < end&& i < fields.size() && field.Position<=screenSize/2; i++) {
					field = (CField) fields.elementAt(i);
					if (field.Position/totalCols == startHeaderRowTmp - 1 ) {
						iArray[0] = new Integer(i);
						break;
					}
				}
				for (i = begin; field.Position < end && i < fields.size() && field.Position<=screenSize/2; i++) {
					field = (CField) fields.elementAt(i);
					if (field.Position/totalCols == endHeaderRowTmp - 1) {
						iArray[1] = new Integer(i);
						break;
					}
				}

    		}    		
    	}    	

    	return iArray;
	}


	private int scanForMarkerHighIntensity(int begin, int end) { 

		int mask = 16; // high-intensity bit of the field attribute
    			
		int i = begin;
		// beginRow and endRow are derived but not used in the bounds test, which compares directly
		// against the configured settings.
		int beginRow = scanForRow(i) + 1;
    	int endRow = totalRows;
    	int beginRowSetting = subfilePass2StartRowForMarkerHighIntensity;
    	int endRowSetting = subfilePass2EndRowForMarkerHighIntensity;
    	int beginColumnSetting = subfilePass2StartColForMarkerHighIntensity;
    	int endColumnSetting = subfilePass2EndColForMarkerHighIntensity;
    	
    			
    	if (beginRow < beginRowSetting) {
    		beginRow = beginRowSetting;
    	} 
    	
    	if (endRow > endRowSetting) {
    		endRow = endRowSetting;
    	} 
    			
    	CField field = null;
    	field=(CField)fields.elementAt(i);  		
    	boolean temptest = (field.Attribute & mask) == 0;
    	int markerColTmp;
    	int markerColEndTmp;
    	int markerRowTmp;
    	int markerRowEndTmp;
    	// The first 0x10 field from begin that lies wholly inside the configured rows and columns
    	// is the marker. The method returns 0 when there is none.
    	for (i = begin; field.Position < end && i < fields.size(); i++) {
      		field = (CField) fields.elementAt(i);
			if ((field.Attribute & mask) != 0) {            			     
              	// Rows come from one-based positions. For example, Position 1601 on 80 columns
              	// gives row ((1601-1)/80)+1 = 21 and column 1601 % 80 = 1.
              	markerColTmp = field.Position % totalCols;
              	markerColEndTmp = (field.Position + field.Length-1) % totalCols;
              	markerRowTmp = ((field.Position - 1) / totalCols) + 1;
              	markerRowEndTmp = ((field.Position + field.Length -1 - 1) / totalCols) + 1;
              	
              	if ( markerRowTmp >= beginRowSetting && markerRowEndTmp <= endRowSetting
              			&& markerColTmp >= beginColumnSetting && markerColEndTmp <= endColumnSetting) {
                   	return(i);    
             	}         		
     		}    
    	} 

		return(0);
	}

	
	
	
	

	public int getPropertyPageCount() {
		return 1;
	}

	
    private static void setParent(Vector properties, String parentKey, String childrenKeys[]) {
		Vector v = new Vector();
		for(int i=0; i<childrenKeys.length; i++) v.add(childrenKeys[i]);
		Enumeration e = properties.elements();
		while(e.hasMoreElements()) {
			HCustomProperty c = (HCustomProperty)e.nextElement();
			if(v.contains(c.getName())) c.setParent(parentKey);
		}
	}

    public Reference RowPatternExtract(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol,
            int numOfRowToSearch, boolean tolerateLastRow) {
        // Describes each row between startRow and endRow as a string of fields clipped to startCol
        // and endCol. It then finds the best group of rows that repeats, with groups checked up to
        // numOfRowToSearch rows apart. It returns the group as absolute rows, plus a flattened
        // list of the group's field starts.
        int size = endRow - startRow + 1;
        int startPos = numCols * (startRow - 1) + startCol;
        int endPos = numCols * (endRow - 1) + endCol;
        int maxLen = 0;
        boolean debug = true;
        Vector rowFormats = new Vector(size);
        HostScreenField startField = null,
        field = null;
        try {
            // If no field covers the start position, the first field starting after it is used.
            startField = fieldList.findField(startRow, startCol);
        } catch (Exception e) {
            Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "RowPatternExtract", 14, e);
        }
        // If no field covers the start position, start at the first field after it
        if (startField == null || startField.GetEnd() < startPos) {
            for (field = fieldList.GetFirstField(); field != null; field = fieldList.GetNextField(field)) {
                if (field.GetStart() > startPos) {
                    startField = field;
                    break;
                }
            }
        }
        field = startField;
        int i,
        rowNum = startRow;
        // Create field format. The format describes the fields of every row.
        StringBuffer lineFormat = new StringBuffer();
        // Each row starts as "". A row with no fields keeps that empty format.
        for (i = 0; i < size; i++)
            rowFormats.add(""); // Initial Empty Vector
        // Fields are read in order until one starts past endPos, and zero-length fields are
        // skipped.
        while (field != null && field.GetStart() <= endPos) {
            // skip fields of length 0
            if (field.GetLength() == 0) {
                field = fieldList.GetNextField(field);
                continue;
            }

            int currentSRow = field.GetStartRow();
            int currentSCol = field.GetStartCol();
            int currentERow = field.GetEndRow();
            int currentECol = field.GetEndCol();
            int rowSpan = currentERow - currentSRow;

            // A field that began on an earlier row is treated as starting on the current row at
            // startCol.
            if (currentSRow < rowNum) {
                rowSpan = currentERow - rowNum;
                currentSRow = rowNum;
                currentSCol = startCol;
            }

            // When a field starts on a later row, the finished row's format is stored and the
            // buffer is reset for the new row.
            if (currentSRow > rowNum) {
                rowFormats.set(rowNum - startRow, new String(lineFormat));
                if (lineFormat.length() > maxLen)
                    maxLen = lineFormat.length();

                lineFormat = new StringBuffer();
                rowNum = currentSRow;

            }

            // rowSpan == 0 means the field starts and ends on the same row
            if (rowSpan == 0) {
                // A one-row field is clipped to the column window and written as "start:P:end;" or
                // "start:N:end;", for protected or not. For example, a protected field in columns
                // 5 to 20 gives "5:P:20;". Fields wholly left or right of the window are skipped.
                if (currentSCol < startCol) {
                    if (currentECol < startCol) {
                        field = fieldList.GetNextField(field);
                        continue;
                    }
                    lineFormat.append(startCol);
                }
                if (currentSCol > endCol) {
                    field = fieldList.GetNextField(field);
                    continue;
                }
                // Append start, isProtected, end ; tuple
                lineFormat.append(currentSCol).append(':');
                if (field.IsProtected())
                    lineFormat.append("P:");
                else
                    lineFormat.append("N:");

                if (currentECol <= endCol)
                    lineFormat.append(currentECol).append(';');
                else
                    lineFormat.append(endCol).append(';');
            } else {
                // First Line
                if (currentSCol < startCol)
                    lineFormat.append(startCol);
                else if (currentSCol <= endCol)
                    lineFormat.append(currentSCol);
                else if (rowSpan == 1 && currentECol < startCol)
                {
                    // process next field
                    field = fieldList.GetNextField(field);
                    continue;
                }
                lineFormat.append(':');
                if (field.IsProtected())
                    lineFormat.append("P:");
                else
                    lineFormat.append("N:");
                // A field spanning rows is written row by row: its first row runs to endCol,
                // middle rows run from startCol to endCol, and its last row runs from startCol to
                // its own end, clipped to endCol. The field stops at endRow.
                if (rowNum != endRow) {

                    lineFormat.append(endCol).append(';');
                    rowFormats.set(rowNum - startRow, new String(lineFormat));
                    if (lineFormat.length() > maxLen)
                        maxLen = lineFormat.length();

                    lineFormat = new StringBuffer();
                    // Middle Line
                    for (int i1 = 1; i1 < rowSpan; i1++) {
                        rowNum++; // we skip one line (need one more for append
                                  // next field)
                        if (rowNum == endRow)
                            break;
                        lineFormat.append(startCol).append(':');
                        if (field.IsProtected())
                            lineFormat.append("P:");
                        else
                            lineFormat.append("N:");
                        lineFormat.append(endCol).append(';');
                        rowFormats.set(rowNum - startRow, new String(lineFormat));
                        if (lineFormat.length() > maxLen)
                            maxLen = lineFormat.length();

                        lineFormat = new StringBuffer();
                    }

                    if (rowNum > endRow)
                        break; // check the row boundary

                    if (rowNum < endRow)
                        rowNum++;
                    // Last Line
                    if (currentECol < startCol) {
                        field = fieldList.GetNextField(field);
                        continue;
                    }
                    if (currentECol <= endCol) {
                        lineFormat.append(startCol).append(':');
                        if (field.IsProtected())
                            lineFormat.append("P:");
                        else
                            lineFormat.append("N:");
                        lineFormat.append(currentECol).append(';');
                    } else {
                        lineFormat.append(startCol).append(':');
                        if (field.IsProtected())
                            lineFormat.append("P:");
                        else
                            lineFormat.append("N:");
                        lineFormat.append(endCol).append(';');
                    }
                } else {
                    lineFormat.append(endCol).append(';');
                    rowFormats.set(rowNum - startRow, new String(lineFormat));

                }
            }

            field = fieldList.GetNextField(field);
        }
        if (lineFormat.length() > 0)
            rowFormats.set(rowNum - startRow, new String(lineFormat));

        if (lineFormat.length() > maxLen)
            maxLen = lineFormat.length();
        // matchingArray[i][j] is 1 when row i and row i+j are equivalent as
        // PatternUtil.isEquivalent reports, for j from 1 to numOfRowToSearch. Rows whose partner
        // would lie past the end get 0.
        size = rowFormats.size();
        int matchingArray[][] = new int[size][numOfRowToSearch + 1];

        Reference finalPick = new Reference(0, 0);
        finalPick.setEndIndex(-1); // Initial not pick anything.
        // Calculate the similarity between any two kinds of row
        for (i = 0; i < size; i++) {
            String currentFormat = (String) rowFormats.elementAt(i);
            int j = 1;
            while (j <= numOfRowToSearch) {
                if (i + j < size) {
                    boolean isEquivalent = PatternUtil.isEquivalent(currentFormat, (String) rowFormats.elementAt(i
                            + j), false,
                            false);
                    if (isEquivalent) {
                        matchingArray[i][j] = 1;
                    } else {
                        matchingArray[i][j] = 0;
                    }
                } else
                    matchingArray[i][j] = 0;
                j++;
            }

        }

        // Look for repeated groups of rows and keep the best one
        Vector matchVector = new Vector();
        for (i = 0; i < size; i++) {
            for (int j = 1; j <= numOfRowToSearch; j++) {
                if (matchingArray[i][j] != 0) {
                    int k = 1;
                    int l,
                    m;
                    boolean stopLoop = false,
                    done = false;

                    // For a group of j rows starting at row i, each of the rows i+1 to i+j-1 must
                    // also match its partner j rows below.
                    int rowsToCheck = j - 1;
                    for (k = 1; k <= rowsToCheck || stopLoop; k++) { // every row of the group must match
                        if (matchingArray[i + k][j] == 0) {
                            stopLoop = true;
                            break;
                        }
                    }
                    if (!stopLoop) { // If success (find a suspect area)
                        // Set all match array about this kind of row to 0
                        for (k = 0; k < j; k++)
                            matchingArray[i + k][j] = 0;
                        // A found group first covers two consecutive groups, rows i to i+2j-1. It
                        // grows by j while each following group matches, and its match entries are
                        // cleared so they are not found again.
                        Reference r = new Reference(i, j);
                        r.setEndIndex(i + j * 2 - 1);
                        for (k = (i + j); k < size; k += j) {
                            rowsToCheck = j;
                            for (l = 0; l < rowsToCheck; l++) { // check the next group
                                if (matchingArray[k + l][j] == 0) {
                                    // A mismatch on a group's last row is tolerated when that row
                                    // passes the looser isEquivalent call, the one with the final
                                    // argument true. Any other mismatch ends the group, and the
                                    // group is offered to compareReference.
                                    if (!(k + l + j >= size || l != rowsToCheck - 1 || !PatternUtil.isEquivalent(
                                            (String) (rowFormats
                                                    .elementAt(k + l)), (String) (rowFormats.elementAt(k + l + j)),
                                            false, true))) {
                                        continue;
                                    }
                                    done = true;
                                    matchVector.add(r);
                                    finalPick = compareReference(r, finalPick, hostScreen, startRow, startCol, endRow,
                                            endCol);
                                    break;
                                }
                            }
                            if (done)
                                break;
                            // Set all match array about this kind of row to 0
                            for (m = 0; m < j; m++)
                                matchingArray[k + m][j] = 0;
                            r.setEndIndex(k + j * 2 - 1);
                        }
                    }
                }
            }
        }

        // Debug
        if (debug) {
            char token = 'A';
            Hashtable hashTable = new Hashtable();
            char[] tempBuffer;
            int len;
            // Make a ruler
            String ruleLine = "0         1         2         3         4         5         6         7         ";
            ruleLine = "12345678901234567890123456789012345678901234567890123456789012345678901234567890";

            for (int i1 = 0; i1 < size; i1++) {
                if (!hashTable.containsKey((String) rowFormats.elementAt(i1))) {
                    hashTable.put((String) rowFormats.elementAt(i1), new Character(token++));
                }
                tempBuffer = new char[80];
                len = hostScreen.GetScreen(tempBuffer, 80, (startRow + i1 - 1) * numCols + startCol, endCol - startCol
                        + 1,
                        HostScreen.TEXT_PLANE);
                new String(tempBuffer, 0, len);

                if (i1 >= finalPick.getIndex() && i1 <= finalPick.getEndIndex()) {
                }
            }
        }

        // Find Pattern, get return value.
        Reference returnValue = new Reference(finalPick.getIndex() + startRow, finalPick.getSpan());
        // The group's rows are made absolute by adding startRow. When nothing was picked, the
        // result has span 0, which callers treat as not multi-row.
        returnValue.setEndIndex(finalPick.getEndIndex() + startRow);

        Vector indexVector = new Vector();
        for (i = 0; i < finalPick.getSpan(); i++) {
            StringTokenizer st = new StringTokenizer((String) rowFormats.elementAt(finalPick.getIndex() + i), ";");
            while (st.hasMoreTokens()) {
                String tmpToken = st.nextToken().trim();
                // Each field start in row i of the group is shifted by totalCols*i - 1, which
                // flattens the group into one long line. With span 2 on 80 columns, "5:N:7" in the
                // second row becomes "84:N:7".
                int newStartPos = new Integer(tmpToken.substring(0, tmpToken.indexOf(":"))).intValue() + totalCols * i
                        - 1;
                tmpToken = (new StringBuffer()).append(newStartPos).append(tmpToken.substring(tmpToken.indexOf(":")))
                        .toString();
                indexVector.addElement(tmpToken);
                multiRowIndexVector.addElement(tmpToken);
            }
        }

        returnValue.setIndexVector(indexVector);
        return returnValue;
    }

    private String appendBlank(int maxLen, String compareTo) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(compareTo);
        while (buffer.length() < maxLen)
            buffer.append(' ');
        return buffer.toString();
    }

    private Reference compareReference(Reference r, Reference finalPick, HostScreen hostScreen, int startRow,
            int startCol, int endRow, int endCol) {
        // Simple case
        char[] buffer;
        // Chooses between a new candidate group r and the current pick. Any candidate beats having
        // none. A candidate whose rows hold no text loses. Otherwise the larger covered size wins.
        // On equal cover, the smaller span wins, and on equal span too, the one holding more text
        // wins, with ties keeping the current pick.
        int rLen, finalPickLen;

        if (finalPick.getEndIndex() == -1)
            return r;
        // Complexity case
        buffer = new char[(endRow - startRow + 1) * (endCol - startCol + 1) + 1];
        int rCover = r.getCoveredSize();
        int finalPickCover = finalPick.getCoveredSize();
        hostScreen.GetScreenRect(buffer, buffer.length, r.getIndex() + startRow, startCol, r.getEndIndex() + startRow,
                endCol, HostScreen.TEXT_PLANE);
        rLen = new String(buffer).trim().length();
        if (rLen == 0)
            return finalPick;

        if (rCover > finalPickCover) {
            return r;
        } else if (rCover == finalPickCover) {
            if (r.getSpan() > finalPick.getSpan()) {
                return finalPick;
            } else if (r.getSpan() == finalPick.getSpan()) {
                // compare filled length (a rough comparison)
                buffer = new char[(endRow - startRow + 1) * (endCol - startCol + 1) + 1];
                hostScreen.GetScreenRect(buffer, buffer.length, finalPick.getIndex() + startRow, startCol, finalPick
                        .getEndIndex()
                        + startRow, endCol, HostScreen.TEXT_PLANE);
                finalPickLen = new String(buffer).trim().length();
                if (rLen > finalPickLen)
                    return r;

                return finalPick;
            } else {
                return r;
            }
        } else {
            return finalPick;
        }
    }

    // replaces every "^" with "|"
    public String processTokens(String tokenString) {
        // Turns every '^' into '|', so callers that split on "|" accept either character. For
        // example, "A^B|C" becomes "A|B|C".
        String currentTokens = tokenString;
        String tmpCurrentTokens;
        if (currentTokens.indexOf("^") != -1) {
            tmpCurrentTokens = tokenString;
            int j;
            while (tmpCurrentTokens.indexOf("^") != -1) {
                j = tmpCurrentTokens.indexOf("^");
                tmpCurrentTokens = (new StringBuffer()).append(tmpCurrentTokens.substring(0, j)).append("|").append(
                        tmpCurrentTokens.substring(j + 1)).toString();
            }
            currentTokens = tmpCurrentTokens;

        }
        return currentTokens;
    }

    public boolean divideDataWithMultiRow(String[] data, String[] data2) {
        String tmpString;
        Vector tmpIndexVector = new Vector(); // to store final separator
                                              // positions
        Vector tmpIndexVectorBefore = new Vector(); // to store beginning
                                                    // separator positions
                                                    // appearing before row-bar
        Vector tmpIndexVectorAfter = new Vector();  // to store ending separator positions appearing after row-bar
        Vector tmpSeparatorPos = new Vector();
        int startFlag = 0; // to check potential start point for store to
                           // tmpIndexVector
        int endFlag = 0; // to check starting point for store to
                         // tmpIndexVectorAfter
        String tmpIndex;
        // The column starts come from the numbers before the first ':' in the row-group tuples.
        indexVector = new Vector();
        for (int i = 0; i < multiRowIndexVector.size(); i++) {
            tmpIndex = (String) multiRowIndexVector.elementAt(i);
            tmpIndex = tmpIndex.substring(0, tmpIndex.indexOf(":"));
            indexVector.addElement(new Integer(tmpIndex));
        }

        // The separators are rebuilt from those starts plus 2, matching the "- 2" decoding below.
        if (bodyRowSpan > 1) {
           separatorLocArray[0]=0; 
           for (int n = 1; n < indexVector.size(); n++) {
              separatorLocArray[n] = ((Integer) indexVector.elementAt(n)).intValue() + 2;  //add 2 in order to keep the format like: original_separator | 2 | original_separator
           }
        }
        tmpIndexVector.addElement((Integer) indexVector.elementAt(0));
        tmpIndexVectorBefore.addElement((Integer) indexVector.elementAt(0));
        for (int m = 0; m < separatorLocArray.length; m++) {
            if (separatorLocArray[m] != 0)
                tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));
        }
        // The column limits are reset to cover the whole flattened record: column 1 up to numCols
        // times bodyRowSpan.
        if (startColRB == 1) startColRB = 2;        //start col and end col are set for the multi-row body, not a single screen row
        startColRB = 2;
        endColRB = numCols * bodyRowSpan;              //numCols columns per screen row
        for (int k = 1; k < indexVector.size(); k++) {
            int bodySeparatorPos = ((Integer) indexVector.elementAt(k)).intValue();
            for (int n = 0; n < tmpSeparatorPos.size(); n++) {
                // On the flattened line, a start matches a separator exactly or when it is one
                // less. The boundaries are then sorted into before, inside and after the limits,
                // as in divideData.
                int headerSeparatorPos = (((Integer) tmpSeparatorPos.elementAt(n)).intValue() - 2) % (numCols * bodyRowSpan);  //undo the added 2 and calculate the original position by mod
                if (bodySeparatorPos == headerSeparatorPos || bodySeparatorPos == headerSeparatorPos - 1) {
                    if (bodySeparatorPos < startColRB - 1) {
                        tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
                    } else if (bodySeparatorPos == startColRB - 1) {
                        tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
                        tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        startFlag = 1;
                    } else if (bodySeparatorPos > startColRB - 1 && bodySeparatorPos < endColRB) {
                        if (startFlag == 0) {
                            tmpIndexVectorBefore.addElement(new Integer(startColRB - 1));
                            tmpIndexVector.addElement(new Integer(startColRB - 1));
                            tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                            startFlag = 1;
                        } else {       // startFlag != 0
                            tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        }
                    } else if (bodySeparatorPos == endColRB) {
                        tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                        endFlag = 1;
                    }

                    else {
                        if (endFlag == 0) {
                            tmpIndexVector.addElement(new Integer(endColRB));
                            tmpIndexVectorAfter.addElement(new Integer(endColRB));
                            tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                            endFlag = 1;
                        } else {      //endFlag != 0
                            tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                        }
                    }
                }
            }
        }
        if (endFlag == 0)
            tmpIndexVector.addElement(new Integer(endColRB));    //if no other separator after row-bar, use "endColRB" as final separator position
        // At least three boundaries are needed to form one cell.
        if (tmpIndexVector.size() <= 2)
            return false;

        // The body rows are the last totalBodyRows entries of data, and each record joins
        // bodyRowSpan consecutive rows. With span 2, 6 body rows and 9 data rows, the records are
        // data[3..4], data[5..6] and data[7..8]. Any leftover row that does not fill a record is
        // dropped.
        int dataLength = data.length;
        int totalBodyRows = endBodyRow - startBodyRow + 1;
        rowData = new Object[totalBodyRows / bodyRowSpan][];
        for (int i = 0; i < totalBodyRows / bodyRowSpan; i++) {
            String[] tmpRow = new String[tmpIndexVector.size() - 2];
            tmpString = "";
            for (int ii = 0; ii < bodyRowSpan; ii++) {
                tmpString += data[dataLength - totalBodyRows + i * bodyRowSpan + ii];
            }
            for (int j = 2; j < tmpIndexVector.size(); j++) {
                Integer begin = (Integer) (tmpIndexVector.elementAt(j - 1));
                Integer end = (Integer) (tmpIndexVector.elementAt(j));
                if (begin.intValue() == 1)
                    tmpRow[j - 2] = tmpString.substring(0, end.intValue());
                else
                    tmpRow[j - 2] = tmpString.substring(begin.intValue(), end.intValue());
            }
            rowData[i] = tmpRow;
        }
        // rows and columns filter----------
        int emptyColumnCount = 0;
        // A column is empty when every record's cell trims to blank and holds no '\n'. Only
        // non-empty columns are copied.
        int nonEmptyColumnCount = 0;
        int aa, bb;
        boolean firstBlankColumnFound = false;

        //create a new multi-dimensional array 
        int totalBodyRows1 = endBodyRow - startBodyRow + 1;
        Object[][] rowDataTmp = new Object[totalBodyRows1 / bodyRowSpan][rowData[0].length];
        for (aa = 0; aa < rowData[0].length; aa++) {  //first dimension: total columns
            for (bb = 0; bb < totalBodyRows1 / bodyRowSpan; bb++) {   //first dimension: total rows
                rowDataTmp[bb][aa] = rowData[bb][aa];
                if (!((((String) rowData[bb][aa]).trim()).equals("")) || (((String) rowData[bb][aa]).indexOf("\n") != -1))
                    firstBlankColumnFound = true;
            }
            if (!firstBlankColumnFound)
                emptyColumnCount += 1;
            firstBlankColumnFound = false;
        }

        // When a multi-row header is shown, rowData gets one extra first row, and the records move
        // down by one.
        boolean renderMultiRowHeader = false;
        int headerOffSet = 0;
        renderMultiRowHeader = subfilePass2ShowMultiRowHeader;  //indicator is set to true if multi-rows share the same column header  
        if (renderMultiRowHeader)
            headerOffSet = 1;

        rowData = new Object[totalBodyRows1 / bodyRowSpan + headerOffSet][rowDataTmp[0].length - emptyColumnCount];
        boolean eachBlankColumnFound = false; //to check whether one column is empty of not. True is not empty
        for (aa = 0; aa < rowDataTmp[0].length; aa++) {  //first dimension: total columns
            eachBlankColumnFound = false;
            for (bb = 0; bb < totalBodyRows1 / bodyRowSpan; bb++) {   //first dimension: total rows
                if (!((((String) rowDataTmp[bb][aa]).trim()).equals("")) || (((String) rowDataTmp[bb][aa]).indexOf("\n") != -1)) {
                    eachBlankColumnFound = true;
                    break;
                }
            }
            if (eachBlankColumnFound) {
                for (bb = 0; bb < totalBodyRows1 / bodyRowSpan; bb++){       
                    rowData[bb + headerOffSet][nonEmptyColumnCount] = (String) rowDataTmp[bb][aa];                    
                }
                nonEmptyColumnCount++;
            }//end if
        }

        // The header row is blanked, then filled left to right from the configured header text,
        // split on '|' or '^'. Extra titles are ignored, and missing ones stay blank.
        if (renderMultiRowHeader) {

            for (aa = 0; aa < rowData[0].length; aa++)
                rowData[0][aa] = " ";
            String stringsForCustomHeader = "";

            stringsForCustomHeader = subfilePass2MultiRowHeaderText;

            stringsForCustomHeader = processTokens(stringsForCustomHeader);

            StringTokenizer st = new StringTokenizer(stringsForCustomHeader, "|");
            int c = 0;
            while (st.hasMoreTokens() && c < rowData[0].length) {
                rowData[0][c] = st.nextToken();
                c++;
            }

        }

        for (int p = 0; p < Array.getLength(rowData); p++) {
            //constants shouldn't be the first column in horizontal subfiles;
            //vertical subfile has "\n" exactly next to a column
            if (((String) rowData[p][0]).indexOf("\b") != -1
                    || (((String) rowData[p][0]).lastIndexOf("\n") - ((String) rowData[p][0]).indexOf("\n") < 2) && (((String) rowData[p][0]).indexOf("\n") != -1)
                    || xPosition < 3) {
                firstInputColumnCheck = true;
            }
        }
        if (!firstInputColumnCheck) // proceed only for vertical subfiles
        {
            // When the first column holds no input, the before-region boundaries holding '\b' set
            // appendBegin and appendEnd, as in divideData.
            if (tmpIndexVectorBefore.size() > 0) {    //if tmpIndexVectorBefore.size() > 0, it shows there are constants
                for (int i = 0; i < data.length; i++) {
                    String[] tmpRow = new String[tmpIndexVectorBefore.size()];
                    for (int j = 1; j < tmpIndexVectorBefore.size(); j++) {
                        Integer begin = (Integer) (tmpIndexVectorBefore.elementAt(j - 1));
                        Integer end = (Integer) (tmpIndexVectorBefore.elementAt(j));
                        tmpRow[j - 1] = data[i].substring(begin.intValue(), end.intValue());
                        if (tmpRow[j - 1].indexOf("\b") != -1) {
                            if (appendBegin < begin.intValue()) {
                                appendBegin = begin;
                            } //end if
                            if (appendEnd < end.intValue()) {
                                appendEnd = end;
                            } //end if
                        } //end if
                    } //end for j
                } //end for i
            } //end if		

            // The text from appendBegin to appendEnd is prepended as a new first cell.
            int rowLength = rowData[0].length;
            if (rowLength > 0) {
                for (int i = 0; i < rowData.length; i++) {
                    String[] tmpRow = new String[rowLength + 1];
                    // The constant text becomes a new first column. This row loop runs over
                    // rowData's row count.
                    tmpRow[0] = data[i].substring(appendBegin, appendEnd);		  	// substring could be replaced by appending directly in case there are more than one constant columns.
                    for (int j = 1; j < rowLength + 1; j++) {
                        tmpRow[j] = (String) rowData[i][j - 1];
                    }
                    rowData[i] = tmpRow;
                }
            } //end if

            // posVector is rebuilt from the body rows, including fields in the prepended range,
            // for the cell loop in matchPatternTable.
            posVector = new Vector();
            for (i = 0; i < data2.length; i++) {
                StringTokenizer strToken = new StringTokenizer(data2[i]);
                if (strToken.countTokens() == 0 && data2[i].indexOf("\n") == -1) {
                    continue;
                }
                if ((i >= startHeaderRow - 1 && i <= endHeaderRow - 1) || (i >= startBodyRow - 1 && i <= endBodyRow - 1)) {
                    if (i >= startBodyRow - 1 && i <= endBodyRow - 1)
                        addExtraInputFieldBeforeRB(i + 1);
                } //end if
            } //end for
        } //end if		

        return true;
    }	
}
