package com.ibm.eNetwork.ECL;

/**
 * A thread manager: runs jobs on a pool of worker threads (ThreadManager) or on threads started
 * when a job's socket is ready (ThreadManagerNative). Implementations are threads.
 */
public interface ThreadManagerIntf
{
    /** Adds a job; it runs whenever it needs to. */
    public void addJob(Job job);

    /** Removes a job; it does not run again (a running job finishes its current run). */
    public void removeJob(Job job);

    /** Tells the manager the job has work to do now. */
    public void jobCanRun(Job job);

    /** Stops the manager. */
    public void kill();

    /** Returns true while the manager's thread runs. */
    public boolean isAlive();
}
