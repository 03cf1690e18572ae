package com.ibm.eNetwork.ECL;

/**
 * Simple listener for changes of a presentation space.
 * @see com.ibm.eNetwork.ECL.event.ECLPSListener
 */
public interface ECLPSNotify
{
    /**
     * Called when the presentation space has changed.
     */
    public void NotifyEvent(ECLPS ps);

    /**
     * Called when no more events will come.
     */
    public void NotifyStop(ECLPS ps, int reason);

    /**
     * Called when the presentation space reports an error.
     */
    public void NotifyError(ECLPS ps, ECLErr error);
}
