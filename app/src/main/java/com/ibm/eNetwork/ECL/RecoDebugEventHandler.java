/*
 * Passes each ECLRecoDebugEvent handed to processEvent on to the listener's screensCompared method
 * and ignores any other event kind; an exception the listener throws is printed instead of being
 * passed on.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;

//-----------------------------------------------------------------------------
/**
 * Delivers the screen comparison results of an ECLScreenReco to an ECLRecoDebugListener.
 */
class RecoDebugEventHandler extends EventHandler
{

    public RecoDebugEventHandler(Object debugListener, EventDispatcher dispatcher)
    {
        super(debugListener, dispatcher);
    }

    protected boolean processEvent(ECLEvent event)
    {
        // With no listener there is nothing to deliver.
        if (listener == null)
            return false;

        if (event instanceof ECLRecoDebugEvent)
        {
            // The listener's exception is caught here, so it never leaves processEvent.
            try
            {
                ((ECLRecoDebugListener)listener).screensCompared((ECLRecoDebugEvent)event);
            }
            catch (Exception e)
            {
                System.out.println(toString() + "RecoDebugEventHandler took an Exception!");
                e.printStackTrace();
            }
        }
        // Every path returns false, whether or not the event was delivered.
        return false;
    }

} // end class
