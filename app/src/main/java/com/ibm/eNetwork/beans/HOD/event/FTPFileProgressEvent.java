/*
 * Reports progress of one FTP file transfer: bytes moved so far, the expected total (or
 * UNKNOWN_FILE_SIZE) and the direction. The shorter constructors pass type -1, so the full
 * constructor infers START, PROGRESS, END or CANCEL from the byte counts. A positive type is kept
 * as given.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.FTPSessionInterface;

public class FTPFileProgressEvent
  extends HODEvent
{

  public static final int START    = 0x00;
  public static final int PROGRESS = 0x01;
  public static final int END      = 0x02;
  public static final int CANCEL   = 0x03;

  public static final long UNKNOWN_FILE_SIZE = -1;

  private long bytesToSend;
  private long bytesSent;
  private int  type;
  private String sourceFile;
  private String targetFile;
  private boolean receive;

  public FTPFileProgressEvent(Object source, long bytesTransfered, String sourceFile, String targetFile, boolean receive) {
     this(source, bytesTransfered, UNKNOWN_FILE_SIZE, sourceFile, targetFile, receive, -1);
 	 }

  public FTPFileProgressEvent(Object source, long bytesTransfered, long bytesToTransfer, String sourceFile, String targetFile, boolean receive
) {
     this(source, bytesTransfered, bytesToTransfer, sourceFile, targetFile, receive, -1);
 	 }

  public FTPFileProgressEvent(Object source, long bytesTransfered, long bytesToTransfer, String sourceFile, String targetFile, boolean receive
, int type) {
     super(source);

     this.sourceFile   = sourceFile;
     this.targetFile   = targetFile;
     this.receive      = receive;

     bytesSent         = bytesTransfered;
     bytesToSend       = bytesToTransfer;

     // Only a positive type is taken as given, so passing START (0) explicitly still goes through
     // inference. Examples: 0 of 500 bytes gives START, 200 of 500 gives PROGRESS, 500 of 500
     // gives END, and -1 sent gives CANCEL. 0 of UNKNOWN_FILE_SIZE gives START.
     if (type > 0) {
        this.type = type;
     } else {
        // if we have an error
        if (bytesTransfered < 0) {
           this.type = CANCEL;
        // if we are starting
        } else if ((bytesTransfered == 0) && (bytesToTransfer != 0)) {
           this.type = START;
        // if we are processing
        } else if (bytesTransfered < bytesToTransfer) {
           this.type = PROGRESS;
        // we need to do this indeterminate thing
        } else if (bytesToTransfer < 0) {
           this.type = PROGRESS;
           bytesToTransfer = UNKNOWN_FILE_SIZE;
        // else we are done    
        } else if (bytesTransfered >= bytesToTransfer) {
           this.type = END;
        }
     }   
  }


  /**
   * Returns null when the source, which setSource may have replaced, is not an
   * FTPSessionInterface.
   */
  public FTPSessionInterface getFTPSession() {
    if ((getSource() instanceof FTPSessionInterface)) {
        return (FTPSessionInterface) getSource();
    }
    return null;
  }

  public Object getSource() {
  	return source;
  }

  public String getLocalFile() {
    return sourceFile;
  }

  public String getRemoteFile() {
    return targetFile;
  }

  public long getBytesSent() {
    return bytesSent;
  }

  public long getBytesToSend() {
    return bytesToSend;
  }

  public boolean isReceive() {
    return receive;
  }

  public int getType() {
     return type;
  }

  public String toString() {
     String value = super.toString() + ": ";
     value += "\n   type=" + getType();
     value += "\n   local=" + getLocalFile();
     value += "\n   remote=" + getRemoteFile();
     value += "\n   bytesSent=" + getBytesSent();
     value += "\n   bytesToSend=" + getBytesToSend();
     value += "\n   receive=" + isReceive();
     return value;
  }
}
