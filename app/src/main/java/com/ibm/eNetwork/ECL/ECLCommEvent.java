package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Sent by an ECLConnection when its communication status changes. The flag tells whether the
 * connection is now up (active or ready).
 */
public class ECLCommEvent extends ECLEvent
{
    private boolean commStarted;

    public ECLCommEvent(Object originator, boolean commStarted)
    {
        super(originator);
        // true means up (active or ready), false means down.
        this.commStarted = commStarted;
    }

    /**
     * Returns true when the connection is up.
     */
    public boolean IsCommStarted()
    {
        return commStarted;
    }

    /**
     * Returns the connection that sent the event.
     */
    public ECLConnection GetConnection()
    {
        // Throws ClassCastException when the originator is not an ECLConnection.
        return (ECLConnection) GetSource();
    }
}
