/*
 * Reads an XML data file whole, parses it to a DOM, and picks the layout from the root element's
 * local name: Workbook for the spreadsheet form, anything else for ROW and COLUMN elements. Every
 * row is checked against the target table's column names from metaData_, built into an array of
 * strings in table column order, and handed with its 1-based row number to CSVReader.queueRow. Any
 * failure reports an unrecoverable error and calls abort; a successful read ends with endDocument
 * and then endConversion.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads an XML file as XMLConverter writes it, in either of its two forms, and turns each row
 * into a row of SQL literals queued as one element:
 * <ul>
 * <li>DatabaseOnDemand: ROW elements holding COLUMN elements with NAME and VALUE attributes;
 *     values are matched to the table by column name, and a column not given is NULL;</li>
 * <li>an Excel XML spreadsheet (Workbook): the Rows of the first Table, the first of them
 *     holding the column names; a Cell may skip ahead with ss:Index.</li>
 * </ul>
 * The input is a BufferedReader. No DTD is fetched.
 */
public class XMLReader extends DataFileReader
{
    /**
     * Namespace of the spreadsheet's elements and ss: attributes; each lookup falls back to the
     * plain or prefixed name when the parser gives no namespace.
     */
    private static final String SS_NS = "urn:schemas-microsoft-com:office:spreadsheet";

    /**
     * Created in doRead only on a BIDI system with options set; otherwise it stays null for
     * queueRow.
     */
    private converterBIDI convBIDI;

    public XMLReader(Environment inEnv)
    {
        super(inEnv);
    }

    /**
     * Replaces the characters XML reserves (&amp; &lt; &gt; " ') by their entity references, so
     * a value can be written inside an element or an attribute.
     */
    public static String transXMLRef2Entity(String value)
    {
        // A null value gives null; e.g. a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;.
        if (value == null)
            return null;
        StringBuffer sb = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    private static Document parse(BufferedReader in) throws Exception
    {
        // The whole input is read into memory before parsing starts.
        StringBuffer text = new StringBuffer();
        char[] buf = new char[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            text.append(buf, 0, n);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setValidating(false);
        f.setExpandEntityReferences(false);
        DocumentBuilder b = f.newDocumentBuilder();
        // Every external entity, such as a DTD, resolves to empty text, so nothing outside the
        // file is read.
        b.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return b.parse(new InputSource(new StringReader(text.toString())));
    }

    /**
     * Only direct element children match, by local name and whatever their namespace; the node
     * name is used when a node has no local name.
     */
    private static Vector children(Element parent, String localName)
    {
        Vector v = new Vector();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE)
            {
                String ln = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
                if (ln.equals(localName))
                    v.addElement(n);
            }
        }
        return v;
    }

    private static String attribute(Element e, String localName)
    {
        // getAttributeNS returns an empty string when the attribute is absent, so emptiness rather
        // than null triggers the fallback, and an empty value counts as absent.
        String v = e.getAttributeNS(SS_NS, localName);
        if (v == null || v.length() == 0)
            v = e.getAttribute("ss:" + localName);
        return (v == null || v.length() == 0) ? null : v;
    }

    /** The values of one spreadsheet Row, by column position. */
    private static Vector rowValues(Element row)
    {
        Vector values = new Vector();
        Vector cells = children(row, "Cell");
        for (int i = 0; i < cells.size(); i++)
        {
            Element cell = (Element) cells.elementAt(i);
            String index = attribute(cell, "Index");
            if (index != null)
            {
                // ss:Index is 1-based: after cell A a cell with Index 4 pads two nulls, giving [A,
                // null, null, D]. An Index not past the current size pads nothing and the cell is
                // simply appended; a non-numeric Index throws NumberFormatException, which doRead
                // reports as a data type mismatch.
                int pos = Integer.parseInt(index.trim()) - 1;
                while (values.size() < pos)
                    values.addElement(null);
            }
            Vector data = children(cell, "Data");
            // A Cell without a Data element counts as NULL.
            values.addElement(data.isEmpty() ? null : ((Element) data.elementAt(0)).getTextContent());
        }
        return values;
    }

    private void queue(long rowCount, String[] values) throws Exception
    {
        CSVReader.queueRow(this, rowCount, values, convBIDI);
    }

