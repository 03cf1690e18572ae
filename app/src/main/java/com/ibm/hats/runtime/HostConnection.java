package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.ConnDiscarded;
import com.ibm.hats.runtime.connmgr.ConnException;
import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.util.HODWatcher;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Wraps the host session used by one client: picks a basic, pooled or labelled connection, keeps
 * the watcher on it and hands both back to the caller.
 */
public class HostConnection implements RuntimeConstants, HatsConstants, CommonConstants {
    private static final String CLASSNAME = HostConnection.class.getName();
    
    private static final String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
    
    private Session oHodSession = null;
    private HODWatcher hodW = null;
    private Properties sessionProps = null;
    private HodPoolSpec hostSession = null;
    private ApplicationSpecificInfo client = null;

    private ConnMgr oConnMgr;
    private Conn oConn;

    
    /**
     * Null until connect has acquired a connection, and again after release.
     */
    public Conn getConnection() {
        return oConn;
    }
    
    /**
     * Returns 0 when no connection is held; otherwise assumes the held Conn is a HodConn.
     */
    public long getTimeCommStarted() {
        return (oConn == null ? 0L : ((HodConn) oConn).getTimeCommStarted());
    }

    /**
     * Returns 0 when no connection is held; otherwise assumes the held Conn is a HodConn.
     */
    public long getTimePSEvent() {
        return (oConn == null ? 0L : ((HodConn) oConn).getTimePSEvent());
    }

    
    /**
     * Kept private so every instance carries a client and a pool spec.
     */
    @SuppressWarnings("unused")
    private HostConnection() {
    }

    /**
     * Both arguments are kept as given; createBasicConnection reads the pool spec and connect
     * reads the client.
     */
    public HostConnection(ApplicationSpecificInfo client, HodPoolSpec hostsession) {
        this.hostSession = hostsession;
        this.client = client;
    }

    /**
     * Opens a basic or implicit connection.
     * Decides if we have an implicit connection indicator or not
     * Checks for connection label and tries to get an existing connection
     * Otherwise gets a pooled connection.
     * @param ssip
     * @param request
     * @return a Hashtable of objects related to the Connection that has just been acquired
     * @throws ConnDiscarded
     * @throws HostConnectionException
     */
    public Hashtable connect(Properties ssip, IRequest request)
                            throws ConnDiscarded, HostConnectionException {
        
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "connect", ssip); //$NON-NLS-1$
                        
        Session hodsession = null;        
        Hashtable ht = new Hashtable();

