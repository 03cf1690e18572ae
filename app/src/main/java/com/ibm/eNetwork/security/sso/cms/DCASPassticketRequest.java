/*
 * Builds a passticket request for a DCAS server, writes it to a stream, reads the same layout
 * back, and passes a server response to registered listeners. The constructors pick the request
 * kind: the certificate constructor selects the ELF type, and the user ID constructors select the
 * WEL type or the foreign-principal type. send writes a type byte, a format byte, the correlator,
 * a 20-byte EBCDIC application ID and a credentials code, then a length-prefixed certificate or
 * user ID. readFrom parses that layout in the same order and always treats the trailing field as a
 * user ID. respond hands a response to fireDCASResponse, which calls each listener in turn; the
 * timer field holds a TimerElement set from package code.
 */
package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.Ras;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

public class DCASPassticketRequest implements DCASConstants
{
   

   private final static String Copyright = "(C) Copyright Example Corp. 2003.";

   private final static String className = "com.ibm.eNetwork.security.sso.cms.DCASPassticketRequest";

   /**
    * The fixed part of a message adds up to 32 bytes: 1 type byte, 1 format byte, a 4-byte
    * correlator, a 20-byte application ID, a 2-byte credentials code and a 4-byte length, before
    * the variable payload.
    */
   public final static int MINIMUM_SIZE = 32;

   public final static byte S390_PASSTICKET_REQUEST = 0x01;

   public final static byte REQUEST_FORMAT_1 = 0x01;

   public final static byte REQUEST_FORMAT_2 = 0x02;
   public final static byte REQUEST_FORMAT_3 = 0x03;

   public final static short CREDENTIALS_X509_V3_CERT = 0x0001;
   
   public final static int MAX_APPLICATION_ID_LENGTH = 20;

   /**
    * Twenty NUL characters are appended to the application ID, so the encoded ID is at least
    * MAX_APPLICATION_ID_LENGTH bytes and send can always write exactly that many.
    */
   private final static String NULLS_STRING = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0" + "\0\0\0\0\0";

   private InetAddress serverAddress;

   private int serverPort;

   private long timeout;

   private String userID;

   private String applicationID;


   private int correlator;


   final static int DCAS_ELF_TYPE = 1;
   final static int DCAS_WEL_TYPE = 2;
   final static int DCAS_WEL_FOREIGN_PRINCIPAL_TYPE = 3;

   /**
    * Holds one of the three type constants above; send uses it to choose the format byte and to
    * decide whether a certificate or a user ID follows.
    */
   private int dcasType;


   private byte[] userCertificate;

   /**
    * Listeners are called in insertion order, and the same listener may be added more than once.
    */
   private transient Vector responseListeners = new Vector();


   private TimerElement timer;

   public void setServerAddress(InetAddress address) {
	   serverAddress = address;
   }

   public InetAddress getServerAddress()
   {
      return serverAddress;
   }

   public void setServerPort(int port)
   {
      serverPort = port;
   }

   public int getServerPort()
   {
      return serverPort;
   }

   public void setTimeout(long value)
   {
      timeout = value;
   }

   public long getTimeout()
   {
      return timeout;
   }

   public void setUserID(String value)
   {
      userID = value;
   }

   public String getUserID()
   {
      return userID;
   }

   public byte[] getUserIDByteArray() throws UnsupportedEncodingException
   {
        String bufferString = userID;

      // Cp500 is a single-byte EBCDIC code page, so the byte count equals the character count,
      // which send relies on when it writes getUserID().length() bytes; a null userID throws
      // NullPointerException here.
      return bufferString.getBytes("Cp500");
   }

   public void setApplicationID(String value)
   {
      applicationID = value;
   }

   public String getApplicationID()
   {
      return applicationID;
   }

   public byte[] getApplicationIDByteArray() throws UnsupportedEncodingException
   {
         // For example, "CICS1" becomes 25 characters and 25 bytes; send writes the first 20,
         // which are the 5 EBCDIC letters followed by 15 zero bytes.
         String bufferString = applicationID + NULLS_STRING;

      return bufferString.getBytes("Cp500");
   }

