/*
 * Turns a JDBC result set into HTML table text, handed on through the inherited enqueue calls.
 * doConvert opens a document with a header, a table start and a heading row, then writes one table
 * row per record and one cell per column. Character columns are flagged to the cell tag and, on a
 * BIDI system with options set, converted first. When the table tag's maximum size is positive,
 * each full table closes its document with navigation tags and the next page starts a new
 * document. SQL failures are reported to the listener and abort the conversion.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;

import java.sql.SQLException;
import java.sql.Types;

public class HTMLConverter
  extends ResultSetToByteArrayConverter
{
                                  /*----------------------------*/
                                  /*         constants          */
                                  /*----------------------------*/

  private String         lineEnd = "\r\n";

                                  /*----------------------------*/
                                  /*          variables         */
                                  /*----------------------------*/

  private HTMLTableTag   htmlTable;
  
  private converterBIDI convBIDI;



  /**
   * Constructor
   *
   * @param env Environment class which contains all the enviroment information
   */
  public HTMLConverter(Environment env)
  {
    super(env);
  }

  /**
   * @see ResultSetToByteArrayConverter#doConvert
   */
  @Override
public void doConvert()
    throws ConversionAbortedException
  {

    // A table tag given through setTableTag before conversion is kept; otherwise a default one is
    // built from the environment.
    if( htmlTable == null )
    {
      htmlTable = new HTMLTableTag(env);
    }
    long rowNumber = 1;
    int columnNumber = 1;

    try{

      startDocument(null);
      int columns = metaData_.getColumnCount();
      enqueueOpenDocument();
      rowNumber = 1;
      // convBIDI exists only under this exact test, and the cell loop repeats the same test before
      // using it, so both conditions must change together.
      if ((options != null) && (BIDIoption.isBIDISystem())) {
      	convBIDI = new converterBIDI(options, server);
      }
      while( resultSet_.next() )
      {
        int tableLimit = htmlTable.getMaximumTableSize();
        // With a limit of 100, row 101 gives 101 % 100 == 1 and is over 1, so it starts the second
        // document. Row 1 is excluded because the first document is already open.
        if( tableLimit > 0 &&
            (rowNumber%(long)tableLimit) == 1 &&
            rowNumber > 1 ) // new document
        {
                endTable();
                // A closed page gets both next and previous navigation tags, while the final page
                // gets only a previous tag after the loop.
                enqueue(htmlTable.getNextDocumentTag() + "\t" + htmlTable.getPrevDocumentTag() + lineEnd);
                enqueueDocEnd();
                endDocument();
                htmlTable.nextPage();
                // The first document was started with a null path; later ones use the table tag's
                // path plus the name of the page just advanced to.
                startDocument(htmlTable.getDocumentPath() + htmlTable.getCurrentDoc());
                enqueueOpenDocument();
        }

        enqueue(htmlTable.getTableRowTag() + lineEnd);
        for( int k=0;k<columns;k++ )
        {
          switch( metaData_.getColumnType(k+1) )
          {
          case Types.CHAR:
          case Types.LONGVARCHAR:
          case Types.VARCHAR:
	        if ((options != null) && (BIDIoption.isBIDISystem())) {
		        String bidiStr = resultSet_.getString(k+1);
		        String logStr  = new String(convBIDI.convert_LayoutH2P(bidiStr));
		        enqueue(htmlTable.getCellTag(logStr, true) + lineEnd);
	        }
	        else {
		        enqueue(htmlTable.getCellTag(resultSet_.getString(k+1), true) + lineEnd);
	        }
            break;
          default:
            enqueue(htmlTable.getCellTag(resultSet_.getString(k+1), false) + lineEnd);
            break;
          }
        }
        // This two-argument enqueue also hands the base converter the number of the row just
        // completed.
        enqueue(htmlTable.getEndTableRowTag() + lineEnd,rowNumber);
        rowNumber++;
      }
      endTable();
      enqueue(htmlTable.getPrevDocumentTag() + lineEnd);

      enqueueDocEnd();

      endDocument();

      endConversion();

    }catch(SQLException e)
    {
      // The error carries code 2 and the number of the row being read when the failure occurred.
      Trace.logError(getClass().getName(),"doConvert",e);
      ConversionError ce = new ConversionError();
      ce.setError(2);
      ce.setRow(rowNumber);
      ce.setColumn(columnNumber);
      ce.setSQLException(e);
      listener_.unrecoverableConversionError(ce);
      abort();
    }

  }

  private void enqueueDocHeader()
    throws ConversionAbortedException
  {
    // A template supplies all the text before its tag; without one, only bare HTML and BODY
    // openings are written.
    if( htmlTable.getTemplate() != null )
    {
      enqueue(htmlTable.getTemplate().getDocHead());
    } else {
      enqueue( "<HTML>" + lineEnd );
      enqueue( "<BODY>" + lineEnd );
    }

  }

  private void enqueueDocEnd()
    throws ConversionAbortedException
  {
    if( htmlTable.getTemplate() != null )
    {
      enqueue(htmlTable.getTemplate().getDocEnd());
    }
    else
    {
      enqueue( "</BODY>" + lineEnd );
      enqueue( "</HTML>" + lineEnd );
    }
  }

  /**
   * gets the HTMLTableTag used by this converter.
   *
   * @return HTMLTableTag
   */
  public HTMLTableTag getTableTag()
  {
    return htmlTable;
  }

  /**
   * sets the HTMLTableTag for this object. To have affect, this must be set prior to
   * calling startConversion. after the conversion has been started, the
   * HTMLtableTag used has been initialized.
   *
   * @param theTableTag the HTMLTableTag used to construct the HTML table.
   */
  public void setTableTag(HTMLTableTag theTableTag)
  {
    htmlTable = theTableTag;
  }

  /**
   *
   * Writes the document header, the table start and the row of column headings.
   *
   */
  public void enqueueOpenDocument()
//     SQLException if unable to read tne metadata from the result set.
      throws ConversionAbortedException, SQLException
  {
    enqueueDocHeader();


    enqueue( lineEnd + "<!--" + env.getMessage("dba", "TABLE_START") + "-->" + lineEnd);
    int columns = metaData_.getColumnCount();
    // The column count is given to the table tag before the table tag and headings are requested
    // from it.
    htmlTable.setColumns(columns);

    enqueue(htmlTable.getTableTag() + lineEnd);

    String caption = htmlTable.getCaptionTag();
    // An empty caption writes nothing, not even a blank line.
    if( caption.length() > 0 )
    {
      enqueue( caption + lineEnd );
    }

    enqueue( htmlTable.getTableRowTag() + lineEnd); 

    for( int k=0;k<columns;k++ )
    {
      String title = "";
      // The column label is preferred; if reading it throws, the column name is used instead.
      try{
        title = metaData_.getColumnLabel(k+1);
      }
      catch(SQLException e)
      {
        title = metaData_.getColumnName(k+1);
      }
      enqueue(htmlTable.getColHeadingTag(title) + lineEnd);
    }

    enqueue(htmlTable.getEndTableRowTag() + lineEnd);

  }

  public void enqueueCloseDocument()
      throws ConversionAbortedException 
  {
    // Closes the table and the document markup but does not end the output document itself.
    endTable();

    enqueueDocEnd();
  }

  public void endTable()
    throws ConversionAbortedException
  {
    enqueue( htmlTable.getEndTableTag() + lineEnd);
    enqueue( "<!--" + env.getMessage("dba", "TABLE_END") + "-->" + lineEnd + lineEnd );
  }

}
