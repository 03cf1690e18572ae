package com.ibm.hats.rcp;

import static org.junit.Assert.assertTrue;

import hoststub.HostStub;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The rich client's job: the application started in the Eclipse platform (RcpLauncher, the
 * bundles of rcp/) on a real display lists the host access application; opening it connects to
 * the host its connection names (rcp/hostaccess/profiles/connections/main.hco, 127.0.0.1:2323)
 * and shows the host screen in its transformation view; what is typed there is sent to the host
 * with Enter, and a key of the host keypad sends that key. Needs a display (CI runs it under
 * Xvfb); skipped without one.
 */
public class RcpApplicationTest {
    private static final String VIEW = "hostaccess.main";
    private static HostStub host;
    private static Thread platform;
    private static Class<?> driver;

    @BeforeClass public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = HostStub.start(HostStub.DEFAULT_3270_PORT, -1);
        EclipseStarter.setInitialProperties(RcpLauncher.configure(Paths.get("..").toAbsolutePath().normalize()));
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
    }

    @Test public void opensApplicationShowsHostScreenSendsInputAndKeys() throws Exception {
        String apps = (String) call(driver, "applications");
        assertTrue(apps, apps.contains("Host access application"));

        call(driver, "open", "Host access application");
        String screen = viewShows("Name:");
        assertTrue(screen, screen.contains("STAND-IN 3270 HOST"));

        call(driver, "typeAndEnter", VIEW, "world");
        viewShows("Hello, world");

        call(driver, "press", VIEW, "PF3");
        viewShows("Goodbye.");
    }

    /** Waits until the application's view shows the text, and returns all it shows. */
    private static String viewShows(String text) throws Exception {
        String[] last = { "" };
        try {
            return waitFor(() -> {
                last[0] = (String) call(driver, "viewText", VIEW);
                return last[0].contains(text) ? last[0] : null;
            }, "\"" + text + "\" in the transformation view");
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
}
