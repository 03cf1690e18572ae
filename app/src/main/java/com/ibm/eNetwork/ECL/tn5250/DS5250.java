package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Telnet;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.MacroActionRunProgram;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class DS5250 extends DataStream {

    static final String copyright =
            "Licensed Materials - Property of Example Corp\n" + "5648-D70\n" + "(C)Copyright Example Corp. 1996, 2002. " + " All Rights Reserved\n"
                    + "US Government Users Restricted Rights - Use, duplication\n" + "or disclosure restricted by GSA ADP Schedule Contract with\n"
                    + "Example Corp.\n\n";
    static final short dspt_rdmod = 0x0010;
    static final short dspt_rdmodalt = 0x0008;
    private static final short NOOP = 0x0000;
    private static final short INVITE = 0x0001;
    private static final short OUTPUTONLY = 0x0002;
    private static final short PUTINVITE = 0x0003;
    private static final short SAVESCREEN = 0x0004;
    private static final short RESTORESCREEN = 0x0005;
    private static final short READIMMEDIATE = 0x0006;
    private static final short READINPUTFIELDS = 0x0006;
    private static final short READMDTIMMALT = 0x0007;
    private static final short READMDTALT = 0x0007;
    private static final short READSCREEN = 0x0008;
    private static final short READMDTFIELDS = 0x0009;
    private static final short CANCELINVITE = 0x000A;
    private static final short MSGLITEON = 0x000B;
    private static final short MSGLITEOFF = 0x000C;
    private static final short RDSCREXTATTR = 0x000D;
    private static final short RDSCRTOPRINT = 0x000E;
    private static final short RDSCRPRTEXT = 0x000F;
    private static final short RDSCRGRIDLINE = 0x0010;
    private static final short RDSCRGRDEXT = 0x0011;
    private static final short SIMULATE = 0x0020;
    private static final short Esc = 0x0004;
    private static final short StartOfHeader = 0x0001;
    private static final short RepeatToAddress = 0x0002;
    private static final short EraseToAddress = 0x0003;
    private static final short TransparentData = 0x0010;
    private static final short SetBufferAddress = 0x0011;
    private static final short WriteExtendedAttr = 0x0012;
    private static final short WSFOrder = 0x0015;
    private static final short InsertCursor = 0x0013;
    private static final short MoveCursor = 0x0014;
    private static final short StartOfField = 0x001D;
    protected static final short StartUpConfirmation = 0x0080;
    protected static final short TerminationRecord = 0x0040;
    private static final short StartUpRecord = 0x0020;
    protected static final short DiagnosticIncluded = 0x0010;
    private static final short DataStreamParms = 0x0080;
    private static final short DataStreamParmsMask = 0x007F;
    private static final short clean = 0x0000;
    private static final short headerIncomplete = 0x0001;
    private static final short headerComplete = 0x0002;
    private static final short bufferIncomplete = 0x0003;
    private static final short bufferComplete = 0x0004;
    private static final short HEADERSIZE = 0x000A;
    private static final short s5250PassSize = HEADERSIZE;
    private static final short MAXCOLS = 80;
    private static final short ATTR_INVIS_MASK = 0x0007;
    private static final short ATTR_INVIS = 0x0007;
    private static final short s5250_DEFAULT_CA = 0x0020;
    private static final short EBCSPACE = 0x0040;
    private static final short DUPCHAR = 0x001C;
    private static final short EBCZERO = 0x00F0;
    private static final short INTENSE = 0x0001;
    private static final short UNPROTECTED = 0x0002;
    private static final short FORMATTED = 0x0004;
    private static final short NUMERIC = 0x0010;
    private static final short FirstInChain = 0x0002;
    private static final short MiddleInChain = 0x0000;
    private static final short LastInChain = 0x0001;
    private static final short OnlyInChain = 0x0003;
    private static final short NoImbeddedEsc = 0x0000;
    private static final short ImbeddedEsc = 0x0001;
    private static final short NoError = 0x0000;
    private static final short ErrorPresent = 0x0001;
    private static final short ReadImmediate = 0x0072;
    private static final short ReadInputFields = 0x0042;
    private static final short ReadMDTFields = 0x0052;
    private static final short ReadMDTAlternate = 0x0082;
    private static final short ReadMDTImmediateAlternate = 0x0083;
    private static final short ReadScreen = 0x0062;
    private static final short ReadScreenWithExtendedAttribute = 0x0064;
    private static final short ReadScreenToPrint = 0x0066;
    private static final short Save = 0x0002;
    private static final short Restore = 0x0012;
    private static final short ClearFormatTable = 0x0050;
    private static final short ClearUnit = 0x0040;
    private static final short ClearUnitAlternate = 0x0020;
    private static final short ClearAltReset = 0x0040;
    private static final short WriteStructuredField = 0x00F3;
    private static final short ClearAltRetain = 0x0000;
    private static final short Roll = 0x0023;
    private static final short WriteErrorCode = 0x0021;
    private static final short WriteToDisplay = 0x0011;
    private static final short SavePartial = 0x0003;
    private static final short RestorePartial = 0x0013;
    private static final short WriteErrorCodeToWindow = 0x0022;
    private static final short ReadScreenToPrintWithEA = 0x0068;
    private static final short ReadScreenToPrintWithGridLine = 0x006A;
    private static final short ReadScreenToPrintWithGridLineEA = 0x006C;
    private static final int FFWS_MAX = 500;
    private static final short TY_FA = 0x00C0;
    private static final short EX2_FLDTYPE = 0x00E0;
    private static final short ATTR_NORM = 0x0020;
    private static final short DSPTBUFFSIZE = 10000;
    private static final short EBC_SO = 0x000E;
    private static final short EBC_SI = 0x000F;
    private static final int DEFAULT_SCREEN_SIZE = 24 * 80;
    private static final short BIT_0_MASK = 0x0080;
    private static final short BIT_1_MASK = 0x0040;
    private static final short BIT_2_MASK = 0x0020;
    private static final short BIT_3_MASK = 0x0010;
    private static final short BIT_4_MASK = 0x0008;
    private static final short BIT_5_MASK = 0x0004;
    private static final short BIT_6_MASK = 0x0002;
    private static final short BIT_7_MASK = 0x0001;
    private static final short ATTR_ESC = 0x0010;
    private static final short ECB5 = 0x0005;
    private static final short END_OF_ROW = 0xff;
    private static final short EBCDIC_MINUS = 0x60;
    private static final short NULLC = 0x0000;
    private static final short EBCDIC_BLANK = 0x0040;
    private static final short DS_GRID_ID = 0x002F;
    private static final short DS_GRID_END1 = 0x0020;
    private static final short DS_GRID_END2 = 0x003F;
    private static final short DS_GRID_WRT = 0x0027;
    private static final short DS_GRID_MRG = 0x0028;
    private static final short DS_GRID_CAN = 0x0029;
    private static final short DS_GRID_FGB = 0x00C6;
    private static final short DS_GRID_BGB = 0x00C2;
    private static final int DS_GRID_CLEN = 4;
    private static final int DS_GRID_DLEN = 647;
    private static final short UPPER_HORIZONTAL = 0x0000;
    private static final short LOWER_HORIZONTAL = 0x0001;
    private static final short LEFT_VERTICAL = 0x0002;
    private static final short RIGHT_VERTICAL = 0x0003;
    private static final short PLAIN_BOX = 0x0004;
    private static final short H_RULED_BOX = 0x0005;
    private static final short V_RULED_BOX = 0x0006;
    private static final short HV_RULED_BOX = 0x0007;
    private static final short SOLID_LINE = 0;
    private static final short BOLD_LINE = 1;
    private static final short DOUBLE_LINE = 2;
    private static final short DOTTED_LINE = 3;
    private static final short DASHED_LINE = 8;
    private static final short BOLD_DASHED_LINE = 9;
    private static final short DOUBLE_DASHED_LINE = 10;
    private static final short VERTICAL_GRID = 0x0040;
    private static final short HORIZONTAL_GRID = 0x0080;
    private static final int GRID_BUF_LEN = 640;
    private static final int GRID_CTR_LEN = 4;
    private static final int GRID_DAT_LEN = GRID_BUF_LEN + GRID_CTR_LEN + 3;
    private static final long SC_Proper = 0x000000;
    private static final long SC_InvalidCommand = 0x10030101;
    private static final long SC_ParameterError = 0x10030105;
    private static final long SC_MajorLenError = 0x10050110;
    private static final long SC_WSFClassType = 0x10050111;
    private static final long SC_WSFParm = 0x10050112;
    private static final long SC_PrematureDSTerm = 0x10050121;
    private static final long SC_InvalidRowCol = 0x10050122;
    private static final long SC_RepeatAddressOverflow = 0x10050123;
    private static final long SC_InvalidStartFieldLength = 0x10050125;
    private static final long SC_InvalidStartFieldAddress = 0x10050126;
    private static final long SC_FieldPastDisplayEnd = 0x10050128;
    private static final long SC_FieldFormatTableOverflow = 0x10050129;
    private static final long SC_WritePastDisplayEnd = 0x1005012A;
    private static final long SC_InvalidStartOfHeaderLength = 0x1005012B;
    private static final long SC_RollError = 0x1005012C;
    private static final long SC_Invalid_AttributeType = 0x1005012D;
    private static final long SC_Invalid_Attribute = 0x1005012F;
    private static final long SC_InvalidStartFieldAttribute = 0x10050130;
    private static final long SC_ResequencingError = 0x103;
    private static final long SC_InvalidSelfCheckFieldLength = 0x287;
    private static final long SC_InvalidSelfCheckFCW = 0x288;
    private static final long SC_RA_overflow = 0x23010510;
    private static final long SC_InvalidStartOfFieldLength = 0x25010510;
    private static final long SC_WRITE_PAST_END = 0x2A010510;
    private static final short PL_ATTR = 0;
    private static final short PL_RESERV = 1;
    private static final short PL_SIGN = 2;
    private static final short PL_IDV = 3;
    private static final short PL_ID = PL_IDV;
    private static final short PL_VER = PL_IDV + 4;
    private static final short PL_FUNC_ID = PL_IDV + 6;
    private static final short PL_RET_CODE = PL_IDV + 7;
    private static final short PL_REQ_DATA = PL_IDV + 8;
    private static final int PL_ATTR_27 = 0x27;
    private static final int PL_ATTR_2F = 0x2F;
    private static final short PL_SIGN_PCO = 0xfc;
    private static final short PL_ID0 = 0xd7;
    private static final short PL_ID1 = 0xc3;
    private static final short PL_ID2 = 0xd6;
    private static final short PL_ID3 = 0x40;
    private static final short PL_FID_TERMINATE = 0x82;
    private static final short PL_FID_CREATE_DOC = 0x84;
    private static final short PL_FID_REVISE_DOC = 0x86;
    private static final short PL_FID_VIEW_DOC = 0x88;
    private static final short PL_FID_PRINT_DOC = 0x8a;
    private static final short PL_FID_LOAD_TA = 0x8C;
    private static final short PL_FID_GET_JOB_NAME = 0x8E;
    private static final short PL_FID_CMD_UNLOAD_TA = 0xa1;
    private static final short PL_FID_SHELL_UNLOAD_TA = 0xa2;
    private static final short PL_FID_CMD_KEEP_TA = 0xa3;
    private static final short PL_FID_SHELL_KEEP_TA = 0xa4;
    private static final short PL_FID_HOST_QUERY = 0xc0;
    private static final short PL_PAUSE = 11;
    private static final short PL_CMD = 12;
    private static final short PL_PAUSE_LEN = 1;
    private static final short PL_CMD_LEN = 123;
    private static final short PL_PAUSE_YES = 0x80;
    private static final short PL_PAUSE_NO = 0x81;
    private static final short PL_RC_SUCCESSFUL = 0x80;
    private static final short PL_RC_PRT_RFT_DOC = 0x81;
    private static final short PL_RC_PRT_ALL_FUTURE = 0x82;
    private static final short PL_RC_PRT_CONVERTED_DOC = 0x83;
    private static final short PL_RC_JOB_NAME_RETURNED = 0x8c;
    private static final short PL_RC_EDITOR_NOT_LOADED = 0x8e;
    private static final short PL_RC_DOS_IN_USE = 0x8f;
    private static final short PL_RC_QUERY_GET_RETURN = 0x81;
    private static final String universal_exec_access = "UniversalExecAccess";
    protected static final int US_EBCDIC_CP = 37;
    protected static final short ONE_BYTE = 1;
    protected static final short EBCDIC_NULL = 0x00;
    protected static final short EBCDIC_SPACE = 0x40;
    protected static final short EBCDIC_I = 0xC9;
    protected static final short EBCDIC_9 = 0xF9;
    protected static final short EBCDIC_0 = 0xF0;
    protected static final short EBCDIC_2 = 0xF2;
    protected static final short OFS_OPCODE = 3;
    protected static final short OFS_DIAG = OFS_OPCODE - ONE_BYTE;
    protected static final short OFS_DIAG_RESPCODE = OFS_DIAG + 4;
    protected static final short LEN_DIAG_RESPCODE = 4;
    protected static final short OFS_DIAG_SYSNAME = OFS_DIAG_RESPCODE + LEN_DIAG_RESPCODE;
    protected static final short LEN_DIAG_SYSNAME = 8;
    protected static final short OFS_DIAG_OBJNAME = OFS_DIAG_SYSNAME + LEN_DIAG_SYSNAME;
    protected static final short LEN_DIAG_OBJNAME = 10;
    protected static final short OFS_DIAG_JOBNAME = OFS_DIAG_OBJNAME + LEN_DIAG_OBJNAME;
    protected static final short LEN_DIAG_JOBNAME = 26;
    protected static final short PRINT = 0x0001;
    protected static final short CLEAR = 0x0002;
    protected static final short FL_LAST = 0x0008;
    protected static final short FL_FIRST = 0x0010;
    protected static final short FL_READY = 0x0020;
    protected static final short FL_INTREQ = 0x0040;
    protected static final short FL_ERROR = 0x0080;
    protected String response_string = null;
    protected boolean is_printer_session;
    protected boolean isStartedUp = false;
    private static short[] ZEROBUFFER = new short[DSPTBUFFSIZE];
    static String[] bufferStates = {"clean             ", "header incomplete ", "header complete   ", "buffer incomplete ", "buffer complete   "};
    private byte SOH_Byte5 = 0;
    private byte SOH_Byte6 = 0;
    private byte SOH_Byte7 = 0;
    private int SOH_msgline_num = 24; // default
    static boolean sense_debug = true;
    static final short st_init = 0;
    short pending_read = 0;
    short pending_aid = 0;
    short lastReadCCbyte1 = 0;
    short lastReadCCbyte2 = 0;
    short pendingCCbyte2;
    boolean kbd_state_chg;
    boolean isPrepwcc2;
    boolean isWriteErrorCode;
    byte errortext[] = new byte[4];
    short read_imm = 0;
    short GridMerged = 0;
    boolean SysError;
    int lastpassthrulength;
    int headersavelength;
    int savebufflength;
    int WTD_MC_addr = -1;
    int WTD_IC_addr = -1;
    int TDLength;
    short state;
    boolean data_saved;
    boolean snaComm;
    long sense_code;
    int scrsize;
    int altScrSize;
    int altModelNumber;
    int model = 2;
    int cols;
    int rows;
    int altcols;
    int altrows;
    protected boolean DBCSsession = false;
    protected short[] savebuff = new short[DSPTBUFFSIZE];
    short[] buffer = new short[DSPTBUFFSIZE];
    protected Telnet tn;
    protected ECLSession session;
    CodePage codepage;
    private PS5250 ps;
    private FFT5250 fft = null;
    protected workHeader WorkHeader;

    /** Data stream parameters that precede the data of a record (flags2 DataStreamParms). */
    static class DataStreamParameters {
        /** Length of the parameters, its own byte included. */
        short ds_parm_length;
    }

    DataStreamParameters ds_parms = new DataStreamParameters();
    protected String className = this.getClass().getName();
    boolean bUnicodeDS = false;
    private boolean WCC2_unlock_pending = false;
    private Class dsClass = null;
    private Extension5250Interface ex5250 = null;
    boolean bENPTUI = false;
    private boolean bSavePartial = false;
    private byte saveddata[] = null;
    private int saveddatalen = 0;
    private boolean createdENPTUI = false;
    private boolean cursormoved = false;
    private short PMBInbound[] = null;
    private boolean bPCODataExist = false;
    static final short WCC2_MASK = 0x004F;
    static final short WCC2_CUR_MOVE = 0x0040;
    static final short WCC2_UNLOCK = 0x0008;
    static final short WCC2_ALARM = 0x0004;
    static final short WCC2_MW_OFF = 0x0002;
    static final short WCC2_MW_ON = 0x0001;

    static {
        int i = DSPTBUFFSIZE - 1;
        do {
            ZEROBUFFER[i] = 0;
        } while (i-- > 0);
    }

    public DS5250(ECLSession s, ECLPS ps) {
        super(s, ps);
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "DS5250", s.toString());
        }
        this.ps = (PS5250) this.getPS();
        session = s;
        codepage = session.getCodePage();
        if (codepage.IsDBCSsession()) {
            DBCSsession = true;
        }

        model = ps.GetModel();
        if (session.tListener == null) {
            initializeTelnet(s, ps);
            aTransport = tn;
            s.setTransport(tn);
        }
        WorkHeader = new workHeader();

        bENPTUI = session.isENPTUI() && PkgCapability.hasSupport(70);

        bUnicodeDS = session.GetUnicodeDataStreamEnabled() && PkgCapability.hasSupport(152);

        state = clean;
        data_saved = false;
        savebufflength = 0;
        lastpassthrulength = 0;
        headersavelength = 0;
        snaComm = false;
        sense_code = 0;
        pending_aid = 0;
        scrsize = this.ps.GetSize();
        altScrSize = scrsize;
        altModelNumber = model;
        SOH_msgline_num = this.ps.GetSizeRows();
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "DS5250", this.toString());
        }
    }

    protected void initializeTelnet(ECLSession s, ECLPS ps) {
        if (DBCSsession) {
            tn = new NVT5250("IBM-5555-C01", s, ps, this);
        } else {
            if (model == 2)
                tn = new NVT5250("IBM-3179-2", s, ps, this);
            if (model == 5)
                tn = new NVT5250("IBM-3477-FC", s, ps, this);
        }
    }

    /**
     * A record that comes without its 5250 header (a WebFacing connection gives the operation
     * code apart): it is processed as a record with that operation code.
     * @return the index after the data
     */
    public int receiveData(short[] data, int offset, int length, Short opcode) {
        WorkHeader.clear();
        WorkHeader.Opcode = opcode.shortValue();
        int n = Math.min(length, savebuff.length);
        System.arraycopy(data, offset, savebuff, 0, n);
        processPassthru(n, offset, 0);
        return offset + length;
    }

    /**
     * A record of an operation code alone, without data (WebFacing connection).
     */
    public void processOpcode(Short opcode) {
        WorkHeader.clear();
        WorkHeader.Opcode = opcode.shortValue();
        processPassthru(0, 0, 0);
    }

    protected int receiveData(short[] data, int i, int len) {
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "receiveData", "start=" + i + " stop=" + len);
        }
        int j = 0;
        boolean indata = false;

        for (; i < len && indata == false; i++) {
            buffer[j] = data[i];
            j++;
        }
        if (j > 0) {
            if (DataStream.traceLevel >= 3) {
                showData(buffer, 0, j);
            }
            tokenizeData(buffer, 0, j);
        }

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "receiveData", "j=" + i);
        }
        return i;
    }

    protected int tokenizeData(short[] data, int i, int len) {
        int dataLength = 0;
        int initialLen = len;
        int j;

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "TokenizeData", "i=" + i + " len=" + len);
        }

        sense_code = 0;
        while ((len > 0 || state == bufferComplete) && sense_code == 0) {
            if (DataStream.traceLevel >= 3) {
                logRASObj.traceMessage(className + ".TokenizeData" + " state=" + Integer.toHexString(state) + " len=" + len);
            }
            switch (state) {
                case clean:
                    System.arraycopy(ZEROBUFFER, 0, savebuff, 0, DSPTBUFFSIZE);
                    j = len;
                    if (j > 0) {
                        WorkHeader.totalLengthHigh = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.totalLengthLow = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.SNAGDSType1 = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.SNAGDSType2 = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.miscFlags1 = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.miscFlags2 = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.dslength = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.flags1 = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.flags2 = data[i++];
                        j--;
                    }
                    if (j > 0) {
                        WorkHeader.Opcode = data[i++];
                        j--;
                    }
                    if (len < s5250PassSize) {
                        headersavelength = len;
                        len = j;
                        state = headerIncomplete;
                    } else {
                        len -= s5250PassSize;
                        lastpassthrulength = (WorkHeader.totalLengthHigh << 8) | WorkHeader.totalLengthLow;
                        if (lastpassthrulength == 0x12A0 && WorkHeader.Opcode > 0x000F) {
                            sense_code = SC_PrematureDSTerm;
                            System.out.println("DS5250 : unexpected data length & Opcode");
                        }
                        headersavelength = HEADERSIZE;
                        if (lastpassthrulength <= HEADERSIZE) {
                            state = bufferComplete;
                        } else {
                            state = headerComplete;
                        }
                    }
                    break;
                case headerIncomplete:

                    int n = 0;
                    int kk = headersavelength;
                    j = len;

                    /* only the header bytes not yet received are filled in */
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.totalLengthHigh = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.totalLengthLow = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.SNAGDSType1 = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.SNAGDSType2 = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.miscFlags1 = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.miscFlags2 = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.dslength = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.flags1 = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.flags2 = data[i++];
                            j--;
                        }
                    }
                    if (++n > kk) {
                        if (j > 0) {
                            WorkHeader.Opcode = data[i++];
                            j--;
                        }
                    }
                    if ((len + headersavelength) < s5250PassSize) {
                        headersavelength += len;
                        len = 0;
                    } else {
                        headersavelength = HEADERSIZE;
                        len = j;
                        lastpassthrulength = (WorkHeader.totalLengthHigh << 8) | WorkHeader.totalLengthLow;
                        if (lastpassthrulength == 0x12A0 && WorkHeader.Opcode > 0x000F) {
                            sense_code = SC_PrematureDSTerm;
                            System.out.println("DS5250 : unexpected data length & Opcode");
                        }
                        if (lastpassthrulength <= HEADERSIZE) {
                            state = bufferComplete;
                        } else {
                            state = headerComplete;
                        }
                    }
                    break;
                case headerComplete:

                    lastpassthrulength = (WorkHeader.totalLengthHigh << 8) | WorkHeader.totalLengthLow;
                    if (lastpassthrulength > DSPTBUFFSIZE) {
                        lastpassthrulength = DSPTBUFFSIZE;
                    }
                    if (len < (lastpassthrulength - HEADERSIZE)) {
                        if (len > DSPTBUFFSIZE) {
                            len = DSPTBUFFSIZE;
                        }
                        int k = 0;
                        while (i < (len + HEADERSIZE)) {
                            savebuff[k++] = data[i++];
                        }
                        savebufflength = len;
                        data_saved = true;
                        state = bufferIncomplete;
                        len = 0;
                    } else {
                        state = bufferComplete;
                        len -= (lastpassthrulength - HEADERSIZE);
                    }
                    break;
                case bufferIncomplete:

                    int requiredlength = lastpassthrulength - HEADERSIZE - savebufflength;
                    if (len >= requiredlength) {
                        int k = savebufflength;
                        for (j = 0; j < requiredlength; j++) {
                            savebuff[k++] = data[i++];
                        }
                        len -= requiredlength;
                        state = bufferComplete;
                    } else {
                        if ((savebufflength + len) > DSPTBUFFSIZE) {
                        }
                        int k = savebufflength;
                        for (; i < len;) {
                            savebuff[k++] = data[i++];
                        }
                        savebufflength += len;
                        state = bufferIncomplete;
                        len = 0;
                    }
                    break;
                case bufferComplete:
                    dataLength = lastpassthrulength - HEADERSIZE;
                    if (!data_saved) {
                        int k = 0;
                        j = i;
                        for (int j1 = 0; j1 < dataLength; j1++) {
                            savebuff[k++] = data[j++];
                        }
                    }
                    int dataStreamParmsOffset = 0;
                    if ((WorkHeader.flags2 & DataStreamParms) == DataStreamParms) {
                        ds_parms.ds_parm_length = savebuff[dataStreamParmsOffset];
                        dataStreamParmsOffset += ds_parms.ds_parm_length;
                        dataLength -= ds_parms.ds_parm_length;
                    }
                    if (DataStream.trace) {
                        showData(savebuff, dataStreamParmsOffset, dataLength);
                    }
                    processPassthru(dataLength, i, dataStreamParmsOffset);
                    data_saved = false;
                    state = clean;
                    len = 0;
                    break;
                default:
                    break;
            }
        }

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "tokenizeData", "return=" + (i - 10) + "sense_code=" + Integer.toHexString((int) sense_code));
        }
        if (sense_code != 0) {

            if (DataStream.traceLevel >= 1) {
                showData(savebuff, 0, dataLength);
            }

            System.out.println("Sense Code detected, and sent to Host ");
            byte exsense[] = new byte[20];
            j = 0;
            exsense[j++] = 0x00;
            exsense[j++] = 0x0E;
            exsense[j++] = 0x12;
            exsense[j++] = (byte) 0xA0;
            exsense[j++] = 0x00;
            exsense[j++] = 0x00;
            exsense[j++] = 0x04;
            exsense[j++] = (byte) 0x80;
            exsense[j++] = 0x00;
            exsense[j++] = 0x00;
            long byte1 = (sense_code >> 24) & 0xFF;
            exsense[j++] = (byte) byte1;
            System.out.println("sense code byte 1=" + Integer.toHexString((int) exsense[j - 1]));
            long byte2 = (sense_code >> 16) & 0xFF;
            exsense[j++] = (byte) byte2;
            System.out.println("sense code byte 2=" + Integer.toHexString((int) exsense[j - 1]));
            long byte3 = (sense_code >> 8) & 0xFF;
            exsense[j++] = (byte) byte3;
            System.out.println("sense code byte 3=" + Integer.toHexString((int) exsense[j - 1]));
            long byte4 = sense_code & 0xFF;
            exsense[j++] = (byte) byte4;
            System.out.println("sense code byte 4=" + Integer.toHexString((int) exsense[j - 1]));
            exsense[j++] = (byte) 0xFF;
            exsense[j++] = (byte) 0xEF;

            sendData(exsense, j);
            Thread.dumpStack();
            data_saved = false;
            state = clean;
            return initialLen;
        }

        return (i - 10);
    }

    protected void processPassthru(int dataLength, int i, int start) {
        // process miscFlags1

        switch (WorkHeader.miscFlags1 & 0x00FF) {
            case TerminationRecord:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".processPassthru : case TerminationRecord:");
                }
                break;
            case StartUpConfirmation:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".processPassthru : case StartUpConfirmation:");
                }
                processStartUpConfirmation(dataLength, false);
                break;
            case StartUpConfirmation | DiagnosticIncluded:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".processPassthru : case (StartUpConfirmation | DiagnosticIncluded):");
                }
                processStartUpConfirmation(dataLength, true);
                break;
            default:
                break;
        }

        // process opcode
        int j = i;
        switch (WorkHeader.Opcode) {
            case NOOP:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case NOOP");
                }
                break;
            case INVITE:
            case PUTINVITE:
                read_imm = 0;
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case INVITE/PUTINVITE");
                }
                if ((WorkHeader.flags1 & 0x10) != 0) {
                    if ((WorkHeader.flags1 & 0x08) != 0) {
                        pending_read = READMDTALT;
                    } else {
                        pending_read = READMDTFIELDS;
                    }
                } else {
                    pending_read = READINPUTFIELDS;
                }
                j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                break;
            case OUTPUTONLY:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case OUTPUTONLY");
                }
                while (savebuff[start] != Esc) {
                    start++;
                } // end of while
                j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                if (snaComm == true) {
                }
                break;
            case SAVESCREEN:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case SAVESCREEN");
                }
                if ((dataLength >= 4) && (savebuff[start] == Esc) && (savebuff[start + 1] == Save)) {
                    processSaveScreen();
                } else {
                    j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                }
                break;
            case RESTORESCREEN:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case RESTORESCREEN");
                }
                while (savebuff[start] != Esc) {
                    start++;
                } // end of while
                j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                if (snaComm == true) {
                }
                break;
            case READIMMEDIATE:
            case READMDTIMMALT:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case READIMMEDIATE");
                }
                read_imm = WorkHeader.Opcode;
                sendAll(NULLC, 0, read_imm);
                j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                break;
            case READSCREEN:
            case RDSCRTOPRINT:
            case RDSCREXTATTR:
            case RDSCRPRTEXT:
            case RDSCRGRIDLINE:
            case RDSCRGRDEXT:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case READSCREEN");
                }
                if (dataLength == 0) {
                    // Special case, we got a Read Screen opcode and nothing else
                } else {
                    j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                }
                break;
            case READMDTFIELDS:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case READMDTFIELDS");
                }
                pending_read = READMDTFIELDS;
                j += (processCommand(savebuff, start, dataLength) - start + HEADERSIZE);
                break;
            case CANCELINVITE:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case CANCELINVITE");
                }
                pending_read = NULLC;
                ps.setReadPend(false);
                byte cancelInviteReply[] = new byte[20];
                j = 0;
                cancelInviteReply[j++] = (byte) 0x00;
                cancelInviteReply[j++] = (byte) 0x0a;
                cancelInviteReply[j++] = (byte) 0x12;
                cancelInviteReply[j++] = (byte) 0xa0;
                cancelInviteReply[j++] = (byte) 0x00;
                cancelInviteReply[j++] = (byte) 0x00;
                cancelInviteReply[j++] = (byte) 0x4;
                cancelInviteReply[j++] = (byte) 0x00;
                cancelInviteReply[j++] = (byte) 0x00;
                cancelInviteReply[j++] = (byte) 0x0a;
                cancelInviteReply[j++] = (byte) 0xff;
                cancelInviteReply[j++] = (byte) 0xef;

                sendData(cancelInviteReply, j);
                break;
            case MSGLITEON:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case MSGLITEON");
                }
                session.GetOIA().setMsgWaiting(true);
                break;
            case MSGLITEOFF:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : case MSGLITEOFF");
                }
                session.GetOIA().setMsgWaiting(false);
                break;
            default:
                if (DataStream.traceLevel >= 3) {
                    logRASObj.traceMessage(className + ".tokenizeData : default !!! error");
                }
                sense_code = SC_InvalidCommand;
                break;
        }
    }

    public int processCommand(short[] bfr, int i, int len) {
        int j = i;
        kbd_state_chg = false;
        pendingCCbyte2 = 0;
        isPrepwcc2 = false;

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "processCommand", "start=" + i + " len=" + len);
        }

        while (j < len && sense_code == 0) {
            short escCode = bfr[j++];
            short command = bfr[j++];
            if (escCode != Esc) {
                sense_code = SC_PrematureDSTerm;
                return j;
            }
            if (DataStream.traceLevel >= 3) {
                logRASObj.traceMessage(className + ".processCommand : EscCode  = " + escCode + " Value    = " + command + " current  = " + j);
            }

            switch (command) {
                case Save:
                    processSaveScreen();
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : Save processed");
                    }
                    break;
                case SavePartial:
                    if (isPrepwcc2)
                        processWCC2(pendingCCbyte2);
                    processSaveScreen(bfr, j, true);
                    j += 5;
                    bSavePartial = true;
                    break;
                case WriteToDisplay: {
                    if (j + 2 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    short cc1 = bfr[j++];
                    short cc2 = bfr[j++];
                    processWCC1(cc1);
                    j = processWriteToDisplay(bfr, j, len);
                    preprocessWCC2(cc2);
                    checkPCOData();
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : WriteToDisplay processed");
                    }
                    break;
                }
                case Restore:
                    ps.RestoreBeforeAutoRev();
                    if ((bfr[j] == 0) && (bfr[j + 1] == 0) && (bfr[j + 2] == 4) && (bfr[j + 3] == RestorePartial))
                        j += 2;
                    else
                        j = processRestoreScreen(bfr, j, len - 2);
                    break;
                case RestorePartial: {
                    short savelength = (short) ((short) (bfr[j++] << 8) | bfr[j++]);
                    if (savelength != 0) {
                        j = processRestoreScreen(bfr, j, savelength);
                    }
                    break;
                }
                case ClearUnitAlternate:
                    if (j > len) {
                        return j - 2;
                    }
                    if (bfr[j] == ClearAltRetain) {
                        if (scrsize != altScrSize) {
                            ps.setSize(altModelNumber);
                            scrsize = altScrSize;
                        }
                        processClearUnit();
                        j++;
                        if (DataStream.traceLevel >= 2) {
                            logRASObj.traceMessage(className + ".processCommand : ClearUnitAlternate processed");
                        }
                    } else {
                        sense_code = SC_InvalidCommand;
                        return j - 2;
                    }
                    break;
                case WriteErrorCode:
                case WriteErrorCodeToWindow:
                    if (j >= len) {
                        sense_code = SC_PrematureDSTerm;
                        return j - 2;
                    }
                    j = processWriteErrorCode(bfr, j, len, (command == WriteErrorCodeToWindow));
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : WriteErrorCode processed");
                    }
                    break;
                case Roll:
                    if (j + 2 >= len) {
                        sense_code = SC_PrematureDSTerm;
                        return j - 2;
                    }
                    if ((j = processRoll(bfr, j)) == -1) {
                        sense_code = SC_RollError;
                        return j - 3;
                    }
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : Roll processed");
                    }
                    break;
                case ClearUnit:
                    // a Clear Unit drops any alternate screen size and returns to the default size
                    ps.clearHTMLDDS();
                    ps.RestoreBeforeAutoRev();
                    if (scrsize != DEFAULT_SCREEN_SIZE) {
                        scrsize = DEFAULT_SCREEN_SIZE;
                        ps.setSize(2);
                    }
                    processClearUnit();
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ClearUnit processed");
                    }
                    break;
                case ReadInputFields:
                case ReadMDTFields:
                case ReadMDTAlternate:
                    if (j + 2 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    pending_read = command;
                    ps.setReadPend(true);
                    lastReadCCbyte1 = bfr[j++];
                    lastReadCCbyte2 = bfr[j++];
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ReadInputFields processed");
                    }
                    break;
                case ClearFormatTable:
                    processClearFMT();
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ClearFormatTable processed");
                    }
                    break;
                case ReadScreen:
                case ReadScreenToPrint:
                    processReadScreen((command != ReadScreen));
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ReadScreen processed");
                    }
                    break;
                case ReadScreenWithExtendedAttribute:
                case ReadScreenToPrintWithEA:
                    processReadScreenEA((command != ReadScreenWithExtendedAttribute));
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ReadScreenWithExtendedAttribute processed");
                    }
                    break;
                case ReadScreenToPrintWithGridLine:
                case ReadScreenToPrintWithGridLineEA:
                    processReadScreenToPrintWithGridline(true);
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ReadScreenToPrintWithGridline processed");
                    }
                    break;
                case ReadImmediate:
                case ReadMDTImmediateAlternate:
                    if (read_imm == NULLC) {
                        read_imm = command;
                        sendAll(NULLC, 0, command);
                    }
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : ReadImmediate processed");
                    }
                    break;
                case WriteStructuredField: {
                    if (j + 4 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    int wsfLength = bfr[j] << 8 | bfr[j + 1];
                    processWSF(bfr, j);
                    j += wsfLength;
                    pending_read = 0;
                    ps.setReadPend(false);
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : WriteStructuredField processed");
                    }
                    break;
                }
                case 0xF4: { // true transparency write
                    int destPointer = ps.getCurrentSBA() + 2;
                    Field5250 field = fft.getField(destPointer - 1);
                    if (field != null && destPointer > field.getStartPos() + 1) {
                        destPointer = field.getEndPos() + 2;
                    }
                    String s = "";
                    int len1 = bfr[j++] * 256 + bfr[j++];
                    j++;
                    j++;
                    short transDataFormat = bfr[j++];
                    byte[] tempbuf = new byte[(len1 - 5) * 2];
                    int outIndex = 0;
                    int blank = 0;
                    boolean sflag = false;
                    short nextShort;
                    do {
                        nextShort = bfr[j++];
                        if (transDataFormat == 3) {
                            if (nextShort == EBC_SO) {
                                sflag = true;
                                blank++;
                            } else if (nextShort == EBC_SI) {
                                sflag = false;
                                blank++;
                            } else if (nextShort != Esc) {
                                if (sflag == true) {
                                    short rSideE = bfr[j++];
                                    if (rSideE != Esc) {
                                        byte out[] = shortDBCSE2ByteArr(nextShort, rSideE);
                                        blank++;
                                        blank++;
                                        tempbuf[outIndex++] = out[0];
                                        tempbuf[outIndex++] = out[1];
                                    }

                                } else {
                                    byte out[] = shortE2ByteArr(nextShort);
                                    tempbuf[outIndex++] = out[0];
                                    tempbuf[outIndex++] = out[1];
                                }
                            }
                        }
                    } while (nextShort != Esc);
                    j--;
                    try {
                        if (transDataFormat == 3) {
                            s = new String(tempbuf, 0, tempbuf.length - blank, "UnicodeBig");
                        } else {
                            s = new String("");
                            if (DataStream.traceLevel >= 2) {
                                this.showHexData(bfr);
                            }
                        }
                    } catch (Exception e) {
                    }
                    ps.addHTMLDDS(destPointer, s);
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : TrueTransparencyWriteCommand processed : " + destPointer + ":[" + s + "]"
                                + ", byteStr.length=" + tempbuf.length + ", blanks=" + blank);
                    }
                    break;
                }
                default:
                    if (DataStream.traceLevel >= 2) {
                        logRASObj.traceMessage(className + ".processCommand : default");
                    }
                    j++;
                    break;
            }
        }
        checkPendingAid();

        if (isPrepwcc2)
            processWCC2(pendingCCbyte2);

        if (bENPTUI && fft != null) {
            if (fft.isENPTUIConstructOnPS() && cursormoved) {
                int cursorPosition = ps.getCursorPosition();
                ps.SetCursorVisible(true);
                int newPosition = ps.processENPTUISelectionCursor(cursorPosition, fft, 0);
                if (newPosition != cursorPosition)
                    ps.setCursorPosition(newPosition);
                cursormoved = false;
            }
        }
        if (bENPTUI && DBCSsession && ex5250 != null) {
            ex5250.mergeGridBuffer();
        }
        if (bSavePartial) {
            sendData(saveddata, saveddatalen);
            saveddata = null;
            saveddatalen = 0;
            bSavePartial = false;
        }
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "processCommand", "current=" + j);
        }
        return j;
    }

    protected byte[] shortE2ByteArr(short sValue) {
        short ssValue = codepage.sb2uni(sValue);
        byte uValue[] = new byte[2];
        uValue[0] = (byte) ((ssValue >> 8) & 0xFF);
        uValue[1] = (byte) (ssValue & 0xFF);
        return uValue;
    }

    protected byte[] shortDBCSE2ByteArr(short l, short r) {
        byte dbcsE[] = new byte[2];
        dbcsE[0] = (byte) l;
        dbcsE[1] = (byte) r;
        short ssValue = codepage.db2uni(dbcsE);
        dbcsE[0] = (byte) ((ssValue >> 8) & 0xFF);
        dbcsE[1] = (byte) (ssValue & 0xFF);
        return dbcsE;
    }

    protected void processClearUnit() {
        ps.clearSysreqMode();
        fft = ps.getFieldFormatTable();
        ps.clearErrorMode();
        ps.setErrorHelpMode(false);
        ps.setMasterMDT(false);
        if (bENPTUI && ex5250 != null && fft.isENPTUIConstructOnPS()) {
            ex5250.removeAllENPTUIConstructs();
        }

        processClearFMT();
        ps.discardGridPlane();
        ps.clearScreen();
        GridMerged = 0;
        ps.resetRow1Col0Attr();
        ps.setPosition(0);
        ps.writeAttribute(s5250_DEFAULT_CA);
        if (ex5250 != null)
            ex5250.clearProgrammableMouseButton();
        ps.setCursorPosition(1);
    }

    protected void processClearFMT() {
        processClearFMT(false);
    }

    protected void processClearFMT(boolean keepAutoReverse) {
        processClearFMT(keepAutoReverse, true);
    }

    protected void processClearFMT(boolean keepAutoReverse, boolean retainFFT) {
        if (fft == null)
            fft = ps.getFieldFormatTable();
        initKeyboard();
        WTD_IC_addr = -1;
        WTD_MC_addr = -1;
        ps.setInsertCursor(0);
        clearSOHPFKeyTable();
        for (int i = 0; i < fft.size(); i++) {
            int scrpos = ((Field5250) fft.elementAt(i)).getStartPos() - 1;

            if (scrpos != -1 && ps.FieldPlane[scrpos] != 0)
                ps.FieldPlane[scrpos] |= 0x20;
        }

        if (retainFFT == false && DBCSsession) {
            fft.removeAllElements();
        } else {
            fft.clearFFT();
        }

        fft.setResequenceNumber((short) 0);
        fft.setCursorMoveToInput(false);
        SOH_msgline_num = ps.GetSizeRows();

        ps.SetCursorVisible(true);
        if (!keepAutoReverse)
            ps.setBidiRLTopBottom(false);
    }

    int processRoll(short cmd[], int i) {
        int j = i;

        short uRow = cmd[j++];
        short lRow = cmd[j++];
        short direction = cmd[j++];

        if (!ps.processRoll(uRow, lRow, direction))
            j = -1;

        return j;
    }

    int processWriteErrorCode(short[] cmd, int i, int len, boolean windowType) {
        int j = i;
        int endingIndex = i;
        ps.clearSysreqMode();

        fft = ps.getFieldFormatTable();
        ps.setErrorMode(true);

        initKeyboard();
        ps.saveCurrentSBA();
        cols = (short) ps.GetCols();

        int start = (SOH_msgline_num - 1) * cols;
        int end = start + cols;

        int byteslength = len;

        if (windowType) { // its a WEC (type 0x22)

            int temp = start;

            start += (cmd[j] - 1);

            j++;
            endingIndex++;
            end = temp + (cmd[j] - 1);
            j++;
            endingIndex++;
            byteslength = j + (end - start + 1);
            if (cmd[j] == InsertCursor) {
                byteslength += 3;
            }

        } // type 0x22 (WEC)
        // add a check in case start+ cols > scrsize
        if ((start + cols) > scrsize) {
            start = (scrsize - cols);
        }

        ps.saveMsgLinePosition(start, end, false);
        if (cmd[endingIndex] == InsertCursor) {
            endingIndex += 3;
        }
        if (cmd[endingIndex] >= '\u0020' && cmd[endingIndex] <= '\u003F')
            endingIndex += 1;

        if (cmd[endingIndex] != 0x04) {
            for (int x = 0; x < 4; x++)
                errortext[x] = (byte) cmd[endingIndex + x];
        }

        isWriteErrorCode = true;
        j = processWriteToDisplay(cmd, j, byteslength);
        isWriteErrorCode = false;

        ps.restoreCurrentSBA();
        ps.setErrorHelpMode(false);
        if (windowType) // its a WEC command. THis needs a resync to 0x04
            while ((j < len) && (cmd[j] != 0x04))
                j++;
        return j;
    }

    int processWriteToDisplay(short[] cmd, int i, int len) {
        int fcwCount = 0;
        short[] fcwbuf = new short[256];
        int nextFieldPos = 0;

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "processWriteToDisplay", "start=" + i + " len=" + len);
        }
        if (DataStream.traceLevel >= 3) {
            showData(cmd, i, len);
        }
        if (!isWriteErrorCode) {
            ps.setPosition(0);
            checkContention();
        }

        int j = i;
        short numrow = (short) ps.GetRows();
        short numcol = (short) ps.GetCols();
        short[] transbuff = new short[len];

        while ((j < len) && (cmd[j] != Esc) && (sense_code == 0)) {
            switch (cmd[j]) {
                case StartOfHeader: {
                    if (j + 1 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }

                    short tdlen = cmd[j + 1];
                    if (j + 1 + tdlen > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    } else if (tdlen <= 0 || tdlen >= 8) {
                        sense_code = SC_InvalidStartOfHeaderLength;
                        return j;
                    }

                    processClearFMT(true, false);

                    if ((cmd[j + 2] & BIT_0_MASK) == BIT_0_MASK)
                        ps.setBidiRLTopBottom(true);
                    else
                        ps.setBidiRLTopBottom(false);

                    if ((cmd[j + 2] & BIT_2_MASK) == BIT_2_MASK)
                        ps.AutomaticScreenReverse();

                    if ((cmd[j + 2] & BIT_3_MASK) == BIT_3_MASK)
                        fft.setCursorMoveToInput(true);
                    else
                        fft.setCursorMoveToInput(false);

                    if (tdlen > 2)
                        fft.setResequenceNumber(cmd[j + 4]);

                    if (tdlen > 3) {
                        if (cmd[j + 5] > 0 && cmd[j + 5] <= ps.GetSizeRows())
                            SOH_msgline_num = cmd[j + 5];
                    }

                    if (tdlen > 4) {
                        SOH_Byte5 = (byte) cmd[j + 6];
                        SOH_Byte6 = (byte) cmd[j + 7];
                        SOH_Byte7 = (byte) cmd[j + 8];
                    }

                    if (j + tdlen + 2 > len)
                        j = len;
                    else
                        j += tdlen + 2;
                    break;
                }
                case RepeatToAddress: {
                    int saveofs = ps.getCurrentSBA();
                    int stopofs = (cmd[j + 1] - 1) * numcol + (cmd[j + 2] - 1);

                    if (j + 4 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    if (cmd[j + 2] < 1 || cmd[j + 2] > numcol || cmd[j + 1] < 1 || cmd[j + 1] > numrow) {
                        sense_code = SC_InvalidRowCol;
                        return j;
                    }
                    if (stopofs < saveofs) {
                        sense_code = SC_RepeatAddressOverflow;
                        return j;
                    }
                    int bytesneed = stopofs - saveofs + 1;

                    if (bytesneed > (scrsize - saveofs))
                        bytesneed = scrsize - saveofs;

                    short[] repeatbuf = new short[bytesneed];
                    int k = 0;

                    while (k < bytesneed)
                        repeatbuf[k++] = cmd[j + 3];

                    if ((ps.writeString(repeatbuf, k)) == 1) {
                        sense_code = SC_WRITE_PAST_END;
                        return j;
                    }

                    j += 4;
                    break;
                }
                case EraseToAddress: {
                    if (j + 4 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    if (j + 3 + (int) cmd[j + 3] > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }

                    short csrow = cmd[j + 1];
                    short cscol = cmd[j + 2];
                    short typeCount = (short) (cmd[j + 3] - 1);

                    if (cscol < 1 || cscol > numcol || csrow < 1 || csrow > numrow) {
                        sense_code = SC_InvalidRowCol;
                        break;
                    }

                    if (typeCount > 0) {
                        j += 4;
                        int m = 0;
                        while (m < typeCount) {
                            short eraseVal = cmd[j++];
                            switch (ps.eraseToAddress((csrow - 1) * numcol + (cscol - 1), eraseVal)) {
                                case 1:
                                    sense_code = SC_RA_overflow;
                                    return j;
                                case 2:
                                    sense_code = SC_Invalid_AttributeType;
                                    return j;
                            }

                            m++;
                        }
                    } else
                        j += 4;
                    break;
                }
                case TransparentData: {
                    if (j + 3 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    TDLength = cmd[j + 1] << 8 | cmd[j + 2];
                    if (TDLength > numrow * numcol) {
                        return j;
                    }
                    if (j + 3 + TDLength > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    short[] tdbuf = new short[TDLength];
                    int k = 0;
                    j += 3;
                    for (int m = 0; m < TDLength; m++) {
                        tdbuf[k++] = cmd[j++];
                    }
                    ps.writeString(tdbuf, k);
                    break;
                }
                case SetBufferAddress: {
                    int rowcol_index = 0;
                    if (j + 3 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    j++;
                    short csrow = cmd[j++];
                    short cscol = cmd[j++];

                    if (DBCSsession) {
                        if (csrow > 0 && csrow <= numrow && cscol > 0 && cscol <= numcol) {
                            rowcol_index = (csrow - 1) * numcol + cscol - 1;
                            int sbaofs = j;
                            short gridValue = cmd[j + 2];
                            short operation;

                            // grid orders are only recognized at row 1, column 1
                            if (csrow == 1 && cscol == 1 && j + 4 <= len) {
                                if (cmd[sbaofs] != DS_GRID_WRT && cmd[sbaofs] != DS_GRID_MRG && cmd[sbaofs] != DS_GRID_CAN) {
                                    operation = NULLC;
                                } else {
                                    operation = cmd[sbaofs++]; // grid operation
                                    if (cmd[sbaofs++] == DS_GRID_ID) {
                                        if (cmd[sbaofs] != DS_GRID_FGB && cmd[sbaofs] != DS_GRID_BGB) {
                                            operation = NULLC;
                                        } else {
                                            sbaofs++;
                                            if (cmd[sbaofs] < DS_GRID_END1 && cmd[sbaofs] > DS_GRID_END2) {
                                                operation = NULLC;
                                            } else {
                                                sbaofs++;

                                                switch (operation) {
                                                    case DS_GRID_WRT: {
                                                        if ((len - sbaofs) < DS_GRID_DLEN) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        if (cmd[sbaofs++] != 0x11) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        if (cmd[sbaofs++] != 0x01) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        if (cmd[sbaofs++] != 0x04) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        if (cmd[sbaofs++] != 0x27) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        int attrtype;
                                                        for (attrtype = 0; attrtype < GRID_BUF_LEN; attrtype++) {
                                                            if ((cmd[sbaofs++] & 0xC0) != 0x40) {
                                                                operation = NULLC;
                                                                break;
                                                            }
                                                        }
                                                        if (attrtype < GRID_BUF_LEN) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        if (cmd[sbaofs++] != 0xC3) {
                                                            operation = NULLC;
                                                            break;
                                                        }
                                                        sbaofs++;
                                                        if (cmd[sbaofs] >= DS_GRID_END1 && DS_GRID_END2 >= cmd[sbaofs]) {
                                                            sbaofs++;
                                                            break;
                                                        }
                                                        operation = NULLC;
                                                        break;
                                                    }
                                                    case DS_GRID_MRG:
                                                    case DS_GRID_CAN:
                                                        break;

                                                    default:
                                                        operation = NULLC;
                                                        break;
                                                }
                                            }
                                        }
                                    } else {
                                        operation = NULLC;
                                    }
                                }
                            } else
                                operation = NULLC;

                            switch (operation) {
                                case DS_GRID_WRT: {
                                    // set the No Grid Merge Mode flag
                                    GridMerged = 0;
                                    short corner = cmd[j + 8 + GRID_BUF_LEN + 1];
                                    ps.processGridWrite(cmd, j + 8, gridValue, corner);
                                    rowcol_index += 3;
                                    j += 651;
                                    break;
                                }
                                case DS_GRID_MRG:
                                    // turn on the flag indicating Grid Merge Mode
                                    GridMerged = gridValue;
                                    ps.processGridMerge(gridValue);
                                    break;
                                case DS_GRID_CAN:
                                    ps.processGridCancel(gridValue);
                                    j += 4;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            if (cscol != 0 || csrow != 1) {
                                sense_code = SC_InvalidRowCol;
                                return j;
                            }
                            if (j < len || cmd[j] == StartOfField) {
                                rowcol_index = -1; // home position
                            }
                        }
                    } else {
                        if (cscol == 0 && csrow == 1) {
                            if (j < len || cmd[j] == StartOfField) {
                                rowcol_index = -1; // home position
                            } else {
                                sense_code = SC_InvalidRowCol;
                                return j;
                            }
                        } else if (cscol < 1 || cscol > numcol || csrow < 1 || csrow > numrow) {
                            sense_code = SC_InvalidRowCol;
                            return j;
                        } else
                            rowcol_index = (cscol - 1) + (csrow - 1) * numcol;
                    }
                    ps.setPosition(rowcol_index);
                    nextFieldPos = 0;
                    break;
                }
                case WriteExtendedAttr:
                    if (j + 3 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    switch (ps.writeExtAttribute(cmd[j + 1], cmd[j + 2])) {
                        case 0:
                            j += 3;
                            break;
                        case 1:
                            sense_code = SC_Invalid_AttributeType;
                            return j;
                        case 2:
                            sense_code = SC_Invalid_Attribute;
                            return j;
                        case 3:
                            sense_code = SC_WRITE_PAST_END;
                            return j;
                    }
                    break;
                case InsertCursor:
                    if (j + 3 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    if (cmd[j + 2] < 1 || cmd[j + 2] > numcol || cmd[j + 1] < 1 || cmd[j + 1] > numrow) {
                        sense_code = SC_InvalidRowCol;
                        return j;
                    }

                    WTD_MC_addr = -1;
                    WTD_IC_addr = (cmd[j + 1] - 1) * numcol + (cmd[j + 2] - 1);
                    if (isWriteErrorCode)
                        ps.setCursorPosition(WTD_IC_addr);
                    else
                        ps.setInsertCursor(cmd[j + 1] - 1, cmd[j + 2] - 1);

                    j += 3;
                    break;
                case MoveCursor:
                    if (j + 3 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    if (cmd[j + 2] < 1 || cmd[j + 2] > numcol || cmd[j + 1] < 1 || cmd[j + 1] > numrow) {
                        sense_code = SC_InvalidRowCol;
                        return j;
                    }
                    // Move cursor at End, but changing cursor
                    // position when unlocking keyboard.
                    WTD_MC_addr = (cmd[j + 1] - 1) * numcol + (cmd[j + 2] - 1);
                    j += 3;
                    break;
                case WSFOrder:
                    j = processWSFOrder(j, cmd, len);
                    if (sense_code != 0) {
                        return j;
                    }
                    createdENPTUI = true;
                    break;
                case StartOfField: {
                    short ffw = 0;
                    if (j + 3 > len) {
                        sense_code = SC_PrematureDSTerm;
                        return j;
                    }
                    j++;
                    if (cmd[j] >= 0x40) {
                        ffw = (short) (cmd[j] << 8 | cmd[j + 1]);
                        j += 2;
                        int n = 0;
                        // field control words follow while the high bit is set
                        while (cmd[j] >= 0x80) {
                            cmd[j] += 256;
                            fcwbuf[n] = (short) (cmd[j] << 8 | cmd[j + 1]);
                            j += 2;
                            n++;
                        }
                        fcwCount = n;
                    }
                    short fieldAttr = cmd[j++];
                    short fieldLength = (short) (cmd[j] << 8 | cmd[j + 1]);
                    j += 2;
                    if (ffw != 0) {
                        initKeyboard();
                    }
                    if (nextFieldPos != 0) {
                        ps.setPosition(nextFieldPos);
                    }
                    if (!ps.addFieldToFFT(ffw, fcwbuf, fcwCount, fieldAttr, fieldLength)) {
                        sense_code = SC_InvalidStartOfFieldLength;
                        return j;
                    }
                    nextFieldPos = ps.getCurrentSBA() + fieldLength;
                    break;
                }
                default: {
                    // Display characters, NLS attributes into buffer
                    int k = 0;
                    for (; (j < len) && (cmd[j] != Esc) && (cmd[j] != StartOfHeader) && (cmd[j] != RepeatToAddress)
                            && (cmd[j] != EraseToAddress) && (cmd[j] != WriteExtendedAttr) && (cmd[j] != TransparentData)
                            && (cmd[j] != SetBufferAddress) && (cmd[j] != InsertCursor) && (cmd[j] != MoveCursor) && (cmd[j] != WSFOrder)
                            && (cmd[j] != StartOfField); j++) {
                        transbuff[k] = cmd[j];
                        k++;
                    }
                    if ((ps.writeString(transbuff, k)) == 1) {
                        sense_code = SC_WRITE_PAST_END;
                        return j;
                    }
                    break;
                }
            }
        }

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "processWriteToDisplay", "current=" + j);
        }
        return j;
    }

    void processWSF(short buf[], int index) {
        byte[] exsense = new byte[85];
        int j = 0;
        int i = index;

        int len = (buf[i] << 8) | buf[i + 1];
        if (buf[i + 2] != 0xD9) {
            return;
        }
        switch (buf[i + 3]) {
            case 0x70:
                if (buf[i + 4] == 0x00) {
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x4a;
                    exsense[j++] = (byte) 0x12;
                    exsense[j++] = (byte) 0xa0;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x04;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x80;
                    exsense[j++] = (byte) 0x03;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;

                    exsense[j++] = (byte) 0x88;

                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x42;

                    exsense[j++] = (byte) 0xd9;
                    exsense[j++] = (byte) 0x70;
                    exsense[j++] = (byte) 0x80;
                    if (DBCSsession) {
                        exsense[j++] = (byte) 0x05;
                        exsense[j++] = (byte) 0x00;
                    } else {
                        exsense[j++] = (byte) 0x06;
                        exsense[j++] = (byte) 0x00;
                    }

                    exsense[j++] = (byte) 0x03;
                    exsense[j++] = (byte) 0x02;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x01;
                    if (DBCSsession) {
                        exsense[j++] = (byte) 0xf5;
                        exsense[j++] = (byte) 0xf5;
                        exsense[j++] = (byte) 0xf5;
                        exsense[j++] = (byte) 0xf5;
                        exsense[j++] = (byte) 0xc3;
                        exsense[j++] = (byte) 0xf0;
                        exsense[j++] = (byte) 0xf1;
                    } else {
                        exsense[j++] = (byte) 0xf3;
                        exsense[j++] = (byte) 0xf1;
                        exsense[j++] = (byte) 0xf7;
                        exsense[j++] = (byte) 0xf9;
                        exsense[j++] = (byte) 0xf0;
                        exsense[j++] = (byte) 0xf0;
                        exsense[j++] = (byte) 0xf2;
                    }
                    exsense[j++] = (byte) 0x01;
                    exsense[j++] = (byte) 0x01;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x70;
                    exsense[j++] = (byte) 0x12;
                    exsense[j++] = (byte) 0x01;
                    exsense[j++] = (byte) 0xf4;

                    if (bUnicodeDS)
                        exsense[j++] = (byte) 0x40;
                    else
                        exsense[j++] = (byte) 0x00;

                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x7b;

                    if (model == 2)
                        exsense[j++] = (byte) 0x11;
                    else
                        exsense[j++] = (byte) 0x31;

                    exsense[j++] = (byte) 0x00;
                    if (DBCSsession) {
                        if (bUnicodeDS)
                            exsense[j++] = (byte) 0x41;
                        else
                            exsense[j++] = (byte) 0x40;
                    } else if (bUnicodeDS) {
                        exsense[j++] = (byte) 0x01;
                    } else {
                        exsense[j++] = (byte) 0x00;
                    }

                    if (bENPTUI)
                        exsense[j++] = (byte) 0x0f;
                    else
                        exsense[j++] = (byte) 0x00;

                    if (bENPTUI)
                        exsense[j++] = (byte) 0xc8;
                    else
                        exsense[j++] = (byte) 0x00;

                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;

                    if (bENPTUI & DBCSsession) {
                        exsense[j++] = (byte) 0x01;
                        exsense[j++] = (byte) 0x01;
                    } else {
                        exsense[j++] = (byte) 0x00;
                        exsense[j++] = (byte) 0x00;
                    }

                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x00;

                    if (session.isHTMLDDS())
                        exsense[j++] = (byte) 0x03;
                    else
                        exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0xff;
                    exsense[j++] = (byte) 0xef;

                    sendData(exsense, j);
                }
                break;

            case 0x72:
                if (len != 0x0006)
                    break;
                short m1 = buf[i + 4];
                short m2 = buf[i + 5];
                int monoqflag = 0;
                if ((m1 & 0x0080) == 0x0080) {
                    sense_code = SC_WSFParm;
                    break;
                }
                if (((m1 & 0x0040) == 0x0040) && (m2 == 0x00))
                    monoqflag = 1;

                j = 0;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x12;
                exsense[j++] = (byte) 0xa0;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x04;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x80;
                exsense[j++] = (byte) 0x03;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x00;
                exsense[j++] = (byte) 0x88;

                if (monoqflag == 1) {
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x0a;
                    exsense[j++] = (byte) 0xd9;
                    exsense[j++] = (byte) 0x72;
                    exsense[j++] = (byte) 0xc0;
                    exsense[j++] = (byte) 0x00;
                    int monoStart = 0x34B0;
                    exsense[j++] = (byte) ((monoStart & 0xff00) >> 8);
                    exsense[j++] = (byte) (monoStart & 0xff);
                    int monoEnd = 0x44B0;
                    exsense[j++] = (byte) ((monoEnd & 0xff00) >> 8);
                    exsense[j++] = (byte) (monoEnd & 0xff);
                } else {
                    exsense[j++] = (byte) 0x00;
                    exsense[j++] = (byte) 0x09;
                    exsense[j++] = (byte) 0xd9;
                    exsense[j++] = (byte) 0x72;
                    exsense[j++] = (byte) 0x80;
                    exsense[j++] = (byte) 0x00;

                    exsense[j++] = (byte) 0x03;
                    exsense[j++] = (byte) 0x01;
                    exsense[j++] = (byte) 0x04;
                }
                exsense[0] = (byte) ((j & 0xff00) >> 8);
                exsense[1] = (byte) (j & 0xff);
                exsense[j++] = (byte) 0xff;
                exsense[j++] = (byte) 0xef;
                sendData(exsense, j);

                break;

            default:
                break;
        }
    }

    void showHexData(short buf[]) {

        int k = 0;
        int l = 0;
        String temp;
        for (int i = 0; i < buf.length; i++) {
            if (l > 3)
                break;
            temp = Integer.toHexString(buf[i]).toUpperCase();
            if (temp.startsWith("FFFFFF")) {
                temp = temp.substring(6, temp.length());
            }
            if (temp.length() == 1)
                temp = "0" + temp;
            if (k % 16 == 0) {
                System.out.print("\n " + temp);
            } else if (k % 4 == 0) {
                System.out.print(" " + temp);
            } else {
                System.out.print(temp);
            }
            if (temp.equals("00")) {
                l++;
            } else
                l = 0;
            k++;
        }
    }

    void processWCC1(short cc1) {
        kbd_state_chg = true;
        switch ((cc1 >> 5)) {
            case 0:
                kbd_state_chg = false;
                break;
            case 1:
                pending_aid = 0;
                ps.lockKeyboard(8);
                break;
            case 2:
                pending_aid = 0;
                ps.resetMDTFields(true);
                ps.lockKeyboard(8);
                break;
            case 3:
                pending_aid = 0;
                ps.resetMDTFields(false);
                ps.lockKeyboard(8);
                break;
            case 4:
                pending_aid = 0;
                ps.clearNonbypassFields(true);
                ps.lockKeyboard(8);
                break;
            case 5:
                pending_aid = 0;
                ps.clearNonbypassFields(false);
                ps.resetMDTFields(true);
                ps.lockKeyboard(8);
                break;
            case 6:
                pending_aid = 0;
                ps.clearNonbypassFields(true);
                ps.resetMDTFields(true);
                ps.lockKeyboard(8);
                break;
            case 7:
                pending_aid = 0;
                ps.clearNonbypassFields(false);
                ps.resetMDTFields(false);
                ps.lockKeyboard(8);
                break;
            default:
        }
    }

    void preprocessWCC2(short cc2) {
        int ibi = 0;
        int saveofs = ps.getCursorPosition();
        isPrepwcc2 = true;

        if ((cc2 & WCC2_CUR_MOVE) == 0)
            cursormoved = true; // For ENPTUI Selection field cursor

        if ((WCC2_unlock_pending || !ps.isKeyboardLocked()) && !kbd_state_chg)
            cc2 = (short) ((cc2 | WCC2_CUR_MOVE) & ~WCC2_UNLOCK);
        pendingCCbyte2 |= cc2 & WCC2_MASK;
        if (((cc2 & WCC2_CUR_MOVE) == 0))
            pendingCCbyte2 &= ~WCC2_CUR_MOVE;

        if ((pendingCCbyte2 & WCC2_CUR_MOVE) == 0) {
            if (WTD_IC_addr == -1) {
                ps.setDefaultInsertCursor();
                ibi = ps.getHomePos();
            } else {
                if (codepage.IsBIDIsession()) {
                    ibi = ps.bdGetInsertCursor(WTD_IC_addr);
                    ps.setInsertCursor(ibi);
                } else
                    ibi = WTD_IC_addr;
            }

            if (WTD_MC_addr != -1)
                ibi = WTD_MC_addr;
            ps.setCursorPosition(ibi);
        } else if (WTD_MC_addr != -1) {
            ibi = WTD_MC_addr;
            ps.setCursorPosition(ibi);
        } // override IC

        if (cursormoved && fft != null) {
            /* when no cursor movement,ENPTUI selection field keeps cursor pos. */
            Field5250 f1 = fft.getField(ibi);
            if (f1 != null && f1.isENPTUISelectionField() && f1 == fft.getField(saveofs))
                ps.setCursorPosition(saveofs);
        }

        if (((cc2 & WCC2_MW_OFF) != 0) && ((cc2 & WCC2_MW_ON) == 0)) {
            pendingCCbyte2 |= WCC2_MW_OFF;
            pendingCCbyte2 &= ~WCC2_MW_ON;
        }
    }

    void processWCC2(short cc2) {
        if ((cc2 & WCC2_UNLOCK) != 0 && !ps.isErrorMode()) {
            WCC2_unlock_pending = true; // received an Unlock
            if (!createdENPTUI && ex5250 != null && fft.isENPTUIConstructOnPS()) {
                // deselect choice text
                ex5250.deselectAllChoiceTexts();
            } else
                createdENPTUI = false;
        }

        if ((cc2 & WCC2_MW_OFF) != 0)
            session.GetOIA().setMsgWaiting(false);
        if ((cc2 & WCC2_MW_ON) != 0)
            session.GetOIA().setMsgWaiting(true);
        if ((cc2 & WCC2_ALARM) != 0)
            ps.ringBell(true, true);
        isPrepwcc2 = false;
    }

    void initKeyboard() {
        boolean inhibITN = true;
        if (ps.isKeyboardLocked())
            inhibITN = false;
        if (ps.isErrorMode()) {
            if (!inhibITN) {
                ps.unlockKeyboard();
                if (ps.isKeyboardLocked())
                    ps.unlockKeyboard();
            }
            inhibITN = false;
            session.GetOIA().setDoNotEnter(55, 0);
        }
        if (WCC2_unlock_pending)
            WCC2_unlock_pending = false;
        if (inhibITN)
            ps.lockKeyboard(8);
        kbd_state_chg = true;
        ps.resetInsertMode();
        pending_read = NULLC;
        pending_aid = NULLC;
        ps.setReadPend(false);
    }

    private byte get1stByte(char input) {
        return (byte) ((input & 0xFF00) >> 8);
    }

    private byte get2ndByte(char input) {
        return (byte) (input & 0x00FF);
    }

    void sendAll(short aid_key, int SBA, int rmt_cmd) {
        int j = 0;
        byte[] outbuf = new byte[4000];
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "sendAll", "aid_key=" + aid_key + " SBA=" + SBA + " cmd=" + rmt_cmd);
        }

        outbuf[j++] = (byte) 0x00;
        outbuf[j++] = (byte) 0x00;
        outbuf[j++] = (byte) 0x12;
        outbuf[j++] = (byte) 0xa0;
        outbuf[j++] = (byte) 0x00;
        outbuf[j++] = (byte) 0x00;
        outbuf[j++] = (byte) 0x04;
        outbuf[j++] = (byte) 0x00;
        outbuf[j++] = (byte) 0x80;
        outbuf[j++] = (byte) WorkHeader.Opcode;
        outbuf[j++] = (byte) ps.GetCursorRow();

        outbuf[j++] = (byte) ps.GetCursorCol();
        if (PMBInbound != null) {
            outbuf[j++] = (byte) 0x80;
            outbuf[j++] = (byte) PMBInbound[0];
            outbuf[j++] = (byte) PMBInbound[1];
            outbuf[j++] = (byte) PMBInbound[2];
        } else if (rmt_cmd == ReadImmediate)
            outbuf[j++] = (byte) 0x00;
        else
            outbuf[j++] = (byte) aid_key;

        switch (rmt_cmd) {
            case READINPUTFIELDS:
            case ReadInputFields:
            case ReadImmediate:

                Field5250 currentfield = null;
                if (ps.getMasterMDT())
                    currentfield = fft.firstInputField();
                while (currentfield != null) {
                    short[] fieldbuff = null;
                    char[] fieldbuffUnicode = null;

                    if (currentfield.isUnicodeField()) {
                        fieldbuffUnicode = currentfield.getFieldContentsByUnicode();
                        fieldbuff = null;
                    } else {
                        fieldbuff = fft.getFieldContents(currentfield);
                        fieldbuffUnicode = null;
                    }

                    if ((fieldbuff != null) || (fieldbuffUnicode != null)) {
                        int bufflen;
                        if (currentfield.isUnicodeField() == false) {
                            bufflen = fieldbuff.length;
                        } else {
                            bufflen = fieldbuffUnicode.length;
                        }
                        if (currentfield.isTransparentField()) {
                            if (currentfield.isUnicodeField() == false) {
                                for (int x = 0; x < bufflen; x++) {
                                    outbuf[j++] = (byte) fieldbuff[x];
                                }
                            } else {
                                for (int x = 0; x < bufflen; x++) {
                                    outbuf[j++] = get1stByte(fieldbuffUnicode[x]);
                                    outbuf[j++] = get2ndByte(fieldbuffUnicode[x]);
                                }
                            }
                        } else {
                            if (currentfield.isSignedNumericField() && (currentfield.isUnicodeField() == false)) {
                                if (fieldbuff[bufflen - 1] == EBCDIC_MINUS)
                                    fieldbuff[bufflen - 2] = (short) ((fieldbuff[bufflen - 2] & 0x0F) | 0xD0);
                                --bufflen;
                            }
                            if ((bufflen > 0)) {
                                boolean spaceZero = false;
                                if (currentfield.isENPTUISelectionField() || currentfield.isENPTUIScrollBarField()) {
                                    spaceZero = true;
                                }
                                if (currentfield.isUnicodeField() == false) {
                                    for (int x = 0; x < bufflen; x++) {
                                        outbuf[j++] = (fieldbuff[x] != 0x0 || spaceZero) ? (byte) fieldbuff[x] : (byte) 0x40;
                                    }
                                } else {
                                    for (int x = 0; x < bufflen; x++) {
                                        if (fieldbuffUnicode[x] == 0x0) {
                                            outbuf[j++] = (byte) 0x0;
                                            outbuf[j++] = (byte) 0x20;
                                        } else {
                                            outbuf[j++] = get1stByte(fieldbuffUnicode[x]);
                                            outbuf[j++] = get2ndByte(fieldbuffUnicode[x]);
                                        }
                                    }
                                }

                            }
                        }
                    }
                    currentfield = fft.nextInputField(currentfield.getStartPos());
                }
                break;

            case READMDTALT:
            case READMDTFIELDS:
            case ReadMDTFields:
            case ReadMDTAlternate:
            case ReadMDTImmediateAlternate:
                if ((rmt_cmd == READMDTALT) || (rmt_cmd == ReadMDTImmediateAlternate)) {
                    read_imm = 0;
                }
                Field5250 fld = fft.firstModifiedField();

                while (fld != null) {
                    outbuf[j++] = (byte) SetBufferAddress;
                    outbuf[j++] = (byte) ((fld.getStartPos() / ps.GetCols()) + 1);
                    outbuf[j++] = (byte) ((fld.getStartPos() % ps.GetCols()) + 1);

                    short[] fielddata = null;
                    char[] fielddataUnicode = null;

                    if (fld.isUnicodeField()) {
                        fielddataUnicode = fld.getFieldContentsByUnicode();
                        fielddata = null;
                    } else {
                        fielddata = fft.getFieldContents(fld);
                        fielddataUnicode = null;
                    }

                    if ((fielddata != null) || (fielddataUnicode != null)) {
                        int modlen;
                        if (fld.isUnicodeField() == false) {
                            modlen = fielddata.length;
                        } else {
                            modlen = fielddataUnicode.length;
                        }
                        if (fld.isTransparentField()) {
                            outbuf[j++] = (byte) TransparentData;
                            if (fld.isUnicodeField() == false) {
                                outbuf[j++] = (byte) ((((short) modlen) >> 8));
                                outbuf[j++] = (byte) (((short) modlen) & 0xff);
                                for (int x = 0; x < modlen; x++) {
                                    outbuf[j++] = (byte) fielddata[x];
                                }
                            } else {
                                outbuf[j++] = (byte) ((((short) (modlen * 2)) >> 8));
                                outbuf[j++] = (byte) (((short) (modlen * 2)) & 0xff);
                                for (int x = 0; x < modlen; x++) {
                                    outbuf[j++] = get1stByte(fielddataUnicode[x]);
                                    outbuf[j++] = get2ndByte(fielddataUnicode[x]);
                                }
                            }
                        } else
                        // Strip trailing Nulls from the output
                        {
                            if (fld.isUnicodeField()) {
                                for (int x = modlen - 1; x >= 0; x--) {
                                    if (fielddataUnicode[x] == '\u0000')
                                        --modlen;
                                    else
                                        break;
                                }
                            } else if (!fld.isENPTUISelectionField()) {
                                for (int x = modlen - 1; x >= 0; x--) {
                                    if (fielddata[x] == NULLC)
                                        --modlen;
                                    else
                                        break;
                                }
                            }

                            if (((rmt_cmd == READMDTFIELDS) || (rmt_cmd == ReadMDTFields))
                                    && (fld.isSignedNumericField() && modlen == fielddata.length && fld.isUnicodeField() == false)) {
                                for (int x = modlen - 1; x >= 0; x--) {
                                    if (fielddata[x] == NULLC)
                                        --modlen;
                                    else
                                        break;
                                }
                                if (fielddata[modlen - 1] == EBCDIC_MINUS)
                                    fielddata[modlen - 2] = (short) ((fielddata[modlen - 2] & 0x0F) | 0xD0);
                                --modlen;
                            }

                            if (modlen > 0) {
                                boolean spaceZero = false;
                                if (fld.isENPTUISelectionField() || fld.isENPTUIScrollBarField()) {
                                    spaceZero = true;
                                }
                                if ((rmt_cmd != READMDTFIELDS) && (rmt_cmd != ReadMDTFields)) {
                                    if (fld.isUnicodeField() == false) {
                                        for (int x = 0; x < modlen; x++)
                                            outbuf[j++] = (byte) fielddata[x];
                                    } else {
                                        outbuf[j++] = (byte) TransparentData;
                                        outbuf[j++] = (byte) ((((short) (modlen * 2)) >> 8));
                                        outbuf[j++] = (byte) (((short) (modlen * 2)) & 0xff);
                                        for (int x = 0; x < modlen; x++) {
                                            outbuf[j++] = get1stByte(fielddataUnicode[x]);
                                            outbuf[j++] = get2ndByte(fielddataUnicode[x]);
                                        }
                                    }
                                } else {
                                    if (fld.isUnicodeField() == false) {
                                        for (int x = 0; x < modlen; x++) {
                                            outbuf[j++] = (fielddata[x] != 0x0 || spaceZero) ? (byte) fielddata[x] : (byte) 0x40;
                                        }
                                    } else {
                                        outbuf[j++] = (byte) TransparentData;
                                        outbuf[j++] = (byte) ((((short) (modlen * 2)) >> 8));
                                        outbuf[j++] = (byte) (((short) (modlen * 2)) & 0xff);
                                        for (int x = 0; x < modlen; x++) {
                                            if (fielddataUnicode[x] == 0x0) {
                                                outbuf[j++] = (byte) 0x0;
                                                outbuf[j++] = (byte) 0x20;
                                            } else {
                                                outbuf[j++] = get1stByte(fielddataUnicode[x]);
                                                outbuf[j++] = get2ndByte(fielddataUnicode[x]);
                                            }
                                        }
                                    }
                                }
                            }
                        } // not transparent
                    }
                    fld = fft.nextModifiedField(fld.getStartPos());
                }
                break;
            default:

                break;
        }
        outbuf[0] = (byte) ((j & 0xFF00) >> 8); // total length of message
        outbuf[1] = (byte) (j & 0xFF);
        outbuf[j++] = (byte) 0xff;
        outbuf[j++] = (byte) 0xef;

        sendDataWithCareFF(outbuf, j, true);

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "sendAll", "j=" + j);
        }
    }

    public void sendAid(short aid_key, int SBA) {
        byte outbuf[] = new byte[200];

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "sendAid", "aid_key=" + aid_key + " SBA=" + SBA);
        }

        PMBInbound = null;
        if (aid_key == 0x80 && ex5250 != null) {
            PMBInbound = ex5250.getPMBInboundData();
            if (PMBInbound != null)
                aid_key = (short) (byte) PMBInbound[2];
        }
        if (pending_read == NULLC && aid_key != 0x04 && aid_key != 0xFB && aid_key != 0xf2 && aid_key != 0x3d)
            pending_aid = aid_key;
        if (!ps.getHiaid_outstanding()) {
            ps.lockKeyboard(8);
        }

        int outlen = 0;

        if (aid_key == 0x04) {
            fft = ps.getFieldFormatTable();
            Field5250 field5250 = fft.firstInputField();
            short[] fieldbuff = field5250.getFieldContents();
            int fieldlen = field5250.getLength();

            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x12;
            outbuf[outlen++] = (byte) 0xa0;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x04;
            outbuf[outlen++] = (byte) 0x04;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;

            while ((fieldlen > 0) && (fieldbuff[fieldlen - 1] == 0))
                fieldlen--;
            for (int x = 0; x < fieldlen; x++) {
                if (fieldbuff[x] != 0)
                    outbuf[outlen++] = (byte) fieldbuff[x];
                else {
                    outbuf[outlen++] = (byte) 0x40;
                }
            }
            outbuf[0] = (byte) ((outlen & 0xFF00) >> 8);
            outbuf[1] = (byte) (outlen & 0xFF);
            outbuf[outlen++] = (byte) 0xff;
            outbuf[outlen++] = (byte) 0xef;
            sendData(outbuf, outlen);

            ps.clearSysreqMode();
            fft = ps.getFieldFormatTable();
            ps.endOfRecord();
            return;

        } else if (aid_key == 0xFB) {
            byte last_error_code = (byte) ps.getErrorCode();
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x12;
            outbuf[outlen++] = (byte) 0xa0;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x04;
            outbuf[outlen++] = (byte) 0x01; // error feedback
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            if (last_error_code != 0) {
                outbuf[outlen++] = 0x00;
                outbuf[outlen++] = last_error_code;
            } else {
                outbuf[outlen++] = (byte) ((errortext[0] << 4) + (errortext[1] & 0x0F));
                outbuf[outlen++] = (byte) ((errortext[2] << 4) + (errortext[3] & 0x0F));
            }

            outbuf[0] = (byte) ((outlen & 0xff00) >> 8);
            outbuf[1] = (byte) (outlen & 0xff);
            outbuf[outlen++] = (byte) 0xff;
            outbuf[outlen++] = (byte) 0xef;

            sendData(outbuf, outlen);
        } else if (aid_key == 0x3d || aid_key == 0xf2) {
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x12;
            outbuf[outlen++] = (byte) 0xa0;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x04;
            if (aid_key == 0x3d)
                outbuf[outlen++] = (byte) 0x02;
            else
                outbuf[outlen++] = (byte) 0x40;
            outbuf[outlen++] = (byte) 0x00;
            outbuf[outlen++] = (byte) 0x00;

            outbuf[0] = (byte) ((outlen & 0xff00) >> 8);
            outbuf[1] = (byte) (outlen & 0xff);
            outbuf[outlen++] = (byte) 0xff;
            outbuf[outlen++] = (byte) 0xef;

            sendData(outbuf, outlen);
        } else if (aid_key == 189 || aid_key == 108 || aid_key == 110 || aid_key == 107 || aid_key == 0xf3 || aid_key == 0xF6 || aid_key == 0xF8) {

            if (pending_read != NULLC) {
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x12;
                outbuf[outlen++] = (byte) 0xa0;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x04;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x80;
                outbuf[outlen++] = (byte) WorkHeader.Opcode;

                outbuf[outlen++] = (byte) ps.GetCursorRow(); // Cursor Row
                outbuf[outlen++] = (byte) ps.GetCursorCol(); // Cursor Col

                if (PMBInbound != null) {
                    outbuf[outlen++] = (byte) 0x80;
                    outbuf[outlen++] = (byte) PMBInbound[0];
                    outbuf[outlen++] = (byte) PMBInbound[1];
                    outbuf[outlen++] = (byte) PMBInbound[2];
                } else
                    outbuf[outlen++] = (byte) aid_key; // AID

                outbuf[0] = (byte) ((outlen & 0xff00) >> 8);
                outbuf[1] = (byte) (outlen & 0xff);
                outbuf[outlen++] = (byte) 0xff;
                outbuf[outlen++] = (byte) 0xef;

                sendData(outbuf, outlen);
                pending_read = 0;
                ps.setReadPend(false);
            }

        } else if ((aid_key >= 49) && (aid_key <= 188) && isSOH_PF(aid_key)) {

            if (pending_read != NULLC) {
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x12;
                outbuf[outlen++] = (byte) 0xa0;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x04;
                outbuf[outlen++] = (byte) 0x00;
                outbuf[outlen++] = (byte) 0x80;
                outbuf[outlen++] = (byte) WorkHeader.Opcode;

                outbuf[outlen++] = (byte) ps.GetCursorRow(); // Cursor Row
                outbuf[outlen++] = (byte) ps.GetCursorCol(); // Cursor Col

                if (PMBInbound != null) {
                    outbuf[outlen++] = (byte) 0x80;
                    outbuf[outlen++] = (byte) PMBInbound[0];
                    outbuf[outlen++] = (byte) PMBInbound[1];
                    outbuf[outlen++] = (byte) PMBInbound[2];
                } else
                    outbuf[outlen++] = (byte) aid_key; // AID

                outbuf[0] = (byte) ((outlen & 0xff00) >> 8);
                outbuf[1] = (byte) (outlen & 0xff);
                outbuf[outlen++] = (byte) 0xff;
                outbuf[outlen++] = (byte) 0xef;

                sendData(outbuf, outlen);
                pending_read = 0;
                ps.setReadPend(false);
            }
        } else {
            if (pending_read != NULLC) {
                sendAll(aid_key, SBA, pending_read);
                pending_read = 0; // No longer read pending
                ps.setReadPend(false);
            }
        }

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "sendAid", "j=" + outlen);
        }
    }

    void processSaveScreen() {
        processSaveScreen(null, 0, false);
    }

    void processSaveScreen(short[] bfr, int start, boolean bPartial) {
        int k = 0;
        int escCount = 0;
        int count = 0;
        byte[] outbuf = new byte[DSPTBUFFSIZE];

        if (ps.isErrorMode()) {
            ps.clearErrorMode();
        } // end error mode

        Save5250Net saveNet = null;
        if (bPartial) {
            rows = (short) ps.GetRows();
            cols = (short) ps.GetCols();

            short saveX = bfr[start];
            short saveY = bfr[start + 1];
            short height = bfr[start + 3];
            short width = bfr[start + 4];

            if ((saveX > 0)
                    && (saveX < (rows - 2))
                    && (saveY > 0)
                    && (saveY < (cols - 6))
                    && (height > 0)
                    && (height < (rows - 2))
                    && (width > 0)
                    && (width < (cols - 6)))
                saveNet = new Save5250Net(ps, this, saveX, saveY, width + 6, height);
        }
        if (saveNet == null)
            saveNet = new Save5250Net(ps, this);

        byte[] saveBuffer = saveNet.compressNetBuffer(saveNet.writeNetSavedScreen());

        outbuf[k++] = (byte) 0x00;
        outbuf[k++] = (byte) 0x00;
        outbuf[k++] = (byte) 0x12;
        outbuf[k++] = (byte) 0xa0;
        outbuf[k++] = (byte) 0x00;
        outbuf[k++] = (byte) 0x00;
        outbuf[k++] = (byte) 0x04;
        outbuf[k++] = (byte) 0x00;
        outbuf[k++] = (byte) 0x80;
        outbuf[k++] = (byte) WorkHeader.Opcode;

        if (bPartial) {
            outbuf[k++] = 0x04;
            outbuf[k++] = (byte) RestorePartial;

            outbuf[k++] = 0x00;
            outbuf[k++] = 0x00;

            outbuf[k++] = 0x04;
            outbuf[k++] = (byte) RestorePartial;

            outbuf[k++] = (byte) ((saveBuffer.length & 0xff00) >> 8);
            outbuf[k++] = (byte) (saveBuffer.length & 0xff);
        } else {
            outbuf[k++] = 0x04;
            outbuf[k++] = (byte) Restore;
        }

        // 0xFF bytes are doubled in the outgoing record
        for (int x = 0, n = saveBuffer.length; k < (DSPTBUFFSIZE - 30) && x < n; k++) {
            if (saveBuffer[x] == (byte) 0xFF) {
                outbuf[k++] = saveBuffer[x];
                ++escCount;
            }
            outbuf[k] = saveBuffer[x++];
        }

        count = k - escCount;

        outbuf[0] = (byte) ((count & 0xFF00) >> 8); // total length of message
        outbuf[1] = (byte) (count & 0xFF);
        outbuf[k++] = (byte) 0xff;
        outbuf[k++] = (byte) 0xef;

        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "process Save command ", "Buffersize=" + k);
        }
        if (bPartial) {
            saveddata = outbuf;
            saveddatalen = k;
        } else
            sendData(outbuf, k);
    }

    int processRestoreScreen(short[] bfr, int start, int length) {

        if (DataStream.traceLevel >= 2) {
            logRASObj.traceMessage(className + ".processCommand : Restore processed");
        }

        Save5250Net restoreNet = readNetSavedScreen(length, bfr, start);
        if (restoreNet == null) // data that does not read back as a saved screen leaves the screen as it is
            return start + length;
        restoreNet.restoreNetNulls(ps, this);
        restoreNet.restoreNetPlanes();
        ps.fft = restoreNet.restoreSavedFFT(logRASObj);
        fft = ps.getFieldFormatTable();

        int i = start + length;

        if (DataStream.traceLevel >= 2) {
            logRASObj.traceMessage(className + ".Save/Restore : Restore processed", "Buffersize=" + length);
        }
        return i;
    }

    void processReadScreen(boolean bitFlag) {
        int j = 0;
        int k = 0;
        byte outbuf[] = new byte[4000];

        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 0x12;
        outbuf[k++] = (byte) 0xa0;
        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 4;
        outbuf[k++] = 0;
        outbuf[k++] = (byte) 0x80;
        outbuf[k++] = (byte) WorkHeader.Opcode;
        short[] tt = ps.getBuffer();

        while (j < scrsize) {
            if (!bitFlag && (tt[j] & 0xFF00) != 0) {
                tt[j] >>= 8;
                if (tt[j] == 0x11)
                    tt[j] = 0x13;
                else if (tt[j] == 0x10)
                    tt[j] = 0x12;
                else if (tt[j] == 0x07)
                    tt[j] = 0x08;
            }
            outbuf[k++] = (byte) tt[j++];
        }

        outbuf[0] = (byte) ((k & 0xff00) >> 8);
        outbuf[1] = (byte) (k & 0xff);
        outbuf[k++] = (byte) 0xff;
        outbuf[k++] = (byte) 0xef;

        sendData(outbuf, k);

    }

    void processReadScreenEA(boolean bitFlag) {

        int k = 0;
        short numrow = (short) ps.GetRows();
        short numcol = (short) ps.GetCols();
        byte buf[] = new byte[4000];
        int linecount = 0;
        int rowIndex = 0;
        int lastattrpos;
        int j = 0;
        short[] tt = ps.getBuffer();

        buf[k++] = 0;
        buf[k++] = 0;
        buf[k++] = 0x12;
        buf[k++] = (byte) 0xa0;
        buf[k++] = 0;
        buf[k++] = 0;
        buf[k++] = 4;
        buf[k++] = 0;
        buf[k++] = (byte) 0x80;
        buf[k++] = (byte) WorkHeader.Opcode;

        for (int row = 0; row < numrow; row++) {
            lastattrpos = rowIndex + numcol - 1;
            while (lastattrpos >= rowIndex && tt[lastattrpos] == 0 && (ps.getNLSbyte(lastattrpos)) == 0)
                lastattrpos--;

            for (j = rowIndex; j <= lastattrpos; j++) {
                short attrea = ps.getNLSbyte(j);
                if (attrea != 0) {
                    buf[k++] = (byte) 0x10;
                    buf[k++] = (byte) 0x05;
                    buf[k++] = (byte) attrea;
                }
                if (!bitFlag && (tt[j] & 0xFF00) != 0) {
                    tt[j] >>= 8;
                    if (tt[j] == 0x11)
                        tt[j] = 0x13;
                    else if (tt[j] == 0x10)
                        tt[j] = 0x12;
                    else if (tt[j] == 0x07)
                        tt[j] = 0x08;
                }
                buf[k++] = (byte) tt[j];
            }

            // end of row

            buf[k++] = (byte) 0xff;
            buf[k++] = (byte) 0xff;
            linecount++;

            rowIndex += numcol;
        }
        buf[0] = (byte) (((k - linecount) & 0xff00) >> 8);
        buf[1] = (byte) ((k - linecount) & 0xff);
        buf[k++] = (byte) 0xff;
        buf[k++] = (byte) 0xef;

        sendData(buf, k);

    }

    protected void showData(short[] bufr, int i, int len) {
        StringBuffer line = new StringBuffer(80);
        StringBuffer high = new StringBuffer(40);
        StringBuffer low = new StringBuffer(40);

        logRASObj.traceMessage("-->DS5250: showData buffer length = " + len);
        int j = i;
        int n = i;

        while (j < len) {
            line.append('<');
            while ((j < len) && (n < 80)) {
                short idx = bufr[j];
                if (idx < 0) {
                    idx += 256;
                }

                char b = (char) codepage.sb2uni(idx);
                if ((b >= ' ') && (b <= '|'))
                    line.append(String.valueOf(b));
                else
                    line.append(String.valueOf('.'));

                short h = (short) (idx / 16);
                short l = (short) (idx % 16);
                if (h < 10)
                    high.append(String.valueOf(h));
                else
                    high.append(String.valueOf((char) (h + 55)));

                if (l < 10)
                    low.append(String.valueOf(l));
                else
                    low.append(String.valueOf((char) (l + 55)));

                n++;
                j++;
            }
            line.append('>');
            logRASObj.traceMessage(className + ".showData : -->DS5250: " + line.toString());
            logRASObj.traceMessage(className + ".showData :    High =   " + high.toString());
            logRASObj.traceMessage(className + ".showData :    Low  =   " + low.toString() + "\n");

            line.setLength(0);
            high.setLength(0);
            low.setLength(0);
            n = 0;
        }
    }

    protected boolean isSOH_PF(int aidcode) {
        switch (aidcode) {
            case 49:
                if ((SOH_Byte7 & 0x01) == 0x01)
                    return true;
                break;
            case 50:
                if ((SOH_Byte7 & 0x02) == 0x02)
                    return true;
                break;
            case 51:
                if ((SOH_Byte7 & 0x04) == 0x04)
                    return true;
                break;
            case 52:
                if ((SOH_Byte7 & 0x08) == 0x08)
                    return true;
                break;
            case 53:
                if ((SOH_Byte7 & 0x10) == 0x10)
                    return true;
                break;
            case 54:
                if ((SOH_Byte7 & 0x20) == 0x20)
                    return true;
                break;
            case 55:
                if ((SOH_Byte7 & 0x40) == 0x40)
                    return true;
                break;
            case 56:
                if ((SOH_Byte7 & 0x80) == 0x80)
                    return true;
                break;
            case 57:
                if ((SOH_Byte6 & 0x01) == 0x01)
                    return true;
                break;
            case 58:
                if ((SOH_Byte6 & 0x02) == 0x02)
                    return true;
                break;
            case 59:
                if ((SOH_Byte6 & 0x04) == 0x04)
                    return true;
                break;
            case 60:
                if ((SOH_Byte6 & 0x08) == 0x08)
                    return true;
                break;
            case 177:
                if ((SOH_Byte6 & 0x10) == 0x10)
                    return true;
                break;
            case 178:
                if ((SOH_Byte6 & 0x20) == 0x20)
                    return true;
                break;
            case 179:
                if ((SOH_Byte6 & 0x40) == 0x40)
                    return true;
                break;
            case 180:
                if ((SOH_Byte6 & 0x80) == 0x80)
                    return true;
                break;
            case 181:
                if ((SOH_Byte5 & 0x01) == 0x01)
                    return true;
                break;
            case 182:
                if ((SOH_Byte5 & 0x02) == 0x02)
                    return true;
                break;
            case 183:
                if ((SOH_Byte5 & 0x04) == 0x04)
                    return true;
                break;
            case 184:
                if ((SOH_Byte5 & 0x08) == 0x08)
                    return true;
                break;
            case 185:
                if ((SOH_Byte5 & 0x10) == 0x10)
                    return true;
                break;
            case 186:
                if ((SOH_Byte5 & 0x20) == 0x20)
                    return true;
                break;
            case 187:
                if ((SOH_Byte5 & 0x40) == 0x40)
                    return true;
                break;
            case 188:
                if ((SOH_Byte5 & 0x80) == 0x80)
                    return true;
                break;
            default:
                return false;
        }

        return false;
    }

    protected void clearSOHPFKeyTable() {
        SOH_Byte5 = 0;
        SOH_Byte6 = 0;
        SOH_Byte7 = 0;
    }

    protected void checkPendingAid() {
        if ((pending_aid != 0) && (pending_read != 0)) {
            int cursorPos = ps.getCurrentSBA();
            sendAid(pending_aid, cursorPos);
            pending_aid = 0;
            preprocessWCC2(lastReadCCbyte2);
        }
    }

    void setPendingReadAndAID(short iread, short iaid) {
        pending_read = iread;
        pending_aid = iaid;
        if (pending_read == 0)
            ps.setReadPend(false);
        else
            ps.setReadPend(true);
    }

    int getMsgLineNumber() {
        return SOH_msgline_num;
    }

    void setMsgLineNumber(int i) {
        SOH_msgline_num = i;
    }

    byte getSOHByte5() {
        return SOH_Byte5;
    }

    byte getSOHByte6() {
        return SOH_Byte6;
    }

    byte getSOHByte7() {
        return SOH_Byte7;
    }

    void setSOHByte5(byte b) {
        SOH_Byte5 = b;
    }

    void setSOHByte6(byte b) {
        SOH_Byte6 = b;
    }

    void setSOHByte7(byte b) {
        SOH_Byte7 = b;
    }

    protected void sendData(byte[] data, int len) {

        if (data[1] == (byte) 0xFF) {
            System.arraycopy(data, 2, data, 3, len - 2);
            data[2] = (byte) 0xFF;
            len++;
        }

        if (session.tListener != null) {
            session.tListener.transportHandler(new TransportEvent(this, "send", data, len));
        } else
            tn.send(data, len);

    }

    protected void sendDataWithCareFF(byte[] data, int len, boolean deleteIACIAC) {

        if (deleteIACIAC) {
            if (len < 2)
                return;
            else
                len -= 2;
        }

        int count = countFF(data, len);

        if (data.length < (len + 2 + count)) {
            data = sizeuparray(data, 2 + count);
        }

        len = doubleFF(data, len);
        data[len++] = (byte) 0xFF;
        data[len++] = (byte) 0xEF;

        if (session.tListener != null) {
            session.tListener.transportHandler(new TransportEvent(this, "send", data, len));
        } else
            tn.send(data, len);

    }

    private int countFF(byte[] ba, int length) {
        int count = 0;

        for (int i = 0; i < length; i++) {
            if (ba[i] == (byte) 0xFF)
                count++;
        }

        return count;
    }

    protected byte[] sizeuparray(byte[] ba, int sizeadd) {
        byte[] newba = new byte[ba.length + sizeadd];
        for (int i = 0; i < ba.length; i++) {
            newba[i] = ba[i];
        }
        return newba;
    }

    protected int doubleFF(byte[] ba, int length) {
        int count = 0;
        int i = 0;
        int j = 0;
        int idx = 0;
        for (i = 0; i < length; i++) {
            if (ba[i] == (byte) 0xFF) {
                if (idx == 0)
                    idx = i;
                count++;
            }
        }

        if (count > 0) {
            j = length - 1 + count;

            for (i = length - 1; i >= idx; i--) {
                if (ba[i] == (byte) 0xFF)
                    ba[j--] = ba[i];
                ba[j--] = ba[i];
            }
            length += count;
        }

        return length;
    }

    private Save5250Net readNetSavedScreen(int length, short arr[], int index) {
        byte[] uncompressed = null;
        int i = length;
        byte cmprssd[] = new byte[i];
        Save5250Net saveNet = null;

        int j = 0;
        while (j < i) {
            cmprssd[j] = (byte) arr[index + j];
            j++;
        }

        try {
            Inflater decompresser = null;
            boolean doAgain = true;
            int cmprsSize = 40000;
            int increment = 40000;
            int inflatorSize = 0;
            uncompressed = new byte[cmprsSize];
            // retry with a larger buffer until the whole screen has been inflated
            while (doAgain) {
                decompresser = new Inflater();
                decompresser.setInput(cmprssd);
                inflatorSize = decompresser.inflate(uncompressed);
                if (decompresser.finished()) {
                    doAgain = false;
                } else if (inflatorSize < cmprsSize) {
                    decompresser.end();
                    throw new DataFormatException("incomplete compressed data");
                } else {
                    cmprsSize += increment;
                    uncompressed = new byte[cmprsSize];
                }
                decompresser.end();
                decompresser = null;
            }

            byte[] tmp = new byte[inflatorSize];
            System.arraycopy(uncompressed, 0, tmp, 0, inflatorSize);
            ByteArrayInputStream bis = new ByteArrayInputStream(tmp);
            ObjectInputStream ois = new ObjectInputStream(bis);
            // read back only what processSaveScreen wrote: the saved screen and its arrays of primitives
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    Save5250Net.class.getName() + ";" + Save5250.class.getName() + ";!*"));

            saveNet = (Save5250Net) ois.readObject();
            ois.close();

        } catch (Exception exception) {
            exception.printStackTrace();
            System.out.println(exception);
        }
        return saveNet;
    }

    private synchronized void checkContention() {

        if (DataStream.traceLevel >= 3) {
            logRASObj.traceMessage("-->DS5250: enter Contention mode");
        }

        while ((ps.getMsgLinePos() != -1)) { // in contention mode
            try {
                this.wait();
            } catch (InterruptedException e) {
            }
        }
        if (DataStream.traceLevel >= 3) {
            logRASObj.traceMessage("-->DS5250: exit Contention mode");
        }
    }

    synchronized void clearContention() {
        this.notify();
    }

    private void load5250Extension() {
        if (bENPTUI || bUnicodeDS) {
            if (ex5250 == null) {
                try {
                    Class extensionClass = Class.forName("com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250");
                    Constructor constructor = extensionClass.getConstructor(new Class[] { Class.forName("com.ibm.eNetwork.ECL.tn5250.PS5250") });
                    ex5250 = (Extension5250Interface) constructor.newInstance(new Object[] { ps });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private int processWSFOrder(int pos, short[] buf, int len) {
        pos++;
        load5250Extension();
        ps.set5250Extension(ex5250);
        int length = buf[pos + 0] << 8 | buf[pos + 1];

        try {
            ex5250.setTraceInfo(logRASObj, DataStream.traceLevel);
            pos = ex5250.processWSFOrder(pos, buf, len);
        }

        catch (Extension5250Exception e) {
            sense_code = e.getSenseCode();
            pos = pos + length;
        } catch (Exception ec) {
            pos = pos + length;
            ec.printStackTrace();
        }
        return pos;
    }

    Extension5250Interface get5250Extension() {
        return ex5250;
    }

    void restore5250Extension(Extension5250Interface ex) {
        ex5250 = ex;
        ex5250.setTraceInfo(logRASObj, DataStream.traceLevel);
        ps.restore5250Extension(ex5250);
    }

    private void checkPCOData() {
        if (pcoDataExist()) {
            bPCODataExist = true;
            if (ps.HostPlane[0] != '/') {
                short functionId = (short) ps.HostPlane[PL_FUNC_ID];
                ps.HostPlane[0] = '/';
                processPCO(functionId);
            }
        } else {
            bPCODataExist = false;
        }
    }

    private void processPCO(short controlValue) {
        boolean bClear = false;

        switch (controlValue) {
            case PL_FID_TERMINATE:
                bClear = true;
                break;
            case PL_FID_CMD_KEEP_TA:
            case PL_FID_CMD_UNLOAD_TA:
                executeCmd(getPL_Xlate_Command(), getPLPause());
                PutPLReturnCode(PL_RC_SUCCESSFUL);
                bClear = true;
                break;
            default:
                break;
        }

        if (bClear) {
            sendAid((short) 0xF1, 0);
            pcoClearText();
        }
    }

    private void pcoClearText() {
        int i = 135;
        for (int y = i; y < scrsize; y++) {
            ps.TextPlane[y] = (char) NULLC;
        }
    }

    private boolean pcoDataExist() {
        if (ps.HostPlane[PL_SIGN] == PL_SIGN_PCO && ps.HostPlane[PL_ID + 0] == PL_ID0 && ps.HostPlane[PL_ID + 1] == PL_ID1
                && ps.HostPlane[PL_ID + 2] == PL_ID2 && ps.HostPlane[PL_ID + 3] == PL_ID3) {
            return true;
        } else
            return false;
    }

    private String getPL_Xlate_Command() {
        StringBuffer tempBuf = new StringBuffer();
        boolean dbcs_mode = false;
        short cc = 0;

        for (int i = PL_CMD; i < PL_CMD + PL_CMD_LEN; i++) {
            cc = (short) ((short) ps.HostPlane[i] & 0x00ff);
            if (cc == EBC_SO) {
                dbcs_mode = true;
                i++;
                byte[] dbcs = new byte[2];
                dbcs[0] = (byte) ((short) ps.HostPlane[i] & 0x00ff);
                dbcs[1] = (byte) ((short) ps.HostPlane[i + 1] & 0x00ff);
                tempBuf.append((char) codepage.db2uni(dbcs));
                i++;
            } else if (cc == EBC_SI) {
                dbcs_mode = false;
            } else {
                if (dbcs_mode) {
                    byte[] dbcs = new byte[2];
                    dbcs[0] = (byte) ((short) ps.HostPlane[i] & 0x00ff);
                    dbcs[1] = (byte) ((short) ps.HostPlane[i + 1] & 0x00ff);
                    tempBuf.append((char) codepage.db2uni(dbcs));
                    i++;
                } else {
                    tempBuf.append((char) codepage.sb2uni((short) ((short) ps.HostPlane[i] & 0x00ff)));
                }
            }
        }

        String output = tempBuf.toString();

        if (DBCSsession) {
            output = output.replace('\u00A5', '\\');
        }

        return (output);
    }

    private boolean getPLPause() {
        if (ps.HostPlane[PL_PAUSE] == PL_PAUSE_YES) {
            return (true);
        } else {
            return (false);
        }
    }

    private void PutPLReturnCode(short code) {
        ps.HostPlane[PL_RET_CODE] = (char) code;
    }

    private void executeCmd(String cmd, boolean pause) {
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            executeCmd_IE(cmd, pause);
        } else {
            executeCmd_other(cmd, pause);
        }
    }

    private void executeCmd_IE(String cmd, boolean pause) {
        try {
            PolicyEngine.assertPermission(PermissionID.EXEC);
        } catch (Throwable oe) {
            System.out.println("Caught Exception: " + oe);
            return; // not permitted: the command does not run
        }
        executeCmd_work(cmd, pause);
    }

    private void executeCmd_other(String cmd, boolean pause) {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                Class dllClass = Class.forName("netscape.security.PrivilegeManager");

                Class types[] = new Class[1];
                types[0] = "".getClass();
                Method privCall = dllClass.getMethod("enablePrivilege", types);
                Object params[] = new Object[1];
                params[0] = universal_exec_access;
                privCall.invoke(dllClass, params);
            }
        } catch (Throwable oe) {
            System.out.println("Caught Exception: " + oe);
            return; // not permitted: the command does not run
        }
        executeCmd_work(cmd, pause);
    }

    private void executeCmd_work(String cmd, boolean pause) {
        try {
            if (DataStream.traceLevel >= 1) {
                logRASObj.traceMessage(className + "." + "executeCmd_work(): " + "pause:" + pause + " cmd:" + cmd.trim());
            }
            Process proc = Runtime.getRuntime().exec(cmd);
            if (pause) {
                // drain output so the command cannot block, then wait for it to complete
                MacroActionRunProgram.drain(proc.getInputStream());
                MacroActionRunProgram.drain(proc.getErrorStream());
                proc.waitFor();

                if (DataStream.traceLevel >= 1) {
                    logRASObj.traceMessage(className + "." + "executeCmd_work():" + "return from waitFor()");
                }

                proc.destroy();
            }
        } catch (Exception e) {
            if (DataStream.traceLevel >= 2) {
                logRASObj.traceMessage(className + "." + "executeCmd" + "Exception -- execute an external command:\"" + cmd + "\" " + e);
            }
        }
    }

    void processReadScreenToPrintWithGridline(boolean SOH_minus) {
        int k = 0;
        int j = 0;
        short numrow = (short) ps.GetRows();
        short numcol = (short) ps.GetCols();
        byte outbuf[] = new byte[4000];

        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 0x12;
        outbuf[k++] = (byte) 0xa0;
        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 4;
        outbuf[k++] = 0;
        outbuf[k++] = (byte) 0x80;
        outbuf[k++] = (byte) WorkHeader.Opcode;

        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 0;
        outbuf[k++] = 0;

        short[] tt = ps.getBuffer();

        for (int R = 0; R < numrow; R++) {
            outbuf[k++] = (byte) (R + 1);
            outbuf[k++] = 0;
            outbuf[k++] = (byte) MAXCOLS;
            outbuf[k++] = 0;
            outbuf[k++] = 0;

            for (int C = 0; C < numcol; C++) {
                j = (R * numcol) + C;

                if (!SOH_minus && (tt[j] & 0xFF00) != 0) {
                    tt[j] >>= 8;
                    if (tt[j] == 0x11)
                        tt[j] = 0x13;
                    else if (tt[j] == 0x10)
                        tt[j] = 0x12;
                    else if (tt[j] == 0x07)
                        tt[j] = 0x08;
                }

                outbuf[k++] = (byte) tt[j];
            }
        }

        outbuf[0] = (byte) ((k & 0xff00) >> 8);
        outbuf[1] = (byte) (k & 0xff);
        outbuf[k++] = (byte) 0xff;
        outbuf[k++] = (byte) 0xef;

        sendData(outbuf, k);

    }

    public void endOfRecord() {
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceEntry(className, "endOfRecord", "unlock_pending=" + unlock_pending);
        }
        if (WCC2_unlock_pending) {
            ps.unlockKeyboard();
            WCC2_unlock_pending = false;
        }
        if (DataStream.traceLevel >= 1) {
            logRASObj.traceExit(className, "endOfRecord", this.toString());
        }
    }

    public boolean isWCC2UnlockPending() {
        return WCC2_unlock_pending;
    }

    protected void processStartUpConfirmation(int dataLength, boolean hasDiagnosticInfo) {
        saveStartUpConfirmationToSession(dataLength);

        int respCode = 0;
        if (hasDiagnosticInfo) {
            respCode = processDiagnosticInformation();
        }

        if (respCode == 0) {
            CodePage codepage = new CodePage(US_EBCDIC_CP, 2);
            String sysName = extractNameFromStartUpConfirmationRecord(codepage, OFS_DIAG_SYSNAME, LEN_DIAG_SYSNAME);
            String objName = extractNameFromStartUpConfirmationRecord(codepage, OFS_DIAG_OBJNAME, LEN_DIAG_OBJNAME);
            String jobName = extractNameFromStartUpConfirmationRecord(codepage, OFS_DIAG_JOBNAME, LEN_DIAG_JOBNAME);
            if (DataStream.traceLevel >= 3) {
                logRASObj.traceMessage(className + ".processStartUpConfirmation : " + "sysName=" + sysName + " objName=" + objName + " jobName"
                        + jobName);
            }
            session.SetWorkstationID(objName);
            session.SetCommStatus(7, true);
            session.GetOIA().clearDoNotEnter();
        }

        isStartedUp = true;
    }

    private void saveStartUpConfirmationToSession(int dataLength) {
        CodePage codepage = new CodePage(US_EBCDIC_CP, 2);
        StringBuffer sbfr = new StringBuffer();

        for (int x = 0; (x + 2) < dataLength; ++x) {
            short idx = savebuff[6 + x];

            if (idx < 0) {
                idx += 256;
            }

            char b = (char) codepage.sb2uni(idx);
            if ((b >= ' ') && (b <= '|')) {
                sbfr.append(String.valueOf(b));
            } else {
                sbfr.append(String.valueOf('.'));
            }
        }
        session.setStartupResponseRecord(new String(sbfr));
    }

    protected int processDiagnosticInformation() {
        int respCode = 0;
        int n = 0;

        if (savebuff[OFS_DIAG_RESPCODE] == EBCDIC_I && savebuff[OFS_DIAG_RESPCODE + 1] == EBCDIC_9 && savebuff[OFS_DIAG_RESPCODE + 2] == EBCDIC_0
                && savebuff[OFS_DIAG_RESPCODE + 3] == EBCDIC_2) {
            if (DataStream.traceLevel >= 3) {
                logRASObj.traceMessage(className + ".processDiagnosticInformation : respCode=I902");
            }
        } else {
            for (int i = 0; i < LEN_DIAG_RESPCODE; i++) {
                n = (savebuff[OFS_DIAG_RESPCODE + i] & 0x0F);
                respCode = ((respCode * 10) + n);
            }
            if (DataStream.traceLevel >= 1) {
                logRASObj.traceMessage(className + ".processDiagnosticInformation : respCode=" + respCode);
            }
        }

        return respCode;
    }

    protected String extractNameFromStartUpConfirmationRecord(CodePage codepage, int offset, int length) {
        StringBuffer sbfr = new StringBuffer();
        int n = length;

        while (n > 0 && (savebuff[offset + n - 1] == EBCDIC_NULL || savebuff[offset + n - 1] == EBCDIC_SPACE)) {

            --n;
        }

        for (int i = 0; i < n; i++) {
            sbfr.append((char) codepage.sb2uni(savebuff[offset + i]));
        }

        return new String(sbfr);
    }
}
