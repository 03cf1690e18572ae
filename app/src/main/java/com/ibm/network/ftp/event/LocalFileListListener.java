package com.ibm.network.ftp.event;

import java.util.EventListener;

/**
 * Receives the list of the current local directory whenever the protocol bean reads it.
 */
public interface LocalFileListListener extends EventListener {

  /**
   * FTPProtocol calls this on the thread that ran the local command or list, after every local
   * command.
   */
  public void localFileListReceived(LocalFileListEvent event);
}
