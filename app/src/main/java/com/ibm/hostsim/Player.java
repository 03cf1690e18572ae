package com.ibm.hostsim;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays a recorded host session back as a simulated host. The player listens on a local port;
 * each session that connects is served the recorded trace from its start, in its own thread, so
 * several sessions can share one player. A RECV block of the trace is sent to the session after
 * the chosen delay; at a SEND block the player waits, when the recorded data ends a record
 * (telnet IAC EOR, FF EF), until the session ends a record too, otherwise until the session has
 * sent as many bytes as were recorded (telnet negotiation). What the session sends is not compared with the recording. After the last
 * block the connection stays open, showing the last screen, until the session closes it or the
 * player is stopped.
 */
public class Player implements Runnable {

    /** Time delay before each host block: none, random between min and max, or as recorded. */
    public static final int TIME_DELAY_NONE = 0;
    public static final int TIME_DELAY_RANDOM = 1;
    public static final int TIME_DELAY_ACTUAL = 2;

    private static final int IAC = 0xFF;
    private static final int EOR = 0xEF;

    private final int port;
    private final int timeDelay;
    private final int timeScale;
    private final int minDelay;
    private final int maxDelay;
    private final boolean verbose;
    private final List blocks;
    private final ServerSocket server;
    private final List sessions = new ArrayList();
    private final Random random = new Random();
    private volatile boolean stopped;

    /**
     * Reads the trace and binds the playback port at once, so a session can connect as soon as
     * this returns.
     *
     * @param port the local port sessions connect to
     * @param timeDelay TIME_DELAY_NONE, TIME_DELAY_RANDOM or TIME_DELAY_ACTUAL
     * @param timeScale factor applied to the recorded gaps with TIME_DELAY_ACTUAL (1: as recorded)
     * @param minDelay shortest random delay, in milliseconds
     * @param maxDelay longest random delay, in milliseconds
     * @param trace the trace in text form
     * @param verbose print each block to standard output as it is played
     * @throws IllegalArgumentException if the port is out of range or taken, or the trace
     *         cannot be read
     */
    public Player(int port, int timeDelay, int timeScale, int minDelay, int maxDelay, InputStream trace,
            boolean verbose) {
        this.port = port;
        this.timeDelay = timeDelay;
        // A negative scale becomes 0, no delay. Reversed bounds are swapped and clamped at 0:
        // minDelay 500 with maxDelay 100 gives 100 to 500 ms, and nextInt gets a positive bound.
        this.timeScale = Math.max(0, timeScale);
        this.minDelay = Math.max(0, Math.min(minDelay, maxDelay));
        this.maxDelay = Math.max(0, Math.max(minDelay, maxDelay));
        this.verbose = verbose;
        try {
            // A trace that cannot be read and a port that cannot be bound both surface as
            // IllegalArgumentException.
            this.blocks = Trace.parse(trace);
            this.server = new ServerSocket(port);
        } catch (IOException e) {
            throw new IllegalArgumentException("Host simulation port " + port + ": " + e);
        }
    }

    public int getPort() {
        return port;
    }

