package com.ibm.eNetwork.ECL.xfer;

/**
 * Implemented by the view of the host directory.
 */
public interface FileTransferHostDirectoryInterface
{
    /**
     * Indicates that processing is complete - no more files.
     */
    public final static int STATUS_OK = 0;
    
    /**
     * Indicates that the list of files is empty.
     */
    public final static int STATUS_EMPTY = 1;        
    
    /**
     * Indicates that we are waiting for the host to send a file.
     */
    public final static int STATUS_WAITING = 2;
    
    /**
     * Indicates that the host is sending us a file.
     */
    public final static int STATUS_RECEIVING = 3;
    
    /**
     * Indicates that we are processing a file (like displaying it).
     */
    public final static int STATUS_PROCESSING = 4;
    
    
    /**
     * Set the current status of the directory.
     */
    public void setStatus(int status);
}
