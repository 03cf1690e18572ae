/*
 * Queues presentation-space, error and stop events for one listener and delivers them to it.
 * addEvent coalesces the queue: a stop event empties it and takes the front, consecutive PS events
 * of the same type are merged into the pending tail event, and each queued event is announced to
 * the thread manager. processEvent later delivers each event through either the ECLPSListener or
 * the ECLPSNotify interface, chosen once in the constructor.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

//-----------------------------------------------------------------------------
class PSEventHandler extends EventHandler
{
    boolean isListener;

    public PSEventHandler(Object psListener, EventDispatcher dispatcher)
    {
        super(psListener, dispatcher);
        // Fixed at construction; a listener that is not an ECLPSListener is later cast to
        // ECLPSNotify.
        isListener = psListener instanceof ECLPSListener;
    }


    public synchronized void addEvent(ECLEvent event)
    {

        if (event instanceof ECLStopEvent)
        {
            // A stop event discards every pending event, so the listener receives it next.
            eventQ.removeAllElements();
            eventQ.insertElementAt(event, 0);
            
        } 
        else if (threadTerminated == true) 
        {
            // Once the handler thread has ended, non-stop events are ignored without notifying the
            // thread manager.
            return;
        }
        else if (event instanceof ECLErrorEvent)
        {
            eventQ.addElement(event);
        }
        else if (eventQ.isEmpty() == true)
        {    
            eventQ.insertElementAt(event, 0);
        }
        else
        {
            ECLPSEvent psEvent = (ECLPSEvent)event;
            Object last;
            ECLPSEvent  lastNobj;

            // A pending stop event at the tail blocks every later PS event.
            last = eventQ.elementAt(eventQ.size()-1);
            if (last instanceof ECLStopEvent) 
              return;

            lastNobj = (last instanceof ECLPSEvent) ? (ECLPSEvent)last : null;

            // Example: a pending tail of 4..7 and a new event of 2..5 leave the tail at 2..7; the
            // new event is dropped and the thread manager is not notified again.
            if (lastNobj != null && lastNobj.GetType() == psEvent.GetType())
            { 
                // merge into the pending event of the same type
                if (psEvent.GetStart() < lastNobj.GetStart())
                   lastNobj.SetStart(psEvent.GetStart());

                if (psEvent.GetEnd() > lastNobj.GetEnd())
                   lastNobj.SetEnd(psEvent.GetEnd());

                return;
            }
            else
            {
                // A different type, or a non-PS tail such as an error event, starts a new queue
                // entry.
                eventQ.addElement(event);
            }
        }

        eventHandlerThreadManager.addEvent();
    }


    protected boolean processEvent(ECLEvent event)
    {
       
        if (listener == null || threadTerminated == true)
            return false;
        
        if (isListener)  
          return processPSEvent(event);
        else
          return processNotifyEvent(event);
       
    } 

    protected boolean processNotifyEvent(ECLEvent event)
    {         
        ECLPS       ps = null;
        
        
        try
        {
          // A source that is not an ECLPS is reported on standard output and ps stays null.
          ps = (ECLPS)event.GetSource();
        }
        catch(Exception e)
        {
            System.out.println("Exception at top of PSEH.processEvent()");
        }

        ECLPSNotify psListener = (ECLPSNotify)listener;        

        if (event instanceof ECLPSEvent)
        {
            ECLPSEvent psEvent = (ECLPSEvent) event;
            if (psListener == null)
                System.out.println(toString() + "psListener is null");
                
            try
            {
                // Receives only the PS, not the event's start and end; listener exceptions are
                // caught here but not for error or stop notifications.
                psListener.NotifyEvent(ps);
            }
            catch (Exception e)
            {
                System.out.println(toString() + "PSListener took an Exception!");
                e.printStackTrace();
            }
        }
        else if (event instanceof ECLErrorEvent)
        {
            psListener.NotifyError(ps, ((ECLErrorEvent)event).errorEvent());
        }
        else if (event instanceof ECLStopEvent)
        {
          psListener.NotifyStop(ps, ((ECLStopEvent)event).getReasonCode());
        }
        
        return false;
    }

    protected boolean processPSEvent(ECLEvent event)
    {         
        ECLPSListener psListener = null;
        ECLPS       ps = null;
        
        try
        {
          psListener = (ECLPSListener)listener;
          ps = (ECLPS)event.GetSource();
        }
        catch(Exception e)
        {
            System.out.println("Exception at top of PSEH.processEvent()");
        }
        
        if (event instanceof ECLPSEvent)
        {
            ECLPSEvent psEvent = (ECLPSEvent) event;
            if (psListener == null)
                System.out.println(toString() + "psListener is null");
                
            try
            {
                // Passes the whole event, so this listener sees the merged start and end range.
                psListener.PSNotifyEvent(psEvent);
            }
            catch (Exception e)
            {
                System.out.println(psListener.toString() + ": psListener took an Exception!");
                e.printStackTrace();
            }
        }
        else if (event instanceof ECLErrorEvent)
        {
            psListener.PSNotifyError(ps, ((ECLErrorEvent)event).errorEvent());
        }
        else if (event instanceof ECLStopEvent)
        {
            psListener.PSNotifyStop(ps, ((ECLStopEvent)event).getReasonCode());
        }
        
        return false;
    }

} // end class
