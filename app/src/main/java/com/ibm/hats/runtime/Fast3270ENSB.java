/*
 * Waits for the next 3270 host screen after keys are sent: it submits the keys, waits for the OIA
 * through the inherited waitForOIA, then pads the total wait up to a minimum measured from the
 * start time the superclass records. The minimum comes from the fast3270E.minimumWait property of
 * NextScreenSettings, 250 ms by default. When bit 0x08 of the OIA status flags is set (the code
 * calls this SSCP) and the minimum is shorter than the original wait time, that original time
 * becomes the target instead.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.util.Ras;

public class Fast3270ENSB extends NextScreenBean
{
	private static final String CLASSNAME = "com.ibm.hats.runtime.Fast3270ENSB";

    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private static String DEFAULT_MINWAIT_W4I_STR = "250";
	private static long DEFAULT_MINWAIT_W4I_VAL = 250L;	
	private long minimumWait = DEFAULT_MINWAIT_W4I_VAL;	// minimum wait (milliseconds)

    
	public void setMinimumWait(long t) { minimumWait = t; }
	
	public void setMinimumWait(String s) {
		try {
			// A value that is not a base-10 long, null included since Long.parseLong throws
			// NumberFormatException for it, falls back to 250, so "abc" gives 250 ms.
			minimumWait = Long.parseLong(s,10);
		} catch (NumberFormatException nfe) {
			minimumWait = DEFAULT_MINWAIT_W4I_VAL;
		}
	} 	
	
	public long getMinimumWait() { return minimumWait; }

    
    public Fast3270ENSB(Session _hodSession, HostScreen _hostScreen, HodPoolSpec _hostSess, boolean _isInitial) {
		super(_hodSession, _hostScreen, _hostSess, _isInitial);
		
		setMinimumWait(_hostSess.getClassSettings("com.ibm.hats.common.NextScreenSettings").getProperty("fast3270E.minimumWait",  DEFAULT_MINWAIT_W4I_STR));
				
	 	// The class check keeps a subclass from logging a creation trace under this class name.
	 	if(Ras.anyTracing && this.getClass()==Fast3270ENSB.class){
	        Ras.traceCreate(CLASSNAME, "<init>", this);
	 	}
    }
    
    public String getBeanName() { return "Fast3270E"; }
    

	/**
	 * Synchronized because this.wait below needs the object's monitor.
	 */
	public synchronized void waitForScreen() {
		if(Ras.perfOrAnyTracing)
			Ras.traceEntryPerf(CLASSNAME, "waitForScreen");
		try {
			if(Ras.perfTracing)
				Ras.tracePerf(CLASSNAME, "waitForScreen", "START: SubmitToHOD");
			this.sendKeys();
			if(Ras.perfTracing)
				Ras.tracePerf(CLASSNAME, "waitForScreen", "END: SubmitToHOD\nSTART: Wait for next PS screen settle");

			waitForOIA();
        	
            // calculate if additional wait time is needed via the minimum wait parameter
        	long timeWaited = System.currentTimeMillis() - getTimeStartedWaiting();
			// For example, a 250 ms minimum after 100 ms already waited leaves 150 ms; after 300
			// ms it is -50 and no extra wait happens.
			long leftToGo = ( (getMinimumWait() - timeWaited) );
			
			boolean isSSCP = (0 != (getSession().getECLSession().GetOIA().GetStatusFlags() & 0x08) );
			if (isSSCP && getMinimumWait() < getTimeToWaitOriginal()) 
			{
				Ras.trace(CLASSNAME, "waitForScreen", "after waitForOIA we are in SSCP session so waiting "+getTimeToWaitOriginal()+"ms altogether.");
				// With an original wait time of 1000 ms and 100 ms already waited, the target
				// becomes 900 more ms rather than the minimum's remainder.
				leftToGo =  (getTimeToWaitOriginal() - timeWaited);
			}
			
			if (leftToGo > 0)
			{
				try {
					if( Ras.anyTracing ){
	                    Ras.trace(1048576L, CLASSNAME, "waitForScreen", 
						"WaitForOIA returned before fast3270E.minimumWait; waiting additional msec: "+leftToGo);
					}
					// The wait can end early on a notify, and an interrupt is swallowed, so the
					// caller carries on either way.
					this.wait(leftToGo);
				}catch (InterruptedException e) {}				
			}
			
            if(Ras.perfTracing)
                Ras.tracePerf(CLASSNAME, "waitForScreen", "END: Wait for next PS screen settle");
		} 
		catch (Exception e)
		{
            // Any failure is logged rather than thrown, so the caller proceeds as if the screen
            // had settled.
            Ras.logExceptionMessage(CLASSNAME, "waitForScreen", 1, e);
        }
		if(Ras.perfOrAnyTracing)
			Ras.traceExitPerf(CLASSNAME, "waitForScreen");
    }


    public String toString() {
        return super.toString()
                + ", minimumWait=" + minimumWait
        ;
    }


}
