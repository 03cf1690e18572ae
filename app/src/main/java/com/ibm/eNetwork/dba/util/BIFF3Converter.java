package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Converts the JDBC ResultSet data into an Excel 3.0 (BIFF3) worksheet: the column names in row
 * 0, then one worksheet row per result row. Numbers become NUMBER cells and everything else LABEL
 * cells; a SQL NULL leaves the cell empty. Records are a little-endian 2-byte id and 2-byte
 * length followed by the data.
 */
public class BIFF3Converter extends com.ibm.eNetwork.dba.util.ResultSetToByteArrayConverter
{
  static final int BIFF_DIMENSIONS = 0x0200;
  static final int BIFF_NUMBER = 0x0203;
  static final int BIFF_LABEL = 0x0204;
  static final int BIFF_EOF = 0x000A;
  static final int BIFF3_BOF = 0x0209;
  static final int BIFF4_BOF = 0x0409;

  /** Cell format record used for every cell (the default cell format). */
  static final int DEFAULT_XF = 0x0F;

  /** Longest label a BIFF3/BIFF4 cell holds. */
  static final int MAX_WIDTH = 255;

  /** Rows of a BIFF3/BIFF4 worksheet. */
  static final int MAX_ROWS = 16384;

  /** Offset of the DIMENSIONS data: after the 10-byte BOF record and the 4-byte record header. */
  private static final int DIMENSIONS_DATA_OFFSET = 14;

  private boolean fTruncationOccurred = false;
  private int rows = 0;
  private int cols = 0;
  private converterBIDI convBIDI;

  public BIFF3Converter(Environment env)
  {
    super(env);
  }

  /** The id of the BOF record, which tells the BIFF version. */
  protected int getBOFRecordId()
  {
    return BIFF3_BOF;
  }

  /**
   * The 4-byte header of every record: the id, then the length of the data that follows, both
   * little-endian. The length does not count the header, so header(BIFF_EOF, 0) is the whole EOF
   * record.
   */
  static byte[] header(int id, int length)
  {
    byte[] h = new byte[4];
    BinaryConverter.unsignedShortToByteArray(id, h, 0);
    BinaryConverter.unsignedShortToByteArray(length, h, 2);
    return h;
  }

  /**
   * 10 bytes: a 4-byte header and 6 bytes of data. The id comes from getBOFRecordId, so the BIFF4
   * subclass changes only that.
   */
  private byte[] bofRecord()
  {
    byte[] r = new byte[10];
    System.arraycopy(header(getBOFRecordId(), 6), 0, r, 0, 4);
    BinaryConverter.unsignedShortToByteArray(0, r, 4);       // version
    BinaryConverter.unsignedShortToByteArray(0x0010, r, 6);  // worksheet
    BinaryConverter.unsignedShortToByteArray(0, r, 8);       // build
    return r;
  }

  private static byte[] dimensionsRecord(int rowCount, int colCount)
  {
    byte[] r = new byte[14];
    System.arraycopy(header(BIFF_DIMENSIONS, 10), 0, r, 0, 4);
    writeDimensions(r, 4, rowCount, colCount);
    return r;
  }

  private static void writeDimensions(byte[] r, int off, int rowCount, int colCount)
  {
    BinaryConverter.unsignedShortToByteArray(0, r, off);            // first row
    // This is a count, not an index. For example, rows 0..5 give 6.
    BinaryConverter.unsignedShortToByteArray(rowCount, r, off + 2); // last row + 1
    BinaryConverter.unsignedShortToByteArray(0, r, off + 4);        // first column
    BinaryConverter.unsignedShortToByteArray(colCount, r, off + 6); // last column + 1
    BinaryConverter.unsignedShortToByteArray(0, r, off + 8);
  }

  private void writeLabel(ByteArrayOutputStream out, int row, int col, String value)
  {
    byte[] text = stringToByteArray(value);
    int len = text.length;
    // The record is cut to 255 bytes and its length fields say so, so the file stays readable. The
    // flag raises WidthLimitExceededException only after the whole sheet is written.
    if (len > MAX_WIDTH)
    {
      len = MAX_WIDTH;
      fTruncationOccurred = true;
    }
    byte[] r = new byte[12];
    // The data is row, col, xf and length (2 bytes each), then the text. For example, "ABC" gives
    // a data length of 11 and a 15-byte record.
    System.arraycopy(header(BIFF_LABEL, 8 + len), 0, r, 0, 4);
    BinaryConverter.unsignedShortToByteArray(row, r, 4);
    BinaryConverter.unsignedShortToByteArray(col, r, 6);
    BinaryConverter.unsignedShortToByteArray(DEFAULT_XF, r, 8);
    BinaryConverter.unsignedShortToByteArray(len, r, 10);
    out.write(r, 0, r.length);
    out.write(text, 0, len);
  }

