package com.ibm.hats.runtime.connmgr;

/**
 * An object whose connection shutdown or recovery a WorkerThread runs asynchronously.
 */
public interface Worker {

    /** Shuts down the connections (WorkerThread task 0). */
    public void shutdownConnections();

    /** Recovers the connections (any other WorkerThread task). */
    public void recoverConnections();
}
