package com.ibm.eNetwork.ECL;

/**
 * Listener for changes of the operator information area.
 * @see ECLOIA#RegisterOIAEvent(ECLOIANotify)
 */
public interface ECLOIANotify
{
    /**
     * Called when the OIA state changes.
     * @param oia the OIA
     * @param state the new state bits (low 32 bits)
     * @param change the mask of the bits that changed (low 32 bits)
     * @param data the text that goes with the change, or null
     */
    public void NotifyEvent(ECLOIA oia, int state, int change, String data);

    /**
     * Called when no more events will come.
     */
    public void NotifyStop(ECLOIA oia, int reason);

    /**
     * Called when the OIA reports an error.
     */
    public void NotifyError(ECLOIA oia, ECLErr error);
}
