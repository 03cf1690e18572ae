package com.ibm.etools.host.connect;

import static idehost.ToolkitHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import hoststub.HostStub;
import idehost.ToolkitHost;

/**
 * The Host Connect plug-in (toolkit/extensions/com.ibm.etools.host.connect) in the toolkit host's workbench, against the
 * stand-in host: Host Connect Emulator on a connection of the Remote Systems view opens the editor on the connection's
 * .hce file; with the host's port typed in, Connect shows the host's greeting, a name typed (drawn as it is typed) with
 * Enter its answer; the settings saved are read back when the file opens again; a macro file that cannot be written
 * keeps its name and the editor says why; the preference page stores its values,
 * and the Ctrl keys of an editor's terminal then send them.
 * Needs a display.
 */
public class HostConnectToolkitTest {
    /**
     * One folder for the whole class, so every test runs in the same workbench workspace and sees
     * the files earlier tests saved there.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static HostStub stub;
    private static ToolkitHost host;
    private static File workspace;
    private static Class<?> driver;

    @BeforeClass
    public static void start() throws Exception {
        // The workbench needs a display; without one the tests are skipped rather than failed.
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        stub = HostStub.start(0, -1);
        workspace = tmp.newFolder("workspace");
        host = ToolkitHost.startWorkbench(workspace, new File("../toolkit"));
        // The driver is loaded by the plug-in inside the workbench, so it is reached only by name
        // through call, never as HostConnectDriver in this class.
        driver = host.loadClass(HostConnectPlugin.PLUGIN_ID, HostConnectDriver.class.getName());
    }

    @AfterClass
    public static void stop() throws Exception {
        // Either may still be null when start was skipped by the assumption or threw part way.
        if (host != null) host.stopWorkbench();
        if (stub != null) stub.stop();
    }

    @Test
    public void editorOfRemoteConnectionShowsHostAndKeepsSettings() throws Exception {
        // A new connection's file holds the telnet port 23, so the stub's own port has to be typed
        // in before Connect.
        String port = String.valueOf(stub.port3270());
        String menu = (String) call(driver, "hostConnect", "LOOP", "127.0.0.1", "Host Connect Emulator");
        assertTrue(menu, menu.contains("Host Connect Emulator"));
        // a new system's file: the connection's host, the telnet port
        String shown = (String) call(driver, "properties");
        // The properties text gives each label on one line and its value on the next.
        assertTrue(shown, shown.startsWith("LOOP.hce\n") && shown.contains("Host name or IP address:\n127.0.0.1\nHost port:\n23\n"));
        call(driver, "type", "Host port:", port);
        call(driver, "type", "Connection timeout (seconds):", "7");
        call(driver, "press", "Connect");
        assertTrue(call(driver, "screen", "Type your name").toString().contains("Type your name"));
        // the screen draws the letters as they are typed
        assertTrue((Boolean) call(driver, "typeShows", "Ad"));
        // This completes the name "Ad" typed above; only the full name "Ada" gets the greeting
        // checked next.
        call(driver, "typeOnScreen", "a");
        assertTrue(call(driver, "screen", "Hello, Ada").toString().contains("Hello, Ada"));

        call(driver, "save");
        // Saved settings are plain "key = value" lines, one per line.
        File hce = new File(workspace, "HostConnectProjectFiles/LOOP.hce");
        String saved = new String(Files.readAllBytes(hce.toPath()), "UTF-8");
        assertTrue(saved, saved.contains("hostName = 127.0.0.1\nhostPort = " + port + "\n") && saved.contains("connectionTimeout = 7\n"));
        // Closing first makes the open below read the saved file instead of returning the editor
        // still open.
        call(driver, "closeEditors");
        assertEquals("com.ibm.etools.host.connect.editors.HostConnectEditor", call(driver, "open", "HostConnectProjectFiles", "LOOP.hce"));
        shown = (String) call(driver, "properties");
        assertTrue(shown, shown.contains("Host port:\n" + port + "\n") && shown.contains("Connection timeout (seconds):\n7\n"));
        // The reopened editor shows the host's first screen, not the "Hello, Ada" the earlier
        // session ended on.
        assertTrue(call(driver, "screen", "Type your name").toString().contains("Type your name"));
        call(driver, "closeEditors");
    }

    @Test
    public void macroFileThatCannotBeWrittenKeepsItsNameAndSaysSo() throws Exception {
        call(driver, "hostConnect", "MAC", "127.0.0.1", "Host Connect Emulator");
        call(driver, "type", "Host port:", String.valueOf(stub.port3270()));
        call(driver, "press", "Connect");
        call(driver, "screen", "Type your name");
        // a macro recorded, to be saved where no file can be made
        call(driver, "press", "Record");
        call(driver, "typeOnScreen", "Al");
        call(driver, "screen", "Hello, Al");
        call(driver, "press", "Stop");
        // The "missing" folder is never created, so no file can be written at this path.
        String macro = new File(tmp.getRoot(), "missing/m.mac").getPath();
        call(driver, "type", "Macro file:", macro);
        // The dialog that reports the failure is answered here, and its text is returned.
        String said = (String) call(driver, "pressAnswering", "Save");
        assertTrue(said, said.contains("The macro could not be saved"));
        String shown = (String) call(driver, "properties");
        assertTrue(shown, shown.contains("Macro file:\n" + macro + "\n"));
        call(driver, "closeEditors");
    }

    @Test
    public void preferencePageStoresItsValues() throws Exception {
        // The first value is stored for the left Ctrl key and the second for the right one; the
        // page answers with its title, then mapCtrlKeys and both values.
        assertEquals("Host Connect\ntrue [pf3] [clear]", call(driver, "preferences", "[pf3]", "[clear]"));
        String prefs = new String(Files.readAllBytes(new File(workspace,
            ".metadata/.plugins/org.eclipse.core.runtime/.settings/com.ibm.etools.host.connect.prefs").toPath()), "UTF-8");
        assertTrue(prefs, prefs.contains("leftCtrlAction=[pf3]") && prefs.contains("mapCtrlKeys=true"));
        // an editor's terminal made then: the right Ctrl key alone clears, the left one sends PF3
        call(driver, "hostConnect", "KEYS", "127.0.0.1", "Host Connect Emulator");
        call(driver, "type", "Host port:", String.valueOf(stub.port3270()));
        call(driver, "press", "Connect");
        call(driver, "screen", "Type your name");
        call(driver, "typeOnScreen", "Bo");
        // The greeting comes first, so the clear below is seen as a change back to the first
        // screen.
        assertTrue(call(driver, "screen", "Hello, Bo").toString().contains("Hello, Bo"));
        // true is the right Ctrl key, mapped to [clear].
        call(driver, "ctrl", true);
        assertTrue(call(driver, "screen", "Type your name").toString().contains("Type your name"));
        // false is the left Ctrl key, mapped to [pf3], which the stub answers with "Goodbye".
        call(driver, "ctrl", false);
        assertTrue(call(driver, "screen", "Goodbye").toString().contains("Goodbye"));
        call(driver, "closeEditors");
    }
}
