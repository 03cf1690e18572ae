package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * HODSocksSocket class extends java.net.Socket class.
 * It connects to the specified destination host and port
 * via the specified configured socks server. It supports both Socks v4 and Socks v5.
 */

public class HODSocksSocket extends Socket implements HODSocketIntf
{

	public static final byte NO_AUTH_PROTOCOL   = 0x00; //Proxy Authentication
	public static final byte PLAIN_TEXT_AUTH_PROTOCOL  = 0x02; //Proxy Authentication
	public static final byte CHAP_AUTH_PROTOCOL  = 0x03; //Proxy Authentication
	
	private String socksVersion;	// version OF socks proxy (either 5 or 4)
	private String socksIPVersion;	// version of IP that was used when connecting to
									// final destination it was needed by SOCKS proxy
	private String socksAuthMethod;	// socks authentication method
	
	private boolean authenticationSupported = false;	// if true proxy supports authentication
	
	/**
	 * Requests and replies travel over this same socket. After the handshake, callers read and
	 * write the destination stream through the inherited Socket streams.
	 */
	private Socket socksProxy = this;	// alias for 'this' socket object
	private InputStream socksInputStream;	// input stream representing socks server
	private OutputStream socksOutputStream;	// output stream representing socks server
	
	private String finalDestinationHost;// the ip address or host name we are connecting to 
	private int finalDestinationPort;   // the port we are connecting too
	private String configuredSocksHost; // the socks server host or ip address
	private String configuredSocksPort; // the socks server port
	
	private String socksUserID;      // userID used when authenticating with socks server
	private String socksPassword;    // password used when authenticating with socks server
										
	private String userConfiguredSocksVersion;
	
	private HODProxyIntf eclSession;
	private Properties configProps;
	private HODSocksAuthProtocolIntf authorizationObject;
	
	private static final String[] replies = {
		"Succeeded",
		"General SOCKS server failure" ,
		"Connection not allowed by ruleset",
		"Network unreachable",
		"Host unreachable",
		"Connection refused",
		"TTL expired",
		"Command not supported",
		"Address type not supported"  }; 
	
	private static final String[] socksv4Replies = {
		"Request Granted",
		"Request Rejected or Failed" ,
		"Request Rejected: Socks Server Can Not Connect To identd On Client",
		"Request Rejected: Client Program and identd Report Different User ID" };
	
    private static final String USER_HOD = "HOD";
	private static final int IPV4_ADDR_LENGTH = 4;
		
	/*******************************************************
	 * Current limitations with this SOCKS implementation
	 * 1) Client must specify the SOCKS proxy it wants to go through
	 * 2) No BINDS
	 *******************************************************/
	
	/**
	 * This is the class constructor
	 * It uses the java.net.Socket constructor to get connected to the socks server.
	 * Depending on the requested socks version it's sequestered off to the relevant
	 * methods to get the high level part of the socks protocol dialogue going.
	 */
	public HODSocksSocket (HODProxyIntf eclSession, String finalDestinationHost, int finalDestinationPort, String configuredSocksHost, String configuredSocksPort, int requestedSocksVersion) 
		throws ECLErr, UnknownHostException,  IOException 
	{
		// Opens the TCP connection to the SOCKS server itself, not to the final destination. The
		// port string must parse as an integer, or a NumberFormatException is thrown before any
		// field is set.
		super(configuredSocksHost, Integer.valueOf(configuredSocksPort).intValue());
		
		this.eclSession = eclSession;
		
		this.configuredSocksHost = configuredSocksHost;	
		this.configuredSocksPort = configuredSocksPort; 

		try
		{
			socksInputStream = socksProxy.getInputStream();
			socksOutputStream = socksProxy.getOutputStream();
		}
		catch (IOException io)
		{
			// Should first close the Socket we just made (primitive java.net.Socket class)
			try{close();}
			catch (IOException io_e) {}
			
			throw new ECLErr(this.getClass().getName() + ":HODSocksSocket():1", "ECL0301", getSocksVersion(), configuredSocksHost, configuredSocksPort);
		}
		this.finalDestinationHost = finalDestinationHost;
		this.finalDestinationPort = finalDestinationPort;
		
		this.configProps = this.eclSession.getProperties() ;

		
		// Only 4 and 5 start a handshake. Any other value returns a socket connected to the proxy
		// with no SOCKS dialogue sent.
		switch (requestedSocksVersion)
		{
			case 4 :
			{
				connectToFinalDestinationViaSocksV4 (socksInputStream, socksOutputStream);	
				break;
			}
			case 5 :
			{
				// The method negotiation and authentication must finish before the CONNECT
				// request. The server rejects a request sent before it picks a method.
				boolean success = setupSocksV5Socket(configuredSocksHost, configuredSocksPort);
				if(success){
					connectToFinalDestinationViaSocksV5 (socksInputStream, socksOutputStream);
				}
					break;
			}
		}	// end switch
	}		// end HODSocksSocket constructor
	
