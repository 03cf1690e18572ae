package com.ibm.sqlassist.common;

import javax.swing.SwingUtilities;

/**
 * As soon as it is made, runs construct on a thread of its own and then finished on the event dispatching thread, for
 * work (such as connecting to a database) that must not block the user interface. get waits
 * for and returns the value of construct. returnValue is where the work reports what went wrong
 * (an exception) or how it ended, for finished to examine.
 */
public abstract class SwingWorker
{
    /** Set by the work to report its outcome apart from the value (e.g. the exception it met). */
    public Object returnValue;

    private Object value;
    private Thread thread;

    /** Compute the value; runs on the worker thread. */
    public abstract Object construct();

    /** Called on the event dispatching thread after construct has returned. */
    public void finished()
    {
    }

    protected synchronized Object getValue()
    {
        return value;
    }

    private synchronized void setValue(Object v)
    {
        value = v;
    }

    public SwingWorker()
    {
        final Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };
        Runnable doConstruct = new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    // thread is cleared under the lock even when construct throws. Otherwise get
                    // would keep joining and interrupt would still find a thread.
                    synchronized (SwingWorker.this) {
                        thread = null;
                    }
                }
                // finished is queued only after construct returns normally. If construct throws,
                // the exception ends the worker thread and finished is not called.
                SwingUtilities.invokeLater(doFinished);
            }
        };
        thread = new Thread(doConstruct, "SQLAssist worker");
        // The work starts as soon as the worker is made; the callers create a worker to run it.
        thread.start();
    }

    /** Interrupts the worker thread. */
    public synchronized void interrupt()
    {
        if (thread != null)
            thread.interrupt();
        // With thread cleared, get returns at once with whatever value is set so far, usually
        // null.
        thread = null;
    }

    /** Waits for construct to finish and returns its value (null when interrupted). */
    public Object get()
    {
        while (true)
        {
            Thread t;
            synchronized (this)
            {
                t = thread;
            }
            // Return without waiting when the work is done or the thread has ended. Also return
            // when get is called from the worker itself, where join would never return.
            if (t == null || t == Thread.currentThread() || !t.isAlive())
                return getValue();
            try
            {
                t.join();
            }
            catch (InterruptedException e)
            {
                // The interrupt flag is set again so the caller can still see that it was
                // interrupted.
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
