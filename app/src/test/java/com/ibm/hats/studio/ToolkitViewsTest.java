package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import static idehost.ToolkitHost.call;

/**
 * The toolkit's perspective, views and preference pages in the workbench (ToolkitHost's workbench mode, on a real
 * display) with a project in a folder. Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitViewsTest {
    private static final String PROJECT_VIEW = "com.ibm.hats.studio.views.HatsProjectView";
    private static final String GV_VIEW = "com.ibm.hats.studio.views.gv.GVView";
    /** The mark of the project's default connection and template in the project view (its decorators add it later). */
    private static final String DEFAULT = "( Default template)?";
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, views, editors;
    private static File project;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.startWorkbench(tmp.newFolder("workspace"), new File("../toolkit"));
        workbench = host.loadClass("idehost.WorkbenchDriver");
        views = host.loadClass("idehost.ViewsDriver");
        project = new File(host.run("idehost.NewProjectJob", "demo", tmp.newFolder("projects").getAbsolutePath()));
        editors = host.loadClass("idehost.EditorDriver");
        call(editors, "addNature", "demo");
        // the web app's screen customization hello.evnt, which extracts the global variable userName
        File hello = new File(project, "Web Content/WEB-INF/profiles/events/screencustomizations/hello.evnt");
        hello.getParentFile().mkdirs();
        Files.copy(new File("src/main/webapp/WEB-INF/profiles/events/screencustomizations/hello.evnt").toPath(), hello.toPath());
        call(views, "refresh", "demo");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (editors != null) call(editors, "closeEditors");
        if (host != null) host.stopWorkbench();
    }

    /**
     * The workbench opens on the toolkit's perspective with the project view laid out; the view's tree shows the
     * project's nodes (connections, screen customizations, macros, templates...) with their files, and a double click
     * on a file node opens the file in the editor plugin.xml registers for it.
     */
    @Test
    public void perspectiveShowsProjectTreeWhoseNodesOpenInEditors() throws Exception {
        String layout = (String) call(views, "perspective");
        assertTrue(layout, layout.startsWith("com.ibm.hats.studio.perspective.HPerspective\n"));
        // the project view in the left column, the console below the editor area to its right
        int[] tree = place(layout, PROJECT_VIEW), console = place(layout, "org.eclipse.ui.console.ConsoleView");
        assertTrue(layout, tree[0] + tree[2] <= console[0] && tree[3] > console[3] && console[1] > tree[1] + tree[3] / 2);
        String nodes = (String) call(views, "tree", PROJECT_VIEW, 4);
        assertTrue(nodes, nodes.matches("(?s)demo\n.*  Connections\n    main(\\.hco)?" + DEFAULT + "\n  Screen Customizations\n    hello(\\.evnt)?\n"
            + ".*  Macros\n.*    Templates\n      Blank.*"));
        assertEquals("com.ibm.hats.studio.editors.ConnectionEditor main.hco",
            call(views, "select", PROJECT_VIEW, true, new String[] {"demo", "Connections", "main.*"}));
        assertEquals("com.ibm.hats.studio.editors.EventEditor hello.evnt",
            call(views, "select", PROJECT_VIEW, true, new String[] {"demo", "Screen Customizations", "hello.*"}));
    }

    /**
     * The global variables view follows the project selected in the project view: it lists the variable the project's
     * screen customization extracts (userName, in hello) and a double click on that reference opens hello.evnt.
     */
    @Test
    public void globalVariablesViewListsProjectVariables() throws Exception {
        call(editors, "closeEditors");
        call(views, "select", PROJECT_VIEW, false, new String[] {"demo"});
        assertEquals("userName\n  hello\n", call(views, "tree", GV_VIEW, 2));
        assertEquals("com.ibm.hats.studio.editors.EventEditor hello.evnt",
            call(views, "select", GV_VIEW, true, new String[] {"userName", "hello"}));
    }

    /**
     * A project with a screen combination (its event in events/screencombinations, which the loader does not read):
     * the global variables view, opened on the project, still lists the variables of the project's other events.
     */
    @Test
    public void globalVariablesViewListsVariablesBesideScreenCombination() throws Exception {
        File combination = new File(project, "Web Content/WEB-INF/profiles/events/screencombinations/pages.evnt");
        combination.getParentFile().mkdirs();
        Files.write(combination.toPath(), ("<event type=\"screenCombination\" description=\"\"><actions><apply transformation=\"pages.jsp\"/>"
            + "</actions><description><string value=\"Hello,\" casesense=\"true\"/></description><nextEvents/></event>").getBytes("UTF-8"));
        try {
            call(views, "refresh", "demo");
            call(views, "select", PROJECT_VIEW, false, new String[] {"demo"});
            call(views, "hide", GV_VIEW);
            assertEquals("userName\n  hello\n", call(views, "tree", GV_VIEW, 2));
        } finally {
            Files.delete(combination.toPath());
            call(views, "refresh", "demo");
        }
    }

    /**
     * A closed project view no longer follows the workspace: a file added to the project afterwards reaches no
     * disposed view (whose site has no window left), and the view opens again with the file in its tree.
     */
    @Test
    public void closedProjectViewNoLongerFollowsWorkspace() throws Exception {
        call(views, "hide", PROJECT_VIEW);
        File capture = new File(project, "screens/later.hsc");
        capture.getParentFile().mkdirs();
        Files.write(capture.toPath(), "<screen/>".getBytes("UTF-8"));
        call(views, "refresh", "demo");
        File log = new File(tmp.getRoot(), "workspace/.metadata/.log");
        String logged = log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
        assertFalse(logged, logged.contains("ProjectTreeView"));
        String tree = (String) call(views, "tree", PROJECT_VIEW, 3);
        assertTrue(tree, tree.matches("(?s).*  Screen Captures\n    later(\\.hsc)?\n.*"));
    }

    /**
     * The perspective's action set opens the host terminal on a connection of the project selected in the project view:
     * its tool bar's Open Terminal drop-down lists the project's connections, and main opens the terminal on the
     * connection's host (the stand-in host), where the user logs on. The project view marks the project's default
     * connection and default template.
     */
    @Test
    public void actionSetOpensTerminalAndProjectViewMarksDefaults() throws Exception {
        HostStub stub = HostStub.start(0, 0);
        try {
            File hco = new File(project, "Web Content/WEB-INF/profiles/connections/main.hco");
            String text = new String(Files.readAllBytes(hco.toPath()), "UTF-8");
            Files.write(hco.toPath(), text.replace("port=\"2323\"", "port=\"" + stub.port3270() + "\"").getBytes("UTF-8"));
            call(views, "refresh", "demo");
            call(views, "tree", PROJECT_VIEW, 1);
            call(views, "select", PROJECT_VIEW, false, new String[] {"demo", "Connections", "main.*"});
            assertEquals("main\n", call(views, "toolDropDown", "Open Terminal", "main"));
            String screen = (String) call(host.loadClass("idehost.ProjectWizardsDriver"), "typeInTerminal", "Ada");
            assertTrue(screen, screen.contains("Hello, Ada"));
        } finally {
            call(views, "closeTerminals");
            stub.stop();
        }
        String tree = "";
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            tree = (String) call(views, "tree", PROJECT_VIEW, 4);
            if (tree.contains("    main Default template\n") && tree.contains("      Blank Default template\n")) return;
        }
        throw new AssertionError(tree);
    }

    /**
     * The action set's Host Access > Export Runtime Feature lists the runtime's features that the platform has
     * configured; Finish writes them with their plug-ins into one archive, or, as separate archives, a jar of each into
     * the folder's features/ and plugins/.
     */
    @Test
    public void actionSetExportsRuntimeFeature() throws Exception {
        Class<?> wizards = host.loadClass("idehost.ProjectWizardsDriver");
        call(views, "menu", "Host Access", "Export Runtime Feature", null);
        assertEquals("Host access Host access runtime com.ibm.hats.core 9.0.0\nHost access Terminal beans com.ibm.etools.terminal.beans 9.0.0\n"
            + "Host access Host screen rendering com.ibm.hsrendering 9.0.0\nHost access WebFacing common runtime com.ibm.iseries.wfcommon 9.0.0\n",
            call(wizards, "table"));
        File zip = new File(tmp.newFolder("feature"), "runtime.zip");
        call(wizards, "typeFirst", zip.getAbsolutePath());
        call(workbench, "finishWizard");
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zip)) {
            assertTrue(zip.toString(), z.getEntry("features/com.ibm.etools.terminal.beans_9.0.0/feature.xml") != null
                && z.getEntry("plugins/com.ibm.eNetwork.beans.HOD/habeansnlv2.jar") != null);
        }

        File folder = tmp.newFolder("features");
        call(views, "menu", "Host Access", "Export Runtime Feature", null);
        call(wizards, "choose", "Deploy as:", "Separate archives");
        call(wizards, "typeFirst", folder.getAbsolutePath());
        call(workbench, "finishWizard");
        assertEquals("[com.ibm.etools.terminal.beans_9.0.0.jar, com.ibm.hats.core_9.0.0.jar, com.ibm.hsrendering_9.0.0.jar, com.ibm.iseries.wfcommon_9.0.0.jar]",
            new java.util.TreeSet<>(java.util.Arrays.asList(new File(folder, "features").list())).toString());
        assertEquals("[com.ibm.eNetwork.beans.HOD.jar, com.ibm.etools.hasslite.jar, com.ibm.etools.iseries.wfcommon.jar, com.ibm.hats.core.jar, "
            + "com.ibm.hostsim.jar, com.ibm.hsrendering.jar]", new java.util.TreeSet<>(java.util.Arrays.asList(new File(folder, "plugins").list())).toString());
    }

    /** The EJB project view lists the workspace's EJB projects of the toolkit with their connections. */
    @Test
    public void ejbViewListsEjbProjectConnections() throws Exception {
        File folder = tmp.newFolder("ejb");
        File hco = new File(folder, "ejbModule/connections/main.hco");
        hco.getParentFile().mkdirs();
        Files.copy(new File(project, "Web Content/WEB-INF/profiles/connections/main.hco").toPath(), hco.toPath());
        // (an EJB project's application, which names its default connection)
        Files.copy(new File(project, "Web Content/WEB-INF/profiles/application.hap").toPath(), new File(folder, "ejbModule/application.hap").toPath());
        call(views, "ejbProject", "demoEJB", folder.getAbsolutePath());
        String tree = (String) call(views, "tree", "com.ibm.hats.studio.views.ejb.EjbProjectView", 3);
        assertTrue(tree, tree.matches("(?s)demoEJB\n  Connections\n    main(\\.hco)?\n.*  Macros\n.*"));
    }

    /**
     * Each of the toolkit's preference pages, opened in the workbench's preference dialog, stores the value a user
     * sets there when OK is pressed, in the plug-in's preference store (saved to the workspace's settings), where the
     * toolkit's code reads it: the form table width of new transformations, the runtime install prompt, the host
     * simulator's first port, the BMS import's host code page, the error alert of the screen region pickers, the
     * package of new templates, the generation of Integration Objects when a macro is saved.
     */
    @Test
    public void preferencePagesStoreWhatTheUserSets() throws Exception {
        String pages = "com.ibm.hats.studio.perspective.preferences.";
        assertEquals("", call(views, "preference", pages + "TransformationPage", "Width:", "640"));
        assertEquals(640, host.loadClass(pages + "PrefUtils").getMethod("getFLTWidthPreference").invoke(null));
        assertEquals("", call(views, "preference", pages + "TargetPlatformPage", "Prompt to install.*", "false"));
        assertEquals("false", call(views, "stored", "DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF"));
        assertEquals("", call(views, "preference", pages + "HostSimulatorPreferencePage", "Ports used.*", "7100"));
        assertEquals("7100", call(views, "stored", "HOSTSIM_PREF_PORT_RANGE_START"));
        assertEquals("", call(views, "preference", pages + "BMSReferencePage", "Host code page:", "500 .*"));
        String index = (String) call(views, "stored", "BMS_PREF_HOST_CODEPAGE");
        Object descriptions = host.loadClass("com.ibm.hats.common.CommonFunctions").getMethod("getCodePageDescriptions", String.class).invoke(null, "1");
        assertTrue(((String[]) descriptions)[Integer.parseInt(index)].startsWith("500 "));
        assertEquals("", call(views, "preference", pages + "AccessibilityPreferencePage", "Sound an alert.*", "true"));
        assertEquals("true", call(views, "stored", "ACCESSIBILITY_ERROR_ALERT"));
        assertEquals("", call(views, "preference", pages + "DefaultJavaPackageNamePreferencePage", "Templates:", "acme.templates"));
        assertEquals("acme.templates", call(views, "stored", "JAVA_TEMPLATE_PACKAGE_NAME"));
        assertEquals("", call(views, "preference", pages + "IOPage", "Generate Integration Objects.*", "true"));
        assertEquals("true", call(views, "stored", "AUTO_GENERATE_IO"));
        String saved = new String(Files.readAllBytes(new File(tmp.getRoot(),
            "workspace/.metadata/.plugins/org.eclipse.core.runtime/.settings/com.ibm.hats.prefs").toPath()), "UTF-8");
        assertTrue(saved, saved.contains("FLT_WIDTH=640") && saved.contains("HOSTSIM_PREF_PORT_RANGE_START=7100"));
    }

    /**
     * The visual macro editor's preference page: OK with the maximum number of actions cleared stores the default
     * maximum (5), as with any other number the user types there.
     */
    @Test
    public void macroEditorPreferenceStoresDefaultForEmptyMaximum() throws Exception {
        String page = "com.ibm.hats.vme.preferences.VmePreferencesPage";
        assertEquals("", call(views, "preference", page, "Maximum number of actions:", "7"));
        assertEquals("7", call(views, "stored", "maxScreenActions"));
        assertEquals("", call(views, "preference", page, "Maximum number of actions:", ""));
        assertEquals("5", call(views, "stored", "maxScreenActions"));
    }

    /**
     * The toolkit's main preference page: clearing "hide file extensions" there relabels the open project view's
     * files with their extensions; setting it again hides them.
     */
    @Test
    public void hideFileExtensionsPreferenceRelabelsProjectTree() throws Exception {
        String page = "com.ibm.hats.studio.perspective.preferences.PerspectivePage";
        assertTrue((String) call(views, "tree", PROJECT_VIEW, 3), ((String) call(views, "tree", PROJECT_VIEW, 3)).matches("(?s).*\n    main" + DEFAULT + "\n.*"));
        assertEquals("", call(views, "preference", page, "Hide file extensions.*", "false"));
        String tree = (String) call(views, "tree", PROJECT_VIEW, 3);
        assertTrue(tree, tree.matches("(?s).*\n    main\\.hco" + DEFAULT + "\n.*") && tree.contains("    hello.evnt\n"));
        assertEquals("", call(views, "preference", page, "Hide file extensions.*", "true"));
        assertTrue(((String) call(views, "tree", PROJECT_VIEW, 3)).matches("(?s).*\n    main" + DEFAULT + "\n.*"));
    }

    /** The place ("x,y,width,height") of the view in the perspective's layout. */
    private static int[] place(String layout, String view) {
        for (String line : layout.split("\n"))
            if (line.startsWith(view + " ")) {
                String[] n = line.substring(view.length() + 1).split(",");
                return new int[] {Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3])};
            }
        throw new AssertionError(view + " is not shown: " + layout);
    }
}
