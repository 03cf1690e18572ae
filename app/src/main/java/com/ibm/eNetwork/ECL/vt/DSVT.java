package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.Telnet;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;
import java.util.Vector;

/**
 * DataStream controller class for the VT interface. This class is responsible for controlling
 * the flow of control code and data from the host to the terminal.
 *
 */
public class DSVT extends DataStream implements VTConstants, VTCharSet, Runnable {

    /**
     * Processing modes: normal data, escape sequence, control sequence and device control
     * sequence.
     */
    protected static final int M_DATA = 0;
    protected static final int M_ESC = 1;
    protected static final int M_CSI = 2;
    protected static final int M_DCS = 3;

    /**
     * array for holding data received from the host.
     */
    protected short[] buffer;

    /**
     * starting position of host data.
     */
    protected int startIndex;

    /**
     * final poition of host data.
     */
    protected int stopIndex;

    /**
     * current character, layer number, or control code in processing
     */
    protected short c;

    /**
     * current position in array of host data
     */
    protected int index;

    /**
     * number of elements left to process.
     */
    protected int length;

    /**
     * current mode being processed. Normal Character, Control Sequence, Device Control Sequence, or
     * Escape Sequence.
     */
    protected int mode;

    /**
     * reference to the current sequence being assembled. <br>
     */
    protected Sequence currentSeq;

    /**
     * reference to an ESC sequence object for sequence assembly.
     */
    protected ESCSequence escSeq;

    /**
     * reference to an DCS sequence object for sequence assembly.
     */
    protected DCSSequence dcsSeq;

    /**
     * reference to an CSI sequence object for sequence assembly.
     */
    protected CSISequence csiSeq;

    /**
     * reference to the transport mechanism
     */
    private Transport transport;

    /**
     * reference to the terminal physical layer.
     */
    protected VTTerminal terminal;

    /**
     * reference to the terminal physical layer.
     */
    protected VTTerminal oiaTerminal;

    /**
     * reference to the printer physical layer.
     */
    private PDVT printer;

    /**
     * reference to the terminal API layer.
     */
    private PSVT vtPS;

    /**
     * reference to the OIA API layer.
     */
    private OIApsVT oiaPS;

    /**
     * Send buffer size.
     */
    private static int SEND_BUFFER_SIZE = 256;

    byte[] sendToHost; /* buffer for send data */
    short[] localEchoSend; // LocalEcho
    Thread localEchoThread = null;
    Vector localEchoQueue = null; // LocalEcho

    PSVTBIDIServices service;
    protected boolean oia;

    /**
    Contains up to 64 macro calls.  Each row contains the macro data
    with the first value being the length of the macro data.
    */
    public short[][] macroData = new short[64][1];

    /** 
    Temporary variable to hold the stop index value for macro execution.
    Want to reset the macro execution trace flag when end of macro is reached.
  */
    private int traceMacroStopIndex;
    
    /**
     * Field initializers run after super(session, eclps) returns and before the constructor body,
     * so useSSH is fixed before the transport is chosen. This relies on the inherited session
     * field being set by then.
     */
    private Properties config = session.getProperties();
    /**
     * Comparing from the constant side makes a missing property count as not SSH, so Telnet is
     * used.
     */
    private boolean useSSH = "SESSION_PROTOCOL_SSH".equals(config.getProperty("SESSION_SECURITY_PROTOCOL"));
    
