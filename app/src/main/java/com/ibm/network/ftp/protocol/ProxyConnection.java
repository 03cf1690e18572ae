package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.proxy.HODProxySocketFactory;
import com.ibm.eNetwork.proxy.HODSocksAuthProtocolIntf;
import com.ibm.network.ftp.FileInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * This class encapsulates all needed information for FTP 
 * 
 * 'Proxy' connections.
 * <p>
 * 
 */
public class ProxyConnection    
{

	/**
	 * Never assigned in this class; sockets are returned to the caller rather than kept here.
	 */
	private Socket socket;
	private Remote remote;
	/**
	 * Used only in proxy error trace messages, and nothing in this class assigns it, so those
	 * messages print it as null.
	 */
	private String hostName;
	private String portString;
	private int    traceLevel          = 0;



/**
 * ProxyConnection constructor.
 */
public ProxyConnection(Remote r)
{
	// The remote supplies the proxy type, the FTP session for the proxy factory, and the channel
	// for user messages.
	remote = r;
	
	//----------------------------------------------------------
	// Take the trace level from the remote.
	//----------------------------------------------------------
	traceLevel   = r.getTraceLevel();

} // ProxyConnection constructor



	/**
	 * createSocket 
	 *
	 * @param host java.lang.String
	 * @param port int
	 * @return java.net.Socket
	 * @exception java.net.UnknownHostException
	 * @exception java.io.IOException
	 */
	public Socket createSocket(String host, int port) 
		throws UnknownHostException, IOException 
	{
		// Selects the browser-specific permission path; any value other than "IE" takes
		// createSocket_Other, which only acts for "NS".
		String mySecurity =  FileInfo.getUseSecurityManager();
		Socket mySocket = null;
 
		if  (mySecurity.equals("IE"))
		{
			// A failure here is not handled locally: UnknownHostException and IOException
			// propagate, and a null return means the socket could not be made.
			mySocket = this.createSocket_IE(host, port);
		}
	  	else
		{
			mySocket =  this.createSocket_Other(host, port);
		}

		return mySocket;
	}
	
	/** 
	 * IE requires you wrap the socket creation in a 
	 * PolicyEngine.assertPermission(NETIO).
	 */
	private synchronized Socket createSocket_IE(String host,   int port) 
		throws UnknownHostException, IOException 
	{
		Socket retVal = null;

		try
		{
		
			//--------------------------------------------------------------
			// IE requires the PermissionID.NETIO to be enabled for 
			// the socket creation.
			//--------------------------------------------------------------
			PolicyEngine.assertPermission(PermissionID.NETIO);

		
		}
		catch (Exception e)
		{
			// A failed permission request is traced and ignored, so socket creation is still
			// attempted and any lack of permission shows up there instead.
			if (traceLevel >= 1)
				traceMessage("createSocket_IE(): Exception obtaining security permission.");
	
		}
		
		// Runs after the permission assertion so the socket is opened with NETIO already in
		// effect.
		retVal = createSocket_tail(host, port);
		return (retVal);
	}

	/**
	 * Netscape requires you to grant the applet
	 * UniversalFd(Read|Write) in order to use the socket.
	 */
	private synchronized Socket createSocket_Other(String host,   int port) 
		throws UnknownHostException, IOException 
	{
		Socket retVal = null;

		try
		{
		
			String mySecurity =  FileInfo.getUseSecurityManager();
		
			//--------------------------------------------------------------
			// Only done for Netscape
			//--------------------------------------------------------------
	 		if  (mySecurity.equals("NS"))
			{
				// Reflection keeps the Netscape classes out of the compile-time and load-time
				// dependencies, so other browsers never need them.
				Class clazz = Class.forName("netscape.security.PrivilegeManager");
		
				Method m = clazz.getMethod
					("enablePrivilege", new Class [] { "".getClass() });
		
				// Write and read privileges are requested separately; if the first call throws,
				// the second is skipped and the catch below traces it.
				m.invoke (clazz, 
					new Object[] { "UniversalFdWrite" });
				m.invoke (clazz, 
					new Object[] { "UniversalFdRead" });

			}
		
	 	}
		catch (Exception e)
		{
			if (traceLevel >= 1)
				traceMessage("createSocket_Other(): Exception obtaining security permission.");
	
		}
		
		// Reached whether or not the privileges were granted.
		retVal = createSocket_tail(host, port);
		return (retVal);
	}

