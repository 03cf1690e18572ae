package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.Tools;

import java.util.Properties;

/**
  * <p>Telnet is a base/superclass for 
  * classes that provide the 
  * TN5250 and 
  * TN3270 
  * functionality. 
  *
  * @see	com.ibm.eNetwork.ECL.ECLSession
 */

public class Telnet extends Transport
{
 	static final String copyright =
		"Licensed Materials - Property of Example Corp\n" +
		"5648-D70\n" +
		"(C)Copyright Example Corp. 1996, 2002. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n" +
		"\n";

	protected int[] optstate = new int[256];
	protected int[] initial_optstate = new int[256];

static final short NTELOPTS = 47;
protected static String[] telopts = {
 "BINARY               ",
 "ECHO                 ",
 "RCP                  ",
 "SUPPRESS GO AHEAD    ",
 "NAME                 ",
 "STATUS               ",
 "TIMING MARK          ",
 "RCTE                 ",
 "NAOL                 ",
 "NAOP                 ",
 "NAOCRD               ",
 "NAOHTS               ",
 "NAOHTD               ",
 "NAOFFD               ",
 "NAOVTS               ",
 "NAOVTD               ",
 "NAOLFD               ",
 "EXTEND ASCII         ",
 "LOGOUT               ",
 "BYTE MACRO           ",
 "DATA ENTRY TERMINAL  ",
 "SUPDUP               ",
 "SUPDUP OUTPUT        ",
 "SEND LOCATION        ",
 "TERMINAL TYPE        ",
 "END OF RECORD        ",
 "UNSUPPORTED - 0x1A   ",
 "UNSUPPORTED - 0x1B   ",
 "UNSUPPORTED - 0x1C   ",
 "UNSUPPORTED - 0x1D   ",
 "UNSUPPORTED - 0x1E   ",
 "NAWS                 ",
 "UNSUPPORTED - 0x20   ",
 "UNSUPPORTED - 0x21   ",
 "UNSUPPORTED - 0x22   ",
 "UNSUPPORTED - 0x23   ",
 "UNSUPPORTED - 0x24   ",
 "UNSUPPORTED - 0x25   ",
 "UNSUPPORTED - 0x26   ",
 "NEW-ENVIRON          ",
 "TN3270-E             ",
 "UNSUPPORTED - 0x29   ",
 "UNSUPPORTED - 0x2A   ",
 "UNSUPPORTED - 0x2B   ",
 "UNSUPPORTED - 0x2C   ",
 "UNSUPPORTED - 0x2D   ",
 "STARTTLS             "
};

static final short NTELCMDS = 17;
static final short CMD_START = 239;
static String[] telcmds = {
 "EOR    ",
 "SE     ",
 "NOP    ",
 "DM     ",
 "BREAK  ",
 "IP     ",
 "AO     ",
 "AYT    ",
 "EC     ",
 "EL     ",
 "GA     ",
 "SB     ",
 "WILL   ",
 "WONT   ",
 "DO     ",
 "DONT   ",
 "IAC    "
};

protected String	terminalType;
protected boolean	printer_session, badNegotiation;
protected ECLSession	session;
protected int		sessionType;
protected boolean	connReadyEvt = false;
 
// Data Stream Telnet State
static final short TNS_DATA = 0;
static final short	TNS_IAC = 1;
static final short TNS_IAC_CMD = 2;
static final short TNS_SB = 3;
static final short TNS_SB_IAC = 4;
static final short TNS_SB_IAC_CMD = 5;

private int state = TNS_DATA;
private int cmd;

static final short STARTTLS_INIT = 0;
static final short STARTTLS_WILL = 1;
static final short STARTTLS_SECURE = 2;
protected int tnNegState = STARTTLS_INIT;

	// SB processing
	short sb_buffer[] = new short[64];
	int sb_buffer_index = 0;
	
	byte[] override_ATTN;

// --------- NewEnviron --------
	static final int MAX_ELF_USERVAR = 3;
	static final int NE_IBMELF = 0;
	static final int NE_IBMAPPLID = 1;
	static final int NE_IBMCERTIFICATE = 2;
	static final String NE_YES = "YES";
	
	// Add New custom userVar
	static final int []newEnvUserVarExpressLogon = {NE_IBMELF, NE_IBMAPPLID, NE_IBMCERTIFICATE};
	static final String []newEnvUserVarString = {"IBMELF", "IBMAPPLID", "IBMCERTIFICATE"};
	private Properties propNewEnvVars = null;
	private boolean bExpressLogon = false;
	private boolean bApplIDSent = false;
	private boolean bCertificateSent = false;

