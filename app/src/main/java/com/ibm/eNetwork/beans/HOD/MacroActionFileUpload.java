/*
 * Loads rows from a local file into a database table over JDBC. The file type code selects text,
 * CSV, WK1, BIFF3, BIFF4 or XML, and the upload type text selects one of four modes: create the
 * table from a field description table, replace all rows, append, or update by key columns. Each
 * setting is held as a macro evaluable: format writes back the raw text, and the getters evaluate
 * it at run time. execute checks the inputs and package capabilities, then dispatches to a
 * runUpload method, which runs SQL through runSQLStatementment and hands the file to FileUploader
 * through startUploadingDataFromFile. One JDBC connection is opened lazily and then reused for
 * each later statement of the same instance. Nine optional BIDI settings change the connection URL
 * and the uploader options, but only when all nine are set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.database.DBConnection;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.dba.DbaOptions;
import com.ibm.eNetwork.dba.util.FileUploader;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistQueryObject;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p> This macro action represents a file upload.  Allows user to upload
 *  data from a local file into a remote database table
 *
 */
public class MacroActionFileUpload extends MacroAction implements MacroSQLBIDIServices
{
   /**
    * String forms of the file type numbers 0 to 5 that execute and startUploadingDataFromFile_work
    * translate into uploader type codes; getFiletype itself returns the integer.
    */
   public static final String TEXT = "0";
   public static final String CSV = "1";
   public static final String WK1 = "2";
   public static final String BIFF3 = "3";
   public static final String BIFF4 = "4";
   public static final String XML = "5";

   /**
    * toStr, toInteger or toBoolean give a setting's value after variable substitution at run time,
    * while toRawString keeps the text as written, for format and associateAttributes.
    */
   private MacroEvaluableIntf mUrl;
   private MacroEvaluableIntf mDriver;
   private MacroEvaluableIntf mUserid;
   private MacroEvaluableIntf mPassword;
   /**
    * Encrypted copy of the raw password text, refreshed by each password setter, constructor and
    * parse path; format writes this value rather than the plain password.
    */
   private String strPassword = "";
   private MacroEvaluableIntf mFilename;
   private MacroEvaluableIntf mFiletype;
   private MacroEvaluableIntf mUploadtype;
   private MacroEvaluableIntf mTable;
   private MacroEvaluableIntf mFieldtable;
   private MacroEvaluableIntf mKeycolumns;
   /**
    * The nine BIDI options stay null until set. A null option reads as false, or as an empty
    * string for numeral shape, and the BIDI URL suffix and DbaOptions are built only when all nine
    * are non-null.
    */
   private MacroEvaluableIntf mHostFileOrientation;
   private MacroEvaluableIntf mPCFileOrientation;
   private MacroEvaluableIntf mHostFileType;
   private MacroEvaluableIntf mPCFileType;
   private MacroEvaluableIntf mLamAlefExpand;
   private MacroEvaluableIntf mLamAlefCompress;
   private MacroEvaluableIntf mSymmSwap;
   private MacroEvaluableIntf mRoundTrip;
   private MacroEvaluableIntf mNumeralShape;

   /**
    * Outcome of the last runSQLStatementment call: true after a statement that ran, false after an
    * SQLException. runUploadCreate and runUploadReplace read it to decide whether to start the
    * file upload.
    */
   private boolean bRC = true;
   /**
    * Metadata of the last query run through runSQLStatementment; update statements leave it
    * unchanged.
    */
   private ResultSetMetaData rsMetaData = null;
   /**
    * Holds a BufferedReader for file types 0, 1 and 5, or a RandomAccessFile for every other type.
    * The close code casts by the same file type test, so both places must agree.
    */
   private Object inputStream = null;
   /**
    * Created on the first SQL statement, after which connection is taken from it once and kept for
    * all later statements of this instance.
    */
   private DBConnection dbConnection = null;
   private Connection connection = null;
   /**
    * Last SQL text built by runUploadCreate or runUploadReplace.
    */
   private String sqlStatement = "";
   /**
    * Uploader file type code chosen in execute from getFiletype.
    */
   private int type_ = -1;
   /**
    * Column count of the field description table, set by getColumnData.
    */
   private int cols = -1;
   private boolean[] keyColumns;
   /**
    * Key column names split out by setKeycolumnsArray. The array is null when the list has no
    * tokens or was never parsed, and it is passed to FileUploader only for update uploads.
    */
   private String[] keyColumnNames;
   /**
    * Connection settings for FileUploader, built on the first upload and reused as is on later
    * uploads of this instance.
    */
   private Properties connectionProp = null;
   /**
    * Source of the "dba" messages that supply both the error texts and the names the upload type
    * is compared against.
    */
   private Environment env = null;

   /**
    * Defaults are empty connection settings and file name, file type 0, and "*" for table, field
    * table and key columns. The key column array is not built here, so keyColumnNames stays null
    * until a key column setter runs.
    */
   public MacroActionFileUpload()
   {
      if (env == null) env = Environment.createEnvironment();
      mUrl = new MacroValueString("");
      mDriver = new MacroValueString("");
      mUserid = new MacroValueString("");
      mPassword = new MacroValueString("");
      strPassword = "";
      mFilename = new MacroValueString("");
      mFiletype = new MacroValueInteger(0);
      mUploadtype = new MacroValueString("");
      mTable = new MacroValueString("*");
      mFieldtable = new MacroValueString("*");
      mKeycolumns = new MacroValueString("*");
      mSymmSwap = null;
      mRoundTrip = null;
      mPCFileType = null;
      mNumeralShape = null;
      mHostFileType = null;
      mLamAlefExpand = null;
      mLamAlefCompress = null;
      mPCFileOrientation = null;
      mHostFileOrientation = null;
   }

   /**
    * Builds every setting from its macro text. The password arrives as plain text and is stored
    * encrypted in strPassword, whereas setPassword(String) expects encrypted input. A null BIDI
    * argument leaves that option unset.
    */
   public MacroActionFileUpload(String url , String driver , String userid ,
      String password , String filename , String filetype ,
      String uploadtype , String table , String fieldtable , String keycolumns ,
                                String hostFileOrientation, String pcFileOrientation,
             String hostFileType, String pcFileType, String lamAlefExpand, String lamAlefCompress,
                  String symmSwap, String roundTrip, String numeralShape )
   {
      if (env == null) env = Environment.createEnvironment();
      mUrl = createEvaluable(url , 0);
      mDriver = createEvaluable(driver , 0);
      mUserid = createEvaluable(userid , 0);
      mPassword = createEvaluable(password , 0);
      strPassword = PasswordCipher.encrypt(mPassword.toRawString());
      mFilename = createEvaluable(filename , 0);
      mFiletype = createEvaluable(filetype , 1);
      mUploadtype = createEvaluable(uploadtype , 0);
      mTable = createEvaluable(table , 0);
      mFieldtable = createEvaluable(fieldtable , 0);
      mKeycolumns = createEvaluable(keycolumns , 0);
      // mKeycolumns is assigned directly rather than through setKeycolumns, so the name array that
      // update uploads read has to be rebuilt here.
      setKeycolumnsArray(getKeycolumns());

     if (symmSwap != null) mSymmSwap = createEvaluable(symmSwap , 3);
     if (roundTrip != null) mRoundTrip = createEvaluable(roundTrip , 3);
     if (pcFileType != null) mPCFileType = createEvaluable(pcFileType , 3);
   if (numeralShape != null) mNumeralShape = createEvaluable(numeralShape , 0);
     if (hostFileType != null) mHostFileType = createEvaluable(hostFileType , 3);
         if (lamAlefExpand != null) mLamAlefExpand = createEvaluable(lamAlefExpand , 3);
         if (lamAlefCompress != null) mLamAlefCompress = createEvaluable(lamAlefCompress , 3);
         if (pcFileOrientation != null) mPCFileOrientation = createEvaluable(pcFileOrientation , 3);
         if (hostFileOrientation != null) mHostFileOrientation = createEvaluable(hostFileOrientation , 3);

     if (env == null) env = Environment.createEnvironment();
   }


   public MacroActionFileUpload(String url , String driver , String userid , String password , String filename , String filetype ,
                                String uploadtype , String table , String fieldtable , String keycolumns)
   {
     // Same as the full constructor with every BIDI option left null, so no BIDI handling applies
     // to actions built this way.
     this(url, driver, userid, password, filename, filetype, uploadtype, table, fieldtable,
          keycolumns, null, null, null, null, null, null, null, null, null);
   }



