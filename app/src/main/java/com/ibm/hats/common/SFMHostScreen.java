/*
 * Holds an in-memory copy of one host terminal screen: ten parallel char planes indexed by 0-based
 * cell (position minus 1), a field table of start, length and attribute, the cursor, and session
 * and bidi settings. A screen is filled from a live ECLPS presentation space by resetToECLPS,
 * copied from another screen by resetToHostScreen, or built from a DOM document through
 * SFMHostScreenDocHandler. Each reset ends with claimUpdate, which sets or clears the
 * pending-update flags. Setters and write methods then edit the planes and mark cursor, command or
 * text updates from SOURCE_METHOD, and the ECLPSNeeds* queries report those flags. Field queries
 * binary-search fieldlist, DBCS reads collapse doubled chars held in PS_PLANE, and the bidi
 * helpers reorder, shape and swap text through the HODbidi classes.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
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
import com.ibm.hats.util.SFMHatsConstants;
import com.ibm.hats.util.SFMUtil;

import java.util.Properties;

/**
 * Methods offered in both GetX and getX spellings simply delegate to one another. Most
 * state-changing methods are synchronized on the instance, while the bidi, DBCS and
 * field-attribute helpers are not.
 */
public class SFMHostScreen implements SFMCommonConstants, SFMHatsConstants {
	private static final java.lang.String Copyright = "(C) Copyright Example Vendor 2003.";
	private static final String CLASSNAME = "com.ibm.hats.common.HostScreen";
	/**
	 * blankPlane is shared by all instances and is never written after the static block;
	 * resetToECLPS copies from it to blank the three text planes.
	 */
	private static char[] blankPlane;
	/**
	 * zeroedPlane is grown lazily by getBoundaryPlane to the largest size seen, and every instance
	 * shares it.
	 */
	private static char[] zeroedPlane;
	
	/**
	 * Indexes into plane, each naming one per-cell layer for the same screen; planeDepth is the
	 * number of layers allocated.
	 */
	public static int TEXT_PLANE=0;
	public static int FIELD_PLANE=1;
	public static int EXTFIELD_PLANE=2;
	/**
	 * EXFIELD_PLANE is a second name for EXTFIELD_PLANE; both select layer 2.
	 */
	public static int EXFIELD_PLANE=2;
	public static int COLOR_PLANE=3;
	public static int DBCS_PLANE=4;
	public static int GRID_PLANE=5;
	public static int HOST_PLANE=6;
	public static int PS_PLANE=7;
	public static int VISIBLE_TEXT_PLANE=8;
	public static int PROTECTED_TEXT_PLANE=9;
	public static int planeDepth=10;
	
	// blank plane large enough for the biggest supported screen (27 x 132)
	static {
		if (blankPlane == null) {
			// Plane arrays never grow past this length, because SetSize accepts only 1920, 2560,
			// 3168, 3440 and 3564 cells, so copying a whole plane's length from blankPlane stays
			// in bounds.
			int len = 3564;
			blankPlane = new char[len];
			int i = len;
			while (i > 0) { blankPlane[--i] = ' '; }
		}
	}

	// Identification types for hostConnection properties file
	public final static int SESSION_TYPE_3270 = 1;
	/**
	 * These values are compared with conntype by is3270, is5250 and isVT, and with
	 * ECLPS.getSessionType() in resetToECLPS.
	 */
	public final static int SESSION_TYPE_5250 = 2;
	public final static int SESSION_TYPE_CICS = 4;
	public final static int SESSION_TYPE_VT	  = 3;
	public final static String SESSION_TN_ENHANCED = "true"; 

	
	/**
	 * The defaults describe a 24 x 80 screen; size must equal sizerows * sizecols, and SetSize
	 * keeps all three in step.
	 */
	private int codepage=37;
	private String host="";
	private int port=23;
	private String luname="";
	private String workstationid="";
	private String sessionname="";
	private int conntype=SESSION_TYPE_3270;
	private boolean istnenhanced = true;
	private int size = 1920;
	private int sizerows=24;
	private int sizecols=80;
	/**
	 * The cursor is kept both as a 1-based position and as a 1-based row and column; each cursor
	 * setter updates both forms using the current sizecols.
	 */
	private int curpos = 1;
	private int currow = 1;
	private int curcol = 1;
    
	
	
	/**
	 * plane[k][p-1] holds layer k for 1-based screen position p, in row-major order; every layer
	 * has length size after a reset or a SetSize.
	 */
	public char plane[][] = new char[planeDepth][size]; 

	
	/**
	 * Built once by getBoundaryPlane and then cached; the resets and SetSize do not clear it.
	 */
	private char boundaryPlane[]; 
	/**
	 * Offsets added to a field index in boundaryPlane: a field's interior cells hold index +
	 * INSIDE_FIELD (0x9C40 = 40000) and its last cell index + END_BOUNDARY (0x4E20 = 20000), so
	 * the three ranges stay apart while there are fewer than 20000 fields.
	 */
	public static final char END_BOUNDARY = 0x4E20;
	public static final char INSIDE_FIELD = 0x9C40;
	/**
	 * One flag per cell, filled only for 5250 sessions in resetToECLPS and read by isUnicodeField
	 * with a 1-based position.
	 */
	private boolean is_unicode_plane[] = new boolean[size];
	/**
	 * Each row is {1-based start of the field's data, length, attribute}; fieldLookup's binary
	 * search needs the rows sorted by start and not overlapping. fieldname runs parallel to it by
	 * index.
	 */
	public int  fieldlist[][] = new int[1][3];
    public java.lang.String fieldname[] = new java.lang.String[1];
    
    /**
     * The two lists are parallel: entry i of mapSetOriginList pairs with entry i of mapOriginList,
     * as addOrigin keeps them.
     */
    public java.util.ArrayList mapOriginList = new java.util.ArrayList(); 
    public java.util.ArrayList mapSetOriginList = new java.util.ArrayList();
    
    /**
     * Bidi state is read from the session in resetToECLPS or copied in resetToHostScreen; the
     * conversion and swap helpers below consult it.
     */
    private boolean isrtlscreen= false;
    private boolean isscreenVTreversed = false;
	private boolean SymmetricSwappingEnabled = true;
	private boolean NumericSwappingEnabled = true;
	private boolean isbidirltb = false;
	private boolean runtimertl = false;
	private boolean isbidi5250 = false;
	/**
	 * When set, ArabicDataExchange treats the value "rtl" as right-to-left for shaping and any
	 * other value as left-to-right.
	 */
	private String arabicOrientation = null;    
    private boolean isFieldShapeDisabled = false;
	
	/**
	 * These three are set only from the VT bidi services and the cursorDirection property in
	 * resetToECLPS; resetToHostScreen does not copy them.
	 */
	private boolean isvtlogicalsession = false;
	private boolean isrtlcursordirection = false;
	private boolean isrtlvtvisualsaved = false;
    

	private int foreground=0;
	private int background=0;
	private int charset=0;
	private boolean supporthighlight=true;
	private String name="";
	private String description="";
	private String screenid="";
	private int hashcode=0;
	/**
	 * Each SendKeys call appends its string here. resetToECLPS installs a new Vector, while
	 * resetToHostScreen shares the source screen's Vector.
	 */
	public java.util.Vector keystext = new java.util.Vector();
	/**
	 * Created lazily by the GetFieldList/getFieldList methods or eagerly by the ECLPS and document
	 * constructors; the reset methods do not rebuild it.
	 */
	private SFMHostScreenFieldList _hostfieldlist;
	private String sessionnumber = "0";
	private String sessionid = "0";    
	/**
	 * Maps the 0-based start offset of each run written by updateTextScreen to that run's text;
	 * both resets replace it with an empty table.
	 */
	private java.util.Hashtable changeht = new java.util.Hashtable();
	/**
	 * Taken from ECLPS.GetECLInputFields() in resetToECLPS; null until then or until
	 * setInputFieldAttributes is called.
	 */
	private java.util.Vector inputFieldAttributes = null;
	private java.util.HashMap requestScreenFieldMap = new java.util.HashMap();
	
  
	/**
	 * Origin of the latest tracked update, stored in updatesource; only SOURCE_METHOD makes the
	 * ECLPSNeeds* queries answer true.
	 */
	public static final int SOURCE_ECLPS=0;
	public static final int SOURCE_METHOD=4;
	public static final int SOURCE_HOSTSCREEN=8;
	public static final int SOURCE_DOCUMENT = 12;
	private int updatesource=0;
	
	
	/**
	 * Update kinds passed to claimUpdate; UPDATE_INFO is accepted but sets no flag and leaves
	 * updatesource unchanged.
	 */
	public static final int UPDATE_ALL=0;
	public static final int UPDATE_CURSOR=3;
	public static final int UPDATE_COMMAND=2;
	public static final int UPDATE_TEXT=1;
	public static final int UPDATE_INFO=4;
	private boolean wasupdated_cursor=false;
	private boolean wasupdated_command=false;
	private boolean wasupdated_text=false;
	private boolean wasupdated_info=false;

	private boolean processShifts = true;

	private java.util.Vector enptuiVector = null;
	
	

	/**
	 * Records which kind of change happened and where it came from. A single-kind claim sets its
	 * own flag and the source but never clears the other flags, so flags accumulate until an
	 * UPDATE_ALL. Example: SetCursorPos followed by SetString leaves cursor and text set with
	 * source SOURCE_METHOD; a later resetToECLPS claims UPDATE_ALL from SOURCE_ECLPS and clears
	 * all four flags.
	 */
	public void claimUpdate(int source,int type)
	{
		if (type==UPDATE_CURSOR)
		{
			wasupdated_cursor=true;
			updatesource=source;
		}
		else if (type==UPDATE_COMMAND)
		{
			wasupdated_command=true;
			updatesource=source;
		}
		else if (type==UPDATE_TEXT)
		{
			wasupdated_text=true;
			updatesource=source;
		}
		else if (type==UPDATE_INFO)
		{
			// info updates are not tracked
		}
		else if (type==UPDATE_ALL)
		{
			// UPDATE_ALL from any source except SOURCE_METHOD clears every pending flag. From
			// SOURCE_METHOD it sets cursor, text and command and leaves wasupdated_info as it was.
			if (source != SOURCE_METHOD)
			{
				wasupdated_cursor=false;
				wasupdated_text=false;
				wasupdated_command=false;
				wasupdated_info=false;
			}
			else
			{
				wasupdated_cursor=true;
				wasupdated_text=true;
				wasupdated_command=true;
			}
			
			updatesource=source;
		}
	}

	public int lastUpdateSource()
	{
		return updatesource;
	}
	
	/**
	 * Lists the set flags, then the source. Example: cursor and text pending from SOURCE_METHOD
	 * give "updated:cursor text  :from an internal method.", with two spaces because each flag
	 * word ends in a space and the tail starts with one. An unknown source value adds nothing
	 * after ":from ".
	 */
	public java.lang.String UpdateStatusString()
	{
		StringBuffer sb = new StringBuffer("updated:"); 
		if (wasupdated_cursor)
			sb.append("cursor ");
		if (wasupdated_command)
			sb.append("command ");
		if (wasupdated_text)
			sb.append("text ");
		if (wasupdated_info)
			sb.append("info ");
			
		sb.append(" :from ");
		if (updatesource==SOURCE_ECLPS)
			sb.append("the ECLPS.");
		else if (updatesource == SOURCE_DOCUMENT)
			sb.append("a document.");
		else if (updatesource == SOURCE_HOSTSCREEN)
			sb.append("another host screen.");
		else if (updatesource == SOURCE_METHOD)
			sb.append("an internal method.");

		return sb.toString();
	}

