/*
 * Obtains a passticket from a DCAS server for a host user ID or a client certificate and returns
 * it in a CMResponse whose numeric status reports success or the failure cause. Init must run
 * before a request, because it stores the port, the keyring file and the decrypted keyring
 * password, and it may resolve the server address. Each getPassticket overload validates its
 * arguments, resolves the address if Init did not, builds a DCASPassticketRequest and passes it to
 * commonGetPassticket. That method hands the request to one static DCASPassticketManager and
 * blocks on dcasLock until the response callback stores the reply.
 */
package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.sso.CMResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DCASClient implements DCASResponseListener {
	private static final String className = "com.ibm.eNetwork.security.sso.cms.DCASClient";


    /**
     * Init substitutes this port when it is given zero or a negative port.
     */
    public static final int DEFAULT_DCAS_PORT = 8990;
    public static final long DEFAULT_REQUEST_TIMEOUT = 50000L;
    public static final boolean DEFAULT_WELL_KNOWN_CAS = true;
    public static final boolean DEFAULT_SERVER_AUTH = false;
    public static final boolean DEFAULT_USE_SSL = true;
	public static final int DEFAULT_TRACE_LEVEL = 0;
	public static final int DEFAULT_SCAFFOLDING = 0;

	
	private int dcasPort;
	private String p12FileName; 
	private String p12Password;
	private boolean useWellKnownCAs;
	private boolean serverAuth;
	private boolean useSSL;
	/**
	 * Static, so it is shared by every instance and by the static logException; each constructor
	 * and setTraceLevel overwrite it for all clients.
	 */
	public static int traceLevel;	
	private String logFile;
	private int scaffoldDCAS;
	/**
	 * Cleared before each request and filled by response() under dcasLock; commonGetPassticket
	 * reads it once the wait loop ends.
	 */
	private DCASPassticketResponse dcasResponse;
	private Object dcasLock = new Object();	
	/**
	 * Once resolved, the address is reused by every later request, and a different hostAddr passed
	 * to getPassticket is then only checked for blankness, never resolved.
	 */
	InetAddress dcasInetAddr = null;
	
	public DCASClient() {
		clientInit(DEFAULT_TRACE_LEVEL, "HODWEL.log");
	}
	
	public DCASClient(int traceLevel, String logFile) {
		clientInit(traceLevel, logFile);
	}		
	
	/**
	 * Resets the SSL, CA, server-auth and mode options to their defaults, and installs a console
	 * Ras writing to logFile only when tracing is on and no Ras implementation is registered yet.
	 */
	private void clientInit(int traceLevel, String logFile) {
		DCASClient.traceLevel = traceLevel;
		this.logFile = logFile;
		this.useWellKnownCAs = DEFAULT_WELL_KNOWN_CAS;
		this.serverAuth = DEFAULT_SERVER_AUTH;
		this.useSSL = DEFAULT_USE_SSL;
		this.scaffoldDCAS = DEFAULT_SCAFFOLDING;

		if (traceLevel > 0) {
			if (Ras.hasNoImplementations()) {
				Ras.addRasImplementation(new ConsoleRas(logFile));
			}						
		}
		if (traceLevel>=1) {
			Ras.traceExit(className, "clientInit");			
		}		
	}

	/**
	 * Returns 0 on success, 5 for a missing or blank keyring file name, and 6 when the decrypted
	 * password is null or blank; for example hostPort 0 is logged and replaced by 8990. The fields
	 * are assigned before the checks, so a failed call still leaves them set. An unresolvable host
	 * is only logged and still returns 0, leaving dcasInetAddr null so getPassticket resolves its
	 * own hostAddr later.
	 */
	public int Init(String hostAddress, int hostPort, String p12FileName, String p12Password) {

		if (traceLevel>=1) {	
			String[] params        = new String[4];
			params[0]              = "DCASPort    = " + (new Integer(hostPort)).toString();
			params[1]              = "DCASAddress = " + hostAddress;
			params[2]              = "KeyRing     = " + p12FileName;
			params[3]              = "KeyRingPW   = " + "********";

			Ras.traceEntry(className, "Init", params);
		}	

		this.dcasPort = hostPort;
		this.p12FileName = p12FileName;
		// The caller passes the password in PasswordCipher's encrypted form; the blank check below
		// applies to the decrypted value.
		this.p12Password = PasswordCipher.decrypt(p12Password);
		
		if (this.dcasPort <= 0) {
			if (traceLevel>= 1) {
				Ras.logMessage(1, className, "Init",
						             "DCAS_INVALID_SERVER_PORT",
						             String.valueOf(this.dcasPort));								 
			}		
			this.dcasPort = DEFAULT_DCAS_PORT;
		}

		if (this.p12FileName == null || this.p12FileName.trim().equals(""))  {
			if (traceLevel>= 1) {
				Ras.logMessage(2, className, "Init",
							         "DCAS_INVALID_KEYRING_FILE");
			}
			return 5;
		}

		if (this.p12Password == null || this.p12Password.trim().equals(""))  {
			if (traceLevel>= 1) {
				Ras.logMessage(2, className, "Init",
						                 	"DCAS_INVALID_KEYRING_PASSWORD");
			}
			return 6;
		}
		if (hostAddress != null && hostAddress.length()>0) {
			try {
				dcasInetAddr = InetAddress.getByName(hostAddress);
			} catch (UnknownHostException uhEx) {
				Ras.logMessage(2, className, "Init", "DCAS_UNKNOWN_DCAS_SERVER  " + hostAddress);		 
			}
		}

		if (traceLevel>=1) {
			Ras.traceExit(className, "Init");			
		}
		return 0;	
	}
	
	
	/**
	 * These option setters affect only the first configuration of the shared manager in
	 * GetDCASPassticketManager; calls made after it exists change nothing there.
	 */
	public void setWellKnownTrustedCAs(boolean wk) {
		this.useWellKnownCAs = wk;		
	}

	public void setServerAuthentication(boolean sa) {
		this.serverAuth = sa;
	}

	public void setSSL(boolean ssl) {
		this.useSSL = ssl;		
	}
	
	/**
	 * Changes the static level, so tracing changes for every client instance.
	 */
	public void setTraceLevel(int trace) {
		traceLevel = trace;
	}
	
	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}
		
	public void setScaffoldLevel(int scaffold) {
		this.scaffoldDCAS = scaffold;
	}
	
	
    /**
     * Every early return carries an empty password: status 9 for a blank user ID, 4 for a blank
     * application ID, and 5 for a blank or unresolvable server address. Otherwise the status comes
     * from commonGetPassticket.
     */
    public CMResponse getPassticket(String hostUserID,
    		                        String hostApplID,
                                    String hostAddr,
                                    long   timeout) {
		if (traceLevel>=1) {
			String[] params = new String[4];
			params[0]         = "HostUserID  = " + hostUserID;		    	
			params[1]         = "HostApplID  = " + hostApplID;
			params[2]         = "HostAddress = " + hostAddr;
			params[3]         = "Timeout     = " + (new Long(timeout)).toString();

			Ras.traceEntry(className, "getPassticket", params);
		}

		CMResponse response = new CMResponse();
		response.setPassword("");		    	
		DCASPassticketRequest dcasReq = null;
		if (hostUserID == null || hostUserID.trim().equals(""))  {
			if (traceLevel>= 1) {
				Ras.logMessage(2, className, "getPassticket",
						                 	"DCAS_INVALID_USER_ID");
			}			
			response.setStatus(9);			
			return response;
		}

		if (hostApplID == null || hostApplID.trim().equals(""))  {
			if (traceLevel>= 1) {
				Ras.logMessage(2, className, "getPassticket",
						                 	"DCAS_INVALID_APPL_ID");
			}
			response.setStatus(4);			
			return response;
		}

		if (hostAddr == null || hostAddr.trim().equals(""))  {
			if (traceLevel>= 1) {					
				Ras.logMessage(2, className, "getPassticket",
						                    "DCAS_INVALID_SERVER_ADDRESS");
			}
			response.setStatus(5);
			return response;
		}
		// Resolves hostAddr only when Init left no address; a successful result is cached in the
		// field for later calls.
		if (dcasInetAddr == null) {
			try {
				dcasInetAddr = InetAddress.getByName(hostAddr);
			} catch (UnknownHostException uhEx) {
				Ras.logMessage(2, className, "getPassticket", "DCAS_UNKNOWN_DCAS_SERVER" + hostAddr);		 
				response.setStatus(5);
				return response;					
			}
		}

		dcasReq = new DCASPassticketRequest(dcasInetAddr, dcasPort, timeout, hostUserID, hostApplID);

		response = commonGetPassticket(dcasReq);
		return response;		
    }		

 /**
  * Matches the user-ID overload, except that the certificate is only checked for null, so an empty
  * array passes; a null certificate also yields status 9.
  */
 public CMResponse getPassticket(byte[] certificate,
			                       String hostApplID,
		                           String hostAddr,
		                           long   timeout) {
	 	
		if (traceLevel>=1) {
			String[] params = new String[4];
			// A byte array goes to String.valueOf(Object), so the trace shows the array's type and
			// identity hash, not its contents.
			params[0]         = "Certificate = " + String.valueOf(certificate);		    	
			params[1]         = "HostApplID  = " + hostApplID;
			params[2]         = "HostAddress = " + hostAddr;
			params[3]         = "Timeout     = " + (new Long(timeout)).toString();

			Ras.traceEntry(className, "getPassticket", params);
		}

		CMResponse response = new CMResponse();
		response.setPassword("");		    	
		DCASPassticketRequest dcasReq = null;
		if (certificate == null)  {
			if (traceLevel>= 1) {			
				Ras.logMessage(2, className, "getPassticket",
					                 	"DCAS_INVALID_USER_ID");
			}
			response.setStatus(9);			
			return response;
		}


		if (hostApplID == null || hostApplID.trim().equals(""))  {
			if (traceLevel>= 1) {					
				Ras.logMessage(2, className, "getPassticket",
						                 	"DCAS_INVALID_APPL_ID");
			}
			response.setStatus(4);			
			return response;
		}

		if (hostAddr == null || hostAddr.trim().equals(""))  {
			if (traceLevel>= 1) {					
				Ras.logMessage(2, className, "getPassticket",
						                    "DCAS_INVALID_SERVER_ADDRESS");
			}
			response.setStatus(5);
			return response;
		}
		
		if (dcasInetAddr == null) {
			try {
				dcasInetAddr = InetAddress.getByName(hostAddr);
			} catch (UnknownHostException uhEx) {
				Ras.logMessage(2, className, "getPassticket", "DCAS_UNKNOWN_DCAS_SERVER" + hostAddr);		 
				response.setStatus(5);
				return response;					
			}
		}

		dcasReq = new DCASPassticketRequest(dcasInetAddr, dcasPort, timeout, certificate, hostApplID);

		response = commonGetPassticket(dcasReq);
		return response;		
}
    


    
    /**
     * Sends the request and waits for its reply. The method is synchronized on the client, so
     * concurrent calls on one client run one at a time through the wait.
     */
    private synchronized CMResponse commonGetPassticket(DCASPassticketRequest dcasReq) {
    	
		if (traceLevel>=1) {
			String[] params = new String[1];
			params[0]         = "DCASPassticketRequest  = " + dcasReq.toString();		    					

			Ras.traceEntry(className, "commonGetPassticket", params);
		}

    	DCASPassticketManager dcasPtm = null;    	
    	
    	CMResponse response = new CMResponse();
		response.setPassword("");		
    	
		int dcasRc = 0;    	
		
		try {

	    	dcasPtm = GetDCASPassticketManager();

			// Registers this client so that the manager's reply is delivered to response().
			dcasReq.addDCASResponseListener(this);
			
			// Block until response() delivers the reply and notifies the lock
			synchronized (dcasLock) {
				if (traceLevel>=2) {
					Ras.logMessage(0, className, "commonGetPassticket",
							                  "DCAS_PASSTICKET_REQUESTED", 
							                  dcasReq.toString());					
				}

				// Cleared so the loop below waits for this request's reply and not for a value
				// left by an earlier call.
				dcasResponse = null;
				dcasPtm.request(dcasReq);				
				// wait() releases dcasLock so response() can enter, set dcasResponse and notify;
				// the request is issued while holding the lock, so a reply that arrives before
				// wait() still blocks in response() until this thread waits. The wait repeats
				// until response() has stored a reply.
				while (dcasResponse == null) {
					dcasLock.wait();
				}
				// The listener is removed while the lock is still held, before the reply is
				// interpreted.
				dcasReq.removeDCASResponseListener(this);
			}
							
			// Return code 0 copies the user ID and passticket with status 0, -1 maps to status 10,
			// -2 (timeout) to 11, and any other code to 12. Every exception below yields status 8.
			dcasRc = dcasResponse.getRc();
			
			if (dcasRc == 0) {
				String userID = dcasResponse.getUserid();
				String passticket = dcasResponse.getPassticket();
				response.setID(userID);				
				response.setPassword(passticket);
				response.setStatus(0);
				if (traceLevel>=2) {
					Ras.logMessage(0, className, "commonGetPassticket",
							              "DCAS_PASSTICKET_GENERATED", 
							              dcasReq.getUserID());
				}
			} else if (dcasRc == -1) {
				if (traceLevel >= 1) {
					Ras.logMessage(2, className, "commonGetPassticket",
							                          "DCAS_PASSTICKET_ERROR", dcasReq.getUserID());					
				}		
				response.setStatus(10);
			} else if (dcasRc == -2) {
				if (traceLevel >= 1) {
					Ras.logMessage(2, className, "commonGetPassticket",
							                          "DCAS_CLIENT_TIMEOUT", 
							                          dcasReq.getServerAddress().toString());					
				}		
				response.setStatus(11);
			} else {
				if (traceLevel >= 1) {
					Ras.logMessage(2, className, "commonGetPassticket",
							                          "DCAS_UNEXPECTED_RC", String.valueOf(dcasRc));					
				}		
				response.setStatus(12);				
			}
			
		} catch (InterruptedException iEx) {
			logException(iEx, className, "commonGetPassticket");
			response.setStatus(8);
					
		} catch (DCASException dEx) {
			// A DCASException message is logged only at trace level 3 or higher.
			if (traceLevel >= 3) {
				Ras.logMessage(2, className, "commonGetPassticket",
						                          "DCAS_EXCEPTION", dEx.getMessage());
			}	
			response.setStatus(8);
		} catch (Throwable te) {
			logException(te, className, "commonGetPassticket");
			response.setStatus(8);
			
		}

		if (traceLevel>=1) {
			Ras.traceExit(className, "commonGetPassticket", response.toString());			
		}
		
		return response;
    }
   
    	
	/**
	 * Static, so all clients share one manager, configured with the settings of whichever client
	 * first requested it.
	 */
	static DCASPassticketManager theDCASPtm = null;	

    
    /**
     * On first use, fetches the manager from getInstance and copies this client's SSL, keyring
     * file and password, CA, server-authentication and mode settings into it. Later calls from any
     * instance return the same object without reapplying settings.
     */
    private DCASPassticketManager GetDCASPassticketManager() {

    	if (theDCASPtm == null) {
			theDCASPtm = DCASPassticketManager.getInstance();  			

			theDCASPtm.setUsingSSL(useSSL);
			theDCASPtm.setCustomizedKeyringFileName(p12FileName);
			theDCASPtm.setCustomizedKeyringPassword(p12Password);
			theDCASPtm.setUsingDefaultKeys(useWellKnownCAs);
			theDCASPtm.setServerAuthentication(serverAuth);
			theDCASPtm.setMode(scaffoldDCAS);
		}

		return theDCASPtm;				
    }
    
    

	/**
	 * Detaches the manager obtained from getInstance; any Throwable is logged and swallowed, so
	 * Destroy never throws.
	 */
	public void Destroy() {
		if (traceLevel>=1) {
			Ras.traceEntry(className, "Destroy");			
		}

		try {
			DCASPassticketManager ptm = DCASPassticketManager.getInstance();  	
			ptm.detach();
		}  catch (Throwable t) {
			logException(t, className, "Destroy");
		}
		
		if (traceLevel>=1) {
			Ras.traceExit(className, "Destroy");			
		}
	}

    
    
    /**
     * Always logs API_NOT_SUPPORTED, whatever the trace level, and returns status 13 without
     * contacting the server.
     */
    public CMResponse getUserIDAndPassticket(String netID,
    		                                  String hostApplID,
		                                      String hostAddr,
		                                      long   timeout) {
		if (traceLevel>=1) {
			String[] params = new String[4];
			params[0]         = "Network ID  = " + netID;		    	
			params[1]         = "HostApplID  = " + hostApplID;
			params[2]         = "HostAddress = " + hostAddr;
			params[3]         = "Timeout     = " + (new Long(timeout)).toString();

			Ras.traceEntry(className, "getUserIDAndPassticket", params);
		}

		Ras.logMessage(2, className, "getUserIDAndPassticket",
				                  "API_NOT_SUPPORTED", "getUserIDAndPassticket");				
		CMResponse response = new CMResponse();
		response.setStatus(13);
		
		if (traceLevel>=1) {
			Ras.traceExit(className, "getUserIDAndPassticket", response.toString());
		}		
		
		return response;			
	}
    

	/**
	 * Listener callback that stores the reply and wakes the thread waiting in commonGetPassticket.
	 * A single notify suffices because that method is synchronized per client, so at most one
	 * thread per client waits on dcasLock. For a nonzero return code, the four DCAS return-code
	 * fields are traced.
	 */
	public void response(DCASPassticketResponse dcasResponse) {
		synchronized (dcasLock) {
			this.dcasResponse = dcasResponse;
			if (dcasResponse.getRc() != 0) {
				if (traceLevel>=1) {
					String[] msg = new String[4];
					msg[0] = "Dcasrc  = " + dcasResponse.getDcasRC();
					msg[1] = "Safrc   = " + dcasResponse.getDcasRC1();
					msg[2] = "Racfrc  = " + dcasResponse.getDcasRC2();
					msg[3] = "Racfrsn = " + dcasResponse.getDcasRC3();
					Ras.traceExit(className, "response", msg);	
				}
			}
			dcasLock.notify();
		}
	}
	

    /**
     * Passes an empty key, which makes the four-argument form log under the generic EXCEPTION key.
     */
    public static void logException(Throwable exception,
            String loggingClassName,
            String loggingMethodName) {
    	logException(exception, loggingClassName, loggingMethodName, "");
    }
	
    /**
     * Logs the exception message and text at trace level 1 or higher, and the stack trace at level
     * 3 or higher; msgKey must not be null because equals is called on it.
     */
    public static void logException(Throwable exception,
                                    String loggingClassName,
                                    String loggingMethodName,
                                    String msgKey) {
		
		if (traceLevel>=1) {
			String[] messageParms = new String[2];

			messageParms[0] = exception.getMessage();
			messageParms[1] = exception.toString();
			if (msgKey.equals("")) {
				Ras.logMessage(2, loggingClassName, loggingMethodName, "EXCEPTION",
						             messageParms);
			} else {
				Ras.logMessage(2, loggingClassName, loggingMethodName, msgKey,
		                messageParms);				
			}
		}

	    if (traceLevel>=3)
	      	Ras.traceException(exception, loggingClassName, loggingMethodName);		
    }

}
