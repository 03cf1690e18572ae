// Stand-in for the telnet side of a 3270/5250 host (tn3270 / tn5250 server): option
// negotiation (TERMINAL-TYPE, NEW-ENVIRON, BINARY, END-OF-RECORD, and TN3270E device type and
// functions for displays and printers) and record framing with IAC EOR (with the TN3270E header
// for a display in TN3270E mode), as the terminal library's telnet layer expects it from a real host.
package hoststub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** One telnet connection seen from the host: negotiation, then whole records in and out. */
final class TelnetLink {
    static final int IAC = 255, DONT = 254, DO = 253, WONT = 252, WILL = 251, SB = 250, SE = 240, EOR = 239, AO = 245;
    static final int BINARY = 0, TERMINAL_TYPE = 24, END_OF_RECORD = 25, NEW_ENVIRON = 39, TN3270E = 40;
    private static final int IS = 0, SEND = 1, VAR = 0, VALUE = 1, ESC = 2, USERVAR = 3;
    // TN3270E subnegotiation (RFC 2355): commands and the DEVICE-TYPE reason codes
    private static final int E_ASSOCIATE = 0, E_CONNECT = 1, E_DEVICE_TYPE = 2, E_FUNCTIONS = 3, E_IS = 4,
        E_REASON = 5, E_REJECT = 6, E_REQUEST = 7, E_SEND = 8, INV_ASSOCIATE = 2, INV_NAME = 3;
    /** TN3270E functions a printer gets (BIND-IMAGE, DATA-STREAM-CTL, RESPONSES, SCS-CTL-CODES); a display gets none. */
    static final Set<Integer> PRINTER_FUNCTIONS = Set.of(0, 1, 2, 3);
    /** TN3270E data types of a display's records: the application's (LU-LU) and the SSCP-LU session's. */
    static final int DATA_3270 = 0, SSCP_LU_DATA = 7;
    /** What readRecord returns for System Request (IAC AO) and for a record on the SSCP-LU session. */
    static final byte[] SYSTEM_REQUEST = {};

    /** Gives a TN3270E client on a display port its LU: null rejects the request. */
    interface Devices {
        String assign(String deviceType, boolean associate, String requestedName);
    }

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final Set<Integer> accepted;   // options the host lets the client enable (WILL)
    private final boolean[] hisOn = new boolean[256], myOn = new boolean[256];
    private final boolean[] askedDo = new boolean[256], askedWill = new boolean[256];
    private boolean typeDone, environDone, modesAsked;

    /** What the client told about itself: TERMINAL-TYPE and, for 5250, NEW-ENVIRON variables. */
    String terminalType;
    final Map<String, String> environ = new LinkedHashMap<>();
    /** TN3270E: the LU name this host gives, the functions it supports, and those agreed. */
    private String luName;
    private Set<Integer> supportedFunctions = Set.of();
    Set<Integer> functions;
    /** TN3270E on a display port: who names the LUs; the LU given and, for a printer, the display it is associated with. */
    Devices devices;
    String deviceName, associated;
    /** A TN3270E display: records carry the header (data type 3270-DATA and a sequence number). */
    private boolean headers;
    private int sequence;

    /** @param accepted client options (WILL) this host agrees to; others are declined */
    TelnetLink(Socket socket, Set<Integer> accepted) throws IOException {
        this.socket = socket;
        this.in = new BufferedInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
        this.accepted = accepted;
    }

    /**
     * Asks for the terminal type (and the environment when NEW-ENVIRON is accepted), then for
     * binary and end-of-record both ways; returns once all are agreed, false when the client
     * refused one of them or went away.
     */
    boolean negotiate() throws IOException {
        ByteArrayOutputStream ignored = new ByteArrayOutputStream();
        if (accepted.contains(TN3270E)) {          // TN3270E first; a client that will not goes on as plain TN3270
            request(DO, TN3270E);
            while (askedDo[TN3270E]) if (step(ignored) == -1) return false;
            if (hisOn[TN3270E]) {
                while (functions == null) if (!hisOn[TN3270E] || step(ignored) == -1) return false;
                headers = !printer();
                return true;
            }
        }
        if (accepted.contains(NEW_ENVIRON)) request(DO, NEW_ENVIRON); else environDone = true;
        request(DO, TERMINAL_TYPE);
        while (!ready()) {
            if (typeDone && environDone && !modesAsked) {
                modesAsked = true;
                request(DO, END_OF_RECORD); request(WILL, END_OF_RECORD);
                request(DO, BINARY); request(WILL, BINARY);
            }
            if (modesAsked && nothingPending()) return false;   // a mode was refused
            if (step(ignored) == -1) return false;
        }
        return true;
    }

    /** A TN3270E printer (device type IBM-3287-1) rather than a display. */
    boolean printer() {
        return functions != null && terminalType != null && terminalType.startsWith("IBM-3287");
    }

    private boolean ready() {
        return typeDone && environDone && hisOn[BINARY] && myOn[BINARY] && hisOn[END_OF_RECORD] && myOn[END_OF_RECORD];
    }

