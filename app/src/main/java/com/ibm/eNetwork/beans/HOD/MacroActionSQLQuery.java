/*
 * Runs one SQL statement over JDBC when the macro reaches this action, and sends any result set
 * either into the session's SQL result variable or to a text or CSV file. Each attribute is held
 * as an evaluable so it can contain macro variable expressions: the plain getters evaluate it at
 * run time, while the Raw getters return the text as written, which format writes back out.
 * setAttributes reads the parsed tag through parse, which keeps the previous value and records an
 * error when an attribute is missing or invalid. The password is held twice: as an evaluable of
 * the decrypted text used to connect, and as the encrypted string strPassword used when
 * formatting, and both password setters update both forms. clone shares the evaluables, while
 * mClone rebinds them to new variable pools.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.hml.SQLUtil;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.beans.HOD.database.DBConnection;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Action that runs an SQL statement on a database through JDBC:
 * <pre>
 * &lt;sqlquery url="..." driver="..." userid="..." password="(encrypted)" statement="..."
 *           outputtype="0" outputfilename="..." outputfiletype="0" overwrite="true"
 *           includeheader="true" /&gt;
 * </pre>
 * The rows of a query go, with outputtype 0, to the $HMLSQLUtil$ variable (the SQL result table
 * of the session, row 0 the column names), or, with outputtype 1, to the file outputfilename as
 * text (outputfiletype 0, columns separated by tabs) or CSV (outputfiletype 1), replacing the file
 * when overwrite is true, else appended to it.
 */
public class MacroActionSQLQuery extends MacroAction
{
   /**
    * These are the outputtype values. execute compares only against OUTPUT_FILE, so any number
    * other than 1 also sends the rows to the variable.
    */
   public static final int OUTPUT_HML_VARIABLE = 0;
   public static final int OUTPUT_FILE = 1;

   /**
    * These are the outputfiletype values as strings. writeFile turns the integer value back into
    * text before comparing with CSV, so 1 means CSV and every other number means tab-separated
    * text.
    */
   public static final String TEXT = "0";
   public static final String CSV = "1";

   private static final String TAG = "sqlquery";

   private MacroEvaluableIntf mUrl;
   private MacroEvaluableIntf mDriver;
   private MacroEvaluableIntf mUserid;
   private MacroEvaluableIntf mPassword;
   /**
    * Holds the encrypted form of mPassword's raw text, which is what format writes. It is kept in
    * step by the password setters, convertForVariables and both clone methods.
    */
   private String strPassword = "";
   private MacroEvaluableIntf mStatement;
   private MacroEvaluableIntf mOutputType;
   private MacroEvaluableIntf mOutputFilename;
   private MacroEvaluableIntf mOutputFiletype;
   private MacroEvaluableIntf mOverwrite;
   private MacroEvaluableIntf mIncludeHeader;

   public MacroActionSQLQuery()
   {
      mUrl = new MacroValueString("");
      mDriver = new MacroValueString("");
      mUserid = new MacroValueString("");
      mPassword = new MacroValueString("");
      strPassword = "";
      mStatement = new MacroValueString("");
      // The defaults send rows to the variable, use the text file type, replace an existing file
      // and write a header line.
      mOutputType = new MacroValueInteger(OUTPUT_HML_VARIABLE);
      mOutputFilename = new MacroValueString("");
      mOutputFiletype = new MacroValueInteger(0);
      mOverwrite = new MacroValueBoolean(true);
      mIncludeHeader = new MacroValueBoolean(true);
   }

   //------------------------------------------------------------------ run

