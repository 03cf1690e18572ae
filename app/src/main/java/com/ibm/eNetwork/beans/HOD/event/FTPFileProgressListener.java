package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the progress of an FTP file transfer.
 */
public interface FTPFileProgressListener extends EventListener {
    /**
     * Called with the event carrying the transfer progress.
     */
    public void FTPFileProgress(FTPFileProgressEvent event);
}
