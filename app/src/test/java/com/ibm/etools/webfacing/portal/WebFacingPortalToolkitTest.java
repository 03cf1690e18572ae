/*
 * Starts one toolkit host for the whole class over a temporary workspace and finds the portal
 * plug-in's bundle. When a display is present, it also runs the workbench on its own thread and
 * waits for its window. The model tests load NewPortletProjectJob through that bundle and check
 * both its one-string report and the files written to the projects folder, while the wizard test
 * drives WizardDriver on the workbench. After all tests, the driver, the workbench thread and the
 * host are shut down in that order.
 */
package com.ibm.etools.webfacing.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BiFunction;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

import idehost.ToolkitHost;

import static idehost.ToolkitHost.call;

/**
 * The WebFacing portal plug-in (toolkit/extensions/com.ibm.etools.webfacing.portal) in the Eclipse platform beside the
 * toolkit: the data model of its new portlet project wizard creates a Struts portlet project with the WebFacing portlet
 * facet its plugin.xml declares, and refuses a bad or taken project name; on a display (the workbench runs) the wizard
 * of File > New opens with its titles and creates the project on Finish.
 */
public class WebFacingPortalToolkitTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static state set once by startHost. The platform and driver fields stay null without a
     * display, which both stopHost and the wizard test check.
     */
    private static ToolkitHost host;
    private static Bundle bundle;
    private static File workspace, folder;
    private static Thread platform;
    private static Class<?> driver;

    @BeforeClass
    public static void startHost() throws Exception {
        folder = tmp.newFolder("projects");
        workspace = tmp.newFolder("workspace");
        // A display is assumed whenever DISPLAY is set in the environment.
        boolean display = System.getenv("DISPLAY") != null;
        host = ToolkitHost.start(workspace, new File("../toolkit"), display);
        // If no bundle carries the plug-in's id, bundle stays null.
        for (Bundle b : host.getToolkit().getBundleContext().getBundles())
            if (WebFacingPortalPlugin.PLUGIN_ID.equals(b.getSymbolicName())) bundle = b;
        if (!display) return;
        // The workbench runs on a daemon thread so the test thread can keep going, and so an
        // unclosed workbench cannot keep the JVM alive.
        platform = new Thread(() -> {
            try {
                host.runWorkbench();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "workbench");
        platform.setDaemon(true);
        platform.start();
        // Loading WizardDriver through the bundle makes it use the bundle's classes rather than
        // the test's copy, and it is then invoked reflectively through call.
        Class<?> c = bundle.loadClass(WizardDriver.class.getName());
        // Polls isRunning every 200 ms for up to 90 seconds, then asserts once more so that a
        // timeout fails the class setup.
        long end = System.currentTimeMillis() + 90000;
        while (!Boolean.TRUE.equals(call(c, "isRunning")) && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertTrue("the workbench window did not open", (Boolean) call(c, "isRunning"));
        driver = c;
    }

    @AfterClass
    public static void stopHost() throws Exception {
        // The workbench is closed first so its thread can end; that thread is then joined for at
        // most 30 seconds before the host stops.
        if (driver != null) call(driver, "close");
        if (platform != null) platform.join(30000);
        if (host != null) host.stop();
    }

    /** Runs the new portlet project job inside the plug-in's bundle. */
    @SuppressWarnings("unchecked")
    private static String newProject(String name) throws Exception {
        // The job's class comes from the bundle's loader. The cast works because both loaders
        // share the platform's BiFunction, and every project goes into the shared projects folder.
        return ((BiFunction<String, String, String>) bundle.loadClass(NewPortletProjectJob.class.getName())
            .getDeclaredConstructor().newInstance()).apply(name, folder.getAbsolutePath());
    }

    private static String read(File dir, String path) throws Exception {
        return new String(Files.readAllBytes(new File(dir, path).toPath()), "UTF-8");
    }


    @Test
    public void wizardModelCreatesWebFacingPortletProject() throws Exception {
        String report = newProject("wfportlet");
        assertEquals(Bundle.ACTIVE, bundle.getState());
        // The report's first line is the project location, which lies inside the projects folder.
        assertTrue(report, report.startsWith(new File(folder, "wfportlet").getAbsolutePath() + "\n"));
        assertTrue(report, report.contains("natures org.eclipse.jdt.core.javanature"));
        assertTrue(report, report.contains("ibmportlet.struts 1.0") && report.contains("jst.web 2.4")
            && report.contains("portlet.webfacing 9.5"));
        assertTrue(read(folder, "wfportlet/.classpath").contains("path=\"JavaSource\""));
        String web = read(folder, "wfportlet/WebContent/WEB-INF/web.xml");
        assertTrue(web, web.contains("<servlet-class>com.ibm.wps.portlets.struts.WpsStrutsPortlet</servlet-class>")
            && web.contains("<param-name>struts-servlet-mapping</param-name>"));
        assertTrue(read(folder, "wfportlet/WebContent/WEB-INF/portlet.xml").contains("<portlet-name>wfportlet</portlet-name>"));
        assertTrue(read(folder, "wfportlet/WebContent/WEB-INF/struts-config.xml").contains("<action-mappings/>"));
    }

    @Test
    public void badOrTakenNameIsRefused() throws Exception {
        assertTrue(newProject("bad/name").startsWith("error: / is an invalid character"));
        // The first creation of taken succeeds and reports its location, and the second must fail
        // with the duplicate-name message.
        assertTrue(newProject("taken").startsWith(folder.getAbsolutePath()));
        assertEquals("error: A project named taken already exists.", newProject("taken"));
        // The rejected name leaves no folder behind.
        assertTrue(!new File(folder, "bad").exists());
    }

    /** The wizard plugin.xml registers, from the workbench's registry: its own titles and help id, then Finish. */
    @Test
    public void wizardOpensAndFinishes() throws Exception {
        // Skipped rather than failed when setup found no display.
        Assume.assumeTrue("no display", driver != null);
        String shown = (String) call(driver, "newProject", "com.ibm.etools.webfacing.portal.wizard.WebFacingPortletProjectWizard", "wfwizard");
        // The window title, page title, description, help id and the word closed, one per line, as
        // WizardDriver.newProject builds them.
        assertEquals("New WebFacing Portlet Project\nNew WebFacing Portlet Project\n"
            + "Create a portlet project that runs WebFacing applications in a portal.\n"
            + "com.ibm.etools.webfacing.portal.portal0000\nclosed", shown);
        // The wizard puts its project in the workspace, not in the projects folder.
        assertTrue(read(workspace, "wfwizard/WebContent/WEB-INF/web.xml").contains("<servlet-name>wfwizard</servlet-name>"));
    }
}
