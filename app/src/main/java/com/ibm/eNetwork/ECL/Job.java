package com.ibm.eNetwork.ECL;

/**
 * A unit of work run by a thread manager (ThreadManager or ThreadManagerNative). A job does not
 * own a thread: the manager hands it to a worker thread whenever it needs to run, calls execute
 * once, and takes the thread back when execute returns (the job "yields"). Between runs the
 * manager polls needToRun (ThreadManager) or waits for the job's socket (ThreadManagerNative).
 * The manager keeps its bookkeeping for the job in the JobContext.
 */
public abstract class Job
{
    /**
     * This counter is shared by all jobs. It is only changed under the Job.class lock, so no two
     * jobs get the same jobno.
     */
    private static int jobCount = 0;

    /** The manager's state for this job; set by the manager when the job is added. */
    public JobContext context = null;

    /** The yielded queue level the job waits in (0 is polled most often). */
    public int yieldLevel = 0;

    /** A number identifying the job in messages. */
    public int jobno;

    /** The highest yielded queue level (the number of levels of the manager). */
    private int maxYieldLevel = 0;

    public Job()
    {
        synchronized (Job.class)
        {
            // Numbers start at 1 and count up in the order jobs are constructed.
            jobno = ++jobCount;
        }
    }

    /**
     * Sets the highest yielded queue level this job may go down to; it must not exceed the
     * number of levels of the thread manager.
     */
    public void setMaxYieldLevel(int level)
    {
        // A negative level is clamped to 0. A job whose yieldLevel is already deeper is pulled up
        // to the new limit.
        maxYieldLevel = (level < 0) ? 0 : level;
        if (yieldLevel > maxYieldLevel)
            yieldLevel = maxYieldLevel;
    }

    public int getMaxYieldLevel()
    {
        return maxYieldLevel;
    }

    /**
     * Puts the job back in the level polled most often (it had work to do).
     */
    public void resetYieldLevel()
    {
        // yieldLevel is public and can also be set directly, which skips the limit kept by these
        // methods.
        yieldLevel = 0;
    }

    /**
     * Moves the job one level down (it had nothing to do), so it is polled less often; it stops
     * at the highest level.
     */
    public void incrYieldLevel()
    {
        // The limit starts at 0, so this does nothing until setMaxYieldLevel is called. With a
        // limit of 3, the level goes 0, 1, 2, 3 and then stays at 3.
        if (yieldLevel < maxYieldLevel)
            yieldLevel++;
    }

    public JobContext getContext()
    {
        return context;
    }

    public void setContext(JobContext context)
    {
        this.context = context;
    }

    /**
     * Does one piece of the job's work on the worker thread. It must not block.
     */
    public abstract void execute() throws Throwable;

    /**
     * Tells the manager whether the job has work to do now (for example, data to read).
     */
    public boolean needToRun() throws Throwable
    {
        // By default the job never asks to run on its own.
        return false;
    }

    /**
     * Called when execute has thrown, before the manager takes the thread back.
     */
    public void cleanup()
    {
    }

    /**
     * Returns the socket descriptor the job waits on (ThreadManagerNative), or -1.
     */
    public int getFd()
    {
        // The default -1 means the job has no socket to wait on.
        return -1;
    }
}
