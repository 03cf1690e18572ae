package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * The PC file a file transfer with the UNICODE option sends: its Unicode text
 * (UCS-2 with or without byte order mark, or UTF-8) is read as host data in the
 * code of the session, double byte characters between shift out and shift in
 * (none with the NOSO option), records ending in CR LF.
 */
public class XferFileInputUnicode extends XferFileInputStream
{
    private final XferUnicodeCodec codec;
    private final int unicodeType;
    private final int xferSession;
    private boolean bigEndian = false;
    private boolean started = false;
    private boolean eof = false;

    /** Host bytes converted but not yet read. */
    private byte[] hostData = new byte[0];
    private int hostPos = 0;

    /**
     * @param unicodeType 0 UCS-2, 1 UTF-8
     * @param xferSession XferBase.Xfer_Session_3270 or Xfer_Session_5250
     * @param noSO whether double byte characters go without SO/SI
     */
    public XferFileInputUnicode(String fileName, byte[] nonIbmTerminator, CodePage cp, int unicodeType,
                                int xferSession, boolean noSO)
        throws FileNotFoundException, UnsupportedEncodingException
    {
        // The settings for the base stream are fixed here, whatever the transfer options are.
        // Conversion and record ends are handled in this class.
        super(fileName, false, nonIbmTerminator, false);
        // Nothing can be converted without a code page. The error names the encoding that was
        // asked for.
        if (cp == null)
            throw new UnsupportedEncodingException(unicodeType == 1 ? "UTF8" : "UCS2");
        this.unicodeType = unicodeType;
        this.xferSession = xferSession;
        // The option is inverted because the codec takes whether SO/SI are written.
        codec = new XferUnicodeCodec(cp, unicodeType, !noSO);
    }

    /** Reads the next Unicode character of the file, -1 at the end. */
    private int readChar() throws IOException
    {
        if (unicodeType == XferUnicodeCodec.UTF8)
        {
            int b = super.read();
            if (b < 0)
                return -1;
            // A lead byte from X'E0' up takes two continuation bytes and keeps its low four bits.
            // Any other lead byte from X'80' up takes one and keeps five. C3 A9 gives 0xE9, and E2
            // 82 AC gives 0x20AC.
            if (b < 0x80)
                return b;
            int n = (b >= 0xE0) ? 2 : 1;
            int c = (b >= 0xE0) ? (b & 0x0F) : (b & 0x1F);
            for (int i = 0; i < n; i++)
            {
                int x = super.read();
                // A sequence cut off by the end of the file counts as the end.
                if (x < 0)
                    return -1;
                c = (c << 6) | (x & 0x3F);
            }
            // Kept to 16 bits so the value fits a char.
            return c & 0xFFFF;
        }
        int b1 = super.read();
        if (b1 < 0)
            return -1;
        // An odd last byte is dropped along with the end of the file.
        int b2 = super.read();
        if (b2 < 0)
            return -1;
        // The order starts as little endian, so 41 00 is 'A'. Only a byte order mark switches it.
        return bigEndian ? ((b1 << 8) | b2) : ((b2 << 8) | b1);
    }

    /** Converts the next piece of the file into host data; false at the end of the file. */
    private boolean fill() throws IOException
    {
        if (eof)
            return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // At most 256 characters are read per call, so the host data held at one time stays small.
        for (int n = 0; n < 256; n++)
        {
            int c = readChar();
            // Only the very first character can be a byte order mark. FF FE read little endian
            // gives 0xFEFF and is skipped. FE FF gives 0xFFFE and switches to big endian. The
            // UTF-8 mark EF BB BF also decodes to 0xFEFF and is skipped.
            if (!started)
            {
                started = true;
                if (c == 0xFEFF)
                    continue;			// byte order mark as read
                if (c == 0xFFFE)
                {
                    bigEndian = !bigEndian;	// the other byte order
                    continue;
                }
            }
            if (c < 0)
            {
                eof = true;
                // Closes any open double byte run, so the data ends with SI.
                codec.leaveDBCS(out);
                break;
            }
            codec.hostBytes((char)c, out);
        }
        hostData = out.toByteArray();
        hostPos = 0;
        // This is empty only at the end of the file, because every character gives at least one
        // host byte.
        return hostData.length > 0;
    }

    public int read() throws IOException
    {
        while (hostPos >= hostData.length)
            if (!fill())
                return -1;
        return hostData[hostPos++] & 0xFF;
    }

    public int available() throws IOException
    {
        int left = hostData.length - hostPos;
        if (left > 0)
            return left;
        // Past the converted data this counts file bytes, which need not equal the number of host
        // bytes they become.
        return eof ? 0 : super.available();
    }

    public int readData(byte[] buf, int off, int len) throws IOException
    {
        int n = 0;
        while (n < len)
        {
            int b = read();
            if (b < 0)
                break;
            buf[off + n++] = (byte)b;
        }
        // Returns -1 only when nothing was read and at least one byte was asked for. A zero length
        // gives 0.
        return (n == 0 && len > 0) ? -1 : n;
    }

    public int getXferSession()
    {
        return xferSession;
    }
}
