/*
 * Fans out ECL events from one owner to listener objects, wrapping each listener in an
 * EventHandler subclass chosen by the dispatcher's event type string. Handlers whose isSyncHandler
 * is true sit in syncHandlers and have processEvent called directly on the dispatching thread; the
 * rest sit in asyncHandlers and get events queued through addEvent for worker threads to process
 * later. Listener changes, dispatch and dispose are synchronized on the dispatcher, and after
 * dispose the lists are null and the disposed flag makes add, remove and dispatch return early. A
 * static table maps trace names to levels, and most methods read it through getTraceLevel with the
 * event type to decide whether to write entry and exit trace records.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The EventDispatcher class provides the basic event handling functions needed
 * for anything in the ECL to deliver events to the listeners of the product.
 */

public class EventDispatcher
{
    /**
     * Set to null by dispose; handlerStopped tests for null here rather than reading the disposed
     * flag.
     */
    protected Vector asyncHandlers;

    private Vector syncHandlers;

    protected Object owner;

    protected ECLSession session;

    protected String eventType;

    protected boolean disposed = false;

    protected ECLLogInterface logRASObj = null;

    /**
     * Taken from the runtime class, so a subclass writes trace records under its own name.
     */
    protected String className = this.getClass().getName();

    /**
     * Copied into each OIAEventHandler that createListener builds, and pushed to existing ones by
     * setOIAEventDelay.
     */
    protected long delayIfNotInContentionResolutionMode = 0;

    /**
     * Shared by all dispatchers: keys are trace names, values are Integer levels where 0 means
     * off.
     */
    private static Hashtable rasTable;
    /**
     * True whenever the PS event trace level was last set to 1 or more through setTraceLevel.
     */
    protected static boolean PStrace;
    
    static
    {
       try {
         rasTable = new Hashtable(5);
         // Every known trace name starts at level 0, so getTraceLevel works for them before any
         // setTraceLevel call.
         rasTable.put(ECLSession.SESSION_TRACE_OIA_EVENT, new Integer(0));
         rasTable.put(ECLSession.SESSION_TRACE_PS_EVENT, new Integer(0));
         rasTable.put(ECLSession.SESSION_TRACE_COMM_EVENT, new Integer(0));
         rasTable.put(ECLSession.SESSION_TRACE_SCREENRECO_EVENT, new Integer(0));
         rasTable.put(ECLSession.SESSION_TRACE_SCREENRECODBG_EVENT, new Integer(0));
       }
       catch (Exception e)
       {
          e.printStackTrace();
       }
    }
   