    /**
     * Constructor for the DSVT object.
     * 
     * @param session
     *            com.ibm.eNetwork.ECL.ECLSession representing the Session.
     * @param eclps
     *            com.ibm.eNetwork.ECL.ECLPS representing the PS layer of a
     *            session.
     * @param terminal
     *            com.ibm.eNetwork.ECL.vt.VTTerminal representing the
     *            terminal API of a session.
     */
    public DSVT(ECLSession session, ECLPS eclps, VTTerminal terminal) {
        super(session, eclps);

        transport = useSSH ? new SSHVT(telnetTerminalType(terminal), session, eclps, this)
	    		: new Telnet(telnetTerminalType(terminal), session, eclps, this);
        
        session.setTransport(transport);
        vtPS = (PSVT) getPS();
        this.terminal = terminal;
        printer = vtPS.getPD();
        service = vtPS.GetPSVTBIDIServices();
        mode = M_DATA;
        currentSeq = null;
        // Must follow the vtPS and terminal assignments: loadSequences reads vtPS's code page and
        // passes vtPS, this and terminal to each sequence constructor.
        escSeq = (ESCSequence) loadSequences(0);
        csiSeq = (CSISequence) loadSequences(1);
        dcsSeq = (DCSSequence) loadSequences(2);
        sendToHost = new byte[SEND_BUFFER_SIZE];

        /********** LocalEcho - start **********/
        localEchoSend = new short[SEND_BUFFER_SIZE];
        // The echo thread starts here and blocks until send() queues echoed data.
        localEchoThread = new Thread(this);
        localEchoQueue = new Vector();
        localEchoThread.start();
        /********** LocalEcho - end **********/

        oiaPS = new OIApsVT(session, vtPS, this.terminal);
        oiaPS.init(this);
        oiaTerminal = oiaPS.terminal;
        oiaTerminal.mainTerminal = this.terminal;
        oiaTerminal.mainVTPS = vtPS;
        oiaTerminal.oiaPS = oiaPS;
        oiaTerminal.aDS = this;
        this.terminal.oiaPS = oiaPS;
        this.terminal.aDS = this;
        // The sequences are built before oiaPS exists, so their OIA references are wired in here.
        dcsSeq.oiaPS = csiSeq.oiaPS = escSeq.oiaPS = oiaPS;
        dcsSeq.oiaTerminal = csiSeq.oiaTerminal = escSeq.oiaTerminal = oiaTerminal;
    }

    /********** LocalEcho - start **********/
    public void run() {
        short[] hostData2 = null;
        // Runs on the local echo thread until interrupted. receiveData is synchronized, so echoed
        // data is never parsed at the same time as host data.
        while (true) {
            try {
                synchronized (localEchoQueue) {
                    while (localEchoQueue.isEmpty())
                        localEchoQueue.wait();
                    // The queue is first-in first-out. The oldest block is taken and removed under
                    // the lock, then parsed outside it, so send() can keep queueing.
                    hostData2 = (short[]) localEchoQueue.firstElement();
                    localEchoQueue.removeElement(hostData2);
                }

                receiveData(hostData2, 0, hostData2.length);
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the thread; dispose() relies on this.
                break;
            }
        }

    }

    private void putonLocalEchoQueue(short[] data, int start, int length) {
        // The third argument is an end index, so end minus start values are copied. The copy is
        // needed because localEchoSend is reused by the next send while the queued data waits.
        short[] dataTemp = new short[length - start];
        System.arraycopy(data, start, dataTemp, 0, dataTemp.length);

        synchronized (localEchoQueue) {
            localEchoQueue.addElement(dataTemp);
            // Wakes the echo thread waiting in run().
            localEchoQueue.notify();
        }
    }

    /********** LocalEcho - end **********/

    /**
     * Receive Data, parse the data, and inform PS Layer.
     * 
     * @param hostData
     *            The received data from the host.
     * @param start
     *            the start position of the host data
     * @param end
     *            The end position of the host data
     * @return new index to the host data.
     */
    public synchronized int receiveData(short[] hostData, int start, int end) {
        buffer = hostData;
        startIndex = start;
        stopIndex = end;
        // One before start, because forward() advances before reading; the first value read is
        // hostData[start].
        index = start - 1;
		 
        if (vtPS.getCodePage().IsBIDIsession()) {
          vtPS.updateIfPageChange = true;
          // In a BIDI session, a block holding only 0x07 flags a page change instead of requesting
          // an update check.
          if (hostData.length == 1) {
            if (hostData[0] == (byte) 0x07) {
              vtPS.updatePageChange = true;
              vtPS.updateIfPageChange = false;
            }
          }
        }
		 		 
        try {

            if (traceLevel >= 3)
                logRASObj.traceEntry(className, "receiveData", "Data Length=" + Integer.toString(end - start));

            // The high bit is stripped unless mode 3 or 2 is on, and always when mode 21 is on.
            // This rewrites the caller's array in place.
            if (!(terminal.isModeOn(3) || terminal.isModeOn(2))
                    || (terminal.isModeOn(21))) {
                ignoreBit8(hostData, start, end);
            }
            while (forward()) {
                switch (mode) {
                case M_DATA: {
                    // C0, DEL and C1 codes are controls and every other value is displayed.
                    // Outside M_DATA each value goes to the sequence being assembled.
                    if (c >= 0x00 && c <= 0x1f || c == 0x7f
                            || (c >= 0x80 && c <= 0x9f))
                        processControlCharacter();
                    else
                        processNormalCharacter();
                    break;
                }
                case M_ESC:
                case M_CSI:
                case M_DCS: {
                    processSequence();
                    break;
                }
                }
            }
        } catch (Exception ex) {
            // Any exception ends parsing of this block, but the printer flush, endOfRecord and OIA
            // refresh below still run.
            ex.printStackTrace();
        }

        /**
         * if the terminal is in media copy mode, the printer layer writes out the pending
         * sequence.
         */
        if (terminal.isModeOn(25)) {
            // Flushes a sequence still pending in media copy at the end of the block.
            printer.writeSequence();
        }

        vtPS.endOfRecord();
        // OIA type 2 refreshes the OIA line after every block.
        if (terminal.oiaType == 2)
            displayOIA();
        if (traceLevel >= 3)
            logRASObj.traceExit(className, "receiveData", "Stop Index=" + Integer.toString(index));
        return index;
    }

