/*
 * Starts one Apache MINA SSH server per class on a loopback ephemeral port. It has password and
 * public-key authenticators, a scripted shell and an SFTP subsystem rooted in a temporary folder,
 * and it is stopped and the folder deleted after all tests. VT tests build an ECLSession through
 * vtSession, start it and poll its presentation space with waitFor until the shell's prompt or
 * greeting shows. SFTP tests drive FTPProtocol and watch its status events, kept as "id message"
 * strings, to know when a login or disconnect has happened. The keystore test sets authorizedKey,
 * the key the public-key authenticator compares against.
 */
package com.ibm.eNetwork.security.ssh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.vt.SSHVT;
import com.ibm.eNetwork.security.intf.SSHIntf;
import com.ibm.network.ftp.protocol.FTPProtocol;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.stream.Stream;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.config.keys.PublicKeyEntryResolver;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SSH-2 transport's jobs against an SSH server on loopback (user tester, password secret):
 * a VT session over SSH (by password, and by the DSA key of a keystore), and an SFTP upload and
 * download through the FTP protocol bean (and its login after a wrong password).
 */
public class SSH2Test {
    /**
     * Shared by every test; sessions and logins read its port through getPort.
     */
    private static SshServer sshd;
    /**
     * base holds the host key, the keystore and the local transfer folder; root is the folder the
     * SFTP server shows as its top.
     */
    private static Path base, root;
    /**
     * Written by the keystore test and read on the server's threads by the public-key
     * authenticator, hence volatile; until then it is null.
     */
    private static volatile PublicKey authorizedKey;

    @BeforeClass public static void startServer() throws Exception {
        base = Files.createTempDirectory("ssh2test");
        root = Files.createDirectory(base.resolve("remote"));
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port, known once start has run.
        sshd.setPort(0);
        // The host key pair is generated on first use and kept in hostkey.ser under base, which
        // stopServer deletes.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(base.resolve("hostkey.ser")));
        sshd.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
        sshd.setPublickeyAuthenticator((user, key, session) -> KeyUtils.compareKeys(key, authorizedKey));
        // DSA is added to the server's signature list so the keystore's DSA key can be checked at
        // login.
        List<NamedFactory<Signature>> signatures = new ArrayList<>(sshd.getSignatureFactories());
        signatures.add(BuiltinSignatures.dsa);
        sshd.setSignatureFactories(signatures);
        // Each shell channel gets its own HelloShell.
        sshd.setShellFactory(channel -> new HelloShell());
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // SFTP paths resolve inside root, so the server's "/" is root.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root));
        sshd.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        // Stops at once without waiting for open sessions to close.
        sshd.stop(true);
        try (Stream<Path> files = Files.walk(base)) {
            // Reverse order puts each path before its parent, so files are deleted before the
            // folders that hold them.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    @Test public void vtSessionOverSSH() throws Exception {
        ECLSession session = vtSession("secret");
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            // The prompt shows only after the SSH login and shell start, so this also checks the
            // password login.
            assertTrue(waitFor(ps, "Name:"));
            ps.SendKeys("World[enter]");
            assertTrue(waitFor(ps, "Hello, World"));
        } finally {
            session.dispose();
        }
    }

