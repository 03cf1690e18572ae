/*
 * Finds a list-style subfile inside a rectangular block of a host screen and turns it into a
 * SubfileComponentElement. The element holds the action input columns, header and body cells, rows
 * per record and an end-marker caption. recognize(BlockScreenRegion, Properties) runs one pass per
 * configured pass number. For each pass, setup(n) loads that pass's settings, and the six-argument
 * recognize calls findSubfileActions, then findRowsAndColumns or
 * findRowsAndColumnsByFlexiSettings, then builds cells by cutting screen text into columns or by
 * running a table or field component and merging its rows. Almost every intermediate result lives
 * in mutable instance fields that later steps read, so the call order matters and one instance
 * holds the state of only one recognition.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.common.NumberedSet;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import com.ibm.hats.common.HCustomProperty;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Hashtable;
import java.util.TreeSet;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;

public class SubfileComponent extends Component {

	// Definition of CField class
    /**
     * Per-field information used by the subfile scanners
     */
	public static class CField 
	{

	    /**
	     * Defaults describe a protected, displayed field with no attribute object, zero position
	     * and length and empty texts; getFieldVector overwrites every member it reads later.
	     */
	    public CField()
	    {
	    	Attribute = null;
	    	Position = 0;
	    	Length = 0;
	    	UnpFieldNumber = 0;
	    	IsHighIntensity = false;
	    	TextColorInfo = "";
	    	BackColorInfo = "";
	    	TextContent = "";
	    	IsProtected = true;
	    	IsDisplay = true;
	    }	
		/**
		 * Null until getFieldVector fills it; the scan methods call Attribute.isHighIntensity()
		 * directly, so only CFields built by getFieldVector should be handed to them.
		 */
		public HsrAttributes Attribute;
		/**
		 * Start position as returned by HsrScreenField.getStartPosition(); the code divides it by
		 * the column count to get a row (scanForRow) and takes it modulo the column count to get a
		 * column index, e.g. 161 on 80 columns gives row value 2 and column 1.
		 */
		public int Position;
		public int Length;
		public int UnpFieldNumber;
		public boolean IsHighIntensity;
		/**
		 * One hex digit per character of the field, taken from the foreground colour of each
		 * character; GetColor only looks at the first digit, so colour checks treat a whole field
		 * as having one colour.
		 */
		public String TextColorInfo;
		/**
		 * Built by getFieldVector from the colour of the field's first character repeated for
		 * every position; the colour checks in this class read TextColorInfo.
		 */
		public String BackColorInfo;
		/**
		 * Field text from getFieldString; the header and marker scans treat a protected field
		 * whose trimmed text is empty as a gap rather than as content.
		 */
		public String TextContent;
		/**
		 * Copied from the field attributes; input-field scans accept any field with this false,
		 * whether or not it is high intensity.
		 */
		public boolean IsProtected;
		public boolean IsDisplay;
	}

	public static final String CLASSNAME = "com.ibm.hats.transform.components.SubfileComponent";
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.SubfileComponent";
	/*  *********************  Fields  ********************* */
	protected IScreenFieldList fieldList;
	/**
	 * Screen dimensions copied from hostScreen at the start of recognize(BlockScreenRegion,
	 * Properties); buffer sizes, row/column arithmetic and setup's default marker bounds all
	 * assume they are set before the six-argument recognize runs.
	 */
	protected int numRows;
    protected int numCols;
    /**
     * Cursor location captured by setHostScreen each time a non-null screen is supplied.
     */
    protected int cursorRow;
    protected int cursorCol;
    /**
     * Block bounds of the current recognition, 1-based, copied in by the six-argument recognize
     * before any scanning starts.
     */
    protected int startRow; // start row of a field/screen
    protected int startCol; // start Col of a field/screen
    protected int endRow; // end row of a field/screen
    protected int endCol; // end Col of a field/screen
    /**
     * Settings of the current call; setup reads pass keys from it, so it must be assigned before
     * setup runs.
     */
    protected Properties settings = new Properties();
	/**
	 * Element being built by the current recognition; recreated at every six-argument recognize
	 * and returned even on failure, so success is signalled by isSubfile rather than by a null
	 * result.
	 */
	protected SubfileComponentElement hostComponentData;
	/**
	 * Column delimiter read by setup from the ColumnDelimiter key; a single space selects the
	 * whitespace alignment path in matchPatternTable via useSpaceDelimiter.
	 */
	private String subfileDelimiter = " ";	 // Delimiter to separate fields
	private boolean useSpaceDelimiter = true;
	/**
	 * Longest action reported by the action recognizer; scanForInput accepts as action inputs only
	 * fields no longer than the larger of 3 and this value.
	 */
	private int actionLength = 2; 			// length of the action field
	/**
	 * Class name deciding how body cells are built: the visual table name cuts screen text, the
	 * field table name and "none" use field components, and any other name is instantiated by
	 * reflection.
	 */
	private String subfileTableComponent = TABLE_COMPONENT_VISUAL;
	/**
	 * Record-height and action-field settings read by setup only for passes that do not use the
	 * defaults; otherwise the values from the previous pass or these initial values stay in force.
	 */
	private boolean subfileFixedNumberOfRows = true;
	private String subfileNumberOfRowsPerRecord = "";
	private boolean subfileDetectActionInputFieldPos = false;
	private boolean subfileOverrideActionFieldStartCol = false;
	private boolean subfileOverrideActionFieldLength = false;
	/**
	 * Stored as strings because isFitActonInputCondition parses them with NumberedSet after
	 * turning '|' into ','.
	 */
	private String subfileActionFieldStartCols = "1";
	private String subfileActionFieldLength = "1";
	/**
	 * One flag per column index Position % numCols, set where a fitting unprotected field starts;
	 * created lazily by isFitActonInputCondition, so a scanForInput call must have run before
	 * recognize reads its length.
	 */
	private boolean[] actionInputColArray ;
	/**
	 * Length of the action field recorded at each column index whose flag is set in
	 * actionInputColArray.
	 */
	private int[] actionInputLengthArray ;
	/**
	 * One flag per row value Position / numCols that holds at least one fitting unprotected field;
	 * detectNumberOfRowsPerRecord uses it to split records.
	 */
	private boolean[] actionInputRowArray ;
	/**
	 * Flags every column covered by any unprotected field, fitting or not; handed to the element
	 * as its input field position array.
	 */
	private boolean[] inputFieldColArray ;
	/**
	 * Extra elements returned after the subfile element, one per action row above the header that
	 * recognize splits off; cleared at each call of recognize(BlockScreenRegion, Properties).
	 */
	private ArrayList extSubfileComponentElements = new ArrayList(); // further component elements returned behind the SubfileComponentElement
	/**
	 * Set by divideData when it moves startColRB from 1 to 2 for column splitting, so
	 * recognize(BlockScreenRegion, Properties) can report the consumed region from column 1 again.
	 */
	private boolean isStartColRBAdjustToTwo = false;

	
	/**
	 * Key read with default "false"; only the values "true" and "false" let recognition go on.
	 */
	public static final String PROPERTY_CHECK_FINGERPRINT = "checkFingerprint" ;

	/**
	 * Number of passes run by recognize(BlockScreenRegion, Properties), default 1.
	 */
	public String PROPERTY_TOTAL_SUBFILE_PASSES = "subfileNumberOfPasses" ;

	/**
	 * The PROPERTY_SUBFILE_PASS2 keys are instance fields, not constants, because setup(n)
	 * rewrites each one for pass n, e.g. this one becomes "subfilePass1" for n = 1.
	 */
	public String PROPERTY_SUBFILE_PASS2 = "subfilePass2" ;
	public String PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass2UseDefault" ;

	// Headers can be identified by a token, by color or by high-intensity fields

	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass2TokensForHeader" ;
	/**
	 * Token lists in these settings separate alternatives with '|' or '^'; processTokens turns '^'
	 * into '|' before splitting.
	 */
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass2TokensForMoreMarker" ;
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass2ColorsForHeader" ;
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass2HeaderByToken" ;
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass2HeaderByHighIntensity" ;
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass2HeaderByColor" ;

	// The "More" marker can be identified by a token, by high intensity or by an empty line
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass2MarkerByToken" ;
	/**
	 * Row and column limits below restrict where the token or high-intensity marker may lie; setup
	 * fills them per pass.
	 */
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass2MarkerByHighIntensity" ;
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass2MarkerByEmptyLine" ;
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass2StartRowForEmptyLine" ;
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass2EndRowForEmptyLine" ;
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass2StartRowForMarkerToken" ;
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass2EndRowForMarkerToken" ;
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass2StartColForMarkerToken" ;
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass2EndColForMarkerToken" ;
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartRowForMarkerHighIntensity" ;
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndRowForMarkerHighIntensity" ;
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartColForMarkerHighIntensity" ;
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndColForMarkerHighIntensity" ;

	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass2ColorsForHeaderToken" ;
	public String PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass2CheckColorForHeaderToken" ;

	public String PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass2EnableMultiRowSupport" ;
	public String PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass2ShowMultiRowHeader" ;
	public String PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass2MultiRowHeaderText" ;

	// Leading token types
	public String LEADINGTOKEN_DIGIT = "DIGIT";
	/**
	 * Values for the leading token type setting passed to SubfileActionComponent; setup resets
	 * them to these same literals.
	 */
	public String LEADINGTOKEN_LETTER = "LETTER";
	//Leading token type
	public String LEADINGTOKEN_EITHER = "EITHER";
	//Settings properties
	public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType" ;

	/**
	 * Passed through to the action recognizer in findSubfileActions under the pass-2 key names.
	 */
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
	public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
	public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";

	public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";
	
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";

	/**
	 * Key of the column delimiter; setup reads it for every pass, whatever the use-default setting
	 * says.
	 */
	public String PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER = "subfilePass2ColumnDelimiter";

	/**
	 * Key of the table component class name; its value is compared case-insensitively with
	 * TABLE_COMPONENT_VISUAL, TABLE_COMPONENT_FIELD and TABLE_COMPONENT_NONE.
	 */
	public static final String PROPERTY_SUBFILE_TABLE_COMPONENT_CLASS_NAME = "tableComponentClassName";
	public static final String TABLE_COMPONENT_VISUAL = "com.ibm.hats.transform.components.VisualTableComponent";
	public static final String TABLE_COMPONENT_FIELD = "com.ibm.hats.transform.components.FieldTableComponent";
	public static final String TABLE_COMPONENT_NONE = "none";
	
	/**
	 * Keys without a pass prefix; setup reads them only when the current pass does not use the
	 * defaults.
	 */
	public static final String PROPERTY_SUBFILE_FIXED_NUMBER_OF_ROWS = "subfileFixedNumberOfRows";
	public static final String PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD = "subfileNumberOfRowsPerRecord";
	public static final String PROPERTY_SUBFILE_DETECT_ACTION_INPUT_FIELD_POS = "subfileDetectActionInputFieldPos";
	public static final String PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL = "subfileOverrideActionFieldStartCol";
	public static final String PROPERTY_SUBFILE_ACTION_FIELD_START_COL = "subfileActionFieldStartCol";
	public static final String PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH = "subfileOverrideActionFieldLength";
	public static final String PROPERTY_SUBFILE_ACTION_FIELD_LENGTH = "subfileActionFieldLength";

	// Screen analysis state shared by the recognition passes
	int wWidth;
	/**
	 * Block geometry reused by the cell builders: yPosition and hHeight are later widened to cover
	 * header through body so fillupInputField marks the right rows.
	 */
	int hHeight;
	int xPosition;
	int yPosition;
	StringBuffer screen;
	StringBuffer actionNumber;
	StringBuffer caption;
	char[][] eTextPlane;
	HsrScreenField focusField;
	HsrScreenField startCheckField;
	int fieldLength;
	int count = 0;
	/**
	 * Result flag of the six-argument recognize, set only after all cell building succeeded.
	 */
	boolean isSubfile = false;
	boolean isMoreMarkerRowAlsoSubfileBodyRow;
	/**
	 * Working bounds of the block; addInputFieldInsideRB and divideData may narrow or shift
	 * startColRB and endColRB, and the final consumed region uses their values.
	 */
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	/**
	 * Copies of the screen size used by the header and marker scans.
	 */
	int totalRows;
	int totalCols;
	/**
	 * Points at the element being built once the six-argument recognize has reset it.
	 */
	public SubfileComponentElement cData = new SubfileComponentElement((TableCellComponentElement[][])null, null);
	String customToken;
	/**
	 * Whole screen text with index Position - 1; matchPatternTable overwrites input fields in it
	 * with '\n' and '\b', while charBuffer2 keeps the plain text used for input cell values.
	 */
	char[] charBuffer;
	char[] charBuffer2;
//  the data
	public Object[][] rowData = (Object[][])null;
	String[] columnNames = null;
	/**
	 * Column break offsets within a row; element 0 is 0, the rest are taken from the base line in
	 * matchPatternTable or from the multi-row pattern.
	 */
	public Vector indexVector = null;
	Insets selected = null;
	String[] stringData = null;
	String sColumn = null;
	/**
	 * For each break in indexVector, earlier space positions it may fall back to when some row has
	 * text at the break; checkWhiteSpacesLineup uses and prunes them.
	 */
	private Vector backups = new Vector();
