package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import java.util.Hashtable;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import java.awt.Toolkit;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import java.awt.Dimension;

/**
 * Presentation Space model.
 * <p>
 * Holds the screen planes (host, text, color, field, DBCS and others),
 * the buffer and cursor addresses, the keyboard lock state and the
 * key value constants.
 * <p>
 * The default screen is 24x80.
 */

public class ECLPS implements ECLConstants {
	static final String copyright =
			"Copyright Northwind Software 1996, 2004. All rights reserved.\n" +
			"U.S. Government Users Restricted Rights - Use, duplication\n" +
			"or disclosure restricted by GSA ADP Schedule Contract with\n" +
			"Northwind Software.\n\n";



	/**
	 * Signals the PS update not to update the dirty plane.
	 */
	public static final String MACRO_DONT_UPDATE_DIRTY_PLANE = "MACRO_DONT_UPDATE_DIRTY_PLANE";

	/**
	 * Static array with all 0s.
	 */
	/** all-zero source used to clear the planes */
	private static char [] ZEROPLANE = new char[32768];
	/** source used to reset the update plane */
    private static char [] UPDPLANE  = new char[32768];

	/**
	 * Default Field Attribute
	 */
	protected static final short    DEFAULT_FA	= 64;

	/**
	 * Default Character Attribute.
	 */
	protected static final short    DEFAULT_CA	= 0;

	/**
	 * Default Extended Field Attributes Value.
	 */
	protected static final short    DEFAULT_EFA	= 0;

	/**
	 * Default Character Set.
	 */
	protected static final short    DEFAULT_CS	= 0;

	/**
	 * Current buffer address.
	 */
	/** current buffer position */
	public int              currSBA = 0;

	/**
	 * The saved buffer position.
	 */
	protected int              saveSBA = 0;

	/**
	 * Current cursor position.
	 */
	/**
	 * A 0-based offset; the Get methods add 1. With 80 columns, cursorSBA 81 reads as position 82,
	 * row 2, column 2.
	 */
  /**
   * cursorSBA is 0-based; the public methods add 1 to get a 1-based position.
   */
	public int              cursorSBA = 0;

	/**
	 * Saved cursor position.
	 */
	protected int              savecursorSBA = 0;

	/**
	 * Saved home position.
	 */
	protected int           saveHomePos = 0;

	/**
	 * Previous cursor position.
	 */
	// Previous cursor SBA
	protected int           prevcursorSBA = 0;

	
	/**
	 * Control variable for the visibility of the cursor in the model.
	 */
	protected boolean           showCursor = true;

	/**
	 * Current character attribute.
	 */
	protected short            currCA = DEFAULT_CA;

	/**
	 * Current field attribute.
	 */
	protected short            currFA = DEFAULT_FA;

	/**
	 * Current extended field attribute.
	 */
	protected short            currEFA = DEFAULT_EFA;

	/**
	 * Current character set.
	 */
	protected short            currCharSet = DEFAULT_CS;

	/**
	 * Data stream handler.
	 */
	protected DataStream    aDS = null;

	
	/**
	 * Number of rows.
	 */
/*--- Screen, Field Planes ---*/
	protected int           Rows = 24;
	/**
	 * Number of columns.
	 */
	/**
	 * Size must always equal Rows times Columns; the default 1920 is 24 times 80.
	 */
	public int           Columns = 80;
	/**
	 * Screen size in characters.
	 */
	/**
	 * Matches the 24 rows by 80 columns above: 24 * 80 = 1920.
	 */
  /**
   * Size is the number of cells; the default 1920 matches the 80 columns by 24 rows.
   */
/**
 * Computed once from the initial values, 24*80 = 1920. It does not follow later changes to Rows or
 * Columns.
 */
	public int           Size = Rows * Columns;
	/**
	 * 3270 model.
	 */
	protected int           Model = 2;

	/**
	 * Keyboard lock state.  TRUE if locked.
	 */
	/** if true, the keyboard is locked */
	protected boolean           locked = false;
	/**
		Same function as seen in the locked variable
		This is to be also made TRUE if TWAIT is set.
	 */
	protected boolean           locked_TWAIT = false;
	/**
		Same function as seen in the locked variable
		This is to be also made TRUE if SYSLOCK is set.
	 */
	protected boolean           locked_SYSLOCK = false;

	/** insertMode is true when the current field is in insert mode. False, otherwise. */
	public boolean           goElsewhere = false;

	/**
	 * Insert mode state.
	 */
	public boolean           insertMode = false;

	/**
	 * Saved insert mode state.
	 */
	protected boolean           saveinsertMode = false;

	protected boolean           workingModifiedField = false;

	protected boolean           rejectModifiedField = false;

	protected boolean           dataBuffered = false;
	
	/**
	 * Indicates that the current input field accepts numeric
	 * characters only.
	 */
	protected boolean           bNumField = false;

	/**
	 * Indicates that insert mode is turned off on an AID key.
	 */
	protected boolean           bInsertOffOnAIDKEY = false;

	
	/**
	 * Indicates that the APL keyboard is in use
	 */
	protected boolean           bAPLKeyboard = false;
        /**
 	 * Indicates that the APL Bracket functionality is enabled
	 */
	protected boolean           APLBracket = false;

        /**
	 * List of AIDs that get unique handling.
	 */
	protected String            uniqueHandlingAidList = null;
	
	/**
		Whether a read from the host is pending
	 */
	protected boolean 	readPending = false;
	
	protected boolean           sysreq_mode = false;

     /**
       Buffer of keys entered by user to be sent later
     */
	/** buffered key data */
    protected String 		keyBuffer;
	
	/**
	 * Owning session.
	 */
	/**
	 *	This is a reference to the session we are attached to.
	 */
/*--- Owning session and the dispatcher for PS events ---*/
	public ECLSession         session=null;

	/**
	 * Code page of the session.
	 */
	//****************UNICODE***************************
	public CodePage         codepage=null;

	/**
	 * Dispatcher for PS events.
	 */
	/**
	 * The dispatcher that dispatches events raised by this object.
	 */
	protected PSEventDispatcher dispatcher=null;

	/**
	 * The tokenizer belongs to each instance, unlike the two static tables below it.
	 */
	private SendKeyTokenizer tokenizer;
	
	// Static table of key values, built once and shared by all presentation spaces.
	/**
	 * keys and guiEvents are static, so one table of each is shared by every ECLPS in the class
	 * loader. Hashtable locks each call on its own, but a get followed by a put is not atomic.
	 */
	private static Hashtable keys			= null;
	private static Hashtable guiEvents;

	/**
		Whether the session is in NVT mode
	 */
	protected boolean NVTmode = true;

	PSDebug	ps_debugger = null;

	boolean firstLeftFieldExit = true;

	private int ringCounter = 0;
	boolean quietMode = false;
	//
	// The type of session
	//
	/** type of session */
/*---Type of session on which these PS planes are based.*/
	public int sessiontype = 0;
   
	/**
	 * Static, so turning tracing on affects every presentation space at once.
	 */
	// Flag for configuring tracing
/*---When true, method entries are traced through logRASObj.*/
	protected static boolean trace = false;	
	/**
	 * getClass() returns the runtime class, so a subclass instance records the subclass name here,
	 * not ECLPS.
	 */
	/**
	 * Taken from the runtime class, so traces from a subclass show the subclass name.
	 */
/*---Class name used in trace entries.*/
	protected String className = this.getClass().getName();
	
	// Handle for trace info
/*---Trace log object.*/
	public ECLLogInterface logRASObj = null;

	private boolean mNoClearEvent   = false;

  // Field variable for listener
	private GUIListener guiListener = null;

    //Key value constants
    protected final static int SHIFT_MASK = 1;
	/**
	 * The masks are distinct bits, so they combine with OR and can be tested with AND; SHIFT_MASK
	 * | CTRL_MASK is 3.
	 */
	protected final static int CTRL_MASK = 2;
	protected final static int META_MASK = 4;
	//navigation keys follow//
	protected final static int HOME = 1000;
	protected final static int END = 1001;
	protected final static int PGUP = 1002;
	protected final static int PGDN = 1003;
	protected final static int UP = 1004;
	protected final static int DOWN = 1005;
	protected final static int LEFT = 1006;
	protected final static int RIGHT = 1007;
	/**
	 * F1 to F12 run from 1008 to 1019, so Fn is 1007 + n; F5 is 1012. HOME to RIGHT take 1000 to
	 * 1007 just below.
	 */
	protected final static int F1 = 1008;
	protected final static int F2 = 1009;
	protected final static int F3 = 1010;
	protected final static int F4 = 1011;
	protected final static int F5 = 1012;
	protected final static int F6 = 1013;
	protected final static int F7 = 1014;
	protected final static int F8 = 1015;
	protected final static int F9 = 1016;
	protected final static int F10 = 1017;
	protected final static int F11 = 1018;
	protected final static int F12 = 1019;
	//Control keys follow//
	protected final static int Backspace_Key = 8;
	/**
	 * These match the ASCII control codes for the same keys: backspace 8, tab 9, line feed 10,
	 * escape 27 and delete 127.
	 */
	protected final static int Tab_Key = 9;
	protected final static int Enter_Key = 10;
	protected final static int Esc_Key = 27;
	protected final static int Delete_Key = 127;
	//Special keycodes follow//
	protected final static int PA1_Key = 63743;
	/**
	 * From PA1_Key at 63743 the special codes fall by one per key. All are below 65536, so each
	 * fits in a Java char, and all lie far above the 1000 to 1019 navigation range.
	 */
	protected final static int PA2_Key = 63742;
	protected final static int PA3_Key = 63741;
	protected final static int Reset_Key = 63740;
	protected final static int ErEOF_Key = 63739;
	protected final static int ErInp_Key = 63738;
	protected final static int Attn_Key = 63737;
	protected final static int SysReq_Key = 63736;
	protected final static int Insert_Key = 63735;
	protected final static int Backtab_Key = 63734;
	/**
	 * 63733 is not assigned between Backtab_Key and EndLine_Key, nor is 63730 below
	 * EraseField_Key.
	 */
	protected final static int EndLine_Key = 63732;
	protected final static int EraseField_Key = 63731;
	protected final static int Newline_Key = 63729;
	protected final static int NextWord_Key = 63728;
	protected final static int PrevWord_Key = 63727;
	/**
	 * F13 to F24 run downward: Fn is 63739 - n, so F13 is 63726 and F24 is 63715.
	 */
	protected final static int F13 = 63726;
	protected final static int F14 = 63725;
	protected final static int F15 = 63724;
	protected final static int F16 = 63723;
	protected final static int F17 = 63722;
	protected final static int F18 = 63721;
	protected final static int F19 = 63720;
	protected final static int F20 = 63719;
	protected final static int F21 = 63718;
	protected final static int F22 = 63717;
	protected final static int F23 = 63716;
	protected final static int F24 = 63715;
	/**
	 * Keypad digit n is 63714 - n; Keypad9_Key is 63705.
	 */
	protected final static int Keypad0_Key = 63714;
	protected final static int Keypad1_Key = 63713;
	protected final static int Keypad2_Key = 63712;
	protected final static int Keypad3_Key = 63711;
	protected final static int Keypad4_Key = 63710;
	protected final static int Keypad5_Key = 63709;
	protected final static int Keypad6_Key = 63708;
	protected final static int Keypad7_Key = 63707;
	protected final static int Keypad8_Key = 63706;
	protected final static int Keypad9_Key = 63705;
	protected final static int KeypadDot_Key = 63704;
	protected final static int KeypadEnter_Key = 63703;
	protected final static int KeypadComma_Key = 63702;
	protected final static int KeypadMinus_Key = 63701;
	protected final static int CurSel_Key = 63700;
	protected final static int Dup_Key = 63699;
	protected final static int FldMark_Key = 63698;
	protected final static int FldExit_Key = 63697;
	protected final static int FldPlus_Key = 63696;
	protected final static int FldMinus_Key = 63695;
	protected final static int TestReq_Key = 63694;
	protected final static int Help_Key = 63693;
	protected final static int BeginFld_Key = 63692;
	protected final static int ScreenRev_Key = 63691;
	protected final static int LatinLayer_Key = 63690;
	protected final static int BidiLayer_Key = 63689;
	protected final static int Base_Key = 63688;
	/**
	 * 63687 is skipped between Base_Key and Close_Key.
	 */
	protected final static int Close_Key = 63686;
	protected final static int FldRev_Key = 63685;
	protected final static int AutoRev_Key = 63684;
	protected final static int Push_Key = 63683;
	protected final static int EndPush_Key = 63682;
	protected final static int AutoPush_Key = 63681;
	protected final static int Csd_Key = 63680;
	protected final static int Final_Key = 63679;
	protected final static int Initial_Key = 63678;
	protected final static int Middle_Key = 63677;
	protected final static int Isolated_Key = 63676;
	protected final static int FldShape_Key = 63675;
	protected final static int FldBase_Key = 63674;
	protected final static int TxtOrL2R_Key = 63673;
	protected final static int TxtOrR2L_Key = 63672;
	protected final static int TxtVisual_Key = 63671;
	protected final static int TxtLogical_Key = 63670;
    protected final static int NumNominal_Key = 63669;
 	protected final static int NumNational_Key = 63668;
	protected final static int NumContext_Key = 63667;
	protected final static int DispSOSI_Key = 63666;
	protected final static int AltView_Key = 63665;
	protected final static int PrTestPage_Key = 63664;
	protected final static int CancelPJob_Key = 63663;
	protected final static int FormFeed_Key = 63662;
	protected final static int RetryPrint_Key = 63661;
	protected final static int HostPrint_Key = 63660;
	protected final static int GrCursor_Key = 63659;
	/**
	 * HindiLayer_Key has the same value as NumNominalDisp_Key (63657), and ThaiLayer_Key the same
	 * as VTPrintConvert_Key (63658).
	 */
	protected final static int ThaiLayer_Key = 63658;
	protected final static int HindiLayer_Key = 63657;
	protected final static int VTPrintConvert_Key = 63658;
	protected final static int NumNominalDisp_Key = 63657;
	protected final static int NumNationalDisp_Key = 63656;
	protected final static int NumContextDisp_Key = 63655;
	protected final static int CursorDirection_Key = 63654;
	protected final static int TxtVisualDisp_Key = 63653;
	protected final static int TxtLogicalDisp_Key = 63652;
	protected final static int BIDIModeOn_Key = 63651;
	protected final static int BIDIModeOff_Key = 63650;
	protected final static int ToggleHeb_Key = 63649;
	protected final static int ColumnHead_Key = 63648;
	/**
	 * Shift_Fn is 63648 - n for n from 1 to 20; Shift_F20_Key is 63628.
	 */
	protected final static int Shift_F1_Key = 63647;
	protected final static int Shift_F2_Key = 63646;
	protected final static int Shift_F3_Key = 63645;
	protected final static int Shift_F4_Key = 63644;
	protected final static int Shift_F5_Key = 63643;
	protected final static int Shift_F6_Key = 63642;
	protected final static int Shift_F7_Key = 63641;
	protected final static int Shift_F8_Key = 63640;
	protected final static int Shift_F9_Key = 63639;
	protected final static int Shift_F10_Key = 63638;
	protected final static int Shift_F11_Key = 63637;
	protected final static int Shift_F12_Key = 63636;
	protected final static int Shift_F13_Key = 63635;
	protected final static int Shift_F14_Key = 63634;
	protected final static int Shift_F15_Key = 63633;
	protected final static int Shift_F16_Key = 63632;
	protected final static int Shift_F17_Key = 63631;
	protected final static int Shift_F18_Key = 63630;
	protected final static int Shift_F19_Key = 63629;
	protected final static int Shift_F20_Key = 63628;
	protected final static int SmartOrderingOn_Key = 63627;
	protected final static int SmartOrderingOff_Key = 63626;
	protected final static int PrevWordInField_Key = 63625;
	protected final static int NextWordInField_Key = 63624;
	protected final static int DeleteWord_Key = 63623;
	protected final static int ContinuePJob_Key = 63622;
	protected final static int LamAlefOn_Key = 63621;
	protected final static int LamAlefOff_Key = 63620;
	protected final static int RoundTripON_Key = 63619;
	protected final static int RoundTripOFF_Key = 63618;
	protected final static int OICR_Function = 63617;
	protected final static int MSR_Function = 63616;
	protected final static int DocMode_Key = 63615;
	protected final static int WordWrap_Key = 63614;
	protected final static int RTLUnicodeOn_Key = 63613;
	protected final static int RTLUnicodeOff_Key = 63612;
	/**
	 * VT keypad PFn is 63612 - n, so PF1 is 63611 and PF4 is 63608.
	 */
	protected final static int VT_Keypad_PF1_Key = 63611;
	protected final static int VT_Keypad_PF2_Key = 63610;
	protected final static int VT_Keypad_PF3_Key = 63609;
	protected final static int VT_Keypad_PF4_Key = 63608;
	protected final static int Toggle7Heb_Key = 63607;
	protected final static int ToggleVTHebDispMode_Key = 63606;
	//Maximum columns of the history buffer
	protected final static int HISTORY_MAX_COLUMNS = 134;

	//Function ids for the Dup and Field Mark keys
/*---Character code used for the Dup function.*/
	protected int Dup_Function_value = 42;

    /**
     * Unlike the key codes, these two are instance fields and not final, so a session can reassign
     * them after construction; Dup_Function_value starts at 42 and FieldMark_Function_value at 59.
     */
/*---Character code used for the Field Mark function.*/
    protected int FieldMark_Function_value = 59;

	protected byte[] bEBICDIC;
	/** for DBCS Session   */
/**
 * Tells whether this session is DBCS
 */
	protected boolean DBCSsession = false;
/**
 * Tells whether this session is Thai
 */
	protected boolean Thaisession = false;
/**
 * Tells whether this session is Hindi
 */
	protected boolean Hindisession = false;


//
// The arrays below hold the presentation space information.
//
    /**
     * Host plane.
     */				
	/**
	 * Each plane holds one character per screen position, indexed from 0 up to Size minus 1.
	 */
public char[] HostPlane            = null; // buffer of app screen data
	/**
	 * Copy of the HostPlane used for Undo
	 */
protected char[] UndoHostPlane            = null; // buffer of app screen data used
													// by Undo method
	/**
	 * Character attribute plane.
	 */				
public char[] CharAttrHostPlane    = null; // host char attribute
protected char[] UndoCharAttrHostPlane    = null; // host char attribute used by
													// Undo method
	/**
	 * Text plane.
	 */				
public char[] TextPlane            = null; // buffer of text screen data from
												// app
protected char[] UndoTextPlane            = null; // buffer of text screen data from
												// app used by Undo method
	/**
	 * Color plane.
	 */				
public char[] ColorPlane           = null; // buffer of color screen data from
												// the app
protected char[] UndoColorPlane           = null; // buffer of color screen data from
	/**
	 * Color attributes plane.
	 */				
public char[] ColorAttributesPlane = null;
												// the app used by Undo method

//added char array for character attribute buffer for highlighting

protected char[] UndoColorAttributesPlane = null;
    /**
     * Field plane.
     */				
public char[] FieldPlane           = null; 	// field attribute data
    /**
     * Extended field plane.
     */				
public char[] ExfieldPlane         = null;	// buffer of extended attribute data or

//
// DBCS- specific buffers
//
    /**
	 * DBCS plane.
	 */				
public char[] DBCSPlane           = null; // buffer of dbcs data
	/**
	 * NLS plane.
	 */				
public char[] NLSPlane            = null; // buffer of nls data

//
// Unicode Plane
//
	
	/**
	 * Unicode plane.
	 */				
public char[] UnicodePlane        = null;  // buffer of unicode
//
// Grid Plane: DBCS
//
   /**
         * Grid plane.
         */
public char[] GridPlane			= null;
//
// Update Plane: marks updated positions
//
   /**
         * Update plane.
         */
public char [] UpdatePlane = null;
//
// Thai Plane : To specify the column number of the data.
//
    /**
	Thai and Hindi attribute planes.
     */
	/** 1-based column of each position, for Thai and Hindi sessions */
public int [] ThaiPlane = null;
//
// Hindi Plane : To specify the column number of the data.
//
public int [] HindiPlane = null;

   /**
      * History Buffer size, in lines
      */
  // History window variables
   public int historySize;
   public int historyTop;
   public int historyCurrent;
   public boolean historybWrap;
   public int historyViewPos=0;


   /**
      * History buffer planes
      */			
   public char[]    historyHostPlane;
   public char[]    historyCharAttrHostPlane;
   public char[]    historyTextPlane;
   public char[]    historyColorPlane;
   public char[]	historyColorAttributesPlane;
   public char[]	historyFieldPlane;
   public char[]	historyExfieldPlane;
   public char[]	historyUpdatePlane;
   public char[]	historyDBCSPlane;
   public char[]	historyGridPlane;

   // Character put types
   protected final static int PUTDBCS = 1;
   /**
    * PUTDBCS through PUTSO take the distinct values 1 to 5.
    */
   protected final static int PUTSBCS = 2;
   protected final static int PUTSP = 3;
   protected final static int PUTSI = 4;
   protected final static int PUTSO = 5;
										
   /**
    * final fixes only the reference; the array is public, so any caller can overwrite its elements
    * and every instance sees the change.
    */
	public final static short colorArray[] = { 0, 1, 4, 5, 2, 3, 14, 7 };


   // Event kinds
   public static final int USER_EVENTS = 0;
   /**
    * ALL_EVENTS is a value of its own, not the OR of the other two: USER_EVENTS | HOST_EVENTS is 0
    * | 1 = 1, which equals HOST_EVENTS.
    */
   public static final int HOST_EVENTS = 1;
   public static final int ALL_EVENTS = 2;

  // whether or not PSEvents should be filtered to only display events when the host is unlocked
   protected boolean currentNotifyPSEventsOnOIAUnlockOnlySetting = false;

   protected int screenWidth;
   protected int screenHeight;

   protected int sx;
   protected int sy;

   protected boolean bGraphicsCursor= false;
   protected boolean bCursorVisible = true;

   protected Hashtable htmlDDS = null;

   private int undoStartAddress;  //Start address for undo

    protected int retchars = 0;  //Number of chars, including SO and SI

