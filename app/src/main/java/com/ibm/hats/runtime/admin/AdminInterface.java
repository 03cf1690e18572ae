package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.runtime.connmgr.AuthException;
import com.ibm.hats.runtime.connmgr.AuthInfo;
import com.ibm.hats.runtime.connmgr.ConnInfo;
import com.ibm.hats.runtime.connmgr.ConnStats;
import com.ibm.hats.runtime.connmgr.HodTraceInfo;
import com.ibm.hats.runtime.connmgr.LicenseInfo;
import com.ibm.hats.runtime.connmgr.LogInfo;
import com.ibm.hats.runtime.connmgr.PoolInfo;
import com.ibm.hats.runtime.connmgr.PoolStats;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.RteNotInitialized;
import com.ibm.hats.runtime.connmgr.RuntimeTraceInfo;
import com.ibm.hats.runtime.connmgr.TraceInfo;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.runtime.connmgr.UserPoolStats;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Defines the interface to the RTE Admin component
 */
public interface AdminInterface extends Remote {

	public static final String Copyright = "\u00A9 Copyright Sample Vendor Ltd. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Default port; getAdminPortNum and setAdminPortNum expose the port actually in use.
	 */
	public static final int PORT_NUMBER = 2809;

	public static final String RTE_NAME_PREFIX = "com.ibm.hats.runtime.admin"; //$NON-NLS-1$
	public static final String HATS_ADMIN_SUFFIX = "HATSAdmin"; //$NON-NLS-1$

	// HOD and Runtime trace levels
	public static final int HOD_TRACE_NONE = 0;
	public static final int HOD_TRACE_MINIMUM = 1;
	public static final int HOD_TRACE_NORMAL = 2;
	public static final int HOD_TRACE_MAXIMUM = 3;

	/**
	 * Return a Java System property
	 * 
	 * @exception RemoteException
	 */
	public String getSystemProperty(String propName) throws RemoteException;

	/**
	 * Retrieve the status of a pool
	 * 
	 * @exception RemoteException
	 */
	public String getPoolx(String poolName) throws RemoteException;

	/**
	 * Retrieves PoolInfo of a pool
	 * 
	 * @exception RemoteException
	 */
	public PoolInfo getPool(String poolName) throws RemoteException;

	/**
	 * Retrieve the status of all pools
	 * 
	 * @exception RemoteException
	 */
	public String getPoolsx() throws RemoteException;

	/**
	 * Retrieve the status of all pools
	 * 
	 * @exception RemoteException
	 */
	public PoolInfo[] getPools() throws RemoteException;

	/**
	 * Retrieve the config of all user pools
	 * 
	 * @exception RemoteException
	 */
	public String getUserPoolsx() throws RemoteException;

	/**
	 * Retrieve the config of all user pools
	 * 
	 * @exception RemoteException
	 */
	public UserPoolInfo[] getUserPools() throws RemoteException;

	/**
	 * Methods ending in x return or accept a string form of the same data that the method without
	 * x handles as objects.
	 */
	public String[] getPoolSpecNames() throws RemoteException;

	public String getPoolSpecx(String name) throws RemoteException;

	public PoolSpec getPoolSpec(String name) throws RemoteException;

	public String getAllAdminLicenseInfox() throws RemoteException;

	/**
	 * One entry per application, while getAdminLicenseInfo returns a single entry.
	 */
	public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException;

	public String getAdminLicenseInfox() throws RemoteException;

	public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException;

	/**
	 * Set the RTE license information
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public void setLicenseInfox(String xLicenseInfo) throws RemoteException, RteException;

	/**
	 * Set the RTE license information
	 */
	public void setLicenseInfo(LicenseInfo licenseInfo) throws RemoteException, RteException;

	/**
	 * Get the RTE license information
	 * 
	 * @exception RemoteException
	 */
	public String getLicenseInfox() throws RemoteException;

	/**
	 * Object form of getLicenseInfox.
	 */
	public LicenseInfo getLicenseInfo() throws RemoteException;

