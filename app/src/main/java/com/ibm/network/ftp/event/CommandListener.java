package com.ibm.network.ftp.event;

import java.util.EventListener;

/**
 * Carries out the commands of CommandEvents (the FTP protocol bean is one).
 */
public interface CommandListener extends EventListener {

  /**
   * FTPProtocol queues remote commands for its worker thread and runs local ones at once on the
   * calling thread.
   */
  public void commandPerformed(CommandEvent event);
}
