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
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        Files.write(sent.toPath(), data);
        received.delete();
        ECLSession session = session();
        try {
            ECLXfer xfer = session.GetXfer();
            xfer.SendFile(sent.getPath(), "TEST", "");
            xfer.ReceiveFile(received.getPath(), "TEST", "");
            assertArrayEquals(data, Files.readAllBytes(received.toPath()));
        } finally {
            session.dispose();                     // ends the session (sessions are counted)
            sent.delete();
            received.delete();
        }
    }

    /** The host's cancel message ends a receive with an error and removes the new local file. */
    @Test public void receivingMissingHostFileFails() throws Exception {
        File received = File.createTempFile("xfer", ".none");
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

    private static ECLSession session() throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port3270()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        ECLSession session = new ECLSession(p);
        session.StartCommunication();
        return session;
    }
}
