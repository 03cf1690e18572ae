/*
 * Runs one Worker task on its own thread: a work code of 0 calls shutdownConnections, and any
 * other value calls recoverConnections.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

public class WorkerThread extends Thread implements HatsConstants {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
    private Worker target;
    private int work;

    public WorkerThread(Worker t, int toDo)
    {
        target = t;
        work = toDo;
        // As a daemon, this thread does not keep the JVM running by itself.
        setDaemon( true );
    }

    public void run()
    {
        // 0 shuts the connections down, anything else recovers them
        if (work == 0)
            target.shutdownConnections();
        else 
            target.recoverConnections();
    }
}
