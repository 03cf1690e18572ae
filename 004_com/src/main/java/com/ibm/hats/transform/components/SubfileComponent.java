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

/**
 * Recognizes a subfile table inside a block region by running one or more configured recognition
 * passes over the host screen.
 */
public class SubfileComponent extends Component {
	
	/**
	 * Variables used to store subfile variables.
	 */
	int wWidth;
	int hHeight;
	int xPosition;
	int yPosition;
	char[][] eTextPlane;
	boolean isSubfile = false;
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	int totalRows;
	int totalCols;
	
	// To store the subfile data
	public SubfileComponentElement cData = new SubfileComponentElement(null, null);
	
	String customToken;
	char[] charBuffer;
	char[] charBuffer2;
	private Vector posVector = new Vector();
	Vector fields = new Vector();
	int firstInputField;
	int moreEndMarker;
	int rowCount;
	int itemRowCount;
	int screenColumns;
	int i;
	boolean nameOnlyScreen;
	int inputRowCount;
	int columnCount;
	boolean badDocScreen;
	int itemColCount;
	boolean nameDescScreen;
	int[] separatorLocArray;
	int startHeaderRow;
	int endBodyRow;
	int[] inputFieldArray;
	String[][] rowStringArray;
	String[] columnHeaderString = null;

	boolean applyHATSv4Algorithm = false;

	String targetHeaderToken = "";

	String targetHeaderColor = "";

	String targetMarkerToken = "";

	protected boolean subfilePass1 = false;
	protected boolean subfilePass2 = false;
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
	
	protected HostScreenFieldList fieldList;
	protected int numRows;
	protected int numCols;
	protected int cursorRow;
	protected int cursorCol;
	protected int startRow;
	protected int startCol;
	protected int endRow;
	protected int endCol;
	protected Properties settings = new Properties();
	protected SubfileComponentElement hostComponentData;

	private String subfileDelimiter = " ";
	private boolean useSpaceDelimiter = true;
	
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
		public int Attribute;
		public int Position;
		public int Length;  // total length of the field
		public int UnpFieldNumber;
		public boolean IsHighIntensity;
		public String TextColorInfo; // text color
		public String BackColorInfo; // back color
		public String UnderlineInfo;
		public String ExtendedAttributeInfo;
		public String TextContent;
		public boolean IsProtected;
		public boolean IsDisplay;

