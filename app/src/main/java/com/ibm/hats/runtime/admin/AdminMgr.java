/*
 * Sends administrative calls to a set of server regions and combines their answers into one reply.
 * broadcastRequest empties the shared results vector and queues a request for each region after
 * the first with the request handler, or runs it inline. It then runs the first region inline and
 * blocks until addResult has stored one entry per region. Each aggregating method then walks that
 * vector: data is merged, concatenated or picked, RemoteExceptions are held and rethrown only when
 * no data arrived, other exceptions are logged or ignored, and the vector is emptied. Because the
 * vector is shared per instance, a broadcast and its aggregation must finish before the next
 * broadcast on the same object starts. Calls needing one answer go straight to the first region,
 * and each method ending in x wraps its typed twin with AdminUtil string conversion.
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
import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.security.auth.Subject;

/** Dispatches admin requests to each of the application's server regions and aggregates the
results returned by the regions.
 */
class AdminMgr
    implements AdminInterface, AdminConstants, ConnMgrConstants, Serializable {

    private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

    /** Our source class name */

    private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminMgr";

    /** start/stop lock **/

    private static Object syncStartStop = new Object();

    /**
     * name of associated server
     */

    private String adminServerName = "";

    /**
     * short name of associated server
     */

    private String shortAdminServerName = "";

    /**
     * admin interface object of the first server region
     */

    AdminInterface adminInterface = null;

    /**
     * AdminInterface objects that handle admin requests for each of the application's regions.
     */

    AdminInterface[] adminServers = null;

    /**
     * is credential available in this JVM?
     */

    boolean invokerHasCredentials = false;

    /**
     * subject of the invoker of the current broadcast, that the worker threads run its requests as
     */

    Subject invokerSubject = null;

    /**
     * object that handles individual admin requests.
     */
    AdminRequestHandler adminRequestHandler = AdminRequestHandler.getInstance();

    /**
     * store results of broadcasting requests.
     */

    private Vector results = new Vector();

    /**
     * Constructor that creates an object to handle admin requests.
     * 
     * @param node Host name of the server
     * @param port Port of the server
     * @param servers AdminInterface objects of the server regions
     */

    public AdminMgr(String node, int port, AdminInterface[] servers) throws RteException {
        // Only trace and field setup happen here; no region is contacted. The servers array must
        // hold at least one element, because element 0 becomes the single-region delegate and
        // every broadcast waits for one result per element.
        String methodName = "AdminMgr";

        {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, "hostName=" + node + ", port=" + port);
            }
        } // DEBUG

        adminServers = servers;
        // The name joins host and port with a bar, so node "hosta" and port 1234 give
        // "hosta|1234", which getName returns unchanged.
        adminServerName = node + '|' + Integer.toString(port);
        // Every call that needs a single answer, such as getLicenseInfo or readLogFile, goes only
        // to this first region. An empty array throws ArrayIndexOutOfBoundsException here.
        adminInterface = servers[0];
    }

    /**
     * This constructor is keyed by an application name instead of host and port. The name is
     * stored as given and the same first-region rule applies, so servers must again hold at least
     * one element.
     */
    public AdminMgr(String appName, AdminInterface[] servers) throws RteException {
        String methodName = "AdminMgr";

        {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, methodName, "appName=" + appName);
            }
        } // DEBUG

        adminServers = servers;
        adminServerName = appName;
        adminInterface = servers[0];
    }

    /**
     * Get the Name of this AdminMgr object, the server name.
     * 
     * @return AdminServerName
     */
    public String getName() {
        return adminServerName;
    }

    /**
     * Add an empty result.
     */
    public void addResult() {
        // Void requests use this after the region call returns, and processRequest uses it for a
        // missing region. The null still counts toward the per-region total that broadcastRequest
        // waits for. Every aggregator passes over null entries, because instanceof is false for
        // null.
        addResult(null);
    }

    /**
     * Aggregate the result from a request to a server and notify the waiting caller.
     * 
     * @param result Result from the server.
     */
    public void addResult(Object result) {

        {
            if (Ras.anyTracing) {
                Ras.traceEntry(CLASSNAME, "addResult");
            }
        } // debug

        // Adding and notifying happen under the vector's own monitor, the same one
        // broadcastRequest waits on. A result added from another thread therefore cannot slip
        // between the waiter's size check and its wait.
        synchronized (results) {
            results.addElement(result);
            {
                if (Ras.anyTracing) {
                    Ras.trace(CLASSNAME, "addResult", "results # = " + results.size());
                }
            } // debug

            // Only one waiter is woken. broadcastRequest rechecks the count after each wakeup, so
            // it keeps waiting until there is one entry per region.
            results.notify();
        } // sync
    }

    /**
     * Get system property. Just call the first server region.
     * 
     * @param key
     */
    public String getSystemProperty(String key) throws RemoteException {
        // The key is forwarded to the first region only; the other regions are not asked.
        return adminInterface.getSystemProperty(key);
    }

    /**
     * Process result that contain string arrays. Duplicate elements are skipped.
     * 
     * @return A string array of results.
     */

    public String[] processArrayOfStringResults() throws RemoteException {

        // This method reads the entries left by the last broadcast, so it must run after
        // broadcastRequest and before the next one. It empties the vector before returning or
        // throwing.
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            // Check for Exceptions.

            if (oneResult != null) {
                // Only the most recent RemoteException is kept. It is rethrown below only if no
                // region supplied a single string.
                if (oneResult instanceof RemoteException) { // Save only
                                                            // RemoteException
                    exception = (RemoteException) oneResult;
                }
                else if (oneResult instanceof Exception) { // Notify
                                                           // administrator of
                    // unexpected exception
                    Ras.logMessage(4L,
                            CLASSNAME,
                            "processArrayOfStringResults",
                            "UNEXPECTED_EXCEPTION",
                            oneResult.toString());
                }
                else {
                    // Any entry that is neither null nor an Exception is cast to String[], so only
                    // requests whose regions return string arrays, such as getPoolSpecNames, may
                    // be aggregated here.
                    String[] stringResult = (String[]) oneResult;
                    // Each array is walked from its last element back, and a string already
                    // collected is skipped by equals. Region results [a, b] then [b, c] give [b,
                    // a, c]: b and a come from the first array, c from the second, and its b is
                    // dropped as a duplicate.
                    for (int i = stringResult.length - 1; -1 < i; i--) {
                        if (!outputVector.contains(stringResult[i])) { // Check
                            // for
                            // duplicates.
                            outputVector.addElement(stringResult[i]);
                            Ras.trace(CLASSNAME,
                                    "processArrayOfStringResults",
                                    "Element found: " + stringResult[i]);
                        }
                    }
                }
            }
        }

        // clean up the results vector
        this.results.removeAllElements();

        // A failure surfaces only when nothing was gathered. If one region threw RemoteException
        // and another returned names, the names are returned and the exception is dropped. With no
        // strings and no RemoteException, an empty array is returned rather than null.
        if ((outputVector.size() == 0) && (exception != null)
                && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        String[] outputArray = new String[outputVector.size()];
        outputVector.copyInto(outputArray);

        return (outputArray);
    }

    /**
     * This is the string form of getPool for callers that exchange serialized text. The typed
     * result is converted with AdminUtil.convertObjectToString, and the other methods ending in x
     * follow the same pattern.
     */
    public String getPoolx(String argPoolName) throws RemoteException {
        return AdminUtil.convertObjectToString(getPool(argPoolName));
    }

    /**
     * Every region is asked for the named pool, and the first PoolInfo in result order is
     * returned. Result order follows arrival, not region index, so with several matching regions
     * the one returned can vary.
     */
    public PoolInfo getPool(String argPoolName) throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPool", argPoolName);
        }

        broadcastRequest("getPool", new Object[] { argPoolName });

        PoolInfo data = null;
        Exception exception = null;
        Object oneResult = null;
        Enumeration results = this.results.elements();
        // The loop stops as soon as data is set, so entries after the first PoolInfo, exceptions
        // included, are never examined.
        while (results.hasMoreElements() && (data == null)) {
            oneResult = results.nextElement();

            // Other Exception types, RteException among them, are only logged at level 4 under the
            // UNEXPECTED_EXCEPTION key and never rethrown.
            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getPool",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof PoolInfo) {
                data = (PoolInfo) oneResult;
            }
        }

        // clean up the results object
        this.results.removeAllElements();

        // If no region had the pool and none threw RemoteException, null is returned. The vector
        // has already been emptied, so the rethrow leaves no stale entries.
        if ((data == null) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getPool");
        }

        return (data);
    }

    public String getPoolsx() throws RemoteException {
        return AdminUtil.convertObjectToString(getPools());
    }

    /**
     * The PoolInfo arrays from all regions are concatenated with no duplicate check. For results
     * [p1, p2] then [p3], each array is appended in reverse, giving [p2, p1, p3].
     */
    public PoolInfo[] getPools() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPools");
        }

        broadcastRequest("getPools", new Object[] {});

        PoolInfo[] data;
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getPool",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof PoolInfo[]) {
                data = (PoolInfo[]) oneResult;
                for (int i = data.length - 1; -1 < i; i--) {
                    outputVector.addElement(data[i]);
                }
            }
        }

        // This throw comes before the vector is emptied. The stale entries are dropped by the next
        // broadcastRequest, which clears the vector first.
        if ((outputVector.size() == 0) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        data = new PoolInfo[outputVector.size()];
        outputVector.copyInto(data);

        // clean up the results vector
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getPools");
        }

        return (data);
    }

    public String getPoolStatsx(String argPoolName) throws RemoteException, RteException {
        return AdminUtil.convertObjectToString(getPoolStats(argPoolName));
    }

    /**
     * The PoolStats from all regions are summed into the fresh object through addPoolStats. If no
     * region returns stats and none throws RemoteException, the empty PoolStats is returned rather
     * than null.
     */
    public PoolStats getPoolStats(String argPoolName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolStats", argPoolName);
        }

        broadcastRequest("getPoolStats", new Object[] { argPoolName });

        PoolStats data = new PoolStats();
        Exception exception = null;
        boolean success = false;
        Object oneResult = null;
        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            // The trace prints the vector size, which is the same number on every pass, not the
            // position of the current entry.
            Ras.trace(CLASSNAME, "getPoolStats", "result # = " + this.results.size());
            oneResult = results.nextElement();

            // A RteException from a region is dropped without logging, while other non-remote
            // exceptions are logged as unexpected.
            if (oneResult instanceof RemoteException) {
                Ras.trace(CLASSNAME, "getPoolStats", "Remore Exception");
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof RteException) {
                // ignore this exception
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getPoolStats",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof PoolStats) {
                // note - only PoolStats objects can be added together
                Ras.trace(CLASSNAME, "getPoolStats", "POOLSTATS");
                // The success flag records that at least one region contributed. A RemoteException
                // from another region then does not hide the partial sum.
                success = true;
                data.addPoolStats((PoolStats) oneResult);
            }
        }

        if (!success && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        // clean up the results object
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getPoolStats");
        }

        return (data);
    }

    public String getAllConnectionsx() throws RemoteException, RteException {
        return AdminUtil.convertObjectToString(getAllConnections());
    }

    /**
     * The ConnInfo arrays from all regions are concatenated, each appended in reverse as in
     * getPools. A NullPointerException or RteException from a region is ignored without logging.
     */
    public ConnInfo[] getAllConnections() throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllConnections");
        }

        broadcastRequest("getAllConnections", new Object[] {});
        ConnInfo[] data;
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof NullPointerException) {
                // ignore this one
            }
            else if (oneResult instanceof RteException) {
                // ignore this one
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getAllConnections",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof ConnInfo[]) {
                data = (ConnInfo[]) oneResult;
                for (int i = data.length - 1; -1 < i; i--) {
                    outputVector.addElement(data[i]);
                }
            }
        }

        // Only when no connection came from any region is the last RemoteException rethrown.
        // Otherwise an array that may be empty is returned.
        if ((outputVector.size() == 0) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        data = new ConnInfo[outputVector.size()];
        outputVector.copyInto(data);

        // clean up the results object
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getAllConnections");
        }

        return (data);
    }

    public String getAllConnectionsSearchx(String argRegexpStr, String argSortCriteria,
            String argLocaleInfo) throws RemoteException, RteException {
        // The decoded object is cast to Locale, so a string that decodes to another type throws
        // ClassCastException before any region is asked. The combined array is then converted back
        // to a string.
        Object lo = AdminUtil.convertStringToObject(argLocaleInfo); // translate
                                                                    // string
                                                                    // to
        // Locale
        return AdminUtil.convertObjectToString(getAllConnectionsSearch(argRegexpStr,
                argSortCriteria,
                (Locale) lo));
    }

    /**
     * This overload takes the locale as a serialized string but returns the typed array, decoding
     * the string the same way as getAllConnectionsSearchx.
     */
    public ConnInfo[] getAllConnectionsSearch(String argRegexpStr, String argSortCriteria,
            String argLocaleInfo) throws RemoteException, RteException {
        Object lo = AdminUtil.convertStringToObject(argLocaleInfo); // translate
                                                                    // string
                                                                    // to
        // Locale
        return getAllConnectionsSearch(argRegexpStr, argSortCriteria, (Locale) lo);
    }

    // combine getAllConnectionsSearch from different servers
    public ConnInfo[] getAllConnectionsSearch(String argRegexpStr, String argSortCriteria,
            Locale argLocaleInfo) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME,
                    "getAllConnectionsSearch",
                    argRegexpStr,
                    argSortCriteria);
        }

        // The parameter order here, regexp, sort criteria then Locale, must match the casts in
        // processRequest's getAllConnectionsSearch branch.
        broadcastRequest("getAllConnectionsSearch", new Object[] {
                argRegexpStr,
                argSortCriteria,
                argLocaleInfo
        });

        ConnInfo[] data;
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            // Aggregation mirrors getAllConnections: NullPointerException and RteException are
            // ignored, other exceptions are logged, and matching arrays are appended in reverse.
            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof NullPointerException) {
                // ignore this one
            }
            else if (oneResult instanceof RteException) {
                // ignore this one
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getAllConnectionsSearch",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof ConnInfo[]) {
                data = (ConnInfo[]) oneResult;
                for (int i = data.length - 1; -1 < i; i--) {
                    outputVector.addElement(data[i]);
                }
            }
        }

        if ((outputVector.size() == 0) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        data = new ConnInfo[outputVector.size()];
        outputVector.copyInto(data);

        // clean up the results object
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getAllConnectionsSearch");
        }

        return (data);
    }

    public String getPoolConnectionsx(String argPoolName) throws RemoteException, RteException {
        return AdminUtil.convertObjectToString(getPoolConnections(argPoolName));
    }

    // combine getPoolConnections from different servers
    public ConnInfo[] getPoolConnections(String argPoolName) throws RemoteException, RteException {
        // This concatenates each region's connections for the pool. Unlike getAllConnections, a
        // NullPointerException is logged as unexpected here rather than ignored, and only
        // RteException is dropped silently.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolConnections", argPoolName);
        }

        broadcastRequest("getPoolConnections", new Object[] { argPoolName });

        ConnInfo[] data;
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof RteException) {
                // ignore this one
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getPoolConnections",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof ConnInfo[]) {
                data = (ConnInfo[]) oneResult;
                for (int i = data.length - 1; -1 < i; i--) {
                    outputVector.addElement(data[i]);
                }
            }
        }

        // The last RemoteException is rethrown only if no region returned any connection. The
        // vector stays uncleared on this path until the next broadcast empties it.
        if ((outputVector.size() == 0) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        data = new ConnInfo[outputVector.size()];
        outputVector.copyInto(data);

        // clean up the results object
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getPoolConnections");
        }

        return (data);
    }

    public String getConnStatsx(String argConnName) throws RemoteException, RteException {
        return AdminUtil.convertObjectToString(getConnStats(argConnName));
    }

    // return the first ConnStats found on any server
    public ConnStats getConnStats(String argConnName) throws RemoteException, RteException {
        // The first ConnStats in result order is returned, and later entries are not looked at. A
        // RteException is ignored, so a connection missing in some regions does not count as a
        // failure.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getConnStats", argConnName);
        }

        broadcastRequest("getConnStats", new Object[] { argConnName });

        ConnStats data = null;
        Exception exception = null;
        boolean success = false;
        Object oneResult = null;
        Enumeration results = this.results.elements();
        while (results.hasMoreElements() && (data == null)) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof RteException) {
                // ignore this one
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getConnStats",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof ConnStats) {
                data = (ConnStats) oneResult;
                // The bean class name is written to the trace so the stats object that was picked
                // can be identified.
                Ras.trace(CLASSNAME,
                        "getConnStats",
                        "ConnStats found: " + data.getBeanClassName());
            }
        }

        // The method returns null when no region knew the connection and none threw
        // RemoteException.
        if ((data == null) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        // clean up the results object
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getConnStats");
        }

        return (data);
    }

    public void deleteConn(String argConnName, String argAuthInfoStr) throws RemoteException,
            AuthException {
        // The string is decoded and cast to AuthInfo. A string that decodes to another type throws
        // ClassCastException before anything is deleted.
        Object ao = AdminUtil.convertStringToObject(argAuthInfoStr); // translate
                                                                     // string
                                                                     // to
        // AuthInfo
        deleteConn(argConnName, (AuthInfo) ao);
    }

    /**
     * The delete is sent to every region before any result is checked. By the time an exception is
     * rethrown below, every region has already been asked.
     */
    public void deleteConn(String argConnName, AuthInfo argAuthInfo) throws RemoteException,
            AuthException {

        /*******************************************************************************************
         * Delete the specified connection from all the servers.
         **************************************************************************************/

        broadcastRequest("deleteConn", new Object[] { argConnName, argAuthInfo });

        Exception exception = null;
        Object oneResult = null;

        // The results are copied and the shared vector is emptied before inspection, so the vector
        // is already clear when an exception is rethrown below.
        Object[] regionResults = results.toArray();
        results.removeAllElements();

        // Regions are checked in result order, and the first RemoteException or AuthException ends
        // the method. An exception of the other type from a later entry is not seen. Regions that
        // succeeded contributed null, which fails every instanceof test.
        for (int i = 0; i < regionResults.length; i++) { // Each region's result is checked for
                                                        // Exceptions.

            Exception e = (Exception) regionResults[i];
            if (e instanceof RemoteException) {
                throw (RemoteException) e;
            }
            else if (e instanceof AuthException) {
                throw (AuthException) e;
            }
            else if (e instanceof Exception) { // Notify administrator of
                                               // unexpected exception
                Ras.logMessage(4L,
                        CLASSNAME,
                        "deleteConn",
                        "UNEXPECTED_EXCEPTION",
                        e.toString());
            }

        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "deleteConn");
        }
    }

    public String getUserPoolsx() throws RemoteException {
        return AdminUtil.convertObjectToString(getUserPools());
    }

    /**
     * The UserPoolInfo arrays from all regions are concatenated, each reversed as in getPools,
     * with no duplicate check. Any exception other than RemoteException is logged under the name
     * getUserPool.
     */
    public UserPoolInfo[] getUserPools() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserPools");
        }

        broadcastRequest("getUserPools", new Object[] {});

        UserPoolInfo[] data;
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getUserPool",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof UserPoolInfo[]) {
                data = (UserPoolInfo[]) oneResult;
                for (int i = data.length - 1; -1 < i; i--) {
                    outputVector.addElement(data[i]);
                }
            }
        }

        // The last RemoteException is thrown only when no user pool came back from any region.
        if ((outputVector.size() == 0) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        data = new UserPoolInfo[outputVector.size()];
        outputVector.copyInto(data);

        // clean up the results array
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getPools");
        }

        return (data);
    }

    public String getUserPoolStatsx(String argUserPoolName) throws RemoteException, RteException {
        return AdminUtil.convertObjectToString(getUserPoolStats(argUserPoolName));
    }

    /**
     * The UserPoolStats from all regions are summed into a fresh object through addUserPoolStats.
     * With no stats and no RemoteException, the empty object is returned. A RteException is
     * ignored.
     */
    public UserPoolStats getUserPoolStats(String argUserPoolName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserPoolStats", argUserPoolName);
        }

        broadcastRequest("getUserPoolStats", new Object[] { argUserPoolName });

        UserPoolStats data = new UserPoolStats();
        Exception exception = null;
        boolean success = false;
        Object oneResult = null;
        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof RteException) {
                // ignore RteExceptions
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getUserPoolStats",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof UserPoolStats) {
                // note - only UserPoolStats objects can be added together
                success = true;
                data.addUserPoolStats((UserPoolStats) oneResult);
            }
        }

        // The success flag keeps a RemoteException from one region from discarding stats that
        // other regions returned.
        if (!success && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        // clean up the result vector
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getUserPoolStats");
        }

        return (data);
    }

    // returns the highest user state reported by any server
    public int getUserState(String argUserPool, String argUserKey) throws RemoteException,
            RteException {
        // processRequest boxes each region's int as an Integer, and the largest value wins,
        // starting from 0. Results 2 and 5 plus a RemoteException from a third region give 5. If
        // every region reports -1 the answer is 0, since no value beats the starting point.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserState", argUserPool);
        }

        broadcastRequest("getUserState", new Object[] { argUserPool, argUserKey });

        int data = 0;
        Exception exception = null;
        boolean success = false;
        Object oneResult = null;
        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof RteException) {
                // ignore RteExceptions
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getUserState",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof Integer) {
                success = true;
                if (data < ((Integer) oneResult).intValue()) {
                    data = ((Integer) oneResult).intValue();
                }
            }
        }

        // A RemoteException is rethrown only if no region returned an Integer at all. A
        // RteException alone yields 0.
        if (!success && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getUserState");
        }

        // The vector is emptied only after the trace, so a thrown RemoteException above leaves it
        // for the next broadcast to clear.
        this.results.removeAllElements();
        return (data);
    }

    /**
     * The names from all regions are merged without duplicates by processArrayOfStringResults,
     * which also empties the results.
     */
    public String[] getPoolSpecNames() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getPoolSpecNames");
        }

        broadcastRequest("getPoolSpecNames", new Object[] {});

        return (processArrayOfStringResults());
    }

    public String getPoolSpecx(String argPoolSpecName) throws RemoteException {
        return AdminUtil.convertObjectToString(getPoolSpec(argPoolSpecName));
    }

    /**
     * The first PoolSpec in result order is returned, or null when none exists and no region threw
     * RemoteException.
     */
    public PoolSpec getPoolSpec(String argPoolSpecName) throws RemoteException {
        broadcastRequest("getPoolSpec", new Object[] { argPoolSpecName });

        Exception exception = null;
        Object oneResult = null;
        PoolSpec data = null;

        Enumeration results = this.results.elements();
        while (results.hasMoreElements() && (data == null)) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "getPoolSpec",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof PoolSpec) {
                data = (PoolSpec) oneResult;
            }
        }

        // clean up the results object
        this.results.removeAllElements();

        // The results were already emptied above, so the rethrow leaves no stale entries behind.
        if ((data == null) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getPoolSpecNames");
        }

        return (data);
    }

    public String getAllAdminLicenseInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getAllAdminLicenseInfo());
    }

    /**
     * Each region's own AdminLicenseInfo is gathered under the request name getAdminLicenseInfo.
     * The entries are kept one per responding region without merging, so two regions give an array
     * of two.
     */
    public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfo");
        }

        broadcastRequest("getAdminLicenseInfo", new Object[] {});

        AdminLicenseInfo[] data;
        Exception exception = null;
        Object oneResult = null;
        Vector outputVector = new Vector();

        Enumeration results = this.results.elements();
        while (results.hasMoreElements()) {
            oneResult = results.nextElement();

            if (oneResult instanceof RemoteException) {
                exception = (RemoteException) oneResult;
            }
            else if (oneResult instanceof Exception) {
                Ras.logMessage(4L,
                        CLASSNAME,
                        "AdminLicenseInfo",
                        "UNEXPECTED_EXCEPTION",
                        oneResult.toString());
            }
            else if (oneResult instanceof AdminLicenseInfo) {
                outputVector.addElement(oneResult);
            }
        }

        // If no region answered and at least one threw RemoteException, the last RemoteException
        // is rethrown.
        if ((outputVector.size() == 0) && (exception != null) && (exception instanceof RemoteException)) {
            throw (RemoteException) exception;
        }

        data = new AdminLicenseInfo[outputVector.size()];
        outputVector.copyInto(data);

        // clean up the results array
        this.results.removeAllElements();

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getAllAdminLicenseInfo");
        }

        return (data);
    }

    public String getAdminLicenseInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getAdminLicenseInfo());
    }

    /**
     * Only the first region is asked. Use getAllAdminLicenseInfo for every region.
     */
    public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException {
        return adminInterface.getAdminLicenseInfo();
    }

    public String getLicenseInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getLicenseInfo());
    }

    public LicenseInfo getLicenseInfo() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLicenseInfo");
        }

        // License data is read from the first region alone.
        return (adminInterface.getLicenseInfo());
    }

    public void setLicenseInfox(String argLicenseInfoStr) throws RemoteException, RteException {
        // The string is decoded and cast to LicenseInfo. A wrong type throws ClassCastException
        // before the region is called.
        Object lo = AdminUtil.convertStringToObject(argLicenseInfoStr);
        setLicenseInfo((LicenseInfo) lo);
    }

    public void setLicenseInfo(LicenseInfo argLicenseInfo) throws RemoteException, RteException {
        // Only the first region receives the new license data; it is not broadcast.
        adminInterface.setLicenseInfo(argLicenseInfo);
    }

    public String getLogInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getLogInfo());
    }

    public LogInfo getLogInfo() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLogInfo");
        }

        // Log settings are read from the first region only.
        return (adminInterface.getLogInfo());
    }

    public void setLogInfox(String argLogInfoStr) throws RemoteException, RteException {
        Object lo = AdminUtil.convertStringToObject(argLogInfoStr);
        setLogInfo((LogInfo) lo);
    }

    public void setLogInfo(LogInfo argLogInfo) throws RemoteException, RteException {
        // Only the first region receives the log settings, unlike clearLogFile, which reaches all
        // regions.
        adminInterface.setLogInfo(argLogInfo);
    }

    public String[] readLogFile(int argBeginLine, int argEndLine) throws RemoteException {
        // The lines come from the first region's log alone.
        return adminInterface.readLogFile(argBeginLine, argEndLine);
    }

    public String[] readLogFile(int argMaxLines) throws RemoteException {
        return adminInterface.readLogFile(argMaxLines);
    }

    public void clearLogFile() throws RemoteException {
        // Every region clears its log first. A class is then loaded by name, and its static
        // clearLogFile(String) is called with shortAdminServerName.
        broadcastRequest("clearLogFile", new Object[] {});
        try {
            Class rras = Class.forName("com.ibm.HostPublisher.Server.RasForZos");
            Method clearLogFile = rras.getMethod("clearLogFile", new Class[] { String.class });
            // Passing null as the target works because the reflected method is static. If the
            // class or method is absent, or the call throws, the failure is logged with its stack
            // trace and not passed on.
            clearLogFile.invoke(null, new Object[] { shortAdminServerName });
        }
        catch (Exception e) {
            Ras.logMessage(4L,
                    CLASSNAME,
                    "clearLogFile",
                    "UNEXPECTED_EXCEPTION",
                    Util.getStackTrace(e));
        }
    }

    public String getTraceInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getTraceInfo());
    }

    public TraceInfo getTraceInfo() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getTraceInfo");
        }

        // Trace settings come from the first region only.
        return adminInterface.getTraceInfo();
    }

    public void setTraceInfox(String argTraceInfoStr) throws RemoteException, RteException {
        Object ti = AdminUtil.convertStringToObject(argTraceInfoStr);
        setTraceInfo((TraceInfo) ti);
    }

    public void setTraceInfo(TraceInfo argTraceInfo) throws RemoteException, RteException {
        // Only the first region is updated here, while clearTraceFile and setTraceFileName reach
        // every region.
        adminInterface.setTraceInfo(argTraceInfo);
    }

    public String getRuntimeTraceInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getRuntimeTraceInfo());
    }

    public RuntimeTraceInfo getRuntimeTraceInfo() throws RemoteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getRuntimeTraceInfo");
        }

        return adminInterface.getRuntimeTraceInfo();
    }

    public void setRuntimeTraceInfox(String argRuntimeTraceInfoStr) throws RemoteException,
            RteException {
        // The string is decoded and cast to RuntimeTraceInfo before the first region is updated.
        Object rti = AdminUtil.convertStringToObject(argRuntimeTraceInfoStr);
        setRuntimeTraceInfo((RuntimeTraceInfo) rti);
    }

    public void setRuntimeTraceInfo(RuntimeTraceInfo rti) throws RemoteException, RteException {
        adminInterface.setRuntimeTraceInfo(rti);
    }

    public void clearTraceFile() throws RemoteException {
        // Every region clears its trace file. Region failures stay in the results vector as
        // exceptions until the next broadcast empties it, so nothing is reported to the caller.
        broadcastRequest("clearTraceFile", new Object[] {});
    }

    public void setTraceFileName(String filename) throws RemoteException, RteException {
        // The file name goes to every region. Region exceptions are stored as results and never
        // rethrown, so the declared RteException does not come from here.
        broadcastRequest("setTraceFileName", new Object[] { filename });
    }

    public String[] readTraceFile(int argBeginLine, int argEndLine) throws RemoteException {
        return adminInterface.readTraceFile(argBeginLine, argEndLine);
    }

    public String[] readTraceFile(int argMaxLines) throws RemoteException {
        return adminInterface.readTraceFile(argMaxLines);
    }

    public boolean isRuntimeTracing() throws RemoteException {
        // The answer reflects the first region only, although setRuntimeTracing changes every
        // region.
        return adminInterface.isRuntimeTracing();
    }

    public void setRuntimeTracing(boolean tracing) throws RemoteException {
        // The flag is boxed as Boolean because broadcast parameters travel as Object[], and
        // processRequest unboxes it. The results are emptied right after, so region failures are
        // discarded.
        broadcastRequest("setRuntimeTracing", new Object[] { new Boolean(tracing) });
        results.removeAllElements();
    }

    public boolean isJdbcTracing() throws RemoteException {
        return adminInterface.isJdbcTracing();
    }

    public void setJdbcTracing(boolean tracing) throws RemoteException {
        // This is broadcast like setRuntimeTracing, but the results are left in the vector until
        // the next broadcast clears them.
        broadcastRequest("setJdbcTracing", new Object[] { new Boolean(tracing) });
    }

    public String getHodTraceInfox() throws RemoteException {
        return AdminUtil.convertObjectToString(getHodTraceInfo());
    }

    public HodTraceInfo getHodTraceInfo() throws RemoteException {
        // The HOD trace settings are read from the first region.
        return adminInterface.getHodTraceInfo();
    }

    public void setHodTraceInfox(String argHodTraceInfoStr) throws RemoteException {
        Object hti = AdminUtil.convertStringToObject(argHodTraceInfoStr);
        setHodTraceInfo((HodTraceInfo) hti);
    }

    public void setHodTraceInfo(HodTraceInfo hti) throws RemoteException {
        // Only the first region is updated, although processRequest can also dispatch
        // setHodTraceInfo to every region.
        adminInterface.setHodTraceInfo(hti);
    }

    public void changePassword(String userPoolName, String userName, String newPW, byte[] keyringPW,
            String aiStr) throws RemoteException, RteException, HatsException {

        Object ai = AdminUtil.convertStringToObject(aiStr);
        // The string is decoded and cast to AuthInfo before the password change goes to the first
        // region.
        changePassword(userPoolName, userName, newPW, keyringPW, (AuthInfo) ai);
    }

    public void changePassword(String userPoolName, String userName, String newPW, byte[] keyringPW,
            AuthInfo AI) throws RemoteException, RteException, HatsException {
        // The password change is performed by the first region only.
        adminInterface.changePassword(userPoolName, userName, newPW, keyringPW, AI);
    }

    public void persistUserPool(String initString) throws RemoteException, RteException,
            IOException {
        // The user pool is persisted through the first region only.
        adminInterface.persistUserPool(initString);
    }

    public void addDisplay(String connName) throws RemoteException, RteException {
        adminInterface.addDisplay(connName);
    }

    public void removeDisplay(String connName) throws RemoteException, RteException {
        adminInterface.removeDisplay(connName);
    }

    public boolean hasDisplay(String connName) throws RemoteException, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "hasDisplay");
        }

        // This always returns false without consulting any region; only the entry is traced.
        return (false);
    }

    public String getFullName() throws RemoteException {
        return (adminInterface.getFullName());
    }

    public boolean getIoTracingFlag() throws RemoteException {
        return adminInterface.getIoTracingFlag();
    }

    public void setIoTracingFlag(boolean flag) throws RemoteException {
        // The flag is boxed for the broadcast and unboxed in processRequest. Region results stay
        // in the vector until the next broadcast.
        broadcastRequest("setIoTracingFlag", new Object[] { new Boolean(flag) });
    }

    public String getIoTracingPattern() throws RemoteException {
        return adminInterface.getIoTracingPattern();
    }

    public void setIoTracingPattern(String pattern) throws RemoteException {
        broadcastRequest("setIoTracingPattern", new Object[] { pattern });
    }

    public int getAppletTraceLevel() throws RemoteException {
        return adminInterface.getAppletTraceLevel();
    }

    public void setAppletTraceLevel(int level) throws RemoteException {
        // The level is boxed as Integer for the Object[] parameters, and processRequest casts it
        // back with intValue.
        broadcastRequest("setAppletTraceLevel", new Object[] { new Integer(level) });
    }

    public void setDigestedUserListPassword(byte[] digestedKeyringPW, boolean restart)
            throws RemoteException {
        // The digested password and restart flag go to the first region only.
        adminInterface.setDigestedUserListPassword(digestedKeyringPW, restart);
    }

    public void setKeyringPassword(String keyringPW, boolean restart) throws RemoteException {
        adminInterface.setKeyringPassword(keyringPW, restart);
    }

    public String[] getServerBuildInformation() throws RemoteException, RteNotInitialized, Exception {

        // The build information comes from the first region, and any of its exceptions pass
        // straight to the caller.
        return adminInterface.getServerBuildInformation();
    }

    public int getAdminPortNum() throws RemoteException {
        return adminInterface.getAdminPortNum();
    }

    public void setAdminPortNum(int portNum) throws RemoteException {
        // The port change applies to the first region only.
        adminInterface.setAdminPortNum(portNum);
    }

    // ------------------------------------------------------------------------
    // Helper Methods
    // ------------------------------------------------------------------------

    /***************************************************************************************************
     * Broadcast an administration request to all server regions and wait until every region has
     * added a result. When the security API is supported, the requests for the other regions are
     * handed to the request handler; otherwise all requests are processed in the current thread.
     * 
     * @param method Method to call on
     * @param parms Any parms needed for the request
     */

    public void broadcastRequest(String method, Object[] parms) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "broadcastRequest");
        }

        // drop results that an earlier request left behind
        results.removeAllElements();

        // pre-attach thread credentials
        boolean wasStart = true;
        // Credentials are looked up fresh on each broadcast. The flag is reset first so a failed
        // lookup cannot leave an earlier subject in use, because processRequest attaches the
        // subject only while the flag is true.
        invokerHasCredentials = false;
        try {
            // In the environment WebsphereUtil detects, a static initCredentials() is called on a
            // class loaded by name. The Subject it returns is kept in invokerSubject, and a null
            // Subject leaves the flag false.
            if (WebsphereUtil.isWASEnv()) {
                Class awsec = Class.forName("com.ibm.hats.runtime.admin.AdminWasSecurity");
                Method iceds = awsec.getMethod("initCredentials", new Class[] {});
                invokerSubject = (Subject) iceds.invoke(null, new Object[] {});
                invokerHasCredentials = invokerSubject != null;
            }
            else if (WeblogicUtil.isWLSEnv()) {
                // In the environment WeblogicUtil detects, every region runs synchronously. Where
                // neither check matches, wasStart stays true and requests still go to the handler.
                wasStart = false;
            }
        }
        catch (Throwable t) {
            // Any Throwable, such as a missing class or method, is printed to standard output and
            // turns off the handler path, so the broadcast still completes synchronously.
            System.out.println("Throwable t:" + t);
            wasStart = false;
        }

        // Process the requests for the other regions
        for (int i = adminServers.length - 1; 0 < i; i--) {
            // Regions from the last index down to 1 are queued or run here, and index 0 is left
            // for the current thread. With three regions, indexes 2 and 1 go through this loop and
            // 0 follows. Each queued request carries this manager, and the wait below needs one
            // result per region, so every queued request must end in addResult.
            if (wasStart) // WAS
                adminRequestHandler.addRequest(new AdminRequest(method,
                        parms,
                        this,
                        adminServers[i])); // WAS
            else
                // process synchronously in the current thread
                processRequest(new AdminRequest(method, parms, this, adminServers[i]), false);
        }

        // process the request for the first region in the current thread
        processRequest(new AdminRequest(method, parms, this, adminServers[0]), false);

        {
            if (Ras.anyTracing) {
                Ras.trace(CLASSNAME,
                        "broadcastRequest",
                        " waiting for results for request:" + method);
            }
        } // DEBUG

        // Wait for all results to be gathered.

        synchronized (results) {

            // The count is rechecked after each wakeup, so with three regions the loop ends once
            // the third result is stored. If every result arrived before this point, it never
            // waits. An InterruptedException is swallowed and the wait resumes, so the thread
            // stays blocked until the count is reached.
            while (results.size() < adminServers.length) {
                try {
                    results.wait();
                }
                catch (InterruptedException ie) {
                }
            }

            {
                if (Ras.anyTracing) {
                    Ras.trace(CLASSNAME,
                            "broadcastRequest",
                            " # Results size = " + results.size() + " Server regions size= "
                                    + adminServers.length);
                }
            } // DEBUG
        }

        {
            if (Ras.anyTracing) {
                Ras.traceExit(CLASSNAME, "broadcastRequest");
            }
        } // DEBUG
    }

    /**
     * Process the request for one server region and add its result.
     * 
     * @param aReq The request, holding the method name, its parameters and the region that is to
     *            process it.
     * @param bAttachCredsToThread Whether to attach the invoker's credentials to the thread.
     */
    public void processRequest(AdminRequest aReq, boolean bAttachCredsToThread) {
        
        // The parms positions must match the Object[] each public method built, such as regexp,
        // sort criteria then Locale for getAllConnectionsSearch. A mismatch shows up as a
        // ClassCastException result.
        String method = aReq.method;
        Object[] parms = aReq.parms;
        AdminInterface serverRegion = aReq.serverRegion;

        // A missing region still adds a null result, so the count that broadcastRequest waits for
        // can be reached.
        if (serverRegion == null) {
            {
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME,
                            "processRequest",
                            "Server Region is null : Adding blank result");
                }
            } // DEBUG
            addResult();
            return; // a missing region counts as an empty result
        }

        {
            if (Ras.anyTracing) {
                // The region's full name is fetched only for the trace. Any failure there is
                // ignored so it cannot stop the request from running.
                try {
                    Ras.traceEntry(CLASSNAME,
                            "processRequest",
                            method,
                            aReq.serverRegion.getFullName());
                }
                catch (Exception e) {
                }
            }
        } // debug

        // attach thread credential
        if (bAttachCredsToThread && invokerHasCredentials) {
            // A static attachCredentials(Subject) is called reflectively with the subject from
            // broadcastRequest. Any failure is ignored and the request proceeds without it, and
            // synchronous calls pass false and skip this step.
            try {
                Class awsec = Class.forName("com.ibm.hats.runtime.admin.AdminWasSecurity");
                Method aec = awsec.getMethod("attachCredentials", new Class[] { Subject.class });
                aec.invoke(null, new Object[] { invokerSubject });
            }
            catch (Exception e) {
            }
        }

        // process the request
        try {
            // Dispatch is on the exact method name. Every name passed to broadcastRequest needs a
            // branch here, because an unmatched name is only traced and adds no result, while
            // broadcastRequest waits for one result per region.
            if (method.compareTo("getPool") == 0) {
                addResult(serverRegion.getPool((String) parms[0]));
            }
            else if (method.compareTo("getPools") == 0) {
                addResult(serverRegion.getPools());
            }
            else if (method.compareTo("getPoolStats") == 0) {
                addResult(serverRegion.getPoolStats((String) parms[0]));
            }
            else if (method.compareTo("getPoolSpecNames") == 0) {
                addResult(serverRegion.getPoolSpecNames());
            }
            else if (method.compareTo("getPoolSpec") == 0) {
                addResult(serverRegion.getPoolSpec((String) parms[0]));
            }
            else if (method.compareTo("getUserPools") == 0) {
                addResult(serverRegion.getUserPools());
            }
            else if (method.compareTo("getUserPoolStats") == 0) {
                addResult(serverRegion.getUserPoolStats((String) parms[0]));
            }
            else if (method.compareTo("getUserState") == 0) {
                // The int is boxed so getUserState can pick the largest value from the results
                // vector.
                addResult(new Integer(serverRegion.getUserState((String) parms[0],
                        (String) parms[1])));
            }
            else if (method.compareTo("getAllConnections") == 0) {
                addResult(serverRegion.getAllConnections());
            }
            else if (method.compareTo("getAllConnectionsSearch") == 0) {
                addResult(serverRegion.getAllConnectionsSearch((String) parms[0],
                        (String) parms[1],
                        (Locale) parms[2]));
            }
            else if (method.compareTo("getPoolConnections") == 0) {
                addResult(serverRegion.getPoolConnections((String) parms[0]));
            }
            else if (method.compareTo("getConnStats") == 0) {
                addResult(serverRegion.getConnStats((String) parms[0]));
            }
            else if (method.compareTo("deleteConn") == 0) {
                // Void calls add null only after the region call returns. A thrown exception skips
                // this and is added by the catch instead, so each region adds exactly one entry.
                serverRegion.deleteConn((String) parms[0], (AuthInfo) parms[1]);
                addResult();
            }
            else if (method.compareTo("setLogInfo") == 0) {
                serverRegion.setLogInfo((LogInfo) parms[0]);
                addResult();
            }
            else if (method.compareTo("clearLogFile") == 0) {
                serverRegion.clearLogFile();
                addResult();
            }
            else if (method.compareTo("clearTraceFile") == 0) {
                serverRegion.clearTraceFile();
                addResult();
            }
            else if (method.compareTo("setTraceFileName") == 0) {
                serverRegion.setTraceFileName((String) parms[0]);
                addResult();
            }
            else if (method.compareTo("setRuntimeTracing") == 0) {
                serverRegion.setRuntimeTracing(((Boolean) parms[0]).booleanValue());
                addResult();
            }
            else if (method.compareTo("setJdbcTracing") == 0) {
                serverRegion.setJdbcTracing(((Boolean) parms[0]).booleanValue());
                addResult();
            }
            else if (method.compareTo("setHodTraceInfo") == 0) {
                serverRegion.setHodTraceInfo((HodTraceInfo) parms[0]);
                addResult();
            }
            else if (method.compareTo("setIoTracingPattern") == 0) {
                serverRegion.setIoTracingPattern((String) parms[0]);
                addResult();
            }
            else if (method.compareTo("setIoTracingFlag") == 0) {
                serverRegion.setIoTracingFlag(((Boolean) parms[0]).booleanValue());
                addResult();
            }
            else if (method.compareTo("setAppletTraceLevel") == 0) {
                serverRegion.setAppletTraceLevel(((Integer) parms[0]).intValue());
                addResult();
            }
            else if (method.compareTo("getAdminLicenseInfo") == 0) {
                addResult(serverRegion.getAdminLicenseInfo());
            }
            else if (method.compareTo("getLicenseInfo") == 0) {
                addResult(serverRegion.getLicenseInfo());
            }

            else {
                {
                    if (Ras.anyTracing) {
                        Ras.trace(CLASSNAME, "processRequest", "ERROR! UNKNOWN METHOD " + method);
                    }
                } // debug
            }

            {
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, "processRequest");
                }
            } // debug
        }
        catch (Exception e) {
            {
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, "processRequest", "An Exception has occurred");
                }
            } // debug
            // Any exception from the region call or from casting parms becomes this region's
            // result. The count still advances, and the aggregating method decides whether to
            // rethrow, log or ignore it.
            addResult(e);
        }
    }

    public boolean isRecordSimulationTrace() throws RemoteException {
        // The simulation-trace flag is read from the first region only.
        return adminInterface.isRecordSimulationTrace();
    }

    public void setRecordSimulationTrace(boolean record) throws RemoteException {
        // Only the first region records the new simulation-trace setting.
        adminInterface.setRecordSimulationTrace(record);
    }

    public int getSimulatorStartPort() throws RemoteException {
        return adminInterface.getSimulatorStartPort();
    }

    public void setSimulatorStartPort(int portNum) throws RemoteException {
        // The simulator start port is set on the first region only.
        adminInterface.setSimulatorStartPort(portNum);
    }

    public int getSimulatorEndPort() throws RemoteException {
        return adminInterface.getSimulatorEndPort();
    }

    public void setSimulatorEndPort(int portNum) throws RemoteException {
        // The simulator end port is set on the first region only, as with the start port.
        adminInterface.setSimulatorEndPort(portNum);
    }
}
