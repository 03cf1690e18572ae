package com.ibm.eNetwork.ECL.xfer;

/**
 * The watch over a host operation of a file transfer: startTimer arms it for
 * the interval (seconds), cancelTimer disarms it; when an armed interval runs
 * out the transfer is told (XferBase.timeOut).  One thread per transfer, ended
 * by stopIt.
 */
public class XferTimer extends Thread
{
    private final XferBase xfer;
    /**
     * The default interval is 20 seconds.
     */
    private int intervalSeconds = 20;
    private boolean armed = false;
    private boolean stopped = false;
    private long deadline = 0;

    public XferTimer(XferBase xfer)
    {
        super("File transfer timer");
        this.xfer = xfer;
        // A daemon thread, so a timer that is armed or idle does not keep the program running.
        setDaemon(true);
    }

    /** Seconds a host operation may take. */
    public synchronized void setInterval(int seconds)
    {
        // Takes effect at the next startTimer. A deadline that is already armed keeps its time.
        intervalSeconds = seconds;
    }

    public synchronized int getInterval()
    {
        return intervalSeconds;
    }

    /** Arms the timer for one interval from now. */
    public synchronized void startTimer()
    {
        // With 20 seconds the deadline is now plus 20000 ms. An interval of zero or less leaves
        // the timer disarmed.
        deadline = System.currentTimeMillis() + 1000L * Math.max(intervalSeconds, 0);
        armed = intervalSeconds > 0;
        notifyAll();
    }

    /** Disarms the timer. */
    public synchronized void cancelTimer()
    {
        armed = false;
        notifyAll();
    }

    /** Ends the timer thread. */
    public synchronized void stopIt()
    {
        stopped = true;
        armed = false;
        notifyAll();
    }

    public void run()
    {
        while (true)
        {
            synchronized (this)
            {
                try
                {
                    while (!stopped && !armed)
                        wait();
                    if (stopped)
                        return;
                    long wait = deadline - System.currentTimeMillis();
                    if (wait > 0)
                    {
                        // startTimer, cancelTimer or stopIt wake this early. The loop then checks
                        // again, so a restart moves the deadline and a cancel goes back to waiting
                        // for the next arming.
                        wait(wait);
                        continue;
                    }
                    // Cleared before the call so that each arming times out at most once.
                    armed = false;
                }
                catch (InterruptedException e)
                {
                    // An interrupt ends the thread, just as stopIt does.
                    return;
                }
            }
            // Called outside the lock, so other threads can start or cancel the timer during
            // timeOut without blocking.
            xfer.timeOut();
        }
    }
}
