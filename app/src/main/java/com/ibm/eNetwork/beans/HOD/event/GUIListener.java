package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the GUI requests of a bean.
 */
public interface GUIListener extends EventListener {
    /**
     * Called with the event carrying the bean's request.
     */
    public void GUIEvent(GUIEvent event);
}
