package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * The entries (FileInfo) of the current local directory, and that directory.
 */
public class LocalFileListEvent extends EventObject {

  private Vector localFileInfo;
  private String localDir;

  public LocalFileListEvent(Object source, Vector localFileInfo, String localDir) {
    super(source);
    this.localFileInfo = localFileInfo;
    this.localDir = localDir;
  }

  /** The FileInfo entries of the directory. */
  public Vector getLocalFileInfo() {
    // Returned as given. FTPProtocol hands each listener its own copy.
    return localFileInfo;
  }

  public String getLocalDir() {
    return localDir;
  }
}
