package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.sql.Types;

/**
 *
 * The WK1Converter class is used to convert the JDBC ResultSet data into the proper format of a Lotus WK1 file
 */
public class WK1Converter extends com.ibm.eNetwork.dba.util.ResultSetToByteArrayConverter
{
  /**
   * When true, the length of a column exceeded (or will exceed) 239 bytes, which is the WK1 limit
   * When a length does not fit, it is truncated and a WidthLimitExceededException is thrown at the end
   */
  private boolean fTruncationOccurred = false;

  /**
   * The 239 limit for Lotus files
   */
  private static int maxWidth = 239;

  /**
   * The 8192 row limit for Lotus 123
   */
  private static int maxRows = 8192;

  /**
   * Current row being processed
   */
  private int row = 0;

  /**
   * Number of columns per row
   */
  private int cols = 0;

  /**
   * Set only when options are given and BIDIoption.isBIDISystem() is true, which is the same
   * condition under which it is used.
   */
  private converterBIDI convBIDI;

  /**
   * A byte representing the null character
   */
  private static final byte nullByte[] =
  {
    0x00
  };

  private static final byte[] wk1EOF =
  {
    0x01, 0x00, 0x00, 0x00
  };

  /**
   * postConversionProcessing overwrites bytes 14 to 17 of this header with the final column and
   * row counts.
   */
  private static final byte[] wk1Header =
  {
    0x00,
    0x00,
    0x02,
    0x00,
    0x04,
    0x04,
    0x06,
    0x00,
    0x08,
    0x00,
    0x00,
    0x00,
    0x00,
    0x00,
    0x00,
    0x00,
    0x00,
    0x00
  };

  /**
   * Creates a new WK1 converter
   * @param env            The hod environment
   */
  public WK1Converter(Environment env)
  {
    super(env);
  }

  /**
   * Enqueues the WK1 Header
   */
  protected void enqueueWK1Header() throws ConversionAbortedException
  {
    enqueue(new QueueElement(wk1Header, 0, wk1Header.length));
    Trace.log("WK1Converter", "enqueueWK1Header", "wrote header");
  }

  /**
   * Rewrites the WK1 header information, providing the correct row and column count.
   * @exception java.io.IOException   If I/O exception occurred
   */
  protected void postConversionProcessing(RandomAccessFile f) throws IOException
  {
    // Offset 14 is where the column and row count fields sit in wk1Header.
    f.seek(14);

    // Write the number of rows and columns
    byte[] hdr = new byte[4];

    // Turns the column count and the one-past-last row counter into the last column and row
    // indexes; e.g. 3 columns become 2.
    if (cols > 0)
      cols--;
    if (row > 0)
      row--;

    BinaryConverter.unsignedShortToByteArray(cols, hdr, 0);
    BinaryConverter.unsignedShortToByteArray(row, hdr, 2);
    Trace.log("WK1Converter", "postConversionProcessing", "Header Data", hdr, 0, 4);
    f.write(hdr);
  }

  /**
   * Creates the beginning portion of a numeric record on the file
   * @param rrow               The row  of the field
   * @param col                The column  of the field
   * @param dec                The number of decimal places
   */
  protected byte[] formatNumericDataHeader(long rrow, int col, int dec)
  {
    // 9 bytes for the header plus an 8-byte double gives 17 bytes. The length field holds 13, the
    // 5 bytes from offset 4 plus the 8-byte double.
    int lengthOfDataNum = 9; // only numbers are doubles in this converter
    byte[] data = new byte[lengthOfDataNum]; //reinitialized to the right size for every row

    data[0] = (byte)0x0e;
    data[1] = (byte)0x00;
    // The record length counts everything after this 4-byte opcode and length preface.
    BinaryConverter.shortToByteArray((short)13, data, 2);
    data[4] = (byte)dec;
    BinaryConverter.unsignedShortToByteArray(col, data, 5);
    BinaryConverter.unsignedShortToByteArray((int)rrow, data, 7);

    return data;
  }

  /**
   * Creates the beginning portion of a label record on the file
   * @param data               The string to be written in the field
   * @param rrow               The row  of the field
   * @param col                The column  of the field
   */
  protected byte[] formatCharacterDataHeader(String data, long rrow, int col)
  {
    // determine width of the string
    int width = data.getBytes().length;

    //before we do this, we need to know if we are truncating
    if (width > maxWidth)
    {
      fTruncationOccurred = true;
      width = maxWidth; // can only do 239 bytes in WK1
    }

    int lengthOfDataStr = 10;
    byte[] dataStr = new byte[lengthOfDataStr];

    // initial column info
    dataStr[0] = (byte)0x0f;
    dataStr[1] = (byte)0x00;

    // The length of the string record
    // including 6-byte cell/row/length preface
    // and the NULL at the end
    short strRecLength = (short)(6 + width + 1);
    BinaryConverter.shortToByteArray(strRecLength, dataStr, 2);

    dataStr[4] = (byte)0xff; // Cell prefix for left justified
    BinaryConverter.unsignedShortToByteArray(col, dataStr, 5);
    BinaryConverter.unsignedShortToByteArray((int)rrow, dataStr, 7);

    dataStr[9] = (byte)0x27; // we have the 'prefaced label' number instead of the 'centered label' 0x5e

    return dataStr;
  }