    /**
     * TN3270E (RFC 2355): asks the client to do TN3270E, takes its DEVICE-TYPE REQUEST (giving
     * it the LU name) and its FUNCTIONS REQUEST (agreeing the supported ones); true once the
     * functions are agreed, false when the client refused TN3270E or went away.
     */
    boolean negotiate3270E(String lu, Set<Integer> supported) throws IOException {
        luName = lu;
        supportedFunctions = supported;
        request(DO, TN3270E);
        ByteArrayOutputStream ignored = new ByteArrayOutputStream();
        while (functions == null) {
            if (!askedDo[TN3270E] && !hisOn[TN3270E]) return false;   // refused
            if (step(ignored) == -1) return false;
        }
        return true;
    }

    private boolean nothingPending() {
        for (int i = 0; i < 256; i++) if (askedDo[i] || askedWill[i]) return false;
        return true;
    }

    /** Reads up to the next IAC EOR and returns the record (IAC IAC undone), null at end of stream. */
    byte[] readRecord() throws IOException {
        for (;;) {
            ByteArrayOutputStream rec = new ByteArrayOutputStream();
            int r;
            while ((r = step(rec)) == 0) { }
            if (r == 2) return SYSTEM_REQUEST;
            if (r != 1) return null;
            byte[] b = rec.toByteArray();
            if (!headers) return b;
            if (b.length >= 5 && b[0] == DATA_3270) return Arrays.copyOfRange(b, 5, b.length);   // responses skipped
            if (b.length >= 5 && b[0] == SSCP_LU_DATA) return SYSTEM_REQUEST;
        }
    }

    /** Handles one data byte or telnet command: 0 = go on, 1 = end of record, 2 = System Request, -1 = end of stream. */
    private int step(ByteArrayOutputStream rec) throws IOException {
        int b = in.read();
        if (b != IAC) { if (b >= 0) rec.write(b); return b < 0 ? -1 : 0; }
        int cmd = in.read();
        switch (cmd) {
            case -1: return -1;
            case IAC: rec.write(IAC); return 0;
            case EOR: return 1;
            case AO: return 2;
            case WILL: case WONT: case DO: case DONT:
                int opt = in.read();
                if (opt < 0) return -1;
                option(cmd, opt);
                return 0;
            case SB: return subnegotiation() ? 0 : -1;
            default: return 0;                     // NOP, GA and the like
        }
    }

    /** Answers WILL/WONT/DO/DONT without loops: a reply to our own request is not answered. */
    private void option(int cmd, int opt) throws IOException {
        switch (cmd) {
            case WILL:
                if (askedDo[opt]) { askedDo[opt] = false; hisOn[opt] = true; enabled(opt); }
                else if (!hisOn[opt]) {
                    if (accepted.contains(opt)) { send(DO, opt); hisOn[opt] = true; enabled(opt); }
                    else send(DONT, opt);          // e.g. TN3270E: declined, plain TN3270 goes on
                }
                break;
            case WONT:
                if (askedDo[opt]) { askedDo[opt] = false; refused(opt); }
                else if (hisOn[opt]) { hisOn[opt] = false; send(DONT, opt); }
                break;
            case DO:
                if (askedWill[opt]) { askedWill[opt] = false; myOn[opt] = true; }
                else if (!myOn[opt]) {
                    if (opt == BINARY || opt == END_OF_RECORD) { send(WILL, opt); myOn[opt] = true; }
                    else send(WONT, opt);
                }
                break;
            case DONT:
                if (askedWill[opt]) askedWill[opt] = false;
                else if (myOn[opt]) { myOn[opt] = false; send(WONT, opt); }
                break;
        }
    }

    private void enabled(int opt) throws IOException {
        if (opt == TERMINAL_TYPE) write(new byte[] { (byte) IAC, (byte) SB, TERMINAL_TYPE, SEND, (byte) IAC, (byte) SE });
        if (opt == NEW_ENVIRON) write(new byte[] { (byte) IAC, (byte) SB, NEW_ENVIRON, SEND, VAR, USERVAR, (byte) IAC, (byte) SE });
        if (opt == TN3270E) write(new byte[] { (byte) IAC, (byte) SB, TN3270E, E_SEND, E_DEVICE_TYPE, (byte) IAC, (byte) SE });
    }

    private void refused(int opt) {
        if (opt == TERMINAL_TYPE) typeDone = true;
        if (opt == NEW_ENVIRON) environDone = true;
    }

