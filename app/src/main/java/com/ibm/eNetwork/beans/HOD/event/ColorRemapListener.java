package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the color remapping of a session changes.
 */
public interface ColorRemapListener extends EventListener {
    /**
     * Called with the event holding the new color mapping.
     */
    public void remapColor(ColorRemapEvent event);
}
