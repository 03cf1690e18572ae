/*
 * Waits on a host session's status flags until they reach a wanted state, the session goes
 * inactive, or a time limit runs out. The constructor takes the flag masks with their ANY/ALL
 * modes and the limit, and oiaWait polls in fixed slices, calling sessionDown and checkDone before
 * each slice. Both checks store their results in fields, which the final leftover wait and the
 * exit trace reuse.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.util.Ras;

class oiaLock { 

	String CLASSNAME = "com.ibm.hats.runtime.NextScreenBean$oiaLock"; 
	public static final int ANYON=1;
	public static final int ALLON=2;
	public static final int ANYOFF=1;
	public static final int ALLOFF=2;
	/**
	 * Indexed by howOn and howOff, so those must be 1 or 2; the ON and OFF constants share these
	 * values.
	 */
	private static final String[] _ONOFF = { "", "ANY", "ALL" };

	private int howOn=ANYON; 
	private int howOff=ALLOFF;
	private long bitsOn;
	private long bitsOff;
	private long oiaState;
	private boolean checkDone=false;
	private boolean sessionDown=false;
	private long timeLimit;
	private long startedWaitingTime = 0;
	private Session hodSession = null;
	private ECLOIA oia = null;

	public oiaLock(Session _sess, int howOn, long bitsOn,
			int howOff, long bitsOff, long timeLimit) {
		this.hodSession = _sess;
		this.oia = _sess.getECLSession().GetOIA();
		// Read only so the entry trace shows the state before waiting; checkDone overwrites it.
		this.oiaState = oia.GetStatusFlags();
		this.howOn = howOn;
		this.bitsOn = bitsOn;
		this.howOff = howOff;
		this.bitsOff = bitsOff;
		this.timeLimit = timeLimit;
	}

	//-------------------------------------------------------------------------
	void oiaWait() {
		this.startedWaitingTime = System.currentTimeMillis();
		final int POLLING_INTERVAL = 100;
		if ( Ras.anyTracing ) {
			Ras.traceEntry(CLASSNAME, "oiaWait",  "now=0x"+Long.toHexString(this.oiaState)+
					", wait for on:" + _ONOFF[this.howOn] + " 0x"+Long.toHexString(this.bitsOn)+
					", off:" + _ONOFF[this.howOff] + " 0x"+Long.toHexString(this.bitsOff)+
					", for " + this.timeLimit + "ms");
		}
		// round down to an even multiple of POLLING_INTERVAL
		long numPollLoops = this.timeLimit / POLLING_INTERVAL;
		// For example, timeLimit 250 gives two 100 ms polls and a 50 ms final wait. A limit under
		// 100 skips the loop, so the final wait runs with no status check first.
		long extraWait = this.timeLimit % POLLING_INTERVAL;
		boolean w4iResult=false;

		// sessionDown() is tested first, so the flags are not read once the session is inactive.
		for (long i = 0;
		i < numPollLoops && !sessionDown() && !checkDone();
		i++) 
		{
			w4iResult = oia.WaitForInput(POLLING_INTERVAL);
		}
		// Uses the fields, not the methods, so no new status read happens before this wait.
		if ( !sessionDown && !checkDone && extraWait>0 ) {
			if ( Ras.anyTracing ) {
				Ras.trace(1048576L, CLASSNAME, "oiaWait",  printOIA() + ", WaitForInput("+extraWait+")" );
			}
			w4iResult = oia.WaitForInput( extraWait );
		}
		if ( Ras.anyTracing ) {
			long totalWait = System.currentTimeMillis() - this.startedWaitingTime;
			Ras.traceExit(CLASSNAME, "oiaWait",  "Done="  + checkDone() + 
					", " + printOIA() + 
					", W4Inp=" + w4iResult + 
					", Session=" + printCommStatus( this.hodSession.getCommStatus() ) +
					", W4Oia=" + totalWait + "ms");
		}
	}
	//-------------------------------------------------------------------------

	private boolean checkDone() {
		this.oiaState = oia.GetStatusFlags();
		long onResult = this.oiaState & this.bitsOn;
		long offResult = this.oiaState & this.bitsOff;
		boolean result=false;
		// e.g., wait for ANYON and have it (or more) -- checkDone
		if ( this.howOn==ANYON && onResult!=0  ) {
			result = true;
			// or wait for ALLOFF and the off bits are all off -- checkDone
		} else if ( this.howOff==ALLOFF && offResult==0) {
			result = true;
			// or wait for ALLON and the onResult is a match
		} else if ( this.howOn==ALLON && (onResult==this.bitsOn) ) {
			result = true;
			// lastly, wait for ANYOFF and at least one of the off bits is off
		} else if ( this.howOff==ANYOFF && offResult!=this.bitsOff) {
			result = true;
		}
		this.checkDone=result;
		return this.checkDone;
	}
	//-------------------------------------------------------------------------
	// comm status 2 is CONNECTION_INACTIVE
	private boolean sessionDown() {
		this.sessionDown = this.hodSession.getCommStatus() == 2;
		return this.sessionDown;
	}
	//-------------------------------------------------------------------------
	private String printOIA() {
		return "OIA=0x"+Long.toHexString(oiaState);
	}
	//-------------------------------------------------------------------------
	public String printCommStatus(int commStatus) {
		// Values outside 0 through 6 come back as decimal text.
		if ( commStatus == 4 ) 
			return "CONNECTION_ACTIVE";
		else if ( commStatus == 2 ) 
			return "CONNECTION_INACTIVE";
		else if ( commStatus == 0 ) 
			return "CONNECTION_INIT";
		else if ( commStatus == 1 ) 
			return "CONNECTION_PND_INACTIVE";
		else if ( commStatus == 3 ) 
			return "CONNECTION_PND_ACTIVE";
		else if ( commStatus == 5 ) 
			return "CONNECTION_READY";
		else if ( commStatus == 6 ) 
			return "CONNECTION_DEVICE_NAME_READY";
		else
			return Integer.toString(commStatus);
	}
}
