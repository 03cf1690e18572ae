/*
 * Holds a snapshot of one host terminal screen as ten parallel character planes, indexed by
 * 0-based offset (position minus one), plus a field table of start, length and attribute. The
 * snapshot is built from a live ECLPS presentation space, copied from another HostScreen, or
 * filled from a DOM document. Getters and setters read and edit the planes by 1-based position or
 * by row and column, and every setter reports through claimUpdate which of cursor, command, text
 * or info changed and where the change came from. updateECLPS writes changed unprotected fields
 * and the cursor back to a presentation space. It does so only when the changes came from a method
 * call, input is not inhibited and sameScreen finds the same field layout. The request-screen
 * updates write posted browser input into the text plane and queue the key command, while the BIDI
 * and DBCS helpers convert text order, Lam-Alef forms, digits and shift characters between host
 * and browser forms.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.hats.runtime.RequestScreen;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/*
 * Simulation of ECL_PS.
 * This wrapper constructs the plane set that is needed by the 
 * various transformation methods.  It also fakes out specific text search 
 * methods. 
 */
public class HostScreen extends com.ibm.hsr.screen.HsrScreen implements CommonConstants, HatsConstants   {
	private static final String Copyright = "(C) Copyright Example Works 2003.";
	/**
	 * Class name passed to every Ras trace and log call in this class.
	 */
	private static final String CLASSNAME = "com.ibm.hats.common.HostScreen";

	/**
	 * Shared array of 3564 blanks (27 rows by 132 columns, the largest shape SetSize accepts), so
	 * that a blank copy of any accepted screen length can be taken from it with System.arraycopy.
	 */
	private static char[] blankPlane;
	/**
	 * Shared array of zeros, created and grown by getBoundaryPlane whenever a screen larger than
	 * the current array needs a boundary plane.
	 */
	private static char[] zeroedPlane;

	static {
		// The loop runs from 3564 down to 1 and writes index i-1, so it fills offsets 3563 through
		// 0.
		if (null == blankPlane) {
		int size = 3564;
			blankPlane = new char[size]; 
			for (int i = size; i > 0; i--) {
				blankPlane[i-1] = ' ';
			}
		}
	}
	
	/**
	 * Row indexes into plane[][]. These are public and not final, so every plane lookup in the
	 * class depends on them keeping these values.
	 */
	public static int TEXT_PLANE      = 0;
	public static int FIELD_PLANE     = 1;
	public static int EXTFIELD_PLANE  = 2;
	/**
	 * Same index as EXTFIELD_PLANE; both names reach the same array.
	 */
	public static int EXFIELD_PLANE   = 2;
	public static int COLOR_PLANE     = 3;
	public static int DBCS_PLANE      = 4;
	public static int GRID_PLANE      = 5;
	public static int HOST_PLANE      = 6;
	public static int PS_PLANE      	= 7;			// presentation space as read from the ECLPS
	public static int VISIBLE_TEXT_PLANE		= 8;	// derived: text of the non-hidden fields
	public static int PROTECTED_TEXT_PLANE 	= 9;	// derived: text of the protected non-hidden fields

	/**
	 * Number of planes, one more than the highest index 9. It also bounds plane numbers in
	 * GetScreen, getShortArray, GetScreenRect and planeForFlags.
	 */
	public static int planeDepth	= 10;
	/**
	 * Stays 37 until a reset reads the connection. The code page alone decides isBIDISession,
	 * isArabicSession, isHebrewSession and isDBCSSession, and the request updates check it for the
	 * yen replacement.
	 */
	private int codepage = 37;
	private String host = "";
	private int port = 23;
	private String luname = "";
	private String workstationid = "";
	private String sessionname = "";
	/**
	 * Compared with the SESSION_TYPE_* values by is3270, is5250, isVT and the *Screen checks. The
	 * default 1 equals SESSION_TYPE_3270.
	 */
	private int conntype = 1;
	private boolean istnenhanced = true;

	// constants
	public static final int SESSION_TYPE_3270    = 1;
	/**
	 * Session type codes compared with conntype. VT is 3 and CICS 4, so the numbers are not in
	 * declaration order.
	 */
	public static final int SESSION_TYPE_5250    = 2;
	public static final int SESSION_TYPE_CICS    = 4;
	public static final int SESSION_TYPE_VT      = 3;
	
	  public static final String SESSION_TN_ENHANCED = "true";
	
	/**
	 * Total cells, which SetSize keeps equal to sizerows times sizecols. The default 1920 is 24 by
	 * 80.
	 */
	private int size = 1920;
	private int sizerows = 24, sizecols = 80;
	/**
	 * Cursor coordinates are 1-based. Each cursor setter derives the other coordinates through the
	 * Convert* methods, so curpos, currow and curcol stay consistent.
	 */
	private int curpos = 1, currow = 1, curcol = 1;

	/**
	 * planeDepth arrays of size characters, where a 1-based position p lives at index p-1.
	 * resetToECLPS, resetToHostScreen and changeAreaforPlane replace the arrays as a whole.
	 */
	public char[][] plane = new char[planeDepth][size];

	/**
	 * Built once by getBoundaryPlane when first asked for and returned as it is after that.
	 */
	private char[] boundaryPlane;
	// boundary plane markers: field start = field index, inside = 40000 + index, end = 20000 + index
	public static final char END_BOUNDARY = 0x4E20;
	/**
	 * 0x9C40 is 40000 and 0x4E20 is 20000, the offsets getBoundaryPlane adds to a field index for
	 * inside and end cells.
	 */
	public static final char INSIDE_FIELD = 0x9C40;

 
	/**
	 * Flags to determine if the character at the same position on the ECLPS 
	 * plane is part of a Unicode field
	 */
	private boolean[] is_unicode_plane = new boolean[size];

	/**
	 * One row per field: [0] is the 1-based start, [1] the length and [2] the attribute. Until a
	 * reset it is a single row of zeros.
	 */
	public int[][] fieldlist = new int[1][3];

	/**
	 * Field names from the BMS map the screen was captured from, parallel to fieldlist; a field
	 * without a name has no entry (or a null one).
	 */
	public String[] fieldname = new String[0];

	// BMS map set / map pairs the screen originates from, kept as two parallel lists.
	private Vector mapSetOriginList = new Vector();
	/**
	 * Kept at the same length as mapSetOriginList by addOrigin, so index i of both lists forms one
	 * pair.
	 */
	private Vector mapOriginList = new Vector();
	
	/**
	 * The BIDI flags below are read from the ECLPS and its connection in resetToECLPS, or copied
	 * from another screen in resetToHostScreen.
	 */
	private boolean isrtlscreen;
	private boolean isscreenVTreversed;
	/**
	 * Start as true. resetToECLPS turns them off from the connection properties and the code page.
	 */
	private boolean SymmetricSwappingEnabled = true;
	private boolean NumericSwappingEnabled = true;
	private boolean isbidirltb;
	private boolean runtimertl;
	private boolean isbidi5250;
	/**
	 * When it holds a value, ArabicDataExchange shapes with right-to-left set only if it equals
	 * "rtl".
	 */
	private String  arabicOrientation;
	private boolean isFieldShapeDisabled;
	private boolean isvtlogicalsession;
	private boolean isrtlcursordirection;
	private boolean isrtlvtvisualsaved;
	
	/**
	 * Both reset methods set these defaults to 0, and the setters below change them.
	 */
	private int foreground;
	private int background;
	private int charset;
	private boolean supporthighlight = true;
	
	private String name = "";
	private String description = "";
	private String screenid = "";
	/**
	 * Returned by getHashCode. It is not Object.hashCode, and the resets set it to 0.
	 */
	private int hashcode;
	/**
	 * Queued key command strings. SendKeys and the request updates append to it,
	 * parseLastElementSendKeys splits its last entry, and resetToHostScreen shares the other
	 * screen's Vector object rather than copying it.
	 */
	public Vector keystext = new Vector();	

	/**
	 * Created on first use by the GetFieldList and getFieldList accessors; each constructor that
	 * reads a screen sets it after the planes exist.
	 */
	private HostScreenFieldList _hostfieldlist;
	/**
	 * Both hold "0" until set, and both reset methods put "0" back.
	 */
	private String sessionnumber = "0";
    private String sessionid = "0";

	// text written by updateTextScreen, keyed by start offset
	private Hashtable changeht = new Hashtable();
	
	/**
	 * Input field attributes read from the ECLPS.
	 */
    private Vector inputFieldAttributes = null;
    
    /*
     * request screen fields by start position, used to shorten the
     * text that is written back to the ps
     */
     private HashMap requestScreenFieldMap = new HashMap();    	
	
	/**
	 * Flags accumulate until an UPDATE_ALL: SetCursorPos followed by SetString leaves both cursor
	 * and text set, with SOURCE_METHOD as the source. UPDATE_INFO changes neither the flags nor
	 * the source, and a type matching no branch does nothing. UPDATE_ALL from a method sets three
	 * flags. From any other source it clears all four, because the planes were just reloaded from
	 * that source and match it.
	 */
	public void claimUpdate (int source, int type ) {
		if (type == UPDATE_CURSOR) {
			wasupdated_cursor = true;
			updatesource = source;
		} else
		if (type == UPDATE_COMMAND) {
			wasupdated_command = true;
			updatesource = source;
		} else
		if (type == UPDATE_TEXT) {
			wasupdated_text = true;
			updatesource = source;
		} else
		if (type == UPDATE_INFO) {
			// info changes leave the update source as it is
		} else
		if (type == UPDATE_ALL) {
			if (source == SOURCE_METHOD) {   // a method may have changed everything, so everything changed...
				wasupdated_cursor = true;
				wasupdated_text = true;
				wasupdated_command = true;
			} else {
				wasupdated_cursor = false;
				wasupdated_text = false;
				wasupdated_command = false;
				wasupdated_info = false;
			}
			updatesource = source;
		}
		// Every call is traced with the resulting status text when tracing is on.
		if ( Ras.anyTracing ) Ras.trace(1048576L, CLASSNAME, "claimUpdate", UpdateStatusString(), "");
	}

	/**
	 * Source recorded by the most recent claimUpdate with a cursor, command, text or ALL type.
	 */
	public int lastUpdateSource () {
		return updatesource;
	}
	

	/**
	 * Defaults to 0, which equals SOURCE_ECLPS, so a screen built with the no-argument constructor
	 * needs no write-back.
	 */
	private int updatesource;
	/**
	 * Of these sources, only SOURCE_METHOD makes the ECLPSNeeds* checks return true.
	 */
	public static final int SOURCE_ECLPS          = 0x0;
	public static final int SOURCE_METHOD         = 0x4;
	public static final int SOURCE_HOSTSCREEN     = 0x8;
	public static final int SOURCE_DOCUMENT       = 0xc;

	private boolean wasupdated_cursor;
	private boolean wasupdated_command;
	private boolean wasupdated_text;
	private boolean wasupdated_info;

	/**
	 * Type codes for claimUpdate. UPDATE_ALL is 0, and UPDATE_CURSOR is 3 rather than a single
	 * bit.
	 */
	public static final int UPDATE_ALL = 0x0;
	public static final int UPDATE_CURSOR = 0x3;
	public static final int UPDATE_COMMAND = 0x2;
	public static final int UPDATE_TEXT = 0x1;
	public static final int UPDATE_INFO = 0x4;
	
	/**
	 * Builds a status text for traces. After SetCursorPos the result is "updated:cursor  :from an
	 * internal method." with two spaces, because each flag word carries its own trailing blank.
	 */
	public String UpdateStatusString () {
		StringBuffer strb = new StringBuffer ("updated:");
		if (wasupdated_cursor) strb.append ("cursor ");
		if (wasupdated_command) strb.append ("command ");
		if (wasupdated_text) strb.append ("text ");
		if (wasupdated_info) strb.append ("info ");
		strb.append (" :from ");
		if (updatesource == SOURCE_ECLPS)           strb.append ("the ECLPS.");
		else if (updatesource == SOURCE_DOCUMENT)   strb.append ("a document.");
		else if (updatesource == SOURCE_HOSTSCREEN) strb.append ("another host screen.");
		else if (updatesource == SOURCE_METHOD)     strb.append ("an internal method.");
		return strb.toString();
	} 
	
	/**
	 * True when the last source was a method call and at least one of the cursor, command or text
	 * flags is set. Info changes alone never trigger a write, and updateECLPS returns at once when
	 * this is false.
	 */
	public boolean ECLPSNeedsUpdating () {
		if (SOURCE_METHOD == lastUpdateSource() && (wasupdated_cursor || wasupdated_command || wasupdated_text)) {
			return true;
		} else return false;
	}
	
	/**
	 * The three checks below let updateECLPS decide separately whether to write text and whether
	 * to move the cursor.
	 */
	public boolean ECLPSNeedsTextUpdate () {
		if (SOURCE_METHOD == lastUpdateSource() && wasupdated_text) {
			return true;
		} else return false;
	}
	public boolean ECLPSNeedsCommandUpdate () {
		if (SOURCE_METHOD == lastUpdateSource() && wasupdated_command) {
			return true;
		} else return false;
	}
	public boolean ECLPSNeedsCursorUpdate () {
		if (SOURCE_METHOD == lastUpdateSource() && wasupdated_cursor) {
			return true;
		} else return false;
	}
	
	/**
	 * Result of the OIA InputInhibited call at the last resetToECLPS, copied by resetToHostScreen.
	 */
	int oia_bit;

	/**
	 * Attribute type selectors accepted by isArea, decodeFieldPlane and nextFieldStart(int, int).
	 * Any other value makes them return false, null or -1.
	 */
	public  static final int CONST_HostScreenFIELDTYPE_HIGHINTENSITY=0;
	public  static final int CONST_HostScreenFIELDTYPE_NUMERIC=1;
	public  static final int CONST_HostScreenFIELDTYPE_MODIFIED=2;
	public  static final int CONST_HostScreenFIELDTYPE_PENDETECTABLE=3;
	public  static final int CONST_HostScreenFIELDTYPE_PROTECTED=4;
	public  static final int CONST_HostScreenFIELDTYPE_DISPLAY=5;


	public int getLastOIAStatus () {

		return oia_bit;
	}
	
	/**
	 * The whole TEXT_PLANE as one string of size characters, with no line breaks between rows.
	 */
	public String toString () {
        return new String(plane[TEXT_PLANE]);
	}

