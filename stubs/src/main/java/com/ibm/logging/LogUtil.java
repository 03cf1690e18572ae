// Stand-in for the logging toolkit com.ibm.logging: LogUtil, the toolkit's message catalog and
// column padding used by formatters.
package com.ibm.logging;

public final class LogUtil {
    /** The toolkit's own messages (record type names and the like). */
    public static final MessageCatalog msgs = new MessageCatalog("com.ibm.logging.LogMessages");

    private LogUtil() {}

    /** The string left-aligned in a column of the width: padded with blanks, or cut. */
    public static String left(String s, int width) {
        if (s == null) s = "";
        if (width <= 0) return "";
        if (s.length() >= width) return s.substring(0, width);
        StringBuilder sb = new StringBuilder(width).append(s);
        while (sb.length() < width) sb.append(' ');
        return sb.toString();
    }
}