   public void execute()
   {
      // The attributes are evaluated here, once per run. url, driver and userid are trimmed, but
      // the password is passed untrimmed.
      DBConnection db = new DBConnection(getUrl(), getDriver(), getUserid(), getPassword());
      Statement st = null;
      try
      {
         st = db.getConnection().createStatement();
         // execute returns true only when the statement produced a result set. Updates, inserts
         // and other statements return false and produce no output at all.
         if (st.execute(getStatement()))
         {
            ResultSet rs = st.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            // JDBC column and value indexes start at 1, hence the i + 1 in both loops.
            int cols = md.getColumnCount();
            String[] names = new String[cols];
            for (int i = 0; i < cols; i++)
               names[i] = md.getColumnName(i + 1);
            // All rows are buffered before any output starts, so a read error leaves both the file
            // and the variable untouched.
            Vector rows = new Vector();
            while (rs.next())
            {
               String[] row = new String[cols];
               for (int i = 0; i < cols; i++)
               {
                  String v = rs.getString(i + 1);
                  // SQL NULL is read as an empty string. formatRow depends on this, because in CSV
                  // mode it calls indexOf on every value.
                  row[i] = (v == null) ? "" : v;
               }
               rows.addElement(row);
            }
            rs.close();
            String[][] data = new String[rows.size()][];
            rows.copyInto(data);
            // File output happens only when outputtype evaluates to 1 and the inherited
            // RESTRICT_SQL_ACTION_TO_HML_VARIABLE flag is off. Otherwise the rows go to the
            // variable, even when outputtype is 1.
            if (getOutputType() == OUTPUT_FILE && !RESTRICT_SQL_ACTION_TO_HML_VARIABLE)
               writeFile(names, data);
            else
               new SQLUtil(macVars, names, data);
         }
      }
      catch (SQLException e)
      {
         // Failures are logged, not rethrown, so execute returns normally after an SQL or file
         // error.
         reportError(e);
      }
      catch (IOException e)
      {
         reportError(e);
      }
      finally
      {
         // Errors while closing are ignored. st is still null when createStatement failed, which
         // is why it is checked before closing.
         try
         {
            if (st != null)
               st.close();
            db.close();
         }
         catch (SQLException e)
         {
         }
      }
   }

   /**
    * When the action belongs to a macro, the message goes to that macro's log with level 8;
    * otherwise it is printed to standard output.
    */
   private void reportError(Exception e)
   {
      if (mMacro != null)
         mMacro.logExceptionEntry("MacroActionSQLQuery.execute(): " + e.getMessage(), e, 8);
      else
         System.out.println("MacroActionSQLQuery.execute(): " + e.getMessage());
   }

   private void writeFile(String[] names, String[][] data) throws IOException
   {
      // Example: an outputfiletype of 1 becomes "1", which equals CSV; 0 or 2 selects
      // tab-separated text.
      boolean csv = String.valueOf(getOutputFiletype()).equals(CSV);
      // The second FileOutputStream argument means append. With overwrite true, append is false,
      // so the file is truncated and rewritten; with overwrite false, the rows are added to the
      // end of the file. Output is always UTF-8.
      Writer w = new OutputStreamWriter(new FileOutputStream(getOutputFilename(), !getOverwrite()), "UTF-8");
      try
      {
         // Uses the platform line separator, falling back to "\n" when the property is unset.
         String nl = System.getProperty("line.separator", "\n");
         // The header is written on every run, so appending with includeheader true adds a new
         // header line each time.
         if (getIncludeHeader())
            w.write(formatRow(names, csv) + nl);
         for (int i = 0; i < data.length; i++)
            w.write(formatRow(data[i], csv) + nl);
      }
      finally
      {
         // Closing in finally flushes the writer and releases the file even when a write fails,
         // before the IOException reaches execute.
         w.close();
      }
   }

