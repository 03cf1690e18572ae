package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroTracer;
import com.ibm.eNetwork.ECL.MacroTracerEvent;
import com.ibm.eNetwork.ECL.MacroTracerListener;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.HODRas;
import com.ibm.hats.util.HODRasSettings;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.hats.web.runtime.WebRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * The ConnMgr class manages the creation, assignment, and disposition of 
 * connections to host systems.
 *
 */
public class ConnMgr implements HatsConstants, MacroTracerListener, Timed {

    private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";
    private static final String ClassName = "com.ibm.hats.runtime.connmgr.ConnMgr";
    private final static String IMPLICIT_POOL_NAME_PREFIX = "XGW_";
    private final static String IMPLICIT_CONNSPEC_NAME_PREFIX = "XGW_CONNSPEC_";
        
    /** The singleton ConnMgr instance. A single instance
     * of the ConnMgr is created and is shared throughout the system.
     */
    private static ConnMgr myself = null;

    /** The PoolMgr that this ConnMgr will use to grant connections.
     *  If the Pool Manager is null, no connections can be granted.
     */
    private static PoolMgr poolMgr = null;

    /** A table of Conns that are parked between requests, keyed by the
     * session id or non-web key combined with the connection state.
     */
    static Hashtable connTable = null;


    /** Timer thread; interrupted and released on shutdown.
     */
    private static Timer timerThread = null;

    /** Set to true if we are a Macro Tracer Listener.
     */
    private boolean isMacroTracerListener = false;

