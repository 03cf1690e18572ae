package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroTracerListener;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroScriptParser;

/**
 * The macro bean: holds a macro script (parsed into MacroScreens), plays it against the host
 * session it is told about (through initECL, or the communication events of a session it
 * listens to), and records the user's input as a new macro. Its listeners hear of state
 * changes, errors, messages, prompts, extracts and trace text (MacroRuntimeListener), of parse
 * failures (MacroParseListener), of custom actions (MacroCustomActionListener) and, when
 * debugging, of each action and screen comparison (MacroDebugListener).
 */
public class Macro extends HODBean implements CommListener, SendKeyListener {

    public static final int STATE_STOPPED = MacroStateEvent.STATE_STOPPED;
    public static final int STATE_PLAYING = MacroStateEvent.STATE_PLAYING;
    public static final int STATE_RECORDING = MacroStateEvent.STATE_RECORDING;
    public static final int STATE_PLAY_PAUSED = MacroStateEvent.STATE_PLAY_PAUSED;
    public static final int STATE_RECORD_PAUSED = MacroStateEvent.STATE_RECORD_PAUSED;
    public static final int STATE_EMPTY = MacroStateEvent.STATE_EMPTY;
    public static final int STATE_DISCONNECTED = MacroStateEvent.STATE_DISCONNECTED;
    public static final int STATE_PLAY_ERROR = MacroStateEvent.STATE_PLAY_ERROR;
    public static final int STATE_RECORD_ERROR = MacroStateEvent.STATE_RECORD_ERROR;
    public static final int STATE_INTERNAL_ERROR = MacroStateEvent.STATE_INTERNAL_ERROR;
    public static final int STATE_USER_ERROR = MacroStateEvent.STATE_USER_ERROR;

    /**
     * Shared by all macros; newId() is synchronized so two macros built at once never get the same
     * id.
     */
    private static int nextId = 1;

    /** The messages of the macro and its actions. */
    public NCoDMsgLoader nls = new NCoDMsgLoader("hod");
    /** The session the macro plays on. */
    public ECLSession eclSess;
    public ECLPS eclPS;
    /** The host id of that session when the macro was started. */
    public String ORIGINAL_HOSTID = "";
    /** The id of the macro in the macro tracer, -1 while the tracer is off. */
    public int id = -1;
    /** The parsed macro. */
    public MacroScreens macScreens = new MacroScreens();
    /** The screen being played. */
    public MacroScreen mCurrPlayScreen;
    /** The terminal the macro belongs to, when it has one. */
    public Terminal mTerm;

    protected Vector runtimeListeners = new Vector();
    protected Vector parseListeners = new Vector();
    protected Vector custActListeners = new Vector();
    protected Vector debugListeners = new Vector();
    protected Vector loopListeners = new Vector();
    public Vector extractCoordListeners = new Vector();
    public Vector tickTockListeners = new Vector();

    private int state = STATE_EMPTY;
    private PlayThread player;
    private Hashtable chainedMacros = new Hashtable();
    private Hashtable chainedMacroIDs = new Hashtable();
    private MacroPrompts prompts;
    private boolean initialPrompt;
    private boolean checkPromptCancelled;
    private boolean skipNullPrompts;
    private ClassLoader customClassLoader;
    private Hashtable customRecoListeners = new Hashtable();
    private MacroIOProvider ioProvider;
    private int prevScreenTimeout;
    private boolean currentStartScreen = true;
    private String varHistory;
    private String rawMacro = "";
    // recording
    private MacroScreen recordScreen;
    private String unrecordedText;
    // the printer stream of the print actions
    private MacroPrinterDriver printerDriver;

    public Macro() {
        super();
        // An id is drawn only when the tracer is on at construction. Macros built through
        // Macro(Properties) keep -1.
        if (ECLSession.macroTracer != null && ECLSession.macroTracer.isMacroTracerOn())
            id = newId();
    }

    public Macro(Properties props) throws PropertyVetoException {
        super(props);
    }

