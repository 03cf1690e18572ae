/*
 * Exposes a process's host runtime administration operations as JMX MBeans on the platform MBean
 * server, for a WebLogic-hosted runtime. getInstance lazily builds one shared instance, and
 * register then derives the JVM naming and creation-time statics on its first call and registers a
 * fresh instance under an ObjectName per application instance name. shutdown later unregisters
 * every name that register recorded in mbeanNames. Each admin operation delegates to an
 * AdminInterface implementation; the methods ending in x carry the same data as strings produced
 * or parsed by AdminUtil, and exceptions from most calls are rethrown through
 * AdminUtil.wrapAdminException.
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
import com.ibm.hats.runtime.connmgr.WeblogicUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * StandardMBean subclass whose management interface is AdminInterface. The static fields hold
 * process-wide naming state shared by every instance, while name, fullName and
 * adminServerHostAddress describe one registered MBean.
 */
public class AdminServerWLS extends StandardMBean implements ConnMgrConstants,
        AdminServerInterface, Serializable {

    private static final String Copyright = "© Copyright Example Vendor 2007, 2013.";

    /**
     * Class name passed to every Ras trace and log call in this class.
     */
    private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminServerWLS";

    // Singleton instance returned by getInstance()
    private static AdminServerWLS singleton = null;

    /**
     * Cached admin port; 0 means not yet resolved, so getLocalRmiRegPort reads the configuration
     * again.
     */
    private static int localRmiRegPort = 0;

    /**
     * Server name from WeblogicUtil with ':' and '|' replaced by '+', plus the ASID in angle
     * brackets on z/OS; set only on the first register call.
     */
    private static String jvmSuffix = "";

    /**
     * jvmSuffix, '@', then the creation time in milliseconds, e.g. "dom+srv@1000" for suffix
     * "dom+srv" and time 1000.
     */
    private static String jvmSuffixAndCreationTime = "";

    private static String singletonName = "";

    private static String singletonHostAddress = "";

    /**
     * Wall-clock time of the first register call, in milliseconds; the string field below holds
     * the same value in decimal.
     */
    private static long singletonCreationTimeMsecs = 0;

    private static String singletonCreationTimeMsecsString;

    private static final String HATSMBEAN_DESCRIPTOR = "com/ibm/hats/runtime/admin/descriptor/HATSMBean.xml";

    /**
     * configId strings of the MBeans registered by register, in registration order. shutdown walks
     * this list, and register checks it for duplicates.
     */
    private static Vector mbeanNames = new Vector();

    /**
     * Return the singleton instance of the AdminServer for this process.
     */
    public static synchronized AdminServerWLS getInstance() {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getInstance", singleton);
        }

        // If the constructor throws, the failure is logged, singleton stays null and null is
        // returned; the next call tries to construct it again.
        if (singleton == null) {
            if (Ras.anyTracing) {
                Ras.trace(CLASSNAME, "getInstance", "About to call new AdminServer()");
            }
            try {
                singleton = new AdminServerWLS();
            } catch (NotCompliantMBeanException NotCompEx) {
                Ras.logMessage(4L, CLASSNAME, "getInstance",
                        "UNEXPECTED_EXCEPTION", Util.getStackTrace(NotCompEx));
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
     * Unregisters the MBean for each recorded configId, using the same ObjectName pattern that
     * register built. The list itself is not emptied.
     */
    public static void shutdown() {
        String methodName = "shutdown";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String mi = "";
        try {
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName oname;
            // The loop sits inside the try, so the first exception ends it and later names are not
            // attempted; mi still holds the name that failed, which the trace reports.
            for (int i = 0; i < mbeanNames.size(); ++i) {
                mi = (String) mbeanNames.elementAt(i);
                oname = new ObjectName("com.ibm.hats.runtime.admin:type=HATSMBean,name=" + mi);
                // Checking registration first skips names that are already gone instead of raising
                // InstanceNotFoundException.
                if (mbs.isRegistered(oname)) {
                    mbs.unregisterMBean(oname);
                }
                if (Ras.anyTracing) {
                    Ras.trace(CLASSNAME, methodName, "HATSMBean deactivated: " + mi);
                }
            }
        } catch (MBeanRegistrationException mbregex) {
            Ras.trace(CLASSNAME, methodName,
                    "MBean Registration Exception deactivating HATSMBean " + mi + ": " + mbregex);
        } catch (InstanceNotFoundException inex) {
            Ras.trace(CLASSNAME, methodName, "Exception deactivating HATSMBean " + mi + ": "
                    + inex);
        } catch (MalformedObjectNameException mnex) {
            if (Ras.anyTracing) {
                Ras.trace(CLASSNAME, methodName, "Exception deactivating HATSMBean " + mi + ": "
                        + mnex);
            }
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, methodName);
        }
    }

    static String getJvmSuffix() {
        return jvmSuffix;
    }

    static String getJvmSuffixAndCreationTime() {
        return jvmSuffixAndCreationTime;
    }

    @Override
    public int getLocalRmiRegPort() {
        String stringValue = "";
        // A value of 0, whether never set or read from configuration, makes the lookup run again
        // on the next call.
        if (localRmiRegPort == 0) { // only lookup the value first time this
                                    // method is called
            try {
                // Get and cache the local RMI registry port number. The
                // initial string value is the default value - only change
                // from the default value if there is a defined value.
                stringValue = RuntimeConfig.getString("HPAdminPortNumber", new Integer(
                        2809).toString(), false);
                // RuntimeConfig returns the default string "2809" when HPAdminPortNumber is not
                // defined, so an unset key yields 2809 here.
                localRmiRegPort = Integer.parseInt(stringValue);
            } catch (NumberFormatException nfEx) {
                // a non-integer value defined in the settings
                localRmiRegPort = 2809;
                // A value such as "abc" fails to parse; the port falls back to 2809 and the
                // rejected string, the key and the default are logged.
                Ras.logMessage(4L, CLASSNAME, "getLocalRmiRegPort",
                        "INVALID_NUMBER_IN_SETTINGS", stringValue,
                        "HPAdminPortNumber", "", new Integer(
                                2809).toString());
            }
        }
        return localRmiRegPort;
    }

    static String getSingletonName() {
        return singletonName;
    }

    static long getSingletonCreationTimeMsecs() {
        return singletonCreationTimeMsecs;
    }

    static String getSingletonCreationTimeMsecsString() {
        return singletonCreationTimeMsecsString;
    }

    // The name of this AdminServer instance
    private String name = "";
    /**
     * configId of this MBean, "com.ibm.hats.runtime.admin|" + jvmSuffix + "|" + instance name; it
     * is also the name= value of its ObjectName.
     */
    private String fullName = "";

    // Host address of the server where this AdminServer instance process is
    // running
    private String adminServerHostAddress = "";

    // Implementation class that does the actual work
    private transient AdminInterface adminInterfaceImpl = null;

    /**
     * StandardMBean(Class) checks that this class implements AdminInterface and throws
     * NotCompliantMBeanException if it does not.
     */
    private AdminServerWLS() throws NotCompliantMBeanException {
        super(AdminInterface.class);
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "AdminServer");
        }
        // Each instance, including those created in register, delegates to what
        // AdminInterfaceImpl.getInstance() returns. The field is transient, so a deserialized copy
        // holds null here.
        adminInterfaceImpl = AdminInterfaceImpl.getInstance();
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "AdminServer");
        }
    }

    // Registers an HATSMBean for the given instance name with the platform MBean server
    public synchronized void register(String instanceName) {
        // Called on the shared instance. Its own name field marks whether the first-call setup has
        // run. Each call creates a separate MBean object for the instance name and registers that
        // object, not this.
        String methodName = "registerAdmin";

        String configId = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, instanceName);
        }

        String name = null;
        int i;
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        try {

            // A non-empty name means the statics and this.name were set by an earlier call, so
            // only the duplicate check and the configId are needed.
            if (((name = getName()) != null) && (name.compareTo("") != 0)) {
                // Already initialized - see if this instance name is already registered...
                for (i = 0; i < mbeanNames.size(); i++) {
                    String s = (String) mbeanNames.elementAt(i);
                    // The text after the last '|' of a stored configId is its instance name; e.g.
                    // "com.ibm.hats.runtime.admin|dom+srv|app1" matches "app1". If the instance
                    // name itself contains '|', it never matches.
                    if (s.substring((s.lastIndexOf('|') + 1)).compareTo(instanceName) == 0) {
                        break;
                    }
                }
                // A match leaves i below the size and returns without registering; otherwise the
                // configId reuses the jvmSuffix fixed by the first call.
                if (i < mbeanNames.size()) {
                    if (Ras.anyTracing) {
                        Ras.traceExit(CLASSNAME, methodName, instanceName + "already registered!");
                    }
                    return;
                }
                // MBean with this instance name not yet registered...
                configId = "com.ibm.hats.runtime.admin" + '|' + jvmSuffix + '|' + instanceName;
            } else {
                // First call: derives the process-wide naming, records host and creation time, and
                // uses this.fullName as the configId.
                try {
                    String wlsName = WeblogicUtil.wlsName();
                    // Unquoted JMX ObjectName values may not contain ':', and '|' separates the
                    // configId segments that the duplicate check and getShortName rely on; both
                    // become '+', e.g. "dom:srv" becomes "dom+srv".
                    wlsName = wlsName.replace(':', '+');
                    wlsName = wlsName.replace('|', '+');
                    // On z/OS the ASID is appended so that address spaces sharing a server name
                    // still get distinct configIds.
                    jvmSuffix = Util.isZosPlatform() ? wlsName + '<' + Util.getASID() + '>'
                            : wlsName;
                    // name uses the plain server name, while fullName (and so the configId) uses
                    // jvmSuffix; the two differ only on z/OS.
                    this.name = "com.ibm.hats.runtime.admin" + '|' + wlsName + '|' + instanceName;
                    this.fullName = "com.ibm.hats.runtime.admin" + '|' + jvmSuffix + '|'
                            + instanceName;
                    // The host address goes both to this instance and to the static
                    // singletonHostAddress.
                    InetAddress myNetAddress = InetAddress.getLocalHost();
                    setHostAddress(myNetAddress.getHostAddress());
                    singletonHostAddress = myNetAddress.getHostAddress();
                } catch (IOException ioEx) {
                    // An IOException is logged and setup continues, so creation time is still
                    // recorded and registration is attempted with whatever name fields were
                    // already set.
                    Ras.logMessage(4L, CLASSNAME, methodName,
                            "UNEXPECTED_EXCEPTION", Util.getStackTrace(ioEx));

                }
                // Recorded once per process, on the first successful entry to this branch; later
                // calls go to the other branch and leave it unchanged.
                singletonCreationTimeMsecs = System.currentTimeMillis();
                singletonCreationTimeMsecsString = Long.toString(singletonCreationTimeMsecs);
                jvmSuffixAndCreationTime = jvmSuffix + '@' + singletonCreationTimeMsecsString;
                if (Ras.anyTracing) {
                    Ras.trace(CLASSNAME, methodName, "new instance = " + getName());
                }

                configId = this.fullName;
            }
            // Create an Mbean instance and register it
            AdminServerWLS mbean = new AdminServerWLS();
            // Keeps everything up to and including the last '|' of this.name and appends
            // instanceName, e.g. "com.ibm.hats.runtime.admin|dom+srv|" + "app2". If this.name is
            // still empty, lastIndexOf returns -1 and the result is just instanceName.
            mbean.setName(this.name.substring(0, this.name.lastIndexOf('|') + 1) + instanceName);
            // Setting fullName directly gives the new MBean the configId that getShortName and
            // getFullName will report.
            mbean.fullName = configId;
            mbean.setHostAddress(getHostAddress());
            // A configId containing ',', '=' or ':' (for example from instanceName) makes this
            // constructor throw MalformedObjectNameException, which is traced below.
            ObjectName oname = new ObjectName("com.ibm.hats.runtime.admin:type=HATSMBean,name="
                    + configId);
            // Registration exposes the new object through its AdminInterface methods under the
            // given ObjectName.
            mbs.registerMBean(mbean, oname);
            // Added only after registration succeeds, so a failed name can be retried by a later
            // call and is never touched by shutdown.
            mbeanNames.addElement(configId);
        } catch (NotCompliantMBeanException notciEx) {
            // Each registration failure is written to trace only and not rethrown, so callers get
            // no signal that the MBean is absent.
            Ras.trace(CLASSNAME, methodName, "Registering HATSMBean - MBean Not-Complaint :"
                    + notciEx);
        } catch (InstanceAlreadyExistsException iaeeEx) {
            Ras.trace(CLASSNAME, methodName,
                    "Registering HATSMBean - MBean instance exist already  : " + iaeeEx);
        } catch (MBeanRegistrationException mbregEx) {
            Ras.trace(CLASSNAME, methodName,
                    "Registering HATSMBean - MBean registration failed  : " + mbregEx);
        } catch (MalformedObjectNameException mnEx) {
            Ras.trace(CLASSNAME, methodName, "Registering HATSMBean - incorrect object name : "
                    + mnEx);
        } catch (NullPointerException npEx) {
            // A NullPointerException anywhere in the sequence is traced and swallowed; this.name
            // may already be set, so a retry takes the non-first branch.
            Ras.trace(CLASSNAME, methodName, "Registering HATSMBean failed" + npEx);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Trace calls here are not guarded by Ras.anyTracing, unlike most methods in this class.
        Ras.traceEntry(CLASSNAME, "finalize");

        Ras.traceExit(CLASSNAME, "finalize");
    }

    @Override
    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    @Override
    public String getShortName() {
        // Drops the fixed 27-character prefix "com.ibm.hats.runtime.admin|", e.g.
        // "com.ibm.hats.runtime.admin|dom+srv|app1" gives "dom+srv|app1". On an instance whose
        // fullName is still empty, substring throws StringIndexOutOfBoundsException.
        return fullName.substring("com.ibm.hats.runtime.admin|".length());
    }

    /**
     * Empty until register sets it, or if the local host lookup failed.
     */
    public String getHostAddress() {
        return adminServerHostAddress;
    }

    private void setHostAddress(String hostAddress) {
        this.adminServerHostAddress = hostAddress;
    }

    @Override
    public String getSystemProperty(String name) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSystemProperty", name);
        }
        // Plain delegation: getters and setters from here on forward to adminInterfaceImpl after
        // an optional entry trace.
        return adminInterfaceImpl.getSystemProperty(name);
    }

    @Override
    public String getPoolx(String poolName) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolx", poolName);
        }
        // String form of getPool, so the rteAdmin field has already been cleared before
        // conversion.
        return AdminUtil.convertObjectToString(getPool(poolName));
    }

    @Override
    public PoolInfo getPool(String poolName) throws RemoteException {
        // The implementation may return null for an unknown pool; the null check keeps that from
        // throwing, and null is passed through.
        PoolInfo poolInfo = adminInterfaceImpl.getPool(poolName);
        if (poolInfo != null) {
            poolInfo.rteAdmin = null;
        }
        return poolInfo;
    }

    @Override
    public String getPoolsx() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolsx");
        }
        return AdminUtil.convertObjectToString(getPools());
    }

    @Override
    public PoolInfo[] getPools() throws RemoteException {
        PoolInfo[] poolInfo = adminInterfaceImpl.getPools();
        // Clears rteAdmin on each returned element in place before it leaves this class; a null
        // element would throw NullPointerException here.
        for (int i = 0; i < poolInfo.length; ++i) {
            poolInfo[i].rteAdmin = null;
        }
        return poolInfo;
    }

    @Override
    public String getUserPoolsx() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserPoolsx");
        }

        // Converts the result of getUserPools, whose elements already have rteAdmin cleared.
        return AdminUtil.convertObjectToString(getUserPools());
    }

    @Override
    public UserPoolInfo[] getUserPools() throws RemoteException {
        UserPoolInfo[] userPoolInfo = adminInterfaceImpl.getUserPools();
        // Same in-place clearing of rteAdmin as in getPools, here for user pools.
        for (int i = 0; i < userPoolInfo.length; ++i) {
            userPoolInfo[i].rteAdmin = null;
        }
        return userPoolInfo;
    }

    @Override
    public String[] getPoolSpecNames() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolSpecNames");
        }
        return adminInterfaceImpl.getPoolSpecNames();
    }

    @Override
    public String getPoolSpecx(String name) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolSpecx", name);
        }
        return (AdminUtil.convertObjectToString(getPoolSpec(name)));
    }

    @Override
    public PoolSpec getPoolSpec(String name) throws RemoteException {
        // Returned as given by the implementation, with no field clearing.
        return (adminInterfaceImpl.getPoolSpec(name));
    }

    @Override
    public String getAllAdminLicenseInfox() throws RemoteException {
        String s = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfox");
        }
        try {
            // Both the lookup and the string conversion are inside the try, so failures from
            // either come out through wrapAdminException.
            AdminLicenseInfo[] alArr = getAllAdminLicenseInfo();
            s = AdminUtil.convertObjectToString(alArr);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
        return s;
    }

    @Override
    public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException {
        return (adminInterfaceImpl.getAllAdminLicenseInfo());
    }

    @Override
    public String getAdminLicenseInfox() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLicenseInfox");
        }
        try {
            return AdminUtil.convertObjectToString(getAdminLicenseInfo());
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException {
        return (adminInterfaceImpl.getAdminLicenseInfo());
    }

    @Override
    public String getLicenseInfox() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLicenseInfox");
        }
        return AdminUtil.convertObjectToString(getLicenseInfo());
    }

    @Override
    public LicenseInfo getLicenseInfo() throws RemoteException {
        return (adminInterfaceImpl.getLicenseInfo());
    }

    @Override
    public void setLicenseInfox(String s) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setLicenseInfo");
        }
        // Parsing happens outside the try, so exceptions from convertStringToObject are not
        // wrapped; only the cast and the call below are.
        Object o = AdminUtil.convertStringToObject(s);
        try {
            // A string that decodes to another type throws ClassCastException inside the try,
            // which is then wrapped.
            setLicenseInfo((LicenseInfo) o);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void setLicenseInfo(LicenseInfo licenseInfo) throws RemoteException, RteException {
        adminInterfaceImpl.setLicenseInfo(licenseInfo);
    }

    @Override
    public String getLogInfox() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLogInfox");
        }
        return AdminUtil.convertObjectToString(getLogInfo());
    }

    @Override
    public LogInfo getLogInfo() throws RemoteException {
        return (adminInterfaceImpl.getLogInfo());
    }

    @Override
    public void setLogInfox(String s) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setLogInfo");
        }
        // Same pattern as setLicenseInfox: parse outside the try, cast and delegate inside it.
        Object o = AdminUtil.convertStringToObject(s);
        try {
            setLogInfo((LogInfo) o);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void setLogInfo(LogInfo logInfo) throws RemoteException, RteException {
        adminInterfaceImpl.setLogInfo(logInfo);
    }

    @Override
    public String[] readLogFile(int maxLines) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "readLogFile", Integer.toString(maxLines));
        }
        // Delegates with the caller's bound unchanged; what an out-of-range value does is decided
        // by the implementation.
        return adminInterfaceImpl.readLogFile(maxLines);
    }

    @Override
    public String[] readLogFile(int beginLine, int endLine) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "readLogFile", Integer.toString(beginLine), Integer
                    .toString(endLine));
        }
        return adminInterfaceImpl.readLogFile(beginLine, endLine);
    }

    @Override
    public void clearLogFile() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "clearLogFile");
        }
        adminInterfaceImpl.clearLogFile();
    }

    @Override
    public String getTraceInfox() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getTraceInfox");
        }
        return AdminUtil.convertObjectToString(getTraceInfo());
    }

    @Override
    public TraceInfo getTraceInfo() throws RemoteException {
        return (adminInterfaceImpl.getTraceInfo());
    }

    @Override
    public void setTraceInfox(String s) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setTraceInfo");
        }
        // Same parse-then-cast-and-wrap sequence used by the other string setters.
        Object o = AdminUtil.convertStringToObject(s);
        try {
            setTraceInfo((TraceInfo) o);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void setTraceInfo(TraceInfo traceInfo) throws RemoteException, RteException {
        adminInterfaceImpl.setTraceInfo(traceInfo);
    }

    @Override
    public String getRuntimeTraceInfox() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getRuntimeTraceInfox");
        }
        return AdminUtil.convertObjectToString(getRuntimeTraceInfo());
    }

    @Override
    public RuntimeTraceInfo getRuntimeTraceInfo() throws RemoteException {
        return (adminInterfaceImpl.getRuntimeTraceInfo());
    }

    @Override
    public void setRuntimeTraceInfox(String s) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setRuntimeTraceInfo");
        }
        // Decodes the string and delegates to setRuntimeTraceInfo, with the cast inside the try as
        // in the other setters.
        Object o = AdminUtil.convertStringToObject(s);
        try {
            setRuntimeTraceInfo((RuntimeTraceInfo) o);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void setRuntimeTraceInfo(RuntimeTraceInfo rti) throws RemoteException, RteException {
        adminInterfaceImpl.setRuntimeTraceInfo(rti);
    }

    @Override
    public void clearTraceFile() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "clearTraceFile");
        }
        adminInterfaceImpl.clearTraceFile();
    }

    @Override
    public void setTraceFileName(String filename) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setTraceFileName", filename);
        }
        try {
            // Any exception from the implementation, checked or not, is rethrown through
            // wrapAdminException.
            adminInterfaceImpl.setTraceFileName(filename);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }

    }

    @Override
    public String[] readTraceFile(int maxLines) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "readTraceFile", Integer.toString(maxLines));
        }
        return adminInterfaceImpl.readTraceFile(maxLines);
    }

    @Override
    public String[] readTraceFile(int beginLine, int endLine) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "readTraceFile", Integer.toString(beginLine), Integer
                    .toString(endLine));
        }
        return adminInterfaceImpl.readTraceFile(beginLine, endLine);
    }

    @Override
    public boolean isRuntimeTracing() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "isRuntimeTracing");
        }
        return adminInterfaceImpl.isRuntimeTracing();
    }

    @Override
    public void setRuntimeTracing(boolean on) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setRuntimeTracing");
        }
        adminInterfaceImpl.setRuntimeTracing(on);
    }

    @Override
    public boolean isJdbcTracing() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "isJdbcTracing");
        }
        return adminInterfaceImpl.isJdbcTracing();
    }

    @Override
    public void setJdbcTracing(boolean on) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setJdbcTracing");
        }
        adminInterfaceImpl.setJdbcTracing(on);
    }

    @Override
    public String getHodTraceInfox() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getHodTraceInfox");
        }
        return AdminUtil.convertObjectToString(getHodTraceInfo());
    }

    @Override
    public HodTraceInfo getHodTraceInfo() throws RemoteException {
        return (adminInterfaceImpl.getHodTraceInfo());
    }

    @Override
    public void setHodTraceInfox(String s) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setHodTraceInfo");
        }
        // There is no try here, so a decoding failure or a ClassCastException from the cast below
        // reaches the caller unwrapped.
        Object o = AdminUtil.convertStringToObject(s);
        setHodTraceInfo((HodTraceInfo) o);
    }

    @Override
    public void setHodTraceInfo(HodTraceInfo hti) throws RemoteException {
        adminInterfaceImpl.setHodTraceInfo(hti);
    }

    @Override
    public void changePassword(String userPoolName, String userKey, String newPassword,
            byte[] passDigest, String s) throws RemoteException, RteException, HatsException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "changePassword");
        }
        // Only the AuthInfo arrives as a string; the other arguments pass through unchanged to the
        // typed overload.
        Object o = AdminUtil.convertStringToObject(s);
        try {
            changePassword(userPoolName, userKey, newPassword, passDigest, (AuthInfo) o);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void changePassword(String userPoolName, String userKey, String newPassword,
            byte[] passDigest, AuthInfo authInfo) throws RemoteException, RteException,
            HatsException {
        adminInterfaceImpl.changePassword(userPoolName, userKey, newPassword, passDigest, authInfo);
    }

    @Override
    public void persistUserPool(String userPoolName) throws RemoteException, RteException,
            IOException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "persistUserPool", userPoolName);
        }
        try {
            adminInterfaceImpl.persistUserPool(userPoolName);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public int getUserState(String userPoolName, String userName) throws RemoteException,
            RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserState", userPoolName, userName);
        }
        try {
            // Wrapped like the other lookups that declare RteException, so the caller sees what
            // wrapAdminException produces rather than the raw exception.
            return adminInterfaceImpl.getUserState(userPoolName, userName);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public String getUserPoolStatsx(String userPoolName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserPoolStatsx", userPoolName);
        }
        try {
            // The conversion and the typed lookup share one try, so both kinds of failure are
            // wrapped.
            return AdminUtil.convertObjectToString(getUserPoolStats(userPoolName));
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }

    }

    @Override
    public UserPoolStats getUserPoolStats(String userPoolName) throws RemoteException, RteException {
        return adminInterfaceImpl.getUserPoolStats(userPoolName);
    }

    @Override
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

    @Override
    public PoolStats getPoolStats(String poolName) throws RemoteException, RteException {
        return adminInterfaceImpl.getPoolStats(poolName);
    }

    @Override
    public String getAllConnectionsx() throws RemoteException, RteException {
        String s = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllConnectionsx");
        }
        try {
            ConnInfo ciArr[] = getAllConnections();
            s = AdminUtil.convertObjectToString(ciArr);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
        return s;
    }

    @Override
    public ConnInfo[] getAllConnections() throws RemoteException, RteException {
        // Clears rteAdmin on each connection in place, as the pool getters do.
        ConnInfo connInfoArr[] = adminInterfaceImpl.getAllConnections();
        for (int i = 0; i < connInfoArr.length; ++i) {
            connInfoArr[i].rteAdmin = null;
        }
        return connInfoArr;
    }

    @Override
    public String getAllConnectionsSearchx(String searchKey, String searchValue, String searchLocale)
            throws RemoteException, RteException {
        String s = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllConnectionsx", searchKey, searchValue);
        }
        try {
            // Here the locale string is decoded inside the try, unlike the String-locale overload
            // below, where decoding failures propagate unwrapped.
            Object o = AdminUtil.convertStringToObject(searchLocale);
            ConnInfo ciArr[] = getAllConnectionsSearch(searchKey, searchValue, (Locale) o);
            s = AdminUtil.convertObjectToString(ciArr);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
        return s;
    }

    @Override
    public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue,
            String searchLocale) throws RemoteException, RteException {
        // Decodes the locale and forwards to the Locale overload, so rteAdmin clearing is done
        // once, there.
        Object o = AdminUtil.convertStringToObject(searchLocale);
        return getAllConnectionsSearch(searchKey, searchValue, (Locale) o);
    }

    @Override
    public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue,
            Locale searchLocale) throws RemoteException, RteException {
        // Search arguments are passed to the implementation unchanged; the returned connections
        // then get rteAdmin cleared.
        ConnInfo connInfoArr[] = adminInterfaceImpl.getAllConnectionsSearch(searchKey, searchValue,
                searchLocale);
        for (int i = 0; i < connInfoArr.length; ++i) {
            connInfoArr[i].rteAdmin = null;
        }
        return connInfoArr;
    }

    @Override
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

    @Override
    public ConnInfo[] getPoolConnections(String poolName) throws RemoteException, RteException {
        // Same rteAdmin clearing as getAllConnections, limited to one pool.
        ConnInfo connInfoArr[] = adminInterfaceImpl.getPoolConnections(poolName);
        for (int i = 0; i < connInfoArr.length; ++i) {
            connInfoArr[i].rteAdmin = null;
        }
        return connInfoArr;
    }

    @Override
    public String getConnStatsx(String connName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getConnStatsx", connName);
        }
        try {
            return AdminUtil.convertObjectToString(getConnStats(connName));
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public ConnStats getConnStats(String connName) throws RemoteException, RteException {
        return adminInterfaceImpl.getConnStats(connName);
    }

    @Override
    public void addDisplay(String connName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "addDisplay", connName);
        }
        try {
            // Display changes go straight to the implementation; failures come back through
            // wrapAdminException.
            adminInterfaceImpl.addDisplay(connName);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void removeDisplay(String connName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "removeDisplay", connName);
        }
        try {
            adminInterfaceImpl.removeDisplay(connName);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public boolean hasDisplay(String connName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "hasDisplay", connName);
        }
        try {
            return adminInterfaceImpl.hasDisplay(connName);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void deleteConn(String connName, String s) throws RemoteException, AuthException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "deleteConn", connName);
        }

        // Decodes the AuthInfo outside the try; the cast and the deletion run inside it and are
        // wrapped on failure.
        Object o = AdminUtil.convertStringToObject(s);
        try {
            deleteConn(connName, (AuthInfo) o);
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public void deleteConn(String connName, AuthInfo authInfo) throws RemoteException, AuthException {
        // Typed overload: no tracing or wrapping, so implementation exceptions propagate as
        // declared.
        adminInterfaceImpl.deleteConn(connName, authInfo);
    }

    @Override
    public String getFullName() {
        // Returns the configId set in register, or an empty string on an instance that was never
        // given one.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAdminServerName");
        }
        return fullName;
    }

    @Override
    public boolean getIoTracingFlag() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getIoTracingFlag");
        }
        return adminInterfaceImpl.getIoTracingFlag();
    }

    @Override
    public void setIoTracingFlag(boolean ioTracingFlag) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setIoTracingFlag");
        }
        adminInterfaceImpl.setIoTracingFlag(ioTracingFlag);
    }

    @Override
    public String getIoTracingPattern() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getIoTracingPattern");
        }
        return adminInterfaceImpl.getIoTracingPattern();
    }

    @Override
    public void setIoTracingPattern(String pattern) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setIoTracingPattern", pattern);
        }
        adminInterfaceImpl.setIoTracingPattern(pattern);
    }

    @Override
    public int getAppletTraceLevel() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getIoTracingFlag");
        }
        return adminInterfaceImpl.getAppletTraceLevel();
    }

    @Override
    public void setAppletTraceLevel(int appletTraceLevel) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setIoTracingFlag");
        }
        adminInterfaceImpl.setAppletTraceLevel(appletTraceLevel);
    }

    @Override
    public void setDigestedUserListPassword(byte[] digestedPassword, boolean stash)
            throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setDigestedUserListPassword");
        }
        // The digested password and the stash flag go to the implementation unchanged; nothing is
        // traced beyond entry.
        adminInterfaceImpl.setDigestedUserListPassword(digestedPassword, stash);
    }

    @Override
    public void setKeyringPassword(String keyringPW, boolean stash) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setKeyringPassword");
        }
        adminInterfaceImpl.setKeyringPassword(keyringPW, stash);

    }

    @Override
    public String[] getServerBuildInformation() throws RemoteException, RteNotInitialized,
            Exception {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getServerBuildInformation");
        }
        try {
            // Wraps any failure while fetching build information, including RteNotInitialized.
            return adminInterfaceImpl.getServerBuildInformation();
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }

    @Override
    public int getAdminPortNum() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAdminPortNum");
        }
        // This is the port held by the implementation, separate from the cached value returned by
        // getLocalRmiRegPort.
        return adminInterfaceImpl.getAdminPortNum();
    }

    @Override
    public void setAdminPortNum(int portNum) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setAdminPortNum");
        }
        adminInterfaceImpl.setAdminPortNum(portNum);
    }

    @Override
    public boolean isRecordSimulationTrace() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "isRecordSimulationTrace");
        }
        return adminInterfaceImpl.isRecordSimulationTrace();

    }

    @Override
    public void setRecordSimulationTrace(boolean on) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setRecordSimulationTrace");
        }
        adminInterfaceImpl.setRecordSimulationTrace(on);
    }

    @Override
    public int getSimulatorStartPort() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSimulatorStartPort");
        }
        // Simulator start and end ports are read and set independently; no check here that start
        // does not exceed end.
        return adminInterfaceImpl.getSimulatorStartPort();
    }

    @Override
    public void setSimulatorStartPort(int portNum) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setSimulatorStartPort");
        }
        adminInterfaceImpl.setSimulatorStartPort(portNum);
    }

    @Override
    public int getSimulatorEndPort() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSimulatorEndPort");
        }
        return adminInterfaceImpl.getSimulatorEndPort();
    }

    @Override
    public void setSimulatorEndPort(int portNum) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setSimulatorEndPort");
        }
        // Delegates directly, with no range check on portNum.
        adminInterfaceImpl.setSimulatorEndPort(portNum);
    }
}
