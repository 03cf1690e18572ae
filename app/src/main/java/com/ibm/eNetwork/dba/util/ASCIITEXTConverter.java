package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Converts the JDBC ResultSet data into a text file of fixed width columns: a first line with
 * the column names, then one line per row. Each column is as wide as the larger of its display
 * size and its name, columns are separated by one blank, numbers are aligned right and all other
 * values left, and a SQL NULL is left blank. Trailing blanks are removed from each line.
 */
public class ASCIITEXTConverter extends com.ibm.eNetwork.dba.util.ResultSetToByteArrayConverter
{
  /** Widest column written; wider values are cut and reported at the end. */
  static final int MAX_COLUMN_WIDTH = 32000;

  private converterBIDI convBIDI;
  private boolean fTruncationOccurred = false;

  public ASCIITEXTConverter(Environment env)
  {
    super(env);
  }

  /** The width of each column, as ASCIITEXTReader reads it back. */
  static int[] columnWidths(ResultSetMetaData md) throws SQLException
  {
    int cols = md.getColumnCount();
    int[] w = new int[cols];
    for (int i = 0; i < cols; i++)
    {
      int size = md.getColumnDisplaySize(i + 1);
      int name = md.getColumnName(i + 1).length();
      // ASCIITEXTReader splits with this same function, so both sides must stay in step. Display
      // size 10 with name "CUSTOMER_NAME" (13) gives 13. Size 0 with an empty name gives 1.
      // Nothing is wider than 32000.
      w[i] = Math.min(MAX_COLUMN_WIDTH, Math.max(1, Math.max(size, name)));
    }
    return w;
  }

  private void pad(StringBuffer line, String value, int width, boolean right)
  {
    // A longer value is cut to the width. The exception comes only after the whole file is
    // written.
    if (value.length() > width)
    {
      value = value.substring(0, width);
      fTruncationOccurred = true;
    }
    int fill = width - value.length();
    if (right)
      for (int i = 0; i < fill; i++)
        line.append(' ');
    line.append(value);
    if (!right)
      for (int i = 0; i < fill; i++)
        line.append(' ');
  }

  private static void trimRight(StringBuffer line)
  {
    int n = line.length();
    while (n > 0 && line.charAt(n - 1) == ' ')
      n--;
    line.setLength(n);
  }

  /**
   * Do the conversion
   */
  public void doConvert() throws ConversionAbortedException, RowLimitExceededException, WidthLimitExceededException
  {
    long row = 0;
    int col = 0;
    try
    {
      startDocument(null);
      // Reset for each conversion, so one file's truncation does not carry into the next.
      fTruncationOccurred = false;

      int cols = metaData_.getColumnCount();
      int[] widths = columnWidths(metaData_);
      if (options != null && BIDIoption.isBIDISystem())
        convBIDI = new converterBIDI(options, server);

      StringBuffer line = new StringBuffer();
      for (int i = 0; i < cols; i++)
      {
        if (i > 0)
          line.append(' ');
        pad(line, metaData_.getColumnName(i + 1), widths[i], false);
      }
      // After the trim the last column may be shorter than its width; the reader reads missing
      // fields as NULL.
      trimRight(line);
      line.append(crlfString);
      enqueue(line.toString(), row);
      row++;

      while (resultSet_.next())
      {
        line.setLength(0);
        for (col = 0; col < cols; col++)
        {
          if (col > 0)
            line.append(' ');
          int type = metaData_.getColumnType(col + 1);
          String value = resultSet_.getString(col + 1);
          // wasNull is checked because getString alone may not tell a SQL NULL.
          if (value == null || resultSet_.wasNull())
            value = "";
          boolean numeric = CSVConverter.isNumericType(type);
          if (numeric)
            value = value.trim();
          else
          {
            // The blank becomes '-' and colons become '.', so "hh:mm:ss" is written "hh.mm.ss".
            if (type == Types.TIMESTAMP)
              value = value.replace(' ', '-').replace(':', '.');
            // BIDI layout conversion applies only to non-numeric, non-empty values on a BIDI
            // system with options.
            if (convBIDI != null && value.length() > 0)
              value = new String(convBIDI.convert_LayoutH2P(value));
          }
          pad(line, value, widths[col], numeric);
        }
        trimRight(line);
        line.append(crlfString);
        enqueue(line.toString(), row);
        row++;
      }

      endDocument();
      endConversion();

      // Thrown after endConversion, so the output is complete but has cut values.
      if (fTruncationOccurred)
      {
        Trace.log("ASCIITEXTConverter", "doConvert - Column truncation occurred", "Throw WidthLimit exception");
        throw new WidthLimitExceededException(env.getMessage("dba", "WIDTH_EXCEEDED"));
      }
    }
    catch (SQLException sqle)
    {
      Trace.logError("ASCIITEXTConverter", "doConvert", sqle);
      ConversionError e = new ConversionError();
      e.setError(2);
      // The heading is row 0, so the first data row is 1.
      e.setRow(row);
      e.setColumn(col);
      e.setSQLException(sqle);
      listener_.unrecoverableConversionError(e);
      abort();
    }
  }
}
