/*
 * Converts a WK1-format spreadsheet, read through a RandomAccessFile, into rows of SQL literal
 * text that go to the base reader's queue, one element per table row. doRead checks the
 * beginning-of-file and range records, then matches the first sheet row of label cells against the
 * column names in metaData_. After that it walks the cell records in file order. The fields
 * nextRow and nextColumn hold the position the next output column expects. When a cell lies
 * further ahead, setPendingNullColumns counts the skipped cells, the column loop writes a null for
 * each, and then the cell is read again; setNextRowAndColumn advances the expected position.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.io.RandomAccessFile;
import java.sql.DatabaseMetaData;
import java.sql.Types;

public class WK1Reader extends DataFileReader {
    /**
     * Length of the current record body, taken from the last 4-byte header read; it is used both
     * to read the body and to seek back over header plus body.
     */
    private int recLen;
    /**
     * Type of the current record; once it becomes WK1EOF no further header is read in doRead, so
     * every later column falls into the end-of-file branch.
     */
    private int recTyp;
    /**
     * Value from the beginning-of-file record; only 1028 and 1030 pass the check, and 1030 also
     * makes doRead skip ahead to the first label record.
     */
    private int decValue;

    // WK1 (or WKS) record type constants 
    private static final int WK1MAXLEN = 300; 
    private static final byte WK1BOF = 0x00; // beginning of file record
    private static final byte WK1EOF = 0x01; // end of file record
    private static final byte WK1RANGE = 0x06; // active range record, holds the last row and column
    private static final byte WK1LABEL = 0x0F; // label cell, holds a string
    private static final byte WK1NUMBER = 0x0E; // number cell, holds a floating-point value
    private static final byte WK1INTEGER = 0x0D; // integer cell, holds a short value
    private static final byte WK1BLANKCELL = 0x0C; // for maintaining file format, no data stored

    /**
     * Created only when options is non-null and BIDIoption.isBIDISystem() is true, which is the
     * same condition under which the label branches call it.
     */
    private converterBIDI convBIDI;

    /**
     * Index of the last table row from the range record; row 0 holds the column names, so data
     * rows run from 1 to numRows.
     */
    int numRows;
    /**
     * Index of the last column, so the sheet has numColumns + 1 columns; for example 2 means three
     * columns.
     */
    int numColumns;
    /**
     * Row and column the next output cell must come from; setNextRowAndColumn moves them in
     * row-major order.
     */
    int nextRow;
    int nextColumn;
    /**
     * Number of cells still to be written as nulls before another record is consumed;
     * setPendingNullColumns raises it and the column loop counts it down.
     */
    int pendingNullColumns;


    public WK1Reader( Environment inEnv) {
        super( inEnv);
    }

    /**
     * Reads and converts WK1 files.
     */
    public void doRead()  throws ReaderAbortedException
       {
        // Row number passed to startRow, rowProcessed and error messages; it starts at 1, and
        // after the loop it is one past the last row enqueued.
        long rowCount = 1;
        // Zero-based column of the last cell matched; it is used only to locate a failure in the
        // message built by the generic catch.
        int columnDebug = 1;

        try
           {
            startDocument( null);

            int columnCount = metaData_.getColumnCount();

            if (Trace.isTraceOn()) {
                Trace.log( "WK1Reader", "doRead - Column count", Integer.toString( columnCount));
            }

            rowCount = 1;
            int columnLoop = 0;

            // in_ must be a RandomAccessFile, because the cast fails otherwise and the seeks below
            // need random access.
            RandomAccessFile wk1file = ( RandomAccessFile) in_;

            // Initialize bidi converter and data buffer variables
            if( options != null && BIDIoption.isBIDISystem()) {
	       		convBIDI = new converterBIDI( options, server);
            }

            // Every record starts with a 4-byte header: an unsigned short type at offset 0 and an
            // unsigned short body length at offset 2.
            byte BUFF[] = new byte[4];
            boolean isEOF = false;
            // Bodies are read into this fixed buffer, so a recLen above WK1MAXLEN makes the read
            // throw, and the generic catch reports that.
            byte WK1RECORD[] = new byte[WK1MAXLEN];

            int currentFormat = 1;
            int previousFormat = 0;

            // The first record must be the beginning-of-file record; its body starts with the
            // value kept in decValue.
            wk1file.read( BUFF);
            recTyp = BinaryConverter.byteArrayToUnsignedShort( BUFF, 0);
            recLen = BinaryConverter.byteArrayToUnsignedShort( BUFF, 2);
            wk1file.read( WK1RECORD, 0, recLen);
            if( recTyp == WK1BOF )
               {
                decValue = BinaryConverter.byteArrayToUnsignedShort( WK1RECORD, 0);
                if( decValue != 1028 && decValue != 1030 )
                   {
                    issueUnrecoverableError( env.getMessage( "dba", "FILE_TYPE_NOT_SUPPORTED"));
                    if (Trace.isTraceOn()) {
                        Trace.log( "WK1Reader", "doConvert - Exception caught", "Incorrect File Type");
                    }
                    abort();
                   }
               }
            else
               {
                issueUnrecoverableError( env.getMessage( "dba", "FILE_TYPE_NOT_SUPPORTED"));
                if (Trace.isTraceOn()) {
                    Trace.log( "WK1Reader", "doConvert - Exception caught", "Incorrect File Type");
                }
                abort();
               }

            // The second record must be the range record: its body has the last column index at
            // offset 4 and the last row index at offset 6.
            wk1file.read( BUFF);
            recTyp = BinaryConverter.byteArrayToUnsignedShort( BUFF, 0);
            recLen = BinaryConverter.byteArrayToUnsignedShort( BUFF, 2);
            wk1file.read( WK1RECORD, 0, recLen);
            if( recTyp == WK1RANGE ) // get number of rows and columns inside the file
                {
                 numRows = BinaryConverter.byteArrayToUnsignedShort( WK1RECORD, 6);
                 numColumns = BinaryConverter.byteArrayToUnsignedShort( WK1RECORD, 4);
                }
            else
                {
                 issueUnrecoverableError( env.getMessage( "dba", "FILE_TYPE_NOT_SUPPORTED"));
                 if (Trace.isTraceOn()) {
                     Trace.log( "WK1Reader", "doConvert - Exception caught", "Incorrect File Type");
                 }
                 abort();
                }

            // The metadata must describe exactly numColumns + 1 columns; with numColumns 2, a
            // table of three columns passes and one of four fails.
            if( columnCount - 1 != numColumns) // numColumns is the index of the last column
                {
                 issueUnrecoverableError( env.getMessage( "dba", "COLUMN_NUMBER_MISMATCH"));
                 if (Trace.isTraceOn()) {
                     Trace.log( "WK1Reader", "doConvert - Exception caught", "Column Number Mismatch");
                 }
                 abort();
                }

/*
The following statement segment skips the remaining records until the first label record,
so that the read point of the file is positioned to pick up the column names stored next.
*/
            if( decValue == 1030 )
                {
                 // The loop also ends when a header or body read comes back short, and recTyp is then
                 // checked again below, so a file with no label stops the read instead of looping.
                 while ( recTyp != WK1LABEL )
                 {
                  if (wk1file.read( BUFF) != BUFF.length)
                     // means you've reached the EOF without finding a label record
                     break;
                  recTyp = BinaryConverter.byteArrayToUnsignedShort( BUFF, 0);
                  recLen = BinaryConverter.byteArrayToUnsignedShort( BUFF, 2);
                  if (wk1file.read( WK1RECORD, 0, recLen) != recLen)
                     // means you've reached the EOF without finding a label record
                     break;
                 }

/*
Do not read the next WK1 record here because it has already been read in the above while-loop
when checking for the label record; just rewind the pointer to the start of that record.
*/
                 if( recTyp == WK1LABEL )
                    wk1file.seek( wk1file.getFilePointer() - (recLen + 4));
                 else
                    {
                     issueUnrecoverableError( env.getMessage( "dba", "FILE_TYPE_NOT_SUPPORTED"));
                     if (Trace.isTraceOn()) {
                         Trace.log( "WK1Reader", "doConvert - Exception caught", "Incorrect File Type");
                     }
                     abort();
                    }
                }

// Reading and comparing column names inside of WK1 file with column names in formatContext
            for (int i = 0; i < numColumns+1; i++){
              // Each of the next numColumns + 1 records is taken as a label. Its text starts at
              // offset 6, and the last body byte is a terminating zero, so a 10-byte body yields a
              // 3-character name.
              wk1file.read( BUFF);
              recTyp = BinaryConverter.byteArrayToUnsignedShort( BUFF, 0);
              recLen = BinaryConverter.byteArrayToUnsignedShort( BUFF, 2);
              wk1file.read(WK1RECORD,0,recLen);
              int wk1col = BinaryConverter.byteArrayToUnsignedShort(WK1RECORD,1);
              int wk1row = BinaryConverter.byteArrayToUnsignedShort(WK1RECORD,3);
              // Names are compared ignoring case, and file column i is matched with metadata
              // column i + 1 because JDBC columns count from 1.
              if (!metaData_.getColumnName(i+1).equalsIgnoreCase( new String( WK1RECORD, 6, recLen - 6 - 1 ))) {
                 issueUnrecoverableError( env.getMessage( "dba", "COLUMN_NAME_MISMATCH"));
                 if (Trace.isTraceOn()) {
                     Trace.log( "WK1Reader", "doConvert - Exception caught", "Column Name Mismatch");
                 }
                 abort();
              }
            }

            // Data starts at row 1, column 0, right after the header row of labels.
            nextRow = 1;
            nextColumn = 0;
            pendingNullColumns = 0;
            // Position of the last cell record read; the trailing-blank skip and the end-of-file
            // branch compare it with the last table cell.
            int dataFileRow = 1;
            int dataFileColIndex = 0;

/*
Table row loop begins here
*/
            while (!isEOF)
               {
                // Holds one table row: column values separated by "\n", with no separator after
                // the last column.
                StringBuffer dataRow = new StringBuffer();
                startRow( rowCount);
/*
Table column loop begins here
*/
                for (columnLoop = 0; columnLoop < columnCount; columnLoop++)
                    {

// handle NULL case before getting more data
                    if (pendingNullColumns > 0)
                       {
                        // A skipped cell becomes a one-space string for a non-nullable VARCHAR or
                        // LONGVARCHAR column, and NULL for every other column.
                        if ((metaData_.getColumnType(columnLoop + 1) == Types.VARCHAR || metaData_.getColumnType(columnLoop + 1) == Types.LONGVARCHAR) &&
                            metaData_.isNullable(columnLoop + 1) == DatabaseMetaData.columnNoNulls )
                           {
                            dataRow.append("'");
                            dataRow.append(" ");
                            dataRow.append("'"); // 1-character string for not null
                           }
                        else
                            dataRow.append("NULL");

                        if (columnLoop < columnCount - 1)
                            dataRow.append( "\n");

                        pendingNullColumns--;
                        // continue leaves the file untouched, so the record that caused the gap is
                        // read again once the pending nulls are written.
                        continue;
                       }

                    if (recTyp != WK1EOF) // read the next record header unless the end of file record is current
                    {
                       wk1file.read(BUFF);
                       recTyp = BinaryConverter.byteArrayToUnsignedShort(BUFF,0);
                       recLen = BinaryConverter.byteArrayToUnsignedShort(BUFF,2);
                    }

// at the last cell, skip the trailing blank cell records
                     if (( dataFileRow ) == numRows && ( dataFileColIndex ) == numColumns) {
                        if (recTyp == WK1BLANKCELL) {
                           wk1file.read(WK1RECORD,0,recLen);

                           // Reads headers until the type is not a blank cell and leaves that
                           // record's body unread for the read below; the loop also stops when a
                           // body read comes back short.
                           do {
                               if (recTyp != WK1BLANKCELL)
                                 break;

                               wk1file.read(BUFF);
                               recTyp = BinaryConverter.byteArrayToUnsignedShort(BUFF,0);
                               recLen = BinaryConverter.byteArrayToUnsignedShort(BUFF,2);
                           } while ( wk1file.read(WK1RECORD,0,recLen) == recLen);

                        }
                      }
// Record Type not WK1EOF, meaning valid data record.
                    if (recTyp != WK1EOF)
                       {
                        // Body of a data cell; the column index is an unsigned short at offset 1
                        // and the row index one at offset 3.
                        wk1file.read(WK1RECORD,0,recLen);

// obtain the position of the cell in the WK1 table
                        int wk1col = BinaryConverter.byteArrayToUnsignedShort(WK1RECORD,1);
                        int wk1row = BinaryConverter.byteArrayToUnsignedShort(WK1RECORD,3);
                        // Recorded before the position check, so the end-of-file branch knows the
                        // last cell read even when this record is put back and read again later.
                        dataFileColIndex = wk1col;
                        dataFileRow = wk1row;

                        // The cell is used only when it sits exactly at the expected position;
                        // otherwise the else branch treats the cells before it as missing.
                        if ( nextRow == wk1row && nextColumn == wk1col ) // proper column will be picked-up from the
                           {                                             //   for-loop
                            columnDebug = columnLoop;
                            int formatContextType = metaData_.getColumnType(columnLoop + 1);
                            switch (recTyp)
                               {
                                // A blank cell at the expected position writes NULL whatever the
                                // column type.
                                case WK1BLANKCELL: // no data, just meant to format the file.
                                    dataRow.append( "NULL");
                                    setNextRowAndColumn();
                                    break;

// integer and floating-point cells
                                case WK1INTEGER:
                                case WK1NUMBER:
                                    switch ( formatContextType)
                                       {
// all numeric type cases listed here
                                        case Types.BIGINT:
                                        case Types.INTEGER:
                                        case Types.NUMERIC:
                                        case Types.DECIMAL:
                                        case Types.SMALLINT:
                                        case Types.TINYINT:
                                        case Types.REAL:
                                        case Types.FLOAT:
                                        case Types.DOUBLE:
                                            if( recTyp == WK1NUMBER) // Float
                                               {
                                                // A floating-point cell holds a double starting at
                                                // offset 5 of the body; an integer cell holds a
                                                // short at the same offset.
                                                double numberValue = BinaryConverter.byteArrayToDouble(WK1RECORD,5);
                                                dataRow.append( numberValue);
                                                if (Trace.isTraceOn())
                                                    Trace.log( "WK1Reader", "doConvert - Column Data", numberValue + "");
                                               }
                                            else // WK1INTEGER 
                                               {
                                                short shortValue = BinaryConverter.byteArrayToShort(WK1RECORD,5);
                                                dataRow.append( shortValue);
                                                if (Trace.isTraceOn())
                                                    Trace.log( "WK1Reader", "doConvert - Column Data", shortValue + "");
                                                }
                                            setNextRowAndColumn();
                                            break;

                                            default:
                                            // A numeric cell in a column of non-numeric SQL type
                                            // stops the conversion with DATATYPE_MISMATCH.
                                            issueUnrecoverableError(env.getMessage( "dba", "DATATYPE_MISMATCH"));
                                            if (Trace.isTraceOn()) // for debug checking
                                                Trace.log( "WK1Reader", "doConvert - Exception caught", "Data Type Mismatch");
                                            abort();
                                            break;
                                       }
                                    break;

// label cells
                                case WK1LABEL:
                                   switch (formatContextType)
                                      {
                                       case Types.BINARY:
                                       case Types.VARBINARY:
                                       case Types.LONGVARBINARY:
                                           // For binary columns the label text is written inside
                                           // X'...'. findAndAddSingleQuote runs before the BIDI
                                           // conversion.
                                           if ( recLen > 0 )
                                              {
                                               // the string starts at offset 6 of WK1RECORD and ends
                                               //   with a terminating zero byte (thus the '- 1').
                                               String teststring = DataFileReader.findAndAddSingleQuote( new String( WK1RECORD , 6, recLen - 6 - 1));
                                               dataRow.append( "X");
                                               dataRow.append( "'");
                                               if( options != null && BIDIoption.isBIDISystem())
                                                 {
                                                  teststring = new String( convBIDI.convert_LayoutP2H( teststring));
                                                 }
                                               dataRow.append( teststring);
                                               dataRow.append( "'");
                                               if (Trace.isTraceOn())
                                                   Trace.log( "WK1Reader", "doConvert - Column Data", teststring);
                                              }
                                            else
                                              {
                                               // A label with an empty body gives NULL in a binary
                                               // column.
                                               dataRow.append("NULL");
                                       	       if (Trace.isTraceOn())
                                                   Trace.log( "WK1Reader", "doConvert - Column Data", "NULL");
                                              }
                                            setNextRowAndColumn();
                                            break;

                                        case Types.CHAR:
                                        case Types.VARCHAR:
                                        case Types.LONGVARCHAR:
                                        case Types.DATE:
                                        case Types.TIME:
                                        case Types.TIMESTAMP:

                                           // For character, date and time columns the label is
                                           // written as a quoted string; with BIDI active, the
                                           // text passes through convBIDI after
                                           // findAndAddSingleQuote.
                                           if ( recLen > 0 )
                                              {
                                               // the string starts at offset 6 of WK1RECORD and ends
                                               //   with a terminating zero byte (thus the '- 1').
                                               dataRow.append( "'");

				if(options != null && BIDIoption.isBIDISystem())
				{
					String str = DataFileReader.findAndAddSingleQuote( new String(WK1RECORD,6,recLen - 6 - 1));
					String teststring = new String(convBIDI.convert_LayoutP2H(str));
					dataRow.append(teststring);
				}
				else
                                               dataRow.append( DataFileReader.findAndAddSingleQuote(new String(WK1RECORD,6,recLen - 6 - 1)));
                                               dataRow.append( "'");
                                              }
                                            else
                                              {
                                               dataRow.append("'");
                                                   // 1-character string for an empty label
                                               dataRow.append(" ");
                                               dataRow.append("'");
                                              }

                                            setNextRowAndColumn();
                                            break;

                                        default:
                                            issueUnrecoverableError( env.getMessage( "dba", "DATATYPE_MISMATCH"));
                                            if (Trace.isTraceOn())
                                                Trace.log( "WK1Reader", "doConvert - Exception caught", "Data Type Mismatch");
                                            abort();
                                      }
                                    break;

                                // Any other record type at the expected position stops the
                                // conversion with DATATYPE_MISMATCH.
                                default:
                                    if (Trace.isTraceOn())
                                        Trace.log( "WK1Reader", "doConvert - Exception caught", "Data Type Mismatch");
                                    issueUnrecoverableError( env.getMessage( "dba", "DATATYPE_MISMATCH"));
                                    abort();
                               }// end switch

                            // The separator follows every column but the last, the same rule the
                            // null paths use.
                            if (columnLoop < columnCount - 1)
                                dataRow.append("\n");
                           } // end if
                        else // need move the record file point back
                           { // need to move the output data column pointer
                            // Decrementing columnLoop makes the for loop repeat this column, and
                            // seeking back recLen + 4 bytes brings the same record up again after
                            // the nulls. Example: numColumns 2, expected (1,1), cell at (2,0);
                            // setPendingNullColumns adds 2, columns 1 and 2 of row 1 get nulls,
                            // and the cell then fills column 0 of row 2.
                            columnLoop--;
                            wk1file.seek(wk1file.getFilePointer() - (recLen + 4));
                            setPendingNullColumns(wk1row,wk1col);
                           }
                       }

                    else {  // Record Type == WK1EOF
                        // The final table cell has already been read, so nothing has been written
                        // to the row just started; that row is not enqueued and the loop ends.
                        if (dataFileRow == numRows && dataFileColIndex == numColumns) {
                           isEOF = true;
                           break;
                        }
                        // The file ended before the last table cell. The expected position
                        // restarts from the last cell read, and the data-file position moves to
                        // the table end, so the next end record seen ends the loop.
                        nextRow = dataFileRow;
                        nextColumn = dataFileColIndex;
                        dataFileRow = numRows;
                        dataFileColIndex = numColumns;

// need move the record file point back
                        wk1file.seek(wk1file.getFilePointer()-1);
                        // Counts every cell after the last one read, up to (numRows, numColumns).
                        // With numRows 3, numColumns 2 and the last cell at (3,0), it counts two;
                        // the first is written just below for the current column and taken off by
                        // the decrement.
                        setPendingNullColumns(numRows, numColumns);

// fill the current column and the missing cells up to the end of the table with nulls
                        if ((metaData_.getColumnType(columnLoop + 1) == Types.VARCHAR || metaData_.getColumnType(columnLoop + 1) == Types.LONGVARCHAR) &&
                            metaData_.isNullable(columnLoop + 1) == DatabaseMetaData.columnNoNulls )
                           {
                            dataRow.append("'");
                            dataRow.append(" ");
                            dataRow.append("'");
                           }
                        else
                            dataRow.append("NULL");

                        if (columnLoop < columnCount - 1)
                            dataRow.append( "\n");

                        pendingNullColumns--;
                     }
                }

                if (isEOF)
                   break;

                // Each completed row goes to the queue as one element, and rowProcessed then
                // reports that row.
                QueueElement qe = new QueueElement( dataRow.toString());
                qe.setType( 8);
                enqueue( qe);
                rowProcessed( rowCount);
                rowCount++;
            }

            if (Trace.isTraceOn())
                Trace.log( "WK1Reader", "doRead - Reading completed, rows=", Long.toString( rowCount));

            endDocument();
            this.endConversion();
           }
        catch (ReaderAbortedException rae)
           {
            // Rethrown unchanged so that an abort is not reported a second time by the generic
            // handler below.
            throw rae;
           }
        catch (Exception e)
           {
            if (Trace.isTraceOn())
                Trace.logError( "WK1Reader", "doRead", e);
            // The message carries the current row count and the zero-based columnDebug.
            String msg = new String("Exception at row: ").concat( Long.toString( rowCount)).concat(" column: ").concat(Integer.toString(columnDebug)).concat(" " + e.getMessage());


            if (Trace.isTraceOn())
                Trace.log( "WK1Reader", "doRead - Exception caught", msg);
            issueUnrecoverableError( rowCount, columnDebug, env.getMessage("dba", msg));

            abort();
           }
       }

    /**
     * Adds to pendingNullColumns the cells between the expected position and (wk1row, wk1col), not
     * counting the target cell, and moves nextRow and nextColumn up to it. The first loop moves
     * through whole rows and lands on column 0 of the target row; the second moves along that row.
     */
    private void setPendingNullColumns(int wk1row, int wk1col) {

// count the cells missing before the given position as null columns
      if (nextRow < wk1row) {
          while (nextRow < wk1row) {
               pendingNullColumns++;
               setNextRowAndColumn();
              }
       }

      if (nextColumn < wk1col) {
          while (nextColumn < wk1col) {
               pendingNullColumns++;
               setNextRowAndColumn();
              }
      }
    }

    /**
     * Advances the expected position in row-major order: past column numColumns it goes to column
     * 0 of the next row, except on row numRows, where it stays put. With numColumns 2, (1,2)
     * becomes (2,0) and (1,0) becomes (1,1).
     */
    private void setNextRowAndColumn(){
        if ( nextColumn >= numColumns) {
           if (nextRow < numRows) {
               nextRow++;
               nextColumn = 0;
           }
        }
        else
            nextColumn++;
    }
}
