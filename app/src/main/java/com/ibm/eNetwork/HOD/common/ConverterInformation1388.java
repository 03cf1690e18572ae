package com.ibm.eNetwork.HOD.common;

import java.nio.charset.Charset;

/**
 * Byte classes of the GB18030 PC code page used with host code page 1388: a character is one
 * byte (0x00-0x7F), two bytes (lead 0x81-0xFE, trail 0x40-0xFE but 0x7F) or four bytes (lead
 * 0x81-0xFE, 0x30-0x39, 0x81-0xFE, 0x30-0x39).
 */
public class ConverterInformation1388 extends ConverterInformation {

    public ConverterInformation1388(Charset charset) {
        super(charset);
    }

    public ConverterInformation1388() {
        super(Charset.forName("GB18030"));
    }

    /**
     * 0x81-0xFE leads both two and four byte characters, and the next byte tells which. The
     * charset-based table of the superclass is never built.
     */
    public boolean isPcCode1st(int b) {
        b &= 0xFF;
        return b >= 0x81 && b <= 0xFE;
    }

    /** Whether the byte may be the second byte of a four byte character. */
    public boolean isPcCode2ndOf4B(int b) {
        b &= 0xFF;
        // Two byte trails start at 0x40, so a second byte of 0x30-0x39 means a four byte
        // character.
        return b >= 0x30 && b <= 0x39;
    }

    /** Whether the byte may be the third byte of a four byte character. */
    public boolean isPcCode3rdOf4B(int b) {
        b &= 0xFF;
        return b >= 0x81 && b <= 0xFE;
    }

    /** Whether the byte may be the fourth byte of a four byte character. */
    public boolean isPcCode4thOf4B(int b) {
        return isPcCode2ndOf4B(b);
    }
}
