package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the data a session sends and the start and stop of its transport.
 */
public interface TransportListener extends EventListener {
    /**
     * Gets "start", "stop" and "send" events; only "send" events carry bytes.
     */
    public void transportHandler(TransportEvent event);
}
