/*
 * Escapes text for XML attribute values, builds space padding and indented lines, and reads tag
 * attributes from a Hashtable by name, exactly first and then ignoring case, with boolean and
 * integer forms that fall back to a default.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Hashtable;

/**
 * Helpers for reading the attributes of macro script tags and writing them back.
 */
final class MacroXml {
    static final String NL = "\n";

    private MacroXml() {
    }

    /** The text with the XML special characters escaped, for an attribute value. */
    static String attr(String s) {
        if (s == null)
            return "";
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only these four characters are replaced, so a double quote cannot end a
            // double-quoted value: a<"b" becomes a&lt;&quot;b&quot;.
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    static String indent(int n) {
        StringBuffer b = new StringBuffer(n);
        for (int i = 0; i < n; i++)
            b.append(' ');
        return b.toString();
    }

    /** The attribute, looked up without regard to case. */
    static String get(Hashtable h, String name) {
        if (h == null)
            return null;
        // The exact key is tried first; only on a miss is every key scanned, so a name that
        // differs only in case costs a pass over the table.
        Object v = h.get(name);
        if (v == null) {
            for (java.util.Enumeration e = h.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                if (k instanceof String && ((String) k).equalsIgnoreCase(name))
                    return (String) h.get(k);
            }
            return null;
        }
        return v.toString();
    }

    static boolean bool(Hashtable h, String name, boolean dflt) {
        String v = get(h, name);
        // Only the word true in any case, after trimming, gives true: " TRUE " is true and "yes"
        // is false.
        return v == null ? dflt : "true".equalsIgnoreCase(v.trim());
    }

    static int integer(Hashtable h, String name, int dflt) {
        String v = get(h, name);
        if (v == null)
            return dflt;
        try {
            // " 12 " gives 12; "12px" or an empty value falls back to dflt.
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Each line of the text indented by n spaces. */
    static String indentLines(String text, int n) {
        if (text == null)
            return "";
        String pad = indent(n);
        StringBuffer b = new StringBuffer();
        // Lines split on LF or CRLF; empty lines are dropped, and every kept line, the last one
        // too, ends with NL.
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() == 0)
                continue;
            b.append(pad).append(lines[i]).append(NL);
        }
        return b.toString();
    }
}
