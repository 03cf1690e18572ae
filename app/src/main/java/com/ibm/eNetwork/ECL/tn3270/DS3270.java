/*
 * Parses inbound 3270 data streams into the presentation space and builds the inbound replies that
 * go back to the host. receiveData feeds a buffer one step at a time to processWSF. processWSF
 * hands ordinary commands to the byte-at-a-time state machine in process3270DS and
 * structured-field bytes to processWSFfid. The fields state, wsf_state and wsflen carry progress
 * between calls, so a record may arrive split over several buffers. Read commands, key presses and
 * query requests produce replies through sendAll, sendAid, reply_send and newreply_send, and all
 * of these end in sendData. endOfRecord releases pending keyboard locks and, once no structured
 * field is open, rearms both state machines; screen sizes, reply mode and addressing mode are
 * shared state changed by the WCC, erase/reset, create partition, bind sizing and connectionReset.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ObjectCtrlIntf;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;

import java.awt.Toolkit;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DS3270 extends DataStream {

    static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2002.  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * Command codes tested in the st_init case of process3270DS. The CMD_, SNA_CMD_ and
     * ASCII_SNA_CMD_ groups are separate byte values; ASCII ones are first passed through cmd2ebc,
     * which maps them onto the SNA or DCMD values, so the EBCDIC switch handles all three.
     */
    static final short CMD_W = 1;

    static final short CMD_EW = 5;

    static final short CMD_EW2 = 3;

    static final short CMD_EWA = 13;

    static final short CMD_RB = 2;

    static final short CMD_RM = 6;

    static final short CMD_RMA = 14;

    static final short CMD_EAU = 15;

    static final short CMD_WSF = 17;

    /**
     * SNA_CMD_RMA, SNA_CMD_RB and SNA_CMD_RM share their values (110, 242, 246) with RP_RMA, RP_RB
     * and RP_RM, so the same bytes reappear when processWSFfid decodes the type of a read inside a
     * structured field.
     */
    static final short SNA_CMD_W = 241;

    static final short SNA_CMD_EW = 245;

    static final short SNA_CMD_EWA = 126;

    static final short SNA_CMD_RB = 242;

    static final short SNA_CMD_RM = 246;

    static final short SNA_CMD_RMA = 110;

    static final short SNA_CMD_EAU = 111;

    static final short SNA_CMD_WSF = 243;

    /**
     * ASCII command bytes are only meaningful after cmd2ebc; ASCII_SNA_CMD_WSF has no mapping
     * there and becomes 255 like any unknown byte.
     */
    static final short ASCII_SNA_CMD_W = 49;

    static final short ASCII_SNA_CMD_EW = 53;

    static final short ASCII_SNA_CMD_EWA = 61;

    static final short ASCII_SNA_CMD_RB = 50;

    static final short ASCII_SNA_CMD_RM = 54;

    static final short ASCII_SNA_CMD_RMA = 62;

    static final short ASCII_SNA_CMD_EAU = 63;

    static final short ASCII_SNA_CMD_WSF = 51;

    /**
     * Each DCMD_ value equals an SNA_CMD_ value (DCMD_W and SNA_CMD_W are both 241), so a test
     * against either name matches the same command byte; processWCC and st_wcc rely on DCMD_W to
     * recognise a translated ASCII write.
     */
    static final short DCMD_W = 241;

    static final short DCMD_EW = 245;

    static final short DCMD_EWA = 126;

    static final short DCMD_EAU = 111;

    static final short DCMD_BSC = 247;

    /**
     * Bit masks that processWCC tests against the byte following a write command. For example a
     * WCC of 70 has WCC_RESET (64), WCC_ALARM (4) and WCC_RESTORE (2) set, so it resets the modes,
     * rings the bell and schedules both keyboard unlocks.
     */
    protected static final short WCC_RESET = 64;

    protected static final short WCC_RESERVED = 48;

    protected static final short WCC_START = 8;

    protected static final short WCC_ALARM = 4;

    protected static final short WCC_RESTORE = 2;

    protected static final short WCC_RMDT = 1;

    /**
     * Bits of the header byte passed to receiveHeaderData; they set sdi_flag and kri_flag, which
     * endOfRecord reads only when contention resolution is on.
     */
    protected static final short request_bit_SDI = 1;

    protected static final short request_bit_KRI = 2;

    /**
     * Order codes recognised in st_ord. Any byte not in this set continues a text run in the two
     * text branches of process3270DS, so a new order must also be added to those scan loops or it
     * would be written to the screen as text.
     */
    static final short ORD_SF = 29;

    static final short ORD_SFE = 41;

    static final short ORD_SBA = 17;

    static final short ORD_SA = 40;

    static final short ORD_MF = 44;

    static final short ORD_IC = 19;

    static final short ORD_PT = 5;

    static final short ORD_RA = 60;

    static final short ORD_EUA = 18;

    static final short ORD_GE = 8;

    static final short ORD_XANT = 43;

    static final short ORD_SNA_EOM = 25;

    /**
     * ASCII order codes; cmd2ebc maps each of these nine to its EBCDIC ORD_ value. There are no
     * ASCII codes for GE or XANT, and the ASCII text scans leave those two out.
     */
    static final short ASCII_ORD_SF = 29;

    static final short ASCII_ORD_SFE = 16;

    static final short ASCII_ORD_SBA = 17;

    static final short ASCII_ORD_SA = 31;

    static final short ASCII_ORD_MF = 26;

    static final short ASCII_ORD_IC = 19;

    static final short ASCII_ORD_PT = 9;

    static final short ASCII_ORD_RA = 20;

    static final short ASCII_ORD_EUA = 18;

    /**
     * Values expected in st_xf after an XANT order followed by byte 92; any other value sends the
     * parser to st_eor and the rest of the record is dropped.
     */
    static final short XF_MOUSE = 1;

    static final short XF_IMAGE = 2;

    /**
     * Attribute type bytes. processSetReplyMode records which of them a host lists in
     * RM_Attr_List, using the literal 68 for slot 4, and st_val compares the type with the
     * character 'C', which is TY_CHARSET.
     */
    static final short TY_ALL = 0;

    static final short TY_FA = 192;

    static final short TY_FVALIDATE = 193;

    static final short TY_FOUTLINE = 194;

    static final short TY_HILIGHT = 65;

    static final short TY_FORE = 66;

    static final short TY_CHARSET = 67;

    static final short TY_BACK = 69;

    static final short TY_TRANSP = 70;

    /**
     * First identifier byte of a structured field, switched on in the st_init case of
     * processWSFfid; codes not handled there are skipped by count in st_wsfskip.
     */
    protected static final short SF_RESET = 0;

    protected static final short SF_READ = 1;

    protected static final short SF_ERASE = 3;

    protected static final short SF_LOADPS = 6;

    protected static final short SF_SETREPLY = 9;

    protected static final short SF_SETORIG = 11;

    protected static final short SF_CREATE = 12;

    protected static final short SF_DESTORY = 13;

    protected static final short SF_ACTIVATE = 14;

    protected static final short SF_TWO = 15;

    protected static final short SF_TWO2 = 16;

    protected static final short SF_O3270DS = 64;

    protected static final short SF_SCS = 65;

    protected static final short SF_SELECT = 74;

    protected static final short SF_PRABS = 75;

    protected static final short SF_PRREL = 76;

    protected static final short SF_HFTP = 208;

    /**
     * Second identifier byte read in st_wsftwo after SF_TWO. Most send the field to st_wsfskip,
     * the three object codes go on to st_wsfpid only when graphics is on, and SF2_BEGIN always
     * does.
     */
    protected static final short SF2_SETMSR = 1;

    protected static final short SF2_DEST = 2;

    protected static final short SF2_SELCOLOR = 4;

    protected static final short SF2_LDCOLOR = 5;

    protected static final short SF2_LDLINE = 7;

    protected static final short SF2_MODPART = 10;

    protected static final short SF2_OBJDATA = 15;

    protected static final short SF2_OBJPICT = 16;

    protected static final short SF2_OBJCONTROL = 17;

    protected static final short SF2_OEM = 31;

    protected static final short SF2_CHAIN = 33;

    protected static final short SF2_TEXT = 113;

    protected static final short SF2_IPDS = 131;

    protected static final short SF2_SETPRINT = 132;

    protected static final short SF2_BEGIN = 133;

    protected static final short SF2_TYPE1 = 193;

    static final short SF3_RECOVER = 48;

    static final short SF3_CHECKPT = 50;

    static final short SF3_RESTART = 51;

    static final short SF3_SAVE = 52;

    /**
     * Read types taken in st_wsfrp after an SF_READ field and its partition id; RP_QUERY answers
     * at once, RP_QUERYLIST reads a list, and the last three send screen data.
     */
    protected static final short RP_QUERY = 2;

    protected static final short RP_QUERYLIST = 3;

    protected static final short RP_RMA = 110;

    protected static final short RP_RB = 242;

    protected static final short RP_RM = 246;

    /**
     * The top two bits of the byte after RP_QUERYLIST choose the list type: st_wsfrpq masks with
     * 0xC0, so a byte 0x41 reads as RPQL_QE_LIST and 0x85 as RPQL_QUERY_ALL.
     */
    protected static final short RPQL_MASK = 192;

    protected static final short RPQL_LIST_ONLY = 0;

    protected static final short RPQL_QE_LIST = 64;

    protected static final short RPQL_QUERY_ALL = 128;

    protected static final short RPQL_SEND_NO = 0;

    protected static final short RPQL_SEND_YES = 1;

    /**
     * Values of reply_mode. It starts at RM_FIELD and processSetReplyMode accepts any byte up to
     * RM_CHAR; sendAll sends SFE orders for every mode other than RM_FIELD and per-character SA
     * sequences only in RM_CHAR.
     */
    static final short RM_FIELD = 0;

    static final short RM_EXTFIELD = 1;

    static final short RM_CHAR = 2;

    /**
     * Field attribute bits. st_fa passes ATTR_GRAPHIC with each field attribute, and ATTR_NORM is
     * the attribute that write and erase-write commands restore before their data.
     */
    static final short ATTR_GRAPHIC = 192;

    static final short ATTR_PROT = 32;

    static final short ATTR_NUMERIC = 16;

    static final short ATTR_DISPLAY = 12;

    static final short ATTR_NORM = 0;

    static final short ATTR_SEL = 4;

    static final short ATTR_HIGH = 8;

    static final short ATTR_INVIS = 12;

    static final short ATTR_MDT = 1;

    /**
     * Values of addressingMode. Only processCreatePartition selects PARTITION_16_BITADDRESSING;
     * processWCC with WCC_RESET, processEraseReset and connectionReset return to the 12/14-bit
     * default.
     */
    static final short DEFAULT_12_14_BITADDRESSING = 0;

    static final short PARTITION_16_BITADDRESSING = 1;

    protected static final short PID_00 = 0;

    protected static final short PID_FF = 255;

    static final short BGS_SF = 176;

    static final short BGS_GE = 240;

    static final short EGS = 252;

    static final short ECH = 253;

    static final short REFR = 254;

    /**
     * IAC (255) is turned into 0 when it arrives as a repeat character in st_ra, and sendAttn
     * passes it to tn.aidkey.
     */
    static final short IAC = 255;

    /**
     * Parser states. state holds the process3270DS states and, while a structured field is open,
     * the sub-states driven by processWSFfid; wsf_state holds st_init, st_wsf_cmd, st_wsflen,
     * st_wsfid and st_wsf_normal.
     */
    protected static final short st_init = 0;

    protected static final short st_wcc = 1;

    protected static final short st_ord = 2;

    protected static final short st_fa = 3;

    protected static final short st_buffaddr = 4;

    protected static final short st_buffaddr2 = 5;

    protected static final short st_ge = 6;

    protected static final short st_ra = 7;

    protected static final short st_ge2 = 8;

    protected static final short st_xant = 9;

    protected static final short st_xf = 10;

    protected static final short st_mouse = 11;

    protected static final short st_image = 12;

    protected static final short st_sfe = 13;

    protected static final short st_av = 14;

    protected static final short st_val = 15;

    protected static final short st_sa = 16;

    protected static final short st_sa_val = 17;

    protected static final short st_mf = 18;

    protected static final short st_wsf = 19;

    protected static final short st_wsflen = 20;

    protected static final short st_wsfid = 21;

    protected static final short st_wsfpid = 22;

    protected static final short st_wsfrp = 23;

    protected static final short st_wsferase = 24;

    protected static final short st_wsfsrm = 25;

    protected static final short st_3270ds = 26;

    protected static final short st_wsfgraph = 27;

    protected static final short st_wsfgraph2 = 28;

    protected static final short st_wsfgdata = 29;

    protected static final short st_wsfskip = 30;

    protected static final short st_eor = 31;

    protected static final short st_hftp = 32;

    protected static final short st_wsftwo = 33;

    protected static final short st_wsffile = 34;

    protected static final short st_wsfscs = 35;

    /**
     * States from 50 up are used by wsf_state (st_wsf_normal, st_wsf_cmd) or by processWSFfid
     * (st_create, st_wsfrpq, st_wsfrpql); they must not collide with the lower values shared by
     * both fields.
     */
    protected static final short st_wsf_normal = 50;

    protected static final short st_wsf_cmd = 51;

    protected static final short st_create = 52;

    protected static final short st_wsfrpq = 53;

    protected static final short st_wsfrpql = 54;

    /**
     * Default 80 by 24 screen. The constructor, setScrSizetoDefault with logoff and
     * setScreenToBindSize reset defrows and defcols to these before any bind values apply.
     */
    static final short DEFCOLS = 80;

    static final short DEFROWS = 24;

    static final short DEFAULT_CA = 0;

    /**
     * Length of RM_Attr_List; processSetReplyMode writes slots 1 to 6 and sendAll reads slots 1
     * and 2, so slot 0 and slots 7 to 10 stay unused.
     */
    static final short RM_MAX_ATTR_LIST = 11;

    /**
     * Maps a 6-bit value 0 to 63 to the byte sent for it in a 12-bit buffer address. sendAll,
     * sendAid and sendMouseAid send an address as two lookups, of bits 6 to 11 and of bits 0 to 5.
     */
    static final short ConversionTableC1[] = new short[64];

    static final String ConversionTableC1Data = "\100\301\302\303\304\305\306\307\310\311\112\113\114\115\116\117\120\321\322\323\324\325\326\327\330\331\132\133\134\135\136\137\140\141\342\343\344\345\346\347\350\351\152\153\154\155\156\157\360\361\362\363\364\365\366\367\370\371\172\173\174\175\176\177";

    /**
     * ASCII counterpart of ConversionTableC1 for ASCII-mode addresses; x2bin searches it to turn a
     * received address byte back into its 6-bit index.
     */
    static final short Ascii_ConversionTableC1[] = new short[64];

    static final String Ascii_ConversionTableC1Data = "\040\101\102\103\104\105\106\107\110\111\133\056\074\050\053\041\046\112\113\114\115\116\117\120\121\122\135\044\052\051\073\136\055\057\123\124\125\126\127\130\131\132\174\054\045\137\076\077\060\061\062\063\064\065\066\067\070\071\072\043\100\047\075\042";

    /**
     * 256-entry translation indexed by a received byte; in ASCII mode st_fa and st_val pass bytes
     * through it before they reach the presentation space.
     */
    static final short asc2ebc[] = new short[256];

    static final String asc2ebcData = "\000\001\002\003\067\055\056\057\026\005\045\013\014\015\016\017\020\021\022\023\074\075\062\046\030\031\077\047\034\035\036\037\100\132\177\173\133\154\120\175\115\135\134\116\153\140\113\141\360\361\362\363\364\365\366\367\370\371\172\136\114\176\156\157\174\301\302\303\304\305\306\307\310\311\321\322\323\324\325\326\327\330\331\342\343\344\345\346\347\350\351\272\340\273\260\155\171\201\202\203\204\205\206\207\210\211\221\222\223\224\225\226\227\230\231\242\243\244\245\246\247\250\251\300\117\320\241\007\040\041\042\043\044\025\006\027\050\051\052\053\054\011\012\033\060\061\032\063\064\065\066\010\070\071\072\073\004\024\076\377\101\252\112\261\237\262\152\265\275\264\232\212\137\312\257\274\220\217\352\372\276\240\266\263\235\332\233\213\267\270\271\253\144\145\142\146\143\147\236\150\164\161\162\163\170\165\166\167\254\151\355\356\353\357\354\277\200\375\376\373\374\255\256\131\104\105\102\106\103\107\234\110\124\121\122\123\130\125\126\127\214\111\315\316\313\317\314\341\160\335\336\333\334\215\216\337";

    /**
     * 256-entry translation used in the other direction: sendAid converts the AID with it in ASCII
     * mode, and the text trace uses it to decide which characters print.
     */
    static final short ebc2asc[] = new short[256];

    static final String ebc2ascData = "\000\001\002\003\234\011\206\177\227\215\216\013\014\015\016\017\020\021\022\023\235\205\010\207\030\031\222\217\034\035\036\037\200\201\202\203\204\012\027\033\210\211\212\213\214\005\006\007\220\221\026\223\224\225\226\004\230\231\232\233\024\025\236\032\040\240\342\344\340\341\343\345\347\361\242\056\074\050\053\174\046\351\352\353\350\355\356\357\354\337\041\044\052\051\073\254\055\057\302\304\300\301\303\305\307\321\246\054\045\137\076\077\370\311\312\313\310\315\316\317\314\140\072\043\100\047\075\042\330\141\142\143\144\145\146\147\150\151\253\273\360\375\376\261\260\152\153\154\155\156\157\160\161\162\252\272\346\270\306\244\265\176\163\164\165\166\167\170\171\172\241\277\320\335\336\256\136\243\245\267\251\247\266\274\275\276\133\135\257\250\264\327\173\101\102\103\104\105\106\107\110\111\255\364\366\362\363\365\175\112\113\114\115\116\117\120\121\122\271\373\374\371\372\377\134\367\123\124\125\126\127\130\131\132\262\324\326\322\323\325\060\061\062\063\064\065\066\067\070\071\263\333\334\331\332\237";

    // fill the translation tables from their string forms
    static {
        // Each char of the octal-escaped strings is masked with 0xff, so the short tables hold
        // values 0 to 255 and can be indexed directly by a byte value.
        for (int i = 0; i < 64; i++) {
            ConversionTableC1[i] = (short) ((short) ConversionTableC1Data.charAt(i) & 0xff);
            Ascii_ConversionTableC1[i] = (short) ((short) Ascii_ConversionTableC1Data.charAt(i) & 0xff);
        }
        for (int i = 0; i < 256; i++) {
            asc2ebc[i] = (short) ((short) asc2ebcData.charAt(i) & 0xff);
            ebc2asc[i] = (short) ((short) ebc2ascData.charAt(i) & 0xff);
        }
    }


    // Query replies: structured field length, X'81', reply id and data. QueryReplyObject fills in
    // the fields that depend on the session (screen size, cell size, character set IDs, MTU).
    protected static final String QR_DATA_USABLE_AREA = "\000\027\201\201\001\000\000\120\000\030\000\000\001\000\140\000\001\000\140\011\014\007\200";

    protected static final String QR_DATA_ALPHA_PARTS = "\000\010\201\204\000\007\200\000";

    protected static final String QR_DATA_CHARSETS_SBCS = "\000\024\201\205\202\000\011\014\000\000\000\000\007\000\020\000\000\000\000\000";

    protected static final String QR_DATA_CHARSETS_DBCS = "\000\043\201\205\202\000\011\014\000\000\000\000\013\000\020\000\011\014\000\000\000\000\000\000\001\020\001\022\014\000\000\000\000\000\000";

    protected static final String QR_DATA_COLOR = "\000\026\201\206\000\010\000\364\361\361\362\362\363\363\364\364\365\365\366\366\367\367";

    protected static final String QR_DATA_HIGHLIGHT = "\000\015\201\207\004\000\360\361\361\362\362\364\364";

    protected static final String QR_DATA_REPLY_MODES = "\000\007\201\210\000\001\002";

    protected static final String QR_DATA_IMPLICIT_PART = "\000\021\201\246\000\000\013\001\000\000\120\000\030\000\120\000\030";

    protected static final String QR_DATA_TRANSPARENCY = "\000\005\201\250\000";

    protected static final String QR_DATA_AUX_DEVICE = "\000\006\201\231\000\000";

    protected static final String QR_DATA_FIELD_OUTLINE = "\000\013\201\214\000\000\000\000\000\000\000";

    protected static final String QR_DATA_DBCS_ASIA = "\000\011\201\221\000\000\003\001\000";

    protected static final String QR_DATA_DDM = "\000\014\201\225\000\000\010\000\010\000\001\001";

    protected static final String QR_DATA_BEGIN_END_FILE = "\000\006\201\237\000\000";

    protected static final String QR_DATA_DEVICE_CHAR = "\000\006\201\240\000\000";

    protected static final String QR_DATA_SEGMENT = "\000\006\201\260\000\000";

    protected static final String QR_DATA_PROCEDURE = "\000\006\201\261\000\000";

    protected static final String QR_DATA_LINE_TYPE = "\000\006\201\262\000\000";

    protected static final String QR_DATA_PORT = "\000\006\201\263\000\000";

    protected static final String QR_DATA_GRAPHIC_COLOR = "\000\006\201\264\000\000";

    protected static final String QR_DATA_GR_SYMBOL_SBCS = "\000\037\201\266\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000";

    protected static final String QR_DATA_GR_SYMBOL_DBCS = "\000\061\201\266\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000\000";

    /**
     * Sent by newreply_send when no entry of the list has its flag set, so a query list naming
     * only unsupported ids still gets a reply.
     */
    protected static final String QR_DATA_NULL = "\000\004\201\377";

    /**
     * Start of the summary that addReply grows: each added reply increments char 1 and appends
     * that reply's id (its char 3), so after two replies char 1 has gone from 5 to 7.
     */
    protected static final String QR_DATA_SUMMARY_START = "\000\005\201\200\200";

    /**
     * Fixed summaries used by newreply_send, chosen by printer or display and DBCS or SBCS; unlike
     * reply_send's summary they are not built from the replies actually added.
     */
    protected static final String QR_DATA_SUMMARY_SBCS = "\000\017\201\200\200\201\204\205\206\207\210\225\231\246\250";

    protected static final String QR_DATA_SUMMARY_DBCS = "\000\021\201\200\200\201\204\205\206\207\210\214\221\225\231\246\250";

    protected static final String QR_DATA_SUMMARY_PRT_SBCS = "\000\016\201\200\200\201\205\206\207\210\225\231\246\250";

    protected static final String QR_DATA_SUMMARY_PRT_DBCS = "\000\020\201\200\200\201\205\206\207\210\214\221\225\231\246\250";

    /** Inbound structured field AID in front of the query replies. */
    protected static final String QR_DATA_AID_SF = "\210";

    /** Default maximum transmission unit of the distributed data management reply. */
    protected static final String QR_DEFAULT_MTU = "2500";

    protected static final int FMH_1_LENGTH = 6;

    static final String FMH_1_INBOUND_STRING = "";

    static final String STRUCT_AID_STRING = "";

    /**
     * Selects the printer summaries in newreply_send; nothing in this class sets it, so it stays
     * false unless changed from outside.
     */
    protected boolean is_printer_session;

    /**
     * Chooses which values the query reply patchers write: 2 uses the live screen and cell sizes,
     * 1 and 3 change the field outline reply, and other values use fixed cell sizes.
     */
    protected int lu_type = 2;

    /**
     * Read only by xxxqrua when lu_type is neither 2 nor 3; it must be set before a usable area
     * reply is built in that case, or the call fails with a NullPointerException.
     */
    protected PSNVT3270PIntf psnvt3270pintf;

    /**
     * Query reply ids. qr_check3270Code accepts some for every session, QR_FIELDOUTL and
     * QR_DBCSASIA only in DBCS sessions, and the graphics ids only with graphics on.
     */
    protected static final short QR_SUMMARY = 128;

    protected static final short QR_USABLEAREA = 129;

    protected static final short QR_ALPHAPART = 132;

    protected static final short QR_CHARSETS = 133;

    protected static final short QR_COLOR = 134;

    protected static final short QR_HIGHLIGHT = 135;

    protected static final short QR_REPLYMODES = 136;

    protected static final short QR_FIELDOUTL = 140;

    protected static final short QR_DBCSASIA = 145;

    protected static final short QR_DISTDATAM = 149;

    protected static final short QR_AUXDEVICE = 153;

    protected static final short QR_BEGIN_END = 159;

    protected static final short QR_DEVCHAR = 160;

    protected static final short QR_IMPPART = 166;

    protected static final short QR_TRANSPAR = 168;

    protected static final short QR_SEGMENT = 176;

    protected static final short QR_PROCEDURE = 177;

    protected static final short QR_LINETYPE = 178;

    protected static final short QR_PORT = 179;

    protected static final short QR_GRCOLOR = 180;

    protected static final short QR_GRSYMSET = 182;


    /**
     * Working send flags, one per reply id. set3270ReplyCodes, qr_set, qr_update and qr_AND
     * rewrite the flags, and newreply_send emits every entry whose flag is 1 in this array's
     * order, so this order is the order of replies on the wire.
     */
    public qr_elem[] qreplylist = {new qr_elem(QR_USABLEAREA, 0),
    new qr_elem(QR_ALPHAPART, 0),
    new qr_elem(QR_CHARSETS, 0), new qr_elem(QR_COLOR, 0), new qr_elem(QR_HIGHLIGHT, 0),
    new qr_elem(QR_REPLYMODES, 0), new qr_elem(QR_FIELDOUTL, 0), new qr_elem(QR_DBCSASIA, 0),
    new qr_elem(QR_DISTDATAM, 0), new qr_elem(QR_AUXDEVICE, 0), new qr_elem(QR_BEGIN_END, 0),
    new qr_elem(QR_DEVCHAR, 0), new qr_elem(QR_IMPPART, 0),
    new qr_elem(QR_TRANSPAR, 0), new qr_elem(QR_SEGMENT, 0), new qr_elem(QR_PROCEDURE, 0),
    new qr_elem(QR_LINETYPE, 0), new qr_elem(QR_PORT, 0), new qr_elem(QR_GRCOLOR, 0),
    new qr_elem(QR_GRSYMSET, 0), new qr_elem(QR_SUMMARY, 0)};


    /**
     * Mask for qr_AND, paired with qreplylist by index. Entries flagged 0 here (QR_BEGIN_END,
     * QR_TRANSPAR and the graphics ids) are cleared after RP_QUERY and RPQL_QE_LIST, while
     * RPQL_QUERY_ALL skips the mask and still sends them.
     */
    public final qr_elem queryEquiv[] = {new qr_elem(QR_USABLEAREA, 1),
    new qr_elem(QR_ALPHAPART, 1),
    new qr_elem(QR_CHARSETS, 1), new qr_elem(QR_COLOR, 1), new qr_elem(QR_HIGHLIGHT, 1),
    new qr_elem(QR_REPLYMODES, 1), new qr_elem(QR_FIELDOUTL, 1), new qr_elem(QR_DBCSASIA, 1),
    new qr_elem(QR_DISTDATAM, 1), new qr_elem(QR_AUXDEVICE, 1), new qr_elem(QR_BEGIN_END, 0),
    new qr_elem(QR_DEVCHAR, 1), new qr_elem(QR_IMPPART, 1),
    new qr_elem(QR_TRANSPAR, 0), new qr_elem(QR_SEGMENT, 0), new qr_elem(QR_PROCEDURE, 0),
    new qr_elem(QR_LINETYPE, 0), new qr_elem(QR_PORT, 0), new qr_elem(QR_GRCOLOR, 0),
    new qr_elem(QR_GRSYMSET, 0), new qr_elem(QR_SUMMARY, 1)};


    /**
     * Indexed by the low six bits of a field attribute, so indexes stay in 0 to 63; sendAll writes
     * the looked-up byte after each SF order and after each SFE attribute type.
     */
    public final byte[] attr_conversion_table = {(byte) 64, (byte) 193, (byte) 194, (byte) 195,
            (byte) 196, (byte) 197, (byte) 198, (byte) 199, (byte) 200, (byte) 201, (byte) 74,
            (byte) 75, (byte) 76, (byte) 77, (byte) 78, (byte) 79, (byte) 80, (byte) 209,
            (byte) 210, (byte) 211, (byte) 212, (byte) 213, (byte) 214, (byte) 215, (byte) 216,
            (byte) 217, (byte) 90, (byte) 91, (byte) 92, (byte) 93, (byte) 94, (byte) 95,
            (byte) 96, (byte) 97, (byte) 226, (byte) 227, (byte) 228, (byte) 229, (byte) 230,
            (byte) 231, (byte) 232, (byte) 233, (byte) 106, (byte) 107, (byte) 108, (byte) 109,
            (byte) 110, (byte) 111, (byte) 240, (byte) 241, (byte) 242, (byte) 243, (byte) 244,
            (byte) 245, (byte) 246, (byte) 247, (byte) 248, (byte) 249, (byte) 122, (byte) 123,
            (byte) 124, (byte) 125, (byte) 126, (byte) 127};

    /**
     * Set when clear-event suppression is on and an erase write carries nothing after its WCC;
     * this class only sets it and never clears it.
     */
    public boolean suppressClearEvent;

    /**
     * Copied from the presentation space once in the constructor; erase writes test it before
     * setting suppressClearEvent.
     */
    protected boolean enableClearEventSuppression;

    boolean alternate;

    /**
     * Copied from the session; when true, endOfRecord releases lock 8 together with lock 7 and
     * marks the initial unlock done.
     */
    protected boolean autoSysUnlock;

    /**
     * Set by WCC_RESTORE and by EAU; endOfRecord releases keyboard lock 8 for it unless a read
     * arrived or contention resolution is on.
     */
    boolean unlock_sys_pending;

    boolean sdi_flag;

    boolean kri_flag;

    boolean clear_pending;

    boolean keyfail;

    boolean inserting;

    boolean extended;

    protected boolean graphics;

    boolean ga_sf;

    boolean extcolor;

    boolean blank;

    boolean capresent;

    /**
     * True after a query reply was sent. A following read-modified command then repeats a full
     * reply through reply_send instead of sending an AID; write, erase write and EAU clear it.
     */
    boolean qreply_pending;

    /**
     * Set by every read command; while true endOfRecord leaves the keyboard locked, and
     * endOfRecord clears it unconditionally at the end.
     */
    boolean rcvdRead;

    /**
     * Alternate screen size, used by EWA-style erase writes, by erase/reset with a nonzero flag
     * and in the implicit partition reply; bind processing may change it.
     */
    protected int altcols;

    protected int altrows;

    /**
     * Default screen size, used by EW-style erase writes, by erase/reset with a zero flag and by
     * create partition when the requested size is invalid.
     */
    int defcols;

    int defrows;

    /**
     * Bytes still expected in the open structured field after its two length bytes. processWSF
     * takes one off per step, so handlers that consume the rest of a field set it to 1 to make
     * that decrement reach 0.
     */
    protected int wsflen; // len for counting the wsf record

    /**
     * Consulted only for structured fields with a zero length, where a query list is answered once
     * the buffer is exhausted and this is true; nothing in this class sets it false.
     */
    protected boolean EndOfRecord = true;

    public boolean wsfvalid; // false when the structured field length was given as zero

    /**
     * Current process3270DS state, or processWSFfid sub-state while a structured field is open;
     * endOfRecord resets it only when wsflen has reached 0 or below.
     */
    protected int state;

    protected int wsf_state;

    /**
     * Current buffer size in cells. Incoming addresses at or beyond it end the record, and
     * outbound address arithmetic wraps with % scrsize.
     */
    int scrsize;

    private int altScrSize = 1920;

    private int defScrSize = 1920;

    int modelNumber;

    /**
     * Sizes captured in the constructor; the usable area reply always reports these, and logoff
     * and bind sizing restore the alternate size from them.
     */
    int org_altScrSize;

    int org_altcols;

    int org_altrows;

    boolean bindActive;

    /**
     * AID sent with read replies. It starts at 96, or 45 in ASCII mode, WCC_RESTORE and EAU reset
     * it to that value, and sendAid and two read types overwrite it.
     */
    short aid;

    /**
     * True after create partition; an erase write then resizes the screen only when its WCC has
     * bit 0x40 set.
     */
    private boolean explicitPartitionState = false;

    /**
     * Chooses 12/14-bit or 16-bit encoding both for decoding addresses in st_buffaddr2 and for the
     * addresses written by sendAll, sendAid and sendMouseAid.
     */
    private short addressingMode = DEFAULT_12_14_BITADDRESSING;

    short reply_mode;

    /**
     * Slots 1 to 6 hold 1 for each attribute type requested by set reply mode; sendAll reads slots
     * 2 and 1 to decide which kinds of SA it emits.
     */
    byte RM_Attr_List[];

    int curfield;

    /**
     * Set by initializeTelnet for connection type 4; it switches command and order decoding,
     * address encoding and whether replies get IAC doubling.
     */
    protected boolean ascii_mode = false;

    /**
     * True while the current command arrived inside a write-structured-field; st_wcc and
     * processWCC then skip screen resizing and the WCC_RESET mode reset.
     */
    protected boolean sf; // structured field

    /**
     * Created by createTransport only when the session has no listener; sendData and sendAid use
     * the listener instead when one is set.
     */
    public Transport tn;

    short cur_ca;

    short writepos;

    /**
     * Command byte of the current write or read, after cmd2ebc in ASCII mode; processWCC, st_wcc
     * and sendAid test it.
     */
    char cmd;

    /**
     * Last order or structured-field identifier; st_buffaddr2 dispatches on it, and processWSFfid
     * reuses it for the field id, the read type and the second identifier byte.
     */
    protected char order;

    protected char ql_type;

    protected char qr_code;

    protected char partid;

    char fa;

    char type;

    /**
     * Address built by st_buffaddr and st_buffaddr2, then the target up to which st_ra and st_ge2
     * repeat a character.
     */
    int buffaddr;

    /**
     * True after text was written; passed to ps.programTab, kept by a PT that wraps and cleared by
     * most other orders.
     */
    boolean insnull;

    boolean wrap;

    /**
     * High length byte of a structured field, shifted left by 8 in st_wsf_cmd and OR-ed with the
     * low byte in st_wsflen.
     */
    protected int field_len;

    /**
     * Attribute type/value pairs still expected after SFE or MF; st_val counts it down to 0.
     */
    int numatt;

    short efa;

    /**
     * True while MF pairs are read, so st_val updates the existing field attribute instead of
     * building a new one for writeAttribute.
     */
    private boolean workingModifiedField;

    static boolean display_unicode_table = false;

    protected ECLSession session;

    protected CodePage codepage;

    private ECLPS eclPS;

    private PS3270 ps;

    /**
     * Scratch copy of one text run; receiveData reallocates it to the input length, so a run can
     * never exceed it.
     */
    short trans_buffer[];

    StringBuffer strbuff;

    /**
     * Holds the repeat character in st_ra, as one byte followed by 0 or as a two-byte DBCS pair.
     */
    byte bEBCDIC[];

    /**
     * Object control being built across buffers by processGraphicsObject; later pieces of the same
     * object are appended to it.
     */
    ObjectCtrlIntf obj;

    /**
     * Set when an object identifier and partition id were read, so the next graphics data creates
     * a new object control; processGraphicsObject clears it after every call.
     */
    boolean bCreateObjectControl = false;

    /**
     * processGraphicsOrder found by reflection on first use and cached for all later graphics
     * objects.
     */
    Method psgProcessGraphic = null;



    /**
     * Reads the model and the presentation space size into the alt and org_ fields, builds a
     * transport only when the session has no transport listener, and then sets every parser flag
     * to its start value. session must be assigned before initializeTelnet, which reads it, and
     * ascii_mode is decided there before the initial AID is chosen.
     */
    public DS3270(ECLSession ses, ECLPS eps) {
        super(ses, eps);
        if (trace)
            logRASObj.traceEntry(className, "", ses.toString());
        ps = (PS3270) getPS();
        modelNumber = eps.GetModel();
        altcols = eps.GetCols();
        altrows = eps.GetRows();
        defrows = DEFROWS;
        defcols = DEFCOLS;
        defScrSize = defrows * defcols;
        org_altScrSize = ps.GetSize();
        org_altcols = altcols;
        org_altrows = altrows;
        altScrSize = org_altScrSize;
        session = ses;

        // With a listener attached no transport exists and tn stays null; replies are then handed
        // to the listener by sendData.
        if (session.tListener == null) {
            initializeTelnet(ses, eps);
            ses.setTransport(tn);
            aTransport = tn;
        }

        codepage = session.getCodePage();
        eclPS = eps;
        extended = true;
        // Graphics need both the session option and package capability 0x14; the flag later
        // decides graphics query replies and object handling.
        graphics = session.isHostGraphics() && PkgCapability.hasSupport(0x14);

        state = st_init;
        wsf_state = st_init;
        // Must follow initializeTelnet, since the starting AID depends on ascii_mode.
        aid = ascii_mode ? (short) 45 : (short) 96;
        reply_mode = RM_FIELD;
        RM_Attr_List = new byte[RM_MAX_ATTR_LIST];
        explicitPartitionState = false;
        addressingMode = DEFAULT_12_14_BITADDRESSING;
        curfield = 0;
        blank = true;
        alternate = false;
        unlock_pending = false;
        unlock_sys_pending = false;
        rcvdRead = false;
        sdi_flag = false;
        kri_flag = false;
        autoSysUnlock = session.isAutoSysUnlock();
        clear_pending = false;
        keyfail = false;
        inserting = false;
        extcolor = false;
        capresent = false;
        ga_sf = false;
        qreply_pending = false;
        workingModifiedField = false;

        wsflen = 0;
        // scrsize follows the presentation space size, which can differ from defrows times defcols
        // until the first erase write or bind resizes the screen.
        scrsize = ps.GetSize();
        altScrSize = scrsize;
        bEBCDIC = new byte[2];
        // Read once here, so later changes to the presentation space setting do not reach this
        // data stream.
        enableClearEventSuppression = eclPS.IsSuppressClearEvent();
        if (display_unicode_table) {
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
            logRASObj.traceMessage("");
        }
        if (trace)
            logRASObj.traceExit(className, "", toString());
    }


    /**
     * Chooses the transport class by connection: type 4 turns on ascii_mode and loads one of the
     * two cics classes depending on whether ATI is disabled, TN-enhanced sessions load Telnet3270E
     * and all others NVT3270.
     */
    protected void initializeTelnet(ECLSession ses, ECLPS eps) {
        if (4 == session.GetConnType()) {
            ascii_mode = true;
            if (session.IsCicsATIDisabled()) {
                createTransport(ses, eps, "cics.CicsEpiTpNoATI");
            } else {
                createTransport(ses, eps, "cics.CicsEpiTp");
            }
        } else if (true == session.getTNEnhanced()) {
            createTransport(ses, eps, "tn3270.Telnet3270E");
        } else {
            createTransport(ses, eps, "tn3270.NVT3270");
        }
    }


    /**
     * Loads the class by name under com.ibm.eNetwork.ECL and calls its (String, ECLSession, ECLPS,
     * DataStream) constructor with the terminal type for modelNumber and this data stream. Any
     * failure is only printed, and tn then stays null.
     */
    private void createTransport(ECLSession ses, ECLPS eps, String transportClassName) {
        try {
            Class paramTypes[] = {String.class, ECLSession.class, ECLPS.class, DataStream.class}; // constructor's parameter list
            Object params[] = {DataStream.termtab[modelNumber], ses, eps, this}; // constructor's parameters
            Class t = Class.forName("com.ibm.eNetwork.ECL." + transportClassName); // Transport Class
            Constructor trans = t.getConstructor(paramTypes); // Get the Constructor Object
            tn = (Transport) trans.newInstance(params);
        } catch (Exception e) {
            System.out.println("Fatal error in DS3270.createTransport: " + e.getMessage());
            System.out.println("Error loading " + transportClassName + " class");
            e.printStackTrace();
        }
    }


    /**
     * Resets only the 3270 state and wsflen, leaving wsf_state alone; sendAid calls it before
     * handling a local clear in ASCII mode.
     */
    public void setToInitState() {
        state = st_init;
        wsflen = 0;
    }


    /**
     * Only the second byte is used: its request_bit_SDI bit sets sdi_flag and its request_bit_KRI
     * bit sets kri_flag, so b = 3 sets both and b = 2 only kri_flag. endOfRecord clears both
     * again.
     */
    protected void receiveHeaderData(short a, short b, short c, int asize) {
        sdi_flag = ((short) (b & request_bit_SDI)) == request_bit_SDI;
        kri_flag = ((short) (b & request_bit_KRI)) == request_bit_KRI;
        if (trace)
            logRASObj.traceEntry(className, "receiveHeader ", "" + b);
        if (trace)
            logRASObj.traceExit(className, "receiveHeader", "void");
    }


    /**
     * Runs processWSF repeatedly over obuf[off..fill) and returns the index reached, which equals
     * fill when the loop ends normally. trans_buffer and strbuff are rebuilt for every call, so
     * nothing from an earlier buffer is kept in them.
     */
    protected int receiveData(short obuf[], int off, int fill) {
        if (trace)
            logRASObj.traceEntry(className, "receiveData", "start=" + off + " stop=" + fill);
        int count = off;
        int rcvdlen = fill - off;

        trans_buffer = new short[obuf.length];
        strbuff = new StringBuffer();

        // The loop stops only because each processWSF call returns a position past the one it was
        // given.
        while (rcvdlen > 0) {
            count = processWSF(obuf, count, fill);
            rcvdlen = fill - count;
        }

        if (trace)
            logRASObj.traceExit(className, "receiveData", "" + count);
        return count;
    }


    /**
     * First layer of the parser. In st_init a WSF command byte opens structured-field mode and any
     * other byte hands the rest to process3270DS; st_wsf_cmd and st_wsflen then collect the two
     * length bytes, and later bytes go to processWSFfid while wsflen counts down. Returns the
     * index of the next unread byte.
     */
    protected int processWSF(short obuf[], int off, int fill) {
        int pos = off;
        int slen = fill - off;

        if (DataStream.traceLevel >= 3)
            logRASObj.traceEntry(className, "processWSF", "start=" + off + " stop=" + fill + " wsflen=" + wsflen + " wsf_state=" + Integer.toHexString(wsf_state));

        // One byte is read here up front; branches that delegate pass the original off, so the
        // delegate reads the same byte again.
        short c = obuf[pos++];
        slen--; // 1 from room

        switch (wsf_state) {
            case st_init:
                sf = false;
                // CMD_WSF has the value 17, like ORD_SBA, but only the byte in command position is
                // tested here.
                if (c == CMD_WSF || c == SNA_CMD_WSF) {
                    sf = true;
                    state = st_init;
                    wsf_state = st_wsf_cmd;
                } else {
                    // A non-WSF first byte is an ordinary command: wsf_state becomes st_wsf_normal
                    // until endOfRecord, and process3270DS restarts at off so it sees this byte as
                    // the command.
                    wsflen = 0; // get out of wsf state
                    wsf_state = st_wsf_normal;
                    return process3270DS(obuf, off, fill);
                }

                break;


            // Example: length bytes 0 and 7 give 7 - 2 = 5 body bytes. A length of 0 sets 65536
            // with wsfvalid false, and query-list handling then waits for the end of the buffer
            // instead of the count.
            case st_wsflen:
                wsflen = field_len | c;
                if (wsflen == 0) {
                    wsflen = 65536;
                    wsfvalid = false;
                } else {
                    wsflen -= 2; // the length includes its own two bytes
                    wsfvalid = true;
                }
                wsf_state = st_wsfid;
                break;


            // When state is st_init only a WSF byte changes anything here; while process3270DS is
            // in the middle of a command every byte goes back to it.
            case st_wsf_normal:
                if (state == st_init) {
                    if (c == CMD_WSF || c == SNA_CMD_WSF) {
                        state = st_init;
                        wsf_state = st_wsf_cmd;
                    }
                } else {
                    return process3270DS(obuf, off, fill);
                }
                break;

            // Reads the high length byte of the next structured field, both after a WSF command
            // and after the previous field closed when wsflen reached 0 in the default branch.
            case st_wsf_cmd:
                state = st_init;
                field_len = c << 8;
                wsf_state = st_wsflen;
                break;


            // Each step inside a field takes one off wsflen, even when processWSFfid consumed
            // several bytes; such handlers adjust wsflen themselves so this decrement still leaves
            // the right count, and reaching 0 makes the next byte a new length.
            default:
                pos = processWSFfid(obuf, off, fill);
                wsflen--;
                if (wsflen == 0)
                    wsf_state = st_wsf_cmd;
                break;
        }

        if (DataStream.traceLevel >= 3)
            logRASObj.traceExit(className, "processWSF", "" + pos);
        return pos;
    }


    /**
     * Byte-driven state machine for commands, the WCC, orders and their operands. Each call
     * consumes one byte, or a whole run of text in the two text branches, and returns the next
     * index; st_eor returns fill, discarding whatever remains of the buffer.
     */
    protected int process3270DS(short obuf[], int off, int fill) {
        int slen = fill - off;
        int pos = off;
        short c = obuf[pos++];
        slen--;

        if (DataStream.traceLevel >= 3)
            logRASObj.traceEntry(className, "", "start=" + off + " stop=" + fill + " state=" + Integer.toHexString(state) + "" + Integer.toHexString(c));

        switch (state) {
            case st_init: // wait for command
                // ASCII command bytes are mapped first, so this one switch serves both encodings;
                // unknown bytes become 255 and fall to the default text branch.
                if (ascii_mode)
                    c = cmd2ebc(c);
                cmd = (char) c;

                switch (c) {
                    case CMD_W:
                    case SNA_CMD_W:
                        // A plain write resets to normal attributes through the DBCS-specific call
                        // in DBCS sessions; erase writes always use ATTR_NORM.
                        if (codepage.IsDBCSsession())
                            ps.setAttributeForDBCSWrite();
                        else
                            ps.setAttribute(ATTR_NORM, (short) 0);
                        state = st_wcc;
                        qreply_pending = false;
                        insnull = false;
                        break;
                    case CMD_EW2:
                    case CMD_EW:
                    case CMD_EWA:
                    case SNA_CMD_EW:
                    case SNA_CMD_EWA:
                        ps.setAttribute(ATTR_NORM, (short) 0);
                        state = st_wcc;
                        qreply_pending = false;
                        insnull = false;
                        // slen counts the bytes after the command, so slen <= 1 means at most the
                        // WCC follows and the erase write carries no screen data.
                        if (enableClearEventSuppression) {
                            if (slen <= 1) { // nothing follows the command byte
                                suppressClearEvent = true;
                            }
                        }
                        break;
                    // Read buffer replies at once with the whole screen, passing GetCursorPos() -
                    // 1 as every read path here does; st_eor then discards the rest of the buffer.
                    case CMD_RB:
                    case SNA_CMD_RB:
                        rcvdRead = true;
                        insnull = false;
                        int cursorPos = (ps.GetCursorPos() - 1);
                        sendAll(aid, cursorPos, ascii_mode ? ASCII_ORD_SF : ORD_SF);
                        state = st_eor;
                        break;
                    case CMD_RM:
                    case SNA_CMD_RM:
                        rcvdRead = true;
                        insnull = false;

                        // During a host file transfer (iHostTransferState 1) the transfer resends
                        // its own inbound buffer instead of any reply, and state is left at
                        // st_init.
                        if (iHostTransferState == 1) {
                            hftp.resendInboundDataBufferToHost();
                            break;
                        }
                        // A read-modified right after a query reply repeats the fixed reply set
                        // through reply_send rather than sending an AID and fields.
                        if (qreply_pending) {
                            reply_send(altcols, altrows, graphics);
                        } else {
                            int curPos = (ps.GetCursorPos() - 1);
                            sendAid(aid, curPos);
                        }

                        state = st_eor;
                        break;
                    case CMD_RMA:
                    case SNA_CMD_RMA:
                        rcvdRead = true;
                        insnull = false;
                        int cur = (ps.GetCursorPos() - 1);
                        sendAll(aid, cur, CMD_RMA);
                        state = st_eor;
                        break;
                    // Erases every unprotected cell, resets attributes and modified flags, then
                    // puts the cursor one past the first unprotected field's attribute, or at 0
                    // when there is none. Both keyboard unlocks are scheduled for endOfRecord and
                    // the AID is reset.
                    case CMD_EAU:
                    case SNA_CMD_EAU:
                        insnull = false;

                        ps.setPosition(0);
                        ps.eraseUnprotectedTo(scrsize);

                        ps.setAttribute(ATTR_NORM, (short) 0);
                        ps.reset_mdt();

                        if (ps.firstField() != -1) {
                            int tmpClrPos = ps.nextUnprotectedField(0);
                            if (tmpClrPos != -1)
                                ps.setPosition(tmpClrPos + 1);
                            else
                                ps.setPosition(0);
                        }
                        ps.setCursor();

                        unlock_pending = true;
                        unlock_sys_pending = true;
                        aid = ascii_mode ? (short) 45 : (short) 96;
                        state = st_eor;
                        qreply_pending = false;
                        break;


                    // Text run: copies from the current byte up to the next order byte, the end of
                    // the buffer or the end of the structured field (tmplen), and writes the run
                    // in one call. Example with no open field (wsflen 0, so tmplen = fill): bytes
                    // 193 194 17 give a run of 2 and pos stops on the 17, ORD_SBA.
                    case CMD_WSF:
                    case SNA_CMD_WSF:
                    default:
                        // treat the bytes up to the next order as text
                        int tmplen = wsflen - 1;
                        if (tmplen < 0)
                            tmplen = fill;
                        int end;
                        if (!ascii_mode) {
                            end = pos - 1;
                            while ((end < fill) && (tmplen >= 0) &&
                                    (obuf[end] != ORD_SF) && (obuf[end] != ORD_PT) &&
                                    (obuf[end] != ORD_RA) && (obuf[end] != ORD_EUA) &&
                                    (obuf[end] != ORD_GE) && (obuf[end] != ORD_MF) &&
                                    (obuf[end] != ORD_IC) && (obuf[end] != ORD_SFE) &&
                                    (obuf[end] != ORD_SA) && (obuf[end] != ORD_SBA) &&
                                    (obuf[end] != ORD_XANT)) {
                                tmplen--;
                                end++;
                            }
                        } else { // ascii
                            end = pos - 1;
                            while ((end < fill) && (tmplen >= 0) &&
                                    (obuf[end] != ASCII_ORD_SF) && (obuf[end] != ASCII_ORD_PT) &&
                                    (obuf[end] != ASCII_ORD_RA) && (obuf[end] != ASCII_ORD_EUA) &&
                                    (obuf[end] != ASCII_ORD_MF) && (obuf[end] != ASCII_ORD_IC) &&
                                    (obuf[end] != ASCII_ORD_SFE) && (obuf[end] != ASCII_ORD_SA) &&
                                    (obuf[end] != ASCII_ORD_SBA)) {
                                tmplen--;
                                end++;
                            }
                        }
                        // When the first byte is itself an order nothing is written and end++
                        // skips it, so the call still advances.
                        if (end > pos - 1) {
                            System.arraycopy(obuf, pos - 1, trans_buffer, 0, end - (pos - 1));
                            ps.writeString(trans_buffer, end - (pos - 1));
                            if (!insnull) {
                                insnull = true;
                            }
                        } else
                            end++;
                        pos = end;
                        slen = fill - pos;
                        if (wsflen > 0) {
                            wsflen -= pos;
                        }
                        break;
                }
                break;

            // The byte after a write command. After processWCC, an erase write outside a
            // structured field resizes and reinitialises the screen: EWA variants to the alternate
            // size and EW or EW2 to the default size.
            case st_wcc:
                processWCC(c);
                // With graphics on, an SNA EWA reached through the structured-field path starts
                // drawing.
                if ((wsf_state != st_wsf_normal) && (graphics == true) && (cmd == SNA_CMD_EWA))
                    ps.setStartDraw(true);

                // Resizing is skipped inside a structured field and, once a partition exists,
                // unless WCC bit 0x40 (WCC_RESET) is set.
                if ((!explicitPartitionState || ((c & 0x40) != 0)) &&
                        !sf && ((cmd == CMD_EW) ||
                        (cmd == CMD_EWA) ||
                        (cmd == CMD_EW2) ||
                        (cmd == SNA_CMD_EW) ||
                        (cmd == SNA_CMD_EWA))) {
                    if ((cmd != CMD_EW) &&
                            (cmd != CMD_EW2) &&
                            (cmd != SNA_CMD_EW)) {
                        // Example: an alternate size of 32 rows by 80 columns gives scrsize 2560.
                        scrsize = altrows * altcols;
                        ps.setSize(altrows, altcols);
                    } else {
                        scrsize = defrows * defcols;
                        ps.setSize(defrows, defcols);
                    }
                    ps.init();
                }

                // Every command except a plain write clears the screen here; CMD_W and DCMD_W,
                // which is also the translated ASCII write, keep the contents.
                if ((cmd != CMD_W) &&
                        !((sf) &&
                        (cmd == DCMD_W)) &&
                        !(cmd == DCMD_W))
                    ps.clearScreen();

                // Data after the WCC starts at the default buffer address until an SBA order moves
                // it.
                ps.setDefaultSBA();
                state = st_ord;
                break;


            // Reads one order byte or falls into a text run. Orders with operands move to their
            // operand state, while IC and PT act at once. In ASCII mode GE and XANT fall through
            // to the text branch.
            case st_ord:
                ps.resetGridAttr();
                if (ascii_mode)
                    c = cmd2ebc(c);
                order = (char) c;
                switch (c) {
                    case ORD_SF:
                        state = st_fa;
                        insnull = false;
                        break;
                    case ORD_SA:
                        state = extended ? st_sa : st_eor;
                        insnull = false;
                        break;
                    case ORD_SBA:
                    case ORD_EUA:
                    case ORD_RA:
                        state = st_buffaddr;
                        insnull = false;
                        break;
                    case ORD_IC:
                        ps.setCursor();
                        insnull = false;
                        break;
                    case ORD_MF:
                        state = extended ? st_mf : st_eor;
                        insnull = false;
                        break;
                    case ORD_PT:
                        // programTab reports whether it wrapped; insnull survives only in that
                        // case.
                        wrap = ps.programTab(insnull);
                        if (!wrap)
                            insnull = false;
                        break;
                    case ORD_SFE:
                        state = extended ? st_sfe : st_eor;
                        insnull = false;
                        break;
                    case ORD_GE:
                        if (!ascii_mode) {
                            insnull = false;
                            state = st_ge;
                            break;
                        }
                    case ORD_XANT:
                        if (!ascii_mode) {
                            state = st_xant;
                            insnull = false;
                            break;
                        }
                    default:
                        if (DataStream.traceLevel >= 3)
                            logRASObj.traceMessage(className + "" + " Writing Output String to PS buffer" + " index = " +
                                    String.valueOf(pos - 1) + " len   = " + String.valueOf(slen) + " start = " + String.valueOf(off) + " stop  = " +
                                    String.valueOf(fill));

                        // Same scan as the st_init text branch; here wsflen is reduced by the run
                        // length minus one, because processWSF takes the last one off after this
                        // step.
                        int tmplen = wsflen - 1;
                        if (tmplen < 0)
                            tmplen = fill;
                        int tend;
                        if (!ascii_mode) {
                            tend = pos - 1;
                            while ((tend < fill) && (tmplen >= 0) &&
                                    (obuf[tend] != ORD_SF) && (obuf[tend] != ORD_PT) &&
                                    (obuf[tend] != ORD_RA) && (obuf[tend] != ORD_EUA) &&
                                    (obuf[tend] != ORD_GE) && (obuf[tend] != ORD_MF) &&
                                    (obuf[tend] != ORD_IC) && (obuf[tend] != ORD_SFE) &&
                                    (obuf[tend] != ORD_SA) && (obuf[tend] != ORD_SBA) &&
                                    (obuf[tend] != ORD_XANT)) {
                                tmplen--;
                                tend++;
                            }
                        } else { // ascii
                            tend = pos - 1;
                            while ((tend < fill) && (tmplen >= 0) &&
                                    (obuf[tend] != ASCII_ORD_SF) && (obuf[tend] != ASCII_ORD_PT) &&
                                    (obuf[tend] != ASCII_ORD_RA) && (obuf[tend] != ASCII_ORD_EUA) &&
                                    (obuf[tend] != ASCII_ORD_MF) && (obuf[tend] != ASCII_ORD_IC) &&
                                    (obuf[tend] != ASCII_ORD_SFE) && (obuf[tend] != ASCII_ORD_SA) &&
                                    (obuf[tend] != ASCII_ORD_SBA)) {
                                tmplen--;
                                tend++;
                            }
                        }
                        if (tend > pos - 1) {
                            System.arraycopy(obuf, pos - 1, trans_buffer, 0, tend - (pos - 1));
                            if (DataStream.traceLevel >= 3) {
                                logRASObj.traceMessage(className + "" +
                                        " Writing Output String to PS buffer" + " length = " + String.valueOf(tend - (pos - 1)));

                                // trace the text in lines of up to 80 characters
                                int k = 0;
                                int i = 0;
                                while (i < (tend - (pos - 1))) {
                                    strbuff.append('<');
                                    while ((i < (tend - (pos - 1))) && (k < 80)) {
                                        // Characters whose ebc2asc value lies outside the range
                                        // from space to '|' are traced as '.'.
                                        if ((ebc2asc[trans_buffer[i]] < ' ') || (ebc2asc[trans_buffer[i]] > '|'))
                                            strbuff.append(String.valueOf('.'));
                                        else
                                            strbuff.append(String.valueOf((char) ebc2asc[trans_buffer[i]]));

                                        k++;
                                        i++;
                                    }

                                    strbuff.append('>');
                                    logRASObj.traceMessage(className + "" + strbuff.toString());
                                    strbuff.setLength(0);
                                    k = 0;
                                }
                            }
                            ps.writeString(trans_buffer, tend - (pos - 1));
                            insnull = true;
                        } else
                            tend++;

                        if (wsflen > 0) {
                            wsflen -= tend - pos;
                        }
                        pos = tend;
                        slen = fill - pos;

                        break;
                }
                break;


            // The SF operand becomes the field attribute at the current position; in ASCII mode it
            // is translated with asc2ebc first.
            case st_fa:
                if (ascii_mode)
                    ps.writeAttribute(asc2ebc[obuf[pos - 1]], ATTR_GRAPHIC);
                else
                    ps.writeAttribute(obuf[pos - 1], ATTR_GRAPHIC);

                state = st_ord;
                break;
            // First address byte; in ASCII mode x2bin turns it into its 6-bit table index.
            case st_buffaddr:
                if (!ascii_mode)
                    buffaddr = c;
                else
                    buffaddr = x2bin(c);
                state = st_buffaddr2;
                break;


            // Joins the two address bytes. In 12/14-bit mode a first byte 0xC1 has its top bits
            // set, so 12-bit: ((0xC1 & 0x3F) << 6) + (0xC5 & 0x3F) = 64 + 5 = 69; a first byte
            // 0x05 has them clear, so 14-bit: (5 << 8) + second byte.
            case st_buffaddr2:
                if (!ascii_mode) {
                    if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                        // 12/14 bit addressing
                        if ((buffaddr & 0xC0) == 0) { // 14 bit addressing
                            buffaddr = ((buffaddr & 0x3F) << 8) + c;
                        } else { // 12 bit addressing
                            buffaddr = ((buffaddr & 0x3F) << 6) + (c & 0x3F);
                        }
                    } else {
                        // 16 bit addressing
                        buffaddr = ((buffaddr << 8) + c);
                    }
                } else { // Ascii
                    buffaddr = ((buffaddr & 0x3F) << 6) + (x2bin(c) & 0x3F);
                }
                if (DataStream.traceLevel >= 3)
                    logRASObj.traceMessage(className + "" + " Address=" + String.valueOf(buffaddr));
                // An address outside the current buffer abandons the rest of the record instead of
                // writing out of range.
                if (buffaddr >= scrsize) {
                    state = st_eor;
                    break;
                }

                // SBA and EUA act at once and return to order parsing; RA waits in st_ra for its
                // repeat character.
                switch (order) {
                    case ORD_SBA:
                        ps.setPosition(buffaddr);
                        state = st_ord;
                        break;
                    case ORD_EUA:
                        ps.eraseUnprotectedTo(buffaddr);
                        state = st_ord;
                        break;


                    case ORD_RA:
                        state = st_ra;
                        break;
                }
                break;


            // SFE reads its pair count first; a count of 0 writes a field attribute with no
            // extended attributes straight away.
            case st_sfe:
                ps.initSFEAttribute();
                numatt = c;

                if (numatt > 0)
                    state = st_av;
                else {
                    ps.writeAttribute();
                    state = st_ord;
                }
                break;

            // Pairs alternate between st_av (type) and st_val (value) until numatt reaches 0; SFE
            // then writes the collected attribute, while MF applies its last pair with the final
            // flag true.
            case st_av:
                type = (char) c;
                state = st_val;
                break;


            // In ASCII mode values are translated only for types up to 0xC0 (TY_FA); TY_FVALIDATE
            // and TY_FOUTLINE values pass through unchanged.
            case st_val:
                if (ascii_mode && (type <= 0xC0))
                    c = asc2ebc[c];

                boolean isDbcsNull = false;
                // In a DBCS session a character set value of 0 is dropped outside MF rather than
                // applied.
                if ((type == 'C') && (c == 0x00)) {
                    isDbcsNull = true;
                }
                if (workingModifiedField) {// attribute being set on modified field
                    ps.setExtendedAttribute((short) type, c, false);
                } else {
                    if (!(codepage.IsDBCSsession() && isDbcsNull == true))
                        ps.setExtendedAttribute((short) type, c);
                }
                numatt--;
                if (numatt > 0)
                    state = st_av;
                else {
                    if (workingModifiedField) {
                        ps.setExtendedAttribute((short) type, c, true);
                    } else {
                        ps.writeAttribute();
                    }
                    state = st_ord;
                    workingModifiedField = false;
                }
                break;


            case st_sa:
                type = (char) c;
                state = st_sa_val;
                break;


            case st_sa_val:
                ps.setAttribute((short) type, c);
                state = st_ord;
                break;


            // MF with zero pairs calls writeAttribute(false) and leaves modify mode at once.
            case st_mf:
                numatt = c;
                workingModifiedField = true;
                if (numatt > 0)
                    state = st_av;
                else {
                    ps.writeAttribute(false);
                    state = st_ord;
                    workingModifiedField = false;
                }
                break;


            // GE writes the next byte through the graphic-escape table, the Unicode one when the
            // presentation space says it is in use.
            case st_ge:
                if (ps.isGraphicsEscapeTableUsed()) {
                    ps.writeChar(c, CodePage.ebc2geuni[c]);
                } else {
                    ps.writeChar(c, CodePage.ebc2ge[c]);
                }
                state = st_ord;
                break;


            // RA repeat character, written from the current position up to buffaddr. A GE byte
            // defers to st_ge2, while IAC and 1 are stored as 0. In a DBCS field the next byte may
            // form a pair with this one; it is then consumed here and charged to wsflen.
            case st_ra:
                if ((c == ORD_GE) && !ascii_mode)
                    state = st_ge2;
                else {
                    if (c == IAC)
                        c = 0;

                    if (c == 1)
                        c = 0;

                    if (codepage.IsDBCSsession() && ps.IsDBCSfield() && (slen >= 1)) {
                        bEBCDIC[0] = (byte) c;
                        bEBCDIC[1] = (byte) obuf[pos];
                        // A 0 followed by an order code or 0xFF is a single null, not the first
                        // half of a pair.
                        if ((c == 0x00) && ((obuf[pos] == ORD_SF) ||
                                (obuf[pos] == ORD_RA) ||
                                (obuf[pos] == ORD_SFE) ||
                                (obuf[pos] == ORD_SA) ||
                                (obuf[pos] == ORD_MF) ||
                                (obuf[pos] == ORD_IC) ||
                                (obuf[pos] == ORD_PT) ||
                                (obuf[pos] == ORD_EUA) ||
                                (obuf[pos] == ORD_GE) ||
                                (obuf[pos] == ORD_XANT) ||
                                (obuf[pos] == ORD_SBA)
                                || (obuf[pos] == 0xFF))) {

                            ps.repeatTo(bEBCDIC, codepage.sb2uni(c), buffaddr, false);
                        } else if (codepage.IsDBCSEBCDICChar(bEBCDIC)) {
                            ps.repeatTo(bEBCDIC, codepage.db2uni(bEBCDIC), buffaddr, true);
                            pos++;
                            slen--;
                            if (wsflen > 0) {
                                wsflen--;
                            }
                        } else if ((bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x00) ||
                                (bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x0C) ||
                                (bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x0D) ||
                                (bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x15) ||
                                (bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x19)) {
                                // For these pairs that start with 0, the second byte's raw value
                                // is used as the character.
                                ps.repeatTo(bEBCDIC, obuf[pos], buffaddr, true);
                                pos++;
                                slen--;
                                if (wsflen > 0) {
                                    wsflen--;
                                }
                            }
                        else if ((bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x1C)) {
                                // For the pairs 0 0x1C and 0 0x1E the second input slot is
                                // overwritten in place with 0x271C or 0x271E before repeating.
                                obuf[pos] = 0x271C;
                                ps.repeatTo(bEBCDIC, obuf[pos], buffaddr, true);
                                pos++;
                                slen--;
                                if (wsflen > 0) {
                                    wsflen--;
                                }
                            }
                        else if ((bEBCDIC[0] == 0x00) && (bEBCDIC[1] == 0x1E)) {
                                obuf[pos] = 0x271E;
                                ps.repeatTo(bEBCDIC, obuf[pos], buffaddr, true);
                                pos++;
                                slen--;
                                if (wsflen > 0) {
                                    wsflen--;
                                }
                            }
                        else if (c == 0x1C) {
                                // The single bytes 0x1C and 0x1E repeat as 0x2A and 0x3B instead
                                // of going through sb2uni, in DBCS and SBCS fields alike.
                                ps.repeatTo(bEBCDIC, (short) 0x2A, buffaddr, false);
                            }
                        else if (c == 0x1E) {
                                ps.repeatTo(bEBCDIC, (short) 0x3B, buffaddr, false);
                            }
                        else {
                            ps.repeatTo(bEBCDIC, codepage.sb2uni(c), buffaddr, false);
                        }
                    } else {
                        bEBCDIC[0] = (byte) c;
                        bEBCDIC[1] = (byte) 0x00;
                        if (c == 0x1C) {
                            ps.repeatTo(bEBCDIC, (short) 0x2A, buffaddr, false);
                        } else if (c == 0x1E) {
                            ps.repeatTo(bEBCDIC, (short) 0x3B, buffaddr, false);
                        } else {
                            ps.repeatTo(bEBCDIC, codepage.sb2uni(c), buffaddr, false);
                        }
                    }
                    state = st_ord;
                }
                break;


            // GE inside RA: the graphic-escape character is repeated up to buffaddr.
            case st_ge2:
                if (ps.isGraphicsEscapeTableUsed()) {
                    ps.writeChar(c, CodePage.ebc2geuni[c], buffaddr);
                } else {
                    ps.writeChar(c, CodePage.ebc2ge[c], buffaddr);
                }
                state = st_ord;

                break;


            // Only 92 continues into st_xf; any other byte drops the rest of the record.
            case st_xant:
                if (c == 92)
                    state = st_xf;
                else
                    state = st_eor;
                break;


            case st_xf:
                switch (c) {
                    case XF_MOUSE:
                        state = st_mouse;
                        break;
                    case XF_IMAGE:
                        state = st_image;
                        break;
                    default:
                        state = st_eor;
                        break;
                }
                break;


            // The mouse operand byte is consumed without effect.
            case st_mouse:
                state = st_ord;
                break;


            // Rearms st_init and returns fill, so the rest of the buffer is discarded whether or
            // not this byte is IAC.
            case st_eor:
                int tbRet = 0;
                state = st_init;

                if (c == IAC) {
                    if (DataStream.traceLevel >= 3)
                        logRASObj.traceExit(className, "", "" + fill);
                    return fill;
                }
                return fill;
        }
        if (DataStream.traceLevel >= 3)
            logRASObj.traceExit(className, "", "" + pos);
        return pos;
    }


    /**
     * Applies the WCC bits: WCC_ALARM rings the bell, WCC_RESTORE schedules both unlocks and
     * resets the AID, WCC_RMDT clears modified flags only for plain writes, and WCC_RESET on an
     * erase write outside a structured field restores the default reply and addressing modes.
     * Example: 3 on a CMD_W both restores and clears modified flags.
     */
    protected void processWCC(short ch) {
        // An additional host update is flagged only after the first unlock, under the lock that
        // endOfRecord and sendAid also take.
        synchronized (ps.lockForadditionalHostUpdate) {
            if (ps.GetinitialUnlockDone() == true) {
                ps.SetadditionalHostUpdate(true);
            }
        }
        if ((ch & WCC_ALARM) > 0) {
            ps.ringBell(true, true);
        }
        if ((ch & WCC_RESTORE) > 0) {
            unlock_pending = true;
            unlock_sys_pending = true;
            aid = ascii_mode ? (short) 45 : (short) 96;
        }
        if ((ch & WCC_RMDT) > 0) {
            if ((cmd == CMD_W) ||
                    ((sf) && (cmd == DCMD_W)) ||
                    (cmd == DCMD_W) ||
                    (cmd == ASCII_SNA_CMD_W)) {
                ps.reset_mdt();
            }
        }
        if ((ch & WCC_RESET) > 0) {
            if (!sf &&
                    ((cmd == CMD_EW) ||
                    (cmd == SNA_CMD_EW) ||
                    (cmd == CMD_EWA) ||
                    (cmd == SNA_CMD_EWA))) {
                reply_mode = RM_FIELD;
                explicitPartitionState = false;
                addressingMode = DEFAULT_12_14_BITADDRESSING;
            }
        }
    }


    /**
     * One step inside a structured field, switching on state, which here holds the field's
     * sub-states. st_init reads the field id, st_wsfpid the partition id, and later states parse
     * or skip the body. Body handlers return how far they read, and several set wsflen to 1 to
     * close the field.
     */
    protected int processWSFfid(short buf[], int off, int stop) {
        int slen = stop - off;
        if (DataStream.traceLevel >= 3)
            logRASObj.traceEntry(className, "processWSFfid", "start=" + off + " stop=" + stop + " state=" + Integer.toHexString(state) + "" + Integer.toHexString(buf[off]));
        int pos = off + 1;
        slen--;
        switch (state) {
            case st_init:
                // SF_READ, SF_SETREPLY, SF_CREATE, SF_O3270DS and SF_SCS read a partition id next;
                // unknown ids are skipped by count.
                order = (char) buf[off];
                switch (order) {
                    case SF_READ:
                        state = st_wsfpid;
                        break;
                    case SF_ERASE:
                        state = st_wsferase;
                        break;
                    case SF_LOADPS:
                        state = st_wsfskip;
                        if (!graphics) {
                        }
                        break;
                    case SF_SETREPLY:
                        state = st_wsfpid;
                        break;
                    case SF_CREATE:
                        state = st_wsfpid;
                        break;
                    case SF_TWO:
                        state = st_wsftwo;
                        break;
                    case SF_O3270DS:
                        state = st_wsfpid;
                        break;
                    case SF_SCS:
                        state = st_wsfpid;
                        break;
                    case SF_HFTP:
                        state = st_hftp;
                        break;
                    default:
                        state = st_wsfskip;
                        break;
                }
                break;


            // partid is stored but does not change the path; the id held in order picks the body
            // state. Object ids also mark that a new object control is needed.
            case st_wsfpid:
                partid = (char) buf[off];
                switch (order) {
                    case SF_READ:
                        if (partid != PID_FF) {
                        }
                        state = st_wsfrp;
                        break;
                    case SF_SETREPLY:
                        if (partid != PID_00) {
                        }
                        state = st_wsfsrm;
                        break;
                    case SF_CREATE:
                        if (partid != PID_00) {
                        }
                        state = st_create;
                        break;
                    case SF2_OBJDATA:
                    case SF2_OBJPICT:
                    case SF2_OBJCONTROL:
                        if (partid != PID_00) {
                        }
                        state = st_wsfgraph;
                        bCreateObjectControl = true;
                        break;
                    case SF_O3270DS:
                        if (partid != PID_00) {
                        }
                        state = st_3270ds;
                        break;
                    case SF_SCS:
                        if (partid != PID_00) {
                        }
                        state = st_wsfscs;
                        break;
                    case SF2_BEGIN:
                        if (partid != PID_00) {
                        }
                        state = st_wsffile;
                        break;
                    default:
                        state = st_wsfskip;
                        break;
                }
                break;


            // Every read type here sets rcvdRead, so endOfRecord leaves the keyboard locked; lock
            // 7 is taken unless contention resolution is on.
            case st_wsfrp:
                rcvdRead = true;
                if (!session.getContentionResolution())
                    ps.lockKeyboard(7);
                order = (char) buf[off];
                switch (order) {
                    // Plain query: flag every supported id, mask with queryEquiv and reply at
                    // once; wsflen 0 and st_eor drop the rest of the record.
                    case RP_QUERY:
                        if (iHostTransferState == 1)
                            hftp.readPartitionWithQueryReceived();
                        set3270ReplyCodes();
                        qr_AND(qreplylist, queryEquiv, qreplylist.length);
                        newreply_send(altcols, altrows, graphics, qreplylist);
                        qreply_pending = true;
                        wsflen = 0;
                        state = st_eor;
                        break;
                    // A query list starts with every flag cleared; st_wsfrpq then reads the list
                    // type and st_wsfrpql each requested id.
                    case RP_QUERYLIST:
                        qr_set(qreplylist, (short) 0, qreplylist.length);
                        state = st_wsfrpq;
                        break;
                    // RMA and RM set the AID to 97 before replying, while RB keeps the current
                    // AID.
                    case RP_RMA: {
                        aid = 97;
                        int cursorPos = ps.GetCursorPos() - 1;
                        sendAll(aid, cursorPos, CMD_RMA);
                        wsflen = 0;
                        state = st_eor;
                        break;
                    }
                    case RP_RB: {
                        int cursorPos = ps.GetCursorPos() - 1;
                        sendAll(aid, cursorPos, ORD_SF);
                        wsflen = 0;
                        state = st_eor;
                        break;
                    }
                    case RP_RM: {
                        aid = 97;
                        int cursorPos = ps.GetCursorPos() - 1;
                        sendAid(aid, cursorPos);
                        wsflen = 0;
                        state = st_eor;
                        break;
                    }
                    default:
                        break;
                }
                break;


            case st_wsferase:
                pos = processEraseReset(buf, off, stop);
                break;


            case st_wsfsrm:
                pos = processSetReplyMode(buf, off, stop);
                break;


            // An SF_O3270DS body is ordinary 3270 data: state is rearmed and falls into the
            // default branch so process3270DS reads the command byte. Any unhandled state also
            // ends up in process3270DS.
            case st_3270ds:
                state = st_init;
            default:
                pos = process3270DS(buf, off, stop);
                break;


            case st_wsfgraph:
                pos = processGraphicsObject(buf, off, stop);
                break;


            // Skips body bytes by count. If the rest of the field (wsflen - 1, with processWSF
            // taking one more) is in this buffer, pos jumps past it and wsflen becomes 1.
            // Otherwise the buffer is consumed: wsflen 10 with 4 bytes from off leaves slen 3, so
            // wsflen becomes 7, then 6 after processWSF.
            case st_wsfskip:
                if (slen >= wsflen - 1) {
                    // skip the rest of this structured field
                    int amt = slen - (wsflen - 1);
                    pos += wsflen - 1;
                    wsflen = 1;
                } else {
                    wsflen -= slen;
                    pos = stop;
                }
                break;


            // File transfer data reaches processFileXfer only when a transfer object exists;
            // otherwise one byte is consumed per step.
            case st_hftp:
                if (hftp != null) {
                    pos = processFileXfer(buf, off, stop);
                }
                break;


            // Second identifier byte after SF_TWO; an unlisted value keeps st_wsftwo, so the next
            // byte is read as an identifier again.
            case st_wsftwo:
                order = (char) buf[off];
                switch (order) {
                    case SF2_SETMSR:
                    case SF2_DEST:
                    case SF2_SELCOLOR:
                    case SF2_LDCOLOR:
                    case SF2_LDLINE:
                    case SF2_MODPART:
                    case SF2_OEM:
                    case SF2_CHAIN:
                    case SF2_TEXT:
                    case SF2_IPDS:
                    case SF2_SETPRINT:
                    case SF2_TYPE1:
                        state = st_wsfskip;
                        break;
                    case SF2_OBJDATA:
                    case SF2_OBJPICT:
                    case SF2_OBJCONTROL:
                        if (graphics) {
                            state = st_wsfpid;
                        } else
                            state = st_wsfskip;
                        break;
                    case SF2_BEGIN:
                        state = st_wsfpid;
                        break;
                    default:
                        break;
                }
                break;


            case st_wsffile:
                pos = processFileData(buf, off, stop);
                break;


            case st_wsfscs:
                pos = processSCSData(buf, off, stop);
                break;


            case st_create:
                pos = processCreatePartition(buf, off, stop);
                break;


            // With a counted length, wsflen <= 1 means no ids follow and the reply goes out now,
            // otherwise st_wsfrpql reads them. With a zero length, remaining buffer bytes decide
            // instead, and an empty rest replies only when EndOfRecord is true. A list-only
            // request with no ids sends just the null reply.
            case st_wsfrpq:
                ql_type = (char) (buf[off] & 0xC0);
                switch (ql_type) {
                    case RPQL_LIST_ONLY:
                        if (wsfvalid) {
                            if (wsflen <= 1) {
                                newreply_send(altcols, altrows, graphics,
                                        qreplylist);
                                qreply_pending = true;
                                wsflen = 0;
                                state = st_eor;
                            } else
                                state = st_wsfrpql;
                        } else {
                            if (slen > 0) {
                                state = st_wsfrpql;
                            } else if (EndOfRecord) {
                                newreply_send(altcols, altrows, graphics,
                                        qreplylist);
                                qreply_pending = true;
                                wsflen = 0;
                                state = st_eor;
                            }
                        }
                        break;
                    // Starts from the full masked set, then st_wsfrpql adds the listed ids on top.
                    case RPQL_QE_LIST:
                        set3270ReplyCodes();
                        qr_AND(qreplylist, queryEquiv, qreplylist.length);
                        qreply_pending = true;
                        if (wsfvalid) {
                            if (wsflen <= 1) {
                                newreply_send(altcols, altrows, graphics,
                                        qreplylist);
                                qreply_pending = true;
                                wsflen = 0;
                                state = st_eor;
                            } else
                                state = st_wsfrpql;
                        } else {
                            if (slen > 0) {
                                state = st_wsfrpql;
                            } else if (EndOfRecord) {
                                newreply_send(altcols, altrows, graphics,
                                        qreplylist);
                                qreply_pending = true;
                                wsflen = 0;
                                state = st_eor;
                            }
                        }
                        break;
                    // Sends every supported id without the queryEquiv mask and ignores any list
                    // bytes.
                    case RPQL_QUERY_ALL:
                        set3270ReplyCodes();
                        newreply_send(altcols, altrows, graphics, qreplylist);
                        qreply_pending = true;
                        wsflen = 0;
                        state = st_eor;
                        break;
                    default:
                        break;
                }
                break;
            // Adds each listed id that qr_check3270Code accepts and ignores the rest. The reply
            // goes out on the field's last counted byte, or for a zero-length field when the
            // buffer is exhausted and EndOfRecord holds.
            case st_wsfrpql:
                qr_code = (char) buf[off];

                if (qr_check3270Code(qr_code)) {
                    qr_update(qreplylist, qr_code, (short) 1, qreplylist.length);
                }
                if (wsfvalid) {
                    if (wsflen <= 1) {
                        newreply_send(altcols, altrows, graphics, qreplylist);
                        qreply_pending = true;
                        wsflen = 0;
                        state = st_eor;
                    }
                } else {

                    if (slen == 0 && EndOfRecord) {
                        newreply_send(altcols, altrows, graphics, qreplylist);
                        qreply_pending = true;
                        wsflen = 0;
                        state = st_eor;
                    }

                }
                break;
        }
        if (DataStream.traceLevel >= 3)
            logRASObj.traceExit(className, "processWSFfid", "" + pos);
        return pos;
    }


    /**
     * Hands the buffer to hftp.acceptData with the remaining field length and gets back the index
     * just past the data it took. Inside the buffer, the field ends there (wsflen 1); beyond it,
     * wsflen becomes the bytes still owed plus one for processWSF's decrement, e.g. end 100 and
     * newpos 130 give 31.
     */
    protected int processFileXfer(short inBuf[], int start, int end) {
        int rn = end - start;
        int pos = start + 1;
        rn--;

        int newpos = hftp.acceptData(inBuf, wsflen, pos - 1, end);
        if (newpos <= end) {
            wsflen = 1;
            int rem = end - newpos;
            pos = newpos;
        } else {
            wsflen = newpos - end + 1;
            int rem = 0;
            pos = end;
        }
        return pos;
    }


    /**
     * Finds PS3179G.processGraphicsOrder once by reflection. If the rest of the field is in this
     * buffer, the piece completes the object and the method runs on ps.psg; otherwise the piece is
     * stored and wsflen keeps the remainder. The first piece creates the object control and later
     * pieces append to it.
     */
    protected int processGraphicsObject(short inBuf[], int start, int end) {
        int rn = end - start;
        int pos = start + 1;
        rn--;

        if (psgProcessGraphic == null) {
            try {
                psgProcessGraphic = (Class.forName("com.ibm.eNetwork.ECL.hostgraphics.PS3179G")).getMethod("processGraphicsOrder",
                        new Class[]{ObjectCtrlIntf.class});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ps.setStartDraw(true);
        // rn counts the bytes after the current one, so the field is complete here when rn >=
        // wsflen - 1, the same test as st_wsfskip.
        if (rn >= wsflen - 1) {
            if (bCreateObjectControl)
                createObjectControl(inBuf, order, start, wsflen, wsflen);
            else
                obj.AppendObject(inBuf, start, wsflen);
            Object fpsParams[] = {obj};

            try {
                psgProcessGraphic.invoke(ps.psg, fpsParams);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            rn -= wsflen - 1;
            pos += wsflen - 1;
            wsflen = 1;
        } else {
            // Partial piece: the whole buffer is kept and the next call appends to the same
            // object.
            if (bCreateObjectControl)
                createObjectControl(inBuf, order, start, wsflen, rn + 1);
            else
                obj.AppendObject(inBuf, start, rn + 1);
            wsflen -= rn;
            rn = 0;
            pos = end;
        }

        bCreateObjectControl = false;
        return pos;
    }


    /**
     * Instantiates ObjectControl reflectively through its no-argument constructor and initialises
     * it with the buffer slice; if loading fails, obj keeps its previous value.
     */
    private void createObjectControl(short[] inBuf, char order, int start, int wsflen, int rn) {
        try {
            obj = (ObjectCtrlIntf) Class.forName("com.ibm.eNetwork.ECL.hostgraphics.ObjectControl").newInstance();

            obj.init(inBuf, order, start, wsflen, rn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    protected int processSCSData(short obuf[], int offset, int stop) {
        offset++;
        return offset;
    }


    protected int processFileData(short obuf[], int offset, int stop) {
        offset++;
        return offset;
    }


    /**
     * Sets the flag on the first entry whose id matches and reports whether one did. Ids are
     * compared as bytes, so 182 (QR_GRSYMSET) matches an entry built from 182 even though both
     * narrow to a negative byte.
     */
    protected boolean qr_update(qr_elem qrlist[], char type, short send_flag, int max) {
        for (int i = 0; i < max; i++) {
            if (qrlist[i].qr_type == (byte) type) {
                qrlist[i].qr_send_flag = (byte) send_flag;
                return true;
            }

        }

        return false;
    }


    /**
     * Sets the same flag on the first max entries; RP_QUERYLIST uses it to clear them all.
     */
    protected void qr_set(qr_elem qrlist[], short send_flag, int max) {
        for (int i = 0; i < max; i++)
            qrlist[i].qr_send_flag = (byte) send_flag;
    }


    /**
     * Accepts the ids this terminal can answer: the base set and QR_DISTDATAM always, QR_FIELDOUTL
     * and QR_DBCSASIA in DBCS sessions, and the graphics ids with graphics on. QR_BEGIN_END and
     * QR_DEVCHAR are not accepted, so a query list cannot request them.
     */
    protected boolean qr_check3270Code(char qr_code) {
        boolean retval = false;
        switch (qr_code) {
            case QR_SUMMARY:
            case QR_USABLEAREA:
            case QR_ALPHAPART:
            case QR_CHARSETS:
            case QR_COLOR:
            case QR_HIGHLIGHT:
            case QR_REPLYMODES:
            case QR_AUXDEVICE:
            case QR_IMPPART:
            case QR_TRANSPAR:
                retval = true;
                break;

            case QR_FIELDOUTL:
            case QR_DBCSASIA:
                if (codepage.IsDBCSsession())
                    retval = true;
                break;

            case QR_DISTDATAM:
                retval = true;
                break;

            case QR_SEGMENT:
            case QR_PROCEDURE:
            case QR_LINETYPE:
            case QR_PORT:
            case QR_GRCOLOR:
            case QR_GRSYMSET:
                if (graphics)
                    retval = true;
                break;
        }

        return retval;
    }


    /**
     * Closes a host record. Without contention resolution and with no read received, pending
     * unlocks release lock 7 and, with autoSysUnlock or a pending system unlock, lock 8. Under
     * contention resolution the unlock waits for sdi_flag, kri_flag forces lock 8 and clears the
     * modify setting, and a PS event is dispatched. Per-record flags are then cleared.
     */
    public void endOfRecord() {
        if (trace) {
            logRASObj.traceEntry(className, "endOfRecord", "unlock_pending=" + unlock_pending+" wsflen="+wsflen);
        }

        if (unlock_pending && !session.getContentionResolution() && !rcvdRead) {
            ps.unlockKeyboard(7);
            if (autoSysUnlock == true) {
                ps.unlockKeyboard(8);
                synchronized (ps.lockForadditionalHostUpdate) {
                    ps.SetinitialUnlockDone(true);
                }
                unlock_sys_pending = false;
            }
            unlock_pending = false;
        }

        if (unlock_sys_pending && !session.getContentionResolution() && !rcvdRead) {
            ps.unlockKeyboard(8); // unlock system lock
            synchronized (ps.lockForadditionalHostUpdate) {
                ps.SetinitialUnlockDone(true);
            }
            unlock_sys_pending = false;
        }
        // The sdi_flag and kri_flag values come from receiveHeaderData for this record.
        if (session.getContentionResolution()) {
            if (trace)
                logRASObj.traceMessage("EndofRecord - ContentionResolution", "" + sdi_flag + "" + kri_flag);

            if (sdi_flag && !rcvdRead) {
                ps.unlockKeyboard(7);
                sdi_flag = false;
                unlock_pending = false;
                if (kri_flag)
                    ps.setModifyPS(false);

                if ((unlock_sys_pending) || (kri_flag)) {
                    ps.unlockKeyboard(8);
                }
                kri_flag = false;
                unlock_sys_pending = false;
                super.getPSDispatcher().dispatchEvent(new ECLPSEvent(ps, 1));
            }
        }
        // A structured field still open across records keeps both parser states, so the next
        // record continues inside it.
        if (wsflen <= 0) {
            state = st_init;
            wsf_state = st_init;
            wsflen = 0;
        }
        rcvdRead = false;
        unlock_pending = false;
        sdi_flag = false;
        kri_flag = false;
        // Drawing stops unless an object id was read and its data has not been handled yet.
        if (graphics && !(bCreateObjectControl))
            ps.setStartDraw(false);

        if (trace)
            logRASObj.traceExit(className, "endOfRecord", toString());

    }

    // ///////////////////query//////////////////////////////


    protected void reply_send(int cols, int rows, boolean graphics) {
        if (trace)
            logRASObj.traceEntry(className, "reply_send", toString());

        // Builds a fixed reply set for a read-modified that follows a query: base replies,
        // graphics replies when the argument is true, SBCS or DBCS character sets, and the DDM
        // reply only during a host transfer. addReply grows the summary as it goes, and getBytes
        // appends it after the replies.
        QueryReplyObject inData = new QueryReplyObject();
        inData.addReply(QR_DATA_USABLE_AREA);
        inData.addReply(QR_DATA_ALPHA_PARTS);
        inData.addReply(QR_DATA_COLOR);
        inData.addReply(QR_DATA_HIGHLIGHT);
        inData.addReply(QR_DATA_REPLY_MODES);
        inData.addReply(QR_DATA_IMPLICIT_PART);
        inData.addReply(QR_DATA_TRANSPARENCY);
        if (graphics) {
            inData.addReply(QR_DATA_SEGMENT);
            inData.addReply(QR_DATA_PROCEDURE);
            inData.addReply(QR_DATA_LINE_TYPE);
            inData.addReply(QR_DATA_PORT);
            inData.addReply(QR_DATA_GRAPHIC_COLOR);
            inData.addReply(QR_DATA_DEVICE_CHAR);
            if (codepage.IsDBCSsession())
                inData.addReply(QR_DATA_GR_SYMBOL_DBCS);
            else
                inData.addReply(QR_DATA_GR_SYMBOL_SBCS);
        }
        if (codepage.IsDBCSsession()) {
            inData.addReply(QR_DATA_CHARSETS_DBCS);
            inData.addReply(QR_DATA_FIELD_OUTLINE);
            inData.addReply(QR_DATA_DBCS_ASIA);
        } else
            inData.addReply(QR_DATA_CHARSETS_SBCS);
        // The MTU is the one last reported to the host, or QR_DEFAULT_MTU when none was reported.
        if (iHostTransferState == 1)
            inData.addReply(inData.xxxqrddm(QR_DATA_DDM, session.bmtuSizeReported > 0 ? session.bmtuSizeReported : Integer.parseInt(QR_DEFAULT_MTU)));

        byte outbuf[] = inData.getBytes();

        // Query replies always go out with 0xFF bytes doubled and the end-of-record pair appended.
        sendData(true, outbuf, outbuf.length);
        if (trace)
            logRASObj.traceExit(className, "reply_send", toString());

    }


    /**
     * Emits, in list order, the fixed reply for each entry whose flag is 1, or only the null reply
     * when no flag is set. No summary is built through addReplyNew; a flagged summary id adds one
     * of the fixed summary strings. The loop overwrites the qr_code field.
     */
    protected void newreply_send(int cols, int rows, boolean graphics, qr_elem qrlist[]) {
        if (trace)
            logRASObj.traceEntry(className, "newreply_send", toString());

        QueryReplyObject inData = new QueryReplyObject();

        int nosend = 1;

        for (int i = 0; i < qrlist.length; i++) {
            if (qrlist[i].qr_send_flag == 1) {
                qr_code = (char) (qrlist[i].qr_type & 0xFF);
                nosend = 0;
                switch (qr_code) {
                    case QR_SUMMARY:
                        if (!is_printer_session) {
                            if (codepage.IsDBCSsession())
                                inData.addReplyNew(QR_DATA_SUMMARY_DBCS);
                            else
                                inData.addReplyNew(QR_DATA_SUMMARY_SBCS);
                        } else {
                            if (codepage.IsDBCSsession()) {
                                inData.addReplyNew(QR_DATA_SUMMARY_PRT_DBCS);
                            } else {
                                inData.addReplyNew(QR_DATA_SUMMARY_PRT_SBCS);
                            }
                        }
                        break;
                    case QR_USABLEAREA:
                        inData.addReplyNew(QR_DATA_USABLE_AREA);
                        break;
                    case QR_ALPHAPART: {
                        String originAnp = Environment.createEnvironment().getParameter("OriginANP");
                        if (originAnp != null && originAnp.equalsIgnoreCase("true"))
                            inData.addReplyNew(QR_DATA_ALPHA_PARTS);
                        else
                            inData.addReplyNew(QR_DATA_ALPHA_PARTS);
                        break;
                    }
                    case QR_CHARSETS:
                        if (codepage.IsDBCSsession())
                            inData.addReplyNew(QR_DATA_CHARSETS_DBCS);
                        else
                            inData.addReplyNew(QR_DATA_CHARSETS_SBCS);
                        break;
                    case QR_COLOR:
                        inData.addReplyNew(QR_DATA_COLOR);
                        break;
                    case QR_HIGHLIGHT:
                        inData.addReplyNew(QR_DATA_HIGHLIGHT);
                        break;
                    case QR_REPLYMODES:
                        inData.addReplyNew(QR_DATA_REPLY_MODES);
                        break;
                    case QR_FIELDOUTL:
                        inData.addReplyNew(QR_DATA_FIELD_OUTLINE);
                        break;
                    case QR_DBCSASIA:
                        inData.addReplyNew(QR_DATA_DBCS_ASIA);
                        break;
                    // The MTU comes from the active transfer, else the SESSION_MTU_SIZE property,
                    // else QR_DEFAULT_MTU, and is stored in session.bmtuSizeReported for
                    // reply_send to reuse; a non-numeric property makes parseInt throw
                    // NumberFormatException.
                    case QR_DISTDATAM: {
                        int mtusize;
                        if (session.isXfer() != null) {
                            mtusize = session.bmtuSizeReported = session.GetXfer().GetMTUSize();
                        } else {
                            String dfltVal = session.getProperties().getProperty("SESSION_MTU_SIZE");
                            if (dfltVal != null)
                                mtusize = session.bmtuSizeReported = Integer.parseInt(dfltVal);
                            else
                                mtusize = session.bmtuSizeReported = Integer.parseInt(QR_DEFAULT_MTU);
                        }
                        inData.addReplyNew(inData.xxxqrddm(QR_DATA_DDM, mtusize));
                        break;
                    }
                    case QR_AUXDEVICE:
                        inData.addReplyNew(QR_DATA_AUX_DEVICE);
                        break;
                    case QR_BEGIN_END:
                        inData.addReplyNew(QR_DATA_BEGIN_END_FILE);
                        break;
                    case QR_DEVCHAR:
                        inData.addReplyNew(QR_DATA_DEVICE_CHAR);
                        break;
                    case QR_IMPPART:
                        inData.addReplyNew(QR_DATA_IMPLICIT_PART);
                        break;
                    case QR_TRANSPAR:
                        inData.addReplyNew(QR_DATA_TRANSPARENCY);
                        break;
                    case QR_SEGMENT:
                        inData.addReplyNew(QR_DATA_SEGMENT);
                        break;
                    case QR_PROCEDURE:
                        inData.addReplyNew(QR_DATA_PROCEDURE);
                        break;
                    case QR_LINETYPE:
                        inData.addReplyNew(QR_DATA_LINE_TYPE);
                        break;
                    case QR_PORT:
                        inData.addReplyNew(QR_DATA_PORT);
                        break;
                    case QR_GRCOLOR:
                        inData.addReplyNew(QR_DATA_GRAPHIC_COLOR);
                        break;
                    case QR_GRSYMSET:
                        if (codepage.IsDBCSsession())
                            inData.addReplyNew(QR_DATA_GR_SYMBOL_DBCS);
                        else
                            inData.addReplyNew(QR_DATA_GR_SYMBOL_SBCS);
                        break;
                    default:
                        System.out.println("no match for Query reply " + qr_code);
                        break;
                }
            }

        }
        if (nosend == 1) {
            inData.addReplyNew(QR_DATA_NULL);
        }
        byte outbuf5[] = inData.getBytesNew();

        sendData(true, outbuf5, outbuf5.length);
        if (trace)
            logRASObj.traceExit(className, "newreply_send", toString());
    }


    /**
     * Flags every id supported for a full query: the base set and DDM always, graphics ids with
     * graphics, field outline and DBCS ids in DBCS sessions. It only sets flags and never clears
     * one.
     */
    protected void set3270ReplyCodes() {
        if (trace)
            logRASObj.traceEntry(className, "set3270ReplyCodes", toString());

        qr_update(qreplylist, (char) QR_SUMMARY, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_USABLEAREA, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_IMPPART, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_COLOR, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_HIGHLIGHT, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_REPLYMODES, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_TRANSPAR, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_AUXDEVICE, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_CHARSETS, (short) 1, qreplylist.length);
        qr_update(qreplylist, (char) QR_ALPHAPART, (short) 1, qreplylist.length);
        if (graphics) {
            qr_update(qreplylist, (char) QR_SEGMENT, (short) 1, qreplylist.length);
            qr_update(qreplylist, (char) QR_PROCEDURE, (short) 1, qreplylist.length);
            qr_update(qreplylist, (char) QR_LINETYPE, (short) 1, qreplylist.length);
            qr_update(qreplylist, (char) QR_PORT, (short) 1, qreplylist.length);
            qr_update(qreplylist, (char) QR_GRCOLOR, (short) 1, qreplylist.length);
            qr_update(qreplylist, (char) QR_GRSYMSET, (short) 1, qreplylist.length);
        }
        if (codepage.IsDBCSsession()) {
            qr_update(qreplylist, (char) QR_FIELDOUTL, (short) 1, qreplylist.length);
            qr_update(qreplylist, (char) QR_DBCSASIA, (short) 1, qreplylist.length);
        }

        qr_update(qreplylist, (char) QR_DISTDATAM, (short) 1, qreplylist.length);

        if (DataStream.trace)
            logRASObj.traceExit(className, "set3270ReplyCodes", toString());
    }


    /**
     * Clears each entry whose flag differs from the mask's entry at the same index; with 0/1 flags
     * this is a logical AND (1 and 0 gives 0, 0 and 1 stays 0). Both arrays must therefore list
     * ids in the same order.
     */
    protected void qr_AND(qr_elem qrlist1[], qr_elem qrlist2[], int max) {
        for (int i = 0; i < max; i++) {
            if (qrlist1[i].qr_send_flag != qrlist2[i].qr_send_flag) {
                qrlist1[i].qr_send_flag = 0;
            }
        }
    }


    /**
     * Builds an inbound read reply: AID, cursor address, then screen data. With no fields the
     * buffer is sent cell by cell. CMD_RMA and ORD_SBA send each modified field as SBA, address
     * and non-null contents, while ORD_SF sends every field's attribute and contents. In RM_CHAR
     * mode SA sequences mark attribute changes, and an APL cell gets a 0x08 prefix.
     */
    void sendAll(short c, int curpos, int type) {
        if (trace)
            logRASObj.traceEntry(className, "sendAll", toString());

        int pos = 0;

        // The ORD_SF path stops adding fields once slen reaches this size; the extra 10 bytes of
        // tobuf give slack for the last entries.
        int obufsize = 8192; // stream size 8kb

        int slen = 0;

        byte tobuf[] = new byte[obufsize + 10];

        tobuf[slen++] = (byte) c; // aid

        // Example in 12-bit mode with curpos 69: indexes (69 >> 6) & 0x3F = 1 and 69 & 0x3F = 5
        // are looked up in ConversionTableC1. Buffers of 4095 cells or more send the raw high and
        // low bytes instead.
        if (!ascii_mode) {
            if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                // 12/14 bit addressing
                if (scrsize < 4095) {
                    tobuf[slen++] = (byte) ConversionTableC1[(curpos >> 6) & 0x3F];
                    tobuf[slen++] = (byte) ConversionTableC1[curpos & 0x3F];
                } else {
                    tobuf[slen++] = (byte) (curpos >> 8);
                    tobuf[slen++] = (byte) (curpos);
                }
            } else {
                // 16 bit addressing
                tobuf[slen++] = (byte) (curpos >> 8);
                tobuf[slen++] = (byte) (curpos);
            }

        } else {
            tobuf[slen++] = (byte) Ascii_ConversionTableC1[(curpos >> 6) & 0x3F];
            tobuf[slen++] = (byte) Ascii_ConversionTableC1[curpos & 0x3F];
        }
        short attr[] = new short[scrsize]; // character attributes
        byte sabuf[] = new byte[30];
        short lastsa = 0;
        int alen = 0;

        int lfld;
        boolean send_attr_a = false;
        boolean send_attr_b = false;

        // In RM_CHAR mode attributes come from the character attribute buffer; slot 2 (set for
        // TY_FORE) drives send_attr_a and slot 1 (set for TY_HILIGHT) drives send_attr_b.
        if (reply_mode == RM_CHAR) {
            attr = ps.getCharAttrBuffer();

            if (RM_Attr_List[2] == 1) {
                send_attr_a = true;
            }

            if (RM_Attr_List[1] == 1) {
                send_attr_b = true;
            }

        }

        // No fields: every cell is scanned, and for ORD_SF nulls are included too, so the reply
        // covers the whole buffer.
        if ((lfld = ps.firstField()) == -1) {
            short content1[] = new short[scrsize];
            short buffer[] = ps.getBuffer();
            for (int i = 0; i < scrsize; i++) {
                if (type == ORD_SF || buffer[i] != 0) {

                    if (reply_mode == RM_CHAR) {
                        short cursa = lastsa;
                        lastsa = attr[i];
                        byte sahdr[] = ps.generateInboundSA(cursa, lastsa, send_attr_a, send_attr_b);

                        if (sahdr.length != 0) {
                            for (int j = 0; j < sahdr.length; j++) {
                                tobuf[slen++] = sahdr[j];
                            }
                        }
                    }

                    if (ps.isAPL(i) == true)
                    {
                        tobuf[slen++] = 0x08;

                    }
                    tobuf[slen++] = (byte) buffer[i];
                }
            }
        } else {
            short content[] = new short[scrsize];
            switch (type) {
                case CMD_RMA:
                case ORD_SBA:
                    // Each address sent is lfld + 1, the first cell after the attribute, wrapped
                    // by scrsize; on a 1920-cell screen a field at cell 1919 is addressed as 0.
                    for (lfld = ps.firstModifiedField(); lfld != -1; lfld = ps.nextModifiedField(lfld)) {
                        tobuf[slen++] = ORD_SBA;

                        if (!ascii_mode) {
                            if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                                // 12/14 bit addressing
                                if (scrsize < 4095) {
                                    tobuf[slen++] = (byte) ConversionTableC1[((lfld + 1) % scrsize >> 6) & 0x3F];
                                    tobuf[slen++] = (byte) ConversionTableC1[(lfld + 1) % scrsize & 0x3F];
                                } else {
                                    tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                                    tobuf[slen++] = (byte) (((lfld + 1) % scrsize));
                                }
                            } else {
                                // 16bit address
                                tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                                tobuf[slen++] = (byte) ((lfld + 1) % scrsize);
                            }
                        } else {
                            tobuf[slen++] = (byte) Ascii_ConversionTableC1[((lfld + 1) % scrsize >> 6) & 0x3F];
                            tobuf[slen++] = (byte) Ascii_ConversionTableC1[(lfld + 1) % scrsize & 0x3F];
                        }


                        content = ps.getFieldContents(lfld);


                        if (content != null) {

                            for (int j = 0; j < content.length; j++) {
                                if (content[j] != 0) {

                                    if (reply_mode == RM_CHAR) {
                                        short cursa = lastsa;
                                        lastsa = attr[(lfld + j + 1) % scrsize];
                                        byte sahdr[] = ps.generateInboundSA(cursa, lastsa, send_attr_a, send_attr_b);

                                        if (sahdr.length != 0) {
                                            for (int k = 0; k < sahdr.length; k++) {
                                                tobuf[slen++] = sahdr[k];
                                            }
                                        }

                                    }

                                    if (ps.isAPL((lfld + 1 + j) % scrsize) == true) {
                                        tobuf[slen++] = 0x08;
                                    }
                                    tobuf[slen++] = (byte) content[j];

                                }
                            }

                            if (DataStream.traceLevel >= 3) {
                                logRASObj.traceMessage(className + ".sendAll" + " for modified field at: " + lfld + " length=" + content.length);

                                StringBuffer msgBuff = new StringBuffer();
                                for (int k = 0; k < content.length; k++) {
                                    if (content[k] != 0)
                                        if ((content[k] < 0x20) || (content[k] > 0x7C))
                                            msgBuff.append('.');
                                        else
                                            msgBuff.append((char) content[k]);
                                }
                                logRASObj.traceMessage(className + ".sendAll" + " Text=" + msgBuff.toString() + "");

                            }
                        }
                    }
                    break;
                // Text before the first field attribute goes first, read with GetScreen; then each
                // field in turn, with size counting cells so at most scrsize cells are sent.
                case ORD_SF:
                    int size = 0;

                    if (lfld > 0) {
                        // text before the first field
                        char screen[] = new char[lfld + 1];
                        try {
                            // A GetScreen failure is ignored and the unfilled array is sent as the
                            // prefix.
                            ps.GetScreen(screen, scrsize, 1, lfld, 0x80);
                        } catch (ECLErr e) {
                        }

                        int attrIdx = 0;
                        for (int i = 0; i < lfld; i++) {
                            if (reply_mode == RM_CHAR) {
                                short cursa = lastsa;
                                lastsa = attr[attrIdx++];
                                byte sahdr[] = ps.generateInboundSA(cursa, lastsa, send_attr_a, send_attr_b);

                                if (sahdr.length != 0) {
                                    for (int j = 0; j < sahdr.length; j++) {
                                        tobuf[slen++] = sahdr[j];
                                    }
                                }
                            }
                            if (ps.isAPL(i) == true) {
                                tobuf[slen++] = 0x08;

                            }
                            tobuf[slen++] = (byte) screen[i];
                        }


                        size = lfld; // init size

                    }

                    while ((lfld != -1) && (slen < obufsize) && (size < scrsize)) {

                        if (reply_mode != RM_FIELD) {

                            if (!ascii_mode) {
                                tobuf[slen++] = ORD_SFE;
                            } else {
                                tobuf[slen++] = ASCII_ORD_SFE;
                            }

                            byte currea[] = new byte[scrsize];
                            int atlen;

                            currea = ps.getExtFieldAttrs(lfld);
                            // currea[0] is the pair count; each pair is a type byte and a value
                            // whose low six bits go through attr_conversion_table, so a value 0x61
                            // sends entry 0x21.
                            atlen = tobuf[slen++] = currea[0];
                            // Stops before the attribute pairs could pass obufsize; the break also
                            // ends all remaining fields.
                            if (slen + (2 * atlen) + 1 >= obufsize) {
                                logRASObj.traceMessage(className + ".sendAll" + " SENDBUFFERSIZE exceeded(0).");
                                break;
                            }

                            int i = 1;
                            while (i <= 2 * atlen) {
                                tobuf[slen++] = currea[i++];

                                byte attr1 = (byte) (currea[i++] & 0x3F);
                                tobuf[slen++] = attr_conversion_table[attr1];
                            }
                        } else {
                            // RM_FIELD: the SF order plus the converted field attribute.
                            tobuf[slen++] = (byte) type; // order
                            byte fattr = (byte) (((byte) ps.getFieldAttribute(lfld)) & 0x3F);
                            tobuf[slen++] = attr_conversion_table[fattr];
                        }


                        content = ps.getFieldContents(lfld);
                        size++;
                        if (size >= scrsize)
                            break;



                        // A field whose contents would pass obufsize ends the reply at the
                        // attribute already written.
                        if (content != null && (slen + content.length >= obufsize)) {
                            logRASObj.traceMessage(className + ".sendAll" + " SENDBUFFERSIZE exceeded(1).");
                            break;
                        }

                        if (content != null) {
                            int pl = lfld;

                            for (int j = 0; j < content.length; j++) {

                                if (reply_mode == RM_CHAR) {
                                    short cursa = lastsa;
                                    // pl starts at the attribute cell and is incremented first, so
                                    // the first content cell reads attr[lfld + 1].
                                    lastsa = attr[++pl];
                                    byte sahdr[] = ps.generateInboundSA(cursa, lastsa, send_attr_a, send_attr_b);

                                    if (sahdr.length != 0) {
                                        for (int k = 0; k < sahdr.length; k++) {
                                            tobuf[slen++] = sahdr[k];
                                        }
                                    }

                                }
                                if (ps.isAPL(((lfld + 1 + j) % scrsize)) == true) {
                                    tobuf[slen++] = 0x08;
                                }
                                tobuf[slen++] = (byte) content[j];
                                size++;
                                if (size >= scrsize)
                                    break; // breaking after inserting buffer
                            }

                            if (DataStream.traceLevel >= 3) {
                                logRASObj.traceMessage(className + ".sendAll" + " for field at: " + lfld + " length=" + content.length);

                                StringBuffer msgBuff = new StringBuffer();
                                for (int k = 0; k < content.length; k++) {
                                    if (content[k] != 0)
                                        if ((content[k] < 0x20) || (content[k] > 0x7C))
                                            msgBuff.append('.');
                                        else
                                            msgBuff.append((char) content[k]);
                                }
                                logRASObj.traceMessage(className + ".sendAll" + " Text=" + msgBuff.toString() + "");
                            }
                        }

                        lfld = (ps.nextField(lfld));
                    }
                    break;
            }
        }

        // ASCII replies go out without IAC doubling or the end-of-record pair.
        if (!ascii_mode) {
            sendData(true, tobuf, slen);
        } else {
            sendData(false, tobuf, slen);
        }
        if (trace)
            logRASObj.traceExit(className, "sendAll", toString());
    }


    /**
     * A transport listener, when set, receives the data raw in a TransportEvent. Otherwise
     * doubleFFs false sends the bytes as they are, and true doubles every 0xFF, appends 0xFF 0xEF
     * and sends. The caller's array is changed in place unless it first had to be grown.
     */
    protected void sendData(boolean doubleFFs, byte[] data, int length) {
        int outLen = 0;
        if (session.tListener != null) {
            // hand the data to the listener instead of the transport
            TransportEvent te = new TransportEvent(this, "send", data, length);
            session.tListener.transportHandler(te);
        } else if (!doubleFFs != false) {
            // Reached only when doubleFFs is false.
            tn.send(data, length);
        } else {
            int ffs = countFF(data, length);
            // Room needed is length plus one byte per 0xFF plus the two trailer bytes: 10 bytes
            // with two 0xFF need 14.
            if (data.length < (length + 2 + ffs)) {
                data = sizeuparray(data, (2 + ffs));
            }
            outLen = doubleFF(data, length);
            // now put on the end of record bytes
            data[outLen++] = (byte) 0xFF;
            data[outLen++] = (byte) 0xEF;

            tn.send(data, outLen);
        }
    }


    /*
    * Doubles every IAC (0xFF) byte in place and returns the new length.
    */
    protected int doubleFF(byte[] data, int length) {
        // Counts the 0xFF bytes and finds the first, then copies backwards from the end so each
        // byte moves right by the number of 0xFF bytes before it and nothing unread is
        // overwritten. Example: 1, 0xFF, 2 becomes 1, 0xFF, 0xFF, 2 with length 4. data must hold
        // length plus the count.
        int ctr = 0, i, j = 0, offset = 0;
        // first check the data for an IAC
        for (i = 0; i < length; i++) {
            if (data[i] == (byte) 0xFF) {
                if (offset == 0) {
                    offset = i;
                }
                ctr++;
            }
        }
        if (ctr > 0) {
            // k starts at the last index of the grown data; length 3 with one 0xFF gives k = 3.
            int k = (length - 1) + ctr;
            for (i = (length - 1); i >= offset; i--) {
                if (data[i] == (byte) 0xFF) {
                    data[k--] = (byte) 0xFF;
                }
                data[k--] = data[i];
            }
            return length + ctr;
        } else {
            return length;
        }
    }


    /**
     * Counts 0xFF bytes in the first length entries; sendData uses the count to size the array
     * before doubling.
     */
    protected int countFF(byte[] data, int length) {
        int ctr = 0, i;

        for (i = 0; i < length; i++) {
            if (data[i] == (byte) 0xFF) {
                ctr++;
            }
        }
        return ctr;
    }


    // this method will copy the array, and return a correctly sized one

    protected byte[] sizeuparray(byte[] array, int size) {

        // Returns a copy longer by size bytes; the original array is left as it was, so callers
        // must use the returned one.
        byte[] temp_array = new byte[array.length + size];
        // do the copy
        for (int i = 0; i < array.length; i++) {
            temp_array[i] = array[i];
        }
        array = temp_array;
        temp_array = null;
        return array;
    }


    /**
     * Sends an AID from the keyboard. It locks the keyboard and lets the transport claim the key
     * through tn.aidkey: 1 records the AID only, 2 forces the ORD_SF reply form, 3 stops. It then
     * sends a full sendAll reply for most codes, and a short reply of AID, cursor and
     * modified-field addresses, or the AID alone, for the codes excluded below.
     */
    protected void sendAid(short c, int curpos) {
        if (trace)
            logRASObj.traceEntry(className, "", "" + c);

        byte tobuf[] = new byte[200];
        int slen = 0;

        // Lock 7 is skipped for AID 240, and lock 8 is taken unless the current command is a
        // read-modified.
        if (c != 240)
            ps.lockKeyboard(7);
        if ((cmd != CMD_RM) && (cmd != SNA_CMD_RM))
            ps.lockKeyboard(8);
        // Resets the unlock bookkeeping that processWCC and endOfRecord use, under the same lock.
        synchronized (ps.lockForadditionalHostUpdate) {
            ps.SetinitialUnlockDone(false);
            ps.SetadditionalHostUpdate(false);
        }

        int length = 0;

        if (session.tListener == null) {
            switch (tn.aidkey(c)) {
                case 1:
                    setAid(c);
                    return;
                case 2:
                    length = 1;
                    break;
                case 3:
                    return;
            }
        }

        // In ASCII mode the AID is translated through ebc2asc before any test; five codes then get
        // a short reply and all others a full sendAll.
        if (ascii_mode) {
            c = ebc2asc[c];

            // Outside an EPI transaction code 95 also closes the record locally and clears the
            // screen before the AID is sent.
            if (!tn.epiTransActive)
                if (c == 95) {
                    setToInitState();
                    if (!session.getContentionResolution())
                        eclPS.endOfRecord();

                    unlock_pending = true;
                    endOfRecord();
                    eclPS.clearScreen();
                }

            if ((c != 95) && (c != 37) && (c != 62) &&
                    (c != 44) && (c != 126)) {
                sendAll(c, curpos, ASCII_ORD_SBA);
            } else {
                // For 126 the short reply holds the cursor address and, per modified field, an SBA
                // and its address without contents; each field adds 3 bytes to the 200-byte tobuf.
                if (c == 126) {
                    if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                        // 12/14 bit addressing
                        if (scrsize < 4095) {
                            tobuf[slen++] = (byte) Ascii_ConversionTableC1[(curpos >> 6) & 0x3F];
                            tobuf[slen++] = (byte) Ascii_ConversionTableC1[curpos & 0x3F];
                        } else {
                            tobuf[slen++] = (byte) (curpos >> 8);
                            tobuf[slen++] = (byte) (curpos);
                        }
                    } else {
                        // 16 bit addressing
                        tobuf[slen++] = (byte) (curpos >> 8);
                        tobuf[slen++] = (byte) (curpos);
                    }
                    int lfld;


                    for (lfld = ps.firstModifiedField(); lfld != -1; lfld = ps.nextModifiedField(lfld)) {
                        tobuf[slen++] = ASCII_ORD_SBA;

                        if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                            // 12/14 bit addressing
                            if (scrsize < 4095) {
                                tobuf[slen++] = (byte) Ascii_ConversionTableC1[((lfld + 1) % scrsize >> 6) & 0x3F];
                                tobuf[slen++] = (byte) Ascii_ConversionTableC1[(lfld + 1) % scrsize & 0x3F];
                            } else {
                                tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                                tobuf[slen++] = (byte) (((lfld + 1) % scrsize));
                            }
                        } else {
                            // 16bit address
                            tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                            tobuf[slen++] = (byte) ((lfld + 1) % scrsize);
                        }
                    }
                }
                tobuf[slen++] = (byte) c;
                sendData(false, tobuf, slen);

            }
        } else if ((c != 109) && (c != 108) && (c != 110) && (c != 107) &&
                (c != 240) && (c != 126)) {
            // EBCDIC
            if (length != 0)
                sendAll(c, curpos, ORD_SF);
            else
                sendAll(c, curpos, ORD_SBA);
        } else if ((session.tListener == null) && (c == 240) && (tn.TN3270E_partner == true)) {
            // With a TN3270E partner, AID 240 is sent as the two bytes 0xFF 0xF5 without doubling.
            tobuf[slen++] = (byte) 0xFF;
            tobuf[slen++] = (byte) 0xF5;
            sendData(false, tobuf, slen);

        } else {
            // Remaining EBCDIC codes send the AID alone, plus cursor and modified-field addresses
            // for 126, with IAC doubling.
            tobuf[slen++] = (byte) c; // aid
            if (c == 126) {
                if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                    if (scrsize < 4095) {
                        // 12/14 bit addressing
                        tobuf[slen++] = (byte) ConversionTableC1[(curpos >> 6) & 0x3F];
                        tobuf[slen++] = (byte) ConversionTableC1[curpos & 0x3F];
                    } else {
                        tobuf[slen++] = (byte) (curpos >> 8);
                        tobuf[slen++] = (byte) (curpos);
                    }
                } else {
                    // 16 bit addressing
                    tobuf[slen++] = (byte) (curpos >> 8);
                    tobuf[slen++] = (byte) (curpos);
                }

                int lfld;


                for (lfld = ps.firstModifiedField(); lfld != -1; lfld = ps.nextModifiedField(lfld)) {
                    tobuf[slen++] = ORD_SBA;

                    if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                        // 12/14 bit addressing
                        if (scrsize < 4095) {
                            tobuf[slen++] = (byte) ConversionTableC1[((lfld + 1) % scrsize >> 6) & 0x3F];
                            tobuf[slen++] = (byte) ConversionTableC1[(lfld + 1) % scrsize & 0x3F];
                        } else {
                            tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                            tobuf[slen++] = (byte) (((lfld + 1) % scrsize));
                        }
                    } else {
                        // 16bit address
                        tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                        tobuf[slen++] = (byte) ((lfld + 1) % scrsize);
                    }
                }
            }


            sendData(true, tobuf, slen);
        }
        // The AID is recorded for every path that gets this far, and later read replies reuse it.
        setAid(c);
        if (trace)
            logRASObj.traceExit(className, "sendAll", toString());
        if (!session.getContentionResolution())
            ps.unlockKeyboard(7);

    }


    /**
     * Sends the byte 0x88, the first 56 chars of pos narrowed to bytes, x, the cursor address and
     * each modified field's address and non-null contents, in a buffer of scrsize bytes. pos must
     * hold at least 56 entries.
     */
    public void sendMouseAid(int x, char pos[], int cursorpos) {
        int slen = 0;

        byte tobuf[] = new byte[scrsize];

        ps.lockKeyboard(7);
        ps.lockKeyboard(8);

        tobuf[slen++] = (byte) 0x88;
        for (int k = 0; k < 56; k++)
            tobuf[slen++] = (byte) pos[k];
        tobuf[slen++] = (byte) x;


        if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
            // 12/14 bit addressing
            if (scrsize < 4095) {
                tobuf[slen++] = (byte) ConversionTableC1[(cursorpos >> 6) & 0x3F];
                tobuf[slen++] = (byte) ConversionTableC1[cursorpos & 0x3F];
            } else {
                tobuf[slen++] = (byte) (cursorpos >> 8);
                tobuf[slen++] = (byte) (cursorpos);
            }
        } else {
            // 16 bit addressing
            tobuf[slen++] = (byte) (cursorpos >> 8);
            tobuf[slen++] = (byte) (cursorpos);
        }

        short txt[] = new short[scrsize]; // to buffer temporarily


        int lfld;


        // Unlike sendAid's short reply, field contents follow each address here.
        for (lfld = ps.firstModifiedField(); lfld != -1; lfld = ps.nextModifiedField(lfld)) {
            tobuf[slen++] = (byte) ORD_SBA;

            if (addressingMode == DEFAULT_12_14_BITADDRESSING) {
                // 12/14 bit addressing
                if (scrsize < 4095) {
                    tobuf[slen++] = (byte) ConversionTableC1[((lfld + 1) % scrsize >> 6) & 0x3F];
                    tobuf[slen++] = (byte) ConversionTableC1[(lfld + 1) % scrsize & 0x3F];
                } else {
                    tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                    tobuf[slen++] = (byte) (((lfld + 1) % scrsize));
                }
            } else {
                // 16bit address
                tobuf[slen++] = (byte) (((lfld + 1) % scrsize) >> 8);
                tobuf[slen++] = (byte) ((lfld + 1) % scrsize);
            }

            short content[];


            if ((content = ps.getFieldContents(lfld)) != null) {
                for (int k = 0; k < content.length; k++) {
                    if (content[k] != 0) {
                        tobuf[slen++] = (byte) content[k];
                    }
                }
            }
        }


        sendData(true, tobuf, slen);

        if (!session.getContentionResolution())
            ps.unlockKeyboard(7);

    }


    /**
     * Stores the AID that read-buffer and read-modified-all replies send later.
     */
    void setAid(short c) {
        aid = c;
    }


    /**
     * Maps ASCII order and command codes to the values the EBCDIC switches test; anything else,
     * including ordinary text, becomes 255, which no case matches, so text falls to the default
     * branches.
     */
    short cmd2ebc(short c) {
        int invalid = 255;
        switch (c) {
            case ASCII_ORD_PT:
                return 5;
            case ASCII_ORD_SFE:
                return 41;
            case ASCII_ORD_SBA:
                return 17;
            case ASCII_ORD_EUA:
                return 18;
            case ASCII_ORD_IC:
                return 19;
            case ASCII_ORD_RA:
                return 60;
            case ASCII_ORD_MF:
                return 44;
            case ASCII_ORD_SF:
                return 29;
            case ASCII_ORD_SA:
                return 40;
            case ASCII_SNA_CMD_W:
                return DCMD_W;
            case ASCII_SNA_CMD_RB:
                return SNA_CMD_RB;
            case ASCII_SNA_CMD_EW:
                return DCMD_EW;
            case ASCII_SNA_CMD_RM:
                return SNA_CMD_RM;
            case ASCII_SNA_CMD_EWA:
                return DCMD_EWA;
            case ASCII_SNA_CMD_RMA:
                return SNA_CMD_RMA;
            case ASCII_SNA_CMD_EAU:
                return DCMD_EAU;
            default:
                return 255;
        }
    }


    /**
     * Linear search of Ascii_ConversionTableC1; a byte missing from the table returns 64, one past
     * the last index.
     */
    protected int x2bin(short value) {
        int i;
        for (i = 0; i < 64; i++) {
            if (value == (Ascii_ConversionTableC1[i]))
                break;
        }
        return i;
    }


    /**
     * In non-ASCII sessions with a transport the keyboard is locked and tn.aidkey(IAC) handles the
     * attention; if it returns 3 the keyboard stays locked. Otherwise lock 7 is released unless
     * contention resolution is on.
     */
    void sendAttn() {
        if ((session.tListener == null) && !ascii_mode) {
            if (!session.getContentionResolution())
                ps.lockKeyboard(7);
            if (tn.aidkey(IAC) == 3)
                return;
        }

        if (!session.getContentionResolution())
            ps.unlockKeyboard(7);
    }


    /**
     * Reads the reply mode and, for RM_CHAR, the requested attribute types into RM_Attr_List slots
     * 1 to 6. Bytes 2, 65, 66 give RM_CHAR with slots 1 and 2 set. lenatt starts at wsflen, which
     * still counts the current byte, so reading stops at the field end; wsflen 1 then closes the
     * field.
     */
    private int processSetReplyMode(short obuf[], int offset, int stop) {
        int pos = offset;
        int lenatt = wsflen;
        if (stop - offset > 0) {
            // Slots are cleared only when a mode byte of RM_CHAR or lower arrives; a larger byte
            // leaves reply_mode unchanged and is not consumed here.
            if (obuf[pos] <= RM_CHAR) {
                RM_Attr_List[1] = 0;
                RM_Attr_List[2] = 0;
                RM_Attr_List[3] = 0;
                RM_Attr_List[4] = 0;
                RM_Attr_List[5] = 0;
                RM_Attr_List[6] = 0;
                reply_mode = obuf[pos++];
                lenatt--;
            }

            if (reply_mode == RM_CHAR) {
                // remember which attribute types the host asked for
                while (pos < stop && lenatt > 0) {
                    if (obuf[pos] == TY_HILIGHT) {
                        RM_Attr_List[1] = 1;
                    }
                    if (obuf[pos] == TY_FORE) {
                        RM_Attr_List[2] = 1;
                    }
                    if (obuf[pos] == TY_CHARSET) {
                        RM_Attr_List[3] = 1;
                    }
                    if (obuf[pos] == 68) {
                        RM_Attr_List[4] = 1;
                    }
                    if (obuf[pos] == TY_BACK) {
                        RM_Attr_List[5] = 1;
                    }
                    if (obuf[pos] == TY_TRANSP) {
                        RM_Attr_List[6] = 1;
                    }
                    pos++;
                    lenatt--;
                }
            }
        }
        wsflen = 1;
        return pos;
    }


    // -----------------------------------------------------------------
    //    processEraseReset
    // -----------------------------------------------------------------
    // Resizes to the default or alternate screen, clears it and
    // resets the reply mode and addressing mode.
    // -----------------------------------------------------------------

    private int processEraseReset(short obuf[], int offset, int stop) {
        // A flag byte of 0 selects the default size and any other value the alternate size; with
        // no byte left in the buffer the size stays, but the screen is still cleared and the modes
        // reset.
        int pos = offset;
        int slen = 0;

        if (stop - offset > 0) {
            if (obuf[pos++] == 0) {
                scrsize = defrows * defcols;
                ps.setSize(defrows, defcols);
            } else {
                scrsize = altrows * altcols;
                ps.setSize(altrows, altcols);
            }
            ps.init();
        }
        ps.clearScreen();
        reply_mode = RM_FIELD;
        explicitPartitionState = false;
        addressingMode = DEFAULT_12_14_BITADDRESSING;
        return pos;
    }


    /**
     * Reads flags, color, rows and columns while the field length allows, skips the remaining
     * bytes and resizes the buffer to the partition. A size outside 1 to the larger of original
     * and alternate falls back to the default, so 27 by 132 with both limits at 24 by 80 becomes
     * 24 by 80. Low flag nibble 1 selects 16-bit addressing.
     */
    private int processCreatePartition(short obuf[], int offset, int stop) {
        int origsize = ps.GetSize();

        int pos = offset;
        int slen = wsflen;
        byte pflags, pcolor;
        short nlins, ncols;
        pflags = 0;
        pcolor = 0;

        nlins = (short) defrows;
        ncols = (short) defcols;


        // slen starts at wsflen, which includes the current byte, so every operand is optional and
        // missing ones keep their defaults.
        if (slen > 0) {
            pflags = (byte) obuf[pos++];
            slen--;
        }
        if (slen > 0) {
            pcolor = (byte) obuf[pos++];
            slen--;
        }
        if (slen > 1) {
            // Rows and columns are two-byte big-endian values: bytes 0 and 27 give 27 rows.
            nlins = (short) ((short) (obuf[pos++] << 8) + obuf[pos++]);
            slen--;
            slen--;
        }
        if (slen > 1) {
            ncols = (short) ((short) (obuf[pos++] << 8) + obuf[pos++]);
            slen--;
            slen--;
        }

        // Skipped bytes are passed over in one jump and wsflen 1 closes the field.
        pos += slen;

        wsflen = 1;

        // a partition has to fit into the usable area of the screen
        int maxRows = Math.max(org_altrows, altrows);
        int maxCols = Math.max(org_altcols, altcols);
        if ((nlins <= 0) || (ncols <= 0) || (nlins > maxRows) || (ncols > maxCols)) {
            nlins = (short) defrows;
            ncols = (short) defcols;
        }

        scrsize = nlins * ncols;
        ps.setSize(nlins, ncols);
        ps.init();
        ps.clearScreen();
        ps.endOfRecord();
        reply_mode = RM_FIELD;
        explicitPartitionState = true;
        if ((pflags & 0x0F) == 0x01) {
            addressingMode = PARTITION_16_BITADDRESSING;
        } else {
            addressingMode = DEFAULT_12_14_BITADDRESSING;
        }
        return pos;
    }


    /**
     * With logoff, default and alternate sizes go back to the constructor's values without
     * touching the screen; without logoff the screen is resized and cleared only when it is not
     * already at the default size.
     */
    public void setScrSizetoDefault(boolean isLogoffNeeded) {
        bindActive = false;
        if (isLogoffNeeded) {
            defrows = DEFROWS;
            defcols = DEFCOLS;
            altScrSize = org_altScrSize;
            altcols = org_altcols;
            altrows = org_altrows;
        } else {
            if (scrsize != (defrows * defcols)) {
                scrsize = defrows * defcols;
                ps.setSize(defrows, defcols);
                ps.init();
                ps.clearScreen();
            }
        }
    }


    /**
     * Sets the default and alternate sizes from the bind screen type: 0x0 and 0x2 force an 80 by
     * 24 alternate, 0x3 keeps the original, 0x3F takes all four arguments, 0x7E the default pair,
     * and 0x7F the alternate pair, plus the default pair when the session's BIND 7F flag is set.
     * Other types keep the reset values. It always returns true.
     */
    public boolean setScreenToBindSize(int scrntype, int defaultrows, int defaultcolumns, int altscrn_rows, int altscrn_columns) {
        if (DataStream.traceLevel >= 3)
            logRASObj.traceEntry(className, "setScreenToBindSize", "" + defaultrows + "" + defaultcolumns + "" + altscrn_rows + "" + altscrn_columns);
        boolean retval = true;

        // Every call starts from the constructor's sizes, so values from an earlier bind never
        // carry over.
        altScrSize = org_altScrSize;
        altcols = org_altcols;
        altrows = org_altrows;
        defrows = DEFROWS;
        defcols = DEFCOLS;
        defScrSize = defrows * defcols;

        if ((scrntype == 0x0) || (scrntype == 0x2)) {
            altScrSize = 80 * 24;
            altcols = 80;
            altrows = 24;
        }

        if (scrntype == 0x3) {
            altScrSize = org_altScrSize;
            altcols = org_altcols;
            altrows = org_altrows;
        }

        if (scrntype == 0x3F) {
            // here we have the four parameters
            defScrSize = defaultrows * defaultcolumns;
            defcols = defaultcolumns;
            defrows = defaultrows;
            altScrSize = altscrn_rows * altscrn_columns;
            altcols = altscrn_columns;
            altrows = altscrn_rows;
        }

        if (scrntype == 0x7E) {
            // here we have the two main parameters
            defScrSize = defaultrows * defaultcolumns;
            defcols = defaultcolumns;
            defrows = defaultrows;
        }

        if (scrntype == 0x7F) {
            // here we have the two alternative one
            if (session.isBIND7FArchitectureViolation()) {
                defScrSize = defaultrows * defaultcolumns;
                defcols = defaultcolumns;
                defrows = defaultrows;
            }
            altScrSize = altscrn_rows * altscrn_columns;
            altcols = altscrn_columns;
            altrows = altscrn_rows;
        }

        bindActive = true;

        // size the buffer for the larger of the two screens
        if ((altcols * altrows) > (defcols * defrows)) {
            ps.setSize(altrows, altcols);
        } else {
            ps.setSize(defrows, defcols);
        }
        ps.init();
        ps.setSize(defrows, defcols);
        ps.clearScreen();
        if (DataStream.traceLevel >= 1)
            logRASObj.traceMessage(className + ".setScreenToBindSize " + "" + (defrows * defcols) + "" + altScrSize);

        if (DataStream.traceLevel >= 3)
            logRASObj.traceExit(className, "setScreenToBindSize", "");

        return retval;
    }


    /**
     * Returns reply mode, partition state and addressing mode to their defaults; screen sizes are
     * left unchanged.
     */
    public void connectionReset() {
        reply_mode = RM_FIELD;
        explicitPartitionState = false;
        addressingMode = DEFAULT_12_14_BITADDRESSING;
    }

    /**
     * Collects query reply strings behind the inbound AID char, patching session-dependent fields
     * before appending; each char holds one byte value. reply_send uses addReply and getBytes,
     * which add a built summary, and newreply_send uses addReplyNew and getBytesNew, which do not.
     */
    public class QueryReplyObject {


        private StringBuffer buf;


        private StringBuffer qr_summary;


        public QueryReplyObject() {
            buf = new StringBuffer(QR_DATA_AID_SF);
            qr_summary = new StringBuffer(QR_DATA_SUMMARY_START);
        }


        /**
         * Patches are chosen by reference with ==, so only the QR_DATA_ constants themselves are
         * patched and an equal string from elsewhere passes unchanged; the DDM reply arrives
         * already patched by xxxqrddm.
         */
        public void addReply(String replyPart) {
            if (replyPart == QR_DATA_USABLE_AREA)
                replyPart = xxxqrua(replyPart);
            else if (replyPart == QR_DATA_CHARSETS_SBCS)
                replyPart = xxxqrcs(replyPart);
            else if (replyPart == QR_DATA_CHARSETS_DBCS)
                replyPart = xxxqrcs(replyPart);
            else if (replyPart == QR_DATA_IMPLICIT_PART) {
                replyPart = xxxqrim(replyPart);
            } else if (replyPart == QR_DATA_FIELD_OUTLINE) {
                replyPart = xxxqrfo(replyPart);
            } else if (replyPart == QR_DATA_GR_SYMBOL_SBCS) {
                replyPart = xxxqrgs(replyPart);
            } else if (replyPart == QR_DATA_GR_SYMBOL_DBCS) {
                replyPart = xxxqrgs(replyPart);
            }
            // bump the reply count in the summary
            int tl = qr_summary.charAt(1);
            // Each added reply raises the summary length by one and appends its id, taken from
            // char 3 of the reply.
            tl++;
            qr_summary.setCharAt(1, (char) tl);
            // add the id
            qr_summary.append(replyPart.charAt(3));

            buf.append(replyPart);
        }


        /*
        * Same as addReply, but without updating the summary reply.
        */
        public void addReplyNew(String replyPart) {
            if (replyPart == QR_DATA_USABLE_AREA)
                replyPart = xxxqrua(replyPart);
            else if (replyPart == QR_DATA_CHARSETS_SBCS)
                replyPart = xxxqrcs(replyPart);
            else if (replyPart == QR_DATA_CHARSETS_DBCS)
                replyPart = xxxqrcs(replyPart);
            else if (replyPart == QR_DATA_IMPLICIT_PART) {
                replyPart = xxxqrim(replyPart);
            } else if (replyPart == QR_DATA_FIELD_OUTLINE) {
                replyPart = xxxqrfo(replyPart);
            } else if (replyPart == QR_DATA_GR_SYMBOL_SBCS) {
                replyPart = xxxqrgs(replyPart);
            } else if (replyPart == QR_DATA_GR_SYMBOL_DBCS) {
                replyPart = xxxqrgs(replyPart);
            }
            buf.append(replyPart);
        }


        /**
         * Appends the summary to buf, so a second call on the same object would append it again.
         */
        public byte[] getBytes() {
            buf.append(qr_summary);
            return getBytesFromString(buf.toString());
        }


        public byte[] getBytesNew() {
            return getBytesFromString(buf.toString());
        }


        /**
         * Patches the usable area reply. For lu_type 2 it writes flags (0x03 with graphics, else
         * 0x01), the original alternate width and height, the cell count at 21, a DBCS flag at 10,
         * two four-byte values at 11 and 15 whose last byte is the resolution, and the cell size
         * at 19 and 20. For 80 by 24 offset 21 gets 1920 as 0x07 0x80.
         */
        private String xxxqrua(String pReply) {
            final int cFLAGS = 4;
            final int cSCREEN_WIDTH = 6;
            final int cSCREEN_HEIGHT = 8;

            StringBuffer sb = new StringBuffer(pReply);

            if (lu_type == 2) {
                /* set Usable area flags */
                int vertRes;
                if (graphics) {
                    setByteAt(sb, cFLAGS, (byte) 0x03);
                    // getScreenResolution needs a display; in a headless environment AWT throws
                    // HeadlessException.
                    vertRes = Toolkit.getDefaultToolkit().getScreenResolution();
                } else {
                    setByteAt(sb, cFLAGS, (byte) 0x01);
                    vertRes = 96;
                }
                /* set usable area size */
                setShortAt(sb, cSCREEN_WIDTH, (short) org_altcols);
                setShortAt(sb, cSCREEN_HEIGHT, (short) org_altrows);
                setShortAt(sb, 21, (short) (org_altcols * org_altrows));
                if (codepage.IsDBCSsession()) {
                    setShortAt(sb, 10, (short) 0x0001);
                } else {
                    setShortAt(sb, 10, (short) 0x0000);
                }

                setIntegerAt(sb, 11, 0x00010060);
                // The resolution is cast to a byte, so only its low eight bits are sent.
                setByteAt(sb, 14, (byte) vertRes);
                setIntegerAt(sb, 15, 0x00010060);
                setByteAt(sb, 18, (byte) vertRes);
                int[] dim = ps.getQueryCharacterSize();
                setByteAt(sb, 19, (byte) dim[0]); /* char cell x size */
                setByteAt(sb, 20, (byte) dim[1]); /* char cell y size */
            } else if (lu_type == 3) {
                setByteAt(sb, 4, (byte) 0x11);
                setShortAt(sb, 6, (short) 0);
                setShortAt(sb, 8, (short) 0);
                setShortAt(sb, 10, (short) 0);
                setShortAt(sb, 21, (short) (org_altcols * org_altrows));

                if (codepage.IsDBCSsession()) {
                    setIntegerAt(sb, 11, 0x000101B4);
                    setIntegerAt(sb, 15, 0x000101B4);
                    setByteAt(sb, 19, (byte) 0x0F);
                    setByteAt(sb, 20, (byte) 0x18);
                } else {
                    setIntegerAt(sb, 11, 0x00010078);
                    setIntegerAt(sb, 15, 0x00010048);
                    setByteAt(sb, 19, (byte) 0x0D);
                    setByteAt(sb, 20, (byte) 0x1C);
                }
            } else {
                setByteAt(sb, 4, (byte) 0x1F);
                // For other LU types, bytes 6 to 9 come from psnvt3270pintf as one four-byte
                // value.
                setIntegerAt(sb, 6, psnvt3270pintf.getUsableAreaQueryReplyData());
                setShortAt(sb, 10, (short) 0);
                setShortAt(sb, 21, (short) 0);

                if (codepage.IsDBCSsession()) {
                    setIntegerAt(sb, 11, 0x000101B4);
                    setIntegerAt(sb, 15, 0x000101B4);
                    setByteAt(sb, 19, (byte) 0x0F);
                    setByteAt(sb, 20, (byte) 0x18);
                } else {
                    setIntegerAt(sb, 11, 0x00010078);
                    setIntegerAt(sb, 15, 0x00010048);

                    setByteAt(sb, 19, (byte) 0x0D);
                    setByteAt(sb, 20, (byte) 0x1C);
                }
            }
            return sb.toString();
        }


        /**
         * Writes the codepage's SBCS id bytes (at 16 to 19, or 20 to 23 in DBCS sessions) and the
         * cell size at 6 and 7. DBCS sessions also get the section, the DBCS id and a double-width
         * cell at 27 and 28: a 9 by 16 cell in lu_type 2 gives 9 at 6, 18 at 27, and 16 at 7 and
         * 28.
         */
        private String xxxqrcs(String pReply) {
            StringBuffer sb = new StringBuffer(pReply);

            byte[] dbgid = new byte[4];
            byte[] sbgid = codepage.getSBGID();

            if (codepage.IsDBCSsession()) {
                setByteAt(sb, 20, sbgid[0]);
                setByteAt(sb, 21, sbgid[1]);
                setByteAt(sb, 22, sbgid[2]);
                setByteAt(sb, 23, sbgid[3]);
                byte dbcsSection[] = codepage.getDBCSSection();
                setByteAt(sb, 29, dbcsSection[0]);
                setByteAt(sb, 30, dbcsSection[1]);
                dbgid = codepage.getDBGID();
                setByteAt(sb, 31, dbgid[0]);
                setByteAt(sb, 32, dbgid[1]);
                setByteAt(sb, 33, dbgid[2]);
                setByteAt(sb, 34, dbgid[3]);

                if (lu_type == 2) {
                    int[] dim = ps.getQueryCharacterSize();
                    setByteAt(sb, 6, (byte) dim[0]);
                    setByteAt(sb, 27, (byte) (2 * dim[0]));
                    setByteAt(sb, 7, (byte) dim[1]);
                    setByteAt(sb, 28, (byte) dim[1]);
                } else {
                    /* set character cell size */
                    setByteAt(sb, 6, (byte) 0xF);
                    setByteAt(sb, 27, (byte) 0x1E);
                    setByteAt(sb, 7, (byte) 0x18);
                    setByteAt(sb, 28, (byte) 0x18);
                }
            } else {
                setByteAt(sb, 16, sbgid[0]);
                setByteAt(sb, 17, sbgid[1]);
                setByteAt(sb, 18, sbgid[2]);
                setByteAt(sb, 19, sbgid[3]);
                if (lu_type == 2) {
                    int[] dim = ps.getQueryCharacterSize();
                    setByteAt(sb, 6, (byte) dim[0]);
                    setByteAt(sb, 7, (byte) dim[1]);
                } else {
                    setByteAt(sb, 6, (byte) 0x09);
                    setByteAt(sb, 7, (byte) 0x0E);
                }
            }
            return sb.toString();
        }


        /**
         * lu_type 2 writes one partition and the default and alternate widths and heights; other
         * types write 3, zero widths and the cell counts as heights, so 80 by 24 gives 1920.
         */
        private String xxxqrim(String pReply) {
            final int cPR_MAX_PARTS = 7;
            final int cSIZE_DEF_WIDTH = 9;
            final int cSIZE_DEF_HEIGHT = 11;
            final int cSIZE_ALT_WIDTH = 13;
            final int cSIZE_ALT_HEIGHT = 15;

            StringBuffer sb = new StringBuffer(pReply);
            if (lu_type == 2) {
                setByteAt(sb, cPR_MAX_PARTS, (byte) (0x01));
                setShortAt(sb, cSIZE_DEF_WIDTH, (short) defcols);
                setShortAt(sb, cSIZE_DEF_HEIGHT, (short) defrows);
                setShortAt(sb, cSIZE_ALT_WIDTH, (short) altcols);
                setShortAt(sb, cSIZE_ALT_HEIGHT, (short) altrows);
            } else {
                setByteAt(sb, cPR_MAX_PARTS, (byte) 0x03);
                setShortAt(sb, cSIZE_DEF_WIDTH, (short) 0);
                setShortAt(sb, cSIZE_DEF_HEIGHT, (short) (defcols * defrows));
                setShortAt(sb, cSIZE_ALT_WIDTH, (short) 0);
                setShortAt(sb, cSIZE_ALT_HEIGHT, (short) (altcols * altrows));
            }
            return sb.toString();
        }


        /**
         * Only lu_type 1 or 3 changes the reply, writing 6 at offset 6; for other types the
         * template goes out unchanged.
         */
        private String xxxqrfo(String pReply) {
            final int cFOC_TYPE = 6;

            StringBuffer sb = new StringBuffer(pReply);
            if ((lu_type == 1) || (lu_type == 3))
                setByteAt(sb, cFOC_TYPE, (byte) 6);
            return sb.toString();
        }


        /**
         * Copies the cell size to 6/7 and 24/25 and the SBCS id to 27 to 30. DBCS sessions also
         * get a double-width cell at 42 and 43 and the DBCS id at 45 to 48, which only the DBCS
         * template is long enough to hold.
         */
        private String xxxqrgs(String pReply) {
            StringBuffer sb = new StringBuffer(pReply);

            byte[] sbgid = codepage.getSBGID();

            int[] dim = ps.getQueryCharacterSize();
            setByteAt(sb, 6, (byte) dim[0]);
            setByteAt(sb, 24, (byte) dim[0]);
            setByteAt(sb, 7, (byte) dim[1]);
            setByteAt(sb, 25, (byte) dim[1]);
            setByteAt(sb, 27, sbgid[0]);
            setByteAt(sb, 28, sbgid[1]);
            setByteAt(sb, 29, sbgid[2]);
            setByteAt(sb, 30, sbgid[3]);

            if (codepage.IsDBCSsession()) {
                byte dbgid[];
                setByteAt(sb, 42, (byte) (2 * dim[0]));
                setByteAt(sb, 43, (byte) (dim[1]));
                dbgid = codepage.getDBGID();
                setByteAt(sb, 45, dbgid[0]);
                setByteAt(sb, 46, dbgid[1]);
                setByteAt(sb, 47, dbgid[2]);
                setByteAt(sb, 48, dbgid[3]);
            }
            return sb.toString();
        }


        /**
         * Writes the MTU as two-byte values at offsets 6 and 8, so 2500 becomes 0x09 0xC4 in both
         * places.
         */
        private String xxxqrddm(String pReply, int newmtusize) {
            StringBuffer sb = new StringBuffer(pReply);

            setShortAt(sb, 6, (short) newmtusize);
            setShortAt(sb, 8, (short) newmtusize);
            return sb.toString();
        }


        /**
         * Each char of the buffer holds one byte value from 0 to 255.
         */
        private void setByteAt(StringBuffer pData, int index, byte pValue) {
            pData.setCharAt(index, (char) (pValue & 0xFF));
        }


        /**
         * Big-endian: 1920 (0x0780) writes 0x07 and then 0x80.
         */
        private void setShortAt(StringBuffer pData, int index, short pValue) {
            pData.setCharAt(index, (char) ((pValue & 0x0000FF00) >> 8));
            pData.setCharAt(index + 1, (char) (pValue & 0x000000FF));
        }


        /**
         * Big-endian over four chars: 0x00010060 writes 0x00, 0x01, 0x00, 0x60.
         */
        private void setIntegerAt(StringBuffer pData, int index, int pValue) {
            pData.setCharAt(index, (char) ((pValue & 0xFF000000) >> 24));
            pData.setCharAt(index + 1, (char) ((pValue & 0x00FF0000) >> 16));
            pData.setCharAt(index + 2, (char) ((pValue & 0x0000FF00) >> 8));
            pData.setCharAt(index + 3, (char) (pValue & 0x000000FF));
        }


        private void convertFF(StringBuffer pBuf) {
            int ff = 0xFF;
            int offset = 0;
            int count = 0;

            String result = pBuf.toString();

            while ((offset = result.indexOf(ff, offset)) != -1) {
                pBuf.insert(offset + count, (char) ff);
                count++;
                offset++;
            }
        }
    }

    /**
     * One query reply id and its send flag, both narrowed to bytes, so ids above 127 are stored as
     * negative values and matched after the same narrowing in qr_update.
     */
    public class qr_elem {
        public byte qr_type;

        public byte qr_send_flag;

        qr_elem(int type, int sendFlag) {
            qr_type = (byte) type;
            qr_send_flag = (byte) sendFlag;
        }
    }

}