	public static final short FUNCTION_TRACE = 1;
	public static final short DEBUG_TRACE = 2;
	
//-------------------------------------------------------------------------
	/**
	* instantiate an emulation data stream
	* @param str	emTerminalType option:
	*				"IBM-3270" for 3278-2
	*				"IBM-3279" for 3279-2
	* @param _session is the interface to the session container
	* @param _lps is a Presentation Space instance (physical) to reflect
	*		receive data to
	* @param _ADS is the data stream parser
	*/
	public Telnet(String str, ECLSession _session, ECLPS _lps, DataStream _ADS)
	{
		super(_session, _lps, _ADS);

		// The table holds all 256 option codes so that any option byte from the peer can be used
		// as an index without a bounds check.
		for (int i=0; i<256; i++)		// typically 0..46
			optstate[i] = 0;

		session = _session;
		terminalType = str;
		sessionType = session.GetConnType();
		init_tpN(sessionType);

		String customString = session.customATTNkeyValue();
		if (customString != null) {
		    override_ATTN = setCustomATTNkeyValue(customString);
		}

		reset();
	}


	/** 
	* initialize the datastream before the session is started.
	*/
	public void reset()
	{
	// Reset the state for new session
	    state = TNS_DATA;
	    if (Tools.isInstanceOf(aDS, "com.ibm.eNetwork.ECL.vt.DSVT")) {
		binary = false;
		printer_session = false;		// not pcook
		badNegotiation = false;
		connReadyEvt = false;

		optstate[24] = -1;	// termtype
		optstate[1] = -1;    // ECHO 
		optstate[3] = -1;    // SUPPRESS GO AHEAD
		optstate[31] = 1;	// NAWS
	    } else {
		binary = true;
		printer_session = false;		// not pcook
		badNegotiation = true;
		connReadyEvt = false;
		optstate[6] = 0;
		optstate[24] = -1;		// termtype
		optstate[0] = -1; 		// Binary
		optstate[25] = -1;		// EOR
		optstate[3] = 1;	// Supress go ahead
		optstate[1] = -1;		// Echo

		// NEW-ENVIRON is accepted for session types 2 and 6 and offered for type 1; for other
		// types it stays at its earlier value, 0 after construction, which means refuse.
		if (sessionType == 2 || sessionType == 6)
		    optstate[39] = -1;	// NEW-ENVIRON
		else if (sessionType == 1)
		    optstate[39] = -3;
		
		// The STARTTLS state is kept across a reset once the socket is secure and still connected;
		// any other state starts the STARTTLS negotiation again.
		if (session.getSSL() && session.getNegotiateTLS()) {
		    switch(tnNegState) {
		    case STARTTLS_INIT:
			optstate[46] = -3;
			break;
		    case STARTTLS_WILL:
			optstate[46] = -3;
			tnNegState = STARTTLS_INIT;
			break;
		    case STARTTLS_SECURE:
			if (!session.isConnected() || socketClosed) {
			    optstate[46] = -3;
			    tnNegState = STARTTLS_INIT;
			}
			break;
		    }
		}
	    }
	    /* save settings */
	    for (int i=0; i<256; i++)
		initial_optstate[i] = optstate[i];
	}


	/** set Custom Key Value
	 */
private byte[] setCustomATTNkeyValue(String customString)
	{
	byte[] ATTNKeyIs;

	    if (customString.length() == 0) // Custome string is empty
		return null;

	    // An odd-length hex string gets a trailing 0 appended, so "ABC" is parsed as bytes 0xAB,
	    // 0xC0.
	    if ((customString.length() % 2) != 0) 
		customString = customString.concat("0");
   
	    ATTNKeyIs = new byte[customString.length()/2];
	    int indexIs = 0;
	    for (int i = 0; i < customString.length();) {
		Integer intValue;
		String byteString = customString.substring(i, i+2);

		try {
		    intValue = Integer.valueOf(byteString, 16);
		    ATTNKeyIs[indexIs++] = (byte)intValue.intValue();
		    i = i + 2;
		} catch (NumberFormatException e) {
		    if (trace) {
			logRASObj.traceMessage("Error parsing Custom ATTN Key Value; using default value.");
			logRASObj.traceMessage("Custom ATTN Key Value = " + customString);
		    }
		    return null;
		}
	    }
	    return ATTNKeyIs;
	}
 
	/**
	* Sends specific ASCII String 
	* @param str is the data string
	*/
public void sendString(String str)
	{
		// Each char is cut to its low byte, so only single-byte characters are sent unchanged.
		byte[] address1 = new byte[str.length()];

		for (int i=0; i < str.length(); i++)
			address1[i] = (byte)str.charAt(i);
		send(address1, str.length());
	}


