package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

public class DataStream {
	
	static final String copyright = 
	    "Licensed Materials - Property of IBM\n" +
	    "5648-D70\n" + 
	    "(C)Copyright IBM Corp. 1996, 2002.  All Rights Reserved\n" +
	    "US Government Users Restricted Rights - Use, duplication\n" +
	    "or disclosure restricted by GSA ADP Schedule Contract with\n" + 
	    "IBM Corp.\n\n";

	/**
	* Our base ECL Presentation Space
	*/
	private ECLPS psBase;

	/**
	* Transport used by this data stream to send/receive data over the network
	*/
	protected Transport aTransport;

	/**
	* Object that keeps track of all running objects in a session
	*/
	protected ECLSession session;

	/**
	* Flag that indicates whether an unlock is pending
	*/
	public boolean unlock_pending;
	/**
	 * Interface to access the File Transfer APIs
	 */
	 protected Xfer3270Intf hftp;
	 
	/**
	 * Flag to indicate the state of the host file Transfer
	 */
	 protected int iHostTransferState;
	
	/**
	* Table of Terminal Types
	*/
	protected static String[] termtab = {
		"DUMB", "DUMB", "IBM-3278-2-E", "IBM-3278-3-E", "IBM-3278-4-E",
		"IBM-3278-5-E", "DUMB", "DUMB", "DUMB", "DUMB", "DUMB", "DUMB",
		"DUMB", "DUMB", "DUMB", "DUMB", "DUMB", "IBM-DYNAMIC"
	};

	/**
	 * Trace debugging control
	 */
	protected static boolean trace = false;

	// --- ECL RAS integration ---
	private static int CLASS_ID = 0;
	private static String CLASS_NAME = "DataStream";

	/**
	 * Holds the runtime subclass name, not the CLASS_NAME constant.
	 */
	public String className = this.getClass().getName();

	protected ECLLogInterface logRASObj = null;

	protected static int traceLevel;
	// --- ECL RAS Changes End ---

	/**
	* Creates a new DataStream object
	* @param session - the session that this DataStream object will belong to
	* @param ps - the Presentation Space associated to the DataStream object
	*/
	public DataStream(ECLSession session, ECLPS ps) {

		this.session = session;
		
		init_RAS(session);
		
		psBase = ps;
	}

	/**
	* Returns the Presentation Space associated with this DataStream.  The PS is
	* used to store the screen image in a UNICODE array.
	* @retcode - the Presentation Space that is associated to this DataStream object
	*/
	public ECLPS getPS() {
		return psBase;
	}

	/**
	* Get the PSEventDispatcher associated 
	* @return PSEventDispatcher - The current Event Dispatcher;
	*/	
	
	public PSEventDispatcher getPSDispatcher(){
		return psBase.dispatcher;
	}
	
	/**
	 * entry point for class checking debugging
	 */
	public static boolean debugOn() {
		return trace;
	}
	
	/**
	 * dispose
	 * frees up ecldatastream & underlying ecl ps instances
	 */
	protected void dispose()
	{
		// base implementation does nothing
	}

	/**
	 * Terminate the DataStream
	 *
	 */
	protected void terminate() {
		psBase.terminate();
	}

	/**
	 * Set DataStream to initial state
	 */
	public void setToInitState() {
		// base implementation does nothing
	}

	/**
	* Checks to see if an unlock is pending
	* @retcode - a boolean that is true if unlock is pending, false if there is no unlock request
	*/
	public boolean unlockPending() {
		return unlock_pending;
	}

	/**
	* Sends data via the associated Transport
	* @param buffer The data to send
	* @param length Length of the buffer
	*/
	public void send(byte buffer[], int length) {
		// Without a transport listener the bytes go straight to the transport; with one they go
		// through sendData so a subclass can route them, and the base sendData drops them.
		if (session.tListener == null) {
			aTransport.send(buffer, length);
		}
		else {
			// The false flag marks the buffer as not data-only; the base sendData ignores it and
			// sends nothing.
			sendData(false, buffer, length);
		}
	}

	/**
	* Send data to transport subclass
	* @param data Data to be sent via the output stream
	* @param max Length of the to be sent data
	*/
	protected void sendData(boolean data_only, byte[] data, int max) {
		// base implementation does nothing
	}

