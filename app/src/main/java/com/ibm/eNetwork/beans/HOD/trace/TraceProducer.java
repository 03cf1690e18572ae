package com.ibm.eNetwork.beans.HOD.trace;

import java.beans.PropertyVetoException;

/**
 * An object that sends trace events and has a trace level (0 none to 3 maximum).
 */
public interface TraceProducer {
    public int getTraceLevel();

    /**
     * A producer may refuse a level by throwing PropertyVetoException.
     */
    public void setTraceLevel(int level) throws PropertyVetoException;

    public String getComponent();

    public String getFunction();
}
