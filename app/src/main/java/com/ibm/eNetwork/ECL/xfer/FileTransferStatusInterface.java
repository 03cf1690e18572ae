package com.ibm.eNetwork.ECL.xfer;

/**
 * This is implemented by the view of the file transfer progress.
 * It is used by the xfer modules to inform the view of what has
 * been transfered.
 */
public interface FileTransferStatusInterface
{
    /**
     * Set the name and size of the file.
     * This is only valid for file upload and download.  Otherwise,
     * this value will be null for directories and collections.
     */
    public void setFileInfo(String name, long size);
    
    /**
     * Called when the transfer is starting.
     */
    public void startTransfer(); 
    
    /**
     * Called to indicate the number of bytes that was just transfered.
     */
    public void bytesTransfered(long bytes);
    
    /**
     * Called when the transfer is complete.
     */
    public void transferComplete();
}
