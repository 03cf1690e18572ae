/*
 * Publishes the runtime's administration operations as WebSphere MBeans through a lazily created
 * singleton. getInstance builds the singleton, which takes the shared AdminInterface from
 * AdminInterfaceImpl.getInstance(). Each register call then activates one "HATSMBean" per plugin
 * name through MBeanFactory, using this object as the collaborator, and records that name so
 * shutdown can deactivate all of them. Almost every admin method passes straight through to that
 * AdminInterface. Methods ending in x convert objects to and from strings with AdminUtil, and many
 * rethrow failures through AdminUtil.wrapAdminException. The first register call also fills static
 * naming data (JVM suffix, host address, creation time) that the package reads through static
 * getters, so those getters return defaults until it runs.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.ConnMgrConstants;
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
import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.MBeanFactory;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.management.exception.AdminException;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

// AdminServerWAS is the java interface used for admin commands
// When running on Websphere, this class will register itself using the
// Websphere HATS MBean interface. Then the administrative console can use
// the AdminServer interface by using the registered MBean.

public class AdminServerWAS extends RuntimeCollaborator implements ConnMgrConstants, AdminServerInterface,
		Serializable {

	private static final String Copyright = "\u00a9 Copyright Acme Software 2007, 2013.";

	private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminServerWAS";

	/**
	 * Stays null if the constructor throws, so each later getInstance call tries to build it
	 * again.
	 */
	private static AdminServerWAS singleton = null;
	/**
	 * 0 means the setting has not been read yet; getLocalRmiRegPort fills and caches it.
	 */
	private static int localRmiRegPort = 0;

	/**
	 * Set by the first register call: the WebSphere JVM suffix with ':' and '|' turned into '+',
	 * plus "<ASID>" on z/OS. It forms the middle segment of every MBean name this class activates.
	 */
	private static String jvmSuffix = "";
	/**
	 * jvmSuffix, then '@', then the creation time in milliseconds, e.g. "n+s@12345"; built once in
	 * the first register call.
	 */
	private static String jvmSuffixAndCreationTime = "";
	private static String singletonName = "";
	private static String singletonHostAddress = "";
	/**
	 * Recorded once by the first register call, after the naming step, even if host lookup failed.
	 */
	private static long singletonCreationTimeMsecs = 0;
	private static String singletonCreationTimeMsecsString;

	private final static String HATSMBEAN_DESCRIPTOR = "com/ibm/hats/runtime/admin/descriptor/HATSMBean.xml";

	private static MBeanFactory mbeanFactory = null;
	/**
	 * Every MBean name passed to activateMBean, in registration order; register uses it to detect
	 * repeats, and shutdown walks it. Entries are only ever added.
	 */
	private static Vector mbeanNames = new Vector();

	/**
	 * Synchronized so concurrent first calls cannot create two instances; returns null while
	 * construction keeps failing.
	 */
	public static synchronized AdminServerWAS getInstance() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getInstance", singleton);
		}

		if (singleton == null) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "getInstance", "About to call new AdminServer()");
			}
			try {
				singleton = new AdminServerWAS();
			} catch (RemoteException rEx) {
				// The exception is only logged, so the caller receives null rather than an
				// exception.
				Ras.logMessage(4L, CLASSNAME, "getInstance", "UNEXPECTED_EXCEPTION", Util.getStackTrace(rEx));
			}

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "getInstance", "Returned from call to new AdminServer()");
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getInstance", singleton);
		}
		return singleton;
	}

	/**
	 * Static and unsynchronized; takes a fresh factory and deactivates every recorded name. A
	 * failure on one name is only traced and the loop moves on, and the list is not cleared, so a
	 * second call tries every name again.
	 */
	public static void shutdown() {
		final String methodName = "shutdown";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		mbeanFactory = AdminServiceFactory.getMBeanFactory();
		String mbeanName = "";
		for (int i = 0; i < mbeanNames.size(); i++) {
			try {
				mbeanName = (String) mbeanNames.elementAt(i);
				mbeanFactory.deactivateMBean(mbeanName);
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, methodName, "HATSMBean deactivated: " + mbeanName);
				}
			} catch (AdminException e) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, methodName, "Exception deactivating HATSMBean " + mbeanName + ": " + e);
				}
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	}

	/**
	 * Returns "" until register has run.
	 */
	static String getJvmSuffix() {
		return jvmSuffix;
	}

	static String getJvmSuffixAndCreationTime() {
		return jvmSuffixAndCreationTime;
	}

	/**
	 * Reads HPAdminPortNumber from RuntimeConfig with "2809" as the default and caches the parsed
	 * value. A non-numeric value such as "abc" throws NumberFormatException, which sets 2809 and
	 * logs the bad setting. A setting of "0" parses to 0, which leaves the cache looking unread,
	 * so it is read again on every call.
	 */
	public int getLocalRmiRegPort() {
		String temp = "";
		if (localRmiRegPort == 0) {
			try {
				temp = RuntimeConfig.getString("HPAdminPortNumber", new Integer(2809).toString(), false);
				localRmiRegPort = Integer.parseInt(temp);
			} // try
			catch (NumberFormatException nfEx) {
				localRmiRegPort = 2809;
				Ras.logMessage(4L, CLASSNAME, "getLocalRmiRegPort", "INVALID_NUMBER_IN_SETTINGS", temp,
						"HPAdminPortNumber", "", new Integer(2809).toString());
			} // catch
		}
		return localRmiRegPort;
	}

	static String getSingletonName() {
		return singletonName;
	}

	static long getSingletonCreationTimeMsecs() {
		return singletonCreationTimeMsecs;
	}

	/**
	 * Unlike the other static getters this field has no initializer, so it returns null until
	 * register has run.
	 */
	static String getSingletonCreationTimeMsecsString() {
		return singletonCreationTimeMsecsString;
	}

	/**
	 * Package, '|', prefix, '|', plugin name, using the prefix without the z/OS ASID; a non-empty
	 * value tells register that the first registration already happened.
	 */
	private String name = "";
	/**
	 * Same shape as name but built from jvmSuffix, so on z/OS it includes the ASID; it is the name
	 * of the first activated MBean.
	 */
	private String fullName = "";
	private String adminServerHostAddress = "";
	/**
	 * Transient, so it is not part of the serialized form of this object.
	 */
	private transient AdminInterface adminInterfaceImpl = null;

	/**
	 * Private so instances come only from getInstance; it only binds the shared AdminInterfaceImpl
	 * instance.
	 */
	private AdminServerWAS() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "AdminServer");
		}

		adminInterfaceImpl = AdminInterfaceImpl.getInstance();

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "AdminServer");
		}
	}

	/**
	 * Synchronized so the first-registration setup and the duplicate check cannot interleave. The
	 * first call sets up naming and registers fullName; later calls register one more MBean per
	 * distinct plugin name, all backed by this same singleton.
	 */
	public synchronized void register(String pluginName) {
		final String methodName = "registerAdmin";
		String mbeanName = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, pluginName);
		}

		// WAS allows multiple registrations by the same plugin - multiple HATS
		// Mbeans will be registered
		String oldName = null;
		// An empty or null name means no registration has happened yet on this singleton.
		if ((oldName = getName()) == null || oldName.compareTo("") == 0) {
			try {
				String prefix = WebsphereUtil.getJvmSuffix();
				// Separator characters are replaced because '|' splits the MBean name into
				// segments, e.g. a suffix "cell:node|srv" becomes "cell+node+srv".
				prefix = prefix.replace(':', '+');
				prefix = prefix.replace('|', '+');
				// on z/OS the address space id is appended to the suffix only
				jvmSuffix = Util.isZosPlatform() ? prefix + '<' + Util.getASID() + '>' : prefix;
				name = "com.ibm.hats.runtime.admin" + "|" + prefix + "|" + pluginName;
				fullName = "com.ibm.hats.runtime.admin" + "|" + jvmSuffix + "|" + pluginName;
				// If getLocalHost throws (UnknownHostException is an IOException), the names are
				// already set but the host address stays ""; the error is logged and registration
				// continues.
				InetAddress myNetAddress = InetAddress.getLocalHost();
				setHostAddress(myNetAddress.getHostAddress());
				singletonHostAddress = myNetAddress.getHostAddress();
			} // try
			catch (IOException ioEx) {
				Ras.logMessage(4L, CLASSNAME, methodName, "UNEXPECTED_EXCEPTION", Util.getStackTrace(ioEx));
			} // catch
			// The creation time is taken after naming, so jvmSuffixAndCreationTime uses whatever
			// jvmSuffix was set, or "" if the suffix lookup failed.
			singletonCreationTimeMsecs = System.currentTimeMillis();
			singletonCreationTimeMsecsString = Long.toString(singletonCreationTimeMsecs);
			jvmSuffixAndCreationTime = jvmSuffix + "@" + singletonCreationTimeMsecsString;
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "new instance = " + getName());
			}
			mbeanName = fullName;
		} else {
			// check if MBean with same name was already registered
			int nMBeans;
			// Compares the text after the last '|' of each recorded name with pluginName, e.g.
			// "com.ibm.hats.runtime.admin|n+s|myApp" gives "myApp".
			for (nMBeans = 0; nMBeans < mbeanNames.size(); nMBeans++) {
				String oldMBeanName = (String) mbeanNames.elementAt(nMBeans);
				String appOldMBeanName = oldMBeanName.substring(oldMBeanName.lastIndexOf('|') + 1);
				if (appOldMBeanName.compareTo(pluginName) == 0) {
					break;
				}
			}
			// The loop stopped early only on a match, so the plugin already has an MBean and
			// nothing is added or activated.
			if (nMBeans < mbeanNames.size()) {
				// already registered, resume operation
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, methodName, pluginName + "already registered!");
				}
				return;
			}
			// Reuses the jvmSuffix from the first registration, so all MBeans of this JVM share
			// the same middle segment.
			mbeanName = "com.ibm.hats.runtime.admin" + "|" + jvmSuffix + '|' + pluginName;
		}

		// The name is recorded before activation. An AdminException is only traced, so the name
		// stays listed, shutdown will still try to deactivate it, and a later register for the
		// same plugin returns early.
		mbeanNames.addElement(mbeanName);
		mbeanFactory = AdminServiceFactory.getMBeanFactory();
		try {
			// "HATSMBean" is the MBean type, this singleton is the runtime collaborator that
			// serves calls, and the descriptor resource defines the exposed operations.
			mbeanFactory.activateMBean("HATSMBean", this, mbeanName, HATSMBEAN_DESCRIPTOR);
		} catch (AdminException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Exception activating HATSMBean \"" + mbeanName + "\"" + " Exception is: " + e);
			}
		}
	}

	protected void finalize() throws java.lang.Throwable {
		// funTrace is a local set to true, so entry and exit are traced whatever Ras.anyTracing
		// says.
		boolean funTrace = true;
		if (funTrace) {
			Ras.traceEntry(CLASSNAME, "finalize");
		}

		if (funTrace) {
			Ras.traceExit(CLASSNAME, "finalize");
		}
	}

	/**
	 * Returns "" until the first register call.
	 */
	public String getName() {
		return name;
	}

	private void setName(String nameIn) {
		name = nameIn;
	}

	/**
	 * Returns the full name without the leading package prefix.
	 */
	public String getShortName() {
		// Strips "com.ibm.hats.runtime.admin|" (27 characters), so
		// "com.ibm.hats.runtime.admin|n+s|myApp" gives "n+s|myApp". It must run after register has
		// set fullName: on the initial "" the substring call throws
		// StringIndexOutOfBoundsException.
		return fullName.substring(("com.ibm.hats.runtime.admin" + "|").length());
	}

	/**
	 * Filled by the first register call from the local host lookup; stays "" if that lookup
	 * failed.
	 */
	public String getHostAddress() {
		return adminServerHostAddress;
	} // getHostAddress

	private void setHostAddress(String hostAddressIn) {
		adminServerHostAddress = hostAddressIn;
	} // setHostAddress

	// System property method
	public String getSystemProperty(String name) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getSystemProperty", name);
		}

		// Only the entry is traced; the value and any RemoteException come straight from the
		// AdminInterface.
		return adminInterfaceImpl.getSystemProperty(name);
	}

	// Pool info methods

	public String getPoolx(String name) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolx", name);
		}

		// Goes through getPool so the rteAdmin reference is already cleared before the object is
		// turned into a string.
		return AdminUtil.convertObjectToString(getPool(name));
	}

	public PoolInfo getPool(String name) throws RemoteException {
		// Only this single-pool lookup allows a null result; null is returned as is without
		// touching rteAdmin.
		PoolInfo returnVal = adminInterfaceImpl.getPool(name);
		if (returnVal != null) {
			returnVal.rteAdmin = null;
		}

		return returnVal;
	}

	public String getPoolsx() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolsx");
		}

		return AdminUtil.convertObjectToString(getPools());
	}

	public PoolInfo[] getPools() throws RemoteException {
		// The loop reads returnVal.length, so this relies on the AdminInterface returning an array
		// rather than null; an empty array is returned unchanged.
		PoolInfo[] returnVal = adminInterfaceImpl.getPools();

		// strip the admin reference from each returned entry
		for (int i = 0; i < returnVal.length; i++) {
			returnVal[i].rteAdmin = null;
		}

		return returnVal;
	}

	public String getUserPoolsx() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getUserPoolsx");
		}

		return AdminUtil.convertObjectToString(getUserPools());
	}

	public UserPoolInfo[] getUserPools() throws RemoteException {
		UserPoolInfo[] returnVal = adminInterfaceImpl.getUserPools();

		// strip the admin reference from each returned entry
		for (int i = 0; i < returnVal.length; i++) {
			returnVal[i].rteAdmin = null;
		}

		return returnVal;
	}

	/**
	 * Plain pass-through with entry tracing; no conversion or exception wrapping.
	 */
	public String[] getPoolSpecNames() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolSpecNames");
		}

		return adminInterfaceImpl.getPoolSpecNames();
	}

	public String getPoolSpecx(String name) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolSpecx", name);
		}

		// The PoolSpec is serialized as returned; unlike the pool info types, no field is cleared
		// first.
		return AdminUtil.convertObjectToString(getPoolSpec(name));
	}

	public PoolSpec getPoolSpec(String name) throws RemoteException {
		return adminInterfaceImpl.getPoolSpec(name);
	}

	/**
	 * Any exception from fetching or from serializing is rethrown through wrapAdminException, so
	 * callers see one exception form.
	 */
	public String getAllAdminLicenseInfox() throws RemoteException {
		String returnMe = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfox");
		}
		try {
			AdminLicenseInfo[] returnVal = getAllAdminLicenseInfo();
			returnMe = AdminUtil.convertObjectToString(returnVal);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}

		return returnMe;
	}

	public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException {
		return adminInterfaceImpl.getAllAdminLicenseInfo();
	}

	public String getAdminLicenseInfox() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLicenseInfox");
		}
		try {
			// The return sits inside the try, so serialization failures are wrapped as well as
			// lookup failures.
			return AdminUtil.convertObjectToString(getAdminLicenseInfo());
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException {
		return adminInterfaceImpl.getAdminLicenseInfo();
	}

	public String getLicenseInfox() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLicenseInfox");
		}

		return AdminUtil.convertObjectToString(getLicenseInfo());
	}

	public LicenseInfo getLicenseInfo() throws RemoteException {
		return adminInterfaceImpl.getLicenseInfo();
	}

	/**
	 * The string is decoded before the try, so its exceptions pass out unwrapped. The cast happens
	 * inside the try, so a string that decodes to another type raises a ClassCastException that
	 * gets wrapped.
	 */
	public void setLicenseInfox(String pObj) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setLicenseInfo");
		}

		Object obj = AdminUtil.convertStringToObject(pObj);
		try {
			setLicenseInfo((LicenseInfo) obj);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void setLicenseInfo(LicenseInfo pObj) throws RemoteException, RteException {
		adminInterfaceImpl.setLicenseInfo(pObj);
	}

	public String getLogInfox() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLogInfox");
		}

		return AdminUtil.convertObjectToString(getLogInfo());
	}

	public LogInfo getLogInfo() throws RemoteException {
		return adminInterfaceImpl.getLogInfo();
	}

	/**
	 * Same decode-then-cast pattern as setLicenseInfox, here for LogInfo.
	 */
	public void setLogInfox(String pObj) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setLogInfo");
		}

		Object obj = AdminUtil.convertStringToObject(pObj);
		try {
			setLogInfo((LogInfo) obj);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void setLogInfo(LogInfo logInfo) throws RemoteException, RteException {
		adminInterfaceImpl.setLogInfo(logInfo);
	}

	/**
	 * The line limit is passed unchanged; how it is applied is up to the AdminInterface.
	 */
	public String[] readLogFile(int maxLines) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readLogFile", Integer.toString(maxLines));
		}

		return adminInterfaceImpl.readLogFile(maxLines);
	}

	/**
	 * The begin and end bounds are forwarded unchanged and their meaning is defined by the
	 * AdminInterface.
	 */
	public String[] readLogFile(int begin, int end) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readLogFile", Integer.toString(begin), Integer.toString(end));
		}

		return adminInterfaceImpl.readLogFile(begin, end);
	}

	public void clearLogFile() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "clearLogFile");
		}

		adminInterfaceImpl.clearLogFile();
	}

	public String getTraceInfox() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getTraceInfox");
		}

		return AdminUtil.convertObjectToString(getTraceInfo());
	}

	public TraceInfo getTraceInfo() throws RemoteException {
		return adminInterfaceImpl.getTraceInfo();
	}

	/**
	 * Same decode-then-cast pattern as setLicenseInfox, here for TraceInfo.
	 */
	public void setTraceInfox(String pObj) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setTraceInfo");
		}

		Object obj = AdminUtil.convertStringToObject(pObj);
		try {
			setTraceInfo((TraceInfo) obj);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void setTraceInfo(TraceInfo traceInfo) throws RemoteException, RteException {
		adminInterfaceImpl.setTraceInfo(traceInfo);
	}

	public String getRuntimeTraceInfox() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getRuntimeTraceInfox");
		}

		return AdminUtil.convertObjectToString(getRuntimeTraceInfo());
	}

	public RuntimeTraceInfo getRuntimeTraceInfo() throws RemoteException {
		return adminInterfaceImpl.getRuntimeTraceInfo();
	}

	/**
	 * Same decode-then-cast pattern as setLicenseInfox, here for RuntimeTraceInfo.
	 */
	public void setRuntimeTraceInfox(String pObj) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setRuntimeTraceInfo");
		}

		Object rti = AdminUtil.convertStringToObject(pObj);
		try {
			setRuntimeTraceInfo((RuntimeTraceInfo) rti);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void setRuntimeTraceInfo(RuntimeTraceInfo rti) throws RemoteException, RteException {
		adminInterfaceImpl.setRuntimeTraceInfo(rti);
	}

	public void clearTraceFile() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "clearTraceFile");
		}

		adminInterfaceImpl.clearTraceFile();
	}

	/**
	 * Any failure from the AdminInterface, including checked ones, is rethrown through
	 * wrapAdminException.
	 */
	public void setTraceFileName(String traceFileName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setTraceFileName", traceFileName);
		}

		try {
			adminInterfaceImpl.setTraceFileName(traceFileName);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public String[] readTraceFile(int maxLines) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readTraceFile", Integer.toString(maxLines));
		}

		return adminInterfaceImpl.readTraceFile(maxLines);
	}

	public String[] readTraceFile(int begin, int end) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readTraceFile", Integer.toString(begin), Integer.toString(end));
		}

		return adminInterfaceImpl.readTraceFile(begin, end);
	}

	public boolean isRuntimeTracing() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "isRuntimeTracing");
		}

		return adminInterfaceImpl.isRuntimeTracing();
	}

	/**
	 * The tracing flag goes straight through; no result is returned and nothing is wrapped.
	 */
	public void setRuntimeTracing(boolean tracing) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setRuntimeTracing");
		}

		adminInterfaceImpl.setRuntimeTracing(tracing);
	}

	public boolean isJdbcTracing() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "isJdbcTracing");
		}

		return adminInterfaceImpl.isJdbcTracing();
	}

	public void setJdbcTracing(boolean tracing) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setJdbcTracing");
		}

		adminInterfaceImpl.setJdbcTracing(tracing);
	}

	public String getHodTraceInfox() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getHodTraceInfox");
		}

		return AdminUtil.convertObjectToString(getHodTraceInfo());
	}

	public HodTraceInfo getHodTraceInfo() throws RemoteException {
		return adminInterfaceImpl.getHodTraceInfo();
	}

	/**
	 * Unlike the other x setters, the cast and the call are not inside a try, so a
	 * ClassCastException or any failure propagates unwrapped.
	 */
	public void setHodTraceInfox(String pObj) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setHodTraceInfo");
		}

		Object obj = AdminUtil.convertStringToObject(pObj);
		setHodTraceInfo((HodTraceInfo) obj);
	}

	public void setHodTraceInfo(HodTraceInfo hti) throws RemoteException {
		adminInterfaceImpl.setHodTraceInfo(hti);
	}

	// Password methods
	public void changePassword(String userPoolName, String userName, String newPassword, byte[] digestedPassword,
			String pObj) throws RemoteException, RteException, HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "changePassword");
		}

		// Only the AuthInfo arrives as a string; the user names, the new password and the digest
		// are forwarded as given.
		Object obj = AdminUtil.convertStringToObject(pObj);
		try {
			changePassword(userPoolName, userName, newPassword, digestedPassword, (AuthInfo) obj);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void changePassword(String userPoolName, String userName, String newPassword, byte[] passDigest,
			AuthInfo auth) throws RemoteException, RteException, HatsException {
		// All arguments, including the digest bytes, go unchanged to the AdminInterface, which
		// does the actual change.
		adminInterfaceImpl.changePassword(userPoolName, userName, newPassword, passDigest, auth);
	}

	/**
	 * IOException and all other failures from persisting are rethrown through wrapAdminException.
	 */
	public void persistUserPool(String userPoolName) throws RemoteException, RteException, java.io.IOException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "persistUserPool", userPoolName);
		}

		try {
			adminInterfaceImpl.persistUserPool(userPoolName);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public int getUserState(String userPoolName, String userName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getUserState", userPoolName, userName);
		}

		// The 0 is only a placeholder: a failure throws, so callers never receive it as an error
		// value.
		int userState = 0;
		try {
			userState = adminInterfaceImpl.getUserState(userPoolName, userName);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}

		return userState;
	}

	// Stats methods
	public String getUserPoolStatsx(String userPoolName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getUserPoolStatsx", userPoolName);
		}

		try {
			// Fetch and serialization share one try, so both kinds of failure are wrapped.
			return AdminUtil.convertObjectToString(getUserPoolStats(userPoolName));
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public UserPoolStats getUserPoolStats(String userPoolName) throws RemoteException, RteException {
		return adminInterfaceImpl.getUserPoolStats(userPoolName);
	}

	public String getPoolStatsx(String poolName) throws RemoteException, RteException {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolStatsx", poolName);
		}
		try {
			return AdminUtil.convertObjectToString(getPoolStats(poolName));
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}

	}

	/**
	 * Statistics are returned as built by the AdminInterface, with no field stripped.
	 */
	public PoolStats getPoolStats(String poolName) throws RemoteException, RteException {
		return adminInterfaceImpl.getPoolStats(poolName);
	}

	// Connection info methods
	public String getAllConnectionsx() throws RemoteException, RteException {
		String returnMe = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAllConnectionsx");
		}
		try {
			ConnInfo[] aconnInfo = getAllConnections();
			returnMe = AdminUtil.convertObjectToString(aconnInfo);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}

		return returnMe;
	}

	public ConnInfo[] getAllConnections() throws RemoteException, RteException {
		// Clears rteAdmin on every ConnInfo, as the pool methods do, so the x variant serializes
		// entries without that reference.
		ConnInfo[] returnVal = adminInterfaceImpl.getAllConnections();
		for (int i = 0; i < returnVal.length; i++) {
			returnVal[i].rteAdmin = null;
		}
		return returnVal;
	}

	public String getAllConnectionsSearchx(String searchKey, String searchValue, String searchLocale)
			throws RemoteException, RteException {
		String returnMe = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAllConnectionsx", searchKey, searchValue);
		}
		try {
			// The locale arrives serialized too; decoding, the cast to Locale, the search and the
			// encoding all sit inside the try, so every failure is wrapped.
			Object locale = AdminUtil.convertStringToObject(searchLocale);
			ConnInfo[] conns = getAllConnectionsSearch(searchKey, searchValue, (Locale) locale);
			returnMe = AdminUtil.convertObjectToString(conns);
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}

		return returnMe;
	}

	/**
	 * Decodes the locale string and delegates to the Locale overload; any failure here is not
	 * wrapped, and the result stays an array rather than a string.
	 */
	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, String searchLocale)
			throws RemoteException, RteException {
		Object locale = AdminUtil.convertStringToObject(searchLocale);
		return getAllConnectionsSearch(searchKey, searchValue, (Locale) locale);
	}

	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, Locale searchLocale)
			throws RemoteException, RteException {
		// Key, value and locale go unchanged to the AdminInterface, which does the matching;
		// rteAdmin is then cleared on each hit.
		ConnInfo[] returnVal = adminInterfaceImpl.getAllConnectionsSearch(searchKey, searchValue, searchLocale);
		for (int i = 0; i < returnVal.length; i++) {
			returnVal[i].rteAdmin = null;
		}
		return returnVal;
	}

	public String getPoolConnectionsx(String poolName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolConnectionsx", poolName);
		}
		try {
			return AdminUtil.convertObjectToString(getPoolConnections(poolName));
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public ConnInfo[] getPoolConnections(String poolName) throws RemoteException, RteException {
		// A pool with no connections yields an empty array, which skips the loop.
		ConnInfo[] returnVal = adminInterfaceImpl.getPoolConnections(poolName);
		for (int i = 0; i < returnVal.length; i++) {
			returnVal[i].rteAdmin = null;
		}
		return returnVal;
	}

	public String getConnStatsx(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getConnStatsx", connName);
		}
		try {
			// The named connection's stats are serialized as returned; lookup and encoding
			// failures are wrapped.
			return AdminUtil.convertObjectToString(getConnStats(connName));
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public ConnStats getConnStats(String connName) throws RemoteException, RteException {
		return adminInterfaceImpl.getConnStats(connName);
	}

	// Connection control methods
	public void addDisplay(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "addDisplay", connName);
		}

		try {
			// Display changes for a connection are made by the AdminInterface; any failure comes
			// back wrapped.
			adminInterfaceImpl.addDisplay(connName);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void removeDisplay(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "removeDisplay", connName);
		}

		try {
			adminInterfaceImpl.removeDisplay(connName);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public boolean hasDisplay(String connName) throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "hasDisplay", connName);
		}

		boolean boolRetVal = false;

		try {
			// false is only the initial value; a failure throws instead of returning it.
			boolRetVal = adminInterfaceImpl.hasDisplay(connName);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}

		return (boolRetVal);
	}

	public void deleteConn(String connName, String auth) throws RemoteException, AuthException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "deleteConn", connName);
		}

		// The AuthInfo is decoded before the try, so decoding failures escape unwrapped; a wrong
		// type fails at the cast inside and is wrapped.
		Object obj = AdminUtil.convertStringToObject(auth);
		try {
			deleteConn(connName, (AuthInfo) obj);
		} // try
		catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	public void deleteConn(String connName, AuthInfo auth) throws RemoteException, AuthException {
		// Deletion and the authorization check behind AuthException are left to the
		// AdminInterface.
		adminInterfaceImpl.deleteConn(connName, auth);
	}

	public String getFullName() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAdminServerName");
		}

		// Returns "" until register has run; otherwise the name of the first activated MBean.
		return fullName;
	}

	/**
	 * Get the status of the tracing I/O flag.
	 */
	public boolean getIoTracingFlag() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getIoTracingFlag");
		}

		// Pass-through; the flag is held by the AdminInterface, not here.
		return adminInterfaceImpl.getIoTracingFlag();
	}

	/**
	 * Set the status of the tracing I/O flag.
	 * 
	 * @param ioFlag
	 *            Value to indicate whether tracing of I/O data is turned on.
	 */
	public void setIoTracingFlag(boolean ioFlag) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setIoTracingFlag");
		}

		adminInterfaceImpl.setIoTracingFlag(ioFlag);
	}

	/**
	 * Get the I/O tracing pattern.
	 */
	public String getIoTracingPattern() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getIoTracingPattern");
		}

		// The pattern string is returned exactly as the AdminInterface holds it.
		return adminInterfaceImpl.getIoTracingPattern();
	}

	/**
	 * Set the I/O tracing pattern.
	 * 
	 * @param ioPattern
	 *            Value to indicate I/O tracing pattern
	 */
	public void setIoTracingPattern(String ioPattern) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setIoTracingPattern", ioPattern);
		}

		adminInterfaceImpl.setIoTracingPattern(ioPattern);
	}

	/**
	 * Get the applet trace level.
	 */
	public int getAppletTraceLevel() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getIoTracingFlag");
		}
		// The level is read from the AdminInterface; no range is checked here.
		return adminInterfaceImpl.getAppletTraceLevel();
	}

	/**
	 * Set the applet trace level.
	 */
	public void setAppletTraceLevel(int appletTraceLevel) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setIoTracingFlag");
		}
		// Any int is forwarded; checking it is left to the AdminInterface.
		adminInterfaceImpl.setAppletTraceLevel(appletTraceLevel);
	}

	/**
	 * Set the digested userlist password.
	 * 
	 * @param digestedPassword
	 *            Value containing digested userlist password.
	 */
	public void setDigestedUserListPassword(byte[] digestedPassword, boolean stash) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setDigestedUserListPassword");
		}

		// The digest bytes and the stash flag go through untouched, with no check or copy here.
		adminInterfaceImpl.setDigestedUserListPassword(digestedPassword, stash);
	}

	/**
	 * Set keyring password.
	 * 
	 * @param keyringPassword
	 *            Value containing new keyring password.
	 */
	public void setKeyringPassword(String keyringPassword, boolean stash) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setKeyringPassword");
		}

		// The keyring password is forwarded as plain text with the stash flag; only the method
		// entry is traced, not the value.
		adminInterfaceImpl.setKeyringPassword(keyringPassword, stash);
	}

	/**
	 * get server build information
	 */
	public String[] getServerBuildInformation() throws RemoteException, RteNotInitialized, Exception {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getServerBuildInformation");
		}

		try {
			// Failures, including RteNotInitialized, are rethrown through wrapAdminException.
			return adminInterfaceImpl.getServerBuildInformation();
		} catch (Exception e) {
			throw AdminUtil.wrapAdminException(e);
		}
	}

	/**
	 * get admin server port
	 */

	public int getAdminPortNum() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAdminPortNum");
		}
		// The admin port comes from the AdminInterface; it is separate from the cached
		// localRmiRegPort.
		return adminInterfaceImpl.getAdminPortNum();
	}

	/**
	 * Set admin server port
	 */

	public void setAdminPortNum(int adminPort) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setAdminPortNum");
		}
		// The new port goes to the AdminInterface; localRmiRegPort in this class is not updated.
		adminInterfaceImpl.setAdminPortNum(adminPort);
	}

	/**
	 * get Host Simulation trace
	 */
	public boolean isRecordSimulationTrace() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "isRecordSimulationTrace");
		}

		// The recording flag is held by the AdminInterface.
		return adminInterfaceImpl.isRecordSimulationTrace();
	}

	/**
	 * Set simulation trace
	 */
	public void setRecordSimulationTrace(boolean on) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setRecordSimulationTrace");
		}

		adminInterfaceImpl.setRecordSimulationTrace(on);
	}

	/**
	 * get Host Simulator start port
	 */

	public int getSimulatorStartPort() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getSimulatorStartPort");
		}

		// The start and end ports are kept by the AdminInterface; this class does not check that
		// start is not above end.
		return adminInterfaceImpl.getSimulatorStartPort();
	}

	/**
	 * Set Simulator start port
	 */

	public void setSimulatorStartPort(int startPort) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setSimulatorStartPort");
		}

		// Forwarded unchanged; no range or order check against the end port happens here.
		adminInterfaceImpl.setSimulatorStartPort(startPort);
	}

	/**
	 * get Host Simulator end port
	 */

	public int getSimulatorEndPort() throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getSimulatorEndPort");
		}

		return adminInterfaceImpl.getSimulatorEndPort();
	}

	/**
	 * Set Simulator end port
	 */

	public void setSimulatorEndPort(int endPort) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setSimulatorEndPort");
		}

		// Forwarded unchanged, like the start port; any check of the range is left to the
		// AdminInterface.
		adminInterfaceImpl.setSimulatorEndPort(endPort);
	}

}
