package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Implementation of CMInterface for MVS DCAS using an SQL-compliant database.
 * <P>
 * 
 * @see CMInterface
 */
public class CMPIDCAS implements CMInterface {
	private static final String className = "com.ibm.eNetwork.security.sso.cms.CMPIDCAS";

	/** Value for DCAS scaffold level: client. */
	protected final static int DCAS_SCAFFOLD_CLIENT = 1;

	/** Value for DCAS scaffold level: server. */
	protected final static int DCAS_SCAFFOLD_SERVER = 2;

	/** Value for DCAS scaffold level: client and server. */
	protected final static int DCAS_SCAFFOLD_ALL = 3;

	/** Property name for DCAS host port. */
	protected final static String HOST_PORT = "CMPI_DCAS_HOST_PORT";

	/** Property name for DCAS host address. */
	protected final static String HOST_ADDRESS = "CMPI_DCAS_HOST_ADDRESS";

	/** Property name for DCAS request timeout value. */
	protected final static String REQUEST_TIMEOUT = "CMPI_DCAS_REQUEST_TIMEOUT";

	/** Property name for file containing client certificate used for DCAS. */
	protected final static String KEYRING_FILE = "CMPI_DCAS_KEYRING_FILE";

	/**
	 * Property name for password for file containing client certificate used for
	 * DCAS.
	 */
	protected final static String KEYRING_PASSWORD = "CMPI_DCAS_KEYRING_PASSWORD";

	/** Property name for flag to force use of well-known certificates. */
	protected final static String USE_WELLKNOWN_KEYS = "CMPI_DCAS_USE_WELLKNOWN_KEYS";

	/**
	 * Property name for flag to verify server certificate matches expected host
	 * name.
	 */
	protected final static String SERVER_AUTH = "CMPI_DCAS_VERIFY_SERVER_NAME";

	/** Property name for flag to make using SSL to DCAS optional. */
	protected final static String USE_SSL = "CMPI_DCAS_USE_SSL";

	/** Property name for the trace level. */
	protected final static String TRACE_LEVEL = "CMPI_DCAS_TRACE_LEVEL";

	/** Property name for the DCAS scaffold level. */
	protected final static String SCAFFOLD = "CMPI_DCAS_SCAFFOLD";

	/** Property name for SQL address for user DB. */
	private final static String DB_ADDRESS = "CMPI_DCAS_DB_ADDRESS";

	/** Property name for SQL table for user DB. */
	private final static String DB_TABLE = "CMPI_DCAS_DB_TABLE";

	/** Property name for SQL driver for user DB. */
	private final static String DB_NET_DRIVER = "CMPI_DCAS_DB_NET_DRIVER";

	/** Property name for user ID for user DB. */
	private final static String DB_USERID = "CMPI_DCAS_DB_USERID";

	/** Property name for password for user DB. */
	private final static String DB_PASSWORD = "CMPI_DCAS_DB_PASSWORD";

	/** Property name for network ID column name for user DB. */
	private final static String DB_NETID_COL_NAME = "CMPI_DCAS_DB_NETID_COL_NAME";

	/** Property name for host address column name for user DB. */
	private final static String DB_HOSTADDR_COL_NAME = "CMPI_DCAS_DB_HOSTADDR_COL_NAME";

	/** Property name for application ID column name for user DB. */
	private final static String DB_HOSTAPP_COL_NAME = "CMPI_DCAS_DB_HOSTAPP_COL_NAME";

	/** Property name for user ID column name for user DB. */
	private final static String DB_HOSTID_COL_NAME = "CMPI_DCAS_DB_HOSTID_COL_NAME";

	/**
	 * Property name for flag to preserve whitespace in request and user DB values.
	 */
	private final static String DB_PRESERVE_WHITESPACE = "CMPI_DCAS_DB_PRESERVE_WHITESPACE";

	private int hostPort;
	private String hostAddress;
	protected long timeout;
	private String p12FileName;
	private String p12Password;
	private boolean useWellKnownCAs;
	private boolean serverAuth;
	private boolean useSSL;
	protected int traceLevel;
	private String logFile;
	protected int scaffoldDCAS;
	protected boolean keepWhite;

