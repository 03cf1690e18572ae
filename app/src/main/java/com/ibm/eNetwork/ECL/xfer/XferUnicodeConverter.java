/*
 * Converts host code-page text buffers, which may arrive in chunks, into little-endian UTF-16 or
 * UTF-8 bytes. In a double-byte session, handleDBCSSplit joins each chunk with bytes carried over
 * from the previous one through pendingDBCS and currmode, which persist across calls, so a
 * double-byte character or shift state split at a chunk boundary is decoded whole. convert2Unicode
 * then decodes through the CodePage, reshapes Arabic text for PC file types, brackets double-byte
 * runs with shift characters when bSO is set, and encodes. Chunks of one stream must therefore be
 * passed in order to the same instance.
 */
package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

class XferUnicodeConverter {
    private String encoding = "UnicodeLittle";
    private CodePage cp;
    private int unicodeType = 0;
    private int state;

    private boolean bNonIbmText;
    private byte[] nonIbmTerminator;
    private boolean bASCIItypeTransfer;

    private boolean bSO;
    private char so = (char) ((byte) 0x1E);
    private char si = (char) ((byte) 0x1F);
    /**
     * Output run mode used only while inserting shift characters; it is reset to SBCS at the start
     * of each convert2Unicode call, and a trailing double-byte run is closed before returning.
     */
    private int charmode = 0;
    private boolean bDBCS;

    private static final int SBCS_CHAR = 0;
    private static final int DBCS_CHAR = 1;
    private static final int SO_CHAR = 2;
    private static final int SI_CHAR = 3;
    private static final int DBCS2_CHAR =
            4; // second byte of a DBCS character

    /**
     * Bytes held back from the end of one chunk and prepended to the next: an SO alone, or an SO
     * plus the lone first byte of a double-byte character.
     */
    private byte[] pendingDBCS;
    /**
     * Input shift state after the last scanned byte; DBCS_CHAR means the first byte of a pair was
     * just seen, and DBCS2_CHAR means a pair was just completed.
     */
    private int currmode = SBCS_CHAR;

    public static boolean bDebug = true;
    public String className = this.getClass().getName();

    public XferUnicodeConverter(
            boolean bNonIbmText,
            byte[] nonIbmTerminator,
            boolean bASCIItypeTransfer,
            CodePage cp,
            int unicodeType,
            boolean bSO,
            boolean altShiftChars)
            throws IOException, UnsupportedEncodingException {

        this.bNonIbmText = bNonIbmText;
        this.nonIbmTerminator = nonIbmTerminator;
        this.bASCIItypeTransfer = bASCIItypeTransfer;
        this.bSO = bSO;

        if (altShiftChars) {
            this.so = (char) ((byte) 0x0E);
            this.si = (char) ((byte) 0x0F);
        }

        state = 0;

        this.cp = cp;
        this.unicodeType = unicodeType;
        // Any unicodeType other than 1 keeps little-endian UTF-16.
        if (this.unicodeType == 1) this.encoding = "UTF8";

        // check for valid encoding
        byte[] b = new byte[1];
        b[0] = (byte) ' ';
        // Decoding one space checks that the runtime supports the chosen encoding, so an unusable
        // encoding is reported at construction rather than on each buffer.
        try {
            String s = new String(b, this.encoding);
        } catch (UnsupportedEncodingException ex) {
            this.out("constructor - UnsupportedEncodingException");
            throw ex;
        }

        this.bDBCS = this.cp.IsDBCSsession();

        this.out("constructor - unicodeType=" + this.encoding);
    }

