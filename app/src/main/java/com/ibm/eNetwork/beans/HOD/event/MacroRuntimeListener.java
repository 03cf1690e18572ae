package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives what a playing macro reports: state changes, errors, messages, prompts, extracts and
 * trace output.
 */
public interface MacroRuntimeListener extends EventListener {
    /**
     * One method per kind of report; each event carries its own details.
     */
    public void macroStateEvent(MacroStateEvent event);

    public void macroErrorEvent(MacroErrorEvent event);

    public void macroMessageEvent(MacroMessageEvent event);

    public void macroPromptEvent(MacroPromptEvent event);

    public void macroExtractEvent(MacroExtractEvent event);

    public void macroTraceEvent(MacroTraceEvent event);
}
