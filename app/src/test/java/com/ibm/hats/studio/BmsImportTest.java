/*
 * Checks that BMS map sources become screens. The test-only source helper writes each source,
 * turning a trailing '+' into a continuation mark. The first two tests copy the source into a new
 * project's bmsmaps folder, run the project's builder through the shared toolkit host, and parse
 * the resulting .bmc into a HostScreen to check fields. The last two tests call BMSConversion
 * directly on the file, with no project, to check gap filling and error reporting. The host starts
 * once for the class, so each test makes its own folder under the shared temporary root.
 */
package com.ibm.hats.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.studio.misc.BMSConversion;
import com.ibm.hats.studio.wizards.BMSMergeWizard;

import idehost.ToolkitHost;

/**
 * The toolkit's BMS import: a BMS map set source (comments, continuation lines) in the project's BMS maps folder is
 * turned by the project's builder into a screen (.bmc) for each map, with the fields' positions and attributes (the
 * import wizard writes the same conversion); malformed sources are reported with their line.
 */
public class BmsImportTest {
    /**
     * Holds the workspace, the written sources and each test's project folder, and is deleted
     * after the last test.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Shared by every test; started once in startHost.
     */
    private static ToolkitHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = ToolkitHost.start(tmp.newFolder("workspace"), new File("../toolkit"));
    }

    @AfterClass
    public static void stopHost() throws Exception {
        // Guards against a failed start, when no host exists to stop.
        if (host != null) host.stop();
    }

    /** Statement lines; a line ending in '+' is continued: the mark goes to column 72. */
    private static File source(String name, String... lines) throws Exception {
        // Rewrites the caller's array in place: "ABC+" becomes "ABC" padded with spaces to 71
        // characters, then "X", so the mark lands in column 72.
        for (int i = 0; i < lines.length; i++)
            if (lines[i].endsWith("+")) lines[i] = String.format("%-71sX", lines[i].substring(0, lines[i].length() - 1));
        // The file sits at the temporary root, so a later call with the same name overwrites it.
        File f = new File(tmp.getRoot(), name);
        // Each list entry is written as one line, followed by the platform line separator.
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    @Test
    public void importWritesScreenPerMap() throws Exception {
        File bms = source("acct.bms",
            "* account inquiry",
            "ACCTSET  DFHMSD TYPE=&SYSPARM,MODE=INOUT,LANG=COBOL,TIOAPFX=YES,     +",
            "               CTRL=FREEKB",
            "ACCTMAP  DFHMDI SIZE=(24,80),LINE=1,COLUMN=1",
            "         DFHMDF POS=(1,30),LENGTH=15,ATTRB=(ASKIP,BRT),INITIAL='ACCOUNT+",
            "                INQUIRY'",
            "         DFHMDF POS=(5,2),LENGTH=8,ATTRB=PROT,INITIAL='ACCOUNT:'",
            "ACCTNO   DFHMDF POS=(5,11),LENGTH=6,ATTRB=(UNPROT,NUM,IC)   account no",
            "PASSWD   DFHMDF POS=(7,11),LENGTH=8,ATTRB=(UNPROT,DRK)",
            "         DFHMSD TYPE=FINAL",
            "         END");
        // The folder names differ between tests because newFolder fails on a name that already
        // exists.
        File folder = tmp.newFolder("projects");
        File maps = new File(folder, "bms/bmsmaps");
        maps.mkdirs();
        Files.copy(bms.toPath(), new File(maps, "acct.bms").toPath());
        host.run("idehost.NewProjectJob", "bms", folder.getAbsolutePath());
        String report = host.run("idehost.BuildJob", "bms", "com.ibm.hats.HATS90Nature");
        // The build report is the failure message, so a BMS error marker shows its text.
        assertFalse(report, report.contains("bmserrornmarker"));

        // The map set's folder is named from the lowercased set name plus the source file name,
        // and each map becomes a lowercased .bmc inside it.
        File bmc = new File(folder, "bms/bmsmaps/acctset (acct.bms)/acctmap.bmc");
        HostScreen screen = new HostScreen(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bmc));
        assertEquals(24, screen.getSizeRows());
        assertEquals(80, screen.getSizeCols());
        // fields start after their attribute byte at POS
        HostScreenField title = screen.getFieldAtPos(1, 31);
        assertEquals("ACCOUNT INQUIRY", title.getText());
        assertTrue(title.isProtected() && title.isHighIntensity());
        HostScreenField label = screen.getFieldAtPos(5, 3);
        assertEquals("ACCOUNT:", label.getText());
        assertTrue(label.isProtected());
        HostScreenField account = screen.getFieldAtPos(5, 12);
        // Start is a 1-based linear offset: for POS=(5,11), the field begins at column 12, giving
        // (5-1)*80+12 = 332.
        assertEquals(5 * 80 - 80 + 12, account.getStart());
        assertEquals(6, account.GetLength());
        String xml = new String(Files.readAllBytes(bmc.toPath()), "UTF-8");
        // The field name is padded to eight characters, while the map name keeps its case.
        assertTrue(xml, xml.contains("name=\"ACCTNO  \"") && xml.contains("map=\"ACCTMAP\""));
        assertTrue(!account.isProtected() && account.isNumeric());
        // IC in ATTRB places the cursor at the start of this field.
        assertEquals(account.getStart(), screen.getCursorPos());
        HostScreenField password = screen.getFieldAtPos(7, 12);
        assertEquals(8, password.GetLength());
        // DRK leaves the field unprotected but not displayed.
        assertFalse(password.isProtected() || password.isDisplay());
    }

    /** The fields of a group (GRPNAME), in a map of 132 columns, make one field holding each member's initial value at its place. */
    @Test
    public void groupFieldHoldsMembersInitialValues() throws Exception {
        File bms = source("date.bms",
            "DATESET  DFHMSD TYPE=MAP,LANG=COBOL",
            "DATEMAP  DFHMDI SIZE=(27,132)",
            "MONTH    DFHMDF POS=(3,10),LENGTH=2,GRPNAME=DATE,INITIAL='12'",
            "SEP      DFHMDF POS=(3,12),LENGTH=1,GRPNAME=DATE,INITIAL='/'",
            "DAY      DFHMDF POS=(3,13),LENGTH=2,GRPNAME=DATE,INITIAL='31'",
            "         DFHMSD TYPE=FINAL",
            "         END");
        File folder = tmp.newFolder("groups");
        File maps = new File(folder, "grp/bmsmaps");
        maps.mkdirs();
        Files.copy(bms.toPath(), new File(maps, "date.bms").toPath());
        host.run("idehost.NewProjectJob", "grp", folder.getAbsolutePath());
        String report = host.run("idehost.BuildJob", "grp", "com.ibm.hats.HATS90Nature");
        assertFalse(report, report.contains("bmserrornmarker"));

        File bmc = new File(folder, "grp/bmsmaps/dateset (date.bms)/datemap.bmc");
        HostScreen screen = new HostScreen(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bmc));
        // MONTH is at POS=(3,10), so the group field begins at column 11 and joins "12", "/" and
        // "31".
        HostScreenField date = screen.getFieldAtPos(3, 11);
        assertEquals("12/31", date.getText());
    }

    /** For its screen capture, the import wizard fills the gaps before and between a map's fields with protected fields. */
    @Test
    public void captureOfMapFillsGapsBetweenFields() throws Exception {
        BMSConversion conversion = new BMSConversion(source("gaps.bms",
            "GAPSET   DFHMSD TYPE=MAP",
            "GAPMAP   DFHMDI SIZE=(24,80)",
            "NAME     DFHMDF POS=(3,10),LENGTH=5,ATTRB=UNPROT",
            "CITY     DFHMDF POS=(5,10),LENGTH=5,ATTRB=UNPROT",
            "         DFHMSD TYPE=FINAL",
            "         END").getPath());
        // Index 0 selects the XML of the first map in the set.
        HostScreen screen = new HostScreen(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(conversion.getXMLrepresentation(0)))));
        // Keeps the two parsed field arrays, each holding start, length and attribute bits, so the
        // later checks use the positions from before filling.
        int[] name = screen.fieldlist[0], city = screen.fieldlist[1];
        BMSMergeWizard.inferFillerFields(screen);
        // Expects four fields: a filler before NAME, NAME, a filler between, then CITY; the first
        // filler starts at 2, after the attribute byte at 1.
        assertEquals(4, screen.fieldlist.length);
        assertTrue(Arrays.deepToString(screen.fieldlist), screen.fieldlist[0][0] == 2 && (screen.fieldlist[0][2] & 0x20) != 0);
        // NAME starts at 2*80+11 = 171 with length 5, so the middle filler starts at 171+5+1 =
        // 177, past NAME's end and one attribute byte.
        assertEquals(name[0] + name[1] + 1, screen.fieldlist[2][0]);
        // CITY starts at 4*80+11 = 331, so the middle filler must end at 330, the position of
        // CITY's attribute byte.
        assertEquals(city[0] - 1, screen.fieldlist[2][0] + screen.fieldlist[2][1]);
    }

    @Test
    public void malformedSourceReportsLine() throws Exception {
        BMSConversion paren = new BMSConversion(source("paren.bms",
            "SET1     DFHMSD TYPE=MAP",
            "MAP1     DFHMDI SIZE=(24,80)",
            "* the list of POS is not closed",
            "         DFHMDF POS=(3,1,LENGTH=5").getPath());
        assertEquals(BMSConversion.STATUS_PARSE_ERROR, paren.getErrorCode());
        assertEquals(4, paren.getErrorLine());
        assertEquals("=", paren.getErrorTokenFound());
        assertTrue(paren.getErrorTokenExpected(), paren.getErrorTokenExpected().contains("\")\""));

        // A DFHMDF with no map set or map before it makes the parser expect a map.
        BMSConversion field = new BMSConversion(source("field.bms", "F1       DFHMDF POS=(1,1),LENGTH=3").getPath());
        assertEquals(BMSConversion.STATUS_PARSE_ERROR, field.getErrorCode());
        assertEquals("\"DFHMDI\"", field.getErrorTokenExpected());

        BMSConversion quote = new BMSConversion(source("quote.bms",
            "SET1     DFHMSD TYPE=MAP",
            "MAP1     DFHMDI SIZE=(24,80)",
            "         DFHMDF POS=(3,1),INITIAL='NAME").getPath());
        // An unclosed quote is reported as a token error, not a parse error.
        assertEquals(BMSConversion.STATUS_TOKEN_ERROR, quote.getErrorCode());
        assertEquals(3, quote.getErrorLine());
    }
}
