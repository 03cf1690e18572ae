package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.ByteArrayOutputStream;

/**
 * Conversion between the host code of a session (single byte EBCDIC, and
 * double byte characters between shift out and shift in) and the Unicode text
 * of a PC file (UCS-2 little endian or UTF-8) for the UNICODE option of a file
 * transfer.  Record ends are CR LF on both sides (X'0D' X'25' on the host).
 */
class XferUnicodeCodec
{
    static final int UCS2 = 0;
    static final int UTF8 = 1;

    static final int HOST_SO = 0x0E;
    static final int HOST_SI = 0x0F;
    static final int HOST_CR = 0x0D;
    static final int HOST_LF = 0x25;
    static final int HOST_SUB = 0x3F;

    private final CodePage cp;
    private final int unicodeType;
    private final boolean useSOSI;

    // host to Unicode state
    private boolean inDBCS = false;
    /**
     * The first byte of a pair waits here until the second arrives; -1 means no byte is waiting.
     */
    private int firstByte = -1;

    // Unicode to host state
    private boolean hostDBCS = false;

    XferUnicodeCodec(CodePage cp, int unicodeType, boolean useSOSI)
    {
        this.cp = cp;
        this.unicodeType = unicodeType;
        this.useSOSI = useSOSI;
    }

    /** The bytes of the byte order mark the PC file starts with (none for UTF-8). */
    byte[] byteOrderMark()
    {
        // FF FE is U+FEFF written little endian, the same byte order encodePC uses.
        return (unicodeType == UTF8) ? new byte[0] : new byte[] {(byte)0xFF, (byte)0xFE};
    }

    /** One Unicode character in the encoding of the PC file. */
    void encodePC(char c, ByteArrayOutputStream out)
    {
        if (unicodeType == UTF8)
        {
            // Up to three bytes per character: 0xE9 gives C3 A9, and 0x20AC gives E2 82 AC.
            if (c < 0x80)
                out.write(c);
            else if (c < 0x800)
            {
                out.write(0xC0 | (c >> 6));
                out.write(0x80 | (c & 0x3F));
            }
            else
            {
                out.write(0xE0 | (c >> 12));
                out.write(0x80 | ((c >> 6) & 0x3F));
                out.write(0x80 | (c & 0x3F));
            }
        }
        else
        {
            // UCS-2 is written low byte first, so 'A' gives 41 00.
            out.write(c & 0xFF);
            out.write((c >> 8) & 0xFF);
        }
    }

    /**
     * One host byte; the Unicode text it completes goes to out in the PC encoding.
     */
    void hostByte(int b, ByteArrayOutputStream out)
    {
        b &= 0xFF;
        // SO and SI only switch the state and produce no text. A half pair that is waiting is
        // dropped.
        if (b == HOST_SO)
        {
            inDBCS = true;
            firstByte = -1;
            return;
        }
        if (b == HOST_SI)
        {
            inDBCS = false;
            firstByte = -1;
            return;
        }
        // Inside a double byte run every byte, including X'0D' and X'25', is half of a pair.
        if (inDBCS)
        {
            if (firstByte == -1)
            {
                firstByte = b;
                return;
            }
            char c = (char)cp.db2uni(new byte[] {(byte)firstByte, (byte)b});
            firstByte = -1;
            encodePC(c, out);
            return;
        }
        // Record ends are mapped directly, not through the code page. X'0D' X'25' gives CR LF,
        // which in UCS-2 is 0D 00 0A 00.
        if (b == HOST_CR)
            encodePC('\r', out);
        else if (b == HOST_LF)
            encodePC('\n', out);
        else
            encodePC((char)cp.sb2uni((short)b), out);
    }

    /**
     * One Unicode character of the PC file as host bytes (with shift out / shift in around
     * double byte characters when SO/SI are used).
     */
    void hostBytes(char c, ByteArrayOutputStream out)
    {
        if (c == '\r' || c == '\n')
        {
            // A record end closes any double byte run first, so SI comes before X'0D'.
            leaveDBCS(out);
            out.write(c == '\r' ? HOST_CR : HOST_LF);
            return;
        }
        short sb = cp.uni2sb((short)c);
        // The single byte result stands unless it is SUB for a character other than U+001A in a
        // session with double byte characters. Only in that case is a pair tried.
        if ((sb & 0xFF) != HOST_SUB || c == 0x1A || !cp.IsDBCSsession())
        {
            leaveDBCS(out);
            out.write(sb & 0xFF);
            return;
        }
        byte[] db = cp.uni2db((short)c);
        // When there is no usable pair, a pair with a zero second byte gives its first byte as a
        // single byte, and anything else gives SUB.
        if (db == null || db.length < 2 || db[1] == 0)
        {
            leaveDBCS(out);
            out.write(db != null && db.length > 1 && db[1] == 0 ? db[0] & 0xFF : HOST_SUB);
            return;
        }
        // SO is written only at the start of a run, and only when SO/SI are used.
        if (!hostDBCS && useSOSI)
            out.write(HOST_SO);
        hostDBCS = true;
        out.write(db[0] & 0xFF);
        out.write(db[1] & 0xFF);
    }

    /** Ends a double byte run. */
    void leaveDBCS(ByteArrayOutputStream out)
    {
        // SI is written only to close a run that is open. The state is cleared either way.
        if (hostDBCS && useSOSI)
            out.write(HOST_SI);
        hostDBCS = false;
    }
}
