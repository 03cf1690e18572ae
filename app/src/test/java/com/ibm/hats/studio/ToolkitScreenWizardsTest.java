package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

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
 * The toolkit's connection, screen customization, screen combination and global rule wizards in the workbench
 * (ToolkitHost's workbench mode, on a real display), each opened with a project of the toolkit's project view selected,
 * filled page by page as a user does and finished; the files they write into the project. Needs a display (CI runs it
 * under Xvfb); skipped without one.
 */
public class ToolkitScreenWizardsTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, editor, wizards;
    private static File project;
    private static String capture;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.startWorkbench(tmp.newFolder("workspace"), new File("../toolkit"));
        workbench = host.loadClass("idehost.WorkbenchDriver");
        editor = host.loadClass("idehost.EditorDriver");
        wizards = host.loadClass("idehost.ScreenWizardsDriver");
        project = new File(host.run("idehost.NewProjectJob", "demo", tmp.newFolder("projects").getAbsolutePath()));
        call(editor, "addNature", "demo");
        // the stand-in host's greeting screen, captured into the project: the screen the wizards show and recognize
        HostStub stub = HostStub.start(0, 0);
        try {
            // The capture is named "greeting", the screen name the customization event is checked
            // for. The text the stub greets with makes "Hello, World", the value both recognition
            // criteria expect.
            capture = (String) call(editor, "captureScreen", "demo", stub.port3270(), "World", "greeting");
        } finally {
            stub.stop();
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        // editor is null when start was skipped or failed early.
        if (editor != null) call(editor, "closeEditors");
        if (host != null) host.stopWorkbench();
    }

    /**
     * The connection wizard refuses the name of the project's existing connection, also typed with its extension; with
     * a new name it goes on to the host, session type and port of its basic page, and Finish writes the connection file
     * with them, which the application then lists.
     */
    @Test
    public void connectionWizardWritesConnection() throws Exception {
        call(wizards, "openWizard", "com.ibm.hats.studio.wizards.NewConnectionWizard", "demo");
        call(wizards, "type", "Name:", "main");
        // next() is false when the wizard stays on its page; the page is printed to show where it
        // stopped.
        assertTrue(String.valueOf(call(wizards, "page")), !next());
        call(wizards, "type", "Name:", "main.hco");
        // Typing the extension still matches the existing main.hco, so this name is refused too.
        assertTrue(String.valueOf(call(wizards, "page")), !next());
        call(wizards, "type", "Name:", "backup");
        assertTrue(next());
        call(wizards, "type", "Host name:", "127.0.0.1");
        call(wizards, "choose", "Session type:", "3270");
        call(wizards, "type", "Port:", "2424");
        call(workbench, "finishWizard");
        String hco = read("Web Content/WEB-INF/profiles/connections/backup.hco");
        // The wizard's "3270" choice is expected to be written as sessionType="1".
        assertTrue(hco, hco.contains("host=\"127.0.0.1\"") && hco.contains("port=\"2424\"") && hco.contains("sessionType=\"1\""));
        assertTrue(read("Web Content/WEB-INF/profiles/application.hap").contains("<connection name=\"backup\"/>"));
    }

    /**
     * The screen customization wizard shows the captured screen; the string of the region typed on its recognition page
     * becomes the criterion, and the transformation made with the default rendering pattern is applied; Finish writes
     * the customization (its screen, criterion and action), the transformation from the blank page with the default
     * rendering inside its form, and the application lists the new customization; the host screen editor then offers
     * it among the customizations that recognize the captured screen.
     */
    @Test
    public void screenCustomizationWizardWritesCustomizationAndTransformation() throws Exception {
        call(wizards, "openWizard", "com.ibm.hats.studio.wizards.NewScreenDefinitionWizard", "demo");
        call(wizards, "type", "Name:", "greeted");
        assertTrue(next());
        // a region beyond the screen's 80 columns is refused
        call(wizards, "recognize", 3, 3, 3, 81);
        assertTrue(String.valueOf(call(wizards, "page")), !next());
        // Row 3, columns 3 to 14, spans 12 columns, the length of "Hello, World", which becomes
        // the criterion's value below.
        call(wizards, "recognize", 3, 3, 3, 14);
        assertTrue(next());
        call(wizards, "select", "Default rendering");
        call(workbench, "finishWizard");
        String evnt = read("Web Content/WEB-INF/profiles/events/screencustomizations/greeted.evnt");
        assertTrue(evnt, evnt.contains("<apply transformation=\"greeted.jsp\"/>") && evnt.contains("<screen name=\"greeting\"/>")
            && evnt.matches("(?s).*<string [^>]*col=\"3\" ecol=\"14\" erow=\"3\" [^>]*row=\"3\" value=\"Hello, World\".*"));
        String jsp = read("Web Content/transformations/greeted.jsp");
        assertTrue(jsp, jsp.matches("(?s)<%@ page .*<HATS:Form>.*<HATS:DefaultRendering .*</HATS:Form>\\s*"));
        assertTrue(read("Web Content/WEB-INF/profiles/application.hap").contains("<event enabled=\"true\" name=\"greeted\"/>"));
        // The host screen editor is closed in finally, so a failed check leaves no editor open for
        // the next test.
        try {
            assertEquals("com.ibm.hats.studio.editors.HostScreenEditor", call(editor, "open", "demo", capture));
            List<?> items = (List<?>) call(editor, "customizations");
            assertTrue(items.toString(), items.contains("greeted"));
        } finally {
            call(editor, "closeEditors");
        }
    }

    /**
     * The screen combination wizard: a begin screen recognized by the greeting, the region of the screens to combine,
     * the default component and navigation, the end after a number of screens; Finish writes the combination event with
     * its criteria, region, navigation keys and end, and a blank transformation holding the combined component.
     */
    @Test
    public void screenCombinationWizardWritesCombination() throws Exception {
        call(wizards, "openWizard", "com.ibm.hats.studio.wizards.NewScreenCombinationWizard", "demo");
        call(wizards, "type", "Name:", "pages");
        assertTrue(next());
        call(wizards, "recognize", 3, 3, 3, 14);
        assertTrue(next());
        call(wizards, "type", "Start row:", "3");
        call(wizards, "type", "Start column:", "3");
        call(wizards, "type", "End row:", "3");
        // These four values come back as startRow/startCol/endRow/endCol in the event and as
        // row/col/erow/ecol in the JSP.
        call(wizards, "type", "End column:", "40");
        // The remaining pages keep their defaults. Next is pressed until it is refused, which
        // leaves the wizard on its last page.
        while (next())
            ;
        call(workbench, "finishWizard");
        String evnt = read("Web Content/WEB-INF/profiles/events/screencombinations/pages.evnt");
        assertTrue(evnt, evnt.contains("type=\"screenCombination\"") && evnt.contains("value=\"Hello, World\"")
            && evnt.contains("CombinationCountScreenReco::5") && evnt.contains("<keyPress value=\"[pagedn]\"/>")
            && evnt.matches("(?s).*<renderingItem [^>]*componentIdentifier=\"pages\" [^>]*endCol=\"40\" endRow=\"3\" startCol=\"3\" startRow=\"3\" .*"));
        String jsp = read("Web Content/transformations/pages.jsp");
        assertTrue(jsp, jsp.matches("(?s).*<HATS:Form>.*<HATS:Component type=\"com.ibm.hats.transform.components.FieldTableComponent\""
            + " widget=\"com.ibm.hats.transform.widgets.TableWidget\" row=\"3\" col=\"3\" erow=\"3\" ecol=\"40\" .*</HATS:Form>\\s*"));
    }

    /**
     * A global rule added on the project editor's global rules: its wizard takes a name and a new fragment, the input
     * field the rule finds (the one after "Name:" on the captured screen) and the widget that renders it; Finish writes
     * the fragment with the rule's component and widget, and the saved application holds the rule.
     */
    @Test
    public void globalRuleWizardWritesFragmentAndRule() throws Exception {
        try {
            call(wizards, "addGlobalRule", "demo");
            call(wizards, "type", "Name:", "names");
            call(wizards, "check", "Create a new transformation fragment");
            assertTrue(next());
            // the rule must find a field on the captured screen: text no field follows finds none
            call(wizards, "type", "Text to search for", "Hello");
            // "Hello" has no input field after it on the captured screen, so the rule finds
            // nothing and the wizard does not advance.
            assertTrue(String.valueOf(call(wizards, "page")), !next());
            call(wizards, "type", "Text to search for", "Name:");
            assertTrue(String.valueOf(call(wizards, "page")), next());
            // select takes a regular expression, so the widget's full label need not be spelled
            // out.
            call(wizards, "select", "Drop-down.*");
            call(workbench, "finishWizard");
            assertEquals(false, call(editor, "save"));
        } finally {
            call(editor, "closeEditors");
        }
        String fragment = read("Web Content/transformationFragments/names.jsp");
        assertTrue(fragment, fragment.startsWith("<%@ page ") && fragment.contains("<HATS:Component type=\"com.ibm.hats.transform.components.InputComponent\""
            + " widget=\"com.ibm.hats.transform.widgets.DropdownWidget\" dynamicRegion="));
        String hap = read("Web Content/WEB-INF/profiles/application.hap");
        assertTrue(hap, hap.matches("(?s).*<globalRules>\\s*<rule [^>]*name=\"names\" [^>]*transformationFragment=\"names.jsp\""
            + " type=\"com.ibm.hats.transform.components.InputFieldByTextPatternComponent\">.*<setting name=\"text\" value=\"Name:\"/>.*"));
    }

    /**
     * The project editor lists the global rules whose component the project registers: with a first rule whose
     * component it does not (a custom component of another project), removing the last listed rule removes that rule,
     * and the saved application keeps the other two.
     */
    @Test
    public void globalRulesRemoveTheSelectedRuleBehindAnUnlistedOne() throws Exception {
        File hap = new File(project, "Web Content/WEB-INF/profiles/application.hap");
        // The original text is kept so the finally block can restore application.hap, which the
        // other tests in this class also read and extend.
        String before = read("Web Content/WEB-INF/profiles/application.hap");
        String rule = "<rule associatedScreen=\"\" description=\"\" enabled=\"true\" endCol=\"-1\" endRow=\"-1\" name=\"%s\""
            + " startCol=\"1\" startRow=\"1\" transformationFragment=\"%s.jsp\" type=\"%s\"><componentSettings/></rule>";
        // accounts comes first and is not listed because the project does not register its
        // component, so the editor lists [first, second] while the file holds [accounts, first,
        // second]. If the listed position 1 were taken as the file position, "first" would be
        // removed instead of "second".
        String rules = "<globalRules>" + String.format(rule, "accounts", "accounts", "com.example.components.AccountComponent")
            + String.format(rule, "first", "first", "com.ibm.hats.transform.components.InputFieldByTextPatternComponent")
            + String.format(rule, "second", "second", "com.ibm.hats.transform.components.InputFieldByTextPatternComponent") + "</globalRules>";
        try {
            // The pattern matches either an empty <globalRules/> or the first
            // <globalRules>...</globalRules> block, reluctantly. Whatever rules other tests added
            // are replaced by exactly these three.
            Files.write(hap.toPath(), before.replaceFirst("(?s)<globalRules\\s*/>|<globalRules>.*?</globalRules>", rules)
                .getBytes(StandardCharsets.UTF_8));
            call(wizards, "removeGlobalRule", "demo", "second");
            assertEquals(false, call(editor, "save"));
            String saved = read("Web Content/WEB-INF/profiles/application.hap");
            assertTrue(saved, saved.contains("name=\"accounts\"") && saved.contains("name=\"first\"") && !saved.contains("name=\"second\""));
        } finally {
            call(editor, "closeEditors");
            // Restored after the editors are closed, so the editor holds no copy of the changed
            // file.
            Files.write(hap.toPath(), before.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean next() throws Exception {
        // press reports whether the wizard moved to another page.
        return (Boolean) call(wizards, "press", "Next >");
    }

    private static String read(String path) throws Exception {
        // Paths are relative to the project's folder; the text is decoded as UTF-8.
        return new String(Files.readAllBytes(new File(project, path).toPath()), StandardCharsets.UTF_8);
    }
}
