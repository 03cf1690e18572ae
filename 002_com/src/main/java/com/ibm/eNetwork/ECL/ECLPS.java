package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import java.util.Hashtable;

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
	private static char [] ZEROPLANE = new char[32768];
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
	public int              currSBA = 0;

	/**
	 * The saved buffer position.
	 */
	protected int              saveSBA = 0;

	/**
	 * Current cursor position.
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
	protected int           Rows = 24;
	/**
	 * Number of columns.
	 */
	public int           Columns = 80;
	/**
	 * Screen size in characters.
	 */
	public int           Size = Rows * Columns;
	/**
	 * 3270 model.
	 */
	protected int           Model = 2;

	/**
	 * Keyboard lock state.  TRUE if locked.
	 */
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
    protected String 		keyBuffer;
	
	/**
	 * Owning session.
	 */
	public ECLSession         session=null;

	/**
	 * Code page of the session.
	 */
	public CodePage         codepage=null;

	/**
	 * Dispatcher for PS events.
	 */
	protected PSEventDispatcher dispatcher=null;

	/**
	 * The tokenizer belongs to each instance, unlike the two static tables below it.
	 */
	private SendKeyTokenizer tokenizer;
	/**
	 * keys and guiEvents are static, so one table of each is shared by every ECLPS in the class
	 * loader. Hashtable locks each call on its own, but a get followed by a put is not atomic.
	 */
	private static Hashtable keys;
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
	public int sessiontype = 0;

	// Flag for configuring tracing
	protected static boolean trace;
	/**
	 * getClass() returns the runtime class, so a subclass instance records the subclass name here,
	 * not ECLPS.
	 */
	protected String className = this.getClass().getName();
	
	// Handle for trace info
	public ECLLogInterface logRASObj = null;

	private boolean mNoClearEvent   = false;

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
	protected int Dup_Function_value = 42;

    /**
     * Unlike the key codes, these two are instance fields and not final, so a session can reassign
     * them after construction; Dup_Function_value starts at 42 and FieldMark_Function_value at 59.
     */
    protected int FieldMark_Function_value = 59;

	protected byte[] bEBICDIC;
	protected boolean DBCSsession = false;
	protected boolean Thaisession = false;
	protected boolean Hindisession = false;

    /**
     * Host plane.
     */				
	public char[]   HostPlane;
	/**
	 * Copy of the HostPlane used for Undo
	 */
	protected char[]   UndoHostPlane;
	/**
	 * Character attribute plane.
	 */				
	public char[]   CharAttrHostPlane;
	protected char[] UndoCharAttrHostPlane; //Copy of the CharAttrHostPlane for screen Undo
	
	/**
	 * Text plane.
	 */				
	public char[]   TextPlane;
	protected char[]   UndoTextPlane; //Copy of the TextPlane for screen Undo

	/**
	 * Color plane.
	 */				
	public char[]   ColorPlane;
    protected char[]   UndoColorPlane; //Copy of the ColorPlane for screen Undo
	
	/**
	 * Color attributes plane.
	 */				
	public char[]   ColorAttributesPlane;
    protected char[]   UndoColorAttributesPlane; //Copy of the ColorAttributesPlane for screen Undo
	
    /**
     * Field plane.
     */				
    public char[]	FieldPlane;

    /**
     * Extended field plane.
     */				
    public char[]	ExfieldPlane;

    
    /**
	 * DBCS plane.
	 */				
    public char[]	DBCSPlane;

    
	/**
	 * NLS plane.
	 */				
    public char[]	NLSPlane;

	/**
	 * Unicode plane.
	 */				
    public char[]	UnicodePlane;

   /**
         * Grid plane.
         */
    public char[]    GridPlane;

   /**
         * Update plane.
         */
    public char[]	UpdatePlane;

    /**
	Thai and Hindi attribute planes.
     */
    public int[]	ThaiPlane;
    public int[]	HindiPlane;

   /**
      * History Buffer size, in lines
      */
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
   public final static short[] colorArray;


   // Event kinds
   public static final int USER_EVENTS = 0;
   /**
    * ALL_EVENTS is a value of its own, not the OR of the other two: USER_EVENTS | HOST_EVENTS is 0
    * | 1 = 1, which equals HOST_EVENTS.
    */
   public static final int HOST_EVENTS = 1;
   public static final int ALL_EVENTS = 2;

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

}
