package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the status messages of an FTP session.
 */
public interface FTPStatusListener extends EventListener {
    /**
     * Called with the event carrying the status message.
     */
    public void FTPStatus(FTPStatusEvent event);
}
