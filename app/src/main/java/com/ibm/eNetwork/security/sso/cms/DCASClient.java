package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.PasswordCipher;
import com.ibm.eNetwork.security.sso.Ras;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

public class DCASClient implements DCASResponseListener {

	private static final String className = "com.ibm.eNetwork.security.sso.cms.DCASClient";
	public static final int DEFAULT_DCAS_PORT = 8990;
	public static final long DEFAULT_REQUEST_TIMEOUT = 50000;
	public static final boolean DEFAULT_WELL_KNOWN_CAS = false;
	public static final boolean DEFAULT_USE_DEFAULT_TRUST = false;
	public static final boolean DEFAULT_NO_FIPS = false;
	public static final String TRUSTSTORE_TYPE_PKCS12 = "pkcs12";
	public static final String TRUSTSTORE_TYPE_JKS = "jks";
	public static final String TRUSTSTORE_TYPE_JCEKS = "jceks";
	public static final boolean DEFAULT_SERVER_AUTH = false;

	public static final boolean DEFAULT_USE_SSL = true;
	public static final int DEFAULT_TRACE_LEVEL = 0;
	public static final int DEFAULT_SCAFFOLDING = 0;

	private int dcasPort;
	private String trustStoreName;
	private String trustStorePassword;
	private String trustStoreType;
	private boolean useDefaultTrust;
	private boolean dontUseFIPS;
	private boolean useWellKnownCAs;
	private String p12PasswordWellKnown;
	private boolean serverAuth;
	private boolean useSSL;
	public static int traceLevel;
	private String logFile;
	private int scaffoldDCAS;

	private Hashtable dcasResponseObjectsTable;
	private Hashtable tableOfLocks;
	private int correlator;

	InetAddress dcasInetAddr;
	static DCASPassticketManager theDCASPtm;

	/**
	* Constructor that turns tracing off and sets the logfile name to HODWEL.log.
	* 
	*/
	public DCASClient() {
    	dcasResponseObjectsTable = new Hashtable();
		tableOfLocks = new Hashtable();
		correlator = 0;
		dcasInetAddr = null;

		clientInit(DEFAULT_TRACE_LEVEL, "HODWEL.log");
	}

	/**
	* Constructor that sets traceLevel and logfile name to user supplied value.
	* 
	* @param traceLevelIn 	Level of tracing to be performed (0-4)
	* @param LogIn	Name of the log file.
	*/
	public DCASClient(int traceLevelIn, String LogIn) {
		dcasResponseObjectsTable = new Hashtable();
		tableOfLocks = new Hashtable();
		correlator = 0;
		dcasInetAddr = null;

		clientInit(traceLevelIn, LogIn);
	}

	/**
	  * Init method for the DCASClient.
	  *
	*/
	private void clientInit(int traceLevelIn, String LogIn) {
		// traceLevel is static, so this changes tracing for every DCASClient and for the static
		// logException methods.
		traceLevel = traceLevelIn;
		logFile = LogIn;

		useWellKnownCAs = DEFAULT_WELL_KNOWN_CAS;
		serverAuth = DEFAULT_SERVER_AUTH;
		useSSL = DEFAULT_USE_SSL;
		scaffoldDCAS = DEFAULT_SCAFFOLDING;

		// Tracing is a static field shared by all instances, so constructing any client with a
		// level above 0 installs a console Ras implementation. That happens only when none has
		// been registered yet.
		if (traceLevel > 0) {
			if (com.ibm.eNetwork.security.sso.Ras.hasNoImplementations())
				com.ibm.eNetwork.security.sso.Ras.addRasImplementation(new com.ibm.eNetwork.security.sso.cms.ConsoleRas(logFile));
		}

		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceExit(className, "clientInit");
	}

