package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.BufferedReader;

/**
 * Reads a text file of fixed width columns, as ASCIITEXTConverter writes it: each column is as
 * wide as the larger of its display size and its name, with one blank between columns. A first
 * line holding the column names is skipped; a blank field is NULL. Each line becomes a row of
 * SQL literals queued as one element. The input is a BufferedReader.
 */
public class ASCIITEXTReader extends DataFileReader
{
    private converterBIDI convBIDI;

    public ASCIITEXTReader(Environment inEnv)
    {
        super(inEnv);
    }

    private static String[] split(String line, int[] widths)
    {
        String[] fields = new String[widths.length];
        int pos = 0;
        for (int i = 0; i < widths.length; i++)
        {
            // A line cut short by trailing-blank trimming gives NULL for the remaining fields.
            if (pos >= line.length())
            {
                fields[i] = null;
            }
            else
            {
                // the last column takes the rest of the line
                int end = (i == widths.length - 1) ? line.length() : Math.min(line.length(), pos + widths[i]);
                String f = line.substring(pos, end);
                fields[i] = isALLSpaces(f) ? null : f;
            }
            // Skips the one-blank separator. Widths {3, 5} put column 0 at 0..2 and column 1 at
            // 4..8.
            pos += widths[i] + 1;
        }
        return fields;
    }

    private static String trimRight(String s)
    {
        if (s == null)
            return null;
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == CHAR_SPACE)
            end--;
        return s.substring(0, end);
    }

    public void doRead() throws ReaderAbortedException
    {
        // Counts data rows from 1 for error messages; the heading and blank lines are not counted.
        long rowCount = 1;
        try
        {
            startDocument(null);
            BufferedReader in = (BufferedReader) in_;
            // Widths come from the target table's metadata, so the file must have been written for
            // a table whose columns have the same widths.
            int[] widths = ASCIITEXTConverter.columnWidths(metaData_);
            if (options != null && BIDIoption.isBIDISystem())
                convBIDI = new converterBIDI(options, server);

            String line = in.readLine();
            if (line != null)
            {
                String[] first = split(line, widths);
                for (int i = 0; i < first.length; i++)
                    first[i] = first[i] == null ? null : first[i].trim();
                // When the first line is not a heading, it is kept and read as data.
                if (CSVReader.isHeading(first, metaData_))
                    line = in.readLine();
            }

            while (line != null)
            {
                // Blank lines are skipped and do not count as rows.
                if (line.trim().length() > 0)
                {
                    String[] fields = split(line, widths);
                    for (int i = 0; i < fields.length; i++)
                    {
                        // Numbers are aligned right and text left, so only trailing blanks are
                        // padding for text; numbers are trimmed when they are made literals.
                        fields[i] = trimRight(fields[i]);
                    }
                    CSVReader.queueRow(this, rowCount, fields, convBIDI);
                    rowCount++;
                }
                line = in.readLine();
            }

            if (Trace.isTraceOn())
                Trace.log("ASCIITEXTReader", "doRead - Reading completed, rows=", Long.toString(rowCount - 1));
            endDocument();
            endConversion();
        }
        catch (ReaderAbortedException rae)
        {
            // Rethrown so an abort is not reported again as an unrecoverable error.
            throw rae;
        }
        catch (Exception e)
        {
            Trace.logError("ASCIITEXTReader", "doRead", e);
            issueUnrecoverableError(rowCount, 0, "Exception at row: " + rowCount + " " + e.getMessage());
            abort();
        }
    }
}
