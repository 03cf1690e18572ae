// Stand-in for the host side of IND$FILE, the 3270 host's file transfer program, in DFT mode:
// structured fields (Write Structured Field, ID 0xD0) open the transfer, carry the file in
// data inserts (host to terminal, GET) or answer the host's gets (terminal to host, PUT), close
// it, and end with a message (TRANS03 on success). The host's files are kept in memory.
package hoststub;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One transfer: "IND$FILE GET|PUT name [options]", driven by the terminal's replies. */
final class IndFile {
    /** The host's files by upper-case name (PUT stores the bytes as sent, GET sends them back). */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    static final int WSF = 0xF3, AID_SF = 0x88, SF_ID = 0xD0;
    // D0 request types and the reply subtypes a terminal sends
    static final int OPEN = 0x00, CLOSE = 0x41, SET_CURSOR = 0x45, GET = 0x46, INSERT = 0x47;
    static final int ACK = 0x09, DATA_ACK = 0x05, DATA = 0x05, ERROR = 0x08;
    static final int CHUNK = 1024;                       // file bytes per data insert
    static final String COMPLETE = "TRANS03 File transfer complete";
    static final String NOT_FOUND = "TRANS34 Host file not found; file transfer canceled";

    /** Open requests: ... FT:DATA for a GET (host sends) or a PUT (host receives), FT:MSG. */
    private static final byte[] OPEN_GET = open(new int[] { 0, 0, 0, 0, 0x11, 1, 1, 0 }, "FT:DATA");
    private static final byte[] OPEN_PUT = open(new int[] { 0, 1, 0, 0, 0, 0, 1, 0 }, "FT:DATA");
    private static final byte[] OPEN_MSG = open(new int[] { 0, 0, 0, 0, 0x11, 1, 1, 0 }, "FT:MSG ");
    private static final byte[] INSERT_REQUEST = bytes(0x00, 0x0A, SF_ID, INSERT, 0x11, 0x01, 0x05, 0x00, 0x80, 0x00);
    private static final byte[] SET_CURSOR_AND_GET = bytes(0x00, 0x0F, SF_ID, SET_CURSOR, 0x11, 0x01, 0x05, 0x00, 0x06,
        0x00, 0x09, 0x05, 0x01, 0x03, 0x00,   0x00, 0x09, SF_ID, GET, 0x11, 0x01, 0x04, 0x00, 0x80);
    private static final byte[] CLOSE_REQUEST = bytes(0x00, 0x05, SF_ID, CLOSE, 0x12);

    private enum Step { OPEN_DATA, DATA, CLOSE_DATA, OPEN_MSG, MSG, DONE }

    private final boolean get;
    private final String name;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte[] file;
    private int sent;
    private Step step;
    private String message = COMPLETE;

    private IndFile(boolean get, String name) {
        this.get = get;
        this.name = name;
    }

    /** The transfer a command typed on the host asks for, or null when it is no IND$FILE command. */
    static IndFile command(String typed) {
        String[] w = typed.trim().toUpperCase(Locale.ROOT).split("\\s+");
        if (w.length < 3 || !w[0].equals("IND$FILE") || !(w[1].equals("GET") || w[1].equals("PUT"))) return null;
        // Options after the name are ignored, so PUT stores the bytes exactly as sent and GET
        // returns them unchanged. The real IND$FILE converts text when given ASCII and CRLF.
        return new IndFile(w[1].equals("GET"), w[2]);
    }

    /** The first record: open for the data, or straight to the message when a GET finds no file. */
    byte[] start() {
        if (get && (file = FILES.get(name)) == null) {
            message = NOT_FOUND;
            step = Step.OPEN_MSG;
            return wsf(OPEN_MSG);
        }
        step = Step.OPEN_DATA;
        return wsf(get ? OPEN_GET : OPEN_PUT);
    }

    boolean done() { return step == Step.DONE; }

    String message() { return message; }

