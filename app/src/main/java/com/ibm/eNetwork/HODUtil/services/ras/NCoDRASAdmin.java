package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Observer;
import java.util.TreeSet;

/**
 * The RAS (trace and log) administrator of a Java VM: it owns the Logger that keeps the trace
 * and log records, the registry of traced components (RASComp, grouped by function), the trace
 * window (NCoDRASGUI) and the local trace console. Components get their tracer from
 * {@link #getNCoDRASLog}; the trace window changes their levels with {@link #setTraceLevel},
 * which notifies the component's observers.
 */
public class NCoDRASAdmin implements NCoDRASLog, HODRASConstants {
    public static final String copyright = "Licensed Materials - Property of IBM 5648-D70 AIMCSFM00 5724T07 (C) Copyright IBM Corp. 1998, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The one administrator of this VM; every createRASAdmin call returns it. */
    private static NCoDRASAdmin theAdmin;

    /** The environment that supplies messages, help and the applet context. */
    public Environment env;

    protected Logger logger;

    private NCoDRASGUI gui;
    private Frame console;
    private TextArea consoleText;
    private final Hashtable functions = new Hashtable(); // function name -> (component name -> RASComp)
    /**
     * Off until setAllowSaveToServer(true); setSaveToServer cannot turn saving on while this is
     * false.
     */
    private boolean allowSaveToServer = false;
    private String cfgHost;
    private int cfgPort;
    private String cmdHost;
    private int cmdPort;

    protected NCoDRASAdmin(int rasMode, String cfgHostIn, int cfgPortIn, String cmdHostIn, int cmdPortIn, Applet applet) {
        cfgHost = cfgHostIn;
        cfgPort = cfgPortIn;
        cmdHost = cmdHostIn;
        cmdPort = cmdPortIn;
        // Without an applet, the environment is created without one, as for a stand-alone client.
        env = (applet != null) ? new Environment(applet) : Environment.createEnvironment();
        // The logger is given the working directory ("." if user.dir is unset) and this admin,
        // which it calls back through consoleLog and setGUIStatus.
        logger = new Logger(rasMode, System.getProperty("user.dir", "."), this);
        // Signed on with no user and an empty password until setIDAndPassword supplies them.
        logger.logInit(cfgHost, cfgPort, cmdHost, cmdPort, null, "");
    }

    /**
     * The administrator for a client that keeps its RAS settings with the configuration server
     * at cfgHost:cfgPort and its commands at cmdHost:cmdPort.
     */
    public static synchronized NCoDRASAdmin createRASAdmin(String cfgHost, int cfgPort, String cmdHost, int cmdPort, Applet applet) {
        if (theAdmin == null)
            theAdmin = new NCoDRASAdmin(RAS_MODE_CLIENT_USER, cfgHost, cfgPort, cmdHost, cmdPort, applet);
        return theAdmin;
    }

    /**
     * The administrator for a client without servers (the given RAS mode, 1 for a plain client);
     * name names the caller and is registered as a function.
     */
    public static synchronized NCoDRASAdmin createRASAdmin(String name, int rasMode, Applet applet) {
        if (theAdmin == null)
            theAdmin = new NCoDRASAdmin(rasMode, null, 0, null, 0, applet);
        // The name is registered as a function even when the admin already existed, so it appears
        // in getFunctionNames with no components.
        if (name != null) theAdmin.componentsOf(name, true);
        return theAdmin;
    }

    public void setEnvironment(Environment environment) {
        // Null is ignored, so env is never cleared through here.
        if (environment != null) env = environment;
    }

    /** Signs the logger on to the configuration server as this user. */
    public void setIDAndPassword(String userName, String password) {
        // Reinitializes the logger with the same hosts and ports, now as this user.
        logger.logInit(cfgHost, cfgPort, cmdHost, cmdPort, userName, password);
    }

    // ----------------------------------------------------------------- components

    private synchronized Hashtable componentsOf(String function, boolean create) {
        // With create false no function is ever added, so lookups leave the registry unchanged.
        Hashtable comps = (Hashtable) functions.get(function);
        if (comps == null && create) {
            comps = new Hashtable();
            functions.put(function, comps);
        }
        return comps;
    }

    /** The component function/component, created at level 0 when new. */
    protected synchronized RASComp getComponent(String function, String component) {
        // Components are keyed per function: the same name under two functions gives two RASComp
        // objects.
        Hashtable comps = componentsOf(function, true);
        RASComp comp = (RASComp) comps.get(component);
        if (comp == null) {
            comp = new RASComp(component, function);
            comps.put(component, comp);
        }
        return comp;
    }

    /** Registers a component and the observer that is told when its trace level changes. */
    public RASComp registerComponent(String function, String component, Observer observer) {
        RASComp comp = getComponent(function, component);
        // The observer is its own key, so deregisterComponent must pass the same observer to
        // remove it.
        comp.addKeyAndObserver(observer, observer);
        return comp;
    }