    /**
     * traceLevel is static and public, so setting it from one session changes it for every ECLPS
     * in the class loader.
     */
    public static int traceLevel    = 0 ;      // trace level

   /**
    * Next index into the data being pasted
    */
   protected int pasteNextIndex = 0; 

   /**
    * Each _VAL constant repeats a number literal from the key constants above rather than
    * referring to them, so changing a key value means editing both lists; ATTN_VAL and Attn_Key
    * are both 63737.
    */
   protected static final int ATTN_VAL = 63737;
   protected static final int BACKSP_VAL = 8;
   protected static final int BACKTAB_VAL = 63734;
   /**
    * CLEAR_VAL shares 27 with Esc_Key.
    */
   protected static final int CLEAR_VAL = 27;
   protected static final int CURDOWN_VAL = 1005;
   protected static final int CURLEFT_VAL = 1006;
   protected static final int CURRIGHT_VAL = 1007;
   protected static final int CURUP_VAL = 1004;
   protected static final int DELCHAR_VAL = 127;
   protected static final int ENTER_VAL = 10;
   protected static final int FWDTAB_VAL = 9;
   /**
    * ENDLINE_VAL is 1001, the same value as END and HOME_VAL + 1, not EndLine_Key (63732), so a
    * key code of 1001 matches both END and ENDLINE_VAL.
    */
   protected static final int ENDLINE_VAL = 1001;
   protected static final int ERASEEOF_VAL = 63739;
   protected static final int ERASEFLD_VAL = 63731;
   protected static final int ERASEINPUT_VAL = 63738;
   protected static final int F1_VAL = 1008;
   protected static final int F2_VAL = 1009;
   protected static final int F3_VAL = 1010;
   protected static final int F4_VAL = 1011;
   protected static final int F5_VAL = 1012;
   protected static final int F6_VAL = 1013;
   protected static final int F7_VAL = 1014;
   protected static final int F8_VAL = 1015;
   protected static final int F9_VAL = 1016;
   protected static final int F10_VAL = 1017;
   protected static final int F11_VAL = 1018;
   protected static final int F12_VAL = 1019;
   protected static final int F13_VAL = 63726;
   protected static final int F14_VAL = 63725;
   protected static final int F15_VAL = 63724;
   protected static final int F16_VAL = 63723;
   protected static final int F17_VAL = 63722;
   protected static final int F18_VAL = 63721;
   protected static final int F19_VAL = 63720;
   protected static final int F20_VAL = 63719;
   protected static final int F21_VAL = 63718;
   protected static final int F22_VAL = 63717;
   protected static final int F23_VAL = 63716;
   protected static final int F24_VAL = 63715;
   protected static final int NEWLINE_VAL = 63729;
   protected static final int PA1_VAL = 63743;
   protected static final int PA2_VAL = 63742;
   protected static final int PA3_VAL = 63741;
   protected static final int PAGEDWN_VAL = 1003;
   protected static final int PAGEUP_VAL = 1002;
   protected static final int SYSREQ_VAL = 63736;
   protected static final int WORDLFT_VAL = 63727;
   protected static final int WORDRGT_VAL = 63728;
   protected static final int WORDLFT_IN_FLD_VAL = 63625;
   protected static final int WORDRGT_IN_FLD_VAL = 63624;
   protected static final int DELWORD_VAL = 63623;
   protected static final int INSERT_VAL = 63735;
   protected static final int HOME_VAL = 1000;
   protected static final int RESET_VAL = 63740;
   protected static final int DUP_VAL = 63699;
   protected static final int FLDMRK_VAL = 63698;
   protected static final int FLDEXT_VAL = 63697;
   protected static final int FLDPLUS_VAL = 63696;
   protected static final int FLDMINUS_VAL = 63695;
   protected static final int TEST_VAL = 63694;
   protected static final int HELP_VAL = 63693;
   protected static final int BEGINFLD_VAL = 63692;
   protected static final int CRSEL_VAL = 63700;
   protected static final int GRCURSOR_VAL = 63659;
   protected static final int KEYPAD0_VAL = 63714;
   protected static final int KEYPAD1_VAL = 63713;
   protected static final int KEYPAD2_VAL = 63712;
   protected static final int KEYPAD3_VAL = 63711;
   protected static final int KEYPAD4_VAL = 63710;
   protected static final int KEYPAD5_VAL = 63709;
   protected static final int KEYPAD6_VAL = 63708;
   protected static final int KEYPAD7_VAL = 63707;
   protected static final int KEYPAD8_VAL = 63706;
   protected static final int KEYPAD9_VAL = 63705;
   protected static final int KEYPADDOT_VAL = 63704;
   protected static final int KEYPADENTER_VAL = 63703;
   protected static final int KEYPADCOMMA_VAL = 63702;
   protected static final int KEYPADMINUS_VAL = 63701;
   protected static final int DSPSOSI_VAL = 63666;
   protected static final int ALTVIEW_VAL = 63665;
   protected static final int PRTESTPAGE_VAL = 63664;
   protected static final int CANCELPJOB_VAL = 63663;
   protected static final int FORMFEED_VAL = 63662;
   protected static final int RETRYPRINT_VAL = 63661;
   protected static final int CONTINUEPJOB_VAL = 63622;
   protected static final int HOSTPRINT_VAL = 63660;
   protected static final int SCREENREV_VAL = 63691;
   protected static final int LATINL_VAL = 63690;
   protected static final int BIDIL_VAL = 63689;
   protected static final int BASE_VAL = 63688;
   protected static final int CLOSE_VAL = 63686;
   protected static final int FLDREV_VAL = 63685;
   protected static final int AUTOREV_VAL = 63684;
   protected static final int PUSH_VAL = 63683;
   protected static final int ENDPUSH_VAL = 63682;
   protected static final int AUTOPUSH_VAL = 63681;
   protected static final int CSD_VAL = 63680;
   protected static final int FINAL_VAL = 63679;
   protected static final int INITIAL_VAL = 63678;
   protected static final int MIDDLE_VAL = 63677;
   protected static final int ISOLATED_VAL = 63676;
   protected static final int FLDSHAPE_VAL = 63675;
   protected static final int FLDBASE_VAL = 63674;
   protected static final int TXTORL2R_VAL = 63673;
   protected static final int TXTORR2L_VAL = 63672;
   protected static final int TXTTYPEV_VAL = 63671;
   protected static final int TXTTYPEL_VAL = 63670;
   protected static final int NUMNOMINAL_VAL = 63669;
   protected static final int NUMNATIONAL_VAL = 63668;
   protected static final int NUMCONTEXT_VAL = 63667;
   protected static final int ROUNDTRIPON_VAL = 63619;
   protected static final int ROUNDTRIPOFF_VAL = 63618;
   /**
    * NOMINAL_DISP_VAL and HINDIL_VAL are both 63657, the same value shared by NumNominalDisp_Key
    * and HindiLayer_Key.
    */
   protected static final int NOMINAL_DISP_VAL = 63657;
   protected static final int NATIONAL_DISP_VAL = 63656;
   protected static final int CONTEXT_DISP_VAL = 63655;
   protected static final int CURSOR_DIRECTION_VAL = 63654;
   protected static final int VISUAL_DISP_VAL = 63653;
   protected static final int LOGICAL_DISP_VAL = 63652;
   protected static final int BIDI_MODE_ON_VAL = 63651;
   protected static final int BIDI_MODE_OFF_VAL= 63650;
   protected static final int TOGGLEHEB_VAL= 63649;
   /**
    * TOGGLE7HEB_VAL sits out of numeric order here; its value 63607 matches Toggle7Heb_Key.
    */
   protected static final int TOGGLE7HEB_VAL = 63607;
   protected static final int COLUMNHEAD_VAL = 63648;
   protected static final int SMART_ORDERING_ON_VAL= 63627;
   protected static final int SMART_ORDERING_OFF_VAL= 63626;
   protected static final int TOGGLEVTHEBDISP_VAL = 63606;
   /**
    * THAIL_VAL and VTPRINTCONVERT_VAL are both 63658, as are ThaiLayer_Key and VTPrintConvert_Key,
    * so a code of 63658 alone cannot tell the two apart and one switch cannot list both as case
    * labels.
    */
   protected static final int THAIL_VAL = 63658;
   protected static final int HINDIL_VAL = 63657;
   protected static final int VTPRINTCONVERT_VAL = 63658;
   /**
    * SHIFT_Fn_VAL follows the same rule as Shift_Fn_Key, 63648 - n, so SHIFT_F9_VAL is 63639.
    */
   protected static final int SHIFT_F1_VAL = 63647;
   protected static final int SHIFT_F2_VAL = 63646;
   protected static final int SHIFT_F3_VAL = 63645;
   protected static final int SHIFT_F4_VAL = 63644;
   protected static final int SHIFT_F5_VAL = 63643;
   protected static final int SHIFT_F6_VAL = 63642;
   protected static final int SHIFT_F7_VAL = 63641;
   protected static final int SHIFT_F8_VAL = 63640;
   protected static final int SHIFT_F9_VAL = 63639;

	/* Static fields. */
	static
	{
		// Every one of the 32768 slots is 0 in ZEROPLANE and 1 in UPDPLANE. Both arrays are static
		// and shared by every instance.
		for(int i=32767; i >= 0; i--)
		{
			ZEROPLANE[i] = 0;
	
			UPDPLANE[i]	 = 1;
		}
	}
	
	/**
	 * Pairs by index with keyValue, so both arrays must keep the same length and order. Some
	 * mnemonics share a code, such as "[wordleft]" and "[backtabword]".
	 */
	private static final String[] keyData = 
	  {"[attn]", "[backspace]", "[backtab]", "[clear]", "[down]",
	  "[left]", "[right]", "[up]", "[delete]", "[enter]", "[tab]",
	  "[eof]",	"[eraseeof]", "[erasefld]", "[erinp]", "[pf1]",		//pf1-pf24
	  "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]",
	  "[pf9]", "[pf10]", "[pf11]", "[pf12]", "[pf13]", "[pf14]",
	  "[pf15]", "[pf16]", "[pf17]", "[pf18]", "[pf19]", "[pf20]",
	  "[pf21]", "[pf22]", "[pf23]", "[pf24]",
	  "[newline]", "[pa1]", "[pa2]", "[pa3]", "[pagedn]", "[pageup]",
	  "[sysreq]", "[wordleft]", "[wordright]", "[backtabword]",
	  "[tabword]", "[previousword]", "[nextword]", "[deleteword]",	//Word Movement
	  "[insert]", "[home]",
	  "[keypad0]", "[keypad1]", "[keypad2]", "[keypad3]",			//KeyPad keys
	  "[keypad4]", "[keypad5]", "[keypad6]", "[keypad7]",
	  "[keypad8]", "[keypad9]", "[keypad.]", "[keypadenter]",
	  "[keypad,]", "[keypad-]", "[reset]", "[dup]", "[fieldmark]",
	  "[fldext]", "[field+]", "[field-]", "[test]", "[help]", "[bof]",
	  "[cursel]", "[+cr]", "[dspsosi]", "[altview]", 
	  "[prtestpage]", "[cancelpjob]", "[formfeed]", "[retryprint]",	//printer services 
	  "[continue]", 
	  "[printhost]",
	  "[screenrev]", "[latinlayer]", "[bidilayer]", "[base]", 		//bidi 
	  "[close]", "[fldrev]", "[autorev]", 
	  "[push]", "[endpush]", "[autopush]", "[csd]",
	  "[final]", "[initial]", "[middle]", "[isolated]",
	  "[fieldshape]", "[fieldbase]",
	  "[textl2r]", "[textr2l]", 
	  "[roundtripon]", "[roundtripoff]", 
	  "[textvisual]", "[textlogical]",
	  "[numnominal]", "[numnational]", "[numcontext]",
	  "[textvisualdisp]", "[textlogicaldisp]", 
	  "[numnominaldisp]", "[numnationaldisp]", "[numcontextdisp]", 
	  "[bidimodeon]", "[bidimodeoff]", "[cursorrev]", 
	  "[toggleheb]", "[toggle7heb]", "[columnhead]", 
	  "[smartorderon]", "[smartorderoff]", "[vtdispmode]",
	  "[thailayer]", "[hindilayer]", 
	  "[vtprintconvert]",
	  "[Spf1]", "[Spf2]", "[Spf3]", "[Spf4]", "[Spf5]",
	  "[Spf6]", "[Spf7]", "[Spf8]", "[Spf9]", "[Spf10]",
	  "[Spf11]", "[Spf12]", "[Spf13]", "[Spf14]", "[Spf15]",
	  "[Spf16]", "[Spf17]", "[Spf18]", "[Spf19]", "[Spf20]",
	  "[OICR]", "[MSR]", "[docmode]", "[wordwrap]",
	  "[vt-pf1]", "[vt-pf2]", "[vt-pf3]", "[vt-pf4]", 
	  "[telnetbreak]"
	};  
	/**
	 * These equal the keyValue entries for "[Spf10]" to "[Spf20]", "[vt-pf1]" to "[vt-pf4]",
	 * "[OICR]", "[MSR]", "[docmode]", "[wordwrap]" and "[telnetbreak]". Change both places
	 * together.
	 */
	protected static final int SHIFT_F10_VAL = 63638;
	protected static final int SHIFT_F11_VAL = 63637;
	protected static final int SHIFT_F12_VAL = 63636;
	protected static final int SHIFT_F13_VAL = 63635;
	protected static final int SHIFT_F14_VAL = 63634;
	protected static final int SHIFT_F15_VAL = 63633;
	protected static final int SHIFT_F16_VAL = 63632;
	protected static final int SHIFT_F17_VAL = 63631;
	protected static final int SHIFT_F18_VAL = 63630;
	protected static final int SHIFT_F19_VAL = 63629;
	protected static final int SHIFT_F20_VAL = 63628;
	protected static final int VT_KEYPAD_PF1_VAL = 63611;
	protected static final int VT_KEYPAD_PF2_VAL = 63610;
	protected static final int VT_KEYPAD_PF3_VAL = 63609;
	protected static final int VT_KEYPAD_PF4_VAL = 63608;
	protected static final int VT_BREAK_VAL = 1012;
	protected static final int OICR_VAL = 63617;
	protected static final int MSR_VAL = 63616;
	protected static final int DOCMODE_VAL = 63615;
	protected static final int WORDWRAP_VAL = 63614;
	// Key codes, in the same order as keyData.
	private static final int keyValue[] = {
			63737, 8, 63734, 27, 1005, 1006, 1007, 1004, 127, 10, 9, 1001, 63739, 63731, 63738, 1008,
			1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 63726, 63725, 63724, 63723, 63722,
			63721, 63720, 63719, 63718, 63717, 63716, 63715, 63729, 63743, 63742, 63741, 1003, 1002, 63736, 63727,
			63728, 63727, 63728, 63625, 63624, 63623, 63735, 1000, 63714, 63713, 63712, 63711, 63710, 63709, 63708,
			63707, 63706, 63705, 63704, 63703, 63702, 63701, 63740, 63699, 63698, 63697, 63696, 63695, 63694, 63693,
			63692, 63700, 63659, 63666, 63665, 63664, 63663, 63662, 63661, 63622, 63660, 63691, 63690, 63689, 63688,
			63686, 63685, 63684, 63683, 63682, 63681, 63680, 63679, 63678, 63677, 63676, 63675, 63674, 63673, 63672,
			63619, 63618, 63671, 63670, 63669, 63668, 63667, 63653, 63652, 63657, 63656, 63655, 63651, 63650, 63654,
			63649, 63607, 63648, 63627, 63626, 63606, 63658, 63657, 63658, 63647, 63646, 63645, 63644, 63643, 63642,
			63641, 63640, 63639, 63638, 63637, 63636, 63635, 63634, 63633, 63632, 63631, 63630, 63629, 63628, 63617,
			63616, 63615, 63614, 63611, 63610, 63609, 63608, 1012 };

	// Mnemonic groups by session type and language support.
	private String[] mMnemonicsCommon = {"[pf1]", "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]",
			"[pf9]", "[pf10]", "[pf11]", "[pf12]", "[pf13]", "[pf14]", "[pf15]", "[pf16]", "[pf17]", "[pf18]", "[pf19]",
			"[pf20]", "[pf21]", "[pf22]", "[pf23]", "[pf24]", "[altcsr]", "[backspace]", "[clear]", "[copy]", "[down]",
			"[left]", "[right]", "[up]", "[delete]", "[eof]", "[enter]", "[home]", "[insert]", "[jump]", "[markdown]",
			"[markleft]", "[markright]", "[markup]", "[movedown]", "[moveleft]", "[moveright]", "[moveup]", "[pagedn]",
			"[pageup]", "[paste]", "[print]", "[reset]", "[rule]", "[tab]", "[unmark]", "[enterreset]"};
	private String[] mMnemonicsCommon3270_5250_VT = {"[newline]", "[pa1]", "[pa2]", "[pa3]", "[sysreq]", "[backtab]",
			"[attn]", "[cut]", "[dup]", "[erasefld]", "[eraseeof]", "[erinp]"};
	private String[] mMnemonicsCommon3270_5250 = {"[fieldmark]", "[field-]", "[field+]"};
	private String[] mMnemonicsCommon3270_VT = {"[bof]"};
	private String[] mMnemonics3270 = {"[+cr]"};
	private String[] mMnemonics5250 = {"[fldext]", "[help]", "[printhost]", "[test]"};
	private String[] mMnemonicsVT = {"[Spf1]", "[Spf2]", "[Spf3]", "[Spf4]", "[Spf5]", "[Spf6]", "[Spf7]", "[Spf8]",
			"[Spf9]", "[Spf10]", "[Spf11]", "[Spf12]", "[Spf13]", "[Spf14]", "[Spf15]", "[Spf16]", "[Spf17]", "[Spf18]",
			"[Spf19]", "[Spf20]", "[copyvthistory]", "[startvthistorylog]", "[stopvthistorylog]"};
	private String[] mMnemonicsCommon3270_VT_Bidi = {"[autopush]", "[autorev]", "[csd]", "[endpush]", "[fieldbase]",
			"[fieldshape]", "[final]", "[initial]", "[isolated]", "[middle]", "[push]", "[fldrev]", "[bidilayer]",
			"[screenrev]", "[latinlayer]"};
	private String[] mMnemonics3270_5250_DBCS = {"[altview]", "[dspsosi]"};
	private String[] mMnemonics5250Bidi = {"[close]", "[base]"};
	/**
	 * "[latinlayer]" also appears in the bidi and Hindi groups.
	 */
	private String[] mMnemonicsThai = {"[thailayer]", "[latinlayer]"};
	private String[] mMnemonicsHindi = {"[hindilayer]", "[latinlayer]"};
	private boolean copyAsTable = false;
	private boolean reverseTableColumns = false;
											// addl fields info.
	private boolean bClearMsgLine = false;

	protected void sessionReset() {
	}

	/*
	 * Constructor for ECLPS
	 */
	public ECLPS () {
		super();
	}
    
	/*
	 * Constructor for ECLPS when initializing ECLPS from an existing session
	 * @param session A session from which to create the PS
	 */
	protected ECLPS (ECLSession session) {
		super();
		sessiontype = session.GetConnType();
		init_RAS(session);
		if(traceLevel >= 2)  {
			logRASObj.traceEntry(className, "ECLPS", session.toString());
		}
		this.session = session;   
		dispatcher = new PSEventDispatcher(this, "ECLPSEvent", this.session);
		// Only the exact lowercase string "true" turns off dirty-plane tracking.
		String s = session.getProperties().getProperty("MACRO_DONT_UPDATE_DIRTY_PLANE");   
	  	if (s != null && s.equals("true")) {    
	        dispatcher.trackDirtyPlane = false;
	    }
		// create tokenizer
		tokenizer = new SendKeyTokenizer();
		//Initialize the Hashtable of keyValues for sendkeys.
		if (keys == null)
			InitializeHashTable();
		session.setPS(this);
        codepage = session.getCodePage();
		quietMode = session.isQuietMode();
		setSize(session.getModel());
		new String("");
		// Every session type except 2 starts with a read pending.
		if (sessiontype != 2) readPending = true;
		// check the code page
		if (codepage.IsDBCSsession()) DBCSsession = true;
			// This check and the next one run for every code page, whatever the DBCS result; the
			// indent does not nest them.
			if(codepage.IsTHAIsession()) Thaisession = true;
			if (codepage.isHindisession()) Hindisession = true;
		initHistoryWindow();
		init();			
        if (session.showPSDebugger())
        	{
        	 session.ShowPSDebugger(true);
        	}
		if(traceLevel >= 2) 
			logRASObj.traceExit(className, "ECLPS", toString());
	}
    
	protected void init() {
		if(trace)
			logRASObj.traceEntry(className, "init", "");
		createPlanes();
		initializePlanes();
		if(trace)
			logRASObj.traceExit(className, "init", "");
	}
		
	protected void terminate () {
	}

	/**
	 * Handle tab expansion according to options
	 * @param str the text to paste
	 * @param pasteTabOptions "2" to replace tabs by spaces, "1" to pad to tab columns
	 * @return String
	 */
	protected String handleTabs(String str, String pasteTabOptions) {
		// No option means the text is returned unchanged; so is any option other than "1" or "2".
		if (pasteTabOptions == null)
			return str;
		String tempStr = null;
		int i;

		if (pasteTabOptions.equals("2")) {
			tempStr = "";

			// Integer.parseInt throws NumberFormatException if pasteTabSpaces is missing or not a
			// number. The same holds for pasteTabColumns below.
			int numSpaces =
				Integer.parseInt(
					session.getProperties().getProperty("pasteTabSpaces"));

			char c;
			int len = str.length();
			for (int j = 0; j < len; j++) {
				c = str.charAt(j);
				if (c == '\t')
					for (int k = 0; k < numSpaces; k++)
						tempStr += " ";
				else
					tempStr += c;
			}
			return tempStr;
		}
		else if (pasteTabOptions.equals("1")) {
			tempStr = "";
			int numCols =
				Integer.parseInt(
					session.getProperties().getProperty("pasteTabColumns"));

			int col = 0;
			char c;
			int len = str.length();
			for (i = 0; i < len; i++) {
				c = str.charAt(i);
				col++;
				if (c == '\t') {
					// Pads up to the next multiple of numCols. With numCols 8, "ab\tc" gives "ab"
					// plus six spaces, so 'c' lands in column 9.
					while (col < numCols + 1) {
						tempStr += " ";
						col++;
					}
					col = 0;
				}
				else if (c == '\n') {
					tempStr += c;
					col = 0;
				} else {
					tempStr += c;
					// A line that fills exactly numCols resets the column so the next tab pads a
					// full stop, except when a tab follows at once; that tab then adds no spaces.
					// With numCols 4, "abcd\te" gives "abcde".
					if (col == numCols && i+1 < len && str.charAt(i+1) != '\t')
						col = 0;
				}
			}
			return tempStr;
		}
		tempStr = str;
		return tempStr;
	}

