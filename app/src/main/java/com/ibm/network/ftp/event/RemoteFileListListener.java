package com.ibm.network.ftp.event;

import java.util.EventListener;

/**
 * Receives the list of the current remote directory whenever the protocol bean reads it.
 */
public interface RemoteFileListListener extends EventListener {

  /**
   * Called on the thread that calls FTPProtocol.sendRemoteList.
   */
  public void remoteFileListReceived(RemoteFileListEvent event);
}