//Used to decide where to add the inputfield in the extra column
	private Vector posVector = new Vector();
	boolean booleanDBCSCodePageInUse = false;
	/**
	 * CField snapshot of the screen fields, rebuilt by getFieldVector at several steps; most int
	 * fields below are indices into it, with 0 meaning not found.
	 */
	Vector fields = new Vector();
	public static final int MAXSCREENSIZE = 3564;
	protected int ScreenSize = 1920;
	protected char[] FPScreen = new char[3565];
	/**
	 * Screen position bounding the forward scans; it is reassigned many times during a
	 * recognition.
	 */
	int targetPos;
	int screenSize = 1920;
	/**
	 * Index into fields of the scan's current field.
	 */
	int currentPointer;
	/**
	 * Indices into fields of the last action field and of the first and last input fields found in
	 * the body.
	 */
	int lastActionField;
	int firstInputField;
	int lastInputField;
	int itemInputField;
	/**
	 * Index into fields of the end marker field; its trimmed text becomes the end marker caption
	 * when the marker row holds no body data.
	 */
	int moreEndMarker;
	int moreEndMarkerPos;
	/**
	 * Index into fields of the last header field found before the first input field.
	 */
	int lastColumnHeader;
	int rowCount;
	/**
	 * Indices into fields of up to two input fields that sit two apart on the first body row; when
	 * set, the table start moves down one row.
	 */
	int itemInput1;
	int itemInput2;
	int itemRowCount;
	int screenColumns;
	int i;
	int ii;
	/**
	 * Set when the first two input fields share a row, which makes recognize size the header and
	 * row arrays from input counts.
	 */
	boolean nameOnlyScreen;
	CField field1;
	CField field2;
	/**
	 * Distance between the first two input fields on a shared row.
	 */
	int columnWidth;
	int inputColumnCount;
	int inputRowCount;
	int[] inputRowLocArray = null;
	int lastBoldHeader = 0;
	CField field;
	int columnCount;
	int screenPos;
	char[] myPS = null;
	/**
	 * Set when headers were taken from one wide header field, and always by
	 * findRowsAndColumnsByFlexiSettings; recognize then collects headers with addDocColumnHeaders.
	 */
	boolean badDocScreen;
	int firstColumnHeader;
	int firstColumnItem;
	int columnRowCount;
	int xtraColumnStart;
	/**
	 * Column index of each header field, with the first one shifted by 2 when a first column
	 * header exists.
	 */
	int[] columnLocArray;
	int itemColCount;
	/**
	 * Set when exactly one input field exists per row, which fixes the table at two columns.
	 */
	boolean nameDescScreen;
	//Temporary separator location array
	int[] separatorLocArray;
	/**
	 * Header and body bounds as 1-based rows; endHeaderRowAdjusted is the last header row used by
	 * the multi-row and record-height detection.
	 */
	int startHeaderRow;
	int endHeaderRow;
	int startBodyRow;
	int endBodyRow;
	int moreMarkerRow;
	int endHeaderRowAdjusted;
	/**
	 * Screen rows per record; above 1 only when RowPatternExtract found a repeating multi-row
	 * pattern, which makes matchPatternTable call divideDataWithMultiRow.
	 */
	int bodyRowSpan = 1;
	/**
	 * Action bounds found by findSubfileActions; the rows mark which rows may hold action fields
	 * that overlap the header.
	 */
	int firstActionPos = 0;
	int firstActionField;
	int lastActionPos = 0;
	int firstActionRow = 0;
	int lastActionRow = 0;
	int firstBoldHeader = 0;
	int[] inputFieldArray;
	String tString = null;
	String[][] rowStringArray;
	int[] docColumnLocs;
	int screenLoc = 0;
	int tableLoc = 0;
	/**
	 * Header strings collected by addColumnHeaders, addDocColumnHeaders or addNameColumnHeaders.
	 */
	String[] columnHeaderString = null;
	boolean applyHATSv4Algorithm = false;
	/**
	 * Incremented by fillupInputField once per character of each input field shorter than 3
	 * characters.
	 */
	int actionInputFieldCount = 0;
	/**
	 * Column range of short input fields marked '\b' left of the block; the dividers prepend the
	 * text of that range as an extra first column.
	 */
	int appendBegin;
	int appendEnd;
    //used for checking whether there is data exists in the first column
	boolean firstInputColumnCheck = false;
	// Character ranges treated as double-byte
	private static final char[][] dbrange = {{'\u00b0', '\u00ff'}, {'\u0100', '\u01ff'}, {'\u02b0', '\u02e9'},
			{'\u0370', '\u04ff'}, {'\u2000', '\u27be'}, {'\u3000', '\u33fe'}, {'\u4e00', '\u9fff'},
			{'\uac00', '\ud7a3'}, {'\ue000', '\uf8ff'}, {'\uf900', '\ufaff'}, {'\ufe30', '\ufe4f'},
			{'\ufe50', '\ufe6f'}, {'\uff01', '\uff5e'}, {'\uffe0', '\uffe6'}, {'\0', '\0'}};
	/**
	 * Setting values that matched, kept for logging and for the colour checks of later steps.
	 */
	String targetHeaderToken = "";
	String targetHeaderColor = "";
	String targetMarkerToken = "";
	/**
	 * Which algorithm the current pass uses; setup sets at most one of the two.
	 */
	protected boolean subfilePass1 = false;
	protected boolean subfilePass2 = false;
	protected boolean subfilePass2UseDefault = false;
	protected boolean subfilePass2HeaderByToken = false;
	protected String subfilePass2TokensForHeader = "";
	protected boolean subfilePass2CheckColorForHeaderToken = false;
	protected String subfilePass2ColorsForHeaderToken = "";
	protected boolean subfilePass2HeaderByHighIntensity = false;
	protected boolean subfilePass2HeaderByColor = false;
	protected String subfilePass2ColorsForHeader = "";
	protected boolean subfilePass2MarkerByToken = false;
	protected String subfilePass2TokensForMoreMarker = "";
	protected int subfilePass2StartRowForMarkerToken = 1;
	/**
	 * These initialisers read totalRows and totalCols before any recognition sets them, so they
	 * start at 0; setup overwrites them with numRows and numCols when the keys are absent.
	 */
	protected int subfilePass2EndRowForMarkerToken = totalRows;
	protected int subfilePass2StartColForMarkerToken = 1;
	protected int subfilePass2EndColForMarkerToken = totalCols;
	protected boolean subfilePass2MarkerByHighIntensity = false;
	protected int subfilePass2StartRowForMarkerHighIntensity = 1;
	protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;
	protected int subfilePass2StartColForMarkerHighIntensity = 1;
	protected int subfilePass2EndColForMarkerHighIntensity = totalCols;
	protected boolean subfilePass2MarkerByEmptyLine = false;
	protected int subfilePass2StartRowForEmptyLine = 1;
	protected int subfilePass2EndRowForEmptyLine = totalRows;
	/**
	 * Multi-row settings: enabling lets RowPatternExtract detect records spanning several rows,
	 * and the header text fills an optional first row.
	 */
	protected boolean subfilePass2EnableMultiRowSupport = false;
	protected boolean subfilePass2ShowMultiRowHeader = false;
	protected String subfilePass2MultiRowHeaderText = "";
	/**
	 * Entries "offset:P:end" or "offset:N:end" for each field of the repeating pattern found by
	 * RowPatternExtract, where offset counts columns across the spanned rows;
	 * divideDataWithMultiRow parses the number before the first colon.
	 */
	Vector multiRowIndexVector = new Vector();

    
    /**
     * Passes the screen to Component; the field list is taken later by setHostScreen.
     */
    public SubfileComponent(HsrScreen hostScreen)
    {
        super(hostScreen);
    }
   
    /**
     * Adds the table and action-field defaults to the superclass defaults; the fixed-rows default
     * here is "false" while setup falls back to true when the key is absent.
     */
    public Properties getDefaultValues(int startCall) {
		Properties props = super.getDefaultValues(startCall);
		
		props.setProperty(PROPERTY_SUBFILE_TABLE_COMPONENT_CLASS_NAME, TABLE_COMPONENT_VISUAL);
		props.setProperty(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL, "false");
		props.setProperty(PROPERTY_SUBFILE_ACTION_FIELD_START_COL, "1");
		props.setProperty(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH, "false");
		props.setProperty(PROPERTY_SUBFILE_ACTION_FIELD_LENGTH, "1");
		props.setProperty(PROPERTY_SUBFILE_FIXED_NUMBER_OF_ROWS, "false");
		props.setProperty(PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD, "1");
		props.setProperty(PROPERTY_SUBFILE_DETECT_ACTION_INPUT_FIELD_POS, "false");
		
		return props;
	}
	
	/**
	 * Runs passes 1 to subfileNumberOfPasses, each configured by setup, and stops at the first
	 * pass that sets isSubfile. On success it returns the subfile element first, followed by any
	 * elements for action rows above the header; otherwise null.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties props) {
		numRows = hostScreen.getSizeRows();
		numCols = hostScreen.getSizeCols();

		// Placeholder replaced by the result of the first pass that runs.
		SubfileComponentElement ele = new SubfileComponentElement((TableCellComponentElement[][])null, null);
		// Initialize the host screen.
		setHostScreen(hostScreen);
		// Must precede setup, which reads every pass key from settings.
		settings = props;
		
		// Results of an earlier recognition are not carried into this one.
		isSubfile = false;
		// Elements from an earlier call would otherwise be returned again with this one.
		extSubfileComponentElements.clear();
		int counter = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_TOTAL_SUBFILE_PASSES, 1);
		
		// With 2 passes, setup(1) and a recognition run first; only if no subfile was found do
		// setup(2) and a second recognition follow.
		for(int i=1; i<=counter; i++)
		{
			setup(i);
			if( isSubfile == false)
			{
				ele = recognize(hostScreen, region.startRow, region.startCol, region.endRow, region.endCol, settings);
				// stop at the first pass that finds a subfile
				if( isSubfile == true)
					break;
			}
		}
		
		if( isSubfile ==true ) {
			// set other thing for the component element here 
			int beginRow	= getActionButtonStartRow();
			// The consumed region runs from the first action row down to the end marker row,
			// covering actions, header, body and marker.
			int endRow		= getSubfileTableEndRow();
			
			// prepare the more marker for rendering
			if ( IsMoreMarkerRowAlsoSubfileBodyRow() == false)
			{ // set to render the moreMark field. 
				// moreEndMarker indexes fields as left by the pass that succeeded.
				String eMC = ( (CField)fields.elementAt(moreEndMarker)).TextContent;
				ele.setEndMarkerCaption(eMC.trim());
				ele.setEndMarkerNeedRendered(true);
			}
			
			// divideData moved startColRB from 1 to 2 only for splitting text, so the region is
			// reported from column 1 again.
			if ( startColRB ==2 && isStartColRBAdjustToTwo)
			{
				ele.setConsumedRegion(new BlockScreenRegion(beginRow, 1, endRow, endColRB));
			}
			else
				ele.setConsumedRegion(new BlockScreenRegion(beginRow, startColRB, endRow, endColRB));
			
			// Index 0 lets callers find the subfile element first among the returned elements.
			extSubfileComponentElements.add(0,ele);
			return ( ComponentElement[]) extSubfileComponentElements.toArray( new ComponentElement[extSubfileComponentElements.size()] );
		}
		else
			return null;
	}
	
	/**
	 * Linear regions are not supported; the result is always null.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region, Properties props) {
		return null;
	}

   /**
    * FieldTableComponent subclass that keeps a reference to its owner and returns the superclass
    * recognition unchanged.
    */
   public static class SubfileFieldTableComponent extends FieldTableComponent {
      private final SubfileComponent owner;

      public SubfileFieldTableComponent(SubfileComponent owner,
            HsrScreen screen) {
         super(screen);
         this.owner = owner;
      }

      public ComponentElement[] recognize(BlockScreenRegion region,
            Properties properties) {
         ComponentElement ceList[] = super.recognize(region, properties);
         return ceList;
      }
   }

   /**
    * Recognize a subfile within the given block of the screen
    * 
    * @param screen
    *           HsrScreen object
    * @param startRow
    *           first row of the block
    * @param startCol
    *           first column of the block
    * @param endRow
    *           last row of the block
    * @param endCol
    *           last column of the block
    * @param settings
    *           properties passed to the component
    * @return a subfile component
    */

   public SubfileComponentElement recognize(HsrScreen screen, int startRow, int startCol, int endRow,
         int endCol, Properties settings) {
	   
		// Every logging call is wrapped so a missing or failing logger in contextAttributes never
		// stops recognition.
		if (ContextAttributes.anyLogging){
			try {
				 ((Logger) contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.components.SubfileComponent", "recognize");
			 } catch (Exception ex) { /* Do nothing */ }
		 }	   

      // Refreshes fieldList and the cursor from the given screen before any scan uses them.
      setHostScreen(screen);
      this.settings = settings;

      // A fresh element per call; every early return hands back this empty or partly filled
      // element, and only isSubfile tells success.
      hostComponentData = new SubfileComponentElement((TableCellComponentElement[][]) null, null);

      // A block bound of 0 means there is nothing to recognize.
      if ((startRow == 0) || (startCol == 0) || (endRow == 0) || (endCol == 0)) {
         // Nothing else is reset on this return, so isSubfile keeps its value from before the
         // call.
         return hostComponentData;
      }

      // Extract recognition parameter values from the input block bounds.
      this.startRow = startRow;
      // The block bounds are kept twice: startRow..endCol stay as given, while the RB copies below
      // may be narrowed by later steps.
      this.startCol = startCol;
      this.endRow = endRow;
      this.endCol = endCol;

      startRowRB = startRow;
      startColRB = startCol;
      endRowRB = endRow;
      endColRB = endCol;

      totalRows = numRows;
      totalCols = numCols;

      // E.g. block columns 2..79 give wWidth 78 and xPosition 2; the cell builders clip fields to
      // this window.
      wWidth = endCol - startCol + 1;
      hHeight = endRow - startRow + 1;
      xPosition = startCol;
      yPosition = startRow;

      eTextPlane = new char[numRows + 2][numCols + 2];

      startCheckField = fieldList.getFirstField();

      customToken = null;
      posVector = new Vector();
      // Both text buffers cover the whole screen, e.g. 1920 characters for 24 by 80.
      charBuffer = new char[numRows * numCols];
      charBuffer2 = new char[numRows * numCols];

      screenColumns = numCols;
      // Scanners store the n-th separator at index n, so at most numCols / 2 - 1 separators fit,
      // e.g. 39 on 80 columns.
      separatorLocArray = new int[numCols / 2];
      cData = hostComponentData;

      for (int i = 0; i < separatorLocArray.length; i++) {
         separatorLocArray[i] = 0;
      }

      if (customToken == null)
         customToken = "";

      // Only screens for which is5250Screen() is true are analysed; others get the empty element.
      if (!screen.is5250Screen())
         return hostComponentData;

      /*
       * checkFingerprint - this setting is used to decide whether to use the
       * Subfile fingerprint component - no by default
       */

      String customSetting = CommonScreenFunctions
            .getSettingProperty_String(settings, "checkFingerprint", "false")
            .toLowerCase();
      // With checkFingerprint "true" the fingerprint test must pass first; a value other than
      // "true" or "false" skips the whole analysis.
      boolean maybeSubfileByFP = false;

      try {
         if (customSetting.equals("true")) {
            if (attScanSubfileFP())
               maybeSubfileByFP = true;
         }

         if (customSetting.equals("false") || maybeSubfileByFP) {

            boolean findSubfileDone = false;
            // Pass-1 algorithm: fixed action recognizer settings (mode 1) followed by
            // findRowsAndColumns; the && order means the action search runs only when subfilePass1
            // is set.
            if (subfilePass1 && findSubfileActions(1)) {
				if (!findSubfileDone && findRowsAndColumns()) {
					if (ContextAttributes.anyLogging) {
						try {
							((Logger) contextAttributes
									.get("hsrLogger"))
									.logp(
											Level.FINER,
											"com.ibm.hats.transform.components.SubfileComponent",
											"recognize",
											"HATSv4 algorithm is applied");
						} catch (Exception ex) { /* Do nothing */ }
					}
					applyHATSv4Algorithm = true;
					findSubfileDone = true;
				}
            }
			// Pass-2 algorithm runs only if pass 1 did not succeed; findSubfileActions(2) takes
			// the recognizer settings from the pass's own keys.
			if (subfilePass2 && !findSubfileDone && findSubfileActions(2)) {
				// Try each header/marker combination in turn until one recognizes the subfile.
            	if (subfilePass2HeaderByToken && subfilePass2MarkerByToken) {
               // Arguments pick the header finder (1 token, 2 high intensity, 3 colour) and the
               // end-marker finder (1 token, 2 high intensity, 3 empty line); the nine enabled
               // combinations are tried in this fixed order and each later try is skipped once one
               // succeeds.
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(1, 1)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByToken:{0}, MarkerByToken:{1}",
												new Object[] { targetHeaderToken, targetMarkerToken });
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	// Header by token with a high-intensity end marker.
            	if (subfilePass2HeaderByToken && subfilePass2MarkerByHighIntensity) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(1, 2)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByToken:{0}, MarkerByHighIntensity",
												targetHeaderToken);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	// Header by token with the first blank row as end marker.
            	if (subfilePass2HeaderByToken && subfilePass2MarkerByEmptyLine) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(1, 3)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByToken:{0}, MarkerByEmptyLine",
												targetHeaderToken);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	// High-intensity header with a token end marker; the following blocks cover the
            	// remaining combinations in the same way.
            	if (subfilePass2HeaderByHighIntensity
						&& subfilePass2MarkerByToken) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(2, 1)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByHighIntensity, MarkerByToken:{0}",
												targetMarkerToken);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByHighIntensity
						&& subfilePass2MarkerByHighIntensity) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(2, 2)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByHighIntensity, MarkerByHighIntensity");
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByHighIntensity
						&& subfilePass2MarkerByEmptyLine) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(2, 3)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByHighIntensity, MarkerByEmptyLine");
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByColor && subfilePass2MarkerByToken) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(3, 1)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByColor:{0}, MarkerByToken:{1}",
												new Object[] { targetHeaderColor, targetMarkerToken});
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByColor && subfilePass2MarkerByHighIntensity) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(3, 2)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByColor:{0}, MarkerByHighIntensity",
												targetHeaderColor);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	// Last combination tried: colour header and empty-line end marker.
            	if (subfilePass2HeaderByColor && subfilePass2MarkerByEmptyLine) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(3, 3)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByColor:{0}, MarkerByEmptyLine",
												targetHeaderColor);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
			}

            // Shared success path for both algorithms: collect headers, check actions, clip the
            // body and build cells; any exception below is caught at the end and leaves isSubfile
            // unchanged.
            if (findSubfileDone) {

					// Without an input field or without columns, findBoldLabels recomputes the
					// bold header indices before the header strings are collected.
					if (firstInputField == 0 || columnCount == 0) {
						findBoldLabels();
					}

					// badDocScreen means headers come from one wide field (and is always set by
					// the flexi finder), nameOnlyScreen means the first two inputs share a row;
					// the branch picks array sizes and the header collector accordingly.
					if (badDocScreen == false && nameOnlyScreen == false) {
						columnHeaderString = new String[columnCount];
						inputFieldArray = new int[rowCount + 1];
						rowStringArray = new String[rowCount + 1][columnCount];
						addColumnHeaders();
					} else if (nameOnlyScreen == false) {
						columnHeaderString = new String[columnCount];
						inputFieldArray = new int[rowCount + 1];
						rowStringArray = new String[rowCount + 1][columnCount];
						addDocColumnHeaders();
					} else if (nameDescScreen == true) {
						columnHeaderString = new String[itemColCount];
						inputFieldArray = new int[inputRowCount + 1];
						rowStringArray = new String[inputRowCount][itemColCount];
						addColumnHeaders();
					} else {
						columnHeaderString = new String[itemRowCount];
						inputFieldArray = new int[inputRowCount + 1];
						rowStringArray = new String[inputRowCount][itemRowCount];
						addNameColumnHeaders();
					}
					// yPosition and hHeight now span header through body, the rows
					// fillupInputField marks.
					yPosition = startHeaderRow;
					hHeight = endBodyRow - startHeaderRow + 1;

					// validate that an action input field exists
					boolean hasAction = false;
					// A subfile needs at least one column flagged as an action input; otherwise
					// the partial element is returned and isSubfile stays unchanged.
					for (int i = 0; i < actionInputColArray.length; i++) {
						hasAction = hasAction || actionInputColArray[i];
					}
					if (!hasAction) {
						return hostComponentData;
					}

					hostComponentData.setTableComponent(subfileTableComponent);

					// Columns in ascending order, one per flagged column index.
					int[] actionFieldStartCols = detectActionInputStartCol();


					// if pre-existing sub-table data exists between subfile header
					// and body, correct the start body row
				    if (startBodyRow - endHeaderRowAdjusted > 1) {
				    	// Expected length of a body action field is the length recorded at the
				    	// first action column, at least 1; the first protected field of that
				    	// length at that column between header and body becomes the first body
				    	// row.
				    	int len = Math.max(1, actionInputLengthArray[actionFieldStartCols[0]]);
				    	for (int r = endHeaderRowAdjusted+1; r < startBodyRow; ++r) {
				    		HsrScreenField f = fieldList.findField(r, actionFieldStartCols[0]);
				    		if (f.getFieldAttributes().isProtected() && f.getLength() == len) {
				    			startBodyRow = r;
				    			break;
				    		}
				    	}
				    }

					// May also extend endBodyRow when exactly one action row is found, so it must
					// run before the body rows are clipped below.
					int[] numRowsPerRecord = detectNumberOfRowsPerRecord(
							endHeaderRowAdjusted, startCol, moreMarkerRow, endCol);

					hostComponentData.setNumberOfRowsPerRecord(numRowsPerRecord);

				// E.g. header starting at row 5 and body at row 7 give 2 header rows.
				hostComponentData.setHeaderRows(startBodyRow - startHeaderRow);
				hostComponentData.setRowColumns(numCols);
				hostComponentData.setActionFieldStartCols(actionFieldStartCols);
				hostComponentData.setInputFieldPosArray(inputFieldColArray);


				// Visual table path: cells are cut from screen text by matchPatternTable; on false
				// the element is returned without cells.
				if (subfileTableComponent.equalsIgnoreCase("com.ibm.hats.transform.components.VisualTableComponent")) {
					// map visual columns from header to row data
					if (!matchPatternTable()) {
						// isSubfile is not set on this return, so recognize(BlockScreenRegion,
						// Properties) tries the next pass.
						return hostComponentData;
					}
				} else {
					// Body rows are clipped to the block: body 8..20 with block rows 10..18 gives
					// 10..18, and a block wholly above or below the body gives -1 and ends
					// recognition.
					int newStartBodyRow = startBodyRow;
					// clip the body rows to the recognition block
					if (startRowRB <= startBodyRow) {
						newStartBodyRow = startBodyRow;
					} else if (startRowRB <= endBodyRow) {
						newStartBodyRow = startRowRB;
					} else {
						newStartBodyRow = -1;
					}

					int newEndBodyRow = endBodyRow;
					if (endRowRB >= endBodyRow) {
						newEndBodyRow = endBodyRow;
					} else if (endRowRB >= startBodyRow) {
						newEndBodyRow = endRowRB;
					} else {
						newEndBodyRow = -1;
					}

					startBodyRow = newStartBodyRow;
					endBodyRow = newEndBodyRow;
					
					if (startBodyRow == -1 || endBodyRow == -1){
						return hostComponentData;
					}
					
					// find components which match the sub table
					ComponentElement[] componentDataList = null;
					// Field table path: the body rows are recognized with a cloned copy of
					// FieldTableComponent's defaults and inDefaultRendering set to true.
					if (subfileTableComponent
							.equalsIgnoreCase("com.ibm.hats.transform.components.FieldTableComponent")) {
						SubfileFieldTableComponent fieldTableComponent = new SubfileFieldTableComponent(
								this, screen);
						fieldTableComponent
								.setContextAttributes(getContextAttributes());
						fieldTableComponent.setContextAttribute(
								"inDefaultRendering", new Boolean(true));
						Properties fieldTableProps = (Properties) FieldTableComponent.defaults
								.clone();
						componentDataList = fieldTableComponent.recognize(
								new BlockScreenRegion(startBodyRow, startCol,
										endBodyRow, endCol),
								fieldTableProps);

					} else if (subfileTableComponent.equalsIgnoreCase("none")) {
						// "none" path: one cell per field over header and body, with blank cells
						// filling gaps, built by SubfileFieldComponent.
						SubfileFieldComponent fieldComponent = new SubfileFieldComponent(
								this, screen);
						fieldComponent.numCols = numCols;
						fieldComponent
								.setContextAttributes(getContextAttributes());
						componentDataList = fieldComponent.recognize(
								new BlockScreenRegion(startHeaderRow, startCol,
										endBodyRow, endCol), settings);
					} else {
						try {
							// Any other class name is created with the context class loader; only
							// AbstractTableComponent subclasses are asked to recognize, and the
							// element is then switched to the field table name so the header merge
							// below runs for its result.
							Component nc = Component.newInstance(
									subfileTableComponent,
									contextAttributes.getClassLoader(), screen);
							nc.setContextAttributes(contextAttributes);
							if (nc instanceof AbstractTableComponent)
								componentDataList = nc.recognize(
										new BlockScreenRegion(startBodyRow,
												startCol, endBodyRow, endCol),
										settings);
							subfileTableComponent = "com.ibm.hats.transform.components.FieldTableComponent";
							hostComponentData
									.setTableComponent(subfileTableComponent);
						} catch (Exception exc) {
							if (ContextAttributes.anyLogging){
								try{
									 ((Logger) contextAttributes.get("hsrLogger")).logp(Level.WARNING, "com.ibm.hats.transform.components.SubfileComponent", "recognize","Exception: Subfile table component recognition failed.");
								 } catch(Exception exx){ /* Do nothing */ }
							 }
						}
					}


						// A null result from the chosen component means no cells can be built.
						if (componentDataList == null)
							return hostComponentData;


					if (subfileTableComponent
							.equalsIgnoreCase("com.ibm.hats.transform.components.FieldTableComponent")) {
						// The rows above the body are read as plain fields and merged with the
						// table rows so both share one set of column spans.
						FieldComponent fieldComponent = new FieldComponent(screen);
						fieldComponent
								.setContextAttributes(getContextAttributes());
						ComponentElement[] componentFieldList = fieldComponent
								.recognize(new BlockScreenRegion(startHeaderRow,
										startCol, startBodyRow - 1, endCol),
										settings);

						// merge fieldTable and static data for Subfile
						componentDataList = mergeFieldTableHeaderData(
								componentFieldList, componentDataList);
						if (componentDataList == null)
							return hostComponentData;
					}

					TableCellComponentElement[][] rowCells;
						
					// The first element returned by the table components is taken as the whole
					// table.
					TableComponentElement tableData = (TableComponentElement) componentDataList[0];
					if (subfileTableComponent
							.equalsIgnoreCase("none")) {
							// In "none" mode the input fields on header rows also mark
							// inputFieldColArray, column by column from each unprotected cell's
							// start and length.
							rowCells = tableData.getCells();
							for (int r=0; r < hostComponentData.getHeaderRows(); ++r) {
								int nCells = rowCells[r].length;
								for (int c=0; c < nCells; ++c) {
									SubfileCellComponentElement cce = (SubfileCellComponentElement) rowCells[r][c];
									if (!cce.isProtected()) {
										for (int i=0; i < cce.getField().getLength(); ++i) {
											inputFieldColArray[(cce.getField().getStartPos() % numCols)+i] = true;
										}
									}
								}
							}
							hostComponentData.setInputFieldPosArray(inputFieldColArray);
						}

					// get the fields on the first and last rows of the function key markers if overlapping header
					boolean isActionReq = false;
					// Field index range from column startCol on the first action row to column
					// endCol on the last action row; eIndex is one past the end.
					int sFieldPos = CommonScreenFunctions.convertRowColToPos(firstActionRow, startCol, screen.getSizeCols());
					HsrScreenField sField = fieldList.findField(sFieldPos);
					int sIndex = fieldList.getIndex(sField);
					int eFieldPos = CommonScreenFunctions.convertRowColToPos(lastActionRow, endCol, screen.getSizeCols());
					HsrScreenField eField = fieldList.findField(eFieldPos);
					int eIndex = fieldList.getIndex(eField) + 1;

					// external components are needed if some field there is not consumed by an action,
					// is not blank protected text and starts on an action row
					for (int fInd = sIndex; fInd < eIndex; fInd++) {
						// A field needs an external element when it is not inside an action's
						// region, is not blank protected text and starts on a row where some
						// action starts.
						HsrScreenField field = fieldList.getField(fInd);
						boolean isConsumed = false;
						boolean isStartPos = false;
						for (int i = 0; i < hostComponentData.getActions().length; i++) {
							isConsumed = isConsumed
									|| hostComponentData.getActions()[i]
											.getConsumedRegion().isInRegion(
											field.getStartRow(), field.getStartCol());
							isStartPos = isStartPos
									|| hostComponentData.getActions()[i]
											.getConsumedRegion().startRow == field.getStartRow();
						}
						if (!(isConsumed || (field.getFieldAttributes().isProtected() && field.getFieldText().trim().equals("")) || !isStartPos)) {
							isActionReq = true;
						}
					}

					// add external subfile components if required
					if (isActionReq == true) {
						// Each action above the header that is not inside the previous action's
						// region gets its own element consuming that region.
						LinearScreenRegion prevConsumedRegion = null;
						for (int i = 0; i < hostComponentData.getActions().length; i++) {
							LinearScreenRegion consumedRegion = (LinearScreenRegion) hostComponentData.getActions()[i].getConsumedRegion();
							if ((consumedRegion.startRow < startHeaderRow)
									&& (prevConsumedRegion == null	|| !consumedRegion.isInRegion(prevConsumedRegion.startRow, prevConsumedRegion.startCol))) {

								SubfileComponentElement externalSubfileCompElem = new SubfileComponentElement((TableCellComponentElement[][]) null,null);
								externalSubfileCompElem.setConsumedRegion(consumedRegion);
								extSubfileComponentElements.add(externalSubfileCompElem);
								// modify the first action row to exclude the row
								firstActionRow = consumedRegion.startRow + 1;
							}
							// Kept so consecutive actions within one region yield only one
							// external element.
							prevConsumedRegion = consumedRegion;
						}
					}
						
					// traverse the pagination buttons to suppress overlapping
					// pagination buttons
					if (lastActionRow >= startHeaderRow) {
							
							// create position markers for action bar search
							int firstActionLastRowMarkStart = (Math.min(lastActionRow, startHeaderRow) -1) * numCols;
							// Offsets cover rows min(lastActionRow, startHeaderRow) to max(...),
							// 0-based; e.g. rows 4 and 6 on 80 columns give 240..479.
							int firstActionLastRowMarkEnd = Math.max(lastActionRow, startHeaderRow) * numCols -1;
								
							SubfileActionComponentElement[] actions = hostComponentData.getActions();
							rowCells = tableData.getCells();
							
							for (int r = 0; r < rowCells.length; ++r) {
								int nCells = rowCells[r].length;
								for (int c = 0; c < nCells; ++c) {
									TableCellComponentElement cell = rowCells[r][c];
									// Cells before the marked range or without a region are
									// skipped, and a row is left at its first cell starting after
									// the range.
									if (cell.getStartPos() < firstActionLastRowMarkStart || cell.getConsumedRegion() == null)
										continue;
									if (cell.getStartPos() > firstActionLastRowMarkEnd)
										break;
									char[] content = cell
											.getText().toCharArray();
									for (int i = 0; i < actions.length; ++i) {
										SubfileActionComponentElement action = actions[i];
										// An action wholly inside a cell has its characters
										// blanked in a copy of the cell text so the action is not
										// shown twice.
										if ((action.getFieldStartPos() >= cell
												.getStartPos())
												&& ((action.getFieldStartPos()
														+ action.getFieldLength() <= cell
														.getStartPos()
														+ cell.getLength()))) {
											// The text offset starts at the cell's region when
											// that region starts after the cell's start position.
											int startIdx = cell.getStartPos();
											int startPos = Component.convertRowColToPos(
													cell.getConsumedRegion().startRow,
													cell.getConsumedRegion().startCol, numCols);
											if (cell.getConsumedRegion() != null && startPos > cell.getStartPos()) {
												startIdx = startPos;
											}
											for (int j = 0; j < action
													.getFieldLength(); ++j) {
												content[(action
														.getFieldStartPos() - startIdx)
														+ j] = ' ';
											}
											// The cell is replaced with a new element built from
											// the blanked text; only the column span is copied
											// over.
											rowCells[r][c] = new SubfileCellComponentElement(
													new String(content),
													cell.getStartPos(),
													cell.getLength(),
													cell.isProtected(),
													cell.isHidden());
											rowCells[r][c].setColSpan(cell
													.getColSpan());
										}
									}	
								}
							}
							tableData.setCells(rowCells);
					}
					hostComponentData.setCells(tableData.getCells());
				}
				// Set only after cells were built, which is what stops further passes.
				isSubfile = true;
			}
		}
	} catch (Exception ex){
		// Any exception leaves isSubfile unchanged and still returns the partly filled element.
		if (ContextAttributes.anyLogging){
			try{
				((Logger) contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent", "recognize", ex);
			} catch(Exception exx){ /* Do nothing */ }
		 }
	}
	
		if (ContextAttributes.anyLogging){
			try {
				 ((Logger) contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.components.SubfileComponent", "recognize");
			 } catch (Exception ex) { /* Do nothing */ }
		 }
	   
	return hostComponentData;
}

 
 /**
  * Builds the visual table: marks input fields in the screen text, keeps header and body rows,
  * finds column breaks, splits rows with divideData or divideDataWithMultiRow and turns every
  * piece into a cell. Returns false when the clipped body lies outside the block or no columns are
  * found.
  */
 protected boolean matchPatternTable() {
	  
		String[] rows = new String[numRows];
		String[] tmpStringData = new String[numRows];
		try{
			// Reads the whole screen without shift characters; processShifts then rewrites the
			// remaining control characters in place.
			hostScreen.getScreenText(charBuffer,numRows*numCols,1, numRows*numCols, HsrScreen.VISIBLE_SHIFTLESS_TEXT);
			processShifts(charBuffer);
			// Action field text is blanked so it cannot create columns; positions are 1-based,
			// hence the - 1.
			SubfileActionComponentElement[] actions = hostComponentData.getActions();
			if (actions!=null && actions.length>0){
				for(int j=0;j<actions.length;j++){
					SubfileActionComponentElement temp = actions[j];
					for(int k=0;k<temp.getFieldLength();k++){
						charBuffer[temp.getFieldStartPos() + k -1] = ' ';
					}
				}
			}
			
			// The copy is taken before the markers so charBuffer2 keeps the real text used for
			// input cell values.
			System.arraycopy(charBuffer, 0, charBuffer2, 0, numRows*numCols);
			
			fillupInputField();
			
			// Every second character of two adjacent double-byte characters becomes a tab in both
			// buffers, e.g. four in a row become first, tab, third, tab; tabs are later dropped
			// from cell text.
			if (hostScreen.isDbcsScreen()) {
				for(int i=0;i<numRows*numCols-1;i++) {
					if (IsDBCSChar(charBuffer[i]) && IsDBCSChar(charBuffer[i+1])) {
						charBuffer[i+1]='\t';
						charBuffer2[i+1]='\t';
					}
				}
			}
		
			// One string of numCols characters per screen row, so row r is at index r - 1.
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

		// Clipping uses the same rules as the non-visual path in recognize.
		endHeaderRow=startBodyRow-1;          //header ends right above the body
		int startRowRBt = startRowRB <= startBodyRow ? startBodyRow:(startRowRB <= endBodyRow ? startRowRB:-1);
		int endRowRBt = endRowRB >= endBodyRow ? endBodyRow:(endRowRB >= startBodyRow ? endRowRB:-1);
		startBodyRow = startRowRBt;
		endBodyRow = endRowRBt;
		if (startBodyRow == -1 || endBodyRow == -1) return false;

		if (actionInputFieldCount < (endBodyRow - startBodyRow)){
		}

		// Rebuilt here by addInputFieldInsideRB for the kept rows only, in row order.
		posVector = new Vector();
		// Index i is 0-based; a header or body row is kept if it has a token, contains an input
		// marker, or is blank while multi-row support is on, and header rows are kept even when
		// empty.
		for (int i = 0; i< rows.length; i++) {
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
		// Rows are compacted only when some were dropped.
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
		// The row with the most delimiter-separated tokens becomes the base line; ties keep the
		// first such row.
		int longestRow = 0;
		int tmpDelimiter = 0;
		try {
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
	
			// Whitespace mode: a space followed by a non-space adds a break, earlier spaces of the
			// same run are stored as fallbacks; e.g. base line "AB  CD E" gives breaks 0, 3 and 6
			// with 2 stored for break 3.
			if (useSpaceDelimiter == true) {
				Integer tmp = new Integer(0);
				indexVector.addElement(tmp);
				boolean nonEmptyBegane = false;
	
				Vector backups_tmp = new Vector();
				backups = new Vector();
				backups.addElement(backups_tmp);
 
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
				// Moves breaks that fall on text in some row back to a stored space position.
				checkWhiteSpacesLineup(rows);
	
			} else {
				// Other delimiters: one break per occurrence, moved to the delimiter's last
				// character; e.g. "|" in "ab|cd|e" gives 0, 2 and 5.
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
			int regionStartCol = startColRB;
			int regionEndCol = endColRB;
			// Multi-row records are split across their spanned rows; the block column bounds are
			// saved because the divider changes them.
			b=divideDataWithMultiRow(rows, tmpStringData);
			// the bounds used while dividing span the folded record, so the region columns are put back
			startColRB = regionStartCol;
			endColRB = regionEndCol;
		}else{
			b=divideData(rows, tmpStringData);	
		}
		if (b)
			b=true;
		else
			return false;
		
		Object[][] dataArray = null;
		Vector dataVector = new Vector();
		Vector headerVector = new Vector();
		Vector aDataVector = null;

		// fieldIndex walks posVector in step with the '\n' cells of header and body, so input
		// cells must appear in the same order the positions were added.
		int fieldIndex = 0; //the index represent the number of field;
		int dataVectorCount = -1;
		int fLength = -1; 
		int lookingForRow = -1;
    			
		int loopIndex = 1;
		// Single-row records keep every header row; multi-row records get either one synthetic
		// header row or none.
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
			// Start, length, protection and display stay at -1, -1, protected and displayed for
			// text cells.
			int startColNumber = -1;
			int fieldLength = -1;
			boolean isProtected = true;
			boolean isDisplay = true;
			String cellText = new String();
	
			for (int l = 0; l < headerRowWholeGroup ; l++) {		
				// A header cell containing an input marker takes its text and attributes from the
				// next input field in posVector.
				if (((String)rowData[l][k]).indexOf("\n")!=-1){	//get cell value from new line signal	
					try {
						startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();
						
						// Input fields whose column lies outside the block window are skipped.
						while( startColNumber%numCols < this.xPosition || startColNumber%numCols > (this.xPosition + this.wWidth -1)){
							fieldIndex +=1;
							startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();					
						}
							
						HsrScreenField scrField =  fieldList.findField(startColNumber);							
						fieldLength = scrField.getLength();
						
						//clip the field length to the subfile window width
						int maxFieldLength = xPosition + wWidth - startColNumber%numCols;
						// E.g. xPosition 2, wWidth 78 and a field at column 75 allow at most 5
						// characters.
						if(fieldLength > maxFieldLength){
							fieldLength = maxFieldLength;
						}
						
						isProtected = scrField.getFieldAttributes().isProtected();
						isDisplay = scrField.getFieldAttributes().isDisplay();
						// The text comes from the unmarked copy, starting at index position - 1.
						cellText = new String(charBuffer2,startColNumber-1,fieldLength);
						
						//DBCS
						if ((hostScreen.isDbcsScreen()) && d!=null) {
							cellText = d.getDBCSShrunkString(cellText);
						}
						
						fieldIndex +=1;
					}catch (Exception x) {
					}
				}else{
					// Header cells of several rows are joined with the "^^^subfile<br/>^^^"
					// separator; double-byte text is cleaned of tabs first.
					if (hostScreen.isDbcsScreen()){
						StringBuffer sbtmp=new StringBuffer();
						String tmpstr=processDBCSBoundary((String)rowData[l][k]);
						for (int k1=0; k1<tmpstr.length(); k1++) {
							if (tmpstr.charAt(k1)!='\t') sbtmp.append(tmpstr.charAt(k1));
						}
						if (l==0) cellText= sbtmp.toString();
						else {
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
		// Row 0 of the cell grid is the header row.
		dataVector.add(headerVector);
		
		//for rows
		for(int j = (bodyRowSpan > 1) ? this.startBodyRow - startHeaderRow : endHeaderRow - startHeaderRow + 1; j<Array.getLength(rowData); j++){

			// Body rows start after the header rows of rowData, or at the body offset for
			// multi-row records.
			aDataVector = new Vector();
			
			//for columns
			for(int i=0; i<rowData[j].length; i++){	
				int startColNumber = -1;
				int fieldLength    = -1;
				boolean isProtected = true;
				boolean isDisplay = true;
				String cellText = new String();
				
				// Cells with '\b' also consume posVector entries, since fields inside the appended
				// range are in it.
				if (((String)rowData[j][i]).indexOf("\n")!=-1 || ((String)rowData[j][i]).indexOf("\b")!=-1){	
					try {
						startColNumber = ((Integer) posVector.elementAt(fieldIndex)).intValue();
						
						//skip fields outside the window, except those in the appended range
						while((( startColNumber%numCols < this.xPosition) && (startColNumber%numCols <= appendBegin || startColNumber%numCols >= appendEnd+1)) 
									|| startColNumber%numCols > (this.xPosition + this.wWidth -1 )){
							// Fields left of the window are skipped unless they lie in the
							// appended column range.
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
		
		// tmpColNo counts rows of cells and tmpRowNo the cells of the header row; every row must
		// have at least that many cells or elementAt throws.
		int tmpColNo = dataVector.size();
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

  /**
   * Merges all rows into one base line: starting from the row at index arrayLength, a delimiter
   * position that holds other text in any row takes that text, so only positions that are
   * delimiters in every row stay; e.g. "A B" and "AXB" give "AXB".
   */
  private String createBaseLine(String[] rows, int arrayLength) {
		int delimiterLength = subfileDelimiter.length();
		String baseStr = rows[arrayLength]; 
		StringBuffer baseLine = new StringBuffer(baseStr); 
		for (int k = 0; k < rows.length; k++){
			if (rows[k].equals(null))
				rows[k] = "";
		  if (k == arrayLength)  // process rows except the base one
			  continue;
		  // Rows all have numCols characters here, so the same offsets are valid in every row.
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


  /**
   * A null screen is ignored; a failing field list is reported and the previous list kept.
   */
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

  /**
   * True when Fingerprint returns a mask and its element 5 equals 64.
   */
  public boolean attScanSubfileFP() {
		byte[] rowmask_temp =null;
		rowmask_temp = Fingerprint();
  		if (rowmask_temp != null && rowmask_temp[5] == 64) 
  			return true;
  		else 
  			return false;
  } 

  
  /**
   * Reads the screen text, then asks the host screen for a fingerprint at successive start
   * positions until one is returned, the scan nears the end or the character value 160 is met;
   * returns that mask or null.
   */
  public byte [] Fingerprint(){
	    int i = 0;
	    byte [] rowmask = null;
	    byte [] FPxx=null;
	    // Get VT text
	    ScreenSize = numRows * numCols;
	    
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
	    
	    while ((FPScreen[i] != 160)&&i<(ScreenSize-12)) {

	    	if (i<ScreenSize-12) rowmask = hostScreen.getScreenFingerprint(i+1);

	    	if (rowmask != null) { 
	    			// Jumping i to the limit ends the loop after the first mask.
	    			i=ScreenSize-12;
	    			FPxx=rowmask;
	    	}
	    	else { 
	    		i++;
	    	}
	    }
	    return FPxx;
  }
  
  /**
   * Row value of fields[idx]; e.g. Position 161 on 80 columns gives 2, and callers add 1 for a
   * 1-based row.
   */
  private int scanForRow(int idx) {
	    int rv = 0;
		CField Ffield=(CField) fields.elementAt(idx);
	    rv=Ffield.Position/screenColumns;
	    return rv;
  }

  /**
   * Decides whether f may be an action input and records it. The arrays are created on first use;
   * the column and length overrides apply, or without a length override a field longer than
   * contentFieldLength is rejected (0 disables this). Returns the verdict.
   */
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
		  // The setting with '|' replaced by ',' is parsed by NumberedSet, e.g. "2|5" becomes
		  // "2,5"; the field's column index must be in it.
		  if (new NumberedSet(subfileActionFieldStartCols.replace('|', ',')).isInSet((f.Position)%numCols) == false)	
			  tb = false;
	  }
	  if (subfileOverrideActionFieldLength == true){
		  if (new NumberedSet(subfileActionFieldLength.replace('|', ',')).isInSet(f.Length) == false)
			  tb = false;
	  }else{
		  if (contentFieldLength > 0){
			  if (f.Length > contentFieldLength)
				  tb = false;
	      }
	  }
	  
	  // Only fitting unprotected fields mark the action column, length and row.
	  if (tb == true && f.IsProtected == false){
		  actionInputColArray[f.Position%numCols] = true;
		  actionInputLengthArray[f.Position%numCols] = f.Length;
		  actionInputRowArray[f.Position/numCols] = true;
	  }

	  // Every unprotected field marks the columns it covers; a field reaching past the last column
	  // stops marking at the array end.
	  if (f.IsProtected == false){
		  try{
			for (int fieldIndex = 0; fieldIndex<f.Length; fieldIndex++){
				inputFieldColArray[(f.Position%numCols) + fieldIndex] = true;
			}
		}catch (ArrayIndexOutOfBoundsException ae){}
	  }
	  return tb;
  }  

  /**
   * Two passes over actionInputColArray: count, then collect; e.g. flags at 2 and 40 give {2, 40}.
   */
  private int[] detectActionInputStartCol(){
	  int[] tia;
	  int tmpActionCount = 0;

	  for (int tmpIndex = 0; tmpIndex < actionInputColArray.length ; tmpIndex++){
		  if (actionInputColArray[tmpIndex] == true)
			  tmpActionCount++;
	  }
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

  /**
   * Returns record heights in screen rows. Without action input detection, and unless exactly one
   * action row exists, it returns the configured fixed height or 1. Otherwise it measures heights
   * from action rows and blank rows.
   */
  private int[] detectNumberOfRowsPerRecord(int startRowRecord, int startCol, int endRowRecord, int endCol){
		int[] trb;                 //detectedNumberOfRows
		int[] tra;                 //fixedNumberOfRows	
		int detectedNumber = 0;
		int j = 0, actionTrue = 0;

		trb = new int[ numRows];  //one action input field may cover several body rows
	   
		hostScreen.getScreenText(charBuffer, numRows*numCols,1, numRows*numCols, HsrScreen.VISIBLE_SHIFTLESS_TEXT);
		processShifts(charBuffer);

		// i runs over 0-based rows, starting with the row below endHeaderRowAdjusted, matching the
		// indexing of actionInputRowArray.
		for (int i = startRowRecord; i < endRowRecord ; i ++){
		    if (actionInputRowArray[i] == true) {
		    	actionTrue ++;
		    }
		}
		tra = new int[1]; 
		//without action input detection, use the configured number of rows unless exactly one action row exists
		if (subfileDetectActionInputFieldPos == false && actionTrue != 1){
			// Falls back to 1 when fixed rows are off or the setting is not a number.
			tra[0] = 1;  //default value 
			try {
				if (subfileFixedNumberOfRows == true){
					tra[0] = Integer.parseInt(subfileNumberOfRowsPerRecord);
				}
			} catch (Exception e) {
			}
			return tra;
		}
		// One action row: the height is the count of consecutive non-blank rows within the block
		// columns, e.g. 4 rows before the first blank one give 4; endBodyRow grows to cover them.
		if (actionTrue == 1){
			for (int i = startRowRecord; i < endRowRecord; i ++){
				if (new String(charBuffer, i * numCols + startCol - 1, endCol - startCol + 1).trim().equals(""))
					break;
				detectedNumber ++;
			}
			if (startRowRecord + detectedNumber > endBodyRow)
				endBodyRow = startRowRecord + detectedNumber;
		}else{
			// Several action rows: each action row starts a new record, and every row before the
			// first action row is counted as a one-row record.
			boolean needtoCountHomePageRows = true;
			for (int i = startRowRecord; i < endRowRecord ; i ++){
				if (actionInputRowArray[i] == true)
					needtoCountHomePageRows = false;
				String temp = new String(charBuffer, i * numCols + startCol - 1, endCol - startCol + 1);
				// A blank row without an action belongs to the current record unless no action row
				// follows, which ends the scan.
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
				if ((actionInputRowArray[i] == true || needtoCountHomePageRows) && detectedNumber > 0){
					trb[j] = detectedNumber;
					detectedNumber = 0;
					j++;
				}
				detectedNumber ++;
			}
		}
		// The last open record is stored too; the result holds only the filled entries.
		trb[j] = detectedNumber;
		int[] retFinal = new int[j+1];
		System.arraycopy(trb, 0, retFinal, 0, retFinal.length);
		return retFinal;
	}

	
	// Index of the first high-intensity field from start whose predecessor lies before end, or 0
	private int scanForAttribute(int start, int end) {
		// The bound is tested on the field read in the previous step, so the first field at or
		// beyond end is still examined; 0 doubles as not found, so index 0 is never reported.
		int index = start;
		Object placeholder = null;
		CField field = (CField) fields.elementAt(index);
		
		for (int j = start; field.Position < end && j < fields.size(); j++) {
			field = (CField) fields.elementAt(j);

			if (field.Attribute.isHighIntensity())
				return j;
		}

		return 0;
	}

	// Like scanForAttribute, but the field must also be protected
	private int scanForAttributeEnhanced(int start, int end) {
		int index = start;
		Object placeholder = null;

		CField field = (CField) fields.elementAt(index);
		
		for (int j = start; field.Position < end && j < fields.size(); j++) {
			field = (CField) fields.elementAt(j);

			// Only protected high-intensity fields count here.
			if (field.Attribute.isHighIntensity() && field.Attribute.isProtected())
				return j;
		}

		return 0;
	}

	// Index of the next input field that can hold an action, or 0
	private int scanForInput(int start, int end) {
		int index = start;
		Object placeholder = null;
		int isInput;
		int minLength = 0;

		CField field = (CField) fields.elementAt(index);
		isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
				.isProtected()) ? 0 : 1);

		// E.g. actionLength 2 gives 3 and actionLength 5 gives 5.
		minLength = (this.actionLength <= 3) ? 3 : this.actionLength;

		int k;
		// isFitActonInputCondition records arrays as a side effect, so each scan marks the columns
		// and rows of the unprotected fields it passes.
		for (k = start; k < fields.size() && (field.Position) < end; k++) {
			field = (CField) fields.elementAt(k);
			isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
					.isProtected()) ? 0 : 1);
			if ((isInput != 0 || !field.IsProtected)
					&& isFitActonInputCondition(field, minLength))
				return k;
		}

		// When the loop ends without a return, the last field read decides: 0 if it is protected
		// or does not fit, otherwise the loop's final k.
		if ((isInput == 0 && field.IsProtected)
				|| (!isFitActonInputCondition(field, minLength)))
			return 0;
		else
			return k;
	}

	/**
	 * Variant that returns the first unprotected field whatever its length; it still runs
	 * isFitActonInputCondition with limit 3 on every field read, for its recording side effects.
	 */
	private int scanForInput2(int start, int end) {
		int index = start;
		Object placeholder = null;

		int isInput;
		CField field = (CField) fields.elementAt(index);
		isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
				.isProtected()) ? 0 : 1);
		int k;
		for (k = start; k < fields.size() && isInput == 0 && (field.Position) < end; k++) {
			field = (CField) fields.elementAt(k);
			isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
					.isProtected()) ? 0 : 1);
			isFitActonInputCondition(field, 3);
			if (isInput != 0 || !field.IsProtected)
				return k;
		}

		isFitActonInputCondition(field, 3);
		if ((isInput == 0 && field.IsProtected))
			return 0;
		else
			return k;
	}

	/**
	 * Snapshot of every host field as a CField, walked in the same first/next order as fieldList;
	 * other methods index it with fieldList.getIndex results, so the two orders are taken to
	 * agree.
	 */
	public Vector getFieldVector() {

		Object placeholder1 = null;
		Object placeholder2 = null;

		int i;

		Vector v = new Vector();
		HsrScreenField field;
		field = fieldList.getFirstField();
		CField cField = new CField();

		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		for (i = 0; i < fieldList.getFieldCount(); i++) {
			cField = new CField();
			if (i == 0)
				field = fieldList.getFirstField();
			else
				field = fieldList.getNextField(field);
			cField.Length = field.getLength();
			cField.Attribute = field.getFieldAttributes();
			cField.Position = field.getStartPosition();
			cField.IsHighIntensity = field.getFieldAttributes()
					.isHighIntensity();
			cField.UnpFieldNumber = -1;
			cField.TextContent = field.getFieldString();
			cField.IsProtected = field.getFieldAttributes().isProtected();
			cField.IsDisplay = field.getFieldAttributes().isDisplay();
			int len = field.getLength();

			char spare[] = new char[len + 1];
			char backColors[] = new char[len];
			char textColors[] = new char[len];
			try {
				for (int j = 0; j < len; j++) {
					// Colour digit per character, masked to the low four bits, e.g. 0x12 gives
					// '2'.
					textColors[j] = hexDigits[(field.getFieldAttributes()
							.getForegroundColor(j + 1)) & 0x0f];
					backColors[j] = hexDigits[field.getFieldAttributes()
							.getForegroundColor(1)];
				}
			} catch (Exception e) {
			}
			// Zero-length fields get "0" so TextColorInfo and BackColorInfo are never empty.
			if (len == 0) {
				backColors = new char[1];
				textColors = new char[1];
				backColors[0] = '0';
				textColors[0] = '0';
			}

			cField.TextColorInfo = new String(textColors);
			cField.BackColorInfo = new String(backColors);
			v.addElement(cField);
		}
		return v;

	}

	/**
	 * Pass-1 layout finder. From the last action field it finds the end marker, then the input
	 * fields that bound the body, then the header rows and column positions, and returns false at
	 * the first missing piece. Results go into many fields that recognize reads afterwards.
	 */
	private boolean findRowsAndColumns() {

		int temp2 = 0;
		int temp3 = 0;

		this.fields = getFieldVector();

		// E.g. block end row 20 and column 80 on 80 columns give 20 * 79 + 80 = 1660.
		this.targetPos = this.endRowRB * (this.numCols - 1) + this.endColRB;
		this.currentPointer = this.lastActionField + 1;

		// Fields up to position screenSize / 2 + totalCols are checked; any text starting with "?"
		// rejects the screen.
		while (this.currentPointer < fields.size()
				&& (((CField) fields.elementAt(this.currentPointer)).Position < (this.screenSize / 2)
						+ this.totalCols)) {
			if (((CField) fields.elementAt(this.currentPointer)).TextContent
					.trim().startsWith("?"))
				return false;
			this.currentPointer++;
		}

		if (this.currentPointer == this.fields.size()) {
			this.firstInputField = 0;
			return false;
		}

		this.moreEndMarker = scanForAttribute(this.currentPointer,
				this.targetPos);

		if (this.moreEndMarker == 0) {
			return false;
		} else {
			// Candidate markers longer than 40 characters are skipped by searching further.
			while ((((CField) fields.elementAt(this.moreEndMarker)).Length > 40)
					&& (this.moreEndMarker + 1) < fields.size()) {
				this.currentPointer = this.moreEndMarker + 1;
				this.moreEndMarker = scanForAttribute(this.currentPointer,
						this.targetPos);
				if (this.moreEndMarker == 0)
					return false;
			}
			this.targetPos = ((CField) fields.elementAt(this.moreEndMarker)).Position;
		}

		// A one-character marker rejects the screen.
		if (((CField) fields.elementAt(this.moreEndMarker)).Length == 1)
			return false;

		this.moreEndMarkerPos = this.targetPos;

		this.moreMarkerRow = scanForRow(this.moreEndMarker) + 1;

		// Input fields are searched after whichever comes later, the last action field or the last
		// column header.
		if (this.lastActionField < this.lastColumnHeader) {
			this.currentPointer = this.lastColumnHeader + 1;
		} else {
			this.currentPointer = this.lastActionField + 1;
		}

		this.currentPointer = scanForInput(this.currentPointer, this.targetPos);
		// Post-increment: firstInputField takes the found index while currentPointer moves one
		// past it.
		this.firstInputField = this.currentPointer++;
		this.lastInputField = scanForInput(this.currentPointer, this.targetPos);

		if (this.firstInputField == 0) {
			return false;
		} else {
			// Only one input field: the body is that field's row.
			if (this.lastInputField == 0) {
				rowCount = 0;
				int row = scanForRow(this.firstInputField);
				this.startBodyRow = row + 1;
				this.endBodyRow = row + 1;

			} else {
				// Two inputs two fields apart (e.g. 10 and 12) are taken as an item row: the
				// first's position goes to itemInputField, the second to itemInput1, and a further
				// such pair on the same row goes to itemInput2 before the real first input is
				// searched.
				if (this.firstInputField == this.lastInputField - 2) {
					this.itemInputField = ((CField) this.fields
							.elementAt(this.firstInputField)).Position;
					this.itemInput1 = this.lastInputField;
					this.firstInputField = scanForInput(
							this.lastInputField + 1, this.targetPos);

					if ((this.firstInputField == (this.lastInputField + 2))
							&& scanForRow(this.firstInputField) == scanForRow(this.lastInputField)) {
						this.itemInput2 = this.firstInputField;
						this.firstInputField = scanForInput(
								this.firstInputField + 1, this.targetPos);
					}

					this.lastInputField = scanForInput(
							this.firstInputField + 1, this.targetPos);

					this.currentPointer = this.firstInputField + 1;
				}

				// Walks every remaining input field so lastInputField ends on the last one.
				while (this.currentPointer != 0) {
					this.lastInputField = this.currentPointer;
					this.currentPointer++;

					this.currentPointer = scanForInput(this.currentPointer,
							this.targetPos);
				}

				if (this.itemInput2 != 0)
					this.itemRowCount = 2;
				else
					this.itemRowCount = 1;

				this.targetPos = this.moreEndMarkerPos;
				this.i = this.firstInputField;
				int row = scanForRow(this.i);
				this.ii = scanForInput(this.i + 1,
						this.targetPos);

				// A second input on the first input's row marks a name-only list and counts the
				// inputs per row and the inputs overall.
				if (row == scanForRow(this.ii)) {
					this.nameOnlyScreen = true;
					this.field1 = (CField) fields.elementAt(this.i);
					this.field2 = (CField) fields.elementAt(this.ii);
					this.columnWidth = this.columnWidth
							+ (this.field2.Position - this.field1.Position);
					
					while (scanForRow(this.ii) == row) {
						this.inputColumnCount++;
						this.ii++;

						this.ii = scanForInput(this.ii,
								this.targetPos);
					}

					this.ii = this.firstInputField;

					while (this.ii != 0) {
						this.inputRowCount++;

						this.ii = scanForInput(
								this.ii + 1, this.targetPos);
					}
					// Holds the field index of every input field from the first onward.
					this.inputRowLocArray = new int[this.inputRowCount];

					this.i = 0;
					this.ii = this.firstInputField;

					while (this.ii != 0) {
						this.inputRowLocArray[this.i] = this.ii;

						this.ii = scanForInput(
								this.ii + 1, this.targetPos);

						this.i++;
					}
				}

				int temp4 = scanForRow(this.firstInputField);
				
				int temp5;
				// E.g. marker row 20 gives endBodyRow 19, or 20 when the marker row also holds
				// body data.
				if(this.IsMoreMarkerRowAlsoSubfileBodyRow()){
					temp5 = this.moreMarkerRow - 1;
				}
				else{
					temp5 = this.moreMarkerRow - 2;
				}
				
				this.rowCount = temp5 - temp4;
				this.startBodyRow = temp4 + 1;
				this.endBodyRow = temp5 + 1;
			}
		}

		if (this.lastActionField == 0)
			this.currentPointer = this.lastBoldHeader;
		else
			this.currentPointer = this.lastActionField;
		// The header starts at the first high-intensity field after the last action field (or the
		// last bold header).
		this.currentPointer = scanForAttribute(this.currentPointer + 1,
				this.targetPos);
		this.field = (CField) fields.elementAt(this.currentPointer);
		int temp = scanForRow(this.currentPointer);
		this.startHeaderRow = temp + 1;
		int temp7 = this.currentPointer;

		// temp7 ends on the last protected high-intensity field reached before position 960.
		while (scanForAttributeEnhanced(temp7 + 1, 16 * 60) != 0) {
			temp7 = scanForAttributeEnhanced(temp7 + 1, 16 * 60);
		}

		// The header ends either on the row just above the first input field or on the row of that
		// last bold field.
		if (temp7 >= this.firstInputField) {
			int temp8 = scanForRow(this.firstInputField);
			this.endHeaderRowAdjusted = temp8;
		} else {
			int temp9 = scanForRow(temp7);
			this.endHeaderRowAdjusted = temp9 + 1;
		}

		multiRowIndexVector = new Vector();
		// Pass 1 supports only single-row records, so any repeating multi-row pattern rejects the
		// screen.
		Reference ref = new Reference(this.endHeaderRowAdjusted, 1);
		if (subfilePass2EnableMultiRowSupport) {
			ref = this.RowPatternExtract(hostScreen,
					this.endHeaderRowAdjusted, this.startCol,
					this.moreMarkerRow, this.endCol, 5);
		}
		if (ref.getSpan() > 1) {
			return false;
		}

		if (this.startHeaderRow > this.startBodyRow)
			return false;

		// A header field wider than half the screen is split into columns at word gaps in myPS,
		// and further high-intensity fields on the header row add columns.
		if (this.field.Length > (this.screenColumns / 2)) {
			this.columnCount = 0;
			this.screenPos = this.field.Position;
			// myPS is indexed by 1-based position, since findSubfileActions copies the text
			// starting at index 1.
			while (this.screenPos < (this.field.Position + this.field.Length)) {
				while (myPS[this.screenPos] != ' ')
					this.screenPos++;
				while (myPS[this.screenPos] == ' ')
					this.screenPos++;
				if (myPS[this.screenPos - 1] != ' ') {
					while (myPS[this.screenPos] != ' ')
						this.screenPos++;
					while (myPS[this.screenPos] == ' ')
						this.screenPos++;
				}
				if (this.screenPos < (this.field.Position + this.field.Length)) {
					this.columnCount++;
					this.separatorLocArray[this.columnCount] = this.screenPos;
				}
			}

			temp2 = scanForAttribute(this.currentPointer + 1, this.targetPos);

			CField cField = (CField) fields.elementAt(temp2);


			temp3 = scanForRow(temp2) + 1;
			while (temp3 == this.startHeaderRow) {
				this.columnCount++;
				this.separatorLocArray[this.columnCount] = cField.Position;
				temp2 = scanForAttribute(temp2 + 1, this.targetPos);

				cField = (CField) fields.elementAt(temp2);

				temp3 = scanForRow(temp2) + 1;
			}

			this.badDocScreen = true;
		} else {
			// Normal case: the high-intensity fields before the first input field are the column
			// headers.
			if (this.firstInputField != 0) {
				this.targetPos = ((CField) fields.elementAt(this.firstInputField)).Position;
				this.firstColumnHeader = this.currentPointer;
				this.firstColumnItem = this.currentPointer;
				while (this.currentPointer != 0) {
					this.lastColumnHeader = this.currentPointer;
					this.currentPointer = scanForAttribute(
							this.currentPointer + 1, this.targetPos);
				}

				int row = scanForRow(this.lastColumnHeader);

				// Headers on two rows: firstColumnHeader moves to the last header row and the
				// first row starts the extra columns.
				if (scanForRow(this.firstColumnItem) != row) {
					this.columnRowCount = 2;
					this.xtraColumnStart = this.firstColumnHeader;

					while (scanForRow(this.firstColumnHeader) != row)
						this.firstColumnHeader = scanForAttribute(
								this.firstColumnHeader + 1, this.targetPos);
				} else {
					this.columnRowCount = 1;
				}

				this.firstColumnHeader = scanForAttribute(
						this.firstColumnHeader + 1, this.targetPos);
				this.currentPointer = this.firstColumnHeader;

				this.columnCount = 0;
				int temp6 = ((CField) fields.elementAt(this.currentPointer)).Position;

				// Separator n holds the position of header field n; index 0 stays unused.
				this.separatorLocArray[this.columnCount + 1] = temp6;

				while (this.currentPointer != 0) {

					this.columnCount++;

					this.currentPointer = scanForAttribute(
							this.currentPointer + 1, this.targetPos);

					if (this.currentPointer == 0)
						break;

					temp6 = ((CField) fields.elementAt(this.currentPointer)).Position;

					this.separatorLocArray[this.columnCount + 1] = temp6;

				}

				// One entry per header field from firstColumnHeader on.
				this.columnLocArray = new int[this.columnCount];
				this.ii = this.firstColumnHeader;
				this.i = 0;
				while (this.ii != 0) {
					this.field = (CField) fields.elementAt(this.ii);
					this.columnLocArray[this.i++] = (this.field.Position)
							% this.screenColumns;

					this.ii = scanForAttribute(
							this.ii + 1, this.targetPos);
				}

				if (this.firstColumnHeader != 0)
					this.columnLocArray[0] += 2;

				// One input per row fixes the table at two columns.
				if (this.inputColumnCount == 1) {
					this.itemColCount = 2;
					this.columnCount = 2;
					this.nameDescScreen = true;
				}

				return true;
			} else
				return true;
		}
		return true;

	}

	/**
	 * Finds the subfile's action input fields with SubfileActionComponent in the upper half of the
	 * block and records first and last action position, field index and row. Mode 1 uses fixed
	 * recognizer settings, other modes read the pass's keys. Also rebuilds fields and myPS for the
	 * later scans.
	 */
	private boolean findSubfileActions(int mode) {
		int actionCount = 0;

		boolean actionFound = false;

		this.firstActionPos = 0;
		this.firstActionField = 0;
		this.lastActionPos = 0;
		this.firstActionRow = 0;
		this.lastActionRow = 0;
		this.screenPos = 0;
		this.currentPointer = 0;

		// One extra slot so myPS[p] is the character at 1-based position p.
		this.myPS = new char[((this.numRows * this.numCols) + 1)];

		this.fields = getFieldVector();
		actionCount = 0;
		char[] chars = new char[this.numRows * this.numCols];

		try {

			hostScreen.getScreenText(chars, this.numRows * this.numCols);
			System.arraycopy(chars, 0, this.myPS, 1, this.numRows * this.numCols);

			Properties prop = new Properties();

			SubfileActionComponent recognizer = new SubfileActionComponent(
					hostScreen);

			// Fixed settings: either leading token type, "=" delimiter, a space before the token
			// and at least one option.
			if (mode == 1) {
				
				prop.setProperty("subfilePass2LeadingTokenType",
						this.LEADINGTOKEN_EITHER);
				prop.setProperty("subfilePass2TokensForDelimiter",
						"=");
				prop.setProperty("subfilePass2ReqValueBeforeLeadingToken",
						" ");
				prop.setProperty("subfilePass2MinimumReqOptions",
						"1");
				prop.setProperty("subfilePass2FieldSeparated",
						"false");

			} else {

				// Pass keys with the same defaults as mode 1, plus colour and high-intensity
				// requirements.
				prop.setProperty(
						"subfilePass2LeadingTokenType",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE,
								"EITHER"));
				prop.setProperty(
						"subfilePass2TokensForDelimiter",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER,
								"="));
				prop.setProperty(
						"subfilePass2ReqValueBeforeLeadingToken",
						CommonScreenFunctions
								.getSettingProperty_String(
										this.settings,
										this.PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN,
										" "));

				prop.setProperty(
						"subfilePass2MinimumReqOptions",
						CommonScreenFunctions
								.getSettingProperty_String(
										this.settings,
										this.PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS,
										"1"));
				prop.setProperty(
						"subfilePass2FieldSeparated",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED,
								"false"));

				prop.setProperty(
						"subfilePass2MustCheckColor",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR,
								"false"));

				prop.setProperty(
						"subfilePass2MustCheckHighIntensity",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY,
								"false"));

				prop.setProperty(
						"subfilePass2MustBeColors",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, ""));

				prop.setProperty(
						"subfilePass2MustBeHighIntensity",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY,
								"true"));
			}
			// The search ends at the block's middle row plus one, e.g. rows 1..24 give 13.
			SubfileActionComponentElement[] elems = recognizer.recognize(
					hostScreen, this.startRow, this.startCol,
					(this.startRow + this.endRow) / 2 + 1, this.endCol, prop);

			// The first and last returned elements supply the action range.
			if (elems != null) {
				actionCount = elems.length;
				this.firstActionPos = elems[0].getFieldStartPos();

				this.firstActionField = this.fieldList.getIndex(this.fieldList
						.findField(this.firstActionPos));

				this.lastActionPos = elems[actionCount - 1].getFieldStartPos();
				this.lastActionField = this.fieldList
						.getIndex(this.fieldList
								.findField(this.lastActionPos));

				// The actions are stored on the element here, which the consumed-region checks in
				// recognize rely on.
				this.hostComponentData.setActions(elems);
			}
		} catch (Exception e) {

		}

		// Any failure above leaves actionCount at 0, so the result is false.
		if (actionCount > 0) {
			actionFound = true;
		}
		
		
		// In mode 1 firstActionRow is the raw row value and lastActionRow that plus 1; in other
		// modes both get plus 1.
		if (mode == 1) {
			
			this.firstActionRow = scanForRow(this.firstActionField);
			this.lastActionRow = scanForRow(this.lastActionField)+1;
		
		} else {
			
			this.firstActionRow = scanForRow(this.firstActionField) + 1;
			this.lastActionRow = scanForRow(this.lastActionField) + 1;
		
		}

		// Updates actionLength, which bounds the input scans that follow.
		this.actionLength = this.hostComponentData.getMaximumActionLength();
		return actionFound;
	}

	/**
	 * Finds the first and last high-intensity fields before the first action, or before the middle
	 * of myPS without actions, then scans for an input field after the end marker up to screenSize
	 * - 160.
	 */
	private void findBoldLabels() {
		this.currentPointer = 0;

		if (this.firstActionPos == 0)
			this.targetPos = this.myPS.length / 2;
		else
			this.targetPos = firstActionPos;

		this.firstBoldHeader = scanForAttribute(this.currentPointer,
				this.targetPos);
		this.currentPointer = this.firstBoldHeader + 1;
		this.lastBoldHeader = scanForAttribute(this.currentPointer,
				this.targetPos);

		if (this.lastBoldHeader != 0) {
			this.currentPointer = this.lastBoldHeader;

			this.field1 = (CField) fields.elementAt(this.currentPointer);
			this.field2 = (CField) fields
					.elementAt(this.currentPointer + 1);

			// Walks lastBoldHeader forward while the next field starts before screenPos.
			while (field2.Position < this.screenPos) {
				this.field1 = this.field2;
				this.currentPointer++;
				this.field2 = (CField) fields
						.elementAt(this.currentPointer);
			}

			this.currentPointer--;
			this.field = (CField) fields.elementAt(this.currentPointer);

			if (field.Position < this.targetPos
					&& field.Attribute.isHighIntensity())
				this.lastBoldHeader = this.currentPointer;
		} else
			this.lastBoldHeader = this.firstBoldHeader;

		this.targetPos = screenSize - (4 * 40);
		this.currentPointer = this.moreEndMarker;
		this.currentPointer = scanForInput(this.currentPointer,
				this.targetPos);
	}
	
	
	private void addColumnHeaders()	{
			
			//first check if we have set more than 1 row
			int firstItemRow = scanForRow(firstColumnItem);
			// Two header rows when the first item and the last header are on different rows.
			if(firstItemRow == scanForRow(lastColumnHeader))
				columnRowCount = 1;
			else
			   columnRowCount = 2;
				 
				//find out if columnRowCount = 1 or 2. If 2 then we need to find out where to start...
				screenLoc = (firstItemRow*screenColumns)+2;
				// With two header rows, collection starts at the first high-intensity field on the
				// last header row.
				currentPointer = firstColumnHeader;
				if(columnRowCount == 2)	{				
					int lastHeaderRow = scanForRow(lastColumnHeader);
					while (scanForRow(currentPointer) != lastHeaderRow){
						 currentPointer++;
						 currentPointer = scanForAttribute(currentPointer,targetPos);
					}
					firstColumnHeader = currentPointer;
				}
				
				i = 0;
				// At most columnCount headers are read from successive high-intensity fields; the
				// rest are blank strings.
				while((currentPointer <= lastColumnHeader)  && (i < columnCount))	{
					currentPointer = scanForAttribute(currentPointer,targetPos);
					
					field = (CField) fields.elementAt(currentPointer);
					tString = String.copyValueOf(myPS, field.Position, field.Length);
					columnHeaderString[i] = tString;
				
					currentPointer++;
					i++;
				}
				
				while(i < columnHeaderString.length) {
					columnHeaderString[i] = "";
					i++;
				}
				
				// An item input row moves the table start down one row and drops one body row.
				if(itemInput1 == 0) tableLoc = screenLoc;
				
				else{
					tableLoc = screenLoc + screenColumns;
					if(rowCount > 0) rowCount--;
				}
	} 
	
	/**
	 * Splits the one wide header field into column headers at word gaps, storing each header's
	 * text and column index.
	 */
	private void addDocColumnHeaders(){
		docColumnLocs = new int[columnCount];
		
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
		while ((screenPos < (field.Position + field.Length))  && (column < columnCount)){
				while(myPS[screenPos] != ' ') screenPos++;
				while(myPS[screenPos] == ' ') screenPos++;
				// A single space between words keeps them in one header, two or more start a new
				// one; e.g. "Item no  Description" gives "Item no" and "Description".
				if(myPS[screenPos-2] != ' '){
					while(myPS[screenPos] != ' ') screenPos++;
					while(myPS[screenPos] == ' ') screenPos++;
				}
				
				// Each header runs from the previous boundary to the new one, so the first
				// boundary yields no header.
				i = ii; 
				ii = screenPos;				
				
				if(i != 0) {
					
					while(field.Position < i){
						field = (CField) fields.elementAt(currentPointer);	
						currentPointer++;
					}
					
					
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
	
	/**
	 * Header strings for name-only lists: with one item row, the text of the header field after
	 * its first word; otherwise the texts of the next itemRowCount high-intensity fields.
	 */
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
		
		if(itemRowCount == 1) {
			//just move on linearly until we hit end of line
			 while(myPS[screenPos] != ' ' && screenPos<field.Position + field.Length) 
				 screenPos++; 
			 while(myPS[screenPos] == ' ' && screenPos<field.Position + field.Length)
				 screenPos++; 
			 // A header field holding only one word yields no header.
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
        // Starts at startCheckField and moves it to each match, so later calls resume from the
        // last match.
        HsrScreenField field = startCheckField;
        final int sliceStart = 0;
        final int sliceEnd = 0;
        
        while (field != null)
        {      
        	try {
        	    int fieldStart = field.getStartPosition();
                int fieldLength = field.getLength();
                
    	        // Containment test start <= position < start + length, e.g. a field at 100 of
    	        // length 10 holds 100..109.
    	        if (fieldStart<=position && fieldStart > (position-fieldLength))
	   		    {
	    			this.focusField = field ;
	    			this.fieldLength = fieldLength;
	    			startCheckField = field;
	    			// Every match overwrites focusField, so the last matching field wins.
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
      
        // Cleared here; addInputFieldInsideRB refills it afterwards.
        posVector = new Vector();
        while (field != null)
        {
        	 // Only unprotected fields whose text does not start with '\0' are marked.
        	 if (!field.getFieldAttributes().isProtected() &&  (field.getFieldString().charAt(0)!= '\0'))
         {
			try { 
        		int offSet = field.getStartPosition();
        		// Rows yPosition through yPosition + hHeight - 1.
        		if(field.getStartRow()> (yPosition-1) && field.getStartRow() < (yPosition+hHeight)){
        	
        		if (field.getStartCol()>0)
        		{
					 int fieldLength = field.getLength();
					 // Positions are 1-based, so the buffer index starts at position - 1.
					 for (int i=offSet-1+fieldStartPositionOffset; i<offSet-1+fieldLength+fieldStartPositionOffset; i++)
					 {  
						 if ( (field.getFieldString().charAt(0)!= '\0')){
    					   charBuffer[i] = '\n';
						 }
    					 // Counts once per character, so a 2-character field adds 2.
    					 if (field.getLength()<3) //action button
    					    this.actionInputFieldCount++;
            	   }
    		    }
        		
        		// Short fields starting at or left of column xPosition - 1 get '\b', replacing the
        		// '\n' just written.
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
    			
				 // Fields wholly inside the block columns are recorded; e.g. xPosition 2 and
				 // wWidth 78 allow columns 2..79.
				 if ( (offSet%numCols)>=  xPosition  && (offSet%numCols + field.getLength()-1)<= (xPosition+wWidth-1))
				 {  
					   posVector.addElement(new Integer(offSet));
    				}
				 // A field crossing the left border moves startColRB past it, e.g. start column 1
				 // and length 3 give 5.
				 if ( (offSet%numCols)< xPosition  && (offSet%numCols + field.getLength()-1)>= (xPosition))
				 {  
					 startColRB = (offSet%numCols + field.getLength()+1);
				 }
				 // A field crossing the right border pulls endColRB in front of it, e.g. start
				 // column 78 gives 76.
				 if ( (offSet%numCols)<=  (xPosition+wWidth-1)  && (offSet%numCols + field.getLength()-1)> (xPosition+wWidth-1))
				 {  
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
    			
				 // Also accepts fields inside appendBegin + 1..appendEnd, e.g. 0 and 3 allow
				 // columns 1..3.
				 if ( ((offSet%numCols)>=  xPosition  && (offSet%numCols + field.getLength()-1)<= (xPosition+wWidth-1)) || ((offSet%numCols)>=  appendBegin+1  && (offSet%numCols + field.getLength()-1)<= (appendEnd)))
				 {  
					   posVector.addElement(new Integer(offSet));
    				}
								 
			 } catch (Exception ex){}
			
			}
                
        field = fieldList.getNextField(field);
                
		}		
    	
	}

/**
 * For each row, keeps each break that falls on a space; otherwise moves it back to the nearest
 * stored space after the previous break that is a space in that row, or drops it when none is
 * left. Returns false, with indexVector taken from the adjusted copy, when fallbacks remain after
 * such a move.
 */
public boolean checkWhiteSpacesLineup( String [] strArray){
	
    	
    	for(int linenum=0; linenum<strArray.length; linenum++){
     		
    		// indexVector is rebuilt from a copy for each row, so breaks dropped for one row stay
    		// dropped for later rows.
    		Vector indexVectCopy = (Vector)indexVector.clone();
    	 
    		
    		indexVector = new Vector();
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
    					
    					Vector contain = (Vector) backups.elementAt(j);
    					
    					if (!contain.isEmpty()){
    						
    						Vector backupCol = (Vector)contain.clone();
    						
    						int backupSize = backupCol.size(); 
    						
    						for(int k = 0; k<backupSize; k++)
    						{
    						// Fallbacks are tried from the one nearest the break backwards; those
    						// at or before the previous break are skipped.
    						Integer temp = (Integer)backupCol.elementAt(backupSize -1 - k);
    						if(temp.intValue()<=((Integer) indexVectCopy.elementAt(j-1)).intValue())
    							continue;
    						// A fallback that is not a space in this row is removed for good.
    						if(strArray[linenum].charAt(temp.intValue())!= ' '){
    							contain.removeElementAt(backupSize -1 - k);
    							continue;
    						}
    						indexVectCopy.setElementAt(temp, j);
    						indexVector.addElement(indexVectCopy.elementAt(j));
    						break;
    					}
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
	    // pointVector gets breaks left of the block, pointVectorCopy those inside it and
	    // pointVectorCopy1 those right of it.
	    Vector pointVector = new Vector();
	    Vector pointVectorCopy1 = new Vector();
	    Vector separators = new Vector();
        
        boolean sameRow = false, nextRow = false;

		int intValue;
		
        int nCount = 0;
        int i;

        // The separators found by the layout finders, without the unused zero entries.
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
		// A text break within 1 column of a separator, taken as (separator - 2) % numCols, counts
		// as agreement.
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
				int myInt = ((((Integer)separators.elementAt(j)).intValue()-2)%numCols);
				if(myInt > 0 && intValue>0 && Math.abs(myInt-intValue)<2)
					countCheck++;
			}
		} 
		
		// When too few separators agree with the text breaks, the columns are taken from the text,
		// i.e. separatorLocArray is rebuilt as break + 2.
		if(nCount >= countNotZeroLocs){
			if(countCheck <= countNotZeroLocs-1) useProportionalNamesCols = true;
		}
		else if(countCheck != nCount && countCheck == 0) useProportionalNamesCols = true;
		
		if(!useSpaceDelimiter) useProportionalNamesCols = true;
		
		Vector myVector = new Vector();

		if( !(nCount>1) || useProportionalNamesCols){
		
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

		// startColRB moves from 1 to 2 so a break at column 1 counts as the left border.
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
		// The last inside column is closed at endColRB.
		if (nextRow == false)
		    pointVectorCopy.addElement(new Integer(endColRB));		
	
		// Fewer than three boundaries mean no column inside the block.
		if (pointVectorCopy.size()<=2)
		{
			return false;
		}
		
      // Each cell runs from a boundary + 1 to the next boundary; e.g. boundaries 0, 1, 10, 25 give
      // [0, 10) and [11, 25), the first cell starting at 0 when it would begin at 2.
      for (i=0; i<strArray.length; i++)
      {
		   int difference = 2;
		   String[] fields = new String[pointVectorCopy.size()-difference]; 
		  for (int j=2; j<pointVectorCopy.size(); j++){
			  	
			  Integer firstIntg = (Integer)pointVectorCopy.elementAt(j-1);
	
			  int first = firstIntg.intValue()+1;
		
			  firstIntg = new Integer(first);
			  Integer secondIntg = (Integer)pointVectorCopy.elementAt(j);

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
       Object[][] tempData = new Object[Array.getLength(rowData)][rowData[0].length];

       // Columns blank in every row, with no input marker, are counted and then left out of the
       // copy.
       for (int m=0; m<rowData[0].length; m++)
       {
       	boolean isEEmpty = true;
       	loop2=0;
       		while (loop2<Array.getLength(rowData))
       		{
       			
 				tempData[loop2][m] = rowData[loop2][m];       		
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

		// When a first cell holds '\b', or '\n' markers less than 2 apart, or the block starts
		// left of column 3, the left-of-block column is not prepended.
		for(int kk = 0; kk<Array.getLength(rowData); kk++){
			if(((String)rowData[kk][0]).indexOf("\b")!=-1
					|| ((String)rowData[kk][0]).lastIndexOf("\n") - ((String)rowData[kk][0]).indexOf("\n") <2 && ((String)rowData[kk][0]).indexOf("\n") != -1
					|| xPosition<3)
			{
				firstInputColumnCheck = true;
			}
		}
		
		if(!firstInputColumnCheck){
			
			// Breaks left of the block locate short input fields marked '\b'; the widest such
			// range over all rows sets appendBegin and appendEnd.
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
	  					if(appendBegin<lowIntg.intValue()) appendBegin = lowIntg;
						if(appendEnd< highIntg1.intValue()) appendEnd = highIntg1;
	  					
	  				} 
	  	      	   }
			}
				
  	       }
		
			// The text of that range becomes the new first column of every row.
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
			
			// Rebuilt so the body rows also include the fields inside the appended range, which
			// the '\b' cells consume.
			posVector = new Vector();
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
    
/**
 * Block bounds set by matchPatternTable; null before it runs.
 */
public Insets getInsets() {
   return selected;   
}    

public Vector getIndices()
{
	return indexVector;   
}

/**
 * True when t lies in a dbrange row, scanning until the row whose lower bound is zero, or is one
 * of five single characters listed below; two characters are excluded first.
 */
public boolean IsDBCSChar( char t )
{
	boolean inrange = false;    
	
	if(t==(char)0x20a9)return inrange;
	if(t==(char)0x20AC)return inrange;//the Euro char
	
	for( int i = 0 ; dbrange[i][0] != 0 ; i++ ) {
		if( dbrange[i][0] <= t && dbrange[i][1] >= t ) {
			inrange = true;
			break;
		}
	}
	
	if(inrange==false) {
		if( (t==(char)0xA1) || (t==(char)0xA4) || (t==(char)0xA7) || (t==(char)0xA8) || (t==(char)0xAA) ){
			inrange = true;
		}
	}
	
	return inrange;
}

/**
 * Value from findSubfileActions, possibly moved down by recognize when it splits off an action row
 * above the header.
 */
public int getActionButtonStartRow() {
	return firstActionRow;
}

public int getActionButtonEndRow() {
	return lastActionRow;
}

public int getSubfileTableStartRow() {
	return startHeaderRow;
}
    
   /**
    * The subfile ends on the end marker row.
    */
   public int getSubfileTableEndRow()
   {
	   return moreMarkerRow;
   }

	/**
	 * True when the end marker row holds body data: an unprotected field, or a non-blank protected
	 * field other than the marker, whose column index lies within startColRB..endColRB.
	 */
	public boolean IsMoreMarkerRowAlsoSubfileBodyRow()
	{
	    for (i = 0; i < fields.size(); i++) {
	        CField field = (CField) fields.elementAt(i);
	        // E.g. row 20 on 80 columns takes positions 1521..1599.
	        if ((field.Position > (moreMarkerRow - 1) * numCols) && (field.Position < moreMarkerRow * numCols)) {
	            if (!field.IsProtected) { // if input field on more marker row
	                if (field.Position % numCols >= startColRB)
	                {
	                	if (field.Position % numCols <= endColRB)
	                	{
	                		return true;
	        	        }
	                }
	            } else {
	                // If protected field on More marker row is Empty or more marker itself, then it is not subfile row 
	            	if ((i != moreEndMarker) && !(field.TextContent.trim().equals(""))) {
	                    if (field.Position % numCols >= startColRB)
	                    {
	                    	if (field.Position % numCols <= endColRB) {
	                    		return true;
	                    	}
	                    }
	                }
	            }
	        }
	    }
	    return false;
	}

	// Preprocess SO/SI
	public void processShifts(char[] data)
	{
        // Rewrites in place over the whole array, not only the part filled from the screen.
        int size = data.length;
        for (int i=0; i<size; i++) {
            if (data[i] == (char)0x0E || data[i] == (char)0x0F ) 
                 data[i] = (char)0x0C;
            else if (data[i] == (char)0x1C) 
                 data[i] = (char)0x2A;
            else if (data[i] == (char)0x1E) 
                 data[i] = (char)0x3B;
        }
	}
	
 	
	public String processDBCSBoundary(String string) {
       char[] charArray = string.toCharArray();
       int length = charArray.length;   
       if (length >0) {
           // A leading tab is the second half of a double-byte pair cut at the left, and a
           // trailing double-byte character is a pair cut at the right; both become spaces.
           if (charArray[0] == '\t') charArray[0] = ' ';
           if (IsDBCSChar(charArray[length-1])) charArray[length-1] = ' ';
       }
       return new String(charArray);
	 }
		 
    
    /**
     * Header finder 1: looks for the configured header tokens in screen rows from the row of
     * startCField. A token with a literal \n must match on consecutive rows at one column, with
     * optional colour checks. Returns first and last header field index, start row and end row,
     * all 0 when not found.
     */
    private Integer[] scanForHeaderToken(int startCField, int lastField){
        //pass2 for subfile, find the boundary between header and subfile
        // only when there is the surety there is header, or we have to disable headers.
    	int i = startCField;
        Integer[] ret = new Integer[4];
        ret[0] = new Integer(0);
        ret[1] = new Integer(0);
        ret[2] = new Integer(0);
        ret[3] = new Integer(0);
        CField head = null;
        CField curField = (CField) fields.elementAt(i);
        int startRow = scanForRow(startCField);
        int headTokenEndRow = totalRows;
        boolean headLineFound = false;

        // A local buffer shadowing the field, read without shift handling.
        char[] charBuffer = new char[numRows * numCols];
        hostScreen.getScreenText(charBuffer, numRows * numCols);

        if (startRow == 0) startRow = 1;
         
        // '^' and '|' both separate alternatives; the first token that matches wins.
        String processedTokensForHeader = processTokens(subfilePass2TokensForHeader);
        StringTokenizer fslistHead = new StringTokenizer(processedTokensForHeader, "|");
        while (fslistHead.hasMoreTokens() && !headLineFound) {
        	String fs = fslistHead.nextToken();
        	// newline \n, which means token has several lines and it is the header, the token should match exactly
        	// remove \n at the two ends "\n" + "\n"
        	while (fs.startsWith("\\n")) 
        		fs = fs.substring(2);
            // A literal backslash-n at either end is stripped, e.g. "\nOpt\n" becomes "Opt".
            while (fs.endsWith("\\n")) 
        		fs = fs.substring(0, fs.length()-2);
        	
            if (fs.indexOf("\\n") != -1) { // contain \n --> \n match
                // replace \n with ^ for header line
                while (fs.indexOf("\\n") != -1) {
                    // Inner backslash-n pairs become '^', e.g. "Opt\nAct" becomes "Opt^Act", one
                    // entry per screen row.
                    int n = fs.indexOf("\\n");
                    fs = fs.substring(0, n) + "^" + fs.substring(n + 2);
                }
                String headerToken  = fs;
                boolean headTokenFound = false;
                String fieldText = null;
                StringTokenizer st = new StringTokenizer(headerToken, "^"); // ^ as screen row delimeter 
                String [] headerLine = new String[st.countTokens()];
                while (st.hasMoreTokens()){
                	for (int j = 0; j < headerLine.length; ++j) {
                		headerLine[j] = st.nextToken();
                	}
                }
                // Start rows are limited so every line of the token fits on screen.
                for (int j = startRow; j <= totalRows - (headerLine.length-1); ++j) {
                    String[] fieldTexts = new String[headerLine.length];
                    Integer[] colPos = new Integer[headerLine.length];
                    int preFieldLength = 0;
                    for (int m = 0; m < headerLine.length; ++m) {
                        fieldTexts[m] = new String(charBuffer, (j-1+m)*numCols, totalCols);
                    }
                    // Successive occurrences of the first line are tried; every line must start
                    // with its own text at the same column.
                    while (fieldTexts[0].length() != 0){ // ignore other elem, only process fields based on first element
                        int colFieldPos = fieldTexts[0].indexOf(headerLine[0]);
                        colPos[0] = new Integer(colFieldPos);
                        boolean unmatch = false;
                        if (colFieldPos != -1){
                            for (int m = 0; m < headerLine.length; ++m) {
                                if (!fieldTexts[m].substring(colFieldPos).startsWith(headerLine[m])) {
                                    unmatch = true;
                                }
                                fieldTexts[m] = fieldTexts[m].substring(colFieldPos + headerLine[0].length());
                            }
                            // With colour checking, the field under the token on the first row
                            // must be protected, non-blank and in a listed colour, and the fields
                            // under it on the following rows must share that colour.
                            if (!unmatch && subfilePass2CheckColorForHeaderToken) {
                                boolean colorfound = false;
                                String processedColorsForHeaderToken = processTokens(subfilePass2ColorsForHeaderToken);
                                StringTokenizer fslistHeadColor = new StringTokenizer(processedColorsForHeaderToken, "|");
                                while (fslistHeadColor.hasMoreTokens() && !colorfound) {
                                    HsrScreenField hsrCurField = fieldList.findField(j, preFieldLength + colFieldPos+1);
                                    CField cfield = (CField) fields.elementAt(fieldList.getIndex(hsrCurField));
                                    String fs1 = fslistHeadColor.nextToken();
                                    if (cfield.TextColorInfo != null) {
                                        if (cfield.IsProtected && !(cfield.TextColorInfo.equals("")) && GetColor(cfield.TextColorInfo).equals(fs1) && !cfield.TextContent.trim().equals("")) {
                                            colorfound = true;
                                            targetHeaderColor = fs1;
                                        }
                                    }
                                }
                                if (colorfound) {
                                    for (int m = 1; m < headerLine.length; ++m) {
                                        HsrScreenField hsrCurField = fieldList.findField(j+m, preFieldLength + colFieldPos+1);
                                        CField cfield = (CField) fields.elementAt(fieldList.getIndex(hsrCurField));
                                        if (!GetColor(cfield.TextColorInfo).equals(targetHeaderColor)) {
                                            unmatch = true;
                                            targetHeaderColor = "";
                                            break;
                                        }
                                    }
                                } else {
                                    unmatch = true;
                                }
                            }
                            // preFieldLength keeps the column offset already consumed in the row,
                            // so findField gets the true column.
                            preFieldLength = preFieldLength + colFieldPos + headerLine[0].length();
                        }
                        else {
                            unmatch = true;
                            fieldTexts[0] = "";
                            preFieldLength = 0;
                        }
                        if (unmatch) {
							continue;
						}
						startRow = j;
						headTokenEndRow = j+headerLine.length-1;
						targetHeaderToken = headerToken;
						headTokenFound = true;
						fieldTexts[0] = ""; 
				        break;
					}
					if (headTokenFound) {
						headLineFound = true;
                        break;
					}
                }
            } 
            else {
                if (headLineFound) {
                    continue;
                }
                // Single-line token: the first row holding it, with the colour check if enabled,
                // starts and ends the header.
                for (int j = startRow; j < totalRows; ++j){
                    String s = new String(charBuffer, (j-1)*numCols, totalCols);
                    int preFieldLength = 0;
                    while (s.length() != 0) {
                        int col = s.indexOf(fs);
                        boolean invalidMatch = false;
                        if(col != -1) {
                            s = s.substring(col + fs.length());
                            if (subfilePass2CheckColorForHeaderToken) {
                                HsrScreenField hsrCurField = fieldList.findField(j, preFieldLength + col + 1);
                                boolean colorfound = false;
                                String processedColorsForHeaderToken = processTokens(subfilePass2ColorsForHeaderToken);
                                StringTokenizer fslistHeadColor = new StringTokenizer(processedColorsForHeaderToken, "|");
                                while (fslistHeadColor.hasMoreTokens() && !colorfound) {
                                    CField cfield = (CField) fields.elementAt(fieldList.getIndex(hsrCurField));
                                    String fs1 = fslistHeadColor.nextToken();
                                    if (cfield.TextColorInfo != null) {
                                        if (cfield.IsProtected && !(cfield.TextColorInfo.equals("")) && GetColor(cfield.TextColorInfo).equals(fs1) && !cfield.TextContent.trim().equals("")) {
                                            colorfound = true;
                                            targetHeaderColor = fs1;
                                        }
                                    }
                                }
                                if (!colorfound) { 
                                    invalidMatch = true;
                                }
                            }
                            preFieldLength = preFieldLength + col + fs.length();
                        }
                        else {
                            invalidMatch = true;
                            preFieldLength = 0;
                            s = "";
                        }
                        if (invalidMatch){
                            continue;
                        }
                        startRow = j;
                        headTokenEndRow = j;
                        targetHeaderToken = fs;
                        headLineFound = true;
                        break;
                    }
                }
            }
        }
        // find the first & last CField of header
        CField fields_i = (CField) fields.elementAt(startCField);
        // ret[0] is the first field starting on the start row or running into it, e.g. Position
        // 321 on 80 columns is on row 5.
        if (headLineFound) {
            ret[2] = new Integer(startRow);
            ret[3] = new Integer(headTokenEndRow);
            for (i = startCField; fields_i.Position < lastField && i < fields.size()
                && fields_i.Position <= screenSize; ++i) {
                    fields_i = (CField) fields.elementAt(i);
                    if ((fields_i.Position - 1) / totalCols == startRow - 1) {
                        ret[0] = new Integer(i);
                        break;
                    }
                    else {
                        if ((fields_i.Position - 1) / totalCols < startRow - 1
                            && (fields_i.Position - 1 + fields_i.Length - 1) / totalCols >= startRow - 1) {
                                ret[0] = new Integer(i);
                                break;
                            }
                    }
                }
            i = startCField;
            while (fields_i.Position < lastField && i < fields.size()
                && fields_i.Position <= screenSize) {
                    fields_i = (CField) fields.elementAt(i);
                    // ret[1] is the field before the first one starting on the row after the
                    // header end row, i.e. the last header field.
                    if ((fields_i.Position - 1) / totalCols == headTokenEndRow) {
                        ret[1] = new Integer(i - 1);
                        break;
                    }
                    else
                        if ((fields_i.Position - 1) / totalCols > headTokenEndRow - 1
                            || (fields_i.Position - 1 + fields_i.Length - 1) / totalCols < headTokenEndRow){
                                ++ i;
                    }
                    else {
                        ret[1] = new Integer(i-1);
                        if(i <= ret[0].intValue()){ 
                            ret[1] = ret[0];
                        }
                        break;
                    }
                }
            // The token range is cut to the range of header-colour fields; ranges that do not
            // overlap give 0, 0.
            if (subfilePass2CheckColorForHeaderToken){ 
                Integer[] postRet = new Integer[2];
                postRet = scanForHeaderTokenColor(ret[0], headTokenEndRow*totalCols);
                int postStart = postRet[0], postEnd = postRet[1], preStart = ret[0], preEnd = ret[1];
                if (postStart == 0 || postEnd == 0){
                    ret[0] = new Integer(0);
                    ret[1] = new Integer(0);
                }
                else {
                    if (postStart > preStart) {
                        if (postStart > preEnd) {
                            ret[0] = new Integer(0);
                            ret[1] = new Integer(0);
                        }
                        else {
                            ret[0] = new Integer(postStart);
                        }
                    }
                    if (postEnd < preEnd) {
                        if (postEnd < preStart) {
                            ret[0] = new Integer(0);
                            ret[1] = new Integer(0);
                        }
                        else {
                            ret[1] = new Integer(postEnd);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Uses the header colours setting.
     */
    private Integer[] scanForHeaderColor(int startCField, int lastField){
        return scanForHeaderColor(startCField, lastField, 0);
    }
    /**
     * Header finder 3: for each listed colour, takes the run of protected, displayed, non-blank
     * fields in the block in that colour, stopping at a different colour or a displayed input
     * field. A one-row header must have no other visible colour on its row; a multi-row run loses
     * its last row if that row has other colours.
     */
    private Integer[] scanForHeaderColor(int startCField, int lastField, int colorSrcInd ){
        int i = startCField;
        int headPosStart = 0;
        int startRow = totalRows, endRow = totalRows;
        Integer[] ret = new Integer[2];
        ret[0] = new Integer(0);
        ret[1] = new Integer(0);
        CField head = null;
        CField curField = (CField) fields.elementAt(i);
        boolean match  = false;
        //pass2 for subfile, find the boundary between header and subfile
        // only when certain characteristics (token/color) match, otherwise even though there are header, we have to disable headers.
        String colorsForHeader = "";
        switch(colorSrcInd){
        case 0:
            colorsForHeader = subfilePass2ColorsForHeader;
            break;
        case 1:
            colorsForHeader = subfilePass2ColorsForHeaderToken;
            break;
        default:
            break;
        }
        String processedColorsForHeader = processTokens(colorsForHeader);
        StringTokenizer fslist = new StringTokenizer(processedColorsForHeader, "|");
        while (fslist.hasMoreTokens() && !match) {
            String fs = fslist.nextToken();
            boolean matchColor = false;
            CField curField1 = (CField) fields.elementAt(startCField);
            int headPosEnd = startCField;
            for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++) {
                curField1 = (CField) fields.elementAt(j);
                if (curField1.TextColorInfo != null) {
                    if (!curField1.TextColorInfo.equals("") && !curField1.TextContent.trim().equals("") 
                        && curField1.IsProtected && curField1.IsDisplay && isInRecRegion(j)) {
                        if (GetColor(curField1.TextColorInfo).equals(fs)&& !matchColor){
                            headPosStart = j;
                            matchColor = true;
                        }
                        if (GetColor(curField1.TextColorInfo).equals(fs) && matchColor){
                            headPosEnd = j;
                        }
                        if (!GetColor(curField1.TextColorInfo).equals(fs) && matchColor){
                            break;
                        }

                    }
                }
                if (!curField1.IsProtected && curField1.IsDisplay){
                    break;
                }
            }
            if (matchColor){
                if (headPosEnd != 0){
                    startRow = scanForRow(headPosStart) + 1;
                    endRow = scanForRow(headPosEnd) + 1;
                }
                else {
                    startRow = scanForRow(headPosStart) + 1;
                    // Without an end the header reaches the middle row, e.g. 12 on 24 rows.
                    endRow = (totalRows+1)/2;
                }
                if (startRow == endRow && headPosStart != 0){ 
                    // header is of one line depending on the color
                    curField1 = (CField) fields.elementAt(startCField);
                    for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++) {
                        curField1 = (CField) fields.elementAt(j);
                        int rowNum = scanForRow(j);
                        if (rowNum == startRow-1 && isInRecRegion(j)) {
                            if (!GetColor(curField1.TextColorInfo).equals(fs) && curField1.IsDisplay && 
                                    !(curField1.TextContent.trim().equals("") && curField1.IsProtected)) {
                                targetHeaderColor = "";
                                match = false;
                                break;
                            }
                            else {
                                targetHeaderColor = fs;
                                match = true;
                            }
                        }
                    }
                }
                else{
                    curField1 = (CField) fields.elementAt(startCField);
                    for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++) {
                        curField1 = (CField) fields.elementAt(j);
                        int rowNum = scanForRow(j);
                        if (rowNum == endRow-1 && isInRecRegion(j)) {
                            if (!GetColor(curField1.TextColorInfo).equals(fs) && !(curField1.TextContent.trim().equals("") && curField1.IsProtected)) {
                                match = true;
                                targetHeaderColor = fs;
                                --endRow;
                                break;
                            }
                            else {
                                targetHeaderColor = fs;
                                match = true;
                            }
                        }
                    }
                }
            }
            // Returns the index of the first field starting on the start row and on the end row.
            if (match) {
                curField1 = (CField) fields.elementAt(startCField);
                for (int j = startCField; curField1.Position < lastField
                    && j < fields.size(); ++j) {
                        curField1 = (CField) fields.elementAt(j);
                        if (curField1.Position / totalCols == startRow - 1) {
                            ret[0] = new Integer(j);
                            break;
                        }
                    }
                for (int j = startCField; curField1.Position < lastField
                    && j < fields.size(); ++ j) {
                        curField1 = (CField) fields.elementAt(j);
                        if (curField1.Position / totalCols == endRow - 1) {
                            ret[1] = new Integer(j);
                            break;
                        }
                    }
            }
        }
        return ret;
    }

    /**
     * First and last protected non-blank fields whose colour is the first listed header-token
     * colour that occurs in the range; 0, 0 otherwise.
     */
    private Integer[] scanForHeaderTokenColor(int startCField, int lastField){
        int i = startCField;
        Integer[] ret = new Integer[2];
        ret[0] = new Integer(0);
        ret[1] = new Integer(0);
        CField head = null;
        CField curField = (CField) fields.elementAt(i);
        boolean headColorFound = false;
        String colorsForHeader = "";
        String processedColorsForHeader = processTokens(subfilePass2ColorsForHeaderToken);
        StringTokenizer fslist = new StringTokenizer(processedColorsForHeader, "|");
        boolean tokenColorFound = false;
        int tokenColorStart = 0;
        int tokenColorEnd = 0;
        while (fslist.hasMoreTokens() && !headColorFound) {
        	CField curField1 = (CField) fields.elementAt(startCField);
            String fs = fslist.nextToken();
            for (int j = startCField; curField1.Position < lastField && j < fields.size(); j++){
                curField1 = (CField) fields.elementAt(j);
                if (curField1.TextColorInfo != null && curField1.IsProtected) {
                    if (!curField1.TextColorInfo.equals("") && GetColor(curField1.TextColorInfo).equals(fs)) {
                        if (!curField1.TextContent.trim().equals("")) {
                            if (!tokenColorFound) {
                                tokenColorStart = j;
                                tokenColorEnd = j;
                                targetHeaderColor = fs;
                                tokenColorFound = true;
                            }
                            else {
                            	tokenColorEnd = j;
                            }
                        }
                    }
                }
            }
            if (tokenColorStart == 0 || tokenColorEnd == 0) targetHeaderColor = "";
            else headColorFound = true;
        }
        if (headColorFound) {
            ret[0] = new Integer(tokenColorStart);
            ret[1] = new Integer(tokenColorEnd);
        }
        return ret;
    }
    
    /**
     * Marker finder 1: searches rows from the row after startCField, within the configured row
     * range, for the first listed token whose column lies within the configured and block column
     * range. Returns the index of the field containing the token, or 0.
     */
    private int scanForMarkerToken(int startCField, int lastField){
        int i = startCField;
        int startRow = scanForRow(startCField) + 1;
        int endRow = totalRows;
        CField curField = null;
        curField = (CField) fields.elementAt(i);
        
        int StartRowSetMarkerToken = subfilePass2StartRowForMarkerToken, EndRowSetMarkerToken= subfilePass2EndRowForMarkerToken;
        int StartColSetMarkerToken = subfilePass2StartColForMarkerToken, EndColSetMarkerToken = subfilePass2EndColForMarkerToken;
        if (startRow < StartRowSetMarkerToken) startRow = StartRowSetMarkerToken;
        if (endRow > EndRowSetMarkerToken) endRow = EndRowSetMarkerToken;
        // The configured column range is narrowed to the block.
        if (startColRB > StartColSetMarkerToken) StartColSetMarkerToken = startColRB;
        if (endColRB < EndColSetMarkerToken) EndColSetMarkerToken = endColRB;
        

        // Reads into the shared charBuffer, replacing its contents.
        hostScreen.getScreenText(charBuffer, numRows * numCols);
        boolean match = false;
        int startColMarker = totalRows;
        int startPosbChar = 0;
        String processedTokensForMoreMarker = processTokens(subfilePass2TokensForMoreMarker);
        StringTokenizer fslist = new StringTokenizer(processedTokensForMoreMarker, "|");
        while (fslist.hasMoreTokens() && !match) {
            String fs = fslist.nextToken();
            for (int j = startRow; j < endRow+1; j++) {
                String s = new String(charBuffer, (j-1) * numCols, totalCols);
                if (s.indexOf(fs) != -1){
                    startColMarker = j;
                    // E.g. a token at index 5 of row 20 on 80 columns gives position 1526 and
                    // column 6.
                    startPosbChar = (startColMarker-1) * totalCols + s.indexOf(fs) + 1;
                    int endCol = startPosbChar%totalCols;
                    if (endCol >= StartColSetMarkerToken && endCol <= EndColSetMarkerToken) {
                        match = true;
                        targetMarkerToken = fs;
                        break;
                    }
                }
            }
        }
        if (match) {
            int k = startCField;
            while (curField.Position < lastField && k < fields.size()) {
                curField = (CField) fields.elementAt(k);
                // Returns the field on that row whose span covers the token's position.
                if (curField.Position / totalCols == startColMarker -1 &&
                    curField.Position <= startPosbChar && (curField.Position + curField.Length) > startPosbChar)
                    return k;
                ++k;
            }
        }
        return 0;
    }
    
    /**
     * Marker finder 3: takes the first row in range that is blank within startColRB..endColRB and
     * returns the index of the field before the first field on that row, or of a field running
     * into it.
     */
    private int scanForMarkerEmptyLine(int startCField, int lastField){
        int i = startCField;
        int startRow = scanForRow(startCField) + 1;
        int endRow = totalRows;
        boolean match = false;
        int startColMarker = totalRows;
        char[] charBuffer = new char[numRows * numCols];
        hostScreen.getScreenText(charBuffer, numRows * numCols);
        int StartRowSetEmptyLine = subfilePass2StartRowForEmptyLine;
        int EndRowSetEmptyLine= subfilePass2EndRowForEmptyLine;
        if (startRow < StartRowSetEmptyLine) startRow = StartRowSetEmptyLine;
        if (endRow > EndRowSetEmptyLine) endRow = EndRowSetEmptyLine;

        for (int j = startRow; j < endRow+1; j++) {
            // Only the block columns are tested for blankness.
            String s = new String(charBuffer, (j-1) * numCols + startColRB - 1, endColRB - startColRB + 1);
            if (s.trim().equals("")){
                startColMarker = j;
                match = true;
                break;
            }
        }
        field = (CField) fields.elementAt(startCField);
        if (match) {
            int k = startCField;
            while (field.Position < lastField && k < fields.size()) {
                field = (CField) fields.elementAt(k);
                if (field.Position / totalCols == startColMarker -1 )
                    return k-1;
                if (field.Position / totalCols <= startColMarker -2
                    && (field.Position+field.Length) / totalCols >= startColMarker -1)
                    return k;
                ++k;
            }
        }
        return 0;
    }

   /**
    * Points every pass key at pass htmltype, e.g. 2 gives "subfilePass2HeaderByToken", and reads
    * that pass's settings into fields; must run before the six-argument recognize of each pass.
    */
   public void setup(int htmltype) {
      PROPERTY_SUBFILE_PASS2                             = "subfilePass"+htmltype;
      PROPERTY_SUBFILE_PASS2_USE_DEFAULT                 = "subfilePass"+htmltype+"UseDefault";
      PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER           = "subfilePass"+htmltype+"TokensForHeader";
      PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER      = "subfilePass"+htmltype+"TokensForMoreMarker";
      PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER           = "subfilePass"+htmltype+"ColorsForHeader";
      PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN             = "subfilePass"+htmltype+"HeaderByToken";
      PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY    = "subfilePass"+htmltype+"HeaderByHighIntensity";
      PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR             = "subfilePass"+htmltype+"HeaderByColor";
      PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN             = "subfilePass"+htmltype+"MarkerByToken";
      PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY    = "subfilePass"+htmltype+"MarkerByHighIntensity";
      PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE        = "subfilePass"+htmltype+"MarkerByEmptyLine";
      PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE    = "subfilePass"+htmltype+"StartRowForEmptyLine";
      PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE      = "subfilePass"+htmltype+"EndRowForEmptyLine";
      PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN  = "subfilePass"+htmltype+"StartRowForMarkerToken";
      PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN    = "subfilePass"+htmltype+"EndRowForMarkerToken";
      PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN  = "subfilePass"+htmltype+"StartColForMarkerToken";
      PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN    = "subfilePass"+htmltype+"EndColForMarkerToken";
      PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY  = "subfilePass"+htmltype+"StartRowForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY    = "subfilePass"+htmltype+"EndRowForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY  = "subfilePass"+htmltype+"StartColForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY    = "subfilePass"+htmltype+"EndColForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN     = "subfilePass"+htmltype+"ColorsForHeaderToken";
      PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass"+htmltype+"CheckColorForHeaderToken";
      PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT    = "subfilePass"+htmltype+"EnableMultiRowSupport";
      PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER       = "subfilePass"+htmltype+"ShowMultiRowHeader";
      PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT       = "subfilePass"+htmltype+"MultiRowHeaderText";
      PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE          = "subfilePass"+htmltype+"LeadingTokenType";
      PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER        = "subfilePass"+htmltype+"TokensForDelimiter";
      PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN  = "subfilePass"+htmltype+"ReqValueBeforeLeadingToken";
      PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS         = "subfilePass"+htmltype+"MinimumReqOptions";
      
      PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED             = "subfilePass"+htmltype+"FieldSeparated";
      PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR            = "subfilePass"+htmltype+"MustCheckColor";
      PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY   = "subfilePass"+htmltype+"MustCheckHighIntensity";
      PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS              = "subfilePass"+htmltype+"MustBeColors";
      PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY      = "subfilePass"+htmltype+"MustBeHighIntensity";
      PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER            = "subfilePass"+htmltype+"ColumnDelimiter";
      
      LEADINGTOKEN_DIGIT = "DIGIT";
      LEADINGTOKEN_LETTER = "LETTER";
      LEADINGTOKEN_EITHER = "EITHER";
      
      // A pass is enabled unless its own key says false.
      boolean checkpass2 = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2, true);
      // the "use default" setting defaults to true only for pass 1
      if (PROPERTY_SUBFILE_PASS2_USE_DEFAULT.equals("subfilePass1UseDefault")) {
          subfilePass2UseDefault = CommonScreenFunctions.getSettingProperty_boolean(
                  settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, true);
      } else {
          subfilePass2UseDefault = CommonScreenFunctions.getSettingProperty_boolean(
                  settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, false);
      }

      // "Use default" selects the pass-1 algorithm, otherwise the pass-2 algorithm runs.
      if (checkpass2) {
          if (subfilePass2UseDefault) {
              subfilePass1 = true;
              subfilePass2 = false;
          } else {
              subfilePass1 = false;
              subfilePass2 = true;
          }
      } else {
        // if subfile pass 2 is explicitly disabled, disable subfile support entirely
        subfilePass1 = false;
        subfilePass2 = false;
      }

      subfilePass2HeaderByToken = CommonScreenFunctions.getSettingProperty_boolean(
              settings,PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN, false);
      subfilePass2TokensForHeader = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER, "");
      subfilePass2CheckColorForHeaderToken = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN, false);
      subfilePass2ColorsForHeaderToken = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN, "");
      subfilePass2HeaderByHighIntensity = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY, false);
      subfilePass2HeaderByColor = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR, false);
      subfilePass2ColorsForHeader = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER, "");
      subfilePass2MarkerByToken = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN, false);
      subfilePass2TokensForMoreMarker = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER, "");
      // Marker bounds default to the whole screen, using numRows and numCols of the current
      // screen.
      subfilePass2StartRowForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN, 1);
      subfilePass2EndRowForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN, numRows);
      subfilePass2StartColForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN, 1);
      subfilePass2EndColForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN, numCols);
      subfilePass2MarkerByHighIntensity = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY, false);
      subfilePass2StartRowForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY, 1);
      subfilePass2EndRowForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY, numRows);
      subfilePass2StartColForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY, 1);
      subfilePass2EndColForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY, numCols);
      subfilePass2MarkerByEmptyLine = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE, false);
      subfilePass2StartRowForEmptyLine = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE, 1);
      subfilePass2EndRowForEmptyLine = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE, numRows);
      subfilePass2EnableMultiRowSupport = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT, false);
      subfilePass2ShowMultiRowHeader = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER, false);
      subfilePass2MultiRowHeaderText = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT, "");
      // always read the column delimiter
      subfileDelimiter = CommonScreenFunctions.getSettingProperty_String(settings,
                        PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER, " ");
      // A single space selects whitespace alignment in matchPatternTable.
      useSpaceDelimiter = (subfileDelimiter.equals(" "));

      // table and action-field settings, read only when the defaults are not used
      if (subfilePass2UseDefault == false) {
         subfileTableComponent = CommonScreenFunctions.getSettingProperty_String(
             settings, "tableComponentClassName",
             "com.ibm.hats.transform.components.VisualTableComponent");

         subfileFixedNumberOfRows = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileFixedNumberOfRows", true);
         subfileNumberOfRowsPerRecord = CommonScreenFunctions.getSettingProperty_String(
             settings, "subfileNumberOfRowsPerRecord", "");
         subfileDetectActionInputFieldPos = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileDetectActionInputFieldPos", false);
         subfileOverrideActionFieldStartCol = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileOverrideActionFieldStartCol", false);
         // Using an int to ensure that option for start col is a valid value
         int val = CommonScreenFunctions.getSettingProperty_int(
             settings, "subfileActionFieldStartCol", 1);
         // Values of 0 or less keep the previous value.
         if (val > 0) subfileActionFieldStartCols = String.valueOf(val);

         subfileOverrideActionFieldLength = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileOverrideActionFieldLength", false);
         // Using an int to ensure that option for length is a valid value
         val = CommonScreenFunctions.getSettingProperty_int(
             settings, "subfileActionFieldLength", 1);
         if (val > 0) subfileActionFieldLength = String.valueOf(val);
      }
   }

    /**
     * Pass-2 layout finder: the header by token, high intensity or colour, the end marker by
     * token, high intensity or empty line, then either a repeating multi-row pattern or column
     * separators from the header text and body rows from the input fields. Returns false when a
     * required piece is missing.
     */
    private boolean findRowsAndColumnsByFlexiSettings(int headerRowFinder, int bodyRowFinder) {

        int endHeaderRowTemp = 0;

        int endRowTemp = 0;

        fields = getFieldVector();
        targetPos = (endRowRB * (numCols - 1)) + endColRB;
        if (lastActionField == 0)
            currentPointer = lastBoldHeader;
        else
            currentPointer = lastActionField;

        if (headerRowFinder == 1) // Search for a row with all tokens.
        {
            Integer[] retVal = scanForHeaderToken(currentPointer + 1, targetPos);
            currentPointer = retVal[0].intValue();
            endHeaderRowTemp = retVal[1].intValue();
            // The token finder also returns header rows directly, which are kept as they are.
            if(retVal[2]!=null && retVal[2].intValue()!=0){
            	startHeaderRow = retVal[2].intValue();
            	endHeaderRowAdjusted = retVal[3].intValue();
            }
        } else if (headerRowFinder == 2) // Search for high intensity.
        {
            Integer[] retVal = scanForHeaderHighIntensity(currentPointer + 1, targetPos);
            currentPointer = retVal[0].intValue();
            endHeaderRowTemp = retVal[1].intValue();
        } else if (headerRowFinder == 3) // Search for different color between header and body.
        {
            Integer[] retVal = scanForHeaderColor(currentPointer + 1, targetPos);
            currentPointer = retVal[0].intValue();
            endHeaderRowTemp = retVal[1].intValue();
        }

        // No header field found means no subfile.
        if (currentPointer == 0) {
            return false;
        } else {
            field = (CField) fields.elementAt(currentPointer);
            // Header rows are derived from field indices unless the token finder already supplied
            // them.
            if (!(headerRowFinder == 1 && startHeaderRow != 0)) {
                startHeaderRow = scanForRow(currentPointer) + 1;
                if (endHeaderRowTemp == 0) {
                    endHeaderRowTemp = currentPointer;
                }

                endHeaderRowAdjusted = scanForRow(endHeaderRowTemp) + 1;
            }
           
            // skip the fields that still lie within the header rows
            currentPointer = endHeaderRowTemp + 1;
            // Skips fields that start within the header rows, so the marker search begins in the
            // body.
            while (currentPointer < fields.size() && ((CField) fields.elementAt(currentPointer)).Position < endHeaderRowAdjusted * numCols)
                currentPointer++;
                
            if (currentPointer == fields.size()) {
                firstInputField = 0;
                return false;
            }
        }

        if (bodyRowFinder == 1) // Search for a token.
        {
            moreEndMarker = scanForMarkerToken(currentPointer, targetPos);
        } else if (bodyRowFinder == 2) // Search for high intensity.
        {
            moreEndMarker = scanForMarkerHighIntensity(currentPointer, targetPos);
        } else if (bodyRowFinder == 3) // End when first empty row is found.
        {
            moreEndMarker = scanForMarkerEmptyLine(currentPointer, targetPos);
        }
        
        // Field 0 is read even when no marker was found; the 0 check right after returns false.
        targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;
        moreEndMarkerPos = targetPos;
        moreMarkerRow = scanForRow(moreEndMarker) + 1;
        if (moreEndMarker == 0)
            return false;

        multiRowIndexVector = new Vector();
        Reference optionalMultiRowReference = new Reference(endHeaderRowAdjusted,1);
        if(subfilePass2EnableMultiRowSupport)
        	optionalMultiRowReference = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol, 5);
        
        int multiRowSpan = optionalMultiRowReference.getSpan();
        int multiRowStartIndex = optionalMultiRowReference.getIndex();
        int multiRowEndIndex = optionalMultiRowReference.getEndIndex();
        
        // A repeating pattern fixes body bounds and record height; the column separators then come
        // from the pattern.
        if(multiRowSpan > 1) {
        	startBodyRow = multiRowStartIndex;
        	endBodyRow = multiRowEndIndex;
        	bodyRowSpan = multiRowSpan;
        } else {
        
	        // Extract header columns and determine the last of them:
	        char[] bs = new char[totalCols + 2];
	        int i = 0;

	        // A trailing space and '@' stop the word scans at the row end.
	        bs[totalCols + 1] = '@';
	        bs[totalCols] = ' ';

	        // Header rows are overlaid: each column keeps the first non-space character found from
	        // the top header row down.
	        for (i = startHeaderRow; i <= endHeaderRowAdjusted; i++) {
	            for (int j = 0; j < totalCols; j++) {
	                if (i == startHeaderRow) {
	                    bs[j] = ' ';
	                }
	                if (bs[j] == ' ')
	                    bs[j] = myPS[j + (i - 1) * totalCols];
	            }
	        }
	        i = 0;
	        columnCount = 0;
	        // Every word start after a run of spaces becomes a separator location.
	        while (i < totalCols) {
	            while (bs[i] != ' ')
	                i++; // while not a space, go forward
	            while (bs[i] == ' ')
	                i++; // while in space, go forward
	            if (bs[i - 1] != ' ') {
	                while (bs[i] != ' ')
	                    i++; // while not a space, go forward
	                while (bs[i] == ' ')
	                    i++; // while in space, go forward
	            }
	            if (i < startHeaderRow * totalCols) {
	                columnCount++;
	                separatorLocArray[columnCount] = i;
	            }
	        }

	        lastColumnHeader = endHeaderRowTemp;

	        // Headers here always come from word gaps, as for a wide header field.
	        badDocScreen = true;

	        if (lastActionField < lastColumnHeader)
	            currentPointer = lastColumnHeader + 1;
	        else
	            currentPointer = lastActionField + 1;

	        // The first input may be of any length; later inputs must fit as action inputs.
	        currentPointer = scanForInput2(currentPointer, targetPos);
	        firstInputField = currentPointer++;

	        lastInputField = scanForInput(currentPointer, targetPos);
	        if (firstInputField == 0)
	            return false;

	        if (lastInputField == 0) // only one input field: the body is the row holding it
	        {
	            rowCount = 0;
	            
	            int begScanRow = scanForRow(firstInputField);
	            int endScanRow = begScanRow;
	            startBodyRow = begScanRow + 1;
	            endBodyRow = endScanRow + 1;
	        } else {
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
	            
	            // several input fields on the first body row: count input columns and rows
	            
	            int begScanRow = scanForRow(firstInputField);
	            ii = scanForInput(firstInputField + 1, targetPos);
	            int inputScanRow = scanForRow(ii);

	            // A second input on the first input's row marks a name-only list, counted as in
	            // findRowsAndColumns.
	            if (begScanRow == inputScanRow) {
	                nameOnlyScreen = true;

	                field1 = (CField) fields.elementAt(firstInputField);
	                field2 = (CField) fields.elementAt(ii);

	                columnWidth = columnWidth + field2.Position - field1.Position;

	                while (scanForRow(ii) == begScanRow) {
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

	                // fill input row location array;
	                int inputRowLocArrayIndex = 0;
	                ii = firstInputField;
	                while (ii != 0) {
	                    inputRowLocArray[inputRowLocArrayIndex] = ii;
	                    ii = scanForInput(ii + 1, targetPos);
	                    inputRowLocArrayIndex++;
	                }
	            }

	            int begScanRow1 = scanForRow(firstInputField);
	            int endScanRow1;
	            // E.g. marker row 20 gives endBodyRow 19, or 20 when the marker row holds body
	            // data.
	            if (IsMoreMarkerRowAlsoSubfileBodyRow()) {
	                endScanRow1 = moreMarkerRow - 1;
	            } else {
	                endScanRow1 = moreMarkerRow - 2;
	            }
	            rowCount = endScanRow1 - begScanRow1;
	            startBodyRow = begScanRow1 + 1;
	            endBodyRow = endScanRow1 + 1;
	            bodyRowSpan = 1;
	        }
        }
        return true;
    }
    
    /**
     * Maps the first hex digit of a colour string to a colour name: digits via Integer.decode,
     * 'a'..'f' by hand, anything else stays GRAY; e.g. "a3" gives LGREEN.
     */
    public static String GetColor(String colorValue) {
        int colorNumeric = 0;
        String colorString = "";

        if (colorValue != null)
            colorValue = colorValue.substring(0, 1);
        colorString = "GRAY";
        colorNumeric = 8;

        try {
            colorNumeric = Integer.decode(colorValue).intValue();
        } catch (Exception ex) {
            // Non-numeric hex digit
            if (colorValue.equals("a"))
                colorNumeric = 10;
            if (colorValue.equals("b"))
                colorNumeric = 11;
            if (colorValue.equals("c"))
                colorNumeric = 12;
            if (colorValue.equals("d"))
                colorNumeric = 13;
            if (colorValue.equals("e"))
                colorNumeric = 14;
            if (colorValue.equals("f"))
                colorNumeric = 15;
        }

        switch (colorNumeric) {
        case 0x00:
            colorString = "BLANK";
            break;
        case 0x01:
            colorString = "BLUE";
            break;
        case 0x02:
            colorString = "GREEN";
            break;
        case 0x03:
            colorString = "CYAN";
            break;
        case 0x04:
            colorString = "RED";
            break;
        case 0x05:
            colorString = "MAGENTA";
            break;
        case 0x06:
            colorString = "BROWN";
            break;
        case 0x07:
            colorString = "WHITE";
            break;
        case 0x08:
            colorString = "GRAY";
            break;
        case 0x09:
            colorString = "LBLUE";
            break;
        case 0x0a:
            colorString = "LGREEN";
            break;
        case 0x0b:
            colorString = "LCYAN";
            break;
        case 0x0c:
            colorString = "LRED";
            break;
        case 0x0d:
            colorString = "LMAGENTA";
            break;
        case 0x0e:
            colorString = "YELLOW";
            break;
        case 0x0f:
            colorString = "HWHITE";
            break;
        }

        return colorString;
    }
    
    /**
     * scan for header using high intensity algorithm
     * 
     * @param startIndex
     * @param endPos
     * @return 2-element Integer array containing the index of the first field on the header start row
     *         and on the header end row (0 when not found)
     */
    private Integer[] scanForHeaderHighIntensity(int startIndex, int endPos) {
        Integer[] retVal = new Integer[2];
        int startRow;
        int endRow;
        int currentIndex = startIndex;
        int firstHighIndex = 0;
        int lastHighIndex = 0;
        startRow = this.totalRows;
        endRow = this.totalRows;
        retVal[0] = new Integer(0);
        retVal[1] = new Integer(0);
        Object spacerName = null;
        CField spacer = (CField) fields.elementAt(currentIndex);
        // set when the header rows are confirmed
        int headerFound = 0;
        // get first and last high intensity rows
        int flagHigh = 0;

        CField startCField = (CField) fields.elementAt(startIndex);
        int highestHighIndex = startIndex;
        // The first run of protected, displayed, non-blank high-intensity fields in the block,
        // ended by the first such field that is not high intensity.
        for (int spacerIndex = startIndex; ((startCField.Position < endPos) && (spacerIndex < fields.size())); spacerIndex++) {
            startCField = (CField) fields.elementAt(spacerIndex);
            if (!startCField.TextContent.trim().equals("") && startCField.IsProtected && startCField.IsDisplay
                    && isInRecRegion(spacerIndex)) {
				if (startCField.IsHighIntensity && flagHigh == 0) {
                    firstHighIndex = spacerIndex;
                    flagHigh = 1;
                }
                if (startCField.IsHighIntensity && flagHigh == 1) {
                    highestHighIndex = spacerIndex;
                }
                if (startCField.IsHighIntensity == false && flagHigh == 1) {
                    lastHighIndex = highestHighIndex;
                    break;
                }

            }
        }
        if (flagHigh == 1) {
            if (lastHighIndex != 0) {
                startRow = scanForRow(firstHighIndex) + 1;
                endRow = scanForRow(lastHighIndex) + 1;
            } else {
                startRow = scanForRow(firstHighIndex) + 1;
                // Without an end the header reaches the middle row.
                endRow = (totalRows + 1) / 2;
            }

            // A one-row header is rejected when its row shows non-high-intensity text or an input
            // field.
            if (startRow == endRow && firstHighIndex != 0) {
                startCField = (CField) fields.elementAt(startIndex);
                for (int itemCounter = startIndex; ((startCField.Position < endPos) && (itemCounter < fields.size())); itemCounter++) {
                    startCField = (CField) fields.elementAt(itemCounter);
                    if (scanForRow(itemCounter) == (startRow - 1)) {
                        if (isInRecRegion(itemCounter)) {
                            if (startCField.IsHighIntensity != true) {

                                if (startCField.IsDisplay
                                        && (!startCField.TextContent.trim().equals("") || !startCField.IsProtected)) {
                                    headerFound = 0;
                                    break;

                                }
                            }
                            headerFound = 1;
                        }
                    }
                }
            } else {
                // On a multi-row header, a non-blank normal field on the last row drops that row.
                startCField = (CField) fields.elementAt(startIndex);
                for (int itemCounter = startIndex; ((startCField.Position < endPos) && (itemCounter < fields.size())); itemCounter++) {
                    startCField = (CField) fields.elementAt(itemCounter);
                    if (scanForRow(itemCounter) == (endRow - 1)) {
                        if (isInRecRegion(itemCounter)) {
                            if (startCField.IsHighIntensity == true) {
                                headerFound = 1;
                            } else {

                                if (startCField.TextContent.trim().equals("") && startCField.IsProtected) {
                                    headerFound = 1;
                                } else {
                                    headerFound = 1;
                                    endRow--;
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }


        // Returns the first field on the start row and the first field on the end row.
        if (headerFound == 1) {
            for (int pos = startIndex; ((startCField.Position < endPos) && (pos < fields.size())); pos++) {
                startCField = (CField) fields.elementAt(pos);
                if ((startCField.Position / totalCols) == (startRow - 1)) {
                    retVal[0] = new Integer(pos);
                    break;
                }
            }

            for (int pos = startIndex; ((startCField.Position < endPos) && (pos < fields.size())); pos++) {
                startCField = (CField) fields.elementAt(pos);
                if ((startCField.Position / totalCols) == (endRow - 1)) {
                    retVal[1] = new Integer(pos);
                    break;
                }
            }
        }

        return retVal;
    }


    /**
     * Block test on the field's row and column; both must lie within the RB bounds.
     */
    private boolean isInRecRegion(int itemCounter) {
        int pos = ((CField) fields.elementAt(itemCounter)).Position;
        // 1-based row, 0-based column
        int row = (pos / this.numCols) + 1;
        int col = pos % this.numCols;

        if (row >= this.startRowRB && row <= this.endRowRB && col >= this.startColRB && col <= this.endColRB) {
            return true;
        }

        return false;
    }

    /**
     * scan for body marker using high intensity algorithm
     * 
     * @param startIndex
     * @param endPos
     * @return index of the body marker field, 0 when none is found
     */
    private int scanForMarkerHighIntensity(int startIndex, int endPos) {
        int currentIndex = startIndex;
        int startRow = scanForRow(currentIndex) + 1;
        int endRow = this.totalRows;
        int startRowLimit = this.subfilePass2StartRowForMarkerHighIntensity;
        int endRowLimit = this.subfilePass2EndRowForMarkerHighIntensity;
        int startColLimit = this.subfilePass2StartColForMarkerHighIntensity;
        int endColLimit = this.subfilePass2EndColForMarkerHighIntensity;

        if (startRow < startRowLimit) {
        	startRow = startRowLimit;
        }

        if (endRow > endRowLimit) {
        	endRow = endRowLimit;
        }

        if (startColRB > startColLimit) {
        	startColLimit = startColRB;
        }

        if (endColRB < endColLimit) {
        	endColLimit = endColRB;
        }

        Object spacerName = null;
        CField spacer = (CField) fields.elementAt(currentIndex);
        for (int spacerIndex = startIndex; ((spacer.Position < endPos) && (spacerIndex < fields.size())); spacerIndex++) {
            spacer = (CField) fields.elementAt(spacerIndex);

            if (spacer.Attribute.isHighIntensity()) {
                // E.g. Position 1521 and length 10 on 80 columns give columns 1..10 on row 20.
                int _startCol = spacer.Position % totalCols;
                int _endCol = (spacer.Position + spacer.Length - 1) % totalCols;
                int _startRow = ((spacer.Position - 1) / totalCols) + 1;
                int _endRow = ((spacer.Position + spacer.Length - 1 - 1) / totalCols) + 1;
                // The first high-intensity field wholly inside the configured and block limits is
                // the marker.
                if (_startRow >= startRowLimit && _endRow <= endRowLimit && _startCol >= startColLimit && _endCol <= endColLimit) {
                    return spacerIndex;
                }
            }
        }
        return 0;
    }

    public int getPropertyPageCount() {
        return 1;
    }

    /**
     * Set the property parent for properties whose names are in a String array
     */
    private static void setParent(Vector properties, String parentPropertyName, String[] names) {
        // Properties whose names are not listed keep their parent.
        Vector nameList = new Vector();
        for (int j = 0; j < names.length; j++) {
            nameList.add(names[j]);
        }
        Enumeration e = properties.elements();
        while (e.hasMoreElements()) {
            HCustomProperty property = (HCustomProperty) e.nextElement();
            if (nameList.contains(property.getName())) {
                property.setParent(parentPropertyName);
            }
        }
    }

	/**
	 * Returns a Vector of the custom properties of the Subfile to be used by HAT on the properties pages.
	 * @param defaultCaptionVal an int to specify the source of default caption (KEYWORDS, COMPONENT_TYPE_NAME, FORM,...).
	 * @param properties is a java.util.Properties object that points to an existing .properties file.
	 * @param resBundle is a ResourceBundle object that points to the resource bundle in use.
	 * @return A Vector of custom properties objects.
	 */
    public Vector getCustomProperties(int defaultCaptionVal, Properties properties, ResourceBundle resBundle){
        // Builds the settings page for pass 1 only, with keys spelled as "subfilePass1..."; the
        // type numbers and help identifiers are passed to HCustomProperty as given.
        Vector customProperties = new Vector();
        
        String useDefaultName = "subfilePass1UseDefault";
        String tokensForHeaderName = "subfilePass1TokensForHeader";
        String tokensForMoreMarkerName = "subfilePass1TokensForMoreMarker";
        String colorsForHeaderName = "subfilePass1ColorsForHeader";
        String headerByTokenName = "subfilePass1HeaderByToken";
        String headerByHighIntensityName = "subfilePass1HeaderByHighIntensity";
        String headerByColorName = "subfilePass1HeaderByColor";
        String markerByTokenName = "subfilePass1MarkerByToken";
        String markerByHighIntensityName = "subfilePass1MarkerByHighIntensity";
        String markerByEmptyLineName = "subfilePass1MarkerByEmptyLine";
        String startRowForEmptyLineName = "subfilePass1StartRowForEmptyLine";
        String endRowForEmptyLineName = "subfilePass1EndRowForEmptyLine";
        String startRowForMarkerTokenName = "subfilePass1StartRowForMarkerToken";
        String endRowForMarkerTokenName = "subfilePass1EndRowForMarkerToken";
        String startColForMarkerTokenName = "subfilePass1StartColForMarkerToken";
        String endColForMarkerTokenName = "subfilePass1EndColForMarkerToken";
        String startRowForMarkerHighIntensityName = "subfilePass1StartRowForMarkerHighIntensity";
        String endRowForMarkerHighIntensityName = "subfilePass1EndRowForMarkerHighIntensity";
        String startColForMarkerHighIntensityName = "subfilePass1StartColForMarkerHighIntensity";
        String endColForMarkerHighIntensityName = "subfilePass1EndColForMarkerHighIntensity";
        String colorsForHeaderTokenName = "subfilePass1ColorsForHeaderToken";
        String checkColorForHeaderTokenName = "subfilePass1CheckColorForHeaderToken";
        // Columns subfile settings
        String reqValueBeforeLeadingTokenName = "subfilePass1ReqValueBeforeLeadingToken";
    	String leadingTokenTypeName = "subfilePass1LeadingTokenType";
    	String tokensForDelimiterName = "subfilePass1TokensForDelimiter";
    	String mustCheckColorName = "subfilePass1MustCheckColor";
    	String mustCheckHighIntensityName = "subfilePass1MustCheckHighIntensity";
    	String mustBeColorsName = "subfilePass1MustBeColors";
    	String mustBeHighIntensityName = "subfilePass1MustBeHighIntensity";
    	// Columns
    	String columnDelimiterName = "subfilePass1ColumnDelimiter";

    	// Use default settings
        HCustomProperty d = new HCustomProperty(
                useDefaultName,
                14,
                resBundle.getString("SUBFILE_PASS1_USE_DEFAULT"),
                true,
                null,
                null,
                "true",
                null, 
                "com.ibm.hats.doc.hats1102");
        customProperties.add(d);
        
        // Action
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty action = HCustomProperty.new_Label(resBundle.getString("SUBFILE_ACTION_RECO"));
        action.setName("actionSectionLabel");
        action.setParent(useDefaultName);
        action.setBold(true);
        customProperties.add(action);

        HCustomProperty d2 = new HCustomProperty(
                "PASS1_ACTION_GROUP_LABEL",
                15,
                resBundle.getString("SUBFILE_PASS1_ACTION_INSTRUCTION"),
                false,
                null,
                null,
                "",
                null,
                null);
        customProperties.add(d2);
        // Action recognizer settings hang below the use-default setting.
        setParent(customProperties, useDefaultName,new String[] {"PASS1_ACTION_GROUP_LABEL"});
            
    	HCustomProperty reqValueBeforeLeadingToken = new HCustomProperty(
                reqValueBeforeLeadingTokenName, 
                0,
                resBundle.getString("STRING_BEFORE_LEADING_TOKEN"),
                false,
                new String[]{" ", "  "},
                null, 
                " ",
                null, 
                "com.ibm.hats.doc.hats1182");
        customProperties.add(reqValueBeforeLeadingToken);
        
        HCustomProperty leadingTokenType = new HCustomProperty(
                leadingTokenTypeName, 
                4,
                resBundle.getString("LEADING_TOKEN_TYPE"), 
                true,
                new String[]{resBundle.getString("TOKEN_DIGIT"),
        				   	 resBundle.getString("TOKEN_LETTER"),
        	 				 resBundle.getString("CAPTION_SHOW_BOTH")},
        	 	new String[]{LEADINGTOKEN_DIGIT, LEADINGTOKEN_LETTER, LEADINGTOKEN_EITHER},
        	 	LEADINGTOKEN_DIGIT,
        	 	null,
        	 	"com.ibm.hats.doc.hats1103");
        customProperties.add(leadingTokenType);
        
        HCustomProperty delimiter = new HCustomProperty(
                tokensForDelimiterName, 
                0,
                resBundle.getString("DELIMITER"),
                true,
                new String[]{".", " - ", ":", " "},
                null, 
                "=",
                null, 
                "com.ibm.hats.doc.hats1104");
        customProperties.add(delimiter);

        setParent(customProperties, useDefaultName,
                  new String[]{reqValueBeforeLeadingTokenName,
                		  	   leadingTokenTypeName,
                               tokensForDelimiterName});
        
        HCustomProperty mustCheckColor = new HCustomProperty(
                mustCheckColorName, 
                3,
                resBundle.getString("SUBFILE_PASS1_MUST_CHECK_COLOR"), 
                true,
                null, 
               null, 
                "false",
                null, 
                "com.ibm.hats.doc.hats1105");
        customProperties.add(mustCheckColor);
        setParent(customProperties, useDefaultName, new String[]{mustCheckColorName});
        
        HCustomProperty mustBeColors = HCustomProperty.new_String(
                mustBeColorsName,
                resBundle.getString("SUBFILE_PASS1_MUST_BE_COLORS"),
                true,
                new String[]{"BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", 
                			 "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", 
                			 "LRED", "LMAGENTA", "YELLOW", "HWHITE"
                },
                "BLUE",
                null,
           		"com.ibm.hats.doc.hats1106");
        mustBeColors.setParent(mustCheckColorName);
        customProperties.add(mustBeColors);
        
        HCustomProperty mustCheckHighIntensity = new HCustomProperty(
                mustCheckHighIntensityName, 
                3,
                resBundle.getString("SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY"), 
                true,
                null, 
               null, 
                "false",
                null, 
                "com.ibm.hats.doc.hats1107");
        customProperties.add(mustCheckHighIntensity);
        setParent(customProperties, useDefaultName, new String[]{mustCheckHighIntensityName});
        
        HCustomProperty mustBeHighIntensity = new HCustomProperty(
                mustBeHighIntensityName, 
                3,
                resBundle.getString("SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY"), 
                true,
                null, 
                null, 
                "true",
                null, 
                "com.ibm.hats.doc.hats1108");
        customProperties.add(mustBeHighIntensity);
        setParent(customProperties, mustCheckHighIntensityName, new String[]{mustBeHighIntensityName});
        
        // Header
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty header = HCustomProperty.new_Label(resBundle.getString("SUBFILE_HEADER_RECO"));
        header.setName("headerSectionLabel");
        header.setParent(useDefaultName);
        header.setBold(true);
        customProperties.add(header);

        HCustomProperty headerInstruction = new HCustomProperty(
        		"PASS1_HEADER_GROUP_LABEL",
                15,
                resBundle.getString("SUBFILE_PASS1_HEADER_INSTRUCTION"),
                false,
                null,
                null,
                "",
                null,
                null);
        customProperties.add(headerInstruction);
        setParent(customProperties, useDefaultName,new String[] {"PASS1_HEADER_GROUP_LABEL"});
        
        HCustomProperty headerByToken = HCustomProperty.new_Boolean(
                headerByTokenName,
                resBundle.getString("SUBFILE_PASS1_HEADER_BY_TOKEN"),
                true,
                null, 
                "com.ibm.hats.doc.hats1109");
        headerByToken.setParent(useDefaultName);
        customProperties.add(headerByToken);
        
        // Default header tokens; "|" separates alternatives, as in the header scans.
        HCustomProperty tokensForHeader = HCustomProperty.new_String(
                tokensForHeaderName,
                resBundle.getString("SUBFILE_PASS1_TOKENS_FOR_HEADER"),
                true,
                new String[]{"Opt ", "Opt |?"},
                "Opt ",
                null, 
                "com.ibm.hats.doc.hats1110");
        tokensForHeader.setParent(headerByTokenName);
        customProperties.add(tokensForHeader);
        
        HCustomProperty checkColorForHeaderToken = HCustomProperty.new_Boolean(
        		checkColorForHeaderTokenName,
                resBundle.getString("SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN"),
                false,
                null, 
                "com.ibm.hats.doc.hats1111");
        checkColorForHeaderToken.setParent(headerByTokenName);
        customProperties.add(checkColorForHeaderToken);

        HCustomProperty colorsForHeaderToken = HCustomProperty.new_String(
        		colorsForHeaderTokenName,
                resBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN"),
                true,
                new String[]{"BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", 
                			 "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", 
                			 "LRED", "LMAGENTA", "YELLOW", "HWHITE"
                },
                "BLUE",
                null,
           		"com.ibm.hats.doc.hats1112");
        colorsForHeaderToken.setParent(checkColorForHeaderTokenName);
        customProperties.add(colorsForHeaderToken);
        
        HCustomProperty headerByHighIntensity = HCustomProperty.new_Boolean(
                headerByHighIntensityName,
                resBundle.getString("SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY"),
                false,
                null, 
                "com.ibm.hats.doc.hats1113");
        headerByHighIntensity.setParent(useDefaultName);
        customProperties.add(headerByHighIntensity);
        
        HCustomProperty headerByColor = HCustomProperty.new_Boolean(
               headerByColorName,
                resBundle.getString("SUBFILE_PASS1_HEADER_BY_COLOR"),
                false,
                null, 
                "com.ibm.hats.doc.hats1114");
        headerByColor.setParent(useDefaultName);
        customProperties.add(headerByColor);
        
        HCustomProperty colorsForHeader = HCustomProperty.new_String(
        		colorsForHeaderName,
                resBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER"),
                true,
                new String[]{"BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", 
                			 "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", 
                			 "LRED", "LMAGENTA", "YELLOW", "HWHITE"
                },
                "BLUE",
                null,
           		"com.ibm.hats.doc.hats1115");
        colorsForHeader.setParent(headerByColorName);
        customProperties.add(colorsForHeader);
        
        // Table
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty table = HCustomProperty.new_Label(resBundle.getString("SUBFILE_TABLE_RECO"));
        table.setName("tableSectionLabel");
        table.setParent(useDefaultName);
        table.setBold(true);
        customProperties.add(table);

        HCustomProperty columnDelimiter = HCustomProperty.new_String(
        		columnDelimiterName,
        		resBundle.getString("COLUMN_DELIMITER"),
        		true,
                new String[]{" ", "|", "+"},
                " ",
                null, 
                "com.ibm.hats.doc.hats1172");
        columnDelimiter.setParent(useDefaultName);
        customProperties.add(columnDelimiter);

        // Marker
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty marker = HCustomProperty.new_Label(resBundle.getString("SUBFILE_MARKER_RECO"));
        marker.setName("markerSectionLabel");
        marker.setParent(useDefaultName);
        marker.setBold(true);
        customProperties.add(marker);
        
        HCustomProperty d3 = new HCustomProperty(
                "PASS1_MARKER_GROUP_LABEL",
                15,
                resBundle.getString("SUBFILE_PASS1_MARKER_INSTRUCTION"),
                false,
                null,
                null,
                "",
                null,
                null);
        customProperties.add(d3);
        setParent(customProperties, useDefaultName, new String[]{"PASS1_MARKER_GROUP_LABEL"});
        
        // Marker by token
        HCustomProperty markerByToken = HCustomProperty.new_Boolean(
                markerByTokenName,
                resBundle.getString("SUBFILE_PASS1_MARKER_BY_TOKEN"),
                true,
                null, 
                "com.ibm.hats.doc.hats1116");
        markerByToken.setParent(useDefaultName);
        customProperties.add(markerByToken);

        // Default marker tokens, two alternatives separated by '|'.
        HCustomProperty tokensForMoreMarker = HCustomProperty.new_String(
                tokensForMoreMarkerName,
                resBundle.getString("SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER"),
                true,
                new String[]{"More...|Bottom","+"},
                "More...|Bottom",
                null, 
                "com.ibm.hats.doc.hats1117");
        tokensForMoreMarker.setParent(markerByTokenName);
        customProperties.add(tokensForMoreMarker);

        HCustomProperty startRowForMarkerToken = HCustomProperty.new_IntGreaterZero(
        		startRowForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1118");
        startRowForMarkerToken.setParent(markerByTokenName);
        customProperties.add(startRowForMarkerToken);

        HCustomProperty startColForMarkerToken = HCustomProperty.new_IntGreaterZero(
                startColForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1120");
        startColForMarkerToken.setParent(markerByTokenName);
        customProperties.add(startColForMarkerToken);
        
        // The page default end row and column are 24 and 80, while setup falls back to the screen
        // size when the key is absent.
        HCustomProperty endRowForMarkerToken = HCustomProperty.new_IntGreaterZero(
                endRowForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN"), 
                false, 
                24, 
                null,
                "com.ibm.hats.doc.hats1119");
        endRowForMarkerToken.setParent(markerByTokenName);
        customProperties.add(endRowForMarkerToken);

        HCustomProperty endColForMarkerToken = HCustomProperty.new_IntGreaterZero(
                endColForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN"), 
                false, 
                80, 
                null,
                "com.ibm.hats.doc.hats1121");
        endColForMarkerToken.setParent(markerByTokenName);
        customProperties.add(endColForMarkerToken);
                
        // Marker by high intensity
        HCustomProperty markerByHighIntensity = HCustomProperty.new_Boolean(
                markerByHighIntensityName,
                resBundle.getString("SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY"),
                false,
                null, 
                "com.ibm.hats.doc.hats1122");
        markerByHighIntensity.setParent(useDefaultName);
        customProperties.add(markerByHighIntensity);
        
        HCustomProperty startRowForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
        		startRowForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1123");
        startRowForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(startRowForMarkerHighIntensity);
        
        HCustomProperty endRowForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
                endRowForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                24, 
                null,
                "com.ibm.hats.doc.hats1124");
        endRowForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(endRowForMarkerHighIntensity);
        
        HCustomProperty startColForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
                startColForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1125");
        startColForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(startColForMarkerHighIntensity);
        
        HCustomProperty endColForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
                endColForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                80, 
                null,
                "com.ibm.hats.doc.hats1126");
        endColForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(endColForMarkerHighIntensity);
        
        // Marker by empty line
        HCustomProperty markerByEmptyLine = HCustomProperty.new_Boolean(
                markerByEmptyLineName,
                resBundle.getString("SUBFILE_PASS1_MARKER_BY_EMPTY_LINE"),
                false,
                null, 
                "com.ibm.hats.doc.hats1127");
        markerByEmptyLine.setParent(useDefaultName);
        customProperties.add(markerByEmptyLine);
        
        HCustomProperty startRowForEmptyLine = HCustomProperty.new_IntGreaterZero(
        		startRowForEmptyLineName, 
                resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1128");
        startRowForEmptyLine.setParent(markerByEmptyLineName);
        customProperties.add(startRowForEmptyLine);

        HCustomProperty endRowForEmptyLine = HCustomProperty.new_IntGreaterZero(
                endRowForEmptyLineName, 
                resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE"), 
                false, 
                24, 
                null,
                "com.ibm.hats.doc.hats1129");
        endRowForEmptyLine.setParent(markerByEmptyLineName);
        customProperties.add(endRowForEmptyLine);
        
        return customProperties;
    }


	/**
	 * Describes each region row as "start:P|N:end;" entries per field and finds the longest
	 * stretch of rows repeating a pattern of up to maxSpan rows, compared with
	 * PatternUtil.isEquivalent. Returns a Reference with start row, span and end row offset by
	 * startRow, and appends the best pattern's entries to multiRowIndexVector.
	 */
	public Reference RowPatternExtract(HsrScreen mainScreen, int startRow,  int startCol,
			int endRow,  int endCol, int maxSpan) {
		// A local count of region rows, shadowing the field.
		int numRows = endRow - startRow + 1;
		int startPos = ((startRow - 1) * numCols) + startCol;
		int endPos = ((endRow - 1) * numCols) + endCol;
		int maxPatternLen = 0;
		int useLetters = 1;

		Vector rowPattern = new Vector(numRows);
		HsrScreenField currField = null;
		String currLabel = null;

		try {
			currField = fieldList.findField(startRow, startCol);
		} catch (Exception e) {
			if (ContextAttributes.anyLogging) {
				try {
					final Logger log = (Logger)contextAttributes.get("hsrLogger");
					log.throwing("com.ibm.hats.transform.components.SubfileComponent","rowPatternExtract",e);
				} catch (Exception e1) {
				}
			}
		}

		// Find the first field that starts after startPos.
		if (currField == null || (currField.getEndPosition() < startPos))
		{
			HsrScreenField nextField = fieldList.getFirstField();
			while (nextField != null) {
				if (nextField.getStartPosition() > startPos)
				{
					currField = nextField;
					break;
				}
				nextField = fieldList.getNextField(nextField);
			}
		}

		HsrScreenField workField = currField;

		int i, j;
		int currRow = startRow;		
		StringBuffer rowDef = new StringBuffer();

		// Initialize...
		for (j = 0; j < numRows; j++)
		{
			// Every row starts with an empty pattern so rows without fields still compare.
			rowPattern.add("");
		}

		// Generate output row by row.
		while ((workField != null) && (workField.getStartPosition() <= endPos))
		{
			// Zero-length fields add nothing to any pattern.
			if (workField.getLength() == 0) {
				workField = fieldList.getNextField(workField);
				continue;
			}
			int tempStartRow = workField.getStartRow();
			int tempStartCol = workField.getStartCol();
			int tempEndRow = workField.getEndRow();
			int tempEndCol = workField.getEndCol();
			int rowSpan = tempEndRow - tempStartRow;

			// if the first characters are on the previous row(s),
			// then assume they are section of this data variable.
			// Go to the next line.
			if (tempStartRow < currRow) 	
			{
				rowSpan = tempEndRow - currRow;
				tempStartRow = currRow;
				tempStartCol = startCol;
			}

			// When finish with the current row, go to the next row.
			if (tempStartRow > currRow)
			{

				// A field on a later row closes the pattern of the current row.
				rowPattern.set(currRow - startRow, new String(rowDef));
				if (rowDef.length() > maxPatternLen)
				{
					maxPatternLen = rowDef.length();
				}

				rowDef = new StringBuffer();
				currRow = tempStartRow;
			}
			if (rowSpan == 0) 
			{

				// One line fields -- check to see whether they will be in
				// this display. If not, just continue.
				if (tempStartCol < startCol)
				{
					if (tempEndCol < startCol)
					{
						workField = fieldList.getNextField(workField);
						continue;
					}
					else
					{
						// Data straddles the section of screen we are parsing.
						rowDef.append(startCol);
					}
				}
				if (tempStartCol > endCol)
				{
					// Done with this row.
					workField = fieldList.getNextField(workField);
					continue;
				}
				// E.g. a protected field on columns 5..12 adds "5:P:12;".
				rowDef.append(tempStartCol).append(':');
				if (workField.getFieldAttributes().isProtected())
				{
					rowDef.append("P" + ":");
				}
				else
				{
					rowDef.append("N" + ":");
				}
				if (tempEndCol <= endCol)
				{
					rowDef.append(tempEndCol).append(';');
				}
				else
				{
					rowDef.append(endCol).append(';');
				}
			} 

			// Multiline data fields
			else
			{
				// Start position is in the middle...
				if (tempStartCol < startCol)
				{
					rowDef.append(startCol);
				}
				else if (tempStartCol <= endCol)
				{
					rowDef.append(tempStartCol);
				}
				else if (rowSpan == 1 && tempEndCol < startCol)
				{
					// Done with this row.
					workField = fieldList.getNextField(workField);
					continue;
				}

				// A field spanning rows adds an entry on each row it covers, clipped to the region
				// columns.
				rowDef.append(':');

				// Get field type. Prot or unprot.
				if (workField.getFieldAttributes().isProtected())
				{
					rowDef.append("P" + ":");
				}
				else
				{
					rowDef.append("N" + ":");
				}

				// How much of the field can we get on currentRow?
				// Done with this data field
				if (currRow == endRow)			
				{

					// Set the rest of the parameters.
					// Set the initial column, i.e. first (j == 0)
					// This is already set.

					rowDef.append(endCol).append(';');
					rowPattern.set(currRow - startRow, new String(rowDef));
				}
				else
				{

					// We've only got the initial row.
					rowDef.append(endCol).append(';');
					rowPattern.set(currRow - startRow, new String(rowDef));
					if (rowDef.length() > maxPatternLen)
					{
						maxPatternLen = rowDef.length();
					}

					// Need to figure out what the next rows need.
					rowDef = new StringBuffer();
					for (j = 1; j < rowSpan; j++)
					{

						// Get the next row for this data field.
						currRow++;

						// If we reached the last row, stop the 
						// loop.
						if (currRow == endRow)
						{
							break;
						}
						rowDef.append(startCol).append(':');
						if (workField.getFieldAttributes().isProtected())
						{
							rowDef.append("P" + ":");
						}
						else
						{
							rowDef.append("N" + ":");
						}
						rowDef.append(endCol).append(';');
						rowPattern.set(currRow - startRow, new String(rowDef));
						if (rowDef.length() > maxPatternLen)
						{
							maxPatternLen = rowDef.length();
						}
						rowDef = new StringBuffer();
					}

					// Are we done?
					if (currRow > endRow)
					{
						break;
					}

					// On to the last row of display.
					if (currRow < endRow)
					{
						currRow++;
					}

					
					if (tempEndCol < startCol) {
						workField = fieldList.getNextField(workField);
						continue;
					}
					else {
						if (tempEndCol <= endCol) {
							rowDef.append(startCol).append(':');
							if (workField.getFieldAttributes().isProtected())
							{
								rowDef.append("P:");
							}
							else
							{
								rowDef.append("N:");
							}
							rowDef.append(tempEndCol).append(';');
						}
						else {
							rowDef.append(startCol).append(':');
							if (workField.getFieldAttributes().isProtected())
							{
								rowDef.append("P:");
							}
							else
							{
								rowDef.append("N:");
							}
							rowDef.append(endCol).append(';'); 
						}
					}

				}
			}


			workField = fieldList.getNextField(workField);
		}

		if (rowDef.length() > 0) 
		{
			rowPattern.set(currRow - startRow, new String(rowDef));
		}

		if (rowDef.length() > maxPatternLen)
		{
			maxPatternLen = rowDef.length();		
		}
		int numPattern = rowPattern.size();

		// flm[i][j] is 1 when row i matches row i + j.
		int[][] flm = new int[numPattern][maxSpan + 1];

		Reference maxSpanPattern = new Reference(0,0);
		maxSpanPattern.setEndIndex(-1);
		//	The following code will find the longest repeating pattern, up to a 
		//      maximum span of maxSpan.  Once a pattern is found, 
		//      that candidate is compared to the current longest, and 
		//	is 'thrown' out or becomes the longest according to
		//      criteria in compareReference.
		//
		// 	populate the flm boolean array..
		for (i = 0; i < numPattern; i++)
		{
			String str = (String)rowPattern.elementAt(i);

			for (j = 1; j <= maxSpan; j++)
			{	
				if (((i+j) < numPattern) && 
						PatternUtil.isEquivalent(str, 
								(String)rowPattern.elementAt(i+j), 
								false, false))
				{	
					flm[i][j] = 1;
				}

			}		
		}

		// 	use the boolean array flm and fit the computed patterns
		//	to the other (rate-1) patterns directly following it.
	
		Vector foundZooms = new Vector();
		// A candidate of span j at row i needs rows i..i + j - 1 each to match j rows later; it
		// grows by j rows while the next group matches.
		for (i = 0; i < numPattern; i++)
		{
			for (j = 1; j <= maxSpan; j++)
			{
				if (flm[i][j] == 0)
					continue;

				// fully cover this static pattern
				boolean noZoom = false;
				for (int k = 1; k <= j-1; k++)
				{  
					if (flm[i+k][j] == 0)
					{
						noZoom = true;
						break;
					}
				}
				if (noZoom)
					continue;

				// first (i-th) pattern is good, so makes match (i+1)-th
				for (int k = 0; k < j; k++)
					flm[i+k][j] = 0;

				// prepare, candidate for zooming
				Reference candidate = new Reference(i,j);
				candidate.setEndIndex(i+(2*j)-1);

				// visit each next pattern zoom for i-th pattern
				for (int k = i+j; k < numPattern; k+=j)
				{
					boolean noMatch = false;
					for (int m = 0; m  < j; m++) {
						// the pattern k+m should have 1 flag  (match)
						if (flm[k+m][j] == 0) {
							// check for table to be in "text wrap" (multi-line
							// data), i.e. just this idiom stops before endln row
							if ((k+m+j) < numPattern && m == j-1) {
								// A last row that matches two groups later still counts, so
								// wrapped text does not end the stretch.
								String s0 = (String)rowPattern.elementAt(k+m);
								String s1 = (String)rowPattern.elementAt(k+m+j);
								if (PatternUtil.isEquivalent(s0, s1, false, true))
									continue;
							}
							noMatch = true;
							break;
						}
					}
					if (noMatch) {
						foundZooms.add(candidate);
						
						// The best of the candidates ending here is kept.
						maxSpanPattern = compareReference (candidate,maxSpanPattern,
								mainScreen,startRow,startCol,endRow,endCol);
						
						break;
					}
					for (int m = 0; m < j; m++)
						flm[k+m][j] = 0;
					candidate.setEndIndex(k+(2*j)-1);
				}
				
			}
		}

		if (useLetters != 0)
		{
			char pasc = 'A';
			Hashtable patternMap = new Hashtable();

			for (i = 0; i < numPattern; i++)
			{
				if (!patternMap.containsKey((String)rowPattern.elementAt(i)))
				{
					String str = (String)rowPattern.elementAt(i);
					Character ch = new Character(pasc);
					pasc++;
					patternMap.put(str, ch);
				}
				if ( (i < maxSpanPattern.getIndex()) ||  (i > maxSpanPattern.getEndIndex()))
				{

				} else
				{
				}
			}
		}

		// adjust row index by offset
		Reference returnRef = new Reference(maxSpanPattern.getIndex()+startRow,
				maxSpanPattern.getSpan());
		returnRef.setEndIndex(maxSpanPattern.getEndIndex()+startRow);

		// indexVector holds the column entries of the rows
		// spanned by the longest pattern

		Vector indexVector = new Vector();
		// E.g. "5:P:12" on the second pattern row of 80 columns becomes "84:P:12".
		for (i = 0; i < maxSpanPattern.getSpan(); i++)
		{
			StringTokenizer strTok = new StringTokenizer((String)rowPattern.elementAt(maxSpanPattern.getIndex()+i), ";");
			while (strTok.hasMoreTokens())
			{
				String str = strTok.nextToken().trim();
				int colon = str.indexOf(":");
				int col = (new Integer(str.substring(0, colon))).intValue();
				String fullIndex = new StringBuffer().append(col + (totalCols * i) -1).append(str.substring(str.indexOf(":"))).toString();
				indexVector.addElement(fullIndex);
				multiRowIndexVector.addElement(fullIndex);
			}

		}

		returnRef.setIndexVector(indexVector);

		return returnRef;
	}

	/**
	 * Chooses between a candidate and the best so far: an unset best (end -1) takes the candidate,
	 * a candidate over blank text loses, larger covered size wins, a tie goes to the shorter span
	 * and equal spans to the one with more text.
	 */
	private Reference compareReference(Reference ref1, Reference ref2,
			HsrScreen screen, int startRow, int startCol, int endRow, int endCol) {
		if (ref2.getEndIndex()==-1) {
			// Initialization
			return ref1;
		}
		Reference newRef = ref1;
		Reference refMax = ref2;
		char buf[] = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
		int covered1 = newRef.getCoveredSize();
		int covered2 = refMax.getCoveredSize();
		screen.getScreenRect(buf, buf.length,	startRow+newRef.getIndex(),startCol, startRow+newRef.getEndIndex(), endCol, "");
		String str1 = new String(buf);
		str1 = str1.trim();
		int size1 = str1.length();
		if (size1==0) {
			return refMax;
		}
		if (covered1 > covered2) {
			return newRef;
		} else if (covered1==covered2) {
			if (newRef.getSpan()>refMax.getSpan()) {
				return refMax;
			} else if (newRef.getSpan()==refMax.getSpan()) {
				char buf2[] = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
				screen.getScreenRect(buf2, buf2.length,	startRow+refMax.getIndex(), startCol, startRow+refMax.getEndIndex(), endCol, "");
				String str2 = new String (buf2);
				str2 = str2.trim();
				int size2 = str2.length();
				if (size1>size2) {
					return newRef;
				}
				else {
					return refMax;
				}
			}
			else {
				return newRef;
			}
		}
		return refMax;
	}

	/**
	 * The span of each column start in clm is the count of entries in rpn from it up to the next
	 * start, or to rpn's end for the last, at least 1; e.g. rpn [2, 10, 20, 30, 80] and clm {2,
	 * 20} give 2 and 3.
	 */
	private int[] calTableColumnSpan(TreeSet clm, Vector rpn){
		int size=0;
		int startIndex=0;
		Integer tempIndex=null;

		Object[] tempclm = clm.toArray();
		int[] colSpan = new int[clm.size()];

		for(int i=0;i<tempclm.length;i++){

			boolean firstClm = i==0;
			boolean lastClm = i==tempclm.length-1;


			startIndex = rpn.indexOf((Integer)tempclm[i]);

			if(firstClm && startIndex>0){
				if(startIndex >1)
					colSpan[i]=startIndex;
				else
					colSpan[i]=1;
			}

			if(lastClm){
				//calc end pos
				size = rpn.size();
			}
			else{
				//calc by next pos
				size = rpn.indexOf((Integer)tempclm[i+1]);
			}

			if(size>startIndex+1)
				colSpan[i]=size-startIndex;
			else
				colSpan[i]=1;
		}
		return colSpan;
	}
	
	
	/**
	 * Turns every '^' into '|', e.g. "More...^Bottom" becomes "More...|Bottom".
	 */
	public String processTokens(String row) {
		// Replace each ^ with |
		String tempString = row;
		if (tempString.indexOf("^")!=-1) {
			tempString =row;
			while (tempString.indexOf("^")!=-1)  {
				int i = tempString.indexOf("^"); 
				tempString = new StringBuffer().append(tempString.substring(0,i)).append("|").append(tempString.substring(i+1)).toString();
				}

		}
		row = tempString;
        return(row);
    }
	
	
	
	/**
	 * Splits multi-row records: breaks come from the offsets in multiRowIndexVector over numCols *
	 * bodyRowSpan columns, and each record's rows are joined and cut at the breaks. Blank columns
	 * are dropped, an optional first row holds the configured header text, and a column left of
	 * the block can be prepended as in divideData.
	 */
	public boolean divideDataWithMultiRow(String dataRows[], String[] rows)
	{

		Vector leftDel = new Vector();
		Vector leftRbOnlyDel = new Vector();
		Vector rightDel = new Vector();

		boolean rbleft=false;
		boolean rbright=false;
		indexVector = new Vector();
		// Each entry is parsed as the number before its first colon.
		for (int j=0; j<multiRowIndexVector.size(); j++){
			String index = (String) multiRowIndexVector.elementAt(j);
			String intIndex = index.substring(0,index.indexOf(":"));
			indexVector.addElement(new Integer(intIndex));
		}
		// Rebuild the separator locations when a body row spans several screen rows
		if (bodyRowSpan > 1) {
			separatorLocArray[0]=0;
			for (int index=1; index < indexVector.size(); index++) { 
				separatorLocArray[index]= ((Integer)indexVector.elementAt(index)).intValue()+2;
			} 
			
		}

		int i=0,j,k,y,m,q,r;
		
		leftDel.addElement((Integer)indexVector.elementAt(0));
		leftRbOnlyDel.addElement((Integer)indexVector.elementAt(0));

		
		Vector tempIndexVector = new Vector();
		for (int m1=0; m1<separatorLocArray.length; m1++){
			if (separatorLocArray[m1]!=0){
				tempIndexVector.addElement(new Integer (separatorLocArray[m1]));
			}
		}

		if (startColRB==1 )
			startColRB=2;

		// The left bound is always 2 here.
		startColRB=2;

		// The right bound covers numCols columns per body row; two rows of 80 give endColRB 160.
		y=numCols*bodyRowSpan;
		endColRB=2+ y-2;
		for(i=1; i<indexVector.size();i++){
			int index = ((Integer)indexVector.elementAt(i)).intValue();
			for (j =0; j<tempIndexVector.size(); j++ ){
				int tempIndex = ((Integer)tempIndexVector.elementAt(j)).intValue()-2;
				int value = tempIndex%(numCols*bodyRowSpan);
				// A break matches when it equals the separator's offset or the offset minus 1.
				if ((index==value)||(index==(value-1))){
					// calculate the left del
					if (index < startColRB-1)
						leftRbOnlyDel.addElement(new Integer(index));
					else if (index==startColRB-1){
						leftRbOnlyDel.addElement(new Integer(index));
						leftDel.addElement(new Integer(index));
						rbleft=true;

					}
					else if ((index > startColRB-1) && (index < endColRB)){
						if (!rbleft){
							leftRbOnlyDel.addElement(new Integer(startColRB-1));
							leftDel.addElement(new Integer(startColRB-1));
							leftDel.addElement(new Integer(index));
							
							rbleft=true;
						}
						else
							leftDel.addElement(new Integer(index));
					}
					else if ((index == endColRB)){
						leftDel.addElement(new Integer(index));
						rightDel.addElement(new Integer(index));
						
						rbright=true;

					}
					else{
						if (!rbright){
							leftDel.addElement(new Integer(endColRB));
							rightDel.addElement(new Integer(endColRB));
							rightDel.addElement(new Integer(index));
						
							rbright=true;
						}
						else
							rightDel.addElement(new Integer(index));
					}
				}

			}

		}

		if (!rbright)
			leftDel.addElement(new Integer(endColRB));

		if (leftDel.size()<=2)
			return false;


		// Records are taken from the end of dataRows; e.g. 12 body rows with span 2 give 6
		// records, and with 14 rows record 0 joins rows 2 and 3.
		int feedRowSize = (endBodyRow-startBodyRow+1);
		int dataRowSize = dataRows.length;
		rowData = new Object[feedRowSize/bodyRowSpan][];

		for (i=0; i<feedRowSize/bodyRowSpan; i++){
			String[] dataClmNo = new String[leftDel.size()-2];
			String currentRow = "";
			
			for (int l1=0; l1<bodyRowSpan; l1++){
				currentRow = currentRow + dataRows[dataRowSize - feedRowSize + i*bodyRowSpan + l1];
				
			}
			Integer tempStart,tempEnd;

			for (int m1 =2; m1<leftDel.size(); m1++){
				tempStart = (Integer)leftDel.elementAt(m1-1);
				tempEnd = (Integer)leftDel.elementAt(m1);
				// A column starting at boundary 1 starts at offset 0.
				if (tempStart.intValue() ==1 ){
					dataClmNo[m1-2] = currentRow.substring(0,tempEnd.intValue());
				}
				else
					dataClmNo[m1-2] = currentRow.substring(tempStart.intValue(),tempEnd.intValue());
			}
			rowData[i] = dataClmNo;

		}


		// remove the blank columns
		Vector blankClmn = new Vector();

		int feedRowSize1 = (endBodyRow-startBodyRow+1);

		// copy rowData and count the blank columns
		Object[][] data = new Object[feedRowSize1/bodyRowSpan][rowData[0].length];
		for (int m1=0; m1<rowData[0].length; m1++){
			boolean isBlank = true;
			for (i=0; i<feedRowSize1/bodyRowSpan; i++){
				data[i][m1] = rowData[i][m1];
				if (!(((String)rowData[i][m1]).trim()).equals("") || ((String)rowData[i][m1]).indexOf("\n")!=-1)
					isBlank = false;
			}
			if (isBlank)
				blankClmn.addElement(new Integer(m1));
		}

		int row=0;
		int tempCheck=0;
		// With the header shown, row 0 is reserved for the configured header text.
		boolean table = this.subfilePass2ShowMultiRowHeader;
		if(table)
			row=1;
		rowData = new Object[feedRowSize1/bodyRowSpan+row][data[0].length-blankClmn.size()];
		for (int m1=0; m1<data[0].length; m1++){
			boolean isBlank = true;
			for (i=0; i<feedRowSize1/bodyRowSpan; i++){
				if (!(((String)data[i][m1]).trim()).equals("") || ((String)data[i][m1]).indexOf("\n")!=-1){
					isBlank =false;
					break;
				}
			}
			if (isBlank==false){
				for (i=0; i<feedRowSize1/bodyRowSpan; i++)
					rowData[i+row][tempCheck] = (String)data[i][m1];
				tempCheck++;
			}

		}

		if(table)
		{
			for (int m1=0; m1<rowData[0].length; m1++)
			{
				rowData[0][m1] = " "; 			
			}
			
			String str = "";
			// One header text per column, split on '|' after '^' conversion; columns left over
			// stay a single space.
			String tempText = processTokens(subfilePass2MultiRowHeaderText);
			
			// Split the string by delimiter and create array. 
			StringTokenizer tempTok = new StringTokenizer(tempText, "|");

			m = 0;
			while(tempTok.hasMoreTokens() && (m<rowData[0].length))
			{
				rowData[0][m] = tempTok.nextToken();
				m++;
			}
		}


		for ( q=0;q<Array.getLength(rowData);q++) {
			// Same test as in divideData for skipping the left-of-block column.
			if (((String) rowData[q][0]).indexOf("\b") != -1 || ((((String) rowData[q][0]).lastIndexOf("\n") - ((String) rowData[q][0]).indexOf("\n")) < 2  && ((String) rowData[q][0]).indexOf("\n") != -1) || xPosition < 3)  {
				firstInputColumnCheck = true;
			}
		}
		if(firstInputColumnCheck == false){
			// Short input fields marked '\b' left of the block set the appended range, measured on
			// every data row.
			if (leftRbOnlyDel.size()>0){
				for (r = 0 ;r < dataRows.length ;r++ ) {
					String[] newDataClmNo = new String[leftRbOnlyDel.size()];
					for (k = 1 ;k < leftRbOnlyDel.size() ;k++ ) {
						Integer tempStart1 = (Integer)leftRbOnlyDel.elementAt(k-1);
						Integer tempEnd1 = (Integer)leftRbOnlyDel.elementAt(k);
						newDataClmNo[k-1] = dataRows[r].substring(tempStart1.intValue(), tempEnd1.intValue());
						if ((newDataClmNo[k-1]).indexOf("\b") != -1){
							if (appendBegin < tempStart1.intValue())
								appendBegin = tempStart1.intValue();
							if (appendEnd < tempEnd1.intValue())
								appendEnd = tempEnd1.intValue();
						}
					}
				}
			}
			// Once we have the appendBegin and appendEnd number, we re-add the table data.
			int tempSize = rowData[0].length;

			if (tempSize>0){
				for (r=0 ; r < Array.getLength(rowData);r++ ){
					String[]  tempData = new String[tempSize+1];
					// An extra leading cell is cut, with the bounds found above, from the first data
					// row of each record; a header row takes it from dataRows[0].
					int dataRow = (r < row) ? 0 : dataRowSize - feedRowSize + bodyRowSpan * (r - row);
					tempData[0] = dataRows[dataRow].substring(appendBegin,appendEnd);
					for (k = 1;k < tempSize +1 ;k++ )
						tempData[k] = (String)rowData[r][k-1];
					rowData[r] = tempData;
				}
			}
			// Rebuilt so the '\b' cells can consume the fields inside the appended range.
			posVector = new Vector();
			this.i = 0;
			while (this.i < rows.length)          
			{
				StringTokenizer headerTok = new StringTokenizer(rows[this.i]);

				if (headerTok.countTokens() != 0 || rows[this.i].indexOf("\n") != -1)
				{
					if(((this.i >= (startHeaderRow-1)) && (this.i <= (endHeaderRow-1))) || (this.i >= (startBodyRow-1) && this.i <= (endBodyRow-1)))								
					{
						if (this.i >= startBodyRow - 1 && this.i <= endBodyRow-1)
						{
							addExtraInputFieldBeforeRB(this.i+1);
						} 
					}
				}
				this.i++;
			} // end of while
		}
		
		return true;

	}
	
	/**
	 * FieldComponent whose field rows become one table: each row is turned into cells covering
	 * numCols columns, with blank cells before fields and after the last one, and text cut at the
	 * row end.
	 */
	public static class SubfileFieldComponent extends FieldComponent {
		final private SubfileComponent owner;
		protected int numCols;
		public SubfileFieldComponent(SubfileComponent owner, HsrScreen source) {
			super(source);
			this.owner = owner;
			// Default width, replaced by recognize with the screen's column count.
			numCols = 80;
		}
		public void setCols(int cols){
			numCols = cols;
		}
		public ComponentElement[] recognize(BlockScreenRegion area, Properties options) {
			
			ComponentElement fieldRows[] = super.recognize(area, options);

			if (fieldRows == null || fieldRows.length == 0) {
				return null;
			}
			
			// One list of cells per field row; colPos is the column already covered in that row.
			ArrayList mergeTable[] = new ArrayList[fieldRows.length];
			int maxCols=0;
			for (int i=0; i<mergeTable.length;i++) {
				int elementCount = ((FieldRowComponentElement)fieldRows[i]).getElementCount();
				FieldRowComponentElement fieldRow = (FieldRowComponentElement)fieldRows[i];
				// column reached so far in this row
				int colPos=0;
				mergeTable[i] = new ArrayList();
				
				for(int j=0;j<elementCount; j++){
					FieldComponentElement thisCol = (FieldComponentElement)fieldRow.getElement(j);
					if(thisCol.getLength()>0){
						// A gap before a field becomes a blank cell, e.g. a field at column 10
						// with 4 columns covered gives 6 blanks.
						if(thisCol.getStartPos()%numCols > colPos){
							//add blanks into merge Table
							int numBlanks=thisCol.getStartPos()%numCols - colPos;
							StringBuffer txt = new StringBuffer();
							for(int k=0;k<numBlanks;k++){
								txt.append(" ");
							}
							
							FieldComponentElement [] fCols = new FieldComponentElement[1];
							fCols[0] = new FieldComponentElement(txt.toString(), thisCol.getStartPos()-numBlanks, numBlanks, false, true);
							mergeTable[i].add(new SubfileCellComponentElement(fCols));
							colPos=thisCol.getStartPos()%numCols;
						}
						// A field that would pass the row end is cut to the remaining width.
						if(thisCol.getLength()+colPos<=numCols){
							FieldComponentElement [] fCols = new FieldComponentElement[1];
							fCols[0] = (FieldComponentElement)fieldRow.getElement(j);
							mergeTable[i].add(new SubfileCellComponentElement(fCols));
						}
						else{
							//need to chop up the data so it doesnt go into the next row
							int len=numCols - colPos;
							FieldComponentElement [] fCols = new FieldComponentElement[1];
							fCols[0] = new FieldComponentElement(thisCol.getText().substring(0, numCols-colPos), thisCol.getStartPos(), len, false, true);
							mergeTable[i].add(new SubfileCellComponentElement(fCols));
						}
						//we know a col is going in there.
						colPos += thisCol.getLength();	
					}
					// The last element closes the row with blanks up to numCols.
					if(j==elementCount-1 && colPos<numCols){
						// its last element in the row and the row doesnt reach the screen width.
						// need to add blanks to the end.
						int blankCols=numCols - colPos;
						StringBuffer txt = new StringBuffer();
						for(int k=0;k<blankCols;k++){
							txt.append(" ");
						}
						
						FieldComponentElement [] fCols = new FieldComponentElement[1];
						fCols[0] = new FieldComponentElement(txt.toString(), numCols-blankCols, blankCols, false, true);
						mergeTable[i].add(new SubfileCellComponentElement(fCols));
					}
				}
				maxCols = Math.max(maxCols, mergeTable[i].size());
			}		
			//pad short rows with empty cells
			SubfileCellComponentElement mergedCells[][];
			// Rows shorter than the widest get empty protected cells.
			mergedCells = new SubfileCellComponentElement[mergeTable.length][maxCols];
			
			for(int i=0;i<mergeTable.length;i++){
				for(int j=0;j<maxCols;j++){
					if(j<mergeTable[i].size()){					
						mergedCells[i][j] = (SubfileCellComponentElement)mergeTable[i].get(j);
					}
					else{
						mergedCells[i][j] = new SubfileCellComponentElement("", 0,0,true, false);
					}
				}
			}				
			ComponentElement[] mergedTable = new ComponentElement[1];
			mergedTable[0] = new TableComponentElement(mergedCells);
	
			return mergedTable;
			
		}
	}

	/**
	 * Merges the field rows of the subfile body, the rows between them and the
	 * header, and the header table rows into one table with aligned col spans.
	 * 
	 * @param fieldRows
	 * @param headerTable
	 * @return
	 */
	public ComponentElement[] mergeFieldTableHeaderData(ComponentElement[] fieldRows, ComponentElement[] headerTable) {
		
		// In recognize the first argument holds the field rows above the body and the second the
		// body table, so the merged table lists those rows first, then any gap rows, then the
		// table rows; null when either is empty.
		if(fieldRows==null ||fieldRows.length==0 || headerTable==null || headerTable.length==0){
			return null;
		}
		
		TreeSet fieldColumnStarts[] = new TreeSet[fieldRows.length];
		TreeSet headerColumnStarts[] = new TreeSet[headerTable.length];
		TreeSet allColumnStarts = new TreeSet();
		Vector fieldCells[] = new Vector[fieldRows.length];
		int maxCols = 0;
		int lastFieldRow = 0;
		int firstHeaderRow = 0;
		int headerRowCount = 0;
		Vector firstHeaderCells = new Vector();
		
		// collect the column starts of the header table rows
		for (int t = 0; t < headerTable.length; t++) {
			// Column starts of the first row of each table, taken modulo numCols.
			headerColumnStarts[t] = new TreeSet();
			TableCellComponentElement[][] cells = ((TableComponentElement) headerTable[t]).getCells();
			headerRowCount += cells.length;
			for (int j = 0; j < cells[0].length; j++) {
				TableCellComponentElement cell = cells[0][j];
				headerColumnStarts[t].add(new Integer(cell.getStartPos() % numCols));
				if (t == 0) {
					firstHeaderCells.add(cell);
				}
				if (firstHeaderRow == 0) {
					firstHeaderRow = Component.convertPosToRow(cell.getStartPos(), numCols);
				}
			}
			allColumnStarts.addAll(headerColumnStarts[t]);
			maxCols = Math.max(maxCols, cells[0].length);
		}
		
		// build the cells of the field rows
		for (int i = 0; i < fieldRows.length; i++) {
			fieldColumnStarts[i] = new TreeSet();
			FieldRowComponentElement fieldRow = (FieldRowComponentElement) fieldRows[i];
			int elementCount = fieldRow.getElementCount();
			int extraCells = 0;
			fieldCells[i] = new Vector();
			for (int j = 0; j < elementCount; j++) {
				FieldComponentElement thisCol = (FieldComponentElement) fieldRow.getElement(j);
				// lastFieldRow ends on the row of the last field with a region.
				if (thisCol.getConsumedRegion() != null) {
					lastFieldRow = thisCol.getConsumedRegion().startRow;
				}
				// Fields whose start position modulo numCols is 0 are skipped.
				if (thisCol.getStartPos() % numCols != 0) {
					FieldComponentElement originalCol = thisCol;
					// a field without extended attributes is joined with the next one
					if (thisCol.getExtendedAttributes() == null && j < elementCount - 1) {
						// A field without extended attributes takes over the next field's text
						// from its own start; a protected next field gains a trailing space to
						// keep the length.
						FieldComponentElement nextCol = (FieldComponentElement) fieldRow.getElement(j + 1);
						originalCol = (FieldComponentElement) nextCol.clone();
						nextCol.setStartPos(thisCol.getStartPos());
						if (nextCol.isProtected()) {
							nextCol.setLength(nextCol.getLength() + 1);
							nextCol.setText(new StringBuffer().append(nextCol.getText()).append(" ").toString());
						}
						thisCol = nextCol;
						j++;
					}
					// Protected text over 20 characters is split unless a table cell has the same
					// column and length.
					boolean splitText = thisCol.getText().length() > 20 && thisCol.isProtected()
							&& thisCol.getExtendedAttributes() != null;
					if (splitText) {
						// no split when a header cell has the same column and length
						for (int k = 0; k < firstHeaderCells.size(); k++) {
							TableCellComponentElement headerCell = (TableCellComponentElement) firstHeaderCells.elementAt(k);
							if (headerCell.getStartPos() % numCols == originalCol.getStartPos() % numCols
									&& headerCell.getLength() == originalCol.getLength()) {
								splitText = false;
								break;
							}
						}
					}
					if (splitText) {
						// split the long protected text at blank/non-blank changes
						int colStart = thisCol.getStartPos() % numCols;
						boolean inBlank = thisCol.getText().charAt(0) == ' ';
						StringBuffer txt = new StringBuffer();
						for (int k = 0; k < thisCol.getLength(); k++) {
							int cellStart = colStart + k;
							boolean touchesInput = false;
							for (; k < thisCol.getLength(); k++) {
								char c = thisCol.getText().charAt(k);
								// Segments switch at blank/non-blank changes but end only when
								// they hold more than 2 characters or touch an action column, so
								// short words join what follows.
								if (inBlank ? c != ' ' : c == ' ') {
									inBlank = !inBlank;
									if (txt.length() > 2 || touchesInput) {
										break;
									}
								}
								if (colStart + k < actionInputColArray.length) {
									touchesInput = touchesInput || actionInputColArray[colStart + k];
								}
								txt.append(c);
							}
							if (txt.length() > 0) {
								fieldColumnStarts[i].add(new Integer(cellStart));
								SubfileCellComponentElement cell = new SubfileCellComponentElement(txt.toString(),
										cellStart, txt.length(), true, false);
								fieldCells[i].add(cell);
								txt = new StringBuffer();
								inBlank = !inBlank;
								extraCells++;
								// k steps back so the character that ended the segment starts the
								// next one.
								k--;
							}
						}
					} else {
						fieldColumnStarts[i].add(new Integer(thisCol.getStartPos() % numCols));
						SubfileCellComponentElement cell = new SubfileCellComponentElement(thisCol.getText(),
								thisCol.getStartPos(), thisCol.getLength(), thisCol.isProtected(),
								thisCol.isHidden());
						cell.setConsumedRegion(thisCol.getConsumedRegion());
						fieldCells[i].add(cell);
					}
				}
			}
			// numCols closes the last column so it spans to the row end.
			fieldColumnStarts[i].add(new Integer(numCols));
			allColumnStarts.addAll(fieldColumnStarts[i]);
			maxCols = Math.max(maxCols, elementCount + extraCells);
		}
		
		// rows between the last field row and the header
		int gapRowCount = firstHeaderRow - lastFieldRow - 1;
		// E.g. last field row 6 and first table row 9 give 2 gap rows.
		if (gapRowCount < 0) {
			gapRowCount = 0;
		}
		TreeSet gapColumnStarts[] = new TreeSet[gapRowCount];
		Vector gapCells[] = new Vector[gapRowCount];
		if (gapRowCount > 0) {
			FieldComponent fieldComponent = new FieldComponent(hostScreen);
			fieldComponent.setContextAttributes(getContextAttributes());
			// Gap rows are read as fields; those at column 0 or without extended attributes are
			// dropped.
			ComponentElement[] gapFieldRows = fieldComponent.recognize(new BlockScreenRegion(lastFieldRow + 1, startCol,
					firstHeaderRow - 1, endCol), settings);
			if (gapFieldRows != null) {
				for (int i = 0; i < gapRowCount; i++) {
					gapColumnStarts[i] = new TreeSet();
					FieldRowComponentElement fieldRow = (FieldRowComponentElement) gapFieldRows[i];
					int elementCount = fieldRow.getElementCount();
					gapCells[i] = new Vector();
					for (int j = 0; j < fieldRow.getElementCount(); j++) {
						FieldComponentElement thisCol = (FieldComponentElement) fieldRow.getElement(j);
						if (thisCol.getStartPos() % numCols != 0 && thisCol.getExtendedAttributes() != null) {
							SubfileCellComponentElement cell = new SubfileCellComponentElement(thisCol.getText(),
									thisCol.getStartPos(), thisCol.getLength(), thisCol.isProtected(),
									thisCol.isHidden());
							cell.setConsumedRegion(thisCol.getConsumedRegion());
							gapCells[i].add(cell);
							gapColumnStarts[i].add(new Integer(thisCol.getStartPos() % numCols));
						} else {
							elementCount--;
						}
					}
					allColumnStarts.addAll(gapColumnStarts[i]);
					maxCols = Math.max(maxCols, elementCount);
				}
			}
		}
		
		// widest total col span over all rows
		Vector columnStarts = new Vector(allColumnStarts);
		int maxSpan = 0;
		// The widest total span over field, gap and table rows is the width every row is padded
		// to.
		for (int group = 0; group < 3; group++) {
			TreeSet rowColumnStarts[] = null;
			if (group == 0) {
				rowColumnStarts = fieldColumnStarts;
			}
			if (group == 1) {
				rowColumnStarts = gapColumnStarts;
			}
			if (group == 2) {
				rowColumnStarts = headerColumnStarts;
			}
			if (rowColumnStarts != null) {
				for (int r = 0; r < rowColumnStarts.length; r++) {
					int spanValues[] = calTableColumnSpan(rowColumnStarts[r], columnStarts);
					int total = 0;
					for (int k = 0; k < spanValues.length; k++) {
						total += spanValues[k];
					}
					maxSpan = Math.max(maxSpan, total);
				}
			}
		}
		
		// set the col spans of the field row cells; the last cell takes up the rest
		SubfileCellComponentElement bodyCells[][] = new SubfileCellComponentElement[fieldRows.length][maxCols];
		// Each cell spans up to the next column start; the last cell of a row takes the remainder
		// up to maxSpan.
		int bodyRowCount = bodyCells.length;
		for (int i = 0; i < bodyRowCount; i++) {
			int spanValues[] = calTableColumnSpan(fieldColumnStarts[i], columnStarts);
			int total = 0;
			for (int j = 0; j < fieldCells[i].size(); j++) {
				bodyCells[i][j] = (SubfileCellComponentElement) fieldCells[i].elementAt(j);
				bodyCells[i][j].setColSpan(spanValues[j]);
				total += bodyCells[i][j].getColSpan();
				if (j == fieldCells[i].size() - 1 && total < maxSpan) {
					bodyCells[i][j].setColSpan(bodyCells[i][j].getColSpan() + maxSpan - total);
				}
			}
		}
		
		// Rows above the body, gap rows and table rows, padded with empty hidden cells.
		SubfileCellComponentElement mergedFieldRow[][] = new SubfileCellComponentElement[bodyRowCount + gapRowCount + headerRowCount][maxCols];
		for (int i = 0; i < bodyRowCount; i++) {
			for (int j = 0; j < maxCols; j++) {
				if (j < bodyCells[i].length && bodyCells[i][j] != null) {
					mergedFieldRow[i][j] = bodyCells[i][j];
				} else {
					mergedFieldRow[i][j] = new SubfileCellComponentElement("", 0, 0, true, true);
				}
			}
		}
		
		for (int i = bodyRowCount; i < bodyRowCount + gapRowCount; i++) {
			int spanValues[] = calTableColumnSpan(gapColumnStarts[i - bodyRowCount], columnStarts);
			int total = 0;
			for (int j = 0; j < maxCols; j++) {
				if (j >= gapCells[i - bodyRowCount].size()) {
					mergedFieldRow[i][j] = new SubfileCellComponentElement("", 0, 0, true, true);
				} else {
					mergedFieldRow[i][j] = (SubfileCellComponentElement) gapCells[i - bodyRowCount].elementAt(j);
					mergedFieldRow[i][j].setColSpan(spanValues[j]);
					total += mergedFieldRow[i][j].getColSpan();
					if (j == gapCells[i - bodyRowCount].size() - 1 && total < maxSpan) {
						mergedFieldRow[i][j].setColSpan(mergedFieldRow[i][j].getColSpan() + maxSpan - total);
					}
				}
			}
		}
		
		// add the header table rows after the field rows
		int headerOffset = 0;
		for (int t = 0; t < headerTable.length; t++) {
			TableCellComponentElement[][] cells = ((TableComponentElement) headerTable[t]).getCells();
			// Table rows go after the field and gap rows, one table after another.
			int firstRow = bodyRowCount + gapRowCount + headerOffset;
			for (int r = 0; r < cells.length; r++) {
				int total = 0;
				int spanValues[] = calTableColumnSpan(headerColumnStarts[t], columnStarts);
				for (int j = 0; j < maxCols; j++) {
					if (j >= cells[r].length) {
						mergedFieldRow[firstRow + r][j] = new SubfileCellComponentElement("", 0, 0, true, true);
					} else {
						TableCellComponentElement cell = cells[r][j];
						// Cells without fields keep their text and attributes; others are rebuilt
						// from their fields.
						if (cell.getFields() == null) {
							mergedFieldRow[firstRow + r][j] = new SubfileCellComponentElement(cell.getText(),
									cell.getStartPos(), cell.getLength(), cell.isProtected(),
									cell.isHidden());
						} else {
							mergedFieldRow[firstRow + r][j] = new SubfileCellComponentElement(cell.getFields());
						}
						mergedFieldRow[firstRow + r][j].setColSpan(spanValues[j]);
						total += mergedFieldRow[firstRow + r][j].getColSpan();
						if (j == cells[r].length - 1 && total < maxSpan) {
							mergedFieldRow[firstRow + r][j].setColSpan(mergedFieldRow[firstRow + r][j].getColSpan() + maxSpan - total);
						}
					}
				}
			}
			headerOffset += cells.length;
		}
		
		// The merged grid is returned as a single table element.
		TableComponentElement[] mergedTable = new TableComponentElement[1];
		mergedTable[0] = new TableComponentElement(mergedFieldRow);

		return mergedTable;
		
	}
}
