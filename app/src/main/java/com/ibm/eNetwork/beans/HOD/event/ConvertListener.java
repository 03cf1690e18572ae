package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told to run a conversion.
 */
public interface ConvertListener extends EventListener {
    /**
     * Called with the event that describes the conversion to run.
     */
    public void execute(ConvertEvent event);
}
