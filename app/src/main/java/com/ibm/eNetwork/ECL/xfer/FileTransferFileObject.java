package com.ibm.eNetwork.ECL.xfer;

/**
 * One entry of a host directory listing collected during a file transfer
 * (Xfer3270.getFiles): the file name as the host shows it and its size in
 * bytes (0 when the host gives none).
 */
public class FileTransferFileObject
{
    private final String name;
    private final long size;

    public FileTransferFileObject(String name, long size)
    {
        this.name = name;
        this.size = size;
    }

    public String getName()
    {
        return name;
    }

    public long getSize()
    {
        return size;
    }

    /**
     * Only the name, so a list of these objects shows the host file names.
     */
    public String toString()
    {
        return name;
    }
}