    /** Reads IAC SB ... IAC SE and takes in TERMINAL-TYPE IS and NEW-ENVIRON IS. */
    private boolean subnegotiation() throws IOException {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            if (b == IAC) {
                b = in.read();
                if (b == SE) { take(sb.toByteArray()); return true; }
                if (b < 0) break;
            }
            sb.write(b);
        }
        return false;
    }

    private void take(byte[] sb) throws IOException {
        if (sb.length >= 3 && (sb[0] & 0xFF) == TN3270E) { take3270E(sb); return; }
        if (sb.length < 2 || sb[1] != IS) return;
        if (sb[0] == TERMINAL_TYPE) {
            terminalType = new String(sb, 2, sb.length - 2, StandardCharsets.US_ASCII);
            typeDone = true;
        } else if (sb[0] == NEW_ENVIRON) {
            // VAR|USERVAR name [VALUE value] ..., ESC quotes the next byte
            StringBuilder name = null, value = null;
            for (int i = 2; i <= sb.length; i++) {
                int b = i < sb.length ? sb[i] & 0xFF : -1;
                if (b == VAR || b == USERVAR || b == -1) {
                    if (name != null) environ.put(name.toString(), value == null ? "" : value.toString());
                    name = new StringBuilder(); value = null;
                } else if (b == VALUE) value = new StringBuilder();
                else {
                    if (b == ESC && i + 1 < sb.length) b = sb[++i] & 0xFF;
                    if (name != null) (value != null ? value : name).append((char) b);
                }
            }
            environDone = true;
        }
    }

    /**
     * DEVICE-TYPE REQUEST type [CONNECT|ASSOCIATE name]: answered IS type CONNECT lu (the LU this
     * host gives, from devices on a display port), or REJECT REASON when devices gives none.
     * FUNCTIONS REQUEST list: the supported part of the list, as IS when it is all of it, else
     * as REQUEST (the client then answers IS); FUNCTIONS IS: agreed.
     */
    private void take3270E(byte[] sb) throws IOException {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(IAC); r.write(SB); r.write(TN3270E);
        if (sb[1] == E_DEVICE_TYPE && sb[2] == E_REQUEST) {
            int end = 3;
            while (end < sb.length && sb[end] != E_CONNECT && sb[end] != E_ASSOCIATE) end++;
            terminalType = new String(sb, 3, end - 3, StandardCharsets.US_ASCII);
            boolean associate = end < sb.length && sb[end] == E_ASSOCIATE;
            String name = end < sb.length ? new String(sb, end + 1, sb.length - end - 1, StandardCharsets.US_ASCII) : null;
            // On the printer port there is no devices object, so the name in a CONNECT request is
            // ignored and luName is given whatever the client asked for. Under RFC 2355 a server
            // connects the named LU or rejects the request with INV-NAME.
            String lu = devices == null ? luName : devices.assign(terminalType, associate, name);
            r.write(E_DEVICE_TYPE);
            if (lu == null) {
                r.write(E_REJECT); r.write(E_REASON); r.write(associate ? INV_ASSOCIATE : INV_NAME);
            } else {
                deviceName = lu;
                if (associate) associated = name;
                if (devices != null) supportedFunctions = terminalType.startsWith("IBM-3287") ? PRINTER_FUNCTIONS : Set.of();
                r.write(E_IS);
                r.write(sb, 3, end - 3);
                r.write(E_CONNECT);
                r.writeBytes(lu.getBytes(StandardCharsets.US_ASCII));
            }
        } else if (sb[1] == E_FUNCTIONS && (sb[2] == E_REQUEST || sb[2] == E_IS)) {
            Set<Integer> asked = new java.util.LinkedHashSet<>(), agreed = new java.util.LinkedHashSet<>();
            for (int i = 3; i < sb.length; i++) asked.add(sb[i] & 0xFF);
            for (int f : asked) if (supportedFunctions.contains(f)) agreed.add(f);
            if (sb[2] == E_IS) { functions = asked; return; }
            r.write(E_FUNCTIONS); r.write(agreed.equals(asked) ? E_IS : E_REQUEST);
            for (int f : agreed) r.write(f);
            if (agreed.equals(asked)) functions = agreed;
        } else return;
        r.write(IAC); r.write(SE);
        write(r.toByteArray());
    }

    private void request(int cmd, int opt) throws IOException {
        if ((cmd == DO ? hisOn : myOn)[opt]) return;     // the client already offered it
        if (cmd == DO) askedDo[opt] = true; else askedWill[opt] = true;
        send(cmd, opt);
    }

    private void send(int cmd, int opt) throws IOException {
        write(new byte[] { (byte) IAC, (byte) cmd, (byte) opt });
    }

    /** Sends one record: 0xFF doubled, IAC EOR behind (a TN3270E display's with the 3270-DATA header in front). */
    void sendRecord(byte[] data) throws IOException {
        sendRecord(data, DATA_3270);
    }

    /** Sends one record, a TN3270E display's with a header of the data type. */
    void sendRecord(byte[] data, int dataType) throws IOException {
        ByteArrayOutputStream rec = new ByteArrayOutputStream(data.length + 8);
        if (headers) {
            int n = sequence++ & 0xFFFF;
            data = concat(new byte[] { (byte) dataType, 0, 0, (byte) (n >> 8), (byte) n }, data);
        }
        for (byte b : data) { rec.write(b); if (b == (byte) IAC) rec.write(b); }
        rec.write(IAC); rec.write(EOR);
        write(rec.toByteArray());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /** Plain text for a client that would not take binary records. */
    void sendLine(String text) throws IOException {
        write((text + "\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    private synchronized void write(byte[] b) throws IOException {
        out.write(b);
        out.flush();
    }

    void close() {
        try { socket.close(); } catch (IOException e) { /* already gone */ }
    }
}