	/** Check if the current key is the telnet attention key and send it if so
	* @param c the key to check
	* @returns 0 if not recognized, 1 of success
	*/
public int aidkey(short c)
	{
		if (c == (short) 0xFF) // Telnet Protocol Attention key
		{
			// Without a custom value, ATTN sends 0x6C followed by IAC EOR IAC IP.
			if (override_ATTN == null) {
			    byte[] str = new byte[5];
			    str[0] = 0x6C;
			    str[1] = (byte)0xFF;
			    str[2] = (byte)0xEF;
			    str[3] = (byte)0xFF;
			    str[4] = (byte)0xF3;
			    superSend(str, str.length);
			} else 
			    superSend(override_ATTN, override_ATTN.length);
		return 1;
		}
	return 0;
	}


	/** 
	* Process a data buffer from the socket
	* @param buffer is a byte array with input data
	* @param count is number of bytes in the buffer
	*/
public void receive(byte[] buffer, int count) 
	{
		int ipstr = 0;  // send data back at given end of this buffer
		short c;
		short ipbuf[] = new short[count];  // input CMDs and data
		session.GetOIA();

		if (trace)
			logRASObj.traceMessage("Receive_data count is " + count + ", " + tpN + "::receive_data()");

		// The first read on a TLS-negotiating connection announces WILL STARTTLS once; tnNegState
		// keeps it from being sent on later reads.
		if (session.getSSL() && session.getNegotiateTLS() && (tnNegState == STARTTLS_INIT)) {
	    	    sendCmd((short)251, 46);	// WILL STARTTLS
		    tnNegState = STARTTLS_WILL;
    		}
		int i=0;
		for ( ; i < count; i++) {
		    // The receive loop is a byte-driven state machine whose state survives between calls,
		    // so an IAC sequence split across two socket reads is resumed on the next call instead
		    // of being lost.
		    c = (short)(0xff & buffer[i]);
		    switch(state) {
		    case TNS_DATA:
			if (c == 0xFF) {	// IAC
			    state = TNS_IAC;
			} else {
			    ipbuf[ipstr++] = c;
			}
			break;	
		    case TNS_IAC:
			// A doubled IAC (0xFF 0xFF) stands for one literal 0xFF data byte; it must be stored
			// as data and must not start a command.
			if (c == 0xFF) { 	// 2 IAC -> one is data
			    ipbuf[ipstr++] = c;
			    state = TNS_DATA;
			    break;
			}
			// Check ipstr to see if there are data we need to 
			// process in the ipbuf.
			if (ipstr != 0) {
			    process_outbound(ipbuf, 0, ipstr); 	
			    ipstr = 0;
			}
			switch(c) {
			case 0xF0:		// SE
			case 0xF1:		// NOP
			    state = TNS_DATA;
			    break;	
			case 0xEF:		// EOR
			    if (trace)
				logRASObj.traceMessage("--->" + tpN + ": EOR command detected at position      " + i);
			    // The argument is true only when EOR is the last byte of this read, e.g. count 10
			    // with EOR at index 9; the keyboard unlock is held back when more data follows in
			    // the same read.
			    process_EOR(i == (count-1));	
			    state = TNS_DATA;
			    break;
			case 0xFA:		// SB
			    state = TNS_SB;
			    sb_buffer_index = 0;
			    break;
			case 0xF5:		// Abort Output
			    Process_AO();
			    state = TNS_DATA;
			    break;
			default:
			    cmd = c;
			    state = TNS_IAC_CMD;
			}
			break;
		    case TNS_IAC_CMD:
			negotiate(cmd, c);
			state = TNS_DATA;
			break;
		    case TNS_SB:	
			if (c == 0xFF) {	// IAC
			    state = TNS_SB_IAC;
			} else if (sb_buffer_index < sb_buffer.length) {
			    sb_buffer[sb_buffer_index++] = c;
			}
			break;
		    case TNS_SB_IAC:
			switch(c) {
			case 0xF0:		// SE:	End of SB buffer
			    // An empty subnegotiation (IAC SB IAC SE) is ignored without being decoded.
			    if (sb_buffer_index != 0) {
				decode_SB(sb_buffer, sb_buffer_index);
				sb_buffer_index = 0;
			    }
			    state = TNS_DATA;
			    break;
			case 0xF5:		// Abort Output
			    Process_AO();
			    state = TNS_DATA;
			    break;
                    	case 0xEF:	// EOR - Ignore EOR in SB (not defined by protocol, this is to workaround telnet daemon error)  
                    	case 0xF1:	// NOP - No operation   
                    	case 0xFA:	// SB - Sub-negotiation begin   
                    	    // EOR, NOP and SB inside a subnegotiation leave the parser collecting
                    	    // SB bytes rather than ending the subnegotiation.
                    	    state = TNS_SB;
                    	    break;
			case (short)0xFF:	// 0xFF in the byte stream, not IAC
			    if (sb_buffer_index < sb_buffer.length)
				sb_buffer[sb_buffer_index++] = c;
			    state = TNS_SB;
			    break;
			default:
			    // Command, not data
			    cmd = c;
			    state = TNS_SB_IAC_CMD;
			}
			break;
		    // A WILL/WONT/DO/DONT inside a subnegotiation is negotiated, and parsing then goes
		    // back to SB collection, not to data mode.
		    case TNS_SB_IAC_CMD:
			negotiate(cmd, c);
			state = TNS_SB;
			break;
		    }
		}
		// Leftover data is passed on only outside a subnegotiation; bytes collected in ipbuf while
		// a command was pending stay behind, since ipstr is local and is discarded at return.
		if ((state == TNS_DATA || state == TNS_IAC) && ipstr != 0) {
		    i = 0;
		    process_outbound(ipbuf, i, ipstr); 	
		    ipstr = 0;
		}
	}



