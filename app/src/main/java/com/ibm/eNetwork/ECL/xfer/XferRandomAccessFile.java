package com.ibm.eNetwork.ECL.xfer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A PC file of a file transfer that is read at positions (bidirectional
 * transfers) or appended to (receive with append).  It is opened for reading and
 * writing, or for reading only when the file cannot be written.  For a text
 * transfer (ASCII) of non IBM text the CR LF record ends written to it become
 * the file's own terminator.
 */
public class XferRandomAccessFile extends RandomAccessFile
{
    private final boolean bNonIbmText;
    private final byte[] nonIbmTerminator;
    private final boolean bASCII;
    private boolean pendingCR = false;

    public XferRandomAccessFile(String fileName, boolean bNonIbmText, byte[] nonIbmTerminator,
                                boolean bASCIItypeTransfer) throws FileNotFoundException
    {
        // An existing file that cannot be written is opened with mode "r" so it can still be read,
        // and any write to it then fails with IOException. A missing file is opened with "rw",
        // which creates it.
        super(fileName, mode(fileName));
        // Translation needs a terminator of at least one byte. Without one, CR LF is written
        // unchanged.
        this.bNonIbmText = bNonIbmText && nonIbmTerminator != null && nonIbmTerminator.length > 0;
        this.nonIbmTerminator = nonIbmTerminator;
        this.bASCII = bASCIItypeTransfer;
    }

    private static String mode(String fileName)
    {
        File f = new File(fileName);
        return (f.exists() && !f.canWrite()) ? "r" : "rw";
    }

    private boolean translating()
    {
        return bNonIbmText && bASCII;
    }

    /**
     * Like any RandomAccessFile write, each byte goes at the current file pointer.
     */
    public void write(int b) throws IOException
    {
        if (!translating())
        {
            super.write(b);
            return;
        }
        // Only the low eight bits count, because those are the only ones the file gets.
        b &= 0xff;
        // A CR held from the previous write pairs with an LF in this call. CR LF becomes the
        // terminator, and CR followed by any other byte is written as it came.
        if (pendingCR)
        {
            pendingCR = false;
            if (b == '\n')
            {
                super.write(nonIbmTerminator, 0, nonIbmTerminator.length);
                return;
            }
            super.write('\r');
        }
        if (b == '\r')
            pendingCR = true;
        else
            super.write(b);
    }

    public void write(byte[] buf, int off, int len) throws IOException
    {
        if (!translating())
        {
            super.write(buf, off, len);
            return;
        }
        // Written one byte at a time so the CR hold also works inside the array and across its
        // end.
        for (int i = 0; i < len; i++)
            write(buf[off + i]);
    }

    public void close() throws IOException
    {
        // A CR at the end has no LF to pair with, so it is written unchanged.
        if (pendingCR)
        {
            pendingCR = false;
            super.write('\r');
        }
        super.close();
    }
}
