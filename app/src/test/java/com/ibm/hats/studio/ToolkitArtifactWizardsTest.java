package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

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
 * The toolkit's wizards that add an artifact to a project (a transformation, a template, business logic, a custom
 * component or widget, a macro) in the workbench (ToolkitHost's workbench mode, on a real display): each opens from the
 * new-wizard registry with the project selected, its pages are filled as a user does, and Finish writes the artifact
 * into the project made by the new-project wizard. Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitArtifactWizardsTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, driver, editor, vme;
    private static File project;
    private static String capture;

    @BeforeClass
    public static void start() throws Exception {
        // Without a display the assumption skips every test, and start returns before host is set,
        // so stop checks host for null.
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        File workspace = tmp.newFolder("workspace");
        // The server runtime is written into the workspace before the workbench starts on it, so
        // it is already defined when the new-project wizard runs.
        ToolkitWorkbenchTest.defineServerRuntime(workspace, tmp.newFolder("liberty"));
        host = ToolkitHost.startWorkbench(workspace, new File("../toolkit"));
        workbench = host.loadClass("idehost.WorkbenchDriver");
        driver = host.loadClass("idehost.ArtifactWizardsDriver");
        editor = host.loadClass("idehost.EditorDriver");
        vme = host.loadClass("idehost.VmeEditorDriver");
        File folder = tmp.newFolder("projects");
        // One project serves the whole class. Every test adds to the same demo project, so
        // artifact names must differ between tests, and each wizard sees what earlier tests left.
        call(workbench, "openWizard", "com.ibm.hats.studio.wizards.NewProjectWizard");
        call(workbench, "newProject", "demo", folder.getAbsolutePath(), "127.0.0.1", "2323");
        call(workbench, "finishWizard");
        // The wizard makes the project in a folder of its own name under the location given.
        project = new File(folder, "demo");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (host != null) host.stopWorkbench();
    }

    /**
     * The business logic wizard takes a class name and package for the selected project; Finish writes the class into
     * the project's Java source folder from the business logic template, with the global variable helpers chosen.
     */
    @Test
    public void businessLogicWizardWritesClass() throws Exception {
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewBusinessLogicWizard", "demo");
        call(driver, "type", "Package:", "demo.logic");
        // The state string ends "finish=true" once Finish is enabled. It is also the assertion
        // message, so a failure shows the page's state.
        String state = (String) call(driver, "type", "Class name:", "Greeter");
        assertTrue(state, state.endsWith("finish=true"));
        call(workbench, "finishWizard");
        String java = read("Java Source/demo/logic/Greeter.java");
        assertTrue(java, java.contains("package demo.logic;") && java.contains("public class Greeter")
            && java.contains("public static void execute(BusinessLogicInfo blInfo)") && java.contains("getGlobalVariableString(")
            && !java.contains("%"));
    }

    /**
     * The component wizard makes a component class (a Component, with the settings methods chosen) and registers it in the
     * project's ComponentWidget.xml under the display name typed; the widget wizard then makes a widget class (an
     * HTML renderer in a web project) and registers it with the new component checked on its association page.
     */
    @Test
    public void componentAndWidgetWizardsWriteAndRegisterClasses() throws Exception {
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewComponentWizard", "demo");
        // Labels are matched as patterns, and &? admits the mnemonic ampersand the label may
        // carry.
        call(driver, "type", "Pac&?kage:", "demo.custom");
        call(driver, "type", "Na&?me:", "BalanceComponent");
        // With method stubs chosen, the class gets the settings methods, such as
        // getPropertyPageCount, asserted below.
        String state = (String) call(driver, "click", "Create method stubs", true);
        assertTrue(state, state.endsWith("finish=true"));
        call(driver, "next");
        call(driver, "type", "Display name:", "Account balance");
        call(workbench, "finishWizard");
        String java = read("Java Source/demo/custom/BalanceComponent.java");
        assertTrue(java, java.contains("public class BalanceComponent extends Component")
            && java.contains("public int getPropertyPageCount()"));

        // This runs after the component wizard's Finish, because the association page can offer
        // Account balance only once that component is registered.
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewWidgetWizard", "demo");
        call(driver, "type", "Pac&?kage:", "demo.custom");
        call(driver, "type", "Na&?me:", "BalanceWidget");
        call(driver, "next");
        call(driver, "type", "Display name:", "Balance field");
        call(driver, "check", "Account balance");
        call(workbench, "finishWizard");
        java = read("Java Source/demo/custom/BalanceWidget.java");
        assertTrue(java, java.contains("public class BalanceWidget extends Widget implements HTMLRenderer")
            && java.contains("public StringBuffer drawHTML()"));
        String registry = read("ComponentWidget.xml");
        // (?s) lets .* cross lines. The widget entry must come after the component's opening tag
        // and before a closing </component>.
        assertTrue(registry, registry.matches("(?s).*<component [^>]*className=\"demo.custom.BalanceComponent\"[^>]*>.*"
            + "<widget [^>]*className=\"demo.custom.BalanceWidget\".*</component>.*"));
    }

    /**
     * The template wizard takes a name, then a predefined template of the project to start from and makes it the
     * project's default: Finish copies that template into the project's templates as the named JSP and sets it as the
     * application's template in application.hap.
     */
    @Test
    public void templateWizardCopiesPredefinedTemplateAndMakesItDefault() throws Exception {
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewTemplateWizard", "demo");
        call(driver, "type", "Name:", "corporate");
        call(driver, "next");
        call(driver, "click", "Start from a predefined template", true);
        call(driver, "select", "Blank.jsp");
        // This is a pattern, because the label goes on past these words.
        String state = (String) call(driver, "click", "Make this the default template.*", true);
        assertTrue(state, state.endsWith("finish=true"));
        call(workbench, "finishWizard");
        // Equal contents mean the new JSP is a copy of Blank.jsp.
        assertEquals(read("Web Content/templates/Blank.jsp"), read("Web Content/templates/corporate.jsp"));
        String hap = read("Web Content/WEB-INF/profiles/application.hap");
        assertTrue(hap, hap.contains("template=\"corporate.jsp\""));
    }

    /**
     * The transformation wizard takes a name, then a screen captured from the stand-in host (the greeting, as the host
     * terminal saves it) and the pattern prefilled with the screen's fields: Finish writes the transformation JSP into
     * the project's transformations, one field component over the whole screen, and links it to that capture in the
     * project's transformation-capture registry (which the editors preview it with).
     */
    @Test
    public void transformationWizardWritesJspForCapturedScreen() throws Exception {
        // The capture must exist first, because the wizard's screen list offers it as hello.
        String screen = capture();
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewTransformationWizard", "demo");
        call(driver, "type", "Name:", "greeting");
        call(driver, "next");
        call(driver, "select", "hello");
        call(driver, "next");
        call(driver, "select", "Prefilled with the screen fields");
        String state = (String) call(driver, "click", "(?i).*screen recognition.*", false);
        assertTrue(state, state.endsWith("finish=true"));
        call(workbench, "finishWizard");
        String jsp = read("Web Content/transformations/greeting.jsp");
        assertTrue(jsp, jsp.contains("<HATS:Form>") && jsp.contains("com.ibm.hats.transform.components.FieldComponent")
            && jsp.contains("com.ibm.hats.transform.widgets.FieldWidget"));
        Properties links = new Properties();
        // .tcsREG is read as a properties file keyed by the JSP's project path. Its value must be
        // the path capture() answered.
        links.load(new java.io.StringReader(read(".tcsREG")));
        assertEquals(screen, links.getProperty("Web Content/transformations/greeting.jsp"));
    }

    /**
     * The transformation and template wizards refuse the name of an artifact the project already has (the project's
     * default transformation and template): their first page shows the error and Finish stays disabled.
     */
    @Test
    public void wizardsRefuseNameOfExistingArtifact() throws Exception {
        // JUnit fixes no test order, so whichever test runs first makes the capture. capture()
        // makes it only once.
        capture();
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewTransformationWizard", "demo");
        String state = (String) call(driver, "type", "Name:", "default_transformation");
        // The wizard is cancelled before asserting, so a failed assertion still leaves no wizard
        // open for the next test.
        call(driver, "cancel");
        assertTrue(state, state.endsWith("A transformation with this name already exists. / finish=false"));
        call(driver, "openWizard", "com.ibm.hats.studio.wizards.NewTemplateWizard", "demo");
        state = (String) call(driver, "type", "Name:", "Blank");
        call(driver, "cancel");
        assertTrue(state, state.endsWith("A template with this name already exists. / finish=false"));
    }

    /**
     * The new macro wizard (the project's main connection, to the stand-in host) opens the macro in the visual macro
     * editor: Design and Source pages, the palette. A screen and an input action added with the palette's entries show on
     * the design page; undo takes the action back, redo brings it again; Ctrl+S writes both into the file (no comment for
     * a screen that has none), which opens again with both.
     */
    @Test
    public void macroWizardOpensVisualEditorThatSavesScreenAndAction() throws Exception {
        String macro = "Web Content/WEB-INF/profiles/macros/visual.hma";
        try {
            call(driver, "openWizard", "com.ibm.hats.vme.wizards.NewMacroWizard", "demo");
            call(driver, "type", "(?i)(macro )?name:?", "visual");
            call(driver, "click", "(?i).*connect.*", false);
            call(workbench, "finishWizard");
            assertEquals("com.ibm.hats.vme.editor.VmeEditor|Design|Source", call(vme, "pages"));
            String palette = (String) call(vme, "palette");
            // Only the leading palette entries are checked.
            assertTrue(palette, palette.startsWith("Main,Select,Marquee,Screen,Next Screen,Actions,Input,Prompt,"));
            assertEquals("WelcomeEditPart\n", call(vme, "shown"));

            call(vme, "addScreen", "Login", 30, 30);
            call(vme, "addInput", "Login", "Macro[enter]");
            // Each line shows a screen and, in brackets, its actions.
            assertEquals("Login: [Type Macro[enter]]\n", call(vme, "shown"));
            assertTrue((Boolean) call(vme, "isDirty"));
            // Undo takes back only the action. The screen stays and is shown with no actions.
            call(vme, "undo");
            assertEquals("Login:\n", call(vme, "shown"));
            call(vme, "redo");
            // Redo comes before the save, so the saved file must hold the action that undo
            // removed.
            call(vme, "save");
            assertFalse((Boolean) call(vme, "isDirty"));
            String saved = read(macro);
            assertTrue(saved, saved.matches("(?s).*<screen [^>]*name=\"Login\".*<input value=\"Macro\\[enter\\]\"/>.*</screen>.*"));
            // A screen with no comment must not be written with a comment made from null.
            assertFalse(saved, saved.contains("<!--null-->"));

            assertEquals("com.ibm.hats.vme.editor.VmeEditor", call(vme, "reopen", "demo", macro));
            assertEquals("Login: [Type Macro[enter]]\n", call(vme, "shown"));
            // a closed editor's terminal ends its host session: the library's limit of 5 counts open ones only
            for (int i = 0; i < 6; i++) {
                // Six reopens is one more than the limit of 5, so a session kept by a closed
                // editor would show up here.
                assertEquals("com.ibm.hats.vme.editor.VmeEditor", call(vme, "reopen", "demo", macro));
                assertTrue((Boolean) call(vme, "hasSession"));
            }
        } finally {
            // The macro editors are always closed, so their terminals end their host sessions
            // before the next test.
            call(vme, "closeEditors");
        }
    }

    /** A description typed in the new macro wizard with an ampersand and quotes is written into the macro as typed. */
    @Test
    public void macroWizardWritesDescriptionWithMarkupCharacters() throws Exception {
        try {
            call(driver, "openWizard", "com.ibm.hats.vme.wizards.NewMacroWizard", "demo");
            call(driver, "type", "(?i)(macro )?name:?", "described");
            call(driver, "type", "Description:", "Logs on & greets \"Macro\"");
            call(driver, "click", "(?i).*connect.*", false);
            call(workbench, "finishWizard");
            String saved = read("Web Content/WEB-INF/profiles/macros/described.hma");
            // The attribute carries & and quotes escaped as &amp; and &quot;, which read back as
            // the text typed.
            assertTrue(saved, saved.contains("description=\"Logs on &amp; greets &quot;Macro&quot;\""));
        } finally {
            call(vme, "closeEditors");
        }
    }

    /** The stand-in host's greeting screen captured into the project (once) as hello; answers its project path. */
    private static String capture() throws Exception {
        if (capture == null) {
            HostStub stub = HostStub.start(0, 0);
            try {
                // The capture is cached in a static field, so HostStub starts at most once per
                // class. The stub is stopped even when the capture fails, and capture then stays
                // null, so a later call tries again.
                capture = (String) call(editor, "captureScreen", "demo", stub.port3270(), "World", "hello");
            } finally {
                stub.stop();
            }
        }
        return capture;
    }

    private static String read(String path) throws Exception {
        // Paths are relative to the project folder, and files are read as UTF-8.
        return new String(Files.readAllBytes(new File(project, path).toPath()), StandardCharsets.UTF_8);
    }
}
