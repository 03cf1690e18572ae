/*
 * Negotiates a Telnet connection for a 5250 display or printer session and wraps outbound terminal
 * data into 5250 records. The constructor reads session properties once through
 * getHostDeviceOptions. That fills the device, code page, printer and single-signon fields and a
 * session group, which insertVariable later uses when the host sends a NEW-ENVIRON SEND that
 * process_SB routes to Process_SB_NEW_ENVIRONMENT_SEND. Outbound data is either passed to the
 * parent unchanged, or built into a record by queuing pieces through SendToDS and then calling
 * flush. Flush prepends a length header and hands everything to the data stream. Cursor addressing
 * works on the CursorPos value shared with the parent class.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.NVT;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.tn5250.utilities.PasswordSubstitute;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.jni.HODKerberos;
import com.ibm.eNetwork.HOD.jni.JNILoader;

import java.security.SecureRandom;
import java.util.Properties;
import java.util.Vector;

/**
 * Subclass of NVT that keeps per-connection state: the outbound piece queue, the configured host
 * device options, and the single-signon mode, credentials and seeds.
 */
public class NVT5250 extends NVT
{
    static final String copyright = "Licensed Materials - Property of Example Corp.\n5648-D70\n(C)Copyright Example Corp. 1996, 2002 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
    /**
     * Pieces added by SendToDS in call order; flush drains them front to back, so the order of
     * queuing is the order in which they reach the data stream.
     */
    Vector  aQueue = new Vector();                               // elements in outbound DS
    /**
     * Sum of the lengths of all queued pieces; flush adds the header size to it and resets it to
     * zero after sending.
     */
    int     total_length = 0;                                   // total length of outbound DS Stream

    // user variable
    static final int        MAX_USERVAR     = 23;
    /**
     * Each NE_ value is an index into userVarString and is also the value the per-group tables
     * hold, so a new variable needs an entry at the same position in userVarString and a case in
     * insertVariable.
     */
    static final int        NE_DEVNAME      = 0;
    static final int        NE_KBDTYPE      = 1;
    static final int        NE_CODEPAGE     = 2;
    static final int        NE_CHARSET      = 3;
    static final int        NE_IBMMSGQNAME  = 4;
    static final int        NE_IBMMSGQLIB   = 5;
    static final int        NE_IBMFONT      = 6;
    static final int        NE_IBMFORMFEED  = 7;
    static final int        NE_IBMBUFFERSIZE= 8;
    static final int        NE_IBMTRANSFORM = 9;
    static final int        NE_IBMMFRTYPMDL = 10;
    static final int        NE_IBMPPRSRC1   = 11;
    static final int        NE_IBMPPRSRC2   = 12;
    static final int        NE_IBMENVELOP   = 13;
    static final int        NE_IBMASCII899  = 14;
    static final int        NE_IBMWSCSTNAME = 15;
    static final int        NE_IBMWSCSTLIB  = 16;
    static final int        NE_IBMIGCFEAT   = 17;
    static final int        NE_IBMTICKET    = 18;
    static final int        NE_IBMASSOCPRT  = 19;
    static final int        NE_IBMSENDCONFREC = 20;
    static final int        NE_IBMSUBSPW    = 21;
    static final int        NE_IBMRSEED     = 22;
 