	/**
	* Method that initializes the object with DCAS server address, DCAS port, trust store file name and password 
	* using default trust store type PKCS12
	* 
	* @param dcasAddress 		Address of the DCAS server.
	* @param dcasPort		Port number of the DCAS server.
	* @param trustStoreName 	Name of the trust store file.
	* @param trustStorePassword	Encrypted password for the trust store
	*/
	public int Init(String dcasAddress, int dcasPort, String trustStoreName, String trustStorePassword) {
    		return Init(dcasAddress, dcasPort, trustStoreName, trustStorePassword, TRUSTSTORE_TYPE_PKCS12);
	}

	/**
	* Method that initializes the object with DCAS server address, DCAS port, trust store file name, password, 
	* and trust store type.
	* 
	* @param dcasAddress 		Address of the DCAS server.
	* @param dcasPortIn		Port number of the DCAS server.
	* @param trustStoreNameIn 	Name of the trust store file.
	* @param trustStorePasswordIn	Encrypted password for the trust store
	* @param trustStoreTypeIn		Type of the trust store
	*/
	public int Init(String dcasAddress, int dcasPortIn, String trustStoreNameIn, String trustStorePasswordIn, String trustStoreTypeIn) {
		// The password is masked in the trace so the clear text never reaches the log.
		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "Init", new String[] { "DCASAddress     = " + dcasAddress,
				"DCASPort        = " + (new Integer(dcasPortIn)).toString(),
				"TrustStore      = " + trustStoreNameIn,
				"TrustStorePW    = " + "********",
				"TrustStoreType  = " + trustStoreTypeIn });

		dcasPort = dcasPortIn;
		trustStoreName = trustStoreNameIn;
		// The caller passes the trust store password in encrypted form, and only the decrypted
		// value is stored.
		trustStorePassword = PasswordCipher.decrypt(trustStorePasswordIn);
		trustStoreType = trustStoreTypeIn;

		// Zero and negative ports fall back to DEFAULT_DCAS_PORT (8990), and the substitution is
		// logged only when tracing is on.
		if (dcasPort <= 0)	//check for less than 1
		{
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(1, className, "Init", "DCAS_INVALID_SERVER_PORT", String.valueOf(dcasPort));
			dcasPort = DEFAULT_DCAS_PORT;
		}