   public void setCorrelator(int value)
   {
      correlator = value;
   }

   public int getCorrelator()
   {
      return correlator;
   }

   public void setDCASType(int value) {
	   dcasType = value;
   }

   public int getDCASType() {
	   return dcasType;
   }

   public void setUserCertificate(byte[] cert) {
	   userCertificate = cert;
   }

   public byte[] getUserCertificate() {
	   return userCertificate;
   }

   private void setResponseListeners(Vector newListeners)
   {
      responseListeners = newListeners;
   }

   public void addDCASResponseListener(DCASResponseListener listener)
   {
      if ( DCASClient.traceLevel >= 4) {
        Ras.traceEntry(className, "addDCASResponseListener",
           new String[] {"Request userid [" + getUserID() + "]",
                         "Response listeners size [" + responseListeners.size() + "]"});
      }

      // Duplicates are not checked, so a listener added twice is notified twice by
      // fireDCASResponse.
      responseListeners.addElement(listener) ;

      if ( DCASClient.traceLevel >= 4) {
        Ras.traceExit(className, "addDCASResponseListener", 
                "Response userid [" + getUserID() + "] " +
                "listeners size [" + responseListeners.size() + "]");
      }

   }

   public void removeDCASResponseListener(DCASResponseListener listener)
   {
      if ( DCASClient.traceLevel >= 4) {
        Ras.traceEntry(className, "removeDCASResponseListener",
           new String[] {"Request userid [" + getUserID() + "]",
                         "Request correlator [" + getCorrelator() + "]",
                         "Response listeners size [" + responseListeners.size() + "]"});
      }

      // Vector.removeElement removes only the first matching occurrence and does nothing if the
      // listener is absent.
      responseListeners.removeElement(listener);

      if ( DCASClient.traceLevel >= 4) {
        Ras.traceExit(className, "removeDCASResponseListener", 
                "Response userid [" + getUserID() + "] " +
                "listeners size [" + responseListeners.size() + "]");
      }
   }

   protected void fireDCASResponse(DCASPassticketResponse response)
   {
      if ( DCASClient.traceLevel >= 4) {
        Ras.traceEntry(className, "fireDCASResponse",
           new String[] {"Request userid [" + getUserID() + "]",
                         "Request correlator [" + getCorrelator() + "]",
                         "Response userid [" + response.getUserid() + "]",
                         "Response correlator [" + response.getCorrelator() + "]",
                         "Response listeners size [" + responseListeners.size() + "]"});
      }


      Enumeration listenerEnum = responseListeners.elements();
      while ( listenerEnum.hasMoreElements() ) {
        if ( DCASClient.traceLevel >= 4) {
          Ras.trace(className, "fireDCASResponse",
            "Firing to listener for request " + getCorrelator());
        }

        ((DCASResponseListener) listenerEnum.nextElement()).response(response);

        if ( DCASClient.traceLevel >= 4) {
          Ras.trace(className, "fireDCASResponse",
            "After firing to listener for request " + getCorrelator());
        }

      }



   }

   void setTimer(TimerElement timer)
   {
      this.timer = timer;
   }

   TimerElement getTimer()
   {
      return timer;
   }

   /**
    * Certificate-based request: userID stays null, and send writes the certificate as the
    * credential.
    */
   public DCASPassticketRequest(InetAddress serverAddress,
                                int serverPort,
                                long timeout,
                                byte[] userCertificate,
                                String applicationID)
   {
      

      setServerAddress(serverAddress);
      setServerPort(serverPort);
      setTimeout(timeout);

      setUserCertificate(userCertificate);
      setApplicationID(applicationID);
      setDCASType(DCAS_ELF_TYPE);
   }
   public DCASPassticketRequest(InetAddress serverAddress,
                                int serverPort,
                                long timeout,
                                String userID,
                                String applicationID)
   {
      // Delegates with foreignPrincipal false, so the request gets the WEL type.
      this(serverAddress, serverPort, timeout, userID, applicationID, false);
   }

