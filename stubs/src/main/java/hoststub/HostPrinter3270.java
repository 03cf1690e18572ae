// Stand-in for a 3270 host's printer LU (an SCS printer, LU type 1, behind a TN3270E server):
// negotiates TN3270E as a printer, binds the LU and sends one print job (SCS text with new
// lines and a form feed), then ends the job with PRINT-EOJ, as a host application printing
// a report does. A printer associated with a display LU (on the 3270 port) gets the job when
// that display asks for it (PRINT typed on the greeting screen).
package hoststub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** One printer connection: TN3270E negotiation, BIND, the job, end of job, then responses only. */
final class HostPrinter3270 implements Runnable {
    static final String LU_NAME = "STANDPRT";
    /** The job's lines (the last page ends with a form feed). */
    static final String[] JOB = { "STAND-IN 3270 HOST PRINT JOB", "Hello, printer" };
    // TN3270E functions (RFC 2355) and header data types / response flags
    static final int BIND_IMAGE = 0, DATA_STREAM_CTL = 1, RESPONSES = 2, SCS_CTL_CODES = 3;
    static final int DATA_3270 = 0x00, SCS_DATA = 0x01, RESPONSE = 0x02, BIND = 0x03, UNBIND = 0x04, PRINT_EOJ = 0x08;
    static final int NO_RESPONSE = 0x00, ALWAYS_RESPONSE = 0x02;
    // SCS control codes
    static final int NL = 0x15, FF = 0x0C;
    /**
     * BIND request unit: BIND (0x31), cold, FM/TS profile 3, FM usage, pacing and RU sizes,
     * byte 14 = LU type 1 (SCS printer), then the presentation space bytes (default size).
     */
    static final byte[] BIND_RU = { 0x31, 0x01, 0x03, 0x03, (byte) 0xB1, (byte) 0x90, 0x30, (byte) 0x80, 0x00, 0x01,
        (byte) 0x85, (byte) 0x85, 0x0A, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    /** Printers by the display LU they are associated with, and displays whose job waits for their printer. */
    private static final Map<String, HostPrinter3270> ASSOCIATED = new HashMap<>();
    private static final Set<String> PENDING = new HashSet<>();

    private final Socket socket;
    private TelnetLink link;
    private int sequence;

    HostPrinter3270(Socket socket) {
        this.socket = socket;
    }

    @Override public void run() {
        TelnetLink link = null;
        try {
            link = new TelnetLink(socket, Set.of(TelnetLink.TN3270E));
            socket.setSoTimeout(30_000);
            if (!link.negotiate3270E(LU_NAME, Set.of(BIND_IMAGE, DATA_STREAM_CTL, RESPONSES, SCS_CTL_CODES))) {
                link.sendLine("This printer stand-in host needs TN3270E.");
                return;
            }
            socket.setSoTimeout(0);
            serve(link);
        } catch (IOException e) {
            HostStub.log("printer client " + socket.getPort() + ": " + e.getMessage());
        } finally {
            if (link != null) link.close();
            else try { socket.close(); } catch (IOException e) { /* gone */ }
        }
    }

    /**
     * A negotiated printer: BIND, then the job at once, or, when associated with a display, the
     * display's jobs as it asks for them; then responses only, until the client goes.
     */
    void serve(TelnetLink link) throws IOException {
        this.link = link;
        HostStub.log("printer client " + socket.getPort() + ": " + link.terminalType + " functions " + link.functions
            + (link.associated == null ? "" : " associated with " + link.associated));
        if (link.functions.contains(BIND_IMAGE)) link.sendRecord(record(BIND, ALWAYS_RESPONSE, BIND_RU));
        if (link.associated == null) print();
        else associate(link.associated, this);
        try {
            for (byte[] r; (r = link.readRecord()) != null; )
                HostStub.log("printer inbound " + (r.length > 0 && r[0] == RESPONSE ? "response" : "record")
                    + " " + java.util.Arrays.toString(r));
        } finally {
            if (link.associated != null) synchronized (ASSOCIATED) { ASSOCIATED.remove(link.associated, this); }
        }
    }

    private static void associate(String display, HostPrinter3270 printer) throws IOException {
        synchronized (ASSOCIATED) {
            ASSOCIATED.put(display, printer);
            if (PENDING.remove(display)) printer.print();
        }
    }

    /** The display's PRINT: the job to its printer, or held until one is associated; the message to show. */
    static String printFor(String display) {
        if (display == null) return "PRINT needs a TN3270E terminal.";
        synchronized (ASSOCIATED) {
            HostPrinter3270 printer = ASSOCIATED.get(display);
            if (printer == null) {
                PENDING.add(display);
                return "Print job held until a printer is associated with " + display + ".";
            }
            try {
                printer.print();
                return "Print job sent to printer " + printer.link.deviceName + ".";
            } catch (IOException e) {
                return "Print job failed: " + e.getMessage();
            }
        }
    }

    /** A display gone: its held job is dropped. */
    static void displayClosed(String display) {
        synchronized (ASSOCIATED) { PENDING.remove(display); }
    }

    /** The job, and PRINT-EOJ behind it when the printer takes data stream control. */
    private synchronized void print() throws IOException {
        link.sendRecord(record(SCS_DATA, ALWAYS_RESPONSE, job()));
        if (link.functions.contains(DATA_STREAM_CTL)) link.sendRecord(record(PRINT_EOJ, NO_RESPONSE, new byte[0]));
    }

    /** The job in SCS: each line, NL after it, FF at the end of the page. */
    static byte[] job() {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        for (String line : JOB) {
            s.writeBytes(line.getBytes(HostStub.CP037));
            s.write(NL);
        }
        s.write(FF);
        return s.toByteArray();
    }

    /** TN3270E header (data type, request flag, response flag, sequence number) and the data. */
    private byte[] record(int dataType, int responseFlag, byte[] data) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(dataType); r.write(0); r.write(responseFlag);
        r.write(sequence >> 8); r.write(sequence); sequence = (sequence + 1) & 0x7FFF;
        r.writeBytes(data);
        return r.toByteArray();
    }
}
