package com.ibm.hostsim;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The text form of a host simulation trace, shared by the Recorder (which writes it) and the
 * Player (which reads it back). It is the form HHostSimulator keeps in its trace buffer:
 *
 * <pre>
 * &lt;===SEND===120                        (client to host, 120 ms after the session started)
 * 7D5BF011C1F2                          \tdata as text
 *
 * ===RECV===&gt;135                        (host to client)
 * FFFA18FFF0 ...
 *
 * ===Data End===
 * </pre>
 *
 * Every data line holds up to 16 bytes as hex in a column of 36 characters, padded, then a space,
 * a tab and the same bytes as text (EBCDIC, with '.' for what is not printable ASCII).
 */
class Trace {

    static final String SEND = "<===SEND===";
    static final String RECV = "===RECV===>";
    static final String END = "===Data End===";
    static final int HEX_COLUMN = 36;
    static final int BYTES_PER_LINE = 16;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static Charset ebcdic;

    static {
        try {
            // Cp037 may be missing from a runtime; the fallback only changes the text column,
            // which parse never reads.
            ebcdic = Charset.forName("Cp037");
        } catch (Exception e) {
            ebcdic = Charset.forName("ISO-8859-1");
        }
    }

    /** One block of the trace: the bytes one side sent at one time. */
    static class Block {
        final boolean send;
        final long time;
        final byte[] data;

        Block(boolean send, long time, byte[] data) {
            this.send = send;
            this.time = time;
            this.data = data;
        }
    }

    private Trace() {
    }

    /** The header line that starts a block, without the line end. */
    static String header(boolean send, long time) {
        // header(false, 135) is "===RECV===>135".
        return (send ? SEND : RECV) + time;
    }

    /** The data lines of a block, each ended by a newline. */
    static String dump(byte[] data, int off, int len) {
        StringBuffer sb = new StringBuffer();
        for (int start = off; start < off + len; start += BYTES_PER_LINE) {
            int n = Math.min(BYTES_PER_LINE, off + len - start);
            StringBuffer hex = new StringBuffer();
            for (int i = start; i < start + n; i++) {
                // Masking after the shift covers negative bytes: 0xF0 gives 'F' then '0'.
                hex.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
            }
            // Pads to HEX_COLUMN + 1 characters: 16 bytes are 32 hex digits plus 5 spaces, so the
            // first 36 characters hold only hex and spaces.
            while (hex.length() <= HEX_COLUMN) {
                hex.append(' ');
            }
            sb.append(hex).append(" \t").append(text(data, start, n)).append('\n');
        }
        return sb.toString();
    }

    /** The bytes as EBCDIC text, one character a byte, '.' for what is not printable ASCII. */
    static String text(byte[] data, int off, int len) {
        // Both charsets map one byte to one char, so the text has len characters.
        String s = new String(data, off, len, ebcdic);
        StringBuffer sb = new StringBuffer(len);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(c >= 0x20 && c < 0x7F ? c : '.');
        }
        return sb.toString();
    }

    /**
     * Reads a trace in text form into its blocks. Header lines start a block, lines starting
     * with "===" (the end marker) and blank lines carry no data, and only the hex column of a
     * data line is read. A header with an unreadable time takes the time of the block before.
     */
    static List parse(InputStream in) throws IOException {
        List blocks = new ArrayList();
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        String line;
        Boolean send = null;
        long time = 0;
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        while ((line = br.readLine()) != null) {
            // Trimmed first, so indented headers are still found.
            line = line.trim();
            int s = line.indexOf(SEND), r = line.indexOf(RECV);
            if (s > -1 || r > -1) {
                // A header with no data lines yields no block, so no block is empty and Player
                // never waits for zero bytes.
                if (send != null && data.size() > 0) {
                    blocks.add(new Block(send.booleanValue(), time, data.toByteArray()));
                }
                data.reset();
                send = Boolean.valueOf(s > -1);
                // SEND and RECV are both 11 characters, so SEND.length() skips either marker.
                String t = line.substring((s > -1 ? s : r) + SEND.length()).trim();
                try {
                    time = Long.parseLong(t);
                } catch (NumberFormatException e) {
                    // keep the time of the block before
                }
            } else if (line.length() > 0 && !line.startsWith("===") && send != null) {
                // Only the hex column is read: the text column can hold letters 'A' to 'F' that
                // would pass as hex.
                String hex = line.substring(0, Math.min(HEX_COLUMN, line.length()));
                int hi = -1;
                for (int i = 0; i < hex.length(); i++) {
                    int d = Character.digit(hex.charAt(i), 16);
                    if (d < 0) {
                        if (hex.charAt(i) == ' ') continue;
                        break;   // the text column begins
                    }
                    if (hi < 0) {
                        hi = d;
                    } else {
                        // An odd last digit never completes a byte and is dropped.
                        data.write((hi << 4) | d);
                        hi = -1;
                    }
                }
            }
        }
        // The last block has no header after it, so it is added here.
        if (send != null && data.size() > 0) {
            blocks.add(new Block(send.booleanValue(), time, data.toByteArray()));
        }
        return blocks;
    }
}
