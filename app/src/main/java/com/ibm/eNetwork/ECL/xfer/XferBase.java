/*
 * Moves file data between a host session and a local file: this code keeps the session, the code
 * page, the transfer option flags, the tracing setup, a timer thread and wait/notify helpers. The
 * transfer, naming and login methods here return null, 0 or nothing. The real work is the
 * double-byte (DBCS) conversion. On upload, bytes read from fin become host bytes in a caller
 * buffer, with shift-out 0x0E and shift-in 0x0F around DBCS runs. On download, a host buffer is
 * split at those shift bytes and each run is written to fout or fAppendOut. Both directions keep
 * their state machine and any pending byte in fields between calls, so currentCodePage, fin and
 * the output streams must be set before either data method runs.
 */
package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.ConverterInformation;
import com.ibm.eNetwork.HOD.common.ConverterInformation1388;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/**
 * Implements the two constant interfaces so that their constants can be used here without a
 * prefix.
 */
public class XferBase implements HftpConstants, ECLConstants {
    public ECLSession theSession = null;
    public URL codeBase = null;
    public CodePage currentCodePage = null;
    public ECLLogInterface logRASObj = null;

    // share the same log with all files
    public static ECLLogInterface logRASBIDIObj = null;

    public NCoDMsgLoader nls;
    public boolean option_ASCII = false;
    public boolean option_SO = false;
    public boolean option_NOSO = false;
    public boolean option_USER = false;
    public boolean option_NEW = false;
    public boolean option_CRLF = false;
    public boolean option_APPEND = false;
    /**
     * Default record length, kept with the other transfer options as a public field.
     */
    public int option_LRECL = 92;

    /**
     * Static, so it is shared by every instance. Both setTraceLevel overloads change it for all
     * transfers at once.
     */
    public static boolean bXferDebug = false;
    public boolean bAnnunciateToConsole = false;

    /**
     * Caller-set name that annunciate prints before each message. Methods that trace assign it
     * first, and init_RAS restores the old value afterwards.
     */
    public String Method;

    public boolean running = true;
    /**
     * Created and started by the constructor with this object, and stopped and cleared by quit.
     */
    public XferTimer myTimer = null;

    public XferFileOutputStream fout;
    public XferFileInputStream fin;
    public XferRandomAccessFile fAppendOut = null;

    /**
     * With the default of 10, the instance setTraceLevel() turns debugging on unless this is set
     * to 0 or less first.
     */
    public int MessageLevel = 10;

    /**
     * Printed by annunciate along with stateIs(state).
     */
    public short state;
    public boolean bHostTimedOut = false;

    /**
     * Set only through setNonIbmTextRecordTerminator: true only while nonIbmTerminator holds a
     * one- or two-byte terminator other than CR LF.
     */
    public boolean bNonIbmText = false;
    public byte[] nonIbmTerminator = null;
    public byte[] unixNewLine = {(byte) '\n'};
    public byte[] NewLine = {(byte) '\r', (byte) '\n'};

    /**
     * Write index into the caller's buffer during an upload call. It is shared with processCRLF,
     * which advances it when it writes a converted CR LF.
     */
    int current;
    /**
     * Set by processCRLF when a record terminator ends the record (fin.bDelimitCRLF). The upload
     * loop then stops at once.
     */
    boolean endRec = false;
    /**
     * Tells the upload state machine that processCRLF already handled the current byte, so the
     * byte must not also be written as data.
     */
    boolean delimitorProcessed = false;
    /**
     * Reset to 0 at the start of each upload call and counted up per byte read from fin.
     * processCRLF uses it to tell when the terminator comes first in a call.
     */
    protected int actualBytesRead;
    /**
     * Holds the byte processCRLF read ahead while checking for a two-byte terminator. When
     * isByteReadAhead is set, the next loop pass uses this byte instead of reading again.
     */
    int secondByte;

    /**
     * Set when buff filled in the middle of a converted character. The byte still in
     * dbcsConversionBuffer is written first on the next upload call.
     */
    boolean pendingByteinDBCSConvbuf = false;

    /**
     * Chooses which byte is pending: true means the single byte in dbcsConversionBuffer[0], false
     * means the second DBCS byte in dbcsConversionBuffer[1].
     */
    boolean putSBCSPendingByte = false;
    /**
     * True when the last byte written to buff was the second byte of a DBCS character. The
     * four-byte path uses it to decide whether a single-byte result needs a shift-in before it.
     */
    boolean bputDBCSLast = false;

