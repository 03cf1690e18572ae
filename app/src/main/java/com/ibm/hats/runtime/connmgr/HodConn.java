/*
 * Keeps one host connection alive on top of a HOD Session bean. createDataSourceConnection builds
 * the Session and an optional terminal window. connectToHost starts communication and blocks until
 * a comm event reports CONNECTION_READY and a usable presentation-space event arrives, and
 * runHodMacro plays logon, logoff or alternate logon macros by blocking on macro state events.
 * Each blocking wait pairs a lock object (commEventSynchObj, psEventSynchObj, macroEvSynchObj)
 * with a notifyOn flag and a state field; the matching event callback on this same object updates
 * the state and calls notify. Every wait is bounded by the timer armed with initStartTimeMsecs and
 * setTimeLimitMsecs, so those calls must come before connecting, stopping or playing a macro.
 * verify, isReadyForUse, recoverDataSourceConnection and prepareForDestruction check or restore
 * the connection and signal failure by throwing ConnDiscarded or ConnRecoveryReqd.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.wf5250.WF5250;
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
import com.ibm.hats.portlet.runtime.JsrStandardPortletRequest;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.runtime.services.AbstractEnvironment;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.HODRas;
import com.ibm.hats.util.HODRasListener;
import com.ibm.hats.util.HODRasSettings;
import com.ibm.hats.util.HODWatcher;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.sslight.SSLightKeyRing;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The class implements all the listener interfaces itself, so one instance receives the Session's
 * comm, PS and trace events, the Macro bean's runtime, parse, trace and custom action events,
 * HODRas setting changes and its own frame's window events. Each registration is added by the
 * method that needs it and removed by the matching cleanup (connectToHost's finally, cleanupMacro,
 * cleanupSession), so a new listener needs a removal on the same paths.
 */
