package com.ibm.hostsim;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Records a host session. The recorder listens on a local port; the session (the emulator) is
 * pointed at that port instead of at the host. When the session connects, the recorder opens the
 * connection to the real host and passes the bytes both ways unchanged, writing each chunk to
 * the trace as a SEND block (session to host) or a RECV block (host to session), stamped with the
 * milliseconds since the session connected. When the session ends (either side closes, or stop
 * is called) the end marker is written and the recorder finishes.
 *
 * A host that refuses the connection makes run throw an IllegalArgumentException, so the thread
 * group the recorder runs in can report it as a refused connection.
 */
public class Recorder implements Runnable {

    private final int hostPort;
    private final String hostAddress;
    private final int recordPort;
    private final OutputStream out;
    private final ServerSocket server;

    private Socket client;
    private Socket host;
    private long startTime;
    private volatile boolean stopped;
    private boolean ended;
    private Boolean lastSend;
    private long lastTime = -1;

    /**
     * Binds the local record port at once, so a session can connect as soon as this returns.
     *
     * @param hostPort the real host's telnet port
     * @param hostAddress the real host
     * @param recordPort the local port the session connects to
     * @param out where the trace is written
     */
    public Recorder(int hostPort, String hostAddress, int recordPort, OutputStream out) throws IOException {
        this.hostPort = hostPort;
        this.hostAddress = hostAddress;
        this.recordPort = recordPort;
        this.out = out;
        // Binding here makes a taken port fail in the constructor, not in run.
        this.server = new ServerSocket(recordPort);
    }

    public int getRecordPort() {
        return recordPort;
    }

    /** The stream the trace is written to; everything recorded so far is in it. */
    public OutputStream getOutputStream() {
        // Flushing under the lock record holds keeps a half-written chunk out of the flush.
        synchronized (this) {
            try {
                out.flush();
            } catch (IOException e) {
            }
        }
        return out;
    }

    public void run() {
        try {
            // Only one session is accepted: finally closes the server whatever happens.
            client = server.accept();
        } catch (IOException e) {
            // stopped before a session came
            close();
            return;
        } finally {
            try {
                server.close();
            } catch (IOException e) {
            }
        }
        // stop may have run between accept and here; close then also shuts the accepted socket.
        if (stopped) {
            close();
            return;
        }
        try {
            // The host is dialled only once a session is in. ConnectException gets its own message
            // so a refused connection can be told from other failures.
            host = new Socket(hostAddress, hostPort);
        } catch (ConnectException e) {
            close();
            throw new IllegalArgumentException("Connection refused: " + hostAddress + ":" + hostPort);
        } catch (IOException e) {
            close();
            throw new IllegalArgumentException(e.toString());
        }
        // Set before either pump starts, so every chunk is timed from here.
        startTime = System.currentTimeMillis();
        try {
            // Session to host runs in its own daemon thread, host to session on this one; join
            // makes close write the end marker only after both have stopped.
            Thread toHost = new Thread(new Pump(client, host, true), "hostsim recorder send");
            toHost.setDaemon(true);
            toHost.start();
            new Pump(host, client, false).run();
            toHost.join();
        } catch (InterruptedException e) {
        }
        close();
    }

    /** Stops recording: both connections are closed and the trace is ended. */
    public void stop() {
        stopped = true;
        try {
            server.close();
        } catch (IOException e) {
        }
        close();
    }

    private void close() {
        try {
            if (client != null) client.close();
        } catch (IOException e) {
        }
        try {
            if (host != null) host.close();
        } catch (IOException e) {
        }
        synchronized (this) {
            // The end marker is written once, and only after a block; a session that passed no
            // data leaves the trace empty.
            if (!ended && lastSend != null) {
                ended = true;
                write("\n" + Trace.END + "\n");
            }
        }
    }

    private synchronized void record(boolean send, byte[] data, int len) {
        // Chunks after the end are still forwarded, just not recorded.
        if (ended) return;
        long time = System.currentTimeMillis() - startTime;
        // A block starts when the direction changes or time has passed since the last chunk.
        if (lastSend == null || lastSend.booleanValue() != send || time != lastTime) {
            // A blank line separates blocks; none comes before the first.
            write((lastSend == null ? "" : "\n") + Trace.header(send, time) + "\n");
            lastSend = Boolean.valueOf(send);
            lastTime = time;
        }
        write(Trace.dump(data, 0, len));
    }

    private void write(String s) {
        try {
            // Trace text is ASCII; ISO-8859-1 writes one byte per char.
            out.write(s.getBytes("ISO-8859-1"));
        } catch (IOException e) {
        }
    }

    /** Copies one direction of the session and records what passes. */
    private class Pump implements Runnable {
        private final Socket from;
        private final Socket to;
        private final boolean send;

        Pump(Socket from, Socket to, boolean send) {
            this.from = from;
            this.to = to;
            this.send = send;
        }

        public void run() {
            byte[] buf = new byte[4096];
            try {
                InputStream in = from.getInputStream();
                OutputStream o = to.getOutputStream();
                int n;
                // stopped is seen only between reads; closing the sockets is what frees a blocked
                // read.
                while (!stopped && (n = in.read(buf)) != -1) {
                    // Recorded before forwarding, so a send is in the trace before any reply the
                    // host gives to it.
                    record(send, buf, n);
                    o.write(buf, 0, n);
                    o.flush();
                }
            } catch (IOException e) {
                // the other side went away
            }
            // one side closed: end the whole session
            try {
                // Closing both sockets also ends the other pump's read.
                from.close();
            } catch (IOException e) {
            }
            try {
                to.close();
            } catch (IOException e) {
            }
        }
    }
}