	/* pasteLineWrap returns the count of characters pasted */	
	public int pasteLineWrap(String str, int startRow, int startCol, int endRow, int endCol) {
		if(trace)
			logRASObj.traceEntry(className, "ECLPS.pasteLineWrap", str + ", " + startRow + ", " + startCol + ", " + endRow + ", " + endCol);
		int numOnLine = 0;
		int match = 0;
		int startCharCount = 0;
		try{
			if(session.getProperties().getProperty("pasteTabOptions") != null)
				str = handleTabs(str, session.getProperties().getProperty("pasteTabOptions"));
			StringTokenizer	st;
			int rowIndex = startRow;
			int stringIndex = 0, len = str.length();
			boolean isEndOfLineData = false;
			// Session type 3 pastes row after row up to the last screen row, not endRow. Each row
			// drops the characters pasteRect reports, and the loop stops once all of them are
			// placed.
			if(sessiontype == 3)
			{
				while((rowIndex <= GetSizeRows()))
				{
					numOnLine = pasteRect(str.substring(stringIndex,str.length()), rowIndex, startCol, endRow, endCol);
					match = numOnLine + match;
					str = str.substring(numOnLine,str.length());
					stringIndex = 0;
					if(match == len)
						break;
					rowIndex++;
				}
				startCharCount = match;
				
			}
			else
			{
				// Keeps "\n" as its own token so a line break can be told apart from line text.
				st = new StringTokenizer(str, "\n", true);
				int strLength = 0;
				// Cleared first so a flag left by an earlier paste cannot stop this one at once.
				setProtectedLineEncountered(false);
				while((rowIndex <= endRow) && st.hasMoreTokens())
				{
					str = st.nextToken();
					strLength = str.length();
					isEndOfLineData = str.equals("\n");
					
					// the tokenizer returns the newline '\n' as 
					// a separate token, so we need to bypass it
					if(isEndOfLineData==false){
						if (st.hasMoreTokens())
							st.nextToken();
					}

					match = 0;
					
					while (match < strLength) {
						if(rowIndex > endRow)
							break;
						if(IsProtectedLineEncountered()) break;
						numOnLine = pasteRect(str, rowIndex, startCol, endRow, endCol);
						match+= numOnLine;

						try {
							str = str.substring(numOnLine);
						}
						catch (Exception e) {
							// more was reported than is left on the line
						}
						
						// The row moves on inside the loop only while the current line still has
						// text left to place.
						if(match <strLength) 
							rowIndex++;
					}
										
					// count the newline that followed a fully pasted line
					if(isEndOfLineData==false && (match==strLength)){
						// The newline after a fully placed line counts toward the total, so the
						// return value covers the input newlines too.
						match++;
					}

					// Each input line, full or not, starts on a fresh row.
					rowIndex++;
					startCharCount= match + startCharCount;
				}
		
			}
		} // try
		catch(ECLErr e)
		{
			// A paste error is printed, not thrown; the caller gets the count placed before it.
			e.printStackTrace();
		}
		
		if(trace)
			logRASObj.traceExit(className, "ECLPS.pasteLineWrap", "ret = " + match);
		// Returns the total over all lines, while the trace above logs only the last line's count.
		return startCharCount;
	}

		  protected int pasteInDocMode(String text, int row, int col) throws ECLErr
		    {
		        // The base class always returns -1 here.
		        return -1;
		    }

	public ECLSession GetParent() {
		if (trace) {
			logRASObj.traceEntry(className, "GetParent", "");
			logRASObj.traceExit(className, "GetParent", "");
		}

		return session;
	}

	/*
	 * Returns the <code>DataStream</code> associated with this PS object.
	 * @return DataStream
	 */
	public DataStream GetDS() {
		if(traceLevel >= 2) {
			logRASObj.traceEntry(className, "GetDS", "");
			logRASObj.traceExit(className, "GetDS", aDS.toString());
		}
		return aDS;
	}

	/*
	 * Gets the size of the presentation space in number of characters.
	 * @return int
	 */
	public synchronized int GetSize(){
		if(trace) {
			logRASObj.traceEntry(className,"GetSize","");
			logRASObj.traceExit(className,"GetSize",String.valueOf(Size));
		}
		return Size;
	}

	/*
	 * Gets the number of rows in the presentation space.
	 * @return int
	 */
	public synchronized int GetSizeRows(){
		if(trace) {
			logRASObj.traceEntry(className,"GetSizeRows","");
			logRASObj.traceExit(className,"GetSizeRows",String.valueOf(Rows));
		}
		return Rows;
	}

	/*
	 * Gets the number of rows in the presentation space.
	 * @return int the number of rows in the presentation space
	 */
	public synchronized int GetRows(){						
		return GetSizeRows();
	}

	/*
	 * Gets the number of columns in the presentation space.
	 * @return int
	 */
	public synchronized int GetSizeCols() {
		if(trace) {
			logRASObj.traceEntry(className,"GetSizeCols","");
			logRASObj.traceExit(className,"GetSizeCols",String.valueOf(Columns));
		}
		return Columns;
	}

	/*
	 * Gets the number of columns in the presentation space.
	 *
	 * @return the number of columns in the presentation space
	 */
	public synchronized int GetCols(){
		return GetSizeCols();
	}

	/*
	 * Gets the cursor position  
	 * @return The cursor position.
	 */
	public synchronized int GetCursorPos() {
		if(trace) {
			logRASObj.traceEntry(className,"GetCursorPos","");
			logRASObj.traceExit(className,"GetCursorPos",String.valueOf(cursorSBA+1));
		}
		return cursorSBA+1;
	}

	/*
	 * Gets the cursor position row.
	 * @return the cursor position row.
	 */
	public synchronized int GetCursorRow() {
		if(trace) {
			logRASObj.traceEntry(className,"GetCursorRow","");
			logRASObj.traceExit(className,"GetCursorRow",String.valueOf((cursorSBA/Columns)+1));
		}
		return ((cursorSBA/Columns)+1);
	}

	/*
	 * Gets the cursor position column.
	 * @return the cursor position column.
	 */
	public synchronized int GetCursorCol() {
		if(trace) {
			logRASObj.traceEntry(className,"GetCursorCol","");
			logRASObj.traceExit(className,"GetCursorCol",String.valueOf((cursorSBA % Columns)+1));
		}
		return ((cursorSBA % Columns)+1);
	}

	/*
	 * Sets the cursor position.
	 * @param pos the cursor position to set
	 */
	public synchronized void SetCursorPos(int pos) throws ECLErr {
		if(trace) {
			logRASObj.traceEntry(className,"SetCursorPos",String.valueOf(pos));
		}
		// Positions are 1-based and must lie in 1..Size; anything else, including 0, throws
		// ECL0010 without moving the cursor.
		if((pos >= 1) && (pos <= Size)) {
			pos--;
			// A position on the second half of a double-byte character is moved back one, so the
			// cursor always rests on the first half.
			if (DBCSsession && IsDBCS2ndChar(pos)) {
			   pos--;
			}
			// Cleared on every explicit move, before the new position is set and the cursor event
			// is sent.
			prevcursorSBA =0; 
			setCursorPosition(pos);
			dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
			if(trace)
				logRASObj.traceExit(className,"SetCursorPos","");
			return;
		}
		throw new ECLErr(className + ":"+"1", "ECL0010", "1", String.valueOf(pos));
	}

	/*
	 * Sets the cursor position using the row and column values.
	 *
	 * @param row the row cursor is to be moved to
	 * @param col the column cursor is to be moved to
	 * 
	 * @exception ECLErr
	 */
	public synchronized void SetCursorPos(int row, int col) throws ECLErr {
		if(trace) {
			logRASObj.traceEntry(className,"SetCursorPos", String.valueOf(row) + 
				", " + String.valueOf(col));
		}
		// The range check happens after the conversion, in the single-argument form.
		SetCursorPos(ConvertRowColToPos(row, col));
		if(trace)
			logRASObj.traceExit(className,"SetCursorPos","");
	}

  public String[] GetSendKeyMnemonics()
  {
   String[] mMnemonics2;
   int sessionType = this.session.GetConnType();

   int listNum = 0;
   int buttonListSize = 0;
   Vector buttonVector = new Vector(listNum, buttonListSize);

   for (int i = 0; i < this.mMnemonicsCommon.length; i++) {
      buttonVector.addElement(this.mMnemonicsCommon[i]);
   }


   switch (sessionType) {
     case 1: // 3270
	  for (int i = 0; i < this.mMnemonicsCommon3270_5250_VT.length; i++) {
      	    buttonVector.addElement(this.mMnemonicsCommon3270_5250_VT[i]);
	  }
	  for (int i = 0; i < this.mMnemonicsCommon3270_5250.length; i++) {
      	    buttonVector.addElement(this.mMnemonicsCommon3270_5250[i]);
	  }
	  for (int i = 0; i < this.mMnemonics3270.length; i++) {
	    buttonVector.addElement(this.mMnemonics3270[i]);
	  }
	  break;

     case 2: // 5250
          for (int i = 0; i < this.mMnemonicsCommon3270_5250_VT.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_5250_VT[i]);
          }
          for (int i = 0; i < this.mMnemonicsCommon3270_5250.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_5250[i]);
          }
	  for (int i = 0; i < this.mMnemonics5250.length; i++) {
	    buttonVector.addElement(this.mMnemonics5250[i]);
	  }
	  break;
      case 3: // VT
          for (int i = 0; i < this.mMnemonicsCommon3270_5250_VT.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_5250_VT[i]);
          }
          for (int i = 0; i < this.mMnemonicsCommon3270_VT.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_VT[i]);
          }
          for (int i = 0; i < this.mMnemonicsVT.length; i++) {
            buttonVector.addElement(this.mMnemonicsVT[i]);
          }
          break;
     default:
// nothing new, so default to common set
	  break;
   }


   if (this.codepage.IsBIDIsession()) {
      switch (sessionType) {
        case 1:
        case 3:
          for (int i = 0; i < this.mMnemonicsCommon3270_VT_Bidi.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_VT_Bidi[i]);
          }
          break;
        case 2:
	  for (int i = 0; i < this.mMnemonics5250Bidi.length; i++) {
	    buttonVector.addElement(this.mMnemonics5250Bidi[i]);
	  }
	  break;
	default:
	  break;
      }
   }

   if (this.Thaisession) {

        for (int i = 0; i < this.mMnemonicsThai.length; i++) {
            buttonVector.addElement(this.mMnemonicsThai[i]);
        }

   }


   if (this.Hindisession) {
        switch (sessionType) {

        case 2:
          for (int i = 0; i < this.mMnemonicsHindi.length; i++) {
            buttonVector.addElement(this.mMnemonicsHindi[i]);
          }
          break;
        default:
          break;
      }
   }

   if (this.DBCSsession) {
        switch (sessionType) {
        case 1:
            case 2:

            for (int i = 0; i < this.mMnemonics3270_5250_DBCS.length; i++) {
              buttonVector.addElement(this.mMnemonics3270_5250_DBCS[i]);
            }

            break;
        default:
            break;
        }
   }

   int num = buttonVector.size();
   mMnemonics2 = new String[num];

   for (int i = 0; i < num; i++)
   {
      mMnemonics2[i] = (String) buttonVector.elementAt(i);
   }

   return(mMnemonics2);
  }

  public synchronized int CheckBeforeSendKeys(String skippedParam1) throws ECLErr {
	 return(0);
   }
  public synchronized int CheckBeforeSendKeys(String skippedParam1, int skippedParam2) throws ECLErr {
	 return(0);
   }
  public synchronized int CheckBeforeSendKeys(String skippedParam1, int skippedParam2, int skippedParam3) throws ECLErr {
	 return(0);
   }

  public synchronized void SendKeys(String keys) throws ECLErr
  {
    if (trace)
    logRASObj.traceEntry(className, "SendKeys", String.valueOf(keys));

    boolean done = false;

    if (!locked && (readPending || sysreq_mode || NVTmode))
    {
      // send any keys buffered while the session was not ready first
      if (dataBuffered)
      {
        keys = keyBuffer + keys;
        dataBuffered = false;
        keyBuffer = "";
      }
    }
    else if (keys.equals("[reset]")            ||
             keys.equals("[sysreq]")           ||
             keys.equals("[help]")             ||
             keys.equals("[attn]"))
    {
      keyBuffer = "";
      dataBuffered = false;
      // keys won't be buffered in this case
    }
    else if (keys.equals("[altcsr]")           ||
             keys.equals("[insert]")           ||
             keys.equals("[altview]")          ||
             keys.equals("[dbcsinp]")          ||
             keys.equals("[dspsosi]"))
    {
      // sent right away, the buffer is left as it is
    }
    else if (keys.equals("[enterreset]") && !locked_SYSLOCK)
    {
      keys = "[reset]";
      keyBuffer = "";
      dataBuffered = false;
      // keys won't be buffered in this case
    }
    else
    {
      dataBuffered = true;
      if (keyBuffer == null)
        keyBuffer = keys;
      else
        keyBuffer = keyBuffer + keys;

      return;
    }

    if (keys.length() == 1 &&
       !(keys.equals("[") || keys.equals("]")) || (bAPLKeyboard && (keys.equals("[") || keys.equals("]"))))
    {
      if ((keys.equals("[") || keys.equals("]")))
        APLBracket = true;

      if (!keyDown(keys.charAt(0), true))
      {
        keyBuffer = keys;
        dataBuffered = true;
      }
    }
    else
    {
      // tokenize
	  tokenizer.setSendKeyString(keys);
      int tokenLen;
      String token;

	  while (!done)
      {
		if (tokenizer.hasMoreTokens())
        {
          token = tokenizer.nextToken();
          tokenLen = token.length();

          if (tokenLen == 1)
          {
            APLBracket = false;

            // lets send character!
            if (!keyDown(token.charAt(0), true))
			{
              this.keyBuffer = token + tokenizer.remainder();
              this.dataBuffered = true;
              done = true;
            }
          }
          else if (tokenLen > 1)
          {
            if (token.equalsIgnoreCase("[enterreset]"))
            {
              if (!(this.locked && !locked_SYSLOCK))
                token = "[enter]";
              else
                token = "[reset]";
            }

            Integer intCode = (Integer)ECLPS.keys.get(token);

            if (intCode == null)
            {
              if (guiEvents.get(token) != null)
                throw new GUIException(
                                      className+":13",
                                      "ECL0012",
                                      "1",
                                      tokenizer.remainder(),
                                      token);
              else
                throw new ECLErr(className+":12","ECL0012","1",String.valueOf(keys));
            }
			else
			{
              if (!keyDown(intCode.intValue(), false))
              {
                this.keyBuffer = token + tokenizer.remainder();
                this.dataBuffered = true;
                done = true;
              }
            }
          }

          if (this.locked  &&  !done)
          {
			this.keyBuffer = tokenizer.remainder();

            if (this.keyBuffer != "")
              this.dataBuffered = true;

            done = true;
          }
        }
        else
          done = true;
      }
    }

    if (trace)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  public synchronized void SendKeys(String keys, int loc) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SendKeys", String.valueOf(keys) + ", " + loc);

    if (loc>=1 && loc<=this.Size)
    {
	  // move cursor to the location
	  setCursorPosition(loc-1);

      // send keys
      SendKeys(keys);
    }
    else
      throw new ECLErr(className+":2","ECL0010","\"pos\"",String.valueOf(loc));

    if (trace)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  public synchronized void SendKeys(String keys, int row, int col) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SendKeys", keys + ", " + row + ", " + col);

    int charPos = ConvertRowColToPos(row, col);

    // move cursor to the location
    setCursorPosition(charPos-1);

    // send keys
    SendKeys(keys);

    if (trace)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  public synchronized int SearchText(String findWhat, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchText", String.valueOf(findWhat) + ", " + direction);

    int foundLoc;
    // a backward search starts at the end of the screen
    if (direction == 2)
      foundLoc = SearchText(findWhat, GetSize(), direction);
    else
      foundLoc = SearchText(findWhat, 1, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchText", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchString(String findWhat, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchString", String.valueOf(findWhat) + ", " + direction);

    int foundLoc;
    // a backward search starts at the end of the screen
    if (direction == 2)
      foundLoc = SearchString(findWhat, GetSize(), direction);
    else
      foundLoc = SearchString(findWhat, 1, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchString", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchText(String findWhat, int row, int col, int direction) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchText", String.valueOf(findWhat) + ", " + row + ", " + col + ", " + direction);

    int startSearchLoc = ConvertRowColToPos(row, col);
    int foundLoc = SearchText(findWhat, startSearchLoc, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchText", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchString(String findWhat, int row, int col, int direction) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchString", String.valueOf(findWhat) + ", " + row + ", " + col + ", " + direction);

    int startSearchLoc = ConvertRowColToPos(row, col);
    int foundLoc = SearchString(findWhat, startSearchLoc, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchString", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchText(String findWhat, int startSearchLoc, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchText", String.valueOf(findWhat) + ", " + startSearchLoc + ", " + direction);

    int foundLoc = searchPlane(this.TextPlane, findWhat, startSearchLoc, direction, 0, false);

    if (trace)
      logRASObj.traceExit(className, "SearchText", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchString(String findWhat, int startSearchLoc, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchString", String.valueOf(findWhat) + ", " + startSearchLoc + ", " + direction);

    int foundLoc;

    if (DBCSsession)
    {
      // double-byte characters take two cells on the text plane
      int len = findWhat.length();
      StringBuffer sb = new StringBuffer();

      for (int i=0; i<len; i++)
      {
        sb.append(findWhat.charAt(i));
        if (CodePage.IsDBCSChar(findWhat.charAt(i)))
          sb.append(findWhat.charAt(i));
      }

      findWhat = new String(sb);
      foundLoc = searchPlane(this.TextPlane, findWhat, startSearchLoc, direction, 0, false);
    }
    else
      foundLoc = searchPlane(this.TextPlane, findWhat, startSearchLoc, direction, 0, false);

    if (trace)
      logRASObj.traceExit(className, "SearchString", String.valueOf(foundLoc));
    return(foundLoc);
  }

  /**
   * This method searches for a given String on a given plane
   * @param plane the plane to search on
   * @param findWhat the String to look for
   * @param startLoc the position to start the search from
   * @param direction the search direction:
   *                  (1 forward, otherwise backward)
   * @param length if greater than 0, the match must end within this many characters of startLoc
   * @param ignoreCase true if the search is case insensitive
   * @returns an integer value corresponding to the location of
   *          where the findWhat String was found on the plane, or 0 if it was not found
   */
  protected int searchPlane(char [] plane, String findWhat, int startLoc,
                                           int direction, int length, boolean ignoreCase)
  {
    if (traceLevel >= 2 )
      logRASObj.traceEntry(className, "searchPlane", String.valueOf(plane) + ", " + findWhat +
                                                     ", " + startLoc + ", " + direction + ", " +
                                                     length + ", " + ignoreCase);
      int charPos = 0;
      char [] tmpPlane = null;
      int planeLength = plane.length;
      tmpPlane = new char[planeLength];
      System.arraycopy(plane, 0, tmpPlane, 0, planeLength);

	  if (length < 0)
        throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010","\"length\"", String.valueOf(length)));  

	  // nulls, ideographic spaces and shift-out/shift-in cells compare as blanks
	  for (int i = 0; i < planeLength; i++) {
		 if (tmpPlane[i]=='\u0000')
				tmpPlane[i]=' ';
		 else
		 if (DBCSsession && (tmpPlane[i]=='\u3000' || HostPlane[i]=='\u000e' || HostPlane[i]=='\u000f'))
				tmpPlane[i] = ' ';
	  }

	  String strPlane = new String(tmpPlane);

	  if (ignoreCase)
        strPlane = strPlane.toUpperCase();

	  if (DBCSsession) {
		int len = findWhat.length();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < len; i++) {
			if (findWhat.charAt(i)=='\u3000' || findWhat.charAt(i)=='\u000e' || findWhat.charAt(i)=='\u000f')
				sb.append(' ');
			else
				sb.append(findWhat.charAt(i));
				}
		findWhat = new String(sb);

		}
      if (ignoreCase)
         findWhat = findWhat.toUpperCase();

	if (direction == 1) {
         charPos = strPlane.indexOf(findWhat, startLoc-1);
    } else
        charPos = strPlane.lastIndexOf(findWhat, startLoc-1);

    if (length > 0 && charPos!=-1) {
		int charPosLast = charPos + findWhat.length() - 1;
		if (charPosLast > (startLoc + length))
	    	charPos = -1;
    }

	 if (traceLevel >= 2 )
      logRASObj.traceExit(className, "searchPlane", String.valueOf(charPos+1));
    return(charPos+1);
  }

  public synchronized ECLPSUpdate GetScreen(int start, int length, int fields) throws ECLErr
  {
	return(GetScreen(start, length, fields, false));
  }

  public synchronized ECLPSUpdate GetScreen(int start, int length, int fields, boolean create) throws ECLErr
  {
    if (traceLevel >= 2 )
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(start) + ", " + length + ", " + "0x"+Integer.toHexString(fields));

    int end = start + length - 1;
    // Invalid Parameter
    if ((start > GetSize()) || (start < 1))
        throw new ECLErr(className+":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(start));

    if ((end > GetSize()) || (length < 0))
        throw new ECLErr(className+":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));

    ECLPSUpdate pdcsp = new ECLPSUpdate(start, end, (short) fields, this, create);
    if (traceLevel >= 2 )
      logRASObj.traceExit(className, "GetScreen", pdcsp.toString());

    return pdcsp;
  }

  public synchronized int GetScreen(char[] dest, int size, int fields) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(dest) + ", " + size + ", " + fields);

    int numberCopied = GetScreen(dest, size, 1, GetSize(), fields);

    if (trace)
      logRASObj.traceExit(className, "GetScreen", String.valueOf(numberCopied));
    return(numberCopied);
  }

  public synchronized int GetString(char[] dest, int size) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetString", String.valueOf(dest) + ", " + size);

    int numberCopied = GetString(dest, size, 1, GetSize());

    if (trace)
      logRASObj.traceExit(className, "GetString", String.valueOf(numberCopied));
    return(numberCopied);
  }

  public synchronized int GetScreen(char[] dest, int size, int row, int col, int length, int fields) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(dest) + ", " + size + ", " + row + ", " + col + ", " + length + ", " + fields);

    int startloc = ConvertRowColToPos(row, col);
    int numberCopied = GetScreen(dest, size, startloc, length, fields);

    if (trace)
      logRASObj.traceExit(className, "GetScreen", String.valueOf(numberCopied));
    return(numberCopied);
  }

  public synchronized int GetString(char[] dest, int size, int row, int col, int length) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetString", String.valueOf(dest) + ", " + size + ", " + row + ", " + col + ", " + length);

    int startloc = ConvertRowColToPos(row, col);
    int numberCopied = GetString(dest, size, startloc, length);

    if (trace)
      logRASObj.traceExit(className, "GetString", String.valueOf(numberCopied));
    return(numberCopied);
  }


