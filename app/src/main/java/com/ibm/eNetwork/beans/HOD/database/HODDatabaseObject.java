/*
 * Wraps a single JDBC connection, runs SQL through it and copies query results into string arrays
 * for table display. createConnection registers the driver and opens the connection. Each execute
 * goes through myExecute, which closes the previous statement, optionally converts quoted literals
 * for BIDI, and builds a scrollable statement only for the AS400 driver. For queries, execute
 * counts the rows, either by jumping to the last row or by reading through and re-running the
 * query, then fills title, titleWidth and data. The useOldTechniqueForResultSet flag is shared
 * between these steps and decides which counting path runs.
 */
package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.dba.BIDIoption;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.eNetwork.dba.util.converterBIDI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class HODDatabaseObject
{
  private String     url      = null;
  private String     driver   = null;
  private String     userid   = null;
  private String     password = null;
  private String[]   title;
  private String[]   titleWidth;
  private String[][] data;
  private Properties bidiProperties;
  private ResultSet  resultSet;
  private Statement statement;
  private Connection connection;
  private String queryStr;

  private static final String TYPE_SCROLL_INSENSITIVE = "TYPE_SCROLL_INSENSITIVE";
  private static final String CONCUR_READ_ONLY = "CONCUR_READ_ONLY";
  /**
   * Looked up reflectively when the class loads; if the lookup fails, 100 is kept as the fallback
   * value.
   */
  private static int typeScrollInsensitive = getJava2Constant(TYPE_SCROLL_INSENSITIVE);
  private static int concurReadOnly = getJava2Constant(CONCUR_READ_ONLY);
  private final String JDBC_AS400 = "com.ibm.as400.access.AS400JDBCDriver";
  /**
   * Never reset once true: myExecute sets it for any driver other than AS400, and execute sets it
   * when positioning or row counting throws.
   */
  boolean useOldTechniqueForResultSet = false; // assume we will be able to use Java 2

  public HODDatabaseObject()
  {
    super();
  }

  /**
   * Connects at once, so driver or login failures propagate out of the constructor.
   */
  public HODDatabaseObject(String url, String driver, String userid, String password) throws Exception
  {
    super();

    this.url      = url;
    this.driver   = driver;
    this.userid   = userid;
    this.password = password;

    createConnection();
  }

  /**
   * createConnection
   */
  public void createConnection() throws Exception
  {

    Trace.log("dba","createConnection()", "url - " + url + ", userid - " + userid);

    try
    {
      // Registers a new driver instance on every call, so repeated calls register again before
      // connecting.
      DriverManager.registerDriver( (Driver) Class.forName(driver).newInstance() );
      connection = DriverManager.getConnection(url, userid, password);
      DatabaseMetaData meta = connection.getMetaData();
		
      // The metadata is only logged; any failure reading it is ignored so the connection is still
      // kept.
      try
      {
        String productVersion = meta.getDatabaseProductVersion();
        int maxTableNameLength = meta.getMaxTableNameLength();
        int maxColumnNameLength  = meta.getMaxColumnNameLength();
        String productName = meta.getDatabaseProductName();

        Trace.log("dba","createConnection()", "productName - " + productName + ", productVersion - " + productVersion+ ", max table name length - " + maxTableNameLength + ", max column name length - " + maxColumnNameLength);

      }
      catch(Exception e)
      {
        // we do this block so that if the driver does not support this we can just fall through
      }
    }
    catch (Exception sqle)
    {
      // Rethrows the original exception unchanged to the caller.
      throw sqle;
    }
  }

  /**
   * execute
   */
  public ResultSet execute(String statement, int type) throws SQLException
  {

    // Defaults to a query timeout of 0, which JDBC treats as no limit, and at most 100 rows.
    return this.execute(statement, type, 0, 100 );

  }

  public Statement getStatement()
  {
    return statement;
  }

  /** The open connection, or null before createConnection and after closeConnection. */
  public Connection getConnection()
  {
    return connection;
  }
    /**
   * execute
   */
  public ResultSet execute(String statement, int type, int queryTimeout, int maxRows) throws SQLException
  {

    // Records the statement as given, before any BIDI conversion in myExecute, so getSql shows the
    // caller's text.
    queryStr = statement;
    ResultSet resultSet = myExecute(statement, type, queryTimeout, maxRows);

    // Only type 1 is treated as a query; any other type returns whatever myExecute produced,
    // possibly null, and leaves title, titleWidth and data untouched.
    if (type == 1) // query
    {
      ResultSetMetaData meta = resultSet.getMetaData();

      int cols = meta.getColumnCount();
      int rows = 0;
      String[] columnTypeName   = new String[cols];
      String[] columnLabel      = new String[cols];
      int[]    columnDisplaySize= new int[cols];

      String[] headerLabel  = new String[cols];
      int[]    headerSize   = new int[cols];

      //***********************************************************************

      if (!useOldTechniqueForResultSet)
      {
        try
        {
          // After last(), getRow gives the row count; data has one extra column for the counter,
          // e.g. 3 rows by 2 columns gives data[3][3]; beforeFirst then rewinds for the fill loop.
          setResultSetLast(resultSet);
          rows = getResultSetRowCnt(resultSet);
          data = new String[rows][cols + 1];
          setResultSetFirst(resultSet);

        }
        catch(Throwable t)
        {
          // Any failure switches to the counting path below and also sets the flag for all later
          // calls on this object.
          Trace.log("dba","execute()", "error thrown by setResultSetLast");
          useOldTechniqueForResultSet = true;

        }
      } // if not using old technique

      if (useOldTechniqueForResultSet)
      {
        // A forward-only result set is used up by counting and cannot be rewound, so the query is
        // run again to fill the array.
        int i = 0;

        while (resultSet.next())
          i++;
        rows = i;

        //-- allocate the data array

        data = new String[rows][cols + 1];

        // reexecute the statement
        resultSet = myExecute(statement, type, queryTimeout, maxRows);
        // Metadata must come from the new result set, because the first one was consumed by
        // counting.
        meta = resultSet.getMetaData();

      }
      //***********************************************************************

      title      = new String[cols + 1];
      titleWidth = new String[cols + 1];    
      // Column 0 holds the 1-based row counter, with a fixed width of 25.
      title[0]      = " "; // first one is just a line counter 1..n
      titleWidth[0] = "25";    

      // get the display width and title names
      for (int i = 1; i <= cols; i++)
      {
        // Uses the column label; the width is ten times the larger of label length and display
        // size, e.g. label NAME (4) with size 20 gives 200, and DESCRIPTION (11) with size 5 gives
        // 110.
        columnTypeName[i - 1] = meta.getColumnLabel(i);
        columnDisplaySize[i - 1] = meta.getColumnDisplaySize(i);

        headerLabel[i - 1]  = columnTypeName[i - 1]; // store name
        headerSize[i - 1]   = Math.max(headerLabel[i - 1].length(), columnDisplaySize[i - 1]);

        title[i]       = headerLabel[i - 1];
        titleWidth[i]  = String.valueOf(headerSize[i - 1] * 10);
      }

      //-- put the data into the array

      String dbcsTest = Locale.getDefault().getLanguage();	
      // Bounded by the counted rows; if the result set ends early, the break leaves the remaining
      // rows of data null.
      for (int i = 0; i < rows; i++)
      { 
        if (resultSet.next())
        {
          data[i][0] = String.valueOf(i + 1); // counter 1..n

          for (int inColumn = 1; inColumn <= cols; inColumn++)
          {
            // wasNull must be checked right after this getString, because it reports on the most
            // recent read.
            String value = resultSet.getString(inColumn);

            // check if result from jdbc driver is null, if so display <null>

            if (resultSet.wasNull())
              value = "<null>";

            // In a Japanese default locale, every U+2016 character in a value is replaced with
            // U+2225; null values have already been replaced by the placeholder text, so value is
            // not null here.
            if( dbcsTest.equals("ja") )
            {
              char[] temptemp = value.toCharArray();

              for (int count = 0; count < temptemp.length; count++)  
              {
                if( temptemp[count] == 0x2016 )	
                  temptemp[count] = (char)0x2225;
              }

              value = new String(temptemp);  

            }	
		
            data[i][inColumn] = value;
          } // for columns
        } // if result set
        else
        {
          break;
        }
      } // for rows

      // Rewinds the set so the caller starts before the first row, ignoring failure; on the
      // counting path the query is instead run once more to get an unread result set.
      if (!useOldTechniqueForResultSet)
      {
        try
        {
          setResultSetFirst(resultSet);

        }
        catch(Throwable t)
        {
        }
      }
      else
      {
        // reexecute the statement
        resultSet = myExecute(statement, type, queryTimeout, maxRows);
      } // if constants are supported

    } // select

    return resultSet;
  }

  /**
   * myExecute
   */
  private ResultSet myExecute(String sql, int type, int queryTimeout, int maxRows) throws SQLException
  {

    Trace.log("dba","myExecute()", "statement - " + sql + ", type - " + type);

    // Clears the field; execute keeps its own local result set, and only this field is closed by
    // closeConnection.
    resultSet = null;

    // Under JDBC, closing the previous statement also closes its result set, so a set returned by
    // an earlier execute is no longer usable after the next call.
    if (statement != null)
    {
      statement.close();
      statement = null;
    } // if executed

    // Conversion happens only on a BIDI system with properties set through setBIDIProperties.
    if(BIDIoption.isBIDISystem() && bidiProperties != null)
    {
      converterBIDI obj =  new converterBIDI(bidiProperties);

      if(obj != null)  // convert the quoted parts of the query
      {
        String convrtedStr = new String();
        // With delimiters returned, each quote is its own token and toggles containsFlag; for
        // WHERE A='abc', only abc lies between toggles and is converted, and the quotes are copied
        // through unchanged.
        StringTokenizer st =  new StringTokenizer(sql, "'", true);
        boolean containsFlag = false; 

        while(st.hasMoreTokens())
        {
          String str = st.nextToken();	
          if(str.equals("'"))
          {	
            // if reached the end quote then make containsFlag false
            if( containsFlag )
              containsFlag = false;
            else
              containsFlag = true;
          }	
          else
          {	
            // if not in quote then dont convert
            if( containsFlag )	    
              str =  obj.convert_LayoutP2H(new String(str)); 
          }  
          convrtedStr = convrtedStr.concat(str);		
        }
        sql = new String(convrtedStr);
      }  
    }	

    // Only the AS400 driver gets the scrollable, read-only statement; every other driver gets a
    // plain statement and forces the counting path.
    if (JDBC_AS400.equals(driver))
    {
      statement = createJava2Statement(connection, typeScrollInsensitive, concurReadOnly);
    }
    else
    {
      statement = connection.createStatement();
      useOldTechniqueForResultSet = true; // it isn't AS400; tell others not to try
    }

    try
    {
      // Timeout and row-limit failures are ignored, so drivers that reject them still run the
      // statement.
      statement.setQueryTimeout(queryTimeout);
    }
    catch (Exception e)
    {
      // do nothing 
    }
    
    try
    {
      statement.setMaxRows(maxRows);
    }
    catch (Exception e)
    {
      // do nothing 
    }
    
    if (type == 1) // query
    {
      resultSet = statement.executeQuery(sql);
    }
    else
    {
      // For non-queries, getResultSet returns null when the result is an update count.
      statement.execute(sql);
      resultSet = statement.getResultSet();
    } // query

    return resultSet;

  }

  /**
   * closeConnection
   */
  public  void closeConnection()
  {
    try
    {
      // Any SQLException from either close is swallowed.
      if (resultSet != null)
      {
        resultSet.close();
        resultSet = null;
      } // resultSet
      if (connection != null)
      {
        connection.close();
      } // if
    }
    catch (SQLException x)
    {
    }

    // Cleared even if close failed, so getConnection returns null afterwards.
    connection = null;
  }

  /**
   * getUrl
   */
  public String getUrl()
  {
    return this.url;
  }

  /**
   * getDriver
   */
  public String getDriver()
  {
    return this.driver;
  }

  /**
   * getUserid
   */
  public String getUserid()
  {
    return this.userid;
  }

  /**
   * getPassword
   */
  public String getPassword()
  {
    return this.password;
  }

  /**
   * setUrl
   */
  public void setUrl(String url)
  {
    this.url = url;
  }

  /**
   * setDriver
   */
  public void setDriver(String driver)
  {
    this.driver = driver;
  }

  /**
   * setUserid
   */
  public void setUserid(String userid)
  {
    this.userid = userid;
  }

  /**
   * setPassword
   */
  public void setPassword(String password)
  {
    this.password = password;
  }

  private static int getJava2Constant(String fieldName)
  {
    // Returned unchanged if the field cannot be found or read.
    int constant = 100;
    try
    {
      Class rs = Class.forName("java.sql.ResultSet");
      Field fld = rs.getField(fieldName);
      // The field is static, so no instance is passed.
      constant = fld.getInt(null);
    }
    catch (Throwable t)
    {
    }
    return constant;
  }

  private void setResultSetLast(ResultSet resultSet) throws Throwable
  {
    manipulateResultSet("last", resultSet);
  }

  private void setResultSetFirst(ResultSet resultSet) throws Throwable
  {
    // beforeFirst makes the next call to next() land on row 1.
    manipulateResultSet("beforeFirst", resultSet);
  }

  private void manipulateResultSet(String function, ResultSet resultSet)
                                throws Throwable
  {
    Class rs = Class.forName("java.sql.ResultSet");
    // A null parameter list selects the no-argument method; errors thrown inside the call arrive
    // wrapped and are caught as Throwable in execute.
    Method method = rs.getMethod(function, null);
    method.invoke(resultSet, null);
  }

  /**
   * After last(), getRow equals the row count; it is 0 for an empty set, since there is no current
   * row, and 0 on any reflection failure.
   */
  private int getResultSetRowCnt(ResultSet resultSet)
  {
    Integer row = new Integer(0);
    try
    {
      Class rs = Class.forName("java.sql.ResultSet");
      Method method = rs.getMethod("getRow", null);
      row = (Integer) method.invoke(resultSet, null);
    }
    catch (Throwable t)
    {
    }
    return row;
  }

  /**
   * Calls createStatement(int, int) by reflection; on any failure it falls back to a plain
   * createStatement, and returns null if that fails too. The parameters shadow the static fields
   * of the same name.
   */
  private Statement createJava2Statement(Connection jdbcConnection, int typeScrollInsensitive, int concurReadOnly)
  {
    Statement statement = null;
    try
    {
      Class conn = Class.forName("java.sql.Connection");
      Class partypes[] = new Class[2];
      partypes[0] = Integer.TYPE;
      partypes[1] = Integer.TYPE;

      Method meth = conn.getMethod("createStatement", partypes);
      Object arglist[] = new Object[2];
      arglist[0] = new Integer(typeScrollInsensitive);
      arglist[1] = new Integer(concurReadOnly);

      statement = (Statement) meth.invoke(jdbcConnection, arglist);

    }
    catch (Throwable t)
    {

      Trace.log("dba","createJava2Statement()", "error thrown by createJava2Statement");

      try
      {
        statement = jdbcConnection.createStatement();
      }
      // if we aren't able to create the statement then return a null
      catch(Throwable tt)
      {
      }
    }
    return statement;

  }

  /**
   * getTitle
   */
  public String[] getTitle()
  {
    // Returns the internal array itself, holding the last query's headers, or null before any
    // query.
    return this.title;
  }

  /**
   * getTitleWidth
   */
  public String[] getTitleWidth()
  {
    return this.titleWidth;
  }

  /**
   * getData
   */
  public String[][] getData()
  {
    // Rows of counter and string values from the last query; the same array is replaced on the
    // next query.
    return this.data;
  }

  /**
   * getSql
   */
  public String getSql()
  {
    return this.queryStr;
  }

 /**
  * setBIDIProperties
  */

  public void setBIDIProperties(Properties bp)
  {
    // Applies to every later myExecute call; passing null turns conversion off.
    bidiProperties = bp; 
  }
    

} // HODDatabaseObject.Class