	/**
	 * Rebuilds every plane, the field table and the session values from the live presentation
	 * space. Size is set before the planes are allocated so they get the new length, and the code
	 * page is read before isDBCSSession is used. An exception is logged and ends the work early,
	 * but the closing claimUpdate still runs.
	 */
	public void resetToECLPS (ECLPS eclps) {

		if (Ras.anyTracing) Ras.traceEntry (CLASSNAME, "resetToECLPS");			
		try {
			// setSize(int) maps only five totals to a shape, so any other ECLPS size leaves the
			// current rows, columns and size in place.
			this.setSize (eclps.GetSize());
			this.setCursorCol (eclps.GetCursorCol());
			this.setCursorRow (eclps.GetCursorRow());
			// Set last so the position overrides the row and column set just before. The
			// UPDATE_CURSOR claims made by these setters are cleared by the UPDATE_ALL at the end
			// of this method.
			this.setCursorPos (eclps.GetCursorPos());
			
			// Read here, ahead of the other connection values, because isDBCSSession below depends
			// on it.
			codepage = (((ECLConnection)eclps.GetParent()).GetCodePage());

			// New planes hold zero characters, and only the three text planes are blanked next.
			this.plane = new char [planeDepth][size];
			
			this.is_unicode_plane = new boolean[size];

			for (int ii = 0; ii < size; ii++) {
				// Filled for each 0-based offset; isUnicodeField(pos) reads index pos-1.
				is_unicode_plane[ii] = eclps.isUnicodeField(ii);
			}
			
			this.inputFieldAttributes = eclps.GetECLInputFields();

			// Blanking is needed because the field loop below copies only field text, so cells
			// outside fields (attribute cells) stay blank.
			System.arraycopy (blankPlane,0,plane[TEXT_PLANE],0, plane[TEXT_PLANE].length);	
			System.arraycopy (blankPlane,0,plane[VISIBLE_TEXT_PLANE],0, plane[VISIBLE_TEXT_PLANE].length);	
			System.arraycopy (blankPlane,0,plane[PROTECTED_TEXT_PLANE],0, plane[PROTECTED_TEXT_PLANE].length);	


			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "resetToECLPS", 
			"\nCursorCol= " + eclps.GetCursorCol() + ")" +
			"\nCursorRow= " + eclps.GetCursorRow() + ")" +
			"\nCursorPos= " + eclps.GetCursorPos() + ")" +
			"\nECLPS Size= " + eclps.GetSize() + ")" +
			"\nthis Size= " + this.size + ")" +	
			"\nthis plane length= " + this.plane[TEXT_PLANE].length);
			
			
			// Each plane is filled by one GetScreen call with its own selector number, and the
			// returned counts are not checked. In DBCS sessions replaceShifts is applied to the
			// raw presentation space plane.
			int result = eclps.GetScreen (plane[PS_PLANE],plane[PS_PLANE].length,1);
			if (isDBCSSession()) {
				CommonFunctions.replaceShifts(plane[PS_PLANE]);        
			}

			result = eclps.GetScreen (plane[FIELD_PLANE],plane[FIELD_PLANE].length,16);
			result = eclps.GetScreen (plane[EXFIELD_PLANE],plane[EXFIELD_PLANE].length,32);
			result = eclps.GetScreen (plane[COLOR_PLANE],plane[COLOR_PLANE].length,2);
			result = eclps.GetScreen (plane[DBCS_PLANE],plane[DBCS_PLANE].length,4);
			result = eclps.GetScreen (plane[GRID_PLANE],plane[GRID_PLANE].length,8);
			result = eclps.GetScreen (plane[HOST_PLANE],plane[HOST_PLANE].length,128);

			// set the text, visible text and protected text planes
			int scratchBuffLen = size+1;
			char[] scratchBuffer = new char[scratchBuffLen];
			StringBuffer traceBuffer = null;
			if ( Ras.anyTracing ) {
				traceBuffer = new StringBuffer (250);
			}
			
			// Walks the ECLPS fields in order and records start, length and attribute for each.
			// Hidden fields go only to TEXT_PLANE, and protected non-hidden fields also go to
			// PROTECTED_TEXT_PLANE. A field starting at 81 has its text copied to offsets 80
			// onward.
			ECLFieldList efl = eclps.GetFieldList();
			ECLField ef = efl.GetFirstField();
			int len = efl.GetFieldCount();
			fieldlist = new int[len][3];

			for (int i = 0; i < len; i++) {
				fieldlist[i][0] = ef.GetStart();
				fieldlist[i][1] = ef.GetLength();
				fieldlist[i][2] = ef.GetAttribute();
				int count = ef.GetString(scratchBuffer, scratchBuffLen);
				if (isDBCSSession()) {
					CommonFunctions.replaceShifts(scratchBuffer);
				}
				// count characters from GetString are copied to the field's 0-based start.
				System.arraycopy (scratchBuffer,0,plane[TEXT_PLANE],fieldlist[i][0]-1,count);	
				if (!ef.isHidden()) {
					System.arraycopy (scratchBuffer,0,plane[VISIBLE_TEXT_PLANE],fieldlist[i][0]-1,count);	
					if (ef.isProtected()) {
						System.arraycopy (scratchBuffer,0,plane[PROTECTED_TEXT_PLANE],fieldlist[i][0]-1,count);	
					}
				}
				if ( Ras.anyTracing ) 
					traceBuffer.append("\nField[" + i + "] " + fieldlist[i][0] + ", " + fieldlist[i][1] + ", " + fieldlist[i][2] + ", [" + new String(plane[TEXT_PLANE], fieldlist[i][0]-1, count) + "]");
				ef = efl.GetNextField(ef);
			}
			if ( Ras.anyTracing ) 
				Ras.trace(1048576L, CLASSNAME, "resetToECLPS", "FieldList: start, length, attribute, [data]" + traceBuffer.toString());
		
			// Boolean.valueOf turns a missing property (null) into false, so only an explicit
			// "true" marks a Unicode data stream.
			boolean isUnicodeSession = Boolean.valueOf(((ECLConnection)eclps.GetParent()).getProperties().getProperty("unicodeDataStreamEnabled")).booleanValue();
			
			if (isUnicodeSession) {
				// Replaces what GetScreen put in PS_PLANE with the text of the display fields.
				// GetFieldList creates the field list here if none exists yet.
				restoreECLPStextPlane();
			}

				
			// RTL SUPPORT BEGIN
			this.isscreenVTreversed = eclps.isScreenReversed();
			ECLPSBIDIServices psBIDI = eclps.GetPSBIDIServices(); 
			PSVTBIDIServices vtBIDI = eclps.GetPSVTBIDIServices();		// BIDI VT
			
			// Only the exact value "false" turns a swap flag off; any other value leaves it
			// unchanged. After that, every code page except 420 turns both swaps off, and 420
			// keeps numeric swapping only on 3270. With code page 424 and both properties "true",
			// both swaps still end up off.
			if (psBIDI != null){
			this.isrtlscreen = psBIDI.isRTLScreen();
			
			Properties prop = ((ECLConnection)eclps.GetParent()).getProperties();
			String symSwap = prop.getProperty("symmetricSwapEnabled", "true");
			String numSwap = prop.getProperty("numericSwapEnabled", "true");
			if (symSwap == null)
				setSymmetricSwap(true);
			else if (symSwap.equals("false"))
				setSymmetricSwap(false);
			if (numSwap == null)
				setNumericSwap(true);
			else if (numSwap.equals("false"))
				setNumericSwap(false);
			if (((ECLConnection)eclps.GetParent()).GetCodePage() != 420) {
				setSymmetricSwap(false);
				setNumericSwap(false);
			}
			else
				if (eclps.getSessionType() != HostScreen.SESSION_TYPE_3270)
					setNumericSwap(false); // numeric swapping only for 3270 arabic
            
			// The cast to PS5250BIDI is reached only for code page 420 on a 5250 session.
			if (((ECLConnection)eclps.GetParent()).GetCodePage() == 420 && eclps.getSessionType() == HostScreen.SESSION_TYPE_5250) // Arabic 5250
				isbidirltb = (((PS5250BIDI)psBIDI).isCHECKRLTB());

			if (eclps.getSessionType() == HostScreen.SESSION_TYPE_5250)
				isbidi5250 = true;
			}

			// Read for every session type, whether or not BIDI services exist.
			Properties prop = ((ECLConnection)eclps.GetParent()).getProperties();
			String cursorDir = prop.getProperty("cursorDirection", "CURSOR_LEFTTORIGHT");
			if (cursorDir.equals("CURSOR_RIGHTTOLEFT"))
				this.isrtlvtvisualsaved = true;
			else
				this.isrtlvtvisualsaved = false;
			
			// For VT sessions this overrides the isrtlscreen value set above. A visual session
			// takes its direction from the cursor direction, and a logical one from the
			// presentation space.
			if (vtBIDI != null){			// VT
				
				isvtlogicalsession = vtBIDI.GetTextTypeDisp().equals("LOGICAL_DISP"); // LOGICAL vs VISUAL
				isrtlcursordirection = vtBIDI.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT"); // LTOR vs RTOL
				if (!isvtlogicalsession)
					this.isrtlscreen = isrtlcursordirection;
				else
					this.isrtlscreen = eclps.isRTLScreen();
			}
						
			this.isscreenVTreversed = false;

			// RTL SUPPORT END
			
			ECLSession ecls = eclps.GetParent();
			// Connection values are copied here so the snapshot can answer GetHost, GetPort and
			// the others without the session.
			this.codepage = ((ECLConnection)ecls).GetCodePage();
			this.conntype = ((ECLConnection)ecls).GetConnType();
			this.port = ((ECLConnection)ecls).GetPort();
			this.host = ((ECLConnection)ecls).GetHost();
			this.sessionname = ((ECLConnection)ecls).GetName();			
			this.description = ((ECLConnection)ecls).GetLabel();
			this.istnenhanced = true;
			this.workstationid = ((ECLConnection)ecls).GetWorkstationID();
			this.luname = ((ECLConnection)ecls).GetDeviceName();
			

				
			// A value greater than 0 also makes isHostScreenAccessible reject writes.
			ECLOIA oia = ecls.GetOIA();
			oia_bit = oia.InputInhibited();	
			// A fresh queue, so keys left from an earlier state of this object are dropped.
			this.keystext = new Vector();
	
			
			// Starts empty because text written by updateTextScreen belongs to the previous
			// screen.
			changeht = new Hashtable();
			

			this.foreground = 0;
			this.background = 0;
			this.charset = 0;
			this.supporthighlight = true;
			this.name = "";
			this.description = "";
			this.screenid = "";
			this.hashcode = 0;
			this.sessionnumber = "0";
			this.sessionid = "0";


			// logical VT BIDI sessions: convert each row of the text plane to visual order
			if (isVT()) {
				if (isBIDISession()) {
					if (isVTLogical()) {
					   String allStr = new String(this.plane[TEXT_PLANE]);
					   int FixLen = this.getSizeCols();
					  HODbidiShape bidiShape = new HODbidiShape();
					  for (int RowIndex=0;RowIndex<this.getSizeRows();RowIndex++){
					     String tmp = allStr.substring((RowIndex )*FixLen,((RowIndex+1)*FixLen));
				         char [] colBuff = ConvertLogicalToVisual(tmp,!(isRTLScreen()),!(isRTLScreen())).toCharArray();
				         colBuff=bidiShape.ExpandLamAlef(colBuff,colBuff.length,!(isRTLScreen()),false);
                         System.arraycopy(colBuff,0,plane[TEXT_PLANE],RowIndex*FixLen,FixLen);
					   }
					}
				}
			}
			
		} catch (Exception e) { Ras.logExceptionMessage( CLASSNAME, "resetToECLPS", 1, e ); }			

