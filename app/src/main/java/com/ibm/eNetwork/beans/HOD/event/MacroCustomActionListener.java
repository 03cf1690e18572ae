package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Runs the custom actions of a macro.
 */
public interface MacroCustomActionListener extends EventListener {
    /** Runs the custom action the event names. */
    public void execute(MacroCustomActionEvent event);

    /** Stops the custom action the event names. */
    public void halt(MacroCustomActionEvent event);
}
