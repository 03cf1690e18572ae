package com.ibm.eNetwork.ECL.xfer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The PC file a file transfer sends.  For a text transfer (ASCII) of a file
 * whose records end with a terminator of its own (non IBM text), readData gives
 * the records with CR LF ends, as the host expects them; the byte-wise reads
 * leave the terminators to the caller (XferBase.processCRLF).
 */
public class XferFileInputStream extends FileInputStream
{
    /** Whether the file ends its records with nonIbmTerminator instead of CR LF. */
    public boolean bNonIbmText;
    /** The record terminator of the file (one or two bytes), null for CR LF. */
    public byte[] nonIbmTerminator;
    /** Whether a terminator ends the record instead of being sent as CR LF. */
    public boolean bDelimitCRLF = false;
    /** Whether the last record read filled the whole buffer. */
    public boolean bPreviousRecordFull = false;

    private final boolean bASCII;

    /** A byte read ahead while looking for a two byte terminator, -1 for none. */
    private int readAhead = -1;

    /** Whether the LF of a CR LF record end is still to be given by readData. */
    private boolean pendingLF = false;

    public XferFileInputStream(String fileName, boolean bNonIbmText, byte[] nonIbmTerminator,
                               boolean bASCIItypeTransfer) throws FileNotFoundException
    {
        super(fileName);
        // Non IBM text is only set with a terminator of at least one byte, so readData can read
        // nonIbmTerminator[0].
        this.bNonIbmText = bNonIbmText && nonIbmTerminator != null && nonIbmTerminator.length > 0;
        this.nonIbmTerminator = nonIbmTerminator;
        this.bASCII = bASCIItypeTransfer;
    }

    public int read() throws IOException
    {
        // A byte held back by a two byte terminator check is returned before any new byte of the
        // file.
        if (readAhead != -1)
        {
            int b = readAhead;
            readAhead = -1;
            return b;
        }
        return super.read();
    }

    public int available() throws IOException
    {
        // Counts the held back byte as well.
        return super.available() + (readAhead != -1 ? 1 : 0);
    }

    /**
     * Reads up to len bytes of data into buf at off, with the records of non IBM text ending in
     * CR LF for a text transfer.
     * @return the number of bytes, -1 at the end of the file
     */
    public int readData(byte[] buf, int off, int len) throws IOException
    {
        // Binary transfers and CR LF files pass unchanged, but a held back byte still comes first.
        if (!bNonIbmText || !bASCII)
        {
            if (readAhead != -1)
            {
                if (len <= 0)
                    return 0;
                buf[off] = (byte)read();
                int n = super.read(buf, off + 1, len - 1);
                // At the end of the file the held back byte still counts, so this returns 1
                // instead of -1.
                return 1 + Math.max(n, 0);
            }
            return super.read(buf, off, len);
        }
        int n = 0;
        // Finishes the CR LF whose CR ended the previous block.
        if (pendingLF && len > 0)
        {
            buf[off + n++] = '\n';
            pendingLF = false;
        }
        while (n < len)
        {
            int b = read();
            if (b == -1)
                break;
            if ((byte)b == nonIbmTerminator[0])
            {
                boolean term = true;
                if (nonIbmTerminator.length > 1)
                {
                    int b2 = read();
                    if (b2 == -1 || (byte)b2 != nonIbmTerminator[1])
                    {
                        term = false;
                        // A second byte that does not complete the terminator is held back and
                        // read next; at the end of the file nothing is held.
                        readAhead = b2;
                    }
                }
                if (term)
                {
                    // CR LF needs two bytes; with only one left, a two byte terminator gives CR
                    // now and LF next call, and a one byte terminator is held back to be read
                    // again.
                    if (n + 2 > len)
                    {
                        // no room for CR LF: carry the record end over to the next block
                        if (nonIbmTerminator.length > 1)
                        {
                            buf[off + n++] = '\r';
                            pendingLF = true;
                            break;
                        }
                        readAhead = b;
                        break;
                    }
                    buf[off + n++] = '\r';
                    buf[off + n++] = '\n';
                    continue;
                }
            }
            buf[off + n++] = (byte)b;
        }
        // -1 only when nothing was read and len was positive; a len of 0 returns 0.
        return (n == 0 && len > 0) ? -1 : n;
    }
}
