package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.awt.Dimension;

// 5250 presentation space.
public class PS5250 extends ECLPS {

    // AID Key Codes
    protected static final short AID_NONE = 0x60;
    protected static final short AID_RP = 0x61;
    protected static final short AID_SYSREQ = 0x04;
    protected static final short AID_PAGEUP = (short) 0xf4;
    protected static final short AID_PAGEDW = (short) 0xf5;
    protected static final short AID_HOME = (short) 0xf8;
    protected static final short AID_CLEAR = (short) 0xbd;
    public static final short AID_ENTER = (short) 0xf1;
    protected static final short AID_PA1 = (short) 0x6c;
    protected static final short AID_PA2 = (short) 0x6e;
    protected static final short AID_PA3 = (short) 0x6b;
    protected static final short AID_PF1 = (short) 0x31;
    protected static final short AID_PF2 = (short) 0x32;
    protected static final short AID_PF3 = (short) 0x33;
    protected static final short AID_PF4 = (short) 0x34;
    protected static final short AID_PF5 = (short) 0x35;
    protected static final short AID_PF6 = (short) 0x36;
    protected static final short AID_PF7 = (short) 0x37;
    protected static final short AID_PF8 = (short) 0x38;
    protected static final short AID_PF9 = (short) 0x39;
    protected static final short AID_PF10 = (short) 0x3a;
    protected static final short AID_PF11 = (short) 0x3b;
    protected static final short AID_PF12 = (short) 0x3c;
    protected static final short AID_PF13 = (short) 0xb1;
    protected static final short AID_PF14 = (short) 0xb2;
    protected static final short AID_PF15 = (short) 0xb3;
    protected static final short AID_PF16 = (short) 0xb4;
    protected static final short AID_PF17 = (short) 0xb5;
    protected static final short AID_PF18 = (short) 0xb6;

    protected static final short AID_PF19 = (short) 0xb7;
    protected static final short AID_PF20 = (short) 0xb8;
    protected static final short AID_PF21 = (short) 0xb9;
    protected static final short AID_PF22 = (short) 0xba;
    protected static final short AID_PF23 = (short) 0xbb;
    protected static final short AID_PF24 = (short) 0xbc;
    protected static final short AID_ATTN = (short) 0xf2;
    protected static final short AID_HELP = (short) 0xf3;
    protected static final short AID_ERRHLP = (short) 0xfb;
    protected static final short AID_TEST = (short) 0x3d;
    protected static final short AID_PRINT = (short) 0xf6;
    // AID_PMBTWO is Push Button ID Two
    // has to be different from the other AID Code
    public static final short AID_PMBTWO = (short) 0x80;

    // 5250 Errors Code
    // Normal Operator Function Error
    protected static final short Err_5250_3 = (short) 0x03;
    protected static final short Err_5250_4 = (short) 0x04;
    protected static final short Err_5250_5 = (short) 0x05;
    protected static final short Err_5250_6 = (short) 0x06;
    protected static final short Err_5250_7 = (short) 0x07;
    protected static final short Err_5250_8 = (short) 0x08;
    protected static final short Err_5250_9 = (short) 0x09;
    protected static final short Err_5250_10 = (short) 0x10;
    protected static final short Err_5250_11 = (short) 0x11;
    protected static final short Err_5250_12 = (short) 0x12;
    protected static final short Err_5250_14 = (short) 0x14;
    protected static final short Err_5250_15 = (short) 0x15;
    protected static final short Err_5250_16 = (short) 0x16;
    protected static final short Err_5250_17 = (short) 0x17;
    protected static final short Err_5250_18 = (short) 0x18;
    protected static final short Err_5250_19 = (short) 0x19;
    protected static final short Err_5250_20 = (short) 0x20;
    protected static final short Err_5250_21 = (short) 0x21;
    protected static final short Err_5250_23 = (short) 0x23;
    protected static final short Err_5250_24 = (short) 0x24;
    protected static final short Err_5250_26 = (short) 0x26;
    protected static final short Err_5250_27 = (short) 0x27;
    protected static final short Err_5250_29 = (short) 0x29;
    protected static final short Err_5250_36 = (short) 0x36;
    protected static final short Err_5250_37 = (short) 0x37;
    protected static final short Err_5250_38 = (short) 0x38;
    // System Function Error
    protected static final short Err_5250_60 = (short) 0x60;
    protected static final short Err_5250_61 = (short) 0x61;
    protected static final short Err_5250_62 = (short) 0x62;
    protected static final short Err_5250_63 = (short) 0x63;
    protected static final short Err_5250_64 = (short) 0x64;
    protected static final short Err_5250_65 = (short) 0x65;
    public static final short Err_5250_82 = (short) 0x82;
    public static final short Err_5250_83 = (short) 0x83;
    public static final short Err_5250_84 = (short) 0x84;
    protected static final short Err_5250_91 = (short) 0x91;
    protected static final short Err_5250_92 = (short) 0x92;
    // Operator Information Area Error
    protected static final short Err_5250_70 = (short) 0x70;
    protected static final short Err_5250_71 = (short) 0x71;
    protected static final short Err_5250_72 = (short) 0x72;
    protected static final short Err_5250_73 = (short) 0x73;
    protected static final short Err_5250_74 = (short) 0x74;
    protected static final short Err_5250_75 = (short) 0x75;
    protected static final short Err_5250_76 = (short) 0x76;
    protected static final short Err_5250_77 = (short) 0x77;
    protected static final short Err_5250_78 = (short) 0x78;

    // Highest bit.
    protected static final int KEY_ERR_MASK = 0x80000000;

    // Constants for Defining Grid header
    static final short DS_GRID_ID = 0x002f;
    static final short DS_GRID_END1 = 0x0020;
    static final short DS_GRID_END2 = 0x003f;
    static final short DS_GRID_WRT = 0x0027;
    static final short DS_GRID_MRG = 0x0028;
    static final short DS_GRID_CAN = 0x0029;
    static final short DS_GRID_FGB = 0x00C6;
    static final short DS_GRID_BGB = 0x00C2;
    static final int DS_GRID_CLEN = 4;
    static final int DS_GRID_DLEN = 647;

    // 5250 Spec Commands constants

    static final short UPPER_HORIZONTAL = 0x00;  //SpecCommand
    static final short LOWER_HORIZONTAL = 0x01;  //SpecCommand
    static final short LEFT_VERTICAL = 0x02;     //SpecCommand
    static final short RIGHT_VERTICAL = 0x03;    //SpecCommand
    static final short PLAIN_BOX = 0x04;         //SpecCommand
    static final short H_RULED_BOX = 0x05;       //SpecCommand
    static final short V_RULED_BOX = 0x06;       //SpecCommand
    static final short HV_RULED_BOX = 0x07;      //SpecCommand

    static final short SOLID_LINE = 0x00;
    static final short BOLD_LINE = 0x01;
    static final short DOUBLE_LINE = 0x02;
    static final short DOTTED_LINE = 0x03;
    static final short DASHED_LINE = 0x08;
    static final short BOLD_DASHED_LINE = 0x09;
    static final short DOUBLE_DASHED_LINE = 0x0a;

    static final short VERTICAL_GRID = 0x40;
    static final short HORIZONTAL_GRID = (short) 0x80;

    static final int GRID_BUF_LEN = 640;

    static final int GRID_CTR_LEN = 4;
    static final int GRID_DAT_LEN = 647;

    static final short LOWEST_ERROR = 0x100;

    // Roll key constants
    static final short ROLL_DOWN = 0x80;
    static final short ROLL_DIST = 0x1F;

    // Extended Attribute
    static final short EA_DSP_ATTR = 0x0000;
    static final short EA_ALL_ATTR = 0x00ff;

    // ECB5 5250 ENHANCE CURSOR,
    // BROWSE KEY and Beep
    static final short ECB5 = 0x05;

    // Null Data Character
    static final short NULENLS = 0x00;
    static final short RSTENLS = (short) 0x80;
    static final short SETENLS = (short) 0x81;
    // for both RTL and LTR text type
    protected static final short UNI_SB = (short) 0x0090;
    // for LTR text type
    protected static final short UNI_DBHIGH = (short) 0x0091;
    // for RTL text type or as UCS-2 DBCS value
    protected static final short UNI_DBLOW = (short) 0x0092;

    static final short HI_INTENSITY = 2;

    static final int MAXSAVE = 10;

    public static final int RC_POSITION_ERROR = -1;
    public static final int RC_CURSOR_NOT_MOVED = -2;

    static final int SAVE_TYPE = 1;
    static final int ERROR_TYPE = 2;
    static final int SYSREQ_TYPE = 3;

  // Whether the session is currently in ERROR/HELP mode.
    protected boolean error_help_mode = false;
    protected boolean error_mode = false;
  // Whether a host-initiated AID is outstanding.
    private boolean hiaid_outstanding = false;
    protected short error_code = 0; // 5250 Error code

  /**
   * True when at least one field has its MDT. resetMDTFields rebuilds it from the field table.
   */
    private boolean masterMDT = false;  //real or simulated MDT

    /**
     * -1 means no message line is saved.
     */
    private int MsgLinePos = -1;
    private int saveMsgLineIndex = -1;

    // Add for bidi
   // attribute values remembered for row 1 column 0
  /**
   * Colour, colour attribute and extended values that addChar writes at position 0 when that
   * position holds no field attribute.
   */
  // The following 3 variables are used to remember the attributes at the 
  // intersection of Row 1 and Column 0.
    private char row1col0color = '\u0002';
    private char row1col0attrcolor = 0;
    private char row1col0ext = '\b';

    // Save Screen
    /**
     * Up to ten saved screens. saveScreenInfo returns the slot used, or -1 when all are taken.
     */
    // table used for restore screen session
    private Save5250 saveScreen[] = new Save5250[MAXSAVE];

    // Properties for 5250 emulation:
    protected int homePos = 0;

   /**
    * Returned and set only through the AwaitingFieldExitRequiredKey accessors.
    */
    protected boolean fieldExited = false;

    // DBCS support
    protected boolean DBCSsession = false;

    // if key was processed, this flag is
    // true, otherwise false
    protected boolean keyProcessed = false;

    // this flag shows if the current
    // screen is on top bottom mode
    // false is the default mode
	// Set to true to turn on R to L top to bottom for special RTOL_TOP_BOTTOM
	// screen processing.
    protected boolean screenRLTopBottom = false;

    private short GridColorFore = 0; //Grid Display
    private short GridColorBack = 0; //Grid Display

   /**
    * Compared against 198 for the foreground and 194 for the background buffer; set by
    * processGridMerge.
    */
    private short flGridMerged = 0; //Grid Display

                                            // otherwise the id of the merged buffer
    short[] GridForeBuf = new short[GRID_BUF_LEN];
    short[] GridBackBuf = new short[GRID_BUF_LEN];

                                                                     // to key
                                                                     // pressed
    protected FFT5250 fft;

    private int upDBStart = -1;  //index of start of updated Fb text with DBCS char updated
    private int upDBEnd = 0;

    private boolean bENPTUI = false;

   /**
    * When null, endOfRecord skips the extension step.
    */
    private Extension5250Interface ex5250 = null;

    protected String className = getClass().getName();

    public boolean[] PushButtonGridPlane;

   /**
    * Cache for isUnicodeField(int): the last field looked up and its result.
    */
    private Field5250 lastField5250Used = null;

    private boolean isUnicodeFieldResult = false;

    protected boolean protectedLineEncountered = false;

    private char[] hostBuffer;
    private char[] textBuffer;

	// continued-field chain of the field being word wrapped, and its size
    private Vector contfld = null;
    private int contfldsize = 0;

	// start position passed to eraseToEOF during word wrap
    private int theStart = 0;
    private int theEnd = 0;

    private int[] cursorIndex = {0, 0};

    public PS5250(ECLSession session) {
        super(session);

        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "PS5250", session.toString());
        }

        initializeDataStream(session);

        this.session.setDS(aDS);    // must be after DS creation

        // Initialize AID Key Table
        initAIDKeyTBL();

        // Check if DBCS session
        if (codepage.IsDBCSsession()) {
            // Set it into PS class
            DBCSsession = true;
        }

        fft = new FFT5250(this);

        // initialize saveScreen
        for (int i = 0; i < MAXSAVE; i++)
            saveScreen[i] = null;

        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "PS5250", toString());
        }
    }

    protected void initializeDataStream(ECLSession session) {
        aDS = new DS5250(session, this);
    }

    protected void sessionReset() {
        // initialize saveScreen
        for (int i = 0; i < MAXSAVE; i++)
            saveScreen[i] = null;
    }

    protected boolean keyDown(int key, boolean characterKey) {
        DS5250 aDS = (DS5250) this.aDS;
        int row = 0, col = 0;

        // for window
        int cursorSBA = this.cursorSBA;

        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "keyDown", ("key="
                            + Integer.toHexString(key) + " characterKey=" + characterKey));
        }

        // initialize key process and error
        keyProcessed = false;
        error_code = 0;


        // Get code page
        codepage = session.getCodePage();

        // While the keyboard is locked only reset (in error mode), sysreq,
        // insert, SO/SI display, alternate view and attention get through.
        if (locked) {
            if (!((key == 63740 && error_mode)
                    || key == 63736
                    || key == 63735
                    || key == 63666
                    || key == 63665
                    || key == 63737)) {
                if (ECLPS.traceLevel >= 1) {
                    logRASObj.traceEntry(className, "keyDown",
                            "Keyboard is locked.");
                }
                return false;
            }
        }
        if (error_help_mode) {
            // Ignore Error Parsing
            return true;
        }

        // Any key press clears the do-not-enter indicator
        if ((session.GetOIA().GetStatusFlagsEx() & 0x400L)
                == 0x400L) {
            session.GetOIA().clearDoNotEnter();
        }

        // In error mode, editing and character keys are ignored;
        // any other key clears the error message and the error mode
        if (error_mode && key != 63693) {
            if (key == 8 ||
                    key == 63739 ||
                    key == 63738 ||
                    key == 63731 ||
                    key == 127 ||
                    key == 63697 ||
                    key == 63696 ||
                    key == 63695 ||
                    key == 63698 ||
                    key == 63699 ||
                    characterKey
            ) {
                return true;
            } else {
                setClearMsgLine(true);
                clearErrorMode();
            }
        }


        // Reset and cursor movement keys leave error mode
        if (error_mode && !characterKey && key != 63693 && (key == 63740 || key == 1006 ||
                key == 1007 || key == 1004 || key == 1005)) {
            clearErrorMode();
        }

        try {
            row = ConvertPosToRow(this.cursorSBA + 1) - 1;
        } catch (Exception e) {
        }
        ;
        try {
            col = ConvertPosToCol(this.cursorSBA + 1) - 1;
        } catch (Exception e) {
        }
        ;

        resetSlider();
        Field5250 field = fft.getField(this.cursorSBA);

        //////////////////////////////////////////////////////////
        // ENPTUI selection fields and windows handle the key first
        if (bENPTUI) {
            if (fft.isENPTUIConstructOnPS()) {
                if (field != null && field.isENPTUISelectionField()) {
                    int pos = processKeysInSelectionField(key, characterKey, this.cursorSBA, field);
                    if (pos != -1) {
                        this.cursorSBA = pos;
                        keyProcessed = true;
                    }
                }

                // process cursor movement in windows
                if (fft.isENPTUIWindowOnPS() &&
                        (key == 1006 ||
                                key == 1007 ||
                                key == 1005 ||
                                key == 1004)) {
                    int pos = processCursorMoveInWindow(key, this.cursorSBA, keyProcessed);
                    if (pos != -1) {
                        this.cursorSBA = pos;
                        keyProcessed = true;
                    }
                }
            }
        }

        //////////////////////////////////////////////////////////


        // Process the key
        if (keyProcessed == false) {
            if (characterKey) {
                if (processCharKeyStroke(key))
                    keyProcessed = true;
            } else {
                switch (key) {

                    case 8:  // Backspace
                        processBackspace();
                        break;
                    case 9:  // Tab
                        processTab();
                        break;
                    case 63734:  // BackTab
                        processBacktab();
                        break;
                    case 63729:  // New line
                        processNewline(row);
                        break;

                    case 63727:
                        processWordTab(false);
                        break;

                    case 63728:
                        processWordTab(true);
                        break;

                    case 10:
                    case 27:
                    case 1002:
                    case 1003:
                    case 1008:
                    case 1009:
                    case 1010:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                    case 1015:
                    case 1016:
                    case 1017:
                    case 1018:
                    case 1019:
                    case 63660:
                    case 63693:
                    case 63694:
                    case 63715:
                    case 63716:
                    case 63717:
                    case 63718:
                    case 63719:
                    case 63720:
                    case 63721:
                    case 63722:
                    case 63723:
                    case 63724:
                    case 63725:
                    case 63726:
                    case 63737:
                    case 63741:
                    case 63742:
                    case 63743:
                        // Keys mapped to an AID code in AIDKeyTBL
                        processAID(key);
                        break;

                    case 1000:
                        processHome();
                        break;

                    case 1001: // Move cursor to end of field
                        processEndField(row);
                        break;

                    case 1004:
                    case 1005:
                    case 1006:
                    case 1007:
                        processCursorMove(key);
                        break;

                    case 127:
                        processDeleteChar(this.cursorSBA, row, col);
                        break;

                    case 63739:
                        processEraseEOF();
                        break;

                    case 63738:
                        processEraseInput();
                        break;

                    case 63695:
                    case 63696:
                    case 63697:
                        processFieldPlusMinusAndExit(key);
                        break;

                    case 63698:
                    case 63699:
                        processDupFM(key);
                        break;

                    case 63731: // Erase Field
                        processEraseField(row, col);
                        break;

                    case 63735: // Toggle insert mode
                        insertMode = !insertMode;
                        session.GetOIA().setMode(18, insertMode);
                        break;

                    case 63736:
                        processSysreq();
                        break;

                    case 63740: // Reset Key
                        processReset();
                        break;

                    case 63661:
                    case 63662:
                    case 63663:
                    case 63664:
                        processHostPrintKeys(key);
                        break;

                    // BIDI Session Code :

                    case 63689: // Switch to bidiLayer
                        switchToBidiLayer();
                        break;

                    case 63690: // Switch to Latin/Visual Layer
                        switchToLatinLayer();
                        break;

                    case 63688:
                        processBase();
                        break;

                    case 63691:
                        screenReverse();
                        break;

                    case 63618:
                    case 63619:
                        setRoundTrip(key);
                        break;

                    case 63667:
                    case 63668:
                    case 63669:
                        setNumeralShape(key);
                        break;

                    case 63620:
                    case 63621:
                        setLamAlef(key);
                        break;

                    case 63670:
                    case 63671:
                        setTextType(key);
                        break;

                    case 63672:
                    case 63673:
                        setTextOrientation(key);
                        break;

                    case 63623: // Delete Word
                        processDeleteWord(this.cursorSBA, row, col);
                        break;

                    case 63685:
                        processFieldReverse();
                        break;

                    case 63686:
                        processClose();
                        break;

                    case 63666:
                        processDispSOSI();
                        break;

                    case 63665: // Alt View Key
                        processAltView();
                        break;

                    default:
                        notSupported();
                        break;

                }
                fieldExited = false;
            }
        }

        if (keyProcessed) {
            // process cursor in PS;
            // current field process
            if (fft.isCursorMoveToInput()) {
                this.cursorSBA = fft.moveCursorToInput(key, cursorSBA, this.cursorSBA);
            }

            // ENPTUI move cursor if necessary
            if (bENPTUI && fft.isENPTUIConstructOnPS() &&
                    cursorSBA != this.cursorSBA) {
                SetCursorVisible(true);
                int pos = processENPTUISelectionCursor(this.cursorSBA, fft, key);
                this.cursorSBA = pos;
            }

            dispatcher.dispatchEvent(new ECLPSEvent(this));
        }

        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "keyDown", "keyProcessed="
                    + keyProcessed);
        }

        return true;
    }

    // Send AID to PS
    protected void processAID(int key) {
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "processAID",
                    "key=" + Integer.toHexString(key));
        }

        // Get AIDCode
        short aidcode = ((Integer) AIDKeyTBL.get(new Integer(key))
        ).shortValue();

        processAIDCode(aidcode);

        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "processAID",
                    "aidcode=" + Integer.toHexString(aidcode));
        }
    }

    public void processAIDCode(short aidcode) {

        DS5250 aDS = (DS5250) this.aDS;

        // AID Enter in sysreq mode
        if (sysreq_mode && aidcode == AID_ENTER) {
            aidcode = AID_SYSREQ;
        }

        // If user pressed Error Help then parsing Error is in process
        if (error_help_mode) {
            // Ignore Error Parsing
            return;
        }

        if ((aidcode == AID_HELP) && (error_mode)) {
            aidcode = AID_ERRHLP;
            clearErrorMode();
        }

        // Only sysreq and error help AID keys are sent in sysreq mode
        if (sysreq_mode && (aidcode != AID_SYSREQ && aidcode != AID_ERRHLP)) {
            setErrorCode(Err_5250_6);
            return;
        }

        // SYSREQ, ATTN and error help AIDs skip the field checks
        if (aidcode == AID_SYSREQ || aidcode == AID_ATTN ||
                aidcode == AID_ERRHLP) {

            if (aidcode == AID_ERRHLP) {
                error_help_mode = true;
            }

            hiaid_outstanding = true;
        } else if (aidcode != AID_TEST && aidcode != AID_HOME &&
                aidcode != AID_HELP && aidcode != AID_CLEAR) {
            // Check for mandatory fill / modulus field errors
            // when any AID key (except the above) is pressed.

            Field5250 currentFld = fft.getField(cursorSBA);
            // check mandatory fill field and modulo check (mod 10 and 11) for SignedNumeric,
            // RightAdjustZeroFill, and RightAdjustBlankFill types
            if (currentFld != null) {
                if (!currentFld.checkMandatoryFillField(cursorSBA)) {
                    cursorSBA = currentFld.getStartPos();

                    setErrorCode(Err_5250_14);
                    return;
                }
                if (((currentFld.isSignedNumericField()) ||
                        (currentFld.isRightAdjustZeroFillField()) ||
                        (currentFld.isRightAdjustBlankFillField())) &&
                        (currentFld.isMDTField())) {
                    if (!((currentFld.isFieldExitReqFlag()) ||
                            (fieldExited) || (currentFld.isAutoEnterField()))) {
                        setErrorCode(Err_5250_20);
                        return;
                    }
                }

                if (!currentFld.checkModulusField(TextPlane)) {
                    setErrorCode(Err_5250_15);
                    cursorSBA = currentFld.getStartPos();
                    return;
                }
            }

            // Mandatory Enter Field Checking
            if ((!performMandatoryEnterFieldCheck()) && (!aDS.isSOH_PF(aidcode))) {
                // Error: Attempt to enter from a position that is not a mandatory enter field.
                setErrorCode(Err_5250_7);
                return;
            }
        }

        aDS.sendAid(aidcode, cursorSBA);

        hiaid_outstanding = false;

        resetMarkerBox();
    }