    public void deregisterComponent(String function, String component, Observer observer) {
        Hashtable comps = componentsOf(function, false);
        RASComp comp = comps == null ? null : (RASComp) comps.get(component);
        // An unknown function or component is ignored. The RASComp stays registered even with no
        // observers left.
        if (comp != null) comp.deleteKeyAndObserver(observer, observer);
    }

    /** The tracer of a component; observer (may be null) is registered for level changes. */
    public NCoDRASInterface getNCoDRASLog(String function, String component, String correlator, Observer observer) {
        RASComp comp = registerComponent(function, component, observer);
        // Each call makes a new tracer over the shared RASComp, so all tracers of a component
        // follow one level but keep their own correlator.
        return new ComponentLog(comp, correlator);
    }

    public synchronized String[] getFunctionNames() {
        // The names are copied under the lock and sorted for the trace window.
        TreeSet names = new TreeSet(functions.keySet());
        return (String[]) names.toArray(new String[names.size()]);
    }

    public synchronized String[] getComponentsInAFunction(String function) {
        Hashtable comps = function == null ? null : componentsOf(function, false);
        // An unknown or null function gives an empty array, never null.
        if (comps == null) return new String[0];
        TreeSet names = new TreeSet(comps.keySet());
        return (String[]) names.toArray(new String[names.size()]);
    }

    /** The trace level (0 to 3) of a component; 0 for one that is not registered. */
    public synchronized int getTraceLevel(String function, String component) {
        Hashtable comps = function == null ? null : componentsOf(function, false);
        RASComp comp = (comps == null || component == null) ? null : (RASComp) comps.get(component);
        return comp == null ? RAS_TRACE_NONE : comp.getLevel();
    }

    /** Sets a component's trace level and notifies its observers; false for a bad level or no such component. */
    public boolean setTraceLevel(String function, String component, int level) {
        RASComp comp;
        // Only the lookup holds the lock. setLevel and its observer notifications run outside it,
        // so observers that call back into this admin do not run under its lock.
        synchronized (this) {
            Hashtable comps = function == null ? null : componentsOf(function, false);
            comp = (comps == null || component == null) ? null : (RASComp) comps.get(component);
        }
        if (comp == null) return false;
        boolean ok = comp.setLevel(level);
        // A component traced at any level needs the logger to keep trace records.
        if (ok && level > RAS_TRACE_NONE) logger.setTracingEnabled(true);
        return ok;
    }

    // ----------------------------------------------------------------- trace window

    /** Opens (creating it the first time) the trace window. */
    public void show() {
        // The window is made once and reused afterwards.
        if (gui == null) gui = new NCoDRASGUI(this, logger);
        gui.setVisible(true);
        gui.toFront();
    }

    /** Shows the help topic for this window; 0 is the trace window, 1 its settings. */
    public void rasHelp(int topic) {
        // Nothing happens when the environment has help disabled.
        if (env != null && !env.disableHelp()) env.helpRequest(new HelpEvent(this, topic));
    }

    /** Progress (0.0 to 1.0) of a long logger operation, shown in the trace window. */
    public void setGUIStatus(double percentage) {
        if (gui != null) gui.setStatus(percentage);
    }

    /** Lets the trace window save the collected trace to a local file. */
    public void saveToLocalFile(String traceMessages) {
        // Creates the window if needed but does not show it.
        if (gui == null) gui = new NCoDRASGUI(this, logger);
        gui.saveToLocalFile(traceMessages);
    }

    // ----------------------------------------------------------------- NCoDRASLog

    public boolean clearLog() {
        // clearLog runs first and clearTrace always runs after it; true comes back only when both
        // succeed.
        boolean rc = logger.clearLog();
        return logger.clearTrace() && rc;
    }

    public boolean loadRemoteLog() {
        return logger.openLog(true);
    }

    public String readServiceLog() {
        return logger.readServiceLog();
    }

    public void setAllowSaveToServer(boolean allowSave) {
        allowSaveToServer = allowSave;
        // Withdrawing permission turns saving to the server off at once.
        if (!allowSave) logger.setSaveToServer(false);
    }

    public boolean getAllowSaveToServer() {
        return allowSaveToServer;
    }

    public void setSaveToServer(boolean saveToServer) {
        logger.setSaveToServer(saveToServer && allowSaveToServer);
    }

    public void openLocalMessageConsole() {
        openLocalTraceMessageConsole();
    }

    public void closeLocalMessageConsole() {
        closeLocalTraceMessageConsole();
    }

