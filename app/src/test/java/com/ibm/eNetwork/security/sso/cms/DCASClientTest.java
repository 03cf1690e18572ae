/*
 * Runs the DCAS client with SSL off against a local ServerSocket in two cases: a server that never
 * replies, and one that sends back a single passticket reply. client builds and initialises the
 * client for the server's port. After Destroy, receiveThreads counts threads in the "DCAS
 * connections" group to show the receive thread has ended.
 */
package com.ibm.eNetwork.security.sso.cms;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

/** Passticket requests of the DCAS client, over a plain connection to a local server. */
public class DCASClientTest {
    /** A server that takes the request and never answers: the request's timer ends it with status 11 (timeout). */
    @Test(timeout = 10000)
    public void requestToSilentServerTimesOut() throws Exception {
        // The server never calls accept, but the connection still completes in its listen backlog,
        // so the request is sent and goes unanswered.
        try (ServerSocket server = new ServerSocket(0)) {
            DCASClient client = client(server);
            try {
                assertEquals(11, client.getPassticket("USER1", "APPL1", "127.0.0.1", 500).getStatus());
            } finally {
                client.Destroy();
            }
        }
    }

    /** A server that answers with a passticket: closing the client then ends the connection's receive thread. */
    @Test(timeout = 10000)
    public void closingTheClientEndsTheReceiveThread() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CompletableFuture.runAsync(() -> {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    in.readShort();                          // message type, format
                    // The reply below echoes this correlator after a zero short.
                    int correlator = in.readInt();
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeShort(0);
                    out.writeInt(correlator);
                    out.write(new byte[16]);                 // return codes 0
                    // Each value goes as a four-byte length and its Cp500 (EBCDIC) bytes; in this
                    // single-byte code page the character count equals the byte count.
                    for (String v : new String[] { "PASS1234", "USER1" }) {
                        out.writeInt(v.length());
                        out.write(v.getBytes("Cp500"));
                    }
                    out.flush();
                    // Drains input until the client closes, so the client's close, not the
                    // server's, ends the connection.
                    while (in.read() >= 0) { }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            DCASClient client = client(server);
            assertEquals("PASS1234", client.getPassticket("USER1", "APPL1", "127.0.0.1", 5000).getPassword());
            client.Destroy();
            // Polls up to about five seconds for the receive thread to finish.
            for (int i = 0; i < 50 && receiveThreads() > 0; i++)
                Thread.sleep(100);
            assertEquals(0, receiveThreads());
        }
    }

    private static DCASClient client(ServerSocket server) {
        DCASClient client = new DCASClient();
        client.setSSL(false);
        client.Init("127.0.0.1", server.getLocalPort(), null, null);
        return client;
    }

    /**
     * Counts live threads whose group is named "DCAS connections"; a finished thread's group is
     * null, so it is not counted.
     */
    private static long receiveThreads() {
        return Thread.getAllStackTraces().keySet().stream()
            .filter(t -> t.getThreadGroup() != null && "DCAS connections".equals(t.getThreadGroup().getName())).count();
    }
}