/**
 *
 * Returns value of hiaid_outstanding flag
 * @return		   true or false
 */
    protected boolean getHiaid_outstanding() {
        return hiaid_outstanding;
    }

    public void setErrorCode(short errCode) {
        DS5250 aDS = (DS5250) this.aDS;

        this.error_code = errCode;
        error_mode = true;
        processAID(63693);
        error_code = 0;
    }

    short getErrorCode() {
        return error_code;
    }


    protected Hashtable AIDKeyTBL = new Hashtable(50);

    private void initAIDKeyTBL() {
        AIDKeyTBL.put(new Integer(1008), new Integer(AID_PF1));
        AIDKeyTBL.put(new Integer(1009), new Integer(AID_PF2));
        AIDKeyTBL.put(new Integer(1010), new Integer(AID_PF3));
        AIDKeyTBL.put(new Integer(1011), new Integer(AID_PF4));
        AIDKeyTBL.put(new Integer(1012), new Integer(AID_PF5));
        AIDKeyTBL.put(new Integer(1013), new Integer(AID_PF6));
        AIDKeyTBL.put(new Integer(1014), new Integer(AID_PF7));
        AIDKeyTBL.put(new Integer(1015), new Integer(AID_PF8));
        AIDKeyTBL.put(new Integer(1016), new Integer(AID_PF9));
        AIDKeyTBL.put(new Integer(1017), new Integer(AID_PF10));
        AIDKeyTBL.put(new Integer(1018), new Integer(AID_PF11));
        AIDKeyTBL.put(new Integer(1019), new Integer(AID_PF12));
        AIDKeyTBL.put(new Integer(63726), new Integer(AID_PF13));
        AIDKeyTBL.put(new Integer(63725), new Integer(AID_PF14));
        AIDKeyTBL.put(new Integer(63724), new Integer(AID_PF15));
        AIDKeyTBL.put(new Integer(63723), new Integer(AID_PF16));
        AIDKeyTBL.put(new Integer(63722), new Integer(AID_PF17));
        AIDKeyTBL.put(new Integer(63721), new Integer(AID_PF18));
        AIDKeyTBL.put(new Integer(63720), new Integer(AID_PF19));
        AIDKeyTBL.put(new Integer(63719), new Integer(AID_PF20));
        AIDKeyTBL.put(new Integer(63718), new Integer(AID_PF21));
        AIDKeyTBL.put(new Integer(63717), new Integer(AID_PF22));
        AIDKeyTBL.put(new Integer(63716), new Integer(AID_PF23));
        AIDKeyTBL.put(new Integer(63715), new Integer(AID_PF24));
        AIDKeyTBL.put(new Integer(63743), new Integer(AID_PA1));
        AIDKeyTBL.put(new Integer(63742), new Integer(AID_PA2));
        AIDKeyTBL.put(new Integer(63741), new Integer(AID_PA3));
        AIDKeyTBL.put(new Integer(1002), new Integer(AID_PAGEUP));
        AIDKeyTBL.put(new Integer(1003), new Integer(AID_PAGEDW));
        AIDKeyTBL.put(new Integer(10), new Integer(AID_ENTER));
        AIDKeyTBL.put(new Integer(27), new Integer(AID_CLEAR));

        AIDKeyTBL.put(new Integer(63737), new Integer(AID_ATTN));
        AIDKeyTBL.put(new Integer(63736), new Integer(AID_SYSREQ));
        AIDKeyTBL.put(new Integer(63694), new Integer(AID_TEST));
        AIDKeyTBL.put(new Integer(63693), new Integer(AID_HELP));
        AIDKeyTBL.put(new Integer(1000), new Integer(AID_HOME));
        AIDKeyTBL.put(new Integer(63660), new Integer(AID_PRINT));
    }

   protected boolean processCharKeyStroke(int asciiValue)
   {
		boolean rc = true;
		int ntimes = -(0x80000000-5);
		int SBA = cursorSBA;
      Field5250 field = fft.getField(cursorSBA);
		boolean posChanged = false;
		int endPos = 0;
		
		if (field == null)
		{
			rc = false;
		}
      else
      {
	      endPos = field.getEndPos();
         
         if (field.isSignedNumericField())
         {
            endPos--;
         }
         else if (field.isContField())
         {
            Vector chain = fft.getContFieldChain(field);
            Field5250 lastField = (Field5250)chain.lastElement(); 
            endPos = lastField.getEndPos();
         }
      
	      if(DBCSsession && (asciiValue == 0x20))	// a space in a DBCS session may need converting
		      asciiValue = convertSBCSCharToDBCS(field, cursorSBA, asciiValue);
                 
	      if (insertMode == true)
         {
			   if ((cursorSBA == endPos) && 
			       (field.isFieldExitRequired() == true) && 
			       ((fieldExited == true)))
			   {
			      setErrorCode((short)24);
			   }
			   else
			   {
				   ntimes = insertChar(field, (char)asciiValue);
				   if (ntimes >= 0)
				   {
					   while (ntimes-- > 0)
					   {
   						if ((cursorSBA == endPos) && (field.isAutoEnterField() == true) && (field.isFieldExitRequired() == false) && (fieldExited == false))
     					   {
						      field.setFieldExitReqFlag(true);
	      					processAID(0x0A);
						      return true;
					      }
      					if ((cursorSBA == endPos) && (field.isFieldExitRequired() == true))
	      				{
						      field.setFieldExitReqFlag(true);
                    fieldExited = true;
					      }
   						if (field.isContField() && cursorSBA == field.getEndPos())
      						cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                    else
                     cursorSBA++;
					   }
				   }
				   else
				   {
					   rc = false;
				   }				
			   }
			}
			else // overtype mode
			{
			   if ((cursorSBA == endPos) && 
			      (field.isFieldExitRequired() == true) && (fieldExited == true))
			   {
			      setErrorCode((short)24);
			   }
			   else
			   {
			      ntimes = inputChar(field, (char)asciiValue);
			      if(ntimes >= 0)
			      {
					   while (ntimes-- > 0)
					   {
						   if ((cursorSBA == endPos) && (field.isAutoEnterField() == true) && 
      					   (field.isFieldExitRequired() == false) )
      					{
                     processAID(0x0A);
	                  	return true;
					      }
                     else if ((cursorSBA == endPos) && (field.isFieldExitRequired() == true))
      					{
			               if((cursorSBA == endPos) && (field.isFieldExitRequired() == true))
      					   {
						         field.setFieldExitReqFlag(true);
                       fieldExited = true;
					         }
			            }
                     else if (cursorSBA == endPos)
      					{
                        if(field.isContField())
                        {
                           cursorSBA = field.get1stContField().getStartPos();
                        }
                        cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
                        posChanged = true;
			            }
                     else if (field.isContField() && cursorSBA == field.getEndPos())
      						cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                     else
                     {
					         cursorSBA++;
                     }
				      }
               }
				   else
				   {
                  rc = false;
				   }				
			   } //end else overtype mode
			}
		}		
		if(rc == true)	
		{
			if(moveCursorWithMandFillCheck(SBA, cursorSBA, true) == false)	
			{
				rc = false;
			}
			else
			{
				if (((field.isWordWrapField()==true)) && !posChanged)
				{
					processWordWrap(field, SBA, false, true);
					processTranslate();
				}
			}
		}
		else
		{
			setErrorCode((short)ntimes);
			return rc;		
		}
     return rc; 
	}

   void setInsertCursor(int homePos)
   {
      this.homePos = homePos;
   }

   protected void setDefaultInsertCursor()
   {
      for(int i=0; i < fft.size(); i++)
      {
         Field5250 field = (Field5250)fft.elementAt(i);
         if((field==null) || field.isByPassField()==true) continue;
         // found input field
         homePos = field.getStartPos();
         return;
      }
      homePos = 0;
   }

   int getHomePos()
   {
      return(homePos);
   }

   void resetInsertMode()
   {
      insertMode = false;
      session.GetOIA().setMode(18, insertMode);
   }

   boolean getInsertMode()
   {
      return(insertMode);
   }

   void setErrorMode(boolean mode)
   {
      error_mode = mode;
   }

   public boolean isErrorMode()
   {
      return(error_mode);
   }

   void setSysreqMode(boolean mode)
   {
      sysreq_mode = mode;
   }

   protected void setErrorHelpMode(boolean mode)
   {
      error_help_mode = mode;
   }

   public boolean isErrorHelpMode()
   {
      return(error_help_mode);
   }

   protected boolean isSysreqMode()
   {
      return(sysreq_mode);
   }

   void clearSysreqMode()
   {
		if(sysreq_mode == true)
		{
        	sysreq_mode = false;
        	restoreMsgLinePosition(true);
		}
   }

   public void clearErrorMode()
   {
	   if (error_mode == true)
	   {
         error_mode = false;
         restoreMsgLinePosition(false);
         session.GetOIA().clearDoNotEnter();
      }
   }

   public int getCursorPosition()
   {
      return(cursorSBA);
   }

   void saveCurrentSBA()
   {
      saveSBA = currSBA;
   }

   void restoreCurrentSBA()
   {
      currSBA = saveSBA;
   }

   protected int pasteRect(String s, int starting_row, int starting_col, int rows, int cols) throws ECLErr
   {
		if (ECLPS.trace)
			logRASObj.traceEntry(className, "PS5250.pasteRect", ""+s + ", " + starting_row + 
            ", " + starting_col + ", " + rows + ", " + cols);

		int idx = 0;                     // index into the pasted text
		int row = starting_row - 1;      // zero-based row being pasted
		int startCol = starting_col - 1; // zero-based first column of the rectangle
		int errors = 0;
		char ch = 0;
		int posCount = 0;
		int countOnLine = 0;
		int inputOnLine = 0;
		boolean quit = false;
		int shifted = 0;
		int skippedCount = 0;

      boolean pasteFieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();
		boolean stopAtProtected = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
		boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
		String tabOption = session.getProperties().getProperty("pasteTabOptions");
		if (stopAtProtected)
			protectedLineEncountered = true;

	   String text = super.handleTabs(s, tabOption);
		int pos = (row * Columns) + startCol;
		if (IsDBCS2ndChar(pos))
		{
			pos++;
		}
		String original = text;
		int chunkLen = 0;
		boolean stoppedAtProtected = false;

		while ( (idx < text.length()) && !quit && (pos <= (rows - 1) * Columns + cols - 1) )
		{
			skippedCount = shifted + skippedCount;
			shifted = 0;
			Field5250 field = fft.getField(pos);
			if ( (field != null) && (!bENPTUI || !field.isENPTUISelectionField()) )
			{
				String segment;
				if (pasteFieldWrap)
				{
					// room left in the field for the pasted text
					int room;
					if (TypeOfCopyPaste() == 3)
					{
						if (pos + text.length() > field.getEndPos() + 1)
							room = field.getEndPos() - pos + 1;
						else
							room = field.getLength();
					}
					else if (pos > field.getStartPos())
						room = field.getEndPos() - pos + 1;
					else
						room = field.getLength();

					segment = text.substring(idx);
					int lineEnd = segment.indexOf('\n');
					if (lineEnd == -1)
					{
						lineEnd = segment.length();
					}
					if (room <= lineEnd)
					{
						if (!lineWrap)
						{
							if ( (room < text.length() - idx) && (room <= text.length()) )
							{
								segment = text.substring(idx, idx + room + 1);
								chunkLen = segment.length() - 1;
							}
							else
							{
								segment = text.substring(idx);
							}
						}
						else
						{
							segment = text.substring(idx, idx + room);
							chunkLen = segment.length();
						}

						// break the text at a blank so a word is not split over two fields
						if (segment.lastIndexOf(' ') > 0)
						{
							int breakAt;
							if (TypeOfCopyPaste() == 3)
								breakAt = segment.indexOf(' ');
							else
								breakAt = segment.lastIndexOf(' ');
							int newLine = segment.lastIndexOf('\n');
							if (newLine != -1)
							{
								if (newLine > breakAt)
								{
									segment = segment.substring(0, newLine);
									shifted = chunkLen - newLine;
								}
							}
							else if (TypeOfCopyPaste() == 3)
							{
								segment = segment.substring(breakAt);
								shifted = breakAt;
							}
							else
							{
								segment = segment.substring(0, breakAt);
								shifted = chunkLen - breakAt;
							}
							int segmentLen = segment.length();
							for (int k = 0; k < shifted; k++)
							{
								if (TypeOfCopyPaste() == 3)
									segment = " " + segment;
								else
									segment = segment + " ";
							}
							if (idx > 0)
								text = text.substring(0, idx) + segment + text.substring(idx + segmentLen);
							else
								text = segment + text.substring(segmentLen);
						}
					}
				}
				else
				{
					segment = original;
				}

				int fieldStart = pos;
				int used = 0;
				while ( !field.isOutOfField(pos) && (idx < text.length()) && (used < segment.length()) && !quit )
				{
					ch = text.charAt(idx);
					posCount++;
					countOnLine++;
					// tab option 3 moves to the next input field
					if ( (tabOption != null) && tabOption.equals("3") )
					{
						while (ch == '\t')
						{
							fieldStart = pos;
							pos = fft.nextNonByPassInputFieldPos(pos, false);
							if (pos == -1)
							{
								break;
							}
							if (field.isOutOfField(pos))
							{
								field = fft.getField(pos);
							}
							if (ConvertPosToRow(pos + 1) - 1 != row)
							{
								if (!lineWrap && (posCount != 0))
								{
									int newLine = text.indexOf('\n', idx);
									if (newLine == -1)
									{
										idx = text.length();
										countOnLine += text.length() - posCount;
										posCount = text.length();
										quit = true;
										break;
									}
									idx = newLine;
									ch = text.charAt(idx);
									countOnLine += newLine - posCount;
									posCount = newLine + 1;
								}
								if (fieldStart > pos)
								{
									quit = true;
									break;
								}
								if (lineWrap && (ch == '\t'))
								{
									quit = true;
								}
								break;
							}
							if (idx + 1 < text.length())
							{
								idx++;
								ch = text.charAt(idx);
								posCount++;
								countOnLine++;
							}
						}
					}
					if ( (ch == '\n') && !lineWrap )
					{
						if (idx < text.length())
						{
							row++;
							pos = (row * Columns) + startCol;
							if (IsDBCS2ndChar(pos))
							{
								pos++;
							}
							if (stopAtProtected && (inputOnLine == 0))
							{
								stoppedAtProtected = true;
							}
							else
							{
								inputOnLine = 0;
								countOnLine = 0;
								idx++;
								used++;
							}
						}
						break;
					}
					if ( (idx < text.length()) && !quit )
					{
						int savePos = cursorSBA;
						cursorSBA = pos;
						int rc = inputChar(field, ch);
						cursorSBA = savePos;
						if (rc < 0)
						{
							errors++;
							pos++;
							if ( ((short)rc == 5) && field.isByPassField() )
							{
								idx++;
								used++;
							}
							else
							{
								if (IsDBCS2ndChar(pos))
								{
									if (idx + 1 < text.length())
									{
										ch = text.charAt(idx + 1);
										if ( (ch != '\n') && !CodePage.IsDBCSChar(ch) )
										{
											idx++;
											used++;
										}
									}
									pos++;
								}
								if (lineWrap)
								{
									posCount--;
									countOnLine--;
								}
							}
						}
						else
						{
							pos += rc;
							idx++;
							used++;
							inputOnLine++;
							protectedLineEncountered = false;
						}
					}
					if (pos <= (row * Columns) + cols - 1)
					{
						continue;
					}
					// continue on the next row of the rectangle
					row++;
					pos = (row * Columns) + startCol;
					if (IsDBCS2ndChar(pos))
					{
						pos++;
					}
					if (stopAtProtected && (inputOnLine == 0))
					{
						stoppedAtProtected = true;
					}
					else
					{
						inputOnLine = 0;
						countOnLine = 0;
						if (!lineWrap)
						{
							idx = text.indexOf('\n', idx) + 1;
							if (idx <= 0)
							{
								idx = text.length();
							}
						}
						posCount = idx;
					}
					break;
				}
				if (!moveCursorWithMandFillCheck(fieldStart, pos, false))
				{
					errors++;
					cursorSBA = field.getStartPos();
					break;
				}
				if (field.isWordWrapField())
				{
					processWordWrap(field, field.getStartPos(), true, false);
					processTranslate();
				}
				continue;
			}

			// position outside any usable input field
			if ( (ch != '\t') && !pasteFieldWrap )
			{
				ch = text.charAt(idx++);
				posCount++;
				countOnLine++;
			}
			pos++;
			if (ch == '\n')
			{
				if (idx >= text.length())
				{
					break;
				}
				if ( !pasteFieldWrap && ((tabOption == null) || !tabOption.equals("3")) )
				{
					row++;
					pos = (row * Columns) + startCol;
					if (IsDBCS2ndChar(pos))
					{
						pos++;
					}
					if (stopAtProtected && (inputOnLine == 0))
					{
						stoppedAtProtected = true;
						break;
					}
					inputOnLine = 0;
					countOnLine = 0;
				}
				else
				{
					pos = fft.nextNonByPassInputFieldPos(pos - 1, false);
					if (ConvertPosToRow(pos + 1) - 1 != row)
					{
						row++;
						pos = (row * Columns) + startCol;
						if (IsDBCS2ndChar(pos))
						{
							pos++;
						}
						if (stopAtProtected && (inputOnLine == 0))
						{
							stoppedAtProtected = true;
							break;
						}
						inputOnLine = 0;
						countOnLine = 0;
					}
					else if ( (pos == -1) && (pos <= (GetSizeRows() - 1) * Columns + GetSizeCols() - 1) )
					{
						row++;
						pos = (row * Columns) + startCol;
						if (IsDBCS2ndChar(pos))
						{
							pos++;
						}
						if (stopAtProtected && (inputOnLine == 0))
						{
							stoppedAtProtected = true;
							break;
						}
						inputOnLine = 0;
						countOnLine = 0;
					}
				}
			}
			if (pos <= (row * Columns) + cols - 1)
			{
				continue;
			}
			if (stopAtProtected && (inputOnLine == 0))
			{
				stoppedAtProtected = true;
				break;
			}
			if (!lineWrap && (posCount != 0))
			{
				int newLine = text.indexOf('\n', idx);
				if (newLine == -1)
				{
					idx = text.length();
					countOnLine += text.length() - posCount;
					posCount = text.length();
				}
				else
				{
					idx = newLine;
					ch = text.charAt(idx);
					countOnLine += newLine + 1 - posCount;
					posCount = newLine + 1;
				}
			}
			row++;
			pos = (row * Columns) + startCol;
			if (stopAtProtected && (inputOnLine == 0))
			{
				stoppedAtProtected = true;
				break;
			}
			inputOnLine = 0;
			countOnLine = 0;
			if (IsDBCS2ndChar(pos))
			{
				pos++;
			}
			idx = text.indexOf('\n', idx) + 1;
			if (idx <= 0)
			{
				idx = text.length();
			}
		}
		if (stoppedAtProtected && (inputOnLine == 0))
		{
			posCount -= countOnLine;
		}

      dispatcher.dispatchEvent( new ECLPSEvent(this) );
		if (ECLPS.trace)
			logRASObj.traceExit(className, "PS5250.pasteRect", "");
		return posCount - skippedCount;
   }

	protected boolean IsProtectedLineEncountered()
	{
		return(protectedLineEncountered);
	}

   public void setProtectedLineEncountered(boolean encountered)
	{
		protectedLineEncountered = encountered; 
	}

   protected void clearRect(int starting_row, int starting_col, int rows, int cols)
   {
		if (ECLPS.trace)
			logRASObj.traceEntry(className, "PS5250.clearRect", "");

      int pos = ((starting_row-1) * Columns) + starting_col - 1;

		Field5250 field = fft.getField(pos);

		for (int i=starting_row-1; i<=rows-1; i++)
      {
         for (int j=starting_col-1; j<=cols-1; j++)
         {
				if (field == null)
					field = fft.getField( ((i*Columns)+j)+1 );
				else
				{
					int savePos = pos;
					pos = (i*Columns)+j;

					if (field.isOutOfField(pos) == true)
					{
						if (moveCursorWithMandFillCheck(savePos, pos, false) == false)
						{
							cursorSBA = field.getStartPos();
							setErrorCode((short)20);
							return;
						}
						field = fft.getField(pos+1);
						if (field == null)
						{
							continue;
						}
					}

					if (!field.isByPassField())
					{
						int fill;
						if (!field.isDigitsOnlyField() && !field.isSignedNumericField())
							fill = ' ';
						else
							fill = 0;
						char tmpChar = TextPlane[pos];
						char prevHostPlane = HostPlane[pos];
						// cells with these host plane values are left as they are
						switch (prevHostPlane)
						{
							case '\0':
							case '\u000e':
							case '\u000f':
							case '@':
								break;
							default:
								if (CodePage.IsDBCSChar(tmpChar))
								{
									// a DBCS character cut by the rectangle edge is kept
									if (IsDBCS2ndChar(pos) ? (j == starting_col-1) : (j == cols-1))
										break;
									int sav = cursorSBA;
									cursorSBA = pos;
									inputChar(field, '\u3000');
									cursorSBA = sav;
									break;
								}
								int sav = cursorSBA;
								cursorSBA = pos;
								inputChar(field, (char)fill);
								cursorSBA = sav;
								break;
						}
					}
				}
         }
      }
      dispatcher.dispatchEvent( new ECLPSEvent(this) );
		if (ECLPS.trace)
			logRASObj.traceExit(className, "PS5250.clearRect", "");
   }

   protected void setTextDBCS(String strText, int sbaPos)
   {
		int curPos;
		Field5250 field = null;
		int rc, i=0;

		curPos = sbaPos;
		if(IsDBCS2ndChar(curPos) == true)
		{
			curPos++;
		}
		while(i < strText.length())
		{
			if( (field = fft.getField(curPos)) != null)
			{
				while(!field.isOutOfField(curPos) && (i < strText.length()))
				{
					char ch = strText.charAt(i++);
					int savePos = cursorSBA;
		            cursorSBA = curPos;
					rc = inputChar(field, ch);
					cursorSBA = savePos;
					if (rc==-(0x80000000-5))
						return;
						
					if (rc < 0)
					{
						curPos++;
						if (CodePage.IsDBCSChar(ch))
						{
							curPos++;
						}
						continue;
					}
					curPos += rc;
				}
			}
			else
			{
				curPos++;
				strText.charAt(i++);	// skip the character for a position outside any field
			}
		}
   }

	public boolean moveCursorWithMandFillCheck(int savePos,int newPos,boolean requiresCusorChange)
	{	
		Field5250 tmpField;
	
		if((tmpField = fft.getField(savePos)) != null)	
		{
			if(tmpField != fft.getField(newPos))	
			{
				if (tmpField.checkMandatoryFillField(savePos) == false) 
				{
					if(requiresCusorChange)	
					{
						cursorSBA =	tmpField.getStartPos();
						setErrorCode((short)(-(0x80000000-20)));
					}
					return false;
				}
				else				// check the modulus field
				{
					if(tmpField.checkModulusField(TextPlane)==false) 
					{
						if(requiresCusorChange==true)	
						{
							setErrorCode((short)(-(0x80000000-21)));
							cursorSBA = tmpField.getStartPos();
						}
						return false;
					}
				}
			}   
		}
		if(requiresCusorChange)	
		{
			cursorSBA = newPos;
		}
		return true;
	}	

   void setInsertCursor(int usedRow, int usedCol)
   {
		homePos = (usedRow * Columns) + usedCol;
   }
   

 //********************************************************************
 //
 // FUNCTION        - performRightAdjustFill()
 //
 // DESCRIPTION     - Right adjust/fill function convenience method.
 //                   Shifts the contents of a field to the right and
 //                   fills the freed positions with blanks or zeros.
 //
 // PARAMETERS      - fieldIndex - Which field of the field table.
 // RETURNS         - none.
 //
 //********************************************************************
  
  protected void performRightAdjustFill(int fieldIndex)
    {
      //---------  Local Variable Declarations ---------------

      int blankCnt;
      int startPos,
          endPos;
          
      int fillChar = 0;
      
      // some local references to field attributes
      Field5250  field = fft.getField(fieldIndex);
      
      // Right adjust-fill processing
      
      blankCnt  = 0;
      startPos  = field.getStartPos();
      endPos    = field.getEndPos();
      
      // A signed numeric field keeps its last position out of the shift and fill. It is blank
      // filled even without a right-adjust flag.
      if( field.isSignedNumericField() == true )
      {
        fillChar = 0x20;
        --endPos;
      }

      // A zero-fill flag overrides the blank fill chosen for a signed field. When both fill flags
      // are set, blank fill wins.
      if((field.isRightAdjustBlankFillField() == true))
      {
        fillChar = 0x20;
      }
      else if ((field.isRightAdjustZeroFillField() == true))
      {
        fillChar = 0x30;                      
      }
      
      // if no fill type is specified, just return
      if( fillChar == 0)
      {
        return;
      }
      
      if (DBCSsession == true)
      {
        if( field.isDBCSOpenField() == true )
        {
          // this is a open DBCS field - cursor can move to all positions.
          return;
        }
        else if( field.isDBCSPureField() == true )
        {
          fillChar = 0x3000;
        }
        else if((field.isDBCSOnlyField() == true))
        {
          fillChar = 0x3000;
          // DBCS-only fields, and either fields in DBCS mode, exclude their first and last
          // positions and fill with the double-byte blank 0x3000.
          startPos += 1;
          endPos   -= 1;
        }
        else if((field.isDBCSEitherField() == true) && (field.isEitherFieldDBCSOn() == true))
        {
          fillChar = 0x3000;
          startPos += 1;
          endPos   -= 1;
        }  
      }
      
      
      // Right Adjust Fill: scan back from the end of the field until the
      // first non-NULL character is found and count number of nulls.
      //
      for( int scanPos = endPos; scanPos != startPos - 1; --scanPos )
      {
        if (TextPlane[scanPos] != 0) break;
        ++blankCnt;
      }

      // If nothing in field is NULL, then cannot right adjust
      if( blankCnt == 0 )
        return;
      
      // Shift the current field right the number of NULLS encountered
      for(int currPos = endPos; currPos-blankCnt >= startPos; --currPos)
      {
        TextPlane[currPos] = TextPlane[currPos - blankCnt];
        HostPlane[currPos] = HostPlane[currPos - blankCnt];
        UpdatePlane[currPos] = 1;
        
        if(DBCSsession == true)
        {
          DBCSPlane[currPos] = DBCSPlane[currPos - blankCnt];
        }
      }
	
      if( fillChar != 0x3000 )
      {
        while ( blankCnt > 0 )
        {
          putSBChar(startPos, (char)fillChar);
          startPos++;
          blankCnt-- ;
        }
      }
      else
      {
        // Each double-byte blank covers two positions, so the count drops by two per write.
        while ( blankCnt > 0)
        {
          putDBChar( startPos, (char)fillChar);
          startPos += 2;
          blankCnt -= 2;
        }
      }
    
      
}
	   
   
  //*****************************************************************************
  //
  // FUNCTION         : processGridWrite()  
  //
  // DESCRIPTION      : Build the array in preparation for a GRID Write.  This
  //                    method is responsible for building the front and background
  //                    buffers for a subsequent merge.
  //
  // PARAMETERS       :
  //
  //                    short GridWrite[]   - GRID Array from host buffer
  //                    int   current       - Current starting point in host buffer
  //                    int   iBufferID     - Either Foreground or Background GRID ID
  //
  //                                          iBufferID: 0xC6 ==> fore
  //                                          otherwise   ==> back
  //
  // RETURNS          : Nothing
  //
	//*****************************************************************************
  
  void processGridWrite(short GridWrite[], int current, int iBufferID, short dpCommand)
  {
    //---------  Local Variable Declarations ---------------

      int counter = current;             // starting pt for GRID write

      if( traceLevel >= 2 )
         logRASObj.traceEntry(className,"processGridWrite", "current="+current+" iBufferID="+iBufferID);


          // 198 is 0xC6, the foreground id, and any other id is treated as the background.
          if( iBufferID == 198 )
          {
             
             if( flGridMerged == 198 )
             {
                // Front GRID is already in the plane - clear the merged flag.
                flGridMerged = 0;
             }

             // Reads 640 entries starting at current, so GridWrite must hold at least current +
             // 640 entries.
             for(int j = 0; j < 640; j++, counter++ ) 
                GridForeBuf[j] = GridWrite[counter];
          }

          else // back buffer
          {
             
             if( flGridMerged == 194 )
             {
                flGridMerged = 0;
             }

             for(int j = 0; j < 640; j++, counter++ )
                GridBackBuf[j] = GridWrite[counter];
          }

      if( traceLevel >= 2 )
         logRASObj.traceExit(className,"processGridWrite", " ");   

	    // After either write, one buffer is merged into GridPlane at once. The foreground buffer
	    // is merged only in a DBCS session; in every other case the background buffer is merged.
	    if( (short)iBufferID == 0xC6 &&  DBCSsession == true)
	    {
		 mergeGrid( GridForeBuf );
	    }
          else
          {
             mergeGrid( GridBackBuf );
          }
	}
   
   
  //*****************************************************************************
  //
  // FUNCTION          : processGridMerge()  
  //
  // DESCRIPTION       : This method merges one of the 2 GRID buffers into
  //                     the working GRID buffer (GridPlane[]).  Depending upon
  //                     what the flag is - the front or background buffer will
  //                     be merged in.
  //
  // PARAMATERS        :
  //
  //                     short  flGridMerged        - What front/back buffer to merge
  // 
  // RETURNS           :  nothing
  //
  //*****************************************************************************
  
  void processGridMerge(short flGridMerged)
  {
    if( traceLevel >= 2 )
      logRASObj.traceEntry(className, "processGridMerge", "iBuffer_id="+flGridMerged);

    // The parameter shadows the field. The id is stored here so that a later cancel can re-merge
    // the same buffer.
    this.flGridMerged = flGridMerged;  
      
      // Id 198 merges the foreground buffer; any other id, including 0, merges the background
      // buffer.
      if( flGridMerged == 198 )
      {
         mergeGrid( GridForeBuf );
      }
      else // back buffer
      {
         mergeGrid( GridBackBuf );
      }

    if( traceLevel >= 2 )
      logRASObj.traceExit(className, "processGridMerge", " ");
      
   }
  
  //*****************************************************************************
  //
  // FUNCTION          : processGridCancel()
  //
  // DESCRIPTION       : This method handles the Cancel Bar Code GRID Function.  A
  //                     flag is sent in to indicate whether the front or background
  //                     buffer needs to be cancelled.
  //
  //
  // PARAMATERS        :  int iBufferID - What part of Bar Code Grid to address
  //
  // RETURNS           : nothing
  //
  //*****************************************************************************
  
  void processGridCancel(int iBufferID)
  {
     int count = 0;
    

      if( traceLevel >= 2 )
         logRASObj.traceEntry(className,"processGridCancel", "iBufferID="+iBufferID);

        if( iBufferID == 198 )
        {

          for(count = 0; count < 640; count++)
          {
                GridForeBuf[count] = 0;
          }
          // Re-merging the recorded buffer redraws GridPlane, so if that buffer is the one just
          // zeroed, its grid is cleared from GridPlane. processGridMerge stores its id back into
          // flGridMerged, so the reset below must follow it.
          if( flGridMerged != 0 ) 
             processGridMerge( flGridMerged );
         
          flGridMerged = 0;
        }                                         

        else // back buffer
        {
          for(count = 0; count < 640; count++)
          {
                GridBackBuf[count] = 0;
          }
          if( flGridMerged != 0 )
             processGridMerge( flGridMerged );

          flGridMerged = 0;
        }

      if( traceLevel >= 2 )
        logRASObj.traceExit(className,"processGridCancel", " ");
   }
        

  //*****************************************************************************
  //
  // FUNCTION         : void mergeGrid()
  //
  // DESCRIPTION      : This method is responsible for merging the foreground
  //                    or background array into the working GRID array.
  //
  // PARAMETERS        :
  //
  //                      short[] imageGrid  - grid buffer to merge
  //
  // RETURNS           : Nothing
  //
	//*****************************************************************************
	 
	void mergeGrid(short[] imageGrid)
	{
		int temp = 0;
		for(int current = 0; current < 640; current++ ){
			// Each grid word is spread over three GridPlane positions.
			UpdatePlane[temp] = 1;
			// Each of the 640 grid words fills three GridPlane positions, so GridPlane and
			// UpdatePlane need at least 1920 entries. Only the low six bits of a word are used.
			// Example: word 0x3F gives 0x0E, 0x0C and 0x0C, and bit 0x10 lands in both 0x02 and
			// 0x08 of the first position.
			GridPlane[temp] = (char)((imageGrid[current] & 0x30) >>3); 
			GridPlane[temp++] |= (char)((imageGrid[current] & 0x10) >>1); 
			
			UpdatePlane[temp] = 1;
			GridPlane[temp] = (char)((imageGrid[current] & 0x08) >>1); 
			GridPlane[temp++] |= (char)((imageGrid[current] & 0x04) <<1); 
			
                     UpdatePlane[temp] = 1;
			GridPlane[temp] = (char)((imageGrid[current] & 0x02) <<1); 
			GridPlane[temp++] |= (char)((imageGrid[current] & 0x01) <<3);               
		}
	}
	
 //********************************************************************
 //
 // FUNCTION        - getNLSbyte()
 //
 // DESCRIPTION     - This function returns the NLS byte for position
 //                   fullScreenPos of the NLSPlane array
 //
 // PARAMETERS      - fullScreenPos - Which array index of NLSPlane
 //
 // RETURNS         - the NLS byte, 0 in a non-DBCS session.
 //
 //********************************************************************
  
  short getNLSbyte(int fullScreenPos)
  {
    // if in non-DBCS session return 0
    if( this.DBCSsession == false )
    {
      return 0;
    }
    
    return ((short)NLSPlane[fullScreenPos]);
  }
    
  //**************************************************************************
  //
  // FUNCTION    : writeAttribute()
  //
  // DESCRIPTION : Direct write at current location
  //
  // PARAMETERS  : short attributeValue - value to be written as an attribute.
  //
  // RETURNS     : nothing
  //
  //**************************************************************************
  void writeAttribute(short attributeValue)
  {
    if( traceLevel >= 2 )
    {
      logRASObj.traceEntry(className, "writeAttribute", "0x"+Integer.toHexString(attributeValue));
    }
    setAttributeToPlanes(attributeValue, this.currSBA);
    // The position is not wrapped here, so currSBA must be below Size before the call.
    currSBA++;
    if(traceLevel >= 2 ) 
    {
      logRASObj.traceExit(className, "writeAttribute", "");
    }
  }
  
 //**************************************************************************
 //
 // FUNCTION    : writeExtAttribute()
 //
 // DESCRIPTION : Write an extended attribute to the presentation space.
 //
 //
 // PARAMETERS  : int attributeType  - type of the extended attribute.
 //               int attributeValue - value of the extended attribute.
 //
 // RETURNS     : 0 on success, 1 if nothing was changed,
 //               2 for an invalid value, 3 if the position is out of range
 //
 //**************************************************************************
   
  int writeExtAttribute(int attributeType, int attributeValue)
  {
    int rc =0;
    
    if(traceLevel >= 1 )
      logRASObj.traceEntry(className, "writeExtAttribute", 
                              "currSBA="+currSBA+" attr_type="+Integer.toHexString(attributeType)+
                              " attr="+Integer.toHexString(attributeValue));
    
    // A value of 0x100 or more returns 2 before the position is checked.
    if(attributeValue >= 0x100)
    {
      return 2;
    }
    
    if(currSBA >= Size) 
    {
      return 3;
    } 
    
    // Only type 5 is handled; any other type returns 1 and changes nothing. currSBA is never
    // advanced here.
    switch(attributeType ) 
    {
      case 5:   // NLS attribute
        if(DBCSsession == false)
        {
          return 1;
        }
        // Only 0x80, 0x81 and 0x00 are valid NLS values. Others return 2 with the plane unchanged.
        switch(attributeValue) 
        {
          case 0x80:
          case 0x81:
          NLSPlane[currSBA] = (char)attributeValue;
          break;
          
          case 0x00:
          NLSPlane[currSBA] = 0;
          break;
          
          default:
          rc = 2;
          return rc;
        }
        
        // An NLS change marks every position from currSBA to the end for update.
        trackDBCSUpdatePos(currSBA, (Size - currSBA));
        for( int  j = currSBA;  j < Size;  j++)
        {
          UpdatePlane[j] = 1;
        }
      break;
    
      default:
      return 1;      
    }
    if(traceLevel >= 1 )
    {
      logRASObj.traceExit(className, "writeExtAttribute", "rc="+Integer.toHexString(rc));
    }
    return rc;
 
  }

  //*****************************************************************************
  //
  //       Description	:   set correct attribute to the different planes
  //
  //       Variables   	: 
  //			attribute   : 5250 attribute byte
  //			iNewCurrent : place in the plane, -1 for row 1 column 0
  //
  //       Return      	: nothing.
  //
  //*****************************************************************************
  
  public void setAttributeToPlanes(short attribute, int iNewCurrent )
  {
    int row1col0 = 0;
    // Starts at 0xE0. Bit 0x02 of the attribute adds 0x10, so attribute 0x22 gives 0xF0.
    char fieldAttribute = 0xE0;
    char fieldPlaneValue = 0;
    int colorPlaneValue = 0;
    int colorAttributesValue = 0;
    
    // -1 selects row 1 column 0. Position 0 is then used for the extended, color and update planes
    // below, but the host, text and field planes are left alone and the values are remembered in
    // the row1col0 fields.
    if( iNewCurrent == -1 )
    {
        row1col0 = 1;
        iNewCurrent = 0;
    }
      
    if(traceLevel >= 3 ) 
      logRASObj.traceEntry(className, "setAttributeToPlanes", String.valueOf(attribute));
      
    // MDT FLAG
    if((attribute & 0x02) == 0x02)
    {
        fieldAttribute |= 0x10;
    }
      
    // Map the attribute byte to the extended field, color and
    // color attribute values.
    switch(attribute)
    {
    // Attributes 32 to 63 map to an extended field value, a color and a color attribute. Odd
    // values mostly add 0x80 to the extended value of the even one before them. Any other
    // attribute leaves all three at 0.
    case 32:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 33:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 34:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 7;
        colorAttributesValue = 1;
    break;
      
    case 35:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 7;
        colorAttributesValue = 1;
    break;
      
    case 36:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 37:
        fieldPlaneValue = 0xA8;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
    break;
      
    case 38:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 7;
        colorAttributesValue = 1;
    break;
      
    case 39:
    case 47:
        fieldPlaneValue = 0;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
        // 39 and 47 also clear 0x40 and 0x10 from the field attribute, dropping any MDT bit set
        // above.
        fieldAttribute &= ~(0x40 | 0x10);
    break;
      
    case 40:
    case 42:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
        if(attribute == 42) 
        {
            // Only 42, 43 and 46 add 0x40 to the extended value.
            fieldPlaneValue |= 0x40;
        }
    break;
      
    case 41:
    case 43:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
        if(attribute == 43)
        {
            fieldPlaneValue |= 0x40;
        }
    break;
      
    case 44:
    case 46:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
        if(attribute == 46) 
        {
            fieldPlaneValue |= 0x40;
        }
    break;
      
    case 45:
        fieldPlaneValue = 0xA8;
        colorPlaneValue = 4;
        colorAttributesValue = 2;
    break;
      
    case 48:
        fieldPlaneValue = 0x18;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 49:
        fieldPlaneValue = 0x98;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 50:
        fieldPlaneValue = 0x18;
        colorPlaneValue = 6;
        colorAttributesValue = 4;
    break;
      
    case 51:
        fieldPlaneValue = 0x98;
        colorPlaneValue = 6;
        colorAttributesValue = 4;
    break;
      
    case 52:
        fieldPlaneValue = 0x38;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 53:
        fieldPlaneValue = 0xB8;
        colorPlaneValue = 3;
        colorAttributesValue = 3;
    break;
      
    case 54:
        fieldPlaneValue = 0x38;
        colorPlaneValue = 6;
        colorAttributesValue = 4;
    break;
      
    case 55:
    case 63:
        fieldPlaneValue = 0x10;
        colorPlaneValue = 2;
        colorAttributesValue = 0;
        // 55 and 63 clear 0x40 and 0x10 as well, dropping any MDT bit.
        fieldAttribute &= ~(0x40 | 0x10);
    break;
      
    case 56:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 57:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 58:
        fieldPlaneValue = 0x08;
        colorPlaneValue = 1;
        colorAttributesValue = 6;
    break;
      
    case 59:
        fieldPlaneValue = 0x88;
        colorPlaneValue = 1;
        colorAttributesValue = 6;
    break;
      
    case 60:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 61:
        fieldPlaneValue = 0xA8;
        colorPlaneValue = 5;
        colorAttributesValue = 5;
    break;
      
    case 62:
        fieldPlaneValue = 0x28;
        colorPlaneValue = 1;
        colorAttributesValue = 6;
    break;

    default:
    break;
    }
      
    //******************************************************
    // IF THIS IS A DBCS SESSION CHECK TO SEE IF THIS POSITION
    // HAS A DBCS ASSIGNMENT, IF IT DOES THEN FORCE CLIPPING OF
    // THE WHOLE PRESENTATION SPACE.
    //******************************************************
    if((DBCSsession == true) && (DBCSPlane[iNewCurrent] != 0))
    {
        UpdatePlane[0] = 1;
        UpdatePlane[Size - 1] = 1;
        trackDBCSUpdatePos(0, Size - 1);
    }

      
    //****************************************************************************
    //
    // For row 1 column 0 only the attribute values are remembered, otherwise
    // the attribute is written into the host buffer.
    //
    //****************************************************************************
    if( row1col0 == 0 )
    {
    
        HostPlane[iNewCurrent] = (char)attribute;	
        TextPlane[iNewCurrent] = ' ';               // make new attribute blank
        boolean isFieldPresent = false;
	   if( fft != null ) {
		   // Field presence is checked at the position after the attribute, not at the attribute
		   // itself.
		   if( fft.getField(iNewCurrent+1) != null )
		   {
			isFieldPresent = true;
		   }
		}

		// Without a field, the new attribute replaces the field plane value. Otherwise only the
		// low four bits of the prior value are kept, and the new 0x20 bit is dropped when the
		// prior value was nonzero without it.
		if( isFieldPresent == false )
		{
		     // there was no field at the current location so set it. 
		    FieldPlane[iNewCurrent] = fieldAttribute;
		}
    	   else
    	   {
    		  // there is a previous field - mask it, if we are writing
    		  // another attribute on the same location.
    		  if( (FieldPlane[iNewCurrent] & 0x20) != 0x20 && FieldPlane[iNewCurrent] != 0 )
    		  {
    	          	// clear the 0x20 bit of the new attribute
    		     	fieldAttribute &= ~0x20;

                 }
                 FieldPlane[iNewCurrent]  &= 0x0F;  // keep only the low bits of the prior attribute
                 FieldPlane[iNewCurrent] |=  fieldAttribute; // set the new attribute 
    	    }
    }
    else
    {
       // addUnicodeChar applies these values to position 0 when that position has no field
       // attribute.
       row1col0ext = fieldPlaneValue;
 	  row1col0color = (char)colorPlaneValue;
          row1col0attrcolor = (char)colorAttributesValue;
    }
   
       //---------------------------------------------------	
       // Don't forget to update the attribute byte in the
       // following planes, they all contain the basic attribute
       // fieldColorIndex value.  Text is displayed in the
       // color specified this way.
       //---------------------------------------------------	
     
       ExfieldPlane[iNewCurrent]     = fieldPlaneValue;
       ColorPlane[iNewCurrent]       = (char)colorPlaneValue;
       ColorAttributesPlane[iNewCurrent] = (char)colorAttributesValue;
       
       // will need to update this position now
       UpdatePlane[iNewCurrent] = 1;

       // if this is a DBCS session and the 0x20 bit of the field
       // attribute is set then make sure the DBCS plane is clear
       if((this.DBCSsession == true) && (FieldPlane[iNewCurrent] & 0x20) == 0x20) 
       {
          this.DBCSPlane[iNewCurrent] = 0x00;
       }
            
	  if(traceLevel >= 3 )
       {
          logRASObj.traceMessage("setAttributeToPlanes exit  ************************ ");
          logRASObj.traceMessage("current SBA     -> " + iNewCurrent);
          logRASObj.traceMessage("fieldAttribute  -> " + Integer.toHexString(fieldAttribute));
          logRASObj.traceMessage("fieldPlaneValue -> " + Integer.toHexString(fieldPlaneValue));
          logRASObj.traceMessage("colorPlaneValue -> " + Integer.toHexString(colorPlaneValue));
       }
     
     if(traceLevel >= 3 )
         logRASObj.traceExit(className, "setAttributeToPlanes", "");
     
     return;
  }

	
  //*****************************************************************************
  //
  //	Description	     :	Propagate 5250 field attributes to planes.
  //
  //      Variables   :   nothing.
  //
  //      Return      :   nothing.
  //
  //*****************************************************************************
    public void propagateAttribute()
    {
        int temp_pos = 0;
        int start = 0;

        // Each pass covers the positions after one field start up to the next position
        // getFieldIndex returns, or to the end of the presentation space. The loop ends when
        // getFieldIndex returns -1.
        while ((start = getFieldIndex(temp_pos)) != -1)
        {
          temp_pos = getFieldIndex(start + 1);
          if( temp_pos == -1 )
          {
            temp_pos = Size;
          }
          
          if (traceLevel >= 3)
          {
            logRASObj.traceMessage(className + "." +
                                    "progagateAttributeOnPlanes  " +
                                    "--- Field:  Start is " + start +
                                    ", End is " + (temp_pos - 1));
          }

          // A field start directly followed by the next one has no positions to fill.
          if(start < temp_pos-1)
          {
            for (int j=start+1; j<=temp_pos-1; j++) 
            {
              char saveFAttr = ExfieldPlane[j];  // save orig exFieldAttr
              
              // then copy over attribute values from start of text
              // (i.e., field attribute byte location) to their appropriate places
              ExfieldPlane[j]           = ExfieldPlane[start];
              ColorPlane[j]             = ColorPlane[start];
              ColorAttributesPlane[j]   = ColorAttributesPlane[start];

              // Bits 0x01 and 0x20 of the old extended value survive the copy only where
              // UpdatePlane has bit 0x200 set.
              if ( (saveFAttr & 0x01)  == 0x01 )        // check orig one...
              {
                // ...and update plane accordingly
                if (  (UpdatePlane[j] & 0x200) == 0x200 )	        // if bit 9 is on
                {
                  ExfieldPlane[j] |= 0x01;
                }
              }

              if ((saveFAttr & 0x20) == 0x20 )     // check orig one...
              {
                // ...and update plane accordingly
                if (  (UpdatePlane[j] & 0x200) == 0x200 )	    // if bit 9 is on
                {
                  ExfieldPlane[j] |= 0x20;
                }
              }

              // A position is marked for update only when its extended value changed, or below
              // when it holds grid data.
              if ( saveFAttr != ExfieldPlane[j] )    // exFieldAttr changed?
              {
                UpdatePlane[j] |= 1;   // plane has been updated
              }
              
              //-------------------------------------------------------
              // Positions carrying bar code grid data need an update too.
              //
              if((DBCSsession == false) || 
                 (DBCSsession == true && this.GridPlane != null && (temp_pos < this.GridPlane.length)))
              { 
                // In a DBCS session, grid positions are checked only while the field end lies
                // within GridPlane.
                if(this.GridPlane != null )
                {
                  if(this.GridPlane[j] != 0)
                  {
                    this.UpdatePlane[j] |= 1;   // plane has been updated
                  }
                }
              }
            }
          }
        }
    }
  
  // *********************************************************************************
  //
  // FUNCTION        : writeStringByUnicode() - write string by unicode chars
  //                                                      
  // DESCRIPTION	: this method stores individual unicode characters to the
  //						planes at the current position.  DBCS characters
  //						take two positions in DBCS sessions.
  //
  // PARAMETERS	: char unicodeStr[], int len (length of the unicode string)
  //
  // RETURNS		: rc of addUnicodeChar().
  //
  // **********************************************************************************
        
  public int writeStringByUnicode(char unicodeStr[], int len)
  {
    return addUnicodeChar(currSBA, unicodeStr, len);
  }
  
  //**************************************************************************
  //
  //	Description	:   adds unicode characters into the planes at position
  //				specified by pos.
  //
  //       Variables   :   pos - plane position of new character.
  //			chr - Unicode characters.
  //			len - Length of Char String
  //
  //       Return      :   rc (1 if pos is beyond the presentation space)
  //
  //**************************************************************************
     
  public int addUnicodeChar(int pos, char chr[], int len)
  {
    int rc = 0; 
    
    if(pos > Size) 
    {
      return 1;
    }
    
    int current = pos;
    
    char c = 0;
    for(int i = 0; i < len; i++) 
    {
      c = chr[i]; 
      short[] hostBytes = new short[2];
      
      // Surrogate halves are given 0x6F, the value replaced by blanks below.
      if (c >= '\ud800' && c <= '\udfff')
      {
        hostBytes[0] = (byte)0x6F;
      }
      else if (c == 0x0E)
      {
        hostBytes[0] = 0x0E;
        hostBytes[1] = 0x00;
      }
      else
      {
        // Bytes are masked to 0..255 so the sign of the Java byte does not carry into the short.
        byte[] tmpHostBytes = this.codepage.uni2db((short)c);
        hostBytes[0] = (short)(tmpHostBytes[0] & 0xFF); 
        hostBytes[1] = (short)(tmpHostBytes[1] & 0xFF);
      }

      // Space gets substituted for all invalid characters.  This is
      // determined by where the 0x6F came from.       
      if( hostBytes[0] == (byte)0x6F )
      {
        // Any first host byte of 0x6F, whether from a surrogate or from the conversion, becomes
        // 0x40 0x40.
        hostBytes[0] = (byte)0x40;
        hostBytes[1] = (byte)0x40;
      }
      
      // A character counted as DBCS takes two positions: DBCSPlane 0xC0 and UnicodePlane 0x91 on
      // the first, and 0x80 and 0x92 with text 0xFFFF on the second. A single-byte character takes
      // one position with 0x90. Writes are not wrapped at Size.
      if( !CodePage.IsDBCSChar(c,codepage.getCodePage(),true) )
      {
        // ---------- Single Byte ---------
        
        HostPlane[current]  = (char)hostBytes[0];
        TextPlane[current]  = c;
        FieldPlane[current] = 0;
        UnicodePlane[current] = 0x90;
        UpdatePlane[current] = 1;
        
        // increase by one position
        current += 1;
      }
      else  // ---------- Double Byte ---------
      {
        if(DBCSsession == true)
        { 
          HostPlane[current] =  (char)hostBytes[0];
          TextPlane[current] =  c;
          FieldPlane[current] = 0;
          
          if(DBCSsession == true)
          {
            DBCSPlane[current] =  0xC0;
          }
          
          UnicodePlane[current] = 0x91;
          UpdatePlane[current] = 1;
          
          // increase by one position
          current += 1;
          
          // second half of the DBCS character
          HostPlane[current] =  (char)hostBytes[1];
          TextPlane[current] =  (char)0xFFFF;   // Java Unicode DBCS Mask value
          FieldPlane[current] = 0;

          if(DBCSsession == true)
          {
            DBCSPlane[current] = 0x80;
          }
          UnicodePlane[current] = 0x92;
          UpdatePlane[current] = 1;
          
          // The current position has been resolved, 1 more position processed
          current += 1;
         } 
          else
          {
            // In a non-DBCS session, a double-byte character takes one position holding zeros.
            HostPlane[current] =  (char)0;
            TextPlane[current] =  (char)0;
            FieldPlane[current] = 0;
            
            UnicodePlane[current] = 0x90;
            UpdatePlane[current] = 1;
            
            // increase by one position
            current += 1;
            }
        
        }     // End of DBCS character orientation...
      }   

        // Check whether DBCS or field data was touched, which needs a
        // full update of the presentation space.
        boolean needUpdateBothEnds = false;
        // In a DBCS session, any scanned position with DBCS or field data forces a redraw of the
        // whole presentation space. Indexes past Size wrap to the start.
        for (int j = 0; j < current; j++)
        {
          if(DBCSsession == true)
          {
              int tempPos = pos + j;
              if( tempPos >= this.Size)
              {
                tempPos -= Size;
              }

              if((this.DBCSPlane[tempPos] != 0) || (this.FieldPlane[tempPos] !=0 ))
              {
                needUpdateBothEnds = true;
              }
          }
        }

        if( (DBCSsession == true) && (needUpdateBothEnds == true) )
        {
            trackDBCSUpdatePos(0, Size-1);
            UpdatePlane[0]                 = 1;
            UpdatePlane[Size-1]            = 1;
         }
        
        // Position 0 with no field attribute takes the values remembered for row 1 column 0.
        if((pos == 0) && FieldPlane[pos] == 0)
        {
            ColorPlane[pos]                = row1col0color;
            ColorAttributesPlane[pos]      = row1col0attrcolor;
            ExfieldPlane[pos]              = row1col0ext;
        }
     
        // The current position wraps at Rows * Columns. With 24 by 80, ending at 1921 leaves
        // currSBA at 1.
        currSBA = (current % (Rows * Columns)); 

        return rc;
 
   }	      
    //**************************************************************************
    //
    // FUNCTION    : writeString()
    //
    //	Description :  adds text string into the planes at position specified
    //					by currSBA.
    //
    //  Variables   :  short tData[] - New Buffer to add.
    //				   int  len   - Length of Char String
    //
    //  Return      :  rc
    //
    //**************************************************************************
    public int writeString(short tData[], int len)
    {
      if(traceLevel >= 2) 
      {
        logRASObj.traceEntry(className, "writeString", String.valueOf(tData)+", "+len);
      }
      int rc = 0;
      StringBuffer strBuffer = new StringBuffer();
      
      if( traceLevel >= 3 )
      {
          logRASObj.traceMessage(className+".writeString(): Write character string for len = "+len+" at "+currSBA);
          int counter = 0;
          int i = 0;
          // trace the data in lines of at most 80 characters
          while( i < len )
          {
              strBuffer.append('<'); // a new line
              for( ; i < len && counter < 80; counter++, i++ )
              {
                  // Values below 32 or above 124 are traced as dots, in lines of at most 80
                  // characters.
                  if( tData[i] < 32 || tData[i] > 124 )
                  {
                      strBuffer.append(String.valueOf('.'));
                  }
                  else
                  {
                      strBuffer.append(String.valueOf((char)tData[i]));
                  }
              }
              strBuffer.append('>');
              logRASObj.traceMessage("-->PS5250: "+strBuffer.toString());
              strBuffer.setLength(0);
              counter = 0;
          }
      }
    
      rc = addChar(currSBA, tData, len);
      // currSBA advances by len whatever addChar returns, wrapping at Rows * Columns. From 1915
      // with 10 characters on a 1920-position screen it becomes 5.
      currSBA = (currSBA + len) % (Rows * Columns);
      
      if(traceLevel >= 2) 
      {
        logRASObj.traceExit(className, "writeString", String.valueOf(rc));
      }
      return rc;
    }
   
 //*************************************************************************
 //
 // End of record: the received data is translated, the 5250 extension
 // processes DBCS text if present, and the base class end-of-record
 // processing runs.
 //
 //************************************************************************
  
  public void endOfRecord()
  {
    if(traceLevel >= 2) 
    {
      logRASObj.traceEntry(className, "endOfRecord", "");
    }
    
  // Order matters: translation first, then the extension's DBCS processing, then the base class
  // processing.
  processTranslate();
  
  // tell the 5250 extension to process any NLS translates if we have a DBCS session
  if((ex5250 != null) && (this.DBCSsession == true))
  {
    ex5250.processENPTUITextForDBCSSession();
  }
  
  super.endOfRecord();

  if(traceLevel >= 2) 
  {
    logRASObj.traceExit(className, "endOfRecord", "");
  }
  
}

	//**************************************************************************
	//
	//							processRoll
	//
	//	Description	:Scroll the presentation space (PS) as per Roll Command.
	//
	//	Variables	:scrollFlag - bit 0x80 rolls down, low 5 bits give the
	//				              number of lines to roll.
	//				:topLine - top boundary.
	//				:bottomLine - bottom boundary.
	//	Return		:false if the boundaries are invalid, true otherwise.
	//
	//**************************************************************************
	boolean processRoll(short scrollFlag, short topLine, short bottomLine)
	{
		boolean flag = true;
		
		// Only the low five bits count lines, so at most 31 lines roll per command. A count of
		// zero returns true with nothing moved.
		short nLines = ((short)(scrollFlag & 0x1f));
		scrollFlag &= (short)0x80; // only the direction bit is used from here on
		int columns = Columns;

		// Lines are one-based. A topLine of 0, a bottom line past Rows or at 256 or more, an empty
		// region, or more lines than bottomLine minus topLine all return false with nothing moved.
		if(bottomLine >= 256) 
			{
				flag = false;
			}
			else if(((topLine == 0) || (bottomLine > Rows)) ||
					(topLine >= bottomLine) || (nLines > (bottomLine - topLine))
					) 
			{
				flag = false;
			} 
			else if(nLines > 0) 
			{
				// Offsets are zero-based plane indexes for one-based line numbers. Example:
				// topLine 2, bottomLine 5, one line and 80 columns give shift 80 and source 160,
				// and 240 positions move.
				short shift = (short)((topLine - 1) * columns);
				short source = (short)((topLine + nLines - 1) * columns);
				if(scrollFlag == (short)0x080) 
				{
					// Rolling down swaps the two offsets and copies backwards. In the example,
					// 80..319 move to 160..399, last index first, so overlapping rows are read
					// before they are overwritten.
					short destination = shift;
					shift = source;
					source = destination;
					destination = (short)((bottomLine - topLine + 1 - nLines) * columns);
					for(int i1 = shift + destination - 1, i2 = source + destination - 1;
							i1 >= shift; i1--, i2--) 
					{
						HostPlane[i1] = HostPlane[i2];
						TextPlane[i1] = TextPlane[i2];
						ColorPlane[i1] = ColorPlane[i2];
						ColorAttributesPlane[i1] = ColorAttributesPlane[i2];
						FieldPlane[i1] = FieldPlane[i2];
						ExfieldPlane[i1] = ExfieldPlane[i2];
						UpdatePlane[i1] = 1;
					
						if(DBCSsession == true)
						{
							DBCSPlane[i1] = DBCSPlane[i2];
							NLSPlane[i1] = NLSPlane[i2];  // 5250
						}
					}
				} 
				else 
				{
					// Rolling up copies forwards. In the example, 160..399 move to 80..319. In
					// both directions the vacated lines keep their old contents.
					short destination = (short)((bottomLine - topLine + 1 - nLines) * columns);
					for(int i1 = shift, i2 = source;
						i1 < shift + destination;
						i1++, i2++) 
						{
							HostPlane[i1] = HostPlane[i2];
							TextPlane[i1] = TextPlane[i2];
							ColorPlane[i1] = ColorPlane[i2];
							ColorAttributesPlane[i1] = ColorAttributesPlane[i2];
							FieldPlane[i1] = FieldPlane[i2];
							ExfieldPlane[i1] = ExfieldPlane[i2];
							UpdatePlane[i1] = 1;
							if(DBCSsession == true)
							{
								DBCSPlane[i1] = DBCSPlane[i2];
								NLSPlane[i1] = NLSPlane[i2];   // 5250
							}
						}
				}
			}
		return(flag);
	}

  /*
   * eraseToAddress(int toPosition, short callingFn)
   *  toPosition is the address to be erased to, inclusive.
   *  callingFn is the value 0, 255 or 5; any other value returns 2.
   *  Returns 1 if toPosition lies before the current address.
   */

  int eraseToAddress(int toPosition, short callingFn)
  {
    int retVal = 0;      // assume no error unless we find one in the passed parameters

    // Nothing is erased and currSBA stays where it is. For example, currSBA 40 and toPosition 39
    // returns 1.
    if (toPosition < currSBA)
      return 1;

    switch (callingFn)
    {
      case 0:
      case 255:

        // Inclusive range. With currSBA 10 and toPosition 12, positions 10, 11 and 12 are cleared,
        // and currSBA then becomes 13.
        for (int i = currSBA; i <= toPosition; i++)
        {
          HostPlane[i]            = (char) 0;
          TextPlane[i]            = (char) 0;
          FieldPlane[i]           = (char) 0;
          ExfieldPlane[i]         = (char) 0;
          ColorPlane[i]           = (char) 0;
          ColorAttributesPlane[i] = (char) 0;

          UpdatePlane[i]          = (char) 0x01;    // mark for update
        }

        // A 255 erase in a DBCS session also clears the NLS plane
        if (callingFn == 255 && DBCSsession)
        {
          for (int i = currSBA; i <= toPosition; i++)
          {
            NLSPlane[i] = (char) 0;
            UpdatePlane[i] = (char) 0x01;    // <32, Update me!
          }
        }
        break;

      case 5:

        if (DBCSsession)
        {
          for (int i = currSBA; i <= toPosition; i++)
          {
            NLSPlane[i] = (char) 0;
            UpdatePlane[i] = (char) 0x01;    // <32, Update me!
          }
        }
        else
        {
          retVal=2; // Only DBCS mode erases are allowed here
        }
        break;

      default:

        retVal=2;
      }

      // currSBA moves only on success. On error 2 nothing was erased and the address stays put.
      if (retVal == 0)
        currSBA = toPosition + 1;
      return retVal;
    }

    void resetMDTFields(boolean bypassMDTOnly)
    {
      // With an empty table masterMDT keeps its previous value, because the reset below is
      // skipped.
      if (fft.isEmpty())
        return;

      masterMDT = false;
      for (int i=0; i<fft.size(); i++)
      {
        Field5250 currentField = (Field5250)fft.elementAt(i);
        // With bypassMDTOnly false every field is reset. With it true, bypass fields keep their
        // MDT.
        if ( (!bypassMDTOnly) || (bypassMDTOnly && !currentField.isByPassField()) )
        {
          int j = currentField.getStartPos();
          // At start 0 there is no earlier position, so position 0 itself is tested.
          if (j!=0)
          j--;  // the field attribute precedes the first position of the field
          // Bit 0 of the attribute position is the MDT bit. The mask clears only that bit and
          // keeps the rest of the attribute.
          if ((FieldPlane[j]&0x01) == 0x01)
          {
            FieldPlane[j] = (char)((FieldPlane[j]&0xfffffffe)); // turn off mdt
            currentField.resetMDT();    // make the field aware of its true MDT status
          }
        }

        // Every field adds to the master flag, including skipped bypass fields. A bypass field
        // that kept its MDT therefore keeps masterMDT true.
        masterMDT |= currentField.isMDTField(); // calc new master mdt
      }
    }

    void clearNonbypassFields(boolean mdtOnly)
    {
      Field5250 currentField      = null;

      if (fft.isEmpty())
        return;

      for (int i=0; i<fft.size(); i++)
      {
        currentField = (Field5250)fft.elementAt(i);
        // With mdtOnly true, only fields whose MDT is already set are erased.
        if ( (!mdtOnly) || (mdtOnly && currentField.isMDTField()) )
        {
          // A continued field is erased only through its first segment.

          if ((!currentField.isContField()) || (currentField == currentField.get1stContField()))
          {
            if (currentField.isENPTUISelectionField())
            {
              // selection fields are left as they are
            }
            else
            {
              if (!currentField.isENPTUIScrollBarField())
              {
                // eraseField also sets the field's MDT through setMDT.
                eraseField(currentField);
              }
            }
          }
        }
      }
    }

    /*
     * Erase the entire field represented by fld5250 and set its MDT.
     *
     * returns false for a bypass field, otherwise true
     */
    public boolean eraseField(Field5250 fld5250)
    {
      return eraseField_Work(fld5250, true);
    }

    /*
     * Erase the entire field represented by fld5250 without setting its MDT.
     *
     * returns false for a bypass field, otherwise true
     */
    public boolean eraseFieldNoMdt(Field5250 fld5250)
    {
      return eraseField_Work(fld5250, false);
    }

    /**
     * A bypass field is left untouched and the method returns false. All other fields return true.
     */
    private boolean eraseField_Work(Field5250 fld5250, boolean setMdt)
    {
      boolean retvalFlag = true;

      int startPos = fld5250.getStartPos();
      int endPos = fld5250.getEndPos();

      //----------
      // Is there anything to erase!
      //----------

      if (fld5250.isByPassField())
      {
        retvalFlag = false;
      }
      else
      {
        // Controls whether DBCSPlane is cleared. It is false for DBCS-only fields, for pure DBCS
        // fields, and for Either fields once their DBCS flag is on.
        boolean patchProtectedPos = true;
        // With trimSize 1, a field at 100..109 is cleared only at 101..108, so its first and last
        // positions survive. addChar marks an Either field as DBCS-on when an SO/SI lands on its
        // start.
        int trimSize = 0;
        if (fld5250.isDBCSOnlyField())
        {
          // Do not touch start and end position of field

          trimSize = 1;
          patchProtectedPos = false;
        }
        else if (fld5250.isDBCSEitherField())
        {
          if (fld5250.isEitherFieldDBCSOn())
          {
            // Do not touch start and end position of field

            trimSize = 1;
            patchProtectedPos = false;
          }
        }
        else if (fld5250.isDBCSPureField())
        {
          patchProtectedPos = false;
        }

        // normal erase case

        int endPos1 = endPos + 1;
        // endPos1 - trimSize is exclusive, so this covers startPos+trimSize through
        // endPos-trimSize. That is the same range as the inclusive loop over the later segments.
        for (int i=startPos+trimSize; i < (endPos1-trimSize); i++)
        {
          TextPlane[i] = (char)0;

          // erase current attribute

          HostPlane[i] = (char)0;

          // erase field attribute

          FieldPlane[i] = (char)0;

          // mark for update

          UpdatePlane[i] = (char)0x01;

          // erase the DBCS plane

          if ((patchProtectedPos) && (DBCSsession))
            DBCSPlane[i] = (char)0;
        }

        //----------
        // Field Continuation - pick up the following segments
        //----------

        if (fld5250.isContField())
        {
          // The first segment's trimSize and patchProtectedPos also apply to every later segment.
          // FieldPlane is not cleared in those segments. The loop ends when
          // getNextContFieldSegment returns null.
          Field5250 currentField = fld5250;
          do
          {
            currentField = fft.getNextContFieldSegment(currentField);
            if (currentField != null)
            {
              startPos = currentField.getStartPos();
              endPos = currentField.getEndPos();
              for (int k=startPos+trimSize; k <= (endPos-trimSize); k++)
              {
                // erase text
                TextPlane[k] = (char)0;

                // erase current attribute
                HostPlane[k] = (char)0;

                // mark for update
                UpdatePlane[k] = (char)0x01;

                // erase the DBCS plane
                if ((patchProtectedPos) && (DBCSsession))
                  DBCSPlane[k] = (char)0;
              }
            }
          }
          while (currentField != null);
        }

        //----------
        // Make sure we set the MDT for the field and master MDT if we need to
        //----------

        if (setMdt)
          setMDT(fld5250);
      }

      return retvalFlag;
    }  // end eraseField_Work()

    // Checks the mandatory enter fields. If one fails, the cursor is moved to
    // the reported position and false is returned.

    protected boolean performMandatoryEnterFieldCheck()
    {
      boolean bOK = true;
      int     errPosSBA = 0;

      // Check the mandatory enter fields...
      if ((errPosSBA = fft.checkMandatoryFieldCheck()) != 0)
      {
        // Move the cursor to the position of the failing field.

        cursorSBA = errPosSBA;
        // Marks the key as handled once the cursor has been moved to the failing field.
        keyProcessed = true;
        bOK = false;
      }
      else
        bOK = true;

      return (bOK);
    }


    //******************************************************************************
    //**        Master MDT control function
    //******************************************************************************

    void setMasterMDT(boolean bSet)
    {
      masterMDT = bSet; // true 设置为脏，false 初始，无改变
    }
    boolean getMasterMDT()
    {
      return masterMDT; // true 设置为脏，false 初始，无改变
    }

    // GetCurrentSBA(), SetCurrentSBA()

    public int getCurrentSBA()
    {
      return currSBA;
    }

    public void setCurrentSBA(int sba)
    {
      // Goes through setPosition instead of assigning currSBA directly, so whatever setPosition
      // does to the address applies here too.
      setPosition(sba);
    }

    //******************************************************************************
    //**    PS内部使用
    //******************************************************************************

    private int getFieldIndex(int addr)
    {
      // Addresses outside 0..Size-1 give -1.
      if ( (addr < 0)  ||  (addr>=Size) )
        return -1;

      // Address 0 without a field attribute counts as index 0 rather than starting a scan.
      if ((addr == 0) && (FieldPlane[0] == 0))
        return 0;

      int i;
      // Finds the first position at or after addr that has field information and a host byte in
      // 0x20..0x3F, the same range addChar treats as attribute bytes. Gives -1 if none is found
      // before Size.
      for (i=addr; i<Size; i++)
        if ( (FieldPlane[i] !=0 ) &&
            (HostPlane[i] >= ' ' && HostPlane[i] <= '?') ) {
              break;
            }

            if (i>=Size)
              i = -1;

            return i;
    }

    /**
     * 将程序上送的BKS转PS
     */
    public int addChar(int toPosition, short textBuffer[], int length)
    {
      return addChar(toPosition, textBuffer, length, true);
    }

    /**
     * 将程序上送的BKS转PS
     */
    public int addChar(int toPosition, short textBuffer[], int length, boolean bClearLine)
    {
      // Grid lines are cleared before plotting, so the new characters are not overdrawn
      // afterwards.
      if (bENPTUI && bClearLine)
        clearPushButtonGridLines(toPosition, length, 1);

      boolean  updateDBCS    = false;

      // Performance trace
      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceEntry(className, "addChar",  toPosition+", "+textBuffer+", "+length);
      }

      int retVal=0;
      // Returns 1 with no change only when toPosition is beyond Size.
      if (toPosition>Size)
        return 1;

      if (DBCSsession) trackDBCSUpdatePos(toPosition, length);

      for (int i = 0; i < length; i++)
      {
        if (DBCSsession) {
          // SO (0x0E) or SI (0x0F) in the data means shifted text is changing, so the DBCS display
          // is refreshed.
          if ((textBuffer[i] == 0x0e) || (textBuffer[i] == 0x0f))
          {
            updateDBCS = true;

            // If this is the autoSO/SI position of an Either field,
            // then we need to set our flag so we clean it out when the
            // field is erased or is modified with a X"03" command.

            Field5250 field = fft.getField(toPosition + i);
            if (field != null)
            {
              // Only an SO/SI on the first position of an Either field sets the flag.
              // eraseField_Work then keeps that field's first and last positions.
              if ((field.getStartPos() == (toPosition + i)) &&
                  (field.isDBCSEitherField()))
              {
                field.setEitherFieldDBCSOn(true);
              }
            }
          }

          // Overwriting an existing DBCS position or field attribute also forces the refresh.
          if (DBCSPlane[toPosition+i] != (char)0)
            updateDBCS = true;

          if (FieldPlane[toPosition+i] != (char)0)
            updateDBCS = true;
        }

        // Special handling of field attribute character: Set attribute to planes as required.
        if (textBuffer[i] >= 0x20 && textBuffer[i] <= 0x3f) {
          // In ENPTUI mode an existing attribute on a border position is kept.
          if (!(bENPTUI && FieldPlane[toPosition + i] != (char) 0 && isPositionAtBorderAttributes(toPosition + i)))
            setAttributeToPlanes(textBuffer[i], toPosition + i);
          textBuffer[i] = 0x40;    // the EBCDIC blank: the attribute's cell shows as a blank below
        } else {    // plot everything else
          // Save field char now.
          HostPlane[toPosition+i] = (char) textBuffer[i];
          FieldPlane[toPosition+i] = (char) 0; // ... and reset all of the other information
          ExfieldPlane[toPosition+i] = (char) 0;
          UnicodePlane[toPosition+i] = (char) 0;
          // A non-zero high byte marks a UCS-2 value. Bit 0 of ExfieldPlane is set, and
          // UpdatePlane gets 0x200 besides the update bit 0x01.
          if (!((textBuffer[i] & 0xff00) == 0))              // UCS-2 character (NLS plane)
          {
            ExfieldPlane[toPosition+i] |= (char)1; // Set Enhanced (Exfield) plane in case of NLS char
            UpdatePlane[toPosition+i] = (char) (0x200 | 0x01);
          }
          else
          {
            UpdatePlane[toPosition+i] = (char) 1;
          }
        }
      }

      // SBCS case (PS.addChar)

      if (!DBCSsession)
      {
        for (int i = 0; i < length; i++)
        {
          // 0x1c is shown as '*' and 0x1e as ';'. Everything else is converted from its low byte
          // only, so the high byte of a UCS-2 value is dropped here.
          if (textBuffer[i] == 0x1c)
          {
            TextPlane[toPosition+i] = '*';
          }
          else if (textBuffer[i] == 0x1e)
          {
            TextPlane[toPosition+i] = ';';
          }
          else
          {
            TextPlane[toPosition+i] = (char)(codepage.sb2uni(
                (short) (textBuffer[i] & 0xff)));
          }
        }
      }
      else
      {
        // Just re-display the whole screen

        if (updateDBCS)
        {
          // DBCS sessions do not fill TextPlane here. The whole buffer range is tracked instead,
          // and the first and last positions are marked so the full screen is redrawn.
          trackDBCSUpdatePos(0, Size -1);
          UpdatePlane[0] = (char)0x01;
          UpdatePlane[Size -1] = (char)0x01;
        }
      }

      // Runs after plotting, so the position 0 defaults win over anything written above.
      if ((toPosition == 0 /* row(1), col(0) */) && (FieldPlane[toPosition]==0))
      {
        ColorPlane[toPosition] = row1col0color;
        ColorAttributesPlane[toPosition] = row1col0attrcolor;
        ExfieldPlane[toPosition] = row1col0ext;
      }
      // Performance trace
      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceExit(className, "addChar",  retVal+"");
      }
      return retVal;
    }         // end addChar()