public class HodConn extends Conn implements CommListener,
MacroRuntimeListener, MacroParseListener, TraceListener,
MacroCustomActionListener, HODRasListener, PSListener, HatsConstants,
WindowListener {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodConn";

    /**
     * Prefix put in front of each line of the log dumps built by appendHodScreen,
     * appendHodMacroInfo, appendHodConnectionInfo and appendRequestInfo, so the lines stand out
     * under the heading message.
     */
    private static final String INDENT_STRING = "  ";

    /**
     * A macro custom action must carry exactly this ID for execute to block until the host drops
     * the connection. Custom actions with any other ID return from execute at once without
     * waiting.
     */
    public static final String MACRO_WAIT_FOR_DISCONNECT_EVENT_ID = "waitForDisconnect";

    // Time to reserve for ras processing if macro events are
    // completed before the actual disconnect
    private static final long TIME_TO_WAIT_FOR_DISCONNECT_THRESHOLD = 3 * 1000; // 3 seconds

    private static final String STARTUP_FRAME_TITLE = "New HOD connection";

    /**
     * Name looked up by reflection on the bean reference in macroMessageEvent. Only a public,
     * non-static method with this name, one String parameter and a void return qualifies, and only
     * the first such method found is invoked.
     */
    private static final String IO_MACRO_MESSAGE_SETTER_METHOD = "setHPubMacroMessage";

    /**
     * The Session driven by this connection. It is set by createDataSourceConnection and set back
     * to null by cleanupSession after dispose, which is why the callbacks and cleanup code read it
     * through getConnection and check for null.
     */
    private Session mySession;

    /**
     * Optional terminal view wired to the Session. It stays null unless a display was requested
     * and its creation, framing and wiring all succeeded.
     */
    private Screen myScreen;

    /**
     * Last comm status delivered by CommEvent, with the numbers named by printCommStatus: 5 is
     * CONNECTION_READY, 4 CONNECTION_ACTIVE, 2 CONNECTION_INACTIVE. waitForConnectionReady,
     * stopComm and connectToHost read it after their waits to decide what happened.
     */
    private int sessionState; // state of the Session

    // as seen through event
    // mechanism (i.e., the
    // CommEvents)

    private int macroState; // last macro state seen through the macro state events

    /**
     * Private copy of the spec's HOD properties. It is cloned and amended in
     * createDataSourceConnection (session ID, automatic connect, reconnect and History off) and
     * then reused unchanged by connect and recoverDataSourceConnection for every later connect.
     * recoverDataSourceConnection discards the connection while it is still null.
     */
    private Properties sessionProps = null;

    /**
     * runHodMacro sets this only around its two waits on macroEvSynchObj. macroStateEvent
     * notifies, and records a play error in macroPlayFailure, only while it is true, so events
     * outside those waits are recorded in macroState alone.
     */
    private boolean notifyOnMacroStateChange = false; // If true, notify

    // this conn anytime a

    // macro state event

    // comes in...

    private Object commEventSynchObj = new Object(); // Use for supporting

    // wait & notify on

    // commEvents

    private boolean notifyOnCommEvent = false; // If true, notify this

    // conn anytime a comm

    // event comes in...

    private boolean isCommListener = false;

    /**
     * Monitor shared by waitForUsableScreen and PSEvent. The waiter checks receivedPSEvent and
     * waits under this lock, and PSEvent sets it and notifies under the same lock, so an event
     * that comes just before the wait is seen through the flag instead of being lost.
     */
    private Object psEventSynchObj = new Object();

    /**
     * True only while waitForUsableScreen is waiting, so PSEvent calls notify only when a thread
     * can actually be woken.
     */
    private boolean notifyOnPSEvent = false;

    /**
     * Records whether addPSListener registered this object. removePSListener detaches only when it
     * is set, so the finally block in connectToHost can call it even when registration never
     * happened.
     */
    private boolean isPSListener = false;

    /**
     * Reset by addPSListener at the start of each connect. It is set by any PS event that is not
     * absorbed as blank, or by waitForUsableScreen when the blank screen setting is normal.
     * connectToHost discards the connection if it is still false after the wait.
     */
    private boolean receivedPSEvent = false;

    /**
     * Set by PSEvent whenever the delivered text is empty after trim. waitForUsableScreen looks at
     * it after its wait to apply the blank screen setting when no other PS event came.
     */
    private boolean receivedBlankPSEvent = false;

    /**
     * macroStateEvent holds this lock for its whole body. Because of that, a state change cannot
     * slip in between runHodMacro reading macroState and starting its wait, since both happen
     * while runHodMacro holds the same lock.
     */
    private Object macroEvSynchObj = new Object(); // Use for supporting

    // wait & notify on
    // macroState events

    private String hostLuName = null;

    /**
     * Static, so Session construction is serialized across every HodConn in this class loader, not
     * merely per connection.
     */
    private static Object sessionLock = new Object();

    /**
     * Set by parseFailed. runHodMacro clears it before setMacro, reads it right after, and clears
     * it again before discarding, so each parse starts from false.
     */
    private boolean macroParseFailure = false;

    /**
     * Set by macroPromptEvent whenever a prompt cannot be filled and the prompt event is
     * cancelled. runHodMacro checks it first after the play wait and turns it into a
     * ConnException.
     */
    private boolean macroPromptFailure = false;

    /**
     * Set by macroStateEvent on STATE_PLAY_ERROR while runHodMacro is waiting. runHodMacro turns
     * it into a ConnException for the macro file and resets it.
     */
    private boolean macroPlayFailure = false;

    /**
     * Set by macroErrorEvent for message ID 10, which that method logs as connection down. While a
     * logoff macro runs, macroStateEvent then drops the following STATE_PLAY_ERROR. runHodMacro
     * resets the flag after each play.
     */
    private boolean macroConnectionDown = false;

    /**
     * Holds 1 for logon, 2 for logoff and 3 for alternate logon, as assigned at the start of
     * runHodMacro. macroErrorEvent and macroStateEvent compare it with 2 to recognise logoff
     * processing.
     */
    private int macroTypeRunning; // indicates the macro type value for the

    // macro running at the time

    // The HOD Macro bean object associated with this HODConn object
    private Macro macro = null;

    /**
     * This field is used only in log and trace texts written by the callbacks and runHodMacro.
     * cleanupMacro resets it after a bean is disposed.
     */
    private String macroFileName = ""; // The name of the HOD Macro file of the
    // HOD Macro bean object associated with
    // this HODConn object

    private ConnMgr connMgr = null;

    /**
     * Remembers the visibility last asked for through showMessageInTextArea, even when no text
     * area exists yet, so addDisplay can replay the message onto a text area it creates later.
     */
    private boolean showTextAreaMessage = false;

    /**
     * Message text kept for that replay by addDisplay.
     */
    private String textAreaString = null;

    /**
     * Set by connectToHost right after startCommunication returns. It stays 0 until the first
     * connect attempt gets that far.
     */
    private long timeCommStarted = 0;

    /**
     * sets the time in msecs recorded when startCommunication() was called
     */
    public void setTimeCommStarted(long t) {
        timeCommStarted = t;
    }

    /**
     * returns the time in msecs recorded when startCommunication() was called
     */
    public long getTimeCommStarted() {
        return timeCommStarted;
    }

    /** Stores the time when a PS Event happens. */
    private long timePSEvent = 0;

    /** a substring of this length should be long enough to identify a macro */
    private static final int SUBSTRING_CUTOFF_LENGTH = 300;

    /**
     * sets the time in msecs recorded when last psEvent() occurs
     */
    public void setTimePSEvent(long t) {
        timePSEvent = t;
    }

    /**
     * returns the last time that a psEvent occured
     */
    public long getTimePSEvent() {
        return timePSEvent;
    }

    static void destroy() {
    }

    /*************************************************************************
     * HodConn ctor for subclasses
     */
    HodConn() {
        // Leaves spec and Session unset. A subclass must supply the spec before
        // createDataSourceConnection, which discards the connection at once when getSpec returns
        // null.
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "");

        // nothing to do in here

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "");
    }

    /**
     * Only records the spec; no Session exists until createDataSourceConnection runs. A
     * ConnException from setSpec is swallowed, so construction does not fail on it, and a spec
     * that was not accepted shows up only in later calls that read getSpec.
     */
    public HodConn(HodConnSpec connSpec) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "HodConn(HodConnSpec)");
        try {
            setSpec(connSpec);
        } catch (ConnException e) {
            // ignored
        }
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "HodConn(HodConnSpec)", this);
    }

    /**
     * Releases nothing on its own; the Session, Screen and frame are freed only through
     * cleanupSession and removeDisplay.
     */
    protected void finalize() throws Throwable {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "finalize");

        super.finalize();

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "finalize");

    }

    /**
     * Returns null once cleanupSession has disposed the Session, and also before
     * createDataSourceConnection has stored one.
     */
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
        return (getScreen() != null);
    }

    /**
     * Set only for 3270 sessions during createDataSourceConnection, first from getLUName and then
     * from the ECL device name; it stays null for other session types.
     */
    public String getHostLuName() {
        return hostLuName;
    }

    /**
     * HodConn.createDataSourceConnection() creates the HOD session for this
     * connection and, if requested, connects it to the host.
     * <br><br>
     *
     *
     * @param req
     * the servlet request from the browser client
     * @param beanRef
     * (e.g., token for .jsp calls, actual bean instance ref for ejb calls)
     * @param debugLevel
     * (from runtime) request to display the connection as a frame
     *
     * @exception ConnException
     * <br>
     */

    void createDataSourceConnection(IRequest req, Object beanRef, int debugLevel) throws ConnException {
        Session session = null;
        Screen screen = null;
        Frame frame = null;
        TextArea textArea = null;
        HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
        // newSharedWFConn marks that this call creates the shared WF connection object and must
        // publish it in the HTTP session. useExistingSharedWFConn marks that one was already there
        // and is handed to the new Session before it connects.
        boolean newSharedWFConn = false;
        boolean useExistingSharedWFConn = false;

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "createDataSourceConnection", req, beanRef, new Integer(debugLevel));

        // Request and bean reference are stored on the object because the callbacks fired while
        // connecting and running the logon macro read them: macroPromptEvent, macroMessageEvent
        // and the WEL correlator setup. The outer finally clears the request again.
        setRequest(req);
        setBeanRef(beanRef);

        try {
            // A missing spec discards at once, before any Session exists; the outer finally still
            // clears the request.
            if (connSpec == null) {
                Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 3, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
                throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
            }
            // May be null; then the logon macro step below is skipped and the connection is only
            // connected.
            HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();

            // work on a copy so the HOD Properties object in the
            // ConnSpec is never modified
            sessionProps = (Properties) connSpec.getHODProperties().clone();

            // When false, the Session is built, wired and described in the connection info, but it
            // is neither connected nor logged on; connect or recoverDataSourceConnection can
            // connect it later.
            boolean startCommunication = connSpec.getStartCommunication();

            try {
                // Arms the connection timer here; the actual limit is set just before connecting,
                // from the connect timeout.
                initStartTimeMsecs(); // start the connection timer

                boolean createTerm = false; // create a hod Terminal
                boolean createTextArea = false; // create a text area for
                // displaying status message

                sessionProps.put("sessionID", getTitle());

                // no automatic connect or reconnect by HOD
                sessionProps.put("autoConnect", "false");

                // Reconnecting is driven by this class through recoverDataSourceConnection, so
                // HOD's own automatic connect and reconnect are both turned off in the copied
                // properties.
                sessionProps.put("autoReconnect", "false");

                // turn off the History bean
                sessionProps.put("History", "false");

                // If the user wants the Conn to have a display,
                // create a Screen, Frame and TextArea.
                if (HODRas.getHODRasSettings().isDisplayTerminal()) {
                    // The HODRas display setting asks for a terminal on its own, whatever
                    // debugLevel says.
                    createTerm = true;
                }

                // debugLevel is used as a bit set: bit value 1 asks for a status text area and bit
                // value 2 for a terminal. For example 3 asks for both, 2 for the terminal only and
                // 0 for neither.
                if (debugLevel != 0) {
                    if (0 != (debugLevel & 1))
                        createTextArea = true;
                    if (0 != (debugLevel & 2))
                        createTerm = true;
                }

                // This diagnostic block runs only when tracing is on and only reports; it leaves
                // the properties unchanged.
                if (Ras.anyTracing) {
                    // Check whether SSL is set, if so trace how the
                    // client side truststore can be found
                    String sslProperty = (String) sessionProps.get("SSL");
                    // With SSL on, the trace reports either the PKCS12 path and whether a password
                    // key exists (never its value), or which default truststore classes can be
                    // loaded and by which class loader.
                    if (sslProperty != null && sslProperty.equals("true")) {
                        if (sessionProps.containsKey("SSLP12FilePath")) {
                            Ras.trace(524288L,
                                    CLASSNAME,
                                    "connectToHost",
                                    "SSL Enabled: SSLP12FilePath: " + sessionProps.get("SSLP12FilePath")
                                            + "\n  SSLP12Password provided: "
                                                + sessionProps.containsKey("SSLP12Password"));
                        } else {
                            Ras.trace(524288L, CLASSNAME, "connectToHost",
                                    "SSL Enabled: SSLP12FilePath not specified ");
                            StringBuffer sslTraceStr = new StringBuffer(
                                    "SSL enabled: WellKnownTrustedCAs.class ");
                            // Can we at least find the default truststore class somewhere
                            try {
                                // Class.forName serves only as a probe here; the loaded class is
                                // not used further.
                                Class.forName("WellKnownTrustedCAs");
                                sslTraceStr.append("available, ");
                            } catch (ClassNotFoundException ee) {
                                sslTraceStr.append("not available, ");
                            }
                            try {
                                Class customCAsClass = Class
                                        .forName("CustomizedCAs");
                                // CustomizedCAs is instantiated and cast to SSLightKeyRing only to
                                // report which class loader supplies it. Any failure, including a
                                // failed cast, becomes part of the trace text instead of stopping
                                // the connect.
                                SSLightKeyRing keyring = (SSLightKeyRing) customCAsClass
                                        .newInstance();
                                String ll2str = keyring.getClass()
                                        .getClassLoader().toString();
                                sslTraceStr.append("CustomizedCAs.class available, loaded by classloader: \n" + ll2str);
                            } catch (ClassNotFoundException ee) {
                                sslTraceStr.append("CustomizedCAs.class not available");
                            } catch (Exception ee) {
                                sslTraceStr.append("CustomizedCAs.class not available, exception = " + ee);
                            }
                            // Appends this object's own class loader chain so it can be compared
                            // with the loader that supplied the truststore class.
                            sslTraceStr.append(getClassLoaderChain(this));
                            Ras.trace(524288L, CLASSNAME, "connectToHost", sslTraceStr.toString());
                        }

                    }
                }

                HODRas.getHODRasSettings();

                Object shared = null;

                // With WFSharedConnection true, one shared WF connection object is kept per HTTP
                // session under the attribute WFCommonConnection. The first connection creates it
                // and later ones reuse it. This path needs a request that has an HTTP session.
                if (sessionProps.getProperty("WFSharedConnection","false").equalsIgnoreCase("true")) {
                    shared = req
                            .getSession()
                            .getAttribute("WFCommonConnection");
                    if (shared != null) {
                        useExistingSharedWFConn =true;
                    } else {
                        newSharedWFConn = true;
                    }

                }
                // Create the Session object.
                if (Ras.anyTracing)
                    Ras.trace(CLASSNAME, "createDataSourceConnection",
                            "Creating Session for connection : "
                                    + getTitle() + "\n  Session properties: "
                                    + maskPasswords(sessionProps).toString());

                // The Session is built inside doPrivileged, so construction runs with this code's
                // permissions instead of those of the whole calling stack. sessionLock also keeps
                // two connections from building Sessions at the same moment.
                synchronized (sessionLock) {
                    final Properties props = sessionProps;
                    try {
                        session = (Session) AccessController
                                .doPrivileged(new PrivilegedExceptionAction() {
                                    public Object run()
                                            throws PropertyVetoException {
                                        return new Session(props);
                                    }
                                });
                    } catch (PrivilegedActionException pae) {
                        // run declares only PropertyVetoException as a checked exception, so
                        // unwrapping to it recovers the original failure. The catch further down
                        // reports it as HOD_SESSION_PROPS_NOT_ACCEPTABLE.
                        throw (PropertyVetoException) pae.getException();
                    }
                }

                if (Ras.anyTracing) {
                    Properties tempProps = session.getProperties();
                    Ras.trace(CLASSNAME,
                            "createDataSourceConnection",
                            "Created Session.\n  Session properties: "
                                    + maskPasswords(tempProps).toString());
                }

                // The reused shared object is attached here, before connectToHost starts
                // communication further down in this method.
                if (useExistingSharedWFConn){
                    session.getECLSession().setSharedWFConnectionObject(shared);
                }

                // disable Screen Reader in HOD
                Session.disableScreenReader(true);

                // Create a display

                if (createTerm == true)
                    try {
                        // A failure to create the Screen is not fatal: the connection continues
                        // without a terminal, and the frame is built only if a text area is still
                        // wanted.
                        screen = createScreen(); // May throw PropertyVetoException
                    } catch (Throwable t) {
                        createTerm = false;
                        screen = null;
                    }

                // From here on this object receives HODRas setting changes and the Session's trace
                // events; cleanupSession removes both registrations.
                HODRas.addHODRasListener(this);
                session.addTraceListener(this);

                // A terminal on a shared WF connection always gets a status text area as well.
                if ((createTerm == true) && (session.getECLSession()
                        .isWFSharedConnection() == true))
                    createTextArea = true;

                // create a text area for showing state
                if (createTextArea == true)
                    try {
                        // Two rows, one column, and scrollbar mode 3, which for the AWT TextArea
                        // constructor is SCROLLBARS_NONE.
                        textArea = new TextArea(null, 2, 1, 3);
                        // for not editing
                        textArea.setEditable(false);
                    } catch (Throwable t) {
                        textArea = null;
                        createTextArea = false;
                        Ras.traceException(CLASSNAME,
                                "createDataSourceConnection", t,
                                "Problem creating TextArea. Continuing w/out one.");
                        Ras.logMessage(1L, CLASSNAME,
                                "createDataSourceConnection", 4,
                                RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                                "Unable to create TextArea.");
                    }

                // set up the frame
                if ((createTerm == true) || (createTextArea == true))
                    try {
                        // Registering this object as window listener means that closing the window
                        // calls windowClosing and so removeDisplay, which drops the view while the
                        // Session keeps running.
                        frame = displayFrame(screen, textArea, getTitle(), true);
                        // add a window listener so can destroy
                        frame.addWindowListener(this);
                    } catch (Throwable t) {
                        // A frame failure drops the whole display, terminal and text area alike,
                        // so the connection runs headless.
                        Ras.logMessage(4L, CLASSNAME,
                                "createDataSourceConnection", 17,
                                RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                                "Frame unable to display: " + t.toString());
                        createTerm = false;
                        createTextArea = false;
                        frame = null;
                        screen = null;
                        textArea = null;
                    }
                // hook the screen up to the Session object
                if ((createTerm == true) && (screen != null))
                    try {
                        // Wiring links the Screen to the Session's property, OIA, PS and GUI
                        // events and sends its keystrokes back to the Session;
                        // unwireSessionAndScreen undoes the same five links.
                        wireSessionAndScreen(session, screen);
                    } catch (Throwable t) {
                        Ras.logMessage(4L, CLASSNAME,
                                "createDataSourceConnection", 18,
                                RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                                "cannot wire session to screen: " + t.toString());
                        screen = null;
                        createTerm = false;
                    }

                // Reset before the comm listener is added, so the state connectToHost sees comes
                // only from comm events of this Session; 0 is CONNECTION_INIT by printCommStatus.
                sessionState = 0; // this is the default state

                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "createDataSourceConnection", "com.ibm.eNetwork.beans.HOD.Session", "addCommListener", this);

                session.addCommListener(this);

                // The fields are stored before connectToHost because the event callbacks and the
                // catch blocks below read them through getConnection, getScreen, getFrame and
                // mySession.
                setSession(session);
                setScreen(screen);
                setFrame(frame);
                setTextArea(textArea);
                setDebugLevel(debugLevel);

                if (startCommunication == true) {
                    // Now connect to the host...
                    long connectTimeout = connSpec.getAdjustedConnectTimeout();
                    // The connect timeout is given in seconds: 30 gives a limit of 30000 ms. The
                    // logon macro further down runs on this same timer, so connect and logon
                    // together must fit in the limit.
                    setTimeLimitMsecs(connectTimeout * 1000);
                    connectToHost(session, sessionProps);
                }

                // The shared object is published only after a successful connect; when
                // connectToHost throws, this step is skipped and nothing is stored in the HTTP
                // session.
                if (newSharedWFConn) {
                    shared = session.getECLSession().getSharedWFConnectionObject();
                    req.getSession().setAttribute("WFCommonConnection", shared);
                    if (Ras.anyTracing)
                        Ras.trace(524288L, CLASSNAME,
                                "createDataSourceConnection", "Shared WFConnection object stored in http session.");

                }

                // Set some defining characteristics in
                // HodConnInfo

                String sessionType = session.getSessionType();
                // The type codes from getSessionType are normalized: "1" becomes 3270 and the LU
                // name is captured, "2" becomes 5250, "3" becomes an empty type, and anything else
                // becomes TYPE_UNKNOWN.
                if (sessionType.equals("1")) { // "1" means 3270
                    sessionType = "3270";
                    hostLuName = session.getLUName();

                } else if (sessionType.equals("2")) { // "2" means 5250

                    sessionType = "5250";

                } else if (sessionType.equals("3")) {

                    sessionType = "";

                } else {
                    sessionType = Conn.TYPE_UNKNOWN;
                }
                setConnType(sessionType);

                // Set device name for OIA display
                ECLSession eclSess = session.getECLSession();

                // For 3270 the ECL device name replaces the value from getLUName taken above.
                if (sessionType.equals("3270"))
                    hostLuName = eclSess.GetDeviceName();

                // The destination is host and port joined by a colon, for example myhost:23.
                setConnDestination(eclSess.GetHost() + ":" + eclSess.GetPort());

                Pool myPool = getPool();
                getUser();

                // The connection info is built only after type, destination and LU name are known.
                // The pool name is empty when getPool returns null.
                connInfo = new HodConnInfo(getTitle(), getSpec(), ((myPool == null) ? "" : myPool.getPoolSpec().getPoolName()), getConnType(), getConnDestination(), getCreationDate(), getSerialNumber(),
                        isPoolingEnabled(), "", session.getSessionID(), getHostLuName(), this, AdminUtil.getLocalAdminServer());

                // run the logon macro if it exists

                if ((startCommunication == true) && (logonSpec != null)
                        && (logonSpec.getLogonMacroFileName() != null)) {
                    // On a shared WF connection the 5250 transport's data type is locked before
                    // the logon macro plays.
                    if (eclSess.isWFSharedConnection())
                        ((WF5250) eclSess.getTransport()).lock5250DataType(true);

                    // The logon macro is type 1 in runHodMacro and uses what is left of the
                    // connect timer.
                    runHodMacro(logonSpec, 1);
                }

            } catch (PropertyVetoException pvEx) {
                // A rejected Session property set discards the connection; the properties appear
                // in the log and the exception with password values masked.
                Ras.logMessage(4L, CLASSNAME,
                        "createDataSourceConnection", 4,
                        RuntimeUtil.getMsgs(),
                        "HOD_SESSION_PROPS_NOT_ACCEPTABLE",
                        maskPasswords(sessionProps).toString(), pvEx.toString());
                throw new ConnDiscarded(RteMsgs.genMsg(
                        "HOD_SESSION_PROPS_NOT_ACCEPTABLE",
                        maskPasswords(sessionProps).toString(), pvEx.getMessage()));

            } catch (ConnectTimeOutExpired cteEx) {
                // Without single logon a timeout discards. With single logon the pooled user may
                // need recovery, so throwConnRecoveryOrDiscarded chooses between ConnRecoveryReqd
                // and ConnDiscarded; it always throws.
                if (connSpec.getSingleLogon() == false) {
                    if (mySession != null)
                        cleanupSession(session);
                    throw new ConnDiscarded(cteEx.getMessage());
                } else {
                    throwConnRecoveryOrDiscarded(cteEx.getMessage());
                }

            } catch (ConnDiscarded connDisc) {
                // ConnDiscarded is caught ahead of ConnException so it is rethrown unchanged,
                // after the Session has been torn down.
                if (mySession != null) {
                    cleanupSession(mySession);
                }
                throw connDisc;

            } catch (ConnException connEx) {
                // Other connection failures follow the same single logon rule as a timeout.
                if (connSpec.getSingleLogon() == false) {
                    if (mySession != null)
                        cleanupSession(mySession);
                    throw new ConnDiscarded(connEx.getMessage());
                } else
                    throwConnRecoveryOrDiscarded(connEx.getMessage());

            } catch (Exception ex) {
                // Any other exception is logged with its stack trace and discards. cleanupSession
                // accepts a null session, so this also works when the failure came before
                // setSession.
                Ras.logMessage(4L, CLASSNAME,
                        "createDataSourceConnection", 5,
                        RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                        Util.getStackTrace(ex));
                cleanupSession(mySession);
                throw new ConnDiscarded(ex.getMessage());
            }
        } finally {
            // Clears the request on every outcome; the bean reference stays set.
            setRequest(null);

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "createDataSourceConnection", this);

        }
    }

    /**
     * Lists the class loader chain of the given object, for tracing.
     *
     * @param obj the object whose class loaders are listed
     * @return the class loader chain as text
     */
    public String getClassLoaderChain(Object obj) {
        // Walks getParent from the object's own loader until null, numbering each one; an
        // application loader under the system loader gives lines #1 and #2. For a class from the
        // bootstrap loader getClassLoader is null and no lines follow.
        StringBuffer buf = new StringBuffer("--------------");
        buf.append("\nObject: " + obj.toString());
        try {
            buf.append("\nClass Loader Chain: ");
            ClassLoader loader = obj.getClass().getClassLoader();
            int depth = 1;
            while (loader != null) {
                buf.append("\n#" + depth++ + ": " + loader.toString());
                loader = loader.getParent();
            }

        } catch (Exception ee) { // nothing really.. we're just tracing
        }
        buf.append("");
        return buf.toString();
    }

    /**
     * HodConn.verify() checks that the connection can still be used.
     * <br><br>
     *
     *
     * @param req
     * the servlet request from the browser client
     * @param beanRef
     * (e.g., token for .jsp calls, actual bean instance ref for ejb calls)
     *
     * @exception ConnException
     * <br>
     */

    public void verify(IRequest req, Object beanRef) throws ConnException {
        // Checks a connection handed out by the pool without comparing the screen
        // (isSessionUsable(false)). It either returns normally or tells the pool manager to
        // recover or discard the connection before rethrowing.
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "verify", this);

        try {
            boolean sessionUsable = false;
            PoolMgr poolMgr = ConnMgr.getPoolManager();

            setRequest(req);
            setBeanRef(beanRef);

            // Without a pool manager nothing can act on a recovery, so the connection is reported
            // discarded at once.
            if (poolMgr == null) {
                Ras.logMessage(4L, CLASSNAME, "verify", 6, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "");
                throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", ""));
            }

            try {
                // isSessionUsable returns true or throws, so its result is not inspected further.
                sessionUsable = isSessionUsable(false);
            } catch (ConnRecoveryReqd crrEx) {
                // Recovery is handed to the pool manager, and the exception is still rethrown so
                // the caller does not use the connection now.
                poolMgr.recoverConn(this);

                throw crrEx;
            } catch (ConnDiscarded cdEx) {
                poolMgr.discardConn(this, req, beanRef);

                throw cdEx;
            } catch (Exception ex) {
                // An unexpected error is handled like a discard: the Session is torn down here,
                // then the pool manager discards the connection.
                Ras.logMessage(4L, CLASSNAME, "verify", 7, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                        Util.getStackTrace(ex));
                cleanupSession(mySession);
                poolMgr.discardConn(this, req, beanRef);
                throw new ConnDiscarded(ex.getMessage());
            }
        } finally {
            setRequest(null);

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "verify");
        }
    }

    /**
     * HodConn.isReadyForUse() checks that the connection and its current
     * screen can be used.
     * <br><br>
     *
     *
     * @param req
     * the servlet request from the browser client
     * @param beanRef
     * (e.g., token for .jsp calls, actual bean instance ref for ejb calls)
     *
     * @exception ConnException
     * <br>
     */

    boolean isReadyForUse(IRequest req, Object beanRef) throws ConnException {
        boolean sessionUsable = false;

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "isReadyForUse", this);

        setRequest(req);
        setBeanRef(beanRef);

        try {
            // Passing true makes isSessionUsable also compare the current host screen with the
            // check-in screen description.
            sessionUsable = isSessionUsable(true);

        } catch (Exception ex) {
            // ConnExceptions pass through unchanged. Any other error tears the Session down and
            // discards. Unlike verify, nothing here calls the pool manager.
            if (ex instanceof ConnException)
                throw (ConnException) ex;
            Ras.logMessage(4L, CLASSNAME, "isReadyForUse", 8, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                    Util.getStackTrace(ex));
            cleanupSession(mySession);
            throw new ConnDiscarded(ex.getMessage());
        } finally {
            setRequest(null);
            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "isReadyForUse", new Boolean(sessionUsable));
        }
        return sessionUsable;
    }

    /**
     * HodConn.recoverDataSourceConnection() reconnects the session and runs
     * the alternate (or normal) logon macro.
     * <br><br>
     *
     *
     * @exception ConnException
     * <br>
     */

    void recoverDataSourceConnection() throws ConnException {

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "recoverDataSourceConnection", this);

        final Session session = getConnection();

        HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
        String altLogonMacro = null;
        String altLogonMacroFileName = null;
        // Defaults to the alternate logon type. Without a logon spec no file name is set, so no
        // macro runs during recovery.
        int macroType = 3;

        if (session == null) {
            Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection", 9, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "session");
            throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "session"));
        }

        if (sessionProps == null) {
            Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection", 10, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "sessionProps");
            throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "sessionProps"));
        }

        if (connSpec == null) {
            Ras.logMessage(4L, CLASSNAME, "recoverDataSourceConnection", 11, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
            throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
        }

        // Set up for alternate logon macro details, if they exist

        HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();

        // The choice rests on the macro text: when the spec holds no alternate logon text, the
        // normal logon macro and its file name are used with type 1.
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
            Ras.traceAPIEntry(CLASSNAME, "recoverDataSourceConnection", "com.ibm.eNetwork.beans.HOD.Session", "getCommStatus");

        // Any status other than 2 (CONNECTION_INACTIVE) is stopped first, bounded by the
        // disconnect timeout, so the reconnect starts from an inactive session.
        if (session.getCommStatus() != 2) {

            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "recoverDataSourceConnection", "Connection is not INACTIVE. Stopping communication");

            initStartTimeMsecs();

            long disconnectTimeout = connSpec.getAdjustedDisconnectTimeout();

            setTimeLimitMsecs(disconnectTimeout * 1000);

            stopComm(session);
        }

        try {
            // The timer is armed again with the connect timeout, which covers the connect and the
            // macro; isSessionUsable arms its own limit afterwards.
            initStartTimeMsecs();

            long connectTimeout = connSpec.getAdjustedConnectTimeout();
            setTimeLimitMsecs(connectTimeout * 1000);
            connectToHost(session, sessionProps);

            // The macro runs only when a file name was found; macroType selects alternate (3) or
            // normal (1) logon.
            if (altLogonMacroFileName != null)
                runHodMacro(logonSpec, macroType);

            // Check the session once more
            isSessionUsable(true);

        } catch (ConnectTimeOutExpired cteEx) {
            // Every failure stops communication again and ends in ConnRecoveryReqd or
            // ConnDiscarded, since throwConnRecoveryOrDiscarded always throws; after a failure the
            // method never returns normally.
            stopComm(session);
            throwConnRecoveryOrDiscarded(cteEx.getMessage());
        } catch (ConnException connEx) {
            stopComm(session);
            throwConnRecoveryOrDiscarded(connEx.getMessage());

        } catch (Exception ex) {
            Ras.logMessage(4L, CLASSNAME,
                    "recoverDataSourceConnection", 12,
                    RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                    Util.getStackTrace(ex));
            stopComm(session);
            throwConnRecoveryOrDiscarded(ex.getMessage());
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "recoverDataSourceConnection");
    }

    /**
     * HodConn.prepareForDestruction() runs the logoff macro if needed and
     * cleans up the session.
     * <br><br>
     *
     *
     * @param req
     * the servlet request from the browser client
     * @param beanRef
     * (e.g., token for .jsp calls, actual bean instance ref for ejb calls)
     * @param destroyType
     * the context for which the destruction will occur
     *
     * @exception ConnException
     * <br>
     */

    void prepareForDestruction(IRequest req, Object beanRef, int destroyType) throws ConnException {

        HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
        HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
        String logoffMacro = null;
        String logoffMacroFileName = null;
        Session session = getConnection();
        getFrame();
        User myUser = getUser();
        String checkinScreenDescStr = null;
        Pool pool = getPool(); // needed to check if pooling is enabled
        PoolSpec poolSpec = null;

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "prepareForDestruction", this, beanRef, new Integer(destroyType));

        setRequest(req);
        setBeanRef(beanRef);

        try {
            // The base class runs first, before the spec, session and pool checks below.
            super.prepareForDestruction(req, beanRef, destroyType);

            // A missing spec, Session, pool or pool spec discards; none of these checks runs a
            // macro or stops communication.
            if (connSpec == null) {
                Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 13, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
                throw new ConnDiscarded(
                        RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
            }
            if (session == null) {
                Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 14, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "session");
                throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "session"));
            }
            if (pool == null) {
                Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 15, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "pool");
                throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "pool"));
            }
            poolSpec = pool.getPoolSpec();
            if (poolSpec == null) {
                Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 16, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "pool.poolSpec");
                throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "pool.poolSpec"));
            }

            // check the state of this Session object and
            // relevant user stuff, based on what's in the
            // HODSpecs

            boolean singleLogon = connSpec.isSingleLogon();
            boolean uidRecoveryReqd;
            boolean runLogoffMacro;
            boolean screenMatched = false;
            boolean eclErrRecvd = false;

            // Without a logon spec there is no logoff macro and no check-in screen description.
            if (logonSpec != null) {
                logoffMacro = logonSpec.getLogoffMacro();
                logoffMacroFileName = logonSpec.getLogoffMacroFileName();
                checkinScreenDescStr = logonSpec.getCheckinScreenDesc();
            } else {
                logoffMacro = null;
                logoffMacroFileName = null;
            }

            // determine disconnect timeout.
            // In case this method was called from shutdown, just use
            // 10 secs for disconnect.
            long disconnectTimeout;
            boolean isShuttingDown;
            // destroyType 0 and 1 count as shutdown. Besides the fixed 10 second disconnect,
            // shutdown skips the logoff macro unless the user id needs recovery, and it only logs
            // cases that would otherwise be handed to recovery.
            if ((destroyType == 0)
                    || (destroyType == 1)) {
                disconnectTimeout = 10L;
                isShuttingDown = true;
            } else {
                disconnectTimeout = connSpec.getAdjustedDisconnectTimeout();
                isShuttingDown = false;
            }

            // determine if user id recovery is necessary
            if (singleLogon == true)
                uidRecoveryReqd = true;
            else
                uidRecoveryReqd = false;

            // forget about recovery if there are certain conditions
            if ((uidRecoveryReqd == true) && (myUser == null)
                    && (logoffMacro == null)
                    && ((logonSpec == null) || (logonSpec.getLogonMacro() == null)))
                uidRecoveryReqd = false;

            // Starts true and is switched off by each rule below: session not ready, check-in
            // screen mismatch (only when pooling is on), shutdown without user id recovery, or no
            // logon spec or logoff file. Example: pooled, ready, screen matches, not shutting
            // down, logoff file set, so the macro runs. uidRecoveryReqd above is true only for
            // single logon, and it is dropped when there is no user, no logoff macro and no logon
            // macro.
            runLogoffMacro = true;

            if (session.isCommReady()) {
                // check to make sure that the screen checkin matches the
                // screen desc from check-out
                // only if pooling is enabled

                if ((checkinScreenDescStr != null)
                        && (poolSpec.isPoolingEnabled() == true)) {
                    // The check-in description is parsed again from its string each time this
                    // method runs.
                    ECLScreenDesc currScreenDesc = new ECLScreenDesc(checkinScreenDescStr);
                    ECLSDOIA esd = currScreenDesc.GetSDOIA();
                    if (esd != null)
                        esd.SetOIAType(0);

                    ECLPS eclPs = session.getECLSession().GetPS();
                    try {
                        // A match error counts as a mismatch and cancels the logoff macro just the
                        // same.
                        screenMatched = ECLScreenReco.IsMatch(eclPs,
                                currScreenDesc);
                    } catch (ECLErr eclErr) {
                        eclErrRecvd = true;
                    }

                    if ((screenMatched == false) || (eclErrRecvd == true)) {
                        // abort the logoff macro if the screen comparison
                        // failed
                        if (Ras.anyTracing) {
                            StringBuffer traceBuf = new StringBuffer(2200);
                            appendHodScreen(traceBuf);

                            Ras.trace(CLASSNAME, "prepareForDestruction",
                                    "Screen match failed on screen :\n\t", traceBuf + "\n"
                                            + "Checkin screen description :\n\t" + checkinScreenDescStr);
                        }

                        // A mismatch only cancels the logoff macro; the connection still goes
                        // through the recovery and cleanup rules below.
                        runLogoffMacro = false;
                    }
                }
            } else {
                runLogoffMacro = false;
            }

            if ((isShuttingDown == true) && (uidRecoveryReqd == false))
                runLogoffMacro = false;

            if ((logonSpec == null) || (logoffMacroFileName == null))
                runLogoffMacro = false;

            if (Ras.anyTracing) {
                Ras.trace(CLASSNAME, "prepareForDestruction", "destroyType = " + destroyType + ", " + getTitle() + ", "
                        + "Conn state = " + getState() + ", "
                        + "User object = " + myUser + ", "
                        + "uidRecoveryReqd = " + uidRecoveryReqd + ", "
                        + "logon stuff null = "
                        + ((logonSpec == null) || (logoffMacro == null)) + ", "
                        + "runLogoffMacro = " + runLogoffMacro);

            }

            // before executing a macro or anything else,
            // start the connection timer....
            initStartTimeMsecs();
            // The disconnect timeout in seconds (for example the shutdown value 10 becomes 10000
            // ms) bounds the logoff macro and any stopComm below.
            setTimeLimitMsecs(disconnectTimeout * 1000);

            // execute the logoff macro, or just stopComm() and obtain a fresh
            // userid
            // if the logoff macro does not exist
            if (runLogoffMacro == true) {
                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "prepareForDestruction", "com.ibm.eNetwork.beans.HOD.Session", "isCommReady");
                // Readiness is checked again right before the macro, because the host may have
                // dropped since the first check.
                if (session.isCommReady() == true) {
                    try {
                        // A failing logoff matters only when the user id needs recovery; otherwise
                        // it is ignored and cleanup goes ahead.
                        runHodMacro(logonSpec, 2);
                    } catch (ConnException connEx) {
                        if (uidRecoveryReqd == true) {
                            if (isShuttingDown == false) {
                                stopComm(session);
                                // throwConnRecoveryOrDiscarded always throws, so the
                                // cleanupSession at the end is skipped here. A ConnRecoveryReqd
                                // leaves the Session in place for recovery, while the discard
                                // branch has already cleaned up inside that method.
                                throwConnRecoveryOrDiscarded(connEx.getMessage());
                            } else
                                logUnrecoverableConnection();
                        }
                    }
                } else if (uidRecoveryReqd == true) {
                    // Not ready, but the user id needs recovery: outside shutdown the connection
                    // goes to recovery, during shutdown the user id is only logged.
                    if (isShuttingDown == false)
                        throwConnRecoveryOrDiscarded();
                    else
                        logUnrecoverableConnection();
                }
            } else if (uidRecoveryReqd == true) {

                // No logoff macro to run, but recovery is needed: communication is stopped first
                // so recovery starts from a stopped session.
                if (isShuttingDown == false) {
                    if (session.isCommReady())
                        stopComm(session);
                    throwConnRecoveryOrDiscarded();
                } else
                    logUnrecoverableConnection();
            }

            // perform the clean-up
            cleanupSession(session);

        } catch (Exception ex) {

            // Recovery and discard exceptions pass through unchanged; any other error cleans up
            // and discards.
            if (ex instanceof ConnException)
                throw (ConnException) ex;

            Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 17, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
            cleanupSession(session);
            throw new ConnDiscarded(ex.getMessage());
            
        } finally {
            // Both request and bean reference are cleared, since this connection is being
            // destroyed.
            setRequest(null);
            setBeanRef(null);

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "prepareForDestruction");
        }
    }

    /**
     * HodConn.logUnrecoverableConnection() logs that the user id of this
     * connection needs recovery.
     */

    void logUnrecoverableConnection() {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "logUnreconverableConnection", this);

        User user = getUser();
        UserPool userPool = getUserPool();
        Session session = getConnection();
        // Logs user, user pool and host, each as the text null when absent; no state is changed.
        Ras.logMessage(
                4L,
                CLASSNAME,
                "logUnrecoverableConnection",
                18,
                RuntimeUtil.getMsgs(),
                "USERID_NEEDS_RECOVERY",
                (user == null) ? "null" : user.getName(),
                (userPool == null) ? "null" : userPool.getPoolName(),
                (session == null) ? "null" : session.getHost());
    }

    /**
     * HodConn.connect() Does not run macros or anything. Just connects it.
     *
     */

    public void connect() throws ConnException, ConnectTimeOutExpired {
        // Connects with the properties saved by createDataSourceConnection and the connect timeout
        // in seconds times 1000, but runs no logon macro.
        long connectTimeout = getSpec().getAdjustedConnectTimeout();
        setTimeLimitMsecs(connectTimeout * 1000);
        connectToHost(getConnection(), sessionProps);
    }

    private void addCommListener() {
        // The flag lets removeCommListener detach only a registration made through this method.
        mySession.addCommListener(this);
        isCommListener = true;
    }

    private void addPSListener() {
        mySession.addPSListener(this);
        isPSListener = true;
        // Cleared so waitForUsableScreen waits for an event from this connect attempt, not one
        // left over from an earlier connect.
        receivedPSEvent = false;
    }

    private void removeCommListener() {
        if (isCommListener == true) {
            mySession.removeCommListener(this);
            isCommListener = false;
        }
    }

    private void removePSListener() {
        if (isPSListener == true) {
            mySession.removePSListener(this);
            isPSListener = false;
        }
    }

    private void traceSecurityInfo()
    {
        // Check whether SSL is set, if so trace how the
        // client side truststore can be found
        String sslProperty = (String) sessionProps.get("SSL");
        // Trace only. Unlike the block in createDataSourceConnection, it reports only whether
        // CustomizedCAs can be loaded.
        if (sslProperty != null && sslProperty.equals("true")) {
            if (sessionProps.containsKey("SSLP12FilePath")) {
                Ras.trace(524288L, CLASSNAME, "connectToHost",
                        "SSL Enabled: SSLP12FilePath: "
                                + sessionProps.get("SSLP12FilePath")
                                + "\n  SSLP12Password provided: "
                                + sessionProps.containsKey("SSLP12Password"));
            } else {
                String sslTraceText = null;
                try {
                    Class.forName("CustomizedCAs");
                    sslTraceText = "is available";
                } catch (ClassNotFoundException ee) {
                    sslTraceText = "is not available";
                }
                Ras.trace(524288L, CLASSNAME, "connectToHost",
                        "SSL enabled: CustomizedCAs.class " + sslTraceText);
            }

        }
    }

    public void connectToHost(final Session session, final Properties sessionProps) throws ConnException, ConnectTimeOutExpired {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "connectToHost", maskPasswords(sessionProps), getTitle());

        try {
            // Set some event listeners
            addCommListener();
            // Listeners are registered before startCommunication so no early comm or PS event is
            // missed; the finally block removes both on every exit.
            addPSListener();
            traceSecurityInfo();

            // Read once from the caller's timer before communication starts. The same value bounds
            // the ready wait, so the time startCommunication takes is not subtracted from it.
            long timeLeft = getTimeLeftMsecs(); // time left using the timer
            // started in the caller

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "connectToHost", "com.ibm.eNetwork.beans.HOD.Session", "startCommunication");

            session.startCommunication();

            // On a shared WF connection whose transport has no licence, the connection is
            // discarded right after startCommunication with the LICENSES_EXCEEDED message.
            if (session.getECLSession().isWFSharedConnection()
                    && ((WF5250) session.getECLSession()
                            .getTransport()).hasNoLicense()
                                    ){
                String errorMessage = RteMsgs.genMsg("LICENSES_EXCEEDED",
                        "http://docs.example/knowledgecenter/gslicense.htm");
                Ras.logUnkeyedMessage(4L, CLASSNAME, "connectToHost", errorMessage);
                throw new ConnDiscarded(errorMessage);
            }

            if (Ras.anyTracing)
                Ras.traceAPIExit(CLASSNAME, "connectToHost", "com.ibm.eNetwork.beans.HOD.Session", "startCommunication");

            // Stored for getTimeCommStarted.
            setTimeCommStarted(System.currentTimeMillis());

            // Blocks until CommEvent reports 5 (CONNECTION_READY) or 2 (CONNECTION_INACTIVE), or
            // until time runs out; the state is judged afterwards.
            waitForConnectionReady(timeLeft);
            //Check if the connection hang
            if (sessionState != 5) {
                // Hide the passwords in case we log the
                // complete session properties
                Properties modifiedSessionProps = maskPasswords(sessionProps);
                // Anything but CONNECTION_READY ends the attempt. The properties are masked, a log
                // message is chosen by state (4 active but not ready, SSL on, or plain), and a
                // ConnDiscarded with the comm status name is thrown.
                String sslP12Password = sessionProps.getProperty("SSLP12Password");
                boolean sslP12 = (null != sslP12Password)
                        && !"".equals(sslP12Password);
                if (sslP12) {
                    modifiedSessionProps = (Properties) modifiedSessionProps.clone();
                    modifiedSessionProps.remove("SSLP12Password");
                    modifiedSessionProps.put("SSLP12Password", "********");
                }
                String jsseTrustStorePassword = sessionProps.getProperty("sslJSSETrustStorePassword");
                boolean jsseTrustStore = (null != jsseTrustStorePassword) && !"".equals(jsseTrustStorePassword);

                if (jsseTrustStore) {
                    modifiedSessionProps = (Properties) modifiedSessionProps.clone();
                    modifiedSessionProps.remove("sslJSSETrustStorePassword");
                    modifiedSessionProps.put("sslJSSETrustStorePassword", "********");
                }

                // State 4 (CONNECTION_ACTIVE) means the link came up but never became ready.
                if (sessionState == 4) {
                    Ras.logMessage(
                            4L,
                            CLASSNAME,
                            "connectToHost",
                            20,
                            RuntimeUtil.getMsgs(),
                            "HOD_SESSION_ACTIVE_BUT_NOT_READY",
                            modifiedSessionProps.toString());
                } else {
                	// Report a problem
                	String sslProperty = (String) sessionProps.get("SSL");
                	// With SSL on, a separate message key points the reader at the SSL and PKCS12
                	// setup.
                	if (sslProperty != null && sslProperty.equals("true")) {
                        Ras.logMessage(
                                4L,
                                CLASSNAME,
                                "connectToHost",
                                53,
                                RuntimeUtil.getMsgs(),
                                "HOD_CANNOT_CONNECT_SSL_PKSC12",
                                modifiedSessionProps.toString()
                                        + " ("
                                        + HODWatcher.getCommStatus(sessionState)
                                        + ")");
                	} else {
	                    Ras.logMessage(
	                            4L,
	                            CLASSNAME,
	                            "connectToHost",
	                            21,
	                            RuntimeUtil.getMsgs(),
	                            "HOD_CANNOT_CONNECT",
	                            modifiedSessionProps.toString()
	                                    + " ("
	                                    + HODWatcher.getCommStatus(sessionState)
	                                    + ")");
                	}
                }
                // Throw a Conn discarded
                throw new ConnDiscarded(RuntimeUtil.getMsgs().get("HOD_CANNOT_CONNECT",
                        modifiedSessionProps.toString() + " ("
                                + HODWatcher.getCommStatus(sessionState) + ")"));

            } else {
                // Connect success, calculate remaining time
                timeLeft = getTimeLeftMsecs();
            }

            // Then waits for the first usable screen, using the time left on the timer read after
            // reaching ready.
            waitForUsableScreen(timeLeft);

        } catch (ConnectTimeOutExpired cteEx) {
            // A timeout is rethrown with the CONNECT_TIMEOUT_EXPIRED text in front, so callers can
            // see it happened while connecting.
            String msg = RteMsgs.genMsg("CONNECT_TIMEOUT_EXPIRED") + " "
                    + cteEx.getMessage();

            Ras.logUnkeyedMessage(4L, CLASSNAME, "connectToHost",
                    msg);
            throw new ConnectTimeOutExpired(msg);
        } catch (InterruptedException intEx) {
            // An interrupted wait discards the connection.
            Ras.logMessage(4L, CLASSNAME, "connectToHost",
                    19, RuntimeUtil.getMsgs(),
                    "RECEIVED_INTERRUPTEDEXCEPTION", intEx.getMessage());
            throw new ConnDiscarded(new HatsMsgs().get(
                    "RECEIVED_INTERRUPTEDEXCEPTION", intEx.getMessage()));
        } finally {
            // remove the event listeners
            removeCommListener();
            removePSListener();

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "connectToHost");
        }
    }

    private void waitForConnectionReady(long timeLeft)
            throws InterruptedException, ConnDiscarded {
        // The check and the wait happen under commEventSynchObj, and CommEvent notifies under the
        // same lock, so a ready event that arrives before the wait is seen through sessionState.
        // There is a single bounded wait; the caller reads sessionState afterwards to learn
        // whether it ended by event or by time.
        synchronized (commEventSynchObj) {
            if (sessionState != 5) {
                if (Ras.anyTracing)
                    Ras.trace(1048576L, CLASSNAME,
                            "waitForConnectionReady",
                            "waiting for CONNECTION_READY - " + timeLeft
                                    + " msecs");

                // notifyOnCommEvent limits notify calls to times when a thread is waiting; it is
                // cleared again once the wait returns.
                notifyOnCommEvent = true;
                // the wait is bounded, in case the event never arrives
                commEventSynchObj.wait(timeLeft);
                notifyOnCommEvent = false;

                if (Ras.anyTracing)
                    Ras.trace(1048576L, CLASSNAME,
                            "waitForConnectionReady",
                            "wait completed "
                                    + HODWatcher.getCommStatus(sessionState));
            }
        }
    }

    private void waitForUsableScreen(long timeLeft) throws InterruptedException,
            ConnDiscarded {
        synchronized (psEventSynchObj) {
            // The wait is skipped when a PS event already arrived between addPSListener and this
            // point.
            if (receivedPSEvent == false) {
                if (Ras.anyTracing)
                    Ras.trace(1048576L, CLASSNAME,
                            "waitForUsableScreen", "waiting for PS Event - "
                                    + timeLeft + "");
                // OK, now wait for the first PSEvent to come through....
                notifyOnPSEvent = true;
                // the wait is bounded, in case the event never arrives
                psEventSynchObj.wait(timeLeft);
                notifyOnPSEvent = false;
                if (Ras.anyTracing)
                    Ras.trace(1048576L, CLASSNAME,
                            "waitForUsableScreen", "wait completed");
            }
        }
        // figure out our options if we only got a blank PS event
        if (receivedBlankPSEvent && (receivedPSEvent != true)) {
            if (Ras.anyTracing)
                Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", " blank screen situation");
            // Only blank PS events arrived. The spec's NextScreenSettings value
            // default.blankScreen decides, and timeout is used when it is unset. sendkeys sends
            // the configured keys and returns without error, normal accepts the blank screen, and
            // any other value falls through to the failure below.
            HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
            String blankScreen = connSpec.getClassSettings().get(
                    "com.ibm.hats.common.NextScreenSettings",
                    "default.blankScreen");
            if (blankScreen == null) {
                if (Ras.anyTracing)
                    Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", " blank screen was not found: using default");
                blankScreen = "timeout"; // the default
            }
            if (Ras.anyTracing)
                Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", " blank screen setting is:" + blankScreen);
            if (blankScreen.equals("sendkeys")) {
                // send something to the host so it can wake and respond
                String key = connSpec.getClassSettings().get("com.ibm.hats.common.NextScreenSettings",
                        "default.blankScreen.keys");
                if (key == null) {
                    // no key in the connspec: just don't send anything
                    key = ""; // nothing
                    if (Ras.anyTracing)
                        Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", "for blank screen, no key to send!! we will try the default key " + key);
                }
                try {
                    Session session = getConnection();
                    ECLPS eclPs = session
                            .getECLSession().GetPS();
                    // The keys are sent through the presentation space; the screen the host sends
                    // back arrives as a later PS event, which this method does not wait for.
                    eclPs.SendKeys(key);
                } catch (ECLErr ee) {
                    Ras.logExceptionMessage(CLASSNAME, "waitForUsableScreen.sendKeys", 4, ee);
                    if (Ras.anyTracing)
                        Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", "for blank screen, error sending key [->" + key + "<-]");
                    // A send failure is logged, and the connect still counts as successful.
                    return; // don't throw an Exception at this point:
                } finally {
                    if (Ras.anyTracing)
                        Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", "for blank screen, sent key [->" + key + "<-]");
                }
                // let the PSEvent catch it and say we are done
                return;

            }
            if (blankScreen.equals("normal")) {
                // the blank screen is accepted as the settled screen
                receivedPSEvent = true;
                if (Ras.anyTracing)
                    Ras.trace(524288L, CLASSNAME, "waitForUsableScreen", "for blank screen, blank screen is acceptable as settled screen");
            }
        }
        // Reached without any accepted PS event: the session is ready but shows no host screen, so
        // the connection is discarded.
        if (!receivedPSEvent) {
            Ras.logMessage(4L, CLASSNAME, "waitForUsableScreen", 22,
                    new HatsMsgs(), "MSG_SESSION_READY_NO_HOST_SCREEN",
                    maskPasswords(sessionProps).toString() + " ("
                            + HODWatcher.getCommStatus(sessionState) + ")");
            throw new ConnDiscarded(new HatsMsgs().get(
                    "MSG_SESSION_READY_NO_HOST_SCREEN",
                    maskPasswords(sessionProps).toString() + " ("
                            + HODWatcher.getCommStatus(sessionState) + ")"));
        }
    }

    /**
     * Returns a copy of the session properties with the values of the
     * password properties hidden, for the log and the trace.
     */
    private static Properties maskPasswords(Properties props) {
        // Works on a clone, so the properties passed in keep their values. Any key whose text
        // contains password in any letter case is masked, for example SSLP12Password and
        // sslJSSETrustStorePassword; non-String keys are matched through String.valueOf.
        Properties masked = (Properties) props.clone();
        for (Enumeration keys = props.keys(); keys.hasMoreElements();) {
            Object key = keys.nextElement();
            if (String.valueOf(key).toLowerCase().indexOf("password") >= 0)
                masked.put(key, "********");
        }
        return masked;
    }

    /**
     * Our definition of blank: a blank string
     * Our definition of blank screen event: the PS sent a blank string
     */
    public void PSEvent(PSEvent evt){
        // Reads the changed region of the presentation space, swapping start and end when they
        // come reversed. Example: start 81, end 160 gives 80 characters read into an 81-slot
        // buffer.
        int start = evt.getStart();
        int end = evt.getEnd();
        ECLPS eclps = evt.getPS();

        //sanity check of the delta
        int effectiveStart = start;
        int effectiveEnd = end;
        if (effectiveEnd < effectiveStart) {
            int temp = effectiveStart;
            effectiveStart = effectiveEnd;
            effectiveEnd = temp;
        }
        int psEvLength = effectiveEnd - effectiveStart + 1;
        char[] scrn = new char[psEvLength + 1]; // for /0 terminator
        String theScreenString;
        try {
            eclps.GetString(scrn, scrn.length,
                    effectiveStart, psEvLength);

            theScreenString = new String(scrn);

        } catch (ECLErr ee) {
            theScreenString = "";

        }

        if (Ras.anyTracing)
            Ras.trace(524288L, CLASSNAME, "PSEvent", "received PS Event: start(" + start + ") end("
                    + end + ")\n" + theScreenString);
        if (Ras.anyTracing)
            Ras.trace(524288L, CLASSNAME, "PSEvent", "Trimmed:\n[" + theScreenString.trim() + "]");
        HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
        // Blank means empty after trim; trim also drops the unused terminator slot, as it removes
        // characters up to U+0020. A read failure above also gives an empty text, so it counts as
        // blank.
        if (theScreenString.trim().equals("")) { // check if the trimmed
            // string is empty
            if (Ras.anyTracing)
                Ras.trace(524288L, CLASSNAME, "PSEvent", " blank screen PS event found");
            // Recorded before the setting is applied, whatever the setting is.
            receivedBlankPSEvent = true; // received a blank PS Event
            // see if the connspec allows a blank screen to be the next
            // screen
            String blankScreen = connSpec.getClassSettings().get("com.ibm.hats.common.NextScreenSettings",
                    "default.blankScreen");
            if (blankScreen == null) {
                blankScreen = "timeout"; // the default
            }
            if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "PSEvent", " blank screen setting is:" + blankScreen);
            // normal, timeout and sendkeys absorb the blank event: no time stamp, no
            // receivedPSEvent, no notify. immediateOnBlank, or any value not listed, falls through
            // and counts as an ordinary PS event.
            if (blankScreen.equals("normal")) {
                if (Ras.anyTracing ) Ras.trace(524288L, CLASSNAME, "PSEvent", " blank screen is ignored, looking for a normal PS event");
                return;
            }
            if (blankScreen.equals("immediateOnBlank")) {
                if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "PSEvent", " blank screen treated as a completely normal PS event");

            } else if (blankScreen.equals("timeout")) {
                if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "PSEvent", "Ignoring this blank PS event and let the blank screen timeout");
                return;
            } else if (blankScreen.equals("sendkeys")) {
                // a key is sent later by the thread waiting for the screen
                if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "PSEvent", "Absorb this blank PS event and wait to send a key instead");
                return;
            }
        }
        // set the time of last PS Event
        setTimePSEvent(System.currentTimeMillis());

        // Flag and notify under psEventSynchObj, so waitForUsableScreen either sees the flag
        // before waiting or is woken. A single notify is enough, since connectToHost is the only
        // caller that waits here.
        synchronized (psEventSynchObj) {
            receivedPSEvent = true;
            if (notifyOnPSEvent == true) { // Send notification of the PS Event
                if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "PSEvent", "sending notification about PS event");
                psEventSynchObj.notify();
            }
        }
    }

    private void stopComm(Session session) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "stopComm", printCommStatus(sessionState), getTitle());
        try {
            // Stops only a session that is ready or started; any other session is left alone and
            // the method returns at once.
            if (session.isCommReady() == true || session.isCommStarted() == true) {
                if (Ras.anyTracing) {
                    Ras.trace(CLASSNAME, "stopComm", "sessionState == " + printCommStatus(sessionState));
                    Ras.traceAPIEntry(CLASSNAME, "stopComm", "com.ibm.eNetwork.beans.HOD.Session", "stopCommunication()");
                }

                session.stopCommunication();

                // Then waits, bounded by the timer the caller armed, for CommEvent to report 2
                // (CONNECTION_INACTIVE). Interrupts and timeouts are swallowed, so the method
                // returns even if the session never reported inactive.
                synchronized (commEventSynchObj) {
                    if (sessionState != 2) {
                        long remainingTimeMsecs = getTimeLeftMsecs(); // time
                        // left
                        // on disconnect?
                        if (Ras.anyTracing)
                            Ras.trace(CLASSNAME, "stopComm", "waiting for CONNECTION_INACTIVE - " + remainingTimeMsecs + " msecs");
                        notifyOnCommEvent = true;
                        commEventSynchObj.wait(remainingTimeMsecs);
                        notifyOnCommEvent = false;
                        if (Ras.anyTracing)
                            Ras.trace(CLASSNAME, "stopComm", "wait completed");
                    }
                }
            }

        } catch (InterruptedException intEx) {
        } catch (ConnectTimeOutExpired cteEx) {
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "stopComm");
    }

    private void cleanupSession(Session session) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "cleanupSession", getTitle());

        if (session != null) {
            // Communication is stopped, and its inactive state awaited, before this object's comm
            // listener is removed, because stopComm depends on CommEvent to end its wait.
            stopComm(session);

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "cleanupSession", "com.ibm.eNetwork.beans.HOD.Session", "removeCommListener", this);

            session.removeCommListener(this);
            session.removeTraceListener(this);

            Screen screen = null;

            // A terminal is unwired, removed from its frame and disposed before the Session itself
            // is disposed.
            if ((screen = getScreen()) != null) {
                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "cleanupSession", "com.ibm.eNetwork.beans.HOD.Screen", "dispose");

                unwireSessionAndScreen(session, screen);
                Frame frame = null;
                if ((frame = getFrame()) != null) {
                    frame.removeAll();
                }
                screen.dispose();

                setScreen(null);
            }
            // A shared WF 5250 transport returns its licence and is set not acquiesced before the
            // Session is disposed.
            if (session.getECLSession() != null
                    && session.getECLSession().isWFSharedConnection()
                    && session.getECLSession().getTransport() != null) {
                ((WF5250) session.getECLSession().getTransport())
                        .deallocateLicense();
                session.getECLSession().setAcquiesced(false);
            }

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "cleanupSession", "com.ibm.eNetwork.beans.HOD.Session", "dispose");

            session.dispose();
            // The field is nulled whichever Session was passed in, so getConnection reports no
            // Session afterwards.
            mySession = null;
        }

        // These steps also run for a null session: the HODRas listener and the frame are removed,
        // and the user is handed back through freeUser, whose failure is ignored.
        HODRas.removeHODRasListener(this);
        removeFrame();

        try {
            freeUser();
        } catch (ConnException e) { /* Do nothing */
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "cleanupSession");
    }

    /**
     * HodConn.runHodMacro() runs the logon, logoff or alternate logon macro
     * of the given logon spec.
     * <br><br>
     *
     * <br>
     */

    private void runHodMacro(HodLogonSpec logonSpec, int macroType) throws ConnException, ConnectTimeOutExpired {

        int retryCount = 0;
        Session session = getConnection();
        boolean macroCleanupReqd = false;
        String macroString = null;
        String macroFileName = null;
        MacroScreens parsedMacro = null;
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "runHodMacro", logonSpec, new Integer(macroType), getTitle());
        try {
            // Set before anything else so macroErrorEvent and macroStateEvent can tell a logoff
            // (2) from a logon (1) or alternate logon (3) while this macro runs.
            macroTypeRunning = macroType;

            //
            // Point to the right macro based on the type...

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

            // When the spec holds only a file reference, the text is loaded now through the
            // application's resource loader; loadMacro returns null when loading fails.
            if (macroString == null) { // lazy reference: load the macro
                macroString = loadMacro(logonSpec, macroFileName);
            }

            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "runHodMacro", macroFileName, getBeginningOf(macroString), parsedMacro);

            // Stored in the field for the log texts written by the event callbacks.
            this.macroFileName = macroFileName;

            // Instantiate a new HOD Macro bean
            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "runHodMacro", "instantiating Macro bean");

            // A new Macro bean is built for every play and disposed by cleanupMacro in the finally
            // block, so no bean state carries over between plays.
            macro = new Macro();

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "init", macro);

            macro.init();

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Session", "addCommListener", this, macroFileName);

            // The bean is registered for the Session's comm events; cleanupMacro removes that
            // registration again.
            session.addCommListener(macro);

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "addMacroRuntimeListener", this);

            macro.addMacroRuntimeListener(this);

            // Pick up the trace level and trace
            HODRasSettings hrSettings = HODRas.getHODRasSettings();
            // Trace setup problems are only reported and never stop the play.
            try {
                macro.setTraceLevel(hrSettings.getMacroTracingLevel());
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "setTraceLevel", new Integer(hrSettings.getMacroTracingLevel()));
                
                macro.addTraceListener(this);
                
                try {
                    connMgr = ConnMgr.getManager();
                } catch (RteException e) {
                    //exception eaten for user tracing
                }
                if (connMgr != null) {
                    connMgr.setupMacroTracerIfNecessary();
                }

            } catch (PropertyVetoException x) {
                //exception eaten for user tracing
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "addMacroParseListener", this);

            macro.addMacroParseListener(this);

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "addMacroCustomActionListener", this);

            macro.addMacroCustomActionListener(this);

            // Read once for the STATE_EMPTY wait; the STATE_STOPPED wait reads the timer again.
            long remainingTimeMsecs = getTimeLeftMsecs(); // time left to make
            // this call happen

            macroCleanupReqd = false;

            // macroStateEvent updates macroState while holding this same lock, so the state read
            // and the wait below cannot miss an event between them.
            synchronized (macroEvSynchObj) {
                // make sure the macro is in STATE_EMPTY before
                // starting a new one

                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "getState");

                macroState = macro.getState();

                // 6 is STATE_EMPTY. A bean that does not reach it within the time left is cleaned
                // up and the connection discarded.
                if (macroState != 6) { // STATE_EMPTY

                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME, "runHodMacro",
                                "Waiting for macroState to become STATE_EMPTY: macroState == "
                                        + printMacroState(macroState));

                    notifyOnMacroStateChange = true;
                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME, "runHodMacro", "waiting for STATE_EMPTY - " + remainingTimeMsecs + " msecs" + " " + "macroState == " + printMacroState(macroState));

                    macroEvSynchObj.wait(remainingTimeMsecs);
                    if (Ras.anyTracing) {
                        Ras.trace(CLASSNAME, "runHodMacro", "wait completed", printMacroState(macroState));
                    }

                    notifyOnMacroStateChange = false;

                    if (macroState != 6) {
                        Ras.logMessage(4L, CLASSNAME,
                                "runHodMacro", 23, RuntimeUtil
                                        .getMsgs(),
                                "HOD_MACRO_STATE_EMPTY_NOT_REACHED",
                                printMacroState(macroState));
                        macroCleanupReqd = true;
                    }
                }
            }

            if (macroCleanupReqd == true) {
                cleanupMacro(macro);
                throw new ConnDiscarded(RteMsgs.genMsg(
                        "HOD_MACRO_STATE_EMPTY_NOT_REACHED",
                        printMacroState(macroState)));
            }

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "clear");

            macro.clear();

            // The first play of a macro parses its text; later plays reuse the parsed tree cached
            // on the logon spec for that macro type.
            if (parsedMacro == null) { // first time
                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "setMacro", macroFileName, getBeginningOf(macroString));

                // Cleared before setMacro and read right after it, so a failure flagged by
                // parseFailed during this parse discards the connection.
                macroParseFailure = false;
                macro.setMacro(macroString);

                if (macroParseFailure == true) {
                    macroParseFailure = false; // reset it for future use
                    cleanupMacro(macro);
                    throw new ConnDiscarded(RteMsgs.genMsg("HOD_MACRO_PARSE_FAILURE", macroFileName));
                }

                // save the parsed macro so we don't have to parse it again.
                if (macro.canUseSetParsedMacro() == true) {
                    // The parsed tree is cached only when the bean allows setParsedMacro, the same
                    // call the cached path uses on later plays.
                    parsedMacro = macro.getParsedMacro();
                    if (macroType == 1) {
                        logonSpec.setParsedLogonMacro(parsedMacro);
                    } else if (macroType == 2) {
                        logonSpec.setParsedLogoffMacro(parsedMacro);
                    } else if (macroType == 3) {
                        logonSpec.setParsedAltLogonMacro(parsedMacro);
                    }
                }
            } else { // second time around
                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "setParsedMacro", parsedMacro, getBeginningOf(macroString));

                // A clone is handed to the bean, so the cached tree itself is not the object this
                // bean plays and later disposes.
                macro.setParsedMacro((MacroScreens) parsedMacro.clone());
            }

            // handle initialPrompt situation now..
            boolean initPromptFlag;
            // The initial prompt option is turned on unless WEL is enabled.
            HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
            // if wel is enabled, this option is not relevant
            if (connSpec.isWelEnabled()) {
                initPromptFlag = false;
            } else
                initPromptFlag = true;
            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "setInitialPrompt", new Boolean(initPromptFlag));

            macro.setInitialPrompt(initPromptFlag);
            // Enabling WEL features
            if (connSpec.isWelEnabled()) {
                // With WEL enabled the correlators are stored on the ECL session: from the servlet
                // request, or for a JSR portlet request after copying the remote user and the
                // portal's internal portlet data into request attributes. cleanupMacro removes
                // them.
                if (getRequest() instanceof WebRequest) {
                    SSOMacro.storeCorrelators(session.getECLSession(), ((WebRequest) getRequest()).getHttpServletRequest(), connSpec);
                } else if (getRequest() instanceof JsrStandardPortletRequest) {
                    JsrStandardPortletRequest request = (JsrStandardPortletRequest) getRequest();

                    request.setAttribute(
                            "RemoteUser",
                            request.getRemoteUser());
                    try {
                        request.setAttribute(
                                "com.ibm.wps.pe.pc.waspc.util.InternalPortletData",
                                ThreadAttributesManager
                                        .getAttribute("com.ibm.wps.pe.pc.waspc.util.InternalPortletData"));
                        if (Ras.anyTracing)
                            Ras.trace(
                                    CLASSNAME,
                                    "execute",
                                    "com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest:"
                                            + PortletUtils
                                                    .getInternalRequest(request
                                                            .getPortletRequest()));
                        if (Ras.anyTracing)
                            Ras.trace(
                                    CLASSNAME,
                                    "execute",
                                    "set attribute for com.ibm.wps.pe.pc.waspc.util.InternalPortletData"
                                            + ThreadAttributesManager
                                                    .getAttribute("com.ibm.wps.pe.pc.waspc.util.InternalPortletData"));
                    }
                    // catch any case when called in non-WebSphere Portal with
                    // WebSphere Portal use of ThreadAttributesManager method
                    catch (NoClassDefFoundError e) {
                        // When the portal classes are not available the NoClassDefFoundError is
                        // only traced, and the correlators are still stored.
                        if (Ras.anyTracing)
                            Ras.trace(
                                    CLASSNAME,
                                    "execute",
                                    "in non-WebSpherePortal environment, WebSpherePortal specific code not found.  Continuing under premise that we are running in WAS.");

                    }
                    SSOMacro.storeCorrelators(session.getECLSession(), request, connSpec);
                }

            }

            // now... play the macro

            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "runHodMacro", "Playing macro: " + macroFileName);

            // Both flags are reset before play, so the checks after the wait see only this play's
            // callbacks.
            macroPromptFailure = false;
            macroPlayFailure = false;

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "play");

            getBeanRef();

            // Set the application's classloader onto the macro
            ClassLoader appClassLoader = AbstractEnvironment.getEnvironment().getClassLoader(getAppName(logonSpec));
            // The macro loads custom classes through the class loader of the application the logon
            // spec belongs to, named by getAppName.
            macro.setCustomClassLoader(appClassLoader);

            // Completion is detected through macroStateEvent, not by the return of play.
            macro.play();

            // Read before waiting: if the bean already reached STATE_STOPPED (1) by the time this
            // lock is taken, there is no wait.
            int macroStateOnWaitUnblock;
            synchronized (macroEvSynchObj) {
                // A macro completes playing by actually entering
                // STATE_STOPPED
                macroStateOnWaitUnblock = this.macroState;
                if (this.macroState != 1) {
                    remainingTimeMsecs = getTimeLeftMsecs(); // time left on clock?
                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME, "runHodMacro", "waiting for STATE_STOPPED - " + remainingTimeMsecs
                                + " msecs");
                    notifyOnMacroStateChange = true;
                    // macroStateEvent notifies on STATE_EMPTY, STATE_STOPPED or STATE_PLAY_ERROR;
                    // the wait also ends at the time limit, and the state is then read again.
                    macroEvSynchObj.wait(remainingTimeMsecs);
                    if (Ras.anyTracing)
                        Ras.traceAPIEntry(CLASSNAME, "runHodMacro", "com.ibm.eNetwork.beans.HOD.Macro", "getState");

                    notifyOnMacroStateChange = false;
                    // Set right away so the correct state is used in the
                    // conditionals below.
                    macroStateOnWaitUnblock = this.macroState;
                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME,
                                "runHodMacro",
                                "wait completed",
                                printMacroState(this.macroState),
                                "macroPromptFailure = " + macroPromptFailure,
                                "macroPlayFailure = " + macroPlayFailure);
                }
            }
			// The checks run in a fixed order: prompt failure, then play error, then final state.
			// A cancelled prompt thus yields PROMPT_PARAMS_UNAVAILABLE even when a play error also
			// came in.
			if (macroPromptFailure == true) {
				macroPromptFailure = false; // reset this future use
				cleanupMacro(macro);
				throw new ConnException(
						RteMsgs.genMsg("PROMPT_PARAMS_UNAVAILABLE"));
			}

            // The connection-down flag only steers macroStateEvent during this play, so it is
            // reset here for the next one.
            if (macroConnectionDown == true) {
				macroConnectionDown = false; // reset this future use
			}
			if (macroPlayFailure == true) {
				macroPlayFailure = false; // reset this future use
				cleanupMacro(macro);
				throw new ConnException(RteMsgs.genMsg(
						"HOD_MACRO_STATE_PLAY_ERROR", macroFileName));
			}

            // Still 2 (STATE_PLAYING) after the wait means time ran out; any other state except
            // STATE_STOPPED is a play problem. Both cases log the current screen before throwing.
            if (macroStateOnWaitUnblock != 1) {
                StringBuffer logBuf = new StringBuffer(2200);
                appendHodScreen(logBuf);

                cleanupMacro(macro);

                if (macroStateOnWaitUnblock == 2) {
                    Ras.logMessage(4L, CLASSNAME, "runHodMacro",
                            24, RuntimeUtil.getMsgs(),
                            "HOD_MACRO_PLAY_TIMED_OUT1", macroFileName,
                            getBeginningOf(macroString), "");
                    Ras.logMessage(1L, CLASSNAME, "runHodMacro",
                            24, RuntimeUtil.getMsgs(), "SCREEN_DUMP", logBuf.toString());
                    throw new ConnException(RteMsgs.genMsg(
                            "HOD_MACRO_PLAY_TIMED_OUT1", "", "", ""));
                } else {
                    Ras.logMessage(4L, CLASSNAME, "runHodMacro",
                            25, RuntimeUtil.getMsgs(),
                            "HOD_MACRO_PLAY_PROBLEM", macroFileName,
                            printMacroState(macroStateOnWaitUnblock),
                            getBeginningOf(macroString), "");
                    Ras.logMessage(1L, CLASSNAME, "runHodMacro",
                            25, RuntimeUtil.getMsgs(),
                            "SCREEN_DUMP", logBuf.toString()); 
                    throw new ConnException(RteMsgs.genMsg(
                            "HOD_MACRO_PLAY_PROBLEM", "", "", "", ""));
                }
            }

            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "runHodMacro", "Macro finished playing");

        } catch (InterruptedException intEx) {
            // Interrupts, macro exceptions and macro timeouts become ConnException, which callers
            // pass through their single logon rules; a PropertyVetoException from the bean
            // discards outright.
            Ras.logMessage(4L, CLASSNAME, "runHodMacro",
                    26, RuntimeUtil.getMsgs(),
                    "RECEIVED_INTERRUPTEDEXCEPTION", intEx.getMessage());
            throw new ConnException(RteMsgs.genMsg(
                    "RECEIVED_INTERRUPTEDEXCEPTION", intEx.getMessage()));

        } catch (PropertyVetoException pvEx) {
            Ras.logMessage(4L, CLASSNAME, "runHodMacro",
                    27, RuntimeUtil.getMsgs(),
                    "HOD_PROPERTY_VETO_EXCEPTION", pvEx.getMessage());
            throw new ConnDiscarded(RteMsgs.genMsg(
                    "HOD_PROPERTY_VETO_EXCEPTION", pvEx.getMessage()));

        } catch (MacroException macEx) {
            Ras.logMessage(4L, CLASSNAME, "runHodMacro",
                    28, RuntimeUtil.getMsgs(),
                    "HOD_MACRO_EXCEPTION", macEx.getMessage());
            throw new ConnException(RteMsgs.genMsg("HOD_MACRO_EXCEPTION",
                    macEx.getMessage()));

        } catch (ConnectTimeOutExpired cteEx) {
            Ras.logMessage(4L, CLASSNAME, "runHodMacro",
                    29, RuntimeUtil.getMsgs(),
                    "HOD_MACRO_PLAY_TIMED_OUT2", macroFileName,
                    getBeginningOf(macroString), cteEx.getMessage());
            throw new ConnException(RteMsgs.genMsg(
                    "HOD_MACRO_PLAY_TIMED_OUT2", macroFileName,
                    getBeginningOf(macroString), cteEx.getMessage()));

        } finally {
            // Runs on every exit, so the bean is stopped, detached and disposed even when an
            // exception escapes.
            cleanupMacro(macro);

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "runHodMacro");
        }
    }

    /***
     * Tries to load the macro itself if the HodLogonSpec has a lazy reference.
     * Takes the fully qualified name of the logonspec and uses it as the application name
     * @param logonSpec
     * @param macroFileName
     * @return the macro text, or null if it could not be loaded
     */
    private static String loadMacro(HodLogonSpec logonSpec, String macroFileName) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "loadMacro", ((logonSpec == null) ? "null" : logonSpec.getName()), macroFileName);

        String returnMacroString = null;
        // A null spec or file name returns null at once.
        if (logonSpec != null && macroFileName != null) {
            try {
                // must right-clip the fully-qualified name
                String applicationName = getAppName(logonSpec);
                // trim away the extension
                String trimExtension = "";
                if (macroFileName.endsWith(trimExtension)) {
                    macroFileName = macroFileName.substring(0,
                            macroFileName.lastIndexOf(trimExtension));
                }

                // time to load the application
                AppManager manager = AppManager.getInstance();
                // The path runs from the application by name in AppManager, to its resource
                // loader, to the macro by application and file name. Any failure, such as an
                // unknown application, is traced and null is returned.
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
                Ras.traceAPIEntry(CLASSNAME, "cleanupMacro", "com.ibm.eNetwork.beans.HOD.Macro", "stop");

            // The bean is stopped first, then detached from the Session's comm events and from the
            // four listener kinds runHodMacro registered, then disposed.
            macro.stop();

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "cleanupMacro", "com.ibm.eNetwork.beans.HOD.Session", "removeCommListener", macroFileName);

            session.removeCommListener(macro);
            try {
                if (Ras.anyTracing)
                    Ras.traceAPIEntry(CLASSNAME, "cleanupMacro", "com.ibm.eNetwork.beans.HOD.Macro", "removeMacroRuntimeListener", this);

                macro.removeMacroRuntimeListener(this);
                macro.removeTraceListener(this);
                macro.removeMacroCustomActionListener(this);
                macro.removeMacroParseListener(this);
            } catch (MacroException ee) {
                // ignored
            }

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "cleanupMacro", "com.ibm.eNetwork.beans.HOD.Macro", "dispose");

            macro.dispose();
            macro = null;
            macroFileName = "";
        }
        HodConnSpec connSpec = (HodConnSpec) getSpec();
        // WEL correlators are removed whether or not a bean was passed in.
        if (connSpec.isWelEnabled()) {
            SSOMacro.removeCorrelators(session.getECLSession());
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "cleanupMacro");
    }

    /**
     * HodConn.isSessionUsable() determine state of the conn to the host.. can it
     * be used or not... if not, decide what must be done next
     * <br><br>
     *
     * <br>
     */

    private boolean isSessionUsable(boolean checkCurrScreen) throws ConnException {
        // Never set to false: the method returns true or throws ConnDiscarded or ConnRecoveryReqd,
        // the latter through throwConnRecoveryOrDiscarded.
        boolean sessionUsable = true;
        HodConnSpec connSpec = (HodConnSpec) getSpec(); // cast is safe
        ECLScreenDesc checkinScreenDesc = null;

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "isSessionUsable", this, getTitle());

        Session session = getConnection();

        
        if (connSpec != null) {
            boolean singleLogon = connSpec.getSingleLogon();
            HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
            // The check-in screen is resolved only when the current screen is to be checked.
            if (logonSpec != null && checkCurrScreen) {
                String checkinScreenDescStr = logonSpec.getEmbeddedCheckinScreenDesc();
                // Source order: the embedded description string when not empty; otherwise the
                // logon macro file is parsed and the screen named by getCheckinScreenDescFileName,
                // or its first stop screen, is used. A failure there leaves no description, and
                // the screen check below is skipped.
                if (checkinScreenDescStr == null || "".equals(checkinScreenDescStr)) {
                    // No embedded screen desc, load the macro and get one
                    if (logonSpec.getLogonMacroFileName() != null) { // using macro file (not inline)
                        try {
                            String macroString = loadMacro(logonSpec, logonSpec.getLogonMacroFileName());
                            Macro macro = new Macro();
                            macro.init();
                            macro.setMacro(macroString);
                            checkinScreenDesc = getExitScreenDesc(macro, logonSpec.getCheckinScreenDescFileName());
                        } catch (Throwable ee) {
                            // ignored
                        }
                    }
                }
                // if it is neither inline nor a file, checkinScreenDesc is null 
                // at this point and this check is skipped down the line.
                if (checkinScreenDesc == null) {
                    if (checkinScreenDescStr != null && !"".equals(checkinScreenDescStr)) {
                        checkinScreenDesc = new ECLScreenDesc(checkinScreenDescStr);
                    }
                }
            }
            // A missing Session discards.
            if ((session == null)) {
                Ras.logMessage(4L, CLASSNAME,
                        "isSessionUsable", 31, RuntimeUtil
                                .getMsgs(),
                        "INTERNAL_ERROR_ATTRIBUTE_NULL", "session");
                throw new ConnDiscarded(RteMsgs.genMsg(
                        "INTERNAL_ERROR_ATTRIBUTE_NULL", "session"));
            }

            // begin timing for the op about to happen
            initStartTimeMsecs(); // restart the connection time limit counter

			// The disconnect timeout bounds the stopComm calls below; 10 seconds give 10000 ms.
			long disconnectTimeout = connSpec.getAdjustedDisconnectTimeout();
			setTimeLimitMsecs(disconnectTimeout * 1000);


            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "isSessionUsable", "com.ibm.eNetwork.beans.HOD.Session", "isCommReady");

            // Comm not ready: without single logon the Session is torn down and discarded. With
            // single logon it is stopped unless already 2 (CONNECTION_INACTIVE), then handed to
            // recovery, or discarded when recovery is not possible.
            if (session.isCommReady() == false) {
                if (singleLogon == false) {
                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME, "isSessionUsable", "HODConn object " + getTitle()
                                + " needs to be discarded because the connection is down");
                    cleanupSession(session);
                    throw new ConnDiscarded(RteMsgs.genMsg("CONN_DISCARDED_CONNECTION", getTitle()));
                } else {
                    // First stop communication, if necessary
                    if (Ras.anyTracing) {
                        Ras.trace(CLASSNAME, "isSessionUsable", "HODConn object " + getTitle()
                                + " needs to be recovered");
                        Ras.traceAPIEntry(CLASSNAME, "isSessionUsable", "com.ibm.eNetwork.beans.HOD.Session", "getCommStatus");
                    }
                    if (session.getCommStatus() != 2) {

                        stopComm(session);
                    }
                    throwConnRecoveryOrDiscarded(RteMsgs.genMsg(
                            "CONN_NEEDS_RECOVERY", getTitle()));
                }
            }

            if (checkCurrScreen) {
                // check to see if the checkin screen is the same as the
                // embedded descriptor from check-out
                boolean screenMatched = false;
                boolean eclErrRecvd = false;
                if (checkinScreenDesc != null) {

                    // obtain the current screen and make
                    // sure that it is match-able to the one passed as
                    // checkin
                    if (Ras.anyTracing) {
                        StringBuffer sbuf = new StringBuffer(
                                "Comparing checkin screen [{0}]");
                        Ras.trace(524288L, CLASSNAME,
                                "isSessionUsable", sbuf.toString(), checkinScreenDesc.toString());
                    }
                    ECLSDOIA esd = checkinScreenDesc.GetSDOIA();
                    if (esd != null) {
                        esd.SetOIAType(0);
                    }

                    if (Ras.anyTracing)
                        Ras.traceAPIEntry(CLASSNAME, "isSessionUsable", "com.ibm.eNetwork.beans.HOD.Session", "getECLSession");

                    ECLPS eclPs = session.getECLSession().GetPS();
                    try {
                        screenMatched = ECLScreenReco.IsMatch(eclPs,
                                checkinScreenDesc);
                    } catch (ECLErr eclErr) {
                        eclErrRecvd = true;
                    }

                    // A mismatch or a match error is logged at level 1 with the screen dump, then
                    // handled like a down connection: discard without single logon, stop and
                    // recover with it.
                    if ((screenMatched == false) || (eclErrRecvd == true)) {
                        // leave some trails
                        // first obtain the screen data
                        StringBuffer logBuf = new StringBuffer(2200);
                        appendHodScreen(logBuf);

                        Ras.logMessage(1L, CLASSNAME,
                                "isSessionUsable", 32, RuntimeUtil
                                        .getMsgs(),
                                "CHECKIN_SCREEN_MISMATCH", getTitle(),
                                ((eclErrRecvd == true) ? "true" : "false"),
                                checkinScreenDesc.toString(),
                                logBuf.toString());

                        if (singleLogon == false) {
                            if (Ras.anyTracing)
                                Ras.trace(CLASSNAME, "isSessionUsable", "HODConn object " + getTitle()
                                        + " needs to be discarded because the checkin screen did not match");
                            cleanupSession(session);
                            throw new ConnDiscarded(RteMsgs.genMsg("CONN_DISCARDED_SCREEN", getTitle()));
                        } else {
                            // try to recover the user and continue-on
                            // from this screen
                            if (Ras.anyTracing) {
                                StringBuffer sbuf = new StringBuffer(
                                        "Checkin Screen did not match for\n\t");
                                sbuf.append(checkinScreenDesc.toString());
                                sbuf.append("\n\t");
                                sbuf.append("singlelogon HODConn object =")
                                        .append(getTitle());

                                Ras.trace(CLASSNAME, "isSessionUsable", sbuf.toString(), new Boolean(eclErrRecvd));
                            }
                            stopComm(session); // to ensure it really
                            // does complete before we
                            // start trying to recover
                            // the user

                            // always throws either a ConnDiscarded
                            // or a ConnRecoveryReqd exception
                            throwConnRecoveryOrDiscarded(RteMsgs.genMsg(
                                    "CONN_NEEDS_RECOVERY", getTitle()));

                        }
                    }
                }
            }

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "isSessionUsable");

            return sessionUsable;
        } else {
            // Without a spec the Session is torn down and the connection discarded.
            Ras.logMessage(4L, CLASSNAME, "isSessionUsable", 30, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
            cleanupSession(session);
            throw new ConnDiscarded(RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
        }
    }

    /**
     * HodConn.throwConnRecoveryOrDiscarded() Only throws one of two exceptions
     * which indicate that something else is to be done to continue.
     * <br><br>
     *
     * <br>
     */

    private void throwConnRecoveryOrDiscarded(String msg) throws ConnDiscarded,
            ConnRecoveryReqd {
        // While the runtime is running, recovery is chosen when the connection has a user or the
        // logon spec holds alternate logon text; otherwise the Session is torn down and
        // ConnDiscarded thrown. When the runtime is not running, it always cleans up, logs the
        // user id as needing recovery and discards. Every path throws.
        if (RuntimeUtil.RteIsRunning() == true) {
            User user = getUser();
            HodLogonSpec logonSpec = (HodLogonSpec) getLogonSpec();
            HodConnSpec connSpec = (HodConnSpec) getSpec();
            boolean altLogonMacroExists = false;
            boolean recoveryReqd = false;
            boolean elfEnabled = false;

            if (logonSpec != null && logonSpec.getAltLogonMacro() != null)
                altLogonMacroExists = true;
            if (connSpec != null && connSpec.isElfEnabled()) {
                elfEnabled = true;
            }
            // make sure it has a user
            if (user != null)
                recoveryReqd = true;
            else if (altLogonMacroExists == true)
                recoveryReqd = true;

            // Example: a connection with no pool user whose spec has an alternate logon macro
            // still yields ConnRecoveryReqd.
            if (recoveryReqd == true) {
                if (msg != null)
                    throw new ConnRecoveryReqd(msg);
                else
                    throw new ConnRecoveryReqd();
            } else {

                cleanupSession(getConnection());

                if (msg != null)
                    throw new ConnDiscarded(msg);
                else
                    throw new ConnDiscarded();
            }
        } else {

            cleanupSession(getConnection());
            logUnrecoverableConnection();

            if (msg != null)
                throw new ConnDiscarded(msg);
            else
                throw new ConnDiscarded();
        }
    }

    /**
     * HodConn.throwConnRecoveryOrDiscarded() Only throws one of two exceptions
     * which indicate that something else is to be done to continue.
     * <br><br>
     *
     * <br>
     */

    private void throwConnRecoveryOrDiscarded() throws ConnDiscarded, ConnRecoveryReqd {
        throwConnRecoveryOrDiscarded(null);
    }

    /**
     * Records the new communication state and notifies a waiting thread
     * when the connection becomes ready or inactive.
     */
    public void CommEvent(CommEvent commEv) {
        // Written before the lock is taken; waiters read it under commEventSynchObj once they are
        // notified or time out.
        sessionState = commEv.getCommStatus();

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "CommEvent", "Received: " + printCommStatus(sessionState), getTitle());

        synchronized (commEventSynchObj) {
            // Only ready (5) and inactive (2) wake a waiter; waitForConnectionReady, stopComm and
            // the waitForDisconnect action in execute wait for these. Other states such as 3 or 4
            // are only recorded.
            if (notifyOnCommEvent && ((sessionState == 5) || (sessionState == 2))) {
                if (Ras.anyTracing)
                    Ras.trace(1048576L, CLASSNAME, "CommEvent", "sending notification about event "
                            + printCommStatus(sessionState) + "" + commEventSynchObj + "" + getTitle());
                commEventSynchObj.notify();
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "CommEvent");
    }

    /**
     * Extractions are not expected from these macros, so each one is logged as unexpected with its
     * name, and the data is ignored.
     */
    public void macroExtractEvent(MacroExtractEvent extractEv) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "macroExtractEvent");
        //
        // It's not expected to have an extraction performed... so it is
        // written to the ras log

        Ras.logMessage(4L, CLASSNAME, "macroExtractEvent", 33, RuntimeUtil.getMsgs(), "HOD_EXTRACT_UNEXPECTED", extractEv.getExtractName());

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "macroExtractEvent");
    }

    /**
     * HodConn.macroPromptEvent() fills in the macro prompts from the user
     * pool or from the bean.
     * <br><br>
     *
     *
     * <br>
     */

    public void macroPromptEvent(final MacroPromptEvent promptEv) {
        // Prompts that cannot be filled from the pool user are gathered here by prompt name and
        // answered in one getParamValues call after the loop.
        Hashtable promptTable = new Hashtable();
        UserPool myUserPool = getUserPool();
        User myUser = getUser();
        HodConnSpec myConnSpec = (HodConnSpec) getSpec(); // cast is safe
        Object beanRef = getBeanRef();

        if (Ras.anyTracing) {
            String promptNameList = new String("[");
            MacroPrompts prompts = promptEv.getPrompts();
            for (int i = 0; i < prompts.size(); i++) {
                promptNameList = promptNameList.concat(prompts.getPromptName(i));
                if (i < (prompts.size() - 1))
                    promptNameList = promptNameList.concat(", ");
            }
            promptNameList = promptNameList.concat("]");
            Ras.traceEntry(CLASSNAME, "macroPromptEvent", promptNameList, getTitle());
        }
        int i = 0;

        try {
            MacroPrompts prompts = promptEv.getPrompts();
            String promptName;
            int numPrompts = prompts.size();

            //
            // Has the userid already been picked out of a pool?
            // If not, obtain one
            // if so, leave it alone.

            if (myUser == null) {
                // Did the macro have one?
                i = 0;
                // First pass: only when no user is checked out yet and a _userid prompt exists, a
                // user is taken from the configured user pool within the time left and recorded in
                // the connection info. The scan stops at the first null prompt name.
                while (i < numPrompts) {
                    promptName = prompts.getPromptName(i);
                    if (promptName == null)
                        break;
                    if (promptName.equals("_userid")) {

                        // and if a pool is configured, get one for
                        // the userid
                        if (myUserPool != null) {
                            long remainingTimeMsecs = getTimeLeftMsecs(); // time left on the clock?

                            // getAnyUser may throw NoFreeUserException, which cancels the prompt
                            // event in the catch below.
                            myUser = myUserPool.getAnyUser(myConnSpec.getSingleLogon(), remainingTimeMsecs);
                            setUser(myUser); // set the new working user
                            // so we can add to list
                            HodConnInfo hci = (HodConnInfo) getConnInfo();
                            hci.setUserName(myUser.getName());
                        }
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // run through the prompt and handle all values...
            i = 0;
            // Second pass: each prompt is filled from the user when possible, otherwise queued for
            // the bean; a prompt that needs the bean while beanRef is null throws
            // ParamValueMissing. Example: with a user and prompts _userid, _password and dept but
            // no dept value on the user, the first two are set and dept is queued.
            while (i < numPrompts) {
                MacroActionPrompt mActPrompt = prompts.get(i);
                promptName = prompts.getPromptName(i);

                // _userid comes straight from the user's name, without decryption.
                if (promptName.equals("_userid")) {
                    if (myUser == null) {

                        if (beanRef == null) {
                            Ras.logMessage(4L, CLASSNAME, "macroPromptEvent", 34, RuntimeUtil.getMsgs(), "BEANREF_NULL", promptName);
                            throw new ParamValueMissing(RteMsgs.genMsg("BEANREF_NULL", promptName));
                        }

                        MacroPromptValue mPValue = new MacroPromptValue();
                        mPValue.mActPrompt = mActPrompt;
                        promptTable.put(promptName, mPValue);

                    } else {
                        String hodUserid = myUser.getName();
                        if (Ras.anyTracing)
                            Ras.trace(CLASSNAME, "macroPromptEvent", "Setting _userid = " + hodUserid);

                        prompts.setPromptValue("_userid", hodUserid);
                    }
                } else if (promptName.equals("_password")) {
                    if (myUser != null) {
                        String hodPassword = myUser.getPassword();
                        if (hodPassword != null) {
                            if (Ras.anyTracing
                                    && (myUser
                                            .getEncLevel("_password") == 0))
                                Ras.trace(CLASSNAME, "macroPromptEvent", "Setting _password = ********");
                            // The password goes through decryptProp, which returns the stored
                            // value for levels 0 and 1 and decrypts level 2; a null result is
                            // reported as a missing pool property.
                            hodPassword = decryptProp("_password",
                                    myUser, (LocalUserPool) myUserPool);
                            if (hodPassword != null) {
                                prompts.setPromptValue("_password",
                                        hodPassword);
                            } else {
                                Ras.logMessage(4L, CLASSNAME,
                                        "macroPromptEvent", 36,
                                        RuntimeUtil.getMsgs(),
                                        "MISSING_USER_POOL_PROPERTY",
                                        "_password",
                                        myUserPool.getPoolName());
                                throw new ParamValueMissing(RteMsgs.genMsg("MISSING_USER_POOL_PROPERTY",
                                                "_password", myUserPool.getPoolName()));
                            }
                        } else {
                            Ras.logMessage(4L, CLASSNAME,
                                    "macroPromptEvent", 36,
                                    RuntimeUtil.getMsgs(),
                                    "MISSING_USER_POOL_PROPERTY",
                                    "_password",
                                    myUserPool.getPoolName());
                            throw new ParamValueMissing(RteMsgs.genMsg(
                                    "MISSING_USER_POOL_PROPERTY",
                                    "_password",
                                    myUserPool.getPoolName()));
                        }
                    } else {
                        if (beanRef == null) {
                            Ras.logMessage(4L, CLASSNAME,
                                    "macroPromptEvent", 35,
                                    RuntimeUtil.getMsgs(), "BEANREF_NULL",
                                    promptName);
                            throw new ParamValueMissing(RteMsgs.genMsg(
                                    "BEANREF_NULL", promptName));
                        }
                        MacroPromptValue mPValue = new MacroPromptValue();
                        mPValue.mActPrompt = mActPrompt;
                        promptTable.put(promptName, mPValue);
                    }
                } else { // it's something else
                    // Any other prompt: a value stored on the user is decrypted like the password,
                    // and a missing value is queued for the bean.
                    if (myUser != null) { // check the user pool
                        String promptValue;
                        promptValue = myUser.getValue(promptName);
                        if (promptValue != null) {
                            if (Ras.anyTracing) {
                                StringBuffer sbuf = new StringBuffer("Setting ");
                                sbuf.append(promptName).append(" = ").append(
                                        myUser.getEncLevel(promptName) == 0 ? promptValue : "********");
                                Ras.trace(CLASSNAME, "macroPromptEvent", sbuf.toString());
                            }
                            promptValue = decryptProp(promptName, myUser,
                                    (LocalUserPool) myUserPool);
                            if (promptValue != null) {
                                prompts.setPromptValue(promptName, promptValue);
                            } else {
                                Ras.logMessage(4L, CLASSNAME,
                                        "macroPromptEvent", 37,
                                        RuntimeUtil.getMsgs(),
                                        "MISSING_USER_POOL_PROPERTY",
                                        promptName, myUserPool.getPoolName());
                                throw new ParamValueMissing(RteMsgs.genMsg("MISSING_USER_POOL_PROPERTY",
                                                promptName, myUserPool.getPoolName()));
                            }
                        } else { // got a null promptValue

                            if (beanRef == null) {
                                Ras.logMessage(4L, CLASSNAME,
                                        "macroPromptEvent", 38,
                                        RuntimeUtil.getMsgs(), "BEANREF_NULL",
                                        promptName);
                                throw new ParamValueMissing(RteMsgs.genMsg("BEANREF_NULL", promptName));
                            } else {
                                // got a beanref.. put it into the table
                                // and deal with it after the loop ends
                                MacroPromptValue mPValue = new MacroPromptValue();
                                mPValue.mActPrompt = mActPrompt;
                                promptTable.put(promptName, mPValue);
                            }
                        }
                    } else { // no user from a user pool.

                        if (beanRef == null) {
                            Ras.logMessage(4L, CLASSNAME,
                                    "macroPromptEvent", 38,
                                    RuntimeUtil.getMsgs(), "BEANREF_NULL",
                                    promptName);
                            throw new ParamValueMissing(RteMsgs.genMsg("BEANREF_NULL", promptName));
                        } else {
                            // got a beanref.. put it into the table
                            // and deal with it after the loop ends
                            MacroPromptValue mPValue = new MacroPromptValue();
                            mPValue.mActPrompt = mActPrompt;
                            promptTable.put(promptName, mPValue);
                        }
                    }
                }
                i++;
            }

            // if still got stuff in table, it's time to ask for the
            // parameter values
            if (promptTable.size() > 0) {
                // getParamValues fills each queued entry's result from the bean within the time
                // left.
                Conn.getParamValues(promptTable, beanRef,
                        getTimeLeftMsecs());

                Enumeration enumKeys = promptTable.keys();
                while (enumKeys.hasMoreElements()) {
                    promptName = (String) enumKeys.nextElement();
                    MacroPromptValue mPValue = (MacroPromptValue) promptTable.get(promptName);
                    String promptValue = mPValue.result;
                    MacroActionPrompt mActPrompt = mPValue.mActPrompt;
                    String defaultPromptValue = mActPrompt.getDefault();
                    // A prompt is skipped only when both the answer and the prompt's default are
                    // null or empty; otherwise the answer is passed to setPromptValue as received.
                    if (((promptValue == null) || (promptValue.equals("")))
                            && ((defaultPromptValue == null) || (defaultPromptValue
                                    .equals("")))) {
                        mActPrompt.setSkip(true);
                        if (Ras.anyTracing) {
                            StringBuffer sbuf = new StringBuffer("Skipping prompt value ");
                            sbuf.append(promptName);
                            Ras.trace(CLASSNAME, "macroPromptEvent", sbuf.toString()+"");
                        }
                    } else {
                        if (Ras.anyTracing) {

                            StringBuffer sbuf = new StringBuffer("Setting prompt value ");
                            sbuf.append(promptName).append("=").append(
                                    "_password".equals(promptName) ? "********" : promptValue);
                            Ras.trace(CLASSNAME, "macroPromptEvent", sbuf.toString());
                        }
                        prompts.setPromptValue(promptName, promptValue);
                    }

                }
            }
            // all done.. hand the information back

            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "macroPromptEvent", "Returning prompts to HOD", prompts);

            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "macroPromptEvent", "com.ibm.eNetwork.beans.HOD.Macro", "setPrompts", prompts);

            // The filled prompts go back through the field macro, the bean runHodMacro is playing.
            macro.setPrompts(prompts);

        } catch (MacroException mEx) {
            // Every failure sets macroPromptFailure and cancels the prompt event; runHodMacro
            // turns that into PROMPT_PARAMS_UNAVAILABLE after its wait.
            Ras.logMessage(4L, CLASSNAME, "macroPromptEvent",
                    39, RuntimeUtil.getMsgs(),
                    "HOD_MACRO_EXCEPTION", mEx.getMessage());
            macroPromptFailure = true;

            promptEv.setCancel(true);

        } catch (ConnectTimeOutExpired cteEx) {
            Ras.logMessage(4L, CLASSNAME, "macroPromptEvent",
                    40, RuntimeUtil.getMsgs(),
                    "HOD_MACRO_PLAY_TIMED_OUT3", macroFileName,
                    cteEx.getMessage());
            macroPromptFailure = true;

            promptEv.setCancel(true);

        } catch (NoFreeUserException nfuEx) {
            Ras.logUnkeyedMessage(4L, CLASSNAME,
                    "macroPromptEvent", nfuEx.getMessage());
            macroPromptFailure = true;

            promptEv.setCancel(true);

        } catch (ParamValueMissing pEx) {
            Ras.logMessage(4L, CLASSNAME, "macroPromptEvent",
                    41, RuntimeUtil.getMsgs(),
                    "HOD_MACRO_PROMPT_NOT_PROVIDED", pEx.getMessage());
            macroPromptFailure = true;
            promptEv.setCancel(true);

        } catch (HatsException rteEx) {
            Ras.logUnkeyedMessage(4L, CLASSNAME,
                    "macroPromptEvent", rteEx.getMessage());
            macroPromptFailure = true;
            promptEv.setCancel(true);
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "macroPromptEvent");
    }

    /***
     * Gets the beginning of a string limited to SUBSTRING_CUTOFF_LENGTH
     * @param str
     * @return the beginning of the string, or "null"
     */
    private String getBeginningOf(String str) {
        // Null gives the text null. Otherwise the end index is the length, capped at
        // SUBSTRING_CUTOFF_LENGTH, minus one: 500 characters give the first 299, and 10 give the
        // first 9.
        if (str == null) return "null";
        int substrLen = str.length();
        if (substrLen > SUBSTRING_CUTOFF_LENGTH) {
            substrLen = SUBSTRING_CUTOFF_LENGTH;
        }
        return str.substring(0, substrLen - 1);
    }

    private void appendHodScreen(StringBuffer logBuf) {
        Session session = getConnection();

        if (Ras.anyTracing)
            Ras.traceAPIEntry(CLASSNAME, "appendHodScreen", "com.ibm.eNetwork.beans.HOD.Session", "getECLSession");

        // Without a Session, ECL session or presentation space nothing is appended.
        if (session == null)
            return;
        ECLSession eclSession = session.getECLSession();
        if (eclSession != null) {
            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "appendHodScreen", "", "GetPS");

            ECLPS eclPs = eclSession.GetPS();
            if (eclPs != null) {
                int numRows = eclPs.GetSizeRows();
                int numCols = eclPs.GetSizeCols();
                // One extra slot per row holds the closing bar written at rowBuf[charCount].
                char[] rowBuf = new char[numCols + 1];

                int i;

                logBuf.append(INDENT_STRING + RteMsgs.genMsg("SCREEN_DUMP"));
                logBuf.append(INDENT_STRING);
                // The border is numCols + 2 dashes, so 82 for an 80-column screen, matching the
                // row text plus its two bars.
                for (i = 1; i <= (numCols + 2); i++)
                    logBuf.append("-");
                logBuf.append("\n");

                try {
                    i = 1;
                    int charCount;
                    while (i <= numRows) {
                        rowBuf = new char[numCols + 1];
                        // Rows are 1-based: row i, column 1, numCols characters; GetString returns
                        // how many characters it wrote, and that count places the closing bar.
                        charCount = eclPs
                                .GetString(rowBuf, numCols + 1, i, 1, numCols);
                        CommonFunctions.replaceShifts(rowBuf);
                        rowBuf[charCount] = '|';
                        logBuf.append(INDENT_STRING + "|"
                                + new String(rowBuf, 0, charCount + 1) + "\n");
                        i++;
                    }
                } catch (ECLErr eclErr) {
                    // A read error ends the row loop, but the dump still gets its bottom border
                    // and the OIA, comm and cursor lines.
                    logBuf.append(INDENT_STRING
                            + RteMsgs.genMsg("CANNOT_RETRIEVE_PS_STRING",
                                    eclErr.GetMsgText()));
                }
                logBuf.append(INDENT_STRING);
                for (i = 1; i <= (numCols + 2); i++)
                    logBuf.append("-");
                logBuf.append("\n");

                // After the rows come the input-inhibit state by name, the OIA status flags in
                // hex, the comm status by name and the cursor row and column.
                ECLOIA eclOia = eclSession.GetOIA();
                logBuf.append(INDENT_STRING
                        + RteMsgs.genMsg("OIA_INPUT_INHIBITED", printOiaIIStatus(eclOia
                                .InputInhibited())) + "\n");
                logBuf.append(INDENT_STRING
                        + RteMsgs.genMsg("OIA_STATUS_FLAGS", Integer
                                .toHexString(eclOia.GetStatusFlags())) + "\n");
                logBuf.append(INDENT_STRING
                        + RteMsgs.genMsg("COMM_STATUS", printCommStatus(session
                                .getCommStatus())) + "\n");
                logBuf.append(INDENT_STRING
                        + RteMsgs.genMsg("CURSOR_POS", Integer
                                .toString(eclPs.GetCursorRow()), Integer
                                .toString(eclPs.GetCursorCol())) + "\n");
            }
        }
    }

    private void appendHodMacroInfo(StringBuffer logBuf, MacroStateEvent stateEv, int macroState, String screenName) {
        // Adds macro file name and state, and when present the screen name, the macro line and the
        // ECL error text carried by the state event.
        logBuf.append(INDENT_STRING + RteMsgs.genMsg("MACRO_NAME", macroFileName));
        logBuf.append(INDENT_STRING + RteMsgs.genMsg("MACRO_STATE", printMacroState(macroState)));
        if (screenName != null)
            logBuf.append(INDENT_STRING + RteMsgs.genMsg("SCREEN_NAME", screenName));

        String macroLine = stateEv.getLine();

        if (macroLine != null)
            logBuf.append(INDENT_STRING + RteMsgs.genMsg("MACRO_LINE", macroLine));

        ECLErr eclErr = stateEv.getECLErr();
        if (eclErr != null)
            logBuf.append(INDENT_STRING + RteMsgs.genMsg("ECL_ERROR", eclErr.GetMsgText()));
    }

    private void appendHodConnectionInfo(StringBuffer logBuf) {
        Session session = getConnection();
        // The host is always written, the LU name only when not empty.
        String luName = session.getLUName();
        logBuf.append(INDENT_STRING + getConnection().getHost() + "\n");
        if (luName.length() > 0)
            logBuf.append(INDENT_STRING + luName + "\n");
    }

    private void appendRequestInfo(StringBuffer logBuf) {
        String stringHeader = null;
        Enumeration oEnum = null;

        IRequest httpReq = getRequest();
        // Without a request, for example after a finally block has cleared it, nothing is
        // appended.
        if (httpReq == null) {
            if (Ras.anyTracing)
                Ras.trace(CLASSNAME, "appendIReqInfo", "httpReq is null");
            return;
        }

        logBuf.append(INDENT_STRING + RteMsgs.genMsg("SERVLET_PATH", Util.dealWithNull(httpReq.getServletPath())));
        logBuf.append(INDENT_STRING + RteMsgs.genMsg("PATH_INFO", Util.dealWithNull(httpReq.getPathInfo())));
        logBuf.append(INDENT_STRING + RteMsgs.genMsg("QUERY_STRING", Util.dealWithNull(httpReq.getQueryString())));
        logBuf.append(INDENT_STRING + RteMsgs.genMsg("REMOTE_USER", Util.dealWithNull(httpReq.getRemoteAddr())));
        logBuf.append(INDENT_STRING + RteMsgs.genMsg("REQ_SESSION_ID", Util.dealWithNull(httpReq.getRequestedSessionId())));

        // Every header name is written followed by its value.
        oEnum = httpReq.getHeaderNames();

        if (oEnum != null) {
            while (oEnum.hasMoreElements()) {
                stringHeader = (String) oEnum.nextElement();
                logBuf.append(INDENT_STRING + RteMsgs.genMsg("HEADER_KEY", Util.dealWithNull(stringHeader)));
                logBuf.append(INDENT_STRING + RteMsgs.genMsg("HEADER_VALUE", Util.dealWithNull(httpReq.getHeader(stringHeader))));
            }
        }
    }

    public void macroStateEvent(final MacroStateEvent stateEv) {
        synchronized (macroEvSynchObj) { // Need to prevent racing a
            // macroStateEvent being received with
            macroState = stateEv.getState(); // a blocking method on this
            // object

            if ((macroState == 8)
					&& (macroConnectionDown == true)
					&& (macroTypeRunning == 2)) {
                // During logoff (2), once macroErrorEvent reported the connection down, the
                // following play error is dropped: no log, no notify, and macroPlayFailure stays
                // false. macroState has still become 8, so runHodMacro reads that state when its
                // wait ends.
                Ras.traceEntry(CLASSNAME, "macroStateEvent",
                    "Ignoring STATE_PLAY_ERROR event during logoff processing because connection down error event was processed.");
                return;
            }
            MacroScreen macroScreen = stateEv.getMacroScreen();
            String screenName = null;
            Object beanRef = getBeanRef();
            if (Ras.anyTracing)
                Ras.traceEntry(CLASSNAME, "macroStateEvent", printMacroState(macroState), getTitle());
            if (macroScreen != null)
                screenName = macroScreen.getName();

            if ((macroState == 6)
                    || (macroState == 1)
                    || (macroState == 8)) {
                if (Ras.anyTracing)
                    Ras.trace(CLASSNAME, "macroStateEvent", "event: " + printMacroState(macroState)
                            + ", macro name: " + macroFileName + ((screenName != null) ? ", screen: " + screenName : ""));
            }

            // Every other play error is logged with bean class, request, connection, macro and
            // screen data; failures while gathering them are only traced so the event thread keeps
            // going.
            if (macroState == 8) {
                StringBuffer logBuf = new StringBuffer(200);
                StringBuffer screenBuf = new StringBuffer(2200);

                // Always log the macro play error
                logBuf.append(RteMsgs.genMsg("HOD_MACRO_STATE_PLAY_ERROR", macroFileName));
                if (beanRef != null)
                    logBuf.append(INDENT_STRING + RteMsgs.genMsg("BEAN_CLASS_NAME", beanRef.getClass().getName()));

                try { // Make sure any exceptions reported here are contained
                    // in a non-fatal way...
                    appendRequestInfo(logBuf);
                    appendHodConnectionInfo(logBuf);
                    appendHodMacroInfo(logBuf, stateEv, macroState, screenName);
                    appendHodScreen(screenBuf);

                } catch (Exception ex) {
                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME, "macroStateEvent",
                                "unexpected exception received:\n  "
                                        + ex.getMessage());
                }

                Ras.logUnkeyedMessage(4L, CLASSNAME, "macroStateEvent", logBuf.toString());
                Ras.logUnkeyedMessage(1L, CLASSNAME, "macroStateEvent", screenBuf.toString());
            }

            // Notifies only for the states runHodMacro waits on and only when it asked; a play
            // error seen at that time also sets macroPlayFailure.
            if (notifyOnMacroStateChange == true
                    && ((macroState == 6) || (macroState == 1) || (macroState == 8))) {
                if (macroState == 8)
                    macroPlayFailure = true;

                if (Ras.anyTracing)
                    Ras.trace(CLASSNAME, "macroStateEvent", "notifying: " + getTitle());

                macroEvSynchObj.notify();
            }

        }
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "macroStateEvent");
    }

    /**
     * HodConn.macroMessageEvent() translates the MacroMessageEvent back to the
     * IO.
     * <br><br>
     *
     *
     * <br>
     */

    public void macroMessageEvent(MacroMessageEvent mmEv) {
        String myMethodName = "macroMessageEvent";

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "macroMessageEvent", mmEv.getMessage(), getTitle());

        Object beanRef = getBeanRef();

        // Messages go only to the bean; without a bean reference they are dropped.
        if (beanRef != null) {
            try {
                // Get the list of methods
                Method[] methods = beanRef.getClass().getMethods();

                if (methods != null) {
                    Method messageSetterMethod = null;
                    Method candidate;

                    // Loop thru the methods until we
                    // a) Find the message setter method
                    // b) Reach the end of the Method[] list
                    for (int i = 0; i < methods.length; i++) {
                        candidate = methods[i];

                        String methodName = candidate.getName();
                        Class[] paramTypes = candidate.getParameterTypes();
                        Class retType = candidate.getReturnType();
                        int mod = candidate.getModifiers();

                        if ((methodName.equals(IO_MACRO_MESSAGE_SETTER_METHOD))
                                && (Modifier.isPublic(mod))
                                && (!Modifier.isStatic(mod))
                                && (paramTypes.length == 1)
                                && (paramTypes[0].getName()
                                        .equals("java.lang.String"))
                                && (retType.getName().equals("void"))) {
                            messageSetterMethod = candidate;
                            break;
                        }
                    }
                    if (messageSetterMethod != null) {
                        if (Ras.anyTracing)
                            Ras.trace(CLASSNAME, "macroMessageEvent", "Invoking " + IO_MACRO_MESSAGE_SETTER_METHOD
                                    + " method of IO via reflection.",
                                    messageSetterMethod);

                        Object[] oneMethodArg = new Object[1];
                        oneMethodArg[0] = mmEv.getMessage();
                        messageSetterMethod.invoke(beanRef, oneMethodArg);

                    } else {
                        if (Ras.anyTracing)
                            Ras.trace(CLASSNAME, "macroMessageEvent", "No method " + IO_MACRO_MESSAGE_SETTER_METHOD
                                    + " method found in IO");
                    }
                } else {
                    if (Ras.anyTracing)
                        Ras.trace(CLASSNAME, "macroMessageEvent", "method list was null !!");

                }

            } catch (java.lang.Throwable t) {
                // Any failure, including one thrown by the bean's setter, is logged and not passed
                // back to the macro.
                Ras.logMessage(4L, CLASSNAME, "macroMessageEvent",
                        42, RuntimeUtil.getMsgs(),
                        "UNEXPECTED_EXCEPTION", Util.getStackTrace(t));
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "macroMessageEvent");
    }

    /**
     * Only traced, nothing else is done with it.
     * <br><br>
     *
     *
     * <br>
     */

    public void macroTraceEvent(MacroTraceEvent mtEv) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "macroTraceEvent", getTitle(), mtEv.getData());

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "macroTraceEvent");
    }

    /**
     * Logs the macro error; a connection down error is remembered.
     * <br><br>
     *
     *
     * <br>
     */
    public void macroErrorEvent(MacroErrorEvent mEv) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "macroErrorEvent", mEv, getTitle());

        // Message ID 10 is treated as connection down and logged under that key, except during
        // logoff, and in every case it is remembered for macroStateEvent. Any other ID is logged
        // with its message.
        if (mEv.getMessageID() == 10) {
            if (macroTypeRunning != 2) {
				Ras.logMessage(4L, CLASSNAME, "macroErrorEvent",
                    43, RuntimeUtil.getMsgs(), "HOD_MACRO_ERROR_EVENT_CONNECTION_DOWN");                
			}
			macroConnectionDown = true;
        } else {
            Ras.logMessage(4L, CLASSNAME, "macroErrorEvent",
                44, RuntimeUtil.getMsgs(), "HOD_MACRO_ERROR_EVENT", mEv.getMessage());
        }
        
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "macroErrorEvent");
    }

    public void traceEvent(TraceEvent tEv) {
        // Null events are ignored.
        if (null == tEv)
            return;

        int traceType = tEv.getType();
        String traceString;
        String exceptionString;
        String correlator;
        String className;
        String methodName;
        int msgType;

        traceString = Util.dealWithNull(tEv.getTraceString());
        exceptionString = Util.getStackTrace(tEv.getException());
        correlator = Util.dealWithNull(tEv.getCorrelator());
        className = Util.dealWithNull(tEv.getClassName());
        methodName = Util.dealWithNull(tEv.getMethod());
        msgType = tEv.getMsgType();

        // Each line starts with the correlator; entries and exits look like entry:
        // +Class.method(args) and exit: -Class.method(args).
        StringBuffer sbuf = new StringBuffer("Correlator: " + correlator
                + "\n  ");

        switch (traceType) {
        case 2: // entry
            sbuf.append("entry: +" + className + "." + methodName + "("
                    + traceString + ")");
            break;

        case 3: // exit
            sbuf.append("exit: -" + className + "." + methodName + "("
                    + traceString + ")");
            break;

        case 4: // data
            sbuf.append("" + traceString);
            break;

        case 5: // exception
            sbuf.append("exception:"
                    + "\n  " + className + "\n  " + exceptionString);
            break;

        case 6: // message
            sbuf.append("" + className + ", " + msgType + ", "
                    + traceString + ")");
            break;

        case 9: // info
            sbuf.append("info: " + traceString);
            break;

        case 10: // warning
            sbuf.append("warning: " + traceString);
            break;

        case 11: // error
            sbuf.append("error: " + traceString);
            break;

        // Types not listed produce nothing at all.
        default:
            return;
        }

        String theMessage = sbuf.toString();

        // Exception traces (type 5) also go to the HOD log, whatever the trace levels.
        if (traceType == 5) {
            Ras.HODLog(traceType, theMessage);
        }

        // trace only if some HOD tracing is enabled
        HODRasSettings hrSettings = HODRas.getHODRasSettings();

        // The formatted text goes to the HOD trace only when one of the four HOD trace levels is
        // not zero.
        if ((0 != hrSettings.getTransportTracingLevel())
            || (0 != hrSettings.getPSTracingLevel())
            || (0 != hrSettings.getMacroTracingLevel())
            || (0 != hrSettings.getSessionTracingLevel())) {
            Ras.HODTrace(theMessage);
        }
    }

    public void parseFailed(MacroParseEvent mpEv) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "parseFailed", mpEv, getTitle());

        // Sets the flag runHodMacro checks after setMacro, then logs each parse status with line
        // number, line text and message.
        macroParseFailure = true;
        MacroParseStat mpStat;
        Ras.logMessage(4L, CLASSNAME, "parseFailed", 45, RuntimeUtil.getMsgs(), "HOD_MACRO_PARSE_FAILURE", macroFileName);
        for (Enumeration e = mpEv.parseStats(); e.hasMoreElements();) {
            mpStat = (MacroParseStat) e.nextElement();
            Ras.logUnkeyedMessage(4L, CLASSNAME, "parseFailed",
                    INDENT_STRING + RteMsgs.genMsg("HOD_MACRO_PARSE_FAILURE_STATUS",
                                    (new Integer(mpStat.getLineNum())).toString(), mpStat.getLineText(), mpStat.getStatMessage()));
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

    /**
     * Called to execute the custom action. This event waits for the CONNECTION
     * state to leave CONNECTION_READY.
     *
     */
    public void execute(MacroCustomActionEvent mcaEv) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "execute", mcaEv.getID(), getTitle());

        // Only invoke waiting for disconnect if needed
        if (mcaEv.getID().equals(MACRO_WAIT_FOR_DISCONNECT_EVENT_ID)) {
            synchronized (commEventSynchObj) {
                // Check to see if the communication status is on...
                if (mySession.getCommStatus() == 5) {
                    try {
                        // getTimeLeftMsecs may throw ConnectTimeOutExpired, which the outer catch
                        // swallows, so the macro goes on without waiting.
                        long timeToWaitForCommInactive = getTimeLeftMsecs();
                        // Three seconds of the remaining time are left unused. For example 20000
                        // ms left gives a budget of 17000 ms, spent in 1000 ms waits; with 3000 ms
                        // or less left there is no wait.
                        if (timeToWaitForCommInactive > TIME_TO_WAIT_FOR_DISCONNECT_THRESHOLD) {
                            // Reserve a small chunk of time for either the ras
                            // processing or for someone to notify
                            timeToWaitForCommInactive -= TIME_TO_WAIT_FOR_DISCONNECT_THRESHOLD;
                            if (Ras.anyTracing)
                                Ras.trace(CLASSNAME,
                                        "execute: waiting for CONNECTION_INACTIVE for "
                                                + timeToWaitForCommInactive
                                                + " msecs", getTitle());

                            // Spin loop here waiting for the event to arrive
                            notifyOnCommEvent = true;
                            try {
                                long i = 0;
                                while (i < timeToWaitForCommInactive) {
                                    // wait in steps in case the event never arrives
                                    commEventSynchObj.wait(1000);
                                    try {
                                        if (Ras.anyTracing) {
                                            if (mySession == null)
                                                Ras.trace(CLASSNAME, "mySession is null", getTitle());
                                        }
                                        if ((mySession == null)
                                                || (mySession.getCommStatus() != 5))
                                            break;
                                        i = i + 1000;
                                    } catch (Exception ee) {
                                        if (Ras.anyTracing)
                                            Ras.trace(CLASSNAME, "Exception: " + ee.toString(), getTitle());
                                        break;
                                    }
                                }
                                notifyOnCommEvent = false;
                            } catch (InterruptedException intEx) {
                                notifyOnCommEvent = false;
                            }
                            // done with spinloop
                        }
                    } catch (ConnectTimeOutExpired cteEx) {
                        // Just eat the timeout here
                    }
                }
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "execute", getTitle());
    }

    /**
     * Called when the macro halts the custom action; nothing is done.
     *
     */
    public void halt(MacroCustomActionEvent mcaEv) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "halt", mcaEv.getID(), getTitle());

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "halt");
    }

    public void HODRasEvent(HODRasSettings hrSettings) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "", hrSettings);

        // Only the macro trace level of the bean currently held is updated; with no bean there is
        // nothing to change.
        if (macro != null) {
            try {
                macro.setTraceLevel(hrSettings.getMacroTracingLevel());
            } catch (PropertyVetoException x) {
                // trying, but can't do anything else here
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "");
    }

    public String printMacroState(int macroState) {
        if (macroState == 6)
            return ("STATE_EMPTY");
        else if (macroState == 8)
            return ("STATE_PLAY_ERROR");
        else if (macroState == 4)
            return ("STATE_PLAY_PAUSED");
        else if (macroState == 2)
            return ("STATE_PLAYING");
        else if (macroState == 5)
            return ("STATE_RECORD_PAUSED");
        else if (macroState == 3)
            return ("STATE_RECORDING");
        else if (macroState == 1)
            return ("STATE_STOPPED");
        else if (macroState == 7)
            return ("STATE_DISCONNECTED");
        else
            return (Integer.toString(macroState));
    }

    public static String printCommStatus(int commStatus) {
        if (commStatus == 4)
            return ("CONNECTION_ACTIVE");
        else if (commStatus == 2)
            return ("CONNECTION_INACTIVE");
        else if (commStatus == 0)
            return ("CONNECTION_INIT");
        else if (commStatus == 1)
            return ("CONNECTION_PND_INACTIVE");
        else if (commStatus == 3)
            return ("CONNECTION_PND_ACTIVE");
        else if (commStatus == 5)
            return ("CONNECTION_READY");
        else if (commStatus == 6)
            return ("CONNECTION_DEVICE_NAME_READY");
        else
            return (Integer.toString(commStatus));
    }

    public static String printOiaIIStatus(int oiaIIStatus) {
        if (oiaIIStatus == 0)
            return ("INHIBIT_NOTINHIBITED");
        else if (oiaIIStatus == 1)
            return ("INHIBIT_SYSTEMWAIT");
        else if (oiaIIStatus == 2)
            return ("INHIBIT_COMMCHECK");
        else if (oiaIIStatus == 3)
            return ("INHIBIT_PROGCHECK");
        else if (oiaIIStatus == 4)
            return ("INHIBIT_MACHCHECK");
        else if (oiaIIStatus == 5)
            return ("INHIBIT_OTHERINHIBIT");
        else
            return (Integer.toString(oiaIIStatus));
    }

    private Screen createScreen() throws PropertyVetoException, NullPointerException {
        final Properties props;
        Screen screen = null;
        // probe is the log point passed to logMessage and is set by whichever failure branch ran.
        int probe = 255;
        Throwable throwable = null;
        if (Ras.anyTracing)
            Ras.trace(CLASSNAME, "createScreen", "Creating Screen for Display");

        HODRasSettings hrSettings = HODRas.getHODRasSettings();

        // With session tracing on, the fonts available to the screen are traced first.
        if (0 != hrSettings.getSessionTracingLevel()) {
            HODScreenPrintFontList();
        }

        props = sessionProps;
        try {
            // Built from the session properties inside doPrivileged, like the Session.
            screen = (Screen) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run() throws NullPointerException, PropertyVetoException {

                    return new Screen(props);

                }
            });
        } catch (PrivilegedActionException pae) {
            throwable = pae.getException();
            if (throwable instanceof PropertyVetoException) {
                probe = 46;
                Ras.traceException(CLASSNAME,
                        "createScreen",
                        throwable,
                        "PropertyVetoException in Screen ctor. HOD did not like the supplied Session properties.");
            } else {
                probe = 62;
                Ras.traceException(CLASSNAME,
                        "createScreen",
                        throwable,
                        "A checked Exception in Screen ctor. Perhaps X-Windows DISPLAY variable is not set. Perhaps RAWT is missing or misconfigured, if needed.");
            }
        } catch (NullPointerException npe) {
            throwable = npe;
            probe = 78;
            Ras.traceException(CLASSNAME,
                    "createScreen",
                    throwable,
                    "NullPointerException in Screen ctor. Perhaps X-Windows DISPLAY variable is not set. Perhaps RAWT is missing or misconfigured, if needed.");
        }  catch (Throwable t) {
            throwable = t;
            probe = 94;
            Ras.traceException(CLASSNAME,
                    "createScreen",
                    throwable,
                    "Caught a Throwable in Screen ctor. Perhaps X-Windows DISPLAY variable is not set. Perhaps RAWT is missing or misconfigured, if needed.");
        } finally {
            // The finally block rethrows. A PropertyVetoException stays as it is, after the masked
            // properties are logged; anything else becomes a NullPointerException carrying the
            // message, and both callers catch Throwable and go on without a terminal.
            if (null != throwable) {
                if (throwable instanceof PropertyVetoException) {
                    Ras.logMessage(4L, CLASSNAME,
                            "createScreen", probe, RuntimeUtil.getMsgs(),
                            "HOD_SESSION_PROPS_NOT_ACCEPTABLE",
                            maskPasswords(props).toString(), throwable.getMessage());
                    throw (PropertyVetoException) throwable;
                } else {
                    Ras.logMessage(1L, CLASSNAME,
                            "createScreen", probe, RuntimeUtil.getMsgs(),
                            "CREATE_SCREEN_EXCEPTION", getTitle());
                    throw new NullPointerException(throwable.getMessage());
                }
            }
        }

        // finish-up
        screen.setAutoFontSize(true);
        // Reached only when the Screen was built.
        return screen;
    }

    private void wireSessionAndScreen(Session session, Screen screen) {
        // A null Session or Screen wires nothing. unwireSessionAndScreen must remove exactly these
        // five links.
        if (session == null)
            return;
        if (screen == null)
            return;

        session.addPropertyChangeListener(screen);
        screen.addSendKeyListener(session);
        session.addOIAListener(screen);
        session.addPSListener(screen);
        session.addGUIListener(screen);
    }

    private void unwireSessionAndScreen(Session session, Screen screen) {
        if (session == null)
            return;
        if (screen == null)
            return;

        session.removePropertyChangeListener(screen);
        screen.removeSendKeyListener(session);
        session.removeOIAListener(screen);
        session.removePSListener(screen);
        session.removeGUIListener(screen);

    }

    public void addDisplay() throws RteException {
        Session session = getConnection();
        Screen screen = getScreen();
        Frame frame = getFrame();
        TextArea textArea = getTextArea();

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "addDisplay");

        // Without a Session there is nothing to show.
        if (session == null)
            return;

        // are Screen and Frame both null?
        if ((screen == null) && (frame == null)) {
            // They are both null, so we'll try to create
            //
            if (screen == null)
                try {
                    // Acts only when neither screen nor frame exists, so an open display is not
                    // doubled; a Screen that cannot be created makes the method return quietly.
                    screen = createScreen(); // May throw
                    // PropertyVetoException
                } catch (Throwable t) {
                    return;
                }

            // hook the Screen up to the Session object
            try {
                wireSessionAndScreen(session, screen);
            } catch (Throwable t) {
                Ras.logMessage(4L, CLASSNAME,
                        "addDisplay", 63,
                        RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
                        "Cannot wire session to screen: " + t.toString());
                return;
            }

            // A shared WF connection gets a status text area when it has none.
            if ((session.getECLSession().isWFSharedConnection()) && (textArea == null)) {
                try {
                    textArea = new TextArea(null, 2, 1, 3);
                    // for not editing
                    textArea.setEditable(false);

                } catch (Throwable t) {
                    t.printStackTrace();
                    textArea = null;
                    Ras.traceException(CLASSNAME,
                            "addDisplay", t,
                            "Problem creating TextArea. Continuing w/out one.");
                    Ras.logMessage(1L, CLASSNAME,
                            "addDisplay", 64, RuntimeUtil.getMsgs(),
                            "UNEXPECTED_EXCEPTION",
                            "Unable to create TextArea.");
                }
            }

            // show the current presentation space on the new screen
            ECLPS ps = session.getECLSession().GetPS();
            // A PS event built from the current presentation space paints the existing host screen
            // at once, instead of waiting for the next host update.
            PSEvent psEvent = new PSEvent(session, new ECLPSEvent(ps));
            screen.PSEvent(psEvent);

            try {
                frame = displayFrame(screen, textArea, getTitle(), true);
                // add a window listener so can destroy
                frame.addWindowListener(this);
            } catch (Throwable t) {
                Ras.logMessage(4L, CLASSNAME,
                        "addDisplay", 47, RuntimeUtil.getMsgs(),
                        "UNEXPECTED_EXCEPTION", "Frame unable to display: "
                                + t.toString());

                // On a frame failure the Screen is unwired again, and none of screen, text area or
                // frame is stored.
                unwireSessionAndScreen(session, screen);

                return;
            }

            // The fields are stored only after the frame is up.
            setScreen(screen);
            setTextArea(textArea);
            setFrame(frame);

            // if there is a message that needs to be displayed
            // then display it.
            if (showTextAreaMessage) {
                // Replays a message that was set while no text area existed.
                showMessageInTextArea(textAreaString, true);
            }

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "addDisplay");
        }
    }

    public void removeDisplay() {
        Frame frame = getFrame();
        Session session = getConnection();
        Screen screen = getScreen();

        // Needs both Session and Screen. Only the view goes; the Session keeps running.
        if (session == null)
            return;

        if (screen == null)
            return;

        unwireSessionAndScreen(session, screen);

        if (frame != null) {
            frame.removeAll();
        }
        screen.dispose();

        setScreen(null);

        removeFrame();
    }

    private void removeFrame() {
        Frame frame = null;
        if ((frame = getFrame()) != null) {
            frame.setVisible(false);
            frame.dispose();
            setFrame(null);
        }
    }

    public void showMessageInTextArea(String msg, boolean vis) {
        // The message is stored first so addDisplay can replay it. It is applied now only when a
        // text area exists, and the frame is packed again to fit.
        showTextAreaMessage = vis;
        textAreaString = msg;
        if (getTextArea() != null) {
            if (vis == true)
                getTextArea().setText(msg);
            getTextArea().setVisible(vis);
            if (getFrame() != null)
                getFrame().pack();
        }
    }

    // fonts
    private Toolkit toolkit = null;

    //
    // Methods to list and test the monospaced fonts that are
    // usable in the HODScreen.
    //
    private void HODScreenPrintFontList() {
        final String method = "HODScreenPrintFontList";

        // Sets the toolkit field that HODScreenShowFontSizes reads, so that method must run only
        // after this one.
        toolkit = Toolkit.getDefaultToolkit();

        Enumeration enumFonts = HODScreenListMonospacedFonts();

        StringBuffer sb = new StringBuffer("System Fonts available:");
        String fontName, fontNames[];

        fontNames = toolkit.getFontList();

        for (int i = 0; i < fontNames.length; i++)
            sb.append("\n  " + i + ") " + fontNames[i]);

        sb.append("\nMonospaced Fonts:");

        while (enumFonts.hasMoreElements()) {
            fontName = (String) enumFonts.nextElement();
            sb.append("\n  => " + fontName);
            Ras.trace(CLASSNAME, method, sb.toString());
            HODScreenShowFontSizes(fontName);
        }
    }

    /**
     * Returns an enumeration of the names of the fonts on this JVM that are
     * "fixed pitch". "Courier" and "Monospaced" are moved to the front.
     */
    private Enumeration HODScreenListMonospacedFonts() {
        final String method = "HODScreenListMonospacedFonts";
        Toolkit toolkit;
        Vector enumVector = new Vector();
        String preferredFont = "Courier";
        String[] fontNames;

        int i, j, charWidth;

        toolkit = Toolkit.getDefaultToolkit();
        fontNames = toolkit.getFontList();

        int insertPos = 0;

        // Two passes move Courier and then Monospaced to the front by swapping. Example: [Dialog,
        // Monospaced, Courier] becomes [Courier, Monospaced, Dialog]; in the second pass
        // Monospaced is swapped with itself at index 1.
        for (j = 0; j < 2; j++) {
            for (i = (fontNames.length - 1); i >= 0; i--) {
                if (fontNames[i].equals(preferredFont)) {
                    // Array swap...
                    fontNames[i] = fontNames[insertPos];
                    fontNames[insertPos] = preferredFont;
                    insertPos++;
                    break;
                }
            }
            // For the second time thru the outer loop
            // look for "Monospaced"
            preferredFont = "Monospaced";
        }

        // A font counts as fixed pitch when W and i have the same width at 12 point; ZapfDingbats
        // and DialogInput are left out.
        for (i = 0; i < fontNames.length; i++) {
            FontMetrics metrics = toolkit.getFontMetrics(new Font(fontNames[i], Font.PLAIN, 12));
            charWidth = metrics.charWidth('W');
            if (charWidth == metrics.charWidth('i')) { // if W and i the same
                // size, assume
                // fixed-pitch...
                if ((!fontNames[i].equals("ZapfDingbats")) && (!fontNames[i].equals("DialogInput")))
                    enumVector.addElement(fontNames[i]);
            }
        }

        // Courier is returned when no font passed the test, so the enumeration is never empty.
        if (enumVector.isEmpty()) {
            Ras.trace(CLASSNAME, method, "ERROR: No monospaced fonts on this JVM.");
            enumVector.addElement("Courier");
        }
        return enumVector.elements();
    }

    private void HODScreenShowFontSizes(String fname) {
        final String method = "HODScreenShowFontSizes";
        int maxPoints = 30;
        int font_style = Font.PLAIN;
        StringBuffer sb = new StringBuffer("Font sizes for " + fname);
        int j = 0;

        Font testFont = new Font(fname, font_style, 12);

        FontMetrics metrics = toolkit.getFontMetrics(testFont);
        int w = metrics.charWidth('i');
        int h = metrics.charWidth('W');
        // A name that fails the pitch test gets only a note. Otherwise sizes 4 to 29 points are
        // listed with the W width and the line height.
        if (w == h) {
            j = 4;
            for (; j < maxPoints; j++) {
                testFont = new Font(fname, font_style, j);
                metrics = toolkit.getFontMetrics(testFont);
                w = metrics.charWidth('W');
                h = metrics.getHeight();
                sb.append("\n  updateFontSizes() : " + "--> " + j
                        + " font w = " + w + "" + h);
            }
        } else {
            sb.append("\n  updateFontSizes() : " + fname + " is not monospaced");
        }
        Ras.trace(CLASSNAME, method, sb.toString());
    }

    /** Given a Macro bean object, return the screen description for a given screen name
     * @param m The HOD Macro bean object to search
     * @param screenName The name of the screen in the HOD Macro bean object
     * @return a string containing the ScreenDescription
     */
    public static String getMacroScreenDescription(Macro m, String screenName) {
        return getMacroScreenScreenDesc(m, screenName).toString();
    }

    /** Given a Macro bean object, return the screen description as ECL object
     * @param m The HOD Macro bean object to search
     * @param screenName The name of the screen in the HOD Macro bean object
     * @return a ECLScreenDesc, or an empty one if screenName is null
     */
    public static ECLScreenDesc getMacroScreenScreenDesc(Macro m, String screenName) {
        // A null name gives an empty description; otherwise the named screen is looked up in the
        // parsed tree.
        if (screenName == null)
            return new ECLScreenDesc();
        MacroScreens scrTree = m.getParsedMacro();
        MacroScreen scr = scrTree.getByName(screenName);
        ECLScreenDesc esd = scr.getDescription();
        return esd;
    }

    /** Given a Macro bean object, return the name of the first stop screen
     * @param m The HOD Macro bean object to search
     * @return a screen name, or null if there is none
     */
    public static String getMacroFirstExitScreenName(Macro m) {
        MacroScreens scrTree = m.getParsedMacro();

        // See if there is a stop screen in the macro
        if (!scrTree.containsStopScreen())
            return null;

        // Screens are scanned in the tree's order, and the first stop screen found wins.
        for (Enumeration e = scrTree.screens(); e.hasMoreElements();) {
            MacroScreen screen = (MacroScreen) e.nextElement();
            if (screen.isStopScreen())
                return screen.getName();
        }
        return null;
    }

    /** Given a Macro bean object and optional screen name, return the screen description for a given screen name
     * @param m The HOD Macro bean object to search
     * @param screenName The name of the screen in the HOD Macro bean object
     * If screenName is null or "", the first stop screen is used
     * @return a string containing the ScreenDescription
     */
    public static String getExitDescription(Macro m, String screenName) {
        return getExitScreenDesc(m, screenName).toString();
    }


    /** Given a Macro bean object and optional screen name, return the screen description for a given screen name
    * @param m The HOD Macro bean object to search
    * @param screenName The name of the screen in the HOD Macro bean object
    * If screenName is null or "", the first stop screen is used
    * @return the ECLScreenDesc of the screen
    */
    public static ECLScreenDesc getExitScreenDesc(Macro m, String screenName) {
        // A null or empty name falls back to the first stop screen; a macro without one yields an
        // empty description.
        if ((screenName == null) || ("".equals(screenName)))
            screenName = getMacroFirstExitScreenName(m);
        return getMacroScreenScreenDesc(m, screenName);
    }
    
    public boolean isElfEnabled() {
        HodConnSpec connSpec = (HodConnSpec) getSpec();
        boolean elfEnabled = false;
        return elfEnabled;
    }
    
    public boolean isWelEnabled() {
        HodConnSpec connSpec = (HodConnSpec) getSpec();
        boolean welEnabled = false;
        // False when no spec is set.
        if (connSpec != null) {
            welEnabled = connSpec.isWelEnabled();
        }
        return welEnabled;
    }

    /***
     * Takes the fully-qualified name of the Hodlogonspec and computes the application name
     * that it belongs to.
     * @param logonSpec
     * @return the application name
     */
    private static String getAppName(HodLogonSpec logonSpec) {
        String qualName = logonSpec.getName();
        // Takes everything before the last slash of the logon spec name: "apps/myApp/logon" gives
        // "apps/myApp", and a name with no slash gives "/".
        int indexOfSlash = qualName.lastIndexOf("/");
        String applicationName;
        if (indexOfSlash == -1) {
            applicationName = "/";
        } else {
            applicationName = qualName.substring(0, indexOfSlash);
        }
        return applicationName;
    }

    /*****
     * Returns a representative string for this bean.
     */
    public String toString() {
        return "HodConn title: " + getTitle();
    }

    /**
     * Given a property name, a User, and a LocalUserPool, return the
     * decrypted version of the property. If the property is not
     * encrypted, then return it just like that.
     * <p>
     * 
     * @param propName the name of a property for the connection
     * @param theUser the logical user instance required for the decryption
     * @param thePool the LocalUserPool to obtain needed secret keys
     * @exception HatsException the property could not be decrypted
     */
    private static final String decryptProp(String propName, User theUser, LocalUserPool thePool) throws HatsException {

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "decryptProp", propName, theUser.toString(), thePool.getPoolName());

        // Validate args
        if ((null == propName) || (null == theUser) || (null == thePool)) {

            // Any null argument is treated as an internal error.
            Ras.logMessage(4L, CLASSNAME, "decryptProp", 48, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "propName || theUser || thePool");

            throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "propName || theUser || thePool"));
        }

        // Get property to decrypt
        String inProp = theUser.getValue(propName);

        // A property the user does not have returns null, which macroPromptEvent reports as a
        // missing pool property.
        if (null == inProp) {

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "decryptProp");

            // Return 'null' to indicate that property was not found
            return (null);
        }

        // Process property according to its encLevel
        int level = theUser.getEncLevel(propName);
        // Levels 0 and 1, and the names _userid and $key_key at any level, return the stored value
        // unchanged. Only level 2 is decrypted, and any other level is an internal error.
        if ((0 != level) && (1 != level) && (!propName.equals("_userid")) && (!propName.equals("$key_key"))) {

            if (2 != level) {
                Ras.logMessage(4L, CLASSNAME, "decryptProp", 49, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "level");

                throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "level"));
            }

            // Level 2 needs both buffers from the pool; if either is null the property cannot be
            // decrypted.
            byte[] secDigestBytes = thePool.getSecDigest();
            byte[] keyBuffer = thePool.getKeyBuffer();

            // without key info, the property can't be decrypted
            if ((null == secDigestBytes) || (null == keyBuffer)) {

                Ras.logMessage(4L, CLASSNAME, "decryptProp", 50, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "");

                throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", ""));
            }

            // Get internal 'key' key required for decryption of this prop
            String userKey = theUser.getValue("$key_key");

            // Extract random key from our download buffer
            byte[] rndKey = getKeyFromBuffer(keyBuffer);

            // Extract secondary digest buffer from its download buffer
            byte[] secDigest = getKeyFromBuffer(secDigestBytes);

            // Key A is a digest over the random key and secondary digest unpacked from the pool's
            // buffers; key B is a digest of the user's $key_key value.
            byte[][] keyParts = { rndKey, secDigest };

            byte[] keyA = Util.digest(keyParts);

            byte[] keyB = Util.digest(userKey);

            // The stored value is Base64 text; the decoded bytes are decrypted in place.
            byte[] cipherBytes = Base64.decode(inProp);

            // Takes 20 bytes of key A and 4 of key B, so crypt works with a 24-byte key.
            crypt(keyA, 20, keyB, 4, cipherBytes, false, level);

            byte[] plainBytes = null;

            String outProp;

            try {
                // Padding is checked and removed after decryption; a bad pad is reported as
                // corrupt data for this pool and property.
                plainBytes = Util.unpadPKCS5(cipherBytes);
                outProp = null;
            } catch (RteException rtee) {
                RteException wrapped = new RteException(RteMsgs.genMsg("SECURITY_CORRUPT_DATA", thePool.getPoolName(), propName, ""));

                Ras.logMessage(4L, CLASSNAME, "decryptProp", 51, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", Util.getStackTrace(wrapped));

                throw wrapped;
            }

            try {
                // The plain bytes are read as UTF-8.
                outProp = new String(plainBytes, "UTF8");
            } catch (UnsupportedEncodingException uee) {
                RteException wrapped = new RteException(uee.toString());

                Ras.logMessage(4L, CLASSNAME, "decryptProp", 52, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", Util.getStackTrace(wrapped));

                throw wrapped;
            }

            if (Ras.anyTracing)
                Ras.traceExit(CLASSNAME, "decryptProp");

            // Return property value to caller
            return (outProp);
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "decryptProp");

        // Return property value to caller
        return (inProp);
    }

    /*********************************************************************************************
     * Does the actual symmetric encryption/decryption of some data given a key, some optional data,
     * and a level parameter.
     * <p>
     * @param key Input key
     * @param keyPrefixLen Length of prefix used from 'key' parameter
     * @param keyExtra Input key
     * @param extraLen Length of prefix used from 'extra' key parameter
     * @param data Input data for encryption/decryption
     * @param encrypt 'true' if encrypt, 'false' if decrypt
     * @param level Encryption level: 2 is DES, 1 is XOR obfuscation
     */
    private static final void crypt(byte[] key, int keyPrefixLen, byte[] keyExtra, int extraLen, byte[] data, boolean encrypt, int level) {

        // Levels other than 1 and 2, data that is null or not a multiple of 8 bytes, and a zero
        // key prefix all leave data unchanged.
        if ((2 != level) && (1 != level)) {

            return;
        }

        // Leave data alone if null or not multiple of 8 bytes
        if ((null == data) || (0 != (data.length % 8))) {

            return;
        }

        if (0 == keyPrefixLen) {

            return;
        }

        // Get secret 'key'
        byte[] rawKey = new byte[keyPrefixLen + extraLen];

        // rawKey is key's prefix followed by keyExtra's prefix: 20 + 4 = 24 bytes when called from
        // decryptProp.
        System.arraycopy(key, 0, rawKey, 0, keyPrefixLen);

        if (extraLen > 0)
            System.arraycopy(keyExtra, 0, rawKey, keyPrefixLen, extraLen);

        if (2 == level) {
            // Level 2: desKey turns 24 bytes into three 8-byte key schedules, and des runs over
            // data without an IV, writing each 8-byte block back in place.
            int[] desKey = desKey(encrypt, rawKey, 0, rawKey.length);

            des(encrypt, desKey, null, data, 0, data.length, data, 0);

            Arrays.fill(desKey, 0);

            desKey = null;
        } else {
            // Level 1 XORs each byte with the key byte at the same index modulo the key length;
            // with 24 key bytes, data byte 30 uses key byte 6. Applying it twice restores the
            // data, so encrypting and decrypting are the same step.
            int rkLen = rawKey.length;
            int i = data.length;
            while (i > 0) {
                i -= 1;
                data[i] ^= rawKey[i % rkLen];
            }
        }

        // The key arrays are overwritten with zeros after use, here and after the DES branch, so
        // the derived key does not remain in them.
        Arrays.fill(rawKey, (byte) 0);

        rawKey = null;
    } // crypt()

    // DES permuted choice table and S-box tables, unpacked from bit strings

    private static final int[] PC = new int[64 * 8];

    /**
     * SP0 and SP1 are 256-entry lookup tables read in each des round; PC is the 8 × 64 table
     * desKey indexes when forming subkeys.
     */
    private static final int[] SP0;
    private static final int[] SP1;
    /**
     * Masks used by getKeyFromBuffer, chosen by the index extractM reads from the buffer.
     */
    private static final int[][] masks;

    static {
        // Fills PC from 6-bit fields of a packed string. Each field names an output bit; for every
        // k from 0 to 63 whose bit bitPos is set, that output bit is set in PC[offset + k]. Six
        // fields fill one 64-entry group before offset moves on, a field of 32 is skipped, and 56
        // fields end this phase.
        final String codeDefs = "";
        int bitPos = 0;
        int offset = 0;
        int count = 0;
        while (true) {
            int bit;
            if ((bit = getBits("", count * 6, 6)) != 32) {
                int k = 0;
                do {
                    if ((1 << bitPos & k) != 0)
                        PC[offset + k] |= 1 << bit;
                } while (++k < 64);
                if ((bitPos = (bitPos + 1) % 6) == 0)
                    offset += 64;
            }
            // Then SP0 and then SP1 are filled from 8-bit codes. 0 skips 64 entries; 255 moves the
            // entry index back 64 after each of the next two 64-entry blocks, so three blocks land
            // on the same entries; any other code is a byte value followed by an 8-byte pattern
            // whose set bits choose which entries get that value in the current byte lane. The
            // lanes run from byte 3 down to 0 over all 256 entries.
            if (++count >= 56) {
                SP0 = new int[256];
                SP1 = new int[256];
                String sx = "";
                String sx1 = "";
                int[] sp = HodConn.SP0;
                while (true) {
                    int pos = 0;
                    int bitIdx = 63;
                    int repeat = 0;
                    int value = 0;
                    long chunk = 0L;
                    int byteIdx = 3;
                    do {
                        int y = 0;
                        do {
                            if (chunk == 0L) {
                                if ((value = getBits(sx, pos, 8) & 0xff) == 0) {
                                    pos += 8;
                                    y += 64;
                                    continue;
                                }
                                pos += 8;
                                if (value == 255) {
                                    repeat = 2;
                                    continue;
                                }
                                chunk = 0L;
                                int t = 0;
                                do {
                                    chunk <<= 8;
                                    chunk |= (long) (getBits(sx, pos, 8) & 0xff);
                                    pos += 8;
                                } while (++t < 8);
                            }
                            if ((chunk & 1L << bitIdx) != 0L)
                                sp[y] |= value << byteIdx * 8;
                            y++;
                            if (--bitIdx < 0) {
                                bitIdx = 63;
                                chunk = 0L;
                                if (repeat > 0) {
                                    repeat--;
                                    y -= 64;
                                }
                            }
                        } while (y < 256);
                    } while (--byteIdx >= 0);
                    if (sp != HodConn.SP0)
                        break;
                    sp = HodConn.SP1;
                    sx = "";
                }
                masks = new int[][] {};
                break;
            }
        }
    }

    /**
     * Builds the DES key schedule for the given raw key bytes.
     */
    static int[] desKey(boolean encrypt, byte[] rawKey, int off, int len) {
        int[] pc = PC;
        // Each 8-byte block of rawKey yields 16 rounds of two ints, so key holds len * 4 ints: 24
        // bytes give 96.
        int[] key = new int[len * 4];
        int n = 0;
        boolean forward = encrypt;
        do {
            int c = lsbf4(rawKey, off + n);
            int d = lsbf4(rawKey, off + n + 4);
            int t;
            // The shifts and masks regroup the key bits into two 28-bit halves, c and d.
            c ^= t = (d >>> 4 ^ c) & 0xf0f0f0f;
            d ^= t << 4;
            c ^= (t = (c << 18 ^ c) & 0xcccc0000) ^ t >>> 18;
            d ^= (t = (d << 18 ^ d) & 0xcccc0000) ^ t >>> 18;
            c ^= t = (d >>> 1 ^ c) & 0x55555555;
            d ^= t << 1;
            d ^= t = (c >>> 8 ^ d) & 0xff00ff;
            c ^= t << 8;
            c ^= t = (d >>> 1 ^ c) & 0x55555555;
            d ^= t << 1;
            d = d << 16 & 0xff0000 | d & 0xff00 | d >> 16 & 0xff | c >> 4 & 0xf000000;
            c &= 0xfffffff;
            int i = 0;
            do {
                // Each round rotates both 28-bit halves by 1 or 2 places, chosen by bit i of the
                // constant 32508, then combines four PC groups per half into the round's subkey
                // bits.
                int shift = (32508 >> i & 1) == 1 ? 2 : 1;
                int s = pc[(c = (c >>> shift | c << 28 - shift) & 0xfffffff) & 0x3f] | pc[0x40 | c >> 6 & 3 | c >> 7 & 0x3c]
                        | pc[0x80 | c >> 13 & 0xf | c >> 14 & 0x30]
                        | pc[0xc0 | c >> 20 & 1 | c >> 21 & 6 | c >> 22 & 0x38];
                t = pc[0x100 | (d = (d >>> shift | d << 28 - shift) & 0xfffffff) & 0x3f]
                        | pc[0x140 | d >> 7 & 3 | d >> 8 & 0x3c] | pc[0x180 | d >> 15 & 0x3f]
                        | pc[0x1c0 | d >> 21 & 0xf | d >> 22 & 0x30];
                int j;
                // For encryption the blocks are stored in order; for decryption block n goes to
                // position len - n - 8. forward flips per block, so every other block stores its
                // rounds in reverse order.
                key[j = (encrypt ? n : len - n - 8) * 4 + (forward ? i : 15 - i) * 2] = t << 16 | s & 0xffff;
                key[j + 1] = (s = s >>> 16 | t & ~0xffff) << 4 | s >>> 28;
            } while (++i < 16);
            forward = !forward;
            n += 8;
        } while (n < len);
        return key;
    }

    /**
     * Encrypts or decrypts data with the given DES key schedule, in CBC mode
     * when an iv is given.
     */
    static void des(boolean encrypt, int[] key, byte[] iv, byte[] data, int off, int len, byte[] to, int pos) {
        int[] sp0 = SP0;
        int[] sp1 = SP1;
        int il = 0;
        int ir = 0;
        int al = 0;
        int ar = 0;
        int keyLen = key.length;
        // With an IV the blocks are chained (CBC) and the final chaining value is written back
        // into iv; crypt passes null, so each block is processed on its own.
        if (iv != null) {
            il = lsbf4(iv, 0);
            ir = lsbf4(iv, 4);
        }
        // len becomes the end offset; each loop reads one 8-byte block as two little-endian ints.
        len += off;
        while (off < len) {
            int l = lsbf4(data, off);
            int r = lsbf4(data, off + 4);
            off += 8;
            if (iv != null) {
                if (encrypt) {
                    l ^= il;
                    r ^= ir;
                } else {
                    // For CBC decryption the ciphertext block is kept in al and ar, to become the
                    // next chaining value.
                    al = l;
                    ar = r;
                }
            }
            int t;
            // Bit swaps reorder l and r before the rounds, followed by a rotation left by one; all
            // of it is undone in reverse order after the last round.
            l ^= t = (r >>> 4 ^ l) & 0xf0f0f0f;
            r = (r ^= t << 4) ^ (t = (l >>> 16 ^ r) & 0xffff);
            l = (l ^= t << 16) ^ (t = (r >>> 2 ^ l) & 0x33333333);
            r = (r ^= t << 2) ^ (t = (l >>> 8 ^ r) & 0xff00ff);
            l = (l ^= t << 8) ^ (t = (r >>> 1 ^ l) & 0x55555555);
            r ^= t << 1;
            int u = r << 1 | r >>> 31;
            r = l << 1 | l >>> 31;
            int k = 32;
            // Each pass over 32 key ints runs 16 rounds, two per inner step of four ints, and l
            // and r are exchanged between passes. A 96-int schedule gives three passes, at k = 32,
            // 64 and 96, and the block finishes once k reaches 128.
            while (true) {
                l = u;
                int i = k - 32;
                do {
                    t = (u = r ^ key[i + 1]) >>> 4 | u << 28 | 0xc040c040;
                    u = r ^ key[i] | 0x80008000;
                    l ^= sp0[t & 0x7f] | sp0[t >>> 8 & 0xff] | sp1[t >>> 16 & 0x7f] | sp1[t >>> 24] | sp0[u & 0x3f]
                            | sp0[u >>> 8 & 0xbf] | sp1[u >>> 16 & 0x3f] | sp1[u >>> 24 & 0xbf];
                    t = (u = l ^ key[i + 3]) >>> 4 | u << 28 | 0xc040c040;
                    u = l ^ key[i + 2] | 0x80008000;
                    r ^= sp0[t & 0x7f] | sp0[t >>> 8 & 0xff] | sp1[t >>> 16 & 0x7f] | sp1[t >>> 24] | sp0[u & 0x3f]
                            | sp0[u >>> 8 & 0xbf] | sp1[u >>> 16 & 0x3f] | sp1[u >>> 24 & 0xbf];
                    i += 4;
                } while (i < k);
                k += 32;
                if (k > keyLen) {
                    l = l >>> 1 | l << 31;
                    r = r >>> 1 | r << 31;
                    l ^= t = (r >>> 1 ^ l) & 0x55555555;
                    r = (r ^= t << 1) ^ (t = (l >>> 8 ^ r) & 0xff00ff);
                    l = (l ^= t << 8) ^ (t = (r >>> 2 ^ l) & 0x33333333);
                    r = (r ^= t << 2) ^ (t = (l >>> 16 ^ r) & 0xffff);
                    l = (l ^= t << 16) ^ (t = (r >>> 4 ^ l) & 0xf0f0f0f);
                    r ^= t << 4;
                    if (iv != null) {
                        if (encrypt) {
                            il = l;
                            ir = r;
                        } else {
                            l ^= il;
                            r ^= ir;
                            il = al;
                            ir = ar;
                        }
                    }
                    // The result goes to to at pos; with to null only the IV is updated.
                    if (to != null) {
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
    }

    /**
     * Extracts the key material from a download buffer, or returns null if
     * the buffer is not valid.
     */
    private static final byte[] getKeyFromBuffer(byte[] buffer) {
        if (null == buffer)
            return null;
        int len = buffer.length;
        // Buffers under 12 bytes give null.
        if (len < 12)
            return null;
        int gap = extractG(buffer);
        int maskIndex = extractM(buffer);
        // The key length is the buffer length minus two gaps and an 11-byte header: 40 bytes with
        // gap 3 give 23 key bytes copied from offset 14. Lengths under 1, gaps outside 0 to 7 and
        // mask indexes outside 0 to 3 give null.
        len -= gap + gap + 11;
        if (len >= 1 && gap >= 0 && gap <= 7 && maskIndex >= 0 && maskIndex <= 3) {
            int j = 0;
            byte[] key = new byte[len];
            System.arraycopy(buffer, 11 + gap, key, 0, len);
            int[] mask = masks[maskIndex];
            int maskLen = mask.length;
            // The mask is indexed by the byte's position in the buffer, not its position in the
            // key.
            for (int i = 11 + gap; i < len + 11 + gap; i++) {
                key[j++] ^= (byte) mask[i % maskLen];
            }
            return key;
        }
        return null;
    }

    /*************************************************************************
     * Gets a bit field from a packed string, where each character holds 7
     * valid bits.
     *
     */

    static byte getBits(String s, int pos, int len) {
        // The packed tables are not in this source: past the end of the string a field reads as
        // the skip marker 32, so the class loads and the property decryption stays unusable.
        if (pos / 7 >= s.length())
            return 32;
        // pos counts bits at 7 per character, the highest of the 7 first. Example pos 10, len 6:
        // character 1, offset 3, its low 4 bits kept, z = 2, so they are shifted left 2 and joined
        // with the top 2 of the next character's 7 bits.
        byte d = (byte) s.charAt(pos / 7);
        d &= (byte) (0x7f >>> (pos % 7));
        int z = len - (7 - (pos % 7));
        if (z > 0)
            return (byte) ((d << z) | (byte) s.charAt(pos / 7 + 1) >>> (7 - z));
        if (z < 0)
            return (byte) (d >>> -z);
        return d;
    }

    /***
     * Does the "low significant byte first" gleening of a n-byte length
     * integer from a byte[] instance.
     * <p>
     * @param data
     * @param i
     * @param n
     * @return the integer value
     */

    static int lsbf(byte[] data, int i, int n) {
        // Bytes are combined from the highest index down: {0x01, 0x02} with n 2 gives 0x0201. n
        // must be at least 1.
        int result = 0;
        do {
            n--;
            result |= ((data[i + n] & 0xff) << (n * 8));
        } while (n > 0);
        return result;
    }

    static int lsbf4(byte[] data, int i) {
        // The top byte needs no mask, because shifting by 24 pushes its sign extension out of the
        // int.
        return ((data[i] & 0xff) | (((data[i + 1] & 0xff) << 8) | (((data[i + 2] & 0xff) << 16) | (data[i + 3] << 24))));
    }

    static void lsbf4(int v, byte[] data, int i) {
        // Writes v as four little-endian bytes, the inverse of the reader above.
        data[i] = (byte) v;
        data[i + 1] = (byte) (v >>> 8);
        data[i + 2] = (byte) (v >>> 16);
        data[i + 3] = (byte) (v >>> 24);
    }

    static int msbf2(byte[] data, int i) {
        // Two bytes, most significant first: {0x12, 0x34} gives 0x1234.
        return (((data[i] & 0xff) << 8) | (data[i + 1] & 0xff));
    }

    static void msbf2(int v, byte[] data, int i) {
        // Inverse of the reader above: the high byte goes to data[i] and the low byte to data[i +
        // 1].
        data[i] = (byte) (v >>> 8);
        data[i + 1] = (byte) v;
    }

    /**
     * Reads the gap length field from a download buffer.
     *
     */
    private static final int extractG(byte[] buffer) {
        // Both fields sit in one byte whose index depends on buffer[1]: 2 + (buffer[1] & 7). For
        // buffer[1] = 0x0A that is index 4, and bits 4 to 6 of that byte are the gap.
        int result = ((buffer[1 + (buffer[1] & 0x07) + 1] >> 4) & 0x07);
        return result;
    }

    /**
     * Reads the mask index field from a download buffer.
     *
     */
    private static final int extractM(byte[] buffer) {
        // Bits 1 and 2 of the same byte give the mask index, 0 to 3.
        int result = ((buffer[1 + (buffer[1] & 0x07) + 1] & 0x06) >> 1);
        return result;
    }

    //
    // listener methods
    public void windowActivated(WindowEvent event) {
    }

    public void windowDeactivated(WindowEvent event) {
    }

    public void windowOpened(WindowEvent event) {
    }

    // remove the display if the user closes the window
    public void windowClosing(WindowEvent event) {
        removeDisplay();
    }

    public void windowClosed(WindowEvent event) {
    }

    public void windowIconified(WindowEvent event) {
    }

    public void windowDeiconified(WindowEvent event) {
    }

}
