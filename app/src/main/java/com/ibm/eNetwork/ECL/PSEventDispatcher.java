/*
 * Routes presentation-space events to listener handlers kept in three groups: category 0 goes to
 * the user list, category 1 to the host list, and any other category to the inherited list. For
 * each non-cursor event, dispatchEvent finds the span of cells whose bit 0 is set in the PS update
 * plane, clears those bits under the PS lock and stores the span as 1-based start and end in the
 * event. Cursor events get an empty span instead. The event is then queued, under this object's
 * lock, to the list matching its type and to the inherited handlers. After dispose the lists are
 * null, so the entry points check disposed first.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

import java.util.Enumeration;
import java.util.Vector;

//-----------------------------------------------------------------------------
public class PSEventDispatcher extends EventDispatcher
{                                
    /**
     * When false, non-cursor events are passed on with whatever start and end they already carry,
     * and the update plane is left untouched.
     */
    protected boolean                 trackDirtyPlane = true;
    protected Vector                  asyncHostHandlers;
    protected Vector                  asyncUserHandlers;

    /**
     * Scratch fields for the span found by the last non-cursor dispatch; they are written while
     * holding the PS lock but outside this object's lock.
     */
    protected int start, end; 
    /**
     * Starts false; when true, host events (type 1) are dropped while the OIA reports the locked
     * state, see dispatchEvent.
     */
    protected boolean notifyPSEventsOnOIAUnlockOnlySetting;
    
    public PSEventDispatcher(Object owner, String eventStr, ECLSession es)
    {
        super(owner, eventStr, es);
        
        if (PStrace)
          logRASObj.traceEntry(className, "PSEventDispatcher", owner.toString() + ", " + eventStr);
        
        asyncHostHandlers   = new Vector(4);
        asyncUserHandlers   = new Vector(4);

        if (PStrace)
          logRASObj.traceExit(className, "PSEventDispatcher", "");
    }


	synchronized void setNotifyPSEventsOnOIAUnlockOnlySetting(boolean setting)
	{
		if (PStrace)
		  logRASObj.traceEntry(className, "setNotifyPSEventsOnOIAUnlockOnlySetting", 
								toString() + ", " + setting);
		  
		notifyPSEventsOnOIAUnlockOnlySetting = setting;
		
		if (PStrace)
		  logRASObj.traceExit(className, "setNotifyPSEventsOnOIAUnlockOnlySetting", "");
	}


    //--------------------------------------------------------------------------
    public synchronized void dispose()
    {            
        Enumeration en;
        
        // Each handler gets its own stop event with reason code 1 before the lists are emptied and
        // dropped.
        en = asyncHostHandlers.elements();
        while (en.hasMoreElements())
            ((EventHandler)en.nextElement()).dispose(new ECLStopEvent(owner, 1));
            
        en = asyncUserHandlers.elements();
        while (en.hasMoreElements())
            ((EventHandler)en.nextElement()).dispose(new ECLStopEvent(owner, 1));

        asyncHostHandlers.removeAllElements();
        asyncUserHandlers.removeAllElements();

        asyncHostHandlers = null;
        asyncUserHandlers = null;

        super.dispose();
    }
    

    //--------------------------------------------------------------------------
    public synchronized boolean addListener(Object psListener, int categoryId)
    {
        if (PStrace)
          logRASObj.traceEntry(className, "addListener", psListener.toString(), String.valueOf(categoryId));
    	  
        if (disposed)
            return false;

        // Categories 0 and 1 use this class's own lists; any other value falls back to the
        // inherited single-argument registration.
        if (categoryId == 0)
        {
            return addListener(psListener, asyncUserHandlers);
        }
        else if (categoryId == 1)
        {
            return addListener(psListener, asyncHostHandlers);
        }
        else
        {
            return super.addListener(psListener);
        }
    } 


    //--------------------------------------------------------------------------
    public synchronized void removeListener(Object psListener, int categoryId)
    {
        if (PStrace)
          logRASObj.traceEntry(className, "removeListener", psListener.toString(), String.valueOf(categoryId));
    	
        if (disposed)
            return;

        EventHandler ehl = null;
        ECLStopEvent sEvent = new ECLStopEvent(owner, 1);

        // Handlers are matched by identity on the listener object; if none matches, nothing is
        // removed and no stop event is sent.
        if (categoryId == 0)
        {
            ehl = locateHandler(psListener, asyncUserHandlers);
            if (ehl != null)
                asyncUserHandlers.removeElement(ehl);
        }
        else if (categoryId == 1)
        {
            ehl = locateHandler(psListener, asyncHostHandlers);
            if (ehl != null)
                asyncHostHandlers.removeElement(ehl);
        }
        else
        {
            ehl = super.locateHandler(psListener);
            if (ehl != null)
                asyncHandlers.removeElement(ehl);
        }
        
        // Only the removed handler receives the stop event, through the inherited overload that
        // takes a handler.
        if (ehl != null)
            dispatchEvent(sEvent, ehl);

        if (PStrace)
          logRASObj.traceExit(className, "removeListener", "");
    }


    //--------------------------------------------------------------------------
    boolean addListener(Object listener, Vector handlers)
    {
        // Registering the same listener twice changes nothing and still returns true; false comes
        // only from createListener returning null.
        EventHandler ehl = locateHandler(listener, handlers);

        if (ehl != null)
            return true;

        ehl = createListener(listener);
        if (ehl == null)
            return false;
           
        handlers.addElement(ehl);
        return true;
    }


    //--------------------------------------------------------------------------
    public void dispatchEvent(ECLEvent event)
    {
        dispatchEvent(event, false);
    }


    //--------------------------------------------------------------------------
    public void dispatchCursorEvent(ECLEvent event)
    {
        dispatchEvent(event, true);
    }


    //--------------------------------------------------------------------------
    public void dispatchEvent(ECLEvent event, boolean cursor)
    {            
        ECLPSEvent psEvent = (ECLPSEvent)event;
        
        if (disposed)
            return;
            
        ECLPS ps = psEvent.GetPS();
        ECLSession s = ps.GetParent();

		if (notifyPSEventsOnOIAUnlockOnlySetting == true && psEvent.GetType() == 1)  
		{
			// Then user is only interested in unlock events			
			if ((s.GetOIA().GetStatusFlags() & 0x20) == 32)
			{
				// Then we are still locked - discard events								
				return; 			
			} 
		}
		
    	if (trackDirtyPlane == true && cursor == false)
        {                         
         
            synchronized (ps)
            {
                // reset dirty area within this plane only.
                int last = ps.GetSize() - 1;
                // Scans forward for the first cell with bit 0 set, stopping at the last index if
                // none is found.
                for (start=0; start < last; ++start)
                    if ((ps.UpdatePlane[start] & 0x01) != 0x00)
                       break;
    
                end = last;
                // Scans backward from the last cell for the final dirty cell, not going below
                // start. Example: size 10 with bits set at indexes 3 and 6 gives start 3, end 6.
                while (end >= start)
                {
                    if ((ps.UpdatePlane[end] & 0x01) != 0x00)
                       break;

                    --end;
                }

                // Clears only bit 0 of the cells in the span, so the next dispatch sees only cells
                // changed since this one.
                for (int i = start; i <= end; ++i)
                    ps.UpdatePlane[i] &= 0xfffe;
            }

            // Converts to 1-based positions, so the example above becomes 4..7. With no dirty cell
            // the scans end at start 9 and end 8, giving 10..9, an empty span.
            ++start;
            ++end;

            psEvent.SetStart(start);
            psEvent.SetEnd(end);
          }
          else if (cursor == true)
          {
      
            // Cursor events get start equal to the PS size and end one less, the same empty span
            // form used when nothing is dirty.
            psEvent.SetStart(ps.GetSize());
            psEvent.SetEnd(ps.GetSize() - 1);

          }

        // Dispatching waits for this object's lock, so dispose may have run meanwhile and the
        // lists may already be null.
        synchronized (this)
        {
            //in case dispose occurred while locking.
            if (disposed)
                return;

            // Types other than 0 and 1 reach only the inherited handlers.
            if (psEvent.GetType() == 1)
                dispatchTo(asyncHostHandlers, psEvent);
            else if (psEvent.GetType() == 0)
                dispatchTo(asyncUserHandlers, psEvent);
            
            super.dispatchEvent(event);
        }
    }


    //--------------------------------------------------------------------------
    final void dispatchTo(Vector listeners, ECLPSEvent event)
    {
        // Every handler in the list is given the same event object, not a copy.
        Enumeration en = listeners.elements();
        
        while (en.hasMoreElements())
        {
            EventHandler ehl = (EventHandler)en.nextElement();
            ehl.addEvent(event);
        }
    }


    //--------------------------------------------------------------------------
    protected synchronized static EventHandler locateHandler(Object psListener, Vector listeners)
    {
        // Compares with == rather than equals, so a distinct but equal listener is not found;
        // returns the first match or null.
        Enumeration en = listeners.elements();
        while (en.hasMoreElements())
        {
            EventHandler ecl = (EventHandler)en.nextElement();
            if (ecl.listeningObject() == psListener)
                return ecl;
        }
        
        return (EventHandler)null;
    }

       
  }
