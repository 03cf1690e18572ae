package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * VT presentation space.
 */
public class PSVT extends ECLPS implements VTConstants {

    protected static final int MOVE_LEFT = 1;
    protected static final int MOVE_RIGHT = 2;
    protected static final int MOVE_UP = 3;
    protected static final int MOVE_DOWN = 4;

    private static final int SCROLL_DOWN = 6;
    private static final int SCROLL_UP = 7;

    protected VTTerminal terminal;
    protected VTBuffer transmitBuffer;
    protected PDVT printer;

    /**
     * Keyed by Integer.toHexString of the keycode.
     */
    private Hashtable keypadAppMode;
    private Hashtable keypadNumMode;

    /**
     * Set when a character lands on the right margin; every setCursorPosition and setCursor clears
     * it.
     */
    protected boolean inAutoWrapState;
    public boolean inSearch = false;
    public boolean updatePageChange = false;
    public boolean updateIfPageChange = false;
    public boolean updateAllScreen = false;
    private boolean ansiForegroundColorsInEffect;
    private boolean ansiBackgroundColorsInEffect;
    private boolean useSSH;

    private static final short TAB = 1;
    /**
     * One entry per column, index column - 1; 1 marks a tab stop.
     */
    private short[] tabSettings;

    // stores the setting for local processing of function keys
    // index 0 - PF1
    // index 1 - PF2
    // index 2 - PF3
    // index 3 - PF4
    // 0 = no special processing
    // 1 = display help
    // 2 = enable function key
    // 3 = do default processing. Used for print job log key
    private int[] localFunctionKeySettings = { 0, 0, 0, 0 };

    /********************
     * Session History activity - begins
     *******************/
    private RandomAccessFile histFile;
    private FileWriter histFileWriter;
    private BufferedWriter fileBufferedWriter;
    private String historyFileName;
    private boolean historyLoggingActive;
    private boolean historyOverwriteState; // true = overwrite old file; false = append data
    private Environment env;
    /**
     * True only while copyToHistory writes to the log.
     */
    private boolean busyWritingHistory = false;
    /********************
     * Session History activity - ends
     ********************/

    // stream mode / line mode mark, used by the macro methods.
    boolean streamMode;

    protected static final int MAX_TABSIZE = 132;

    // planes for every page of the presentation space
    protected char[][] multiHostPlane;
    protected char[][] multiTextPlane;
    protected char[][] multiColorPlane;
    protected char[][] multiColorAttributesPlane;
    protected char[][] multiFieldPlane;
    protected char[][] multiExfieldPlane;
    protected char[][] multiDBCSPlane;
    protected char[][] multiGridPlane;
    protected char[][] multiUpdatePlane;
    protected int[][] multiThaiPlane;
    protected int[][] multiHindiPlane;
    protected int multiRows;
    protected int multiSize;
    protected int multiPages;
    protected int multiPageCurrent = 0;
    protected int oldRows = 0;
    protected int oldColumns = 0;
    protected int oldPages = 0;
    /**
     * No page count set in createPlanes exceeds this.
     */
    public static final int MAX_PAGES = 6;
    /**
     * The page GetScreen reads. It differs from multiPageCurrent unless mode 28 keeps them
     * together.
     */
    protected int visiblePage = 0;

    /**
     * Creates the presentation space together with its printer and data stream.
     *
     * @param s session owner.
     */
    public PSVT(ECLSession s) {
        super(s);
        // The terminal is created first because the printer and DSVT both take it.
        terminal = new VTTerminal(s);
        initializePrinter(s, this, terminal);

        aDS = new DSVT(s, this, terminal);
        env = Environment.createEnvironment();
        // The session must hold the data stream before keyDown sends through aDS.
        s.setDS(aDS);
        transmitBuffer = new VTBuffer();
        initializeKeypadTables();

        inAutoWrapState = false;
        ansiForegroundColorsInEffect = false;
        ansiBackgroundColorsInEffect = false;
        // tabSettings must exist before initializeTabs and eraseScreen run.
        tabSettings = new short[MAX_TABSIZE];
        initializeTabs(true);
        eraseScreen(true);
        setStreamMode(true);
        setUseSSH();
    }

    /**
     * Creates the presentation space without printer, data stream and keypad tables.
     *
     * @param s session owner
     * @param none only gives a different signature.
     */
    public PSVT(ECLSession s, boolean none) {
        // This form creates no printer, data stream, transmit buffer or keypad tables; keyDown,
        // sessionReset and printing need the first constructor.
        super(s);
        terminal = new VTTerminal(s);
        inAutoWrapState = false;
        tabSettings = new short[MAX_TABSIZE];
        initializeTabs(true);
        eraseScreen(true);
        setStreamMode(true);
        setUseSSH();
    }

    public void lockKeyboard(int reason) {
        super.lockKeyboard(reason);
    }

    public void unlockKeyboard() {
        super.unlockKeyboard();
    }

    /**
     * Reset the terminal. VT specific code.
     */
    protected void sessionReset() {
        // Terminal and printer are reset first, then tabs return to defaults, the whole screen is
        // erased including protected cells, and the cursor goes home.
        terminal.reset();
        printer.reset();
        initializeTabs(true);
        eraseScreen(true);
        setCursorToHomePosition();
    }

    public void initHistoryWindow() {
        super.initHistoryWindow();

        Properties p = session.getProperties();
        // Boolean.valueOf accepts "true" in any letter case. Any other value, including an absent
        // property, leaves history off.
        if (Boolean.valueOf(p.getProperty("SESSION_HISTORY")).booleanValue()) {
            String x = p.getProperty("SESSION_HISTORY_SIZE");

            // The size property counts units of 1024 chars per plane. 64 gives 65536 chars, room
            // for 489 history rows of 134. Integer.valueOf throws if the property is absent or not
            // a number.
            historySize = (Integer.valueOf(x)).intValue() * 1024;
            // Planes are allocated only on the first call. Later calls reuse them and only zero
            // the first historySize entries.
            if (historyHostPlane == null) {
                historyHostPlane = new char[historySize];
                historyTextPlane = new char[historySize];
                historyColorPlane = new char[historySize];
                historyColorAttributesPlane = new char[historySize];
                historyFieldPlane = new char[historySize];
                historyExfieldPlane = new char[historySize];
                historyUpdatePlane = new char[historySize];
                // The DBCS and grid history planes exist only in DBCS sessions, and every use
                // checks DBCSsession first.
                if (DBCSsession) {
                    historyDBCSPlane = new char[historySize];
                    historyGridPlane = new char[historySize];
                }
            }

            for (int i = 0; i < historySize; i++) {
                historyHostPlane[i] = 0;
                historyTextPlane[i] = 0;
                historyColorPlane[i] = 0;
                historyColorAttributesPlane[i] = 0;
                historyFieldPlane[i] = 0;
                historyExfieldPlane[i] = 0;
                historyUpdatePlane[i] = 0;
                if (DBCSsession) {
                    historyDBCSPlane[i] = 0;
                    historyGridPlane[i] = 0;
                }
            }
        }
    }

    /************************************************************************
     * API Interface Code
     */

