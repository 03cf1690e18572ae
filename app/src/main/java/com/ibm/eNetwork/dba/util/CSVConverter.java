package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.sql.SQLException;
import java.sql.Types;

/**
 * Converts the JDBC ResultSet data into comma separated values: a first line with the column
 * names, then one line per row. Character, date and time values are enclosed in double quotes
 * (a quote inside a value is doubled); numbers are written as they are; a SQL NULL is an empty
 * field.
 */
public class CSVConverter extends com.ibm.eNetwork.dba.util.ResultSetToByteArrayConverter
{
  static final char SEPARATOR = ',';
  static final char QUOTE = '"';

  private converterBIDI convBIDI;

  public CSVConverter(Environment env)
  {
    super(env);
  }

  /** value in double quotes, with each double quote doubled. */
  static String quote(String value)
  {
    StringBuffer sb = new StringBuffer(value.length() + 2);
    sb.append(QUOTE);
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == QUOTE)
        sb.append(QUOTE);
      sb.append(c);
    }
    sb.append(QUOTE);
    return sb.toString();
  }

  /** True for the column types written without quotes. */
  static boolean isNumericType(int type)
  {
    switch (type)
    {
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
      case Types.BIGINT:
      case Types.FLOAT:
      case Types.REAL:
      case Types.DOUBLE:
      case Types.DECIMAL:
      case Types.NUMERIC:
        return true;
      default:
        return false;
    }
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

      int cols = metaData_.getColumnCount();
      if (options != null && BIDIoption.isBIDISystem())
        convBIDI = new converterBIDI(options, server);

      // column names
      StringBuffer line = new StringBuffer();
      for (int i = 1; i <= cols; i++)
      {
        if (i > 1)
          line.append(SEPARATOR);
        // The names are quoted too, so a name that contains a comma stays one field.
        line.append(quote(metaData_.getColumnName(i)));
      }
      line.append(crlfString);
      // The heading is row 0 and data rows count from 1, so the trace below prints row - 1.
      enqueue(line.toString(), row);
      row++;

      while (resultSet_.next())
      {
        line.setLength(0);
        for (col = 0; col < cols; col++)
        {
          // The separator comes before the NULL check, so a NULL still takes its place as an empty
          // field.
          if (col > 0)
            line.append(SEPARATOR);
          int type = metaData_.getColumnType(col + 1);
          String value = resultSet_.getString(col + 1);
          if (value == null || resultSet_.wasNull())
            continue;
          if (isNumericType(type))
          {
            // Numbers go unquoted and trimmed. CSVReader reads such a field as it is and an empty
            // one as NULL.
            line.append(value.trim());
          }
          else
          {
            if (type == Types.TIMESTAMP)
            {
              // same form as the spreadsheet converters: "2001-02-03-04.05.06"
              value = value.replace(' ', '-').replace(':', '.');
            }
            if (convBIDI != null)
              value = new String(convBIDI.convert_LayoutH2P(value));
            // An empty string is written as "", which CSVReader keeps apart from an empty (NULL)
            // field.
            line.append(quote(value));
          }
        }
        line.append(crlfString);
        enqueue(line.toString(), row);
        row++;
      }

      if (Trace.isTraceOn())
        Trace.log("CSVConverter", "doConvert - Conversion completed, rows=", Long.toString(row - 1));

      endDocument();
      endConversion();
    }
    catch (SQLException sqle)
    {
      Trace.logError("CSVConverter", "doConvert", sqle);
      ConversionError e = new ConversionError();
      e.setError(2);
      e.setRow(row);
      e.setColumn(col);
      e.setSQLException(sqle);
      listener_.unrecoverableConversionError(e);
      abort();
    }
  }
}