	private String dbAddress;
	private String dbTable;
	private String netDriver;
	private String dbUserID;
	private String dbPassword;
	private String dbNetIDColName;
	private String dbHostAddrColName;
	private String dbHostApplIDColName;
	private String dbHostUIDColName;

	private Properties configProp = null;
	private String cmID = null;
	private java.sql.Connection dbConnection = null;
	protected DCASClient dcasClient = null;
	private boolean initOK = true;

	/**
	 * Initializes custom credential mapping provider.
	 * 
	 * @param pInit The Properties object passed in.
	 * @param id    The platform and repository ID passed in.
	 * @return Return code to indicate success or error.
	 * @see CMResponse
	 */
	public int Init(Properties pInit, String id) {
		// Each init step runs only while the previous one returned 0, so the first nonzero code is
		// the one returned.
		int initRC = 0;

		configProp = pInit;
		cmID = id;

		// Tracing is set up first because every later getProperty call checks traceLevel to decide
		// whether to trace.
		initRC = rasInit();

		if (initRC == 0) {
			initRC = customMemberInit();
			if (initRC == 0) {
				// commonMemberInit sets scaffoldDCAS, which customObjectCreate reads to decide
				// whether to open the database, so it must run before the object-creation steps.
				initRC = commonMemberInit();
				if (initRC == 0) {
					initRC = customObjectCreate();
					if (initRC == 0) {
						initRC = commonObjectCreate();
					}
				}
			}
		}

		// The exit trace is written whether or not initialization succeeded.
		if (traceLevel >= 1) {
			Ras.traceExit(className, "Init");
		}

		return initRC;
	}

	protected int rasInit() {
		int initRC = 0;

		String traceStr = getProperty(TRACE_LEVEL, false);
		String logFile = getProperty("CMPI_TRACE_LOG_FILE", false);

		if (traceStr != null) {
			// A non-numeric trace level throws NumberFormatException out of Init.
			traceLevel = Integer.parseInt(traceStr);
		} else {
			traceLevel = 0;
		}

		if (logFile == null) {
			// This sets only the local logFile. The logFile field passed to DCASClient is not
			// assigned here.
			logFile = "HODWEL.log";
		}

		// add Ras implementation for console tracing
		if (traceLevel > 0 && Ras.hasNoImplementations()) {
			Ras.addRasImplementation(new ConsoleRas(logFile));
		}

		if (traceLevel >= 1) {
			String parameters = "";
			boolean firstParm = true;

			Enumeration e = configProp.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				String value = configProp.getProperty(key);
				if (firstParm) {
					// Do not add comma and linebreak before the first parameter.
					if (key.toLowerCase().indexOf("password") == -1) {
						parameters = parameters + "  " + key + " = " + value;
					} else {
						parameters = parameters + "  " + key + " = " + "********";
					}
					firstParm = false;
				} else {
					if (key.toLowerCase().indexOf("password") == -1) { // may be case different
						// Not a password.
						parameters = parameters + ",\n\t  " + key + " = " + value;
					} else {
						// Mask the password value to be secure.
						parameters = parameters + ",\n\t  " + key + " = " + "********";
					}
				}
			}

			Ras.traceEntry(className, "rasInit", new String[] { "pInit = {\n\t" + parameters + "\n\t}", "id = " + cmID });
		}

