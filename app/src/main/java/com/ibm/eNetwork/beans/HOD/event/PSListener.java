package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the presentation space of a session changes.
 */
public interface PSListener extends EventListener {
    /**
     * The event carries the changed area and whether the user or the host made the change.
     */
    public void PSEvent(PSEvent event);
}
