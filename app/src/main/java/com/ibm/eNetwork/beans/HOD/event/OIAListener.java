package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the operator information area of a session changes.
 */
public interface OIAListener extends EventListener {
    /**
     * The event carries the new state, the changed bits and any data for that state.
     */
    public void OIAEvent(OIAEvent event);
}
