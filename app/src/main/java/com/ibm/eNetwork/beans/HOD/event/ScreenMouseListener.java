package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the mouse events of a screen.
 */
public interface ScreenMouseListener extends EventListener {
    /**
     * Clicks and presses come here; motion goes to ScreenMotionListener.
     */
    public void mouseEvent(ScreenMouseEvent event);
}