    /**
     * Takes input strings and sends data to the channel via a call to
     * {@link #send(short[], int, int, boolean)}
     * 
     * @param toBeSent
     *            String entered over the emulator interface.
     * @see #send(short[], int, int, boolean)
     */
    public void send(String toBeSent) {

        int len = toBeSent.length();
        short[] toSend = new short[len];

        for (int i = 0; i < len; i++) {
            toSend[i] = (short) toBeSent.charAt(i);
        }
        send(toSend, 0, len, false);
    }

    /**
     * Sends data to the channel via a call to the Transport object.
     * 
     * @param hostData
     *            data entered over the emulator interface.
     * @param start
     *            start position of the data to send
     * @param end
     *            end position of the data to send
     * @param isCtrlChar
     *            true to also echo the sent data locally when local echo is active
     */
    public void send(short[] hostData, int start, int end, boolean isCtrlChar) {
    	

        if (vtPS.getCodePage().IsBIDIsession()) {
        	
          // In a BIDI session, a one-element send of 0x6E or 0x4E sets the search flag.
          if  ((hostData.length == 1 && hostData[0] == (short)0x6E)|| (hostData.length == 1 && hostData[0] == (short)0x4E)  )
          {
        	  vtPS.inSearch = true;
          }
          
          // A three-element send of 0x9B, then 0x35 or 0x36, then 0x7E requests a page-change
          // update check.
          if ((hostData.length == 3 && hostData[0] == (short)0x9B) && (((hostData[1] == (short)0x35) || (hostData[1] == (short)0x36)) && (hostData[2] == (short)0x7E)))
          {  
              vtPS.updateIfPageChange = true;
           }
        }

	    
        int count = 0;
        int ptr = start;
        int len = end - start;
        // Each value can become two bytes. Without mode 3 a C1 code is sent as ESC plus the code
        // minus 0x40; for example, 0x9B goes out as 0x1B 0x5B.
        int len2 = 2 * len;
        char currentChar;
        short currentShortChar;

        if (traceLevel >= 3)
            logRASObj.traceEntry(className, "send", "Data Length=" + Integer.toString(end - start));

        // The buffer only grows and is reused across sends. count, not its length, bounds what is
        // sent.
        if (len2 > sendToHost.length)
            sendToHost = new byte[len2];

        while (len > 0) {
            currentChar = (char) hostData[ptr];
            currentShortChar = terminal.toSingleByte(currentChar);
            // Values with no single-byte form (-1) are dropped, and nothing is sent for them.
            if (currentShortChar == -1) {}
            else if (!terminal.isModeOn(3)
                    && (currentShortChar >= 0x80 && currentShortChar <= 0x9F)) {
                sendToHost[count] = (byte) 0x1B;
                count++;
                currentShortChar = (short) ((int) currentShortChar - 0x40);
                sendToHost[count] = (byte) (0x00FF & (int) currentShortChar);
                count++;
            } else {
                sendToHost[count] = (byte) (0x00FF & (int) currentShortChar);
                count++;
            }

            len--;
            ptr++;
        }
        transport.send(sendToHost, count);

        /********** LocalEcho Start **********/
        if (!terminal.isModeOn(8) && isCtrlChar) {
            /*** Convert sendToHost[] in byte to localEchoSend[] in short */
            if (len2 > localEchoSend.length)
                localEchoSend = new short[len2];
            // Echo happens only when mode 8 is off and the caller asked for it. The echoed data is
            // the bytes actually sent, after any ESC expansion.
            int i, temp;
            for (i = 0; i < count; i++) {
                temp = sendToHost[i];
                // Java bytes are signed. Adding 256 restores the unsigned value; for example, -61
                // becomes 195.
                if (temp < 0)
                    temp += 256;
                localEchoSend[i] = (short) temp;
            }
            // The echo thread parses these bytes through receiveData as if they came from the
            // host.
            putonLocalEchoQueue(localEchoSend, 0, count);
        }
        /********** LocalEcho End **********/
        if (traceLevel >= 3)
            logRASObj.traceExit(className, "send", "");
    }

