package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

/**
 * Sent when a macro played under a debugger has ended.
 */
public class MacroDebugStopEvent extends HODEvent {
    /**
     * The source is a Macro, so getSource gives the macro that ended.
     */
    public MacroDebugStopEvent(Macro source) {
        super(source);
    }
}
