/*
 * Lets a caller manage one remote runtime through the AdminInterface methods by turning each
 * request into a JMX operation call or attribute read or write on a single MBean. Most features
 * come as a pair: an x-suffixed method does the raw remote call and moves a serialized string, and
 * a plain-named wrapper converts between that string and a typed object through AdminUtil. Pool,
 * user pool and connection objects decoded from such strings are flagged as remote and handed this
 * proxy, so work done on them later comes back here. Every remote method uses the AdminClient and
 * ObjectName fixed at construction and keeps nothing else between calls, so calls can come in any
 * order. A failure is unwrapped, traced, and then either rethrown as one of the method's declared
 * checked types or swallowed, leaving a default result of null, false, 0 or -1.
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

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Client-side proxy for one runtime's admin MBean. Each AdminInterface call is forwarded through
 * the WebSphere AdminClient to the MBean named by objName. Complex objects cross the wire as
 * strings: AdminUtil.convertObjectToString on the way out, convertStringToObject on the way back.
 */
class AdminAccessWAS implements AdminInterface, ConnMgrConstants, Serializable {
    private static final java.lang.String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

    /**
     * Passed as the class argument to the Ras trace calls in this class, so trace output from this
     * proxy carries the fully qualified name. It is a literal string, so a rename or move of the
     * class has to update it by hand.
     */
    private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminAccessWAS";

    /**
     * 60000 milliseconds is one minute.
     */
    static final long RTE_TIMEOUT = 60000;

    /**
     * The timestamp starts at construction time. rteTimestampLock is the separate object that
     * guards it.
     */
    private long rteTimestamp = System.currentTimeMillis();

    private Object rteTimestampLock = new Object();

    /**
     * Assigned only in the constructor and not changed afterwards, so getName returns the same
     * short form for the whole life of the proxy without contacting the MBean.
     */
    private String name = null; // name without asid

    /**
     * Kept exactly as the constructor received it. getFullName hands it back with no remote call
     * even though that method declares RemoteException.
     */
    private String fullName = null; // full name (includes asid)

    /**
     * The one connection that every JMX operation and attribute access in this class goes through.
     * It is stored as given and not checked here, so a bad client only shows up when the first
     * remote method runs and its failure lands in that method's catch blocks.
     */
    private com.ibm.websphere.management.AdminClient adminClient = null;

    /**
     * Names the target MBean for each invoke, getAttribute and setAttribute call below. Every
     * operation name and attribute name used in this class is resolved against this one object, so
     * all of them must exist on the same MBean.
     */
    private ObjectName objName = null;

    /**
     * Only records its three arguments and derives the short name. No remote call is made, so a
     * wrong objectName or a dead connection is not detected here and first surfaces as a traced
     * failure, or a rethrown exception, in whichever method runs first.
     */
    public AdminAccessWAS(com.ibm.websphere.management.AdminClient adminClient,
            ObjectName objectName, String fullname) {
        String methodName = "AdminAccessWAS";
        if (Ras.anyTracing) {
            // objectName is dereferenced here only when tracing is on; with tracing off the
            // constructor never touches it before storing it.
            Ras.traceEntry(CLASSNAME, methodName, objectName.toString());
        }

        this.adminClient = adminClient;
        objName = objectName;
        // fullName has to be stored before the next statement, which reads it to derive the short
        // name.
        fullName = fullname;
        // name is fullName with the asid removed by AdminUtil. getName returns this short form and
        // getFullName returns the original.
        name = AdminUtil.removeAsid(fullName);

        if (Ras.anyTracing) {
            // Unlike most methods below, the constructor traces its exit as well as its entry, so
            // a trace shows when the proxy was fully set up.
            Ras.traceExit(CLASSNAME, methodName);
        }
    }

