package com.ibm.etools.host.connect.editors;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.etools.host.connect.HostConnectPlugin;
import com.ibm.etools.terminal.beans.KeyPad;
import com.ibm.etools.terminal.beans.Terminal;

import java.io.InputStream;
import java.util.Enumeration;

/**
 * Macro Manager
 * This macro manager is used by the HostConnectEditor to record and play
 * macros on a terminal and to trace the macro events.
 * All subsequent macro activity should be performed via this macro manager
 */
public class HostConnectMacroManager implements MacroRuntimeListener, ECLPSListener, MacroParseListener,
        MacroDebugListener {

    private Terminal terminal;
    private KeyPad keypad;
    private Macro hodMacro;
    private HostConnectEditor editor;

    private boolean isRecording;
    private boolean isPlaying;

    /**
     * Sets up the macro manager by attaching the needed listeners
     * 
     * @param theTerminal
     *            caller must ensure that this terminal is not null and ready
     *            for use
     */
    public void setupMacro(HostConnectEditor theEditor, Terminal theTerminal, KeyPad kpad) {
        // cleanup any previous listeners
        cleanup();

        // init macro
        this.hodMacro = new Macro();
        // Parse listener failures are ignored, so parse results may go untraced without stopping
        // setup.
        try {
            hodMacro.addMacroParseListener(this);
        }
        catch (Exception e) {
            // don't have to do anything
        }

        // set the terminal and keypad
        this.terminal = theTerminal;
        // The keypad and editor are stored but not read by the code in this class.
        this.keypad = kpad;
        this.editor = theEditor;

        // listen for presentation space events
        this.terminal.getECLSession().GetPS().RegisterPSEvent(this, 1);
        // Both flags start false and are recomputed from the macro state by isPlaying and
        // isRecording.
        this.isPlaying = false;
        this.isRecording = false;

        // set up hod macro listeners
        setHodMacro();

    }

    /**
     * Detaches the listeners from the terminal and the macro.
     */
    public void cleanup() {
        // Safe to call before any setup: with no terminal yet, only the macro listener removal is
        // attempted.
        if (this.terminal != null) {
            this.terminal.getECLSession().GetPS().UnregisterPSEvent(this, 1);
            this.terminal.removeCommListener(hodMacro);
            this.terminal.removeSendKeyListener(hodMacro);
        }
        // This removes only the runtime listener; the debug and parse listeners stay on the old
        // macro, which setupMacro then replaces.
        try {
            if (hodMacro != null) {
                hodMacro.removeMacroRuntimeListener(this);
            }
        }
        catch (MacroException e) { /* ignore */
        }
    }

    /**
     * These four calls expect setupMacro to have run first; hodMacro is null until then.
     */
    public void recordMacro() {
        hodMacro.record();
    }

    /**
     * Stopping recording and stopping playback both call the same stop method.
     */
    public void stopRecordingMacro() {
        hodMacro.stop();
    }

    public void playMacro() {
        hodMacro.play();
    }

    public void stopPlayingMacro() {
        hodMacro.stop();
    }

    private void setHodMacro() {
        // The macro is attached both to terminal communication and to sent keys, so it can follow
        // the session while recording or playing.
        if (this.hodMacro != null) {
            this.terminal.addCommListener(hodMacro);
            this.terminal.addSendKeyListener(hodMacro);
            // adds listeners for all events which may occur during the run
            // of this macro
            try {
                hodMacro.addMacroRuntimeListener(this);
                hodMacro.addMacroDebugListener(this);
            }
            catch (Exception e) {
                // A listener registration failure is only logged, so the terminal hookup above
                // stays in place.
                HostConnectPlugin.log(e.getMessage(), 2, e);
            }
        }
    }

    /**
     * Returns the contents of the hodMacro
     * 
     * @return the contents of the macro, if hodMacro is null, then null will be
     *         returned
     */
    public String getCurrentMacro() {
        String macro = null;
        if (this.hodMacro != null)
            macro = this.hodMacro.toString();

        return macro;
    }

    /**
     * Loads the macro from the given stream and resets the playing and
     * recording flags.
     * 
     * @param inputFile
     * @throws MacroException
     */
    public void setMacroContents(InputStream inputFile) throws MacroException {
        // Replacing the contents resets both cached flags; the accessors recompute them from the
        // macro state anyway.
        this.hodMacro.setMacro(inputFile);
        this.isRecording = false;
        this.isPlaying = false;
    }

    /**
     * indicates if the hodMacro is currently being played back
     * 
     * @return true if and only if the macro state is STATE_PLAYING false, when
     *         hodMacro is null or the macro is not playing back
     */
    public boolean isPlaying() {
        if (hodMacro == null) {
            this.isPlaying = false;
        }
        else {
            // State 2 is Playing and state 4 is Play Paused, as logged in macroStateEvent. The
            // result is true only when the state is exactly 2.
            int hodMacroState = hodMacro.getState();
            // playing and not paused
            this.isPlaying = ((hodMacroState == 2) && (hodMacroState != 4));
        }

        return this.isPlaying;
    }

    public boolean isRecording() {
        if (hodMacro == null) {
            this.isRecording = false;
        }
        else {
            // State 3 is Recording; the result is true only when the state is exactly 3.
            int recordState = hodMacro.getState();
            // recording and not paused
            this.isRecording = ((recordState == 3) && (recordState != 5));
        }
        return isRecording;
    }

    /**
     * @see com.ibm.eNetwork.beans.HOD.event.MacroParseListener#parseFailed(com.ibm.eNetwork.beans.HOD.event.MacroParseEvent)
     */
    public void parseFailed(MacroParseEvent MPevent) {
        // Each parse error produces two log entries: the offending line text, then an error entry
        // carrying the message.
        if (HostConnectEditor.getMacroTraceLevel() > 0) { // minimum tracing
            Enumeration e = MPevent.parseStats();
            while (e.hasMoreElements()) {
                MacroParseStat stat = (MacroParseStat) e.nextElement();
                HostConnectPlugin.log("line " + stat.getLineNum() + ":\t" + stat.getLineText());
                HostConnectPlugin.log("Error parsing macro at line:" + stat.getLineNum(), 1,
                        new Throwable(stat.getStatMessage()));
            }
        }
    }

    /**
     * @see com.ibm.eNetwork.beans.HOD.event.MacroParseListener#parsePassed()
     */
    public void parsePassed() {
        if (HostConnectEditor.getMacroTraceLevel() > 0) { // minimum tracing
            HostConnectPlugin.log("Macro was parsed successfully."); //$NON-NLS-1$
        }
    }

    public void macroStateEvent(MacroStateEvent event) {
        // State changes are logged only at trace level exactly 1, not at higher levels, unlike the
        // other handlers here, which use greater-than checks.
        if (HostConnectEditor.getMacroTraceLevel() == 1) { // basic tracing
            int state = event.getState();
            if (state == 7) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Disconnected"); //$NON-NLS-1$
            }
            else if (state == 6) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Empty"); //$NON-NLS-1$
            }
            else if (state == 10) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Internal Error", //$NON-NLS-1$
                        1, new Throwable("Error Line:\n" + event.getLine())); //$NON-NLS-1$
            }
            else if (state == 8) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Play Error", 1, //$NON-NLS-1$
                        new Throwable("Error Line:\n" + event.getLine())); //$NON-NLS-1$
                // A play error may also carry an underlying ECL error, which is logged as a second
                // entry with its cause.
                ECLErr eErr = event.getECLErr();
                if (eErr != null) {
                    HostConnectPlugin.log("State Play Error was caused by ECLError", 1, //$NON-NLS-1$
                            eErr.getCause());
                }
            }
            else if (state == 4) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Play Paused"); //$NON-NLS-1$
            }
            else if (state == 2) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Playing"); //$NON-NLS-1$
            }
            else if (state == 9) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Record Error", 1, //$NON-NLS-1$
                        new Throwable("Error Line:\n" + event.getLine())); //$NON-NLS-1$
            }
            else if (state == 3) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Recording"); //$NON-NLS-1$
            }
            else if (state == 1) {
                HostConnectPlugin.log("Host Connect Macro Manager - State Stopped"); //$NON-NLS-1$
            }
            else if (state == 11) {
                HostConnectPlugin.log("Host Connect Macro Manager - State User Error", 1, //$NON-NLS-1$
                        new Throwable("Error Line:\n" + event.getLine())); //$NON-NLS-1$
            }
        }
    }

    public void macroPromptEvent(MacroPromptEvent event) {
        // Prompt, extract, message, trace and error events are logged only above level 1.
        if (HostConnectEditor.getMacroTraceLevel() > 1) { // medum tracing
            MacroPrompts prompts = event.getPrompts();
            for (int i = 0; i < prompts.size(); i++) {
                HostConnectPlugin.log(prompts.getPromptName(i));
            }
        }
    }

    public void macroExtractEvent(MacroExtractEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 1) { // medum tracing
            HostConnectPlugin.log("Extract Event: " + event.getExtractName()); //$NON-NLS-1$
        }
    }

    public void macroMessageEvent(MacroMessageEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 1) { // medium tracing
            HostConnectPlugin.log("Message Title: " + event.getTitle() + "\tMessage Text: " + event.getMessage());
        }
    }

    public void macroTraceEvent(MacroTraceEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 1) { // medium tracing
            HostConnectPlugin.log("Trace Type: " + event.getType() + "\tTrace Data: " + event.getData());
        }
    }

    public void macroErrorEvent(MacroErrorEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 1) { // medium tracing
            HostConnectPlugin.log("Error Message: " + event.getMessage()); //$NON-NLS-1$
        }
    }

    public void executeAction(MacroDebugActionEvent event) {
        // Actions and debug start, stop and screen-match events are logged only above level 2.
        if (HostConnectEditor.getMacroTraceLevel() > 2) {
            MacroAction action = event.getAction();
            HostConnectPlugin.log(action.format(0, true));
        }
    }

    public void macroDebugStart(MacroDebugStartEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 2) { // high tracing
            HostConnectPlugin.log("Macro play logic is about to begin."); //$NON-NLS-1$
        }
    }

    public void macroDebugStop(MacroDebugStopEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 2) { // high tracing
            HostConnectPlugin.log("Macro play logic has ended."); //$NON-NLS-1$
        }
    }

    public void screensCompared(MacroRecoDebugEvent event) {
        if (HostConnectEditor.getMacroTraceLevel() > 2) { // high tracing
            HostConnectPlugin.log("Screen Matched " + event.isMatch()); //$NON-NLS-1$
        }
    }

    /**
     * Presentation space notifications are received only so the registration in setupMacro has a
     * listener; they are deliberately ignored.
     */
    public void PSNotifyEvent(ECLPSEvent event) {
        // ignore
    }

    public void PSNotifyStop(ECLPS ps, int psUnregisterReason) {
        // ignore
    }

    public void PSNotifyError(ECLPS ps, ECLErr error) {
        // ignore
    }
}