   /**
    * Joins one row with commas for CSV or tabs for text. Text values are never quoted, so a tab or
    * line break inside a text value shifts its columns or rows.
    */
   private static String formatRow(String[] row, boolean csv)
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < row.length; i++)
      {
         if (i > 0)
            sb.append(csv ? ',' : '\t');
         String v = row[i];
         // In CSV mode, a value containing a comma, quote, CR or LF is wrapped in quotes, and each
         // quote inside it is doubled. For example, a"b,c is written as "a""b,c".
         if (csv && (v.indexOf(',') >= 0 || v.indexOf('"') >= 0 || v.indexOf('\n') >= 0 || v.indexOf('\r') >= 0))
         {
            StringBuffer q = new StringBuffer("\"");
            for (int j = 0; j < v.length(); j++)
            {
               char c = v.charAt(j);
               if (c == '"')
                  q.append('"');
               q.append(c);
            }
            v = q.append('"').toString();
         }
         sb.append(v);
      }
      return sb.toString();
   }

   //------------------------------------------------------------------ attributes

   public String getUrl(){ return mUrl.toStr().trim(); }
   /**
    * Each Raw getter returns the attribute text as written, with variable references left
    * unevaluated; format and associateAttributes work from these.
    */
   public String getUrlRaw(){ return mUrl.toRawString(); }
   /**
    * createEvaluable is called with type 0 for string attributes, 1 for the integer ones and 3 for
    * the booleans.
    */
   public void setUrl(String url){ mUrl = createEvaluable(url, 0); }
   public void setUrl(MacroEvaluableIntf v){ mUrl = v; }

   public String getDriver(){ return mDriver.toStr().trim(); }
   public String getDriverRaw(){ return mDriver.toRawString(); }
   public void setDriver(String driver){ mDriver = createEvaluable(driver, 0); }
   public void setDriver(MacroEvaluableIntf v){ mDriver = v; }

   public String getUserid(){ return mUserid.toStr().trim(); }
   public String getUseridRaw(){ return mUserid.toRawString(); }
   public void setUserid(String userid){ mUserid = createEvaluable(userid, 0); }
   public void setUserid(MacroEvaluableIntf v){ mUserid = v; }

   /**
    * Unlike the other string attributes, the password is not trimmed, so leading and trailing
    * spaces stay part of it.
    */
   public String getPassword(){ return mPassword.toStr(); }
   public String getPasswordRaw(){ return mPassword.toRawString(); }
   /** The password as written in the macro (encrypted). */
   public String getPasswordDisplay(){ return strPassword; }

   /** @param encrypted the password as written in the macro */
   public void setPassword(String encrypted)
   {
      // The argument is the encrypted text. Its decrypted form becomes an evaluable, which may
      // contain variables. strPassword is then re-encrypted from that evaluable's raw text so both
      // forms agree. A bad expression throws VariableException, which setAttributes catches.
      mPassword = createEvaluable(PasswordCipher.decrypt(encrypted), 0);
      strPassword = PasswordCipher.encrypt(mPassword.toRawString());
   }

   public void setPassword(MacroEvaluableIntf v)
   {
      mPassword = v;
      // Re-encrypts so that format keeps writing a value matching the new evaluable.
      strPassword = PasswordCipher.encrypt(mPassword.toRawString());
   }

   public String getStatement(){ return mStatement.toStr().trim(); }
   public String getStatementRaw(){ return mStatement.toRawString(); }
   public void setStatement(String s){ mStatement = createEvaluable(s, 0); }
   public void setStatement(MacroEvaluableIntf v){ mStatement = v; }

   public int getOutputType(){ return mOutputType.toInteger(); }
   public String getOutputTypeRaw(){ return mOutputType.toRawString(); }
   public void setOutputType(String s){ mOutputType = createEvaluable(s, 1); }
   public void setOutputType(MacroEvaluableIntf v){ mOutputType = v; }

   public String getOutputFilename(){ return mOutputFilename.toStr().trim(); }
   public String getOutputFilenameRaw(){ return mOutputFilename.toRawString(); }
   public void setOutputFilename(String s){ mOutputFilename = createEvaluable(s, 0); }
   public void setOutputFilename(MacroEvaluableIntf v){ mOutputFilename = v; }

   public int getOutputFiletype(){ return mOutputFiletype.toInteger(); }
   public String getOutputFiletypeRaw(){ return mOutputFiletype.toRawString(); }
   public void setOutputFiletype(String s){ mOutputFiletype = createEvaluable(s, 1); }
   public void setOutputFiletype(MacroEvaluableIntf v){ mOutputFiletype = v; }

   public boolean getOverwrite(){ return mOverwrite.toBoolean(); }
   public String getOverwriteRaw(){ return mOverwrite.toRawString(); }
   public void setOverwrite(String s){ mOverwrite = createEvaluable(s, 3); }
   public void setOverwrite(MacroEvaluableIntf v){ mOverwrite = v; }

   public boolean getIncludeHeader(){ return mIncludeHeader.toBoolean(); }
   public String getIncludeHeaderRaw(){ return mIncludeHeader.toRawString(); }
   public void setIncludeHeader(String s){ mIncludeHeader = createEvaluable(s, 3); }
   public void setIncludeHeader(MacroEvaluableIntf v){ mIncludeHeader = v; }

   public String format(int startSpaces, boolean abbreviated)
   {
      String str = "<" + TAG + " ";
      str += attr("url", getUrlRaw(), abbreviated);
      str += attr("driver", getDriverRaw(), abbreviated);
      str += attr("userid", getUseridRaw(), abbreviated);
      // The password attribute is written only when one is set or in abbreviated mode, and always
      // in its encrypted form.
      if (getPasswordRaw().length() != 0 || abbreviated)
         str += "password=\"" + MacroAction.escapeChars(strPassword) + "\" ";
      // statement is always written, even when empty, because setAttributes requires it.
      str += attr("statement", getStatementRaw(), true);
      str += attr("outputtype", getOutputTypeRaw(), abbreviated);
      // The file attributes are written only when outputtype currently evaluates to 1, or in
      // abbreviated mode. Otherwise they are left out of the tag.
      if (getOutputType() == OUTPUT_FILE || abbreviated)
      {
         str += attr("outputfilename", getOutputFilenameRaw(), true);
         str += attr("outputfiletype", getOutputFiletypeRaw(), true);
         str += attr("overwrite", getOverwriteRaw(), true);
         str += attr("includeheader", getIncludeHeaderRaw(), true);
      }
      return str + "/>";
   }

   /**
    * Skips an empty or null value unless always is true, and escapes the value. Each attribute
    * ends with a space, so attr("driver", "", false) returns an empty string while attr("driver",
    * "", true) returns driver="" followed by a space.
    */
   private static String attr(String name, String value, boolean always)
   {
      if ((value == null || value.length() == 0) && !always)
         return "";
      return name + "=\"" + MacroAction.escapeChars(value == null ? "" : value) + "\" ";
   }

   public MacroParseEvent setAttributes(Hashtable tab) throws MacroException
   {
      // url, driver and statement are required. Missing optional attributes keep their constructor
      // defaults.
      mUrl = parse(tab, "url", 0, mUrl, true);
      mDriver = parse(tab, "driver", 0, mDriver, true);
      mUserid = parse(tab, "userid", 0, mUserid, false);
      // The password bypasses parse because it arrives encrypted, and setPassword must decrypt it
      // before building the evaluable.
      String pw = (String) tab.get("password");
      if (pw != null)
      {
         try
         {
            setPassword(pw);
         }
         catch (VariableException e)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <" + TAG + "> -> password -> " + e.getMessage());
         }
      }
      mStatement = parse(tab, "statement", 0, mStatement, true);
      mOutputType = parse(tab, "outputtype", 1, mOutputType, false);
      mOutputFilename = parse(tab, "outputfilename", 0, mOutputFilename, false);
      mOutputFiletype = parse(tab, "outputfiletype", 1, mOutputFiletype, false);
      mOverwrite = parse(tab, "overwrite", 3, mOverwrite, false);
      mIncludeHeader = parse(tab, "includeheader", 3, mIncludeHeader, false);
      // A static outputtype of 1 requires a non-blank outputfilename. A dynamic outputtype is
      // known only at run time, so it is not checked here.
      if (!mOutputType.isDynamic() && getOutputType() == OUTPUT_FILE && getOutputFilenameRaw().trim().length() == 0)
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <" + TAG + "> -> outputfilename");
      // Returns the inherited parse event, which carries any errors set above.
      return mPE;
   }

   /** The attribute as an evaluable of the type; a missing required one is an error. */
   private MacroEvaluableIntf parse(Hashtable tab, String name, int type, MacroEvaluableIntf old, boolean required)
   {
      String v = (String) tab.get(name);
      if (v == null)
      {
         if (required)
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <" + TAG + "> -> " + name);
         // Keeps the old value, which is the constructor default when this is called on a fresh
         // action.
         return old;
      }
      try
      {
         MacroEvaluableIntf e = createEvaluable(v, type);
         // Static integer values are evaluated now, so a value such as abc is reported as an
         // invalid parameter while parsing. Dynamic values can only fail when the action runs.
         if (type == 1 && !e.isDynamic())
            e.toInteger();
         return e;
      }
      catch (VariableException e)
      {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <" + TAG + "> -> " + name + " -> " + e.getMessage());
      }
      catch (NumberFormatException e)
      {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <" + TAG + "> -> " + name);
      }
      // After a recorded error, the previous value stays so that every field remains non-null.
      return old;
   }

   /**
    * Rebuilds each evaluable from its raw text against the current variables. The password uses
    * the evaluable overload because its raw text is already decrypted and must not be decrypted a
    * second time.
    */
   public void associateAttributes()
   {
      setUrl(getUrlRaw());
      setDriver(getDriverRaw());
      setUserid(getUseridRaw());
      setPassword(createEvaluable(getPasswordRaw(), 0));
      setStatement(getStatementRaw());
      setOutputType(getOutputTypeRaw());
      setOutputFilename(getOutputFilenameRaw());
      setOutputFiletype(getOutputFiletypeRaw());
      setOverwrite(getOverwriteRaw());
      setIncludeHeader(getIncludeHeaderRaw());
   }

   /**
    * Replaces the string attributes with plain values built from their evaluated text after
    * doConvertForVars. The integer and boolean attributes are left unchanged.
    */
   public void convertForVariables()
   {
      mUrl = new MacroValueString(MacroVariables.doConvertForVars(getUrl()));
      mDriver = new MacroValueString(MacroVariables.doConvertForVars(getDriver()));
      mUserid = new MacroValueString(MacroVariables.doConvertForVars(getUserid()));
      mPassword = new MacroValueString(MacroVariables.doConvertForVars(getPassword()));
      strPassword = PasswordCipher.encrypt(mPassword.toRawString());
      mStatement = new MacroValueString(MacroVariables.doConvertForVars(getStatement()));
      mOutputFilename = new MacroValueString(MacroVariables.doConvertForVars(getOutputFilename()));
   }

   //------------------------------------------------------------------ cloning

   public Object clone()
   {
      // The copy shares this action's evaluable objects and variable pools instead of duplicating
      // them.
      MacroActionSQLQuery q = base_clone();
      q.setVariables(macVars, chainedVars);
      q.smartVars = smartVars;
      q.mUrl = mUrl;
      q.mDriver = mDriver;
      q.mUserid = mUserid;
      q.mPassword = mPassword;
      q.strPassword = strPassword;
      q.mStatement = mStatement;
      q.mOutputType = mOutputType;
      q.mOutputFilename = mOutputFilename;
      q.mOutputFiletype = mOutputFiletype;
      q.mOverwrite = mOverwrite;
      q.mIncludeHeader = mIncludeHeader;
      return q;
   }

   public Object mClone(MacroVariables inLocalPool, Vector inGlobalPool)
   {
      MacroActionSQLQuery q = base_clone();
      q.setVariables(inLocalPool, inGlobalPool);
      // Starts a fresh smartVars vector, which each evaluable's mClone fills while binding to the
      // given pools. strPassword is copied as it is, because the encrypted text does not depend on
      // the pools.
      q.smartVars = new Vector();
      q.mUrl = (MacroEvaluableIntf) mUrl.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mDriver = (MacroEvaluableIntf) mDriver.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mUserid = (MacroEvaluableIntf) mUserid.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mPassword = (MacroEvaluableIntf) mPassword.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.strPassword = strPassword;
      q.mStatement = (MacroEvaluableIntf) mStatement.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mOutputType = (MacroEvaluableIntf) mOutputType.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mOutputFilename = (MacroEvaluableIntf) mOutputFilename.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mOutputFiletype = (MacroEvaluableIntf) mOutputFiletype.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mOverwrite = (MacroEvaluableIntf) mOverwrite.mClone(inLocalPool, inGlobalPool, q.smartVars);
      q.mIncludeHeader = (MacroEvaluableIntf) mIncludeHeader.mClone(inLocalPool, inGlobalPool, q.smartVars);
      return q;
   }

   /**
    * Builds a new action carrying the line number, listeners, session, owner and a cloned comment
    * set. The callers then replace the constructor defaults with the attribute values.
    */
   private MacroActionSQLQuery base_clone()
   {
      MacroActionSQLQuery q = new MacroActionSQLQuery();
      q.setLineNum(mLineNum);
      q.setRuntimeListeners(mRuntimeListeners);
      q.setECLSession(mECLSession);
      q.setOwner(mMacro);
      if (macComments != null)
         q.setComments((MacroComments) macComments.clone());
      return q;
   }
}
