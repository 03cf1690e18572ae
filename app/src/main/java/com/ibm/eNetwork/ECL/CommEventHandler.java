/*
 * Passes each connection event to an ECLCommNotify listener: a communication event goes to
 * NotifyEvent, an error event to NotifyError and a stop event to NotifyStop, each with the
 * connection that sent it.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

//-----------------------------------------------------------------------------
/**
 * Delivers the events of an ECLConnection to an ECLCommNotify listener.
 */
class CommEventHandler extends EventHandler
{

    public CommEventHandler(Object commListener, EventDispatcher dispatcher)
    {
        super(commListener, dispatcher);
    }

    protected boolean processEvent(ECLEvent event)
    {
        if (listener == null)
            return false;

        ECLConnection conn = null;
        try
        {
            // A source that is not an ECLConnection throws here; the exception is dropped and the
            // listener gets a null connection.
            conn = (ECLConnection)event.GetSource();
        }
        catch (Exception e)
        {
        }

        ECLCommNotify commListener = (ECLCommNotify)listener;

        if (event instanceof ECLCommEvent)
        {
            try
            {
                // Only this call catches listener exceptions; those from NotifyError and
                // NotifyStop leave processEvent.
                commListener.NotifyEvent(conn, ((ECLCommEvent)event).IsCommStarted());
            }
            catch (Exception e)
            {
                System.out.println(toString() + "CommEventHandler took an Exception!");
                e.printStackTrace();
            }
        }
        else if (event instanceof ECLErrorEvent)
        {
            commListener.NotifyError(conn, ((ECLErrorEvent)event).errorEvent());
        }
        else if (event instanceof ECLStopEvent)
        {
            commListener.NotifyStop(conn, ((ECLStopEvent)event).getReasonCode());
        }

        // Returns false for every event, whatever its kind.
        return false;
    }

} // end class
