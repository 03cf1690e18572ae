package com.ibm.eNetwork.beans.HOD.trace;

import java.util.EventListener;

/**
 * Receives the trace events that beans and other trace producers send out.
 */
public interface TraceListener extends EventListener {
    /**
     * The event type tells which getters carry data.
     */
    public void traceEvent(TraceEvent event);
}
