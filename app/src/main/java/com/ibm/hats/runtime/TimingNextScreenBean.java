/*
 * Waits for the host screen to settle after keys are sent, by timing presentation-space events
 * against a moving midpoint. waitForScreen opens a first wait that ends getTimeToWaitOriginal ms
 * after getTimeStartedWaiting, with the midpoint half way, then registers as PS and OIA listener,
 * sends keys and waits on this object's monitor. PSEvent is synchronized on the same monitor, so
 * it runs while wait releases it: it stamps the event time and sets isWaitAgain when that time is
 * at or past the midpoint. A late event triggers up to MAX_REPEATED_WAITS shorter waits, each at
 * half the original length with its midpoint a quarter in, and waitForOIA runs last.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.util.Ras;

/**
 * <p>
 * A <code>NextScreenBean</code> subclass that waits for a host screen to settle.
 * A timer is used to wait for each incoming PS event. If the PS event occurs after
 * the midpoint of the wait, the timer is reset to wait again. This is repeated until
 * a single PS event occurs before the midpoint of the subsequent wait. The timer will
 * be reset at most 12 times.
 * </p>
 */
public class TimingNextScreenBean extends NextScreenBean implements PSListener, OIAListener
{
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	private static final String CLASSNAME = "com.ibm.hats.runtime.TimingNextScreenBean";
	private static final int MAX_REPEATED_WAITS = 12;

    private Object psEventSynchObj = new Object();

	private boolean isPSListener = false;

	/**
	 * Registration changes only when the state flips, so repeated true calls never add this
	 * listener to the session twice.
	 */
	public void setPSListener(boolean is) 
	{
		if (is != isPSListener) 
		{
			if (is)
				getSession().addPSListener(this);
			else
				getSession().removePSListener(this);
		}
		isPSListener = is;
	}

	private boolean isOIAListener = false;

	public void setOIAListener(boolean is) 
	{
		if (is != isOIAListener) 
		{
			if (is)
				getSession().addOIAListener(this);
			else
				getSession().removeOIAListener(this);
		}
		isOIAListener = is;
	}

	/**
	 * The current wait length in ms; the setter turns zero or negative values into 10.
	 */
	private long timeToWaitCurrent = 10;

	public void setTimeToWaitCurrent(long timeToWait) 
	{
		if (timeToWait <= 0) timeToWait = 10;
		timeToWaitCurrent = timeToWait;
	}

	/**
	 * Absolute time in ms; a PS event stamped at or after it means the host is still updating.
	 */
	private long timeMidwayPoint = 0;

	public void setTimeMidwayPoint(long midwayPoint) 
	{
		timeMidwayPoint = midwayPoint;
	}

	/**
	 * Only processPSEvent sets this to true; waitForScreen clears it before each repeat and when a
	 * wait is skipped.
	 */
	private boolean isWaitAgain = false;

	public void setWaitAgain(boolean waitAgain) 
	{
		isWaitAgain = waitAgain;
	}

	public TimingNextScreenBean(Session _hodSession, HostScreen _hostScreen, HodPoolSpec _hostSess, boolean _isInitial)
	{
		super(_hodSession, _hostScreen, _hostSess, _isInitial);
		
        if (Ras.anyTracing && this.getClass() == TimingNextScreenBean.class) 
            Ras.traceCreate(CLASSNAME, "<init>",this);
	};
	
	@Override
	public String getBeanName(){
		return "Timing";
	}
	
	/**
	 * Last PS is reported as 0 when no PS event time has been recorded.
	 */
	@Override
	public String getScreenSettlingResults()
	{
		// time of the last PS event, relative to the original start of the wait
		long lastPSMS = (getTimeLastPSEvent() == 0) ? 0 : getTimeLastPSEvent() - getTimeStartedWaiting();
	
		return super.getScreenSettlingResults() + ", Last PS= " + lastPSMS + "ms";
	}
		
