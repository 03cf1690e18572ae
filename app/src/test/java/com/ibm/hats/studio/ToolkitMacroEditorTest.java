package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.hats.studio.HostAccess.AdvancedIOGen.IntegrationObjectTest;

import idehost.ToolkitHost;

import static idehost.ToolkitHost.call;

/**
 * The toolkit's macro editor (the editor plugin.xml registers for .hma) in the workbench of the toolkit host, on a
 * project made from the toolkit's predefined content with the web application's greet macro in its macros folder.
 * Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitMacroEditorTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, editor;
    private static File project;
    private static final String MACROS = "Web Content/WEB-INF/profiles/macros/";

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.startWorkbench(tmp.newFolder("workspace"), new File("../toolkit"));
        workbench = host.loadClass("idehost.WorkbenchDriver");
        editor = host.loadClass("idehost.MacroEditorDriver");
        project = new File(host.run("idehost.NewProjectJob", "demo", tmp.newFolder("projects").getAbsolutePath()));
    }

    /** The web application's greet macro as the project's macro of the name (in its macros folder). */
    private static Path macro(String name) throws Exception {
        Path file = new File(project, MACROS + name + ".hma").toPath();
        Files.createDirectories(file.getParent());
        Files.copy(new File("src/main/webapp/WEB-INF/profiles/macros/greet.hma").toPath(), file);
        call(editor, "refresh", "demo");
        return file;
    }

    @AfterClass
    public static void stop() throws Exception {
        if (host != null) host.stopWorkbench();
    }

    /**
     * A .hma file opens in the macro editor: its overview shows the macro's name, description, pause time and timeout,
     * its source page the macro's screens and their actions.
     */
    @Test
    public void macroOpensWithItsScreensAndSettings() throws Exception {
        macro("greet");
        assertEquals("com.ibm.hats.studio.editors.MacroEditor", call(workbench, "openEditor", "demo", MACROS + "greet.hma"));
        String shown = (String) call(workbench, "editorText");
        assertTrue(shown, shown.contains("greet") && shown.contains("Types a name and presses Enter")
            && shown.contains("300") && shown.contains("60000"));
        String source = (String) call(editor, "source");
        assertTrue(source, source.contains("<screen name=\"name\"") && source.contains("<screen name=\"hello\"")
            && source.contains("Macro[enter]"));
    }

    /** The prompt and the extract of a macro's script are listed on the Prompts and Extracts page with their handling. */
    @Test
    public void promptAndExtractAreListed() throws Exception {
        Path file = new File(project, MACROS + "prompting.hma").toPath();
        Files.createDirectories(file.getParent());
        Files.write(file, IntegrationObjectTest.MACRO.getBytes("UTF-8"));
        call(editor, "refresh", "demo");
        call(workbench, "openEditor", "demo", MACROS + "prompting.hma");
        call(editor, "showTab", "Prompts and Extracts");
        String shown = (String) call(workbench, "editorText");
        assertTrue(shown, shown.contains("name Prompt") && shown.contains("greeting Extract"));
    }

    /** A description typed on the overview page makes the editor dirty, and saving writes it into the file. */
    @Test
    public void descriptionTypedOnOverviewIsSaved() throws Exception {
        Path file = macro("described");
        call(workbench, "openEditor", "demo", MACROS + "described.hma");
        call(editor, "typeDescription", "Greets the host");
        assertTrue((Boolean) call(editor, "isDirty"));
        call(editor, "save");
        String saved = new String(Files.readAllBytes(file), "UTF-8");
        assertTrue(saved, saved.contains("description=\"Greets the host\"") && saved.contains("name=\"hello\""));
    }

    /** A pause time typed in the source page shows on the overview once it is chosen, and saving writes it. */
    @Test
    public void sourceEditShowsOnOverviewAndIsSaved() throws Exception {
        Path file = macro("typed");
        call(workbench, "openEditor", "demo", MACROS + "typed.hma");
        call(editor, "showTab", "Source");
        call(editor, "editSource", "pausetime=\"300\"", "pausetime=\"450\"");
        call(editor, "showTab", "Overview");
        String shown = (String) call(workbench, "editorText");
        assertTrue(shown, shown.contains("450"));
        call(editor, "save");
        String saved = new String(Files.readAllBytes(file), "UTF-8");
        assertTrue(saved, saved.contains("pausetime=\"450\""));
    }

    /**
     * The overview's advanced editor shows the macro's screens in its own window; a description typed there and taken
     * with Save and Exit reaches the editor and the file (the page takes the macro back from the macro manager once the
     * window is closed).
     */
    @Test
    public void advancedEditorChangeReachesTheFile() throws Exception {
        Path file = macro("advanced");
        call(workbench, "openEditor", "demo", MACROS + "advanced.hma");
        call(editor, "press", "Advanced Editor");
        String title = "Advanced Macro Editor - advanced.hma";
        String shown = (String) call(editor, "window", title);
        assertTrue(shown, shown.contains("Types a name and presses Enter") && shown.contains("<string value=\"Name:\"")
            && shown.contains("<input value=\"Macro[enter]\"") && shown.contains("hello"));
        call(editor, "typeAndPress", title, "Types a name and presses Enter", "Greets through the advanced editor", "Save and Exit");
        String saved = new String(Files.readAllBytes(file), "UTF-8");
        assertTrue(saved, saved.contains("description=\"Greets through the advanced editor\""));
    }

    /**
     * A macro saved with the save macro dialog under a name without an extension is the project's .hma macro of that
     * name, which opens in the macro editor; saved again under that name (a file there already), the dialog stays open.
     */
    @Test
    public void macroSavedUnderANameOpensInTheEditor() throws Exception {
        String text = new String(Files.readAllBytes(macro("greetTwice")), "UTF-8").replaceAll("(?s).*(<HAScript.*</HAScript>).*", "$1");
        assertTrue((Boolean) call(editor, "saveMacro", "demo", "recorded", text));
        assertTrue(new File(project, MACROS + "recorded.hma").exists());
        assertEquals("com.ibm.hats.studio.editors.MacroEditor", call(workbench, "openEditor", "demo", MACROS + "recorded.hma"));
        assertFalse((Boolean) call(editor, "saveMacro", "demo", "recorded", text));
    }
}
