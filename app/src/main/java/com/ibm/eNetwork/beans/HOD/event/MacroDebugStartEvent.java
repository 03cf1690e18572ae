package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

/**
 * Sent when a macro begins to play under a debugger.
 */
public class MacroDebugStartEvent extends HODEvent {
    /**
     * The source is a Macro, so getSource gives the macro starting.
     */
    public MacroDebugStartEvent(Macro source) {
        super(source);
    }
}
