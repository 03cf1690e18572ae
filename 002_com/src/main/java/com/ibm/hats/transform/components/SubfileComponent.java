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

/**
 * Recognizes a subfile (a list of records with column headers, an optional action input column and
 * a "More" marker) in a block of the host screen and turns it into a SubfileComponentElement for
 * rendering.
 */
public class SubfileComponent extends Component {

	// Definition of CField class
	public static class CField 
	{

	    /**
	     * Fields start protected and displayed with empty, non-null text and colors, so the later
	     * string handling needs no null checks.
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
		 * One screen field as seen by the recognition passes. Position is its screen offset,
		 * Length its character count, and IsProtected tells an input field from an output field.
		 */
		public HsrAttributes Attribute;
		public int Position;
		public int Length;
		public int UnpFieldNumber;
		public boolean IsHighIntensity;
		public String TextColorInfo;
		public String BackColorInfo;
		public String TextContent;
		public boolean IsProtected;
		public boolean IsDisplay;
	}

	public static final String CLASSNAME = "com.ibm.hats.transform.components.SubfileComponent";
	/**
	 * Same value as CLASSNAME. Both names are public and may be referenced.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.SubfileComponent";
	protected IScreenFieldList fieldList;
	protected int numRows;
    protected int numCols;
    protected int cursorRow;
    protected int cursorCol;
    protected int startRow; // start row of a field/screen
    protected int startCol; // start Col of a field/screen
    protected int endRow; // end row of a field/screen
    protected int endCol; // end Col of a field/screen
    protected Properties settings = new Properties();
	protected SubfileComponentElement hostComponentData;
	/**
	 * A single space separates fields unless another delimiter is configured.
	 */
	private String subfileDelimiter = " ";	 // Delimiter to separate fields
	private boolean useSpaceDelimiter = true;
	/**
	 * The default width of the action input column, in characters.
	 */
	private int actionLength = 2; 			// length of the action field
	/**
	 * Names the table component used to render the subfile body. TABLE_COMPONENT_NONE means no
	 * table rendering.
	 */
	private String subfileTableComponent = TABLE_COMPONENT_VISUAL;
	private boolean subfileFixedNumberOfRows = true;
	private String subfileNumberOfRowsPerRecord = "";
	private boolean subfileDetectActionInputFieldPos = false;
	private boolean subfileOverrideActionFieldStartCol = false;
	private boolean subfileOverrideActionFieldLength = false;
	private String subfileActionFieldStartCols = "1";
	private String subfileActionFieldLength = "1";
	private boolean[] actionInputColArray ;
	private int[] actionInputLengthArray ;
	private boolean[] actionInputRowArray ;
	private boolean[] inputFieldColArray ;
	private ArrayList extSubfileComponentElements = new ArrayList(); // further component elements returned behind the SubfileComponentElement
	private boolean isStartColRBAdjustToTwo = false;

	
	/**
	 * Unlike the pass-2 keys below, this key is static. The others are instance fields, so they
	 * are read through an instance.
	 */
	public static final String PROPERTY_CHECK_FINGERPRINT = "checkFingerprint" ;

	/**
	 * Number of recognition passes tried in recognize, read with a default of 1.
	 */
	public String PROPERTY_TOTAL_SUBFILE_PASSES = "subfileNumberOfPasses" ;

	public String PROPERTY_SUBFILE_PASS2 = "subfilePass2" ;
	public String PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass2UseDefault" ;

	// Headers can be identified by a token, by color or by high-intensity fields

	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass2TokensForHeader" ;
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass2TokensForMoreMarker" ;
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass2ColorsForHeader" ;
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass2HeaderByToken" ;
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass2HeaderByHighIntensity" ;
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass2HeaderByColor" ;

	// The "More" marker can be identified by a token, by high intensity or by an empty line
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass2MarkerByToken" ;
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
	public String LEADINGTOKEN_LETTER = "LETTER";
	public String LEADINGTOKEN_EITHER = "EITHER";
	public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType" ;

	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
	public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
	public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";

