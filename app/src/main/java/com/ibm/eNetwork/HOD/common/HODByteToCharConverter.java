package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Base of the converters from the bytes of a code page to Unicode chars. A converter keeps the
 * position it reached in the input (byteOff) and the output (charOff), so a caller can continue
 * after an exception or flush the rest into the same buffer.
 *
 * getConverter finds the converter of a code page: the class ByteToCharCpNNN of the
 * com.ibm.eNetwork.HOD.converters packages when there is one, otherwise a converter on the
 * Java charset of that code page.
 */
public abstract class HODByteToCharConverter {
    protected static final String CONVERTER_PACKAGE = "com.ibm.eNetwork.HOD.converters.";

    /** Next char to write in the output. */
    protected int charOff;
    /** Next byte to read from the input. */
    protected int byteOff;
    /** Length of the input that could not be converted. */
    protected int badInputLength;
    /** Chars written for bytes that have no mapping. */
    protected char[] subChars = { '\uFFFD' };
    /**
     * JavaCharsetConverter reads neither subMode nor subChars, because its decoder replaces bad
     * bytes itself.
     */
    protected boolean subMode = true;

    protected HODByteToCharConverter() {
    }

    /** The name of the code page, for example "Cp037". */
    public abstract String getCharacterEncoding();

    /**
     * Converts from[fromOff..fromEnd) into to[toOff..toEnd).
     * @return the number of chars written
     */
    public abstract int convert(byte[] from, int fromOff, int fromEnd, char[] to, int toOff, int toEnd)
        throws HODCharConversionException;

    /**
     * Writes out whatever is held back and resets the converter.
     * @return the number of chars written
     */
    public abstract int flush(char[] to, int start, int end) throws HODCharConversionException;

    public abstract void reset();

