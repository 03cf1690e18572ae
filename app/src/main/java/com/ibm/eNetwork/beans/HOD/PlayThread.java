/*
 * The run method registers the thread as a listener of the session's presentation space, then play
 * loops: waitForScreen blocks until a candidate screen matches, runActions runs its actions, and
 * the next screens become the candidates. Other threads drive the loop only through shared fields:
 * halt, pausePlay and resumePlay set flags, the shared timer sets timedOut, and each presentation
 * space change bumps psChanges, all under psLock, which wakes the waiting thread. Whatever way
 * play ends, run unregisters the listener, clears this thread's timers and reports the end to the
 * macro.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;

/**
 * Plays a macro: waits until the host shows one of the expected screens, runs that screen's
 * actions, and goes on with the screens that may follow it, until an exit screen is done, the
 * macro is stopped, or no expected screen shows up in time.
 *
 * Transient screens may show up at any point; their actions run and the same screens stay
 * expected. A screen recognized more often in a row than its recognition limit sends the
 * macro to the limit's goto screen (or ends it).
 */
class PlayThread extends Thread implements ECLPSListener {
    /**
     * One daemon timer serves every playing macro; each call passes the thread, so pausing or
     * clearing touches only that thread's waits.
     */
    static final MacroTimer timer = startTimer();

    final Macro mMacro;
    /** The screens expected next (for the tick events of the timer). */
    MacroNextScreens pendingNxtScrns;
    private final String startScreen;
    /**
     * These flags are written by other threads (halt, the timer, pause and resume), hence
     * volatile, and are rechecked after every wake-up.
     */
    private volatile boolean stopped;
    private volatile boolean paused;
    private volatile boolean timedOut;
    private final Object psLock = new Object();
    /**
     * Counts presentation space changes under psLock, so a waiter can tell whether a change came
     * between its last check and its wait.
     */
    private int psChanges;
    /**
     * Consecutive recognitions per screen, checked against the screen's recognition limit.
     */
    private final Hashtable recoCounts = new Hashtable();

    private static MacroTimer startTimer() {
        MacroTimer t = new MacroTimer();
        t.setDaemon(true);
        t.start();
        return t;
    }

    PlayThread(Macro macro, String startScreen) {
        super("Macro " + macro.getMacroName());
        this.mMacro = macro;
        this.startScreen = startScreen;
        setDaemon(true);
    }

    void halt() {
        // The flag is set before the notify so a woken waiter sees it; the interrupt also breaks a
        // sleep or wait, and run treats the InterruptedException as a normal stop.
        stopped = true;
        synchronized (psLock) {
            psLock.notifyAll();
        }
        interrupt();
    }

    void pausePlay() {
        paused = true;
        // Pausing the timer keeps a paused macro from timing out.
        timer.pauseTimer(this);
    }

    void resumePlay() {
        paused = false;
        timer.resumeTimer(this);
        // Wakes both the pause loop in runActions and waitForScreen so they look again at once.
        synchronized (psLock) {
            psLock.notifyAll();
        }
    }

    boolean isHalted() {
        return stopped;
    }

    /** Called by the timer when the wait named has run out. */
    void timeout(String macName, String name) {
        // The names are not used; any running-out wakes the current wait, which then returns null.
        timedOut = true;
        synchronized (psLock) {
            psLock.notifyAll();
        }
    }

    public void PSNotifyEvent(ECLPSEvent e) {
        synchronized (psLock) {
            psChanges++;
            psLock.notifyAll();
        }
    }

    public void PSNotifyStop(ECLPS ps, int reason) {
    }

    public void PSNotifyError(ECLPS ps, ECLErr error) {
    }

    public void run() {
        ECLPS ps = mMacro.eclPS;
        if (ps == null) {
            // With no presentation space, the macro ends with an error before any listener is
            // registered.
            mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", mMacro.ORIGINAL_HOSTID, ""), 10, MacroStateEvent.STATE_PLAY_ERROR);
            return;
        }
        ps.RegisterPSEvent(this);
        try {
            play(ps);
        } catch (InterruptedException e) {
            // stopped
        } catch (Exception e) {
            mMacro.logExceptionEntry("PlayThread.run", e, 10);
            mMacro.fireErrorEvent(mMacro.nls.get("KEY_M_INTERAL_ERR") + " " + e, 10, MacroStateEvent.STATE_INTERNAL_ERROR);
        } finally {
            ps.UnregisterPSEvent(this);
            timer.clearTimer(this);
            mMacro.playEnded(this);
        }
    }