	public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";
	
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";

	public String PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER = "subfilePass2ColumnDelimiter";

	public static final String PROPERTY_SUBFILE_TABLE_COMPONENT_CLASS_NAME = "tableComponentClassName";
	public static final String TABLE_COMPONENT_VISUAL = "com.ibm.hats.transform.components.VisualTableComponent";
	public static final String TABLE_COMPONENT_FIELD = "com.ibm.hats.transform.components.FieldTableComponent";
	/**
	 * Selecting this value renders no table for the subfile body.
	 */
	public static final String TABLE_COMPONENT_NONE = "none";
	
	public static final String PROPERTY_SUBFILE_FIXED_NUMBER_OF_ROWS = "subfileFixedNumberOfRows";
	public static final String PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD = "subfileNumberOfRowsPerRecord";
	public static final String PROPERTY_SUBFILE_DETECT_ACTION_INPUT_FIELD_POS = "subfileDetectActionInputFieldPos";
	public static final String PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL = "subfileOverrideActionFieldStartCol";
	public static final String PROPERTY_SUBFILE_ACTION_FIELD_START_COL = "subfileActionFieldStartCol";
	public static final String PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH = "subfileOverrideActionFieldLength";
	public static final String PROPERTY_SUBFILE_ACTION_FIELD_LENGTH = "subfileActionFieldLength";

	// Screen analysis state shared by the recognition passes
	int wWidth;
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
	boolean isSubfile = false;
	boolean isMoreMarkerRowAlsoSubfileBodyRow;
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	int totalRows;
	int totalCols;
	/**
	 * Starts with no table cells and no header. Recognition fills in the data.
	 */
	public SubfileComponentElement cData = new SubfileComponentElement((TableCellComponentElement[][])null, null);
	String customToken;
	char[] charBuffer;
	char[] charBuffer2;
	public Object[][] rowData = (Object[][])null;
	String[] columnNames = null;
	public Vector indexVector = null;
	Insets selected = null;
	String[] stringData = null;
	String sColumn = null;
	private Vector backups = new Vector();
	private Vector posVector = new Vector();
	boolean booleanDBCSCodePageInUse = false;
	Vector fields = new Vector();
	/**
	 * Largest supported screen size in characters.
	 */
	public static final int MAXSCREENSIZE = 3564;
	/**
	 * 1920 is the 24 x 80 screen size, used until the real screen size is known.
	 */
	protected int ScreenSize = 1920;
	/**
	 * Sized MAXSCREENSIZE + 1 (3564 + 1 = 3565) so a position equal to the largest screen size
	 * still fits. 3564 is 27 rows x 132 columns.
	 */
	protected char[] FPScreen = new char[3565];
	int targetPos;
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
	int[] inputRowLocArray = null;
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
	int[] columnLocArray;
	int itemColCount;
	boolean nameDescScreen;
	int[] separatorLocArray;
	int startHeaderRow;
	int endHeaderRow;
	int startBodyRow;
	int endBodyRow;
	int moreMarkerRow;
	int endHeaderRowAdjusted;
	int bodyRowSpan = 1;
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
	String[] columnHeaderString = null;
	boolean applyHATSv4Algorithm = false;
	int actionInputFieldCount = 0;
	int appendBegin;
	int appendEnd;
	boolean firstInputColumnCheck = false;
	// Character ranges treated as double-byte
	private static final char[][] dbrange = {{'\u00b0', '\u00ff'}, {'\u0100', '\u01ff'}, {'\u02b0', '\u02e9'},
			{'\u0370', '\u04ff'}, {'\u2000', '\u27be'}, {'\u3000', '\u33fe'}, {'\u4e00', '\u9fff'},
			{'\uac00', '\ud7a3'}, {'\ue000', '\uf8ff'}, {'\uf900', '\ufaff'}, {'\ufe30', '\ufe4f'},
			{'\ufe50', '\ufe6f'}, {'\uff01', '\uff5e'}, {'\uffe0', '\uffe6'}, {'\0', '\0'}};
	String targetHeaderToken = "";
	String targetHeaderColor = "";
	String targetMarkerToken = "";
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
	 * totalRows and totalCols are declared above but not yet assigned when these initializers run,
	 * so every end-row and end-column bound here starts at 0 until it is set from the settings or
	 * the screen size.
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
	protected boolean subfilePass2EnableMultiRowSupport = false;
	protected boolean subfilePass2ShowMultiRowHeader = false;
	protected String subfilePass2MultiRowHeaderText = "";
	Vector multiRowIndexVector = new Vector();

    
    public SubfileComponent(HsrScreen hostScreen)
    {
        super(hostScreen);
    }
   
