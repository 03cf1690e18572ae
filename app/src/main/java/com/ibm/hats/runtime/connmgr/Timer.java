/*
 * Runs a daemon thread that repeatedly sleeps for a fixed interval, then calls timeElapsed on its
 * target, until it is interrupted.
 */
package com.ibm.hats.runtime.connmgr;

public class Timer extends Thread {
    private static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

    private Timed target;

    private long interval;

    public Timer(Timed t, long i) {
        target = t;
        interval = i;
        // As a daemon, this thread does not keep the JVM running.
        setDaemon(true);
    }

    public void run() {
        try {
            while (true) {
                // The interval is in milliseconds.
                sleep(interval);
                target.timeElapsed();
            }
        } catch (InterruptedException e) {
            // an interrupt stops the timer
        }
    }
}