    private void play(ECLPS ps) throws Exception {
        MacroScreens screens = mMacro.getParsedMacro();
        // An empty or unparsed macro only sets the empty state.
        if (screens == null || screens.isEmpty()) {
            mMacro.setState(MacroStateEvent.STATE_EMPTY);
            return;
        }
        Vector transients = new Vector();
        for (Enumeration e = screens.screens(); e.hasMoreElements();) {
            MacroScreen s = (MacroScreen) e.nextElement();
            if (s.isTransient())
                transients.addElement(s);
        }
        // the screens the macro may begin with
        Vector expected = new Vector();
        // A named start screen wins when the macro has it; otherwise every screen marked as a
        // start screen is expected, and failing that the first one.
        if (startScreen != null && screens.contains(startScreen)) {
            expected.addElement(screens.getByName(startScreen));
        } else {
            for (Enumeration e = screens.screens(); e.hasMoreElements();) {
                MacroScreen s = (MacroScreen) e.nextElement();
                if (s.isStartScreen())
                    expected.addElement(s);
            }
            if (expected.isEmpty())
                expected.addElement(screens.get(0));
        }
        int timeout = screens.getTimeout();
        MacroScreen previous = null;
        while (!stopped) {
            MacroScreen current = waitForScreen(ps, expected, transients, timeout);
            if (stopped)
                return;
            if (current == null) {
                mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_ERROR_TIMEOUT") + " " + names(expected), 6,
                    MacroStateEvent.STATE_PLAY_ERROR);
                return;
            }
            // A transient screen that is not expected runs its actions and leaves the expected
            // screens, the recognition counts and previous as they were.
            if (current.isTransient() && !expected.contains(current)) {
                runActions(current, current.getActions());
                continue;
            }
            // recognition limit
            int count = (current == previous) ? ((Integer) recoCounts.get(current)).intValue() + 1 : 1;
            recoCounts.put(current, new Integer(count));
            previous = current;
            MacroEvaluableIntf limit = current.getRecoLimit();
            if (limit != null) {
                int max;
                try {
                    // A limit that does not evaluate to an integer, or one of 0 or less, means no
                    // limit.
                    max = limit.toInteger();
                } catch (RuntimeException e) {
                    max = -1;
                }
                if (max > 0 && count > max) {
                    MacroEvaluableIntf go = current.getRecoGoto();
                    String target = (go == null) ? null : go.toStr();
                    MacroScreen next = (target == null || target.length() == 0) ? null : screens.getByName(target);
                    if (next == null) {
                        mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_RECOLIMIT_ERR", current.getName()), 7,
                            MacroStateEvent.STATE_PLAY_ERROR);
                        return;
                    }
                    expected = new Vector();
                    expected.addElement(next);
                    // Clearing previous makes the goto screen start its own count at 1.
                    previous = null;
                    continue;
                }
            }
            // Set before the actions run, so they see the screen being played.
            mMacro.mCurrPlayScreen = current;
            runActions(current, current.getActions());
            if (stopped)
                return;
            if (current.isStopScreen()) {
                mMacro.setState(MacroStateEvent.STATE_STOPPED);
                return;
            }
            MacroNextScreens next = current.getNextScreens();
            expected = new Vector();
            if (next != null)
                for (Enumeration e = next.nextScreens(); e.hasMoreElements();) {
                    MacroScreen n = (MacroScreen) e.nextElement();
                    // Next-screen entries are looked up by name among the macro's screens, so the
                    // full screen is matched; an entry with an unknown name is used as it stands.
                    MacroScreen real = screens.getByName(n.getName());
                    expected.addElement(real != null ? real : n);
                }
            if (expected.isEmpty()) {
                // no screen may follow: the macro is done
                mMacro.setState(MacroStateEvent.STATE_STOPPED);
                return;
            }
            pendingNxtScrns = next;
            // A next-screens block with its own positive timeout overrides the macro's timeout for
            // this wait only.
            timeout = (next.getTimeout() > 0) ? next.getTimeout() : screens.getTimeout();
            // let the host settle before looking at the screen again
            if (screens.getPauseTime() > 0)
                Thread.sleep(screens.getPauseTime());
        }
    }

    /**
     * Joins the screen names with ", ", for example "Logon, Menu", for the timeout message.
     */
    private static String names(Vector screens) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < screens.size(); i++) {
            if (i > 0)
                b.append(", ");
            b.append(((MacroScreen) screens.elementAt(i)).getName());
        }
        return b.toString();
    }

    /**
     * Waits until the host screen matches an expected screen (checked in order) or a transient
     * screen; null when the time (milliseconds, 0 for none) runs out.
     */
    private MacroScreen waitForScreen(ECLPS ps, Vector expected, Vector transients, int timeout)
        throws InterruptedException {
        // Reset before the timer starts so a timeout from an earlier wait cannot end this one.
        timedOut = false;
        String name = "next";
        // A timeout of 0 or less starts no timer, so the wait lasts until a match or a halt.
        if (timeout > 0)
            timer.startTimer(this, name, timeout);
        try {
            while (!stopped) {
                int seen;
                synchronized (psLock) {
                    // The count is read before matching; the wait below happens only if it is
                    // unchanged, so a change that arrives during matching is not missed.
                    seen = psChanges;
                }
                // While paused nothing is matched and a timeout is not acted on.
                if (!paused) {
                    MacroScreen m = match(ps, expected);
                    if (m == null)
                        m = match(ps, transients);
                    if (m != null)
                        return m;
                    // A timeout is checked only after matching, so a screen that matches at that
                    // moment still wins.
                    if (timedOut)
                        return null;
                }
                synchronized (psLock) {
                    // The one-second cap makes the screen be checked again even if no event comes.
                    if (psChanges == seen && !stopped && !timedOut)
                        psLock.wait(1000);
                }
            }
            return null;
        } finally {
            // The timer is stopped on every way out, a match, a timeout, a halt or an interrupt.
            if (timeout > 0)
                timer.stopTimer(this, name);
        }
    }

    /**
     * Candidates are tried in order and the first match wins; a screen with no description never
     * matches, and a recognition error is logged and counted as no match.
     */
    private MacroScreen match(ECLPS ps, Vector candidates) {
        for (int i = 0; i < candidates.size(); i++) {
            MacroScreen s = (MacroScreen) candidates.elementAt(i);
            ECLScreenDesc d = s.getDescription();
            if (d == null)
                continue;
            try {
                if (ECLScreenReco.IsMatch(ps, d))
                    return s;
            } catch (ECLErr e) {
                mMacro.logExceptionEntry("PlayThread.match " + s.getName(), e, 10);
            }
        }
        return null;
    }

    /** Runs the actions in order; an if action runs, in its place, the branch that its condition chooses. */
    private void runActions(MacroScreen screen, MacroActions actions) throws InterruptedException {
        if (actions == null)
            return;
        for (int i = 0; i < actions.size() && !stopped; i++) {
            // While paused, the loop polls every half second and also wakes on resume or halt.
            while (paused && !stopped) {
                synchronized (psLock) {
                    psLock.wait(500);
                }
            }
            if (stopped)
                return;
            MacroAction a = actions.get(i);
            // Each action is given the macro, the session and the runtime listeners before it
            // runs.
            a.setOwner(mMacro);
            a.setECLSession(mMacro.eclSess);
            a.setRuntimeListeners(mMacro.getRuntimeListeners());
            // When the debug hook returns false the action is skipped, not run.
            if (!mMacro.fireDebugAction(a, actions, screen, i))
                continue;
            try {
                if (a instanceof MacroActionIf)
                    runActions(screen, new MacroActions(((MacroActionIf) a).getActions()));
                else
                    a.execute();
            } catch (RuntimeException e) {
                mMacro.logExceptionEntry("PlayThread.runActions " + screen.getName(), e, 10);
                mMacro.fireErrorEvent(mMacro.nls.get("KEY_M_INTERAL_ERR") + " " + e, 10, MacroStateEvent.STATE_PLAY_ERROR);
                // A failing action ends the loop, and play returns because it checks stopped after
                // runActions.
                stopped = true;
            }
        }
    }
}