    /** The next record for the terminal's reply (AID 0x88, then one D0 structured field). */
    byte[] next(byte[] r) {
        int type = r.length > 4 ? r[4] & 0xFF : -1, sub = r.length > 5 ? r[5] & 0xFF : -1;
        if (r.length < 6 || (r[0] & 0xFF) != AID_SF || (r[3] & 0xFF) != SF_ID) return fail("unexpected reply");
        HostStub.log("IND$FILE " + step + " reply " + Integer.toHexString(type) + "/" + Integer.toHexString(sub));
        switch (step) {
            case OPEN_DATA:
                if (type != OPEN || sub != ACK) return fail("open refused");
                step = Step.DATA;
                return get ? insert() : wsf(SET_CURSOR_AND_GET);
            case DATA:
                if (get) {
                    if (type != INSERT || sub != DATA_ACK) return fail("data refused");
                    return insert();
                }
                if (type == GET && sub == DATA && r.length >= 17) {         // data of one get
                    int n = (((r[15] & 0xFF) << 8) | (r[16] & 0xFF)) - 5;
                    received.write(r, 17, Math.max(0, Math.min(n, r.length - 17)));
                    return wsf(SET_CURSOR_AND_GET);
                }
                if (type == GET && sub == ERROR) {                          // get past end of file
                    FILES.put(name, received.toByteArray());
                    step = Step.CLOSE_DATA;
                    return wsf(CLOSE_REQUEST);
                }
                return fail("data refused");
            case CLOSE_DATA:
                if (type != CLOSE || sub != ACK) return fail("close refused");
                step = Step.OPEN_MSG;
                return wsf(OPEN_MSG);
            case OPEN_MSG:
                if (type != OPEN || sub != ACK) return fail("message refused");
                step = Step.MSG;
                return wsf(INSERT_REQUEST, dataBuffer(message.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case MSG:
                step = Step.DONE;
                return wsf(CLOSE_REQUEST);
            default:
                return null;
        }
    }

    /** The next part of the file as a data insert, or the close once all is sent. */
    private byte[] insert() {
        if (sent >= file.length) {
            step = Step.CLOSE_DATA;
            return wsf(CLOSE_REQUEST);
        }
        int n = Math.min(CHUNK, file.length - sent);
        byte[] part = Arrays.copyOfRange(file, sent, sent + n);
        sent += n;
        return wsf(INSERT_REQUEST, dataBuffer(part));
    }

    private byte[] fail(String why) {
        HostStub.log("IND$FILE " + step + ": " + why);
        message = "TRANS99 Host program error: " + why + "; file transfer canceled";
        step = Step.DONE;
        return null;
    }

    /** Data insert: length, D0 47 04, not compressed (C0 80), begin data (61), data length + 5, data. */
    private static byte[] dataBuffer(byte[] data) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int len = 10 + data.length;
        b.write(len >> 8); b.write(len);
        b.writeBytes(bytes(SF_ID, INSERT, 0x04, 0xC0, 0x80, 0x61));
        b.write((data.length + 5) >> 8); b.write(data.length + 5);
        b.writeBytes(data);
        return b.toByteArray();
    }

    /**
     * Open: length 0x23, D0 00 12, the fixed operands (with the direction bytes given), then the
     * 7-character name of what is opened (ASCII).
     */
    private static byte[] open(int[] direction, String what) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(bytes(0x00, 0x23, SF_ID, OPEN, 0x12, 0x01, 0x06, 0x01, 0x01, 0x04, 0x03, 0x0A, 0x0A));
        for (int d : direction) b.write(d);
        b.writeBytes(bytes(0x50, 0x05, 0x52, 0x03, 0xF0, 0x03, 0x09));
        b.writeBytes(what.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        return b.toByteArray();
    }

    /** Write Structured Field with the fields given. */
    private static byte[] wsf(byte[]... fields) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(WSF);
        for (byte[] f : fields) b.writeBytes(f);
        return b.toByteArray();
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
