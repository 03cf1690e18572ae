/*
 * Acts as a client-side proxy that administers a remote run time environment through a WebSphere
 * AdminClient, sending every operation to the one MBean named by objName. Most operations come in
 * pairs: an x-suffixed method makes the remote invoke and returns a serialized string, and a typed
 * method decodes it with AdminUtil.convertStringToObject; object setters serialize with
 * AdminUtil.convertObjectToString and call their String overload. Connector, lookup and reflection
 * failures are traced and swallowed, leaving null, false, -1 or 0. MBeanException targets are
 * unwrapped so that declared checked exceptions reach the caller.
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
import com.ibm.hats.runtime.connmgr.RuntimeTraceInfo;
import com.ibm.hats.runtime.connmgr.TraceInfo;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.runtime.connmgr.UserPoolStats;
import com.ibm.hats.util.Ras;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.management.Attribute;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * 
 * This class allows remote access and control of a Host Access Transformation Server (HATS) 
 * run time environment (RTE).
 *
 * @see ConnInfo
 * @see PoolInfo
 * @see UserPoolInfo
 */
abstract class AdminAccess implements AdminInterface, ConnMgrConstants, Serializable {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    /**
     * Passed as the class name to each Ras trace call in this class, so every entry, exit and
     * exception record names the same class regardless of which method wrote it.
     */
    private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminAccess";
    static final long RTE_TIMEOUT = 60000L;
    
    private long rteTimestamp = System.currentTimeMillis();
    private Object rteTimestampLock = new Object();
    
    /**
     * Short form of the RTE name, derived once in the constructor from fullName by
     * AdminUtil.removeAsid and returned by getName; it is private and no method reassigns it after
     * construction.
     */
    private String name = null;
    /**
     * Name exactly as passed to the constructor; getFullName returns it unchanged, so it is the
     * form to use when the unshortened name is needed.
     */
    private String fullName = null;
    /**
     * Connection to the WebSphere admin service; every remote operation in this class goes through
     * its invoke, getAttribute or setAttribute methods, so it must be non-null before any of them
     * is called.
     */
    private com.ibm.websphere.management.AdminClient adminClient = null;
    /**
     * JMX name of the MBean that receives every remote operation and attribute access; all methods
     * target this single name, so one instance of this class always talks to exactly one managed
     * object.
     */
    private ObjectName objName = null;