    private static synchronized int newId() {
        return nextId++;
    }

    /** Sets the macro up for use; the parsed macro is empty. */
    public void init() {
        if (macScreens == null)
            macScreens = new MacroScreens();
        macScreens.setOwner(this);
    }

    protected Properties initDefaults() {
        Properties p = new Properties();
        p.put("traceLevel", "0");
        return p;
    }

    public String getTraceName() {
        return "Macro";
    }

    //------------------------------------------------------------------ the script

    /**
     * Parses the macro script (XML or the older line form). When it does not parse, the parse
     * listeners are told and MacroException is thrown; the macro is left as it was.
     */
    public void setMacro(String text) throws MacroException {
        setMacro(text, true);
    }

    /** @param notify whether the parse listeners hear of a failure */
    public void setMacro(String text, boolean notify) throws MacroException {
        if (text == null)
            throw new MacroException(nls.get("KEY_MACRO_ERROR_NULL"));
        MacroScriptParser p = MacroScriptParser.parse(this, text, null);
        MacroParseEvent err = p.getError();
        // A parse event alone is not a failure; only a stat that did not succeed rejects the text.
        // An event with only successful stats lets the parse through.
        if (err != null && hasFailures(err)) {
            if (notify)
                fireParseFailed(err);
            throw new MacroException(describe(err));
        }
        if (p.getScreens() == null)
            throw new MacroException(nls.get("KEY_MACRO"));
        // The fields change only after both checks pass, so a failed parse leaves the previous
        // macro intact. chainedMacros is emptied so getChainedMacros() reloads from the new IDs.
        rawMacro = text;
        chainedMacros = new Hashtable();
        setScreens(p.getScreens());
        chainedMacroIDs = p.getChainedMacroIDs();
    }

    /** Whether the parse event holds a failed line (an event is made only to report problems). */
    private static boolean hasFailures(MacroParseEvent e) {
        for (Enumeration en = e.parseStats(); en.hasMoreElements();)
            if (!((com.ibm.eNetwork.beans.HOD.event.MacroParseStat) en.nextElement()).isSuccess())
                return true;
        return false;
    }

    private static String describe(MacroParseEvent e) {
        StringBuffer b = new StringBuffer();
        for (Enumeration en = e.parseStats(); en.hasMoreElements();) {
            com.ibm.eNetwork.beans.HOD.event.MacroParseStat s = (com.ibm.eNetwork.beans.HOD.event.MacroParseStat) en.nextElement();
            if (b.length() > 0)
                b.append('\n');
            // Every stat is listed, successful or not, one per line as "<line number>: <line
            // text>".
            b.append(s.getLineNum()).append(": ").append(s.getLineText());
        }
        return b.toString();
    }

    public void setMacro(InputStream in) throws MacroException {
        setMacro(in, "UTF-8");
    }