	/**
	 * Set the RTE log console information
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public void setLogInfox(String logInfox) throws RemoteException, RteException;

	/**
	 * Set the RTE log console information
	 */
	public void setLogInfo(LogInfo logInfo) throws RemoteException, RteException;

	/**
	 * Get the RTE log console information
	 * 
	 * @exception RemoteException
	 */
	public String getLogInfox() throws RemoteException;

	/**
	 * Object form of getLogInfox.
	 */
	public LogInfo getLogInfo() throws RemoteException;

	/**
	 * Returns the number of lines specified in the RTE admin GUIs Active Log Console Returns an array of strings representing
	 * the last num # lines from the RTE Log file or empty array if no lines
	 * 
	 * @exception RemoteException
	 */
	public String[] readLogFile(int numLines) throws RemoteException;

	/**
	 * Returns the last lines of the RTE log file, starting at a given line
	 * 
	 * @exception RemoteException
	 */
	public String[] readLogFile(int startLine, int numLines) throws RemoteException;

	/**
	 * Clear the RTE Log File
	 * 
	 * @exception RemoteException
	 */
	public void clearLogFile() throws RemoteException;

	/**
	 * Set the HATS runtime trace information
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public void setTraceInfox(String traceInfox) throws RemoteException, RteException;

	/**
	 * Set the HATS runtime trace information
	 */
	public void setTraceInfo(TraceInfo traceInfo) throws RemoteException, RteException;

	/**
	 * Get the HATS runtime trace information
	 * 
	 * @exception RemoteException
	 */
	public String getTraceInfox() throws RemoteException;

	/**
	 * Object form of getTraceInfox; the runtime trace methods below use their own RuntimeTraceInfo
	 * type.
	 */
	public TraceInfo getTraceInfo() throws RemoteException;

	/**
	 * Set the RTE trace information
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public void setRuntimeTraceInfox(String traceInfox) throws RemoteException, RteException;

	/**
	 * Set the RTE trace information
	 */
	public void setRuntimeTraceInfo(RuntimeTraceInfo traceInfo) throws RemoteException, RteException;

	/**
	 * Get the RTE trace information
	 * 
	 * @exception RemoteException
	 */
	public String getRuntimeTraceInfox() throws RemoteException;

	/**
	 * Object form of getRuntimeTraceInfox.
	 */
	public RuntimeTraceInfo getRuntimeTraceInfo() throws RemoteException;

	/**
	 * Clear the RTE trace file
	 * 
	 * @exception RemoteException
	 */
	public void clearTraceFile() throws RemoteException;

	/**
	 * Set the RTE trace file name
	 * 
	 * @exception RemoteException
	 */
	public void setTraceFileName(String traceFileName) throws RemoteException, RteException;

	/**
	 * Returns the number of lines specified in the RTE admin GUIs Active Trace Console. Returns an array of strings
	 * representing the last num # lines from the RTE Trace file or empty array if no lines
	 * 
	 * @exception RemoteException
	 */
	public String[] readTraceFile(int numLines) throws RemoteException;

	/**
	 * Returns the last lines of the RTE trace file, starting at a given line
	 * 
	 * @exception RemoteException
	 */
	public String[] readTraceFile(int startLine, int numLines) throws RemoteException;

	/**
	 * Returns the status of RTE tracing (enabled/disabled)
	 * 
	 * @exception RemoteException
	 */
	public boolean isRuntimeTracing() throws RemoteException;

	/**
	 * Set the RTE tracing status (enable/disable)
	 * 
	 * @exception RemoteException
	 */
	public void setRuntimeTracing(boolean traceStatus) throws RemoteException;

	/**
	 * Returns the status of JDBC tracing (enabled/disabled)
	 * 
	 * @exception RemoteException
	 */
	public boolean isJdbcTracing() throws RemoteException;

	/**
	 * Set the JDBC tracing status (enable/disable)
	 * 
	 * @exception RemoteException
	 */
	public void setJdbcTracing(boolean jdbcStatus) throws RemoteException;

	/**
	 * Get the HOD trace level
	 * 
	 * @exception RemoteException
	 */
	public String getHodTraceInfox() throws RemoteException;