   public DCASPassticketRequest(InetAddress serverAddress,
                                int serverPort,
                                long timeout,
                                String userID,
                                String applicationID,
				boolean foreignPrincipal)
   {
      

      setServerAddress(serverAddress);
      setServerPort(serverPort);
      setTimeout(timeout);

      setUserID(userID);
      setApplicationID(applicationID);

      if (foreignPrincipal)
        setDCASType(DCAS_WEL_FOREIGN_PRINCIPAL_TYPE);
      else
        setDCASType(DCAS_WEL_TYPE);
   }

   /**
    * Used only by readFrom, which fills in the fields; dcasType stays 0 here.
    */
   private DCASPassticketRequest()
   {
      
   }

   public void send(DataOutputStream oStream)
      throws DCASException
   {
      final String methodName = "send";

      if ( DCASClient.traceLevel >= 2) {
        Ras.traceEntry(className, methodName, this);
      }

      int size = 0;

      try {

	 // The check runs before any byte is written, so a rejected request leaves the stream
	 // untouched; exactly 20 characters is still accepted.
	 if (getApplicationID().length() > MAX_APPLICATION_ID_LENGTH)
         	throw new DCASException("Application ID too long");
         oStream.writeByte(S390_PASSTICKET_REQUEST);
	 if (dcasType == DCAS_ELF_TYPE) 
           oStream.writeByte(REQUEST_FORMAT_1);
	 else if (dcasType == DCAS_WEL_TYPE) 
           oStream.writeByte(REQUEST_FORMAT_2);
	 else if (dcasType == DCAS_WEL_FOREIGN_PRINCIPAL_TYPE) 
           oStream.writeByte(REQUEST_FORMAT_3);
         oStream.writeInt(getCorrelator());
         // Writes only the first 20 bytes of the padded ID, either truncating the padding or
         // filling the slot with zero bytes.
         oStream.write(getApplicationIDByteArray(), 0, MAX_APPLICATION_ID_LENGTH );

	 oStream.writeShort(CREDENTIALS_X509_V3_CERT);
	 // ELF requests carry the certificate bytes with a 4-byte length prefix; the other types carry
	 // the EBCDIC user ID in the same length-prefixed form.
	 if (dcasType == DCAS_ELF_TYPE) {
		byte[] cert = getUserCertificate();
		System.out.println("----------------------C E R T I F I C A T E ------------------------");
		System.out.println("Length=" + cert.length);
		System.out.print("Cert= ");
		for(int i=0; i<cert.length; i++) {
			Object o = new Byte(cert[i]);
			System.out.print( Integer.toHexString(((Byte)o).intValue()));
			System.out.print(",");
		}
      		System.out.println("");
      		System.out.println("--------------------------------------------------------------------");
 		oStream.writeInt(cert.length);
   	 	oStream.write(cert, 0, cert.length);
         
	}  else  {
         	// The character length is written as the byte length, which holds because Cp500
         	// encodes one byte per character; for "USER1" this is 5 followed by 5 bytes.
         	oStream.writeInt(getUserID().length());
         	oStream.write(getUserIDByteArray(), 0, getUserID().length());

	 }

         // DataOutputStream.size() counts every byte written through this stream object, so on a
         // fresh stream a 5-character user ID gives 32 + 5 = 37.
         size = oStream.size();

         oStream.flush();
      }
      catch (IOException exception)
      {
        throw new DCASException("I/O Exception while sending request", exception);
      }

      if ( DCASClient.traceLevel >= 2) {
        Ras.traceExit(className, methodName, new Integer(size));
      }

   }