/**
Reads the Presentation Space (PS) from the starting position and length
specified, into <i>buffer</i>.  The possible values for <i>plane</i> are
1 and 256 (text), 2 (color), 4 (DBCS), 8 (grid), 16 (field),
32 (extended field), 128 (host) and 512 (color attributes).
  <p>
  <b>GetScreen()</b> returns the number of characters in <i>buffer</i>.
  If <i>position</i>, <i>length</i> or <i>bufferLength</i> is out of range,
  <b>IllegalArgumentException</b> is thrown.

  @param buffer Output
  @param bufferLength Input
  @param position Input
  @param length Input
  @param plane Input

  @return The number of characters in <i>buffer</i>.

  @exception ECLErr -name buffer
  @exception ECLErr -name plane
  @exception java.lang.IllegalArgumentException
  */
public synchronized int GetScreen(char[] buffer, int bufferLength,
                                  int position, int length, int plane) throws ECLErr
{
  char[] planePtr = null;
  char ch;
  int i,pos;
  if (trace)
    logRASObj.traceEntry(className, "GetScreen", bufferLength + ", "+position+", "+length+", "+plane);
  if (buffer == null)
    throw new ECLErr(className + ":" + 3, "ECL0011", String.valueOf(1));
  // position is 1-based and must lie in 1..Size; anything else throws IllegalArgumentException at
  // the bottom.
  if (position > 0 && position <= Size) {
    if (length <= 0) {
            throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"length\"", "" + length));

     }
    if (bufferLength <= 0) {
      throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"bufferLength\"", "" + bufferLength));
    }
    // rc is the smallest of buffer.length, length, Size, bufferLength and the cells left from
    // position to the end. For example, Size 1920, position 1900 and length 100 give 21 cells
    // left, so rc is 21.
    int rc = Math.min(buffer.length, length);
    rc = Math.min(rc, Size);
    rc = Math.min(rc, bufferLength);
    int SizeRemaining = Size - position +1;
    rc = Math.min(rc, SizeRemaining);
    if (rc != 0)
    {
    // Planes 1 and 256 both read TextPlane and differ only in the post-processing below.
    if (plane == 1)
    {
      planePtr = TextPlane;
    }
    else if (plane == 256){
      planePtr = TextPlane;
    }
    else if (plane == 2)
    {
      planePtr = ColorPlane;
    }
    else if (plane == 128){
      planePtr = HostPlane;
    }
    else if (plane == 512) {
      planePtr = ColorAttributesPlane;
    }
    else if (plane == 4) {
      // The DBCS and grid planes exist only in a DBCS session. Otherwise rc is 0, nothing is
      // copied and 0 is returned.
      if (DBCSsession)
        planePtr = DBCSPlane;
      else rc = 0;
    }
    else if (plane == 8) {
      if (DBCSsession)  
        planePtr = GridPlane;
      else rc = 0;
    }
    else if (plane == 16) {
      planePtr = FieldPlane;
    }
    else if (plane == 32) {
      // The extended field plane is not copied; each cell is built from its bits below.
      planePtr = null;
    }
    else
      throw new ECLErr(className + ":" + 4, "ECL0010", String.valueOf("'plane'"), String.valueOf(plane));
    if (planePtr != null)
    {
      if (DBCSsession && (rc > planePtr.length))
        System.arraycopy(planePtr, position-1, buffer, 0, planePtr.length);
      else
        System.arraycopy(planePtr, position-1, buffer, 0, rc);
    }

    // For the text plane, nulls become spaces, then host control codes from HostPlane replace the
    // copied text. pos indexes the planes (0-based) and i indexes buffer.
    if (plane == 1) {
      pos = position-1;  //array is 0 based
      for (i=0; i<rc; i++) {
        ch = buffer[i];
        if (ch == (char) 0x00)
          buffer[i] = ' ';
        if(DBCSsession) {
          // DBCSPlane bit 0x80 marks a DBCS cell. In session type 1, a 0x1c or 0x1e host code also
          // zeroes the previous output character. In type 2, DBCSPlane bit 0x40 turns the code
          // into 0x00. A blank DBCS cell becomes the ideographic space U+3000.
          if ( ((DBCSPlane[pos] & 0x80) == 0x80)) {
            if (sessiontype == 1) {
              if (HostPlane[pos] == (char) 0x1c)  {
                if (i > 0) {
                  buffer[i-1] = (char)0x00;
                }
                buffer[i] = (char) 0x1c;
              }
              else if (HostPlane[pos] == (char) 0x1e) {
                if (i > 0) buffer[i-1] = (char)0x00;
                buffer[i] = (char) 0x1e;
              }
            }
            else if (sessiontype == 2) {
              if (HostPlane[pos] == (char) 0x1c)  {
                if ( ((DBCSPlane[pos] & 0x40) == 0x40))
                  buffer[i] = (char) 0x00;
                else buffer[i] = (char) 0x1c;
              }
              else if (HostPlane[pos] == (char) 0x1e) {
                if ( ((DBCSPlane[pos] & 0x40) == 0x40))
                  buffer[i] = (char) 0x00;
                else buffer[i] = (char) 0x1e;
              }
            }
            if (buffer[i] == ' ')
              buffer[i] = '\u3000';
          }
          else {
            if (HostPlane[pos] == (char) 0x0e) buffer[i] = (char) 0x0e;
            else if (HostPlane[pos] == (char) 0x0f) buffer[i] = (char) 0x0f;
            else if (HostPlane[pos] == (char) 0x1c) buffer[i] = (char) 0x1c;
            else if (HostPlane[pos] == (char) 0x1e) buffer[i] = (char) 0x1e;
          }
        }// if DBCSsession
        else {
          if (HostPlane[pos] == (char) 0x1c) buffer[i] = (char) 0x1c;
          else if (HostPlane[pos] == (char) 0x1e) buffer[i] = (char) 0x1e;
        } //sbcs
        pos++;
      } //for

      // terminate the text after the copied characters
      rc = Math.min(buffer.length-1, rc);
      buffer[rc] = (char) 0x00;
    } //end of text plane
    else if (plane == 16) {
      // Only session type 1 rewrites field attributes: a non-zero value keeps its low byte with
      // 0xc0 set, so 0x1234 becomes 0xf4. Other types return the plane as copied.
      if (sessiontype == 1) {
        pos = position-1;  //array is 0 based  
        for (i=0; i<rc; i++) {
          if (FieldPlane[pos] != (char) 0x00 ) {
            buffer[i] = (char)(FieldPlane[pos] & 0x0ff);
            buffer[i] |= (char) 0xc0;
          }
        pos++;
        }
      }
    }
    else if (plane == 256) {
      // blank out the field attribute positions
      pos = position-1;  //array is 0 based
      // Plane 256 returns the text with every field-attribute position blanked.
      for (i=0; i<rc; i++) {
        if (FieldPlane[pos] != (char) 0x00)
          buffer[i] = ' ';
        pos++;
      }
    }
    else if (plane == 32) {
        // Extended-field bits are remapped per session type and each cell starts at 0x00. Type 1
        // maps 0x80 to 0x80, 0x40 to 0x40 and 0x20 to 0xc0, and 0x03 (both bits set) adds 0x06, so
        // 0x23 gives 0xc6. Type 2 maps 0x40 to 0x20 and 0x20 to 0x40, so 0x40 gives 0x20. Type 3
        // keeps only the 0xe0 bits.
        int MASK = 0x000000e0; // keeps the top three bits of the low byte
        pos = position-1;  //array is 0 based
        for (i=0; i<rc; i++) {
          buffer[i] = 0x00;
          if (ExfieldPlane[pos] != (char) 0x00) {
            if (sessiontype == 1)  {
              if (0x80 == (ExfieldPlane[pos] & 0x80) )
                buffer[i] = (char)0x80;
              if (0x40 == (ExfieldPlane[pos] & 0x40) )
                buffer[i] = (char)(buffer[i] | 0x40 );
              if (0x20 == (ExfieldPlane[pos] & 0x20) )
                buffer[i] = (char)(buffer[i] | 0xc0 ); 
              if (0x03 == (ExfieldPlane[pos] & 0x03) )
                buffer[i] = (char)(buffer[i] | 0x06);               
            }
            else if (sessiontype == 2) {
              if (0x80 == (ExfieldPlane[pos] & 0x80) )
                buffer[i] = (char)0x80;
              if (0x40 == (ExfieldPlane[pos] & 0x40) )
                buffer[i] = (char)(buffer[i] | 0x20 );
              if (0x20 == (ExfieldPlane[pos] & 0x20) )
                buffer[i] = (char)(buffer[i] | 0x40 ); 
              if (0x10 == (ExfieldPlane[pos] & 0x10) )
                buffer[i] = (char)(buffer[i] | 0x10 );                 
            }
            else if (sessiontype == 3) {
              buffer[i] = (char) (ExfieldPlane[pos] & MASK);
            }
          } // if exfield that isn't null
          pos++;
        }  // end for loop
    }  // end of extended field plane
    } // rc != 0
    // At trace level 2 and above, the hex dump runs up to three characters past rc, bounded by the
    // buffer length, so the terminator shows.
    if (traceLevel >= 2) {
      if (plane == 1)
        logRASObj.traceMessage("GetScreen(): " + String.valueOf(buffer).substring(0, rc));
      logRASObj.traceMessage("GetScreen(): " +
                            toHexString(buffer, 0, Math.min(buffer.length, rc+3)));
    }
    if (trace) logRASObj.traceExit(className, "GetScreen", String.valueOf(rc));
    return rc;
  }
  else {
        throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"position\"", "" + position));

        }
}  // GetScreen

  String toHexString(char[] chars, int off, int len)
  {
    StringBuffer sb = new StringBuffer();
    // len is an end index, not a count. Values below 16 are padded, so 0x0e prints as "0x0e ".
    for (int i=off; i < len; i++) {
      if (chars[i] < 16)
        sb.append("0x0");
      else
        sb.append("0x");
      sb.append(Integer.toHexString(chars[i]));
      sb.append(" ");
    }
    return sb.toString();
   }

  /**
Reads the text of the Presentation Space (PS) from the starting position
and length specified, into <i>buffer</i>. In a DBCS session each DBCS
character is returned once. <b>GetString()</b> returns the number of
characters in <i>buffer</i>.

 @param buffer Output
 @param bufferLength Input
 @param position Input
 @param length Input

 @return The number of characters in <i>buffer</i>.

 @exception ECLErr -name buffer
 @exception ECLErr -name plane
 */
public synchronized int GetString(
            char[]   buffer,
            int      bufferLength,
            int      position,
            int      length)
            throws ECLErr
{
  int i;
  int ret = 0;
  if (trace) logRASObj.traceEntry(className,"GetString", String.valueOf(buffer)+", "+bufferLength+", "+ position +", "+length);

  if (DBCSsession)   //if dbcs
  {
    // In a DBCS session, each DBCS character takes two text cells. The second cell is skipped, so
    // ret can be smaller than the count read. buffer.length, not bufferLength, bounds the read.
    char   dbcsbuf[] = new char [buffer.length];
    int rc = GetScreen(dbcsbuf, buffer.length, position, length, 1);
    for (i=0; i<rc; i++)
    {
      buffer[ret] = dbcsbuf[i];
      if (CodePage.IsDBCSChar(dbcsbuf[i])) i++;
      ret++;
    }
    // Terminates after the last character written, or in the last slot if the buffer is full.
    buffer[Math.min(buffer.length-1, ret)] = (char) 0x00;

  } else {
    ret = GetScreen(buffer, bufferLength, position, length, 1);
  }

  if (trace) logRASObj.traceExit(className, "GetString", String.valueOf(ret));
  return ret;
}  //GetString

/**
Reads a screen area from the starting position through the ending
position inclusive, into <i>buffer</i>.

@param buffer Output
@param capacity Input
@param startPos Input
@param endPos Input
@param plane Input

@return The number of characters in <i>buffer</i>.

@exception ECLErr -name buffer
 */
public synchronized int GetScreenRect(char[] buffer, int capacity,
                                                int startPos, int endPos, int plane)
                                                throws ECLErr
{
  if (trace) logRASObj.traceEntry(className,"GetScreenRect", String.valueOf(buffer)+", "+ capacity+", "+startPos+", "+endPos+", "+plane);
  int ret = GetScreenRect(buffer, capacity, ConvertPosToRow(startPos), ConvertPosToCol(startPos),
                          ConvertPosToRow(endPos), ConvertPosToCol(endPos), plane);
  if (trace) logRASObj.traceExit(className, "GetScreenRect", String.valueOf(ret));
  return ret;
}  // GetScreenRect

/**
Reads a screen area from the (starting row, starting column) through the
(ending row, ending column) inclusive, into <i>buffer</i>.

@param buffer Output
@param capacity Input
@param startRow Input
@param startCol Input
@param endRow Input
@param endCol Input
@param plane Input

@return The number of characters in <i>buffer</i>.

@exception ECLErr -name buffer
 */
