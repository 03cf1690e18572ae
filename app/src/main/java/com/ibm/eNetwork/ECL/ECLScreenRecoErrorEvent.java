package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Sent to the listeners of a screen description when its presentation space reports an error.
 * The source is the screen description.
 */
public class ECLScreenRecoErrorEvent extends ECLEvent
{
    /**
     * The presentation space that reported the error. The screen description is the event source,
     * not this field.
     */
    ECLPS ps;
    private ECLErr error;

    public ECLScreenRecoErrorEvent(ECLScreenDesc sd, ECLPS ps, ECLErr error)
    {
        super(sd);
        this.ps = ps;
        this.error = error;
    }

    /**
     * Returns the presentation space that reported the error.
     */
    public ECLPS GetPS()
    {
        return ps;
    }

    /**
     * Returns the error this event carries.
     */
    public ECLErr errorEvent()
    {
        return error;
    }
}