    /**
     * Updates the buffer indexes and takes action depending on the terminal mode.
     * <p>
     * 
     * @return True if more data to process or False end of data.
     * 
     */
    public boolean forward() {
        boolean ok = false;

        // stopIndex is exclusive. At the end of data, index is pinned to stopIndex, which
        // receiveData returns.
        if (index + 1 < stopIndex) {
            c = buffer[index + 1];
            length--;
            index++;
            ok = true;
        } else {
            index = stopIndex;
        }

        /** Check the trace status */
        if (traceLevel >= 1) {
            /**
                 Need to clear the trace flag indicating we are in macro execution.
             The trace macro stop index would have been set in execMacro().
             */
            if (traceMacroStopIndex != 0) {
                // Zero means no macro is being traced.
                if (index > traceMacroStopIndex) {
                    logRASObj.traceMessage(className + ".forward()-End macro exec.");
                    traceMacroStopIndex = 0;
                }
            }
        }

        return ok;
    }

    /**
     * Returns true if the current character is considered to be a VT Control Char.
     * <p>
     * 
     * @return boolean (True if CC is a control char or False if not)
     */
    public boolean isVTControlChar()

    {
        boolean is_ctlchar = false;

        if (mode != M_DCS) {
            switch (c) {

            case 0x00: /* NUL */
                is_ctlchar = true;
                break;

            case 0x05: /* ENQ */
                is_ctlchar = true;
                break;

            case 0x07: /* BEL */
                is_ctlchar = true;
                break;

            case 0x08: /* BS	*/
                is_ctlchar = true;
                break;

            case 0x09: /* HT */
                is_ctlchar = true;
                break;

            case 0x0A: /* LF */
                is_ctlchar = true;
                break;

            case 0x0B: /* VT */
                is_ctlchar = true;
                break;

            case 0x0C: /* FF */
                is_ctlchar = true;
                break;

            case 0x0D: /* CR */
                is_ctlchar = true;
                break;

            case 0x0E: /* SO */
                is_ctlchar = true;
                break;

            case 0x0F: /* SI */
                is_ctlchar = true;
                break;

            case 0x11: /* XON */
                is_ctlchar = true;
                break;

            case 0x13: /* XOFF */
                is_ctlchar = true;
                break;

            case 0x1a: /* SUB */
                is_ctlchar = true;
                break;

            case 0x18: /* CAN */
                is_ctlchar = true;
                break;

            case 0x1b: /* ESC */
                is_ctlchar = true;
                break;

            case 0x7f: /* DEL */
                is_ctlchar = true;
                break;

            default:
            }
        }

        return is_ctlchar;
    }

    /**
     * Moves back one position in the buffer; stops at the start of the host data.
     * <p>
     * 
     * @return True if more data to process or False start of buffer.
     * 
     */
    public boolean reverse() {
        boolean ok = false;
        // Never moves before startIndex.
        if (index - 1 >= startIndex) {
            c = buffer[index - 1];
            length++;
            index--;
            ok = true;
        }
        return ok;
    }

    /**
     * Returns the character that is currently being processed.
     * 
     * @return short repressenting the current character
     */
    public short currentCharacter() {
        return c;
    }

