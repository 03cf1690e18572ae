package com.ibm.eNetwork.ECL;

/**
 * Listener for the communication status of an ECLConnection.
 * @see ECLConnection#RegisterCommEvent(ECLCommNotify, boolean)
 */
public interface ECLCommNotify
{
    /**
     * Called when the communication status changes.
     * @param conn the connection
     * @param bNowHot true when the connection is now up
     */
    public void NotifyEvent(ECLConnection conn, boolean bNowHot);

    /**
     * Called when the connection reports an error.
     */
    public void NotifyError(ECLConnection conn, ECLErr error);

    /**
     * Called when no more events will come.
     */
    public void NotifyStop(ECLConnection conn, int reason);
}
