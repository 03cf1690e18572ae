package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.ECL.MacroTracerEvent;
import com.ibm.eNetwork.ECL.MacroTracerListener;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.HODRas;
import com.ibm.hats.util.HODRasSettings;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Process-wide connection manager reached through getManager(); one instance exists while the
 * runtime is up and is torn down by shutdown(). It also listens for macro tracer events so macro
 * traces go to the HATS trace.
 */
public class ConnMgr implements HatsConstants, MacroTracerListener, Timed {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// ID
	private static final String ClassName = "com.ibm.hats.runtime.connmgr.ConnMgr";

	private static final String IMPLICIT_POOL_NAME_PREFIX = "XGW_";

	private static final String IMPLICIT_CONNSPEC_NAME_PREFIX =
		"XGW_CONNSPEC_";

	// Private members
	private static ConnMgr myself = null;
	private static PoolMgr poolMgr = null;
	static Hashtable connTable = null;
	private static Timer timerThread = null;
	private boolean isMacroTracerListener = false; // a flag for Macro Tracer Listener

	/**
	 * Synchronized so concurrent first callers share one instance. The runtime check runs before
	 * the null check, so even an existing instance is not handed out once the runtime has stopped.
	 */
	public static synchronized ConnMgr getManager() throws HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "getManager");
		}
		if (!RuntimeUtil.RteIsRunning()) {
			throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
		}
		if (null == myself) {
			myself = new ConnMgr();
		}
		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "getManager", myself);
		}
		return myself;
	}

	/**
	 * Clears the singleton and its static tables so a later getManager() builds a fresh manager.
	 * Any exception is printed and swallowed so shutdown always completes. Calling it when no
	 * manager exists does nothing.
	 */
	static void shutdown() {
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "shutdown");
		}

		//Properly clean up the static data
		try {
			if (null != myself) {
				// The listener is removed before the instance is dropped; otherwise Macro would
				// keep a reference to a dead manager and keep delivering events to it.
				if (myself.isMacroTracerListener) {
					// Remove the listener as a good practice.
					Macro.removeMacroTracerListener(myself);
					myself.isMacroTracerListener = false;
				}
				// Marks the instance stopped first, so threads still holding a reference fail the
				// stopped check in the acquire methods.
				myself.stop();
				if (timerThread != null) {//shutdown our timer thread
					timerThread.interrupt();
					timerThread = null;
				}
				if (null != connTable) {
					connTable.clear();
				}
				// implicitSpecNameTable is static, so without this clear a restarted manager would
				// map old property sets to pool names that may no longer exist.
				if (null != implicitSpecNameTable) {
					implicitSpecNameTable.clear();
				}
				myself = null;
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "shutdown");
		}
	}

	/**
	 * Null until the first manager is constructed; callers must check for null.
	 */
	public static PoolMgr getPoolManager() {
		return poolMgr;
	}

	private boolean stopped = false;

	// Internal constructor: called by getManager() only
	private ConnMgr() throws HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "ConnMgr");
		}

		String poolMgrClassname = null;

		try {
			poolMgrClassname = RuntimeUtil.getConfiguredPoolManagerClassname();
			// The pool manager class is chosen by configuration. The static poolMgr is replaced
			// each time a manager is constructed.
			poolMgr = (PoolMgr) RuntimeUtil.getNamedSingleton(poolMgrClassname);
			if (Ras.anyTracing) {
				Ras.trace(ClassName, "ConnMgr", new String("poolMgr is " + poolMgr));
			}
		} catch (HatsException e) {
			Ras.logMessage(
				4L,
				ClassName,
				"ConnMgr",
				1,
				RuntimeUtil.getMsgs(),
				"POOL_MANAGER_UNAVAILABLE",
				poolMgrClassname);
			// The error is logged and rethrown, so getManager() fails and myself stays null; the
			// next call tries again.
			throw e;
		}

		// A fresh table on every construction, so connections parked under an earlier instance are
		// no longer reachable.
		connTable = new Hashtable();

		// For Macro Tracing
		setupMacroTracerIfNecessary();

		stopped = false;
		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "ConnMgr");
		}
	}

	private void stop() {
		stopped = true;
	}

	// Main public methods

	public Conn acquireConnectionFromPool(
		String poolName,
		HttpServletRequest req,
		Object beanRef,
		int debugLevel)
		throws ConnException, RteException {

		if (Ras.anyTracing) {
			Object[] traceArgs = new Object[4];
			traceArgs[0] = poolName;
			traceArgs[1] = req;
			traceArgs[2] = beanRef;
			traceArgs[3] = new Integer(debugLevel);
			Ras.traceEntry(ClassName, "acquireConnectionFromPool", traceArgs);
			traceArgs = null;
		}

		String method = "acquireConnectionFromPool";
		Conn theConn = null;

		// stopped covers callers that kept a reference to a manager that has since been shut down.
		if (stopped || !RuntimeUtil.RteIsRunning()) {
			Ras.trace(ClassName, method, "RTE Not Running");
			throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
		}

		if (null == poolMgr) {
			Ras.trace(ClassName, method, "Pool Manager Unavailable");
			throw new ConnException(RteMsgs.genMsg("POOL_MANAGER_UNAVAILABLE", ""));
		}
		// Refuses new connections when less than 1 MB (1048576 bytes) is available, reporting the
		// current free memory in the error.
		if (Util.isMemoryAvailable(1048576L) != true) {
			long freeMem = java.lang.Runtime.getRuntime().freeMemory();
			throw new ConnException(RteMsgs.genMsg("MEMORY_GONE", String.valueOf(freeMem)));
		}
		if (Ras.anyTracing) {
			Ras.trace(ClassName, method, "calling poolMgr.getConn()...");
		}
		theConn = poolMgr.getConn(poolName, req, beanRef, debugLevel);

		if (null != req) {
			// The owner is the client address and the HTTP session id, taken without creating a
			// session. Without a request or session the empty string is used, so these fields are
			// never null.
			theConn.setOwner((String) ((ServletRequest) req).getRemoteAddr());
			HttpSession hs = null;
			if ((hs = req.getSession(false)) != null) {
				theConn.setHttpSessionId(hs.getId());
			} else {
				theConn.setHttpSessionId("");
			}
		} else { //null == req
			theConn.setOwner("");
			theConn.setHttpSessionId("");
		}

		if (Ras.anyTracing) {
			Ras.trace(
				ClassName,
				method,
				new String("poolMgr.getConn() returns " + theConn));
		}

		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, method, theConn);
		}
		return theConn;
	}

	/*
	 * Returns a Conn object based on HOD connection properties, without
	 * starting communication.
	 */
	public Conn acquireHostConnection(Properties hodProps, HttpServletRequest req)
		throws ConnException, HatsException {

		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "acquireHostConnection:1", hodProps);
		}

		// Delegates with startCommunication false.
		Conn conn = acquireHostConnection(hodProps, false, req);
		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "acquireHostConnection:1", conn);
		}
		return conn;
	}

	// A lock used by createImplicitPoolSpec
	static Object createImplicitPoolSpecLock = new Object();

	/**
	* Given a set of connection properties, create a non-pooled PoolSpec
	* with the given name, unless one with that name already exists.
	* Exceptions are passed on to the caller.
	*/
	private void createImplicitPoolSpec(
		String poolName,
		String hodConnSpecName,
		Properties hodProps,
		boolean startCommunication)
		throws HatsException {

		if (Ras.anyTracing) {
			Object[] parms =
				{
					poolName,
					hodConnSpecName,
					hodProps,
					new Boolean(startCommunication)};
			Ras.traceEntry(ClassName, "createImplicitPoolSpec", parms);
		}

		// Several threads may try to create the same pool spec at once.
		synchronized (createImplicitPoolSpecLock) {
			/*
			    We can save a great deal of work,
			    if this pool name has already been created.
			*/
			if (null != PoolSpec.lookup(poolName)) {
				if (Ras.anyTracing) {
					Ras.traceExit(
						ClassName,
						"createImplicitPoolSpec",
						poolName + " already exists");
				}
				return;
			}

			// Known properties are consumed; the rest become other parameters.
			HodConnSpec hodConnSpec = new HodConnSpec(hodConnSpecName);
			// remove() rather than get(): whatever keys remain are passed on as other parameters.
			// This mutates the caller's Properties object.
			hodConnSpec.setHostName((String) hodProps.remove("host"));
			hodConnSpec.setPort((String) hodProps.remove("port"));
			hodConnSpec.setSessionType(
				(String) hodProps.remove("sessionType"));

			// A missing TNEnhanced value yields false.
			hodConnSpec.setEnhanced(
				new Boolean((String) hodProps.remove("TNEnhanced")));

			hodConnSpec.setCodePage((String) hodProps.remove("codePage"));
			hodConnSpec.setCodePageKey((String) hodProps.remove("codePageKey"));
			hodConnSpec.setScreenSize((String) hodProps.remove("screenSize"));

			hodConnSpec.setEnableSSL((String) hodProps.remove("SSL"));

			hodConnSpec.setOtherParameters(hodProps);

			hodConnSpec.setSingleLogon(false);
			hodConnSpec.setStartCommunication(startCommunication);

			// Implicit pools are never pooled, so each acquire gets its own connection.
			HodPoolSpec hodPoolSpec = new HodPoolSpec(poolName, false);
			hodPoolSpec.setPoolingEnabled(false);
			hodPoolSpec.setConnSpec(hodConnSpec);
			
			int maxBusyTimer = -1;
			//Get timmer value from maxbusytime property
			String maxBusyTimerString = hodProps.getProperty("maxbusytime");
			
			if (maxBusyTimerString != null) {
				try {
					// An unparsable value leaves -1, which is then still set. The public caller
					// has already rejected such values.
					maxBusyTimer = Integer.parseInt(maxBusyTimerString);
				} catch (NumberFormatException nfEx) {
					//the attribute is set wrong.
				}
				hodPoolSpec.setMaxBusyTime(maxBusyTimer);
			}

			if (Ras.anyTracing) {
				Ras.traceExit(
					ClassName,
					"createImplicitPoolSpec",
					poolName + " poolSpec created");
			}

		} // synchronized (createImplicitPoolSpecLock)
	} // createImplicitPoolSpec

	private static Hashtable implicitSpecNameTable = new Hashtable();

	/**
	 * Guards both the name table and the serial number, so every generated name gets a unique
	 * number.
	 */
	private static Object implicitPoolNumberLock = new Object();
	private static int implicitPoolSerialNumber = 0;

	/*
	 * Returns a Conn object based on HOD connection properties.
	 */
	public Conn acquireHostConnection(
		Properties hodProps,
		boolean startCommunication,
		HttpServletRequest req)
		throws ConnException, HatsException {

		String implicitConnSpecName = null;
		
		if (Ras.anyTracing) {
			Ras.traceEntry(
				ClassName,
				"acquireHostConnection:2",
				hodProps,
				new Boolean(startCommunication));
		}

		String hostName = hodProps.getProperty("host");
		// host is the only property that must be present; the pool name falls back to it.
		if (hostName == null) {
			Ras.logMessage(
				4L,
				ClassName,
				"acquireHostConnection",
				2,
				RuntimeUtil.getMsgs(),
				"HOST_PROPERTY_MISSING",
				hodProps);
			throw new ConnException(RteMsgs.genMsg("HOST_PROPERTY_MISSING", hodProps.toString()));
		}

		//Validate the maxbusytime property and its value.
		String maxBusyTimerString = null;
		int maxBusyTimer = - 1;
		maxBusyTimerString = hodProps.getProperty("maxbusytime");		
		if (maxBusyTimerString != null) {
			try {
				maxBusyTimer = Integer.parseInt(maxBusyTimerString);
				// Only -1 or values of 60 and above are accepted. For example, 30 throws and 60
				// passes.
				if (maxBusyTimer < 60 && maxBusyTimer != -1){
					//if it is set wrong throw exeption.
					throw new RteException(
						RteMsgs.genMsg("INVALID_VALUE_LESS_THAN_-1_OR_LESS_THAN_MIN",
										"maxbusytime",
										"acquireHostConnection",
										new Integer(60).toString()));
				}
			} catch (NumberFormatException nfEx) {
				//the attribute is set wrong.
				throw new RteException(nfEx.getMessage());
			}
		}

		String implicitPoolSpecName;
		synchronized (implicitPoolNumberLock) {

			// Check to see whether we have already used this hodProps set.
			implicitPoolSpecName = (String) implicitSpecNameTable.get(hodProps);

			// Try to use the profile name as part of the generated name.
			if (null == implicitPoolSpecName) {
				String profileName = (String) hodProps.get("c.i.h.profileName");
				// Generate a new hostName-unique pool name
				// and save it for possible re-use
				if (null == implicitPoolSpecName) {
					String cntxtPath = null;
					if (null != req) {
						cntxtPath = req.getContextPath();
					}

					// The name is server short name _ XGW_ (profile name or host) _ serial. For
					// example, with serial 3 it ends in "_myhost_3". When a request exists, the
					// name is then qualified with the context path.
					implicitPoolSpecName =
						AdminUtil.getLocalAdminServerShortName(true)
							+ '_'
							+ IMPLICIT_POOL_NAME_PREFIX
							+ ((profileName != null) ? profileName : hostName)
							+ "_"
							+ Integer.toString(++implicitPoolSerialNumber);

					if (null != cntxtPath) {
						implicitPoolSpecName =
							Util.qualifyName(cntxtPath, implicitPoolSpecName);
					}

					// A clone is stored because createImplicitPoolSpec later strips keys from
					// hodProps, which would change the stored key.
					implicitSpecNameTable.put(hodProps.clone(), implicitPoolSpecName);

					// Create the conn spec in case it is needed
					implicitConnSpecName =
						AdminUtil.getLocalAdminServerShortName(true)
							+ '_'
							+ IMPLICIT_CONNSPEC_NAME_PREFIX
							+ ((profileName != null) ? profileName : hostName)
							+ "_"
							+ Integer.toString(implicitPoolSerialNumber);

					if (null != cntxtPath) {
						implicitConnSpecName =
							Util.qualifyName(cntxtPath, implicitConnSpecName);
					}
				}
			}

			// Now check if the generated poolSpecName has an actual PoolSpec named.
			if (PoolSpec.lookup(implicitPoolSpecName) == null) {
				// Runs while implicitPoolNumberLock is held. The nested createImplicitPoolSpecLock
				// is always taken in that order here.
				createImplicitPoolSpec(
					implicitPoolSpecName,
					implicitConnSpecName,
					hodProps,
					startCommunication);
			}
		}

		/* A PoolSpec with this name now exists,
		so we can fall back upon the pooled
		Conn-acquisition code, which also handles
		the startCommunication setting of the pool spec.
		*/
		Conn conn =
			acquireConnectionFromPool(
				Util.unqualifyName(implicitPoolSpecName),
				req,
				null,
				0);

		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "acquireHostConnection:2", conn);
		}

		return conn;
	}

	/**
	 * Takes back a Conn that was parked in connTable under this HTTP session and connState. The
	 * entry is removed, so each parked Conn can be claimed only once.
	 */
	public Conn acquireConnectionFromWebsession(
		HttpServletRequest req,
		String connState,
		Object beanRef)
		throws ConnException, RteException {

		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "acquireConnectionFromWebsession", req, connState, beanRef);
		}

		String method = "acquireConnectionFromWebsession";

		HttpSession theWebsession = null;
		String theKey = null;
		Conn theConn = null;

		if (stopped || !RuntimeUtil.RteIsRunning()) {
			Ras.trace(ClassName, method, "RTE not running.");
			throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
		}

		if (null == req) {
			Ras.trace(ClassName, method, "using a null HttpServletRequest");
			throw new ConnException(RteMsgs.genMsg("HTTPSESSION_UNAVAILABLE"));
		}

		// Get a session from the browser.
		// Note: we don't want to do "getSession(true)" here,
		// since we don't want to create a session unnecessarily.
		theWebsession = req.getSession(false);
		if (null == theWebsession) {
			Ras.trace(
				ClassName,
				method,
				"acquiring from non-existent HttpSession");
			throw new ConnException(RteMsgs.genMsg("HTTPSESSION_UNAVAILABLE"));
		}

		// Form our key from the connection state.
		theKey = ".c.i.h.s.c." + connState;

		// We form a hashtable key (web session id + key) and remove the object keyed by that combination
		String theBrowserKey = null;
		// Locking the session makes the table removal and the attribute removal one step for
		// concurrent requests in the same session.
		synchronized (theWebsession) {
			theBrowserKey = theWebsession.getId() + theKey;
			theConn = (Conn) connTable.remove(theBrowserKey);

			if (Ras.anyTracing) {
				if (null != theConn) {
					Ras.trace(
						ClassName,
						method,
						"Retrieved " + theBrowserKey + " Conn from connTable.");
				}
			}

			//Remove the indicator that the connection is part of the web session.
			theWebsession.removeAttribute(theKey);

			if (null != theConn) {
				//Reset session and connection key related information in the connection object.
				theConn.setWebsession(null);
				theConn.setWebkey(null);
				theConn.setConnTableKey(null);
			}

		}

		if (null == theConn) {
			Ras.trace(
				ClassName,
				method,
				new String("No " + theBrowserKey + "  Conn found in connTable."));
			throw new ConnException(RteMsgs.genMsg("HTTPSESSION_NO_CONN", theKey));
		}
		// The Conn is verified after it has left the table. If verification throws, the Conn is
		// not put back.
		theConn.verify(req, beanRef);
		theConn.setLastUsedTimestamp();
		if (Ras.anyTracing) {
			Ras.traceExit(
				ClassName,
				method,
				theConn.toString() +
				                ", conn state = " + connState);
		}
		return theConn;
	}

	/**
	 * Same as the web-session path but keyed by a caller-supplied string, with ".c.i.h.s.cn."
	 * between key and state. A null key becomes the text "null".
	 */
	public Conn acquireConnectionWithKey(
		String nonWebKey,
		String connState,
		Object beanRef)
		throws ConnException, RteException {

		if (Ras.anyTracing) {
			Ras.traceEntry(
				ClassName,
				"acquireConnectionWithKey",
				nonWebKey,
				connState,
				beanRef);
		}

		String method = "acquireConnectionWithKey";

		Conn theConn = null;

		if (stopped || !RuntimeUtil.RteIsRunning()) {
			if (Ras.anyTracing) {
				Ras.trace(ClassName, method, "RTE not running.");
			}
			throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
		}

		/*The conn key combines the supplied key
		 * with the connection state
		 */
		String connLookupKey = nonWebKey + ".c.i.h.s.cn." + connState;
		theConn = (Conn) connTable.remove(connLookupKey);
		if (theConn != null) { //If we are here, the conn has been removed from the connTable.
			//Clean up table-related information in the conn.
			theConn.setConnTableKey(null);
			theConn.verify(null, beanRef);
			theConn.setLastUsedTimestamp();
			if (Ras.anyTracing) {
				Ras.trace(
					ClassName,
					method,
					"Retrieved \"" + connLookupKey + "\" Conn from connTable.",
					theConn.getTitle());
			}

			if (Ras.anyTracing) {
				Ras.traceExit(
					ClassName,
					method,
					theConn.toString() +
					                ", conn state = " + connState);
			}
			return theConn;
		}

		Ras.trace(
			ClassName,
			method,
			"No \"" + connLookupKey + "\" Conn found in connTable.");

		// Reached only when no Conn is stored under the combined key.
		throw new ConnException(RteMsgs.genMsg("NO_CONN_WITH_KEY", nonWebKey));
	}

	// Remove the Conn stored under the given key and discard it.
	public void removeConnectionWithKey(String nonWebKey, String connState) {

		if (Ras.anyTracing) {
			Ras.traceEntry(
				ClassName,
				"removeConnectionWithKey",
				nonWebKey,
				connState);
		}

		String theBrowserKey = nonWebKey + ".c.i.h.s.cn." + connState;

		if (null != connTable) {
			Conn theConn = (Conn) connTable.remove(theBrowserKey);
			if (theConn != null) { //If we are here, the conn has been removed from the Table.
				if (Ras.anyTracing) {
					Ras.trace(
						ClassName,
						"removeConnectionWithKey",
						new String(
							"Removed " + theBrowserKey + " object from connTable."));
				}

				//If we are here, we have a conn that needs to be freed in the PoolMgr.
				PoolMgr thePoolMgr = getPoolManager();
				if (thePoolMgr != null) {
					//If the pool manager is running, ask it to discard it.
					thePoolMgr.discardConn(theConn, null, null);
				}
			}

		}
		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "removeConnectionWithKey");
		}
	}

	/**
	 * Set Macro Tracer Level.
	 * This method creates and sets a MacroTracer and install a listener if 
	 * necessary.
	 */
	public void setupMacroTracerIfNecessary() {
		try {
			// setup Macro Tracer Level as component trace level
			int macroLevel = Ras.getComponentTraceLevel("MACRO");
			// Levels outside 0..2 change nothing: the tracer level and the listener stay as they
			// are.
			if (macroLevel >= 0 && macroLevel <= 2) {
				Macro.setMacroTracerLevel(macroLevel);
				Macro.setMacroTracer((macroLevel > 0));
				Ras.traceAPIEntry(
					ClassName,
					"setupMacroTracer",
					"com.ibm.eNetwork.beans.HOD.Macro",
					"setMacroTracerLevel(" + macroLevel + ")");

				// register to the Macro Tracer as a listener
				if (macroLevel > 0) {
					// The flag keeps this manager from registering itself twice when it is called
					// repeatedly.
					if (!isMacroTracerListener) {
						Macro.addMacroTracerListener(this);
						isMacroTracerListener = true;
					}
				}
				// Remove a listener to avoid increase listener.
				else { // macroLevel == 0
					if (isMacroTracerListener) {
						Macro.removeMacroTracerListener(this);
						isMacroTracerListener = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Interface methods from Timed.
     *
	 */

	public void timeElapsed() {
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "timeElapsed");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(ClassName, "timeElapsed");
		}
	}

	protected void finalize() throws Throwable {
		Ras.traceEntry(ClassName, "finalize");

		// Only the current singleton shuts the runtime down; a replaced instance being collected
		// does nothing.
		if (myself == this) {
			if (RuntimeUtil.RteIsRunning() == true) {
				// Runtime here is the HATS connmgr Runtime, not java.lang.Runtime. Shutdown
				// failures are ignored during finalization.
				try {
					//shutdown rte
					Runtime.shutdown(0, null);
				} catch (RteNotRunning e) {
				} catch (RteNotInitialized e) {
				} catch (RteException e) {
				}
			}

			if (timerThread != null) {//shutdown our timer thread
				timerThread.interrupt();
				timerThread = null;
			}
			Ras.traceExit(ClassName, "finalize");
		}
	}

	/**
	 * MacroTracerEvent Listener
	 */
	public void macroTracerEvent(MacroTracerEvent mtEv) {
		// Events are dropped unless HOD macro tracing or user macro tracing is enabled.
		if (null == mtEv) {
			return;
		}
		HODRasSettings theSettings = HODRas.getHODRasSettings();
		if (theSettings.getMacroTracingLevel() == 0
			&& theSettings.getUserMacroTracingLevel() == 0) {
			return;
		}
		// Level 1 events pass the message ID and parameters; other levels pass the already
		// formatted message.
		if (mtEv.getMessageLevel() == 1) {
			Ras.HODTrace(
				"MACRO(1)" + mtEv.getSource(),
				": " + mtEv.getID() + " ",
				mtEv.getMessageID(),
				mtEv.getParms());
		} else {
			Ras.HODTrace(
				"MACRO(" + mtEv.getMessageLevel() + ")" + mtEv.getSource(),
				": " + mtEv.getID() + " " + mtEv.getMessage());
		}
	}
}
