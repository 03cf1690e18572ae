// Stand-in for a 3270 host (mainframe, reached over TN3270) and a 5250 host (midrange, reached
// over TN5250): a tiny loopback server with one greeting dialogue, and a 3270 printer LU (TN3270E)
// that prints one job, for running and testing the terminal library and the web runtime without
// a real host. The 3270 port also takes TN3270E displays and the printers associated with them
// (PRINT on the greeting screen prints a job on the display's printer).
package hoststub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * Listens on 127.0.0.1 for TN3270 and TN5250 clients and TN3270E printer clients. Usage:
 * {@code java -cp stubs/target/classes hoststub.HostStub [port3270] [port5250] [portPrinter]}
 * (defaults 2323, 2324 and 2325; 0 picks a free port, a negative port leaves that listener off).
 * In-process: {@code HostStub h = HostStub.start(0, 0); ... h.port3270() ... h.stop();}
 * ({@code start(0, -1, 0)} with the printer, {@code h.portPrinter()}).
 */
public final class HostStub implements AutoCloseable {
    public static final int DEFAULT_3270_PORT = 2323;
    public static final int DEFAULT_5250_PORT = 2324;
    public static final int DEFAULT_PRINTER_PORT = 2325;
    /** Code page of all host text (US/Canada EBCDIC). */
    static final Charset CP037 = Charset.forName("IBM037");
    static volatile boolean verbose;

    private final ServerSocket listen3270, listen5250, listenPrinter;
    private final Set<Socket> open = new HashSet<>();

    private HostStub(int port3270, int port5250, int portPrinter) throws IOException {
        listen3270 = listen(port3270, "3270", Host3270::new);
        try {
            listen5250 = listen(port5250, "5250", Host5250::new);
            try {
                listenPrinter = listen(portPrinter, "printer", HostPrinter3270::new);
            } catch (IOException e) {
                if (listen5250 != null) listen5250.close();
                throw e;
            }
        } catch (IOException e) {
            if (listen3270 != null) listen3270.close();
            throw e;
        }
    }

    /** Starts the 3270 and 5250 listeners on loopback; port 0 = any free port, negative = not started. */
    public static HostStub start(int port3270, int port5250) throws IOException {
        return new HostStub(port3270, port5250, -1);
    }

    /** Starts the 3270, 5250 and printer listeners on loopback (ports as above). */
    public static HostStub start(int port3270, int port5250, int portPrinter) throws IOException {
        return new HostStub(port3270, port5250, portPrinter);
    }

    /** Bound TN3270 port, -1 when that listener is off. */
    public int port3270() { return listen3270 == null ? -1 : listen3270.getLocalPort(); }

    /** Bound TN5250 port, -1 when that listener is off. */
    public int port5250() { return listen5250 == null ? -1 : listen5250.getLocalPort(); }

    /** Bound TN3270E printer port, -1 when that listener is off. */
    public int portPrinter() { return listenPrinter == null ? -1 : listenPrinter.getLocalPort(); }

    /** Closes the listeners and every open connection. */
    public void stop() {
        for (ServerSocket s : new ServerSocket[] { listen3270, listen5250, listenPrinter }) {
            try { if (s != null) s.close(); } catch (IOException e) { /* closing anyway */ }
        }
        synchronized (open) {
            for (Socket s : open) try { s.close(); } catch (IOException e) { /* closing anyway */ }
            open.clear();
        }
    }

    @Override public void close() { stop(); }

    private ServerSocket listen(int port, String kind, Function<Socket, Runnable> session) throws IOException {
        if (port < 0) return null;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    synchronized (open) { open.add(s); }
                    Thread c = new Thread(() -> {
                        try { session.apply(s).run(); }
                        finally { synchronized (open) { open.remove(s); } }
                    }, "hoststub-" + kind + "-" + s.getPort());
                    c.setDaemon(true);
                    c.start();
                } catch (SocketException e) {
                    break;                             // listener closed by stop()
                } catch (IOException e) {
                    log(kind + " accept failed: " + e);
                }
            }
        }, "hoststub-" + kind + "-listener");
        t.setDaemon(true);
        t.start();
        log(kind + " host listening on 127.0.0.1:" + server.getLocalPort());
        return server;
    }

    static void log(String line) {
        if (verbose) System.out.println("[hoststub] " + line);
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        int p3270 = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_3270_PORT;
        int p5250 = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_5250_PORT;
        int pPrinter = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_PRINTER_PORT;
        HostStub host = start(p3270, p5250, pPrinter);
        Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
        Thread.currentThread().join();              // runs until killed
    }
}
