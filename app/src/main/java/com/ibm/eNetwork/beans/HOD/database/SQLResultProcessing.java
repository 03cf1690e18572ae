/*
 * Routes a JDBC ResultSet by the caller's output options. For a SELECT it loads titles, widths and
 * data from the connection object and applies a BIDI conversion when output is not to a file. It
 * then writes the result set to a file in one of seven formats or builds a SQLResultDialog. For
 * other statements only display output is acted on. Callers construct the object and call
 * process(), then showResults() when a dialog was made, or read getSavedOutputFileName() after a
 * file export. Per-format writers record failures in writeError, which toOutfile_work rethrows as
 * an IOException after the write.
 */
package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.dba.DbaOptions;
import com.ibm.eNetwork.dba.util.HTMLTableTag;
import com.ibm.eNetwork.dba.util.HTMLWriter;
import com.ibm.eNetwork.dba.util.ResultSetWriter;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.eNetwork.dba.util.converterBIDI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * java.sql.ResultSet processing.
 */

public class SQLResultProcessing {

   //
   // Where the results are to go
   //
   public final static int RESULT_TO_HMLSQL = 0;
   /**
    * process acts only on RESULT_TO_FILE and RESULT_TO_DISPLAY; any other value, RESULT_TO_HMLSQL
    * included, only leaves a SELECT's title and data for getTitle and getData.
    */
   public final static int RESULT_TO_FILE = 1;
   public final static int RESULT_TO_DISPLAY = 2;

   //
   // What is the ResultSet
   //
   private ResultSet rs;
   private int statementType;
   private HODDatabaseObject dbConnection;
   private Properties BIDIProperties;

   //
   // What the requestor (macro or not) wants done with the results
   //
   private int outputType;
   private String outFileName;
   private boolean outFileOverwrite;
   private int outFileType;
   /**
    * Passed to the dialog as its mode, compared there with SQLResultDialog.FROM_MACRO.
    */
   private int resultRequester;
   private boolean holdOnDisplay;
   private HFrame myFrame;

   /**
    * Final file name after the extension is added; it stays null until a file export runs.
    */
   private String savedOutputFilename;

   // Error from the last file write, reported by toOutfile_work
   private Exception writeError;

   //
   // for html table and xml encoding output
   private Properties outputConverterProperties;
   private String[] title;
   private String[] titleWidth;
   private String[][] data;

   // Environment variable
   private Environment env;

   //For dialog
   private SQLResultDialog dlgSQLResult;

   /**
    * File type codes; the int outFileType values 0 to 6 tested in toOutfile_work follow the same
    * order, so CSV "1" matches outfiletype 1.
    */
   public final static String TEXT = "0";
   public final static String CSV = "1";
   public final static String WK1 = "2";
   public final static String BIFF3 = "3";
   public final static String BIFF4 = "4";
   public final static String XML = "5";
   public final static String HTML = "6";
         
   /**
    * process java.sql.ResultSet.
    * 
    * call process() method to handle the results
    * 
    * @param rs 
    *          java.sql.ResultSet object
    *          
    * @param statementType  
    *          statement type(SELECT, INSERT, etc...)
    *          
    * @param dbConnection 
    *          Database connection object
    *          
    * @param BIDIProperties
    *          Convert property
    *          
    * @param outputType 
    *          what to do with results. RESULT_TO_HMLSQL, RESULT_TO_FILE, RESULT_TO_DISPLAY
    *          
    * @param outFileName 
    *          if File Output, it's saved on this file
    *          
    * @param outFileOverwrite 
    *          Overwrite existing file ?
    *          
    * @param outFileType 
    *          if File Output, Output type. (TEXT, CSV, WK1, BIFF3, BIFF4, XML, HTML)
    *          
    * @param resultRequester 
    *          Result dialog(state) of request
    *          
    * @param holdOnDisplay 
    *          if DisplayOutput, hold the result dialog
    *          
    * @param myFrame 
    *          HFrame object
    *          
    * @param outputConverterProperties 
    *          Converting properties for HTMLTableTag and xml encoding
    */
   public SQLResultProcessing(ResultSet rs,
                              int statementType,
                              HODDatabaseObject dbConnection,
                              Properties BIDIProperties,
                              int outputType,
                              String outFileName,
                              boolean outFileOverwrite,
                              int outFileType,
                              int resultRequester,
                              boolean holdOnDisplay,
                              HFrame myFrame,
                              Properties outputConverterProperties) {

      this.rs = rs;
      this.statementType = statementType;
      this.dbConnection = dbConnection;
      this.BIDIProperties = BIDIProperties;
      this.outputType = outputType;
      this.outFileName = outFileName;
      this.outFileOverwrite = outFileOverwrite;
      this.outFileType = outFileType;
      this.holdOnDisplay = holdOnDisplay;
      this.resultRequester = resultRequester;
      this.myFrame = myFrame;
      this.outputConverterProperties = outputConverterProperties;

      // Each instance creates its own Environment, used for dialog messages and the file writers.
      this.env = Environment.createEnvironment();
   }

