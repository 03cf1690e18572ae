package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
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
 * The toolkit's web express logon editor in the workbench (ToolkitHost's workbench mode, on a real display): it opens
 * a project's hatswelcfg.xml that names the built-in plug-ins and shows them on its network security and credential
 * mapper pages. Needs a display (CI runs it under Xvfb); skipped without one.
 */
public class ToolkitWelEditorTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static Class<?> workbench, editor;
    private static File project;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("no display", System.getenv("DISPLAY") != null);
        host = ToolkitHost.startWorkbench(tmp.newFolder("workspace"), new File("../toolkit"));
        Class<?> c = host.loadClass("idehost.WorkbenchDriver");
        workbench = c;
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
}
