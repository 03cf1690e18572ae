package com.ibm.eNetwork.HOD;

/**
 * Sends HOD functions (FunctionEvents) to its function listeners.
 */
public interface FunctionSource {
    /**
     * Each added listener receives every function event this source sends.
     */
    public void addFunctionListener(FunctionListener listener);

    public void removeFunctionListener(FunctionListener listener);
}
