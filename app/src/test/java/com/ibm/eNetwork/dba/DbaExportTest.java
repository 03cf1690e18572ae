/*
 * Tests the export of a query result and the SQL Assist widgets that build the query. The CSV test
 * gives ResultSetWriter a proxy result set from resultSet, whose next and getString share a
 * one-element row counter. The XML test sets XMLConverter's static encoding and type before
 * building the dialog, and puts them back in finally. The column tree and join tests build their
 * components directly. The two Robot tests show a frame on the event thread, type real keys into
 * the focused field, wait, read the text back, and always dispose the frame; tests that need a
 * display are skipped by Assume when headless.
 */
package com.ibm.eNetwork.dba;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.util.ResultSetWriter;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.eNetwork.dba.util.XMLSettingsDialog;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.ColumnTextField;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.JoinContainer;
import com.ibm.sqlassist.common.JoinListPanelObject;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.view.ColumnSelector;
import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * Exports of a query result: the CSV file written for a result set, and the XML settings dialog
 * that chooses the encoding of the XML export. Both need a display (their message frames).
 * Also the SQL Assist pages that build the query: the column tree and the value fields.
 */
public class DbaExportTest {

    /** A result set of one VARCHAR column NAME holding the given rows. */
    private static ResultSet resultSet(final String... rows) {
        // The metadata proxy answers only these three methods by name; every other call returns
        // null.
        final ResultSetMetaData md = (ResultSetMetaData) Proxy.newProxyInstance(
                DbaExportTest.class.getClassLoader(), new Class[] { ResultSetMetaData.class },
                (proxy, m, args) -> {
                    switch (m.getName()) {
                    case "getColumnCount": return 1;
                    case "getColumnName": return "NAME";
                    case "getColumnType": return Types.VARCHAR;
                    default: return null;
                    }
                });
        // The cursor lives in a one-element array because the lambda can capture only effectively
        // final locals; 0 means before the first row.
        final int[] row = { 0 };
        return (ResultSet) Proxy.newProxyInstance(DbaExportTest.class.getClassLoader(),
                new Class[] { ResultSet.class }, (proxy, m, args) -> {
                    switch (m.getName()) {
                    case "getMetaData": return md;
                    // The counter is incremented before the comparison, so with rows "a","b"
                    // successive calls see 1<=2 true, 2<=2 true, then 3<=2 false.
                    case "next": return ++row[0] <= rows.length;
                    // The column argument is ignored; after next has moved to row n this returns
                    // rows[n-1], the current row.
                    case "getString": return rows[row[0] - 1];
                    case "wasNull": return false;
                    default: return null;
                    }
                });
    }

    @Test public void csvExportEndsEachRecordWithLineFeed() {
        // Skipped unless the file separator is "/" and a display exists; the expected output below
        // uses bare "\n" line ends.
        Assume.assumeTrue("/".equals(File.separator) && !GraphicsEnvironment.isHeadless());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ResultSetWriter writer = new ResultSetWriter(resultSet("a", "b"), out,
                Environment.createEnvironment());
        writer.setConversionType(3); // CSV
        writer.convert();
        // The header comes first, then one quoted value per record, each ended by a line feed.
        assertEquals("\"NAME\"\n\"a\"\n\"b\"\n", out.toString());
    }

    @Test public void xmlSettingsDialogKeepsTheChosenEncoding() {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // Both values are static and shared by every test in the JVM, so they are saved here and
        // restored whatever the outcome.
        String savedEncoding = XMLConverter.encoding;
        int savedType = XMLConverter.XMLType;
        try {
            String[] encodings = XMLConverter.getJvmEncodings();
            // Index 2 assumes the JVM reports at least three encodings.
            XMLConverter.encoding = encodings[2];
            XMLConverter.XMLType = XMLSettingsDialog.DTD_TYPE;
            XMLSettingsDialog dialog = new XMLSettingsDialog(new JFrame(),
                    Environment.createEnvironment());
            // The dialog must show the encoding that was set before it was built.
            assertEquals(encodings[2], dialog.getEncoding());
            dialog.dispose();
        } finally {
            XMLConverter.encoding = savedEncoding;
            XMLConverter.XMLType = savedType;
        }
    }

