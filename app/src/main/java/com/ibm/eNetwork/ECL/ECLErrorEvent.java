package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Carries an ECLErr from its source (a connection or a presentation space) to the listeners,
 * which receive it through their NotifyError method.
 */
public class ECLErrorEvent extends ECLEvent
{
    private ECLErr error;

    public ECLErrorEvent(Object originator, ECLErr error)
    {
        super(originator);
        this.error = error;
    }

    /**
     * Returns the error this event carries.
     */
    public ECLErr errorEvent()
    {
        return error;
    }
}
