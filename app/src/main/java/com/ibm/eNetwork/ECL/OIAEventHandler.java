package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

//-----------------------------------------------------------------------------
/**
 * Delivers the events of an ECLOIA to an ECLOIANotify listener. Listeners that implement
 * ECLOIANotifyEx get the 64-bit state; the others get the low 32 bits. When a delay is set
 * (only outside contention resolution mode) each state event is held back that many
 * milliseconds before it is delivered, so that short-lived OIA states settle first.
 */
class OIAEventHandler extends EventHandler
{
    private long delay = 0;

    public OIAEventHandler(Object oiaListener, EventDispatcher dispatcher)
    {
        super(oiaListener, dispatcher);
    }

    public void setDelay(long delay)
    {
        // A negative delay is stored as 0, so processEvent never sleeps for it.
        this.delay = (delay < 0) ? 0 : delay;
    }

    public long getDelay()
    {
        return delay;
    }

    protected boolean processEvent(ECLEvent event)
    {
        if (listener == null)
            return false;

        ECLOIA oia = null;
        try
        {
            // When the source is not an ECLOIA, oia stays null and the listener is still called,
            // with a null OIA.
            oia = (ECLOIA)event.GetSource();
        }
        catch (Exception e)
        {
        }

        ECLOIANotify oiaListener = (ECLOIANotify)listener;

        if (event instanceof ECLOIAEvent)
        {
            ECLOIAEvent oiaEvent = (ECLOIAEvent)event;
            if (delay > 0)
            {
                try
                {
                    // This blocks the thread that runs processEvent for the whole delay. An
                    // interrupt ends the wait early, and the event is still delivered.
                    Thread.sleep(delay);
                }
                catch (InterruptedException ie)
                {
                }
            }
            try
            {
                // The int form keeps only the low 32 bits of state and mask.
                if (oiaListener instanceof ECLOIANotifyEx)
                    ((ECLOIANotifyEx)oiaListener).NotifyEvent(oia, oiaEvent.GetState(),
                        oiaEvent.GetMask(), oiaEvent.GetStateData());
                else
                    oiaListener.NotifyEvent(oia, (int)oiaEvent.GetState(),
                        (int)oiaEvent.GetMask(), oiaEvent.GetStateData());
            }
            catch (Exception e)
            {
                System.out.println(toString() + "OIAEventHandler took an Exception!");
                e.printStackTrace();
            }
        }
        else if (event instanceof ECLErrorEvent)
        {
            // Exceptions from NotifyError and NotifyStop are not caught here, so they reach the
            // caller of processEvent.
            oiaListener.NotifyError(oia, ((ECLErrorEvent)event).errorEvent());
        }
        else if (event instanceof ECLStopEvent)
        {
            oiaListener.NotifyStop(oia, ((ECLStopEvent)event).getReasonCode());
        }

        // Always false, whatever the event type.
        return false;
    }

} // end class
