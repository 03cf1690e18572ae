package com.ibm.eNetwork.ECL;

/**
 * Listener for the recognition of registered screen descriptions.
 * @see ECLScreenReco#RegisterScreen(ECLScreenDesc, ECLRecoNotify)
 */
public interface ECLRecoNotify
{
    /**
     * Called when the screen description has been recognized on the presentation space.
     */
    public void NotifyEvent(ECLPS ps, ECLScreenDesc sd);

    /**
     * Called when no more events will come for the screen description.
     */
    public void NotifyStop(ECLScreenDesc sd, int reason);

    /**
     * Called when the presentation space reports an error.
     */
    public void NotifyError(ECLPS ps, ECLScreenDesc sd, ECLErr error);
}