// inputChar
// Puts newChar into fld5250 at cursorSBA, placing SO/SI around DBCS characters
// as the neighbouring positions require. When the character does not fit at
// the end of a continued field segment, input goes on in the next segment.
//
// Returns the number of positions to advance the cursor, 0 if the character
// was not placed, or an error code.

    protected int inputChar(Field5250 fld5250, char newChar)
    {
      // Returns the cursor advance, 0 if nothing was placed, or a negative code. -2147483643 means
      // a DBCS character cannot be placed because the segment ends and no later segment follows.
      // In the shape comments below, N is a single-byte position, S an SO/SI and D a double-byte
      // character.
      int   cursorAdv  = 0;
      int   retVal   = 0;
      int  startPos  = fld5250.getStartPos();
      int  endPos    = fld5250.getEndPos();
      Field5250 tmpField = fld5250;
      int       errCode;
      boolean   bIsNewCharDBC = false;
      int       cursorContAdv = 0;      // For Field Continuation
      // Set only for DBCS input into a continued field. Otherwise it stays 0, so every
      // "contFieldEndPos <= endPos" test below returns the error.
      int       contFieldEndPos = 0;    // end of the last segment of a continued field

      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceEntry(className, "InputChar",  "newChar="+newChar);
      }

      // Should we allow the input of this character?  This is really only necessary
      //  if this is a DBCS Capable session.

      if (DBCSsession == true)
        bIsNewCharDBC = CodePage.IsDBCSChar( newChar, codepage.getCodePage(), isUnicodeField());

      //--------------------------------------
      // Input Character editing for a DBCS session
      //--------------------------------------

      if (DBCSsession == true)
      {
        // Check field slippage!

        if ((errCode = checkDBCSField(fld5250, startPos, endPos, bIsNewCharDBC)) != 0)
          return errCode;

        // An invalid character sets error 39 and returns 0, which means nothing was placed and the
        // cursor does not move.
        if (!codepage.isValidChar(newChar))
        {
          setErrorCode( (short) 39 );
          return 0;
        }
        // DBCS sessions uppercase through the code page. The monocase step below affects only
        // single-byte characters.
        newChar = codepage.toUpper(newChar);
      }

      //--------------------------------------
      // Input Character editing for a single byte session
      //--------------------------------------

      // Check for field slippage!

      if ((errCode = checkSBCSField(fld5250, newChar)) != 0)
        return errCode;

      //--------------------------------------
      // Do the processing for SBCS editing and MonoCase (SBCS version)
      //--------------------------------------

      if ((fld5250.isMonocaseField()) && (bIsNewCharDBC == false))
        newChar = Character.toUpperCase(newChar);

      // SBCS session

      if (!DBCSsession)
      {
        putSBChar(cursorSBA, newChar);
        cursorAdv = 1;
      }
      else
      {
        // only do the following code if we're in an NLSsession

        //----------
        // New DBCS Charater Processing.
        //----------

        if (bIsNewCharDBC)
        {
          // For Field Continuation:
          if (fld5250.isContField())
          {
            Field5250 lastSeg = (Field5250) fft.getContFieldChain(fld5250).lastElement();
            contFieldEndPos = lastSeg.getEndPos();
          }

          // If this is the pure DBCS case..
          if ( fld5250.isDBCSPureField() )
          {
            // Pure DBCS fields hold no SO/SI, so the character takes just its two positions.
            putDBChar(cursorSBA, newChar);
            cursorAdv += 2;
          }

          // If this is the unicode DBCS case..
          else if ( fld5250.isUnicodeField())
          {
            // A two-position character cannot start on the last position of a Unicode field.
            if (cursorSBA == endPos)
              return -2147483643;

            else if(IsSBCSChar(cursorSBA) && IsDBCS1stChar(cursorSBA + 1))
            {
              // The following double-byte character loses its first half, so its second half at +2
              // is blanked.
              putDBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 2, (char)(0x20));
              cursorAdv += 2;
            }
            else
            {
              putDBChar(cursorSBA, newChar);
              cursorAdv += 2;
            }
          }
          else if (IsSBCSChar(cursorSBA) != false)
          {
            // N1-N2-N3
            if (IsSBCSChar(cursorSBA + 1)!= false)
            {
              // N1-N2-N3-N4
              if (IsSBCSChar(cursorSBA + 2)!= false)
              {
                // N1-N2-N3-N4-N5
                if (IsSBCSChar(cursorSBA + 3)!= false)
                {
                  // Needs four positions: SO, two for the character, then SI. The cursor advances
                  // 3 and lands on the SI. For example, cursor 20 gives SO at 20, the character at
                  // 21..22 and SI at 23, with the cursor moving to 23.
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  cursorAdv += 3;
                }
                // N1-N2-N3-N4-S2
                else if ( IsSOChar(cursorSBA + 3) != false)
                {
                  // N1-N2-N3-N4-S2-S3
                  if (IsSIChar(cursorSBA + 4) != false)
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    // The SI written at +3 covers an SO whose SI sits at +4. That orphaned SI is
                    // blanked.
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    cursorAdv += 3;
                  }
                  // N1-N2-N3-N4-S2-D3
                  else if (IsDBC00(fld5250, cursorSBA + 4))
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    // Here +4 held the first half of double-byte text. It is blanked, and a new SO
                    // at +5 frames the text that follows.
                    putSO(cursorSBA + 5);
                    cursorAdv += 3;
                  }
                }
                // N1-N2-N3-N4- N5 is the last char
                else if (endPos + 1 == (cursorSBA + 3))
                {
                  // At a segment end the character goes on in the next segment. cursorSBA moves to
                  // that segment's start, so the returned advance counts from there.
                  if (contFieldEndPos <= endPos)
                    return -2147483643;

                  tmpField = fft.getNextContFieldSegment(fld5250);
                  cursorSBA = tmpField.getStartPos();
                  cursorAdv += inputChar(tmpField, newChar);
                }
              }
              else if (IsSOChar(cursorSBA + 2) != false)
              {
                // N1-N2-N3S3
                putSO(cursorSBA);
                // Writing the character over +1..+2 absorbs the next SO, so the new character
                // joins the following double-byte run and no SI is needed.
                putDBChar(cursorSBA + 1, newChar);
                cursorAdv += 3;
              }
              else if (endPos + 1 == (cursorSBA + 2))
              {
                if (contFieldEndPos <= endPos)
                  return -2147483643;

                tmpField = fft.getNextContFieldSegment(fld5250);
                cursorSBA = tmpField.getStartPos();
                cursorAdv += inputChar(tmpField, newChar);
              }
            }
            //N1-S2
            else if (IsSOChar(cursorSBA + 1) != false)
            {
              //N1-S2-N3
              if (IsSIChar(cursorSBA + 2) != false)
              {
                // N1-S2-N3-N4
                if (IsSBCSChar(cursorSBA + 3)!= false)
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  cursorAdv += 3;
                }
                // N1-S2-N3-S3
                else if (IsSOChar(cursorSBA + 3) != false)
                {
                  // N1-S2-N3-S2S3
                  if (IsSIChar(cursorSBA + 4) != false)
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    cursorAdv += 3;
                  }
                  // N1-S2-N3-S2-D3
                  else if (IsDBC00(fld5250, cursorSBA + 4))
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    putSO(cursorSBA + 5);
                    cursorAdv += 3;
                  }
                }
                else if (endPos + 1 == (cursorSBA + 3))
                {
                  if (contFieldEndPos <= endPos)
                    return -2147483643;

                  tmpField = fft.getNextContFieldSegment(fld5250);
                  cursorSBA = tmpField.getStartPos();
                  cursorAdv += inputChar(tmpField, newChar);
                }
              }
              // N1-S2-D3
              else if (IsDBC00(fld5250, cursorSBA + 2))
              {
                //N1-S2-D3-N4
                if (IsSIChar(cursorSBA + 4) != false)
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  putSBChar(cursorSBA + 4, (char)(0x20));
                  cursorAdv += 3; // Add 3 for the S2 S3
                }
                //N1-S2-D3-S4
                else if (IsDBC00(fld5250, cursorSBA + 4))
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  putSBChar(cursorSBA + 4, (char)(0x20));
                  putSO(cursorSBA + 5);
                  cursorAdv += 3; // Add 3 for the S2 S3
                }
              }
            }
            // N1 is the last char of the segment
            else if (endPos + 1 == (cursorSBA + 1))
            {
              if (contFieldEndPos <= endPos)
                return -2147483643;

              tmpField = fft.getNextContFieldSegment(fld5250);
              cursorSBA = tmpField.getStartPos();
              cursorAdv += inputChar(tmpField, newChar);
            }
          }
          else if (IsSOChar(cursorSBA) != false)
          {
            // S1-N2
            if (IsSIChar(cursorSBA + 1) != false)
            {
              if (IsSBCSChar(cursorSBA + 2) != false)
              {
                if (IsSBCSChar(cursorSBA + 3) != false)
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  cursorAdv += 3;
                }
                else if (IsSOChar(cursorSBA + 3) != false)
                {
                  if (IsSIChar(cursorSBA + 4) != false)
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    cursorAdv += 3;
                  }
                  else if (IsDBC00(fld5250, cursorSBA + 4))
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    putSO(cursorSBA + 5);
                    cursorAdv += 3;
                  }
                }
                else if (endPos + 1 == (cursorSBA + 3))
                {
                  if (contFieldEndPos <= endPos)
                    return -2147483643;

                  tmpField = fft.getNextContFieldSegment(fld5250);
                  cursorSBA = tmpField.getStartPos();
                  cursorAdv += inputChar(tmpField, newChar);
                }
              }
              // S1-S2
              else if (IsSOChar(cursorSBA + 2) != false)
              {
                // SO SI SO: the character covers the SI and the second SO, merging the empty run
                // into the following one.
                putSO(cursorSBA);
                putDBChar(cursorSBA + 1, newChar);
                cursorAdv += 3;
              }
              else if (endPos + 1 == (cursorSBA + 2))
              {
                if (contFieldEndPos <= endPos)
                  return -2147483643;

                tmpField = fft.getNextContFieldSegment(fld5250);
                cursorSBA = tmpField.getStartPos();
                cursorAdv += inputChar(tmpField, newChar);
              }
            }
            // S1-D2
            else if (IsDBC00(fld5250, cursorSBA + 1))
            {
              // S1-D2-SI
              putSO(cursorSBA);
              putDBChar(cursorSBA + 1, newChar);
              cursorAdv += 3;
            }
          }
          else if (IsSIChar(cursorSBA) != false)
          {
            if (IsSBCSChar(cursorSBA + 1) != false)
            {
              if (IsSBCSChar(cursorSBA + 2) != false)
              {
                // The character replaces the SI and the next byte, and the SI moves two positions
                // right.
                putDBChar(cursorSBA, newChar);
                putSI(cursorSBA + 2);
                cursorAdv += 2;
              }
              else if (IsSOChar(cursorSBA + 2) != false)
              {
                if (IsSIChar(cursorSBA + 3) != false)
                {
                  putDBChar(cursorSBA, newChar);
                  putSI(cursorSBA + 2);
                  putSBChar(cursorSBA + 3, (char)(0x20));
                  cursorAdv += 2;
                }
                else if (IsDBC00(fld5250, cursorSBA + 3))
                {
                  putDBChar(cursorSBA, newChar);
                  putSI(cursorSBA + 2);
                  putSBChar(cursorSBA + 3, (char)(0x20));
                  putSO(cursorSBA + 4);
                  cursorAdv += 2;
                }
              }
              else if (endPos + 1 == (cursorSBA + 2))
              {
                if (contFieldEndPos <= endPos)
                  return -2147483643;

                tmpField = fft.getNextContFieldSegment(fld5250);
                cursorSBA = tmpField.getStartPos();
                cursorAdv += inputChar(tmpField, newChar);
              }
            }
            else if (IsSOChar(cursorSBA + 1) != false)
            {
              // Covering the SI and the following SO joins the two double-byte runs.
              putDBChar(cursorSBA, newChar);
              cursorAdv += 2;
            }
            else if (endPos + 1 == (cursorSBA + 1))
            {
              if (contFieldEndPos <= endPos)
                return -2147483643;

              tmpField = fft.getNextContFieldSegment(fld5250);
              cursorSBA = tmpField.getStartPos();
              cursorAdv += inputChar(tmpField, newChar);
            }
          }
          else if (IsDBC00(fld5250, cursorSBA))    // D1-...
          {
            putDBChar(cursorSBA, newChar);
            cursorAdv += 2;
          }
        }

        /////////////////////////////////////////////////////////
        // Non-DBC input..
        else
        {
          if (IsSBCSChar(cursorSBA) != false)
          {
            putSBChar(cursorSBA, newChar);
            cursorAdv += 1;
          }
          else if (IsSOChar(cursorSBA) != false)
          {
            if (IsSIChar(cursorSBA + 1) != false)
            {
              // An empty SO SI pair becomes the character plus a blank.
              putSBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 1, (char)(0x20));
              cursorAdv += 1;
            }
            else if (IsDBC00(fld5250, cursorSBA + 1))
            {
              putSBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 1, (char)(0x20));
              putSO(cursorSBA + 2);
              cursorAdv += 1;
            }
          }
          else if (IsSIChar(cursorSBA) != false)
          {
            if (IsSBCSChar(cursorSBA + 1) != false)
            {
              // The SI stays at the cursor and the character goes after it, so the advance is 2.
              putSI(cursorSBA);
              putSBChar(cursorSBA + 1, newChar);
              cursorAdv += 2;
            }
            else if (IsSOChar(cursorSBA + 1) != false)
            {
              if (IsSIChar(cursorSBA + 2) != false)
              {
                putSI(cursorSBA);
                putSBChar(cursorSBA + 1, newChar);
                putSBChar(cursorSBA + 2, (char)(0x20));
                cursorAdv += 2;
              }
              else if (IsDBC00(fld5250, cursorSBA + 2))
              {
                putSI(cursorSBA);
                putSBChar(cursorSBA + 1, newChar);
                putSBChar(cursorSBA + 2, (char)(0x20));
                putSO(cursorSBA + 3);
                cursorAdv += 2;
              }
            }
            else if (endPos + 1 == (cursorSBA + 1)) // the SI is the last byte of the segment
            {
              // contFieldEndPos is set only on the double-byte path. Here it is 0, so this returns
              // -2147483547 whenever an SI ends the segment.
              if (contFieldEndPos <= endPos)
                return -2147483547;

              tmpField = fft.getNextContFieldSegment(fld5250);
              cursorSBA = tmpField.getStartPos();
              cursorAdv += inputChar(tmpField, newChar);
            }
          }
          else if (IsDBC00(fld5250, cursorSBA))
          {
            // Typing over a double-byte character closes the run with SI. The character follows,
            // and its second half becomes a blank.
            if (IsSIChar(cursorSBA + 2) != false)
            {
              putSI(cursorSBA);
              putSBChar(cursorSBA + 1, newChar);
              putSBChar(cursorSBA + 2, (char)(0x20));
              cursorAdv += 2;
            }
            else if (IsDBC00(fld5250, cursorSBA + 2))
            {
              putSI(cursorSBA);
              putSBChar(cursorSBA + 1, newChar);
              putSBChar(cursorSBA + 2, (char)(0x20));
              putSO(cursorSBA + 3);
              cursorAdv += 2;
            }
          }
          else if (isUnicodeField())
          {
            if (IsDBCSChar(cursorSBA))
            {
              putSBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 1, (char)(0x20));
              cursorAdv += 1;
            }
          }
          else if (FieldPlane[cursorSBA] != (char)0)
          {
            // A position carrying field information takes the character directly.
            putSBChar(cursorSBA, newChar);
            cursorAdv += 1;
          }
        }
      }

      //--------------------------------------
      // Deal with the MDT here...
      //--------------------------------------

      if (cursorAdv > 0)
        setMDT(fld5250);

      //----------
      // Skip an SI that closes the field right before the next field attribute.
      //----------

      if (cursorAdv > 0)
      {
        // When the cursor would stop on an SI that sits just before the next field attribute, it
        // steps past the SI as well.
        if ((IsSIChar(cursorSBA + cursorAdv)) && (IsFA(cursorSBA + cursorAdv + 1)))
          cursorAdv++;                        // The SI is in the current field
      }
      // cursorContAdv is never changed from 0, so the result equals cursorAdv on both branches.
      if (cursorAdv > 0)
        retVal = cursorAdv + cursorContAdv;
      else
        retVal = cursorAdv;

      // Performance trace
      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceExit(className, "InputChar", "cursorAdv=" + Integer.toHexString(retVal));
      }
      return retVal;

    }

    /**
     * Returns the cursor advance when the char is inserted. It returns 0 when nothing moves,
     * including when only an error code was set, and a negative code when the insert is refused.
     */
    protected int insertChar(Field5250 field, char newChar)
    {
        int startPos = field.getStartPos();
        int endPos = field.getEndPos();
        int advance = 0;
        int rc = 0;
        // charSeq[0] is the cursor advance, charSeq[1] the number of positions
        // to reserve, the remaining entries are the codes to write.
        int[] charSeq = {0, 0};
        Vector contFieldData = null;

        if (traceLevel >= 2) {
           logRASObj.traceEntry(className,"InsertChar", "newChar=" + newChar);
        }

        // Boolean to indicate if newChar is DBCS char
        boolean isDbcsChar = CodePage.IsDBCSChar(newChar, codepage.getCodePage(), isUnicodeField());

        // If the session is a DBCS session, then we must properly handle
        // doublebyte fields. In particular, inserts must be handled
        // depending on the field type.
        if (DBCSsession)
        {
            // Check for illegal DBCS char being typed into a DBCS field.
            int checkResult = checkDBCSField(field, startPos, endPos, isDbcsChar);
            if (checkResult != 0)
                return checkResult;
            if (!codepage.isValidChar(newChar))
            {
                // An invalid char sets error 39 and returns 0, so the cursor does not move and no
                // negative code is given.
                setErrorCode((short)39);
                return 0;
            }
            // In a DBCS session the char is uppercased through the code page before the field
            // checks run.
            newChar = codepage.toUpper(newChar);
        }
        // Do the other non-DBCS field checks
        int checkResult = checkSBCSField(field, newChar);
        if (checkResult != 0) {
            return checkResult;
        }

        // adjust last DEC if we are in a signed field
        if (field.isSignedNumericField()) {
            // The last position of a signed numeric field holds the sign and is not part of the
            // data.
            endPos--;
        }

        // if this is a monocase field then we need to
        // make sure that a SB char is uppercase
        if (field.isMonocaseField() && !isDbcsChar) {
            newChar = Character.toUpperCase(newChar);
        }

        if (!DBCSsession) {
            // newChar is inserted at cursor position.
            charSeq=new int[]{1, 1, 2};
        } else {
            // Adjust endPos if DBCS only
            if (field.isDBCSOnlyField() ||
               (field.isDBCSEitherField() && field.isEitherFieldDBCSOn())) {
                // In DBCS-only fields, and in Either fields in DBCS mode, the last position holds
                // the SI, so data ends one position earlier.
                endPos--;
            }

            if (isDbcsChar) {
                // DBCS char at cursor or to the right

                // Type of field determines what is allowed.
                if (field.isDBCSPureField()) {
                    // For DBCS Pure fields, only DBCS chars to insert.
                    if (IsDBCSChar(cursorSBA)) {
                        // newChar is inserted at cursor before cursor char.
                        charSeq=new int[]{2, 2, 1};
                    }
                } else if (field.isUnicodeField()) {
                    // newChar is inserted at cursor.
                    charSeq=new int[]{2, 2, 1};
                } else if (IsSBCSChar(cursorSBA)) {
                    // newChar is inserted at cursor, enclosed in SO and SI.
                    charSeq=new int[]{3, 4, 5, 1, 4};
                } else if (IsSOChar(cursorSBA)) {
                    // newChar is inserted right after the SO at cursor.
                    charSeq=new int[]{3, 2, 5, 1};
                } else if (IsSIChar(cursorSBA)) {
                    // newChar is inserted at the SI, which is shifted right.
                    charSeq=new int[]{2, 2, 1};
                } else if (IsDBC00(field, cursorSBA)) {
                    // newChar is inserted at cursor inside the DBCS subfield.
                    charSeq=new int[]{2, 2, 1};
                }
            } else {
                // SBCS char at cursor or to the right.
                if (IsSBCSChar(cursorSBA)) {
                    // newChar is inserted at cursor before SBCS char at cursor.
                    charSeq=new int[]{1, 1, 2};
                } else if (IsSOChar(cursorSBA)) {
                    // newChar is inserted at cursor before SO char.
                    charSeq=new int[]{1, 1, 2};
                } else if (IsSIChar(cursorSBA)) {
                    // The SI is written at cursor and newChar follows it.
                    charSeq=new int[]{2, 1, 4, 2};
                } else if (IsDBC00(field, cursorSBA)) {
                    // Close the DBCS subfield with SI, insert newChar,
                    // then reopen it with SO.
                    charSeq=new int[]{2, 3, 4, 2, 5};
                } else if (isUnicodeField() && IsDBCSChar(cursorSBA)) {
                    // newChar is inserted at cursor before cursor char.
                    charSeq=new int[]{1, 1, 2};
                }
            }
        }
        // No case matched the char and cursor combination, so the insert is refused before
        // anything is changed.
        if (charSeq[0] <= 0)
            return -2147483630;

        advance = charSeq[0];
        int numSpaces = charSeq[1];
        // Only the HostPlane bytes of every field in the chain are saved. The rollback below
        // writes them back with addChar.
        if (DBCSsession && field.isContField() && field.isDBCSOpenField())
        {
            // We need to copy the buffer into our own variable.
            // This way, if the open dbcs field goes past it's
            // length we can rollback.
            contFieldData = new Vector(20);

            Field5250 tField;
            short [] tempBuffer;
            int fieldPosition;
            int fieldLength;
            Vector tVector = fft.getContFieldChain(field);
            for (int i = 0; i < tVector.size(); i++)
            {
                tField = ((Field5250)tVector.elementAt(i));
                fieldLength = tField.getLength();
                tempBuffer = new short[fieldLength];
                fieldPosition = tField.getStartPos();
                for (int j = 0; j < fieldLength; j++) {
                    // Only host codes are kept; this is what addChar writes back on rollback.
                    tempBuffer[j] = (short)HostPlane[fieldPosition + j];
                }
                contFieldData.addElement(tempBuffer);
            }
        }

        // Make room for new insertion to the left cursor char.
        if (!reserveRoomForInsert(field, endPos, numSpaces, cursorSBA))
            return -2147483630;

        // Writing starts at the cursor. The codes after charSeq[1] fill exactly the reserved
        // positions, except in the {3,2,5,1} and {2,1,4,2} cases, where the SO or SI already at
        // the cursor is rewritten in place, so one position fewer is reserved.
        int currSBA = cursorSBA;
        // This loop will actually "Insert"
        for (int i = 2; i < charSeq.length; i++) {
            switch(charSeq[i])
            {
                case 1: // DBCS char
                    putDBChar(currSBA, newChar);
                    currSBA += 2;
                    break;

                case 2: // SBCS char
                    putSBChar(currSBA, newChar);
                    currSBA++;
                    break;

                case 3: // Space char
                    putSBChar(currSBA, ' ');
                    currSBA++;
                    break;

                case 4: // SI char
                    putSI(currSBA);
                    currSBA++;
                    break;

                case 5: // SO char
                    putSO(currSBA);
                    currSBA++;
                    break;

                default:
                    // Shouldn't reach default!
                    break;

            } // end case

        } // end for loop

        // Restore the saved continued field contents if the insert does not fit
        if (DBCSsession && field.isContField() &&
           field.isDBCSOpenField() && !processCharWithDBCSOpenContField(field))
        {
            Field5250 tField;
            short [] tempBuffer;
            int fieldLength;
            // The restore matches saved buffers to fields by index, so this chain must have the
            // same order and lengths as when the snapshot was taken.
            Vector v = getFieldFormatTable().getContFieldChain(field);
            for (int i = 0; i < v.size(); i++) {
                tField = ((Field5250)v.elementAt(i));
                fieldLength = tField.getLength();
                tempBuffer = ((short [])contFieldData.elementAt(i));
                addChar(tField.getStartPos(), tempBuffer,fieldLength);
            }
            processTranslate();
            return -2147483630;
        }

        // Reached only when the insert is kept; a rolled-back insert has already returned, so it
        // does not set MDT.
        setMDT(field);

        // correct advance for shifting off end of field
        if (advance > 0 && IsSIChar(cursorSBA+advance) &&
           IsFA(cursorSBA+advance+1))
            advance++;
        advance += rc;
        if (traceLevel >= 2) {
           logRASObj.traceExit(className,"InputChar", "cursorAdv=" + Integer.toHexString(advance));
        }
        return advance;
    }

    private int checkDBCSField(Field5250 field, int startPos, int endPos, boolean isDbcsChar) {
        if (field.isDBCSOnlyField()) // DBCS ONLY field?
        {
            // Check to see if it's really a DBCS char
            if (!isDbcsChar)
                return -2147483552;
        }
        else if (field.isDBCSPureField()) // DBCS Pure field?
        {
            if (!isDbcsChar)
                return -2147483552;
        }
        else if (field.isDBCSOpenField())
        {
            // DBCS Open fields accept both SBCS and DBCS chars.

        }
        else if (field.isDBCSEitherField()) // DBCS Either field?
        {
            if (field.isEitherFieldDBCSOn())
            {
                if (!isDbcsChar) // A single byte char is being inserted
                {
                    // Allow single bytes if cursor is in the position after the SO.
                    if (cursorSBA == startPos+1)
                    {
                        // Clear the field then move the cursor to its start.
                        for (int i = startPos; i != endPos + 1; i++)
                            putSBChar(i, (char)0x00);
                        this.cursorSBA = startPos;
                        field.setEitherFieldDBCSOn(false);
                        setMDT(field);
                    }
                    else
                        return -2147483552;
                }
            }
            else // Either field is in DBCS off state
            { // Check to see if they're typing a DBCS char
                if (isDbcsChar)
                {
                    // Turn the field into DBCS mode if the cursor is at its start
                    if (this.cursorSBA == startPos)
                    {
                        putSO(startPos);
                        // This loop ends only when i equals endPos exactly, so it relies on endPos
                        // - startPos being odd. For example, startPos 10 and endPos 17 give SO at
                        // 10, null pairs at 11, 13 and 15, and SI at 17.
                        for (int i = startPos + 1 ; i != endPos ; i += 2)
                            putDBChar(i, (char)0x00);
                        putSI(endPos);
                        // The cursor is left on the new SO, so insertChar takes its SO case and
                        // writes the DBCS char right after it.
                        this.cursorSBA = startPos;
                        field.setEitherFieldDBCSOn(true);
                        setMDT(field);
                        return 0;
                    }
                    else
                        return -2147483551;
                }
            }
        }
        else
        {
            // Unicode fields can have SO/SI codes in them too.
            if (!(field.isUnicodeField()))
            {
                // If it's not a DBCS type field... typing a double byte char across
                // positions isn't allowed!
                if (isDbcsChar)
                    return -2147483551;
            }

        }
        return 0;
    }

    protected int checkSBCSField(Field5250 field, char newChar)
    {
        if(field.isByPassField())
            return -2147483643;
        else if (field.isAlphaOnlyField())
        {
            if (!field.checkAlphaOnlyChar(newChar))
                return -2147483640;
        }
        else if (field.isIOFieldField())
        {
            return -2147483644;
        }
        else if (field.isKanaShiftField())
        {
            if (!field.checkKanaShiftChar(newChar))
                return -2147483643;
        }
        else if (field.isDigitsOnlyField())
        {
            if (!field.checkDigitsOnlyChar(newChar))
                return -2147483612;
        }
        else if (field.isNumericOnlyField())
        {
            if (!field.checkNumericOnlyChar(newChar))
                return -2147483639;
        }
        else if (field.isSignedNumericField())
        {
            int endPos = field.getEndPos();
           if(!(Character.isDigit(newChar)) && newChar != (char)0x00)
           {
              return -2147483632;
           }
           else if(this.cursorSBA == endPos && newChar != (char)0x00)
           {
              // The sign position takes no typed char. The next test can then only match a null
              // char.
              return -2147483631;
           }
           else if(cursorSBA == endPos && (TextPlane[cursorSBA] == '+' ||
              TextPlane[cursorSBA] == '-') && insertMode)
           {
              return -2147483630;
           }
        }
        return 0;
    }

    protected void putSBChar(int currSBA, char aChar)
    {
        boolean isDbcsExtra = false;

        TextPlane[currSBA] = aChar;
        UpdatePlane[currSBA] = (char)0x01;

        if (isUnicodeField(currSBA)) {
            UnicodePlane[currSBA] = (char)0x90;
        }

        if (DBCSsession)
        {
            // Any DBCS marker left at this position is dropped. putDBChar, putSO and putSI set
            // their own marker after this call.
            DBCSPlane[currSBA] = (char)0x00;
        }

        if (aChar != (char)0x00)
        {
            if (DBCSsession)
            {
                if (aChar == (char)0x0e) // newChar is SO char
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = (char) codepage.sb2uni((short)aChar);
                } // SI char
                else if (aChar == (char)0x0f)
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = (char) codepage.sb2uni((short)aChar);
                }
                else if (aChar == (char)0x1c) // HostPlane *
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = '*';
                }
                else if (aChar == (char)0x1e) // HostPlane ;
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = ';';
                }
                else if (CodePage.IsDBCSChar(aChar,
                   codepage.getCodePage(), isUnicodeField(currSBA)))
                {
                    // Set the next character
                    isDbcsExtra = true;

                    // Special cases for the star and semicolon
                    if (aChar == (char)0x271c) // Star special case
                    {
                        HostPlane[currSBA] = 0x1c;
                        HostPlane[currSBA+1] = 0x1c;
                        TextPlane[currSBA] = (char) 0xff0a;
                        TextPlane[currSBA+1] = (char) 0xff0a;
                    }
                    else if (aChar == (char)0x271e)
                    {
                        // Semicolon special case
                        HostPlane[currSBA] = 0x1e;
                        HostPlane[currSBA+1] = 0x1e;
                        TextPlane[currSBA] = (char) 0xff1b;
                        TextPlane[currSBA+1] = (char) 0xff1b;
                    }
                    else
                    {

                        // first char is HostPlane code point
                        // The Euro sign is mapped by hand for some code pages.
                        byte [] dbPair = {0,0};
                        // For the euro sign on these code pages the host pair is given directly
                        // instead of coming from uni2db.
                        if ((aChar == (char) 0x20ac) && (codepage.IsTaiwan1371())) // Euro char
                        {
                            dbPair[0] = (byte) (0x47);
                            dbPair[1] = (byte) (0xA2);
                        }
                        else if ((aChar == (char) 0x20ac) && (codepage.IsJapanUnicodePage())) // Euro char
                        {
                            dbPair[0] = (byte) (0x42);
                            dbPair[1] = (byte) (0xE1);
                        }
                        else if ((aChar == (char) 0x20ac) && (codepage.IsKorea1364()))
                        {
                            dbPair[0] = (byte) (0x49);
                            dbPair[1] = (byte) (0x95);
                        }
                        else if ((aChar == (char) 0x20ac) && (codepage.IsChina1388()))
                        {
                            dbPair[0] = (byte) (0x45);
                            dbPair[1] = (byte) (0xEB);
                        }
                        else
                        {
                            dbPair = codepage.uni2db((short)aChar);
                        }
                        HostPlane[currSBA] =   (char)(0xff & dbPair[0]);
                        TextPlane[currSBA + 1] = aChar;
                        // second char is HostPlane code point
                        HostPlane[currSBA+1] = (char)(0xff & dbPair[1]);
                    }
                    // The second byte of a DBCS char is flagged as updated too.
                    UpdatePlane[currSBA+1] = (char)0x01;
                }
                else
                {
                    HostPlane[currSBA] = (char) codepage.uni2sb((short)aChar);
                }
            }
            else
            {
                HostPlane[currSBA] = (char) codepage.uni2sb((short)aChar);
            }
        }
        else
        {
            HostPlane[currSBA] = 0;
        }

        // clear FA if present
        if (FieldPlane[currSBA] != (char)0x00)
        {
            FieldPlane[currSBA] = (char)0x00;
            if (isDbcsExtra && FieldPlane[currSBA + 1] != (char)0x00)
                FieldPlane[currSBA + 1] = (char)0x00;
            propagateAttribute();
            UpdatePlane[0] = (char)0x01;
            UpdatePlane[GetSize()-1] = (char)0x01;
        }

        if (traceLevel >= 3) {
           logRASObj.traceMessage("putSBChar KeyIn POS=>" + currSBA + " T1=" +
              Integer.toHexString(TextPlane[currSBA]) + " H1=" +
              Integer.toHexString(HostPlane[currSBA]));
        }

    } // putSBChar

    protected void putDBChar(int currSBA, char aChar)
    {
        // Call putSBChar to pick up attributes etc.
        putSBChar(currSBA, aChar);

        // The marker is set after putSBChar because putSBChar zeroes DBCSPlane in a DBCS session.
        // The same holds for the second byte and for putSO and putSI.
        DBCSPlane[currSBA] = (char)0xC0;

        // A null char clears the second byte as well.
        if (aChar == (char)0x00)
            putSBChar(currSBA+1, aChar);

        DBCSPlane[currSBA+1] = (char)0x80;

        if(isUnicodeField(currSBA))
        {
           UnicodePlane[currSBA] = (char)0x91;
           UnicodePlane[currSBA + 1] = (char)0x92;
        }

        if (traceLevel >= 3) {
           logRASObj.traceMessage("putDBChar KeyIn POS=>" + currSBA + " T1=" +
              Integer.toHexString(TextPlane[currSBA]) + " T2=" +
              Integer.toHexString(TextPlane[currSBA+1]) + " H1=" +
              Integer.toHexString(HostPlane[currSBA]) + " H2=" +
              Integer.toHexString(HostPlane[currSBA+1]) + " H+=" +
              Integer.toHexString(HostPlane[currSBA+2]) + " D1=" +
              Integer.toHexString(DBCSPlane[currSBA]) + " D2=" +
              Integer.toHexString(DBCSPlane[currSBA + 1]));
        }
    } // putDBChar

    protected void putSO(int currSBA)
    {
        putSBChar(currSBA, (char)0x0e);
        DBCSPlane[currSBA] = (char)0x20;
    } // putSO

    protected void putSI(int currSBA)
    {
        putSBChar(currSBA, (char)0x0f);
        DBCSPlane[currSBA] = (char)0x10;
    } // putSI

    private boolean IsDBC00(Field5250 field, int currSBA)
    {
        return IsInDBCSSubfield(field, currSBA) &&
           IsDBCSChar(currSBA);
    }

    // Is current position in DBCS subfield of DBCS and Either fields when in
    // DBCS mode?

    private boolean IsInDBCSSubfield(Field5250 field, int currSBA)
    {
        if (!DBCSsession) return(false);
        int startPos = field.getStartPos();
        int endPos = field.getEndPos();

        // The SO and SI themselves do not count as inside the subfield.
        if (IsSOChar(currSBA) || IsSIChar(currSBA))
            return false;

        for (int i=currSBA; i<=endPos; i++)
        {
            // The first SO or SI marker to the right decides the result. An SI means the position
            // is inside a subfield, and an SO means a new subfield starts after it.
            if (DBCSPlane[i] == 0x20) // SO
                return false;
            if (DBCSPlane[i] == 0x10) // SI
                return true;
        }
        return false;
    } // IsInDBCSSubfield

    public void setMDT(Field5250 field)
    {
        masterMDT = true;
        int startPos = field.getStartPos();
        if (startPos != 0)
        {
            // The field's FA sits one position before its data, and bit 0x01 there is the MDT. A
            // field at 0,0 has no FA, so only the field's own flag is set.
            startPos--;
            if (!field.isMDTField())
            {
                FieldPlane[startPos] |= 0x01;
                field.setMDT();
            }
        }
        else
        {
            field.setMDT();
        }

        if (field.isFieldExitRequired())
        {
            if (field.isFieldExitReqFlag())
            {
                // Typing into the field clears the exit-required flag that addFieldToFFT sets for
                // fields that arrive already modified.
                field.setFieldExitReqFlag(false);
            }
        }

        if(field.isContField())
        {
            Vector vc = fft.getContFieldChain(field);
            for(int i=0;i<vc.size();i++)
            {
                Field5250 tField = (Field5250)(vc.elementAt(i));
                if(tField != field)
                {
                    tField.setMDT();
                    // Only the first field of a chain has its FA bit set here. This relies on that
                    // field starting at position 1 or later.
                    if(i==0)
                        FieldPlane[tField.getStartPos()-1] |= 0x01;
                }
            }
        }
    }

    protected short[] getBuffer()
    {
        if (traceLevel >= 2) {
           logRASObj.traceEntry(className,"getBuffer", "");
        }

        // This is a new array, so changes by the caller do not reach HostPlane.
        short[] buffer = new short[Size];

        for ( int i = 0; i < Size; i++ )
            buffer[i] = (short) HostPlane[i];

        if (traceLevel >= 2) {
           logRASObj.traceExit(className,"getBuffer", String.valueOf(buffer));
        }

        return buffer;
    }

    boolean addFieldToFFT( short FFW, short[] FWC, int numOfFWCs,
       short attr, short MSID )
    {
        boolean rc = false;

        if (traceLevel >= 1) {
           logRASObj.traceEntry(className,"addFieldToFFT", "FFW=" + Integer.toHexString(FFW) +
              " numOfFWCs=" + numOfFWCs + " attr=" + Integer.toHexString(attr));
        }

        // Add the FFW and its FWCs to the FFT
        Field5250 field = fft.addFieldToFFT(currSBA, FFW, FWC, numOfFWCs, MSID);

        if (field != null)
        {
            setAttributeToPlanes(attr, currSBA);

            // currSBA is the FA position. A value of -1 means the field starts at 0,0 and has no
            // FA on screen.
            if (currSBA != -1) // no FA at 0,0
            {
                // currently we only support bypass, mdt and field types
                short fieldType = (short)((field.getFFW() >> 7) & 0x000e);
                // The field-type bits move from the FFW into FA bits 1 to 3. For example, FFW
                // 0x0700 >> 7 is 0x0E, and 0x0E & 0x000e leaves 0x0E.
                FieldPlane[currSBA] |= (char)fieldType;

                // make sure bypass is off
                FieldPlane[currSBA] &= 0xDF;

                if (field.isMDTField())
                {
                    if (field.isFieldExitRequired())
                    {
                        field.setFieldExitReqFlag(true);
                    }

                    setMasterMDT(true);
                    FieldPlane[currSBA] |= 0x01;
                }
                if (field.isByPassField())
                    FieldPlane[currSBA] |= 0x20;
            } else if (IsFA(currSBA+1)) {
                // A field starting at 0,0 takes away any attribute left at position 0.
                FieldPlane[0] = 0;
            }

            // Mark the DBCS field types in the planes
            if (DBCSsession)
            {
                int startPos = field.getStartPos();
                int endPos = field.getEndPos();

                if (field.isDBCSOnlyField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x08;
                    // DBCS-only fields keep SO and SI at both ends, and only the positions between
                    // them hold double-byte pairs.
                    putSO(startPos);
                    putSI(endPos);
                    startPos++;
                    endPos--;
                    setDBCS12(startPos, endPos);
                } // end of *DBCSOnly
                else if (field.isDBCSPureField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x09;
                    // Pure fields have no SO or SI. Their ends are marked in NLSPlane, and pairs
                    // cover the whole field.
                    NLSPlane[startPos] = (char)0x81;
                    NLSPlane[endPos] = (char)0x80;
                    setDBCS12(startPos, endPos);
                }
                else if (field.isDBCSEitherField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x10;
                }
                else if (field.isDBCSOpenField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x18;
                }
            }  // DBCS session

            // This moves from the FA to the first data position, or from -1 to 0.
            currSBA++;

            // If no FA follows the field, put a default attribute after it.
            int firstNotFA = currSBA+field.getDisplayLength();

            if (firstNotFA < Size && FieldPlane[firstNotFA] == 0
               && !isPositionAtBorderAttributes(firstNotFA))
            {
                setAttributeToPlanes((short)(0x20), firstNotFA);
            }

            rc = true;
        }

        if (traceLevel >= 1) {
           logRASObj.traceEntry(className,"addFieldToFFT", "rc=" + rc);
        }
        return(rc);
    } // addFieldToFFT

    void setDBCS12(int startPos, int endPos)
    {
        boolean dbcs1 = true;
        int i;

        for (i=startPos ; i<=endPos ; i++)
        {
            if (dbcs1)
            {
                DBCSPlane[i] = (char)0xC0;
                dbcs1 = false;
            }
            else
            {
                DBCSPlane[i] = (char)0x80;
                dbcs1 = true;
            }
        }

        // With an odd count the last position has no second byte, so it gets 0x08 instead of 0xC0.
        // For example, 5..9 gives C0,80,C0,80 and then 0x08 at 9.
        if (dbcs1 == false)
            DBCSPlane[i-1] = 0x08;
    }

    public FFT5250 getFieldFormatTable()
    {
        return (fft);
    }

    public Vector GetECLInputFields()
    {
        return (fft);
    }

    int saveCurrentScreen(short wcc, short indicators)
    {
       return saveScreenInfo(wcc, indicators, 1);
    }

    void saveMsgLinePosition( int startPos , int endPos, boolean fRemoveFAs )
    {
        this.MsgLinePos = startPos;
        currSBA = this.MsgLinePos;
        int i = this.currSBA;
        // The screen is saved before the message line is blanked, so the restore gets the original
        // contents back.
        saveMsgLineIndex = saveScreenInfo((short)0, (short)0,
           fRemoveFAs ? 3 : 2);

        // endPos is exclusive. For example, 1840 to 1920 clears 80 positions.
        while (i < endPos)
        {
            HostPlane[i] = 0;
            TextPlane[i] = 0;
            FieldPlane[i] = 0;
            ExfieldPlane[i] = 0;
            ColorPlane[i] = 0;
            ColorAttributesPlane[i] = 0;
            UpdatePlane[i] = (char)0x01;

            if (DBCSsession) {
                DBCSPlane[i] = 0;
                NLSPlane[i] = 0;
            }

            // GridPlane can be null, and then it is skipped.
            if (GridPlane != null)
               GridPlane[i] = 0;

            ++i;
        }
    }

    int saveScreenInfo(short wcc, short indicators, int typeSave)
    {
       int saveSlot = 0;

       if (traceLevel >= 1) {
           logRASObj.traceEntry(className,"saveScreenInfo", "type =" + typeSave);
       }

       while (saveSlot < 10)
       {
           if (saveScreen[saveSlot] == null)
           {
               break;
           }
           ++saveSlot;
       }

       if (saveSlot < 10)
       {
               if (typeSave == 1 || typeSave == 3)
               {
                       saveScreen[saveSlot] = new Save5250(this, fft,
                       cursorSBA, homePos, insertMode, isKeyboardLocked(), wcc, indicators);
                       // The saved copy keeps the current field table, and this screen goes on
                       // with an empty one.
                       fft = new FFT5250(this);
               }
               else
               {
                       // Type 2 keeps only the home position, the message line start and the
                       // column count.
                       saveScreen[saveSlot] = new Save5250(this, homePos, MsgLinePos, Columns);
               }
       }
       else
       {
           // All ten slots are in use, so nothing is saved and -1 is returned.
           saveSlot = -1;
       }
       if (traceLevel >= 1) {
           logRASObj.traceExit(className,"saveScreenInfo", "index=" +saveSlot + " "
              + (saveSlot >= 0 ? saveScreen[saveSlot].toString() : ""));
       }

       return saveSlot;
    }

    void restoreSavedScreen(int index)
    {
       restoreScreenInfo(index, 1);
    }

    void restoreMsgLinePosition( boolean fRemoveFA )
    {
        if (this.MsgLinePos != -1)
        {
            // The restore type is chosen the same way as the save type in saveMsgLinePosition, so
            // both calls should pass the same flag.
            restoreScreenInfo(this.saveMsgLineIndex, fRemoveFA ? 3 : 2);
            // Resetting both values makes a second call do nothing.
            this.MsgLinePos = -1;
            this.saveMsgLineIndex = -1;
            ((DS5250)aDS).clearContention();
        }
    }

    void restoreScreenInfo(int num, int copyType) {
        int endCol, startCol;

        DS5250 ds = (DS5250) aDS;

        if (traceLevel >= 1) {
            logRASObj.traceEntry(className, "restoreScreenInfo", "index=" + num + " type =" + copyType);
        }

        // Only slots 0 to 9 exist, and -1 means nothing was saved, so no restore is attempted for
        // those values.
        if (num >= 10 || num == -1) {// try to process saved info which doesn't exist
            System.out.println("restoreMsgLinePosition : fatal error");
        } else {
            startCol = 0;
            endCol = Size;  // default
            if (copyType == 2) {
                // only the message line is restored
                startCol = this.MsgLinePos;
                endCol = Columns;
            }

            // With copyType 2, only the range that starts at the message line position is
            // restored.
            saveScreen[num].restoreSavedPlanes(this, startCol, endCol);
            this.homePos = saveScreen[num].restoreSavedHomePos();

            // Types 1 and 3 also bring back the field table, cursor, insert mode and keyboard
            // lock. Only type 1 also restores the pending read and AID.
            if ((copyType == 1) || (copyType == 3)) {
                // restore fft, cursor and insert mode
                this.fft = saveScreen[num].restoreSavedFFT();
                this.cursorSBA = saveScreen[num].restoreSavedCursorSBA();
                this.insertMode = saveScreen[num].restoreSavedInsertMode();

                if (saveScreen[num].restoreSavedKeyboardLocked())
                    this.lockKeyboard(8);
                else
                    this.unlockKeyboard();
                this.session.GetOIA().setMode(18, this.insertMode);

                if (copyType == 1) {
                    short aid = saveScreen[num].restoreSavedPendingAID();
                    short read = saveScreen[num].restoreSavedPendingRead();
                    ds.setPendingReadAndAID(read, aid);
                }
            }
            // Each saved screen can be restored once, because its slot is emptied here.
            saveScreen[num] = null;
        }

        if (traceLevel >= 1) {
            logRASObj.traceExit(className, "restoreScreenInfo", " ");
        }

        return;
    }

    int getMsgLinePos() {
        return this.MsgLinePos;
    }

    public int processCursorMoveEx(int aid) {
        processCursorMove(aid);
        return cursorSBA;
    }

    // aid 1004, 1005, 1006 and 1007 are the up, down, left and right arrows
    protected void processCursorMove(int aid) {
        int oldPosition = cursorSBA;
        Field5250 f = fft.getField(cursorSBA);

        Field5250 fld;
        // The first left arrow after a field exit, inside a field, only clears the exit state and
        // leaves the cursor in place.
        if ((aid == 1006) && (f != null) && fieldExited) {
            this.fieldExited = false;
        } else {
            fld = fft.getActiveHiLightField();
            // While a highlighted field hides the cursor, left and right jump two positions
            // outside the field. Up and down move one row from the cursor saved for the highlight.
            if ((fld != null) && fld.isCursorInvisibleForHiLight()) {
                if (aid == 1006) {
                    cursorSBA = fld.getStartPos() - 2;
                    if (cursorSBA < 0) {
                        // Moving left past position 0 wraps to the far end of the screen. Start 1
                        // with Size 1920 gives -1 + 1919 = 1918.
                        cursorSBA = cursorSBA + (Size - 1);
                    }
                } else if (aid == 1007) {
                    cursorSBA = fld.getEndPos() + 2;
                    if (cursorSBA > Size - 1) {
                        cursorSBA = cursorSBA - (Size - 1);
                    }
                } else { // up or down arrow
                    int oldcurSBA = fld.restoreCursorPosForHiLight();
                    if (aid == 1004) {
                        cursorSBA = oldcurSBA - this.Columns;
                    } else {
                        cursorSBA = oldcurSBA + this.Columns;
                    } // end if
                } // end if
                keyProcessed = true;
            } else if (moveCursor(aid)) {
                // The field-exit flag is set only when the arrow leaves the field: up or down
                // always does, left only from its first position, and right only from its last.
                if ((f != null) && ((aid == 1004) || (aid == 1005))) {
                    f.setFieldExitReqFlag(true);
                } else if ((f != null) && (aid == 1006) && (oldPosition == f.getStartPos())) {
                    f.setFieldExitReqFlag(true);
                } else if ((f != null) && (aid == 1007) && (oldPosition == f.getEndPos())) {
                    f.setFieldExitReqFlag(true);
                }

                // keyProcessed depends on the mandatory-fill check of the move succeeding.
                if (moveCursorWithMandFillCheck(oldPosition, cursorSBA, true)) {
                    keyProcessed = true;
                }
            }
        }
    }

    public int processTabEx() {
        processTab();
        return cursorSBA;
    }

    protected void processTab() {
        int oldPosition = cursorSBA;
        int oldPosition2 = cursorSBA;
        Field5250 f = fft.getField(cursorSBA);
        // -1 means no input field was found, so the cursor stays.
        int newPosition = fft.nextNonByPassInputFieldPos(oldPosition2);
        if (newPosition != -1) {
            cursorSBA = newPosition;
        }

        // when tab key is pressed on a ENPTUI selection field
        // the cursor will tabs to the text for that selection field
        Field5250 tabFld = fft.getField(cursorSBA);
        boolean shouldProcessENPTUI = ((tabFld != null) && (tabFld.isENPTUISelectionField()) && (ex5250 != null));
        if (shouldProcessENPTUI) {
            cursorSBA = ex5250.tabToChoiceText(tabFld, cursorSBA);
        }

        moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);

        keyProcessed = true;
        if (f != null) {
            f.setFieldExitReqFlag(true);
        }
    }

    protected void processBackspace() {
        int location = cursorSBA;
        int line = 0, col = 0;
        boolean bError = false;

        if (location > 0) {
            if (DBCSsession) {
                // An adjacent SO/SI pair is stepped over one position at a time. A preceding DBCS
                // character takes two positions. An SO or SI preceded by another one (DBCS, SO,
                // SI) also steps two. Any other SO/SI layout is rejected with error 101.
                if (IsSOSIChar(location) && IsSOSIChar(location - 1)) // normal case <SO><SI>
                {
                    --location;
                } else if (IsDBCSChar(location - 1)) // normal case <DBCS>
                {
                    location -= 2;
                } else if (IsSOSIChar(location - 1)) //original char point at SO or SI if abnormal case
                {
                    if ((location - 1 > 0) && IsSOSIChar(location - 2)) // case <DBCS><SO><SI>
                    {
                        location -= 2;
                    } else {
                        bError = true;
                        this.setErrorCode((short) 101);
                    }
                } else {
                    --location;
                }   // one byte
            } else {
                --location;
            }
        } else { // fatal error
            bError = true;
            this.setErrorCode((short) 5);
        }
        if (!bError) {
            Field5250 f = fft.getField(cursorSBA);
            // Backspace from the first position of a continued-field segment lands on the last
            // position of the previous segment.
            if ((f != null) && f.isContField() && (f.getStartPos() == cursorSBA)) {
                Field5250 f2 = fft.getPreviousContFieldSegment(f);
                if (f2 != null) {
                    location = f2.getEndPos();
                }
            }

            try {
                // Conversion failures leave line and col at 0. The three-argument
                // processDeleteChar ignores them anyway.
                line = ConvertPosToRow(location + 1);
            } catch (Exception e) {
            }
            try {
                col = ConvertPosToCol(location + 1);
            } catch (Exception e) {
            }
            if (processDeleteChar(location, line, col))
            {
                cursorSBA = location;
                keyProcessed = true;
            }
        }
        return;
    }

    protected void processSysreq() {
        int newPosition;

        short mapRecord[] = new short[1];
        mapRecord[0] = 0;

        // Repeated SysReq presses while already in sysreq mode do nothing.
        if (!sysreq_mode) {     // if not already in sysreq mode
            sysreq_mode = true;
            // save the current sba
            saveCurrentSBA();
            // save the loc of the msg line
            int msgLinePos = (((DS5250) aDS).getMsgLineNumber() - 1) * Columns;
            saveMsgLinePosition(msgLinePos, msgLinePos + Columns, true);
            // input field on the message line
            addFieldToFFT((short) 16384, mapRecord, 0, (short) '0', (short) (Columns - 2));

            propagateAttribute();

            unlockKeyboard();
            newPosition = fft.nextNonByPassInputFieldPos(0);
            cursorSBA = newPosition;
            homePos = newPosition;
            restoreCurrentSBA();
            keyProcessed = true;
        }
        return;
    }

    protected void processHome() {

        int oldPosition = cursorSBA;

        Field5250 f = fft.getField(cursorSBA);

        // Home pressed while already at home is passed on as AID 1000.
        if (cursorSBA == getHomePos())   // if cursor is already at the home position
        {
            this.processAID(1000);
        } else {
            cursorSBA = getHomePos();
            // A cursor landing on an SO is moved onto the first data character.
            if (DBCSsession && IsSOChar(cursorSBA)) {
                ++cursorSBA;
            }
            moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);

            keyProcessed = true;
            if (f != null) {
                f.setFieldExitReqFlag(true);
            }
            return;
        }
    }

    protected void processEraseInput() {
        clearNonbypassFields(true);

        // ENPTUI constructs get their own erase handling after the input fields are cleared.
        if (bENPTUI && fft.isENPTUIConstructOnPS() && (ex5250 != null)) {
            ex5250.processEraseInputKey(this, cursorSBA);
        }

        cursorSBA = getHomePos();
        if (DBCSsession && IsSOChar(cursorSBA)) {
            ++cursorSBA;
        }
        keyProcessed = true;
    }

    public int processBacktabEx() {
        processBacktab();
        return cursorSBA;
    }

    protected void processBacktab() {
        int oldPosition = cursorSBA;
        int location = cursorSBA;

        // Stepping back over an SO makes the search start before the shift character of the
        // current field.
        if (DBCSsession && IsSOChar(location - 1)) {
            --location;
        }
        int newPosition = fft.previousNonByPassInputFieldPos(location);
        if (newPosition != -1) {
            cursorSBA = newPosition;
        }

        // when backtab key is pressed on a ENPTUI selection field
        // the cursor will backtab to the text for that selection field
        Field5250 tabFld = fft.getField(cursorSBA);
        boolean shouldProcessENPTUI = ((tabFld != null) && tabFld.isENPTUISelectionField() && (ex5250 != null));
        if (shouldProcessENPTUI) {
            cursorSBA = ex5250.backtabToChoiceText(tabFld, cursorSBA);
        }

        moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);

        keyProcessed = true;
        // Here the flag is set on the destination field, while Tab sets it on the field being
        // left.
        if (tabFld != null) {
            tabFld.setFieldExitReqFlag(true);
        }
    }

    protected void processNewline(int oldline) {
        Field5250 f = null;
        int newPosition = -1;
        int oldPosition = cursorSBA;

        // Start of the row after oldline. For example, oldline 3 with 80 columns gives 320.
        int location = ((oldline + 1) * Columns);

        while (true) {
            // skip the second half of a DBCS character or an SO
            if (IsDBCS2ndChar(location) || IsSOChar(location)) {
                location++;
            }

            f = fft.getField(location);

            // Stop in a non-bypass field unless the position is its last one and that last
            // position holds an SI or DBCS character.
            if ((f != null) && !f.isByPassField()) {
                if (location != f.getEndPos()) {
                    break;
                }
                if (!IsSIChar(location) && !IsDBCSChar(location)) {
                    break;
                }
            }

            newPosition = fft.nextNonByPassInputFieldPos(location, true);
            // If no further input field exists, the cursor stays where it was.
            if (newPosition < 0) {
                location = cursorSBA;
                break;
            }
            location = newPosition;
        }

        cursorSBA = location;
        Field5250 tabFld = fft.getField(cursorSBA);
        boolean shouldProcessENPTUI = ((tabFld != null) && (tabFld.isENPTUISelectionField()) && (ex5250 != null));
        if (shouldProcessENPTUI) {
            cursorSBA = ex5250.newlineToChoiceText(tabFld, cursorSBA);
        }

        moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);
        keyProcessed = true;
        if (tabFld != null) {
            tabFld.setFieldExitReqFlag(true);
        }
    }

    protected void processReset() {
        super.reset();

        this.clearErrorMode();
        this.clearSysreqMode();
        keyProcessed = true;
    }

    // duporfm 63698 is a field mark request, anything else is a dup request
    protected void processDupFM(int duporfm) {
        int oldPosition = cursorSBA;
        Field5250 f = fft.getField(cursorSBA);
        int i = cursorSBA;
        int j = 0;
        boolean needFFTupdate = false;

        if (f != null) {
            int startPos = f.getStartPos();
            int endPos = f.getEndPos();

            // In a DBCS open field, dup and field mark act from the field start and are accepted
            // only when the cursor sits on the first data position, past any SO.
            if (f.isDBCSOpenField()) {
                i = startPos;
                if (IsSOChar(startPos)) {
                    ++startPos;
                }
            }

            if (!f.isDupFieldMarkEnableField()) {
                this.setErrorCode((short) 25);
            } else if (f.isDBCSOpenField() && (cursorSBA != startPos)) {
                this.setErrorCode((short) 25);
            } else // either not dbcsopen field or in the right position
            {
                if (!f.isDBCSOnlyField() && // not DBCS field
                        !f.isDBCSPureField() &&
                        !f.isEitherFieldDBCSOn()) // DBCS & SBCS(Open mode)
                {
                    if (duporfm == 63698) {
                        // A field mark writes 0x1E and advances one position. Passing the field
                        // end sends the cursor on to the next input field.
                        putSBChar(i, '\u001e');
                        cursorSBA++;
                        j = cursorSBA;
                        needFFTupdate = (j > endPos);
                    } // end if
                    else // it is a Dup request
                    {
                        // if current field is a cont field, then
                        // must use the real endPos to replace Dup
                        if (f.isContField()) {
                            int tempStart = i;
                            int tempEnd = f.getEndPos();
                            Vector contFieldVector = fft.getContFieldChain(f);
                            int index = contFieldVector.indexOf(f);
                            while (true) {
                                for (int z = tempStart; z < tempEnd + 1; z++) {
                                    putSBChar(z, '\u001c');
                                }
                                if (++index == contFieldVector.size()) {
                                    break;
                                }

                                Field5250 segment = (Field5250) contFieldVector.elementAt(index);
                                tempStart = segment.getStartPos();
                                tempEnd = segment.getEndPos();
                            }
                        } // end if
                        else {
                            while (!f.isOutOfField(i)) {
                                putSBChar(i, '\u001c');
                                i++;
                            }
                        }   //end else

                        needFFTupdate = true;
                    }   // end else
                } else {/* either is DBCS subfield or
                 it is an pure DBCS field */
                    if (duporfm == 63698) {
                        // DBCS fields take the wide mark through inputChar, and j is the number of
                        // positions it advanced.
                        j = inputChar(f, '\u271e');
                        cursorSBA += j;

                        if (cursorSBA > endPos)
                        {
                            needFFTupdate = true;
                        }
                    } // end if
                    else // it is a Dup request
                    {
                        if (f.isContField()) {
                            Vector contFieldVector = fft.getContFieldChain(f);
                            int index = contFieldVector.indexOf(f);
                            Field5250 segment = f;
                            while (true) {
                                // The segment loop ends only after the last chain segment no
                                // longer contains the cursor.
                                if (segment.isOutOfField(cursorSBA)) {
                                    if (++index == contFieldVector.size()) {
                                        break;
                                    }
                                    segment = (Field5250) contFieldVector.elementAt(index);
                                } else {
                                    j = inputChar(f, '\u271c');
                                    if (j <= 0) {
                                        break;
                                    }
                                    cursorSBA += j;
                                }
                            } // end while

                        } // end if
                        else {
                            while (true) {
                                if (!f.isOutOfField(cursorSBA)) {
                                    j = inputChar(f, '\u271c');
                                    if (j <= 0) {
                                        break;
                                    }
                                    cursorSBA += j;
                                } else {
                                    break;
                                }
                            } // end while
                        }   //end else
                        needFFTupdate = true;
                    }   // end else
                }   // end else
                // check if need FFT update
                setMDT(f);
                if (needFFTupdate) {
                    j = fft.nextNonByPassInputFieldPos(cursorSBA);
                    cursorSBA = j;
                }

                // Auto-enter fires only when moveCursorWithMandFillCheck returns false for an
                // auto-enter field.
                if ((!moveCursorWithMandFillCheck(oldPosition, cursorSBA, true)) &&
                        f.isAutoEnterField()) {
                    this.processAID(10); // auto-enter
                }
                keyProcessed = true;
                return;
            }
        } else {
            this.setErrorCode((short) 5);
            return;
        }
    }

    protected void processFieldPlusMinusAndExit(int aid) {
        boolean fatalerror = false;

        Field5250 f = fft.getField(cursorSBA);
        if (f == null) {
            setErrorCode((short) 5);
            fatalerror = true;
        } else
        {
            // A mandatory-entry field cannot be exited from its first position or before it is
            // modified; that is error 33.
            if ((f.isMandatoryEntryField() &&
                    (cursorSBA == f.getStartPos())) ||
                    ((f.isMandatoryEntryField()) && !f.isMDTField())) {
                // this field must have MDT flag be on and not at
                // the first position.
                setErrorCode((short) 33);
                fatalerror = true;
            } else if (!f.checkMandatoryFillField(cursorSBA, true)) {
                cursorSBA = f.getStartPos();
                if (DBCSsession && (DBCSPlane[cursorSBA] == ' '))
                {
                    cursorSBA++;
                }
                setErrorCode((short) 20);
                fatalerror = true;
            } else if (aid == 63695) {
                if (!(f.isSignedNumericField() || f.isNumericOnlyField()) ||
                        f.isContField()) {
                    setErrorCode((short) 22);
                    fatalerror = true;
                }
            }

            if (!fatalerror) // ready & errors pass
            {
                int endPos = f.getEndPos();
                if (fieldExited || eraseToEOF(cursorSBA)) {
                    // Right-adjust fill runs only on the first exit of the field. A repeated exit
                    // only reapplies the sign.
                    if (!f.isFieldExitReqFlag()) {
                        /* only on the first exit of the field */
                        performRightAdjustFill(cursorSBA);
                        /* if field_exit_required and flag is not set yet */
                        if (f.isFieldExitRequired()) {
                            f.setFieldExitReqFlag(true);
                        }

                        fieldExited = true;
                    }
                    // Signed-numeric fields carry the minus as '-' in their last position.
                    if (f.isSignedNumericField() && (aid == 63695)) {
                        putSBChar(endPos, '-');
                    } else if (f.isNumericOnlyField() && (aid == 63695)) {
                        /* display hex D */
                        short temp = (short) HostPlane[endPos];
                        // The low nibble (the digit) is kept and the zone nibble is forced to D,
                        // so host byte 0xF5 becomes 0xD5. The text plane is then refreshed from
                        // that byte through the code page.
                        temp = (short) ((temp & 0xF) | 0xD0);
                        HostPlane[endPos] = (char) temp;
                        TextPlane[endPos] = (char) codepage.sb2uni(temp);
                        /* Set Update to True*/
                        UpdatePlane[endPos] = (char) 1;
                    }
                } // end if
                else {
                    setErrorCode((short) 5);
                    fatalerror = true;
                }

                if (!fatalerror) {
                    if (f.isAutoEnterField()) {
                        this.processAID(10); // auto-enter
                    } else {
                        int oldPosition = cursorSBA;
                        int movePosition = fft.nextNonByPassInputFieldPos(oldPosition);
                        if (movePosition != -1) {
                            cursorSBA = movePosition;
                        }
                    }
                }
            }
        }
        if (!fatalerror) {
            keyProcessed = true;
        }
        return;
    }

    /**
     * Line and column are ignored; this is always a single-character delete.
     */
    protected boolean processDeleteChar(int location, int Lineno, int Column) {
        return this.processDeleteChar(location, false);
    }

    protected boolean processDeleteChar(int location, boolean multiple) {
        boolean copyDBCSPlane = true;
        int deleteOffset = 0;
        boolean shiftChar = false;
        // the low 16 bits hold the error code passed to setErrorCode
        int errorc = -2147483643;

        Field5250 f = fft.getField(location);
        if (f != null) {
            errorc = 0;
            int startPos = f.getStartPos();
            int endPos = f.getEndPos();

            if (f.isByPassField()) {
                // Both error constants are cast to short before setErrorCode, so only their low 16
                // bits count: -2147483643 is 0x80000005 and yields code 5, and -2147483547 is
                // 0x80000065 and yields code 101.
                errorc = -2147483643;
                deleteOffset = 0; // cancel this function.
            } else if (!DBCSsession) {
                shiftChar = true;
                copyDBCSPlane = false;
                deleteOffset = 1;
            } else /* depend on the f segment to get HOST data */ {
                if (f.isDBCSOnlyField()) /* don't use SO & SI plane */ {
                    copyDBCSPlane = false;
                    startPos++;
                    endPos--;
                } else if (f.isDBCSEitherField()) {
                    if (f.isEitherFieldDBCSOn()) {
                        startPos++;
                        endPos--;
                        copyDBCSPlane = false;
                    }
                } else if (f.isDBCSPureField()) {
                    copyDBCSPlane = false;
                }

                // Errors raised from here on still reach the continued-field DBCS rescan below
                // before the error code is set.
                if (location < startPos || location > endPos) {
                    errorc = -2147483547;
                    deleteOffset = 0;
                } else if (DBCSPlane[location] == ' ') {
                    if (DBCSPlane[location + 1] == '\u0010') {
                        shiftChar = false;
                        deleteOffset = 2;
                    }
                } else if (DBCSPlane[location] == '\u0010') {
                    if (DBCSPlane[location + 1] == ' ') {
                        shiftChar = false;
                        deleteOffset = 2;
                    }
                } else if (DBCSPlane[location] > 0) {
                    shiftChar = false; // double byte
                    deleteOffset = 2;
                } else {
                    shiftChar = true;  // one byte
                    deleteOffset = 1;
                }
            }

            if (deleteOffset == 0) {
                errorc = -2147483547;
            } else {
                if (multiple && shiftChar) {
                    deleteOffset = getDeleteCharacters(
                            location, endPos, deleteOffset);
                }
                // data shift process
                if (!f.isContField()) {
                    // This shifts left by deleteOffset through endPos - 1, so it reads up to
                    // endPos + deleteOffset - 1. The tail positions are blanked by the next loop.
                    for (int i = location; i != endPos; i++) {
                        TextPlane[i] = TextPlane[i + deleteOffset];
                        HostPlane[i] = HostPlane[i + deleteOffset];
                        UpdatePlane[i] = (char) 1;  // update Pos to Dirty.

                        if (copyDBCSPlane)
                        {
                            DBCSPlane[i] = DBCSPlane[i + deleteOffset];
                        }
                    }

                    // fill blank in last char
                    for (int i = 0; i < deleteOffset; i++) {
                        startPos = endPos - i;
                        TextPlane[startPos] = 0;
                        HostPlane[startPos] = 0;
                        UpdatePlane[startPos] = (char) 1;
                        if (copyDBCSPlane)
                        {
                            DBCSPlane[startPos] = 0;
                        }
                    }
                } else // endif (!f.isContField())
                {
                    if (multiple && shiftChar) {
                        deleteWordInContField(f, location, endPos,
                                deleteOffset, copyDBCSPlane);
                    } else {
                        deleteCharInContField(f, location, endPos,
                                deleteOffset, copyDBCSPlane);
                    }
                }

                setMDT(f);
                keyProcessed = true;
            }
        }

        // An open DBCS continued field is rescanned after every delete attempt, even a failed one,
        // so shift characters stay consistent across segments.
        if (DBCSsession && (f != null) && f.isContField() && f.isDBCSOpenField()) {
            /* check every location*/
            processCharWithDBCSOpenContField(f);
        }

        if (errorc != 0) {
            setErrorCode((short) errorc);
            return false;
        }
        // f is non-null here, because a null field leaves errorc nonzero and returns above.
        // Word-wrap fields reflow from the delete point.
        if (f.isWordWrapField()) {
            processWordWrap(f, location, true, false);
            processTranslate();
        }

        return true;
    }

    protected void processEraseEOF() {
        boolean fatalerror = false;
        Field5250 f = fft.getField(cursorSBA);

        if (f==null) {
            fatalerror = true;
        } else if (!eraseToEOF(cursorSBA)) {
            fatalerror = true;
        }
        if (fatalerror) {
            setErrorCode((short) 5);
        } else {
            keyProcessed = true;
        }
        return;
    }


    protected boolean eraseToEOF(int location) {
        boolean result = true;
        int dbcsOffset = 0;
        boolean copyDBCSPlane = true;
        boolean addsi = false;

        Field5250 f = fft.getField(location);

        // location must lie in a field, since f is dereferenced unchecked. The callers shown check
        // for null first.
        int startPos = f.getStartPos();
        int endPos = f.getEndPos();

        if (!f.isByPassField()) {
            if (!DBCSsession) // No DBCS Fact
            {
                copyDBCSPlane = false;
            } else if (f.isDBCSOnlyField()) // don't use SO & SI plane
            {
                dbcsOffset = 1;
                copyDBCSPlane = false;
            } else if (f.isDBCSEitherField()) {
                if (f.isEitherFieldDBCSOn()) {
                    dbcsOffset = 1;
                    copyDBCSPlane = false;
                }

            } else if (f.isDBCSPureField()) {
                copyDBCSPlane = false;
            }
            // endPos becomes an exclusive bound for the clearing loop. For a field ending at 20
            // with dbcsOffset 1, positions up to 19 are cleared and the closing SI at 20 survives.
            endPos = endPos + 1 - dbcsOffset;

            // check if need to add SI for DBCS open field.
            if (copyDBCSPlane &&
                    (IsSIChar(location) || IsInDBCSSubfield(f, location))) {
                addsi = true;
            }

            // clear and set update flag
            for (int i = location; i != endPos; i++) {
                TextPlane[i] = 0;
                HostPlane[i] = 0;
                UpdatePlane[i] = (char) 1;

                if (copyDBCSPlane) {
                    DBCSPlane[i] = 0;
                }
            }

            // clear next cont field if any
            if (f.isContField()) {
                // Later continued segments are cleared completely, trimmed by dbcsOffset at each
                // end.
                Field5250 f2 = f;
                while (f2 != null) {
                    f2 = fft.getNextContFieldSegment(f2);
                    if (f2 != null) {
                        int segStartPos = f2.getStartPos();
                        int segEndPos = f2.getEndPos();
                        // clear and set update flag
                        for (int i = segStartPos + dbcsOffset;
                             i <= segEndPos - dbcsOffset; i++) {
                            TextPlane[i] = 0;
                            HostPlane[i] = 0;
                            UpdatePlane[i] = (char) 1;
                            if (copyDBCSPlane) {
                                DBCSPlane[i] = 0;
                            }
                        }
                    }
                }
            }

            if (addsi) {
                putSI(location);
            }

            // set MDT
            setMDT(f);
        } else {
            // Bypass fields cannot be erased, and callers report error 5.
            result = false;
        }
        return result;
    }

    protected void processEraseField(int r, int c) {
        boolean fatalerror = false;

        int location = r * Columns + c;
        Field5250 f = fft.getField(location);
        if (f==null) {
            // keyProcessed is set even when the erase fails with error 5.
            fatalerror = true;
        } else if (!eraseField(f)) {
            fatalerror = true;
        }
        if (fatalerror) {
            setErrorCode((short) 5);
        }
        keyProcessed = true;
    }

  /**
   * Moves the cursor to the end position of the current field on the given
   * row, or to the end of the next non-bypass input field when the cursor
   * is not in a usable field.
   */
  protected void processEndField(int row)
  {
    // get the field
    Field5250 fld = fft.getField(cursorSBA);

    int i;

    if (fld != null && (!(cursorSBA == 0  &&  IsSIChar(cursorSBA)) || 
                        !(fld.isDBCSOnlyField() || fld.isDBCSEitherField())))
    {
      if (fld.isContField())
      {
        i = fft.getEndPositionOfContField(row*Columns,fld);
      }
      else
        i = fld.getEndPosition(row*Columns,((row+1)*Columns)-1);
    }
    else
    {
      i = fft.nextNonByPassInputFieldPos(cursorSBA);

      if (i < 0) return;
      fld = fft.getField(i);
      row = i / Columns;

      if (fld.isContField())
      {
        i = fft.getEndPositionOfContField(row*Columns,fld);
      }
      else
        i = fld.getEndPosition(row*Columns,((row+1)*Columns)-1);
    }

    if (DBCSsession)
    {
	    if ( IsSIChar (i) != false  &&
           ( i != fld.getEndPos() ) &&
           (( i % Columns ) != ( Columns - 1 )) )
	      i++;
      else if ( IsDBCS2ndChar (i) != false )
          i--;
    }

    cursorSBA = i;

    keyProcessed = true;
  }

	/************************************************************************/
	/* Method:  processTranslate                                            */
	/* Purpose: processes a translate of vPS data to appropriate tables     */
	/************************************************************************/
	protected void processTranslate()
	{
		if (DBCSsession)
		{
			translatePlane(upDBStart,upDBEnd);
			upDBStart = -1;
			upDBEnd = 0;
		}
		// must do Attributes at the end
		propagateAttribute();
	}

  protected void	translatePlane (int start, int end)
  {
    boolean
       inDBCSData = false,     // inside data marked as DBCS in the NLS/Unicode planes
       shiftedOut = false,     // between SO and SI
       firstByteNext = false,  // the next DBCS byte is a first byte
       endDBCSData = false;    // leave the marked DBCS data after this position
    byte db[] = new byte[2];

    if (ECLPS.traceLevel >= 1)
    {
      logRASObj.traceEntry (className, "translatePlane", "start=" + Integer.toHexString(start) +
                                                   " end=" + Integer.toHexString(end));
    }

    if (start == -1) return;
    if (start > end) return;

    for(int i = start;i < end;i++)
    {
      if (NLSPlane[i] == 0x81 || UnicodePlane[i] == 0x91)
      {
        if (!shiftedOut && !inDBCSData)
          firstByteNext = true;
        inDBCSData = true;
      }
      else if (NLSPlane[i] == 0x80 || UnicodePlane[i] == 0x92)
      {
        inDBCSData = false;
        // a DBCS first byte just before keeps the data open for this position
        if (DBCSPlane[i - 1] == 0xc0)
        {
          inDBCSData = true;
          endDBCSData = true;
        }
      }

      // If we hit a Field then a pending first byte is shown as a single byte.
      if (FieldPlane[i] != 0)
      {
        if (!firstByteNext && (shiftedOut || inDBCSData))
        {
          try {
				TextPlane[i - 1] = (char) codepage.sb2uni((short) db[0]);
				}
				catch (Exception e)
				{}
          DBCSPlane[i - 1] = '\b';
        }
        shiftedOut = false;
        firstByteNext = true;
        continue;
      }

			switch (HostPlane[i])
			{
				case '\u000e' :   // SO
					if (!firstByteNext && (shiftedOut || inDBCSData))
					{
						short s =
							(short) ((short)db[0] & 0xff);
						TextPlane[i - 1] = (char) codepage.sb2uni(s);
						DBCSPlane[i - 1] = '\b';
					}
					firstByteNext = true;
					shiftedOut = true;
					TextPlane[i] = (char) codepage.sb2uni((short) 0x0e);
					DBCSPlane[i] = ' ';
					break;

				case '\u000f' :   // SI
					if (!firstByteNext && (shiftedOut || inDBCSData))
					{
						short s =
							(short) ((short)db[0] & 0xFF);
						TextPlane[i - 1] = (char) codepage.sb2uni(s);
						DBCSPlane[i - 1] = '\b';
					}
					firstByteNext = true;
					shiftedOut = false;
					TextPlane[i] = (char) codepage.sb2uni((short) 0x0f);
					DBCSPlane[i] = '\u0010';
					break;

				default :
					if (firstByteNext && (inDBCSData || shiftedOut))
					{
						// first byte of a DBCS character
						firstByteNext = false;
						db[0] = (byte) HostPlane[i];
						DBCSPlane[i] = '\u00c0';
						break;
					}
					if (!firstByteNext && (inDBCSData || shiftedOut))
					{
						// second byte completes the DBCS character
						firstByteNext = true;
						db[1] = (byte) HostPlane[i];

						if (db[0] == 0x1c && db[1] == 0x1c)
						{
							TextPlane[i - 1] = (char) 0xff0a;
							TextPlane[i] = TextPlane[i - 1];
						}
						else if ((db[0] == 0x1e) && db[1] == 0x1e)
						{
							TextPlane[i - 1] = (char) 0xff1b;
							TextPlane[i] = TextPlane[i - 1];
						}
						else  // Generic
						{
							// Note : Don't translate if Unicode Plane is "DBCS Prefix" or
							//        "DBCS Suffix"
							if (!(UnicodePlane[i - 1] == 0x91) && !(UnicodePlane[i] == 0x92))
							{
								TextPlane[i - 1] = (char) codepage.db2uni(db);
								TextPlane[i] = TextPlane[i - 1];
							}
						}
						DBCSPlane[i] = '\u0080';
						break;
					}

					// default non-DBCS char
					if (HostPlane[i] == 0x1c)
					{
						TextPlane[i] = '*';
					}
					else if (HostPlane[i] == 0x1e)
					{
						TextPlane[i] = ';';
					}
					else if ( !(UnicodePlane[i] == 0x90) )
					{
						TextPlane[i] = (char) codepage.sb2uni((short) (((short)HostPlane[i]) & 0xff));
					}
					DBCSPlane[i] = '\0';
					break;
			}

      if ( endDBCSData != false )
      {
        endDBCSData = false;
        inDBCSData = false;
      }
    }// end for

    if (ECLPS.traceLevel >= 1)
    {
      logRASObj.traceExit (className, "translatePlane", " ");
    }
  }

	/*-------------------------------------------------------------------*/
  /**
   * This method is used to keep track of the 1st character that was
   * changed and the 1st character that passed the last changed character.
   * This allows us to translate only the section of the screen that
   * was affected by the current key action if desired.
   *
   * @param        start position of update
   * @param        length of update
   */
	/*-------------------------------------------------------------------*/
	private void trackDBCSUpdatePos(int s, int l)
	{
		if (upDBStart == -1)
			upDBStart = s;
		else if (upDBStart > s)
			upDBStart = s;
		if (upDBEnd < (s + l))
			upDBEnd = s + l;
	}
  /************************************************************************/
  /* Method:  setBidiRLTopBottom                                          */
  /* Purpose: Method to set flag to enable the RTOL top to bottom screen  */
  /************************************************************************/

  protected void setBidiRLTopBottom(boolean value) 
  {
    screenRLTopBottom = value;
    return;
  }
  protected void processBase()
	{
	}

  protected void processFieldReverse() {}

	/*-------------------------------------------------------------------*/
	/**
	 * Returns the cursor position to use for insert; no adjustment is made.
	 *
	 * @param        Current cursor position
   * @return       The same cursor position
   */
	/*-------------------------------------------------------------------*/
	public int bdGetInsertCursor(int cr)
	{
		return cr;
	}

	protected void processClose()
	{
	}


	protected void processDispSOSI()
	{ 
		if (!DBCSsession)
			return;
		super.processDispSOSI();

		translatePlane(0,Size);
		keyProcessed = true;
	}

	protected void processAltView()
	{
		if (!DBCSsession)
			return;
		super.processAltView();

		translatePlane(0,Size);
		keyProcessed = true;
	}


	protected void resetRow1Col0Attr()
	{
    // reset attrs for row 1, col 0
		row1col0color = '\u0002';
		row1col0attrcolor = 0;
		row1col0ext = '\b';
	}

	public void setCursorPosition(int row1col0)
	{
		if (DBCSsession)
		{
			Field5250
				fld = fft.getField(row1col0);

			if (fld != null &&
					(fld.isDBCSOnlyField()  ||
					(fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn() ) ))
			{
				// step past the SO character
				if (IsSOChar(row1col0))
				{
					row1col0++;
				}
			}
		}

		super.setCursorPosition(row1col0);
	}

