package com.ibm.eNetwork.ECL;

/**
 * OIA listener that receives the full 64 state bits. Listeners of this kind get the long form
 * of NotifyEvent in place of the int form.
 */
public interface ECLOIANotifyEx extends ECLOIANotify
{
    /**
     * Gets all 64 bits of state and change, where the int form of ECLOIANotify.NotifyEvent has
     * only the low 32.
     */
    public void NotifyEvent(ECLOIA oia, long state, long change, String data);
}
