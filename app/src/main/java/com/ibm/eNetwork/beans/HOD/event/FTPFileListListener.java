package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the local and remote file lists of an FTP session.
 */
public interface FTPFileListListener extends EventListener {
    /**
     * Called with the event carrying the file lists.
     */
    public void FTPFileList(FTPFileListEvent event);
}
