/*
 * Holds one listener and a queue of events for it, serviced by worker threads from one static
 * EventHandlerThreadManager shared by all handlers. The constructor registers the handler with the
 * manager and addEvent signals it; a worker claims the handler through needToService, runs
 * dispatchEvent to take and process one event, then releases it with deService. Subclasses supply
 * processEvent; after a stop event is processed, the handler drops its listener, clears its queue
 * and unregisters from both its dispatcher and the manager.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

import java.util.Vector;

/**
 * The EventHandler class provides the basic event handling functions needed for
 * anything in the ECL that processes events.
 */
public class EventHandler
{

    static EventHandlerThreadManager eventHandlerThreadManager = null;

    private static Object topOfEventHandlerPile = new Object();

    protected Object listener;

    protected Vector eventQ;

    private boolean syncHandler;

    protected boolean threadTerminated;

    private EventDispatcher dispatcher;

    boolean beingServiced = false;

    static
    {
        // Starts with no worker threads; the manager adds threads as events arrive and none are
        // waiting.
        eventHandlerThreadManager = new EventHandlerThreadManager(0);
    }

    public EventHandler(Object listener, EventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
        threadTerminated = false;
        this.listener = listener;
        eventQ = new Vector(32);
        syncHandler = false;
        eventHandlerThreadManager.newEventHandler(this);
    }

    synchronized boolean isServiced()
    {
        return beingServiced;
    }

    /**
     * Checking and setting beingServiced in one synchronized step means only one worker claims a
     * handler at a time, so its events are processed in queue order.
     */
    synchronized boolean needToService()
    {
        boolean retVal = false;

        if (eventQ.size() != 0 && !beingServiced)
        {
            retVal = true;
            beingServiced = true;
        }
        return (retVal);
    }

    synchronized void deService()
    {
        beingServiced = false;
    }

    public boolean isSyncHandler()
    {
        return syncHandler;
    };

    public Object listeningObject()
    {
        return listener;
    }

    /**
     * Sync handlers and already-terminated ones are ignored, and setting threadTerminated first
     * means repeat calls queue only one stop event.
     */
    public synchronized void dispose(ECLStopEvent event)
    {
        if (!syncHandler && !threadTerminated)
        {
            threadTerminated = true;
            addEvent(event);
        }
    }

    public synchronized void addEvent(ECLEvent eventIn)
    {
        // A stop event goes ahead of pending events; once processed, the queue is cleared, so
        // events still pending are dropped.
        if (eventIn instanceof ECLStopEvent)
            eventQ.insertElementAt(eventIn, 0);
        else
            eventQ.addElement(eventIn);

        eventHandlerThreadManager.addEvent();
    }

    protected synchronized ECLEvent getEvent()
    {
        // firstElement throws on an empty queue, which is why dispatchEvent tests isEmpty first.
        ECLEvent future = (ECLEvent) eventQ.firstElement();

        eventQ.removeElement(future);
        return future;
    }

    protected boolean processEvent(ECLEvent eventIn)
    {
        return false;
    }

    void dispatchEvent()
    {
        if (eventQ.isEmpty())
            return;
        ECLEvent eventIn = getEvent();

        // After a stop event the listener is null, so any event still dequeued is discarded
        // unprocessed.
        if (listener == null)
            return;
        else
        {
            try
            {
                processEvent(eventIn);
                if (eventIn instanceof ECLStopEvent)
                {
                    listener = null;
                    threadTerminated = true;
                    eventQ.removeAllElements();
                    dispatcher.handlerStopped(this);
                    eventHandlerThreadManager.deleteEventHandler(this);
                }
            }
            catch (Exception exc)
            {
                // Exceptions from processEvent are printed and swallowed; if the failing event is
                // a stop event, the unregistering steps after processEvent are not reached.
                System.out.println("EventHandler Subclass took an Exception --> " + exc.toString());
                System.out.println("     ----> Event = " + eventIn.toString());
                exc.printStackTrace();
            }
        }
    }
}