    // odd byte held back from the end of a DBCS run
    public byte pendingByte;
    /**
     * Set by the download tail: true when an odd DBCS byte was left out of the write and stored in
     * pendingByte.
     */
    public boolean hasPendingByte = false;

    /**
     * Static trace level read by annunciate. setTraceLevel(Integer) also turns debugging on for
     * values above 1.
     */
    public static int traceLevel = 0;

    /**
     * XferBase constructor.
     * 
     * @param theSession session used for the transfer, may be null
     * @param codeBase base URL for loading messages, may be null
     */
    public XferBase(ECLSession theSession, URL codeBase) {

        this.codeBase = codeBase;

        this.theSession = theSession;

        // A "/" separator makes a lone LF the default local record terminator, so bNonIbmText
        // becomes true. Other platforms keep the CR LF default.
        if (File.separator.equals("/")) // it is unix system
            setNonIbmTextRecordTerminator(unixNewLine);

        // init_RAS reads the session name, so tracing is only set up when a session is given.
        if (theSession != null)
            init_RAS();

        // Messages load from codeBase when one is given, and by bare name otherwise.
        if (this.codeBase == null)
            nls = new NCoDMsgLoader("filex");
        else
            nls = new NCoDMsgLoader(this.codeBase, "filex");

        currentCodePage = null;

        // The field starts as null, so every construction creates and starts a timer thread. quit
        // is what stops it.
        if (myTimer == null) {
            myTimer = new XferTimer(this);
            myTimer.start();
        }
    }

    /**
     * Returns true and clears the non-IBM mode for null or CR LF. It stores the array itself and
     * sets bNonIbmText for any other one- or two-byte terminator, e.g. {'\n'}. It returns false
     * for an empty array or one of three or more bytes, and leaves both fields cleared in that
     * case.
     */
    public boolean setNonIbmTextRecordTerminator(byte terminator[]) {

        bNonIbmText = false;
        nonIbmTerminator = null;

        // A null terminator and CR LF both mean ordinary CR LF text, so no special terminator is
        // kept.
        if (terminator == null)
            return true;
        else if (terminator.length == 2 && terminator[0] == '\r' && terminator[1] == '\n')
            return true;
        else if ((terminator.length > 0) & (terminator.length < 3)) {
            nonIbmTerminator = terminator;
            bNonIbmText = true;
            return true;
        } else
            return false;
    }

    public void quit() {

        // After this myTimer is null, so nothing else may use the timer until a new one is set.
        myTimer.stopIt();
        myTimer = null;
    }

    // TRACE methods

    public void init_RAS() {

        // One log per session name. It is also published through the static logRASBIDIObj below.
        logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_XFER, theSession.GetName());

