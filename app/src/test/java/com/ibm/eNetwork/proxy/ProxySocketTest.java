/*
 * Checks two proxy handshakes against a one-shot local server that plays the proxy on an ephemeral
 * port. Each test runs the server side in a CompletableFuture. That side accepts one connection,
 * records what the client sent and writes a canned reply. Meanwhile the test thread builds the
 * socket class under test and then compares the recorded request with the expected text or bytes.
 * Both sockets get their session from session, a dynamic proxy, so no real session object is
 * needed.
 */
package com.ibm.eNetwork.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Sockets through an HTTP (CONNECT) or SOCKS v5 proxy played by a local server. */
public class ProxySocketTest {
    /** A session with no proxy authentication, whose proxy type is given. */
    private static HODProxyIntf session(String type) {
        // Answers three methods by name: no proxy authentication, the given proxy type and empty
        // properties; every other call returns null.
        return (HODProxyIntf) Proxy.newProxyInstance(HODProxyIntf.class.getClassLoader(), new Class<?>[] { HODProxyIntf.class },
            (p, m, a) -> m.getName().equals("getProxyAuthenMethod") ? "SESSION_PROXY_AUTHEN_NONE"
                : m.getName().equals("getProxyType") ? type : m.getName().equals("getProperties") ? new Properties() : null);
    }

    /** A proxy answering CONNECT with a lone status line; the host's first bytes come in the same packet. */
    @Test(timeout = 20000)
    public void httpTunnelAcceptedByStatusLineKeepsTheHostsFirstBytes() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CompletableFuture<String> request = CompletableFuture.supplyAsync(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    StringBuilder sb = new StringBuilder();
                    // Reads the request one character at a time until the blank line that ends the
                    // headers, so nothing past them is consumed.
                    while (sb.indexOf("\r\n\r\n") < 0)
                        sb.append((char) in.read());
                    // The status line, its blank line and the host's first five bytes go in one
                    // write, so the client must pass on what follows the headers instead of
                    // dropping it with them.
                    s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\nHELLO".getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().flush();
                    // Keeps the connection open for two seconds so the client can read HELLO
                    // before the socket closes.
                    Thread.sleep(2000);
                    return sb.toString();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            try (Socket s = new HODHTTPProxySocket(session("SESSION_PROXY_HTTP"), "host.example", 23, "127.0.0.1", String.valueOf(server.getLocalPort()))) {
                byte[] first = new byte[5];
                new DataInputStream(s.getInputStream()).readFully(first);
                assertEquals("HELLO", new String(first, StandardCharsets.US_ASCII));
            }
            // The lookbehind split keeps each line's CRLF, so the first piece is the request line
            // with its line ending.
            assertEquals("CONNECT host.example:23 HTTP/1.1\r\n", request.get(10, TimeUnit.SECONDS).split("(?<=\r\n)")[0]);
        }
    }

    /** A destination named without dots goes to a SOCKS v5 server as a domain name (address type 3). */
    @Test(timeout = 20000)
    public void socks5SendsShortHostNameAsDomainName() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CompletableFuture<byte[]> request = CompletableFuture.supplyAsync(() -> {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    OutputStream out = s.getOutputStream();
                    in.readFully(new byte[3]);                      // 05 01 00: no authentication offered
                    out.write(new byte[] { 5, 0 });
                    // Four header bytes (version, command, reserved, address type), one length
                    // byte, the six letters of hostab and a two-byte port.
                    byte[] connect = new byte[4 + 1 + 6 + 2];
                    in.readFully(connect);
                    out.write(new byte[] { 5, 0, 0, 1, 127, 0, 0, 1, 0, 23 });
                    out.flush();
                    return connect;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // The socket is closed at once, since the test needs only the handshake the
            // constructor carries out.
            new HODSocksSocket(session("SESSION_PROXY_SOCKS_V5"), "hostab", 23, "127.0.0.1", String.valueOf(server.getLocalPort()), 5).close();
            // Version 5, CONNECT 1, reserved 0, address type 3, length 6, the name's bytes, then
            // port 23 as the two bytes 0 and 23.
            assertArrayEquals(new byte[] { 5, 1, 0, 3, 6, 'h', 'o', 's', 't', 'a', 'b', 0, 23 }, request.get(10, TimeUnit.SECONDS));
        }
    }
}
