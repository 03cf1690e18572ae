package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HUtilities;

/**
 * A simple non-repeating timer.  When started, the timer waits
 * for the amount of time specified by the start method, and then
 * invokes the Runnable specified in the constructor.
 */

public class Timer {

	private Runnable runnable;
	private TimerThread timer;

	private String threadName;
	private boolean timerRunning;
	private boolean letThreadDie;

	private long waitTime;
	private long liveTime;

    /** The default number of milliseconds  (60 seconds) the timer thread should live for
     *  if its timer expires before its timer is reset (via the start(...) method call).
     */
	public static final long DEFAULT_LIVE_TIME = 60000;

	/**
	 * Instantiates a new timer whose idle thread lives for DEFAULT_LIVE_TIME.
	 *
	 * @param runnable  the Runnable to be executed when the timer expires
	 */
	public Timer(Runnable runnable) {
		this(runnable, DEFAULT_LIVE_TIME);
	}

	/**
	 * Instantiates a new timer.
	 *
	 * @param runnable  the Runnable to be executed when the timer expires
	 * @param liveTime  the maximum number of milliseconds the timer's thread should
	 *					live for if its timer expires before its timer is reset.
	 */
	public Timer(Runnable runnable, long liveTime) {

		// The null check happens here so the thread never runs a null runnable, unless dispose
		// clears it later.
		if (runnable == null)
			throw new NullPointerException();

		// A negative time is clamped to 0; note that wait(0) waits until interrupted, with no time
		// limit.
		if (liveTime < 0)
			liveTime = 0;

		this.runnable = runnable;
		this.liveTime = liveTime;

		threadName = "Timer";
	}

	/**
	 * Sets the name of the Timers thread
	 *
	 * @param threadName  the new name to use for the Timers thread
	 */
	public void setThreadName(String threadName) {
		this.threadName = threadName;
		if (timer != null)
			timer.setName(threadName);
	}

	/**
	 * Starts the thread running, with the specified time-out.
	 * When the run() method is called, it will use wait() to enforce
	 * the time-out.
	 *
	 * @param waitTime  number of milliseconds
	 */
	public void start(long waitTime) {

		if (waitTime < 0)
			waitTime = 0;

		// A thread that has died, from idling or from dispose, is never restarted; a new one is
		// made instead.
		if (timer == null || !timer.isAlive()) {
			timer = new TimerThread(this, threadName);
			// a thread that died from idling left the flag set; a disposed timer stays dead
			if (runnable != null)
				letThreadDie = false;
		}

		// Holding the thread's monitor means waitTime and timerRunning change while run() is not
		// between checks, and the interrupt makes run() read the new values.
		synchronized(timer) {
			// a thread that gave up from idling is dying or dead, so a new one is made
			if (letThreadDie && runnable != null) {
				timer = new TimerThread(this, threadName);
				letThreadDie = false;
			}

			// start the threads wait timer
			this.waitTime = waitTime;
			timerRunning = true;

			// if the thread isn't running start it otherwise just reset it
			if (!timer.isAlive())
				timer.start();
			else
				reset();
		}
	}

	/**
	 * Stops the timer without calling the runnable.  The thread
	 * goes idle until another start() call is made.
	 */
	public void stop() {
		if (timer != null) {
			synchronized(timer) {
				// set the states
				timerRunning = false;
				// now reset the thread
				reset();
			}
		}
	}

	/**
	 * Interrupts the thread's current wait if the thread is alive.
	 * A running timer restarts its time-out; an idle thread restarts
	 * its live time.
	 */
	public void reset() {
		// Interrupting ends the current wait early, and the loop then reads the state again: it
		// re-waits, goes idle, or stops.
		if (timer != null && timer.isAlive()) {
			synchronized(timer) {
				timer.interrupt();
			}
		}
	}

	/**
	 * Indicates if the thread is waiting for the specified time-out.
	 *
     * @return 	<code>true</code> if this timer thread is running;
	 *			<code>false</code> otherwise.
	 */
	public boolean isRunning() {
		return timerRunning;
	}

	/**
	 * Disposes of the timer thread.
	 */
	public void dispose() {
		if (timer != null) {
			synchronized(timer) {
				// The flag is set first, so the interrupt from stop leads run() to exit rather
				// than go idle.
				letThreadDie = true;
				stop();
			}
		}
		// These are cleared after the thread has been told to die, so start() on a disposed timer
		// makes a thread that exits at once.
		timer = null;
		runnable = null;
	}

	/**
	 * This inner class runs the runable when a time-out occurs.
	 * If the timer has not been restarted after the live time
	 * the thread ends.
	 *
	 */
	static class TimerThread extends Thread {

		private final Timer owner;

		TimerThread(Timer timer, String threadName) {
			super(threadName);
			this.owner = timer;
		}

		public void run() {

			synchronized(this) {
				while (true) {
					// we should die
					if (owner.letThreadDie)
						break;

					try {
						// After the wait ends, the runnable runs while this thread still holds its
						// own monitor, so start, stop and reset block until the runnable returns.
						if (owner.timerRunning) {
							// wait for owner waitTime
							wait(owner.waitTime);
							// may as well set the timer state inside this
							// synchronized block
							owner.timerRunning = false;

							try {
								// Exceptions from the runnable are ignored so the thread keeps
								// living.
								HUtilities.invoke(owner.runnable);
							} catch (Exception e) {}

						// we are idle
						} else {
							// wait for owner's liveTime
							wait(owner.liveTime);
							// we haven't been used so lets die
							if (!owner.timerRunning)
								owner.letThreadDie = true;
						}
					} catch (InterruptedException e) {
					}
				}// while(true)
			}
		}
	} // static class TimerThread
} // Timer