	/**
	 * True only while the last tracked source is SOURCE_METHOD and at least one of cursor, command
	 * or text is pending. A later claim from another source hides flags that are still set, for
	 * example a cursor flag set earlier followed by a text claim from SOURCE_DOCUMENT.
	 */
	public boolean ECLPSNeedsUpdating()
	{
		if (SOURCE_METHOD==lastUpdateSource())
		{
			if (wasupdated_cursor || wasupdated_command || wasupdated_text)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Same source rule as ECLPSNeedsUpdating, limited to the text flag; the command and cursor
	 * queries below apply it to their own flags.
	 */
	public boolean ECLPSNeedsTextUpdate()
	{
		if (SOURCE_METHOD==lastUpdateSource())
		{
			if (wasupdated_text)
			{
				return true;
			}
		}
		return false;
	}
	public boolean ECLPSNeedsCommandUpdate()
	{
		if (SOURCE_METHOD==lastUpdateSource())
		{
			if (wasupdated_command)
			{
				return true;
			}
		}
		return false;
	}
	public boolean ECLPSNeedsCursorUpdate()
	{
		if (SOURCE_METHOD==lastUpdateSource())
		{
			if (wasupdated_cursor)
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Holds the OIA InputInhibited value read during resetToECLPS, or the value copied in
	 * resetToHostScreen; 0 before any reset.
	 */
	int oia_bit = 0;
	
	int getLastOIAStatus()
	{
		return oia_bit;
	}
	
	
	public static final int SSL_DONT_KNOW = -1;
	public static final int SSL_OFF 	= 0;
	public static final int SSL_ON		= 1;
	
	/**
	 * Holds the session encryption level from resetToECLPS; it stays SSL_DONT_KNOW on screens
	 * built any other way, since resetToHostScreen does not copy it.
	 */
	int ssl_bit = SSL_DONT_KNOW;

	/**
	 * Attribute selectors for isArea and decodeFieldPlane; the same numbers select the tests in
	 * nextFieldStart(pos, type).
	 */
	public static final int CONST_HostScreenFIELDTYPE_HIGHINTENSITY = 0;
	public static final int CONST_HostScreenFIELDTYPE_NUMERIC = 1;
	public static final int CONST_HostScreenFIELDTYPE_MODIFIED = 2;
	public static final int CONST_HostScreenFIELDTYPE_PENDETECTABLE = 3;
	public static final int CONST_HostScreenFIELDTYPE_PROTECTED = 4;
	public static final int CONST_HostScreenFIELDTYPE_DISPLAY = 5;
	
	public int encryptionLevel() {
		return ssl_bit;
	}
	
	/**
	 * Returns the whole TEXT_PLANE as one string of size chars with no line breaks, so row r
	 * begins at index (r-1) * sizecols; isBlankScreen relies on this.
	 */
	public java.lang.String toString()
	{
		return new String(plane[TEXT_PLANE]);		
	}
	
	/**
	 * Reloads every part of this screen from a live presentation space: size and cursor, all
	 * planes, the field table, bidi and DBCS settings and session identity. It then clears the
	 * pending-update flags. Any exception thrown part way is swallowed, which leaves a partly
	 * updated screen, and claimUpdate still runs.
	 */
	public void resetToECLPS(ECLPS SessionPS)
	{
		try {
			// setSize(int) recognises only the five supported cell counts; any other value from
			// GetSize keeps the current dimensions.
			setSize(SessionPS.GetSize());

			// The size is set before the cursor, and setCursorPos runs last, so the row and column
			// are recomputed from the position using the new column count.
			setCursorCol(SessionPS.GetCursorCol());
			setCursorRow(SessionPS.GetCursorRow());
			setCursorPos(SessionPS.GetCursorPos());
			// The code page is needed this early because isDBCSSession, tested while the field
			// text is copied below, reads it.
			codepage = SessionPS.GetParent().GetCodePage();
			// The planes are reallocated at the new size, which discards whatever SetSize copied;
			// each layer is then refilled from the presentation space or from blankPlane.
			plane = new char[planeDepth][size];
			is_unicode_plane = new boolean[size];
			if (is5250())
				for (int i=0; i<size; i++)
					is_unicode_plane[i] = SessionPS.isUnicodeField(i);
			
			inputFieldAttributes = SessionPS.GetECLInputFields();
			
			// The three text layers start blank, so cells outside every field read as spaces; only
			// field text copied below overwrites them.
			System.arraycopy(blankPlane, 0, plane[TEXT_PLANE],0, plane[TEXT_PLANE].length);
			System.arraycopy(blankPlane, 0, plane[VISIBLE_TEXT_PLANE],0, plane[VISIBLE_TEXT_PLANE].length);
			System.arraycopy(blankPlane, 0, plane[PROTECTED_TEXT_PLANE],0, plane[PROTECTED_TEXT_PLANE].length);
			// PS_PLANE holds the picture of the whole presentation space
			SessionPS.GetScreen(plane[PS_PLANE], plane[PS_PLANE].length, 1);
			// In DBCS sessions SFMCommonFunctions.replaceShifts post-processes the picture before
			// it is kept, as it does for each field's text below.
			if (isDBCSSession())
			{
				SFMCommonFunctions.replaceShifts(plane[PS_PLANE]);
			}
			
			// Each call passes a different type code to GetScreen and stores the result in its own
			// layer.
			SessionPS.GetScreen(plane[FIELD_PLANE], plane[FIELD_PLANE].length, 16);
			SessionPS.GetScreen(plane[EXFIELD_PLANE], plane[EXFIELD_PLANE].length, 32);
			
			SessionPS.GetScreen(plane[COLOR_PLANE], plane[COLOR_PLANE].length, 2);
			SessionPS.GetScreen(plane[DBCS_PLANE], plane[DBCS_PLANE].length, 4);
			SessionPS.GetScreen(plane[GRID_PLANE], plane[GRID_PLANE].length, 8);
			SessionPS.GetScreen(plane[HOST_PLANE], plane[HOST_PLANE].length, 128);
			int ecl_count = 0;
			// Sized one past the screen so that any single field fits. The buffer is reused for
			// every field, and only the count GetString returns is copied, so leftover chars from
			// a longer earlier field are never copied.
			int ecl_field_length = size + 1 ; 
			char ecl_field[] =  new char[ecl_field_length];
			
			ECLField ps_field = null;
			ECLFieldList ps_list=SessionPS.GetFieldList();
			
			ps_field = ps_list.GetFirstField();
			ecl_count = ps_list.GetFieldCount(); 
			// The field table is rebuilt in the order the ECL field list returns, and every name
			// is reset to null.
			fieldlist = new int[ecl_count][3]; 
			fieldname = new java.lang.String[ecl_count];

			for (int i=0; i < ecl_count; i++ ) {
				fieldlist[i][0] = ps_field.GetStart();
				fieldlist[i][1] = ps_field.GetLength();				
				fieldlist[i][2] = ps_field.GetAttribute();
			    fieldname[i] = null;
				int copied = ps_field.GetString(ecl_field, ecl_field_length);
				if (isDBCSSession())
				{
					SFMCommonFunctions.replaceShifts(ecl_field);
				}
				// Field starts are 1-based, hence the -1. Every field's text goes to TEXT_PLANE;
				// hidden fields are left out of VISIBLE_TEXT_PLANE, and only visible protected
				// fields reach PROTECTED_TEXT_PLANE.
				System.arraycopy(ecl_field, 0, plane[TEXT_PLANE], fieldlist[i][0]-1, copied);
				if (!ps_field.isHidden())
				{
					System.arraycopy(ecl_field, 0, plane[VISIBLE_TEXT_PLANE], fieldlist[i][0]-1, copied);
					if (ps_field.isProtected())
					{
						System.arraycopy(ecl_field, 0, plane[PROTECTED_TEXT_PLANE], fieldlist[i][0]-1, copied);
					}
				}
				ps_field = ps_list.GetNextField(ps_field);
			}
			// Boolean.valueOf is true only for the property text "true" in any letter case;
			// PS_PLANE is then rebuilt from TEXT_PLANE, replacing the GetScreen picture read
			// above.
			if(Boolean.valueOf(SessionPS.GetParent().getProperties().getProperty("unicodeDataStreamEnabled")).booleanValue())
				restoreECLPStextPlane();

			isscreenVTreversed = SessionPS.isScreenReversed();
	
	
			ECLPSBIDIServices psBIDIServices = SessionPS.GetPSBIDIServices();
			PSVTBIDIServices psVTBIDIServices = SessionPS.GetPSVTBIDIServices();
	
			// Bidi settings apply only when the presentation space supplies bidi services;
			// otherwise the swap flags keep their current values.
			if (psBIDIServices != null) {
				isrtlscreen = psBIDIServices.isRTLScreen();
				Properties props = SessionPS.GetParent().getProperties();
	
				// Only the exact text "false" changes a swap flag here; any other value leaves it
				// as it was.
				String SwapProp = props.getProperty("symmetricSwapEnabled", "true");
				String NumSwap = props.getProperty("numericSwapEnabled", "true");
				
				if (SwapProp == null)
					this.setSymmetricSwap(true);
				else if (SwapProp.equals("false"))
					this.setSymmetricSwap(false);
					
				if (NumSwap == null)
					this.setNumericSwap(true);
				else if (NumSwap.equals("false"))
					this.setNumericSwap(false);
					
				// The code-page rules override the properties: outside code page 420 both swaps
				// are forced off, and on 420 numeric swapping survives only for 3270 sessions.
				// Example: on a new screen, a 5250 session on 420 with neither property set ends
				// with symmetric swapping on and numeric swapping off.
				if (SessionPS.GetParent().GetCodePage() != 420) {
					this.setSymmetricSwap(false);
					this.setNumericSwap(false);
				} else if (SessionPS.getSessionType() != SESSION_TYPE_3270)
					this.setNumericSwap(false);
					
				// The cast requires that 5250 sessions on code page 420 supply PS5250BIDI as their
				// bidi services.
				if (SessionPS.GetParent().GetCodePage() == 420&& SessionPS.getSessionType() == SESSION_TYPE_5250) 
					isbidirltb = ((PS5250BIDI) psBIDIServices).isCHECKRLTB();
					
				if (SessionPS.getSessionType() == SESSION_TYPE_5250) 
					isbidi5250 = true;
			}
			
					
					
			// isrtlvtvisualsaved records whether the session property asks for right-to-left
			// cursor direction; any other value, or no value, gives false.
			if (SessionPS.GetParent().getProperties().getProperty("cursorDirection", "CURSOR_LEFTTORIGHT").equals("CURSOR_RIGHTTOLEFT"))
				isrtlvtvisualsaved = true;
			else
				isrtlvtvisualsaved = false;
			
			if (psVTBIDIServices != null) {
			
				isvtlogicalsession = psVTBIDIServices.GetTextTypeDisp().equals("LOGICAL_DISP");
				isrtlcursordirection = psVTBIDIServices.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT");
			
			
				// For a visual VT session the screen direction follows the cursor direction, while
				// a logical one asks the presentation space. This overrides the isrtlscreen value
				// set from the bidi services above.
				if (!isvtlogicalsession)
					isrtlscreen = isrtlcursordirection;
				else
					isrtlscreen = SessionPS.isRTLScreen();
			}
			
			// The reversed flag read earlier is cleared here, so a screen loaded by resetToECLPS
			// reports isScreenReversed false until SetisScreenReversed is called.
			isscreenVTreversed = false;

			ECLSession eclSession = SessionPS.GetParent();

			codepage = eclSession.GetCodePage();
			conntype = eclSession.GetConnType();
			port  = eclSession.GetPort();
			host = eclSession.GetHost();
			sessionname = eclSession.GetName();
			description = eclSession.GetLabel();
			istnenhanced = true;
			workstationid = eclSession.GetWorkstationID();
			luname = eclSession.GetDeviceName();

			// oia_bit and ssl_bit are snapshots taken at reset time; they do not follow later
			// session changes.
			oia_bit = eclSession.GetOIA().InputInhibited();
			ssl_bit = eclSession.GetEncryptionLevel();
			// Per-screen metadata goes back to its defaults. This also empties the description
			// taken from GetLabel above, so getDescription returns an empty string after this
			// reset.
			keystext = new java.util.Vector();
			changeht = new java.util.Hashtable();
			foreground=0;
			background=0;
			charset=0;
			supporthighlight=true;
			name="";
			description="";
			screenid="";
			hashcode=0;
			sessionnumber = "0";
			sessionid = "0";
			// A VT logical bidi screen is stored in visual form. Each row of TEXT_PLANE is
			// converted separately with both direction flags set to !isRTLScreen(), Lam-Alef
			// ligatures are expanded, and exactly numOfCols chars are written back to the row.
			// Example: on 80 columns, row 3 is the substring from index 160 to 240.
			if(isVT() && isBIDISession() && isVTLogical())
			{
				String tempString = new String(plane[TEXT_PLANE]);
				int numOfCols = getSizeCols();
				HODbidiShape shaper = new HODbidiShape();
				for(int i =0; i < getSizeRows(); i++)
				{
					String strToWrite = ConvertLogicalToVisual(tempString.substring(i*numOfCols, (i+1) * numOfCols), !isRTLScreen(), !isRTLScreen());
					char[] strToWriteArray =strToWrite.toCharArray();
					strToWriteArray = shaper.ExpandLamAlef(strToWriteArray, strToWriteArray.length, !isRTLScreen(), false);
					System.arraycopy(strToWriteArray, 0, plane[TEXT_PLANE], i * numOfCols, numOfCols);		
				}
			}

		} catch (Exception e){}
		// UPDATE_ALL from SOURCE_ECLPS clears all pending update flags.
		claimUpdate(SOURCE_ECLPS,UPDATE_ALL);
	}
	
	/**
	 * Builds a copy of another screen. The field list object is not created here; it is made on
	 * the first GetFieldList or getFieldList call.
	 */
	public SFMHostScreen(SFMHostScreen invalidType)
	{
		resetToHostScreen(invalidType);
	}
	
		
	
	/**
	 * Copies the planes, field table, bidi flags and session identity from another screen,
	 * swallowing any exception. It then claims UPDATE_ALL from SOURCE_HOSTSCREEN, which clears the
	 * pending flags.
	 */
	public void resetToHostScreen(SFMHostScreen SessionHS) {
		try {
			// Unlike resetToECLPS, the cursor is set before the size, so row and column come from
			// this screen's current column count (80 on a new object), not from the source's.
			setCursorCol(SessionHS.GetCursorCol());
			setCursorRow(SessionHS.GetCursorRow());
			setCursorPos(SessionHS.GetCursorPos());
			setSize(SessionHS.GetSize());

			plane = new char[planeDepth][size];
			is_unicode_plane = new boolean[size]; 

			// Nine of the ten layers are copied; COLOR_PLANE is not, so it stays zero-filled from
			// the new allocation. Each copy takes size cells, so the source planes must be at
			// least that long.
			System.arraycopy(SessionHS.plane[PS_PLANE],0,plane[PS_PLANE],0, size);
			System.arraycopy(SessionHS.plane[TEXT_PLANE],0,plane[TEXT_PLANE],0, size);
			System.arraycopy(SessionHS.plane[VISIBLE_TEXT_PLANE],0,plane[VISIBLE_TEXT_PLANE],0, size);
			System.arraycopy(SessionHS.plane[PROTECTED_TEXT_PLANE],0,plane[PROTECTED_TEXT_PLANE],0, size);
			System.arraycopy(SessionHS.plane[FIELD_PLANE],0,plane[FIELD_PLANE],0,size);
			System.arraycopy(SessionHS.plane[EXFIELD_PLANE],0,plane[EXFIELD_PLANE],0,size);
			System.arraycopy(SessionHS.plane[DBCS_PLANE],0,plane[DBCS_PLANE],0,size);
			System.arraycopy(SessionHS.plane[GRID_PLANE],0,plane[GRID_PLANE],0,size);
			System.arraycopy(SessionHS.plane[HOST_PLANE],0, plane[HOST_PLANE],0, size);
			
			SFMHostScreenFieldList ps_list = SessionHS.GetFieldList();
			SFMHostScreenField ps_field = ps_list.GetFirstField();
			// Only start, length and attribute are copied; field names are reset to null rather
			// than taken from the source.
			int ecl_count = ps_list.GetFieldCount(); 
			fieldlist = new int[ecl_count][3]; 
			fieldname = new java.lang.String[ecl_count];
			
			for (int i=0; i < ecl_count; i++ ) {
				fieldlist[i][0] = ps_field.GetStart();
				fieldlist[i][1] = ps_field.GetLength();				
				fieldlist[i][2] = ps_field.GetAttribute();
				ps_field = ps_list.GetNextField(ps_field);
				fieldname[i] = null;
			}

			isscreenVTreversed = SessionHS.isScreenReversed();
			isrtlscreen = SessionHS.isRTLScreen();
			setSymmetricSwap(SessionHS.isSymmetricSwapping());
			setNumericSwap(SessionHS.isNumericSwapping());
			isbidirltb = SessionHS.isRLTB();
			
			runtimertl = SessionHS.getRuntimertl();
			isbidi5250 = SessionHS.isBIDI5250();
			arabicOrientation = SessionHS.getArabicOrientation();
			
			isscreenVTreversed = false;

			codepage = SessionHS.GetCodePage();
			conntype = SessionHS.GetConnType();
			port  = SessionHS.GetPort();
			host = SessionHS.GetHost();
			sessionname = SessionHS.GetSessionName();
			description = SessionHS.getDescription();
			istnenhanced = true;
			workstationid = SessionHS.GetWorkstationID();
			luname = SessionHS.GetLUName();
			// keystext becomes the same Vector object as the source's, so keys sent to either
			// screen afterwards appear in both.
			oia_bit = SessionHS.oia_bit;
			keystext = SessionHS.keystext;
			changeht = new java.util.Hashtable();
			foreground=0;
			background=0;
			charset=0;
			supporthighlight=true;
			name="";
			description="";
			screenid="";
			hashcode=0;
			sessionnumber = "0";
			sessionid = "0";

		} catch (Exception e){}
		claimUpdate(SOURCE_HOSTSCREEN,UPDATE_ALL);
	}
	
	protected synchronized void resetFields() {

		java.util.Vector fields = new java.util.Vector();
		java.util.Vector indices = new java.util.Vector();
		int i;
		for (i = 0; i < size; i++) {
			char attr = plane[FIELD_PLANE][i];
			if (attr != 0x0) {
				fields.addElement(new Integer(attr));
				indices.addElement(new Integer(i));
			}

		}
		int[][] list = new int[fields.size()][3];

		for (i = 0; i < fields.size(); i++) {
			Integer attr = (Integer) fields.elementAt(i);
			int start = ((Integer)indices.elementAt(i)).intValue() + 1;
			list[i][2] = attr.intValue();
			// Now calculate the length
			int length = figureLength(fields, i, size);
			// Now set up the rest
			list[i][0] = start + 1;
			list[i][1] = length;
		}

	}


	private static int figureLength(java.util.Vector indices, int current, int size) {
		int cur = ((Integer)indices.elementAt(current)).intValue();
		if (current < indices.size() - 1)
			return ((Integer)indices.elementAt(current)).intValue() - cur - 1;
		// That takes care of the final field.  Length is just the end
		// of the string
		int ret = size - 1 - current;
		if (ret > 0)
			return ret;
		else
			return 0;
	}

	/**
	 * Copies len cells of one layer, starting at 1-based start, widening each char to short; char
	 * values above 0x7FFF become negative. An invalid range or layer index returns a one-element
	 * array holding 0 instead of throwing. Example on 1920 cells: start 1919 with len 2 reads the
	 * last two cells, while len 3 reaches 1921 and returns the one-element array.
	 */
	public short[] getShortArray(int start, int len ,int planeIndex)
	{
		start --;
		short a[] = new short[1]; 
		if (start+len > GetSize() || start < 0 )
		{
			return a;
		}
		
		if (len <= 0)
		{
			return a;
		}

		if (planeIndex > planeDepth-1 || planeIndex < 0)
		{
			return a;
		}

	
		a = new short[len];
      for (int i=0; i< a.length; i++)
              a[i] = (short) plane[planeIndex][start+i];

		return a;
	}
	/**
	 * The shorter overloads default to TEXT_PLANE, to the whole screen from position 1, or to
	 * both.
	 */
	public short[] getShortArray(int start,int len) {return this.getShortArray(start, len, TEXT_PLANE);}
	public short[] getShortArray(int planeIndex) {return this.getShortArray(1, GetSize(),planeIndex);}
	public short[] getShortArray() {return this.getShortArray(1, GetSize(),TEXT_PLANE);}

	/**
	 * The field list is created only after resetToECLPS, so it is built against the freshly loaded
	 * screen.
	 */
	public SFMHostScreen(ECLPS SessionPS)
	{
		resetToECLPS(SessionPS);
		_hostfieldlist = new SFMHostScreenFieldList(this);
	}
	/**
	 * Any positive InputInhibited value from the session's OIA counts as not accessible; 0 or a
	 * negative value counts as accessible.
	 */
	private static boolean isHostScreenAccessible(ECLPS p)
	{
		if (p.GetParent().GetOIA().InputInhibited() > 0 ) {
			return false;
		}
		return true;
	}
	/**
	 * Compares a stored screen with a live presentation space field by field and returns a code.
	 * It gives 0 when size, field count and each field's start and length all match; 1 for a size
	 * difference; 2 for a count difference; 4 for a length and 5 for a start mismatch; -1 when
	 * there are no fields; -2 or -3 when one list ends early; and 8 if anything throws.
	 */
	private static int sameScreen(ECLPS newps, SFMHostScreen ht)
	{
		int totalfields=0;
		try
		{
			if (ht.getSize() != newps.GetSize()) {
				return 1;
			}
			SFMHostScreenFieldList hthost = ht.getFieldList();
			ECLFieldList psfields = newps.GetFieldList();
			totalfields = hthost.GetFieldCount();
			
			if (totalfields != psfields.GetFieldCount()) {
				return 2;
			}
			SFMHostScreenField htfield = null; 
			ECLField psfield = null;
			if (totalfields != 0) {
				htfield = hthost.GetFirstField();
				psfield = psfields.GetFirstField();
				for (int i=0; i < totalfields; i++) {
					if (htfield == null) {
						return -2;
					}
					if (psfield == null) {
						return -3;
					}
					if (htfield.GetLength() +1 != psfield.GetLength()+1 ) {	
						return 4;
					}
					if (htfield.GetStart() != psfield.GetStart() ) {
						return 5;
					}
					htfield = hthost.GetNextField(htfield);
					psfield = psfields.GetNextField(psfield);
				}
			} else {
				return -1;
			}
			return 0; // PASS
		} catch (Exception e) {
			return 8;
		}
	}
	
	/**
	 * Builds a text dump of the cursor and every fieldlist row, including the field's TEXT_PLANE
	 * text. It reads fieldlist[i][1] chars from start-1, so every row must lie inside the plane.
	 */
	private StringBuffer traceField_StringBuffer() {
		StringBuffer buffer = new StringBuffer(250);
		buffer.append("\n cursor:"+curpos);
		
		int len = fieldlist.length;
		for (int i=0; i<len; i++) {
			buffer.append("\nField["+i+"] "+fieldlist[i][0]+", "+fieldlist[i][1]+", "+fieldlist[i][2]+", ["+new String(plane[TEXT_PLANE],(fieldlist[i][0]-1),fieldlist[i][1])+"]");
		}
		return buffer;
	}
	
	
	/**
	 * Leaves every field at its declared default: a 24 x 80 screen whose planes hold only zero
	 * chars, one all-zero field row, and no field list object yet.
	 */
	public SFMHostScreen() 
	{
	}
	
	/**
	 * SFMHostScreenDocHandler fills this screen from the document. is_unicode_plane is then sized
	 * from size as it stands after the handler runs, and restoreECLPStextPlane rebuilds PS_PLANE
	 * from TEXT_PLANE.
	 */
	public SFMHostScreen(org.w3c.dom.Document doc)
	{
		SFMHostScreenDocHandler handler = new SFMHostScreenDocHandler();
		handler.makeHostScreen(doc, this);
		is_unicode_plane = new boolean[size];
		_hostfieldlist = new SFMHostScreenFieldList(this);
		restoreECLPStextPlane();
	}
	/**
	 * Serialises this screen to a DOM document through SFMHostScreenDocHandler.updateDocument with
	 * the flags true, false, true.
	 */
	public org.w3c.dom.Document getDocument()
	{
		return updateDocument(true,false,true);
	}
	private org.w3c.dom.Document updateDocument(boolean first, boolean p2, boolean once)
	{
		return SFMHostScreenDocHandler.updateDocument(first,p2,once,this);
	}


	
/***********************************************************************************/
/*	API 
/***********************************************************************************/
	public void clear()
	{
		
	}
	
	public synchronized int GetSize()
	{
		return this.size;
	}
	public synchronized int GetSizeRows()
	{
		return this.sizerows;
	}
	public synchronized int GetSizeCols()
	{
		return this.sizecols;
	}
	public synchronized int getSize()
	{
		return this.GetSize();
	}
	public synchronized int getSizeRows()
	{
		return this.GetSizeRows();
	}
	public synchronized int getSizeCols()
	{
		return this.GetSizeCols();
	}	
	/*
	Map the screen dimensions to the model type numbers
	*/
	public synchronized java.lang.String getSessionSize()
	{
		// Example: 27 x 132 gives "6". Any shape not listed falls back to "2", the same code as 24
		// x 80.
		if (this.GetSizeRows()==24 && this.GetSizeCols()==80)
			return "2";
		else if (this.GetSizeRows()==32 && this.GetSizeCols()==80)
			return "3";
		else if (this.GetSizeRows()==43 && this.GetSizeCols()==80)
			return "4";
		else if (this.GetSizeRows()==27 && this.GetSizeCols()==132)
			return "6";
		else if (this.GetSizeRows()==24 && this.GetSizeCols()==132)
			return "5";
		else
			return "2";

	}


	/**
	 * Reallocates every layer at rows * cols cells and copies the first min(old size, new size)
	 * cells of each layer in linear order. New TEXT_PLANE cells are padded with spaces and all
	 * other new cells with 0. It must run before sizerows, sizecols and size change, because both
	 * it and reAdjustFieldList read the old values. Example: going from 24 x 80 to 27 x 132 copies
	 * 1920 cells and pads the other 1644.
	 */
	private synchronized void changeAreaforPlane(int rows, int cols)
	{
		int len= rows*cols;
		int reslen = len;
		if (this.size < reslen)
			reslen = this.size;

		this.reAdjustFieldList(rows,cols);
		char[][] res = new char[planeDepth][len];
		for (int i=0; i<planeDepth; i++)
		{
			System.arraycopy(plane[i],0,res[i],0,reslen);
		}
		for (int i=reslen; i<len; i++)
		{
			res[TEXT_PLANE][i] = ' ';
			for (int j=1; j<planeDepth; j++)
				res[j][i] = 0;  
		}
		plane = res;
	}

	/**
	 * Moves each field start to the same row and column under the new column count, using the old
	 * sizecols to split the old position. Example: start 161 on 80 columns is row 3, column 1,
	 * which becomes 2 * 132 + 1 = 265 on 132 columns. Lengths are unchanged, and starts of 0 or
	 * less are left alone.
	 */
	private synchronized void reAdjustFieldList(int rows, int cols)
	{
		int fieldpos = 0;
		int len = fieldlist.length;

		for (int i=0; i< len ; i++)
		{
			fieldpos = fieldlist[i][0];
			if (fieldpos > 0)
			{
				fieldpos = this.ConvertRowColToPos(this.ConvertPosToRow(fieldpos), this.ConvertPosToCol(fieldpos), cols);
				fieldlist[i][0] = fieldpos;
			}
		}
	}
	
	/**
	 * Accepts only the five supported cell counts and maps each one to rows and columns (2560 = 32
	 * x 80, 3440 = 43 x 80, 3564 = 27 x 132, 3168 = 24 x 132, 1920 = 24 x 80). Any other count
	 * changes nothing. The trailing UPDATE_INFO claim sets no flag.
	 */
	public synchronized void SetSize(int sizevalue)
	{

		if (sizevalue == 2560) {
			this.SetSize(32, 80);
		} else if (sizevalue == 3440) {
			this.SetSize(43, 80);
		} else if (sizevalue == 3564) {
			this.SetSize(27, 132);
		} else if (sizevalue == 3168) {
			this.SetSize(24, 132);
		} else if (sizevalue == 1920) {
			this.SetSize(24, 80);
		} 
			claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	/**
	 * Inverse of getSessionSize. An unknown code leaves the size as it is, and a null code throws
	 * NullPointerException from equals.
	 */
	public synchronized void setSessionSize(java.lang.String sizecode)
	{
		if (sizecode.equals("2"))
			this.SetSize(24,80);
		else if (sizecode.equals("3"))
			this.SetSize(32,80);
		else if (sizecode.equals("4"))
			this.SetSize(43,80);
		else if (sizecode.equals("6"))
			this.SetSize(27,132);
		else if (sizecode.equals("5"))
			this.SetSize(24,132);
		claimUpdate(SOURCE_METHOD,UPDATE_INFO);
	}
	/**
	 * Unchanged dimensions return at once. Only 24, 32 or 43 rows with 80 columns, or 24 or 27
	 * rows with 132 columns, are applied; other pairs such as 25 x 80 leave the screen unchanged.
	 * is_unicode_plane and the cached boundaryPlane are not resized here.
	 */
	public synchronized void SetSize(int rows, int cols)
	{
		if ( (rows == this.sizerows) && (cols == this.sizecols) )
			return;

		if ( (rows==32 || rows==24 || rows==43) && cols==80)
		{
			this.changeAreaforPlane(rows,cols);
			this.sizerows=rows;
			this.sizecols=cols;
			this.size = rows*cols;
		}
		else if ( (rows==24 || rows==27) && cols==132)
		{
			this.changeAreaforPlane(rows,cols);
			this.sizerows=rows;
			this.sizecols=cols;
			this.size = rows*cols;
		}
			claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	/**
	 * Changing one dimension alone must still give a supported pair. From 24 x 80,
	 * SetSizeCols(132) gives 24 x 132, but SetSizeRows(27) is ignored because 27 x 80 is not
	 * supported.
	 */
	public synchronized void SetSizeRows(int rows)
	{
		this.SetSize(rows, this.sizecols);
	}
	public synchronized void SetSizeCols(int cols)
	{
		this.SetSize(this.sizerows, cols);
	}
	public synchronized void setSize(int rows, int cols)
	{
		this.SetSize(rows, cols);
	}
	public synchronized void setSize(int sizevalue)
	{
		this.SetSize(sizevalue);
	}
	public synchronized void setSizeRows(int rows)
	{
		this.SetSizeRows(rows);
	}
	public synchronized void setSizeCols(int cols)
	{
		this.SetSizeCols(cols);
	}
	
			
	public synchronized int GetCursorPos()
	{
		return curpos;
	}
	public synchronized int GetCursorRow()
	{
		return currow;
	}
	public synchronized int GetCursorCol()
	{
		return curcol;
	}
	public synchronized int getCursorPos()
	{
		return this.GetCursorPos();
	}
	public synchronized int getCursorRow()
	{
		return this.GetCursorRow();
	}
	public synchronized int getCursorCol()
	{
		return this.GetCursorCol();
	}
	/**
	 * Derives row and column from the 1-based position using the current column count. Example on
	 * 80 columns: pos 162 gives row (161 / 80) + 1 = 3 and column (161 % 80) + 1 = 2. No range
	 * check is made, so off-screen values are stored as given.
	 */
	public synchronized void SetCursorPos(int pos)
	{
		curpos = pos;
		currow = ConvertPosToRow(pos);
		curcol = ConvertPosToCol(pos);
				claimUpdate(SOURCE_METHOD,UPDATE_CURSOR);

	}
	/**
	 * Sets both parts and derives curpos = (row - 1) * sizecols + col; for example, row 3, column
	 * 2 on 80 columns gives 162.
	 */
	public synchronized void SetCursorPos(int row, int col)
	{
		currow = row;
		curcol = col;
		curpos = ConvertRowColToPos(currow, curcol);
				claimUpdate(SOURCE_METHOD,UPDATE_CURSOR);

	}
	/**
	 * Changes only the row and keeps the stored column, so the position moves by whole rows;
	 * SetCursorCol likewise keeps the stored row.
	 */
	public synchronized void SetCursorRow(int row)
	{
		currow = row;
		curpos =  ConvertRowColToPos(currow, curcol);
				claimUpdate(SOURCE_METHOD,UPDATE_CURSOR);

	}
	public synchronized void SetCursorCol(int col)
	{
		curcol = col;
		curpos =  ConvertRowColToPos(currow, curcol);
				claimUpdate(SOURCE_METHOD,UPDATE_CURSOR);

	}
	public synchronized void setCursorPos(int pos)
	{
		this.SetCursorPos(pos);
	}
	public synchronized void setCursorPos(int row, int col)
	{
		this.SetCursorPos(row, col);
	}
	public synchronized void setCursorRow(int row)
	{
		this.SetCursorRow(row);
	}
	public synchronized void setCursorCol(int col)
	{
		this.SetCursorCol(col);
	}
	
	/**
	 * None of these wait methods waits: every overload returns false at once without blocking.
	 */
	public boolean WaitForScreen(ECLScreenDesc p1){return false;}
	public boolean WaitForScreen(ECLScreenDesc p1,long p2){return false;}
	public boolean WaitWhileScreen(ECLScreenDesc p1){return false;}
	public boolean WaitWhileScreen(ECLScreenDesc p1,long p2){return false;}
	public boolean WaitForCursor(int p1,int p2,long p3,boolean p4){return false;}
	public boolean WaitWhileCursor(int p1,int p2){return false;}
	public boolean WaitWhileCursor(int p1,int p2,long p3,boolean p4){return false;}
	public boolean WaitForAttrib(int p1,int p2,char p3,int p4){return false;}
	public boolean WaitForAttrib(int p1,int p2,char p3,int p4,long p5,boolean p6){return false;}
	public boolean WaitWhileAttrib(int p1,int p2,char p3,int p4){return false;}
	public boolean WaitWhileAttrib(int p1,int p2,char p3,int p4,long p5,boolean p6){return false;}
	public boolean WaitForStringInRect(java.lang.String p1,int p2,int p3,int p4,int p5){return false;}
	public boolean WaitForStringInRect(java.lang.String p1,int p2,int p3,int p4,int p5,long p6,boolean p7,boolean p8){return false;}
	public boolean WaitWhileStringInRect(java.lang.String p1,int p2,int p3,int p4,int p5){return false;}
	public boolean WaitWhileStringInRect(java.lang.String p1,int p2,int p3,int p4,int p5,long p6,boolean p7,boolean p8){return false;}
	public boolean WaitForString(java.lang.String p1){return false;}
	public boolean WaitForString(java.lang.String p1,int p2,int p3){return false;}
	public boolean WaitForString(java.lang.String p1,int p2,int p3,long p4,boolean p5,boolean p6){return false;}
	public boolean WaitWhileString(java.lang.String p1){return false;}
	public boolean WaitWhileString(java.lang.String p1,int p2,int p3){return false;}
	public boolean WaitWhileString(java.lang.String p1,int p2,int p3,long p4,boolean p5,boolean p6){return false;}
	/**
	 * Returns this screen itself rather than a separate session object.
	 */
	public SFMHostScreen GetParent()
	{
		return this;
	}
	/**
	 * Builds a new array on every call, so a caller's changes affect only its own copy.
	 */
	public java.lang.String[] GetSendKeyMnemonics()
	{
		return new java.lang.String[] { "[enter]", "[clear]", "[attn]", "[sysreq]", "[pf1]", "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]", "[pf9]", "[pf10]", "[pf11]", "[pf12]", "[pf13]", "[pf14]", "[pf15]", "[pf16]", "[pf17]", "[pf18]", "[pf19]", "[pf20]", "[pf21]", "[pf22]", "[pf23]", "[pf24]", "[fldext]", "[printhost]", "[pa1]", "[pa2]", "[pa3]", "[pageup]", "[pagedown]", "[altview]", "[help]" };
	}
	/**
	 * Works only on the newest keystext entry and removes it by the index it had on entry
	 * (veclen), so entries appended during the walk stay in the Vector. A string with no '[' is
	 * typed through setString_Fields_Insert at the cursor, and the cursor then moves by length -
	 * 1. Example: "abc" at cursor 10 fills cells 10 to 12, skipping protected cells, and leaves
	 * the cursor at 12. An empty or null newest entry is left in place.
	 */
	private void parseLastElementSendKeys()
	{
		int loc2 = -1;
		int loc = -1;
		int veclen= keystext.size()-1;
		if (keystext.size()>0) {
			java.lang.String recentkey = (java.lang.String) keystext.lastElement();
			if(recentkey != null) {
				if (recentkey.length() > 0) {
					java.lang.String savekey = recentkey;
					while (savekey.length()!=0) {
							loc = savekey.indexOf('[');
							if ((loc!=-1) && (recentkey.length()>loc+3) && (!(recentkey.charAt(loc+1)=='[')) ) {
								if (loc!=0) {
									java.lang.String newkey = savekey.substring(loc);
									savekey = savekey.substring(loc+1,savekey.length());
									setString_Fields_Insert(newkey, curpos);
									this.SetCursorPos(curpos+newkey.length()-1);
								}
								loc2 = savekey.indexOf(']');
								if (loc2!=-1) {
									if (loc2==savekey.length()-1) {
										keystext.addElement( savekey );
										keystext.removeElementAt(veclen);
										return;
									} else {
										java.lang.String newkey = savekey.substring(loc2);
										savekey = savekey.substring(loc2+1,savekey.length());
										keystext.addElement(newkey);
									}	
								} else {
									setString_Fields_Insert(savekey, curpos);
									this.SetCursorPos(curpos+savekey.length()-1);
									keystext.removeElementAt(veclen);
									return;
								}
							} else {
								setString_Fields_Insert(savekey, curpos);
								this.SetCursorPos(curpos+savekey.length()-1);
								keystext.removeElementAt(veclen);
								return;
							}
						
						}
					keystext.removeElementAt(veclen);
					}
			}
		}
	}

	

	/**
	 * Only queues the string in keystext and marks a command update; nothing is typed into the
	 * planes here.
	 */
	public synchronized void SendKeys(java.lang.String p0)
	{
		keystext.addElement(p0);
		claimUpdate(SOURCE_METHOD,UPDATE_COMMAND);
	}
	    
	/**
	 * The positioned forms move the cursor first, so both the cursor and command flags end up
	 * pending.
	 */
	public synchronized void SendKeys(java.lang.String p0, int p1)
	{
		this.SetCursorPos(p1);
		this.SendKeys(p0);
	}
	public synchronized void SendKeys(java.lang.String p0, int p1, int p2)
	{
		this.SetCursorPos(p1, p2);
		this.SendKeys(p0);
	}

	/**
	 * Always null: this screen supplies no bidi services object.
	 */
	public ECLPSBIDIServices GetPSBIDIServices()
	{
		return null;
	}

	/**
	 * Reads len cells starting at position 1 of the given layer.
	 */
	public synchronized int GetScreen(char[] text, int len, int type)
	{
		return GetScreen(text, len, 1, len, type);
	}

	/**
	 * Reads len chars from position 1; in DBCS sessions they come from PS_PLANE with doubled DBCS
	 * chars collapsed.
	 */
	public synchronized int GetString(char[] s, int len)
	{
		return GetString(s, len, 1, len);
	}

	public synchronized int GetScreen(char[] text, int len, int row, int col, int numPos, int type)
	{
		return GetScreen(text, len, ConvertRowColToPos(row, col), numPos, type);
	}

	public synchronized int GetString(char[] s, int len, int row, int col, int numPos)
	{
		return GetString(s, len, ConvertRowColToPos(row, col), numPos);
	}

	/**
	  * This version of GetScreen only accepts positions as args.
	  */
	public synchronized int GetScreen(char[] text, int len, int begLoc, int numPos, int type)
	{
		// Returns the number of chars copied. A type of planeDepth or more, or a begLoc below 1,
		// copies nothing and returns 0. The count is clamped to the cells left in the layer and to
		// text.length; len itself does not limit it. Example: begLoc 1915 with numPos 10 on a
		// 1920-cell screen copies 6.
		int count = 0, retCount = 0, i;
		if (type >= planeDepth) {
			return count;
		}
		if (begLoc<1) {
			return count;
		}

		begLoc--;
		// In DBCS sessions a visible-text read goes to GetString2, which reads PS_PLANE instead of
		// VISIBLE_TEXT_PLANE and returns the collapsed count; begLoc+1 restores the 1-based
		// position.
		if (type==VISIBLE_TEXT_PLANE && isDBCSSession())
		{
			count = GetString2(text, len, begLoc+1, numPos);
			return count;
		}
		else
		{
			retCount = numPos;
			if ( (begLoc+retCount)>plane[type].length ) {
				retCount = plane[type].length - begLoc;
			}
			if ( retCount>text.length ) {
				retCount = text.length;
			}
			count=0;
			for (i=0; i<retCount&&plane[type].length>(i+begLoc)&&text.length>i; i++)
			{
				text[i] = plane[type][i+begLoc];
				count++;
			}
			return count;
		}
	}

	/**
	 * Returns length chars of TEXT_PLANE from 1-based location, or "" when the range does not fit
	 * the screen or length is 0 or less. DBCS sessions read PS_PLANE through getString2 instead,
	 * so the result can be shorter than length. Example on 1920 cells: location 1911 with length
	 * 10 fits exactly, while length 11 returns "".
	 */
	public java.lang.String getString(int location, int length) {
		java.lang.String rv = "";
		if (isDBCSSession()) {
			rv = getString2(location, length);
		}
		else {
			location--;
			// make sure we have room for the entire string
			if (location+length <= this.size && location>=0 && length >0) {
				// create a temp array and copy characters into the new array
				char[] tmp = new char[length];
				for (int i=0; i<tmp.length; i++) {
					tmp[i] = this.plane[TEXT_PLANE][location+i];
				}
				// construct the string and return
				rv = new java.lang.String(tmp);
			}
		}
		return (rv);
	}
	/**
	 * This form reads the given layer, but in DBCS sessions it ignores planeIndex and reads
	 * PS_PLANE just as getString does.
	 */
	public java.lang.String getString(int location, int length,int planeIndex) {
		java.lang.String rv = "";
		if (isDBCSSession()) {
			rv = getString2(location, length);
		}
		else {
			location--;
			// make sure we have room for the entire string
			if (location+length <= this.size && location>=0 && length >0) {
				// create a temp array and copy characters into the new array
				char[] tmp = new char[length];
				for (int i=0; i<tmp.length; i++) {
					tmp[i] = this.plane[planeIndex][location+i];
				}
				// construct the string and return
				rv = new java.lang.String(tmp);
			}
		}
		return (rv);
	}
	public java.lang.String GetString(int location, int length)
	{
		return this.getString(location,length);
	}	

	/**
	 * Returns the whole screen as one string with no line breaks.
	 */
	public java.lang.String GetString()
	{
		return this.getString(1,this.size);
	}	

	/**
	 * Chooses the DBCS reader on PS_PLANE or a plain TEXT_PLANE read; the return value is the
	 * number of chars written to s.
	 */
	public synchronized int GetString(char[] s, int len, int begLoc, int numPos)
	{
		if(isDBCSSession())
		{
			return GetString2(s, len, begLoc, numPos);
		}
		else
		{
			return GetScreen(s, len, begLoc, numPos, TEXT_PLANE);
		}
	}

	/**
	 * Non-DBCS sessions read VISIBLE_TEXT_PLANE, where hidden fields are blank; DBCS sessions go
	 * through GetString2 on PS_PLANE.
	 */
	public int  getVisibleString(char[] s,int len, int row, int col, int numPos){
		return getVisibleString(s, len, ConvertRowColToPos(row,col), numPos);
	}

	public int getVisibleString(char[] s,int len, int begloc, int numPos){
		if(isDBCSSession())
		{
			return GetString2(s, len, begloc, numPos);
		}
		else
		{
			return GetScreen(s, len, begloc, numPos, VISIBLE_TEXT_PLANE);
		}
	}

	/**
	 * Converts the two corner positions to rows and columns with the current width, then reads the
	 * rectangle.
	 */
	public synchronized int GetScreenRect(char[] screen, int len, int begLoc, int endLoc, int type)
	{
		return GetScreenRect(screen, len, ConvertPosToRow(begLoc), ConvertPosToCol(begLoc), ConvertPosToRow(endLoc), ConvertPosToCol(endLoc), type);
	}

	/**
	  * This version of GetScreenRect only accepts rows and columns as args.
	  */
	public synchronized int GetScreenRect(char[] screen, int len, int row1, int col1, int row2, int col2, int type){
		// Returns -1 for a bad layer or a corner off the screen, -2 when len is below the
		// rectangle's cell count, -3 when the array is too short, and otherwise len rather than
		// the count copied. Corners may be given in any order because they are swapped into
		// top-left and bottom-right.
		if (type >= planeDepth ) {
			return -1;
		}
		if ( row1 > this.sizerows ||
		     row2 > this.sizerows ||
		     row1 < 1             ||
		     row2 < 1             ||
		     col1 > this.sizecols ||
		     col2 > this.sizecols ||
		     col1 < 1             ||
		     col2 < 1
		   ) {
			return -1;
		}
		int tempRow = 0;
		int tempCol = 0;
		if (row1 > row2) {
			tempRow = row1;
			row1 = row2;
			row2 = tempRow;
		}
		if (col1 > col2) {
			tempCol = col1;
			col1 = col2;
			col2 = tempCol;
		}
		int count = 0,i,curRow;
		// Example: rows 2 to 3 with columns 5 to 7 give rectLen 6. screen[0..2] receives row 2,
		// columns 5 to 7, and screen[3..5] receives row 3, because count grows by the row width i
		// after each inner loop.
		int rectLen = (row2-row1+1)*(col2-col1+1);
		if (len<rectLen) {
			return -2;
		}
		if (screen.length<rectLen) {
			return -3;
		}

		for (i = 0, curRow = row1; (curRow <= row2) && (count < screen.length); curRow++, count+=i) {
			for (i=0; (col1+i<=col2) && (count+i < screen.length); i++) {
				screen[count+i] = plane[type][(ConvertRowColToPos(curRow,col1+i)-1)];
			}
		}
		return len;
	}

	/**
	 * The SetText forms are aliases of SetString.
	 */
	public synchronized void SetText(java.lang.String text)
	{
		this.SetString(text);
	}
	public synchronized void SetString(java.lang.String text)
	{
		this.SetString(text, 1);
	}
	public synchronized void SetText(java.lang.String text, int pos)
	{
		this.SetString(text, pos);
	}
	/**
	 * Writes text from 1-based pos into TEXT_PLANE and stops at the first protected cell or at the
	 * end of the screen, since isProtected treats positions past size as protected. Outside bidi
	 * sessions the same span of PS_PLANE receives the string from SFMUtil.getDBCSDoubledString,
	 * with the same stops. A stop returns before claimUpdate, so cells written up to that point
	 * are not flagged. Example: "ABCD" at 10 with cell 12 protected writes cells 10 and 11.
	 */
	public synchronized void SetString(java.lang.String text, int pos)
	{
		pos--;
		if (pos<0) {
			return;
		}
		char[]tempArray = text.toCharArray();
		for (int i = 0; i < tempArray.length; i++) {
			if (this.isProtected(i+pos+1))
				return;
			if (i+pos >= this.size)
				return;
			plane[TEXT_PLANE][i+pos] = tempArray[i];
		}
		if (!isBIDISession()) {
			char[]tempArray1 = SFMUtil.getDBCSDoubledString(text).toCharArray();
			for (int i = 0; i < tempArray1.length; i++) {
				if (this.isProtected(i+pos+1))
					return;
				if (i+pos >= this.size)
					return;
				plane[PS_PLANE][i+pos] = tempArray1[i];
			}
		}
		claimUpdate(SOURCE_METHOD,UPDATE_TEXT);
	}
	public synchronized void SetText(java.lang.String text, int row, int col)
	{
		this.SetText(text, ConvertRowColToPos(row, col));
	}
	public synchronized void SetString(java.lang.String text, int row, int col)
	{
		this.SetString(text, ConvertRowColToPos(row, col));
	}
	
	
	/**
	  * This version of SearchText only accepts a position as an arg.
	  */
	public synchronized int SearchText(final java.lang.String p1, int begpos)
	{
		// The two-argument forms search forward.
		return (this.SearchText(p1, begpos, 1));
	}
	public synchronized int SearchString(final java.lang.String p1, int begpos)
	{
		return (this.SearchString(p1, begpos, 1));
	}
	/**
	  * This version of SearchText only accepts rows and columns as args.
	  */
	public synchronized int SearchText(final java.lang.String p1, int begrow, int begcol, int dir)
	{
		return (this.SearchText(p1, this.ConvertRowColToPos(begrow, begcol), dir));
	} 
	public synchronized int SearchString(final java.lang.String p1, int begrow, int begcol, int dir)
	{
		return (this.SearchString(p1, this.ConvertRowColToPos(begrow, begcol), dir));
	}
	public synchronized int SearchText(final java.lang.String p1, int begpos, int dir)
	{
		return this.SearchString(p1, begpos, dir);
	}
	/**
	 * Searches TEXT_PLANE as one string, so a match may run across row ends. dir 1 looks forward
	 * from begpos; any other dir looks back for a match lying wholly within positions 1 to begpos.
	 * Results are 1-based, or -1 when there is no match or begpos is off the screen. Example with
	 * "ABC" at positions 10 to 12: forward from 5 returns 10, backward from 11 returns -1, and
	 * backward from 12 returns 10.
	 */
	public synchronized int SearchString(final java.lang.String p1, int begpos, int dir)
	{
		int retPos = -1;
		begpos--;
		if (begpos >= this.size || begpos < 0) {
			return retPos;
		}
		try {
			// direction 1 searches forward, anything else searches backward
			if (dir==1) {
				retPos = (new String (plane[TEXT_PLANE])).indexOf(p1,begpos);
			} else {
				retPos = (new String (plane[TEXT_PLANE],0,begpos+1)).lastIndexOf(p1);
			}
		}
		catch (Exception e) {
			return retPos;
		}
		if (retPos>=0)
			retPos++;
		return retPos;
	}

	/**
	 * Event registration does nothing; this screen raises no presentation-space events.
	 */
	public void RegisterPSEvent(ECLPSListener acl) {}
	public void RegisterPSEvent(ECLPSListener acl, int p) {}
	public void UnregisterPSEvent(ECLPSListener acl) {}
	public void UnregisterPSEvent(ECLPSListener acl, int p) {}



	/**
	 * Computed as total minus unprotected, with both counts taken from the field list object.
	 */
	public int getProtectedFieldCount() {
		return this.getTotalFieldCount() - this.getUnprotectedFieldCount();
	}
	/**
	 * Returns -1 if the field list throws.
	 */
	public int getTotalFieldCount() {
		int rv = -1;
		try {
			rv = this.getFieldList().GetFieldCount();
		}
		catch (Exception e1) {}
		return rv;
	}
	/**
	 * Counts fields whose field object reports not protected; unlike getTotalFieldCount,
	 * exceptions propagate from here.
	 */
	public int getUnprotectedFieldCount() {
		SFMHostScreenFieldList list = this.getFieldList();
		int rv = 0;
		for (int i=0; i<list.GetFieldCount(); i++) {
			if (!list.getField(i).isProtected()) {
				rv++;
			}
		}
		return rv;
	}
	/**
	 * All four getters create the field list on first use and return the same object afterwards;
	 * the index argument is ignored.
	 */
	public SFMHostScreenFieldList GetFieldList()
	{
		if (_hostfieldlist==null)
			_hostfieldlist = new SFMHostScreenFieldList(this);
		return _hostfieldlist;
	}
	public SFMHostScreenFieldList GetFieldList(int index)
	{
		if (_hostfieldlist==null)
			_hostfieldlist =  new SFMHostScreenFieldList(this);
		return _hostfieldlist;
	}
	public SFMHostScreenFieldList getFieldList()
	{
		if (_hostfieldlist==null)
			_hostfieldlist = new SFMHostScreenFieldList(this);
		return _hostfieldlist;
	}
	public SFMHostScreenFieldList getFieldList(int index)
	{
		if (_hostfieldlist==null)
			_hostfieldlist = new SFMHostScreenFieldList(this);
		return _hostfieldlist;
	}
	public boolean isScreenReversed() {
		return isscreenVTreversed;
	}
	
	public void SetisScreenReversed(boolean p){
		isscreenVTreversed = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}

	/**
	 * Cursor visibility and clear-event suppression are fixed: the setters below do nothing and
	 * the getters return constant values.
	 */
	public void SetCursorVisible(boolean p) {}
	public boolean GetCursorVisible() {
		return true;
	}
	


	/**
	*  Determine if the WaitFor* and Send* events were suppressed 
	*/
	public boolean IsSuppressClearEvent() {
		return false;
	}

	public void SetSuppressClearEvent(boolean value) {
	}

	public boolean getShowCursor() {
		return true;
	}

	public void setShowCursor(boolean value) {
	}	
	


	
	/**
	 * Writes only cells whose FIELD_PLANE attribute has bit 0x20 clear; each contiguous written
	 * run is stored in changeht keyed by its 0-based start offset. Cells past the end of a shorter
	 * text are left as they are. The outer i++ steps past the blocked cell.
	 */
	public synchronized void updateTextScreen(int pos, int len, java.lang.String text) { 
		// Example: pos 5, len 4, text "ABCD" with cell 6 blocked. 'A' goes to offset 4 and
		// changeht gets 4 -> "A"; the scan resumes at offset 6 with text index 2, writes "CD" and
		// stores 6 -> "CD". The text index is always the offset minus pos, so a blocked cell uses
		// up one char of text.
		java.lang.String tempString = "";
		
		pos--;
		
		if (pos<0) {
			return;
		}
// add new text to the plane and save each updated run of text in changeht.
		
		for(int i = pos; i < plane[0].length && i < pos + len; i++) {
			int aPos = i;
			while(i < plane[0].length && i< pos + len && i-pos < text.length()) {
				// Bit 0x20 of the FIELD_PLANE value decides whether a cell is written here;
				// isProtected and the field table are not consulted.
				if( (plane[FIELD_PLANE][i] & 0x20) == 0) {
					plane[TEXT_PLANE][i] = text.charAt(i-pos);
					tempString = tempString + text.charAt(i-pos);
					char ECLAttr = plane[EXTFIELD_PLANE][i];
					ECLAttr = (char) (ECLAttr & 0xffff);
					plane[EXTFIELD_PLANE][i] = ECLAttr;
				}
				else break;
				i++;
			}
			
			if(tempString.length() > 0) {
				changeht.put(new Integer(aPos), tempString);
				tempString = "";
			}
						
		}	
				claimUpdate(SOURCE_METHOD,UPDATE_TEXT);

	}
	
	public synchronized boolean isRTLScreen()
	{
		return isrtlscreen;
	}
	public synchronized void SetisRTLScreen(boolean p) 
	{
		this.isrtlscreen = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}

	public synchronized int GetCodePage()
	{
		return codepage;
	}	
	public synchronized java.lang.String GetHost()
	{
		return host;
	}
	public synchronized int GetPort()
	{
		return port;
	}
	public synchronized int GetConnType()
	{
		return conntype;
	}
	public synchronized java.lang.String GetSessionName()
	{
		return sessionname;
	}
	public synchronized boolean isTNEnhanced()
	{
		return istnenhanced;
	}
	public synchronized java.lang.String GetLUName()
	{
		return luname;
	}
	public synchronized java.lang.String GetWorkstationID()
	{
		return workstationid;
	}	
	
	public synchronized java.lang.String getName()
	{
		return name;
	}
	public synchronized java.lang.String getSessionNumber()
	{
		return sessionnumber;
	}
	public synchronized java.lang.String getDescription()
	{
		return description;
	}
	public synchronized java.lang.String getScreenId()
	{
		return screenid;
	}
	/**
	 * Counts fieldlist rows directly rather than asking the field list object.
	 */
	public synchronized int getFieldCount()
	{
		return fieldlist.length;
	}
	public synchronized int getHashCode()
	{
		return hashcode;
	}

	public synchronized boolean supportsHighlighting()
	{
		return supporthighlight;
	}
	public synchronized int getDefaultForegroundColor()
	{
		return foreground;
	}
	public synchronized int getDefaultBackgroundColor()
	{
		return background;
	}
	public synchronized int getDefaultCharSet()
	{
		return charset;
	}


	/**
	 * The session-setting setters all claim UPDATE_INFO, which records nothing, so they never make
	 * ECLPSNeedsUpdating true.
	 */
	public synchronized void SetCodePage(int p)
	{	
		codepage = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetHost(java.lang.String p)
	{
		host = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetPort(int p)
	{
		port = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetConnType(int p)
	{
		conntype = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetSessionName(java.lang.String p)
	{
		sessionname = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetisTNEnhanced(boolean p)
	{
		istnenhanced = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetLUName(java.lang.String p)
	{
		luname = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void SetWorkstationID(java.lang.String p)
	{
		workstationid = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public synchronized void setDescription(java.lang.String p)
	{
		description = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);
	}
	public synchronized void setSupportsHighlighting(boolean p)
	{
		supporthighlight = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}

	public synchronized void setSessionNumber(java.lang.String p)
	{
		sessionnumber = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}

	public synchronized void setSessionID(java.lang.String p)
	{
		sessionid = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	
	public synchronized void setDefaultForegroundColor(int p)
	{
		foreground = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	
	public synchronized void setDefaultBackgroundColor(int p)
	{
		background = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	
	public synchronized void setDefaultCharSet(int p)
	{
		charset = p;	
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}

	/**
	 * The instance forms use the current sizecols.
	 */
	public synchronized int ConvertPosToRow(int pos)
	{
		return this.ConvertPosToRow(pos, this.sizecols);
	}
	public synchronized int ConvertPosToCol(int pos)
	{
		return this.ConvertPosToCol(pos, this.sizecols);
	}
	public synchronized int ConvertRowColToPos(int row, int col)
	{
		return this.ConvertRowColToPos(row, col, this.sizecols);
	}
	/**
	 * Positions are 1-based and row-major: row = (pos - 1) / colsize + 1 and column = (pos - 1) %
	 * colsize + 1, and ConvertRowColToPos inverts them. Example on 132 columns: pos 265 is row 3,
	 * column 1. A colsize of 0 throws ArithmeticException.
	 */
	public static int ConvertPosToRow(int pos, int colsize)
	{
		return ((pos-1)/colsize) + 1;
	}
	public static int ConvertPosToCol(int pos, int colsize)
	{
		return ((pos-1)%colsize) + 1;
	}
	public static int ConvertRowColToPos(int row, int col, int colsize)
	{
		return (row-1)*(colsize) + col;
	}
	//-------------- LTR/RTL Wrapper Methods-------------------//


	//HOD wrapper methods

	//------------V2V conversion----------------------------//
	public String ConvertVisualToLogical(String sb1,boolean rtlscreen, boolean rtlCursorDirection)
	{
		// Passes expandLamAlef as false, so no extra flag is added to the output attribute.
		return	ConvertVisualToLogical(sb1, rtlscreen, rtlCursorDirection, false);
	}

	/**
	 * Turns visual rows into logical order. Rows are split on \n, with a \r before it kept out of
	 * the row, and each non-empty row is ordered by HODbidiOrder with an input and output
	 * attribute pair chosen from rtlscreen and rtlCursorDirection. Ordering keeps the input
	 * length; only the Arabic step at the end can lengthen it. expandLamAlef only ORs 0x100 into
	 * the output attribute.
	 */
	public String ConvertVisualToLogical(String sb1,boolean rtlscreen, boolean rtlCursorDirection, boolean expandLamAlef)
	{
		char[] sb1ca=sb1.toCharArray();
		HODbidiShape shaper=new HODbidiShape();		
		HODbidiOrder orderer=new HODbidiOrder();
		HODbidiAttribute input= null;
		HODbidiAttribute out = null;
		String row=null;
		String rows=null;
		int linestart=0,currentrow=0;
		long dirType = 0;
		if (expandLamAlef)
			dirType = 0x100;
		int length=sb1ca.length;
	
		if(rtlscreen) 
		{
			if(rtlCursorDirection) 
			{	
				input= new HODbidiAttribute (0x11333FF, 0x1100010);
				out= new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x10 | 0x100000);
			} 
			else 
			{
				input= new HODbidiAttribute (0x11333FF, 0x1110010);
				out= new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x100000);
			}
		} 
		else if(rtlCursorDirection) 
		{
			// reverse each row before ordering it
			currentrow=sb1.indexOf('\n',linestart);
			while(currentrow!=-1)
			{
				// When the line break is \r\n, currentrow steps back to the \r so the row leaves
				// it out, and the next test sees \n after it and skips both chars. A \n followed
				// by another \n skips the empty row the same way.
				if((currentrow>1) && sb1.charAt(currentrow-1) == '\r') currentrow=currentrow-1;
				if(currentrow-linestart>0)
				{
					row=sb1.substring(linestart,currentrow);
					StringBuffer temprow=new StringBuffer(row);
					temprow.reverse();
					temprow.getChars(0,currentrow-linestart,sb1ca,linestart);
				}
				if(currentrow+1<length && sb1ca[currentrow+1]=='\n')	linestart=currentrow+2;
				else	linestart=currentrow+1;
				if(linestart<length)	currentrow=sb1.indexOf('\n',linestart);
				else currentrow=-1;
			}
			// This handles the text after the last line break, or the whole string when there is
			// no break.
			if(currentrow==-1 && linestart<length)
			{
				row=sb1.substring(linestart,length);
				StringBuffer temprow=new StringBuffer(row);
				temprow.reverse();
				temprow.getChars(0,length-linestart,sb1ca,linestart);
			}
			input = new HODbidiAttribute (0x11333FF, 0x1100010);
			out = new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x10 | 0x100000);
		} 
		else 
		{
			input = new HODbidiAttribute (0x11333FF, 0x1110010);
			out = new HODbidiAttribute (0x11333FF, 0x1010000 | dirType | 0x100000);
		}
		char[] tempArray=null;

		// call order on each row
		linestart=0;
		// Ordering reads from rows, a snapshot of sb1ca taken after any reversal, and writes each
		// ordered row back into sb1ca at the same offsets.
		rows=new String(sb1ca);
		currentrow=rows.indexOf('\n',linestart);
		row=null;
		while(currentrow!=-1)
		{
			if((currentrow>1) && rows.charAt(currentrow-1) == '\r') currentrow=currentrow-1;
			if(currentrow-linestart>0)
			{
				row=rows.substring(linestart,currentrow);
				tempArray=new char[row.length()];
				row.getChars(0,row.length(),tempArray,0);
				orderer.order(input,out,tempArray);
				System.arraycopy(tempArray,0,sb1ca,linestart,currentrow-linestart);
			}
			if(currentrow+1<length && sb1ca[currentrow+1]=='\n') 	linestart=currentrow+2;
			else	linestart=currentrow+1;
			if(linestart<length)		currentrow=rows.indexOf('\n',linestart);
			else		currentrow=-1;
		}
		if(currentrow==-1 && linestart<length)
		{
			row=rows.substring(linestart,length);
			tempArray=new char[row.length()];
			row.getChars(0,row.length(),tempArray,0);
			orderer.order(input,out,tempArray);
			System.arraycopy(tempArray,0,sb1ca,linestart,length-linestart);
		}
		// Arabic sessions then expand Lam-Alef ligatures with LamFirst false and pass the buffer
		// to ConvertFEto06, so the returned string can be longer than sb1.
		if(isArabicSession()){
			sb1ca = ExpandLamAlef(sb1ca,sb1ca.length, false);
			orderer.ConvertFEto06(sb1ca);
		}
		return new String(sb1ca);
	}

	public String ConvertLogicalToVisual(String sb1,boolean rtlscreen, boolean rtlCursorDirection)
	{
		// The three-argument form compresses Lam-Alef ligatures first in Arabic sessions.
		return	ConvertLogicalToVisual(sb1, rtlscreen, rtlCursorDirection, true);
	}

	/**
	 * The reverse of ConvertVisualToLogical: it optionally compresses Lam-Alef ligatures and
	 * orders each row with the attribute pair for the screen and cursor directions. It reverses
	 * each row when the screen is right-to-left but the cursor moves left-to-right, and finally
	 * shapes the whole buffer in one call with one of two attribute pairs chosen by cursor
	 * direction.
	 */
	public String ConvertLogicalToVisual(String sb1,boolean rtlscreen, boolean rtlCursorDirection, boolean compressLamAlef)
	{
		char[] sb1ca=sb1.toCharArray();
		HODbidiOrder orderer=new HODbidiOrder();	
		HODbidiShape shaper=new HODbidiShape();
		HODbidiAttribute input= null;
		HODbidiAttribute out = null;
		if(compressLamAlef && isArabicSession())
			sb1ca=shaper.CompressLamAlef(sb1ca, sb1ca.length, false);
		// VT logical Arabic sessions OR 0x3000 into every ordering attribute; other sessions add
		// nothing.
		long dirType = 0;
		if ((isVT()) && (isVTLogical()) && (isArabicSession()))
			dirType = 0x3000; 
		String row=null;
		String rows=null;
		// length is taken after the optional compression, so all row offsets refer to the
		// compressed buffer.
		int linestart=0,currentrow=0,length=sb1ca.length;
	
		if(rtlscreen) 
		{
			if(rtlCursorDirection) 
			{
				input= new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x100 | 0x10 | 0x100000);
				out= new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x10 | 0x100000);
			} 
			else 
			{
				input= new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x10 | 0x100000);
				out= new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x100 | 0x10 | 0x100000);
			}
		} 
		else 
		{
			if(rtlCursorDirection) 
			{	
				input = new HODbidiAttribute (0x11333FF, 0x1010000 | dirType | 0x10 | 0x100000);
				out = new HODbidiAttribute (0x11333FF, 0x1000000 | dirType | 0x100 | 0x100000);
			} 
			else 
			{ 
				input = new HODbidiAttribute (0x11333FF, 0x1010000 | dirType | 0x10 | 0x100000);
				out = new HODbidiAttribute (0x11333FF, 0x1010000 | dirType | 0x100 | 0x100000);
			}
		}
		char[] tempArray=null;
		rows=new String(sb1ca);
		currentrow=rows.indexOf('\n',linestart);
		row=null;
		while(currentrow!=-1)
		{			
			if((currentrow>1) && rows.charAt(currentrow-1) == '\r') currentrow=currentrow-1;
			if(currentrow-linestart>0)
			{
				row=rows.substring(linestart,currentrow);
				tempArray=new char[row.length()];
				row.getChars(0,row.length(),tempArray,0);
				orderer.order(input,out,tempArray);
				System.arraycopy(tempArray,0,sb1ca,linestart,currentrow-linestart);
			}
			if(currentrow+1<length && sb1ca[currentrow+1]=='\n') linestart=currentrow+2;
			else linestart=currentrow+1;
			if(linestart<length)
				currentrow=rows.indexOf('\n',linestart);
			else 
				currentrow=-1;
		}
		if(currentrow==-1 && linestart<length)
		{
			row=rows.substring(linestart,length);
			tempArray=new char[row.length()];
			row.getChars(0,row.length(),tempArray,0);
			orderer.order(input,out,tempArray);
			System.arraycopy(tempArray,0,sb1ca,linestart,length-linestart); 
			
		}		
		
		if(rtlscreen&&!rtlCursorDirection)
		{
			// when rtlscreen is true and rtlcursordirection is false
			// each row is reversed.
			linestart=0;currentrow=0;
			rows=new String(sb1ca);
			currentrow=rows.indexOf('\n',linestart);
			row=null;
			while(currentrow!=-1)
			{
				if((currentrow>1) && rows.charAt(currentrow-1) == '\r') currentrow=currentrow-1;
				if(currentrow-linestart>0)
				{
					row=rows.substring(linestart,currentrow);
					StringBuffer temprow=new StringBuffer(row);
					temprow.reverse();
					temprow.getChars(0,currentrow-linestart,sb1ca,linestart);
				}
				if(currentrow+1<length && sb1ca[currentrow+1]=='\n') 	linestart=currentrow+2;					
				else linestart=currentrow+1;					
				if(linestart<length) 	currentrow=rows.indexOf('\n',linestart);
				else currentrow=-1;
			}
			if(currentrow==-1 && linestart<length)
			{	
				row=rows.substring(linestart,length);
				StringBuffer temprow=new StringBuffer(row);
				temprow.reverse();
				temprow.getChars(0,length-linestart,sb1ca,linestart);
			}
		}
		
		if(rtlCursorDirection)
		{
			input=new HODbidiAttribute(0x10333FF,0x1000010);
			out = new HODbidiAttribute(0x10333FF,0x1000010);
		}
		else
		{
			input=new HODbidiAttribute(0x10333FF,0x1000010);
			out = new HODbidiAttribute(0x10333FF,0x1013000);
		}
		shaper.shape(input,out,sb1ca);
		return new String(sb1ca);
	}
	
	
	// Expands each Lam-Alef ligature into a Lam char and the matching Alef char.
	public char[] ExpandLamAlef(char[] data, int maxIdx, boolean LamFirst )
	{
		// Scans the first maxIdx chars. Each char from 0xFEF5 to 0xFEFC indexes the LamAlef table
		// by its offset from 0xFEF5 and becomes two chars, while others are copied, so the result
		// has maxIdx chars plus one per ligature. Example: 0xFEF7 picks entry 2, 0xFE83, written
		// as 0xFE83 then 0xFEDD when LamFirst is true and in the reverse order when false. A
		// maxIdx above data.length throws.
		StringBuffer sb = new StringBuffer("");
		char OutChar;
		char tempChar;
		short LamAlef[] = {(short)0xFE81, (short)0xFE82, (short)0xFE83, (short)0xFE84, (short)0xFE87, (short)0xFE88, (short)0xFE8D, (short)0xFE8E};
		boolean bIsLamAlef;
		
		for (int i = 0; i < maxIdx; i++)
		{
			tempChar = data[i];
			bIsLamAlef = ((tempChar >= (char)0xFEF5) && (tempChar <= (char)0xFEFC))? true:false;
			if(bIsLamAlef)
			{
				OutChar = (char) LamAlef[tempChar - (char)0xFEF5];
				if ( LamFirst )
				{
					sb.append(OutChar);
					sb.append((char)0xFEDD);
				}
				else
				{
					sb.append((char)0xFEDD);
					sb.append(OutChar);
				}
			}
			else
			{
				sb.append(tempChar);
			}
		}

		return sb.toString().toCharArray();
		
	}
	//Do not call this method. This current API is used by the presentation space internally.
	//Hence multiple calls to preprocess could mess up the API.
	public void HandleFEData(char [] data)
	{
		// Converts data in place through HODbidiOrder.ConvertFEto06; nothing is returned.
		HODbidiOrder obj = new HODbidiOrder();
		obj.ConvertFEto06(data);
		return;
	}
	
	
	
	/**
	 * Returns a copy of sb of the same length, with every U+200B char replaced by a space and all
	 * other chars unchanged.
	 */
	public String RemoveTail(String sb)
	{
		char[] sbArray = new char[sb.length()];
		sb.getChars(0, sb.length(), sbArray, 0);

		for(int i = 0; i < sbArray.length ; i++)
		{
			if(sbArray[i] == 0x200b)
				sbArray[i]= ' ';
		}
		return new String(sbArray);			
	}
	
	//-------------- End of LTR/RTL Wrapper Methods-------------------//
	
	public boolean isBIDISession()
	{
		// Code page 803 is the one entry here that neither isArabicSession nor isHebrewSession
		// accepts; those two methods split the other seven between them.
		if ((codepage==420) ||  
			(codepage==424) || 
			(codepage==803) ||
			(codepage==1089) ||
			(codepage==449) ||
			(codepage==1134) ||
			(codepage==916) ||
			(codepage==1349))
		{
			return true;
		}
		return false;
	}

	public boolean isArabicSession()
	{
		if ((codepage==420) || 
			(codepage==1089) ||
			(codepage==449))
		{
			return true;
		}
		return false;
	}
	

	public boolean isHebrewSession()
	{	
		if ((codepage==424) ||
			(codepage==1134) ||
			(codepage==916) ||
			(codepage==1349) )
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Prepares Arabic text for exchange. runtimertl is overridden from arabicOrientation only for
	 * the shaping step, where "rtl" gives right-to-left and any other value left-to-right, and it
	 * is restored before the swaps, so the swaps follow the stored runtimertl. When needShaper is
	 * false there is no shaping and only the swaps apply.
	 */
	public java.lang.String ArabicDataExchange(java.lang.String data, boolean needShaper)
	{
		HODbidiShape shaper = new HODbidiShape();
		char[] sbArray = new String(data).toCharArray();
		
		HODbidiAttribute input;
		HODbidiAttribute out;
		boolean previousRTLScreen = this.getRuntimertl();
		if (arabicOrientation != null) {
			this.setRuntimertl((arabicOrientation.equals("rtl"))?true:false);		
		}
		if (!this.getRuntimertl()) {	// if left to right language
			input = new HODbidiAttribute (0x10333FF, 0x10 );
			out = new HODbidiAttribute (0x10333FF, 0x0 );
		}
		else{
			input = new HODbidiAttribute (0x10333FF, 0x10 );
			out = new HODbidiAttribute (0x10333FF, 0x10000 );
		}
		
		if(needShaper)
		{
			sbArray=shaper.CompressLamAlef(sbArray,sbArray.length,!this.getRuntimertl());
			
			shaper.shape(input,out,sbArray);			
		}
		// swap () and <> chars and swap Latin and Arabic digits.
		this.setRuntimertl(previousRTLScreen);
		// Brackets are mirrored when the screen is right-to-left and symmetric swapping is off;
		// digits swap both ways when it is right-to-left and numeric swapping is on. Example: '5'
		// (0x35) + 0x630 = 0x665, and 0x665 - 0x630 gives back '5'.
		if(this.getRuntimertl() && !(this.isSymmetricSwapping()))
		for(int i = 0; i < sbArray.length ; i++)
		{
			if (sbArray[i] == ')') sbArray[i] = '(';
			else if (sbArray[i] == '(') sbArray[i] = ')';
			else if (sbArray[i] == '>') sbArray[i] = '<';
			else if (sbArray[i] == '<') sbArray[i] = '>';			
		}
		if(this.getRuntimertl() && this.isNumericSwapping())
		for(int i = 0; i < sbArray.length ; i++)
		{
			if (sbArray[i]>='0' && sbArray[i]<='9') sbArray[i] += 0x630;
			else if(sbArray[i]>=0x660 && sbArray[i]<=0x669) sbArray[i] -= 0x630;
		}
		return new String(sbArray);
	}
	/**
	 * DBCS handling in reads, writes and resets keys off this fixed list of code pages; codepage
	 * is set by the resets or by SetCodePage.
	 */
	public boolean isDBCSSession()
	{
		if (codepage == 930 ||
			codepage == 290 ||
			codepage == 933 ||
			codepage == 937 ||
			codepage == 939 ||
			codepage == 1364 ||
			codepage == 1371 ||
			codepage == 1388 ||
			codepage == 1390 ||
			codepage == 1399) 
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Swaps without looking at screen state. Sym mirrors ( ) and < >, and Num maps each ASCII
	 * digit to the char 0x630 above it and back. Example: "(1)" with both on gives ")", 0x661,
	 * "(". Null or empty input gives "".
	 */
	public java.lang.String HandleGVBIDISwap(java.lang.String data, boolean Sym, boolean Num)
	{
		if(data==null || data.length()<1)
		{
			return "";
		}
		char[] sbArray = data.toCharArray();
		if(Sym)
		for(int i = 0; i < sbArray.length ; i++)
		{
			if (sbArray[i] == ')') sbArray[i] = '(';
			else if (sbArray[i] == '(') sbArray[i] = ')';
			else if (sbArray[i] == '>') sbArray[i] = '<';
			else if (sbArray[i] == '<') sbArray[i] = '>';			
		}
		if(Num)
		for(int i = 0; i < sbArray.length ; i++)
		{
			if (sbArray[i]>='0' && sbArray[i]<='9') sbArray[i] += 0x630;
			else if(sbArray[i]>=0x660 && sbArray[i]<=0x669) sbArray[i] -= 0x630;
		}
		return new String(sbArray);
	}

	public boolean isFieldShapeDisabled() {
		return isFieldShapeDisabled;
	}
		
	public void setFieldShapeDisabled(boolean p) {
		isFieldShapeDisabled = p;
	}
	
	public boolean isSymmetricSwapping() 
	{
		return SymmetricSwappingEnabled;
	}
	public boolean isNumericSwapping()
	{
		return NumericSwappingEnabled;
	}
	public void setSymmetricSwap(boolean p)
	{
		SymmetricSwappingEnabled = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public void setNumericSwap(boolean p)
	{
		NumericSwappingEnabled = p;
				claimUpdate(SOURCE_METHOD,UPDATE_INFO);

	}
	public boolean isRLTB()
	{
		return isbidirltb;
	}
	public boolean isBIDI5250()
	{
		return isbidi5250;	
	}
	public boolean isWSAD5()
	{
		return false;
	}
	
	/**
	 * runtimertl is set only by callers or copied in resetToHostScreen; ArabicDataExchange changes
	 * it temporarily and restores it.
	 */
	public void setRuntimertl(boolean p)
	{
		runtimertl = p;	
	}
	public boolean getRuntimertl()
	{
		return runtimertl;
	}

	public void setArabicOrientation(java.lang.String p)
	{
		arabicOrientation = p;
	}
	public java.lang.String getArabicOrientation()
	{
		return arabicOrientation;
	}

	/**
	 * Writes text from 1-based pos over TEXT_PLANE and skips protected cells in place, so the
	 * matching chars of text are dropped. Cells past the end count as protected, so the cell just
	 * past the screen is skipped and the next step returns. Example: "ABC" at 10 with cell 11
	 * protected writes 'A' at 10 and 'C' at 12.
	 */
	public synchronized void setString_Fields_Overwrite(java.lang.String text, int pos)
	{
		
		pos --;
		if (pos<0) 
		{
			return;
		}
		char[]tempArray = text.toCharArray();
		for (int i = 0; i < tempArray.length; i++) 
		{
			if (i+pos > this.size) 
			{
				return;
			}
			if (!isProtected(i+pos+1))
			{
				plane[TEXT_PLANE][i+pos] = tempArray[i];
			}
		}
		claimUpdate(SOURCE_METHOD,UPDATE_TEXT);
	}

	/**
	 * Unlike the overwrite form, a protected cell shifts the rest of text forward instead of
	 * dropping a char: count grows for each protected cell and is never reset. Example: "AB" at 10
	 * with cell 11 protected puts 'A' at 10 and 'B' at 12. Reaching the end of the screen returns
	 * without claiming the update.
	 */
	public synchronized void setString_Fields_Insert(java.lang.String text, int pos)
	{
		pos --;
		if (pos<0) 
		{
			return;
		}
		int count=0;
		char[]tempArray = text.toCharArray();
		for (int i = 0; i < tempArray.length; i++) 
		{
			while (i+pos+count < this.size && isProtected(i+pos+count+1)) 
			{
				count++;
			}
			if (i+pos+count >= this.size) 
			{
				return;
			}
			plane[TEXT_PLANE][i+pos+count] = tempArray[i];
		}
		claimUpdate(SOURCE_METHOD,UPDATE_TEXT);
	}
	
	/**
	 * Same placement as setString_Fields_Insert, but protection is read once for the whole screen
	 * by decodeFieldPlane(1, size). decode[k] holds isProtected(k + 1), and its last entry, for
	 * position size, stays false because decodeFieldPlane stops before endloc.
	 */
	public synchronized void setString_Fields_Insert_2(java.lang.String text, int pos)
	{
		pos --;
		if (pos<0) 
		{
			return;
		}
		int count=0;
		char[]tempArray = text.toCharArray();
		boolean decode[] = this.decodeFieldPlane(1, this.size, CONST_HostScreenFIELDTYPE_PROTECTED);
		for (int i = 0; i < tempArray.length; i++) 
		{
			while (i+pos+count < this.size && decode[i+pos+count]) 
			{
				count++;
			}
			if (i+pos+count >= this.size) 
			{
				return;
			}
			plane[TEXT_PLANE][i+pos+count] = tempArray[i];
		}
		claimUpdate(SOURCE_METHOD,UPDATE_TEXT);
	}
	
	/**
	 * Protection is decoded only for pos up to pos plus the text length. decodeFieldPlane returns
	 * null for empty text or when that end passes size, and the loop then falls back to
	 * isProtected for each cell.
	 */
	public synchronized void setString_Fields_Overwrite_2(java.lang.String text, int pos)
	{
		pos --;
		if (pos<0) 
		{
			return;
		}
		char[]tempArray = text.toCharArray();
		boolean decode[] = this.decodeFieldPlane(pos+1,pos+1+text.length(),CONST_HostScreenFIELDTYPE_PROTECTED);
		for (int i = 0; i < tempArray.length; i++) 
		{
			if (i+pos >= this.size) 
			{
				return;
			}
			if (decode != null ? !decode[i] : !isProtected(i+pos+1))
			{
				plane[TEXT_PLANE][i+pos] = tempArray[i];
			}
		}
		claimUpdate(SOURCE_METHOD,UPDATE_TEXT);
	}
	

	/**
	 * True when every position from begloc up to but not including endloc has the attribute equal
	 * to value; an empty range gives true and an unknown attribute gives false. Off-screen
	 * positions use each test's default, so isProtected reports true there.
	 */
	public boolean isArea(int begloc, int endloc, int attribute, boolean value)
	{
		switch (attribute) {
			case CONST_HostScreenFIELDTYPE_HIGHINTENSITY : 
				for (int i=begloc;i<endloc;i++)
				{
					if (value!=isHighIntensity(i))
						return false;
				}
				break;
			case CONST_HostScreenFIELDTYPE_NUMERIC : 
			    for (int i=begloc;i<endloc;i++)
				{
					if (value!=isNumeric(i))
						return false;
				}
				break;
			case CONST_HostScreenFIELDTYPE_MODIFIED : 
			    for (int i=begloc;i<endloc;i++)
				{
					if (value!=isModified(i))
						return false;
				}
				break;
			case CONST_HostScreenFIELDTYPE_PENDETECTABLE : 
			    for (int i=begloc;i<endloc;i++)
				{
					if (value!=isPenDetectable(i))
						return false;
				}
				break;
			case CONST_HostScreenFIELDTYPE_PROTECTED : 
			    for (int i=begloc;i<endloc;i++)
				{
					if (value!=isProtected(i))
						return false;
				}
				break;
			case CONST_HostScreenFIELDTYPE_DISPLAY : 
			    for (int i=begloc;i<endloc;i++)
				{
					if (value!=isDisplay(i))
						return false;
				}
				break;
			default : return false;
		}		
		return true;
	}
	
	/**
	 * Returns one flag per position from begloc, or null for a bad range or an unknown attribute.
	 * The array has endloc - begloc + 1 entries but the loop stops before endloc, so the last
	 * entry is always false. Example: (1, 5) gives five entries, with four filled for positions 1
	 * to 4.
	 */
	public boolean[] decodeFieldPlane(int begloc, int endloc, int attribute)
	{
		if (begloc<1 || begloc>size || endloc<1 || endloc>size || begloc>=endloc)
		{
			return null;
		}
		
		boolean[] results = new boolean[(endloc - (begloc-1))];
		switch (attribute) {
			case CONST_HostScreenFIELDTYPE_HIGHINTENSITY : 
				for (int i=begloc;i<endloc;i++)
				{
					results[i-begloc] = isHighIntensity(i);
				}
				break;
			case CONST_HostScreenFIELDTYPE_NUMERIC : 
			    for (int i=begloc;i<endloc;i++)
				{
					results[i-begloc] = isNumeric(i);
				}
				break;
			case CONST_HostScreenFIELDTYPE_MODIFIED : 
			    for (int i=begloc;i<endloc;i++)
				{
					results[i-begloc] = isModified(i);
				}
				break;
			case CONST_HostScreenFIELDTYPE_PENDETECTABLE : 
			    for (int i=begloc;i<endloc;i++)
				{
					results[i-begloc] = isPenDetectable(i);
				}
				break;
			case CONST_HostScreenFIELDTYPE_PROTECTED : 
			    for (int i=begloc;i<endloc;i++)
				{
					results[i-begloc] = isProtected(i);
				}
				break;
			case CONST_HostScreenFIELDTYPE_DISPLAY : 
			    for (int i=begloc;i<endloc;i++)
				{
					results[i-begloc] = isDisplay(i);
				}
				break;
			default : results = null;
		}		
		return results;
	}

	
	/**
	 * Returns 0 for a position outside 1..size or a negative type.
	 */
	public char charAt(int pos, int type)
	{
		if ((pos < 1) || (pos >this.size) || (type > planeDepth) || (type < 0))
		{
			return (char)0x00;
		}
		else
		{	
	
			return plane[type][pos-1];
		}	
	}
	
	public char charAt(int pos)
	{
		return charAt(pos,TEXT_PLANE);
	}
	
	// binary search of the field list for the field containing pos
	public int fieldLookup(int pos) {
		// Needs fieldlist sorted by start with no overlap. A field covers start to start + length
		// - 1, so attribute cells between fields give -1. Example with fields (2, 10) and (13, 5):
		// position 12 gives -1 and position 14 gives index 1.
		if((pos<1) || (pos>size)) {
			return -1;
		}
		int topIndex = 0;
		int bottomIndex = fieldlist.length - 1;
		int currentIndex = (topIndex + bottomIndex) / 2;
		while (topIndex <= bottomIndex) {
			if (pos < fieldlist[currentIndex][0]) {
				bottomIndex = currentIndex - 1;
				currentIndex = (topIndex + bottomIndex) / 2;
			}else if (pos < (fieldlist[currentIndex][0] + fieldlist[currentIndex][1])) {
				return currentIndex;
			}else {
				topIndex = currentIndex + 1;
				currentIndex = (topIndex + bottomIndex) / 2;
			}
		}
		return -1;
	}
	
	
	
	/**
	 * Returns the field's attribute cast to short, or -1 for a negative index such as
	 * fieldLookup's not-found result.
	 */
	public short shortForField(int fieldIndex) {
		if(fieldIndex < 0 || fieldIndex > fieldlist.length) {
			return -1;
		}
		return (short)fieldlist[fieldIndex][2];
	}
	
	public short fieldShortLookup(int pos) {
		return shortForField(fieldLookup(pos));
	}
		
	
	/**
	 * Returns the start of the field after the one holding pos, or -1 when pos is in no field or
	 * in the last field.
	 */
	public int nextFieldStart(int pos) {
		int fieldIndex = fieldLookup(pos);
		if(fieldIndex < 0) {
			return -1;
		}
		if(fieldIndex + 1 < fieldlist.length) {
			return fieldlist[fieldIndex + 1][0];
		}
		return -1;
	}
	
	/**
	 * Counts the cells from pos to the next field's start, or returns -1 when there is none.
	 * Example: pos 14 in a field starting at 13, with the next field at 30, gives 16.
	 */
	public int distToNextField(int pos) {
		int rv = nextFieldStart(pos);
		if(rv < pos) {
			return -1;
		}
		return rv - pos;
	}
	
	
	/****************************************************************************
	 * This method looks at the fields after the one at pos, and based on the int 
	 * value for type, returns the index of the next field that has the
	 * attribute, or -1 if there is none. The values for type are:
	 *	0 - Highintensity
	 *	1 - Numeric
	 *	2 - Modified
	 *	3 - PenDetectable
	 *	4 - Protected
	 *	5 - Displayable
	 ****************************************************************************/
	
	public int nextFieldStart(int pos, int type)
	{
		// Tests each later field's attribute through the static SFMHostScreenDocHandler helpers
		// with this screen's conntype and stops at the first match; an unknown type ends the scan
		// with -1.
		boolean brk = false;
		boolean flag = true;
		short curFieldPlane = 0;
		int returnValue = -1, fieldIndex = fieldLookup(pos);		
		if(fieldIndex < 0) {
			return -1;
		}
		if(fieldIndex < fieldlist.length) {
			for(int i=fieldIndex+1;i<fieldlist.length;i++){
				brk = false;
				curFieldPlane = (short)fieldlist[i][2];
				switch (type){
					case 0:		// highintensity
							flag = SFMHostScreenDocHandler.isHighIntensity(conntype,curFieldPlane);
							break;
					case 1:		// numeric
							flag = SFMHostScreenDocHandler.isNumeric(conntype,curFieldPlane);
							break;
					case 2:		// modified
							flag = SFMHostScreenDocHandler.isModified(conntype,curFieldPlane);
							break;
					case 3:		// pen detectable
							flag = SFMHostScreenDocHandler.isPenDetectable(conntype,curFieldPlane);
							break;
					case 4:		// protected
							flag = SFMHostScreenDocHandler.isProtected(conntype,curFieldPlane);
							break;
					case 5:		// displayable
							flag = SFMHostScreenDocHandler.isDisplay(conntype,curFieldPlane);
							break;
					default:		flag = false; brk = true; returnValue = -1;
				}
				
				if(flag) {brk = true; returnValue = i;}
				if(brk) {break;}
			}
			
		}
		return returnValue;
	}

	/**
	 * Turns the index from nextFieldStart(pos, type) into that field's start before taking the
	 * distance; returns -1 when nothing matches.
	 */
	public int distToNextField(int pos, int type) {
		int rv = nextFieldStart(pos,type);
		if(rv >= 0) {
			rv = fieldlist[rv][0];
		}
		if(rv < pos) {
			return -1;
		}
		return rv - pos;
	}

	
	/****************************************************************************
	 * This method looks at all of the fields in the plane to determine if the 
	 * location has a highintensity field in it. Returns a boolean value
	 ****************************************************************************/
	
	public boolean isHighIntensity(int pos) {
		// Each attribute test looks up the field holding pos and decodes its attribute for this
		// conntype. Off-screen positions give false, except in isProtected, which gives true so
		// writers stop at the screen edge.
		if ((pos>this.size) || (pos<1)) {
			return false;
		}
		short field = fieldShortLookup(pos);
		boolean returnValue = SFMHostScreenDocHandler.isHighIntensity(conntype,field);		
		return returnValue;
	}
	
	

	public boolean isModified(int pos) {
		if ((pos>this.size) || (pos<1)) {
			return false;
		}
		short field = fieldShortLookup(pos);
		boolean returnValue = SFMHostScreenDocHandler.isModified(conntype,field);		
		return returnValue;
	}

	/**
	 * A position in no field passes -1 as the attribute to SFMHostScreenDocHandler.isProtected.
	 */
	public boolean isProtected(int pos) {
		if ((pos>this.size) || (pos<1)) {
			return true;
		}
		short field = fieldShortLookup(pos);
		boolean returnValue = SFMHostScreenDocHandler.isProtected(conntype,field);		
		return returnValue;
	}

	public boolean isNumeric(int pos) {
		if ((pos>this.size) || (pos<1)) {
			return false;
		}
		short field = fieldShortLookup(pos);
		boolean returnValue = SFMHostScreenDocHandler.isNumeric(conntype,field);		
		return returnValue;
	}

	public boolean isPenDetectable(int pos) {
		if ((pos>this.size) || (pos<1)) {
			return false;
		}
		short field = fieldShortLookup(pos);
		boolean returnValue = SFMHostScreenDocHandler.isPenDetectable(conntype,field);		
		return returnValue;
	}
	
	public boolean isDisplay(int pos) {
		if ((pos>this.size) || (pos<1)) {
			return false;
		}
		short field = fieldShortLookup(pos);
		boolean returnValue = SFMHostScreenDocHandler.isDisplay(conntype,field);		
		return returnValue;
	}
/*************************************************
			SOs--SI String Handling
 *************************************************/
	public boolean IsDBCSChar(char _c)
	{
		return SFMUtil.isDBCSChar(_c);
	}
	// Erase SOs--SI from the array, return the number of remaining chars. 
	public int eraseShifts(char [] source)
	{
		// Compacts source in place without SO (0x0e) and SI (0x0f) chars, pads the freed tail with
		// spaces and returns the number of chars kept. Example: A, SO, X, Y, SI, B becomes A, X,
		// Y, B, space, space and returns 4.
		int len = source.length ;

		char [] _temp = new char[source.length];

		int i;
		for(i=0; i< len; i++)
		{
			_temp[i] = ' ';
		}

		int j = 0;
		for(i=0; i<len; i++)
		{
			if(source[i] != 0x0e && source[i]!= 0x0f)
			{
				_temp[j] = source[i];
				j++;
			}
		}
	
		for(i=0; i<len; i++)
		{
			source[i] = _temp[i];
		}

		return j;
	}

	// Erases SOs--SI from the array and returns the length adjusted for DBCS chars.
	public int caculateProperStringLength(char [] originCPstr)
	{
		// Compacts the array in place like eraseShifts but returns a computed count. Each kept
		// char adds 1, a char IsDBCSChar accepts takes that back, and an interior DBCS char loses
		// 1 more for each neighbour that is neither DBCS, a space nor a shift. For strings longer
		// than 3, a DBCS first char subtracts 1, and 1 again if the second char is not DBCS, a
		// space or SI. The total is then reduced by 1, so with no DBCS chars the result is the
		// kept count minus 1.
		char[] source = originCPstr;
		
		int len = originCPstr.length;

		
		char [] _temp = new char[source.length];

		int i;
		for(i=0; i< len; i++)
		{
			_temp[i] = ' ';
		}

		int j = 0;
		int dbcscountInORIGSTR = 0;		
		for(i=0; i<len; i++)
		{
			if(source[i] != 0x0e && source[i]!= 0x0f)
			{
				_temp[j] = source[i];
				j++;
				dbcscountInORIGSTR ++;

				if(IsDBCSChar(source[i]))
				{//check if it is a single char
					dbcscountInORIGSTR--;
					
				if(i>0 && i<len-1)
				{
					if(!IsDBCSChar(source[i-1]) )
					{	
						if(source[i-1] != ' ' && source[i-1] != 0x0e && source[i-1] != 0x0f)
						dbcscountInORIGSTR--;
					}

					if(!IsDBCSChar(source[i+1]))
					{
						if(source[i+1] != ' ' && source[i+1] !=0x0e && source[i+1] != 0x0f)
						dbcscountInORIGSTR--;
					}
				}


				}

			}
		}
		
		if(len>3)
		{
			if(IsDBCSChar(source[0]))
			{
				dbcscountInORIGSTR--;

				if(!(IsDBCSChar(source[1]) || source[1]==' '||source[1] == 0x0f))	
					dbcscountInORIGSTR--;
			}
		}
	
		for(i=0; i<len; i++)
		{
			source[i] = _temp[i];
		}

		 
		return dbcscountInORIGSTR-1;


	}

	// addBackShifts. ASSUMING SO and SIs are already erased,
	// replaces the spaces at SBCS/DBCS transitions with SO and SI.
	public void addBackShifts(char [] newCHstrWOS)
	{
		// Expects a string whose shifts were already removed and whose SBCS/DBCS boundaries are
		// marked by spaces. A space becomes SO when the next char is DBCS and the previous is not,
		// and SI in the opposite case; the first and last cells look only inward. Example, with D
		// a char IsDBCSChar accepts and a one it rejects: space, D, D, space, a becomes SO, D, D,
		// SI, a.
		int len = newCHstrWOS.length;
		if(len >1)
		{
			if(newCHstrWOS[0] == ' ')
			{
				if(IsDBCSChar(newCHstrWOS[1]))
					newCHstrWOS[0] = 0x0e;
			}

			if(newCHstrWOS[len-1] == ' ')
			{
				if(IsDBCSChar(newCHstrWOS[len-2]))
					newCHstrWOS[len-1] = 0x0f;
			}
		}

		int i;
		for(i=1; i<len-1; i++)
		{
			if(newCHstrWOS[i] == ' ')
			{
				if(!IsDBCSChar(newCHstrWOS[i-1])&& IsDBCSChar(newCHstrWOS[i+1]))
					newCHstrWOS[i] = 0x0e;
				else if(IsDBCSChar(newCHstrWOS[i-1])&&!IsDBCSChar(newCHstrWOS[i+1]))
					newCHstrWOS[i] = 0x0f;
			}
		}
	}
//*****************************************************************************************************
	
	// Rebuilds PS_PLANE from the displayed field text, doubling DBCS chars.
	public void restoreECLPStextPlane()
	{
		
		// PS_PLANE is blanked first, so cells outside fields, or in fields that are not
		// displayable, stay spaces.
		for (int i=0; i<plane[PS_PLANE].length; i++) 
		{
			plane[PS_PLANE][i] = ' ';
		}
		int fieldCount = GetFieldList().GetFieldCount();
		int fieldStart;
		int fieldLen;
		int j, k;
		char ch;
		
		// j walks TEXT_PLANE from the field start through start + length, one cell past the field,
		// and k walks PS_PLANE. A doubled DBCS char moves k one extra cell, so later chars land
		// further right. Example: a DBCS char D at offset 0 of a field fills PS offsets 0 and 1,
		// and the TEXT char at offset 1 goes to PS offset 2. Copying stops when either index
		// reaches size.
		for (int i=0; i<fieldCount; i++)
		{
			fieldStart = fieldlist[i][0] - 1;
			fieldLen = fieldlist[i][1];
			j = fieldStart;
			k = j;
			
			while (j<=(fieldStart+fieldLen) && j<size && k<size ) {
				ch = plane[TEXT_PLANE][j];
				if ( isDisplay(j+1) ) 
				{
					if (IsDBCSChar(ch) && this.isDBCSSession()) {
						plane[PS_PLANE][k++] = ch;
						plane[PS_PLANE][k] = ch;	
					} else {
					   	plane[PS_PLANE][k] = ch;
					}
				} 
				j++;
				k++;
			}
		}
	}
	
	
	public synchronized int GetString2(char[] s, int len, int row, int col, int numPos)
	{
		return GetString2(s, len, ConvertRowColToPos(row, col), numPos);
	}
	
	
	/**
	  This method reads the string from PS_PLANE, where each DBCS char is
	  stored twice, and copies each doubled DBCS char only once.
	  */
	public synchronized int GetString2(char[] s, int len, int begLoc, int numPos)
	{
		// A DBCS char counts only when the next cell holds the same char; then one copy is kept
		// and both cells are consumed, while an unpaired DBCS char is dropped. s is space-filled
		// from the kept length up to the raw count, and the kept length j is returned. Example,
		// with D accepted by IsDBCSChar and a, b rejected: a, D, D, b gives a, D, b, space and
		// returns 3.
		char[] temp = new char[s.length];
		int i,j;
		int count = GetScreen(temp, len, begLoc, numPos, PS_PLANE);
		
		for(i=0, j= 0; i < count; i++)
		{
				if(IsDBCSChar(temp[i]))
				{
					if( i+1 < count && temp[i] == temp[i+1])
					{
						s[j++] = temp[i];
						i++;
					}
				}
				else 
					s[j++] = temp[i];
		}

		for(i=j; i<count; i++)
		{
			s[i] = ' ';
		}
		
		return j;
	}

	/**
	 * Builds a string the same way from PS_PLANE, trimmed to the chars kept, or returns "" for a
	 * range off the screen or a length of 0. A pair is recognised only when both cells lie within
	 * length, so a DBCS char in the last cell, or any DBCS char when length is 1, is dropped.
	 * Example: length 4 over a, D, D, b gives "aDb".
	 */
	public java.lang.String getString2(int location, int length) {
		
		
		char[] tmp = new char[length];
		location--;

		// make sure we have room for the entire string
	if (location+length <= this.size && location>=0 && length >0) {
		int j=0;
		for(int i=0; i < tmp.length; i++)
		{
			char temp = this.plane[PS_PLANE][location+i];
		
			if(IsDBCSChar(temp))
				{
					if(tmp.length > 1)
					{	
						if(i+1 < tmp.length && temp == this.plane[PS_PLANE][location+i+1])
						{	
							tmp[j++] = temp;
						
							i++;
						}
					}
				}
				else
				{
					tmp[j++] = temp;
				}

		}
		// trim the array to the chars copied

		char[] temp = new char[j];
		System.arraycopy(tmp, 0, temp, 0, j);

		// construct the string and return
		return new java.lang.String(temp);
	}
	else return "";
	}


	/**
	 * Never returns null; an unset value reads as "".
	 */
	public String getScreenSettlingResults() {
		return screenSettlingResults!=null?screenSettlingResults:"";
	}

	public void setScreenSettlingResults(String results) {
		this.screenSettlingResults = results;
	}

	private String screenSettlingResults;

	//------------- Connection Type Helper Methods ------------------//

	public boolean is3270()
	{
		// conntype comes from the session in resetToECLPS, from the source screen in
		// resetToHostScreen, or from SetConnType.
		return (this.conntype == this.SESSION_TYPE_3270);
	}
	
	public boolean is5250()
	{
		return (this.conntype == this.SESSION_TYPE_5250);
	}
	
	public boolean isVT()
	{
		return (this.conntype == this.SESSION_TYPE_VT);
	}
	/**
	 * x is the row and y the column, converted with the current width.
	 */
	public SFMHostScreenField getFieldAtPos(int x, int y) {
		return getFieldAtPos(this.ConvertRowColToPos(x,y,this.getSizeCols()));
	}
	
	/**
	 * Returns a new SFMHostScreenField bound to the field index on each call, or null when pos is
	 * in no field.
	 */
	public SFMHostScreenField getFieldAtPos(int pos) {
		SFMHostScreenField field = null;
		int index = fieldLookup(pos);
		if(index > -1) {
			field = new SFMHostScreenField(this, index);
		}
		return field;
	}
	public SFMHostScreenField getFieldAssociatedWithPos(int x, int y) {
		return getFieldAssociatedWithPos(this.ConvertRowColToPos(x,y,this.getSizeCols()));
	}
	/**
	 * Tries the field containing pos first and falls back to a field whose attribute cell is at
	 * pos.
	 */
	public SFMHostScreenField getFieldAssociatedWithPos(int pos) {
		SFMHostScreenField field = getFieldAtPos(pos);
		
		if(field == null)
		{
			field = getFieldFromAttributeLocation(pos);
		}
		
		return field;
	}
	/**
	 * Only positions outside every field are considered. A field matches when its start is pos or
	 * pos + 1 and its attribute equals the FIELD_PLANE value at pos. The scan stops once a start
	 * is more than 2 past pos, which relies on ascending starts. Example: a FIELD_PLANE value at
	 * 12 equal to the attribute of a field starting at 13 returns that field.
	 */
	public SFMHostScreenField getFieldFromAttributeLocation(int pos) {
		SFMHostScreenField field = null;
		if(fieldLookup(pos) != -1) {
			return null;
		}
		for(int i=0;i<this.getFieldCount();i++) {
 			int fStart = fieldlist[i][0];
			int fAttPosEqual = 0;
			if (fieldlist[i][2] == plane[FIELD_PLANE][pos-1]) {
				fAttPosEqual = 1;
			} 
			int offset = fStart - pos;
			
			if((offset == 0 || offset == 1) && fAttPosEqual == 1) {
				field = new SFMHostScreenField(this, i);
				break;
			}else  if(offset > 2) {
				break;
			}
		}
		return field;
	}
	
	/**
	 * Builds the per-cell map once and returns the same array afterwards, even if fields or size
	 * change later. Each non-empty field i marks its first cell with i, its middle cells with i +
	 * INSIDE_FIELD and its last cell with i + END_BOUNDARY; cells outside fields stay 0, as does
	 * field 0's first cell. Example: field 3 starting at 161 with length 5 gives offset 160 -> 3,
	 * offsets 161 to 163 -> 40003 and offset 164 -> 20003. A one-cell field keeps only the end
	 * value.
	 */
	public char[] getBoundaryPlane() {
		if(zeroedPlane == null || zeroedPlane.length < size)
		{
			zeroedPlane = new char[size];
			int i=size;
			
			while (i>0) { zeroedPlane[--i] = (char) 0; }
		}
		if(boundaryPlane == null)
		{	
			boundaryPlane = new char[size];
			System.arraycopy(zeroedPlane,0,boundaryPlane,0,size);

			for(int i=0;i<fieldlist.length;i++) {
				if (fieldlist[i][1] == 0) {
					continue;
				}
				int offset = fieldlist[i][0] - 1;
				int endoffset = (fieldlist[i][0] + fieldlist[i][1] - 1) - 1;	
				boundaryPlane[offset] = (char) i;
				for(int j=offset + 1;j<endoffset;j++) {
					boundaryPlane[j] = (char)(i + INSIDE_FIELD);
				}
				boundaryPlane[endoffset]	= (char)(i + END_BOUNDARY);
			}
		}
		return boundaryPlane;
	}
	
	/**
	 * Reads boundaryPlane directly, so getBoundaryPlane must have run first. Each row starts with
	 * a newline, and each cell prints as its char followed by its 0-based offset in parentheses.
	 */
	public String outputBoundaryDebug() {
		StringBuffer sb = new StringBuffer(this.size);
		for(int i=0;i<this.size;i++) {
			if (i%this.sizecols == 0) {
				sb.append('\n');
			}
			sb.append(boundaryPlane[i]).append('(').append(i).append(')').append("\t\t");
		}
		return sb.toString();
	}

	public java.util.Vector getInputFieldAttributes() {
		return inputFieldAttributes;
	}

	public void setInputFieldAttributes(java.util.Vector inputFieldAttributes) {
		this.inputFieldAttributes = inputFieldAttributes;
	}

	/**
	 * Set and read only through setHTMLDDS and getHTMLDDS; nothing else in this class fills it.
	 */
	private java.util.Hashtable enptuiHTMLDDS = null;
	public java.util.Hashtable getHTMLDDS() {
		return enptuiHTMLDDS;
	}

	public void setHTMLDDS(java.util.Hashtable HTMLDDS) {
		this.enptuiHTMLDDS = HTMLDDS;
	}

	/**
	 * The position is 1-based. The array is filled only for 5250 sessions, so other sessions read
	 * false, and position 0 or a position past the array throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isUnicodeField(int pos) {
		return is_unicode_plane[pos-1];		
	}
	
	/**
	 * Tests the cell under the cursor.
	 */
	public boolean isUnicodeField()
	{
		return isUnicodeField(this.GetCursorPos());
	}
	
	public boolean isVTLogical() {
		return this.isvtlogicalsession; 
	}
	
	public boolean isRTLCursorDirection() {
		return this.isrtlcursordirection;
	}
	public boolean isRTLCursorDirectionSaved() {
		return this.isrtlvtvisualsaved;
	}
	public void setProcessShifts(boolean value) {
		processShifts = value;
	}
	
	/**
	 * Inserts a space at each change between DBCS and non-DBCS chars, and around a leading or
	 * trailing DBCS char, so DBCS runs end up framed by spaces. i and len both move past each
	 * inserted space so the scan stays on the original chars.
	 */
	private java.lang.String addBackUnprotectedSISOSpace(java.lang.String rowText)
	{
		
		int len = rowText.length();
		StringBuffer sb = new StringBuffer();
		sb.append(rowText);
		if (len > 1)
		{
			int i = 0;
			for (i=1; i< len-1; i++)
			{
				boolean previousIsDBCS = SFMUtil.isDBCSChar(sb.charAt(i));
				boolean nextIsDBCS = SFMUtil.isDBCSChar(sb.charAt(i+1));
				
				if ((!previousIsDBCS && nextIsDBCS) || (previousIsDBCS && !nextIsDBCS))
				{
					sb.insert(i+1,' ');
				len ++;
				i++;
				}
			}
			
	
			if (SFMUtil.isDBCSChar(sb.charAt(0)))
			{
				if (!SFMUtil.isDBCSChar(sb.charAt(1)))
				{
					sb.insert(1,' ');
					len ++;
				}
				sb.insert(0,' ');
				len ++;
			}
			else if (!SFMUtil.isDBCSChar(sb.charAt(0)) && SFMUtil.isDBCSChar(sb.charAt(1)))
			{
				sb.insert( 1, ' ');
				len ++;
			}
			if (SFMUtil.isDBCSChar(sb.charAt(len-1)))
			{
				sb.insert(len,' ');
				len ++;
			}
	
			
		}
		return sb.toString();
	}
			
	/**
	 * Returns a string of length NUL chars.
	 */
	private java.lang.String resetText(int length)
	{
		char[] characters = new char[length];
		for (int i = 0; i< length; i++)
		{
			characters[i] = 0x00;
		}
		return new java.lang.String(characters);
	}
		
	/**
	 * Names the first field whose start equals startPos exactly, or returns false when none does;
	 * every reset clears names to null.
	 */
	public boolean setFieldName(int startPos, java.lang.String name)
	{
		for (int i = 0; i< fieldlist.length; i++)
		{
			if (fieldlist[i][0] == startPos)
			{
		    	fieldname[i] = new String(name);
		    	return true;
			}
		}
		return false;
		}
		
	/**
	 * Returns null for an index outside fieldlist or for an unnamed field.
	 */
	public java.lang.String getFieldName(int i)
	{
		if (i>=fieldlist.length || i<0)
			{return null;}
		else
			{return fieldname[i];}
	}
	
	/**
	 * Adds the pair only if no stored pair matches both parts ignoring case, which keeps the two
	 * lists the same length. Example: adding ("A", "x") after ("a", "X") changes nothing.
	 */
	public void addOrigin(java.lang.String setOrigin, java.lang.String origin)
	{
		for(int i=0; i<mapOriginList.size(); i++)
		{
			if(mapSetOriginList.get(i) != null && mapOriginList.get(i) != null && ((java.lang.String)mapSetOriginList.get(i)).equalsIgnoreCase(setOrigin) && ((java.lang.String)mapOriginList.get(i)).equalsIgnoreCase(origin) )
			{
					return;
			}
		}
		mapSetOriginList.add(new String(setOrigin));
		mapOriginList.add(new String(origin));
	}	
	/**
	 * Returns null for an index out of range; both bound checks are always evaluated.
	 */
	public java.lang.String getOriginMapSet(int i)
	{
		if( (i < 0) | (i>=mapSetOriginList.size() ) )
			return null;
		else
			return (java.lang.String)mapSetOriginList.get(i);
	}
	public java.lang.String getOriginMap(int i)
	{
		if( (i < 0) | (i>=mapOriginList.size() ) )
			return null;
		else
			return (java.lang.String)mapOriginList.get(i);
	}
	public int getOriginCount()
	{
		return mapOriginList.size();
	}

	/**
	 * True when TEXT_PLANE holds only chars that String.trim removes, meaning chars up to and
	 * including the space, such as blanks or NULs.
	 */
	public static boolean isBlankScreen(java.util.Properties properties, SFMHostScreen scn) 
	{ 
	    return scn.toString().trim().length() == 0;  
	}



}