    /**
     * Stores the admin client, MBean name and both name forms without contacting the server, so a
     * bad client or name only shows up when the first operation runs, where its failure is either
     * swallowed or rethrown by that method's own handling.
     */
    public AdminAccess(com.ibm.websphere.management.AdminClient ac, ObjectName on, String fullName) {
        String methodName = "AdminAccess";

        if (Ras.anyTracing) {
            // The entry record carries the text of the ObjectName, so the name passed in must be
            // non-null whenever tracing is enabled.
            Ras.traceEntry(CLASSNAME, methodName, on.toString());
        }
        adminClient = ac;
        objName = on;
        this.fullName = fullName;
        // The short name is computed once here; since both name fields are private and nothing
        // else assigns them, getName and getFullName stay consistent for the life of the object.
        this.name = AdminUtil.removeAsid(fullName);
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, methodName);
        }
    }

    
    /**
     * Emits only an entry and an exit trace record when tracing is on; it changes no fields and
     * makes no remote call.
     */
    protected void finalize() throws java.lang.Throwable {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "finalize");
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "finalize");
        }
    }
    
    /**
     * Gets the name of the RTE being administered.
     * @return name of the RTE
     */
    public String getName() {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getName");
        }
        // Returns the value built by AdminUtil.removeAsid in the constructor rather than fullName,
        // so callers that need the name exactly as given must use getFullName instead.
        return name;
    }
    
    /**
     * Remote system properties are not queried; this always returns an empty string.
     * @param propertyName the name of the property
     * @throws java.rmi.RemoteException
     * @return an empty string
     */
    public String getSystemProperty(String propertyName) throws java.rmi.RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSystemProperty", propertyName);
        }
        // No remote call is made and the argument reaches only the trace, so the same fresh empty
        // string comes back for every property name.
        return new String("");
    }
   
    /**
     * Gets a Connection Pool by its name.
     *
     * @return The serialized pool information, or null if it could not be retrieved.
     */
    public String getPoolx(String poolName) throws java.rmi.RemoteException {
        // Fetches one pool's description as a serialized string by invoking the remote getPoolx
        // operation with the pool name; getPool decodes the result. Null comes back when the
        // connector, MBean lookup or reflection step fails, or when the remote side throws
        // anything other than a RemoteException.
        String methodName = "getPoolx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, poolName);
        }
        String piString = null;
        try {
            // JMX invoke takes the arguments and their parameter type names as two parallel
            // arrays; the signature strings must name the remote operation's declared types
            // exactly, or the server cannot resolve which operation to run.
            Object params[] = {poolName };
            String sig[] = { "java.lang.String" };   
            piString = (String)adminClient.invoke(objName, "getPoolx", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            // Connector failures are only recorded in the trace; piString keeps its initial null
            // and that null is what the caller receives.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            // The MBean wraps whatever the remote operation threw; AdminUtil.unwrapAdminException
            // recovers it so its real type can be tested. Only a RemoteException is rethrown here,
            // with its original type; any other type is traced and dropped, leaving the null
            // result.
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            // An MBean name that is not registered is traced and swallowed, so from the caller's
            // side it looks the same as any other failed call: a null string.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            // Reflection failures raised while the server dispatches the operation follow the same
            // rule: traced, then turned into a null result.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return piString;
    }
    
    /**
     * Gets a Connection Pool by its name.
     *
     * @return The pool information, marked as remote and bound to this admin object.
     */
    public PoolInfo getPool(String poolName) throws java.rmi.RemoteException {
        // Decodes the string from getPoolx and casts it to PoolInfo, so the remote side must have
        // serialized a PoolInfo. The string is handed to the decoder as received, including the
        // null that a swallowed failure produces.
        PoolInfo p = (PoolInfo)AdminUtil.convertStringToObject(getPoolx(poolName));
        // Flags the object as obtained through a remote admin and hands it this instance through
        // setRteAdmin, so the PoolInfo keeps a reference to the proxy that fetched it.
        p.callerIsRemote = true;
        p.setRteAdmin(this);
        return p;
    }
    
    /**
     * Gets a list of all the connection pools currently defined to the
     * connection manager.
     *
     * @return The serialized pool information for the server.
     */
    public String getPoolsx() throws java.rmi.RemoteException {
        // Invokes the remote getPoolsx operation, which takes no arguments; passing null for both
        // the parameter and signature arrays is how JMX invoke is called for a parameterless
        // operation. Handled failures leave poolString null, as in getPoolx.
        String methodName = "getPoolsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String poolString = null;
        try {
            poolString = (String)adminClient.invoke(objName, "getPoolsx", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return poolString;
    }
    
        /**
     * Gets a list of all the connection pools currently defined to the
     * connection manager.
     *
     * @return One PoolInfo entry for each connection pool for the server.
     */
    public PoolInfo[] getPools() throws java.rmi.RemoteException {
        // The decoded object must be a PoolInfo array or the cast throws ClassCastException. Every
        // element then gets the same treatment getPool gives a single pool: callerIsRemote set to
        // true and this instance attached through setRteAdmin.
        PoolInfo[] pi = (PoolInfo[])AdminUtil.convertStringToObject(getPoolsx());
        // The loop runs pi.length times, so an empty array is returned untouched; a pool list with
        // three entries gets exactly three setRteAdmin calls.
        for (int i=0;i<pi.length;i++) {
            pi[i].callerIsRemote = true;
            pi[i].setRteAdmin(this);
        }
        return pi;
    }
    
    /**
     * Gets a connection by its name.
     *
     * @return The serialized connection information.
     */
    public String getConnx(String connName) throws java.rmi.RemoteException {
        // Returns one connection's description as the serialized string produced by the remote
        // getConnx operation for connName, or null when the call fails in any handled way other
        // than a rethrown RemoteException.
        String methodName = "getConnx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        String connString = null;
        try {
            Object params[] = {connName };
            String sig[] = { "java.lang.String" };   
            connString = (String)adminClient.invoke(objName, "getConnx", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            // This method declares only RemoteException, so that is the single type recovered from
            // the MBean wrapper that propagates; all other unwrapped types end here after being
            // traced.
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return connString;
    }
    
    /**
     * Invokes the parameterless remote getUserPoolsx operation and returns the serialized user
     * pool list unchanged; getUserPools decodes it. A null produced by a swallowed failure is
     * passed through to the caller.
     */
    public String getUserPoolsx() throws java.rmi.RemoteException {
        String methodName = "getUserPoolsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String userPoolString = null;
        try {
            userPoolString = (String)adminClient.invoke(objName, 
                                                        "getUserPoolsx", 
                                                        null, 
                                                        null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return userPoolString;
    }
    
    /**
     * Gets all the user pools currently defined.
     *
     * @return array of user pool information
     */
    public UserPoolInfo[] getUserPools() throws java.rmi.RemoteException {
        // The decoded object must be a UserPoolInfo array; each entry then receives callerIsRemote
        // = true and this instance through setRteAdmin, the same marking getPools applies to
        // connection pools.
        UserPoolInfo[] upi = (UserPoolInfo[])AdminUtil.convertStringToObject(getUserPoolsx());
        for (int i=0;i<upi.length;i++) {
            upi[i].callerIsRemote = true;
            upi[i].setRteAdmin(this);
        }
        return upi;
    }
    
    
    /**
     * Gets a list of all the pool specification names.
     *
     * @return One String entry for each pool specification for the server.
     */
    public String[] getPoolSpecNames() throws java.rmi.RemoteException{
        // Unlike the x-suffixed methods, the remote getPoolSpecNames operation returns a String
        // array directly, so no decoding step follows: the result is cast and returned as is, or
        // null when a handled failure occurs.
        String methodName = "getPoolSpecNames";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String ret[] = null;
        try {
            ret = (String[]) adminClient.invoke(objName, "getPoolSpecNames", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return ret;
    }
    
    /**
     * Fetches the serialized PoolSpec for the named pool through remote getPoolSpecx; getPoolSpec
     * decodes it. Failures follow the usual rule, with null returned for everything except a
     * rethrown RemoteException.
     */
    public String getPoolSpecx(String poolName) throws java.rmi.RemoteException {
        String methodName = "getPoolSpecx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, poolName);
        }
        String poolSpecString = null;
        try {
            Object params[] = {poolName };
            String sig[] = { "java.lang.String" };   
            poolSpecString = (String)adminClient.invoke(objName, "getPoolSpecx", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return poolSpecString;
    }
    
    /**
     * Gets the pool specification corresponding to the passed pool name.
     *
     * @param name The pool name
     *
     * @return The corresponding pool specification
     *
     */
    public PoolSpec getPoolSpec(String name) throws java.rmi.RemoteException {
        // Pool specifications are returned as decoded, without any remote flag or admin binding,
        // unlike the PoolInfo objects from getPool and getPools; the decoded object must be a
        // PoolSpec or the cast fails.
        return (PoolSpec)AdminUtil.convertStringToObject(getPoolSpecx(name));
    }
    
    /**
     * Returns the serialized array of every admin license entry from remote
     * getAllAdminLicenseInfox; getAllAdminLicenseInfo decodes it into AdminLicenseInfo objects.
     */
    public String getAllAdminLicenseInfox() throws java.rmi.RemoteException {
        String methodName = "getAllAdminLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String licenseString = null;
        try {
            licenseString = (String)adminClient.invoke(objName, 
                                                        "getAllAdminLicenseInfox", 
                                                        null, 
                                                        null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return licenseString;
    }
    
    /**
     * Gets all the admin license information currently defined for
     * accessing the run time.
     *
     * @return The admin license information entries.
     */
    public AdminLicenseInfo[] getAllAdminLicenseInfo() throws java.rmi.RemoteException {
        // Traces entry, then decodes the output of getAllAdminLicenseInfox; the decoded object
        // must be an AdminLicenseInfo array, and no remote flag or admin binding is applied to its
        // entries.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfo");
        }
        return (AdminLicenseInfo[])AdminUtil.convertStringToObject(getAllAdminLicenseInfox());
    }
    
    /**
     * Single-entry counterpart of getAllAdminLicenseInfox; the remote operation takes no argument,
     * so which admin license entry comes back is decided entirely on the server side.
     */
    public String getAdminLicenseInfox() throws java.rmi.RemoteException {
        String methodName = "getAdminLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String licenseString = null;
        try {
            licenseString = (String)adminClient.invoke(objName, 
                                                        "getAdminLicenseInfox", 
                                                        null, 
                                                        null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return licenseString;
    }
    
    /**
     * Gets the admin license information currently defined for
     * accessing the run time.  
     * @return The admin license information.
     */
    public AdminLicenseInfo getAdminLicenseInfo() throws java.rmi.RemoteException {
        // Decodes the getAdminLicenseInfox string and casts it to one AdminLicenseInfo, returned
        // without further changes.
        return (AdminLicenseInfo)AdminUtil.convertStringToObject(getAdminLicenseInfox());
    }
    
    /**
     * Returns the connection manager's license data in serialized form from the parameterless
     * remote getLicenseInfox operation; getLicenseInfo decodes it to LicenseInfo.
     */
    public String getLicenseInfox() throws java.rmi.RemoteException {
        String methodName = "getLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String licenseString = null;
        try {
            licenseString = (String)adminClient.invoke(objName, 
                                                        "getLicenseInfox", 
                                                        null, 
                                                        null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return licenseString;
    }
    
    /**
     * Gets the license information defined for the
     * connection manager component.
     *
     * @return The license information for the connection manager.
     */
    public LicenseInfo getLicenseInfo() throws java.rmi.RemoteException {
        // Cast to LicenseInfo after decoding; setLicenseInfo(LicenseInfo) performs the reverse
        // conversion before sending, so a value read here can be edited and written back through
        // that overload.
        return (LicenseInfo)AdminUtil.convertStringToObject(getLicenseInfox());
    }
    
    /**
     * Sends already serialized license data to the remote setLicenseInfo operation. Nothing is
     * returned, so a swallowed connector, lookup or reflection failure leaves the caller with no
     * sign that the update was not applied, apart from the trace.
     */
    public void setLicenseInfo(String li) throws java.rmi.RemoteException, 
                                                 RteException{
        String methodName = "setLicenseInfo";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object params[] = {li };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "setLicenseInfo", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            // RteException and RemoteException are the two checked types this method declares, so
            // each is tested and rethrown with its own type; any other unwrapped exception is
            // traced and dropped.
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Sets the license information for use by the connection manager component.
     *
     * @param li The license information.
     */
    public void setLicenseInfo(LicenseInfo li) throws java.rmi.RemoteException, 
                                                      RteException {
        // Serializes the LicenseInfo with AdminUtil.convertObjectToString and delegates to the
        // String overload, so both overloads share one remote call and one error policy.
        setLicenseInfo(AdminUtil.convertObjectToString(li));
    }
    
    /**
     * Gets the logging properties information currently defined to the
     * connection manager.
     *
     * @return The current logging properties, serialized.
     */
    public String getLogInfox() throws java.rmi.RemoteException {
        // Reads the logging settings in serialized form through the parameterless remote
        // getLogInfox operation; getLogInfo casts the decoded value to LogInfo.
        String methodName = "getLogInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String logInfoString = null;
        try {
            logInfoString = (String)adminClient.invoke(objName, "getLogInfox", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return logInfoString;
    }
    
    /**
     * Gets the logging properties information currently defined to the
     * connection manager.
     *
     * @return The current logging properties.
     */
    public LogInfo getLogInfo() throws java.rmi.RemoteException {
        // Decoding mirrors setLogInfo(LogInfo), which serializes the same type before sending, so
        // a read-modify-write cycle uses this method and that overload.
        return (LogInfo)AdminUtil.convertStringToObject(getLogInfox());
    }
    
    /**
     * Pushes serialized logging settings to remote setLogInfo, with the same rethrow rules as
     * setLicenseInfo: an unwrapped RteException or RemoteException surfaces with its own type,
     * everything else is traced and dropped.
     */
    public void setLogInfo(String li) throws java.rmi.RemoteException, 
                                             RteException{
        String methodName = "setLogInfo";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object params[] = {li };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "setLogInfo", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Sets the logging properties information of the
     * connection manager.
     *
     * @param li The LogInfo properties to set.
     */
    public void setLogInfo(LogInfo li) throws java.rmi.RemoteException, 
                                              RteException {
        // Converts the LogInfo to its string form and reuses the String overload, so only one
        // place performs the remote call.
        setLogInfo(AdminUtil.convertObjectToString(li));
    }
    
    public String[] readLogFile(int maxLines) throws java.rmi.RemoteException {
        // Asks the server for log lines by invoking remote readLogFile with maxLines as its only
        // argument; the lines come back as a String array, or null after a handled failure.
        String methodName = "readLogFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, Integer.toString(maxLines));
        }
        String[] logFile = null;
        try {
            // JMX invoke carries arguments as objects, so the int is boxed into an Integer while
            // the signature keeps the primitive name "int"; the server matches operations by those
            // signature strings, not by the boxed argument's class.
            Object params[] = {new Integer(maxLines)};
            String sig[] = { "int" };   
            logFile = (String[])adminClient.invoke(objName, "readLogFile", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return logFile;
    }
    
    /**
     * Sends beginLine and endLine to the two-argument remote readLogFile; the server chooses
     * between this and the one-argument operation purely from the signature array, here two "int"
     * entries, so both entries must stay in step with the params array.
     */
    public String[] readLogFile(int beginLine, int endLine) throws java.rmi.RemoteException {
        String methodName = "readLogFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, Integer.toString(beginLine),Integer.toString(endLine) );
        }
        String[] logFile = null;
        try {
            Object params[] = {new Integer(beginLine),new Integer(endLine) };
            String sig[] = { "int","int" };   
            logFile = (String[])adminClient.invoke(objName, "readLogFile", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return logFile;
    }
    
    /**
     * Fires the parameterless remote clearLogFile operation and ignores any value it returns;
     * handled failures are silent apart from the trace, and only a RemoteException reaches the
     * caller.
     */
    public void clearLogFile() throws java.rmi.RemoteException {
        String methodName = "clearLogFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            adminClient.invoke(objName, "clearLogFile", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Reads the connection manager's trace settings in serialized form through remote
     * getTraceInfox; getTraceInfo decodes them. A null result means a handled failure occurred.
     */
    public String getTraceInfox() throws java.rmi.RemoteException {
        String methodName = "getTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String traceInfoString = null;
        try {
            traceInfoString = (String)adminClient.invoke(objName, "getTraceInfox", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return traceInfoString;
    }
    
    /**
     * Gets the trace properties information currently defined to the
     * connection manager.
     *
     * @return The current trace properties.
     */
    public TraceInfo getTraceInfo() throws java.rmi.RemoteException {
        // Decodes the getTraceInfox string and casts it to TraceInfo; setTraceInfo(TraceInfo) is
        // the matching write path.
        return (TraceInfo)AdminUtil.convertStringToObject(getTraceInfox());
    }
    
    /**
     * Sends serialized trace settings to remote setTraceInfo. An unwrapped RteException or
     * RemoteException is rethrown with its own type; connector, lookup and reflection failures are
     * traced and the method returns normally.
     */
    public void setTraceInfo(String ti) throws java.rmi.RemoteException, 
                                               RteException{
        String methodName = "setTraceInfo";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object params[] = {ti };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "setTraceInfo", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    
    /**
     * Sets the trace properties information of the
     * connection manager.
     *
     * @param ti The trace properties to set.
     */
    public void setTraceInfo(TraceInfo ti) throws java.rmi.RemoteException, 
                                                  RteException {
        // Serializes the TraceInfo and hands the string to the String overload, so both setter
        // forms share one remote call.
        setTraceInfo(AdminUtil.convertObjectToString(ti));
    }

    
    /**
     * Returns the runtime trace settings in serialized form from remote getRuntimeTraceInfox, kept
     * separate from getTraceInfox because the server exposes them as a distinct operation.
     */
    public String getRuntimeTraceInfox() throws java.rmi.RemoteException {
        String methodName = "getRuntimeTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String traceInfoString = null;
        try {
            traceInfoString = (String)adminClient.invoke(objName, "getRuntimeTraceInfox", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return traceInfoString;
    }
    /**
     * Decodes the getRuntimeTraceInfox string into a RuntimeTraceInfo; the cast fails with
     * ClassCastException if the server serialized another type.
     */
    public RuntimeTraceInfo getRuntimeTraceInfo() throws java.rmi.RemoteException {
        return (RuntimeTraceInfo)AdminUtil.convertStringToObject(getRuntimeTraceInfox());
    }
    
    /**
     * Sends serialized runtime trace settings to remote setRuntimeTraceInfo, rethrowing an
     * unwrapped RteException or RemoteException and swallowing every other handled failure after
     * tracing it.
     */
    public void setRuntimeTraceInfo(String rti) throws java.rmi.RemoteException, 
                                                       RteException{
        String methodName = "setRuntimeTraceInfo";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object params[] = {rti };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "setRuntimeTraceInfo", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Sets the runtime trace information of the RTE.
     *
     * @param rti The runtime trace properties to set.
     * @throws java.rmi.RemoteException
     */
    public void setRuntimeTraceInfo(RuntimeTraceInfo rti) throws java.rmi.RemoteException, 
                                                                 RteException {
        // Converts the RuntimeTraceInfo to its string form and delegates to the String overload.
        setRuntimeTraceInfo(AdminUtil.convertObjectToString(rti));
    }
    
    /**
     * Invokes the parameterless remote clearTraceFile operation; like clearLogFile it returns
     * nothing and only a RemoteException recovered from the MBean wrapper reaches the caller.
     */
    public void clearTraceFile() throws java.rmi.RemoteException {
        String methodName = "clearTraceFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            adminClient.invoke(objName, "clearTraceFile", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Writes the MBean's traceFileName attribute instead of invoking an operation. Attribute
     * writes can also fail with AttributeNotFoundException or InvalidAttributeValueException; both
     * are traced and swallowed, so an unknown attribute or a rejected file name gives the caller
     * no signal.
     */
    public void setTraceFileName(String fn) throws java.rmi.RemoteException, 
                                                   RteException{
        String methodName ="setTraceFileName";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, fn);
        }
        try {
            // The attribute name must match the name the MBean exposes exactly; JMX attribute
            // names are case-sensitive.
            adminClient.setAttribute(objName, new Attribute("traceFileName", fn));
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            // RteException is checked first and RemoteException second; any other unwrapped type
            // ends here after tracing.
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.InvalidAttributeValueException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Invokes the one-argument remote readTraceFile with maxLines boxed as an Integer under an
     * "int" signature, mirroring readLogFile(int) but for the trace file; returns the lines, or
     * null after a handled failure.
     */
    public String[] readTraceFile(int maxLines) throws java.rmi.RemoteException {
        String methodName = "readTraceFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, Integer.toString(maxLines));
        }
        String[] traceFile = null;
        try {
            Object params[] = {new Integer(maxLines)};
            String sig[] = { "int" };   
            traceFile = (String[])adminClient.invoke(objName, "readTraceFile", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return traceFile;
    }
    
    /**
     * Two-argument form of readTraceFile: beginLine and endLine are passed in that order under a
     * two-"int" signature, which is what selects this overload on the server.
     */
    public String[] readTraceFile(int beginLine, int endLine) throws java.rmi.RemoteException {
        String methodName = "readTraceFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "readTraceFile", Integer.toString(beginLine),Integer.toString(endLine) );
        }
         String[] traceFile = null;
        try {
            Object params[] = {new Integer(beginLine),new Integer(endLine) };
            String sig[] = { "int","int" };   
            traceFile = (String[])adminClient.invoke(objName, "readTraceFile", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return traceFile;
    }
    
    
    public boolean isRuntimeTracing() throws java.rmi.RemoteException {
        // Reads the runtimeTracing attribute as a Boolean. Any handled failure leaves bool null,
        // which is reported as false, so false means either that runtime tracing is off or that
        // the value could not be read.
        String methodName = "isRuntimeTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean bool = null;
        try {
            bool = (Boolean)adminClient.getAttribute(objName, "runtimeTracing");
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        // The null check turns a missing Boolean into false instead of letting the unboxing step
        // throw NullPointerException.
        if (bool != null)
            return bool.booleanValue();
        else
            return false;
    }
    
    /**
     * Writes runtimeTracing as an attribute; the primitive is wrapped in a Boolean first because a
     * JMX Attribute holds its value as an Object.
     */
    public void setRuntimeTracing(boolean bool) throws java.rmi.RemoteException{
        String methodName = "setRuntimeTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean bl = new Boolean(bool);
        try {
            // Besides the usual failures, attribute writes can raise AttributeNotFoundException
            // and InvalidAttributeValueException; both are caught below and traced only.
            adminClient.setAttribute(objName, new Attribute("runtimeTracing", bl));
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.InvalidAttributeValueException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
     }
    
    /**
     * Reads the jdbcTracing attribute with the same rule as isRuntimeTracing: a value that could
     * not be read is reported as false rather than as an exception.
     */
    public boolean isJdbcTracing() throws java.rmi.RemoteException {
        String methodName = "isJdbcTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean bool = null;
        try {
            bool = (Boolean)adminClient.getAttribute(objName, "jdbcTracing");
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        if (bool != null)
            return bool.booleanValue();
        else
            return false;
    }
    
    /**
     * Writes the jdbcTracing attribute as a wrapped Boolean; failures other than a rethrown
     * RemoteException are traced and the method returns normally.
     */
    public void setJdbcTracing(boolean bool) throws java.rmi.RemoteException{
        String methodName = "setJdbcTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean bl = new Boolean(bool);
        try {
            adminClient.setAttribute(objName, new Attribute("jdbcTracing", bl));
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.InvalidAttributeValueException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
     }
    
    
    /**
     * Returns the HOD trace settings in serialized form from remote getHodTraceInfox;
     * getHodTraceInfo decodes them into HodTraceInfo.
     */
    public String getHodTraceInfox() throws java.rmi.RemoteException {
        String methodName = "getHodTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String traceInfoString = null;
        try {
            traceInfoString = (String)adminClient.invoke(objName, "getHodTraceInfox", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return traceInfoString;
    }
    
    /**
     * Gets the HOD trace properties information currently defined to the
     * connection manager.
     *
     * @return The current HOD trace properties.
     */
    public HodTraceInfo getHodTraceInfo() throws java.rmi.RemoteException {
        // Casts the decoded getHodTraceInfox value to HodTraceInfo; setHodTraceInfo(HodTraceInfo)
        // is the matching write path.
        return (HodTraceInfo)AdminUtil.convertStringToObject(getHodTraceInfox());
    }
    
    /**
     * Sends serialized HOD trace settings to remote setHodTraceInfo. This setter declares only
     * RemoteException, so unlike setTraceInfo it has no RteException branch and every other
     * unwrapped type is dropped after tracing.
     */
    public void setHodTraceInfo(String ti) throws java.rmi.RemoteException{
        String methodName = "setHodTraceInfo";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object params[] = {ti };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "setHodTraceInfo", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    
    /**
     * Sets the HOD trace properties information of the
     * connection manager.
     *
     * @param ti The HOD trace properties to set.
     * @throws java.rmi.RemoteException
     */
    public void setHodTraceInfo(HodTraceInfo ti) throws java.rmi.RemoteException{
        // Serializes the HodTraceInfo with AdminUtil.convertObjectToString and reuses the String
        // overload.
        setHodTraceInfo(AdminUtil.convertObjectToString(ti));
    }

    
    
    /**
     * Changes the password associated with the specified user for access
     * to the specified user pool.
     *
     * @param userPoolName The name of the user pool.
     * @param userKey The key of the user.
     * @param newPassword The new password.
     * @param passDigest The password digest.
     * @param aistr The serialized authentication info.
     */
    public void changePassword(String userPoolName, String userKey,
                               String newPassword,
                               byte[] passDigest, 
                               String aistr) throws java.rmi.RemoteException, 
                                                    RteException,
                                                    HatsException {
        String methodName = "changePassword";
        // The entry trace carries only the method name, so the new password, digest and
        // authentication string never reach the trace output.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // The five arguments are passed in the order the remote changePassword operation
            // declares them; reordering either array without the other breaks the match with the
            // server operation.
            Object params[] = { userPoolName,
                                userKey,
                                newPassword,
                                passDigest,
                                aistr};
            // "[B" is the JVM type name for byte[], which JMX uses in signatures for array
            // parameters; the other four entries name the String parameters.
            String sig[] = { "java.lang.String",
                             "java.lang.String",
                             "java.lang.String",
                             "[B",
                             "java.lang.String"
            };   
            adminClient.invoke(objName, "changePassword", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            // Three checked types are declared here, so RteException, then HatsException, then
            // RemoteException are tested in turn and rethrown with their own type; any other
            // unwrapped exception is traced and dropped.
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof com.ibm.hats.common.HatsException)
                throw (com.ibm.hats.common.HatsException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }        
    }
    
    /**
     * Changes the password associated with the specified user for access
     * to the specified user pool.
     *
     * @param userPoolName The name of the user pool.
     * @param userKey The key of the user.
     * @param newPassword The new password.
     * @param passDigest The password digest.
     * @param ai The authentication info.
     */
    public void changePassword(String userPoolName, String userKey,
                               String newPassword,
                               byte[] passDigest, 
                               AuthInfo ai) throws java.rmi.RemoteException, 
                                                   RteException,
                                                   com.ibm.hats.common.HatsException {
        // Serializes the AuthInfo with AdminUtil.convertObjectToString and forwards all other
        // arguments unchanged to the String overload, which performs the remote call.
        changePassword(userPoolName,userKey,newPassword,passDigest,
                       AdminUtil.convertObjectToString(ai));
    }
    
    
    /**
     * Persists the user pool and associated passwords on the server.
     *
     * @param userPoolName The user pool name.
     */
    public void persistUserPool(String userPoolName) throws java.rmi.RemoteException, 
                                                            RteException, 
                                                            java.io.IOException {
        // Asks the server to persist the named user pool through remote persistUserPool. The
        // method declares RteException, IOException and RemoteException, and rethrows each of them
        // when recovered from the MBean wrapper.
        String methodName = "persistUserPool";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, userPoolName);
        }
        
        try {
            Object params[] = {userPoolName};
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "persistUserPool", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            // java.rmi.RemoteException is itself a subclass of java.io.IOException, so a recovered
            // RemoteException already leaves through this branch, as the same exception object.
            if (ex instanceof java.io.IOException)
                throw (java.io.IOException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }        
    }
    
    /**
     * Gets the state of the specified user.
     *
     * @param userPoolName The name of the user pool.
     * @param userName The name of the user.
     * @return The user state, or -1 if it could not be retrieved.
     */
    public int getUserState(String userPoolName,
                            String userName) throws java.rmi.RemoteException, 
                                                    RteException{
        
        // Reads a user's state as an Integer through remote getUserState with the pool and user
        // names. Handled failures leave i null, which becomes -1, so -1 stands for a state that
        // could not be obtained.
        String methodName = "getUserState";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, userPoolName, userName);
        }
        Integer i = null;
        
        try {
            // Pool name first, user name second, matching the two "java.lang.String" entries of
            // the signature and the order the remote operation expects.
            Object params[] = {userPoolName, userName};
            String sig[] = { "java.lang.String",
                             "java.lang.String"};   
            i = (Integer)adminClient.invoke(objName, "getUserState", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }        
        // Null-to-int mapping: a missing Integer yields -1 rather than an unboxing
        // NullPointerException; otherwise the server's value is returned as is.
        if (i == null) return -1;
        else return i.intValue();
    }
    
    /**
     * Gets connection statistics for a user pool by name.
     *
     * @param userPoolName The user pool name
     *
     * @return The corresponding connection statistics, serialized.
     *
     */
    public String getUserPoolStatsx(String userPoolName) throws java.rmi.RemoteException, 
                                                              RteException {
        // Fetches serialized statistics for the named user pool via remote getUserPoolStatsx;
        // getUserPoolStats decodes them. RteException and RemoteException are rethrown, and other
        // handled failures return null.
        String methodName = "getUserPoolStatsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, userPoolName);
        }
        String userPoolStatsString = null;
        try {
            Object params[] = {userPoolName };
            String sig[] = { "java.lang.String" };   
            userPoolStatsString = (String)adminClient.invoke(objName, 
                                                             "getUserPoolStatsx", 
                                                             params, 
                                                             sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return userPoolStatsString;
    }
    
    /**
     * Gets connection statistics for a user pool by name.
     *
     * @param userPoolName The user pool name
     *
     * @return The corresponding connection statistics.
     *
     */
    public UserPoolStats getUserPoolStats(String userPoolName) throws java.rmi.RemoteException, 
                                                                      RteException {
        // Decodes the getUserPoolStatsx string and casts it to UserPoolStats; no remote flag or
        // admin binding is applied to statistics objects.
        return (UserPoolStats)AdminUtil.convertStringToObject(getUserPoolStatsx(userPoolName));
    }
     
    /**
     * Gets statistics for a pool.
     *
     * @param name The pool name
     *
     * @return The corresponding statistics, serialized.
     *
     */
    public String getPoolStatsx(String name) throws java.rmi.RemoteException, 
                                                    RteException  {
        // Fetches serialized statistics for one pool from remote getPoolStatsx by name;
        // getPoolStats decodes them into PoolStats.
        String methodName = "getPoolStatsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, name);
        }
        String poolStatsString = null;
        try {
            Object params[] = {name };
            String sig[] = { "java.lang.String" };   
            poolStatsString = (String)adminClient.invoke(objName, "getPoolStatsx", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return poolStatsString;
    }
    
    /**
     * Thin decoder over getPoolStatsx: converts the string and casts it to PoolStats, passing on
     * any RteException or RemoteException from that call.
     */
    public PoolStats getPoolStats(String name) throws java.rmi.RemoteException, 
                                                      RteException {
        return (PoolStats)AdminUtil.convertStringToObject(getPoolStatsx(name));
    }
   
   
    /**
     * Gets a list of all connections currently defined to the given
     * connection manager.
     *
     * @return The serialized connection information.
     */
    public String getAllConnectionsx() throws java.rmi.RemoteException, 
                                              RteException {
       // Retrieves every connection known to the connection manager as one serialized string
       // through the parameterless remote getAllConnectionsx operation; getAllConnections decodes
       // and marks the entries.
       String methodName = "getAllConnectionsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String connListString = null;
        try {
            connListString = (String)adminClient.invoke(objName, "getAllConnectionsx", null, null);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
       return connListString; 
        
    }
    
    /**
     * Gets a list of all connections currently defined to the given
     * connection manager.
     *
     * @return One ConnInfo entry for each connection 
     */
    public ConnInfo[] getAllConnections() throws java.rmi.RemoteException, 
                                                 RteException {
        // Unlike most typed getters here, this one writes both an entry and an exit trace record
        // around the decode and marking steps.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllConnections");
        }
        // The decoded object must be a ConnInfo array; each element is then marked remote and
        // bound to this admin, exactly as getPools does for pools.
        ConnInfo[] ci = (ConnInfo[])AdminUtil.convertStringToObject(getAllConnectionsx());
        // Iterates ci.length times, so an empty connection list returns an empty array with no
        // calls made.
        for (int i=0;i<ci.length;i++) {
            ci[i].callerIsRemote = true;
            ci[i].setRteAdmin(this);
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getAllConnections");
        }
        return ci;
    }
    
    /**
     * Gets a list of the connections in the given pool.
     *
     * @return The serialized connection information.
     */
    
    public String getPoolConnectionsx(String poolName) throws java.rmi.RemoteException, 
                                                              RteException {
        // Retrieves the connections of one pool as a serialized string from remote
        // getPoolConnectionsx with the pool name; getPoolConnections decodes it.
        String methodName = "getPoolConnectionsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, poolName);
        }
        String connListString = null;
        try {
            Object params[] = {poolName };
            String sig[] = { "java.lang.String" };   
            connListString = (String)adminClient.invoke(objName, "getPoolConnectionsx", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return connListString;
        
    }
    
    
    /**
     * Gets a list of the connections in the given pool.
     *
     * @return One ConnInfo entry for each connection in the pool 
     */
    
    public ConnInfo[] getPoolConnections(String poolName) throws java.rmi.RemoteException, 
                                                                 RteException {
        // Decodes the getPoolConnectionsx string to a ConnInfo array and applies the same remote
        // flag and setRteAdmin binding as getAllConnections, so entries from either source are
        // configured identically.
        ConnInfo[] ci = (ConnInfo[])AdminUtil.convertStringToObject(getPoolConnectionsx(poolName));
        for (int i=0;i<ci.length;i++) {
            ci[i].callerIsRemote = true;
            ci[i].setRteAdmin(this);
        }
        return ci;
    }
   
    /**
     * Gets connection statistics for a connection by name.
     *
     * @param name The connection name
     *
     * @return The corresponding connection statistics, serialized.
     *
     */
    
    public String getConnStatsx(String name) throws java.rmi.RemoteException, 
                                                    RteException {
        // Fetches serialized statistics for a single connection through remote getConnStatsx;
        // getConnStats decodes them into ConnStats.
        String methodName = "getConnStatsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, name);
        }
        String connStatsString = null;
        try {
            Object params[] = {name };
            String sig[] = { "java.lang.String" };   
            connStatsString = (String)adminClient.invoke(objName, "getConnStatsx", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return connStatsString;
    }
    
    
    /**
     * Gets connection statistics for a connection by name.
     *
     * @param name The connection name
     *
     * @return The corresponding connection statistics.
     *
     */
    
    public ConnStats getConnStats(String name) throws java.rmi.RemoteException, 
                                                      RteException {
        // Converts the getConnStatsx string and casts it to ConnStats, passing on any exception
        // that method rethrows.
        return (ConnStats)AdminUtil.convertStringToObject(getConnStatsx(name));
    }
    
     /**
     * Adds a display to the named connection.
     *
     * @param connName The name of the connection
     */
    public void addDisplay(String connName) throws java.rmi.RemoteException, 
                                                  RteException{
        // Invokes remote addDisplay for the named connection and returns nothing; an unwrapped
        // RteException or RemoteException propagates, and other handled failures are only traced.
        String methodName = "addDisplay";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        try {
            Object params[] = {connName };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "addDisplay", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Removes the display from the named connection.
     *
     * @param connName The name of the connection
     */
    public void removeDisplay(String connName) throws java.rmi.RemoteException, 
                                                      RteException  {
        // Invokes remote removeDisplay for the named connection, with the same exception handling
        // as addDisplay.
        String methodName = "removeDisplay";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        try {
            Object params[] = {connName };
            String sig[] = { "java.lang.String" };   
            adminClient.invoke(objName, "removeDisplay", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Checks whether or not a display has been assigned to the named
     * connection.
     *
     * @param connName The name of the connection
     *
     * @return true if the display assigned; false otherwise
     */
    
    public boolean hasDisplay(String connName) throws java.rmi.RemoteException, 
                                                      RteException  {
        // Asks the server through remote hasDisplay whether the named connection has a display,
        // receiving a Boolean.
        String methodName = "hasDisplay";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        Boolean bool = null;
        try {
            Object params[] = {connName };
            String sig[] = { "java.lang.String" };   
            bool = (Boolean)adminClient.invoke(objName, "hasDisplay", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof RteException)
                throw (RteException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        // When the call failed in a handled way bool is still null and false is returned, so false
        // means either no display or an unanswered query.
        if ( bool == null ) return false;
        return bool.booleanValue();
        
        
    }
    /**
     * Deletes a specific connection instance.
     *
     * @param id The id of the connection
     * @param aistr The serialized authentication info
     */
    
    public void deleteConn(String id, String aistr) throws java.rmi.RemoteException, 
                                                           AuthException  {
        // Deletes the connection with the given id through remote deleteConn, sending the
        // serialized authentication info alongside it; only the id is written to the entry trace.
        String methodName = "deleteConn";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, id);
        }
        try {
            Object params[] = {id, aistr };
            String sig[] = { "java.lang.String", "java.lang.String" };   
            adminClient.invoke(objName, "deleteConn", params, sig);
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            // AuthException is tested before RemoteException, and both are rethrown with their own
            // type; any other unwrapped exception is traced and dropped.
            if (ex instanceof AuthException)
                throw (AuthException) ex;
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
    }
    
    /**
     * Serializes the AuthInfo with AdminUtil.convertObjectToString and delegates to the String
     * overload, so both forms send the same two-string request.
     */
    public void deleteConn(String id, AuthInfo ai) throws java.rmi.RemoteException, 
                                                          AuthException  {
        deleteConn(id, AdminUtil.convertObjectToString(ai));
    }
    
        /**
     * Gets the full name of the RTE being administered.
     */
    public String getFullName() throws java.rmi.RemoteException{
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getFullName");
        }
        // Returns the stored name without any remote call, although the method declares
        // RemoteException.
        return fullName;
    }
    
    /**
     * Gets the iotrace flag
     *
     * @return The iotrace flag.
     */
    public boolean getIoTracingFlag() throws java.rmi.RemoteException {
        // Reads the ioTracingFlag attribute as a Boolean; as with the other flag getters, any
        // handled failure is reported as false.
        String methodName = "getIoTracingFlag";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean bool = null;
        try {
            bool = (Boolean)adminClient.getAttribute(objName, "ioTracingFlag");
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        if (bool != null)
            return bool.booleanValue();
        else
            return false;
    }
    
    /**
     * Sets the iotrace flag
     *
     * @param flag true turns on the IO trace.
     */
    public void setIoTracingFlag(boolean flag) throws java.rmi.RemoteException {
        // Writes the ioTracingFlag attribute with the flag wrapped in a Boolean;
        // attribute-not-found and invalid-value failures are traced and swallowed along with the
        // usual ones.
        String methodName = "setIoTracingFlag";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean bl = new Boolean(flag);
        try {
            adminClient.setAttribute(objName, new Attribute("ioTracingFlag", bl));
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.InvalidAttributeValueException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
     }
    
    /**
     * Gets the iotrace pattern
     *
     * @return The iotrace pattern.
     */
    public String getIoTracingPattern() throws java.rmi.RemoteException {
        // Reads the ioTracingPattern attribute as a String and returns it unchanged; null comes
        // back when the read fails in a handled way.
        String methodName = "getIoTracingPattern";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String pattern = null;
        try {
            pattern = (String)adminClient.getAttribute(objName, "ioTracingPattern");
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        return pattern;
    }
    
    /**
     * Sets the iotrace pattern
     *
     * @param pattern pattern to be traced.
     */
    public void setIoTracingPattern(String pattern) throws java.rmi.RemoteException {
        // Writes the ioTracingPattern attribute with the given string. No validation happens on
        // this side, so the MBean alone decides whether a pattern is acceptable, and a rejection
        // there is only traced.
        String methodName = "setIoTracingPattern";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, pattern);
        }
        try {
            adminClient.setAttribute(objName, new Attribute("ioTracingPattern", pattern));
            
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.InvalidAttributeValueException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
     }

    /**
     * Sends a digested password and a boolean to remote setDigestedUserListPassword. Only a
     * RemoteException recovered from the MBean wrapper propagates; the method returns normally
     * after any other handled failure.
     */
    public void setDigestedUserListPassword(byte[] digestedPassword, boolean strmultiple)
            throws RemoteException{
            String methodName = "setDigestedUserListPassword";
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName);
            }
            try {
                // The byte array goes under the "[B" signature entry and the boolean is boxed
                // under the primitive "boolean" entry; the two arrays must stay aligned position
                // by position.
                Object params[] = {digestedPassword,new Boolean(strmultiple) };
                String sig[] = { "[B", "boolean" };
                adminClient.invoke( objName, "setDigestedUserListPassword", params,
                                    sig);
            }
            catch (ConnectorException e) {
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, e.toString());
                }
            }
            catch (MBeanException e) {
                Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, ex.toString());
                }
                if (ex instanceof RemoteException)
                    throw (RemoteException) ex;
            }
            catch (InstanceNotFoundException e) {
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, e.toString());
                }
            }
            catch (ReflectionException e) {
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, e.toString());
                }
            }
        }
    
        /**
         * Sends a keyring password and a boolean to remote setKeyringPassword; the entry trace
         * carries only the method name, so the password is never written to the trace.
         */
        public void setKeyringPassword(String password, boolean strmultiple) 
                throws RemoteException {
            String methodName = "setKeyringPassword";
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName);
            }
            try {
                // The boolean is boxed into a Boolean for the params array, while the signature
                // names the second parameter as the primitive "boolean". The server resolves the
                // operation by these signature strings.
                Object params[] = {password,new Boolean(strmultiple)};
                String sig[] = { "java.lang.String","boolean" };
                adminClient.invoke(objName, "setKeyringPassword", params, sig);
            }
            catch (ConnectorException e) {
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, e.toString());
                }
            }
            catch (MBeanException e) {
                Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, ex.toString());
                }
                if (ex instanceof RemoteException)
                    throw (RemoteException) ex;
            }
            catch ( javax.management.InstanceNotFoundException e){
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, e.toString());
                }
            } catch ( javax.management.ReflectionException e){
                if (Ras.anyTracing) {
                    Ras.traceEntry(CLASSNAME, methodName, e.toString());
                }
            } 
        }

     /**
      * Returns the server's build information array from remote getServerBuildInformation. This
      * method declares no checked exceptions, so every handled failure, including a
      * RemoteException recovered from an MBeanException, is traced and null is returned.
      */
     public String[] getServerBuildInformation() {
        String methodName = "getServerBuildInformation";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String[] buildInfo = null;
        try {
            buildInfo = (String[]) adminClient.invoke(objName, "getServerBuildInformation", null,
                                                      null);
        }
        catch (ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        catch (MBeanException e) {
            // The unwrapped exception is used only for the trace text; nothing is rethrown from
            // this branch.
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
        }
        catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return buildInfo;
    }
     
    /**
     * Gets the port number of the admin port
     *
     * @return the port number, or 0 if it could not be retrieved.
     */
    public int getAdminPortNum() 
            throws RemoteException {
        // Reads the adminPortNum attribute as an Integer; a handled failure leaves i null and the
        // method reports 0.
        String methodName = "getAdminPortNum";
        Integer i = null;
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, "getAdminPortNum");
            }
        try {
            i = (Integer)adminClient.getAttribute(objName, "adminPortNum");
            }
        catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
        // Null-to-int mapping: 0 stands for a port number that could not be read, since the
        // Integer is unboxed only when present.
        if (i != null)
            return i.intValue();
        else
            return 0;
    }
    
    /**
     * Writes the adminPortNum attribute with portNum boxed as an Integer; no range check is made
     * here, so a value such as -1 or 70000 is sent as given and only the MBean can reject it.
     */
    public void setAdminPortNum(int portNum)
            throws RemoteException {
        String methodName = "setAdminPortNum";
        if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName);
            }
        Integer i = new java.lang.Integer(portNum);
        try {
            adminClient.setAttribute(objName, new Attribute("adminPortNum", i));
                        
        } catch ( com.ibm.websphere.management.exception.ConnectorException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.MBeanException e ) {
            Exception ex = AdminUtil.unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, ex.toString());
            }
            if (ex instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) ex;
        } catch ( javax.management.InstanceNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.ReflectionException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.AttributeNotFoundException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch ( javax.management.InvalidAttributeValueException e){
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } 
     }
}
