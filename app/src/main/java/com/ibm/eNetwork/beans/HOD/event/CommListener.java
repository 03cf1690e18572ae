package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the communication status of a session changes.
 */
public interface CommListener extends EventListener {
    /**
     * The method has the same name as the event type it receives.
     */
    public void CommEvent(CommEvent event);
}
