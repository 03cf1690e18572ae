/*
 * Reports a directory listing for either the local or the remote side. The local flag decides
 * which directory field receives dir and which group of getters returns data; the other side's
 * getters return null. fileInfo serves both sides, and only the five-argument constructor sets
 * remoteFileList.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.Vector;

public class FTPFileListEvent
  extends HODEvent
{


  private boolean local;
  private String currentRemoteDir;
  private String currentLocalDir;
  private Vector  fileInfo;
  private Vector  remoteFileList;

  public FTPFileListEvent(Object source, boolean local, Vector fileInfo, String dir) {
     super(source);

     this.local     = local;
     this.fileInfo  = fileInfo;

     if (local) {
     	this.currentLocalDir = dir;
     } else {
     	this.currentRemoteDir = dir;
     }
  }

  public FTPFileListEvent(Object source, boolean local, Vector fileInfo, String dir, Vector list) {
     super(source);

     this.remoteFileList = list;
     this.local     = local;
     this.fileInfo  = fileInfo;

     if (local) {
     	this.currentLocalDir = dir;
     } else {
     	this.currentRemoteDir = dir;
     }
  }

  public boolean isLocal() {
     return local;
  }


  public boolean isRemote() {
     return !local;
  }

  /**
   * Unlike the other getters this one skips the isRemote check, but currentRemoteDir is never set
   * for local events, so it is null there anyway.
   */
  public String getRemoteDir() {
    return currentRemoteDir;
  }
    
  public Vector getRemoteFileInfo() {
    if (isRemote()) {
       return fileInfo;
    }
    return null;
  }

    
  public Vector getRemoteFileList() {
    if (isRemote()) {
       return remoteFileList;
    }
    return null;
  }
  
  public String getLocalDir() {
    if (isLocal()) {
      return currentLocalDir;
    }
    return null;
  }
    
  public Vector getLocalFileInfo() {
    if (isLocal()) {
      return fileInfo;
    }
    return null;
  }

}