		return initRC;
	}

	protected int commonMemberInit() {
		int initRC = 0;

		String hostPortStr = getProperty(HOST_PORT, false);
		hostAddress = getProperty(HOST_ADDRESS, false);
		String timeoutStr = getProperty(REQUEST_TIMEOUT, false);
		p12FileName = getProperty(KEYRING_FILE, true);
		p12Password = getProperty(KEYRING_PASSWORD, true);
		String defaultKeyStr = getProperty(USE_WELLKNOWN_KEYS, false);
		String serverAuthStr = getProperty(SERVER_AUTH, false);
		String useSSLStr = getProperty(USE_SSL, false);
		String scaffoldStr = getProperty(SCAFFOLD, false);

		String whiteStr = getProperty(DB_PRESERVE_WHITESPACE, false);

		// for get keep Whitespace flag.
		if (whiteStr != null) {
			// Boolean.valueOf is true only for "true", ignoring case. Any other text, including
			// "yes", gives false. This value is trimmed, but the other flags below are not, so "
			// true" there reads as false.
			keepWhite = Boolean.valueOf(whiteStr.trim()).booleanValue();
		} else {
			keepWhite = false;
		}

		// for DCAS host port
		if (hostPortStr != null) {
			// A non-numeric port throws NumberFormatException. The same applies to the timeout and
			// scaffold values below.
			hostPort = Integer.parseInt(hostPortStr);
		} else {
			// The default port is 8990 when no value is configured.
			hostPort = 8990;
		}

		// for DCAS request timeout
		if (timeoutStr != null) {
			timeout = Integer.parseInt(timeoutStr);
		} else {
			// The default request timeout is 50000, passed unchanged to getPassticket.
			timeout = 50000;
		}

		// for get well-known trusted CAs flag
		if (defaultKeyStr != null) {
			useWellKnownCAs = Boolean.valueOf(defaultKeyStr).booleanValue();
		} else {
			// Well-known trusted CAs and SSL default to on. Server name verification defaults to
			// off.
			useWellKnownCAs = true;
		}

		// for get SSL server side authenticate flag
		if (serverAuthStr != null) {
			serverAuth = Boolean.valueOf(serverAuthStr).booleanValue();
		} else {
			serverAuth = false;
		}

		// for get SSL usage flag
		if (useSSLStr != null) {
			useSSL = Boolean.valueOf(useSSLStr).booleanValue();
		} else {
			useSSL = true;
		}

		// for get scaffold flag
		if (scaffoldStr != null) {
			scaffoldDCAS = Integer.parseInt(scaffoldStr);
		} else {
			// Scaffold 0 means no scaffolding: the database is used for the user lookup.
			scaffoldDCAS = 0;
		}

		// for find keyring file name
		if (p12FileName != null && CredMapper.getPluginResourceLocator() != null) {
			// get file name with path
			p12FileName = CredMapper.getPluginResourceLocator().findResource(p12FileName);
		}

		return initRC;
	}

	protected int customMemberInit() {
		int initRC = 0;

		// for DB address
		dbAddress = getProperty(DB_ADDRESS, true);

		// for DB net driver
		netDriver = getProperty(DB_NET_DRIVER, true);

		// for DB user
		dbUserID = getProperty(DB_USERID, false);

		// for DB password
		dbPassword = getProperty(DB_PASSWORD, false);

		// for DB table
		dbTable = getProperty(DB_TABLE, true);

		// for network ID column name of the query db
		dbNetIDColName = getProperty(DB_NETID_COL_NAME, true);

		// for host Addr column name
		dbHostAddrColName = getProperty(DB_HOSTADDR_COL_NAME, true);

		// for Host application ID column name
		dbHostApplIDColName = getProperty(DB_HOSTAPP_COL_NAME, true);

		// for Host UserID column name
		dbHostUIDColName = getProperty(DB_HOSTID_COL_NAME, true);

		return initRC;
	}

	protected int customObjectCreate() {
		int initRC = 0;

		// In client or all scaffold modes, no database is loaded or opened; the network ID is used
		// directly as the host user ID.
		if ((scaffoldDCAS != DCAS_SCAFFOLD_CLIENT) && (scaffoldDCAS != DCAS_SCAFFOLD_ALL)) {
			try {
				// load the DB driver.
				Class.forName(netDriver);

				// decrypt the password.
				dbPassword = PasswordCipher.decrypt(dbPassword);

				// open the database -- get a connection.
				dbConnection = java.sql.DriverManager.getConnection(dbAddress, dbUserID, dbPassword);
				if (traceLevel >= 2) {
					Ras.logMessage(0, className, "customObjectInit", "DB_CONNECTED", dbAddress);
				}
			} catch (ClassNotFoundException exc) {
				if (traceLevel >= 1) {
					Ras.logMessage(2, className, "customObjectInit", "EXCEPTION", "1: " + exc.toString());
				}
				initRC = 4;
			} catch (java.sql.SQLException sqle) {
				if (traceLevel >= 1) {
					Ras.logMessage(2, className, "customObjectInit", "SQL_EXCEPTION", sqle.toString() + " : Error Code=" + sqle.getErrorCode());
				}
				initRC = 4;
			} catch (Throwable exc) {
				if (traceLevel >= 1) {
					Ras.logMessage(2, className, "customObjectInit", "EXCEPTION", "2: " + exc.toString());
				}
				initRC = 4;
			}
		}

		return initRC;
	}

	protected int commonObjectCreate() {
		int initRC = 0;

		dcasClient = new DCASClient(traceLevel, logFile);

		// The SSL, CA, server-auth and scaffold settings are applied only after the client
		// initializes with code 0.
		initRC = dcasClient.Init(hostAddress, hostPort, p12FileName, p12Password);
		if (initRC == 0) {
			dcasClient.setSSL(useSSL);
			dcasClient.setWellKnownTrustedCAs(useWellKnownCAs);
			dcasClient.setServerAuthentication(serverAuth);

			dcasClient.setScaffoldLevel(scaffoldDCAS);
		}

		return initRC;
	}

	/**
	 * Destroys any internal objects this CM Plugin may have created.
	 */
	public void Destroy() {
		if (traceLevel >= 1) {
			Ras.traceEntry(className, "Destroy");
		}

		// The DCAS client is destroyed before the database connection is closed.
		commonObjectDestory();

		customObjectDestory();

		if (traceLevel >= 1) {
			Ras.traceExit(className, "Destroy");
		}
	}

	protected void commonObjectDestory() {
		try {
			// destroy the client.
			if (dcasClient != null) {
				// send Destroy to client
				dcasClient.Destroy();
				// Clearing the reference makes a second Destroy call a no-op.
				dcasClient = null;
			}

		} catch (Throwable exc) {
			DCASClient.logException(exc, className, "commonObjectDestory");
		}
	}

	protected void customObjectDestory() {
		try {
			// This uses the same scaffold test as customObjectCreate, so a connection is closed
			// only in the modes that open one.
			if ((scaffoldDCAS != DCAS_SCAFFOLD_CLIENT) && (scaffoldDCAS != DCAS_SCAFFOLD_ALL)) {
				if (dbConnection != null) {
					dbConnection.close();
					if (traceLevel >= 2) {
						Ras.logMessage(0, className, "customObjectDestory", "DB_CLOSED", dbAddress);
					}
					dbConnection = null;
				}
			}
		} catch (java.sql.SQLException sqle) {
			DCASClient.logException(sqle, className, "customObjectDestory", "SQL_EXCEPTION");
		} catch (Throwable exc) {
			DCASClient.logException(exc, className, "customObjectDestory");
		}
	}

	/**
	 * Return credentials for the CM module.
	 *
	 * @see CMRequest
	 * @see CMResponse
	 *
	 * @param request Contains details/parms of the request to be processed.
	 * @return Response block. The return code (status field) is set to indicate
	 *         success or error.
	 */
	public CMResponse CMSGetUserCredentials(CMRequest request) {
		CMResponse response = null;

		if (traceLevel >= 1) {
			Ras.traceEntry(className, "CMSGetUserCredentials", new String[] { "Network ID       = " + request.getID(), "Application ID   = " + request.getHostApplID(), "DCAS Server Addr = " + request.getHostDestination() });
		}

		response = new CMResponse();

		// check parameters from request.
		String netID = request.getID();
		String hostApplID = request.getHostApplID();
		String hostDestAddr = request.getHostDestination();

		// Missing or blank inputs map to status codes: network ID 3, application ID 4, DCAS
		// address 5.
		if (netID == null || netID.trim().equals("")) {
			if (traceLevel >= 1) {
				Ras.logMessage(2, className, "CMSGetUserCredentials", "PARAMETER_ERROR", "Network ID");
			}
			response.setStatus(3);
			return response;
		} else {
			// if not to keep whitespace, we remove the space.
			if (!keepWhite) {
				// When whitespace is not kept, the values are trimmed before the database lookup
				// and before the passticket request.
				netID = netID.trim();
			}
		}

		if (hostApplID == null || hostApplID.trim().equals("")) {
			if (traceLevel >= 1) {
				Ras.logMessage(2, className, "CMSGetUserCredentials", "PARAMETER_ERROR", "Application ID");
			}
			response.setStatus(4);
			return response;
		} else {
			// if not to keep whitespace, we remove the space.
			if (!keepWhite) {
				hostApplID = hostApplID.trim();
			}
		}

		if (hostDestAddr == null || hostDestAddr.trim().equals("")) {
			if (traceLevel >= 1) {
				Ras.logMessage(2, className, "CMSGetUserCredentials", "PARAMETER_ERROR", "DCAS Server Addr");
			}
			response.setStatus(5);
			return response;
		} else {
			// if not to keep whitespace, we remove the space.
			if (!keepWhite) {
				hostDestAddr = hostDestAddr.trim();
			}
		}

		String hostUserID = null;
		byte[] certificate = null;
		String passticket = null;

		// get host user ID from UserID DB.
		if ((scaffoldDCAS == DCAS_SCAFFOLD_CLIENT) || (scaffoldDCAS == DCAS_SCAFFOLD_ALL)) {
			hostUserID = netID;
		} else {
			try {
				// A null connection here means the connect in customObjectCreate failed, which
				// gives status 6.
				if (dbConnection == null) { // DB connection error.
					if (traceLevel >= 1) {
						Ras.logMessage(2, className, "CMSGetUserCredentials", "DB_CONNECTION_ERROR");
					}
					response.setStatus(6);
					return response;
				} else {
					// create statement and execute it
					java.sql.PreparedStatement stmt = dbConnection.prepareStatement(
								"Select "      + dbHostUIDColName 
							  + " from " 	   + dbTable 
							  + " where "      + dbNetIDColName + " = ?" 
							  + " and lcase("  + dbHostApplIDColName + ") = ?" 
							  + " and lcase("  + dbHostAddrColName + ") = ?");
					// The network ID is matched exactly, while the application ID and address are
					// lowercased on both sides, so those two match regardless of case.
					stmt.setString(1, netID);
					stmt.setString(2, hostApplID.toLowerCase());
					stmt.setString(3, hostDestAddr.toLowerCase());

					java.sql.ResultSet rs = stmt.executeQuery();

					// Only the first matching row is used. No match leaves hostUserID null, which
					// later gives status 7.
					if (rs.next()) {
						if (!keepWhite) {
							// trim() throws NullPointerException if the column value is SQL NULL.
							hostUserID = rs.getString(dbHostUIDColName).trim();
						} else {
							hostUserID = rs.getString(dbHostUIDColName);
						}
					} // end of rs.next()
					
					rs.close();
					stmt.close();
				}
			} catch (java.sql.SQLException sqle) {
				DCASClient.logException(sqle, className, "CMSGetUserCredentials", "SQL_EXCEPTION");
				// An SQLException after the user ID was read, such as when closing the result set,
				// is logged but does not stop the request.
				if (hostUserID == null) {
					if (traceLevel >= 1) {
						Ras.logMessage(2, className, "CMSGetUserCredentials", "DB_EXCEPTION_USER_ID_ERROR", netID);
					}
					response.setStatus(7);
					return response;
				}
			}
		}

		if (hostUserID == null) {
			if (traceLevel >= 1) {
				Ras.logMessage(2, className, "CMSGetUserCredentials", "DB_USER_ID_ERROR", netID);
			}

			response.setStatus(7);
		} else {
			try {
				// On success the response is replaced by the client's response. On an exception
				// the locally created response is returned with status 8.
				response = dcasClient.getPassticket(hostUserID, hostApplID, hostDestAddr, timeout);
			} catch (Exception exc) {
				DCASClient.logException(exc, className, "CMSGetUserCredentials");
				response.setStatus(8);
			}
		}

		if (traceLevel >= 1) {
			Ras.traceExit(className, "CMSGetUserCredentials");
		}

		return response;
	}

	/*
	 * Utility used to get property.
	 */
	protected String getProperty(String propName, boolean required) {
		if (traceLevel >= 3) {
			Ras.traceEntry(className, "getProperty");
		}

		// An entry prefixed with the CM ID overrides the plain one. For example, with id "X_" the
		// key "X_CMPI_DCAS_HOST_PORT" is read before "CMPI_DCAS_HOST_PORT". A blank prefixed value
		// falls back to the plain key.
		String value = configProp.getProperty(cmID + propName);
		if (value == null || value.trim().equals("")) {
			value = configProp.getProperty(propName);
		}

		// A missing required value is logged and clears initOK, but the value is still returned,
		// as null or blank.
		if ((value == null || value.trim().equals("")) && required) {
			if (traceLevel >= 1) {
				Ras.logMessage(2, className, "getProperty", "PARAMETER_ERROR", propName);
			}

			initOK = false;
		}

		if (traceLevel >= 3) {
			if (propName.toLowerCase().indexOf("password") == -1) {
				// Not a password.
				Ras.traceExit(className, "getProperty", propName + " = " + value);

			} else {
				// Mask the password value to be secure.
				Ras.traceExit(className, "getProperty", propName + " = " + "********");
			}
		}

		return value;
	}

	/**
	 * Return a unique identifier for the CM implementation.
	 * 
	 * @return unique identifier for the CM
	 */
	public String getName() {
		return WELMsgs.genMsg("CMPI_DCAS_ID");
	}

	/**
	 * Return a description for the CM implementation.
	 * 
	 * @return description of the CM
	 */
	public String getDescription() {
		return WELMsgs.genMsg("CMPI_DCAS_DESC");
	}

	/**
	 * Return a brief name of the CM implementation author.
	 * 
	 * @return name of the CM implementation author
	 */
	public String getAuthor() {
		return "Example Vendor Inc.";
	}

	/**
	 * Return a list of parameters for the CM implementation. This list is
	 * used by the admin tool when accepting admin input.
	 * 
	 * @return list of parameters for the CM implementation
	 */
	public String[] getParameters() {
		// This list is the set of names the admin tool offers. Each name needs a matching branch
		// in getParameterInfo.
		String[] strParms = { DB_ADDRESS, DB_NET_DRIVER, DB_USERID, DB_PASSWORD, DB_TABLE, DB_NETID_COL_NAME, DB_HOSTADDR_COL_NAME, DB_HOSTAPP_COL_NAME, 
							  DB_HOSTID_COL_NAME, DB_PRESERVE_WHITESPACE, TRACE_LEVEL, HOST_PORT, HOST_ADDRESS, REQUEST_TIMEOUT,
							  KEYRING_FILE, KEYRING_PASSWORD, USE_WELLKNOWN_KEYS, SERVER_AUTH, USE_SSL, SCAFFOLD };

		return strParms;
	}

	/**
	 * Returns Properties object with information about the parameter passed in.
	 * The keys set here are cmiRequired, cmiDefaultValue and cmiEncrypted.
	 * 
	 * @param strParm parameter name, as given via getParameters()
	 * @return Properties object with information about the parameter
	 */
	public Properties getParameterInfo(String strParm) {
		Properties p = new Properties();

		if (DB_ADDRESS.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_NET_DRIVER.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_USERID.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (DB_PASSWORD.equals(strParm)) {
			p.put("cmiRequired", "false");
			// Password parameters are flagged as encrypted. The DB password is decrypted in
			// customObjectCreate.
			p.put("cmiEncrypted", "true");
		} else if (DB_TABLE.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_NETID_COL_NAME.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_HOSTADDR_COL_NAME.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_HOSTAPP_COL_NAME.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_HOSTID_COL_NAME.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (DB_PRESERVE_WHITESPACE.equals(strParm)) {
			p.put("cmiRequired", "false");
			p.put("cmiDefaultValue", "true");
		} else if (TRACE_LEVEL.equals(strParm)) {
			p.put("cmiRequired", "false");
			p.put("cmiDefaultValue", Integer.toString(0));
		} else if (HOST_PORT.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (HOST_ADDRESS.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (REQUEST_TIMEOUT.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (KEYRING_FILE.equals(strParm)) {
			p.put("cmiRequired", "true");
		} else if (KEYRING_PASSWORD.equals(strParm)) {
			p.put("cmiRequired", "true");
			p.put("cmiEncrypted", "true");
		} else if (USE_WELLKNOWN_KEYS.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (SERVER_AUTH.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (USE_SSL.equals(strParm)) {
			p.put("cmiRequired", "false");
		} else if (SCAFFOLD.equals(strParm)) {
			p.put("cmiRequired", "false");
		}

		return p;
	}
}