  private static void writeNumber(ByteArrayOutputStream out, int row, int col, double value)
  {
    // 4 header bytes + 6 bytes of row, col and xf + an 8-byte double = 18 bytes; the data length
    // is 14.
    byte[] r = new byte[18];
    System.arraycopy(header(BIFF_NUMBER, 14), 0, r, 0, 4);
    BinaryConverter.unsignedShortToByteArray(row, r, 4);
    BinaryConverter.unsignedShortToByteArray(col, r, 6);
    BinaryConverter.unsignedShortToByteArray(DEFAULT_XF, r, 8);
    BinaryConverter.doubleToByteArray(value, r, 10);
    out.write(r, 0, r.length);
  }

  /**
   * Writes the final row and column counts into the DIMENSIONS record.
   */
  protected void postConversionProcessing(RandomAccessFile f) throws IOException
  {
    byte[] d = new byte[10];
    writeDimensions(d, 0, rows, cols);
    // Offset 14 holds only while the 10-byte BOF is first and DIMENSIONS second. Reordering those
    // records or resizing the BOF needs a new offset.
    f.seek(DIMENSIONS_DATA_OFFSET);
    f.write(d);
  }

  /**
   * Do the conversion
   */
  public void doConvert() throws ConversionAbortedException, RowLimitExceededException, WidthLimitExceededException
  {
    int row = 0;
    int col = 0;
    try
    {
      startDocument(null);
      // Only truncations from this run may raise WidthLimitExceededException.
      fTruncationOccurred = false;
      cols = metaData_.getColumnCount();
      if (options != null && BIDIoption.isBIDISystem())
        convBIDI = new converterBIDI(options, server);

      byte[] bof = bofRecord();
      enqueue(new QueueElement(bof, 0, bof.length));
      // The row count is not known yet. It is written as 0 here and rewritten from rows by
      // postConversionProcessing.
      byte[] dim = dimensionsRecord(0, cols);
      enqueue(new QueueElement(dim, 0, dim.length));

      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      for (int i = 0; i < cols; i++)
        writeLabel(buffer, 0, i, metaData_.getColumnName(i + 1));
      byte[] ary = buffer.toByteArray();
      // The column names are worksheet row 0, so data rows start at 1.
      enqueue(new QueueElement(ary, 0, ary.length, 0));
      buffer.reset();
      row = 1;

      while (resultSet_.next())
      {
        // Rows 0..16383 exist and the names take row 0, so 16383 data rows fit. The check runs
        // only when one more row arrives, so exactly 16383 rows still end normally.
        if (row >= MAX_ROWS)
        {
          // The sheet is full and another row came: close it properly, then report the limit.
          enqueue(new QueueElement(header(BIFF_EOF, 0), 0, 4));
          endDocument();
          endConversion();
          throw new RowLimitExceededException(env.getMessage("dba", "TOO_MANY_ROWS"));
        }
        for (col = 0; col < cols; col++)
        {
          int type = metaData_.getColumnType(col + 1);
          if (CSVConverter.isNumericType(type))
          {
            double dv = resultSet_.getDouble(col + 1);
            // getDouble returns 0 for a SQL NULL; without wasNull a NULL would become a 0 cell
            // instead of an empty one.
            if (!resultSet_.wasNull())
              writeNumber(buffer, row, col, dv);
          }
          else
          {
            String value = resultSet_.getString(col + 1);
            // An empty string leaves the cell empty, the same as NULL.
            if (value == null || value.length() == 0)
              continue;
            if (type == Types.TIMESTAMP)
              value = value.replace(' ', '-').replace(':', '.');
            else
            {
              // Trailing blanks of fixed-length values are not kept.
              int end = value.length();
              // isSpaceChar covers Unicode space separators but not tabs or newlines; those stay
              // in the value.
              while (end > 0 && Character.isSpaceChar(value.charAt(end - 1)))
                end--;
              value = value.substring(0, end);
              if (value.length() == 0)
                continue;
            }
            if (convBIDI != null)
              value = new String(convBIDI.convert_LayoutH2P(value));
            writeLabel(buffer, row, col, value);
          }
        }
        ary = buffer.toByteArray();
        enqueue(new QueueElement(ary, 0, ary.length, row));
        buffer.reset();
        row++;
        // Kept current inside the loop so that the DIMENSIONS count is right even when the row
        // limit ends the conversion. At that point rows is 16384.
        rows = row;
      }
      rows = row;

      enqueue(new QueueElement(header(BIFF_EOF, 0), 0, 4));
      endDocument();
      endConversion();

      // The completed, truncated file is already queued before this is thrown.
      if (fTruncationOccurred)
      {
        Trace.log(getClass().getName(), "doConvert - Column truncation occurred", "Throw WidthLimit exception");
        throw new WidthLimitExceededException(env.getMessage("dba", "WIDTH_EXCEEDED"));
      }
    }
    catch (SQLException sqle)
    {
      Trace.logError(getClass().getName(), "doConvert", sqle);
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