    /**
     * finalize only emits trace entry and exit and releases nothing.
     */
    protected void finalize() throws java.lang.Throwable {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "finalize");
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "finalize");
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Basic routines
    //

    public String getName() {
        // The Ras.anyTracing test keeps the trace arguments from being built when tracing is off.
        // The same guard wraps every trace call in this class.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getName");
        }
        // A plain field read, so getName costs no remote call and cannot fail.
        return name;
    }


    public String getSystemProperty(String propertyName)
            throws RemoteException {
        // propertyName appears only in this trace entry. It is not sent to the MBean and has no
        // effect on the result.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSystemProperty", propertyName);
        }
        // No remote call is made, and every property name yields an empty string.
        return new String("");
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Pool info
    //

    public String getPoolx(String name) throws RemoteException {
        // methodName labels both the entry trace and every failure trace below, so all lines from
        // one call share the same label.
        String methodName = "getPoolx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, name);
        }
        // Starts as null and is replaced only when invoke returns normally. Any failure that is
        // swallowed leaves it null for the caller.
        String value = null;
        try {
            // The argument array and the signature array below are matched by position, so adding
            // an argument means adding an entry to both in the same place.
            Object paramsList[] = { name };
            // The signature array must list the MBean operation's declared parameter types in
            // order. JMX selects the operation by name plus this signature.
            String signature[] = { "java.lang.String" };
            // The cast assumes the MBean operation returns a String. A reply of any other type
            // raises ClassCastException inside the try, which the last catch traces, so the caller
            // gets null rather than an error.
            value = (String) adminClient.invoke(objName, "getPoolx",
                    paramsList, signature);
        } catch (MBeanException e) {
            // The MBean's own exception comes wrapped in MBeanException, so it is unwrapped before
            // its type is checked. Only the types tested here are rethrown to the caller. Every
            // other failure, here and in the catch blocks below, is only traced, and the method
            // returns its default value, null for this family of "x" methods.
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            // unwrapAdminException is applied to the target exception, so realE is the error the
            // MBean raised and not the JMX wrapper around it. The type checks below act on that
            // inner exception.
            if (Ras.anyTracing) {
                // Failures are recorded with traceEntry rather than a separate error call, so in
                // the trace they show up as extra entry lines carrying the failure text.
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                // The cast keeps the server's own RemoteException object, so its message and any
                // cause reach the caller unchanged.
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            // InstanceNotFoundException means no MBean is registered under objName. It is traced
            // only and is not turned into a RemoteException for the caller.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            // ReflectionException reports that the MBean server could not call the operation, for
            // example when no operation matches the name and signature sent. This too is traced
            // and swallowed.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            // The catch-all comes last so that the more specific JMX types above match first. It
            // also takes in a wrong-type cast and any other exception from the AdminClient.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Returns null when the remote call produced no string or it converted to null.
     */
    public PoolInfo getPool(String name) throws RemoteException {
        // Exceptions rethrown by getPoolx pass through this method unchanged. If the string
        // decodes to an object that is not a PoolInfo, the cast throws ClassCastException, which
        // is not caught here.
        PoolInfo poolInfo = (PoolInfo) AdminUtil
                .convertStringToObject(getPoolx(name));
        // Only a non-null PoolInfo is flagged and bound. A null decode is returned as null without
        // touching either field.
        if (poolInfo != null) {
            // Objects built from the remote string are marked as remote and bound to this proxy,
            // so that later operations on them go back through the same MBean connection.
            poolInfo.callerIsRemote = true;
            poolInfo.setRteAdmin(this);
        }
        return poolInfo;
    }

    /**
     * A no-argument operation, so invoke gets null for both the parameter array and the signature
     * array. JMX treats that the same as empty arrays.
     */
    public String getPoolsx() throws RemoteException {
        String methodName = "getPoolsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        // null stays the result whenever the invoke fails in a way that is not rethrown.
        String value = null;
        try {
            value = (String) adminClient
                    .invoke(objName, "getPoolsx", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * The decoded array is changed in place, one element at a time in index order, and that same
     * array object is returned to the caller.
     */
    public PoolInfo[] getPools() throws RemoteException {
        PoolInfo[] poolInfoArray = (PoolInfo[]) AdminUtil
                .convertStringToObject(getPoolsx());
        // The loop reads the array's length, so the converted result is expected to be a non-null
        // array.
        for (int i = 0; i < poolInfoArray.length; i++) {
            // callerIsRemote is set as a field directly, while the proxy itself is attached
            // through setRteAdmin. Both are set on each element before the array is returned.
            poolInfoArray[i].callerIsRemote = true;
            poolInfoArray[i].setRteAdmin(this);
        }
        return poolInfoArray;
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // UserPool mgmnt
    //

    public String getConnx(String name) throws RemoteException {
        // Fetches the serialized description of a single connection by name. The string goes back
        // to the caller as received and is not decoded here.
        String methodName = "getConnx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, name);
        }
        String value = null;
        try {
            Object paramsList[] = { name };
            String signature[] = { "java.lang.String" };
            // The same shape as getPoolx: one String argument with a matching one-entry signature,
            // and a String reply.
            value = (String) adminClient.invoke(objName, "getConnx", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Asks for every user pool in one no-argument call. The reply is a single string that
     * getUserPools decodes into an array.
     */
    public String getUserPoolsx() throws RemoteException {
        String methodName = "getUserPoolsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // null for both arrays, as for the other no-argument operations in this class.
            value = (String) adminClient.invoke(objName, "getUserPoolsx", null,
                    null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Works like getPools, but for UserPoolInfo: it decodes the string, flags each element as
     * remote, binds it to this proxy and returns the same array.
     */
    public UserPoolInfo[] getUserPools() throws RemoteException {
        UserPoolInfo[] userPoolInfoArray = (UserPoolInfo[]) AdminUtil
                .convertStringToObject(getUserPoolsx());
        // The loop runs over the decoded array's own length, so an empty array passes through
        // untouched.
        for (int i = 0; i < userPoolInfoArray.length; i++) {
            userPoolInfoArray[i].callerIsRemote = true;
            userPoolInfoArray[i].setRteAdmin(this);
        }
        return userPoolInfoArray;
    }

    /**
     * The names come back as a String array from the MBean directly, without the string
     * serialization used by the pool getters. The AdminClient has to be able to carry a String[]
     * reply.
     */
    public String[] getPoolSpecNames() throws RemoteException {
        String methodName = "getPoolSpecNames";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String[] value = null;
        try {
            // The cast expects String[]. A reply of another type is traced by the catch-all and
            // null is returned.
            value = (String[]) adminClient.invoke(objName,
                    "getPoolSpecNames", null, null);
        } catch (MBeanException e) {
            // Here the target exception is first held in a local variable. The unwrapping and the
            // rethrow rule are the same as in the other methods.
            Exception ex = e.getTargetException();
            Exception realE = AdminUtil.unwrapAdminException(ex);
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Returns one pool specification in serialized form, keyed by name. getPoolSpec is the only
     * method in this class that calls it.
     */
    public String getPoolSpecx(String name) throws RemoteException {
        String methodName = "getPoolSpecx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, name);
        }
        String value = null;
        try {
            Object paramsList[] = { name };
            String signature[] = { "java.lang.String" };
            // One String in and one String out, named getPoolSpecx on the MBean side too.
            value = (String) adminClient.invoke(objName,
                    "getPoolSpecx", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    public PoolSpec getPoolSpec(String name) throws RemoteException {
        // Unlike getPool, the returned PoolSpec is not bound to this proxy. A null string from
        // getPoolSpecx is passed straight to the converter.
        return (PoolSpec) AdminUtil.convertStringToObject(getPoolSpecx(name));
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // License-related info
    //

    public String getAllAdminLicenseInfox() throws RemoteException {
        // Fetches every administrative license entry as one serialized string. No argument is
        // sent.
        String methodName = "getAllAdminLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // The operation name is the only thing that tells this call apart from
            // getAdminLicenseInfox. Both send no parameters.
            value = (String) adminClient.invoke(objName,
                    "getAllAdminLicenseInfox", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Traces its own entry before the remote call, so a trace shows the typed wrapper as well as
     * the x method it calls.
     */
    public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfo");
        }
        // The decoded object is cast to an AdminLicenseInfo array. Its entries are not flagged or
        // bound to this proxy, unlike pool and connection data.
        return (AdminLicenseInfo[]) AdminUtil
                .convertStringToObject(getAllAdminLicenseInfox());
    }

    /**
     * The single-entry counterpart of getAllAdminLicenseInfox: same no-argument call, but the
     * reply is expected to hold one serialized AdminLicenseInfo.
     */
    public String getAdminLicenseInfox() throws RemoteException {
        String methodName = "getAdminLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // The reply is cast to String before AdminUtil decodes it. A non-string reply ends as
            // a traced ClassCastException and a null result.
            value = (String) adminClient.invoke(objName,
                    "getAdminLicenseInfox", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * No entry trace here, unlike getAllAdminLicenseInfo. The call is traced only inside
     * getAdminLicenseInfox.
     */
    public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException {
        return (AdminLicenseInfo) AdminUtil
                .convertStringToObject(getAdminLicenseInfox());
    }

    /**
     * Returns the license information in serialized form. setLicenseInfox sends the same kind of
     * string back.
     */
    public String getLicenseInfox() throws RemoteException {
        String methodName = "getLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // A no-argument operation. The whole license state arrives as one string.
            value = (String) adminClient
                    .invoke(objName, "getLicenseInfox", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Decoded to LicenseInfo, the same type setLicenseInfo serializes. A caller can read, change
     * and write the object back through one format.
     */
    public LicenseInfo getLicenseInfo() throws RemoteException {
        return (LicenseInfo) AdminUtil
                .convertStringToObject(getLicenseInfox());
    }

    /**
     * Sends a LicenseInfo that has already been serialized. Only the method name is traced, not
     * the value, so the license string never appears in the trace.
     */
    public void setLicenseInfox(String value) throws RemoteException,
            RteException {
        String methodName = "setLicenseInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // The string travels as the single argument, with a one-entry String signature to
            // match.
            Object paramsList[] = { value };
            String signature[] = { "java.lang.String" };
            // The return value of invoke is ignored. Success is shown only by the absence of an
            // exception, and a failure that is swallowed looks the same to the caller as success.
            adminClient.invoke(objName, "setLicenseInfox", paramsList,
                    signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // RteException is tested before RemoteException, so a server-side RteException reaches
            // the caller as its own type and is not folded into the generic remote branch.
            if (realE instanceof RteException) {
                // The cast keeps the server's RteException object, so the caller can inspect its
                // original details.
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    // The LicenseInfo is sent to the MBean serialized as a string.
    public void setLicenseInfo(LicenseInfo licenseInfo)
            throws RemoteException, RteException {
        // The serialized string is what actually crosses to the MBean. The MBean must be able to
        // deserialize it with the same AdminUtil format.
        setLicenseInfox(AdminUtil.convertObjectToString(licenseInfo));
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Log Info
    //

    public String getLogInfox() throws RemoteException {
        // Reads the logging settings as a serialized string. No argument is sent.
        String methodName = "getLogInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // A String reply is expected. Any failure that is not rethrown leaves the result null,
            // and getLogInfo then converts that null.
            value = (String) adminClient.invoke(objName, "getLogInfox", null,
                    null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Decodes the string from getLogInfox into a LogInfo. The object is not bound to this proxy.
     */
    public LogInfo getLogInfo() throws RemoteException {
        return (LogInfo) AdminUtil
                .convertStringToObject(getLogInfox());
    }

    /**
     * Writes serialized log settings. It rethrows RteException before RemoteException, in the same
     * order as setLicenseInfox.
     */
    public void setLogInfox(String value) throws RemoteException,
            RteException {
        String methodName = "setLogInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object paramsList[] = { value };
            String signature[] = { "java.lang.String" };
            // Nothing comes back from this operation that the method uses. Only the way it fails
            // matters.
            adminClient.invoke(objName, "setLogInfox",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // The MBean's RteException is tested first, so it reaches the caller under its own
            // type instead of the general remote branch.
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Serializes logInfo and hands it to setLogInfox. Whatever setLogInfox rethrows propagates
     * unchanged.
     */
    public void setLogInfo(LogInfo logInfo) throws RemoteException,
            RteException {
        setLogInfox(AdminUtil.convertObjectToString(logInfo));
    }

    /**
     * maxLines is forwarded without checks. Zero or negative values reach the MBean as given, and
     * what they mean is decided there.
     */
    public String[] readLogFile(int maxLines) throws RemoteException {
        String methodName = "readLogFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, Integer
                    .toString(maxLines));
        }
        // null unless the MBean returns lines. A swallowed failure and a null reply look the same
        // to the caller.
        String[] value = null;
        try {
            // The value is boxed for the params array, but the signature names the primitive
            // "int", which is the type the MBean operation is declared with.
            Object paramsList[] = { new Integer(maxLines) };
            // For maxLines 50 the call sends paramsList {50} with signature {"int"}, which selects
            // the one-argument readLogFile on the MBean.
            String signature[] = { "int" };
            // The reply is cast to String[]. A reply of another type is traced by the catch-all
            // and the method returns null.
            value = (String[]) adminClient.invoke(objName,
                    "readLogFile", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // The caller gets either the lines the MBean sent or null; this method never returns an
        // empty array of its own.
        return value;
    }

    /**
     * An overload on the MBean side too. JMX tells the two readLogFile operations apart only by
     * the signature array, so the one-int and two-int forms must both stay declared there.
     */
    public String[] readLogFile(int begin, int end) throws RemoteException {
        String methodName = "readLogFile";
        if (Ras.anyTracing) {
            // Both bounds are traced as decimal text. A call with begin 10 and end 20 shows "10"
            // and "20" in the entry line.
            Ras.traceEntry(CLASSNAME, methodName, Integer
                    .toString(begin), Integer.toString(end));
        }
        String[] value = null;
        try {
            // begin and end are passed in this order, as two int parameters, to the two-argument
            // readLogFile operation.
            Object paramsList[] = { new Integer(begin), new Integer(end) };
            String signature[] = { "int", "int" };
            // The bounds are not checked against each other here. A begin greater than end is sent
            // as is.
            value = (String[]) adminClient.invoke(objName,
                    "readLogFile", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Clears the log file through a no-argument operation. Only an unwrapped RemoteException
     * reaches the caller; any other MBean failure is traced and the method returns normally.
     */
    public void clearLogFile() throws RemoteException {
        String methodName = "clearLogFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // The invoke result is discarded. Success is assumed if nothing is rethrown.
            adminClient.invoke(objName, "clearLogFile", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Trace info
    //

    public String getTraceInfox() throws RemoteException {
        // Reads the general trace settings as a serialized string. getTraceInfo decodes it.
        String methodName = "getTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // No parameters. null is returned on any failure that is not rethrown.
            value = (String) adminClient.invoke(objName, "getTraceInfox", null,
                    null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Decodes the reply of getTraceInfox into a TraceInfo without binding it to this proxy.
     */
    public TraceInfo getTraceInfo() throws RemoteException {
        return (TraceInfo) AdminUtil
                .convertStringToObject(getTraceInfox());
    }

    /**
     * Sends serialized trace settings. An RteException from the MBean is rethrown ahead of a
     * RemoteException.
     */
    public void setTraceInfox(String traceInfo) throws RemoteException,
            RteException {
        String methodName = "setTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object paramsList[] = { traceInfo };
            String signature[] = { "java.lang.String" };
            // The value string is passed unchanged; a null traceInfo is sent as a null argument.
            adminClient.invoke(objName, "setTraceInfox", paramsList,
                    signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Serializes the TraceInfo and delegates, so any encoding rule comes from AdminUtil and not
     * from this class.
     */
    public void setTraceInfo(TraceInfo traceInfo) throws RemoteException,
            RteException {
        setTraceInfox(AdminUtil.convertObjectToString(traceInfo));
    }

    /**
     * Reads the runtime-specific trace settings, separate from the general settings of
     * getTraceInfox.
     */
    public String getRuntimeTraceInfox() throws RemoteException {
        String methodName = "getRuntimeTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // A no-argument operation with a String reply, handled like getTraceInfox.
            value = (String) adminClient.invoke(objName,
                    "getRuntimeTraceInfox", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Return trace information for the runtime.
     *
     * @return the runtime trace information
     */
    public RuntimeTraceInfo getRuntimeTraceInfo() throws RemoteException {
        return (RuntimeTraceInfo) AdminUtil
                .convertStringToObject(getRuntimeTraceInfox());
    }

    /**
     * The runtime-trace counterpart of setTraceInfox, with the same exception order: RteException,
     * then RemoteException.
     */
    public void setRuntimeTraceInfox(String traceInfo)
            throws RemoteException, RteException {
        String methodName = "setRuntimeTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object paramsList[] = { traceInfo };
            String signature[] = { "java.lang.String" };
            // One String parameter. Its content is whatever AdminUtil produced in
            // setRuntimeTraceInfo.
            adminClient.invoke(objName, "setRuntimeTraceInfox",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Converts rti to its string form and sends it through setRuntimeTraceInfox.
     */
    public void setRuntimeTraceInfo(RuntimeTraceInfo rti)
            throws RemoteException, RteException {
        setRuntimeTraceInfox(AdminUtil.convertObjectToString(rti));
    }

    /**
     * Clears the trace file. Like clearLogFile, it rethrows only an unwrapped RemoteException.
     */
    public void clearTraceFile() throws RemoteException {
        String methodName = "clearTraceFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // No parameters are sent, and the reply is not used.
            adminClient.invoke(objName, "clearTraceFile", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Sets a single attribute instead of calling an operation, which is why the attribute-specific
     * JMX exceptions get catch blocks of their own.
     */
    public void setTraceFileName(String traceFileName) throws RemoteException,
            RteException {
        // traceFileName is traced here as passed, including a null value.
        String methodName = "setTraceFileName";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, traceFileName);
        }
        try {
            // The attribute name must match the MBean attribute exactly.
            // AttributeNotFoundException and InvalidAttributeValueException are traced only, so a
            // mismatched name fails silently.
            adminClient.setAttribute(objName, new Attribute("traceFileName",
                    traceFileName));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // RteException is checked before RemoteException here too, so the server's own error
            // type survives the unwrap.
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            // A traceFileName attribute that the MBean does not have ends here and is only traced.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            // A value the MBean refuses for this attribute also ends in a trace only, and the
            // method returns normally.
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * The trace-file counterpart of readLogFile(int). It uses the same one-int signature and
     * returns null on a swallowed failure.
     */
    public String[] readTraceFile(int maxLines) throws RemoteException {
        String methodName = "readTraceFile";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, Integer
                    .toString(maxLines));
        }
        String[] value = null;
        try {
            // For maxLines 100 the arrays sent are {100} and {"int"}, which select the
            // one-argument readTraceFile.
            Object paramsList[] = { new Integer(maxLines) };
            String signature[] = { "int" };
            value = (String[]) adminClient.invoke(objName,
                    "readTraceFile", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * A two-bound read of the trace file, matched on the MBean side by the {"int", "int"}
     * signature.
     */
    public String[] readTraceFile(int begin, int end) throws RemoteException {
        String methodName = "readTraceFile";
        if (Ras.anyTracing) {
            // The entry trace uses the literal name instead of methodName. Both hold the same
            // text, so the labels agree.
            Ras.traceEntry(CLASSNAME, "readTraceFile", Integer
                    .toString(begin), Integer.toString(end));
        }
        String[] value = null;
        try {
            Object paramsList[] = { new Integer(begin), new Integer(end) };
            String signature[] = { "int", "int" };
            value = (String[]) adminClient.invoke(objName,
                    "readTraceFile", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Reads the runtimeTracing attribute. Only a RemoteException wrapped in an MBeanException
     * leaves this method as an exception.
     */
    public boolean isRuntimeTracing() throws RemoteException {
        String methodName = "isRuntimeTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean value = null;
        try {
            // The getAttribute result is cast to Boolean. A reply of another type raises
            // ClassCastException, which the final catch traces, leaving the result false.
            value = (Boolean) adminClient.getAttribute(objName,
                    "runtimeTracing");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // An attribute that could not be read is reported as false. The caller cannot tell this
        // apart from a real false value.
        if (value != null) {
            // booleanValue unboxes the reply. This line is reached only when the attribute was
            // read and was not null.
            return value.booleanValue();
        }
        return false;
    }

    /**
     * Writes the runtimeTracing attribute. It uses the same attribute name that isRuntimeTracing
     * reads, so a read after a successful write sees the new value.
     */
    public void setRuntimeTracing(boolean value) throws RemoteException {
        String methodName = "setRuntimeTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        // JMX attributes carry objects, so the flag is boxed before being sent.
        Boolean tracing = new Boolean(value);
        try {
            // A single Attribute carries both the name and the value. A misspelt name here would
            // fail only as a traced AttributeNotFoundException.
            adminClient.setAttribute(objName, new Attribute("runtimeTracing",
                    tracing));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Mirrors isRuntimeTracing for the jdbcTracing attribute, with the same false result when the
     * value cannot be read.
     */
    public boolean isJdbcTracing() throws RemoteException {
        String methodName = "isJdbcTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean value = null;
        try {
            // A non-Boolean reply becomes a traced ClassCastException, and the method then returns
            // false.
            value = (Boolean) adminClient.getAttribute(objName,
                    "jdbcTracing");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        if (value != null) {
            return value.booleanValue();
        }
        return false;
    }

    /**
     * Writes jdbcTracing. Like the other attribute setters, it rethrows only an unwrapped
     * RemoteException.
     */
    public void setJdbcTracing(boolean value) throws RemoteException {
        String methodName = "setJdbcTracing";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        // The flag is boxed so the Attribute can carry it.
        Boolean tracing = new Boolean(value);
        try {
            adminClient.setAttribute(objName, new Attribute("jdbcTracing",
                    tracing));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // HOD trace
    //

    public String getHodTraceInfox() throws RemoteException {
        // Reads the HOD trace settings as a serialized string. getHodTraceInfo decodes it.
        String methodName = "getHodTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            value = (String) adminClient.invoke(objName,
                    "getHodTraceInfox", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Decodes to HodTraceInfo. The object is not bound to this proxy.
     */
    public HodTraceInfo getHodTraceInfo() throws RemoteException {
        return (HodTraceInfo) AdminUtil
                .convertStringToObject(getHodTraceInfox());
    }

    /**
     * This setter declares no RteException, so only RemoteException from the MBean is passed on.
     */
    public void setHodTraceInfox(String traceInfo) throws RemoteException {
        // methodName labels the traces of this setter. The serialized value itself is not traced.
        String methodName = "setHodTraceInfox";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object paramsList[] = { traceInfo };
            String signature[] = { "java.lang.String" };
            // One String argument. Whatever the MBean returns is ignored.
            adminClient.invoke(objName, "setHodTraceInfox",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Serializes hti and sends it through setHodTraceInfox. Only RemoteException can come back out
     * of this path.
     */
    public void setHodTraceInfo(HodTraceInfo hti) throws RemoteException {
        setHodTraceInfox(AdminUtil.convertObjectToString(hti));
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Password reset
    //

    public void changePassword(String userPoolName, String user,
            String password, byte[] passwordKey, String authInfoString)
            throws RemoteException, RteException, HatsException {
        // Sends a password change for one user in one user pool as a single remote operation with
        // five arguments.
        String methodName = "changePassword";
        // Only the method name is traced. None of the pool, user, password, key or auth arguments
        // are written to the trace.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // The password goes as a String and the key as a byte array, both unchanged by this
            // class. The auth information is already serialized by the time it gets here.
            Object paramsList[] = { userPoolName, user, password, passwordKey,
                    authInfoString };
            // "[B" is the JVM type name for byte[], which JMX uses in signatures. The five entries
            // have to line up one to one with paramsList above.
            String signature[] = { "java.lang.String", "java.lang.String",
                    "java.lang.String", "[B", "java.lang.String" };
            // The reply is ignored. A normal return only means no rethrown exception occurred.
            adminClient.invoke(objName, "changePassword", paramsList,
                    signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // Three checked types are passed through, in this order. Anything else thrown by the
            // MBean is traced and dropped, and the call returns normally.
            if (realE instanceof RteException) {
                // RteException is tested first, then HatsException, then RemoteException. An
                // exception that is an instance of more than one of these takes the first branch
                // that matches.
                throw (RteException) realE;
            } else if (realE instanceof HatsException) {
                throw (HatsException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Has the same three declared exceptions as the string variant it delegates to, so everything
     * that variant rethrows passes through unchanged.
     */
    public void changePassword(String userPoolName, String user,
            String password, byte[] passwordKey, AuthInfo authInfo)
            throws RemoteException, RteException, HatsException {
        // Convenience overload: the AuthInfo is serialized to a string and sent through the
        // string-based variant.
        this.changePassword(userPoolName, user, password, passwordKey, AdminUtil
                .convertObjectToString(authInfo));
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Persist a userPool
    //

    public void persistUserPool(String userPoolName) throws RemoteException,
            RteException, IOException {
        // The pool name is traced and then sent as the only argument.
        String methodName = "persistUserPool";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, userPoolName);
        }
        try {
            // A one-argument call. The MBean decides where and how the pool is persisted.
            Object paramsList[] = { userPoolName };
            String signature[] = { "java.lang.String" };
            // The reply is ignored. A persist failure that is not one of the three rethrown types
            // is traced and looks like success to the caller.
            adminClient.invoke(objName, "persistUserPool", paramsList,
                    signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // IOException from the server-side persist is rethrown as it was thrown. All other
            // unwrapped exceptions are handled as in the other methods.
            if (realE instanceof RteException) {
                // The order RteException, IOException, RemoteException is kept so the server-side
                // I/O failure keeps its own type.
                throw (RteException) realE;
            } else if (realE instanceof IOException) {
                throw (IOException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Get stats for a userPool
    //

    public int getUserState(String userPoolName, String user)
            throws RemoteException, RteException {
        // Both names are traced, the pool name first and then the user.
        String methodName = "getUserState";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, userPoolName, user);
        }
        Integer value = null;
        try {
            // The arguments are sent in the order pool name then user, and the two-String
            // signature must keep that order.
            Object paramsList[] = { userPoolName, user };
            String signature[] = { "java.lang.String", "java.lang.String" };
            // The reply is cast to Integer. A reply of another type is traced by the catch-all and
            // ends as -1.
            value = (Integer) adminClient.invoke(objName,
                    "getUserState", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                // An RteException from the MBean reaches the caller instead of the -1 sentinel.
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // When the invoke fails in a way that is not rethrown, or the MBean returns null, the
        // caller gets -1 rather than a real state value.
        if (value == null) {
            return -1;
        } else {
            return value.intValue();
        }
    }

    /**
     * Serialized stats are fetched by getUserPoolStatsx and rebuilt here, and a null string is
     * passed to the converter unchanged.
     */
    public UserPoolStats getUserPoolStats(String userPoolName)
            throws RemoteException, RteException {
        return (UserPoolStats) AdminUtil
                .convertStringToObject(getUserPoolStatsx(userPoolName));
    }

    /**
     * Fetches user pool statistics in serialized form. RteException is declared alongside
     * RemoteException and is rethrown first.
     */
    public String getUserPoolStatsx(String userPoolName)
            throws RemoteException, RteException {
        String methodName = "getUserPoolStatsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, userPoolName);
        }
        String value = null;
        try {
            Object paramsList[] = { userPoolName };
            String signature[] = { "java.lang.String" };
            // One String argument naming the pool. The reply is the serialized statistics or null.
            value = (String) adminClient.invoke(objName, "getUserPoolStatsx",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Get stats for a Pool
    //

    public PoolStats getPoolStats(String poolName) throws RemoteException,
            RteException {
        // The pool-level counterpart of getUserPoolStats. The decoded PoolStats is not bound to
        // this proxy.
        return (PoolStats) AdminUtil
                .convertStringToObject(getPoolStatsx(poolName));
    }

    /**
     * Returns a pool's statistics as a serialized string, keyed by pool name.
     */
    public String getPoolStatsx(String poolName) throws RemoteException,
            RteException {
        String methodName = "getPoolStatsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, poolName);
        }
        String value = null;
        try {
            Object paramsList[] = { poolName };
            String signature[] = { "java.lang.String" };
            // A one-String call. A failure that is not rethrown leaves null, which getPoolStats
            // passes to the converter.
            value = (String) adminClient.invoke(objName, "getPoolStatsx",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Connection mgmnt / stats
    //

    public ConnInfo[] getAllConnections() throws RemoteException, RteException {
        // Traces its own entry before the remote fetch, in addition to the entry traced by
        // getAllConnectionsx.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllConnections");
        }
        // Entry and exit are traced around both the remote fetch and the binding of each ConnInfo.
        ConnInfo[] connInfoArray = (ConnInfo[]) AdminUtil
                .convertStringToObject(getAllConnectionsx());
        // Each returned connection is bound to this proxy, in the same way as pools.
        for (int i = 0; i < connInfoArray.length; i++) {
            connInfoArray[i].callerIsRemote = true;
            connInfoArray[i].setRteAdmin(this);
        }
        // The exit is traced only on the normal path. An exception from getAllConnectionsx or from
        // the loop leaves without it.
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getAllConnections");
        }
        // The same array that was decoded is returned, with each element already flagged and
        // bound.
        return connInfoArray;
    }

    /**
     * Get information about all connections. Can be used to display a list of
     * all connections.
     *
     * @return information about each connection, serialized as a string.
     * @exception RteException
     *                Thrown if an error occurs.
     */

    public String getAllConnectionsx() throws RemoteException, RteException {
        // methodName labels the entry and failure traces for the raw fetch.
        String methodName = "getAllConnectionsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // A no-argument operation. The whole connection list comes back as one string.
            value = (String) adminClient.invoke(objName,
                    "getAllConnectionsx", null, null);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Search through all connections, looking for connections which match
     * the search criteria.
     *
     * @param searchKey
     *            The key to match on.
     * @param searchValue
     *            The value to match against the key value.
     * @param searchLocale
     *            The locale, serialized as a string.
     * @return a list of ConnInfo objects representing all connections matching
     *         the search criteria.
     * @exception RteException
     *                Thrown if an error occurs.
     */

    public ConnInfo[] getAllConnectionsSearch(String searchKey,
            String searchValue, String searchLocale) throws RemoteException,
            RteException {
        // Traces all three search values before the fetch, so the trace records exactly what was
        // searched for.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllConnectionsSearch", searchKey,
                    searchValue, searchLocale);
        }
        // The three values are passed through to getAllConnectionsSearchx unchanged. No filtering
        // happens here; the array is used as decoded.
        ConnInfo[] connInfoArray = (ConnInfo[]) AdminUtil
                .convertStringToObject(getAllConnectionsSearchx(searchKey, searchValue,
                        searchLocale));
        // Each matching connection is flagged and bound to this proxy, in the same way as in
        // getAllConnections.
        for (int i = 0; i < connInfoArray.length; i++) {
            connInfoArray[i].callerIsRemote = true;
            connInfoArray[i].setRteAdmin(this);
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getAllConnectionsSearch");
        }
        return connInfoArray;
    }

    /**
     * The Locale is serialized to a string so that the remote operation takes only String
     * parameters.
     */
    public ConnInfo[] getAllConnectionsSearch(String searchKey,
            String searchValue, Locale searchLocale) throws RemoteException,
            RteException {
        return this.getAllConnectionsSearch(searchKey, searchValue, AdminUtil
                .convertObjectToString(searchLocale));
    }

    /**
     * Sends the search as three Strings. The locale arrives already serialized by whichever caller
     * built it.
     */
    public String getAllConnectionsSearchx(String searchKey,
            String searchValue, String searchLocale) throws RemoteException,
            RteException {
        String methodName = "getAllConnectionsSearchx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, searchKey,
                    searchValue, searchLocale);
        }
        String value = null;
        try {
            // The order key, value, locale must match both the signature below and the MBean
            // operation.
            Object paramsList[] = { searchKey, searchValue, searchLocale };
            String signature[] = { "java.lang.String", "java.lang.String",
                    "java.lang.String" };
            // The reply is one serialized string that getAllConnectionsSearch decodes into
            // ConnInfo objects.
            value = (String) adminClient.invoke(objName,
                    "getAllConnectionsSearchx", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Get information about all connections. Can be used to display a list of
     * all connections in a specified pool.
     *
     * @param poolName
     *            The name of the pool containing the rte.
     * @return information about each connection (Type ConnInfo).
     * @exception RteException
     *                Thrown if an error occurs.
     */

    public ConnInfo[] getPoolConnections(String poolName)
            throws RemoteException, RteException {
        // The same decode, flag and bind steps as getAllConnections, with poolName forwarded. This
        // wrapper traces neither entry nor exit itself.
        ConnInfo[] connInfoArray = (ConnInfo[]) AdminUtil
                .convertStringToObject(getPoolConnectionsx(poolName));
        // Each element gets the same treatment as in the other connection wrappers, in index
        // order.
        for (int i = 0; i < connInfoArray.length; i++) {
            connInfoArray[i].callerIsRemote = true;
            connInfoArray[i].setRteAdmin(this);
        }
        return connInfoArray;
    }

    /**
     * Returns the connections of one pool in serialized form. RteException and RemoteException are
     * rethrown, in that order.
     */
    public String getPoolConnectionsx(String poolName) throws RemoteException,
            RteException {
        String methodName = "getPoolConnectionsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, poolName);
        }
        String value = null;
        try {
            Object paramsList[] = { poolName };
            String signature[] = { "java.lang.String" };
            // One String argument. null is returned on a swallowed failure.
            value = (String) adminClient.invoke(objName,
                    "getPoolConnectionsx", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Decodes one connection's statistics into ConnStats. The object is not bound to this proxy.
     */
    public ConnStats getConnStats(String connName) throws RemoteException,
            RteException {
        return (ConnStats) AdminUtil
                .convertStringToObject(getConnStatsx(connName));
    }

    /**
     * Fetches one connection's statistics by name as a serialized string.
     */
    public String getConnStatsx(String connName) throws RemoteException,
            RteException {
        String methodName = "getConnStatsx";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        String value = null;
        try {
            Object paramsList[] = { connName };
            String signature[] = { "java.lang.String" };
            // One-String call. A non-string reply is traced by the catch-all and the result is
            // null.
            value = (String) adminClient.invoke(objName, "getConnStatsx",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Asks the MBean to add a display to the named connection. Nothing is returned, so a swallowed
     * failure cannot be detected by the caller.
     */
    public void addDisplay(String connName) throws RemoteException, RteException {
        String methodName = "addDisplay";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        try {
            Object paramsList[] = { connName };
            String signature[] = { "java.lang.String" };
            // The reply is ignored. Only RteException and RemoteException come back to the caller.
            adminClient.invoke(objName, "addDisplay", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * The inverse request to addDisplay, with the same argument and the same exception handling.
     */
    public void removeDisplay(String connName) throws RemoteException,
            RteException {
        String methodName = "removeDisplay";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        try {
            Object paramsList[] = { connName };
            String signature[] = { "java.lang.String" };
            // One String argument, and the reply is not read.
            adminClient.invoke(objName, "removeDisplay", paramsList,
                    signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Asks the MBean whether the named connection has a display. The answer is cast from a Boolean
     * reply.
     */
    public boolean hasDisplay(String connName) throws RemoteException,
            RteException {
        String methodName = "hasDisplay";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        Boolean value = null;
        try {
            Object paramsList[] = { connName };
            String signature[] = { "java.lang.String" };
            // A non-Boolean reply is traced by the catch-all and the method returns false.
            value = (Boolean) adminClient.invoke(objName, "hasDisplay",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // RteException and RemoteException still reach the caller, so a real error is not
            // folded into the false result.
            if (realE instanceof RteException) {
                throw (RteException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // A failed or null reply counts as "no display".
        if (value == null) {
            return false;
        } else {
            return value.booleanValue();
        }
    }

    /**
     * Deletes a connection by name with caller credentials. AuthException replaces RteException in
     * the set of exceptions passed on.
     */
    public void deleteConn(String connName, String authInfoString)
            throws RemoteException, AuthException {
        // Only connName is traced. authInfoString is sent but never written to the trace.
        String methodName = "deleteConn";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, connName);
        }
        try {
            // The connection name comes first and the serialized credentials second, to match the
            // two-String signature.
            Object paramsList[] = { connName, authInfoString };
            String signature[] = { "java.lang.String", "java.lang.String" };
            adminClient
                    .invoke(objName, "deleteConn", paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            // Only authorisation failures and remote failures reach the caller. A missing MBean,
            // for example, is traced and the delete returns silently.
            if (realE instanceof AuthException) {
                // The MBean's AuthException is passed through so the caller can tell a refused
                // delete from other errors.
                throw (AuthException) realE;
            } else if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    public void deleteConn(String rteName, AuthInfo authInfo)
            throws RemoteException, AuthException {
        // The AuthInfo is serialized, and the string variant performs the remote call.
        this
                .deleteConn(rteName, AdminUtil.convertObjectToString(authInfo));
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Miscellaneous
    //

    public String getFullName() throws RemoteException {
        // Returns the stored full name with no remote call.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getFullName");
        }
        return fullName;
    }

    /**
     * Reads the ioTracingFlag attribute and reports false if it cannot be read or is null.
     */
    public boolean getIoTracingFlag() throws RemoteException {
        String methodName = "getIoTracingFlag";

        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean value = null;
        try {
            // The reply is cast to Boolean. Another type becomes a traced ClassCastException and a
            // false result.
            value = (Boolean) adminClient.getAttribute(objName,
                    "ioTracingFlag");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // This null check is the only path to false when no value came back, so the caller cannot
        // tell an unread flag from one that is off.
        if (value != null) {
            return value.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Writes the ioTracingFlag attribute that getIoTracingFlag reads.
     */
    public void setIoTracingFlag(boolean flag) throws RemoteException {
        String methodName = "setIoTracingFlag";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        // The flag is boxed because a JMX Attribute carries an object value.
        Boolean ioTracingFlag = new Boolean(flag);
        try {
            // An unknown attribute name or a rejected value is traced by its own catch block and
            // not rethrown.
            adminClient.setAttribute(objName, new Attribute("ioTracingFlag",
                    ioTracingFlag));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Reads the I/O trace pattern. The result is null, not an empty string, whenever the value
     * could not be read.
     */
    public String getIoTracingPattern() throws RemoteException {
        String methodName = "getIoTracingPattern";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        String value = null;
        try {
            // The reply is cast to String. Any other type ends as a traced ClassCastException and
            // a null result.
            value = (String) adminClient.getAttribute(objName,
                    "ioTracingPattern");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // The pattern is returned as read, with no trimming or checks.
        return value;
    }

    /**
     * Writes the I/O trace pattern that getIoTracingPattern reads back.
     */
    public void setIoTracingPattern(String pattern) throws RemoteException {
        String methodName = "setIoTracingPattern";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, pattern);
        }
        try {
            // The pattern is sent as given, including null. The attribute name must match the one
            // used by the getter.
            adminClient.setAttribute(objName, new Attribute(
                    "ioTracingPattern", pattern));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Reads the appletTraceLevel attribute as an Integer.
     */
    public int getAppletTraceLevel() throws RemoteException {
        String methodName = "getAppletTraceLevel";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Integer value = null;
        try {
            // A non-Integer reply becomes a traced ClassCastException, and the method then returns
            // 0.
            value = (Integer) adminClient.getAttribute(objName,
                    "appletTraceLevel");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // An unreadable attribute yields 0, the same as an attribute that really is 0.
        if (value != null) {
            return value.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Writes the appletTraceLevel attribute. The value is not range-checked here.
     */
    public void setAppletTraceLevel(int appletTraceLevel)
            throws RemoteException {
        String methodName = "setAppletTraceLevel";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        // Boxed so the Attribute can carry it. Setting 3, for example, sends an Integer of 3 under
        // the name appletTraceLevel.
        Integer atl = new Integer(appletTraceLevel);
        try {
            adminClient.setAttribute(objName, new Attribute("appletTraceLevel",
                    atl));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Sends a password digest and a stash flag as one operation. Only the method name is traced.
     */
    public void setDigestedUserListPassword(byte[] userPasswordDigest,
            boolean stash) throws RemoteException {
        String methodName = "setDigestedUserListPassword";
        if (Ras.anyTracing) {
            // Neither the digest bytes nor the stash flag appear in the trace.
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // The stash flag is boxed as a Boolean for the params array.
            Object paramsList[] = { userPasswordDigest, new Boolean(stash) };
            // "[B" is the JVM name for byte[], and "boolean" names the primitive the MBean
            // operation declares, even though the value is boxed.
            String signature[] = { "[B", "boolean" };
            // The reply is ignored. Only an unwrapped RemoteException reaches the caller.
            adminClient.invoke(objName, "setDigestedUserListPassword",
                    paramsList, signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Sends a keyring password and a stash flag. The password is never traced.
     */
    public void setKeyringPassword(String keyringPassword, boolean stash)
            throws RemoteException {
        // The label is used for the entry trace and for each failure trace. None of them include
        // the arguments.
        String methodName = "setKeyringPassword";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            Object paramsList[] = { keyringPassword, new Boolean(stash) };
            // The String and primitive boolean entries have to match the MBean operation's
            // parameters in order.
            String signature[] = { "java.lang.String", "boolean" };
            adminClient.invoke(objName, "setKeyringPassword", paramsList,
                    signature);
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * This method declares no checked exceptions, so every failure, including one from the MBean
     * itself, ends in a null return.
     */
    public String[] getServerBuildInformation() {
        // methodName labels the entry and failure traces. The result stays null unless the invoke
        // returns normally.
        String methodName = "getServerBuildInformation";
        String[] value = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        try {
            // A no-argument call expecting a String array. Any other reply type is traced and ends
            // as null.
            value = (String[]) adminClient.invoke(objName, "getServerBuildInformation",
                    null, null);
        } catch (MBeanException e) {
            // The unwrapped exception is only traced here; no branch rethrows it.
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        return value;
    }

    /**
     * Reads the adminPortNum attribute as an Integer and returns 0 when no value comes back.
     */
    public int getAdminPortNum() throws RemoteException {
        String methodName = "getAdminPortNum";
        Integer value = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAdminPortNum");
        }
        try {
            // A non-Integer reply is traced by the catch-all and counted as 0.
            value = (Integer) adminClient.getAttribute(objName,
                    "adminPortNum");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // 0 stands for no value read, so a caller cannot tell it apart from a port that really is
        // set to 0.
        if (value != null) {
            return value.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Writes the adminPortNum attribute. The number is not checked against any port range here.
     */
    public void setAdminPortNum(int adminPortNum) throws RemoteException {
        String methodName = "setAdminPortNum";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Integer aPN = new Integer(adminPortNum);
        try {
            // A port of 8080, for example, is sent boxed as an Integer of 8080 under the name
            // adminPortNum.
            adminClient.setAttribute(objName,
                    new Attribute("adminPortNum", aPN));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Reads the recordSimulationTrace attribute and returns false when it cannot be read or is
     * null.
     */
    public boolean isRecordSimulationTrace() throws RemoteException {
        String methodName = "isRecordSimulationTrace";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean value = null;
        try {
            // The reply is cast to Boolean. A mismatch is traced by the catch-all and gives false.
            value = (Boolean) adminClient.getAttribute(objName,
                    "recordSimulationTrace");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        if (value != null) {
            return value.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Writes the recordSimulationTrace attribute, boxed as a Boolean, under the same name the
     * getter reads.
     */
    public void setRecordSimulationTrace(boolean value) throws RemoteException {
        String methodName = "setRecordSimulationTrace";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Boolean tracing = new Boolean(value);
        try {
            // A misspelt attribute name would only be traced as AttributeNotFoundException, and
            // the method would return normally.
            adminClient.setAttribute(objName, new Attribute(
                    "recordSimulationTrace", tracing));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Reads the simulator's first port and returns 0 if nothing could be read.
     */
    public int getSimulatorStartPort() throws RemoteException {
        String methodName = "getSimulatorStartPort";
        // null until getAttribute succeeds. It decides between the real value and the 0 default
        // below.
        Integer value = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSimulatorStartPort");
        }
        try {
            // The simulator range is read from the MBean attributes "startPort" and "endPort", not
            // from names containing "Simulator".
            value = (Integer) adminClient.getAttribute(objName, "startPort");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // 0 is also what a caller sees when startPort really is 0, so the two cases look the same.
        if (value != null) {
            return value.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Writes the same startPort attribute that getSimulatorStartPort reads.
     */
    public void setSimulatorStartPort(int startPort) throws RemoteException {
        String methodName = "setSimulatorStartPort";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Integer asp = new Integer(startPort);
        try {
            // The boxed port goes under the name startPort. No check against the end port is made
            // here.
            adminClient.setAttribute(objName, new Attribute("startPort",
                    asp));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

    /**
     * Reads the simulator's last port from the endPort attribute and returns 0 if it could not be
     * read.
     */
    public int getSimulatorEndPort() throws RemoteException {
        String methodName = "getSimulatorEndPort(";
        Integer value = null;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getSimulatorEndPort(");
        }
        try {
            // The reply is cast to Integer. Another type is traced by the catch-all and gives 0.
            value = (Integer) adminClient.getAttribute(objName, "endPort");
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
        // Null means no value was read, and the caller gets 0, the same as a real end port of 0.
        if (value != null) {
            return value.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Writes the endPort attribute that getSimulatorEndPort reads.
     */
    public void setSimulatorEndPort(int endPort) throws RemoteException {
        String methodName = "setSimulatorEndPort";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        Integer aep = new Integer(endPort);
        try {
            // The boxed value is sent as is. Whether it must lie above the start port is not
            // checked here.
            adminClient.setAttribute(objName,
                    new Attribute("endPort", aep));
        } catch (MBeanException e) {
            Exception realE = AdminUtil
                    .unwrapAdminException(e.getTargetException());
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, realE.toString());
            }
            if (realE instanceof RemoteException) {
                throw (RemoteException) realE;
            }
        } catch (InstanceNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (ReflectionException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (AttributeNotFoundException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (InvalidAttributeValueException e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        } catch (Exception e) {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, e.toString());
            }
        }
    }

}
