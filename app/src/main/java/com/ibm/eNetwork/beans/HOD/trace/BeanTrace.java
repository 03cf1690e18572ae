package com.ibm.eNetwork.beans.HOD.trace;

import java.util.Vector;

/**
 * Holds the trace listeners registered for all beans. A bean created after a listener was
 * registered here adds that listener to itself when it initializes.
 */
public class BeanTrace {
    private static final Vector traceListeners = new Vector();

    /**
     * Only static members; no instances are made.
     */
    private BeanTrace() {
    }

    /**
     * Returns the registered trace listeners (never null).
     */
    public static Vector getTraceListeners() {
        // This is the live vector, not a copy, so changing it changes the registrations.
        return traceListeners;
    }

    /**
     * Registers a listener for the beans created from now on. A listener already registered is
     * not added again.
     */
    public static void addTraceListener(TraceListener listener) {
        // The check and the add run under the vector's lock, so two threads cannot both add the
        // same listener.
        synchronized (traceListeners) {
            if (listener != null && !traceListeners.contains(listener))
                traceListeners.addElement(listener);
        }
    }

    public static void removeTraceListener(TraceListener listener) {
        traceListeners.removeElement(listener);
    }

    public static void removeAllTraceListeners() {
        traceListeners.removeAllElements();
    }
}
