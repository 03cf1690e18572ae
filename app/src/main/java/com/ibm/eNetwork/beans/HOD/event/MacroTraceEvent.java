package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

/**
 * The text a macro trace action sends, with the trace type it names.
 */
public class MacroTraceEvent extends HODEvent {
    /**
     * The trace type is stored exactly as the macro gives it; this event does not check it against
     * any set of types.
     */
    private int type;
    private String data;

    public MacroTraceEvent(Macro source, int type, String data) {
        super(source);
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