    /** Erase characters (CSI n X) asked for more than the row holds stops at the row end. */
    @Test public void vtEraseCharactersStopsAtTheRowEnd() throws Exception {
        ECLSession session = vtSession("secret");
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            assertTrue(waitFor(ps, "Name:"));
            // Writes AB at row 2 column 1, then moves to row 1 column 75 and erases ten
            // characters; these run past the end of any row narrower than 85 columns, and the
            // check below shows none reached AB on row 2.
            byte[] data = "\u001b[2;1HAB\u001b[1;75H\u001b[10X".getBytes(StandardCharsets.US_ASCII);
            ((SSHVT) session.getTransport()).out(data, 0, data.length);   // as the SSH layer hands it over
            char[] row2 = new char[3];
            // Reads two text characters starting at row 2, column 1.
            ps.GetScreen(row2, row2.length, 2, 1, 2, ECLConstants.TEXT_PLANE);
            assertEquals("AB", new String(row2, 0, 2));
        } finally {
            session.dispose();
        }
    }

    @Test public void vtSessionAsksAgainForAWrongPassword() throws Exception {
        ECLSession session = vtSession("wrong");
        // A synchronized list, since the wait loop reads it while the notify callback adds to it.
        Vector<Integer> errors = new Vector<>();
        session.RegisterCommEvent(new ECLCommNotify() {
            public void NotifyEvent(ECLConnection conn, boolean bNowHot) { }
            public void NotifyError(ECLConnection conn, ECLErr error) { errors.add(error.GetMsgNumber()); }
            public void NotifyStop(ECLConnection conn, int reason) { }
        }, false);
        try {
            session.StartCommunication();
            // Polls up to 100 times at 100 ms, about ten seconds, for error 501.
            for (int i = 0; i < 100 && !errors.contains(501); i++)
                Thread.sleep(100);
            assertTrue(errors.toString(), errors.contains(501));     // SSH0501: password needed
            ((SSHVT) session.getTransport()).setPassword("secret");
            assertTrue(waitFor(session.GetPS(), "Name:"));
        } finally {
            session.dispose();
        }
    }

    /** The DSA key of a keystore, exported as an OpenSSH line for the server, then used to log in. */
    @Test public void vtSessionLogsInWithTheKeystoreKey() throws Exception {
        Path keystore = base.resolve("keys.jks");
        // Runs the keytool of the running Java to make a JKS keystore holding a 1024-bit DSA key
        // pair under alias mykey, with separate store and key passwords.
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "DSA", "-keysize", "1024", "-alias", "mykey", "-dname", "CN=tester",
                "-keystore", keystore.toString(), "-storetype", "JKS", "-storepass", "storepass", "-keypass", "keypass")
                .redirectErrorStream(true).start();
        // All output is read before waitFor so a full pipe cannot stall keytool; the text is the
        // failure message.
        String said = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(said, 0, keytool.waitFor());
        // Element 0 of the result is a status; a wrong store password and an unknown alias each
        // give their own code.
        assertEquals(SSHIntf.SSH_PUBLIC_KEY_KEYSTORE_PASSWORD_ERROR,
                SSH2.getEncodedDSAPublicKey(keystore.toString(), "nope", "mykey", "keypass")[0]);
        assertEquals(SSHIntf.SSH_PUBLIC_KEY_KEY_ALIAS_NOT_FOUND,
                SSH2.getEncodedDSAPublicKey(keystore.toString(), "storepass", "other", "keypass")[0]);
        Object[] keys = SSH2.getEncodedDSAPublicKey(keystore.toString(), "storepass", "mykey", "keypass");
        assertEquals(SSHIntf.SSH_PUBLIC_KEY_NO_ERROR, keys[0]);
        // Element 1 is an OpenSSH public key line; parsed, it becomes the key the server's
        // public-key authenticator accepts.
        authorizedKey = PublicKeyEntry.parsePublicKeyEntry(((String) keys[1]).trim())
                .resolvePublicKey(null, Collections.emptyMap(), PublicKeyEntryResolver.FAILING);

        // An empty password, so the login can succeed only through the key named in the properties
        // below.
        ECLSession session = vtSession("");
        session.getProperties().put("useSSHPublicKeyAuthentication", "true");
        session.getProperties().put("keyStoreFilePath", keystore.toString());
        session.getProperties().put("keyStorePassword", "storepass");
        session.getProperties().put("SSHPublicKeyAliasPassword", "keypass");
        try {
            session.StartCommunication();
            assertTrue(waitFor(session.GetPS(), "Name:"));
        } finally {
            session.dispose();
        }
    }

    @Test public void sftpPutAndGetThroughFtpProtocol() throws Exception {
        Path local = Files.createDirectory(base.resolve("local"));
        // Two different bodies of a few thousand bytes each, so a swapped or cut-short transfer
        // fails the byte comparison.
        byte[] up = text("up the wire ", 3000), down = text("down the wire ", 2500);
        Files.write(local.resolve("up.txt"), up);
        Files.write(root.resolve("down.txt"), down);
        Vector<String> events = new Vector<>();
        FTPProtocol ftp = new FTPProtocol(true);
        ftp.addStatusListener(e -> events.add(e.getEvent_id() + " " + e.getMessage()));
        ftp.setProperties(new Properties());
        // Sets the local folder, where putFile and getFile find and write their files.
        ftp.changeDir(local.toString(), false);
        ftp.connectLogin("127.0.0.1", String.valueOf(sshd.getPort()), "tester", "secret", null);
        ftp.putFile("up.txt");
        ftp.getFile("down.txt");
        ftp.getFile("missing.txt");
        ftp.disconnect();
        // Polls up to about ten seconds for the disconnect status; events without an id show as
        // null.
        for (int i = 0; i < 100 && !events.contains("null 221 disconnected"); i++)
            Thread.sleep(100);
        assertTrue(events.toString(), events.contains("null 230 logon"));
        assertArrayEquals(up, Files.readAllBytes(root.resolve("up.txt")));
        assertArrayEquals(down, Files.readAllBytes(local.resolve("down.txt")));
        // the server's "no such file" status fails the download
        assertEquals(1, events.stream().filter(e -> e.startsWith("RMTE_CANT_DOWNLOAD")).count());
    }

    /** The login loads the user's home folder (listed), where names without a folder go. */
    @Test public void sftpLoginListsTheHomeFolder() throws Exception {
        // folders records the remote folder of each file list the bean publishes.
        Vector<String> events = new Vector<>(), folders = new Vector<>();
        FTPProtocol ftp = new FTPProtocol(true);
        ftp.addStatusListener(e -> events.add(e.getEvent_id() + " " + e.getMessage()));
        ftp.addRemoteFileListListener(e -> folders.add(e.getRemoteDir()));
        ftp.setProperties(new Properties());
        ftp.connectLogin("127.0.0.1", String.valueOf(sshd.getPort()), "tester", "secret", null);
        ftp.disconnect();
        for (int i = 0; i < 100 && !events.contains("null 221 disconnected"); i++)
            Thread.sleep(100);
        // Exactly one listing, of "/", which the virtual file system maps to root.
        assertEquals(List.of("/"), folders);
    }

    /** After a wrong password the login waits for the user, whose answer comes as new properties. */
    @Test public void sftpLoginTakesTheRightPasswordAfterAWrongOne() throws Exception {
        Vector<String> events = new Vector<>();
        FTPProtocol ftp = new FTPProtocol(true);
        ftp.addStatusListener(e -> events.add(e.getEvent_id() + " " + e.getMessage()));
        ftp.setProperties(new Properties());
        ftp.connectLogin("127.0.0.1", String.valueOf(sshd.getPort()), "tester", "wrong", null);
        // Waits for the login-error status, after which the bean waits for an answer.
        for (int i = 0; i < 100 && !events.contains("SSHLOGIN SSHERROR login"); i++)
            Thread.sleep(100);
        Properties answer = new Properties();
        answer.put("userid", "tester");
        answer.put("password", "secret");
        ftp.setProperties(answer);
        // The logon status marks the second attempt's success.
        for (int i = 0; i < 100 && !events.contains("null 230 logon"); i++)
            Thread.sleep(100);
        ftp.disconnect();
        assertTrue(events.toString(), events.contains("null 230 logon"));
    }

    /**
     * Builds an unstarted VT session over SSH to the test server with user tester, so callers can
     * add properties before starting it.
     */
    private static ECLSession vtSession(String password) throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(sshd.getPort()));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_VT_STR);
        p.put(ECLSession.SESSION_SECURITY_PROTOCOL, ECLSession.SESSION_PROTOCOL_SSH);
        p.put("userID", "tester");
        p.put("userPassword", password);
        return new ECLSession(p);
    }

    /**
     * Appends numbered lines until the length reaches size, so the result can pass size by less
     * than a line; with "up the wire " the first line is "up the wire 0".
     */
    private static byte[] text(String line, int size) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; b.length() < size; i++)
            b.append(line).append(i).append('\n');
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static boolean waitFor(ECLPS ps, String text) throws Exception {
        // Polls about ten seconds in 100 ms steps; false means the text never showed.
        for (int i = 0; i < 100; i++) {
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            if (new String(buf).contains(text))
                return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** Asks "Name:" and answers a line with "Hello, <name>". */
    static class HelloShell implements Command, Runnable {
        private InputStream in;
        private OutputStream out;
        private ExitCallback exit;

        public void setInputStream(InputStream in) { this.in = in; }
        public void setOutputStream(OutputStream out) { this.out = out; }
        public void setErrorStream(OutputStream err) { }
        public void setExitCallback(ExitCallback exit) { this.exit = exit; }
        public void start(ChannelSession channel, Environment env) { new Thread(this, "HelloShell").start(); }
        public void destroy(ChannelSession channel) { }

        public void run() {
            try {
                out.write("Name: ".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                ByteArrayOutputStream name = new ByteArrayOutputStream();
                // Collects the name until CR, LF or end of stream; the VT client's enter key ends
                // the line.
                for (int c; (c = in.read()) != -1 && c != '\r' && c != '\n'; )
                    name.write(c);
                out.write(("\r\nHello, " + name.toString("US-ASCII") + "\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // Blocks until the client sends more or closes, so the greeting stays on screen
                // for the test to read.
                in.read();      // until the client goes
                exit.onExit(0);
            } catch (Exception e) {
                // Any failure, such as a closed stream, ends the shell with exit status 1.
                exit.onExit(1);
            }
        }
    }
}