    /**
     * A simple ConnMgr singleton.
     * @return The registered ConnMgr instance.
     * @throws HatsException if the Rte is not running
     */
    public static synchronized ConnMgr getManager() throws HatsException {
        if (Ras.anyTracing) Ras.traceEntry(ClassName, "getManager");

        // The singleton is only created while the runtime is running; otherwise every call throws.
        if (!RuntimeUtil.RteIsRunning())
            throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));

        if (null == myself) {
            myself = new ConnMgr();
        }
        if (Ras.anyTracing) Ras.traceExit(ClassName, "getManager", myself);
        return myself;
    }

    /** Releases the singleton ConnMgr and clears its tables.
     *  This method is package only.
     */
    static void shutdown() {
        if (Ras.anyTracing) Ras.traceEntry(ClassName, "shutdown");

        try {
            if (null != myself) {
                // The listener is removed before the tables are cleared so no macro trace event
                // reaches a manager being shut down.
                if (myself.isMacroTracerListener) {
                    // Remove macro tracing
                    Macro.removeMacroTracerListener(myself);
                    myself.isMacroTracerListener = false;
                }
                myself.stop();
				if (timerThread != null) {
					timerThread.interrupt();
					timerThread = null;
				}
                if (null != connTable) {
                    connTable.clear();
                }
                if (null != implicitSpecNameTable) {
                    implicitSpecNameTable.clear();
                }
                // Clearing poolMgr makes getPoolManager return null until a new ConnMgr is
                // created.
                poolMgr = null;

                // Reset the singleton name collision monitor
                RuntimeUtil.freeSingletonNames();

                // Clearing the singleton lets the next getManager call build a fresh manager and
                // look up the pool manager again.
                myself = null;
            }
        } catch (Exception e2) {
            e2.printStackTrace(System.err);
        }
        if (Ras.anyTracing) Ras.traceExit(ClassName, "shutdown");
    }

    /**
     * This gets the PoolManager of this Connection Manager.
     * There is only one PoolManager per ConnMgr.
     * @return The registered PoolMgr instance.
     */
    public static PoolMgr getPoolManager() {
        // Return the singleton PoolMgr
        return poolMgr;
    }

    /** Set to true when it is time to stop.
     */
    private boolean stopped = false;

    /** private ctor to avoid multiple instances that are not single threaded.
     */
    private ConnMgr() throws HatsException {
        if (Ras.anyTracing) Ras.traceEntry(ClassName, "ConnMgr");
        String poolMgrClassname = null;
        try {
            // Ask the Runtime for the singleton PoolMgr
            poolMgrClassname = RuntimeUtil.getConfiguredPoolManagerClassname();
            // Any HatsException from the lookup is logged and rethrown, so no ConnMgr is created
            // without a pool manager.
            poolMgr = (PoolMgr) RuntimeUtil.getNamedSingleton(poolMgrClassname);

            if (Ras.anyTracing) Ras.trace(
                ClassName,
                "ConnMgr",
                new String("poolMgr is " + poolMgr));
        } catch (HatsException e1) {
            Ras.logMessage(
                4L,
                ClassName,
                "ConnMgr",
                1,
                RuntimeUtil.getMsgs(),
                "POOL_MANAGER_UNAVAILABLE",
                poolMgrClassname);
            throw e1;
        }

        connTable = new Hashtable();
        
        setupMacroTracerIfNecessary();

        stopped = false;
        if (Ras.anyTracing) Ras.traceExit(ClassName, "ConnMgr");
    }

    /** Signals the ConnMgr that it is to shutdown.
     */
    private void stop() {
        stopped = true;
    }

    /**
     * Overloading of the PoolMgr:getConn() method used to give back
     * properly-initialized connections which were otherwise unowned.
     * @param poolName
     * @param req
     * @return The conn created by the PoolMgr.
     * @throws ConnException
     * @throws RteException
     */
    public Conn acquireConnectionFromPool(
        String poolName,
        IRequest req,
        Object beanRef,
        int senderType)
        throws ConnException, RteException {
        if (Ras.anyTracing) Ras.traceEntry(
            ClassName,
            "acquireConnectionFromPool",
            new Object[]{poolName, req, beanRef,new Integer(senderType)});
        final String method = "acquireConnectionFromPool";

        Conn theConn = null;

        if (!stopped && RuntimeUtil.RteIsRunning()) {
            if (null == poolMgr) {
                Ras.trace(ClassName, method, "Pool Manager Unavailable");
                throw new ConnException(
                    RteMsgs.genMsg("POOL_MANAGER_UNAVAILABLE", ""));
            }

            // Connections are refused when less than 1048576 bytes (1 MB) of memory is available.
            if (!Util.isMemoryAvailable(1048576L)) {
                // Not enough memory
                long freeMem = java.lang.Runtime.getRuntime().freeMemory();
                throw new ConnException(
                    RteMsgs.genMsg("MEMORY_GONE", String.valueOf(freeMem)));
            }

            if (Ras.anyTracing)
                Ras.trace(ClassName, method, "calling poolMgr.getConn()...");
            theConn = poolMgr.getConn(poolName, req, beanRef,senderType);
            
            // Owner and HTTP session id are always set, to empty strings when there is no request
            // or no session, so later code never sees them unset from this method.
            if (null != req) {
                theConn.setOwner(req.getRemoteAddr());
                ISession hs = null;
                if( (hs = req.getSession(false)) != null ){
                    theConn.setHttpSessionId(hs.getId());
                }else{
                    theConn.setHttpSessionId(""); 
                }
                
            } else {
                theConn.setOwner("");
                theConn.setHttpSessionId("");
            }

            if (Ras.anyTracing)
                Ras.trace(
                    ClassName,
                    method,
                    new String("poolMgr.getConn() returns " + theConn));

            if (Ras.anyTracing)
                Ras.traceExit(ClassName, method, theConn);
            return theConn;
        }
        Ras.trace(ClassName, method, "RTE Not Running");
        throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }

    /**
     * Overloading of the PoolMgr:getConn() method used to get a connection from a pool
     * when the request is a WebRequest
     */
    public Conn acquireConnectionFromPool(
        String poolName,
        HttpServletRequest req,
        Object beanRef, 
        int senderType)
        throws RteException, ConnException {
        // A null servlet request is passed through as a null IRequest so the owner and session id
        // become empty strings.
        if (req != null)
            return acquireConnectionFromPool(poolName, new WebRequest(req), beanRef,senderType);
        else
            return acquireConnectionFromPool(poolName, (WebRequest) null, beanRef,senderType);
    }

    /**
     * Acquires a connection from a pool.  The pool is generated automatically
     * from the properties.  The pool is defaulted to be unshared and there
     * can only be one connection in the pool.
     * @param hodProps
     * @param req
     * @return
     * @throws ConnException
     * @throws HatsException
     */
    public Conn acquireHostConnection(Properties hodProps, IRequest req)
        throws ConnException, HatsException {
        if (Ras.anyTracing)
            Ras.traceEntry(
                ClassName,
                "acquireHostConnection:1",
                hodProps);

        Conn conn = acquireHostConnection(hodProps, false, req);

        if (Ras.anyTracing)
            Ras.traceExit(
                ClassName,
                "acquireHostConnection:1",
                conn);

        return conn;
    }
    
	static Object createImplicitPoolSpecLock = new Object();
	private static Hashtable implicitSpecNameTable = new Hashtable();
	private static Object implicitPoolNumberLock = new Object();
	private static int implicitPoolSerialNumber = 0;

	/**
	 * Create Shallow Implicit PoolSpec
	 */
	private void createShallowImplicitPoolSpec(String poolName, String connSpecName, Properties hodProps, boolean startConnection)
 throws HatsException {
		if(Ras.anyTracing) {
			Object[] parms = {poolName, connSpecName, hodProps, new Boolean(startConnection)};
			Ras.traceEntry(ClassName, "createShallowImplicitPoolSpec", parms);
		}
		synchronized (createImplicitPoolSpecLock) {
			// The check and creation share createImplicitPoolSpecLock so two threads cannot both
			// build a pool under the same name.
			if (null != PoolSpec.lookup(poolName)) {//implicit poolSpec is already registered
				if(Ras.anyTracing) {
					Ras.traceExit(ClassName, "createShallowImplicitPoolSpec", poolName + " already exists");
				}
				return;
			}

			//First, create a HodConnSpecs with only host-related properties
			HodConnSpec connSpec = new HodConnSpec(connSpecName);
			// Each host-related key is removed from hodProps as it is read, so that only the
			// remaining keys become the connSpec's other parameters. This changes the caller's
			// Properties object.
			connSpec.setHostName((String) hodProps.remove("host"));
			connSpec.setPort((String) hodProps.remove("port"));
			connSpec.setSessionType((String) hodProps.remove("sessionType"));
			// A missing TNEnhanced property yields false, since a Boolean built from a null string
			// is false.
			connSpec.setEnhanced(new Boolean((String) hodProps.remove("TNEnhanced")));
			connSpec.setCodePage((String) hodProps.remove("codePage"));
			connSpec.setCodePageKey((String) hodProps.remove("codePageKey"));
			connSpec.setScreenSize((String) hodProps.remove("screenSize"));
			connSpec.setEnableSSL((String) hodProps.remove("SSL"));
			connSpec.setOtherParameters(hodProps);

			connSpec.setSingleLogon(false);
			connSpec.setStartCommunication(startConnection);

			//	Second, create a poolSpec and set properties related
			HodPoolSpec poolSpec = new HodPoolSpec(poolName, false);
			poolSpec.setPoolName(poolName);
			poolSpec.setPoolingEnabled(false);
			poolSpec.setImplicit(true);
			poolSpec.setConnSpec(connSpec);

			//set maxbusytime in case it was passed on the command line - goes to PoolProps
			int maxBusyTimer = -1;
			String maxBusyTimerString = null;
			maxBusyTimerString = hodProps.getProperty("maxbusytime");
			if (maxBusyTimerString != null) {
				try {
					maxBusyTimer = Integer.parseInt(maxBusyTimerString);
				} catch (NumberFormatException nfEx) {
				}
				poolSpec.setMaxBusyTime(maxBusyTimer);
			}

			if(Ras.anyTracing) {
				Ras.traceExit(ClassName, "createShallowImplicitPoolSpec", poolName + " poolSpec created");
			}
		}//synchronized
		return;
	}

	public static boolean deregisterImplicitPoolSpec(PoolSpec poolSpec) {
		String poolName = poolSpec.getPoolName(); 
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "deregisterImplicitPoolSpec", poolName);
		}

		boolean success = false;
		synchronized (implicitPoolNumberLock) {
			// do not remove if threads are creating Conn
			if (!poolSpec.isThreadsCreatingConn()
				&& implicitSpecNameTable.containsValue(poolName)) {

				//remove implicit poolSpec from Table
				for (Enumeration e = implicitSpecNameTable.keys(); e.hasMoreElements();) {
					Properties key = (Properties) e.nextElement();
					if (((String) implicitSpecNameTable.get(key)).equals(poolName)) {
						if (Ras.anyTracing) {
							Ras.trace(ClassName, "deregisterImplicitPoolSpec", "removing implicit poolSpec from table ");
						}
						implicitSpecNameTable.remove(key);
						break;
					}
				}
				try {
					// Success is reported only if the pool spec itself deregisters; the table
					// entry has already been removed even when that fails.
					poolSpec.deregisterImplicit();
					success = true;
				} catch (HatsException e) {
					if (Ras.anyTracing) {
						Ras.trace(ClassName, "deregisterImplicitPoolSpec", " pool or conn definition does not exists " + poolName);
					}
				}
			}
		}
		if(Ras.anyTracing) {
			Ras.traceExit(ClassName, "deregisterImplicitPoolSpec", success);
		}
		return success;
	}

	/**
	 * Deep Copy Implicit PoolSpec 
	 * Duplicates the given pool spec and its connSpec under new implicit names,
	 * so that the session properties of the new connSpec can be overridden
	 * without changing the original pool.
	 * Returns null if no implicit pool spec name could be determined.
	 */
	public static String createDeepImplicitPoolSpec(Properties overrides, String poolName, IRequest req) {
		String implicitPoolSpecName = null;
		String implicitConnSpecName = null;
		if(Ras.anyTracing) {
			Object[] parms = {poolName, overrides};
			Ras.traceEntry(ClassName, "createDeepImplicitPoolSpec", parms);
		}
		// Both the table lookup and the serial number in generateImplicitSpecNames depend on
		// holding implicitPoolNumberLock.
		synchronized(implicitPoolNumberLock) {
		
			// look for existing implicit pool in table for these properties
			implicitPoolSpecName = (String) implicitSpecNameTable.get(overrides);

			if (null == implicitPoolSpecName) {
				// Then, create a poolSpec and connSpec with properties from original pool
				HodPoolSpec originalpoolSpec = (HodPoolSpec) PoolSpec.lookup(poolName);
				// Fall back to the pool name qualified with the context path
				if (originalpoolSpec == null && req != null){
					String qualifiedPoolName = Util.qualifyName(req.getContextPath(), poolName );
					originalpoolSpec = (HodPoolSpec) PoolSpec.lookup(qualifiedPoolName);
				}
				if (originalpoolSpec != null) {

					String[] specNames = generateImplicitSpecNames(overrides, poolName, req);
					implicitPoolSpecName = specNames[0];
					implicitConnSpecName = specNames[1];
		
					if (null != implicitPoolSpecName) {
						// The unchanged overrides, including connectionName, form the table key;
						// connectionName is removed afterwards so it is not applied as a session
						// property override.
						implicitSpecNameTable.put(overrides.clone(), implicitPoolSpecName);
						overrides.remove("connectionName");
						
						synchronized(createImplicitPoolSpecLock) {

							if (null != PoolSpec.lookup(implicitPoolSpecName)) {//implicit poolSpec is already registered
								if(Ras.anyTracing) {
									Ras.trace(ClassName, "createDeepImplicitPoolSpec", implicitPoolSpecName + " already exists");
								}
							} else {
								
								HodPoolSpec newPoolSpec = originalpoolSpec.duplicate(implicitPoolSpecName);
								newPoolSpec.setPoolName(implicitPoolSpecName);
								newPoolSpec.setImplicit(true);
		
								HodConnSpec connSpec = (HodConnSpec) originalpoolSpec.getConnSpec();
								if (null != connSpec) {
									HodConnSpec newConnSpec = connSpec.duplicate(implicitConnSpecName);
									newConnSpec.setSessionPropsOverrides(overrides);
									newPoolSpec.setConnSpec(newConnSpec);

								} else {
									if(Ras.anyTracing) {
										Ras.trace(ClassName, "createDeepImplicitPoolSpec", " No ConnSpec associated with poolSpec " + poolName);
									}
								}
							}
						} // synchronized createImplicitPoolSpecLock
					}
				} else{
					if(Ras.anyTracing) {
						Ras.trace(ClassName, "createDeepImplicitPoolSpec", " invalid pool name " + poolName);
					}
				}
			} 
			// The thread count is raised for both newly created and reused implicit pools; when no
			// pool exists the method still returns the name, which may be null.
			if (implicitPoolSpecName != null && null != PoolSpec.lookup(implicitPoolSpecName)) {
				PoolSpec.lookup(implicitPoolSpecName).increaseThreadsCreatingConn();
			} else {// should never occur
				if(Ras.anyTracing) {
					Ras.trace(ClassName, "createDeepImplicitPoolSpec", implicitPoolSpecName + "should never occur");
				}
			}

		} // synchronized implicitPoolNumberLock 

		if(Ras.anyTracing) {
			Ras.traceExit(ClassName, "createDeepImplicitPoolSpec", implicitPoolSpecName);
		}
		return implicitPoolSpecName;
	}

	 private static String [] generateImplicitSpecNames(Properties hodProps, String profileName, IRequest req) {
 		if(Ras.anyTracing) {
            Ras.traceEntry(ClassName, "generateImplicitSpecNames", profileName);
        }

		String implicitPoolSpecName = null;
		String implicitConnSpecName = null;
		// An explicit profile name is used as given; only a name taken from the properties in a
		// portal request has its slashes replaced.
		if (profileName == null) {
		profileName = (String)hodProps.get( "c.i.h.profileName" );
		if(profileName != null && req!=null && req.getAttribute("inPortal") != null){
			//replace the '/' with '_' for portlet profilenames 
			profileName = profileName.replaceAll("/", "_");
		}
		}

		String cntxtPath = null;
         
         if (null != req) {
            cntxtPath = req.getContextPath();
         }
                           
		String hostName = hodProps.getProperty("host");

		// Names have the form server_XGW_profile_N, falling back to the host name; for example
		// profile "p1" with serial 7 gives server_XGW_p1_7 and server_XGW_CONNSPEC_p1_7. The
		// serial number is incremented only for the pool name, so both names share the same
		// number.
		implicitPoolSpecName = new StringBuffer().append(
			AdminUtil.getLocalAdminServerShortName(true))
			.append('_')
			.append( IMPLICIT_POOL_NAME_PREFIX )
			.append(profileName != null ? profileName : hostName )
			.append("_")
			.append(Integer.toString(++implicitPoolSerialNumber)).toString();

		if (null != cntxtPath) {
			implicitPoolSpecName = Util.qualifyName(cntxtPath, implicitPoolSpecName);
         }
		implicitConnSpecName = new StringBuffer().append(
			AdminUtil.getLocalAdminServerShortName(true))
			.append('_')
			.append( IMPLICIT_CONNSPEC_NAME_PREFIX )
			.append(profileName != null ? profileName : hostName)
			.append("_")
			.append(Integer.toString(implicitPoolSerialNumber)).toString();

		if (null != cntxtPath) {
			implicitConnSpecName = Util.qualifyName(cntxtPath, implicitConnSpecName);
         }

		if(Ras.anyTracing) {
            Ras.traceExit(ClassName, "generateImplicitSpecNames", implicitPoolSpecName);
        }

		return new String[] { implicitPoolSpecName, implicitConnSpecName };
	}
	
	/**
	 * Acquires a connection based on the passed properties.
	 * This method accepts a boolean value "startCommunication" to determine
	 * whether a "startCommunication" will be performed right after properties are applied to a connection. 
	 * if it is false (this is disconnected mode),the caller must call "startCommunication" method before usage. 
	 */
	public Conn acquireHostConnection(Properties hodProps, boolean startCommunication, IRequest req)
		throws ConnException, HatsException {
		
		String implicitPoolSpecName;
		String implicitConnSpecName = null;

		if(Ras.anyTracing) {
            Ras.traceEntry(ClassName, "acquireHostConnection:2", hodProps, new Boolean(startCommunication));
        }
		String hostName = hodProps.getProperty("host");
		if (hostName == null) {
			Ras.logMessage(
				4L,
				ClassName,
				"acquireHostConnection",
				2,
				RuntimeUtil.getMsgs(),
				"HOST_PROPERTY_MISSING",
				hodProps);
			throw new ConnException(
				RteMsgs.genMsg("HOST_PROPERTY_MISSING", hodProps.toString()));
		}

		//set maxbusytime in case it was passed on the command line - goes to PoolProps
		int maxBusyTimer = -1;
		String maxBusyTimerString = null;
		maxBusyTimerString = hodProps.getProperty("maxbusytime");
		if (maxBusyTimerString != null) {
			try {
				maxBusyTimer = Integer.parseInt(maxBusyTimerString);
				// A value below 60 is rejected unless it is exactly -1; for example 30 throws,
				// while -1, 60 and 600 pass. The parsed value is only validated here, and the
				// properties are passed on unchanged.
				if ((maxBusyTimer < 60) && (maxBusyTimer != -1)) {
				throw new RteException(
					RteMsgs.genMsg(
						"INVALID_VALUE_LESS_THAN_-1_OR_LESS_THAN_MIN",
						"maxbusytime",
						"acquireHostConnection",
						new Integer(60).toString()));
				}
			} catch (NumberFormatException nfEx) {
				throw new RteException(nfEx.getMessage());
			}
		}

		synchronized (implicitPoolNumberLock) {
			// look for existing pool in table for these properties
			implicitPoolSpecName = (String) implicitSpecNameTable.get(hodProps);

			if (null == implicitPoolSpecName) {
				String[] specNames = generateImplicitSpecNames(hodProps, null, req);
				implicitPoolSpecName = specNames[0];
				implicitConnSpecName = specNames[1];
								
				if (null != implicitPoolSpecName) { 
					// The clone is stored before createShallowImplicitPoolSpec strips host, port
					// and the other connection keys from hodProps; storing the original object
					// would leave a key that no longer equals the next caller's full property set.
					implicitSpecNameTable.put(hodProps.clone(), implicitPoolSpecName);
				} 
			}
			// When the name came from the table, implicitConnSpecName is still null here, so a
			// pool that was deregistered while its table entry remained is recreated with a null
			// connSpec name.
			if (PoolSpec.lookup(implicitPoolSpecName) == null) {
				// Create a pool in the pool manager 
				createShallowImplicitPoolSpec(implicitPoolSpecName, implicitConnSpecName, hodProps, startCommunication);
			} 
			PoolSpec ps = PoolSpec.lookup(implicitPoolSpecName);
			if(ps != null){
				// The count is raised inside the lock so that deregisterImplicitPoolSpec, which
				// takes the same lock, cannot remove the pool between its creation and the
				// connection request below.
				ps.increaseThreadsCreatingConn();
			}	
		} // synchronized implicitPoolNumberLock
		// Get a connection from the pool manager
		Conn conn = acquireConnectionFromPool(
						Util.unqualifyName(implicitPoolSpecName),
						req,
						null,
                        0);
		
		if(Ras.anyTracing) {
            Ras.traceExit(ClassName, "acquireHostConnection:2",conn);
        }
		return conn;
	}

    /**
     * Gets an existing connection from the current session.  If none exists
     * a ConnException is thrown.
     * 
     * @param request
     * @return Conn
     */
    public Conn acquireConnectionFromSession(
        IRequest req,
        String connState, Object beanRef)
        throws ConnException, RteException {
        if (Ras.anyTracing) Ras.traceEntry(
            ClassName,
            "acquireConnectionFromSession",
            req,
            connState,
            beanRef);
        final String method = "acquireConnectionFromSession";

        ISession theSession = null;
        String theKey = null;
        Conn theConn = null;

        if (!stopped && RuntimeUtil.RteIsRunning()) {
            if (null == req) {
                Ras.trace(ClassName, method, "using a null IRequest");
                throw new ConnException(
                    RteMsgs.genMsg("HTTPSESSION_UNAVAILABLE"));
            }
            // Retrieve the key for the stored Conn object in the HttpSession
            theSession = req.getSession(false);
            if (null == theSession) {
                Ras.trace(
                    ClassName,
                    method,
                    "acquiring from non-existent HttpSession");
                throw new ConnException(
                    RteMsgs.genMsg("HTTPSESSION_UNAVAILABLE"));
            }
            // The key in the HTTP session is the fixed prefix plus the connection state; the
            // connTable key additionally starts with the session id, so one session can park one
            // connection per state.
            theKey = new StringBuffer().append(".c.i.h.s.c.")
                .append(connState).toString();

            String theBrowserKey = null;
            // We obtain a lock on theSession object so that it is not
            // inadvertently invalidated or garbage collected while we're
            // working, but hold that lock for as short a time as possible
            // because we don't want to (needlessly) hold up another thread
            // for a given browser session that may not care.
            synchronized (theSession) {
                // Get the reference to the stored Conn object.
                theBrowserKey = new StringBuffer().append(theSession.getId()).append(theKey).toString();
                // Remove the Conn from the table
                theConn = (Conn) connTable.remove(theBrowserKey);
                if (Ras.anyTracing && null != theConn) {
                    Ras.trace(
                        ClassName,
                        method,
                        new StringBuffer().append( 
                            "Retrieved ").append(theBrowserKey).append(" Conn from connTable.").toString());
                }

                // But it should also be removed from the browser session.
                theSession.removeAttribute(theKey);

                // The connection's links to the session and table are cleared because it is no
                // longer parked once handed out.
                if (null != theConn) {
                    theConn.setSession(null);
                    theConn.setWebkey(null);
                    theConn.setConnTableKey(null);
                }
            }

            // Validate the retrieved Conn (must have one).
            if (null == theConn) {
                Ras.trace(
                    ClassName,
                    method,
                    new String( "No "+ theBrowserKey + "  Conn found in connTable."));
                throw new ConnException(
                    RteMsgs.genMsg("HTTPSESSION_NO_CONN", theKey));
            } else {
                // Verify that the retrieved Conn is valid for the HttpSession
                // to which the IRequest object belongs
                theConn.verify(req, beanRef);
                theConn.setLastUsedTimestamp();

                if (Ras.anyTracing) Ras.traceExit(
                    ClassName,
                    method,
                    theConn.toString() + ", conn state = " + connState);
                return theConn;
            }
        } else {
            Ras.trace(ClassName, method, "RTE not running.");
            throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
        }
    }

    public Conn acquireConnectionFromWebsession(
        HttpServletRequest req,
        String connState,
        Object beanRef)
        throws ConnException, RteException {

        return acquireConnectionFromSession(
            new WebRequest(req),
            connState,
            beanRef);

    }

    public Conn acquireConnectionWithKey(
        String nonWebKey,
        String connState,
        Object beanRef)
        throws ConnException, RteException {

        if (Ras.anyTracing) Ras.traceEntry(
            ClassName,
            "acquireConnectionWithKey",
            nonWebKey,
            connState,
            beanRef);
        final String method = "acquireConnectionWithKey";

        Conn theConn = null;

        if (!stopped && RuntimeUtil.RteIsRunning()) {
            // Non-web keys use the ".c.i.h.s.cn." marker, different from the web session marker,
            // so non-web and web entries in connTable do not collide.
            String connLookupKey = new StringBuffer().append(nonWebKey).append(".c.i.h.s.cn.").append(connState).toString();

            theConn = (Conn) connTable.remove(connLookupKey);
            if (theConn != null) {
			// The table key is cleared before verify, matching the removal from the table just
			// above.
			theConn.setConnTableKey(null);
			theConn.verify(null, beanRef);

                theConn.setLastUsedTimestamp();

                if (Ras.anyTracing) 
                    Ras.trace(
                        ClassName,
                        method,
                        new StringBuffer().append("Retrieved \"").append(connLookupKey).append("\" Conn from connTable.").toString(),
                        theConn.getTitle());

                if (Ras.anyTracing) Ras.traceExit(
                    ClassName,
                    method,
                    theConn.toString() + ", conn state = " + connState);
                return theConn;
            }
            Ras.trace(
                ClassName,
                method,
                new StringBuffer().append("No \""  +connLookupKey + "\" Conn found in connTable.").toString());
            throw new ConnException(
                RteMsgs.genMsg("NO_CONN_WITH_KEY", nonWebKey));

        } else {
            if (Ras.anyTracing) {
			Ras.trace(ClassName, method, "RTE not running.");
		}
            throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
        }
    }

	/**
	 * Removes the non-web connection stored under the given key and
	 * discards it through the pool manager.
	 */
	public void removeConnectionWithKey(String nonWebKey, String connState) {
		if (Ras.anyTracing) Ras.traceEntry(
			ClassName,
			"removeConnectionWithKey",
			nonWebKey,
			connState);
		final String method = "removeConnectionWithKey";

		// This key must be built exactly as in acquireConnectionWithKey, or the parked connection
		// will not be found.
		String theBrowserKey =
			new StringBuffer().append(nonWebKey).append(".c.i.h.s.cn.").append(connState).toString();

		// Remove Conn from the table.
		if (null != connTable) {
			Conn theConn = (Conn) connTable.remove(theBrowserKey);
			if (null != theConn) {
				if (Ras.anyTracing) Ras.trace(
					ClassName,
					method,
					new StringBuffer().append("Removed ").append(theBrowserKey).append(" object from connTable.").toString());

				PoolMgr thePoolMgr = getPoolManager();
				if (null != thePoolMgr) {
					thePoolMgr.discardConn(theConn, null, null);
				}
			}
		}
		if (Ras.anyTracing) Ras.traceExit(ClassName, "removeConnectionWithKey");
	}

	/**
	* Enables or disables macro tracing according to the MACRO trace level.
	*/
	public void setupMacroTracerIfNecessary() {
		try {
			int macroLevel = Ras.getComponentTraceLevel( "MACRO" );

			// Levels outside 0 to 2 leave the current macro tracer settings unchanged; level 0
			// turns tracing off and removes the listener.
			if ((macroLevel < 0) || (macroLevel > 2)) {
				// If the propery is not defined, then return
				return;
			}

			Macro.setMacroTracerLevel(macroLevel);
			Macro.setMacroTracer((macroLevel > 0));
			Ras.traceAPIEntry(
				ClassName,
				"setupMacroTracer",
				"com.ibm.eNetwork.beans.HOD.Macro",
                new StringBuffer().append("setMacroTracerLevel(").append(macroLevel).append(")").toString());
			if (macroLevel > 0) {
				if (!isMacroTracerListener) {
					Macro.addMacroTracerListener(this);
					isMacroTracerListener = true;
				}
			} else {
				if (isMacroTracerListener) {
					Macro.removeMacroTracerListener(this);
					isMacroTracerListener = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

    /**
     * Timed callback; only traces entry and exit.
     */
    public void timeElapsed() {
        if (Ras.anyTracing) Ras.traceEntry(ClassName, "timeElapsed");
              

        if (Ras.anyTracing) Ras.traceExit(ClassName, "timeElapsed");
    }

    protected void finalize() throws Throwable {
        Ras.traceEntry(ClassName, "finalize");
        // Only the registered singleton triggers runtime shutdown, so a discarded instance does
        // nothing here.
        if (myself == this) {
            if (RuntimeUtil.RteIsRunning()) {
                try {
                    Runtime.shutdown(0, null);
                } catch (RteNotRunning t) {
                    // just ignore
                } catch (RteNotInitialized t) {
                    // just ignore
                } catch (RteException t) {
                    // just ignore
                }
            }
            if (timerThread != null) {
				timerThread.interrupt();
				timerThread = null;
            }
            Ras.traceExit(ClassName, "finalize");
        }

    }
    

    //-----------------------------------------------------------------
    // MacroTracerListener Interface implementation methods 
    //-----------------------------------------------------------------

    public void macroTracerEvent(MacroTracerEvent mtEv) {
        if (null != mtEv)  {
	        HODRasSettings theSettings = HODRas.getHODRasSettings();
	        // Events are dropped unless either macro tracing level is nonzero.
	        if (theSettings.getMacroTracingLevel() == 0 && theSettings.getUserMacroTracingLevel() == 0) {
	            return;
	        }
		           
            int messageLevel = mtEv.getMessageLevel();
            MacroTracer macroTracer = ECLSession.macroTracer;
            if (messageLevel == 1) {
                // Entry / Exit Trace
                Ras.HODTrace(
                        "MACRO(1)" + mtEv.getSource(), 
                        ": " + mtEv.getID() + " " ,
                        mtEv.getMessageID(),
                        mtEv.getParms());
            } else {
                // Other Traces
                Ras.HODTrace(
                        "MACRO(" + mtEv.getMessageLevel() + ")"+ mtEv.getSource(),  
                        ": " + mtEv.getID() + " " + mtEv.getMessage());
            }
        }
    }

} /* end class ConnMgr */