    /**
     * Processes normal characters
     */
    protected char processNormalCharacter() {

        if (traceLevel >= 3)
            logRASObj.traceEntry(className, "processNormalCharacter",
                    "Character=" + Integer.toHexString((int) c));
        char unicodeChar;

        if (vtPS.getCodePage().IsArabic()) {
            // The layer switch codes are also passed on for display below.
            if (terminal.isModeOn(21)) {
                if (c == PSVTBIDI.VT_SAL) {
                    vtPS.switchToBidiLayer();
                } else if (c == PSVTBIDI.VT_SLL) {
                    vtPS.switchToLatinLayer();
                }
            }

        }
        unicodeChar = terminal.toUnicode(c);

        // In media copy the raw value goes to the printer. Otherwise the converted character goes
        // to the OIA when it is active, and to the screen if not.
        if (!(terminal.isModeOn(25))) {
            if (terminal.oiaActive == 1) {
                oiaPS.addCharacter(unicodeChar);
            } else {
                vtPS.addCharacter(unicodeChar);
            }
        } else {
            printer.write(c);
        }
        if (traceLevel >= 3)
            logRASObj.traceExit(className, "processNormalCharacter", "");
        return unicodeChar;
    }

    /**
     * Processes control characters.
     */
    protected void processControlCharacter() {
        // DEL counts as C0 here. From receiveData, anything above 0x7f reaching this point is in
        // 0x80–0x9F.
        if (c <= 0x7f) {
            processC0();
        } else {
            processC1();
        }
    }

    /**
     * Processes C0 control characters.
     */
    protected void processC0() {
        if (traceLevel >= 3)
            logRASObj.traceEntry(className, "processC0",
                    "C0 Control Code=" + Integer.toHexString((int) c));
        /**
         * Check if the terminal is in MEDIA Copy state, and then write the characters to printer
         */
        if (terminal.isModeOn(25) && c != 0x1b) {
            printer.write(c);
            return;
        } else {
            switch (c) {
            case 0x00:
                break;

            case 0x05:
                send(terminal.answerBackMessage());
                break;

            case 0x07:
                vtPS.ringBell(true, true);
                break;

            case 0x08:
                // When the cursor direction is not left-to-right, backspace moves right. With no
                // BIDI service it moves left.
                if (service != null
                        && !(service.GetCursorDirection().equals("CURSOR_LEFTTORIGHT"))) {
                    if (terminal.oiaActive == 0) {
                        vtPS.cursorRight(1);
                    } else {
                        oiaPS.cursorRight(1);
                    }
                } else {
                    if (terminal.oiaActive == 0) {
                        vtPS.cursorLeft(1);
                    } else {
                        oiaPS.cursorLeft(1);
                    }
                }
                break;

            case 0x09:
                /**
                 * Implement tab stop mechanism.
                 */
                if (terminal.oiaActive == 0) {
                    vtPS.nextTab();
                } else {
                    oiaPS.nextTab();
                }
                break;

            case 0x0A:
            case 0x0B:
            case 0x0C: {
                /**
                 * When mode 9 is on, the line feed also performs a carriage return; otherwise
                 * only the line is advanced.
                 */
                if (terminal.isModeOn(9)) {
                    if (terminal.oiaActive == 1) {
                        oiaPS.nextLine(true);
                    } else {
                        vtPS.nextLine(true);
                    }
                } else {
                    if (terminal.oiaActive == 1) {
                        oiaPS.nextLine(false);
                    } else {
                        vtPS.nextLine(false);
                    }
                }
                /**
                 * When mode 24 is on, the completed line is passed to the printer.
                 */
                if (terminal.isModeOn(24)) {
                    // Read after nextLine, so the row passed is one above the cursor's current
                    // row.
                    printer.printLine(vtPS.GetCursorRow() - 1, c);
                }
                break;
            }
            case 0x0D:

                if (terminal.oiaActive == 0) {
                    vtPS.carriageReturn();
                } else {
                    oiaPS.carriageReturn();
                }
                break;

            case 0x0E:
                // SO and SI update both terminals, keeping the OIA in the same shift state. The
                // 0x8e and 0x8f cases below touch only the active one.
                terminal.setGL(1, false);
                oiaTerminal.setGL(1, false);
                break;

            case 0x0F:
                terminal.setGL(0, false);
                oiaTerminal.setGL(0, false);
                break;

            case 0x10:
                break;
            case 0x11:
                break;
            case 0x13:
                break;

            case 0x18: {
                /**
                 * The terminal transitions to a normal mode. The current state of the sequence is
                 * not executed.
                 */
                mode = M_DATA;
                // CAN resets the mode even when no sequence is under way. cancel is skipped only
                // when no sequence was ever started.
                if (currentSeq != null) {
                    currentSeq.cancel();
                }
                break;
            }
            case 0x1a: {
                if (terminal.oiaActive == 0) {
                    // SUB is shown as a character rather than ignored.
                    vtPS.addCharacter((char) 191);
                } else {
                    oiaPS.addCharacter((char) 191);
                }
                break;
            }
            case 0x1b: {
                /**
                 * Start assembling an escape sequence.
                 */
                mode = M_ESC;
                // init() runs on every ESC, so an ESC inside a sequence drops what was gathered
                // and starts afresh.
                escSeq.init();
                currentSeq = escSeq;
                /**
                 * If the terminal is in media copy state, add the characters to printer object
                 */
                if (terminal.isModeOn(25)) {
                    printer.addChar(c);
                }
                break;
            }
            case 0x7f:
                break;
            }

            if (traceLevel >= 3)
                logRASObj.traceExit(className, "processC0", "");

        }
    }

