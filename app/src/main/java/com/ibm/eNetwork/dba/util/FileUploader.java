/*
 * Uploads rows from a data file into a database table, one SQL statement per row. upload() checks
 * that a result set and an input are set, takes the column list from the result set's metadata,
 * builds the fixed INSERT or UPDATE prefix, and starts a DataFileReader with an inner listener.
 * The reader calls back per row; the listener completes the statement with the row's values and
 * runs it through the SQLAssistPanel's database or, in NONGUI mode, through a connection opened
 * from the connection properties. Callbacks forward progress and errors to registered
 * ReaderEventListeners and return continue_, telling the reader whether to go on.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.DbaOptions;
import com.ibm.sqlassist.SQLAssistPanel;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class FileUploader implements Serializable {
   /**
    * Reader created anew by each upload() for the current file type; it drives all listener
    * callbacks.
    */
   private DataFileReader rdr;
   protected SQLAssistPanel resource_;
   /**
    * Input typed as Object and handed as is to the reader's setInputStream.
    */
   protected Object in_;
   /**
    * Supplies the target columns: their names, order, SQL types and display sizes are read from
    * its metadata, and the reader also receives it.
    */
   protected ResultSet rs_;
   /**
    * Passed to DataFileReader.getReader to pick the reader implementation; changed through
    * setFileType.
    */
   protected int type_ = 5;

   /**
    * True makes upload build UPDATE statements keyed on keyColumnNames; false builds INSERT
    * statements.
    */
   protected boolean bSQLUpdate = false;
   /**
    * Row number last reported by the reader through startRowProcessing or rowProcessed; carried in
    * every ReaderEvent.
    */
   protected long rows_ = 0;
   /**
    * Returned to the reader by every callback; a failed row statement sets it false, and a
    * recoverable reader error sets it from the user's answer.
    */
   protected boolean continue_ = true;
   /**
    * Registered ReaderEventListeners; transient, so it is null after deserialization until
    * addReaderEventListener recreates it.
    */
   protected transient Vector eventList = new Vector();
   /**
    * Owner of the message boxes and also passed to the reader; replaceable through setParentFrame.
    */
   protected JFrame parent_ = new JFrame();
   protected Environment env;

   /**
    * Statement prefix built once per upload, e.g. INSERT INTO T ( A , B ) VALUES or UPDATE T SET;
    * each row appends to it.
    */
   private String sqlStatement = null;
   /**
    * Inserted into the SQL text as given, with no quoting.
    */
   private String tableName = "";
   private int cols = 0;
   /**
    * Parallel to the result set columns: entry i is true when column i+1 matches a name in
    * keyColumnNames; only filled in update mode.
    */
   private boolean[] keyColumns = null;
   private String[] keyColumnNames = null;
   /**
    * Saved by upload so the row callbacks can read column names, types and sizes.
    */
   private ResultSetMetaData metaData;
   /**
    * Passed together with server to the reader's setDbaOptions.
    */
   private DbaOptions options = null;
   private String server = null;

   public static final int DEFAULT = 0; //FileUploader used from a GUI client
   public static final int NONGUI = 1; //FileUploader used without a GUI, with its own connection

   /**
    * Chooses how statements run and whether row SQL errors are shown in message boxes: DEFAULT
    * uses resource_, NONGUI uses nonguiConnection.
    */
   private int listenerMode = DEFAULT;
   /**
    * Opened by upload in NONGUI mode when connectionProp is set; if opening fails it keeps its
    * previous value, null at first.
    */
   private Connection nonguiConnection = null;
   /**
    * Keys read from connectionProp: driver class name, JDBC URL, user id and password.
    */
   public static final String cpUserid = "Userid";
   public static final String cpPassword = "Password";
   public static final String cpDriver = "Driver";
   public static final String cpUrl = "Url";
   private Properties connectionProp = null;

   

   /**
    * Each constructor leaves the sources it is not given null; upload throws NullPointerException
    * until both the result set and the input are set.
    */
   public FileUploader(Environment env) {
      in_ = null;
      rs_ = null;
      resource_ = null;
      this.env = env;
   }

   public FileUploader(Object in_, Environment env) {
      this.in_ = in_;
      rs_ = null;
      resource_ = null;
      this.env = env;
   }

   public FileUploader(ResultSet rs_, Environment env) {
      this.rs_ = rs_;
      in_ = null;
      resource_ = null;
      this.env = env;
   }

   public FileUploader(SQLAssistPanel resource_, ResultSet rs_,
         Environment env) {
      this.rs_ = rs_;
      in_ = null;
      this.resource_ = resource_;
      this.env = env;
   }

   public FileUploader(SQLAssistPanel resource_, Object in_, ResultSet rs_,
         Environment env) {
      this.rs_ = rs_;
      this.in_ = in_;
      this.resource_ = resource_;
      this.env = env;
   }

   /* listener mode specifies listener constructed from GUI or not */
   public void setListenerMode(int lstnrMode) {
      // Any value other than DEFAULT or NONGUI falls back to DEFAULT.
      if ((lstnrMode == DEFAULT) || (lstnrMode == NONGUI)) {
         listenerMode = lstnrMode;
      } else {
         listenerMode = DEFAULT;
      }
   }
   /**
    * Used only in NONGUI mode; without it upload opens no connection.
    */
   public void setConnectionProperties(Properties cp) {
      connectionProp = cp;
   }

   public synchronized void addReaderEventListener(ReaderEventListener rel) {
      // Recreates the list when deserialization left the transient field null.
      if (eventList == null)
         eventList = new Vector();
      eventList.addElement(rel);
   }

   public void upload() throws SQLException {

      //check valid input before we start upload
      if (rs_ == null) {
         // Both checks run before any metadata or connection work; each logs a stack trace and
         // throws with a localized message.
         Trace.logStackTrace(this.getClass().getName(),"upload","Result set null");
         throw new NullPointerException(env.getMessage("dba", "RESULT_SET_NULL"));
      }
      if (in_ == null) {
         Trace.logStackTrace(this.getClass().getName(),"upload","Input stream null");
         throw new NullPointerException(env.getMessage("dba", "INPUTSTREAM_NULL"));
      }
      
      //save metadata and number of columns in the class
      metaData = rs_.getMetaData();
      cols = metaData.getColumnCount();
      // A fresh flag array on each call; row values are matched to columns by position, so field
      // order in the file follows the result set's column order.
      keyColumns = new boolean[cols];

      //create the sql prefix only one time
      String listCols = "";

      //If called from nonGUI, then get the nonGUI connection.
      if ((listenerMode == NONGUI)&&(connectionProp != null)) {
         // The connection is opened before the column loop because quoteIdentifier reads
         // identifier rules from it in NONGUI mode. On failure the exception is only printed;
         // quoteIdentifier then takes the resource_ path and, if that fails too, leaves names
         // unquoted.
         try {
            // Loads the driver class named by cpDriver, instantiates it and registers it with
            // DriverManager before connecting.
            DriverManager.registerDriver((Driver) Class.forName(
                  connectionProp.getProperty(cpDriver)).newInstance());
            nonguiConnection = DriverManager.getConnection(connectionProp
                  .getProperty(cpUrl), 
                  connectionProp
                  .getProperty(cpUserid), 
                  connectionProp.getProperty(cpPassword));
         }catch (Exception e) {
            e.printStackTrace();
         }            
      }
      
      // Builds the quoted column list and, in update mode, flags key columns. Key names are
      // compared case-insensitively with the quoted name, so a column that needs quoting, e.g. My
      // Col quoted as "My Col", matches only a key name that includes the quotes.
      for (int i = 0; i < cols; i++) {
         //must quote column names if required
         String cname = quoteIdentifier(metaData.getColumnName(i + 1)); 
         if (bSQLUpdate) {
            keyColumns[i] = false;
            if (keyColumnNames != null && keyColumnNames.length > 0) {
               for (int j = 0; j < keyColumnNames.length; j++) {
                  if (cname.equalsIgnoreCase(keyColumnNames[j])) {
                     keyColumns[i] = true;
                     break;
                  }
               }
            }
         }
         // Separators go between names only, e.g. A , B , C for three columns.
         listCols = listCols + cname;
         if (i < cols - 1) {
            listCols = listCols + " , ";
         }
      }

      // UPDATE ends at SET because the listener appends the SET list and WHERE clause per row;
      // INSERT already carries the column list and needs only the values.
      if (bSQLUpdate) {
         sqlStatement = "UPDATE " + tableName + " SET ";
      } else {
         sqlStatement = "INSERT INTO " + tableName + " ( " + listCols
               + " ) VALUES ";
      }

      // Create the reader for the input file type
      rdr = DataFileReader.getReader(type_, env);
      // The reader gets its frame, result set, input and options before read starts it.
      rdr.setParentFrame(parent_);
      rdr.setResultSet(rs_);
      rdr.setInputStream(in_);
      rdr.setDbaOptions(options, server);

      // Add our listener so we get called back
      rdr.read(new FileUploaderListener());

   }
   
   /**
    * Stores the input, replacing any earlier one, then runs a full upload.
    */
   public void upload(InputStream in) throws SQLException {
      this.in_ = in;
      upload();
   }
   public void upload(Object in) throws SQLException {
      this.in_ = in;
      upload();
   }

   public int getFileType() {
      return type_;
   }

   public Object getInputStream() {
      return in_;
   }

   public ResultSet getResultSet() {
      return rs_;
   }

   /**
    * Row number from the latest startRowProcessing or rowProcessed callback, 0 before any.
    */
   public long getRowsProcessed() {
      return rows_;
   }

   public boolean isContinue() {
      return continue_;
   }

   public void setFileType(int i) {
      type_ = i;
   }

   /**
    * True selects UPDATE statements; set it before upload, which fixes the statement prefix.
    */
   public void setUploadSQLType(boolean sql) {
      bSQLUpdate = sql;
   }

   public void setContinue(boolean bFlag) {
      continue_ = bFlag;
   }

   public void setInputStream(InputStream in) {
      in_ = in;
   }

   public void setResultSet(ResultSet result) {
      rs_ = result;
   }

   public void setParentFrame(JFrame p) {
      parent_ = p;
   }

   public void setTableName(String name) {
      tableName = name;
   }

   /**
    * Key column names for UPDATE WHERE clauses; compared case-insensitively with the quoted column
    * names when upload runs.
    */
   public void setUpdateColumns(String []s) {
      keyColumnNames = s;
   }   

   public JFrame getParentFrame() {
      return parent_;
   }  

   /**
    * Stored only to be passed to the reader in upload.
    */
   public void setDbaOptions(DbaOptions o, String s) {
       options = o;
       server = s;
   }   


   /*
    * Internal class to handle callbacks from the reader and write data as it
    * gets it.
    */
   class FileUploaderListener implements ReaderListener {
      /**
       * One instance per upload; its callbacks read the uploader's metadata, key flags, statement
       * prefix and mode, and write rows_ and continue_.
       */
      public FileUploaderListener() {
      }

      /**
       * Completes the statement prefix with the row's values, placed into the SQL text unchanged,
       * and runs it. rowData holds one value per column separated by newlines; in update mode
       * StringTokenizer treats consecutive newlines as one separator, and fewer tokens than
       * columns leave the last entries null.
       */
      public boolean rowDataAvailable(String rowData) { //non BIDI
         String sql = "";
         try {
            if (bSQLUpdate) {
                
               String[] values = new String[cols];
               StringTokenizer sToken = new StringTokenizer(rowData, "\n");
               int index = 0;
               while (sToken.hasMoreTokens() && index < cols) {
                  values[index++] = sToken.nextToken();
               }
               
               StringBuffer where = new StringBuffer();
               StringBuffer setList = new StringBuffer();
               int keycount = 0;
               where.append(" WHERE ");
               for (int i = 0; i < cols; i++) {
                  String colName = quoteIdentifier(metaData.getColumnName(i + 1));
                  String temp = colName + " = " + values[i];
                  setList.append(temp);
                  if (keyColumns[i]) {
                     keycount++;
                     // A NULL key value becomes IS NULL because col = NULL matches no row in SQL.
                     if (values[i].equalsIgnoreCase("NULL")) {
                        where.append(colName + " IS NULL");
                     } else {
                        where.append(temp);
                     }
                     // AND goes after each matched key except the last, counted against the number
                     // of key names.
                     if (keycount < keyColumnNames.length) {
                        where.append(" AND ");
                     }
                  }
                  if (i < cols - 1) {
                     setList.append(" , ");
                  }
               }               
                  sql = sqlStatement + setList.toString() + where.toString();
               
               
            } else {
               String colVal = rowData.replace('\n', ',');
               sql = sqlStatement + " ( " + colVal + " ) ";
            }
            if (Trace.isTraceOn())
               Trace.log("FileUploader", "rowDataAvailable- SQL is :", sql);
            Trace.log("FileUploader", "rowDataAvailable", sql);

            //in NONGUI mode the query timeout and maxrows are 0
            if (listenerMode == NONGUI) {
               // NONGUI runs on its own connection with timeout 0 and max rows 0, which JDBC
               // treats as no limit.
               execute(sql, 0, 0);
            } else {
            // GUI mode uses the panel's database with its configured query timeout, then closes
            // that statement, ignoring any close failure.
            resource_.getQuery().getDatabase()
                  .execute(sql, resource_.getOptions().getQueryTimeout(), 0);
               try {
                  resource_.getQuery().getDatabase().closeStatement();
               } catch (Exception e) { 
               }
            }

         }
         catch (SQLException e) {
            // Any SQL failure stops the upload: GUI mode also shows the error in a message box and
            // the notebook status, and both modes return false to the reader.
            Trace.logError(this.getClass().getName(), "rowDataAvailable", e);
            if (listenerMode == DEFAULT) {
               MessageBox mb = new MessageBox(
                     parent_,
                     env.getMessage("dba", "NAME"), 
                     e.getMessage(), 
                     1,
                     true);
               AWTUtil.adjustSizeToTitle(mb);

               mb.show();
               resource_.getNotebook().setStatus(e.getMessage());
            }
            continue_ = false;
         } 
         return continue_;
      }
      
      /**
       * Execute the query that is passed in.  This is a special execute for NONGUI mode
       **/
      private java.sql.ResultSet execute(String sql, int rTimeout, int rLimit) throws SQLException {

          // Creates a statement per call; query timeout and max rows are set in their own try
          // blocks so an exception from either still lets the SQL run. The caller ignores the
          // returned result.
          java.sql.ResultSet rs =  null;
          Statement sts = nonguiConnection.createStatement();
           
          try{
              sts.setQueryTimeout(rTimeout);
          }catch (Exception e) {
          }
          try{
              sts.setMaxRows(rLimit);
          }catch (Exception e) {              
          }
          sts.execute(sql);
          rs = sts.getResultSet();
          sts.close();
          
          return rs;
      }

      /**
       * Builds the same statements as rowDataAvailable, but CHAR, VARCHAR and LONGVARCHAR values
       * are bound as parameters; other types still go into the SQL text as read. Values are split
       * on newlines into one entry per column.
       */
      public boolean rowDataAvailable_BIDI(String rowData)
            {

         // construct a parameterised query and insert
         // or update data

         String sql = "";
         try {            
            String temp;
            String[] values = new String[cols];
            StringTokenizer sToken = new StringTokenizer(rowData, "\n");
            int index = 0;
            while (sToken.hasMoreTokens() && index < cols) {
               values[index++] = sToken.nextToken();
            }
            if (bSQLUpdate) {
               StringBuffer where = new StringBuffer();
               StringBuffer setList = new StringBuffer();
               int keycount = 0;
               where.append(" WHERE ");
               for (int i = 0; i < cols; i++) {
                  String colName = quoteIdentifier(metaData.getColumnName(i + 1));
                  int type = metaData.getColumnType(i + 1);
                  // Character columns get a ? placeholder; the same text serves for the SET item
                  // and, for a key column, the WHERE test.
                  if (type == Types.CHAR || type == Types.VARCHAR
                        || type == Types.LONGVARCHAR) {
                     temp = colName + " = " + "?";
                  } else {
                     temp = colName + " = " + values[i];
                  }
                  setList.append(temp);

                  if (keyColumns[i]) {
                     keycount++;
                     // A NULL key gets IS NULL with no placeholder, so the WHERE binding loop
                     // below skips it.
                     if (values[i].equalsIgnoreCase("NULL")) {
                        where.append(colName + " IS NULL");
                     } else {
                        where.append(temp);
                     }
                     if (keycount < keyColumnNames.length)
                        where.append(" AND ");
                  }
                  if (i < cols - 1) {
                     setList.append(" , ");
                  }
               }
               sql = sqlStatement + setList.toString() + where.toString();
            } else {
               // Example: INT column A and VARCHAR column B with values 1 and 'x' give VALUES ( 1
               // , ? ).
               String colVal = "";
               for (int i = 0; i < cols; i++) {
                  int type = metaData.getColumnType(i + 1);
                  if (type == Types.CHAR || type == Types.VARCHAR
                        || type == Types.LONGVARCHAR) {
                     colVal = colVal + "?";
                  } else {
                     colVal = colVal + values[i];
                  }
                  if (i < cols - 1) {
                     colVal = colVal + " , ";
                  }
               }
               sql = sqlStatement + " ( " + colVal + " ) ";
            }

            if (Trace.isTraceOn())
               Trace.log("FileUploader", "rowDataAvailable- SQL is :", sql);

            Trace.log("FileUploader", "rowDataAvailable", sql);

            // The NONGUI connection is used only when it was opened; otherwise the panel's
            // connection prepares the statement.
            PreparedStatement pstmt = null;
            //Use the right connection
            if ((listenerMode == NONGUI)&&(nonguiConnection != null)) {
                pstmt = nonguiConnection.prepareStatement(sql);
            }
            else {
                pstmt = resource_.getQuery().getDatabase().getConnection()
                        .prepareStatement(sql);
            }
            // Parameters are numbered in column order over character columns only, first for the
            // SET or VALUES list.
            int colIndex = 1;
            for (int i = 0; i < cols; i++) {
               int type = metaData.getColumnType(i + 1);
               
               if (type == Types.CHAR || type == Types.VARCHAR
                     || type == Types.LONGVARCHAR) {
                  // The text NULL binds SQL NULL; other values lose their first and last
                  // characters and are cut to the column display size. Example: size 3 and 'abcde'
                  // (length 7): 3 < 5, so abc is bound; 'ab' (length 4) binds ab.
                  if (values[i].equalsIgnoreCase("NULL")) {
                     pstmt.setNull(colIndex, type);
                  } else if (metaData.getColumnDisplaySize(i + 1) < values[i]
                        .length() - 2) {
                     pstmt.setString(colIndex, values[i].substring(1,
                           values[i].length() - 1).substring(0,
                           metaData.getColumnDisplaySize(i + 1)));
                  } else {
                     pstmt.setString(colIndex, values[i].substring(1,
                           values[i].length() - 1));
                  }
                  colIndex += 1;
               }
            }
            // In update mode the WHERE placeholders follow in clause order, one per non-NULL
            // character key column, with the same stripping and truncation.
            if (bSQLUpdate) {
               for (int i = 0; i < cols; i++) {
                  int type = metaData.getColumnType(i + 1);
                  if (type == Types.CHAR || type == Types.VARCHAR
                        || type == Types.LONGVARCHAR) {
                     if (keyColumns[i]) {
                        if (!values[i].equalsIgnoreCase("NULL")) {
                           if (metaData.getColumnDisplaySize(i + 1) < values[i]
                                 .length() - 2) {
                              pstmt.setString(colIndex, values[i].substring(1,
                                    values[i].length() - 1).substring(0,
                                    metaData.getColumnDisplaySize(i + 1)));
                           } else {
                              pstmt.setString(colIndex, values[i].substring(1,
                                    values[i].length() - 1));
                           }
                           ++colIndex;
                        }
                     }
                  }
               }
            }
            pstmt.executeUpdate();
            try { // close the prepared statement
               if (pstmt != null) {
                  pstmt.close();
                  pstmt = null;
               }
            } catch (Exception e) {
            }
         }
         catch (SQLException e) {
            // Same stop handling as rowDataAvailable.
            Trace.logError(this.getClass().getName(), "rowDataAvailable", e);            
            if (listenerMode == DEFAULT) {
               MessageBox mb = new MessageBox(
                     parent_,
                     env.getMessage("dba", "NAME"), 
                     e.getMessage(), 
                     1,
                     true);
               AWTUtil.adjustSizeToTitle(mb);
               mb.show();
               resource_.getNotebook().setStatus(e.getMessage());
            }
            continue_ = false;
         } 
         return continue_;
      }

      /**
       * Called when a recoverable error occurs.
       */
      public boolean recoverableReaderError(ReaderError error) {
         // Listeners are told first, then the user decides: the message names the error's row and
         // column and adds the SQL exception text for error code 1, otherwise the reader's
         // message. Only action 3 from the box keeps the upload going.
         Vector clone;
         // make sure the list doesn't change while we measure it
         // and send the notification.
         synchronized (this) {
            clone = (Vector) eventList.clone();
         }
         // notify listeners that the reader client has received
         // a recoverable error
         ReaderEvent re = new ReaderEvent(this, rows_, error);
         for (int i = 0; i < clone.size(); i++) {
            ReaderEventListener rel = (ReaderEventListener) clone.elementAt(i);
            rel.recoverableReaderError(re);
         }
         String msg = env.getMessage("dba", "SQL_ERROR", Long.toString(error
               .getRow()), Integer.toString(error.getColumn()));
         if (error.getError() == 1) {
            Throwable except = error.getSQLException();
            // A code 1 error may carry no SQLException; a generic localized text is used then.
            if (except != null) {
               msg = msg + "\n\n" + except.getMessage();
            } else {
               msg = msg + "\n\n"
                     + env.getMessage("dba", "UNKNOWN_SQL_ERROR");
            }
         } else {
            msg = msg + "\n\n" + error.getErrorMessage();
         }
         MessageBox mb = new MessageBox(parent_,
               env.getMessage("dba", "NAME"), msg + "\n\n"
                     + env.getMessage("dba", "CONTINUE"), 6,
               true);
         AWTUtil.adjustSizeToTitle(mb);
         mb.show();
         if (mb.getAction() == 3)
            continue_ = true;
         else
            continue_ = false;

         
         return continue_;
      }

      /**
       * Called when a row has been processed 
       */
      public boolean rowProcessed(long row) {
         // save the current row
         rows_ = row;
         // rows_ now holds this row, so listeners and getRowsProcessed see it; returning continue_
         // passes on any stop set by the row's SQL.
         Vector clone;
         // make sure the list doesn't change while we measure it
         // and send the notification.
         synchronized (this) {
            clone = (Vector) eventList.clone();
         }
         // notify listeners that the reader client has received
         // a complete row of data
         ReaderEvent re = new ReaderEvent(this, rows_, null);
         for (int i = 0; i < clone.size(); i++) {
            ReaderEventListener rel = (ReaderEventListener) clone.elementAt(i);
            rel.rowProcessed(re);
         }
         return continue_;
      }

      /**
       * Called when an unrecoverable error occurs.
       */
      public void unrecoverableReaderError(ReaderError error) {
         // Nothing is returned, so the reader gets no continue flag; the message has the row and
         // column only for code 1, otherwise just the reader's text.
         Vector clone;
         // make sure the list doesn't change while we measure it
         // and send the notification.
         synchronized (this) {
            clone = (Vector) eventList.clone();
         }
         // notify listeners that the reader client has received
         // an unrecoverable error
         ReaderEvent re = new ReaderEvent(this, rows_, error);
         for (int i = 0; i < clone.size(); i++) {
            ReaderEventListener rel = (ReaderEventListener) clone.elementAt(i);
            rel.unrecoverableReaderError(re);
         }

         String msg;
         if (error.getError() == 1) {
            msg = env.getMessage("dba", "SQL_ERROR", Long.toString(error
                  .getRow()), Integer.toString(error.getColumn()));

            Throwable except = error.getSQLException();
            if (except != null) {
               msg = msg + "\n\n" + except.getMessage();
            } else {
               msg = msg + "\n\n"
                     + env.getMessage("dba", "UNKNOWN_SQL_ERROR");
            }
         } else {
            msg = error.getErrorMessage();
         }
         MessageBox mb = new MessageBox(parent_,
               env.getMessage("dba", "NAME"), msg,
               1, true);
         AWTUtil.adjustSizeToTitle(mb);
         mb.show();
      }

      /**
       * Called when a row has started processing
       */
      public boolean startRowProcessing(long row) {
         // save the current row
         rows_ = row;
         // Records the row about to start, so events sent until the next callback carry this row
         // number.
         Vector clone;
         // make sure the list doesn't change while we measure it
         // and send the notification.
         synchronized (this) {
            clone = (Vector) eventList.clone();
         }
         // notify listeners that processing of a row
         // has started
         ReaderEvent re = new ReaderEvent(this, rows_, null);
         for (int i = 0; i < clone.size(); i++) {
            ReaderEventListener rel = (ReaderEventListener) clone.elementAt(i);
            rel.startRowProcessing(re);
         }
         return continue_;
      }

      /**
       * Called when document processing has started
       */
      public boolean startDocument(String msg) {
         // Sends the current rows_, which is 0 on a new uploader.
         Vector clone;
         synchronized (this) {
            clone = (Vector) eventList.clone();
         }
         // notify listeners that the reader document processing
         // is about to start
         ReaderEvent re = new ReaderEvent(this, rows_, null);
         for (int i = 0; i < clone.size(); i++) {
            ReaderEventListener rel = (ReaderEventListener) clone.elementAt(i);
            rel.startDocument(re);
         }
         return continue_;
      }

      /**
       * Called when document processing has ended
       */
      public boolean endDocument() {
         // Returns continue_ like the other callbacks, so the reader sees whether the last row
         // failed.
         Vector clone;
         synchronized (this) {
            clone = (Vector) eventList.clone();
         }
         // notify listeners that the reader document processing
         // has ended
         ReaderEvent re = new ReaderEvent(this, rows_, null);
         for (int i = 0; i < clone.size(); i++) {
            ReaderEventListener rel = (ReaderEventListener) clone.elementAt(i);
            rel.endDocument(re);
         }
         return continue_;
      }
   }
   
   /** 
    * This method puts quotes around ID name with special characters as appropriate
    * and returns the string.
    **/
   private String quoteIdentifier(String name) {
      // Quotes a name only when the database supports mixed-case quoted identifiers, the name is
      // not already wrapped in the quote string, and it has a character outside A-Z, 0-9, _ and
      // the driver's extra name characters. Example: ORDER_ID stays as is; Order Id becomes "Order
      // Id" because lowercase letters and the space are outside the set.
      boolean onlylegalCharacters = false;
      String qString = "\"";
      String extraChars = "";
      String legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";
      DatabaseMetaData dbmd = null;

      if (name == null)
         return null;
      // Metadata comes from the connection the mode uses and is fetched on every call; any failure
      // keeps onlylegalCharacters false, so the name is returned unchanged.
      try {
         if ((listenerMode == NONGUI)&&(nonguiConnection != null)) {
            dbmd = nonguiConnection.getMetaData();
         }else {
            dbmd = resource_.getQuery().getDatabase().getConnection()
            .getMetaData();            
         }                 
         onlylegalCharacters = dbmd.supportsMixedCaseQuotedIdentifiers();
         qString = dbmd.getIdentifierQuoteString();
         // A null or empty quote string falls back to a double quote.
         if (qString == null || qString.length() == 0) {
            qString = "\"";
         }
         extraChars = dbmd.getExtraNameCharacters();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (onlylegalCharacters
            && (!name.startsWith(qString) || !name.endsWith(qString))) {
         boolean quoted = false;
         String data = legalChars + extraChars;
         for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(data.indexOf("" + c) != -1)) {
               quoted = true;
               break;
            }
         }
         if (quoted) {
            name = qString + name + qString;
         }
      }
      return name;
   }
}
