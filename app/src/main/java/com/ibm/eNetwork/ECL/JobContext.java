package com.ibm.eNetwork.ECL;

/**
 * What a thread manager keeps for one job: its state, the queue it is in (and its link in that
 * queue) and the request pending for it. All fields are read and written with the context
 * locked.
 *
 * States: 0 runnable, 1 running, 2 yielded, 3 running and asked to run again (jobCanRun),
 * 4 can run, 5 stopped, 6 stopped while running (stop pending the yield), 7 waiting for its
 * socket (ThreadManagerNative).
 * Queue states: 0 in no queue, 1 can-run queue, 2 runnables, 3 running jobs, 4 a yielded queue.
 */
public class JobContext
{
    /** When true, every state change is recorded in stateBuf, for debugging. */
    public static final boolean STATEBUF = false;

    /**
     * state and qstate hold the codes listed in the class comment; a byte is wide enough for all
     * of them.
     */
    public byte state = 0;
    public byte qstate = 0;
    /** The request queued for the manager thread, 0 for none (ThreadManager.ADD_JOB ...). */
    public byte request = 0;
    /** Set when a job stopped while running is added again before it yielded. */
    public boolean restarted = false;
    /** Set when the job was removed (ThreadManagerNative). */
    public boolean stoppedWasSet = false;
    /** Set when the job was asked to run while it waited in a yielded queue. */
    public boolean promoteFromYieldToCanRunQ = false;
    /** The link of the job in the queue it is in. */
    public TMLink linkInQ = null;
    /** History of the states, filled only when STATEBUF is true. */
    public StringBuffer stateBuf = new StringBuffer();

    public JobContext()
    {
    }

    public void setState(byte state)
    {
        this.state = state;
        // STATEBUF is a compile-time constant, so when it is false the appends are compiled out.
        // When it is true, stateBuf grows with every change and is never trimmed.
        if (STATEBUF)
            stateBuf.append("s" + state + " ");
    }

    public void setState(byte state, byte qstate, TMLink linkInQ)
    {
        // State, queue and link are set in one call so they cannot disagree about which queue the
        // job is in.
        this.state = state;
        this.qstate = qstate;
        this.linkInQ = linkInQ;
        if (STATEBUF)
            stateBuf.append("s[" + state + "," + qstate + "] ");
    }
}