public synchronized int GetScreenRect(char[] buffer, int capacity,
                                                int startRow, int startCol,
                                                int endRow, int endCol, int plane)
                                                throws ECLErr
{
  if (trace) logRASObj.traceEntry(className,"GetScreenRect", String.valueOf(buffer)+", "+ capacity+", "+startRow+", "+startCol+", "+endRow+", "+endCol+", "+plane);
  int ret=0;
    if (buffer == null)
      throw new ECLErr(className + ":" + 1, "ECL0011", "\"buffer\"");
    // swap the corners so that start is before end
    int tmp=0;
    // The corners are swapped so any two opposite corners describe the same rectangle.
    if (startRow > endRow){
          tmp = startRow;
          startRow = endRow;
          endRow = tmp;
    }
    if (startCol > endCol){
          tmp = startCol;
          startCol = endCol;
          endCol = tmp;
    }
  int cols = endCol - startCol + 1;
  int rows = endRow - startRow + 1;

    // If the rectangle does not fit in capacity, nothing is read and 0 is returned. A 3-row by
    // 10-column area needs capacity 30.
    if ((cols * rows) <= capacity)
    {
    // One extra slot holds the terminator that a plane-1 read writes after the row.
    char[] tmpbuf = new char[cols + 1];
    int idx = 0;
    for (int i=startRow; i<=endRow; i++)
    {
        int rc = GetScreen(tmpbuf,tmpbuf.length,i,startCol,cols,plane);
        if (rc != 0) System.arraycopy(tmpbuf,0,buffer,idx,cols);
      // idx advances by cols even when a row read returns 0. Each row keeps its fixed slot and the
      // result is always cols*rows.
      idx += cols;
    }
    ret = cols * rows;
    }
    if (trace) logRASObj.traceExit(className, "GetScreenRect", String.valueOf(ret));
    return ret;
  }  // GetScreenRect

    /**
      Paste Rectangular text onto screen at the cursor position. 

      @param buf Input
     
      @return Return code. 

      @exception ECLErr -name field
    */
    protected int pasteRect(String buf) throws ECLErr
    {
        if (trace) logRASObj.traceEntry(className, "pasteRect", buf);
        
        // Pastes from the cursor to the bottom-right corner of the screen.
        int ret = pasteRect(buf, GetCursorRow(), GetCursorCol(),
                       GetSizeRows(), GetSizeCols());
        if (trace) logRASObj.traceExit(className, "pasteRect", "");
        return ret;
    
    }
  
  
    /**
      Paste Rectangular text onto screen. 

      @param buf Input
      @param cursorStart  Input
      @param cursorEnd  Input
     
      @return Return code. 

      @exception ECLErr -name field
    */
    protected int pasteRect(String buf, int cursorStart, int cursorEnd) throws ECLErr
    {
        if (trace) logRASObj.traceEntry(className, "pasteRect", buf+", "+cursorStart+", "+cursorEnd);
        
        int ret = pasteRect(buf, ConvertPosToRow(cursorStart), ConvertPosToCol(cursorStart),
        ConvertPosToRow(cursorEnd),ConvertPosToCol(cursorEnd));
        if (trace) logRASObj.traceExit(className, "pasteRect", "");
        return ret;
    }
  
  
  /**
    Paste Rectangular text onto screen. 

    @param buf Input
    @param startRow Input
    @param startCol Input
    @param endRow  Input
    @param endCol Input
    
    @return Return code. 
            Always -1 in this class.

    @exception ECLErr -name field
  */
  protected int pasteRect(String buf, int startRow, int startCol, int endRow, int endCol) throws ECLErr
  {
    // This class pastes nothing and always returns -1.
    return -1;
  }

    
    
    /**
          Converts cursor positions between 2 defined rows/cols into a character
          string for Clipboard support.
          
         @param buffer Output
         @param startRow Input
         @param startCol Input
         @param endRow Input
         @param endCol Input
         
         @return The number of characters written to <i>buffer</i>.
        */
    protected synchronized int copyRect(char[] buffer, 
                                                int startRow, int startCol, int endRow, int endCol)
    {
    return copyRect(buffer, startRow, startCol, endRow, endCol, false);
    }

    /**
          Converts cursor positions between 2 defined rows/cols into a character
          string for Clipboard support.
          
        @param buffer Output
        @param startRow Input
        @param startCol Input
        @param endRow Input
        @param endCol Input
        @param cutting Input
         
        @return The number of characters written to <i>buffer</i>.
    */
    protected synchronized int copyRect(char[] buffer, 
                                                int startRow, int startCol, int endRow, int endCol, boolean cutting)
    {
    int s,r,c,pos;
    char ch,hostCh;
    if (trace) logRASObj.traceEntry(className,"copyRect", String.valueOf(buffer)+", "+
                                                           buffer.length+", "+
                                                           startRow+", "+
                                                           startCol+", "+
                                                           endRow+", "+
                                                           endCol);

    // swap the corners so that start is before end
    int tmp=0;
    // Opposite corners are normalised here as in GetScreenRect.
    if (startRow > endRow){
      tmp = startRow;
      startRow = endRow;
      endRow = tmp;
    }
    if (startCol > endCol){
      tmp = startCol;
      startCol = endCol;
      endCol = tmp;
    }

    int cols = endCol - startCol + 1;
    int rows = endRow - startRow + 1;
        
    int rc=0;
    if (((cols + 1) * rows) <= buffer.length)
      {
      for (s = startRow-1; s <= endRow-1; s++)
      {
        for (c=startCol-1; c <= endCol-1; c++)
        {
          // Rows and columns are 1-based, so row 3, column 5 on an 80-column screen gives pos
          // 2*80+4 = 164.
          r = Columns * s;
          pos = r + c;
          ch = getCharFromPlane(TextPlane, historyTextPlane, pos);
          hostCh = getCharFromPlane(HostPlane, historyHostPlane, pos);

          // Session type 3 only turns nulls into spaces, with no DBCS or field handling.
          if(sessiontype != 3){
            if(DBCSsession){
              switch(hostCh)
              {
                // The shift codes 0x0e and 0x0f are dropped when copying. When cutting they become
                // a space, so the cut text keeps its column layout.
                case 0x00 :
                  ch = ' ';
                  break;
                case 0x0e :
                case 0x0f :
                  if(cutting)
                  {
                    ch = ' ';
                  }
                  else
                  {
                    continue;   // skip this position
                  }
                  break;
                default :
                  // The second half of a DBCS character is never written. A first half in the last
                  // column is also dropped, because its second half lies outside the rectangle.
                  if(IsDBCS2ndChar(pos)){
                    continue;
                  }
                  else if(IsDBCS1stChar(pos) && c==(endCol-1)){
                    continue;
                  }
                  else if((ExfieldPlane[pos] & 0x08) != 0x08){
                    ch = ' ';
                    break;
                  }
                  break;
              } // switch

              if(IsDBCS1stChar(pos) && (ch == ' ' || ch == 0x00)){
                ch = '\u3000';
              }

              buffer[rc++] = ch;
            }

            else{ //SBCS

              if(ch == 0x00){
                ch = ' ';
              }

              if((ExfieldPlane[pos] & 0x08) != 0x08){
                ch = ' ';
              }

              buffer[rc++] = ch;
            }
          }
          else
          {
            if(ch == 0x00){
              ch = ' ';
            }

            buffer[rc++] = ch;
          }

        } // for c

        // A newline goes between rows but not after the last row. The terminator is not counted in
        // rc.
        if(s < (endRow-1)){
          buffer[rc++] = '\n';
        }

      } // for s

      buffer[rc] = (char) 0x00;

    }//end of if

    if (trace) logRASObj.traceExit(className, "copyRect", String.valueOf(rc));
    return rc;
    
  } // copyRect
    
  /**
    Clears a rectangular region of the presentation space.
                                  
    @param startRow Input
    @param startCol Input
    @param endRow Input
    @param endCol Input
    
  */
  protected void clearRect(int startRow, int startCol, int endRow, int endCol)
  {

  }

   
  /**
Writes the data in <i>text</i> to the current cursor position in the
Presentation Space (PS). The first character is sent to the current
cursor position, the second character is sent to the location one
position later, and so on.

@param text Input

@exception ECLErr -name text
*/


  public synchronized void SetText(String text) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className,"SetText", text);
    SetText(text,cursorSBA+1);
    if (trace) logRASObj.traceExit(className, "SetText", "");
  }  //setText

  /**
  * Passes text to the badge reader handling beginning at the current
  * cursor position.
  * 
  * @param text - String to copy to the presentation space
  * 
  * @exception - ECLErr
  **/
  public synchronized void BadgeReader(String text) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className, "BadgeReader", text);
    BadgeReader(text, cursorSBA+1);
    if (trace) logRASObj.traceExit(className, "BadgeReader", "");
  } //BadgeReader
      
      
  /**
  * Passes text to the magnetic stripe reader handling beginning at the
  * current cursor position.
  *
  * @param text - String to copy to the presentation space
  * 
  * @exception - ECLErr
  ***/
  public synchronized void MagStripeReader(String text) throws ECLErr
  {   
    if(trace) logRASObj.traceEntry(className, "MagStripeReader", text);
    MagStripeReader(text, cursorSBA+1);
    if(trace) logRASObj.traceExit(className, "MagStripeReader", "");
  } //MagStripeReader

  /**
  * Writes text as is at the current cursor position and sends the
  * [OICR] key. Requires a valid feature key, and the previous position
  * must mark a field accepting the input.
  *
  * @param text - String to copy to the presentation space
  * @param featureKey - key enabling this function
  *
  * @exception - ECLErr
  **/
  public synchronized void asisBadgeReader(String text, String featureKey) throws ECLErr
  {
    int pos = cursorSBA+1;
    System.out.println("asisBadgeReader method has been invoked - featureKey =" + featureKey);
    if (trace) logRASObj.traceEntry(className, "asisBadgeReader", text+", "+featureKey);
    // Only the exact feature key is accepted; any other value, including null, throws ECLErr.
    if (!"78478".equals(featureKey)) {
      System.out.println("asisBadgeReader method has been invoked with invalid featureKey =");
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    }
    if ((pos > Size) || (pos < 1))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    // The cell just before the cursor must have both 0x0c bits set and bit 0x20 clear, otherwise
    // ECLErr is thrown.
    if (0x0c != (FieldPlane[pos-2] & 0x0c))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    if (0x20 == (FieldPlane[pos-2] & 0x20))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    SetText(text, pos % Size);
    // [OICR] is sent only after the text has been written.
    SendKeys("[OICR]");
    if (trace) logRASObj.traceExit(className, "asisBadgeReader", "");
  } //asisBadgeReader
   
      
  /** Writes a string to the current cursor position.
  * The first character is sent to the current cursor position,
  * the second character is sent to the location one position later, and so on.
  *
  * @param str String to copy to Presentation Space
  *
  * @exception ECLError
  */
  public synchronized void SetString(String str) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className, "SetString", str);
    SetString(str,cursorSBA+1);
    if (trace) logRASObj.traceExit(className, "SetString", "");
  }  //SetString
            
  /**
Writes the data in <i>str</i> to the specified position in the Presentation
Space. The first character is sent to position <i>pos</i>, the second
character is sent to the location one position later, and so on.
<p>
Afterwards an <i>ECLPSEvent</i> is dispatched to the registered PS
listeners.

@param str Input
@param pos Input

@exception ECLErr -name pos
*/

  public synchronized void SetText(String str, int pos) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className, "SetText", str+", "+pos);

    // pos is 1-based and must lie in 1..Size.
    if ((pos > Size) || (pos < 1))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    if (DBCSsession)
      {
        //find out how many characters fit on the row
        int temppos = ConvertPosToCol(pos);
        int totaldbcs =  Math.min( (Columns - temppos + 1), str.length());

        StringBuffer workStr = new StringBuffer();
        int strLen = str.length();
        int nCount = 0;
        for(int i = 0; i < strLen; i++)
        {
          // Each DBCS character is kept once and the character after it is skipped.
          workStr.append(str.charAt(i));
    
          if( CodePage.IsDBCSChar( str.charAt(i) ) ) // skip the following character
          {
              i ++;
          }
    
          if(i <= totaldbcs)
          {
              nCount ++;
          }
        }
        // setTextDBCS takes a 0-based position, while setTextBIDI takes the 1-based one.
        setTextDBCS(new String(workStr), pos - 1);
      }
    else
    if (codepage.IsBIDIsession())
      {
         setTextBIDI(str, pos);
      }
    else
     {
      // paste the text row by row, continuing at column 1 of the next row
      int totalRows = GetRows();
      int totalColumns = GetCols();
      int seekingRow = ConvertPosToRow(pos);
      int startColumn = ConvertPosToCol(pos);
      String remaining = str;
      int remainingLen = str.length();
      boolean notdone = true;
      for (; seekingRow <= totalRows && notdone; seekingRow++) {
        int rowSpace = totalColumns - startColumn + 1;
        if (remainingLen > rowSpace) {
          notdone = true;
          pasteRect(remaining, seekingRow, startColumn, seekingRow, totalColumns);
          remaining = remaining.substring(rowSpace);
        } else {
          notdone = false;
          pasteRect(remaining, seekingRow, startColumn, seekingRow, startColumn + remainingLen - 1);
          remaining = "";
        }
        startColumn = 1;
        remainingLen = remaining.length();
      }
    }

        // When OIA extended status bit 0x200 is set, do-not-enter is cleared after writing.
        // Listeners get an ECLPSEvent on every path, including DBCS and BIDI.
        if((session.GetOIA().GetStatusFlagsEx() & 0x200L) == 0x200L)
            session.GetOIA().clearDoNotEnter();
        dispatcher.dispatchEvent(new ECLPSEvent(this));

    if (trace) logRASObj.traceExit(className, "SetText", "");
  }  //SetText                

  public synchronized void BadgeReader(String t, int p) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"BadgeReader",t + ", " + p);
    if ((p> Size) || (p< 1)) 
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    if ((getFA(p - 1) & 0x20) == 0x20)       // Bit_mask to determine protected field
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    SetText("A", p);                                                       // write the OICR attributes
    TextPlane               [p -1]='\u0000';
    FieldPlane              [p -1]='\u00cd';
    FieldPlane              [p -1] |= 0x1000;
    ExfieldPlane            [p -1]='\u0000';
    CharAttrHostPlane       [p -1]='\u0000';
    ColorPlane              [p -1]='\u0000';
    ColorAttributesPlane    [p -1]='\u0000';
    UpdatePlane             [p -1]='\u0001';    // write the OICR attributes
    setFieldList();

    SetText(t, (p+1) % Size);  // write the OICR attributes + 1
    FieldPlane              [p -1]='\u00ed';
    setFieldList();
    SendKeys("[OICR]");

    if (trace)
      logRASObj.traceExit(className,"BadgeReader","");
  }


  public synchronized void MagStripeReader(String t, int p) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"MagStripeReader",t + ", " + p);
    if ((p> Size) || (p< 1)) 
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    if ((getFA(p - 1) & 0x20) == 0x20)       // Bit_mask to determine protected field
        throw(new ECLErr(className+":6","ECL0010","\"pos\"", String.valueOf(p)));
    SetText("A", p);                                                    // write the MSR attributes
    TextPlane               [p -1]='\u0000';
    FieldPlane              [p -1]='\u00cd';
    FieldPlane              [p -1] |= 0x1000;
    ExfieldPlane            [p -1]='\u0000';
    CharAttrHostPlane       [p -1]='\u0000';
    ColorPlane              [p -1]='\u0000';
    ColorAttributesPlane    [p -1]='\u0000';
    UpdatePlane             [p -1]='\u0001';    // write the MSR attributes
    setFieldList();
    SetText(t, (p+1) % Size);  // write the MSR attributes + 1

    FieldPlane              [p -1]='\u00ed';

    setFieldList();
    SendKeys("[MSR]");

    if (trace)
      logRASObj.traceExit(className,"MagStripeReader","");
  }


  /**
  * Does nothing here; subclasses may override it.
  */
  protected void setFieldList() {

  }


  /**
  * Does nothing here; subclasses may override it.
  */
  protected void setTextDBCS(String t, int pos) {
  }


  /**
  * Does nothing here; subclasses may override it.
  */
  protected void setTextBIDI(String t, int pos) throws ECLErr 
  {
  }


  /**
  * Writes the string at the position; in a DBCS session each
  * double byte character is written twice.
  */
  public synchronized void SetString(String t, int p) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"SetString",t + ", " + p);

    if (DBCSsession) 
    {
       int len = t.length();
       StringBuffer b = new StringBuffer(); 
       for (int i=0; i< len; i++) 
       {
          b.append(t.charAt(i));
          if (CodePage.IsDBCSChar(t.charAt(i))) 
             b.append(t.charAt(i));
       }
       SetText(new String(b),p);
    }
    else 
       SetText(t,p);

    if (trace)
      logRASObj.traceExit(className,"SetString","");
  }


  public synchronized void SetText(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"SetText",t + ", " + r + ", " + c);
    SetText(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"SetText","");
  }


  public synchronized void BadgeReader(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"BadgeReader",t + ", " + r + ", " + c);
    BadgeReader(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"BadgeReader","");
  }


  public synchronized void MagStripeReader(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"MagStripeReader",t + ", " + r + ", " + c);
    MagStripeReader(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"MagStripeReader","");
  }


  public synchronized void SetString(String t, int r, int c) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"SetString",t + ", " + r + ", " + c);
    SetString(t, ConvertRowColToPos(r, c));
    if (trace)
      logRASObj.traceExit(className,"SetString","");
  }


  public synchronized int ConvertPosToRow(int Pos) throws ECLErr 
  {
    int rc=0;
    if (trace)
        logRASObj.traceEntry(className,"ConvertPosToRow",String.valueOf(Pos));
 
    if ((Pos<1)|| (Pos>Size)) 
        throw(new ECLErr(className+":7","ECL0010","1",String.valueOf(Pos)));
    rc=(Pos-1)/Columns+1;
    if (trace)
      logRASObj.traceExit(className,"ConvertPosToRow",String.valueOf(rc));
    return(rc);
  }


  public synchronized int ConvertPosToCol(int Pos) throws ECLErr
  {

    int rc=0;
    if (trace)
        logRASObj.traceEntry(className,"ConvertPosToCol",String.valueOf(Pos));
 
    if ((Pos<1)|| (Pos>Size)) 
        throw(new ECLErr(className+":8","ECL0010","1",String.valueOf(Pos)));
    rc=(Pos-1)%Columns+1;
    if (trace)
      logRASObj.traceExit(className,"ConvertPosToCol",String.valueOf(rc));
    return(rc);
  }


  public synchronized int ConvertRowColToPos(int r, int c) throws ECLErr 
  {
    int rc=0;
    if (trace)
        logRASObj.traceEntry(className,"ConvertRowColToPos",String.valueOf(r)+", "+c);
    if ((r<1)||(r>GetSizeRows()))
        throw(new ECLErr(className+":9","ECL0010","\"row\"",String.valueOf(r)));
    if ((c<1)||(c>GetSizeCols()))
        throw(new ECLErr(className+":10","ECL0010","\"col\"",String.valueOf(c)));
    rc = rowColToPos(r,c)+1;
    if (trace)
        logRASObj.traceExit(className,"ConvertRowColToPos",String.valueOf(rc));
    return(rc);
  }


  // internal method to convert row,col to a position offset
  protected int rowColToPos(int r, int c) 
  {
    if (traceLevel >= 3)
    {
        logRASObj.traceEntry(className,"rowColToPos",String.valueOf(r)+", "+c);
        logRASObj.traceExit(className,"rowColToPos",String.valueOf(((r-1)*Columns)+c-1));
    }
    return(((r-1)*Columns)+c-1);
  }


  // Start a macro 
  void StartMacro(String t) throws ECLErr
  {
     if (trace) 
        logRASObj.traceEntry(className,"StartMacro",t);
     if (guiListener == null) 
        throw(new ECLErr(className+":01","ECL0001","\"macro\"",t));
     if (t == "" || t == null) 
        throw(new ECLErr(className+":10","ECL0010","\"macro\"",t));
     try 
     {
        guiListener.GUIEvent(new GUIEvent(this,"[startmacro]",t,true));     
     } catch (Exception e) 
     {
        throw(new ECLErr(className+":10","ECL0010","\"macro\"",t));
     }
     if (trace) 
        logRASObj.traceExit(className,"StartMacro",String.valueOf(0));
  }

  public void RegisterPSEvent(ECLPSNotify l) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className,"RegisterPSEvent",l.toString());
    if (l==null) 
      throw(new ECLErr(className+":11","ECL0011","1"));
    dispatcher.addListener(l);
    if (trace)
      logRASObj.traceExit(className,"RegisterPSEvent","");
  }


  public void RegisterPSEvent(ECLPSListener l) 
  {
    RegisterPSEvent(l, 2);
  }


  public void RegisterPSEvent(ECLPSListener l, int t) 
  {
    if (trace)
      logRASObj.traceEntry(className,"RegisterPSEvent",l.toString());
      
    if (l==null) 
      throw(new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0011", "\"listener\"")));
    dispatcher.addListener(l, t);
    if (trace)
      logRASObj.traceExit(className,"RegisterPSEvent","");
  }


  public void UnregisterPSEvent(ECLPSNotify l)
  {
    if (trace)
      logRASObj.traceEntry(className,"UnregisterPSEvent",l.toString());
    if (l!=null) 
      dispatcher.removeListener(l);
    if (trace)
      logRASObj.traceExit(className,"UnregisterPSEvent","");
  }


  public void UnregisterPSEvent(ECLPSListener l)
  {
    if (l!=null) 
       dispatcher.removeListener(l, 2);  
  }


  public void UnregisterPSEvent(ECLPSListener l, int t)
  {
    if (trace)
      logRASObj.traceEntry(className,"UnregisterPSEvent",l.toString());
    if (l!=null) 
      dispatcher.removeListener(l, t);  
    if (trace)
      logRASObj.traceExit(className,"UnregisterPSEvent","");
  }


  public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean enable) 
  {
    boolean rc=currentNotifyPSEventsOnOIAUnlockOnlySetting;    
    currentNotifyPSEventsOnOIAUnlockOnlySetting = enable;
    dispatcher.setNotifyPSEventsOnOIAUnlockOnlySetting(enable);
    return rc;
  }


  public boolean isNotifyPSEventsOnOIAUnlockOnly() 
  {
    return currentNotifyPSEventsOnOIAUnlockOnlySetting;   
  }


  void addGUIListener(GUIListener l) 
  {
    guiListener = l;
  }


  void removeGUIListener() 
  {
    guiListener = null;
  }


  public boolean WaitForAttrib(int r, int c, char a, int l) throws ECLErr, InterruptedException 
  {
      if (trace)
          logRASObj.traceEntry(className,"WaitForAttrib",String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(a)+", "+String.valueOf(l));
      boolean rc = WaitForAttrib(r,c,a,l,-1, true);
      if (trace)
          logRASObj.traceExit(className,"WaitForAttrib",String.valueOf(rc));
      return rc;

  }


  public boolean WaitForAttrib(int r, int c, char a, int l, long timeout, boolean checkHost) throws ECLErr, InterruptedException
  {

    boolean rc;

    if (trace)
        logRASObj.traceEntry(className,"WaitForAttrib",String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(a)+", "+String.valueOf(l)+", "+String.valueOf(timeout)+", "+String.valueOf(checkHost));

    // check for the attribute and return immediately if found
    try 
    {
      char [] b = new char[1];
      GetScreen(b,1,r,c,1,l);
      if (b[0]==a) 
      {
        return true;
      }
      // wait for screen change
    } catch (ECLErr e) 
    {
      throw e;
    }
    rc = waitOnPS(new InternalPSNotify(this,r,c,a,l,true),timeout,checkHost);
    if (trace)
        logRASObj.traceExit(className,"WaitForAttrib",String.valueOf(rc));
    return rc;

  }


  public boolean WaitForCursor(int r, int c) throws InterruptedException
  {

    if (trace)
        logRASObj.traceEntry(className,"WaitForCursor",String.valueOf(r)+", "+String.valueOf(c));
    boolean rc = WaitForCursor(r,c,-1, true);
    if (trace)
        logRASObj.traceExit(className,"WaitForCursor",String.valueOf(rc));
    return rc;

  }


  public boolean WaitForCursor(int r, int c, long timeout, boolean checkHost) throws InterruptedException
  {

    boolean ok = false; // default
    int elapsedTime = 0;

    if (trace)
        logRASObj.traceEntry(className,"WaitForCursor",String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(timeout)+", "+String.valueOf(checkHost));

    // poll the cursor position until it matches or the timeout runs out
    try 
    {
      if (timeout == -1 /*INFINITE*/)
      {
        while (true)
         if (r==GetCursorRow() && c==GetCursorCol())
         {
            ok = true;
            break;
         }
         else 
            Thread.sleep(200L);
      }
      else
      {
        for(elapsedTime = 0; elapsedTime < timeout; elapsedTime+=200 ) 
        {
           if (r==GetCursorRow() && c==GetCursorCol())
           {
              ok = true;
              break;
           }
           else 
              Thread.sleep(200L);
        }
      }

      // if user wants to check the host state after finding the cursor we should wait for host available
      if ((checkHost) && (ok==true))
      {
        if (timeout != -1 /*INFINITE*/)
        {
            timeout = timeout - elapsedTime;

            if( timeout < 0 )
            {
                timeout = 0;
            }
        }

        ok = waitOnOIA(this, timeout);
      }
    } catch (InterruptedException e)
    { 
      throw e; 
    }
    if (trace)
        logRASObj.traceExit(className,"WaitForCursor",String.valueOf(ok));
    return ok;
  }


  public boolean WaitForScreen(ECLScreenDesc d) throws ECLErr, InterruptedException 
  {
     if (trace)
        logRASObj.traceEntry(className,"WaitForScreen",d.toString());
     boolean rc = WaitForScreen(d,-1);
     if (trace)
        logRASObj.traceExit(className,"WaitForScreen",String.valueOf(rc));
     return rc;
  }


  public boolean WaitForScreen(ECLScreenDesc desc, long timeout) throws ECLErr, InterruptedException 
  {  
     boolean rc = false; // default
     // Get a reference to the emulators OIA object.
     ECLOIA oia = session.GetOIA();

     if (trace)
        logRASObj.traceEntry(className,"WaitForScreen", desc.toString()+", "+String.valueOf(timeout));

     if (ECLScreenReco.IsMatch(this, desc)) 
     {
        // Wait for host input after finding match, depending on attribute in ECLScreenDesc
        if ( (desc.useOIAInhibitStatus==true) && (!oia.WaitForInput(timeout)) )
        {
          return false;
        }
        else
           rc = true;
     }

     if (!rc) 
     {
        rc = waitOnPS(new InternalPSNotify(this, desc, true),timeout,false);
        if(rc==true)
        {
            // Wait for host input after finding match, depending on attribute in ECLScreenDesc
            if ( (desc.useOIAInhibitStatus==true) && (rc==true) )
               rc = oia.WaitForInput(timeout);
        }
     }
     if (trace)
        logRASObj.traceExit(className,"WaitForScreen",String.valueOf(rc));
     return rc;
  }


  public boolean WaitForString(String sr) throws InterruptedException 
  {
    if (trace)
        logRASObj.traceEntry(className,"WaitForString",sr);
    boolean retcode = WaitForStringInRect(sr, 1, 1, GetSizeRows(), GetSizeCols(), -1, true, true);
    if (trace)
        logRASObj.traceExit(className,"WaitForString",String.valueOf(retcode));
    return retcode;
  }


  public boolean WaitForString(String sr, int r, int c) throws InterruptedException 
  {
     if (trace)
        logRASObj.traceEntry(className,"WaitForString",sr+", "+String.valueOf(r)+", "+String.valueOf(c));
     boolean rc = WaitForString(sr,r,c,-1, true, true);
     if (trace)
        logRASObj.traceExit(className,"WaitForString",String.valueOf(rc));
     return rc;
  }


  public boolean WaitForString(String sr, int r, int c, long timeout, boolean checkHost, boolean caseSensitive) throws InterruptedException 
  {
    boolean rc = false; // default

    if (trace)
        logRASObj.traceEntry(className,"WaitForString",sr+", "+String.valueOf(r)+", "+String.valueOf(c)+", "+String.valueOf(checkHost)+", "+String.valueOf(caseSensitive));

    // check for the string and return immediately if found
    if (ECLScreenReco.compareTextAt(this,sr,r,c,caseSensitive))
      rc = true; 
    else 
      rc = waitOnPS(new InternalPSNotify(this,sr,r,c,caseSensitive,true),timeout,checkHost);
    if (trace)
        logRASObj.traceExit(className,"WaitForString",String.valueOf(rc));
    return rc;
  }


  public boolean WaitForStringInRect(String sr, int rt, int cl, int rb, int cr) throws InterruptedException {
  if (trace)
        logRASObj.traceEntry(className,"WaitForStringInRect",sr+", "+String.valueOf(rt)+", "+String.valueOf(cl)+", "+String.valueOf(rb)+", "+String.valueOf(cr));
    boolean rc = WaitForStringInRect(sr,rt,cl,rb,cr,-1, true, true);
    if (trace)
        logRASObj.traceExit(className,"WaitForStringInRect",String.valueOf(rc));
    return rc;
  }


  public boolean WaitForStringInRect(String sr, int rt, int cl, int rb, int cr, long timeout, boolean checkHost, boolean caseSensitive) throws InterruptedException {

    boolean rc = false; // default

    if (trace)
        logRASObj.traceEntry(className,"WaitForStringInRect",sr+", "+String.valueOf(rt)+", "+String.valueOf(cl)+", "+String.valueOf(rb)+", "+String.valueOf(cr)+", "+String.valueOf(timeout)+", "+String.valueOf(checkHost)+", "+String.valueOf(caseSensitive));


    // check for the string and return immediately if found
    if (ECLScreenReco.compareTextInRect(this,sr,rt,cl,rb,cr,caseSensitive))
      rc = true;
    else 
      rc = waitOnPS(new InternalPSNotify(this,sr,rt,cl,rb,cr,caseSensitive,true),timeout,checkHost);
    if (trace)
        logRASObj.traceExit(className,"WaitForStringInRect",String.valueOf(rc));
    return rc;
  }

	public boolean WaitWhileAttrib(int programRow,
							int programCol,
							char keyToSend,
							int attribute)
	throws ECLErr, InterruptedException
	{
		// Tracing requires logRASObj to be set whenever trace is true or traceLevel is 2 or more.
		if (trace) logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(keyToSend) + ", " + String.valueOf(attribute));
		boolean result = WaitWhileAttrib(programRow, programCol, keyToSend, attribute, -1, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(result));
		return result;
	}

	/**
	 * Reads the single character at the position through the given attribute and waits until it is
	 * no longer keyToSend.
	 */
	public boolean WaitWhileAttrib(int programRow,
							int programCol,
							char keyToSend,
							int attribute,
							long timeout,
							boolean waitOnOIA)
	throws ECLErr, InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(keyToSend) + ", " + String.valueOf(attribute) + ", " + String.valueOf(timeout) + ", " + String.valueOf(waitOnOIA));
		char buffer[] = new char[1];
		GetScreen(buffer, 1, programRow, programCol, 1, attribute);
		// A difference that is already present returns true without registering a notifier or
		// waiting on the OIA.
		if (buffer[0] != keyToSend) result = true;
		if (!result) result = waitOnPS(new InternalPSNotify(this, programRow, programCol, keyToSend, attribute, false), timeout, waitOnOIA);
		if (trace) logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(result));
		return result;
	}



	public boolean WaitWhileCursor(int programRow,
							int programCol)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(programRow) + ", " + String.valueOf(programCol));
		boolean result = WaitWhileCursor(programRow, programCol, -1, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileCursor(int programRow,
							int programCol,
							long timeout,
							boolean waitOnOIA)
	throws InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(timeout) + ", " + String.valueOf(waitOnOIA));
		int wait = 0;
		// A timeout of -1 means poll until the cursor leaves the given position, with no limit.
		if (timeout != -1) {
			// Polls every 200 ms. The wait counter grows by 200 per pass whether or not the cursor
			// has moved, so it tracks elapsed time only to the nearest poll. For example, a
			// timeout of 1000 allows at most five checks.
			for (; wait < timeout; wait += 200) {
				if (programRow != GetCursorRow() || programCol != GetCursorCol()) {
					result = true;
		  			break;
				}
				Thread.sleep(200);
			}
		} else {
			for (;;) {
				if (!(programRow == GetCursorRow() && programCol == GetCursorCol())) {
					result = true;
					break;
				}
				Thread.sleep(200);
			}
		}
		// The OIA wait runs only after the cursor has moved, so a cursor that never moves returns
		// false without touching the OIA.
		if (waitOnOIA && result) {
			if (timeout != -1) {
				// The OIA wait gets only the time left after polling. For example, with a timeout
				// of 1000 and the cursor moving on the third check, wait is 400 and the OIA wait
				// gets 600. The value is clamped at zero and never goes negative.
				timeout -= wait;
				if (timeout < 0) timeout = 0;
			}
			result = waitOnOIA(this, timeout);
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileScreen(ECLScreenDesc screenDescriptor)
	throws ECLErr, InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileScreen", screenDescriptor.toString());
		boolean result = WaitWhileScreen(screenDescriptor, -1);
		if (trace) logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileScreen(ECLScreenDesc screenDescriptor, long timeout)
	throws ECLErr, InterruptedException
	{
		ECLOIA oia = session.GetOIA();
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileScreen", screenDescriptor.toString() + ", " + String.valueOf(timeout));
		if (!ECLScreenReco.IsMatch(this, screenDescriptor)) {
			if (screenDescriptor.useOIAInhibitStatus) {
				// When the screen already differs and the descriptor asks for the input-inhibit
				// check, the result depends on the OIA allowing input within the timeout. If it
				// does not, false is returned at once.
				if (!oia.WaitForInput(timeout)) {
					return result;
				}
			}
			result = true;
		}
		if (!result) {
			// The same timeout is passed to the screen wait and then to the OIA wait, so the total
			// time can reach twice the timeout.
			result = waitOnPS(new InternalPSNotify(this, screenDescriptor, false), timeout, false);
			if (result) {
				if (screenDescriptor.useOIAInhibitStatus) {
					result = oia.WaitForInput(timeout);
				}
			}
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileString(String matchString)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileString", matchString);
		// The whole-screen form is a rectangle from 1,1 to the current rows and columns, with no
		// timeout, an OIA wait and a case-sensitive match.
		boolean result = WaitWhileStringInRect(matchString, 1,
							1, GetSizeRows(), GetSizeCols(), -1, true, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileString(String matchString,
				int programRow,
				int programCol)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileString", matchString + ", " + String.valueOf(programRow) + ", " + String.valueOf(programCol));
		boolean result = WaitWhileString(matchString, programRow, programCol, -1, true, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileString(String matchString,
								   int programRow,
								   int programCol,
								   long timeout,
								   boolean waitOnOIA,
								   boolean caseSensitive)
	throws InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileString", matchString + ", " + String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(timeout) + ", " + String.valueOf(waitOnOIA) + ", " + String.valueOf(caseSensitive));
		if (!ECLScreenReco.compareTextAt(this, matchString, programRow, programCol, caseSensitive)) result = true;
		if (!result) {
			result = waitOnPS(new InternalPSNotify(this, matchString, programRow, programCol, caseSensitive,
						   false), timeout, waitOnOIA);
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileStringInRect(String matchString,
							 			 int startRow,
							 			 int startCol,
							 			 int endRow,
							 			 int endCol)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileStringInRect", matchString + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));
		boolean result = WaitWhileStringInRect(matchString, startRow, startCol, endRow, endCol, -1, true, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileStringInRect(String matchString,
							 			 int startRow,
							 			 int startCol,
							 			 int endRow,
							 			 int endCol,
							 			 long timeout,
							 			 boolean waitOnOIA,
								   		 boolean caseSensitive)
	throws InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileStringInRect", matchString + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));
		if (!ECLScreenReco.compareTextInRect(this, matchString, startRow, startCol, endRow, endCol, caseSensitive)) result = true ;
		if (!result) {
			result = waitOnPS(new InternalPSNotify(this, matchString, startRow, startCol,
				endRow, endCol, caseSensitive, false), timeout, waitOnOIA);
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public ECLFieldList GetFieldList()
	throws ECLErr
	{
		return GetFieldList(1);
	}


	public ECLFieldList GetFieldList(int ECLFieldToUse)
	throws ECLErr
	{
		if (trace) logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(ECLFieldToUse));
		// Valid values are 1 through 319; zero or anything above 319 raises ECL0010.
		if (ECLFieldToUse == 0 || ECLFieldToUse > 319)
			throw new ECLErr(this.className + ":" + 0, "ECL0010", "1", String.valueOf(ECLFieldToUse));
		ECLFieldList result = new ECLFieldList(ECLFieldToUse, session, 0);
		if (trace) logRASObj.traceExit(className, "GetFieldList", result.toString());
		return result;
	}


	/**
	 * Get a fields list with a filter
	 */
	protected ECLFieldList GetFieldList(int ECLFieldToUse, int filter)
	throws ECLErr
	{
		if (trace) logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(ECLFieldToUse)+ " , filter = " + String.valueOf(filter));
		if ((ECLFieldToUse == 0 ) || (ECLFieldToUse > 319))
			throw new ECLErr(this.className + ":" + 0, "ECL0010", "1", String.valueOf(ECLFieldToUse));
		ECLFieldList result = new ECLFieldList(ECLFieldToUse, session, filter);
		if (trace) logRASObj.traceExit(className, "GetFieldList", result.toString());
		return result;
	}


	public void setPosition(int currPosition) {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "setPosition", String.valueOf(currPosition));
		currSBA = currPosition;
		if (traceLevel >= 2) logRASObj.traceExit(className, "setPosition", "");
	}


	/**
	 * This method is to set up the ECL variables for the number of rows and columns
	 * at one time.
	 */
	public void setSize(int rows,
			int columns) {
		Rows = rows;
		Columns = columns;
		Size = Rows * Columns;
	}


	/**
	 * Set up the object variables for the given host model type.
	 */
	public void setSize(int model) {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "setSize", String.valueOf(model));
		switch (model) {
		case 2:
			Rows = 24;
			Columns = 80;
			break;
		case 3:
			Rows = 32;
			Columns = 80;
			break;
		case 4:
			Rows = 43;
			Columns = 80;
			break;
		case 5:
			Rows = 27;
			Columns = 132;
			break;
		case 6:
			Rows = 24;
			Columns = 132;
			break;
		case 7:
			Rows = 36;
			Columns = 80;
			break;
		case 8:
			Rows = 36;
			Columns = 132;
			break;
		case 9:
			Rows = 48;
			Columns = 80;
			break;
		case 10:
			Rows = 48;
			Columns = 132;
			break;
		case 11:
			Rows = 72;
			Columns = 80;
			break;
		case 12:
			Rows = 72;
			Columns = 132;
			break;
		case 13:
			Rows = 144;
			Columns = 80;
			break;
		case 14:
			Rows = 144;
			Columns = 132;
			break;
		case 15:
			Rows = 25;
			Columns = 80;
			break;
		case 16:
			Rows = 25;
			Columns = 132;
			break;
		case 17:
			Rows = 62;
			Columns = 160;
			// an alternate screen size from the session properties overrides the default
			if (session.getProperties().getProperty("SESSION_ALTSCREEN_SIZE") != null) {
				// Both the row and the column properties must be present and numeric once
				// SESSION_ALTSCREEN_SIZE is set, or Integer.parseInt throws NumberFormatException.
				Rows = Integer.parseInt(session.getProperties().getProperty("SESSION_ALTSCREENROW_SIZE"));
				Columns = Integer.parseInt(session.getProperties().getProperty("SESSION_ALTSCREENCOL_SIZE"));
			}
			break;
		// An unknown model keeps the previous rows and columns, but Model is still set to the
		// value passed.
		default:
		}
		// Size is recomputed from whatever Rows and Columns now hold. For example, model 5 gives
		// 27 times 132, which is 3564.
		Size = Rows * Columns;
		Model = model;
		if (traceLevel >= 2) logRASObj.traceExit(className, "setSize", "");
	}


	/**
	 * Moves the cursor to the current buffer position and resets the previous cursor position to
	 * 0.
	 */
	public void setCursor() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "setCursor", "");
		cursorSBA = currSBA;
		// reset previous cursor SBA
		prevcursorSBA = 0;
		if (traceLevel >= 2) logRASObj.traceExit(className, "setCursor", String.valueOf(cursorSBA));
	}


	public synchronized void clearScreen() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "clearScreen", "");

		// Every plane must hold at least Size characters, and Size must not exceed the 32768
		// characters of the source arrays, or arraycopy throws.
		System.arraycopy(ZEROPLANE, 0, HostPlane, 0, Size);

		if(sessiontype == 4 || sessiontype == 1 || sessiontype == 5) {
			System.arraycopy(ZEROPLANE, 0, CharAttrHostPlane, 0, Size);
		}

		System.arraycopy(ZEROPLANE, 0, TextPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, ColorPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, ColorAttributesPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, FieldPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, ExfieldPlane, 0, Size);
		System.arraycopy(UPDPLANE, 0, UpdatePlane, 0, Size);

		// Outside a DBCS session GridPlane is set to null, and setToNull relies on that null check
		// to skip it.
		if (DBCSsession) {		// Only for DBCS session
			System.arraycopy(ZEROPLANE, 0, DBCSPlane, 0, Size);
			System.arraycopy(ZEROPLANE, 0, GridPlane, 0, Size);
			if (sessiontype == 2)
				System.arraycopy(ZEROPLANE, 0, NLSPlane, 0, Size);
		} else GridPlane = null;

		/*
		 * Put 0'x in Unicode plane if Unicode session
		 */
		if (sessiontype == 2) {
			System.arraycopy(ZEROPLANE, 0, UnicodePlane, 0, Size);
		}

		if (Thaisession == true || Hindisession == true) {	// Hindi & Thai session
			for (int i = 0; i < Size; i++) {
				// Each position gets its 1-based column within its row. For example, with 80
				// columns, position 85 gets 6.
				if (Thaisession == true) ThaiPlane[i] = (i % GetCols()) + 1;
				if (Hindisession == true) HindiPlane[i] = (i % GetCols()) + 1;
			}
		}		// If Hindi or Thai session

		// The position is reset first so that setCursor homes the cursor to position 0.
		currSBA = 0;
		setCursor();
		if (traceLevel >= 2) logRASObj.traceExit(className, "clearScreen", "");
	}


	/**
	 * If the beep is true do the audible beep.
	 */
	public void ringBell(boolean beep) {
    	ringBell(beep, false);
	}


	public void ringBell(boolean beep, boolean negotiated) {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "ringBell", String.valueOf(beep));
		if (traceLevel >= 2) logRASObj.traceEntry(className, "ringBell", "");
		if (beep) {
			if (!quietMode) {
			// Quiet mode silences the sound only; a negotiated bell is still counted below.
			Toolkit.getDefaultToolkit().beep();
			}
			if (negotiated) incrementRingCounter();
		}
	}


	/**
	 * Synchronized so that rings from different threads are all counted.
	 */
	private synchronized void incrementRingCounter() {
		ringCounter++;
	}


	public synchronized int getAndResetRingCounter() {
		// The read and the reset happen under the same lock as the increment, so no ring is lost
		// between them.
		int currentRingValue = this.ringCounter;
		this.ringCounter = 0;
		return currentRingValue;
	}


	protected void errorBeep() {

		if (traceLevel >= 2) logRASObj.traceEntry(className, "errorBeep", "");

		/*
		 * Don't make a sound. Just set the DO NOT ENTER bit on the OIA.
		 */
		session.GetOIA().setDoNotEnter(13, 0);

		goElsewhere = true;
		if (traceLevel >= 2) logRASObj.traceExit(className, "errorBeep", "");
	}


	/**
	 * Used for not supported features
	 */
	protected void notSupported()
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "notSupported", "");

		goElsewhere = true;

		session.GetOIA().setDoNotEnter(12, 0);

		if (traceLevel >= 2) logRASObj.traceExit(className, "notSupported", "");
	}


	/**
	 * Lock the keyboard with the reason that is passed
	 */
	public void lockKeyboard(int reason)
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "lockKeyboard", "0x" + Integer.toHexString(reason));
		locked = true;

		/*
		 * Update the OIA.
		 */
		if (locked_TWAIT == false) {
			session.GetOIA().setDoNotEnter(reason, 0);
		}
		if (traceLevel >= 2) logRASObj.traceExit(className, "lockKeyboard", "");
	}


	/**
	 *  Remove any keyboard locks.
	 */
	public void unlockKeyboard()
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "unlockKeyboard", "");
		locked = false;
		// The lock flag and the OIA are cleared before any buffered keys are sent with an empty
		// string. A failure while sending is ignored, so unlocking always completes.
		session.GetOIA().clearDoNotEnter();
		if (dataBuffered) {
			try {
				SendKeys("");
			} catch (ECLErr ex) {
			}
		}
		if (traceLevel >= 2) logRASObj.traceExit(className, "unlockKeyboard", "");
	}


	/**
	 * Determine if the keyboard is locked.
	 * @return boolean
	 */
	public boolean isKeyboardLocked()
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "unlockKeyboard", "");
		if (traceLevel >= 2) logRASObj.traceExit(className, "unlockKeyboard", String.valueOf(locked));
		return  locked;
	}

	/**
	 * Reset To release any keyboard locks and clear any
	 * buffered keystroke data.
	 */
	protected void reset() {

		/*
		 * Reset insert mode
		 */

		if (insertMode) {
			// Insert mode is turned off even when the keyboard is not locked.
			insertMode = false;
			session.GetOIA().setMode(18, insertMode);
		}

		/*
		 * Return if we are not locked
		 */
		if (!isKeyboardLocked()) {
			// Buffered keys survive a reset while the keyboard is unlocked.
			return;
		}
		/*
		 * Clear any buffered data if necessary.
		 */

		if (dataBuffered) {
			// dataBuffered is cleared before unlockKeyboard is called; otherwise unlockKeyboard
			// would send the discarded keys.
			dataBuffered = false;
			keyBuffer = "";
		}

		/*
		 * Unlock the keyboard
		 */

		unlockKeyboard();
	}


	/**
	 * This method is called when an end record is received
	 * and notifies the listeners.
	 */
	public void endOfRecord() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "endOfRecord", "");
		// The dispatcher must be set before the first end record arrives.
		dispatcher.dispatchEvent(new ECLPSEvent(this, 1));
		if (traceLevel >= 2) logRASObj.traceExit(className, "endOfRecord", "");
	}

	/**
	 * Returns a one-element buffer.
	 */
	protected short[] getBuffer() {
		return new short[1];
	}


	protected boolean keyDown(int wParam, boolean value) {
	 	return false;
	}


	protected void setToNull(int startPlace, int endPlace) {
		// Both ends of the range are inclusive. For example, 0 to 79 clears 80 positions.
		for (int i = startPlace; i <= endPlace; i++) {
			TextPlane[i] = 0x00;
			HostPlane[i] = 0x00;
			if(sessiontype == 4 || sessiontype == 1 || sessiontype == 5) {
				CharAttrHostPlane[i] = 0x00;
			}

			// Every cleared position is marked in the update plane.
			UpdatePlane[i] = 0x01;
			FieldPlane[i]= 0x00;
			// Session type 2 leaves the color, color attribute and extended field planes
			// untouched.
			if (sessiontype != 2) {
				ColorPlane[i]= 0x00;
				ColorAttributesPlane[i]= 0x00;
				ExfieldPlane[i]= 0x00;
			}
			if(DBCSsession) {
				DBCSPlane[i] = 0x00;
				if (sessiontype == 2) NLSPlane[i] = 0x00;
			}
			// GridPlane is null outside DBCS sessions after clearScreen, so it is checked
			// separately from the DBCS flag.
			if(GridPlane != null) {
				GridPlane[i] = 0x00;
			}
			if (sessiontype == 2) {
				UnicodePlane[i] = 0x00;
			}
		}  // For each element of planes
	}


	/**
	 * This method returns the model type that is set.
	 * @return int
	 */
	public int GetModel() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "GetModel", "");
		if (traceLevel >= 2) logRASObj.traceExit(className, "GetModel", String.valueOf(Model));
		return Model;
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistDOCmode(boolean oEnabled) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistWordWrap(boolean wEnabled) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistStartColumn(int sCol) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistEndColumn(int eCol) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistBellEnabled(boolean bellEnabled) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistBellColumn(int bCol) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistTabStops(String tStops) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistTabStop(int col) {
	}

	protected boolean moveCursor(int key) {	
	  	
		if (traceLevel >=2) logRASObj.traceEntry(className, "moveCursor", String.valueOf(key));
		boolean moved = true;
		
        if (DBCSsession) 
        {	        	
            switch (key) 
            {	            
                  case 1004:
                      if (prevcursorSBA!= 0 && cursorSBA != prevcursorSBA) 
                                cursorSBA = prevcursorSBA;
                    
                      if ((cursorSBA) > (Columns - 1))
                          cursorSBA -= Columns;
                      else
                          cursorSBA=(((Rows - 1) * Columns) + (cursorSBA % Columns));
                        
                      if (IsDBCS2ndChar(cursorSBA)) 
                      {
                          prevcursorSBA = cursorSBA;
                          cursorSBA--;
                      }
                      else 
                      {
                         prevcursorSBA = 0;
                      }
                      break;
        
                  case 1005:
                  	if (prevcursorSBA!= 0 && cursorSBA != prevcursorSBA) 
                                    cursorSBA = prevcursorSBA;
                    
                      if ((cursorSBA) < (Rows - 1) * Columns)
                          cursorSBA += Columns;
                      else
                          cursorSBA=(cursorSBA % Columns);
                        
                      if (IsDBCS2ndChar(cursorSBA)) 
                      {
                          prevcursorSBA = cursorSBA;
                          cursorSBA--;
                      } 
                      else 
                      {
                          prevcursorSBA = 0;
                      }
                      break;
        
                  case 1006:
            
                  if ((cursorSBA) > 0) 
                  {
			          if (IsDBCSChar((cursorSBA - 1) )) 
			          {
                          cursorSBA = (cursorSBA - 2 + Size) % Size; // Take care of wrapping condition
			          } 
			          else 
			          {
                          --cursorSBA;
			          }
                  } 
                  else 
                  {
                      if ((IsDBCSChar( (Size - 1) ))) 
                      {
                          cursorSBA = (cursorSBA - 2 + Size) % Size;
                      } 
                      else {
                          cursorSBA = Rows * Columns - 1;
                      }
                  }
            
                  prevcursorSBA = 0;
		          break;
        
                  case 1007:
            
			      if ((IsDBCSChar(cursorSBA))) {
                      if (cursorSBA < (Size - 1)) {
                          cursorSBA = (cursorSBA + 2) % Size;
                      } else {
                          cursorSBA = 1;
                      }
			      } else {
                      if (cursorSBA < Size - 1) {
                          ++cursorSBA;
                      } else {
                          cursorSBA = 0;
                      }
			      }
                  prevcursorSBA = 0;
                    
		          break;
        
                  default:
                      break;
            }
            
        } // end of DBCS processing
    	
    	else 
    	{ // DBCS not supported
    		
    		switch (key) 
    		{
                case 1004:
            
				  if (cursorSBA > Columns-1) cursorSBA -= Columns;
                  else cursorSBA=(((Rows-1)*Columns)+(cursorSBA%Columns));
                  break;
            	
                case 1005:
            	
				  if (cursorSBA < (Rows-1)*Columns) cursorSBA +=Columns;
				  else cursorSBA=(cursorSBA%Columns);
				  break;
    		
                case 1006:
            	
				  if (cursorSBA > 0) cursorSBA -= 1;
				  else cursorSBA=(Rows*Columns)-1;
	  				break;
	  	
                case 1007:
	  	
				  if (cursorSBA < (Rows*Columns)-1) cursorSBA +=1;
				  else cursorSBA=0;
				  break;

                default:
                  break;
    		}
      	}
		if (traceLevel >=2) logRASObj.traceExit(className, "moveCursor", String.valueOf(moved));
		return moved;
	}

	protected void setCursorPosition(int cursorSBA) {
		if (traceLevel >=2) logRASObj.traceEntry(className, "setCursorPos", String.valueOf(cursorSBA));

	  // out-of-range positions wrap around the screen
	  if(cursorSBA<0) this.cursorSBA = Size-1;
	  else if(cursorSBA>=Size) this.cursorSBA = 0;
	  else this.cursorSBA = cursorSBA;
   	  if (traceLevel >=2) logRASObj.traceExit(className, "setCursorPos", "");
	}

	private void InitializeHashTable()
	{
	   if (traceLevel >=2) logRASObj.traceEntry(className, "InitializeHashTable", "");
       // Key names
	   int valueCount = keyData.length;
	   keys = new Hashtable(valueCount*2+1);
	   for (int i=0; i<valueCount; i++) keys.put(keyData[i], new Integer(keyValue[i]));

	   // GUI events
	   guiEvents = new Hashtable(25);
	   Object dummy=new Object();
	   guiEvents.put("[altcsr]", dummy);
	   guiEvents.put("[copy]", dummy);
	   guiEvents.put("[copyappend]", dummy);
	   guiEvents.put("[copytable]", dummy);
	   guiEvents.put("[clearrect]", dummy);
	   guiEvents.put("[cut]", dummy);
	   guiEvents.put("[undo]", dummy);
	   guiEvents.put("[jump]", dummy);
	   guiEvents.put("[unmark]", dummy);
	   guiEvents.put("[markup]", dummy);
	   guiEvents.put("[markdown]", dummy);
	   guiEvents.put("[markleft]", dummy);
	   guiEvents.put("[markright]", dummy);
	   guiEvents.put("[moveup]", dummy);
	   guiEvents.put("[movedown]", dummy);
	   guiEvents.put("[moveleft]", dummy);
	   guiEvents.put("[moveright]", dummy);
	   guiEvents.put("[paste]", dummy);
	   guiEvents.put("[pastenext]", dummy);
	   guiEvents.put("[rule]", dummy);
	   guiEvents.put("[print]", dummy);
	   guiEvents.put("[dbcsinp]", dummy);

	   if (traceLevel >=2) logRASObj.traceExit(className, "InitializeHashTable", "");
	}

	public CodePage getCodePage()
	{
      if (traceLevel >= 2) logRASObj.traceEntry(className, "getCodePage", "");
      if (traceLevel >= 2) logRASObj.traceExit(className, "getCodePage", codepage.toString());
      return codepage;
	}

	private void init_RAS(ECLSession rasSession)
	{
		logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PS, rasSession.GetName());
	}

	public static void setTraceLevel(int level) {
		traceLevel = level;
		trace = traceLevel >= 1;
	}

	public static int getTraceLevel() {
		return traceLevel;
	}

	public void SetNumFieldCheckMode(boolean mode) { }

	public void setInsertOffOnAIDKEY(boolean data){}

	public void setAPLKeyboard(boolean value)
    {
	}

	public void setProtectedLineEncountered(boolean value) {
    }

	public boolean isAPLKeyboard() {
		return bAPLKeyboard;
    }

	protected boolean IsNumericField(int pos) { return false; }

	protected  boolean IsProtectedLineEncountered() { return false; }

	protected boolean IsAlphanumericField(int pos) { return true;}
	public boolean IsDBCSChar(int charpos)
	{
		if (DBCSsession == false) return false; //not a DBCS session
		char atr = (char)(DBCSPlane[charpos%Size]&0xC0);
		if (atr != 0xC0 && atr != 0x80) return false;
		return true;
	}

	protected boolean IsDBCS1stChar(int charpos)
	{
		if (DBCSsession == false) return false; //not a DBCS session

		if ((char)(DBCSPlane[charpos%Size]&0xC0) == 0xC0) return true;
		return false;
	}

	public boolean IsDBCS2ndChar(int charpos)
	{
		if (DBCSsession == false) return false; //not a DBCS session
		if ((char)(DBCSPlane[charpos%Size]&0xC0) == 0x80) return true;
		return false;
	}

	protected boolean IsSOSIChar(int charpos)
	{
		return (IsSOChar(charpos) || IsSIChar(charpos));
	}

	public boolean IsSOChar(int charpos)
	{
		return (HostPlane[charpos%Size] == '\u000e');
	}

	public boolean IsSIChar(int charpos)
	{
		return (HostPlane[charpos%Size] == '\u000f');
	}

	public boolean IsFA(int charpos)
	{
		return (FieldPlane[charpos%Size] != 0);
	}

	protected boolean IsSBCSChar(int charpos)
	{
		return (!IsFA(charpos) && !IsDBCSChar(charpos) && !IsSIChar(charpos) && !IsSOChar(charpos));
	}

	protected boolean IsDBCSfield(){return false;}
	protected boolean IsInDBCSSubfield(int charpos){ return false; }

	// NVT screen
	public void setNVTmode(boolean NVTMode)	{NVTmode = NVTMode;}
	public boolean isNVTmode() { return NVTmode; }
	protected void screenReverse() { }
	protected void applyColumnHead() {}
	public boolean isScreenReversed() { return false; }
	public boolean isRTLScreen( ) { return false;}

	public int TypeOfCopyPaste() { return 0; }
    public void SetPNI(int index) {pasteNextIndex=index;}
    public int GetPNI(){return pasteNextIndex;}

	public void switchToLatinLayer(){}
	public void switchToBidiLayer(){}
	protected boolean isNLSLayer(){ return false; }

	protected void setTextOrientation(int value){
      System.out.println("Text Orientaion key = " + value);
	}

	protected void setTextType(int value){
	  System.out.println("Text Type key = " + value);
	}

	protected void setRoundTrip(int value){
	  System.out.println(" setRoundTrip key = " + value);
	}

	protected void setLamAlef(int value){
	  System.out.println("LamAlef key = " + value);
	}

	protected void setNumeralShape(int value){
	  System.out.println("NumeralShape key = " + value);
	}

	protected void processDispSOSI() {
		if ( DBCSsession ) {
			codepage.toggleSOSIDisp();
			fillUpdatePlane();
		}
	}

	protected void processAltView() {
		if ( DBCSsession ) {
			codepage.toggleAltView();
			fillUpdatePlane();
		}
	}

	public boolean isVisualTextMode() { return false; }
	public boolean isSmartOrderingOn() { return false; }

    public ECLPSBIDIServices GetPSBIDIServices(){
      return null;
	}

	public PSVTBIDIServices GetPSVTBIDIServices(){
      return null;
	}

	public ECLPSTHAIServices GetPSTHAIServices(){
      return null;
	}

	protected void switchToThaiLayer(){}

	public ECLPSHindiServices GetPSHindiServices(){
      return null;
	}

	public ECLPSGraphicsServices GetPSGraphicsServices(){
      return null;
	}

	public Vector GetECLInputFields(){
		return null;
	}

	protected void mousePressed(char[] lockedByMouseReply) {}

	// marks every position for redraw, keeping the 0x200 flag
	protected void fillUpdatePlane() {
		for( int i = 0; i<Size; i++ ) {
			if( (UpdatePlane[i]&0x200) == 512)
				UpdatePlane[i] = '\u0201';
			else
		       	UpdatePlane[i] = '\u0001';
		}
	}

	public void setReadPend(boolean val)
	{
	  readPending = val;
      if(dataBuffered &&  readPending)
      {
        try{SendKeys("");}catch(ECLErr e){}
	  }
	}

    private boolean waitOnOIA(ECLPS ps, long ms)
    {
	  boolean rc = false;
      ECLOIA oia = ps.session.GetOIA();

      if( oia.InputInhibited() == 0 )
		rc = true;
	  else if( ms == -1 )
		rc = oia.WaitForInput();
	  else
        rc = oia.WaitForInput(ms);
      return( rc );
	}

    //
    // Wait for a specific screen.
    //
    private synchronized boolean waitOnPS(InternalPSNotify psnot, long ms, boolean waitOnIA)  throws InterruptedException
    {
      boolean rc = false;

      psnot.waitPSActive = true;
      try
      {
        RegisterPSEvent(psnot);
		psnot.NotifyEvent(this);	//test the screen after registering the event
	  }
	  catch (ECLErr err)
	  {
        err.printStackTrace();
        psnot.waitPSActive = false;
      }
      try
      {
        if (ms == -1)
        {
			while(psnot.waitPSActive)
		  		wait((long)1000);
		}
        else
        {
			long msec = ms/1000;			//divide by 1 sec
			long msr = ms%1000;				//find the rest
			long i=0;
        	while(i<msec && psnot.waitPSActive) 	//sleep of 1 sec for (msec)s
			{								
				wait((long)1000);		//sleep 1 sec or less
				i++;
			}				
			if(psnot.waitPSActive && msr>0)
			{				
				wait(msr);		//sleep the remaining milliseconds
			}
		}
      }
      catch (InterruptedException ie)
      {
        psnot.waitPSActive = false;
        UnregisterPSEvent (psnot);
        if (!psnot.waitCondMet && psnot.oianotify != null) session.GetOIA().UnregisterOIAEvent(psnot.oianotify);
        throw ie;
      }
      UnregisterPSEvent(psnot);
      if (!psnot.waitCondMet && psnot.oianotify != null) session.GetOIA().UnregisterOIAEvent(psnot.oianotify);

      if( psnot.waitCondMet != true )
		rc = false;
      else
      {
        if (waitOnIA)
        {
          if( ms != -1 )
          {
		    long x = 100;
            ms -= x;
            if(ms < 0)  ms = 0;
		  }
	      rc = waitOnOIA(this, ms);
        }
        else
          rc = true;
      }
      psnot.waitPSActive = false;
      return( rc );
    }

    protected int getFA(int Displacement) {
        int i = Displacement;
        for (; i >= 0; i--) { if (FieldPlane[i] != 0) return (FieldPlane[i]); }
        for (i = Size - 1; i > Displacement; i--) { if (FieldPlane[i] != 0) return (FieldPlane[i]); }

        // If no field space, return default.
        return (192);
    }

	protected void setCharacterSize(int width, int height) {
		screenWidth = width * Columns;
		screenHeight = height * Rows;
		sx = width;
		sy = height;
	}
	protected void setGraphicsCursor(boolean showCursor, int cursorType) { }

	protected int getColumn(int x) {
		return x / sx + 1;
	}

	protected int getRow(int y) {
		return y / sy + 1;
	}


	public int getSessionType() {
		return sessiontype;
	}

	public int getRows() {
		if (trace) logRASObj.traceEntry(className, "getRows", "");

		if (trace) logRASObj.traceExit(className, "getRows", String.valueOf(Rows));
		return Rows;
	}

	public int getColumns() {
		if (trace) logRASObj.traceEntry(className, "getColumns", "");

		if (trace) logRASObj.traceExit(className, "getColumns", String.valueOf(Columns));
		return Columns;
	}

    public String getString()
    {
		char[] retchar = new char[Size+1];
        int ret=0;
        String smap=null;

		if (trace) logRASObj.traceEntry(className, "getString", ""); try{ ret=GetScreen(retchar, Size, 1);} catch( ECLErr ecle){logRASObj.logException(className+".getString()", ecle);}
		if (ret > 0)
		{
			char[] smapn = new char[Size];
			System.arraycopy(retchar, 0, smapn, 0, Size);
			smap = new String(smapn);
		}
		if (trace) logRASObj.traceExit(className, "getString", smap);
		return smap;
    }

    public void SetCursorVisible(boolean val) {bCursorVisible = val;}
    public boolean GetCursorVisible() {return bCursorVisible;}

    protected boolean GetGraphicsOnPS(){return false;}

	protected boolean programmableMouseButtonExists() {
		return false;
	}

	protected boolean mouseClicked (int x, int y, int modifiers, int clickCount) throws ECLErr {
	        SetCursorPos(getRow(y), getColumn(x));
		return true;
	}
  protected boolean mousePressed (int x, int y, int modifiers) throws ECLErr {
      return false;
  }
  protected boolean mouseDragged (int x, int y, int modifiers, boolean bMarkup, boolean bBlockMarkup) throws ECLErr { return false; }
  protected boolean mouseReleased (int x, int y, int modifiers) throws ECLErr {
    return false;
  }

	public boolean IsSuppressClearEvent() { return mNoClearEvent; }

	public void SetSuppressClearEvent(boolean val) { mNoClearEvent = val; }

  // History API
  public boolean getShowCursor() {
  	if (isHistoryEnabled()) {
  		return (historyViewPos == 0) && (showCursor) && (isCursorPageVisible());
  	}
    return showCursor;
  } 
  public void setShowCursor(boolean show) {showCursor = show;}

  public boolean isHistoryEnabled() {
    if (historySize > 0) return true;
    return false;
  }

  public int getHistoryRows() {
  	int rows = 0;
  	if (historybWrap) {
  	  rows = historySize / 134;
  	} else {
  	  rows = historyCurrent / 134;
  	}
  	return rows;
  }

  public void setHistoryViewPos(int viewpos) {
  	historyViewPos = viewpos;
  }
  public int getHistoryViewPos() {
  	return historyViewPos;
  }

  public int getHistoryPosFromLogicalPos(int logicPos) {
  	int position = 0;
  	int nHistRows = historySize / 134; // number of available history rows
  	int row = logicPos / Columns + historyViewPos;
  	int col = logicPos - Columns * (logicPos / Columns);

  	if (row < 0) { // draw from history buffer
      int hrow = row * -1;
      if (historybWrap) {// history buffer is wrapped
        int wrapHRows =  historyCurrent / 134;// number of wrapped history rows
        if (wrapHRows >= hrow) { // all rows are in the wrap part of the history buffer
           position = historyCurrent - hrow * 134 + col;
        } else { // part of the rows are in the wrap part of the history buffer
           position = nHistRows * 134 - (hrow - wrapHRows) * 134 + col;
        }
      } else { // history buffer is not wrapped
        position = historyCurrent - hrow * 134 + col;
      }
  	} else { // draw from current screen
  	  position = (row * Columns + col) * -1 - 1;
  	}
  	return position;
  }

  // get char from a plane that is either the current screen or the historybuffer
  // depending on the history view postion
  // a history position >= 0 is taken from the history buffer, a negative one from the current screen
  // the history buffer is wrapped which means we have to handle if the viewport position
  // is in the wrapped part of the buffer or not
  protected char getCharFromPlane(char[] textPlane, char[] historyPlane, int position) {
  	char ichar = 0x20;
    if (isHistoryEnabled() && historyViewPos < 0) { // draw from history buffer
      int position2 = getHistoryPosFromLogicalPos(position);
      if (position2 >= 0) {
        ichar = historyPlane[position2];
      } else {
        ichar = textPlane[(position2 + 1) * -1];
      }
    } else { // draw from the current screen
      ichar = textPlane[position];
    }
    return ichar;
  }

  public void initHistoryWindow() {
    historySize = 0;
	historyTop = 0;
	historyCurrent = 0;
    historyViewPos = 0;
    historybWrap = false;
  }

  protected void createPlanes() {

	HostPlane=new char[Size];
	if(sessiontype == 4 || sessiontype == 1 ||
		sessiontype == 5) {
		CharAttrHostPlane=new char[Size];
	}

	TextPlane=new char[Size];
	ColorPlane=new char[Size];
	ColorAttributesPlane=new char[Size];
	FieldPlane=new char[Size];
	ExfieldPlane=new char[Size];
	UpdatePlane=new char[Size];

	if(DBCSsession) {
		DBCSPlane=new char[Size];
		GridPlane=new char[Size];

		if(sessiontype == 2) NLSPlane=new char[Size];
		else NLSPlane = null;

	} else {
		DBCSPlane=null;
		GridPlane=null;
		NLSPlane = null;
	}

	if(sessiontype == 2) {
		UnicodePlane=new char[Size];
	}

	if(Thaisession) {
		// For Thailand
		ThaiPlane=new int[Size];
	}

	if(Hindisession) {
		// For India
		HindiPlane=new int[Size];
	}

  }