    public EventDispatcher(Object parent, String eType, ECLSession session)
    {
        int rasTraceLevel = 0;
        // The event type string is looked up as a trace name; construction traces only at level 1
        // or higher.
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eType)) >= 1);

        eventType = eType;
        this.session = session;

        // Must run before any trace call, since logRASObj stays null until this creates it.
        init_RAS();

        if (rasTracing)
            logRASObj.traceEntry(className, "EventDispatcher", new StringBuffer().append(parent.toString()).append(", ").append(eType).toString());

        owner = parent;
        asyncHandlers = new Vector(12);
        syncHandlers = new Vector(6);

        if (rasTracing)
            logRASObj.traceExit(className, "EventDispatcher", "");
    }

    /**
     * Stores the delay for handlers created later, then walks both lists and updates only the
     * OIAEventHandler instances, skipping the rest.
     */
    public synchronized void setOIAEventDelay(long delay)
    {
        delayIfNotInContentionResolutionMode = delay;

        {
            Enumeration handlers = syncHandlers.elements();
            EventHandler listener = null;

            while (handlers.hasMoreElements())
            {
                listener = (EventHandler) handlers.nextElement();
                if (!(listener instanceof OIAEventHandler))
                    continue;
                ((OIAEventHandler)listener).setDelay(delay);
            }
        }
        {
            Enumeration handlers = asyncHandlers.elements();
            EventHandler listener = null;

            while (handlers.hasMoreElements())
            {
                listener = (EventHandler) handlers.nextElement();
                if (!(listener instanceof OIAEventHandler))
                    continue;
                ((OIAEventHandler)listener).setDelay(delay);
            }
        }
    }

    /**
     * Each handler's dispose receives a stop event; per EventHandler.dispose, only async handlers
     * not yet terminated queue it. A second call returns at once.
     */
    public synchronized void dispose()
    {
        if (disposed)
            return;


        {
            Enumeration handlers = syncHandlers.elements();

            while (handlers.hasMoreElements())
                ((EventHandler) handlers.nextElement()).dispose(new ECLStopEvent(
                        owner, 1));
        }
        {
            Enumeration handlers = asyncHandlers.elements();

            while (handlers.hasMoreElements())
                ((EventHandler) handlers.nextElement()).dispose(new ECLStopEvent(
                        owner, 1));
        }
        // The lists are emptied before worker threads process the queued stop events, so
        // handlerStopped later finds asyncHandlers null and does nothing.
        asyncHandlers.removeAllElements();
        syncHandlers.removeAllElements();
        asyncHandlers = null;
        syncHandlers = null;
        owner = null;
        disposed = true;

    }

    /**
     * Returns true when obj already has a handler (matched by identity, so no duplicate is made)
     * or a new one was filed, and false when disposed or the event type has no handler class. The
     * disposed return skips the exit trace.
     */
    public synchronized boolean addListener(Object obj)
    {
        int  rasTraceLevel = 0;
        EventHandler currentThread;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 1);
        boolean retval = false;

        if (rasTracing)
            logRASObj.traceEntry(className, "addListener", obj.toString());        

        if (disposed)
            return retval;
        else
        {
            currentThread = locateHandler(obj);
            if (currentThread != null)
                return true;

            retval = true;
            // Null here means the event type string matched none of the handler classes.
            currentThread = createListener(obj);
            if (currentThread != null)
            {
                // Base EventHandler reports false, so a handler lands in syncHandlers only if its
                // subclass says so.
                if (currentThread.isSyncHandler())
                    syncHandlers.addElement(currentThread);
                else
                    asyncHandlers.addElement(currentThread);
            }
            else
                retval = false;
        }
        if (rasTracing)
            logRASObj.traceExit(className, "addListener", String.valueOf(retval));

        return retval;
    }

    /**
     * A sync handler receives the stop event at once and leaves its list here. An async handler
     * gets the stop event queued and also leaves asyncHandlers here, before its worker thread
     * has processed that event.
     */
    public synchronized void removeListener(Object obj)
    {
        int rasTraceLevel = 0;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 1);
        
        if (rasTracing)
        	logRASObj.traceEntry(className, "removeListener", obj.toString());

        if (disposed)
            return;

        // The stop event is built before the lookup, even when obj has no handler.
        ECLStopEvent stopEvent = new ECLStopEvent(owner, 1);
        EventHandler currentThread = locateHandler(obj);

        if (currentThread != null)
        {
            if (currentThread.isSyncHandler())
            {
                currentThread.processEvent(stopEvent);
                syncHandlers.removeElement(currentThread);
            }
            else
            {
                // Goes through the single-handler dispatchEvent, whose addEvent puts the stop
                // event at the front of that handler's queue; the handler leaves the list here,
                // before its worker has processed the event.
                dispatchEvent(stopEvent, currentThread);
                asyncHandlers.removeElement(currentThread);
            }
        }

        if (rasTracing)
            logRASObj.traceExit(className, "removeListener", "");
    }

    /**
     * Called from a worker thread once a handler has processed its stop event; the null check
     * covers a dispatcher already disposed.
     */
    public synchronized void handlerStopped(EventHandler cHandler)
    {
        if (asyncHandlers != null)
            asyncHandlers.removeElement(cHandler);
    }

    /**
     * Maps the event type string to a handler class; the EventHandler constructor registers each
     * new handler with the shared thread manager.
     */
    protected EventHandler createListener(Object obj)
    {
        int rasTraceLevel = 0;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 1);

        if (rasTracing)
            logRASObj.traceEntry(className, "createListener", obj.toString());

        EventHandler handler = null;

        if (eventType.equals("ECLCommEvent"))
            handler = new CommEventHandler(obj, this);
        else if (eventType.equals("ECLOIAEvent"))
        {
            handler = new OIAEventHandler(obj, this);
            ((OIAEventHandler)handler).setDelay(delayIfNotInContentionResolutionMode);
        }
        else if (eventType.equals("ECLPSEvent"))
            handler = new PSEventHandler(obj, this);
        else if (eventType.equals("ECLScreenRecoEvent"))
            handler = new RecoEventHandler(obj, this);
        else if (eventType.equals("ECLRecoDebugEvent"))
            handler = new RecoDebugEventHandler(obj, this);

        if (rasTracing)
            logRASObj.traceExit(className, "createListener", (handler != null ? handler.toString() : "null"));

        return handler;
    }

    /**
     * Traces only at level 3 or higher. Sync handlers run first, in the order added, on the
     * caller's thread while this lock is held; only after all have returned is the event appended
     * to each async handler's queue.
     */
    public synchronized void dispatchEvent(ECLEvent eventIn)
    {
        int rasTraceLevel = 0;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 3);

        if (rasTracing)
            logRASObj.traceEntry(className, "dispatchEvent", eventIn.toString());

        if (disposed)
            return;
        else
        {
            if (!syncHandlers.isEmpty())
                syncDispatch(eventIn);

            if (!asyncHandlers.isEmpty())
            {
                Enumeration handlers = asyncHandlers.elements();

                while (handlers.hasMoreElements())
                {
                    ((EventHandler) handlers.nextElement()).addEvent(eventIn);
                    // Written once per async handler that received the event.
                    if (rasTracing)
                        logRASObj.traceExit(className, "asyncDispatch", "");
                }
            }
        }

        if (rasTracing)
            logRASObj.traceExit(className, "dispatchEvent", "");
    }

    private synchronized void syncDispatch(ECLEvent eventIn)
    {
        int rasTraceLevel = 0;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 3);

        if (rasTracing)
            logRASObj.traceEntry(className, "syncDispatch", eventIn.toString());
        Enumeration handlers = syncHandlers.elements();

        while (handlers.hasMoreElements())
            ((EventHandler) handlers.nextElement()).processEvent(eventIn);

        if (rasTracing)
            logRASObj.traceExit(className, "syncDispatch", "");
    }

    /**
     * Queues to one handler only and does not test the disposed flag.
     */
    protected synchronized void dispatchEvent(ECLEvent eventIn,
            EventHandler handler)
    {
        int rasTraceLevel = 0;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 3);

        if (rasTracing)
            logRASObj.traceEntry(className, "dispatchEvent", new StringBuffer().append(eventIn.toString()).append(", ").append(handler.toString()).toString());

        handler.addEvent(eventIn);

        if (rasTracing)
            logRASObj.traceExit(className, "dispatchEvent", "");
    }

    /**
     * Compares listeners by identity, searching syncHandlers before asyncHandlers; the found flag
     * stops both loops, so a match in the sync list skips the async loop entirely.
     */
    protected synchronized EventHandler locateHandler(Object obj)
    {
        int rasTraceLevel = 0;
        boolean rasTracing = ((rasTraceLevel = getTraceLevel(eventType)) >= 1);

        if (rasTracing)
            logRASObj.traceEntry(className, "locateHandler", obj.toString());

        EventHandler hand = null;
        boolean found = false;

        {
            Enumeration handlers = syncHandlers.elements();

            while (!found && handlers.hasMoreElements())
            {
                hand = (EventHandler) handlers.nextElement();
                if (hand.listeningObject() == obj)
                    found = true;
            }
        }
        {
            Enumeration handlers = asyncHandlers.elements();

            while (!found && handlers.hasMoreElements())
            {
                hand = (EventHandler) handlers.nextElement();
                if (hand.listeningObject() == obj)
                    found = true;
            }
        }

        if (rasTracing)
            logRASObj.traceExit(className, "locateHandler", (found ? hand.toString() : "null"));

        // hand still holds the last element examined when nothing matched, so only the found flag
        // decides the result.
        return ((found) ? hand : null);
    }
    private void init_RAS()
    {
        // The log is named from the event type and the session name, so the constructor needs a
        // non-null session.
        logRASObj = ECLTrace.CreateLog("Host Access Class Library", eventType, session.GetName());
    }
    
	/**
	 * Flags for turning on and off RAS are set via the setTraceLevel method at the appropriate level. 
	 * To support this, a static hashtable is used:
	 *
	 * rasTable contains a list of objects. Each object corresponds to a specific RAS flag.
	 *
	 * The name shall correspond to the static final string defined naming the above flag. The value
	 * of the HashTable entry is an integer. If set to 0, then off. > 0 means possible values. 
	 * If the PS event trace level is 1 or greater, the boolean PStrace is set to true.
	 */
	
	public static void setTraceLevel(String name, int value)
	{
	    // Any name is accepted, including new keys; since dispatchers read levels per call rather
	    // than caching them, a change takes effect on their next trace check.
	    rasTable.put(name, new Integer(value));
	    
	    if (name.equals(ECLSession.SESSION_TRACE_PS_EVENT))
	    {
	    	// Example: a PS event level of 2 sets PStrace true, and a level of 0 sets it false.
	    	PStrace = ((value >= 1) ? true : false);	    	
	    }
	}
	
	public static int getTraceLevel(String name)
	{
	    int rm =0;
	    
	    // A name absent from the table makes get return null, and the unboxing then throws
	    // NullPointerException.
	    rm = ((Integer)rasTable.get(name)).intValue();
	    return (rm);
	}
	

}