    byte[] convert2Unicode(byte[] bytesIn, int off, int len) {
        char[] tempStringToUnicode;
        char[] stringToUnicode;
        int cnt = 0, i = 0;

        charmode = SBCS_CHAR;

        this.out("convert2Unicode - entry");

        if (this.bDBCS) {
            // handleDBCSSplit may prepend carried bytes and hold back trailing ones, so the
            // decoded length need not match len.
            byte[] newBytes = handleDBCSSplit(bytesIn, off, len);
            tempStringToUnicode = cp.convBuffByte2Char(newBytes, 0, newBytes.length);
        } else {
            tempStringToUnicode = cp.convBuffByte2Char(bytesIn, off, len);
        }

        if (cp.IsArabic()) {
            HODbidiOrder bidi = new HODbidiOrder();
            if (cp.getPCFileType()) {
                bidi.ConvertFEto06(tempStringToUnicode);
            }
        }

        out("*** Data to be written in UNICODE ***");
        for (i = 0; i < tempStringToUnicode.length; i++) {
            out2(Integer.toHexString((int) tempStringToUnicode[i]) + " ");
            if (((i + 1) % 16) == 0) out2("\n");
        }
        out2("\n");
        out("Conversion Count=" + tempStringToUnicode.length);
        out("*** End *** ");

        // Check SO/SI requirement
        cnt = tempStringToUnicode.length;

        if (this.bSO) {
            int j = 0;
            i = 0;
            // Worst case each character takes a shift plus itself, and a trailing double-byte run
            // needs one closing SI, so twice the input count plus one is enough room.
            stringToUnicode = new char[2 * cnt + 1];

            while (cnt > 0) {
                char c = tempStringToUnicode[i++];
                cnt--;

                // Example with A, D1, D2, B, where only D1 and D2 are double-byte: the output is
                // A, so, D1, D2, si, B, six chars from four. A buffer ending in D2 gets its
                // closing si from the check after the loop.
                if (CodePage.IsDBCSChar(c, this.cp.getCodePage())) {
                    if (charmode == SBCS_CHAR) {
                        stringToUnicode[j++] = this.so;
                    }
                    stringToUnicode[j++] = c;
                    charmode = DBCS_CHAR;
                } else {
                    if (charmode == DBCS_CHAR) {
                        stringToUnicode[j++] = this.si;
                    }
                    stringToUnicode[j++] = c;
                    charmode = SBCS_CHAR;
                }
            }
            if (charmode == DBCS_CHAR) stringToUnicode[j++] = this.si;
            cnt = j;
        } else {
            stringToUnicode = tempStringToUnicode;
            cnt = tempStringToUnicode.length;
        }

        // Encode to bytes
        String us = new String(stringToUnicode, 0, cnt);
        byte[] bytesOut;

        try {
            // If encoding fails, a single zero byte is returned in place of the data.
            bytesOut = us.getBytes(this.encoding);
        } catch (UnsupportedEncodingException ex) {
            bytesOut = new byte[1];
            this.out("convert2Unicode - UnsupportedEncodingException");
        }

        out("*** Data to be written in bytes ***");
        for (i = 0; i < bytesOut.length; i++) {
            out2(Integer.toHexString((int) bytesOut[i]) + " ");
            if (((i + 1) % 16) == 0) out2("\n");
        }
        out2("\n");
        out("byte Count=" + bytesOut.length);
        out("*** End *** ");
        return bytesOut;
    }

    byte[] convertCRLF(byte[] b)
    {
    	char[] s2uData = new char[b.length];
    	byte[] r;

    	this.out("convertCRLF - entry");

    	// For UTF-16, each byte is widened to one char and encoded. With UTF-8 (unicodeType 1),
    	// the input array itself is returned, since bytes below 0x80 are already their own UTF-8
    	// encoding.
    	if (this.unicodeType != 1) {

    		// Casting a byte to char sign-extends, so bytes of 0x80 and above become chars from
    		// 0xFF80 upward.
    		for (int i = 0; i < b.length; i++)
    			s2uData[i] = ((char) (b[i]));

    		String us = new String(s2uData);
    		try {
    			return us.getBytes("UnicodeLittle");
    		} catch (UnsupportedEncodingException ex) {
    			r = new byte[1];
    			this.out("writeCRLF - UnsupportedEncodingException");
    			return r;
    		}
    	} else {
    		r = b;
    		return r;
    	}
    }