    /**
     * Set cursor position by sending cursor keys.
     *
     * @param pos the position to put the cursor.
     */
    public synchronized void SetCursorPos(int pos) throws ECLErr {
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(pos));
        }
        // Positions are 1-based; 0 or anything above Size raises ECL0010.
        if (pos < 1 || pos > Size) {
            throw new ECLErr(className + ":" + "1", "ECL0010", "1", String.valueOf(pos));
        }
        // Current and target are converted to row and column because the move is made with arrow
        // keys, not by setting the cursor.
        cursorToRowCol(GetCursorRow(), GetCursorCol(), ConvertPosToRow(pos), ConvertPosToCol(pos));
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "SetCursorPos", "");
        }
    }

    /**
     * Set cursor position given as row and column.
     */
    public synchronized void SetCursorPos(int row, int col) throws ECLErr {
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(row) + ", "
                                                            + String.valueOf(col));
        }
        SetCursorPos(ConvertRowColToPos(row, col));
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "SetCursorPos", "");
        }
    }

    /**
     * Send the keys at the cursor position specified.
     */
    public synchronized void SendKeys(String keys, int pos) throws ECLErr {
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "SendKeys", String.valueOf(keys) + ", " + pos);
        }
        SetCursorPos(pos);
        SendKeys(keys);
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "SendKeys", "");
        }
    }

    /**
     * SetText as defined in API. Newlines become [enter], brackets are doubled.
     */
    public synchronized void SetText(String text, int pos) throws ECLErr {
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "SetText", text + ", " + pos);
        }
        char c;
        StringBuffer newtext = new StringBuffer();
        ConvertPosToRow(pos);
        int length = text.length();

        // Newline becomes "[enter]" and each bracket is doubled, so "a[b\nc" becomes
        // "a[[b[enter]c".
        for (int j = 0; j < length; j++) {
            c = text.charAt(j);
            if (c == '\n')
                newtext.append("[enter]");
            else {
                newtext.append(c);
                if (c == '[' || c == ']')
                    newtext.append(c);
            }
        }

        SendKeys(newtext.toString(), pos);

        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "SetText", "");
        }
    }

    /**
     * Set text at the screen position specified.
     */
    protected int pasteRect(String text, int row, int col, int rowEnd, int colEnd) throws ECLErr {
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceEntry(className, "SetScreenRect", text + ", " + row + ", " + col + ", "
                                                             + rowEnd + ", " + colEnd);
        }
        int curPos = 0;
        String s = super.handleTabs(text, session.getProperties().getProperty("pasteTabOptions"));
        SetText(s, ConvertRowColToPos(row, col));
        // Returns the length after tab handling, which can differ from the length of text.
        curPos = s.length();
        if (ECLPS.traceLevel >= 1) {
            logRASObj.traceExit(className, "SetScreenRect", "");
        }
        return curPos;
    }

    /**
     * Move cursor using arrow keys.
     */
    protected void cursorToRowCol(int curRow, int curCol, int newRow, int newCol) {
        // Moves by sending arrow keys through keyDown, one per row or column, rows first. From
        // (3,10) to (1,4) that is 2 up and 6 left. With the keyboard locked each keyDown sends
        // nothing.
        int i = 0;

        if (newRow < curRow) {
            i = 0;
            int rows = curRow - newRow;
            while (i < rows) {
                keyDown(1004, false);   // up
                i++;
            }
        }
        else if (newRow > curRow) {
            i = 0;
            int rows = newRow - curRow;
            while (i < rows) {
                keyDown(1005, false);   // down
                i++;
            }
        }

        if (newCol < curCol) {
            i = 0;
            int cols = curCol - newCol;
            while (i < cols) {
                keyDown(1006, false);   // left
                i++;
            }
        }
        else if (newCol > curCol) {
            i = 0;
            int cols = newCol - curCol;
            while (i < cols) {
                keyDown(1007, false);   // right
                i++;
            }
        }
    }

    public void setSize(int s) {
        super.setSize(s);
    }

    /**
     * set column size. VT specific.
     */
    protected void setColumnSize(int s) {
        // Rows not in the table keep the current Model. Widths other than 80 and 132 change
        // nothing.
        int saveModel = Model;
        if (s == 80) {
            switch (Rows) {
             case 24:
                 saveModel = 2;
                 break;
             case 25:
                 saveModel = 15;
                 break;
             case 36:
                 saveModel = 7;
                 break;
             case 48:
                 saveModel = 9;
                 break;
             case 72:
                 saveModel = 11;
                 break;
             case 144:
                 saveModel = 13;
                 break;
            }
            // A cursor beyond column 80 is pulled back to column 80 before narrowing.
            if (GetCursorCol() > 80) {
                setCursorPosition(rowColToPos(GetCursorRow(), 80));
            }
            super.setSize(saveModel);
        }
        else if (s == 132) {
            switch (Rows) {
             case 24:
                 saveModel = 6;
                 break;
             case 25:
                 saveModel = 16;
                 break;
             case 36:
                 saveModel = 8;
                 break;
             case 48:
                 saveModel = 10;
                 break;
             case 72:
                 saveModel = 12;
                 break;
             case 144:
                 saveModel = 14;
                 break;
            }
            super.setSize(saveModel);
        }
    }

    /**
     * set row size. VT specific.
     */
    protected void setRowSize(int s) {
        int saveModel = Model;
        // Margins and maxRows are read before super.setSize.
        int top = terminal.topMargin();
        int bottom = terminal.bottomMargin();
        int maxRows = terminal.maxRows();
        int newBottom;
        // A size not in the switch keeps the current Model.
        switch (s) {
         case 24:
             saveModel = (Columns == 80) ? 2 : 6;
             break;
         case 25:
             saveModel = (Columns == 80) ? 15 : 16;
             break;
         case 36:
             saveModel = (Columns == 80) ? 7 : 8;
             break;
         case 48:
             saveModel = (Columns == 80) ? 9 : 10;
             break;
         case 72:
             saveModel = (Columns == 80) ? 11 : 12;
             break;
         case 144:
             saveModel = (Columns == 80) ? 13 : 14;
             break;
        }
        super.setSize(saveModel);
        // A cursor below the new last row moves to the last row and column.
        if (GetCursorRow() > Rows) {
            setCursorPosition(rowColToPos(Rows, Columns));
        }
        // A top margin below the new last row resets to 1.
        if (top > s) {
            top = 1;
        }

        // The bottom margin keeps its distance from the screen bottom. Old 24 rows with bottom 22
        // and new size 36 give 34. A bottom past the new size, or one that would land at or above
        // the top, becomes the last row.
        if (bottom > s) {
            newBottom = s;
        }
        else {
            newBottom = s - (maxRows - bottom);
            if (newBottom <= top) {
                newBottom = s;
            }
        }
        terminal.setMargins(top, newBottom, false);
    }

    /******************** API Interface Code - ends *******************/

    /**
     * Simulate the keypress of the key defined by keycode. VT specific.
     * @param keycode Keycode of the key pressed.
     * @param bCharValue send the keycode as it is.
     * @return boolean false if the keyboard is locked.
     */
    protected boolean keyDown(int keycode, boolean bCharValue) {
        boolean successful = true;
        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceEntry(className, "keyDown", "Key=" + Integer.toString(keycode));
        }

        DSVT ds = (DSVT) aDS;

        // The buffer is cleared first, so a locked keyboard leaves it empty and nothing is sent
        // below.
        transmitBuffer.clear();
        if (!locked) {
            if (bCharValue) {
                transmitBuffer.add(keycode);
            }
            else {
                switch (keycode) {
                 case 8:            // backspace
                     // Backspace sends 8 while mode 26 is on and 127 otherwise.
                     if (terminal.isModeOn(26)) {
                         transmitBuffer.add(8);
                     }
                     else {
                         transmitBuffer.add(127);
                     }
                     break;
                 case 9:            // tab
                     transmitBuffer.add(9);
                     break;
                 // Enter sends CR LF without SSH and a bare CR with SSH. Mode 9 adds one more LF,
                 // giving CR LF LF without SSH.
                 case 10:           // enter
                     transmitBuffer.add(13);
                     if (!useSSH) {
                         transmitBuffer.add(10);
                     }
                     if (terminal.isModeOn(9)) {
                         transmitBuffer.add(10);
                     }
                     break;
                 case 27:           // escape
                     transmitBuffer.add(27);
                     break;
                 case 127:          // edit keys
                 case 1000:
                 case 1001:
                 case 1002:
                 case 1003:
                 case 63735:
                     // Edit keys are sent only while mode 1 is on; otherwise the key is dropped.
                     if (terminal.isModeOn(1)) {
                         transmitEditKey(keycode);
                     }
                     break;
                 case 1004:         // cursor keys
                 case 1005:
                 case 1006:
                 case 1007:
                     // In a right-to-left BIDI screen left and right are swapped before encoding,
                     // so the arrow moves in the visual direction.
                     if (getCodePage().IsBIDIsession() && isRTLScreen()) {
                         // Swap visual left/right keys if 'rtl' screen
                         if (keycode == 1007) {
                             keycode = 1006;
                         }
                         else if (keycode == 1006) {
                             keycode = 1007;
                         }
                     }
                     transmitCursorKey(keycode);
                     break;
                 case 1008:         // locally configurable function keys
                 case 1010:
                 case 1011:
                     // These keys reach the host only when their setting is 2 through
                     // setLocalFunctionKeyState.
                     if (isLocalFunctionKeyEnabled(keycode)) {
                         transmitFunctionKey(keycode);
                     }
                     break;
                 // 1009 never produces output here.
                 case 1009:
                     break;
                 case 1012:         // Send Telnet break
                     ds.sendTelnetBreak();
                     break;
                 case 1013:         // function keys
                 case 1014:
                 case 1015:
                 case 1016:
                 case 1017:
                 case 1018:
                 case 1019:
                 case 63628:
                 case 63629:
                 case 63630:
                 case 63631:
                 case 63632:
                 case 63633:
                 case 63634:
                 case 63635:
                 case 63636:
                 case 63637:
                 case 63638:
                 case 63639:
                 case 63640:
                 case 63641:
                 case 63642:
                 case 63643:
                 case 63644:
                 case 63645:
                 case 63646:
                 case 63647:
                 case 63719:
                 case 63720:
                 case 63721:
                 case 63722:
                 case 63723:
                 case 63724:
                 case 63725:
                 case 63726:
                     transmitFunctionKey(keycode);
                     break;
                 case 63608:        // keypad keys
                 case 63609:
                 case 63610:
                 case 63611:
                 case 63701:
                 case 63702:
                 case 63703:
                 case 63704:
                 case 63705:
                 case 63706:
                 case 63707:
                 case 63708:
                 case 63709:
                 case 63710:
                 case 63711:
                 case 63712:
                 case 63713:
                 case 63714:
                     transmitKeypadKey(keycode);
                     break;
                 default:
                     // Any other code adds nothing, so nothing is sent.
                     notSupported();
                     break;
                }
            }
        }
        else {
            successful = false;
        }
        /* Send output buffer. */
        int keypresslength = transmitBuffer.size();
        // The whole sequence goes in one send, so multi-byte sequences are never split.
        if (keypresslength != 0) {
            ds.send(transmitBuffer.toShortArray(), 0, keypresslength, true);
        }

        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceExit(className, "keyDown", "return=" + successful);
        }
        return successful;
    }

    /**
     * Transmit an arrow key to the DS. VT specific.
     * @param key The code for the key pressed.
     */
    protected void transmitCursorKey(int key) {
        // Mode 5 on gives a 7-bit ESC prefix; otherwise mode 10 picks the 8-bit 143 or 155 prefix.
        // The final byte is A for up, B for down, C for right and D for left.
        if (terminal.isModeOn(5)) {
            transmitBuffer.add(27);         // ESC
        }
        else {
            if (terminal.isModeOn(10)) {
                transmitBuffer.add(143);    // 8 bit SS3
            }
            else {
                transmitBuffer.add(155);    // 8 bit CSI
            }
        }

        switch (key) {
         case 1004:
             transmitBuffer.add(65);        // A
             break;
         case 1005:
             transmitBuffer.add(66);        // B
             break;
         case 1006:
             transmitBuffer.add(68);        // D
             break;
         case 1007:
             transmitBuffer.add(67);        // C
             break;
        }
    }

    /**
     * Transmit a keypad key. Mode 22 decides whether the keypad is in application
     * or numeric mode.
     */
    private void transmitKeypadKey(int key) {
        boolean isANSI = terminal.isModeOn(5);
        boolean keypadANSIAppMode = terminal.isModeOn(22);
        int keyoutputvalue = 0;
        // The four keys 63608-63611 ignore mode 22 and always send a prefix followed by P, Q, R or
        // S.
        switch (key) {
         case 63608:
         case 63609:
         case 63610:
         case 63611:
             switch (key) {
              case 63608:
                  keyoutputvalue = 0x53;        // S
                  break;
              case 63609:
                  keyoutputvalue = 0x52;        // R
                  break;
              case 63610:
                  keyoutputvalue = 0x51;        // Q
                  break;
              case 63611:
                  keyoutputvalue = 0x50;        // P
                  break;
             }
             if (isANSI) {
                 transmitBuffer.add(27);
             }
             else {
                 transmitBuffer.add(143);
             }
             transmitBuffer.add(keyoutputvalue);
             break;
         default:
             // In application mode an ESC prefix is followed by '?'; the 8-bit prefix stands
             // alone.
             if (keypadANSIAppMode) {
                 if (isANSI) {
                     transmitBuffer.add(27);
                     transmitBuffer.add(63);    // ?
                 }
                 else {
                     transmitBuffer.add(143);
                 }
                 transmitBuffer.add(getKeypadAppModeValue(key));
             }
             else {
                 // key must be one of the fourteen keys entered in initializeKeypadTables.
                 transmitBuffer.add(getKeypadNumModeValue(key));
                 // 63703 sends CR here, and mode 9 adds LF, the same rule as for Enter.
                 if (key == 63703 && terminal.isModeOn(9)) {
                     transmitBuffer.add(10);
                 }
             }
             break;
        }
    }

    private void transmitEditKey(int key) {
        // Always the 8-bit CSI form: 155, one digit, '~'. Key 127 gives 155 '3' '~'. Reached only
        // while mode 1 is on.
        transmitBuffer.add(155);
        switch (key) {
         case 127:
             transmitBuffer.add(51);        // 3
             break;
         case 1000:
             transmitBuffer.add(52);        // 4
             break;
         case 1001:
             transmitBuffer.add(49);        // 1
             break;
         case 1002:
             transmitBuffer.add(53);        // 5
             break;
         case 1003:
             transmitBuffer.add(54);        // 6
             break;
         case 63735:
             transmitBuffer.add(50);        // 2
             break;
        }
        transmitBuffer.add(126);            // ~
    }

    private void transmitFunctionKey(int key) {
        if (terminal.isModeOn(1)) {
            // With remapped keys, the remapped sequence for 63628-63647 is added. Those codes have
            // no case below, so without remapping they send nothing.
            if (transmitBuffer.keysRemapped) {
                switch (key) {
                 case 63628:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[23]);
                     break;
                 case 63629:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[22]);
                     break;
                 case 63630:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[21]);
                     break;
                 case 63631:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[20]);
                     break;
                 case 63632:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[18]);
                     break;
                 case 63633:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[17]);
                     break;
                 case 63634:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[15]);
                     break;
                 case 63635:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[14]);
                     break;
                 case 63636:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[13]);
                     break;
                 case 63637:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[12]);
                     break;
                 case 63638:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[10]);
                     break;
                 case 63639:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[9]);
                     break;
                 case 63640:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[8]);
                     break;
                 case 63641:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[7]);
                     break;
                 case 63642:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[6]);
                     break;
                 case 63643:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[4]);
                     break;
                 case 63644:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[3]);
                     break;
                 case 63645:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[2]);
                     break;
                 case 63646:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[1]);
                     break;
                 case 63647:
                     transmitBuffer.add(transmitBuffer.remappedBuffers[0]);
                     break;
                }
            }

            // Default responses come from VTConstants; a code with no case adds nothing.
            switch (key) {
             case 1008:
                 transmitBuffer.add(F1DEFAULTRESPONSE);
                 break;
             case 1009:
                 transmitBuffer.add(F2DEFAULTRESPONSE);
                 break;
             case 1010:
                 transmitBuffer.add(F3DEFAULTRESPONSE);
                 break;
             case 1011:
                 transmitBuffer.add(F4DEFAULTRESPONSE);
                 break;
             case 1013:
                 transmitBuffer.add(F6DEFAULTRESPONSE);
                 break;
             case 1014:
                 transmitBuffer.add(F7DEFAULTRESPONSE);
                 break;
             case 1015:
                 transmitBuffer.add(F8DEFAULTRESPONSE);
                 break;
             case 1016:
                 transmitBuffer.add(F9DEFAULTRESPONSE);
                 break;
             case 1017:
                 transmitBuffer.add(F10DEFAULTRESPONSE);
                 break;
             case 1018:
                 transmitBuffer.add(F11DEFAULTRESPONSE);
                 break;
             case 1019:
                 transmitBuffer.add(F12DEFAULTRESPONSE);
                 break;
             case 63719:
                 transmitBuffer.add(F20DEFAULTRESPONSE);
                 break;
             case 63720:
                 transmitBuffer.add(F19DEFAULTRESPONSE);
                 break;
             case 63721:
                 transmitBuffer.add(F18DEFAULTRESPONSE);
                 break;
             case 63722:
                 transmitBuffer.add(F17DEFAULTRESPONSE);
                 break;
             case 63723:
                 transmitBuffer.add(F16DEFAULTRESPONSE);
                 break;
             case 63724:
                 transmitBuffer.add(F15DEFAULTRESPONSE);
                 break;
             case 63725:
                 transmitBuffer.add(F14DEFAULTRESPONSE);
                 break;
             case 63726:
                 transmitBuffer.add(F13DEFAULTRESPONSE);
                 break;
            }
        }
        else {
            // With mode 1 off only three keys produce output: 1018 gives ESC, 1019 gives BS and
            // 63726 gives LF.
            switch (key) {
             case 1018:
                 transmitBuffer.add(27);     // ESC
                 break;
             case 1019:
                 transmitBuffer.add(8);      // BS
                 break;
             case 63726:
                 transmitBuffer.add(10);     // LF
                 break;
            }
        }
    }

    /**
     * Process the endOfRecord command.
     * Unlocks the keyboard unless mode 6 is on.
     */
    public void endOfRecord() {
        // With mode 6 on the keyboard stays locked after a record.
        if (!terminal.isModeOn(6)) {
            super.unlockKeyboard();
        }
        super.endOfRecord();
    }

    /*********************************
     * Characters and Cursor Movement
     *********************************/

    /**
     * Addcharacter. VT specific for margins and autowrap.
     */
    public void addCharacter(char c) {
        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceEntry(className, "addCharacter", Integer.toString(c));
        }
        boolean autoWrap = true;
        boolean inCurrentMargins = false;
        boolean isWithinVertMargins = false;
        int row = GetCursorRow();
        int col = GetCursorCol();
        int topMargin = terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();
        int rightMargin = terminal.getRightMargin();

        // Mode 16 controls autowrap. With it off a pending wrap is ignored, and further characters
        // overwrite the margin column.
        autoWrap = (terminal.isModeOn(16) ? true : false);

        if (row >= topMargin && row <= bottomMargin) {
            inCurrentMargins = true;
            isWithinVertMargins = true;
        }
        int adjustToPositionAfterInsertChar = 0;

        // The insert shift stops at the right margin when the cursor is inside it, else at the
        // last column. The +1 turns the 0-based index into the 1-based end that insertChar
        // expects.
        if (col <= rightMargin) {
            adjustToPositionAfterInsertChar = rowColToPos(row, rightMargin) + 1;
        }
        else {
            adjustToPositionAfterInsertChar = rowColToPos(row, terminal.maxColumns()) + 1;
        }

        // a pending autowrap moves to the next line first
        if (inAutoWrapState && autoWrap == true) {
            // A pending wrap first moves to the left margin of the next line, scrolling inside the
            // region when needed; only then is the character written.
            adjustToPosition(row, col + 1, isWithinVertMargins, autoWrap, inCurrentMargins, true,
                             false);

            row = GetCursorRow();
            col = GetCursorCol();
            // Recomputed because the wrap changed the row.
            adjustToPositionAfterInsertChar = rowColToPos(row, col <= rightMargin ? rightMargin : terminal.maxColumns()) + 1;

            // Mode 24 prints the line just completed when the wrap happens.
            if (terminal.isModeOn(24)) {
                printer.printLine(row - 1, 10);
            }
        }
        if (insertMode) {
            insertChar(c, cursorSBA + 1, terminal.getCharacterAttribute(), 1,
                       adjustToPositionAfterInsertChar);
        }
        else {
            replaceChar(c, cursorSBA + 1, terminal.getCharacterAttribute(), 1);
        }

        // A character written at the right margin leaves the cursor there and arms inAutoWrapState
        // instead of wrapping at once.
        if (col == rightMargin) {
            inAutoWrapState = true;
        }
        else {
            adjustToPosition(row, col + 1, isWithinVertMargins, autoWrap, inCurrentMargins, true,
                             false);
        }
        terminal.setModeOff(23);

        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceExit(className, "addCharacter", inAutoWrapState ? "Autowrap On"
                                                                           : "Autowrap Off");
        }
    }

    /**
     * previousLine. VT specific for margins.
     */
    public void previousLine() {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "previousLine", "");
        }
        int top = terminal.topMargin();
        int bottom = terminal.bottomMargin();
        int row = GetCursorRow();
        int col = GetCursorCol();

        // Outside the scroll region the move is checked against the whole screen and never
        // scrolls. Inside it, leaving the region scrolls it by one line.
        if (row < top || row > bottom) {
            adjustToPosition(row - 1, col, false, false, false, true, false);
        }
        else {
            adjustToPosition(row - 1, col, true, false, true, true, false);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "previousLine", "");
        }
    }

    /**
     * Next line; with a carriage return character if specified.
     */
    public void nextLine(boolean carriageReturn) {
        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceEntry(className, "nextLine", carriageReturn ? "CR=true" : "CR=false");
        }
        int top = terminal.topMargin();
        int bottom = terminal.bottomMargin();
        int row = GetCursorRow();
        int col = GetCursorCol();
        // Same rule as previousLine, moving down; the carriage return comes after the line move.
        if (row < top || row > bottom) {
            adjustToPosition(row + 1, col, false, false, false, true, false);
        }
        else {
            adjustToPosition(row + 1, col, true, false, true, true, false);
        }
        if (carriageReturn) {
            carriageReturn();
        }
        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceExit(className, "nextLine", "");
        }
    }

    /**
     * Cursor left VT specific for margins.
     */
    public Point cursorLeft(int i) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "cursorLeft", Integer.toString(i));
        }
        Point p = cursorMove(MOVE_LEFT, i, true);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "cursorLeft", "");
        }
        return p;
    }

    /**
     * Cursor right. VT specific for margins.
     */
    public Point cursorRight(int i) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "cursorRight", Integer.toString(i));
        }

        Point p = cursorMove(MOVE_RIGHT, i, true);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "cursorRight", "");
        }
        return p;
    }

    /**
     * Cursor up. VT specific for margins.
     */
    public Point cursorUp(int i) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "cursorUp", Integer.toString(i));
        }

        Point p = cursorMove(MOVE_UP, i, true);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "cursorUp", "");
        }
        return p;
    }

    /**
     * Cursor down. VT specific for margins.
     */
    public Point cursorDown(int i) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "cursorDown", Integer.toString(i));
        }

        Point p = cursorMove(MOVE_DOWN, i, true);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "cursorDown", "");
        }
        return p;
    }

    /**
     * Tab function. VT specific to handle right margins.
     */
    public void nextTab() {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "nextTab", "");
        }
        int rightMargin = terminal.getRightMargin();
        boolean completed = false;
        int row = GetCursorRow();
        // The search starts one column right of the cursor. With default tabs and the cursor in
        // column 5, the cursor stops at column 9.
        int col = GetCursorCol() + 1;
        int pos = rowColToPos(row, col);
        int rEnd = rowColToPos(row, rightMargin);

        while (!completed) {
            // pos is a 0-based index while isTab takes a 1-based position, hence pos + 1. Without
            // a tab before the right margin the cursor ends at the margin.
            if (col <= rightMargin && isTab(pos + 1)) {
                completed = true;
                setCursorPosition(pos);
            }
            else {
                if (pos <= rEnd) {
                    pos = pos + 1;
                    col = col + 1;
                }
                else {
                    setCursorPosition(pos - 1);
                    completed = true;
                }
            }
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "nextTab", "");
        }
    }

    /*************************
     * Tabs
     ************************/

    /**
     * Set a tab setting at the current cursor position. VT specific.
     */
    public void setTab() {
        setTabflag(GetCursorPos());
    }

    /**
     * Set a tab at the given position. VT specific.
     */
    public void setTab(int pos) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "setTab", "At Position " + Integer.toString(pos));
        }
        setTabflag(pos);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "setTab", "");
        }

    }

    /**
     * Clear a tab setting at the given position. VT specific.
     */
    public void clearTab(int pos) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "clearTab", "At Position " + Integer.toString(pos));
        }
        clearTabflag(pos);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "clearTab", "");
        }
    }

    /**
     * Clear all tabs or clear one tab at the current cursor position. VT specific.
     * @param all do you clear all tabs or not.
     */
    public void clearTab(boolean all) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "clearTab", all ? "Clear All Tabs" : "At Position "
                                                                                 + Integer.toString(
                                                                                                    GetCursorPos()));
        }
        if (all) {
            initializeTabs(false);
        }
        else {
            clearTabflag(GetCursorPos());
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "clearTab", "");
        }
    }

    /**
     * Clear all the tabs and set default tabs. VT specific.
     * @param setDefaults Set default tabs at every 8 or not.
     */
    public void initializeTabs(boolean setDefaults) {
        int length = tabSettings.length;
        for (int n = 0; n < length; n++) {
            // Defaults are columns 1, 9, 17 and so on (index n where n % 8 == 0). The table holds
            // MAX_TABSIZE columns whatever the screen width.
            if (setDefaults && n % 8 == 0) {
                tabSettings[n] = 1;
            }
            else {
                clearTabflag(n + 1);
            }
        }
    }

    private void clearTabflag(int pos) {
        GetSizeCols();
        int cursorCol = 1;
        try {
            // A position the conversion rejects falls back to column 1.
            cursorCol = ConvertPosToCol(pos);
        }
        catch (Exception e) {}
        tabSettings[cursorCol - 1] = 0;
    }

    private void setTabflag(int pos) {
        GetSizeCols();
        int cursorCol = 1;
        try {
            cursorCol = ConvertPosToCol(pos);
        }
        catch (Exception e) {}
        tabSettings[cursorCol - 1] = 1;
    }

    private boolean isTab(int pos) {
        boolean tab = false;
        int curCol = 1;
        try {
            curCol = ConvertPosToCol(pos);
        }
        catch (Exception e) {}

        if (tabSettings[curCol - 1] == TAB) {
            tab = true;
        }
        return tab;

    }

    /**
     * get the tab settings. VT specific.
     */
    public String getTabSettings() {
        StringBuffer buf = new StringBuffer();
        int cols = GetCols();
        // A screen wider than the table returns "" instead of a partial list. Otherwise the form
        // is "1;9;17".
        if (cols > tabSettings.length) {
            return "";
        }
        for (int pos = 0; pos < cols; pos++) {
            if (tabSettings[pos] == 0) {
                continue;
            }
            buf.append((Integer.toString(pos + 1)) + ";");
        }
        // drop the trailing separator
        if (buf.length() > 0) {
            buf.setLength(buf.length() - 1);
        }
        return buf.toString();
    }

    /******************** Characters and Cursor Movement - ends ********************/

    /**
     * Cursor to home position (1,1). VT specific.
     */
    public void setCursorToHomePosition() {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "setCursorToHomePosition", "");
        }
        setCursor(1, 1, true);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "setCursorToHomePosition", "");
        }
    }

    /**
     * Set the cursor position in absolute position within the screen.
     * VT specific.
     */
    public void setCursorPosition(int position) {
        // Every direct cursor placement cancels a pending autowrap.
        inAutoWrapState = false;
        super.setCursorPosition(position);
    }

    /**
     * Set the cursor position based in row and col.
     * for 'row' == 0 or 'col' == 0, just assume row,col == 1,1, without error
     * VT specific.
     */
    public void setCursor(int row, int col, boolean useMargins) {
        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceEntry(className, "setCursor", "Row=" + Integer.toString(row) + "Col="
                                                         + Integer.toString(col));
        }
        int curPos = 0;
        int maxRows = terminal.maxRows();
        int maxCols = terminal.maxColumns();

        // 0 means 1 for either coordinate. Larger values are clamped by checkParm, which only
        // bounds from above.
        if (row == 0) {
            row = 1;
        }
        if (col == 0) {
            col = 1;
        }
        inAutoWrapState = false;
        int newRow;
        int newCol;
        if (useMargins && terminal.isModeOn(15)) {
            int topmarg = terminal.topMargin();
            int botmarg = terminal.bottomMargin();
            int leftmarg = terminal.getLeftMargin();
            int rightmarg = terminal.getRightMargin();
            // With mode 15 and useMargins the position counts from the margins. With top 5 and
            // bottom 20, row 3 gives row 7, and row 30 is clamped to 16, giving 20.
            newRow = topmarg + checkParm(botmarg - topmarg + 1, row) - 1;
            newCol = leftmarg + checkParm(rightmarg - leftmarg + 1, col) - 1;
        }
        else {
            newRow = checkParm(maxRows, row);
            newCol = checkParm(maxCols, col);
        }

        // on a position carrying an extended field attribute, keep the cursor
        // out of the right half of the line
        if (((ExfieldPlane[rowColToPos(newRow, newCol)] >> 8) & 0xff) > 0) {
            // A nonzero high byte in the extended attribute limits the column to half the width:
            // on 80 columns, column 60 becomes 40.
            if (newCol > maxCols / 2) {
                newCol = checkParm(maxCols, maxCols / 2);
            }
        }

        curPos = rowColToPos(newRow, newCol);
        setCursorPosition(curPos);
        setPosition(curPos);

        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceExit(className, "setCursor", "");
        }
    }

    /**
     * Erase the screen.
     * @param force erase non-eraseable too.
     */
    public void eraseScreen(boolean force) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseScreen",
                                 force ? "Include Non-Eraseable" : "Only Eraseable");
        }
        int maxCols = terminal.maxColumns();
        terminal.maxRows();

        erase(force, 1, 1, terminal.maxRows(), maxCols);

        terminal.clearLineAttribute(0, 0);

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseScreen", "");
        }
    }


    /**
     * Erase the screen from the beginning up to the cursor.
     * @param force erase non-eraseable too.
     */
    public void eraseScreenToCursor(boolean force) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseScreenToCursor",
                                 force ? "Include Non-Eraseable" : "Only Eraseable");
        }
        int i = GetCursorRow();
        erase(force, 1, 1, i, GetCursorCol());

        terminal.clearLineAttribute(i, 1);

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseScreenToCursor", "");
        }
    }


    /**
     * Erase the screen from the cursor location to the end of the screen.
     * @param force erase non-eraseable too.
     */
    public void eraseScreenFromCursor(boolean force) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseScreenFromCursor",
                                 force ? "Include Non-Eraseable" : "Only Eraseable");
        }

        int i = GetCursorRow();
        erase(force, i, GetCursorCol(), terminal.maxRows(), terminal.maxColumns());

        terminal.clearLineAttribute(i, 2);

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseScreenFromCursor", "");
        }
    }

    /**
     * Erase the cursor line.
     * @param force erase non-eraseable too.
     */
    public void eraseLine(boolean force) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseLine",
                                 force ? "Include Non-Eraseable" : "Only Eraseable");
        }

        int row = GetCursorRow();
        erase(force, row, 1, row, terminal.maxColumns());

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseLine", "");
        }
    }


    /**
     * Erase within line to cursor. VT specific.
     * @param force erase non-eraseable too.
     */
    public void eraseLineToCursor(boolean force) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseLineToCursor",
                                 force ? "Include Non-Eraseable" : "Only Eraseable");
        }

        int row = GetCursorRow();
        erase(force, row, 1, row, GetCursorCol());

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseLineToCursor", "");
        }
    }


    /**
     * Erase from cursor to the end of the line. VT specific.
     * @param force erase non-eraseable too.
     */
    public void eraseLineFromCursor(boolean force) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseLineFromCursor",
                                 force ? "Include Non-Eraseable" : "Only Eraseable");
        }

        int row = GetCursorRow();
        erase(force, row, GetCursorCol(), row, terminal.maxColumns());

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseLineFromCursor", "");
        }
    }
    /*****************************
     * Insert, Delete and Erase
     ***************************/

    /**
     * Insert blank characters at the cursor. VT specific.
     * @param chr character given by the caller; only traced.
     * @param count how many to insert.
     */
    public void insertLineCharacter(char chr, int count) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "insertLineCharacter", "Character to insert="
                                                                   + Integer.toString(chr) + " "
                                                                   + Integer.toString(count)
                                                                   + " times.");
        }
        int leftMargin = terminal.getLeftMargin();
        int rightMargin = terminal.getRightMargin();
        int regionWidth = rightMargin - leftMargin + 1;

        int row = GetCursorRow();
        int col = GetCursorCol();
        // Outside the margins nothing is inserted. chr is not used; blanks with attribute 0 are
        // inserted.
        if (isWithinMargins(col, row)) {
            int adjustToPositionAfterInsertChar = 0;
            if (col <= rightMargin) {
                adjustToPositionAfterInsertChar = rowColToPos(row, rightMargin) + 1;
            }
            else {
                adjustToPositionAfterInsertChar = rowColToPos(row, terminal.maxColumns()) + 1;
            }

            int n = count;
            if (n == 0) {
                n = 1;
            }
            int charsToInsert = n;

            // Count 0 means 1, and the count is capped at the cells left before the right margin:
            // column 75, margin 80, count 10 gives 6.
            if (charsToInsert > rightMargin - col + 1) {
                charsToInsert = rightMargin - col + 1;
            }

            insertChar('\0', GetCursorPos(), 0, charsToInsert, adjustToPositionAfterInsertChar);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "insertLineCharacter", "");
        }
    }

    /**
     * Delete a number of Characters. VT specific.
     * @param count the number to delete.
     */
    public void deleteLineCharacter(int count) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "deleteLineCharacter", "Delete "
                                                                   + Integer.toString(count)
                                                                   + " characters.");
        }
        int rightMargin = terminal.getRightMargin();
        int curRow = GetCursorRow();
        int curCol = GetCursorCol();
        if (isWithinMargins(curCol, curRow)) {
            int adjustToPositionAfterDeleteChar = 0;
            if (curCol <= rightMargin) {
                adjustToPositionAfterDeleteChar = rowColToPos(curRow, rightMargin) + 1;
            }
            else {
                adjustToPositionAfterDeleteChar = rowColToPos(curRow, terminal.maxColumns()) + 1;
            }

            int n = count;

            if (n == 0) {
                n = 1;
            }
            int charsToDelete = n;
            // Same capping as insertLineCharacter; the freed cells at the right margin are
            // blanked.
            if (charsToDelete > rightMargin - curCol + 1) {
                charsToDelete = rightMargin - curCol + 1;
            }

            deleteChar(GetCursorPos(), charsToDelete, adjustToPositionAfterDeleteChar);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "deleteLineCharacter", "");
        }
    }

    /**
     * Erase a number of characters from the cursor. VT specific.
     */
    public void eraseLineCharacter(int count) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseLineCharacter", "Delete "
                                                                  + Integer.toString(count)
                                                                  + " characters");
        }
        int n = 0;
        int row = GetCursorRow();
        GetCursorCol();
        int maxCols = terminal.maxColumns();
        int adjustToPositionAfterEraseChar = rowColToPos(row, maxCols) + 1;
        if (count == 0) {
            n = 1;
        }
        else {
            n = count;
        }
        boolean force = true;
        // n - 1 because eraseChar clears one cell more than its count. force also clears protected
        // cells, and the range ignores margins and runs to the line end.
        eraseChar(GetCursorPos(), n - 1, force, adjustToPositionAfterEraseChar);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "eraseLineCharacter", "");
        }
    }

    /**
     * Insert lines at the cursor row. VT specific.
     * @param numLines how many lines to insert.
     */
    public void insertLine(int numLines) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "insertLine", "Insert " + Integer.toString(numLines)
                                                          + " lines.");
        }

        terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();
        int leftMargin = terminal.getLeftMargin();
        int rightMargin = terminal.getRightMargin();

        int curCol = GetCursorCol();
        int curRow = GetCursorRow();
        int nLines = 0;
        if (numLines == 0) {
            nLines = 1;
        }
        else {
            nLines = numLines;
        }

        if (isWithinMargins(curCol, curRow)) {
            // Count 0 means 1, and the count is capped at the lines from the cursor to the bottom
            // margin: row 18, bottom 20, count 5 scrolls 3. Only the columns between the side
            // margins move.
            if (nLines > bottomMargin - curRow + 1) {
                performScroll(curRow, bottomMargin, leftMargin, rightMargin, SCROLL_DOWN, bottomMargin
                                                                                           - curRow
                                                                                           + 1);
            }
            else {
                performScroll(curRow, bottomMargin, leftMargin, rightMargin, SCROLL_DOWN, nLines);
            }
            // The cursor ends at the left margin of the same row.
            setCursor(curRow, leftMargin, false);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "insertLine", "");
        }
    }

    /**
     * Delete lines at the cursor row. VT specific.
     * @param numLines how many lines to delete.
     */
    public void deleteLine(int numLines) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "deleteLine", "Delete " + Integer.toString(numLines)
                                                          + " lines.");
        }
        terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();
        int leftMargin = terminal.getLeftMargin();
        int rightMargin = terminal.getRightMargin();

        int curCol = GetCursorCol();
        int curRow = GetCursorRow();
        int nLines = 0;
        if (numLines == 0) {
            nLines = 1;
        }
        else {
            nLines = numLines;
        }

        if (isWithinMargins(curCol, curRow)) {
            // Same capping as insertLine, scrolling the lines below the cursor up instead.
            if (nLines > bottomMargin - curRow + 1) {
                performScroll(curRow, bottomMargin, leftMargin, rightMargin, SCROLL_UP, bottomMargin
                                                                                         - curRow
                                                                                         + 1);
            }
            else {
                performScroll(curRow, bottomMargin, leftMargin, rightMargin, SCROLL_UP, nLines);
            }
            setCursor(curRow, leftMargin, false);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "deleteLine", "");
        }
    }

    /**
     * Set the insert mode.
     * @param insert true for insert mode. If false, it is replace mode.
     */
    public void setInsertMode(boolean insert) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "setInsertMode", insert ? "Insert Mode"
                                                                    : "Replace Mode");
        }
        ECLOIA oia = session.GetOIA();
        insertMode = insert;
        // OIA mode 18 mirrors insert mode.
        oia.setMode(18, insertMode);
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "setInsertMode", "");
        }
    }

    public boolean getAutoWrapState() {
        return inAutoWrapState;
    }

    public void setAutoWrapState(boolean awstate) {
        inAutoWrapState = awstate;
    }

    /**
     * Carriage return. VT specific to handle the left margin.
     */
    public void carriageReturn() {
        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceEntry(className, "carriageReturn", "");
        }
        if (GetCursorCol() >= terminal.getLeftMargin()) {
            setCursor(GetCursorRow(), terminal.getLeftMargin(), false);
        }
        else {
            setCursor(GetCursorRow(), 1, false);
        }

        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceExit(className, "carriageReturn", "");
        }
    }

    /**
     * Turn cursor on and off.
     */
    public void showCursor(boolean bDolt) {
        setShowCursor(bDolt);
        // The event lets listeners repaint with the new cursor state.
        dispatcher.dispatchEvent(new ECLPSEvent(this));

    }

    /***************
     * Move the cursor.
     * @param direction Direction of cursor move.
     * @param distance  Distance to cursor move.
     * @param limiting  Whether the cursor is actually moved.
     * @return Point The new position of the cursor.
     **************/
    protected Point cursorMove(int direction, int distance, boolean limiting) {
        int curRow = GetCursorRow();
        int curCol = GetCursorCol();
        int newRow = curRow;
        int newCol = curCol;
        int topMargin = terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();
        int leftMargin = terminal.getLeftMargin();
        int rightMargin = terminal.getRightMargin();
        boolean doAutoScroll = true;
        if ((curRow < topMargin) || (curRow > bottomMargin)) {
            doAutoScroll = false;
        }
        // A distance of 0 counts as 1.
        if (distance == 0) {
            distance = 1;
        }
        switch (direction) {
         case MOVE_LEFT:
             doAutoScroll = false;
             // Clamped to the margin only when the cursor starts inside it; from outside, the
             // cursor moves the full distance.
             if (curCol >= leftMargin) {
                 newCol = curCol - distance;
                 if (newCol < leftMargin) {
                     newCol = leftMargin;
                 }
             }
             else {
                 newCol = curCol - distance;
             }
             break;
         case MOVE_RIGHT:
             doAutoScroll = false;
             if (curCol <= rightMargin) {
                 newCol = curCol + distance;
                 if (newCol > rightMargin) {
                     newCol = rightMargin;
                 }
             }
             else {
                 newCol = curCol + distance;
             }
             break;
         case MOVE_UP:
             if (curRow >= topMargin) {
                 newRow = curRow - distance;
                 if (newRow < topMargin) {
                     newRow = topMargin;
                 }
             }
             else {
                 newRow = curRow - distance;
             }
             break;
         case MOVE_DOWN:
             if (curRow <= bottomMargin) {
                 newRow = curRow + distance;
                 if (newRow > bottomMargin) {
                     newRow = bottomMargin;
                 }
             }
             else {
                 newRow = curRow + distance;
             }
             break;
        }

        // autoScroll is always false here, so cursor movement never scrolls. ignoreMargins is true
        // for horizontal moves and for vertical moves starting outside the top and bottom margins.
        return adjustToPosition(newRow, newCol, true, false, false, limiting, !doAutoScroll);
    }

    /**
     * Verify a new row, column position and adjust it if necessary.
     * @param row Row data; may lie outside the screen.
     * @param col Col data.
     * @param useMargins Whether to use the margins or the whole screen.
     * @param forcePositionAutoWrap Whether to wrap the position to the next line.
     * @param autoScroll Whether to scroll when leaving the top or bottom margin.
     * @param useCursorPosition Whether to move the cursor to the new position.
     * @param ignoreMargins Whether the row is left unchecked against the margins.
     * @return Point The new position (x = row, y = column).
     */
    private Point adjustToPosition(int row, int col, boolean useMargins,
                                   boolean forcePositionAutoWrap, boolean autoScroll,
                                   boolean useCursorPosition, boolean ignoreMargins) {

        int curRow = row;
        int curCol = col;
        int maxCols = terminal.maxColumns();
        int maxRows = terminal.maxRows();
        int topMargin, bottomMargin, leftMargin, rightMargin;
        if (useMargins) {
            topMargin = terminal.topMargin();
            bottomMargin = terminal.bottomMargin();
            leftMargin = terminal.getLeftMargin();
            rightMargin = terminal.getRightMargin();
        }
        else {
            leftMargin = topMargin = 1;
            bottomMargin = maxRows;
            rightMargin = maxCols;
        }

        // col below 1 becomes 1. Past the right margin it either wraps to the left margin of the
        // next row or is only limited to the last column, so the cursor may stay right of the
        // margin.
        if (col < 1) {
            curCol = 1;
        }
        else if (col > rightMargin) {
            if (forcePositionAutoWrap) {
                curCol = leftMargin;
                curRow = row + 1;
            }
            else {
                if (col > maxCols) {
                    curCol = maxCols;
                }
            }
        }

        // Leaving the region vertically pins the row to the margin; with autoScroll the region
        // first scrolls one line.
        if ((curRow < topMargin) && !ignoreMargins) {

            if (autoScroll) {
                performScroll(topMargin, bottomMargin, leftMargin, rightMargin, SCROLL_DOWN, 1);
            }
            curRow = topMargin;
        }
        else if ((curRow > bottomMargin) && !ignoreMargins) {

            if (autoScroll) {
                performScroll(topMargin, bottomMargin, leftMargin, rightMargin, SCROLL_UP, 1);
            }
            curRow = bottomMargin;
        }

        // Point carries the row in x and the column in y.
        Point p = new Point(curRow, curCol);
        if (useCursorPosition) {
            setCursor(p.x, p.y, false);
        }
        return p;
    }

    /**
     * Scroll lines.
     * @param topMargin Top row of the region.
     * @param bottomMargin Bottom row of the region.
     * @param leftMargin Left column of the region.
     * @param rightMargin Right column of the region.
     * @param direction Direction to scroll.
     * @param numLines Number of lines to scroll.
     */
    private void performScroll(int topMargin, int bottomMargin, int leftMargin, int rightMargin,
                               int direction, int numLines) {
        int i = 0;
        int j = 0;
        int src;
        int dest;
        int dist;

        int rows = bottomMargin - topMargin + 1;
        int cols = rightMargin - leftMargin + 1;

        // numLines is capped at the region height, which clears the whole region.
        if (numLines > rows) {
            numLines = rows;
        }

        if (direction == SCROLL_UP) {

            // Lines leaving the top go to history before they are overwritten; scrolling down
            // saves nothing.
            copyToHistory(topMargin, numLines);

            // Scrolling up copies top to bottom, so each source row is read before it is
            // overwritten. Region 5-20 scrolled up 2: rows 7-20 move to 5-18, and rows 19 and 20
            // are cleared.
            for (j = 0; j < rows - numLines; j++) {

                // the src and dest values are linearized positions using the row/col/maxcols formula.
                src = rowColToPos(topMargin + j + numLines, leftMargin);
                dest = rowColToPos(topMargin + j, leftMargin);
                dist = cols;

                linearPlaneCopy(src, dest, dist);
            }

            // Clear lines
            i = bottomMargin - numLines + 1;

            for (j = 0; j < numLines; j++) {
                int linearPos = rowColToPos(i + j, leftMargin);
                terminal.setLineAttributeRow(i + j, 0, false);
                // linearPos is 0-based and replaceChar takes a 1-based start, hence + 1.
                replaceChar('\0', linearPos + 1, 0, cols);
            }

        }
        else {
            // scroll Down

            for (j = 0; j < rows - numLines; j++) {

                // the src and dest values are linearized positions using the row/col/maxcols formula.
                src = rowColToPos(bottomMargin - j - numLines, leftMargin);
                // Scrolling down copies from the bottom upward for the same reason as scrolling
                // up.
                dest = rowColToPos(bottomMargin - j, leftMargin);
                dist = cols;
                linearPlaneCopy(src, dest, dist);
            }

            // Clear lines
            i = topMargin;

            for (j = 0; j < numLines; j++) {
                int linearPos = rowColToPos(i + j, leftMargin);
                terminal.setLineAttributeRow(i + j, 0, false);
                replaceChar('\0', linearPos + 1, 0, cols);
            }
        }

        return;
    }


    protected void erase(boolean force, int sr, int sc, int er, int ec) {
        int maxPos = rowColToPos(terminal.maxRows(), terminal.maxColumns()) + 1;
        // The erase is inclusive. (1,1) to (1,80) gives i = 1 and j = 80, and eraseChar clears j -
        // i + 1 = 80 cells because it clears one more than its count. maxPos bounds the range at
        // the last cell.
        int i = rowColToPos(sr, sc) + 1;
        int j = rowColToPos(er, ec) + 1;
        eraseChar(i, j - i, force, maxPos);
    }

    /*
     * Check the parm given and return replacement column if necessary.
     */
    protected int checkParm(int limit, int val) {
        int newval = val;

        if (val > limit) {
            newval = limit;
        }

        return newval;
    }

    /**
     * Return the application mode value of a keypad key.
     * @param key Integer value of the key being pressed.
     */
    private int getKeypadAppModeValue(int key) {
        return ((Integer) keypadAppMode.get(Integer.toHexString(key))).intValue();
    }

    private int getKeypadNumModeValue(int key) {
        return ((Integer) keypadNumMode.get(Integer.toHexString(key))).intValue();
    }

    /**
     * Initialize the hash tables mapping keypad keys to the values sent
     * on keystrokes.
     * There are two tables - Application and Numeric Keypad modes.
     */
    private void initializeKeypadTables() {
        // Keys are stored as hex strings, so lookups must use Integer.toHexString too.
        keypadAppMode = new Hashtable();
        keypadNumMode = new Hashtable();

        keypadAppMode.put(Integer.toHexString(63714), new Integer(112));   // p
        keypadAppMode.put(Integer.toHexString(63713), new Integer(113));   // q
        keypadAppMode.put(Integer.toHexString(63712), new Integer(114));   // r
        keypadAppMode.put(Integer.toHexString(63711), new Integer(115));   // s
        keypadAppMode.put(Integer.toHexString(63710), new Integer(116));   // t
        keypadAppMode.put(Integer.toHexString(63709), new Integer(117));   // u
        keypadAppMode.put(Integer.toHexString(63708), new Integer(118));   // v
        keypadAppMode.put(Integer.toHexString(63707), new Integer(119));   // w
        keypadAppMode.put(Integer.toHexString(63706), new Integer(120));   // x
        keypadAppMode.put(Integer.toHexString(63705), new Integer(121));   // y
        keypadAppMode.put(Integer.toHexString(63701), new Integer(109));   // m
        keypadAppMode.put(Integer.toHexString(63702), new Integer(108));   // l
        keypadAppMode.put(Integer.toHexString(63704), new Integer(110));   // n
        keypadAppMode.put(Integer.toHexString(63703), new Integer(77));    // M

        keypadNumMode.put(Integer.toHexString(63714), new Integer(48));    // 0
        keypadNumMode.put(Integer.toHexString(63713), new Integer(49));    // 1
        keypadNumMode.put(Integer.toHexString(63712), new Integer(50));    // 2
        keypadNumMode.put(Integer.toHexString(63711), new Integer(51));    // 3
        keypadNumMode.put(Integer.toHexString(63710), new Integer(52));    // 4
        keypadNumMode.put(Integer.toHexString(63709), new Integer(53));    // 5
        keypadNumMode.put(Integer.toHexString(63708), new Integer(54));    // 6
        keypadNumMode.put(Integer.toHexString(63707), new Integer(55));    // 7
        keypadNumMode.put(Integer.toHexString(63706), new Integer(56));    // 8
        keypadNumMode.put(Integer.toHexString(63705), new Integer(57));    // 9
        keypadNumMode.put(Integer.toHexString(63701), new Integer(45));    // -
        keypadNumMode.put(Integer.toHexString(63702), new Integer(44));    // ,
        keypadNumMode.put(Integer.toHexString(63704), new Integer(46));    // .
        keypadNumMode.put(Integer.toHexString(63703), new Integer(13));    // CR
    }

    // start and end are 1-based positions
    protected void insertChar(char ucValue, int start, int endAttribs, int charsToInsert, int end) {

        // Positions arrive 1-based and are turned into plane indexes here.
        start = start - 1;
        end = end - 1;
        int n = charsToInsert;
        int i, j, k;

        // lets validate that charsToInsert is not too large for the current line
        if (n > end - start + 1) {
            n = end - start + 1;
        }

        // k cells survive the shift. With start 0, end 9 and n 3, k is 7: cells 0-6 move to 3-9,
        // the three pushed past end are lost, and cells 0-2 are then filled.
        k = (end - start) - n + 1;

        // shift the characters right by n
        for (i = end, j = 0; j < k; i--, j++) {
            TextPlane[i] = TextPlane[i - n];
            UpdatePlane[i] = 0x01;
            ColorPlane[i] = ColorPlane[i - n];
            ColorAttributesPlane[i] = ColorAttributesPlane[i - n];
            ExfieldPlane[i] = ExfieldPlane[i - n];
        }

        replaceChar(ucValue, start + 1, endAttribs, n);
    }

    // start and end are 1-based positions
    protected void deleteChar(int start, int charsToDelete, int end) {
        int i, j, k;
        char ucAttribByte;
        char ucFgColorByte;
        char ucColorAttribByte;
        start = start - 1;
        end = end - 1;

        ucAttribByte = toCharAttribute(0);
        ucFgColorByte = toColorAttribute(0);
        ucColorAttribByte = toColorAttributeAttribute(0);

        int n = charsToDelete;

        // lets validate that charsToDelete is not too large for the current line
        if (n > end - start + 1) {
            n = end - start + 1;
        }

        // With start 0, end 9 and n 3, cells 3-9 move to 0-6 and cells 7-9 are blanked.
        k = (end - start) - n + 1;

        // shift the characters left by n
        for (i = start, j = 0; j < k; i++, j++) {
            TextPlane[i] = TextPlane[i + n];
            UpdatePlane[i] = 0x01;
            ColorPlane[i] = ColorPlane[i + n];
            ColorAttributesPlane[i] = ColorAttributesPlane[i + n];
            ExfieldPlane[i] = ExfieldPlane[i + n];
        }

        // blank the freed positions at the end
        for (j = 0; j < n; i++, j++) {
            TextPlane[i] = 0;
            UpdatePlane[i] = 0x01;
            ColorPlane[i] = ucFgColorByte;
            ColorAttributesPlane[i] = ucColorAttribByte;
            // Blanks keep the high byte of the extended attribute and take the default low byte.
            ExfieldPlane[i] = (char) ((ExfieldPlane[i] & 0xFF00) | ucAttribByte);
        }
    }

    protected void eraseChar(int start, int charsToErase, boolean forceDelete, int end) {
        int i, j;
        char ucAttribByte;
        char ucFgColorByte;
        char ucColorAttribByte;
        start = start - 1;

        ucAttribByte = toCharAttribute(0);
        ucFgColorByte = toColorAttribute(0);
        ucColorAttribByte = toColorAttributeAttribute(0);

        int n = charsToErase;
        // n is capped so the last cell cleared is end, a 1-based position.
        if (n > end - start - 1) {
            n = end - start - 1;
        }

        // j runs from 0 to n inclusive, so n + 1 cells are cleared.
        for (i = start, j = 0; j <= n; i++, j++) {
            // Without forceDelete, cells whose low three bits are all set are left alone.
            if (forceDelete || ((ExfieldPlane[i] & 0x07) != 0x07)) {
                TextPlane[i] = 0;
                UpdatePlane[i] = 0x01;
                ColorPlane[i] = ucFgColorByte;
                ColorAttributesPlane[i] = ucColorAttribByte;
                ExfieldPlane[i] = (char) ((ExfieldPlane[i] & 0xFF00) | ucAttribByte);
            }
        }
    }

    public void replaceChar(char ucValue, int start, int endAttribs, int charsToRepeat) {
        int end;
        int i;

        start = start - 1;
        end = Size - 1;

        char ucAttribByte = toCharAttribute(endAttribs);
        char ucFgColorByte = toColorAttribute(endAttribs);
        char ucColorAttribByte = toColorAttributeAttribute(endAttribs);
        // limit to the end of the screen
        int n = charsToRepeat;
        // Clipped at the end of the screen rather than the line, so a long run continues onto the
        // following rows.
        if (n > end - start + 1) {
            n = end - start + 1;
        }

        for (i = 0; i < n; i++) {
            TextPlane[start + i] = ucValue;
            UpdatePlane[start + i] = 0x01;
            ColorPlane[start + i] = ucFgColorByte;
            ColorAttributesPlane[start + i] = ucColorAttribByte;
            ExfieldPlane[start + i] = (char) ((ExfieldPlane[start + i] & 0xFF00) | ucAttribByte);
        }
    }

    public boolean isScreenReversed() {
        return terminal.isModeOn(14);
    }

    public void setScreenReversedVideo(boolean on) {
        if (on) {
            terminal.setModeOn(14);
        }
        else {
            terminal.setModeOff(14);
        }
        // Marks every cell updated so the whole screen repaints.
        fillUpdatePlane();
    }

    private char toColorAttribute(int attribute) {
        char ucColorAttrib;
        if ((attribute & 2) == 2) {
            ucColorAttrib = 4;
        }
        else {
            ucColorAttrib = 2;
        }
        return ucColorAttrib;
    }

    /**
     * translate attributes in an int value (usually terminal attribute state) to color attributes as
     * used in planes.  The byte value returned has the ANSI background color in the upper nibble and
     * ANSI foreground in the lower nibble.
     * @param attribute attribute bits
     * @return char colorAttribs
     */
    private char toColorAttributeAttribute(int attribute) {
        char colorAttribs = 0;
        // Attribute bit 2 overrides everything with 1.
        if ((attribute & 2) == 2) {
            colorAttribs = 1;
        }
        else {
            char fgAttribs = 0;
            char bgAttribs = 0;
            // ANSI nibbles are copied only while the matching flag is on. Color 0x31 with both
            // flags gives 0x31; with only the foreground flag it gives 0x01.
            if (ansiForegroundColorsInEffect) {
                fgAttribs = (char) (terminal.getCharacterColorAttribute() & (char) 0xF); //foreground is in lower nibble
            }
            if (ansiBackgroundColorsInEffect) {
                bgAttribs = (char) (terminal.getCharacterColorAttribute() & (char) 0xF0);//background is in upper nibble
            }
            colorAttribs = (char) (fgAttribs & (char) 0xF | bgAttribs);
        }
        return colorAttribs;
    }

    private char toCharAttribute(int attribute) {
        // Bit 8 is always set, and copyRect shows cells without it as blanks. Attribute bit 1 sets
        // all three low bits, the protected mark that eraseChar and decPasteRect test.
        char ucAttrib = 8;
        if ((attribute & 1) == 1) {
            ucAttrib |= 7;      // protected
        }

        // The remaining visual bits land in the upper nibble (0x20, 0x40, 0x80), which the area
        // attribute routines isolate with & 0xF0.
        if ((attribute & 8) == 8) {
            ucAttrib |= 0x40;
        }

        if ((attribute & 0x10) == 0x10) {
            ucAttrib |= 0x80;
        }

        if ((attribute & 4) == 4) {
            ucAttrib |= 0x20;
        }

        return ucAttrib;
    }

    /**
     * copyToHistory - copies the whole screen to the history plane (circular buffer).
     */
    public void copyToHistory() {
        copyToHistory(1, terminal.maxRows());
    }

    /**
     * Copy rows to the history plane.
     * positionCursor: if 0, the rows are copied as they are.
     * If -1, the cursor row is blanked to the left of the cursor.
     * If +1, the cursor row is blanked to the right of the cursor.
     */
    public void copyToHistory(int rowBegin, int numRows, int positionCursor) {
        // Each history row takes 134 slots whatever the column count. Only the first Columns slots
        // are filled.
        int k = 134;                        // width of one history row
        int destPosStart = historyCurrent;
        // With no history buffer (historySize 0) nothing is copied or logged.
        if (historySize <= 0) {
            return;
        }
        /*   Loop through updated area and copy to Plane
         *
         *    Since the history plane is circular, if we reach the
         *    end of the buffer, then go to the beginning
         */
        int h = Columns;
        int endbuffer = historySize;
        int startrow = 0;
        int endrow = 0;
        int historyremain = 0;

        // When the rows do not fit before historySize, the copy splits in two and the second part
        // restarts at index 0, making the planes a circular buffer.
        if ((historyCurrent + (numRows * k)) > endbuffer) {
            historybWrap = true;
            historyremain = endbuffer - historyCurrent;
            if (historyremain < k) {
                startrow = 0;
                endrow = rowBegin + numRows - 1;
            }
            else {
                startrow = historyremain / k;
                endrow = numRows - startrow;
            }
        }
        else {
            startrow = rowBegin + numRows - 1;
        }

        // first pass: up to the end of the history buffer
        if (startrow != 0) {
            // Each pass copies all planes of one screen row into one 134-wide slot and then
            // advances historyCurrent by k.
            for (int i = rowBegin - 1; i < startrow; i++) {
                int lpSourceHost = i * h;
                for (int j = 0; j < h; j++) {
                    historyHostPlane[historyCurrent + j] = HostPlane[j + lpSourceHost];
                    // Null cells are stored as blanks, so the history view and log show spaces for
                    // untouched cells.
                    if (TextPlane[j + lpSourceHost] == '\0') {
                        historyTextPlane[historyCurrent + j] = ' ';
                    }
                    else {
                        historyTextPlane[historyCurrent + j] = TextPlane[j + lpSourceHost];
                    }
                    historyColorPlane[historyCurrent + j] = ColorPlane[j + lpSourceHost];
                    // Color attribute 1 is stored as 3 and every other value as 2, so only that
                    // one distinction reaches history.
                    if (ColorAttributesPlane[j + lpSourceHost] == 1) {
                        historyColorAttributesPlane[historyCurrent + j] = (char) 0x03;
                    }
                    else {
                        historyColorAttributesPlane[historyCurrent + j] = (char) 0x02;
                    }
                    historyFieldPlane[historyCurrent + j] = FieldPlane[j + lpSourceHost];
                    historyExfieldPlane[historyCurrent + j] = ExfieldPlane[j + lpSourceHost];
                    historyUpdatePlane[historyCurrent + j] = 0x01;
                    if (DBCSsession) {
                        historyDBCSPlane[historyCurrent + j] = DBCSPlane[j + lpSourceHost];
                        historyGridPlane[historyCurrent + j] = GridPlane[j + lpSourceHost];
                    }
                }
                historyCurrent += k;
            }
        }
        // second pass: wrapped around to the beginning of the history buffer
        if (endrow != 0) {
            historyCurrent = 0;
            for (int i = rowBegin - 1 + startrow; i < endrow; i++) {
                int lpSourceHost = i * h;
                for (int j = 0; j < h; j++) {
                    historyHostPlane[historyCurrent + j] = HostPlane[j + lpSourceHost];
                    if (TextPlane[j + lpSourceHost] == '\0') {
                        historyTextPlane[historyCurrent + j] = ' ';
                    }
                    else {
                        historyTextPlane[historyCurrent + j] = TextPlane[j + lpSourceHost];
                    }
                    historyColorPlane[historyCurrent + j] = ColorPlane[j + lpSourceHost];
                    if (ColorAttributesPlane[j + lpSourceHost] == 1) {
                        historyColorAttributesPlane[historyCurrent + j] = (char) 0x03;
                    }
                    else {
                        historyColorAttributesPlane[historyCurrent + j] = (char) 0x02;
                    }
                    historyFieldPlane[historyCurrent + j] = FieldPlane[j + lpSourceHost];
                    historyExfieldPlane[historyCurrent + j] = ExfieldPlane[j + lpSourceHost];
                    historyUpdatePlane[historyCurrent + j] = 0x01;
                    if (DBCSsession) {
                        historyDBCSPlane[historyCurrent + j] = DBCSPlane[j + lpSourceHost];
                        historyGridPlane[historyCurrent + j] = GridPlane[j + lpSourceHost];
                    }
                }
                historyCurrent += k;
            }
        }
        // After a wrap the oldest row starts where the next write goes, so historyTop follows
        // historyCurrent.
        if (historybWrap) {
            historyTop = historyCurrent;
        }

        // Blanking applies only when the copied row is the cursor row. It edits the slot written
        // last, at historyCurrent - k.
        if (positionCursor != 0) {
            if (rowBegin != GetCursorRow()) {
                return;
            }
            if (positionCursor < 0) {   // clear out the row up to the cursor
                int pos = historyCurrent - k;
                // -1 blanks columns 1 up to the cursor column minus 1; at column 10 that is 9
                // cells.
                int len = GetCursorCol() - 1;
                for (int x = 0; x < len; x++) {
                    historyTextPlane[pos + x] = ' ';
                    historyUpdatePlane[pos + x] = 0x01;
                }
            }
            else {                      // clear out the row after the cursor
                int pos = historyCurrent - k + GetCursorCol();
                int len = k - GetCursorCol() + 1;
                for (int x = 0; x < len; x++) {
                    historyTextPlane[pos + x] = ' ';
                    historyUpdatePlane[pos + x] = 0x01;
                }
            }
        }
        // Write out non-saved text.
        if (historyLoggingActive) {
            // busyWritingHistory tells closeHistoryLogFile_tail to wait until this write has
            // finished.
            busyWritingHistory = true;
            try {
                // After a wrap the new text is written in two pieces, from destPosStart and then
                // from 0 up to historyCurrent, so the log stays in time order.
                if (endrow != 0) {
                    fileBufferedWriter.write(getHistoryText(destPosStart, destPosStart + startrow * k));
                    fileBufferedWriter.write(getHistoryText(0, historyCurrent));
                }
                else {
                    fileBufferedWriter.write(getHistoryText(destPosStart, historyCurrent));
                }
            }
            catch (Exception e) {
                // A write failure is only printed; logging stays active for later rows.
                e.printStackTrace();
            }
            busyWritingHistory = false;
        }
    }

    /**
     * print only the line that the PS cursor is currently on.
     */
    public void printCursorLine() {
        int row = GetCursorRow();
        boolean printerWasClosed = false;
        // The printer is opened only if it is closed, and only that case is closed again, so an
        // open print job stays open.
        if (!printer.isOpen()) {
            printerWasClosed = true;
            printer.open();
        }
        printer.printLine(row, 10);
        if (printerWasClosed) {
            printer.close();
        }
    }

    public void printScreen() {
        boolean printerWasClosed = false;
        int start = 1;
        int end = terminal.maxRows();
        if (!printer.isOpen()) {
            printerWasClosed = true;
            printer.open();
        }
        // without mode 19 only the scrolling region is printed
        if (!terminal.isModeOn(19)) {
            // Without mode 19 only the scrolling region is printed.
            start = terminal.topMargin();
            end = terminal.bottomMargin();
        }
        for (int row = start; row <= end; row++) {
            printer.printLine(row, 10);
        }

        // mode 18: finish with a form feed
        if (terminal.isModeOn(18)) {
            // Mode 18 ends the print with a form feed.
            printer.initCS();
            printer.addChar(12);
            printer.writeSequence();
        }
        if (printerWasClosed) {
            printer.close();
        }
    }


    public void initializePrinter(ECLSession session, ECLPS ps, VTTerminal model) {
        boolean hasPDT = false;

        PDT pdt;
        Properties p = session.getProperties();
        CodePage codePage = session.getCodePage();

        String pageCodePrinter = p.getProperty("printerFontCodePage", null);
        // An unset or invalid printer code page falls back to the code page's default, and to "0"
        // if that is null.
        if (pageCodePrinter == null || !codePage.isValidPCCodePage(pageCodePrinter)) {
            pageCodePrinter = codePage.getDefaultPrinterCodePage();
            if (pageCodePrinter == null) {
                pageCodePrinter = "0";
            }
        }
        codePage.setPCCodePage(pageCodePrinter);

        // get PDT file
        String pdtName = p.getProperty("PDTFile", "");
        // An empty or single-space PDTFile means no PDT. A PDT that fails to load is replaced by
        // an empty one, and usePDT stays false.
        if ((pdtName == null) || pdtName.equals(" ") || pdtName.equals("")) {
            pdt = new PDT();
            hasPDT = false;
        }
        else {
            // Create the PDT from the PDTFile values.
            try {
                pdt = PDT.createPDT(pdtName, codePage, p);
                hasPDT = true;
            }
            catch (Exception e) {
                if (ECLPS.trace) {
                    logRASObj.logException(className, e);
                }
                e.printStackTrace();
                logRASObj.traceMessage(className + ".initializePrinter Error creating PDT.");
                pdt = new PDT();   // continue without a pdt file
            }
        }
        try {
            printer = new PDVT(session, (PSVT) ps, model, pdt);
        }
        catch (Exception ex) {
            System.out.println("Exception in PSVT while constructing printer " + ex);
        }
        catch (Error e) {
            System.out.println("Error in PSVT while constructing printer " + e);
        }

        printer.usePDT(hasPDT);
    }


    public PDVT getPD() {
        return printer;
    }


    protected void createPlanes() {

        // The page count keeps total rows at 144 or fewer: 24×6, 36×4, 48×3, 72×2 and 144×1 are
        // all 144, and 25×5 is 125. Rows not listed get 6 pages.
        switch (Rows) {
         case 25:
             setPageCount(5);
             break;
         case 36:
             setPageCount(4);
             break;
         case 48:
             setPageCount(3);
             break;
         case 72:
             setPageCount(2);
             break;
         case 144:
             setPageCount(1);
             break;
         case 24:
         default:
             setPageCount(6);
        }

        // the current page may no longer exist
        if (multiPageCurrent >= multiPages) {
            // The current page may no longer exist after a resize.
            multiPageCurrent = 0;
        }

        // oldRows is 0 only before the first call; afterwards resetColumnsRows records the old
        // size.
        if (oldRows == 0) {  // must be first time through
            oldRows = Rows;
            oldColumns = Columns;
            oldPages = multiPages;
        }

        // Create an array of planes for the number of pages in
        // the presentation space.
        multiHostPlane = new char[multiPages][Size];
        // New arrays are made on every call. Content is carried over only by resetColumnsRows,
        // from references it saved beforehand.
        multiTextPlane = new char[multiPages][Size];
        multiColorPlane = new char[multiPages][Size];
        multiColorAttributesPlane = new char[multiPages][Size];
        multiFieldPlane = new char[multiPages][Size];
        multiExfieldPlane = new char[multiPages][Size];
        multiUpdatePlane = new char[multiPages][Size];
        if (DBCSsession) {
            multiDBCSPlane = new char[multiPages][Size];
            multiGridPlane = new char[multiPages][Size];
        }
        else {
            multiDBCSPlane = null;
            multiGridPlane = null;
        }
        if (Thaisession) {
            multiThaiPlane = new int[multiPages][Size];
        }
        if (Hindisession) {
            multiHindiPlane = new int[multiPages][Size];
        }

        assignPlanes();
    }

    protected void assignPlanes() {
        int pageForAssignment = getCurrentPage();

        // point the planes at the current page
        HostPlane = multiHostPlane[pageForAssignment];
        // The single-page fields alias the arrays of the current page, so everything written
        // through TextPlane and the others lands in that page.
        TextPlane = multiTextPlane[pageForAssignment];
        ColorPlane = multiColorPlane[pageForAssignment];
        ColorAttributesPlane = multiColorAttributesPlane[pageForAssignment];

        FieldPlane = multiFieldPlane[pageForAssignment];
        ExfieldPlane = multiExfieldPlane[pageForAssignment];
        UpdatePlane = multiUpdatePlane[pageForAssignment];
        NLSPlane = null;
        // if we are a DBCS session; configure the DBCS and Grid plane
        if (DBCSsession) {
            DBCSPlane = multiDBCSPlane[pageForAssignment];
            GridPlane = multiGridPlane[pageForAssignment];
        }
        else {
            DBCSPlane = null;
            GridPlane = null;
        }
        if (Thaisession) {
            ThaiPlane = multiThaiPlane[pageForAssignment];
        }
        if (Hindisession) {
            HindiPlane = multiHindiPlane[pageForAssignment];
        }
    }


    /**
     * Switch between the multiple presentation pages of the VT session,
     * either to an absolute page or by a number of pages.
     */
    public void changePage(int change, boolean doCursorHome, boolean useAsPageNumber) {

        if (multiPages > 1) {
            if (useAsPageNumber) {
                // useAsPageNumber treats change as a 1-based page number; otherwise change is
                // relative. The result is clamped to 0..multiPages-1. With one page nothing
                // happens.
                multiPageCurrent = change - 1; // pages are 1-based, planes 0-based
            }
            else {
                multiPageCurrent = multiPageCurrent + change;
            }

            if (multiPageCurrent >= multiPages) {
                multiPageCurrent = multiPages - 1;
            }

            // page cannot go below zero.
            if (multiPageCurrent < 0) {
                multiPageCurrent =  0;
            }
            // with mode 28 the visible page follows the current page
            if (terminal.isModeOn(28))
                visiblePage = multiPageCurrent;

            // Without mode 28 the page written to can differ from the page shown; GetScreen reads
            // visiblePage.
            assignPlanes();

            if (doCursorHome) {
                setCursorToHomePosition();
            }
            // mark each location as updated to force a repaint
            fillUpdatePlane();

        }
    }

    public void deleteColumn(int count) {
        int startCol = GetCursorCol();
        int rows = GetSizeRows();
        int maxCols = terminal.maxColumns();
        int rightMargin = terminal.getRightMargin();
        if (startCol < terminal.getLeftMargin()) {
            return;
        }
        int charsToRemove = count;
        if (rightMargin < startCol + count) {
            charsToRemove = rightMargin - startCol + 1;
        }
        for (int i = 0; i < rows; i++) {
            // Works on every screen row, not only the scroll region. startCol + i*maxCols is the
            // 1-based position of the cursor column in row i+1. The count is capped: column 75,
            // margin 80, count 10 gives 6.
            deleteChar(startCol + (i * maxCols), charsToRemove, rightMargin + (i * maxCols));

        }
    }
    public void insertColumn(int count) {
        int startCol = GetCursorCol();
        int rows = GetSizeRows();
        int maxCols = terminal.maxColumns();
        int rightMargin = terminal.getRightMargin();
        if (startCol < terminal.getLeftMargin()) {
            return;
        }
        for (int i = 0; i < rows; i++) {
            // The count is not capped here; insertChar caps it at the room up to the right margin.
            insertChar('\0', startCol + (i * maxCols), 0, count, rightMargin + (i * maxCols));

        }
    }

    protected synchronized int copyRect(char[] text, int rowBegin, int colBegin, int rowEnd, int colEnd, int page) {
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "copyRect", String.valueOf(text) + ", " + text.length + ", " + rowBegin + ", " + colBegin + ", " + rowEnd + ", " + colEnd);
        }
        // Corners may arrive in either order and are swapped, so the loops always run upward.
        if (rowBegin > rowEnd) {  // let user enter coords in any order
            int temp;
            temp = rowBegin;
            rowBegin = rowEnd;
            rowEnd = temp;
        }
        if (colBegin > colEnd) {
            int temp;
            temp = colBegin;
            colBegin = colEnd;
            colEnd = temp;
        }
        int numCols = colEnd - colBegin + 1;
        int numRows = rowEnd - rowBegin + 1;
        int idx = 0;
        // The layout written is each row's cells followed by '\n', with a '\0' after the last row.
        // Callers size the buffer as rows*(cols+1)+1.
        if (numCols * numRows <= text.length) {
            // for each row and col, get text; every row ends with a newline
            for (int r = rowBegin - 1; r <= rowEnd - 1; r++) {
                for (int c = colBegin - 1; c <= colEnd - 1; c++) {
                    int curPos = r * Columns + c;
                    char txt = getCharFromPlane(multiTextPlane[page], historyTextPlane, curPos);
                    char host = getCharFromPlane(multiHostPlane[page], historyHostPlane, curPos);
                    // For sessiontype 3 only nulls are blanked; the DBCS and attribute checks
                    // below are skipped.
                    if (sessiontype != 3) {
                        if (DBCSsession) { // vt DBCS
                            switch (host) {

                             case 0:             // 0 means not touched; put in blank
                                 txt = ' ';
                                 break;

                             case 14:            // leave SO/SI out
                             case 15:
                                 // continue skips both the char and the idx increment, so a DBCS
                                 // row can come out shorter than the rectangle width.
                                 continue;

                             default:
                                 // skip the second byte, and a first byte at the end of the line
                                 if (IsDBCS2ndChar(curPos) || IsDBCS1stChar(curPos) && c == colEnd - 1) {
                                     // The second byte of a double-byte pair is not copied. A
                                     // first byte in the last column is also dropped, because its
                                     // second half falls outside the rectangle.
                                     continue;
                                 }
                                 // Cells without extended attribute bit 8 are copied as blanks.
                                 // toCharAttribute always sets that bit, so every cell written
                                 // through replaceChar passes.
                                 if ((ExfieldPlane[curPos] & 8) != 8) {
                                     txt = ' ';
                                 }
                                 break;
                            }
                            // A blank or empty first byte of a double-byte pair becomes U+3000,
                            // the ideographic space, so the pair keeps full width.
                            if (IsDBCS1stChar(curPos) && ((txt == 0x20) || (txt == 0x00))) {
                                txt = (char) 0x3000;
                            }
                            text[idx++] = txt;
                        }
                        else {  // vt NON-DBCS
                            if (txt == 0) {
                                txt = ' ';
                            }
                            if ((ExfieldPlane[curPos] & 8) != 8) {
                                txt = ' ';
                            }
                            text[idx++] = txt;
                        }
                    }
                    else {
                        if (txt == 0) {
                            txt = ' ';
                        }
                        text[idx++] = txt;
                    }
                }
                text[idx++] = '\n';
            }

            // idx is returned without counting the terminator, so it is the number of cells copied
            // plus the separators.
            text[idx] = '\0';
        }
        if (ECLPS.trace) {
            logRASObj.traceExit(className, "copyRect", String.valueOf(idx));
        }
        return idx;
    }

    protected synchronized int copyRect(char[] text, int rowBegin, int colBegin, int rowEnd, int colEnd) {
        return super.copyRect(text, rowBegin, colBegin, rowEnd, colEnd);
    }

    /*
     * Paste text on the given page without changing the current page.
     * text rows are laid out with one separator slot after each row.
     * xatt / catt: extended and color attributes per text entry, or null for the
     * terminal's current attributes.
     * setAttributes: also write the attributes.
     * skipProtected: leave protected positions unchanged.
     */
    protected synchronized void decPasteRect(char[] text, char[] xatt, char[] catt,
                                             int rb, int cb, int re, int ce, int page,
                                             boolean setAttributes, boolean skipProtected) {

        // get the current color and text attributes to
        // draw with if necessary
        char attChar = toCharAttribute(terminal.getCharacterAttribute());
        char attColor = toColorAttributeAttribute(terminal.getCharacterAttribute());
        int numRows = GetSizeRows();
        int numCols = GetSizeCols();
        // rowWidth comes from the caller's ce before clipping, so the stride through text still
        // matches the caller's layout when the rectangle is cut at the screen edge.
        int rowWidth = ce - cb + 1;
        int rowCount = 0;
        int c = 0;

        // With mode 15 on, rb and cb are taken relative to the top and left margins.
        if (terminal.isModeOn(15)) {
            rb += terminal.topMargin() - 1;
            cb += terminal.getLeftMargin() - 1;
        }

        /*
         * do the range checking
         */
        if (rb < 1) { // set to start of line
            rb = 1;
        }
        if (re > numRows) { // set to last row
            re = numRows;
        }

        if (cb < 1) { // set to start of column
            cb = 1;
        }
        if (ce > numCols) { //set to last column
            ce = numCols;
        }

        // Each row of text starts at (rowWidth + 1) * rowNumber and is recomputed after the row.
        // Protected cells that were skipped therefore never shift later rows. With rowWidth 3,
        // rows start at indexes 0, 4 and 8.
        for (int r = rb; r <= re; r++) {
            for (int col = cb; col <= ce; col++) {
                // Plane index is 0-based: row 2, column 5 on an 80-column screen is 84.
                int p = (r - 1) * Columns + col - 1;
                // A cell whose low three extended attribute bits are all set counts as protected,
                // the same test eraseChar uses. The text index c advances only for cells that are
                // written.
                if (!skipProtected || ((multiExfieldPlane[page][p] & 7) != 7)) {
                    multiTextPlane[page][p] = text[c];

                    if (setAttributes) {
                        if (xatt != null) {
                            multiExfieldPlane[page][p] = (char) ((multiExfieldPlane[page][p] & 0xff00) | (xatt[c] & 0xff));
                        }
                        else {
                            // Without xatt the whole extended attribute char is replaced, high
                            // byte included; with xatt only the low byte changes.
                            multiExfieldPlane[page][p] = attChar;
                        }
                        if (catt != null) {
                            multiColorAttributesPlane[page][p] = catt[c];
                        }
                        else {
                            multiColorAttributesPlane[page][p] = attColor;
                        }
                    }
                    c++;
                    multiUpdatePlane[page][p] = 0x01;
                }
            }
            // skip to the start of the next row in text
            c = (rowWidth + 1) * ++rowCount;
        }
    }

    protected synchronized void decFillRect(char ucChar, int rb, int cb, int re, int ce, boolean skipProtected) {
        char[] blockBuffer;
        // Reversed corners draw nothing; decFillRect does not swap them.
        if (re < rb || ce < cb) {
            return;
        }
        // build the character array for the paste routine
        blockBuffer = new char[((re - rb + 1) * (ce - cb + 2)) + 1];
        // The buffer uses the stride decPasteRect expects, ce - cb + 2 slots per row plus one. 3
        // rows of 5 columns take 19.
        for (int i = 0; i < blockBuffer.length; i++) {
            blockBuffer[i] = ucChar;
        }
        // call the paste routine
        decPasteRect(blockBuffer, null, null, rb, cb, re, ce, getCurrentPage(), true,
                     skipProtected);
    }

    public boolean getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(boolean streamMode) {
        this.streamMode = streamMode;
    }

    /*
     * Change (DECCARA) or reverse (DECRARA) the attributes of an area.
     * rowBegin through colEnd define the affected area, attributes is the SGR value,
     * streamMode selects a stream instead of a rectangle.
     */
    public void processDECxARA(int rowBegin, int colBegin, int rowEnd, int colEnd,
                                int attributes, boolean streamMode, boolean reverse) {

        int value = 0;
        value = processAttributeToken(attributes);
        // An SGR value outside the table leaves the area unchanged.
        if (value == -1) { // attribute is not one that's supported for this operation
            return;
        }
        if (reverse) {
            processDECRARA(value, rowBegin, colBegin, rowEnd, colEnd, streamMode);
        }
        else {
            processDECCARA(value, rowBegin, colBegin, rowEnd, colEnd, streamMode);
        }
        return;
    }

    private void processDECRARA(int attributes, int rowBegin,
                                int colBegin, int rowEnd, int colEnd, boolean streamMode) {
        if (streamMode) {
            reverseStreamAreaAttributes(attributes, rowBegin, colBegin, rowEnd, colEnd);
        }
        else {
            reverseRectAreaAttributes(attributes, rowBegin, colBegin, rowEnd, colEnd);
        }
        return;
    }

    private void processDECCARA(int attributes, int rowBegin,
                                int colBegin, int rowEnd, int colEnd, boolean streamMode) {
        if (streamMode) {
            setStreamAreaAttributes(attributes, rowBegin, colBegin, rowEnd, colEnd);
        }
        else {
            setRectAreaAttributes(attributes, rowBegin, colBegin, rowEnd, colEnd);
        }
        return;
    }

    public void setRectAreaAttributes(int attributes, int rowBegin,
                                      int colBegin, int rowEnd, int colEnd) {

        char attChar;
        char attColor;
        // set color
        if ((attributes & 2) == 2) {
            if ((attributes & 0x80000000) != 0) {
                // turn off color for processed area
                attColor = toColorAttributeAttribute(0);
            }
            else {
                // turn on color for processed area
                attColor = toColorAttributeAttribute(attributes);

            }
            for (int i = rowBegin; i <= rowEnd; i++) {
                for (int j = colBegin; j <= colEnd; j++) {
                    int pos = rowColToPos(i, j);
                    // skip empty positions
                    if (TextPlane[pos] != 0) {
                        // The rectangle form skips empty cells for color; the stream form writes
                        // color into every cell of its range.
                        ColorAttributesPlane[pos] = attColor;
                        UpdatePlane[pos] = 0x01;
                    }
                }
            }
        }

        // set attributes
        if ((attributes & 0x1c) != 0) {
            // & 0xF0 drops the always-set 8 and the protect bits, so only visual bits are set or
            // cleared.
            attChar =  (char) (toCharAttribute(attributes) & 0x000000F0);
            for (int i = rowBegin; i <= rowEnd; i++) {
                for (int j = colBegin; j <= colEnd; j++) {
                    int pos = rowColToPos(i, j);
                    // skip empty positions
                    if (TextPlane[pos] != 0) {
                        if ((attributes & 0x80000000) != 0) {
                            // turn off attribute for processed area
                            ExfieldPlane[pos] = (char) (ExfieldPlane[pos] & ~attChar);
                        }
                        else {
                            // turn on attribute for processed area
                            ExfieldPlane[pos] = (char) (ExfieldPlane[pos] | attChar);
                        }
                        UpdatePlane[pos] = 0x01;
                    }
                }
            }
        }

        return;
    }

    public void setStreamAreaAttributes(int attributes, int rowBegin,
                                        int colBegin, int rowEnd, int colEnd) {

        char attChar;
        char attFgColor;
        char attColor;

        // The stream runs from the start cell through the end cell in reading order, crossing line
        // ends, unlike the rectangle form.
        int start = rowColToPos(rowBegin, colBegin);
        int end = rowColToPos(rowEnd, colEnd);
        // set color
        if ((attributes & 2) == 2) {
            if ((attributes & 0x80000000) != 0) {
                // turn off color for processed area
                attFgColor = toColorAttribute(0);
                attColor  = toColorAttributeAttribute(0);
            }
            else {
                attFgColor = toColorAttribute(attributes);
                attColor  = toColorAttributeAttribute(attributes);
            }
            for (int i = start; i <= end; i++) {
                ColorPlane[i] = attFgColor;
                ColorAttributesPlane[i] = attColor;
                UpdatePlane[i] = 0x01;
            }
        }

        // set attributes
        if ((attributes & 0x1c) != 0) {
            attChar =  (char) (toCharAttribute(attributes) & 0x000000F0);
            for (int i = start; i <= end; i++) {
                if (TextPlane[i] != 0) {
                    if ((attributes & 0x80000000) != 0) {
                        // turn off attribute for processed area
                        ExfieldPlane[i] = (char) (ExfieldPlane[i] & ~attChar);
                    }
                    else {
                        // turn on attribute for processed area
                        ExfieldPlane[i] = (char) (ExfieldPlane[i] | attChar);
                    }
                    UpdatePlane[i] = 0x01;
                }
            }
        }
        return;
    }

    public void reverseRectAreaAttributes(int attributes, int rowBegin,
                                          int colBegin, int rowEnd, int colEnd) {

        char attChar;
        char attColor;
        char attColorToToggle;
        char attColorReset;
        // set color
        if ((attributes & 2) == 2) {

            attColorToToggle = toColorAttributeAttribute(2);
            attColorReset = toColorAttributeAttribute(0);
            attColor = toColorAttributeAttribute(attributes);
            for (int i = rowBegin; i <= rowEnd; i++) {
                for (int j = colBegin; j <= colEnd; j++) {
                    int pos = rowColToPos(i, j);
                    // skip empty positions
                    if (TextPlane[pos] != 0) {
                        // A cell already in the requested color returns to the reset value; any
                        // other cell gets the value for bit 2.
                        if (ColorAttributesPlane[pos] == attColor) {
                            ColorAttributesPlane[pos] = attColorReset;
                        }
                        else {
                            ColorAttributesPlane[pos] = attColorToToggle;
                        }
                        UpdatePlane[pos] = 0x01;
                    }
                }
            }
        }

        // toggle attributes
        if ((attributes & 0x1c) != 0) {
            attChar =  (char) (toCharAttribute(attributes) & 0x000000F0);
            for (int i = rowBegin; i <= rowEnd; i++) {
                for (int j = colBegin; j <= colEnd; j++) {
                    int pos = rowColToPos(i, j);
                    // skip empty positions
                    if (TextPlane[pos] != 0) {
                        // XOR flips each selected attribute, so applying it twice restores the
                        // cell.
                        ExfieldPlane[pos] ^=   attChar;
                        UpdatePlane[pos] = 0x01;
                    }
                }
            }
        }
        return;
    }

    public void reverseStreamAreaAttributes(int attributes, int rowBegin,
                                            int colBegin, int rowEnd, int colEnd) {

        char attChar;
        char attColor;
        char attColorToToggle;
        char attColorReset;

        int start = rowColToPos(rowBegin, colBegin);
        int end = rowColToPos(rowEnd, colEnd);
        // set color
        if ((attributes & 2) == 2) {

            attColorToToggle = toColorAttributeAttribute(2);
            attColorReset = toColorAttributeAttribute(0);
            attColor = toColorAttributeAttribute(attributes);
            for (int i = start; i <= end; i++) {
                // skip empty positions
                if (TextPlane[i] != 0) {
                    if (ColorAttributesPlane[i] == attColor) {
                        ColorAttributesPlane[i] = attColorReset;
                    }
                    else {
                        ColorAttributesPlane[i] = attColorToToggle;
                    }
                    UpdatePlane[i] = 0x01;
                }
            }
        }

        // toggle attributes
        if ((attributes & 0x1c) != 0) {
            attChar =  (char) (toCharAttribute(attributes) & 0x000000F0);
            for (int i = start; i <= end; i++) {
                if (TextPlane[i] != 0) {
                    ExfieldPlane[i] ^=   attChar;
                    UpdatePlane[i] = 0x01;
                }
            }
        }
        return;
    }

    /*
     * Map an SGR value to attribute bits; the high bit means "turn off".
     */
    public int processAttributeToken(int arg) {
        // Bits match toCharAttribute: 4, 8 and 0x10 become 0x20, 0x40 and 0x80 there, 2 selects
        // the color path, and 0x80000000 means turn off. SGR 4 gives 0x4, toCharAttribute makes
        // 0x28, and masking leaves 0x20.
        switch (arg) {
         case 0:
             return 0x8000001E;     // turn off all
         case 1:
             return 0x00000002;
         case 4:
             return 0x00000004;
         case 5:
             return 0x00000008;
         case 7:
             return 0x00000010;
         case 22:
             return 0x80000002;
         case 24:
             return 0x80000004;
         case 25:
             return 0x80000008;
         case 27:
             return 0x80000010;
         default:
             return -1;

        }
    }


    /*
     * copy the requested rectangle of text to another rectangle destination,
     * including extended and color attributes. Source and destination may be on different pages.
     */
    public void processDECCRA(int rbSource, int cbSource, int reSource,
                              int ceSource, int pgSource, int rbDest,
                              int cbDest, int pgDest) {
        pgSource = limit(pgSource, 1, multiPages);
        pgDest = limit(pgDest, 1, multiPages);
        rbSource = limit(rbSource, 1, Rows);
        reSource = limit(reSource, 1, Rows);
        cbSource = limit(cbSource, 1, Columns);
        ceSource = limit(ceSource, 1, Columns);
        if (rbSource > reSource || cbSource > ceSource) {
            return;
        }
        int rows = reSource - rbSource + 1;
        int cols = ceSource - cbSource + 1;
        // The destination keeps the source size; decPasteRect clips whatever falls past the last
        // row or column.
        int reDest = rbDest + rows - 1;
        int ceDest = cbDest + cols - 1;
        // Each buffer needs rows*(cols+1)+1 slots: one separator slot after every row plus one
        // terminator slot. 2 rows of 3 columns need 9.
        char[] tmp = new char[(rows * (cols + 1)) + 1];
        char[] tmpExf = new char[(rows * (cols + 1)) + 1];
        char[] tmpCol = new char[(rows * (cols + 1)) + 1];
        // pgSource and pgDest are 1-based here, while copyRect and the multi planes take a 0-based
        // page index.
        copyRect(tmp, rbSource, cbSource, reSource, ceSource, pgSource - 1);
        // The attribute arrays use the same row stride as tmp, so index c in decPasteRect picks
        // the text and the attributes of the same source cell.
        decPasteRect(tmp,
                     copyRectAreaAttributes(tmpExf.length, multiExfieldPlane[pgSource - 1], rbSource, cbSource, reSource, ceSource),
                     copyRectAreaAttributes(tmpCol.length, multiColorAttributesPlane[pgSource - 1], rbSource, cbSource, reSource, ceSource),
                     rbDest, cbDest, reDest, ceDest, pgDest - 1, true, false);
    }



    public void processDECFRA(char ch, int rb, int cb, int re, int ce) {
        decFillRect(ch, rb, cb, re, ce, false);
        return;
    }

    public void processDECERA(int rb, int cb, int re, int ce, boolean ignoreProtected) {
        // fills the defined area with ASCII 20h (' ')
        final char ucChar = ' ';
        // Visual attributes are cleared so the blanks carry none. The original state must be
        // restored after the fill, not before.
        int origAtt = terminal.getCharacterAttribute();
        terminal.clearCharacterAttribute(30);    // clear the visual attributes
        decFillRect(ucChar, rb, cb, re, ce, ignoreProtected);
        // restore the original attributes
        terminal.setCharacterAttribute(origAtt);
        return;
    }

    public void processDECSERA(    int rb, int cb,
                                                        int re, int ce,
                                                        boolean ignoreProtected ) {

        processDECERA(rb, cb, re, ce, ignoreProtected);
    }


    /*
     * Checksum of the text in the given rectangle, as upper case hex.
     */
    public byte[] processDECRQCRA(int page, int rb, int cb, int re, int ce) {
        // Page and corners are clamped to the screen; a rectangle empty after clamping returns
        // "0".
        page = limit(page, 1, multiPages);
        rb = limit(rb, 1, Rows);
        re = limit(re, 1, Rows);
        cb = limit(cb, 1, Columns);
        ce = limit(ce, 1, Columns);
        if (rb > re || cb > ce) {
            return "0".getBytes();
        }
        int rows = re - rb + 1;
        int cols = ce - cb + 1;
        char[] blockBuffer;
        blockBuffer = new char[(rows * (cols + 1)) + 1];
        copyRect(blockBuffer, rb, cb, re, ce, page - 1);
        // clear the row separators
        for (int i = cols; i < blockBuffer.length - 1; i += cols + 1) {
            // Row separators sit at indexes cols, 2*cols+1, and so on. Zeroing them keeps the
            // newline out of the sum. For a rectangle of 2 rows and 3 columns the buffer has 9
            // slots, and indexes 3 and 7 are cleared.
            blockBuffer[i] = '\0';
        }
        //compute checksum
        int chkSum = calculateChecksum(blockBuffer);
        // The sum is negated, so the hex string is usually eight digits long. A rectangle holding
        // just "A" and "B" sums to 0x83 and returns "FFFFFF7D".
        String str = new String(Integer.toHexString(chkSum));
        return str.toUpperCase().getBytes();
    }

    /*
     * Returns a checksum of the macro as stored by the host.
     * Each entry holds its length at index 0 followed by the values.
     */
    public int getMacroChecksum(short[][] macro) {
        int checksum = 0;
        int msgLen = 0;
        if (macro.length == 0) {
            // no macro defined.
            return 0;
        }
        // first, determine total length of macro
        for (int i = 0; i < macro.length; i++) {
            // Index 0 of each entry is its value count, not data. The count must not exceed the
            // number of values that follow it in that entry.
            msgLen += (int) macro[i][0];
        }
        // place macro in a more easily added structure
        short[] macroBody = new short[msgLen];
        // Values are packed in entry order. {{2,5,7},{1,9}} becomes {5,7,9} and yields -21.
        int cnt = 0;
        for (int i = 0; i < macro.length; i++) {
            int len = (int) macro[i][0];
            for (int j = 1; j <= len; j++) {
                macroBody[cnt++] = macro[i][j];
            }
        }
        checksum = calculateMacroChecksum(macroBody);
        return checksum;
    }

    private static int limit(int value, int low, int high) {
        return value < low ? low : (value > high ? high : value);
    }

    private int calculateMacroChecksum(short[] theBytes) {
        int theChecksum = 0;
        for (int chkCnt = 0; chkCnt < theBytes.length; chkCnt++) {
            theChecksum = theChecksum + theBytes[chkCnt];
        }
        // ~x + 1 is the two's complement negation, so this value plus the sum of the inputs is 0.
        // Values 5 and 7 give -12.
        theChecksum = ~theChecksum;
        theChecksum++;
        return theChecksum;
    }

    private int calculateChecksum(char[] theBytes) {
        // The loop stops before the last two slots, which are the final row separator and the
        // terminator. Since the other separators are zeroed, only cell values count; blank cells
        // come from copyRect as 0x20 and do count.
        int theChecksum = 0;

        // the last two entries are not included
        for (int chkCnt = 0; chkCnt < theBytes.length - 2; chkCnt++) {
            theChecksum += (int) theBytes[chkCnt];
        }
        theChecksum = ~theChecksum;
        theChecksum++;
        return theChecksum;
    }

    protected void initializePlanes() {
        int savedPage = getCurrentPage();
        int i;
        for (i = 0; i < multiPages; i++) {
            // super.initializePlanes works on the current planes, so each page is made current in
            // turn; the saved page is restored afterwards.
            tempChangePage(i);
            super.initializePlanes();
        }
        tempChangePage(savedPage);
    }

    /*
     * Switch the planes to another page and return the previous page.
     * A non-existent page leaves everything unchanged.
     */
    public int tempChangePage(int change) {
        int saveChange = multiPageCurrent;
        // Returns the previous page so callers can switch back. With one page, or a change of
        // multiPages or more, nothing changes.
        if ((multiPages > 1) && (change < multiPages)) {
            multiPageCurrent = change;
            assignPlanes();
        }
        return saveChange;

    }

    public int getCurrentPage() {
        return multiPageCurrent;
    }

    public int getPages() {
        return multiPages;
    }

    protected boolean isWithinMargins(int col, int row) {
        boolean withinMargins = false;
        int rightMargin = terminal.getRightMargin();
        int leftMargin = terminal.getLeftMargin();
        int topMargin = terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();
        if ((col < leftMargin) || (col > rightMargin)) {
            withinMargins = false;
        }
        else if ((row < topMargin) || (row > bottomMargin)) {
            withinMargins = false;
        }
        else {
            withinMargins = true;
        }

        return (withinMargins);
    }

    public void linearPlaneCopy(int src, int dest, int dist) {
        int i;
        int s;
        int d;

        for (i = 0, s = src, d = dest; i < dist; i++, s++, d++) {
            TextPlane[d] = TextPlane[s];
            UpdatePlane[d] = 0x01;
            ColorPlane[d] = ColorPlane[s];
            ColorAttributesPlane[d] = ColorAttributesPlane[s];
            ExfieldPlane[d] = ExfieldPlane[s];
        }
    }

    public void resetColumnsRows(boolean saveVals) {

        if (saveVals) {
            char[][] saveHostPlane = multiHostPlane;
            char[][] saveTextPlane = multiTextPlane;
            char[][] saveColorPlane = multiColorPlane;
            char[][] saveColorAttributesPlane = multiColorAttributesPlane;
            char[][] saveFieldPlane = multiFieldPlane;
            char[][] saveExfieldPlane = multiExfieldPlane;

            // The old arrays are saved before init() replaces them.
            init();

            int newRow = 0;
            int newPage = 0;
            for (int i = 0; i < oldPages; i++) {
                for (int j = 0; j < oldRows; j++) {
                    // Rows carry over in order, filling each new page before the next, and columns
                    // are cut to the narrower width. 24 rows × 6 pages (144 rows) fit exactly into
                    // 48 rows × 3 pages. Extra rows are dropped, and i = 99 ends the outer loop
                    // because createPlanes never sets more than 6 pages.
                    if (newPage >= multiPages) { // rows that no longer fit are dropped
                        i = 99;
                        break;
                    }
                    for (int k = 0; k < Columns && k < oldColumns; k++) {
                        int newPos = (newRow * Columns) + k;
                        int oldPos = (j * oldColumns) + k;
                        multiHostPlane[newPage][newPos] =         saveHostPlane[i][oldPos];
                        multiTextPlane[newPage][newPos] =         saveTextPlane[i][oldPos];
                        multiColorPlane[newPage][newPos] =        saveColorPlane[i][oldPos];
                        multiColorAttributesPlane[newPage][newPos] = saveColorAttributesPlane[i][oldPos];
                        multiFieldPlane[newPage][newPos] =        saveFieldPlane[i][oldPos];
                        multiExfieldPlane[newPage][newPos] =      saveExfieldPlane[i][oldPos];
                        multiUpdatePlane[newPage][newPos] = 0x01;
                    }
                    newRow++;
                    if (newRow >= Rows) {
                        newRow = 0;
                        newPage++;
                    }
                }
            }
        }
        else {
            init();
        }
        // Recorded after the copy so the next call knows the layout of the current planes.
        oldRows = Rows;
        oldColumns = Columns;
        oldPages = multiPages;

    }

    protected void setPageCount(int numPages) {
        multiPages = numPages;
    }

    /*
     * Back index: at the left margin a blank column is inserted, otherwise the cursor moves left.
     */
    public void backIndex() {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "backIndex", "");
        }
        int curCol = GetCursorCol();
        int curRow = GetCursorRow();
        int leftMargin = terminal.getLeftMargin();
        int rightMargin = terminal.getRightMargin();
        int topMargin = terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();

        if (isWithinMargins(curCol, curRow)) {
            // At the left margin every row from the top to the bottom margin shifts right inside
            // the side margins. Elsewhere only the cursor moves left.
            if (curCol == leftMargin) {
                // insert a blank at the left margin; the character at the right margin is lost
                for (int j = topMargin; j <= bottomMargin; j++) {
                    insertChar('\0', rowColToPos(j, leftMargin) + 1, 0, 1, rowColToPos(j, rightMargin) + 1);
                }
            }
            else {
                setCursor(curRow, curCol - 1, false);
            }
        }
        else {
            setCursor(curRow, curCol - 1, false);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "backIndex", "");
        }
    }

    /*
     * Forward index: at the right margin the columns shift left, otherwise the cursor moves right.
     */
    public void forwardIndex() {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "forwardIndex", "");
        }
        // from inside the margins, remove the leftchar and shift over, add blank char at end
        int curCol = GetCursorCol();
        int curRow = GetCursorRow();
        int leftMargin = terminal.getLeftMargin();
        int rightMargin = terminal.getRightMargin();
        int topMargin = terminal.topMargin();
        int bottomMargin = terminal.bottomMargin();

        if (isWithinMargins(curCol, curRow)) {
            // At the right margin every row of the region shifts left inside the side margins,
            // with a blank at the right margin. Elsewhere only the cursor moves right.
            if (curCol == rightMargin) {
                for (int j = topMargin; j <= bottomMargin; j++) {
                    deleteChar(rowColToPos(j, leftMargin) + 1, 1, rowColToPos(j, rightMargin) + 1);
                }
            }
            else {
                setCursor(curRow, curCol + 1, false);
            }
        }
        else {
            setCursor(curRow, curCol + 1, false);
        }
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceExit(className, "forwardIndex", "");
        }
    }


    /**
     * GetScreen - reads the visible page and keeps the rest of the system on the current page.
     */

    public synchronized ECLPSUpdate GetScreen(int screenFormat, int offset, int length) throws ECLErr {
        return GetScreen(screenFormat, offset, length, false);
    }

    public synchronized ECLPSUpdate GetScreen(int screenFormat, int offset, int length, boolean keepSelection) throws ECLErr {

        int saveChange = -1;
        // Temporarily switches to the visible page and back, so later writes still go to the
        // current page.
        if (visiblePage != getCurrentPage()) {
            saveChange = getCurrentPage();
            tempChangePage(visiblePage);
        }
        ECLPSUpdate u = super.GetScreen(screenFormat, offset, length, keepSelection);

        if (saveChange >= 0)
            tempChangePage(saveChange);
        return u;
    }

    /**
     * isCursorPageVisible()  checks that the page on which the PS cursor is located
     * is the visible page.
     */

    protected boolean isCursorPageVisible() {
        return (visiblePage == getCurrentPage());
    }

    /*
     * copies attributes of a screen area into an array laid out in rows,
     * with one separator slot after each row
     */
    private char[] copyRectAreaAttributes(int lengthNeeded, char[] attsIn, int rb, int cb, int re, int ce) {
        char[] blockBuffer = new char[lengthNeeded];
        int cols = 0;
        int q = 0;
        int idx = 0;
        cols = ce - cb + 1;
        for (int h = rb; h <= re; h++) {
            for (int w = cb; w <= ce; w++) {
                blockBuffer[idx++] = attsIn[((h - 1) * Columns) + (w - 1)];
            }
            // Using copyRect's stride keeps text and attribute indexes aligned in decPasteRect.
            idx = (++q) * (cols + 1); // skip 1 for Newline character
        }
        return blockBuffer;
    }

    private void setUseSSH() {
        Properties p = session.getProperties();
        // An absent properties object gives false. Only the exact value "SESSION_PROTOCOL_SSH"
        // turns it on, and it changes what Enter sends.
        useSSH = p != null
                &&
                "SESSION_PROTOCOL_SSH".equals(p.getProperty("SESSION_SECURITY_PROTOCOL"));
    }


    public void copyToHistory(int rowBegin, int numRows) {
        copyToHistory(rowBegin, numRows, 0);
    }

    public void copyScreenToHistoryFromCursor() {
        int row = GetCursorRow();
        int maxRows = terminal.maxRows();

        // The cursor row comes first, blanked left of the cursor, then the rows below it; rows
        // above are not copied.
        copyToHistory(row, 1, -1);
        copyToHistory(row + 1, maxRows - row);

    }

    public void copyScreenToHistoryToCursor() {
        int row = GetCursorRow();
        // On row 1 the first call copies no rows, and then only the cursor row goes in, blanked
        // right of the cursor.
        copyToHistory(1, row - 1);
        copyToHistory(row, 1, 1);

    }
    protected void setAnsiForegroundColorsInEffect(boolean newState) {
        ansiForegroundColorsInEffect = newState;
    }
    protected void setAnsiBackgroundColorsInEffect(boolean newState) {
        ansiBackgroundColorsInEffect = newState;
    }
    public boolean isAnsiForegroundColorsInEffect() {
        return ansiForegroundColorsInEffect;
    }
    public boolean isAnsiBackgroundColorsInEffect() {
        return ansiBackgroundColorsInEffect;
    }
    /**
     * set the state of a local function key.
     * @param key 1 to 4 for one key, 0 for all keys
     * @param enableFlag 0 - no special handling
     *                   1 - display local help screen
     *                   2 - process function key
     *                   3 - default processing
     */

    protected void setLocalFunctionKeyState(int key, int enableFlag) {
        if (key == 0) {
            for (int i = 0; i < localFunctionKeySettings.length; i++) {
                localFunctionKeySettings[i] = enableFlag;
            }
        }
        else {
            // key is 1 to 4 here; a value outside 0-4 throws ArrayIndexOutOfBoundsException.
            localFunctionKeySettings[key - 1] = enableFlag;
        }
    }

    /**
     * determine whether the job print function (PF2) is disabled
     * @return true if PF2 is set to 2 or 3
     */

    public boolean isLocalPrintFunctionDisabled() {
        // Index 1 is PF2.
        return (localFunctionKeySettings[1] == 2 || localFunctionKeySettings[1] == 3);
    }

    /**
     * determine whether a specified local function key is enabled
     * @return true if function key is enabled for local
     *         false if it is not
     */

    public boolean isLocalFunctionKeyEnabled(int key) {
        boolean isKeyEnabled = false;
        try {
            // Only setting 2 enables a key. 1008, 1010 and 1011 map to PF1, PF3 and PF4; any other
            // key gives false.
            switch (key) {
             case 1008:
                 isKeyEnabled = localFunctionKeySettings[0] == 2;
                 break;
             case 1010:
                 isKeyEnabled = localFunctionKeySettings[2] == 2;
                 break;
             case 1011:
                 isKeyEnabled = localFunctionKeySettings[3] == 2;
                 break;
            }

        }
        catch ( ArrayIndexOutOfBoundsException e ) {}
        return isKeyEnabled;
    }

    /**
     * get the setting for a function key
     * @param  key which function key to check, 1-based
     * @return the action
     *          0 - no special handling
     *          1 - display local help screen
     *          2 - process function key
     *          3 - default processing
     */


    public int getLocalFunctionKeyAction(int key) {
        int action = 0;
        try {
            // A key outside 1-4 gives action 0.
            action = localFunctionKeySettings[key - 1];
        }
        catch ( ArrayIndexOutOfBoundsException e ) {}

        return action;
    }

    /********************
     * Session History Activity Methods - begin
     ********************/

    /**
     * getHistoryText returns a String containing a plaintext version of the history plane
     * (circular buffer).
     *
     * @return String the plaintext version of the history plane data
     *          return the empty string if an exception is encountered
     */
    public String getHistoryText() {
        try {
            // Any failure, such as history planes never allocated, gives "".
            return getHistoryTextPlane();
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     *  getHistoryTextPlane() returns a string containing the history of all the text in the session,
     *  one line per history row.
     *  @return String the history plane text
     */
    private String getHistoryTextPlane() {

        String sNewLineCharacterSequence = System.getProperty("line.separator");

        char[] planeCopy = new char[historyTextPlane.length];

        System.arraycopy(historyTextPlane, 0, planeCopy, 0, planeCopy.length);

        int p;              // p is used for indexing the text plane

        StringBuffer sbAll = new StringBuffer();

        // calculate the start/end of the history plane
        int iHostColumn = getColumns();        // get the number of chars in a hostRow
        // After a wrap the oldest text starts at historyCurrent. The first pass then runs from
        // there to the end of the plane, and the second pass from 0 up to historyCurrent.
        int iStartPoint = 0;
        // A row is appended only while a full Columns-wide run ends before the end point.
        int iEndPoint = planeCopy.length;

        if (historybWrap) {         // history has wrapped; get all of it
            iStartPoint = historyCurrent;
        }
        else {
            iEndPoint = historyCurrent;
        }

        // first pass from the start point
        for (p = iStartPoint; p + iHostColumn < iEndPoint; p = p + 134) {             // history rows are 134 wide
            sbAll.append(planeCopy, p, iHostColumn);
            sbAll.append(sNewLineCharacterSequence);
        }
        // second pass only when it wrapped; only need to go up to current position in array

        if (historybWrap) {
            // Second pass covers the rows written after the wrap, which are the newest.
            for (p = 0; p + iHostColumn < historyCurrent; p += 134) {
                sbAll.append(planeCopy, p, iHostColumn);
                sbAll.append(sNewLineCharacterSequence);
            }
        }
        return sbAll.toString();
    }

    /**
     * getTextPlane returns the text of the current screen, or the empty string on error.
     */
    public String getTextPlane() {
        try {
            return getCurrentTextPlane();
        }
        catch (Exception e) {
            return "";
        }
    }

    private String getCurrentTextPlane() {
        String sNewLineCharacterSequence = System.getProperty("line.separator");
        char[] planeCopy = new char[TextPlane.length];
        System.arraycopy(TextPlane, 0, planeCopy, 0, planeCopy.length);
        StringBuffer sbAll = new StringBuffer();
        int iHostColumn = getColumns();
        // Only whole rows of getColumns() chars are emitted, each followed by the platform line
        // separator.
        for (int p = 0; p + iHostColumn <= planeCopy.length; p += iHostColumn) {
            sbAll.append(planeCopy, p, iHostColumn);
            sbAll.append(sNewLineCharacterSequence);
        }
        // untouched positions become blanks
        for (int p = 0; p < sbAll.length(); p++) {
            // Untouched cells hold '\0' and are shown as blanks.
            if (sbAll.charAt(p) == '\0') {
                sbAll.setCharAt(p, ' ');
            }
        }
        return sbAll.toString();
    }

    /**
     * setHistoryLogFilename - sets the name of the history log file.
     * @param newFilename
     */

    public void setHistoryLogFilename(String newFilename) {
        historyFileName = newFilename;
    }

    /**
     * setHistoryLoggingActive - sets a boolean that is checked in copyToHistory().
     * Allows the option of not writing history data to filesystem.
     */

    public void setHistoryLoggingActive(boolean state) {
        historyLoggingActive = state;
    }

    public boolean isHistoryLoggingActive() {
        return historyLoggingActive;
    }

    /**
     *  setHistoryOverwriteState - the choice to overwrite an existing history log file or to append to it.
     *  @param state boolean - true = overwrite old file; false = append data
     */
    public void setHistoryOverwriteState(boolean state) {
        historyOverwriteState = state;
    }

    /**
     * closeHistoryLogFile - writes the current screen and a closing message,
     * then flushes and closes the history log file.
     */

    public void closeHistoryLogFile() {

        // check the securitymanager
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            // The "IE" setting goes through PolicyEngine; every other setting takes the reflective
            // path.
            closeHistoryLogFile_IE();
        }
        else {
            closeHistoryLogFile_other();
        }
    }


    /**
     *      closeHistoryLogFile_IE  version for the IE security manager
     */
    public void closeHistoryLogFile_IE() {
        try {
            // If the permission is refused, the file stays open and the closing text is not
            // written.
            PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        closeHistoryLogFile_tail();
    }

    /**
     *      closeHistoryLogFile_other     version for other JVMs, using reflection
     */
    public void closeHistoryLogFile_other() {

        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                // The class is looked up by reflection, so it is needed only at run time and only
                // with the "NS" setting.
                Class cls = Class.forName("netscape.security.PrivilegeManager");
                Class[] argsTypeList = new Class[1];
                argsTypeList[0] = (new String()).getClass();
                Method m = cls.getMethod("enablePrivilege", argsTypeList);
                Object[] args = new Object[1];
                args[0] = new String("UniversalFileAccess");
                m.invoke(cls, args);
            }
        }
        catch (Exception e ) {
            e.printStackTrace();
            return;
        }
        closeHistoryLogFile_tail();
    }

    /**
     *      closeHistoryLogFile_tail    actual common code for closing a filesystem file
     */

    private void closeHistoryLogFile_tail() {

        // Polls every 10 ms while copyToHistory is writing, so the writers are not closed in the
        // middle of a write.
        while (busyWritingHistory == true) {
            try {
                Thread.sleep(10);
            }
            catch (Exception e) {}
        }

        // Nothing is closed when the file was never opened or opening failed before both writers
        // existed.
        if (fileBufferedWriter == null || histFileWriter == null) {
            return;
        }


        // The current screen goes into the log before the stop message, because rows still on
        // screen were never scrolled into history.
        String line = getCurrentTextPlane();   // write all of the data, then add a message indicating
        Date d = new Date();
        DateFormat dforw = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

        try {
            fileBufferedWriter.write(line);
            fileBufferedWriter.write(env.getMessage("hod",
                                                    "KEY_HISTORY_LOG_FILE_STOPPED")
                                     + dforw.format(d) + " \r\n");

            // flush and close the streams
            fileBufferedWriter.flush();
            histFileWriter.flush();

            // The writers close outermost first. In append mode histFileWriter shares the
            // RandomAccessFile descriptor, so histFile is closed last.
            fileBufferedWriter.close();
            histFileWriter.close();
            if (histFile != null) {
                histFile.close();
            }
        }
        catch (Exception e) {}

    }

    /**
     * openHistoryLogFile - opens the history log file and writes the current history to it.
     */

    public void openHistoryLogFile() {

        // check the securitymanager
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            // Same split as closeHistoryLogFile, so opening and closing ask for the same kind of
            // file access.
            openHistoryLogFile_IE();
        }
        else {
            openHistoryLogFile_other();
        }
    }

    /**
     *      openHistoryLogFile_IE()     version for the IE security manager
     */
    private void openHistoryLogFile_IE() {
        try {
            PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch (Exception e) {
            // A refused permission turns logging off, so copyToHistory never writes to an unopened
            // file.
            historyLoggingActive = false;
            e.printStackTrace();
            return;
        }
        openHistoryLogFile_tail();
    }

    /**
     *         openHistoryLogFile_other     version for other JVMs, using reflection
     */
    private void openHistoryLogFile_other() {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                Class cls = Class.forName("netscape.security.PrivilegeManager");
                Class[] argsTypeList = new Class[1];
                argsTypeList[0] = (new String()).getClass();
                Method m = cls.getMethod("enablePrivilege", argsTypeList);
                Object[] args = new Object[1];
                args[0] = new String("UniversalFileAccess");
                m.invoke(cls, args);
            }
        }
        catch (Exception e) {
            historyLoggingActive = false;
            // Same rule as the other open path: a refused privilege disables logging.
            e.printStackTrace();
            return;
        }
        openHistoryLogFile_tail();              // this will open and/or write data to a history log file
    }


    /**
     *      openHistoryLogFile_tail     the actual common code for opening a filesystem file
     */
    private void openHistoryLogFile_tail() {

        String line;            // the history log as a text document

        // The history is read before the file opens and written right after the start headline, so
        // the log begins with everything already in the buffer.
        line = getHistoryTextPlane();
        try {
            // append to or overwrite the file based on historyOverwriteState
            if (!historyOverwriteState) {       // append data
                // In append mode the FileWriter is built on the RandomAccessFile descriptor after
                // seeking to its end, so new text follows the existing file.
                histFile = new RandomAccessFile(historyFileName,
                                                "rw");
                histFile.seek(histFile.length());
                histFileWriter = new FileWriter(histFile.getFD());
            }
            else {                              // overwrite
                // FileWriter(String) truncates an existing file.
                histFileWriter = new FileWriter(historyFileName);
            }

            fileBufferedWriter = new BufferedWriter(histFileWriter);

            // mark the new log file with a headline
            Date d = new Date();
            DateFormat dforw = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

            fileBufferedWriter.write(env.getMessage("hod", "KEY_HISTORY_LOG_FILE_STARTED") + dforw.format(d) + " \r\n");

            // write the data contained in the history buffer
            fileBufferedWriter.write(line);
        }
        catch (Exception e) {
            // Clearing the flag keeps copyToHistory from writing to a writer that was never
            // created.
            historyLoggingActive = false;  // didn't work, so shut off logging
            e.printStackTrace();
        }
    }

    /**
     * getHistoryText - returns the text of the history plane between the given indexes,
     * one line per history row.
     *
     * @param  start the first array index value to be pulled out of the text plane
     * @param  finish the last array index value to be retrieved
     */
    private String getHistoryText(int start, int finish) {
        // An empty or reversed range yields an empty string, which happens when copyToHistory
        // wrote nothing new.
        if (finish <= start) {
            return "";
        }

        String sNewLineCharacterSequence = System.getProperty("line.separator");
        // finish - start + 1 slots are copied. With start 0, finish 268 and 80 columns, p takes 0
        // and 134, so two lines come out.
        char[] planeCopy = new char[finish - start + 1];
        System.arraycopy(historyTextPlane, start, planeCopy, 0, planeCopy.length);

        StringBuffer sbAll = new StringBuffer();
        int iHostColumn = getColumns();

        for (int p = 0; p + iHostColumn < planeCopy.length; p += 134) {
            sbAll.append(planeCopy, p, iHostColumn);
            sbAll.append(sNewLineCharacterSequence);
        }

        return sbAll.toString();
    }
    /********************
     * Session History Activity Methods - end
     ********************/

    /*
     * Release the printer, terminal and transmit buffer.
     */
    protected void dispose() {
        if (printer != null) {
            printer.dispose();
        }
        printer = null;
        terminal = null;
        transmitBuffer = null;

    }


}                             // PSVT