   // process the output based on where the outputType parameter indicates
   public void process() throws IOException {

      // SELECT is the only statement type whose result set is exported or tabled; title, widths
      // and data come from the connection object, not from rs.
      if (statementType == SQLResultDialog.SELECT) {
         // the rs is a result set from a SELECT statement
         this.title = dbConnection.getTitle();
         this.titleWidth = dbConnection.getTitleWidth();
         this.data = dbConnection.getData();

         converterBIDI BIDIConverter = null;
         if (BIDIProperties != null) {
            // File exports skip this conversion; the file writers get the BIDI settings as
            // DbaOptions instead.
            if (getOutputtype() != RESULT_TO_FILE)
               BIDIConverter = new converterBIDI(BIDIProperties);
         }

         if (BIDIConverter != null && data != null && data.length > 0) {

            for (int i = 0; i < data.length; i++) {
               // Every row is taken to have as many columns as the first one.
               for (int j = 0; j < data[0].length; j++) {

                  String storedValue = data[i][j];

                  if (storedValue != null) {
                     storedValue =
                        BIDIConverter.convert_LayoutH2P(new String(storedValue));
                  }

                  // Converted values are written back into the data array in place, so getData and
                  // the dialog see them.
                  data[i][j] = storedValue;
               }
            }
         }

         if (getOutputtype() == RESULT_TO_FILE) {
            //export to file
            savedOutputFilename =
               toOutfile(rs, getOutfilename(), !getOverwrite(), false);
            return;
         } else if (getOutputtype() == RESULT_TO_DISPLAY) {
            selectStatementToDialog();
            return;
         }
      } else {
         // For INSERT, UPDATE and DELETE, file output and any other value do nothing.
         if (getOutputtype() == RESULT_TO_DISPLAY) {
            notSelectStatementToDialog(statementType);
            return;
         }
      }
   }

   public String getSavedOutputFileName() {
      return savedOutputFilename;
   }

   public String[] getTitle() {
      return title;
   }

   public String[][] getData() {
      return data;
   }

   //
   private int getOutputtype() {
      return this.outputType;
   }

   //
   private int getOutfiletype() {
      return this.outFileType;
   }

   //
   private String getOutfilename() {
      return this.outFileName;
   }

   //
   private boolean getOverwrite() {
      return this.outFileOverwrite;
   }

   //
   private boolean getHoldondisplay() {
      return this.holdOnDisplay;
   }