    /**
     * Process C1 Control Characters.
     */
    protected void processC1() {
        if (traceLevel >= 3)
            logRASObj.traceEntry(className, "processC1",
                    "C0 Control Code=" + Integer.toHexString((int) c));
        // In media copy, only DCS and CSI are still parsed; all other C1 values go to the printer.
        if (terminal.isModeOn(25) && c != 0x9b && c != 0x90) {
            printer.write(c);
            return;
        } else {
            switch (c) {
            case 0x84: {
                if (terminal.oiaActive == 0) {
                    vtPS.nextLine(false);
                } else {
                    oiaPS.nextLine(false);
                }
                break;
            }
            case 0x85: {
                if (terminal.oiaActive == 0) {
                    vtPS.nextLine(true);
                } else {
                    oiaPS.nextLine(true);
                }
                break;
            }

            case 0x88:
                if (terminal.oiaActive == 0) {
                    vtPS.setTab();
                } else {
                    oiaPS.setTab();
                }
                break;

            case 0x8d:
                vtPS.previousLine();
                break;

            case 0x8e:
                if (terminal.oiaActive == 0) {
                    terminal.setGL(2, true);
                } else {
                    oiaTerminal.setGL(2, true);
                }
                break;

            case 0x8f:
                if (terminal.oiaActive == 0) {
                    terminal.setGL(3, true);
                } else {
                    oiaTerminal.setGL(3, true);
                }
                break;

            case 0x90: {
                mode = M_DCS;
                dcsSeq.init();
                currentSeq = dcsSeq;
                /**
                 * If the terminal is in media copy state, add the characters to printer object
                 */
                if (terminal.isModeOn(25)) {
                    printer.addChar(c);
                }
                break;
            }
            case 0x9b: {
                mode = M_CSI;
                csiSeq.init();
                currentSeq = csiSeq;
                /**
                 * If the terminal is in media copy state, add the characters to printer object
                 */
                if (terminal.isModeOn(25)) {
                    printer.addChar(c);
                }
                break;
            }
            }

            if (traceLevel >= 3)
            logRASObj.traceExit(className, "processC1", "");
        }
    }

