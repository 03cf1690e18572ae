package com.ibm.hats.studio.misc;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Given a condition and the maximum number of checks, this class keeps waiting
 * till the condition is fulfilled or the checks run out.
 */
public abstract class Waiter {

	public static final String Copyright = "© Copyright Example Corp. 2007, 2008.";
	
	private int sleepingTime;
	private int maxTimes;
	

	/**
	 * Default
	 */
	public Waiter () {
		this(3000, 10);
	}
	
	/**
	 * 
	 * @param sleepingTime
	 * @param maxTimes
	 */
	public Waiter(int sleepingTime, int maxTimes) {
		this.sleepingTime = sleepingTime;
		this.maxTimes = maxTimes;
	}
	
	/**
	 * Implement this method (or create an anonymos instance of this class) in order to provide the condition to be asserted.
	 * @return
	 */
	protected abstract boolean isAwaking();
	
	/**
	 * Method to call in order to check the condition. Depending on the parameters provided, this method will block
	 * till the condition is met, or till the number of checks specified runs out.
	 *
	 */
	public void wait(IProgressMonitor monitor) {
		IProgressMonitor mon;
		if (monitor == null) {
			mon = new NullProgressMonitor();
		} else {
			mon = monitor;
		}
		
		try {
			int counter = 1;
			// Checks the condition at most maxTimes times, sleeping between checks. The default of
			// 10 checks at 3000 ms means up to 27 s of sleep. An interrupt ends the wait silently.
			// This method overloads Object.wait; it does not override it.
			while ((!isAwaking()) && (counter++ < maxTimes)) {
				Thread.sleep(sleepingTime);
				mon.worked(1);
			}
		} catch (Exception e) {
		}
	}
}