/*+----------------------------------------------------------------------   
* NAME :	out
* DESCRIPTION:
*  System.out.println()
*
*----------------------------------------------------------------------*/

static void out(String p)
{
	System.out.println(p);
}

protected void setHiaid_outstanding( boolean haio )
{
	hiaid_outstanding = haio;
}

protected boolean getErrorHelpMode()
{
	return error_help_mode;
}

protected boolean    IsNumericField( int pos )
{
    int ffield = getFA(pos) & 0x0E;

    if ( ffield == 4 || ffield == 6 ||
         ffield == 10 || ffield == 14 )
        return true;

    return false;
}

protected boolean    IsAlphanumericField( int pos )
{
    int ffield = getFA(pos) & 0x0E;

    if ( ffield == 0 )
        return true;

    return false;
}

// this is an empty method to process ONLY host print keys;
// subclasses may implement it.

protected void processHostPrintKeys(int key)
{
}

/*-------------------------------------------------------------------*/
  /**
   * This method converts an SBCS blank to the DBCS ideographic space
   * when the field takes DBCS data: DBCS-Only, Either with DBCS on,
   * DBCS-Pure, or a DBCS-Open field at a position inside a DBCS subfield.
   * Other characters are returned unchanged.
   *
   * @return       converted character or the character passed.
   */
  /*-------------------------------------------------------------------*/
  private int convertSBCSCharToDBCS(Field5250 fld,
                                                                              int cr, int wc)
  {
    boolean convChar = false;


    /* If this is a DBCS field, then convert the character.              */

    if (fld.isDBCSOnlyField()  ||
        fld.isEitherFieldDBCSOn() ||
        fld.isDBCSPureField() )
    {
       convChar = true;
    }

    // If Open Field, check whether the position is in a DBCS subfield.
    else if ( fld.isDBCSOpenField()  &&  IsInDBCSSubfield(fld,cr) )
    {
      convChar = true;
    }

    /* If OK to convert, then convert the blank to the ideographic space */

    if( convChar != false  &&  wc == 0x0020 )
      wc = (char) 0x3000;

    return wc;
  }

	void set5250Extension(com.ibm.eNetwork.ECL.tn5250.Extension5250Interface inEx)
	{
		ex5250 = inEx;
		fft.set5250Extension(ex5250);
		bENPTUI = true;
	}

	void restore5250Extension(com.ibm.eNetwork.ECL.tn5250.Extension5250Interface inEx)
	{
		ex5250 = inEx;
		bENPTUI = true;
		fft.restore5250Extension(ex5250);
		ex5250.restorePS(this);
		ex5250.clearProgrammableMouseButton();
	}

	private boolean reserveRoomForInsert(Field5250 fld, int from, int displacement, int zeropos)
		{
		int
			spaceAvailable = 0;

			// code for cont fld
			if (fld.isContField())
			{
				return reserveRoomForContField(fld,from,displacement,zeropos);
			}


			// if at the end of the field can't insert
			if (zeropos == fld.getEndPos())
			{
				return false;
			}

			// count the blank positions going back from the end; SO/SI
			// positions are not free
			for(int i=from;i!=zeropos -1;i--)
			{
				if ((TextPlane[i]==(char)0 || TextPlane[i] == ' ' || TextPlane[i] == '\u3000')
					&& !(DBCSsession && (DBCSPlane[i] == ' ' || DBCSPlane[i] == '\u0010')))
				{
					++spaceAvailable;
					continue;
				}
				break;
			}

			// if spaceAvailable < displacement then return false
			if (spaceAvailable < displacement)
				return false;

			// shift the characters from the insert position up by displacement
			int dest, hole = displacement;

			for(dest = from;dest-hole>zeropos-1;dest--)
			{
				HostPlane[dest] = HostPlane[dest-hole];
				TextPlane[dest] = TextPlane[dest - hole];
				ColorPlane[dest] = ColorPlane[dest-hole];
				ColorAttributesPlane[dest] = ColorAttributesPlane[dest-hole];
				UpdatePlane[dest] = '\u0001';
				if (DBCSsession)
					DBCSPlane[dest] = DBCSPlane[dest - hole];
			}
		return true;
	}

	private boolean reserveRoomForContField(Field5250 fld, int cpos, int numInsert, int zeroOffset)
	{
		int
			spaceAvailable = 0,
			dest;
		boolean
			foundOffset = false,
			hit = false;
		Field5250
			currFld;
		int startPosOfCurrFld = 0,
			endPosOfCurrFld = 0;

		fld.isWordWrapField();

		Vector fldChain = fft.getContFieldChain(fld);

		// if at the end of the last field can't insert
		if (zeroOffset == ((Field5250)fldChain.lastElement()).getEndPos())
		{
			return false;
		}

		// count the blank positions from the end of the chain back to the
		// insert position or the last non-blank character
		for(int i=fldChain.size();i!=0;)
		{
			currFld = (Field5250) fldChain.elementAt(--i);
			startPosOfCurrFld = currFld.getStartPos();
			endPosOfCurrFld = currFld.getEndPos();

			// if DBCS step over the prefix/suffix
			if (DBCSsession)
			{
				// check fld type that may have prefix/suffix
				if (   (currFld.isDBCSEitherField()  &&  currFld.isEitherFieldDBCSOn())
				|| currFld.isDBCSOnlyField() )
				{
					startPosOfCurrFld += 1;
					endPosOfCurrFld -= 1;
				}
			}

			for(int j=endPosOfCurrFld;j!=startPosOfCurrFld -1;j--)
			{
				if (TextPlane[j] != (char)0 && TextPlane[j] != ' ' && TextPlane[j] != '\u3000')
				{
					hit = true;
					break;
				}
				++spaceAvailable;
				if (j == zeroOffset)
				{
					foundOffset = true;
					break;
				}
			}

			if (foundOffset || hit)
				break;
		}

		// if spaceAvailable < numInsert then return false
		if (spaceAvailable < numInsert)
		{
			return false;
		}

		int diff = numInsert;
		hit = false;

		// adjust the location of the chars after the cur position.
		for(int i=fldChain.size();i != 0; )
		{
			currFld = (Field5250) fldChain.elementAt(--i);
			startPosOfCurrFld = currFld.getStartPos();
			endPosOfCurrFld = currFld.getEndPos();

			if (DBCSsession)
			{
				// check fld type that may have prefix/suffix
				if (   (currFld.isDBCSEitherField()  &&  currFld.isEitherFieldDBCSOn())
				|| currFld.isDBCSOnlyField() )
				{
					startPosOfCurrFld += 1;
					endPosOfCurrFld -= 1;
				}
			}

			dest = endPosOfCurrFld;

			// do the shift up through the reserved space
			for(;(dest-diff) > startPosOfCurrFld - 1;dest--)
			{
				if ((dest - diff) < zeroOffset)
				{
					hit = true;
					break;
				}
				TextPlane[dest] = TextPlane[dest - diff];
				HostPlane[dest] = HostPlane[dest-diff];
				ColorPlane[dest] = ColorPlane[dest-diff];
				
				ColorAttributesPlane[dest] = ColorAttributesPlane[dest-diff];
				UpdatePlane[dest] = '\u0001';
				
				if (DBCSsession)
					DBCSPlane[dest] = DBCSPlane[dest-diff];
			}
			if (hit)
				break;

			// move the last chars of the previous field in the chain to the
			// start of this field
			if (i > 0)
			{
				if (fft.getField(zeroOffset) != currFld)
				{
					int endPosOfPrevFld = ((Field5250)fldChain.elementAt(i-1)).getEndPos();

					if (DBCSsession)
					{
						// check fld type that may have prefix/suffix
						if( (currFld.isDBCSEitherField()  &&  currFld.isEitherFieldDBCSOn())
						|| currFld.isDBCSOnlyField() )
						{
							endPosOfPrevFld -= 1;
						}
					}

					for(int j=0; j < numInsert; j++)
					{
						HostPlane[startPosOfCurrFld + j] = HostPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						TextPlane[startPosOfCurrFld + j] = TextPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						ColorPlane[startPosOfCurrFld + j] = ColorPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						ColorAttributesPlane[startPosOfCurrFld + j] = ColorAttributesPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						UpdatePlane[startPosOfCurrFld + j] = '\u0001';
						if (DBCSsession)
						{
							DBCSPlane[startPosOfCurrFld + j] = DBCSPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						}
					}
				}
			}
		}
		return true;
	}

	private void deleteCharInContField(Field5250 fld, int p, int endPos, int dif, boolean overPunchedDBCS)
	{
		int vi;
		Vector fldChain=fft.getContFieldChain(fld);
		vi=fldChain.indexOf(fld);

		int cnt=fldChain.size();

			while (true)
			{
				if (DBCSsession)
					// check fld type that may have prefix/suffix
				{
					if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
					|| fld.isDBCSOnlyField() )
						endPos -= 1;
				}

				for (int i=p; i!=endPos; i++)
				{
					TextPlane[i] = TextPlane[i + dif];
					HostPlane[i] = HostPlane[i+dif];
					ColorPlane[i] = ColorPlane[i+dif];
					ColorAttributesPlane[i] = ColorAttributesPlane[i+dif];
					UpdatePlane[i] = '\u0001';

					if (overPunchedDBCS)
						DBCSPlane[i] = DBCSPlane[i + dif];
				}
				if (++vi!=cnt)
				{
				// end of the field just shifted, filled from the next field
				int prevEndPos=endPos;
				fld=(Field5250)fldChain.elementAt(vi);
				endPos=fld.getEndPos();
				p=fld.getStartPos();

				if (DBCSsession)
					// check fld type that may have prefix/suffix
				{
					if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
					|| fld.isDBCSOnlyField() )
				  	p += 1;
				}
				for (int i=0; i<dif; i++)
				{
					TextPlane[prevEndPos-(dif-(i+1))]=TextPlane[p + i];
					HostPlane[prevEndPos-(dif-(i+1))]=HostPlane[p+i];
					ColorPlane[prevEndPos-(dif-(i+1))]=ColorPlane[p+i];
					ColorAttributesPlane[prevEndPos-(dif-(i+1))]=ColorAttributesPlane[p+i];
					UpdatePlane[prevEndPos-(dif-(i+1))] = '\u0001';
					if (DBCSsession)
						DBCSPlane[prevEndPos-(dif-(i+1))]=DBCSPlane[p + i];
				}
				}
				else
				{
					// clear out the bytes that don't move into the fields
					for (int i=0; i<dif; i++)
					{
						TextPlane[endPos-i]=(char) 0;
						HostPlane[endPos-i]=(char) 0;
						UpdatePlane[endPos-i] = '\u0001';
						if (overPunchedDBCS)
							DBCSPlane[endPos-i]=(char) 0;
					}
					// return back
					break;
				}
			}
	}

	private void deleteWordInContField(Field5250 fld, int p, int endPos, int dif, boolean overPunchedDBCS)
	{
		int vi;
		Vector fldChain=fft.getContFieldChain(fld);
		vi=fldChain.indexOf(fld);

		int cnt=fldChain.size();

			while (true)
			{
				if (DBCSsession)
					// check fld type that may have prefix/suffix
				{
					if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
					|| fld.isDBCSOnlyField() )
						endPos -= 1;
				}

				for (int i=p; i<=endPos; i++)
				{
					int newp = getNextStepsPositionInContinuedField(
							i,dif);
					if (newp != -1)
					{
						HostPlane[i] =
							HostPlane[newp + 0];

						TextPlane[i] = TextPlane[newp + 0];

						ColorPlane[i] = ColorPlane[newp + 0];
						ColorAttributesPlane[i] = ColorAttributesPlane[newp + 0];

						UpdatePlane[i] = '\u0001';
						if (overPunchedDBCS)
						{
							DBCSPlane[i] = DBCSPlane[newp + 0];
						}
					}
					else
					{
						HostPlane[i] = 0;
						TextPlane[i] = 0;

						UpdatePlane[i] = '\u0001';
						if (overPunchedDBCS)
							DBCSPlane[i] = 0;
					}
				}

				if (++vi!=cnt)
				{
					fld=(Field5250)fldChain.elementAt(vi);
					endPos=fld.getEndPos();
				    p=fld.getStartPos();

     				if (DBCSsession)
						// check fld type that may have prefix/suffix
					{
						if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
						|| fld.isDBCSOnlyField() )
				  	p += 1;
					}
				}
				else
				{
					break;
				}
			}
	}

	public void processWordWrap(Field5250 fld, int cr, boolean flag, boolean shift6)
	{
		if (fld.isContField())
		{
			contfld=fft.getContFieldChain(fld);
			contfldsize=contfld.size();
		}

		// not done on DBCS either, only or pure fields
		if (DBCSsession && (fld.isDBCSEitherField() || fld.isDBCSOnlyField() || fld.isDBCSPureField() ) )
			return;

		Vector wordList=createWordList(fld,cr,flag,shift6);

		// rewrite the words only if they all fit
		if (wordList.size() > 0 && checkAllWordsFit(fld,wordList,false,false))
		{
			eraseToEOF(theStart);
			checkAllWordsFit(fld,wordList,true,shift6);
		}
	}


   /**
    * Splits the contents of a field into words.  Words ending at a line end are carried
    * over to the next line when joinLines is set.  When trackCursor is set, cursorIndex
    * receives the offset of the cursor inside its word and the index of that word.
    */
   private Vector createWordList(Field5250 field, int cursorPos, boolean joinLines, boolean trackCursor)
   {
      Vector words = new Vector(50);
      boolean isCont = field.isContField();
      Field5250 segment = field;
      if (isCont)
      {
         segment = field.get1stContField();
      }
      short[] carry = null;
      int wordLen = 0;
      int lastWordEnd = 0;
      int lastWordLen = 0;
      int cursorFound = 0;
      theEnd = field.getEndPos();
      if (isCont)
      {
         theEnd = ((Field5250) contfld.lastElement()).getEndPos();
      }
      int wordStart = field.getStartPos();
      if (isCont)
      {
         wordStart = field.get1stContField().getStartPos();
      }
      theStart = wordStart;
      int pos = wordStart;
      int lineEnd = getLineEnd(segment, theStart);
      int inDBCS = 0;
      while (pos <= theEnd)
      {
         // Shift-out starts a DBCS word; flush the characters collected before it
         if (DBCSsession && HostPlane[pos] == '\u000e')
         {
            inDBCS = 1;
            if (wordLen > 0)
            {
               int carryLen = 0;
               if (carry != null)
               {
                  carryLen = carry.length - 1;
               }
               short[] word = new short[wordLen + carryLen];
               if (DBCSsession && HostPlane[pos] == '\u000f')
               {
                  word = new short[wordLen + carryLen + 1];
                  word[wordLen + carryLen] = 15;
               }
               if (carry != null)
               {
                  for (int k = 0; k < carryLen; k++)
                  {
                     word[k] = carry[k];
                  }
                  carry = null;
               }
               for (int k = 0; k < wordLen; k++)
               {
                  word[k + carryLen] = (short) HostPlane[wordStart + k];
               }
               words.addElement(word);
               lastWordLen = wordLen;
               lastWordEnd = pos;
               wordStart = pos;
               wordLen = 0;
            }
         }
         // Nulls and blanks end a word, and so does shift-in inside a DBCS word
         if (!DBCSsession && (HostPlane[pos] == '\0' || HostPlane[pos] == '@')
               || DBCSsession && inDBCS != 0 && HostPlane[pos] == '\u000f'
               || DBCSsession && inDBCS == 0 && (HostPlane[pos] == '\0' || HostPlane[pos] == '@'))
         {
            int blanks = 0;
            if (HostPlane[pos] == '@')
            {
               blanks = 1;
            }
            if (wordLen > 0)
            {
               int carryLen = 0;
               if (carry != null)
               {
                  carryLen = carry.length - 1;
               }
               short[] word = new short[wordLen + carryLen];
               if (DBCSsession && HostPlane[pos] == '\u000f')
               {
                  word = new short[wordLen + carryLen + 1];
                  word[wordLen + carryLen] = 15;
               }
               if (carry != null)
               {
                  for (int k = 0; k < carryLen; k++)
                  {
                     word[k] = carry[k];
                  }
                  carry = null;
               }
               for (int k = 0; k < wordLen; k++)
               {
                  word[k + carryLen] = (short) HostPlane[wordStart + k];
               }
               if (DBCSsession && HostPlane[pos] == '\u000f')
               {
                  wordLen++;
               }
               words.addElement(word);
               lastWordLen = wordLen;
               lastWordEnd = pos;
            }
            else if (carry != null)
            {
               words.addElement(carry);
               carry = null;
            }
            if (blanks > 0)
            {
               short[] blank = new short[blanks];
               for (int k = 0; k < blanks; k++)
               {
                  blank[k] = 64;
               }
               words.addElement(blank);
               lastWordLen = blanks;
               lastWordEnd = pos + 1;
            }
            wordStart = pos + 1;
            wordLen = 0;
            inDBCS = 0;
         }
         else
         {
            wordLen++;
         }
         if (pos == lineEnd)
         {
            if (wordLen > 0)
            {
               carry = new short[wordLen + 1];
               for (int k = 0; k < wordLen; k++)
               {
                  carry[k] = (short) HostPlane[wordStart + k];
               }
               carry[wordLen] = 64;
               if (!joinLines)
               {
                  words.addElement(carry);
                  carry = null;
                  lastWordLen = wordLen;
                  lastWordEnd = pos + 1;
               }
               wordLen = 0;
            }
            if (pos != theEnd)
            {
               if (isCont)
               {
                  segment = fft.getNextContFieldSegment(segment);
                  wordStart = segment.getStartPos();
                  lineEnd = segment.getEndPos();
               }
               else
               {
                  int endPos = field.getEndPos();
                  wordStart = pos + 1;
                  lineEnd = (wordStart / Columns + 1) * Columns - 1;
                  if (lineEnd >= endPos)
                  {
                     lineEnd = endPos;
                  }
               }
               pos = wordStart;
            }
            else
            {
               pos++;
            }
         }
         else
         {
            pos++;
         }
         // Locate the cursor once the word holding it has been completed
         if (lastWordLen != 0 && trackCursor && cursorFound == 0 && cursorPos < lastWordEnd)
         {
            int offset = 0;
            for (int k = lastWordEnd; k > cursorPos; k--)
            {
               offset++;
            }
            cursorIndex[0] = lastWordLen - offset + 1;
            if (DBCSsession && HostPlane[cursorPos] == '\u000e')
            {
               cursorIndex[0]++;
            }
            if (DBCSsession && HostPlane[cursorPos] == '\u000f')
            {
               cursorIndex[0]++;
            }
            cursorIndex[1] = words.size() - 1;
            cursorFound = 1;
         }
      }
      if (!DBCSsession)
      {
         return words;
      }
      // Join adjacent DBCS words, drop empty SO/SI pairs and trailing blanks
      Vector merged = new Vector(50);
      for (int w = 0; w < words.size(); w++)
      {
         short[] word = (short[]) words.elementAt(w);
         if (word.length >= 2 && word[0] == 14 && word[1] == 15)
         {
            if (cursorIndex[1] == w)
            {
               cursorIndex[1]--;
            }
         }
         else if (word[0] == 14 && word[word.length - 1] == 15)
         {
            if (merged.size() > 0)
            {
               short[] last = (short[]) merged.lastElement();
               if (last[0] == 14 && last[last.length - 1] == 15)
               {
                  if (cursorIndex[1] == w && cursorFound != 0)
                  {
                     cursorIndex[1]--;
                     cursorIndex[0] += last.length;
                  }
                  short[] joined = new short[last.length + word.length - 2];
                  for (int k = 0; k < last.length - 1; k++)
                  {
                     joined[k] = last[k];
                  }
                  for (int k = 1; k < word.length; k++)
                  {
                     joined[k + last.length - 2] = word[k];
                  }
                  merged.setElementAt(joined, merged.size() - 1);
                  continue;
               }
               merged.addElement(word);
            }
            else
            {
               merged.addElement(word);
            }
         }
         else if (word[0] != 14 && word[word.length - 1] == 15)
         {
            if (merged.size() > 0)
            {
               short[] last = (short[]) merged.lastElement();
               if (last[0] == 14 && last[last.length - 1] != 15)
               {
                  short[] joined = new short[last.length + word.length - 1];
                  if (cursorIndex[1] == w)
                  {
                     cursorIndex[1]--;
                     cursorIndex[0] += last.length;
                  }
                  for (int k = 0; k < last.length - 1; k++)
                  {
                     joined[k] = last[k];
                  }
                  for (int k = 0; k < word.length; k++)
                  {
                     joined[k + last.length - 1] = word[k];
                  }
                  merged.setElementAt(joined, merged.size() - 1);
               }
            }
         }
         else
         {
            if (word[0] != 14 && word[0] != 64 && word[word.length - 1] == 64)
            {
               short[] trimmed = new short[word.length - 1];
               for (int k = 0; k < word.length - 1; k++)
               {
                  trimmed[k] = word[k];
               }
               merged.addElement(trimmed);
               continue;
            }
            merged.addElement(word);
         }
      }
      return merged;
   }

   /**
    * Returns the last position of the line that starts at pos, limited to the field end.
    */
   private int getLineEnd(Field5250 field, int pos)
   {
      int endPos = field.getEndPos();
      if (!field.isContField())
      {
         int rowEnd = (pos / Columns + 1) * Columns - 1;
         if (rowEnd < endPos)
         {
            endPos = rowEnd;
         }
      }
      return endPos;
   }

   /**
    * Checks whether all words fit into the field, placing them into the field when place is set.
    */
   private boolean checkAllWordsFit(Field5250 field, Vector words, boolean place, boolean trackCursor)
   {
      boolean fits = true;
      int pos = this.theStart;
      int prevPos = pos;
      int wordIndex = 0;
      boolean isCont = field.isContField();
      Field5250 segment = field;
      if (isCont)
      {
         segment = field.get1stContField();
      }
      int lineEnd = getLineEnd(segment, pos);
      while (pos <= theEnd)
      {
         short[] word = (short[]) words.elementAt(wordIndex);
         int length = word.length;
         if (pos + length > lineEnd)
         {
            if (DBCSsession)
            {
               if (word[0] == 14)
               {
                  // Split the DBCS word over the lines, enclosing each piece in SO/SI
                  for (int src = 1; src < word.length - 1; src++)
                  {
                     int pieceLen = lineEnd - pos + 1;
                     int copied = 0;
                     if (pieceLen > word.length - src + 1)
                     {
                        pieceLen = word.length - src + 1;
                     }
                     short[] piece = new short[pieceLen];
                     for (int dst = 1; dst < piece.length - 1; dst++)
                     {
                        if (src >= word.length - 1)
                        {
                           piece[dst] = 15;
                           break;
                        }
                        piece[dst] = word[src + copied];
                        copied++;
                     }
                     src += copied - 1;
                     piece[0] = 14;
                     if (piece.length % 2 == 0)
                     {
                        piece[piece.length - 1] = 15;
                     }
                     else
                     {
                        piece[piece.length - 2] = 15;
                        piece[piece.length - 1] = 0;
                        src--;
                     }
                     if (place)
                     {
                        addChar(pos, piece, piece.length);
                        if (trackCursor && wordIndex == cursorIndex[1])
                        {
                           cursorSBA = pos + piece.length - 1;
                        }
                     }
                     if (src == word.length - 2)
                     {
                        prevPos = pos;
                        pos += piece.length;
                        wordIndex++;
                        if (pos <= theEnd && wordIndex <= words.size())
                        {
                           fits = true;
                           break;
                        }
                        fits = false;
                        break;
                     }
                     prevPos = pos;
                     pos = getNextLinePosition(segment, prevPos);
                     if (isCont)
                     {
                        segment = fft.getNextContFieldSegment(segment);
                     }
                     fits = false;
                     if (pos == 0)
                     {
                        break;
                     }
                     lineEnd = getLineEnd(segment, pos);
                  }
               }
               else
               {
                  pos = getNextLinePosition(segment, prevPos);
                  if (isCont)
                  {
                     segment = fft.getNextContFieldSegment(segment);
                  }
                  fits = false;
                  if (pos == 0)
                  {
                     return fits;
                  }
                  lineEnd = getLineEnd(segment, pos);
               }
            }
            else
            {
               pos = getNextLinePosition(segment, prevPos);
               if (isCont)
               {
                  segment = fft.getNextContFieldSegment(segment);
               }
               fits = false;
               if (pos == 0)
               {
                  return fits;
               }
               lineEnd = getLineEnd(segment, pos);
            }
         }
         else
         {
            if (place)
            {
               addChar(pos, word, word.length);
               if (trackCursor && wordIndex == cursorIndex[1])
               {
                  cursorSBA = pos + cursorIndex[0];
               }
            }
            prevPos = pos;
            pos += length;
            wordIndex++;
            if (pos <= theEnd && wordIndex <= words.size())
            {
               fits = true;
            }
            else
            {
               fits = false;
            }
         }
         if (wordIndex == words.size())
         {
            break;
         }
      }
      return fits;
   }

   /**
    * Returns the start of the next line, or 0 when a continued field has no next segment.
    */
   private int getNextLinePosition(Field5250 field, int pos)
   {
      int nextPos = 0;
      if (field.isContField())
      {
         Field5250 nextSegment = fft.getNextContFieldSegment(field);
         if (nextSegment != null)
         {
            nextPos = nextSegment.getStartPos();
         }
      }
      else
      {
         nextPos = (pos / Columns + 1) * Columns;
      }
      return nextPos;
   }

   /**
    * Used for processing the TUI selection cursor for ENPTUI Selection fields
    * @param cursorpos Current cursor positoin
    * @param fft The FFT5250 that this Field Mapper is associated with
    * @param opt 1= cursor positioned on selection field, 2=cursor positioned on selection option
    * @return cursor pos to be set folowing this processing
    */
   public int processENPTUISelectionCursor(int cursorPos, FFT5250 fft, int opt)
   {
      int retCursorPos =  processSelectionCursorInHiLightField(cursorPos, fft, fft.getField(cursorPos));

      if (ex5250 != null)
      {
         retCursorPos = ex5250.processENPTUISelectionCursor(retCursorPos, fft, opt);
      }

      return retCursorPos;

   }

   private int processSelectionCursorInHiLightField(int cursorPos, FFT5250 fft, Field5250 currentField)
   {
      Field5250 activeHiLightField = null;
      Field5250 nextField5250 = null;
      Field5250 tempField = null;
      activeHiLightField = fft.getActiveHiLightField();
      int newCursorPos = cursorPos;

      if (currentField == null)
      {
         if (cursorPos > 0)
         {
            nextField5250 = fft.getField(cursorPos - 1);
         }

         if (nextField5250 == null)
         {
            nextField5250 = fft.getField(cursorPos + 1);
         }

         if ((nextField5250 != null) && (nextField5250.isHiLightField()))
         {
            if (nextField5250.isCursorInvisibleForHiLight())
            {
               currentField = nextField5250;
            }
         }
      }

      if ((currentField != null) && (currentField.isHiLightField()))
      {
         if ((activeHiLightField == null) || (activeHiLightField != currentField))
         {
            if (activeHiLightField != null)
            {
               restoreAttributesForHiLight(fft, activeHiLightField);
            }

            int fganum = 0x01;

            Vector contVec = null;
            if (currentField.isContField())
            {
               currentField = currentField.get1stContField();
               contVec = fft.getContFieldChain(currentField);
               int size = contVec.size();
            }

            tempField = currentField;

            fft.setActiveHiLightField(tempField);
            int fapos = tempField.getStartPos() - 1;

            tempField.saveAttributeForHiLight((short)HostPlane[fapos]);
            setAttributeToPlanes(tempField.getAttributeForHiLight(), fapos);

            if (tempField.isContField())
            {
               Field5250 contField;

               for (int b = 1; b < contVec.size(); b++)
               {
                  contField = (Field5250)contVec.elementAt(b);
                  fapos = contField.getStartPos() - 1;
                  contField.saveAttributeForHiLight((short)HostPlane[fapos]);
                  setAttributeToPlanes(tempField.getAttributeForHiLight(), fapos);
               }
            }


            if (tempField.isCursorInvisibleForHiLight())
            {
               SetCursorVisible(false);
               tempField.saveCursorPosForHiLight(cursorPos);
               newCursorPos = tempField.getStartPos();
            }


            propagateAttribute();
         }
      }
      else
      {
         if (activeHiLightField != null)
         {
            restoreAttributesForHiLight(fft, activeHiLightField);
            fft.setActiveHiLightField(null);
            propagateAttribute();
         }
      }

      return newCursorPos;

   }

   private void restoreAttributesForHiLight(FFT5250 fft, Field5250 activeHiLightField)
   {
      int fapos = 0;
      Field5250 contField;

      fapos = activeHiLightField.getStartPos() - 1;
      setAttributeToPlanes(activeHiLightField.restoreAttributeForHiLight(), fapos);

      if (!activeHiLightField.isContField())
      {
         return;
      }

      Vector contVec = fft.getContFieldChain(activeHiLightField);

      for (int b = 1; b < contVec.size(); b++)
      {
         contField = (Field5250)contVec.elementAt(b);
         fapos = contField.getStartPos() - 1;
         setAttributeToPlanes(contField.restoreAttributeForHiLight(), fapos);
      }
   }

   /**
    * Tells the extension that the slider was reset.
    */
   public void resetSlider()
   {
      if (ex5250 != null)
      {
         ex5250.resetSlider();
      }
   }

   public boolean programmableMouseButtonExists()
   {
      boolean flag = false;
      if (ex5250 != null)
      {
         flag = ex5250.programmableMouseButtonExists();
      }
      return flag;
   }

   /**
    * Tells the extension that the marker box was reset.
    */
   public void resetMarkerBox()
   {
      if (ex5250 != null)
      {
         ex5250.resetMarkerBox();
      }
   }

   public void sendQueuedProgrammableMouseAID()
   {
      if (ex5250 != null)
      {
         ex5250.sendQueuedProgrammableMouseAID();
      }
   }

   /**
    * Allow extension to process mouse clicked
    */
   public boolean processMouseClicked(int r, int c, int modifiers, int clickCount)
   throws ECLErr
   {

      boolean flag = false;
      if (ex5250 != null) {
         flag = ex5250.processMouseClicked(r, c, modifiers, clickCount);
      }
      return flag;
   }

   /**
    * Allow extension to process mouse pressed
    */
   public boolean processMousePressed(int r, int c, int modifiers)
   throws ECLErr
   {
      boolean flag = false;
      if (ex5250 != null) {
         flag = ex5250.processMousePressed(r,  c, modifiers);
      }

      return flag;
   }

   /**
    * Allow extension to process mouse dragged
    */
   public boolean processMouseDragged(int r, int c, int modifiers, boolean a, boolean b)
   throws ECLErr
   {
      boolean flag = false;
      if (ex5250 != null)
      {
         flag = ex5250.processMouseDragged(r, c, modifiers, a, b);
      }

      return flag;
   }

   /**
    * Allow extension to process mouse released
    */
   public boolean processMouseReleased(int r, int c, int modifiers)
   throws ECLErr
   {
      boolean flag = false;
      if (ex5250 != null)
      {
         flag = ex5250.processMouseReleased(r,  c, modifiers);
      }

      return flag;
   }


   //*******************************************************************************
   // processKeysInSelectionField
   //------
   // Purpose: process the keys  in selection field in full screen mode
   //
   // Parameters: inKey - the input character
   //             rePlaceKey - true if the key should be replaced false if it should
   //                          be appended
   //             optionNo - the option number represented by key
   //             fieldObj - the field at the current cursor position
   private int processKeysInSelectionField (int inKey, boolean rePlaceKey, int optionNo,
   Field5250 fieldObj)
   {
      int returnObj = optionNo;
      if (ex5250 != null)
      {
         returnObj =  ex5250.processKeysInSelectionField(inKey, rePlaceKey, optionNo, fieldObj);
      }
      return returnObj;
   }


   /**
    * Allow extension to process curosr movement
    */
   private int processCursorMoveInWindow(int oldCurPos, int curPos, boolean atTopFlag)
   {
      int retCurPos = curPos;
      if (ex5250 != null)
      {
         retCurPos = ex5250.processCursorMoveInWindow(oldCurPos, curPos, atTopFlag, this);
      }
      return retCurPos;
   }

   /**
    * Replaces the grid plane and the push button grid plane with empty ones.
    */
   public void discardGridPlane()
   {
      GridPlane = new char[Size];
      PushButtonGridPlane = new boolean[Size];
   }

   /**
    * Sets a regular grid line at the given position
    * @param attr field attribute
    * @param offset FA string offset in the host buffer
    */
   public void setGridLine(short attr, int offset)
   {
      if (GridPlane == null)
      {
         GridPlane = new char[Size];
      }

      if (((PushButtonGridPlane != null) && (PushButtonGridPlane[offset]) && (GridPlane != null) && (GridPlane[offset] != '\0'))
      )

      {
         PushButtonGridPlane[offset] = false;
      }

      GridPlane[offset] = (char)attr;

      UpdatePlane[offset] |= 0x0001;
      if (offset >= Columns )
      {
         UpdatePlane[offset-Columns] |= 0x0001;
      }
   }

   /**
    * Sets the correct PushButtonGridPlane entries for a pushbutton grid
    * @param attr field attribute
    * @param offset FA string offset in the host buffer
    */
   public void setPushButtonGridLine(short attr, int offset)
   {
      if (PushButtonGridPlane == null)
      {
         PushButtonGridPlane = new boolean[Size];
      }

      if ((GridPlane == null) || (GridPlane[offset] == '\0'))
      {
         PushButtonGridPlane[offset] = true;
      }

      if (GridPlane == null)
      {
         GridPlane = new char[Size];
      }

      GridPlane[offset] = (char)attr;

      UpdatePlane[offset] |= 0x0001;
      if (offset >= Columns )
      {
         UpdatePlane[offset-Columns] |= 0x0001;
      }
   }

   /**
    * Clear the appropriate PushButtonGridPlane entries for a regular grid
    * @param offset FA string offset in the host buffer
    * @param numchars Number of characters in the pushbutton
    * @param numlines Number of lines in the pushbutton
    */
   public void clearGridLines(int offset, int numchars, int numlines)
   {
      int r;
      int c;

      if (GridPlane != null)
      {
         for (r=0;r<numlines;r++)
            for (c=0;c<numchars;c++)
            {
               GridPlane[offset+(r*Columns)+c] = '\0';
               if (PushButtonGridPlane != null)
               {
                  PushButtonGridPlane[offset+(r*Columns)+c] = false;
               }
               UpdatePlane[offset+ (r*Columns) + c] |= 0x0001;
            }
      }
   }

   /**
    * Clear the appropriate entries in the GridPlane for a PushButton Grid
    * @param offset FA string offset in the host buffer
    * @param numchars Number of characters in the pushbutton
    * @param numlines Number of lines in the pushbutton
    */
   public void clearPushButtonGridLines(int offset, int numchars, int numlines)
   {
      int r;
      int c;

      if ((PushButtonGridPlane != null) && (GridPlane != null))
      {
         for (r=0;r<numlines;r++)
            for (c=0;c<numchars;c++)
            {
               if (PushButtonGridPlane[offset+(r*Columns)+c])
               {
                  GridPlane[offset+(r*Columns)+c] = '\0';
                  PushButtonGridPlane[offset+(r*Columns)+c]= false;
                  UpdatePlane[offset+ (r*Columns) + c] |= 0x0001;
                  if (((c+1)==numchars) && ((offset+(r*Columns)+c+1) < Size))
                  {
                     GridPlane[offset+(r*Columns)+c+1]&= 0xfff7;
                     UpdatePlane[(offset+(r*Columns)+c+1)] |= 0x0001;

                  }
               }
            }
      }
   }


   public void setUnderline(int offset)
   {
      ExfieldPlane[offset] |= 0x0020;

      UpdatePlane[offset] = (char)0x0201;
   }


   /**
    * Override unlockKeyboard method to allow for the sending of queued programmable mouse AIDs.
    */
   public void unlockKeyboard()
   {
      if (DBCSsession)
      {
         if (upDBStart != -1)
         {
            if (traceLevel >= 1)
            {
               logRASObj.traceMessage("unlockKeyboard() needs to call processTranslate()");
            }

            processTranslate();
         }
      }

      super.unlockKeyboard();

      // Called after super() so the keyboard is unlocked before the queued AID is sent.
      sendQueuedProgrammableMouseAID();
   }


   /**
    * Check to see if the menu bar line is drawn at the specified position.
    * @return boolean indicating if the menu bar line is drawn at this position
    * @param position int indicating position to check
    */
   public boolean isMenuBarLineDrawn(int position)
   {
      boolean foundMenuBar = false;

      if ( ((HostPlane[position] & 0xff00) == 0x1100) )
      {
         foundMenuBar = true;
      }

      return(foundMenuBar);
   }

   /**
    * Returns the field attribute in effect at the given position, or 0x20 if none is found.
    */
   public short getFieldAttributeAt(int pos)
   {
      int faPos = -1;
      short attr = 0x20;

      if (pos >= 0 && pos < Size)
      {
         if (pos != 0 || FieldPlane[0] != '\0')
         {
            for (int i = pos; i < Size && i >= 0; i--)
            {
               if (FieldPlane[i] != '\0')
               {
                  faPos = i;
                  break;
               }
            }
         }
         else
         {
            faPos = 0;
         }
      }

      if (faPos != -1)
      {
         attr = (short)HostPlane[faPos];
      }

      return attr;
   }

   protected boolean GetGraphicsOnPS()
   {
      boolean stat = false;

      stat = fft.isENPTUIConstructOnPS();
      return stat;
   }

   /**
    * Lets the extension process a mouse click and notifies listeners when it was handled.
    */
   protected boolean mouseClicked(int xPos, int yPos, int modifiers, int nClicks)
   throws ECLErr
   {
      if (traceLevel >= 1)
      {
         logRASObj.traceEntry(className,"mouseClicked", "xPos="+Integer.toHexString(xPos)+" yPos="+Integer.toHexString(yPos)+" Modifiers="+Integer.toHexString(modifiers)+" Click Count="+Integer.toHexString(nClicks));
      }

      boolean returnCode = false;

      int rPos = getRow(yPos);
      int cPos = getColumn(xPos);

      returnCode = processMouseClicked(rPos, cPos, modifiers, nClicks);


      if (returnCode)
      {
         // dispatch this event to any listeners
         ECLPSEvent e = new ECLPSEvent(this);
         dispatcher.dispatchEvent(e);
      }

      if (traceLevel >= 1)
      {
         logRASObj.traceExit(className,"mouseClicked", "returnCode="+returnCode);
      }

      return returnCode;
   }

   public boolean isPositionAtBorderAttributes(int pos)
   {
      return fft.isPositionAtBorderAttributes(pos);
   }

   
   /**
    * Called in response to a mousePressed event on a component.
    * Dispatches a PS event when the press was processed.
    * 
    * @param modifiers - obtained from passed event
    */
   protected boolean mousePressed(int xPos, int yPos, int modifiers) throws ECLErr
   {
      if(traceLevel >= 1)
         logRASObj.traceEntry(className, "mousePressed", "xPos=" + Integer.toHexString(xPos) + " yPos=" + Integer.toHexString(yPos) + " Modifiers=" + Integer.toHexString(modifiers) );
      
      // Pixel coordinates are turned into a row and column first. The PS event is sent only when
      // the press changed something, after processing, so listeners see the new state.
      boolean returnCode = processMousePressed(getRow(yPos), getColumn(xPos), modifiers);
      
      if (returnCode ) {
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }
      
      if(traceLevel >= 1)
         logRASObj.traceExit(className, "mousePressed", "returnCode=" + returnCode);
      
      return returnCode;
   }

   /**
    * Called in response to a mouseDragged event on a component.
    * 
    * @param modifiers - obtained from passed event
    *
    * @param firstDragEvent - First drag event true or false
    */
   protected boolean mouseDragged(int xPos, int yPos, int modifiers, boolean firstDragEvent, boolean withinDragBox) throws ECLErr
   {
      if(traceLevel >= 1)
         logRASObj.traceEntry(className, "mouseDragged","xPos=" + Integer.toHexString(xPos) + " yPos=" + Integer.toHexString(yPos) + " Modifiers=" + Integer.toHexString(modifiers) + " First Drag Event=" + firstDragEvent + " Within Drag box=" + withinDragBox);

      // The same pattern as mousePressed: an event is sent only when processMouseDragged returns
      // true.
      boolean returnCode = processMouseDragged(getRow(yPos), getColumn(xPos), modifiers, firstDragEvent, withinDragBox);
      
      if (returnCode ) {
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }
      
      if(traceLevel >= 1)
         logRASObj.traceExit(className, "mouseDragged", "returnCode=" + returnCode);
      
      return returnCode;
   }

   /**
    * 
    * @param modifiers - obtained from passed event
    */
   protected boolean mouseReleased(int xPos, int yPos, int modifiers) throws ECLErr
   {
      if(traceLevel >= 1)
         logRASObj.traceEntry(className, "mouseReleased", "xPos=" + Integer.toHexString(xPos) + " yPos=" + Integer.toHexString(yPos) + " Modifiers=" + Integer.toHexString(modifiers) );

      // The same pattern as mousePressed: an event is sent only when processMouseReleased returns
      // true.
      boolean returnCode = processMouseReleased(getRow(yPos), getColumn(xPos), modifiers);

      if (returnCode ) {
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }

      if(traceLevel >= 1)
         logRASObj.traceExit(className, "mouseReleased", "returnCode=" + returnCode);

      return returnCode;
   }
   /**
    * use the word to set the given field
    * @param field Field5250
    * @return boolean
    */
   private boolean processCharWithDBCSOpenContField(Field5250 field) {
      int length = 0;
      FFT5250 mFFT = getFieldFormatTable();
      short[] characters = null;
      int outputPos = 0;
      int inputPosition = 0;
      Vector segmentVector = mFFT.getContFieldChain(field);
      for (int i = 0; i < segmentVector.size(); i++) {
         Field5250 currField = (Field5250) segmentVector.elementAt(i);
         length = length + currField.getLength();
      }
      characters = new short[length];
      outputPos = 0;
      for (int i = 0; i < segmentVector.size(); i++) {
         Field5250 currField = (Field5250) segmentVector.elementAt(i);
         int segLength = currField.getLength();
         int position = currField.getStartPos();
         for (int j = 0; j < segLength; j++) {
            characters[j+outputPos] = (short) HostPlane[position + j];
         }
         outputPos += segLength;
      }
      // merge DBCS string if the string contains SO/SI combination
      // and remove 'Null' on left
      mergeDBCSString(characters);
      //normalize string by removing null character
      inputPosition=characters.length-1;
      // Trims trailing nulls. For example, [A,B,0,0] stops at index 1, which gives a length of 2.
      while( inputPosition >=0 && characters[inputPosition] == 0 )
         inputPosition--;
      // turn the last index into the string length
      inputPosition++;
      // Requires a non-empty chain. Fitting is tested from the first segment, whatever segment was
      // passed in.
      Field5250 firstField = (Field5250) segmentVector.elementAt(0);
      int startPos = firstField.getStartPos();
      if (checkWordsFitDBCSOpenContField(firstField, characters, inputPosition,false)) {
         // The dry run above must succeed before the field is erased, so a string that does not
         // fit never clears the field.
         eraseToEOF(startPos);
         checkWordsFitDBCSOpenContField(field, characters, inputPosition,true);
         return true;
      }
      return false;
   }

   /**
    * merge the 'SO' and 'SI' in the same short[],
    */
   void mergeDBCSString(short[] characters){
            int endPos = characters.length;
            int inputPos=0;
            boolean cleanUp=true;

            while(cleanUp){
               cleanUp=false;
               int nullStart = -1;
               int nullEnd = -1;
               // Each scan restarts at index 0 because a removal shifts later characters onto
               // positions already checked.
               for( inputPos=0; inputPos < endPos ; ++inputPos )
               {
                  if ( characters[inputPos] == 0x0F )
                  {
                     if ( inputPos+1 < endPos && characters[inputPos+1]==0x0E )
                     {
                        cleanUp=true;
                        nullStart = inputPos;
                        nullEnd = inputPos+1;
                        break;
                     }
                  }
                  else if ( characters[inputPos] == 0x00 )
                  {
                     nullStart = inputPos;
                     int endRegionNull = inputPos;
                     while ( endRegionNull < endPos && characters[endRegionNull] == 0x00 ) {
                        nullEnd = endRegionNull;
                        endRegionNull++;
                     }
                     // A null run that reaches the last index is the trailing padding and is kept.
                     // Resetting the bounds lets the scan go on past it.
                     if ( nullEnd != (endPos-1) )
                     {
                        cleanUp=true;
                        break;
                     }
                     nullEnd = -1;
                     nullStart = -1;
                  }
               }
               // When nothing was found, cleanUp is still false here, so this continue ends the
               // outer loop.
               if ( nullStart > nullEnd || nullStart == -1 || nullEnd == -1 )
                  continue;
               // Both bounds are inclusive. An SI/SO pair at 3..4 gives a howMany of 2.
               int howMany = (nullEnd-nullStart);
               ++howMany; // account for zero based xmit.
               /*----------------------------------------------------------------------*/
               /* Shift the rest left over the removed region and pad with nulls       */
               /*----------------------------------------------------------------------*/
               for( int j=nullStart; j < endPos-howMany; ++j )
                   characters[j] = characters[j+howMany];
    
               for ( int j=0; j < howMany; ++j ) {
                   characters[endPos-1-j] = 0x00;
               }
     }
    }

   /**
    * Checks whether the first endOfString buffered characters fit the continued-field chain, and
    * writes each segment when doInsert is true. A shift sequence is never left split across
    * segments. A DBCS run that reaches a segment end is closed with SI there and reopened with SO
    * at the start of the next segment. Returns true only when every character was placed.
    */
   private boolean checkWordsFitDBCSOpenContField(Field5250 field, short[] characters, int endOfString,boolean doInsert){
      int length=0;
      Vector segmentVector =null;
      int outputPos=0;
      short[] onBoundary =null;
      boolean isEncountDBCS=false;
      boolean isSegmentEndWithDBCS=false;
      segmentVector = fft.getContFieldChain(field);
      for( int i=0;i < segmentVector.size(); i++){
         Field5250 currField = (Field5250) segmentVector.elementAt(i);
         length= length + currField.getLength();
     }
      // A string longer than the whole chain is rejected before anything is written.
      if(length >= endOfString)
      {
         outputPos=0;         
         for( int i=0;i < segmentVector.size(); i++){
                isEncountDBCS = false; // if there is one DBCS char, don't append 'SO'
          
                Field5250 currField =  (Field5250) segmentVector.elementAt(i);
                
                int currFieldLength=currField.getLength();
                // This is the number of source characters this segment can take, e.g. 10 for a
                // segment of 10 with 25 still to place.
                int actualCopyLength= endOfString > currFieldLength ? currFieldLength : endOfString;
                int resultLen = actualCopyLength;
                
                onBoundary=new short[actualCopyLength];
                
                int onBoundaryBegin=0;
                
                int dbcsChars = 0;

                // previous segment ended inside DBCS data: start this one with 'SO'
                if(isSegmentEndWithDBCS)
                {
                   isEncountDBCS = true;
                   isSegmentEndWithDBCS = false;
                   // If the segment will be full, one fewer source character is taken to make room
                   // for the leading SO. Otherwise the output grows by one, and so does the length
                   // passed to addChar.
                   if(endOfString >= currFieldLength)
                   {
                      actualCopyLength=actualCopyLength-1;
                   }
                   else
                   {
                      onBoundary=new short[actualCopyLength + 1];
                      resultLen = resultLen + 1;
                   }
                   onBoundary[0]=0x000E;
                   onBoundaryBegin=1;
                }                
                
                for(int m=0;m<actualCopyLength;m++)
                {
                   if(characters[outputPos+m]==0x000E)
                   {
                      isEncountDBCS=true;
                      //check if word is one byte away
                      if(actualCopyLength-m <= 3 )
                      {
                         actualCopyLength=m;
                         break; // break out of loop m
                      }
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                   }
                   else if(characters[outputPos+m]==0x000F)
                   {
                      isEncountDBCS=false;
                      isSegmentEndWithDBCS=false;
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                   }
                   else if(isEncountDBCS)
                   {
                      // Toggles between the first and second byte of each double-byte character.
                      // The checks below run only after a second byte.
                      if(dbcsChars == 0)
                         dbcsChars = 1;
                      else
                         dbcsChars = 0;
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                      if( dbcsChars == 0)
                      {
                         // With three positions left after a complete character, the segment is
                         // closed with SI plus a null pad. For example, in a segment of 10 with
                         // m=7, 8 source characters are consumed and the next segment opens with
                         // SO.
                         if( (actualCopyLength - m)==3 ) // catch double byte char in separate segment
                         {
                            if (characters[outputPos+m+1]!=0x000F)
                            {
                               onBoundary[m+onBoundaryBegin+1]=0x000F;
                               onBoundary[m+onBoundaryBegin+2]=0x0000;
                               actualCopyLength=actualCopyLength-2;
                               isSegmentEndWithDBCS=true;
                               break ; // break out of loop m
                            }
                         }
                         else if(actualCopyLength-m==2)
                         {
                            // we reach the end of segment and the 2nd byte of DBCS also sits at the end
                            if( characters[outputPos+m+1]!=0x000F){
                               onBoundary[m+onBoundaryBegin+1]=0x000F;
                               actualCopyLength=actualCopyLength-1;
                               isSegmentEndWithDBCS=true;
                               break ; // break out of loop m
                            }
                         }
                      }
                   }
                   else
                   {
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                   }
                }
                // endOfString and outputPos count only source characters consumed. SO/SI bytes
                // inserted here are not included.
                endOfString=endOfString-actualCopyLength;
                outputPos = outputPos + actualCopyLength;
                if (doInsert) {
                    addChar(currField.getStartPos(), onBoundary, resultLen);
                    processTranslate();
                }
            }
            if(endOfString >0 ){
               return false;
            }
            else
               return true;
         }
         return false;
    }

   /**
    * After len characters are written from cursor, repairs the shift state on both sides. For
    * example, cursor=100 and len=4 check position 100 for SI and position 103 for SO.
    */
   public void adjustSOSI(int cursor, int len)
   {
      if (len == 0) return; // no concern if we don't put char on screen
      adjustSI(cursor);
      adjustSO(cursor+len-1);
   }

   /**
    * Scans back from cursor for a 0x0E in DBCSPlane, or for a 0x81 in NLSPlane that marks a DBCS
    * field. The rest of the method reads and writes up to cursor+2, so cursor must be at least two
    * positions before the end of the planes.
    */
   private void adjustSO(int cursor)
   {
     boolean inDBCSfield=false;
     if( (DBCSPlane[cursor] !=0x00) && (DBCSPlane[cursor] != 0x10) ) {

         if( DBCSsession )
         {
            int currentnPosition=cursor;
            while(currentnPosition >=0)
            {
               if ( DBCSPlane[currentnPosition]==0x0E ) {
                     break;
               }
               if ( NLSPlane[currentnPosition]==0x81 )
               {
                   inDBCSfield=true;
                   break;
               }
               currentnPosition--;
            }
         }
         
         if((inDBCSfield)  )
         {
            // need to un-SO
            if( (DBCSPlane[cursor] == 0xc0)){
               if(  NLSPlane[cursor+2] != 0x80)
                  NLSPlane[cursor+2]=0x81;
               else
                  // Erase Unicode attribute code for Kana also.
                  NLSPlane[cursor+2]=0x00;

               putSBChar(  cursor+1,(char) 0x20);
            }
            else{
               if(  NLSPlane[cursor+1] != 0x80)
                  NLSPlane[cursor+1]=0x81;
               else
                  // Erase Unicode attribute code for Kana also.
                  NLSPlane[cursor+1]=0x00;
               NLSPlane[cursor]=0x00; // remove DBCS error mark attribute
            }
         }
         else
         {
            if( (DBCSPlane[cursor + 1 ] == 0x10) )
            {
               putSBChar(  cursor+1,(char) 0x20);
            }
            else if( (DBCSPlane[cursor + 1 ] == 0xc0) )
            {
                //catch first kana char in the end of shiftfield. need to add space and SO
                putSBChar(  cursor+1,(char) 0x20);
                putSO(cursor+2);
            }
            else
            {
               putSO( cursor + 1 );
            }
         }

      }
   }

   /**
    * This mirrors adjustSO toward lower positions. The backward scan stops at a 0x20 in DBCSPlane,
    * and the repair reads and writes down to cursor-2, so cursor must be at least 2.
    */
   private void adjustSI(int cursor)
   {
      boolean inDBCSfield=false;
      if ((DBCSPlane[cursor] != 0x00) && (DBCSPlane[cursor] != 0x20))
      {
          
         if( DBCSsession )
         {
            int currentnPosition = cursor;
            while (currentnPosition >= 0)
            {
                if (DBCSPlane[currentnPosition] == 0x20)
                {
                  break;
                }

                if (NLSPlane[currentnPosition] == 0x81)
                {
                    inDBCSfield = true;
                    break;
                }

                currentnPosition--;
            }
         }
         if(inDBCSfield)
         {
            if( DBCSPlane[cursor] == 0xc0)
            {
               if(NLSPlane[cursor] != 0x81)
                  NLSPlane[cursor] = 0x80;
               else   // Erase Unicode attribute code for Kana also.
                  NLSPlane[cursor] = 0x00;
            }
            else
            {
                if(NLSPlane[cursor-1] != 0x81) {
                    putSBChar(cursor - 1, (char) 0x20);
                    NLSPlane[cursor-1] = 0x80;
                }
                else
                    putSBChar(cursor - 1, (char) 0x20);
               NLSPlane[cursor] = 0x00;
            }
         }
         else
         {
            if( (DBCSPlane[cursor - 1 ] == 0x20) )
            {
               putSBChar(  cursor-1,(char) 0x20);
            }
            else if( (DBCSPlane[cursor - 1]==0xc0) )
            {
               // we are catching scenario of jjjjjjjSO as first char display in row
               // need to erase the SO char
               putSI( cursor-1);
            }
            else
            {
               putSBChar(  cursor-1,(char) 0x20);
               putSI( cursor-2 );
            }
         }
      }
   }
	
	//No-op for 5250 sessions
	 public void AutomaticScreenReverse() {
	 }
	 
	//No-op for 5250 sessions
	 public void RestoreBeforeAutoRev() {
	 }

   
   //Word Tab
   protected boolean processWordTab(boolean isForward) {
      // keyProcessed is only ever set here, never cleared, so an earlier true is returned even
      // when super reports false.
      if( super.processWordTab(isForward) )
    	  keyProcessed=true;
      return keyProcessed;
   }
	/*
	 * @see ECLPS#processDeleteWord(int, int, int)
	 */
	protected boolean processDeleteWord(int delCount, int currentPosition, int keysym) {
		// currentPosition and keysym are not used. This is a plain delete of delCount characters.
		return processDeleteChar(delCount, true);
	}   

   
	protected int getNextPositionInField( int pCurrentPos)
	{
		Field5250 tmpField=fft.getField(pCurrentPos);
		if( tmpField==null )
			return super.getNextPositionInField(pCurrentPos);
		if( !tmpField.isContField() )
			return super.getNextPositionInField( pCurrentPos );
		
		int nPosition=getNextPositionInContinuedField(pCurrentPos);
		if( nPosition ==-1 )
			return super.getNextPositionInField( pCurrentPos );
		return nPosition;
	}
	//This could be called from getNextPositionInField
	protected int getNextPositionInContinuedField(int pCurrentPosition)
	{
		Field5250 tmpField=fft.getField(pCurrentPosition);
		FFT5250 mFFT=fft;
		
		Vector vector=mFFT.getContFieldChain(tmpField);
		int nCurIndex=vector.indexOf(tmpField);
		int nTotal=vector.size();
			if( tmpField.getEndPos() != pCurrentPosition )
				return pCurrentPosition+1;
			
			// continue the field if there is more segments left
			if( nTotal!=nCurIndex+1)
				tmpField=mFFT.getNextContFieldSegment( tmpField );
			else
				return -1;
			return tmpField.getStartPos();
   }
   /*
    * It could be more than one segment that has been crossed.
    */
	private int getNextStepsPositionInContinuedField( int pCurrentPosition,int nSteps) 
    {
      int nPosition=pCurrentPosition;
      for( int i=0; i < nSteps;i++ )
      {
         nPosition=getNextPositionInContinuedField(nPosition);
         if( nPosition == -1 )
            return -1;
      }
      return nPosition;
   }
   /**
    * 
    * getDeleteCharacters
    * @param pCurPosition 
    */
	protected int getDeleteCharacters(int pCurPosition, int mdt, int ip)
	{
		Field5250 currField = fft.getField(pCurPosition);
		// currField must be non-null here.
		if( !currField.isContField() )
		{
			return super.getDeleteCharacters(pCurPosition, mdt, ip);
		}
		/*-----------------------------------------------------------------*/
		/* We have a continued field on our hands, use the end position of */
		/* its last segment.                                               */
		/*-----------------------------------------------------------------*/
		
		Vector fieldChain=fft.getContFieldChain( currField );
		Field5250  lastField = (Field5250 ) fieldChain.lastElement();
		// For a continued field, the end position of the last segment in the chain is passed as
		// the second argument, so the count covers every segment.
		return super.getDeleteCharacters(pCurPosition, lastField.getEndPos(), ip);
	}
   
   
   /**************************************************************************
    * @return Whether the cursor SBA's field is an SBCS Kana_Shift field.
    */
   public boolean isSBCSKanaField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isKanaShiftField();
   }

   /**
    * @see ECLPS#isDBCSOpenField()
    */
   public boolean isDBCSOpenField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isDBCSOpenField();
   }

   public boolean isDBCSEitherField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isDBCSEitherField();
   }
   
   public Field5250 getField() {
	return fft.getField(cursorSBA);   
   }
   
   public boolean isUnicodeField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isUnicodeField();
   }
 
   /**
    * Fast path for positions whose UnicodePlane value is 0x90, 0x91 or 0x92. Otherwise the result
    * for the last field looked up is reused while pSBA stays inside that field, which saves an fft
    * lookup for each position of the same field.
    */
   public boolean isUnicodeField(int pSBA)
   {
	  if( UnicodePlane[pSBA]==0x90 || UnicodePlane[pSBA]==0x91 || UnicodePlane[pSBA]==0x92)
		  return true;
	  
	  /*
	   * Check last field used
	   */
      if( lastField5250Used != null && lastField5250Used.isInField(pSBA))
      	return isUnicodeFieldResult;
	  /*
	  * Get new last field used
	  */
      Field5250 curField = fft.getField(pSBA);
      // A null field is cached too, but isInField is never asked of null, so the next call looks
      // the field up again.
      lastField5250Used=curField;
      if (curField == null)
         isUnicodeFieldResult = false;	
      else
    	  isUnicodeFieldResult = curField.isUnicodeField();
	return isUnicodeFieldResult;
   }
   /**
    * boolean canCursorMoveByMouse(int nRow,int nCol)
    * 
    * Return whether cursor move possible by mouse. 
    * 
    * @return whether cursor can move in 5250 
    */
	protected boolean canCursorMoveByMouse(int nRow, int nCol) 
	{
		int newCursorSBA;
		// Convert screen position to sba position
		
	    try {
			newCursorSBA = ConvertRowColToPos( nRow, nCol );
	    }
	    catch(Exception e){
	    	return false;
	    }
		// Only results above 0 are accepted, and they are decremented before use as a cursor SBA.
		// A conversion exception counts as "cannot move".
		if( newCursorSBA > 0 )
		{
		  newCursorSBA--;
		  int nOldCursor=cursorSBA;
		  boolean result=moveCursorWithMandFillCheck( cursorSBA, newCursorSBA, true);
		  if( result )
		  {
			/* Restore cursor to it's original position after mother hen check*/
			 cursorSBA=nOldCursor;	
		  }
		  return result;
		}
		else
			return false;
	}
	
	/**
	 * Returns if the host is waiting for the exit of a field.
	 */
	public boolean isAwaitingFieldExitRequiredKey() {
		return fieldExited;
	}
	
	/**
	 * active field exited flag
	 */
	public void setAwaitingFieldExitRequiredKey(boolean exited) {
		fieldExited=exited;
	}
	
	/**
	 * Return True when there is a enhanced field on the PS.
	 *@return boolean 
	 */
	public boolean GetENPTUIField() {
		boolean result = false; 
		// Without an extension there is no enhanced field. The getters below likewise fall back to
		// 0, -1, a zero Dimension or null.
		if (ex5250 != null) {
			result = ex5250.isENPTUIFieldOnPS();
		}
		return result;
	}

	/**
	 * Return number of enhanced windows. It calls ExtensionInterface 
	 * method that returns the number of enhanced windows.
	 * @return int
	 */  
	public int GetENPTUIWindow() {
		int count = 0;
		if (ex5250 != null)
			count = ex5250.getNumberOfENPTUIWindow();
		return count;
	}

	/**
	 * Return the position of the specified enhanced window.
	 * @param id 
	 * @return int 
	 */
	public int GetENPTUIWindowPosition(int id) {
		int position = -1;
		if (ex5250 != null)
			position = ex5250.getENPTUIWindowPosition(id);
		return position;
	}

	/**
	 * Return geometry of the specified enhanced window.
	 * @param id 
	 * @return Dimension 
	 */
	public Dimension GetENPTUIWindowSize(int id) {
		Dimension size = new Dimension(0,0);
		if (ex5250 != null)
			size = ex5250.getENPTUIWindowSize(id);
		return size;
	}

	/**
	 * Return the title position of the specified enhanced window.
	 * @param id 
	 * @return int 
	 */
	public int GetENPTUIWindowTitlePosition(int id) {
		int position = -1;
		if (ex5250 != null)
			position = ex5250.getENPTUIWindowTitlePosition(id);
		return position;
	}

	/**
	 * Return the footer position of the specified enhanced window.
	 * @param id 
	 * @return int 
	 */
	public int GetENPTUIWindowFooterPosition(int id) {
		int position = -1;
		if (ex5250 != null)
			position = ex5250.getENPTUIWindowFooterPosition(id);
		return position;
	}

	/**
	 * Return True if the basic type of the enhanced window is pull-down.
	 * @param id 
	 * @return boolean 
	 */
	public boolean IsENPTUIWindowPullDown(int id) {
		boolean result = false;
		if (ex5250 != null)
			result = ex5250.isENPTUIWindowPullDown(id);
		return result;
	}

	/**
	 * Return the title string for the specified enhanced window.
	 * @param id 
	 * @return String 
	 */
	 public String GetENPTUIWindowTitle(int id)  {
	 String title = null;
	      if (ex5250 != null)
	         title = ex5250.getENPTUIWindowTitle(id);
	      return title;
	 }

	   /**
	    * Return the footer string for the specified enhanced window.
	    * @param id 
	    * @return String 
	    */
	   public String GetENPTUIWindowFooter(int id)  {
	      String footer = null;
	      if (ex5250 != null)
	         footer = ex5250.getENPTUIWindowFooter(id);
	      return footer;
	   }
	   
	   public int GetENPTUIWindowTitleSize(int id)  {
	   int size = 0;
	      if (ex5250 != null)
	         size = ex5250.getENPTUIWindowTitleSize(id);
	      return size;
	   }


	   public int GetENPTUIWindowFooterSize(int id)  {
	   int size = 0;
	      if (ex5250 != null)
	         size = ex5250.getENPTUIWindowFooterSize(id);
	      return size;
	   }
	   
	   /**=======================================================================**
	    * @param key
		 * @param value
		 * Adds DDS information to the ECLPS, appending to any value already
		 * stored under the same key.
		 *=======================================================================**/
		public void addHTMLDDS(int key, String value)
		{
			// The table is created on first use, even when value is null. A null value is then
			// ignored and creates no key.
			if (htmlDDS ==null) 
				htmlDDS = new Hashtable();
			if (value !=null) {
				Integer myKey = new Integer(key);
				if (htmlDDS.containsKey(myKey))
					value = ( (String)htmlDDS.get(myKey) ) + value;
				htmlDDS.put(myKey,value);
			}			
		}
	   /**=======================================================================**
		 * @return <code>true</code> if there is any DDS data available, 
		 *  <code>false</code> otherwise.
		 * Checks for the availability of DDS information for this ECLPS
		 *=======================================================================**/
		public boolean containsHTMLDDS() {
			boolean DDSAvailable = false;
	        // A null table and an empty table both count as no DDS data.
	        if ( (htmlDDS != null) &&  htmlDDS.isEmpty()==false)
	        	DDSAvailable = true;
	        return DDSAvailable;
		}
		/**=======================================================================**
		 * Returns the DDS Hashtable for this ECLPS if any exists
		 * @return <code>Hashtable</code>
		 * Returns the DDS data (if any) inside a HashTable structure
		 * @see ECLPS#getHTMLDDS()
		 *=======================================================================**/	
		public Hashtable getHTMLDDS() {
			return htmlDDS;
		}

		public void clearHTMLDDS()
		{
			// After this, getHTMLDDS returns null until addHTMLDDS is called again.
			htmlDDS = null;
		}
}