    private byte[] handleDBCSSplit(byte[] buff, int off, int length) {
        byte[] result = null;
        byte[] local = null;
        int cnt = length;

        if (pendingDBCS != null) {
            // If the next buffer itself begins with SO, prepending the pending SO would duplicate
            // it, so the pending bytes are dropped instead of being merged here.
            if (pendingDBCS[pendingDBCS.length - 1] == (byte) 0x0E
                    && buff[off] == (byte) 0x0E) {
                // the pending SO is repeated at the start of this buffer; discard it
                pendingDBCS = null;
            } else {
                // The pending bytes are copied aside and added to cnt so the result can hold them
                // ahead of this chunk.
                local = new byte[pendingDBCS.length];
                for (int i = 0; i < pendingDBCS.length; i++) local[i] = pendingDBCS[i];

                cnt = cnt + pendingDBCS.length;
                pendingDBCS = null;
                out("*** Data in pending ***");
                for (int i = 0; i < local.length; i++) {
                    out2(Integer.toHexString((int) local[i]) + " ");
                    if (((i + 1) % 16) == 0) out2("\n");
                }
                out2("\n");
                out("*** End *** ");
            }
        }

        int i;
        // Scans the whole chunk to find the shift state at its end, continuing from the previous
        // chunk's currmode. Example: 0E 41 42 43 walks SO, DBCS, DBCS2, DBCS and ends in
        // DBCS_CHAR.
        for (i = off; i < length + off; i++) {
            if (buff[i] == (byte) 0x0E) currmode = SO_CHAR;
            else if (buff[i] == (byte) 0x0F) currmode = SI_CHAR;
            else if (currmode == SO_CHAR) currmode = DBCS_CHAR;
            else if (currmode == DBCS_CHAR) currmode = DBCS2_CHAR;
            else if (currmode == DBCS2_CHAR) currmode = DBCS_CHAR;
            else if (currmode == SI_CHAR) {
                currmode = SBCS_CHAR;
            }
        }

        // Here 43 is the first half of a pair. It is dropped from this result and saved behind an
        // SO, so with a next chunk of 44 0F the result becomes 0E 43 44 0F and the pair decodes
        // whole.
        if (currmode == DBCS_CHAR) {
            // Save in pendingDBCS
            pendingDBCS = new byte[2];
            pendingDBCS[0] = (byte) 0x0E;
            pendingDBCS[1] = buff[i - 1];
            cnt--;
            length--;
        } else if (currmode == DBCS2_CHAR) {
            // Save in pendingDBCS
            pendingDBCS = new byte[1];
            // After a complete pair or a trailing SO nothing is removed; only an SO is carried, so
            // the next chunk's bytes decode in double-byte mode.
            pendingDBCS[0] = (byte) 0x0E;
        } else if (currmode == SO_CHAR) {
            // Save in pendingDBCS
            pendingDBCS = new byte[1];
            pendingDBCS[0] = (byte) 0x0E;
        }

        int from_1 = 0;
        // result holds the carried bytes followed by this chunk's kept bytes; cnt and length
        // already exclude any held-back byte.
        result = new byte[cnt];
        if (local != null) {
            System.arraycopy(local, 0, result, 0, local.length);
            from_1 = local.length;
            local = null;
        }
        System.arraycopy(buff, off, result, from_1, length);

        return result;
    }

    /**
     * Debug output goes to standard out only while the static bDebug is set. out2 prints without a
     * newline so the hex dumps wrap every sixteen values.
     */
    void out(String s) {
        if (this.bDebug) {
            System.out.println(this.className + " : " + s);
        }
    }

    void out2(String s) {
        if (this.bDebug) {
            System.out.print(s);
        }
    }
}
