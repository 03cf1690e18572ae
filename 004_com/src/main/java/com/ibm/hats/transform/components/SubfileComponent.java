/*
 * Recognizes a table of rows on a host screen inside a rectangular region and turns it into one
 * element holding action choices, column headers, body cells and an end marker. The outer
 * recognize runs up to the configured number of passes. For each pass, setup reads that pass's
 * settings and the inner recognize does the work: findSubfileActions finds the actions through
 * SubfileActionComponent, then either the fixed attribute scan (findRowsAndColumns) or the
 * configurable token, high-intensity, color and empty-line scans
 * (findRowsAndColumnsByFlexiSettings) locate the header, body and marker rows. matchPatternTable
 * then reads the screen text, marks input-field cells, finds column separators and splits rows
 * into cells with divideData, or with divideDataWithMultiRow when RowPatternExtract finds records
 * spanning several rows. Nearly every intermediate result lives in instance fields shared by these
 * steps, including the counter i, so they must run in this order on one instance.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import java.util.Properties;
import java.util.Vector;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.common.HCustomProperty;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Hashtable;

public class SubfileComponent extends Component {
	
	/**
	 * Variables used to store subfile variables.
	 */
	int wWidth;
	/**
	 * Region geometry: wWidth and hHeight are the region's width and height, xPosition its left
	 * column and yPosition its top row. The inner recognize derives them from the search bounds
	 * and, after a match, resets yPosition and hHeight to span the header through the last body
	 * row; fillupInputField and the cell loops of matchPatternTable read them.
	 */
	int hHeight;
	int xPosition;
	int yPosition;
	/**
	 * Grid indexed [row][column] with 1-based rows and columns and one spare row and column on
	 * each side; setTextPlane blanks it and copies every field's text into place.
	 */
	char[][] eTextPlane;
	/**
	 * Set to true only at the end of a successful inner recognize and never cleared in this class,
	 * so once it is true the pass loop of the outer recognize no longer calls the inner one.
	 */
	boolean isSubfile = false;
	/**
	 * Working copy of the search region. It starts equal to startRow..endCol, but
	 * addInputFieldInsideRB narrows startColRB and endColRB when an input field straddles the left
	 * or right edge, and divideDataWithMultiRow rewrites the column pair for folded records.
	 */
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	/**
	 * Screen size copied from numRows and numCols at the start of each inner recognize; the pass-2
	 * scans use these to turn positions into rows and columns.
	 */
	int totalRows;
	int totalCols;
	
	// To store the subfile data
	public SubfileComponentElement cData = new SubfileComponentElement(null, null);
	
	String customToken;
	/**
	 * charBuffer holds the whole screen text and gets input-field cells overwritten with '\n' or
	 * '\b' by fillupInputField; charBuffer2 keeps the unmarked copy so the text of input fields
	 * can be read back by position.
	 */
	char[] charBuffer;
	char[] charBuffer2;
	/**
	 * Start positions of unprotected fields inside the region, in screen order. The cell loops of
	 * matchPatternTable consume them one by one with a shared counter, so their order has to
	 * follow the order in which marked cells are visited.
	 */
	private Vector posVector = new Vector();
	/**
	 * CField list built by getFieldVector. The scan helpers return indices into it and use 0 for
	 * nothing found, so a hit on index 0 cannot be told apart from no hit.
	 */
	Vector fields = new Vector();
	/**
	 * Index in fields of the first body input field; 0 makes the inner recognize call
	 * findBoldLabels before choosing a header layout.
	 */
	int firstInputField;
	/**
	 * Index in fields of the end-marker field; moreMarkerRow is derived from it, and the outer
	 * recognize reads its text as the end marker caption.
	 */
	int moreEndMarker;
	/**
	 * Body rows minus one, computed as lastRow - firstRow; addColumnHeaders lowers it by one more
	 * when an item input row sits above the table.
	 */
	int rowCount;
	/**
	 * 2 when a second item input field was found on the same row as the first (itemInput2
	 * nonzero), otherwise 1; addNameColumnHeaders reads that many header fields.
	 */
	int itemRowCount;
	int screenColumns;
	/**
	 * Shared loop counter written by several methods, among them findRowsAndColumns, the three
	 * header methods, IsMoreMarkerRowAlsoSubfileBodyRow and the posVector loops of both divide
	 * methods, so a value held here does not survive a call to any of them.
	 */
	int i;
	/**
	 * True when the first body input row holds more than one input field; selects one of the name
	 * layouts in the inner recognize.
	 */
	boolean nameOnlyScreen;
	/**
	 * Counts every input field from firstInputField up to the marker; it sizes inputRowLocArray
	 * and the row arrays of the name layouts.
	 */
	int inputRowCount;
	/**
	 * Number of table columns found from the header; 0 makes the inner recognize call
	 * findBoldLabels.
	 */
	int columnCount;
	/**
	 * True when the header was split on blanks, either from one long header field or by the
	 * configurable search; selects addDocColumnHeaders.
	 */
	boolean badDocScreen;
	int itemColCount;
	/**
	 * True when exactly one more input shares the first input's row; the table is then handled as
	 * two columns.
	 */
	boolean nameDescScreen;
	/**
	 * Column starts derived from the header: slot 0 stays 0 and slots 1 to columnCount hold values
	 * that divideData converts with (value - 2) % numCols before comparing with body separators.
	 * Sized to half the screen width.
	 */
	int[] separatorLocArray;
	/**
	 * 1-based first header row; matchPatternTable moves it for folded records.
	 */
	int startHeaderRow;
	/**
	 * 1-based last body row; matchPatternTable clips it to the region, where -1 means no body row
	 * lies inside.
	 */
	int endBodyRow;
	/**
	 * Sized in the inner recognize according to the chosen layout, with rowCount + 1 or
	 * inputRowCount + 1 entries.
	 */
	int[] inputFieldArray;
	String[][] rowStringArray;
	/**
	 * Header text per column, filled by addColumnHeaders, addDocColumnHeaders or
	 * addNameColumnHeaders; only addColumnHeaders blanks the slots it did not fill.
	 */
	String[] columnHeaderString = null;

	/**
	 * Set when the fixed pass-1 scan matched; matchPatternTable copies it onto the result element
	 * with the cells.
	 */
	boolean applyHATSv4Algorithm = false;

	/**
	 * Header token accepted by scanForHeaderToken, with row breaks shown as '^'; it appears in
	 * trace output.
	 */
	String targetHeaderToken = "";

	/**
	 * Color name that accepted the header in the color scans; reset to "" when a color check
	 * fails.
	 */
	String targetHeaderColor = "";

	/**
	 * Marker token accepted by scanForMarkerToken; it appears in trace output.
	 */
	String targetMarkerToken = "";

	/**
	 * Which algorithm setup chose for the current pass: subfilePass1 runs the fixed scan,
	 * subfilePass2 the configurable one, and both are false when the pass is switched off.
	 */
	protected boolean subfilePass1 = false;
	protected boolean subfilePass2 = false;
	/**
	 * Header and marker search methods read by setup. The inner recognize tries header methods in
	 * the order token, high intensity, color against marker methods in the order token, high
	 * intensity, empty line, and stops at the first enabled pair that succeeds.
	 */
	protected boolean subfilePass2HeaderByToken = false;
	protected boolean subfilePass2HeaderByHighIntensity = false;
	protected boolean subfilePass2HeaderByColor = false;
	protected boolean subfilePass2MarkerByToken = false;
	protected boolean subfilePass2MarkerByHighIntensity = false;
	protected boolean subfilePass2MarkerByEmptyLine = false;
	
	/**
	 * Variables associated with Screen_Recognition properties
	 */
	public String PROPERTY_TOTAL_SUBFILE_PASSES = "subfileNumberOfPasses";
	
	/**
	 * First field of the current screen
	 */
	HostScreenField startCheckField;
	
	/**
	 * Copyright Statement
	 */
	private static final String C = "(C) Copyright Example Corp. 2003.";
	/**
	 * Class name : For RAS
	 *
	 */
	public static final String CLASSNAME = "com.ibm.hats.transform.components.SubfileComponent";
	
	/**
	 * Field list of the current screen taken in setHostScreen; every field walk in this class
	 * starts from it.
	 */
	protected HostScreenFieldList fieldList;
	protected int numRows;
	protected int numCols;
	/**
	 * Cursor position read in setHostScreen.
	 */
	protected int cursorRow;
	protected int cursorCol;
	/**
	 * Raw search bounds given to the inner recognize; startCol and endCol also bound the
	 * row-pattern search.
	 */
	protected int startRow;
	protected int startCol;
	protected int endRow;
	protected int endCol;
	/**
	 * Settings of the current call; setup and findSubfileActions read the per-pass keys from it.
	 */
	protected Properties settings = new Properties();
	/**
	 * Result element rebuilt by each inner recognize: findSubfileActions stores its actions and
	 * matchPatternTable its cells.
	 */
	protected SubfileComponentElement hostComponentData;

	/**
	 * Column delimiter from the ColumnDelimiter setting; the default single blank switches
	 * matchPatternTable to blank-gap detection with fallbacks.
	 */
	private String subfileDelimiter = " ";
	private boolean useSpaceDelimiter = true;
	
	/**
	 * Longest action caption found by findSubfileActions; scanForInput accepts input fields up to
	 * this length, but never with a limit below 3.
	 */
	private int actionLength = 2;
	
	/**
	 * Setting property name
	 */
	public static final String PROPERTY_CHECK_FINGERPRINT = "checkFingerprint";
	
