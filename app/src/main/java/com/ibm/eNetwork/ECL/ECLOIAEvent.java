package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Sent by an ECLOIA when its state changes. It carries the new state bits, the mask of the bits
 * that changed and the text that goes with the change (may be null).
 */
public class ECLOIAEvent extends ECLEvent
{
    /**
     * All 64 state bits are kept; listeners of the int form of ECLOIANotify.NotifyEvent get only
     * the low 32.
     */
    private long state;
    private long mask;
    private String stateData;

    public ECLOIAEvent(Object originator, long state, long mask, String stateData)
    {
        super(originator);
        this.state = state;
        this.mask = mask;
        this.stateData = stateData;
    }

    /** Returns the OIA that sent the event. */
    public ECLOIA GetOIA()
    {
        // The cast throws ClassCastException if the event was built with an originator that is not
        // an ECLOIA.
        return (ECLOIA) GetSource();
    }

    /** Returns the new state bits. */
    public long GetState()
    {
        return state;
    }

    /** Returns the mask of the state bits that changed. */
    public long GetMask()
    {
        return mask;
    }

    /** Returns the text that goes with the change, or null. */
    public String GetStateData()
    {
        return stateData;
    }
}
