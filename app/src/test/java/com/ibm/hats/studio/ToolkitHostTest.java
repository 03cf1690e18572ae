package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

import com.ibm.hats.studio.fixutility.HatsZipTool;

import idehost.ToolkitHost;

/**
 * The toolkit plug-in in the Eclipse platform: the host starts the plug-in from toolkit/ (its activator runs), the
 * toolkit's project operation fills a new project in a folder, and the builder its nature brings checks the project.
 */
public class ToolkitHostTest {
    /**
     * The folder lives for the whole class, so the workspace and the projects folder outlast each
     * test and are removed only after stopHost has run.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static File folder;

    @BeforeClass
    public static void startHost() throws Exception {
        // All tests make their projects in this one folder through one host, so each test uses its
        // own project name (demo, built, events); a repeated name would clash with an earlier
        // test's project.
        folder = tmp.newFolder("projects");
        host = ToolkitHost.start(tmp.newFolder("workspace"), new File("../toolkit"));
    }

    @AfterClass
    public static void stopHost() throws Exception {
        // host stays null when startHost threw, and the guard keeps a NullPointerException here
        // from hiding that failure.
        if (host != null) host.stop();
    }

    @Test
    public void newProjectGetsApplicationAndConnection() throws Exception {
        assertEquals(Bundle.ACTIVE, host.getToolkit().getState());
        String location = host.run("idehost.NewProjectJob", "demo", folder.getAbsolutePath());
        assertEquals(new File(folder, "demo").getAbsolutePath(), location);
        File profiles = new File(folder, "demo/Web Content/WEB-INF/profiles");
        String hap = new String(Files.readAllBytes(new File(profiles, "application.hap").toPath()), "UTF-8");
        assertTrue(hap, hap.contains("<application") && hap.contains("<connection name=\"main\""));
        String hco = new String(Files.readAllBytes(new File(profiles, "connections/main.hco").toPath()), "UTF-8");
        assertTrue(hco, hco.contains("host=\"127.0.0.1\"") && hco.contains("port=\"2323\""));
        assertTrue(new File(folder, "demo/Web Content/templates/Blank.jsp").isFile());
        // (the template the migration of an earlier version's archive sets, HpEarImportWizard)
        assertTrue(new File(folder, "demo/Web Content/templates/Swirl.jsp").isFile());
    }

    /**
     * The host's command ends when its job fails (a project name the workspace refuses): the platform is shut down and
     * the program exits with a non-zero status.
     */
    @Test
    public void hostExitsNonZeroWhenJobFails() throws Exception {
        // Under Surefire, java.class.path may only name the booter jar, so the Surefire property
        // is preferred and java.class.path is the fallback.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // The child host gets its own workspace, not the shared one, and "bad/name" is the project
        // name the workspace refuses. Output goes to a file rather than a pipe that nobody reads,
        // so a full pipe cannot stall the child until the timeout.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath, "idehost.ToolkitHost",
            tmp.newFolder("failing").getAbsolutePath(), "new-project", "bad/name", folder.getAbsolutePath())
            .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "failing.log")).start();
        assertTrue("the host did not end", p.waitFor(120, TimeUnit.SECONDS));
        // The exit status must be exactly 1; any other non-zero status fails.
        assertEquals(1, p.exitValue());
    }

    /** The toolkit's zip tool names a folder's entries from the folder's own name, however the folder is given. */
    @Test
    public void zipToolNamesEntriesFromFolder() throws Exception {
        File tree = new File(tmp.newFolder("zip"), "tree1");
        new File(tree, "sub").mkdirs();
        Files.write(new File(tree, "sub/a.txt").toPath(), "a".getBytes("UTF-8"));
        File zip = new File(tmp.getRoot(), "tree1.zip");
        new HatsZipTool(tree.getAbsolutePath() + File.separator, zip.getPath()).zip();
        assertEquals("[tree1/sub/a.txt]", entries(zip));
        // The same folder is given again as a path relative to the working directory, and the
        // entries must still start with tree1/.
        String relative = new File("").getAbsoluteFile().toPath().relativize(tree.toPath()).toString();
        new HatsZipTool(relative, zip.getPath()).zip();
        assertEquals("[tree1/sub/a.txt]", entries(zip));
    }

    private static String entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip)) {
            // Separators are normalised so that the expected string also holds on Windows.
            z.stream().forEach(e -> names.add(e.getName().replace(File.separatorChar, '/')));
        }
        return names.toString();
    }

    /**
     * A new project holds the events its application names (the application events among them): it builds without
     * broken links; an event file removed is marked as one.
     */
    @Test
    public void builderMarksBrokenLinks() throws Exception {
        host.run("idehost.NewProjectJob", "built", folder.getAbsolutePath());
        String report = host.run("idehost.BuildJob", "built", "com.ibm.hats.HATS90Nature");
        assertTrue(report, report.contains("builder com.ibm.hats.hatsbuilder"));
        // This is the baseline: before anything is deleted, the fresh project builds with no
        // dependency marker.
        assertFalse(report, report.contains("dependencymarker"));
        Files.delete(new File(folder, "built/Web Content/WEB-INF/profiles/events/application/stop.evnt").toPath());
        report = host.run("idehost.BuildJob", "built", "com.ibm.hats.HATS90Nature");
        assertTrue(report, report.contains("com.ibm.hats.dependencymarker Web Content/WEB-INF/profiles/application.hap")
            && report.contains("stop.evnt"));
    }

    /** A screen customization added to the project joins the application's event priority list when the project builds. */
    @Test
    public void builderAddsNewScreenCustomizationToApplication() throws Exception {
        host.run("idehost.NewProjectJob", "events", folder.getAbsolutePath());
        File profiles = new File(folder, "events/Web Content/WEB-INF/profiles");
        File welcome = new File(profiles, "events/screencustomizations/welcome.evnt");
        welcome.getParentFile().mkdirs();
        // The path is relative to the app module, the same working directory that ../toolkit
        // assumes.
        Files.copy(new File("src/main/webapp/WEB-INF/profiles/events/screencustomizations/hello.evnt").toPath(), welcome.toPath());
        host.run("idehost.BuildJob", "events", "com.ibm.hats.HATS90Nature");
        String hap = new String(Files.readAllBytes(new File(profiles, "application.hap").toPath()), "UTF-8");
        // The event is named from its file name (welcome), not from the copied hello.evnt.
        assertTrue(hap, hap.contains("name=\"welcome\""));
    }
}
