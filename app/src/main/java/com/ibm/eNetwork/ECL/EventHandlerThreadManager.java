package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.HODThread;

import java.util.Vector;

/**
 * Shares a bounded pool of EventThreads across all EventHandlers. The pool aims for about one
 * thread per 10 handlers, plus one, and stays between minEventThreads and maxEventThreads.
 */
class EventHandlerThreadManager
{
    static final int eventHandlersPerThread = 10;

    static final int maxEventThreads = 10;

    static final int minEventThreads = 5;

    int lastEventHandlerServiced = 0;

    Vector waiters = new Vector();

    Object waitersMonitor = new Object();

    Vector workerThreads = new Vector();

    Vector eventHandlers = new Vector();

    boolean eventAdded = false;

    EventHandlerThreadManager(int n)
    {
        for (int i = 0; i < n; i++)
            workerThreads.addElement(new EventThread(this, i));
    }

    public synchronized void newEventHandler(EventHandler handler)
    {
        eventHandlers.addElement(handler);
        int tmpWorkerThreads = workerThreads.size();
        // Grows the pool when handlers/10 + 1 exceeds the thread count, up to 10 threads, and only
        // if no thread is idle. Example: the 20th handler gives 20/10 + 1 = 3, so a third thread
        // is added when only 2 exist.
        if (tmpWorkerThreads != maxEventThreads
                && eventHandlers.size() / eventHandlersPerThread + 1 > tmpWorkerThreads)
            synchronized (waitersMonitor)
            {
                if (waiters.size() == 0)
                    workerThreads.addElement(new EventThread(this,
                            tmpWorkerThreads));
            }
    }

    public synchronized void deleteEventHandler(EventHandler handler)
    {
        eventHandlers.removeElement(handler);
        // Keeps the round-robin cursor inside the shrunken list. If it pointed just past the end,
        // it moves back one step, but not below 0.
        if (lastEventHandlerServiced == eventHandlers.size()
                && --lastEventHandlerServiced < 0)
            lastEventHandlerServiced = 0;
    }

    public void addEvent()
    {
        // Some thread needs to wake up and handle this new event
        // or we need to create a new thread and maybe we do
        // both.
        synchronized (waitersMonitor)
        {
            // This flag covers an event posted while no thread is waiting: the next thread to call
            // waitTillNotified sees it and rescans at once instead of sleeping.
            eventAdded = true;
            if (waiters.size() > 0)
                waitersMonitor.notify();
            else
                // there are no free threads, can we allocate a new one?
                if (workerThreads.size() < minEventThreads)
                workerThreads
                        .addElement(new EventThread(this, workerThreads.size()));
        }
    }

    public synchronized EventHandler isWorkAvailable(EventThread caller)
    {
        // This routine is called by a EventThread to find out
        // if any EventHandlers have events to process.
        // If this routine returns null, the EventThread has
        // to go to sleep. Before it does so however, it will
        // hand itself off to this routine for possible
        // choice as a spare thread.

        // First search the event handlers for one that has stuff in it's
        // event Q.

        int handlerCount = eventHandlers.size();
        if (handlerCount > 0)
        {
            // Round-robin scan starting after the last handler served, so one busy handler cannot
            // keep the others waiting. The loop covers each handler at most once.
            int start = lastEventHandlerServiced;
            do
            {
                lastEventHandlerServiced++;
                lastEventHandlerServiced %= handlerCount;
                EventHandler eH = (EventHandler) eventHandlers.elementAt(lastEventHandlerServiced);
                if (eH.needToService())
                    return eH;
            }
            while (lastEventHandlerServiced != start);
        }
        // An idle thread retires only when the pool is above 5 threads and larger than handlers/10
        // + 1. Example: 12 handlers with 7 threads gives 12/10 + 1 = 2, which is less than 7, so
        // the caller retires.
        if (workerThreads.size() > minEventThreads) // worker thread is no longer
            // needed
        {
            if (handlerCount / eventHandlersPerThread + 1 < workerThreads
                    .size()) // ok to remove it
            {
                workerThreads.removeElement(caller);
                caller.threadActive = false;
            }
        }

        return null;
    }

    class EventThread extends HODThread
    {
        private boolean threadActive = false;

        EventHandlerThreadManager threadManager = null;

        /**
         * The constructor blocks until run() has started and signalled, so the new thread is live
         * when the constructor returns.
         */
        EventThread(EventHandlerThreadManager ehThreadManager, int index)
        {
            this.threadManager = ehThreadManager;
            try
            {
                super.setName("EventThread_" + index);
            }
            catch (Throwable t)
            {
            }
            this.start();
            waitForInit();
        }

        private synchronized void waitForInit()
        {
            // If run() already set the flag, return at once. Otherwise the notify in run() would
            // come before this wait and the wait would never end.
            if (threadActive)
                return;
            try
            {
                this.wait();
            }
            catch (InterruptedException ie)
            {
            }
        }

        public void waitTillNotified() throws ThreadDeath
        {
            synchronized (waitersMonitor)
            {
                if (eventAdded)
                    eventAdded = false;
                else
                {
                    waiters.addElement(this);
                    try
                    {
                        // The 15-minute timeout lets an idle thread wake and rescan even with no
                        // notify.
                        waitersMonitor.wait(900000);
                    }
                    catch (Throwable t)
                    {
                        // On ThreadDeath the thread removes itself from both lists before
                        // rethrowing, so the pool never counts a dead thread. Other throwables are
                        // ignored.
                        if (t instanceof ThreadDeath)
                        {
                            waiters.removeElement(this);
                            workerThreads.removeElement(this);
                            throw ((ThreadDeath) t);
                        }
                    }
                    waiters.removeElement(this);
                }
            }
        }

        public void run()
        {
            this.threadActive = true;
            synchronized (this)
            {
                this.notify();
            }
            while (true)
            {
                EventHandler eH = null;
                eH = threadManager.isWorkAvailable(this);
                if (eH != null)
                {
                    // this thread has work to do
                    eH.dispatchEvent();
                    // Releases the claim so that any thread can take the next event; one event is
                    // handled per claim.
                    eH.deService();
                }
                else if (threadActive) // we have no more work to do, wait
                // to be woken up to service another
                // request or expire.
                    waitTillNotified();
                else
                // someone told this thread to exit
                {
                    return;
                }
            }
        }
    }
}
