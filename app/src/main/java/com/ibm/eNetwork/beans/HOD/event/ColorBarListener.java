package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the color chosen on a color bar changes; the argument is the color bar.
 */
public interface ColorBarListener extends EventListener {
    /**
     * Passed as Object, so the listener must know the color bar type to read it.
     */
    public void update(Object colorBar);
}
