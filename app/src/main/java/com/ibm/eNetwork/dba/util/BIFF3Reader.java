package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.EOFException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Reads an Excel worksheet in BIFF2, BIFF3 or BIFF4 form, as BIFF3Converter and BIFF4Converter
 * write it: row 0 holds the column names, which must match the table, and each further row
 * becomes a row of SQL literals queued as one element. LABEL, NUMBER, RK, INTEGER, BOOLERR and
 * the result of FORMULA cells are read; a missing cell is NULL. The input is a RandomAccessFile.
 */
public class BIFF3Reader extends DataFileReader
{
    private static final int BIFF2_BOF = 0x0009;
    private static final int BIFF2_INTEGER = 0x0002;
    private static final int BIFF2_NUMBER = 0x0003;
    private static final int BIFF2_LABEL = 0x0004;
    private static final int BIFF_BLANK = 0x0201;
    private static final int BIFF_BOOLERR = 0x0205;
    private static final int BIFF3_FORMULA = 0x0206;
    private static final int BIFF4_FORMULA = 0x0406;
    private static final int BIFF_RK = 0x027E;

    private converterBIDI convBIDI;

    public BIFF3Reader(Environment inEnv)
    {
        super(inEnv);
    }

    /** The BOF record ids this reader accepts. */
    protected boolean isSupportedBOF(int id)
    {
        return id == BIFF3Converter.BIFF3_BOF || id == BIFF3Converter.BIFF4_BOF || id == BIFF2_BOF;
    }

    /** The value of an RK cell: a 30-bit integer or the top 30 bits of a double, maybe /100. */
    static double decodeRK(int rk)
    {
        double v;
        if ((rk & 0x02) != 0)
            v = rk >> 2;
        else
            v = Double.longBitsToDouble(((long) (rk & 0xFFFFFFFC)) << 32);
        if ((rk & 0x01) != 0)
            v /= 100;
        return v;
    }

