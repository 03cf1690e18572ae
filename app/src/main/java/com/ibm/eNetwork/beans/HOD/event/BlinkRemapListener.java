package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the blink remapping of a session changes.
 */
public interface BlinkRemapListener extends EventListener {
    /**
     * Called with the event holding the new blink mapping.
     */
    public void remapBlink(BlinkRemapEvent event);
}
