package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

/**
 * Operator Information Area Class.  Provides information about session status
 */
public class ECLOIA
{
  // Local variables
  private  ECLSession session;
  protected EventDispatcher dispatcher;     // ECLOIA Event dispatcher
  protected long state;                     // The current state of the session
  protected long previousState;             // The previous state of the session.
  private   String stateData;

  //***************************************************************************
  // Begin RAS
  //***************************************************************************
  protected  String className = this.getClass().getName(); // short nom for class name
  protected  static boolean registered = false;
  protected  static boolean trace = false;               // Trace enabled
  protected  ECLLogInterface logRASObj = null;        // Reference to trace object

  /**
   * This holds the delay last handed to the dispatcher. It stays 0 when contention resolution is
   * in use.
   */
  private long delayIfNotInContentionResolutionMode = 0;
  protected static int traceLevel;

  //***********************************************
  // General State Flags
  //***********************************************
  /** Not inhibited. */
  public static final int INHIBIT_NOTINHIBITED = 0;
  /** System wait. */
  public static final int INHIBIT_SYSTEMWAIT = 1;
  /** Communication check. */
  public static final int INHIBIT_COMMCHECK = 2;
  /** Machine state or program check. */
  public static final int INHIBIT_PROGCHECK = 3;
  /** Host machine check. */
  public static final int INHIBIT_MACHCHECK = 4;
  /** Other types of inhibits. */
  public static final int INHIBIT_OTHERINHIBIT = 5;

  /** No change in state. */
  public static final int STATE_NO_CHANGE = 0;
  /** Controller ready. */
  public static final int STATE_CONTROLLER_READY = 1;
  /** Online, waiting for input. */
  public static final int STATE_ONLINE = 2;
  /** Online, waiting for input. */
  public static final int STATE_A_ONLINE = 2;
  /** My application is running. */
  public static final int STATE_MY_JOB = 4;
  /** Running operating system. */
  public static final int STATE_OP_SYS = 8;
  /** Unowned. */
  public static final int STATE_UNOWNED = 16;
  /** Time is to be restored. */
  public static final int STATE_TIME = 32;
  /** System lock error. */
  public static final int STATE_SYS_LOCK = 64;
  /** Communication check. */
  public static final int STATE_COMM_CHECK = 128;
  /** Program check. */
  public static final int STATE_PROG_CHECK = 256;
  /** Another application is running. */
  public static final int STATE_ELSEWHERE = 512;
  /** Function key(s) required. */
  public static final int STATE_FN_MINUS = 1024;
  /** Found wrong key (ie pressed a key that isn't enabled). */
  public static final int STATE_WHAT_KEY = 2048;
  /** More than. */
  public static final int STATE_MORE_THAN = 4096;
  /** Symbol minus. */
  public static final int STATE_SYM_MINUS = 8192;
  /** Input error. */
  public static final int STATE_INPUT_ERROR = 16384;
  /** OIA suppressed. */
  public static final int STATE_OIA_SUPPRESS = 0x8000;
  /** Session under host control. */
  public static final int STATE_HOST_CONTROL = 0x10000;
  /** Screen contains data from host. */
  public static final int STATE_HOST_WRITE = 0x20000;
  /** Session under HOD control. */
  public static final int STATE_HOD_CONTROL = 0x40000;
  /** Do not enter. */
  public static final int STATE_DO_NOT_ENTER = 0x7fe0;
  /** Clear Do Not Enter. */
  public static final int STATE_CLEAR_DO_NOT_ENTER = 0xffff801f;
  /**
   * As an int it is negative and sign-extends as a long mask, leaving every bit except 0x1c
   * untouched.
   */
  static final int STATE_CLEAR_CONNECTION = 0xffffffe3;

  //***********************************************
  // Specific State Flags
  //***********************************************
  /** Insert mode. */
  public static final int STATE_INSERT = 0x8000;
  /** Shift mode. */
  protected static final int STATE_UPSHIFT = 0x10000;
  /** NLS support. Specifies text mode for Asian language character sets. */
  public static final int STATE_TEXT_MODE = 0x40000000;
  /** APL mode. */
  public static final int STATE_APL = 0x20000;
  /** GUI Cursor. */
  public static final int STATE_GR_CURSOR = 0x40000;
  /** Caps lock. */
  protected static final int STATE_CAPSLOCK = 0x80000;
  /** Num lock. */
  protected static final int STATE_NUMLOCK = 0x100000;
  /** Communication error reminder. */
  public static final int STATE_COMM_ERR_REM = 0x200000;
  /** Message Waiting. */
  public static final int STATE_MSG_WAITING = 0x400000;
  /** Screen Reverse. */
  public static final int STATE_SCREEN_REVERSE = 0x800000;
  /** Language Layer. */
  public static final int STATE_LANGUAGE_LAYER = 0x1000000;
  /** Cursor direction when text being entered. */
  public static final int STATE_CURSOR_DIRECTION = 0x2000000;
  /** Automatic reverse of text when text being entered. */
  public static final int STATE_AUTOREVERSE = 0x4000000;
  /** Numeric field mode. */
  public static final int STATE_NUMFIELD = 0x8000000;
  /** Automatic push text mode. */
  public static final int STATE_AUTOPUSH = 0x10000000;
  /** Autoshape mode. */
  public static final int STATE_AUTOSHAPE = 0x20000000;
  /** Push text. */
  public static final int STATE_PUSH = 0x40000000;
  /** Document interchange architecture mode. */
  public static final long STATE_DOC_MODE = 0x100000000L;
  /** Text wrap mode. */
  public static final long STATE_WORDWRAP = 0x200000000L;
  /** Column heading. */
  public static final int STATE_COLUMNHEAD = 0x2000000;
  /** B Online. */
  public static final int STATE_B_ONLINE = 0x40000000;
  /** Encryption mode. */
  public static final int STATE_ENCRYPT = 0x80000000;