	/** 
	* Process normal DataStream flowing from this session
	* @param buf is the buffer 
	* @param start_idx is the first index of the data in the buffer
	* @param ipstr is the number of bytes to send
	*/
protected void process_outbound(short buf[], int start_idx, int ipstr) 
	{
		StatusDisplay(1, "process_outbound Entry");
		if (!connReadyEvt) {
			setReadyConnect();
			connReadyEvt = true;
		}
		if (sessionType == 1) {
			aPS.lockKeyboard(7);  // OIA sync
		}
		aDS.receive(buf, start_idx, ipstr);
		StatusDisplay(1, "process_outbound Exit");	
	}


	/** 
	* End of Record. Emcode opcode is Unlock 
	* @param lastInBuffer is true if this is last in buffer match array index
	*/
protected void process_EOR(boolean lastInBuffer)
	{
	    aDS.setToInitState();
	    aPS.endOfRecord();
	    if (lastInBuffer && !aDS.unlockPending()) {
		aDS.unlock_pending = true;
		if (trace)
		    logRASObj.traceMessage("-->" + tpN + ": EOR keyboard unlock performed.");
	    }
	    aDS.endOfRecord();
	}

	/** 
	* Abort Output
	*/
protected void Process_AO()
	{
	}


	/** 
	* Decode sub-buffer, word or binary exchange
	*/
private void decode_SB(short buf[], int end_index) 
	{
		short state_Opt = 0;
		int i;

		for (i = 0; i < end_index; i++) {
			state_Opt = process_SB(state_Opt, buf, i, end_index);
			if (state_Opt == 0)
				break;
		}
	}


	/** 
	* Process the opcode from the terminal
	* Process any new management protocols
	* @param opt sub-negotiation state: 0 initial, 1 terminal type, 9 new-environ
	* @param buf is the input "think" buffer
	* @param index is the current reference into the buffer
	* @param count is the last byte present in "think" buffer 
	*/
protected short process_SB(short opt, short buf[], int index, int count)
	{
		switch(opt) {
		    case 0:		// First opcodes for this DataStream
			switch(buf[index]) {
			case 24:	// TERMINAL TYPE
			    return 1;
			case 39:	// NEW-ENVIRON
			    return 9;
			case 46:	// STARTTLS
			    Process_SB_STARTTLS_FOLLOWS();
			    return 0;
			}
			break;
		    case 1:	// Terminal Type Negotiation
			switch(buf[index]) {
			case 0:		// IS
			    Process_SB_TERMINAL_TYPE_IS(buf, index, count - index);
			    return 0;
			case 1:		// SEND
			    Process_SB_TERMINAL_TYPE_SEND(buf, index, count - index);
			    return 0;
			}
			break;

		    case 9:	// New-Environment Negotiation
			switch(buf[index]) {
			case 0:		// IS
			    Process_SB_NEW_ENVIRONMENT_IS(buf, index, count - index);
			    return 0;
			case 1:		// SEND
			    Process_SB_NEW_ENVIRONMENT_SEND(buf, index, count - index);
			    return 0;
			}
		}
		return 0;
	}