	public void close() throws IOException
	{
		super.close();
	}
	
	/**
	 * This method performs the SOCKS v5 method negotiation and
	 * the authentication with the socks server.
	 */
	 private boolean setupSocksV5Socket (String configuredSocksHost, String configuredSocksPort) throws ECLErr
	 {
		int port = Integer.valueOf(configuredSocksPort).intValue();
		int sentNumMethods = 0;	// how many Auth Methods we set to server
		
		
		String authMethod = this.eclSession.getProxyAuthenMethod();
		// A null, empty or NONE method offers only "no authentication". Clear text offers both "no
		// authentication" and username/password. Any other value leaves the count at 0, so no
		// method is offered.
		if( (authMethod == null) || (authMethod.equals("")) || (authMethod.equals("SESSION_PROXY_AUTHEN_NONE"))) //$NON-NLS-4$
		{
			sentNumMethods = 1;
		}
		else if (authMethod.equals("SESSION_PROXY_AUTHEN_CLEAR_TEXT")) //$NON-NLS-1$
		{
			sentNumMethods = 2;	
		}
		
		
		// Greeting layout is VER, NMETHODS, METHODS. For clear text this gives 05 02 00 02. For
		// none it gives 05 01 00.
		byte [] socksAuthRequest = new byte [2+sentNumMethods];	// method integer + socks version + auth methods
		byte [] authMethods = new byte [2]; // set 0 for No Authentication Required (hex format 0x00) and 2 for a plain text username and password (hex format 0x02)
		
		// Fill up the entire authentication part of socks messsage
		socksAuthRequest[0] = 0x05;				   // Should be 5 by rfc
		socksAuthRequest[1] = (byte)sentNumMethods;			   // Either 0, 1 , or 2 with this implementation
		authMethods[0] = 0x00;		  // NO AUTHENTICATION REQUIRED
 		authMethods[1] = 0x02;        // USERNAME/PASSWORD authentication
 		// Copies only the first sentNumMethods entries of authMethods. The order therefore decides
 		// which methods a count of 1 offers.
 		System.arraycopy(authMethods, 0, socksAuthRequest, 2, sentNumMethods); 
		
 		// see if server will for sure be able to handle one of the authentication requests 
	 	byte sanityTest[] = new byte[2];
	 	
	 	try
	 	{
			socksOutputStream.write(socksAuthRequest);
			socksOutputStream.flush();
			  
			socksInputStream.read(sanityTest);
	 	}
		catch (IOException io)
		{
			try{close();}
			catch (IOException io_e) {}
			throw new ECLErr(this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0301", getSocksVersion(), configuredSocksHost, configuredSocksPort);
		}
		
		/* If Socks server accepted none of the offered authentication methods */
		if( sanityTest[1] == (byte)0xff)
		{
			try{close();}
			catch (IOException io_e) {}
			throw new ECLErr(this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0305", configuredSocksHost);
		}
		
		
		String socksVers = Byte.toString(sanityTest[0]);
		// The version is taken from the server's reply, not from the requested version. The check
		// below and the CONNECT request both use it.
		this.setSocksVersion(Byte.toString(sanityTest[0]));
		
		
		//check that configured socks proxy matches acual socks proxy version
		if(eclSession.getProxyType().indexOf(getSocksVersion())== -1)
		{
			HODProxySocketFactory.writeLogEntry ("Configured Socks proxy version different from actual Socks procy version." );
			HODProxySocketFactory.writeLogEntry ("Connecting to destination via Socks v" + getSocksVersion() + " proxy: " + this.configuredSocksHost );
			throw new ECLErr("HODSocksSocket.setupSocksV5Socket:1", "ECL0307");
		}

		
		/*Create authorization object*/
		authorizationObject = HODSocketAuthProtocolFactory.createAuthProtocol(eclSession, sanityTest[1]);
		
		try{
			// A false result closes the socket before throwing. An IOException gives the same
			// ECL0302 error.
			if (!authorizationObject.authenticateWithSocksServer(socksInputStream, socksOutputStream)){
				close();
				throw new ECLErr(this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0302", getSocksVersion(), configuredSocksHost, configuredSocksPort);
			
			}
		}catch (IOException io_e)
		{
			throw new ECLErr(this.getClass().getName() + ":setupSocksV5Socket():1", "ECL0302", getSocksVersion(), configuredSocksHost, configuredSocksPort);
	
		}
		
		HODProxySocketFactory.writeLogEntry ("Socks Authorization successful");
		return true;
	}
	 /**
	     * Return the version of the SOCKs proxy.  The only valid values are either 4 or 5.
	     * 
	     * @return
	     */
	    public String getSocksVersion()
	    { 
	       return socksVersion;
	    }

	    /**
	     * Set the SOCKs proxy version.  The only valid values are either 4 or 5
	     * 
	     * @param socksVersion
	     */
	    void setSocksVersion(String socksVersion)
	    {
	       this.socksVersion = socksVersion;
	    }
	    	    
	    /**
	     * This method returns the authentication method used by the SOCKS proxy
	     * 
	     * @return
	     */
	    String getSocksAuthMethod()
	    {
	  	return socksAuthMethod;
	    }
	    
	    /**
	     * Does the proxy support the requested authentication?
	     * 
	     * @return
	     */
	    boolean isAuthenticationSupported()
	    {
	  	return authenticationSupported;
	    }
	    
	    /**
	     * This method is called to set whether
	     * proxy has supported the authentication requested
	     * 
	     * @param flag
	     */
	    void setAuthenticationSupported(boolean flag)
	    {
	    	authenticationSupported = flag;
	    }
	
	/**
	 * This method sends the socks v5 CONNECT request.
	 * The destination host is sent as an IPv4 address, an IPv6 address
	 * or a domain name, followed by the destination port.
	 */
	private void connectToFinalDestinationViaSocksV5 (InputStream inputStream, OutputStream outputStream) 
		throws ECLErr
	{
		// The first byte of the CONNECT request reuses the version reported by the server during
		// negotiation.
		byte ipVersion = Byte.parseByte(getSocksVersion());
		int reserved = 0x00;		// Reserved field must be 0
		byte [] socksAddrBytes = new byte[1];
		byte [] serverResponse = new byte[256];
		int command = 0x01;         // command will always be CONNECT in this implementation
		boolean destHostNameRequest = false;	// true if the destination is sent as a domain name
		boolean ipv6Mixed = false;
		
		HODProxySocketFactory.writeLogEntry ("Connecting to destination via Socks v" + getSocksVersion() + " proxy: " + configuredSocksHost );

		
		// Need to check if the hostname is IPv4 dotted format embedded within IPv6
		int indexV6 = finalDestinationHost.indexOf(":");
		int indexV4 = finalDestinationHost.indexOf(".");
		if (indexV6 != -1 && indexV4 != -1)
			ipv6Mixed = true;
		
		if (ipv6Mixed) {
			int last = finalDestinationHost.lastIndexOf(":");
			int first = finalDestinationHost.indexOf(".");
			
			// the IPv4 dotted part has to follow the last ':'
			if (last >= first) {
				try{close();}
				catch (IOException io_e) {}
				
				throw new ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksv5:1", "ECL0303", getSocksVersion(), configuredSocksHost);
			}
		}
	
		// With dots and no colon, a numeric first label means a dotted IPv4 address, which is
		// resolved to 4 bytes. A non-numeric first label makes the host go out as a domain name.
		if ( (indexV6 == -1) && (indexV4 != -1) )
		{
			try
			{
				// a non numeric first label means the destination is a host name
				Integer.parseInt(finalDestinationHost.substring(0, finalDestinationHost.indexOf(".")));
				socksAddrBytes = addDecimalSection(finalDestinationHost);
			}
			catch (NumberFormatException nfe)
			{
				destHostNameRequest = true;
			}
			catch (UnknownHostException unHost)
			{
			}
		}
		else if (indexV6 == -1)
		{
			// no dots and no colon: the destination is a short host name
			destHostNameRequest = true;
		}
		else
		{
			socksAddrBytes = getIPv6FormattedAddress(finalDestinationHost, ipv6Mixed);
		}
		
 		// format of messages sent to SOCKS v5 server
	 	// VERSION | COMMAND | RESERVED FIELD | ADDRESS TYPE | DESTINATION ADDRESS | DESTINATION PORT 
		try
		{
			outputStream.write(ipVersion);
			outputStream.write(command);
			outputStream.write(reserved);
			
			if (destHostNameRequest)
			{
				HODProxySocketFactory.writeLogEntry("Fully qualified name to destination host");
				int hostNameLength = finalDestinationHost.length();
				outputStream.write(0x03);  // domain name
				// OutputStream.write(int) sends only the low 8 bits. The SOCKS length field is one
				// byte, so names longer than 255 bytes do not fit it.
				outputStream.write(hostNameLength);
				// Uses the platform default charset to turn the host name into bytes.
				outputStream.write(finalDestinationHost.getBytes());
			}
			else
			{
				if (indexV6 == -1)
				{
					HODProxySocketFactory.writeLogEntry("IP version 4 to destination host");
					outputStream.write(0x01);  // IPv4
				}
				else
				{
					HODProxySocketFactory.writeLogEntry("IP version 6 to destination host");
					outputStream.write(0x04);  // IPv6
				}
				outputStream.write(socksAddrBytes);
			}
			outputStream.write(getDestinationPortAsArray(finalDestinationPort));
			outputStream.flush();
			
			/* Read response from SOCKS server  after sending connection request */
			int bytesRead = inputStream.read(serverResponse);
			// The reply layout is VER, REP, RSV, ATYP, BND.ADDR, BND.PORT. REP is at index 1 and
			// ATYP at index 3.
			if (bytesRead > 0)
			{
				byte ActionResponseCode = serverResponse[1];
				byte serverAddrType         = serverResponse[3];
				String stringAddr = new String(serverResponse);
				String serverIP = "";
				String serverPort = "";
				
				if (serverAddrType == (byte)0x03)
				{
					// The domain-name text is cut from offset 3 up to the two trailing port bytes.
					// The offset never goes past the bytes actually read.
					int end = Math.min(bytesRead - 2, stringAddr.length());
					if (end > 3)
						serverIP = new String(stringAddr.substring(3, end));
				}
				else if ( serverAddrType == (byte)0x01)
				{
					serverIP = buildIPAddrFromSocksServer(serverResponse, ".");
				}
				else if (serverAddrType == (byte)0x04)
				{
					serverIP = buildIPAddrFromSocksServer(serverResponse, ":");
				}
				// The port is taken from the last two bytes actually read, not from a fixed
				// offset.
				if (bytesRead >= 2)
					serverPort = constructPortSringFromBytes(serverResponse, bytesRead);
				
				/* Check response from SOCKS server, If success then return */
				HODProxySocketFactory.writeLogEntry("Response from SOCKS v5 server :"); //$NON-NLS-1$
				HODProxySocketFactory.writeLogEntry("    reply message: " + replyMessage(replies, ActionResponseCode)); //$NON-NLS-1$
				HODProxySocketFactory.writeLogEntry("    SOCKS server identifier: " + serverIP); //$NON-NLS-1$
				HODProxySocketFactory.writeLogEntry("    SOCKS server port " + serverPort); //$NON-NLS-1$
				// Any REP other than 0 (succeeded) aborts the connection. The code is passed on in
				// ECL0304.
				if (ActionResponseCode != 0)
				{
					throw new ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV5:4", "ECL0304", getSocksVersion(), configuredSocksHost, Byte.toString(ActionResponseCode) );
				}
			}

		}
		catch (IOException io)
		{
			// Should first close the Socket we just made (primitive java.net.Socket class)
			try{close();}
			catch (IOException io_e) {}
			throw new ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV5:3", "ECL0303", getSocksVersion(), configuredSocksHost);
		}
	}
	
/* Currently not used
*/
	private boolean isSocksV5Supported()
	{
		return false;
	}
	
	/**
	 * This method converts IPv6 ip address String into a 16 byte array.
	 * A trailing IPv4 dotted section is supported.
	 */
	private byte [] getIPv6FormattedAddress(String ipv6, boolean ipv4Included)
	{
		byte[] completeIPv6 = new byte[16];
		byte[] firstPart;
		byte[] lastPart;
		
		// With "::" as the delimiter set, every ':' separates tokens. This tokenizer therefore
		// sees only hex groups and never an empty group.
		StringTokenizer touch = new StringTokenizer(ipv6, "::");
		int totalTokens = touch.countTokens();
		int index = ipv6.indexOf("::");
		if ( index != -1)
		{
			String frontPart = ipv6.substring(0, index);
			StringTokenizer frontTokens = new StringTokenizer(frontPart, ":"); //$NON-NLS-1$
			int firstPartTokenCnt = frontTokens.countTokens();
			firstPart = addHexSection(frontTokens);
			
			String lastP = ipv6.substring(index+2, ipv6.length());
			StringTokenizer lastTokens = new StringTokenizer(lastP, ":"); //$NON-NLS-1$
			int lastPartTokenCnt = lastTokens.countTokens();
			
			// an IPv4 dotted section takes the place of two hex groups
			int restOfzeros = 8 - firstPartTokenCnt - (ipv4Included?(lastPartTokenCnt+1):lastPartTokenCnt);
			
			byte [] in_between = new byte [restOfzeros*2];	
			for (int k=0; k<in_between.length; ++k)
				in_between[k] = 0x00;
			lastPart = addHexSection(lastTokens);

			// Copy all the bytes into a complete IPv6 format
			System.arraycopy(firstPart, 0, completeIPv6, 0, firstPart.length);
			System.arraycopy(in_between, 0, completeIPv6, firstPart.length, in_between.length);
			System.arraycopy(lastPart, 0, completeIPv6, firstPart.length+in_between.length, lastPart.length);
			return completeIPv6;
		}
		else
		{
			StringTokenizer hexTokens = new StringTokenizer(ipv6, ":"); //$NON-NLS-1$
			byte [] hex = addHexSection(hexTokens);
			System.arraycopy(hex, 0, completeIPv6, 0, hex.length);
			return completeIPv6;
		}
	}
	
	/**
	 * Converts the hex groups of an IPv6 address into bytes; an IPv4 dotted
	 * string at the end of the IPv6 address string is appended as 4 bytes
	 */
	private byte [] addHexSection(StringTokenizer hexTokens)
	{
		// Sized for a full 8-group address. Only the first indexIPv6 bytes, plus any IPv4 tail,
		// are returned.
		byte[] ipv6Script = new byte[16];
		int indexIPv6 = 0;
		String hex;
		int hexVal = 0;
		boolean lastTokenIsIPv4 = false; 
		byte[] ipv4Bytes = new byte[4];
		
		
		while(hexTokens.hasMoreTokens())
		{
			
			hex = hexTokens.nextToken();
			
			if(hex.indexOf('.') == -1) {
				if (hex != null)
					hexVal = Integer.parseInt(hex, 16); //$NON-NLS-1$
				else 
					hexVal = 0x0000;
				
				// Each hex group becomes two bytes, high byte first. For example, "db8" becomes
				// 0x0D 0xB8.
				ipv6Script[indexIPv6++] = (byte)((0xFF00 & hexVal) >> 8);
				ipv6Script[indexIPv6++] = (byte)(0x00FF & hexVal);
				
			} else {
				// A dotted token contributes 4 bytes, the space of two hex groups. It is always
				// appended after the groups, whatever its position.
				lastTokenIsIPv4 = true;
				
				try {
					ipv4Bytes = addDecimalSection(hex);
				}
				catch (UnknownHostException unHost) {
				
				}
			}
		}
		
		if(lastTokenIsIPv4) {
			byte[] complete = new byte[indexIPv6 + ipv4Bytes.length];
			System.arraycopy(ipv6Script, 0, complete, 0, indexIPv6);
			System.arraycopy(ipv4Bytes, 0, complete, indexIPv6, ipv4Bytes.length);
			return complete;
		} else {
			byte[] temp = new byte[indexIPv6];
			System.arraycopy(ipv6Script, 0, temp, 0, indexIPv6);
			return temp;
		}
	}
	
	/**
	 * Convert IPv4 decimal dotted format to bytes
	 */
	private byte [] addDecimalSection(String ipAddr) throws UnknownHostException
	{
		// A literal dotted address gives its 4 bytes without a lookup. A host name here would be
		// resolved through DNS.
		InetAddress ad = InetAddress.getByName(ipAddr);		
		byte [] ip = ad.getAddress();
		return ip;
	}

	/**
	 * Format the final destination port address in the two byte format
	 * for SOCKS communications
	 */
	private byte [] getDestinationPortAsArray(int finalDestinationPort)
	{
		byte[] socksPort = new byte[2];
		// Masks the port to 16 bits and writes it in network byte order. For example, 23 gives 00
		// 17 and 8080 gives 1F 90.
		int port = 0xFFFF & finalDestinationPort;
		socksPort[0] = (byte)((port & 0xFF00) >> 8);
		socksPort[1] = (byte)(port & 0xFF);
		
		return socksPort;
	}

	/**
	 * Build the IP address of the SOCKS server based on what we got from the last response
	 */
	private String buildIPAddrFromSocksServer(byte [] addrArray, String delim)
	{
		String ipAddr = "";
		// The bound address begins at offset 4, after VER, REP, RSV and ATYP. It is 4 bytes for
		// IPv4 and 16 for IPv6. IPv6 bytes are printed as decimal values joined by ':'.
		int index = 4;
		int bytesRead = 4;
		
		if(delim.equals(":"))
			bytesRead = 16;
		
		for(; index < bytesRead - 1 + 4; ) {
			int dest = convertByteIfNeeded(addrArray[index++]);
			
			ipAddr = ipAddr + Integer.toString(dest) + delim;
		}
		
		int dest = convertByteIfNeeded(addrArray[index++]);
		ipAddr = ipAddr + Integer.toString(dest);
		
		return ipAddr;
	}
	
	/**
	 * Construct the port number of the SOCKS server, based on bytes returned after
	 * last transaction
	 */
	private String constructPortSringFromBytes(byte [] bufArray, int offset)
	{
		String portStr = "";
		int portNum = 0;
		
		// Reads the port big-endian from the two bytes just before offset. For example, 1F 90
		// gives 8080.
		portNum = (convertByteIfNeeded(bufArray[offset-2]) << 8) | convertByteIfNeeded(bufArray[offset-1]);
		portStr = Integer.toString(portNum);
		
		return portStr;
	}
	
	/**
	 * Returns the reply text for the given index, or the index itself
	 * when it has no known reply text
	 */
	private static String replyMessage(String[] messages, int index)
	{
		// Indexes outside the table, including negative ones, print as the raw number.
		if (index >= 0 && index < messages.length)
			return messages[index];
		return Integer.toString(index);
	}

	/**
	 * Converts a negative (signed byte) value to its unsigned value
	 */
	private int convertByteIfNeeded(int byteVal)
	{
		// Java bytes are signed, so 0xFF arrives as -1 and becomes 255.
		if(byteVal < 0)
			byteVal = 256 + byteVal;
		
		return byteVal;
	}

	/**
	 * Helper method to perform all the negotiations with a socks v4 server
	 */
	private void connectToFinalDestinationViaSocksV4(InputStream inputStream, OutputStream outputStream) 
	throws ECLErr, UnknownHostException 
	{
		Byte socksVersion = new Byte((byte)4);
		setSocksVersion(socksVersion.toString());
		byte [] socksMsg;
		byte [] SOCKsv4ResponseBuf = new byte[16];
		byte [] socksIPAddress;
		byte finalNull = (byte)0x00;
		int commandCode = 0x01;
		
		HODProxySocketFactory.writeLogEntry ("Connecting to destination via Socks v" + getSocksVersion() + " proxy: " + configuredSocksHost );
		
		socksIPAddress = InetAddress.getByName(finalDestinationHost).getAddress();
		// SOCKS v4 carries only a 4-byte IPv4 address. A host that resolves to IPv6 is refused
		// with ECL0303.
		if(socksIPAddress.length > 4) {
			throw new ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV4:1", "ECL0303", getSocksVersion(), configuredSocksHost);
		}
			
		try
		{
			byte[] socksPort = getDestinationPortAsArray(finalDestinationPort);
			int TRIP_SOCKS_FIXED_MSG_LEN = 3; // two bytes for socks version and command code and one final null byte
			String userID = eclSession.getSocksV4UserID();

			// if no name is given default to USER_HOD
			if(userID == null || (new String("")).equals(userID))
			{
				userID = requestUserNameProperty();
				if(userID == null || (new String("")).equals(userID))
					userID = USER_HOD;
			}
				
			byte[] userNamebytes = new String(userID).getBytes();
					
			// create the byte array that will be sent to the SOCKS v4 server
			socksMsg = new byte[TRIP_SOCKS_FIXED_MSG_LEN + socksPort.length + socksIPAddress.length + userNamebytes.length];
			socksMsg[0] = (byte)4;
			socksMsg[1] = (byte)commandCode;
			System.arraycopy(socksPort, 0, socksMsg, 2, socksPort.length);
			System.arraycopy(socksIPAddress, 0, socksMsg, 2+socksPort.length, socksIPAddress.length);
			System.arraycopy(userNamebytes, 0, socksMsg, 2+socksPort.length+socksIPAddress.length, userNamebytes.length);
			// The trailing zero byte ends the user ID field. It must stay last.
			socksMsg[socksMsg.length - 1] = finalNull;
					
			// send the request to the SOCKS v4 server
			outputStream.write(socksMsg);
			outputStream.flush();
			
			if (inputStream.read(SOCKsv4ResponseBuf) > 0)
			{
				byte ActionResponseCode = SOCKsv4ResponseBuf[1];
				
				HODProxySocketFactory.writeLogEntry("Response from SOCKS v4 server :"); //$NON-NLS-1$
				// Version 4 reply codes run from 90 to 93. Subtracting 90 indexes socksv4Replies.
				HODProxySocketFactory.writeLogEntry("    reply message: " + replyMessage(socksv4Replies, ActionResponseCode - 90)); //$NON-NLS-1$
				
				// 0x5a (90) means the request was granted. Every other code aborts.
				if (ActionResponseCode != 0x5a)
				{
					throw new ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV4:2", "ECL0304", getSocksVersion(), configuredSocksHost, Byte.toString(ActionResponseCode) );
				}
			}

		}
		catch (IOException io)
		{
			// Should first close the Socket we just made (primitive java.net.Socket class)
			try{close();}
			catch (IOException io_e) {}
			throw new ECLErr(this.getClass().getName() + ":connectToFinalDestinationViaSocksV4:3", "ECL0303", getSocksVersion(), configuredSocksHost);
		}
	}

	/**
     * Returns the user name property of the base environment
     * 
     * @return
     */
    private String requestUserNameProperty()
    {
    	return BaseEnvironment.getUserNameProperty();
    }

}
