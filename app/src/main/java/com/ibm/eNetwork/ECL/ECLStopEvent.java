package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Tells a listener that no more events will come from the source. Event handlers put it in
 * front of their queue; once it has been delivered the handler stops.
 * The reason code is 1 when a listener is removed or its dispatcher disposed, 0 for a stop of
 * screen recognition.
 */
public class ECLStopEvent extends ECLEvent
{
    private int reasonCode;

    public ECLStopEvent(Object originator, int reasonCode)
    {
        super(originator);
        this.reasonCode = reasonCode;
    }

    /**
     * Returns the code given to the constructor: 1 for a removed listener or disposed dispatcher,
     * 0 for a stopped recognition.
     */
    public int getReasonCode()
    {
        return reasonCode;
    }
}