   //
   private String toOutfile(ResultSet rs,
                            String filename,
                            boolean append,
                            boolean autoDetectType) throws IOException {
      String retVal = "";
      // Only when the security manager setting is neither "IE" nor "NS" is a file written; the
      // other two branches return an empty name.
      if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
         retVal = toOutfile_IE(rs, filename, append, autoDetectType);
      } else if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
         retVal = toOutfile_NS(rs, filename, append, autoDetectType);
      } else {
         retVal = toOutfile_work(rs, filename, append, autoDetectType);
      }
      return retVal;
   }

   //
   private String toOutfile_IE(ResultSet rs,
                               String filename,
                               boolean append,
                               boolean autoDetectType) throws IOException {
      return "";
   }

   //
   private String toOutfile_NS(ResultSet rs,
                               String filename,
                               boolean append,
                               boolean autoDetectType) throws IOException {
      return "";
   }

   //
   private String toOutfile_work(ResultSet rs,
                                 String filename,
                                 boolean append,
                                 boolean autoDetectType) throws IOException {
      int outfiletype = 0;
      String outfilename = checkFileOutput(filename);

      // Auto-detection lowercases the name, so "OUT.XLS" gives 4 (BIFF4); an unknown extension
      // falls back to text.
      if (autoDetectType == false) {
         outfiletype = getOutfiletype();
      } else {
         if (outfilename.toLowerCase().endsWith(".csv")) {
            outfiletype = 1;

         } else if (outfilename.toLowerCase().endsWith(".wk1")) {
            outfiletype = 2;

         } else if (outfilename.toLowerCase().endsWith(".xls")) {
            outfiletype = 4;

         } else if (outfilename.toLowerCase().endsWith(".xml")) {
            outfiletype = 5;

         } else if (
            outfilename.toLowerCase().endsWith(".htm")
               || outfilename.toLowerCase().endsWith(".html")) {
            outfiletype = 6;

         } else {
            outfiletype = 0;
         }
      }

      // The extension is normalized: "report." becomes "report.txt", "report" becomes
      // "report.txt", and "report.csv" written as text becomes "report.csv.txt".
      if (outfiletype == 0) {
         //text

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "txt";
         } else if (outfilename.toLowerCase().endsWith(".txt") == false) {
            outfilename = outfilename + ".txt";
         }
         toOutfileText(rs, outfilename, append);

      } else if (outfiletype == 1) {
         //csv

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "csv";

         } else if (outfilename.toLowerCase().endsWith(".csv") == false) {
            outfilename = outfilename + ".csv";
         }
         toOutfileCSV(rs, outfilename, append);

      } else if (outfiletype == 2) {
         //wk1

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "wk1";

         } else if (outfilename.toLowerCase().endsWith(".wk1") == false) {
            outfilename = outfilename + ".wk1";
         }
         toOutfileWK1(rs, outfilename, append);

      } else if (outfiletype == 3) {
         //biff3

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "xls";

         } else if (outfilename.toLowerCase().endsWith(".xls") == false) {
            outfilename = outfilename + ".xls";
         }

         toOutfileBiff3(rs, outfilename, append);

      } else if (outfiletype == 4) {
         //biff4

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "xls";

         } else if (outfilename.toLowerCase().endsWith(".xls") == false) {
            outfilename = outfilename + ".xls";
         }
         toOutfileBiff4(rs, outfilename, append);

      } else if (outfiletype == 5) {
         //xml

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "xml";

         } else if (outfilename.toLowerCase().endsWith(".xml") == false) {
            outfilename = outfilename + ".xml";
         }
         toOutfileXML(rs, outfilename, append);

      } else if (outfiletype == 6) {
         //html

         if (outfilename.toLowerCase().endsWith(".")) {
            outfilename = outfilename + "html";

         } else if (
            outfilename.toLowerCase().endsWith(".html") == false
               && outfilename.toLowerCase().endsWith(".htm") == false) {
            outfilename = outfilename + ".html";
         }
         toOutfileHTML(rs, outfilename, append);

      }

      // The error is cleared before it is thrown so a later export starts clean; non-IO exceptions
      // are wrapped with their toString() as message.
      if (writeError != null) {
         Exception e = writeError;
         writeError = null;
         throw e instanceof IOException ? (IOException) e : new IOException(e.toString());
      }

      // This name, not the one requested, is what process stores as savedOutputFilename.
      return outfilename;
   }

   //
   private void toOutfileText(ResultSet rs,
                              String filename,
                              boolean append) {

      // Write errors are recorded and reported by toOutfile_work;
      // the stream is not closed if convert throws.
      try {
         // The append flag opens the file for appending; with false an existing file is truncated.
         FileOutputStream fos = new FileOutputStream(filename, append);
         ResultSetWriter w =
            new ResultSetWriter(rs, fos, env);
         if (this.BIDIProperties != null) {
            // BIDI settings and the connection URL go to the writer as DbaOptions.
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         // Each toOutfile* writer differs from the others only in the code passed to
         // setConversionType and, for HTML, the writer class.
         w.setConversionType(5);
         w.convert();
         fos.close();
      } catch (Exception ee) {
         writeError = ee;
      }
   }

   //
   private void toOutfileBiff3(ResultSet rs,
                               String filename,
                               boolean append) {
      try {
         FileOutputStream fos = new FileOutputStream(filename, append);
         ResultSetWriter w =
            new ResultSetWriter(rs, fos, env);
         if (this.BIDIProperties != null) {
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         w.setConversionType(1);
         w.convert();
         fos.close();
      } catch (Exception ee) {
         writeError = ee;
      }
   }

   //
   private void toOutfileBiff4(ResultSet rs,
                               String filename,
                               boolean append) {
      try {
         FileOutputStream fos = new FileOutputStream(filename, append);
         ResultSetWriter w =
            new ResultSetWriter(rs, fos, env);
         if (this.BIDIProperties != null) {
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         w.setConversionType(2);
         w.convert();
         fos.close();
      } catch (Exception ee) {
         writeError = ee;
      }
   }

   //
   private void toOutfileCSV(ResultSet rs,
                             String filename,
                             boolean append) {
      try {
         FileOutputStream fos = new FileOutputStream(filename, append);
         ResultSetWriter w =
            new ResultSetWriter(rs, fos, env);
         if (this.BIDIProperties != null) {
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         w.setConversionType(3);
         w.convert();
         fos.close();
      } catch (Exception ee) {
         writeError = ee;
      }
   }

   //
   private void toOutfileXML(ResultSet rs,
                             String filename,
                             boolean append) {
      
      // XMLConverter.encoding is static, so it is restored on both the success and failure paths
      // to keep this export's encoding out of later ones.
      String savedEncoding = XMLConverter.encoding;
      
      try{
         // A null or empty property keeps the current encoding; a null outputConverterProperties
         // throws here, and the exception is recorded as the write error.
         String encoding = outputConverterProperties.getProperty("xmlencoding");
         if( encoding!=null && !encoding.equals("") ){
            XMLConverter.encoding = encoding;   
         }
         
         FileOutputStream fos = new FileOutputStream(filename, append);
         ResultSetWriter w = new ResultSetWriter(rs, fos, env);
         if (BIDIProperties != null) {
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         w.setConversionType(8);
         w.convert();
         fos.close();
         XMLConverter.encoding = savedEncoding;
      } catch (Exception ee) {
         XMLConverter.encoding = savedEncoding;
         writeError = ee;
      }
   }

   //
   private void toOutfileHTML(ResultSet rs,
                              String filename,
                              boolean append) {
      try {
         FileOutputStream fos = new FileOutputStream(filename, append);
         HTMLWriter w = new HTMLWriter(rs, fos, env);
         if (BIDIProperties != null) {
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         w.setConversionType(6);
         HTMLTableTag tableTag = null;
         // Without converter properties the HTML writer uses its default table tag.
         if (!this.outputConverterProperties.isEmpty()) {
            //use user specified properties
            tableTag = new HTMLTableTag(env);
            tableTag.setProperties(outputConverterProperties);
            //assign the table tag
            w.setTableTag(tableTag);
         }
         w.convert();
         fos.close();
      } catch (Exception ee) {
         writeError = ee;
      }
   }

   //
   private void toOutfileWK1(ResultSet rs,
                             String filename,
                             boolean append) {
      try {
         FileOutputStream fos = new FileOutputStream(filename, append);
         ResultSetWriter w =
            new ResultSetWriter(rs, fos, env);
         if (this.BIDIProperties != null) {
            w.setDbaOptions(new DbaOptions(BIDIProperties), dbConnection.getUrl());
         }
         w.setConversionType(7);
         w.convert();
         fos.close();
      } catch (Exception ee) {
         writeError = ee;
      }
   }

   //
   private void selectStatementToDialog() {
      //create result dialog for a select statement
      dlgSQLResult = new SQLResultDialog(this.myFrame,
                                         this.title,
                                         this.data,
                                         this.titleWidth,
                                         getHoldondisplay(),
                                         this.env,
                                         this.resultRequester,
                                         this.dbConnection);
   }

   //
   private void notSelectStatementToDialog(int statementType) {
      //create result dialog for insert/update/delete
      dlgSQLResult = new SQLResultDialog(this.myFrame,
                                         getHoldondisplay(),
                                         this.env,
                                         this.resultRequester,
                                         this.dbConnection);
      // The row-count message is read from the connection's statement, so it reflects that
      // statement's update count.
      dlgSQLResult.buildNonSelectResults(statementType);
   }

   //
   public SQLResultDialog getResultDialog() {
      return this.dlgSQLResult;
   }

   //
   public void showResults() {

      // Requires a process() call that created a dialog, otherwise dlgSQLResult is null. Packing
      // comes first so that centering uses the final size.
      dlgSQLResult.pack();
      AWTUtil.center(dlgSQLResult, myFrame);
      dlgSQLResult.show();
   }

   //
   private String checkFileOutput(String outfilename) throws IOException {
      //check to see if ancestor folder exists, if no, create them
      String outDirectory = new File(outfilename).getParent();
      // A bare file name has no parent, so nothing is created and the file is resolved against the
      // working directory.
      if (outDirectory != null) { // not only file name
         File dir = new File(outDirectory);
         boolean success = true;
         if (dir.exists()) {
            // If the parent path exists as a plain file, mkdirs returns false and the IOException
            // below names the output file.
            if (!dir.isDirectory()) {
               success = dir.mkdirs();
            }
         } else {
            success = dir.mkdirs();
         }
         if (!success) {
            //throw exception if the parent folder could not be created
            throw new IOException(outfilename);
         }
      }
      return outfilename;
   }

}