    private static String numberText(double d)
    {
        // Whole numbers below 1e15 print without ".0", so "42" fits an integer column. Other
        // values get at most 10 decimals, rounded, with '.' as the separator whatever the default
        // locale is.
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US)).format(d);
    }

    public void doRead() throws ReaderAbortedException
    {
        long rowCount = 1;
        try
        {
            startDocument(null);
            RandomAccessFile file = (RandomAccessFile) in_;
            int columnCount = metaData_.getColumnCount();
            if (options != null && BIDIoption.isBIDISystem())
                convBIDI = new converterBIDI(options, server);

            byte[] head = new byte[4];
            // A record length is an unsigned 16-bit value (at most 65535), so this one buffer
            // holds any record.
            byte[] body = new byte[0x10000];

            file.readFully(head);
            int id = BinaryConverter.byteArrayToUnsignedShort(head, 0);
            int len = BinaryConverter.byteArrayToUnsignedShort(head, 2);
            if (!isSupportedBOF(id))
            {
                issueUnrecoverableError(env.getMessage("dba", "FILE_TYPE_NOT_SUPPORTED"));
                abort();
            }
            // The BOF data is read only to move past it; its fields are not checked.
            file.readFully(body, 0, len);

            // All cells of the sheet, by row: row -> (column -> String)
            Hashtable rows = new Hashtable();
            int lastRow = 0;
            boolean eof = false;
            while (!eof)
            {
                try
                {
                    file.readFully(head);
                }
                catch (EOFException e)
                {
                    // A file that ends without an EOF record is read as if it had one.
                    break;
                }
                id = BinaryConverter.byteArrayToUnsignedShort(head, 0);
                len = BinaryConverter.byteArrayToUnsignedShort(head, 2);
                file.readFully(body, 0, len);

                String value = null;
                boolean cell = true;
                switch (id)
                {
                    case BIFF3Converter.BIFF_EOF:
                        eof = true;
                        cell = false;
                        break;
                    case BIFF3Converter.BIFF_LABEL:     // row, col, xf, length(2), chars
                        // The text length is capped by the record length, so a bad length field
                        // cannot read past this record's data. Bytes are decoded with the platform
                        // default charset.
                        value = new String(body, 8, Math.min(BinaryConverter.byteArrayToUnsignedShort(body, 6), len - 8));
                        break;
                    case BIFF2_LABEL:                   // row, col, attributes(3), length(1), chars
                        // In BIFF2 the text length is one byte, at offset 7.
                        value = new String(body, 8, Math.min(body[7] & 0xFF, len - 8));
                        break;
                    case BIFF3Converter.BIFF_NUMBER:    // row, col, xf, double
                        value = numberText(BinaryConverter.byteArrayToDouble(body, 6));
                        break;
                    case BIFF2_NUMBER:                  // row, col, attributes(3), double
                        value = numberText(BinaryConverter.byteArrayToDouble(body, 7));
                        break;
                    case BIFF2_INTEGER:                 // row, col, attributes(3), unsigned short
                        value = Integer.toString(BinaryConverter.byteArrayToUnsignedShort(body, 7));
                        break;
                    case BIFF_RK:                       // row, col, xf, rk
                        value = numberText(decodeRK(BinaryConverter.byteArrayToInt(body, 6)));
                        break;
                    case BIFF_BOOLERR:                  // row, col, xf, value, isError
                        // body[7] == 0 marks a boolean, kept as 0 or 1. An error cell becomes
                        // NULL.
                        value = (body[7] == 0) ? Integer.toString(body[6] & 0xFF) : null;
                        break;
                    case BIFF3_FORMULA:
                    case BIFF4_FORMULA:                 // row, col, xf, result(8), ...
                        // A result whose top two bytes are 0xFFFF is text, a boolean or an error,
                        // not a number; only numeric results are kept.
                        if (BinaryConverter.byteArrayToUnsignedShort(body, 12) != 0xFFFF)
                            value = numberText(BinaryConverter.byteArrayToDouble(body, 6));
                        break;
                    case BIFF_BLANK:
                        value = null;
                        break;
                    default:
                        cell = false;
                        break;
                }
                if (!cell)
                    continue;
                // Every cell record starts with its row and column at offsets 0 and 2.
                int r = BinaryConverter.byteArrayToUnsignedShort(body, 0);
                int c = BinaryConverter.byteArrayToUnsignedShort(body, 2);
                // Blank cells, error cells and non-numeric formulas are skipped here and read as
                // NULL later.
                if (value == null)
                    continue;
                // A column past the table is an error only when that cell has a value.
                if (c >= columnCount)
                {
                    issueUnrecoverableError(r, c, env.getMessage("dba", "COLUMN_NUMBER_MISMATCH"));
                    abort();
                }
                // Records may come in any order. A later record for the same cell replaces the
                // earlier one.
                Hashtable cells = (Hashtable) rows.get(new Integer(r));
                if (cells == null)
                {
                    cells = new Hashtable();
                    rows.put(new Integer(r), cells);
                }
                cells.put(new Integer(c), value);
                if (r > lastRow)
                    lastRow = r;
            }

            // Row 0 holds the column names.
            Hashtable names = (Hashtable) rows.get(new Integer(0));
            // Since every stored column is below columnCount, a size equal to columnCount means
            // every column has a name.
            if (names == null || names.size() != columnCount)
            {
                issueUnrecoverableError(env.getMessage("dba", "COLUMN_NUMBER_MISMATCH"));
                abort();
            }
            for (int i = 0; i < columnCount; i++)
            {
                String name = (String) names.get(new Integer(i));
                if (name == null || !metaData_.getColumnName(i + 1).equalsIgnoreCase(name.trim()))
                {
                    issueUnrecoverableError(env.getMessage("dba", "COLUMN_NAME_MISMATCH"));
                    abort();
                }
            }

            // A worksheet row with no stored cells, up to the last one used, is queued as a row of
            // NULLs. The rows stay in worksheet order.
            for (int r = 1; r <= lastRow; r++)
            {
                Hashtable cells = (Hashtable) rows.get(new Integer(r));
                String[] values = new String[columnCount];
                if (cells != null)
                    for (int i = 0; i < columnCount; i++)
                        values[i] = (String) cells.get(new Integer(i));
                CSVReader.queueRow(this, rowCount, values, convBIDI);
                rowCount++;
            }

            if (Trace.isTraceOn())
                Trace.log(getClass().getName(), "doRead - Reading completed, rows=", Long.toString(rowCount - 1));
            endDocument();
            endConversion();
        }
        catch (ReaderAbortedException rae)
        {
            throw rae;
        }
        catch (Exception e)
        {
            Trace.logError(getClass().getName(), "doRead", e);
            // While records are still being read, rowCount is still 1.
            issueUnrecoverableError(rowCount, 0, "Exception at row: " + rowCount + " " + e.getMessage());
            abort();
        }
    }
}