        if (bXferDebug == true) {

            // Method is swapped for the trace line and then restored, so that a caller's own trace
            // context is kept.
            String oldMethod = Method;

            Method = "init_RAS";

            annunciate(3, "ENTRY/EXIT");

            Method = oldMethod;
        }
        // share the same log with all files
        logRASBIDIObj = logRASObj;

    }

    // added to get Ras Log Object
    protected static ECLLogInterface getLogRas() {
        return logRASBIDIObj;
    }

    public static void setTraceLevel(Integer traceLevelIn) {

        // Unboxes the argument. For example, 2 turns bXferDebug on and 1 turns it off, for every
        // instance.
        traceLevel = traceLevelIn.intValue();

        if (traceLevel > 1)
            bXferDebug = true;
        else
            bXferDebug = false;
    }

    public static Integer getTraceLevel() {
        return new Integer(traceLevel);
    }

    public void timeOut() {

        // The flag stays set after the call. The notify wakes one thread blocked in myWait.
        bHostTimedOut = true;

        if (bXferDebug == true) {
            Method = "timeOut";
            annunciate(1, "A time out of a host operation occurred");
        }
        myNotify();
    }

    public String stateIs(int _state) {
        // Returns null here, so annunciate prints "null" for the state name.
        return null;
    }

    public void setTraceLevel() {

        // Console output forces level 3, which is above 0, so debugging is then always turned on.
        if (bAnnunciateToConsole == true) {
            MessageLevel = 3;
        }

        if (MessageLevel > 0) {
            bXferDebug = true;
        } else {
            bXferDebug = false;
        }
    }

    public void annunciate(int theDebugLevel, String Message) {

        // Log output needs both the static traceLevel to reach the message level and a log to
        // exist. Console output ignores the level.
        if (traceLevel >= theDebugLevel && logRASObj != null) {
            logRASObj.traceMessage("" + state + " " + stateIs(state) + " " + Method + "() " + Message);
        }

        if (bAnnunciateToConsole == true) {
            System.out.println("" + state + " " + stateIs(state) + " " + Method + "() " + Message);
        }
    }

    // utility routines

    public synchronized void myWait() {

        // Blocks on this object's monitor until myNotify or timeOut. An interrupt also ends the
        // wait, with no error passed on.
        try {
            wait();
        } catch (java.lang.InterruptedException e) {
        }
    }

    public synchronized void myNotify() {
        // Wakes only one waiting thread.
        notify();
    }

    public void myDelay() {

        try {
            // Fixed pause of 1.5 seconds. An exception ends the pause early and is only printed
            // when debugging.
            Thread.sleep(1500);
        } catch (Exception e) {
            if (bXferDebug == true)
                System.out.println("Exception caught in myDelay() = " + e.toString());
        }
    }

    // Class Methods

    /**
     * Sets current Code page to passed Code Page object
     */
    public void setCodePage(CodePage codepage) {
        currentCodePage = codepage;
    }

    /**
     * This and the transfer, login and MTU methods below do nothing and return null, 0 or nothing.
     */
    public String getHostFileName(String Message, int MsgNumber) {
        return null;
    }

    public String getLocalFileName(String Message, int MsgNumber) {
        return null;
    }

    public Vector getFiles(String Criteria, int on, int connection, Vector Outgoing, Vector Incoming,
            FileTransferHostDirectoryInterface API) throws ECLErr {
        return null;
    }

    public String getErrorMessage(Exception e) {
        return null;
    }

    public void getFile(String password, String HostFileName, String LocalFileName, int Type, String userID,
            ECLXferListener Listener) throws ECLErr {
        return;
    }

    public void putFile(String passwd, String HostFileName, String LocalFileName, int Type, String userID,
            ECLXferListener Listener) throws ECLErr {
        return;
    }

    public void setClear(boolean Flag) {
        return;
    }

    public void SetMTUSize(int MTUSize) {
        return;
    }

    public int GetMTUSize() {
        return 0;
    }

    public void getFile(String HostFileName, String LocalFileName, int Type, String password, ECLXferListener Listener)
            throws ECLErr {
        return;
    }

    public void putFile(String HostFileName, String LocalFileName, int Type, String password, ECLXferListener Listener)
            throws ECLErr {
        return;
    }

    public void initLogin(String passwd, String userId, String hostname, String codePageArray, int port)
            throws ECLErr {
        return;
    }

    public void setXferHostUsrPwd(String user, String password, String hostName, String codePage, int portNo) {
        return;
    }

    public void endTransfer() {
        return;
    }

    public void cancelTransfer() {
        return;
    }

    // state used by the DBCS data processing
    public int stateForProcessRecvData = 0;
    /**
     * The upload state, one of the ST_PUT_ values. It is kept between doDBCSUpLoadDataProcess
     * calls so that a character split across buffers carries on.
     */
    public int stateForProcessSendData = 0;
    public byte pendingData[] = new byte[2];
    /**
     * ST_SBCS_MODE and ST_PUT_SBCS_MODE are both 0, so each state field starts in its single-byte
     * state.
     */
    public final int ST_SBCS_MODE = 0;
    public final int ST_DBCS_MODE = 1;
    public final int ST_PUT_SBCS_MODE = 0;
    public final int ST_PUT_DBCS_1_MODE = 1;
    public final int ST_PUT_DBCS_2_MODE = 2;
    public final int ST_PUT_PRE_DBCS_1_MODE = 3;
    public final int ST_PUT_DBCS_3_MODE = 4;
    public final int ST_PUT_DBCS_4_MODE = 5;
    /**
     * Holds the bytes of the character being converted: two bytes for plain DBCS, four for the
     * 1388 sequences. processCRLF also uses slots 0 and 1 for the converted CR LF.
     */
    public byte[] dbcsConversionBuffer = new byte[4];

    public static final int Xfer_Session_5250 = 0; // 5250 session
    public static final int Xfer_Session_3270 = 1; // 3270 session
    /**
     * Selects which processCRLF branch applies. The default is the 5250 handling.
     */
    public int xferSession = Xfer_Session_5250;

    /**
     * Checks whether secondByte starts the local record terminator and handles it. In 5250 mode
     * with option_CRLF, fin.nonIbmTerminator must be non-null, since its first byte is read.
     * Results come back through endRec, delimitorProcessed, current, and for a two-byte terminator
     * the read-ahead fields.
     */
    public void processCRLF(byte[] buff, int secondByte, int endPosition) throws IOException {

        delimitorProcessed = false; // reset the flag, default is false;

        if ((xferSession == Xfer_Session_5250) && (option_CRLF) && (secondByte == fin.nonIbmTerminator[0])) {
            if (fin.nonIbmTerminator.length == 1) {

                // A one-byte terminator that is the first byte read, right after a call that
                // exactly filled its buffer, only closes that full record. For example, 80 of 80
                // bytes last call and '\n' first now means the byte is dropped and nothing is
                // written.
                if (fin.bPreviousRecordFull && (actualBytesRead == 1)) {
                    fin.bPreviousRecordFull = false;
                    delimitorProcessed = true;
                    return;
                }

                // With bDelimitCRLF the terminator only ends the record and writes nothing.
                // Otherwise CR LF is converted to host form and both bytes are written.
                if (fin.bDelimitCRLF)
                    endRec = true;
                else {
                    dbcsConversionBuffer[0] = '\r';
                    dbcsConversionBuffer[1] = '\n';
                    currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 2);
                    buff[current++] = dbcsConversionBuffer[0];
                    buff[current++] = dbcsConversionBuffer[1];
                    delimitorProcessed = true;
                }

            } else {

                // the byte read here is kept for the caller when it is not part of the terminator
                this.secondByte = fin.read();
                // The extra byte counts as read, so the checks below see 2 when the terminator
                // comes first.
                actualBytesRead++;

                if (this.secondByte == fin.nonIbmTerminator[1]) {

                    // Callers pass their off as endPosition, so this means nothing has been
                    // written yet in this call.
                    if (fin.bPreviousRecordFull && (actualBytesRead == 2) && (current == endPosition)) {
                        fin.bPreviousRecordFull = false;
                        delimitorProcessed = true;
                        return;
                    }

                    if (fin.bDelimitCRLF)
                        endRec = true;
                    else {
                        dbcsConversionBuffer[0] = '\r';
                        dbcsConversionBuffer[1] = '\n';
                        currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 2);
                        buff[current++] = dbcsConversionBuffer[0];
                        buff[current++] = dbcsConversionBuffer[1];
                        delimitorProcessed = true;
                    }
                } else
                    isByteReadAhead = true;
            }
        } else if ((xferSession == Xfer_Session_3270) && (fin.nonIbmTerminator != null)
                && (secondByte == fin.nonIbmTerminator[0]) && (fin.nonIbmTerminator.length == 1)) {
            dbcsConversionBuffer[0] = '\r';
            dbcsConversionBuffer[1] = '\n';
            if (option_ASCII)
                currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 2);
            buff[current++] = dbcsConversionBuffer[0];
            buff[current++] = dbcsConversionBuffer[1];
            delimitorProcessed = true;

        }
    }

    boolean isByteReadAhead = false;

    /**
     * Fills buff from off with at most maxsize host bytes built from fin, and returns how many it
     * placed. It stops early when fin has nothing available or a terminator ends the record.
     */
    public int doDBCSUpLoadDataProcess(byte[] buff, int off, int maxsize) throws IOException {

        int secondByte = 0;
        int start = 0;

        boolean haveBaseCodePage = false;

        // Code page 1388 adds the four-byte sequences handled by the DBCS_3 and DBCS_4 states.
        haveBaseCodePage = currentCodePage.getCodePage().equals("1388");
        ConverterInformation converterInformation = currentCodePage.getConverterInformation();
        ConverterInformation1388 converterInformation1388 = null;
        if (haveBaseCodePage)
            converterInformation1388 = currentCodePage.getConverterInformation1388();

        // Everything is written at current, which starts at off for each call.
        current = off;

        endRec = false;
        delimitorProcessed = false;

        actualBytesRead = 0;

        // Without converter information nothing is converted. 0 is returned, as nothing was placed
        // in buff.
        if (converterInformation == null) {
            System.out.println("Can't get converter information");
            return 0;
        }

        // convert pending byte, if any, here.
        if (pendingByteinDBCSConvbuf) {
            if (putSBCSPendingByte) {
                buff[current++] = dbcsConversionBuffer[0];
                bputDBCSLast = false;
                putSBCSPendingByte = false;
            } else {
                buff[current++] = dbcsConversionBuffer[1];
                bputDBCSLast = true;
            }
            pendingByteinDBCSConvbuf = false;
        }

        // In the PC file 0x1E / 0x1F mark the start / end of DBCS data
        while ((fin.available() > 0) && (current < off + maxsize)) {

            // A byte that processCRLF read ahead is used before any new read.
            if (!isByteReadAhead) {
                secondByte = fin.read();
                actualBytesRead++;
            } else {
                secondByte = this.secondByte;
                isByteReadAhead = false;
            }

            switch (stateForProcessSendData) {

                case ST_PUT_SBCS_MODE: {
                    // In ASCII mode 0x1E may mark the start of DBCS data. Whether it does is
                    // decided by the next byte, in PRE_DBCS_1. Without ASCII mode it is passed on
                    // as data.
                    if (secondByte == 0x1E) {
                        if (option_ASCII) {
                            stateForProcessSendData = ST_PUT_PRE_DBCS_1_MODE;
                            break;
                        }
                    } else if (converterInformation.isPcCode1st(secondByte)) {
                        if (option_ASCII && !option_NOSO)
                            buff[current++] = 0xE;
                        dbcsConversionBuffer[0] = (byte) secondByte;
                        stateForProcessSendData = ST_PUT_DBCS_2_MODE;
                        break;
                    }
                    // A byte that is not a lead byte goes to terminator handling first, and is
                    // written as one converted byte only if processCRLF did not consume it.
                    processCRLF(buff, secondByte, off);
                    if (endRec)
                        break;
                    if (delimitorProcessed) {
                        delimitorProcessed = false;
                        break;
                    }
                    dbcsConversionBuffer[0] = (byte) secondByte;
                    if (option_ASCII)
                        currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 1);
                    buff[current++] = dbcsConversionBuffer[0];
                    bputDBCSLast = false;
                    stateForProcessSendData = ST_PUT_SBCS_MODE;
                }
                    break;

                case ST_PUT_PRE_DBCS_1_MODE:
                    // The 0x1E was not followed by a lead byte, so it is written as a literal byte
                    // and the current byte is handled in SBCS.
                    if (!converterInformation.isPcCode1st(secondByte)) {
                        dbcsConversionBuffer[0] = 0x1E;
                        if (option_ASCII) {
                            currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 1);
                        }
                        buff[current++] = dbcsConversionBuffer[0];
                        bputDBCSLast = false;
                        stateForProcessSendData = ST_PUT_SBCS_MODE;

                        processCRLF(buff, secondByte, off);
                        if (endRec)
                            break;
                        if (delimitorProcessed) {
                            delimitorProcessed = false;
                            break;
                        }

                        dbcsConversionBuffer[0] = (byte) secondByte;
                        if (option_ASCII) {
                            currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 1);
                        }
                        buff[current++] = dbcsConversionBuffer[0];
                        bputDBCSLast = false;
                        break;
                    }

                    // A lead byte does follow, so the shift-out is written here and the lead byte
                    // is stored by the DBCS_1 code below.
                    if (option_ASCII) {
                        if (!option_NOSO)
                            buff[current++] = 0xE;
                    }
                    // falls through to handle the DBCS lead byte

                case ST_PUT_DBCS_1_MODE:
                    // Inside a DBCS run each lead byte starts a new two-byte character.
                    if (converterInformation.isPcCode1st(secondByte)) {
                        dbcsConversionBuffer[0] = (byte) secondByte;
                        stateForProcessSendData = ST_PUT_DBCS_2_MODE;
                        break;
                    }

                    // A non-lead byte ends the run in ASCII mode. Without NOSO a shift-in is
                    // written and a 0x1F is swallowed. With NOSO a 0x1F is swallowed and the state
                    // stays DBCS_1. A 0x1E after the run waits in PRE_DBCS_1 again.
                    if (option_ASCII) {
                        if (!option_NOSO) {
                            buff[current++] = 0xF;
                            if (secondByte == 0x1F) {
                                stateForProcessSendData = ST_PUT_SBCS_MODE;
                                break;
                            }
                        } else if (secondByte == 0x1F) {
                            stateForProcessSendData = ST_PUT_DBCS_1_MODE;
                            break;
                        }
                        if (secondByte == 0x1E) {
                            stateForProcessSendData = ST_PUT_PRE_DBCS_1_MODE;
                            break;
                        }
                    }

                    stateForProcessSendData = ST_PUT_SBCS_MODE;
                    processCRLF(buff, secondByte, off);
                    if (endRec)
                        break;
                    if (delimitorProcessed) {
                        delimitorProcessed = false;
                        break;
                    }
                    dbcsConversionBuffer[0] = (byte) secondByte;

                    if (option_ASCII)
                        currentCodePage.convBuffP2H(dbcsConversionBuffer, 0, 1);

                    // If the shift-in just filled buff, the converted single byte is held as an
                    // SBCS pending byte for the next call.
                    if (current >= off + maxsize) {
                        pendingByteinDBCSConvbuf = true;
                        putSBCSPendingByte = true;
                    } else {
                        buff[current++] = dbcsConversionBuffer[0];
                        bputDBCSLast = false;
                    }
                    break;

                case ST_PUT_DBCS_2_MODE:

                    // In 1388 a second byte that belongs to a four-byte sequence defers conversion
                    // until all four bytes are in.
                    if (haveBaseCodePage == true) {
                        if (converterInformation1388.isPcCode2ndOf4B(secondByte) == true) {
                            stateForProcessSendData = ST_PUT_DBCS_3_MODE;
                            dbcsConversionBuffer[1] = (byte) secondByte;
                            break;
                        }
                    }
                    stateForProcessSendData = ST_PUT_DBCS_1_MODE;

                    // The pair is converted in place and written in order. If buff fills after the
                    // first byte, the second stays in slot 1 as the pending byte.
                    dbcsConversionBuffer[1] = (byte) secondByte;
                    if (option_ASCII) {
                        currentCodePage.convDBBuffP2H(dbcsConversionBuffer, 0, 2);
                    } // Convert DBCS
                    buff[current++] = dbcsConversionBuffer[0];

                    // Check if buffer is full; if is, saving data in
                    // dbcsConversionBuffer and setting pending flag
                    if (current >= off + maxsize) {
                        pendingByteinDBCSConvbuf = true;
                    } // Check if buffer is full
                    else {
                        buff[current++] = dbcsConversionBuffer[1];
                        bputDBCSLast = true;
                    } // Buffer isn't full
                    break;

                case ST_PUT_DBCS_3_MODE:
                    stateForProcessSendData = ST_PUT_DBCS_4_MODE;

                    // Third byte of a four-byte sequence, kept until the fourth arrives.
                    dbcsConversionBuffer[2] = (byte) secondByte;
                    break;

                case ST_PUT_DBCS_4_MODE:
                    dbcsConversionBuffer[3] = (byte) secondByte;
                    if (option_ASCII) {
                        // Converts the four bytes in place. A non-zero slot 1 afterwards means a
                        // two-byte host character, and a zero means a single byte in slot 0.
                        currentCodePage.convDBBuffGB2H(dbcsConversionBuffer, 0, 4);
                    } // Convert DBCS

                    if (dbcsConversionBuffer[1] != 0) {
                        stateForProcessSendData = ST_PUT_DBCS_1_MODE;
                        buff[current++] = dbcsConversionBuffer[0];

                        // Check if buffer is full; if is, saving data in
                        // dbcsConversionBuffer and setting pending flag
                        if (current >= off + maxsize) {
                            pendingByteinDBCSConvbuf = true;
                        } // Check if buffer is full
                        else {
                            buff[current++] = dbcsConversionBuffer[1];
                            bputDBCSLast = true;
                        } // Buffer isn't full
                        break;
                    }

                    // A single-byte result leaves DBCS, so the state returns to SBCS.
                    stateForProcessSendData = ST_PUT_SBCS_MODE;

                    // A single-byte result after DBCS output, or after a shift-out placed in an
                    // earlier call, needs a shift-in 0x0F first. If that
                    // fills buff, the byte is deferred as an SBCS pending byte.
                    if (bputDBCSLast || (current == off && option_ASCII && !option_NOSO)) {
                        buff[current++] = 0x0F;

                        // Check if buffer is full; if is, saving data in
                        // dbcsConversionBuffer and setting pending flag
                        if (current >= off + maxsize) { // set flag indicating a byte is pending
                            pendingByteinDBCSConvbuf = true;
                            putSBCSPendingByte = true;
                        }
                        else {
                            buff[current++] = dbcsConversionBuffer[0];
                        }

                    } // If DBCS last
                    else { // SBCS last
                        // When the previous output was SBCS and a shift-out was written in this
                        // call, that shift-out is stepped back over and replaced by the converted byte.
                        if (option_ASCII && !option_NOSO)
                            current--;
                        buff[current++] = dbcsConversionBuffer[0];
                    } // Else DBCS last
                    bputDBCSLast = false;
                    break;
            } // End of States

            // A record terminator ends this call even if buff has room left.
            if (endRec)
                break;

        } // loop

        // When input is exhausted inside a DBCS run, buff has room and no byte is pending, the run
        // is closed with shift-in, unless
        // option_NOSO is set, and the state is reset so the next file starts in SBCS.
        if ((fin.available() <= 0) && (stateForProcessSendData != ST_PUT_SBCS_MODE) && !pendingByteinDBCSConvbuf
                && (current < off + maxsize)) {
            if (option_ASCII) {
                if (!option_NOSO)
                    buff[current++] = 0xF;
            }
            stateForProcessSendData = ST_PUT_SBCS_MODE;
        }

        // Records whether buff was filled to maxsize. For example, 80 bytes written with maxsize
        // 80 sets it, so processCRLF can drop a terminator that starts the next call.
        if ((current - off) >= maxsize) {
            fin.bPreviousRecordFull = true;
        } else {
            fin.bPreviousRecordFull = false;
        }

        // number of bytes placed in buff
        return (current - off);

    } // end doDBCSUpLoadDataProcess

    /**
     * Writes the host bytes in buff from off through off+maxsize-1 to the local file. Each SBCS or
     * DBCS run between shift bytes is converted separately when option_ASCII is set, and goes to
     * fAppendOut when option_APPEND is set or to fout otherwise.
     */
    public void doDBCSDownLoadDataProcess(byte[] buff, int off, int maxsize) throws IOException {

        int len = maxsize;
        int conv_len = 0;
        int bRightPos = 0;
        int start = off;
        int cur = off; // current position while we loop thru the buffer

        boolean haveBaseCodePage = false;

        // For 1388, runs are converted into this separate buffer, because the converted length,
        // conv_len, may differ from the host length.
        byte[] conv_buff = new byte[124928]; // conversion buffer for the 1388 code page

        haveBaseCodePage = currentCodePage.getCodePage().equals("1388");

        // Every byte in the range is visited once. start marks the first byte of the run not yet
        // written.
        while (len-- > 0) {
            switch (stateForProcessRecvData) {
                case ST_SBCS_MODE:
                    // A shift-out ends the SBCS run, and the bytes before it are written.
                    if (buff[cur] == 0xE) {
                        if (cur - start > 0) // count of how many bytes we've got to dump
                        {
                            if (haveBaseCodePage && option_ASCII) {
                                if (option_ASCII) {
                                    conv_len = currentCodePage.convBuffH2GB(buff, start, cur - start, conv_buff);
                                }

                                if (option_APPEND) {
                                    fAppendOut.write(conv_buff, 0, conv_len);
                                } else
                                    fout.write(conv_buff, 0, conv_len);

                            } else {
                                if (option_ASCII) {
                                    currentCodePage.convBuffH2P(buff, start, cur - start);
                                }

                                if (option_APPEND) {
                                    fAppendOut.write(buff, start, cur - start);
                                } else
                                    fout.write(buff, start, cur - start);
                            }

                        }

                        // In ASCII mode the marker is written only with option_SO: 0x0E when
                        // option_USER is set and 0x1E otherwise. Without ASCII the raw 0x0E is
                        // always kept.
                        if (option_ASCII == true) {
                            if (option_SO == true) {
                                if (option_APPEND == true)
                                    fAppendOut.write((option_USER ? 0xE : 0x1E));
                                else
                                    fout.write((option_USER ? 0xE : 0x1E));
                            }

                        } else {
                            if (option_APPEND == true)
                                fAppendOut.write(0xE);
                            else
                                fout.write(0xE);
                        }

                        // The run starts after the shift byte, so the shift byte itself never goes
                        // through the conversion.
                        start = cur + 1;

                        stateForProcessRecvData = ST_DBCS_MODE;

                    }
                    break;
                case ST_DBCS_MODE:
                    // A shift-in ends the DBCS run. That run is converted as double-byte data and
                    // followed by 0x0F, 0x1F or nothing, by the same rules as the shift-out.
                    if (buff[cur] == 0xF) {
                        if (cur - start > 0) // count of how many bytes we've got to dump
                        {
                            if (haveBaseCodePage && option_ASCII) {
                                if (option_ASCII) {
                                    conv_len = currentCodePage.convDBBuffH2GB(buff, start, cur - start, conv_buff);
                                }

                                if (option_APPEND) {
                                    fAppendOut.write(conv_buff, 0, conv_len);
                                } else
                                    fout.write(conv_buff, 0, conv_len);

                            } else {
                                if (option_ASCII) {
                                    currentCodePage.convDBBuffH2P(buff, start, cur - start);
                                }

                                if (option_APPEND) {
                                    fAppendOut.write(buff, start, cur - start);
                                } else
                                    fout.write(buff, start, cur - start);
                            }

                        }

                        if (option_ASCII == true) {
                            if (option_SO == true) {
                                if (option_APPEND == true)
                                    fAppendOut.write((option_USER ? 0xF : 0x1F));
                                else
                                    fout.write((option_USER ? 0xF : 0x1F));
                            }

                        } else {
                            if (option_APPEND == true)
                                fAppendOut.write(0xF);
                            else
                                fout.write(0xF);
                        }

                        start = cur + 1;

                        stateForProcessRecvData = ST_SBCS_MODE;
                    }
                    break;
            }

            cur++;
        }

        // we've got to finish writing the rest of the buffer
        if (cur - start != 0) {
            switch (stateForProcessRecvData) {
                case ST_SBCS_MODE:
                    hasPendingByte = false;
                    if (haveBaseCodePage && option_ASCII) {
                        if (option_ASCII) {
                            conv_len = currentCodePage.convBuffH2GB(buff, start, cur - start, conv_buff);
                        }

                        if (option_APPEND) {
                            fAppendOut.write(conv_buff, 0, conv_len);
                        } else
                            fout.write(conv_buff, 0, conv_len);

                    } else {
                        if (option_ASCII) {
                            currentCodePage.convBuffH2P(buff, start, cur - start);
                        }

                        if (option_APPEND) {
                            fAppendOut.write(buff, start, cur - start);
                        } else
                            fout.write(buff, start, cur - start);
                    }
                    break;

                case ST_DBCS_MODE:
                    // An odd-length DBCS tail cannot end on a whole character. For example, start
                    // 10 and cur 15 gives 5 bytes: cur becomes 14, 4 bytes are written, and
                    // buff[14] is saved in pendingByte.
                    if ((cur - start) % 2 != 0) {
                        cur--;
                        hasPendingByte = true;
                        pendingByte = buff[cur];
                    } // we're chopping off the last byte in the record

                    else {
                        hasPendingByte = false;
                    }

                    // In this tail the DBCS bytes are converted only when option_ASCII is set.
                    if (option_ASCII) {
                        if (haveBaseCodePage) {
                            conv_len = currentCodePage.convDBBuffH2GB(buff, start, cur - start, conv_buff);

                            if (option_APPEND) {
                                fAppendOut.write(conv_buff, 0, conv_len);
                            } else
                                fout.write(conv_buff, 0, conv_len);

                        } else {
                            currentCodePage.convDBBuffH2P(buff, start, cur - start);

                            if (option_APPEND) {
                                fAppendOut.write(buff, start, cur - start);
                            } else
                                fout.write(buff, start, cur - start);
                        }
                    } else {
                        if (option_APPEND) {
                            fAppendOut.write(buff, start, cur - start);
                        } else
                            fout.write(buff, start, cur - start);
                    }

                    break;

            }
        }

    }

}