/**
 * CField class defines a field object in current screen.
 */
	public static class CField{
	    private static final String Copyright="(C) Copyright Example Corp. 2003.";
		/**
		 * Raw attribute value; scanForAttribute and its variants look for bit 16 here,
		 * scanForInput for bits 16 and 32.
		 */
		public int Attribute;
		/**
		 * Start position as returned by GetStart; scanForRow divides it by the screen width.
		 */
		public int Position;
		public int Length;  // total length of the field
		/**
		 * getFieldVector sets this to -1 for every field.
		 */
		public int UnpFieldNumber;
		/**
		 * From IsHighIntensity; the high-intensity header scan decides on this flag alone.
		 */
		public boolean IsHighIntensity;
		/**
		 * One hex digit per character, from the low four bits of the color plane; GetColor reads
		 * only the first digit.
		 */
		public String TextColorInfo; // text color
		/**
		 * Raw color-plane characters, one per character of the field, or "0" when the plane
		 * returned nothing.
		 */
		public String BackColorInfo; // back color
		/**
		 * '_' where bit 0x40 of the extended plane is set, a blank elsewhere.
		 */
		public String UnderlineInfo;
		public String ExtendedAttributeInfo;
		/**
		 * Field text from GetString; trimmed copies are tested for a leading '?' and for
		 * blankness.
		 */
		public String TextContent;
		public boolean IsProtected;
		public boolean IsDisplay;

		/**
		 * Starts as an empty, protected, displayed field; getFieldVector overwrites each value it
		 * reads from the screen.
		 */
		public CField() {
			Attribute=0;
			Position=0;
			Length=0;
			UnpFieldNumber=0;
			IsHighIntensity=false;
			TextColorInfo="";
			BackColorInfo="";
			UnderlineInfo="";
			String ExtendedAttributeInfo="";
			TextContent="";
			IsProtected=true;
			IsDisplay=true;
		} 
	}	
	
	/**
	 * Only hands the screen to the base class; the field list and screen size are loaded later by
	 * recognize through setHostScreen.
	 */
	public SubfileComponent(HostScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * region = search range
	 * settings = property settings
	 *
	 * If this component is found, the ComponentElement array holds
	 * the subfile component element found within the region.
	 * If this component is not matched, then a null reference is returned.
	 *
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {	
		// Stays null, which is what this method returns when no pass finds a table.
		ComponentElement ces[] = null;
		// numRows and numCols are assigned only here, so the inner recognize and setup rely on
		// this method having run first on the same instance.
		this.numRows = hostScreen.GetSizeRows();
		this.numCols = hostScreen.GetSizeCols();
		
		// create a subfile component object
		SubfileComponentElement sce = new SubfileComponentElement(null, null);
		//Populate the global variables needed by subfile methods
		setHostScreen(hostScreen);
		// Kept for setup, which reads the per-pass keys from it.
		this.settings = settings;
		
		// calculate the totalSubfilePasses
		int totalSubfilePasses = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TOTAL_SUBFILE_PASSES,1);
		
		// Passes run from 1 to the setting, default 1; setup(i) rebinds every key to
		// subfilePass<i>, so pass 2 reads subfilePass2* values. A setting of 0 runs no pass and
		// null is returned.
		for( int i=1; i <= totalSubfilePasses; i++){
			// prepare the variables
			setup(i);
			
			// call recognize algorithm
			if( !isSubfile ){
				// The inner recognize sets isSubfile only when the whole chain succeeds; its
				// returned element is kept in sce even when it does not.
				sce = recognize(hostScreen, region.startRow, region.startCol, region.endRow, region.endCol, settings);
				if(isSubfile){
					break;
				}//end of "if( isSubfile == true)"
			}//end of "if( isSubfile == false )"
		}//end of "for( int i=1; i <= totalSubfilePasses; i++)"
		
		// create the subfile component element and store it in ComponentElement array
		if( isSubfile ){
			// The consumed block runs from the first action row down to the marker row; after a
			// pass-1 match firstActionRow is 0-based, after others 1-based.
			int consumedStartRow = getActionButtonStartRow();
			int consumedEndRow = getSubfileTableEndRow();

			// prepare endMarkerCaptions
			if(!IsMoreMarkerRowAlsoSubfileBodyRow()){	
			    CField endMarkerField = (CField) fields.elementAt(this.moreEndMarker);
				sce.setEndMarkerCaption(endMarkerField.TextContent.trim());
				sce.setEndMarkerNeedRendered(true);
			}
			
			// Columns come from startColRB and endColRB, which may have been narrowed by input
			// fields crossing the region edges.
			sce.setConsumedRegion(new BlockScreenRegion(consumedStartRow, startColRB, consumedEndRow, endColRB));
			
	        // Exactly one element is returned on success.
	        ComponentElement[] applicationCES = new ComponentElement[1];
			
			applicationCES[0] = sce;
			return applicationCES;
		}
		
		// if not a subfile
		return ces;
	}

	/**
	 * Linear regions are not supported; always returns null.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region,
			Properties settings) {
		return null;
	}
	
	/**
	 * Runs one pass: resets state, finds actions, finds header, body and marker with the pass's
	 * algorithm, picks a header layout, then builds the cell grid. It returns hostComponentData in
	 * every case; callers learn about success only from isSubfile. Any exception is logged and the
	 * partly filled element is returned.
	 */
	public SubfileComponentElement recognize(HostScreen hostScreen, int startRow,
												int startCol, int endRow, int endCol,
													Properties settings) {
		// Add trace message
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "recognize");
		}
		
		//Populate the global variables needed by subfile methods
		setHostScreen(hostScreen);
		this.settings = settings;
		// A fresh result element per call, so nothing from an earlier screen is carried in it.
		this.hostComponentData =  new SubfileComponentElement(null, null);
						
		// When the search range is not set, exit with the empty element
        if (startRow == 0 || startCol == 0 || endRow == 0 || endCol == 0) {
	        // A zero bound means no search range, so nothing is scanned and the element stays
	        // empty.
	        return this.hostComponentData;
        }
        //otherwise, continue search range
        
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        
        // initialize boundary value
        startRowRB = startRow;
        startColRB = startCol;
        endRowRB = endRow;
        endColRB = endCol;

        // initialize some global variables
        totalRows = numRows;
        totalCols = numCols;
        // Example: columns 2 to 79 give wWidth 78, and rows 3 to 22 give hHeight 20.
        wWidth = (endCol - startCol) + 1;
        hHeight = (endRow - startRow) + 1;
        xPosition = startCol;
        yPosition = startRow;
        // Two extra rows and columns so setTextPlane can index rows and columns from 1.
        eTextPlane = new char[numRows + 2][numCols + 2];
        
        // Get start field from current screen
        startCheckField = fieldList.GetFirstField();
                    
        // initialize the variables of subfile
        customToken = null;
        posVector = new Vector();
        // One char per screen cell; matchPatternTable refills both, and scanForMarkerToken also
        // reads the text plane into charBuffer.
        charBuffer = new char[numRows*numCols];
        charBuffer2 = new char[numRows*numCols];
        
        this.screenColumns = numCols;
        // One slot per two columns, e.g. 40 for an 80-column screen; every slot is cleared because
        // the array is rebuilt on each call.
        int arrayLength = screenColumns/2;
        separatorLocArray = new int[arrayLength];
        // cData and hostComponentData refer to the same element from here on.
        this.cData = hostComponentData;
        
        for (int i=0; i<separatorLocArray.length; i++) {
        	separatorLocArray[i] = 0;
        }
        if (customToken == null) {
        	customToken = "";
        }
        // Only this host connection type is supported
        if (this.hostScreen.GetConnType() != 2) {        		
        	// Any connection type other than 2 returns the empty element without scanning.
        	return this.hostComponentData;	
        }
        	
		// The setting defaults to "false"; only the values "true" and "false", in any case, lead
		// into the scan, so any other value skips it.
		String checkFingerprint = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CHECK_FINGERPRINT, "false").toLowerCase();
		boolean FPcheck = false;
        try {
            if (checkFingerprint.equals("true")) {
             	// With the check on, the scan runs only when Fingerprint finds a valid signature
             	// whose checked byte matches.
             	if (attScanSubfileFP()){
                 	FPcheck = true;
             	}
            }	
            //HATSv4/v5 code branch
            if ((checkFingerprint.equals("false")) || (FPcheck == true)) {
            	// Recognize of Subfile
            	boolean eureka = false;
            		
            	// Fixed path: actions by built-in rules, then marker, body, header and columns
            	// from field attributes.
            	if( this.subfilePass1){
            		if((findSubfileActions(1)) && (!eureka)){
                		if ((findRowsAndColumns()) && (!eureka)) {
                			if(Ras.anyTracing){
                				Ras.trace(524288L, CLASSNAME, "recognize", "HATSv4 algorithm is applied");
                			}//end of "if(Ras.anyTracing)"
                			this.applyHATSv4Algorithm = true;
                			eureka = true;                			
                		}
                	}// end of "if standard applied"
            	}//end of "if( this.subfilePass1)"
            		
            	// Configurable path: each enabled header/marker pair reruns the full search from
            	// the action fields and overwrites the shared row and column fields, so only the
            	// state of the pair that succeeds is used.
            	if( this.subfilePass2 ){
            		if(	(!eureka) && (findSubfileActions(2))	){
            			//if both header and marker are defined by tokens
            			if(subfilePass2HeaderByToken && subfilePass2MarkerByToken && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(1,1))  	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByToken:{0}, MarkerByToken:{1}", targetHeaderToken, targetMarkerToken);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(1,1)"
            			}//end of "header by token and marker by token"
            				
            			//if header is by token and marker by color intensity
            			if(subfilePass2HeaderByToken && subfilePass2MarkerByHighIntensity && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(1,2))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByToken:{0}, MarkerByHighIntensity", targetHeaderToken);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(1,2)"
            			}//end of "header by token and marker by high intensity"
            				
            			//if header is by token and marker by empty line;
            			if(subfilePass2HeaderByToken && subfilePass2MarkerByEmptyLine && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(1,3))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByToken:{0}, MarkerByEmptyLine", targetHeaderToken);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(1,3)"	
            			}//end of "header by token and marker by empty line"
            				
            			//if header is by intensity and marker by token;
            			if(subfilePass2HeaderByHighIntensity && subfilePass2MarkerByToken  && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(2, 1))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByHighIntensity, MarkerByToken:{0}", targetMarkerToken);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(2,1)"
            			}//end of "header by high intesity and marker by token"
            				
            			//if both header and marker are defined by high intensity 
            			if(subfilePass2HeaderByHighIntensity && subfilePass2MarkerByHighIntensity && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(2, 2))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByHighIntensity, MarkerByHighIntensity");
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(2,2)"	
            			}//end of "header by high intensity and marker by high intensity"
            				
            			//if header is by high intensity and marker by empty line
            			if(subfilePass2HeaderByHighIntensity && subfilePass2MarkerByEmptyLine && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(2, 3))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByHighIntensity, MarkerByEmptyLine");
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(2,3)"	
            			}//end of "header by high intensity and marker by empty line"
            				
            			//if header is by color and marker by token;
            			if(subfilePass2HeaderByColor && subfilePass2MarkerByToken  && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(3, 1))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByColor:{0}, MarkerByToken:{1}", targetHeaderColor, targetMarkerToken);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(3,1)"
            			}//end of "header by color and marker by token"
            			
            			//if header is by color and marker by high intensity
            			if(subfilePass2HeaderByColor && subfilePass2MarkerByHighIntensity && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(3, 2))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByColor:{0}, MarkerByHighIntensity", targetHeaderColor);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(3,2)"	
            			}//end of "header by color and marker by high intensity"
            				
            			//if header is by color and marker by empty line
            			if(subfilePass2HeaderByColor && subfilePass2MarkerByEmptyLine && !eureka){
            				if((findRowsAndColumnsByFlexiSettings(3, 3))	&& (!eureka)) {
            					if(Ras.anyTracing){
            				            Ras.trace(524288L, CLASSNAME, "recognize","HATSv5 algorithm is applied");
            				            Ras.trace(524288L, CLASSNAME, "recognize","HeaderByColor:{0}, MarkerByEmptyLine", targetHeaderColor);
            					}//end of "if(Ras.anyTracing)"
            				    eureka = true;    		
            				}//end of "findRowsAndColumnsByFlexiSettings(3,3)"	
            			}//end of " header by color and marker by empty line"
            		}
            	}//end of "if( this.subfilePass2)"
            		
            	// No path matched; the element may already carry actions from findSubfileActions
            	// but has no cells.
            	if (!eureka) {
            		return this.hostComponentData;  
            	}
        		
            	// With no input field or no columns found, the bold header fields are recomputed
            	// so the header methods below have a starting field.
            	if ((firstInputField == 0) || (columnCount == 0)) {
            		findBoldLabels();
            	}
        		
            	// add header of columns into rowStringArray
            	// If column headers found, add them to the list
            	if (!this.badDocScreen && !this.nameOnlyScreen) {
            		this.columnHeaderString = new String[this.columnCount];
            		this.inputFieldArray = new int[this.rowCount + 1];
            		this.rowStringArray = new String[this.rowCount + 1][this.columnCount];
            		addColumnHeaders();
            	} else if (!this.nameOnlyScreen) {
            		this.columnHeaderString = new String[this.columnCount];
                   	this.inputFieldArray = new int[this.rowCount + 1];
                   	this.rowStringArray = new String[this.rowCount + 1][this.columnCount];
                   	addDocColumnHeaders();
            	} else if (this.nameDescScreen) {
           			this.columnHeaderString = new String[this.itemColCount];
           			this.inputFieldArray = new int[this.inputRowCount + 1];
           			this.rowStringArray = new String[this.inputRowCount][itemColCount];
           			addColumnHeaders();
            	} else {
           			this.columnHeaderString = new String[this.itemRowCount];
           			this.inputFieldArray = new int[this.inputRowCount + 1];
           			this.rowStringArray = new String[this.inputRowCount][this.itemRowCount];
           			addNameColumnHeaders();
            	}
        		
            	// recover some global variables		
            	this.yPosition = this.startHeaderRow;
            	// Example: header at row 6 and last body row 19 give hHeight 14, so
            	// fillupInputField marks input fields starting on rows 6 through 19.
            	this.hHeight = (this.endBodyRow - this.startHeaderRow) + 1;
        		
            	// verify the screen against the pattern table
            	if(	!(matchPatternTable())) {
            		return this.hostComponentData;
            	}
        			                
            	isSubfile=true;        
            }//end of fingerprint check
        }catch (Exception e) {
            // Any runtime failure in the chain ends the pass as not recognized, keeping whatever
            // the element received so far.
            Ras.logExceptionMessage(CLASSNAME, "recognize",
                    4, e);
        }
	
	 	// trace exit, if any tracing
	 	if (Ras.anyTracing) {
	 		Ras.traceExit(CLASSNAME, "recognize");
	 	}
	    
	 	return this.hostComponentData;
	}

	/**
	 * 1-based last header row; the header cell loop of matchPatternTable joins rows startHeaderRow
	 * through this one.
	 */
	int endHeaderRowAdjusted;

	/**
	 * Rows per record: 1 for plain tables, more when RowPatternExtract finds a repeating group,
	 * which routes matchPatternTable to divideDataWithMultiRow.
	 */
	int bodyRowSpan = 1;

	
	/**
	 * Raised by fillupInputField once per character of every unprotected field shorter than 3, so
	 * a 2-character field adds 2; nothing in this class resets it.
	 */
	int actionInputFieldCount = 0;

	/**
	 * appendBegin and appendEnd bound, as 0-based indices into a row string, the slice left of the
	 * region that holds '\b'-marked input fields; the divide methods widen them and prepend that
	 * slice as the first column, and the body cell loop accepts input positions in that range.
	 */
	int appendBegin;

	int appendEnd;

	/**
	 * From EnableMultiRowSupport; when true, blank rows are kept and RowPatternExtract looks for
	 * records spanning several rows.
	 */
	protected boolean subfilePass2EnableMultiRowSupport = false;

	/**
	 * From ShowMultiRowHeader; when true, folded tables get one header row built from
	 * MultiRowHeaderText.
	 */
	protected boolean subfilePass2ShowMultiRowHeader = false;

	/**
	 * Builds the cell grid: reads the screen, marks input cells, keeps header and body rows inside
	 * the region, finds column separators, splits rows into cells and turns each cell into a
	 * SubfileCellComponentElement. Returns false when no body row lies in the region or the split
	 * finds no column; cells are stored on hostComponentData only on success.
	 */
	protected boolean matchPatternTable() {
		String data[] = new String[numRows];
		String data2[] = new String[numRows];
		int i;
		try {
			// The presentation-space text is read into charBuffer, and processShifts rewrites its
			// control codes in place before anything else reads it.
			hostScreen.restoreECLPStextPlane();
			hostScreen.GetScreen(charBuffer,  numRows * numCols, HostScreen.PS_PLANE);
			processShifts(charBuffer);
			// charBuffer2 is copied before fillupInputField runs, so it keeps the real text of
			// input fields while charBuffer receives markers.
			System.arraycopy(charBuffer, 0, charBuffer2, 0, numRows * numCols);
			fillupInputField();
			//in a DBCS session, the second of two adjacent DBCS chars
			//is marked with '\t'
			if(hostScreen.isDBCSSession()){
				// Example: four DBCS characters in a row become char, '\t', char, '\t', because
				// once k+1 holds '\t' the next step no longer sees a pair.
				for(int k =0; k<numRows*numCols-1; k++){
					if(IsDBCSChar(charBuffer[k]) && IsDBCSChar(charBuffer[k+1])){
						charBuffer[k+1]='\t';
						charBuffer2[k+1]='\t';
					}
				}

			}

			// One string of numCols characters per screen row; data is filtered below, while data2
			// keeps every row for the final posVector rebuild.
			for (i = 1; i < numRows + 1; i++) {
				String tmpString = new String(charBuffer, (i - 1) * numCols, numCols);
				data[i - 1] = tmpString;
				data2[i - 1] = tmpString;
			}

		} catch (Exception e) {
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "matchPatternTable", 10, e);
		}
		// Insets used as a holder of the raw bounds (top startRow, left startCol, bottom endRow,
		// right endCol), returned by getInsets.
		selected = new Insets(startRow, startCol, endRow, endCol);
		indexVector = new Vector();

		Vector holdingVector = new Vector();
		// Computed before the body rows are clipped, so it still follows the unclipped body start.
		endHeaderRow = startBodyRow - 1; // by default, header is right above body


		//clip the body rows to the rows of the region


		int startBodyRowRedefined;
		// Example: body rows 8 to 19 in a region of rows 10 to 22 become 10 to 19; a region of
		// rows 1 to 5 gives an end of -1 and the method returns false.
		if (startRowRB <= startBodyRow) 
		{
			startBodyRowRedefined = startBodyRow;
		} 
		else if (startRowRB <= endBodyRow)
		{
			startBodyRowRedefined = startRowRB;
		} 
		else 
		{
			startBodyRowRedefined = -1;
		} 


		// check cases when endRow is below toBodyRow or above fromBodyRow
		int endBodyRowRedefined;
		if (endRowRB >= endBodyRow) 
		{
			endBodyRowRedefined = endBodyRow;
		} 
		else if (endRowRB >= startBodyRow) 
		{
			endBodyRowRedefined = endRowRB;
		} 
		else 
		{
			endBodyRowRedefined = -1;
		}


		startBodyRow = startBodyRowRedefined;
		endBodyRow = endBodyRowRedefined;		
		
		
		if (startBodyRow == -1 || endBodyRow == -1) {
			return false;
		}


		if (actionInputFieldCount < (endBodyRow - startBodyRow)){
			

		}
		// Rebuilt in row order while rows are kept below.
		posVector = new Vector();

		// A row is kept only inside the header or body rows, and only when it has a token between
		// delimiters, holds an input marker, is a header row, or is blank while multi-row support
		// is on; each kept row adds its input fields that lie fully inside the region to
		// posVector.
		for (i = 0; i < data.length; i++) {
			StringTokenizer strToken = new StringTokenizer(data[i], subfileDelimiter);

			if ((strToken.countTokens() != 0)||(( data[i].indexOf("\n")) != -1)||(subfilePass2EnableMultiRowSupport && data[i].trim().equals(""))||((i >= (startHeaderRow - 1)) && (i <= (endHeaderRow - 1)))){
				if(
					(
						(i >= (startHeaderRow - 1)) && (i <= (endHeaderRow - 1))
					)||
					(
						(i >= (startBodyRow - 1)) && (i <= (endBodyRow - 1))
					)){
					holdingVector.addElement(data[i]);
					addInputFieldInsideRB(i+1);
				}
			}
		}
		// data is replaced by the kept rows only when some were dropped, so rowData and stringData
		// line up with kept rows.
		int datalen = data.length;
		if (holdingVector.size() != datalen) {
			data = new String[holdingVector.size()];
			for (i = 0; i < data.length; i++)
				data[i] = (String) holdingVector.elementAt(i);
		}
		rowData = new Object[data.length][];
		stringData = data;

		// The row with the most delimiter-separated tokens sets the baseline; on a tie the earlier
		// row wins.
		int numTokens = 0;
		int useThisRow = 0; // the row that provides the baseline

		try {
			/*
			 * scan through all rows for a row with most number of tokens.
			 * that row is considered to be the row that should set the baseline
			 */
			for (i = 0; i < data.length; i++) 
			{
				if (data[i].equals(null)) 
				{
					data[i] = "";
				}

				StringTokenizer strToken = new StringTokenizer(data[i], subfileDelimiter);
				int tempNumTokens = strToken.countTokens();
				if (tempNumTokens > numTokens) 
				{
					useThisRow = i;
					numTokens = tempNumTokens;
				}
			}
		} catch (Exception ee) {
			System.out.println("" + ee);
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "matchPatternTable", 11, ee);

		}

		try {

			// Space delimiter: each blank followed by a non-blank becomes a candidate separator,
			// and earlier blanks in the same gap that are followed by a blank become its
			// fallbacks. Example: "AB   CD" gives separator 4 with fallbacks 2 and 3; leading
			// blanks are skipped and indexVector starts with 0.
			String baseData = createBaseLine(data, useThisRow);
			if(useSpaceDelimiter){
				Integer intElement = new Integer(0);
				indexVector.addElement(intElement);
				boolean firstColDone = false;
				Vector v = new Vector();
				// backups[k] lines up with indexVector[k]; the first list object is stored at both
				// 0 and 1, and each later separator gets its own list.
				backups = new Vector();
				backups.addElement(v);
				for(int j=0; j<baseData.length()-1; j++){
					if(!firstColDone){
						if(baseData.charAt(j)==' ') continue;
						else firstColDone =true;
					}
					if(baseData.charAt(j)==' '&&baseData.charAt(j+1)==' '){
						Integer backupInt = new Integer(j);
						v.addElement(backupInt);
					}else if(baseData.charAt(j)==' '&&baseData.charAt(j+1)!=' '){
						intElement = new Integer(j);
						indexVector.addElement(intElement);
						backups.addElement(v);
						v = new Vector();
					}
				}
				// Drops or moves separators that are not blank in every kept row; the boolean it
				// returns is not read here.
				checkWhiteSpacesLineup(data);
			}


			else
			{

				// each delimiter position starts a column
				for (int index = 0; index != -1; index = baseData.indexOf(subfileDelimiter, index + 1)) {
					// Other delimiters: every occurrence starts a column, and after the first the
					// index moves to the delimiter's last character, e.g. " - " found at 10 is
					// stored as 12 and the next search starts at 13.
					if (index != 0)
					{
						index = index + subfileDelimiter.length() - 1;
					} Integer intElement = new Integer(index);
					indexVector.addElement(intElement);
					backups.addElement(new Vector());
				} 

			}

		}
		catch (Exception ee) {
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "matchPatternTable", 12, ee);
		}

		// Records spanning several rows go to divideDataWithMultiRow, one-row records to
		// divideData; either returning false ends recognition.
		if (bodyRowSpan > 1) 
		{
			int regionStartCol = startColRB;
			int regionEndCol = endColRB;
			boolean divided = divideDataWithMultiRow(data, data2);
			// the bounds used while dividing span the folded record, so the region columns are put back
			startColRB = regionStartCol;
			endColRB = regionEndCol;
			if (!divided) 
			{
				return false;
			}
		} 
		else 
		{
			if (!divideData(data, data2)) 
			{
				return false;
			}
		}

		SubfileCellComponentElement eComponentElement = null;
		Vector componentElements = new Vector();
		Vector elementsMatrix = new Vector();
		int count = 0;
		int fieldLen = -1;
		int targetPos = -1;
		boolean isProtected = true;
		boolean isDisplay = true;

		// Number of header rows joined into one caption per column, e.g. rows 5 and 6 give 2.
		int totalHeaderRows = endHeaderRowAdjusted - startHeaderRow + 1;

		// For folded records the screen header rows are not used: with ShowMultiRowHeader the
		// custom row that divideDataWithMultiRow placed at rowData[0] is the header, otherwise no
		// header row is read and every header cell stays empty.
		if (bodyRowSpan > 1) 
		{
			boolean renderMultiRowHeader = false;
			renderMultiRowHeader = subfilePass2ShowMultiRowHeader;

			if (renderMultiRowHeader)
			{
				totalHeaderRows = 1;
				startHeaderRow = startBodyRow - 1;
			} 
			else 
			{
				totalHeaderRows = 0;
				startHeaderRow = startBodyRow;
			}
			

			
		}
		

		String captionData;

		HostScreenField targetField;
		//for header row
		for(int aa=0; aa<rowData[0].length; aa++){

			// Each header column starts empty with position and length -1; cells from several
			// header rows are joined with the literal "^^^subfile<br/>^^^".
			fieldLen = -1;
			targetPos = -1;
			isProtected = true;
			isDisplay = true;
			captionData = new String();
			for(int bb=0; bb<totalHeaderRows; bb++){

				// A header cell holding '\n' is an input field: positions in posVector outside the
				// region columns are skipped, and the caption is read from charBuffer2 at the
				// field's position.
				if(((String)rowData[bb][aa]).indexOf('\n')!=-1){
					try{
						// count is shared by the header and body loops, so input positions are
						// consumed in the order cells are visited; an exception here is swallowed,
						// leaving whatever values were set before it.
						targetPos = ((Integer)posVector.elementAt(count)).intValue();
						int posCheck = targetPos %numCols;
						while(posCheck < xPosition || posCheck > xPosition + wWidth - 1){
							count++;
							targetPos = ((Integer)posVector.elementAt(count)).intValue();
							posCheck = targetPos %numCols;
						}

						targetField = fieldList.FindField(targetPos );
						fieldLen = targetField.GetLength( );
						//clip the field length at the right edge of the region
						int bound = xPosition+wWidth - targetPos%numCols;
						if(fieldLen>bound) fieldLen = bound;
						isProtected = targetField.IsProtected();
						isDisplay = targetField.IsDisplay();
						captionData = new String(charBuffer2, targetPos -1, fieldLen);
						count++;

					}catch(Exception ee){
					}

				}else{

					// In DBCS sessions the '\t' fillers are dropped after processDBCSBoundary has
					// blanked a leading filler and a trailing DBCS character.
					if (hostScreen.isDBCSSession()){
						StringBuffer sb = new StringBuffer();
						String s = (String)rowData[bb][aa];
						s = processDBCSBoundary(s);
						for(int k = 0; k < s.length(); k++){
							if(s.charAt(k) != '\t'){
								sb.append(s.charAt(k));
							}
						}
						if(bb==0) captionData  = sb.toString();
						else captionData = captionData + "^^^subfile<br/>^^^" + sb.toString();
					} else
					if(bb==0) captionData = (String)rowData[bb][aa];
					else captionData = captionData + "^^^subfile<br/>^^^" + (String)rowData[bb][aa];
				}

			}

			// The hidden flag is the negation of IsDisplay; plain text cells carry position and
			// length -1 in their consumed region.
			eComponentElement = new SubfileCellComponentElement(captionData, targetPos, fieldLen, isProtected, !isDisplay);
			eComponentElement.setConsumedRegion(new LinearScreenRegion(targetPos, fieldLen, hostScreen.getSizeCols()));
			componentElements.add(eComponentElement);
		}

		elementsMatrix.add(componentElements);

		//rest of rows

		for (int bb = (bodyRowSpan > 1) ? startBodyRow - startHeaderRow : endHeaderRow - startHeaderRow + 1; bb < Array.getLength(rowData); bb++) {
			componentElements = new Vector();
			for (int aa = 0; aa < rowData[bb].length; aa++) {
				fieldLen = -1;
				targetPos = -1;
				isProtected = true;
				isDisplay = true;
				captionData = new String();

				// Plain text unless the cell holds an input marker: '\n' for inputs inside the
				// region or '\b' for the prepended input column.
				if (((String) rowData[bb][aa]).indexOf('\n') == -1
					&& ((String) rowData[bb][aa]).indexOf('\b') == -1) 
				{
					//plain text cell
					if(hostScreen.isDBCSSession()){
						//drop the '\t' markers between DBCS chars
						StringBuffer sb = new StringBuffer();
						String s = (String)rowData[bb][aa];
						s = processDBCSBoundary(s);
						for(int k = 0; k < s.length(); k++){
							if(s.charAt(k) != '\t'){
								sb.append(s.charAt(k));
							}
						}
						captionData = sb.toString();
					} else
					captionData = (String) rowData[bb][aa];
				
				} 
				else 
				{



					try 
					{
						targetPos = ((Integer) posVector.elementAt(count)).intValue();
						int posCheck = targetPos % numCols;
						// Skips positions right of the region, and positions left of it unless
						// they fall in columns appendBegin+1 through appendEnd of the prepended
						// input column.
						while (posCheck < xPosition && (posCheck <= appendBegin || posCheck >= appendEnd + 1)|| posCheck > xPosition + wWidth - 1) 
						{
							count++;
							targetPos = ((Integer) posVector.elementAt(count)).intValue();
							posCheck = targetPos % numCols;
						}

						targetField = fieldList.FindField(targetPos);
						fieldLen = targetField.GetLength();
						//clip the field length at the right edge of the region
						int bound = xPosition + wWidth - targetPos % numCols;
						if (fieldLen > bound)
						fieldLen = bound;
						isProtected = targetField.IsProtected();
						isDisplay = targetField.IsDisplay();

						captionData = new String(charBuffer2, targetPos - 1, fieldLen);


						count++;
						}	 catch (Exception ee)
						{
						}
				}
				eComponentElement = new SubfileCellComponentElement(captionData, targetPos, fieldLen, isProtected, !isDisplay);
				eComponentElement.setConsumedRegion(new LinearScreenRegion(targetPos, fieldLen, hostScreen.getSizeCols()));
				componentElements.add(eComponentElement);
			}
			elementsMatrix.add(componentElements);

		}


		// One vector for the header, then one per body row or record; each has as many cells as
		// rowData[0].
		int numActualRows = elementsMatrix.size();


		// The column count comes from the header vector, which has rowData[0].length cells like
		// every body vector.
		int numActualCols = ((Vector) elementsMatrix.elementAt(0)).size();
		SubfileCellComponentElement[][] cells = new SubfileCellComponentElement[numActualRows][numActualCols];

		int j;
		for (i = 0; i < numActualRows; i++) 
		{
			Vector tableRowCells = (Vector) elementsMatrix.elementAt(i);
			for (j = 0; j < numActualCols; j++) 
			{
				cells[i][j] = (SubfileCellComponentElement) tableRowCells.elementAt(j);
			}
		}

		// Only a successful build stores cells, and the algorithm flag travels with them.
		hostComponentData.setApplyHATSv4Algorithm(applyHATSv4Algorithm);
		hostComponentData.setCells(cells);

		return true;
	}

	/**
	 * Merges all rows into one baseline that keeps the delimiter only where every row has it:
	 * starting from the chosen row, wherever the baseline still shows the delimiter but another
	 * row does not, that row's text is copied in. Example: baseline "AB CD EF" and row "ABC D EF"
	 * yield "ABCCD EF", leaving index 5 as the only gap. All rows are numCols long, so the
	 * substrings stay in range.
	 */
	private String createBaseLine(String data[], int useThisRow){

		int delimiterLength = subfileDelimiter.length();
		String baseData = data[useThisRow];
		StringBuffer baseDataBuffer = new StringBuffer(baseData);
		for (int i = 0; i < data.length; i++) {
			if (data[i].equals(null)) {
				data[i] = "";
			}
			// walk through the data and check to see
			// if the <subfileDelimiter> - character is
			// at the same index in the baseData string
			// if not, replace with one from the
			// updated model.
			if (i != useThisRow) {
				// The loop bound uses the unchanged baseData length while the test reads the
				// updated buffer, so replacements from earlier rows stay in effect for later rows.
				for (int j = 0; j < baseData.length() - delimiterLength + 1; j++) {
					//see if the subfileDelimiter is at j in baseData...
					int end = j + delimiterLength;
					if (baseDataBuffer.substring( j, end).equals(subfileDelimiter) ) {
						String target = data[i].substring(j, end);
						//if it is not at that insertion point in the updated model, replace the place with the correct data...
						if(!target.equals(subfileDelimiter)){
							baseDataBuffer.replace(j,end,target);
						}

					}

				}
			}

		}
		baseData = new String(baseDataBuffer);
		return baseData;

	}

	/**
	 * Ignores null; otherwise swaps in the screen and reloads the field list and cursor. A failing
	 * GetFieldList keeps the previous fieldList and only prints a message.
	 */
	public void setHostScreen(HostScreen newHostScreen) {
		if (newHostScreen != null) {
			hostScreen = newHostScreen;
			try {
				fieldList = hostScreen.GetFieldList();
			} catch (Exception e) {
				System.out.println("Error in presentation space.");
			}
			cursorRow = hostScreen.getCursorRow();
			cursorCol = hostScreen.getCursorCol();
		}
	}

	/**
	 * Key names are instance fields because setup rewrites them per pass; despite the PASS2 in
	 * their names they become subfilePass<n>* for the pass being run.
	 */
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

    public String PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER = "subfilePass2ColumnDelimiter";

    
	/**
	 * Leading-token type values passed to SubfileActionComponent and offered on the property page;
	 * setup resets them to the same strings.
	 */
	public String LEADINGTOKEN_DIGIT = "DIGIT";  

	public String LEADINGTOKEN_LETTER = "LETTER";

	public String LEADINGTOKEN_EITHER = "EITHER";	

	StringBuffer screen;

	StringBuffer actionNumber;

	StringBuffer caption;

	/**
	 * Set by findFocusField to the last field covering the asked position, with its length in
	 * fieldLength.
	 */
	HostScreenField focusField;

	int fieldLength;

	/**
	 * Hits counted by findFocusField across calls; matchPatternTable uses its own local count.
	 */
	int count = 0;

	boolean isMoreMarkerRowAlsoSubfileBodyRow;

	/**
	 * Cell text grid: rows are kept screen rows or folded records, columns the split cells; the
	 * divide methods rebuild it several times.
	 */
	public Object[][] rowData = null;

	String[] columnNames = null;

	/**
	 * Column separator indices within row strings, starting with 0; built in matchPatternTable,
	 * pruned by checkWhiteSpacesLineup and rebuilt from the row pattern in divideDataWithMultiRow.
	 */
	public Vector indexVector = null;

	Insets selected = null;

	/**
	 * The kept rows, set by matchPatternTable.
	 */
	String[] stringData = null;

	String sColumn = null;

	/**
	 * Fallback separator lists parallel to indexVector, used by checkWhiteSpacesLineup.
	 */
	private Vector backups = new Vector();

	boolean booleanDBCSCodePageInUse = false;

	/**
	 * FPScreen holds this many cells plus one; Fingerprint reads numRows * numCols cells into it.
	 */
	public static final int MAXSCREENSIZE = 3564;

	/**
	 * True only when Fingerprint finds a valid 12-byte signature whose byte 5 is 64, the value of
	 * '@'; validFP allows 0 or '@' there, so this picks the second form. No signature gives false.
	 */
	public boolean attScanSubfileFP() {
		boolean fingerSubfile = false;
		byte fingerPrint[] = null;

		fingerPrint = Fingerprint();

		if (fingerPrint != null) {
			fingerSubfile = (fingerPrint[5] == (byte) 64);

			// check the fingerprint to see if there are subfiles
			return fingerSubfile;

		}

		return false;

	}


	/**
	 * Cell count read by Fingerprint, reset from the screen size on each call.
	 */
	protected int ScreenSize = 1920;

	/**
	 * Text-plane buffer for the fingerprint scan.
	 */
	protected char[] FPScreen = new char[MAXSCREENSIZE + 1]; 

	/**
	 * Scan limit shared by the search methods; each sets it before use, and between methods it
	 * holds either a position bound or a marker position.
	 */
	int targetPos;

	/**
	 * Segments of the repeating row pattern as "start:P:end" or "start:N:end" strings with the
	 * start turned into an offset inside the folded record; filled by RowPatternExtract, read by
	 * divideDataWithMultiRow.
	 */
	Vector multiRowIndexVector = new Vector();

	/**
	 * Walks the text plane cell by cell and at each step reads 12 host-plane characters starting
	 * one cell later; the first 12 that pass validFP are returned. The walk stops at a 0xa0
	 * character or 12 cells before the end and returns null when nothing matches. Each step is a
	 * separate host read.
	 */
	public byte[] Fingerprint() {
		int screenPos = 0;
		byte[] fingerPrint = null;
		byte[] fingerPrintOut = null;

		ScreenSize = numRows * numCols;

		for(int i=0; i<ScreenSize; i++) {
			FPScreen[i] = (char)0;
		}
		try {
			hostScreen.GetScreen(FPScreen, ScreenSize, HostScreen.TEXT_PLANE);
		}
		catch (Exception e) {
			Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "Fingerprint", 0x001, e);
		}

		byte[] bText = new byte[FPScreen.length];
		for(int i=0; i<FPScreen.length; i++) 
		{
			bText[i] = (byte)FPScreen[i];
		}

		while(FPScreen[screenPos] != (char)0xa0  && (screenPos < (ScreenSize-12))) 
		{
			if (screenPos < (ScreenSize-12))
			{
				fingerPrint = getFingerprint((screenPos+1));
			}
			if (fingerPrint != null) 
			{
				fingerPrintOut = fingerPrint;
				// Jumping to ScreenSize - 12 ends the loop after the first hit.
				screenPos = (ScreenSize -12);
			}
			else
			{
				screenPos++;
			}
		}		
		return fingerPrintOut;
	}

	/**
	 * Reads 12 host-plane characters at fingerPossition, keeps the low byte of each and returns
	 * them only when validFP accepts them. A failed read is logged and the zero-filled buffer is
	 * checked as is, which validFP rejects because byte 0 must be a quote.
	 */
	private byte[] getFingerprint(int fingerPossition) 
	{
		char[] FPS = new char[12]; // fingerprint is 12 char.
		try {
       		hostScreen.GetScreen(FPS, FPS.length, fingerPossition, FPS.length, HostScreen.HOST_PLANE);
       	}
       	catch (Exception e){
      		Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileComponent", "getFingerprint", 0x002, e);
       	}

       	byte[] bFPS = new byte[12];
       	for(int i=0; i<12; i++)
       	{
       		bFPS[i] = (byte)FPS[i];
       	}

       	if(validFP(bFPS)) return bFPS;
       	return null;
    }

	/**
	 * Accepts exactly this layout: quote, '@', blank, six bytes each 0 or '@', then quote, '@',
	 * blank. The array needs at least 12 entries.
	 */
	protected boolean validFP(byte[] fingerPrint) {
        if((fingerPrint[0] == (byte)'\'') &&
        (fingerPrint[1] == (byte)'@') &&
        (fingerPrint[2] == (byte)' ') &&
        ((fingerPrint[3] == (byte)0) || (fingerPrint[3] == (byte)'@')) &&
        ((fingerPrint[4] == (byte)0) || (fingerPrint[4] == (byte)'@')) &&
        ((fingerPrint[5] == (byte)0) || (fingerPrint[5] == (byte)'@')) &&
        ((fingerPrint[6] == (byte)0) || (fingerPrint[6] == (byte)'@')) &&
        ((fingerPrint[7] == (byte)0) || (fingerPrint[7] == (byte)'@')) &&
        ((fingerPrint[8] == (byte)0) || (fingerPrint[8] == (byte)'@')) &&
        (fingerPrint[9] == (byte)'\'') &&
        (fingerPrint[10] == (byte)'@') &&
        (fingerPrint[11] == (byte)' '))
      		{
        	return true;
        	}
      	return false;
       }

	/**
	 * 0-based row of a field, Position / screenColumns; callers add 1 for a 1-based row. Example:
	 * Position 165 on 80 columns gives row 2.
	 */
	private int scanForRow(int pointer) {
		int row = 0;
		CField field = (CField) fields.elementAt(pointer);
		row = field.Position / screenColumns;
		return row;
	}

	/**
	 * Returns the index of the first field from begin whose attribute has bit 16 set, or 0. The
	 * end test sees the field loaded in the previous step, so the first field at or beyond end is
	 * still checked; begin must be a valid index.
	 */
	private int scanForAttribute(int begin, int end) {
		int mask = 16;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);

		for (i = begin; (field.Position < end) && (i < fields.size()); i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;

			if (thisAttribute != 0) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Same walk as scanForAttribute, but the field must also be protected.
	 */
	private int scanForAttributeEnhanced(int begin, int end) {
		int mask = 16;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);

		for (i = begin; (field.Position < end) && (i < fields.size()); i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;

			if (thisAttribute != 0 && field.IsProtected == true) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Returns the index of the first field from begin that has neither attribute bit 16 nor 32
	 * set, or is unprotected, and whose length is within the action limit; 0 when none. The limit
	 * is actionLength but at least 3, e.g. 3 for action length 2 and 5 for action length 5.
	 */
	private int scanForInput(int begin, int end) {
		int mask = 48;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);
		boolean temptest = ((field.Attribute & mask) == 0);

		int actionCondition = actionLength;

		if (actionLength <= 3) {
			actionCondition = 3;
		}

		for (i = begin; (i < fields.size()) && (field.Position < end); i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;
			temptest = (thisAttribute == 0);

			if ((temptest || !field.IsProtected) && field.Length <= actionCondition) {
				return i;
			}
		}

		// This repeats the loop test on the last field loaded, so i is returned only when that
		// field was never tested in the loop, which happens when the begin field already lies at
		// or beyond end.
		if ((!temptest && field.IsProtected) || field.Length > actionCondition) {
			return 0;
		}

		return i;
	}

	/**
	 * Like scanForInput but with no length limit; when the begin field itself has neither bit 16
	 * nor 32 set, the loop does not run and begin is returned directly.
	 */
	private int scanForInput2(int begin, int end) {
		int mask = 48;
		int thisAttribute = 0;
		int i = begin;
		CField field = null;

		field = (CField) fields.elementAt(i);
		boolean temptest = ((field.Attribute & mask) == 0);

		for (i = begin;
			(i < fields.size()) && !temptest && (field.Position < end);
			i++) {
			field = (CField) fields.elementAt(i);
			thisAttribute = field.Attribute & mask;
			temptest = (thisAttribute == 0);

			if (temptest || !field.IsProtected) {
				return i;
			}
		}

		if (!temptest && field.IsProtected) return 0;
		else return i;
	}

	/**
	 * Converts every field of fieldList, walked from GetFirstField with GetNextField, into a
	 * CField, so the entry at index n is the n-th field of that walk and later scans can use plain
	 * indices.
	 */
	public Vector getFieldVector() {

		char[] fg = null;
		char[] bg = null;
		char[] exBuffer = null;
		char[] fieldUnderline = null;

		// get the field list.
		Vector fieldVector = new Vector();
		HostScreenField targetField = fieldList.GetFirstField();
		CField unitField = new CField();

		// The low four bits of each color-plane char select one hex digit for TextColorInfo, e.g.
		// low bits 12 give 'c'; BackColorInfo keeps the raw chars.
		char[] temp = {	
			'0', '1', '2', '3', '4', '5', '6', '7', 
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
		};

		for (int f = 0; f < fieldList.GetFieldCount(); f++) {

			unitField = new CField();

			if (f == 0) {
				targetField = fieldList.GetFirstField();
			} 
			else {
				targetField = fieldList.GetNextField(targetField);
			}

			// get the field attributes, start, and length.

			unitField.Length = targetField.GetLength();
			unitField.Attribute = targetField.GetAttribute();
			unitField.Position = targetField.GetStart();
			unitField.IsHighIntensity = targetField.IsHighIntensity();
			unitField.UnpFieldNumber = -1;
			unitField.TextContent = targetField.GetString();
			unitField.IsProtected = targetField.IsProtected();
			unitField.IsDisplay = targetField.IsDisplay();

			// get the colors.
			int fieldLength = targetField.GetLength();
			char[] colorInfoBuffer = new char[fieldLength + 1];
			int count =
				targetField.GetScreen(
					colorInfoBuffer,
					fieldLength,
					HostScreenField.COLOR_PLANE);

			bg = new char[count];
			fg = new char[count];

			for (int i = 0; i < count; i++) {
				fg[i] = temp[colorInfoBuffer[i] & 0x0f];
				bg[i] = (char) ((colorInfoBuffer[i]));
			}

			// Don't store strings of content that is NULL
			if (count == 0) {
				// An empty color plane still yields "0", so GetColor always has a first character
				// to read.
				bg = new char[1];
				fg = new char[1];
				bg[0] = '0';
				fg[0] = '0';
			}

			// store the foreground and background strings into the field structure.
			unitField.TextColorInfo = new String(fg);
			unitField.BackColorInfo = new String(bg);

			// get the exfield info.
			exBuffer = new char[fieldLength + 1];

			// The extended plane supplies the underline mask; ExtendedAttributeInfo takes the
			// whole buffer of fieldLength + 1 chars, not only the count read.
			count =
				targetField.GetScreen(
					exBuffer,
					fieldLength,
					HostScreenField.EXFIELD_PLANE);

			// get the underline info.
			fieldUnderline = new char[count];

			for (int i = 0; i < count; i++) {
				if ((exBuffer[i] & 0x40) != 0)
					fieldUnderline[i] = '_';
				else
					fieldUnderline[i] = ' ';
			}

			unitField.UnderlineInfo = new String(fieldUnderline);
			unitField.ExtendedAttributeInfo = new String(exBuffer);

			// add to the field vector.
			fieldVector.addElement(unitField);
		}

		return fieldVector;
	}

	/**
	 * Cell count used as a bound by findBoldLabels, the header helpers and the '?' check; it stays
	 * 1920 and is not taken from the screen.
	 */
	int screenSize = 1920;

	/**
	 * Cursor index into fields shared by the search methods.
	 */
	int currentPointer;

	/**
	 * Index of the last action field, set by findSubfileActions and kept between calls; searches
	 * start after it, or after lastBoldHeader when it is 0.
	 */
	int lastActionField;

	/**
	 * Index of the last body input field found before the marker.
	 */
	int lastInputField;

	int itemInputField;

	int moreEndMarkerPos;

	/**
	 * Index of the last header field; findRowsAndColumns reads it before setting it, so a value
	 * from an earlier call decides where the input search starts.
	 */
	int lastColumnHeader;

	/**
	 * Indices of one or two item input fields above the table; a nonzero itemInput2 makes
	 * itemRowCount 2, and a nonzero itemInput1 moves tableLoc down one row.
	 */
	int itemInput1;

	int itemInput2;

	int ii;

	CField field1;

	CField field2;

	int columnWidth;

	/**
	 * Counts inputs on the first input's row after the first; a value of 1 marks a
	 * name-description table.
	 */
	int inputColumnCount;

	/**
	 * Indices of every body input field, filled for name-only tables.
	 */
	int[] inputRowLocArray = null;

	/**
	 * Index of the last bold header field from findBoldLabels; the header searches start after it
	 * when no action field exists.
	 */
	int lastBoldHeader = 0;

	CField field;

	int screenPos;

	/**
	 * Text plane with the first screen cell at index 1, filled by findSubfileActions, so a field's
	 * Position indexes its first character without adjustment.
	 */
	char[] myPS = null;

	/**
	 * Index of the first column header field; the header scans move it forward past extra header
	 * rows and past the first header.
	 */
	int firstColumnHeader;

	int firstColumnItem;

	/**
	 * 1 or 2 header rows above the body, from comparing the rows of the first and last header
	 * fields.
	 */
	int columnRowCount;

	int xtraColumnStart;

	/**
	 * 0-based column of each header field, the first shifted right by 2.
	 */
	int[] columnLocArray;

	/**
	 * Set in matchPatternTable to the row just above the first body row; bounds which header rows
	 * are kept and where body rows start in rowData.
	 */
	int endHeaderRow;

	/**
	 * 1-based first body row; matchPatternTable clips it to the region.
	 */
	int startBodyRow;

	/**
	 * 1-based row of the marker; getSubfileTableEndRow returns it as the bottom of the consumed
	 * block.
	 */
	int moreMarkerRow;

	/**
	 * Fixed pass-1 search using field attributes alone: after the last action it finds the end
	 * marker as the first bit-16 field, then the body input fields, the header field and the
	 * column starts. It fills the shared row, column and layout fields and returns false when a
	 * '?' field appears near the top, no marker or input exists, the header starts below the body,
	 * or records span several rows.
	 */
	private boolean findRowsAndColumns() {
		int firstRow = 0;
		int lastRow = 0;

		fields = getFieldVector();
		// Scan limit from the region end, e.g. end row 22, 80 columns and end column 79 give 22 *
		// 79 + 79 = 1817.
		targetPos = (endRowRB * (numCols - 1)) + endColRB;
		currentPointer = lastActionField + 1;

		// See if any question mark field appears after the action field.
		while ((currentPointer < fields.size()) &&
			   ((CField) fields.elementAt(currentPointer)).Position < (screenSize / 2) + totalCols) {
			// A field whose trimmed text starts with '?' anywhere below 1920 / 2 + totalCols, e.g.
			// 1040 on 80 columns, ends the search with false.
			CField tmpField = (CField) fields.elementAt(currentPointer);
			if (tmpField.TextContent.trim().startsWith("?")) {
				return(false);
			}
			currentPointer++;
		}

		// Check that there is a more marker. If not, return false;
		if (currentPointer == fields.size()) {
			// Reaching the end of the list means every field lies below that limit or none follows
			// the actions, so no marker can be found.
			this.firstInputField = 0;
			return(false);
		}

		this.moreEndMarker = scanForAttribute(currentPointer, targetPos);

		if (moreEndMarker == 0) {
			return(false);
		}

		// Marker candidates longer than 40 characters are passed over for the next bit-16 field;
		// running out of candidates returns false.
		while (((CField) fields.elementAt(moreEndMarker)).Length > 40 &&
			   (moreEndMarker+1) < fields.size()) {
			currentPointer = moreEndMarker + 1;
			this.moreEndMarker = scanForAttribute(currentPointer, targetPos);
			if (moreEndMarker == 0) {
				return(false);
			}
		}

		targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;

		// A one-character marker field is rejected.
		if (((CField) fields.elementAt(moreEndMarker)).Length == 1) {
			return(false);
		}
		
		moreEndMarkerPos = targetPos;
		moreMarkerRow = scanForRow(moreEndMarker) + 1;

		// The input search starts after whichever is later, the last action or the last header
		// field left from an earlier call.
		if (lastActionField < lastColumnHeader) {
			currentPointer = lastColumnHeader + 1;
		}
		else {
			currentPointer = lastActionField + 1;
		}

		// firstInputField takes the hit and currentPointer moves past it, so lastInputField is the
		// next input or 0.
		currentPointer = scanForInput(currentPointer, targetPos);
		firstInputField = currentPointer++;
		lastInputField = scanForInput(currentPointer, targetPos);

		if (firstInputField == 0) {
			return(false);
		}

		if (lastInputField != 0) {

			// Two inputs with one field between them are read as an item input area above the
			// table: the first becomes itemInputField, the search moves to the input after
			// lastInputField, and one more is taken as itemInput2 when it sits two fields later on
			// the same row.
			if ((firstInputField) == (lastInputField - 2)) {
				itemInputField =
					((CField) fields.elementAt(firstInputField)).Position;
				itemInput1 = lastInputField;
				firstInputField = scanForInput(lastInputField + 1, targetPos);

				if ((firstInputField == lastInputField + 2) &&
					(scanForRow(firstInputField) == scanForRow(lastInputField))) {
					itemInput2 = firstInputField;
					firstInputField =
						scanForInput(firstInputField + 1, targetPos);
				}

				lastInputField =
					scanForInput(firstInputField + 1, targetPos);

				currentPointer = firstInputField + 1;
			}

			// Walks all remaining inputs so lastInputField ends on the last one before the marker.
			while (currentPointer != 0) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);

			}

			if (itemInput2 != 0)
				itemRowCount = 2;
			else
				itemRowCount = 1;

			// check to see if there are multiple input fields per line.

			targetPos = moreEndMarkerPos;
			// If the next input shares the first input's row, the table is a name-only grid:
			// columnWidth adds the gap between the first two inputs, inputColumnCount counts
			// further inputs on that row, and every input index goes to inputRowLocArray.
			i = firstInputField;
			int thisRow = scanForRow(i);

			ii = scanForInput(i + 1, targetPos);

			if (thisRow == scanForRow(ii)) {
				nameOnlyScreen = true;
				
				// get the width of the first input and save it.

				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				columnWidth += field2.Position - field1.Position;

				while (scanForRow(ii) == thisRow) {
					inputColumnCount++;
					ii++;
					ii = scanForInput(ii, targetPos);
				}

				// get the input locations and save them.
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

			// firstRow is the 0-based row of the first input; lastRow is the marker row when it
			// carries body data, otherwise the row above it. Example: first input on 0-based row 7
			// and marker on row 20 without body data give lastRow 18, rowCount 11 and body rows 8
			// to 19.
			firstRow = scanForRow(firstInputField);
			// subtract 1 for the 'more' row.

			if (IsMoreMarkerRowAlsoSubfileBodyRow()) {
				lastRow = moreMarkerRow - 1;
			}
			else {
				lastRow = moreMarkerRow - 2;
			}

			rowCount = lastRow - firstRow;
			startBodyRow = firstRow + 1; //header always one line
			// endBodyRow is 1 plus last body line
			endBodyRow = lastRow + 1; 
		}

		// we didn't find any action input fields.
		else {
			// Only one input field: the body is the single row holding it.
			rowCount = 0;
			firstRow = scanForRow(firstInputField);
			lastRow = firstRow;
			startBodyRow = firstRow + 1; //header always one line
			// endBodyRow is 1 plus last body line
			endBodyRow = lastRow + 1; 
		}


          // reset current pointer for new tests.
		if (this.lastActionField == 0) {
			// The header search starts after the last action, or after the last bold header when
			// there is no action.
			currentPointer = this.lastBoldHeader ;
		}
		else {
			currentPointer = this.lastActionField ;
		}
		
		currentPointer =
			scanForAttribute(currentPointer + 1,targetPos);
    
		field = (CField) fields.elementAt(currentPointer);
		// startHeaderRow is the 1-based row of the first bit-16 field after that point.
		startHeaderRow = scanForRow(currentPointer)+1;//assume the headers start on one row
		// Follows protected bit-16 fields up to position 960 to see how far the header reaches; if
		// that walk runs into the body, the header ends on the row just above the first input.
		int tmpCurrentPointer = currentPointer;
		// looks for a second line with bold attribute in the header row
		 while (scanForAttributeEnhanced(tmpCurrentPointer+1, 960) != 0)
			tmpCurrentPointer=scanForAttributeEnhanced(tmpCurrentPointer+1, 960);
		if (tmpCurrentPointer>=firstInputField)	
			endHeaderRowAdjusted =   scanForRow(firstInputField) ;
		else 
			endHeaderRowAdjusted =   scanForRow(tmpCurrentPointer)+1; 
		
		// With multi-row support on, RowPatternExtract checks the rows between header and marker
		// for a repeating group; a span above 1 ends this path with false because it builds only
		// one-row records.
		multiRowIndexVector = new Vector();
		Reference multiRowIndexReference = new Reference(endHeaderRowAdjusted,1);
		if( this.subfilePass2EnableMultiRowSupport == true){
			multiRowIndexReference = RowPatternExtract(hostScreen, endHeaderRowAdjusted, startCol, moreMarkerRow, endCol,5 );
		}
			int rowSpan = multiRowIndexReference.getSpan() ;
			if(rowSpan > 1)
				return(false);
          
		// A header starting below the body start is rejected.
		if (startHeaderRow>startBodyRow){
			return (false);
		}
		if (field.Length > (screenColumns / 2)) {// single bold header field. may be a bad screen. look for blanks.
			// The long header field is cut at blank runs: each position inside the field where a
			// word begins after blanks is stored in separatorLocArray, with columnCount counting
			// up from slot 1.
			columnCount = 0;
			screenPos = field.Position;

			while (screenPos < field.Position + field.Length) {
				while (myPS[screenPos] != ' ')
					screenPos++;

				while (myPS[screenPos] == ' ')
					screenPos++;

				if (myPS[screenPos - 1] != ' ') {
					while (myPS[screenPos] != ' ')
						screenPos++;

					while (myPS[screenPos] == ' ')
						screenPos++;
				}

				if (screenPos < (field.Position + field.Length)) {
					columnCount++;
					separatorLocArray[columnCount] =screenPos;
				}
			}

			// Further bit-16 fields starting on the same header row each add one column start at
			// their Position.
			int currentPointerTry = scanForAttribute(currentPointer + 1,targetPos);

			int startHeaderRowConfirm;
			CField fieldTry = (CField) fields.elementAt(currentPointerTry);

			startHeaderRowConfirm = scanForRow(currentPointerTry)+1;

			// test for headers spanning more than one line
			while (startHeaderRowConfirm == startHeaderRow) {
				columnCount++;
				separatorLocArray[columnCount] =fieldTry.Position;
				currentPointerTry = scanForAttribute(currentPointerTry + 1, targetPos);
				fieldTry = (CField) fields.elementAt(currentPointerTry);
				startHeaderRowConfirm = scanForRow(currentPointerTry)+1;
			}

			// Selects the blank-split header layout in the inner recognize.
			badDocScreen = true;
			return true;
		}

		if (firstInputField != 0) {

			// From here the scan limit is the first input position, so only header fields above
			// the body count.
			targetPos = ((CField) fields.elementAt(firstInputField)).Position;

			// find the first and last columns on the screen.

			// save the position and row.
			firstColumnHeader = currentPointer;
			firstColumnItem = this.firstColumnHeader;

			// check to see if ther are multiple header rows.

			while (currentPointer != 0) {
				// The loop leaves lastColumnHeader on the last bit-16 field before the first
				// input.
				lastColumnHeader = currentPointer;  
				currentPointer = scanForAttribute(currentPointer + 1, this.targetPos);
			}

			// Headers on two rows: columnRowCount becomes 2, the first header is kept in
			// xtraColumnStart and firstColumnHeader moves to the first header on the bottom row.
			int bottomRowNumber = scanForRow(this.lastColumnHeader);
			if(scanForRow(firstColumnItem) != bottomRowNumber){
				this.columnRowCount = 2;
				this.xtraColumnStart = firstColumnHeader;
				
				while(scanForRow(firstColumnHeader)!= bottomRowNumber){
					firstColumnHeader = scanForAttribute(firstColumnHeader + 1, this.targetPos);
				}
			}
			else{
				this.columnRowCount = 1;
			}

			//////////////////////////////////////////////////////////////////
			// starting with the last header, get the span of the fields.
			// the first column doesn't include the row field. so check to
			// move the start forward.
			firstColumnHeader = scanForAttribute(firstColumnHeader + 1, targetPos);

			// After one header field is skipped, separatorLocArray[1..columnCount] receives the
			// Position of every remaining header field, and columnCount ends as their number.
			currentPointer = firstColumnHeader;
			columnCount = 0;

			// set first position.
			separatorLocArray[columnCount + 1] = 
				((CField) fields.elementAt(currentPointer)).Position;
 
      // get the separators.
			while (currentPointer != 0) {
				// get the position.
				columnCount++;
				currentPointer = scanForAttribute(currentPointer + 1, targetPos);

				if (currentPointer == 0)
					break;

				int headerSeparatorPos =
					((CField) fields.elementAt(currentPointer)).Position;

				separatorLocArray[columnCount + 1] = headerSeparatorPos;
			}
			
			//get the beginning position of all the columns on the screen.

			columnLocArray = new int[columnCount];
			// Fills columnLocArray with the 0-based column of each of those header fields.
			ii = firstColumnHeader;
			i = 0;

			while (ii != 0) {
				field = (CField) fields.elementAt(ii);
				columnLocArray[i++] = field.Position % screenColumns; 
					// 0 based column.
				ii = scanForAttribute(ii + 1, targetPos);
			}
			// shift the start of the first column.
			if (firstColumnHeader != 0) {
				columnLocArray[0] = columnLocArray[0] + 2;
			}
     
			// see if it is a name-description screen.
             if(this.inputColumnCount == 1) {
              	// Exactly one extra input beside the first makes a name-description table of two
              	// columns.
              	this.itemColCount = 2;
              	this.columnCount =2;
               	this.nameDescScreen = true;
             }
               
			return true;
		} // (firstInputField != 0)
		
		return true;		
	}

	
	/**
	 * Set by findSubfileActions: start positions and field indices of the first and last action,
	 * and their rows.
	 */
	int firstActionPos = 0;

	int firstActionField;

	int lastActionPos = 0;

	int firstActionRow = 0;

	int lastActionRow = 0;

	
	
	/**
     * Find subfile actions using subfile algorithm and SubfileActionComponent
     */
    private boolean findSubfileActions(int passNumber) {
        // All action results are cleared first, so a failed call leaves them 0; lastActionField is
        // not cleared and keeps its earlier value when no action is found.
        firstActionPos = 0;
        firstActionField = 0;
        lastActionPos = 0;
        firstActionRow = 0;
        lastActionRow = 0;
        screenPos = 0;
        currentPointer = 0;
        
        // One extra slot so the screen can start at index 1.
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
	        // Pass 1 uses fixed action rules, later passes read them from this pass's settings;
	        // the keys handed to SubfileActionComponent always carry the subfilePass2 names,
	        // whatever the pass number.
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
	            
	        // Actions are searched only in the upper part of the region, rows startRow to
	        // (startRow + endRow) / 2 - 1, e.g. rows 1 to 11 for a region of rows 1 to 24.
	        SubfileActionComponentElement[] actionCells
	                =  componentObject.recognize(hostScreen, 
                            startRow, startCol, (startRow+endRow)/2 - 1, endCol, modifiedSettings);
	        if(actionCells != null) {
	            vsize = actionCells.length;
	            
	            // Find the field of the first action
	            firstActionPos = actionCells[0].getFieldStartPos();
	            // GetIndex is used directly as an index into fields, which getFieldVector builds
	            // in the same list order.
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
	        // Pass 1 keeps firstActionRow 0-based while later passes make it 1-based;
	        // lastActionRow is 1-based in both. With no action found, field 0 supplies these rows.
	        firstActionRow = scanForRow(firstActionField);
	        lastActionRow = scanForRow(lastActionField) + 1;
        }
        else {
	        firstActionRow = scanForRow(firstActionField) + 1;
	        lastActionRow = scanForRow(lastActionField) + 1;
        }
        
        // The longest action caption sets the length limit scanForInput applies to body input
        // fields.
        actionLength = hostComponentData.getMaximumActionLength();
        
        return subfileActionFound;
    }

    
    // Header is bold or asking for input or both
    int     firstBoldHeader = 0;

    
    /**
     * Recomputes firstBoldHeader and lastBoldHeader from the first two bit-16 fields before the
     * first action, or before the middle of myPS when there is none. When a second one exists,
     * fields are walked up to screenPos and the one before is kept if it is bit-16 and above the
     * limit; otherwise both equal the first. The final scan after the marker only moves
     * currentPointer.
     */
    private void findBoldLabels() {
    	currentPointer = 0;
    	if (firstActionPos == 0)
    		targetPos = (myPS.length / 2);
    	else
    		targetPos = firstActionPos;
    	
    	// lastBoldHeader is the next bit-16 field after the first one, or 0.
    	firstBoldHeader = scanForAttribute(currentPointer, targetPos);
            currentPointer = firstBoldHeader + 1;
	lastBoldHeader = scanForAttribute(currentPointer, targetPos);
	if ( lastBoldHeader != 0) {
        	// Examine Attribute of field before lastHeaderString
        	currentPointer = lastBoldHeader;
                field1 = (CField)fields.elementAt(currentPointer);
                field2 = (CField)fields.elementAt(currentPointer + 1);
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

    /**
     * 0-based column of each header found by addDocColumnHeaders.
     */
    int[] docColumnLocs;

    /**
     * screenLoc and tableLoc mark where the header and the table start on screen; tableLoc moves
     * one row down when an item input row exists.
     */
    int screenLoc = 0;

    int tableLoc = 0;

    
    /**
     * Copies the text of bit-16 header fields from firstColumnHeader through lastColumnHeader into
     * columnHeaderString, at most columnCount of them, and blanks the rest. With headers on two
     * rows only the bottom row's fields are used. screenLoc becomes the header row start plus 2,
     * and tableLoc one row lower when itemInput1 is set, which also lowers rowCount by one.
     */
    private void addColumnHeaders() {
    	   int     firstRow = scanForRow(firstColumnItem);
    	   if (firstRow == scanForRow(lastColumnHeader))
    		   columnRowCount = 1;
    	   else
    		   columnRowCount = 2;
    	   
    	   screenLoc = firstRow * screenColumns + 2;
    	   
    	   // Distribute column headers onto the relevant columns
    	   currentPointer = firstColumnHeader;
    		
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
            	// myPS starts the screen at index 1, so the field's Position indexes its first
            	// character directly.
            	tString = String.copyValueOf(myPS, field.Position, field.Length);
            	columnHeaderString[i] = tString;
            	currentPointer = currentPointer + 1;
            	i = i + 1;
    	   }
    	   while (i < columnHeaderString.length) {
    		   columnHeaderString[i] = "";
    		   i = i + 1;
    	   }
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
    		 // Splits one header field into headers at gaps of two or more blanks; after a
    		 // one-blank gap the next word and its blanks are skipped too, so "My Name  Size"
    		 // splits after "My Name". The first gap only sets the start; each later gap closes
    		 // the header begun at the previous gap, storing its text and 0-based column, up to
    		 // columnCount headers.
    		 docColumnLocs = new int [columnCount];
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
        		
        		 i = ii;
        		 ii = screenPos;
         		 if (i != 0) {
         			 // adjust currentPointer to the current column header substring
         			 while(field.Position < i) {
         				 field = (CField)fields.elementAt(currentPointer);
         				 currentPointer = currentPointer + 1;
         			 }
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

    
    /**
     * Finds the first header field after the action or bold header. With itemRowCount 2 the bit-16
     * fields after it supply the headers; with 1, a second word group inside the same field, after
     * its first word and blanks, becomes columnHeaderString[0].
     */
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
   		 // With two item inputs, the pointer is set one before the second header field so the loop
   		 // below starts on it.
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
   			 // Both skip loops stop at the field's end, so a one-word header leaves screenPos
   			 // reset to the field start.
   			 while (myPS[screenPos] != ' ' && screenPos < field.Position + field.Length)
        			screenPos = screenPos + 1;
        		 while (myPS[screenPos] == ' ' && screenPos < field.Position + field.Length)
        			screenPos = screenPos + 1;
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

    
    /**
     * Walks the field list from startCheckField and keeps the last field covering focusPos, that
     * is start <= focusPos < start + length; each hit moves startCheckField to that field and
     * raises count, so a later call checks only fields from that hit on.
     */
    public void findFocusField(int focusPos){
        HostScreenField eField = startCheckField;

        int pos = 0, len = 0;
        //making header scanning starts from the entrance of the subfile table;
        while(eField != null){
            try{
                pos = eField.GetStart();
                len = eField.GetLength();
                // Example: a field starting at 100 with length 5 covers positions 100 to 104.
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

    
    /**
     * Blanks the whole grid, then copies each field's text to its 1-based row and column, after
     * processShifts has rewritten control codes.
     */
    public void setTextPlane(){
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
                    // Example: position 81 on 80 columns with k 0 maps to row 80 / 80 + 1 = 2 and
                    // column 0 + 1 = 1.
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

    
    /**
     * Marks unprotected, non-empty fields whose start row lies in yPosition..yPosition+hHeight-1:
     * each character becomes '\n' in charBuffer, and fields shorter than 3 starting at or left of
     * column xPosition-1 get char 8 ('\b') instead. posVector is cleared here and refilled later
     * by addInputFieldInsideRB.
     */
    public void fillupInputField(){
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0, len = 0;
        posVector = new Vector();
        while(eField != null){
        	if(!eField.IsProtected() && (eField.GetString().charAt(0) != 0))
        	{
	            try{
	                pos = eField.GetStart();
						// Example: yPosition 6 and hHeight 14 accept start rows 6 through 19.
						if(eField.GetStartRow() > yPosition - 1 && eField.GetStartRow() < yPosition + hHeight){
							if(eField.GetStartCol() > (0)){//from the LL consider appending box left boundary;
								len = eField.GetLength();
								for(int i=pos-1; i<pos+len-1; i++){
									if(eField.GetString().charAt(0) != 0)
									{
										charBuffer[i] = '\n';
									}
									if(eField.GetLength() < 3){
										actionInputFieldCount++;
									}
								}
							}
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

    /**
     * For unprotected, non-empty fields starting on row iRow: a field fully within columns
     * xPosition..xPosition+wWidth-1 adds its start to posVector, a field entering from the left
     * moves startColRB past its end, and one running out on the right pulls endColRB left of its
     * start. Exceptions are swallowed.
     */
    public void addInputFieldInsideRB(int iRow){
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0;
        while(eField != null){
        	if(!eField.IsProtected() && (eField.GetString().charAt(0) != 0) && eField.GetStartRow() == iRow)
        	{
	            try{
                        pos = eField.GetStart();
	                    if(pos % numCols >= xPosition && 
	                            (((pos % numCols)+eField.GetLength())-1) <=(xPosition + wWidth-1)){   // when input field enclosed by rectangular block
	                       posVector.addElement(new Integer(pos));
	                    }
                        // Example: region columns 10 to 69 and a field at column 5 of length 8
                        // ending at 12 move startColRB to 5 + 8 + 1 = 14.
                        if(pos % numCols < xPosition && 
                                (((pos % numCols)+eField.GetLength())-1) >=(xPosition)){   // when input field reaches into the block from the left
                           startColRB = (pos % numCols) + eField.GetLength() +1;
                        }
                        // Example: a field at column 65 of length 10 ends at 74, past 69, so
                        // endColRB becomes 65 - 2 = 63.
                        if((pos % numCols) <= (xPosition + wWidth-1) && 
                                (((pos % numCols)+eField.GetLength())-1) >((xPosition + wWidth-1))){   // when input field partially enclosed by rectangular block
                           endColRB = (pos % numCols)-2;
                        }
	            }
	            catch(Exception e){
	            }
        	}
            eField = fieldList.GetNextField(eField);
        }
    }

    /**
     * Like addInputFieldInsideRB but without narrowing the bounds, and also accepting fields
     * within columns appendBegin+1..appendEnd, so posVector covers the prepended input column.
     */
    public void addExtraInputFieldBeforeRB(int iRow){
        HostScreenField eField = fieldList.GetFirstField();
        int pos = 0;
        while(eField != null){
        	if(!eField.IsProtected() && (eField.GetString().charAt(0) != 0) && eField.GetStartRow() == iRow)
        	{
	            try{
                    pos = eField.GetStart();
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
    	// Row by row, indexVector is rebuilt keeping entry 0 and each separator that is blank in
    	// that row. A separator hitting text is replaced by the rightmost fallback from backups
    	// that lies after the previous separator and is blank there; fallbacks hitting text are
    	// removed, and a separator with no fallbacks is dropped.
    	boolean found = false;
    	for (int i=0; i < data.length; i++) {
    		// Copy the in index vector, which describes possible locations of empty columns
    		Vector tmpVector = (Vector)indexVector.clone();
    		
    		// clear out the index vector, so as to make new updates
    		indexVector = new Vector();
    		indexVector.addElement(tmpVector.elementAt(0));
    		
    		for (int j=1; j < tmpVector.size(); j++) {
    			Integer index = (Integer)tmpVector.elementAt(j);
    			if (index.intValue() != 0){
    			// make sure it's within the string length
					if (data[i].length() > index.intValue() && data[i].charAt(index.intValue()) == 0x20) {
						// then this position might be a column separator, put it back into the index vector
						indexVector.addElement(tmpVector.elementAt(j));
					}
					else {
    				// initiate search on backups, to see if previous positions
    					Vector back = (Vector) backups.elementAt(j);
    					// When fallbacks remain, including one just used, the list is saved,
    					// indexVector becomes the adjusted copy and false is returned without
    					// checking the remaining rows.
    					if (!back.isEmpty()) {
    						Vector back2 = (Vector)back.clone();
    						int backsize = back2.size();
    						for (int k=0; k<backsize; k++) {
    							Integer tryThis = (Integer)back2.elementAt(backsize-1-k);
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
    	// Reached only when no row triggered the early return.
    	found = true;
    	return found;
    
    }

    /**
     * Set by the divide methods when the first column already holds an input cell or the region
     * starts before column 3; nothing in this class clears it, so once set no later call prepends
     * an input column.
     */
    boolean firstInputColumnCheck= false;

	
	/**
	 * Splits each kept row into cells between separators inside the region. It first decides
	 * whether header column starts or body blank columns define the separators, then keeps body
	 * separators within one column of a header separator, sorted into left of, inside and right of
	 * the region. Empty columns are removed and an input column from the left may be prepended.
	 * Returns false when no column results.
	 */
	public boolean divideData(String[] data, String[] data2) {
		
		// will hold the final indices.  
		Vector tmpIndexVector = new Vector();
		Vector tmpIndexVectorBefore = new Vector();
		Vector tmpIndexVectorAfter = new Vector();
		Vector tmpSeparatorPos = new Vector();
		int startFlag=0;
		int endFlag=0;
		int i;
		int mCount = 0;
        
		// mCount counts header separators, nCount nonzero body separators, and matchCount pairs
		// within one column. Example: header value 16 gives (16 - 2) % 80 = 14, which matches body
		// separators 13, 14 and 15.
		for(i = 0; i < separatorLocArray.length; i++ )
			if(separatorLocArray[i] != 0){
				mCount ++;
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[i]));
			}
		
		boolean ApplyVisualTableRuleOnly = false;
		int nCount = 0;
		for(i = 0; i < indexVector.size(); i++){
			if(((Integer)indexVector.elementAt(i)).intValue() != 0)
				nCount++;
		}
		int matchCount = 0;
		int body, header;
		int j;
		for(i = 1; i < indexVector.size(); i++){
			body = ((Integer)indexVector.elementAt(i)).intValue();
				for(j = 0; j < tmpSeparatorPos.size(); j++){
					header = ((((Integer)tmpSeparatorPos.elementAt(j)).intValue() - 2 )% numCols);
					if (header > 0 && body > 0 && Math.abs(header - body) < 2)
						matchCount++; 
				}
		}
		
		// With at least as many header as body separators, the body separators are used alone
		// unless matchCount reaches nCount; with more body separators they are used alone when
		// nothing matched.
		if(mCount >= nCount){ // header match header
			if(matchCount <= nCount-1) // body does not match header	
				ApplyVisualTableRuleOnly = true;
		} else{  // body match body
			if(matchCount != mCount && matchCount == 0)
				ApplyVisualTableRuleOnly = true;
		}
		
		if(!useSpaceDelimiter)
			ApplyVisualTableRuleOnly = true;
		tmpSeparatorPos = new Vector();
        // Fewer than two header separators, a body-only decision or a non-space delimiter
        // overwrite slots 1 to indexVector.size() - 1 with body separators plus 2, so each body
        // separator matches its own entry; e.g. 14 is stored as 16 and maps back to 14.
        if(mCount < 2 || ApplyVisualTableRuleOnly) {
            separatorLocArray[0] = 0;
			for(i = 1; i < indexVector.size(); i++)
			separatorLocArray[i] = ((Integer)indexVector.elementAt(i)).intValue() + 2;
        }
		
        
		tmpIndexVector.addElement((Integer)indexVector.elementAt(0)); // Storing starting index
		tmpIndexVectorBefore.addElement((Integer)indexVector.elementAt(0));
		for(i = 0; i < separatorLocArray.length; i++ )
			if(separatorLocArray[i] != 0)
				tmpSeparatorPos.addElement(new Integer(separatorLocArray[i]));

		if(startColRB == 1)
			startColRB = 2;
		for(i = 1; i < indexVector.size(); i++) {
			body = ((Integer)indexVector.elementAt(i)).intValue();
				for(j = 0; j < tmpSeparatorPos.size(); j++){
				header = ((((Integer)tmpSeparatorPos.elementAt(j)).intValue() - 2 )% numCols);
				if (body == header ||(Math.abs(body - header) < 2)){
					if(body < startColRB - 1) { 
						tmpIndexVectorBefore.addElement(new Integer(body));
					} else if(body == startColRB-1) {
						tmpIndexVectorBefore.addElement(new Integer(body));
						tmpIndexVector.addElement(new Integer(body));
						startFlag = 1;
					} else if(body > startColRB-1 && body < endColRB) {
						if(startFlag == 0) {
							tmpIndexVectorBefore.addElement(new Integer(startColRB-1));
							tmpIndexVector.addElement(new Integer(startColRB-1));
							tmpIndexVector.addElement(new Integer(body));
							startFlag = 1;
						} else {
							tmpIndexVector.addElement(new Integer(body));
						}
					}  else if(body == endColRB) { 
						tmpIndexVector.addElement(new Integer(body));
						tmpIndexVectorAfter.addElement(new Integer(body));
						endFlag=1;
					} else {
						if (endFlag == 0) {
							tmpIndexVector.addElement(new Integer(endColRB));
							tmpIndexVectorAfter.addElement(new Integer(endColRB));
							tmpIndexVectorAfter.addElement(new Integer(body));
							endFlag=1;
						} else {
							tmpIndexVectorAfter.addElement(new Integer(body));
						}
					}
				}
			}	 
		}
        if(endFlag == 0)
            tmpIndexVector.addElement(new Integer(endColRB));

		if(tmpIndexVector.size() <= 2)
			return false;

		for(i = 0; i < data.length; i++) {
			String[] tmpRow = new String[tmpIndexVector.size()-2];
			for(j = 2; j < tmpIndexVector.size(); j++) { // c2-c1c3-c2c4-c3..............
				Integer begin = (Integer)tmpIndexVector.elementAt(j-1);
				begin = new Integer(begin.intValue()+1);	
				Integer end = (Integer)tmpIndexVector.elementAt(j);			
				end = new Integer(end.intValue()-subfileDelimiter.length()+1); // Reset end boundary.
				// subtract delimiter length to handle case that delimiter is not space. e.g. "-"
				if(begin.intValue() == 2){
					tmpRow[j-2] = data[i].substring(0, end.intValue());
				} else if (begin.intValue() > end.intValue()){
                    tmpRow[j-2] = "";
				} else {
					tmpRow[j-2] = data[i].substring(begin.intValue(), end.intValue());
				}
				
			}
			rowData[i] = tmpRow;
		}
		int cFlag;
		int emptyColumnCount = 0;
		int nonEmptyColumnCount = 0;
		Object[][] rowDataTmp = new Object[Array.getLength(rowData)][rowData[0].length];
		// Get rid of empty columns: the data spaning beyond the caption string
		for(j= 0; j < rowData[0].length; j++){
			cFlag = 0;
			for(i = 0; i < Array.getLength(rowData); i++){
				rowDataTmp[i][j] = rowData[i][j];
				if(!((String)rowData[i][j]).trim().equals("") || ((String)rowData[i][j]).indexOf("\n") != -1)
					cFlag = 1;
			}
			if(cFlag == 0)
				emptyColumnCount++;
		}
			
		// those columns are really empty are removed.
		rowData = new Object[Array.getLength(rowData)][rowDataTmp[0].length - emptyColumnCount];
		for(j= 0; j < rowDataTmp[0].length; j++) {
			cFlag = 0;
			for(i = 0; i < Array.getLength(rowData); i++) {
				if(! ((String)rowDataTmp[i][j]).trim().equals("") || ((String)rowDataTmp[i][j]).indexOf("\n") != -1 ) {
					cFlag = 1;
					break;
				}
			}
			if(cFlag == 1){
				for(i = 0; i < Array.getLength(rowData); i++) {
					rowData[i][nonEmptyColumnCount] = (String) rowDataTmp[i][j];
				}
				nonEmptyColumnCount++;
			}
		}
			
		// apply rules
		int rowPos;
		int firstPos;
		for(rowPos = 0; rowPos < Array.getLength(rowData); rowPos++) {
			firstPos = ((String) rowData[rowPos][0]).indexOf("\b");
			
			if(firstPos != -1 || 
				(((String) rowData[rowPos][0]).lastIndexOf("\n") - ((String) rowData[rowPos][0]).indexOf("\n") < 2 
				&& ((String) rowData[rowPos][0]).indexOf("\n") != -1) || xPosition < 3)
				firstInputColumnCheck = true;
		}
		
		if(firstInputColumnCheck) {  
			return true;
		}
		
		if (tmpIndexVectorBefore.size() > 0) {
			for(i = 0; i < data.length; i++) {
				String[] tmpRow = new String[tmpIndexVectorBefore.size()];
				for(j = 1; j < tmpIndexVectorBefore.size(); j++) { 
					Integer begin = (Integer)tmpIndexVectorBefore.elementAt(j-1);
					Integer end = (Integer)tmpIndexVectorBefore.elementAt(j);
					end = new Integer(end.intValue()-subfileDelimiter.length());
					// subtract delimiter length to handle case that delimiter is not space. e.g. "-"
					tmpRow[j-1] = data[i].substring(begin.intValue(), end.intValue());
					if (tmpRow[j-1].indexOf("\b") != -1) {
						if (appendBegin < begin.intValue())
							appendBegin = begin.intValue();
						if (appendEnd < end.intValue())
							appendEnd = end.intValue();
					}
				}			
			}
		}
		int rowLength = rowData[0].length;
		if(rowLength > 0){	
			for(i = 0; i < data.length; i++) {
				String[] tmpRow = new String[rowLength+1];
				tmpRow[0] = data[i].substring(appendBegin, appendEnd);
				for(j = 1; j < rowLength+1; j++) {
					tmpRow[j] = (String)rowData[i][j-1];
				}
				rowData[i] = tmpRow;
			}
		}
				
		posVector = new Vector();
		for(this.i = 0; this.i < data2.length; this.i ++) {
			StringTokenizer strToken = new StringTokenizer(data2[this.i]);
			
			if(!(strToken.countTokens() == 0 && data2[this.i].indexOf("\n") == -1) 
					&& ((this.i >= startHeaderRow-1 &&  this.i <= endHeaderRow -1) 
						|| (this.i >= startBodyRow-1 && this.i <= endBodyRow-1))) {
				if(this.i >= startBodyRow - 1 && this.i <= endBodyRow - 1) {
					addExtraInputFieldBeforeRB(this.i+1);
				}
			}
		}
        
		return true;
	}

	
	public Insets getInsets(){
		return selected;
	}

	
	public Vector getIndices(){
		return indexVector;
	}

	// determine if a character in a label is DBCS character
	private static final char[][] dbrange = { 
		{176,255},
		{256,511},
		{688,745},
		{880,1279},
		{8192,10174},
		{12288,13310},
		{19968,40959},
		{44032,55203},
		{57344,63743},
		{63744,64255},
		{65072,65103},
		{65104,65135},
		{65281,65374},
		{65504,65510},
		{0,0}};

	public boolean IsDBCSChar(char charInput)
	{
		boolean booleanDBCS = false;
		int idx = 0;

		// WON symbol
		if (charInput == 8361) {
			return booleanDBCS;
		}

		// EURO symbol
		if (charInput == 8364) {
			return booleanDBCS;
		}

		while (dbrange[idx][0] != 0) {
			if ( (dbrange[idx][0] <= charInput)  && (dbrange[idx][1] >= charInput))		
			{
				booleanDBCS = true;
				break;
			}
			else {
				idx++;
			}
		}
		
		if (!booleanDBCS 
				&& (charInput == 161 || charInput == 164
						|| charInput == 167 || charInput == 168
						|| charInput == 170))
			booleanDBCS = true;
                        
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
		return moreMarkerRow;
	}

	public boolean IsMoreMarkerRowAlsoSubfileBodyRow()
	{	
		for(i = 0; i < fields.size(); i++){	
			CField field = (CField) fields.elementAt(i);
			if ( field.Position > (moreMarkerRow-1)*numCols && field.Position < moreMarkerRow*numCols) {
				if (field.IsProtected==false) {
					if( field.Position%numCols >= startColRB && field.Position%numCols <= endColRB) 
						return true;
				} else if (i != moreEndMarker && !field.TextContent.trim().equals("")) {
					if( field.Position%numCols >= startColRB && field.Position%numCols <= endColRB) {
						return true;
					}						
				}
			}
		}
		return false;
	}

	
	public void processShifts(char[] buffer) {
		int size = buffer.length;
		for(int i=0; i<size; i++)
		{
			if(buffer[i] == 14 || buffer[i] == 15)
			{
				buffer[i] = '\f';
			}
			else if(buffer[i] == 28)
			{
				buffer[i] = '*';
			} 
			else if(buffer[i] == 30 )
			{
				buffer[i] = ';';	
			}
		}
	}

	public String processDBCSBoundary(String captionData) {
		char[] charBuffer = captionData.toCharArray();
		int bsize = charBuffer.length;
		char lastChar;
		if (bsize > 0) {
			if (charBuffer[0] == '\t') {
				charBuffer[0] = ' ';
			}
			lastChar = charBuffer[bsize - 1];
			if (IsDBCSChar(lastChar)) {
				charBuffer[bsize - 1] = ' ';
			}		
		}
	
		captionData = new String(charBuffer);
		
		return captionData;
	}

    
    //support subfile      
    private Integer[] scanForHeaderToken(int begin, int end)
    {
        int i = begin;
        int beginRow;
        Integer[] bounds = new Integer[4];
        bounds[0] = new Integer(0);
        bounds[1] = new Integer(0);
        bounds[2] = new Integer(0);
        bounds[3] = new Integer(0);
        CField field = null;
        field = (CField) fields.elementAt(i);
        
        beginRow = scanForRow(begin);
        int startHeaderRowTmp = totalRows;
        int endHeaderRowTmp = totalRows;
        boolean eureka = false;
        char[] charBuffer = new char[numRows * numCols];
        hostScreen.GetScreen(charBuffer, numRows * numCols, com.ibm.hats.common.HostScreen.TEXT_PLANE);

        if (beginRow == 0)
        {
            beginRow = 1;
        }

        String tokensForHeader = subfilePass2TokensForHeader;
        tokensForHeader = processTokens(tokensForHeader);
        StringTokenizer st = new StringTokenizer(tokensForHeader, "|");

        while (st.hasMoreTokens() && !eureka)
        {
            String currentToken = st.nextToken();
            while (currentToken.startsWith("\\n"))
            {
                currentToken = currentToken.substring(2);
            }
            while (currentToken.endsWith("\\n"))
            {
                currentToken = currentToken.substring(0, currentToken.length() - 2);
            }

            if (currentToken.indexOf("\\n") != -1)
            {
                // Condition of multi-rows
                String tmpCurrentToken = currentToken;
                while (tmpCurrentToken.indexOf("\\n") != -1)
                {
                    int delimiterIndex = tmpCurrentToken.indexOf("\\n");
                    tmpCurrentToken = tmpCurrentToken.substring(0, delimiterIndex) + "^" + tmpCurrentToken.substring(delimiterIndex + 2);
                }
                currentToken = tmpCurrentToken;

                int sizeOfMultiRows = 0;
                String[] tokenForEachRow = null;
                StringTokenizer stForMultiRows = new StringTokenizer(currentToken, "^");
                sizeOfMultiRows = stForMultiRows.countTokens();
                tokenForEachRow = new String[sizeOfMultiRows]; // allocate memory for token of each row

                while (stForMultiRows.hasMoreTokens())
                {
                    for (int ii = 0; ii < sizeOfMultiRows; ii++)
                    {
                        tokenForEachRow[ii] = stForMultiRows.nextToken();
                    }
                }

                for (i = beginRow; i <= totalRows - (sizeOfMultiRows - 1); i++)
                {
                    String[] checkline = new String[sizeOfMultiRows];
                    Integer[] multiHeaderTokenStartPos = new Integer[sizeOfMultiRows];

                    for (int ii = 0; ii < sizeOfMultiRows; ii++)
                    {
                        checkline[ii] = new String(charBuffer, (i - 1 + ii) * numCols, totalCols);
                    }

                    int offSet = 0;
                    while (checkline[0].length() != 0)
                    {
                        int indexOfToken = checkline[0].indexOf(tokenForEachRow[0]);
                        multiHeaderTokenStartPos[0] = new Integer(indexOfToken);
                        boolean violateTokenRule = false;
                        if (indexOfToken != -1)
                        {
                            for (int ii = 0; ii < sizeOfMultiRows; ii++)
                            {
                                if (!checkline[ii].substring(indexOfToken).startsWith(tokenForEachRow[ii]))
                                {
                                    violateTokenRule = true;
                                }
                                checkline[ii] = checkline[ii].substring(indexOfToken + tokenForEachRow[0].length());
                            }

                            if (!violateTokenRule && subfilePass2CheckColorForHeaderToken)
                            {
                                boolean colorEureka = false;
                                String colorsForHeader = subfilePass2ColorsForHeaderToken;
                                StringTokenizer stForHeaderColor;
                                colorsForHeader = processTokens(colorsForHeader);
                                stForHeaderColor = new StringTokenizer(colorsForHeader, "|");
                                while (stForHeaderColor.hasMoreTokens() && !colorEureka)
                                {
                                    CField fieldWithToken = (CField) fields.elementAt(fieldList.findField(i, offSet + indexOfToken + 1).GetIndex());
                                    String currentTokenForHeaderColor = stForHeaderColor.nextToken();

                                    if (fieldWithToken.TextColorInfo != null && fieldWithToken.IsProtected && !fieldWithToken.TextColorInfo.equals(""))
                                    {
                                        if (GetColor(fieldWithToken.TextColorInfo).equals(currentTokenForHeaderColor) && !fieldWithToken.TextContent.trim().equals(""))
                                        {
                                            targetHeaderColor = currentTokenForHeaderColor;
                                            colorEureka = true;
                                        }
                                    }
                                }
                                if (colorEureka)
                                {
                                    for (int ii = 1; ii < sizeOfMultiRows; ii++)
                                    {
                                        CField fieldWithToken = (CField) fields.elementAt(fieldList.findField(i + ii, offSet + indexOfToken + 1).GetIndex());
                                        if (!GetColor(fieldWithToken.TextColorInfo).equals(targetHeaderColor))
                                        {
                                            violateTokenRule = true;
                                            targetHeaderColor = "";
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    violateTokenRule = true;
                                }
                            }
                            offSet += indexOfToken + tokenForEachRow[0].length();
                        }
                        else
                        {
                            violateTokenRule = true;
                            checkline[0] = "";
                            offSet = 0;
                        }

                        if (violateTokenRule)
                        {
                            continue;
                        }
                        startHeaderRowTmp = i;
                        endHeaderRowTmp = i + sizeOfMultiRows - 1;
                        targetHeaderToken = currentToken;
                        eureka = true;
                        checkline[0] = "";
                        break;
                    }

                    if (eureka) // to break outer loop faster
                    {
                        break;
                    }
                }
            }
            else
            {
                //Condition of single row
                if (!eureka)
                {
                    for (i = beginRow; i < totalRows; i++)
                    {
                        String checkline = new String(charBuffer, (i - 1) * numCols, totalCols);
                        int offSet = 0;
                        while (checkline.length() != 0)
                        {
                            int indexOfToken = checkline.indexOf(currentToken);
                            boolean violateTokenRule = false;
                            if (indexOfToken != -1)
                            {
                                checkline = checkline.substring(indexOfToken + currentToken.length());
                                if (subfilePass2CheckColorForHeaderToken)
                                {
                                    HostScreenField focusField = fieldList.findField(i, offSet + indexOfToken + 1);
                                    String colorsForHeader = subfilePass2ColorsForHeaderToken;
                                    StringTokenizer stForHeaderColor;
                                    colorsForHeader = processTokens(colorsForHeader);
                                    stForHeaderColor = new StringTokenizer(colorsForHeader, "|");
                                    boolean colorEureka = false;
                                    while (stForHeaderColor.hasMoreTokens() && !colorEureka)
                                    {
                                        CField fieldWithToken = (CField) fields.elementAt(focusField.GetIndex());
                                        String currentTokenForHeaderColor = stForHeaderColor.nextToken();

                                        if (fieldWithToken.TextColorInfo != null && fieldWithToken.IsProtected && !fieldWithToken.TextColorInfo.equals(""))
                                        {
                                            if (GetColor(fieldWithToken.TextColorInfo).equals(currentTokenForHeaderColor) && !fieldWithToken.TextContent.trim().equals(""))
                                            {
                                                targetHeaderColor = currentTokenForHeaderColor;
                                                colorEureka = true;
                                            }
                                        }
                                    }
                                    if (!colorEureka)
                                    {
                                        violateTokenRule = true;
                                    }
                                }
                                offSet += indexOfToken + currentToken.length();
                            }
                            else
                            {
                                violateTokenRule = true;
                                checkline = "";
                                offSet = 0;
                            }

                            if (violateTokenRule)
                            {
                                continue;
                            }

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
        field = (CField) fields.elementAt(begin);
        if (eureka)
        {
            bounds[2] = new Integer(startHeaderRowTmp);
            bounds[3] = new Integer(endHeaderRowTmp);
            for (i = begin; field.Position < end && i < fields.size() && field.Position <= screenSize; i++)
            {
                field = (CField) fields.elementAt(i);

                if ((field.Position - 1) / totalCols == startHeaderRowTmp - 1)
                {
                    bounds[0] = new Integer(i);
                    break;
                }

                if (((field.Position - 1) / totalCols < startHeaderRowTmp - 1) && (((field.Position - 1 + field.Length - 1) / totalCols) >= startHeaderRowTmp - 1))
                {
                    bounds[0] = new Integer(i);
                    break;
                }
            }

            i = begin;
            while (field.Position < end && i < fields.size() && field.Position <= screenSize)
            {
                field = (CField) fields.elementAt(i);
                if (((field.Position - 1) / totalCols) == endHeaderRowTmp)
                {
                    bounds[1] = new Integer(i - 1);
                    break;
                }
                else if (((field.Position - 1) / totalCols <= endHeaderRowTmp - 1)
                    && (((field.Position - 1 + field.Length - 1) / totalCols) >= endHeaderRowTmp))
                {
                    bounds[1] = new Integer(i - 1);
                    if (i <= bounds[0].intValue())
                    {
                        bounds[1] = bounds[0];
                    }
                    break;
                }
                i++;
            }

            if (subfilePass2CheckColorForHeaderToken)
            {
                Integer[] colorBounds = new Integer[2];
                colorBounds = scanForHeaderTokenColor(bounds[0].intValue(), endHeaderRowTmp * totalCols); 
                // the colour-based range may only narrow the token-based range
                int startHeaderRowByColor = colorBounds[0].intValue();
                int endHeaderRowByColor = colorBounds[1].intValue();

                int startHeaderRowByToken = bounds[0].intValue();
                int endHeaderRowByToken = bounds[1].intValue();

                if (startHeaderRowByColor != 0 && endHeaderRowByColor != 0)
                {
                    if (startHeaderRowByColor > startHeaderRowByToken) // only need to change when it's bigger than original
                    {
                        if (startHeaderRowByColor <= endHeaderRowByToken)
                        {
                            bounds[0] = new Integer(startHeaderRowByColor);
                        }
                        else
                        {
                            bounds[0] = new Integer(0);
                            bounds[1] = new Integer(0);
                        }
                    }
                    if (endHeaderRowByColor < endHeaderRowByToken) // only need to change when it's lower than original
                    {
                        if (endHeaderRowByColor >= startHeaderRowByToken)
                        {
                            bounds[1] = new Integer(endHeaderRowByColor);
                        }
                        else
                        {
                            bounds[0] = new Integer(0);
                            bounds[1] = new Integer(0);
                        }
                    }
                }
                else
                {
                    bounds[0] = new Integer(0);
                    bounds[1] = new Integer(0);
                }
            }
        }

        return bounds;
    }

    private Integer[] scanForHeaderColor(int begin, int end)
    {
        return scanForHeaderColor(begin, end, 0);
    }

    private Integer[] scanForHeaderColor(int begin, int end, int flag)
    {
        int i = begin;
        int startHeaderFieldTmp = 0;
        int endHeaderFieldTmp = 0;
        int startHeaderRowTmp = totalRows;
        int endHeaderRowTmp = totalRows;
        Integer[] bounds = new Integer[2];
        bounds[0] = new Integer(0);
        bounds[1] = new Integer(0);
        CField field = null;
        field = (CField) fields.elementAt(i);
        boolean eureka = false;
        String colorsForHeader = "";

        if (flag == 0)
        {
            colorsForHeader = subfilePass2ColorsForHeader;
        }
        else if (flag == 1)
        {
            colorsForHeader = subfilePass2ColorsForHeaderToken;
        }

        colorsForHeader = processTokens(colorsForHeader);
        StringTokenizer st = new StringTokenizer(colorsForHeader, "|");
        while (st.hasMoreTokens() && !eureka)
        {
            String currentToken = st.nextToken();
            boolean startHeaderFieldFound = false;

            field = (CField) fields.elementAt(begin);
            int lastMatchField = begin;
            for (i = begin; field.Position < end && i < fields.size(); i++)
            {
                field = (CField) fields.elementAt(i);
                if (field.TextColorInfo != null && !field.TextColorInfo.equals("")
                    && !field.TextContent.trim().equals("") && field.IsProtected
                    && field.IsDisplay && this.isInRecRegion(i))
                {
                    if (GetColor(field.TextColorInfo).equals(currentToken) && !startHeaderFieldFound) //find start header field
                    {
                        startHeaderFieldTmp = i;
                        startHeaderFieldFound = true;
                    }
                    if (GetColor(field.TextColorInfo).equals(currentToken) && startHeaderFieldFound) // find own other field after the start header field
                    {
                        lastMatchField = i;
                    }
                    if (!GetColor(field.TextColorInfo).equals(currentToken) && startHeaderFieldFound)
                    {
                        endHeaderFieldTmp = lastMatchField;
                        break;
                    }
                }
                endHeaderFieldTmp = i;
            }

            if (startHeaderFieldFound)
            {
                endHeaderFieldTmp = lastMatchField;
                if (endHeaderFieldTmp != 0)
                {
                    startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1; 
                    endHeaderRowTmp = scanForRow(endHeaderFieldTmp) + 1; 
                }
                else
                {
                    startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1;
                    endHeaderRowTmp = (totalRows + 1) / 2; 
                }

                if ((startHeaderRowTmp == endHeaderRowTmp) && (startHeaderFieldTmp != 0)) //single line
                {
                    field = (CField) fields.elementAt(begin);
                    for (i = begin; field.Position < end && i < fields.size(); i++)
                    {
                        field = (CField) fields.elementAt(i);
                        if ((scanForRow(i) == startHeaderRowTmp - 1) && (this.isInRecRegion(i)))
                        {
                            if (!GetColor(field.TextColorInfo).equals(currentToken) && !(field.TextContent.trim().equals("") && field.IsProtected))
                            {
                                targetHeaderColor = "";
                                eureka = false;
                                break;
                            }
                            else
                            {
                                targetHeaderColor = currentToken;
                                eureka = true;
                            }
                        }
                    }
                }
                else //multi line
                {
                    field = (CField) fields.elementAt(begin);
                    for (i = begin; field.Position < end && i < fields.size(); i++)
                    {
                        field = (CField) fields.elementAt(i);
                        if ((scanForRow(i) == endHeaderRowTmp - 1) && (this.isInRecRegion(i)))
                        {
                            if (!GetColor(field.TextColorInfo).equals(currentToken) && !(field.TextContent.trim().equals("") && field.IsProtected))
                            {
                                targetHeaderColor = currentToken;
                                eureka = true;
                                endHeaderRowTmp--;
                                break;
                            }
                            else
                            {
                                targetHeaderColor = currentToken;
                                eureka = true;
                            }
                        }
                    }
                }
            }

            if (eureka)
            {
                //map field to rows
                field = (CField) fields.elementAt(begin);

                for (i = begin; field.Position < end && i < fields.size(); i++)
                {
                    field = (CField) fields.elementAt(i);
                    if ((field.Position / totalCols) == (startHeaderRowTmp - 1))
                    {
                        bounds[0] = new Integer(i);
                        break;
                    }
                }

                for (i = begin; field.Position < end && i < fields.size(); i++)
                {
                    field = (CField) fields.elementAt(i);
                    if ((field.Position / totalCols) == (endHeaderRowTmp - 1))
                    {
                        bounds[1] = new Integer(i);
                        break;
                    }
                }
            }
        }

        return bounds;
    }

    
    private Integer[] scanForHeaderTokenColor(int begin, int end)
    {
        int i = begin;
        Integer[] bounds = new Integer[2];
        bounds[0] = new Integer(0);
        bounds[1] = new Integer(0);
        CField field = null;
        field = (CField) fields.elementAt(i);
        boolean eureka = false;
        String colorsForHeader = "";
        String currentToken;
        colorsForHeader = subfilePass2ColorsForHeaderToken;
        colorsForHeader = processTokens(colorsForHeader);
        StringTokenizer st = new StringTokenizer(colorsForHeader, "|");
        boolean colorEureka = false;
        int startValidField = 0;
        int endValidField = 0;

        while (st.hasMoreTokens() && !eureka)
        {
            field = (CField) fields.elementAt(begin);
            currentToken = st.nextToken();

            for (i = begin; field.Position < end && i < fields.size(); i++)
            {
                field = (CField) fields.elementAt(i);
                if (field.TextColorInfo != null && field.IsProtected && !field.TextColorInfo.equals(""))
                {
                    if (GetColor(field.TextColorInfo).equals(currentToken) && !field.TextContent.trim().equals(""))
                    {
                        if (!colorEureka)
                        {
                            startValidField = i;
                            endValidField = i;
                            targetHeaderColor = currentToken;
                            colorEureka = true;
                        }
                        else
                        {
                            endValidField = i;
                        }
                    }
                }
            }
            if (startValidField == 0 || endValidField == 0)
            {
                targetHeaderColor = "";
            }
            else
            {
                eureka = true;
            }
        }
        if (eureka)
        {
            bounds[0] = new Integer(startValidField);
            bounds[1] = new Integer(endValidField);
        }

        return bounds;
    }

    private int scanForMarkerToken(int begin, int end)
    {
        int i = begin;
        int beginRow = scanForRow(begin) + 1;
        int endRow = totalRows;
        CField field = null;
        field = (CField) fields.elementAt(i);
        int beginRowSetting = subfilePass2StartRowForMarkerToken; 
        int endRowSetting = subfilePass2EndRowForMarkerToken;
        int beginColumnSetting = subfilePass2StartColForMarkerToken;
        int endColumnSetting = subfilePass2EndColForMarkerToken;

        if (beginRow < beginRowSetting)                               
        {
            beginRow = beginRowSetting;
        }
        if (endRow > endRowSetting)
        {
            endRow = endRowSetting;
        }
        if (startColRB > beginColumnSetting)
        {
            beginColumnSetting = startColRB;
        }
        if (endColRB < endColumnSetting)
        {
            endColumnSetting = endColRB;
        }

        hostScreen.GetScreen(charBuffer, numRows * numCols, com.ibm.hats.common.HostScreen.TEXT_PLANE);
        boolean eureka = false;
        int markerRowTmp = totalRows;
        int markerPosTmp = 0;

        String tokensForMoreMarker = subfilePass2TokensForMoreMarker;
        tokensForMoreMarker = processTokens(tokensForMoreMarker);
        StringTokenizer st = new StringTokenizer(tokensForMoreMarker, "|");

        while (st.hasMoreTokens() && !eureka)
        {
            String currentToken = st.nextToken();
            for (i = beginRow; i < (endRow + 1); i++)
            {
                String checkline = new String(charBuffer, (i - 1) * numCols, totalCols);
                if (checkline.indexOf(currentToken) != -1)
                {
                    markerRowTmp = i;
                    markerPosTmp = (markerRowTmp - 1) * totalCols + checkline.indexOf(currentToken) + 1;
                    int markerColTmp = markerPosTmp % totalCols;

                    if (markerColTmp >= beginColumnSetting && markerColTmp <= endColumnSetting)
                    {
                        targetMarkerToken = currentToken;
                        eureka = true;
                        break;
                    }

                }
            }
        }
        if (eureka)
        {
            for (i = begin; field.Position < end && i < fields.size(); i++)
            {
                field = (CField) fields.elementAt(i);
                if (((field.Position / totalCols) == (markerRowTmp - 1)) && ((field.Position <= markerPosTmp) && ((field.Position + field.Length) > markerPosTmp)))
                {
                    return i;
                }
            }
        }
        return 0;

    }

    //marker-token to identify the header
    protected String subfilePass2TokensForHeader = "";

    //whether a found header token must also match one of the header token colors
    protected boolean subfilePass2CheckColorForHeaderToken = false;

    //only a header token that matches at least one of these colors is accepted
    protected String subfilePass2ColorsForHeaderToken = "";

    //only a header that matches at least one of these colors is accepted
    protected String subfilePass2ColorsForHeader = "";

    //marker-token to identify the MORE marker
    protected String subfilePass2TokensForMoreMarker = "";

    //these controls restrict the search for the MORE marker to a certain area of the host screen, row wise
    protected int subfilePass2StartRowForMarkerToken = 1;

    protected int subfilePass2EndRowForMarkerToken = totalRows;

    //these controls restrict the search for the MORE marker to a certain area of the host screen, column wise
    protected int subfilePass2StartColForMarkerToken = 1;

    protected int subfilePass2EndColForMarkerToken = totalCols;

	/*
	 * Looks for the first empty row (within the configured row range) after the field at index "begin" and returns the index of the
	 * field that ends the block above it, or 0 if none is found.
	 */
	private int scanForMarkerEmptyLine(int begin, int end)
	{
		int i = begin;
		int beginRow = scanForRow(begin) + 1;
		int endRow = totalRows;
		boolean eureka = false;
		int emptyLineRowTmp = totalRows;
		String checkline;
		char[] charBuffer = new char[numRows * numCols];
		hostScreen.GetScreen(charBuffer, numRows * numCols, HostScreen.TEXT_PLANE);
		int beginRowSetting = subfilePass2StartRowForEmptyLine;
		int endRowSetting = subfilePass2EndRowForEmptyLine;

		if (beginRow < beginRowSetting)
		{
			beginRow = beginRowSetting;
		}
		if (endRow > endRowSetting)
		{
			endRow = endRowSetting;
		}
		for (i = beginRow; i < (endRow + 1); i++)
		{
			checkline = new String(charBuffer, ((i - 1) * numCols) + startColRB - 1, endColRB - startColRB + 1);
			if (checkline.trim().equals(""))
			{
				emptyLineRowTmp = i;
				eureka = true;
				break;
			}
		}
		field = (CField)fields.elementAt(begin);
		if (eureka == true)
			for (i = begin; ((field.Position < end) && (i < fields.size())); i++)
			{
				field = (CField)fields.elementAt(i);
				if ((field.Position) / totalCols == (emptyLineRowTmp - 1))
				{
					return (i - 1);
				}
				if (((field.Position) / totalCols <= (emptyLineRowTmp - 2))
						&& ((field.Position + field.Length) / totalCols >= (emptyLineRowTmp - 1)))
				{
					return i;
				}
			}
		return 0;
	}

	protected boolean subfilePass2UseDefault = false;

	protected int subfilePass2StartRowForMarkerHighIntensity = 1;

	protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;

	protected int subfilePass2StartColForMarkerHighIntensity = 1;

	protected int subfilePass2EndColForMarkerHighIntensity = totalCols;

	protected int subfilePass2StartRowForEmptyLine = 1;

	protected int subfilePass2EndRowForEmptyLine = totalRows;

	protected String subfilePass2MultiRowHeaderText = "";

	public void setup(int passNumber)
	{
		PROPERTY_SUBFILE_PASS2 = "subfilePass" + passNumber;

		PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass" + passNumber + "UseDefault";
		PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass" + passNumber + "TokensForHeader";
		PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass" + passNumber + "TokensForMoreMarker";
		PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass" + passNumber + "ColorsForHeader";
		PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass" + passNumber + "HeaderByToken";
		PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass" + passNumber + "HeaderByHighIntensity";
		PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass" + passNumber + "HeaderByColor";
		PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass" + passNumber + "MarkerByToken";
		PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass" + passNumber + "MarkerByHighIntensity";
		PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass" + passNumber + "MarkerByEmptyLine";
		PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass" + passNumber + "StartRowForEmptyLine";
		PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass" + passNumber + "EndRowForEmptyLine";
		PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "StartRowForMarkerToken";
		PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "EndRowForMarkerToken";
		PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "StartColForMarkerToken";
		PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "EndColForMarkerToken";
		PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber
				+ "StartRowForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber
				+ "EndRowForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber + "StartColForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber + "EndColForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass" + passNumber + "ColorsForHeaderToken";
		PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass" + passNumber + "CheckColorForHeaderToken";
		PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass" + passNumber + "EnableMultiRowSupport";
		PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass" + passNumber + "ShowMultiRowHeader";
		PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass" + passNumber + "MultiRowHeaderText";
		PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass" + passNumber + "LeadingTokenType";
		PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass" + passNumber + "TokensForDelimiter";
		PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass" + passNumber + "ReqValueBeforeLeadingToken";
		PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass" + passNumber + "MinimumReqOptions";
		PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass" + passNumber + "FieldSeparated";
		PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass" + passNumber + "MustCheckColor";
		PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass" + passNumber + "MustCheckHighIntensity";
		PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass" + passNumber + "MustBeColors";
		PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass" + passNumber + "MustBeHighIntensity";
		PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER = "subfilePass" + passNumber + "ColumnDelimiter";

		LEADINGTOKEN_DIGIT = "DIGIT";
		LEADINGTOKEN_LETTER = "LETTER";
		LEADINGTOKEN_EITHER = "EITHER";

		boolean subfilePass2Enabled = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2, true);
		if (PROPERTY_SUBFILE_PASS2_USE_DEFAULT.equals("subfilePass1UseDefault"))
		{
			subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, true);
		} else
		{
			subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, false);
		}
		if (subfilePass2Enabled)
		{
			if (subfilePass2UseDefault)
			{
				subfilePass1 = true;
				subfilePass2 = false;
			} else
			{
				subfilePass1 = false;
				subfilePass2 = true;
			}
		} else
		{
			subfilePass1 = false;
			subfilePass2 = false;
		}

		// *********************************************************
		// default values for "Subfile_Pass2" portion of settings.
		// *********************************************************
		subfilePass2HeaderByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN, false);
		subfilePass2TokensForHeader = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER, "");
		subfilePass2CheckColorForHeaderToken = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN, false);
		subfilePass2ColorsForHeaderToken = CommonFunctions
				.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN, "");
		subfilePass2HeaderByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY, false);
		subfilePass2HeaderByColor = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR, false);
		subfilePass2ColorsForHeader = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER, "");
		subfilePass2MarkerByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN, false);
		subfilePass2TokensForMoreMarker = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER, "");
		subfilePass2StartRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN, 1);
		subfilePass2EndRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN,
				numRows);
		subfilePass2StartColForMarkerToken = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN, 1);
		subfilePass2EndColForMarkerToken = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN, numCols);
		subfilePass2MarkerByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY, false);
		subfilePass2StartRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY, 1);
		subfilePass2EndRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY, numRows);
		subfilePass2StartColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY, 1);
		subfilePass2EndColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY, numCols);
		subfilePass2MarkerByEmptyLine = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE,
				false);
		subfilePass2StartRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE, 1);
		subfilePass2EndRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE, numRows);
		subfilePass2EnableMultiRowSupport = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT, false);
		subfilePass2ShowMultiRowHeader = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER, false);
		subfilePass2MultiRowHeaderText = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT, "");
		subfileDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER, " ");

		useSpaceDelimiter = subfileDelimiter.equals(" ");
	}

	/*
	 * This method process the flexibile settings that were passed into the
	 * component
	 * 
	 * @param headerFlag - header search: 1=token 2=high intensity 3=color
	 * 
	 * @param markerFlag - marker search: 1=token 2=high intensity 3=empty line
	 */
	private boolean findRowsAndColumnsByFlexiSettings(
		int headerFlag,
		int markerFlag) {
		//The objective of this logic is to loop through all the possible scenarios
		// Depending on the situation to be able to determine the input fields
		// that are within the body rows of the subfile.

		int firstRow = 0;
		int lastRow = 0;

		fields = this.getFieldVector();
		targetPos = endRowRB * (numCols - 1) + endColRB;

		// Here we are prepared to start our search, set up the position cursor
		if (lastActionField == 0)
			currentPointer = lastBoldHeader;
		else
			currentPointer = lastActionField;

		int tmpCurrentPointer = 0;

		// Choose the header search according to headerFlag.
		if (headerFlag == 1) {
			Integer[] headerRange =
				scanForHeaderToken((currentPointer + 1), targetPos);
			currentPointer = headerRange[0].intValue();
			tmpCurrentPointer = headerRange[1].intValue();

			// set startHeaderRow and endHeaderRowAdjusted
			if (null != headerRange[2] && 0 != headerRange[2].intValue()) {
				startHeaderRow = headerRange[2].intValue();
				endHeaderRowAdjusted = headerRange[3].intValue();
			}
		} else
			if (headerFlag == 2) { // high intensity search
				Integer[] headerRange =
					scanForHeaderHighIntensity((currentPointer + 1), targetPos);
				currentPointer = headerRange[0].intValue();
				tmpCurrentPointer = headerRange[1].intValue();
			} else
				if (headerFlag == 3) { // color search
					Integer[] headerRange =
						scanForHeaderColor((currentPointer + 1), targetPos);
					currentPointer = headerRange[0].intValue();
					tmpCurrentPointer = headerRange[1].intValue();
				}

		// Check to see if the header yielded any matching fields.
		if (currentPointer == 0)
			return false;

		field = (CField) fields.elementAt(currentPointer);

		if (headerFlag != 1
			|| startHeaderRow == 0) {
			startHeaderRow = scanForRow(currentPointer) + 1;

			if (tmpCurrentPointer == 0)
				tmpCurrentPointer = currentPointer;
			endHeaderRowAdjusted = scanForRow(tmpCurrentPointer) + 1;
		}

		// Skip the fields that lie before the end of the header rows.
		currentPointer = tmpCurrentPointer + 1;

		while (currentPointer < fields.size()
			&& ((CField) fields.elementAt(currentPointer)).Position
				< endHeaderRowAdjusted * numCols)
			currentPointer++;

		if (currentPointer == fields.size()) {
			firstInputField = 0;
			return false;
		}

		if (markerFlag == 1) {
			moreEndMarker = scanForMarkerToken(currentPointer, targetPos);
		} else if (markerFlag == 2) {
			moreEndMarker = scanForMarkerHighIntensity(currentPointer, targetPos);
		} else if (markerFlag == 3) {
			moreEndMarker = scanForMarkerEmptyLine(currentPointer, targetPos);
		}

		targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;

		moreEndMarkerPos = targetPos;
		moreMarkerRow = scanForRow(moreEndMarker) + 1;

		if (moreEndMarker == 0) {

			return false;

		}

		multiRowIndexVector = new Vector();

		Reference multiRowIndexReference =
			new Reference(endHeaderRowAdjusted, 1);

		if (subfilePass2EnableMultiRowSupport == true)
			multiRowIndexReference =
				RowPatternExtract(
					hostScreen,
					endHeaderRowAdjusted,
					startCol,
					moreMarkerRow,
					endCol,
					5);

		int rowSpan = multiRowIndexReference.getSpan();
		int startRowIndex = multiRowIndexReference.getIndex();
		int endRowIndex = multiRowIndexReference.getEndIndex();

		/**
		 * Process single body rows only when no repeating row pattern was found.
		 */
		if (rowSpan <= 1) {

			char[] tmpHeaderCharArray = new char[totalCols + 2];
			tmpHeaderCharArray[totalCols + 1] = '@';
			// End is marked by ' ', '@'
			tmpHeaderCharArray[totalCols] = ' ';
			for (int i = startHeaderRow; i <= endHeaderRowAdjusted; i++) {
				for (int j = 0; j < totalCols; j++) {
					if (i == startHeaderRow)
						tmpHeaderCharArray[j] = ' ';
					if (tmpHeaderCharArray[j] == ' ') {
						tmpHeaderCharArray[j] = myPS[j + (i - 1) * totalCols];
					}
				}
			}

			columnCount = 0;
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

			// Setup our text/action subfile range, which is our header field pointer
			// through to input fields 
			lastColumnHeader = tmpCurrentPointer;
			badDocScreen = true;

			if (lastActionField < lastColumnHeader)
				currentPointer = lastColumnHeader + 1;
			else
				currentPointer = lastActionField + 1;

			currentPointer = scanForInput2(currentPointer, targetPos);

			firstInputField = currentPointer++;

			lastInputField = scanForInput(currentPointer, targetPos);

			if (firstInputField == 0) {

				return false;
			}

			// If there is no second input field, the body is a single row.
			if (lastInputField == 0) {
				rowCount = 0;
				firstRow = scanForRow(firstInputField);
				lastRow = firstRow;
				startBodyRow = firstRow + 1;
				endBodyRow = lastRow + 1;

				return true;
			}

			// Otherwise, cycle through all the rest of the input fields up to targetPos
			while (currentPointer != 0) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);
			}

			// Set itemRowCount
			if (itemInput2 != 0)
				itemRowCount = 2;
			else
				itemRowCount = 1;

			targetPos = moreEndMarkerPos;

			// Determine the columnWidth and the number of input columns
			// when the first input row holds more than one input field.
			i = firstInputField;
			int thisRow = scanForRow(i);
			ii = scanForInput(i + 1, targetPos);

			// Check to see if the next input field maps into the same row of the first input field
			if (thisRow == scanForRow(ii)) {
				nameOnlyScreen = true;
				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				columnWidth = columnWidth + (field2.Position - field1.Position);

				// Count the input fields within the same row; they make up the columns
				while (scanForRow(ii) == thisRow) {
					inputColumnCount++;
					ii++;
					ii = scanForInput(ii, targetPos);
				}

				// Count the input fields and record their locations.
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
		}

		// rowSpan is > 1: use the repeating row pattern.
		startBodyRow = startRowIndex;
		endBodyRow = endRowIndex;
		bodyRowSpan = rowSpan;

		return true;
	}

	public static String GetColor(String colormap) {
		if (colormap != null)
			colormap = colormap.substring(0, 1);
		String colorString = "GRAY";
		int colorint = 8;
		try {
			Integer colorI = Integer.decode(colormap);
			colorint = colorI.intValue();

		} catch (Exception e) {
			if ("a".equals(colormap))
				colorint = 10;
			if ("b".equals(colormap))
				colorint = 11;
			if ("c".equals(colormap))
				colorint = 12;
			if ("d".equals(colormap))
				colorint = 13;
			if ("e".equals(colormap))
				colorint = 14;
			if ("f".equals(colormap))
				colorint = 15;

		}
		switch (colorint) {
			case 0 :
				colorString = "BLANK";
				break;
			case 1 :
				colorString = "BLUE";
				break;
			case 2 :
				colorString = "GREEN";
				break;
			case 3 :
				colorString = "CYAN";
				break;
			case 4 :
				colorString = "RED";
				break;
			case 5 :
				colorString = "MAGENTA";
				break;
			case 6 :
				colorString = "BROWN";
				break;
			case 7 :
				colorString = "WHITE";
				break;
			case 8 :
				colorString = "GRAY";
				break;
			case 9 :
				colorString = "LBLUE";
				break;
			case 10 :
				colorString = "LGREEN";
				break;
			case 11 :
				colorString = "LCYAN";
				break;
			case 12 :
				colorString = "LRED";
				break;
			case 13 :
				colorString = "LMAGENTA";
				break;
			case 14 :
				colorString = "YELLOW";
				break;
			case 15 :
				colorString = "HWHITE";
				break;
			default :
				colorString = "GRAY";
				break;
		}
		return colorString;
	}

	private Integer[] scanForHeaderHighIntensity(int begin, int end) {
		int i = begin;
		int startHeaderFieldTmp = 0;
		int endHeaderFieldTmp = 0;
		int startHeaderRowTmp = this.totalRows;
		int endHeaderRowTmp = this.totalRows;

		Integer iArray[] = new Integer[2];
		iArray[0] = new Integer(0);
		iArray[1] = new Integer(0);
		CField field = null;
		field = (CField) this.fields.elementAt(i);
		boolean eureka = false;
		boolean startHeaderFieldFound = false;

		field = (CField) this.fields.elementAt(begin);
		int lastMatchField = begin;
		for (i = begin; field.Position < end && i < this.fields.size(); i++) {
			field = (CField) this.fields.elementAt(i);
			if ((!field.TextContent.trim().equals("")) && field.IsProtected && field.IsDisplay) {
				if (isInRecRegion(i)) {
					if (field.IsHighIntensity && !startHeaderFieldFound) {
						startHeaderFieldTmp = i;
						startHeaderFieldFound = true;
					}
					if (field.IsHighIntensity && startHeaderFieldFound)
						lastMatchField = i;
					if (!field.IsHighIntensity && startHeaderFieldFound) {
						endHeaderFieldTmp = lastMatchField;
						break;
					}
				}
			}
		}

		if (startHeaderFieldFound) {

			if (endHeaderFieldTmp != 0) {
				startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1;
				endHeaderRowTmp = scanForRow(endHeaderFieldTmp) + 1;
			} else {
				startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1;
				endHeaderRowTmp = (this.totalRows + 1) / 2;
			}

			// Header on a single row.
			if (startHeaderRowTmp == endHeaderRowTmp
				&& startHeaderFieldTmp != 0) {
				field = (CField) this.fields.elementAt(begin);
				for (i = begin; field.Position < end && i < this.fields.size(); i++) {
					field = (CField) this.fields.elementAt(i);
					if (scanForRow(i) == startHeaderRowTmp - 1
						&& isInRecRegion(i)) {
						if (!field.IsHighIntensity
							&& (!field.TextContent.trim().equals("")
								|| !field.IsProtected)) {
							eureka = false;
							break;
						} else
							eureka = true;
					}
				}
			} else {
				field = (CField) this.fields.elementAt(begin);
				for (i = begin; field.Position < end && i < this.fields.size(); i++) {
					field = (CField) this.fields.elementAt(i);
					if (scanForRow(i) == endHeaderRowTmp - 1
						&& isInRecRegion(i)) {
						if (!field.IsHighIntensity
							&& (!field.TextContent.trim().equals("")
								|| !field.IsProtected)) {
							eureka = true;
							endHeaderRowTmp--;
							break;
						} else
							eureka = true;
					}
				}
			}
		}
		if (eureka) {
			for (i = begin; field.Position < end && i < this.fields.size();
				i++) {
				field = (CField) this.fields.elementAt(i);
				if (field.Position / this.totalCols == startHeaderRowTmp - 1) {
					iArray[0] = new Integer(i);
					break;
				}
			}

			for (i = begin; field.Position < end && i < this.fields.size();
				i++) {
				field = (CField) this.fields.elementAt(i);
				if (field.Position / this.totalCols == endHeaderRowTmp - 1) {
					iArray[1] = new Integer(i);
					return iArray;
				}
			}
		}
		return iArray;
	}

	// Checks whether the field starts inside the recognition region
	private boolean isInRecRegion(int fieldPointer) {
		CField field = (CField) this.fields.elementAt(fieldPointer);
		int startPos = field.Position;
		int row = startPos / this.numCols + 1;
		int col = startPos % this.numCols;
		if (row >= this.startRowRB
			&& row <= this.endRowRB
			&& col >= this.startColRB
			&& col <= this.endColRB)
			return true;
		return false;
	}

	private int scanForMarkerHighIntensity(int begin, int end) {
		int mask = 0x10;
		int i = begin;
		int beginRow = scanForRow(i) + 1;
		int endRow = this.totalRows;
		int beginRowSetting = subfilePass2StartRowForMarkerHighIntensity;
		int endRowSetting = this.subfilePass2EndRowForMarkerHighIntensity;
		int beginColumnSetting = subfilePass2StartColForMarkerHighIntensity;
		int endColumnSetting = subfilePass2EndColForMarkerHighIntensity;

		if (beginRow < beginRowSetting)
			beginRow = beginRowSetting;
		if (endRow > endRowSetting)
			endRow = endRowSetting;
		if (this.startColRB > beginColumnSetting)
			beginColumnSetting = this.startColRB;
		if (this.endColRB < endColumnSetting)
			endColumnSetting = this.endColRB;

		CField field = null;
		field = (CField) this.fields.elementAt(i);

		for (i = begin; field.Position < end && i < this.fields.size(); i++) {
			field = (CField) this.fields.elementAt(i);
			if ((field.Attribute & mask) != 0) {
				int markerColTmp = field.Position % this.totalCols;
				int markerColEndTmp =
					(field.Position + field.Length - 1) % this.totalCols;
				int markerRowTmp = (field.Position - 1) / this.totalCols + 1;
				int markerRowEndTmp =
					(field.Position + field.Length - 1 - 1) / this.totalCols
						+ 1;
				if (markerRowTmp >= beginRowSetting
					&& markerRowEndTmp <= endRowSetting
					&& markerColTmp >= beginColumnSetting
					&& markerColEndTmp <= endColumnSetting)
					return i;
			}
		}
		return 0;
	}

	public int getPropertyPageCount() {
		return 1;
	}

	private static void setParent(
		Vector properties,
		String parentKey,
		String[] childrenKeys) {
		Vector v = new Vector();
		for (int i = 0; i < childrenKeys.length; i++)
			v.add(childrenKeys[i]);
		Enumeration e = properties.elements();
		while (e.hasMoreElements()) {
			HCustomProperty c = (HCustomProperty) e.nextElement();
			if (v.contains(c.getName()))
				c.setParent(parentKey);
		}
	}

	
	public Vector getCustomProperties(int iPageNumber,Properties properties, ResourceBundle bundle) {
		
		Vector v = new Vector();

		String PROPERTY_SUBFILE_PASS1_USE_DEFAULT                             = "subfilePass1UseDefault";
		String PROPERTY_SUBFILE_PASS1_TOKENS_FOR_HEADER                       = "subfilePass1TokensForHeader";
		String PROPERTY_SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER                  = "subfilePass1TokensForMoreMarker";
		String PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER                       = "subfilePass1ColorsForHeader";
		String PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN                         = "subfilePass1HeaderByToken";
		String PROPERTY_SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY                = "subfilePass1HeaderByHighIntensity";
		String PROPERTY_SUBFILE_PASS1_HEADER_BY_COLOR                         = "subfilePass1HeaderByColor";
		String PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN                         = "subfilePass1MarkerByToken";
		String PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY                = "subfilePass1MarkerByHighIntensity";
		String PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE                = "subfilePass1MarkerByEmptyLine";
 		String PROPERTY_SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE                = "subfilePass1StartRowForEmptyLine";
 		String PROPERTY_SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE                  = "subfilePass1EndRowForEmptyLine";
		String PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN              = "subfilePass1StartRowForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN                = "subfilePass1EndRowForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN              = "subfilePass1StartColForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN                = "subfilePass1EndColForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY     = "subfilePass1StartRowForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY       = "subfilePass1EndRowForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY     = "subfilePass1StartColForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY       = "subfilePass1EndColForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN                 = "subfilePass1ColorsForHeaderToken";
		String PROPERTY_SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN            = "subfilePass1CheckColorForHeaderToken";
		String PROPERTY_SUBFILE_PASS1_VALUE_BEFORE_LEADING_TOKEN              = "subfilePass1ReqValueBeforeLeadingToken";
		String PROPERTY_SUBFILE_PASS1_LEADING_TOKEN_TYPE                      = "subfilePass1LeadingTokenType";
		String PROPERTY_SUBFILE_PASS1_TOKENS_FOR_DELIMITER                    = "subfilePass1TokensForDelimiter";
		String PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR						  = "subfilePass1MustCheckColor";
		String PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY				  = "subfilePass1MustCheckHighIntensity";
		String PROPERTY_SUBFILE_PASS1_MUST_BE_COLORS                          = "subfilePass1MustBeColors";
		String PROPERTY_SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY                  = "subfilePass1MustBeHighIntensity";
		String PROPERTY_SUBFILE_PASS1_COLUMN_DELIMITER						  = "subfilePass1ColumnDelimiter";
		v.add(new HCustomProperty(
				 PROPERTY_SUBFILE_PASS1_USE_DEFAULT,
				 14,
				 bundle.getString("SUBFILE_PASS1_USE_DEFAULT"),
				 true, null, null,
				 "true", null,
				 "com.ibm.hats.doc.hats1102"));
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));

		// action recognition
		HCustomProperty hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_ACTION_RECO"));
		hcp.setName("actionSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);

		v.add(new HCustomProperty(
				"PASS1_ACTION_GROUP_LABEL",
				15,
				bundle.getString("SUBFILE_PASS1_ACTION_INSTRUCTION"),
				false, null, null,
				"", null, null));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[] {"PASS1_ACTION_GROUP_LABEL"});
		v.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS1_VALUE_BEFORE_LEADING_TOKEN,
						0,
						bundle.getString("STRING_BEFORE_LEADING_TOKEN"),
						false, new String[] {" ", "  "} , null,
						" ", null,
						"com.ibm.hats.doc.hats1182"));
		v.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS1_LEADING_TOKEN_TYPE,
						4,
						bundle.getString("LEADING_TOKEN_TYPE"),
						true,
						new String[] {
								bundle.getString("TOKEN_DIGIT"),
								bundle.getString("TOKEN_LETTER"),
								bundle.getString("CAPTION_SHOW_BOTH") 
						},
						new String[] {
								LEADINGTOKEN_DIGIT,
								LEADINGTOKEN_LETTER,
								LEADINGTOKEN_EITHER
						},
						LEADINGTOKEN_DIGIT,
						null,
						"com.ibm.hats.doc.hats1103"));
		
		v.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS1_TOKENS_FOR_DELIMITER,
						0,
						bundle.getString("DELIMITER"),
						true, new String[] {
								".",
								" - ",
								":",
								" "},
						null,
						"=",
						null,
						"com.ibm.hats.doc.hats1104"));
		
		
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, 
				new String[]{ PROPERTY_SUBFILE_PASS1_VALUE_BEFORE_LEADING_TOKEN,
							  PROPERTY_SUBFILE_PASS1_LEADING_TOKEN_TYPE, 
							  PROPERTY_SUBFILE_PASS1_TOKENS_FOR_DELIMITER});
		
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR,
				3,
				bundle.getString("SUBFILE_PASS1_MUST_CHECK_COLOR"),
				true, null, null,
				"false", null,
				"com.ibm.hats.doc.hats1105"));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[]{PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR});
		
		hcp = HCustomProperty.new_String(
				PROPERTY_SUBFILE_PASS1_MUST_BE_COLORS,
				bundle.getString("SUBFILE_PASS1_MUST_BE_COLORS"),
				true, new String[]{ "BLANK",
						"BLUE",
						"GREEN",
						"CYAN",
						"RED",
						"MAGENTA",
						"BROWN",
						"WHITE",
						"GRAY",
						"LBLUE",
						"LGREEN",
						"LCYAN",
						"LRED",
						"LMAGENTA",
						"YELLOW",
						"HWHITE" },
				"BLUE",
				null,
				"com.ibm.hats.doc.hats1106");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR);
		v.add(hcp);		
		
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY,
				3,
				bundle.getString("SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY"),
				true, null, null,
				"false", null,
				"com.ibm.hats.doc.hats1107"));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[]{PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY});
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY,
				3,
				bundle.getString("SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY"),
				true, null, null,
				"true", null,
				"com.ibm.hats.doc.hats1108"));
		setParent(v, PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY, new String[]{PROPERTY_SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY});
		
		// header Recognition
		
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));
		hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_HEADER_RECO"));
		hcp.setName("headerSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);
		v.add(new HCustomProperty(
					"PASS1_HEADER_GROUP_LABEL",
					15,
					bundle.getString("SUBFILE_PASS1_HEADER_INSTRUCTION"),
					false, null, null,
					"", null, null));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[] {"PASS1_HEADER_GROUP_LABEL"});
		HCustomProperty c = HCustomProperty.new_Boolean(
						PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN,
						bundle.getString("SUBFILE_PASS1_HEADER_BY_TOKEN"),
						true, null, 
						"com.ibm.hats.doc.hats1109");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_String(
							PROPERTY_SUBFILE_PASS1_TOKENS_FOR_HEADER,
							bundle.getString("SUBFILE_PASS1_TOKENS_FOR_HEADER"),
							true,
							new String[] {"Opt ","Opt |?"},
							"Opt ", null,
							"com.ibm.hats.doc.hats1110");
		c.setParent(PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_Boolean(
						PROPERTY_SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN,
						bundle.getString("SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN"),
						false, null, 
						"com.ibm.hats.doc.hats1111");
		c.setParent(PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_String(
						PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN,
						bundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN"),
						true,
						new String[] {
								"BLANK",
								"BLUE",
								"GREEN",
								"CYAN",
								"RED",
								"MAGENTA",
								"BROWN",
								"WHITE",
								"GRAY",
								"LBLUE",
								"LGREEN",
								"LCYAN",
								"LRED",
								"LMAGENTA",
								"YELLOW",
								"HWHITE"},
							"BLUE",
							null,
							"com.ibm.hats.doc.hats1112");
		c.setParent(PROPERTY_SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN);
		v.add(c);
		c = HCustomProperty.new_Boolean(
				PROPERTY_SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY"),
				false, null, 
				"com.ibm.hats.doc.hats1113");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_Boolean(
				PROPERTY_SUBFILE_PASS1_HEADER_BY_COLOR,
				bundle.getString("SUBFILE_PASS1_HEADER_BY_COLOR"),
				false, null, 
				"com.ibm.hats.doc.hats1114");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_String(PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER,
						bundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER"),
						true,
						new String[] { "BLANK",
										"BLUE",
										"GREEN",
										"CYAN",
										"RED",
										"MAGENTA",
										"BROWN",
										"WHITE",
										"GRAY",
										"LBLUE",
										"LGREEN",
										"LCYAN",
										"LRED",
										"LMAGENTA",
										"YELLOW",
										"HWHITE" },
										"BLUE",
										null,
						 				"com.ibm.hats.doc.hats1115");
		c.setParent(PROPERTY_SUBFILE_PASS1_HEADER_BY_COLOR);
		v.add(c);

		// table Recognition
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));
		hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_TABLE_RECO"));
		hcp.setName("tableSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);
		c = HCustomProperty.new_String(PROPERTY_SUBFILE_PASS1_COLUMN_DELIMITER,
				bundle.getString("COLUMN_DELIMITER"),
				true,
				new String[] {	" ",
								"|",
								"+"},
								" ",
								null,
								"com.ibm.hats.doc.hats1172");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		
		// marker Recognition
		
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));
		hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_MARKER_RECO"));
		hcp.setName("markerSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);
		v.add(new HCustomProperty(
				"PASS1_MARKER_GROUP_LABEL",
				15,
				bundle.getString("SUBFILE_PASS1_MARKER_INSTRUCTION"),
				false, null, null,
				"", null, null));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[] {"PASS1_MARKER_GROUP_LABEL"});
		c = HCustomProperty.new_Boolean(
						PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN,
						bundle.getString("SUBFILE_PASS1_MARKER_BY_TOKEN"),
						true, null, 
						"com.ibm.hats.doc.hats1116");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_String(
				PROPERTY_SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER,
				bundle.getString("SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER"),
				true,
				new String[] {"More...|Bottom","+"},
				"More...|Bottom",
				null,
	 			"com.ibm.hats.doc.hats1117");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN"),
						false, 
						1,
						null,
						"com.ibm.hats.doc.hats1118");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN"),
						false, 
						1,
						null,"com.ibm.hats.doc.hats1120");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN"),
						false, 
						24,
						null,
						"com.ibm.hats.doc.hats1119");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN"),
						false, 
						80,
						null,
						"com.ibm.hats.doc.hats1121");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);

		c = HCustomProperty.new_Boolean(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY"),
				false, null, 
				"com.ibm.hats.doc.hats1122");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY"),
				false, 
				1,
				null,
				"com.ibm.hats.doc.hats1123");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY,
						bundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY"),
						false, 
						24,
						null,
						"com.ibm.hats.doc.hats1124");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
	
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY"),
				false, 
				1,
				null,
				"com.ibm.hats.doc.hats1125");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY,
						bundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY"),
						false, 
						80,
						null,
						"com.ibm.hats.doc.hats1126");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
		
		c = HCustomProperty.new_Boolean(PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE,
				bundle.getString("SUBFILE_PASS1_MARKER_BY_EMPTY_LINE"),
				false, null, 
				"com.ibm.hats.doc.hats1127");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE,
				bundle.getString("SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE"),
				false, 
				1,
				null,
				"com.ibm.hats.doc.hats1128");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE);
		v.add(c);
		c= HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE,
						bundle.getString("SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE"),
						false, 
						24,
						null,
						"com.ibm.hats.doc.hats1129");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE);
		v.add(c);

		return v;
	}

    
    public Reference RowPatternExtract(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol, int numOfRowToSearch) {
        String currentFormat;
        String tmpToken;

        int size = endRow-startRow+1;  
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

            if(srow < rowNum) { // field starts before current row
                // adjust starting row & column to current row
                rowSpan = erow - rowNum; // span can be 0
                srow = rowNum;
                scol = startCol; // this column is within current row
            }

            if(srow > rowNum) {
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
            rowFmts.set(rowNum-startRow, new String(lineFmt));
        }

        if(lineFmt.length()  >  maxLen)
            maxLen = lineFmt.length();
       
        size = rowFmts.size();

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
                        for (int k = 0; k < j; k++)
                            matchingArray[i+k][j] = 0; // blank out matching array index

                        Reference r = new Reference(i, j);
                        r.setEndIndex(i + j*2 -1);
                        boolean done = false;
                        for (int k = i+j; k < size; k+=j)
                        {
                            for (int l = 0; l < j; l++)
                            {
                                if (matchingArray[k+l][j] == 0)
                                {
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
        
        Reference returnValue = new Reference(finalPick.getIndex()+startRow, finalPick.getSpan());
        returnValue.setEndIndex(finalPick.getEndIndex()+startRow);

        Vector indexVector = new Vector(); // <String> representing column index position
        for (int i = 0; i < finalPick.getSpan(); i++)
        {
            StringTokenizer st = new StringTokenizer( (String) rowFmts.elementAt(finalPick.getIndex()+i), ";");
            while (st.hasMoreTokens())
            {
                tmpToken = st.nextToken().trim();
                int newStartPos = Integer.parseInt(tmpToken.substring(0, tmpToken.indexOf(":"))) + totalCols* i -1;
            	tmpToken = new StringBuffer().append(newStartPos).append(tmpToken.substring(tmpToken.indexOf(":"))).toString();
                indexVector.addElement(tmpToken);
                multiRowIndexVector.addElement(tmpToken);
            }
            
        }
        returnValue.setIndexVector(indexVector);
        return returnValue;
    }

    private Reference compareReference(Reference r, Reference finalPick, HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol)
    {

        if (finalPick.getEndIndex() == -1)
            return r;
        char[] buffer = new char[(endRow-startRow+1)*(endCol-startCol+1)+1];
        int rCover = r.getCoveredSize();
        int finalPickCover = finalPick.getCoveredSize();
        hostScreen.GetScreenRect(buffer, buffer.length, r.getIndex()+startRow, startCol, r.getEndIndex()+startRow, endCol, HostScreen.TEXT_PLANE);
        int rLen = new String(buffer).trim().length();
        if (rLen == 0)
            return finalPick;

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
    		   int caretLoc = tmpCurrentTokens.indexOf("^");
    		   
    		   tmpCurrentTokens = new StringBuffer().append(tmpCurrentTokens.substring(0,caretLoc)).append("|").append(tmpCurrentTokens.substring(caretLoc+1)).toString();
            }
    	    currentTokens = tmpCurrentTokens;
    	}
    	return currentTokens;
    }

    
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
     	    	
      	// From here on startColRB is always 2, and endColRB covers bodyRowSpan rows of numCols columns,
      	// e.g. 160 for a span of 2 on 80 columns.
      	startColRB=2;
      	endColRB = numCols*bodyRowSpan;
       
    	for (int k=1; k<indexVector.size(); k++) {
        	int bodySeparatorPos = ((Integer)indexVector.elementAt(k)).intValue(); 
        	
        	for (int n=0; n<tmpSeparatorPos.size(); n++) {
        		int headerSeparatorPos = ((((Integer) tmpSeparatorPos.elementAt(n)).intValue()-2) % (numCols*bodyRowSpan) );
        		if (bodySeparatorPos == headerSeparatorPos || bodySeparatorPos == headerSeparatorPos-1) {
        			if (bodySeparatorPos < startColRB-1) 
        				
        				tmpIndexVectorBefore.addElement(new Integer (bodySeparatorPos));
        			
        			else if (bodySeparatorPos == startColRB-1) {
        				tmpIndexVectorBefore.addElement(new Integer (bodySeparatorPos));
                    	tmpIndexVector.addElement(new Integer(bodySeparatorPos));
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
        
        	    if (tmpIndexVector.size() > 2) {
        	    	/* more than two column separators */
    	
        	    int dataLength = data.length;
        	    
        	    int totalBodyRows  = endBodyRow - startBodyRow +1;
        	    
        		rowData = new Object[(totalBodyRows)/ bodyRowSpan][];
    	
         	  	for (int i = 0; i < (totalBodyRows)/bodyRowSpan; i++) {
         		String[] tmpRow = new String[tmpIndexVector.size()-2];
         		
         		String tmpString = "";
         		for (int ii=0;ii<bodyRowSpan;ii++)
         		tmpString = tmpString + data[dataLength-totalBodyRows+bodyRowSpan*i+ii];
         	
         			for (int j = 2; j < tmpIndexVector.size(); j++) {
         				
         				Integer begin = (Integer) tmpIndexVector.elementAt(j-1);
         				Integer end = (Integer) tmpIndexVector.elementAt(j);
         				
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
          		for (int aa=0; aa< rowData[0].length; aa++)
          			rowData[0][aa] = " ";
          	
          	String stringsForCustomHeader = "";
           	   stringsForCustomHeader = subfilePass2MultiRowHeaderText;
           	
           	stringsForCustomHeader = processTokens(stringsForCustomHeader);
           
           	StringTokenizer st = new StringTokenizer(stringsForCustomHeader, "|");
          	   
           	   int aa =0;
          	while (st.hasMoreTokens() && aa< rowData[0].length) {
          		
        		String tmpString = st.nextToken();
          		
          		rowData[0][aa] = tmpString;
          		
          		aa++;
          	}
          	
          	}
          	
          		for (int p=0; p<Array.getLength(rowData); p++)     
            	  if ( ((String)rowData[p][0]).indexOf("\b") != -1 ||
            			  
            			  ( ((((String)rowData[p][0]).lastIndexOf("\n")-((String)rowData[p][0]).indexOf("\n"))  < 2) && ((String)rowData[p][0]).indexOf("\n") != -1)
            			  
            			  || xPosition < 3
            			  )
         	 firstInputColumnCheck = true;
        	
          	if (firstInputColumnCheck==false) {
          	//check if first field of subfile table is input field
       	   	if (tmpIndexVectorBefore.size() > 0) {
        		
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
        		
        		for (int i = 0; i < Array.getLength(rowData); i++) {
                	 String[] tmpRow = new String[rowLength + 1];
                	// Each record takes the slice from the first data row of that record.
                	// With a header row, row 0 takes the slice from data[0]. With appendBegin and
                	// appendEnd both 0, the prepended cell is "".
                	int dataRow = (i < headerOffSet) ? 0 : dataLength - totalBodyRows + bodyRowSpan * (i - headerOffSet);
                	tmpRow[0] = data[dataRow].substring(appendBegin, appendEnd);
                	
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
          	
          	return true;
    	}
        
     else return false;
        	 }
}
