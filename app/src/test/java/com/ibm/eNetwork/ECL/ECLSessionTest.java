/*
 * Tests run ECLSession against one HostStub that is started once for the class and shared by every
 * test. Each test builds a session with session(), starts communication, polls the screen text
 * with waitFor, sends keys, and disposes the session in finally so the shared host is free for the
 * next test. Some 5250 tests skip the host and feed records straight into the session's DS5250
 * through processCommand. One test also reaches the non-public Save5250Net class by reflection.
 */
package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import hoststub.HostStub;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The terminal library's own job: a session to the stand-in host, its screen, text and keys. */
public class ECLSessionTest {
    /**
     * Shared by all tests. It is set in startHost before any test runs and stopped in stopHost
     * after the last one.
     */
    private static HostStub host;

    @BeforeClass public static void startHost() throws Exception {
        host = HostStub.start(0, 0);
    }

    @AfterClass public static void stopHost() {
        host.stop();
    }

    @Test public void session3270ReadsScreenAndSendsKeys() throws Exception {
        converse(ECLSession.SESSION_TYPE_3270_STR, host.port3270());
    }

    @Test public void session5250ReadsScreenAndSendsKeys() throws Exception {
        converse(ECLSession.SESSION_TYPE_5250_STR, host.port5250());
    }