	/**
	 * Get the HOD trace level
	 * 
	 * @exception RemoteException
	 */
	public HodTraceInfo getHodTraceInfo() throws RemoteException;

	/**
	 * Set the HOD trace level
	 * 
	 * @exception RemoteException
	 */
	public void setHodTraceInfox(String xHodTrace) throws RemoteException;

	/**
	 * Set the HOD trace level
	 * 
	 * @exception RemoteException
	 */
	public void setHodTraceInfo(HodTraceInfo hodTrace) throws RemoteException;

	/**
	 * Change the password for a user of a pool
	 * 
	 * @exception RemoteException
	 */

	public void changePassword(String poolName, String userName, String newPassword, byte[] newPasswordKey, String appName)
			throws RemoteException, RteException, HatsException;

	/**
	 * Change the password for a user of a pool
	 * 
	 * @exception RemoteException
	 */

	public void changePassword(String poolName, String userName, String newPassword, byte[] newPasswordKey, AuthInfo authInfo)
			throws RemoteException, RteException, HatsException;

	/**
	 * Write out a user pool to the persistent cache
	 * 
	 * @exception RemoteException
	 */
	public void persistUserPool(String poolName) throws RemoteException, RteException, IOException;

	/**
	 * Retrieve the status of a user in a pool
	 * 
	 * @exception RemoteException
	 */
	public int getUserState(String poolName, String userName) throws RemoteException, RteException;

	/**
	 * Retrieve the status of a user pool
	 * 
	 * @exception RemoteException
	 */
	public String getUserPoolStatsx(String poolName) throws RemoteException, RteException;

	/**
	 * Retrieve the status of a user pool
	 * 
	 * @exception RemoteException
	 */
	public UserPoolStats getUserPoolStats(String poolName) throws RemoteException, RteException;

	/**
	 * Retrieve the status of a pool
	 * 
	 * @exception RemoteException
	 */
	public String getPoolStatsx(String poolName) throws RemoteException, RteException;

	/**
	 * Retrieve the status of a pool
	 * 
	 * @exception RemoteException
	 */
	public PoolStats getPoolStats(String poolName) throws RemoteException, RteException;

	/**
	 * Retrieves the information of all connections in a pool
	 * 
	 * @exception RemoteException
	 */
	public String getPoolConnectionsx(String poolName) throws RemoteException, RteException;

	/**
	 * Retrieves the information of all connections in a pool
	 * 
	 * @exception RemoteException
	 */
	public ConnInfo[] getPoolConnections(String poolName) throws RemoteException, RteException;

	/**
	 * Retrieves the information of all the live connections for all pools
	 * 
	 * @exception RemoteException, RteException
	 */
	public String getAllConnectionsx() throws RemoteException, RteException;

	/**
	 * Retrieves the information of all the live connections for all pools
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public ConnInfo[] getAllConnections() throws RemoteException, RteException;

	/**
	 * Retrieves a certain set of live connections
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public String getAllConnectionsSearchx(String poolName, String userName, String scaffoldAsid) throws RemoteException,
			RteException;

	/**
	 * Retrieves a certain set of live connections
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public ConnInfo[] getAllConnectionsSearch(String poolName, String userName, String scaffoldAsid) throws RemoteException,
			RteException;

	/**
	 * Retrieves a certain set of live connections
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public ConnInfo[] getAllConnectionsSearch(String poolName, String userName, Locale locale) throws RemoteException,
			RteException;

	/**
	 * Retrieves connection stats of a connection
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public String getConnStatsx(String connId) throws RemoteException, RteException;

	/**
	 * Retrieves connection stats of a connection
	 * 
	 * @exception RemoteException
	 * @exception RteException
	 */
	public ConnStats getConnStats(String connId) throws RemoteException, RteException;

	/**
	 * Add display user list for option
	 * 
	 * @exception RemoteException
	 */
	public void addDisplay(String displayName) throws RemoteException, RteException;

	/**
	 * Remove a display from display user list option
	 * 
	 * @exception RemoteException
	 */
	public void removeDisplay(String displayName) throws RemoteException, RteException;