//
protected void initializePlanes()
{
	// zero all the planes
	int     i;
	
	// Every plane written here must hold at least Size entries. CharAttrHostPlane is written only
	// for sessiontype 4, 1 or 5. DBCSPlane and GridPlane are written only for DBCS sessions,
	// NLSPlane only for DBCS with sessiontype 2, and UnicodePlane only for sessiontype 2. Planes
	// that are not written may stay null.
	for (i = 0; i < this.Size; i++)
         {
		HostPlane[i]            = (char) 0;
		if (sessiontype == 4 || sessiontype == 1 || sessiontype == 5)
			CharAttrHostPlane[i]    = (char) 0;
		TextPlane[i]            = (char) 0; // text=null
		ColorPlane[i]           = (char) 0;
		ColorAttributesPlane[i]	   = (char) 0;
		FieldPlane[i]           = (char) 0;
		ExfieldPlane[i]         = (char) 0;
		UpdatePlane[i]          = (char) 0;
     
		if (DBCSsession)
		{
			DBCSPlane[i]  	= (char) 0;
			GridPlane[i]	= (char) 0x00;
			if (sessiontype == 2)
				NLSPlane[i]     = (char) 0x00; 	
        }

		if (sessiontype == 2)
			UnicodePlane[i]          = (char) 0;
		if (Thaisession)
			ThaiPlane[i]  =  (i % GetCols() + 1);
		if (Hindisession)
			HindiPlane[i] =  (i % GetCols() + 1);
	}
}