	/** 
	* Send new terminal type; String is dependent on emulation type 
	* @param buf is the input "think" buffer
	* @param index is the current reference into the buffer
	* @param count is the number of bytes from index to the end of the "think" buffer 
	*/
protected void Process_SB_TERMINAL_TYPE_SEND(short buf[], int index, int count)
	{
	byte[] str = new byte[terminalType.length()+6];
	int i = 0;

		if (trace)
			logRASObj.traceMessage("<--"+tpN+": Response      IAC SB TERMINAL_TYPE IS "+terminalType+" IAC SE ");
		str[i++] = (byte)0xFF;	// IAC
		str[i++] = (byte)0xFA;	// SB
		str[i++] = 24;		// TERMINAL TYPE
		str[i++] = 0;		// IS
		
		for (int j=0; j<terminalType.length(); j++)
			str[i++] = (byte)terminalType.charAt(j);
		str[i++] = (byte)0xFF;	// IAC
		str[i++] = (byte)0xF0;	// SE
		superSend(str, i);
	}
	
protected void Process_SB_TERMINAL_TYPE_IS(short buf[], int index, int count)
	{
	}

	/**
	 * Process the STARTTLS_FOLLOWS sub negotiation sequence.
	 */
protected void Process_SB_STARTTLS_FOLLOWS()
	{
	    // FOLLOWS is sent at most once; sendFollows sets negotiatingTLS, and from then on
	    // superSend discards all output until the session is secure.
	    if (!negotiatingTLS) sendFollows();
	    if (trace)
		logRASObj.traceMessage("<--"+tpN+": Process_SB_STARTTLS_FOLLOWS()" + tpN+ "Start SSL to secure the Telnet Socket");
	    // Only a successful secureSocket (return 0) marks the session secure and resets the
	    // parser; on failure the state is left unchanged.
	    if (super.secureSocket() == 0) {
		tnNegState = STARTTLS_SECURE;
    		reset ();   // Reset protocol state machine for secure can start talking.
	    }
	}	

protected void sendFollows()
	{
	    byte[] str = new byte[6];
	    int i = 0;

		if (trace)
		logRASObj.traceMessage("<--"+tpN+": Response      IAC SB STARTTLS FOLLOWS IAC SE ");
		str[i++] = (byte)0xFF;     // IAC
		str[i++] = (byte)0xFA;      // SB
		str[i++] = 0x2E;	// STARTTLS
		str[i++] = 0x01;	// FOLLOWS
		str[i++] = (byte)0xFF;		// IAC
		str[i++] = (byte)0xF0;		// SE
		superSend(str, i);
	        negotiatingTLS = true;	
		if (trace)
		logRASObj.traceMessage("---"+ tpN + ": Telnet.sendFollows() Do not respond to any more telnet flows until session is secure");
	}

protected void Process_SB_NEW_ENVIRONMENT_SEND(short buf[], int index, int count)
	{
		if (trace)
			logRASObj.traceMessage("<--"+tpN+": Response      IAC SB NEW-ENVIRON IS ... IAC SE");
	
		// The reply buffer is fixed in size; the names and values copied into it are not checked
		// against its length.
		byte[] str = new byte[16390];  // User Variable limit to 4 * 4096
		int i=0;
		int offset = 0;

		str[i++] = (byte)0xFF;	// IAC
		str[i++] = (byte)0xFA;	// SB
		str[i++] = 39;		// NEW-ENVIRON
		str[i++] = 0;		// IS

		int nExpressVarNo = newEnvUserVarExpressLogon.length;
	
		// Parsing starts at index+1 to skip the SEND code; each case leaves k on the last byte it
		// consumed, because the for loop then adds one.
		for (int k = index+1; k < index+count; k++) {
			int j;
			switch (buf[k]) {
			case 0:		// VAR
				str[i++] = 0;
				k++;
				while (k < index+count && buf[k] != 0 && buf[k] != 1 && buf[k] != 3 
				       && buf[k] != 0xFF) {
				    str[i++] = (byte)buf[k++];  // Copy variable name
				}
				--k;
				break;
			case 3:		// USERVAR
				k++;
				// A bare USERVAR request, with no name following, is answered with all three
				// express-logon variables.
				if (k >= index+count || buf[k] == 0 || buf[k] == 3 || buf[k] == 0xFF) {
					// No user variable named: insert all nExpressVarNo here.
					for (int jj = 0; jj < nExpressVarNo; jj++) {
						offset = insertVariable(newEnvUserVarExpressLogon[jj], str, i);
						i = offset;
					}
					break;
				}
				boolean flagVariable = false;
				for (j = 0; j < MAX_ELF_USERVAR; j++) {
				// Check for valid UserVars and Loop thru the ASCII string
					int lenUserVar = newEnvUserVarString[j].length();
	
					byte []byUserVar = newEnvUserVarString[j].getBytes();
					int jj = 0;
					for (; jj < lenUserVar; jj++) 
						if (k+jj >= index+count || byUserVar[jj] != buf[k+jj]) break;
					if (jj == lenUserVar) {	// Found 1
						// Check for valid UserVar
						for (int jjj = 0; jjj < nExpressVarNo; jjj++) {
							if (newEnvUserVarExpressLogon[jjj] == j) {
								flagVariable = true;
								offset = insertVariable(j, str, i);
								i = offset;
								// The minus one makes up for the loop increment, so k ends up on
								// the byte just after the matched name.
								k = k+jj-1;  // Note k increase in (for) loop
								break;
							}
						}
						break;
					}
				}
				if (flagVariable) break;		// Go back to process more from buf
		
				// Unknown UserVar: copy it from the buffer
				str[i++] = 3;
				while (k < index+count && (buf[k] != 0 && buf[k] != 1 && buf[k] != 3 
				       && buf[k] != 0xFF)) {
				    str[i++] = (byte)buf[k++];  // Copy user variable
				}
				--k;
				break;
			}
		}
		str[i++] = (byte)0xFF;	// IAC
		str[i++] = (byte)0xF0;	// SE
		superSend(str, i);
	}
	
	
protected void Process_SB_NEW_ENVIRONMENT_IS(short buf[], int index, int count)
	{
	    if (trace)
	    	logRASObj.traceMessage("-->"+tpN+": Response      IAC SB NEW-ENVIRON IS ... IAC SE Received");
	}


