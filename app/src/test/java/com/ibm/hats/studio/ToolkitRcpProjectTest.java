package com.ibm.hats.studio;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import idehost.ToolkitHost;

import static idehost.ToolkitHost.call;

/**
 * The toolkit's rich client project creation (Finish of the new-project wizard with the rich client deployment:
 * NewRcpProject through PDE's plug-in project operation) in the toolkit host's workbench. Needs a display (CI runs it
 * under Xvfb); skipped without one.
 */
public class ToolkitRcpProjectTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> driver;

    @BeforeClass
    public static void start() throws Exception {
        // An assumption failing in @BeforeClass reports the whole class as skipped, not failed,
        // and host then stays null.
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.startWorkbench(tmp.newFolder("workspace"), new File(System.getProperty("toolkit.dir", "../toolkit")));
        driver = host.loadClass("idehost.WorkbenchDriver");
    }

    @AfterClass
    public static void stop() throws Exception {
        // host is null when start was skipped or startWorkbench threw; the check keeps stop from
        // throwing over that outcome.
        if (host != null) host.stopWorkbench();
    }

    /**
     * The rich client project is a plug-in project in the chosen folder: its manifest names the plug-in and requires
     * the rich client runtime, its plugin.xml declares the application's view, its profiles/ hold the application and
     * the main connection to the given host and port, and the default transformation and template classes are
     * generated in the project's packages, which the application's template and events name; the runtime extension
     * project is made beside it once, and a second project uses it.
     */
    @Test
    public void richClientProjectIsCreated() throws Exception {
        File folder = tmp.newFolder("projects");
        // The second argument packs the parent folder and the connection port as "folder:port";
        // 2424 comes back as port="2424" in main.hco.
        String location = host.run("idehost.NewRcpProjectJob", "demo", folder.getAbsolutePath() + ":2424");
        File project = new File(folder, "demo");
        // The job returns the project's location, and it must equal folder/demo: the project is
        // made in the chosen folder, not in the workspace.
        assertTrue(location, project.equals(new File(location)));
        String manifest = read(new File(project, "META-INF/MANIFEST.MF"));
        assertTrue(manifest, manifest.contains("Bundle-SymbolicName: demo;singleton:=true") && manifest.contains("com.ibm.hats.rcp.runtime"));
        String pluginXml = read(new File(project, "plugin.xml"));
        assertTrue(pluginXml, pluginXml.contains("com.ibm.hats.rcp.runtime.rcpApplications") && pluginXml.contains("demo.main"));
        String hco = read(new File(project, "profiles/connections/main.hco"));
        assertTrue(hco, hco.contains("host=\"127.0.0.1\"") && hco.contains("port=\"2424\""));
        String transformation = read(new File(project, "src/demo/transformations/DefaultTransformation.java"));
        assertTrue(transformation, transformation.startsWith("package demo.transformations;"));
        String unmatched = read(new File(project, "profiles/events/application/unmatchedScreen.evnt"));
        assertTrue(unmatched, unmatched.contains("transformation=\"demo.transformations.DefaultTransformation\""));
        assertTrue(read(new File(project, "profiles/application.hap")).contains("template=\"demo.templates.Blank\""));
        assertTrue(new File(project, "src/demo/templates/Blank.java").isFile());
        assertTrue(new File(folder, "com.ibm.hats.rcp.runtime.extension/plugin.xml").isFile());
        // (its plugin.xml's titles are keys of its plugin.properties)
        assertTrue(read(new File(folder, "com.ibm.hats.rcp.runtime.extension/META-INF/MANIFEST.MF")).contains("Bundle-Localization: plugin"));
        // a second project uses the runtime extension project the first one made
        host.run("idehost.NewRcpProjectJob", "demo2", folder.getAbsolutePath() + ":2425");
        // The second run must succeed although the runtime extension project already exists in the
        // folder. The distinct port 2425 shows that demo2's connection is its own.
        assertTrue(read(new File(folder, "demo2/profiles/connections/main.hco")).contains("port=\"2425\""));
    }

    private static String read(File f) throws Exception {
        // The bytes are decoded as UTF-8 whatever the platform's default charset is.
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }
}
