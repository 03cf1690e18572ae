package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Reads a file of comma separated values, as CSVConverter writes it, and turns each line into a
 * newline-separated list of SQL literals for the columns of the target table, queued as one
 * element per row. A field may be enclosed in double quotes (a doubled quote inside stands for
 * one, and a quoted field may span lines); an empty field is NULL. A first line holding the
 * column names is skipped. The input is a BufferedReader.
 */
public class CSVReader extends DataFileReader
{
    private converterBIDI convBIDI;

    public CSVReader(Environment inEnv)
    {
        super(inEnv);
    }

    /**
     * Splits one record into its fields; reads further lines while a quoted field is open.
     * Returns null at the end of the input.
     */
    static String[] readRecord(BufferedReader in, char separator) throws IOException
    {
        // readLine drops the line terminator, so a field spanning lines is joined with '\n'
        // whatever the file used.
        String line = in.readLine();
        if (line == null)
            return null;
        Vector fields = new Vector();
        StringBuffer field = new StringBuffer();
        boolean quoted = false;      // inside quotes
        boolean wasQuoted = false;   // the field had quotes (so "" is an empty string, not NULL)
        int i = 0;
        while (true)
        {
            if (i >= line.length())
            {
                if (quoted)
                {
                    String next = in.readLine();
                    // A quote left open at the end of the input ends the field with what was read.
                    if (next == null)
                        break;
                    field.append('\n');
                    line = next;
                    i = 0;
                    continue;
                }
                break;
            }
            char c = line.charAt(i++);
            if (quoted)
            {
                if (c == '"')
                {
                    // A doubled quote is one quote; a single quote closes the field. Text after
                    // the closing quote is added to the field: "ab"c gives abc.
                    if (i < line.length() && line.charAt(i) == '"')
                    {
                        field.append('"');
                        i++;
                    }
                    else
                        quoted = false;
                }
                else
                    field.append(c);
            }
            else if (c == '"')
            {
                quoted = true;
                wasQuoted = true;
            }
            else if (c == separator)
            {
                // For example, 1,,"" gives {"1", null, ""}.
                fields.addElement(wasQuoted || field.length() > 0 ? field.toString() : null);
                field.setLength(0);
                wasQuoted = false;
            }
            else
                field.append(c);
        }
        // The last field is always added, so an empty line gives {null}, which doRead skips.
        fields.addElement(wasQuoted || field.length() > 0 ? field.toString() : null);
        String[] r = new String[fields.size()];
        fields.copyInto(r);
        return r;
    }

    /** True when fields are the column names of the table (in any case). */
    static boolean isHeading(String[] fields, ResultSetMetaData md) throws SQLException
    {
        // Only an exact match, ignoring case and surrounding blanks, is taken as a heading. Any
        // other first line is data.
        if (fields == null || fields.length != md.getColumnCount())
            return false;
        for (int i = 0; i < fields.length; i++)
        {
            if (fields[i] == null || !fields[i].trim().equalsIgnoreCase(md.getColumnName(i + 1)))
                return false;
        }
        return true;
    }

    /**
     * The SQL literal of value for column col (1-based): numbers as they are, binary data as
     * X'..', everything else in single quotes with quotes doubled. A missing value is NULL, or a
     * one-blank string for a character column that takes no NULL.
     * @exception IllegalArgumentException when value is not a number for a numeric column.
     */
    static String literal(String value, ResultSetMetaData md, int col, converterBIDI conv) throws SQLException
    {
        int type = md.getColumnType(col);
        boolean character = type == Types.CHAR || type == Types.VARCHAR || type == Types.LONGVARCHAR;
        // For non-character columns an empty string counts as missing. For character columns it is
        // kept and becomes STRING_DEFAULT_VALUE below.
        if (value == null || (value.length() == 0 && !character))
        {
            // A column that takes no NULL gets one blank, so the row can still be stored.
            if (character && md.isNullable(col) == DatabaseMetaData.columnNoNulls)
                return "' '";
            return STRING_NULL;
        }
        if (CSVConverter.isNumericType(type))
        {
            String n = value.trim();
            if (n.length() == 0)
                return STRING_NULL;
            // Parsing only checks the text. The trimmed text is returned unchanged, so "1e3"
            // passes as written.
            Double.parseDouble(n);   // NumberFormatException is an IllegalArgumentException
            return n;
        }
        switch (type)
        {
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                // The text is trimmed and placed inside X'..'; whether it is hex is not checked.
                return STRING_HEX_PREFIX + STRING_SINGLEQUOTE + findAndAddSingleQuote(value.trim()) + STRING_SINGLEQUOTE;
            default:
                if (value.length() == 0)
                    value = STRING_DEFAULT_VALUE;
                if (conv != null)
                    value = new String(conv.convert_LayoutP2H(value));
                return STRING_SINGLEQUOTE + findAndAddSingleQuote(value) + STRING_SINGLEQUOTE;
        }
    }

