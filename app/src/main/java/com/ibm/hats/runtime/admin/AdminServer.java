/*
 * Exposes the admin operations of one runtime instance as a single shared object that registers
 * with the application server's admin service as HATSMBean MBeans and forwards most calls to the
 * AdminInterfaceImpl it obtains at construction. getInstance builds it lazily. The first register
 * call fills in the shared naming state (JVM suffix, names, host address, creation time), and each
 * register call activates one MBean per new instance name. shutdown deactivates every config ID
 * recorded in mbeanNames. Many operations come in pairs: a typed method that delegates, and an "x"
 * variant that encodes its result to a String through AdminUtil or decodes a String argument
 * before calling the typed form.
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
import java.util.Vector;

/**
 * This class is the admin interface of (an instance of) HATS.
 */
public class AdminServer extends RuntimeCollaborator 
		implements AdminInterface, ConnMgrConstants, Serializable {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/** The name of this class: "com.ibm.hats.runtime.admin.AdminServer" */
	private static final String CLASSNAME = AdminServer.class.getName();
	
	/**
	 * Created on the first getInstance call and shared by the whole JVM; it stays null while
	 * construction keeps failing.
	 */
	private static AdminServer singleton = null;
	/**
	 * Zero means the setting has not been read yet; getLocalRmiRegPort fills it in on its first
	 * call.
	 */
	private static int localRmiRegPort = 0;
	/**
	 * Empty until the first register call sets it to the server's JVM suffix, with "<ASID>"
	 * appended on z/OS; later register calls build every new MBean config ID from it.
	 */
	private static String jvmSuffix = "";
	/**
	 * Set by the first register call to jvmSuffix, ":" and the creation time in milliseconds; for
	 * example, suffix S created at 1000 gives "S:1000".
	 */
	private static String jvmSuffixAndCreationTime = "";
	private static String singletonName = "";
	/**
	 * Written during the first register call from the same local address that is stored in the
	 * instance's adminServerHostAddress.
	 */
	private static String singletonHostAddress = "";
	/**
	 * Recorded by the first register call. Its string form below starts as null rather than "", so
	 * it reads null until then.
	 */
	private static long singletonCreationTimeMsecs = 0;
	private static String singletonCreationTimeMsecsString;
	
	
	   // MBean descriptor file
    private static final String HATSMBEAN_DESCRIPTOR =
        "com/ibm/hats/runtime/admin/descriptor/HATSMBean.xml";
    /**
     * Fetched again from AdminServiceFactory on every register and shutdown call, so whatever
     * value it held before is simply replaced.
     */
    private static MBeanFactory mbeanFactory;
    /**
     * Holds the config ID of every HATSMBean this class has asked to activate, in request order.
     * register appends to it and scans it for duplicates; shutdown walks it to deactivate each
     * entry.
     */
    private static Vector mbeanNames = new Vector();


	
	/*********************************************************************
	 * Get the singleton instance of this class.
	 *********************************************************************/
	public static synchronized AdminServer getInstance() {
		// The method is synchronized on the class, so two threads arriving together cannot each
		// build their own instance.
		final String methodName = "getInstance";
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, methodName, singleton);
		}
		
		// The instance is built only on the first successful call. If the constructor throws
		// RemoteException, the exception is logged, singleton stays null, this call returns null,
		// and the next call tries again.
		if (singleton == null) {
			if (Ras.anyTracing) {
				Ras.trace (CLASSNAME, methodName, "About to call new "
							+ "AdminServer()");
			}
			try {
				singleton = new AdminServer ();
			}
			catch (RemoteException rEx) {
				Ras.logMessage(4L, CLASSNAME, methodName,
					"UNEXPECTED_EXCEPTION", Util.getStackTrace (rEx));
			}
			if (Ras.anyTracing) {
				Ras.trace (CLASSNAME, methodName, "Returned from call to "
							+ "new AdminServer()");
			}
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit (CLASSNAME, methodName, singleton);
		}
		return singleton;
	}


    /**
     *  Deactivates all HATSMBeans registered by this class.
     */

    public static void shutdown() {

    	// Static and independent of getInstance. If register never ran, mbeanNames is empty, the
    	// loop does nothing, and only the factory lookup happens.
    	final String methodName = "shutdown";
        if (Ras.anyTracing) {
            Ras.traceEntry (CLASSNAME, methodName);
        }

       	mbeanFactory = AdminServiceFactory.getMBeanFactory();
   		String mbeanConfigId = "";
   		// IDs are deactivated in the order they were registered. The list itself is not emptied
   		// here.
   		for (int i = 0; i < mbeanNames.size(); i++) {
   			try {
   				mbeanConfigId = (String)mbeanNames.elementAt(i);
   				mbeanFactory.deactivateMBean(mbeanConfigId);
        		if (Ras.anyTracing) {
            		Ras.trace (CLASSNAME, methodName, 
            			"HATSMBean deactivated: " + mbeanConfigId);
        		}
   			} catch (AdminException e) {
				// A failure on one ID is only traced. The loop goes on with the next ID, so one
				// failing MBean does not keep the rest active.
				if (Ras.anyTracing) {
    				Ras.trace(CLASSNAME, methodName, 
    					"Exception deactivating HATSMBean "
    					+ mbeanConfigId + ": " + e);
    			}
			}
		}

        if (Ras.anyTracing) {
            Ras.traceExit (CLASSNAME, methodName);
        }
    }

    

	// Used by other classes in this package.
	static String getJvmSuffix () {
		return jvmSuffix;
	}
	static String getJvmSuffixAndCreationTime() {
		return jvmSuffixAndCreationTime;
	}
	/**
	 * Reads the admin port lazily from the runtime settings and caches it in localRmiRegPort for
	 * later calls.
	 */
	static int getLocalRmiRegPort () {
		String property = "";
		// A cached value of 0 counts as not yet read, so a setting that parses to 0 is read again
		// on every call.
		if (localRmiRegPort == 0) {
			try {
				// The default "2809" is used when HPAdminPortNumber is absent.
				property = RuntimeConfig.getString("HPAdminPortNumber", 
					new Integer(2809).toString(), 
					false);
				localRmiRegPort = Integer.parseInt(property);
			}
			catch (NumberFormatException nfEx) {
				 // A value that does not parse, such as "28x9", ends up here: the bad value and
				 // the setting name are logged together with the default, and 2809 is cached so
				 // the warning appears only once.
				 localRmiRegPort = 2809;
				 Ras.logMessage (4L, CLASSNAME,
				 "getLocalRmiRegPort", "INVALID_NUMBER_IN_SETTINGS",
				 property, "HPAdminPortNumber", "", new Integer(
				 2809).toString());
			}
		}
			
		return localRmiRegPort;
	}
	static String getSingletonName () {
		return singletonName;
	}
	static long getSingletonCreationTimeMsecs() {
		return singletonCreationTimeMsecs;	
	}
	/**
	 * Returns null, not "", until register has run.
	 */
	static String getSingletonCreationTimeMsecsString() {
		return singletonCreationTimeMsecsString;	
	}
	
	/**
	 * The short form is built from the partial JVM suffix and never carries the z/OS ASID. It
	 * stays empty until the first register call, and register uses that emptiness to detect its
	 * first pass.
	 */
	private String name = "";
	/**
	 * Same layout as name but built from jvmSuffix, so it differs from name only on z/OS, where it
	 * includes "<ASID>".
	 */
	private String fullName = "";
	/**
	 * Stays "" if the local host lookup in register fails.
	 */
	private String adminServerHostAddress = "";
	/**
	 * Being transient, this field is not written when the object is serialized, so a deserialized
	 * copy holds null here and its delegating methods cannot reach the implementation.
	 */
	private transient AdminInterface adminInterfaceImpl = null;
	
	
	/*********************************************************************
	 * Constructor.
	 * The other methods here ultimately just invoke methods of
	 * adminInterfaceImpl, which was obtained here.
	 *********************************************************************/
	private AdminServer () throws RemoteException {
		final String methodName = "AdminServer";
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, methodName);
		}
		
		// Every delegating method below relies on this reference. A RemoteException from obtaining
		// it propagates out to getInstance, which logs it.
		adminInterfaceImpl = AdminInterfaceImpl.getInstance();
		if (Ras.anyTracing) {
			Ras.traceExit (CLASSNAME, methodName);
		}
	}

    /**
     * 
     *  Registers the HATSMBean that corresponds to the given instance.
     *  An instance that is already registered is skipped.
     *  
     * @param myInstanceName
     **/
    public synchronized void register(String myInstanceName) {

        // The traced method name is "registerAdmin", not "register".
        final String methodName = "registerAdmin";

        // Full ConfigID for the new MBean
        // Format is: com.ibm.hats.runtime.admin:wasPartialSuffix:instanceName
        String mbeanConfigID = null;

        if (Ras.anyTracing) {
            Ras.traceEntry (CLASSNAME, methodName, myInstanceName);
        }

        // An instance can only be installed once, but 
        // an AdminServer can serve several instances

        String nameProbe = null;
        // An empty or null name means the naming state has not been built yet. That pass also
        // registers the first MBean from fullName. Later calls skip the setup and only check for
        // and add another instance's MBean, so one AdminServer serves several instances.
        if ((nameProbe = getName()) == null || nameProbe.compareTo("") == 0) {

            // First pass. creating the admin server.

            // Get everything we need: JVM suffix, creation time, host address, etc.
            try {

                // On zOS an ASID is appended to the JVM suffix.
                String wasPartialJvmSuffix = WebsphereUtil.getJvmSuffix();
                // On z/OS the ASID is appended in angle brackets, so a partial suffix S with ASID
                // 42 gives "S<42>". On other platforms jvmSuffix is the partial suffix unchanged.
                AdminServer.jvmSuffix = (Util.isZosPlatform())  
                                        ? new StringBuffer(wasPartialJvmSuffix).append('<').append(Util.getASID()).append('>').toString() 
                                        : wasPartialJvmSuffix; 

                // AdminServer name: 
                // com.ibm.hats.runtime.admin:wasPartialSuffix:instanceName
                this.name = new StringBuffer("com.ibm.hats.runtime.admin:")
                    .append(wasPartialJvmSuffix)
                    .append(':')
                    .append(myInstanceName).toString();
                // For instance "app1" with partial suffix S and ASID 42 on z/OS, name becomes
                // "com.ibm.hats.runtime.admin:S:app1" and fullName becomes
                // "com.ibm.hats.runtime.admin:S<42>:app1".
                this.fullName = new StringBuffer("com.ibm.hats.runtime.admin:")
                    .append(AdminServer.jvmSuffix) // wasPartial for non-zOS, wasPartialSuffix<asid> for zOS
                    .append(':')
                    .append(myInstanceName).toString();

                // The host address of this admin server
                InetAddress myNetAddress = InetAddress.getLocalHost();
                // getLocalHost can throw UnknownHostException, an IOException, after name and
                // fullName are already set. In that case both host address fields keep their empty
                // defaults.
                setHostAddress(myNetAddress.getHostAddress());
                AdminServer.singletonHostAddress = myNetAddress.getHostAddress();

            } catch (IOException ioEx) {
                // Only IOException is caught. The creation time and combined suffix below are
                // still recorded after the failure is logged.
                Ras.logMessage(4L, CLASSNAME, methodName,
                    "UNEXPECTED_EXCEPTION", Util.getStackTrace(ioEx));
            }

            // The creation time marks the first register call, not the constructor call in
            // getInstance.
            AdminServer.singletonCreationTimeMsecs = System.currentTimeMillis();
            AdminServer.singletonCreationTimeMsecsString = Long.toString(AdminServer.singletonCreationTimeMsecs);

            // If jvmSuffix was never set because of an earlier failure, this yields ":" followed
            // by the time, for example ":1000".
            AdminServer.jvmSuffixAndCreationTime = new StringBuffer(AdminServer.jvmSuffix)
                .append( ":" ).append(AdminServer.singletonCreationTimeMsecsString).toString();
            if (Ras.anyTracing) {
                Ras.trace(CLASSNAME, methodName, 
                    new StringBuffer("new instance = ").append(
                    getName()).toString());
            }

            // The first pass uses fullName directly and skips the duplicate scan below.
            mbeanConfigID = this.fullName;
        }  else {

            // Skip an instance whose HATSMBean is already registered
            int i;
            // Each registered ID is reduced to the text after its last ':' and compared
            // case-sensitively with the instance name. For example,
            // "com.ibm.hats.runtime.admin:S:app1" reduces to "app1", so register("app1") stops at
            // that entry. When no entry matches, a new ID is built the same way fullName was, but
            // for the new instance name.
            for (i = 0; i < mbeanNames.size(); i++) {
                String registeredConfigID = (String) mbeanNames.elementAt(i);
                if (registeredConfigID.substring(registeredConfigID.lastIndexOf(':') + 1)
                        .compareTo(myInstanceName) == 0) {
                    break;
                }
            }
            // The index is below size only when the loop broke on a match, which means the
            // instance is already registered and nothing more happens.
            if (i < mbeanNames.size()) {
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, methodName,
                        myInstanceName + "already registered!");
                }
                return;
            }

            // Make up the configID of the new HATSMBean
            mbeanConfigID = new StringBuffer("com.ibm.hats.runtime.admin:")
            .append(AdminServer.jvmSuffix) // wasPartial for non-zOS, wasPartialSuffix<asid> for zOS
            .append(':')
            .append(myInstanceName).toString();
            
        }
        
        // Activate a HATSMBean for the instance so it appears in the Admin Console

        mbeanNames.addElement(mbeanConfigID);
        // The ID was appended to mbeanNames before activation. If activateMBean fails, the ID
        // stays listed: later register calls treat that instance as registered, and shutdown still
        // tries to deactivate it.
        mbeanFactory = AdminServiceFactory.getMBeanFactory();
        try {
            // This one object is passed as the runtime collaborator for every activated MBean, so
            // MBeans for different instances share a single AdminServer, its names and its
            // implementation.
            mbeanFactory.activateMBean("HATSMBean", this, mbeanConfigID, HATSMBEAN_DESCRIPTOR);
        } catch (AdminException e) {
            // Activation failures are only traced, so register returns normally either way.
            if (Ras.anyTracing) {
                Ras.trace(CLASSNAME, methodName, 
                    "Exception activating HATSMBean "
                    + mbeanConfigID + ": " + e);
            }
        }
        
    }
    

	/**
	 * Prints a message to the trace file whenever the object is released.
     */
	protected void finalize () throws Throwable {
		// These calls are made without the Ras.anyTracing check that the other methods use.
		Ras.traceEntry (CLASSNAME, "finalize");
		Ras.traceExit (CLASSNAME, "finalize");
	}
	

	/*********************************************************************
	 * Get the name of this server
	 *********************************************************************/
	public String getName () {
		// Returns "" until the first register call has built it.
		return this.name;
	}
	
	/*********************************************************************
     * Set the name of this server.
	 *********************************************************************/
	private void setName (String name) {
		this.name = name;
	}

	public String getShortName () {
		// Strips the fixed prefix from fullName, so "com.ibm.hats.runtime.admin:S<42>:app1" gives
		// "S<42>:app1". register must have run first, because on the initial empty fullName the
		// substring call throws StringIndexOutOfBoundsException.
		return this.fullName.substring("com.ibm.hats.runtime.admin:".length());
	}

	/*********************************************************************
	 * Get the fixed host address of this server
	 *********************************************************************/
	public String getHostAddress () {
		// Holds the address from the first register call, or "" if the lookup failed or register
		// has not run.
		return this.adminServerHostAddress;
	}
	
	/*********************************************************************
	 * Set the host address of this server.
	 *********************************************************************/
	private void setHostAddress (String adminServerHostAddress) {
		this.adminServerHostAddress = adminServerHostAddress;
	}

	
	/*********************************************************************
	 * Get the value of a specified system property.
	 * @param name - the property name
	 * @return - the property's value.
	 ********************************************************************/
	public String getSystemProperty (String name) throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getSystemProperty", name);
		}
		// Passes the name straight to the implementation; no lookup happens here.
		return adminInterfaceImpl.getSystemProperty(name);
	}
	
	
	/*********************************************************************
	 * Get encoded data on (a specified) pool.
	 *********************************************************************/
	public String getPoolx (String name)
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolx", name);
		}
		// Goes through getPool rather than the implementation, so the rteAdmin link is cleared
		// before the object is encoded.
		return AdminUtil.convertObjectToString (getPool(name));
	}
	public PoolInfo getPool (String name)
	        throws RemoteException
	{
		PoolInfo pi = adminInterfaceImpl.getPool(name);
		// A null pool from the implementation is passed through unchanged.
		if (pi != null) {
			pi.rteAdmin = null;  // don't wire to remote admin
	    }
		return pi;
	}

	
	/*********************************************************************
	 * Get encoded data on all pools.
	 *********************************************************************/
	public String getPoolsx () throws RemoteException { 
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getPoolsx");
		}
		return AdminUtil.convertObjectToString (getPools());
	}
	public PoolInfo[] getPools ()    throws RemoteException {	
		// Assumes the implementation returns a non-null array with no null elements. The rteAdmin
		// field is cleared on each element it returns before the array is handed back or encoded.
		PoolInfo[] a =adminInterfaceImpl.getPools();
		for (int i=0; i<a.length; i++) {
			a[i].rteAdmin = null; // don't wire to remote admin
		}
		return a;
	}
	
	
	/*********************************************************************
	 * Get encoded data on all user pools.
	 *********************************************************************/
	public String getUserPoolsx () throws RemoteException { 
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getUserPoolsx");
		}
		return AdminUtil.convertObjectToString (getUserPools());
	}
	public UserPoolInfo[] getUserPools () 
	        throws RemoteException {
		// Same clearing as getPools, applied to each user pool the implementation returns.
		UserPoolInfo[] a = adminInterfaceImpl.getUserPools();
		for (int i=0; i<a.length; i++) {
			a[i].rteAdmin = null; // don't wire to remote admin
		}
		return a;
	}
	
	
	/*********************************************************************
	 * Get names of pool specs
	 *********************************************************************/
	public String[] getPoolSpecNames () throws RemoteException {
		if (Ras.anyTracing) {
				Ras.traceEntry (CLASSNAME, "getPoolSpecNames");
		}
		// Names are returned as the implementation gives them.
		return adminInterfaceImpl.getPoolSpecNames();
	}
	
	
	/*********************************************************************
	 * Get encoded pool spec.
	 *********************************************************************/
	public String getPoolSpecx (String name)
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolSpecx", name);
		}
		// PoolSpec objects carry no rteAdmin field that is touched here; the spec is encoded as
		// returned.
		return AdminUtil.convertObjectToString (getPoolSpec(name));
	}
	public PoolSpec getPoolSpec (String name)
	        throws RemoteException
	{
		return adminInterfaceImpl.getPoolSpec(name);
	}

	/*********************************************************************
	 * Get encoded admin license info of all servers.
	 *********************************************************************/
	public String getAllAdminLicenseInfox ()
	        throws RemoteException
	{
		String ret = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfox");
		}
		// Any exception from the lookup or from encoding is passed to
		// AdminUtil.wrapAdminException, and the value it returns is thrown in its place.
		try {
			AdminLicenseInfo x[]=getAllAdminLicenseInfo();
			ret= AdminUtil.convertObjectToString (x);
		} catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
		return ret;
	}
	public AdminLicenseInfo[] getAllAdminLicenseInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getAllAdminLicenseInfo();
	}

	/*********************************************************************
	 * Get encoded admin license info.
	 *********************************************************************/
	public String getAdminLicenseInfox ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLicenseInfox");
		}
		try {
			// Same wrapping as getAllAdminLicenseInfox. Trace entries from here are labeled
			// "getLicenseInfox".
			return AdminUtil.convertObjectToString(getAdminLicenseInfo());
		} catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public AdminLicenseInfo getAdminLicenseInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getAdminLicenseInfo();
	}

	
	/*********************************************************************
	 * Get encoded license info.
	 *********************************************************************/
	public String getLicenseInfox ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLicenseInfox");
		}
		// There is no try block here, so anything thrown by the lookup or encoding reaches the
		// caller unwrapped.
		return AdminUtil.convertObjectToString (getLicenseInfo());
	}
	public LicenseInfo getLicenseInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getLicenseInfo();
	}


	/*********************************************************************
	 * Set encoded license info.
	 *********************************************************************/
	public void setLicenseInfo (String licensex)
	        throws RemoteException, RteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setLicenseInfo");
		}
		// Decoding runs before the try, so its failures are not wrapped. A string that decodes to
		// something other than LicenseInfo fails the cast inside the try and is rethrown through
		// wrapAdminException.
		Object obj = AdminUtil.convertStringToObject (licensex);
		try {
			setLicenseInfo((LicenseInfo) obj);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public void setLicenseInfo (LicenseInfo licenseInfo)
	        throws RemoteException, RteException
	{
		// The typed form goes straight to the implementation without decoding or wrapping.
		adminInterfaceImpl.setLicenseInfo(licenseInfo);
	}


	/*********************************************************************
	 * Get encoded log info.
	 *********************************************************************/
	public String getLogInfox ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLogInfox");
		}
		// Encodes the LogInfo from getLogInfo, with no wrapping on failure.
		return AdminUtil.convertObjectToString (getLogInfo());
	}
	public LogInfo getLogInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getLogInfo();
	}


	/*********************************************************************
	 * Set encoded log info.
	 *********************************************************************/
	public void setLogInfo (String logx)
	        throws RemoteException, RteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setLogInfo");
		}
		// Same decode-then-cast pattern as setLicenseInfo(String), with LogInfo as the expected
		// type.
		Object obj = AdminUtil.convertStringToObject (logx);
		try {
			setLogInfo((LogInfo) obj);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public void setLogInfo (LogInfo logInfo)
	        throws RemoteException, RteException
	{
		adminInterfaceImpl.setLogInfo(logInfo);
	}
	

	/*********************************************************************
	 * Read the current log file.
	 *********************************************************************/
	public String[] readLogFile (int maxLines)
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readLogFile", 
				Integer.toString(maxLines));
		}
		// maxLines is forwarded without any range check in this class.
		return adminInterfaceImpl.readLogFile(maxLines);
	}
	public String[] readLogFile (int beginLine, int endLine)
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readLogFile", 
				Integer.toString(beginLine), Integer.toString (endLine));
		}
		// The begin and end lines are forwarded as given, with no ordering or range check here.
		return adminInterfaceImpl.readLogFile(beginLine, endLine);
	}
	
	
	/*********************************************************************
	 * Clear the current log.
	 *********************************************************************/
	public void clearLogFile ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "clearLogFile");
		}
		// Clearing is done entirely by the implementation.
		adminInterfaceImpl.clearLogFile();
	}


	/*********************************************************************
	 * Get encoded trace info.
	 *********************************************************************/
	public String getTraceInfox ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getTraceInfox");
		}
		// The TraceInfo is encoded as returned, with no wrapping.
		return AdminUtil.convertObjectToString (getTraceInfo());
	}
	public TraceInfo getTraceInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getTraceInfo();
	}

	/*********************************************************************
	 * Set encoded trace info.
	 *********************************************************************/
	public void setTraceInfo (String tracex)
	        throws RemoteException, RteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setTraceInfo");
		}
		// Decoding is outside the try, while the TraceInfo cast and delegation are inside it and
		// get wrapped.
		Object obj = AdminUtil.convertStringToObject (tracex);
		try {
			setTraceInfo((TraceInfo) obj);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public void setTraceInfo (TraceInfo traceInfo)
	        throws RemoteException, RteException
	{
		adminInterfaceImpl.setTraceInfo(traceInfo);
	}
	

	/*********************************************************************
	 * Get encoded runtime trace info.
	 *********************************************************************/
	public String getRuntimeTraceInfox ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getRuntimeTraceInfox");
		}
		// Encodes the runtime trace settings as returned by the implementation.
		return AdminUtil.convertObjectToString (getRuntimeTraceInfo());
	}
	public RuntimeTraceInfo getRuntimeTraceInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getRuntimeTraceInfo();
	}

	/********************************************************************
	 * Set encoded runtime trace info.
	 *********************************************************************/
	public void setRuntimeTraceInfo (String tracex)
	        throws RemoteException, RteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setRuntimeTraceInfo");
		}
		// Same pattern, expecting a RuntimeTraceInfo after decoding.
		Object obj = AdminUtil.convertStringToObject (tracex);
		try {
			setRuntimeTraceInfo((RuntimeTraceInfo) obj);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public void setRuntimeTraceInfo (RuntimeTraceInfo rti)
	        throws RemoteException, RteException
	{
		adminInterfaceImpl.setRuntimeTraceInfo(rti);
	}
	
	/*********************************************************************
	 * Clear the current trace file.
	 *********************************************************************/
	public void clearTraceFile ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "clearTraceFile");
		}
		// The trace file is cleared by the implementation; nothing here is reset.
		adminInterfaceImpl.clearTraceFile();
	}

	
	/*********************************************************************
	 * Change the name of the current trace file.
	 *********************************************************************/
	public void setTraceFileName (String filename)
	        throws RemoteException, RteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setTraceFileName", filename);
		}
		try {
			// Any exception from the rename is rethrown through wrapAdminException.
			adminInterfaceImpl.setTraceFileName (filename);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	
	
	/********************************************************************
	* Read current trace file.
	*********************************************************************/
	public String[] readTraceFile (int maxLines)
	       throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readTraceFile", 
				Integer.toString(maxLines));
		}
		// Same forwarding as readLogFile(int), applied to the trace file.
		return adminInterfaceImpl.readTraceFile(maxLines);
	}
	public String[] readTraceFile (int beginLine, int endLine)
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readTraceFile", 
				Integer.toString(beginLine), Integer.toString (endLine));
		}
		// The range is forwarded unchecked, as in readLogFile(int, int).
		return adminInterfaceImpl.readTraceFile(beginLine, endLine);
	}

	
	/*********************************************************************
	* Ask adminInterfaceImpl if its tracing is in effect.
	*********************************************************************/
	public boolean isRuntimeTracing()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "isRuntimeTracing");
		}
        // Reports the implementation's flag; no state is kept here.
        return adminInterfaceImpl.isRuntimeTracing();
	}
	
	
	/*********************************************************************
	* Set adminInterfaceImpl runtime tracing flag.
	*********************************************************************/
	public void setRuntimeTracing(boolean on)
	        throws RemoteException 
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setRuntimeTracing");
		}
		// The flag is stored only by the implementation.
		adminInterfaceImpl.setRuntimeTracing(on);
	}

	
	/*********************************************************************
	 * Ask adminInterfaceImpl if its JDBC tracing is in effect.
	 *********************************************************************/
	public boolean isJdbcTracing() 
	        throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "isJdbcTracing");
		}
		// Answered entirely by the implementation.
		return adminInterfaceImpl.isJdbcTracing();
	}
	
	
	/*********************************************************************
	 * Set adminInterfaceImpl JDBC tracing flag.
	 *********************************************************************/
	public void setJdbcTracing(boolean on) 
	        throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setJdbcTracing");
		}
		// The flag lives only in the implementation.
		adminInterfaceImpl.setJdbcTracing(on);
	}

	
	/*********************************************************************
	 * Get encoded HOD trace info.
	 *********************************************************************/
	public String getHodTraceInfox ()
	        throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getHodTraceInfox");
		}
		// Encodes the HodTraceInfo as returned.
		return AdminUtil.convertObjectToString (getHodTraceInfo());
	}
	public HodTraceInfo getHodTraceInfo()
	        throws RemoteException
	{
		return adminInterfaceImpl.getHodTraceInfo();
	}
	

	/*********************************************************************
	 * Set encoded HOD trace info.
	 *********************************************************************/
	public void setHodTraceInfo (String tracex)
	        throws RemoteException 
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setHodTraceInfo");
		}
		// There is no try block here, so a decoded object that is not a HodTraceInfo raises
		// ClassCastException directly instead of a wrapped exception.
		Object obj = AdminUtil.convertStringToObject (tracex);
		setHodTraceInfo((HodTraceInfo) obj);
	}
	public void setHodTraceInfo (HodTraceInfo hti)
	        throws RemoteException
	{
		// The typed form delegates unchanged.
		adminInterfaceImpl.setHodTraceInfo(hti);
	}

	
	/*********************************************************************
	 * Change the password associated with a user key.
	 *********************************************************************/
	public void changePassword (String user_pool_name, String user_key,  
			String new_password, byte[] pwDigest, String auth)
	        throws RemoteException, RteException, HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "changePassword");
		}
		// Only the auth argument arrives encoded. It is decoded to AuthInfo, while the pool name,
		// user key, new password and digest are passed on unchanged.
		Object obj = AdminUtil.convertStringToObject (auth);
		try {
			changePassword(user_pool_name, user_key,  
				new_password, pwDigest, (AuthInfo) obj);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public void changePassword (String user_pool_name, String user_key,  
			String new_password, byte[] pwDigest, AuthInfo auth)
	        throws RemoteException, RteException, HatsException {
		// The typed form delegates with all five arguments as given.
		adminInterfaceImpl.changePassword(user_pool_name, user_key, 
			new_password, pwDigest, auth);
	}
	
	
	/**********************************************************************
	 * Persist the user pool settings
	 **********************************************************************/
	public void persistUserPool (String poolName)
		    throws RemoteException, RteException, IOException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "persistUserPool", poolName);
		}
		try {
			// Persisting is done by the implementation. Its IOException and other failures are
			// rethrown through wrapAdminException.
			adminInterfaceImpl.persistUserPool (poolName);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	
	
	/**********************************************************************
	 * Get the state of a user in a user pool.
	 **********************************************************************/
	public int getUserState (String user_pool_name, String user_key)
	        throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getUserState",
				user_pool_name, user_key);
		}
		
		try {
			// The int state code comes from the implementation and is not interpreted here.
			return adminInterfaceImpl.getUserState(
				user_pool_name, user_key);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	
	
	/**********************************************************************
	 * Get encoded user pool stats.
	 **********************************************************************/
	public String getUserPoolStatsx (String user_pool_name)
        throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getUserPoolStatsx", user_pool_name);
		}
		
		try {
			// Both the lookup and the encoding happen inside the try, so failures in either are
			// wrapped.
			return AdminUtil.convertObjectToString(
				getUserPoolStats (user_pool_name));
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}	
	public UserPoolStats getUserPoolStats (String user_pool_name)
        throws RemoteException, RteException {
		// Delegates unchanged; no field clearing is needed for stats objects here.
		return adminInterfaceImpl.getUserPoolStats(user_pool_name);
	}


	/**********************************************************************
	 * Get encoded pool stats.
	 **********************************************************************/
	public String getPoolStatsx (String pool_name)
        throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getPoolStatsx", pool_name);
		}
		
		try {
			// Same wrapping as getUserPoolStatsx, applied to a single pool's stats.
			return AdminUtil.convertObjectToString(
				getPoolStats(pool_name));
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}	
	public PoolStats getPoolStats (String pool_name)
        throws RemoteException, RteException {
		return adminInterfaceImpl.getPoolStats(pool_name);
	}


	/********************************************************************* 
	 * Get encoded array of ConnInfo objects (one per connection).
	 *********************************************************************/
	public String getAllConnectionsx ()
		    throws RemoteException, RteException {
		String ret = null;
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getAllConnectionsx");
		}
		try {
			// Goes through getAllConnections, so each ConnInfo has its rteAdmin link cleared
			// before encoding.
			ConnInfo x[]=getAllConnections();
			ret = AdminUtil.convertObjectToString(x);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
		return ret;
	}
	public ConnInfo[] getAllConnections ()
		    throws RemoteException, RteException {
		// Assumes a non-null array without null entries from the implementation.
		ConnInfo[] ci = adminInterfaceImpl.getAllConnections();
		for (int i=0; i<ci.length; i++) {
			ci[i].rteAdmin = null; // don't wire to remote admin
		}
		return ci;
	}
	
		
	/*********************************************************************** 
	 * Get encoded array of ConnInfo objs. for a given pool.
	 ***********************************************************************/
	public String getPoolConnectionsx (String pool_name)
		    throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getPoolConnectionsx", pool_name);
		}
		try {
			// Uses getPoolConnections, so the same clearing applies before encoding.
			return AdminUtil.convertObjectToString (getPoolConnections(pool_name));
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public ConnInfo[] getPoolConnections (String pool_name)
		    throws RemoteException, RteException {
		// Clears the rteAdmin link on each connection of the named pool, under the same non-null
		// assumption as getAllConnections.
		ConnInfo[] ci = adminInterfaceImpl.getPoolConnections(pool_name);
		for (int i=0; i<ci.length; i++) {
			ci[i].rteAdmin = null; // don't wire to remote admin
		}
		return ci;
	}
	
	
	/**********************************************************************
	 * For a given connection name, get encoded ConnStats object.
	 **********************************************************************/
	public String getConnStatsx (String conn_name)
		    throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getConnStatsx", conn_name);
		}
		try {
			// Stats for one connection are encoded. Failures from either the lookup or the
			// encoding are wrapped.
			return AdminUtil.convertObjectToString (getConnStats(conn_name));
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public ConnStats getConnStats (String conn_name)
		    throws RemoteException, RteException {
		return adminInterfaceImpl.getConnStats(conn_name);
	}

	
	
	/***********************************************************************
	 * For a given connection name, add an admin display.
	 ***********************************************************************/
	public void addDisplay(String conn_name) 
		    throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "addDisplay", conn_name);
		}
		try {
			// Attaching the display is done by the implementation; this method only traces and
			// wraps failures.
			adminInterfaceImpl.addDisplay(conn_name);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	
	
	/**********************************************************************
	 * For a given connection name, remove an admin display.
	 **********************************************************************/
	public void removeDisplay(String conn_name) 
		    throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "removeDisplay", conn_name);
		}
		try {
			// The mirror of addDisplay, with the same wrapping.
			adminInterfaceImpl.removeDisplay(conn_name);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	
	
	/**********************************************************************
	 * For a given connection name, tell whether it has an admin display.
	 **********************************************************************/
	public boolean hasDisplay(String conn_name) 
		    throws RemoteException, RteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "hasDisplay", conn_name);
		}
		try {
			// The answer comes from the implementation, and any exception it throws is wrapped.
			return adminInterfaceImpl.hasDisplay(conn_name);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	
	
	/*********************************************************************** 
	 * Attempt to delete a connection.
	 ***********************************************************************/
	public void deleteConn(String connName, String auth)
	        throws RemoteException, AuthException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "deleteConn", connName);
		}
		// The encoded auth string is decoded before the try, so decoding failures are not wrapped;
		// a cast failure or a failed delete is.
		Object obj = AdminUtil.convertStringToObject (auth);
		try {
			deleteConn(connName, (AuthInfo) obj);
		}
		catch (Exception ex) {
			throw AdminUtil.wrapAdminException(ex);
		}
	}
	public void deleteConn (String conn_name, AuthInfo auth)
	        throws RemoteException, AuthException
	{
		// The implementation decides whether the AuthInfo permits the delete and may throw
		// AuthException.
		adminInterfaceImpl.deleteConn(conn_name, auth);
	}

	
	public String getFullName() {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getAdminServerName");
		}
		// Returns "" before the first register call. Trace entries are labeled
		// "getAdminServerName".
		return fullName; 
	}



	/** Return the IO tracing flag
     */
	public boolean getIoTracingFlag()       throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getIoTracingFlag");
		}
    	// The IO tracing flag is kept by the implementation.
    	return adminInterfaceImpl.getIoTracingFlag();
	}

	/** Set the IO tracing flag
     */
	public void setIoTracingFlag (boolean ioTracingFlag)       throws RemoteException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "setIoTracingFlag");
		}
		// The new value is forwarded as given.
		adminInterfaceImpl.setIoTracingFlag(ioTracingFlag);
	}
	
	/**     
     * Get the pattern used to trace IO
     */
	public String getIoTracingPattern()       throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getIoTracingPattern");
		}
    	// The pattern is returned unchanged from the implementation.
    	return adminInterfaceImpl.getIoTracingPattern();
	}
	
	/**
     * Set the pattern used to trace IO
     */
	public void setIoTracingPattern (String pattern)       throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "setIoTracingPattern", pattern);
		}
		// No pattern validation happens here.
		adminInterfaceImpl.setIoTracingPattern(pattern);
	}
	
	/** 
	 * Sets the digested user list password.
	 * @param digestedPassword
	 * @param stash
	 * @throws RemoteException
	 */
	public void setDigestedUserListPassword(byte[] digestedPassword, boolean stash)  throws RemoteException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setDigestedUserListPassword");
		}
		// The digest bytes and the stash flag are forwarded as received; what stash does is
		// decided by the implementation.
		adminInterfaceImpl.setDigestedUserListPassword(digestedPassword, stash);
	}
    
    /** 
     * Sets the keyring password.
     */
    public void setKeyringPassword(String keyringPW, boolean stash) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "setKeyringPassword");
        }
        // The keyring password and stash flag are forwarded unchanged. The password is not traced.
        adminInterfaceImpl.setKeyringPassword(keyringPW, stash);
    }
    
    /**
     * @return the build information of the server
     * @throws RteNotInitialized
     * @throws RemoteException
     * @throws Exception
     */
    public String[] getServerBuildInformation() throws RemoteException, RteNotInitialized, Exception {
        if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getServerBuildInformation");
		}
        try {
            // Failures are rethrown through wrapAdminException.
            return adminInterfaceImpl.getServerBuildInformation();
        } catch (Exception e) {
            throw AdminUtil.wrapAdminException(e);
        }
    }
    
    
    /**
     * This method returns the admin port number
     * @throws RemoteException
     * @return int
     */
    public int getAdminPortNum() throws RemoteException {
        if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "getAdminPortNum");
		}
        
        // Returns the implementation's port. This is separate from getLocalRmiRegPort, which reads
        // the HPAdminPortNumber setting.
        return adminInterfaceImpl.getAdminPortNum();
    }
    
    
    /** 
     * This method sets the admin port number
     * @param portNum
     * @throws RemoteException
     */
    public void setAdminPortNum(int portNum) throws RemoteException {
        if (Ras.anyTracing) {
			Ras.traceEntry (CLASSNAME, "setAdminPortNum");
		}
        // The port number is forwarded without range checking here.
        adminInterfaceImpl.setAdminPortNum(portNum);
    }
 

	// The methods below are answered by the runtime's own admin implementation.
	public ConnInfo[] getAllConnectionsSearch(String poolName, String userName, String scaffoldAsid) throws RemoteException, RteException {
		// Unlike getAllConnections, these results are returned without clearing their rteAdmin
		// links in this class.
		return adminInterfaceImpl.getAllConnectionsSearch(poolName, userName, scaffoldAsid);
	}

	public ConnInfo[] getAllConnectionsSearch(String poolName, String userName, java.util.Locale locale) throws RemoteException, RteException {
		// This overload takes a Locale instead of the third string and also forwards it unchanged.
		return adminInterfaceImpl.getAllConnectionsSearch(poolName, userName, locale);
	}

	public String getAllConnectionsSearchx(String poolName, String userName, String scaffoldAsid) throws RemoteException, RteException {
		// The implementation does the search and the encoding itself, so neither AdminUtil nor
		// getAllConnections is involved.
		return adminInterfaceImpl.getAllConnectionsSearchx(poolName, userName, scaffoldAsid);
	}

	public int getAppletTraceLevel() throws RemoteException {
		// The level is returned as the implementation reports it.
		return adminInterfaceImpl.getAppletTraceLevel();
	}

	public void setAppletTraceLevel(int i) throws RemoteException {
		// The level is forwarded unchecked.
		adminInterfaceImpl.setAppletTraceLevel(i);
	}

	public void setHodTraceInfox(String xHodTrace) throws RemoteException {
		// The encoded string goes straight to the implementation, unlike setHodTraceInfo(String),
		// which decodes here and calls the typed form.
		adminInterfaceImpl.setHodTraceInfox(xHodTrace);
	}

	public void setLicenseInfox(String xLicenseInfo) throws RemoteException, RteException {
		// The implementation decodes the string, so none of the wrapping in setLicenseInfo(String)
		// applies here.
		adminInterfaceImpl.setLicenseInfox(xLicenseInfo);
	}

	public void setLogInfox(String logInfox) throws RemoteException, RteException {
		// Forwarded encoded, bypassing setLogInfo(String) and its decode-and-wrap step.
		adminInterfaceImpl.setLogInfox(logInfox);
	}

	public void setRuntimeTraceInfox(String traceInfox) throws RemoteException, RteException {
		// Forwarded encoded; setRuntimeTraceInfo(String) is not used.
		adminInterfaceImpl.setRuntimeTraceInfox(traceInfox);
	}

	public void setTraceInfox(String traceInfox) throws RemoteException, RteException {
		// Forwarded encoded; setTraceInfo(String) is not used.
		adminInterfaceImpl.setTraceInfox(traceInfox);
	}

	public boolean isRecordSimulationTrace() throws RemoteException {
		// The flag is answered entirely by the implementation.
		return adminInterfaceImpl.isRecordSimulationTrace();
	}

	public void setRecordSimulationTrace(boolean record) throws RemoteException {
		// The flag is stored by the implementation.
		adminInterfaceImpl.setRecordSimulationTrace(record);
	}

	public int getSimulatorStartPort() throws RemoteException {
		// The start of the simulator port range comes from the implementation.
		return adminInterfaceImpl.getSimulatorStartPort();
	}

	public void setSimulatorStartPort(int startPort) throws RemoteException {
		// No check against the end port is made here, so the range ordering is left to the
		// implementation.
		adminInterfaceImpl.setSimulatorStartPort(startPort);
	}

	public int getSimulatorEndPort() throws RemoteException {
		// The end of the simulator port range comes from the implementation.
		return adminInterfaceImpl.getSimulatorEndPort();
	}

	public void setSimulatorEndPort(int endPort) throws RemoteException {
		// Forwarded unchecked, like setSimulatorStartPort.
		adminInterfaceImpl.setSimulatorEndPort(endPort);
	}

}
