// Stand-in for the small XML parser com.ibm.xml.b2b.hod: XMLString, a run of characters of the
// document (text or a comment).
package com.ibm.xml.b2b.hod.util;

public class XMLString {
    public char[] ch;
    public int offset;
    public int length;

    public XMLString(char[] ch, int offset, int length) {
        this.ch = ch;
        this.offset = offset;
        this.length = length;
    }

    public String toString() {
        return ch == null ? "" : new String(ch, offset, length);
    }
}
