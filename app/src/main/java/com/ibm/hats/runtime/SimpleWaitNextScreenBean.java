package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.util.Ras;

/**
 * JavaBean encapsulating the notification of a host event, before going to
 * the real next screen.
 */
public class SimpleWaitNextScreenBean extends NextScreenBean 
{
	private static final String CLASSNAME = SimpleWaitNextScreenBean.class.getName();

	private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public SimpleWaitNextScreenBean(Session _hodSession, HostScreen _hostScreen, HodPoolSpec _hostSess, boolean _isInitial) {
		super(_hodSession, _hostScreen, _hostSess, _isInitial);

		// The class check keeps subclasses from being traced as this class when they are created.
		if( Ras.anyTracing && this.getClass() == SimpleWaitNextScreenBean.class ) Ras.traceCreate(CLASSNAME,"<init>", this); //$NON-NLS-1$
	}

	/**
	 * Return the name of this bean as used for property overrides
	 */
	public String getBeanName(){
	    return "SimpleWait"; //$NON-NLS-1$
	}

	/**
	 * Wait for the screen. 
	 */
	public synchronized void waitForScreen() {
	    if (Ras.perfOrAnyTracing) Ras.traceEntryPerf(CLASSNAME, "waitForScreen"); //$NON-NLS-1$
	    if (Ras.perfTracing) Ras.tracePerf(CLASSNAME, "waitForScreen", "START: SubmitToHOD"); //$NON-NLS-1$ //$NON-NLS-2$
	    
	    sendKeys();
  
	    
	    if (Ras.perfTracing) Ras.tracePerf(CLASSNAME, "waitForScreen", "END: SubmitToHOD\n" + "START: Wait for next PS screen settle"); //$NON-NLS-1$ //$NON-NLS-2$
    	    try {
    		synchronized(this){
    		    // Remaining time equals start time plus the original wait, minus now. With a start
    		    // of 1000, a wait of 500 and now 1300, this gives 200 ms. It can be zero or
    		    // negative.
    		    long ttw = this.getTimeStartedWaiting() + this.getTimeToWaitOriginal()-System.currentTimeMillis();
    			
    			// Non-host keys use their own wait time
    			if ((getKeyToSend() != null ) && (nonHostKeys.contains(getKeyToSend()))) {
    			    Ras.trace(1048576L, CLASSNAME, "waitForScreen", "Non host interactive key pressed, waiting: " + this.getNonHostKeyWait()); //$NON-NLS-1$ //$NON-NLS-2$
    			    wait(this.getNonHostKeyWait());
    			} else {
    				if( Ras.anyTracing ){Ras.trace(524288L, CLASSNAME, "waitForScreen", "Waiting from " + this.getTimeStartedWaiting() + " for " + ttw + " msec. then OIA");  }//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    					// wait(0) waits until notified, and a negative value throws
    					// IllegalArgumentException. Neither case is waited on here.
    					if (ttw > 0) wait(ttw); // Wait for at least the time specified
    			}
    			
    			// Runs after the timed wait, so the screen is not processed before the minimum
    			// wait and the OIA check have both completed.
    			waitForOIA(); // Once this is returned, and we have had enough wait,
    			// process events!
    		}
  		} catch (InterruptedException ie) {
			Ras.logExceptionMessage(CLASSNAME, "waitForScreen", 3, ie); //$NON-NLS-1$
    		}
  		if (Ras.perfTracing) Ras.tracePerf(CLASSNAME, "waitForScreen", "END: Wait for next PS screen settle"); //$NON-NLS-1$ //$NON-NLS-2$
  		if (Ras.perfOrAnyTracing) Ras.traceExitPerf(CLASSNAME, "waitForScreen"); //$NON-NLS-1$
    }  
    
}
