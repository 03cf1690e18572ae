package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the coordinates chosen for a macro extract.
 */
public interface MacroExtractCoordListener extends EventListener {
    /**
     * Called with the event carrying the chosen coordinates.
     */
    public void macroExtractCoordEvent(MacroExtractCoordEvent event);
}