    /**
     * These defaults differ from the field initializers: fixed number of rows is "false" here but
     * true in the field. The action field start column and length are "1", and the override flags
     * are off, so they take effect only when a setting turns them on.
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
	 * Returns null when no pass finds a subfile. Otherwise it returns the subfile element followed
	 * by any extra elements.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties props) {
		// The screen size is taken from the host screen on every call, because screens of
		// different sizes can be recognized by the same instance.
		numRows = hostScreen.getSizeRows();
		numCols = hostScreen.getSizeCols();

		// Placeholder so that ele is never null; it is replaced by the result of each pass that
		// runs.
		SubfileComponentElement ele = new SubfileComponentElement((TableCellComponentElement[][])null, null);
		// Initialize the host screen.
		setHostScreen(hostScreen);
		// The caller's properties object replaces the stored settings. The per-pass setup reads
		// from it.
		settings = props;
		
		// Defaults to a single pass when the setting is absent.
		int counter = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_TOTAL_SUBFILE_PASSES, 1);
		
		// Passes run in order from 1 to the configured count. setup(i) prepares the settings for
		// that pass before it recognizes. A count of 0 or less runs no pass.
		for(int i=1; i<=counter; i++)
		{
			setup(i);
			// Once a pass has found a subfile, later passes are skipped. Only the last recognize
			// call's element is kept in ele.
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
			int endRow		= getSubfileTableEndRow();
			
			// prepare the more marker for rendering
			if ( IsMoreMarkerRowAlsoSubfileBodyRow() == false)
			{ // set to render the moreMark field. 
				// moreEndMarker is an index into fields, the CField list built during recognition.
				// It is read only when the marker row is separate from the body rows, because a
				// marker inside the body is already rendered as table content.
				String eMC = ( (CField)fields.elementAt(moreEndMarker)).TextContent;
				// Trimmed so that padding around the marker text is not rendered.
				ele.setEndMarkerCaption(eMC.trim());
				ele.setEndMarkerNeedRendered(true);
			}
			
			// When the subfile body was taken to start at column 2 after an adjustment, the
			// consumed region is widened to column 1. Otherwise the leftover column-1 character
			// would be rendered again by another component.
			if ( startColRB ==2 && isStartColRBAdjustToTwo)
			{
				// endColRB is kept as found; only the start column is widened.
				ele.setConsumedRegion(new BlockScreenRegion(beginRow, 1, endRow, endColRB));
			}
			else
				ele.setConsumedRegion(new BlockScreenRegion(beginRow, startColRB, endRow, endColRB));
			
			// Inserted at index 0 so the subfile element always comes first, ahead of any extra
			// elements gathered during recognition.
			extSubfileComponentElements.add(0,ele);
			// The typed array keeps the element order of the list.
			return ( ComponentElement[]) extSubfileComponentElements.toArray( new ComponentElement[extSubfileComponentElements.size()] );
		}
		else
			return null;
	}
	
	/**
	 * Linear regions are never recognized as subfiles. This always returns null.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region, Properties props) {
		return null;
	}
}