  /**
   * Do the conversion
   * @exception com.ibm.eNetwork.dba.util.RowLimitExceededException   If row limitation violated
   */
  public void doConvert() throws ConversionAbortedException, RowLimitExceededException, WidthLimitExceededException
  {
    // Reset to 1 here so the SQLException handler reports a sensible row if metadata access fails.
    row = 1;
    int col = 1; //keep track of where we are in alerts for a possible gap column

    try
    {
      // This does the byte array table conditions etc.
      startDocument(null);

      // do the conversion
      cols = metaData_.getColumnCount(); // number of columns in the result set

      //put row count at 1, because the 0 row is reserved for headings
      row	= 1;

      int dataBufferWidth = 0;
      int dataBufferSize = 0;
      ByteArrayOutputStream dataBuffer = null;

      if(options != null)
      {
        if(BIDIoption.isBIDISystem())
        {
          convBIDI = new converterBIDI(options, server);
        }
      }

      if (Trace.isTraceOn())
      {
        Trace.log("WK1Converter", "doConvert - Column count", Integer.toString(cols));
      }

      fTruncationOccurred = false;

      // Write the WK1 header data to an array and enqueue it
      enqueueWK1Header();

      // the sum of the column display sizes is the initial size of the byte buffer
	  for (int i = 1; i <= metaData_.getColumnCount(); i++)
	  {
		// Used only to size the buffer at the start; ByteArrayOutputStream grows as needed.
		int colWidth = metaData_.getColumnDisplaySize(i);
		dataBufferWidth += colWidth;
	  }

      // Write the colum names to the array
      dataBuffer = new ByteArrayOutputStream(dataBufferWidth);

      for (int i = 1; i <= metaData_.getColumnCount(); i++) // columns are 1 'starting indexed'
      {
		// write the header to the buffer
		String columnName = metaData_.getColumnName(i);
		// Column names go to row 0, and column indexes are 0-based in the file.
		byte[] dataStr = formatCharacterDataHeader(columnName, 0, (i - 1));
		dataBuffer.write(dataStr, 0, dataStr.length);

		// Ensure the width does not exceed 239 bytes
		byte[] strs = stringToByteArray(columnName);
		dataBufferSize = strs.length;
		int truncateApply = dataBufferSize;
		// Must apply the same 239 limit as formatCharacterDataHeader so the length field matches
		// the bytes written.
		if (dataBufferSize > maxWidth)
		  truncateApply = maxWidth;

		// write the column name
		dataBuffer.write(strs, 0, truncateApply);
		// Append a NULL char to terminate the string
		dataBuffer.write(nullByte, 0, nullByte.length);
	  }

	  // Write of column headers
      byte[] ary = dataBuffer.toByteArray();
      enqueue(new QueueElement(ary, 0, ary.length));

      // Return the Column header row to a size of 0
      dataBuffer.reset();

      //ok, get ready for the first data row
      row++;

      Thread c = Thread.currentThread();
      // Lowers the priority of the calling thread for the rest of its life; it is not restored
      // afterwards.
      c.setPriority(Math.max(Thread.MIN_PRIORITY, c.getPriority() - 1));

      // Here we loop through rows
      while (resultSet_.next())
      {
		// Loop through columns
        for (int colIndex = 0; colIndex < cols; colIndex++)
        {
		  col = colIndex; // col is used to keep track of where we are in alerts

		  int colType = metaData_.getColumnType(col + 1);

		  switch (colType)
		  {
			case Types.CHAR :
			case Types.LONGVARCHAR :
			case Types.VARCHAR :
			case Types.DATE :
			case Types.TIME :
			  String data_string = resultSet_.getString(col + 1);
			  // Null and empty strings write no cell, so the cell is left blank.
			  if (data_string != null && data_string.length() > 0)
			  {
				if(options != null)
				{
				  if(BIDIoption.isBIDISystem())
				  {
					data_string = new String(convBIDI.convert_LayoutH2P(data_string));
				  }
				}

				String strippedStr = null;

				// leading blanks are kept, only trailing blanks are removed
				if(Character.isSpaceChar(data_string.charAt(0)))
				{
				  int i = data_string.length()-1;
				  while(i>=0 && Character.isSpaceChar(data_string.charAt(i)))
				  { i--;	}
				  strippedStr = data_string.substring(0,i+1);
				}
				else
				{
				  strippedStr = data_string.trim();
				}

				// Prepare the current column data
				//Write the data to the buffer
				byte[] dataStr = formatCharacterDataHeader(strippedStr, row - 1, col);
				dataBuffer.write(dataStr, 0, dataStr.length);

				byte[] strs = stringToByteArray(strippedStr);

				// Ensure the width does not exceed 239 bytes
				dataBufferSize = strs.length;
				int chars = dataBufferSize;
				if (dataBufferSize > maxWidth)
				  chars = maxWidth;

				// Write the string to the byte array
				dataBuffer.write(strs, 0, chars);

				// Append a NULL char to terminate the string
				dataBuffer.write(nullByte, 0, nullByte.length);

			  }
			  break;

			case Types.TINYINT :
			case Types.SMALLINT :
			case Types.INTEGER :
			case Types.BIGINT :
			case Types.FLOAT :
			case Types.REAL :
			case Types.DOUBLE :
			case Types.DECIMAL :
			case Types.NUMERIC :
			  // getDouble returns 0 for SQL NULL, so wasNull must be checked before the value is
			  // used; a NULL writes no cell.
			  double dv = resultSet_.getDouble(col + 1);

			  if (!resultSet_.wasNull())
			  {
				int scale = metaData_.getScale(col + 1);

				//Prepare the current column data
				byte[] dataStr = formatNumericDataHeader(row - 1, col, scale);

				//Write the data to the buffer
				dataBuffer.write(dataStr, 0, dataStr.length);

				byte[] doubleArray = new byte[8];
				BinaryConverter.doubleToByteArray(dv, doubleArray, 0);

				// Write the double data to the byte array
				dataBuffer.write(doubleArray, 0, doubleArray.length);
			  }
			  break;

			case Types.TIMESTAMP :
			  String dateString = resultSet_.getString(col + 1);
			  if (dateString != null)
			  {
				// e.g. "2001-02-03 04:05:06" becomes "2001-02-03-04.05.06".
				dateString = dateString.replace(' ', '-');
				dateString = dateString.replace(':', '.');
				// Prepare the current column data
				if(options != null)
				{
				  if(BIDIoption.isBIDISystem())
				  {
					dateString = new String(convBIDI.convert_LayoutH2P(dateString));
				  }
				}
				byte[] dataStr = formatCharacterDataHeader(dateString, row - 1, col);

				// Write the data to the buffer
				dataBuffer.write(dataStr, 0, dataStr.length);
				byte[] strs = stringToByteArray(dateString);
				// Not limited to 239 bytes like the other labels. This works because a timestamp
				// string is short.
				dataBuffer.write(strs, 0, strs.length);

				// Append a NULL char to terminate the string
				dataBuffer.write(nullByte, 0, nullByte.length);
			  }
			  break;

			default :
			  if (Trace.isTraceOn())
			  {
				Trace.log("WK1Converter", "doConvert - Invalid type found", Integer.toString(colType));
			  }
			  break;
		  }
		}

		byte[] colRowByteArray = dataBuffer.toByteArray();
		// Each row is enqueued on its own, tagged with its 0-based file row.
		QueueElement qe = new QueueElement(colRowByteArray, 0, colRowByteArray.length, row - 1);
		enqueue(qe);

		// Return the data row to a size of 0
		dataBuffer.reset();
		// At most 8192 rows are accepted: row 8192 is the first data row 8191 in the file. The EOF
		// record and end calls are still written, so the output stays a complete file before the
		// exception is thrown.
		if (row >= maxRows)
		{
		  Trace.log("WK1Converter", "doConvert - maxRows exceeded", "Closing conversion - throw RowLimit exception");

		  // Write the EOF tag to the array
		  enqueue(new QueueElement(wk1EOF, 0, wk1EOF.length));

		  endDocument();
		  endConversion();
		  throw new RowLimitExceededException(env.getMessage("dba", "TOO_MANY_ROWS"));
		}

		//go for the next row!
		row++;
      }

      // It's time to write the EOF tag
      dataBuffer.close();
      // After the loop, row is one past the last data row. postConversionProcessing reduces it
      // again, so the header row count becomes the last row index.
      row--; // the counter is one past the last row written

      if (Trace.isTraceOn())
      {
        Trace.log("WK1Converter", "doConvert - Conversion completed, rows=", Integer.toString(row));
      }

      // Write out the EOF
      enqueue(new QueueElement(wk1EOF, 0, wk1EOF.length));

      endDocument();
      endConversion();

      // Width truncation is reported only after the whole file has been written, so the output is
      // still complete.
      if (fTruncationOccurred)
      {
		Trace.log("WK1Converter", "doConvert - Column truncation occurred", "Throw WidthLimit exception");
		throw new WidthLimitExceededException(env.getMessage("dba", "WIDTH_EXCEEDED"));
      }

    }
    catch (SQLException sqle)
    {
      Trace.logError("WK1Converter", "doConvert", sqle);
      Trace.log("WK1Converter", "doConvert - SQLException caught", new StringBuffer().append( "SQLException at row: " ).append(Integer.toString(row)).append(" column: ").append(Integer.toString(col)).toString());
      ConversionError e = new ConversionError();
      e.setError(2);
      e.setRow(row);
      e.setColumn(col);
      e.setSQLException(sqle);

      listener_.unrecoverableConversionError(e);
      // The listener is told before abort is called; this exception is not rethrown.
      abort();
    }
    catch (IOException ioe)
    {
      Trace.logError("BIFFConverter", "doConvert", ioe);
    }
  }

}
