package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * Provides a <code>Thread</code> for invoking the <code>recoverConnections</code>
 * or <code>shutdownConnections</code> of the object specified
 * in the call to <code>WorkerThread</code>.
 */
public class WorkerThread extends Thread implements HatsConstants {
     
    private Worker target = null;
    /**
     * Zero selects shutdown. Any other value, negatives included, selects recovery.
     */
    private int work = 0;   // 0 = shutdown, otherwise recover
    
    public WorkerThread(Worker t, int todo) {
        
        target = t;
        work = todo;
        // Daemon, so pending shutdown or recovery work does not keep the JVM alive.
        this.setDaemon(true); 
        
    }
    
    public void run() {
        // if work == 0 shutdown, otherwise recover
        if (work == 0) {
           target.shutdownConnections();
        } else {
           target.recoverConnections();
        }
   } 
    
    
}