    public void run() {
        try {
            while (!stopped) {
                final Socket s = server.accept();
                synchronized (sessions) {
                    // stopped is checked under the lock stop also takes, so a socket accepted
                    // while stop runs is closed either here or by stop's loop, never left open.
                    if (stopped) {
                        s.close();
                        break;
                    }
                    sessions.add(s);
                }
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        play(s);
                    }
                }, "hostsim player " + s.getPort());
                // Daemon threads, so open sessions do not keep the JVM alive.
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // closed by stop
        }
    }

    /** Stops the player: no more sessions are accepted and the open ones are closed. */
    public void stop() {
        stopped = true;
        try {
            // Closing the server makes accept throw, which ends run.
            server.close();
        } catch (IOException e) {
        }
        synchronized (sessions) {
            for (int i = 0; i < sessions.size(); i++) {
                try {
                    ((Socket) sessions.get(i)).close();
                } catch (IOException e) {
                }
            }
            sessions.clear();
        }
    }

    private void play(Socket s) {
        try {
            Input in = new Input(s.getInputStream());
            OutputStream out = s.getOutputStream();
            long prevTime = 0;
            // blocks is shared by all sessions and only read; each session keeps its own position.
            for (int i = 0; i < blocks.size() && !stopped; i++) {
                Trace.Block b = (Trace.Block) blocks.get(i);
                if (b.send) {
                    // Consecutive send blocks are one expected input: the chunks are arbitrary.
                    java.io.ByteArrayOutputStream expected = new java.io.ByteArrayOutputStream();
                    expected.write(b.data, 0, b.data.length);
                    // Recorded sends of 3 and 2 bytes wait for 5 bytes in all. b ends on the last
                    // send, so prevTime becomes its time.
                    while (i + 1 < blocks.size() && ((Trace.Block) blocks.get(i + 1)).send) {
                        b = (Trace.Block) blocks.get(++i);
                        expected.write(b.data, 0, b.data.length);
                    }
                    if (verbose) show(true, b.time, expected.toByteArray());
                    // A closed session ends playback; finally closes the socket.
                    if (!in.await(expected.toByteArray())) return;
                } else {
                    // The gap counts from the previous block of either side, and prevTime starts
                    // at 0, so the first block waits its own time. A send at 120 and a receive at
                    // 135 with TIME_DELAY_ACTUAL and scale 2 sleep 30 ms.
                    sleep(delay(b.time - prevTime));
                    if (verbose) show(false, b.time, b.data);
                    out.write(b.data);
                    out.flush();
                }
                prevTime = b.time;
            }
            // The trace is over: keep the last screen until the session leaves.
            while (!stopped && in.read() != -1) {
            }
        } catch (IOException e) {
            // the session went away
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
            synchronized (sessions) {
                // Removed so the list holds only open sessions for stop.
                sessions.remove(s);
            }
        }
    }

    private long delay(long gap) {
        switch (timeDelay) {
        case TIME_DELAY_RANDOM:
            // Both bounds are included.
            return minDelay + random.nextInt(maxDelay - minDelay + 1);
        case TIME_DELAY_ACTUAL:
            // Times out of order give a negative gap, played with no delay.
            return Math.max(0, gap) * timeScale;
        default:
            return 0;
        }
    }

    private void sleep(long ms) {
        if (ms <= 0) return;
        try {
            // An interrupt only cuts this delay short; playback goes on.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    private void show(boolean send, long time, byte[] data) {
        // Locking System.out keeps a block's lines together when several sessions print.
        synchronized (System.out) {
            System.out.println(Trace.header(send, time));
            System.out.print(Trace.dump(data, 0, data.length));
        }
    }

    /** The session's input, read a byte at a time from a buffer. */
    private static class Input {
        private final InputStream in;
        private final byte[] buf = new byte[4096];
        private int pos;
        private int len;

        Input(InputStream in) {
            this.in = in;
        }

        int read() throws IOException {
            if (pos == len) {
                len = in.read(buf);
                pos = 0;
                // len is reset to 0 so a later call keeps pos == len and asks the stream again
                // instead of indexing with -1.
                if (len <= 0) {
                    len = 0;
                    return -1;
                }
            }
            return buf[pos++] & 0xFF;
        }

        /**
         * Waits for the session's answer to what was recorded: the end of a record (IAC EOR) when
         * the recorded data ends one, otherwise as many bytes. False when the session closed.
         */
        boolean await(byte[] expected) throws IOException {
            int n = expected.length;
            // Only a recorded end of record switches to waiting for IAC EOR; the byte count then
            // plays no part.
            boolean record = n >= 2 && (expected[n - 2] & 0xFF) == IAC && (expected[n - 1] & 0xFF) == EOR;
            int count = 0;
            int last = -1;
            // Bytes are counted, never compared with the recording.
            while (record || count < n) {
                int c = read();
                if (c == -1) return false;
                count++;
                if (record && last == IAC && c == EOR) return true;
                // a doubled IAC is a data byte 0xFF, not the start of a command
                last = (last == IAC && c == IAC) ? -1 : c;
            }
            return true;
        }
    }
}