    /** 5250: keys on a protected position show an operator error (input inhibited); Reset clears it. */
    @Test public void session5250OperatorErrorIsClearedByReset() throws Exception {
        ECLSession session = session(ECLSession.SESSION_TYPE_5250_STR, host.port5250());
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            assertTrue(waitFor(ps, "Name:"));
            ps.SendKeys("XYZ", 1, 1);
            assertTrue(waitFor(ps, "0005"));               // the error code, on the message line
            // The inhibited state must still be set here, before the Reset key, or the test would
            // not show that Reset is what clears it.
            assertNotEquals(ECLOIA.INHIBIT_NOTINHIBITED, session.GetOIA().InputInhibited());
            ps.SendKeys("[reset]");
            // The cursor is moved back to row 5, column 9 before typing, because the earlier keys
            // were sent to row 1, column 1.
            ps.SetCursorPos(5, 9);
            ps.SendKeys("Recovered[enter]");
            assertTrue(waitFor(ps, "Hello, Recovered"));
        } finally {
            session.dispose();
        }
    }

    /** 5250 Restore Screen reads back the screen that Save Screen wrote (its data passes the class filter). */
    @Test public void session5250RestoreScreenReadsBackTheSavedScreen() throws Exception {
        ECLSession session = session(ECLSession.SESSION_TYPE_5250_STR, host.port5250());
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            assertTrue(waitFor(ps, "Name:"));
            DataStream ds = ps.GetDS();
            // Save5250Net, its constructor and its methods are not public, so they are found by
            // name and made accessible before they are invoked.
            Class<?> saveClass = Class.forName("com.ibm.eNetwork.ECL.tn5250.Save5250Net");
            Constructor<?> make = saveClass.getDeclaredConstructor(Class.forName("com.ibm.eNetwork.ECL.tn5250.PS5250"), ds.getClass());
            make.setAccessible(true);
            Object saved = make.newInstance(ps, ds);
            Method write = saveClass.getDeclaredMethod("writeNetSavedScreen");
            Method compress = saveClass.getDeclaredMethod("compressNetBuffer", byte[].class);
            write.setAccessible(true);
            compress.setAccessible(true);
            ps.SendKeys("Typed");
            assertTrue(waitFor(ps, "Typed"));
            // writeNetSavedScreen gives the saved screen as bytes, compressNetBuffer packs them,
            // and restore replays the result as a host Restore Screen command.
            restore(ds, (byte[]) compress.invoke(saved, write.invoke(saved)));
            assertFalse(screen(ps).contains("Typed"));        // the saved screen is back
        } finally {
            session.dispose();
        }
    }

    /** The host's Restore Screen command (escape, 0x12) with the saved data. */
    private static void restore(DataStream ds, byte[] data) {
        // The record is two shorts longer than the data, for the escape and command codes.
        short[] record = new short[data.length + 2];
        record[0] = 0x04;
        record[1] = 0x12;
        for (int i = 0; i < data.length; i++)
            record[i + 2] = (short) (data[i] & 0xFF);
        ((com.ibm.eNetwork.ECL.tn5250.DS5250) ds).processCommand(record, 0, record.length);
    }

    /** 5250 PC command (the organizer's signature on the screen): it runs, but not when the permission check fails. */
    @Test public void session5250PCCommandRunsOnlyWhenPermitted() throws Exception {
        File dir = Files.createTempDirectory("pccmd").toFile();
        ECLSession session = session(ECLSession.SESSION_TYPE_5250_STR, host.port5250());
        // Kept so finally can put the global setting back even when an assertion fails midway.
        String securityManager = BaseEnvironment.getUseSecurityManager();
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            assertTrue(waitFor(ps, "Name:"));
            // Under this setting the permission check fails, so the directory named "denied" must
            // not be made.
            BaseEnvironment.setUseSecurityManager(BaseEnvironment.SECURITY_MGR_NS);    // no privilege manager here
            pcCommand(ps.GetDS(), "mkdir " + new File(dir, "denied"));
            // Restored before the second command, which must pass the check and make "run".
            BaseEnvironment.setUseSecurityManager(securityManager);
            pcCommand(ps.GetDS(), "mkdir " + new File(dir, "run"));
            // Checked right after pcCommand returns, so the command is expected to have finished
            // by then.
            assertTrue(new File(dir, "run").isDirectory());
            assertFalse(new File(dir, "denied").exists());
        } finally {
            BaseEnvironment.setUseSecurityManager(securityManager);
            session.dispose();
            new File(dir, "run").delete();
            new File(dir, "denied").delete();
            dir.delete();
        }
    }

    /** 5250 PC command of the full 123 characters: none of it is cut off. */
    @Test public void session5250PCCommandOfFullLengthRunsWhole() throws Exception {
        File dir = Files.createTempDirectory("pccmd").toFile();
        String command = "mkdir " + dir + "/";
        // The name is sized so the whole command is exactly 123 characters. For example, a
        // 30-character prefix gives "d" plus 92 x's, and 30 + 1 + 92 = 123.
        File made = new File(dir, "d" + "x".repeat(123 - command.length() - 1));
        ECLSession session = session(ECLSession.SESSION_TYPE_5250_STR, host.port5250());
        try {
            session.StartCommunication();
            assertTrue(waitFor(session.GetPS(), "Name:"));
            pcCommand(session.GetPS().GetDS(), command + made.getName());
            assertTrue(made.isDirectory());
        } finally {
            session.dispose();
            made.delete();
            dir.delete();
        }
    }

    /** Write to Display of the PC command area at row 1: signature, command function (wait for it), command. */
    private static void pcCommand(DataStream ds, String command) {
        // The record is 142 shorts. The 19-short head leaves 123 for the command text, which
        // matches the full-length test.
        short[] record = new short[7 + 135];
        short[] head = { 0x04, 0x11, 0x00, 0x00, 0x11, 0x01, 0x01,
                         0x27, 0x00, 0xFC, 0xD7, 0xC3, 0xD6, 0x40, 0x00, 0x00, 0xA3, 0x00, 0x80 };
        System.arraycopy(head, 0, record, 0, head.length);
        // The text is encoded as IBM037 (EBCDIC), as the 5250 data stream expects.
        byte[] text = command.getBytes(Charset.forName("IBM037"));
        // Positions past the text are padded with 0x40, the IBM037 blank. Text longer than 123
        // characters would be cut at the record's end.
        for (int i = head.length; i < record.length; i++)
            record[i] = (short) (i - head.length < text.length ? text[i - head.length] & 0xFF : 0x40);
        ((com.ibm.eNetwork.ECL.tn5250.DS5250) ds).processCommand(record, 0, record.length);
    }

    /** A no-data timeout with no backup hosts configured: the session still starts and shows the greeting. */
    @Test public void sessionWithNoDataTimeoutAndNoBackupHostStarts() throws Exception {
        ECLSession session = session(ECLSession.SESSION_TYPE_3270_STR, host.port3270());
        // The timeout is set before StartCommunication, so it applies to the connection this test
        // makes.
        session.SetConnectionTimeout(30);
        session.setTimeoutNoDataInitialization(true);
        try {
            session.StartCommunication();
            assertTrue(waitFor(session.GetPS(), "Type your name"));
        } finally {
            session.dispose();
        }
    }

    /** A communication listener taken off and put back at once still hears the connection come up. */
    @Test public void commListenerRemovedAndAddedAgainHearsConnect() throws Exception {
        ECLSession session = session(ECLSession.SESSION_TYPE_3270_STR, host.port3270());
        LinkedBlockingQueue<Boolean> states = new LinkedBlockingQueue<>();
        ECLCommNotify listener = new ECLCommNotify() {
            public void NotifyEvent(ECLConnection conn, boolean nowHot) { states.add(nowHot); }
            public void NotifyError(ECLConnection conn, ECLErr error) { }
            public void NotifyStop(ECLConnection conn, int reason) { }
        };
        try {
            // The listener is registered, removed and registered again before the session starts.
            // Only the final registration is in force when the connection comes up.
            session.RegisterCommEvent(listener, false);
            session.UnregisterCommEvent(listener);
            session.RegisterCommEvent(listener, false);
            session.StartCommunication();
            assertTrue(waitFor(session.GetPS(), "Type your name"));
            Boolean hot;
            // FALSE states are skipped until TRUE arrives. A 10-second poll that gets nothing
            // gives null, and the assertEquals below then fails.
            do { hot = states.poll(10, TimeUnit.SECONDS); } while (Boolean.FALSE.equals(hot));   // pending states first
            assertEquals(Boolean.TRUE, hot);
        } finally {
            session.dispose();
        }
    }

    private static ECLSession session(String type, int port) throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(port));
        p.put(ECLSession.SESSION_TYPE, type);
        return new ECLSession(p);
    }

    /**
     * The same conversation serves both 3270 and 5250: greeting, name and Enter, answer, then PF3
     * for the closing screen.
     */
    private static void converse(String type, int port) throws Exception {
        ECLSession session = session(type, port);
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            assertTrue(waitFor(ps, " Name: "));                // field attribute positions read as blanks
            ps.SendKeys("World[enter]");
            assertTrue(waitFor(ps, "Hello, World"));
            ps.SendKeys("[pf3]");
            // "oodbye" matches the word whether it starts with an upper-case or lower-case letter.
            assertTrue(waitFor(ps, "oodbye"));
        } finally {
            session.dispose();
        }
    }

    private static String screen(ECLPS ps) throws Exception {
        // The buffer is one longer than the screen size, and the same length is passed to
        // GetScreen, as in waitFor.
        char[] buf = new char[ps.GetSize() + 1];
        ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
        return new String(buf);
    }

    /**
     * The screen is polled up to 100 times, 100 ms apart, so the wait is about 10 seconds. On
     * timeout it returns false, and the caller's assertTrue fails instead of hanging. Rows are
     * joined with no break, so the text is matched anywhere in the whole screen.
     */
    private static boolean waitFor(ECLPS ps, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            if (new String(buf).contains(text))
                return true;
            Thread.sleep(100);
        }
        return false;
    }
}