	/**
	 * Sets the Host File Transfer State and the File Transfer interface
	 */
	public void setHostTransferState(int iHostTransferState, Xfer3270Intf h) {
		this.hftp = h;
		// Stores the interface before the state so a reader of the state can already reach the
		// transfer interface.
		setHostTransferState(iHostTransferState);
	}
	
	public void setHostTransferState(int iHostTransferState) {
		this.iHostTransferState = iHostTransferState; 
	}

	/**
	* Sets the screen sized back to the default size
	* @param now boolean to set size immediately
	*/
	public void setScrSizetoDefault(boolean now) {
		// base implementation does nothing
	}

	/**
	* Resets the connection
	*/
	public void connectionReset() {
		// base implementation does nothing
	}

	/**
	 * receive header
	 *
	* @param eor_mark end of records marker
	* @param irDataType data type (3270, ???)
	* @param nResponseFlag response flag
	* @param seq_num sequence number
	 */
	public void receiveHeader(short eor_mark, short irDataType, short nResponseFlag, int seq_num) {
		receiveHeaderData(eor_mark, irDataType, nResponseFlag, seq_num);
	}
	
	/**
	 * Receive header data from transport subclass
	 *
	* @param eor_mark end of records marker
	* @param irDataType data type (3270, ???)
	* @param nResponseFlag response flag
	* @param seq_num sequence number
	 */
	protected void receiveHeaderData(short eor_mark, short irDataType, short nResponseFlag, int seq_num) {
		// base implementation does nothing
	}

	/**
	 * Receive data from the transport (invokes subclass method...)
	 *
	 * @param buffer data
	 * @param offset start of the data in the buffer
	 * @param length data length
	 */
	public int receive(short[] buffer, int offset, int length) {
		// start is never read; the base result is whatever receiveData returns.
		int start = offset;

		return receiveData(buffer, offset, length);
	}
	
	/**
	 * Receive data from transport subclass
	 *
	 * @param data Data received from transport
	 * @param offset start of the data in the buffer
	 * @param length data length
	 */
	protected int receiveData(short[] data, int offset, int length) {
		// The base returns the offset unchanged, meaning no data consumed; subclasses return their
		// own position.
		return offset;
	}


	/**
	* Defines what to do at end of record
	*/
	public void endOfData() {
		// Resets subclass state before the PS handles the end of record, and only then is the
		// subclass endOfRecord hook called.
		setToInitState();
		psBase.endOfRecord();
		// Once set, unlock_pending is never cleared here, so repeated records leave it true.
		if (unlockPending() == false) {
			unlock_pending = true;
		}

		endOfRecord();
	}

	/**
	* Defines what to do at end of record (subclass)
	*/
	public void endOfRecord() {}


	// --- ECL RAS Changes field and methods ---
		/**
		 * Initialize ECL RAS
		 * Uses the ECLSession's RAS object
		 * @param (ECLSession) the session associated with the transport
		 */
	private void init_RAS(ECLSession s) {
		// The log is named from the session, so the session must already be set and non-null
		// before this runs.
		logRASObj =
			ECLTrace.CreateLog(
				"Host Access Class Library",
				ECLSession.SESSION_TRACE_DS,
				s.GetName());
	}


	/**
	 * Sets the trace level. A level of 1 or more turns tracing on.
	 *
	 * @param l the new trace level
	 */
	public static void setTraceLevel(int l) {
		traceLevel = l;
		
		// Any level of 1 or more turns the shared static flag on, for every DataStream, not one
		// instance.
		if ( traceLevel >= 1 )
			trace = true;
		else
			trace = false;
	}
	public static int getTraceLevel() {
		return traceLevel;
	}




	public byte[] getBytesFromString(String str){
		// Each char is cut to its low 8 bits, e.g. 'A' (65) gives 65 but a char of 0x4E41 gives
		// 0x41; characters outside Latin-1 are lost.
		byte []data_b= new byte[str.length()];
		for(int i=0;i<str.length();i++){
			data_b[i]=(byte)(str.charAt(i));
		}
		return data_b;
	}
         public void sendMouseAid(int aID,char chars[],int strLen){
           // base implemenation does nothing
           }

}