	/** Insert the given NEW-ENVIRON user variable and its value
	*/
private int insertVariable(int theItem, byte[] str, int offset) {
	    // str - Where to store the insertion str
	    // offset - current location of str
	    str[offset++] = 3;	// USERVAR
	
	    for (int j = 0; j < newEnvUserVarString[theItem].length(); j++) { // insert UserVar
		str[offset++] = (byte)newEnvUserVarString[theItem].charAt(j);
	    }
	    str[offset++] = 1;	// VALUE
	    switch (theItem) {
	    case NE_IBMELF:
		for (int j = 0; j < NE_YES.length(); j++) 
		    str[offset++] = (byte)NE_YES.charAt(j);
		bExpressLogon = true;
		break;
	    case NE_IBMAPPLID: 
		{
		    String applID = null;
		    if (propNewEnvVars != null) {
			applID = propNewEnvVars.getProperty("Application_ID");
			// An empty or missing Application_ID still writes the VALUE marker, but with no value
			// bytes after it.
			if ((applID != null) && (applID.length() > 0)) {
			    for (int j = 0; j < applID.length(); j++) 
				str[offset++] = (byte)applID.charAt(j);
			    bApplIDSent = true;
			} else {
			    if (trace)
				logRASObj.traceMessage("Telnet.insertVariable(): Invalid Application_ID value.");
			}
		    }
		}
		break;
	    case NE_IBMCERTIFICATE: 
		{
		    String cert = null;
		    if (propNewEnvVars != null) {
			cert = propNewEnvVars.getProperty("Certificate");
			if (cert != null) {
			    for (int j = 0; j < cert.length(); j++) 
				str[offset++] = (byte)cert.charAt(j);
			    bCertificateSent = true;
			}
		    }
		}
		break;
	    default:
	    }
	    return offset;
	}

public boolean isExpressLogon() {
    return bExpressLogon;
}

/** Send the new-environment variables using the specified properties
 *  @param propNewEnvVars - properties object containig the NewEvironment variables to send.
 *  @throws ECLErr if failure sending the new-environment variables.
 */
public void sendNewEnvironmentVariables(Properties propNewEnvVars) throws ECLErr {
	if (trace)
	    logRASObj.traceMessage("<--"+tpN+": Response      IAC SB NEW-ENVIRON INFO ... IAC SE ");
	    
	if (propNewEnvVars == null) {
		if (trace) {
			logRASObj.traceMessage("Telnet.sendNewEnvironmentVariables():  Null New-Environment properties.");
		}
		throw new ECLErr("Telnet.sendNewEnvironmentVariables(): ", "Null New-Environment properties.");
	} else {
		this.propNewEnvVars = propNewEnvVars;
	}
		  	
	byte[] str = new byte[16384];  // User Variable limit to 4 * 4096
	int i=0;
	int offset = 0;

	str[i++] = (byte)0xFF;	// IAC
	str[i++] = (byte)0xFA;	// SB
	str[i++] = 39;		// NEW-ENVIRON
	str[i++] = 2;		// INFO
		
	// NEW-ENVIRON User Variable 
	if (propNewEnvVars.containsKey("Application_ID")) {
		offset = insertVariable(NE_IBMAPPLID, str, i);
		i = offset;
		if (propNewEnvVars.containsKey("Certificate")) {
				offset = insertVariable(NE_IBMCERTIFICATE, str, i);
				i = offset;
		}
	} else {
		if (trace)
		    logRASObj.traceMessage("Telnet.sendNewEnvironmentVariables(): Application_ID Properties not defined.");		
		throw new ECLErr("Telnet.sendNewEnvironmentVariables(): ", "Application_ID Properties not defined.");		
	}
		
	str[i++] = (byte)0xFF;	// IAC
	str[i++] = (byte)0xF0;	// SE
	superSend(str, i);
}


