/*
 * Waits for the next 5250 screen and can end that wait early. PS and OIA events pass to the
 * superclass first, then record the changed PS range and the latest OIA state; considerShortcut
 * wakes the waiting thread once OIA bit 0x40 is clear and a PS event has reported a changed range
 * on a non-blank screen. After the inherited wait returns, waitForScreen pads up to the
 * fast5250.minimumWait property, which defaults to 0 ms and so adds no delay. The shortcut is
 * armed only when initializeCheck finds a PS at construction.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.util.Ras;

public class Fast5250NSB extends TimingNextScreenBean {
	private static final String CLASSNAME = "com.ibm.hats.runtime.Fast5250NSB";
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    
	private static String DEFAULT_MINWAIT_STR = "0";
	private static long DEFAULT_MINWAIT_VAL = 0L;
	

	public Fast5250NSB(Session _hodSession, HostScreen _hostScreen, HodPoolSpec _hostSess, boolean _isInitial)
	{
		super(_hodSession, _hostScreen, _hostSess, _isInitial);
		
		// Must run before events arrive so that psSize and the sentinel range exist when the
		// handlers test them.
		initializeCheck();
		setMinimumWait(_hostSess.getClassSettings("com.ibm.hats.common.NextScreenSettings").getProperty("fast5250.minimumWait",  DEFAULT_MINWAIT_STR));
		
	 	if(Ras.anyTracing && this.getClass()==Fast5250NSB.class){
	        Ras.traceCreate(CLASSNAME, "<init>", this);
	 	}
	}

	public String getBeanName() {
		return "Fast5250";
	}

	/**
	 * Appends interruptedWait value (OIA unlock and non-blank PS) to superclass results.
	 * @return the screen settling results
	 */
	public String getScreenSettlingResults()
	{
		return super.getScreenSettlingResults() + ", Shortcut= "+interruptedWait;
	}

	private int psSize = 0;
	private boolean checkForShortcut = false;
	private boolean interruptedWait = false;	// OIA-unlock and non-blank PS
	/**
	 * Starts with bit 0x40 set, so the shortcut cannot fire until an OIA event reports a state
	 * with that bit clear.
	 */
	private long oiaState = 0x40L;
	
	public void setOIAState(long o) { oiaState = o; }
	public long getOIAState() { return oiaState; }
	
	private int psStart = 0;
	public void setPSStart(int st) { psStart = st; }
	public int getPSStart() { return psStart; }
	
	private int psEnd = 0;
	public void setPSEnd(int en) { psEnd = en; }
	public int getPSEnd() { return psEnd; }
	
	private long minimumWait = DEFAULT_MINWAIT_VAL;	// minimum wait (milliseconds)
	public void setMinimumWait(long t) { minimumWait = t; }
	
	public void setMinimumWait(String s) {
		try {
			minimumWait = Long.parseLong(s,10);
		} catch (NumberFormatException nfe) {
			// Non-numeric or null input falls back to 0, meaning no padding.
			minimumWait = DEFAULT_MINWAIT_VAL;
		}
	} 	
	public long getMinimumWait() { return minimumWait; }
	
	public void initializeCheck() {
		ECLPS ps = getECLPS();
		if (ps != null) {
			checkForShortcut = true;
			psSize = ps.GetSize();
			// Start at psSize and end at 0 are a sentinel: with psSize 1920, 1920 < 1920 fails, so
			// considerShortcut stays idle until a PS event stores a real range.
			setPSStart(psSize);
			setPSEnd(0);
		}
	}

    public void processPSEvent(PSEvent evt)
    {
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "processPSEvent","PS["+evt.getStart()+"-"+evt.getEnd()+"]");
    	}
    	super.processPSEvent(evt);
		// Blankness is checked over the whole screen, positions 1 to psSize, not only the range
		// this event changed.
		if (checkForShortcut && !blankPS(1, psSize)) {
			setPSStart(evt.getStart()); 
			setPSEnd(evt.getEnd()); 			
			considerShortcut();
		}
    	if(Ras.anyTracing){
    		Ras.traceExit(CLASSNAME, "processPSEvent");
    	}
    }

	/**
	 *  Returns true if PS is blank
	 *  and false if PS isn't blank.
	 * 
	 *  @param psStart start position
	 *  @param psEnd end position
	 * 
	 *  @return boolean 
	 */ 
	protected boolean blankPS(int psStart, int psEnd)
	{
		boolean ret = true;
		// An empty range (end before start) counts as blank.
		if (psEnd >= psStart) {
			int psLength = psEnd - psStart + 1;
			// The buffer has one spare slot that stays '\0'; trim removes it, so it never makes a
			// blank screen look non-blank.
			char[] scrn = new char[psLength + 1];
			String theScreenString;
			try {
				getECLPS().GetString(scrn, scrn.length, psStart, psLength);
				theScreenString = new String(scrn);
			} catch (ECLErr ee) {
				// A failed read is treated as blank, which keeps the shortcut from firing.
				theScreenString = "";
			}		
			if (!((theScreenString.trim()).equals(""))) {
				ret = false;
			}
		}
		return ret;
	}

    /**
     * Synchronized so the OIA state update and any notify happen under the same monitor that
     * waitForScreen waits on.
     */
    public synchronized void OIAEvent(OIAEvent evt) {
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "OIAEvent", "0x"+Long.toHexString(evt.getNewState()));
    	}
		super.OIAEvent(evt);
		if (checkForShortcut) {
			setOIAState(evt.getNewState());  
			considerShortcut();
		}
    	if(Ras.anyTracing){
    		Ras.traceExit(CLASSNAME, "OIAEvent");
    	}
    }

    public void considerShortcut() {
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "considerShortcut");
    	}
		// Fires only when bit 0x40 is clear, the stored start lies inside the screen, and end is
		// not before start; for example, start 80 and end 159 on a 1920-position screen pass.
		if ((getOIAState() & 0x40L) == 0 && getPSStart() < psSize && getPSEnd() >= getPSStart()) {
			if(Ras.anyTracing){
	            Ras.trace(524288L, CLASSNAME, "considerShortcut", "Interrupting wait: OIA unlock and non-empty PS");
			}
			this.interruptedWait = true;
			// The explicit lock lets a call from the unsynchronized processPSEvent notify; from
			// OIAEvent the monitor is already held and is taken again.
			synchronized (this) { this.notify(); }
		}
    	if(Ras.anyTracing){
    		Ras.traceExit(CLASSNAME, "considerShortcut", interruptedWait);
    	}
    }

	public synchronized void waitForScreen() {
		super.waitForScreen();
        // calculate if additional wait time is needed via the minimum wait parameter
    	long timeWaited = System.currentTimeMillis() - getTimeStartedWaiting();
		// Measured from the superclass's start time, so with the default 0 ms the result is never
		// positive and no wait follows.
		long leftToGo = ( (getMinimumWait() - timeWaited) );
		if (leftToGo > 0)
		{
			try {
				if( Ras.anyTracing ){
                    Ras.trace(1048576L, CLASSNAME, "waitForScreen", 
					"WaitForOIA returned before fast5250.minimumWait; waiting additional msec: "+leftToGo);
				}
				// A notify, for example from considerShortcut, can also end this padding early.
				this.wait(leftToGo);
			}catch (InterruptedException e) {}				
		}
	}


    public String toString() {
        return super.toString()
                + ", checkForShortcut=" + checkForShortcut
                + ", psSize=" + psSize
        ;
    }

}
