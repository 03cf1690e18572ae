package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import hoststub.HostStub;
import idehost.ToolkitHost;

import static idehost.ToolkitHost.call;

/**
 * The toolkit's import and export wizards (File > Import/Export), its host simulation wizard and its EJB and
 * administration project wizards (File > New) in the workbench (ToolkitHost's workbench mode, on a real display), on a
 * project in a folder: each is filled as a user does and finished, and the files it made are checked. Needs a display
 * (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitProjectWizardsTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, wizards;
    private static File project;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        File workspace = tmp.newFolder("workspace");
        ToolkitWorkbenchTest.defineServerRuntime(workspace, tmp.newFolder("liberty"));
        host = ToolkitHost.startWorkbench(workspace, new File("../toolkit"));
        workbench = host.loadClass("idehost.WorkbenchDriver");
        wizards = host.loadClass("idehost.ProjectWizardsDriver");
        project = new File(host.run("idehost.NewProjectJob", "demo", tmp.newFolder("projects").getAbsolutePath()));
        call(host.loadClass("idehost.EditorDriver"), "addNature", "demo");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (host != null) host.stopWorkbench();
    }

    /**
     * The macro import wizard copies a macro file chosen on disk into the project's macro folder picked in its tree, as
     * a .hma whatever the file's extension (the toolkit may then rewrite it in its own layout); the macro export wizard
     * writes the macro picked in its tree to the folder typed, under the same name and content.
     */
    @Test
    public void macroImportAndExportCopyTheMacro() throws Exception {
        File source = new File(tmp.newFolder("macros-in"), "greet.xml");
        Files.copy(new File("src/main/webapp/WEB-INF/profiles/macros/greet.hma").toPath(), source.toPath());
        call(wizards, "open", "import", "com.ibm.hats.studio.wizards.MacroImportWizard", "demo");
        call(wizards, "addFiles", (Object) new String[] { source.getAbsolutePath() });
        call(wizards, "select", (Object) new String[] { "demo/Macros" });
        assertEquals("enabled", call(wizards, "finishState"));
        call(workbench, "finishWizard");
        String imported = read("Web Content/WEB-INF/profiles/macros/greet.hma");
        assertTrue(imported, imported.contains("<macro>") && imported.contains("name=\"greet\"") && imported.contains("Macro[enter]"));

        File out = tmp.newFolder("macros-out");
        call(wizards, "open", "export", "com.ibm.hats.studio.wizards.MacroExportWizard", "demo");
        call(wizards, "select", (Object) new String[] { "demo/Macros/greet.hma" });
        call(wizards, "typeFirst", out.getAbsolutePath());
        assertEquals("enabled", call(wizards, "finishState"));
        call(workbench, "finishWizard");
        assertEquals(read("Web Content/WEB-INF/profiles/macros/greet.hma"), text(new File(out, "greet.hma")));
    }

    /**
     * The terminal macro import wizard converts a terminal emulator's macro (a bare HAScript) into a toolkit macro of the
     * same name with its prompt; the terminal macro export wizard writes a toolkit macro back as a bare HAScript .mac.
     */
    @Test
    public void terminalMacroImportAndExportConvert() throws Exception {
        File source = new File(tmp.newFolder("mac-in"), "ask.mac");
        Files.write(source.toPath(), ("<HAScript name=\"ask\" description=\"\" timeout=\"60000\" pausetime=\"300\" promptall=\"true\">"
            + "<screen name=\"name\" entryscreen=\"true\" exitscreen=\"true\" transient=\"false\">"
            + "<description><string value=\"Name:\" casesense=\"true\"/></description>"
            + "<actions><prompt name=\"user\" description=\"\" row=\"5\" col=\"9\" len=\"20\" default=\"\" clearfield=\"false\""
            + " encrypted=\"false\" movecursor=\"true\" xlatehostkeys=\"true\" assigntovar=\"\" varupdateonly=\"false\"/></actions>"
            + "<nextscreens timeout=\"0\"/></screen></HAScript>").getBytes(StandardCharsets.UTF_8));
        call(wizards, "open", "import", "com.ibm.hats.studio.wizards.HODMacroImportWizard", "demo");
        call(wizards, "addFiles", (Object) new String[] { source.getAbsolutePath() });
        call(wizards, "select", (Object) new String[] { "demo/Macros" });
        call(workbench, "finishWizard");
        String imported = read("Web Content/WEB-INF/profiles/macros/ask.hma");
        assertTrue(imported, imported.contains("<macro") && imported.contains("<HAScript") && imported.contains("name=\"user\""));

        File out = tmp.newFolder("mac-out");
        call(wizards, "open", "export", "com.ibm.hats.studio.wizards.HODMacroExportWizard", "demo");
        call(wizards, "select", (Object) new String[] { "demo/Macros/ask.hma" });
        call(wizards, "typeFirst", out.getAbsolutePath());
        call(workbench, "finishWizard");
        String exported = text(new File(out, "ask.mac"));
        assertTrue(exported, exported.contains("<HAScript") && exported.contains("name=\"user\"") && !exported.contains("<macro"));
    }

    /**
     * A host simulation recorded against the stand-in host is written by the host simulation export wizard to the
     * folder typed; the import wizard brings such a file back into the project's host simulation folder.
     */
    @Test
    public void hostSimulationExportAndImportCopyTheTrace() throws Exception {
        HostStub stub = HostStub.start(0, -1);
        try {
            call(host.loadClass("idehost.EditorDriver"), "recordSimulation", "demo", "main", stub.port3270(), "World", "trace");
        } finally {
            stub.stop();
        }
        File out = tmp.newFolder("sim-out");
        call(wizards, "open", "export", "com.ibm.hats.studio.wizards.HostSimulationExportWizard", "demo");
        call(wizards, "select", (Object) new String[] { "demo/Host Simulation Traces/trace.hhs" });
        call(wizards, "typeFirst", out.getAbsolutePath());
        call(workbench, "finishWizard");
        String recorded = read("Web Content/WEB-INF/profiles/hostsimulations/trace.hhs");
        File exported = new File(out, "trace.hhs");
        assertEquals(recorded, text(exported));

        File again = new File(out, "again.hhs");
        assertTrue(exported.renameTo(again));
        call(wizards, "open", "import", "com.ibm.hats.studio.wizards.HostSimulationImportWizard", "demo");
        call(wizards, "addFiles", (Object) new String[] { again.getAbsolutePath() });
        call(wizards, "select", (Object) new String[] { "demo/Host Simulation Traces" });
        call(workbench, "finishWizard");
        assertEquals(recorded, read("Web Content/WEB-INF/profiles/hostsimulations/again.hhs"));
    }

    /**
     * The host simulation wizard takes a name and the project's connection and, on Finish, opens a host terminal that
     * records through the simulator between it and the connection's host (the stand-in host); what the user does there
     * (a logon) is saved, when the recording is stopped, as the project's trace of that name.
     */
    @Test
    public void hostSimulationWizardRecordsTheTerminal() throws Exception {
        HostStub stub = HostStub.start(0, -1);
        try {
            String connection = "Web Content/WEB-INF/profiles/connections/main.hco";
            Files.write(new File(project, connection).toPath(),
                read(connection).replace("port=\"2323\"", "port=\"" + stub.port3270() + "\"").getBytes(StandardCharsets.UTF_8));
            call(wizards, "refresh", "demo");
            call(wizards, "open", "new", "com.ibm.hats.studio.wizards.NewHostSimulationWizard", "demo");
            call(wizards, "type", "(?i)name:?", "logon");
            call(wizards, "next");
            assertEquals("enabled", call(wizards, "finishState"));
            call(workbench, "finishWizard");
            String screen = (String) call(wizards, "typeInTerminal", "World");
            assertTrue(screen, screen.contains("Hello, World"));
            call(wizards, "stopRecording", "Save");
        } finally {
            stub.stop();
        }
        String trace = read("Web Content/WEB-INF/profiles/hostsimulations/logon.hhs");
        assertTrue(trace, trace.contains("associatedConnections=\"main\"") && trace.contains("<send ") && trace.contains("Hello, World"));
    }

    /**
     * The EJB project wizard takes a name, a folder, its enterprise application and the host and port of the project's
     * connection; Finish creates the EJB project in that folder: the toolkit's EJB project nature, the project's
     * session bean (the runtime's EJB bean class, the application's name in its environment) in the module's descriptor
     * with its JNDI name in the bindings, the application and its main connection to that host; and the enterprise
     * application with the project as its EJB module.
     */
    @Test
    public void ejbProjectWizardCreatesProject() throws Exception {
        File folder = tmp.newFolder("ejb");
        call(wizards, "open", "new", "com.ibm.hats.studio.wizards.NewEjbProjectWizard", null);
        call(wizards, "typeCombo", "Enterprise application project:", "demoEjbEar");
        call(workbench, "newProject", "demoEjb", folder.getAbsolutePath(), "127.0.0.1", "2424");
        call(workbench, "finishWizard");
        File ejb = new File(folder, "demoEjb");
        assertTrue(text(new File(ejb, ".project")).contains("<nature>com.ibm.hats.studio.Hats90EjbNature</nature>"));
        String ejbJar = text(new File(ejb, "ejbModule/META-INF/ejb-jar.xml"));
        assertTrue(ejbJar, ejbJar.contains("<ejb-name>demoEjb</ejb-name>")
            && ejbJar.contains("<ejb-class>com.ibm.HostPublisher.EJB.HPubEJB2Bean</ejb-class>")
            && ejbJar.contains("<env-entry-value>demoEjb</env-entry-value>"));
        assertTrue(text(new File(ejb, "ejbModule/META-INF/ibm-ejb-jar-bnd.xmi")).contains("jndiName=\"com/ibm/HostPublisher/EJB/demoEjb\""));
        String hco = text(new File(ejb, "ejbModule/connections/main.hco"));
        assertTrue(hco, hco.contains("host=\"127.0.0.1\"") && hco.contains("port=\"2424\""));
        assertTrue(text(new File(ejb, "ejbModule/application.hap")).contains("<connections default=\"main\">"));
        File ear = new File((String) call(wizards, "location", "demoEjbEar"));
        String application = text(new File(ear, "EarContent/META-INF/application.xml"));
        assertTrue(application, application.replaceAll("\\s", "").contains("<module><ejb>demoEjb.jar</ejb></module>"));
        assertTrue(text(new File(ear, ".settings/org.eclipse.wst.common.component")).contains("archiveName=\"demoEjb.jar\""));
    }

    /**
     * The administration project wizard takes a name and a folder; Finish creates the administration project there: the
     * toolkit's administration nature, the console's pages and its servlet and welcome page in web.xml.
     */
    @Test
    public void adminProjectWizardCreatesProject() throws Exception {
        File folder = tmp.newFolder("admin");
        call(wizards, "open", "new", "com.ibm.hats.studio.wizards.NewAdminWizard", null);
        call(wizards, "projectPage", "demoAdmin", folder.getAbsolutePath());
        assertEquals("enabled", call(wizards, "finishState"));
        call(workbench, "finishWizard");
        File admin = new File(folder, "demoAdmin");
        assertTrue(text(new File(admin, ".project")).contains("<nature>com.ibm.hats.studio.Hats90AdminNature</nature>"));
        assertTrue(new File(admin, "Web Content/hatsadmin/admin.jsp").isFile());
        String webXml = text(new File(admin, "Web Content/WEB-INF/web.xml"));
        assertTrue(webXml, webXml.contains("<servlet-class>com.ibm.hats.runtime.admin.HATSAdminServlet</servlet-class>")
            && webXml.contains("<welcome-file>hatsadmin/admin.jsp</welcome-file>"));
    }

    /**
     * The project archive import wizard takes an archive of a project of an earlier version (its web content, without
     * the IDE's project files: here the predefined project's), a name, a folder and an enterprise application; Finish
     * creates the project there with the archive's files and migrates it: the toolkit's project nature, the files the
     * earlier version kept elsewhere moved (its certificates under WEB-INF/classes), the connection's print settings
     * under their new names and values, the application; and the enterprise application with the project as its web
     * module; its report says so.
     */
    @Test
    public void projectArchiveImportMigratesTheProject() throws Exception {
        File zip = new File(tmp.newFolder("zip-in"), "old.zip");
        java.nio.file.Path content = new File("../toolkit/predefined/projects/new").toPath();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(zip));
                java.util.stream.Stream<java.nio.file.Path> files = Files.walk(content.resolve("Web Content"))) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new java.util.zip.ZipEntry(content.relativize(f).toString().replace(File.separatorChar, '/')));
                Files.copy(f, out);
            }
            out.putNextEntry(new java.util.zip.ZipEntry("Web Content/WEB-INF/classes/profiles/certificates/ca.cer"));
            out.write("certificate".getBytes(StandardCharsets.UTF_8));
        }
        File folder = tmp.newFolder("zip");
        call(wizards, "open", "import", "com.ibm.hats.studio.wizards.HatsZipImportWizard", null);
        call(wizards, "typeFirst", zip.getAbsolutePath());
        call(wizards, "type", "Project name:", "imported");
        call(wizards, "ownLocation", "Location:", folder.getAbsolutePath());
        call(wizards, "typeCombo", "Enterprise application project:", "importedEar");
        assertEquals("enabled", call(wizards, "finishState"));
        String report = (String) call(wizards, "finishWithReport");
        assertTrue(report, report.contains("The import and migration completed."));
        File imported = new File(folder, "imported");
        assertTrue(text(new File(imported, ".project")).contains("<nature>com.ibm.hats.HATS90Nature</nature>"));
        String hco = text(new File(imported, "Web Content/WEB-INF/profiles/connections/main.hco"));
        assertTrue(hco, hco.contains("host=\"127.0.0.1\"") && hco.contains("<setting name=\"pdfPaperOrientation\" value=\"0\"/>")
            && !hco.contains("printOrientation"));
        assertEquals("certificate", text(new File(imported, "Web Content/WEB-INF/profiles/certificates/ca.cer")));
        assertTrue(text(new File(imported, "Web Content/WEB-INF/profiles/application.hap")).contains("<connections default=\"main\""));
        String application = text(new File((String) call(wizards, "location", "importedEar"), "EarContent/META-INF/application.xml"));
        assertTrue(application, application.replaceAll("\\s", "").contains("<web><web-uri>imported.war</web-uri><context-root>imported</context-root></web>"));
    }

    /**
     * The enterprise application import wizard, after an archive that opens, takes another file that is no archive: its
     * page says the file is not a valid archive and Finish is disabled, as for that file alone.
     */
    @Test
    public void earImportRefusesAFileThatIsNoArchiveAfterAValidOne() throws Exception {
        File folder = tmp.newFolder("ear-in");
        File ear = new File(folder, "old.ear");
        File war = new File(folder, "old.war");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(war))) {
            out.putNextEntry(new java.util.zip.ZipEntry("WEB-INF/web.xml"));
            out.write("<web-app><display-name>old</display-name></web-app>".getBytes(StandardCharsets.UTF_8));
        }
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(ear))) {
            out.putNextEntry(new java.util.zip.ZipEntry("META-INF/application.xml"));
            out.write(("<application><module><web><web-uri>old.war</web-uri><context-root>old</context-root></web></module>"
                + "</application>").getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new java.util.zip.ZipEntry("old.war"));
            Files.copy(war.toPath(), out);
        }
        File notes = new File(folder, "notes.ear");
        Files.write(notes.toPath(), "not an archive".getBytes(StandardCharsets.UTF_8));
        call(wizards, "open", "import", "com.ibm.hats.studio.wizards.HpEarImportWizard", "demo");
        try {
            call(wizards, "typeFirst", ear.getAbsolutePath());
            call(wizards, "type", "Project name:", "fromEar");
            assertEquals("enabled", call(wizards, "finishState"));
            call(wizards, "typeFirst", notes.getAbsolutePath());
            String state = (String) call(wizards, "finishState");
            assertTrue(state, state.contains("not a valid enterprise application archive"));
        } finally {
            call(workbench, "ui", (java.util.concurrent.Callable<Object>) () -> {
                Object dialog = workbench.getField("dialog").get(null);
                return dialog.getClass().getMethod("close").invoke(dialog);
            });
        }
    }

    private static String read(String path) throws Exception {
        return text(new File(project, path));
    }

    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
