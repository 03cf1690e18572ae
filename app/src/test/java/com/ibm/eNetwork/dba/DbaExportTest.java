package com.ibm.eNetwork.dba;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.util.ResultSetWriter;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.eNetwork.dba.util.XMLSettingsDialog;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import javax.swing.JFrame;
import org.junit.Assume;
import org.junit.Test;

/**
 * Exports of a query result: the CSV file written for a result set, and the XML settings dialog
 * that chooses the encoding of the XML export. Both need a display (their message frames).
 */
public class DbaExportTest {

    /** A result set of one VARCHAR column NAME holding the given rows. */
    private static ResultSet resultSet(final String... rows) {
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
        final int[] row = { 0 };
        return (ResultSet) Proxy.newProxyInstance(DbaExportTest.class.getClassLoader(),
                new Class[] { ResultSet.class }, (proxy, m, args) -> {
                    switch (m.getName()) {
                    case "getMetaData": return md;
                    case "next": return ++row[0] <= rows.length;
                    case "getString": return rows[row[0] - 1];
                    case "wasNull": return false;
                    default: return null;
                    }
                });
    }

    @Test public void csvExportEndsEachRecordWithLineFeed() {
        Assume.assumeTrue("/".equals(File.separator) && !GraphicsEnvironment.isHeadless());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ResultSetWriter writer = new ResultSetWriter(resultSet("a", "b"), out,
                (Environment) Environment.createEnvironment());
        writer.setConversionType(3); // CSV
        writer.convert();
        assertEquals("\"NAME\"\n\"a\"\n\"b\"\n", out.toString());
    }

    @Test public void xmlSettingsDialogKeepsTheChosenEncoding() {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        String savedEncoding = XMLConverter.encoding;
        int savedType = XMLConverter.XMLType;
        try {
            String[] encodings = XMLConverter.getJvmEncodings();
            XMLConverter.encoding = encodings[2];
            XMLConverter.XMLType = XMLSettingsDialog.DTD_TYPE;
            XMLSettingsDialog dialog = new XMLSettingsDialog(new JFrame(),
                    (Environment) Environment.createEnvironment());
            assertEquals(encodings[2], dialog.getEncoding());
            dialog.dispose();
        } finally {
            XMLConverter.encoding = savedEncoding;
            XMLConverter.XMLType = savedType;
        }
    }
}
