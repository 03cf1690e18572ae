/*
 * Runs a daemon watchdog thread that calls the callback's failure method with the stored type when
 * an active wait interval passes without a start or stop. The thread starts in the constructor;
 * start and stop set interrupt and notify it, so that wait ends without a report. After one report
 * the loop ends; dispose sets terminate, interrupts the thread, waits 200 ms, then forces it to
 * stop.
 */
package com.ibm.eNetwork.ECL.cics;

public class CICSMonitor implements Runnable {
	private static int nextID = 0;
	private boolean progress, active, autoHide;
	private boolean interrupt, terminate = false;
	private int timeInterval;
	
	private Thread myThread 	= new Thread (this);
	private CICSCallback caller;
	int type;
	
	int mycnt;
	static int cnt = 0;
	
	private final static boolean DEBUG = false;
	

	public CICSMonitor(int timeOut, CICSCallback caller, int type) {
		myThread.setDaemon (true);
		active		= false;
		progress	= true;
		cnt++;
		mycnt = cnt;
		interrupt 	= false;
		// Seconds to milliseconds: 30 gives 30000 ms, while 0 gives wait(0), which returns only on
		// a notify.
		timeInterval	= timeOut * 1000;
		this.caller = caller;
		this.type	= type;
		myThread.start(); // thread is now counting
	}

	public void start() {
	      synchronized (this) {
	         active = true;
	         interrupt = true;
	         notify();
	      } // end synchronized
	}


	public void stop() {
	   synchronized (this) {
	      if (!active) {
	         return; // already stopped
	      }
	      active = false;
	      progress = true;
	      interrupt = true;
	      notify();
	   }
	}


	public void dispose() {
		if (myThread != null) {
  		   try {
  		  	terminate = true;
    		myThread.interrupt();
    		try { 
    			myThread.join(200); // 200ms to exit gracefully! 
    		}
    		catch (InterruptedException e) {
    		}
    		if (myThread.isAlive()) {
    		  myThread.stop();
    		}
    		myThread = null;
  		   } catch (Throwable t) {
  		   }
		} // end if 
	}


	protected void finalize( ) {
		dispose();
	}


    public void run() {
    	while (!terminate) {
    		synchronized (this) {
    		
     		  interrupt = false;  // so far so good
      		  try {
      		
      			if (!active) {
      				// While inactive, continue skips the timeout check.
      				wait(15 * 60 * 1000);
      				continue;
      			} else
      		      wait(timeInterval); // wait between time intervals
      		
      		  } catch (InterruptedException e) {
      		  	// An interrupt, such as the one from dispose, counts as activity rather than a
      		  	// timeout.
      		  	interrupt = true;
      		  }
    		}

      		// no start/stop arrived within the interval: report the timeout
      		if (!interrupt) {
      			caller.failure(type);
      			terminate = true;
      			active = false;
      		}
    	}
    }
}
