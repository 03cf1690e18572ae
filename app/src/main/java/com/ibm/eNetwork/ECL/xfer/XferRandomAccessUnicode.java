package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * The PC file a file transfer with the UNICODE option appends to: the host data
 * written to it becomes Unicode text (UCS-2 little endian or UTF-8); a file
 * that is still empty gets the byte order mark first.
 */
public class XferRandomAccessUnicode extends XferRandomAccessFile
{
    private final XferUnicodeCodec codec;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private boolean checkedStart = false;

    public XferRandomAccessUnicode(String fileName, boolean bNonIbmText, byte[] nonIbmTerminator,
                                   boolean bASCIItypeTransfer, CodePage cp, int unicodeType,
                                   boolean optionSO, boolean optionUser)
        throws FileNotFoundException, UnsupportedEncodingException
    {
        // No terminator is passed, so the base class never translates and the Unicode bytes are
        // written exactly as converted.
        super(fileName, false, null, false);
        if (cp == null)
            throw new UnsupportedEncodingException(unicodeType == 1 ? "UTF8" : "UCS2");
        codec = new XferUnicodeCodec(cp, unicodeType, optionSO);
    }

    private void flushPending() throws IOException
    {
        // Checked once, at the first write. Only a file that is empty at that point gets the mark,
        // so appending to a file that already holds text adds no mark in the middle. The file
        // length is checked, not the file pointer.
        if (!checkedStart)
        {
            checkedStart = true;
            if (length() == 0)
            {
                byte[] bom = codec.byteOrderMark();
                super.write(bom, 0, bom.length);
            }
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
}