    @Test public void columnTreeKeepsEachColumnUnderItsTable() {
        Vector columns = new Vector();
        columns.addElement(new ColumnSelectorItem("A", "C1"));
        columns.addElement(new ColumnSelectorItem("B", "C2"));
        columns.addElement(new ColumnSelectorItem("A", "C3"));
        columns.addElement(new ColumnSelectorItem("B", "C4"));
        ColumnSelector selector = new ColumnSelector();
        selector.setAvailableColumns(columns);
        StringBuilder tree = new StringBuilder();
        Vector available = selector.getAvailableColumns();
        for (int i = 0; i < available.size(); i++) {
            ColumnSelectorItem item = (ColumnSelectorItem) available.elementAt(i);
            tree.append(item.getTableName()).append('.').append(item.getName()).append(' ');
        }
        // The items were added alternating between tables A and B. The expected order groups them
        // by table and keeps insertion order within each table: A.C1 A.C3 B.C2 B.C4.
        assertEquals("A.C1 A.C3 B.C2 B.C4 ", tree.toString());
    }

    @Test public void joinWindowDropsTheRemovedTable() throws Exception {
        // The row answers getString with "T" plus its argument, e.g. getString(3) gives "T3";
        // every other call returns null.
        ResultSet row = (ResultSet) Proxy.newProxyInstance(DbaExportTest.class.getClassLoader(),
                new Class[] { ResultSet.class },
                (proxy, m, args) -> "getString".equals(m.getName()) ? "T" + args[0] : null);
        JoinContainer join = new JoinContainer();
        join.addJoinTable(new TableObject(new DatabaseObject("DB"), row, null));
        join.addJoinTable(new TableObject(new DatabaseObject("DB"), row, null));
        // The first table's list object is child 0 of the container's first panel; removing it
        // must leave one of the two added tables.
        join.removeJoinTable((JoinListPanelObject) ((JPanel) join.getComponent(0)).getComponent(0));
        assertEquals(1, join.getComponentCount());
    }

    @Test public void integerValueFieldIgnoresLetters() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        final ColumnTextField[] field = new ColumnTextField[1];
        final JFrame[] frame = new JFrame[1];
        // The field is built and shown on the event dispatch thread. invokeAndWait returns only
        // after focus is requested, so the Robot below types into a visible field.
        SwingUtilities.invokeAndWait(() -> {
            field[0] = new ColumnTextField(new SQLAssistPanel(),
                    new ColumnObject("QTY", Types.INTEGER), "");
            frame[0] = new JFrame();
            frame[0].add(field[0]);
            frame[0].pack();
            frame[0].setVisible(true);
            field[0].requestFocus();
        });
        try {
            Robot robot = new Robot();
            robot.setAutoDelay(50);
            // Waiting for idle and then sleeping lets the frame appear and take focus before any
            // key is sent.
            robot.waitForIdle();
            Thread.sleep(500);
            // The keys typed are 1, A, 2; the integer field must drop the letter, leaving "12".
            for (int key : new int[] { KeyEvent.VK_1, KeyEvent.VK_A, KeyEvent.VK_2 }) {
                robot.keyPress(key);
                robot.keyRelease(key);
            }
            robot.waitForIdle();
            Thread.sleep(300);
            assertEquals("12", field[0].getText());
        } finally {
            // The frame is disposed on the event thread even when the assertion fails.
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    @Test public void editedSqlKeepsTheLastTypedCharacter() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ColumnSelectorItem.setTableIcon(new ImageIcon());   // the tree's images are not shipped
        ColumnSelectorItem.setColumnIcon(new ImageIcon());
        final SQLAssistPanel resource = new SQLAssistPanel();
        final SQLAssistSQLPanel[] panel = new SQLAssistSQLPanel[1];
        final JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new SQLAssistSQLPanel(resource);
            // SQL editing is switched on before build, so the statement area built here is
            // editable.
            panel[0].setSupportEditSQL(true);
            panel[0].build();
            frame[0] = new JFrame();
            frame[0].add(panel[0]);
            frame[0].pack();
            frame[0].setVisible(true);
            panel[0].getStatementTextArea().requestFocus();
        });
        try {
            Robot robot = new Robot();
            robot.setAutoDelay(50);
            robot.waitForIdle();
            Thread.sleep(500);
            for (int key : new int[] { KeyEvent.VK_A, KeyEvent.VK_B }) {
                robot.keyPress(key);
                robot.keyRelease(key);
            }
            robot.waitForIdle();
            Thread.sleep(300);
            // The typed text is read from the resource's query, not from the text area, so the
            // last key, B, must already have reached the query's SQL.
            assertEquals("ab", resource.getQuery().getSql());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
