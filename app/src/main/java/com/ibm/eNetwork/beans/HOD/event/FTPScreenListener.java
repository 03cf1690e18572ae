package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when the FTP screen changes.
 */
public interface FTPScreenListener extends EventListener {
    /**
     * Called with the event whose source is the changed screen.
     */
    public void ftpScreenEvent(FTPScreenEvent event);
}
