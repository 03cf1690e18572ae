package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import java.util.Hashtable;
import java.util.Vector;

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
    protected static final int KEY_ERR_MASK = (int) 0x80000000;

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

    protected boolean error_help_mode = false;
    protected boolean error_mode = false;
    private boolean hiaid_outstanding = false;
    protected short error_code = 0; // 5250 Error code

    private boolean masterMDT = false;  //real or simulated MDT

    private int MsgLinePos = -1;
    private int saveMsgLineIndex = -1;

    // Add for bidi
    private char row1col0color = '\u0002';
    private char row1col0attrcolor = 0;
    private char row1col0ext = '\b';

    // Save Screen
    private Save5250 saveScreen[] = new Save5250[MAXSAVE];

    protected int homePos = 0;

    protected boolean fieldExited = false;

    protected boolean DBCSsession = false;

    // if key was processed, this flag is
    // true, otherwise false
    protected boolean keyProcessed = false;

    // this flag shows if the current
    // screen is on top bottom mode
    // false is the default mode
    protected boolean screenRLTopBottom = false;

    private short GridColorFore = 0; //Grid Display
    private short GridColorBack = 0; //Grid Display

    private short flGridMerged = 0; //Grid Display

    short[] GridForeBuf = new short[GRID_BUF_LEN];
    short[] GridBackBuf = new short[GRID_BUF_LEN];

    protected FFT5250 fft;

    private int upDBStart = -1;  //index of start of updated Fb text with DBCS char updated
    private int upDBEnd = 0;

    private boolean bENPTUI = false;

    private Extension5250Interface ex5250 = null;

    protected String className = getClass().getName();

    public boolean[] PushButtonGridPlane;

    private Field5250 lastField5250Used = null;

    private boolean isUnicodeFieldResult = false;

    protected boolean protectedLineEncountered = false;

    private char[] hostBuffer;
    private char[] textBuffer;

    private Vector contfld = null;
    private int contfldsize = 0;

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

}
