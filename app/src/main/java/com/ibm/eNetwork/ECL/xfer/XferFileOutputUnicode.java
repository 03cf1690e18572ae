package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * The PC file of a file transfer with the UNICODE option: the host data (in the
 * code of the session, double byte characters between shift out and shift in)
 * written to it becomes Unicode text, UCS-2 (little endian, with byte order
 * mark) or UTF-8.
 */
public class XferFileOutputUnicode extends XferFileOutputStream
{
    private final XferUnicodeCodec codec;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private boolean started = false;

    /**
     * @param unicodeType 0 UCS-2, 1 UTF-8
     * @param optionSO whether the host data has SO/SI around double byte characters
     * @param optionUser whether SO/SI are the user-defined codes
     */
    public XferFileOutputUnicode(String fileName, boolean bNonIbmText, byte[] nonIbmTerminator,
                                 boolean bASCIItypeTransfer, CodePage cp, int unicodeType,
                                 boolean optionSO, boolean optionUser)
        throws FileNotFoundException, UnsupportedEncodingException
    {
        // No terminator is passed, so the base stream never translates. The Unicode bytes reach
        // the file exactly as converted, and record ends stay CR LF.
        super(fileName, false, null, false);
        if (cp == null)
            throw new UnsupportedEncodingException(unicodeType == 1 ? "UTF8" : "UCS2");
        codec = new XferUnicodeCodec(cp, unicodeType, optionSO);
    }

    private void flushPending() throws IOException
    {
        if (!started)
        {
            started = true;
            byte[] bom = codec.byteOrderMark();
            super.write(bom, 0, bom.length);
        }
        if (pending.size() > 0)
        {
            byte[] b = pending.toByteArray();
            pending.reset();
            super.write(b, 0, b.length);
        }
    }

    public void write(int b) throws IOException
    {
        // The codec keeps half of a double byte pair between calls, so a pair split across two
        // writes still converts.
        codec.hostByte(b, pending);
        flushPending();
    }

    public void write(byte[] buf, int off, int len) throws IOException
    {
        for (int i = 0; i < len; i++)
            codec.hostByte(buf[off + i], pending);
        flushPending();
    }

    public void close() throws IOException
    {
        // A transfer with no data still leaves a file holding the byte order mark.
        flushPending();
        super.close();
    }
}
