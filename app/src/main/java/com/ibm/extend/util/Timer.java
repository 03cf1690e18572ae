package com.ibm.extend.util;

/*
       Title:       Timer
       Description: Thread that notifies a listener each time an interval expires
*/

public class Timer extends Thread
{
    // the time in milliseconds between two expirations of the timer
    private long interval;

    // a reference to a timer listener
    private TimerListener listen = null;

    // whether the timer is on hold or not
    private boolean onHold = false;

    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997, 1998.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";

    public Timer()
    {
        this( 1000 );
    }

    public Timer(long interval)
    {
        this.interval = interval;
    }

    // calls the run method of the thread class
    public void run()
    {
        // The first notification comes one full interval after start. A hold is only seen between
        // sleeps, so an interval already running still fires once. Release is noticed within about
        // 100 ms.
        try
        {
            while(true)
            {
                // is the timer is on hold?
                if (onHold)
                {
                    // keep sleeping not on hold
                    while (onHold)
                        // do not expire while on hold
                        Thread.sleep(100);
                }
                else
                {
                    // A new interval from setInterval takes effect at the next sleep.
                    Thread.sleep(interval);
                    // let the timer listener know time has expired
                    if (listen != null)
                        listen.timerExpired();
                }
            }
        }
        catch (InterruptedException e)
        {
            // the timer stops when its thread is interrupted
        }
    }

    public long getInterval()
    {
        return interval;
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }

    /**
    * Tells the timer to hold it's current interval
    **/
    public void hold()
    {
        onHold = true;
    }

    /**
    * Tells the timer to start counting again if the timer was on hold
    **/
    public void release()
    {
        onHold = false;
    }

    /**
    * Adds a timer listener to the current timer for timerExpired events
    **/
    public void addTimerListener(TimerListener listen)
    {
       // Only one listener is kept, and a later call replaces the earlier one.
       this.listen = listen;
    }

}
