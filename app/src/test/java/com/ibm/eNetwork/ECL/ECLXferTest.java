package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hoststub.HostStub;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * File transfer over the 3270 session (IND$FILE, DFT structured fields) with the stand-in host.
 */
public class ECLXferTest {
    /**
     * Shared by every test; session() reads its 3270 port, so it must be started before any test
     * runs.
     */
    private static HostStub host;

    @BeforeClass public static void startHost() throws Exception {
        host = HostStub.start(0, -1);
    }

    @AfterClass public static void stopHost() {
        host.stop();
    }

    /** A file sent to the host comes back unchanged (binary, with 0xFF bytes that telnet doubles). */
    @Test public void sendsFileToHostAndReceivesItBack() throws Exception {
        File sent = File.createTempFile("xfer", ".bin"), received = File.createTempFile("xfer", ".back");
        byte[] data = new byte[3000];
        // Since 7 is odd, each block of 256 bytes holds every byte value once; for example i = 73
        // gives 511, which truncates to 0xFF.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        Files.write(sent.toPath(), data);
        // createTempFile only reserves the name; deleting it means the received file is one the
        // transfer itself created.
        received.delete();
        ECLSession session = session();
        try {
            ECLXfer xfer = session.GetXfer();
            // The receive names the same host file, TEST, so the test can only pass if the upload
            // and download together keep the data intact.
            xfer.SendFile(sent.getPath(), "TEST", "");
            xfer.ReceiveFile(received.getPath(), "TEST", "");
            assertArrayEquals(data, Files.readAllBytes(received.toPath()));
        } finally {
            session.dispose();                     // ends the session (sessions are counted)
            sent.delete();
            received.delete();
        }
    }

    /** A text file (ASCII CRLF: a command longer than the greeting's field) goes up and comes back. */
    @Test public void sendsTextFileAndReceivesItBack() throws Exception {
        File sent = File.createTempFile("xfer", ".txt"), received = File.createTempFile("xfer", ".txt.back");
        byte[] text = "First line\r\nSecond line, 12345\r\n".getBytes("US-ASCII");
        Files.write(sent.toPath(), text);
        received.delete();
        ECLSession session = session();
        try {
            ECLXfer xfer = session.GetXfer();
            xfer.SendFile(sent.getPath(), "TEXTFILE", "ASCII CRLF");
            xfer.ReceiveFile(received.getPath(), "TEXTFILE", "ASCII CRLF");
            assertArrayEquals(text, Files.readAllBytes(received.toPath()));
        } finally {
            session.dispose();
            sent.delete();
            received.delete();
        }
    }

    /** The host's cancel message ends a receive with an error and removes the new local file. */
    @Test public void receivingMissingHostFileFails() throws Exception {
        File received = File.createTempFile("xfer", ".none");
        // Deleted first, so the exists() check below shows that the failed receive removed any
        // file it had started, not the reserved temp file.
        received.delete();
        ECLSession session = session();
        try {
            session.GetXfer().ReceiveFile(received.getPath(), "NONE", "");
            fail("no error");
        } catch (ECLErr e) {
            assertTrue(e.GetMsgText(), e.GetMsgText().contains("not found"));
            assertFalse(received.exists());
        } finally {
            session.dispose();
        }
    }

    /**
     * Starts communication and returns an open session; the caller must dispose it.
     */
    private static ECLSession session() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port3270()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        ECLSession session = new ECLSession(p);
        session.StartCommunication();
        ECLPS ps = session.GetPS();
        // The extra slot holds the screen text's terminator. The buffer starts zero-filled, so the
        // first check fails and the first read comes after a sleep.
        char[] screen = new char[ps.GetSize() + 1];
        // Polls up to 100 times at 100 ms, about 10 seconds. It returns the session even if
        // "Name:" never appears, so a slow host shows up later as a transfer failure.
        for (int i = 0; i < 100 && !new String(screen).contains("Name:"); i++) {   // at the greeting
            Thread.sleep(100);
            ps.GetScreen(screen, screen.length, ECLConstants.TEXT_PLANE);
        }
        return session;
    }
}
