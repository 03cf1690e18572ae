/*
 * Queues screen-recognition events for one ECLRecoNotify listener and delivers them, reporting
 * matches, errors and stops through its three callbacks.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

//-----------------------------------------------------------------------------
class RecoEventHandler extends EventHandler
{

    public RecoEventHandler(Object recoListener, EventDispatcher dispatcher)
    {
        super(recoListener, dispatcher);
    }

    protected boolean processEvent(ECLEvent event)
    {
        ECLScreenDesc sd = null;
        
        try
        {
          // Cast failures are swallowed silently, leaving sd null for the callbacks.
          sd = (ECLScreenDesc)event.GetSource();
        }
        catch(Exception e)
        {
        }

        ECLRecoNotify listener = (ECLRecoNotify)this.listener;        

        if (event instanceof ECLScreenRecoEvent)
        {
            ECLScreenRecoEvent ev = (ECLScreenRecoEvent) event;
            if (listener == null)
                System.out.println(toString() + "screenListener is null");
                
            try
            {
                listener.NotifyEvent(ev.ps, sd);
            }
            catch (Exception e)
            {
                System.out.println(toString() + "RecoEventHandler took an Exception!");
                e.printStackTrace();
            }
        }
        else if (event instanceof ECLScreenRecoErrorEvent)
        {
            ECLScreenRecoErrorEvent e = (ECLScreenRecoErrorEvent) event;
            listener.NotifyError(e.ps, sd, e.errorEvent());
        }
        else if (event instanceof ECLStopEvent)
        {
          // Stop is always reported with reason code 0 here, whatever the stop event carries.
          listener.NotifyStop(sd, 0); 
        }
        
        return false;
    }


    public synchronized void addEvent(ECLEvent event)
    {
        if (event instanceof ECLStopEvent)
        {
          // A stop event jumps to the front but, unlike the PS handler, pending events are kept.
          eventQ.insertElementAt(event, 0);
        }
        else if (event instanceof ECLScreenRecoEvent)
        {
          // A recognition event is queued only when the queue is empty or the last queued item has
          // the same toString text; otherwise it is not queued.
          if (eventQ.size() != 0)
          {
                Object readyevent = eventQ.lastElement();

                String s1 = readyevent.toString();
                String s2 = event.toString();
                if (s1.equals(s2))
                {
                   eventQ.addElement(event);
                }
          }
          else
          {
                eventQ.addElement(event);
          }
        }
        else if (event instanceof ECLScreenRecoErrorEvent)
        {
          eventQ.addElement(event);
        }

        // The thread manager is notified on every call, including dropped events and types not
        // handled above.
        eventHandlerThreadManager.addEvent();
    }


  void clear()
  {
  }



} // end class
