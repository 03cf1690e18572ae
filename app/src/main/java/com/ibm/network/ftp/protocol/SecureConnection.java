package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.FileInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * This class encapsulates all needed information for FTP 'secure' connections.
 * <p>
 * 
 */
public class SecureConnection
{
public static final String SESSION_PROTOCOL_TLS = "SESSION_PROTOCOL_TLS";
public static final String SESSION_PROTOCOL_SSL = "SESSION_PROTOCOL_SSL";

	private Socket	socket;
	private HODSSLIntf hodSSLIntf;
	private Remote remote;
	private HODSSLSessionIntf sslFTPSessionIntf;
	/**
	 * Filled only by setHostAndPort; until that is called, user messages print null for the host
	 * and port.
	 */
	private String  hostName;
	private String  portString;

	private int    traceLevel          = 0;


	/**
	 * SecureConnection constructor.
	 */
	public SecureConnection (Remote r, HODSSLSessionIntf sess)
	{
		remote = r;
		sslFTPSessionIntf = sess;

		// Trace level is captured once; later changes on the remote are not seen.
		traceLevel = remote.getTraceLevel();

	} // SecureConnection constructor



	/**
	 * secureSocket
	 *
	 * @param socket Socket base socket to secure
	 * @return java.net.Socket
	 * @exception java.io.IOException
	 */
	public Socket secureSocket ( Socket socket ) throws IOException
	{
		String mySecurity =  FileInfo.getUseSecurityManager();
		Socket mySocket = null;

		// Any value other than "IE" goes through secureSocket_Other, which grants privileges only
		// for "NS".
		if  (mySecurity.equals("IE"))
		{
			mySocket = this.secureSocket_IE( socket);
		}
	  	else
		{
			mySocket =  this.secureSocket_Other( socket);
		}

		return mySocket;

	} // secureSocket

