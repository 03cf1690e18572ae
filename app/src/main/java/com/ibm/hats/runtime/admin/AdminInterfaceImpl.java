package com.ibm.hats.runtime.admin;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.connmgr.AuthException;
import com.ibm.hats.runtime.connmgr.AuthInfo;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.ConnInfo;
import com.ibm.hats.runtime.connmgr.ConnStats;
import com.ibm.hats.runtime.connmgr.DbConn;
import com.ibm.hats.runtime.connmgr.DbConnStats;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.runtime.connmgr.HodConnInfo;
import com.ibm.hats.runtime.connmgr.HodConnStats;
import com.ibm.hats.runtime.connmgr.HodTraceInfo;
import com.ibm.hats.runtime.connmgr.LicenseInfo;
import com.ibm.hats.runtime.connmgr.LogInfo;
import com.ibm.hats.runtime.connmgr.Pool;
import com.ibm.hats.runtime.connmgr.PoolInfo;
import com.ibm.hats.runtime.connmgr.PoolStats;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.RteMsgs;
import com.ibm.hats.runtime.connmgr.RteNotInitialized;
import com.ibm.hats.runtime.connmgr.RuntimeTraceInfo;
import com.ibm.hats.runtime.connmgr.TraceInfo;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.runtime.connmgr.UserPoolStats;
import com.ibm.hats.util.HODRas;
import com.ibm.hats.util.HODRasSettings;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * This is the root class of all AdminServer functionality. This includes
 * emulator behavior (connections and connection pools) and runtime
 * features like logging & tracing, license metering, etc. This class
 * has method names that themselves have been grouped into logical
 * groupings by method name suffixes. For example, method getXXX (where
 * XXX is the name of anything) means to retrieve details of the
 * identified element. Method getXXXs (where XXX is the same thing)
 * gets information about all of the identified elements. The rules
 * by which the beginning of the suffix XXX is determined are:
 * 
 * the first letter of the suffix is capitalized
 * the words 'user' and 'url' are capitalized when they appear
 * names used by administration apps are the same names as used in methods here
 * similarly, a setter method is setXXX where XXX is the same
 *  
 * Non-suffixed names are reserved for those things that don't fit
 * into a larger grouping.
 * 
 * (ie each subgrouping of methods has the same root suffix)
 * 
 * 
 * getName
 * getFullName
 * getSystemProperty
 * 
 * Log Methods
 * getLogInfo
 * setLogInfo
 * readLogFile
 * clearLogFile
 * 
 * Trace Methods
 * getTraceInfo
 * setTraceInfo
 * clearTraceFile
 * setTraceFileName
 * readTraceFile
 * isRuntimeTracing
 * setRuntimeTracing
 * isJdbcTracing
 * setJdbcTracing
 * 
 * License Methods
 * getLicenseInfo
 * setLicenseInfo
 * 
 * Pool Methods
 * getPool
 * getPools
 * getPoolConnections
 *   
 * Connection Methods
 * getAllConnections
 */
public class AdminInterfaceImpl implements AdminInterface, ConnMgrConstants, Serializable {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Class name for RAS output.
	 */
	private final static String CLASSNAME = "com.ibm.hats.runtime.admin.AdminInterfaceImpl";

	/**
	 * Singleton instance for this class.
	 */
	private static AdminInterfaceImpl singleton = null;
	private static long singletonCreationTimeMsecs = 0;

