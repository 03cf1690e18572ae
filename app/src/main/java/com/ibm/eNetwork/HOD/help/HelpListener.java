package com.ibm.eNetwork.HOD.help;

import java.util.EventListener;

/**
 * Receives the requests for help of a help source.
 */
public interface HelpListener extends EventListener {
    public void helpRequest(HelpEvent event);
}