   /**
    * Runs the upload when the macro reaches this action. A missing file name or table, a disabled
    * upload type, or an SQLException stops the macro and fires an error event. An upload type that
    * matches none of the four names does nothing at all.
    */
   public void execute()
   {
         // getFilename turns single quotes into spaces before trimming, so a value of '' becomes
         // "" and is caught here too.
         if (getFilename().equals(""))
         {
           mMacro.stop();
           mMacro.fireErrorEvent(env.getMessage("dba" , "FILE_MISSING") , 1 , 8);
           return;
         }

         // The table check uses the same quote-stripping rule, so '' counts as missing.
         if (getTable().equals(""))
         {
           mMacro.stop();
           mMacro.fireErrorEvent(env.getMessage("dba" , "TABLE_MISSING") , 1 , 8);
           return;
         }

         // map the macro file type to the uploader's file type code
         int filetype = getFiletype();
         // Example: file type 1 sets type_ to 3, and any value outside 0 to 5 falls through to 4.
         if (filetype == 0)
         {
           type_ = 5;  //  Zero is TEXT
         }
         else if (filetype == 1)
         {
           type_ = 3;  //  One is CSV
         }
         else if (filetype == 2)
         {
           type_ = 7;  //  Two is WK1
         }
         else if (filetype == 3)
         {
           type_ = 1;  //  Three is BIFF3
         }
         else if (filetype == 4)
         {
           type_ = 2;  //  Four is BIFF4
         }
         else if (filetype == 5)
         {
           type_ = 8;  //  Five is XML
         }
         else
         {
           type_ = 4;
         }

         // The upload type is matched case-insensitively against message texts from the "dba" set,
         // not against fixed keywords, both here and in the dispatch below.
         String uploadtype = getUploadtype();

         // Each upload type has its own package capability check. A type whose capability is
         // missing stops the macro with a message naming that type, before any connection is
         // opened.
         if ((!PkgCapability.hasSupport(175) &&
            uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_CREATE"))) ||
           (!PkgCapability.hasSupport(176) &&
            uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_REPLACE"))) ||
           (!PkgCapability.hasSupport(177) &&
            uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_APPEND"))) ||
           (!PkgCapability.hasSupport(178) &&
            uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_UPDATE"))))
         {
            mMacro.stop();
            mMacro.fireErrorEvent(env.getMessage("dba" , "FILEUPLOAD_TYPE_DISABLED" , uploadtype) ,
                                  1 , 8);
            return;
         }

      //  run the upload
      try
      {
         // Only the create path can throw SQLException out of here; the other three report SQL
         // errors inside runSQLStatementment and startUploadingDataFromFile_work.
         if (uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_REPLACE")))
             runUploadReplace();
         else if (uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_APPEND")))
             runUploadAppend();
         else if (uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_UPDATE")))
             runUploadUpdate();
         else if (uploadtype.equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_CREATE")))
             runUploadCreate();
      }
      catch(java.sql.SQLException sqle)
      {
          // Raised by the metadata calls in runUploadCreate and getColumnData.
          mMacro.stop();
          mMacro.fireErrorEvent(env.getMessage("dba" , "CONNECTION_ERROR") ,
                                1 , 8);
          return;
      }
      catch(Exception e)
      {
             // Any other exception stops the macro without firing an error event.
             e.printStackTrace();
             mMacro.stop();
      }

   }


   /**
    *  <p> Returns the database Url
    *
    *  @return The Url
    */
   public String getUrl(){ return mUrl.toStr().replace('\'', ' ').trim(); }

   /**
    * Raw getters return the unevaluated text for format and associateAttributes. The plain getters
    * evaluate it, turn every single quote into a space and trim, so 'ORDERS' reads as ORDERS.
    */
   public String getUrlRaw(){ return mUrl.toRawString(); }

   /**
    * The String setter parses the text into a new evaluable; the MacroEvaluableIntf setter stores
    * the given object itself, which clone relies on to share values.
    */
   public void setUrl(String url){ mUrl = createEvaluable(url , 0); }
   public void setUrl(MacroEvaluableIntf mUrl){ this.mUrl = mUrl; }

   /**
    *  <p> Returns the database driver
    *
    *  @return The driver
    */
      public String getDriver(){ return mDriver.toStr().replace('\'', ' ').trim(); }

   public String getDriverRaw(){ return mDriver.toRawString(); }

   public void setDriver(String driver){ mDriver = createEvaluable(driver , 0); }
   public void setDriver(MacroEvaluableIntf mDriver){ this.mDriver = mDriver; }

   /**
    *  <p> Returns the database Userid
    *
    *  @return The Userid
    */
     public String getUserid(){ return mUserid.toStr().replace('\'', ' ').trim(); }

   public String getUseridRaw(){ return mUserid.toRawString(); }

   public void setUserid(String userid){ mUserid = createEvaluable(userid , 0); }
   public void setUserid(MacroEvaluableIntf mUserid){ this.mUserid = mUserid; }

   /**
    *  <p> Returns the database password
    *
    *  @return The password
    */
   public String getPassword(){ return mPassword.toStr().replace('\'', ' ').trim(); }

   /**
    * Returns the plain, unevaluated password text; getPasswordDisplay returns the encrypted copy
    * instead.
    */
   public String getPasswordRaw(){ return mPassword.toRawString(); }
   public String getPasswordDisplay(){ return strPassword; }

   /**
    * Takes the encrypted form, as stored in XML, decrypts it into the evaluable, then re-encrypts
    * the raw text so strPassword matches mPassword.
    */
   public void setPassword(String encrypted)
   {
       mPassword = createEvaluable(PasswordCipher.decrypt(encrypted) , 0);
       strPassword = PasswordCipher.encrypt(mPassword.toRawString());
   }
   /**
    * Stores the evaluable as is and re-derives strPassword from its raw text.
    */
   public void setPassword(MacroEvaluableIntf mPassword)
   {
       this.mPassword = mPassword;
       this.strPassword = PasswordCipher.encrypt(this.mPassword.toRawString());
   }

   /**
    *  <p> Returns the name of the file to upload
    *
    *  @return The filename
    */
    public String getFilename(){ return mFilename.toStr().replace('\'', ' ').trim(); }

   public String getFilenameRaw(){ return mFilename.toRawString(); }

   public void setFilename(String filename){ mFilename = createEvaluable(filename , 0); }
   public void setFilename(MacroEvaluableIntf mFilename){ this.mFilename = mFilename; }


    /**
    *  <p> Returns the type of the file to upload
    *
    *  @return The filetype
    */
    public int getFiletype(){ return mFiletype.toInteger(); }

   public String getFiletypeRaw(){ return mFiletype.toRawString(); }

   /**
    * The int overload wraps the number directly; execute and the uploader read the value back
    * through toInteger.
    */
   public void setFiletype(int filetype){ mFiletype = new MacroValueInteger(filetype); }
   public void setFiletype(String filetype){ mFiletype = createEvaluable(filetype , 0); }
   public void setFiletype(MacroEvaluableIntf mFiletype){ this.mFiletype = mFiletype; }



    /**
    *  <p> Returns the upload type
    *
    *  @return The upload type
    */
   public String getUploadtype(){ return mUploadtype.toStr().replace('\'', ' ').trim(); }

   public String getUploadtypeRaw(){ return mUploadtype.toRawString(); }

   /**
    * The stored text is compared against the "dba" upload type names only at run time, in execute
    * and format.
    */
   public void setUploadtype(String uploadtype){ mUploadtype = createEvaluable(uploadtype , 0); }
   public void setUploadtype(MacroEvaluableIntf mUploadtype){ this.mUploadtype = mUploadtype; }



   /**
    *  <p> Returns the target table
    *
    *  @return The table
    */
    public String getTable(){ return mTable.toStr().replace('\'', ' ').trim(); }

   public String getTableRaw(){ return mTable.toRawString(); }

   public void setTable(String table){ mTable = createEvaluable(table , 0); }
   public void setTable(MacroEvaluableIntf mTable){ this.mTable = mTable; }

   /**
    *  <p> Returns the field description table
    *
    *  @return The field description table
    */
   public String getFieldtable(){ return mFieldtable.toStr().replace('\'', ' ').trim(); }

   public String getFieldtableRaw(){ return mFieldtable.toRawString(); }

   public void setFieldtable(String fieldtable){ mFieldtable = createEvaluable(fieldtable , 0); }
   public void setFieldtable(MacroEvaluableIntf mFieldtable){ this.mFieldtable = mFieldtable; }

   /**
    *  <p> Returns the key column name list
    *
    *  @return The key column names
    */
   public String getKeycolumns(){ return mKeycolumns.toStr().replace('\'', ' ').trim(); }

   public String getKeycolumnsRaw(){ return mKeycolumns.toRawString(); }

   /**
    * Each key column setter re-splits keyColumnNames, so the array follows the latest value.
    */
   public void setKeycolumns(String keycolumns)
   {
     mKeycolumns = createEvaluable(keycolumns , 0);
     setKeycolumnsArray(getKeycolumns());
   }

   public void setKeycolumns(MacroEvaluableIntf mKeycolumns)
   {
     this.mKeycolumns = mKeycolumns;
     setKeycolumnsArray(getKeycolumns());
   }

   /**
    * Splits on spaces and commas and drops empty tokens, so "ID, NAME" gives {"ID", "NAME"}. A
    * blank list sets the array to null, and a null argument leaves the previous array as it was.
    */
   private void setKeycolumnsArray(String keycolumns)
   {
     if(keycolumns == null) return;

     keycolumns = keycolumns.trim();

     StringTokenizer tok = new StringTokenizer(keycolumns," ,");
     int size = tok.countTokens();

     if(size > 0)
     {
       int index = 0;
       keyColumnNames = new String[size];

       while(tok.hasMoreElements())
       {
         keyColumnNames[index] = (String)tok.nextElement();
         index++;
       }
     }
     else
     {
       keyColumnNames = null;
     }
   }


   /**
    * The eight boolean BIDI getters share one rule: an unset option reads as false, and its Raw
    * variant returns an empty string.
    */
   public boolean getHostFileOrientation()
{
    boolean ltr = false;
    if (mHostFileOrientation != null) ltr = mHostFileOrientation.toBoolean();
    return ltr;
}

   public String getHostFileOrientationRaw()
{
    String str = "";
    if (mHostFileOrientation != null) str = mHostFileOrientation.toRawString();
    return str;
}

   /**
    * The boolean setters wrap a literal value, the String setters parse the text into an
    * evaluable, and the evaluable setters store the object as given.
    */
   public void setHostFileOrientation(boolean ltr)
   {
      mHostFileOrientation = new MacroValueBoolean(ltr);
    }

   public void setHostFileOrientation(String hostFileOrientation)
{
    this.mHostFileOrientation = createEvaluable(hostFileOrientation , 3);
}

   public void setHostFileOrientation(MacroEvaluableIntf hostFileOrientation)
{
    this.mHostFileOrientation = hostFileOrientation;
}

   public boolean getPCFileOrientation()
{
    boolean ltr = false;
    if (mPCFileOrientation != null) ltr = mPCFileOrientation.toBoolean();
    return ltr;
}

   public String getPCFileOrientationRaw()
{
    String str = "";
    if (mPCFileOrientation != null) str = mPCFileOrientation.toRawString();
    return str;
}

   public void setPCFileOrientation(boolean ltr)
   {
      mPCFileOrientation = new MacroValueBoolean(ltr);
    }

   public void setPCFileOrientation(String pcFileOrientation)
{
    this.mPCFileOrientation = createEvaluable(pcFileOrientation , 3);
}

   public void setPCFileOrientation(MacroEvaluableIntf pcFileOrientation)
{
    this.mPCFileOrientation = pcFileOrientation;
}

   public boolean getHostFileType()
{
    boolean hostFileType = false;
    if (mHostFileType != null) hostFileType = mHostFileType.toBoolean();
    return hostFileType;
}

   public String getHostFileTypeRaw()
{
    String str = "";
    if (mHostFileType != null) str = mHostFileType.toRawString();
    return str;
}

   public void setHostFileType(boolean hostFileType)
   {
      mHostFileType = new MacroValueBoolean(hostFileType);
    }

   public void setHostFileType(String hostFileType)
{
    this.mHostFileType = createEvaluable(hostFileType , 3);
}

   public void setHostFileType(MacroEvaluableIntf hostFileType)
{
    this.mHostFileType = hostFileType;
}

   public boolean getPCFileType()
{
    boolean pcFileType = false;
    if (mPCFileType != null) pcFileType = mPCFileType.toBoolean();
    return pcFileType;
}

   public String getPCFileTypeRaw()
{
    String str = "";
    if (mPCFileType != null) str = mPCFileType.toRawString();
    return str;
}

   public void setPCFileType(boolean pcFileType)
   {
      mPCFileType = new MacroValueBoolean(pcFileType);
    }

   public void setPCFileType(String pcFileType)
{
    this.mPCFileType = createEvaluable(pcFileType , 3);
}

   public void setPCFileType(MacroEvaluableIntf pcFileType)
{
    this.mPCFileType = pcFileType;
}

   public boolean getLamAlefExpand()
{
    boolean lamAlefExpand = false;
    if (mLamAlefExpand != null) lamAlefExpand = mLamAlefExpand.toBoolean();
    return lamAlefExpand;
}

   public String getLamAlefExpandRaw()
{
    String str = "";
    if (mLamAlefExpand != null) str = mLamAlefExpand.toRawString();
    return str;
}

   public void setLamAlefExpand(boolean lamAlefExpand)
   {
      mLamAlefExpand = new MacroValueBoolean(lamAlefExpand);
    }

   public void setLamAlefExpand(String lamAlefExpand)
{
    this.mLamAlefExpand = createEvaluable(lamAlefExpand , 3);
}

   public void setLamAlefExpand(MacroEvaluableIntf lamAlefExpand)
{
    this.mLamAlefExpand = lamAlefExpand;
}

   public boolean getLamAlefCompress()
{
    boolean lamAlefCompress = false;
    if (mLamAlefCompress != null) lamAlefCompress = mLamAlefCompress.toBoolean();
    return lamAlefCompress;
}

   public String getLamAlefCompressRaw()
{
    String str = "";
    if (mLamAlefCompress != null) str = mLamAlefCompress.toRawString();
    return str;
}

   public void setLamAlefCompress(boolean lamAlefCompress)
   {
      mLamAlefCompress = new MacroValueBoolean(lamAlefCompress);
    }

   public void setLamAlefCompress(String lamAlefCompress)
{
    this.mLamAlefCompress = createEvaluable(lamAlefCompress , 3);
}

   public void setLamAlefCompress(MacroEvaluableIntf lamAlefCompress)
{
    this.mLamAlefCompress = lamAlefCompress;
}

   public boolean getSymmetricSwap()
{
    boolean symmetricSwap = false;
    if (mSymmSwap != null) symmetricSwap = mSymmSwap.toBoolean();
    return symmetricSwap;
}

   public String getSymmetricSwapRaw()
{
    String str = "";
    if (mSymmSwap != null) str = mSymmSwap.toRawString();
    return str;
}

   public void setSymmetricSwap(boolean symmetricSwap)
   {
      mSymmSwap = new MacroValueBoolean(symmetricSwap);
    }

   public void setSymmetricSwap(String symmetricSwap)
{
    this.mSymmSwap = createEvaluable(symmetricSwap , 3);
}

   public void setSymmetricSwap(MacroEvaluableIntf symmetricSwap)
{
    this.mSymmSwap = symmetricSwap;
}

   public boolean getRoundTrip()
{
    boolean roundTrip = false;
    if (mRoundTrip != null) roundTrip = mRoundTrip.toBoolean();
    return roundTrip;
}

   public String getRoundTripRaw()
{
    String str = "";
    if (mRoundTrip != null) str = mRoundTrip.toRawString();
    return str;
}

   public void setRoundTrip(boolean roundTrip)
   {
      mRoundTrip = new MacroValueBoolean(roundTrip);
    }

   public void setRoundTrip(String roundTrip)
{
    this.mRoundTrip = createEvaluable(roundTrip , 3);
}

   public void setRoundTrip(MacroEvaluableIntf roundTrip)
{
    this.mRoundTrip = roundTrip;
}


   /**
    * Numeral shape is text rather than boolean: it is evaluated, its single quotes become spaces,
    * it is trimmed, and it is empty when unset.
    */
   public String getNumeralShape()
{
    String str = "";
    if (mNumeralShape != null) str = mNumeralShape.toStr().replace('\'', ' ').trim();
    return str;
}

   public String getNumeralShapeRaw()
{
    String str = "";
    if (mNumeralShape != null) str = mNumeralShape.toRawString();
    return str;
}

   public void setNumeralShape(String numeralShape)
{
    this.mNumeralShape = createEvaluable(numeralShape , 0);
}

   public void setNumeralShape(MacroEvaluableIntf numeralShape)
{
    this.mNumeralShape = numeralShape;
}


   /**
    *  <p> The format of the XML presentation of this action
    *
    *  @param   startSpaces   Specifies the number of tabs to indent the XML statement.  These tabs have no meaning in the
    *               XML and are there to increase readability
    *  @param   abbreviated   If true, the main attributes are written even when empty
    *  @return the formatted XML Profile.
    */
   public String format(int startSpaces , boolean abbreviated)
   {
     // Builds one self-closing fileupload element whose attribute names are the keys setAttributes
     // reads, so the output can be parsed back into an action.
     String str = "<fileupload ";

         if (((mUrl != null) && (mUrl.toRawString().length() != 0)) || abbreviated )
          str += "url=\"" + MacroAction.escapeChars(mUrl.toRawString()) + "\" ";

         if (((mDriver != null) && (mDriver.toRawString().length() != 0)) || abbreviated )
            str += "driver=\"" + MacroAction.escapeChars(mDriver.toRawString()) + "\" ";

         if (((mUserid != null) && (mUserid.toRawString().length() != 0)) || abbreviated )
         str += "userid=\"" + MacroAction.escapeChars(mUserid.toRawString() )+ "\" ";

         // The password attribute carries strPassword, the encrypted form, which setAttributes
         // decrypts when reading.
         if (((mPassword != null) && (mPassword.toRawString().length() != 0)) || abbreviated )
             str += "password=\"" + MacroAction.escapeChars(strPassword) + "\" ";

         // filename is always written, as filename="" when empty, even when abbreviated is false.
         if (((mFilename != null) && (mFilename.toRawString().length() != 0)) || abbreviated )
                 str += "filename=\"" + MacroAction.escapeChars(mFilename.toRawString()) + "\" ";
         else
         str += "filename=\"" + "\" ";

         if (((mFiletype != null) && (mFiletype.toRawString().length() != 0)) || abbreviated )
            str += "filetype=\"" + MacroAction.escapeChars(mFiletype.toRawString()) + "\" ";

         if (((mTable != null) && (mTable.toRawString().length() != 0)) || abbreviated )
            str += "table=\"" + MacroAction.escapeChars(mTable.toRawString()) + "\" ";

         // fielddesctable is written only for the create type and keycolumns only for update, each
         // as an empty attribute when unset. Neither appears when the upload type itself is left
         // out.
         if (((mUploadtype != null) && (mUploadtype.toRawString().length() != 0)) || abbreviated )
         {
            str += "uploadtype=\"" + MacroAction.escapeChars(mUploadtype.toRawString()) + "\" ";

            if (getUploadtype().equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_CREATE")))
            {
               if (((mFieldtable != null) && (mFieldtable.toRawString().length() != 0)))
                  str += "fielddesctable=\"" + MacroAction.escapeChars(mFieldtable.toRawString()) + "\" ";
               else
                  str += "fielddesctable=\"" + "\" ";
            }
            else if (getUploadtype().equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_UPDATE")))
            {
               if (((mKeycolumns != null) && (mKeycolumns.toRawString().length() != 0)))
                  str += "keycolumns=\"" + MacroAction.escapeChars(mKeycolumns.toRawString()) + "\" ";
               else
                  str += "keycolumns=\"" + "\" ";
            }

    }

     // BIDI attributes are written only when set and non-empty; abbreviated does not force them.
     if (((mHostFileOrientation != null) && (mHostFileOrientation.toRawString().length() != 0)))
      str += "HostOrientationLTR=\"" + MacroAction.escapeChars(mHostFileOrientation.toRawString()) + "\" ";

     if (((mPCFileOrientation != null) && (mPCFileOrientation.toRawString().length() != 0)))
      str += "PCOrientationLTR=\"" + MacroAction.escapeChars(mPCFileOrientation.toRawString()) + "\" ";

     if (((mHostFileType != null) && (mHostFileType.toRawString().length() != 0)))
      str += "HostVisual=\"" + MacroAction.escapeChars(mHostFileType.toRawString()) + "\" ";

     if (((mPCFileType != null) && (mPCFileType.toRawString().length() != 0)))
      str += "PCVisual=\"" + MacroAction.escapeChars(mPCFileType.toRawString()) + "\" ";

     if (((mLamAlefExpand != null) && (mLamAlefExpand.toRawString().length() != 0)))
      str += "LamAlefExpandOn=\"" + MacroAction.escapeChars(mLamAlefExpand.toRawString()) + "\" ";

     if (((mLamAlefCompress != null) && (mLamAlefCompress.toRawString().length() != 0)))
      str += "LamAlefCompressOn=\"" + MacroAction.escapeChars(mLamAlefCompress.toRawString()) + "\" ";

     if (((mSymmSwap != null) && (mSymmSwap.toRawString().length() != 0)))
      str += "SymmetricSwap=\"" + MacroAction.escapeChars(mSymmSwap.toRawString()) + "\" ";

     if (((mRoundTrip != null) && (mRoundTrip.toRawString().length() != 0)))
      str += "roundtrip=\"" + MacroAction.escapeChars(mRoundTrip.toRawString()) + "\" ";

     if (((mNumeralShape != null) && (mNumeralShape.toRawString().length() != 0)))
      str += "NumeralShape=\"" + MacroAction.escapeChars(mNumeralShape.toRawString()) + "\" ";



      str += "/>";

      return str;
   }


   /**
   *  <p> Print out in a readable form all the attributes associated with this profile
   *  This is simply a debugging tool
   */
   public void printAll( String db )
   {
      // Prints evaluated values to standard output. The plain password is masked, while the
      // encrypted copy is printed.
      System.out.println("----- File Upload:  " + db + "----------------------------");
      System.out.println("mUrl = " + getUrl());
      System.out.println("mDriver = " + getDriver());
      System.out.println("mUserid = " + getUserid());
      System.out.println("mPassword = " + "********");
      System.out.println("strPassword = " + strPassword);
      System.out.println("mFilename = " + getFilename());
      System.out.println("mFiletype = " + getFiletype());
      System.out.println("mUploadtype = " + getUploadtype());
      System.out.println("mTable = " + getTable());
      System.out.println("mFieldtable = " + getFieldtable());
      System.out.println("mKeycolumns = " + getKeycolumns());
      System.out.println("---------------------------------------------");

  // BIDI values are listed only when all nine options are set.
  if (mHostFileOrientation != null && mPCFileOrientation != null &&
   mHostFileType != null && mPCFileType != null && mLamAlefExpand != null &&
   mLamAlefCompress != null && mSymmSwap != null && mRoundTrip != null &&
   mNumeralShape != null)
   {
     System.out.println("----------------- BIDI attributes in Macro -----------------");
     System.out.println("mHostFileOrientation = " + getHostFileOrientation());
     System.out.println("mPCFileOrientation = " + getPCFileOrientation());
     System.out.println("mHostFileType = " + getHostFileType());
     System.out.println("mPCFileType = " + getPCFileType());
     System.out.println("mLamAlefExpand = " + getLamAlefExpand());
     System.out.println("mLamAlefCompress = " + getLamAlefCompress());
     System.out.println("mSymmSwap = " + getSymmetricSwap());
     System.out.println("mRoundTrip = " + getRoundTrip());
     System.out.println("mNumeralShape = " + getNumeralShape());
     System.out.println("------------------------------------------------------------");
   }

   }

   /**
    * Reads each attribute from the parsed table. A missing required attribute (url, driver,
    * filename, filetype, uploadtype or table) gets an empty value and records an error. An invalid
    * expression records an error and keeps the field's previous value.
    */
   public MacroParseEvent setAttributes(Hashtable tab) throws MacroException
   {
      String tmpLhs;

     tmpLhs = (String)tab.get("url");

     if (tmpLhs == null)
     {
      mUrl = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> url");
     }
         else
         {
          try
         {
            mUrl = createEvaluable(tmpLhs , 0);
         }
         catch (VariableException e)
          {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> url -> " + e.getMessage() );
         }
         }

        tmpLhs = (String)tab.get("driver");

     if (tmpLhs == null)
     {
      mDriver = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> driver");
     }
         else
         {
          try
         {
            mDriver = createEvaluable(tmpLhs , 0);
           }
         catch (VariableException e)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> driver -> " + e.getMessage() );
         }
         }

        tmpLhs = (String)tab.get("userid");

     // userid and password are optional: a missing one is set to empty without an error.
     if (tmpLhs == null)
     {
      mUserid = new MacroValueString("");
     }
         else
         {
          try
         {
            mUserid = createEvaluable(tmpLhs , 0);
         }
         catch (VariableException e)
         {
           setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> userid -> " + e.getMessage() );
         }
         }

        tmpLhs = (String)tab.get("password");

     if (tmpLhs == null)
     {
      mPassword = new MacroValueString("");
            strPassword = mPassword.toRawString();
     }
         else
         {
          try
         {
            // The attribute holds the encrypted form, so it is decrypted before parsing and
            // strPassword is rebuilt from the result.
            mPassword = createEvaluable(PasswordCipher.decrypt(tmpLhs) , 0);
            strPassword = PasswordCipher.encrypt(mPassword.toRawString());
           }
         catch (VariableException e)
       {
           setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> password -> " + e.getMessage() );
         }
         }

        tmpLhs = (String)tab.get("filename");

     // Besides a missing or blank value, the text '' also counts as missing when variables are in
     // use.
     if (tmpLhs == null || (tmpLhs.trim().equals("")) || ((macVars.isUseVars() && tmpLhs.trim().equals("''"))))
     {
      mFilename = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> filename");
     }
         else
         {
          try
         {
            mFilename = createEvaluable(tmpLhs , 0);
          }
         catch (VariableException e)
        {
           setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> filename -> " + e.getMessage() );
        }
     }

        tmpLhs = (String)tab.get("filetype");

     if (tmpLhs == null)
     {
      mFiletype = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> filetype");
     }
         else
         {
          try
          {
           mFiletype = createEvaluable(tmpLhs , 0);
          }
         catch (VariableException e)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> filetype -> " + e.getMessage() );
         }
      }

         // uploadtype must be parsed before fielddesctable and keycolumns, because their
         // required-attribute checks call getUploadtype.
         tmpLhs = (String)tab.get("uploadtype");

     if (tmpLhs == null)
     {
      mUploadtype = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> uploadtype");
     }
         else
         {
          try
         {
            mUploadtype = createEvaluable(tmpLhs , 0);
         }
         catch (VariableException e)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> uploadtype -> " + e.getMessage() );
         }
      }

        tmpLhs = (String)tab.get("table");

     if (tmpLhs == null || tmpLhs.trim().equals("")  || ((macVars.isUseVars() && tmpLhs.trim().equals("''"))))
     {
      mTable = new MacroValueString("");
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> table");
     }
         else
         {
          try
         {
            mTable = createEvaluable(tmpLhs , 0);
         }
         catch (VariableException e)
        {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> table -> " + e.getMessage() );
      }
      }

         tmpLhs = (String)tab.get("fielddesctable") ;

         // A missing field description table is an error only for the create type; other types
         // accept it empty.
         if (tmpLhs == null || tmpLhs.trim().equals("")  || ((macVars.isUseVars() && tmpLhs.trim().equals("''"))))
         {
            mFieldtable = new MacroValueString("");

            if (getUploadtype().equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_CREATE")))
                 setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> fielddesctable");
         }
         else
         {
            try
            {
              mFieldtable = createEvaluable(tmpLhs , 0);
          }
           catch (VariableException e)
         {
             setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> fielddesctable -> " + e.getMessage() );
         }
      }

         tmpLhs = (String)tab.get("keycolumns") ;

     // Key columns are required only for the update type, and a present list is also split into
     // keyColumnNames here.
     if (tmpLhs == null || tmpLhs.trim().equals("") || ((macVars.isUseVars() && tmpLhs.trim().equals("''"))))
     {
      mKeycolumns = new MacroValueString("");
            if (getUploadtype().equalsIgnoreCase(env.getMessage("dba" , "UPLOAD_UPDATE")))
          setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +": <actions> -> <fileupload> -> keycolumns");
     }
         else
         {
          try
         {
            mKeycolumns = createEvaluable(tmpLhs , 0);
            setKeycolumnsArray(getKeycolumns());
         }
         catch (VariableException e)
        {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <fileupload> -> keycolumns -> " + e.getMessage() );
      }
      }


    // Each BIDI attribute is optional; when it is absent the field keeps its value, which is null
    // for a newly built action.
    tmpLhs = (String)tab.get("HostOrientationLTR") ;

     if (tmpLhs != null)
     {
            try
            {
              mHostFileOrientation = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> HostOrientationLTR -> " + e.getMessage() );
            }
     }

    tmpLhs = (String)tab.get("PCOrientationLTR") ;

     if (tmpLhs != null)
     {
            try
            {
              mPCFileOrientation = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> PCOrientationLTR -> " + e.getMessage() );
            }
     }

    tmpLhs = (String)tab.get("HostVisual") ;

     if (tmpLhs != null)
     {
            try
            {
              mHostFileType = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> HostVisual -> " + e.getMessage() );
            }
     }


    tmpLhs = (String)tab.get("PCVisual") ;

     if (tmpLhs != null)
     {
            try
            {
              mPCFileType = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> PCVisual -> " + e.getMessage() );
            }
     }


    tmpLhs = (String)tab.get("LamAlefExpandOn") ;

     if (tmpLhs != null)
     {
            try
            {
              mLamAlefExpand = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> LamAlefExpandOn -> " + e.getMessage() );
            }
     }


    tmpLhs = (String)tab.get("LamAlefCompressOn") ;

     if (tmpLhs != null)
     {
            try
            {
              mLamAlefCompress = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> LamAlefCompressOn -> " + e.getMessage() );
            }
     }

    tmpLhs = (String)tab.get("SymmetricSwap") ;

     if (tmpLhs != null)
     {
            try
            {
              mSymmSwap = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> SymmetricSwap -> " + e.getMessage() );
            }
     }

    tmpLhs = (String)tab.get("roundtrip") ;

     if (tmpLhs != null)
     {
            try
            {
          mRoundTrip = createEvaluable(tmpLhs , 3);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> roundtrip -> " + e.getMessage() );
            }
     }


    tmpLhs = (String)tab.get("NumeralShape") ;

     if (tmpLhs != null)
     {
            try
            {
          mNumeralShape = createEvaluable(tmpLhs , 0);
            }
            catch (VariableException e)
            {
              setError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +": <actions> -> <sqlquery> -> NumeralShape -> " + e.getMessage() );
            }
     }

      return mPE;
   }

   /**
    * Adds nothing of its own to the comparison; all checking is done by the superclass.
    */
   boolean equals(MacroActionFileUpload lhs , PrintWriter ps)
   {
      return super.equals(lhs , ps);
   }

   /**
    * Re-parses every setting from its own raw text so each evaluable is rebuilt under the current
    * variable setup. The BIDI raw getters return "" for unset options, so afterwards all nine
    * options are non-null and pass the all-nine check used for BIDI handling.
    */
   public void associateAttributes()
{
    setUrl(getUrlRaw());
    setDriver(getDriverRaw());
    setUserid(getUseridRaw());
    setPassword(getPasswordRaw());
    setFilename(getFilenameRaw());
    setFiletype(getFiletypeRaw());
    setUploadtype(getUploadtypeRaw());
    setTable(getTableRaw());
    setFieldtable(getFieldtableRaw());
    setKeycolumns(getKeycolumnsRaw());

    setRoundTrip(getRoundTripRaw());
    setPCFileType(getPCFileTypeRaw());
    setNumeralShape(getNumeralShapeRaw());
    setHostFileType(getHostFileTypeRaw());
    setLamAlefExpand(getLamAlefExpandRaw());
    setSymmetricSwap(getSymmetricSwapRaw());
    setLamAlefCompress(getLamAlefCompressRaw());
    setPCFileOrientation(getPCFileOrientationRaw());
    setHostFileOrientation(getHostFileOrientationRaw());
}

   /**
    * Replaces each text setting with its evaluated value rewritten by
    * MacroVariables.doConvertForVars, leaving the file type and the boolean options untouched.
    * mNumeralShape is set even when it was null, starting from the empty string that
    * getNumeralShape returns.
    */
   public void convertForVariables()
{
     mUrl = new MacroValueString(MacroVariables.doConvertForVars(getUrl()));
   mDriver = new MacroValueString(MacroVariables.doConvertForVars(getDriver()));
   mUserid = new MacroValueString(MacroVariables.doConvertForVars(getUserid()));
   mPassword = new MacroValueString(MacroVariables.doConvertForVars(getPassword()));
   // The password was rebuilt from its evaluated plain value, so the encrypted copy is re-derived
   // to match.
   strPassword = PasswordCipher.encrypt(mPassword.toRawString());
   mFilename = new MacroValueString(MacroVariables.doConvertForVars(getFilename())) ;
   mUploadtype = new MacroValueString(MacroVariables.doConvertForVars(getUploadtype()));
   mTable = new MacroValueString(MacroVariables.doConvertForVars(getTable())) ;
   mFieldtable = new MacroValueString(MacroVariables.doConvertForVars(getFieldtable()));
   mKeycolumns = new MacroValueString(MacroVariables.doConvertForVars(getKeycolumns())) ;
   mNumeralShape = new MacroValueString(MacroVariables.doConvertForVars(getNumeralShape())) ;
}

   /**
    * Shallow copy: the new action shares this action's evaluable objects, variable pools and
    * smartVars vector. setKeycolumns rebuilds its key column array. strPassword is copied after
    * setPassword so it equals this action's value exactly.
    */
   public Object clone()
{
     MacroActionFileUpload upload = base_clone();
   upload.setVariables(macVars , chainedVars);
   upload.smartVars = smartVars;

     upload.setUrl(mUrl);
   upload.setDriver(mDriver);
   upload.setUserid(mUserid);
   upload.setPassword(mPassword);
   upload.strPassword = strPassword;
   upload.setFilename(mFilename);
   upload.setFiletype(mFiletype);
   upload.setUploadtype(mUploadtype);
   upload.setTable(mTable);
   upload.setFieldtable(mFieldtable);
   upload.setKeycolumns(mKeycolumns);

   upload.setRoundTrip(mRoundTrip);
   upload.setPCFileType(mPCFileType);
   upload.setSymmetricSwap(mSymmSwap);
   upload.setNumeralShape(mNumeralShape);
   upload.setHostFileType(mHostFileType);
   upload.setLamAlefExpand(mLamAlefExpand);
   upload.setLamAlefCompress(mLamAlefCompress);
   upload.setPCFileOrientation(mPCFileOrientation);
   upload.setHostFileOrientation(mHostFileOrientation);
   return upload;
}

   /**
    * Deep copy for a new variable scope: each evaluable is cloned against the given local and
    * global pools and registers in a fresh smartVars vector. Unset BIDI options are skipped and
    * stay null in the copy, while the ten base settings are cloned unconditionally and so must be
    * non-null.
    */
   public Object mClone(MacroVariables inLocalPool , Vector inGlobalPool )
{
   MacroActionFileUpload upload = base_clone();
   upload.setVariables(inLocalPool , inGlobalPool);
   upload.smartVars = new Vector();

     upload.setUrl((MacroEvaluableIntf) mUrl.mClone(inLocalPool , inGlobalPool , upload.smartVars));
   upload.setDriver((MacroEvaluableIntf) mDriver.mClone(inLocalPool , inGlobalPool , upload.smartVars));
   upload.setUserid((MacroEvaluableIntf) mUserid.mClone(inLocalPool , inGlobalPool , upload.smartVars));
   upload.setPassword((MacroEvaluableIntf) mPassword.mClone(inLocalPool , inGlobalPool , upload.smartVars));
   upload.strPassword = strPassword;
   upload.setFilename((MacroEvaluableIntf) mFilename.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
   upload.setFiletype((MacroEvaluableIntf) mFiletype.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
   upload.setUploadtype((MacroEvaluableIntf) mUploadtype.mClone(inLocalPool , inGlobalPool , upload.smartVars));
   upload.setTable((MacroEvaluableIntf) mTable.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
   upload.setFieldtable((MacroEvaluableIntf) mFieldtable.mClone(inLocalPool , inGlobalPool , upload.smartVars));
   upload.setKeycolumns((MacroEvaluableIntf) mKeycolumns.mClone(inLocalPool , inGlobalPool , upload.smartVars) );

    if (mRoundTrip != null)  upload.setRoundTrip((MacroEvaluableIntf) mRoundTrip.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mPCFileType != null)  upload.setPCFileType((MacroEvaluableIntf) mPCFileType.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mSymmSwap != null)  upload.setSymmetricSwap((MacroEvaluableIntf) mSymmSwap.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mNumeralShape != null)  upload.setNumeralShape((MacroEvaluableIntf) mNumeralShape.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mHostFileType != null)  upload.setHostFileType((MacroEvaluableIntf) mHostFileType.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mLamAlefExpand != null)  upload.setLamAlefExpand((MacroEvaluableIntf) mLamAlefExpand.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mLamAlefCompress != null)  upload.setLamAlefCompress((MacroEvaluableIntf) mLamAlefCompress.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mPCFileOrientation != null)  upload.setPCFileOrientation((MacroEvaluableIntf) mPCFileOrientation.mClone(inLocalPool , inGlobalPool , upload.smartVars) );
    if (mHostFileOrientation != null)  upload.setHostFileOrientation((MacroEvaluableIntf) mHostFileOrientation.mClone(inLocalPool , inGlobalPool , upload.smartVars) );

   return upload;
}

   /**
    * Shared setup for both clone paths: a default-constructed action with this action's line
    * number, listeners, session and owning macro, plus a copy of its comments.
    */
   private MacroActionFileUpload base_clone()
{
     MacroActionFileUpload upload = new MacroActionFileUpload();
     upload.setLineNum(mLineNum);
  upload.setRuntimeListeners(mRuntimeListeners);
   upload.setECLSession(mECLSession);
   upload.setOwner(mMacro);
   if(macComments != null)
     upload.setComments((MacroComments)macComments.clone());
   return upload;
}

/**
 * Create mode reads one row from the field description table only to learn its column layout. It
 * then creates the target table with that layout through getColumnData and uploads the file in
 * insert mode if the CREATE succeeded. The metadata calls may throw SQLException, which execute
 * handles.
 */
public void runUploadCreate() throws SQLException
{
     // An empty field table name stops the macro before any SQL runs.
     if (getFieldtable().equals(""))
         {
           mMacro.stop();
           mMacro.fireErrorEvent(env.getMessage("dba" , "FIELDDESCTABLE_MISSING") ,
                                 1 , 8);
           return;
         }

 //-----------------
 //First pass
         //gets fields table
 //-----------------
 ResultSet rs = null;

 sqlStatement = "SELECT * FROM " + getFieldtable() + " ";

 String data = "";

 // A null result means runSQLStatementment has already stopped the macro and fired an error; the
 // else branch below only adds a console message.
 rs = runSQLStatementment(sqlStatement, 1);

            if (rs != null)
            {
 ResultSetMetaData md = rs.getMetaData();
 data = this.getColumnData(md);

 sqlStatement = "CREATE TABLE " + getTable() + " " + data + " ";

 // CREATE runs through executeUpdate, so rs comes back null here and success is judged by bRC
 // instead.
 rs = runSQLStatementment(sqlStatement, 0);

        //-----------------
                //Second pass
        //uploads the data into the new table
                //-----------------
 if (bRC) startUploadingDataFromFile(false);
      }	else
      {
      issueMessage("runUploadCreate" + " - error");
          }
}

/**
 * Replace mode deletes every row of the target table and then inserts the file's rows; the upload
 * starts only if the DELETE succeeded.
 */
public void runUploadReplace()
{
sqlStatement = "DELETE FROM " + getTable() + " ";
ResultSet rs = runSQLStatementment(sqlStatement, 0);

            if (bRC) startUploadingDataFromFile(false);
 }

/**
 * Append mode inserts the file's rows and leaves existing rows untouched.
 */
public void runUploadAppend()
{
startUploadingDataFromFile(false);
}

/**
 * Update mode passes true so that FileUploader receives the key column names. An empty key column
 * list only prints a console message and uploads nothing, and the macro keeps running.
 */
public void runUploadUpdate()
{
	 if (!getKeycolumns().equals(""))
	{
		startUploadingDataFromFile(true);
	 }
	 else
	 {
            issueMessage("runUploadCreate" + " - error:  KeyColumns missing");
	 }
}

/**
 * Builds the parenthesized column list for CREATE TABLE from the metadata and stores the column
 * count in cols. Each name passes through quoteIdentifier, and each type is copied by name with a
 * size where the case calls for one and NOT NULL where the source column forbids nulls.
 */
private String getColumnData(ResultSetMetaData md) throws SQLException
{
	StringBuffer tableLayout = new StringBuffer();
	tableLayout.append(" (");

	cols = md.getColumnCount();
	// Example: a non-nullable VARCHAR NAME with display size 20 and a nullable DECIMAL AMT with
	// precision 9 and scale 2 give " ( NAME VARCHAR( 20 ) NOT NULL , AMT DECIMAL( 9 , 2 ) )".
	for (int col = 0; col < cols; col++)
	{
		String fieldName = md.getColumnName(col + 1);

		// Quoting needs the open connection; in runUploadCreate it was opened by the SELECT on the
		// field table.
		fieldName = quoteIdentifier(fieldName);

		int colDatatype = md.getColumnType(col + 1);
		tableLayout.append(" ");
		tableLayout.append(fieldName);

		switch (colDatatype)
		{
			// These types are written by name only, with no size.
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.REAL:
			case Types.DOUBLE:
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				tableLayout.append(" ");
				tableLayout.append(md.getColumnTypeName(col + 1));

				if (md.isNullable(col + 1) == ResultSetMetaData.columnNoNulls)
				{
					tableLayout.append(" NOT NULL ");
				}
				break;
			// Character types take their length from the display size; a size of 0 or less leaves
			// the type name bare.
			case Types.CHAR:
 			case Types.VARCHAR:
 			case Types.LONGVARCHAR:
 				tableLayout.append(" ");
 				tableLayout.append(md.getColumnTypeName(col + 1));
				int dlen = md.getColumnDisplaySize(col + 1);
				if (dlen > 0 )
				{
                    tableLayout.append("( ");
					tableLayout.append(dlen + "");
					tableLayout.append(" )");
				}


 				if (md.isNullable(col + 1) == ResultSetMetaData.columnNoNulls)
 				{
 					tableLayout.append(" NOT NULL ");
 				}
 				break;
 			// For binary types, a type name containing "CHAR()" gets the display size placed
 			// inside the parentheses, so a size of 10 turns CHAR() into CHAR(10). Other names are
 			// used unchanged.
 			case Types.LONGVARBINARY:
             case Types.BINARY :
             case Types.VARBINARY:
 				tableLayout.append(" ");
 				String cName = md.getColumnTypeName(col + 1);
                int cdlen = md.getColumnDisplaySize(col + 1);
                if (cdlen > 0 )
				{
                    // insert the display size into a "CHAR()" type name
                    int idx = cName.indexOf("CHAR()");
                    if (idx != -1)
                    {
                        // idx+5 is the position just after "CHAR(", that is, right before the
                        // closing parenthesis.
                        cName = cName.substring(0, idx+5) + cdlen + cName.substring(idx+5);
                    }
				}
				tableLayout.append(cName);
				if (md.isNullable(col + 1) == ResultSetMetaData.columnNoNulls)
 				{
 					tableLayout.append(" NOT NULL ");
 				}
 				break;
			// Precision is written when positive and scale only when also positive, so precision 9
			// with scale 0 gives DECIMAL( 9 ).
			case Types.FLOAT:
			case Types.DECIMAL:
			case Types.NUMERIC:
                tableLayout.append(" ");
 				tableLayout.append(md.getColumnTypeName(col + 1));
				int dprec = md.getPrecision(col + 1);
				int dscale = md.getScale(col + 1);

				if (dprec > 0)
				{
                    tableLayout.append("( ");
					tableLayout.append(dprec + "");

					if (dscale > 0)
					{
						tableLayout.append(" , ");
						tableLayout.append(dscale + "");
					}
					tableLayout.append(" )");
				}

				if (md.isNullable(col + 1) == ResultSetMetaData.columnNoNulls)
 				{
 					tableLayout.append(" NOT NULL ");
 				}
 				break;
			// Any other type is copied by name with no size.
			default:
				tableLayout.append(" ");
				tableLayout.append(md.getColumnTypeName(col + 1));

				if (md.isNullable(col + 1) == ResultSetMetaData.columnNoNulls)
				{
					tableLayout.append(" NOT NULL ");
				}
				break;
		}

		// Puts a comma between columns but not after the last one.
		if (col < (cols - 1))
		{
			tableLayout.append(",");
		}
	}
	tableLayout.append(" )");

	return tableLayout.toString();
}

/**
 * Wraps a column name in the database's quote string when the database supports mixed-case quoted
 * identifiers and the name holds a character outside A to Z, 0 to 9, underscore and the database's
 * extra name characters. For example, with a double-quote string, OrderId is quoted because of its
 * lower-case letters, while ORDER_ID stays as is.
 */
private String quoteIdentifier(String name)
{

	boolean mixedCaseQIds = false;
	String qIdentifierString = "\"";
	String extraNameChars = "";
	String charsForUnquotedIds = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";

	DatabaseMetaData md = null;

	if (name == null)
	{
		return null;
	}

	 try
	 {

	 	// If connection is null or getMetaData fails, the exception is printed, mixedCaseQIds
	 	// stays false and the name is returned unchanged.
	 	md = connection.getMetaData();

		 mixedCaseQIds = md.supportsMixedCaseQuotedIdentifiers();
		 qIdentifierString = md.getIdentifierQuoteString();

		 // A null or empty quote string from the driver falls back to a double quote.
		 if (qIdentifierString == null || qIdentifierString.length() == 0)
		 {
			qIdentifierString = "\"";
		 }

		 extraNameChars = md.getExtraNameCharacters();

		//-----------------
		//If the name is case sensitive on this platform and has no quotes
		//around it, quote it when it holds characters not allowed unquoted.
		//-----------------
	 }
	 catch (Exception ex)
	 {
		ex.printStackTrace();
	 }

	if (mixedCaseQIds)
	{
		// A name that already starts and ends with the quote string is left alone.
		if (!((name.startsWith(qIdentifierString)) && (name.endsWith(qIdentifierString))))
		{
			boolean cannotUseUnquotedName = false;

			String str = charsForUnquotedIds + extraNameChars;
			for (int k = 0; k < name.length(); k++)
			{
				if (str.indexOf(name.charAt(k) + "") == -1)
				{
					cannotUseUnquotedName = true;
					break;
				}
			}

			if (cannotUseUnquotedName)
			{
				name = qIdentifierString + name + qIdentifierString;
			}
		}
	}

	return name;
}



//-----------------------------------------------------------
// startUploadingDataFromFile
//-----------------------------------------------------------
public void startUploadingDataFromFile(boolean upFlag)
{
  // Chooses the file permission step by the configured security manager name: "IE" takes one path
  // and any other value takes the other, and both end in startUploadingDataFromFile_work.
  if (BaseEnvironment.getUseSecurityManager().equals("IE"))
    startUploadingDataFromFile_IE(upFlag);
  else
    startUploadingDataFromFile_other(upFlag);
}

//-----------------------------------------------------------
// startUploadingDataFromFile_IE
//
//-----------------------------------------------------------
private void startUploadingDataFromFile_IE(boolean upFlag)
{
    // The permission request is best effort: a failure is printed and the upload is still
    // attempted.
    try
    {
      PolicyEngine.assertPermission(PermissionID.FILEIO);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

   startUploadingDataFromFile_work(upFlag);
}


//-----------------------------------------------------------
// startUploadingDataFromFile_other
//
//-----------------------------------------------------------
private void startUploadingDataFromFile_other(boolean upFlag)
{
   try
   {
      // Only under the "NS" setting, enablePrivilege is found by reflection and called for file
      // write, read and delete in turn. owtf is reused by replacing its single element between
      // calls.
      if (BaseEnvironment.getUseSecurityManager().equals("NS"))
      {
         Class cPrivilegeManager = Class.forName("netscape.security.PrivilegeManager");
         Class[] cwtf =
         {
            "".getClass()
         };
         Method enablePrivilege = cPrivilegeManager.getMethod("enablePrivilege", cwtf);
         Object[] owtf =
         {
            "UniversalFileWrite"
         };
         enablePrivilege.invoke(cPrivilegeManager, owtf);
         owtf[0] = "UniversalFileRead";
         enablePrivilege.invoke(cPrivilegeManager, owtf);
         owtf[0] = "UniversalFileDelete";
         enablePrivilege.invoke(cPrivilegeManager, owtf);
      }
   }
   catch (Exception e)
   {
      // A failure here is logged and the upload still runs.
      Trace.logError("RunUploadListener" , "startUploadingDataFromFile()" , e);
   }

     startUploadingDataFromFile_work(upFlag);
}


//-----------------------------------------------------------
// startUploadingDataFromFile_work
//
//-----------------------------------------------------------
private void startUploadingDataFromFile_work(boolean upFlag)
{
  // Reads the target table with a one-row SELECT, opens the file, checks that it has data,
  // configures a FileUploader and runs the upload. A FileNotFoundException only prints a message,
  // while any other exception stops the macro, fires an error event and closes the stream.
  String table = getTable();
  FileUploader fu = null;
  try
  {
    // The one-row result set is passed to the FileUploader constructor; a null result means the
    // SELECT failed, the error was already reported, and nothing further happens.
    ResultSet rs = runSQLStatementment("SELECT * FROM " + table + " ", 1);
            if (rs != null)
            {
// Types 0, 1 and 5 are read as character text and every other type through RandomAccessFile,
// matching the casts used when closing.
if (getFiletype() == 0 || getFiletype() == 1 || getFiletype() == 5)
    {
         inputStream = new BufferedReader(new FileReader(getFilename()));
    }
    else
    {
      inputStream = new RandomAccessFile(getFilename(), "r");
        }

        File testLength = new File (getFilename());
        if (testLength != null)
        {
          long fileLength = testLength.length();
          // An empty file ends the upload with a console message only, and the macro keeps
          // running.
          if (fileLength == 0)
          {
            issueMessage(env.getMessage("dba" , "FILE_NO_DATA"));
            return;
          }
        }


      // The SQL assist panel carries the server, login, password and driver to FileUploader
      // through its query object.
      SQLAssistPanel resultPanel = new SQLAssistPanel(new HFrame());
      SQLAssistQueryObject sqlQ = resultPanel.getQuery();

      // pass the connection details of this action to the query
      sqlQ.setServer(getUrl());
      sqlQ.setLogin(getUserid());
      sqlQ.setPassword(getPassword());
      sqlQ.setDriver(getDriver());
      resultPanel.setQuery(sqlQ);

      fu = new FileUploader(resultPanel, rs, Environment.createEnvironment() );
      fu.setListenerMode(1);

      // Built on the first upload only; later uploads reuse these properties.
      if (connectionProp == null)
      {
        String url=getUrl();
        String tmp = url.toLowerCase();
              connectionProp = new Properties();

        connectionProp.put("Userid", getUserid());
        connectionProp.put("Password", getPassword());

        // With a URL containing "as400" and all nine BIDI options set, three options are appended:
        // URL U becomes U;bidi string type=5;bidi implicit reordering=false;bidi numeric
        // ordering=true when round trip is on, and ends in false otherwise. runSQLStatementment
        // builds the same URL for its own connection.
        if ((tmp.indexOf("as400") >= 0) && (mHostFileOrientation != null && mPCFileOrientation != null &&
        mHostFileType != null && mPCFileType != null && mLamAlefExpand != null &&
        mLamAlefCompress != null && mSymmSwap != null && mRoundTrip != null &&
        mNumeralShape != null))
        {
        String urlX = url + ";bidi string type=5";
        urlX += ";bidi implicit reordering=" + "false";
        if (getRoundTrip()) urlX += ";bidi numeric ordering=true";
            else urlX += ";bidi numeric ordering=false";

            connectionProp.put("Url", urlX);
        }
        else connectionProp.put("Url", getUrl());

        connectionProp.put("Driver", getDriver());
      }
      fu.setConnectionProperties(connectionProp);
      // Maps macro file types to uploader codes: 1 to 3, 2 to 7, 3 to 1, 4 to 2, 5 to 8, and 0 or
      // anything else to 5.
      if (getFiletype() == 1) fu.setFileType(3);
      else if (getFiletype() == 2) fu.setFileType(7);
      else if (getFiletype() == 3) fu.setFileType(1);
      else if (getFiletype() == 4) fu.setFileType(2);
      else if (getFiletype() == 5) fu.setFileType(8);
      else fu.setFileType(5);
      // true selects update by key columns, and only then are the key names supplied;
      // keyColumnNames may still be null if the list was never parsed.
      fu.setUploadSQLType(upFlag);
      fu.setTableName(getTable());
            if (upFlag)
            {
          fu.setUpdateColumns(keyColumnNames);
            }

      // null unless all nine BIDI options are set, in which case the options are passed along with
      // the evaluated URL.
      DbaOptions dbaOptions = getBIDIDbaOptions();
      if (dbaOptions != null) fu.setDbaOptions(dbaOptions, getUrl());

      fu.upload(inputStream);

      // On the normal path the stream is closed only after the upload, using the class it was
      // opened as.
      if (getFiletype() == 0 || getFiletype() == 1 || getFiletype() == 5)
      {
((BufferedReader)inputStream).close();
      }
      else
      {
        ((RandomAccessFile)inputStream).close();
      }
    }
    }  catch (FileNotFoundException fnfe) {
    issueMessage(env.getMessage("dba" , "FILE_NOT_FOUND"));
    fnfe.printStackTrace();
  }
  catch (Exception e) {
    // Error path: the stream is closed here as well, and a failure while closing is only printed.
    issueMessage(e.getMessage());
    e.printStackTrace();
    mMacro.stop();
    mMacro.fireErrorEvent(e.toString() , 1 , 8);
    try {
      if (getFiletype() == 0 || getFiletype() == 1 || getFiletype() == 5)
     {
        ((BufferedReader)inputStream).close();
      }
      else
      {
        ((RandomAccessFile)inputStream).close();
      }
    } catch (Exception ee) {
      ee.printStackTrace();
    }
  }
}

/**
 * Runs one SQL statement on the lazily opened connection, returning at most max rows. Statements
 * starting with upper-case INSERT, UPDATE, DELETE or CREATE run as updates and return null;
 * anything else runs as a query, with its metadata kept in rsMetaData. On SQLException it sets bRC
 * false, stops the macro, fires a connection error event and returns null.
 */
public ResultSet runSQLStatementment(String sQuery, int max)
{

        ResultSet rs = null;
            try
            {
            // The connection is opened once and kept, so later calls reuse it even if the URL or
            // login settings change afterwards.
            if (connection == null)
        {
                if (dbConnection == null)
          {
                    String url = getUrl();
                    String tmp = url.toLowerCase();

                    if ((tmp.indexOf("as400") >= 0) && (mHostFileOrientation != null && mPCFileOrientation != null &&
                       mHostFileType != null && mPCFileType != null && mLamAlefExpand != null &&
                       mLamAlefCompress != null && mSymmSwap != null && mRoundTrip != null &&
                       mNumeralShape != null))
                    {
                        String urlX = url + ";bidi string type=5";
             urlX += ";bidi implicit reordering=" + "false";
             if (getRoundTrip()) urlX += ";bidi numeric ordering=true";
                 else urlX += ";bidi numeric ordering=false";

                 // The BIDI connection options are appended exactly as in
                 // startUploadingDataFromFile_work.
                 dbConnection = new DBConnection(urlX , getDriver() , getUserid() , getPassword());
                    }
            else
            {

                  dbConnection = new DBConnection(getUrl() , getDriver() , getUserid() , getPassword());
                    }

          }

          connection = dbConnection.getConnection();
        }

                Statement st = connection.createStatement();
                // Callers pass 1 for the SELECTs used only for metadata and 0 for updates; under
                // JDBC a limit of 0 means no row limit.
                st.setMaxRows(max);

            // The test is case-sensitive and looks only at the first characters, so a lower-case
            // or space-prefixed update would be sent through executeQuery.
            if ( (sQuery.startsWith("INSERT")) || (sQuery.startsWith("UPDATE")) || (sQuery.startsWith("DELETE")) || (sQuery.startsWith("CREATE")) )
            {
                    st.executeUpdate(sQuery);
      }
            else
            {
                    rs = st.executeQuery(sQuery);
            rsMetaData = rs.getMetaData();
                  }

            // bRC is also set to true for an update statement, whose rs stays null.
            bRC = true;
                  return rs;
            } catch (SQLException e)
        {
           bRC = false;
      issueMessage(e.getMessage());
           mMacro.stop();
           mMacro.fireErrorEvent(env.getMessage("dba" , "CONNECTION_ERROR") , 1 , 8);
           return null;
      }
}

/**
 * Messages go to standard output only; they do not reach the macro's error events.
 */
private void issueMessage(String msg)
{
    System.out.println(msg);
}

/**
 * Collects the nine BIDI settings into DbaOptions as "true"/"false" strings, keyed by the same
 * names format uses, plus the evaluated URL under DefaultDriver. Returns null unless all nine
 * options are set.
 */
private DbaOptions getBIDIDbaOptions()
{
      DbaOptions dbaOptions = null;

        if (mHostFileOrientation != null && mPCFileOrientation != null &&
        mHostFileType != null && mPCFileType != null && mLamAlefExpand != null &&
        mLamAlefCompress != null && mSymmSwap != null && mRoundTrip != null &&
        mNumeralShape != null)
      {
        Properties bidiProps = new java.util.Properties();
        bidiProps.put("roundtrip" , new Boolean(getRoundTrip()).toString());
        bidiProps.put("SymmetricSwap" , new Boolean(getSymmetricSwap()).toString());
        bidiProps.put("LamAlefExpandOn" , new Boolean(getLamAlefExpand()).toString());
        bidiProps.put("LamAlefCompressOn" , new Boolean(getLamAlefCompress()).toString());
        bidiProps.put("PCVisual" , new Boolean(getPCFileType()).toString());
        bidiProps.put("HostVisual" , new Boolean(getHostFileType()).toString());
        bidiProps.put("PCOrientationLTR" , new Boolean(getPCFileOrientation()).toString());
        bidiProps.put("HostOrientationLTR" , new Boolean(getHostFileOrientation()).toString());
        bidiProps.put("NumeralShape" , getNumeralShape().toString());
     bidiProps.put("DefaultDriver", getUrl().toString());

        dbaOptions = new DbaOptions(bidiProps);
    }

    return dbaOptions;
}

}
