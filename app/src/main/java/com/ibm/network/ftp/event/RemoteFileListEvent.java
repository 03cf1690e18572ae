package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * The entries (FileInfo) of the current remote directory, that directory, and the listing lines
 * as the server sent them.
 */
public class RemoteFileListEvent extends EventObject {

  private Vector remoteFileInfo;
  private String remoteDir;
  private Vector remoteFileList;

  public RemoteFileListEvent(Object source, Vector remoteFileInfo, String remoteDir, Vector remoteFileList) {
    super(source);
    this.remoteFileInfo = remoteFileInfo;
    this.remoteDir = remoteDir;
    this.remoteFileList = remoteFileList;
  }

  /** The FileInfo entries of the directory. */
  public Vector getRemoteFileInfo() {
    // Returned as given. FTPProtocol hands each listener its own copy of the entries.
    return remoteFileInfo;
  }

  public String getRemoteDir() {
    // FTPProtocol keeps the previous directory when a listing comes without a path.
    return remoteDir;
  }

  /** The raw listing lines (Strings). */
  public Vector getRemoteFileList() {
    // One Vector shared by every listener of the same listing.
    return remoteFileList;
  }
}