  static final int REM_COMM = 16;
  static final int KYBD = 23;
  static final int BUG = 24;
  static final int MACH = 25;
  static final int CHK_COMM_H = 26;
  static final int REM_COMM_H = 27;
  static final int LESS_THAN = 28;
  static final int OPER_UNAUTH = 29;
  static final int INV_DEAD = 30;
  static final int PRT_BROKE = 31;
  static final int PRT_BUSY = 32;
  static final int PRT_ASSIGN = 33;
  static final int PRT_PRTING = 34;
  static final int PRT_NOTFUN = 35;
  static final int X25_REM_COMM = 36;
  static final int RTM = 37;
  static final int NUM_ONLY = 38;
  static final int HILITE_OPER = 40;
  static final int HILITE_NOPER = 41;
  static final int HILITE_HOST = 42;
  static final int COLOR_OPER = 43;
  static final int COLOR_NOPER = 44;
  static final int COLOR_HOST = 45;
  static final int DOCMODE = 46;
  static final int WORDWRAP = 47;
  static final int EXSEL = 48;
  static final int GRCR = 49;
  static final int RECORD = 50;
  static final int PLAY = 51;
  static final int PAUSE = 52;
  static final int INB_WAIT = 60;
  static final int OP_SEL = 61;
  static final int FLD_INHERIT = 62;
  static final int TRANSPARENT = 63;
  static final int OPAQUE = 64;
  static final int CHAR_PS = 65;
  static final int CHAR_DEF = 66;
  static final int TN_NVT = 67;
  static final int POWER_PAGE = 68;

  static final int NO_SESSION = 125;
  static final int LT_NAME = 126;
  static final int ID_STR = 127;
  static final int LT_ADDR = 128;

  static final int NOATTR_PROG = 601;
  static final int ORD_TABLE_PROG = 604;
  static final int NOPMSG_PROG = 606;
  static final int INV_GENERAL_QRY = 607;
  static final int CNOS_FAILURE_MCH = 610;
  static final int DDM_FAILURE_PROG = 611;
  static final int LU_INTRL_MCH = 612;
  static final int ASCN_INITRSP_MCH = 615;
  static final int RUNKNOWN_PROG = 620;
  static final int ROIA_UNKNOWN_PROG = 621;
  static final int NEW_CHAIN_PROG = 631;
  static final int NEW_CMD_PROG = 632;
  static final int NO_MORE_PROG = 633;
  static final int MOR_DATA_PROG = 634;
  static final int HIPRI_PROG = 635;
  static final int NEW_SF_PROG = 636;
  static final int SEND_PROG = 640;
  static final int MALLOC_PROG = 641;
  static final int QUEUE_PROG = 642;

  static final int NW_SAP_ERROR = 645;
  static final int NW_SPX_ERROR = 646;
  static final int NW_NO_SERVER = 647;
  static final int NW_INV_PASSWORD = 648;
  static final int NW_PARM_ERROR = 649;
  static final int NW_CS_ERROR = 650;
  static final int NT_INIT_FMI = 651;
  static final int NT_PATH_ERROR = 652;

  static final int TN_SOCKINI_INPROCESS = 656;

  static final int LANA_OFFLINE = 680;
  static final int LANA_INIT_FAILURE = 681;
  static final int LANA_OPEN_FAILURE = 682;
  static final int LANA_DHB_FAILURE = 683;
  static final int LANA_SAP_FAILURE = 684;
  static final int LANA_CONN_FAILURE = 685;
  static final int LANA_NO_GATEWAY = 686;
  static final int LANA_LINK_ERROR = 687;
  static final int LANA_DISCONNECT = 688;
  static final int LANA_XR_ERROR = 689;
  static final int CU_NOT_RESPONDING = 690;
  static final int ADAPTER_BROKEN = 691;
  static final int CU_NOT_DFT = 692;
  static final int CU_NOT_SNA = 693;
  static final int CU_NOT_NONSNA = 694;
  static final int TERMINAL_OFFLINE = 695;
  static final int SNA_LOAD_FAILED = 696;
  static final int NO_EXT_AEDV = 697;
  static final int FULL_OIA_PROG = 698;
  static final int INV_OIA_PROG = 699;

  static final int SERVER_FAILURE = 680;
  static final int UNAUTH_ACCESS = 681;
  static final int NO_SERVER_ACTIVE = 682;

  static final int AGENT_STARTING = 656;
  static final int AGENT_FAILURE = 646;

