package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import idehost.ToolkitHost;

import static idehost.ToolkitHost.call;

/**
 * The toolkit's wizards and editors in the workbench (ToolkitHost's workbench mode, on a real display, with the
 * toolkit's perspective). Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitWorkbenchTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> driver;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        File workspace = tmp.newFolder("workspace");
        defineServerRuntime(workspace, tmp.newFolder("liberty"));
        host = ToolkitHost.startWorkbench(workspace, new File("../toolkit"));
        Class<?> c = host.loadClass("idehost.WorkbenchDriver");
        driver = c;
    }

    /**
     * Defines the server runtime the workspace's user has set up (Preferences > Server > Runtime environments, kept in
     * the server tools' preferences), which the toolkit's project wizards offer as target server of a web project.
     */
    static void defineServerRuntime(File workspace, File location) throws Exception {
        File prefs = new File(workspace, ".metadata/.plugins/org.eclipse.core.runtime/.settings/org.eclipse.wst.server.core.prefs");
        prefs.getParentFile().mkdirs();
        Properties p = new Properties();
        p.setProperty("runtimes", "<runtimes><runtime id=\"WebSphere Application Server V8.5 Liberty Profile\" name=\"Liberty\""
            + " runtime-type-id=\"com.ibm.ws.st.runtime\" runtime-type-version=\"8.5\" location=\"" + location + "\"/></runtimes>");
        try (FileOutputStream out = new FileOutputStream(prefs)) { p.store(out, null); }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (host != null) host.stopWorkbench();
    }

    /**
     * The new-project wizard of plugin.xml takes a name, a folder, the host, port and session type through its pages
     * until it can finish; Finish creates the web project for the workspace's server runtime in that folder, with the
     * application, its main connection to the typed host and port and the entry servlet in its web.xml; the connection
     * editor plugin.xml registers for .hco opens that main.hco and shows its host and port.
     */
    @Test
    public void newProjectWizardCreatesProjectAndConnectionEditorShowsHost() throws Exception {
        File folder = tmp.newFolder("projects");
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewProjectWizard");
        Object page = call(driver, "newProject", "demo", folder.getAbsolutePath(), "127.0.0.1", "2424");
        assertEquals("hats.wizard.newProject.projectThemePage", page);
        call(driver, "finishWizard");

        File profiles = new File(folder, "demo/Web Content/WEB-INF/profiles");
        assertTrue(new File(profiles, "application.hap").isFile());
        String hco = new String(Files.readAllBytes(new File(profiles, "connections/main.hco").toPath()), "UTF-8");
        assertTrue(hco, hco.contains("host=\"127.0.0.1\"") && hco.contains("port=\"2424\""));
        String webXml = new String(Files.readAllBytes(new File(profiles, "../web.xml").toPath()), "UTF-8");
        assertTrue(webXml, webXml.contains("<servlet-class>com.ibm.hats.runtime.EntryServlet</servlet-class>"));
        assertEquals("com.ibm.hats.studio.editors.ConnectionEditor",
            call(driver, "openEditor", "demo", "Web Content/WEB-INF/profiles/connections/main.hco"));
        String shown = (String) call(driver, "editorText");
        assertTrue(shown, shown.contains("127.0.0.1") && shown.contains("2424"));
    }
}
