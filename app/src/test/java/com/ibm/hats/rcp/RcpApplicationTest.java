package com.ibm.hats.rcp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hoststub.HostStub;
import java.lang.reflect.Method;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.osgi.framework.Bundle;

/**
 * The rich client's job: the application started in the Eclipse platform (RcpLauncher, the
 * bundles of rcp/) on a real display lists the host access application; opening it connects to
 * the host its connection names (rcp/hostaccess/profiles/connections/main.hco, 127.0.0.1:2323)
 * and shows the host screen in its transformation view; what is typed there is sent to the host
 * with Enter, and a key of the host keypad sends that key. Then the other jobs of the running
 * client, in order, on the one platform start: the keyboard keys bound to host keys, the
 * application's property pages (its info and a connection parameter override), the close of the
 * view (the session stops) and a new start with the override (the connection details show the
 * other host), the print jobs view with a job the host prints and its deletion, the
 * troubleshooting preference page (runtime trace), the disconnect key (the session ends, the
 * disconnect page shows), a connection that fails (the error shows) and the show action of PF2's
 * screen (the URL shows).
 * Needs a display (CI runs it under Xvfb); skipped without one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RcpApplicationTest {
    private static final String VIEW = "hostaccess.main";
    private static final String APP = "Host access application";
    private static final String PRINT_JOBS = "com.ibm.hats.rcp.ui.views.PrintJobsView";
    private static HostStub host;
    /** A second host, which a connection parameter override (its port) names. */
    private static HostStub other;
    private static int otherPort;
    private static Thread platform;
    private static Class<?> driver;
    private static String userHome;

    @BeforeClass public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        other = HostStub.start(0, -1);
        // a first start in the test's own folder: what an earlier run stored (the override, the trace setting,
        // print jobs, kept under user.home) is gone, and what this run stores stays out of the user's own folders
        Path work = Paths.get("target/rcp-test");
        if (Files.exists(work))
            try (Stream<Path> files = Files.walk(work)) {
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        userHome = System.setProperty("user.home", work.toAbsolutePath().toString());
        EclipseStarter.setInitialProperties(RcpLauncher.configure(Paths.get("..").toAbsolutePath().normalize(), work.toAbsolutePath()));
        platform = new Thread(() -> {
            try {
                EclipseStarter.run(new String[] { "-consoleLog" }, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "rich client");
        platform.setDaemon(true);
        platform.start();
        driver = waitFor(() -> {
            if (EclipseStarter.getSystemBundleContext() == null)
                return null;
            for (Bundle b : EclipseStarter.getSystemBundleContext().getBundles())
                if (b.getSymbolicName().equals("com.ibm.hats.rcp.runtime") && b.getState() == Bundle.ACTIVE) {
                    Class<?> c = b.loadClass(RcpDriver.class.getName());
                    return Boolean.TRUE.equals(call(c, "isRunning")) ? c : null;
                }
            return null;
        }, "the workbench window");
    }

    @AfterClass public static void stop() throws Exception {
        if (driver != null)
            call(driver, "close");
        if (platform != null)
            platform.join(30000);
        if (host != null)
            host.stop();
        if (other != null)
            other.stop();
        if (userHome != null)
            System.setProperty("user.home", userHome);
    }

    @Test public void a_opensApplicationShowsHostScreenSendsInputAndKeys() throws Exception {
        String apps = (String) call(driver, "applications");
        assertTrue(apps, apps.contains(APP));

        call(driver, "open", APP);
        String screen = viewShows("Name:");
        assertTrue(screen, screen.contains("STAND-IN 3270 HOST"));

        call(driver, "typeAndEnter", VIEW, "world");
        viewShows("Hello, world");
        // keys typed inside the field's text overwrite it (overwrite mode); after the Insert key they are inserted
        call(driver, "type", VIEW, "Kwame Mensah");
        call(driver, "typeKeys", VIEW, 3, "x y CR");
        viewShows("Hello, Kwaxy Mensah");
        call(driver, "type", VIEW, "Kwame Mensah");
        call(driver, "typeKeys", VIEW, 3, "INSERT x y INSERT CR");
        viewShows("Hello, Kwaxyme Mensah");

        call(driver, "press", VIEW, "PF3");
        viewShows("Goodbye.");
    }

    /** The keyboard keys bound (org.eclipse.ui.bindings) to host keys send them: Esc Clear, F3 PF3. */
    @Test public void b_boundKeysSendHostKeys() throws Exception {
        call(driver, "key", VIEW, "ESC");
        viewShows("Name:");
        call(driver, "key", VIEW, "F3");
        viewShows("Goodbye.");
    }

    /**
     * The application's properties (its entry in the applications view's menu): the info page
     * shows the application's bundle and version, and a connection parameter override added on
     * its page (the port of the other host) is stored for the next start of the session.
     */
    @Test public void c_propertiesShowApplicationAndStoreOverride() throws Exception {
        call(driver, "applicationMenu", APP, "Properties");
        String info = dialogShows("Properties for ", "Version:");
        assertTrue(info, info.contains("hostaccess") && info.contains("1.0.0"));
        assertTrue(info, info.contains(Paths.get("target/rcp-test/plugins/hostaccess").toAbsolutePath().toString()));

        call(driver, "selectPage", "Properties for ", "Connection Parameters");
        call(driver, "click", "Properties for ", "Add");
        dialogShows("Add Parameter", "Value:");
        call(driver, "setField", "Add Parameter", "Name:", "port");
        call(driver, "setField", "Add Parameter", "Value:", String.valueOf(other.port3270()));
        call(driver, "click", "Add Parameter", "OK");
        dialogShows("Properties for ", "port " + other.port3270());
        call(driver, "click", "Properties for ", "Apply and Close");
        waitFor(() -> call(driver, "dialogText", "Properties for ") == null ? true : null, "the properties dialog to close");
    }

    /**
     * Closing the application's view ends its session (the stop of the application); opening the
     * application again starts a session with the stored override, on the other host, as its
     * connection details (the view's menu) show.
     */
    @Test public void d_closingViewStopsSessionAndReopenUsesOverride() throws Exception {
        reopen();
        viewShows("Name:");
        call(driver, "viewMenu", VIEW, "Connection Details");
        String details = dialogShows("Connection Details", String.valueOf(other.port3270()));
        assertTrue(details, details.contains("127.0.0.1"));
        call(driver, "click", "Connection Details", "OK");
    }

    /**
     * The troubleshooting preference page (File > Preferences): runtime and widget tracing turned on there are
     * stored in the runtime's settings under the names it reads, and the runtime, reading them again (at a request at most
     * every 15 s), writes its trace.
     */
    @Test public void f_preferencePageTurnsOnRuntimeTrace() throws Exception {
        Path runtime = Paths.get("target/rcp-test/plugins/com.ibm.hats.rcp.runtime.extension").toAbsolutePath();
        call(driver, "windowMenu", "File", "Preferences");
        call(driver, "selectPage", "Preferences", "Troubleshooting");
        dialogShows("Preferences", "Enable runtime tracing");
        call(driver, "click", "Preferences", "Enable runtime tracing");
        call(driver, "click", "Preferences", "Enable widget tracing");
        call(driver, "click", "Preferences", "Apply and Close");
        waitFor(() -> call(driver, "dialogText", "Preferences") == null ? true : null, "the preferences to close");
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(runtime.resolve("runtime.properties"))) {
            settings.load(in);
        }
        assertTrue(settings.toString(), "7".equals(settings.getProperty("trace.RUNTIME")) && "7".equals(settings.getProperty("trace.RUNTIME.WIDGET")));
        assertFalse(settings.toString(), settings.containsKey("**"));

        // the runtime looks at its settings again at the first request 15 s after it last looked
        Thread.sleep(15500);
        call(driver, "typeAndEnter", VIEW, "trace");
        viewShows("Hello, trace");
        waitFor(() -> {
            try (Stream<Path> logs = Files.list(runtime.resolve("logs"))) {
                return logs.anyMatch(f -> f.getFileName().toString().startsWith("trace")) ? true : null;
            }
        }, "the runtime's trace file");
    }

    /**
     * Print support (the connection's printSupport): the applications view's View Print Jobs opens
     * the print jobs view, a job the host prints on the session's printer is listed there, and
     * the view's Delete removes it.
     */
    @Test public void e_printJobsViewListsAndDeletesHostPrintJob() throws Exception {
        call(driver, "applicationMenu", APP, "View Print Jobs");
        waitFor(() -> ((String) call(driver, "views")).contains(PRINT_JOBS) ? true : null, "the print jobs view");
        call(driver, "key", VIEW, "ESC");
        viewShows("Name:");
        call(driver, "typeAndEnter", VIEW, "PRINT");
        viewShows("Print job sent to printer");
        waitFor(() -> (Integer) call(driver, "rows", PRINT_JOBS) == 1 ? true : null, "the job in the print jobs view");
        String jobs = (String) call(driver, "viewText", PRINT_JOBS);
        assertTrue(jobs, jobs.contains(".pdf"));

        call(driver, "tableMenu", PRINT_JOBS, "Delete");
        dialogShows("Delete Print Job", "Delete the");
        call(driver, "click", "Delete Print Job", "Yes");
        waitFor(() -> (Integer) call(driver, "rows", PRINT_JOBS) == 0 ? true : null, "the jobs to go");
    }

    /**
     * The disconnect key (Ctrl+D, the [disconnect] command) ends the session: the runtime's
     * disconnect closes the host connection and removes the application instance, and the session
     * is left disconnected (not back in its operational state) and the view shows the disconnect page.
     */
    @Test public void g_disconnectKeyEndsSession() throws Exception {
        assertTrue(Boolean.TRUE.equals(call(driver, "hostConnected", VIEW)));
        call(driver, "key", VIEW, "Ctrl+D");
        waitFor(() -> "DISCONNECTED".equals(call(driver, "state", VIEW)) ? true : null, "the session to be disconnected");
        assertFalse(Boolean.TRUE.equals(call(driver, "hostConnected", VIEW)));
        viewShows("Disconnected from the host");
    }

    /**
     * A connection that fails (the override's host is gone) shows the error in the view. The session
     * has ended: Show host screen shows the error again (the host is down; no event was being
     * processed, as the web's pages say), and Disconnect the disconnect page with its Restart.
     */
    @Test public void h_failedConnectionShowsError() throws Exception {
        otherPort = other.port3270();
        other.stop();
        other = null;
        reopen();
        viewShows("An error occurred");
        call(driver, "press", VIEW, "Show host screen");
        viewShows("An error occurred");
        call(driver, "press", VIEW, "More information");
        String info = dialogShows("Information", "Error host down");
        assertFalse(info, info.contains("While processing") || info.contains("Exception"));
        call(driver, "click", "Information", "OK");
        call(driver, "press", VIEW, "Disconnect");
        viewShows("Restart");
    }

    /**
     * The sample's show action (PF2's screen, on the other host started again) shows its URL in
     * the view; Continue sends Clear. Last: the view's browser starts WebKit processes that inherit
     * this JVM's sockets, so a stand-in host stopped after it would still take connections.
     */
    @Test public void i_showActionShowsUrl() throws Exception {
        other = HostStub.start(otherPort, -1);
        reopen();
        viewShows("Name:");
        call(driver, "press", VIEW, "PF2");
        String page = viewShows("Continue");
        assertFalse(page, page.contains("PF2 pressed."));
        call(driver, "press", VIEW, "Continue");
        viewShows("Name:");
    }

    /**
     * The input widget draws the fields of the elements after one that it cannot draw (a null
     * element): one element's failure no longer drops the rest of the widget.
     */
    @Test public void j_inputWidgetDrawsFieldsAfterBadElement() throws Exception {
        int fields = (Integer) call(driver, "inputWidgetFields");
        assertTrue(fields + " fields", fields == 2);
    }

    /**
     * A keypad of links holds the shared colors of one toolkit however often its keys are drawn
     * again, and none once disposed.
     */
    @Test public void k_keypadLinksReleaseToolkitColors() throws Exception {
        int[] once = (int[]) call(driver, "keypadLinkColorReferences", 1);
        int[] often = (int[]) call(driver, "keypadLinkColorReferences", 6);
        assertTrue(once[0] + " " + often[0], once[0] == often[0]);
        assertTrue(once[1] + " " + often[1], once[1] == 0 && often[1] == 0);
    }

    /**
     * The rules engine's rendering items for a fragment that cannot be loaded, asked after a
     * fragment that gave items, are none, not that fragment's items.
     */
    @Test public void l_missingFragmentGivesNoRenderingItems() throws Exception {
        String items = (String) call(driver, "fragmentRenderingItems", driver.getName() + "$Fragment", "hostaccess.NoSuchFragment");
        assertTrue(items, items.equals("1 none"));
    }

    /**
     * A macro prompt adapter asked for a prompt that the prompts' data graph lacks reads empty
     * (and is the same adapter when asked again), beside the prompt the graph holds.
     */
    @Test public void m_macroPromptAdapterForPromptNotInGraph() throws Exception {
        String values = (String) call(driver, "macroPromptValues", "userName", "Ada", "userName,account");
        assertTrue(values, values.equals("Ada||"));
    }

    private static void reopen() throws Exception {
        call(driver, "closeView", VIEW);
        waitFor(() -> ((String) call(driver, "views")).contains(VIEW) ? null : true, "the view to close");
        call(driver, "open", APP);
    }

    /** Waits until the dialog (its title's start) is open and shows the text, and returns all it shows. */
    private static String dialogShows(String title, String text) throws Exception {
        String[] last = { "" };
        try {
            return waitFor(() -> {
                last[0] = (String) call(driver, "dialogText", title);
                return last[0] != null && last[0].contains(text) ? last[0] : null;
            }, "\"" + text + "\" in the dialog " + title);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; it shows:\n" + last[0]);
        }
    }

    /** Waits until the application's view shows the text and takes input, and returns all it shows. */
    private static String viewShows(String text) throws Exception {
        String[] last = { "" };
        try {
            return waitFor(() -> {
                last[0] = (String) call(driver, "viewText", VIEW);
                return last[0].contains(text) && Boolean.TRUE.equals(call(driver, "ready", VIEW)) ? last[0] : null;
            }, "\"" + text + "\" in the transformation view, ready for input");
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; it shows:\n" + last[0]);
        }
    }

    private interface Probe<T> {
        T get() throws Exception;
    }

    private static <T> T waitFor(Probe<T> probe, String what) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            T t = probe.get();
            if (t != null)
                return t;
            Thread.sleep(200);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static Object call(Class<?> c, String name, Object... args) throws Exception {
        for (Method m : c.getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length)
                return m.invoke(null, args);
        throw new NoSuchMethodException(name);
    }

    /**
     * The script recorder's recognition of a screen (its input fields' classes and values in order)
     * matches the recognition of another snapshot of a screen with the same fields.
     */
    @Test public void z_scriptRecognitionMatchesSameFieldsOfAnotherSnapshot() {
        com.ibm.hats.rcp.ui.script.InputRecognition recorded = new com.ibm.hats.rcp.ui.script.InputRecognition(java.util.Arrays.asList(
                new com.ibm.hats.rcp.ui.script.InputField("org.eclipse.swt.widgets.Text", "world")));
        com.ibm.hats.rcp.ui.script.InputRecognition shown = new com.ibm.hats.rcp.ui.script.InputRecognition(java.util.Arrays.asList(
                new com.ibm.hats.rcp.ui.script.InputField("org.eclipse.swt.widgets.Text", "world")));
        assertTrue(recorded.isMatch(shown));
        assertFalse(recorded.isMatch(new com.ibm.hats.rcp.ui.script.InputRecognition(java.util.Arrays.asList(
                new com.ibm.hats.rcp.ui.script.InputField("org.eclipse.swt.widgets.Text", "other")))));
    }
}
