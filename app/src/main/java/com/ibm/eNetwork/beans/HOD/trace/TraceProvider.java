package com.ibm.eNetwork.beans.HOD.trace;

/**
 * Names the component and the application function that trace output comes from.
 */
public interface TraceProvider {
    /** The trace component name, for example "FUDOMA" or "JNILoad". */
    public String getComponent();

    /** The application function the trace belongs to. */
    public String getFunction();
}
