package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the keys to be sent to the host.
 */
public interface SendKeyListener extends EventListener {
    public void sendKeys(SendKeyEvent event);
}
