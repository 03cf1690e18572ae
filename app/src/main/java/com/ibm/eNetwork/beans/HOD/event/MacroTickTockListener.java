package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the timer ticks of a playing macro.
 */
public interface MacroTickTockListener extends EventListener {
    /**
     * Called once for each timer tick of the playing macro.
     */
    public void macroTickTockEvent(MacroTickTockEvent event);
}