  static final int INTERNAL_ERROR_ALLOC = 701;
  static final int CHAIN_ERR_PROG = 706;
  static final int DIRECTION_PROG = 780;
  static final int COMMAND_PROG = 750;
  static final int EDS_INV_CHARSET_PROG = 751;
  static final int ADDRESS_PROG = 752;
  static final int EXTRA_DATA_PROG = 753;
  static final int INV_GE_RA_DATA_PROG = 753;
  static final int INV_ATTR_VAL_PROG = 753;
  static final int INV_ATTR_TYPE_PROG = 753;
  static final int NOT_ENUF_DATA_PROG = 754;
  static final int CODE_INV_PROG = 755;
  static final int SF_RPNRETRY = 729;
  static final int INV_SF_TYPE = 756;
  static final int INV_LOADPS_TYPE = 757;
  static final int INV_SRM_MODE = 758;
  static final int SF_LENG_PROG = 759;
  static final int SF_RSRV_NOT_0 = 760;
  static final int SF_PID_PROG = 761;
  static final int INV_CP_PARM = 762;
  static final int INV_LOADPS_SLOT = 764;
  static final int INV_LOADPS_POINTS = 765;
  static final int INV_LOADPS_CELL_DATA = 766;
  static final int INV_CP_AMOD = 767;
  static final int INV_LOADPS_EXT = 768;
  static final int INV_LOADPS_RES = 769;
  static final int INV_SF_CMD = 771;
  static final int SC_REQUEST_ERROR = 703;
  static final int DFC_REQUEST_ERROR = 703;
  static final int NC_REQUEST_ERROR = 703;
  static final int SEQUENCE_NUMBER_ERROR = 705;
  static final int BRACKET_STATE_ERROR = 707;
  static final int DATA_TRAFFIC_ERROR = 708;
  static final int HALF_DUPLEX_ERROR = 709;
  static final int SESSION_LIMIT_ERROR = 711;
  static final int SESSION_BOUND_ERROR = 713;
  static final int NO_SESSION_ERROR = 714;
  static final int NO_LU_ERROR = 715;
  static final int BIND_LENGTH_ERROR = 716;
  static final int BIND_LEVEL_ERROR = 717;
  static final int BIND_PLU_PROTOCOL_ERROR = 718;
  static final int BIND_SLU_PROTOCOL_ERROR = 719;
  static final int BIND_PROTOCOL_ERROR = 720;
  static final int BIND_TYPE_ERROR = 723;
  static final int BIND_SCREEN_SIZE_ERROR = 724;
  static final int BIND_CRYPTO_ERROR = 725;
  static final int NEGATIVE_RESPONSE_ERROR = 726;
  static final int EXCEPTION_REQUEST_ERROR = 727;
  static final int READ_CMD_ERROR = 728;
  static final int BIND_INB_BUFFER_SIZE_ERROR = 731;
  static final int BIND_OUTB_BUFFER_SIZE_ERROR = 732;
  static final int PRSCR_RACE = 733;
  static final int INV_WCC_PRINT = 734;
  static final int INV_COMPRESSION = 735;
  static final int INV_RU_LENGTH = 735;
  static final int INV_LZ_CONTROL = 735;
  static final int INV_ALGORITHM = 735;
  static final int INV_GR_SF = 790;
  static final int INV_GDP = 791;
  static final int INV_GPP = 792;
  static final int NO_PROG_CHECK = 700;

  static final int WAIT_FOR_INPUT = 1;
  static final int WAIT_FOR_SYS_AVAIL = 2;
  static final int WAIT_FOR_APP_AVAIL = 3;
  static final int WAIT_FOR_TRANSITION = 4;

  // Create the OIA instance suited to the session's code page.
  static ECLOIA createInstance(ECLSession hSession)
  {

    // The BIDI check comes first, then Thai, then Hindi. The first code page match picks the
    // subclass, which is loaded by name. Every other code page gets the base class.
    if( CodePage.isBIDICodePage( String.valueOf( hSession.GetCodePage() )))
      return ( (ECLOIA) BeanUtil.createInstance( "com.ibm.eNetwork.ECL.bidi.ECLOIABIDI",
          new Object[] { hSession },
          new Class[] { sessionClass == null ? sessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession") : sessionClass } ) );
    else if ( CodePage.isTHAICodePage( String.valueOf( hSession.GetCodePage() ) ) )
      return ((ECLOIA) BeanUtil.createInstance("com.ibm.eNetwork.ECL.thai.ECLOIATHAI",
          new Object[] { hSession },
          new Class[] { sessionClass == null ? sessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession") : sessionClass } ));
    else if ( CodePage.isHindiCodePage( String.valueOf( hSession.GetCodePage() ) ) ) 
      return ((ECLOIA) BeanUtil.createInstance("com.ibm.eNetwork.ECL.hindi.ECLOIAHindi",
          new Object[] { hSession },
          new Class[] { sessionClass == null ? sessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession") : sessionClass } ));
    else
      return new ECLOIA(hSession);
  } //createInstance()



  /**
   * Protected constructor - see "createInstance"
   */
  protected ECLOIA(ECLSession hSession)
  {
    // Trace must be set up before the dispatcher is built and before the exit trace below, which
    // uses logRASObj.
    init_RAS(hSession);
    session = hSession;
    dispatcher = new EventDispatcher(this, "ECLOIAEvent",session);
    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "ECLOIA", toString());
    }
  } //ECLOIA()

  /**
   * Initialize trace
   */
  private void init_RAS(ECLSession hSession)
  {
    String qualifier = ECLSession.SESSION_TRACE_OIA;

    logRASObj = ECLTrace.CreateLog("Host Access Class Library", qualifier, hSession.GetName());
  } //init_RAS()


  public boolean IsAlphanumeric()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "IsAlphanumeric", "");
    }

    ECLPS ps = session.GetPS();
    // The field test uses one less than the position returned by GetCursorPos().
    boolean result =  ps.IsAlphanumericField(ps.GetCursorPos()-1);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "IsAlphanumeric", String.valueOf(result));
    }
    return result;
  }

public boolean IsDBCS()
{
	if (ECLOIA.trace)
	{
		logRASObj.traceEntry(className, "IsDBCS", "");
	}

	ECLPS ps = session.GetPS();
	// This uses the same cursor position minus one as IsAlphanumeric().
	boolean result =  ps.IsDBCSChar(ps.GetCursorPos()-1);

	if (ECLOIA.trace)
	{
		logRASObj.traceExit(className, "IsDBCS", String.valueOf(result));
	}
	return result;
}  
  /**
   * Indicates if the field containing the cursor is numeric (or symmetric)
   *
   * @return true if current field is numeric (or symmetric)
   */
  public boolean IsNumeric()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "IsNumeric", "");
    }