public int getCurrentPage() {
	return -1;
} 

/** isCursorPageVisible
 *
 * Returns whether the page holding the cursor is visible.
 */
protected boolean isCursorPageVisible()
{
	return true;
}





	/*
	 * This wordTab method will move the cursor to the next
	 * 1st character.
	 */
	protected boolean processWordTab(boolean tabRight)
	{
	int curr_cursorSBA    = get1stCharPosition(cursorSBA, tabRight);
		// When no first character exists, the cursor stays where it is.
		if (curr_cursorSBA >= 0)
			cursorSBA = curr_cursorSBA;
	return true;
	}



	/*
	 * This routine finds the first char position
	 * from the startPos to the left if forward equals false
	 * or to the right if forward equals true.
	 *
	 * @return the position found, or -1 if no 1st character is found
	 */
	protected int get1stCharPosition(int startPos, boolean forward)
	{
	int curr_cursorPos  = startPos;
	int nextCursorPos	= 0;
	int maxSize			= Rows * Columns;
	int i;
	//
	// It is going through every character while searching for 1st char
	//
    
	for (i = 0; i < maxSize; i++)
	{
		if (forward)  	// going to the right for tab
			nextCursorPos = getNextPosition(curr_cursorPos);
		else			// else going to the left for shift tab
			nextCursorPos = getPreviousPosition(curr_cursorPos);

		if (is1stCharacter(nextCursorPos))
			return nextCursorPos;
		curr_cursorPos = nextCursorPos;
	}
	return -1;
	}




	/*
	 * This routine determines if the charater in the 
	 * passed in cursorPos is a first character.
	 */
	protected boolean is1stCharacter(int cursorPos)
	{
	    // SO/SI positions are checked first, so they never count as word starts, even inside DBCS
	    // data.
	    if (IsSOSIChar(cursorPos)) 
		return false;

	   	// The single & evaluates IsDBCSChar even on non-DBCS sessions.
	   	if (DBCSsession & IsDBCSChar(cursorPos))				// within dbcs
	        	{
			if (IsDBCS1stChar(cursorPos)) return true;
			return false;
	        	}
		
	if (isDisplayedAsSpace(cursorPos))
		return false;

	// Position 0 always starts a word, even when the last cell holds text. This check comes before
	// the previous-position tests, which would wrap to that last cell.
	if (isFirstPositionInArea(cursorPos))
		return true;

	if (isDisplayedAsSpace(getPreviousPosition(cursorPos)))
		return true;
	
        if (IsSIChar(getPreviousPosition(cursorPos)))
	        return true;

	return false;
	}

  	/*
  	 * This routine returns the next cursor position.
  	 *
	 * @return the next cursor position.
	 */
	protected int getNextPosition(int cursorPos)
	{
		int nextCursor = 0;

		// The last cell wraps to 0. On 24x80, 1919 goes to 0.
		if (cursorPos < (Rows * Columns - 1))
			nextCursor = cursorPos + 1;
		else
			nextCursor =  0;

		return nextCursor;
	}

  	/*
  	 * This routine returns the next position in the field.
  	 *
	 * @return the next position in the field.
	 */
	protected int getNextPositionInField(int cursorPos)
	{
		return getNextPosition(cursorPos);
	}


	/** 
	 * islocked_TWAIT() 
	 * 
	 * this will TRUE if the keyboard is in TWAIT state
	 * 
	 */
	public boolean islocked_TWAIT() 
	{ 
		return locked_TWAIT; 
	}

	/**
	 * islocked_SYSLOCK()
	 * 
	 * Returns TRUE if the keyboard is in SYSLOCK state
	 *
	 */
	public boolean islocked_SYSLOCK() 
	{ 
		return locked_SYSLOCK; 
	}


  	/*
  	 * This routine returns the previous cursor position.
  	 *
	 * @return the previous cursor position.
	 */
	protected int getPreviousPosition(int cursorPos)
	{
	int prevCursor = 0;

		// Position 0 wraps to the last cell, 1919 on 24x80.
		if (cursorPos > (0))
			prevCursor = cursorPos - 1;
		else
			prevCursor =  (Rows * Columns - 1);

		return prevCursor;
	}

	/*
	 * This routine determines if the position is the first
	 * position of the area.
	 *
	 * @return whether the position is the first position.
	 */
	protected boolean isFirstPositionInArea(int cursorPos)
	{
	if (cursorPos == 0)
		return true;

	return false;
	}

	/*
	 * This routine determines if the character is NULL or BLANK?
	 *
	 * @return is the character is NULL or BLANK.
	 */
	protected boolean isDisplayedAsSpace(int cursorPos)
	{
		// Both NUL and 0x20 count as blank.
		if (TextPlane[cursorPos] == 0x00 || TextPlane[cursorPos] == 0x20) 
			return true;

		return false;
	}

	/*
	 * Counts the characters that can be deleted from startPos up to
	 * wordTabStop; defaultCount is returned when nothing applies.
	 */
    protected int getDeleteCharacters(int startPos, int wordTabStop, int defaultCount)
	{
	    int canBeDeletedSpaces	= defaultCount;

	    int currSourcePos	= startPos; // keeps track of where in the field the 
									 // cursor is.
	    int spacesNum		= wordTabStop - startPos;

	    int	curSpace		= 1;
	    boolean stopFound	= false;
	    boolean leadBlank	= false;
	    int trailingBlanks  = 0;     // count of blanks right before the current position

	    // If the stop lies before the start, or the start is blank, defaultCount is returned
	    // unchanged. If startPos equals wordTabStop, the loop is skipped and 1 is returned.
	    if (spacesNum < 0)
		    return canBeDeletedSpaces;

	    if (isDisplayedAsSpace(startPos)) return canBeDeletedSpaces;

	    // This tests the cursor position, not startPos. If the cursor is not at a first character,
	    // the first blank ends the count.
	    leadBlank =  is1stCharacter(cursorSBA);

	    // Step k reaches startPos+k, so returning k deletes startPos..startPos+k-1. With start 10
	    // and a blank at 13, the count is 3.
	    for (curSpace = 1; curSpace <= spacesNum; curSpace++)
	    {
		currSourcePos = getNextPositionInField(currSourcePos);
		
		// stop at the end of the field or at a multi-byte character
		if (currSourcePos == -1 || DBCSsession && (IsSOSIChar(currSourcePos) || IsDBCS1stChar(currSourcePos)))
			break;

			if (isDisplayedAsSpace(currSourcePos)) 
			{
				trailingBlanks++;
				if (!leadBlank)  
				{
					return curSpace;
				}
				stopFound = true;
			}
			else
			{
				trailingBlanks = 0;
			}			
			
			// a character after a blank ends the word
			if (stopFound && !isDisplayedAsSpace(currSourcePos))
				break;
			
			// When the stop is reached, the stop cell is counted but trailing blanks are not. With
			// start 10 and stop 14, where 13 and 14 are blank, the result is 4+1-2 = 3.
			if (currSourcePos == wordTabStop)		
			{
				curSpace = curSpace + 1;
				
				curSpace = curSpace - trailingBlanks;  // do not count the trailing blanks
				if (curSpace < 0)
				{
					curSpace = canBeDeletedSpaces;				
				}
				return curSpace;
			}

	    }
	    return curSpace;	
	}



	/** public void setIsScreenReversed()
	  *
	  * Does nothing in this class.
	  */
	public void setIsScreenReversed()
	{
	}

	public void SetCopyAsTable(boolean b)
	{
		copyAsTable = b;
	}

	public boolean IsCopyAsTable()
	{
		return copyAsTable;
	}

    public int copying_reorder( char []code, int ilen)
	{
		return ilen;
	}
    public String copying_reorder( String orgStr)
    {
		char []code = orgStr.toCharArray();
		// The buffer holds 2*length+1 chars, so the char[] form can lengthen the text up to that
		// size. In this class it returns ilen, and the text comes back as given. A null orgStr
		// throws.
		char []dstc = new char[2*orgStr.length()+1];
		System.arraycopy(code, 0, dstc, 0, code.length );
		int newLen = copying_reorder(dstc, orgStr.length());
        return new String(dstc, 0, newLen);
    }

	public void SetReverseTableColumns(boolean b)
	{
		reverseTableColumns = b;
	}

	/** to check the input parameter if it is set to reverse the table columns
	 */
	public boolean IsReverseTableColumns()
	{
		return reverseTableColumns;
	}

	/** for test to see if the table columns will be reversed or not in the copied data
	 */
	public boolean WhetherReverseTableColumns()
	{
		boolean tmpReverseTableColumns = reverseTableColumns;
		// On a right-to-left screen the stored flag is inverted, so true means the columns keep
		// their order.
		if (isRTLScreen())
			tmpReverseTableColumns = !reverseTableColumns;
 		return tmpReverseTableColumns;  
	}
	
	/** protected boolean canCursorMoveByMouse(int flag, int rc)
	 */
	protected boolean canCursorMoveByMouse(int flag, int rc)
	{
		return true;
	}


    /**
	 *  Public routine to set private Unicode values for the Dup and Field Mark functions
	 */

    public void setPrivateUnicodes( )
	{
		// Replaces the default codes with two values from the Unicode private-use area.
		Dup_Function_value =  0xf8d3;
		FieldMark_Function_value = 0xf8d2;
	}
    /**
	 * public boolean isUnicodeField()
	 */
	 
	public boolean isUnicodeField()
	{ return false; }

	/**
	 * public boolean isUnicodeField(int sba)
	 */
	 
	public boolean isUnicodeField(int sba)
	{ return false; }

    /**
	 * isAwaitingFieldExitRequiredKey()
	 *
	 * @return boolean
	 *  
	 * <p>Returns true if the cursor is waiting for a field exit required key
	 * to be pressed.
	 */

	public boolean isAwaitingFieldExitRequiredKey()
	{return false; }

    /**
	 * setAwaitingFieldExitRequiredKey(boolean awaiting)
	 *
	 * Sets whether the cursor is waiting for a field exit required key
	 * to be pressed.
	 */

	public void setAwaitingFieldExitRequiredKey(boolean awaiting) {}
