package com.ibm.hats.runtime.connmgr;

import com.ibm.ctgsslight.SSLCert;
import com.ibm.ctgsslight.SSLContext;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.beans.HOD.HODBean;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.NoFreeUserException;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.common.wel.SSOMacro;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.HODRas;
import com.ibm.hats.util.HODRasListener;
import com.ibm.hats.util.HODRasSettings;
import com.ibm.hats.util.HODWatcher;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.sslight.SSLightKeyRing;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class HodConn extends Conn implements CommListener, MacroRuntimeListener,
		MacroParseListener, TraceListener, MacroCustomActionListener,
		HODRasListener, PSListener, HatsConstants, WindowListener {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodConn";

	// used for prettifying lists of things that are logged
	private static final String INDENT_STRING = "  ";

	// constant for the macro wait command announced via the macro
	// custom action event. Must not conflict with real macro commands.
	public static final String MACRO_WAIT_FOR_DISCONNECT_EVENT_ID = "waitForDisconnect";

	// this is used as a fudge-factor so that we don't exhaust
	// all of the disconnect time while waiting for the disconnect.
	private static final long TIME_TO_WAIT_FOR_DISCONNECT_THRESHOLD = 3000; // in millisecs

	private static final String STARTUP_FRAME_TITLE = "New HOD connection";

	// the name of the method in IO that we try to call via reflection
	// to cause the generation of an IO macro message.
	private static final String IO_MACRO_MESSAGE_SETTER_METHOD = "setHPubMacroMessage";

	private Session mySession;
	private Screen myScreen;

	// session states maintained here are mapped directly from commStatus.
	private int sessionState;

	// this var holds the macro state reported by the macroStateEvent handler.
	private int macroState;

	// HOD connection properties which we need to cache
	private Properties sessionProps = null;

	private boolean notifyOnMacroStateChange = false;

	private Object commEventSynchObj = new Object();

	private boolean notifyOnCommEvent = false;

	private boolean isCommListener = false;

	private Object psEventSynchObj = new Object();

	private boolean notifyOnPSEvent = false;

	private boolean isPSListener = false;

	private boolean receivedPSEvent = false;	

	private Object macroEvSynchObj = new Object();

	private String hostLuName = null;

	// common lock held while constructing instances of the HOD Session
	private static Object sessionLock = new Object();

	private boolean macroParseFailure = false;

	private boolean macroPromptFailure = false;

	private boolean macroPlayFailure = false;

	// set when we receive the connection down error event in a macro.
	// While the logoff macro is running, macro state play errors are
	// then ignored.
	private boolean macroConnectionDown = false;

	// we need to know whether the login or logoff macro is playing
	private int macroTypeRunning;

	private Macro macro = null;

	// another helper, primarily for traces & error messages
	private String macroFileName = "";

	// reference to the connection manager
	private ConnMgr connMgr = null;

	private long timeCommStarted = 0;

	public void setTimeCommStarted(long t) {
		timeCommStarted = t;
	}

	public long getTimeCommStarted() {
		return timeCommStarted;
	}

	// holds time of the most recently received PS event that was not ignored.
	private long timePSEvent = 0;

	private static final int SUBSTRING_CUTOFF_LENGTH = 300;

	public void setTimePSEvent(long t) {
		timePSEvent = t;
	}

	public long getTimePSEvent() {
		return timePSEvent;
	}

	static void destroy() {
		// nothing to release
	}

	/** Constructor
	 */
	HodConn() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "");

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "");
	}

	public HodConn(HodConnSpec connSpec) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "HodConn(HodConnSpec)");

		try {
			setSpec(connSpec);
		} catch (ConnException connEx) {
			// to satisify to compiler only.
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "HodConn(HodConnSpec)", (HodConn) this);
	}

	protected void finalize() throws Throwable {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "finalize");
		super.finalize();

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "finalize");
	}

	// the following accessors are for access to the encapsulated
	// state

	public Session getConnection() {
		return mySession;
	}

	void setSession(Session s) {
		mySession = s;
	}

	public Screen getScreen() {
		return myScreen;
	}

	public void setScreen(Screen screen) {
		myScreen = screen;
	}

	public boolean hasScreen() {
		return getScreen() != null;
	}

	public String getHostLuName() {
		return hostLuName;
	}

	/**
	 * This method creates a HOD <code>Session</code> object for this
	 * connection and, depending on <code>debugLevel</code> and the HOD Ras
	 * settings, a HOD <code>Screen</code> and/or a <code>TextArea</code>
	 * displayed in a <code>Frame</code>.
	 * <p>
	 * If the connection spec asks to start communication, the host is
	 * connected and the logon macro, if any, is played.
	 * 
	 * @param req
	 *          the information for the request
	 * @param beanRef
	 *          reference to the caller bean
	 * @param debugLevel
	 *          flags selecting a message text area and/or a terminal window
	 * @exception ConnException
	 *              for exception conditions
	 */
	void createDataSourceConnection(HttpServletRequest req, Object beanRef,
			int debugLevel) throws ConnException {

		Session session = null;
		Screen screen = null;
		Frame frame = null;
		TextArea textArea = null;
		HodConnSpec connSpec = (HodConnSpec) getSpec();

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "createDataSourceConnection", req, beanRef,
					new Integer(debugLevel));

		setHttpReq(req);
		setBeanRef(beanRef);
		try {

			if (connSpec == null) {
				Ras.logMessage(4L, CLASSNAME,
						"createDataSourceConnection", 3, RuntimeUtil.getMsgs(),
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
			}

			HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();

			sessionProps = (Properties) (connSpec.getHODProperties()).clone();
			boolean startCommunication = connSpec.getStartCommunication();

			try {
				boolean createTerm = false;
				boolean createTextArea = false;

				initStartTimeMsecs();

				sessionProps.put("sessionID", getTitle());

				// disable the auto reconnect. we'll handle it ourselves
				sessionProps.put("autoConnect", "false");
				sessionProps.put("autoReconnect", "false");

				sessionProps.put("History", "false");

				//
				// decide on display objects
				//
				if (HODRas.getHODRasSettings().isDisplayTerminal()) {
					createTerm = true;
				}

				if (debugLevel != 0) {
					// debugLevel sets flag to show textarea of host messages
					if ((debugLevel & 1) != 0)
						createTextArea = true;
					// debugLevel sets flag to show hod terminal window
					if ((debugLevel & 2) != 0)
						createTerm = true;
				}

				if (Ras.anyTracing) {
					String sslProperty = (String) sessionProps.get("SSL");
					if ((sslProperty != null) && (sslProperty.equals("true"))) {
						StringBuffer sslTraceStr = new StringBuffer(
								"SSL enabled: WellKnownTrustedCAs.class ");
						try {
							Class.forName("WellKnownTrustedCAs");
							sslTraceStr.append("available, ");
						} catch (ClassNotFoundException e) {
							sslTraceStr.append("not available, ");
						}
						try {
							Class custcas = Class.forName("CustomizedCAs");
							SSLightKeyRing keyring = (SSLightKeyRing) custcas.newInstance();
							String ll2str = keyring.getClass().getClassLoader().toString();
							sslTraceStr.append("CustomizedCAs.class available, loaded by "
									+ "classloader: \n" + ll2str);
							SSLContext sslContext = new SSLContext();
							String asciidata = keyring.getKeyRingData();
							sslContext.importKeyRings(asciidata, "");
							sslTraceStr.append("\nKeyring is: \n").append(traceKeyRings(sslContext));
						} catch (ClassNotFoundException e) {
							sslTraceStr.append("CustomizedCAs.class not available");
						} catch (Exception e) {
							sslTraceStr.append("CustomizedCAs.class not available, "
									+ "exception = " + e);
						}

						sslTraceStr.append(getClassLoaderChain(this));
						Ras.trace(524288L, CLASSNAME, "connectToHost",
								sslTraceStr.toString());
					}
				}

				HODRas.getHODRasSettings();

				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "createDataSourceConnection",
							"Creating Session for connection : " + getTitle() + "\n"
									+ "  Session properties: " + maskPasswords(sessionProps).toString());

				synchronized (sessionLock) {
					final Properties props = sessionProps;
					try {
						session = (Session) AccessController
								.doPrivileged(new PrivilegedExceptionAction() {
									public Object run() throws PropertyVetoException {
										return new Session(props);
									}
								});
					} catch (PrivilegedActionException pae) {
						throw (PropertyVetoException) pae.getException();
					}
				}

				if (Ras.anyTracing) {
					Properties tempProps = session.getProperties();
					Ras.trace(CLASSNAME, "createDataSourceConnection",
							"Created Session." + "\n  " + "Session properties: "
									+ maskPasswords(tempProps).toString());
				}

				//
				// Allocate a screen
				//
				if (createTerm) {
					try {
						screen = createScreen();
					} catch (Throwable t) {
						createTerm = false;
						screen = null;
					}
				}

				HODRas.addHODRasListener(this);
				session.addTraceListener(this);

				//
				// Create a TextArea
				//
				if (createTextArea) {
					try {
						textArea = new TextArea();
					} catch (Throwable t) {
						textArea = null;
						createTextArea = false;
						Ras.traceException(CLASSNAME, "createDataSourceConnection", t,
								"Problem creating TextArea. Continuing w/out one.");
						Ras.logMessage(1L, CLASSNAME,
								"createDataSourceConnection", 4, RuntimeUtil.getMsgs(),
								"UNEXPECTED_EXCEPTION", "Unable to create TextArea.");
					}
				}

				//
				// Wrap the screen and text area in a Frame.
				//
				if (createTerm || createTextArea) {
					try {
						frame = displayFrame(screen, textArea, getTitle());
						frame.addWindowListener(this);
					} catch (Throwable t) {
						Ras.logMessage(4L, CLASSNAME,
								"createDataSourceConnection", 17, RuntimeUtil.getMsgs(),
								"UNEXPECTED_EXCEPTION", "Frame unable to display: "
										+ t.toString());
						// If frame is not displayable, don't use the text area
						// and screen either.
						createTextArea = false;
						createTerm = false;
						textArea = null;
						screen = null;
						frame = null;
					}
				}

				//
				// Wire the screen to the session
				//
				if (createTerm && screen != null) {
					try {
						wireSessionAndScreen(session, screen);
					} catch (Throwable t) {
						Ras.logMessage(4L, CLASSNAME,
								"createDataSourceConnection", 18, RuntimeUtil.getMsgs(),
								"UNEXPECTED_EXCEPTION",
								"cannot wire session to screen: " + t.toString());
						// If screen is not wireable, get rid of screen
						createTerm = false;
						screen = null;
					}
				}

				sessionState = 0;

				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "createDataSourceConnection",
							"com.ibm.eNetwork.beans.HOD.Session", "addCommListener", this);
				session.addCommListener(this);

				mySession = session;
				setScreen(screen);
				setFrame(frame);
				setTextArea(textArea);
				setDebugLevel(debugLevel);

				if (startCommunication) {
					long connectTimeout = connSpec.getAdjustedConnectTimeout();
					setTimeLimitMsecs(connectTimeout * 1000);

					connectToHost(session, sessionProps);
				}

				String sessionType = session.getSessionType();
				if (sessionType.equals("1")) {
					sessionType = "3270";
					hostLuName = session.getLUName();
				} else if (sessionType.equals("2")) {
					sessionType = "5250";
				} else if (sessionType.equals("3")) {
					sessionType = "";
				} else {
					sessionType = Conn.TYPE_UNKNOWN;
				}
				setConnType(sessionType);
				setConnDestination(session.getHost() + ":" + session.getPort());

				// obtain for this object a Pool reference
				// to pass to the HodConnInfo
				Pool myPool = getPool();
				getUser();

				super.connInfo = new HodConnInfo(getTitle(), getSpec(),
						(myPool != null) ? myPool.getPoolSpec().getPoolName() : "",
						getConnType(), getConnDestination(), getCreationDate(),
						getSerialNumber(), isPoolingEnabled(), "", session.getSessionID(),
						getHostLuName(), this, AdminUtil.getLocalAdminServer());

				if (startCommunication && logonSpec != null
						&& logonSpec.getLogonMacroFileName() != null) {
					runHodMacro(logonSpec, 1);
				}
			} catch (PropertyVetoException pvEx) {
				Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection",
						4, RuntimeUtil.getMsgs(), "HOD_SESSION_PROPS_NOT_ACCEPTABLE",
						maskPasswords(sessionProps).toString(), pvEx.toString());
				throw new ConnDiscarded(RteMsgs.genMsg(
						"HOD_SESSION_PROPS_NOT_ACCEPTABLE", maskPasswords(sessionProps).toString(),
						pvEx.getMessage()));
			} catch (ConnectTimeOutExpired cteEx) {
				if (!connSpec.getSingleLogon()) {
					if (mySession != null) {
						cleanupSession(session);
					}
					throw new ConnDiscarded(cteEx.getMessage());
				}
				throwConnRecoveryOrDiscarded(cteEx.getMessage());
			} catch (ConnDiscarded connDisc) {
				if (mySession != null) {
					cleanupSession(mySession);
				}
				throw connDisc;
			} catch (ConnException connEx) {
				if (!connSpec.getSingleLogon()) {
					if (mySession != null) {
						cleanupSession(mySession);
					}
					throw new ConnDiscarded(connEx.getMessage());
				}
				throwConnRecoveryOrDiscarded(connEx.getMessage());
			} catch (Exception ex) {
				Ras.logMessage(4L, CLASSNAME,
						"createDataSourceConnection", 5, RuntimeUtil.getMsgs(),
						"UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
				cleanupSession(mySession);
				throw new ConnDiscarded(ex.getMessage());
			} // end catch() blocks

		} finally {
			setHttpReq(null);
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "createDataSourceConnection", (HodConn) this);
		}
	}

	public String getClassLoaderChain(Object obj) {
		StringBuffer buf = new StringBuffer("--------------");

		// print out object
		buf.append("\nObject: " + obj.toString());

		// print out classloader chain
		try {
			buf.append("\nClass Loader Chain: ");
			ClassLoader ll = obj.getClass().getClassLoader();
			for (int i = 1; ll != null; i++) {
				buf.append("\n#" + (i) + ": " + ll.toString());
				ll = ll.getParent();
			}
		} catch (Exception e) {
			// ignored; the chain is only informational
		}
		buf.append("");
		return buf.toString();
	}

	/*
	 * prints out the contents of the Keyring associated with the context.
	 */
	protected String traceKeyRings(SSLContext context) {
		StringBuffer traceMsg = new StringBuffer(
				"Loaded certificates:\nTYPE\tCOMMON NAME\tORGANIZATION\tISSUED BY");
		Vector v = context.getKeyRing(0);
		java.util.Enumeration e = v.elements();
		SSLCert cert;
		while (e.hasMoreElements()) {
			cert = (SSLCert) e.nextElement();
			traceMsg.append("" + "" + cert.getNameComponent(0x01, 3)
					+ "\t" + cert.getNameComponent(0x01, 10));
		}
		v = context.getKeyRing(1);
		e = v.elements();
		while (e.hasMoreElements()) {
			cert = (SSLCert) e.nextElement();
			traceMsg.append("\nSITE\t" + cert.getNameComponent(0x01, 3)
					+ "\t" + cert.getNameComponent(0x01, 10) + "\t"
					+ cert.getNameComponent(0x00, 3));
		}

		v = context.getKeyRing(2);
		e = v.elements();
		Object[] os;
		SSLCert[] certs;
		while (e.hasMoreElements()) {
			os = (Object[]) e.nextElement();
			certs = (SSLCert[]) os[0];
			for (int j = 0; j < certs.length; j++) {
				cert = certs[j];
				traceMsg.append("\nPRIV\t" + cert.getNameComponent(0x01, 3)
						+ "\t" + cert.getNameComponent(0x01, 10) + "\t"
						+ cert.getNameComponent(0x00, 3));
			}
		}
		return traceMsg.toString();
	}

	/**
	 * 
	 * Verifies that the connection is still usable. A connection that needs
	 * recovery is handed to the pool manager for recovery, one that cannot be
	 * used is discarded.
	 * 
	 * @param req the information for the request
	 * @param beanRef reference to the caller bean
	 * @exception ConnException for exception conditions
	 * 
	 */
	public void verify(HttpServletRequest req, Object beanRef)
			throws ConnException {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "verify", (HodConn) this);

		boolean sessionUsable = false;
		final PoolMgr poolMgr = ConnMgr.getPoolManager();

		setHttpReq(req);
		setBeanRef(beanRef);
		try {
			if (poolMgr == null) {
				Ras.logMessage(4L, CLASSNAME, "verify", 6,
						RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", ""));
			}

			try {
				sessionUsable = isSessionUsable(false);
			} catch (final ConnRecoveryReqd crrEx) {
				poolMgr.recoverConn(this);
				throw crrEx;
			} catch (final ConnDiscarded cdEx) {
				poolMgr.discardConn(this, req, beanRef);
				throw cdEx;
			} catch (final Exception ex) {
				Ras.logMessage(4L, CLASSNAME, "verify", 7,
						RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util
								.getStackTrace(ex));
				cleanupSession(mySession);
				poolMgr.discardConn(this, req, beanRef);
				throw new ConnDiscarded(ex.getMessage());
			}
		} finally {
			setHttpReq(null);
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "verify");
		}	// end try..finally
	}

	/**
	 * This method is used to verify that the session is usable: the
	 * communication must be ready and, if a checkin screen description is
	 * known, the current screen must match it.
	 * 
	 * @return true if this session is in a usable state.
	 * 
	 * @exception ConnException
	 *              for exception conditions
	 * 
	 */

	boolean isReadyForUse(HttpServletRequest req, Object beanRef)
			throws ConnException {

		boolean sessionUsable = false;
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "isReadyForUse", (HodConn) this);

		setHttpReq(req);
		setBeanRef(beanRef);
		try {
			sessionUsable = isSessionUsable(true);
		} catch (Exception ex) {
			if (ex instanceof ConnException) {
				throw (ConnException) ex;
			}
			Ras.logMessage(4L, CLASSNAME, "isReadyForUse", 8,
					RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util
							.getStackTrace(ex));
			cleanupSession(mySession);
			throw new ConnDiscarded(ex.getMessage());
		} finally {
			setHttpReq(null);
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "isReadyForUse", new Boolean(sessionUsable));
		}	// end try..finally

		return sessionUsable;
	}

	/**
	 * 
	 * This method recovers this connection's session by reconnecting and
	 * playing the alternate logon macro, or the logon macro if there is none.
	 * 
	 */
	void recoverDataSourceConnection() throws ConnException {
		String altLogonMacro = null;
		String altLogonMacroFileName = null;
		int macroType = 3;

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "recoverDataSourceConnection", (HodConn) this);

		Session session = getConnection();
		HodConnSpec connSpec = (HodConnSpec) getSpec();

		if (session == null) {
			Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection",
					9, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "session");
			throw new ConnDiscarded(RteMsgs.genMsg(
					"INTERNAL_ERROR_ATTRIBUTE_NULL", "session"));
		}
		if (sessionProps == null) {
			Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection",
					10, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL",
					"sessionProps");
			throw new ConnDiscarded(RteMsgs.genMsg(
					"INTERNAL_ERROR_ATTRIBUTE_NULL", "sessionProps"));
		}
		if (connSpec == null) {
			Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection",
					11, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
			throw new ConnDiscarded(RteMsgs.genMsg(
					"INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
		}
		HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
		if (logonSpec == null) {
			altLogonMacro = null;
		} else {
			altLogonMacro = logonSpec.getAltLogonMacro();
			if (altLogonMacro == null) {
				altLogonMacro = logonSpec.getLogonMacro();
				altLogonMacroFileName = logonSpec.getLogonMacroFileName();
				macroType = 1;
			} else {
				altLogonMacroFileName = logonSpec.getAltLogonMacroFileName();
				macroType = 3;
			}
		}

		if (Ras.anyTracing)
			Ras.traceAPIEntry(CLASSNAME, "recoverDataSourceConnection",
					"com.ibm.eNetwork.beans.HOD.Session", "getCommStatus");
		if (session.getCommStatus() != 2) {
			if (Ras.anyTracing)
				Ras
						.trace(CLASSNAME, "recoverDataSourceConnection",
								"Connection is not INACTIVE. Stopping communication");

			initStartTimeMsecs();
			long disconnectTimeout = connSpec.getAdjustedDisconnectTimeout();
			setTimeLimitMsecs(disconnectTimeout * 1000);
			stopComm(session);
		}
		try {
			initStartTimeMsecs();
			long connectTimeout = connSpec.getAdjustedConnectTimeout();
			setTimeLimitMsecs(connectTimeout * 1000);
			connectToHost(session, sessionProps);

			if (altLogonMacroFileName != null) {
				runHodMacro(logonSpec, macroType);
			}
			isSessionUsable(true);
		} catch (ConnectTimeOutExpired cteEx) {
			// Stop comm before throwing the exception
			stopComm(session);
			throwConnRecoveryOrDiscarded(cteEx.getMessage());
		} catch (ConnException connEx) {
			stopComm(session);
			throwConnRecoveryOrDiscarded(connEx.getMessage());
		} catch (Exception ex) {
			Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection",
					12, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util
							.getStackTrace(ex));
			stopComm(session);
			throwConnRecoveryOrDiscarded(ex.getMessage());
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "recoverDataSourceConnection");
	}

	/**
	 * 
	 * This method prepares this connection for destruction. If the connection is
	 * still usable the logoff macro is executed. If the connection is a single
	 * logon connection that cannot be logged off, this method throws a
	 * ConnRecoveryReqd exception to the caller.
	 * 
	 * @param destroyType
	 *          e.g. IDLE_TIMEOUT
	 * @exception ConnRecoveryReqd
	 *              is thrown if all conn resources are to be released but this
	 *              conn is tagged for single logon reuse.
	 * @exception ConnDiscarded
	 *              is thrown if the connection cannot be recovered
	 * 
	 */
	void prepareForDestruction(HttpServletRequest req, Object beanRef,
			int destroyType) throws ConnException {

		HodConnSpec connSpec = (HodConnSpec) getSpec();
		HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
		String logoffMacro = null;
		String logoffMacroFileName = null;
		Session session = getConnection();
		getFrame();
		User myUser = getUser();
		String checkinScreenDescStr = null;
		Pool pool = getPool();
		PoolSpec poolSpec = null;

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "prepareForDestruction", (HodConn) this,
					beanRef, new Integer(destroyType));

		setHttpReq(req);
		setBeanRef(beanRef);

		try {
			super.prepareForDestruction(req, beanRef, destroyType);

			if (connSpec == null) {
				Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 13,
						RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
			}
			if (session == null) {
				Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 14,
						RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "session");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "session"));
			}
			if (pool == null) {
				Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 15,
						RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "pool");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "pool"));
			}
			poolSpec = pool.getPoolSpec();
			if (poolSpec == null) {
				Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 16,
						RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL",
						"pool.poolSpec");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "pool.poolSpec"));
			}

			boolean singleLogon = connSpec.isSingleLogon();

			// might have a situation where the destroy process can be invoked
			// on an instance of this class that was never started up
			{
				if (logonSpec != null) {
					logoffMacro = logonSpec.getLogoffMacro();
					logoffMacroFileName = logonSpec.getLogoffMacroFileName();
					checkinScreenDescStr = logonSpec.getCheckinScreenDesc();
				} else {
					logoffMacro = null;
					logoffMacroFileName = null;
				}
			}

			// If instance is being destroyed due to hats shutting down
			// and it doesn't need uid-recovery, just drop it.
			// If it does need recovery, will have to reconnect later
			// and run the logoff macro if one exists.
			// But the disconnect timeout value needs to be the regular value
			// or the connection may not be allowed to logoff completely.
			long disconnectTimeout;
			boolean isShuttingDown;
			if (destroyType != 0
					&& destroyType != 1) {
				disconnectTimeout = connSpec.getAdjustedDisconnectTimeout();
				isShuttingDown = false;
			} else {
				disconnectTimeout = 10; // Will be used as short time-limit of 10
																// secs
				isShuttingDown = true;
			}
			// returns the conn to the the uid pool if possible
			boolean uidRecoveryReqd;
			if (singleLogon) // Is a single logon, then recover
			{
				uidRecoveryReqd = true;
			} else {
				uidRecoveryReqd = false;
			}

			if (uidRecoveryReqd && myUser == null && logoffMacro == null) {
				if (!(logonSpec != null && logonSpec.getLogonMacro() != null)) {
					uidRecoveryReqd = false;
				}
			}

			boolean runLogoffMacro = true;
			boolean screenMatched = false;
			boolean eclErrRecvd = false;

			if (session.isCommReady()) {
				// If there is a checkin screen, the logoff macro is only run
				// when the current screen matches it
				if (checkinScreenDescStr != null && poolSpec.isPoolingEnabled())
				{
					ECLScreenDesc currScreenDesc = new ECLScreenDesc(checkinScreenDescStr);
					ECLSDOIA esd = currScreenDesc.GetSDOIA();
					if (esd != null)
						esd.SetOIAType(0);
					ECLPS eclPs = session.getECLSession().GetPS();
					try {
						screenMatched = ECLScreenReco.IsMatch(eclPs, currScreenDesc);
					} catch (ECLErr eclEx) {
						eclErrRecvd = true;
					}

					if (!screenMatched || eclErrRecvd) {
						if (Ras.anyTracing) {
							StringBuffer traceBuf = new StringBuffer(2200);
							appendHodScreen(traceBuf);
							Ras.trace(CLASSNAME, "prepareForDestruction",
									"Screen match failed on screen :\n\t", traceBuf + "\n"
											+ "Checkin screen description :\n\t"
											+ checkinScreenDescStr);
						}
						runLogoffMacro = false;
					}
				}
			} else {
				runLogoffMacro = false;
			}

			// If instance is being destroyed due to hats shutting down
			// and it doesn't need uid-recovery, just drop it.
			// If it does need recovery, will have to reconnect later
			if (isShuttingDown && !uidRecoveryReqd) {
				runLogoffMacro = false;
			}
			// If no logoff macro or file
			if (logonSpec == null || logoffMacroFileName == null) {
				runLogoffMacro = false;
			}

			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "prepareForDestruction", "destroyType = "
						+ destroyType + ", " + getTitle() + ", " + "Conn state = "
						+ getState() + ", " + "User object = " + myUser + ", "
						+ "uidRecoveryReqd = " + uidRecoveryReqd + ", "
						+ "logon stuff null = "
						+ (logonSpec == null || logoffMacro == null) + ", "
						+ "runLogoffMacro = " + runLogoffMacro);

			initStartTimeMsecs();
			setTimeLimitMsecs(disconnectTimeout * 1000);

			if (runLogoffMacro) {
				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "prepareForDestruction",
							"com.ibm.eNetwork.beans.HOD.Session", "isCommReady");
				if (session.isCommReady()) {
					try {
						runHodMacro(logonSpec, 2);
					} catch (ConnException connEx) {
						if (uidRecoveryReqd) {
							if (!isShuttingDown) {
								stopComm(session);
								throwConnRecoveryOrDiscarded(connEx.getMessage());
							} else {
								logUnrecoverableConnection();
							}
						}
					}
				} else {
					if (uidRecoveryReqd) {
						if (!isShuttingDown) {
							throwConnRecoveryOrDiscarded();
						} else {
							logUnrecoverableConnection();
						}
					}
				}

			} else {
				if (uidRecoveryReqd) {
					// Can't run the logoff macro but still need to
					// free the uid. Stop communications, unless at
					// hats shutdown time
					// then log message and discard the instance
					if (!isShuttingDown) {
						if (session.isCommReady()) {
							stopComm(session);
						}
						// Do UID recovery now
						throwConnRecoveryOrDiscarded();
					} else {
						logUnrecoverableConnection();
					}
				}
			}

			cleanupSession(session);

		} catch (Exception ex) {
			if (ex instanceof ConnException) {
				throw (ConnException) ex;
			}

			Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 17,
					RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util
							.getStackTrace(ex));
			cleanupSession(session);
			throw new ConnDiscarded(ex.getMessage());
		} finally {
			setHttpReq(null);
			setBeanRef(null);
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "prepareForDestruction");
		}
	}

	void logUnrecoverableConnection() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "logUnreconverableConnection", (HodConn) this);

		User user = getUser();
		UserPool userPool = getUserPool();
		Session session = getConnection();
		Ras.logMessage(4L, CLASSNAME, "logUnrecoverableConnection", 18,
				RuntimeUtil.getMsgs(), "USERID_NEEDS_RECOVERY", (user == null) ? "null"
						: user.getName(), (userPool == null) ? "null" : userPool
						.getPoolName(), (session == null) ? "null" : session.getHost());
	}

	/**
	 * This method starts communication on this connection's session and waits,
	 * within the connect timeout, until the connection is ready and a host
	 * screen has arrived.
	 * 
	 * @exception ConnException
	 *              thrown on error conditions
	 * @exception ConnectTimeOutExpired
	 *              this exception is thrown if the connect time expires before
	 *              the successful return of this method
	 * 
	 */
	public void connect() throws ConnException, ConnectTimeOutExpired {

		long connectTimeout = getSpec().getAdjustedConnectTimeout();
		setTimeLimitMsecs(connectTimeout * 1000);
		connectToHost(getConnection(), sessionProps);
	}

	private void addCommListener() {
		mySession.addCommListener(this);
		isCommListener = true;
	}

	private void addPSListener() {
		mySession.addPSListener(this);
		isPSListener = true;
        receivedPSEvent = false;
	}

	private void removeCommListener() {
		if (isCommListener) {
			mySession.removeCommListener(this);
			isCommListener = false;
		}
	}

	private void removePSListener() {
		if (isPSListener) {
			mySession.removePSListener(this);
			isPSListener = false;
		}
	}

	private void traceSecurityInfo() {
		String sslProperty = (String) sessionProps.get("SSL");
		if (sslProperty != null && sslProperty.equals("true")) {
			String sslTraceText;
			try {
				Class.forName("CustomizedCAs");
				sslTraceText = "is available";
			} catch (ClassNotFoundException e) {
				sslTraceText = "is not available";
			}
			Ras.trace(524288L, CLASSNAME, "connectToHost",
					"SSL enabled: CustomizedCAs.class " + sslTraceText);
		}
	}

	/**
	 * This method is used to connect to a host.
	 * 
	 * @param session
	 *          is the session used to connect
	 * 
	 * @param sessionProps
	 *          are the HOD session properties
	 * 
	 * 
	 */
	public void connectToHost(Session session, Properties sessionProps)
			throws ConnException, ConnectTimeOutExpired {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "connectToHost", maskPasswords(sessionProps), getTitle());

		try {
			addCommListener();
      		addPSListener();
			traceSecurityInfo();
			long timeLeft = getTimeLeftMsecs();

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "connectToHost",
						"com.ibm.eNetwork.beans.HOD.Session", "startCommunication");
			session.startCommunication();
			if (Ras.anyTracing)
				Ras.traceAPIExit(CLASSNAME, "connectToHost",
						"com.ibm.eNetwork.beans.HOD.Session", "startCommunication");
			setTimeCommStarted(System.currentTimeMillis());

			waitForConnectionReady(timeLeft);
			if (sessionState != 5) {
				if (sessionState == 4) {
					Ras.logMessage(4L, CLASSNAME, "connectToHost", 20,
							RuntimeUtil.getMsgs(), "HOD_SESSION_ACTIVE_BUT_NOT_READY",
							maskPasswords(sessionProps).toString());
				} else {
					String sslProperty = (String) sessionProps.get("SSL");
					if ((sslProperty != null) && (sslProperty.equals("true"))) {
						Ras.logMessage(4L, CLASSNAME, "connectToHost", 53,
								RuntimeUtil.getMsgs(), "HOD_CANNOT_CONNECT_SSL",
								maskPasswords(sessionProps).toString() + " ("
										+ HODWatcher.getCommStatus(sessionState) + ")");
					} else {
						Ras.logMessage(4L, CLASSNAME, "connectToHost", 21,
								RuntimeUtil.getMsgs(), "HOD_CANNOT_CONNECT",
								maskPasswords(sessionProps).toString() + " ("
										+ HODWatcher.getCommStatus(sessionState) + ")");
					}
				}
				throw new ConnDiscarded(((ProductMsgs) RuntimeUtil.getMsgs()).get(
						"HOD_CANNOT_CONNECT",
						maskPasswords(sessionProps).toString() + " ("
								+ HODWatcher.getCommStatus(sessionState) + ")"));
			}

			timeLeft = getTimeLeftMsecs();
			waitForUsableScreen(timeLeft);
		} catch (ConnectTimeOutExpired cteEx) {
			String msg = RteMsgs.genMsg("CONNECT_TIMEOUT_EXPIRED") + " "
					+ cteEx.getMessage();
			Ras.logUnkeyedMessage(4L, CLASSNAME, "connectToHost", msg);
			throw new ConnectTimeOutExpired(msg);
		} catch (InterruptedException intEx) {
			Ras.logMessage(4L, CLASSNAME, "connectToHost", 19,
					RuntimeUtil.getMsgs(), "RECEIVED_INTERRUPTEDEXCEPTION",
					intEx.getMessage());
			throw new ConnDiscarded(new HatsMsgs().get(
					"RECEIVED_INTERRUPTEDEXCEPTION", intEx.getMessage()));
		} finally {
			removeCommListener();
		    removePSListener();

			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "connectToHost");
		}
	}

	private void waitForConnectionReady(long timeLeft) throws InterruptedException, ConnDiscarded {
    	// wait to get a CONNECTION_READY event from
		// the CommEvent handler for this instance.
		synchronized (commEventSynchObj) {
			// if here after we get the CommEvent, go
			// ahead and bail out instead of running
			// up against the time limit.
			if (sessionState != 5) {
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME, "waitForConnectionReady",
							"waiting for CONNECTION_READY - " + (timeLeft) + " msecs");
				notifyOnCommEvent = true;
				commEventSynchObj.wait(timeLeft);
				notifyOnCommEvent = false;

				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME, "waitForConnectionReady",
							"wait completed "
									+ HODWatcher.getCommStatus(sessionState));
			}
		}
	}

	private void waitForUsableScreen(long timeLeft) throws InterruptedException,
			ConnDiscarded {
		// once the connection is ready, wait for
		// a PS report to signal the session
		// connection available.
		synchronized (psEventSynchObj) {
			if (!receivedPSEvent) {
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME, "waitForUsableScreen",
							"waiting for PS Event - " + (timeLeft) + "");

				notifyOnPSEvent = true;
				psEventSynchObj.wait(timeLeft);
				notifyOnPSEvent = false;

				if (Ras.anyTracing) 
					Ras.trace(1048576L, CLASSNAME, "waitForUsableScreen", "wait completed");
            }
        }

		if (!receivedPSEvent) {
			Ras.logMessage(4L, CLASSNAME, "waitForUsableScreen", 22,
					new HatsMsgs(), "MSG_SESSION_READY_NO_HOST_SCREEN",
					maskPasswords(sessionProps).toString() + " ("
							+ HODWatcher.getCommStatus(sessionState) + ")");
			throw new ConnDiscarded(new HatsMsgs()
					.get("MSG_SESSION_READY_NO_HOST_SCREEN", maskPasswords(sessionProps)
							.toString()
							+ " (" + HODWatcher.getCommStatus(sessionState) + ")"));
		}
	}

	/**
	 * Returns a copy of the session properties with the values of the
	 * password properties hidden, for the log and the trace.
	 */
	private static Properties maskPasswords(Properties props) {
		Properties masked = (Properties) props.clone();
		for (Enumeration keys = props.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			if (String.valueOf(key).toLowerCase().indexOf("password") >= 0)
				masked.put(key, "********");
		}
		return masked;
	}

  	// We need to know when the PS updates and ignore blank screens properly.
    public void PSEvent(com.ibm.eNetwork.beans.HOD.event.PSEvent evt) {
    	final int start = evt.getStart();
    	final int end = evt.getEnd();
    	
    	// Be defensive about the order of start and end.
    	final ECLPS eclps = evt.getPS();
    	int effectiveStart = start;
    	int effectiveEnd = end;
    	if (effectiveEnd < effectiveStart) {
    		int temp = effectiveStart;
    		effectiveStart = effectiveEnd;
    		effectiveEnd = temp;
    	}
    	final int psEvLength = effectiveEnd - effectiveStart + 1;
    	final char[] scrn = new char[psEvLength + 1]; 
    	String theScreenString;
        try {
            eclps.GetString(scrn, scrn.length, effectiveStart, psEvLength);
            theScreenString = new String(scrn);
        }
        catch (ECLErr ee) {
            theScreenString = "";
        }
	    if (Ras.anyTracing)
	      	Ras.trace(524288L, CLASSNAME, "PSEvent", "received PS Event: "
            		+ "start(" + start + ") end(" + end + ")" +
            		"\n" +
            		theScreenString);

	    String trimmed = theScreenString.trim();
	    if (Ras.anyTracing) {
	    	Ras.trace(524288L, CLASSNAME, "PSEvent", "Trimmed:\n["
	    			+ trimmed + "]");
	    }

	    HodConnSpec connSpec = (HodConnSpec) getSpec();
    	final String ignoreBlankPS = connSpec.getClassSettings().get("com.ibm.hats.common.NextScreenSettings", "ignoreBlankStartupPS");
        if ((ignoreBlankPS == null) || ignoreBlankPS.equals("true")) {
        	if (trimmed.equals("")) {
                if (Ras.anyTracing)
            	  	Ras.trace(524288L, CLASSNAME, "PSEvent", "Ignoring this blank PS event");		
	  	        return;
        	}
        }
        
        setTimePSEvent(System.currentTimeMillis());
		
      	synchronized(psEventSynchObj) {
      		receivedPSEvent = true;
			if (notifyOnPSEvent) {
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME, "PSEvent", "sending notification about PS event");
				psEventSynchObj.notify();
			}
		}
    }

	private void stopComm(Session session) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "stopComm", printCommStatus(sessionState),
					getTitle());

		try {
			if (session.isCommReady() || session.isCommStarted()) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "stopComm",
							"sessionState == " + printCommStatus(sessionState));
					Ras.traceAPIEntry(CLASSNAME, "stopComm",
							"com.ibm.eNetwork.beans.HOD.Session", "stopCommunication()");
				}
				session.stopCommunication();
				synchronized (commEventSynchObj) {
					if (sessionState != 2) {
						long remainingTimeMsecs = getTimeLeftMsecs();
						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "stopComm",
									"waiting for CONNECTION_INACTIVE - " + (remainingTimeMsecs)
											+ " msecs");
						notifyOnCommEvent = true;
						commEventSynchObj.wait(remainingTimeMsecs);
						notifyOnCommEvent = false;
						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "stopComm", "wait completed");
					}
				}
			}
		} catch (InterruptedException intEx) {
			// can't think of why this would arise.
		} catch (ConnectTimeOutExpired cteEx) {
			// not a special case for the current caller.
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "stopComm");
	}

	private void cleanupSession(Session session) {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "cleanupSession", getTitle());

		if (session != null) {
			// Stop communication before disposing of the session.
			stopComm(session);

			// Play nice with HOD and de-register all listeners
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "cleanupSession",
						"com.ibm.eNetwork.beans.HOD.Session", "removeCommListener", (HodConn) this);
			session.removeCommListener((HodConn) this);
			((HODBean) session).removeTraceListener(this);

			Screen screen;
			if ((screen = getScreen()) != null) {
				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "cleanupSession",
							"com.ibm.eNetwork.beans.HOD.Screen", "dispose");

				unwireSessionAndScreen(session, screen);
				Frame frame;
				//
				// We have to remove any previous frame!
				//
				if ((frame = getFrame()) != null) {
					frame.removeAll();
				}
				screen.dispose();
				setScreen(null);
			}

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "cleanupSession",
						"com.ibm.eNetwork.beans.HOD.Session", "dispose");
			session.dispose();
			mySession = null;
		}
		HODRas.removeHODRasListener(this);

		removeFrame();

		// freeUser() may throw a ConnException in the single-logon case;
		// it is ignored here.
		try {
			freeUser();
		} catch (ConnException connEx) {
			// nothing to do here.
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "cleanupSession");
	}

	private void runHodMacro(HodLogonSpec logonSpec, int macroType)
			throws ConnException, ConnectTimeOutExpired {
		int retryCount = 0;

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "runHodMacro", logonSpec, new Integer(
					macroType), getTitle());

		Session session = getConnection();
		boolean macroCleanupReqd = false;
		String macroString = null;
		String macroFileName = null;
		MacroScreens parsedMacro = null;

		try {
			macroTypeRunning = macroType;

			if (macroType == 1) {
				macroString = logonSpec.getLogonMacro();
				macroFileName = logonSpec.getLogonMacroFileName();
				parsedMacro = logonSpec.getParsedLogonMacro();
			} else if (macroType == 2) {
				macroString = logonSpec.getLogoffMacro();
				macroFileName = logonSpec.getLogoffMacroFileName();
				parsedMacro = logonSpec.getParsedLogoffMacro();
			} else if (macroType == 3) {
				macroString = logonSpec.getAltLogonMacro();
				macroFileName = logonSpec.getAltLogonMacroFileName();
				parsedMacro = logonSpec.getParsedAltLogonMacro();
			}

			if (macroString == null) {
				// load the macro on demand
				macroString = loadMacro(logonSpec, macroFileName);
			}

			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "runHodMacro", macroFileName,
						getBeginningOf(macroString), parsedMacro);

			this.macroFileName = macroFileName;

			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "runHodMacro", "instantiating Macro bean");
			macro = new Macro();

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "init", macro);
			macro.init();

			// macro listeners and properties
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Session", "addCommListener",
						(HodConn) this, macroFileName);
			session.addCommListener((CommListener) macro);
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "addMacroRuntimeListener",
						(HodConn) this);
			macro.addMacroRuntimeListener(this);
			HODRasSettings hrSettings = HODRas.getHODRasSettings();

			try {
				macro.setTraceLevel(hrSettings.getMacroTracingLevel());
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "setTraceLevel", new Integer(
								hrSettings.getMacroTracingLevel()));
				((HODBean) macro).addTraceListener(this);

				// make sure that the the macro tracer is
				// set up.
				connMgr = ConnMgr.getManager();
				if (connMgr != null) {
					connMgr.setupMacroTracerIfNecessary();
				}
			} catch (java.beans.PropertyVetoException pvEx) {
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "addMacroParseListener",
						(HodConn) this);
			macro.addMacroParseListener(this);
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro",
						"addMacroCustomActionListener", (HodConn) this);
			macro.addMacroCustomActionListener(this);

			long remainingTimeMsecs = getTimeLeftMsecs();

			// Wait for the macro to reach STATE_EMPTY
			macroCleanupReqd = false;
			synchronized (macroEvSynchObj) {
				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
							"com.ibm.eNetwork.beans.HOD.Macro", "getState");
				macroState = macro.getState();
				if (macroState != 6) {
					if (Ras.anyTracing)
						Ras
								.trace(
										CLASSNAME,
										"runHodMacro",
										"Waiting for macroState to become STATE_EMPTY: macroState == "
												+ printMacroState(macroState));
					notifyOnMacroStateChange = true;
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "runHodMacro",
								"waiting for STATE_EMPTY - " + (remainingTimeMsecs)
										+ " msecs" + " " + "macroState == "
										+ printMacroState(macroState));
					macroEvSynchObj.wait(remainingTimeMsecs);
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "runHodMacro", "wait completed",
								printMacroState(macroState));
					notifyOnMacroStateChange = false;

					if (macroState != 6) {
						Ras
								.logMessage(4L, CLASSNAME,
										"runHodMacro",
										23,
										RuntimeUtil.getMsgs(),
										"HOD_MACRO_STATE_EMPTY_NOT_REACHED",
										printMacroState(macroState));
						macroCleanupReqd = true;
					}
				}
			}
			if (macroCleanupReqd) {
				cleanupMacro(macro);
				throw new ConnDiscarded(RteMsgs.genMsg("HOD_MACRO_STATE_EMPTY_NOT_REACHED",
						printMacroState(macroState)));
			}

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "clear");

			macro.clear();

			if (parsedMacro == null) {
				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
							"com.ibm.eNetwork.beans.HOD.Macro", "setMacro", macroFileName,
							getBeginningOf(macroString));
				macroParseFailure = false;
				macro.setMacro(macroString);
				if (macroParseFailure) {
					macroParseFailure = false;
					cleanupMacro(macro);
					throw new ConnDiscarded(RteMsgs.genMsg("HOD_MACRO_PARSE_FAILURE",
							macroFileName));
				}
				if (macro.canUseSetParsedMacro()) {
					parsedMacro = macro.getParsedMacro();
					if (macroType == 1) {
						logonSpec.setParsedLogonMacro(parsedMacro);
					} else if (macroType == 2) {
						logonSpec.setParsedLogoffMacro(parsedMacro);
					} else if (macroType == 3) {
						logonSpec.setParsedAltLogonMacro(parsedMacro);
					}
				}
			} else {
				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
							"com.ibm.eNetwork.beans.HOD.Macro", "setParsedMacro",
							parsedMacro, getBeginningOf(macroString));
				macro.setParsedMacro((MacroScreens) parsedMacro.clone());
			}

			HodConnSpec connSpec = (HodConnSpec) getSpec();

			boolean initPromptFlag;
			if (connSpec.isWelEnabled()) {
				initPromptFlag = false;
			} else {
				initPromptFlag = true;
			}
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "setInitialPrompt",
						new Boolean(initPromptFlag));
			macro.setInitialPrompt(initPromptFlag);

			if (connSpec.isWelEnabled()) {
				SSOMacro.storeCorrelators(session.getECLSession(), getHttpReq(),
						connSpec);

			}
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "runHodMacro", "Playing macro: " + macroFileName);
			macroPromptFailure = false;
			macroPlayFailure = false;
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "play");
			getBeanRef();
			macro.play();

			int macroStateOnWaitUnblock;
			synchronized (macroEvSynchObj) {
				macroStateOnWaitUnblock = macroState;
				if (macroState != 1) {
					remainingTimeMsecs = getTimeLeftMsecs();
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "runHodMacro", "waiting for STATE_STOPPED - "
								+ (remainingTimeMsecs) + " msecs");
					notifyOnMacroStateChange = true;
					macroEvSynchObj.wait(remainingTimeMsecs);
					if (Ras.anyTracing)
						Ras.traceAPIEntry(CLASSNAME, "runHodMacro",
								"com.ibm.eNetwork.beans.HOD.Macro", "getState");
					notifyOnMacroStateChange = false;
					macroStateOnWaitUnblock = macroState;
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "runHodMacro", "wait completed",
								printMacroState(macroState),
								"macroPromptFailure = " + macroPromptFailure,
								"macroPlayFailure = " + macroPlayFailure);
				}
			}

			// check if getPrompts was called with an invalid argument
			// or an exception was thrown when it was called.
			if (macroPromptFailure) {
				macroPromptFailure = false;
				cleanupMacro(macro);
				throw new ConnException(RteMsgs.genMsg("PROMPT_PARAMS_UNAVAILABLE"));
			}

			if (macroConnectionDown) {
				macroConnectionDown = false;
			}

			if (macroPlayFailure) {
				macroPlayFailure = false;
				cleanupMacro(macro);
				throw new ConnException(RteMsgs.genMsg("HOD_MACRO_STATE_PLAY_ERROR",
						macroFileName));
			}

			if (macroStateOnWaitUnblock != 1) {
				StringBuffer logBuf = new StringBuffer(2200);
				appendHodScreen(logBuf);

				cleanupMacro(macro);
				if (macroStateOnWaitUnblock == 2) {
					Ras.logMessage(4L, CLASSNAME, "runHodMacro", 24,
							RuntimeUtil.getMsgs(), "HOD_MACRO_PLAY_TIMED_OUT1", macroFileName,
							getBeginningOf(macroString), logBuf.toString());
					throw new ConnException(RteMsgs.genMsg("HOD_MACRO_PLAY_TIMED_OUT1", "",
							"", ""));
				}
				Ras.logMessage(4L, CLASSNAME, "runHodMacro", 25,
						RuntimeUtil.getMsgs(), "HOD_MACRO_PLAY_PROBLEM", macroFileName,
						printMacroState(macroStateOnWaitUnblock), getBeginningOf(macroString),
						logBuf.toString());
				throw new ConnException(RteMsgs.genMsg("HOD_MACRO_PLAY_PROBLEM", "", "",
						"", ""));
			}
			// No exception was thrown - assume macro played successfully
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "runHodMacro", "Macro finished playing");
		} catch (InterruptedException intEx) {
			Ras.logMessage(4L, CLASSNAME, "runHodMacro", 26,
					RuntimeUtil.getMsgs(), "RECEIVED_INTERRUPTEDEXCEPTION",
					intEx.getMessage());
			throw new ConnException(RteMsgs.genMsg("RECEIVED_INTERRUPTEDEXCEPTION",
					intEx.getMessage()));
		} catch (PropertyVetoException pvEx) {
			Ras.logMessage(4L, CLASSNAME, "runHodMacro", 27,
					RuntimeUtil.getMsgs(), "HOD_PROPERTY_VETO_EXCEPTION", pvEx.getMessage());
			throw new ConnDiscarded(RteMsgs.genMsg("HOD_PROPERTY_VETO_EXCEPTION",
					pvEx.getMessage()));
		} catch (MacroException macEx) {
			Ras.logMessage(4L, CLASSNAME, "runHodMacro", 28,
					RuntimeUtil.getMsgs(), "HOD_MACRO_EXCEPTION", macEx.getMessage());
			throw new ConnException(RteMsgs.genMsg("HOD_MACRO_EXCEPTION", macEx
					.getMessage()));
		} catch (ConnectTimeOutExpired cteEx) {
			Ras.logMessage(4L, CLASSNAME, "runHodMacro", 29,
					RuntimeUtil.getMsgs(), "HOD_MACRO_PLAY_TIMED_OUT2", macroFileName,
					getBeginningOf(macroString), cteEx.getMessage());
			throw new ConnException(RteMsgs.genMsg("HOD_MACRO_PLAY_TIMED_OUT2",
					macroFileName, getBeginningOf(macroString), cteEx.getMessage()));
		} finally {
			// cleanupMacro() may already have been called earlier in this
			// method; calling it again here is harmless.
			cleanupMacro(macro);
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "runHodMacro");
		}

	}

	private static String loadMacro(HodLogonSpec logonSpec, String macroFileName) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "loadMacro", (null == logonSpec) ? "null"
					: logonSpec.getName(), macroFileName);
		String returnMacroString = null;
		if (logonSpec != null && macroFileName != null) {
			try {
				String qualName = logonSpec.getName();
				int indexOfSlash = qualName.lastIndexOf("/");
				String applicationName;
				if (indexOfSlash == -1) {
					applicationName = "/";
				} else {
					applicationName = qualName.substring(0, indexOfSlash);
				}

				String trimExtension = "";
				if (macroFileName.endsWith(trimExtension))
					macroFileName = macroFileName.substring(0, macroFileName
							.lastIndexOf(trimExtension));

				AppManager manager = AppManager.getInstance();
				Application app = manager.getApplication(applicationName);
	            ResourceLoader loader = app.getResourceLoader();
	            HMacro hmac = loader.getMacro(applicationName, macroFileName);
				returnMacroString = hmac.getMacro();
			} catch (Exception e) {
				Ras.traceException(CLASSNAME, "loadMacro", e);
			}
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "loadMacro", returnMacroString);
		return returnMacroString;
	}

	private void cleanupMacro(Macro macro) {
		Session session = getConnection();
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "cleanupMacro", getTitle());

		if (macro != null) {
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "cleanupMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "stop");
			macro.stop();
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "cleanupMacro",
						"com.ibm.eNetwork.beans.HOD.Session", "removeCommListener",
						macroFileName);
			session.removeCommListener((CommListener) macro);
			try {
				if (Ras.anyTracing)
					Ras.traceAPIEntry(CLASSNAME, "cleanupMacro",
							"com.ibm.eNetwork.beans.HOD.Macro",
							"removeMacroRuntimeListener", (HodConn) this);
				macro.removeMacroRuntimeListener(this);
				((HODBean) macro).removeTraceListener(this);

				macro.removeMacroCustomActionListener(this);
				macro.removeMacroParseListener(this);
			} catch (MacroException e) {
			}

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "cleanupMacro",
						"com.ibm.eNetwork.beans.HOD.Macro", "dispose");
			macro.dispose();
			macro = null;
			macroFileName = "";
		}
		HodConnSpec connSpec = (HodConnSpec) getSpec();
		if (connSpec.isWelEnabled()) {
			SSOMacro.removeCorrelators(session.getECLSession());
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "cleanupMacro");
	}

	private boolean isSessionUsable(boolean checkCurrScreen) throws ConnException {
		boolean sessionUsable = true;
		HodConnSpec connSpec = (HodConnSpec) getSpec();
		ECLScreenDesc checkinScreenDesc = null;

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "isSessionUsable", (HodConn) this, getTitle());

		Session session = getConnection();
		if (connSpec != null) {
			boolean singleLogon = connSpec.getSingleLogon();
			HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
			if (logonSpec != null && checkCurrScreen) {
				String checkinScreenDescStr = logonSpec.getEmbeddedCheckinScreenDesc();
				if ((checkinScreenDescStr == null || "".equals(checkinScreenDescStr))
						&& logonSpec.getLogonMacroFileName() != null) {
					// For performance, only compile and parse the logon macro
					// when it's necessary to find the checkin screen desc.
					try {
						String macroString = loadMacro(logonSpec, logonSpec
								.getLogonMacroFileName());
						Macro macro = new Macro();
						macro.init();
						macro.setMacro(macroString);
						checkinScreenDesc = getExitScreenDesc(macro, logonSpec
								.getCheckinScreenDescFileName());
					} catch (Throwable t) {
						// fall back to the embedded checkin screen desc below
					}
				}
				if (checkinScreenDesc == null && checkinScreenDescStr != null
						&& !"".equals(checkinScreenDescStr)) {
					checkinScreenDesc = new ECLScreenDesc(checkinScreenDescStr);
				}

			}

			if (session == null) {
				Ras.logMessage(4L, CLASSNAME, "isSessionUsable", 31,
						RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "session");
				throw new ConnDiscarded(RteMsgs.genMsg(
						"INTERNAL_ERROR_ATTRIBUTE_NULL", "session"));
			}

			initStartTimeMsecs();
			long disconnectTimeout = connSpec.getAdjustedDisconnectTimeout();
			setTimeLimitMsecs(disconnectTimeout * 1000);

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "isSessionUsable",
						"com.ibm.eNetwork.beans.HOD.Session", "isCommReady");

			if (!session.isCommReady()) {
				if (!singleLogon) // can't recover but good for single logon
				{
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "isSessionUsable", "HODConn object "
								+ getTitle() + " needs to be discarded because "
								+ "the connection is down");
					cleanupSession(session);
					throw new ConnDiscarded(RteMsgs.genMsg(
							"CONN_DISCARDED_CONNECTION", getTitle()));
				} else {
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "isSessionUsable", "HODConn object "
								+ getTitle() + " needs to be recovered");
					if (Ras.anyTracing)
						Ras.traceAPIEntry(CLASSNAME, "isSessionUsable",
								"com.ibm.eNetwork.beans.HOD.Session", "getCommStatus");
					if (session.getCommStatus() != 2) {
						stopComm(session);
					}
					throwConnRecoveryOrDiscarded(RteMsgs.genMsg("CONN_NEEDS_RECOVERY",
							getTitle()));
				}
			}

			if (checkCurrScreen) {
				boolean screenMatched = false;
				boolean eclErrRecvd = false;

				if (checkinScreenDesc != null) {
					if (Ras.anyTracing)
						Ras.trace(524288L, CLASSNAME, "isSessionUsable",
								"Comparing checkin screen [{0}]", checkinScreenDesc.toString());
					ECLSDOIA esd = checkinScreenDesc.GetSDOIA();
					if (esd != null)
						esd.SetOIAType(0);
					if (Ras.anyTracing)
						Ras.traceAPIEntry(CLASSNAME, "isSessionUsable",
								"com.ibm.eNetwork.beans.HOD.Session", "getECLSession");
					ECLPS eclPs = session.getECLSession().GetPS();
					try {
						screenMatched = ECLScreenReco.IsMatch(eclPs, checkinScreenDesc);
					} catch (ECLErr eclEx) {
						eclErrRecvd = true;
					}
					if (!screenMatched || eclErrRecvd) {
						StringBuffer logBuf = new StringBuffer(2200);
						appendHodScreen(logBuf);

						Ras.logMessage(1L, CLASSNAME, "isSessionUsable", 32,
								RuntimeUtil.getMsgs(), "CHECKIN_SCREEN_MISMATCH", getTitle(),
								eclErrRecvd ? "true" : "false", checkinScreenDesc.toString(),
								logBuf.toString());
						if (!singleLogon) // can't recover but good for single logon
						{
							if (Ras.anyTracing)
								Ras.trace(CLASSNAME, "isSessionUsable", "HODConn object "
										+ getTitle()
										+ " needs to be discarded because the checkin "
										+ "screen did not match");
							cleanupSession(session);
							throw new ConnDiscarded(RteMsgs.genMsg("CONN_DISCARDED_SCREEN",
									getTitle()));
						} else {

							if (Ras.anyTracing)
								Ras.trace(CLASSNAME, "isSessionUsable",
										"Checkin Screen did not match for\n\t"
												+ checkinScreenDesc.toString() + "\n\t"
												+ "singlelogon HODConn object =" + getTitle(),
										new Boolean(eclErrRecvd));

							stopComm(session);
							throwConnRecoveryOrDiscarded(RteMsgs.genMsg("CONN_NEEDS_RECOVERY",
									getTitle()));
						}
					} // End of isMatch() fails
				}
			}
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "isSessionUsable");
			return sessionUsable;
		} else {
			Ras.logMessage(4L, CLASSNAME, "isSessionUsable", 30,
					RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
			cleanupSession(session);
			throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL",
					"ConnSpec"));
		}
	}

	private void throwConnRecoveryOrDiscarded(String msg) throws ConnDiscarded,
			ConnRecoveryReqd {

		if (RuntimeUtil.RteIsRunning()) {
			User user = getUser();
			HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
			HodConnSpec connSpec = (HodConnSpec) getSpec();
			boolean altLogonMacroExists = false;
			boolean recoveryReqd = false;
			boolean elfEnabled = false;

			if (logonSpec != null)
				if (logonSpec.getAltLogonMacro() != null)
					altLogonMacroExists = true;
			if (connSpec != null)
				if (connSpec.isElfEnabled())
					elfEnabled = true;
			if (user != null) {
				recoveryReqd = true;
			} else if (altLogonMacroExists) {
				recoveryReqd = true;
			}

			if (recoveryReqd) {
				if (msg != null) {
					throw new ConnRecoveryReqd(msg);
				} else {
					throw new ConnRecoveryReqd();
				}
			} else {
				cleanupSession(getConnection());
				if (msg != null) {
					throw new ConnDiscarded(msg);
				} else {
					throw new ConnDiscarded();
				}
			}
		} else {
			cleanupSession(getConnection());
			logUnrecoverableConnection();
			if (msg != null) {
				throw new ConnDiscarded(msg);
			} else {
				throw new ConnDiscarded();
			}
		}
	}

	private void throwConnRecoveryOrDiscarded() throws ConnDiscarded,
			ConnRecoveryReqd {
		throwConnRecoveryOrDiscarded(null);
	}

	public void CommEvent(CommEvent commEv) {
		sessionState = commEv.getCommStatus();
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "CommEvent", "Received: "
					+ printCommStatus(sessionState), getTitle());

		synchronized (commEventSynchObj) {
			// only CONNECTION_READY and CONNECTION_INACTIVE wake up a waiter
			if (notifyOnCommEvent
					&& (sessionState == 5 || sessionState == 2)) {
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME, "CommEvent",
							"sending notification about event "
									+ printCommStatus(sessionState) + ""
									+ commEventSynchObj + "" + getTitle());

				commEventSynchObj.notify();
			}
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "CommEvent");
	}

	// Extract events are not expected; they are only logged.
	public void macroExtractEvent(MacroExtractEvent extractEv) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "macroExtractEvent");
		Ras.logMessage(4L, CLASSNAME, "macroExtractEvent", 33,
				RuntimeUtil.getMsgs(), "HOD_EXTRACT_UNEXPECTED", extractEv
						.getExtractName());
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "macroExtractEvent");
	}

	public void macroPromptEvent(MacroPromptEvent promptEv) {
		Hashtable promptTable = new Hashtable();
		UserPool myUserPool = getUserPool();
		User myUser = getUser();
		HodConnSpec myConnSpec = (HodConnSpec) getSpec();
		Object beanRef = getBeanRef();

		if (Ras.anyTracing) {
			String promptNameList = new String("[");
			MacroPrompts prompts = promptEv.getPrompts();

			for (int i = 0; i < prompts.size(); i++) {
				String name = prompts.getPromptName(i);
				promptNameList = promptNameList.concat(name);
				if (i < prompts.size() - 1)
					promptNameList = promptNameList.concat(", ");
			}
			promptNameList = promptNameList.concat("]");
			Ras.traceEntry(CLASSNAME, "macroPromptEvent", promptNameList, getTitle());
		}

		try {
			MacroPromptValue mPValue;

			MacroPrompts prompts = promptEv.getPrompts();
			int numPrompts = prompts.size();
			MacroActionPrompt mActPrompt;
			String promptValue;
			String promptName;

			// If there is a _userid prompt and no user yet, get one
			// from the user pool.
			if (myUser == null) {
				for (int i = 0; i < numPrompts; i++) {
					promptName = prompts.getPromptName(i);
					if (promptName == null)
						break;
					if (promptName.equals("_userid")) {
						if (myUserPool != null) {
							long remainingTimeMsecs = getTimeLeftMsecs();
							myUser = myUserPool.getAnyUser(myConnSpec.getSingleLogon(),
									remainingTimeMsecs);
							setUser(myUser);
							HodConnInfo hci = (HodConnInfo) getConnInfo();
							hci.setUserName(myUser.getName());
						}
						break;
					}

				}
			}
			for (int i = 0; i < numPrompts; i++) {
				mActPrompt = prompts.get(i);
				promptName = prompts.getPromptName(i);

				if (promptName.equals("_userid")) {
					if (myUser == null) {
						if (beanRef == null) {
							Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 34,
									RuntimeUtil.getMsgs(), "BEANREF_NULL", promptName);
							throw new ParamValueMissing(RteMsgs.genMsg("BEANREF_NULL",
									promptName));
						}
						mPValue = new MacroPromptValue();
						mPValue.mActPrompt = mActPrompt;
						promptTable.put(promptName, mPValue);
					} else {
						String hodUserid = myUser.getName();

						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "macroPromptEvent", "Setting _userid = "
									+ hodUserid);
						prompts.setPromptValue("_userid", hodUserid);
					}
				} else if (promptName.equals("_password")) {
					if (myUser != null) {
						String hodPassword = myUser.getPassword();
						if (hodPassword != null) {
							if (Ras.anyTracing
									&& 0 == myUser.getEncLevel("_password")) {
								Ras.trace(CLASSNAME, "macroPromptEvent",
										"Setting _password = ********");
							}
							hodPassword = decryptProp("_password", myUser,
									(LocalUserPool) myUserPool);

							if (hodPassword != null) {
								prompts.setPromptValue("_password", hodPassword);
							} else {
								// Means pool is now closed, user returned, or property removed
								Ras.logMessage(4L, CLASSNAME, "macroPromptEvent",
										36, RuntimeUtil.getMsgs(), "MISSING_USER_POOL_PROPERTY",
										"_password", myUserPool.getPoolName());
								throw new ParamValueMissing(RteMsgs.genMsg(
										"MISSING_USER_POOL_PROPERTY", "_password", myUserPool
												.getPoolName()));
							}
						} else {
							Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 36,
									RuntimeUtil.getMsgs(), "MISSING_USER_POOL_PROPERTY",
									"_password", myUserPool.getPoolName());
							throw new ParamValueMissing(RteMsgs.genMsg(
									"MISSING_USER_POOL_PROPERTY", "_password", myUserPool
											.getPoolName()));
						}
					} else {
						if (beanRef == null) {
							Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 35,
									RuntimeUtil.getMsgs(), "BEANREF_NULL", promptName);
							throw new ParamValueMissing(RteMsgs.genMsg("BEANREF_NULL",
									promptName));
						}
						mPValue = new MacroPromptValue();
						mPValue.mActPrompt = mActPrompt;
						promptTable.put(promptName, mPValue);
					}
				} else {
					// Not _userid or _password
					if (myUser != null) {
						if ((promptValue = myUser.getValue(promptName)) != null) {
							if (Ras.anyTracing)
								Ras.trace(CLASSNAME, "macroPromptEvent", "Setting "
										+ promptName + " = "
										+ (0 == myUser.getEncLevel(promptName) ? promptValue : "********"));
							promptValue = decryptProp(promptName, myUser,
									(LocalUserPool) myUserPool);
							if (promptValue != null) {
								prompts.setPromptValue(promptName, promptValue);
							} else {
								// Means pool is now closed, user returned, or property removed
								Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 37,
										RuntimeUtil.getMsgs(), "MISSING_USER_POOL_PROPERTY",
										promptName, myUserPool.getPoolName());
								throw new ParamValueMissing(RteMsgs.genMsg(
										"MISSING_USER_POOL_PROPERTY", promptName, myUserPool
												.getPoolName()));
							}
							continue;
						}
					}
					// No uid recovery or no such value in uid recovery
					if (beanRef == null) {
						Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 38,
								RuntimeUtil.getMsgs(), "BEANREF_NULL", promptName);
						throw new ParamValueMissing(RteMsgs.genMsg("BEANREF_NULL", promptName));
					}
					mPValue = new MacroPromptValue();
					mPValue.mActPrompt = mActPrompt;
					promptTable.put(promptName, mPValue);
				}
			}

			if (promptTable.size() > 0) {
				getParamValues(promptTable, beanRef, getTimeLeftMsecs());

				Enumeration enumeration = promptTable.keys();
				while (enumeration.hasMoreElements()) {
					promptName = (String) enumeration.nextElement();
					mPValue = (MacroPromptValue) promptTable.get(promptName);
					promptValue = mPValue.result;
					mActPrompt = mPValue.mActPrompt;

					String defaultPromptValue = mActPrompt.getDefault();
					if ((promptValue != null && !promptValue.equals(""))
							|| (defaultPromptValue != null && !defaultPromptValue.equals(""))) {
						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "macroPromptEvent", "Setting prompt value "
									+ promptName + "=" + ("_password".equals(promptName) ? "********" : promptValue));

						prompts.setPromptValue(promptName, promptValue);
					} else {
						// Set skip flag so HOD won't send back empty fields.
						mActPrompt.setSkip(true);
						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "macroPromptEvent", "Skipping prompt value "
									+ promptName);
					}
				}
			}
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "macroPromptEvent", "Returning prompts to HOD",
						prompts);
			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "macroPromptEvent",
						"com.ibm.eNetwork.beans.HOD.Macro", "setPrompts", prompts);
			macro.setPrompts(prompts);

		} catch (MacroException mEx) {
			Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 39,
					RuntimeUtil.getMsgs(), "HOD_MACRO_EXCEPTION", mEx.getMessage());
			macroPromptFailure = true;

			// since an exception was thrown, cancel further invocations of getPrompts
			promptEv.setCancel(true);
		} catch (ConnectTimeOutExpired cteEx) {
			Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 40,
					RuntimeUtil.getMsgs(), "HOD_MACRO_PLAY_TIMED_OUT3", macroFileName,
					cteEx.getMessage());
			macroPromptFailure = true;

			// since an exception was thrown, cancel further invocations of getPrompts
			promptEv.setCancel(true);
		} catch (NoFreeUserException nfuEx) {
			Ras.logUnkeyedMessage(4L, CLASSNAME, "macroPromptEvent",
					nfuEx.getMessage());
			macroPromptFailure = true;
			// since an exception was thrown, cancel further invocations of getPrompts
			promptEv.setCancel(true);
		} catch (ParamValueMissing pEx) {
			Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 41,
					RuntimeUtil.getMsgs(), "HOD_MACRO_PROMPT_NOT_PROVIDED", pEx
							.getMessage());
			macroPromptFailure = true;
			promptEv.setCancel(true);
		} catch (HatsException rteEx) {
			Ras.logUnkeyedMessage(4L, CLASSNAME, "macroPromptEvent",
					rteEx.getMessage());
			macroPromptFailure = true;
			promptEv.setCancel(true);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "macroPromptEvent");
	}

	// <beginningOfString>...
	private String getBeginningOf(String str) {
		if (str == null)
			return "null";
		int substrLen = str.length();
		if (substrLen > SUBSTRING_CUTOFF_LENGTH)
			substrLen = SUBSTRING_CUTOFF_LENGTH;
		return str.substring(0, substrLen);
	}

	private void appendHodScreen(StringBuffer logBuf) {
		Session session = getConnection();
		if (Ras.anyTracing)
			Ras.traceAPIEntry(CLASSNAME, "appendHodScreen",
					"com.ibm.eNetwork.beans.HOD.Session", "getECLSession");
		if (session == null) {
			return;
		}
		ECLSession eclSession = session.getECLSession();
		if (eclSession != null) {

			if (Ras.anyTracing)
				Ras.traceAPIEntry(CLASSNAME, "appendHodScreen", "", "GetPS");
			ECLPS eclPs = eclSession.GetPS();

			if (eclPs != null) {
				int numRows = eclPs.GetSizeRows();
				int numCols = eclPs.GetSizeCols();
				char[] rowBuf = new char[numCols + 1];

				logBuf.append(INDENT_STRING + RteMsgs.genMsg("SCREEN_DUMP"));
				logBuf.append(INDENT_STRING);
				for (int colNum = 1; colNum <= numCols + 2; colNum++) {
					logBuf.append("-");
				}
				logBuf.append("\n");
				for (int rowNum = 1; rowNum <= numRows; rowNum++) {
					rowBuf = new char[numCols + 1];
					try {
						int readCount = eclPs
								.GetString(rowBuf, numCols + 1, rowNum, 1, numCols);
						CommonFunctions.replaceShifts(rowBuf);
						rowBuf[readCount] = '|';
						logBuf.append(INDENT_STRING + "|" + (new String(rowBuf, 0, readCount + 1))
								+ "\n");
					} catch (ECLErr eclErr) {
						logBuf.append(INDENT_STRING
								+ RteMsgs.genMsg("CANNOT_RETRIEVE_PS_STRING", eclErr.GetMsgText()));
						break;
					}
				}
				logBuf.append(INDENT_STRING);
				for (int colNum = 1; colNum <= numCols + 2; colNum++) {
					logBuf.append("-");
				}
				logBuf.append("\n");
				ECLOIA eclOia = eclSession.GetOIA();
				logBuf.append(INDENT_STRING
						+ RteMsgs.genMsg("", printOiaIIStatus(eclOia.InputInhibited())) + "\n");
				logBuf.append(INDENT_STRING
						+ RteMsgs.genMsg("OIA_STATUS_FLAGS", Integer.toHexString(eclOia
								.GetStatusFlags())) + "\n");
				logBuf.append(INDENT_STRING
						+ RteMsgs.genMsg("COMM_STATUS", printCommStatus(session.getCommStatus()))
						+ "\n");
				logBuf
						.append(INDENT_STRING
								+ RteMsgs.genMsg("CURSOR_POS", Integer
										.toString(eclPs.GetCursorRow()), Integer.toString(eclPs
										.GetCursorCol())) + "\n");
			}
		}
	}

	private void appendHodMacroInfo(StringBuffer logBuf,
			MacroStateEvent stateEv, int macroState, String screenName) {
		logBuf.append(INDENT_STRING + RteMsgs.genMsg("MACRO_NAME", macroFileName));
		logBuf.append(INDENT_STRING
				+ RteMsgs.genMsg("MACRO_STATE", printMacroState(macroState)));
		if (screenName != null) {
			logBuf.append(INDENT_STRING + RteMsgs.genMsg("SCREEN_NAME", screenName));
		}
		String macroLine = stateEv.getLine();
		if (macroLine != null) {
			logBuf.append(INDENT_STRING + RteMsgs.genMsg("MACRO_LINE", macroLine));
		}

		ECLErr eclErr = stateEv.getECLErr();
		if (eclErr != null) {
			logBuf.append(INDENT_STRING
					+ RteMsgs.genMsg("ECL_ERROR", eclErr.GetMsgText()));
		}
	}

	private void appendHodConnectionInfo(StringBuffer logBuf) {
		Session session = getConnection();
		String luName = session.getLUName();

		logBuf.append(INDENT_STRING + getConnection().getHost() + "\n");
		if (luName.length() > 0) {
			logBuf.append(INDENT_STRING + luName + "\n");
		}
	}

	private void appendHttpServletReqInfo(StringBuffer logBuf) {
		String stringHeader = null;
		Enumeration oEnum = null;

		HttpServletRequest httpReq = getHttpReq();

		if (httpReq == null) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "appendHttpServletReqInfo", "httpReq is null");
			return;
		}

		logBuf
				.append(INDENT_STRING
						+ RteMsgs.genMsg("SERVLET_PATH", Util.dealWithNull(httpReq
								.getServletPath())));
		logBuf.append(INDENT_STRING
				+ RteMsgs.genMsg("PATH_INFO", Util.dealWithNull(httpReq.getPathInfo())));
		logBuf
				.append(INDENT_STRING
						+ RteMsgs.genMsg("QUERY_STRING", Util.dealWithNull(httpReq
								.getQueryString())));
		logBuf.append(INDENT_STRING
				+ RteMsgs.genMsg("REMOTE_USER", Util.dealWithNull(httpReq
						.getRemoteAddr())));
		logBuf
				.append(INDENT_STRING
						+ RteMsgs.genMsg("REQ_SESSION_ID", Util.dealWithNull(httpReq
								.getRequestedSessionId())));

		oEnum = httpReq.getHeaderNames();
		if (oEnum != null) {
			while (oEnum.hasMoreElements()) {
				stringHeader = (String) oEnum.nextElement();
				logBuf.append(INDENT_STRING
						+ RteMsgs.genMsg("HEADER_KEY", Util.dealWithNull(stringHeader)));
				logBuf.append(INDENT_STRING
						+ RteMsgs.genMsg("HEADER_VALUE", Util.dealWithNull(httpReq
								.getHeader(stringHeader))));
			}
		}
	}

	public void macroStateEvent(MacroStateEvent stateEv) {
		synchronized (macroEvSynchObj) {
			macroState = stateEv.getState();
			
			if (8 == macroState && macroConnectionDown && 2 == macroTypeRunning) {
				// See note in macroErrorEvent method below concerning ignoring the macro state play error event and thus
				// ignoring macro play problems.
				Ras.traceEntry(CLASSNAME, "macroStateEvent", "Ignoring STATE_PLAY_ERROR event during logoff processing because connection down error event was processed.");
				return;
			}
			
			MacroScreen macroScreen = stateEv.getMacroScreen();
			String screenName = null;

			Object beanRef = getBeanRef();

			if (Ras.anyTracing)
				Ras.traceEntry(CLASSNAME, "macroStateEvent", printMacroState(macroState),
						getTitle());

			if (macroScreen != null) {
				screenName = macroScreen.getName();
			}

			// Trace the states we act on: STATE_EMPTY (6), STATE_STOPPED (1)
			// and STATE_PLAY_ERROR (8)
			if ((macroState == 6)
					|| (macroState == 1)
					|| (macroState == 8)) {
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "macroStateEvent", "event: "
							+ printMacroState(macroState) + ", macro name: " + macroFileName
							+ (screenName != null ? ", screen: " + screenName : ""));
			}

			if (macroState == 8) {
				StringBuffer logBuf = new StringBuffer(2200);

				logBuf.append(RteMsgs.genMsg("HOD_MACRO_STATE_PLAY_ERROR",
						macroFileName));
				if (beanRef != null) {
					logBuf.append(INDENT_STRING
							+ RteMsgs.genMsg("BEAN_CLASS_NAME", beanRef.getClass().getName()));
				}
				try {
					appendHttpServletReqInfo(logBuf);
					appendHodConnectionInfo(logBuf);
					appendHodMacroInfo(logBuf, stateEv, macroState, screenName);
					appendHodScreen(logBuf);
				} catch (Exception ex) {
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "macroStateEvent",
								"unexpected exception received:\n  " + ex.getMessage());
				}
				Ras.logUnkeyedMessage(4L, CLASSNAME, "macroStateEvent", logBuf
						.toString());
			}
			if (notifyOnMacroStateChange) {
				if ((macroState == 6)
						|| (macroState == 1)
						|| (macroState == 8)) {
					if (macroState == 8) {
						macroPlayFailure = true;
					}
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "macroStateEvent", "notifying: " + getTitle());
					macroEvSynchObj.notify();
				}
			}
		}	// end synchronized(macroEvSynchObj)
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "macroStateEvent");
	}

	public void macroMessageEvent(MacroMessageEvent mmEv) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "macroMessageEvent", mmEv.getMessage(),
					getTitle());
		Object beanRef = getBeanRef();

		if (beanRef != null) {
			try {
				Method[] methods = beanRef.getClass().getMethods();
				if (methods != null) {
					Method m;
					String methodName;
					Class[] paramTypes;
					Class retType;
					Method messageSetterMethod = null;
					int mod;

					for (int i = 0; i < methods.length; i++) {
						m = methods[i];
						methodName = m.getName();
						paramTypes = m.getParameterTypes();
						retType = m.getReturnType();
						mod = m.getModifiers();

						if (methodName.equals(IO_MACRO_MESSAGE_SETTER_METHOD)
								&& Modifier.isPublic(mod) && !Modifier.isStatic(mod)
								&& paramTypes.length == 1
								&& paramTypes[0].getName().equals("java.lang.String")
								&& retType.getName().equals("void")) {
							messageSetterMethod = m;
							break;
						}
					}
					if (messageSetterMethod != null) {
						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "macroMessageEvent",
									"Invoking setHPubMacroMessage method of IO via reflection.",
									messageSetterMethod);
						Object[] oneMethodArg = new Object[1];
						oneMethodArg[0] = mmEv.getMessage();
						messageSetterMethod.invoke(beanRef, oneMethodArg);
					} else {
						if (Ras.anyTracing)
							Ras.trace(CLASSNAME, "macroMessageEvent", "No method "
									+ IO_MACRO_MESSAGE_SETTER_METHOD + " method found in IO");
					}
				} else {
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "macroMessageEvent", "method list was null !!");
				}
			} catch (Throwable t) {
				Ras.logMessage(4L, CLASSNAME, "macroMessageEvent", 42,
						RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util
								.getStackTrace(t));
			}
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "macroMessageEvent");
	}

	public void macroTraceEvent(MacroTraceEvent mtEv) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "macroTraceEvent", getTitle(), mtEv.getData());

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "macroTraceEvent");
	}

	// Needed to trap whether connection dropped
	public void macroErrorEvent(MacroErrorEvent mEv) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "macroErrorEvent", mEv, getTitle());

		if (mEv.getMessageID() == 10) {
			if (macroTypeRunning != 2)
			{
				Ras.logMessage(4L, CLASSNAME, "macroErrorEvent", 43,
					RuntimeUtil.getMsgs(), "HOD_MACRO_ERROR_EVENT_CONNECTION_DOWN");
			}
			
			// If running the logoff macro, the play error that follows the
			// connection down event is ignored in macroStateEvent.
			macroConnectionDown = true;
		} else {
			Ras.logMessage(4L, CLASSNAME, "macroErrorEvent", 44,
					RuntimeUtil.getMsgs(), "HOD_MACRO_ERROR_EVENT", mEv.getMessage());
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "macroErrorEvent");
	}

	public void traceEvent(TraceEvent tEv) {
		if (null == tEv) {
			return; // nothing to trace
		}
		String theMessage;
		int traceType = tEv.getType();
		String traceString = Util.dealWithNull(tEv.getTraceString());
		String exceptionString = Util.getStackTrace(tEv.getException());
		String correlator = Util.dealWithNull(tEv.getCorrelator());
		String className = Util.dealWithNull(tEv.getClassName());
		String methodName = Util.dealWithNull(tEv.getMethod());
		int msgType = tEv.getMsgType();
		// build the message
		StringBuffer sbuf = new StringBuffer("Correlator: " + correlator
				+ "\n  ");
		switch (traceType) {
		case 2:
			sbuf.append("entry: +" + className + "." + methodName + "("
					+ traceString + ")");
			break;

		case 3:
			sbuf.append("exit: -" + className + "." + methodName + "("
					+ traceString + ")");
			break;

		case 4:
			sbuf.append("" + traceString);
			break;

		case 6:
			sbuf
					.append("" + className + ", " + msgType + ", " + traceString
							+ ")");
			break;

		case 5:
			sbuf.append("exception:\n  " + className + "\n  " + exceptionString);
			break;

		case 9:
			sbuf.append("info: " + traceString);
			break;

		case 10:
			sbuf.append("warning: " + traceString);
			break;

		case 11:
			sbuf.append("error: " + traceString);
			break;

		default:
			return; // other trace types are not passed on
		}
		theMessage = sbuf.toString();
		if (traceType == 5) {
			Ras.HODLog(traceType, theMessage);
		}
		HODRasSettings theSettings = HODRas.getHODRasSettings();
		if ((0 != theSettings.getTransportTracingLevel())
				|| (0 != theSettings.getPSTracingLevel())
				|| (0 != theSettings.getMacroTracingLevel())
				|| (0 != theSettings.getSessionTracingLevel())) {
			Ras.HODTrace(theMessage);
		}
	}

	public void parseFailed(MacroParseEvent mpEv) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "parseFailed", mpEv, getTitle());

		macroParseFailure = true;
		Ras.logMessage(4L, CLASSNAME, "parseFailed", 45,
				RuntimeUtil.getMsgs(), "HOD_MACRO_PARSE_FAILURE", macroFileName);

		Enumeration e = mpEv.parseStats();
		MacroParseStat mpStat;
		while (e.hasMoreElements()) {
			mpStat = (MacroParseStat) e.nextElement();
			Ras.logUnkeyedMessage(4L, CLASSNAME, "parseFailed", INDENT_STRING
					+ RteMsgs.genMsg("HOD_MACRO_PARSE_FAILURE_STATUS", new Integer(mpStat
							.getLineNum()).toString(), mpStat.getLineText(), mpStat
							.getStatMessage()));
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "parseFailed");

	}

	public void parsePassed() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "parsePassed", getTitle());
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "parsePassed");
	}

	public void execute(MacroCustomActionEvent mcaEv) {
		if (Ras.anyTracing)
			Ras
					.traceEntry(CLASSNAME, "execute", mcaEv.getID(), this
							.getTitle());

		if (mcaEv.getID().equals(
				HodConn.MACRO_WAIT_FOR_DISCONNECT_EVENT_ID)) {

			synchronized (commEventSynchObj) {
				if (mySession.getCommStatus() == 5) {
					try {
						long timeToWaitForCommInactive = getTimeLeftMsecs();
						// leave some time after we wake up before the
						// disconnect time runs out.
						if (timeToWaitForCommInactive > TIME_TO_WAIT_FOR_DISCONNECT_THRESHOLD) {
							timeToWaitForCommInactive -= TIME_TO_WAIT_FOR_DISCONNECT_THRESHOLD;

							if (Ras.anyTracing)
								Ras.trace(CLASSNAME,
										"execute: waiting for CONNECTION_INACTIVE for "
												+ timeToWaitForCommInactive + " msecs", this
												.getTitle());

							notifyOnCommEvent = true;

							long i = 0;
							while (i < timeToWaitForCommInactive) {
								commEventSynchObj.wait(1000);
								try {
									if (Ras.anyTracing) {
										if (mySession == null) {
											Ras.trace(CLASSNAME, "mySession is null", this
													.getTitle());
										}
									}
									if (mySession != null
											&& mySession.getCommStatus() == 5) {
										i += 1000;
									} else {
										break;
									}
								} catch (Exception ee) {
									if (Ras.anyTracing)
										Ras.trace(CLASSNAME, "Exception: " + ee.toString(),
												this.getTitle());
									break;
								}
							}
							notifyOnCommEvent = false;
						}
					} catch (ConnectTimeOutExpired ctoEx) {
						// we aren't interested in this here
					} catch (InterruptedException intEx) {
						notifyOnCommEvent = false;
					}
				}
			}
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "execute", this.getTitle());
	}

	public void halt(MacroCustomActionEvent mcaEv) {
		if (Ras.anyTracing)
			Ras
					.traceEntry(CLASSNAME, "halt", mcaEv.getID(), this.getTitle());
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "halt");
	}

	/**
	 * This method is called when the HOD tracing settings change. This object
	 * is registered with the HODRas class as one of the listeners who wish to
	 * be notified of changes. The macro trace level of a running macro is
	 * updated. <p>
	 * 
	 */
	public void HODRasEvent(HODRasSettings hrSettings) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "", hrSettings);
		if (macro != null) {
			try {
				macro.setTraceLevel(hrSettings.getMacroTracingLevel());
			} catch (PropertyVetoException pvEx) {
			}
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "");
	}

	public String printMacroState(int macroState) {
		if (macroState == 6) {
			return "STATE_EMPTY";
		} else if (macroState == 8) {
			return "STATE_PLAY_ERROR";
		} else if (macroState == 4) {
			return "STATE_PLAY_PAUSED";
		} else if (macroState == 2) {
			return "STATE_PLAYING";
		} else if (macroState == 5) {
			return "STATE_RECORD_PAUSED";
		} else if (macroState == 3) {
			return "STATE_RECORDING";
		} else if (macroState == 1) {
			return "STATE_STOPPED";
		} else if (macroState == 7) {
			return "STATE_DISCONNECTED";
		}
		return Integer.toString(macroState);
	}

	public String printCommStatus(int commStatus) {
		if (commStatus == 4) {
			return "CONNECTION_ACTIVE";
		} else if (commStatus == 2) {
			return "CONNECTION_INACTIVE";
		} else if (commStatus == 0) {
			return "CONNECTION_INIT";
		} else if (commStatus == 1) {
			return "CONNECTION_PND_INACTIVE";
		} else if (commStatus == 3) {
			return "CONNECTION_PND_ACTIVE";
		} else if (commStatus == 5) {
			return "CONNECTION_READY";
		} else if (commStatus == 6) {
			return "CONNECTION_DEVICE_NAME_READY";
		}
		return Integer.toString(commStatus);
	}

	public String printOiaIIStatus(int oiaIIStatus) {
		if (oiaIIStatus == 0) {
			return "INHIBIT_NOTINHIBITED";
		} else if (oiaIIStatus == 1) {
			return "INHIBIT_SYSTEMWAIT";
		} else if (oiaIIStatus == 2) {
			return "INHIBIT_COMMCHECK";
		} else if (oiaIIStatus == 3) {
			return "INHIBIT_PROGCHECK";
		} else if (oiaIIStatus == 4) {
			return "INHIBIT_MACHCHECK";
		} else if (oiaIIStatus == 5) {
			return "INHIBIT_OTHERINHIBIT";
		}
		return Integer.toString(oiaIIStatus);
	}

	/**
	 * This method creates a <code>Screen</code> object from the cached
	 * session properties and turns on automatic font sizing.
	 * <p>
	 * 
	 * @return a HOD Screen object
	 * 
	 */
	private Screen createScreen() throws PropertyVetoException,
			NullPointerException {
		Screen screen = null;
		int probe = 0xFF;
		if (Ras.anyTracing)
			Ras.trace(CLASSNAME, "createScreen", "Creating Screen for Display");

		HODRasSettings hrSettings = HODRas.getHODRasSettings();
		if (0 != hrSettings.getSessionTracingLevel()) {
			HODScreenPrintFontList();
		}
		Throwable throwable = null;
		final Properties props = sessionProps;
		try {
			screen = (Screen) AccessController
					.doPrivileged(new PrivilegedExceptionAction() {
						public Object run() throws NullPointerException,
								PropertyVetoException {
							return new Screen(props);
						}
					});
		} catch (PrivilegedActionException pae) {
			throwable = pae.getException();
			if (throwable instanceof PropertyVetoException) {
				probe = 46;
				Ras
						.traceException(CLASSNAME, "createScreen", throwable,
								"PropertyVetoException in Screen ctor. HOD did not like the supplied Session properties.");
			} else {
				probe = 62;
				Ras
						.traceException(
								CLASSNAME,
								"createScreen",
								throwable,
								"A checked Exception in Screen ctor. Perhaps X-Windows DISPLAY variable is not set. Perhaps RAWT is missing or misconfigured, if needed.");
			}
		} catch (NullPointerException npe) {
			throwable = npe;
			probe = 78;
			Ras
					.traceException(
							CLASSNAME,
							"createScreen",
							throwable,
							"NullPointerException in Screen ctor. Perhaps X-Windows DISPLAY variable is not set. Perhaps RAWT is missing or misconfigured, if needed.");
		} catch (Throwable t) {
			throwable = t;
			probe = 94;
			Ras
					.traceException(
							CLASSNAME,
							"createScreen",
							throwable,
							"Caught a Throwable in Screen ctor. Perhaps X-Windows DISPLAY variable is not set. Perhaps RAWT is missing or misconfigured, if needed.");
		} finally {

			if (throwable != null) {
				if (throwable instanceof PropertyVetoException) {
					Ras.logMessage(4L, CLASSNAME, "createScreen", probe,
							RuntimeUtil.getMsgs(), "HOD_SESSION_PROPS_NOT_ACCEPTABLE", maskPasswords(props)
									.toString(), throwable.getMessage());
					throw (PropertyVetoException) throwable;
				} else {
					// Logged as a warning - can't create the Screen
					// but can still continue
					Ras.logMessage(1L, CLASSNAME, "createScreen", probe,
							RuntimeUtil.getMsgs(), "CREATE_SCREEN_EXCEPTION", getTitle());
					throw new NullPointerException(throwable.getMessage());
				}
			}
		}
		screen.setAutoFontSize(true);

		return screen;
	}

	/**
	 * This method associates a screen with a session.
	 * <p>
	 * 
	 * @param session
	 *          a session to be used with the screen
	 * 
	 * @param screen
	 *          the screen used by the session
	 * 
	 */
	private void wireSessionAndScreen(Session session, Screen screen) {
		if (session == null) {
			return;
		}
		if (screen == null) {
			return;
		}

		((HODBean) session).addPropertyChangeListener(screen);

		screen.addSendKeyListener(session);
		session.addOIAListener(screen);
		session.addPSListener(screen);
		session.addGUIListener(screen);

	}

	/**
	 * This method un-associates a screen from its session.
	 * <p>
	 * 
	 * @param session
	 *          a session to be disconnected from the screen
	 * 
	 * @param screen
	 *          the screen connected to the session
	 * 
	 */
	private void unwireSessionAndScreen(Session session, Screen screen) {
		if (session == null) {
			return;
		}
		if (screen == null) {
			return;
		}

		((HODBean) session).removePropertyChangeListener(screen);
		screen.removeSendKeyListener(session);
		session.removeOIAListener(screen);
		session.removePSListener(screen);
		session.removeGUIListener(screen);
	}

	/**
	 * This method creates a screen for the session, wires it to the session
	 * and displays it in a frame.
	 * <p>
	 * 
	 */
	public void addDisplay() throws RteException {
		Session session = getConnection();
		Screen screen = getScreen();
		Frame frame = getFrame();
		
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "addDisplay");

		if (session == null) {
			return;
		}

		// Do nothing if either the screen or the frame exist
		if (screen != null || frame != null) {
			return;
		}
		
		try {
			screen = createScreen();
		} catch (Throwable t) {
			// createScreen() has already logged this
			return;
		}

		try {
			wireSessionAndScreen(session, screen);
		} catch (Throwable t) {
			Ras.logMessage(4L, CLASSNAME, "addDisplay", 63,
					RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
					"Cannot wire session to screen: " + t.toString());
			return;
		}

		// Need to propagate current state of session to the new screen.
		ECLPS ps = session.getECLSession().GetPS();
		screen.PSEvent(new com.ibm.eNetwork.beans.HOD.event.PSEvent(session,
				new ECLPSEvent(ps)));

		//
		// Wrap the screen in a Frame.
		//
		try {
			frame = displayFrame(screen, null, getTitle());
			frame.addWindowListener(this);
		} catch (Throwable t) {
			// In this case, unwire.
			Ras.logMessage(4L, CLASSNAME, "addDisplay", 47,
					RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
					"Frame unable to display: " + t.toString());
			unwireSessionAndScreen(session, screen);
			return;
		}
		
		//
		// We've gotten this far, so have a session, screen and frame.
		// Save our state.
		//
		setScreen(screen);
		setFrame(frame);
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "addDisplay");
	}

	/**
	 * This method disables the display of the session's associated screen by
	 * de-associating the screen from the session and removing the frame.
	 * <p>
	 * 
	 */
	public void removeDisplay() {
		Frame frame = getFrame();
		Session session = getConnection();
		Screen screen = getScreen();

		if (session == null) {
			return;
		}
		if (screen == null) {
			return;
		}
		unwireSessionAndScreen(session, screen);
		if (frame != null) {
			frame.removeAll();
		}
		screen.dispose();
		setScreen(null);
		removeFrame();
	}

	private void removeFrame() {
		Frame frame;
		//
		// Get rid of the frame and its components.
		//
		if ((frame = getFrame()) != null) {
			frame.setVisible(false);
			frame.dispose();
			setFrame(null);
		}
	}

	private java.awt.Toolkit toolkit = null;

	/**
	 * This method traces all of the fonts available on the current
	 * system. It subsequently traces the sizes of those that are monospaced.
	 * <p>
	 * 
	 */
	private void HODScreenPrintFontList() {
		final String method = "HODScreenPrintFontList";

		toolkit = java.awt.Toolkit.getDefaultToolkit();

		java.util.Enumeration enumeration = HODScreenListMonospacedFonts();

		StringBuffer sb = new StringBuffer("System Fonts available:");
		String[] fontNames = toolkit.getFontList();
		for (int i = 0; i < fontNames.length; i++) {
			sb.append("" + "\n  " + i + ") " + fontNames[i]);
		}
		sb.append("" + "\n" + "Monospaced Fonts:");
		while (enumeration.hasMoreElements()) {
			String fontName = (String) enumeration.nextElement();
			sb.append("" + "\n  => " + fontName);
			Ras.trace(CLASSNAME, method, sb.toString());
			HODScreenShowFontSizes(fontName);
		}
	}

	/**
	 * This method returns an <code>Enumeration</code> containing all monospaced
	 * fonts available on the current system.
	 * <p>
	 * 
	 * @return a list of monospaced fonts
	 * 
	 */
	private java.util.Enumeration HODScreenListMonospacedFonts() {
		final String method = "HODScreenListMonospacedFonts";

		java.util.Vector vector = new java.util.Vector();

		java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
		String[] fontNames = toolkit.getFontList();
		String s = "Courier";
		int i = 0;
		for (int k = 0; k < 2; k++) {
			for (int j = fontNames.length - 1; j >= 0; j--)
				if (fontNames[j].equals(s)) {
					fontNames[j] = fontNames[i];
					fontNames[i] = s;
					i++;
					break;
				}

			s = "Monospaced";
		}

		for (int i1 = 0; i1 < fontNames.length; i1++) {
			java.awt.FontMetrics metrics = toolkit.getFontMetrics(new java.awt.Font(
					fontNames[i1], java.awt.Font.PLAIN, 12));
			if (metrics.charWidth('W') == metrics.charWidth('i')) {
				if (!fontNames[i1].equals("ZapfDingbats")) {
					if (!fontNames[i1].equals("DialogInput")) {
						vector.addElement(fontNames[i1]);
					}
				}
			}
		}

		if (vector.isEmpty()) {
			Ras.trace(CLASSNAME, method, "ERROR: No monospaced fonts on this JVM.");
			vector.addElement("Courier");
		}
		return vector.elements();
	}

	/**
	 * This method traces the sizes of the input font having points
	 * ranging from 4 to 29.
	 * <p>
	 * 
	 * @param fname
	 *          the font name to use
	 * 
	 */
	private void HODScreenShowFontSizes(String fname) {
		final String method = "HODScreenShowFontSizes";
		final int maxPoints = 30;
		final int font_style = java.awt.Font.PLAIN;
		StringBuffer sb = new StringBuffer("Font sizes for " + fname);
		int i = 0;

		java.awt.Font testFont = new java.awt.Font(fname, font_style, 12);
		java.awt.FontMetrics metrics = toolkit.getFontMetrics(testFont);

		int w = metrics.charWidth('i');
		int h = metrics.charWidth('W');
		if (w == h) {
			for (int j = 4; j < maxPoints; j++) {
				testFont = new java.awt.Font(fname, font_style, j);
				metrics = toolkit.getFontMetrics(testFont);
				w = metrics.charWidth('W');
				h = metrics.getHeight();

				sb.append("" + "\n  " + "updateFontSizes() : --> " + j + " font w = "
						+ w + "" + h);
			}
		} else
			sb.append("" + "\n  " + "updateFontSizes() : " + fname
					+ " is not monospaced");

		Ras.trace(CLASSNAME, method, sb.toString());
	}

	// ****************************************************************
	//
	// S T A T I C M E T H O D S
	//
	// **************************************************************

	/**
	 * This method returns the ECLScreenDesc in String form associated with a
	 * MacroScreen of a compiled HOD Macro object.
	 * <p>
	 * 
	 * @param m
	 *          is a compiled HOD Macro object
	 * 
	 * @param screenName
	 *          is the name of the MacroScreen whose ECLScreenDesc is to be
	 *          returned
	 * 
	 * @return the ECLScreenDesc String representation
	 * 
	 */
	public static String getMacroScreenDescription(Macro m, String screenName) {
		return getMacroScreenScreenDesc(m, screenName).toString();
	}

	/**
	 * Returns the ECLScreenDesc associated with a MacroScreen of a compiled HOD
	 * Macro.
	 * <p>
	 * 
	 * @param m
	 *          is a compiled HOD Macro object
	 * 
	 * @param screenName
	 *          is the name of the MacroScreen whose ECLScreenDesc is to be
	 *          returned
	 * 
	 * @return the ECLScreenDesc
	 * 
	 */
	public static ECLScreenDesc getMacroScreenScreenDesc(Macro m, String screenName) {
		if (screenName == null)
			return new ECLScreenDesc();
		MacroScreens scrTree = m.getParsedMacro();
		MacroScreen scr = scrTree.getByName(screenName);
		ECLScreenDesc esd = scr.getDescription();
		return esd;
	}

	/**
	 * This method returns the name of the first MacroScreen of a compiled HOD
	 * Macro that is a stop screen.
	 * <p>
	 * 
	 * @param m
	 *          is a compiled HOD Macro object
	 * 
	 * @return the name of the first HOD Macro MacroScreen that is a stop
	 *         screen, or null if there is none
	 * 
	 */
	public static String getMacroFirstExitScreenName(Macro m) {
		MacroScreens scrTree = m.getParsedMacro();
		if (!scrTree.containsStopScreen()) {
			return null;
		}

		for (Enumeration e = scrTree.screens(); e.hasMoreElements();) {
			MacroScreen screen = (MacroScreen) e.nextElement();
			if (screen.isStopScreen()) {
				return screen.getName();
			}
		}
		return null;
	}

	/**
	 * Returns the ECLScreenDesc in String form associated with a MacroScreen of a
	 * compiled HOD Macro object, or with the first stop screen if the
	 * referenced screenName is null or empty.
	 * 
	 * @param m
	 *          is a compiled HOD Macro object
	 * 
	 * @param screenName
	 *          the referenced MacroScreen name. If null or empty, the first
	 *          stop screen will be used.
	 * 
	 * @return the ECLScreenDesc String representation
	 * 
	 */
	public static String getExitDescription(Macro m, String screenName) {
		return getExitScreenDesc(m, screenName).toString();
	}

	/**
	 * Returns the ECLScreenDesc associated with the MacroScreen of a compiled HOD
	 * Macro object, or with the first stop screen if the referenced
	 * screenName is null or empty.
	 * 
	 * @param m
	 *          is a compiled HOD Macro object
	 * 
	 * @param screenName
	 *          the referenced screenName. If null or empty, the first
	 *          stop screen will be used.
	 * 
	 * @return the ECLScreenDesc
	 * 
	 */
	public static ECLScreenDesc getExitScreenDesc(Macro m, String screenName) {
		if (screenName == null || "".equals(screenName)) {
			screenName = getMacroFirstExitScreenName(m);
		}
		return getMacroScreenScreenDesc(m, screenName);
	}

	/**
	 * Returns true if this connection is to support Expanded Logon Function
	 * (elf). Always false for HOD connections.
	 * <p>
	 * 
	 * @return false
	 * 
	 */
	public boolean isElfEnabled() {
		HodConnSpec connSpec = (HodConnSpec) getSpec();
		boolean elfEnabled = false;
		return elfEnabled;
	}

	public boolean isWelEnabled() {
		HodConnSpec connSpec = (HodConnSpec) getSpec();
		boolean welEnabled = false;

		if (connSpec != null)
			welEnabled = connSpec.isWelEnabled();

		return welEnabled;
	}

	public String toString() {
		return "HodConn title: " + getTitle();
	}

	private static final String decryptProp(String propName,
			com.ibm.hats.common.connmgr.User theUser,
			com.ibm.hats.common.connmgr.LocalUserPool thePool) throws HatsException {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "decryptProp", propName, theUser.toString(),
					thePool.getPoolName());
		if ((null == propName) || (null == theUser) || (null == thePool)) {
			Ras.logMessage(4L, CLASSNAME, "decryptProp", 48,
					RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					"propName || theUser || thePool");
			throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					"propName || theUser || thePool"));
		}
		String inProp = theUser.getValue(propName);
		if (null == inProp) { // No such value in uid recovery
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "decryptProp");
			return null;
		}
		int level = theUser.getEncLevel(propName);
		// If the property is the userid or the key, or if it's not encrypted
		if (0 == level
				|| 1 == level
				|| (propName.equals("_userid") || propName
						.equals("$key_key"))) {
			if (Ras.anyTracing)
				Ras.traceExit(CLASSNAME, "decryptProp");
			return inProp;
		}
		if (2 != level) {
			Ras.logMessage(4L, CLASSNAME, "decryptProp", 49,
					RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					"level");
			throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					"level"));
		}
		byte[] osd = thePool.getSecDigest();
		byte[] okb = thePool.getKeyBuffer();
		if ((null == osd) || (null == okb)) {
			Ras.logMessage(4L, CLASSNAME, "decryptProp", 50,
					RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "");
			throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					""));
		}
		String userKey = theUser.getValue("$key_key");
		// get the internal key and the secuirty digest
		byte[] rndKey = getKeyFromBuffer(okb);
		byte[] secDigest = getKeyFromBuffer(osd);
		// digest the random key and secDigest
		byte[][] d = { rndKey, secDigest };
		byte[] a = Util.digest(d);
		byte[] b = Util.digest(userKey);
		byte[] c = Base64.decode(inProp);
		// decrypt the property value.
		crypt(a, 20, b, 4, c, false, level);
		byte[] e = null;
		String outProp = null;
		try {
			e = Util.unpadPKCS5(c);
		} catch (RteException rtee) {
			RteException r = new RteException(RteMsgs.genMsg("SECURITY_CORRUPT_DATA",
					thePool.getPoolName(), propName, ""));
			Ras.logMessage(4L, CLASSNAME, "decryptProp", 51,
					RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					Util.getStackTrace(r));
			throw r;
		}
		try {
			outProp = new String(e, "UTF8");
		} catch (UnsupportedEncodingException uee) {
			RteException r = new RteException(uee.toString());
			Ras.logMessage(4L, CLASSNAME, "decryptProp", 52,
					RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
					Util.getStackTrace(r));
			throw r;
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "decryptProp");
		return outProp;
	}

	/**
	 * Encrypt or decrypt "data" according to mutiplexed userid recovery
	 * requirements.
	 * 
	 * @param a
	 *          A buffer of bytes containing the first part of the key.
	 * @param lenA
	 *          Only the first lenA bytes of a are used in forming the key.
	 * @param b
	 *          A buffer of bytes containing the 2nd part of the key.
	 * @param lenB
	 *          Only the first lenB bytes of b are used in forming the key.
	 * @param data
	 *          The data to be encrypted or decrypted. Must have a length that is
	 *          a multiple of eight (8).
	 * @param enc
	 *          Flag indicating whether to encrypt (enc==true) or decrypt
	 *          (enc==false).
	 * @param level
	 *          The encryption level in use: 2 uses DES, 1 uses XOR with the
	 *          key; other levels leave the data unchanged.
	 */
	private static final void crypt(byte[] a, int lenA, byte[] b, int lenB,
			byte[] data, boolean enc, int level) {

		if ((2 != level) && (1 != level))
			return;

		if ((null == data) || (0 != (data.length % 8)) || (0 == lenA))
			return;

		byte[] rawKey = new byte[lenA + lenB];
		System.arraycopy(a, 0, rawKey, 0, lenA);
		if (lenB > 0)
			System.arraycopy(b, 0, rawKey, lenA, lenB);

		if (2 == level) {
			int[] desKey = desKey(enc, rawKey, 0, rawKey.length);
			des(enc, desKey, null, data, 0, data.length, data, 0);
			for (int i = desKey.length; i > 0;)
				desKey[--i] = 0;
			desKey = null;
		} else {
			int rkLen = rawKey.length;
			for (int i = data.length; i > 0;)
				data[--i] ^= rawKey[i % rkLen];
		}
		for (int i = rawKey.length; i > 0;)
			rawKey[--i] = 0;
		rawKey = null;
	}

	/**
	 * DES Algorithm stuff
	 */
	private static final int PC[] = new int[8 * 64];
	private static final int SP0[];
	private static final int SP1[];
	private static final int[][] masks = new int[][] {};
	static {
		int n = 0;
		int o = 0;
		// Init permutation
		for (int c = 0; c < 56; c++) {
			int l = getBits("", c * 6, 6);
			if (l != 32) {
				for (int j = 0; j < 64; j++) {
					if ((1 << n & j) != 0)
						PC[o + j] |= 1 << l;
				}
				if ((n = (n + 1) % 6) == 0)
					o += 64;
			}
		}
		// Init SP
		SP0 = new int[256];
		SP1 = new int[256];
		String sp = "";
		int[] st = SP0;
		while (true) {
			int a = 0;
			int j = 63;
			int r = 0;
			int m = 0;
			long v = 0;
			for (int k = 3; k >= 0; k--) {
				int i = 0;
				do {
					if (v == 0) {
						if ((m = getBits(sp, a, 8) & 0xFF) == 0) {
							// a zero byte skips a block of 64 entries
							a += 8;
							i += 64;
							continue;
						}
						a += 8;
						if (m == 0xFF) {
							r = 2; // the next 2 bit blocks are used twice
							continue;
						}
						v = 0;
						for (int t = 0; t < 8; t++) {
							v <<= 8;
							v |= (long) (getBits(sp, a, 8) & 0xFF);
							a += 8;
						}
					}
					if ((v & (1L << j)) != 0)
						st[i] |= m << (k * 8);
					i++;
					if (--j < 0) {
						j = 63;
						v = 0;
						if (r > 0) {
							r--;
							i -= 64;
						}
					}
				} while (i < 256);
			}
			if (st != SP0)
				break;
			st = SP1;
			sp = "";
		}
	}

	/**
	 * Initialise DES key.
	 * 
	 * @param encrypt
	 *          true to initialise for encryption; false for decryption.
	 * @param rawKey
	 *          Key bytes ([0] to [rawKey.length-1])
	 * @param off
	 *          Offset from which to start reading the key.
	 * @param len
	 *          number of key bytes to use, processed in blocks of 8.
	 * @return DES key
	 */
	static int[] desKey(boolean encrypt, byte[] rawKey, int off, int len) {
		final int[] pc = PC;
		final int[] key = new int[len * 4];
		int c, d, t, i, n, j, a, s;
		boolean e = encrypt;
		n = 0;
		do {
			c = lsbf4(rawKey, off + n);
			d = lsbf4(rawKey, off + n + 4);
			// PERM_OP macro in source
			t = ((d >>> 4) ^ c) & 0x0f0f0f0f;
			d ^= t << 4;
			c ^= t;
			// HPERM_OP macro
			t = ((c << 18) ^ c) & 0xcccc0000;
			c ^= t ^ (t >>> 18);
			t = ((d << 18) ^ d) & 0xcccc0000;
			d ^= t ^ (t >>> 18);
			// PERM_OP macro
			t = ((d >>> 1) ^ c) & 0x55555555;
			d ^= t << 1;
			c ^= t;
			t = ((c >>> 8) ^ d) & 0x00ff00ff;
			d ^= t;
			c ^= t << 8;
			// PERM_OP macro
			t = ((d >>> 1) ^ c) & 0x55555555;
			d ^= t << 1;
			c ^= t;
			d = ((d << 16) & 0x00ff0000) | (d & 0x0000ff00) | ((d >> 16) & 0xff) | ((c >> 4) & 0x0f000000);
			c &= 0x0fffffff;
			for (i = 0; i < 16; ++i) {
				// PC1Rotate macro
				a = ((0x7efc >> i) & 1) == 1 ? 2 : 1;
				c = ((c >>> a) | (c << (28 - a))) & 0x0fffffff;
				d = ((d >>> a) | (d << (28 - a))) & 0x0fffffff;
				// Calc s, t
				s = pc[(c & 0x3f)] | pc[0x40 + (((c >> 6) & 0x03) | ((c >> 7) & 0x3c))]
						| pc[0x80 + (((c >> 13) & 0x0f) | ((c >> 14) & 0x30))]
						| pc[0xc0 + (((c >> 20) & 0x01) | ((c >> 21) & 0x06) | ((c >> 22) & 0x38))];
				t = pc[0x100 + (d & 0x3f)] | pc[0x140 + (((d >> 7) & 0x03) | ((d >> 8) & 0x3c))]
						| pc[0x180 + ((d >> 15) & 0x3f)] | pc[0x1c0 + (((d >> 21) & 0x0f) | ((d >> 22) & 0x30))];
				key[j = (encrypt ? n : len - n - 8) * 4 + (e ? i : 15 - i) * 2] = (t << 16) | (s & 0x0000ffff);
				key[j + 1] = ((s = ((s >>> 16) | (t & 0xffff0000))) << 4) | (s >>> 28);
			}
			e = !e;
			n += 8;
		} while (n < len);
		return key;
	}

	/**
	 * DES encrypting/decrypting. This does not handle all the special cases of
	 * 'to' and/or 'iv' etc.
	 * 
	 * @param encrypt
	 *          true to encrypt; false to decrypt.
	 * @param key
	 *          From desKey( ... ).
	 * @param iv
	 *          IV for CBC; or null for ECB (iv[0] to iv[7]).
	 * @param data
	 *          the input bytes.
	 * @param off
	 *          where to start reading data.
	 * @param len
	 *          number of bytes to read from data.
	 * @param to
	 *          Result buffer (enough for the input) or null.
	 * @param pos
	 *          Where to start writing to to.
	 */
	static void des(boolean encrypt, int[] key, byte[] iv, byte[] data,
			int off, int len, byte[] to, int pos) {
		int l, r, t, u, i, k, il = 0, ir = 0, al = 0, ar = 0;
		int K = key.length;
		final int[] sp0 = SP0;
		final int[] sp1 = SP1;
		if (iv != null) {
			il = lsbf4(iv, 0);
			ir = lsbf4(iv, 4);
		}
		len += off;
		while (off < len) {
			l = lsbf4(data, off);
			r = lsbf4(data, off + 4);
			off += 8;
			if (iv != null)
				if (encrypt) {
					l ^= il;
					r ^= ir;
				} else {
					al = l;
					ar = r;
				}
			// PERM_OP macro
			t = ((r >>> 4) ^ l) & 0x0f0f0f0f;
			l ^= t;
			r ^= t << 4;
			// PERM OP macro
			t = ((l >>> 16) ^ r) & 0x0000ffff;
			r ^= t;
			l ^= t << 16;
			// PERM OP macro
			t = ((r >>> 2) ^ l) & 0x33333333;
			l ^= t;
			r ^= t << 2;
			// PERM OP macro
			t = ((l >>> 8) ^ r) & 0x00ff00ff;
			r ^= t;
			l ^= t << 8;
			// PERM OP macro
			t = ((r >>> 1) ^ l) & 0x55555555;
			l ^= t;
			r ^= t << 1;
			u = (r << 1) | (r >>> 31);
			r = (l << 1) | (l >>> 31);
			k = 32;
			while (true) {
				l = u;
				i = k - 32;
				do {
					t = (u = r ^ key[i + 1]) >>> 4 | u << 28 | 0xc040c040;
					u = r ^ key[i] | 0x80008000;
					l ^= sp0[t & 0x7f] | sp0[(t >>> 8) & 0xff] | sp1[(t >>> 16) & 0x7f] | sp1[t >>> 24]
							| sp0[u & 0x3f] | sp0[(u >>> 8) & 0xbf] | sp1[(u >>> 16) & 0x3f] | sp1[(u >>> 24) & 0xbf];
					t = (u = l ^ key[i + 3]) >>> 4 | u << 28 | 0xc040c040;
					u = l ^ key[i + 2] | 0x80008000;
					r ^= sp0[t & 0x7f] | sp0[(t >>> 8) & 0xff] | sp1[(t >>> 16) & 0x7f] | sp1[t >>> 24]
							| sp0[u & 0x3f] | sp0[(u >>> 8) & 0xbf] | sp1[(u >>> 16) & 0x3f] | sp1[(u >>> 24) & 0xbf];
					i += 4;
				} while (i < k);
				k += 32;
				if (k > K) {
					l = (l >>> 1) | (l << 31);
					r = (r >>> 1) | (r << 31);
					// PERM_OP macro
					t = ((r >>> 1) ^ l) & 0x55555555;
					l ^= t;
					r ^= t << 1;
					t = ((l >>> 8) ^ r) & 0x00ff00ff;
					r ^= t;
					l ^= t << 8;
					// PERM_OP macro
					t = ((r >>> 2) ^ l) & 0x33333333;
					l ^= t;
					r ^= t << 2;
					// PERM_OP macro
					t = ((l >>> 16) ^ r) & 0x0000ffff;
					r ^= t;
					l ^= t << 16;
					// PERM_OP macro
					t = ((r >>> 4) ^ l) & 0x0f0f0f0f;
					l ^= t;
					r ^= t << 4;
					if (iv != null)
						if (encrypt) {
							il = l;
							ir = r;
						} else {
							l ^= il;
							r ^= ir;
							il = al;
							ir = ar;
						}
					if (to != null) { // Write the 8 Bytes
						lsbf4(l, to, pos);
						lsbf4(r, to, pos + 4);
						pos += 8;
					}
					break;
				}
				u = r;
				r = l;
			}
		}
		if (iv != null) {
			lsbf4(il, iv, 0);
			lsbf4(ir, iv, 4);
		}
		return;
	}

	/**
	 * Returns the security key held in the buffer <I>b</I>, unmasked.
	 * 
	 * @param b
	 *          A buffer [0 ... n] of bytes holding the security key.
	 * 
	 * @return the security key, or null if the buffer is not valid.
	 * 
	 */
	private static final byte[] getKeyFromBuffer(byte[] b) {
		if (null == b)
			return null;
		int len = b.length;
		if (len < 12)
			return null;
		int g = g(b);
		int m = m(b);
		len -= g + g + 11;
		if ((len < 1) || (g < 0) || (g > 7) || (m < 0) || (m > 3))
			return null;
		byte[] key = new byte[len];
		System.arraycopy(b, 11 + g, key, 0, len);
		int[] iarray = masks[m];
		int iarrayLen = iarray.length;
		for (int i = 11 + g, j = 0; i < (len + 11 + g); i++)
			key[j++] ^= iarray[i % iarrayLen];
		return key;
	}

	/**
	 * Get the next <i>len</i> bits from a string with 7 bits per character. (This
	 * method is only used for first initialisations).
	 * 
	 * @param s
	 *          7-bits per character bit-source.
	 * @param pos
	 *          Bit position in <i>s</i>.
	 * @param len
	 *          Max number of bits to return (the other bits are set to 0).
	 * @return 8-bits per byte, MSBF-like, result.
	 */
	static byte getBits(String s, int pos, int len) {
		int i, j;
		byte a = (byte) (s.charAt(i = pos / 7));
		a = (byte) (a & (127 >>> (j = pos % 7)));
		if ((j = len - (7 - j)) > 0)
			return (byte) ((a << j) | ((byte) s.charAt(i + 1) >>> (7 - j)));
		else if (j < 0)
			return (byte) (a >>> -j);
		else
			return a;
	}

	/**
	 * Interpret <i>n</i> bytes at <i>data[i..]</i> as LSBF
	 * 
	 * @param data
	 * @param i
	 * @param n
	 *          number of bytes (<=4)
	 * @return the int value
	 */
	static int lsbf(byte[] data, int i, int n) {
		int v = 0;
		do
			v |= (data[i + (--n)] & 0xFF) << (n * 8);
		while (n > 0);
		return v;
	}

	/**
	 * Interpret <i>4</i> bytes at <i>data[i..]</i> as LSBF
	 * 
	 * @param data
	 * @param i
	 * @return the int value
	 */
	static int lsbf4(byte[] data, int i) {
		return (data[i] & 0xFF) | ((data[i + 1] & 0xFF) << 8) | ((data[i + 2] & 0xFF) << 16) | (data[i + 3] << 24);
	}

	static void lsbf4(int v, byte[] data, int i) {
		data[i] = (byte) v;
		data[i + 1] = (byte) (v >>> 8);
		data[i + 2] = (byte) (v >>> 16);
		data[i + 3] = (byte) (v >>> 24);
	}

	/**
	 * Interpret <i>2</i> bytes at <i>data[i..]</i> as MSBF
	 * 
	 * @param data
	 * @param i
	 * @return the int value
	 */
	static int msbf2(byte[] data, int i) {
		return ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
	}

	static void msbf2(int v, byte[] data, int i) {
		data[i] = (byte) (v >>> 8);
		data[i + 1] = (byte) v;
	}

	private static final int g(byte[] b) {
		int g = (b[2 + (b[1] & 7)] >> 4) & 7; // 2 for offset(2)
		return g;
	}

	private static final int m(byte[] b) {
		int m = (b[2 + (b[1] & 7)] & 6) >> 1; // 2 for offset(2)
		return m;
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
		removeDisplay();
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}
}
