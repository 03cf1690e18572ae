package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.hats.common.HostScreen;

import idehost.ToolkitHost;

/**
 * The data files the toolkit plug-in ships and a new project copies: the component/widget registry its wizards list
 * components and widgets from, the macro schema the projects view puts in the macros folder, and the BMS screens
 * whose field names the BMS merge reads back.
 */
public class ToolkitDataFilesTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static ToolkitHost host;
    private static File project;

    @BeforeClass
    public static void startHost() throws Exception {
        File folder = tmp.newFolder("projects");
        // The map is written before the project is made, into what becomes its bmsmaps folder, so
        // it is already there when NewProjectJob and BuildJob run.
        File maps = new File(folder, "data/bmsmaps");
        maps.mkdirs();
        // POS gives the attribute byte. So the unnamed USER: field's data starts at row 3, column
        // 3, and USERID's at row 3, column 10, eight characters long.
        Files.write(new File(maps, "logon.bms").toPath(), Arrays.asList(
            "LOGSET   DFHMSD TYPE=MAP,MODE=INOUT,LANG=COBOL",
            "LOGMAP   DFHMDI SIZE=(24,80)",
            "         DFHMDF POS=(3,2),LENGTH=5,ATTRB=PROT,INITIAL='USER:'",
            "USERID   DFHMDF POS=(3,9),LENGTH=8,ATTRB=(UNPROT,IC)",
            "         DFHMSD TYPE=FINAL",
            "         END"));
        host = ToolkitHost.start(tmp.newFolder("workspace"), new File("../toolkit"));
        host.run("idehost.NewProjectJob", "data", folder.getAbsolutePath());
        host.run("idehost.BuildJob", "data", "com.ibm.hats.HATS90Nature");
        project = new File(folder, "data");
    }

    @AfterClass
    public static void stopHost() throws Exception {
        if (host != null) host.stop();
    }

    /** The new project's registry lists the components, each with the widgets that render it, web and Dojo. */
    @Test
    public void registryListsComponentsAndTheirWidgets() throws Exception {
        assertTrue(new File(project, "ComponentWidget.xml").isFile());
        String tx = "com.ibm.hats.transform.";
        // The job answers the registry's components, then a line "widgets", then the widgets for
        // the component named.
        List<String> lines = Arrays.asList(host.run("idehost.ComponentWidgetJob", "data", tx + "components.FunctionKeyComponent").split("\n"));
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList(tx + "components.FieldComponent",
            tx + "components.FunctionKeyComponent", tx + "components.SubfileComponentV6", tx + "components.InputFieldByTextPatternComponent")));
        // Without a "widgets" line, indexOf gives -1 and the sublist is the whole answer,
        // components included.
        List<String> widgets = lines.subList(lines.indexOf("widgets") + 1, lines.size());
        assertTrue(widgets.toString(), widgets.containsAll(Arrays.asList(tx + "widgets.ButtonWidget", tx + "widgets.LinkWidget")));
        assertTrue(widgets.toString(), !widgets.contains(tx + "widgets.FieldWidget"));
        // the plug-in's own copy, read with no project (as the migration does)
        String predefined = host.run("idehost.ComponentWidgetJob", "", tx + "components.CommandLineComponent");
        // The Dojo filtering select must be the last widget listed for the command line component.
        assertTrue(predefined, predefined.endsWith(tx + "widgets.dojo.FilteringSelectWidget")
            && predefined.contains(tx + "widgets.CalendarWidget"));
    }

    /** The projects view's node puts the macro schema in the macros folder; the runtime's macro validates against it. */
    @Test
    public void macrosFolderGetsSchemaThatValidatesMacros() throws Exception {
        // This job puts the schema into the macros folder, so it must run before the schema is
        // read.
        String macros = host.run("idehost.ProjectNodeJob", "data", "");
        assertEquals("/data/Web Content/WEB-INF/profiles/macros", macros);
        File xsd = new File(project, "Web Content/WEB-INF/profiles/macros/hatsMacroSchema.xsd");
        // validate throws on a macro that does not conform, so no assertion is needed. The macro
        // path is relative to the working directory.
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd).newValidator()
            .validate(new StreamSource(new File("src/main/webapp/WEB-INF/profiles/macros/greet.hma")));
    }

    /** A BMS screen read back keeps the names its map gives the fields. */
    @Test
    public void bmsScreenKeepsFieldNames() throws Exception {
        File bmc = new File(project, "bmsmaps/logset (logon.bms)/logmap.bmc");
        HostScreen screen = new HostScreen(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bmc));
        // The field name comes back padded to eight characters. A field with no name gives an
        // empty string.
        assertEquals("USERID  ", screen.getFieldAtPos(3, 10).getFieldName());
        assertEquals("", screen.getFieldAtPos(3, 3).getFieldName());
    }
}
