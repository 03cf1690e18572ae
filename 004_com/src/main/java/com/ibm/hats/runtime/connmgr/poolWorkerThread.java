/*
 * Runs maintainMinConnections of a poolWorker on a daemon thread when its work code is 0; with any
 * other code, run returns without doing anything.
 */
package com.ibm.hats.runtime.connmgr;

public class poolWorkerThread extends Thread
{
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
    private poolWorker target;
    private int work;

    public poolWorkerThread(poolWorker t, int todo)
    {
        target = t;
        work = todo;
        setDaemon( true );
    }

    public void run()
    {
        if (work == 0)
        {
            target.maintainMinConnections();
        }
    }
}