		// Clears all flags, so a freshly read screen reports nothing to write back.
		claimUpdate (SOURCE_ECLPS,UPDATE_ALL);
		if ( Ras.anyTracing ) 
		Ras.traceExit(CLASSNAME, "resetToECLPS");

	}

	/**
	 * Builds an independent copy of another screen's planes and field table through
	 * resetToHostScreen.
	 */
	public HostScreen (HostScreen eclps){
		resetToHostScreen(eclps);
	}

	/**
	 * Copies cursor, size, planes, field table, BIDI settings and connection values from another
	 * screen. The plane contents are copied with arraycopy, so later edits to either screen do not
	 * reach the other, but keystext is shared. The cursor is set before the size, so row and
	 * column come from this object's current column count.
	 */
	public void resetToHostScreen(HostScreen eclps) {
		
		if (Ras.anyTracing) Ras.traceEntry (CLASSNAME, "resetToHostScreen");			
		try {
			this.setCursorCol (eclps.GetCursorCol());
			this.setCursorRow (eclps.GetCursorRow());
			this.setCursorPos (eclps.GetCursorPos());
			
			this.setSize (eclps.GetSize());			
			this.plane = new char [planeDepth][size];
			
			this.is_unicode_plane = new boolean[this.size];

			// Copies size characters, where size is the value setSize just set; the source planes
			// must be at least that long.
			System.arraycopy (eclps.plane[PS_PLANE],0,plane[PS_PLANE],0, size);	
			
			System.arraycopy (eclps.plane[TEXT_PLANE],0,plane[TEXT_PLANE],0, size);	
			
			System.arraycopy (eclps.plane[VISIBLE_TEXT_PLANE],0,plane[VISIBLE_TEXT_PLANE],0, size);	
			System.arraycopy (eclps.plane[PROTECTED_TEXT_PLANE],0,plane[PROTECTED_TEXT_PLANE],0, size);	
			
			System.arraycopy (eclps.plane[FIELD_PLANE],0,plane[FIELD_PLANE],0, size);	
			System.arraycopy (eclps.plane[EXFIELD_PLANE],0,plane[EXFIELD_PLANE],0, size);	
			System.arraycopy (eclps.plane[DBCS_PLANE],0,plane[DBCS_PLANE],0, size);	
			System.arraycopy (eclps.plane[GRID_PLANE],0,plane[GRID_PLANE],0, size);	
			System.arraycopy (eclps.plane[HOST_PLANE],0,plane[HOST_PLANE],0, size);	


			// The field table is rebuilt from the source's field list object rather than from its
			// fieldlist array.
			HostScreenFieldList efl = eclps.GetFieldList();
			HostScreenField ef = efl.GetFirstField();
			int len = efl.GetFieldCount();
			fieldlist = new int[len][3];
			
			for (int i = 0; i < len; i++) {
				fieldlist[i][0] = ef.GetStart();
				fieldlist[i][1] = ef.GetLength();
				fieldlist[i][2] = ef.GetAttribute();
				ef = efl.GetNextField(ef);
			}
			
			
			// RTL SUPPORT BEGIN
			this.isscreenVTreversed = eclps.isScreenReversed();
			this.isrtlscreen = eclps.isRTLScreen(); 		
			
			this.setSymmetricSwap(eclps.isSymmetricSwapping());
			this.setNumericSwap(eclps.isNumericSwapping());
				
			isbidirltb = eclps.isRLTB();
			
			runtimertl = eclps.getRuntimertl();
			
			isbidi5250 = eclps.isBIDI5250();
			
			arabicOrientation = eclps.getArabicOrientation();
			
			this.isscreenVTreversed = false;

			// RTL SUPPORT END
					
			this.codepage = eclps.GetCodePage();
			this.conntype = eclps.GetConnType();
			this.port = eclps.GetPort();
			this.host = eclps.GetHost();
			this.sessionname = eclps.GetSessionName();			
			this.description = eclps.getDescription();
			this.istnenhanced = true;
			this.workstationid = eclps.GetWorkstationID();
			this.luname = eclps.GetLUName();
			
				
			// oia_bit is read directly from the other instance of the same class.
			oia_bit = eclps.oia_bit;	
			// Shares the Vector object, so keys queued on either screen appear in both.
			this.keystext = eclps.keystext;
	
			
			changeht = new Hashtable();
			

			this.foreground = 0;
			this.background = 0;
			this.charset = 0;
			this.supporthighlight = true;
			this.name = "";
			this.description = "";
			this.screenid = "";
			this.hashcode = 0;
			this.sessionnumber = "0";
			this.sessionid = "0";

			
		} catch (Exception e) { Ras.logExceptionMessage( CLASSNAME, "resetToHostScreen", 2, e ); }			

		// Clears all flags, since this copy matches its source.
		claimUpdate (SOURCE_HOSTSCREEN,UPDATE_ALL);
		if ( Ras.anyTracing ) 
		Ras.traceExit(CLASSNAME, "resetToHostScreen");

	}
	
	/**
	 * Scans FIELD_PLANE for cells with a nonzero attribute and builds a start, length and
	 * attribute row for each in screen order. A cell at offset 79 gives start 81, because the
	 * offset is raised by one twice.
	 */
	protected synchronized void resetFields() {
		
		Vector v = new Vector();
		Vector ht = new Vector();
		
		for (int i = 0; i < size; i++) {
			int val2 = plane[FIELD_PLANE][i];
			
			if (val2 != 0) {
				v.addElement(new Integer(val2));
				ht.addElement(new Integer (i));
			}
		}
		
		
		
		int [][] temp = new int[v.size()][3];

		for (int j = 0; j < v.size(); j++) {
			
			Integer attrI = (Integer)v.elementAt(j);
			Integer startI = (Integer)ht.elementAt(j);
	
			int start = startI.intValue() + 1;
			int atr = attrI.intValue();
			int len = figureLength(v, j, size);

			temp[j][0] = start + 1;
			temp[j][1] = len;
			temp[j][2] = atr;
			
		}
	
		
	}
	
	/**
	 * For the last entry the length runs from its index to the end of the screen: place 5 with
	 * sizeval 1920 gives 1914, and results below 1 become 0.
	 */
	private static int figureLength (Vector v, int place, int sizeval) {
		
		int start = ((Integer)v.elementAt(place)).intValue();
		int sz = v.size() - 1;
		
		
		if (place < sz) {
			int next = ((Integer)v.elementAt(place)).intValue();
			return next - start - 1;
		} else {
			int diff = (sizeval - 1) - place;
			if (diff > 0) {
				return diff;
			} else return  0;
		}
		
	}
	
	
	/**
	 * Copies len characters of a plane from a 1-based position into shorts. The whole range must
	 * lie inside the screen and the plane index inside 0 to planeDepth-1; otherwise a one-element
	 * array holding 0 is returned, never null. Characters above 0x7FFF become negative shorts.
	 * Position 81 with length 80 reads offsets 80 to 159, which is row 2 of an 80-column screen.
	 */
	public short [] getShortArray (int position, int len, int planeval) {		
		int pos = position -1;
		short [] temp = new short[1];	
		if (pos + len <= GetSize() && pos >= 0 && len > 0 && planeval <= (planeDepth - 1) && planeval >= 0) {
			temp = new short[len];
			for (int i = 0; i < temp.length; i++) {
				temp[i] = (short)plane[planeval][pos+i];
			} 
			return temp;
		} else {			
			return temp;
		}
		
	}
	
	public short [] getShortArray (int pos, int len) {
		return getShortArray (pos, len, TEXT_PLANE);
	}
	
	/**
	 * Reads the whole of the given plane.
	 */
	public short [] getShortArray(int plane) {
		return getShortArray(1,GetSize(), plane);
	}
	
	public short [] getShortArray() {
		return getShortArray(1,GetSize(),TEXT_PLANE);
	}
	
	
	/**
	*  constructor.
	*/

	public HostScreen (ECLPS eclps) {	
		// The planes and fieldlist must exist before the field list object is built, and
		// readSessionExtras needs that list for pen types, so the order of these three calls
		// matters.
		this.resetToECLPS(eclps);	
		// Replaces any list GetFieldList created while resetToECLPS was running.
		_hostfieldlist = new HostScreenFieldList (this);
		readSessionExtras(eclps);
	}

	/** Selector pen type of each field, indexed by field index; null where the field is no selector. */
	public SelectorField[] pentype = new SelectorField[0];
	/**
	 * Set by readSessionExtras when at least one field has a valid selector pen type.
	 */
	private boolean penSelectableFields = false;
	private int encryptionLvl = 0;
	private boolean messageWaiting = false;
	/**
	 * Stays null unless the screen is 5250 and the lookup succeeds.
	 */
	private HostScreenEnptuiWindow[] enptuiWindows = null;
	private Hashtable htmlDDS = null;

	/** Reads what the OIA, the connection and the field list tell beyond the planes. */
	private void readSessionExtras(ECLPS eclps) {
		// A failure in the session lookups is caught and traced, and the remaining values keep
		// their defaults. The pen scan below runs in every case.
		try {
			ECLSession s = eclps.GetParent();
			encryptionLvl = ((ECLConnection) s).GetEncryptionLevel();
			messageWaiting = s.GetOIA().IsMessageWaiting();
			htmlDDS = eclps.getHTMLDDS();
			if (is5250Screen()) enptuiWindows = HostScreenEnptuiWindow.getEnptuiWindows(this, eclps);
		} catch (Throwable t) {
			Ras.traceException(CLASSNAME, "readSessionExtras", t);
		}
		// pentype gets one slot per field, but the loop condition stops at once on non-3270
		// screens, so there every entry stays null.
		int n = _hostfieldlist.GetFieldCount();
		pentype = new SelectorField[n];
		for (int i = 0; is3270Screen() && i < n; i++) {
			HostScreenField f = _hostfieldlist.getField(i);
			String text = f.getText();
			// A field qualifies when its text is not empty and its start cell is pen-detectable,
			// and its type comes from the first character.
			if (text != null && text.length() > 0 && isPenDetectable(f.GetStart())) {
				pentype[f.GetIndex()] = SelectorField.typeFor(text.charAt(0));
				// The flag is only ever raised here, so one valid selector field is enough for
				// containsPenSelectableFields to return true.
				penSelectableFields |= pentype[f.GetIndex()] != null && pentype[f.GetIndex()] != SelectorField.INVALID;
			}
		}
	}

	public boolean containsPenSelectableFields() { return penSelectableFields; }
	public int encryptionLevel() { return encryptionLvl; }
	public boolean isMessageWaiting() { return messageWaiting; }
	public HostScreenEnptuiWindow[] getEnptuiWindows() { return enptuiWindows; }
	public Hashtable getHTMLDDS() { return htmlDDS; }

	/**
	*  constructor for the screen that follows another one on the same session. The planes are
	*  read again from the presentation space, so the new screen holds the host's current data;
	*  the previous screen's planes are only replaced.
	*/
	public HostScreen (ECLPS eclps, char[][] previousPlane) {
		this(eclps);
	}
	

	/**
	 * Reads the inhibit state through the session's OIA. Any value above 0 blocks text writes,
	 * while 0 or a negative value allows them.
	 */
	private static boolean isHostScreenAccessible (ECLPS ps) {
		ECLSession session;
		ECLOIA oia;
		
		
		session = ps.GetParent();  // a way to get the oia for the session
		oia = session.GetOIA();
		
		
		int val = oia.InputInhibited ();
		if (val > 0) {
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "isHostScreenAccessible", 
			"ps->session->oia input inhibit:" + val, 
			" screen can not accept characters, just sending cursor and key");				
			return false;
		}
		return true;
	}
						

	/**
	 * Returns 0 only when both screens have the same size, the same field count, and the same
	 * start and length for each field in order. Other results are 1 for size, 2 for count, 4 for
	 * length, 5 for start, -1 for no fields, -2 or -3 for a missing field, and 8 for an exception.
	 * updateECLPS treats every nonzero result alike.
	 */
	private static int sameScreen (ECLPS ps, HostScreen hs) {		
		// returns 0 if ok, other values if problems.
		try {		
				int csize = hs.getSize();		
				int hsize = ps.GetSize();		
								
				if (csize != hsize) {
					if ( Ras.anyTracing ) 
					Ras.trace(1048576L, CLASSNAME, "sameScreen", "hs:"+csize+",ps:"+hsize+" ",
					"size values do not match, screen must have changed");
					return 1;
				}
				 
				HostScreenFieldList cFieldList = hs.getFieldList();
				ECLFieldList hFieldList = ps.GetFieldList();				
				
				int cfieldcnt = cFieldList.GetFieldCount();
				int hfieldcnt = hFieldList.GetFieldCount();
					
				if (cfieldcnt != hfieldcnt) {
					if ( Ras.anyTracing ) 
					Ras.trace(1048576L, CLASSNAME, "sameScreen", "hs:"+cfieldcnt+",ps:"+hfieldcnt+" ", "fieldcount values do not match, screen must have changed");
					return 2;
				}
				HostScreenField cField = null;
				ECLField hField = null;

				// A screen with no fields never counts as the same screen, so nothing is written
				// back for it.
				if (cfieldcnt == 0) {
					if ( Ras.anyTracing ) 
					Ras.trace(1048576L, CLASSNAME, "sameScreen", "error: HostScreen field count is 0","Cannot set text");
					return -1;
				}
			
				cField = cFieldList.GetFirstField();
				hField = hFieldList.GetFirstField();					
					
				
				for (int i = 0; i < cfieldcnt; i++) {					
					if (cField == null) {
						if ( Ras.anyTracing ) 
						Ras.trace(1048576L, CLASSNAME, "sameScreen", "HostScreen field is null at field:" + i,"Cannot set text");
						return -2;
					}
					if (hField == null) {
						if ( Ras.anyTracing ) 
						Ras.trace(1048576L, CLASSNAME, "sameScreen", "ECLPS field is null at field:" + i,"Cannot set text");
						return -3;
					}
					
					// Adding one on both sides does not change whether the lengths match.
					int cFieldLen = cField.GetLength() + 1;					
					int hFieldLen = hField.GetLength() + 1;
					
					if (cFieldLen != hFieldLen) {
					   if ( Ras.anyTracing ) 
						Ras.trace(1048576L, CLASSNAME, "sameScreen", "hs:"+cFieldLen+",ps:"+hFieldLen+" ", i+"field length values do not match, screen must have changed");
						return 4;
					}
					
					int cFieldStart = cField.GetStart();
					int hFieldStart = hField.GetStart();
					
					if (cFieldStart != hFieldStart) {
					    if ( Ras.anyTracing ) 
						Ras.trace(1048576L, CLASSNAME, "sameScreen", "hs:"+cFieldStart+",ps:"+hFieldStart+" ", i+"field start values do not match, screen must have changed");
						return 5;
					}
									
					cField = cFieldList.GetNextField(cField);
					hField = hFieldList.GetNextField(hField);
					
				}
				

			} catch (Exception e) {
				if (Ras.anyTracing) {
					Ras.trace(1048576L,  CLASSNAME, "sameScreen", "Got exception while processing: assuming screens not matching" + 
					"message:" + e.getMessage() + " error::" + e.toString(),"");
				}
				return 8;
			}
			
			if (Ras.anyTracing) {
				Ras.trace(1048576L,  CLASSNAME, "sameScreen", "screens match", "screen matched, proceed with processing client info to host");
			}
			return 0;
	
	}
	
	/**
	 * Builds the field dump for traces, whether or not tracing is on. Each field's text is taken
	 * from TEXT_PLANE at its 0-based start for its full length.
	 */
	private StringBuffer traceField_StringBuffer() {
	   StringBuffer traceBuffer = null;
	   traceBuffer = new StringBuffer (250);   
       traceBuffer.append("\n cursor:"+this.curpos);
	   int len = this.fieldlist.length;
	   for (int i = 0; i < len; i++) {
			traceBuffer.append("\nField[" + i + "] " + fieldlist[i][0] + ", " + fieldlist[i][1] + ", " + fieldlist[i][2] + ", [" + new String(plane[TEXT_PLANE], fieldlist[i][0]-1, fieldlist[i][1]) + "]");
		}
	   return traceBuffer;
	}
	
	/**
	 * Writes pending changes back in a fixed order: pending check, input-inhibit check, screen
	 * identity check, text, then cursor. When input is inhibited only the cursor may be moved.
	 * When the screen layout no longer matches, nothing is written.
	 */
	public void updateECLPS(ECLPS ps) {
		
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", "entry: last update was " + UpdateStatusString(), "");
		}
		
		if (!ECLPSNeedsUpdating()) {
			if ( Ras.anyTracing ) {
				Ras.trace(1048576L, CLASSNAME, "updateECLPS", "no update necessary", " returning...");
			}
			return;
		} 
		
		if (!isHostScreenAccessible(ps)) {
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", "screen inaccessible, update cursor? ", "" + ECLPSNeedsCursorUpdate());
			
			if (ECLPSNeedsCursorUpdate()) {
				
				try {
					// The cursor is moved only when it lies inside both this screen and the
					// presentation space.
					if (curpos > 0 && curpos <= size && curpos <= ps.GetSize()) {
						ps.SetCursorPos(curpos);
					}
				} catch (Exception sce) {
					Ras.logExceptionMessage(CLASSNAME, "updateECLPS", 5, sce );	
					Ras.traceException(CLASSNAME, "updateECLPS", 5, sce, "error setting cursor position");				
				}
			}
			return;  // only the cursor can be set while input is inhibited
		}

		int stat = sameScreen (ps,this);

		if (stat != 0) {
			// An empty entry is queued and the method returns, so neither text nor cursor reaches
			// a presentation space whose layout differs.
			this.keystext.addElement("");			// no keys
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", "host screen and ps are not the same screen", " screen will be refreshed (no text,cursor, or keys)");
			return;
		} else {
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", "host screen and ps are the same screen", " screen will not be refreshed ");
		}

		if (ECLPSNeedsTextUpdate()) {
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", " updating text", " values");
		
			try {
				HostScreenFieldList cFieldList = this.getFieldList();
				ECLFieldList hFieldList = ps.GetFieldList();
				
				
				// Plane selector passed to ECLField.GetScreen, as it stands.
				int textPlane = 1;
				int clientTextPlane = TEXT_PLANE;
				
				StringBuffer traceBuffer = new StringBuffer ();
									
				// Only unprotected fields are considered. Each is looked up in the presentation
				// space by start position, which sameScreen has just shown to match.
				for (int i = 0; i < cFieldList.GetFieldCount(); i++) {						
					HostScreenField cField = cFieldList.getField(i);
					
					if (!cField.isProtected ()) {
					
						int cFieldStart = cField.GetStart();
						
						ECLField hField = hFieldList.FindField(cFieldStart);
					
						// Buffer size is the host field length plus one.
						int hFieldLen = hField.GetLength() + 1;
						
	
						
						// In DBCS sessions the client text gets its shift characters back before
						// comparing, so it lines up with the host plane. On the first differing
						// cell, the shift characters are removed again and the shortened text is
						// written through the field.
						if (isDBCSSession()) {
				// Double Byte support		
							char[] hostChars = new char[hFieldLen];
							char[] hostChars2 = new char[hFieldLen];
							char[] clientChars = new char[hFieldLen];
							char[] clientChars2 = new char[hFieldLen];
							
							int hostCount = hField.GetScreen(hostChars, hFieldLen, textPlane);
							int clientCount = cField.GetScreen2(clientChars, hFieldLen, clientTextPlane);
							
							hField.GetString(hostChars2, hFieldLen);
							
							cField.GetString(clientChars2, hFieldLen);
							
							// addBackShifts turns blanks next to DBCS characters into 0x0E or 0x0F
							// codes, in both client buffers.
							this.addBackShifts(clientChars);
							this.addBackShifts(clientChars2);
						
							
							
							if (hostCount == clientCount) {
								for (int j = 0; j < hostCount; j++) {
									if (hostChars[j] != clientChars[j]) {
										
										// shrink out the shift chars and set the field text
										int reducedSize = this.eraseShifts (clientChars2);
										String shrinkedString = new String (clientChars2, 0, reducedSize);
										// Clearing first means a shorter new value leaves no old
										// characters behind.
										hField.setString("");		
										hField.SetString(shrinkedString);
									
										traceBuffer.append(" pos=" + cFieldStart + " [" + shrinkedString + "]");
										break;
									} 
								}
							}
							
							else {
								String toWrite = cField.toString();
								hField.setString("");
								hField.SetString(toWrite);
								traceBuffer.append(" pos=" + cFieldStart + " [" + toWrite + "]");
							}
							
						} else {
				// END Double Byte support			
			
							char[] hostChars = new char[hFieldLen];
							char[] clientChars = new char[hFieldLen];
							
							int hostCount = hField.GetScreen(hostChars, hFieldLen, textPlane);
							int clientCount = cField.GetScreen(clientChars, hFieldLen, clientTextPlane);
							
							// Decided by isUnicodeField() at the current cursor position, not at
							// this field.
							boolean shapeArabicData=true;
							if(isUnicodeField()) {
								// Unicode fields are not shaped
								shapeArabicData = false;
							}
							
							
							// Both sides are expanded and converted from FE presentation forms to
							// base forms, so host and client text are compared in the same form.
							// In Arabic sessions shaping is then turned back on, and off again
							// when field shaping is disabled for a non-display field or a shaping
							// region starts at this field's row and column.
							if (isArabicSession())
							{
								
							    hostChars=ExpandLamAlef(hostChars,hostChars.length,!getRuntimertl());
								HandleFEData(hostChars);
								
								clientChars=ExpandLamAlef(clientChars,clientChars.length,!getRuntimertl());
								HandleFEData(clientChars);
								
								
								shapeArabicData=true;
							
								if (isFieldShapeDisabled() && !cField.IsDisplay())
									shapeArabicData=false;
								else if (this.getFieldList() != null) {
									Vector shapingRegions=this.getFieldList().getShapingVector();
									int srow, scol;
									
									if (shapingRegions != null){
										for (int rcount=0;rcount < shapingRegions.size();rcount++){
							 				Vector tempregion = (Vector)shapingRegions.elementAt(rcount);
						 				
							 				scol=((Integer)tempregion.elementAt(0)).intValue();
							 				srow=((Integer)tempregion.elementAt(1)).intValue();
              				
							 				if(scol == cField.GetStartCol() && srow == cField.GetStartRow())
           										shapeArabicData=false;
										}
									}
								}
							}
						
							// Each field is written at most once: the loop breaks after the first
							// differing cell. Equal content causes no write.
							if (hostCount == clientCount) {
								for (int j = 0; j < hostCount; j++) {
									if (hostChars[j] != clientChars[j]) {
										if (isArabicSession()){
											String toWrite = ArabicDataExchange(cField.toString(),shapeArabicData);
											// The field is cleared first, as in the double-byte branch, so that a
											// shorter value leaves no old characters behind.
											hField.setString("");
											ps.SetString(toWrite,cFieldStart);
											traceBuffer.append(" pos=" + cFieldStart + " [" + toWrite + "]");
											break;
										}
										else {
											// shorten to the requested field length
											String toWrite = shortenToRequestLength(cField, cFieldStart);
											hField.setString("");
											ps.SetString(toWrite,cFieldStart);
											traceBuffer.append(" pos=" + cFieldStart + " [" + toWrite + "]");
											break;
										
										}
									} 
								}
							} else {
							
								// When the host and client counts differ, the field is written
								// without comparing.
								if (isArabicSession()) {
									String toWrite = ArabicDataExchange(cField.toString(),shapeArabicData);			
									hField.setString("");
									ps.SetString(toWrite,cFieldStart);
									traceBuffer.append(" pos=" + cFieldStart + " [" + toWrite + "]");
								} else {
									String toWrite = shortenToRequestLength(cField, cFieldStart);
									hField.setString("");
									ps.SetString(toWrite,cFieldStart);
									traceBuffer.append(" pos=" + cFieldStart + " [" + toWrite + "]");
								}
							}
						}
						
					}
				}
				if ( Ras.anyTracing && traceBuffer.length () > 0 ) 
					Ras.trace(1048576L, CLASSNAME, "updateECLPS", "Setting ps: " + traceBuffer.toString());
			} catch (ECLErr err) { 
				Ras.logExceptionMessage (CLASSNAME, "updateECLPS", 3, err );	
				Ras.traceException(CLASSNAME, "updateECLPS", 3,err, "Cannot set text");
			} catch (Exception e) {
			    Ras.logExceptionMessage (CLASSNAME, "updateECLPS", 4, e );
			}
		} else {
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", "no text update to ps", " necessary");
		}	

