package com.ibm.eNetwork.HOD;

/**
 * The trace facility whose options the environment loads (see
 * {@code Environment.loadTraceOptions}): trace levels of the components of a function ("Host
 * On-Demand", "Host Access Class Library"), how many records are kept, and where the trace is
 * saved.
 */
public interface RASTraceIntf {

    /**
     * Sets the trace level of a component of the function; false when the component is not
     * registered (the caller then registers it).
     */
    boolean setTraceLevel(String function, String component, Integer level);

    /** Registers a component of the function with its trace level. */
    void registerSingleTraceComponent(String function, String component, Integer level);

    /** How many trace records are kept. */
    void setTraceNumRecords(Integer records);

    /** Whether the trace is saved to the server (else locally). */
    void setSaveToServe(boolean toServer);
}