		// A null or empty address leaves dcasInetAddr unset. An unresolvable one is only logged
		// and also leaves it unset. In both cases the first getPassticket call resolves
		// hostAddress instead, and that address is then kept for every later request from this
		// client.
		if ((dcasAddress != null) && (dcasAddress.length() > 0)) {
			try {
				dcasInetAddr = InetAddress.getByName(dcasAddress);
			} catch (UnknownHostException unknownhost) {
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "Init", "DCAS_UNKNOWN_DCAS_SERVER" + "  " + dcasAddress);
			}
		}

		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceExit(className, "Init");

		return 0;
	}

	/**
	* Method that sets whether the default trust store should be used or not
	* 
	* @param useDefaultTruststoreIn		True - Use default
	*/
	public void setUseDefaultTrustStore(boolean useDefaultTruststoreIn) {
		useDefaultTrust = useDefaultTruststoreIn;
	}

	/**  
	* Method that sets whether to disable FIPS or not
	*
	* @param disableFIPS		True - Disable FIPS
	*/
	public void setNoFIPS(boolean disableFIPS) {
		dontUseFIPS = disableFIPS;
	}

	/**
	* Method that sets whether to use well known CAs or not for verifying DCAS server certificate.
	* 
	* @param wellKnownCAs		True will check trust chain with the well known set of certificates.
	*/
	public void setWellKnownTrustedCAs(boolean wellKnownCAs) {
		useWellKnownCAs = wellKnownCAs;
	}

	/**
	* Method that sets the password for using p12 well known CA set. This password will only be used if 
	* setWellKnownTrustedCAs is set to true.
	* 
	* @param p12Password		Encrypted password of the well known CA set.
	*/
	public void setWellKnownTrustedCAsPassword(String p12Password) {
		p12PasswordWellKnown = PasswordCipher.decrypt(p12Password);
	}

	/**
	* Method that sets whether server authentication should be used or not.
	* 
	* @param serverAuthentication	True enables server authentication
	*/
	public void setServerAuthentication(boolean serverAuthentication) {
		serverAuth = serverAuthentication;
	}

	/**
	* Method to enable whether the Generate-Passticket transaction should be sent over an SSL socket.
	*
	* @param SSL		True will make communication with DCAS secure using SSL Protocol
	*
	*/
	public void setSSL(boolean SSL) {
		useSSL = SSL;
	}

	/**
	* Method to set trace level dynamically.
	*
	* @param traceLevelIn 	Trace level
	*
	*/
	public void setTraceLevel(int traceLevelIn) {
		// Like the constructors, this changes the shared static trace level for all instances.
		traceLevel = traceLevelIn;
	}

	/**
	* Method to set logfile name dynamically.
	*
	* @param LogIn 	Name of trace logfile
	*
	*/
	public void setLogFile(String LogIn) {
		logFile = LogIn;
	}

	/**
	* Method to set whether to perform scaffolding mode or not.
	*
	* @param scaffoldLevel 	Scaffolding mode passed to the passticket manager
	*
	*/
	public void setScaffoldLevel(int scaffoldLevel) {
		scaffoldDCAS = scaffoldLevel;
	}

	/**
	* Get a passticket from the DCAS server
	*
	* @param hostUserIDIn		User ID to generate passticket for
	* @param hostApplIDIn		Host Application ID associated with this passticket
	* @param hostAddress		Host address of the target system
	* @param timeout		Timeout value in milliseconds
	*/
	public CMResponse getPassticket(String hostUserIDIn, String hostApplIDIn, String hostAddress, long timeout) {
		return getPassticket(hostUserIDIn, hostApplIDIn, hostAddress, timeout, false);
	}

	/**
	* Get a passticket from the DCAS server
	*
	* @param hostUserIDIn		User ID to generate passticket for
	* @param hostApplIDIn		Host Application ID associated with this passticket
	* @param hostAddress		Host address of the target system
	* @param timeout		Timeout value in milliseconds
	* @param useForeignPrincipal    With foreign principal support
	*/
	public CMResponse getPassticket(String hostUserIDIn, String hostApplIDIn, String hostAddress, long timeout, boolean useForeignPrincipal) {
		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "getPassticket", new String[] {
				"HostUserID    = " + hostUserIDIn,
				"HostApplID    = " + hostApplIDIn,
				"HostAddress = " + hostAddress,
				"Timeout       = " + (new Long(timeout)).toString(),
				"Use Foreign Principal = " + String.valueOf(useForeignPrincipal)
			});

		CMResponse cmResponse = new CMResponse();
		cmResponse.setPassword("");
		InetAddress serverAddress = null;

		// Validation order fixes which status is returned when several inputs are bad. An invalid
		// user ID gives 9, an invalid application ID 4, and an invalid host address 5, and the
		// checks run in that order.
		if ((hostUserIDIn == null) || (hostUserIDIn.trim().equals(""))) {
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_INVALID_USER_ID");
			cmResponse.setStatus(9);
			return cmResponse;
		}

		if ((hostApplIDIn == null) || (hostApplIDIn.trim().equals(""))) {
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_INVALID_APPL_ID");
			cmResponse.setStatus(4);
			return cmResponse;
		}

		if ((hostAddress == null) || (hostAddress.trim().equals(""))) {
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_INVALID_SERVER_ADDRESS");
			cmResponse.setStatus(5);
			return cmResponse;
		}

		// dcasInetAddr is resolved once, from the first request's hostAddress, only when Init gave
		// no usable address. Later requests reuse it even if their hostAddress differs.
		if (dcasInetAddr == null) {
			try {
				dcasInetAddr = InetAddress.getByName(hostAddress);
			} catch (UnknownHostException unknownhost) {
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_UNKNOWN_DCAS_SERVER" + hostAddress);
				cmResponse.setStatus(5);
				return cmResponse;
			}
		}

		DCASPassticketRequest request = new DCASPassticketRequest(dcasInetAddr,
				dcasPort,
	                        timeout, 
				hostUserIDIn,
                                hostApplIDIn,
				useForeignPrincipal);

		return commonGetPassticket(request, useForeignPrincipal);
	}


	/**
	* Get a passticket from the DCAS server
	*
	* @param certificate		Certificate to generate passticket for
	* @param hostApplID		Host Application ID associated with this passticket
	* @param hostAddress		Host address of the target system
	* @param timeout		Timeout value in milliseconds
	*/
	public CMResponse getPassticket(byte[] certificate, String hostApplID, String hostAddress, long timeout) {
		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "getPassticket", new String[] {
				"Certificate = " + String.valueOf(certificate),
				"HostApplID  = " + hostApplID,
				"HostAddress = " + hostAddress,
				"Timeout     = " + (new Long(timeout)).toString()
			});

		CMResponse cmResponse = new CMResponse();
		cmResponse.setPassword("");
		InetAddress serverAddress = null;

		// Only a null certificate is rejected. An empty array passes through to the request.
		if (certificate == null) {
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_INVALID_USER_ID");
			cmResponse.setStatus(9);
			return cmResponse;
		}

		if ((hostApplID == null) || (hostApplID.trim().equals(""))) {
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_INVALID_APPL_ID");
			cmResponse.setStatus(4);
			return cmResponse;
		}

		if ((hostAddress == null) || (hostAddress.trim().equals(""))) {
			if (traceLevel >= 1)
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_INVALID_SERVER_ADDRESS");
			cmResponse.setStatus(5);
			return cmResponse;
		}

		if (dcasInetAddr == null) {
			try {
				dcasInetAddr = InetAddress.getByName(hostAddress);
			} catch (UnknownHostException unknownhost) {
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getPassticket", "DCAS_UNKNOWN_DCAS_SERVER" + hostAddress);
				cmResponse.setStatus(5);
				return cmResponse;
			}
		}

		DCASPassticketRequest request = new DCASPassticketRequest(dcasInetAddr,
				dcasPort,
	                        timeout,
				certificate,
                                hostApplID);

		return commonGetPassticket(request, false);
	}

	/** 
	* Common private method 
	*
	* @param request a DCASClient request for a passticket
	* @param useForeignPrincipal true if passticket to be generated with foreign principal
	*/
	private CMResponse commonGetPassticket(DCASPassticketRequest request, boolean useForeignPrincipal) {
		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "commonGetPassticket", new String[] {
				"DCASPassticketRequest  = " + request.toString()
			});

		Object dcasLock = null;
		CMResponse cmResponse = new CMResponse();
		cmResponse.setPassword("");
		int attempt = 0;

		try {
			// This local variable hides the static field of the same name, but
			// GetDCASPassticketManager still assigns the static field.
			DCASPassticketManager theDCASPtm = GetDCASPassticketManager();

			if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.trace(className, "commonGetPassticket", "Adding DCASResponseListener for request ID [" + request.getUserID() + "] on thread [" + Thread.currentThread().toString() + "]");

			request.addDCASResponseListener(this);

  			if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.trace(className, "commonGetPassticket", "Entering synchronized dcasLock section for request ID [" + request.getUserID() + "] on thread [" + Thread.currentThread().toString() + "]");

			// The correlator is assigned and the lock registered before the request is handed to
			// the manager, so a response arriving on another thread always finds its lock in
			// tableOfLocks. Holding this monitor keeps two callers from taking the same
			// correlator.
			synchronized (this) {
				// lock object the response thread notifies
				dcasLock = new Object();

				// wrap the correlator before it overflows
				if (correlator == Integer.MAX_VALUE)
					correlator = 0;

				if (traceLevel >= 2) com.ibm.eNetwork.security.sso.Ras.trace(className, "request", "Setting correlator to [" + (correlator + 1) + "] for userid [" + request.getUserID() + "]");

				request.setCorrelator(++correlator);
				tableOfLocks.put(new Integer(request.getCorrelator()), dcasLock);

  				if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.trace(className, "commonGetPassticket", "Inside synchronized dcasLock section for request ID [" + request.getUserID() + "] on thread [" + Thread.currentThread().toString() + "]");
				if (traceLevel >= 2) com.ibm.eNetwork.security.sso.Ras.logMessage(0, className, "commonGetPassticket", "DCAS_PASSTICKET_REQUESTED", request.toString());
				theDCASPtm.request(request);

    				if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.trace(className, "commonGetPassticket", "Waiting on dcasLock for request ID [" + request.getUserID() + "] on thread [" + Thread.currentThread().toString() + "]");
			}

			// The wait happens outside the synchronized(this) block so other callers can issue
			// requests meanwhile. The wait has no timeout and loops until response() has stored
			// the result and notified this lock object, including for timeouts reported as rc -2.
			synchronized (dcasLock) {
				while (!dcasResponseObjectsTable.containsKey(new Integer(request.getCorrelator())))
					dcasLock.wait();
    				if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.trace(className, "commonGetPassticket", "After waiting on dcasLock for request ID [" + request.getUserID() + "] on thread [" + Thread.currentThread().toString() + "]");
				request.removeDCASResponseListener(this);
    				if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.trace(className, "commonGetPassticket", "Exiting synchronized dcasLock section for request ID [" + request.getUserID() + "] on thread [" + Thread.currentThread().toString() + "]");
			}

			// response() stores the result under the correlator before notifying, so by the time
			// the wait returns the entry is present. remove() both reads it and clears it, keeping
			// the table from growing.
			DCASPassticketResponse dcasResponse =
				(DCASPassticketResponse) dcasResponseObjectsTable.remove(new Integer(request.getCorrelator()));

			// rc 0 carries a passticket, -1 is mapped to status 10, -2 (timeout) to 11, and any
			// other value to 12.
			int rc = dcasResponse.getRc();
			if (rc == 0) {
				// Got a passticket response
				String returnedUserID = dcasResponse.getUserid();
				//
				// Ensure the passticket was generated for the same userid that was requested.
				//
				//requestUserID     Returned UserId        Accepted
				// TOM               tom                   yes
				// TOM12345X         TOM12345              yes
				// TOMABC            TOM                   no
				// TOMABC            Tomabc                yes
				//
				//
				//If foreign principal is being used, no need to make sure that
				//the user id in the response matches that of the request.
				//

				if ( !useForeignPrincipal && (request.getUserID() != null) &&
				   (((returnedUserID.length() < 8) && !returnedUserID.equalsIgnoreCase(request.getUserID())) ||
				   ((returnedUserID.length() == 8) && !(request.getUserID().toUpperCase()).startsWith(returnedUserID.toUpperCase()))) ) {

					if (traceLevel >= 1) com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "commonGetPassticket", "DCAS_REQUEST_RESPONSE_MISMATCH", new String[] {request.getUserID(), returnedUserID, Integer.toString(22)});
					cmResponse.setStatus(22);
				} else {
					String pkt = dcasResponse.getPassticket();
					cmResponse.setID(returnedUserID);
					cmResponse.setPassword(pkt);
					cmResponse.setStatus(0);
					if (traceLevel >= 2) com.ibm.eNetwork.security.sso.Ras.logMessage(0, className, "commonGetPassticket", "DCAS_PASSTICKET_GENERATED", request.getUserID());
				}
			} else if (rc == -1) {
				if (traceLevel >= 1) com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "commonGetPassticket", "DCAS_PASSTICKET_ERROR", request.getUserID());
				cmResponse.setStatus(10);
			} else if (rc == -2) {
				if (traceLevel >= 1) com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "commonGetPassticket", "DCAS_CLIENT_TIMEOUT", request.getServerAddress().toString());
				cmResponse.setStatus(11);
			} else {
				if (traceLevel >= 1) com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "commonGetPassticket", "DCAS_UNEXPECTED_RC", String.valueOf(rc));
				cmResponse.setStatus(12);
			}
		} catch (InterruptedException exc) {
			tableOfLocks.remove(new Integer(request.getCorrelator()));
			dcasResponseObjectsTable.remove(new Integer(request.getCorrelator()));
			logException(exc, className, "commonGetPassticket");
			cmResponse.setStatus(8);
		} catch ( DCASException e ) {
			tableOfLocks.remove(new Integer(request.getCorrelator()));
			dcasResponseObjectsTable.remove(new Integer(request.getCorrelator()));
			if (traceLevel >= 3) com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "commonGetPassticket", "DCAS_EXCEPTION", e.getMessage());
			cmResponse.setStatus(8);
		} catch (Throwable exc) {
			tableOfLocks.remove(new Integer(request.getCorrelator()));
			dcasResponseObjectsTable.remove(new Integer(request.getCorrelator()));
			logException(exc, className, "commonGetPassticket");
			cmResponse.setStatus(8);
		}
		if (traceLevel >= 2) com.ibm.eNetwork.security.sso.Ras.logMessage(0, className, "commonGetPassticket", "Returning from commonGetPassticket request for DCAS Request ID [" + request.getUserID() + "], Corr [" + request.getCorrelator() + "], Response [" + cmResponse.toString() + "]");

		if (traceLevel >= 1) com.ibm.eNetwork.security.sso.Ras.traceExit(className, "commonGetPassticket", cmResponse.toString());
		return cmResponse;
	}

	/**
	  * Get the instance of the DCAS passticket manager.
	  *
	  * @return an instance of the DCASPassticketManager.
	  */
	private DCASPassticketManager GetDCASPassticketManager() {
		if (theDCASPtm == null) {
			theDCASPtm = DCASPassticketManager.getInstance();
			theDCASPtm.setUsingSSL(useSSL);
			theDCASPtm.setTrustStoreName(trustStoreName);
			theDCASPtm.setTrustStorePassword(trustStorePassword);
			theDCASPtm.setTrustStoreType(trustStoreType);
			theDCASPtm.setUsingDefaultKeys(useWellKnownCAs);
			theDCASPtm.setUsingDefaultTrust(useDefaultTrust);
			theDCASPtm.setNoFIPS(dontUseFIPS);
			theDCASPtm.setWellKnownTrustedCAsPassword(p12PasswordWellKnown);
			theDCASPtm.setServerAuthentication(serverAuth);
			theDCASPtm.setMode(scaffoldDCAS);
		}

		return theDCASPtm;
	}

	/**
	* Method that informs the DCASClient object to release resources during termination
	*/
	public void Destroy() {
		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "Destroy");
		try {
			DCASPassticketManager theDCASPtm = DCASPassticketManager.getInstance();
			theDCASPtm.detach();
		} catch (Throwable exc) {
			logException(exc, className, "Destroy");
		}

		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceExit(className, "Destroy");
	}

	/**
	* Not supported by the DCAS client; always answers with an API-not-supported status.
	*
	* @param networkIDIn		Network User Id to generate passticket for
	* @param hostApplIDIn		Host Application ID associated with this passticket
	* @param hostAddress		Host address of the target system
	* @param timeout		Timeout value in milliseconds
	*/
	public CMResponse getUserIDAndPassticket(String networkIDIn, String hostApplIDIn, String hostAddress, long timeout) {
		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "getUserIDAndPassticket", new String[] {
				"Network ID  = " + networkIDIn,
				"HostApplID  = " + hostApplIDIn,
				"HostAddress = " + hostAddress,
				"Timeout     = " + (new Long(timeout)).toString()
			});

		com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, "getUserIDAndPassticket", "API_NOT_SUPPORTED", "getUserIDAndPassticket");
		CMResponse cmResponse = new CMResponse();
		cmResponse.setStatus(13);

		if (traceLevel >= 1)
			com.ibm.eNetwork.security.sso.Ras.traceExit(className, "getUserIDAndPassticket", cmResponse.toString());
		return cmResponse;
	}


	/** 
	 * Method to notify application that the response has been received for a DCAS
	 * passticket transaction.  This method stores the response under its
	 * correlator and notifies the thread waiting for the 
	 * transaction to complete.
	 * 
	 * @param dcasResponse A response from a DCAS server for a passticket request.
	 */

	public void response(DCASPassticketResponse dcasResponse) {
		if (traceLevel >= 3) com.ibm.eNetwork.security.sso.Ras.traceEntry(className, "response", new String[] {
			"Response userid  = " + dcasResponse.getUserid(),
			"Correlator       = " + dcasResponse.getCorrelator()
		});
		// The lock is removed here rather than by the waiting thread, so each correlator's lock is
		// notified at most once.
		Object dcasLock =
			tableOfLocks.remove(new Integer(dcasResponse.getCorrelator()));

		if (dcasLock != null)
			dcasResponseObjectsTable.put(new Integer(dcasResponse.getCorrelator()), dcasResponse);

		if (dcasResponse.getRc() != 0) {
			if (traceLevel >= 1) com.ibm.eNetwork.security.sso.Ras.traceExit(className, "response", "Dcasrc  = " + dcasResponse.getDcasRC() + " Safrc   = " + dcasResponse.getDcasRC1() + " Racfrc  = " + dcasResponse.getDcasRC2() + " Racfrsn = " + dcasResponse.getDcasRC3());
		} else {
			if (traceLevel >= 4) com.ibm.eNetwork.security.sso.Ras.traceExit(className, "response", "Response code is 0 for response correlator [" + dcasResponse.getCorrelator() + "]");
		}

		// notify is called while holding the lock, as Object.notify requires; exactly one thread
		// waits on each lock object.
		if (dcasLock != null) {
			synchronized (dcasLock) {
				dcasLock.notify();
			}
		}
	}

	/**
	 * Log and trace an exception received.
	 * 
	 * The error is logged if traceLevel is 1 or above.
	 * The trace file is only updated if traceLevel is 3 or above.
	 * 
	 * @param exc 	the exception
	 * @param className		the name of the class the exception occurred within.
	 * @param methodName	the name of the method that the exception occurred within.
	**/
	public static void logException(Throwable exc, String className, String methodName) {
		logException(exc, className, methodName, "");
	}

	/**
	 * Log and trace an exception received.
	 * 
	 * The error is logged if traceLevel is 1 or above.
	 * The trace file is only updated if traceLevel is 3 or above.
	 * 
	 * @param exc 	the exception
	 * @param className		the name of the class the exception occurred within.
	 * @param methodName	the name of the method that the exception occurred within.
	 * @param message	the message key to log; "EXCEPTION" is used when empty.
	**/
	public static void logException(Throwable exc, String className, String methodName, String message) {
		if (traceLevel >= 1) {
			String[] eParms = new String[] {
				exc.getMessage(),
				exc.toString()
			};

			if (message.equals(""))
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, methodName, "EXCEPTION", eParms);
			else
				com.ibm.eNetwork.security.sso.Ras.logMessage(2, className, methodName, message, eParms);
		}
		if (traceLevel >= 3) {
			com.ibm.eNetwork.security.sso.Ras.traceException(exc, className, methodName);
		}
	}
}
