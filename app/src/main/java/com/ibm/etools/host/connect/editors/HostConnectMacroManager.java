/*
 * Connects a macro object to a terminal so that its session can be recorded and played back, and
 * reports whether recording or playback is under way. setupMacro must run before recordMacro,
 * playMacro, the stop methods or setMacroContents, because they use the macro it creates.
 * setupMacro first calls cleanup to detach the listeners of any previous terminal, then registers
 * for PS events, hooks the macro to the terminal's communication and send-key events, and listens
 * to the macro's runtime events. The listener callbacks are empty, so the state flags are
 * recomputed from the macro's state each time they are read.
 */
package com.ibm.etools.host.connect.editors;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.etools.terminal.beans.KeyPad;
import com.ibm.etools.terminal.beans.Terminal;

import java.io.InputStream;

public class HostConnectMacroManager implements MacroRuntimeListener, ECLPSListener {

    private Terminal terminal;

    private KeyPad keypad;

    private Macro hodMacro;

    private HostConnectEditor editor;

    /**
     * Both flags are cached results: the getters recompute them, and setupMacro and
     * setMacroContents reset them to false.
     */
    private boolean isRecording;

    private boolean isPlaying;

    public void setupMacro(HostConnectEditor editor, Terminal terminal,
                           KeyPad keypad) {

                // Runs before the new macro is created, because cleanup must remove the old macro
                // object from the old terminal; without it the old terminal would keep feeding the
                // old macro.
                cleanup();

                this.hodMacro = new Macro();

                this.terminal = terminal;

                this.keypad = keypad;

                this.editor = editor;

                // Registers with the argument 1; cleanup unregisters with the same argument.
                this.terminal.getECLSession().GetPS().RegisterPSEvent(this,
                                1);

                isRecording = isPlaying = false;

                setHodMacro();
    }

    public void cleanup() {
        if (this.terminal != null) {
                // Done only when a terminal was set up earlier; before the first setupMacro there
                // is nothing to detach.
                this.terminal.getECLSession().GetPS().UnregisterPSEvent(this,
                                1);
                this.terminal.removeCommListener(this.hodMacro);
                this.terminal.removeSendKeyListener(this.hodMacro);
        }

        // A failure while removing the runtime listener is ignored, so cleanup can always continue
        // with the setup.
        try {
                if (this.hodMacro != null)
                        this.hodMacro.removeMacroRuntimeListener(this);
        } catch (MacroException e) {
        }
    }

    public void recordMacro() {
        hodMacro.record();
    }

    public void stopRecordingMacro() {
        hodMacro.stop();
    }

    public void playMacro() {
        hodMacro.play();
    }

    public void stopPlayingMacro() {
        hodMacro.stop();
    }

    /**
     * An exception while adding the runtime listener is printed; the macro stays attached to the
     * terminal's events anyway.
     */
    private void setHodMacro() {
        if (hodMacro != null) {
                terminal.addCommListener(hodMacro);
                terminal.addSendKeyListener(hodMacro);

                try {
                        hodMacro.addMacroRuntimeListener(this);
                } catch (Exception e) {
                        System.out.println("exception in set macro: " + e);
                }
        }
    }

    public void macroStateEvent(MacroStateEvent event) {

    }

    public void macroPromptEvent(MacroPromptEvent event) {

    }

    public void macroExtractEvent(MacroExtractEvent event) {

    }

    public void macroMessageEvent(MacroMessageEvent event) {

    }

    public void macroTraceEvent(MacroTraceEvent event) {

    }

    public void macroErrorEvent(MacroErrorEvent event) {

    }

    public void PSNotifyEvent(ECLPSEvent event) {

    }

    public void PSNotifyStop(ECLPS ps, int reason) {}

    public void PSNotifyError(ECLPS ps, ECLErr errorDesc) {}

    public String getCurrentMacro() {
        String macro = null;

        if (hodMacro != null)
        {
             // The result is the macro's string form, or null when no macro has been set up.
             macro = hodMacro.toString();
        }
      
        return macro;
    }

    public void setMacroContents(InputStream stream) throws MacroException {
        // Replaces the macro script from the stream and clears both flags; this needs setupMacro
        // to have created the macro first.
        hodMacro.setMacro(stream);
        isRecording = isPlaying = false;
    }

    public boolean isPlaying(){
                // not playing when no macro has been set up
		if (hodMacro==null)
			isPlaying=false;
		else
		{
                		int hodMacroState = hodMacro.getState();

                		// True only when the macro state equals 2.
                		isPlaying = (hodMacroState == 2) &&
                                        (hodMacroState != 4);
		}
        return isPlaying;
        }

    public boolean isRecording() {
                // not recording when no macro has been set up
		if (hodMacro==null)
				isRecording = false;
		else
		{
	                	int hodMacroState = hodMacro.getState();

                		// True only when the macro state equals 3.
                		isRecording = (hodMacroState == 3) &&
                                		(hodMacroState != 5);
		}
        return isRecording;
    }
}