        // evaluate whether we need to connect initially
        // initially called with ("connectionName", <something>)
        boolean needToConnect = false;     
        String connectionNameParameter = null;
        // An empty ssip means the plain named pool of hostSession is used, so none of these
        // lookups run.
        if (ssip.size() > 0) {
            connectionNameParameter = ssip.getProperty("connectionName");
            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "connect", //$NON-NLS-1$
                          "connectionName parameter specified " + connectionNameParameter); //$NON-NLS-1$
            // Textual properties in Connection Object must be stored in Clear.
            String SSLP12Password = ssip.getProperty("SSLP12Password");
            if (SSLP12Password != null) {
                // Stored back decoded so that the properties copied into the connection hold the
                // password in clear, as the line above requires.
                ssip.put("SSLP12Password", HodConnSpec.decodePassword(SSLP12Password));
            	if (Ras.anyTracing)
            		Ras.trace(CLASSNAME, "connect", //$NON-NLS-1$
            				"SSLP12Password specified"); //$NON-NLS-1$            	
            }
            String SSLJKSPassword = ssip.getProperty("sslJSSETrustStorePassword");
            if (SSLJKSPassword != null) {
                // Decoded in place for the same reason as the PKCS12 password above.
                ssip.put("sslJSSETrustStorePassword", HodConnSpec.decodePassword(SSLJKSPassword));
            	if (Ras.anyTracing)
            		Ras.trace(CLASSNAME, "connect", //$NON-NLS-1$
            				"SSLJKSPassword specified"); //$NON-NLS-1$            	
            }
        }

        // init pool name to null, deep means name must be pushed into jvm
        String newPoolSpecName = null;
        // Only connectionName given: that name is used directly as the pool name (shallow
        // implicit).
        if (ssip.size() == 1 && connectionNameParameter != null) {
            newPoolSpecName = connectionNameParameter;
        }
        // connectionName plus other settings: a deep implicit pool spec is built; a null result
        // falls through to a basic connection below.
        if (ssip.size() > 1  && connectionNameParameter != null) {
            newPoolSpecName = ConnMgr.createDeepImplicitPoolSpec(ssip, connectionNameParameter, request);
        }

        // basic connection means no pool
        if ( (ssip.size() > 0 && connectionNameParameter == null) ||        // ACS profile is used, one big name, value property
                (connectionNameParameter != null && newPoolSpecName == null) ) {    // fallback if implicit can't be fulfilled
            // Either no connectionName at all, or the implicit pool could not be created; the
            // connection then gets no pool.
            oConn = createBasicConnection(ssip, request);
        }
        
        // regular implicit or named pool (may be shallow or deep)
        if ( ssip.size() == 0 || newPoolSpecName != null ) {
            try {
                oConnMgr = ConnMgr.getManager();

                // A label set as a request attribute wins over the same label passed as a request
                // parameter.
                String existingConn = (String) request.getAttribute("hats_existing_conn_label");
                if (existingConn == null)
                    existingConn = request.getParameter("hats_existing_conn_label");
                
                // The label "no_connection" deliberately leaves oConn null, so the result holds
                // only this HostConnection and a cannot-connect message is logged.
                if (existingConn != null) {
                    if (!"no_connection".equals(existingConn))
                        oConn = oConnMgr.acquireConnectionFromSession(request, existingConn, (Object)null);
                } else {
                	String startPoolName;
                	if (newPoolSpecName != null)
                		startPoolName = newPoolSpecName;
                	else
                		startPoolName = hostSession.getName();              	
                    // With no implicit pool name, the pool of the spec passed to the constructor
                    // is used.
                    oConn = oConnMgr.acquireConnectionFromPool(startPoolName, request, null,0);
                }

            } catch (ConnDiscarded t) {
                if (Ras.anyTracing)
                    Ras.traceExit(CLASSNAME, "connect", t.getMessage()); //$NON-NLS-1$
                // ConnDiscarded is passed on unchanged so callers can tell it apart; every other
                // failure becomes a HostConnectionException.
                throw t;
            } catch (Throwable t) {
                Ras.logExceptionMessage(CLASSNAME, "connect", 25, t); //$NON-NLS-1$
                if (Ras.anyTracing)
                    Ras.traceExit(CLASSNAME, "connect", t.getMessage()); //$NON-NLS-1$
                throw new HostConnectionException(t.getMessage());
            }
        }
        
        if (oConn != null) {
            hodsession = ((HodConn) oConn).getConnection();
            hodW = new HODWatcher(hodsession, client.getUniqueTraceID()); 
            ht.put("HODWATCHER", hodW); //$NON-NLS-1$
            
            // initially using existing conn, does not need to connect
            // initially using multiple params, connect function takes content of request
            // and modifies connection accordingly
            if (needToConnect) {
                connectToHost();
            }
            ht.put("Session", hodsession); //$NON-NLS-1$
            HodConnSpec connSpec = (HodConnSpec) oConn.getSpec();
            ht.put("ConnSpec", connSpec); //$NON-NLS-1$
        }

        // Always present, even when no session was acquired, so the caller can still release
        // through it.
        ht.put("HostConnection", this); //$NON-NLS-1$
        
        if (hodsession == null) {
            Ras.logMessage(4L, CLASSNAME, "connect", 6, "MSG_CANNOT_CONNECT", withoutPasswords(ssip)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "connect", hodsession != null); //$NON-NLS-1$
        return (ht);
    }

    
    /**
     * Builds a pool-less connection from a clone of the pool's HOD properties with each ssip entry
     * overriding the copy; the pool spec itself is left unchanged.
     */
    private Conn createBasicConnection(Properties ssip, IRequest request)
                                                       throws ConnDiscarded,
                                                              HostConnectionException {

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "createBasicConnection", withoutPasswords(ssip)); //$NON-NLS-1$

        
        // ssip contains changes to hostSession (via PS key code elements etc)
        // create single cmConnSpec copied from pool's spec as basis

        Properties hodPropertiesWithOverrides = (Properties) hostSession.getHODProperties().clone();

        Enumeration enumKeys = ssip.keys();
        while (enumKeys.hasMoreElements()) {
            String key = (String) enumKeys.nextElement();
            hodPropertiesWithOverrides.put(key, ssip.getProperty(key));
        }
        
        //  Set up connection with profileName based on application name
        // if this is not being called from portal
        if(request != null && request.getAttribute("inPortal") == null){
            hodPropertiesWithOverrides.setProperty("c.i.h.profileName", request.getApplicationId()); //$NON-NLS-1$
        }   

        try {
            // instr. no pool for this connection (aka basic connection)
            oConnMgr = ConnMgr.getManager();
            // Also sets oConn as a side effect, besides returning it.
            oConn = oConnMgr.acquireHostConnection(hodPropertiesWithOverrides, true, request);
        } catch (ConnDiscarded t) {
            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "connect", t.getMessage()); //$NON-NLS-1$
            throw t;
        } catch (Throwable t) {
            Ras.logExceptionMessage(CLASSNAME, "connect", 5, t); //$NON-NLS-1$
            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "connect", t.getMessage()); //$NON-NLS-1$
            throw new HostConnectionException(t.getMessage());
        }
        
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "createBasicConnection", oConn); //$NON-NLS-1$
        return oConn;        
                        
    }   

    
    /**
     * Requires a connection to have been acquired; with oConn null the cast call fails and is
     * reported as a HostConnectionException.
     */
    public void connectToHost() throws HostConnectionException {
                
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "connectToHost"); //$NON-NLS-1$
            
        try {
            ((HodConn) oConn).connect();
        } catch (Exception e) {
                    Ras.logExceptionMessage(CLASSNAME, "connectToHost", 6, e); //$NON-NLS-1$
                if (Ras.anyTracing)
                    Ras.traceExit(CLASSNAME, "connectToHost", e.getMessage()); //$NON-NLS-1$
                throw new HostConnectionException(e.getMessage());
        }
                                            
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "connectToHost"); //$NON-NLS-1$
    }   

    
    public void releaseHostConnection() throws HostConnectionException {
        /**
         *  Defaults to releasing the connection to the pool.
         */
        release( true );
    }

        
    /**
     * Disposes the watcher first, then hands the connection back to its source only when
     * releaseToPool is true; otherwise the reference is just dropped.
     */
    public void release(boolean releaseToPool) {
        
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "releaseSessionToSessionManager"); //$NON-NLS-1$
            
        if (hodW != null) {
            hodW.dispose();
            hodW = null;
        }   

        if (oConn != null) {

                if (Ras.anyTracing) {
                    Ras.trace(524288L, CLASSNAME, "releaseSessionToSessionManager", //$NON-NLS-1$
                              "Release connection object");               //$NON-NLS-1$
                }

                try {
                    if ( releaseToPool )
                    {
                        if (Ras.anyTracing)
                            Ras.trace(CLASSNAME, "releaseSessionToSessionManager", //$NON-NLS-1$
                                      "Release To Pool"); //$NON-NLS-1$
                        IRequest nullRequest = null;
                        // Fields are cleared only after a successful return; on ConnException they
                        // are kept and the error is only traced.
                        oConn.releaseConnectionToSource(nullRequest, null);
                    }
                    oConn = null;
                    oConnMgr = null;

                } catch (ConnException oException) {
                    if (Ras.anyTracing)
                        Ras.traceException(CLASSNAME, "releaseSessionToSessionManager", oException); //$NON-NLS-1$
                }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "releaseSessionToSessionManager"); //$NON-NLS-1$
        
    }   

    
    /**
     * Returns null whenever any link in client, print info, handler or session is missing, or the
     * session is not a host print session.
     */
    public HostPrintSession getPrinterSession() {   
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getPrinterSession");  //$NON-NLS-1$
        HostPrintSession pSession = null;
        if(client != null){
            PrintSpecificInfo pInfo = client.getPrint();
            if(pInfo != null){
                PrintResourceHandler pHandler = pInfo.getResourceHandler();
                if(pHandler != null){
                    Session session = pHandler.getPrintSession();
                    if(session instanceof HostPrintSession){
                        pSession = (HostPrintSession) session;
                    }                  
                }
            }            
        }
        if(Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "getPrinterSession", pSession != null); //$NON-NLS-1$
        return pSession;
    }

    /**
     * Copy of the given properties without the keystore and truststore passwords, for logging.
     */
    private static Properties withoutPasswords(Properties p) {
        Properties copy = (Properties) p.clone();
        copy.remove("SSLP12Password"); //$NON-NLS-1$
        copy.remove("sslJSSETrustStorePassword"); //$NON-NLS-1$
        return copy;
    }

}