	/**
	 * IE requires you wrap the socket creation in a
	 * PolicyEngine.assertPermission(NETIO).
	 */
	private synchronized Socket secureSocket_IE( Socket socket)
		throws IOException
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
			// A failed permission request is ignored and the SSL wrap is still attempted.
			if (traceLevel >= 1)
				traceMessage("secureSocket_IE(): Exception obtaining security permission.");

		}

		retVal = secureSocket_tail( socket);
		return (retVal);
	}

	/**
	 * Netscape requires you to grant the applet
	 * UniversalFd(Read|Write) in order to use the socket.
	 */
	private synchronized Socket secureSocket_Other( Socket socket)
		throws IOException
	{
		Socket retVal = null;

		try
		{

			String mySecurity =  FileInfo.getUseSecurityManager();

	 		if  (mySecurity.equals("NS"))
			{
				Class clazz = Class.forName("netscape.security.PrivilegeManager");

				Method m = clazz.getMethod
					("enablePrivilege", new Class [] { "".getClass() });

				// Netscape needs both file-descriptor privileges before the socket can be used;
				// the Netscape classes are reached by reflection so other browsers do not need
				// them.
				m.invoke (clazz,
					new Object[] { "UniversalFdWrite" });
				m.invoke (clazz,
					new Object[] { "UniversalFdRead" });


			}

	 	}
		catch (Exception e)
		{
			// The trace names secureSocket_IE even though this is the non-IE path.
			if (traceLevel >= 1)
				traceMessage("secureSocket_IE(): Exception obtaining security permission.");

		}

		retVal = secureSocket_tail(socket);
		return (retVal);
	}

	/**
	 * Create the actual secure SSL socket.
	 * This routine typically is called only after the appropriate
	 * security capabilities have been granted
	 */
	private synchronized Socket secureSocket_tail (Socket socket)
		throws IOException
	{
		HODSSLIntf hodSSLIntf = null;
		Socket tempSocket = null;


		if (traceLevel >= 2)
			traceMessage("secureSocket_tail(): Secure an existing Socket.");


		// The SSL implementation comes from the session each time, so this call uses whatever the
		// session currently holds.
		hodSSLIntf = sslFTPSessionIntf.getHODSSLIntf();

		// SSL library debug output follows this class's trace level: on from level 1.
		if (traceLevel >= 1)
			hodSSLIntf.setDebug(1);
		else
			hodSSLIntf.setDebug(0);

		// -----------------------------------------------
		// Create the actual secure socket
		// -----------------------------------------------
		try
		{

			// The second argument is passed through to the SSL implementation; the base socket is
			// wrapped, not replaced.
			tempSocket = hodSSLIntf.createSocket( socket, true );

			if (tempSocket != null)
			{
				if ( (traceLevel >= 2) )
					traceMessage("secureSocket_tail(): Secure Socket created.");
			} // endif
			else
			{
				remote.printText(	"SECURE_SOCKET_FAILED",
									"ERROR: Could not secure the Socket \r\n");

				if ( (traceLevel >= 1) )
					traceMessage("secureSocket_tail(): Could not secure the Socket.");

			}// end else


		} // endtry

		catch (ECLErr clErr)
		{

			//-----------------------------------------------
			// Print any errors that we got.
			// Some of the errors will indicate something specific.
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
				traceMessage("secureSocket_tail(): ECLErr: " +
					"Message Number = " + clErr.GetMsgNumber());
			// After an ECLErr the method falls through and returns null, since tempSocket was
			// never set.
			if (traceLevel >= 2)
				clErr.printStackTrace (java.lang.System.err);

			//----------------------------------------------
			// Handle specific error returned in the ECLErr
			// object
			//----------------------------------------------
			handleSSLError(clErr);

		} // end catch ECLErr
		catch (UnknownHostException e)
		{
			//-----------------------------------------------
			// Tell the user that the host is unknown
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
			{
				traceMessage("secureSocket_tail(): " +
					"UnknownHostException = " + e.toString());
				e.printStackTrace (java.lang.System.err);
			}

			// Reported but not rethrown, unlike IOException below.
			remote.printText(	"RMTE_UNKNOWN_HOST_1",
								"ERROR Unknown host: "+ hostName +"\r\n",
								hostName);
		}
		catch(IOException e)
		{

			//-----------------------------------------------
			// Tell the user that they got hit with an IOExcep
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
			{
				traceMessage("secureSocket_tail(): " +
					"IOException = " + e.toString());
				e.printStackTrace (java.lang.System.err);
			}


			remote.printText(	"RMTE_SSL_NO_IO_4HOST_1",
								"ERROR Could not secure Input/Output for "+hostName+":"+portString+"\r\n",
								hostName+":"+portString);

			//-----------------------------------
			// Now throw an IOException
			// to the calling object
			//-----------------------------------
			throw e;

		}
		catch (Exception e)
		{

			//-----------------------------------------------
			// Have no idea what this exception could be
			//-----------------------------------------------
			if ( (traceLevel >= 1) )
			{
				traceMessage("secureSocket_tail(): " +
					"Exception = " + e.toString());
				e.printStackTrace (java.lang.System.err);
			}
	      	// Any other exception is reported to the user as a certificate name mismatch, whatever
	      	// its actual cause.
	      	remote.printText("RMTE_SSL_BAD_CN", "ERROR: Bad Certificate Name (CN), server cannot be authenticated");
		}


		// Now that we have a secured socket try to set a timeout
		//
		if (tempSocket != null)
		{



			try
			{
				// Set the timeout
				tempSocket.setSoTimeout( remote.getParent().getTimeout() );
				if ( (traceLevel >= 1) )
				{

					// Querying the cipher suite is done only for tracing, after the handshake has
					// produced a socket.
					String cipher = hodSSLIntf.getCipherSuite();
					traceMessage("secureSocket_tail(): " + ECLConnection.msgLoader.getRASMsg("ECL0005",hostName,cipher));
				}
			}catch (SocketException e)
			{
				// A failure to set the timeout is not fatal; the socket is returned without it.
				if (traceLevel >= 2)
					traceMessage("secureSocket_tail(): SocketException in setSoTimeout.");
			}
		}


		return (tempSocket);
	} // secureSocket_tail


	/**
	 * handleSSLError
	 *
	 * @param clErr ECLErr
	 */
	private void handleSSLError(ECLErr clErr)
	{

		String exMessage  = clErr.GetMsgText();
		String errLoc     = clErr.GetLocation();
		int errNumber     = clErr.GetMsgNumber();

		// Codes 7, 8, 9, 30 and 31 are recorded as comm errors without changing the comm status.
		switch (errNumber)
		{
			case 7:
			case 8:
			case 9:
			case 30:
			case 31:
				remote.printText(	"RMTE_GENERIC_1",
									"ERROR: "+ exMessage +" \r\n",
									exMessage);
				sslFTPSessionIntf.setCommError( clErr );

				if ( (traceLevel >= 2) )
				{
					traceMessage("handleSSLError(): Error Location = "+errLoc);
					traceMessage("handleSSLError(): Error Message = "+exMessage);
				}


				break;

			default:
				// Only client-certificate failures also set comm status 2 and tell the user to
				// send a client certificate.
				if (isClientAuthErr(errNumber))
				{
					// Let the user know that this
					// is a client auth error
					remote.printText(	"RMTI_PATIENCE",
										"Send Client Certificate");

					remote.printText(	"RMTE_GENERIC_1",
										"SSLERROR: "+ exMessage +" \r\n",
										exMessage);


					sslFTPSessionIntf.setCommStatus( 2, false );
					sslFTPSessionIntf.setCommError( clErr );

					if ( (traceLevel >= 2) )
					{
						traceMessage("handleSSLError(): Error Location = "+errLoc);
						traceMessage("handleSSLError(): Error Message = "+exMessage);
					}

				}// end if
				else
				{
					remote.printText(	"RMTE_GENERIC_1",
										"ERROR: "+ exMessage +" \r\n",
										exMessage);
					sslFTPSessionIntf.setCommError( clErr );

					if ( (traceLevel >= 2) )
					{
						traceMessage("handleSSLError(): Error Location = "+errLoc);
						traceMessage("handleSSLError(): Error Message = "+exMessage);
					}

				}// end else



		}// end switch





	}// endhandleSSLError



	/**
	 * closeSocket
	 *
	 * @param conn socket
	 * @exception java.io.IOException
	 */
	private void closeSocket (Socket conn) throws IOException
	{
		// A null socket is ignored; a close failure is reported to the user and then rethrown.
		if (conn != null)
		{
			try
			{
				conn.close();
			}
			catch (IOException e)
			{
				if ((traceLevel >= 2))
					traceMessage ("closeSocket(): IOException = " + e);
				remote.printText("RMTE_SOCKET_CLOSE_SSL",
					"ERROR: Error while closing secure socket");
				throw e;
			}
		} // endif
	} // closeSocket



	/**
	 * Trace a message in the engine.
	 */
	private void traceMessage( String    text )
	{
		java.lang.System.out.println(  "SecureConnection." +text);
	} // trace

	/**
	 * Must be called before securing a socket, or error messages show null for the host and port.
	 */
	public void setHostAndPort( String host, String portValue )
	{
		hostName = host;
		portString = portValue;
	}

	/**
	 * Determine if a specified error code is a client authentication error.
	 * <p>
	 *
	 * @param errCode  int error code to check for
	 */
	public static boolean isClientAuthErr(int errCode)
	{
		int i;
		int errs[] = HODSSLIntf.CLIENT_AUTH_ERRS;

		// Returns false when CLIENT_AUTH_ERRS is empty.
		for (i = 0; i < errs.length; i++)
		{
			if (errCode == errs[i])
				return true;
		}

		return false;
	} // isClientAuthErr
}
