package com.ibm.eNetwork.ECL.wf5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.proxy.HODProxySocketFactory;
import com.ibm.etools.iseries.webfacing.runtime.host.core.IWFInputBuffer;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnection;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnectionException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class WF5250 extends Transport {
   WFConnection wfConn = null;
   // while locked, the 5250 data stream of a shared connection belongs to this session
   private boolean dataTypeLocked = false;
   private boolean licenseReleased = false;
   private boolean connReadyEvt = false;
   private boolean screenSettled = false;
   
   public WF5250(String _iW, ECLSession _s, ECLPS _ePS, DS5250 _owner)
   {
      super(_s, _ePS, _owner);
      binary = true;
      init_tpN(_s.GetConnType());
   }
 
   protected synchronized Socket createSocket() throws UnknownHostException, IOException, ECLErr
   {
	   try {
		  // a WebFacing connection shared with this session is used as it is
		  Object shared = session.getSharedWFConnectionObject();
		  if (shared instanceof WFConnection) {
			  wfConn = (WFConnection) shared;
			  licenseReleased = false;
			  aPS.setNVTmode(false);
			  return wfConn.getSocket();
		  }
		  String pxyType = null;
		  String[] cpInfo = new String[2];
		  
		  pxyType = (String) (session.getProperties().get("SESSION_PROXY_TYPE"));
		  
          // the browser default setting is treated like no proxy
          if ((pxyType != null) && (pxyType.equals("SESSION_PROXY_BROWSER_DEFAULT")))
             pxyType = null;  

		  cpInfo = session.getCodePage().getHostCodePage_CharSet();
		  String cPage = cpInfo[0];
		  String ebdic = cpInfo[1];
		  
		  // code page 65535 is passed as 32000
		  if (cPage.equals("65535"))
			  cPage = "32000";
		  
	  	  String keybrd = null;
	  	  String id = "";
		  String pw = "";
	  	  int wcc = 6;
	   	  keybrd = CodePage.getKbdType(session.getProperties().getProperty("codePageKey"));
	   	  if (keybrd.equals("ARB"))
	   		  keybrd = "CLB";		// ARB keyboard type is passed as CLB
	   	  
		  // workstation type: 10 for DBCS, otherwise 6, or 8 for model 5
	   	  if (session.getCodePage().IsDBCSsession())
	  		  wcc = 10;
	   	  else {
		   	  if (session.GetPS().GetModel() == 2)
		   		  wcc = 6;		// 24x80
		   	  if (session.GetPS().GetModel() == 5)
		   		  wcc = 8;		// 27x132
	   	  }	  
	  
		  // only clear-text bypass signon supplies an ID and password to the connection
		  if ((ECLSession.SESSION_ON.equals(session.getProperties().getProperty("ssoEnabled"))) &&
			   session.getProperties().getProperty("ssoType").equals("ssoBypassSignonClearText"))
		  {
					if (Transport.trace) {
						logRASObj.traceMessage("---"+tpN+": Use the ID and password provided by user.  Send password as clear text.");
					}
					String idTemp = session.getProperties().getProperty("ssoBypassSignonUserid");
					if (idTemp != null)
						id = idTemp.trim().toUpperCase();
					else
						id = "";
					String pwTemp = session.getProperties().getProperty("ssoBypassSignonPassword");
					if (pwTemp != null)
						pwTemp = PasswordCipher.decrypt(pwTemp);
					else
						pwTemp = "";
					
					String trimPW = pwTemp.trim();
					if (!(trimPW.equals(""))) {
				 	    // Only trailing blanks are dropped, so a password with leading blanks
				 	    // keeps them; indexOf finds the first occurrence of the trimmed text,
				 	    // which starts right after any leading blanks.
				 	    int trimIndx = pwTemp.indexOf(trimPW);
						pw = pwTemp.substring(0, trimIndx + trimPW.length());
					}
					else
						pw = "";
					
					// Bypass signon needs both values; if either is missing, neither is sent and
					// the connection falls back to a normal signon.
					if (id.equals("") || pw.equals((""))) {
						// fall back to no SSO
					  if (Transport.trace) {
						logRASObj.traceMessage("---"+tpN+": User ID or password value not supplied for Bypass Signon.");
					  }
						id = "";
						pw = "";
					} else {
						// drop values that are too long
						if ((id.trim().length() > 10) || (pw.trim().length() > 128)) {
							// fall back to no SSO
							if (Transport.trace) 
								logRASObj.traceMessage("---"+tpN+": User ID or password supplied for Bypass Signon is too long.");
							id = "";
							pw = "";
						}
					} 
		  }
		  		  
		  
		  if ((pxyType == null) || (pxyType.equals("SESSION_PROXY_BROWSER_DEFAULT")))
			{		
		   	    	if (Transport.trace)
					  logRASObj.traceMessage("---"+tpN+": Calling WFConnection(): host[" + randomize(session.GetHost()) + "] port[" + new Integer(session.GetPort()).toString()
		       + "] connection timeout [" + new Integer(session.GetConnectionTimeout()*1000) + "] session timeout [" 
		       + session.getWFSessionTimeout() + "] id [" + id + "] pw [" + (pw.equals("") ? "" : "********") + "] kbdtype["
		       + keybrd + "] charset [" + cPage + "] codepage [" + ebdic  + "] wstype [" + wcc
		       + "] persistent connection [true]");
			
			// The timeout is given in milliseconds, so 30 seconds becomes 30000. The host and port
			// are passed as strings, and the code page and CCSID are parsed as integers, so a
			// value that is not a number throws NumberFormatException here.
			wfConn = new WFConnection(randomize(session.GetHost()), new Integer(session.GetPort()).toString(), 
		             new Integer(session.GetConnectionTimeout()*1000).intValue(), 
		  		     session.getWFSessionTimeout(), id, pw, keybrd,
		  		     new Integer(cPage).intValue(),
		  		     new Integer(ebdic).intValue(), wcc, true);
			
		   	if (Transport.trace)
		   		logRASObj.traceMessage("---"+tpN+": Returned from WFConnection()");
		  	}
	   	  else {	// a proxy is specified
			   	HODProxySocketFactory.init(session, logRASObj);
		   		if (Transport.trace)
				  logRASObj.traceMessage("---"+tpN+": Calling WFConnection(): host[" + randomize(session.GetHost()) + "] port[" + new Integer(session.GetPort()).toString()
			       + "] connection timeout [" + new Integer(session.GetConnectionTimeout()*1000) + "] session timeout [" 
			       + session.getWFSessionTimeout() + "] id [" + id + "] pw [" + (pw.equals("") ? "" : "********") + "] kbdtype["
			       + keybrd + "] charset [" + cPage + "] codepage [" + ebdic + "] wstype [" + wcc 
			       + "] socket persistent connection [true]");
				// The proxy path builds the socket through the proxy factory and hands it to the
				// connection, instead of letting the connection open its own socket.
				wfConn = new WFConnection(randomize(session.GetHost()), new Integer(session.GetPort()).toString(), 
			             new Integer(session.GetConnectionTimeout()*1000).intValue(), 
			  		     session.getWFSessionTimeout(), id, pw, keybrd,
			  		     new Integer(cPage).intValue(),
			  		     new Integer(ebdic).intValue(), wcc, HODProxySocketFactory.createSocket(randomize(session.GetHost()), new Integer(session.GetPort()).intValue()),
			  		     true);
		   		if (Transport.trace)
		   			logRASObj.traceMessage("---"+tpN+": Returned from WFConnection()");
		  	}
		   
		   aPS.setNVTmode(false);
		   if (Transport.trace)
		   		logRASObj.traceMessage("---"+tpN+": initialize() WF5250 socket created.");
		   
		  // The transport reads and writes through wfConn, so this socket is returned only to the
		  // caller that opens the transport.
		  return wfConn.getSocket();
	   	}
	   catch (WFConnectionException wfcE) {
	   	    if (Transport.trace) {
		   		logRASObj.traceMessage("---"+tpN+": Exception 1, "+tpN+"::createSocket()");
		   		logRASObj.traceMessage("---"+tpN+": "+wfcE.getMessage());
	   	    }
       }
	   // A failed connection is only traced, and the caller gets null rather than an exception.
	   return null;
   }
   
   /**
    * Read the stream, stuff the bytes into the array.
    * this method must read at most RECV_BUFSIZE bytes
    * at a time ...
    */
   protected int readInputStream() throws IOException
   {
	   // 'bytesRead' is the number of bytes read into transportBuffer
	   
	   ByteArrayInputStream wfDC = null;
	   int bytesRead = -1;
	  
	   try {
		   if (Transport.trace) 
			   logRASObj.traceMessage("---"+tpN+": Calling WFConnection.getExtended5250Data()");
		   wfDC = wfConn.getExtended5250Data();
		   if (Transport.trace) 
			   logRASObj.traceMessage("---"+tpN+": Returned from WFConnection.getExtended5250Data()");
			   // One call reads at most RECV_BUFSIZE bytes; -1 is returned at end of stream or
			   // when the read fails. receive() takes each read as one whole record, so a longer
			   // record first grows the buffer.
			   if (wfDC.available() > RECV_BUFSIZE) {
				   RECV_BUFSIZE = wfDC.available();
				   transportBuffer = new byte[RECV_BUFSIZE];
			   }
			   bytesRead = wfDC.read(transportBuffer, 0, RECV_BUFSIZE);
	   }
	   catch (SocketTimeoutException e){
		  	// A socket timeout is rethrown as InterruptedIOException so that the caller can tell a
		  	// timeout apart from a failure.
		  	throw new InterruptedIOException();
	   }
	   catch (Exception e2) {
	  	    if (Transport.trace) {
		    		logRASObj.traceMessage("---"+tpN+": Exception 1, "+tpN+"::readInputStream()");
		    		logRASObj.traceMessage("---"+tpN+": "+e2.getMessage());
	  	    }
	   }

	   return  bytesRead;	// number "used" bytes in transportBuffer[]

   }

   
   /**
    * Write the following to the output stream
    * bytes [offset .. offset+length]
    */
   protected boolean writeOutputStream( byte[] bytes, int offset, int length ) throws IOException
   {
	   byte[] flgs = new byte[2];
	   byte opCode;
	   
	   try {	   
		   // pseudo 5250 header; read flags and opcode
		   setScreenSettled(false);
		   // Bytes 7 and 8 of the pseudo header are the flags and byte 9 is the opcode value, so
		   // the caller must pass at least ten header bytes.
		   flgs[0] = bytes[offset+7];
		   flgs[1] = bytes[offset+8];
		   opCode = short2Ebcdic(bytes[offset+9]);
		   
		   // An opcode outside 0 to 12 has no EBCDIC mapping, and the message is dropped without
		   // being sent.
		   if (opCode == (byte)-1) {
			    // error on message
		   		if (Transport.trace) {
		   			logRASObj.traceMessage("---"+tpN+": Exception 2, "+tpN+"::writeOutputStream()");
		   			logRASObj.traceMessage("---"+tpN+": Bad value ["+bytes[offset+9]+"]for opcode provided");
		   		}
		   		return false;
		   }
		   
		   if (Transport.trace) 
			   logRASObj.traceMessage("---"+tpN+": Calling WFConnection.putExtended5250Data(): opcode ["+opCode+"] flags ["+flgs[0]+"]["+flgs[1]+"]");
		   // The payload starts after the ten header bytes and is twelve bytes shorter than
		   // length, so two trailing bytes are also left out; with length 40 the buffer covers
		   // bytes offset+10 through offset+37.
		   wfConn.putExtended5250Data(new WFByteBuffer(bytes, offset+10, length-12), opCode, flgs);
		   if (Transport.trace) 
			   logRASObj.traceMessage("---"+tpN+": Returned from WFConnection.putExtended5250Data()");
	   }
	   catch (WFConnectionException wfcE) {	   
	
	  	    if (Transport.trace) {
		    		logRASObj.traceMessage("---"+tpN+": Exception 1, "+tpN+"::writeOutputStream()");
		    		logRASObj.traceMessage("---"+tpN+": "+wfcE.getMessage());
	  	    }
		   return false;
       }
	
	   return true;
   }
      
   // maps an opcode value to its EBCDIC digit or letter; -1 if unknown
   private byte short2Ebcdic(byte shtVal)
   {
	   byte	ebdVal = (byte)-1;
	   	   
	   switch (shtVal) {
		   case 0:
			   ebdVal =  (byte)0x40;
			   break;
		   case 1:
			   ebdVal =  (byte)0xf1;
			   break;
		   case 2:
			   ebdVal =  (byte)0xf2;
			   break;
		   case 3:
			   ebdVal =  (byte)0xf3;
			   break;
		   case 4:
			   ebdVal =  (byte)0xf4;
			   break;
		   case 5:
			   ebdVal =  (byte)0xf5;
			   break;
		   case 6:
			   ebdVal =  (byte)0xf6;
			   break;
		   case 7:
			   ebdVal =  (byte)0xf7;
			   break;
		   case 8:
			   ebdVal =  (byte)0xf8;
			   break;
		   case 9:
			   ebdVal =  (byte)0xf9;
			   break;
		   case 10:
			   ebdVal =  (byte)0xc1;
			   break;
		   case 11:
			   ebdVal =  (byte)0xc2;
			   break;
		   case 12:
			   ebdVal =  (byte)0xc3;
			   break;
		   default:
			   break;
		   
	   }
	   
	   return ebdVal;
   }

   
   /**
    * Decodes the data header, copies the data that follows
    * into a short array and gives that to the data stream
    * ( DS5250 ) to deal with the rest.
    */
   public void receive( byte[] data, int count ) {
	   int				dataOffset = 0;
	   short			opCd = (short)0;
	   int				wf4byt = 0;
	   char				opCodCh = ' ';

	   // The first four bytes give the offset where the data starts, and bytes 4 to 7 hold a
	   // second 4-byte value; each byte keeps its sign when it is shifted, so a byte of 0x80 or
	   // above gives a wrong or negative value, which the range check below rejects.
	   dataOffset = (data[0]<<24) + (data[1]<<16) +
		            (data[2]<<8) + (data[3]<<0);
	   
	   wf4byt = (data[4]<<24) + (data[5]<<16) +
               (data[6]<<8) + (data[7]<<0);
	   // The opcode is taken from byte 8 and turned into a character so that its hex value can be
	   // parsed later by Short.decode.
	   opCd = (short)(data[8] & 0xff);
	   opCodCh = (char)cp.sb2uni(opCd);
	   if (Transport.trace) {
		   logRASObj.traceMessage("---"+tpN+": opcode ["+opCd+"] received, "+tpN+"::receive()");
	   }
	   // A bad offset or count would overflow the copy below, so such a record is dropped without
	   // any processing.
	   if ((dataOffset < 0) || (dataOffset > count) || (count > data.length)) {
		   if (Transport.trace) {
			   logRASObj.traceMessage("---"+tpN+": Data offset ["+dataOffset+"] out of range for count ["+count+"], "+tpN+"::receive()");
		   }
		   return;
	   }
	   int i = 0;
	   short[] d = new short[count-dataOffset];
	   int	dLen = count;
	   session.GetOIA();
	   if (Transport.trace) {
		   logRASObj.traceMessage("Receive_data count is " + count + ", "+tpN+"::receive_data()");
	   }
	   for (int j = dataOffset; j < dLen; ++j) { 
		   short	s = (short)(data[j] & 0xff);
		   d[i++] = s;
	   }
	   
	   // A record with no data after the header is still passed on as a bare opcode, so the data
	   // stream sees every opcode.
	   if (i != 0)
	   		this.process_outbound(d, 0, i, opCodCh);
	   else 
		  ((DS5250)aDS).processOpcode(Short.decode("0x0" + opCodCh));
	   
   }


   private void process_outbound(short[] buf, int offset, int length, char opCodeChar)
   {
	   // The connection is reported ready only on the first inbound record after a reset, not at
	   // socket creation.
	   if (!connReadyEvt) {
		   setReadyConnect();
		   connReadyEvt = true;
	   }
		    
	   session.set32705250DataCome(true);
	   ((DS5250)aDS).receiveData(buf, offset, length, Short.decode("0x0"+opCodeChar));
	   // no EOR arrives with this data, so the keyboard is unlocked here
	   if (opCodeChar == '3')
		   setScreenSettled(true);		// mark the screen settled for opcode 3

	   // Each record is handled as a full EOR: the data stream state is reset and the presentation
	   // space closes the record before the keyboard unlock below.
	   aDS.setToInitState();
	   aPS.endOfRecord();
	   if (!aDS.unlockPending()) {
		   // The unlock flag is forced, so that endOfRecord unlocks the keyboard after every
		   // record.
		   aDS.unlock_pending = true; // trick DS5250 into doing unlock
           if (Transport.trace)
        	  logRASObj.traceMessage("---"+tpN+": EOR keyboard unlock performed.");
           }
	   aDS.endOfRecord();
   }

   
   private void setReadyConnect()
   {
	   session.SetCommStatus(6, true);
	   session.SetCommStatus(5, true);
	   oia.setReadyConnect(4, "*");
   }
   
   public void reset()
   {
	   connReadyEvt = false;
	   // The transport is reset to binary mode before the base reset is run.
	   binary = true;		// stream for 5250 is indeed binary ...
	   super.reset();
   }
   
   /**
    * The getter method for the member variable screenSettled
    * @return boolean the current value of the screenSettled (has the current 5250 screen settled)
    */
   /** Returns the WebFacing connection, or null before it is made. */
   public WFConnection getWFConnection()
   {
	   return wfConn;
   }

   /**
    * Locks (true) or unlocks (false) the 5250 data type of a shared connection: while locked,
    * the data stream is driven by this session and the WebFacing application must not take it
    * over.
    */
   public synchronized void lock5250DataType(boolean lock)
   {
	   dataTypeLocked = lock;
	   if (Transport.trace)
		   logRASObj.traceMessage("---"+tpN+": lock5250DataType(" + lock + ")");
   }

   public synchronized boolean is5250DataTypeLocked()
   {
	   return dataTypeLocked;
   }

   /**
    * True when the WebFacing server holds no licence for this connection (or the connection
    * gave its licence back).
    */
   public boolean hasNoLicense()
   {
	   return licenseReleased || wfConn == null || !wfConn.hasLicense(true);
   }

   /** Gives the licence of this connection back; the connection is not to be used after this. */
   public void deallocateLicense()
   {
	   licenseReleased = true;
	   if (Transport.trace)
		   logRASObj.traceMessage("---"+tpN+": deallocateLicense()");
   }

   public boolean isScreenSettled()
   {
	   return screenSettled;
   }

   /**
	 * The setter method for the member variable screenSettled
	 * @param ss boolean to set screenSettled to
	 */
   private void setScreenSettled(boolean ss)
   {
	   screenSettled = ss;   
   }   
	
   /**
    * Input buffer over a slice of a byte array.
    */
    class WFByteBuffer implements IWFInputBuffer {
		private byte[]	_buf; 
		private int		_i;
		private int		_len;

		public WFByteBuffer(byte[] buf, int i, int len) {
			_buf = buf;
			_i = i;
			_len = len;
		}
		public int length()
		{
			return _len;
		}
		
		public void toStream( OutputStream outStream )
			throws IOException
		{
			outStream.write(_buf, _i, _len);
		};
	}
	 
}