//		-----------------------------------------------------------------------------------------
//		CURSOR MANAGEMENT
//		-----------------------------------------------------------------------------------------		

		if (this.ECLPSNeedsCursorUpdate()) {
			if ( Ras.anyTracing ) 
			Ras.trace(1048576L, CLASSNAME, "updateECLPS", "updating cursor", " value");
			try {
				if (curpos > 0 && curpos <= size) {
					ps.SetCursorPos(curpos);
				}
			} catch (Exception sce) {
				Ras.logExceptionMessage(CLASSNAME, "updateECLPS", 5, sce );	
				Ras.traceException(CLASSNAME, "updateECLPS", 5, sce, "error setting cursor position");				
			}
		}
	
	}
	/**
	 * Looks up the posted field by its 1-based start. When the browser posted it, only the first
	 * getLength() characters of the field are returned; otherwise the whole field text. For a
	 * 20-character field posted with length 8, 8 characters are written. A failure is traced and
	 * null is returned.
	 */
	private String shortenToRequestLength(HostScreenField cField, int cFieldStart) {
		String toWrite = null;
		try{

			RequestScreenField rsf = (RequestScreenField)requestScreenFieldMap.get(new Integer(cFieldStart));
			if (rsf != null)
			toWrite = cField.getString(1,rsf.getLength());
			else
			toWrite = cField.toString();
		}
		catch (Throwable e){
		Ras.traceException(CLASSNAME, "shortenToRequestLength", 1, e,"cField = "+cField.toString());
		}
		return toWrite;
	
	}
	
	public void UpdateRequestScreen (RequestScreen rs) {
		
	}

	/**
	 * All defaults: 24 by 80, planes of zero characters (TEXT_PLANE is not blanked) and one
	 * all-zero field row.
	 */
	public HostScreen () {
	}

	/**
	 * HostScreenDocHandler fills this object from the document first. The Unicode flags are then
	 * sized to the size it set (all false), the field list is built, and PS_PLANE is rebuilt from
	 * the display fields' text.
	 */
	public HostScreen (Document xmld) {
		new HostScreenDocHandler().makeHostScreen(xmld, this);
        this.is_unicode_plane = new boolean[size];
		this._hostfieldlist = new HostScreenFieldList(this);
		restoreECLPStextPlane();
	}
	
	// builds a document describing this screen
	public Document getDocument () {
		// Requests display and interaction details for all fields, not only modified ones.
		return updateDocument(true,false,true);
	}
	
	private Document updateDocument (boolean needDisplayInfo, boolean modifiedOnly, boolean needInteractInfo) {
		return HostScreenDocHandler.updateDocument(needDisplayInfo, modifiedOnly, needInteractInfo, this);
	}
	public void clear () {
	}

	public synchronized int  GetSize() {
		return this.size;				
	}

	public synchronized int GetSizeRows() {
		return this.sizerows;
	}

	public synchronized int GetSizeCols() {
		return this.sizecols;
	}

	public synchronized int  getSize() {
		return GetSize();
	}
	
	public synchronized int getSizeRows() {
		return GetSizeRows();
	}

	public synchronized int getSizeCols() {
		return GetSizeCols();
	}
	
	
	/**
	 * Maps the shape to a size code: 24x80 "2", 32x80 "3", 43x80 "4", 24x132 "5" and 27x132 "6".
	 * Any other shape also gives "2". setSessionSize is the inverse.
	 */
	public synchronized String getSessionSize() {
		
		if (GetSizeRows() == 24 && GetSizeCols()  == 80) {

			return "2";
		}
		if (GetSizeRows() == 32 && GetSizeCols()  == 80) {
		
			return "3";
		}
		if (GetSizeRows() == 43 && GetSizeCols()  == 80) {
		
			return "4";
		}
		if (GetSizeRows() == 27 && GetSizeCols()  == 132) {
		
			return "6";
		}
		if (GetSizeRows() == 24 && GetSizeCols()  == 132) {
		
			return "5";
		}
		
		return "2";
		
	}
	

	/**
	 * Allocates new planes of nrows*ncols cells and copies the first min(old, new) cells of each
	 * plane by offset, without rewrapping rows. Growing 24x80 to 27x132 copies 1920 cells, so the
	 * old row 2 (offsets 80 to 159) lands in row 1 columns 81 to 132 and row 2 columns 1 to 28.
	 * Field starts, in contrast, keep their row and column. Cells added at the end are blank in
	 * TEXT_PLANE and zero elsewhere.
	 */
	private synchronized void changeAreaforPlane (int nrows, int ncols) {
	
		int nsize = nrows * ncols;
		
		int copysize = nsize;
		if (this.size < copysize) {
			copysize = this.size;
		}
		
		// Runs before sizecols changes, so old starts are split by the old column count.
		this.reAdjustFieldList (ncols, nrows);
			
		char[][] pstemp = new char[planeDepth][nsize];
		for (int i = 0; i < planeDepth; i++) {
			System.arraycopy (this.plane[i],0,pstemp[i],0, copysize);					  
		}
				
		for (int j = copysize; j < nsize; j++) {
			pstemp[TEXT_PLANE][j] = ' ';
			for (int k = 1; k < planeDepth; k++) {
				pstemp [k][j] = 0;
			}
		}
		
		
		this.plane = pstemp;
	}


	/**
	 * Each positive field start keeps its row and column under the new column count. At 80 columns
	 * start 81 is row 2, column 1, which becomes 133 at 132 columns. Lengths are left as they are.
	 */
	private synchronized void reAdjustFieldList (int ncol, int nrow) {
		
		for (int i = 0; i < fieldlist.length; i++) {
			int c_start = this.fieldlist[i][0]; 
			if (c_start > 0) {
				int c_start_row = this.ConvertPosToRow (c_start);
				int c_start_col = this.ConvertPosToCol (c_start);
				
				c_start = this.ConvertRowColToPos (c_start_row, c_start_col, ncol);
				this.fieldlist[i][0] = c_start;
	
			}
		}		
	}

	/**
	 * Maps a total to a shape: 2560 is 32x80, 3440 is 43x80, 3564 is 27x132, 3168 is 24x132 and
	 * 1920 is 24x80. Any other total changes nothing, but UPDATE_INFO is still claimed.
	 */
	public synchronized void SetSize(int size) {
		
		if (size == 2560) {
			SetSize (32, 80); 
		} else if (size == 3440) {
			SetSize (43, 80);
		} else if (size == 3564) {
			SetSize (27, 132);
		} else if (size == 3168) {
			SetSize (24, 132);
		} else if (size == 1920) {
			SetSize (24, 80);
		}
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	/**
	 * Accepts the codes returned by getSessionSize; an unknown code changes nothing, and a null
	 * argument throws NullPointerException from equals.
	 */
	public synchronized void setSessionSize (String strsz) {
		if (strsz.equals("2")) {
							
			SetSize (24, 80);
		} else if (strsz.equals("3")) {
							
			SetSize (32, 80);
		}else if (strsz.equals("4")) {
		
			SetSize(43, 80);
		} else if (strsz.equals("6")) {
			
			SetSize (27, 132);
		} 
		else if (strsz.equals("5")) {
	       	
			SetSize (24, 132);
		}

		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
		
	}
	
	
	/*
	 * Only rows (32, 43, 24) with col (80) or rows (24, 27) with col (132) are accepted.
	 */
	
	public synchronized void SetSize (int rows, int cols) {	

		// The same shape returns without claiming anything. An accepted new shape resizes the
		// planes before the dimensions change. A rejected shape changes nothing but still claims
		// UPDATE_INFO.
		if (rows == this.sizerows && cols == this.sizecols) {
			return;						
		} else if (
			((rows == 32 || rows == 24 || rows == 43) && cols == 80)								||  
			((rows == 24 || rows == 27) && cols == 132)
		) {
			this.changeAreaforPlane (rows, cols);			
			this.sizerows = rows;	
			this.sizecols = cols;		
			this.size = rows * cols;
		}
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	/**
	 * Keeps the column count, so 24x132 with 32 rows asks for 32x132, which SetSize rejects.
	 */
	public synchronized void SetSizeRows (int rows) {
		SetSize (rows, this.sizecols);		
	}

	/**
	 * Keeps the row count, so a 43-row screen cannot move to 132 columns.
	 */
	public synchronized void SetSizeCols (int cols) {
		SetSize(this.sizerows, cols);
	}

	public synchronized void setSize (int rows, int cols) {
		SetSize(rows, cols);
	}
	
	public synchronized void setSize (int size) {
		SetSize(size);
	}

	public synchronized void setSizeRows (int rows) {
		SetSizeRows(rows);
	}

	public synchronized void setSizeCols (int cols) {
		SetSizeCols (cols);
	}

	public synchronized int GetCursorPos() 
	{ 
		return this.curpos;	
	}
	
	public synchronized int GetCursorRow() 
	{ 
		return this.currow;
	}

	public synchronized int GetCursorCol() 
	{ 
		return this.curcol;
	}

	public synchronized int getCursorPos() 
	{ 
		return GetCursorPos();	
	}
	
	public synchronized int getCursorRow() 
	{ 
		return GetCursorRow();
	}

	public synchronized int getCursorCol() 
	{ 
		return GetCursorCol();
	}
	
	/**
	 * No range check. At 80 columns position 161 gives row 3, column 1.
	 */
	public synchronized void SetCursorPos(int pos) {
		this.curpos = pos;
		this.currow = this.ConvertPosToRow (pos);
		this.curcol = this.ConvertPosToCol(pos);
		this.claimUpdate (SOURCE_METHOD, UPDATE_CURSOR);
	}

	/**
	 * At 80 columns row 2, column 5 gives position 85.
	 */
	public synchronized void SetCursorPos(int row, int col) {
		this.currow = row;
		this.curcol = col;
		this.curpos = this.ConvertRowColToPos(row, col);		
		this.claimUpdate (SOURCE_METHOD, UPDATE_CURSOR);
	}

	/**
	 * Keeps the current column and recomputes the position from it.
	 */
	public synchronized void SetCursorRow(int row) {
		this.currow = row;	
		this.curpos = this.ConvertRowColToPos (currow, curcol);
		this.claimUpdate (SOURCE_METHOD, UPDATE_CURSOR);
	}

	/**
	 * Keeps the current row and recomputes the position from it.
	 */
	public synchronized void SetCursorCol(int col) {
		this.curcol = col;		
		this.curpos = this.ConvertRowColToPos (currow, curcol);
		this.claimUpdate (SOURCE_METHOD, UPDATE_CURSOR);
	}

	public synchronized void setCursorPos(int pos) {
		this.SetCursorPos(pos);
	}

	public synchronized void setCursorPos(int row, int col) {
		this.SetCursorPos(row, col);
	}

	public synchronized void setCursorRow(int row) {
		this.SetCursorRow(row);
	}

	public synchronized void setCursorCol(int col) {
		this.SetCursorCol(col);
	}
	
	/**
	 * Returns the screen itself, where ECLPS returns a session.
	 */
	public HostScreen GetParent() {
		return this;	
	}

	/**
	 * A new array of 37 mnemonics is built on each call, so callers may change it.
	 */
	public String[] GetSendKeyMnemonics(){
		return new String[] {"[enter]",
                              "[clear]",
                              "[attn]",
                              "[sysreq]",
                              "[pf1]",
                              "[pf2]",
                              "[pf3]",
                              "[pf4]",
                              "[pf5]",
                              "[pf6]",
                              "[pf7]",
                              "[pf8]",
                              "[pf9]",
                              "[pf10]",
                              "[pf11]",
                              "[pf12]",
                              "[pf13]",
                              "[pf14]",
                              "[pf15]",
                              "[pf16]",
                              "[pf17]",
                              "[pf18]",
                              "[pf19]",
                              "[pf20]",
                              "[pf21]",
                              "[pf22]",
                              "[pf23]",
                              "[pf24]",
                              "[fldext]",
                              "[printhost]",
                              "[pa1]",
                              "[pa2]",
                              "[pa3]",
                              "[pageup]",
                              "[pagedown]",
                              "[altview]",
                              "[help]"
                 
		};
	
	}
	
	/**
	 * Splits the last queued key string into typed text and bracketed keys. Text is typed into
	 * TEXT_PLANE at the cursor with setString_Fields_Insert and moves the cursor by its length
	 * minus one. Bracketed parts are appended as new entries. The original entry is removed by its
	 * index taken at the start, which later appends do not disturb.
	 */
	private void parseLastElementSendKeys () {
		String temp;
		
		int lastelementindex = this.keystext.size() - 1;
		if (this.keystext.size() > 0) {
			String text = (String)this.keystext.lastElement();		
			
			if (text != null && text.length() > 0) {
				temp = text;
				String leftover = text;
				
				while(true) {
					// An empty remainder removes the entry and ends without typing anything.
					if(leftover.length()==0) {
						this.keystext.removeElementAt(lastelementindex);
						return;
					}
					int ndx1 = leftover.indexOf('[');
					// No '[', fewer than three characters after it in the original text, or a
					// doubled "[[" make the whole remainder ordinary text.
					if (ndx1 == -1 || text.length() <= (ndx1 + 3) || text.charAt(ndx1+1) == '[') {
						temp = leftover;
						this.setString_Fields_Insert(temp, this.curpos);
						this.SetCursorPos(this.curpos + (temp.length() - 1));
						this.keystext.removeElementAt(lastelementindex);
						return;
					}
					else {
						if (ndx1 != 0) {
							temp = leftover.substring(ndx1);
							leftover = leftover.substring(ndx1+1,leftover.length());
							
							this.setString_Fields_Insert(temp, this.curpos);
							this.SetCursorPos(this.curpos + (temp.length() - 1));
						}
					}
	       
					int ndx2 = leftover.indexOf(']');
					if (ndx2 != -1) {
					// A remainder ending in its first ']' is queued as a single key entry.
					if (ndx2 == (leftover.length() - 1)) {
							this.keystext.addElement(leftover);
							this.keystext.removeElementAt(lastelementindex);
							return;
						}
						else {
							temp = leftover.substring(ndx2);
							leftover = leftover.substring(ndx2+1,leftover.length());
							this.keystext.addElement(temp);
							continue;
						}
					}
					else {
						temp = leftover;
						this.setString_Fields_Insert(temp, this.curpos);
						this.SetCursorPos(this.curpos + (temp.length() - 1));
						this.keystext.removeElementAt(lastelementindex);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Queues the keys without sending them. The command flag makes ECLPSNeedsCommandUpdate true
	 * for whoever drains keystext.
	 */
	public synchronized void SendKeys (String text) {
		
		keystext.addElement(text);
		this.claimUpdate (SOURCE_METHOD, UPDATE_COMMAND);
	}

	/**
	 * Moves the cursor first, so both the cursor and the command flags end up set.
	 */
	public synchronized void SendKeys (String text, int pos) {
		this.SetCursorPos (pos);
		this.SendKeys(text);
	}

	public synchronized void SendKeys (String text, int row, int col) {
		this.SetCursorPos (row, col);
		this.SendKeys(text);
	}

	public synchronized String getName() {
		return this.name; 		
	}

	public synchronized String getSessionNumber() {
		return this.sessionnumber;			
	}

	public synchronized String getDescription() {
		return this.description;
	}

	public synchronized String getScreenId() {
		return this.screenid;			
	}

	/**
	 * Counts rows of fieldlist, which can differ from the field list object's count after a
	 * resize.
	 */
	public synchronized int getFieldCount() {
		return this.fieldlist.length;				
	}

	public synchronized int getHashCode() {
		return this.hashcode;		
	}

	public synchronized boolean supportsHighlighting() {
		return this.supporthighlight;
	}

	public synchronized int getDefaultForegroundColor() {
		return this.foreground;
		
	}

	public synchronized int getDefaultBackgroundColor() {
		return this.background;
	}

	public synchronized int getDefaultCharSet() {
		return this.charset;
		
	}
	public synchronized void setDescription(String description) {
		this.description = description;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}

	public synchronized void setSupportsHighlighting(boolean supporthighlight) {
		this.supporthighlight = supporthighlight;	
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}

	public synchronized void setSessionNumber(String sessionnumber) {
		this.sessionnumber = sessionnumber;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}

	public synchronized void setSessionID (String sessionid) {
		this.sessionid = sessionid;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void setDefaultForegroundColor(int foreground) {
		this.foreground = foreground;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}

	public synchronized void setDefaultBackgroundColor(int background) {
		this.background = background;	
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}

	public synchronized void setDefaultCharSet(int charset) {
		this.charset = charset;	
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}

	/**
	 * Direction 1 searches forward from position 1; any other value searches backward from the
	 * last position.
	 */
	public synchronized int SearchText(String text, int direction) {
		return SearchText(text, (direction == 1) ? 1 : this.size, direction);
	}

	public synchronized int SearchString(String text, int direction){
		return SearchString(text,(direction == 1) ? 1 : this.size,direction);
	}

	public synchronized int SearchText(String text, int row, int column, int direction) {
		return SearchText(text, ConvertRowColToPos(row, column), direction);
	}

	public synchronized int SearchString(String text, int row, int column, int direction) {
		return SearchString(text, ConvertRowColToPos (row, column), direction);
	}

	public synchronized int SearchText(String text, int position, int direction) {
		 return SearchString(text, position, direction);
	}

	
	/**
	 * Returns the 1-based start of a match, or -1. Row ends are invisible to the search, so a
	 * match may run across two rows. A forward search scans the whole TEXT_PLANE from position
	 * onward. A backward search takes the last match that starts and ends within positions 1 to
	 * position. With "ABC" at offset 85 a forward search from 1 returns 86. An out-of-range
	 * position, or an exception such as a null text, gives -1.
	 */
	public synchronized int SearchString(String text, int position, int direction) {
		int retval = -1;
		int posit = position - 1;
		if (posit < this.size && posit >= 0) {    
			
			try {
				String searcharea;
				
				if (direction != 1 ) {
				searcharea = new String (plane[TEXT_PLANE],0, posit + 1);
				retval = searcharea.lastIndexOf(text);
				} else {
				searcharea = new String(plane[TEXT_PLANE]);
				retval =  searcharea.indexOf (text, posit);
				}

			} catch (Exception e) {
				return retval;
			}
			if (retval >= 0) retval++;
			return retval;
		} else {
			return retval;
		}
		
	}

	/**
	 * No BIDI services exist for a snapshot, so callers get null.
	 */
	public ECLPSBIDIServices GetPSBIDIServices() {
		return null;
	}

	/**
	 * Reads from position 1 for bufferLength characters.
	 */
	public synchronized int GetScreen(char[] buffer, int bufferLength, int plane) {
        return GetScreen(buffer, bufferLength, 1, bufferLength, plane);
	}

	public synchronized int GetString(char[] buffer, int bufferLength) {
        return GetString(buffer, bufferLength, 1, bufferLength);
	}

	public synchronized int GetScreen(char[] buffer, int bufferLength, int row, int col, int length, int plane) {
        return GetScreen(buffer, bufferLength, ConvertRowColToPos(row, col), length, plane);
	}

	public synchronized int GetString(char[] buffer, int bufferLength, int row, int col, int length) {
        return GetString(buffer, bufferLength, ConvertRowColToPos(row, col), length);
	}
	
	/**
	 * Returns 0 for a plane at or past planeDepth, or a position below 1. Otherwise copies until
	 * length, the plane end or the buffer end is reached and returns the count; bufferLength
	 * itself does not limit the copy. Position 1919 with length 5 on a 1920-cell screen copies 2
	 * characters.
	 */
	public synchronized int GetScreen(char[] buffer, int bufferLength, int position, int length, int planei) {
        int i;
        if ( planei >= planeDepth ) return 0;
        if ( position < 1 ) return 0;
        position--;

        // For the visible text plane, fetch from the
        // ps plane if you are on a DBCS Session.

        if (( planei == VISIBLE_TEXT_PLANE ) && isDBCSSession())
            return GetString2(buffer, bufferLength, position + 1, length);
        for (i = 0; i < length && plane[planei].length > (i + position) && buffer.length > i; i++) {
            buffer[i] = plane[planei][position + i];
        }
        return i;
	}

	/**
	 * All or nothing, unlike GetScreen: the whole range must fit or "" is returned.
	 * getString(1915, 10) on a 1920-cell screen gives "". DBCS sessions read PS_PLANE through
	 * getString2 instead.
	 */
	public String getString (int pos, int len) {
		if (isDBCSSession()) {
			return getString2(pos, len);
		}
		int i;
		char[] temp = new char[len];			
		pos--;
		if (pos + len <= GetSize() && pos >= 0 && len > 0) {							
			for (i = 0; i < temp.length; i++) {
				temp[i] = plane[TEXT_PLANE][pos+i];		
			}	
			return new String(temp);
		} else {
			return "";
		}
	}
	public String GetString (int pos, int len) {
		return getString (pos, len);
	} 
	public String GetString () {
		return getString(1,GetSize());
	}

	public synchronized int GetString(char[] buffer, int bufferLength, int position, int length) {
		if (isDBCSSession()) {
			return GetString2(buffer, bufferLength, position, length);
		}
		return this.GetScreen (buffer, bufferLength, position, length,TEXT_PLANE);		
	}

	/**
	 * Converts both positions to row and column and reads the rectangle between them.
	 */
	public synchronized int GetScreenRect(char[] buffer, int bufferLength, int startPos, int endPos, int plane) {
		return GetScreenRect(buffer, bufferLength, this.ConvertPosToRow(startPos), this.ConvertPosToCol(startPos), this.ConvertPosToRow(endPos), this.ConvertPosToCol(endPos), plane);
	}
	
	/**
	 * Reads a rectangle row by row into the buffer and returns bufferLength, not the number of
	 * characters. The corners are swapped as needed, so any two opposite corners work. It returns
	 * -1 for a bad plane or coordinate, -2 when bufferLength is below the area, and -3 when the
	 * array is. Rows 2 to 3 and columns 5 to 7 at 80 columns read offsets 84 to 86, then 164 to
	 * 166.
	 */
	public synchronized int GetScreenRect(char[] buffer, int bufferLength, int startRow, int startCol, int endRow, int endCol, int plane) {
		
		if (plane >= planeDepth) return -1;

		if ((startRow > this.sizerows) || (endRow > this.sizerows) || (startRow < 1) || (endRow < 1) ||		
		(startCol > this.sizecols) || (endCol > this.sizecols) || (startCol < 1) || (endCol < 1) )  {
			return -1;
		}
		
		if (startRow > endRow) {
			int tmp = startRow;
			startRow = endRow;
			endRow = tmp;
		} 
		if (startCol > endCol) {
			int tmp = startCol;
			startCol = endCol;
			endCol = tmp;
		} 
		int totalarea = (endRow-startRow+1)*(endCol-startCol+1);

		if (bufferLength < totalarea) {
			return -2;
		}

		if (buffer.length < totalarea) {			
			return -3;
		}

		int i,j;
		int k=0;
		
		for (i=0;startRow+i<=endRow && k < buffer.length;i++) {
			for(j=0;startCol+j<=endCol && k < buffer.length;j++,k++) {
				buffer[k] = this.plane[plane][this.ConvertRowColToPos(startRow+i,startCol+j)-1];
			}
		}
		return bufferLength;
	}

	public synchronized void SetText (String text) {
		SetString (text);
	}
 
	public synchronized void SetString (String text) {
		this.SetString (text, 1);
	}

	public synchronized void SetText (String text, int pos) {
		this.SetString (text, pos);
	}


	/**
	 * Writes text into TEXT_PLANE from a 1-based position and stops at the first protected cell or
	 * at the screen end. Cells written before that stay written. Because isProtected treats cells
	 * beyond the screen as protected, nothing is written outside the screen. An early return also
	 * skips the closing claimUpdate. SetString("AB", 81) writes offsets 80 and 81 when both cells
	 * are unprotected.
	 */
	public synchronized void SetString(String text, int pos) {
		pos--;
		if (pos < 0) return;
		
		char[] buffer = text.toCharArray();		
		for (int i = 0; i < buffer.length; i++) {
			if (isProtected(i+pos+1)){
				return;			
			}
			if (i + pos >= size) {
				return;
			}
			this.plane[TEXT_PLANE][i + pos]   = buffer[i];
		}

		// Non-BIDI sessions also mirror the text into PS_PLANE, using the string from
		// Util.getDBCSDoubledString with the same protection and end checks.
		if (!isBIDISession())	// the ps plane is only kept for non-BIDI sessions
		{
		// update the ps plane
		String duplicatedString = Util.getDBCSDoubledString(text);
		buffer = duplicatedString.toCharArray();		
		for (int i = 0; i < buffer.length; i++) {

			if (isProtected(i+pos+1)){
				return;			
			}

			if (i + pos >= size) {
				return;
			}
			this.plane[PS_PLANE][i + pos]   = buffer[i];
		}		
		}

		this.claimUpdate (SOURCE_METHOD, UPDATE_TEXT);
	}

	public synchronized void SetText (String text, int row, int column) {
		this.SetText(text, ConvertRowColToPos(row, column));
	}
	
	public synchronized void SetString (String text, int row, int column) {
		this.SetString(text, ConvertRowColToPos(row, column));
	}

	/**
	 * Accepts the listener and keeps no reference to it.
	 */
	public void RegisterPSEvent(ECLPSListener listener) {

	}

	public void RegisterPSEvent(ECLPSListener listener, int type) {

	}

	public void UnregisterPSEvent(ECLPSListener listener) {
	  
	}

	public void UnregisterPSEvent(ECLPSListener listener, int type) {
	
	}

	/**
	 * Like all the Wait methods below, returns false at once without waiting.
	 */
	public boolean WaitForAttrib (int row, int col, char attrib, int plane) {	 
		return false;
	}

	public boolean WaitForAttrib (int row, int col, char attrib, int plane, long timeOut, boolean waitForInput) {	 	
		return false;
	}

	public boolean WaitForCursor (int row, int col, long timeOut, boolean waitForInput) {	 	
		return false;
	}

	public boolean WaitForScreen (ECLScreenDesc screenDesc) {	 	
		return false;
	}

	public boolean WaitForScreen (ECLScreenDesc screenDesc, long timeOut) {	 
		return false;
	}

	public boolean WaitForString (String str) {	 
			return false;
	}

	public boolean WaitForString (String str, int row, int col) {	 	
			return false;
	}

	public boolean WaitForString (String str, int row, int col, long timeOut, boolean waitForInput, boolean caseSensitive) {	 
			return false;
	}

	public boolean WaitForStringInRect (String str, int sRow, int sCol, int eRow, int eCol) {	 	
			return false;
    }

	public boolean WaitForStringInRect (String str, int sRow, int sCol, int eRow, int eCol, long timeOut, boolean waitForInput, boolean caseSensitive) {	 
			return false;
    }

	public boolean WaitWhileAttrib (int row, int col, char attrib, int plane) {	 	
			return false;
	}

	public boolean WaitWhileAttrib (int row, int col, char attrib, int plane, long timeOut, boolean waitForInput) {	 	
			return false;
	}

	public boolean WaitWhileCursor (int row, int col) {	 	
			return false;
	}

	public boolean WaitWhileCursor (int row, int col, long timeOut, boolean waitForInput) {	 
			return false;
	}

	public boolean WaitWhileScreen (ECLScreenDesc screenDesc) {	 
			return false;
	}

	public boolean WaitWhileScreen (ECLScreenDesc screenDesc, long timeOut) {	 
			return false;
	}

	public boolean WaitWhileString (String str) {	 
			return false;
	}

	public boolean WaitWhileString (String str, int row, int col) {	 
			return false;
	}

	public boolean WaitWhileString (String str, int row, int col, long timeOut, boolean waitForInput, boolean caseSensitive) {	 
			return false;
	}

	public boolean WaitWhileStringInRect (String str, int sRow, int sCol, int eRow, int eCol) {	 
			return false;
	}

	public boolean WaitWhileStringInRect (String str, int sRow, int sCol, int eRow, int eCol, long timeOut, boolean waitForInput, boolean caseSensitive) {	
			return false;
	}

	/**
	 * Returns -1 when the field list cannot be read.
	 */
	public int getTotalFieldCount() {
			try {
				HostScreenFieldList list = this.getFieldList();
				return list.GetFieldCount();
			} catch (Exception except) {
			    return -1;
			}
	}
	
	/**
	 * Counts protected fields as all fields minus unprotected ones.
	 */
	public int getProtectedFieldCount () {
	    return this.getTotalFieldCount()- this.getUnprotectedFieldCount();
	}
	
	public int getUnprotectedFieldCount() {
		

			HostScreenFieldList list = this.getFieldList();
			int count = 0;
			for (int i = 0; i < list.GetFieldCount(); i++) {
				HostScreenField field = list.getField(i);
				if (!field.isProtected()) count++;
			}
			return count;
		
	}

    /**
     * All four field list accessors return the same cached object and create it on first use; the
     * planes argument is not read.
     */
    public HostScreenFieldList GetFieldList () {
    	
		if (_hostfieldlist == null) {
			_hostfieldlist = new HostScreenFieldList(this);
		}
	    
	    return _hostfieldlist;
    }
    
    public HostScreenFieldList GetFieldList (int planes) {
    	
		if (_hostfieldlist == null) {
			_hostfieldlist = new HostScreenFieldList(this);
		}
	    
	    return _hostfieldlist;
    }

	public HostScreenFieldList getFieldList () {
    	
		if (_hostfieldlist == null) {
			_hostfieldlist = new HostScreenFieldList(this);
		}
	    
	    return _hostfieldlist;
    }

	public HostScreenFieldList getFieldList (int planes) {
    	
		if (_hostfieldlist == null) {
			_hostfieldlist = new HostScreenFieldList(this);
		}
	    
	    return _hostfieldlist;
    }

	public boolean isScreenReversed() {
		return isscreenVTreversed;
	}

    /**
     * Also claims an info update, which does not by itself cause a write-back.
     */
    public void SetisScreenReversed (boolean isscreenVTreversed)
	{
		this.isscreenVTreversed = isscreenVTreversed;
	this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);

	}

    public void SetCursorVisible(boolean bVisible)
	{
	}

    public boolean GetCursorVisible()
	{
		return true;
	}

    public boolean IsSuppressClearEvent()
	{
		return false;
	}

    public void SetSuppressClearEvent(boolean argVal)
	{
	}

    public boolean getShowCursor()
	{
		return true;
	}

    public void setShowCursor(boolean showIt)
	{
	}

 	

	/**
	 * Writes text into TEXT_PLANE over length cells from a 1-based start, skipping cells whose
	 * FIELD_PLANE value has bit 0x20 set. The character meant for a skipped cell is dropped, not
	 * moved. Each unbroken run is stored in changeht under its 0-based start. Start 81, length 5,
	 * "HELLO" with only offset 82 blocked writes "HE" at 80 and "LO" at 83, and stores 80:"HE" and
	 * 83:"LO".
	 */
	public synchronized void updateTextScreen (int start, int length, String text) {
		String str = "";	
		start--;
		int currentstart = 0;
		if (start < 0) return;
		for (int i = start; i < plane[0].length && i< start+length; i++) {
			currentstart = i;
			// Text positions past its end are left as they are, and so are cells in the range that
			// it does not reach.
			while (i < plane[0].length && i < start+length && i - start < text.length() && ((plane[FIELD_PLANE][i] & 0x20) == 0)) {
				// text is indexed relative to start. Positions past the end of a shorter text are
				// left as they are.
				plane[TEXT_PLANE][i] = text.charAt(i - start);
				str += text.charAt(i - start);
				char c = plane[EXTFIELD_PLANE][i];
				plane[EXTFIELD_PLANE][i] = (char)(c & 0xffff);
				i = i + 1;		
			}
			if (str.length() > 0) {
				// A run is recorded only when something was written.
				changeht.put(new Integer(currentstart), str);
				str = "";  
			}

		}
		
		this.claimUpdate (SOURCE_METHOD, UPDATE_TEXT);

	}

	/**
	 * Builds a request screen from the servlet request and writes each posted field into the
	 * planes. For code pages 930, 939 and 290 a backslash is replaced by the yen sign. An unset
	 * field is written by start and length. A set field carries its field index in getLength and
	 * is written over that field's start and length, and an index beyond the table is ignored. The
	 * cursor moves only for a position above 0, and a posted command is queued.
	 */
	public synchronized void updateFromRequestScreen(HttpServletRequest request) {
		RequestScreen rs = new RequestScreen(request);
		Vector counter = rs.getFieldVector();
		for (int i=0; i<counter.size(); i++) {
			RequestScreenField rf = (RequestScreenField)counter.elementAt(i);
			String rfText = rf.getText();
			if (this.codepage == 930 || this.codepage == 939 || this.codepage == 290) {
			    rfText = rfText.replace('\\', '¥'); 
			}
			if (!rf.isFieldSet()) {
				this.updateTextScreen(rf.getStart(), rf.getLength(), rfText);
			} else {
		      	if (fieldlist.length >rf.getLength())
			    // for set fields the length holds the field index
			    this.updateTextScreen(fieldlist[rf.getLength()][0], fieldlist[rf.getLength()][1], rfText);
			}
		}
		int cursorPos = rs.getCursorPosition();
		if (cursorPos>0){
			this.setCursorPos(cursorPos);
		}
		if (rs.getCommand() != null) {
			this.keystext.addElement(rs.getCommand());			
		}
	}
	
	

	/**
	 * Writes each posted field with SetText, so a write stops at the first protected cell. Each
	 * field is recorded by its start so that updateECLPS can cap the text it writes back. The map
	 * is replaced first, so only this request's fields count. The cursor moves only inside 1 to
	 * size.
	 */
	public synchronized void updateFromRequestScreen (RequestScreen rs) {
		Vector v = rs.getFieldVector();
		requestScreenFieldMap = new HashMap() ;
		for (int i = 0; i < v.size(); i++) {
			RequestScreenField rsf = (RequestScreenField)v.elementAt(i);
			String rsfText = rsf.getText();
			if (codepage == 930 || codepage == 939 || codepage == 290) {
				rsfText = rsfText.replace('\\', '¥'); 
			}
			this.SetText(rsfText, rsf.getStart());
			this.requestScreenFieldMap.put(new Integer(rsf.getStart()), rsf);
		}
	    int cursorPos = rs.getCursorPosition(); 
		if (cursorPos>0 && cursorPos <= GetSize()) {
			this.SetCursorPos(cursorPos);
		}		
		if (rs.getCommand() != null)this.keystext.addElement(rs.getCommand());
	}
	
	public synchronized boolean isRTLScreen() { 
		return isrtlscreen;
	}
	
	public synchronized void SetisRTLScreen(boolean isrtlscreen) {		
		this.isrtlscreen = isrtlscreen;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	
	public synchronized int GetCodePage() { 
		return codepage;
	}
	
	public synchronized String GetHost() { 
		return host;
	}
	
	public synchronized int GetPort() { 
		return port;
	}
	
	public synchronized int GetConnType() { 
		return conntype;
	}
	
	public synchronized String GetSessionName() { 
		return sessionname;
	}
	
	public synchronized boolean isTNEnhanced() { 
		return istnenhanced;
	} 
	
	public synchronized String GetLUName() { 
		return luname;
	} 
	
	public synchronized String GetWorkstationID() { 
		return workstationid;
	} 
	
	/**
	 * Changing the code page switches the BIDI, Arabic, Hebrew and DBCS branches, but the planes
	 * are not read again.
	 */
	public synchronized void SetCodePage(int codepage) {		
		this.codepage = codepage;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetHost(String host) {		
		this.host = host;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetPort(int port) {		
		this.port = port;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetConnType(int conntype) {		
		this.conntype = conntype;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetSessionName(String sessionname) {		
		this.sessionname = sessionname;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetisTNEnhanced(boolean istnenhanced) {		
		this.istnenhanced = istnenhanced;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetLUName(String luname) {		
		this.luname = luname;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public synchronized void SetWorkstationID(String workstationid) {
		this.workstationid = workstationid;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
    /**
     * These three use the current column count, which changes only through SetSize.
     */
    public synchronized int ConvertPosToRow(int pos)
    {
    	return ConvertPosToRow(pos,sizecols);
    }

    public synchronized int ConvertPosToCol(int pos)
    {
    	return ConvertPosToCol(pos,sizecols);
    }

    public synchronized int ConvertRowColToPos(int row, int col)
    {
    	return ConvertRowColToPos(row,col,sizecols);
    }

    // accepts the number of columns....

    public static int ConvertPosToRow(int pos, int sizecols)
    {
		int row = ((pos-1)/sizecols)+1;

		return row;
    }

    /**
     * Column = (pos-1)%cols + 1, so position 80 is column 80 and 81 is column 1. Position 0 gives
     * column 0.
     */
    public static int ConvertPosToCol(int pos, int sizecols)
    {
		int col = ((pos-1)%sizecols)+1;

		return col;
    }

    /**
     * No column check: row 1, column 81 at 80 columns gives 81, the same as row 2, column 1. Row
     * 3, column 10 gives 170.
     */
    public static int ConvertRowColToPos(int row, int col, int sizecols)
    {
		int pos = ((row-1)*sizecols)+col;

		return pos;
	}

    /**
     * Converts without symmetric swapping.
     */
    public String ConvertVisualToLogical(String inputBuffer,boolean isLTRVisual,boolean isLTRImplicit) {
        return this.ConvertVisualToLogical(inputBuffer, isLTRVisual, isLTRImplicit, false);
    }
        /**
         * Converts text from visual to logical order line by line. Lines end at '\n', a '\r' just
         * before it is left out, and a second '\n' right after it is skipped as well. Each line is
         * reordered by HODbidiOrder with an attribute pair chosen by the two direction flags,
         * where swapchars adds one flag to the output attributes. For right-to-left visual text
         * with left-to-right implicit output, each line is first reversed. Arabic sessions finish
         * by expanding Lam-Alef ligatures and converting FE presentation forms.
         */
        public String ConvertVisualToLogical(String inputBuffer,boolean isLTRVisual,boolean isLTRImplicit,boolean swapchars) {
    char[] orderedbuff=inputBuffer.toCharArray();
    
    
    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bdOrder = new HODbidiOrder();
    
     int StartIndex=0;
     int Index=0;
  StringBuffer InvertVisualBuff=null;
  long swappingvalue = 0x00;
  if (swapchars) swappingvalue = 256L;
    int charCount = orderedbuff.length;
    HODbidiAttribute inAttr;
    HODbidiAttribute outAttr;
    // The attribute numbers passed to HODbidiAttribute are used as they stand.
    if (isLTRVisual)
      if (isLTRImplicit){
	      inAttr = new HODbidiAttribute(18035711L, 17825808L);
	      outAttr = new HODbidiAttribute(18035711L,
                                                0x1000000L |
                                                swappingvalue |
                                                0x10L |
                                                0x100000L
                                               );
      }
      else{
	    inAttr = new HODbidiAttribute(18035711L, 17891344L);
	      outAttr = new HODbidiAttribute(18035711L,
                                                0x1000000L |
                                                swappingvalue |
                                                0L |
                                                0x100000L
                                               );
      }
      else
	      if (isLTRImplicit){
		      // read in visual: reverse each line
		      StartIndex=0;
	      Index=0;
	      String InvertVisualStr=new String(orderedbuff);
			Index=InvertVisualStr.indexOf('\n', StartIndex);
			String sSub;
			while (Index != -1)
			{
			   // A '\r' at offset 0 is not removed, because the check needs Index above 1.
			   if (Index>1)
				 {
					if (InvertVisualStr.charAt(Index-1)== '\r')
					{
						Index= Index - 1 ;
					}
				 }
			     if (Index-StartIndex>0)
				 {
					   sSub = InvertVisualStr.substring(StartIndex,Index);
					   InvertVisualBuff = new StringBuffer(sSub);
					   InvertVisualBuff.reverse();
		               InvertVisualBuff.getChars(0,Index-StartIndex,orderedbuff,StartIndex);
				 }
					   if (Index+1 < charCount && orderedbuff[Index+1]== '\n')
						  StartIndex= Index + 2 ;
					   else
						  StartIndex= Index + 1 ;
						  if (StartIndex < charCount)
						  {
						    Index=InvertVisualStr.indexOf('\n', StartIndex);
						  }
						else
                          Index= -1 ;
           }
                   
	           // The text after the last line break, or all text when there is none, is handled
	           // the same way.
	           if (Index == -1 && StartIndex < charCount)
				{
					sSub = InvertVisualStr.substring(StartIndex,charCount);
					InvertVisualBuff = new StringBuffer(sSub);
					InvertVisualBuff.reverse();
					InvertVisualBuff.getChars(0,charCount - StartIndex,orderedbuff,StartIndex);
				}

                                inAttr = new HODbidiAttribute(18035711L, 17825808L);
                                outAttr = new HODbidiAttribute(18035711L,
							       0x1000000L |
							       swappingvalue |
							       0x10L |
							       0x100000L
                                                               );
	      }
	      else{
		        inAttr = new HODbidiAttribute(18035711L, 17891344L);
                                outAttr = new HODbidiAttribute(18035711L,
							       0x1010000L |
							       swappingvalue |
							       0L |
							       0x100000L
                                                               );
	      }
      // The ordering pass reads from a copy taken after any reversal and writes each ordered line
      // back into orderedbuff at its offset.
      StartIndex=0;
      Index=0;
      String InvertVisualStr=new String(orderedbuff);
		Index=InvertVisualStr.indexOf('\n', StartIndex);
      char[] OrderBuff = null;
      String sSub = null;
		
      while (Index != -1) {
	   if (Index>1)
         {
            if (InvertVisualStr.charAt(Index-1)== '\r')
            {
               Index= Index - 1 ;
            }
         }

	     if (Index-StartIndex>0)
         {
             sSub = InvertVisualStr.substring(StartIndex,Index);
             OrderBuff = new char[sSub.length()];
             sSub.getChars(0,sSub.length(),OrderBuff,0);
	     bdOrder.order(inAttr, outAttr, OrderBuff);
             System.arraycopy(OrderBuff,0,orderedbuff,StartIndex,Index-StartIndex);
         }
	       if (Index+1 < charCount && orderedbuff[Index+1]== '\n')
          	 StartIndex= Index + 2 ;
	       else
          	 StartIndex= Index + 1 ;
          	 if (StartIndex < charCount)
          	 {
            	Index=InvertVisualStr.indexOf('\n', StartIndex);
          	 }
          	else
            	Index= -1 ;
      }
      if (Index == -1 && StartIndex < charCount)
		{
  			sSub = InvertVisualStr.substring(StartIndex,charCount);
 			OrderBuff = new char[sSub.length()];
			sSub.getChars(0,sSub.length(),OrderBuff,0);
   			bdOrder.order(inAttr, outAttr, OrderBuff);
  			System.arraycopy(OrderBuff,0,orderedbuff,StartIndex,charCount - StartIndex);

		}

      // ExpandLamAlef can lengthen the buffer by one character per ligature, so the result may be
      // longer than the input.
      if (this.isArabicSession()){
          orderedbuff=ExpandLamAlef(orderedbuff, orderedbuff.length,false);
	      bdOrder.ConvertFEto06(orderedbuff);
      }
    return new String(orderedbuff);
  }

/**
 * Compresses Lam-Alef ligatures first by default.
 */
public String ConvertLogicalToVisual(String inputBuffer,boolean isLTRImplicit,boolean isLTRVisual) {
    return ConvertLogicalToVisual(inputBuffer, isLTRImplicit, isLTRVisual, true);
    }
    /**
     * Converts logical text to visual order line by line, with the same line splitting as
     * ConvertVisualToLogical. Arabic sessions compress Lam-Alef ligatures first when asked. Arabic
     * logical VT sessions add a numeric flag to both attribute sets. After ordering, left-to-right
     * implicit text bound for right-to-left visual output is reversed line by line. Last, the
     * whole buffer is shaped. resetToECLPS calls it with both flags set to the opposite of
     * isRTLScreen().
     */
    public String ConvertLogicalToVisual(String inputBuffer,boolean isLTRImplicit,boolean isLTRVisual,boolean compressLamAlef){
       char[] orderedbuff=inputBuffer.toCharArray();
       HODbidiShape bidiShape = new HODbidiShape();
       HODbidiOrder bdOrder = new HODbidiOrder();

       if (compressLamAlef)
       if (this.isArabicSession())
       {
	 orderedbuff = bidiShape.CompressLamAlef(orderedbuff,orderedbuff.length,false);
       }
       
       long numericvalue = 0x00;
	if(this.isVT() && this.isVTLogical()  && this.isArabicSession( ))
	   numericvalue = 12288L;
       
       int StartIndex=0;
       int Index=0;
       StringBuffer InvertVisualBuff=null;
       int charCount = orderedbuff.length;
       HODbidiAttribute inAttr;
       HODbidiAttribute outAttr;
       if (isLTRVisual)
	 if (isLTRImplicit){
            inAttr = new HODbidiAttribute(18035711L,
                                                       0x1000000L |
                                                       numericvalue |
                                                       0L |
                                                       0x100L |
                                                       0x10L |
                                                       0x100000L
                                             );
	    outAttr = new HODbidiAttribute(18035711L,
                                                        0x1000000L |
                                                        numericvalue |
                                                        0L |
                                                        0L |
                                                        0x10L |
                                                        0x100000L
                                             );
         }
	 else{
	   inAttr = new HODbidiAttribute(18035711L,
                                                       0x1010000L |
                                                       numericvalue |
                                                       0L |
                                                       0L |
                                                       0x10L |
                                                       0x100000L
                                            );
	    outAttr = new HODbidiAttribute(18035711L,
                                                       0x1000000L |
                                                       numericvalue |
                                                       0L |
                                                       0x100L |
                                                       0L |
                                                       0x100000L
                                            );
         }
       else
	 if (isLTRImplicit){
           inAttr = new HODbidiAttribute(18035711L,
                                                      0x1000000L |
                                                      numericvalue |
                                                      0L |
                                                      0L |
                                                      0x10L |
                                                      0x100000L
                                           );
	   outAttr = new HODbidiAttribute(18035711L,
                                                      0x1000000L |
                                                      numericvalue |
                                                      0L |
                                                      0x100L |
                                                      0x10L |
                                                      0x100000L
                                           );
         }
	 else{
	   inAttr = new HODbidiAttribute(18035711L,
                                                      0x1010000L |
                                                      numericvalue |
                                                      0L |
                                                      0L |
                                                      0x10L |
                                                      0x100000L
                                           );
	   outAttr = new HODbidiAttribute(18035711L,
                                                      0x1010000L |
                                                      numericvalue |
                                                      0L |
                                                      0x100L |
                                                      0L |
                                                      0x100000L
                                           );
         }
       StartIndex=0;
       Index=0;
       String InvertVisualStr=new String(orderedbuff);
		Index=InvertVisualStr.indexOf('\n', StartIndex);
       char[] OrderBuff = null;
       String sSub = null;
       while (Index != -1)
		{
	      if (Index>1)
          {
             if (InvertVisualStr.charAt(Index-1)== '\r')
             {
                Index= Index - 1 ;
             }
          }
          
          if (Index-StartIndex>0)
          {
             sSub = InvertVisualStr.substring(StartIndex,Index);
             OrderBuff = new char[sSub.length()];
             sSub.getChars(0,sSub.length(),OrderBuff,0);
	     bdOrder.order(inAttr, outAttr, OrderBuff);
            System.arraycopy(OrderBuff,0,orderedbuff,StartIndex,Index-StartIndex);
          }
          if (Index+1 < charCount && orderedbuff[Index+1]== '\n')
          	StartIndex= Index + 2 ;
          else
          		StartIndex= Index + 1 ;
          	 if (StartIndex < charCount)
          	 {
            	Index=InvertVisualStr.indexOf('\n', StartIndex);
          	 }
          	else
            	Index= -1 ;
       }
       if (Index == -1 && StartIndex < charCount)
	 {
	    sSub = InvertVisualStr.substring(StartIndex,charCount);
  	  	OrderBuff = new char[sSub.length()];
  		sSub.getChars(0,sSub.length(),OrderBuff,0);
   		bdOrder.order(inAttr, outAttr, OrderBuff);
  		System.arraycopy(OrderBuff,0,orderedbuff,StartIndex,charCount - StartIndex);
	 }

       // Here the reversal comes after ordering, while ConvertVisualToLogical reverses before
       // ordering.
       if (isLTRImplicit && !isLTRVisual)
	 {
	   // read in visual: reverse each line
	   StartIndex=0;
	   Index=0;
		InvertVisualStr=new String(orderedbuff);
		Index=InvertVisualStr.indexOf('\n', StartIndex);

		while (Index != -1)
		{
          if (Index>1)
          {
             if (InvertVisualStr.charAt(Index-1)== '\r')
             {
                Index= Index - 1 ;
             }
          }
          if (Index-StartIndex>0)
          {
             sSub = InvertVisualStr.substring(StartIndex,Index);
             InvertVisualBuff = new StringBuffer(sSub);
             InvertVisualBuff.reverse();
             InvertVisualBuff.getChars(0,Index-StartIndex,orderedbuff,StartIndex);
          }
          if (Index+1 < charCount && orderedbuff[Index+1]== '\n')
          	StartIndex= Index + 2 ;
          else
          		StartIndex= Index + 1 ;
          	 if (StartIndex < charCount)
          	 {
            	Index=InvertVisualStr.indexOf('\n', StartIndex);
          	 }
          	else
            	Index= -1 ;
       }
       if (Index == -1 && StartIndex < charCount)
	 {
	    sSub = InvertVisualStr.substring(StartIndex,charCount);
	    InvertVisualBuff = new StringBuffer(sSub);
            InvertVisualBuff.reverse();
            InvertVisualBuff.getChars(0,charCount - StartIndex,orderedbuff,StartIndex);
	 }
    }

        // Shaping runs on every call, in Arabic and non-Arabic sessions alike.
        if (isLTRVisual){
          inAttr = new HODbidiAttribute(16987135L, 16777232L);
          outAttr = new HODbidiAttribute(16987135L, 16777232L);
       }
       else{
          inAttr = new HODbidiAttribute(16987135L, 16777232L);
          outAttr = new HODbidiAttribute(16987135L, 16855040L);
       }
       
       bidiShape.shape(inAttr, outAttr, orderedbuff);
    
       return new String(orderedbuff);
    }

/**
 * Splits each Lam-Alef ligature U+FEF5 to U+FEFC into two characters, with the Alef form taken
 * from AlefType at index (char - 0xFEF5). Visual mode puts the Alef form before 0xFEDD, and
 * logical mode after it. Only the first length characters are read, and the result grows by one
 * per ligature. In visual mode [0xFEF7] gives [0xFE83, 0xFEDD], since index 2 holds 0xfe83.
 */
public char[] ExpandLamAlef(char[] UniBuff, int length,boolean visualmode)
    {
       // splits each Lam-Alef ligature into an Alef form and a Lam form
       StringBuffer buffer = new StringBuffer("");
       short[] AlefType={(short)0xfe81,
                       (short)0xfe82,
                       (short)0xfe83,
                       (short)0xfe84,
                       (short)0xfe87,
                       (short)0xfe88,
                       (short)0xfe8d,
                       (short)0xfe8e
                       };
       char ChAlefType;
       boolean LamAlefChar=false;
       char InputChar;
       for(int idx=0;idx < length;idx++){
           InputChar = UniBuff[idx];

           LamAlefChar=( (InputChar >= (char)0xFEF5)
                      && (InputChar <= (char)0xFEFC));

           if (LamAlefChar){
                ChAlefType = (char)AlefType[InputChar-0xFEF5];
		 if (visualmode){
                buffer.append(ChAlefType);
                buffer.append((char)0xfedd);
             }
             else
             {
                buffer.append((char)0xfedd);
                buffer.append(ChAlefType);
             }
         }
         else buffer.append(InputChar);
       }
       return (buffer.toString()).toCharArray();
    }
    

/**
 * Converts the buffer in place, so its length is unchanged.
 */
public void HandleFEData( char [] UniBuff)
{
       // converts Arabic presentation forms (FExx) to the base characters (06xx)
       HODbidiOrder hbo = new HODbidiOrder();
       hbo.ConvertFEto06(UniBuff);

}

 /**
  * Keeps the string length: each U+200B becomes one blank.
  */
 public String RemoveTail(String str)
   {       // convert 200B to ' '
	   char[] bufferC = new char[str.length()];
	   str.getChars(0,str.length(),bufferC,0);
	   for(int n=0;n<bufferC.length;n++){
	      if ((bufferC[n]&0xffff)==0x200B)
	        bufferC[n]=' ';
	   }
       return (new String(bufferC));
    }
    
    /**
     * Code pages 420, 424, 803, 1089, 449, 1134, 916 and 1349 count as BIDI; 803 and 449 belong to
     * no named group in the comments here.
     */
    public boolean isBIDISession()
    {
		// Arabic 420
		if ((codepage == 420) ||
			// Hebrew 424
			(codepage == 424) ||
			(codepage == 803) ||
			// Arabic 1089
			(codepage == 1089) ||
			(codepage == 449) ||
			(codepage == 1134) ||
			// Hebrew 916
			(codepage == 916) ||
			(codepage == 1349)) {
			return true;
		}

        return false;
	}

    /**
     * Arabic is 420, 1089 and 449; Hebrew below is 424, 1134, 916 and 1349.
     */
    public boolean isArabicSession() {
		// Arabic 420
		if ((codepage==420) ||
			// Arabic 1089
			(codepage==1089) || 
			(codepage == 449)) {
			return true;
		}

        return false;
	}
	
	public boolean isHebrewSession() {
		// Hebrew 424
		if ((codepage==424) ||
			(codepage==1134) ||
			// Hebrew 916
			(codepage==916) ||
			(codepage==1349)) {
			return true;
		}

        return false;
	}

  	/**
  	 * Prepares Arabic field text for the host. When arabicOrientation is set, runtimertl is
  	 * temporarily set from it ("rtl" gives true, any other value false) and shaping, when asked
  	 * for, compresses Lam-Alef ligatures and shapes under that direction. The stored runtimertl is
  	 * restored before the swap steps, so those steps use it rather than the orientation.
  	 */
  	public String ArabicDataExchange(String inputString,boolean shapeArabicData)
  	{
		HODbidiShape hbs=new HODbidiShape();
    	String ret=new String(inputString);
    	char[] buffer=ret.toCharArray();
    	boolean currentRuntime = getRuntimertl();
    	if (arabicOrientation != null)
    		this.setRuntimertl(arabicOrientation.equals("rtl") ? true : false);
    	HODbidiAttribute inAttr;
    	HODbidiAttribute outAttr;
    	if (!getRuntimertl()) {
    		inAttr = new HODbidiAttribute(16987135L, 16L);
    		outAttr = new HODbidiAttribute(16987135L, 0L);
    	}
    	else {
    		inAttr = new HODbidiAttribute(16987135L, 16L);
    		outAttr = new HODbidiAttribute(16987135L, 65536L);
    	}
    	if (shapeArabicData) {
    		buffer = hbs.CompressLamAlef(buffer, buffer.length, !getRuntimertl());
    		hbs.shape(inAttr, outAttr,buffer);
    	}
    	setRuntimertl(currentRuntime);

    // swap parentheses and angle brackets for RTL when symmetric swapping is off
    if (getRuntimertl() && !this.isSymmetricSwapping()) {
    for (int i=0;i<buffer.length;i++){
    if (buffer[i]==')')
		buffer[i]='(';
	else if (buffer[i]=='(')
		buffer[i]=')';
			else if (buffer[i]=='>')
				buffer[i]='<';
			else if (buffer[i]=='<')
				buffer[i]='>';
    }
    }
    
    // Digits move by 1584 in both directions: '5' (0x35) becomes 0x665, and 0x665 becomes '5'.
    if (getRuntimertl() && this.isNumericSwapping()) {
       for (int i=0;i<buffer.length;i++){
       	// 0 = 0x30 ... 9 = 0x39
		 if ( ((int)buffer[i] >= 0x30) &&
			  ((int)buffer[i] <= 0x39))
			(buffer[i]) += 1584;
			// 0x660 ...
		 else if ( ((int)buffer[i] >= 0x660) &&
				   ((int)buffer[i] <= 0x669))
			(buffer[i]) -= 1584;
       }
       }
    return(new String(buffer));
  	}

    /**
     * Code pages 930, 290, 933, 937, 939, 1364, 1371, 1388, 1390 and 1399 are treated as DBCS.
     */
    public boolean isDBCSSession() {
		if ((codepage == 930) ||
			(codepage == 290) ||
			(codepage == 933) ||
			(codepage == 937) ||
			(codepage == 939) ||
			(codepage == 1364) ||
			(codepage == 1371) ||
			(codepage == 1388) ||
			(codepage == 1390) ||
			(codepage == 1399)) {
	
			return true;
		}

        return false;
	}
	
    /**
     * Applies the same bracket and digit swaps as ArabicDataExchange, but driven only by the
     * arguments. Null or empty input gives "". "(12)" with both swaps becomes ")" + U+0661 +
     * U+0662 + "(".
     */
    public String HandleGVBIDISwap(
			String inputString,
			boolean symswap,
			boolean numswap) {
	
		if (inputString == null || inputString.length() < 1)
			return "";	
		
    	char[] buffer = inputString.toCharArray();
    			
		if (symswap) {
    		for (int i=0;i<buffer.length;i++){
    			if (buffer[i]==')')
					buffer[i]='(';
				else if (buffer[i]=='(')
					buffer[i]=')';
				else if (buffer[i]=='>')
					buffer[i]='<';
				else if (buffer[i]=='<')
					buffer[i]='>';
    		}
		}
    
		if (numswap) {
			for (int i=0;i<buffer.length;i++){
				// 0 = 0x30 ... 9 = 0x39
		 		if ( ((int)buffer[i] >= 0x30) &&
			  		((int)buffer[i] <= 0x39))
					(buffer[i]) += 1584;
					// 0x660 ...
		 		else if ( ((int)buffer[i] >= 0x660) &&
				   		((int)buffer[i] <= 0x669))
					(buffer[i]) -= 1584;
    		}
		}
    	
		return(new String(buffer));
  		}


	public boolean isFieldShapeDisabled(){
		return isFieldShapeDisabled;
	}	
	
	public void setFieldShapeDisabled(boolean FieldShapeDisabled){
		isFieldShapeDisabled = FieldShapeDisabled;
	}	
	
	public boolean isSymmetricSwapping() {
		return SymmetricSwappingEnabled;
	}

	public boolean isNumericSwapping() {
		return NumericSwappingEnabled;
	}
	
	/**
	 * Both swap setters claim an info update; setRuntimertl and setArabicOrientation below do not.
	 */
	public void setSymmetricSwap(boolean value) {
		SymmetricSwappingEnabled = value;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public void setNumericSwap(boolean value) {
		NumericSwappingEnabled = value;
		this.claimUpdate (SOURCE_METHOD, UPDATE_INFO);
	}
	
	public boolean isRLTB() {
		return isbidirltb;
	}	

	public boolean isBIDI5250() {
		return isbidi5250;
	}	

    public boolean isWSAD5() {
		return false;
	}

	public void setRuntimertl(boolean value) {
		runtimertl = value;
	}
	
	public boolean getRuntimertl() {
		return runtimertl;
	}	
	
	public void setArabicOrientation(String Orientation) {
		arabicOrientation = Orientation;
	}
	
	public String getArabicOrientation() {
		return arabicOrientation;
	}

	

	// writes over the text, skipping protected positions
	public synchronized void setString_Fields_Overwrite (String text, int pos) {
		// Overwrites from a 1-based position and skips protected cells without shifting the text,
		// so the character meant for a protected cell is lost. "ABC" at 80 with 81 protected
		// writes A at 80 and C at 82. A cell past the screen counts as protected, so it is
		// skipped, not written.
		pos--;
		if (pos < 0) return;

		char[] buffer = text.toCharArray();		
		for (int i = 0; i < buffer.length; i++) {
			if (i + pos > size) {
				return;
			}
			if(!isProtected(i+pos+1)){
			this.plane[TEXT_PLANE][i + pos] = buffer[i];
			}
		}
		this.claimUpdate (SOURCE_METHOD, UPDATE_TEXT);
	}

	/**
	 * Writes from a 1-based position but moves past protected cells, so the text shifts right
	 * instead of losing characters. "ABC" at 80 with 81 protected writes A at 80, B at 82 and C at
	 * 83. Writing stops when the next unprotected cell would lie past the screen.
	 */
	public synchronized void setString_Fields_Insert(String text, int pos) {
		pos--;
		if (pos < 0) return;
		int j=0;
    	char[] buffer = text.toCharArray();
		for (int i = 0; i < buffer.length; i++) {
	    	while(i+pos+j < size && isProtected(i+pos+j+1)) j++;
			if (i + pos+j >= size) {
				return;
			}
			this.plane[TEXT_PLANE][i + pos+j] = buffer[i];
		}
    	this.claimUpdate (SOURCE_METHOD, UPDATE_TEXT);
  	}

	/**
	 * Works like setString_Fields_Insert, but reads protection once for the whole screen through
	 * decodeFieldPlane instead of looking up each cell.
	 */
	public synchronized void setString_Fields_Insert_2(String text, int pos) {
		pos--;
		if (pos < 0) return;
		int j=0;
    	char[] buffer = text.toCharArray();
    	boolean[] isProt = decodeFieldPlane(1,this.size,CONST_HostScreenFIELDTYPE_PROTECTED);
		for (int i = 0; i < buffer.length; i++) {
	    	while(i+pos+j < size && isProt[i+pos+j]) j++;
			if (i + pos+j >= size) {
				return;
			}
			this.plane[TEXT_PLANE][i + pos+j] = buffer[i];
		}
    	this.claimUpdate (SOURCE_METHOD, UPDATE_TEXT);
  	}

  	/**
  	 * Works like setString_Fields_Overwrite, with protection decoded once for the text's range.
  	 * When decodeFieldPlane rejects the range (for example when it runs past the screen) and
  	 * returns null, each cell is looked up with isProtected instead.
  	 */
  	public synchronized void setString_Fields_Overwrite_2(String text, int pos) {
		pos--;
		if (pos < 0) return;
		char[] buffer = text.toCharArray();
    	boolean[] isProt = decodeFieldPlane(pos+1,pos+1+text.length(),CONST_HostScreenFIELDTYPE_PROTECTED);
		for (int i = 0; i < buffer.length; i++) {
			if (i + pos >= size) {
				return;
			}
			if(isProt != null ? !isProt[i] : !isProtected(i+pos+1)){
			this.plane[TEXT_PLANE][i + pos] = buffer[i];
			}
		}
	   	this.claimUpdate (SOURCE_METHOD, UPDATE_TEXT);
	}

  	/**
  	 * True when every position from start up to, but not including, end has the given value for
  	 * the attribute type. An empty range returns true, and an unknown type returns false.
  	 */
  	public boolean isArea(int start,int end,int type, boolean value) {

	boolean status;
	   switch (type) {
		   
			  case HostScreen.CONST_HostScreenFIELDTYPE_HIGHINTENSITY :  
			  for (int i=start; i<end; i++) {
			    status = isHighIntensity(i);
			    if (value != status) return false;
			  }
			  break;

			  case HostScreen.CONST_HostScreenFIELDTYPE_NUMERIC :      
			  for (int i=start; i<end; i++) {
			    status = isNumeric(i);
			    if (value != status) return false;
			  }
			  break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_MODIFIED :  
			  for (int i=start; i<end; i++) {
			    status = isModified(i);
			    if (value != status) return false;
			  }
			  break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_PENDETECTABLE:  
			  for (int i=start; i<end; i++) {
			    status = isPenDetectable(i);
			    if (value != status) return false;
			  }
			  break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_PROTECTED :  
			  for (int i=start; i<end; i++) {
			    status = isProtected(i);
			    if (value != status) return false;
			  }
			  break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_DISPLAY :  
			  for (int i=start; i<end; i++) {
			    status = isDisplay(i);
			    if (value != status) return false;
			  }
			  break;
			  default:
			      return false;
			}
           return true;
	}

   /**
    * Returns one flag per position for the attribute type. The range must meet 1 <= start < end <=
    * size, or null is returned, and an unknown type also gives null. The array has end-start+1
    * slots but only positions start to end-1 are filled, so the last slot stays false.
    */
   public boolean[] decodeFieldPlane(int start, int end, int type) {
	   boolean[] st = null;
	   int len = (end - (start-1));
	   if (start >= 1 && start <=this.size && end >=1 && end <= this.size && start < end) {
		   st = new boolean[len];
	   }
	   else 
		   return null;
	   
	   switch (type) {
		   
			  case HostScreen.CONST_HostScreenFIELDTYPE_HIGHINTENSITY :  
			  	for (int i=start; i<end; i++) {
			  		st[i-start] = this.isHighIntensity(i);
			  	}
			  	break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_NUMERIC :  
			  	for (int i=start; i<end; i++) {
		  			st[i-start] = this.isNumeric(i);
		  		}
		  		break;	
			  case HostScreen.CONST_HostScreenFIELDTYPE_MODIFIED :  
			  	for (int i=start; i<end; i++) {
			  		st[i-start] = isModified(i);
			  	}
			  	break;	
			  case HostScreen.CONST_HostScreenFIELDTYPE_PENDETECTABLE:  
			  	for (int i=start; i<end; i++) {
			  		st[i-start] = isPenDetectable(i);
			  	}
		  		break;	
			  case HostScreen.CONST_HostScreenFIELDTYPE_PROTECTED :  
			  	for (int i=start; i<end; i++) {
			  		st[i-start] =isProtected(i);
			  	}
			  	break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_DISPLAY :  
			  	for (int i=start; i<end; i++) {
			  		st[i-start] =isDisplay(i);
			  	}
			  	break;
			  default:
					return null;
			}
			return st;
	}
	   
	/**
	 * 1-based position; out-of-range input gives the character 0.
	 */
	public char charAt(int cursorPos, int planar) {
		
		if (cursorPos >= 1 && cursorPos <= this.size && planar <= planeDepth && planar >= 0) {
			return this.plane[planar][cursorPos-1];
		} else {
			return (char)0;
		}
		
	}

	public char charAt(int cursorPos) {
		return this.charAt(cursorPos,TEXT_PLANE);
	}
	

	/**
	 * Linear scan over fieldlist that returns the first field covering spot, where a field covers
	 * start to start+length-1. A field at 81 with length 10 covers 81 to 90. Attribute cells lie
	 * in no field and give -1.
	 */
	public int fieldLookup(int spot) {
		if (spot >= 1 && spot <= this.size) {
			for (int i = 0; i < this.fieldlist.length; i++) {
				if (this.fieldlist[i][0] + this.fieldlist[i][1] > spot && this.fieldlist[i][0] <= spot ) {
					return i;
				}
			}
			return -1;	
		} else {
			return -1;
		}
	}

	/**
	 * Attribute of a field index as a short, or -1 for a negative index.
	 */
	public short shortForField (int field) {
		if ( field >= 0 && field <= (this.fieldlist.length)) {
			return (short)this.fieldlist[field][2];
		} else {
			return (short)-1;
		}
	}

	/**
	 * Attribute of the field covering spot, or -1 when no field covers it.
	 */
	public short fieldShortLookup(int spot) {
		return shortForField (fieldLookup (spot));
	
	}

	/**
	 * Start of the field after the one covering spot. It is -1 when spot is in no field or in the
	 * last field.
	 */
	public int nextFieldStart (int spot) {
		
		int val = fieldLookup(spot);
		
		if (val < 0) return -1;
		
		if (val + 1 < this.fieldlist.length) {
		return this.fieldlist[val + 1][0];
		} else return -1;
		
	}
	
	/**
	 * Cells from spot to the next field's start: spot 85 in a field at 81, with the next field at
	 * 101, gives 16. -1 when there is no next field.
	 */
	public int distToNextField (int spot) {
		
		int val = nextFieldStart(spot);
		if (val < spot) { return -1; } else return val - spot;
		
	}

	/**
	 * Returns the fieldlist index, not the start, of the first later field whose attribute matches
	 * the type. It is -1 when spot is in no field, no later field matches, or the type is unknown.
	 */
	public int nextFieldStart (int spot, int type) {
		
		int val = fieldLookup(spot);
		
		if (val < 0) return -1;
		
		if (val < this.fieldlist.length) {		
		
			boolean match = false;
			
		for (int i = val + 1; i < this.fieldlist.length; i++) {
			short atr = (short)this.fieldlist[i][2];
			
			switch (type) {
			  case HostScreen.CONST_HostScreenFIELDTYPE_HIGHINTENSITY :  match = HostScreenDocHandler.isHighIntensity (this.conntype, atr); break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_NUMERIC :        match = HostScreenDocHandler.isNumeric (this.conntype, atr);       break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_MODIFIED :       match = HostScreenDocHandler.isModified (this.conntype, atr);      break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_PENDETECTABLE:   match = HostScreenDocHandler.isPenDetectable (this.conntype, atr);  break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_PROTECTED :      match = HostScreenDocHandler.isProtected (this.conntype, atr);     break;
			  case HostScreen.CONST_HostScreenFIELDTYPE_DISPLAY :        match = HostScreenDocHandler.isDisplay (this.conntype, atr);       break;
			  default : return -1;
			}
			 if (match) return i;
		}
			return -1;
		} else return -1;
		
	}
	
	/**
	 * Turns the index from nextFieldStart(int, int) into that field's start before measuring the
	 * distance.
	 */
	public int distToNextField (int spot, int type) {
		
		int val = nextFieldStart(spot, type);
		if (val >= 0) val = this.fieldlist[val][0];
		if (val < spot) { return -1; } else return val - spot;
		
	}
	  
	/**
	 * The attribute predicates check the attribute of the field covering pos. Outside 1 to size
	 * they return false, except isProtected, which returns true so that writers never touch cells
	 * beyond the screen. A cell in no field passes -1 to HostScreenDocHandler.
	 */
	public boolean isHighIntensity(int pos) {
	  if (pos <= this.size && pos >= 1)
	  {
	    short val = fieldShortLookup(pos);
	    return HostScreenDocHandler.isHighIntensity (this.conntype, val);
	  }
	  else
	    return false;
	}
	public boolean isModified(int pos) {
	  if (pos <= this.size && pos >= 1)
	  {
	    short val = fieldShortLookup(pos);
	    return HostScreenDocHandler.isModified (this.conntype, val);
	  }
	  else
	    return false;
	}

	public boolean isProtected(int pos) {
	  if (pos <= this.size && pos >= 1)
	  {
	    short val = fieldShortLookup(pos);
	    return HostScreenDocHandler.isProtected (this.conntype, val);
	  }
	  else
	    return true;
	}
	
	public boolean isNumeric(int pos) {
	  if (pos <= this.size && pos >= 1)
	  {
	    short val = fieldShortLookup(pos);
	    return HostScreenDocHandler.isNumeric (this.conntype, val);
	  }
	  else
	    return false;
	}
	public boolean isPenDetectable(int pos) {
	  if (pos <= this.size && pos >= 1)
	  {
	    short val = fieldShortLookup(pos);
	    return HostScreenDocHandler.isPenDetectable (this.conntype, val);
	  }
	  else
	    return false;
	}
	public boolean isDisplay(int pos) {
	  if (pos <= this.size && pos >= 1)
	  {
	    short val = fieldShortLookup(pos);
	    return HostScreenDocHandler.isDisplay (this.conntype, val);
	  }
	  else
	    return false;
	}
	

	public boolean IsDBCSChar(char charInput) {
	      return Util.isDBCSChar(charInput);
	}	

	/** Whether the two characters form a surrogate pair. */
	public boolean isSurrogate(char unichar1, char unichar2) {
	      return Util.isSurrogate(unichar1, unichar2);
	}

	
	
	/**
	 * Removes 0x0E and 0x0F codes in place: the other characters move to the front, the tail is
	 * filled with blanks, and the kept count is returned. [0x0E,'A','B',0x0F,' '] becomes "AB"
	 * followed by three blanks and returns 3.
	 */
	public int eraseShifts (char [] buffer) {
		int i,k;
		int size = buffer.length; 
		char [] buffer2 = new char[buffer.length];
		for (k=0; k<size;k++){
			buffer2[k]=' ';
		}

		int recountSize=0;
		for(i=0; i<size; i++){
			if ((buffer[i]!=0x0e)&&(buffer[i]!=0x0f)) {
				buffer2[recountSize]=buffer[i];
				recountSize++;
			}
		}
		for (k=0; k<size;k++){
			buffer[k]=buffer2[k];
		}

		return recountSize;
	}

	
	// calculate the proper string length in order to call ECLField SetString(str)
	// in order to maintain the proper insertion position of the string. 
	
	public int caculateProperStringLength(char [] buffer) {
		int i,k;
		int size = buffer.length; 
		char [] buffer2 = new char[buffer.length];
		int recountSize=0;
		for (k=0; k<size;k++){
			buffer2[k]=' ';
		}

		int j=0;
		for(i=0; i<size; i++){
			if ((buffer[i]!=0x0e)&&(buffer[i]!=0x0f)) {
				buffer2[j]=buffer[i];
				j++;
				recountSize++;
				if (IsDBCSChar(buffer[i])){
					recountSize--;
					if ((i>0)&&(i<size-1)) {
						if ((IsDBCSChar(buffer[i-1]))||(buffer[i-1]==' ')||(buffer[i-1]==0x0e)||(buffer[i-1]==0x0f)) {
						}
						else recountSize--;
						if ((IsDBCSChar(buffer[i+1]))||(buffer[i+1]==' ')||(buffer[i+1]==0x0e)||(buffer[i+1]==0x0f)) {
						}
						else recountSize--;
					}
				}
			} 
		}

		if ((size>3)&&(IsDBCSChar(buffer[0]))) {
			recountSize--;
			if ((IsDBCSChar(buffer[1]))||(buffer[1]==' ')||(buffer[1]==0x0f)) {
			}
			else recountSize--;                
		}

		for (k=0; k<size;k++){
			buffer[k]=buffer2[k];
		}


		return recountSize-1;		// compensate for index 0 ...
	}


	/**
	 * Replaces blanks next to DBCS characters with shift-out/shift-in
	 * characters, where the blank borders an SBCS character.
	 */
	public void addBackShifts(char[] buffer) {

		int size = buffer.length;

		if ( size > 1 ) {
			if ( buffer[0] == ' ' && IsDBCSChar( buffer[1] )) {
				buffer[0] = 0x0E;
			}
			if ( buffer[size-1] == ' ' && IsDBCSChar( buffer[size-2] )) {
				buffer[size-1] = 0x0F;
			}
		}

		for ( int i = 1; i < size-1; i++ ) {
			if ( buffer[i] == ' ' ) {
				if ( !IsDBCSChar( buffer[i-1] ) && IsDBCSChar( buffer[i+1] ) ){
					buffer[i] = 0x0E;
				} else if ( IsDBCSChar( buffer[i-1] ) && !IsDBCSChar( buffer[i+1] ) ) {
					buffer[i] = 0x0F;
				}
			}
		}
	}

	/**
	 * Rebuilds the ps plane from the text of the display fields; DBCS
	 * characters are written twice.
	 */
	public void restoreECLPStextPlane() {
		int i;
		for ( i = 0; i < plane[PS_PLANE].length; i++ )
			plane[PS_PLANE][i] = ' ';

		int fieldCount = this.GetFieldList().GetFieldCount();
		for ( int j = 0; j < fieldCount; j++ ) {
			int fieldStart = fieldlist[j][0]-1;
			int fieldLength = fieldlist[j][1];

			i = fieldStart;
			int k = i;
			for ( ;
			i <= fieldStart + fieldLength && i < size && k < size;
			i++, k++  ) {
				char x = plane[TEXT_PLANE][i];
				if ( isDisplay(i+1) ) {
					if ( IsDBCSChar(x) && isDBCSSession() ) {
						plane[PS_PLANE][k++] = x;
						plane[PS_PLANE][k] = x;
					}
					else 
						plane[PS_PLANE][k] = x;
				}
			}
		}
	}

	/**
	 * Converts row and column to a position, then reads like the position form.
	 */
	public synchronized int GetString2(char[] buffer, int bufferLength, int row, int col, int length) {
		int position = ConvertRowColToPos(row, col);	
		return GetString2(buffer, bufferLength, position, length);            
	}

	// the ps plane holds DBCS characters twice
	public synchronized int GetString2(char[] buffer, int bufferLength, int position, int length) { 
		char[] tempbuff = new char[buffer.length];					
		int len = GetScreen(tempbuff, bufferLength, position, length, PS_PLANE); //retrieve from  PS plane
		int copylen = 0;
		for ( int i = 0; i < len; i++ ) {
			if (IsDBCSChar( tempbuff[i] ) ) {
				if ( i + 1 < len && tempbuff[i] == tempbuff[i+1] ) {
					buffer[copylen++] = tempbuff[i++];
				}
			} else {
				buffer[copylen++] = tempbuff[i];
			}
		}

		for ( int i = copylen; i < len; i++ ) {
			buffer[i] = ' ';
		}
		return copylen;	
	}
	// the ps plane holds DBCS characters twice
	public String getString2 (int pos, int len) {

		char[] temp = new char[len];
		
		pos--;
		if (pos + len <= GetSize() && pos >= 0 && len > 0) {							
			int i;
			int copylen = 0;
			
			for (i = 0; i < temp.length; i++) {
				char x = plane[PS_PLANE][pos+i];
				if ( IsDBCSChar( x ) ) {
					if ( i + 1 < len && plane[PS_PLANE][pos+i] == plane[PS_PLANE][pos+i+1] ) {
						temp[copylen++] = x;
						i++;
					}
				} else {
					temp[copylen++] = x;
				}
			}	
			char[] outputString = new char[copylen];
			System.arraycopy( temp, 0, outputString, 0, copylen);
			return new String( outputString );
		} else {
			return "";
		}
	}
	

	private String screenSettlingResults;

	/**
	 * Never returns null; an unset value reads as "".
	 */
	public String getScreenSettlingResults() {
		return screenSettlingResults != null ? screenSettlingResults : "";
	}
	
	public void setScreenSettlingResults(String s) {
		screenSettlingResults = s;
	}
	
	public boolean is3270() {
		return (this.conntype == SESSION_TYPE_3270);
	}
	
	public boolean is5250() {
		return (this.conntype == SESSION_TYPE_5250);
	}
	
	public boolean isVT() {
		return (this.conntype == SESSION_TYPE_VT);
	}

	public HostScreenField getFieldAtPos (int row, int col) {
		return this.getFieldAtPos ( ConvertRowColToPos(row, col, getSizeCols()) );
	}


	// looks up the field at position pos (1-based);
	// no field means null...

	public HostScreenField getFieldAtPos (int pos) {		
		int fieldnum = this.fieldLookup (pos);
		if (fieldnum > -1) {
			return new HostScreenField (this, fieldnum);
		} else return null;		
	}

	public HostScreenField getFieldAssociatedWithPos (int row, int col) {
		return this.getFieldAssociatedWithPos (ConvertRowColToPos(row, col, getSizeCols()));
	}
	
	/**
	 * Falls back to the field whose attribute cell is at pos when pos lies in no field.
	 */
	public HostScreenField getFieldAssociatedWithPos (int pos) {
		HostScreenField field = this.getFieldAtPos(pos);
		if (field == null) {
			field = this.getFieldFromAttributeLocation (pos);
		}
		return field;
	}
	
	/**
	 * Only for positions inside no field. Matches the field whose start is pos or pos+1 and whose
	 * attribute equals the FIELD_PLANE value at pos. The scan stops once a start lies more than 2
	 * cells beyond pos, relying on starts rising in field order. Attribute cell 80 followed by a
	 * field at 81 with the same attribute gives that field.
	 */
	public HostScreenField getFieldFromAttributeLocation (int pos) {
			
		int fieldnum = this.fieldLookup (pos);
		
		if (fieldnum != -1) return null;
		
		for (int i = 0; i < this.getFieldCount(); i++) {			
			int start = fieldlist[i][0];
			int len = fieldlist[i][1];
			int attr = fieldlist[i][2];
			
			int posattr = plane[FIELD_PLANE][pos-1];

			boolean attrmatch = attr == posattr;
			
			int diffinpos = start - pos;
						
			if ((diffinpos == 0 || diffinpos == 1) && attrmatch) {
				return new HostScreenField (this, i);
			} else {
				if (diffinpos > 2) break;
			}
		}
		return null;
	}
	
	/**
	 * Builds the plane once: zero background, the field index at a field's first cell, 40000 plus
	 * the index inside it, and 20000 plus the index at its last cell. Fields of length 0 are
	 * skipped. Field 3 at 81 with length 10 gives 3 at offset 80, 40003 at offsets 81 to 88 and
	 * 20003 at 89. For length 1 the end marker overwrites the start marker.
	 */
	public char[] getBoundaryPlane () {
		// zeroedPlane is static and is sized on first use by whichever instance calls first. It
		// is grown when a later screen is larger.
		if (zeroedPlane == null || zeroedPlane.length < this.size) {
			zeroedPlane = new char[this.size];
			for (int i = this.size; i > 0; i--) zeroedPlane[i-1] = 0;
		}
		
		if (boundaryPlane == null) {
			boundaryPlane = new char[this.size];
			System.arraycopy (zeroedPlane,0,boundaryPlane,0, this.size);
			
			for (int i = 0; i < fieldlist.length; i++) {
				if (fieldlist[i][1] != 0) {
					int start = fieldlist[i][0] - 1;
					int end   = (fieldlist[i][0] + fieldlist[i][1]) - 2;
				
					boundaryPlane [start] = (char)(i);  					           // start of field
					for (int j = start+1; j < end; j++) // no check for fields longer than the remainder of the screen
						boundaryPlane [j] = (char)(i + 40000);  	               // inside of a field
					
					boundaryPlane [end] = (char)(20000 + i);                        // end of a field...
				}
			}
		}
		
		
		return boundaryPlane;
	}
	
	/**
	 * Expects getBoundaryPlane to have run first. Each marker is appended as a character, not as a
	 * number, followed by its offset in parentheses.
	 */
	public String outputBoundaryDebug () {
		StringBuffer buffer = new StringBuffer (this.size);
						
		for (int i = 0; i < this.size; i++) {
			if (i % sizecols  == 0 ) { // newline for every row
				buffer.append ('\n');	
			}			
			buffer.append (boundaryPlane[i]);
			buffer.append ('(').append(i).append(')').append("\t\t");			
		}
		
		return buffer.toString();
	}
	
	
	/**
	 * Joins the region's rows with a newline.
	 */
	public static String getBlockScreenRegionString 
		(BlockScreenRegion bsr, HostScreen hs) 
	{ return getBlockScreenRegionString (bsr, hs, "\n"); }
	
	
	/**
	 * Appends getString for each region row, followed by the break text; a row running past the
	 * screen end appears as "". At 80 columns, rows 5 and 6 starting at column 10 read from
	 * positions 330 and 410.
	 */
	public static String getBlockScreenRegionString 
			(BlockScreenRegion bsr, HostScreen hs, String strbreak) {
				
		StringBuffer s = new StringBuffer();
		int len = bsr.width();
		
		for (int i = 0; i < bsr.height(); i++) {
			int start = hs.ConvertRowColToPos(bsr.startRow() + i, bsr.startCol());
			s.append(hs.getString(start,len));
			s.append(strbreak);
		}
		
		return s.toString();
	}
	
	/* 
	 * Returns the input field attributes read from the ECLPS.
	 */
	public Vector getInputFieldAttributes () {
		// null until resetToECLPS has read the presentation space.
		return inputFieldAttributes;
	}
	
	/**
	 * Returns a flag if the position (1-based) in the ECLPS text plane is in a Unicode field.
	 */
	public boolean isUnicodeField(int pos) {
		pos--;	
		return is_unicode_plane[pos];
	}

	/**
	 * Judged at the current cursor position.
	 */
	public boolean isUnicodeField() {
		return isUnicodeField(GetCursorPos());
	}

    public boolean isVTLogical() {
		return (this.isvtlogicalsession);
	}
    
     public boolean isRTLCursorDirection() {
		return (this.isrtlcursordirection);
	}
	public boolean isRTLCursorDirectionSaved() {
        return isrtlvtvisualsaved;
    }
	//-------------------------------------------------
	// The screen view of the host emulation layer (HsrScreen), which the transformation
	// components and widgets work on.
	//-------------------------------------------------

	public boolean is3270Screen() {
		return conntype == SESSION_TYPE_3270;
	}

	public boolean is5250Screen() {
		return conntype == SESSION_TYPE_5250;
	}

	public boolean isDbcsScreen() {
		return isDBCSSession();
	}

	public boolean isBidi() {
		return isBIDISession();
	}

	public boolean isArabic() {
		return isArabicSession();
	}

	public int getScreenSize() {
		return GetSize();
	}

	/**
	 * The plane that a filter of the host emulation layer reads: HsrScreen.PROTECTED_TEXT_ONLY,
	 * VISIBLE_TEXT_ONLY and VISIBLE_SHIFTLESS_TEXT, or a plane number ("0" to "9"). No filter,
	 * or an unknown one, reads the TEXT_PLANE.
	 */
	static int planeForFlags(String flags) {
		if (flags == null || flags.length() == 0)
			return TEXT_PLANE;
		if (flags.equals(com.ibm.hsr.screen.HsrScreen.PROTECTED_TEXT_ONLY))
			return PROTECTED_TEXT_PLANE;
		if (flags.equals(com.ibm.hsr.screen.HsrScreen.VISIBLE_TEXT_ONLY))
			return VISIBLE_TEXT_PLANE;
		if (flags.equals(com.ibm.hsr.screen.HsrScreen.VISIBLE_SHIFTLESS_TEXT))
			return PS_PLANE;
		try {
			int p = Integer.parseInt(flags);
			if (p >= 0 && p < planeDepth)
				return p;
		} catch (NumberFormatException e) {
		}
		return TEXT_PLANE;
	}

	/**
	 * Copies length characters of the TEXT_PLANE from the 1-based position into the buffer.
	 * @return the number of characters copied
	 */
	public int getScreenText(char[] text, int offset, int startPos, int length) {
		// Reads through GetScreen, so out-of-range input gives 0 rather than an exception.
		return GetScreen(text, offset, startPos, length, TEXT_PLANE);
	}

	/**
	 * Copies length characters of the plane the filter names (see planeForFlags) from the
	 * 1-based position into the buffer.
	 * @return the number of characters copied
	 */
	public int getScreenText(char[] text, int offset, int position, int length, String params) {
		return GetScreen(text, offset, position, length, planeForFlags(params));
	}

	/**
	 * Returns the 12 byte fingerprint at the given position of the HOST_PLANE, or null when the
	 * bytes there are not a fingerprint.
	 */
	public byte[] getScreenFingerprint(int position) {
		// Reads 12 cells of HOST_PLANE and keeps the low byte of each. Near the screen end
		// GetScreen copies fewer cells and the rest stay 0, and a position below 1 copies none, so
		// either case fails the framing check and returns null.
		char[] fps = new char[12];
		try {
			GetScreen(fps, fps.length, position, fps.length, HOST_PLANE);
		} catch (Exception e) {
			return null;
		}
		byte[] b = new byte[12];
		for (int i = 0; i < 12; i++) {
			b[i] = (byte) fps[i];
		}
		// A fingerprint is framed by 0x27 0x40 0x20 on both sides, with six 0x00 or 0x40 bytes
		// between.
		if (b[0] != 0x27 || b[1] != 0x40 || b[2] != 0x20 || b[9] != 0x27 || b[10] != 0x40 || b[11] != 0x20)
			return null;
		for (int i = 3; i < 9; i++) {
			if (b[i] != 0x00 && b[i] != 0x40)
				return null;
		}
		return b;
	}


	//-------------------------------------------------
	// Settings the runtime keeps on the screen while it is shown.
	//-------------------------------------------------

	// Arabic screens: whether western digits may be typed (set from the connection settings)
	private boolean disableWesternNumbersEntry = false;
	// 3270 bidi screens: whether the field is reversed on entry (the "autoreverse" setting)
	private boolean autoFldRev = false;
	// caret position in the field the user left (posted as CARETPOS), -1 when not posted
	private int insertionPoint = -1;
	// whether posted DBCS text is written as it is (true), or with the blanks of the unprotected
	// shift-out/shift-in positions put back first (false)
	private boolean processShifts = true;
	// whether accented characters may be typed in fields that take only plain characters
	private boolean accentedCharacter = true;

	public boolean isDisableWesternNumbersEntry() {
		return disableWesternNumbersEntry;
	}

	public void setDisableWesternNumbersEntry(boolean disable) {
		disableWesternNumbersEntry = disable;
	}

	public boolean isAutoFldRev() {
		return autoFldRev;
	}

	public void setAutoFldRev(boolean autoFldRev) {
		this.autoFldRev = autoFldRev;
	}

	/**
	 * -1 until updateFromRequestScreen with the common-package request type stores the posted
	 * caret.
	 */
	public int getInsertionPoint() {
		return insertionPoint;
	}

	public void setProcessShifts(boolean processShifts) {
		this.processShifts = processShifts;
	}

	public boolean isAccentedCharacter() {
		return accentedCharacter;
	}

	public void setAccentedCharacter(boolean accentedCharacter) {
		this.accentedCharacter = accentedCharacter;
	}

	/**
	 * Writes the screen back to the presentation space (see updateECLPS(ECLPS)). The runtime
	 * settings are passed along by the caller; the field writes follow the lengths the user
	 * posted in any case.
	 */
	public void updateECLPS(ECLPS ps, Properties runtimeSettings) {
		updateECLPS(ps);
	}

	/**
	 * Updates the screen from the input posted by the browser: the text of each posted field
	 * (by position or by field number), the cursor position, the caret position in the field and
	 * the host key to send.
	 */
	public synchronized void updateFromRequestScreen(com.ibm.hats.common.RequestScreen rs) {
		Vector v = rs.getFieldVector();
		requestScreenFieldMap = new HashMap();
		for (int i = 0; i < v.size(); i++) {
			BasicRequestScreenField rsf = (BasicRequestScreenField) v.elementAt(i);
			String rsfText = rsf.getFieldText();
			if (codepage == 930 || codepage == 939 || codepage == 290) {
				rsfText = rsfText.replace('\\', '\u00a5');
			}
			int start = rsf.getFieldStartPosition();
			if (rsf.isFieldSet()) {
				// for set fields the field number is an index in the field list; an index beyond
				// the list is ignored
				if (fieldlist.length <= rsf.getFieldNumber())
					continue;
				start = fieldlist[rsf.getFieldNumber()][0];
			}
			if (!processShifts) {
				rsfText = addBackUnprotectedSISOSpace(rsfText);
				HostScreenField field = getFieldAtPos(start);
				if (field != null) {
					// new char[n] holds n NUL characters, so this clears the field's cells in
					// TEXT_PLANE before a possibly shorter value is written.
					this.SetText(new String(new char[field.GetLength()]), start);
				}
			}
			this.SetText(rsfText, start);
			// Stored under the resolved start, which is the key shortenToRequestLength looks up.
			this.requestScreenFieldMap.put(new Integer(start), rsf);
		}
		int cursorPos = rs.getCursorPosition();
		if (cursorPos > 0 && cursorPos <= GetSize()) {
			this.SetCursorPos(cursorPos);
		}
		insertionPoint = rs.getInsertionPoint();
		if (rs.getCommand() != null)
			this.keystext.addElement(rs.getCommand());
	}

	/**
	 * Puts back the blanks that stand for the shift-out and shift-in positions around each run of
	 * DBCS characters, which the browser does not show.
	 */
	private String addBackUnprotectedSISOSpace(String inputValue) {
		// Inserts a blank wherever DBCS and non-DBCS characters meet. Blanks are also added before
		// a leading DBCS character and after a trailing one. A single character or an empty string
		// comes back unchanged. "AD", with D a DBCS character, becomes "A D ", and "DA" becomes "
		// D A".
		int size = inputValue.length();
		StringBuffer sb = new StringBuffer(inputValue);
		if (size > 1) {
			// The scan starts at index 1 and skips over each inserted blank, so the boundary
			// between the first two characters is handled after the loop.
			for (int i = 1; i < size - 1; i++) {
				boolean isCurrentCharDBCS = CodePage.IsDBCSChar(sb.charAt(i));
				boolean isNextCharDBCS = CodePage.IsDBCSChar(sb.charAt(i + 1));
				if (isCurrentCharDBCS != isNextCharDBCS) {
					sb.insert(i + 1, ' ');
					size++;
					i++;
				}
			}
			if (CodePage.IsDBCSChar(sb.charAt(0))) {
				if (!CodePage.IsDBCSChar(sb.charAt(1))) {
					sb.insert(1, ' ');
					size++;
				}
				sb.insert(0, ' ');
				size++;
			} else if (CodePage.IsDBCSChar(sb.charAt(1))) {
				sb.insert(1, ' ');
				size++;
			}
			if (CodePage.IsDBCSChar(sb.charAt(size - 1))) {
				sb.insert(size, ' ');
				size++;
			}
		}
		return sb.toString();
	}


	/**
	 * Returns the BMS field name of field i, "" when the field has no name, or null when i is not
	 * a field index.
	 */
	public String getFieldName(int i)
	{
		// Returns null for an index outside fieldlist, and "" when the name array is missing,
		// shorter or holds null there.
		if (i < 0 || i >= fieldlist.length)
			return null;
		return (fieldname != null && i < fieldname.length && fieldname[i] != null) ? fieldname[i] : "";
	}

	/**
	 * Records a BMS map set / map origin; a pair already present, compared without case, is not
	 * added again.
	 */
	public void addOrigin(String setOrigin, String origin)
	{
		// The duplicate check compares both parts without case. Stored nulls never match, and
		// equalsIgnoreCase(null) is false, so a pair containing null is added on every call.
		for (int i = 0; i < mapOriginList.size(); i++)
		{
			if (mapSetOriginList.get(i) != null && mapOriginList.get(i) != null
					&& ((String) mapSetOriginList.get(i)).equalsIgnoreCase(setOrigin)
					&& ((String) mapOriginList.get(i)).equalsIgnoreCase(origin))
				return;
		}
		mapSetOriginList.add(setOrigin);
		mapOriginList.add(origin);
	}

	public String getOriginMapSet(int i)
	{
		// Returns null for an index outside the list.
		return (i < 0 || i >= mapSetOriginList.size()) ? null : (String) mapSetOriginList.get(i);
	}

	public String getOriginMap(int i)
	{
		return (i < 0 || i >= mapOriginList.size()) ? null : (String) mapOriginList.get(i);
	}

	public int getOriginCount()
	{
		return mapOriginList.size();
	}
}