    /** Opens the console window that shows each record as it is logged, starting with the current trace. */
    public synchronized void openLocalTraceMessageConsole() {
        // Built once; reopening shows the same window without reloading the trace.
        if (console == null) {
            // The title comes from the "ras" messages, or is "Trace" when there is no environment.
            String title = env != null ? env.getMessage("ras", "KEY_TRACE_FACILITY") : "Trace";
            console = new Frame(title);
            consoleText = new TextArea(24, 100);
            consoleText.setEditable(false);
            console.setLayout(new BorderLayout());
            console.add(consoleText, BorderLayout.CENTER);
            console.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing disposes the window, so the next open builds it again with the
                    // current trace.
                    closeLocalTraceMessageConsole();
                }
            });
            console.pack();
            // Starts with the trace so far; consoleLog then appends each new record.
            consoleText.setText(logger.getCurrentTrace(false));
        }
        console.setVisible(true);
        console.toFront();
    }

    public synchronized void closeLocalTraceMessageConsole() {
        if (console != null) {
            console.setVisible(false);
            console.dispose();
            // With consoleText null, consoleLog and updates stop writing into the disposed window.
            console = null;
            consoleText = null;
        }
    }

    public synchronized void clearLocalTraceMessageConsole() {
        if (consoleText != null) consoleText.setText("");
    }

    /** There is no remote console in this administrator; the local one is used. */
    public void openRemoteTraceMessageConsole() {
        openLocalTraceMessageConsole();
    }

    public void closeRemoteTraceMessageConsole() {
        closeLocalTraceMessageConsole();
    }

    public synchronized void updateRemoteTraceMessageConsole() {
        // Replaces the console text with the whole current trace.
        if (consoleText != null) consoleText.setText(logger.getCurrentTrace(false));
    }

    /** Called by the logger for every record; shown in the console when it is open. */
    public synchronized void consoleLog(String message, int severity) {
        // Each record gets its own line; nothing is written while the console is closed.
        if (consoleText != null) consoleText.append(message + "\n");
    }

    // ----------------------------------------------------------------- component tracer

    /** The tracer a component gets: records go to the logger while the component's level is above 0. */
    private class ComponentLog implements NCoDRASInterface {
        private final RASComp comp;
        /**
         * Not final, because setCorrelator changes it for later records.
         */
        private String correlator;

        ComponentLog(RASComp comp, String correlator) {
            this.comp = comp;
            this.correlator = correlator;
        }

        private boolean trace(String text) {
            // The level is read on every call, so a change made by setTraceLevel applies at once.
            // At level 0 nothing is logged and true is returned.
            if (comp.getLevel() <= RAS_TRACE_NONE) return true;
            // The component name is passed as both the component and the class of the record.
            return logger.log(comp.getFuncName(), comp.getName(), correlator, comp.getName(), RAS_MSG_TRACE, text);
        }

        public void setCorrelator(String newCorrelator) {
            correlator = newCorrelator;
        }

        public void traceEntry(String className, String methodName, String params) {
            // The text is built before trace checks the level, so it is built even at level 0.
            trace("ENTRY " + className + "." + methodName + "(" + params + ")");
        }

        public void traceEntry(String className, String methodName, Object params) {
            trace("ENTRY " + className + "." + methodName + "(" + params + ")");
        }

        public void traceEntry(String className, String methodName, Object p1, Object p2) {
            trace("ENTRY " + className + "." + methodName + "(" + p1 + ", " + p2 + ")");
        }

        public void traceEntry(String className, String methodName, Object p1, Object p2, Object p3) {
            trace("ENTRY " + className + "." + methodName + "(" + p1 + ", " + p2 + ", " + p3 + ")");
        }

        public void traceEntry(String className, String methodName, Object p1, Object p2, Object p3, Object p4) {
            trace("ENTRY " + className + "." + methodName + "(" + p1 + ", " + p2 + ", " + p3 + ", " + p4 + ")");
        }

        public void traceExit(String className, String methodName, String traceData) {
            trace("EXIT " + className + "." + methodName + " " + traceData);
        }

        public boolean traceMessage(String msg) {
            return trace(msg);
        }

        public boolean traceMessage(String logIdent, String msg) {
            return trace(logIdent + ": " + msg);
        }

        /** Log records are kept whatever the trace level; level is the severity (1 to 3). */
        public boolean logMessage(String logMsgIdent, int level, String insert) {
            // A level outside 1 to 3, e.g. 0 or 4, is logged as informational, never as a trace
            // record.
            int type = (level >= RAS_MSG_INFORMATIONAL && level <= RAS_MSG_ERROR) ? level : RAS_MSG_INFORMATIONAL;
            return logger.log(comp.getFuncName(), comp.getName(), correlator, comp.getName(), type,
                    logMsgIdent + (insert != null ? " " + insert : ""));
        }

        public boolean logException(String className, Exception exception) {
            StringWriter sw = new StringWriter();
            // The whole stack trace becomes the record text, logged as an error at any component
            // level.
            exception.printStackTrace(new PrintWriter(sw));
            // className takes the place the component name fills in trace records.
            return logger.log(comp.getFuncName(), comp.getName(), correlator, className, RAS_MSG_ERROR, sw.toString());
        }
    }
}