    /**
     * Process escape, CSI, and DCS sequences contained in the sequence state.
     * <p>
     * 
     * @return True if the sequence was rejected and cancelled, otherwise False.
     * 
     */
    protected boolean processSequence() {

        boolean different = false;
        try {
            // In media copy mode every sequence value is also buffered for the printer. A failed
            // sequence is flushed to it in the handler below.
            if (terminal.isModeOn(25)) {
                printer.addChar(c);
            }
            // In ESC or CSI mode, the listed C0 controls and DEL act immediately even inside a
            // sequence, so ESC restarts it and CAN cancels it. In DCS mode every value goes to the
            // sequence.
            if (isVTControlChar()) {
                processControlCharacter();
            }

            else {
                // A return of 0x90 or 0x9b hands assembly to the DCS or CSI parser, matching the
                // C1 codes in processC1. Only a return of 0 leads to the completeness check.
                switch (currentSeq.add(c)) {

                case 0x90: {
                    mode = M_DCS;
                    dcsSeq.init();
                    currentSeq = dcsSeq;
                    break;
                }
                case 0x9b: {
                    mode = M_CSI;
                    csiSeq.init();
                    currentSeq = csiSeq;
                    break;
                }
                case 0: {
                    // A sequence runs only when it is complete and permitted. Otherwise the mode
                    // stays as it is, and later values keep going to the same sequence.
                    if (currentSeq.isComplete()) {
                        if (currentSeq.permission()) {
                            if (traceLevel >= 1) {
                                String traceMsg = currentSeq.toString();
                                logRASObj.traceEntry((currentSeq.getClass()).getName(), "execute",
                                        traceMsg);
                            }
                            currentSeq.execute();
                            if (traceLevel >= 1) {
                                logRASObj.traceExit((currentSeq.getClass()).getName(), "execute",
                                        "");
                            }
                            mode = M_DATA;
                        }
                    }
                    break;
                }
                default:
                }
            }
        } catch (SeqException e) {

            if (terminal.isModeOn(25)) {
                printer.writeSequence();
            }

            // Id 1 ends the sequence without logging or cancel. Any other id is logged, the
            // sequence is cancelled, and true is returned.
            switch (e.id()) {

            case 1: {
                mode = M_DATA;
                currentSeq = null;
                break;
            }
            default: {

                logRASObj.logMessage(className + ":2", 3,
                        ECLConnection.msgLoader.getRASMsg("ECL0076", currentSeq.toString()
                                + Integer.toHexString((int) c)));
                mode = M_DATA;
                currentSeq.cancel();
                different = true;
                currentSeq = null;
                break;
            }
            }
        }
        return different;
    }

    /**
     * Strip the high order bit from the host data.
     * 
     * @param data
     *            array obotained from the host.
     * @param index
     *            start of the host data.
     * @param stop
     *            stop of the data.
     */
    public void ignoreBit8(short[] data, int index, int stop) {
        short bit8;
        for (int currentPos = index; currentPos < stop; currentPos++) {
            bit8 = data[currentPos];
            // 0xFF is left untouched. Other values lose bit 8; for example, 0xE1 becomes 0x61.
            if (bit8 != 0xff) {
                bit8 &= 0x00007F;
                data[currentPos] = bit8;
            }
        }
    }

    private String telnetTerminalType(com.ibm.eNetwork.ECL.vt.VTTerminal tp) {
        return tp.getVT_ID();
    }

    /**
     * Dispose of this DSVT.
     */
    protected void dispose() {
        // The interrupt ends the wait in run(). join gives the thread up to 200 ms before it is
        // stopped.
        localEchoThread.interrupt();
        try {
            localEchoThread.join(200);
        } catch (InterruptedException ie) {
        }
        localEchoThread.stop();
        printer = null;
        vtPS = null;
        oiaPS = null;
        escSeq = null;
        dcsSeq = null;
        csiSeq = null;
    }

