package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Section;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.editors.HEditorSection;

import hoststub.HostStub;
import idehost.ToolkitHost;
import idehost.WorkbenchDriver;

import static idehost.ToolkitHost.call;

/**
 * The toolkit's editors at work in the workbench (ToolkitHost's workbench mode, on a real display) on a project in a
 * folder: each opens a file of a new project, shows its content, and a change made on its page and saved reaches the
 * file. Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitEditorsTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, editor;
    private static File project;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.startWorkbench(tmp.newFolder("workspace"), new File("../toolkit"));
        workbench = host.loadClass("idehost.WorkbenchDriver");
        editor = host.loadClass("idehost.EditorDriver");
        project = new File(host.run("idehost.NewProjectJob", "demo", tmp.newFolder("projects").getAbsolutePath()));
        call(editor, "addNature", "demo");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (editor != null) call(editor, "closeEditors");
        if (host != null) host.stopWorkbench();
    }

    /**
     * The connection editor shows main.hco's port on its page; a new port typed there and saved with Ctrl+S reaches the
     * file, and the source tab shows the file's XML.
     */
    @Test
    public void connectionEditorSavesPort() throws Exception {
        String path = "Web Content/WEB-INF/profiles/connections/main.hco";
        assertEquals("com.ibm.hats.studio.editors.ConnectionEditor", call(editor, "open", "demo", path));
        call(editor, "type", "2323", "2424");
        assertEquals(false, call(editor, "save"));
        String saved = read(path);
        assertTrue(saved, saved.contains("2424") && !saved.contains("2323"));
        String source = (String) call(editor, "source");
        assertTrue(source, source.contains("<") && source.contains("2424"));
    }

    /**
     * Malformed XML typed on the connection editor's source tab keeps the user there when another tab is chosen: the
     * error is shown once, not again and again.
     */
    @Test
    public void connectionEditorReportsMalformedSourceOnce() throws Exception {
        String path = "Web Content/WEB-INF/profiles/connections/main.hco";
        assertEquals("com.ibm.hats.studio.editors.ConnectionEditor", call(editor, "open", "demo", path));
        try {
            assertEquals("1 source", call(editor, "leaveSource", "</", "<</"));
        } finally {
            call(editor, "closeEditors");
        }
    }

    /**
     * Printing enabled on the connection editor's Print page and saved with Ctrl+S reaches main.hco as the runtime reads
     * it: the print session gets the page's paper size, orientation and font (the first paper size, portrait, Courier).
     */
    @Test
    public void connectionEditorSavesPrintSettingsTheRuntimeReads() throws Exception {
        String path = "Web Content/WEB-INF/profiles/connections/main.hco";
        assertEquals("com.ibm.hats.studio.editors.ConnectionEditor", call(editor, "open", "demo", path));
        assertEquals("Print", call(editor, "check", "Enable printing"));
        assertEquals(false, call(editor, "save"));
        Properties names = new Properties();
        names.setProperty("name", "main");
        names.setProperty("application", "demo");
        Properties print = ((HodPoolSpec) PoolSpec.create(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(project, path)), names)).getPrintProperties();
        assertEquals(read(path), "5 0 Courier",
            print.get("pdfPaperSize") + " " + print.get("pdfPaperOrientation") + " " + print.get("pdfFont"));
    }

    /** The project editor opens application.hap on its overview; a new description saved there reaches the file. */
    @Test
    public void projectEditorSavesDescription() throws Exception {
        String path = "Web Content/WEB-INF/profiles/application.hap";
        assertEquals("com.ibm.hats.studio.editors.ProjectEditor", call(editor, "open", "demo", path));
        call(editor, "type", "made by the toolkit host", "edited in the project editor");
        assertEquals(false, call(editor, "save"));
        String saved = read(path);
        assertTrue(saved, saved.contains("edited in the project editor"));
    }

    /**
     * The default rendering set, listed after main, taken out on the project editor's source tab: leaving the source tab
     * reloads the fewer sets on the rendering page without an error.
     */
    @Test
    public void projectEditorReloadsFewerRenderingSets() throws Exception {
        assertEquals("com.ibm.hats.studio.editors.ProjectEditor", call(editor, "open", "demo", "Web Content/WEB-INF/profiles/application.hap"));
        try {
            String first = (String) call(editor, "leaveSource", "<defaultRendering default=\"main\">",
                "<defaultRendering default=\"a\"><renderingSet name=\"a\" description=\"\"/>");
            assertTrue(first, first.startsWith("0 ") && !first.endsWith("source"));
            assertEquals(first, call(editor, "leaveSource", "<renderingSet description=\"\" layout=\"TABLE\" name=\"a\"/>", ""));
        } finally {
            call(editor, "closeEditors");
        }
    }

    /**
     * A lone decimal point (which the field lets through while a number is typed) left in the Ajax polling interval of
     * the project editor's automatic refresh settings: Ctrl+S still saves the application.
     */
    @Test
    public void projectEditorSavesAjaxSettingsWithUnfinishedNumber() throws Exception {
        String path = "Web Content/WEB-INF/profiles/application.hap";
        assertEquals("com.ibm.hats.studio.editors.ProjectEditor", call(editor, "open", "demo", path));
        try {
            call(editor, "select", "Automatic Disconnect and Refresh");
            call(editor, "check", "Enable client pull (Ajax)");
            call(editor, "type", "5.0", ".");
            assertEquals(false, call(editor, "save"));
            String saved = read(path);
            assertTrue(saved, saved.contains("<setting name=\"enable\" value=\"ajax\"/>"));
        } finally {
            call(editor, "closeEditors");
        }
    }

    /** The project editor's sections give back the bold title font they take when the editor closes. */
    @Test
    public void projectEditorReleasesSectionFontsWhenClosed() throws Exception {
        call(editor, "closeEditors");
        assertEquals("com.ibm.hats.studio.editors.ProjectEditor", call(editor, "open", "demo", "Web Content/WEB-INF/profiles/application.hap"));
        Class<?> fonts = host.loadClass(SectionFonts.class.getName());
        assertTrue((Integer) call(fonts, "take") > 0);
        call(editor, "closeEditors");
        assertEquals(0, call(fonts, "undisposed"));
    }

    /** Runs in the plug-in: takes the title fonts of the open editors' sections, then counts those not disposed. */
    public static class SectionFonts {
        private static final List<Font> taken = new ArrayList<>();

        public static int take() throws Exception {
            return WorkbenchDriver.ui(() -> {
                for (Control c : WorkbenchDriver.all(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new ArrayList<>()))
                    if (c instanceof Section && c.getParent() instanceof HEditorSection) taken.add(c.getFont());
                return taken.size();
            });
        }

        public static int undisposed() throws Exception {
            return WorkbenchDriver.ui(() -> (int) taken.stream().filter(f -> !f.isDisposed()).count());
        }
    }

    /**
     * The event editor opens a screen customization of the project (the web app's hello.evnt) and shows its screen
     * recognition criteria and its actions; a new description saved there reaches the file, criteria kept.
     */
    @Test
    public void eventEditorShowsCriteriaAndActions() throws Exception {
        String path = customization();
        assertEquals("com.ibm.hats.studio.editors.EventEditor", call(editor, "open", "demo", path));
        String pages = (String) call(editor, "pages");
        // the recognition criteria's text; the actions' settings, in order: extract, insert, apply
        assertTrue(pages, pages.contains(" | Hello, | ")
            && pages.matches("(?s).* \\| ecol=40, .*name=userName, .*\n.* \\| col=9, .*value=userName\n.* \\| transformation=hello.jsp\n.*"));
        call(editor, "type", "The host greets the user by name", "greets by name");
        assertEquals(false, call(editor, "save"));
        String saved = read(path);
        assertTrue(saved, saved.contains("greets by name") && saved.contains("Hello,"));
    }

    /**
     * A screen customization that searches the event list when no next screen is found (hello.evnt names no default
     * next event) takes no application event to run instead until that option is chosen: its drop-down is disabled.
     */
    @Test
    public void eventEditorTakesNoApplicationEventWhileSearching() throws Exception {
        assertEquals("com.ibm.hats.studio.editors.EventEditor", call(editor, "open", "demo", customization()));
        assertEquals(false, call(editor, "choose", "disconnect"));
    }

    /**
     * A capture of the stand-in host's greeting screen opens in the host screen editor, which shows the screen and lists
     * the project's screen customization that recognizes it (hello: the text "Hello,") in its customizations drop-down.
     */
    @Test
    public void hostScreenEditorShowsCaptureAndMatchingCustomization() throws Exception {
        customization();
        HostStub stub = HostStub.start(0, 0);
        String path;
        try {
            path = (String) call(editor, "captureScreen", "demo", stub.port3270(), "World", "greeting");
        } finally {
            stub.stop();
        }
        assertEquals("com.ibm.hats.studio.editors.HostScreenEditor", call(editor, "open", "demo", path));
        String shown = (String) call(editor, "screen");
        assertTrue(shown, shown.contains("Hello, World"));
        List<?> items = (List<?>) call(editor, "customizations");
        assertTrue(items.toString(), items.contains("hello"));
    }

    /**
     * A host simulation recorded between a session and the stand-in host (the toolkit's simulator on a port of the range
     * above the host's) opens in the host simulation editor, which shows its name and connection; a new end of its
     * playback port range saved there reaches the file, the recorded exchange kept.
     */
    @Test
    public void hostSimulationEditorSavesPortRange() throws Exception {
        HostStub stub = HostStub.start(0, 0);
        int port = stub.port3270();
        String path;
        try {
            path = (String) call(editor, "recordSimulation", "demo", "main", port, "World", "logon");
        } finally {
            stub.stop();
        }
        assertEquals("com.ibm.hats.studio.editors.HostSimulationEditor", call(editor, "open", "demo", path));
        String pages = (String) call(editor, "pages");
        assertTrue(pages, pages.contains("\nlogon\n") && pages.contains("\nmain\n"));
        call(editor, "type", String.valueOf(port + 100), String.valueOf(port + 200));
        assertEquals(false, call(editor, "save"));
        String saved = read(path);
        assertTrue(saved, saved.contains("end=\"" + (port + 200) + "\"") && saved.contains("<receive "));
    }

    /**
     * The REST service mapping editor lists the services of the project's restMapping.rsm (as the REST service wizard
     * writes it); a service removed there and saved is gone from the file, the other kept.
     */
    @Test
    public void restServiceMappingEditorRemovesService() throws Exception {
        String path = "Web Content/WEB-INF/profiles/restMapping.rsm";
        Files.write(new File(project, path).toPath(), ("<services>"
            + "<service><name>demo.Greeting</name><uri>greeting</uri><httpMethod>GET</httpMethod><desc>greets</desc></service>"
            + "<service><name>demo.Logoff</name><uri>logoff</uri><httpMethod>POST</httpMethod><desc>ends</desc></service>"
            + "</services>").getBytes(StandardCharsets.UTF_8));
        assertEquals("com.ibm.hats.studio.editors.RestfulServiceMappingEditor", call(editor, "open", "demo", path));
        String pages = (String) call(editor, "pages");
        assertTrue(pages, pages.contains("demo.Greeting | greeting | GET | greets") && pages.contains("demo.Logoff | logoff"));
        call(editor, "press", "demo.Logoff", "(?i)remove.*");
        assertEquals(false, call(editor, "save"));
        String saved = read(path);
        assertTrue(saved, saved.contains("demo.Greeting") && !saved.contains("demo.Logoff"));
    }

    /**
     * The settings dialogs of a table component, opened as the page designer's attribute view opens them for the file
     * being edited, where no captured screen goes with that file (a transformation made without one), show the table's
     * settings; ticking "use project defaults" and pressing OK close them with OK and the defaults chosen.
     */
    @Test
    public void tableSettingsDialogsWithoutCapturedScreenTakeDefaultsAndOk() throws Exception {
        call(editor, "open", "demo", "Web Content/WEB-INF/profiles/connections/main.hco");
        assertEquals("true 0 true\ntrue 0 true\n", call(host.loadClass(SettingsDialogs.class.getName()), "tableDefaultsAndOk", "demo"));
    }

    /** The web app's screen customization hello.evnt, copied into the project (once); answers its project path. */
    private static String customization() throws Exception {
        String path = "Web Content/WEB-INF/profiles/events/screencustomizations/hello.evnt";
        File file = new File(project, path);
        if (file.getParentFile().mkdirs())
            Files.copy(new File("src/main/webapp/WEB-INF/profiles/events/screencustomizations/hello.evnt").toPath(), file.toPath());
        return path;
    }

    /**
     * The network security page shows the access manager plug-in as the built-in type chosen (its name in the type
     * list and in the details) with its user header; the credential mapper page shows the test credential mapper with
     * its parameters.
     */
    @Test
    public void welEditorShowsBuiltInPlugins() throws Exception {
        String path = "hatswelcfg.xml";
        Files.write(new File(project, path).toPath(), ("<credentialmapper class=\"com.ibm.eNetwork.security.sso.cms.CredMapper\">"
            + "<networksecurity><plugin class=\"com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager\">"
            + "<param name=\"CMNPI_ACCESS_MANAGER_USER_HEADER\" value=\"iv-user\"/></plugin></networksecurity>"
            + "<cmplugins><plugin class=\"com.ibm.eNetwork.security.sso.cms.CMPIHardCode\" authenticationtype=\"AuthType_3270Host\" hostmask=\"*\">"
            + "<param name=\"CMPI_HARD_CODE_USERID\" value=\"HOSTUSR\"/><param name=\"CMPI_HARD_CODE_PASSWORD\" value=\"hostpw\"/>"
            + "<param name=\"CMPI_HARD_CODE_STATUS\" value=\"0\"/><param name=\"CMPI_HARD_CODE_APPL_ID\" value=\"CICSA\"/>"
            + "</plugin></cmplugins></credentialmapper>").getBytes(StandardCharsets.UTF_8));
        assertEquals("com.ibm.hats.studio.editors.WELEditor", call(editor, "open", "demo", path));
        String pages = (String) call(editor, "pages");
        String ns = pages.substring(0, pages.indexOf("\n== ", 1));
        assertTrue(ns, ns.split("Access Manager Network Security\n", -1).length == 3
            && ns.contains("com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager") && ns.contains("CMNPI_ACCESS_MANAGER_USER_HEADER | iv-user"));
        String cm = pages.substring(pages.indexOf("\n== ", 1));
        assertTrue(cm, cm.contains("Test Credential Mapper\n") && cm.contains("com.ibm.eNetwork.security.sso.cms.CMPIHardCode")
            && cm.contains("CMPI_HARD_CODE_APPL_ID | CICSA") && cm.contains("CMPI_HARD_CODE_USERID | HOSTUSR"));
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(project, path).toPath()), StandardCharsets.UTF_8);
    }

    /** Loaded in the plug-in: opens the component and the component/widget settings dialogs of a table component. */
    public static final class SettingsDialogs {
        /**
         * Opens each dialog, ticks its defaults box and presses OK, as a user does; answers whether it shows settings, its
         * return code and flag.
         */
        public static String tableDefaultsAndOk(String project) throws Exception {
            return idehost.WorkbenchDriver.ui(() -> {
                org.eclipse.core.resources.IProject p = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject(project);
                org.eclipse.swt.widgets.Shell shell = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                ClassLoader loader = SettingsDialogs.class.getClassLoader();
                StringBuilder sb = new StringBuilder();
                com.ibm.hats.studio.dialogs.ComponentSettingsDialog component = new com.ibm.hats.studio.dialogs.ComponentSettingsDialog(
                    shell, "Table", new com.ibm.hats.transform.components.TableComponent(null), new Properties(), false,
                    new Properties(), null, null, loader, p, vct());
                component.setBlockOnOpen(false);
                component.open();
                try {
                    sb.append(shown(component.getPropertiesComposite())).append(' ');
                    component.getUseProjectDefaultsButton().setSelection(true);
                    component.widgetSelected(selection(component.getUseProjectDefaultsButton()));
                    component.okPressed();
                    sb.append(component.getReturnCode()).append(' ').append(component.getUseProjectDefaults()).append('\n');
                } finally {
                    component.close();
                }
                com.ibm.hats.studio.dialogs.ComponentWidgetSettingsDialog widget = new com.ibm.hats.studio.dialogs.ComponentWidgetSettingsDialog(
                    shell, "Table", new com.ibm.hats.transform.components.TableComponent(null), new Properties(), false,
                    new Properties(), new Properties(), null, null, loader, p, vct());
                widget.setBlockOnOpen(false);
                widget.open();
                try {
                    sb.append(shown(widget.getPropertiesComposite())).append(' ');
                    widget.getUseProjectDefaultsButton().setSelection(true);
                    widget.widgetSelected(selection(widget.getUseProjectDefaultsButton()));
                    widget.okPressed();
                    sb.append(widget.getReturnCode()).append(' ').append(widget.getUseProjectDefaults()).append('\n');
                } finally {
                    widget.close();
                }
                return sb.toString();
            });
        }

        /** Whether the dialog shows its settings composite: made, and the content of its scrolled area. */
        private static boolean shown(org.eclipse.swt.widgets.Composite settings) {
            return settings != null && ((org.eclipse.swt.custom.ScrolledComposite) settings.getParent()).getContent() == settings;
        }

        private static com.ibm.hats.transform.context.ContextAttributes vct() {
            com.ibm.hats.transform.context.ContextAttributes attributes = new com.ibm.hats.transform.context.ContextAttributes();
            attributes.put("inVCTContext", Boolean.TRUE);
            return attributes;
        }

        private static org.eclipse.swt.events.SelectionEvent selection(org.eclipse.swt.widgets.Button box) {
            org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
            e.widget = box;
            e.display = box.getDisplay();
            return new org.eclipse.swt.events.SelectionEvent(e);
        }
    }
}
