package com.ibm.etools.terminal.beans.events;

import java.util.EventListener;

/**
 * Receives the mouse events of an SWT terminal screen.
 */
public interface ScreenSWTMouseListener extends EventListener {
    /**
     * Called for both button and motion events; getType tells which.
     */
    public void mouseEvent(ScreenSWTMouseEvent evt);
}
