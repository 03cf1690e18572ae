// Stand-in for a host application session (a 3270 or 5250 host's sign-on style dialogue):
// negotiates, shows a greeting screen and answers each key the terminal sends.
package hoststub;

import java.io.IOException;
import java.net.Socket;
import java.util.Set;

/** One client connection; subclasses speak the 3270 or the 5250 data stream. */
abstract class HostSession implements Runnable {
    static final String WELCOME = "Type your name and press Enter.";
    static final String FOOTER_KEYS = "Enter=Send  PF3=Exit  Clear=Restart";

    final Socket socket;
    private final String kind;
    private final Set<Integer> accepted;
    TelnetLink link;

    HostSession(Socket socket, String kind, Set<Integer> accepted) {
        this.socket = socket;
        this.kind = kind;
        this.accepted = accepted;
    }

    @Override public void run() {
        try {
            link = new TelnetLink(socket, accepted);
            link.devices = devices();
            socket.setSoTimeout(30_000);               // a client that does not negotiate is dropped
            if (!link.negotiate()) {
                link.sendLine("This " + kind + " stand-in host needs binary and end-of-record mode.");
                return;
            }
            socket.setSoTimeout(0);
            HostStub.log(kind + " client " + socket.getPort() + ": terminal " + link.terminalType
                + (link.deviceName == null ? "" : " LU " + link.deviceName)
                + (link.environ.isEmpty() ? "" : " " + link.environ));
            if (served()) return;
            link.sendRecord(screen(WELCOME, true));
            for (byte[] record; (record = link.readRecord()) != null; ) {
                byte[] answer = answer(record);
                if (answer != null) link.sendRecord(answer);
            }
        } catch (IOException e) {
            HostStub.log(kind + " client " + socket.getPort() + ": " + e.getMessage());
        } finally {
            if (link != null) link.close();
            else try { socket.close(); } catch (IOException e) { /* gone */ }
        }
    }

    /**
     * The dialogue, the same on both hosts: ENTER greets the typed name, CLEAR starts again,
     * PF3 says goodbye, any other key is named.
     */
    byte[] reply(String key, String typed) {
        switch (key) {
            case "ENTER": return screen("Hello, " + (typed.isEmpty() ? "(blank)" : typed), true);
            case "CLEAR": return screen(WELCOME, true);
            case "PF3":   return screen("Goodbye. Press Clear to start again.", false);
            default:      return screen(key + " pressed.", true);
        }
    }

    /** Who names the LUs of TN3270E clients; null where TN3270E is not served. */
    TelnetLink.Devices devices() { return null; }

    /** Serves a negotiated client that is no terminal (a printer) itself; true when it did. */
    boolean served() throws IOException { return false; }

    /** Field text as typed: EBCDIC to text, nulls and outer blanks dropped. */
    static String text(byte[] b, int from, int to) {
        return new String(b, from, Math.max(0, to - from), HostStub.CP037).replace('\0', ' ').strip();
    }

    /** The screen: title, message line, optionally "Name:" with an input field, key help. */
    abstract byte[] screen(String message, boolean input);

    /** Answer to one inbound record, null for none. */
    abstract byte[] answer(byte[] record) throws IOException;
}