    public void setMacro(InputStream in, String encoding) throws MacroException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The stream is read to its end but not closed here.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            // A null encoding falls back to UTF-8. An unknown encoding name throws
            // UnsupportedEncodingException, an IOException, so it surfaces as MacroException.
            setMacro(new String(out.toByteArray(), encoding == null ? "UTF-8" : encoding));
        } catch (IOException e) {
            throw new MacroException(e.toString(), e);
        }
    }

    /** The macro as script text. */
    public String getMacro() {
        // rawMacro is used only when there are no parsed screens. Otherwise the text is formatted
        // anew from the screens and need not match the text that was set.
        return macScreens == null ? rawMacro : macScreens.format(0, false);
    }

    /** Writes the macro script to the stream (UTF-8). */
    public void getMacro(OutputStream out) throws IOException {
        out.write(getMacro().getBytes("UTF-8"));
        out.flush();
    }

    public MacroScreens getParsedMacro() {
        return macScreens;
    }

    public void setParsedMacro(MacroScreens screens) throws MacroException {
        if (screens == null)
            throw new MacroException(nls.get("KEY_MACRO"));
        setScreens(screens);
    }

    /** Whether a parsed macro may be set now (not while playing or recording). */
    public boolean canUseSetParsedMacro() {
        // setParsedMacro() does not check this itself; callers are expected to ask first.
        return state != STATE_PLAYING && state != STATE_RECORDING && state != STATE_PLAY_PAUSED
            && state != STATE_RECORD_PAUSED;
    }

    private void setScreens(MacroScreens screens) {
        macScreens = screens;
        macScreens.setOwner(this);
        // Replaces the state whatever it was, telling the runtime listeners.
        setState(macScreens.isEmpty() ? STATE_EMPTY : STATE_STOPPED);
    }

    /** Empties the macro. */
    public void clear() {
        // Stopped first so no play thread or recording keeps working on the screens being
        // discarded.
        stop();
        macScreens = new MacroScreens();
        macScreens.setOwner(this);
        rawMacro = "";
        chainedMacros = new Hashtable();
        chainedMacroIDs = new Hashtable();
        setState(STATE_EMPTY);
    }

    public String getMacroName() {
        return macScreens == null ? "" : macScreens.getName();
    }

    public void setMacroName(String name) {
        macScreens.setName(name);
    }

    public String getMacroDescription() {
        return macScreens == null ? "" : macScreens.getDescription();
    }

    public void setMacroDescription(String d) {
        macScreens.setDescription(d);
    }

    public int getMacroID() {
        return id;
    }

    public Integer getStandardTimeout() {
        return new Integer(macScreens.getTimeout());
    }

    public void setStandardTimeout(Integer t) {
        macScreens.setTimeout(t);
    }

    public Integer getPauseTime() {
        return new Integer(macScreens.getPauseTime());
    }

    public void setPauseTime(Integer t) {
        macScreens.setPauseTime(t);
    }

    public void setPrevScreenTimeout(int t) {
        prevScreenTimeout = t;
    }

    public void setCurrentStartScreen(boolean b) {
        currentStartScreen = b;
    }

    public void useVarHistory(String history) {
        varHistory = history;
    }

    public void defineVariableType(String shortName, String className) {
        macScreens.defineVariableType(shortName, className);
    }

    public void createVariableCustom(String name, String type, String value) {
        macScreens.createVariableCustom(name, type, value);
    }

    public void setMacroIOProvider(MacroIOProvider provider) {
        ioProvider = provider;
    }

    public MacroIOProvider getMacroIOProvider() {
        return ioProvider;
    }

    //------------------------------------------------------------------ chained macros

    /** The macros this one plays (playmacro actions) by play id. */
    public Hashtable getChainedMacros() {
        // Loaded lazily, and only when the map is empty, IDs are known and a provider is set. If
        // every load failed, the map stays empty and the next call tries again.
        if (chainedMacros.isEmpty() && !chainedMacroIDs.isEmpty() && ioProvider != null)
            loadChainedMacros();
        return chainedMacros;
    }

    public void setChainedMacros(Hashtable macros) {
        chainedMacros = (macros == null) ? new Hashtable() : macros;
    }

    private void loadChainedMacros() {
        for (Enumeration e = chainedMacroIDs.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            String name = (String) chainedMacroIDs.get(key);
            try {
                Properties p = ioProvider.getMacro(name);
                // The script is taken from the "macro" property, or else from the property named
                // like the macro.
                String text = (p == null) ? null : p.getProperty("macro", p.getProperty(name));
                if (text == null)
                    continue;
                // Each child gets the same provider so its own chained macros can load. It is
                // parsed with notify false, so a child's parse failure does not reach this macro's
                // parse listeners.
                Macro child = new Macro();
                child.init();
                child.setMacroIOProvider(ioProvider);
                child.setMacro(text, false);
                chainedMacros.put(key, child);
            } catch (Exception ex) {
                // A child that fails to load is logged and skipped; the others still load.
                logExceptionEntry("Macro.loadChainedMacros " + name, ex, 10);
            }
        }
    }

    //------------------------------------------------------------------ printer stream

    /** The printer stream a print start action opened, or null. */
    public MacroPrinterDriver getMacroPrinterDriver() {
        return printerDriver;
    }

    public void setMacroPrinterDriver(MacroPrinterDriver driver) {
        printerDriver = driver;
    }

    //------------------------------------------------------------------ prompts

    public void setPrompts(MacroPrompts p) throws MacroException {
        prompts = p;
    }

    public MacroPrompts getPrompts() {
        return prompts;
    }

    public void setInitialPrompt(boolean b) throws PropertyVetoException {
        setBooleanProperty("initialPrompt", b);
        // Kept both in the bean and in the parsed macro; isInitialPrompt() is true when either is
        // set.
        initialPrompt = b;
        if (macScreens != null)
            macScreens.setInitialPrompt(b);
    }

    public boolean isInitialPrompt() {
        return initialPrompt || (macScreens != null && macScreens.isInitialPrompt());
    }

    public void setCheckPromptCancelled(boolean b) {
        checkPromptCancelled = b;
    }

    public boolean isCheckPromptCancelled() {
        return checkPromptCancelled;
    }

    public void setSkipNullPrompts(boolean b) {
        skipNullPrompts = b;
    }

    /** Whether a prompt left without a value is skipped instead of stopping the macro. */
    public boolean isSkipNullPrompts() {
        return skipNullPrompts;
    }

    //------------------------------------------------------------------ custom recognition

    public void setCustomClassLoader(ClassLoader loader) {
        customClassLoader = loader;
    }

    public ClassLoader getCustomClassLoader() {
        return customClassLoader;
    }

    /** Sets the listener that decides the custom screen descriptions with the id. */
    public void setCustomRecoListener(ECLCustomRecoListener listener, String recoId) {
        // A null listener or id is ignored.
        if (listener == null || recoId == null)
            return;
        customRecoListeners.put(recoId, listener);
        if (macScreens == null)
            return;
        // Only the screens of the current macro get the listener here; screens set later through
        // setMacro or setParsedMacro are not given it by this method.
        for (Enumeration e = macScreens.screens(); e.hasMoreElements();) {
            ECLScreenDesc d = ((MacroScreen) e.nextElement()).getDescription();
            if (d != null)
                d.SetCustomListener(listener, recoId);
        }
    }

    //------------------------------------------------------------------ session

    /** The session the macro plays on. */
    public void initECL(ECLSession session) {
        eclSess = session;
        eclPS = (session == null) ? null : session.GetPS();
        // Set whenever a session is taken, not only when playing starts. Without a session it is
        // "".
        ORIGINAL_HOSTID = (session == null) ? "" : session.GetHostid();
        if (macScreens != null && macScreens.getVariables() != null && session != null)
            macScreens.getVariables().initializeVariables(session);
    }

    /**
     * A session's communication changed: the macro takes that session, and stops when the
     * session goes down while it plays.
     */
    public void CommEvent(CommEvent e) {
        Object src = e.getSource();
        if (src instanceof SessionInterface) {
            ECLSession s = ((SessionInterface) src).getECLSession();
            // The macro switches only to a different, non-null session, so repeated events from
            // its own session do not reinitialize the variables.
            if (s != null && s != eclSess)
                initECL(s);
        }
        // stop() first reports STOPPED, then DISCONNECTED follows, so listeners hear both in that
        // order.
        if (!e.isCommReady() && (state == STATE_PLAYING || state == STATE_PLAY_PAUSED)) {
            stop();
            setState(STATE_DISCONNECTED);
        }
    }

    //------------------------------------------------------------------ playing

    public int getState() {
        return state;
    }

    /** Sets the state and tells the runtime listeners. */
    public void setState(int newState) {
        state = newState;
        fireStateEvent(newState);
    }

    /** Sets the state of a macro played from another one, without telling the listeners. */
    public void setStateForChain(int newState) {
        state = newState;
    }

    /** Plays the macro from its entry screens. */
    public void play() {
        play(null);
    }

    /** Plays the macro from the named screen (null: the entry screens). */
    public synchronized void play(String startScreen) {
        // Checked before the isAlive test because a paused play thread is still alive; play() on a
        // paused macro resumes it instead of starting over.
        if (state == STATE_PLAY_PAUSED && player != null) {
            player.resumePlay();
            setState(STATE_PLAYING);
            return;
        }
        // A play call while a play thread runs is ignored.
        if (player != null && player.isAlive())
            return;
        if (eclSess == null) {
            fireErrorEvent(nls.get("KEY_MACRO_NOACTIVESESS_ERR", new String[] { ORIGINAL_HOSTID, "" }), 10, STATE_PLAY_ERROR);
            return;
        }
        if (macScreens == null || macScreens.isEmpty()) {
            setState(STATE_EMPTY);
            return;
        }
        macScreens.setOwner(this);
        if (macScreens.getVariables() != null)
            macScreens.getVariables().initializeVariables(eclSess);
        // The state and the debug start are fired before the thread starts, so listeners hear
        // PLAYING before any action runs.
        setState(STATE_PLAYING);
        fireDebugStart();
        player = new PlayThread(this, startScreen);
        player.start();
    }

    /** Plays the macro from the named screen, loops times over (the runs follow each other). */
    public void play(final String startScreen, final int loops) throws MacroException {
        // One loop or fewer plays once, started from the calling thread.
        if (loops <= 1) {
            play(startScreen);
            return;
        }
        // The runs go on a daemon thread, each waiting for the one before. The loop ends early
        // when a run leaves any state but STOPPED (an error or a disconnect).
        Thread t = new Thread("Macro loops " + getMacroName()) {
            public void run() {
                for (int i = 0; i < loops; i++) {
                    play(startScreen);
                    PlayThread p = player;
                    // player is null when play() did not start a run (no session or an empty
                    // macro).
                    if (p == null)
                        return;
                    try {
                        p.join();
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (state != STATE_STOPPED)
                        return;
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /** Plays the macro and waits until it has ended. */
    public void playThis() {
        playThis(null);
    }

    public void playThis(String startScreen) {
        play(startScreen);
        // Blocks the caller until the run ends. An interrupt while waiting stops the macro.
        PlayThread p = player;
        if (p != null) {
            try {
                p.join();
            } catch (InterruptedException e) {
                stop();
            }
        }
    }

    public synchronized void pause() {
        // Recording has no thread to pause, so only the state changes.
        if (state == STATE_PLAYING && player != null) {
            player.pausePlay();
            setState(STATE_PLAY_PAUSED);
        } else if (state == STATE_RECORDING) {
            setState(STATE_RECORD_PAUSED);
        }
    }

    /**
     * Takes over the listeners of the macro that plays this one, so its listeners hear of this
     * macro too.
     */
    public void setListeners(Vector tickTock, Vector loop, Vector extractCoord, Vector runtime, Vector debug,
                             Vector custAct, Vector parse) {
        // The vectors are shared, not copied, so a listener added to either macro afterwards is
        // heard by both. A null argument keeps this macro's own vector.
        if (tickTock != null) tickTockListeners = tickTock;
        if (loop != null) loopListeners = loop;
        if (extractCoord != null) extractCoordListeners = extractCoord;
        if (runtime != null) runtimeListeners = runtime;
        if (debug != null) debugListeners = debug;
        if (custAct != null) custActListeners = custAct;
        if (parse != null) parseListeners = parse;
    }

    /** Stops playing or recording, and the chained macro this one plays. */
    public synchronized void stop() {
        MacroContext ctx = MacroContextManager.getMacroContext(this);
        // The chained macro running under this one is stopped first, when this macro owns the
        // context.
        if (ctx != null && ctx.getOwner() == this && ctx.getActiveChild() != null && ctx.getActiveChild() != this)
            ctx.getActiveChild().stop();
        PlayThread p = player;
        // player is cleared before halt(), so playEnded() from that thread sees it is no longer
        // current and leaves the state to this method.
        player = null;
        if (p != null)
            p.halt();
        if (state == STATE_RECORDING || state == STATE_RECORD_PAUSED) {
            // The last recorded screen becomes a stop screen, ending the recorded chain there.
            if (recordScreen != null)
                recordScreen.setStopScreen(true);
            recordScreen = null;
        }
        // EMPTY and the error states are left as they are and fire no event.
        if (state == STATE_PLAYING || state == STATE_PLAY_PAUSED || state == STATE_RECORDING || state == STATE_RECORD_PAUSED)
            setState(STATE_STOPPED);
    }

    /** Called by the play thread when it ends. */
    void playEnded(PlayThread p) {
        boolean current;
        // The lock covers only the check. setState runs outside it so listeners are not called
        // while the macro's monitor is held. The debug stop is fired even for a thread that is no
        // longer current.
        synchronized (this) {
            current = (player == p);
            if (current)
                player = null;
        }
        if (current && (state == STATE_PLAYING || state == STATE_PLAY_PAUSED))
            setState(STATE_STOPPED);
        fireDebugStop();
    }

    /**
     * Reports an error of the running macro to the runtime listeners and puts the macro in the
     * state given (for example STATE_PLAY_ERROR).
     */
    public void fireErrorEvent(String message, int messageId, int newState) {
        // Listeners are called on a copy, so one may add or remove listeners while being told.
        Vector v = (Vector) runtimeListeners.clone();
        MacroErrorEvent e = new MacroErrorEvent(this, message, messageId);
        for (int i = 0; i < v.size(); i++)
            ((MacroRuntimeListener) v.elementAt(i)).macroErrorEvent(e);
        // A state of 0 or less leaves the state unchanged.
        if (newState > 0)
            setState(newState);
    }

    private void fireStateEvent(int s) {
        Vector v = (Vector) runtimeListeners.clone();
        MacroStateEvent e = new MacroStateEvent(this, s);
        for (int i = 0; i < v.size(); i++)
            ((MacroRuntimeListener) v.elementAt(i)).macroStateEvent(e);
    }

    private void fireParseFailed(MacroParseEvent e) {
        Vector v = (Vector) parseListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((MacroParseListener) v.elementAt(i)).parseFailed(e);
    }

    private void fireDebugStart() {
        Vector v = (Vector) debugListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((MacroDebugListener) v.elementAt(i)).macroDebugStart(new MacroDebugStartEvent(this));
    }

    private void fireDebugStop() {
        Vector v = (Vector) debugListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((MacroDebugListener) v.elementAt(i)).macroDebugStop(new MacroDebugStopEvent(this));
    }

    /** Tells the debug listeners of the action; false when one of them skips it. */
    boolean fireDebugAction(MacroAction a, MacroActions actions, MacroScreen screen, int index) {
        // Without debug listeners every action runs.
        if (debugListeners.isEmpty())
            return true;
        MacroDebugActionEvent e = new MacroDebugActionEvent(this, a, actions, screen, index);
        Vector v = (Vector) debugListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((MacroDebugListener) v.elementAt(i)).executeAction(e);
        // The action runs only if no listener cleared its execute flag.
        return e.isExecuteAction();
    }

    /** Logs an exception of the macro or one of its actions. */
    public void logExceptionEntry(String where, Exception e, int severity) {
        // With no exception, the text is traced only at a trace level above 0.
        if (e == null) {
            if (traceLevel > 0)
                traceMessage(where);
            return;
        }
        logException(where, e, traceLevel >= 2);
    }

    //------------------------------------------------------------------ recording

    /** Starts recording: the current host screen becomes the first screen of a new macro. */
    public void record() {
        record(true);
    }

    /** @param newMacro whether the recording starts a new macro (else it adds to this one) */
    public synchronized void record(boolean newMacro) {
        if (eclSess == null) {
            fireErrorEvent(nls.get("KEY_MACRO_NOACTIVESESS_ERR", new String[] { ORIGINAL_HOSTID, "" }), 10, STATE_RECORD_ERROR);
            return;
        }
        if (newMacro) {
            macScreens = new MacroScreens();
            macScreens.setOwner(this);
        }
        // The state is set before the first screen is taken. The first screen is a start screen
        // only when it is the only screen of the macro.
        setState(STATE_RECORDING);
        insertScreenDesc(true, true, true, false);
        if (recordScreen != null && currentStartScreen)
            recordScreen.setStartScreen(macScreens.size() == 1);
    }

    /**
     * Adds a screen recognized by the current host screen, as a next screen of the screen
     * recorded before it.
     *
     * @param fields match the number of fields
     * @param inputFields match the number of input fields
     * @param cursor match the cursor position
     * @param oia wait for the keyboard to be unlocked
     */
    public synchronized void insertScreenDesc(boolean fields, boolean inputFields, boolean cursor, boolean oia) {
        // Without a presentation space nothing is recorded, and recordScreen stays as it was.
        if (eclPS == null)
            return;
        ECLScreenDesc d = new ECLScreenDesc();
        try {
            if (fields)
                d.AddNumFields(eclPS.GetFieldList().GetFieldCount());
            if (inputFields) {
                int n = 0;
                com.ibm.eNetwork.ECL.ECLFieldList list = eclPS.GetFieldList();
                for (com.ibm.eNetwork.ECL.ECLField f = list.GetFirstField(); f != null; f = list.GetNextField(f))
                    if (!f.IsProtected())
                        n++;
                d.AddNumInputFields(n);
            }
            if (cursor)
                d.AddCursorPos(eclPS.GetCursorRow(), eclPS.GetCursorCol());
            if (oia)
                d.AddOIAInhibitStatus(1);
        } catch (Exception e) {
            logExceptionEntry("Macro.insertScreenDesc", e, 10);
        }
        MacroScreen s = new MacroScreen(macScreens.getUniqueName());
        s.setOwner(this);
        s.setVariables(macScreens.getVariables(), null);
        s.setDescription(d);
        // Each recorded screen names the next, so playing follows the order they were recorded in.
        if (recordScreen != null)
            recordScreen.addNextScreen(s);
        macScreens.add(s);
        recordScreen = s;
    }

    /** Adds a string the current host screen must show to the screen being recorded. */
    public synchronized void insertSDString(String text, int startRow, int startCol, int endRow, int endCol,
                                            boolean caseSense, boolean optional, boolean invert) {
        if (recordScreen == null || recordScreen.getDescription() == null)
            return;
        try {
            // The string is matched in a rectangle only when both the end row and the end column
            // are positive; otherwise it is matched at the start position.
            if (endRow > 0 && endCol > 0)
                recordScreen.getDescription().AddStringInRect(text, startRow, startCol, endRow, endCol, caseSense, optional);
            else
                recordScreen.getDescription().AddString(text, startRow, startCol, caseSense, optional);
        } catch (Exception e) {
            logExceptionEntry("Macro.insertSDString", e, 10);
        }
    }

    /** Records keys typed at a position (row, col 0 for the cursor position). */
    public synchronized void insertInput(String keys, int row, int col, boolean moveCursor, boolean translateHostKeys) {
        if (recordScreen == null)
            return;
        MacroActionInput a = new MacroActionInput(keys, row, col, translateHostKeys, moveCursor, eclPS);
        a.setOwner(this);
        recordScreen.getActions().add(a);
    }

    /** Records a perform action. */
    public synchronized void insertPerform(String statement) {
        if (recordScreen == null)
            return;
        MacroActionPerform a = new MacroActionPerform(statement);
        a.setOwner(this);
        recordScreen.getActions().add(a);
    }

    /** Records a pause of the given milliseconds. */
    public synchronized void insertPause(int millis) {
        if (recordScreen == null)
            return;
        MacroActionPause a = new MacroActionPause(millis);
        a.setOwner(this);
        recordScreen.getActions().add(a);
    }

    /** Records a custom action. */
    public synchronized void insertCustomAction(String customId, String args) {
        if (recordScreen == null)
            return;
        MacroActionCustom a = new MacroActionCustom(customId, args);
        a.setOwner(this);
        recordScreen.getActions().add(a);
    }

    /** Text typed but not recorded yet, with its position. */
    public void setUnrecordedText(String text, int row, int col) {
        // Set only while the text is recorded; afterwards it is always null.
        unrecordedText = text;
        if (text != null && text.length() > 0 && recordScreen != null)
            insertInput(text, row, col, true, true);
        unrecordedText = null;
    }

    /**
     * Keys sent to the session (by a terminal or key pad this macro listens to) are recorded as
     * input at the cursor position while recording; otherwise they are ignored.
     */
    public void sendKeys(SendKeyEvent event) {
        // Only RECORDING counts; keys sent while recording is paused are dropped.
        if (state != STATE_RECORDING || event == null)
            return;
        String keys = event.getKeys();
        if (keys != null && keys.length() > 0)
            insertInput(keys, 0, 0, true, true);
    }

    //------------------------------------------------------------------ listeners

    public void addMacroRuntimeListener(MacroRuntimeListener l) throws MacroException {
        // Null and duplicate listeners are ignored, here and in the other add methods.
        if (l != null && !runtimeListeners.contains(l))
            runtimeListeners.addElement(l);
    }

    public void removeMacroRuntimeListener(MacroRuntimeListener l) throws MacroException {
        runtimeListeners.removeElement(l);
    }

    public void addMacroParseListener(MacroParseListener l) throws MacroException {
        if (l != null && !parseListeners.contains(l))
            parseListeners.addElement(l);
    }

    public void removeMacroParseListener(MacroParseListener l) throws MacroException {
        parseListeners.removeElement(l);
    }

    public void addMacroCustomActionListener(MacroCustomActionListener l) throws MacroException {
        if (l != null && !custActListeners.contains(l))
            custActListeners.addElement(l);
    }

    public void removeMacroCustomActionListener(MacroCustomActionListener l) throws MacroException {
        custActListeners.removeElement(l);
    }

    public void addMacroDebugListener(MacroDebugListener l) throws MacroException {
        if (l != null && !debugListeners.contains(l))
            debugListeners.addElement(l);
    }

    public void removeMacroDebugListener(MacroDebugListener l) throws MacroException {
        debugListeners.removeElement(l);
    }

    public Vector getRuntimeListeners() {
        return runtimeListeners;
    }

    public Vector getParseListeners() {
        return parseListeners;
    }

    public Vector getCustActListeners() {
        return custActListeners;
    }

    public Vector getDebugListeners() {
        return debugListeners;
    }

    public Vector getLoopListeners() {
        return loopListeners;
    }

    public Vector getExtractCoordListeners() {
        return extractCoordListeners;
    }

    public Vector getTickTockListeners() {
        return tickTockListeners;
    }

    //------------------------------------------------------------------ the macro tracer

    public static void addMacroTracerListener(MacroTracerListener l) {
        // Needs ECLSession.macroTracer to be non-null, as do the other tracer methods below.
        ECLSession.macroTracer.addMacroTracerListener(l);
    }

    public static void removeMacroTracerListener(MacroTracerListener l) {
        ECLSession.macroTracer.removeMacroTracerListener(l);
    }

    public static void setMacroTracer(boolean on) {
        ECLSession.macroTracer.setMacroTracer(on);
    }

    public static void setMacroTracerLevel(int level) {
        ECLSession.macroTracer.setMacroTracerLevel(level);
    }

    public synchronized void dispose() {
        // Stopped before the listeners are removed, so they still hear the final STOPPED.
        stop();
        runtimeListeners.removeAllElements();
        parseListeners.removeAllElements();
        custActListeners.removeAllElements();
        debugListeners.removeAllElements();
        loopListeners.removeAllElements();
        extractCoordListeners.removeAllElements();
        tickTockListeners.removeAllElements();
        super.dispose();
    }
}