	/**
	 * Get the singleton instance of this class.
	 */
	synchronized public static AdminInterfaceImpl getInstance()
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"getInstance",singleton);

		if (singleton == null) {
			if (Ras.anyTracing) Ras.trace(CLASSNAME,"getInstance","About to call new AdminInterfaceImpl()");
			singleton = new AdminInterfaceImpl();
			if (Ras.anyTracing) Ras.trace(CLASSNAME, "getInstance", 
					"Returned from call to new AdminInterfaceImpl()");
		}

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getInstance", singleton);

		return singleton;
	}

	static synchronized void shutdown() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "shutdown");

		if (singleton != null) {
			singleton = null;
		}

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "shutdown");
	}

	/**
	 * Constructor.
	 */
	private AdminInterfaceImpl() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "AdminInterfaceImpl");

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "AdminInterfaceImpl");
	}

	/**
	 * Finalizer.
	 */
	protected void finalize() throws Throwable {
		Ras.traceEntry(CLASSNAME, "finalize");

		if (singleton == this) {	    
		}

		Ras.traceExit(CLASSNAME, "finalize");
	}

	//--------------------------------------------------------------
	//
	// General Methods
	//
	//--------------------------------------------------------------

	/**
	 * Return the value of the given system property.
	 */
	public String getSystemProperty(String name) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getSystemProperty", name);
		return System.getProperty(name);
	}

	//--------------------------------------------------------------
	//
	// Pool Methods
	//
	//--------------------------------------------------------------

	/**
	 * Private method that retrieves the names of each connection pool
	 * as a String[].
	 * 
	 * @return the names of each connection pool as a String[], or an
	 *         empty String[] if there are none.
	 */
	private String[] getPoolNames()
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPoolNames");

		Enumeration pools = Pool.getPools();
		Vector names = new Vector();

		while (pools.hasMoreElements()) {
			Pool pool = (Pool) pools.nextElement();
			names.addElement(pool.getPoolSpec().getQualifiedPoolName());
		}

		String[] result = new String[names.size()];

		names.copyInto(result);

		return result;
	}

	public String getPoolx(String poolName) throws RemoteException {
		return AdminUtil.convertObjectToString(getPool(poolName));
	}

	/**
	 * Gets a PoolInfo object describing the connection pool identified by name.
	 * 
	 * @param poolName
	 *            name of the connection pool for which information is desired.
	 * @return description of the connection pool, or null if there is none.
	 */
	public PoolInfo getPool(String poolName) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPool", poolName);

		Pool pool = Pool.getPool(poolName);
		if (pool != null) {
			return pool.getPoolInfo();
		}
		return null;
	}

	public String getPoolsx() throws RemoteException {
		return AdminUtil.convertObjectToString(getPools());		
	}

	/**
	 * Gets descriptions of all known connection pools.
	 * 
	 * @return list of descriptions of all known connection pools.
	 */
	public PoolInfo[] getPools() {
		Vector list = new Vector();

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPools");

		String poolNames[] = getPoolNames();
		for (int i = 0; i < poolNames.length; i++ ) {
			Pool pool = Pool.getPool(poolNames[i]);
			if (pool != null) {
				list.add(pool.getPoolInfo());
			}
		}

		PoolInfo[] piArr = new PoolInfo[list.size()];
		list.copyInto(piArr);
		return piArr;
	}

	public String getUserPoolsx() throws RemoteException {
		return AdminUtil.convertObjectToString(getUserPools());		
	}

	/**
	 * Gets descriptions of all known User pools.
	 * 
	 * @return list of descriptions of all known User pools.
	 */
	public UserPoolInfo[] getUserPools() {
		Vector list = new Vector();

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getUserPools");

		String poolNames[] = UserPool.getPoolNames();
		for (int i = 0; i < poolNames.length; i++) {
			LocalUserPool userPool = (LocalUserPool)UserPool.lookup(poolNames[i]);
			if (userPool != null) {
				list.add(userPool.getUserPoolInfo());
			}
		}

		UserPoolInfo[] upiArr = new UserPoolInfo[list.size()];
		list.copyInto(upiArr);
		return upiArr;
	}

	/**
	 * Get a list of the names of all PoolSpecs as Strings.
	 *
	 * @return a list of pool specification names.
	 */
	public String[] getPoolSpecNames() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPoolSpecNames");

		Enumeration pools = PoolSpec.getPoolSpecs();
		Vector names = new Vector();

		while (pools.hasMoreElements()) {
			PoolSpec pool = (PoolSpec) pools.nextElement();
			names.addElement(pool.getQualifiedPoolName());
		}

		String[] result = new String[names.size()];

		names.copyInto(result);

		return result;
	}

	public String getPoolSpecx(String name) throws RemoteException {
		return AdminUtil.convertObjectToString(getPoolSpec(name));
	}			

	/**
	 * Return the PoolSpec identified by
	 * the passed in name.
	 *
	 * @param name fully qualified spec name of the connection pool spec to be returned.
	 * @return the identified PoolSpec.
	 */
	public PoolSpec getPoolSpec(String name) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPoolSpec", name);

		return PoolSpec.lookup(name);
	}

	//--------------------------------------------------------------
	//
	// LICENSING METHODS
	//
	//--------------------------------------------------------------

	public String getAllAdminLicenseInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getAllAdminLicenseInfo());
	}

	public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException {
		AdminLicenseInfo adminLicenseInfos[] = new AdminLicenseInfo[1];

		adminLicenseInfos[0] = getAdminLicenseInfo();

		return (adminLicenseInfos);
	}

	public String getAdminLicenseInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getAdminLicenseInfo());
	}

	public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getAdminLicenseInfo");

		LicenseManager lm = LicenseManager.getInstance();
		String appName = AdminUtil.getLocalAdminServerShortName(true);
		int numRegisteredLicenses = RuntimeConfig.getInt("numLicenses",1);
		int numActiveSessions = lm.getCurrentLicenseCount();
		int numLifeMaximum = lm.getMaxLifeLicenseCount();
		int numHourMaximum = lm.getMaxHourLicenseCount();

		AdminLicenseInfo ali = new AdminLicenseInfo(
				appName,
				numRegisteredLicenses,
				numActiveSessions,
				numLifeMaximum,              
				numHourMaximum
		);

		return ali;		
	}

	public String getLicenseInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getLicenseInfo());
	}

	/**
	 * Return license tracking-related information.
	 *
	 * @return the license information.
	 */
	public LicenseInfo getLicenseInfo() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getLicenseInfo");

		LicenseInfo licenseInfo = new LicenseInfo(
				RuntimeConfig.get("licenseFile", null, true),
				RuntimeConfig.get("licenseTracking",false,true),
				RuntimeConfig.getInt("numLicenses",-1,true));

		String info;

		info = "licenseFileName=" + licenseInfo.getLicenseFilename()
		+ " licenseTracking=" + licenseInfo.isLicenseTracking()
		+ " numLicenses=" + licenseInfo.getNumLicenses();

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getLicenseInfo", info);

		return licenseInfo;		
	}


	public void setLicenseInfox(String serialized) throws RemoteException, RteException {
		Object obj = AdminUtil.convertStringToObject(serialized);
		setLicenseInfo((LicenseInfo)obj);
	}

	/**
	 * Set license tracking-related information.
	 *
	 * @param licenseInfo the new license information.
	 *
	 * @exception RteException this should never happen.
	 */
	synchronized public void setLicenseInfo( LicenseInfo licenseInfo )
	throws RteException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"setLicenseInfo");
		RuntimeConfig.setString("licenseFile", licenseInfo.getLicenseFilename());
		RuntimeConfig.set("licenseTracking", licenseInfo.isLicenseTracking());
		RuntimeConfig.setInt("numLicenses", licenseInfo.getNumLicenses());
		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setLicenseInfo",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);            	
			}
		}
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME,
		"setLicenseInfo");
	}

	//--------------------------------------------------------------
	//
	// LOG METHODS
	//
	//--------------------------------------------------------------

	public String getLogInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getLogInfo());
	}

	/**
	 * Return log-related information.
	 *
	 * @return a holder for all the log configuration information.
	 */
	public LogInfo getLogInfo() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getLogInfo");

		LogInfo logInfo = new LogInfo(
				RuntimeConfig.get("logFile", null, true),
				Ras.getActualLogFileName(),
				Ras.getLogMask(), 
				Ras.logFileExists(),
				RuntimeConfig.getInt("maxLogFiles",0,true),
				RuntimeConfig.getInt("maxLogFileSize",0,true));

		String info;

		info = "fileName=" + logInfo.getFileName()
		+ " realFileName=" + logInfo.getRealFileName()
		+ " mask=" + logInfo.getMask()
		+ " fileExists=" + logInfo.fileExists();

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getLogInfo", info);

		return logInfo;		
	}

	public void setLogInfox(String serialized) throws RemoteException, RteException {
		Object obj = AdminUtil.convertStringToObject(serialized);
		setLogInfo((LogInfo)obj);
	}

	/**
	 * Set log-related information.
	 *
	 * @param logInfo the new log information.
	 *
	 * @exception RteException this should never happen.
	 */
	synchronized public void setLogInfo( LogInfo logInfo )
	throws RteException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"setLogInfo");

		RuntimeConfig.setString("logFile", logInfo.getFileName());
		RuntimeConfig.setInt("maxLogFiles", logInfo.getMaxLogfiles());
		RuntimeConfig.setInt("maxLogFileSize", logInfo.getMaxSizeLogfile());
		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setLicenseInfo",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);            	
			}
		}
		Ras.restartRas();
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "setLogInfo");
	}

	/**
	 * Return the last lines of the log file.
	 *
	 * @param maxLines the maximum number of lines to be returned.
	 * @return the last lines of the log file, at most maxLines of them.
	 */
	public String[] readLogFile(int maxLines) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "readLogFile", new Integer(maxLines));

		return readLogFile( -1, maxLines );
	}

	/**
	 * Return the lines of the log file that are in the
	 * given range. If the beginning line is 0 and the
	 * ending line is 10, for example, line 0 through 9
	 * will be returned (line numbers start at 0).  Use
	 * this with care.  If the log file is many thousands
	 * of lines long, copying the whole thing to an array
	 * that is returned with this method can cause performance
	 * problems.
	 *
	 * @param beginLine the line to start at, or -1 to return the
	 * 		last endLine lines of the file.
	 * @param endLine the line to end at, or -1 to indicate the
	 * 		end of the file.
	 * @return the lines of the log file that are in the
	 *		given range.
	 */
	public String[] readLogFile(int beginLine, int endLine) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "readLogFile",
				new Integer(beginLine), new Integer(endLine));

		if (Ras.logFileExists() == false) {
			return (new String[0]);
		}

		if ((endLine != -1) && (endLine < beginLine)) {
			return (new String[0]);
		}

		Vector list = new Vector();
		Reader r = null;

		try {
			r = Ras.openLogFile();
			BufferedReader br = new BufferedReader(r);
			String line;
			int i = 0;
			while (null != (line = br.readLine())) {
				if (beginLine != -1) {
					if (   (i >= beginLine)
							&& ((i < endLine) || (endLine == -1))) {
						list.addElement(line);
					}
					else if (i == endLine) {
						break;
					}
					++i;
				}
				else {
					list.addElement(line);
					if (   (endLine != -1)
							&& (list.size() > endLine)) {
						list.removeElementAt(0);
					}
				}
			}
		}
		catch (IOException ex) {
			Ras.logMessage(
					4L,
					CLASSNAME,
					"readLogFile",
					"UNEXPECTED_EXCEPTION",
					Util.getStackTrace(ex)
			);
		}
		finally {
			if (r != null) {
				try {
					r.close();
				}
				catch (IOException ex) {
				}
			}
		}

		String buf[] = new String[list.size()];
		list.copyInto(buf);

		return buf;
	}

	/**
	 * Clear the log file.
	 */
	synchronized public void clearLogFile() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "clearLogFile");
		Ras.clearLogFile();
	}

	//--------------------------------------------------------------
	//
	// TRACE METHODS
	//
	//--------------------------------------------------------------

	public String getTraceInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getTraceInfo());
	}

	/**
	 * Return trace-related information.
	 *
	 * @return a holder for all the trace configuration information.
	 */
	public TraceInfo getTraceInfo() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getTraceInfo");

		TraceInfo traceInfo = new TraceInfo(
				RuntimeConfig.get("traceFile", null, true),
				Ras.getActualTraceFileName(),
				Ras.traceFileExists(),
				RuntimeConfig.getInt("maxTraceFiles",0,true),
				RuntimeConfig.getInt("maxTraceFileSize",0,true));

		String info;

		info = "fileName=" + traceInfo.getFileName()
		+ " realFileName=" + traceInfo.getRealFileName()
		+ " fileExists=" + traceInfo.fileExists();

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getTraceInfo", info);

		return traceInfo;		
	}

	public void setTraceInfox(String serialized) throws RemoteException, RteException {
		Object obj = AdminUtil.convertStringToObject(serialized);
		setTraceInfo((TraceInfo)obj);
	}

	/**
	 * Set trace-related information.
	 *
	 * @param traceInfo the new trace information.
	 *
	 * @exception RteException this should never happen.
	 */
	synchronized public void setTraceInfo( TraceInfo traceInfo )
	throws RteException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"setTraceInfo");

		RuntimeConfig.setString("traceFile", traceInfo.getFileName());
		RuntimeConfig.setInt("maxTraceFiles", traceInfo.getMaxTracefiles());
		RuntimeConfig.setInt("maxTraceFileSize", traceInfo.getMaxSizeTracefile());
		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setLicenseInfo",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);            	
			}
		}
		Ras.restartRas();
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "setTraceInfo");
	}

	public String getRuntimeTraceInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getRuntimeTraceInfo());
	}

	/**
	 * Return runtime-related trace settings.
	 * 
	 * @return holder for runtime trace configuration information.
	 */
	public RuntimeTraceInfo getRuntimeTraceInfo() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getRuntimeTraceInfo");

		final RuntimeTraceInfo runtimeTraceInfo = new RuntimeTraceInfo(
				Ras.getComponentTraceLevel("RUNTIME"),
				Ras.getComponentTraceLevel("WIDGET"),
				Ras.getComponentTraceLevel("ACTION"),
				Ras.getComponentTraceLevel("COMPONENT"),
				Ras.getComponentTraceLevel("UTIL")
		);

		if (Ras.anyTracing) {
			String info = "runtimeLevel=" + runtimeTraceInfo.getRuntimeLevel()
			+ " runtimeWidgetLevel=" + runtimeTraceInfo.getRuntimeWidgetLevel()
			+ " runtimeActionLevel=" + runtimeTraceInfo.getRuntimeActionLevel()
			+ " runtimeComponentLevel=" + runtimeTraceInfo.getRuntimeComponentLevel()
			+ " runtimeUtilLevel=" + runtimeTraceInfo.getRuntimeUtilLevel();
			Ras.traceExit(CLASSNAME, "getTraceInfo", info);
		}

		return runtimeTraceInfo;
	}

	public void setRuntimeTraceInfox(String runtimeTraceInfo) throws RemoteException, RteException {
		Object obj = AdminUtil.convertStringToObject(runtimeTraceInfo);
		setRuntimeTraceInfo((RuntimeTraceInfo)obj);
	}

	/**
	 * Set runtime-related trace settings.
	 * 
	 * @param runtimeTraceInfo information for runtime trace configuration
	 *        settings.
	 */
	synchronized public void setRuntimeTraceInfo( RuntimeTraceInfo runtimeTraceInfo )
	throws RteException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"setRuntimeTraceInfo");

		int level;

		if ((level = runtimeTraceInfo.getRuntimeLevel()) == -1) {
			RuntimeConfig.remove("trace.RUNTIME");
		} else {
			RuntimeConfig.setInt("trace.RUNTIME", level);
		}
		if ((level = runtimeTraceInfo.getRuntimeWidgetLevel()) == -1) {
			RuntimeConfig.remove("trace.RUNTIME.WIDGET");
		} else {
			RuntimeConfig.setInt("trace.RUNTIME.WIDGET", level);
		}
		if ((level = runtimeTraceInfo.getRuntimeActionLevel()) == -1) {
			RuntimeConfig.remove("trace.RUNTIME.ACTION");
		} else {
			RuntimeConfig.setInt("trace.RUNTIME.ACTION", level);
		}
		if ((level = runtimeTraceInfo.getRuntimeComponentLevel()) == -1) {
			RuntimeConfig.remove("trace.RUNTIME.COMPONENT");
		} else {
			RuntimeConfig.setInt("trace.RUNTIME.COMPONENT", level);
		}
		if ((level = runtimeTraceInfo.getRuntimeUtilLevel()) == -1) {
			RuntimeConfig.remove("trace.UTIL");
		} else {
			RuntimeConfig.setInt("trace.UTIL", level);
		}
		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setLicenseInfo",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);            	
			}
		}
		Ras.restartRas();
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "setRuntimeTraceInfo");
	}

	/**
	 * Clear the trace file.
	 */
	synchronized public void clearTraceFile() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "clearTraceFile");
		Ras.clearTraceFile();
	}

	/**
	 * Set the name of the trace file. Only traces the call.
	 *
	 * @param fileName the name of the trace file.
	 *
	 * @exception RteException if there was a problem doing this.
	 */
	synchronized public void setTraceFileName( String fileName ) throws RteException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "setTraceFilename", fileName);
	}

	/**
	 * Return the last lines of the trace file.
	 *
	 * @param maxLines the maximum number of lines to be returned.
	 * @return the last lines of the trace file, at most maxLines of them.
	 */
	public String[] readTraceFile(int maxLines) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "readTraceFile", new Integer(maxLines));

		return readTraceFile( -1, maxLines );
	}

	/**
	 * Return the lines of the trace file that are in the
	 * given range. If the beginning line is 0 and the
	 * ending line is 10, for example, line 0 through 9
	 * will be returned (line numbers start at 0).  Use
	 * this with care.  If the trace file is many thousands
	 * of lines long, copying the whole thing to an array
	 * that is returned with this method can cause performance
	 * problems.
	 *
	 * @param beginLine the line to start at, or -1 to return the
	 * 		last endLine lines of the file.
	 * @param endLine the line to end at, or -1 to indicate the
	 * 		end of the file.
	 * @return the lines of the trace file that are in the
	 *		given range.
	 */
	public String[] readTraceFile(int beginLine, int endLine) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "readTraceFile",
				new Integer(beginLine), new Integer(endLine));

		if (Ras.traceFileExists() == false) {
			return (new String[0]);
		}

		if ((endLine != -1) && (endLine < beginLine)) {
			return (new String[0]);
		}

		Vector list = new Vector();
		Reader r = null;

		try {
			r = Ras.openTraceFile();
			BufferedReader br = new BufferedReader(r);
			String line;
			int i = 0;
			while (null != (line = br.readLine())) {
				if (beginLine != -1) {
					if (   (i >= beginLine)
							&& ((i < endLine) || (endLine == -1))) {
						list.addElement(line);
					}
					else if (i == endLine) {
						break;
					}
					++i;
				}
				else {
					list.addElement(line);
					if (   (endLine != -1)
							&& (list.size() > endLine)) {
						list.removeElementAt(0);
					}
				}
			}
		}
		catch (IOException ioEx) {
			Ras.logMessage(
					4L,
					CLASSNAME,
					"readTraceFile",
					"UNEXPECTED_EXCEPTION",
					Util.getStackTrace(ioEx)
			);
		}
		finally {
			if (r != null) {
				try {
					r.close();
				}
				catch (IOException ex) {
				}
			}
		}

		String buf[] = new String[list.size()];
		list.copyInto(buf);

		return buf;
	}

	/**
	 * Return true if runtime tracing is enabled, false otherwise.
	 *
	 * @return true if runtime tracing is enabled, false otherwise.
	 */
	public boolean isRuntimeTracing() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"isRuntimeTracing");

		return Ras.isComponentTracing("RUNTIME");
	}

	/**
	 * Set the runtime tracing. Only traces the call.
	 *
	 * @param on turn runtime tracing on if true, off if false.
	 */
	synchronized public void setRuntimeTracing( boolean on ) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"setRuntimeTracing",
		new Boolean(on));
	}

	/**
	 * JDBC driver tracing is not supported; always returns false.
	 *
	 * @return false.
	 */
	public boolean isJdbcTracing() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"isJdbcTracing");

		return false;
	}

	/**
	 * Set the JDBC driver tracing. Only traces the call.
	 *
	 * @param on turn JDBC driver tracing on if true, off if false.
	 */
	synchronized public void setJdbcTracing( boolean on ) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"setJdbcTracing",
		new Boolean(on));
	}

	public String getHodTraceInfox() throws RemoteException {
		return AdminUtil.convertObjectToString(getHodTraceInfo());
	}

	/**
	 * Return HOD-related trace settings.
	 *
	 * @return holder for HOD trace configuration information.
	 */
	public HodTraceInfo getHodTraceInfo() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getHodTraceInfo");

		// Get actual HOD settings
		HODRasSettings hodRasSettings = HODRas.getHODRasSettings();

		// Package as info object
		final HodTraceInfo hodTraceInfo = new HodTraceInfo(
				hodRasSettings.getPSTracingLevel(),
				hodRasSettings.getDSTracingLevel(),
				hodRasSettings.getTransportTracingLevel(),
				hodRasSettings.getMacroTracingLevel(),
				hodRasSettings.getUserMacroTracingLevel(),
				hodRasSettings.getSessionTracingLevel(),
				hodRasSettings.isPSEventTracing(),
				hodRasSettings.isOIAEventTracing(),
				hodRasSettings.isCommEventTracing(),
				hodRasSettings.isDisplayTerminal()
		);

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getHodTraceInfo", 
				hodTraceInfo);

		return hodTraceInfo;
	}

	public void setHodTraceInfox(String hodTraceInfo) throws RemoteException {
		Object obj = AdminUtil.convertStringToObject(hodTraceInfo);
		setHodTraceInfo((HodTraceInfo)obj);
	}

	/**
	 * Set HOD-related information.
	 *
	 * @param hodTraceInfo the new HOD trace information.
	 *
	 */
	synchronized public void setHodTraceInfo( HodTraceInfo hodTraceInfo )
	{
		final String methodName = "setHodTraceInfo";
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, methodName);

		HODRas.setPSTracingLevel(hodTraceInfo.getPsTracingLevel());
		HODRas.setDSTracingLevel(hodTraceInfo.getDsTracingLevel());
		HODRas.setTransportTracingLevel(hodTraceInfo.getTransportTracingLevel());
		HODRas.setMacroTracingLevel(hodTraceInfo.getMacroTracingLevel());
		HODRas.setUserMacroTracingLevel(hodTraceInfo.getUserMacroTracingLevel());
		HODRas.setSessionTracingLevel(hodTraceInfo.getSessionTracingLevel());
		HODRas.setPSEventTracing(hodTraceInfo.isPsEventTracing());
		HODRas.setOIAEventTracing(hodTraceInfo.isOiaEventTracing());
		HODRas.setCommEventTracing(hodTraceInfo.isCommEventTracing());
		HODRas.setDisplayTerminal(hodTraceInfo.isDisplayTerminal());

		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setLicenseInfo",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);            	
			}
		}    

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, methodName);
	}

	public static synchronized void changePasswordHelper(LocalUserPool userPool,
			String userKey,
			String newPassword,
			byte[] passDigest,
			AuthInfo authInfo)
	throws RteException, HatsException
	{
		if (userPool == null) {
			throw new RteException(RteMsgs.genMsg("USERPOOL_NOT_FOUND", "null"));
		}
		userPool.changePassword(userKey, newPassword, passDigest);
	}

	public void changePassword(String userPoolName, String userKey,
			String newPassword, byte[] passDigest, String authInfoString)
	throws RemoteException, RteException, HatsException
	{
		Object obj = AdminUtil.convertStringToObject(authInfoString);
		this.changePassword(userPoolName, userKey, newPassword, passDigest, (AuthInfo)obj);
	}

	synchronized public void changePassword(
			String userPoolName,
			String userKey,
			String newPassword,
			byte[] passDigest,
			AuthInfo authInfo) 
	throws RteException, HatsException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"changePassword",
		userPoolName,
		userKey);

		LocalUserPool userPool = (LocalUserPool) (UserPool.lookup(userPoolName));

		changePasswordHelper(userPool, userKey, newPassword, passDigest, authInfo);
	}

	synchronized public void persistUserPool(String userPoolName)
	throws RteException, IOException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"persistUserPool",
		userPoolName);

		LocalUserPool userPool = (LocalUserPool) (UserPool.lookup(userPoolName));

		if (userPool == null) {
			throw new RteException(RteMsgs.genMsg("USERPOOL_NOT_FOUND", userPoolName));
		}

		userPool.persist(null);
	}

	/**
	 * Returns state of the user (used for user listener).
	 *
	 * @return state of the user.
	 *
	 * @exception RteException if user pool doesn't exist.
	 */
	public int getUserState(String userPoolName, String userName)
	throws RteException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
		"getUserState",
		userPoolName,
		userName);

		LocalUserPool userPool = (LocalUserPool) (UserPool.lookup(userPoolName));

		if (userPool == null) {
			throw new RteException(RteMsgs.genMsg("USERPOOL_NOT_FOUND", userPoolName));
		}

		int userState = userPool.getUserState(userName);

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getUserState", new Integer(userState));
		return userState;
	}

	public static UserPoolStats getUserPoolStatsHelper(LocalUserPool localUserPool) {
		return new UserPoolStats(
				localUserPool.getGetCounter(),
				localUserPool.getFreeCounter(),
				localUserPool.getExceptionCounter()
		);
	}

	public String getUserPoolStatsx(String userPoolName) throws RemoteException, RteException {
		return AdminUtil.convertObjectToString(getUserPoolStats(userPoolName));
	}

	/**
	 * Return the UserPoolStats object for the passed in user pool name.
	 * 
	 * @param userPoolName user pool name.
	 * @return the UserPoolStats object.
	 * 
	 * @exception RteException if there was a problem doing this.
	 */
	public UserPoolStats getUserPoolStats(String userPoolName)
	throws RteException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getUserPoolStats", userPoolName);
		LocalUserPool localUserPool = (LocalUserPool) UserPool.lookup(userPoolName);
		if (localUserPool != null) {
			return getUserPoolStatsHelper(localUserPool);
		} 
		throw new RteException(RteMsgs.genMsg("USERPOOL_NOT_FOUND", userPoolName));
	}

	public static PoolStats getPoolStatsHelper(Pool pool) {
		return new PoolStats(
				pool.getActiveConnectionsCounter(),
				pool.getInUseConnectionsCounter(),
				pool.getIdleConnectionsCounter(),
				pool.getUnusableConnectionsCounter()
		);
	}

	public String getPoolStatsx(String poolName) 
	throws RemoteException, RteException 
	{
		return AdminUtil.convertObjectToString(getPoolStats(poolName));
	}            

	/**
	 * Return the PoolStats object for the passed in pool name.
	 *
	 * @return the PoolStats object.
	 *
	 * @exception RteException if there was a problem doing this.
	 */
	public PoolStats getPoolStats(String poolName) throws RteException       
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPoolStats", poolName);

		Pool pool = Pool.getPool(poolName);
		if (pool != null) {
			return getPoolStatsHelper(pool);
		}

		throw new RteException(RteMsgs.genMsg("CONNECTION_POOL_NOT_FOUND", poolName));
	}

	public static ConnInfo[] getPoolConnectionsHelper(Pool pool) {
		Vector connsVector = new Vector();
		Enumeration poolConns = pool.getConnections();
		while (poolConns.hasMoreElements()) {
			connsVector.addElement(((Conn)poolConns.nextElement()).getConnInfo());
		}
		ConnInfo[] connInfoArr = new ConnInfo[connsVector.size()];
		connsVector.copyInto(connInfoArr);
		return connInfoArr;
	}

	public String getAllConnectionsx() throws RemoteException, RteException 
	{
		return AdminUtil.convertObjectToString(getAllConnections());
	}

	public ConnInfo[] getAllConnections() throws RteException 
	{
		Vector list = new Vector();
		final String methodName = "getAllConnections";
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, methodName);

		String poolNames[] = getPoolNames();
		for (int i = 0; i < poolNames.length; i++ ) {
			list.addElement(getPoolConnections(poolNames[i]));
		}

		// Count all the entries in the array of arrays
		int size = 0;
		for (int i = 0; i < list.size(); i++ ) {
			size += ((ConnInfo[])list.elementAt(i)).length;
		}

		// Now convert the vector of array of ConnInfo into a simple array of ConnInfo
		int i = 0;
		ConnInfo[] connInfos = new ConnInfo[size];
		for (int j = 0; j < list.size(); j++ ) {
			ConnInfo[] poolConnInfos = (ConnInfo[])list.elementAt(j);
			String name = getName();
			for (int k = 0; k < poolConnInfos.length; k++ ) {
				ConnInfo connInfo = poolConnInfos[k];
				// Ensure that the ConnStats object are retrieved in thread-safe fashion
				connInfo.cacheConnStats();
				connInfo.setAdminServerName(name);
				connInfos[i++] = connInfo;
			}
		}

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, methodName, "number of ConnInfo entries = "
				+ connInfos.length);

		return connInfos;
	}

	public String getAllConnectionsSearchx(String searchKey, String searchValue, String searchLocale) 
	throws RemoteException, RteException {
		Object obj = AdminUtil.convertStringToObject(searchLocale);
		return AdminUtil.convertObjectToString(getAllConnectionsSearch(searchKey, searchValue, (Locale)obj));
	}

	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, String searchLocale) 
	throws RteException 
	{
		Object obj = AdminUtil.convertStringToObject(searchLocale);
		return getAllConnectionsSearch(searchKey, searchValue, (Locale)obj);
	}

	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, Locale searchLocale) 
	throws RteException 
	{
		Vector list = new Vector();
		final String methodName = "getAllConnectionsSearch";
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, methodName, searchKey, searchValue);

		String poolNames[] = getPoolNames();
		for (int i = 0; i < poolNames.length; i++ ) {
			list.addElement(getPoolConnections(poolNames[i]));
		}

		// Count all the entries in the array of arrays
		int size = 0;
		for (int i = 0; i < list.size(); i++ ) {
			size += ((ConnInfo[])list.elementAt(i)).length;
		}
		// Now convert the vector of array of ConnInfo into a simple array of ConnInfo
		int i = 0;
		int newSize = 0;
		ConnInfo[] connInfos = new ConnInfo[size];
		for (int j = 0; j < list.size(); j++ ) {
			ConnInfo[] poolConnInfos = (ConnInfo[])list.elementAt(j);
			String name = getName();
			for (int k = 0; k < poolConnInfos.length; k++ ) {
				ConnInfo connInfo = poolConnInfos[k];
				// Ensure that the ConnStats object are retrieved in thread-safe fashion
				connInfo.cacheConnStats();
				connInfo.setAdminServerName(name);
				//Determine if this entry should be part of the list based on searchKey
				if (elementMeetsSearchCriteria(searchKey, searchValue, searchLocale, connInfo)) {
					connInfos[i++] = connInfo;
					newSize++;
				}
			}
		}
		// Now create a new array big enough to hold matches, and put them there.
		ConnInfo[] matchList = new ConnInfo[newSize];
		for (int n = 0; n < newSize; n++) {
			matchList[n] = connInfos[n];
		}
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, methodName, "number of ConnInfo entries = "
				+ matchList.length);

		return matchList;
	}

	//Determines if arg "connInfo" matches search criteria, get value based on key, and
	//compare with value.
	private boolean elementMeetsSearchCriteria(String key, String value,
			Locale searchLocale, ConnInfo connInfo) {
		boolean matches = false;
		ConnSpec connSpec = connInfo.getSpec();
		String connType = connInfo.getConnType();
		HodConnInfo hodConnInfo = (HodConnInfo) connInfo;
		HatsMsgs msgs = HATSAdminServlet.getMessages(searchLocale);
		final String methodName = "elementMeetsSearchCriteria";

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, methodName);

		String compareValue = ""; //value of applicable column

		if (key.equals("connIdentifier")){
			compareValue = connInfo.getTitle();
		} else if (key.equals("connDefName")){
			compareValue = connSpec.getName();
		} else if (key.equals("ipAddress")){
			compareValue = connInfo.getOwner();
		} else if (key.equals("TNServerPort")){
			compareValue = connInfo.getConnDestination();
		} else if (key.equals("luName")){
			String status = null;
			if (connType.equals("3270")) {
				String luName = hodConnInfo.getLuName();
				if (luName == null || luName.length() == 0) {
					status = msgs.get("KEY_NONE");
				} else {
					status = hodConnInfo.getLuName();
				}
			} else {
				status = msgs.get("KEY_NOTAPPLICABLE");
			}
			compareValue = status;
		} else if (key.equals("sessionIdentifier")){
			compareValue = connInfo.getHttpSessionId();
		} else if (key.equals("applicationName")){
			String name = connInfo.getAdminServerName();
			int j;
			if ((j = name.lastIndexOf('|')) == -1) {
				j = 0;
			}
			String appName = name.substring(j + 1);
			compareValue = appName;
		} else if (key.equals("commStatus")){
			ConnStats connStats = null;
			try {
				connStats = connInfo.getConnStats();
			} catch (RteException rte) {
				connStats = null;
			}
			HodConnStats hodConnStats;

			hodConnStats = (HodConnStats) connStats;
			if (hodConnStats != null) {
				int commStatus = hodConnStats.getCommStatus();
				switch (commStatus) {
				case 0:
					compareValue = msgs.get("KEY_INIT");
					break;
				case 1:
					compareValue =  msgs.get("KEY_PNDINACT");
					break;
				case 2:
					compareValue = msgs.get("KEY_INACTIVE");
					break;
				case 3:
					compareValue = msgs.get("KEY_PNDACT");
					break;
				case 4:
					compareValue = msgs.get("KEY_ACTIVE");
					break;
				case 5:
					compareValue = msgs.get("KEY_READY");
					break;
				default:
					compareValue = String.valueOf(commStatus);
				break;
				}
			}
		} else if (key.equals("displayTerminal")){
			boolean toggle = false;
			int except = 0;
			try {
				toggle = hodConnInfo.hasDisplay();
			} catch (RteException re) {
				except = 1;
			}
			String status;
			if (except == 1) {
				status = msgs.get("KEY_UNKNOWN");
			} else {
				if (toggle) {
					status = msgs.get("KEY_ON");
				} else {
					status = msgs.get("KEY_OFF");
				}
			}
			compareValue = status;
		}

		// Convert asterisks in the String to .*, which is the java regular expressions counterpart
		String regexValue = "";
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == '*') {
				regexValue = regexValue + ".*";
			} else {
				regexValue = regexValue + value.charAt(i);
			}
		}
		if (Ras.anyTracing) Ras.trace(CLASSNAME, methodName, "value=" + value
				+ " converted to regular expression -> " + regexValue);
		// Compare parameter value to compareValue
		// Case-insensitive comparison.
		regexValue = regexValue.toLowerCase(searchLocale);
		compareValue = compareValue.toLowerCase(searchLocale);

		if (compareValue.matches(regexValue)) {
			matches = true;
		} else {
			matches = false;
		}
		if (Ras.anyTracing) Ras.trace(CLASSNAME, methodName, "CompareValue=" + compareValue +", regexValue = " + regexValue);

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, methodName, "matches=" + matches);
		return matches;
	}


	public String getPoolConnectionsx(String poolName) throws RemoteException, RteException {
		return AdminUtil.convertObjectToString(getPoolConnections(poolName));
	}

	public ConnInfo[] getPoolConnections(String poolName) throws RteException {

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getPoolConnections", poolName);

		Pool pool = Pool.getPool(poolName);
		if (pool != null) {
			return getPoolConnectionsHelper(pool);
		}

		throw new RteException("No connection pool named " + poolName);
	}

	public static ConnStats getConnStatsHelper(Conn conn) throws RteException {
		Object beanRef = conn.getBeanRef();
		if (conn instanceof DbConn) {
			return new DbConnStats(
					conn.getState(),
					conn.getLastUsedTimestamp(),
					(beanRef != null)?beanRef.getClass().getName():""
			);
		} else if (conn instanceof HodConn) {
			Session session = ((HodConn)conn).getConnection();
			return new HodConnStats(
					conn.getState(),
					conn.getLastUsedTimestamp(),
					(session != null) ? session.getCommStatus() : -1,
					(beanRef != null)?beanRef.getClass().getName():""
			);
		}
		Ras.logMessage(
				4L,
				CLASSNAME,
				"getConnStatsHelper",
				1,
				RuntimeUtil.getMsgs(),
				"INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
				conn.getClass().getName()
		);
		throw new RteException(
				RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",conn.getClass().getName())
		);
	}

	public String getConnStatsx(String connName) throws RemoteException, RteException {
		return AdminUtil.convertObjectToString(getConnStats(connName));
	}

	public ConnStats getConnStats(String connName) throws RteException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getConnStats", connName);

		Conn conn = Conn.lookup(connName);
		if (conn != null) {
			return getConnStatsHelper(conn);
		}

		throw new RteException("No Conn object named " + connName);
	}


	synchronized public void addDisplayHelper(Conn conn) throws RteException {
		conn.getBeanRef();
		if (conn instanceof DbConn) {
			return;
		} else if (conn instanceof HodConn) {
			((HodConn)conn).addDisplay();
			return;
		}
		Ras.logMessage(
				4L,
				CLASSNAME,
				"addDisplayHelper",
				1,
				RuntimeUtil.getMsgs(),
				"INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
				conn.getClass().getName()
		);
		throw new RteException(
				RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",conn.getClass().getName())
		);
	}

	public void addDisplay(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "addDisplay", connName);
		Conn conn = Conn.lookup(connName);
		if (conn != null) {
			getInstance().addDisplayHelper(conn);
			return;
		}
		throw new RteException("No Conn object named " + connName);
	}


	synchronized public void removeDisplayHelper(Conn conn) {
		conn.getBeanRef();
		if (conn instanceof DbConn) {
			return;
		} else if (conn instanceof HodConn) {
			((HodConn)conn).removeDisplay();
			return;
		}
		Ras.logMessage(
				4L,
				CLASSNAME,
				"removeDisplayHelper",
				1,
				RuntimeUtil.getMsgs(),
				"INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
				conn.getClass().getName()
		);
	}

	public void removeDisplay(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "removeDisplay", connName);
		Conn conn = Conn.lookup(connName);
		if (conn != null) {
			getInstance().removeDisplayHelper(conn);
			return;
		}
		throw new RteException("No Conn object named " + connName);
	}


	synchronized public boolean hasDisplayHelper(Conn conn) {
		conn.getBeanRef();
		if (conn instanceof DbConn) {
			return false;
		} else if (conn instanceof HodConn) {
			return ((HodConn)conn).getScreen() == null ? false : true;
		}
		Ras.logMessage(
				4L,
				CLASSNAME,
				"hasDisplayHelper",
				1,
				RuntimeUtil.getMsgs(),
				"INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
				conn.getClass().getName()
		);
		return false;
	}

	public boolean hasDisplay(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "hasDisplay", connName);
		Conn conn = Conn.lookup(connName);
		if (conn != null) {
			return getInstance().hasDisplayHelper(conn);
		}
		throw new RteException("No Conn object named " + connName);
	}

	void deleteConnHelper(Conn conn, AuthInfo authInfo) throws AuthException {
		if (RuntimeUtil.RteIsRunning()) {
			if (conn != null) {
				// State 4: connection already deleted
				if (conn.getState() != 4) {
					Pool pool = conn.getPool();
					if (pool != null) {
						pool.deleteConn(conn, null, null);
					}
				}
			}
		}
	}

	public void deleteConn(String connName,String authInfoString) throws RemoteException, AuthException {
		Object obj = AdminUtil.convertStringToObject(authInfoString);
		this.deleteConn(connName, (AuthInfo)obj);
	}

	public void deleteConn(String connName, AuthInfo authInfo) throws RemoteException, AuthException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "deleteConn", connName);
		Conn conn = Conn.lookup(connName);
		if (conn != null) {
			getInstance().deleteConnHelper(conn, authInfo);
		}
	}

	public String getName() {
		return AdminClient.getAdminServer().getName();
	}

	public String getFullName() {
		return AdminClient.getAdminServer().getFullName();
	}

	public boolean getIoTracingFlag() throws RemoteException {
		return Ras.isComponentTracing( "INTEGOBJECT" );
	}

	public void setIoTracingFlag(boolean ioTracingFlag) throws RemoteException {
		if (ioTracingFlag) {
			RuntimeConfig.setInt("trace.MELVOVIO", 
					7);
		}
		else {
			RuntimeConfig.remove("trace.MELVOVIO");
		}
		Ras.restartRas();
	}

	public String getIoTracingPattern() throws RemoteException {
		return Ras.getIoTracingPattern();
	}

	public void setIoTracingPattern(String pattern) throws RemoteException {
		Ras.setIoTracingPattern( pattern );
		Ras.restartRas();
	}

	public int getAppletTraceLevel() throws RemoteException {
		if (Ras.anyTracing) Ras.trace(CLASSNAME, "getAppletTraceLevel", "Getting applet trace level.");
		return RuntimeConfig.getInt("trace.APPLET", 0);
	}

	public void setAppletTraceLevel(int appletTraceLevel) throws RemoteException {
		if (Ras.anyTracing) Ras.trace(CLASSNAME, "setAppletTraceLevel", 
		"Setting applet trace level to " + appletTraceLevel);
		if (appletTraceLevel == 0) {
			RuntimeConfig.remove("trace.APPLET");
		}
		else {
			RuntimeConfig.setInt("trace.APPLET", appletTraceLevel);
		}
		Ras.restartRas();
	}

	public void setDigestedUserListPassword(byte[] digestedPassword, boolean stash) throws RemoteException {
		com.ibm.hats.runtime.connmgr.Runtime.setDigestedUserListPassword(digestedPassword, stash);
		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setDigestedUserListPassword",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);
			}
		}
	}

	public void setKeyringPassword(String keyringPW, boolean stash) throws RemoteException {
		// Intentionally does nothing.
	}

	public String[] getServerBuildInformation() 
	throws RemoteException, RteNotInitialized, Exception 
	{
		return RuntimeConfig.getServerBuildInformation();
	}

	public int getAdminPortNum() throws RemoteException {
		return RuntimeConfig.getInt("adminPortNum", 2809);
	}

	public void setAdminPortNum(int portNum) throws RemoteException {
		RuntimeConfig.setInt("adminPortNum", portNum);
		try {
			RuntimeConfig.persistSettings();
		} catch (IOException ioe) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,
						"setLicenseInfo",
						"RuntimeConfig.persistSettings() exception: " + ioe
				);            	
			}
		}
	}

	public boolean isRecordSimulationTrace() throws RemoteException{
		return RuntimeConfig.getBoolean("recordSimulationTrace", 
				false);
	}

	public synchronized void setRecordSimulationTrace(boolean on) throws RemoteException {
		RuntimeConfig.setBoolean("recordSimulationTrace", on);
	}

	public int getSimulatorStartPort() throws RemoteException {
		return RuntimeConfig.getInt("startPort", 
				7021);
	}

	public void setSimulatorStartPort(int portNum) throws RemoteException{
		RuntimeConfig.setInt("startPort", portNum);
	}

	public int getSimulatorEndPort() throws RemoteException {
		return RuntimeConfig.getInt("endPort", 
				7050);
	}

	public void setSimulatorEndPort(int portNum) throws RemoteException{
		RuntimeConfig.setInt("endPort", portNum);
	}
}