/**
	 * setMacroRoundTrip(boolean roundTrip)
	 */
    public void setMacroRoundTrip(boolean roundTrip) {}
	/**
	 * setMacroNoticeDisplayStatus(boolean isMacroNoticeDisplay)
	 */
    public void setMacroNoticeDisplayStatus(boolean isMacroNoticeDisplay) {}
	/**
	 *  public synchronized int GetStringBIDI(char[] copyArray, int startRow, int startCol, int buflen)
	 *  
	 *  @param copyArray the char array to place the copied data.
	 *  @param startRow the row, starting at 1, to start the copy
	 *  @param startCol the col, starting at 1, to start the copy
	 *  @param buflen the length of the char buffer
	 */
	public synchronized  int GetStringBIDI(char [] copyArray, int startRow, int startCol, int buflen) throws ECLErr
	{
		return 0;
    }

	/**
	 *  public synchronized int SearchStringBIDI(String text, int sba)
	 *
	 *  @param text to search for
	 *  @param sba address to search from
	 */
	public synchronized int SearchStringBIDI(String text, int sba)
	{
		return 0;
	}

    public void setTTDisp(String type){}


	public boolean isLocalPrintFunctionDisabled(){return false;}


	public void openHistoryLogFile() { }
public boolean isHistoryLoggingActive()
	{
		return false;
		}
	public void closeHistoryLogFile() {}

	
	

	/**
	 *  public set methods for setting the history log filename
	 *  and whether history logging is active
	 */
	public void setHistoryLogFilename(String filename) {}
public void setHistoryLoggingActive(boolean ison) {}

	/**
	 *   public void setHistoryOverwriteState. 
	 *   true value will overwrite the current history file
	 *
	 */
	public void setHistoryOverwriteState(boolean overwrite) {}

	/**
	 *  public String getHistoryText
	 */
	
	public String getHistoryText() 
		{
		return "";
		}
		
	public String getTextPlane() 
	{
		return "";
	}
  

	/**
	 * public boolean GetENPTUIField()
	 * Get the ENPTUIField flag value. 
	 */
	public boolean GetENPTUIField()
	{
		return false;
	}
	
	
	/**
	 * public int GetENPTUIWindow()
	 * Get the ENPTUIWindow count. 
	 */
	public int GetENPTUIWindow()
	{
		return 0;
	}

	/**
	 * public Dimension GetENPTUIWindowSize(int)
	 * Get the ENPTUIWindow size. 
	 */
	public Dimension GetENPTUIWindowSize(int index)
	{
	    return new Dimension(0, 0);
	}

	/**
	 * public int GetENPTUIWindowPosition(int)
	 * Get the ENPTUIWindow position. 
	 */
	public int GetENPTUIWindowPosition(int index)
	{
		return -1;
	}

	/**
	 * public int GetENPTUIWindowTitlePosition(int)
	 * Get the ENPTUIWindow Title position. 
	 */
	public int GetENPTUIWindowTitlePosition(int index)
	{
		return -1;
	}

	/**
	 * public int GetENPTUIWindowFooterPosition(int)
	 * Get the ENPTUIWindow Footer position. 
	 */
	public int GetENPTUIWindowFooterPosition(int index)
	{
		return -1;
	}

	/**
	 * public boolean IsENPTUIWindowPullDown(int)
	 * Get if the ENPTUI Window is PullDown. 
	 */
	public boolean IsENPTUIWindowPullDown(int index)
	{
		return false;
	}


	/**
	 * public String GetENPTUIWindowTitle(int)
	 * Get the ENPTUIWindow title. 
	 */
	public String GetENPTUIWindowTitle(int index)
    {
        return null;
    }

	/**
	 * public String GetENPTUIWindowFooter(int)
	 * Get the ENPTUIWindow Footer. 
	 */
	public String GetENPTUIWindowFooter(int index)
	{
		return null;
	}

	/**
	 * public int GetENPTUIWindowTitleSize(int)
	 * Get the ENPTUIWindow title size. 
	 */
	public int GetENPTUIWindowTitleSize(int index)
	{
		return 0;
	}

	/**
	 * public int GetENPTUIWindowFooterSize(int)
	 * Get the ENPTUIWindow Footer size. 
	 */
	public int GetENPTUIWindowFooterSize(int index)
	{
		return 0;
	}
	
	/**
	 * public void addHTMLDDS(int index, String value)
	 */
	public void addHTMLDDS(int index, String value)
	{
		return;
	}

	/**
	 * public boolean containsHTMLDDS()
	 * @return boolean
	 */
	public boolean containsHTMLDDS()
	{
		return false;
	}
	
	/**
	 * public void clearHTMLDDS()
	 */
	public void clearHTMLDDS()
	{
		return;
	}
	
	/**
	 * public Hashtable getHTMLDDS()
	 */
	public Hashtable getHTMLDDS()
	{
		return null;
	}
	
	/**
	 *  public boolean getClearMsgLine()
	 *  This return the value of bClearMsgLine
	 */
	public boolean getClearMsgLine() {
	return bClearMsgLine;
	}
	
	/**
	 *  public void setClearMsgLine(boolean c)
	 *  This sets the value of bClearMsgLine to the
	 *  value of the boolean passed.
	 */
	public void setClearMsgLine(boolean c) {
	bClearMsgLine = c;
	}
	
	/**
	 *  protected void dispose(   )
	 */
	protected void dispose() {}
    /**
     * Set the ignore RTL paste flag
     * @param ignoreRTLPasteFlag the flag value
     */
	public void setIgnoreRTLPasteFlag(boolean ignoreRTLPasteFlag) {}

	/* creates a copy of the original text planes so that they can
	 * be restored using the Undo method
	 */
	protected void createUndoPlanes(int fromRow, int fromCol,
			int endRow, int endCol)
	{
		if (sessiontype == 3) return;
		// logRASObj must be set whenever trace is true.
		if(trace)
			logRASObj.traceEntry(className, "ECLPS.createUndoPlanes", "" +fromRow+ ", "+fromCol+ ", "+endRow+ ", "+endCol);
		// The range is linear in row-major order and inclusive, not a rectangle: rows and columns
		// start at 1. With 80 columns, from (2,5) to (3,10) gives size 1*80+6 = 86 and startIndex
		// 80+4 = 84, covering 84..169. If the end precedes the start, size can go negative and new
		// char[size] throws.
		int size = (endRow - fromRow) * GetCols() + (endCol - fromCol + 1);
		int startIndex = (fromRow - 1) * GetCols() + fromCol - 1;
		// Only one snapshot is kept; each call replaces the previous one.
		UndoTextPlane = new char[size];
		UndoHostPlane = new char[size];
		UndoColorAttributesPlane = new char[size];
		UndoColorPlane = new char[size];
		undoStartAddress = startIndex;
		System.arraycopy(TextPlane, startIndex, UndoTextPlane, 0, size);
		System.arraycopy(HostPlane, startIndex, UndoHostPlane, 0, size);
		System.arraycopy(ColorAttributesPlane, startIndex, UndoColorAttributesPlane, 0, size);
		System.arraycopy(ColorPlane, startIndex, UndoColorPlane, 0, size);
		
		// CharAttrHostPlane is captured only when sessiontype is not 2. doUndo uses the same test,
		// so the two stay in step.
		if (sessiontype != 2) {
			UndoCharAttrHostPlane = new char[size];
			System.arraycopy(CharAttrHostPlane, startIndex, UndoCharAttrHostPlane, 0, size);
		}
	}
	
	/* swaps the undo planes with the existing planes restoring
	 * the planes to their prior state. Also sends out an ECLPSEvent
	 */
	protected void doUndo()
	{
		if (sessiontype == 3) return;
		if(trace)
			logRASObj.traceEntry(className, "ECLPS.doUndo", "");
		
		// With no snapshot there is nothing to swap and no event is sent.
		if (UndoTextPlane == null) {
			return;
		}
		
		int size = UndoTextPlane.length;
		char[] tmpTextPlane = new char[size];
		char[] tmpHostPlane = new char[size];
		char[] tmpColorAttributesPlane = new char[size];
		char[] tmpColorPlane = new char[size];
		char[] tmpCharAttrHostPlane = null;
		
		// The current contents are saved before they are overwritten, so a second doUndo swaps
		// back and redoes the change.
		System.arraycopy(TextPlane, undoStartAddress, tmpTextPlane, 0, size);
		System.arraycopy(HostPlane, undoStartAddress, tmpHostPlane, 0, size);
		System.arraycopy(ColorAttributesPlane, undoStartAddress,
				tmpColorAttributesPlane, 0, size);
		System.arraycopy(ColorPlane, undoStartAddress, tmpColorPlane, 0, size);
		
		System.arraycopy(UndoTextPlane, 0, TextPlane, undoStartAddress, size);
		System.arraycopy(UndoHostPlane, 0, HostPlane, undoStartAddress, size);
		System.arraycopy(UndoColorAttributesPlane, 0, ColorAttributesPlane,
				undoStartAddress, size);
		System.arraycopy(UndoColorPlane, 0, ColorPlane, undoStartAddress, size);
		// Every cell in the restored span is flagged as updated, whether or not its content
		// changed.
		for (int i = undoStartAddress; i < undoStartAddress + size; i ++) {
			UpdatePlane[i] = 1;
		}
		
		UndoTextPlane = tmpTextPlane;
		UndoHostPlane = tmpHostPlane;
		UndoColorAttributesPlane = tmpColorAttributesPlane;
		UndoColorPlane = tmpColorPlane;
		
		if (sessiontype != 2) {
			tmpCharAttrHostPlane = new char[size];
			System.arraycopy(CharAttrHostPlane, undoStartAddress,
					tmpCharAttrHostPlane, 0, size);
			System.arraycopy(UndoCharAttrHostPlane, 0, CharAttrHostPlane,
					undoStartAddress, size);
			UndoCharAttrHostPlane = tmpCharAttrHostPlane;
		}
		// The event is sent only after all planes are swapped, so listeners see the restored
		// screen. dispatcher must be set by then.
		ECLPSEvent event = new ECLPSEvent(this, 0);
		this.dispatcher.dispatchEvent(event);
	}
	
	
	/** PS listener that checks a wait condition on each PS update.
	 */
	class InternalPSNotify implements ECLPSNotify
	{
		private final int WAIT_FOR_DESC = 1;
		private final int WAIT_FOR_ATTRIB = 2;
		private final int WAIT_FOR_STRING = 3;
		private final int WAIT_FOR_STRING_INRECT = 4;
		private final int WAIT_FOR_CURSOR = 5;

		private ECLPS myPS;
		private ECLScreenDesc myScreenDesc;
		private String myStr;
		private char myAttrib;
		private int myPlane;
		private int myCurRow;
		private int myCurCol;
		private int waitForWhat;
		private int mySRow;
		private int mySCol;
		private int myERow;
		private int myECol;
		private boolean myCaseSense;
		private boolean myWaitFor;

		public boolean	waitCondMet		= false;
		public boolean	waitPSActive	= false;
		private OIANotify oianotify; // for OIANotify

		// for WAIT_FOR_DESC
		public InternalPSNotify(ECLPS aPS, ECLScreenDesc conDesc, boolean WaitFor)
		{
			myPS = aPS;
			myScreenDesc = conDesc;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_DESC;

			// for OIANotify
			oianotify = new OIANotify();
			// Only the screen-description wait listens to OIA changes as well as PS updates.
			// myPS.session must be set before this constructor runs.
			myPS.session.GetOIA().RegisterOIAEvent(oianotify);
		}

		// for WAIT_FOR_ATTRIB
		public InternalPSNotify(ECLPS aPS, int aRow, int aCol, char anAttrib, int aPlane, boolean WaitFor)
		{
			myPS = aPS;
			mySRow = aRow;
			mySCol = aCol;
			myAttrib = anAttrib;
			myPlane = aPlane;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_ATTRIB;
		}
 
		// for WAIT_FOR_STRING_INRECT
		public InternalPSNotify(ECLPS aPS, String matchStr, int aRow, int aCol, int eRow, int eCol, boolean caseSense, boolean WaitFor)
		{
			myPS = aPS;
			myStr = matchStr;
			mySRow = aRow;
			mySCol = aCol;
			myERow = eRow;
			myECol = eCol;
			myCaseSense = caseSense;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_STRING_INRECT;
		}

		// for WAIT_FOR_STRING
		public InternalPSNotify(ECLPS aPS, String matchStr, int aRow, int aCol, boolean caseSense, boolean WaitFor)
		{
			myPS = aPS;
			myStr = matchStr;
			mySRow = aRow;
			mySCol = aCol;
			myCaseSense = caseSense;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_STRING;
		}
	
		// FOR Wait-For-Cursor-At
		public InternalPSNotify(ECLPS aPS, int aRow, int aCol, boolean WaitFor)
		{
			myPS = aPS;
			myCurRow = aRow;
			myCurCol = aCol;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_CURSOR;
		}

		public void checkIt()
		{
			// The lock order is the PS first, then this listener. Any other code that holds both
			// must take them in the same order, or the two can deadlock.
			synchronized (myPS) 
			{
				synchronized (this) 
				{
					try
					{
						switch (waitForWhat)
						{    
						case WAIT_FOR_DESC:
							// With WaitFor false, the wait ends when the screen stops matching
							// rather than when it matches. The same inversion applies in every
							// case below.
							if (myWaitFor && ECLScreenReco.IsMatch(myPS, myScreenDesc))
							{
								waitCondMet = true;
								waitPSActive = false;
								// for OIANotify
								myPS.session.GetOIA().UnregisterOIAEvent(oianotify);
							}
							else if (!myWaitFor && !ECLScreenReco.IsMatch(myPS, myScreenDesc))
							{
								waitCondMet = true;
								waitPSActive = false;
								// for OIANotify
								myPS.session.GetOIA().UnregisterOIAEvent(oianotify);
							}
							break;
						case WAIT_FOR_ATTRIB:
						{						
							char[] buf = new char[1];
							// Reads one character at the given row and column from the plane
							// chosen by myPlane.
							myPS.GetScreen(buf, 1, mySRow, mySCol, 1, myPlane);

							if (myWaitFor && buf[0] == myAttrib)
							{
								waitCondMet = true;
								waitPSActive = false;
							}
							else if (!myWaitFor && buf[0] != myAttrib)
							{
								waitCondMet = true;
								waitPSActive = false;
							}
							break;
						}  
						case WAIT_FOR_STRING:
							{
								boolean EqualTo = ECLScreenReco.compareTextAt(myPS, myStr, mySRow, mySCol, myCaseSense);

								if ((myWaitFor && EqualTo) || (!myWaitFor && !EqualTo))
								{
									waitCondMet = true;
									waitPSActive = false;
								}
								break;
							}
						case WAIT_FOR_STRING_INRECT:
							{
								boolean InRect = ECLScreenReco.compareTextInRect(myPS, myStr, mySRow, mySCol, myERow, myECol, myCaseSense);

								if ((myWaitFor && InRect) || (!myWaitFor && !InRect))
								{
									waitCondMet = true;
									waitPSActive = false;
								}
								break;
							}
						case WAIT_FOR_CURSOR:							
							if (myWaitFor && (myCurRow == myPS.GetCursorRow()) && (myCurCol == myPS.GetCursorCol()))
							{
								waitCondMet = true;
								waitPSActive = false;							
							}
							else if (!myWaitFor && ((myCurRow != myPS.GetCursorRow()) || (myCurCol != myPS.GetCursorCol())))
							{
								waitCondMet = true;
								waitPSActive = false;
							}
							break;
						default:
							break;

						} // End of switch
					}
					catch(Exception e)
					{
						// A failing check is printed and swallowed, so waitCondMet stays false and
						// the wait carries on.
						e.printStackTrace();
					}
				}
			}
		}

		public void NotifyEvent(ECLPS aPS)
		{
			if (aPS != myPS) return;

			// Once the condition is met, later PS updates skip the check.
			if (!waitCondMet) 					
				checkIt();
		}

		public void NotifyStop(ECLPS aPS, int aReason)
		{
			if (aPS != myPS) return;
		}

		public void NotifyError(ECLPS aPS, ECLErr error)
		{
			if (aPS != myPS) return;

			error.printStackTrace();
			// waitPSActive goes false while waitCondMet stays false, which tells an error end
			// apart from a met condition.
			waitPSActive = false;
		}
	
		// for OIANotify
		class OIANotify implements ECLOIANotifyEx
		{
			public void NotifyEvent(ECLOIA oia, long aReason, long bReason, String msg)	
			{
				// This runs checkIt even after the condition is met; the OIA listener is
				// unregistered at that point, which stops further calls.
				checkIt();
			}

			public void NotifyEvent(ECLOIA oia, int aReason, int bReason, String msg)	
			{
				// The int form widens its arguments and uses the long form, so both reach checkIt.
				NotifyEvent(oia, (long)aReason, (long)bReason, msg);
			}

			public void NotifyStop(ECLOIA oia, int aReason)		{}
			public void NotifyError(ECLOIA oia, ECLErr errObj)	{errObj.printStackTrace();}

		} // end OIANotify
} // end InternalPSNotify	
}