	/**
	* Negotiate a telnet option according to its current state
	* @param cmd is the telnet cmd
	* @param opt is the option
	*/
private void negotiate(int cmd, int opt)
	{
		if (trace) {
		    // The bounds check keeps the name tables from being indexed out of range; unknown
		    // codes are traced as numbers instead.
		    if (cmd >= 0xef && cmd < 256 && opt >= 0 && opt < NTELOPTS)
			logRASObj.traceMessage("-->"+tpN+": Negotiate     CMD = "+telcmds[cmd-0xef]+" OPT = "+telopts[opt]);
		    else
			logRASObj.traceMessage("-->"+tpN+": Negotiate     CMD = "+String.valueOf(cmd)+" OPT = "+String.valueOf(opt));
		}
		// WILL = 251, WONT = 252, DO = 253, DONT = 254
		switch(optstate[opt]) {

		  case -9:
		    switch(cmd) {
		    case 251:
			sendCmd((short)253, opt);
			optstate[opt] = 9;
			break;
		    case 252:
			sendCmd((short)254, opt);
			optstate[opt] = -1;
			break;
		    case 253:
			sendCmd((short)251, opt);
			optstate[opt] = 9;
			break;
		    case 254:
			sendCmd((short)252, opt);
			optstate[opt] = -1;
			break;
		    }
		    break;
		  case -3:
		    switch (cmd) {
		    case 252:
		    case 254:
			// When STARTTLS is required, a WONT or DONT for option 46 ends the session with a
			// communication error instead of carrying on unencrypted.
			if ((opt == 46) && session.getSSL() && session.getNegotiateTLS()) {
			    if (oia != null) {
				oia.setDoNotEnter(9, 664);
			    }
			    isRestartable = false;
			    session.SetCommError(new ECLErr("Telnet", "ECL0037", originalHost + ":" + Integer.toString(port)));
			    terminate();
			}
			if (cmd == 252) {
			    sendCmd((short)254, opt);
			    optstate[opt] = -1;
			}
			break;
		    case 253:
			// STARTTLS FOLLOWS may only be sent after WILL STARTTLS, so WILL is sent first unless
			// it has already gone out.
			if (opt == 46) {	// STARTTLS
			    if (tnNegState != STARTTLS_WILL) {
				sendCmd((short)251, 46);
				tnNegState = STARTTLS_WILL;
			    }
			    sendFollows();
			} else {
			    sendCmd((short)251, opt);
			}
			optstate[opt] = 9;
			break;
		    }
		    break;
		  case -2:
		    switch (cmd) {
		    case 251:
			sendCmd((short)253, opt);
			optstate[opt] = 9;
			break;
		    case 254:
			sendCmd((short)252, opt);
			optstate[opt] = -1;
			break;
		    }
		    break;
		  case -1:
		    switch(cmd) {
		    case 251:
			// For session type 5, the first WILL or DO EOR is taken as the sign that the
			// connection is ready; connReadyEvt makes sure this happens only once.
			if (sessionType == 5 && opt == 25 && connReadyEvt == false) {
				setReadyConnect();
				oia.clearDoNotEnter();
				connReadyEvt = true;
			}
			sendCmd((short)253, opt);
			optstate[opt] = -3;
			break;
		    case 253:
			if (sessionType == 5 && opt == 25 && connReadyEvt == false) {
				setReadyConnect();
				oia.clearDoNotEnter();
				connReadyEvt = true;
			}
			sendCmd((short)251, opt);
			optstate[opt] = -2;
			break;
		    }
		    break;
		  case 0:
		    switch(cmd) {
		    case 251:
			sendCmd((short)254, opt);
			break;
		    case 253:
			sendCmd((short)252, opt);
			// A DO TN3270-E that is refused still marks the partner as TN3270E-capable.
			if (opt == 40) TN3270E_partner = true;	// TN3270-E
			break;
		    }
		    break;
		  case 1:	
		    switch(cmd) {
		    case 251:
			sendCmd((short)253, opt);
			optstate[opt] = 3;
			break;
		    case 253:
			sendCmd((short)251, opt);
			switch (opt) {
 			case 31: // NAWS
				unsolicited_Subcommand((short)31);
				break;
			}
			optstate[opt] = 2;
			break;
		    }
		    break;
		  case 2:
		    switch (cmd) {
		    case 251:
			sendCmd((short)253, opt);
			optstate[opt] = 9;
			break;
		    case 254:
			sendCmd((short)252, opt);
			optstate[opt] = 1;
			break;
		    }
		    break;
		  case 3:
		    switch (cmd) {
		    case 252:
			sendCmd((short)254, opt);
			optstate[opt] = 1;
			break;
		    case 253:
			sendCmd((short)251, opt);
			optstate[opt] = 9;
			break;
		    }
		    break;
		  case 9:
		    switch (cmd) {
		    case 252:
			sendCmd((short)254, opt);
			// The fallback state depends on the original setting, so the option can be negotiated
			// again later; for example, an option that started at -1 ends up at -2 after WONT.
			if (initial_optstate[opt] == -1 || initial_optstate[opt] == -3)
			    optstate[opt] = -2;
			else
			if (initial_optstate[opt] == 1)
			    optstate[opt] = 2;
			break;
		    case 254:
			sendCmd((short)252, opt);
			if (initial_optstate[opt] == -1)
			    optstate[opt] = -3;
			else
			if (initial_optstate[opt] == 1)
			    optstate[opt] = 3;
			else
			    optstate[opt] = initial_optstate[opt];
			break;
		    }
		    break;
		    }
		    return;
		}