    /** Converts all of the bytes into a new char array. */
    public char[] convertAll(byte[] input) throws HODCharConversionException {
        reset();
        // The output is sized for the worst case so that convert cannot overflow. For example, 10
        // bytes at 1 char per byte give 10. Empty input gives an empty array.
        int max = getMaxCharsPerByte() * input.length;
        char[] out = new char[max];
        int n = convert(input, 0, input.length, out, 0, max);
        // flush continues at charOff, where convert stopped writing.
        n += flush(out, nextCharIndex(), max);
        // A buffer filled exactly to the worst case is returned without a copy.
        if (n == max)
            return out;
        char[] res = new char[n];
        System.arraycopy(out, 0, res, 0, n);
        return res;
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

    public int getMaxCharsPerByte() {
        return 1;
    }

    public void setSubstitutionMode(boolean doSub) {
        subMode = doSub;
    }

    public void setSubstitutionChars(char[] c) {
        subChars = c.clone();
    }

    public String toString() {
        return "ByteToCharConverter: " + getCharacterEncoding();
    }

    /**
     * Returns a converter for the code page, given as a number ("037"), with a "Cp" prefix
     * ("Cp037") or as a Java charset name.
     */
    public static HODByteToCharConverter getConverter(String codepage) throws HODUnsupportedCodepageException {
        if (codepage == null)
            throw new HODUnsupportedCodepageException("null");
        String cp = codepage.trim();
        // A numbered name first tries the ByteToCharCpNNN class, then a class named after the name
        // as given, and only then the Java charset.
        String num = codePageNumber(cp);
        if (num != null) {
            Object o = loadConverter("ByteToCharCp", num);
            if (o instanceof HODByteToCharConverter)
                return (HODByteToCharConverter) o;
        }
        Object o = loadConverter("ByteToChar", cp);
        if (o instanceof HODByteToCharConverter)
            return (HODByteToCharConverter) o;
        Charset cs = javaCharset(cp);
        if (cs == null)
            throw new HODUnsupportedCodepageException(codepage);
        return new JavaCharsetConverter(cs, codepage);
    }

    /** "037", "Cp037", "CP037", "IBM-037" and "x-IBM037" give "037"; other names give null. */
    static String codePageNumber(String cp) {
        String s = cp;
        String lower = s.toLowerCase();
        // "ibm-" must be tested before "ibm"; otherwise "IBM-037" would leave "-037" and fail the
        // digit check.
        if (lower.startsWith("cp"))
            s = s.substring(2);
        else if (lower.startsWith("x-ibm"))
            s = s.substring(5);
        else if (lower.startsWith("ibm-"))
            s = s.substring(4);
        else if (lower.startsWith("ibm"))
            s = s.substring(3);
        // A bare prefix such as "Cp" carries no number.
        if (s.length() == 0)
            return null;
        for (int i = 0; i < s.length(); i++)
            if (!Character.isDigit(s.charAt(i)))
                return null;
        // converter classes carry at least three digits: Cp037, Cp500, Cp1140
        while (s.length() < 3)
            s = "0" + s;
        // For example, "IBM-37" gives "037".
        return s;
    }

    /** Loads prefix+name from the converters package or the sub-package of the code page. */
    static Object loadConverter(String prefix, String name) {
        String pkg = null;
        try {
            // Any failure of the lookup only means the top package alone is tried.
            pkg = CodePage.getCodepagePackage(name);
        } catch (Throwable t) {
            pkg = null;
        }
        String[] candidates = (pkg == null)
            ? new String[] { CONVERTER_PACKAGE + prefix + name }
            : new String[] { CONVERTER_PACKAGE + pkg + "." + prefix + name, CONVERTER_PACKAGE + prefix + name };
        for (int i = 0; i < candidates.length; i++) {
            try {
                // Any failure moves on to the next candidate, whether a missing class, a
                // constructor that cannot be called or an error in a static initializer. A null
                // result means none loaded.
                return Class.forName(candidates[i]).newInstance();
            } catch (Throwable t) {
                // not this one
            }
        }
        return null;
    }

    /** The Java charset for a code page name or number, or null when Java has none. */
    static Charset javaCharset(String cp) {
        String num = codePageNumber(cp);
        String[] names = (num == null)
            ? new String[] { cp }
            : new String[] { "IBM" + num, "x-IBM" + num, "Cp" + num, "IBM" + stripZeros(num), "x-IBM" + stripZeros(num), cp };
        for (int i = 0; i < names.length; i++) {
            try {
                // Charset.isSupported throws on an illegal name, and that name is skipped.
                if (Charset.isSupported(names[i]))
                    return Charset.forName(names[i]);
            } catch (Exception e) {
                // illegal name
            }
        }
        return null;
    }

    private static String stripZeros(String num) {
        int i = 0;
        // At least one digit is kept: "037" gives "37" and "000" gives "0".
        while (i < num.length() - 1 && num.charAt(i) == '0')
            i++;
        return num.substring(i);
    }

    /**
     * A converter on a Java charset, for the code pages that have no converter class here.
     */
    static class JavaCharsetConverter extends HODByteToCharConverter {
        private final Charset charset;
        private final String name;
        private CharsetDecoder decoder;

        JavaCharsetConverter(Charset charset, String name) {
            this.charset = charset;
            this.name = name;
            // With REPLACE, bad bytes become the decoder's replacement, so convert never reports
            // unmappable input.
            decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        }

        public String getCharacterEncoding() {
            return name;
        }

        public int getMaxCharsPerByte() {
            // Rounding up keeps the worst case buffer of convertAll from being too small.
            return Math.max(1, (int) Math.ceil(decoder.maxCharsPerByte()));
        }

        public int convert(byte[] from, int fromOff, int fromEnd, char[] to, int toOff, int toEnd)
            throws HODCharConversionException {
            ByteBuffer in = ByteBuffer.wrap(from, fromOff, fromEnd - fromOff);
            CharBuffer out = CharBuffer.wrap(to, toOff, toEnd - toOff);
            // With endOfInput false, an incomplete sequence at the end is left unread and byteOff
            // stops before it.
            CoderResult r = decoder.decode(in, out, false);
            // Positions are recorded before the overflow check. After the exception, nextByteIndex
            // and nextCharIndex tell where to resume; both are absolute array indexes.
            byteOff = in.position();
            charOff = out.position();
            if (r.isOverflow())
                throw new HODCharConversionException();
            return charOff - toOff;
        }

        public int flush(char[] to, int start, int end) throws HODCharConversionException {
            CharBuffer out = CharBuffer.wrap(to, start, end - start);
            // End of input must be signalled before decoder.flush. Bytes that convert left unread
            // are not passed here.
            decoder.decode(ByteBuffer.allocate(0), out, true);
            CoderResult r = decoder.flush(out);
            int n = out.position() - start;
            // reset runs even on overflow, so after flush the converter is ready for new input
            // whatever the result.
            reset();
            if (r.isOverflow())
                throw new HODCharConversionException();
            return n;
        }

        public void reset() {
            decoder.reset();
            charOff = 0;
            byteOff = 0;
        }
    }
}