	/**
	 * Create the actual socket.
	 * This routine typically is called only after the appropriate 
	 * security capabilities have been granted
	 */

	private synchronized Socket createSocket_tail(String host, int port) 
		throws UnknownHostException, IOException 
	{
		Socket tempSocket = null;
		

		// Trace level 1 reports failures, level 2 also reports progress and stack traces.
		if (traceLevel >= 2)
			traceMessage("createSocket_tail(): Proxy Socket setup for an existing Socket.");


		//----------------------------------------------
		// Use the proxy socket factory to handle protocol
		// negotiation, authentication, and socket creation
		//----------------------------------------------
		try
		{


			//----------------------------------------------
			// Do a check, if "Session_proxy_browser_default",
			// no need to continue
			//----------------------------------------------
			if( remote.proxyType == null ||
				remote.proxyType.equals("SESSION_PROXY_BROWSER_DEFAULT") )
			{
				// A null proxy type is treated the same as the browser default, so a direct
				// connection is opened with no proxy negotiation.
				tempSocket = new Socket( host, port);

			} // endif

			else
			{


				// The factory is initialised from the FTP session on every call, so proxy settings
				// changed on the session take effect for the next socket.
				if (traceLevel >= 1)
					traceMessage("createSocket(): create Socket to host " + host + " on port " + port);


				// initialize the proxy socket factory.
				HODProxySocketFactory.init(remote.ftpSession);
				//
				// call the proxy socket factory
				// to create the socket.
	
				tempSocket = HODProxySocketFactory.createSocket(host,  port);
				
			}// end else

			// A null socket is not thrown as an error; the caller gets null back after the user
			// has been told.
			if (tempSocket != null)
			{
				if ( (traceLevel >= 2) )
					traceMessage("createSocket_tail(): Proxy Socket created.");
			} // endif
			else
			{
				remote.printText(	"CONNECT_FAILED",
									"ERROR: Could not create the Socket \r\n",
									"Could not create the Socket");

				if ( (traceLevel >= 1) )
					traceMessage("createSocket_tail(): Could not create the Socket.");

			}// end else


		}
		catch (ECLErr clErr)
		{

			//-----------------------------------------------
			// Print any errors that we got.
			// Some of the errors will indicate something specific.
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
				traceMessage("createSocket_tail(): ECLErr: " +
					"Message Number = " + clErr.GetMsgNumber());
			// Proxy errors are reported to the user in handleECLError and the method returns null,
			// so callers must check for null rather than rely on an exception.
			if (traceLevel >= 2)
				clErr.printStackTrace (java.lang.System.err);

			//----------------------------------------------
			// Handle specific error returned in the ECLErr 
			// object
			//----------------------------------------------
			handleECLError(clErr); 
										
		}
		catch (UnknownHostException e)
		{
			
			//-----------------------------------------------
			// Trace that the host is unknown
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
			{
				traceMessage("createSocket_tail(): " +
					"UnknownHostException = " + e.toString());
				// Stack traces go to System.err while trace text goes to System.out.
				e.printStackTrace (java.lang.System.err);
			}
			
			//---------------------------------
			// Now throw an UnknownHostException 
			// to the calling object
			//---------------------------------
			throw e;
		}
		catch(IOException e)
		{

			//-----------------------------------------------
			// Trace the IOException
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
			{
				traceMessage("createSocket_tail(): " +
					"IOException = " + e.toString());
				e.printStackTrace (java.lang.System.err);
			}
			
			//-----------------------------------
			// Now throw an IOException 
			// to the calling object
			//-----------------------------------
			throw e;
		}
		catch (Exception e)
		{

			//-----------------------------------------------
			// Some unknown exception
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
			{
				traceMessage("createSocket_tail(): " +
					"Exception = " + e.toString());
				e.printStackTrace (java.lang.System.err);
			}
			
			// Any other exception is reported and swallowed; the method then returns null.
			remote.printText(	"RMTE_GENERIC_1",
								"ERROR: "+ e.toString() +" \r\n",
								e.toString());

		}

		return (tempSocket);
		
	} // createSocket_tail