    public void doRead() throws ReaderAbortedException
    {
        // Counts data rows from 1, the header not included, so rowCount - 1 is the number queued;
        // it is also the row given in error reports.
        long rowCount = 1;
        try
        {
            startDocument(null);
            // The column count is read only after startDocument has run.
            int columnCount = metaData_.getColumnCount();
            if (options != null && BIDIoption.isBIDISystem())
                convBIDI = new converterBIDI(options, server);

            // The input must be a BufferedReader; any other reader fails the cast and is reported
            // by the general catch.
            Document doc = parse((BufferedReader) in_);
            Element root = doc.getDocumentElement();
            String rootName = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();

            if (rootName.equals("Workbook"))
            {
                NodeList tables = doc.getElementsByTagNameNS(SS_NS, "Table");
                // Only the first Table of the document is read.
                if (tables.getLength() == 0)
                    tables = doc.getElementsByTagName("Table");
                if (tables.getLength() == 0)
                {
                    issueUnrecoverableError(env.getMessage("dba", "FILE_NO_DATA"));
                    abort();
                }
                Vector rows = children((Element) tables.item(0), "Row");
                Vector names = rows.isEmpty() ? new Vector() : rowValues((Element) rows.elementAt(0));
                // The header must have exactly one cell per table column; a table without Rows
                // gives no names and fails here.
                if (names.size() != columnCount)
                {
                    issueUnrecoverableError(env.getMessage("dba", "COLUMN_NUMBER_MISMATCH"));
                    abort();
                }
                for (int i = 0; i < columnCount; i++)
                {
                    String name = (String) names.elementAt(i);
                    // Header names are trimmed and compared without case in order, so file column
                    // i must be table column i + 1.
                    if (name == null || !metaData_.getColumnName(i + 1).equalsIgnoreCase(name.trim()))
                    {
                        issueUnrecoverableError(env.getMessage("dba", "COLUMN_NAME_MISMATCH"));
                        abort();
                    }
                }
                // Starts at 1 to skip the header row.
                for (int r = 1; r < rows.size(); r++)
                {
                    Vector v = rowValues((Element) rows.elementAt(r));
                    // Too many cells fail the read, while too few are allowed and the missing
                    // trailing columns stay NULL.
                    if (v.size() > columnCount)
                    {
                        issueUnrecoverableError(rowCount, v.size(), env.getMessage("dba", "COLUMN_NUMBER_MISMATCH"));
                        abort();
                    }
                    String[] values = new String[columnCount];
                    for (int i = 0; i < v.size(); i++)
                        values[i] = (String) v.elementAt(i);
                    queue(rowCount++, values);
                }
            }
            else
            {
                // Unlike children, this finds ROW elements at any depth, in document order, by
                // their full tag name.
                NodeList rows = doc.getElementsByTagName("ROW");
                for (int r = 0; r < rows.getLength(); r++)
                {
                    String[] values = new String[columnCount];
                    Vector columns = children((Element) rows.item(r), "COLUMN");
                    for (int c = 0; c < columns.size(); c++)
                    {
                        Element col = (Element) columns.elementAt(c);
                        String name = col.getAttribute("NAME");
                        int index = -1;
                        for (int i = 0; i < columnCount; i++)
                            if (metaData_.getColumnName(i + 1).equalsIgnoreCase(name))
                                index = i;
                        if (index < 0)
                        {
                            // The column given is the 0-based position of the COLUMN element
                            // within its ROW.
                            issueUnrecoverableError(rowCount, c, env.getMessage("dba", "COLUMN_NAME_MISMATCH"));
                            abort();
                        }
                        // An absent VALUE gives NULL and an empty one gives an empty string; a
                        // repeated name overwrites the earlier value.
                        values[index] = col.hasAttribute("VALUE") ? col.getAttribute("VALUE") : null;
                    }
                    queue(rowCount++, values);
                }
            }

            if (Trace.isTraceOn())
                Trace.log("XMLReader", "doRead - Reading completed, rows=", Long.toString(rowCount - 1));
            endDocument();
            endConversion();
        }
        catch (ReaderAbortedException rae)
        {
            // Rethrown unchanged so the catches below do not report an abort a second time.
            throw rae;
        }
        catch (IllegalArgumentException e)
        {
            // Catches NumberFormatException from ss:Index as well as other
            // IllegalArgumentExceptions raised while queuing a row.
            issueUnrecoverableError(rowCount, 0, env.getMessage("dba", "DATATYPE_MISMATCH"));
            abort();
        }
        catch (Exception e)
        {
            // Parse errors, a failed cast and any other failure are logged with their message and
            // the row reached.
            Trace.logError("XMLReader", "doRead", e);
            issueUnrecoverableError(rowCount, 0, "Exception at row: " + rowCount + " " + e.getMessage());
            abort();
        }
    }
}
