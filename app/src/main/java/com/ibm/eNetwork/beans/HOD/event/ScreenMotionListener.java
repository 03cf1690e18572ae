package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the mouse motion events of a screen.
 */
public interface ScreenMotionListener extends EventListener {
    /**
     * Motion events come here; clicks and presses go to ScreenMouseListener.
     */
    public void mouseMotionEvent(ScreenMouseEvent event);
}