		/**
		 * Defaults to a protected, displayed field with zero position and length and empty text.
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
		// Stays null and is returned as is when no subfile is recognized.
		ComponentElement ces[] = null;
		this.numRows = hostScreen.GetSizeRows();
		this.numCols = hostScreen.GetSizeCols();
		
		// create a subfile component object
		SubfileComponentElement sce = new SubfileComponentElement(null, null);
		//Populate the global variables needed by subfile methods
		setHostScreen(hostScreen);
		this.settings = settings;
		
		// calculate the totalSubfilePasses
		int totalSubfilePasses = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TOTAL_SUBFILE_PASSES,1);
		
		// Passes run in order from 1 up to the configured total, which defaults to 1; setup(i)
		// prepares each pass, and the loop stops at the first pass that sets isSubfile.
		for( int i=1; i <= totalSubfilePasses; i++){
			// prepare the variables
			setup(i);
			
			// call recognize algorithm
			if( !isSubfile ){
				// sce becomes the element built by the inner recognize, replacing the one created
				// above.
				sce = recognize(hostScreen, region.startRow, region.startCol, region.endRow, region.endCol, settings);
				if(isSubfile){
					break;
				}//end of "if( isSubfile == true)"
			}//end of "if( isSubfile == false )"
		}//end of "for( int i=1; i <= totalSubfilePasses; i++)"
		
		// create the subfile component element and store it in ComponentElement array
		if( isSubfile ){
			int consumedStartRow = getActionButtonStartRow();
			int consumedEndRow = getSubfileTableEndRow();

			// prepare endMarkerCaptions
			if(!IsMoreMarkerRowAlsoSubfileBodyRow()){	
			    CField endMarkerField = (CField) fields.elementAt(this.moreEndMarker);
				sce.setEndMarkerCaption(endMarkerField.TextContent.trim());
				sce.setEndMarkerNeedRendered(true);
			}
			
			// Rows come from the action buttons through the table end, while columns come from the
			// boundaries stored by the inner recognize.
			sce.setConsumedRegion(new BlockScreenRegion(consumedStartRow, startColRB, consumedEndRow, endColRB));
			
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
	 * Returns a SubfileComponentElement on every path, never null; success is signalled only
	 * through the isSubfile field, which is set solely after the pattern table check passes.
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
		// A fresh element for every call, so results from an earlier screen are not carried over.
		this.hostComponentData =  new SubfileComponentElement(null, null);
						
		// When the search range is not set, exit with the empty element
        if (startRow == 0 || startCol == 0 || endRow == 0 || endCol == 0) {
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
        // Inclusive span, e.g. columns 2 through 79 give a width of 78.
        wWidth = (endCol - startCol) + 1;
        hHeight = (endRow - startRow) + 1;
        xPosition = startCol;
        yPosition = startRow;
        // Two larger than the screen in each dimension, so indexes 0 through numRows + 1 and 0
        // through numCols + 1 are valid.
        eTextPlane = new char[numRows + 2][numCols + 2];
        
        // Get start field from current screen
        startCheckField = fieldList.GetFirstField();
                    
        // initialize the variables of subfile
        customToken = null;
        posVector = new Vector();
        // One char per screen position, e.g. 24 x 80 gives 1920.
        charBuffer = new char[numRows*numCols];
        charBuffer2 = new char[numRows*numCols];
        
        this.screenColumns = numCols;
        // Holds half as many entries as there are screen columns, e.g. 80 columns give 40
        // separator slots.
        int arrayLength = screenColumns/2;
        separatorLocArray = new int[arrayLength];
        // cData shares this element only once the range check has passed.
        this.cData = hostComponentData;
        
        for (int i=0; i<separatorLocArray.length; i++) {
        	separatorLocArray[i] = 0;
        }
        if (customToken == null) {
        	customToken = "";
        }
        // Only this host connection type is supported
        if (this.hostScreen.GetConnType() != 2) {        		
        	return this.hostComponentData;	
        }
        	
		// The setting is lower-cased, so "TRUE" and "True" also count; any value other than "true"
		// or "false" runs neither branch and returns the empty element.
		String checkFingerprint = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CHECK_FINGERPRINT, "false").toLowerCase();
		boolean FPcheck = false;
        try {
            if (checkFingerprint.equals("true")) {
             	// With the fingerprint check on, recognition runs only if attScanSubfileFP accepts
             	// the screen.
             	if (attScanSubfileFP()){
                 	FPcheck = true;
             	}
            }	
            //HATSv4/v5 code branch
            if ((checkFingerprint.equals("false")) || (FPcheck == true)) {
            	// Recognize of Subfile
            	boolean eureka = false;
            		
            	// Pass 2 is tried only when pass 1 found nothing. Within pass 2 the nine
            	// combinations are tried in a fixed order and the first match wins: header by
            	// token, then high intensity, then color, each with marker by token, then high
            	// intensity, then empty line.
            	if( this.subfilePass1){
            		if((findSubfileActions(1)) && (!eureka)){
                		if ((findRowsAndColumns()) && (!eureka)) {
                			if(Ras.anyTracing){
                				Ras.trace(524288L, CLASSNAME, "recognize", "HATSv4 algorithm is applied");
                			}//end of "if(Ras.anyTracing)"
                			// Only pass 1 sets this flag.
                			this.applyHATSv4Algorithm = true;
                			eureka = true;                			
                		}
                	}// end of "if standard applied"
            	}//end of "if( this.subfilePass1)"
            		
            	if( this.subfilePass2 ){
            		if(	(!eureka) && (findSubfileActions(2))	){
            			//if both header and marker are defined by tokens
            			if(subfilePass2HeaderByToken && subfilePass2MarkerByToken && !eureka){
            				// First argument selects the header rule (1 token, 2 high intensity, 3
            				// color); second selects the marker rule (1 token, 2 high intensity, 3
            				// empty line).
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
            		
            	if (!eureka) {
            		return this.hostComponentData;  
            	}
        		
            	// Falls back to bold labels when no input field or no column was found.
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
            	this.hHeight = (this.endBodyRow - this.startHeaderRow) + 1;
        		
            	// verify the screen against the pattern table
            	if(	!(matchPatternTable())) {
            		return this.hostComponentData;
            	}
        			                
            	isSubfile=true;        
            }//end of fingerprint check
        }catch (Exception e) {
            Ras.logExceptionMessage(CLASSNAME, "recognize",
                    4, e);
        }
	
	 	// trace exit, if any tracing
	 	if (Ras.anyTracing) {
	 		Ras.traceExit(CLASSNAME, "recognize");
	 	}
	    
	 	return this.hostComponentData;
	}
}