    protected Sequence loadSequences(int ctype) {
        /**
         * Parts of the class name to be loaded through reflection.
         **/
        String ONE = "com.ibm.eNetwork.ECL.vt.";
        String TWO[] = { "ESCSequence", "CSISequence", "DCSSequence" };
        String className;
        Object initArg[] = new Object[3];
        boolean isBIDIsession = vtPS.getCodePage().IsBIDIsession();
        Sequence sequence = null;

        StringBuffer classNameBuffer = new StringBuffer(ONE);
        if (isBIDIsession) {
            classNameBuffer.append("bidi.");
        }
        // Example: ctype 1 in a BIDI session loads com.ibm.eNetwork.ECL.vt.bidi.CSISequenceBIDI.
        // ctype must be 0, 1 or 2.
        classNameBuffer.append(TWO[ctype]);
        if (isBIDIsession) {
            classNameBuffer.append("BIDI");
        }
        className = classNameBuffer.toString();
        Class newClass = null;
        /**
         * Reflection to load the Sequence object.
         */
        try {
            newClass = Class.forName(className.toString());
            initArg[0] = vtPS;
            initArg[1] = this;
            initArg[2] = terminal;
            // Uses the first public constructor, which must take (PSVT, DSVT, VTTerminal) in that
            // order.
            Constructor[] psConstructor = newClass.getConstructors();
            try {
                switch (ctype) {
                case 0:
                    sequence = (ESCSequence) psConstructor[0].newInstance(initArg);
                    break;

                case 1:
                    sequence = (CSISequence) psConstructor[0].newInstance(initArg);
                    break;

                case 2:
                    sequence = (DCSSequence) psConstructor[0].newInstance(initArg);
                    break;
                }

            } catch (IllegalAccessException e) {
                System.out
                        .println("fatal error in loadSequences 1 : psConstructor[0].newInstance(initArg)");
            } catch (InstantiationException e) {
                System.out
                        .println("fatal error in loadSequences 2 : psConstructor[0].newInstance(initArg)");
            } catch (InvocationTargetException e) {
                System.out
                        .println("fatal error in loadSequences 3 : psConstructor[0].newInstance(initArg)");
            }
        } catch (ClassNotFoundException e) {
            System.out.println("fatal error in loadSequences : Class.forName(className.toString())");
        }

        // On any load failure a message is printed and null is returned.
        return sequence;
    }

    /**
     * Display the OIA view of information.
     */
    public void displayOIA() {
        int cols = oiaPS.GetSizeCols();
        // One extra slot for GetScreen. Only the first cols characters of row 1 are written to the
        // OIA.
        char[] buf = new char[cols + 1];
        ECLOIA oia = session.GetOIA();
        try {
            oiaPS.GetScreen(buf, cols + 1, 1, 1, cols, 1);
            oia.writeToOIA(new String(buf, 0, cols));
        } catch (ECLErr ex) {
            logRASObj.logException(className, ex);
            if (trace == true) {
                logRASObj.traceMessage(className + ".displayOIA Exception accessing TEXT_PLANE.");
            }
        }
    }

    /**
    This method will execute the macro corresponding to the given
    pid.
    */
    public void execMacro(int pid) {
        // pid must be 0..63. Slot 0 of a row holds the length and slots 1..length hold the data.
        short macroLength = macroData[pid][0];

        /** Check if there actually is a macro to execute ! */
        if (macroLength == 0) {
            return;
        }

        /** Create a temporary buffer to hold the original +
        * macro data.
        */
        short[] macroBuffer = new short[stopIndex + macroLength];
        // Example: index 4, stopIndex 10 and macro length 3 give a 13-slot buffer. Slots 0–4 hold
        // the original data, 5–7 the macro and 8–12 the rest of the original. stopIndex becomes
        // 13, so forward() reads the macro next.
        int i = 0;
        int j = 0;

        /** First copy the original first part */
        for (i = 0; i <= index; i++) {
            macroBuffer[i] = buffer[i];
        }
        j = i;

        /** Insert the macro data */
        for (i = 1; i <= macroLength; i++) {
            macroBuffer[j++] = macroData[pid][i];
        }

        /** Append the rest of the original data */
        for (i = index + 1; i < stopIndex; i++) {
            macroBuffer[j++] = buffer[i];
        }

        /** Bind this array to the orginal buffer */
        buffer = macroBuffer;

        /** Point the stop index to the new end. */
        stopIndex += macroLength;

        // traceMacroStopIndex is set only while tracing, to the last macro slot (7 in the example
        // above). forward() logs the end once index passes it.
        if (traceLevel >= 1) {
            String macrodata = "";
            for (i = 1; i <= macroLength; i++) {
                macrodata = macrodata.concat(Integer.toHexString(macroData[pid][i]));
            }
            logRASObj.traceMessage(className + ".execMacro()-Begin macro exec Pid=" + pid + " macro=" + macrodata);

            /** Set the trace macro stop-index */
            traceMacroStopIndex = index + macroLength;
        }

    }

    /**
     * Send TELNET BREAK command.
     * 
     */

    protected void sendTelnetBreak() {
        // Does nothing when there is no transport.
        if (transport != null) {
            transport.sendTelnetBreak();
        }
    }

    /** Return any macro definitions defined for this session. */
    public short[][] getMarcoDefinitions() {
        return macroData;
    }

}
