package com.ibm.eNetwork.ECL.xfer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The PC file a file transfer receives.  For a text transfer (ASCII) into a
 * file whose records end with a terminator of its own (non IBM text), the CR LF
 * record ends that come from the host are written as that terminator.
 */
public class XferFileOutputStream extends FileOutputStream
{
    private final boolean bNonIbmText;
    private final byte[] nonIbmTerminator;
    private final boolean bASCII;

    /** A CR written last, held back until it is known whether LF follows. */
    private boolean pendingCR = false;

    public XferFileOutputStream(String fileName, boolean bNonIbmText, byte[] nonIbmTerminator,
                                boolean bASCIItypeTransfer) throws FileNotFoundException
    {
        super(fileName);
        // Translation needs a terminator of at least one byte. Without one, CR LF is written
        // unchanged.
        this.bNonIbmText = bNonIbmText && nonIbmTerminator != null && nonIbmTerminator.length > 0;
        this.nonIbmTerminator = nonIbmTerminator;
        this.bASCII = bASCIItypeTransfer;
    }

    private boolean translating()
    {
        return bNonIbmText && bASCII;
    }

    public void write(int b) throws IOException
    {
        if (!translating())
        {
            super.write(b);
            return;
        }
        // Only the low eight bits count, because those are the only ones the file gets.
        b &= 0xff;
        // A CR held from the previous write still pairs with an LF that arrives in a later call.
        // CR LF becomes the terminator, and CR followed by any other byte is written as it came.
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

    /**
     * flush does not write a held CR; only the next byte or close decides what it becomes.
     */
    public void flush() throws IOException
    {
        super.flush();
    }

    public void close() throws IOException
    {
        // A CR that ends the file has no LF to pair with, so it is written unchanged.
        if (pendingCR)
        {
            pendingCR = false;
            super.write('\r');
        }
        super.close();
    }
}