	/**
	 * Determines if a display is in the user list for option display
	 * 
	 * @exception RemoteException
	 */
	public boolean hasDisplay(String displayName) throws RemoteException, RteException;

	/**
	 * Delete specified connection
	 * 
	 * @exception RemoteException
	 */
	public void deleteConn(String poolName, String connId) throws RemoteException, AuthException;

	/**
	 * Delete specified connection
	 * 
	 * @exception RemoteException
	 */
	public void deleteConn(String poolName, AuthInfo authInfo) throws RemoteException, AuthException;

	/**
	 * Remote form; AdminServerInterface also declares these without RemoteException for local
	 * calls.
	 */
	public String getName() throws RemoteException;

	public String getFullName() throws RemoteException;

	/**
	 * Get flag for I/O tracing
	 * 
	 * @return flag flag for I/O tracing.
	 * @exception RemoteException
	 */
	public boolean getIoTracingFlag() throws RemoteException;

	/**
	 * Set flag for I/O tracing.
	 * 
	 * @param flag
	 *            flag for I/O tracing.
	 * @exception RemoteException
	 */
	public void setIoTracingFlag(boolean flag) throws RemoteException;

	/**
	 * Get pattern for I/O tracing.
	 * 
	 * @return pattern for I/O tracing.
	 * @exception RemoteException
	 */
	public String getIoTracingPattern() throws RemoteException;

	/**
	 * Set pattern for I/O tracing.
	 * 
	 * @param pattern
	 *            pattern for I/O tracing.
	 * @exception RemoteException
	 */
	public void setIoTracingPattern(String pattern) throws RemoteException;

	/**
	 * Get tracing level for applet log
	 * 
	 * @exception RemoteException
	 */
	public int getAppletTraceLevel() throws RemoteException;

	/**
	 * Set tracing level for applet log
	 * 
	 * @exception RemoteException
	 */
	public void setAppletTraceLevel(int i) throws RemoteException;

	/**
	 * Set the digested user list password
	 * 
	 * @param value the new value
	 * @param encrypted true if value is in encrypted format
	 * @exception RemoteException
	 */
	public void setDigestedUserListPassword(byte[] value, boolean encrypted) throws RemoteException;
	
	/**
	 * Set the keyring password
	 * 
	 * @param value the new value
	 * @param encrypted true if value is in encrypted format
	 * @exception RemoteException
	 */
	public void setKeyringPassword(String value, boolean encrypted) throws RemoteException;

	/**
	 * Get the Build Information.
	 * 
	 * @return build information.
	 * @exception RemoteException
	 * @exception RteNotInitialized 
	 * @exception Exception 
	  */
	public String[] getServerBuildInformation() throws RemoteException, RteNotInitialized, Exception;

	/**
	 * Get the admin port number
	 * 
	 * @return port number
	 * @exception RemoteException
	 */
	public int getAdminPortNum() throws RemoteException;

	/**
	 * Set the admin port number
	 * 
	 * @exception RemoteException
	 */
	public void setAdminPortNum(int portNum) throws RemoteException;
	
	/**
	 * Get if record simulation trace is true
	 * 
	 * @return record
	 * @exception RemoteException
	 */
	public boolean isRecordSimulationTrace() throws RemoteException;

	/**
	 * Set record simulation trace [on|off]
	 * 
	 * @exception RemoteException
	 */
	public void setRecordSimulationTrace(boolean record) throws RemoteException;

	/**
	 * Get simulator start port
	 * 
	 * @return simulatorStartPort
	 * @exception RemoteException
	 */
	public int getSimulatorStartPort() throws RemoteException;

	/**
	 * Set simulator start port
	 * 
	 * @exception RemoteException
	 */
	public void setSimulatorStartPort(int startPort) throws RemoteException;

	/**
	 * Get simulator end port
	 * 
	 * @return simulatorEndPort
	 * @exception RemoteException
	 */
	public int getSimulatorEndPort() throws RemoteException;

	/**
	 * Set simulator end port
	 * 
	 * @exception RemoteException
	 */
	public void setSimulatorEndPort(int endPort) throws RemoteException;
	
	
}