    /** The row of literals for values (missing trailing values are NULL), newline-separated. */
    static String buildRow(String[] values, ResultSetMetaData md, converterBIDI conv) throws SQLException
    {
        int columns = md.getColumnCount();
        StringBuffer row = new StringBuffer();
        for (int i = 0; i < columns; i++)
        {
            if (i > 0)
                row.append(STRING_COLUMN_DELIMITER);
            // Fields missing at the end are NULL. Extra fields are rejected earlier by doRead.
            row.append(literal(i < values.length ? values[i] : null, md, i + 1, conv));
        }
        return row.toString();
    }

    /**
     * Builds the row of values and queues it on reader. A value that does not fit its column
     * issues DATATYPE_MISMATCH and aborts the reading.
     */
    static void queueRow(DataFileReader reader, long rowCount, String[] values, converterBIDI conv)
        throws SQLException, ReaderAbortedException
    {
        String row;
        try
        {
            row = buildRow(values, reader.metaData_, conv);
        }
        catch (IllegalArgumentException e)
        {
            reader.issueUnrecoverableError(rowCount, 0, reader.env.getMessage("dba", "DATATYPE_MISMATCH"));
            reader.abort();
            return;
        }
        reader.startRow(rowCount);
        QueueElement qe = new QueueElement(row);
        qe.setType(8);
        reader.enqueue(qe);
        reader.rowProcessed(rowCount);
    }

    public void doRead() throws ReaderAbortedException
    {
        long rowCount = 1;
        try
        {
            startDocument(null);
            BufferedReader in = (BufferedReader) in_;
            int columnCount = metaData_.getColumnCount();
            if (options != null && BIDIoption.isBIDISystem())
                convBIDI = new converterBIDI(options, server);

            String[] fields = readRecord(in, CSVConverter.SEPARATOR);
            if (fields != null && isHeading(fields, metaData_))
                fields = readRecord(in, CSVConverter.SEPARATOR);

            while (fields != null)
            {
                // A line with nothing on it is not a row.
                if (!(fields.length == 1 && fields[0] == null))
                {
                    // Fewer fields than columns is allowed; more is an error. The field count is
                    // reported as the column.
                    if (fields.length > columnCount)
                    {
                        issueUnrecoverableError(rowCount, fields.length, env.getMessage("dba", "COLUMN_NUMBER_MISMATCH"));
                        abort();
                    }
                    queueRow(this, rowCount, fields, convBIDI);
                    // rowCount counts records queued, not lines. A record spanning lines counts
                    // once, and empty lines not at all.
                    rowCount++;
                }
                fields = readRecord(in, CSVConverter.SEPARATOR);
            }

            if (Trace.isTraceOn())
                Trace.log("CSVReader", "doRead - Reading completed, rows=", Long.toString(rowCount - 1));
            endDocument();
            endConversion();
        }
        catch (ReaderAbortedException rae)
        {
            throw rae;
        }
        catch (Exception e)
        {
            Trace.logError("CSVReader", "doRead", e);
            issueUnrecoverableError(rowCount, 0, "Exception at row: " + rowCount + " " + e.getMessage());
            abort();
        }
    }
}
