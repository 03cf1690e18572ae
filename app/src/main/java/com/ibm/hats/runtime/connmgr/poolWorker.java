package com.ibm.hats.runtime.connmgr;

/**
 * A pool whose minimum number of connections a poolWorkerThread maintains asynchronously.
 */
public interface poolWorker {

    /** Brings the pool up to its minimum number of connections (poolWorkerThread task 0). */
    public void maintainMinConnections();
}
