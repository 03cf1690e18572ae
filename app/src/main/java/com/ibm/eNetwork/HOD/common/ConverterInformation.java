package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Tells which bytes of a PC (mixed single and double byte) code page start a double byte
 * character, so a file transfer can tell single byte data from double byte data.
 */
public class ConverterInformation {
    protected final Charset charset;
    /**
     * Built on first use under the lock of isPcCode1st, and only read afterwards.
     */
    private boolean[] lead;

    public ConverterInformation(Charset charset) {
        this.charset = charset;
    }

    /** Whether the byte (0..255) is the first byte of a double byte character. */
    public synchronized boolean isPcCode1st(int b) {
        if (lead == null)
            lead = computeLeadBytes();
        // Masking accepts a signed byte, so -1 reads entry 0xFF.
        return lead[b & 0xFF];
    }

    private boolean[] computeLeadBytes() {
        boolean[] r = new boolean[256];
        // With no charset, no byte counts as a lead byte.
        if (charset == null)
            return r;
        CharsetDecoder d = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT);
        // Bytes below 0x80 are never marked as lead bytes.
        for (int i = 0x80; i < 256; i++) {
            boolean single;
            try {
                d.reset();
                // With REPORT, a byte that cannot be decoded alone throws and goes on to be tested
                // as a lead byte.
                single = d.decode(ByteBuffer.wrap(new byte[] { (byte) i })).length() == 1;
            } catch (Exception e) {
                single = false;
            }
            if (single)
                continue;
            // a lead byte decodes together with a second byte
            for (int j = 0x40; j < 0xFF; j++) {
                try {
                    d.reset();
                    if (d.decode(ByteBuffer.wrap(new byte[] { (byte) i, (byte) j })).length() == 1) {
                        r[i] = true;
                        break;
                    }
                } catch (Exception e) {
                    // try the next trail byte
                }
            }
        }
        return r;
    }
}
