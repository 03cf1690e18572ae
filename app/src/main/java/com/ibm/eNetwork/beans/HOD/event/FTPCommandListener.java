package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Receives the commands that the FTP screen sends to the FTP session.
 */
public interface FTPCommandListener extends EventListener {
    /**
     * Called once per command; isRemote tells which side it is for.
     */
    public void command(FTPCommandEvent event);
}
