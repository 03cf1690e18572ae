package com.ibm.network.ftp;

import java.util.Vector;

/**
 * A reply of an FTP server: the three digit code and its text lines (RFC 959). A multi-line
 * reply ("123-first ... 123 last") keeps all its lines. A reply made up by the client for an
 * operation that needs no server round trip has code 200.
 */
public class Response
{
    private int code;
    private Vector lines = new Vector();

    public Response()
    {
        // A reply made by the client: code 200 and one empty line, so getText() is "".
        this(200, "");
    }

    public Response(int code, String text)
    {
        this.code = code;
        // A null text adds no line: getLines() is then empty.
        if (text != null)
            lines.addElement(text);
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }

    /**
     * Lines keep the order they are added in; getText() joins them in that order.
     */
    public void addLine(String line) { lines.addElement(line); }

    /** All text lines. */
    public Vector getLines() { return lines; }

    /** The text, lines joined with newlines. */
    public String getText()
    {
        // One line gives its text with no newline; no lines give "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) sb.append('\n');
            sb.append(lines.elementAt(i));
        }
        return sb.toString();
    }

    /** 1yz: positive preliminary. */
    public boolean isPreliminary() { return code >= 100 && code < 200; }
    /** 2yz: positive completion. */
    public boolean isOK() { return code >= 200 && code < 300; }
    /** 3yz: positive intermediate (more input needed). */
    public boolean isIntermediate() { return code >= 300 && code < 400; }
    /** 4yz or 5yz. */
    public boolean isError() { return code >= 400; }

    /**
     * The code comes first, then all lines joined with newlines.
     */
    public String toString() { return code + " " + getText(); }
}