		/**
		* A "positive" reply to an unsolicited request
		* Send back all the <subcommands> for this command code
		* @param cmd is the telnet option number
		*/
protected void unsolicited_Subcommand(short cmd) {
		switch (cmd) {
		  case 31: // NAWS
		  	// send IAC SB NAWS 0 Width 0 Height IAC SE
		  	send_IAC_SB_NAWS();
		  	break;
		  default:
		  	break;
		}
}

protected void setReadyConnect() {	// inform both COOL and OIA of session status:ready
	session.SetCommStatus(6, true);
	session.SetCommStatus(5, true);
	oia.setReadyConnect(4, "*");
	
}	

	/**
	*  purpose: abstract input interface to many different data streams
	* @param cmd is the telnet command
	* @param opt is the telnet option
	*/
protected void sendCmd(short cmd, int opt)
	{
		byte[] str = new byte[4];
		int i = 0;

		str[i++] = (byte)0xff;			// IAC
		str[i++] = (byte)cmd;
		str[i++] = (byte)opt;
		if (trace) 
		    if (cmd >= 0xef && cmd < 256 && opt >= 0 && opt < NTELOPTS)
			logRASObj.traceMessage("<--"+tpN+": Response      CMD = "+telcmds[cmd-0xef]+" OPT = "+telopts[opt]);
		    else
			logRASObj.traceMessage("<--"+tpN+": Response      CMD = "+String.valueOf(cmd)+" OPT = "+String.valueOf(opt));
		superSend(str, i);
	}

// -------------------------------------------
// AD Hock Send Function 
	/**
	* send the data in "str" to the socket unless a TLS negotiation is in progress
	* @param str is the buffer to output
	* @param len is the number of bytes to output
	*/
public void superSend(byte[] str, int len)
	{
                 // While TLS negotiation is in progress, output is dropped rather than queued, so
                 // a telnet reply produced during the handshake is lost.
                 if (!negotiatingTLS) super.send(str, len);
		 else if (trace) logRASObj.traceMessage("---" + tpN + ": Telnet.send Do NOT send because negotiatingTLS in progress");
	}

protected void send_IAC_SB_NAWS() {
		int i = 0;
		// Send IAC, SB, NAWS i.e. 0xFF 0xFA 0x1F 0x00 ColNumber 0x00 RowNumber 0xFF 0xF0
		byte[] buff = new byte[10];

		buff[i++] = (byte)0xFF;	// IAC
		buff[i++] = (byte)0xFA;	// SB
		buff[i++] = 31;		// NAWS
		buff[i++] = (byte)0;
		// The sizes are cut to one byte with a zero high byte, so a width or height above 255
		// wraps around; for example, 300 columns is sent as 44.
		buff[i++] = (byte)aPS.GetSizeCols();
		buff[i++] = (byte)0;
		buff[i++] = (byte)aPS.GetSizeRows();
		buff[i++] = (byte)0xFF;	// IAC
		buff[i++] = (byte)0xF0;	// SE
		
		if (trace) 
			logRASObj.traceMessage("<--"+tpN+": Response      CMD = "+ telcmds[11] + " OPT = NAWS  0 " + aPS.GetSizeCols() + " 0 " + aPS.GetSizeRows() + " IAC SE");
		superSend(buff, i);
}

public void StatusDisplay(int level, String str)
	{
	}
}
