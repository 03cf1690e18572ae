package com.ibm.network.ftp.event;

import java.util.EventListener;

/**
 * Receives the status messages of the FTP protocol bean (replies, progress, errors).
 */
public interface StatusListener extends EventListener {

  /**
   * Called synchronously on the sending thread (worker, answer thread or caller); a slow listener
   * holds up the operation.
   */
  public void statusReceived(StatusEvent event);
}
