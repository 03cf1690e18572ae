package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.rules.TemporaryFolder;

import com.ibm.hats.studio.HostAccess.AdvancedIOGen.IntegrationObjectTest;

import hoststub.HostStub;
import idehost.ToolkitHost;

import static idehost.ToolkitHost.call;

/**
 * The toolkit's wizards and editors in the workbench (ToolkitHost's workbench mode, on a real display, with the
 * toolkit's perspective). Needs a display (CI runs it under Xvfb); skipped without one. The new-project wizard's test
 * comes first (in name order): once a wizard has shown all its pages, the next one can finish on its first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ToolkitWorkbenchTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> driver;

    @BeforeClass
    public static void start() throws Exception {
        // The assumption in a @BeforeClass method skips every test of the class without a display;
        // host then stays null, which stop() allows for.
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        File workspace = tmp.newFolder("workspace");
        // This must run before the next write: its mkdirs creates the .settings folder that both
        // preference files share, and Files.write does not create missing folders.
        defineServerRuntime(workspace, tmp.newFolder("liberty"));
        // (as a user who has answered the rich client's question whether to put its runtime on the target platform)
        File prefs = new File(workspace, ".metadata/.plugins/org.eclipse.core.runtime/.settings/com.ibm.hats.prefs");
        // Both preference files are in place before the workbench starts on this workspace.
        Files.write(prefs.toPath(), "DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF=false\n".getBytes("UTF-8"));
        // The toolkit is found relative to the working directory, so the tests expect to run from
        // the app folder.
        host = ToolkitHost.startWorkbench(workspace, new File("../toolkit"));
        // The driver is loaded by the host, so the test reaches it only through call, with method
        // names given as strings.
        driver = host.loadClass("idehost.WorkbenchDriver");
    }

    /**
     * Defines the server runtime the workspace's user has set up (Preferences > Server > Runtime environments, kept in
     * the server tools' preferences), which the toolkit's project wizards offer as target server of a web project.
     */
    static void defineServerRuntime(File workspace, File location) throws Exception {
        // This is the same .settings folder that start() writes com.ibm.hats.prefs into.
        File prefs = new File(workspace, ".metadata/.plugins/org.eclipse.core.runtime/.settings/org.eclipse.wst.server.core.prefs");
        prefs.getParentFile().mkdirs();
        Properties p = new Properties();
        // Properties.store escapes the '=' and ':' in this XML and the path's separators, so the
        // value reads back unchanged.
        p.setProperty("runtimes", "<runtimes><runtime id=\"WebSphere Application Server V8.5 Liberty Profile\" name=\"Liberty\""
            + " runtime-type-id=\"com.ibm.ws.st.runtime\" runtime-type-version=\"8.5\" location=\"" + location + "\"/></runtimes>");
        try (FileOutputStream out = new FileOutputStream(prefs)) { p.store(out, null); }
    }

    @AfterClass
    public static void stop() throws Exception {
        // host is null when the display assumption or the start itself failed.
        if (host != null) host.stopWorkbench();
    }

    /**
     * The new-project wizard of plugin.xml takes a name, a folder, the host, port and session type through its pages
     * until it can finish; Finish creates the web project for the workspace's server runtime in that folder, with the
     * application, its main connection to the typed host and port and the entry servlet in its web.xml; the connection
     * editor plugin.xml registers for .hco opens that main.hco and shows its host and port. Host Access > Run serves the
     * project on this machine and opens its entry page in the workbench's browser.
     */
    @Test
    public void newProjectWizardCreatesProjectAndConnectionEditorShowsHost() throws Exception {
        File folder = tmp.newFolder("projects");
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewProjectWizard");
        // newProject answers the page the wizard reached. The theme page shows that the name,
        // folder, host and port pages were passed before Finish.
        Object page = call(driver, "newProject", "demo", folder.getAbsolutePath(), "127.0.0.1", "2424");
        assertEquals("hats.wizard.newProject.projectThemePage", page);
        call(driver, "finishWizard");

        // Paths below are relative to profiles: "../web.xml" is WEB-INF/web.xml and
        // "../../META-INF" is Web Content/META-INF.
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
        // the EAR gets the runtime's jars that the module's manifest class path names, packed by the build
        String manifest = new String(Files.readAllBytes(new File(profiles, "../../META-INF/MANIFEST.MF").toPath()), "UTF-8");
        assertTrue(manifest, manifest.contains("Class-Path: HatsService.jar bidibean.jar"));
        // listFiles answers null when the EAR project is missing, which fails the test instead of
        // skipping the loop. A jar of zero length would mean the build did not pack it.
        for (File jar : new File(tmp.getRoot(), "workspace/HATS_LIB85_EAR/EarContent").listFiles((d, n) -> n.endsWith(".jar")))
            assertTrue(jar.getName(), jar.length() > 0);
        // the projects keep their facets for the next session, as WTP does: the faceted nature and the facet settings
        for (File project : new File[] { new File(tmp.getRoot(), "workspace/HATS_LIB85_EAR"), new File(folder, "demo") }) {
            String facets = text(new File(project, ".settings/org.eclipse.wst.common.project.facet.core.xml"));
            // The web project carries the jst.web facet; the shared EAR project carries jst.ear.
            assertTrue(facets, facets.contains(project.getName().equals("demo") ? "<installed facet=\"jst.web\"" : "<installed facet=\"jst.ear\""));
            assertTrue(text(new File(project, ".project")).contains("<nature>org.eclipse.wst.common.project.facet.core.nature</nature>"));
        }

        // the class path variables of the project name the runtime's bundles the host installs: the project and the
        // Integration Object of a macro build without errors
        new File(profiles, "macros").mkdirs();
        Files.write(new File(profiles, "macros/greet.hma").toPath(), IntegrationObjectTest.MACRO.getBytes("UTF-8"));
        // createIO answers the generated source's project-relative path.
        assertEquals("Java Source/MelvoVio/Greet.java", call(driver, "createIO", "demo", "greet"));
        // Only JDT errors fail this build; other markers in the report are tolerated.
        String report = host.run("idehost.BuildJob", "demo", "com.ibm.hats.HATS90Nature");
        assertFalse(report, report.contains("error org.eclipse.jdt"));
        // "../classes" from profiles is WEB-INF/classes, where the build writes the Integration
        // Object.
        assertTrue(new File(profiles, "../classes/MelvoVio/Greet.class").isFile());

        // Host Access > Run on the web project selected in the project view serves it on this machine and opens its
        // entry page, the stand-in host's greeting, in the workbench's browser
        HostStub stub = HostStub.start(0, -1);
        try {
            // This reuses the wizard's text, whose port is exactly "2424" (checked above); any
            // other text would leave the port unchanged.
            Files.write(new File(profiles, "connections/main.hco").toPath(),
                hco.replace("port=\"2424\"", "port=\"" + stub.port3270() + "\"").getBytes("UTF-8"));
            Class<?> views = host.loadClass("idehost.ViewsDriver");
            // The file was changed outside the workbench, so the project is refreshed before Run
            // reads it.
            call(views, "refresh", "demo");
            call(views, "select", "com.ibm.hats.studio.views.HatsProjectView", false, new String[] {"demo"});
            String served = (String) call(views, "browse", "Host Access", "Run", "STAND-IN");
            assertTrue(served, served.startsWith("http://127.0.0.1:") && served.contains("/demo/"));
        } finally {
            stub.stop();
        }
    }

    /**
     * With a host access project in the workspace the wizard makes all its pages (the rich client's template page among
     * them) and opens; with the rich client deployment Finish makes the plug-in project and, beside it, the runtime
     * extension project, whose classes compile in the workspace; Run launches the rich client with them.
     */
    @Test
    public void newProjectWizardOpensBesideProjectAndMakesRichClientProject() throws Exception {
        File folder = tmp.newFolder("rcp");
        // The wizard under test needs a host access project already in the workspace; "present" is
        // that project, built before the wizard opens.
        host.run("idehost.NewProjectJob", "present", folder.getAbsolutePath());
        host.run("idehost.BuildJob", "present", "com.ibm.hats.HATS90Nature");
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewProjectWizard");
        call(driver, "select", "Rich client");
        call(driver, "newProject", "client", folder.getAbsolutePath(), "127.0.0.1", "2424");
        // (Finish keeps the wizard's choices in the plug-in's predefined rich client application, here toolkit/)
        Path predefined = new File("../toolkit/predefined/projects/rcp/new/profiles/application.hap").toPath();
        byte[] application = Files.readAllBytes(predefined);
        try {
            call(driver, "finishWizard");
        } finally {
            Files.write(predefined, application);
        }

        String manifest = new String(Files.readAllBytes(new File(folder, "client/META-INF/MANIFEST.MF").toPath()), "UTF-8");
        assertTrue(manifest, manifest.contains("Bundle-SymbolicName: client;singleton:=true"));
        String hco = new String(Files.readAllBytes(new File(folder, "client/profiles/connections/main.hco").toPath()), "UTF-8");
        assertTrue(hco, hco.contains("port=\"2424\""));
        assertTrue(new File(folder, "com.ibm.hats.rcp.runtime.extension/plugin.xml").isFile());
        // both resolve and their classes compile against PDE's target platform (the running platform's bundles and the
        // rich client's)
        String report = host.run("idehost.BuildJob", "client", "com.ibm.hats.HATS90Nature") + "\n"
            + host.run("idehost.BuildJob", "com.ibm.hats.rcp.runtime.extension", "org.eclipse.jdt.core.javanature");
        assertFalse(report, report.contains("error "));
        assertTrue(new File(folder, "client/bin/client/transformations/DefaultTransformation.class").isFile());
        // the rich client builder ran (its full build stamps the profiles) and found every event the application names
        assertTrue(new File(folder, "client/profiles/resourceUpdate.sts").isFile());
        // A dependency marker would mean the builder missed an event that the application names.
        assertFalse(report, report.contains("dependencymarker"));
        // Run launches the rich client with the project, from PDE's target platform: its runtime starts
        String client = host.run("idehost.RcpRunJob", "client", "Log file: ");
        assertTrue(client, client.contains("Log file: "));
    }

    /**
     * The project view's Generate Portlet on a new host access project, with a portal server runtime set up: the
     * wizard's JSR 286 conversion makes the portlet project beside it, whose portlet.xml names the entry portlet class
     * and whose edit mode's page and tag libraries (the project's own, hats.tld, among them) the toolkit copied; Export
     * Project writes the portlet project's WAR and the web project's EAR.
     */
    @Test
    public void projectViewGeneratePortletMakesJsr286Portlet() throws Exception {
        File folder = tmp.newFolder("portal");
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewProjectWizard");
        call(driver, "select", "Web");
        call(driver, "newProject", "conv", folder.getAbsolutePath(), "127.0.0.1", "2323");
        // (after the rich client's wizard, Finish also keeps the choices in the predefined rich client application)
        Path predefined = new File("../toolkit/predefined/projects/rcp/new/profiles/application.hap").toPath();
        byte[] application = Files.readAllBytes(predefined);
        try {
            call(driver, "finishWizard");
        } finally {
            Files.write(predefined, application);
        }
        // (an Integration Object in the web project, which the portlet project must compile too)
        new File(folder, "conv/Web Content/WEB-INF/profiles/macros").mkdirs();
        Files.write(new File(folder, "conv/Web Content/WEB-INF/profiles/macros/greet.hma").toPath(), IntegrationObjectTest.MACRO.getBytes("UTF-8"));
        call(driver, "createIO", "conv", "greet");
        // generatePortlet always works on conv. A null name keeps the wizard's default, which the
        // next line expects to be convPortlet.
        generatePortlet("wp", null, "JSR 286");

        File portlet = new File(tmp.getRoot(), "workspace/convPortlet/Web Content");
        assertPortletModule("convPortlet");
        String xml = new String(Files.readAllBytes(new File(portlet, "WEB-INF/portlet.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<portlet-name>convPortlet</portlet-name>")
            && xml.contains("<portlet-class>com.ibm.hats.portlet.Jsr286EntryPortlet</portlet-class>") && xml.contains("edit"));
        assertTrue(new File(portlet, "editOverrides.jsp").isFile() && new File(portlet, "WEB-INF/tld/hatsportlet.tld").isFile()
            && new File(portlet, "WEB-INF/tld/hats.tld").isFile());
        String webXml = new String(Files.readAllBytes(new File(portlet, "WEB-INF/web.xml").toPath()), "UTF-8");
        // This counts occurrences: one display-name splits the text into 2 pieces, so the count is
        // 2 - 1 = 1.
        assertEquals(webXml, 1, webXml.split("<display-name>convPortlet<").length - 1);
        // the project editor (which reads the portlet's events from portlet.xml) opens on the portlet project; an event
        // added on its portlet settings and saved reaches portlet.xml and application.hap
        Class<?> editor = host.loadClass("idehost.EditorDriver");
        assertEquals("com.ibm.hats.studio.editors.ProjectEditor", call(editor, "open", "convPortlet", "Web Content/WEB-INF/profiles/application.hap"));
        call(editor, "openWizard", "Portlet", "Add...");
        call(host.loadClass("idehost.ProjectWizardsDriver"), "typeCombo", "Global variable:", "account");
        call(host.loadClass("idehost.ProjectWizardsDriver"), "type", "Event name:", "accountEvent");
        call(driver, "finishWizard");
        assertEquals(false, call(editor, "save"));
        xml = new String(Files.readAllBytes(new File(portlet, "WEB-INF/portlet.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<supported-processing-event>") && xml.contains("<name>accountEvent</name>"));
        String hap = new String(Files.readAllBytes(new File(portlet, "WEB-INF/profiles/application.hap").toPath()), "UTF-8");
        assertTrue(hap, hap.contains("name=\"accountEvent\"") && hap.contains("variableName=\"account\""));

        // Host Access > Export Project writes the portlet project's WAR (its web content with the compiled classes) and
        // the web project's EAR (application.xml, the runtime's jars, the module's WAR)
        List<String> war = exportProject("convPortlet", "convPortlet.war");
        // Greet.class in the portlet's WAR shows that the portlet project compiled the web
        // project's Integration Object.
        assertTrue(war.toString(), war.containsAll(Arrays.asList("WEB-INF/portlet.xml", "WEB-INF/classes/MelvoVio/Greet.class")));
        List<String> ear = exportProject("conv", "conv.ear");
        assertTrue(ear.toString(), ear.containsAll(Arrays.asList("META-INF/application.xml", "hatsruntime.jar", "conv.war")));
        // The module WAR inside the EAR is read as a nested stream, without extracting it.
        try (ZipFile zip = new ZipFile(new File(tmp.getRoot(), "conv.ear"))) {
            List<String> module = entries(zip.getInputStream(zip.getEntry("conv.war")));
            assertTrue(module.toString(), module.containsAll(Arrays.asList("WEB-INF/web.xml", "WEB-INF/classes/MelvoVio/Greet.class")));
        }
    }

    /**
     * Host Access > Export Project on the project chosen in the project view (Continue on the runtime's warning), to the
     * file of the name; answers the archive's entries.
     */
    private List<String> exportProject(String project, String name) throws Exception {
        Class<?> views = host.loadClass("idehost.ViewsDriver");
        call(views, "select", "com.ibm.hats.studio.views.HatsProjectView", false, new String[] {project});
        call(views, "menu", "Host Access", "Export Project", "Continue");
        File archive = new File(tmp.getRoot(), name);
        call(host.loadClass("idehost.ProjectWizardsDriver"), "type", "Destination:", archive.getPath());
        call(driver, "finishWizard");
        // entries closes this stream through its ZipInputStream.
        return entries(new FileInputStream(archive));
    }

    private static List<String> entries(InputStream in) throws java.io.IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            // getNextEntry answers null after the last entry. Names come in stored order, and
            // folder entries are included.
            for (ZipEntry e; (e = zip.getNextEntry()) != null;)
                names.add(e.getName());
        }
        return names;
    }

    /**
     * Generate Portlet's legacy type on the web project of the test before: the IBM portlet API's portlet.xml points at
     * the legacy entry portlet's servlet, which the converted web.xml maps.
     */
    @Test
    public void projectViewGeneratePortletMakesLegacyPortlet() throws Exception {
        // This relies on conv and the portal folder setup from the JSR 286 test. Name order runs
        // "...MakesJsr286Portlet" before "...MakesLegacyPortlet" because 'J' sorts before 'L'.
        generatePortlet("wpLegacy", "convLegacy", "Legacy");

        File legacy = new File(tmp.getRoot(), "workspace/convLegacy/Web Content/WEB-INF");
        String xml = new String(Files.readAllBytes(new File(legacy, "portlet.xml").toPath()), "UTF-8");
        String webXml = new String(Files.readAllBytes(new File(legacy, "web.xml").toPath()), "UTF-8");
        // The fragment must match the servlet id in the converted web.xml.
        assertTrue(xml, xml.contains("href=\"WEB-INF/web.xml#Servlet_EntryPortlet\""));
        assertTrue(webXml, webXml.contains("<servlet-class>com.ibm.hats.runtime.EntryPortlet</servlet-class>")
            && webXml.contains("<url-pattern>entry</url-pattern>"));
        assertPortletModule("convLegacy");
    }

    /**
     * The portlet project is a web module of its own (its deploy name, a web module of the portal's EAR) and compiles
     * with the runtime's jars its WEB-INF/lib holds.
     */
    private void assertPortletModule(String name) throws Exception {
        File project = new File(tmp.getRoot(), "workspace/" + name);
        assertTrue(text(new File(project, ".settings/org.eclipse.wst.common.component")).contains("deploy-name=\"" + name + "\""));
        // Exactly one EAR of the workspace may list the module. text wraps I/O errors as unchecked
        // because this filter cannot throw checked exceptions.
        File[] ears = new File(tmp.getRoot(), "workspace").listFiles(
            f -> new File(f, "EarContent/META-INF/application.xml").isFile() && text(new File(f, "EarContent/META-INF/application.xml")).contains("<web-uri>" + name + ".war</web-uri>"));
        assertEquals(1, ears.length);
        String report = host.run("idehost.BuildJob", name, "com.ibm.hats.HATS90Nature");
        assertFalse(report, report.contains("error org.eclipse.jdt"));
    }

    private static String text(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            // Unchecked, so text can be called inside lambdas such as the listFiles filter.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * The project view's Generate Portlet on the project conv, with a portal server runtime set up in a new folder:
     * the portlet's name (else the wizard's) and type, then Finish; the workspace's server runtimes are restored.
     */
    private void generatePortlet(String portalFolder, String name, String type) throws Exception {
        Class<?> views = host.loadClass("idehost.ViewsDriver");
        Class<?> wizards = host.loadClass("idehost.ProjectWizardsDriver");
        // This answers the runtimes defined before the portal runtime was added; the finally block
        // hands them back.
        String runtimes = (String) call(views, "serverRuntimes", null, "wps.base.v80", "com.ibm.etools.portal.runtime", "8.0",
            tmp.newFolder(portalFolder).getAbsolutePath());
        try {
            call(views, "select", "com.ibm.hats.studio.views.HatsProjectView", false, new String[] {"conv"});
            call(views, "contextMenu", "com.ibm.hats.studio.views.HatsProjectView", "Generate Portlet");
            // With a null name, the wizard's own portlet name stays.
            if (name != null)
                call(wizards, "type", "Portlet name:", name);
            call(wizards, "typeCombo", "Portlet type:", type);
            call(driver, "finishWizard");
        } finally {
            call(views, "serverRuntimes", runtimes, null, null, null, null);
        }
    }
}