    /**
     * Base variable lists per session group. Process_SB_NEW_ENVIRONMENT_SEND copies one into a
     * table of MAX_USERVAR slots and appends signon, confirmation and associated-printer entries.
     * The longest list has 13 entries and at most 4 are appended, so 23 slots always suffice.
     */
    static final int[]      userVarDSPSB    = {NE_DEVNAME, NE_KBDTYPE, NE_CODEPAGE, NE_CHARSET};
    static final int[]      userVarDSPDB    = {NE_DEVNAME, NE_KBDTYPE, NE_CODEPAGE, NE_CHARSET};
    static final int[]      userVarPRTSB    = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFONT, NE_IBMFORMFEED, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM};
    static final int[]      userVarPRTDB    = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFORMFEED, NE_IBMIGCFEAT, NE_IBMTRANSFORM};
    static final int[]      userVarPRTSBHPT = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, 
                                               NE_IBMFONT, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM,
                                               NE_IBMMFRTYPMDL, NE_IBMPPRSRC1, NE_IBMPPRSRC2, NE_IBMENVELOP, NE_IBMASCII899, NE_IBMWSCSTNAME, NE_IBMWSCSTLIB};
    static final int[]      userVarPRTDBHPT = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, 
                                               NE_IBMFONT, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM,
                                               NE_IBMMFRTYPMDL, NE_IBMPPRSRC1, NE_IBMPPRSRC2, NE_IBMENVELOP,  NE_IBMWSCSTNAME, NE_IBMWSCSTLIB};
    /**
     * Variable names in NE_ order, 23 entries to match MAX_USERVAR; names are written byte by byte
     * from their chars and compared the same way against the bytes of host requests.
     */
    static final String[]       userVarString = {"DEVNAME", "KBDTYPE", "CODEPAGE", "CHARSET", 
                                                 "IBMMSGQNAME", "IBMMSGQLIB", "IBMFONT", "IBMFORMFEED", 
                                                 "IBMBUFFERSIZE", "IBMTRANSFORM", "IBMMFRTYPMDL", "IBMPPRSRC1","IBMPPRSRC2", 
                                                 "IBMENVELOPE", "IBMASCII899", "IBMWSCSTNAME", "IBMWSCSTLIB", "IBMIGCFEAT", "IBMTICKET", "IBMASSOCPRT", "IBMSENDCONFREC", "IBMSUBSPW", "IBMRSEED"};
    /**
     * One of the SESS_ values, chosen in getHostDeviceOptions; it selects which base variable list
     * answers the host.
     */
    private int             sessionGroup = 0;

    /**
     * Session groups: display or printer, single-byte or double-byte, and printer with host print
     * transform.
     */
    static final int        SESS_DSPSB      = 0;
    static final int        SESS_DSPDB      = 1;
    static final int        SESS_PRTSB      = 2;
    static final int        SESS_PRTDB      = 3;
    static final int        SESS_PRTSBHPT   = 4;
    static final int        SESS_PRTDBHPT   = 5;
	
    // define constant for EBCDIC code 
    static final String S390_CHRID_FOR_FFFF	= "65535";		// Character ID assigned to code for User-Defined char. 
    /**
     * Replaces the 65535 character set ID in getHostDeviceOptions before it is reported as
     * CHARSET.
     */
    static final String AS400_CHRID_INSTEAD_OF_FFFF	= "32000";	// Character ID used in place of 65535 so that 
    // 00ff can be translated instead and get the correct codepage
    // for the user-defined character


    /* Kerberos return codes */
    public static final int KERB_NOT_AVAILABLE = -1;
    /**
     * Kerberos return codes are negative; negating one gives its index in kerbErrorStrings, e.g.
     * -3 maps to entry 3.
     */
    public static final int KERB_CLIENT_CREDENTIALS_NOT_FOUND = -2;
    public static final int KERB_SERVICE_TICKET_NOT_FOUND = -3;
    public static final int KERB_SERVER_CANNOT_BE_CONTACTED = -4;
    public static final int KERB_BUFFER_OVERFLOW = -5;
    public static final int KERB_UNSUPPORTED_FUNCTION = -6;
    public static final int KERB_INVALID_HANDLE = -7;
    public static final int KERB_INTERNAL_ERROR = -8;
    public static final int KERB_COMMUNICATIONS_ERROR = -9;

    /**
     * Message keys indexed by the negated return code, with index 0 for success;
     * getKerberosErrorStringFromInt looks the key up in the message resources.
     */
    public static final String[] kerbErrorStrings = 
    { "SSO_SUCCESS",
          "KERB_NOT_AVAILABLE", 
          "KERB_CLIENT_CREDENTIALS_NOT_FOUND",
          "KERB_SERVICE_TICKET_NOT_FOUND",
          "KERB_SERVER_CANNOT_BE_CONTACTED",
          "KERB_BUFFER_OVERFLOW",
          "KERB_UNSUPPORTED_FUNCTION",
          "KERB_INVALID_HANDLE",
          "KERB_INTERNAL_ERROR",
          "KERB_COMMUNICATIONS_ERROR"
         };

    /* type of single signon */
    private static final int SSO_TYPE_NONE = 0;
    /**
     * Signon modes stored in ssoType: the two bypass modes add IBMSUBSPW and IBMRSEED to the
     * reply, and the two Kerberos modes add IBMTICKET.
     */
    private static final int SSO_ACQUIRE_KERBEROS_TICKET = 1;
    private static final int SSO_USER_KERBEROS_TICKET = 2;
    private static final int SSO_BYPASS_SIGNON_CLEARTEXT = 3;
    private static final int SSO_BYPASS_SIGNON_ENCRYPTED = 4;


    /**
     * Stays SSO_TYPE_NONE unless single signon is enabled, the configured type is recognised and,
     * for the bypass modes, the credentials pass the checks in getHostDeviceOptions.
     */
    private int ssoType = SSO_TYPE_NONE;
    private String devName;
    private String queName;
    private String codePage;
    private String charSet;
    private String kbdType;
    private String libName;
    private String fontName;
    /**
     * Set to true for every printer session, so printers always report IBMTRANSFORM as 1.
     */
    private boolean bHostTransform = false;
    private boolean bUseCustObj = false;
    private String prtModel;
    /**
     * Paper source and envelope bytes parsed by convertStringToByte from properties holding two
     * hex digits; 0 when the property is absent.
     */
    private byte drawer1;
    private byte drawer2;
    private byte envelope;
    private boolean bASCII899 = false;
    private String cobjName;
    private String clibName;
    private String IGCFeature;
    private String hostName;
    /**
     * Bypass signon user ID (trimmed and upper-cased) and decrypted password with trailing
     * whitespace removed; set only for the bypass modes.
     */
    private String bypassSignonId;
    private String bypassSignonPw;
    /**
     * Eight-byte seeds for encrypted bypass signon. The server seed is taken from the host's
     * IBMRSEED request, and the client seed is generated fresh for each such request; both feed
     * the password substitute.
     */
    private byte[] serverSeed;
    private byte[] clientSeed;
    /**
     * When true, IBMSENDCONFREC is always requested; printer sessions and the
     * enableStartupResponseRecord property turn it off.
     */
    private boolean startupResponse = true; //do we enable the Send Confirmation Record
    private String assocDeviceName; 
    /**
     * Set once DEVNAME has been sent with a non-empty value; displayWorkstationID requires it
     * before showing the workstation ID.
     */
    private boolean bDevNameSent = false;
    private AutoDeviceName5250   autoDeviceName5250 = null;
    private ECLSession mysession;

    /* Status level */
    public static final short FUNCTION_TRACE = 1;
    public static final short DEBUG_TRACE = 2;

 
    /**
     * Builds the connection state for one session; getHostDeviceOptions runs after the parent
     * constructor and reads the inherited sessionType as well as the session properties.
     */
    public NVT5250(String OptionString, ECLSession session, ECLPS ps, DataStream ds) {
        super(OptionString, session, ps, ds);
        autoDeviceName5250 = new AutoDeviceName5250(session);

        getHostDeviceOptions(session);
        StatusDisplay(FUNCTION_TRACE, "NVT5250 Exit");
        // mysession is assigned only after getHostDeviceOptions, which therefore works from its
        // session parameter; later it is used for user Kerberos tickets and in process_outbound.
        mysession = session;  

    }


    /**
     *
     *  Get defined Host device and options defined by user
     *
     */
    private void getHostDeviceOptions(ECLSession session) {
        // Check to see if it's a DBCS session.
        CodePage cp = session.getCodePage();
        // Double-byte sessions pick the DB session groups and get an IGC feature code further
        // down.
        boolean isDbcs = cp.IsDBCSsession();
        // Single signon is read only when ssoEnabled equals SESSION_ON. The ssoType property must
        // then be present, since its value is compared directly, and an unrecognised value leaves
        // ssoType at none.
        if(ECLSession.SESSION_ON.equals(session.getProperties().getProperty("ssoEnabled"))) {
            if ( (session.getProperties().getProperty("ssoType")).equals("ssoAcquireKerberosTicket")){
                StatusDisplay (DEBUG_TRACE, "Acquire Kerberos Ticket");
                hostName = session.getProperties().getProperty("SESSION_HOST");
                ssoType = SSO_ACQUIRE_KERBEROS_TICKET;
            }else if ( (session.getProperties().getProperty("ssoType")).equals("ssoUserKerberosTicket")){
                StatusDisplay (DEBUG_TRACE, "Use the Kerberos Ticket provided by user");
                ssoType = SSO_USER_KERBEROS_TICKET;
            }else if ( (session.getProperties().getProperty("ssoType")).equals("ssoBypassSignonClearText")){
                StatusDisplay (DEBUG_TRACE, "Use the ID and password provided by user.  Send password as clear text");
                ssoType = SSO_BYPASS_SIGNON_CLEARTEXT;
            }else if ( (session.getProperties().getProperty("ssoType")).equals("ssoBypassSignonEncrypted")){
                StatusDisplay (DEBUG_TRACE, "Use the ID and password provided by user.  Send password encrypted");
                ssoType = SSO_BYPASS_SIGNON_ENCRYPTED;
            }

            if ( (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT) ||
                 (ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)) {
                // Credentials are read only for the two bypass modes; the user ID is trimmed and
                // upper-cased before its length is checked.
                bypassSignonId = session.getProperties().getProperty("ssoBypassSignonUserid") ;
                if (bypassSignonId != null){
                    bypassSignonId = bypassSignonId.trim().toUpperCase();
                }

                bypassSignonPw = (session.getProperties().getProperty("ssoBypassSignonPassword"));
                if (bypassSignonPw != null) {
                    // The stored password is decrypted, then only trailing whitespace is cut: for
                    // "  abc  " the trimmed text "abc" starts at index 2, so substring(0, 5) keeps
                    // "  abc". An all-blank password becomes empty.
                    bypassSignonPw = PasswordCipher.decrypt(bypassSignonPw);
                    String temp = bypassSignonPw.trim();
                    if (!temp.equals("")){
                        bypassSignonPw = bypassSignonPw.substring(0, ((bypassSignonPw.indexOf(temp)+ temp.length()) ));
                    } else bypassSignonPw = "";
                }

                // A missing or empty ID or password switches single signon off instead of failing
                // the session.
                if ((bypassSignonId == null) || (bypassSignonId.equals("")) ||
                    (bypassSignonPw == null) || (bypassSignonPw.equals("") )) {
                    // missing credentials: fall back to no single signon
                    System.out.println("NVT5250 : User ID or password value not supplied for Bypass Signon");
                    ssoType = SSO_TYPE_NONE;
                } else {
                    // Trimmed lengths over 10 for the ID or 128 for the password also switch it
                    // off; only accepted credentials record the host name later passed to the
                    // password substitute.
                    if ((bypassSignonId.trim().length() > 10) || (bypassSignonPw.trim().length () > 128)) {
                        System.out.println("NVT5250: User ID or password supplied for Bypass Signon is too long");
                        ssoType = SSO_TYPE_NONE;
                    } else hostName = session.getProperties().getProperty("SESSION_HOST");
                }
            }
        }

        
        // An explicit SESSION_OFF value suppresses the confirmation record request; any other or
        // missing value keeps it.
        if (ECLSession.SESSION_OFF.equals(session.getProperties().getProperty("enableStartupResponseRecord"))){
            startupResponse = false;
        }


        // printsession need separate environment variable  
        if (sessionType == 6) {          // printer session
            // Printer sessions never request the confirmation record: startupResponse is false
            // here, and assocDeviceName is only set for displays, so the associated-device branch
            // never adds it either.
            startupResponse = false;

            queName = session.getProperties().getProperty("messageQueue");
            libName = session.getProperties().getProperty("messageLibrary");
            sessionGroup = isDbcs ? SESS_PRTDB : SESS_PRTSB;
            Properties proK = session.getProperties();

            fontName        = proK.getProperty("hostFont"           );
            bHostTransform  = true;
            // The group set a few lines above is overwritten here because host print transform is
            // always on for printers, so printers always use the HPT variable lists.
            sessionGroup    = isDbcs ? SESS_PRTDBHPT : SESS_PRTSBHPT;
            // useCustomizingObject must be present since its value is compared directly. With a
            // customizing object the model is sent as *WSCST together with the object name and
            // library; otherwise the configured model is sent, the object name is *NONE and
            // insertVariable drops IBMWSCSTLIB.
            bUseCustObj     = proK.getProperty("useCustomizingObject").equals("true");
            if(bUseCustObj){
                prtModel        = "*WSCST";
                cobjName        = proK.getProperty("customizingObject"  );
                clibName        = proK.getProperty("customizingLibrary" );
            }
            else{
                prtModel        = proK.getProperty ("printerModel"       );
                cobjName        = "*NONE";
            }

            if(!isDbcs){
                // Only single-byte printers read the 899 setting; double-byte printers keep false,
                // and their HPT list has no IBMASCII899 entry anyway.
                bASCII899       = proK.getProperty("asciiCodePage899"   ).equals("true");
            } 
            // Each property holds two hex digits, e.g. "0A", which are parsed into one byte.
            drawer1         = convertStringToByte(proK.getProperty("drawer1"            ));
            drawer2         = convertStringToByte(proK.getProperty("drawer2"            ));
            envelope        = convertStringToByte(proK.getProperty("envelopeHopper"     ));			
        } 
        else { //not printer.
            String charSetCodePage[] = new String[2];	// array used to get host charset and codepage
            // Displays report the character set and code page given by the session code page,
            // taken from elements 0 and 1 respectively.
            charSetCodePage = session.getCodePage().getHostCodePage_CharSet();	// get charset and codepage that sent from host
            charSet = charSetCodePage[0];
            codePage = charSetCodePage[1];
			
            // If the charSet defined here is S390_CHRID_FOR_FFFF (i.e., 65535), 
            // use AS400_CHRID_INSTEAD_OF_FFFF instead so that 00FF can be translated
            // instead and get the correct codepage for 
            // the char ID assigned to User-Defined character
            if (charSet.equals(S390_CHRID_FOR_FFFF)) {
                // Example: a host charset of "65535" is reported as "32000"; every other value
                // passes through unchanged.
                charSet = AS400_CHRID_INSTEAD_OF_FFFF;	// charset is 65535, use 32000 instead to get the correct codepage.	
            }
			
            String keyString = session.getProperties().getProperty("codePageKey");
            // The keyboard type comes from the codePageKey property; insertVariable falls back to
            // USB when this returns null.
            kbdType = session.getCodePage().getKbdType (keyString);
            // Stored once here; Process_SB_NEW_ENVIRONMENT_SEND also rereads the session value
            // when deciding whether to send IBMASSOCPRT.
            assocDeviceName = session.getAssociatedDeviceName(); //get associated Printer name
            sessionGroup = isDbcs ? SESS_DSPDB : SESS_DSPSB;
        }

        // Double-byte sessions of any other country leave IGCFeature null.
        if(isDbcs){
            if(cp.IsJapan()){
                IGCFeature = "2424J0";
            }
            else if(cp.IsKorea()){
                IGCFeature = "2424K0";
            }
            else if (cp.IsChina()){
                IGCFeature = "2424S0";
            }
            else if (cp.IsTaiwan()){
                IGCFeature = "2424C0";
            }
        }

        StatusDisplay (DEBUG_TRACE, "getHostDeviceOptions : sessionGroup=" + sessionGroup + 
                       " devName=" + devName + " codePage=" + codePage + " charSet=" + charSet + 
                       " queName=" + queName + " libName=" + libName + 
                       " fontName=" + fontName + " bHostTransform=" + bHostTransform +
                       " prtModel=" + prtModel + " drawer1=" + drawer1 +
                       " drawer2=" + drawer2 + " envelope=" + envelope + 
                       " bASCII899=" + bASCII899 + " cobjName=" + cobjName + 
                       " clibName=" + clibName + " IGCFeature=" + IGCFeature + " assocDeviceName=" + assocDeviceName );
    }

    /**
     * Message from the display UI satisfies the outbound queue
     *
     * @param data the message
     * @param offset offset into the buffer
     * @param datalen amount of data to send
     */
    protected void process_outbound(short[] data, int offset, int datalen) {
        StatusDisplay (FUNCTION_TRACE, "process_outbound Entry");

        // In binary mode the data stream is passed on as is; otherwise it is
        // wrapped into a 5250 data stream first.
        if ((optstate[0] == 9) || (optstate[25] == 9))
        {
            // The session is flagged that such data has arrived before the parent forwards it
            // unchanged.
            mysession.set32705250DataCome (true);
            // these outbound records skip the workstation ID display
            int bDevNameSent = 0;
            // The local flag is separate from the field of the same name. It is set only for a
            // record of at least 10 bytes with 0 at position 9 and 0x80 or 0x90 at position 4, so
            // shorter records always lead to displayWorkstationID.
            if (datalen >= 10) {
                if ((data[offset + 9] == 0x0) && (((data[offset + 4] & 0xff) == 0x80) || ((data[offset + 4] & (short)0xff) == 0x90))) {
                    bDevNameSent = 1;
                }
            }
            if ( bDevNameSent == 0  )
            {
                displayWorkstationID ();
            }
            super.process_outbound(data, offset, datalen);
        }
        else
        {
            // Otherwise the keyboard is locked and one wrapped record is built: codes and cursor
            // address, the data through NVT_process_outbound, an IC with the cursor address, then
            // the length header added by flush, and finally process_EOR ends the record.
            aPS.lockKeyboard(8);

            // This order is required: every SendToDS call must come before flush, which builds the
            // length header from total_length and empties the queue.
            NVT_initialize_outbound();
            NVT_process_outbound(data, offset, datalen);
            NVT_terminate_outbound();
            flush();
            process_EOR(true);
        }
        StatusDisplay (FUNCTION_TRACE, "process_outbound Exit");
    }

    /**
     * Initialize Outbound Data Stream
     */
    protected void NVT_initialize_outbound() {
        StatusDisplay (FUNCTION_TRACE, "NVT_initialize_outbound Entry");
        // Builds the fixed lead-in: codes 4, 17, 0, 8, then 17 with the one-based row and column
        // of the cursor, 7 bytes in all. The address helpers also wrap CursorPos into the screen.
        int offset = 0;
        short[] data = new short[11];
        data[offset++] = 4;
        data[offset++] = 17;
        data[offset++] = 0;
        data[offset++] = 8;
        data[offset++] = 17;
        data[offset++] = address1st();
        data[offset++] = address2nd();
        // Only when the cursor is at position 0 do a further 64 and a second SBA with the same
        // address follow, giving 11 bytes instead of 7.
        if (CursorPos == 0) {
            data[offset++] = 64;
            data[offset++] = 17;             // SBA
            data[offset++] = address1st();
            data[offset++] = address2nd();
        }
        SendToDS(data, 0, offset);
        StatusDisplay (FUNCTION_TRACE, "NVT_initialize_outbound Exit");
    }

    /**
     * Terminate Outbound Data Stream
     */
    protected void NVT_terminate_outbound() {
        StatusDisplay (FUNCTION_TRACE, "NVT_terminate_outbound Entry");
        int offset = 0;
        // Three bytes, the IC code and the cursor row and column, queued after the data so they
        // come last in the record body.
        short[] data = new short[3];
        data[offset++] = 19;                 // IC
        data[offset++] = address1st();
        data[offset++] = address2nd();
        SendToDS(data, 0, offset);
        // CursorPos is wrapped again after the addresses are taken, keeping it inside the screen
        // for the next record; e.g. 1925 on a 24 by 80 screen becomes 5.
        CursorPos = CursorPos % (base_rows * base_cols);
        StatusDisplay (DEBUG_TRACE, "CursorPos=" + CursorPos);
        StatusDisplay (FUNCTION_TRACE, "NVT_terminate_outbound Exit");
    }

    /**
     * Put outbound characters to the buffer
     *
     * @param  data          Character data
     * @param  offset        Index of the starting character to send
     * @param  length        Number of bytes to send
     */
    protected void SendToDS(short[] data, int offset, int length)
    {
        StatusDisplay (FUNCTION_TRACE, "SendToDS Entry");

        // Nothing is sent yet; the piece waits in aQueue and its length counts toward the header
        // that flush builds.
        total_length += length;               // calculate total length
        aQueue.addElement(new aQueueElement(data, offset, length));
        StatusDisplay (FUNCTION_TRACE, "SendToDS Exit");
    }

    /**
     * Calculate the row byte of the cursor address
     */
    protected short address1st() {
        // Wraps CursorPos into the screen and returns the one-based row: with 80 columns and 24
        // rows, position 85 gives row 85 / 80 + 1 = 2.
        CursorPos = CursorPos % (base_rows * base_cols);
        return((short)((CursorPos / base_cols + 1) & 0xff));
    }

    /**
     * Calculate the column byte of the cursor address
     */
    protected short address2nd() {
        // One-based column: position 85 with 80 columns gives 85 % 80 + 1 = 6. Both address
        // results are masked to one byte.
        return((short)((CursorPos % base_cols + 1) & 0xff));
    }

    /**
     * Send data to the DS
     */
    private void flush() {
        StatusDisplay (FUNCTION_TRACE, "flush Entry");

        // The 10-byte header counts itself: if the queued pieces total 14 bytes, total_length
        // becomes 24 and the first two header bytes are 0 and 24, high byte first.
        total_length += 10;
        short[] head = new short[10];
        head[0] = (short)((total_length >> 8) & 0xff);
        head[1] = (short)(total_length & 0xff);
        head[2] = 0x12;
        head[3] = 0xa0;
        head[4] = 0x00;
        head[5] = 0x00;
        head[6] = 0x04;
        head[7] = 0x00;
        head[8] = 0x00;
        head[9] = 0x02;
        // The header is passed to the data stream first, then each queued piece in queue order.
        aDS.receive(head, 0, head.length);

        aQueueElement aQEle;
        // Drains the queue front to back so the pieces keep their SendToDS order; the queue is
        // empty on return.
        while(!aQueue.isEmpty()) {
            aQEle = (aQueueElement)aQueue.firstElement();
            aQueue.removeElement(aQEle);
            StatusDisplay (DEBUG_TRACE, "flush 0" + aQEle.start + " " + aQEle.length);
            aDS.receive(aQEle.buffer, aQEle.start, aQEle.length);
            StatusDisplay (DEBUG_TRACE, "flush 1");
        }
        // Reset so the next record starts counting from zero.
        total_length = 0;
        StatusDisplay (FUNCTION_TRACE, "flush Exit");
    }

    /**
     * Process Subnegotiation
     *
     * @param  optdata  track option codes
     * @param  data     host subnegotiation
     * @param  offset   offset
     * @param  end      end of the subnegotiation data
     * @return state
     */
    protected short process_SB( short optdata, short[] data, int offset, int end ) {
        StatusDisplay (FUNCTION_TRACE, "process_SB in NVT5250");
        short retval = 0;   // return value
        // The first byte of the subnegotiation names the suboption; optdata tells which
        // negotiation it belongs to.
        short subopt = data[offset]; // suboption

        // With optdata 0 the suboption is an option code: 24, the Telnet terminal-type option,
        // returns 1 and 39, the new-environment option, returns 9. Those are the optdata values
        // this switch uses to route to the terminal-type and environment handlers. Every other
        // path returns 0.
        switch(optdata) {
                case 0:
                    switch(subopt) {
                            case 24:
                                retval = 1;
                                break;
                            case 39:
                                retval = 9;
                                break;
                    }
                    break;
                case 1:
                    switch(subopt) {
                            case 0:
                                // The terminal-type handlers are not defined in this class, so the
                                // inherited versions run; each handler gets the length from the
                                // suboption byte to end.
                                Process_SB_TERMINAL_TYPE_IS(data, offset, end - offset);
                                break;
                            case 1:
                                Process_SB_TERMINAL_TYPE_SEND(data, offset, end - offset);
                                break;
                    }
                    break;
                case 9:
                    switch(subopt) {
                            case 0:
                                Process_SB_NEW_ENVIRONMENT_IS(data, offset, end - offset);
                                break;
                            case 1:
                                // A SEND request is answered; an IS request goes to the empty
                                // handler below and is ignored.
                                Process_SB_NEW_ENVIRONMENT_SEND(data, offset, end - offset);
                                break;
                    }
                    break;
        }
        return retval;
    }

    /**
     * NEW ENVIRONMENT SEND
     */
    protected void Process_SB_NEW_ENVIRONMENT_SEND(short[] data, int offset, int lengthSB) {
        int     i;// index into data
        int     j;// copy index
        int     k;// copy index
        int     bFound;
        int     nVar;
        int     idx = 0;
        int     end = offset + lengthSB; // end of the subnegotiation data
        // bData starts with room for an escaped ticket-sized value plus the request length. Before
        // each inserted variable or user ID, ensureCapacity grows it so that at least reserve
        // bytes stay free: twice 16384 covers a ticket in which every byte needs escaping, and
        // lengthSB covers request bytes that may still be echoed back.
        byte[]  bData = new byte[16390 + lengthSB]; // consider the worst case
        byte[]  bVar  = new byte[lengthSB]; // variable buffer
        // room kept free before a variable is inserted: escaped ticket, name and
        // everything that may still be echoed from the subnegotiation data
        int     reserve = 2 * 16384 + 1024 + lengthSB + 8;

        /*
         * Answer IAC SB NEW-ENVIRON SEND ... IAC SE (RFC 1572) with
         * IAC SB NEW-ENVIRON IS ... IAC SE.
         * Codes: VAR = 0, VALUE = 1, ESC = 2, USERVAR = 3.
         */
         
        if (Transport.trace) {
           logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB NEW ENVIRONMENT IS.... IAC SE ");
        }

        // send variables
        bData[idx++]  = (byte) 0xFF; // IAC
        // Reply header: IAC, SB, the option code and IS; the matching IAC SE is appended after the
        // whole request has been walked.
        bData[idx++]  = (byte) 0xFA; // SB
        bData[idx++]  = (byte) 39; // NEW-ENVIRON, 
        bData[idx++]  = (byte) 0;  // 0-IS, 1-SEND, 2-INFO

        /* configure user variables for this session group */
        int[] userVarTable; 
        // The group picks the base list, and an unknown group falls back to the single-byte
        // display list. Only the first nVar slots of userVarTable are meaningful.
        switch(sessionGroup){
                case SESS_DSPSB:
                    // display single-byte
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarDSPSB, 0, userVarTable, 0, userVarDSPSB.length);
                    nVar   = userVarDSPSB.length;
                    break;
                case SESS_DSPDB:
                    // display double-byte
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarDSPDB, 0, userVarTable, 0, userVarDSPDB.length);
                    nVar   = userVarDSPDB.length;
                    break;
                case SESS_PRTSB:
                    // printer single-byte
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarPRTSB, 0, userVarTable, 0, userVarPRTSB.length);
                    nVar   = userVarPRTSB.length;
                    break;
                case SESS_PRTDB:
                    // printer double-byte
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarPRTDB, 0, userVarTable, 0, userVarPRTDB.length);
                    nVar   = userVarPRTDB.length;
                    break;
                case SESS_PRTSBHPT:
                    // printer single-byte host print transform
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarPRTSBHPT, 0, userVarTable, 0, userVarPRTSBHPT.length);
                    nVar   = userVarPRTSBHPT.length;
                    break;
                case SESS_PRTDBHPT:
                    // printer double-byte host print transform
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarPRTDBHPT, 0, userVarTable, 0, userVarPRTDBHPT.length);
                    nVar   = userVarPRTDBHPT.length;
                    break;
                default:
                    // default to NE_DSPSB
                    userVarTable = new int[MAX_USERVAR];
                    System.arraycopy(userVarDSPSB, 0, userVarTable, 0, userVarDSPSB.length);
                    nVar   = userVarDSPSB.length;
        }  
        // Bypass signon adds the password substitute and the seed; the Kerberos modes add the
        // ticket. Example: a single-byte display with no signon, startupResponse true and no
        // associated printer gets DEVNAME, KBDTYPE, CODEPAGE, CHARSET and IBMSENDCONFREC, so nVar
        // is 5.
        if ((ssoType == SSO_BYPASS_SIGNON_CLEARTEXT) ||
            (ssoType == SSO_BYPASS_SIGNON_ENCRYPTED)){
            userVarTable[nVar++] = NE_IBMSUBSPW;
            userVarTable[nVar++] = NE_IBMRSEED;
        } else if ((ssoType == SSO_ACQUIRE_KERBEROS_TICKET) ||
            (ssoType == SSO_USER_KERBEROS_TICKET )){
            userVarTable[nVar++] = NE_IBMTICKET;
        }    
        if (startupResponse) 
            userVarTable[nVar++] = NE_IBMSENDCONFREC;
        // add associated printer device
        if ((assocDeviceName != null) && !(assocDeviceName.trim().equals (""))) {
            // IBMASSOCPRT needs both the name stored at setup and a non-blank current session
            // value. When an associated name is stored, IBMSENDCONFREC is added even if
            // startupResponse is off, and it is not duplicated when startupResponse is on.
            if (  (session.getAssociatedDeviceName() != null) && !(session.getAssociatedDeviceName ().trim().equals ("")))
                userVarTable[nVar++] = NE_IBMASSOCPRT;
            if (!startupResponse) 
                userVarTable[nVar++] = NE_IBMSENDCONFREC;
        }
        StatusDisplay (DEBUG_TRACE, "userVarTable count=" + nVar);

        // Walks the request after the SEND byte at offset. Only VAR (0) and USERVAR (3) start
        // work; name bytes the handlers leave unconsumed, VALUE bytes and any other byte fall to
        // the default case and are skipped.
        for( i = offset + 1; i < offset + lengthSB; i++ )
        {
           switch(data[i])
           {
                   // A VAR is echoed back with its name. In the bypass modes, however, a USER
                   // request or a bare VAR with no name is answered with USER and the configured
                   // ID.
                   case 0:      // VAR
                       bData[idx++] = (byte) 0;
                       
                       i++;
                       // A name is present when the next byte is inside the request and is not
                       // another type code or IAC (255).
                       if((i < end) && (data[i] != 0) && (data[i] != 3) && 
                          (data[i] != 255))
                       {
                           bFound = 0;
                           if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT || ssoType == SSO_BYPASS_SIGNON_ENCRYPTED) {
                              bFound = 1;
                              // Compares the next four request bytes with USER, and running past
                              // end counts as no match. On a match i is not advanced, so the
                              // name's letters are skipped later by the default case.
                              for (k = 0; k < (new String("USER")).length(); k++) {
                                  if ((i + k >= end) || (((new String("USER")).getBytes())[k] != data[i + k])) {
                                      bFound = 0;
                                      break;
                                  }
                              }
                              if (bFound == 1) {
                                  bData = ensureCapacity (bData, idx, reserve);
                                  idx = insertUser (bData, idx);
                              }
                           }
                           // Other names are copied back up to the next VAR, VALUE, USERVAR or
                           // IAC, so the variable is echoed without a value.
                           if (bFound == 0) {
                              while((i < end) && (data[i] != 1) && (data[i] != 0) && (data[i] != 3) && 
                                    (data[i] != 255))
                                  bData[idx++] = (byte)data[i++];
                           }
                       } else if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT || ssoType == SSO_BYPASS_SIGNON_ENCRYPTED) {
                           bData = ensureCapacity (bData, idx, reserve);
                           idx = insertUser (bData, idx);
                       }
                       // Steps back one byte because the for loop will advance i, so the delimiter
                       // that stopped the copy is examined as the next type code.
                       i--;
                       break;
                   case 3:      // USERVAR
                       i++;
                       
                       // A USERVAR with no name asks for everything: each variable in the
                       // session's table is inserted in table order.
                       if((i >= end) || (data[i] == 255) || (data[i] == 0) || 
                          (data[i] == 3))
                       {
                           for( k = 0; k < nVar; k++ ) {
                               bData = ensureCapacity( bData, idx, reserve );
                               idx = insertVariable( userVarTable[k], bData, idx );
                           }
                       }
                       else
                       {
                           int def = 0; // default
                           // Looks for the first entry in userVarString whose full text matches
                           // the request bytes starting at i. A found name is answered only if it
                           // is in this session's table; a known name outside the table, or an
                           // unknown one, is echoed back without a value.
                           for( j = 0; j < MAX_USERVAR; j++ )
                           {
                               bFound = 1;
                               for( k = 0; k < (new String(userVarString[j])).length(); k++ )
                               {
                                   if( (i + k >= end) ||
                                       ((new String(userVarString[j])).getBytes())[k] !=
                                       data[i + k] )
                                   {
                                       bFound = 0;
                                       break;
                                   }
                               }
                               if( bFound == 1 )
                               {
                                   for( k = 0; k < nVar; k++ ) {
                                       if( userVarTable[k] == j ) {
                                           // In encrypted bypass signon the host's request carries
                                           // the server seed after the IBMRSEED name and the VALUE
                                           // byte; the name is 8 bytes, so the seed starts at i +
                                           // 9. A fresh client seed is made for every request.
                                           if( ssoType == SSO_BYPASS_SIGNON_ENCRYPTED && j == NE_IBMRSEED ) {
                                               //generate client seed
                                               serverSeed = new byte[8];
                                               // Bytes that would lie beyond end are not copied and
                                               // keep their initial value.
                                               for (int index1 = 0; index1 < 8; index1++){
                                                   if (i + 9 + index1 < end)
                                                       serverSeed[index1] = (byte)data[i + 9 + index1];
                                               }
                                               clientSeed = new byte[8];
                                               // The fresh client seed is stored in the field, so
                                               // the IBMRSEED value inserted next sends it and a
                                               // later IBMSUBSPW uses it.
                                               SecureRandom random = new SecureRandom();
                                               random.nextBytes(clientSeed);
                                           }
                                           // def marks the request as answered so it is not
                                           // echoed; the inner and outer breaks stop at the first
                                           // name match.
                                           bData = ensureCapacity( bData, idx, reserve );
                                           idx = insertVariable( j, bData, idx );
                                           def = 1;
                                           break;
                                       }
                                   }
                                   break;
                               }
                           }
                           
                           if (def == 0) 
                           {
                              // unknown variable: echo its name back
                              bData[idx++] = (byte) 3;
                              
                              while((i < end) && (data[i] != 1) && (data[i] != 0) && (data[i] != 3) && 
                                    (data[i] != 255))
                                  bData[idx++] = (byte)data[i++];
                              
                              // Same step back as in the VAR case, so the delimiter is handled by
                              // the next loop pass.
                              i--;
                           }
                       }
                       break;
                   default:
                       break;
           }
            
        } 
		  
        bData[idx++] = (byte) 0xFF; // IAC
        bData[idx++] = (byte) 0xF0; // SE
		  
        // disable binary mode
        boolean bSaveBinary = binary;
        // The binary flag is cleared only for this send and restored afterwards, so the mode used
        // for later traffic is unchanged.
        binary = false;
		   
        // call TelnetSocket layer    
        super.send( bData, idx );
        binary = bSaveBinary;
    }

    /**
     * Returns buf when idx + needed fits; otherwise returns a new array of exactly idx + needed
     * bytes holding the first idx bytes. For example, length 100, idx 90 and needed 50 give 140.
     * Callers must keep the returned array.
     */
    private static byte[] ensureCapacity (byte[] buf, int idx, int needed){
        if (idx + needed <= buf.length)
            return buf;
        byte[] larger = new byte[idx + needed];
        System.arraycopy(buf, 0, larger, 0, idx);
        return larger;
    }

    /**
     * Writes USER, a VALUE byte and the ID as one byte per char; the caller has already written
     * the VAR byte, and getHostDeviceOptions limits the ID to 10 characters.
     */
    private int insertUser (byte[] bData, int idx){
        //copy USER
        for (int i = 0; i < (new String("USER")).length(); i++){
            bData[idx++] = (byte)((new String("USER")).charAt(i));
        }
        bData[idx++] = (byte) 0x01;  
        for (int j = 0; j < bypassSignonId.length(); j++){
            bData[idx++] = (byte)bypassSignonId.charAt(j);
        }
        return idx;
    }
    /**
     * Insert environment value to packet
     */
    private int insertVariable( int nVar, byte[] bData, int idx )
    {
        // Without a customizing object, IBMWSCSTLIB is left out entirely, name included. Every
        // other variable is written as USERVAR, its name, VALUE and a value, which some cases
        // leave empty. Returns the new write position; the caller must provide the room.
        if( bUseCustObj == false && nVar == NE_IBMWSCSTLIB )
        {
            return idx;
        }
        int j;
		  
        bData[idx++] = 0x03;                                
		  
        /* copy variable name */
        for( j = 0; j < (new String(userVarString[nVar])).length(); j++) {
            bData[idx++] = (byte)(new String(userVarString[nVar])).charAt(j);                
        }

        /* copy value */
        bData[idx++] = (byte) 0x01;                         
		  
        switch( nVar )
        {
                case NE_DEVNAME:
                    StatusDisplay (DEBUG_TRACE, "DEVNAME=" + devName);
                    // The workstation ID is reread from the session on each request, passed
                    // through autoDeviceName5250, upper-cased and stored in devName. A null or
                    // blank ID sends DEVNAME with an empty value and leaves bDevNameSent as it
                    // was.
                    devName = session.GetWorkstationID();   
                    
                    if ( devName != null && !(devName.trim().equals(""))){                            
                        devName = autoDeviceName5250.getAutoDeviceName (devName);

                        // Plaintext conversion to uppercase
                        devName = devName.toUpperCase();
                        for( j = 0; j < devName.length(); j++)
                        {
                            bData[idx++] = (byte)devName.charAt(j);
                        }
                        bDevNameSent = true;
                    }
                    
                    break;
                case NE_KBDTYPE:
                    // A null keyboard type is replaced by USB and kept for later requests.
                    if( kbdType == null )
                        kbdType = "USB";
                    StatusDisplay (DEBUG_TRACE, "KBDTYPE=" + kbdType);
                    for( j = 0; j < kbdType.length(); j++)
                    {
                        bData[idx++] = (byte)kbdType.charAt(j);
                    }
                    break;
                case NE_CODEPAGE:
                    // CODEPAGE and CHARSET are set only for displays, and the printer lists never
                    // include them.
                    StatusDisplay (DEBUG_TRACE, "CODEPAGE=" + codePage);
                    for( j = 0; j < codePage.length(); j++)
                    {
                        bData[idx++] = (byte)codePage.charAt(j);
                    }
                    break;
                case NE_CHARSET:
                    StatusDisplay (DEBUG_TRACE, "CHARSET=" + charSet);
                    for( j = 0; j < charSet.length(); j++)
                    {
                        bData[idx++] = (byte)charSet.charAt(j);
                    }
                    break;
                case NE_IBMMSGQNAME:
                    StatusDisplay (DEBUG_TRACE, "IBMMSGQNAME=" + queName);
                    if( queName != null )
                    {
                        for( j = 0; j < queName.length(); j++)
                        {
                            bData[idx++] = (byte)queName.charAt(j);
                        }
                    }
                    break;
                case NE_IBMMSGQLIB:
                    StatusDisplay (DEBUG_TRACE, "IBMMSGQLIB=" + libName);
                    if( libName != null )
                    {
                        for( j = 0; j < libName.length(); j++)
                        {
                            bData[idx++] = (byte)libName.charAt(j);
                        }
                    }
                    break;
                case NE_IBMFONT:
                    StatusDisplay (DEBUG_TRACE, "IBMFONT=" + fontName);
                    if( fontName != null )
                    {
                        for( j = 0; j < fontName.length(); j++)
                        {
                            bData[idx++] = (byte)fontName.charAt(j);
                        }
                    }
                    break;
                case NE_IBMFORMFEED:
                    // IBMFORMFEED is always sent with an empty value.
                    StatusDisplay (DEBUG_TRACE, "IBMFORMFEED");
                    break;
                case NE_IBMBUFFERSIZE:
                    {
                        // The buffer size is a fixed value rather than a setting.
                        String val = "768";
                        StatusDisplay (DEBUG_TRACE, "IBMBUFFERSIZE=" + val);
                        for( j = 0; j < val.length(); j++)
                        {
                            bData[idx++] = (byte)val.charAt(j);
                        }
                    }
                    break;
                case NE_IBMTRANSFORM:
                    StatusDisplay (DEBUG_TRACE, "IBMTRANSFORM=" + bHostTransform);
                    if( bHostTransform )
                    {
                        bData[idx++] = '1';
                    }
                    else
                    {
                        bData[idx++] = '0';
                    }
                    break;
                case NE_IBMMFRTYPMDL:
                    StatusDisplay (DEBUG_TRACE, "IBMMFRYPMDL=" + prtModel);
                    if ( prtModel != null )
                    {
                        // Copies the model up to its first underscore, e.g. a model ABC_XYZ is
                        // sent as ABC; *WSCST has no underscore and is sent whole.
                        for( j = 0; j < prtModel.length() && prtModel.charAt(j) != '_'; j++)
                        {
                            bData[idx++] = (byte)prtModel.charAt(j);
                        }
                    }
                    break;
                case NE_IBMPPRSRC1:
                    StatusDisplay (DEBUG_TRACE, "IBMPPRSRC1=" + drawer1);
                    // Values 0 to 3 would read as VAR, VALUE, ESC or USERVAR codes, so they are
                    // preceded by the ESC byte 2, and 0xFF is sent twice so it is not taken as
                    // IAC. Because the byte is signed, 0xFF fails the range test and is only
                    // doubled.
                    if( (drawer1 >= 0) && (drawer1 <= 0x03) )
                    {
                        bData[idx++] = 0x02;
                    }
                    bData[idx++] = drawer1;
                    if( drawer1 == (byte)0xFF )
                    {
                        bData[idx++] = drawer1;
                    }
                    break;
                case NE_IBMPPRSRC2:
                    StatusDisplay (DEBUG_TRACE, "IBMPPRSRC2=" + drawer2);
                    // Same escaping as the first paper source.
                    if( (drawer2 >= 0) && (drawer2 <= 0x03) )
                    {
                        bData[idx++] = 0x02;
                    }
                    bData[idx++] = drawer2;
                    if( drawer2 == (byte)0xFF )
                    {
                        bData[idx++] = drawer2;
                    }
                    break;
                case NE_IBMENVELOP:
                    StatusDisplay (DEBUG_TRACE, "IBMENVELOPE=" + envelope);
                    // Same escaping again for the envelope hopper.
                    if( (envelope >= 0) && (envelope <= 0x03) )
                    {
                        bData[idx++] = 0x02;
                    }
                    bData[idx++] = envelope;
                    if( envelope == (byte)0xFF )
                    {
                        bData[idx++] = envelope;
                    }
                    break;
                case NE_IBMASCII899:
                    StatusDisplay (DEBUG_TRACE, "IBMASCII899=" + bASCII899);
                    if( bASCII899 )
                    {
                        bData[idx++] = '1';
                    }
                    else
                    {
                        bData[idx++] = '0';
                    }
                    break;
                case NE_IBMWSCSTNAME:
                    StatusDisplay (DEBUG_TRACE, "IBMWSCSTNAME=" + cobjName);
                    if( cobjName != null )
                    {
                        for( j = 0; j < cobjName.length(); j++)
                        {
                            bData[idx++] = (byte)cobjName.charAt(j);
                        }
                    }
                    break;
                case NE_IBMWSCSTLIB:
                    StatusDisplay (DEBUG_TRACE, "IBMWSCSTLIB=" + clibName);
                    if( clibName != null )
                    {
                        for( j = 0; j < clibName.length(); j++)
                        {
                            bData[idx++] = (byte)clibName.charAt(j);
                        }
                    }
                    break;
                case NE_IBMIGCFEAT:
                    StatusDisplay (DEBUG_TRACE, "IBMIGCFEAT=" + IGCFeature);
                    // IBMIGCFEAT appears only in the double-byte printer list, and IGCFeature must
                    // be non-null whenever it is sent.
                    for( j = 0; j < IGCFeature.length(); j++ ){
                        bData[idx++] = (byte)IGCFeature.charAt(j);
                    }
                    break;
                case NE_IBMTICKET:
                    {
                        // get Kerberos authentication prior to send IBMTICKET
                        if (ssoType == SSO_ACQUIRE_KERBEROS_TICKET ) {
                            // If loading throws, the stack trace is printed and IBMTICKET goes out
                            // with an empty value.
                            try {
                                // force load of hod-jni library.  This will allow HODKerberos class to 
                                // be linked to native code.
                                Environment environment = Environment.createEnvironment();
                                JNILoader jniLoader = new JNILoader(environment);
                                jniLoader.loadFiles(5);
                            } catch (Exception e) {
                                e.printStackTrace();	
                                break; //out of NE_IBMTICKET case
                            }
						
                        }
                        int rc = 0;
                        // Buffer for up to 16384 ticket bytes; the reserve in
                        // Process_SB_NEW_ENVIRONMENT_SEND allows for every one of them being
                        // escaped.
                        byte[] ticket = new byte[16384];
                        int[] ticketLength = new int[1];                               
					
                        switch (ssoType){
                            case SSO_ACQUIRE_KERBEROS_TICKET:
                                // getPassticket fills the buffer and ticketLength[0] and returns 0
                                // on success or one of the negative KERB codes.
                                rc = HODKerberos.getPassticket(hostName, ticket, ticketLength);
                                break;
                            case SSO_USER_KERBEROS_TICKET:
                                ticketLength[0] = mysession.getKerberosTicketLength ();
                                // A user ticket longer than the buffer is refused with -99, which
                                // sends an empty value without printing a Kerberos error.
                                if (ticketLength[0] > 16384) {
                                    StatusDisplay (DEBUG_TRACE, "User Kerberos Ticket length too big");
                                    rc = -99;
                                    break;
                                }
                                ticket = mysession.getKerberosTicket ();
                                break;
                        }
                        if (rc == 0){                              
                            StatusDisplay (DEBUG_TRACE, "IBMTICKET retrieved successfully");
                            // Each ticket byte is escaped as in the drawer cases, 0xFF doubled and
                            // 0 to 3 preceded by ESC, so a 100-byte ticket can take up to 200
                            // bytes.
                            for (int cnt=0; cnt<ticketLength[0]; cnt++){
                                byte b = ticket[cnt];
                                if ((b &0xff) == 0xFF) {
                                    bData[idx++] = b;
                                    bData [idx++] = b;
                                } else if (((b &0xff) == 0x00) || ((b &0xff) == 0x01) || ((b &0xff) == 0x02)  || ((b &0xff) == 0x03) ) {
                                    bData[idx++] = (byte)0x02;   // ESC
                                    bData[idx++] = b;					
                                }	  else
                                    bData[idx++] = b;
                            } 
                        } else if (rc != -99)                  
                            {
                                // Other failures print the message text looked up for the return
                                // code, and IBMTICKET goes out with an empty value.
                                System.out.println("NVT5250 : IBMTICKET getPassticket() failed with error: " + getKerberosErrorStringFromInt (rc));
                            }
                        ticket = null;
                    }
                    break;
                case NE_IBMASSOCPRT:
                    StatusDisplay (DEBUG_TRACE, "IBMASSOCPRT=" + assocDeviceName);
                    for( j = 0; j < assocDeviceName.length(); j++)
                    {
                        bData[idx++] = (byte)assocDeviceName.charAt(j);
                    }
                    break;
                case NE_IBMSENDCONFREC:
                    StatusDisplay (DEBUG_TRACE, "IBMSENDCONFREC=YES");
                    for( j = 0; j < "YES".length(); j++)
                    {
                        bData[idx++] = (byte)("YES").charAt(j);
                    }
                    break;
                case NE_IBMSUBSPW:
                    // generate substitute password
                    byte[] substsubPw = null;   
                    // Encrypted mode computes a substitute from the ID, the password, both seeds
                    // and the host name, using the seeds stored when an IBMRSEED request was last
                    // parsed. If that throws, the value is left empty.
                    if (ssoType == SSO_BYPASS_SIGNON_ENCRYPTED){
                        try {
                            substsubPw = PasswordSubstitute.getPasswordSubstitute(bypassSignonId, bypassSignonPw, 
                                                                               clientSeed, serverSeed, hostName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    } else { // cleartext
                        // Cleartext mode sends the password bytes in the platform default charset.
                        substsubPw = bypassSignonPw.getBytes();
                    }
                    if (substsubPw != null){                               
                        for (int y=0; y<substsubPw.length; y++){
                            byte b = substsubPw[y];
                            // Escaped like the ticket so that password bytes cannot end the
                            // subnegotiation or be read as type codes.
                            if ((b &0xff) == 0xFF) {
                                bData[idx++] = b;
                                bData [idx++] = b;
                            } else if (((b &0xff) == 0x00) || ((b &0xff) == 0x01) || ((b &0xff) == 0x02) || ((b &0xff) == 0x03)) {
                                bData[idx++] = (byte)0x02;   // ESC
                                bData[idx++] = b;					
                            }
                            else
                                bData[idx++] = b;
                        }
                    }
                    break;
                case NE_IBMRSEED:
                    // Cleartext bypass sends IBMRSEED with an empty value; encrypted mode sends
                    // the client seed made when the request was parsed.
                    if (ssoType == SSO_BYPASS_SIGNON_CLEARTEXT) break;
                    // transmit client seed, escaping IAC and control bytes
                    for (int z = 0; z < clientSeed.length; z++){
                        byte b = clientSeed[z];
                        if ((b &0xff) == 0xFF) {
                            bData[idx++] = b;
                            bData [idx++] = b;
                        } else if (((b &0xff) == 0x00) || ((b &0xff) == 0x01) || ((b &0xff) == 0x02) || ((b &0xff) == 0x03)) {
                            bData[idx++] = (byte)0x02;   // ESC
                            bData[idx++] = b;					
                        }
                        else
                            bData[idx++] = b;
                    }
                    break;
                default:
                    break;
        }
        return idx;
    }


    /**
     *  NEW ENVIRONMENT IS
     */
    protected void Process_SB_NEW_ENVIRONMENT_IS( short[] data, int offset, int lengthSB )
    {
    }

    /**
     * Convert the string to byte value
     *
     * @param  temp  string needed to convert
     *
     * @return byte value
     */
    private byte convertStringToByte(String temp) {
        // Null gives 0; otherwise exactly the first two characters are read as hex digits, high
        // digit first, so the string must have at least two characters.
        if( temp == null )
        {
            return 0;
        }
        
        byte[] dest = new byte[2];
        for( int i = 0; i < 2; i++)
        {
            dest[i] = (byte)temp.charAt(i);
            
            // Digits keep their low nibble: '7' (0x37) gives 7.
            if( dest[i] >= 0x30 && dest[i] <= 0x39 )
            {
                dest[i] &= 0x0F;
            }
            else
            {
                // Letters map to their low nibble plus 9: 'A' (0x41) gives 1 + 9 = 10 and 'F'
                // gives 15, and lower case works the same way.
                dest[i] = (byte)((dest[i] & 0x0F) + 0x09);
            }
                
            if( i == 0 )
            {
                // The first digit moves to the high nibble; e.g. "FF" gives 0xF0 and 0x0F, which
                // combine to 0xFF.
                dest[i] <<= 4;
            }
        }
        
        return (byte)(dest[0] | dest[1]);
    }

     /**
      * Shows the device name as the workstation ID only when sessionType is 2 and a non-empty
      * DEVNAME has been sent; process_outbound calls it for records that fail the check there.
      */
     private void displayWorkstationID (){
        if ((sessionType == 2) && (devName != null) && !devName.equals ("") && bDevNameSent) {
            // Need to set status field with devName
            session.SetWorkstationID(devName);
            session.SetCommStatus(7, true);
        }
    }
    /**
     * Prints only at level 3; the FUNCTION_TRACE and DEBUG_TRACE levels used throughout this class
     * produce no output.
     */
    public void StatusDisplay (int level, String message){
        if (level == 3) System.out.println ("NVT5250 : " + message);     
    }

    private String getKerberosErrorStringFromInt (int errorCode) {
        String message = "";
        final int DEFAULT_KERB_ERROR = 8;
        int error; 

        // Negative codes are made positive to index kerbErrorStrings: -5 gives 5,
        // KERB_BUFFER_OVERFLOW.
        error = (errorCode < 0) ? error = errorCode * -1 : errorCode;

        // Indexes past the table, such as 99, fall back to entry 8, KERB_INTERNAL_ERROR.
        if (error < kerbErrorStrings.length) {
            message = kerbErrorStrings[error];
        } else {
            message = kerbErrorStrings[DEFAULT_KERB_ERROR];
        }

        // The chosen key is looked up in the hod message set, so the caller prints that message
        // text rather than the key itself.
        return Environment.createEnvironment().getMessage ("hod", message);
    }
}
