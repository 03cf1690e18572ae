package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.Extension5250Interface;
import com.ibm.eNetwork.ECL.tn5250.FFT5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class is the extension for ENPTUI 5250 support. It handles the ENPTUI
 * structured field data streams.
 */

public class ENPTUI5250 extends Vector implements
        Extension5250Interface, ECLConstants, Serializable {
    // Pointer to parent

    private transient PS5250 ps = null;

    /**
     * Field format table cached from ps. processWSFOrder, restorePS, processCursorMoveInWindow,
     * refreshConstructs and processENPTUITextForDBCSSession refresh it, and every other method
     * uses whatever was cached last, so one of these must have run first.
     */
    private transient FFT5250 fft = null;

    /**
     * Trace sink set by setTraceInfo; traceEntry/traceExit and out/out2 call it only when
     * traceLevel reaches their threshold, so a level above 0 needs a log object.
     */
    private transient ECLLogInterface logRASObj;

    /**
     * Static, so the level passed to setTraceInfo on any instance applies to every instance. Level
     * 1 traces entry and exit of processWSFOrder, 2 adds out messages, and 3 adds the out2 mouse
     * messages.
     */
    private static int traceLevel;

    /**
     * Class name reported as the source of trace entries.
     */
    private String className = getClass().getName();

    /**
     * Sense code of the order being parsed. It is cleared at the start of processWSFOrder and set
     * by the parsing helpers instead of throwing. When it is nonzero at the end, it becomes one
     * Extension5250Exception.
     */
    private transient long sense_code = 0;

    private transient short error_code = 0;

    /* X-GUI related declarations, storage, etc. */

    private ENPTUIWindow enpwindow = null;

    /*
     * Last ENPTUI field added; used to determine whether a field is on the PS
     */

    private ENPTUIConstruct enpfield = null;

    /**
     * Selection field that currently shows the selection cursor; processENPTUISelectionCursor
     * resets the previous one when the cursor moves elsewhere, and removals clear it when they
     * remove this field.
     */
    private ENPTUISelectionField enpselfld = null;

    /**
     * Screen position where a slider drag started, or -1 when no drag is in progress; set on the
     * first drag event that hits a slider and cleared by a left-button release or resetSlider.
     */
    private int sliderSBA = -1;

    /**
     * Cursor position saved at the start of a mouse gesture (a press, the first marker-box drag, a
     * slider drag, or a click with no pending second event). It serves as the cursor to restore,
     * the marker box origin and the starting point of the mandatory-fill check on release.
     */
    private int prevSBA = -1;

    // Programmable mouse button related variables

    private Vector enpPMBEventList = new Vector();

    /**
     * AID code of a queued single-event mouse definition captured while the keyboard was locked,
     * with 0 meaning nothing is queued; sendQueuedProgrammableMouseAID sends and clears it. Press
     * and release keep an already queued code, while a locked click replaces it.
     */
    private byte pmbQueuedAIDCode = 0;

    /**
     * Inbound row, column and AID of a double mouse event. It is non-null only while
     * processENPTUIProgrammableMouseButton is inside its processAIDCode call, so getPMBInboundData
     * sees it only during that send.
     */
    private short[] enpPMBInbound = null;

    /**
     * First pointer-event ID of the gesture being matched against programmable mouse button
     * definitions.
     */
    private int firstPointerDeviceEvent = 0;

    /**
     * Second pointer-event ID, 0 until an event matches the second event that a double definition
     * expects.
     */
    private int secondPointerDeviceEvent = 0;

    /**
     * Result of the last processENPTUIProgrammableMouseButton call: 0 after an action fired, -1
     * when nothing matched, and otherwise the second event ID a double definition still waits for.
     * Only values above 0 make the next mouse event count as a second event.
     */
    private int expectedSecondPointerDeviceEvent = 0;

    /**
     * Modifiers from the last press or nonzero drag, kept because drag events may arrive with no
     * modifiers while the button still has to be known.
     */
    private int latestModifiers = 0;

    /**
     * True once the first drag of a pending double event has drawn the marker box; resetMarkerBox
     * clears it. While it is set, a double click does not restart the gesture, and a release off
     * the screen returns false instead of throwing.
     */
    private boolean bMarkerBoxDrawn = false;

    /**
     * One entry per screen cell holding line bits: 4 upper, 1 lower, 8 left, 2 right. It is
     * allocated by initGridData, written by changeGridBuffer and set back to null by
     * mergeGridBuffer; changes made while it is null are ignored.
     */
    private short[] GridBuf;

    /**
     * Screen dimensions copied from ps by initGridData; they stay 0 until the first grid order and
     * are the bounds every grid row, column and length is checked against.
     */
    private int Rows, Cols, ScreenSize;

    /**
     * True after a Define Grid order drew minor structures and false after a reset flag;
     * mergeGridBuffer only merges when it is set.
     */
    private boolean hasDDSGrid;

    /*---------- Structured Fields Definitions ------------- */

    // Define Selection Field command

    private static final int DefineSelFld = 0x50;

    // Create Window command

    private static final int CreateWindow = 0x51;

    // Unrestrict Window Cursor Movement command

    private static final int UnrestWinCursor = 0x52;

    // Scroll Bar Field command

    private static final int ScrBarFld = 0x53;

    // Write Data command

    private static final int WriteData = 0x54;

    // Programmable Mouse Button command

    private static final int ProgMouseButton = 0x55;

    // remove GUI Selection field command

    private static final int RemoveGUISelFld = 0x58;

    // remove GUI Window command

    private static final int RemoveGUIWindow = 0x59;

    // remove GUI Scroll Bar field command

    private static final int RemoveScrBarFld = 0x5b;

    // remove all GUI constructs command

    private static final int RemoveAllGUI = 0x5f;

    // Define Grid command
    private static final int DEFINE_GRID = 0x60;

    // Clear Grid command
    private static final int CLEAR_GRID = 0x61;

    /*-------- Sense Codes -------*/

    public static final long SC_MajorLenError = 0x10050110L;

    public static final long SC_WSFClassType = 0x10050111L;

    /**
     * Set when the grid class byte after the category is not 0x01.
     */
    public static final long SC_WSFParm = 0x10050112L;

    /**
     * Set by processDefineGrid when a minor length byte lies outside 7..11, exceeds the bytes
     * left, or overdraws the major length.
     */
    public static final long SC_WSFInvalidMinorLength = 0x10050113L;

    /**
     * Set when fewer than four header bytes remain, or when the major length runs past end.
     */
    public static final long SC_PrematureDSTerm = 0x10050121L;

    /**
     * Set by processWriteData when bit 0x80 of flag byte 1 is off, or when the current address is
     * not a field start.
     */
    public static final long SC_WSFWriteDataError = 0x10050140L;

    /**
     * Set when the write data is longer than the room in the target field, which is the whole
     * chain for a continued field.
     */
    public static final long SC_WSFWriteDataTooLong = 0x10050141L;

    /**
     * Returned by processDefineGridMinor for a line type outside the eight box display options.
     */
    public static final long SC_NG_GRID_CONSTR = 0x10050150L;

    /**
     * A grid row or column is zero or beyond the screen, or a line, box or repeat runs past the
     * last row or column.
     */
    public static final long SC_NG_GRID_OFFSET = 0x10050151L;

    /**
     * A repeat or offset parameter is present but below 1, or a ruling spacing is larger than the
     * box.
     */
    public static final long SC_NG_GRID_HVOPT = 0x10050152L;

    public static final long SC_NG_GRID_RESTOR = 0x10050153L;

    /**
     * Set when a CCSID-based write names a CCSID other than the two accepted ones.
     */
    public static final long SC_WSFWriteDataCCSIDError = 0x10050155L;

    /*---------- Grid Pattern type 'Box Display Option' --------- */

    public static final int UPPER_HORIZONTAL = 0;

    /**
     * Single-line options 0..3 set one edge bit per cell: UPPER 4, LOWER 1, LEFT 8, RIGHT 2.
     */
    public static final int LOWER_HORIZONTAL = 1;

    public static final int LEFT_VERTICAL = 2;

    public static final int RIGHT_VERTICAL = 3;

    /**
     * Box options draw all four edges; H_RULED_BOX adds horizontal rulings every repeat rows,
     * V_RULED_BOX adds vertical rulings every offset columns, and HV_RULED_BOX adds both.
     */
    public static final int PLAIN_BOX = 4;

    public static final int H_RULED_BOX = 5;

    public static final int V_RULED_BOX = 6;

    public static final int HV_RULED_BOX = 7;

    /*---------- Grid Line Rendition --------- */

    public static final int SOLID_LINE = 0;

    public static final int BOLD_LINE = 1;

    public static final int DOUBLE_LINE = 2;

    public static final int DOTTED_LINE = 3;

    public static final int DASHED_LINE = 8;

    public static final int BOLD_DASHED_LINE = 9;

    public static final int DOUBLE_DASHED_LINE = 10;

    // Define Grid WSF major/minor length

    public static final int MIN_GRID_MAJAR_LEN = 9;

    /**
     * A Define Grid order shorter than 9 bytes is rejected; minor structures follow an 11-byte
     * header and exist only when the major length exceeds 11.
     */
    public static final int DEF_GRID_MAJAR_LEN = 11;

    /**
     * Each minor structure is 7..11 bytes long; a length of 10 or more carries a repeat count, and
     * a length of exactly 11 also carries an offset.
     */
    public static final int MIN_GRID_MINOR_LEN = 7;

    public static final int MAX_GRID_MINOR_LEN = 11;

    // Clear Grid WSF major length

    public static final int DEF_CLEAR_GRID_MAJAR_LEN = 11;

    // Choice Text type (selection fields)

    public static final byte MenuBar = (byte) 0x01;

    /**
     * The byte four after the category of a Define Selection Field order selects the class.
     * MenuBar builds ENPTUIMenuBar, PushButtons or PushButtonPull build ENPTUIPushButtons, and
     * every other value builds ENPTUIChoiceSelectionField.
     */
    public static final byte SingleSelFld = (byte) 0x11;

    public static final byte MultiSelFld = (byte) 0x12;

    public static final byte SingleSelList = (byte) 0x21;

    public static final byte MultiSelList = (byte) 0x22;

    public static final byte SingleSelPull = (byte) 0x31;

    public static final byte MultiSelPull = (byte) 0x32;

    public static final byte PushButtons = (byte) 0x41;

    public static final byte PushButtonPull = (byte) 0x51;

    /**
     * Construct type codes reported by getConstructType. Removed constructs report ENPInactive and
     * keep their earlier type in oldtype. Several loops rely on this order: they treat 2..4 as
     * selection fields and anything above 1 as a removable child of a window.
     */
    public static final int ENPInactive = 0;

    public static final int ENPWindow = 1;

    public static final int ENPMenuBar = 2;

    public static final int ENPChoiceSelectionField = 3;

    public static final int ENPPushButtons = 4;

    public static final int ENPScrollBarField = 5;

    /*---------- Cursor Movement Keys/Codes -----------*/

    private static final int END = 1001;

    /**
     * Cursor key codes compared against the key argument of the selection-field and cursor
     * methods; unlike the other key codes, they are visible to the package.
     */
    static final int UP = 1004;

    static final int DOWN = 1005;

    static final int LEFT = 1006;

    static final int RIGHT = 1007;

    private static final int Backspace_Key = 0x08;

    private static final int ErEOF_Key = 0xF8FB;

    private static final int ErInp_Key = 0xF8FA;

    private static final int Tab_Key = 0x09;

    private static final int Backtab_Key = 0xF8F6;

    private static final int Enter_Key = 0x0A;

    private static final int Delete_Key = 0x7F;

    private static final int EraseField_Key = 0xF8F3;

    private static final int Dup_Key = 0xF8D3;

    private static final int FldMark_Key = 0xF8D2;

    private static final int FldExit_Key = 0xF8D1;

    private static final int FldPlus_Key = 0xF8D0;

    private static final int FldMinus_Key = 0xF8CF;

    private static final int Newline_Key = 0xF8F1;

    private static final int NextWord_Key = 0xF8F0;

    private static final int PrevWord_Key = 0xF8EF;

    private static final int DeleteWord_Key = 0xF887;

    /**
     * Roll AIDs sent for scroll choices and scroll-bar clicks. The up side sends AID_ROLLDOWN, the
     * down side AID_ROLLUP, a left scroll choice AID_ROLLLEFT and a right one AID_ROLLRIGHT, while
     * the scroll bar's left side sends AID_ROLLRIGHT and its right side AID_ROLLLEFT.
     */
    private static final short AID_ROLLUP = (short) 0xf5;

    private static final short AID_ROLLDOWN = (short) 0xf4;

    private static final short AID_ROLLLEFT = (short) 0xd9;

    private static final short AID_ROLLRIGHT = (short) 0xda;

    /**
     * Set once in the constructor from the code page. DBCS sessions skip the per-order choice text
     * refresh in processWSFOrder, and they keep SO/SI pairs complete when write data is split over
     * continued fields.
     */
    private boolean DBCSsession = false;

    // cursor position on scrollbar
    public static final int CURSOR_NOT_ON_SCROLLBAR = 0;

    /**
     * Results of ENPTUIScrollBarField.getWhereClickedOnScrollBar, used to pick the roll AID a
     * click sends or to decide whether a slider drag starts.
     */
    public static final int CURSOR_ON_TOP_ARROW = 1;

    public static final int CURSOR_ON_BOTTOM_ARROW = 2;

    public static final int CURSOR_ON_LEFT_ARROW = 3;

    public static final int CURSOR_ON_RIGHT_ARROW = 4;

    public static final int CURSOR_ABOVE_SLIDER = 5;

    public static final int CURSOR_BELOW_SLIDER = 6;

    public static final int CURSOR_RIGHT_OF_SLIDER = 7;

    public static final int CURSOR_LEFT_OF_SLIDER = 8;

    public static final int CURSOR_ON_VERTICAL_SLIDER = 9;

    public static final int CURSOR_ON_HORIZONTAL_SLIDER = 10;

    // Scroll Bar Slider dragged mode
    public static final int SLIDER_DRAGGED_UP = 0;

    /**
     * Results of ENPTUIScrollBarField.stopDraggingSlider; every direction except
     * SLIDER_NOT_CHANGED sets MDT and sends a roll AID.
     */
    public static final int SLIDER_DRAGGED_DOWN = 1;

    public static final int SLIDER_DRAGGED_LEFT = 2;

    public static final int SLIDER_DRAGGED_RIGHT = 3;

    public static final int SLIDER_NOT_CHANGED = 4;

    /*
     * Programmable Mouse Button Event down, up or double-click
     * ---------------------------------------------------------
     */

    public static final byte PDE_LEFT_DOWN = 1;

    /**
     * Pointer event IDs built by getPointerDeviceEventID: down, up and double-click for the left,
     * right and middle buttons, with each shifted variant 9 higher.
     */
    public static final byte PDE_LEFT_UP = 2;

    public static final byte PDE_LEFT_DBLCLK = 3;

    public static final byte PDE_RIGHT_DOWN = 4;

    public static final byte PDE_RIGHT_UP = 5;

    public static final byte PDE_RIGHT_DBLCLK = 6;

    public static final byte PDE_MIDDLE_DOWN = 7;

    public static final byte PDE_MIDDLE_UP = 8;

    public static final byte PDE_MIDDLE_DBLCLK = 9;

    public static final byte PDE_S_LEFT_DOWN = 10;

    public static final byte PDE_S_LEFT_UP = 11;

    public static final byte PDE_S_LEFT_DBLCLK = 12;

    public static final byte PDE_S_RIGHT_DOWN = 13;

    public static final byte PDE_S_RIGHT_UP = 14;

    public static final byte PDE_S_RIGHT_DBLCLK = 15;

    public static final byte PDE_S_MIDDLE_DOWN = 16;

    public static final byte PDE_S_MIDDLE_UP = 17;

    public static final byte PDE_S_MIDDLE_DBLCLK = 18;

    /*
     * Mouse event types
     * ---------------------------------------------------------
     */

    public static final byte MOUSE_PRESSED = 0x01;

    public static final byte MOUSE_RELEASED = 0x02;

    public static final byte MOUSE_DOUBLECLICKED = 0x03;

    /*
     * Return code for processENPTUISelectionCursor and processCursorMoveInWindow
     * ---------------------------------------------------------
     */

    public static final int RC_POSITION_ERROR = -1;

    /**
     * Returned by processMouseClickInSelectionField for a choice the cursor cannot move onto, so
     * the click handler restores the old cursor. RC_POSITION_ERROR (-1) is the value the up/down
     * helpers return when no choice lies in that direction.
     */
    public static final int RC_CURSOR_NOT_MOVED = -2;

    // Constructor
    public ENPTUI5250(PS5250 ps) {
        // Only ps is set here; fft stays null until processWSFOrder or restorePS runs.
        this.ps = ps;

        // Requires ps to already have its code page, which fixes DBCS handling for the life of the
        // object.
        if (this.ps.getCodePage().IsDBCSsession())
            DBCSsession = true;

    }

    /**
     * Stores the sink and the level used by all trace output.
     */
    public void setTraceInfo(ECLLogInterface logObj, int puiTraceLevel) {
        logRASObj = logObj;

        traceLevel = puiTraceLevel;
    }

    // Called during restoring the PS object
    public void restorePS(PS5250 ps) {
        // Rebinds the transient ps and fft after deserialization and redraws the choice texts of
        // each construct of types 2..4. It then re-places the selection cursor at the current
        // cursor position.
        this.ps = ps;
        this.fft = this.ps.getFieldFormatTable();

        for (int index = 0; index < size(); index++) {
            ENPTUIConstruct construct = (ENPTUIConstruct) elementAt(index);
            int enpType = construct.getConstructType();

            if (enpType >= ENPMenuBar && enpType <= ENPPushButtons) {
                ((ENPTUISelectionField) construct).redrawChoiceTexts(ps);
            }
        }

        // Key 0 snaps to the choice at or right of the cursor; the returned position is not
        // applied to ps here.
        processENPTUISelectionCursor(ps.getCursorPosition(), fft, 0);
    }

    // Process Structured Field Data

    public int processWSFOrder(int index, short[] buf, int end)
            throws Extension5250Exception {
        // Parses one order whose two length bytes start at index, with end bounding the data. Byte
        // 2 is the class and byte 3 the category; index then points at the category, and each
        // branch advances it past the order. For example, a 10-byte Define Selection Field order
        // starting at 100 returns 110. Errors are collected in sense_code and thrown once, after
        // the choice text refresh.
        if (traceLevel >= 1)
            logRASObj.traceEntry(className, "processWSFOrder Entry", toString());

        // Reset sense code to NULL

        sense_code = 0x0000000;

        // Four bytes are the minimum header: two length bytes, the class byte and the category
        // byte.
        if (index + 4 > end) {

            sense_code = SC_PrematureDSTerm;

        } else {
            // Big-endian major length including its own two bytes; for example 0x00 0x0C gives 12.
            int majorLen = (((buf[index + 0]) << 8) | buf[index + 1]);

            // A length under 4 cannot even cover the header.
            if (majorLen < 4) {

                sense_code = SC_MajorLenError;

            } else if (index + majorLen > end) {

                sense_code = SC_PrematureDSTerm;

            } else if (buf[index + 2] != (short) 0xd9) {

                // The class byte must be 0xD9 for every order handled here.
                sense_code = SC_WSFClassType;

            } else {
                // Refreshed here so every helper below works on the current table.
                fft = ps.getFieldFormatTable();
                // New constructs are anchored at the current buffer address.
                int sba = ps.getCurrentSBA();

                out("*** Current SBA = " + sba);

                int screenSize = ps.GetSize();

                /************************************************************
                 * Process Structured Field Category Code
                 ************************************************************/

                index += 3;

                // index now points at the category byte; constructors receive it together with
                // majorLen - 3, the byte count from the category to the end of the order.
                switch (buf[index]) {

                case DefineSelFld:
                    /**
                     *****************************************************************************
                     * "Define Selection Field" Category Code => 0x50
                     *****************************************************************************
                     */

                    out("@@@Selection Field = "
                            + Integer.toHexString((int) buf[index]));

                    try {

                        ENPTUISelectionField selectionField = null;
                        // The choice text type at category + 4 picks the construct class.
                        short minorType = buf[index + 4];

                        if (minorType == MenuBar) {

                            selectionField = new ENPTUIMenuBar(sba, index,
                                    buf, majorLen - 3, screenSize, this);

                        } else if (minorType == PushButtons
                                || minorType == PushButtonPull) {

                            selectionField = new ENPTUIPushButtons(sba, index,
                                    buf, majorLen - 3, screenSize, this);

                        } else {

                            selectionField = new ENPTUIChoiceSelectionField(
                                    sba, index, buf, majorLen - 3, screenSize,
                                    this);

                        }

                        // An invalid field is neither registered nor drawn, but the order is still
                        // skipped.
                        if (selectionField.isValid()) {

                            // The choice text type is stored in the new FFT field as its selection
                            // field type.
                            addENPTUIConstructToFFT(sba, selectionField,
                                    minorType);

                            // Passes the field's cursor-move-to-input request on to the whole
                            // table.
                            if (selectionField.isCursorMoveToInput())
                                fft.setCursorMoveToInput(true);

                            // An attached scroll bar becomes its own construct and FFT field at
                            // its own address. It is added after the selection field, so it gets a
                            // higher list index.
                            if (selectionField.isScrollBarAttached()) {

                                ENPTUIConstruct scrollBarField = ((ENPTUIChoiceSelectionField) selectionField)
                                        .getScrollBarField();
                                addENPTUIConstructToFFT(scrollBarField.getSBA(),
                                        scrollBarField, 0);
                            }

                            // Drawn only after the FFT field exists.
                            selectionField.draw(ps);
                        }

                    } catch (Extension5250Exception e) {
                        // A constructor failure leaves the list untouched and records its sense
                        // code; the order is still skipped by its declared length.
                        sense_code = e.getSenseCode();
                    }

                    index += (majorLen - 3);

                    break;

                case CreateWindow:
                    /**
                     ************************************************************************************
                     * "Create Window" Category Code => 0x51
                     ************************************************************************************
                     */

                    out("@@@Create Window = "
                            + Integer.toHexString((int) buf[index]));

                    try {

                        // Windows need the code page, unlike the other constructs.
                        ENPTUIWindow window = ENPTUIWindow.createInstance(sba,
                                index, buf, majorLen - 3, screenSize, this, ps
                                        .getCodePage());

                        // Windows get no FFT field; this records the window as enpwindow and
                        // appends it.
                        addENPTUIConstructToFFT(sba, window, 0);

                        window.draw(ps);

                    } catch (Extension5250Exception e) {
                        sense_code = e.getSenseCode();
                    }

                    index += (majorLen - 3);

                    break;

                case UnrestWinCursor:
                    /**
                     ******************************************************************
                     * "Unrestrict Window Cursor Movement" Category Code => 0x52
                     ******************************************************************
                     */

                    out("@@@Unrestrict Window Cursor Movement = "
                            + Integer.toHexString((int) buf[index]));

                    // The removal and unrestrict helpers get majorLen - 4, the byte count after
                    // the category, and return the index past the order.
                    index = unrestrictWindowCursor(index, buf, majorLen - 4);
                    break;

                case ScrBarFld:
                    /**
                     **************************************************************************************
                     * "Scroll Bar Field" Category Code => 0x53
                     **************************************************************************************
                     */

                    out("@@@Scroll Bar Field = "
                            + Integer.toHexString((int) buf[index]));

                    try {

                        ENPTUIScrollBarField scrollBarField = new ENPTUIScrollBarField(
                                sba, index, buf, majorLen - 3, screenSize, this);

                        addENPTUIConstructToFFT(sba, scrollBarField, 0);
                        scrollBarField.draw(ps);

                    } catch (Extension5250Exception e) {
                        sense_code = e.getSenseCode();
                    }

                    index += (majorLen - 3);

                    break;

                case WriteData:
                    /**
                     **********************************************************************
                     * "Write Data Structured Field" Category Code => 0x54
                     **********************************************************************
                     */

                    out("@@@Write Data Structured Field = "
                            + Integer.toHexString((int) buf[index]));

                    // processWriteData takes the byte count after the category and leaves index
                    // past the data it consumed.
                    index = processWriteData(index, buf, majorLen - 4);

                    break;

                case ProgMouseButton:
                    /**
                     **************************************************************************
                     * "Programmable Mouse Button Outbound Event Definition" Category Code => 0x55
                     **************************************************************************
                     */

                    out("@@@Programmable Mouse Button = "
                            + Integer.toHexString((int) buf[index]));

                    // Gets majorLen - 3 like the constructors, so the count includes the category
                    // byte.
                    index = createPMBEventDefinitions(sba, index, buf,
                            majorLen - 3);
                    break;

                /**
                 ****************************************************************************
                 * "Remove GUI Selection Field" Category Code => 0x58
                 ****************************************************************************
                 */

                case RemoveGUISelFld:

                    out("@@@remove GUI Selection Field = "
                            + Integer.toHexString((int) buf[index]));

                    index = removeGUISelectionField(sba, index, buf,
                            majorLen - 4);
                    // Removal only inactivates; refreshConstructs(false) then drops inactive
                    // non-window constructs and renumbers the FFT indexes.
                    refreshConstructs(false);

                    break;

                /**
                 *****************************************************************
                 * "Remove GUI Window" Category Code => 0x59
                 *****************************************************************
                 */

                case RemoveGUIWindow:

                    out("@@@remove GUI Window = "
                            + Integer.toHexString((int) buf[index]));

                    index = removeGUIWindow(sba, index, buf, majorLen - 4);
                    // Window removals compact with allwin true, which also drops inactive windows.
                    refreshConstructs(true);

                    break;

                /**
                 ****************************************************************************
                 * "Remove GUI Scroll Bar Field" Category Code => 0x5b
                 ****************************************************************************
                 */

                case RemoveScrBarFld:

                    out("@@@remove GUI Scroll Bar Field = "
                            + Integer.toHexString((int) buf[index]));

                    index = removeGUIScrollBarField(sba, index, buf,
                            majorLen - 4);
                    refreshConstructs(false);

                    break;

                /**
                 ******************************************************************************
                 * "remove all GUI Constructs" Category Code => 0x5f
                 ******************************************************************************
                 */

                case RemoveAllGUI:

                    out("@@@remove All GUI Constructs = "
                            + Integer.toHexString((int) buf[index]));

                    index = removeAllGUIConstructs(index, buf, majorLen - 4);
                    // Remove-all also compacts with allwin true, so no inactive construct remains
                    // in the list.
                    refreshConstructs(true);

                    break;

                case DEFINE_GRID:

                    // Grid handlers take the full major length and do their own header checks.
                    index = processDefineGrid(index, buf, majorLen);
                    break;

                case CLEAR_GRID:

                    index = processClearGrid(index, buf, majorLen);
                    break;

                default:
                    // Function not recognized so exit with error.
                    index += (majorLen - 3);

                    // An unknown category is skipped by its major length and reported as a
                    // class-type error.
                    sense_code = SC_WSFClassType;

                    break;
                }
            }
        }

        // In single-byte sessions, the choice text strings of the field at the current address are
        // rebuilt from the text plane. The positions and sizes come from what
        // addENPTUIConstructToFFT stored. DBCS sessions use processENPTUITextForDBCSSession
        // instead.
        if (DBCSsession == false) {

            int sba = ps.getCurrentSBA();
            Field5250 field = fft.getField(sba);

            if (field != null) {

                Vector choiceTextPositions = field
                        .getENPTUIChoiceTextPositions();
                Vector choiceTextSizes = field.getENPTUIChoiceTextSizes();

                // The strings are cleared first so that the loop rebuilds them in stored order.
                field.clearENPTUIChoiceTexts();

                for (int i = 0; i < choiceTextPositions.size(); i++) {

                    // Positions and sizes are stored as objects and converted back through their
                    // string form.
                    int pos = Integer.valueOf(
                            choiceTextPositions.elementAt(i).toString())
                            .intValue();

                    int size = Integer
                            .valueOf(choiceTextSizes.elementAt(i).toString())
                            .intValue();

                    field.setENPTUIChoiceTextInfo(new String(ps.TextPlane,
                            pos, size));
                }
            }
        }

        // Thrown after the refresh, so the caller does not receive the advanced index when any
        // error was recorded.
        if (sense_code != 0)
            throw new Extension5250Exception("ENPTUI processWSFOrder - "
                    + "DataStream Error", sense_code);

        if (traceLevel >= 1)
            logRASObj.traceExit(className, "processWSFOrder Exit", toString());

        return (index);

    }

    /**
     * Rebuilds, for DBCS sessions, the choice text strings of each FFT selection field and the
     * title and footer strings of each window construct. It reads the screen through
     * getENPTUIDBCSstring so that shift-out and shift-in characters are kept.
     */
    public void processENPTUITextForDBCSSession() {

        fft = ps.getFieldFormatTable();

        if (fft != null) {
            for (int i = 0; i < fft.size(); i++) {

                Field5250 field = (Field5250) fft.elementAt(i);

                if (field != null && field.isENPTUISelectionField()) {

                    Vector choiceTextPositions = field
                            .getENPTUIChoiceTextPositions();

                    Vector choiceTextSizes = field.getENPTUIChoiceTextSizes();

                    field.clearENPTUIChoiceTexts();

                    for (int k = 0; k < choiceTextPositions.size(); k++) {

                        field
                                .setENPTUIChoiceTextInfo(getENPTUIDBCSstring(
                                        Integer.valueOf(
                                                choiceTextPositions.elementAt(
                                                        k).toString())
                                                .intValue(),
                                        Integer.valueOf(
                                                choiceTextSizes
                                                        .elementAt(k)
                                                        .toString())
                                                .intValue()));
                    }
                }
            }

        }

        for (int index = 0; index < size(); index++) {

            ENPTUIConstruct construct = (ENPTUIConstruct) elementAt(index);
            int type = construct.getConstructType();

            // Only active windows are handled, since inactive constructs no longer report
            // ENPWindow.
            if (type == ENPWindow) {

                int titlePos = ((ENPTUIWindow) construct).getTitlePosition();
                int titleSize = ((ENPTUIWindow) construct).getTitleSize();

                // Empty titles and footers are left as they are.
                if (titleSize > 0) {
                    String titleString = new String(
                            getENPTUIDBCSstring(titlePos, titleSize));
                    ((ENPTUIWindow) construct).setTitleString(titleString);
                }

                int footerPos = ((ENPTUIWindow) construct)
                        .getFooterPosition();
                int footerSize = ((ENPTUIWindow) construct).getFooterSize();

                if (footerSize > 0) {
                    String footerString = new String(
                            getENPTUIDBCSstring(footerPos, footerSize));
                    ((ENPTUIWindow) construct).setFooterString(footerString);
                }
            }
        }

    }

    /**
     * Reads size screen positions starting after startpos and returns the characters with SO
     * (0x0E) and SI (0x0F) kept. j counts screen positions and i counts characters read. SO counts
     * one position, each character between SO and SI counts two, and SI counts one because its
     * extra step is taken back. For example, size 6 holding SO, X, Y, SI returns those four
     * characters.
     */
    private String getENPTUIDBCSstring(int startpos, int size) {

        char targ[] = new char[size + 1];

        try {
            // If the read fails, the array keeps its zero characters and the walk still runs.
            ps.GetString(targ, size, startpos + 1, size);
        } catch (ECLErr e) {

        }

        StringBuffer text = new StringBuffer(size + 1);

        boolean doubleByte = false;
        int i = 0;

        for (int j = 0; j < size; j++) {

            char oneChar = targ[i];
            text.append(oneChar);

            // Inside a DBCS run each character occupies two positions.
            if (doubleByte)
                j++;

            if (oneChar == (char) 0x0E) { // SO

                doubleByte = true;

            } else if (oneChar == (char) 0x0F) { // SI

                doubleByte = false;
                // Undoes the double step taken for SI, because doubleByte was still set when SI
                // was read.
                j--;
            }

            i++;

        }

        return new String(text);
    }

    /**
     **********************************************************************
     * Processing "Write Data Structured Field"(CCSID Based), Category Code =>
     * 0x54 with Flag Byte 1 Bit 1 is on.
     **********************************************************************
     */

    private int processCCSIDbasedWriteData(int index, short[] buf, int end) {

        // Called with index on flag byte 1 and end counting from it. The layout is the flag, a
        // reserved byte, two CCSID bytes, then the data, so fewer than four bytes is a length
        // error. After the four bytes are skipped, end is the data byte count.
        if (end < 4) {
            sense_code = SC_MajorLenError;
            return index;
        }

        // skip flag byte 1
        index++;
        end--;

        // skip reserved
        index++;
        end--;

        short H_ccsid = buf[index++];
        end--;
        short L_ccsid = buf[index++];
        end--;

        // Big-endian CCSID; for example 0x34, 0xB0 gives 0x34B0.
        int ccsid = ((int) H_ccsid) * 256 + (int) L_ccsid;

        FFT5250 fft = ps.getFieldFormatTable();

        int sba = ps.getCurrentSBA();
        // check current buffer address is the start of the field

        Field5250 field = fft.getField(sba);

        // Only the two Unicode CCSIDs are accepted; any other CCSID writes nothing and reports
        // SC_WSFWriteDataCCSIDError.
        if (ccsid == 0x34b0 || ccsid == 0x44b0) { // Unicode CCSIDs

            // Two bytes per character, so an odd trailing byte is not converted, though it is
            // still consumed below.
            int datalen = end / 2;

            char[] text = new char[datalen];

            for (int i = 0; i < datalen; i++) {

                // High byte first; for example 0x00, 0x41 gives 'A'.
                text[i] = (char) (buf[index + i * 2] * 256 + buf[index + (2 * i + 1)]);

            }
            // set to end of buffer
            index += end;

            // At a field start, the whole byte count must fit the display length, and the field is
            // then erased through eraseFieldNoMdt before writing. Elsewhere the text is written at
            // the current address without a length check.
            if (field != null && sba == field.getStartPos()) {
                // current space is more than data length
                if (field.getDisplayLength() >= end) {
                    ps.eraseFieldNoMdt(field);
                    ps.writeStringByUnicode(text, datalen);

                } else {

                    // Nothing is written, but index has already moved past the data.
                    sense_code = SC_WSFWriteDataTooLong;
                }
            } else {

                ps.writeStringByUnicode(text, datalen);
            }
        } else {
            sense_code = SC_WSFWriteDataCCSIDError;
        }

        return index;

    }

    /**
     * Handles a Write Data order with index on the category byte and end counting the bytes after
     * it: flag byte 1, a reserved byte, then the data. Flag bit 0x40 diverts to the CCSID path.
     * Otherwise bit 0x80 must be set, the current address must be a field start, and the data
     * replaces that field or the chain of a continued field. Returns the index past the data
     * written; on an error, index stays before the data.
     */
    private int processWriteData(int index, short[] buf, int end) {
        // follow the above WSF with
        // the data to be written.
        if (end < 2) {
            sense_code = SC_MajorLenError;
            return index;
        }

        // index is now on flag byte 1; end is not reduced, so the CCSID path counts from this
        // byte.
        index++; // move to flag byte 1

        out("...Flag byte 1  = " + Integer.toHexString((int) buf[index]));

        if ((buf[index] & 0x40) == 0x40) {
            return processCCSIDbasedWriteData(index, buf, end);
        }

        /* Write to current buffer address */
        if ((buf[index] & 0x80) == 0x80) {
            FFT5250 fft = ps.getFieldFormatTable();

            int sba = ps.getCurrentSBA();
            // check current buffer address is the start of the field

            Field5250 field = fft.getField(sba);
            Vector chain = null;
        
            // Data can only be written from the first position of a field.
            if (field != null && sba == field.getStartPos()) {
                index++; // skip flag byte
                end--;

                // skip reserved
                out("...Reserved     = "
                        + Integer.toHexString((int) buf[index]));
                index++;
                end--;
                
                for (int k = 0; k < end; k++) {
					out("...Field Data -> "
							+ Integer.toHexString((int) buf[index + k]));
				}

				// Room available: the sum of the lengths of every field in a continued chain, or
				// the single field's length.
				int currentSpace = 0;

				if (field.isContField()) {
					chain = fft.getContFieldChain(field);
					Field5250 fld = null;

					for (int i = 0; i < chain.size(); i++) {
						fld = (Field5250) chain.elementAt(i);
						currentSpace += fld.getLength();
					}
				} else {
					currentSpace = field.getLength();
				}
                
                // current space is more than data length
                if (currentSpace >= end) {

                    ps.eraseField(field);

                    if (field.isContField()) {
                        //
                        //    Split the data over the continued fields, keeping
                        //    the DBCS SO/SI pairs complete in each part.
                        //
                        boolean SIExistFlag = false;
                        
                        // Each field in the chain receives the next slice of data, at most its own
                        // length; end and index advance by the source bytes each slice consumed.
                        for (int i = 0; i < chain.size(); i++) {
                            Field5250 fld2 = (Field5250) chain.elementAt(i);

                            int len = fld2.getLength();

                            // The last slice takes only what remains.
                            if (end <= len)
                                len = end;

                            short[] buf2 = new short[len];

                            int bufLen = len;
                            boolean SO_presence = false;
                            boolean SOexist = false;
                            int offset = 0;
                            
                            // 1 byte pre-read of the SO
                            if (DBCSsession && SIExistFlag) {
                                // The previous slice closed an open DBCS run with SI, so this
                                // slice reopens it with an injected SO at buf2[0] and shifts the
                                // source bytes by one.
                                SO_presence = true;  
                                SIExistFlag = false;
                                
                                // When the data fills the field, the injected SO takes the place
                                // of one source byte; otherwise the buffer grows by one to hold
                                // it.
                                if (end >= len) {
                                    len--;    
                                } else {
                                    buf2 = new short[len + 1];   
                                    bufLen++;
                                }
                                
                                buf2[0] = (byte)0x0e;
                                offset = 1;
                            }
                                
                            // End pre-read of the SO
                            

                            for (int j = 0; j < len; j++) {

                                if (DBCSsession) {

                                    // An SO with three or fewer positions left is not started
                                    // here: the slice ends before it, so the whole run moves to
                                    // the next field.
                                    if (buf[index + j] == (byte) 0x0E) {
                                        SO_presence = true;
                                        
                                        if ((len - j) <= 3) {
                                            len = j;
                                            break;    
                                        }
                                        
                                        buf2[j + offset] = buf[index + j];
                                        
                                    } else if (buf[index + j] == (byte) 0x0F){
                                        SO_presence = false;
                                        SIExistFlag = false;
                                        
                                        buf2[j + offset] = buf[index + j];
                                        
                                    } else if (SO_presence) {
                                        // SOexist flips on each byte inside a DBCS run, so it is
                                        // false right after the second byte of a double-byte
                                        // character.
                                        SOexist = !SOexist;

                                        buf2[j + offset] = buf[index + j];

                                        if (!SOexist) {

                                            // With three positions left after a complete character
                                            // and the next source byte not SI, the slice closes
                                            // with SI plus a 0x00 pad and flags the next slice to
                                            // reopen with SO. len drops by two so those source
                                            // bytes go to the next field. Example: len 10 and j 7
                                            // writes bytes 0..7, SI at 8 and the pad at 9,
                                            // consuming 8 source bytes.
                                            if ((len - j) == 3) {
                                                
                                                if (buf[index + j + 1] != (byte) 0x0F) {

                                                    buf2[j +1 + offset] = (byte) 0x0F;
                                                    buf2[j +2 + offset] = (byte) 0x00; 

                                                    len -=2;
                                                    SIExistFlag = true;
                                                    break;                                                                                                     
                                                } 
                                            } else if ((len - j) == 2) {
                                                
                                                // With two positions left, the same close happens
                                                // with SI alone, consuming all but the field's last
                                                // position.
                                                if (buf[index + j + 1] != (byte) 0x0F) {
                                                
                                                    buf2[j +1 + offset] = (byte) 0x0F;
                                                
                                                    len -=1;                                                   
                                                    SIExistFlag = true;
                                                    break;                                                                                                  
                                               }
                                            }                                            
                                        }                                          
                                    } else {
                                                                        
                                        buf2[j + offset] = buf[index + j];
    
                                    }    
                                } else {
                                    // Single-byte sessions copy the slice unchanged.
                                    buf2[j] = buf[index + j];
                                }
                            }

                            // Write to buffer
                            int endPos = ps.getCurrentSBA();
                            // Each slice is written at its own field's start, and the current
                            // address is put back afterwards.
                            ps.setCurrentSBA(fld2.getStartPos());
                            ps.writeString(buf2, bufLen);
                            ps.setCurrentSBA(endPos);
                            
                            // end and index follow the source bytes consumed, which can be fewer
                            // than the field length after an SO/SI adjustment.
                            end -= len;

                            index += len;  
                            
                        }
                    } else {
                        // A plain field receives the whole data at the current address.
                        short[] buf2 = new short[end];

                        for (int i = 0; i < end; i++) {

                            buf2[i] = buf[index + i];

                        }
                        ps.writeString(buf2, end);
                        index += end;
                    }

                    // handle word wrap
                    if (field.isWordWrapField())
                        ps.processWordWrap(field, sba, true, false);

                } else {

                    // Data longer than the available room writes nothing.
                    sense_code = SC_WSFWriteDataTooLong;
                }

            } else {

                // The current address is not the first position of a field.
                sense_code = SC_WSFWriteDataError;
            }

        } else {
            // Flag byte 1 has neither the CCSID bit nor the current-address bit set.
            sense_code = SC_WSFWriteDataError;
        }

        return index;

    }

    /**
     *****************************************************************************
     * "Unrestrict Window Cursor Movement" Category Code => 0x52
     *****************************************************************************
     */

    private int unrestrictWindowCursor(int index, short[] buf, int end) {
        // check for parsing exceptions

        if (end != 2) {

            // Only an order with major length 6 (two bytes after the category) is accepted; any
            // other length changes nothing except the sense code.
            sense_code = SC_MajorLenError;

        } else {

            // check for enpwindow

            if (enpwindow != null && enpwindow.isCursorRestricted())
                enpwindow.setCursorRestricted(false);

        }

        // The index moves past the two bytes after the category even on a length error.
        index += 3;

        return index;

    }

    /**
     * Clears the cursor restriction of the current window; the buffer is not read when end is 2,
     * so null is passed.
     */
    public void unrestrictWindowCursor() {
        unrestrictWindowCursor(0, null, 2);
    }

    /**
     *****************************************************************************
     * "remove GUI Window" Category Code => 0x59
     *****************************************************************************
     */

    private int removeGUIWindow(int sba, int index, short[] buf, int end) {
        // check for parsing exceptions

        if (end != 3) {

            // Only major length 7 is accepted. The byte after the category selects which window at
            // the current address is removed: 0x40 for a menu pull-down window, 0x00 for any other
            // window; other values match none.
            sense_code = SC_MajorLenError;

        } else {

            boolean found = false;
            ENPTUIWindow enpwin = null;
            short removalPullType = buf[index + 1];
            ENPTUIConstruct construct = null;

            // check whether there exists a window in the same sba and object
            // type

            for (int j = 0; j < size(); j++) {

                construct = (ENPTUIConstruct) elementAt(j);

                if (construct.getConstructType() == ENPWindow) {

                    enpwin = (ENPTUIWindow) construct;   

                    if (sba == enpwin.getSBA()) {

                        if ((removalPullType == (short) 0x40 &&
                                  enpwin.isMenuPullDown()) ||
                                   (removalPullType == (short) 0x00 &&
                                  ! enpwin.isMenuPullDown())) {
                            // Pull down type is the same
                            // so remove the window
                            removeWindow(j, enpwin);
                            // Only the first matching window in list order is removed.
                            found = true;
                       
                            break;
                        }
                    }
                    
                }
            }

            // Every menu bar, selection field, push-button or scroll bar construct whose first and
            // last positions both lie inside the removed window is removed as well, together with
            // its FFT field.
            if (found) {
                // remove other objects found inside the window
                for (int k = 0; k < size(); k++) {

                    construct = (ENPTUIConstruct) elementAt(k);
                    int constructType = construct.getConstructType();

                    // Types above 1 skip inactive constructs and windows.
                    if (constructType > 1) {

                        if (enpwin.checkInBounds(construct.getTopPosition())
                                && enpwin.checkInBounds(construct
                                        .getLastPosition())) {

                            if (constructType == ENPScrollBarField)
                                removeScrollBarField(k, (ENPTUIScrollBarField) construct, false);
                            else
                                removeSelectionField(k, (ENPTUISelectionField) construct,false);
                        }
                    }
                }
            }
        }

        // Advances past the three bytes after the category, whatever happened.
        index += 4;

        return index;

    }

    /**
     ***************************************************************************
     * "remove GUI Selection Field" Category Code => 0x58
     ***************************************************************************
     */

    private int removeGUISelectionField(int sba, int index, short[] buf, int end) {
        // check for parsing exceptions

        if (end != 2) {

            // Only major length 6 is accepted. The first active menu bar, choice selection field
            // or push-button construct anchored at the current address is removed, along with its
            // FFT field and any attached scroll bar.
            sense_code = SC_MajorLenError;

        } else {

            // check whether there exists a selectionField in the same sba and
            // object type

            ENPTUIConstruct construct = null;

            for (int j = 0; j < size(); j++) {

                construct = (ENPTUIConstruct) elementAt(j);
                int constructType = construct.getConstructType();

                if (constructType > 1 && constructType < ENPScrollBarField) {

                    ENPTUISelectionField selField = (ENPTUISelectionField) construct;

                    if (sba == selField.getSBA()) {

                        removeSelectionField(j, selField, false);  
                        break;

                    }

                }

                // An already removed push-button construct at this address is redrawn instead; the
                // loop stops at whichever case comes first in list order.
                if (constructType == 0) {
                    if (construct.oldtype == ENPPushButtons) {
                        ENPTUISelectionField selField = (ENPTUISelectionField) construct;
    
                        if (sba == selField.getSBA()) {
    
                            selField.draw(ps);
                            break;
    
                        }
    
                    }
                }

            }
        }

        index += 3;

        return index;

    }

    /**
     ***************************************************************************
     * "remove GUI Scroll Bar Field" Category Code => 0x5b
     ***************************************************************************
     */

    private int removeGUIScrollBarField(int sba, int index, short[] buf, int end) {
        // check for parsing exceptions

        if (end != 2) {

            // Only major length 6 is accepted; removes the first scroll bar construct anchored at
            // the current address, together with its FFT field.
            sense_code = SC_MajorLenError;

        } else {

            // check whether there exists a scrollbar field in the same sba and
            // object type

            ENPTUIConstruct construct = null;

            for (int j = 0; j < size(); j++) {

                construct = (ENPTUIConstruct) elementAt(j);

                if (construct.getConstructType() == ENPScrollBarField) {

                    ENPTUIScrollBarField sbField = (ENPTUIScrollBarField) construct;

                    if (sba == sbField.getSBA()) {

                        removeScrollBarField(j, sbField, false);
                        break;
                    }
                }
            }
        }

        index += 3;

        return index;

    }

    /**
     ******************************************************************************
     * "remove all GUI Constructs" Category Code => 0x5f
     ******************************************************************************
     */

    private int removeAllGUIConstructs(int index, short[] buf, int end) {
        // check for parsing exceptions

        if (end != 3) {

            // Only major length 7 is accepted; the byte after the category is a flag byte.
            sense_code = SC_MajorLenError;

        } else {
            short flagByte = buf[index + 1];

            // Every construct is inactivated and loses its FFT field; removeConstruct passes over
            // those already inactive.
            for (int i = 0; i < size(); i++) {

                ENPTUIConstruct obj = (ENPTUIConstruct) elementAt(i);
                removeConstruct(i, obj, false);

                // check flag byte

                if ((flagByte & 0x80) == 0x80) {

                    // Don't redraw if it is an inactive scroll bar field

                    if (!(obj instanceof ENPTUIScrollBarField)
                            || obj.getConstructType() != ENPInactive) {
                        // With flag bit 0x80, each construct is drawn again after removal, except
                        // a scroll bar that is now inactive.
                        obj.draw(ps);
                    }
                 
                }
            }

        }

        index += 4;

        return index;
    }

    /**
     *****************************************************************************
     * Remove a GUI window and set an Inactive object in its place
     *****************************************************************************
     */

    private void removeWindow(int index, ENPTUIWindow enpwin) {
        // Drops the window reference so that cursor restriction and isENPTUIWindowOnPS no longer
        // see it.
        if (enpwin==enpwindow) {  
            // remove the window on PS
            this.enpwindow = null;
        }
        
        removeConstructAt(index, enpwin);
       
        out(">>>Window Removed");
    }

    /**
     *****************************************************************************
     * Remove a GUI SelectionField and set an Inactive object in its place
     *****************************************************************************
     */

    private void removeSelectionField(int index, ENPTUISelectionField selField, boolean replace) {
        // Clears enpselfld when it is this field, so no removed field keeps the selection cursor.
        if (selField==enpselfld) {  
            // remove the SelectionField on PS
            this.enpselfld = null;
        }

        // The cursor indicator is reset while the field is still active.
        selField.resetSelectionCursor(ps);

        // save the construct type before removal from the list
        int constructType = selField.getConstructType();

        removeConstructAt(index, selField);

        // replace true means a new construct of the same kind takes over the FFT field, so the
        // field stays.
        if (!replace)
            fft.removeENPTUIFieldOf(index);

        if (selField.isScrollBarAttached()) {
            ENPTUIScrollBarField scrollBarField = ((ENPTUIChoiceSelectionField) selField)
                    .getScrollBarField();

            // The attached scroll bar is found by its list position and removed with the same
            // replace setting.
            removeScrollBarField(indexOf(scrollBarField), scrollBarField, replace);
        }

        // Push buttons are drawn once more after removal.
        if (constructType == ENPPushButtons)
            selField.draw(ps);

        out(">>>SelectionField Removed");
    }

    /**
     *****************************************************************************
     * Remove a GUI Scroll Bar Field and set an Inactive object in its place
     *****************************************************************************
     */

    private void removeScrollBarField(int index, ENPTUIScrollBarField scrollBarField, boolean replace) {
        
        // Inactivates the scroll bar; like the other removals, it leaves the object in the list.
        removeConstructAt(index, scrollBarField);

        if (!replace) {
            fft.removeENPTUIFieldOf(index);
        }

        out(">>>ScrollBarField Removed");
    }

    /**
     * Dispatches on the current type; an inactive construct is left alone, so removing it twice
     * has no effect.
     */
    private void removeConstruct(int index, ENPTUIConstruct enpfield, boolean replace) {
        int constructType = enpfield.getConstructType();

        if (constructType != ENPInactive) {
            if (constructType == ENPWindow)
                removeWindow(index, (ENPTUIWindow) enpfield);
            else if (constructType == ENPScrollBarField)
                removeScrollBarField(index, (ENPTUIScrollBarField) enpfield, replace);
            else
                removeSelectionField(index, (ENPTUISelectionField) enpfield, replace);

        }

    }

    // make the index in ENPTUI to be Inactive
    // The object is still in the Vector list
    private void removeConstructAt(int indexx, ENPTUIConstruct enpfield) {
        // Inactivates only when the list really holds this object at indexx. The object stays in
        // the Vector, so list positions stored in FFT fields remain valid until refreshConstructs.
        if (enpfield == elementAt(indexx)) {
            enpfield.inactivateConstruct();

        }
    }

    /**
     ***************************************************************************
     * Create PMB mappings
     ***************************************************************************
     */

    private int createPMBEventDefinitions(int sba, int index, short[] buf, int end) {
        // check for parsing exceptions

        if ((end + 3) < 7) {

            // end is majorLen - 3, so end + 3 is the major length, which must be at least 7.
            sense_code = SC_MajorLenError;

        } else {

            // After the four-byte head counted from the category, definitions come in four-byte
            // groups, so end must be a multiple of 4.
            if (end % 4 != 0)
                sense_code = SC_MajorLenError;
            // no exception
            else if ((end + 3) == 7) {

                // A major length of exactly 7 carries no definitions and clears all existing ones.
                enpPMBEventList.removeAllElements();

            } else {

                ENPTUIProgrammableMouseButtonEvent mouseEvent;

                // Each group holds the first event, second event, AID code and flag byte, and new
                // definitions are appended to those already defined. Example: major length 15
                // gives end 12 and two definitions, at category + 4 and category + 8.
                for (int i = 4; i < end;) {

                    byte firstEvent = (byte) buf[index + i++];
                    byte secondEvent = (byte) buf[index + i++];
                    byte AIDCode = (byte) buf[index + i++];
                    byte flagByte = (byte) buf[index + i++];

                    mouseEvent = new ENPTUIProgrammableMouseButtonEvent(
                            firstEvent, secondEvent, AIDCode, flagByte, this);

                    enpPMBEventList.addElement(mouseEvent);
                }
            }

        }

        // Returns the category index plus majorLen - 3, which is past the order.
        index += end;
        return index;

    }

    /**
     *****************************************************************************
     * Process keys for ENPTUI Selection fields
     *****************************************************************************
     */

    public int processKeysInSelectionField(int key, boolean bScanCode, int index, Field5250 field) {
        // The field stores its construct's list position, which picks the selection field.
        // Scan-code keys are characters: space and slash act on the choice, and any other
        // character is a mnemonic. Other keys are function codes. Returns the new cursor position,
        // or -1 for keys a selection field does not handle.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        if (bScanCode) {

            switch (key) {

            case 0x20:
                processSpaceInSelectionField(index, field, selField, false);
                break;

            case 0x2f:
                processSlashInSelectionField(index, field, selField);
                break;

            default:
                index = processCharKeyInSelectionField(index, (char) key, field,
                        selField);
            }
        } else {

            switch (key) {

            case Enter_Key:
                processEnterInSelectionField(index, field, selField);
                return index;

            case Delete_Key:
                selField.processDeleteKey(ps, field, index);
                return index;

            case EraseField_Key:
            case PrevWord_Key:
            case NextWord_Key:
            case DeleteWord_Key:
            case END:
            case Backspace_Key:

                // nothing to process for these keys
                return index;

            case ErEOF_Key:
            case FldMark_Key:
            case Dup_Key:

                // These keys are rejected with error code 130, and the cursor stays.
                ps.setErrorCode((short) 130);
                return index;

            case FldExit_Key:
            case FldPlus_Key:
            case FldMinus_Key:

                // field exit keys move like the Tab key
                key = Tab_Key;
                break;

            case Backtab_Key:
            case Tab_Key:
                break;

            case Newline_Key:

                index = selField.processNewlineKey(ps, field, index);
                return index;

            case UP:

                // On a menu bar the cursor cannot leave, up and down become left and right.
                if (selField.getConstructType() == ENPMenuBar
                        && !selField.isCursorExitable()) {

                    index = processLeftInSelectionField(index, selField);

                } else {

                    index = processUpInSelectionField(index, selField);

                }
                return index;

            case DOWN:

                if (selField.getConstructType() == ENPMenuBar
                        && !selField.isCursorExitable()) {

                    index = processRightInSelectionField(index, selField);

                } else {

                    index = processDownInSelectionField(index, selField);

                }

                return index;

            case LEFT:

                index = processLeftInSelectionField(index, selField);
                return index;

            case RIGHT:

                index = processRightInSelectionField(index, selField);
                return index;

            default:
                // key not handled in a selection field
                return -1;

            } // switch

            // Tab and backtab, including the field exit keys, move between choices first; -1 means
            // the PS moves to the next or previous field itself.
            index = processTabsInSelectionField(key, index, selField);

            if (index == -1) {

                if (key == Tab_Key)
                    index = ps.processTabEx();
                else
                    index = ps.processBacktabEx();
            }

        }

        return index;
    }

    /**
     * A left-scroll choice under the cursor sends AID_ROLLLEFT and keeps the cursor. Otherwise the
     * cursor goes one past the start of the choice to the left, or leaves the field.
     */
    private int processLeftInSelectionField(int index, ENPTUISelectionField selField) {
        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        if (choiceText != null && choiceText.isLeftChoiceScroll()) {

            ps.processAIDCode(AID_ROLLLEFT);

        } else {

            ENPTUIChoiceText nextChoiceText = selField.getChoiceTextLeft(index,
                    false);

            if (nextChoiceText != null) {
                index = nextChoiceText.getStartPosition() + 1;

            } else {

                // Go to one Char left of the field in the same row

                int nCol = ps.GetSizeCols();
                // One column left of the field's first column, on the cursor's row. Example: 80
                // columns, index 245 and field top 170 give 240 + 10 - 1 = 249.
                index = ((index / nCol) * nCol) + (selField.getTopPosition() % nCol) - 1;

                // A field starting in column 0 of row 0 wraps to the last screen position.
                if (index == -1)
                    index = ps.GetSize() - 1;
            }
        }

        return index;

    }

    /**
     * Mirror of the left move. A right-scroll choice sends AID_ROLLRIGHT; otherwise the cursor
     * goes to the next choice to the right, or to the column just past the field.
     */
    private int processRightInSelectionField(int index, ENPTUISelectionField selField) {
        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        if (choiceText != null && choiceText.isRightChoiceScroll()) {

            ps.processAIDCode(AID_ROLLRIGHT);

        } else {

            ENPTUIChoiceText nextChoiceText = selField
                    .getChoiceTextRight(index, false);

            if (nextChoiceText != null) {

                index = nextChoiceText.getStartPosition() + 1;

            } else {

                // Go to one Char right of the field

                int nCol = ps.GetSizeCols();
                int row = index / nCol;

                int width = selField.getBounds().width;

                // A menu bar's width is its size width plus 2.
                if (selField.getConstructType() == ENPMenuBar)
                    width = selField.getSize().width + 2;

                // lastPos is one past the field's last column, counted from its top position.
                int lastPos = selField.getTopPosition() + width;

                // The row wrap test uses the screen width nCol.
                if ((selField.getTopPosition() % nCol) + width >= nCol)
                    row++;

                // Example: 80 columns, top 170, width 20 and index 250 give lastPos 190, which is
                // column 30 on row 3, so the result is 270. If 10 + 20 had reached 80, the row
                // would have moved down by one.
                index = (row * nCol) + (lastPos % nCol);
            }
        }

        return index;

    }

    /**
     * A top-scroll choice sends AID_ROLLDOWN. Otherwise the cursor moves one past the start of the
     * choice above; if there is none, the result is -1 (RC_POSITION_ERROR) so the caller moves the
     * cursor.
     */
    private int processUpInSelectionField(int index, ENPTUISelectionField selField) {
        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        if (choiceText != null && choiceText.isTopChoiceScroll()) {

            ps.processAIDCode(AID_ROLLDOWN);

        } else {

            ENPTUIChoiceText nextChoiceText = selField.getChoiceTextUp(index);

            if (nextChoiceText != null) {

                index = nextChoiceText.getStartPosition() + 1;

            } else {

                index = -1;
            }
        }

        return index;
    }

    /**
     * A bottom-scroll choice sends AID_ROLLUP. Otherwise the cursor moves one past the start of
     * the choice below, or the result is -1.
     */
    private int processDownInSelectionField(int index, ENPTUISelectionField selField) {
        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        if (choiceText != null && choiceText.isBottomChoiceScroll()) {

            ps.processAIDCode(AID_ROLLUP);

        } else {

            ENPTUIChoiceText nextChoiceText = selField.getChoiceTextDown(index,
                    false);

            if (nextChoiceText != null) {

                index = nextChoiceText.getStartPosition() + 1;

            } else {

                index = -1;
            }
        }

        return index;
    }

    /**
     * When the field changes the Tab key, tab and backtab walk the choice texts and leave the
     * field after the last or first one. Otherwise they leave only from one past the first
     * choice's start, and -1 hands every other position back to the PS.
     */
    private int processTabsInSelectionField(int key, int index, ENPTUISelectionField selField) {
        boolean nextField = false;

        if (selField.isTabKeyChanged()) {

            if (key == Tab_Key) {

                ENPTUIChoiceText nextChoiceText = selField.getChoiceTextRight(
                        index, true);

                if (nextChoiceText == null) {
                    nextField = true;
                } else
                    index = nextChoiceText.getStartPosition();

            } else {

                ENPTUIChoiceText nextChoiceText = selField.getChoiceTextLeft(
                        index, true);

                if (nextChoiceText == null) {
                    nextField = true;
                } else
                    index = nextChoiceText.getStartPosition();
            }

        } else {

            // Leaving the field starts the search for the next field from the field's start.
            if (index == selField.getFirstChoiceText().getStartPosition() + 1) {

                index = fft.getField(index).getStartPos();
                nextField = true;

            } else
                index = -1;
        }

        // Landing on another selection field places the cursor on its first or nearest choice,
        // through tabToChoiceText or backtabToChoiceText.
        if (nextField) {

            // No more choice, to next or one previous input field

            if (key == Tab_Key) {

                index = fft.nextNonByPassInputFieldPos(index);
                Field5250 fld = fft.getField(index);

                if (fld.isENPTUISelectionField())
                    index = tabToChoiceText(fld, index);

            } else {

                index = fft.previousNonByPassInputFieldPos(index);
                Field5250 fld = fft.getField(index);

                if (fld.isENPTUISelectionField())
                    index = backtabToChoiceText(fld, index);

            }
        }

        return index;
    }

    /*
     * Process the space key on the selection field
     */
    private void processSpaceInSelectionField(int index, Field5250 field, ENPTUISelectionField selField,
            boolean sliderButtonPressed) {
        // sliderButtonPressed carries the mouse double-click state; a refused space sets error
        // code 132.
        if (!selField.processSpaceKey(ps, field, index, sliderButtonPressed)) {

            ps.setErrorCode((short) 132);

        }
    }

    /*
     * Process the slash key on the selection field
     */
    private void processSlashInSelectionField(int index, Field5250 field, ENPTUISelectionField selField) {
        // The final true is passed on to processSlashKey; a refusal sets error code 132.
        if (!selField.processSlashKey(ps, field, index, true)) {

            ps.setErrorCode((short) 132);

        }
    }

    private int processCharKeyInSelectionField(int index, char key, Field5250 field,
            ENPTUISelectionField selField) {
        char ctlKey;
        char toUpper;

        // The field's selection character is converted from single byte to Unicode and compared
        // without case; a match acts as slash on the current choice.
        ctlKey = (char) ps.getCodePage().sb2uni((short) selField.getSelectionChar());

        toUpper = Character.toUpperCase(key);

        // Compare text with mnemonic keys in field
        if (Character.toUpperCase(ctlKey) == toUpper) {

            processSlashInSelectionField(index, field, selField);

        } else {

            ENPTUIChoiceText selectedChoiceText = selField
                    .getChoiceTextWithMnemonicMatched(ps, toUpper);

            // Otherwise, a choice whose mnemonic matches is selected at its start, and that start
            // becomes the returned index; no match sets error code 131.
            if (selectedChoiceText != null) {

                index = selectedChoiceText.getStartPosition();
                processSlashInSelectionField(index, field, selField);

            } else {

                ps.setErrorCode((short) 131);
            }
        }
        return index;
    }

    /**
     * An auto-select field first selects the choice under the cursor; if that fails, error code
     * 132 is set and no AID goes out.
     */
    private void processEnterInSelectionField(int index, Field5250 field, ENPTUISelectionField selField) {
        boolean processOK = true;

        // cases for fields with autoEnter choice text

        if (selField.isAutoSelect()) {

            // select the choice first, then hit enter key

            if (!selField.processSlashKey(ps, field, index, false)) {
                ps.setErrorCode((short) 132);
                processOK = false;
            }
        }

        if (processOK) {

            // Only state 0x40 lets a choice's own nonzero AID replace Enter; a cursor off any
            // choice sends Enter.
            ENPTUIChoiceText selectedText = selField.getChoiceTextAt(index);
            byte selchoicestate = selectedText != null ? selectedText.getChoiceState() : 0;
            short selAIDCode = selectedText != null ? selectedText.getAIDCode() : 0;

            // Send the choice's own AID code if it has one, otherwise Enter

            if ((selchoicestate == (byte) 0x40) && selAIDCode != 0)
                ps.processAIDCode(selAIDCode);
            else
                ps.processAIDCode((short) 0xf1); // Enter
        }

    }

    /*
     * Checks and sets the selection cursor for ENPTUI's if the
     * field type is one of the Selection Fields.
     */
    public int processENPTUISelectionCursor(int index, FFT5250 fft, int key) {

        // Re-places the selection cursor after the cursor lands on index, and returns the position
        // to use. A nonzero key moves off a non-cursorable choice in that direction, falling back
        // to the PS cursor move. Key 0 snaps to the choice at or right of index. The previous
        // field's indicator is always reset before a new one is set.
        int prevIndex = index;
        Field5250 field = fft.getField(index);
        ENPTUISelectionField selField = null;
        // Captured before any change, so the old indicator can still be reset.
        ENPTUISelectionField prevselField = this.enpselfld;

        if (field != null && field.isENPTUISelectionField()) {

            selField = (ENPTUISelectionField) elementAt(field
                    .getENPTUIConstructIndex());

            if (selField.isScrollBarAttached()) {
                ENPTUIConstruct scrollBarField = ((ENPTUIChoiceSelectionField) selField)
                        .getScrollBarField();

                if (scrollBarField != null
                        && scrollBarField.checkInBounds(index)) {

                    // On an attached scroll bar, the index steps back two positions before the
                    // choice lookup.
                    index -= 2;
                }
            }

            if (key != 0) {
                // if the cursor is not on a cursorable choice text,
                // move it in the direction of the key

                ENPTUIChoiceText selChoiceText = selField.getChoiceTextAt(index);

                if (selChoiceText == null || !selChoiceText.isCursorable()) {

                    if (key == UP)
                        index = processUpInSelectionField(index, selField);
                    else if (key == DOWN)
                        index = processDownInSelectionField(index, selField);
                    else if (key == LEFT)
                        index = processLeftInSelectionField(index, selField);
                    else if (key == RIGHT)
                        index = processRightInSelectionField(index, selField);

                    // With no choice in that direction, the PS performs an ordinary cursor move
                    // instead.
                    if (index == RC_POSITION_ERROR)
                        index = ps.processCursorMoveEx(key);

                    // based on the current index, update
                    // the selection field

                    Field5250 fld2 = fft.getField(index);

                    // The move may land in another selection field or outside any of them.
                    if (fld2 != null && fld2.isENPTUISelectionField())
                        selField = (ENPTUISelectionField) elementAt(fld2
                                .getENPTUIConstructIndex());
                    else
                        selField = null;
                }
            } else { // Move to right choice text

                ENPTUIChoiceText selChoiceText = selField.getChoiceTextAt(
                        index, true);

                if (selChoiceText != null)
                    index = selChoiceText.getStartPosition();
            }

            if (selField != null) {

                // Reset the indicator of the previous ENPTUI cursor and
                // set the indicator for the current ENPTUI cursor

                if (selField != this.enpselfld)
                    this.enpselfld = selField;

                // The previous indicator is reset even when the same field keeps the cursor,
                // before setSelectionCursor draws the new one.
                if (prevselField != null)
                    prevselField.resetSelectionCursor(ps);

                index = selField.setSelectionCursor(index, ps);

                // A refused setSelectionCursor returns the starting index.
                if (index == RC_POSITION_ERROR)
                    index = prevIndex;

            } else if (prevselField != null) {

                // Leaving every selection field clears the indicator and enpselfld.
                prevselField.resetSelectionCursor(ps);
                enpselfld = null;
            }
                    
        } else if (prevselField != null) {

            prevselField.resetSelectionCursor(ps);
            enpselfld = null;
        }

        return index;

    }

    /*
     * Clear appropriate choice texts and reset previous selection cursor.
     */
    public void deselectAllChoiceTexts() {

        // Redraws every active selection field, first clearing all choices of those flagged to
        // deselect with unlock. It then re-places the selection cursor at the cursor position,
        // makes that the current address and calls propagateAttribute.
        for (int index = 0; index < size(); index++) {

            ENPTUIConstruct construct = (ENPTUIConstruct) elementAt(index);
            int constructType = construct.getConstructType();

            if (constructType == ENPPushButtons
                    || constructType == ENPMenuBar
                    || constructType == ENPChoiceSelectionField) {

                ENPTUISelectionField selField = (ENPTUISelectionField) construct;

                if (selField.isDeselectAllWithUnlock()) {

                    selField.deselectAllChoices();

                }
                selField.draw(ps);
            }

        }

        int primitiveWriteIx = processENPTUISelectionCursor(ps.getCursorPosition(), fft, 0);
        ps.setCurrentSBA(primitiveWriteIx);
        ps.propagateAttribute();

    }

    public int processCursorMoveInWindow(int key, int index, boolean checkForBound, PS5250 ps)
    {
        // Returns -1 unless the current window restricts the cursor and either index lies in the
        // window or checkForBound is set. Without checkForBound, the PS computes the normal move
        // for key. A result outside the window is replaced by the window's own move from index.
        int prevIndex = -1;

        fft = ps.getFieldFormatTable();

        // if the window restricts cursor movement, keep the moved cursor
        // inside the window

        if (enpwindow!=null && 
            (enpwindow.isPositionWithinWindow(index) || checkForBound) && 
            enpwindow.isCursorRestricted()) {

            fft.getField(index);

            if ( !checkForBound )
                prevIndex = ps.processCursorMoveEx(key);
            else
                prevIndex = index;
                            
            if (!enpwindow.isPositionWithinWindow(prevIndex))
                prevIndex = enpwindow.processCursorMove(key, index);
        }

        return prevIndex;

    }

    /**
     ***************************************************************************
     * addENPTUIConstructToFFT
     * 
     * If the incoming enp field is same as the current, replace otherwise the new
     * object is added and its type stored in the current field format table by
     * adding to the existing field.
     ***************************************************************************
     */

    private void addENPTUIConstructToFFT(int sba, ENPTUIConstruct enpfield,
            int fldType) {

        // Registers a new construct. A window becomes enpwindow; any other kind first gets an FFT
        // field at sba, and if that fails the construct is not added. An existing construct of the
        // same type that equals the new one is replaced and keeps its FFT field, while constructs
        // lying wholly inside the new one are removed with their fields. The construct is then
        // appended, and its list position and layout are copied into the field.
        Field5250 field = null;
        ENPTUIConstruct obj = null;

        boolean addFieldSuccess = true;
       
        if (enpfield.getConstructType() == ENPWindow)
            enpwindow = (ENPTUIWindow) enpfield;
        else {
            // Add field only for Pushbutton or Selection field

            field = fft.addFieldToFFT(sba, (short) 0, null,
                    0, (short) 0x0A);

            // No FFT field could be created at sba.
            if (field == null)
                addFieldSuccess = false;
            else
                this.enpfield = enpfield;
        }

        if (addFieldSuccess) {

            for (int j = 0; j < size(); j++) {
                obj = (ENPTUIConstruct) elementAt(j);

                // A same-type equal construct is removed with replace true and erased from the
                // screen.
                if (enpfield.getConstructType() == obj.getConstructType()
                        && enpfield.equals(obj)) {

                    removeConstruct(j, obj, true);   //remove the old construct first
                    obj.clear(ps);
                } else if (enpfield.checkInBounds(obj.getTopPosition()) &&
                         enpfield.checkInBounds(obj.getLastPosition())) {

                    // A construct whose first and last positions both fall inside the new one is
                    // removed together with its FFT field.
                    removeConstruct(j, obj, false);
                }
            }
            // add the object into enpfield list
            addElement(enpfield);

            if (field != null) {
                int type = enpfield.getConstructType();

                // The list position stored in the field is how later key and mouse handlers find
                // this construct.
                int index = indexOf(enpfield);
                int lastPos = enpfield.getLastPosition();

                field.setENPTUIInfo(type, index, lastPos, this);

                switch (type) {
                case ENPTUI5250.ENPChoiceSelectionField:
                case ENPTUI5250.ENPPushButtons:
                case ENPTUI5250.ENPMenuBar:

                    ENPTUISelectionField selField = (ENPTUISelectionField) enpfield;

                    if (type == ENPTUI5250.ENPMenuBar) {
                        ENPTUIMenuBar menuField = (ENPTUIMenuBar) enpfield;
                        field.setENPTUIMenuSeparatorStartCol(menuField
                                .getSeparatorStartCol());
                        field.setENPTUIMenuSeparatorEndCol(menuField
                                .getSeparatorEndCol());
                    }

                    // fldType is the choice text type byte for selection fields and 0 for other
                    // constructs.
                    field.setENPTUISelectionFieldType(fldType);
                    field.setENPTUITextSize(selField.getTextSize());
                    field.setENPTUIRow(selField.getNumberOfRows());
                    field.setENPTUICol(selField.getNumberOfCols());
                    field.setENPTUIScrollBarInfo(selField
                            .isScrollBarAttached());
                    field.setENPTUIChoiceIndicatorInfo(selField
                            .isIndicatorExist());
                    field.setENPTUIAutoEnterInfo(selField.isAutoEnterEnabled());

                    int selChoiceTextNum = selField.choiceTextList.size();

                    // The per-choice lists are cleared first so that they line up with the order
                    // of choiceTextList.
                    field.clearENPTUIChoiceTextPositions();
                    field.clearENPTUIChoiceTextSizes();
                    field.clearENPTUIChoiceState();
                    field.clearENPTUIChoiceCursorable();

                    for (int i = 0; i < selChoiceTextNum; i++) {
                        ENPTUIChoiceText aChoiceText = (ENPTUIChoiceText) selField.choiceTextList
                                .elementAt(i);

                        // Positions are stored one past each choice's start; processWSFOrder reads
                        // the text from them.
                        field.setENPTUIChoiceTextPositionInfo(aChoiceText
                                .getStartPosition() + 1);
                        field.setENPTUIChoiceTextSizeInfo(aChoiceText
                                .getChoiceTextLength());
                        // True for any state other than 0x80.
                        field.setENPTUIChoiceStateInfo(aChoiceText
                                .getChoiceState() != (byte) 0x80);
                        field.setENPTUIChoiceCursorableInfo(aChoiceText
                                .isCursorable());
                    }

                    break;

                // Scroll bar fields get their orientation, size, total and slider position; the
                // case then falls through to the empty default.
                case ENPTUI5250.ENPScrollBarField:

                    ENPTUIScrollBarField sbField = (ENPTUIScrollBarField) enpfield;

                    field.setENPTUIScrollBarType(sbField.isVerticalScrollBar());
                    field.setENPTUIScrollBarSize(sbField.getScrollBarSize());
                    field.setENPTUIScrollBarTotalRowCol(sbField
                            .getScrollBarTotalSize());
                    field.setENPTUIScrollBarSliderPosition(sbField
                            .getScrollBarSliderPosition());

                default:
                }

                // Constructs flagged as modified set the field's MDT.
                if (enpfield.isMDTField())
                    ps.setMDT(field);

            }
        }
    }

    /**
     * Returns inbound data for the construct at a list index. A scroll bar gives its increment and
     * a selection field its selected choices. A field with an attached bar gives the choices
     * followed by the bar's increment; for example, 3 + 2 entries give a 5-entry array.
     */
    public short[] getENPTUIFieldContents(int index) {

        ENPTUIConstruct enpfield = (ENPTUIConstruct) elementAt(index);
        short[] flag, cont;

        if (enpfield.getConstructType() == ENPScrollBarField) //scroll bar
            return ((ENPTUIScrollBarField) enpfield).getScrollIncrement();

        ENPTUISelectionField selField = (ENPTUISelectionField) enpfield;

        if (selField.isScrollBarAttached()) {

            flag = selField.getSelectedChoices();
            cont = ((ENPTUIChoiceSelectionField) selField)
                    .getScrollBarField().getScrollIncrement();
            short newArray[] = new short[flag.length + cont.length];

            System.arraycopy(flag, 0, newArray, 0, flag.length);
            System.arraycopy(cont, 0, newArray, flag.length, cont.length);
            return newArray;

        }

        return selField.getSelectedChoices();

    }

    /**
     * Treats the cursor position as a single click on the field; a negative result also sets error
     * code 132.
     */
    public int setENPTUIFieldContent(Field5250 field) {
        return (processMouseClickInSelectionField(ps.getCursorPosition(), field, false));

    }

    // return true to indicate the index is still within its boundary
    public boolean checkInBounds(int index, int pos) {

        // False when index is past the end of the list or the construct is inactive.
        boolean checkIndexSuccess = false;

        if (index < size()) {
            ENPTUIConstruct obj = (ENPTUIConstruct) elementAt(index);

            if (obj.getConstructType() != ENPInactive)
                checkIndexSuccess = obj.checkInBounds(pos);
        }

        // return false to indicate it is out of bounds
        return checkIndexSuccess;

    }

    // to see if a window is already on PS
    public boolean isENPTUIWindowOnPS() {
        boolean OnPS = false;
        if (enpwindow != null)
            OnPS = true;

        return OnPS;
    }

    public boolean isENPTUIFieldOnPS() {
        boolean OnPS = false;
        if (enpfield != null)
            OnPS = true;

        return OnPS;
    }

    public void clearENPTUIConstructs() {
        // Drops the window, resets and forgets the selection-cursor field, and inactivates every
        // construct; the list keeps them, and FFT fields are not touched.
        enpwindow = null;

        if (enpselfld != null) {
            enpselfld.resetSelectionCursor(ps);
            enpselfld = null;
        }

        for (int i = 0; i < size(); i++) {

            ENPTUIConstruct construct = (ENPTUIConstruct) elementAt(i);
            removeConstructAt(i, construct);
        }
    }

    public void removeAllENPTUIConstructs() {
        // Empties the list entirely, unlike clearENPTUIConstructs.
        removeAllElements();
    }

    public boolean isPositionAtBorderAttributes(int pos) {
        // True if any construct in the list, active or not, reports pos as one of its border
        // attribute positions.
        int size = size();
        boolean onBorder = false;

        for (int i = 0; i < size; i++) {

            ENPTUIConstruct construct = (ENPTUIConstruct) elementAt(i);

            if (construct.isPositionAtBorderAttributes(pos)) {
                onBorder = true;
                break;
            }
        }

        return onBorder;
    }

    public int backtabToChoiceText(Field5250 field, int index) {
        // Backtab into a selection field lands on its last choice when the field changes tab
        // handling, and otherwise on the choice at or right of index.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        if (selField.isTabKeyChanged())
            index = selField.getLastChoiceText().getStartPosition();
        else
            index = selField.getChoiceTextAt(index, true).getStartPosition();

        return index;

    }

    public int tabToChoiceText(Field5250 field, int index) {

        // Tab into a selection field lands on its first choice when the field changes tab
        // handling, and otherwise on the choice at or right of index.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        if (selField.isTabKeyChanged())
            index = selField.getFirstChoiceText().getStartPosition();
        else
            index = selField.getChoiceTextAt(index, true).getStartPosition();

        return index;

    }

    public int newlineToChoiceText(Field5250 field, int index) {
        index = ((ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex())).getFirstChoiceText()
                .getStartPosition();

        return index;

    }

    public int getLastChoiceTextPosition(Field5250 field) {
        return ((ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex())).getLastChoiceText()
                .getStartPosition();
    }

    public int moveCursorToNextInputPosition(Field5250 field, int index) {
        int destPos;

        // A choice that ends its row, unless it is the last choice, moves on through the field's
        // newline handling; otherwise the cursor goes to the next input field.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        if (choiceText != selField.getLastChoiceText()
                && selField.isChoiceTextLastInRow(choiceText))
            destPos = selField.processNewlineKey(ps, field, index);
        else
            destPos = fft.nextNonByPassInputFieldPos(index);

        return destPos;

    }

    public int moveCursorToPreviousInputPosition(Field5250 field, int index) {
        // A choice starting a row, other than the first choice, moves to the last choice of the
        // row above. The first choice moves to the previous field's last choice or end, or to its
        // own field's last choice when previousNonByPassInputFieldPos returns index itself. Any
        // other position goes to the end of the previous field.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        ENPTUIChoiceText firstChoiceText = selField.getFirstChoiceText();

        if (choiceText != firstChoiceText
                && selField.isChoiceTextFirstInRow(choiceText)) {

            ENPTUIChoiceText previousChoiceText;

            int nCol = ps.GetSizeCols(), nColEnd;
            // Column of the field's last position, three columns less with an attached scroll bar.
            // Example: 80 columns, last position 339, a scroll bar and index 250 give column 16 on
            // row 2, so 176.
            nColEnd = selField.getLastPosition() % nCol;
            if (selField.isScrollBarAttached())
                nColEnd -= 3;

            previousChoiceText = selField
                    .getChoiceTextAt(((index / nCol) - 1) * nCol + nColEnd);

            if (previousChoiceText != null) {

                index = previousChoiceText.getStartPosition();

                // A non-cursorable choice is skipped by moving one choice further left.
                if (!previousChoiceText.isCursorable()) {

                    previousChoiceText = selField.getChoiceTextLeft(index,
                            false);
                    index = previousChoiceText.getStartPosition();

                }

            }
        } else {

            int prevPos = fft.previousNonByPassInputFieldPos(index);

            if (choiceText == firstChoiceText) {
                if (index == prevPos) {
                    index = selField.getLastChoiceText().getStartPosition();
                } else {
                    // Goto last choice text of previous field
                    Field5250 fld = fft.getField(prevPos);

                    if (fld.isENPTUISelectionField()) {

                        index = ((ENPTUISelectionField) elementAt(fld
                                .getENPTUIConstructIndex())).getLastChoiceText()
                                .getStartPosition();

                    } else {
                        index = fft.getField(prevPos).getEndPos();
                    }
                }
            } else {
                // Goto end of the previous input field
                index = fft.getField(prevPos).getEndPos();
            }

        }

        return index;

    }

    private int processMouseClickInSelectionField(int index, Field5250 field,
            boolean dbclick) {

        // A click on a cursorable choice in state 0x80 returns -1, a click on another cursorable
        // choice acts like space, and a click on a non-cursorable choice returns
        // RC_CURSOR_NOT_MOVED. Off any choice, the index is returned unchanged.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());
        ENPTUIChoiceText choiceText = selField.getChoiceTextAt(index);

        if (choiceText != null) {

            // choice is currently not visible
            if (choiceText.getChoiceState() == (byte) 0x80
                    && choiceText.isCursorable())
                index = -1;
            else if (choiceText.isCursorable())
                processSpaceInSelectionField(index, field, selField, dbclick);
            else
                index = RC_CURSOR_NOT_MOVED;  //Cursor not movable
        }

        // Both negative results set error code 132.
        if (index < 0)
            ps.setErrorCode((short) 132);

        return index;
    }

    private boolean processPullDownCancelAID(int oldIndex, Field5250 field, int index) {

        // In a pull-down selection field, a click outside every selection field sends the field's
        // cancel AID and returns true.
        boolean mouseOutsidePullDownMenu = false;
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        if (selField.isSelectionFieldInPullDown()) {

            Field5250 newfield = fft.getField(index);

            if (newfield == null || !newfield.isENPTUISelectionField()) {

                mouseOutsidePullDownMenu = true;

                ps.processAIDCode((short) selField.getCancelAID());
            }

        }

        return mouseOutsidePullDownMenu;
    }

    private boolean isCursorNot2MoveByPtrDevice(Field5250 field) {
        // Asks the selection field behind field whether pointer clicks must leave the cursor where
        // it was.
        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                .getENPTUIConstructIndex());

        return selField.isCursorNot2MoveByPtrDevice();
    }

    // *******************************************************************
    // Get the scroll bar field at the position; the position is on a
    // selection field or on the scroll bar itself.
    // ********************************************************************

    private ENPTUIScrollBarField getScrollBarField(int index) {
        // Finds the scroll bar for a position on a scroll bar field, or on a selection field with
        // an attached bar; position 0 and below, and any other field, give null.
        ENPTUIScrollBarField sbField = null;

        if (index > 0) {
            ENPTUISelectionField selField;
            Field5250 field = fft.getField(index);

            sbField = null;

            if (field != null && field.isENPTUIScrollBarField())

                sbField = (ENPTUIScrollBarField) elementAt(field
                        .getENPTUIConstructIndex());

            else if (field != null && field.isENPTUISelectionField()) {
                selField = (ENPTUISelectionField) elementAt(field
                        .getENPTUIConstructIndex());

                if (selField.isScrollBarAttached())
                    sbField = ((ENPTUIChoiceSelectionField) selField)
                            .getScrollBarField();
            }
        }

        return sbField;
    }

    private int processENPTUIScrollBarField(int index, int oldIndex, Field5250 field) {
        // Returns the index, or -1 when no scroll bar belongs to it; a click on the slider or off
        // the bar sends nothing.
        ENPTUIScrollBarField sbField = getScrollBarField(index);

        if (sbField != null) {
            int sbWhere = sbField.getWhereClickedOnScrollBar(index);

            // Outside a selection field, a bar that forbids cursor movement puts the cursor back
            // at oldIndex.
            if (!field.isENPTUISelectionField() && !sbField.isOkayToMoveCursor()) {
                ps.setCursorPosition(oldIndex);
                index = oldIndex;
            }

            switch (sbWhere) {

            // Cursor moved to top arrow (Up)
            case CURSOR_ON_TOP_ARROW:
            case CURSOR_ABOVE_SLIDER:

                // An arrow at the end of travel sends nothing. An arrow click sets increment 1 and
                // a trough click increment 0, before MDT and the roll AID.
                if (sbWhere == CURSOR_ON_TOP_ARROW) {
                    if (sbField.isAlreadyAtTop())
                        break;

                    sbField.setScrollIncrement(1);

                } else
                    sbField.setScrollIncrement(0);

                ps.setMDT(field);
                ps.processAIDCode(AID_ROLLDOWN);

                break;

            // Cursor moved to bottom arrow (Down)
            case CURSOR_ON_BOTTOM_ARROW:
            // The down side mirrors the up side, sending AID_ROLLUP.
            case CURSOR_BELOW_SLIDER:

                if (sbWhere == CURSOR_ON_BOTTOM_ARROW) {
                    if (sbField.isAlreadyAtBottom())
                        break;

                    sbField.setScrollIncrement(1);

                } else
                    sbField.setScrollIncrement(0);

                ps.setMDT(field);
                ps.processAIDCode(AID_ROLLUP);

                break;

            // Cursor moved to left arrow (Rollright)
            case CURSOR_ON_LEFT_ARROW:
            // The left side sends AID_ROLLRIGHT and is checked against the top limit.
            case CURSOR_LEFT_OF_SLIDER:

                if (sbWhere == CURSOR_ON_LEFT_ARROW) {
                    if (sbField.isAlreadyAtTop())
                        break;

                    sbField.setScrollIncrement(1);

                } else
                    sbField.setScrollIncrement(0);

                ps.setMDT(field);
                ps.processAIDCode(AID_ROLLRIGHT);

                break;

            // Cursor moved to right arrow (Rollleft)
            case CURSOR_ON_RIGHT_ARROW:
            // The right side sends AID_ROLLLEFT and is checked against the bottom limit.
            case CURSOR_RIGHT_OF_SLIDER:

                if (sbWhere == CURSOR_ON_RIGHT_ARROW) {
                    if (sbField.isAlreadyAtBottom())
                        break;

                    sbField.setScrollIncrement(1);

                } else
                    sbField.setScrollIncrement(0);

                ps.setMDT(field);
                ps.processAIDCode(AID_ROLLLEFT);

                break;

            }

        }

        else
            index = -1;

        return index;
    }

    private boolean startDraggingSlider(int index) {
        // Starts a drag only when the position is on the horizontal or vertical slider.
        ENPTUIScrollBarField sbField = getScrollBarField(index);
        if (sbField != null) {
            int sbWhere = sbField.getWhereClickedOnScrollBar(index);

            if (sbWhere == CURSOR_ON_HORIZONTAL_SLIDER
                    || sbWhere == CURSOR_ON_VERTICAL_SLIDER) {

                sbField.startDraggingSlider();
                return true;

            }

        }
        return false;
    }

    private boolean moveSlider(int startIndex, int currentIndex) {
        // Moves the slider of the bar found at the drag's start and redraws it; returns false when
        // no bar is there, for example when sliderSBA is -1.
        ENPTUIScrollBarField sbField = getScrollBarField(startIndex);

        if (sbField != null) {

            sbField.moveSlider(currentIndex);
            sbField.draw(ps);

            return true;

        }
        return false;
    }

    private int stopDraggingSlider(int startIndex, int oldIndex, boolean escapeKeyPressed) {
        // Ends a drag started at startIndex. Escape restores the slider and returns -1. Otherwise
        // the cursor goes to the slider position or back to oldIndex, and the drag direction sets
        // MDT and sends the matching roll AID. Returns -1 when no bar is found.
        int index = -1;

        ENPTUIScrollBarField sbField = getScrollBarField(startIndex);

        if (sbField != null) {

            if (!escapeKeyPressed) {

                if (sbField.isOkayToMoveCursor()) {

                    index = sbField.getSliderPosition();
                    ps.setCursorPosition(index);

                } else {

                    ps.setCursorPosition(oldIndex);
                    index = oldIndex;

                }

                Field5250 field = fft.getField(startIndex);
                int cursormoved = sbField.stopDraggingSlider();

                // Up sends AID_ROLLDOWN, down AID_ROLLUP, right AID_ROLLLEFT and left
                // AID_ROLLRIGHT; no change sends nothing.
                switch (cursormoved) {
                case SLIDER_DRAGGED_UP:

                    ps.setMDT(field);
                    ps.processAIDCode(AID_ROLLDOWN);
                    break;

                case SLIDER_DRAGGED_DOWN:

                    ps.setMDT(field);
                    ps.processAIDCode(AID_ROLLUP);
                    break;

                case SLIDER_DRAGGED_RIGHT:

                    ps.setMDT(field);
                    ps.processAIDCode(AID_ROLLLEFT);
                    break;

                case SLIDER_DRAGGED_LEFT:

                    ps.setMDT(field);
                    ps.processAIDCode(AID_ROLLRIGHT);
                    break;

                default:
                }

            } else {

                sbField.resetDraggingSlider();
                sbField.draw(ps);

            }

        }

        return index;

    }

    public void resetSlider() {
        // Cancels a drag in progress as if escape had been pressed.
        if (sliderSBA != -1) {
            stopDraggingSlider(sliderSBA, prevSBA, true);
            sliderSBA = -1;
        }
    }

    // clickcount = 1 for button down, 2 for button up, 3 for double-click

    private byte getPointerDeviceEventID(int modifiers, byte clickcount) {
        // Maps button modifiers and a click kind to a PDE code, checking the left button first,
        // then the middle, then the right. Example: the right button with shift and click kind 2
        // gives PDE_S_RIGHT_UP, 14. No button, or a kind outside 1..3, gives 0.
        boolean useShiftKey = false;

        if ((modifiers & InputEvent.SHIFT_MASK) != 0)
            useShiftKey = true;

        if ((modifiers & InputEvent.BUTTON1_MASK) != 0) { // left button
            // down

            switch (clickcount) {

            case 1:
                return useShiftKey ? PDE_S_LEFT_DOWN : PDE_LEFT_DOWN;

            case 2:
                return useShiftKey ? PDE_S_LEFT_UP : PDE_LEFT_UP;

            case 3:
                return useShiftKey ? PDE_S_LEFT_DBLCLK : PDE_LEFT_DBLCLK;

            }
        } else if ((modifiers & InputEvent.BUTTON2_MASK) != 0) { // middle button

            switch (clickcount) {

            case 1:
                return useShiftKey ? PDE_S_MIDDLE_DOWN : PDE_MIDDLE_DOWN;

            case 2:
                return useShiftKey ? PDE_S_MIDDLE_UP : PDE_MIDDLE_UP;

            case 3:
                return useShiftKey ? PDE_S_MIDDLE_DBLCLK : PDE_MIDDLE_DBLCLK;

            }
        } else if ((modifiers & InputEvent.BUTTON3_MASK) != 0) { // right button

            switch (clickcount) {

            case 1:
                return useShiftKey ? PDE_S_RIGHT_DOWN : PDE_RIGHT_DOWN;

            case 2:
                return useShiftKey ? PDE_S_RIGHT_UP : PDE_RIGHT_UP;

            case 3:
                return useShiftKey ? PDE_S_RIGHT_DBLCLK : PDE_RIGHT_DBLCLK;

            }
        }

        return 0;
    }

    private ENPTUIProgrammableMouseButtonEvent getProgrammableMouseButtonEvent(
            int firstEvent) {

        // Searches from the newest definition backwards, so a later definition wins; only double
        // definitions whose first event matches count.
        int size = enpPMBEventList.size();

        if (size == 0)
            return null;

        ENPTUIProgrammableMouseButtonEvent event = null;

        for (int i = size - 1; i >= 0; i--) {

            event = (ENPTUIProgrammableMouseButtonEvent) enpPMBEventList
                    .elementAt(i);

            if (event.isDoubleEvent() && event.getFirstEvent() == firstEvent)
                return event;
        }

        return null;
    }

    private ENPTUIProgrammableMouseButtonEvent getProgrammableMouseButtonEvent(
            int firstEvent, int secondEvent) {

        // Exact match on both events, newest first.
        int size = enpPMBEventList.size();

        if (size == 0)
            return null;

        ENPTUIProgrammableMouseButtonEvent event = null;

        for (int i = size - 1; i >= 0; i--) {

            event = (ENPTUIProgrammableMouseButtonEvent) enpPMBEventList
                    .elementAt(i);

            if (event.getFirstEvent() == firstEvent
                    && event.getSecondEvent() == secondEvent)
                return event;
        }

        return null;
    }

    // return the AID code, or 0 if not found

    private byte getAIDForQueuedFirstEvent(int firstEvent) {

        // Newest single definition with its queue flag set for this event; 0 when there is none.
        int size = enpPMBEventList.size();

        if (size == 0)
            return 0;

        ENPTUIProgrammableMouseButtonEvent event = null;

        for (int i = size - 1; i >= 0; i--) {

            event = (ENPTUIProgrammableMouseButtonEvent) enpPMBEventList
                    .elementAt(i);

            if (event.isSingleEvent() && event.isQueueSingleEvent()
                    && event.getFirstEvent() == firstEvent)
                return event.getAIDCode();
        }

        return 0;
    }

    private int processENPTUIProgrammableMouseButton(int index, int oldIndex,
            int firstEvent, int secondEvent) {

        // Fires the definition for the event pair. Returns 0 when an AID was sent and -1 when
        // nothing matches. Otherwise it returns the second event that a matching double definition
        // still waits for, which becomes expectedSecondPointerDeviceEvent.
        ENPTUIProgrammableMouseButtonEvent event = getProgrammableMouseButtonEvent(
                firstEvent, secondEvent);

        if (event == null) {

            ENPTUIProgrammableMouseButtonEvent doubleEvent = getProgrammableMouseButtonEvent(firstEvent);

            if (doubleEvent == null)
                return -1;
            
            return doubleEvent.getSecondEvent();

        }
       
        // The definition decides whether the cursor follows the pointer or returns to oldIndex.
        if (!event.isOkayToMoveCursor())
            ps.setCursorPosition(oldIndex);
        else
            ps.setCursorPosition(index);    

        // Error mode is cleared before the AID goes out.
        ps.clearErrorMode();

        short AIDCode = (short) event.getAIDCode();

        if (event.isDoubleEvent()) {

            // double-click

            if (event.isDrawMarkerBox()) {

                event.draw(ps, oldIndex, true);
                ps.propagateAttribute();

            }

            enpPMBInbound = new short[3];

            int nCol = ps.GetSizeCols();

            // Row is one-based and column zero-based, both taken from oldIndex; for example, 80
            // columns and oldIndex 165 give row 3, column 5.
            enpPMBInbound[0] = (short) ((oldIndex / nCol) + 1);
            enpPMBInbound[1] = (short) (oldIndex % nCol);
            enpPMBInbound[2] = AIDCode;

            // enpPMBInbound is set only for the duration of this send.
            ps.processAIDCode((short) 0x80);
            enpPMBInbound = null;

        } else {
            ps.processAIDCode(AIDCode);
        }

        return 0;
    }

    private int startDoubleMouseEvent(int index, int firstEvent) {
        // Draws the marker box of the double definition for firstEvent at index and returns its
        // expected second event, or -1 when no such definition exists.
        ENPTUIProgrammableMouseButtonEvent doubleEvent = getProgrammableMouseButtonEvent(firstEvent);

        if (doubleEvent == null)
            return -1;

        if (doubleEvent.isDrawMarkerBox()) {
            doubleEvent.draw(ps, index, false);
            ps.propagateAttribute();

        }

        return doubleEvent.getSecondEvent();
    }

    public boolean programmableMouseButtonExists() {
        return (enpPMBEventList.size() > 0);
    }

    public void resetMarkerBox() {
        bMarkerBoxDrawn = false;
    }

    public void sendQueuedProgrammableMouseAID() {
        // Sends the queued AID once and then clears it.
        if (pmbQueuedAIDCode != 0) {
            ps.processAIDCode((short) pmbQueuedAIDCode);
            pmbQueuedAIDCode = 0;
        }
    }

    public short[] getPMBInboundData() {
        // Non-null only during a double-event AID send.
        return enpPMBInbound;
    }

    public void clearProgrammableMouseButton() {
        enpPMBEventList.removeAllElements();
    }

    public boolean processMouseClicked(int row, int col, int modifiers, int clickCount) throws ECLErr {
        // Handles a full click at a one-based row and column. A locked keyboard only queues a
        // single-event AID. Otherwise the cursor moves under the mandatory-fill check and the
        // programmable definitions get the up or double event. Left clicks then act on pull-down
        // menus, selection fields, scroll bars and pointer-device fields before the selection
        // cursor is re-placed.
        boolean returnCode = false;
        int index;
        // Cursor before the click, used to restore it.
        int oldIndex = ps.getCursorPosition();
        boolean bProcessed = false;
        boolean bCursorNot2MoveByPtrDevice = false;
        
        out2("processMouseClicked : row=" + Integer.toHexString(row) + " Col="
                + Integer.toHexString(col) + " Modifiers="
                + Integer.toHexString(modifiers) + " Click Count="
                + Integer.toHexString(clickCount));

        if (ps.isKeyboardLocked()) {
            
            if (programmableMouseButtonExists()) {
                byte firstEvent = 0;
                
                // While the keyboard is locked, only a queued AID is recorded, replacing any
                // earlier one; the click is otherwise ignored.
                if (clickCount > 1)
                    firstEvent = getPointerDeviceEventID(modifiers, (byte) 3);
                else
                    firstEvent = getPointerDeviceEventID(modifiers, (byte) 2);


                pmbQueuedAIDCode = getAIDForQueuedFirstEvent(firstEvent);
            }

            return false;
        }
 
        // ConvertRowColToPos is one-based, so subtracting 1 gives the buffer index.
        index = ps.ConvertRowColToPos(row, col) - 1;

        // Field under the cursor before the move, used for the pull-down cancel check.
        Field5250 field = fft.getField(ps.getCursorPosition());

        // Wait till mandatory fill fields get filled
        if (!ps.moveCursorWithMandFillCheck(ps.getCursorPosition(), index, true))
            returnCode = false;

        // Programmable Mouse Button

        else {

            if (programmableMouseButtonExists()) {
                
                byte firstEvent = 0;

                // A click is reported as the up event, or as the double-click event when
                // clickCount is above 1.
                if (clickCount > 1)
                    firstEvent = getPointerDeviceEventID(modifiers, (byte) 3);
                else
                    firstEvent = getPointerDeviceEventID(modifiers, (byte) 2);

                if (expectedSecondPointerDeviceEvent > 0) {

                    // A double click before any marker box has been drawn restarts the gesture
                    // with this event as the first event.
                    if (clickCount > 1 && !bMarkerBoxDrawn) {

                        firstPointerDeviceEvent = firstEvent;
                        secondPointerDeviceEvent = (byte) 0;

                    } else if (firstEvent == expectedSecondPointerDeviceEvent)
                        secondPointerDeviceEvent = firstEvent;
                    else
                        // this is an error situation
                        secondPointerDeviceEvent = (byte) 0;

                } else {

                    firstPointerDeviceEvent = firstEvent;
                    secondPointerDeviceEvent = (byte) 0;
                    // The saved position becomes the cursor to restore and the inbound location of
                    // a double event.
                    prevSBA = ps.getCursorPosition();
                }

                expectedSecondPointerDeviceEvent = processENPTUIProgrammableMouseButton(index, prevSBA,
                        firstPointerDeviceEvent, secondPointerDeviceEvent);

                // 0 means a definition fired, so the click needs no further handling.
                if (expectedSecondPointerDeviceEvent == 0) {
                    // double-click event has occurred
                    ps.SetCursorVisible(true);
                    bProcessed = true;
                    returnCode = true;
                }
            }

            // Only left clicks outside error mode go on to construct handling.
            if ((modifiers & InputEvent.BUTTON1_MASK) == 0 || ps.isErrorMode()) {
                // only left button clicks are processed further
                ps.SetCursorVisible(true);
                bProcessed = true;
                returnCode = false;
            }

            if (!bProcessed) {
                // ENPTUI PullDown menu is shown
                if (field != null && field.isENPTUISelectionField() &&
                        processPullDownCancelAID(oldIndex, field, index)) {
                    
                    returnCode = true;
                    bProcessed = true;
                    
                }
                
                if (!bProcessed) {
                    
                    // Field under the cursor after the move.
                    field = fft.getField(ps.getCursorPosition());
                    
                    // ENPTUI Selection Field
                    if (field != null && field.isENPTUISelectionField()) {

                        ENPTUISelectionField selField = (ENPTUISelectionField) elementAt(field
                                .getENPTUIConstructIndex());

                        if (selField.isScrollBarAttached()) {
                            // A click on the attached bar is handled as a scroll and not as a
                            // double click.
                            index = processENPTUIScrollBarField(ps.getCursorPosition(), oldIndex, field);

                            int start2D = -1;
                            ENPTUIScrollBarField sb = null;

                            if( index != -1 )  {

                            	sb = ((ENPTUIChoiceSelectionField) selField)
                            	  .getScrollBarField();

                                start2D = sb.getWhereClickedOnScrollBar(index);

                                if (start2D != CURSOR_NOT_ON_SCROLLBAR)
                                    bProcessed = true;

                            }
                        }

                        boolean dblclk = (clickCount > 1 && !bProcessed) ? true : false;

                        // When the cursor cannot move there, the old cursor is restored; a
                        // position error leaves the cursor where it is.
                        switch (processMouseClickInSelectionField(ps.getCursorPosition(), field, dblclk)) {

                            case RC_CURSOR_NOT_MOVED:

                                ps.setCursorPosition(oldIndex);
                                returnCode = false;
                                
                                break;
                                
                            case RC_POSITION_ERROR:
                                returnCode = false;
                                break;
                    
                            default:
                                returnCode = true;
                        }
                        
                        bCursorNot2MoveByPtrDevice = (isCursorNot2MoveByPtrDevice(field) ? 
                                true : false);
                        
                    } else if (field != null && field.isPointerDeviceField()) {
                        
                        // A pointer-device field sends its own AID.
                        ps.processAIDCode(field.getAIDCodeForPointer());
                        returnCode = true;
                        bProcessed = true;
                        
                    } else {
                        returnCode = true;
                    }

                    // Standalone scroll bar fields are handled here.
                    if (!bProcessed && field != null && processENPTUIScrollBarField(ps.getCursorPosition(), oldIndex, field) != -1)
                        returnCode = true;
                }

                if (returnCode) {

                    ps.SetCursorVisible(true);
                    // process select cursor
                    index = ps.processENPTUISelectionCursor(ps.getCursorPosition(), fft, 0);
                    // The selection cursor may pull the cursor onto a choice.
                    ps.setCursorPosition(index);

                    // Fields that forbid pointer cursor moves put the cursor back afterwards.
                    if (bCursorNot2MoveByPtrDevice)
                        ps.setCursorPosition(oldIndex);

                    // Without programmable definitions, a double click also sends Enter.
                    if (programmableMouseButtonExists() == false && clickCount > 1)
                        ps.processAIDCode((short) 0xf1);
                }
            }
        }

        out2("processMouseClicked : returnCode=" + returnCode);

        return true;
    }

    /**
     * Only programmable definitions act on a press, using the down event; the press either starts
     * a gesture or is matched as the expected second event. Returns true when a definition fired.
     */
    public boolean processMousePressed(int row, int col, int modifiers) throws ECLErr {
        boolean returnCode = false;
        int index = 0;

        out2("processMousePressed : row=" + Integer.toHexString(row) + " Col="
                + Integer.toHexString(col) + " Modifiers="
                + Integer.toHexString(modifiers));

        // Programmable Mouse Button
        if (programmableMouseButtonExists()) {
            index = ps.ConvertRowColToPos(row, col) - 1;
            byte firstEvent = getPointerDeviceEventID(modifiers, (byte) 1);
            
            if (expectedSecondPointerDeviceEvent > 0) {

                if (firstEvent == expectedSecondPointerDeviceEvent)
                    secondPointerDeviceEvent = firstEvent;
                else
                    // this is an error situation
                    secondPointerDeviceEvent = (byte) 0;

            } else {

                firstPointerDeviceEvent = firstEvent;
                secondPointerDeviceEvent = (byte) 0;
                prevSBA = ps.getCursorPosition();
            }

            if (ps.isKeyboardLocked()) {
                // A locked keyboard queues the single-event AID unless one is already queued.
                if (pmbQueuedAIDCode == (byte) 0)
                    pmbQueuedAIDCode = getAIDForQueuedFirstEvent(firstPointerDeviceEvent);
                
                returnCode = false;

            } else {

                expectedSecondPointerDeviceEvent = processENPTUIProgrammableMouseButton(index, prevSBA,
                        firstPointerDeviceEvent, secondPointerDeviceEvent);

                if (expectedSecondPointerDeviceEvent == 0)
                    returnCode = true;
            }
        }

        // for mouseDragged, it may not have the modifiers
        this.latestModifiers = modifiers;
        out2("processMousePressed : returnCode=" + returnCode);
        return returnCode;
    }

    public boolean processMouseDragged(int row, int col, int modifiers, boolean bFirstDragEvent,
            boolean withinDragBox) throws ECLErr {
        // Returns false when the drag is not consumed. A pending double event swallows every drag,
        // and its first drag draws the marker box. Otherwise, left-button drags outside the drag
        // box drive the scroll bar slider.
        boolean returnCode = true;
        boolean bProcessed = false;
        int index;

        out2("processMouseDragged : row=" + Integer.toHexString(row) + " Col="
                + Integer.toHexString(col) + " Modifiers="
                + Integer.toHexString(modifiers) + " First Drag Event="
                + bFirstDragEvent + " Within Drag box=" + withinDragBox);

        if (modifiers != 0)
            latestModifiers = modifiers;

        index = ps.ConvertRowColToPos(row, col) - 1;

        // Programmable Mouse Button
        if (programmableMouseButtonExists()) {
            if (expectedSecondPointerDeviceEvent > 0) {

                if (bFirstDragEvent && !bMarkerBoxDrawn) {

                    // The marker box starts where the drag begins, and that position becomes
                    // prevSBA.
                    prevSBA = index;

                    byte firstEvent = getPointerDeviceEventID(latestModifiers,
                            (byte) 1);

                    startDoubleMouseEvent(prevSBA, firstEvent);
                    bMarkerBoxDrawn = true;
                }

                bProcessed = true;
            }

        }

        if (!bProcessed) {
            if ((latestModifiers & InputEvent.BUTTON1_MASK) != 0
                    && !withinDragBox) {

                if (bFirstDragEvent) {

                    // The first drag must start on a slider; otherwise sliderSBA becomes -1 and
                    // later drags fail.
                    if (startDraggingSlider(index)) {
                        sliderSBA = index;
                        prevSBA = ps.getCursorPosition();

                    } else {

                        sliderSBA = -1;
                        returnCode = false;
                    }

                }

                // Later drags move the slider found at sliderSBA.
                if (returnCode && !moveSlider(sliderSBA, index))
                    returnCode = false;

            } else {
                // only the left button drags the slider
                returnCode = false;
            }
        }

        out2("processMouseDragged : returnCode=" + returnCode);

        return returnCode;
    }

    public boolean processMouseReleased(int row, int col, int modifiers) throws ECLErr {
        // Handles a release. A locked keyboard queues a single-event AID. Otherwise the move is
        // checked from prevSBA, the programmable definitions get the up event, and a left release
        // ends any slider drag. Returns false when nothing was done.
        boolean returnCode = true;
        boolean bProcessed = false;
        int index;

        out2("processMouseReleased : row=" + Integer.toHexString(row) + " Col="
                + Integer.toHexString(col) + " Modifiers="
                + Integer.toHexString(modifiers));

        if (ps.isKeyboardLocked()) {
            if (programmableMouseButtonExists() && pmbQueuedAIDCode == 0)
                pmbQueuedAIDCode = getAIDForQueuedFirstEvent(getPointerDeviceEventID(
                                modifiers, (byte) 2));

             return false;
            
        }
 
        try {
            
        	index = ps.ConvertRowColToPos(row, col) - 1;
        
        } catch (ECLErr err) {
            
        	// A release off the screen after a marker box was drawn returns false; other
        	// conversion errors are rethrown.
        	if (bMarkerBoxDrawn) 
        		return false;
        	else 
        		throw err;
        	
        }

        // Error mode is cleared before the release is processed.
        if (ps.isErrorMode())
        	ps.clearErrorMode();

        // move cursor with mandatory field fill check before support double-click event.
        if (!ps.moveCursorWithMandFillCheck(prevSBA, index, true)) {
            returnCode = false;

        } else {
            
            // Programmable Mouse Button
            if (programmableMouseButtonExists()) {
                byte firstEvent = getPointerDeviceEventID(modifiers, (byte) 2);
                
                if (expectedSecondPointerDeviceEvent > 0) {
                    
                    if (firstEvent == expectedSecondPointerDeviceEvent)
                        secondPointerDeviceEvent = firstEvent;
                    else
                        // this is an error situation
                        secondPointerDeviceEvent = (byte) 0;
                
                } else {
                    firstPointerDeviceEvent = firstEvent;
                    secondPointerDeviceEvent = (byte) 0;
                    prevSBA = ps.getCursorPosition();
                }

                expectedSecondPointerDeviceEvent = processENPTUIProgrammableMouseButton(index, prevSBA,
                        firstPointerDeviceEvent, secondPointerDeviceEvent);

                if (expectedSecondPointerDeviceEvent == 0) {
                    // double-click event has occurred
                    ps.SetCursorVisible(true);
                    bProcessed = true;
                    returnCode = true;
                }
            }

            if (!bProcessed) {
                // stopDraggingSlider returns -1 when no drag was in progress.
                if ((modifiers & InputEvent.BUTTON1_MASK) != 0) {
                    // left button release terminates Drag
                    if (stopDraggingSlider(sliderSBA, prevSBA, false) == -1)
                        returnCode = false;
                    else
                        returnCode = true;

                    // sliderSBA is kept while the PS is in error or help mode.
                    if (!(ps.isErrorMode() || ps.isErrorHelpMode()))
                        sliderSBA = -1;
                	
                } else {
                    returnCode = false;
                }
            }
        }

        out2("processMouseReleased : returnCode=" + returnCode);

        return returnCode;
    }

    public void processEraseInputKey(PS5250 ps, int c) {
        // Passes Erase Input to every active menu bar, choice selection field and push-button
        // construct, with no field.
        for (int index = 0; index < size(); index++) {

            ENPTUIConstruct construct = (ENPTUIConstruct) elementAt(index);
            int constructType = construct.getConstructType();

            if (constructType == ENPMenuBar || constructType == ENPChoiceSelectionField
                    || constructType == ENPPushButtons) {

                ((ENPTUISelectionField) construct).processEraseInputKey(ps,
                        null, c);

            }

        }
    }

    /**
     ***************************************************************************
     * "Define Grid" Category Code => 0x60
     ***************************************************************************
     */

    private int processDefineGrid(int index, short[] buf, int end) {
        // check for parsing exceptions

        index++; // Function ID

        // index entered on the category and now sits on the class byte. The header is class 0x01,
        // flag byte 1, a reserved byte, flag byte 2 and a reserved byte, plus two margin bytes
        // when the major length exceeds 11; the rest are minor structures. Example: major length
        // 18 leaves 7 bytes, one minor structure of length 7, and returns the category index plus
        // 15, which is past the order.
        int minMajorLen = 0;
        int defMajorLen = 0;
        int minMinorLen = 0;
        int maxMinorLen = 0;

        minMajorLen = MIN_GRID_MAJAR_LEN;
        defMajorLen = DEF_GRID_MAJAR_LEN;
        minMinorLen = MIN_GRID_MINOR_LEN;
        maxMinorLen = MAX_GRID_MINOR_LEN;

        // An order shorter than 9 bytes cannot hold the header.
        if (end < minMajorLen) {
            sense_code = SC_MajorLenError;
            return index;

        }

        // Check the class value
        if (buf[index++] != 0x01) {   
            sense_code = SC_WSFParm;
            return index;
        
        }
        

        // Set rule lines as specified by the reset flag
        short flagByte1 = buf[index++];
        index++; // reserved field

        // Flag byte 1 bit 0x80 clears all existing grid bits before drawing; this only acts when a
        // buffer already exists.
        if ((flagByte1 & 0x80) == 0x80) {

            changeGridBuffer(0, 0, ScreenSize);
            hasDDSGrid = false;

        }

        // Draw rule lines as specified in minor structures

        short flagByte2 = buf[index++];
        index++; //reserved field
        boolean resetGrid = false;

        // Flag byte 2 bit 0x80 clears the grid after the minor structures have been processed.
        if ((flagByte2 & 0x80) == 0x80) {
            resetGrid = true;

        }

        int remainMajorLen = end;

        // Margin bytes are present only past the 11-byte header.
        if (remainMajorLen > minMajorLen + 2) {

            index++; // topMargin = 1;
            index++; // bottomMargin = 1;

        }

        remainMajorLen -= minMajorLen;

        // Check for minor structures
        if (remainMajorLen > 2) {
            // More than 2 bytes beyond the 9-byte minimum means minor structures follow; the
            // buffer is created if needed.
            hasDDSGrid = true;
            initGridData();

            // Counts the minor-structure bytes after the 11-byte header; fewer than 7 cannot hold
            // a single structure.
            remainMajorLen = end;
            remainMajorLen -= defMajorLen;

            if (remainMajorLen < minMinorLen) {
                sense_code = SC_MajorLenError;
                return index;

            }

            while (true) {
                // Keep processing minor lengths until no more of them

                // If the major length is not yet decremented to zero and the
                // first byte gives a minor length bigger than the bytes
                // present or outside MIN and MAX, report an error
                if (remainMajorLen != 0
                        && (remainMajorLen < buf[index]
                                || buf[index] < minMinorLen || buf[index] > maxMinorLen)) {
                    sense_code = SC_WSFInvalidMinorLength;     
                    return index;
               
                }

                short nMinorLen = buf[index];

                if (remainMajorLen - nMinorLen < 0) {
                    sense_code = SC_WSFInvalidMinorLength;
                    return index;
                }

                remainMajorLen -= nMinorLen;

                // Process the minor structure
                long minor_result = processDefineGridMinor(index, buf, end);

                // On success index moves past this minor structure; any minor error stops the
                // order with its sense code.
                if (minor_result == 0) {
                    index += nMinorLen;
                } else {
                    sense_code = minor_result;
                    return index;
                }

                // The loop ends when the minor lengths use up the major length exactly.
                if (remainMajorLen == 0)
                    break;
            }

        }

        if (resetGrid) {

            changeGridBuffer(0, 0, ScreenSize);
            hasDDSGrid = false;
        }

        return index;
       
    }

    /**
     * Validates and draws one minor structure starting at its length byte i. The layout is the
     * length, the line type, a flag byte (bit 0x80 clears the bits instead of setting them),
     * one-based row and column, line length in columns and line height in rows. Two spacing bytes
     * are skipped, then come a repeat count when the length is 10 or 11 and an offset when it is
     * 11. Returns 0 or a grid sense code.
     */
    private long processDefineGridMinor(int i, short[] buf, int end) {

        int nMinorLen = 0;
        int minMinorLen = 0;
        int defMajorLen = 0;

        minMinorLen = MIN_GRID_MINOR_LEN;
        defMajorLen = DEF_GRID_MAJAR_LEN;

        short nLineRepeat = 1;
        short nOffset = 1;
        int vertValue = 0;
        int horizValue = 0;

        nMinorLen = buf[i++];
        short nLineType = buf[i++];

        switch (nLineType) {
        case UPPER_HORIZONTAL:
            // Single lines use bit 4 upper, 1 lower, 8 left and 2 right; box types set their bits
            // while drawing.
            horizValue = 4;
            break;

        case LOWER_HORIZONTAL:
            horizValue = 1;
            break;

        case LEFT_VERTICAL:
            vertValue = 8;
            break;

        case RIGHT_VERTICAL:
            vertValue = 2;
            break;

        case PLAIN_BOX:

        case H_RULED_BOX:

        case V_RULED_BOX:

        case HV_RULED_BOX:
            break;

        default:
            return SC_NG_GRID_CONSTR;
        }

        boolean erase = true;

        if ((buf[i++] & 0x80) != 0x80) {
            erase = false;

        }

        short row = buf[i++];
        short col = buf[i++];

        // Row and column are one-based and must lie on the screen.
        if (row > Rows || row == 0 || col > Cols || col == 0)
            return SC_NG_GRID_OFFSET;

        // col, row corresponding to array index position
        int rowIdx = row - 1;
        int colIdx = col - 1;

        // Retrieve the line length from the given data stream
        short lineLen = buf[i++];

        // Ensure that bounds are not exceeded by this minor length constructs
        if (nLineType != LEFT_VERTICAL && nLineType != RIGHT_VERTICAL) {
            // Horizontal and box types need a nonzero length that ends within the last column.
            if ((lineLen + col - 1 > Cols) || (lineLen == 0))
                return SC_NG_GRID_OFFSET;

        }

        // Retrieve the line height from the given data stream
        short lineHeight = buf[i++];

        // Ensure that the bounds are not exceeded
        if ((nLineType != UPPER_HORIZONTAL) && (nLineType != LOWER_HORIZONTAL)) {
            // Vertical and box types need a nonzero height that ends within the last row.
            if ((lineHeight + row - 1 > Rows) || (lineHeight == 0)) {
                return SC_NG_GRID_OFFSET;

            }

        }

        i++; //intercharacter gap
        i++; //interline space

        // Retrieve the line repeat count from the data stream
        short repeatValue = (nMinorLen >= defMajorLen - 1) ? buf[i++] : 0;

        // Check if this minor structure has a repeat parameter
        if ((nMinorLen >= defMajorLen - 1)
                && ((nLineType != PLAIN_BOX) && (nLineType != V_RULED_BOX))) {

            // The repeat count must be at least 1, except for PLAIN_BOX and V_RULED_BOX, which
            // ignore it.
            if (repeatValue < 1) {
                return SC_NG_GRID_HVOPT;

            }

            nLineRepeat = repeatValue;
        }

        // Retrieve the line offset between repeats from the data stream
        short offsetValue = (nMinorLen == defMajorLen) ? buf[i++] : 0;

        // Check if this minor structure has an offset parameter
        if (nMinorLen == defMajorLen
                && nLineType != PLAIN_BOX && nLineType != H_RULED_BOX) {

            // The offset must be at least 1, except for PLAIN_BOX and H_RULED_BOX.
            if (offsetValue < 1) {
                return SC_NG_GRID_HVOPT;

            }
            // For ruled boxes, the offset is the column spacing of the vertical rulings; for
            // single lines, it spaces the repeats and is 0 when there is only one line.
            if (nLineType == V_RULED_BOX || nLineType == HV_RULED_BOX) {
                nOffset = offsetValue;

            } else {
                nOffset = (nLineRepeat > 1) ? (offsetValue) : 0;

            }

        }

        // Ensure bounds not crossed by these line length parameters
        if ((nLineType == UPPER_HORIZONTAL) || (nLineType == LOWER_HORIZONTAL)) {
            // Repeated horizontal lines must stay on the screen; for example, row 20 with repeat 3
            // and offset 3 reaches row 26, which is rejected on a 24-row screen.
            if (lineLen + col - 1 > Cols
                    || row + ((nLineRepeat - 1) * nOffset) > Rows) {
                return SC_NG_GRID_OFFSET;

            }

        } else if ((nLineType == LEFT_VERTICAL)
                || (nLineType == RIGHT_VERTICAL)) {
            if (lineHeight + row - 1 > Rows
                    || col + ((nLineRepeat - 1) * nOffset) > Cols) {
                return SC_NG_GRID_OFFSET;

            }

        } else if (nLineType == PLAIN_BOX) {
            if (col + lineLen - 1 > Cols || rowIdx + lineHeight - 1 > Rows) {
                return SC_NG_GRID_OFFSET;

            }

        } else if (nLineType == H_RULED_BOX) {
            if (col + lineLen - 1 > Cols || row + lineHeight - 1 > Rows
                    || row + nLineRepeat - 1 > Rows) {
                return SC_NG_GRID_OFFSET;

            }
            // The horizontal ruling spacing cannot exceed the box height.
            if (nLineRepeat > lineHeight)
                return SC_NG_GRID_HVOPT;

        } else if (nLineType == V_RULED_BOX) {

            if (col + lineLen - 1 > Cols || row + lineHeight - 1 > Rows
                    || col + nOffset - 1 > Cols) {
                return SC_NG_GRID_OFFSET;

            }
            // The vertical ruling spacing cannot exceed the box width.
            if (nOffset > lineLen) {
                return SC_NG_GRID_HVOPT;

            }

        } else if (nLineType == HV_RULED_BOX) {
            if (col + lineLen - 1 > Cols || row + lineHeight - 1 > Rows
                    || row + nLineRepeat - 1 > Rows
                    || col + nOffset - 1 > Cols) {
                return SC_NG_GRID_OFFSET;

            }
            if ((nLineRepeat > lineHeight) || (nOffset > lineLen))
                return SC_NG_GRID_HVOPT;

        }

        switch (nLineType) {
        case UPPER_HORIZONTAL:

        case LOWER_HORIZONTAL:
            // Example with 80 columns: LOWER_HORIZONTAL at row 2, column 3, with length 4, repeat
            // 2 and offset 3, sets bit 1 in cells 82..85 and then in cells 322..325.
            for (int r = 0; r < nLineRepeat; r++) {
                for (int c = 0; c < lineLen; c++)
                    changeGridBuffer(colIdx + c + (rowIdx * Cols),
                            horizValue, erase);

                rowIdx += nOffset;
            }

            break;

        case LEFT_VERTICAL:

        case RIGHT_VERTICAL:
            for (int r = 0; r < nLineRepeat; r++) {
                for (int c = 0; c < lineHeight; c++)
                    changeGridBuffer(colIdx + ((rowIdx + c) * Cols),
                            vertValue, erase);

                // Each repeat moves right by nOffset columns.
                colIdx += nOffset;
            }

            break;

        case PLAIN_BOX:

        case H_RULED_BOX:

        case V_RULED_BOX:

        case HV_RULED_BOX:
            // top and bottom edges
            for (int c = 0; c < lineLen; c++)
                changeGridBuffer(colIdx + c + (rowIdx * Cols), 4, erase);

            // Bottom edge on the box's last row.
            for (int c = 0; c < lineLen; c++)
                changeGridBuffer(colIdx + c + ((rowIdx + lineHeight - 1) * Cols),
                        1, erase);

            // left and right edges
            for (int r = 0; r < lineHeight; r++)
                changeGridBuffer(colIdx + ((rowIdx + r) * Cols), 8, erase);

            for (int r = 0; r < lineHeight; r++)
                changeGridBuffer(colIdx + lineLen - 1 + ((rowIdx + r) * Cols),
                        2, erase);

            // horizontal rulings every nLineRepeat rows
            if (nLineType == H_RULED_BOX || nLineType == HV_RULED_BOX) {
                // Horizontal rulings set the upper bit on every nLineRepeat-th row inside the box;
                // for example, rowIdx 4 with repeat 2 and height 7 rules zero-based rows 6, 8 and
                // 10.
                for (int r = rowIdx + nLineRepeat; r < rowIdx + lineHeight; r += nLineRepeat) {
                    for (int c = 0; c < lineLen; c++)
                        changeGridBuffer(colIdx + c + (r * Cols), 4, erase);
                }
            }

            // vertical rulings every nOffset columns
            if (nLineType == V_RULED_BOX || nLineType == HV_RULED_BOX) {
                // Vertical rulings set the left bit on every nOffset-th column inside the box.
                for (int c = colIdx + nOffset; c < colIdx + lineLen; c += nOffset) {
                    for (int r = 0; r < lineHeight; r++)
                        changeGridBuffer(c + ((rowIdx + r) * Cols), 8, erase);
                }
            }

            break;
        }

        return 0;
       
    }

    /**
     ***************************************************************************
     * "Clear Grid" Category Code => 0x61
     ***************************************************************************
     */

    private int processClearGrid(int index, short[] buf, int end) {

        // index moves from the category to the class byte, and initGridData runs first, so the
        // buffer exists even when the order is then rejected. Clear Grid is exactly 11 bytes:
        // class 0x01, two reserved bytes, one-based row and column, width and height. On success
        // it returns the category index plus 8, which is past the order.
        index++;

        // Set all data initially
        initGridData();

        // Check for parsing exceptions
        if (end != DEF_CLEAR_GRID_MAJAR_LEN) {
            sense_code = SC_MajorLenError;
            return index;

        }

        // Check the class value

        if (buf[index++] != 0x01) {
            sense_code = SC_WSFParm;
            return index;

        }

        // Read in the next two blanks
        index++;
        index++;

        // Read start offset row value
        short row = buf[index++];

        // Read start offset column value
        short col = buf[index++];

        // Check if it is a valid row value
        if (row > Rows || col > Cols || row == 0 || col == 0) {
            sense_code = SC_NG_GRID_OFFSET;
            return index;

        }

        // row, col as array index
        int rowIdx = row - 1;
        int colIdx = col - 1;

        // Read column offset for clearing in the L direction
        short lineLen = buf[index++];

        // Read row offset for clearing in the D direction
        short lineHeight = buf[index++];

        // Ensure that the data is within the screen bounds
        if ((lineLen + col - 1 > Cols) || (lineHeight + row - 1 > Rows)) {
            sense_code = SC_NG_GRID_OFFSET;
            return index;
        }

        // A zero width or height is rejected.
        if (lineLen == 0 || lineHeight == 0) {
        	
            sense_code = SC_NG_GRID_OFFSET;
            return index;
            
        }

        // Sets lineLen cells of each row to 0; for example, row 2, column 5, width 3 and height 2
        // on 80 columns clear cells 84..86 and 164..166.
        for (int r = 0; r < lineHeight; r++) {
            changeGridBuffer(colIdx + (rowIdx * Cols), 0,
                    lineLen);
            rowIdx++;
        }

        return index;
        
    }

    public void mergeGridBuffer() {
        // Merges only a buffer drawn by Define Grid minor structures, and skips a null buffer or
        // one reset by a flag.
        if (GridBuf == null || !hasDDSGrid)
            return;

        short[] magPlane = new short[ScreenSize];
        // Converts the edge bits into the cell layout that the PS grid plane uses.
        mapGridPattern(GridBuf, magPlane);

        for (int i = 0; i < ScreenSize; i++) {

            // Cells with any line are ORed in, flagged for update and marked in the push-button
            // grid plane.
            if (magPlane[i] != 0) {
                ps.GridPlane[i] |= magPlane[i];
                ps.UpdatePlane[i] |= 1;
                ps.PushButtonGridPlane[i] = true;
            }

        }

        // The buffer is consumed, so the next grid order starts from an empty buffer.
        GridBuf = null;

    }

    private void mapGridPattern(short[] outputBuffer, short[] destBuffer) {

        // Rewrites edge bits so that each line belongs to one cell side. Upper and left bits stay
        // in place. A right line becomes the left line of the next cell unless the cell ends its
        // row, and a lower line becomes the upper line of the cell below except on the last row.
        // Example with 80 columns: a right bit in cell 5 sets the left bit of cell 6, while in
        // cell 79 it stays a right bit.
        int remainingLength;
        int i, j, l;

        for (i = 0, j = 0, l = 1; l <= ScreenSize; i++, j++, l++) {

            // Upper and left lines stay in the same cell

            if ((outputBuffer[i] & 4) != 0)
                destBuffer[j] |= 4;

            if ((outputBuffer[i] & 8) != 0)
                destBuffer[j] |= 8;

            // Right line becomes the left line of the next cell,
            // except at the end of a row

            if ((outputBuffer[i] & 2) != 0) {

                if (l % Cols != 0)
                    destBuffer[j + 1] |= 8;
                else
                    destBuffer[j] |= 2;
            }

        }

        // Lower line becomes the upper line of the cell below
        for (i = 0, j = 0, l = 1; l <= (ScreenSize - Cols); i++, l++, j++) {

            // Cell i's lower line becomes the upper line of cell i + Cols.
            if ((outputBuffer[i] & 1) != 0)
                destBuffer[j + Cols] |= 4;

        }

        // Lower lines of the last row stay in place

        remainingLength = Cols;

        // i and j now start the last row, whose lower bits stay in place.
        while (remainingLength != 0) {

            if ((outputBuffer[i] & 1) != 0)
                destBuffer[j] |= 1;

            i++;
            j++;
            remainingLength--;

        }

    }

    /**
     * Sets value bits in one cell, or clears them when erase is true; a null buffer ignores the
     * call.
     */
    private void changeGridBuffer(int index, int value, boolean erase) {
        if (GridBuf == null)
            return;
        if (erase)
            GridBuf[index] &= ~value;
        else
            GridBuf[index] |= value;

    }

    
    /**
     * Overwrites length cells starting at index with value; used to clear rows and the whole grid.
     */
    private void changeGridBuffer(int index, int value, int length) {
        if (GridBuf == null)
            return;

        for (int l = 0; l < length; l++) {
            GridBuf[index + l] = (short) (value);

        }

    }

    /**
     * Allocates only when no buffer exists, so lines from several grid orders add up until they
     * are merged.
     */
    private void createGridBuffer(int size) {

        if (GridBuf == null)
            GridBuf = new short[size];

    }

    /**
     * Reads the current screen size each time, so the bounds follow the session's dimensions.
     */
    private void initGridData() {

        Rows = ps.getRows();
        Cols = ps.getColumns();

        ScreenSize = ps.GetSize();

        createGridBuffer(ScreenSize);

    }

    /**
     * Debug message, logged when traceLevel is 2 or more.
     */
    public void out(String msg) {

        if (0 != 0)
            System.out.println(msg);
        else if (traceLevel >= 2)
            logRASObj.traceMessage(msg);

    }

    /**
     * Mouse-event message, logged when traceLevel is 3 or more.
     */
    public void out2(String msg) {

        if (0 != 0)
            System.out.print(msg);
        else if (traceLevel >= 3)
            logRASObj.traceMessage(msg);

    }

    /**
     * Returns the live list, so changes made through it affect all lookups.
     */
    public Vector getPMBEventList() {
        return enpPMBEventList;
    }

    /**
     * Replaces the definitions; the new list is used by reference.
     */
    public void setPMBEventList(Vector newList) {
        enpPMBEventList = newList;
    }

    /*
     * Refresh all constructs after removeAll or removeAllWindows (allwin)
     */

    private void refreshConstructs(boolean allwin) {

        // Removes inactive constructs from the list and renumbers the FFT construct indexes. With
        // allwin false, inactive entries that were windows stay. Example: [inactive selection
        // field, B, C] maps old indexes 0, 1, 2 to -1, 0, 1, so a field that pointed at 2 now
        // points at 1.
        int n = 0;

        if ((n = this.size()) <= 0)
            return;
        
        int[] newindex = new int[n];
        int k = 0;
        Vector tempEnpTUIVector = new Vector();

        for (int i = 0; i < this.size(); i++) {
            
            ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(i);

            if (enpfield.getConstructType() == 0 && (allwin || enpfield.oldtype != 1)) {

                // A dropped entry that held push buttons is drawn once more.
                if (enpfield.oldtype == ENPPushButtons)
                    enpfield.draw(ps);

                // Fields pointing at a dropped entry get -1.
                newindex[i] = -1;

            } else {

                //fill in new index for construct in the new Vector
                tempEnpTUIVector.addElement(enpfield);
                newindex[i] = k;
                k++;

            }
        }

        removeAllElements();

        for (int i = 0; i < tempEnpTUIVector.size(); i++) {
            this.addElement(tempEnpTUIVector.elementAt(i));
        }

        fft = ps.getFieldFormatTable();

        for (int i = 0; i < fft.size(); i++) {

            Field5250 field = (Field5250) fft.elementAt(i);
            int index = -1;

            // Only fields that carry a construct index are renumbered.
            if ((index = field.getENPTUIConstructIndex()) >= 0)
                field.setENPTUIConstructIndex(newindex[index]);

        }
    }

    /*
     * Get Methods for ENPTUIWindow information
     */

    private int getENPTUIIndexFromWindow(int windowIndex) {
        // Converts a window ordinal into a list index by counting only active windows; for
        // example, [menu bar, window, inactive, window] maps 1 to 3. Returns -1 when there are
        // fewer windows.
        int jIndex = 0;
        int index = -1;
        boolean indexFound = false;

        for (int i = 0; i < this.size(); i++) {
            if (!indexFound) {

                ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(i);

                if (enpfield.getConstructType() == ENPWindow) {
                    if (windowIndex == jIndex) {
                        index = i;
                        indexFound = true;

                    } else {
                        jIndex++;

                    }
                }
            }
        }

        return index;
        
    }

    /**
     * Counts the active windows; window ordinals run from 0 to this count minus 1.
     */
    public int getNumberOfENPTUIWindow() {
        int numWindow = 0;
        

        for (int i = 0; i < this.size(); i++) {
            ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(i);
            if (enpfield.getConstructType() == ENPWindow)
                numWindow++;

        }

        return numWindow;

    }

    /**
     * The window getters return -1, an empty size, 0, false or null when the ordinal finds no
     * window.
     */
    public int getENPTUIWindowPosition(int windowIndex) {
        int index = -1;
        int windowPos = index;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)
            return windowPos;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow) {
            windowPos = ((ENPTUIWindow) enpfield).getWindowPosition();

        }

        return windowPos;
        
    }

    public Dimension getENPTUIWindowSize(int windowIndex) {
        Dimension windowSize = new Dimension(0, 0);
        int index = -1;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)
            return windowSize;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow) {
            windowSize = enpfield.getSize();

        }

        return windowSize;
        

    }

    public int getENPTUIWindowTitlePosition(int windowIndex) {
        int index = -1;
        int titlePos = index;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)
            return titlePos;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow) {
            titlePos = ((ENPTUIWindow) enpfield).getTitlePosition();

        }

        return titlePos;
    }

    public int getENPTUIWindowFooterPosition(int windowIndex) {
        int index = -1;
        int FooterPos = index;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)
            return FooterPos;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow) {
            FooterPos = ((ENPTUIWindow) enpfield).getFooterPosition();

        }

        return FooterPos;

    }

    public int getENPTUIWindowTitleSize(int windowIndex) {
        int index = -1;
        int titleSize = 0;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)
            return titleSize;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow)
            titleSize = ((ENPTUIWindow) enpfield).getTitleSize();

        return titleSize;

    }

    public int getENPTUIWindowFooterSize(int windowIndex) {
        int index = -1;
        int footerSize = 0;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)          
            return footerSize;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow)
        	
            footerSize = ((ENPTUIWindow) enpfield).getFooterSize();

        return footerSize;

    }

    public boolean isENPTUIWindowPullDown(int windowIndex) {
        int index = -1;
        boolean pullDown = false;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)
            return pullDown;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow)
            pullDown = ((ENPTUIWindow) enpfield).isMenuPullDown();

        return pullDown;

    }

    public String getENPTUIWindowTitle(int windowIndex) {
        int index = -1;
        String windowTitle = null;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1) 
            return windowTitle;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow)       
            windowTitle = ((ENPTUIWindow) enpfield).getTitleString();

        return windowTitle;

    }

    public String getENPTUIWindowFooter(int windowIndex) {
        int index = -1;
        String windowFooter = null;

        if ((index = getENPTUIIndexFromWindow(windowIndex)) == -1)  
            return windowFooter;

        ENPTUIConstruct enpfield = (ENPTUIConstruct) this.elementAt(index);

        if (enpfield != null && enpfield.getConstructType() == ENPWindow)
            windowFooter = ((ENPTUIWindow) enpfield).getFooterString();

        return windowFooter;

    }

    /** The choices of the selection field at construct index (0xF1 selected), null for another construct. */
    public short[] getSelectedChoices(int index) {
        // Inactive constructs are still ENPTUISelectionField instances, so their choices are
        // returned as well.
        Object construct = index >= 0 && index < size() ? elementAt(index) : null;
        return construct instanceof ENPTUISelectionField ? ((ENPTUISelectionField) construct).getSelectedChoices() : null;
    }

    /** Selects the choice at the cursor in the selection field at construct index, as the slash key does. */
    public void selectChoiceAtCursor(int index, Field5250 field) {
        // A refused selection sets error code 132.
        Object construct = index >= 0 && index < size() ? elementAt(index) : null;
        if (construct instanceof ENPTUISelectionField)
            processSlashInSelectionField(ps.getCursorPosition(), field, (ENPTUISelectionField) construct);
    }

    /**
     * Runs the scroll bar click handling at index, with the cursor as the old position, which can
     * send a roll AID; returns true when a scroll bar was found.
     */
    public boolean setENPTUIScrollBarIncrements(int index, Field5250 field) {
        boolean retCode = false;

        if (processENPTUIScrollBarField(index, ps.getCursorPosition(), field) != -1)
            retCode = true;

    	return retCode;
        
    }

}