	/**
	 * handleECLError 
	 *
	 * @param clErr ECLErr
	 */
	private void handleECLError(ECLErr clErr)
	{

		String exMessage  = clErr.GetMsgText();
		// The location value is fetched but not used.
		clErr.GetLocation();
		int errNumber     = clErr.GetMsgNumber();


		//-------------------------------------------------------------
		// Handle some specific errors
		//-------------------------------------------------------------
		if (errNumber >= 300 && errNumber <= 350)
		{
			//----------------------------------
			// Proxy Specific
			//----------------------------------
			switch (errNumber)
			{

				// Only codes 300 to 350 are treated as proxy errors; any other ECLErr is dropped
				// without a message, and the caller still receives null.
				case 300: // Cannot connect with SOCKS proxy
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"Failed to connect to socks host " + hostName + ", port = " + portString);
					break;

				case 301: 
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"IO Stream Error to socks host " + hostName + ", port = " + portString);
					break;

				case 302: // Socks Authentication Failure
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"Could not authenticate with SOCKS host " + hostName + ", port = " + portString);
					break;



				// 303 shares the unreachable-destination message with 304.
				case 303: 
				case 304: // Destination unreachable
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"Destination Address Unreachable " + hostName + ", port = " + portString);
					break;

				case 310: // Unknown HTTP Proxy
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"Unknown HTTP Proxy " + hostName + ", port = " + portString);
					break;

				case 311: // IO Stream Error to HTTP Proxy
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"IO Stream Error to HTTP Proxy "  + hostName + ", port = " + portString);
					break;

				case 312: // HTTP Proxy Authentication Failure
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"Could not authenticate with HTTP Proxy " + hostName + ", port = " + portString);
					break;

				case 313: // HTTP Proxy Dest Connect Failure
					if ( (traceLevel >= 1) )
						traceMessage("---[13]: " +
								"Connection to HTTP Proxy " + hostName + ", port = " + portString);
					break;


				// Unlisted codes inside the range still reach the user message and comm error
				// below.
				default: // Some other proxy error
					 System.out.println("ECLErr Message Number in Proxy Connection "+errNumber);
			}// end switch

				// Tell The User what happened...
			
			remote.printText(	"RMTE_GENERIC_1",
								"PROXYERROR: "+ exMessage +" \r\n",
								exMessage);

			// Marks the emulator session's communication as failed and records the cause.
			remote.ftpSession.getECLSession().SetCommStatus( 2, false );
			remote.ftpSession.getECLSession().SetCommError( clErr );

		}// end if
		
		

	}// endhandleECLError


	/**
	 * Determine if a specified error code is a SOCKS authentication
	 * error code.
	 *
	 * @param errCode int error code to check for
	 */
	public static boolean isSocksV5AuthErr(int errCode)
	{
		// Returns false when SOCKS_AUTH_ERRS is empty.
		for(int i=0;i<HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS.length;i++)
		{
			if(errCode == HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS[i])
				return true;
		}// end for
		
		return false;
	}// end isSocksV5AuthErr()


	/**
	 * Determine if a specified error code is a proxy authentication
	 * error code.
	 *
	 * @param errCode int error code to check for
	 */
	public static boolean isHTTPProxyAuthErr(int errCode)
	{
		// Checks against the SOCKS list, so it returns exactly the same result as
		// isSocksV5AuthErr.
		for(int i=0;i<HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS.length;i++)
		{
			if(errCode == HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS[i])
				return true;
		}// end for

		return false;
	}// end isHTTPProxyAuthErr()

	
	/**
	 * Trace a message in the engine.
	 */
	private void traceMessage( String    text )
	{
		// Output is prefixed with the class name so it can be told apart from SecureConnection
		// traces.
		java.lang.System.out.println(  "ProxyConnection." +text);
	}


}// end class
