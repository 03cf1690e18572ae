package com.ibm.hats.runtime.connmgr;

/**
 * Provides a <code>Thread</code> for invoking the <code>maintainMinConnections</code>
 * of the pool worker object, in order to run this operation asynchronously.
 */
public class poolWorkerThread extends Thread {
	
	public poolWorkerThread(poolWorker t, int todo) {
		
		target = t;
		work = todo;
		this.setDaemon(true);
		 
		
	}
	public void run() {
		// Any non-zero work value makes run return without doing anything.
		if (work == 0) {
			target.maintainMinConnections();
		}
	}

	private poolWorker target=null;
	private int work = 0;
}