   public static DCASPassticketRequest readFrom(DataInputStream iStream)
      throws DCASException
   {
      final String methodName = "readFrom";

      // Starts from the private constructor, so dcasType stays 0 and the certificate path is never
      // taken for a request that was read.
      DCASPassticketRequest passticketRequest = new DCASPassticketRequest();
      try {



         if ( DCASClient.traceLevel >= 2) {
           Ras.traceEntry(className, methodName, new Integer(iStream.available()));
         }

         // message type and request format are not used
         iStream.readByte();
         iStream.readByte();

         passticketRequest.setCorrelator(iStream.readInt());

         byte[] applid_bytes = new byte[MAX_APPLICATION_ID_LENGTH];
         // Reads all 20 bytes, blocking until they arrive or the stream ends.
         iStream.readFully(applid_bytes, 0, MAX_APPLICATION_ID_LENGTH);
         // trim() strips leading and trailing characters up to space, which removes both the zero
         // padding and EBCDIC blanks, so 5 letters plus 15 zero bytes come back as the 5-letter
         // ID.
         String appli = new String(applid_bytes, "Cp500");
         passticketRequest.setApplicationID(appli.trim());


         // credentials format is not used
	 iStream.readShort();
         int userIDLength = iStream.readInt();

         if ( DCASClient.traceLevel >= 3)
           Ras.logMessage (0, className, methodName, "User ID length = " + userIDLength);

         // A negative length is rejected before any buffer is sized from it.
         if (userIDLength < 0)
           throw new IOException("Invalid user ID length " + userIDLength);

         // The declared length is never used to allocate a buffer in a single step; the bytes are
         // gathered as they actually arrive.
         byte[] userid_bytes = readBytes(iStream, userIDLength);
         passticketRequest.setUserID(new String(userid_bytes, "Cp500"));

      }
      catch (IOException exception)
      {
        throw new DCASException("I/O Exception while receiving request", exception);
      } catch ( Exception e ) {
	e.printStackTrace();
        throw new DCASException("Exception while receiving request", e);
      }

      return passticketRequest;
   }

   /**
    * Reads in chunks of at most 4096 bytes until length bytes are collected, so memory grows only
    * with the data received. For example, a length of 10000 takes at least three reads (4096,
    * 4096, 1808), and more if read returns fewer bytes. A length of 0 returns an empty array, and
    * an early end of stream throws EOFException.
    */
   private static byte[] readBytes(DataInputStream iStream, int length) throws IOException
   {
      byte[] chunk = new byte[Math.min(length, 4096)];
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
      int remaining = length;
      while (remaining > 0) {
         int n = iStream.read(chunk, 0, Math.min(chunk.length, remaining));
         if (n < 0)
            throw new EOFException();
         out.write(chunk, 0, n);
         remaining -= n;
      }
      return out.toByteArray();
   }

   /**
    * Package-level entry point through which a matched response reaches this request's listeners.
    */
   void respond(DCASPassticketResponse response)
   {
      if ( DCASClient.traceLevel >= 2) {
        Ras.traceEntry(className, "respond", new Object[] {this, response});
      }


      fireDCASResponse(response);

      if ( DCASClient.traceLevel >= 2) {
        Ras.traceExit(className, "respond");
      }
   }

   public String toString()
   {
	// ELF requests describe the certificate array and its length, and the other types show the
	// user ID and its length; each branch dereferences its own field.
	if (dcasType == DCAS_ELF_TYPE)
     return "DCASPassReq[ " + "To(" + serverAddress + ":" + serverPort + ")" + " Corr(" + correlator + ")" + " Appl(" + applicationID + ")"
          +" userCertificate(" + userCertificate.toString() + ")" + " userCertificateLen(" + userCertificate.length + ") ]" ;
	else
     return "DCASPassReq[ " + "To(" + serverAddress + ":" + serverPort + ")" + " Corr(" + correlator + ")" + " Appl(" + applicationID + ")" + " UserID(" + userID + ")"
               + " UserIDLen(" + userID.length() + ") ]";
   }
    /**
     * Same text as toString, but without the server address and port.
     */
    public String serverString( )
    {
   
        if (dcasType == DCAS_ELF_TYPE) 
     		return "DCASPassReq[ "  + " Corr(" + correlator + ")" + " Appl(" + applicationID + ")"
          		+" userCertificate(" + userCertificate.toString() + ")" + " userCertificateLen(" + userCertificate.length + ") ]" ;
		else 
     			return "DCASPassReq[ "  + " Corr(" + correlator + ")" + " Appl(" + applicationID + ")" + " UserID(" + userID + ")"
               		+ " UserIDLen(" + userID.length() + ") ]";
    }



}
