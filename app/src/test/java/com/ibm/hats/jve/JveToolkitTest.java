package com.ibm.hats.jve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import idehost.ToolkitHost;

/**
 * The toolkit's Visual Editor support as an extension plug-in of the toolkit (toolkit/extensions/com.ibm.hats.jve) in
 * the toolkit host's workbench: it starts after the toolkit, sees the toolkit's classes as the toolkit loads them and
 * records the project of the class open in the editor for the rich client's renderings; the palette contributor it
 * declares keeps Swing and AWT out of rich-client projects; its containment handlers let a new host key or macro key
 * be dropped only onto a transformation (the class open in the editor) and queue the commands that fill in the key
 * from the user's choice and its callback, written as code that sends the key. Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class JveToolkitTest {
    private static final String JVE = "com.ibm.hats.jve";
    private static final String RUNTIME = "com/ibm/hats/rcp/ui/transformations/RcpTransformation.class";
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Thread platform;
    private static String project;

    @BeforeClass
    public static void start() throws Exception {
        // An assumption failing in @BeforeClass skips every test of the class instead of failing
        // them.
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.start(tmp.newFolder("workspace"), new File("../toolkit"), true);
        // The workbench runs on its own thread until WorkbenchDriver.close. Being a daemon, it
        // does not keep the JVM alive if it never closes.
        platform = new Thread(() -> {
            try {
                host.runWorkbench();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "workbench");
        platform.setDaemon(true);
        platform.start();
        // WorkbenchDriver is loaded through the host, so isRunning reads the state of the
        // workbench's copy of the class.
        Class<?> driver = host.loadClass("idehost.WorkbenchDriver");
        Method running = driver.getMethod("isRunning");
        // Polls every 200 ms for up to 90 s; the assertion below checks once more after the
        // deadline.
        long end = System.currentTimeMillis() + 90000;
        while (!Boolean.TRUE.equals(running.invoke(null)) && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertTrue("the workbench window did not open", (Boolean) running.invoke(null));
        // the rich-client project's class path: the runtime's transformation class
        File runtime = tmp.newFolder("runtime");
        // The class goes into a folder laid out by package path, so the project can use that
        // folder as a class folder. If the class is not on the test class path, the stream is null
        // and the copy throws.
        File cls = new File(runtime, RUNTIME);
        cls.getParentFile().mkdirs();
        try (InputStream in = JveToolkitTest.class.getClassLoader().getResourceAsStream(RUNTIME)) {
            Files.copy(in, cls.toPath());
        }
        // where the plug-in records the project being edited for the rich client's design-time rendering
        host.loadClass("com.ibm.hats.rcp.ui.jve.JveEditingUtil").getField("JVE_EDITING_INFO").set(null, tmp.newFile("editing.inf").getPath());
        // The project path the job returns is later compared with the path the plug-in records,
        // and is used as the project's directory.
        project = host.run(JVE, "idehost.JveProjectJob", "rcpdemo", runtime.getAbsolutePath());
    }

    @AfterClass
    public static void stop() throws Exception {
        // host is null when the display assumption skipped start() or start() failed early.
        if (host != null) {
            host.loadClass("idehost.WorkbenchDriver").getMethod("close").invoke(null);
            // Waits up to 30 s for the workbench thread to end before the host is stopped.
            platform.join(30000);
            host.stop();
        }
    }

    @Test
    public void pluginStartsAndSharesTheToolkitsClasses() throws Exception {
        Class<?> activator = host.loadClass(JVE, "com.ibm.hats.jve.HatsJvePlugin");
        assertEquals(Bundle.ACTIVE, FrameworkUtil.getBundle(activator).getState());
        assertTrue(activator.getMethod("getDefault").invoke(null) != null);
        // The same Class object from both loaders proves the plug-in delegates to the toolkit's
        // loader. A second copy of the class would break casts between the two.
        assertSame(host.loadClass("com.ibm.hats.studio.pdext.PDExtUtil"), host.loadClass(JVE, "com.ibm.hats.studio.pdext.PDExtUtil"));
        assertSame(host.loadClass("com.ibm.hats.rcp.ui.jve.JveEditingUtil"), host.loadClass(JVE, "com.ibm.hats.rcp.ui.jve.JveEditingUtil"));
    }

    @Test
    public void paletteOfRichClientProjectsHasNoSwingOrAwt() throws Exception {
        // Only the SWT button and the host key remain, joined by a comma.
        assertEquals("java:/org.eclipse.swt.widgets#Button,java:/com.ibm.hats.rcp.transform#HostKey",
            host.run(JVE, "idehost.JvePaletteJob", "com.ibm.hats.rcp.ui", null));
    }

    /**
     * The transformation open in the editor is the project the rich client's renderings take their resources from; a new
     * key dropped onto it gets its command, then its callback; moves and pastes none.
     */
    @Test
    public void newKeyOnTransformationQueuesItsCommands() throws Exception {
        // Each test opens its editor itself, because JUnit fixes no order among the tests.
        assertEquals("Main.java", host.run(JVE, "idehost.JveEditorJob", "rcpdemo", "src/demo/Main.java"));
        assertEquals(project, host.loadClass("com.ibm.hats.rcp.ui.jve.JveEditingUtil").getMethod("getProjectPath").invoke(null));
        // Creating a key queues its command before the drop and its callback and preference
        // commands after it. Moving or pasting queues none.
        assertEquals("dropped pre=[AddHostKeyCommand] post=[AddCallbackCommand,PreservePreferenceCommand]",
            host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.HostKeyContainmentHandler", "create"));
        assertEquals("dropped pre=[AddMacroCommand] post=[AddCallbackCommand,PreservePreferenceCommand]",
            host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.MacroKeyContainmentHandler", "create"));
        assertEquals("dropped pre=[] post=[]", host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.HostKeyContainmentHandler", "move"));
        assertEquals("dropped pre=[] post=[]", host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.HostKeyContainmentHandler", "copy"));
    }

    /**
     * The command of a new host key asks for the key: the key the user picks becomes the bean's command, its name (in
     * the link or button style the dialog gives) the bean's text; cancelling the dialog cancels the drop.
     */
    @Test
    public void hostKeyCommandTakesTheKeyFromItsDialog() throws Exception {
        assertEquals("Main.java", host.run(JVE, "idehost.JveEditorJob", "rcpdemo", "src/demo/Main.java"));
        assertEquals("text=\"Enter\" command=\"[enter]\" macroName=null",
            host.run(JVE, "idehost.JveKeyCommandJob", "com.ibm.hats.jve.HostKeyContainmentHandler", "Enter"));
        assertEquals("cancelled", host.run(JVE, "idehost.JveKeyCommandJob", "com.ibm.hats.jve.HostKeyContainmentHandler", "cancel"));
    }

    /**
     * The command of a new macro key asks for one of the project's macros: its name becomes the bean's macro name, its
     * description the bean's text; in a project without macros the user is told so and the drop is cancelled.
     */
    @Test
    public void macroKeyCommandTakesAMacroOfTheProject() throws Exception {
        assertEquals("Main.java", host.run(JVE, "idehost.JveEditorJob", "rcpdemo", "src/demo/Main.java"));
        // The project has no macros yet, so the drop is cancelled even though the user confirms.
        assertEquals("cancelled", host.run(JVE, "idehost.JveKeyCommandJob", "com.ibm.hats.jve.MacroKeyContainmentHandler", "ok"));
        File macros = new File(project, "Web Content/WEB-INF/profiles/macros");
        macros.mkdirs();
        Files.copy(new File("src/main/webapp/WEB-INF/profiles/macros/greet.hma").toPath(), new File(macros, "greet.hma").toPath());
        // The editor is opened again once the macro file exists, before the key command runs.
        host.run(JVE, "idehost.JveEditorJob", "rcpdemo", "src/demo/Main.java");
        assertEquals("text=\"Types a name and presses Enter\" command=null macroName=\"greet\"",
            host.run(JVE, "idehost.JveKeyCommandJob", "com.ibm.hats.jve.MacroKeyContainmentHandler", "first"));
    }

    /**
     * The callback the drop of a new key adds is written as a selection listener that sends the host key's command, or
     * plays the macro key's macro, through the session service of the transformation.
     */
    @Test
    public void keyCallbackCodeSendsTheKey() throws Exception {
        assertEquals("Main.java", host.run(JVE, "idehost.JveEditorJob", "rcpdemo", "src/demo/Main.java"));
        // A template: KEY stands for the bean's field and SEND for the call. The tabs must match
        // the generated code exactly.
        String listener = "\t\tKEY.addSelectionListener(new org.eclipse.swt.events.SelectionListener() {\n"
            + "\t\t\tpublic void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {\n"
            + "\t\t\t\tcom.ibm.hats.runtime.services.ISessionService sessionService = getSessionService();\n"
            + "\t\t\t\tif (sessionService != null) {\n"
            + "\t\t\t\t\tsessionService.SEND;\n"
            + "\t\t\t\t}\n"
            + "\t\t\t}\n"
            + "\t\t\tpublic void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e) {}\n"
            + "\t\t});\n";
        assertEquals(listener.replace("KEY", "enterKey").replace("SEND", "sendCommand(enterKey.getCommand())"),
            host.run(JVE, "idehost.JveEventJob", "HostKey", "enterKey"));
        assertEquals(listener.replace("KEY", "greetKey").replace("SEND", "playMacro(greetKey.getMacroName())"),
            host.run(JVE, "idehost.JveEventJob", "MacroKey", "greetKey"));
    }

    /** A new key or host component goes only onto a transformation: other classes, or no class open, refuse the drop. */
    @Test
    public void dropOutsideTransformationIsRefused() throws Exception {
        assertEquals("Plain.java", host.run(JVE, "idehost.JveEditorJob", "rcpdemo", "src/demo/Plain.java"));
        // Keys are accepted on an RcpTransformation or an RcpTemplate; host components only on an
        // RcpTransformation.
        assertEquals("refused: This is not an RcpTransformation or an RcpTemplate",
            host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.HostKeyContainmentHandler", "create"));
        assertEquals("refused: This is not an RcpTransformation",
            host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.ComponentRenderingContainmentHandler", "create"));
        // A null file leaves no class open, and the job returns an empty name.
        assertEquals("", host.run(JVE, "idehost.JveEditorJob", "rcpdemo", null));
        assertEquals("refused: This is not an RcpTransformation or an RcpTemplate",
            host.run(JVE, "idehost.JveDropJob", "com.ibm.hats.jve.MacroKeyContainmentHandler", "create"));
    }
}