    ECLPS ps = session.GetPS();
    // This uses the same cursor position minus one as IsAlphanumeric().
    boolean result =  ps.IsNumericField(ps.GetCursorPos()-1);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "IsNumeric", String.valueOf(result));
    }
    return result;
  }

  /**
   * Indicates if insert mode is on or off.
   *
   * @return true if insert mode is on, false otherwise
   */
  public boolean IsInsertMode()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "IsInsertMode", "");
      logRASObj.traceEntry(className, "IsInsertMode", String.valueOf((state & (long)STATE_INSERT) == (long)STATE_INSERT));
    }

    return (state & (long)STATE_INSERT) == (long)STATE_INSERT;
  } //IsInsertMode()

  /**
   * Indicates if an communications error may have occurred during the last
   * or the current transaction
   *
   * @return true if the communication error reminder is set
   */
  public boolean IsCommErrorReminder()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "IsCommErrorReminder", "");
      logRASObj.traceEntry(className, "IsCommErrorReminder", String.valueOf(false));
    }

    return (state & (long)STATE_COMM_ERR_REM) == (long)STATE_COMM_ERR_REM;
  } //IsCommErrorReminder()

  /**
   * Indicates if the message waiting state is set
   *
   * @return true if the message waiting state is set
   */
  public boolean IsMessageWaiting()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "IsMessageWaiting", "");
      logRASObj.traceEntry(className, "IsMessageWaiting", String.valueOf((state & (long)STATE_MSG_WAITING) == (long)STATE_MSG_WAITING));
    }

    return (state & (long)STATE_MSG_WAITING) == (long)STATE_MSG_WAITING;
  } //IsMessageWaiting()

  /**
   * Indicates if input inhibited (returns what is inhibiting)
   *
   * @return INHIBIT_NOTINHIBITED, INHIBIT_SYSTEMWAIT, INHIBIT_COMMCHECK,
   *         INHIBIT_PROGCHECK, INHIBIT_OTHERINHIBIT
   */
  public int InputInhibited()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "InputInhibited", "");
    }

    int result = INHIBIT_NOTINHIBITED;
    // The checks are ordered by priority. For example, a state holding both SYS_LOCK and
    // COMM_CHECK reports INHIBIT_SYSTEMWAIT. Any other bit in 0x7fe0 falls through to
    // INHIBIT_OTHERINHIBIT.
    if (((state & (long)STATE_SYS_LOCK) == (long)STATE_SYS_LOCK)
    ||  ((state & (long)STATE_TIME) == (long)STATE_TIME))
      result = INHIBIT_SYSTEMWAIT;
    else if ((state & (long)STATE_COMM_CHECK) == (long)STATE_COMM_CHECK)
      result = INHIBIT_COMMCHECK;
    else if ((state & (long)STATE_PROG_CHECK) == (long)STATE_PROG_CHECK)
      result = INHIBIT_PROGCHECK;
    else if ((state & (long)STATE_DO_NOT_ENTER ) != 0L)
      result = INHIBIT_OTHERINHIBIT;

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "InputInhibited", String.valueOf(result));
    }

    return result;
  } //InputInhibited()

  /**
   * Returns the current state of the session.
   *
   * @return the current state of the session
   */
  public int GetStatusFlags()
  {
    // intValue() drops bits 32 and above, so STATE_DOC_MODE and STATE_WORDWRAP are visible only
    // through GetStatusFlagsEx().
    return new Long(state).intValue();
  } //GetStatusFlags()

  /**
   * Extended method to Returns the current state of the session.
   *
   * @return the current state of the session
   */
  public long GetStatusFlagsEx()
  {
    return state;
  } //GetStatusFlagsEx()

  /**
   * Blocks until the input is no longer inhibited, or until the wait
   * times out
   *
   * @return true if ok to enter data, false otherwise (didn't wait for the input)
   */
  public boolean WaitForInput()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForInput", "");
    }

    boolean result =  WaitForInput(-1);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "WaitForInput", String.valueOf(result));
    }

    return result;
  } //WaitForInput()

  /**
   * Blocks until the input is no longer inhibited, or until the wait
   * times out
   *
   * @param timeout  Time in milliseconds to wait before returning
   * @return true if ok to enter data, false otherwise (didn't wait for the input)
   */
  public boolean WaitForInput(long timeout)
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForInput", String.valueOf(timeout));
    }

    // If input is already allowed, this returns true at once without registering a listener or
    // waiting.
    if (InputInhibited() != INHIBIT_NOTINHIBITED)
    {
      // The timeout is passed through unchanged, so -1 here also means no limit.
      InternalOIANotify oiaNotify = new InternalOIANotify(this,WAIT_FOR_INPUT);
      boolean result = ((Boolean)waitOnOIA(oiaNotify,timeout)).booleanValue();

      if (ECLOIA.trace)
      {
        logRASObj.traceExit(className, "WaitForInput", String.valueOf(result));
      }

      return result;
    }
    else
    {
      return true;
    }
  } //WaitForInput()

  /**
   * Blocks until the system is available, or until the wait
   * times out
   *
   * @return true if the system is avalailable, false otherwise (didn't wait for the input)
   */
  public boolean WaitForSysAvailable()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForSysAvailable", "");
    }

    boolean result =  WaitForSysAvailable(-1);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "WaitForSysAvailable", String.valueOf(result));
    }

    return result;
  } //WaitForSysAvailable()

  /**
   * Blocks until the system is available, or until the wait times out
   *
   * @param timeout  Time in milliseconds to wait before returning
   * @return true if the system is avalailable, false otherwise (didn't wait for the input)
   */
  public boolean WaitForSysAvailable(long timeout)
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForSysAvailable", String.valueOf(timeout));
    }

    InternalOIANotify oiaNotify = new InternalOIANotify(this,WAIT_FOR_SYS_AVAIL);
    boolean result = ((Boolean)waitOnOIA(oiaNotify,timeout)).booleanValue();

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "WaitForSysAvailable", String.valueOf(result));
    }

    return result;
  } //WaitForSysAvailable()

  /**
   * Blocks until an application is running in the session, or until the
   * wait times out
   *
   * @return true if application is running, false otherwise (didn't wait for the
   *         application to be running)
   */
  public boolean WaitForAppAvailable()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForAppAvailable", "");
    }

    boolean result =  WaitForAppAvailable(-1);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "WaitForAppAvailable", String.valueOf(result));
    }

    return result;
  } //WaitForAppAvailable()

  /**
   * Blocks until an application is running in the session, or until the
   * wait times out
   *
   * @param timeout  Time in milliseconds to wait before returning
   * @return true if application is running, false otherwise (didn't wait for the
   *         application to be running)
   */
  public boolean WaitForAppAvailable(long timeout)
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForAppAvailable", String.valueOf(timeout));
    }

    InternalOIANotify oiaNotify = new InternalOIANotify(this,WAIT_FOR_APP_AVAIL);
    boolean result = ((Boolean)waitOnOIA(oiaNotify,timeout)).booleanValue();

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "WaitForAppAvailable", String.valueOf(result));
    }

    return result;
  } //WaitForAppAvailable()

  /**
   * Blocks until the system informs the session that the application has ended.
   *
   * @return true when system reports end of application, false otherwise
   *         (didn't wait for system to report end of application)
   */
  public boolean WaitForTransition()
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "WaitForTransition", "");
    }

    boolean result =  WaitForTransition(-1);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "WaitForTransition", String.valueOf(result));
    }

    return result;
  } //WaitForTransition()

  /**
   * Blocks until the system informs the session that the application has ended.
   *
   * @param timeout  Time in milliseconds to wait before returning
   * @return true when system reports end of application, false otherwise
   *         (didn't wait for system to report end of application)
   */
  public boolean WaitForTransition(long timeout)
  {
     if (ECLOIA.trace)
     {
       logRASObj.traceEntry(className, "WaitForTransition", String.valueOf(timeout));
     }

     InternalOIANotify oiaNotify = new InternalOIANotify(this,WAIT_FOR_TRANSITION);
     boolean result = ((Boolean)waitOnOIA(oiaNotify,timeout)).booleanValue();

     if (ECLOIA.trace)
     {
       logRASObj.traceExit(className, "WaitForTransition", String.valueOf(result));
     }

    return result;
  } //WaitForTransition()


  /**
   * Register for OIA events
   *
   * @param listener  the listener to register
   */
  public void RegisterOIAEvent(ECLOIANotify listener)
  {
    if (ECLOIA.trace)
    {
      logRASObj.traceEntry(className, "RegisterOIAEvent", listener.toString());
    }

    dispatcher.addListener(listener);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "RegisterOIAEvent", "");
    }
  } //RegisterOIAEvent()

  /**
   * Unregister for OIA events
   *
   * @param listener  the listener to unregister
   */
  public void UnregisterOIAEvent(ECLOIANotify listener)
  {
    if( ECLOIA.trace )
    {
      logRASObj.traceEntry(className, "UnregisterOIAEvent", listener.toString());
    }

    dispatcher.removeListener(listener);

    if (ECLOIA.trace)
    {
      logRASObj.traceExit(className, "UnregisterOIAEvent", "");
    }
  } //UnregisterOIAEvent()

  /**
   * Set the connection state (due to a change in a <code>connection</code>.
   *
   * @param flag the connection state code.
   * @param text data associated with the OIA event
   */
  public synchronized void setReadyConnect(int flag, String text)
  {
     if (traceLevel >= 2)
     {
       logRASObj.traceEntry(className, "setReadyConnect", String.valueOf(flag)
                            + ", " + text);
     }

     long state_mask = 0L;
     // Flags not listed here leave state_mask at 0. Then nothing changes and no event fires.
     switch (flag)
     {
       case 1:
          state_mask = STATE_CONTROLLER_READY;
          break;
        case 2:
           state_mask = STATE_A_ONLINE;
           break;
        case 3:
           state_mask = STATE_B_ONLINE;
           break;
        case 4:
           state_mask = STATE_MY_JOB;
           break;
        case 5:
           state_mask = STATE_OP_SYS;
           break;
        case 6:
           state_mask = STATE_UNOWNED;
           break;
       case 69:
          // Masking with 0xffffffffL keeps the value at positive 0x80000000. A plain widening of
          // the negative int would set all 32 upper bits of the long state.
          state_mask = STATE_ENCRYPT & 0xffffffffL;
          break;
      }

     // Only allow certain types of state leading to a success to be set
     if (state_mask != 0L)
     {
        // save previous state
        previousState = state;

        // clear current states
        state &= 0xffffffe3;

        // Set state
        state |= state_mask;

        // save the updated text (may be null)
        stateData = text;

       // fire the  OIA event
       dispatcher.dispatchEvent(new ECLOIAEvent(this, state, state_mask, stateData));
     }

    if (traceLevel >= 2)
    {
      logRASObj.traceExit(className, "setReadyConnect","");
    }
  } //setReadyConnect()

  /**
   * Sets a status related to the current session - error information. Once the
   * error is cleared, the session can be accessed again.
   *
   * @param flag A flag representing the state condition.
   * @param text data associated with the OIA event
   */
  public synchronized void setDoNotEnter(int flag, int text)
  {
     if (traceLevel >= 2)
     {
       logRASObj.traceEntry(className, "setDoNotEnter", String.valueOf(flag)
                            + ", " + String.valueOf(text));
     }

    long state_mask = 0L;
    switch (flag)
    {
      case 7:
        state_mask = STATE_TIME;
        break;
      case 8:
        state_mask = STATE_SYS_LOCK;
        break;
      case 9:
        state_mask = STATE_COMM_CHECK | STATE_COMM_ERR_REM;
        break;
      case 10:
        state_mask = STATE_PROG_CHECK;
        break;
      case 11:
        state_mask = STATE_WHAT_KEY;
        break;
      case 12:
        state_mask = STATE_FN_MINUS;
        break;
      case 13:
        state_mask = STATE_ELSEWHERE;
        break;
      case 14:
        state_mask = STATE_MORE_THAN;
        break;
      case 15:
        state_mask = STATE_SYM_MINUS;
        break;
      case 55:
        state_mask = STATE_INPUT_ERROR;
        break;
    }

    // If the state is valid, save the old state, and set the new state(s).
    if (state_mask != 0L)
    {
      previousState = state;
      // Same sign-extension as the connection mask. Only the 0x7fe0 Do Not Enter bits are cleared
      // before the new one is set, so at most one of these conditions is held at a time. Case 9
      // also sets STATE_COMM_ERR_REM, which sits outside this mask.
      state &= 0xffff801f;
      state |= state_mask;

      // update the data and fire event
      stateData = String.valueOf(text);
      dispatcher.dispatchEvent(new ECLOIAEvent(this, state, state_mask, stateData));
    }

     if (traceLevel >= 2)
     {
       logRASObj.traceExit(className, "setDoNotEnter","");
     }
  } //setDoNotEnter()

  /**
   * Clears a status related to the current session.  The session can now be accessed
   * again.
   */
  public synchronized void clearDoNotEnter()
  {
     if (traceLevel >= 2)
     {
       logRASObj.traceEntry(className, "clearDoNotEnter", "");
     }

    // STATE_CLEAR_DO_NOT_ENTER sign-extends, so the two sides differ only when a bit in 0x7fe0 is
    // set. That way the event fires only when something is actually cleared.
    if ((state != (state & STATE_CLEAR_DO_NOT_ENTER) ))
    {
      // save the current state
      previousState = state;

      // get the state we are trying to clear
      long state_mask = state & STATE_DO_NOT_ENTER;

      // clear 'Do Not Enter' bits
      state &= (long) STATE_CLEAR_DO_NOT_ENTER;

      // clear any error data
      stateData = null;

      //**************************************************
      // fire only if there was a change in state
      //**************************************************
      dispatcher.dispatchEvent(new ECLOIAEvent(this,state, state_mask, stateData));
    }

    // clear the communication error reminder
    setState (STATE_COMM_ERR_REM, false);

    if (traceLevel >= 2)
    {
      logRASObj.traceExit(className, "clearDoNotEnter","");
    }
  } //clearDoNotEnter()

  /**
   * Sets/resets the message waiting state.
   *
   * @param flag boolean value.  true if set, false if reset.
   */
  public synchronized void setMsgWaiting(boolean flag)
  {
     if (traceLevel >= 2)
     {
       logRASObj.traceEntry(className, "setMsgWaiting", String.valueOf(flag));
     }

    setState(STATE_MSG_WAITING,flag);

     if (traceLevel >= 2)
     {
       logRASObj.traceExit(className, "setMsgWaiting","");
     }
  } //setMsgWaiting()

  /**
   * Sets/resets the mode flag.
   *
   * @param mode type of mode that needs to be set.
   * @param flag boolean value.  true if set, false if reset.
   */
  public synchronized void setMode(int mode, boolean flag)
  {
    if (traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "setMode", String.valueOf(mode) + ", " + flag );
    }

    switch (mode)
    {
      case 21:
        setState(STATE_CAPSLOCK,flag);
        break;
      case 22:
        setState(STATE_NUMLOCK,flag);
        break;
      case 18:
        setState(STATE_INSERT,flag);
        break;
      case 17:
        setState(STATE_UPSHIFT,flag);
        break;
      case 19:
        setState(STATE_APL,flag);
	break;
      case 49:
        setState(STATE_GR_CURSOR,flag);
        break;
      case 23:
        setState(STATE_DOC_MODE,flag);
        break;
      case 24:
        setState(STATE_WORDWRAP,flag);
        break;
    }
    if (traceLevel >= 2)
    {
      logRASObj.traceExit(className, "setMode","");
    }
  } //setMode()


  /**
   * Sets a status to the flag and fires an event.  If the flag to be set is the
   * same as the previous state, no event is fired and the new state is <b>not</b>
   * set.
   */
  protected final void setState(long flag, boolean value)
  {
    setState(flag,value, null);
  } //setState()

  /**
   * Sets a status to the flag and fires an event.  If the flag to be set is the
   * same as the previous state, no event is fired and the new state is <b>not</b>
   * set.
   */
  private void setState(long flag, boolean value, String errData)
  {
     if (traceLevel >= 2)
     {
       logRASObj.traceEntry(className, "setState", String.valueOf(flag) + ", " +
                                 value + ", " + errData );
     }

    // No real change, don't fire an event.
    boolean dispatchit = false;
    // A multi-bit flag counts as set only when all its bits are set. Setting a partly set flag
    // therefore fires an event, and so does clearing one.
    if (((state & flag) != flag) && value)
      dispatchit = true;
    else if (((state & flag) == flag) && !value)
      dispatchit = true;

    // previousState, state and stateData are all updated before dispatch, so listeners see the new
    // values. stateData is replaced on every change, with null when no data is given.
    if (dispatchit)
    {
      // something changed, save the old state
      previousState = state;

      // set the new state
      if (value)
        state |= flag;
      else
        state &= ~flag;

      // save (if any) OIA error data
      stateData = errData;

      // now change the state which will cause the event to be fired
      dispatcher.dispatchEvent(new ECLOIAEvent(this, state, flag, stateData ));
    }

     if (traceLevel >= 2)
     {
       logRASObj.traceExit(className, "setState","");
     }
  } //setState()

  /**
   * Set the flag used for RAS trace level
   */
  public static void setTraceLevel(int newLevel)
  {
    traceLevel = newLevel;
    // Level 1 enables entry and exit tracing of the query and wait methods. The state setters
    // trace only at level 2 or above.
    ECLOIA.trace = (traceLevel >= 1);
  } //setTraceLevel()

  /**
   * Returns the RAS trace level
   */
  public static int getTraceLevel()
  {
    return traceLevel;
  } //getTraceLevel()


  /**
   * This returns the session passed to the constructor. It is never replaced afterwards.
   */
  public ECLSession GetParent()
  {
     if (ECLOIA.trace)
     {
       logRASObj.traceEntry(className, "GetParent","");
       logRASObj.traceExit(className, "GetParent","");
     }
    return session;
  } //GetParent()

  /**
   * Sets the amount of delay (if any) which should be used before firing OIA
   * events. When the session uses contention resolution the delay is always 0.
   */
  public void setOIAEventDelay(long value)
  {
     // nothing todo if using contention resolution property
    if (session.getContentionResolution())
    {
       // In contention resolution mode any requested delay is replaced by 0. Both the stored value
       // and the dispatcher then see 0.
       value = 0;
    }

    // The value is stored here as well as passed to the dispatcher, so getOIAEventDelay() returns
    // what the dispatcher was given.
    delayIfNotInContentionResolutionMode = value;
    dispatcher.setOIAEventDelay(this.delayIfNotInContentionResolutionMode);
  } //setOIAEventDelay()

  public long getOIAEventDelay()
  {
    return this.delayIfNotInContentionResolutionMode;
  } //getOIAEventDelay()

  /**
   * Internal method to wake thread suspended in this Objects wait() method, ie:
   * the thread that called one of this Objects WaitFor... methods.
   */
  protected synchronized void wakeUp()
  {
    // notify() wakes only one thread. With several concurrent WaitFor calls, the others find out
    // when their one-second or timed wait ends.
    notify();
  } //wakeUp()


  /**
   * Internal method used to suspend current thread pending some OIA event defined
   * in the <code>id</code> parameter. Notification method <code>checkIt</code>
   * will resume the thread; the result is the value of <code>waitCondMet</code>.
   */
  protected synchronized boolean waitOnOIA( InternalOIANotify id, long timeout)
  {
    // This method is synchronized, so wait() releases this monitor. That lets the synchronized
    // setters run and dispatch events meanwhile, and their listeners call wakeUp() on this same
    // monitor.
    try
    {
      // mark as active
      id.setWaitOIAActive( true );

      // must take the steps to register for events here to avoid the case
      // where wait conditions occur by a thread interuption caused by some
      // caller prior to this object attempting to be put in a wait state.
      RegisterOIAEvent( id );

      // tell object to do a quick self check
      id.NotifyEvent ( this, 0L, 0L, "" );

      // A timeout of -1 means wait with no limit. The loop still wakes every second to re-read
      // waitOIAActive, so a missed notify() only delays the return by up to one second.
      if ( timeout == -1L) // dont time-outs for a wait
      {
        while( id.waitOIAActive )
          wait(1000L);
      }
      else // listen for time-outs
      {
        // The timeout is split into whole seconds plus a remainder, and waitOIAActive is checked
        // between slices. For example, 2500 gives two 1000 ms waits and then one 500 ms wait. Any
        // other negative value gives secWait 0 and a remainder of 0 or less, so the method returns
        // without waiting.
        long secWait = timeout/1000L; // secs to wait
        long milSecWait = timeout%1000L; // mills secs to wait

        // wait for time-out or OIA event to occur
        for( long ii = 0; ii < secWait && id.waitOIAActive; ii++)
        {
          wait(1000L);
        }

        // see if time-out occured or other event occured, then check if have mills secs to wait on
        if( id.waitOIAActive && milSecWait > 0)
        {
          wait(milSecWait);
        }
      }
    }
    catch( Exception ex)
    {
      // Clearing the flag stops any further waiting. The listener is still unregistered below, so
      // it never stays attached after an error.
      id.setWaitOIAActive( false );
      ex.printStackTrace();
    }

    // cleanup OIA listener
    UnregisterOIAEvent( id );

    // The result reflects only whether checkIt() saw the condition. A timeout, or an exception
    // caught above, leaves waitCondMet false.
    return (id.waitCondMet) ? Boolean.TRUE : Boolean.FALSE;
  } //waitOnOIA()

  public synchronized void setOiaInvisible()
  {
    // This sends a one-off event carrying only this flag. It does not change state or
    // previousState.
    dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_OIA_SUPPRESS, 0, null));
  }

  public synchronized void setOiaHODControl()
  {
    dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_HOD_CONTROL, 0, null));
  }

  public synchronized void setOiaHostControl()
  {
    dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_HOST_CONTROL, 0, null));
  }

  public synchronized void writeToOIA(String buffer)
  {
    // The host text travels as the event's string data. The stored state is left unchanged.
    dispatcher.dispatchEvent(new ECLOIAEvent(this, STATE_HOST_WRITE, 0, buffer));
  }

  // listener used for internal OIA waits
  class InternalOIANotify implements ECLOIANotifyEx
  {
    /**
     * This is written by the event thread and read by the thread waiting in waitOnOIA.
     */
    public boolean waitCondMet = false;
    boolean waitOIAActive = false;
    private int myWaitType;
    private ECLOIA myOIA;

    public InternalOIANotify(ECLOIA o, int t)
    {
      myOIA = o;
      myWaitType = t;
      // The listener starts out active, so the wait loop runs even before waitOnOIA sets the flag
      // again.
      setWaitOIAActive(true);
    }

    public void setWaitOIAActive(boolean value)
    {
      waitOIAActive = value;
      return;
    } // setWaitOIAActive()

    /**
     * Only WAIT_FOR_INPUT ever sets waitCondMet or clears waitOIAActive here. For the other wait
     * types the waiting thread keeps waiting until its timeout runs out.
     */
    public void checkIt()
    {
      try
      {
         switch (myWaitType)
         {
            case WAIT_FOR_APP_AVAIL:
              break;

            case WAIT_FOR_SYS_AVAIL:
              break;

            case WAIT_FOR_INPUT:
              // The order is: set the result, clear the active flag, then wake the thread. The
              // woken thread tests waitOIAActive and reads waitCondMet, so both must be set before
              // notify().
              if ((myOIA.InputInhibited() == INHIBIT_NOTINHIBITED))
              {
                waitCondMet = true;
                waitOIAActive = false;
                myOIA.wakeUp();
              }
              break;

            case WAIT_FOR_TRANSITION:
              break;
         }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    } // checkIt()

    public void NotifyEvent( ECLOIA src, long state, long leftMore, String errorData)
    {
      // Events from any other OIA instance are ignored. The listener only judges the OIA it was
      // built for.
      if ( src != myOIA)
        return;

      checkIt();
    }

    /**
     * The int form widens to long, so both event signatures go through the same source check and
     * condition test.
     */
    public void NotifyEvent( ECLOIA src, int state, int leftMore, String errorData)
    {
      NotifyEvent( src, (long)state, (long)leftMore, errorData);
    }

    public void NotifyStop( ECLOIA src, int reason)
    {
      if ( src != myOIA )
        return;
    }


    public void NotifyError( ECLOIA s, ECLErr e)
    {
      if ( s != myOIA )
        return;

      // This wakes the waiting thread but leaves waitOIAActive true, so the wait loop resumes
      // until the condition is met or time runs out.
      e.printStackTrace();
      myOIA.wakeUp();
    }

  } // class InternalOIANotify

  // cache used in createInstance method
  private static Class sessionClass;

  // class lookup used in createInstance method
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class is turned into an unchecked error, so createInstance declares no checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} //ECLOIA Class
