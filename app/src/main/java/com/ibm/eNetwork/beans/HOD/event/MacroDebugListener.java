package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Follows a macro played under a debugger: the start and end of play, each action run and each
 * screen comparison.
 */
public interface MacroDebugListener extends EventListener {
    /**
     * Start comes before any action or comparison; stop comes after them.
     */
    public void macroDebugStart(MacroDebugStartEvent event);

    public void macroDebugStop(MacroDebugStopEvent event);

    public void executeAction(MacroDebugActionEvent event);

    public void screensCompared(MacroRecoDebugEvent event);
}
