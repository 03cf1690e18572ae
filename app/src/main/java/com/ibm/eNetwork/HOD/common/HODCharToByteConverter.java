package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the converters from Unicode chars to the bytes of a code page. A converter keeps the
 * position it reached in the input (charOff) and the output (byteOff). Chars the code page lacks
 * are written as subBytes, or raise a conversion error when substitution mode is off.
 *
 * getConverter finds the converter of a code page: the class CharToByteCpNNN of the
 * com.ibm.eNetwork.HOD.converters packages when there is one, otherwise a converter on the
 * Java charset of that code page.
 */
public abstract class HODCharToByteConverter {
    /** Next char to read from the input. */
    protected int charOff;
    /** Next byte to write in the output. */
    protected int byteOff;
    /** Length of the input that could not be converted. */
    protected int badInputLength;
    /** Bytes written for chars that have no mapping. */
    protected byte[] subBytes = { 0x3F };
    protected boolean subMode = true;

    protected HODCharToByteConverter() {
    }

    /** The name of the code page, for example "Cp037". */
    public abstract String getCharacterEncoding();

    /**
     * Converts from[fromOff..fromEnd) into to[toOff..toEnd).
     * @return the number of bytes written
     */
    public abstract int convert(char[] from, int fromOff, int fromEnd, byte[] to, int toOff, int toEnd)
        throws HODCharConversionException;

    /**
     * Writes out whatever is held back (for example a closing shift-in) and resets the converter.
     * @return the number of bytes written
     */
    public abstract int flush(byte[] to, int start, int end) throws HODCharConversionException;

    public abstract void reset();

    /** Converts all of the chars into a new byte array. */
    public byte[] convertAll(char[] input) throws HODCharConversionException {
        reset();
        // The extra 2 bytes leave room for what flush may add. For example, 10 chars at 2 bytes
        // each give 22.
        int max = getMaxBytesPerChar() * input.length + 2;
        byte[] out = new byte[max];
        int n = convert(input, 0, input.length, out, 0, max);
        // flush continues at byteOff, where convert stopped writing.
        n += flush(out, nextByteIndex(), max);
        // The result is always copied, even when the buffer was filled exactly.
        byte[] res = new byte[n];
        System.arraycopy(out, 0, res, 0, n);
        return res;
    }

    /** Whether the code page has a byte for c. */
    public boolean canConvert(char c) {
        try {
            byte[] b = new byte[getMaxBytesPerChar() + 2];
            boolean old = subMode;
            byte[] oldSub = subBytes;
            // In JavaCharsetConverter an empty substitute makes an unmappable char throw, so the
            // result tells whether c has a real byte.
            subBytes = new byte[0];
            try {
                convert(new char[] { c }, 0, 1, b, 0, b.length);
            } finally {
                subBytes = oldSub;
                subMode = old;
                // This discards the state of any conversion in progress along with that of the
                // check.
                reset();
            }
            return true;
        } catch (HODCharConversionException e) {
            return false;
        }
    }

    public int nextCharIndex() {
        return charOff;
    }

    public int nextByteIndex() {
        return byteOff;
    }

    public int getBadInputLength() {
        return badInputLength;
    }

    public int getMaxBytesPerChar() {
        return 1;
    }

    public void setSubstitutionMode(boolean doSub) {
        subMode = doSub;
    }

    public void setSubstitutionBytes(byte[] newSubBytes) {
        // The array is copied, so later changes to the caller's array leave the substitute
        // unchanged.
        subBytes = newSubBytes.clone();
    }

    public String toString() {
        return "CharToByteConverter: " + getCharacterEncoding();
    }

    /**
     * Returns a converter for the code page, given as a number ("037"), with a "Cp" prefix
     * ("Cp037") or as a Java charset name.
     */
    public static HODCharToByteConverter getConverter(String codepage) throws HODUnsupportedCodepageException {
        if (codepage == null)
            throw new HODUnsupportedCodepageException("null");
        String cp = codepage.trim();
        String num = HODByteToCharConverter.codePageNumber(cp);
        if (num != null) {
            Object o = HODByteToCharConverter.loadConverter("CharToByteCp", num);
            if (o instanceof HODCharToByteConverter)
                return (HODCharToByteConverter) o;
        }
        Object o = HODByteToCharConverter.loadConverter("CharToByte", cp);
        if (o instanceof HODCharToByteConverter)
            return (HODCharToByteConverter) o;
        Charset cs = HODByteToCharConverter.javaCharset(cp);
        // A charset that can only decode cannot serve here and counts as unsupported.
        if (cs == null || !cs.canEncode())
            throw new HODUnsupportedCodepageException(codepage);
        return new JavaCharsetConverter(cs, codepage);
    }

    /**
     * A converter on a Java charset, for the code pages that have no converter class here.
     */
    static class JavaCharsetConverter extends HODCharToByteConverter {
        private final String name;
        private final CharsetEncoder encoder;

        JavaCharsetConverter(Charset charset, String name) {
            this.name = name;
            // With REPORT, unmappable chars come back from encode, so convert applies subMode and
            // subBytes itself.
            encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        }

        public String getCharacterEncoding() {
            return name;
        }

        public int getMaxBytesPerChar() {
            return Math.max(1, (int) Math.ceil(encoder.maxBytesPerChar()));
        }

        public int convert(char[] from, int fromOff, int fromEnd, byte[] to, int toOff, int toEnd)
            throws HODCharConversionException {
            CharBuffer in = CharBuffer.wrap(from, fromOff, fromEnd - fromOff);
            ByteBuffer out = ByteBuffer.wrap(to, toOff, toEnd - toOff);
            while (true) {
                CoderResult r = encoder.encode(in, out, false);
                charOff = in.position();
                byteOff = out.position();
                // Underflow means all input was taken, or an incomplete surrogate pair was left
                // for later input.
                if (r.isUnderflow())
                    break;
                if (r.isOverflow())
                    throw new HODCharConversionException();
                // unmappable or malformed: write the substitute bytes
                badInputLength = r.length();
                if (!subMode || subBytes == null || subBytes.length == 0)
                    throw new HODCharConversionException();
                // The substitute is written whole or not at all.
                if (out.remaining() < subBytes.length)
                    throw new HODCharConversionException();
                out.put(subBytes);
                // REPORT leaves the input position at the bad chars, so they are skipped by hand.
                in.position(in.position() + r.length());
            }
            return byteOff - toOff;
        }

        public int flush(byte[] to, int start, int end) throws HODCharConversionException {
            ByteBuffer out = ByteBuffer.wrap(to, start, end - start);
            // End of input must be signalled before encoder.flush.
            encoder.encode(CharBuffer.allocate(0), out, true);
            CoderResult r = encoder.flush(out);
            int n = out.position() - start;
            // reset runs even on overflow, so after flush the converter is ready for new input
            // whatever the result.
            reset();
            if (r.isOverflow())
                throw new HODCharConversionException();
            return n;
        }

        public void reset() {
            encoder.reset();
            charOff = 0;
            byteOff = 0;
        }
    }
}