	@Override
	public synchronized void waitForScreen()
	{
		if (Ras.perfOrAnyTracing)
			Ras.traceEntryPerf(CLASSNAME, "waitForScreen",this);

		int repeatedWaits = 0;					// This wait is not repeated
		long timeStartedWaitingCurrent = getTimeStartedWaiting();
		setTimeToWaitCurrent(getTimeToWaitOriginal());
		long now = System.currentTimeMillis();
		// ttw is what remains of the original window. If the caller started timing long enough
		// ago, ttw is zero or negative and the first wait is skipped.
		long ttw = timeStartedWaitingCurrent + timeToWaitCurrent - now;
		long halfOfTTW = timeToWaitCurrent / 2;
		long originalHalfOfTTW = halfOfTTW;
		setTimeMidwayPoint(timeStartedWaitingCurrent + halfOfTTW);
		
	
		if (Ras.anyTracing)
			Ras.trace(
				1048576L, 
				CLASSNAME, "waitForScreen", 
				"Started wait: "		+ timeStartedWaitingCurrent +
				"\n  Routine called: "	+ now +
				"\n  Wait for (msec): "	+ ((ttw > 0) ? "" + ttw : "none, canceled") +
				"\n  Midpoint: " 		+ timeMidwayPoint);
		
		// A PS event stamped before listening began is checked against the new midpoint right
		// away, so it can already request another wait.
		if (getTimeLastPSEvent() != 0)
		{
			processPSEvent();
		}
	
		// listen for returning data while waiting
		setPSListener(true);
		setOIAListener(true);
	
		// Send the keystrokes to the host
			if (Ras.perfTracing)
				Ras.tracePerf(CLASSNAME, "waitForScreen", "START: SubmitToHOD");
		
			sendKeys();

			if (Ras.perfTracing) 
				Ras.tracePerf(CLASSNAME, "waitForScreen",
				"END: SubmitToHOD\nSTART: Wait for next PS screen settle");
			
		try 
		{
            synchronized (this) 
            {
                // Non-host keys wait a fixed time and drop any request for another wait.
                if (getKeyToSend() != null && nonHostKeys.contains(getKeyToSend())) 
                {
                    Ras.trace(1048576L, CLASSNAME, "waitForScreen",
                				"Non host interactive key pressed, waiting: " + getNonHostKeyWait());
                    wait(getNonHostKeyWait());
                    setWaitAgain(false);
                } 
                else 
                {
					if (ttw > 0) 
					{
						wait(ttw);
					} 
					else 
					{
						setWaitAgain(false);
					}
				}
				
				if (Ras.anyTracing)
					Ras.trace(1048576L, CLASSNAME, "waitForScreen", "Ending a timed wait: " + this);
            }
		} 
		catch (InterruptedException ie) 
		{
			Ras.logExceptionMessage(CLASSNAME, "waitForScreen", 3, ie);
		} 
		finally 
		{
			// Unregistering in finally makes events arriving between waits log as ignored rather
			// than move the midpoint.
			setPSListener(false);
			setOIAListener(false);
		}
	
		// If waitAgain = true it means that the host is still updating, so hang around while we wait
		if (isWaitAgain)
		{
			// Example with an original of 400 ms: the first midpoint sits at 200 ms, and an event
			// at 250 ms starts repeats of 200 ms each with midpoints 100 ms after each repeat's
			// start.
			setTimeToWaitCurrent(originalHalfOfTTW);
			halfOfTTW = (timeToWaitCurrent / 2);
		}
		
		// Each pass clears the flag, so another pass happens only if a PS event lands after this
		// pass's midpoint; at most 12 extra passes run.
		while (isWaitAgain && repeatedWaits < MAX_REPEATED_WAITS) 
		{
			setWaitAgain(false);
			repeatedWaits++;

			timeStartedWaitingCurrent = System.currentTimeMillis();
			setTimeMidwayPoint(timeStartedWaitingCurrent + halfOfTTW);
			setPSListener(true);
		
			if (Ras.anyTracing)
				Ras.trace(
						1048576L, 
						CLASSNAME, "waitForScreen", 
						"Started wait: "		+ timeStartedWaitingCurrent +
						"\n  Wait for (msec): "	+ timeToWaitCurrent +
						"\n  Midpoint: " 		+ timeMidwayPoint);
		
			try 
			{
				wait(timeToWaitCurrent);
			} 
			catch (InterruptedException e) 
			{
				// An interrupt ends the repeats by clearing the flag.
				setWaitAgain(false);
			}
		
			if (Ras.anyTracing)
				Ras.trace(1048576L, CLASSNAME, "waitForScreen", "Ending a timed wait: " + this);
			setPSListener(false);
		}

        // ensure the keyboard is unlocked before any next screen logic
        waitForOIA();
	
		if (Ras.perfTracing)
			Ras.tracePerf(CLASSNAME, "waitForScreen", "END: Wait for next PS screen settle");
	
		if (Ras.perfOrAnyTracing)
			Ras.traceExitPerf(CLASSNAME, "waitForScreen");
	}

	/**
	 * Events arriving while isPSListener is false are only traced and do not change the last PS
	 * time.
	 */
	public synchronized void PSEvent(PSEvent evt)
	{
		if (isPSListener) 
        {
			setTimeLastPSEvent(System.currentTimeMillis());
			processPSEvent(evt);
		}
        else
        {
			if (Ras.anyTracing) Ras.trace(
				1048576L, CLASSNAME, "psEvent", "Ignoring late PS Event");
		}
	}

	public synchronized void OIAEvent(OIAEvent evt)
	{}

	/**
	 * Compares the last recorded PS time with the current midpoint; it can set the flag to true
	 * but never clears it.
	 */
	public void processPSEvent()
	{
		long timestamp = getTimeLastPSEvent();
		if (timestamp >= timeMidwayPoint) 
        {
			setWaitAgain(true);
		}
		if (Ras.anyTracing)
			Ras.trace(	1048576L, CLASSNAME, "PSEvent",
					"PS EVENT at:" + timestamp + " waitAgain:" + isWaitAgain);
	}

	public void processPSEvent(PSEvent evt)
	{
		if (Ras.anyTracing)  Ras.traceEntry (CLASSNAME, "processPSEvent");
		processPSEvent();
		if (Ras.anyTracing)  Ras.traceExit (CLASSNAME, "processPSEvent");
	}

	@Override
	public String toString()
	{
		return super.toString() + ", " + "timeToWaitCurrent=" + timeToWaitCurrent;
	}

}
