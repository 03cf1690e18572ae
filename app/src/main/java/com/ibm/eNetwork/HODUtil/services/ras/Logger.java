package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HODUtil.services.admin.NSMCommand;
import com.ibm.eNetwork.HODUtil.services.admin.NSMRequestor;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.KeywordConstants;
import com.ibm.eNetwork.HODUtil.services.config.client.PersistentKeyword;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.etools.sfm.Ras;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Manages tracing and logging for NCoD Services.
 * There are two modes of operation, depending on the caller.
 * One mode is for NCoD and accesses to logging and tracing must occur
 * through the NCoDRASAdmin object.  The other mode is for accessing
 * the persistent storage parts of tracing and logging.
 */

public class Logger implements Runnable, KeywordConstants, HODRASConstants
{
  public static final String copyright =
      "Licensed Materials - Property of Acme Systems " + "5648-D70 AIMCSFM00 5724T07 " + "(C) Copyright Acme Systems 1998, 2008 "
          + "All Rights Reserved. " + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by GSA ADP "
          + "Schedule Contract with Acme Systems.";

  // Constants for strings used for logging in configuration server file
  private static final String STRING_LOG_RECORD = "LOG_RECORD";

  private static final String STRING_TRACE_RECORD = "TRACE_RECORD";

  private static final String STRING_LOG_RECORD_NUM = "LOG_RECORD_NUM";

  private static final String STRING_TRACE_RECORD_NUM = "TRACE_RECORD_NUM";

  private static final String STRING_LOG_RECORD_MAXNUM = "LOG_RECORD_MAXNUM";

  private static final String STRING_TRACE_RECORD_MAXNUM = "TRACE_RECORD_MAXNUM";

  private static final String STRING_NO_SYSTEM_PROPERTIES = "No System Properties!";

  // Maximum size of RAS files on server side (service process)
  private static final long MAX_SERVER_FILE_SIZE = 1024 * 1000;

  // Delimiters used between records and between fields of a record
  private static final String NEWLINE_STRING = "\n";

  private static final String RAS_LINE_DELIM_STRING = "~";

  private static final String RAS_FIELD_DELIM_STRING = "@";

  // Most of NCoD Services does not know what a hodxxx.jar file is - so put
  // in string here
  private static final String SERVICE_COMPONENT = "NCoDServices";

  // Marker written after the last record in the server RAS file
  private static final String END_OF_DATA = "\n<<<<<------------------------------>>>>\n\n";

  private static final int DEFAULT_TRACE_PORT = 8999;

  private static final int DEFAULT_COMMAND_PORT = 8989;

  private int cfgServerPort;

  private int cmdServerPort;

  private String cfgServerHost;

  private String cmdServerHost;

  private boolean logInitialized = false;

  private int rasMode;

  private User rasUser = null;

  private PersistentKeyword rasLog = null;

  // path where configuration files are located
  private String logPath = null;

  private String user = null;

  private String pw = "";

  private NSMRequestor nsmreq = null;

  private Thread slThread = null;

  private Object semiphore;

  private boolean writeIt = false;

  private String srvFileName;

  private long filePointer;

  private boolean saveToServer = true;

  private boolean tracingEnabled = false;

  private boolean useSystemOuts = false;

  private SimpleDateFormat sdf;

  private TimeZone tz;

  private Vector traceRecords = null;

  private Vector logRecords = null;

  private Vector allRecords = null;

  private int traceRecordNumber = 0;

  private int maxNumTraceRecords = 1024;

  private int logRecordNumber = 0;

  private int maxNumLogRecords = 1024;

  private NCoDRASAdmin admin;

  private String userName = null;

  private Directory directory = null;

  /**
   * Logger constructor
   * 
   * @param rasModeIn
   *          - one of defined modes
   * @param logPathIn
   *          - the install path; config files are located in its "private"
   *          subdirectory.
   * @param adminIn
   *          - the NCoD RAS administration object
   */

  public Logger(int rasModeIn, String logPathIn, NCoDRASAdmin adminIn)
  {
    rasMode = rasModeIn;
    admin = adminIn;
    // Modes 1 and 3 start with tracing enabled. Other modes need setTracingEnabled(true).
    if ((rasMode == 1) || (rasMode == 3))
      this.setTracingEnabled(true);
    logPath = logPathIn + File.separator + "private";
    semiphore = new Object();
    // The writer thread starts in every mode, but it writes only when allRecords holds records,
    // and allRecords is created only in mode 3. In other modes the thread just blocks on
    // semiphore.
    slThread = new Thread(this);
    slThread.start();
    // Timestamps use the local default time zone and the current HOD locale.
    sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", HODLocaleInfo
        .getCurrentLocale());
    sdf.setTimeZone(TimeZone.getDefault());
  }

  /**
   * logInit
   * <p>
   * Takes care of initialization of the configuration objects this logger will
   * use.
   * 
   * 
   * @param inCfgServerHost
   *          - NCoD Configuration/Trace server companion host
   * @param inCfgServerPort
   *          - NCoD Configuration/Trace server companion port
   * @param inCmdServerHost
   *          - NCoD Command server host
   * @param inCmdServerPort
   *          - NCoD Command server port
   * @return true/false log members initialized
   */

  protected boolean logInit(String inCfgServerHost, int inCfgServerPort, String inCmdServerHost, int inCmdServerPort,
      String inUser, String inPw)
  {

    // Point instance variables to inbound data
    user = inUser;
    pw = inPw;
    cfgServerHost = inCfgServerHost;
    // If configuration server port passed in = 0, use the default
    if (inCfgServerPort == 0)
      cfgServerPort = DEFAULT_TRACE_PORT;
    else
      cfgServerPort = inCfgServerPort;
    cmdServerHost = inCmdServerHost;
    cmdServerPort = inCmdServerPort;

    // In modes 2 and 4, a null or guest user falls back to the shared RAS credentials.
    if ((rasMode == 4) || (rasMode == 2))
    {
      if ((user == null) || (user.equals("guest")))
      {
        inUser = "#RAS$USER";
        pw = "#RAS$PW";
      }
      else
        userName = user;
    }

    // OK, determine the way we will access the RAS keywords
    if (rasMode == 1)
      if (inUser == null)
        inUser = "RASDefault";
    // Create RAS file name in case needed in server mode
    if (rasMode == 3)
    {
      // Compute complete filename
      if (logPath != null)
        inUser = logPath + File.separator + SERVICE_COMPONENT;
      else
        inUser = SERVICE_COMPONENT;
      srvFileName = inUser + ".RAS.txt";
      // Delete old RAS file if it exists
      if (logInitialized == false)
      {
        // Delete file if it exists (avoid exception)
        File rasfile;
        rasfile = new File(srvFileName);
        if (rasfile.exists() == true)
        {
          try
          {
            rasfile.delete();
          }
          catch (Exception e)
          {
            System.out.println("Exception deleting file:" + e);
          }
        }
      }
    }

    // The RAS keyword is keyed the same way as in the private overload.
    rasUser = new User(inUser, pw);
    if ((rasMode == 4) || (rasMode == 2))
      if (inUser.equals("#RAS$USER"))
        rasLog = new PersistentKeyword("HOD", "RAS", rasUser, null);
      else
        rasLog = new PersistentKeyword(inUser, "RAS", rasUser, null);
    else
      rasLog = new PersistentKeyword("RAS", inUser, rasUser, null);
    // A constructor never returns null, so this branch cannot be taken.
    if (rasUser == null)
    {
      System.out.println("Internal Error: could not create rasUser object");
      return false;
    }

    // Everything is OK, set the vector sizes and create the vectors
    traceRecords = new Vector(maxNumTraceRecords, 1);
    logRecords = new Vector(maxNumLogRecords, 1);

    // Server mode logging to a file must do some extra work to
    // get records around in a different format -
    if (rasMode == 3)
    {
      allRecords = new Vector(10);
    }
    logInitialized = true;
    return true;
  }

  /**
   * logInit
   * <p>
   * Takes care of initialization of the configuration objects this logger will
   * use.
   * 
   * 
   * @param inCfgServerHost
   *          - NCoD Configuration/Trace server companion host
   * @param inCfgServerPort
   *          - NCoD Configuration/Trace server companion port
   * @param inCmdServerHost
   *          - NCoD Command server host
   * @param inCmdServerPort
   *          - NCoD Command server port
   * @return true/false log members initialized
   */

  private boolean logInit(String inCfgServerHost, int inCfgServerPort, String inCmdServerHost, int inCmdServerPort)
  {

    // Point instance variables to inbound data
    cfgServerHost = inCfgServerHost;
    // If configuration server port passed in = 0, use the default
    if (inCfgServerPort == 0)
      cfgServerPort = DEFAULT_TRACE_PORT;
    else
      cfgServerPort = inCfgServerPort;
    cmdServerHost = inCmdServerHost;
    cmdServerPort = inCmdServerPort;
    // Set userName to null for the moment -- will have additional
    // processing later
    // on
    userName = null;

    if ((rasMode == 4) || (rasMode == 2))
    {
      if ((user == null) || (user.equals("guest")))
      {
        userName = "#RAS$USER";
        pw = "#RAS$PW";
      }
      else
        userName = user;
    }
    // OK, determine the way we will access the RAS keywords
    if (rasMode == 1)
      userName = "RASDefault";
    // Create RAS file name in case needed in server mode
    if (rasMode == 3)
    {
      // Compute complete filename
      if (logPath != null)
        userName = logPath + File.separator + SERVICE_COMPONENT;
      else
        userName = SERVICE_COMPONENT;
      srvFileName = userName + ".RAS.txt";
      // Delete old RAS file if it exists
      if (logInitialized == false)
      {
        // Delete file if it exists (avoid exception)
        File rasfile;
        rasfile = new File(srvFileName);
        if (rasfile.exists() == true)
        {
          try
          {
            rasfile.delete();
          }
          catch (Exception e)
          {
            System.out.println("Exception deleting file:" + e);
          }
        }
      }
    }

    rasUser = new User(userName, pw);
    if (rasUser == null)
    {
      System.out.println("Internal Error: could not create rasUser object");
      return false;
    }

    // Modes 2 and 4 key the keyword by user, with the shared RAS user mapped to "HOD". Other modes
    // key it under "RAS" by userName.
    if ((rasMode == 4) || (rasMode == 2))
      if (userName.equals("#RAS$USER"))
        rasLog = new PersistentKeyword("HOD", "RAS", rasUser, null);
      else
        rasLog = new PersistentKeyword(userName, "RAS", rasUser, null);
    else
      rasLog = new PersistentKeyword("RAS", userName, rasUser, null);

    // Everything is OK, set the vector sizes and create the vectors
    traceRecords = new Vector(maxNumTraceRecords, 1);
    logRecords = new Vector(maxNumLogRecords, 1);

    // Server mode logging to a file must do some extra work to
    // get records around in a different format -
    if (rasMode == 3)
    {
      allRecords = new Vector(10);
    }
    logInitialized = true;
    return true;
  }

  /**
   * log Log or trace data. Save or send it off as desired. (syncronized)
   * 
   * @param function
   *          - function being traced
   * @param component
   *          - component originating record
   * @param correlator
   *          - correlation
   * @param originator
   *          - who the record is from
   * @param msgType
   *          - message type; 4 is a trace message
   * @param msg
   *          - the actual data being recorded
   * @return boolean : true always
   */

  protected synchronized boolean log(String function, String component, String correlator, String originator,
      int msgType, String msg)
  {

    String dateString = null;
    String recordText = null;

    // if its a trace record, and we are not running tracing, get out quick
    if ((msgType == 4) && (tracingEnabled == false))
      return true;

    // Build time string

    dateString = sdf.format(new Date());

    if (msgType == 4)
    {
      // Fields are joined with "@". A field that itself contains "@" or "~" is not escaped and
      // will confuse any reader that splits on those characters.
      recordText = Integer.toString(msgType) + RAS_FIELD_DELIM_STRING + Integer.toString(traceRecordNumber)
          + RAS_FIELD_DELIM_STRING + dateString + RAS_FIELD_DELIM_STRING + function + RAS_FIELD_DELIM_STRING
          + component + RAS_FIELD_DELIM_STRING + correlator + RAS_FIELD_DELIM_STRING + msg;
      traceRecordNumber++;
    }
    else
    {
      recordText = Integer.toString(msgType) + RAS_FIELD_DELIM_STRING + Integer.toString(logRecordNumber)
          + RAS_FIELD_DELIM_STRING + dateString + RAS_FIELD_DELIM_STRING + function + RAS_FIELD_DELIM_STRING
          + originator + RAS_FIELD_DELIM_STRING + correlator + RAS_FIELD_DELIM_STRING + msg;
      logRecordNumber++;
    }

    // Send it to the console regardless of mode
    admin.consoleLog(recordText, msgType);

    // If using system outs -- do it
    if (useSystemOuts == true)
      System.out.println(recordText);

    // Every record goes into the trace vector, log records also into the
    // log vector; drop the oldest record if a vector is full

    if (traceRecords.size() == maxNumTraceRecords)
      traceRecords.removeElementAt(0);
    traceRecords.addElement(recordText);

    if (msgType != 4)
    {
      if (logRecords.size() == maxNumLogRecords)
        logRecords.removeElementAt(0);
      logRecords.addElement(recordText);
    }

    // Next, if a service process take care of persistence on local file
    // system

    if (rasMode == 3)
      allRecords.addElement(recordText);

    // In server mode, have the writer thread write the queued records
    if (rasMode == 3)
      this.saveTraceAndLog();

    return true;
  }

  /**
   * open Read log and trace, optionally synchronized with remote comp server
   * 
   * @param syncVectors
   *          - boolean to indicate whether to sync or not
   * @return boolean : true always
   */

  protected synchronized boolean openLog(boolean syncVectors)
  {
    int rc = 0;
    // time to start over!

    User envUser = Environment.createEnvironment().getUser();

    // Validate the user as being an admin if it is the RAS user
    if (envUser.getName().equals(rasUser.getName()))
      rc = rasUser.validateAdmin(cfgServerHost, cfgServerPort);
    else
    {
      // change rasUser
      rasLog = new PersistentKeyword(userName, "RAS", envUser, null);

      rc = 1;
    }

    // Read from the remote NSM server only for a validated admin
    // that asked to sync; otherwise read from the directory.

    if ((rc == 0) && (syncVectors == true))
    {
      // Take care of instantiating the requestor if needed
      // Make this service 'forgiving' in the case that
      // the command object was not previously initialized
      try
      {
        if (nsmreq == null)
          nsmreq = new NSMRequestor(cmdServerHost, cmdServerPort);
      }
      catch (Exception e)
      {
        System.out.println("Error creating NSMRequestor: " + e);
      }

      if (nsmreq != null)
      {
        NSMCommand nsmcmd = new NSMCommand("READLOG", "NSM");
        try
        {
          nsmreq.sendAndWait(nsmcmd);
          if (nsmcmd.returnCode == 0)
          {
            try
            {
              loadLog(nsmcmd.response);
            }
            catch (Exception e)
            {
              System.out.println("Error encountered loading " + "log:" + e);
            }
          }
          else
            System.out.println("Error encountered" + ";Return Code= " + nsmcmd.returnCode);
        }
        catch (Exception e)
        {
          System.out.println("Error sending command: " + e);
          Ras.writeMsg(4, e.getMessage(), e);
        }
      }
    }
    // else only use the directory if not in mode 4.
    else if (rasMode != 4)
    {
      if (rasMode == 1)
        ;
      Properties rasLogProperties = null;
      try
      {
        if (rasUser != null)
        {
          directory = Directory.getActiveDirectory();
          rasUser.setDirectory(directory);
          Vector vRedir = rasUser.getWorkingConfigs("SVRLOGANDTRACE");
          // vRedir is dereferenced before the null check in the loop, so a null result throws here
          // rather than being skipped. With several configs, the last non-null one wins.
          if (vRedir.size() < 1)
            rasLogProperties = new Properties();
          else
          {
            for (int i = 0; (vRedir != null) && (i < vRedir.size()); i++)
            {
              Config cRedir = (Config) vRedir.elementAt(i);
              if (cRedir != null)
              {
                rasLogProperties = cRedir.getNoCreate("HODLogger");
              }
            }
          }
        }
      }
      catch (DirectoryException de)
      {
        System.out.println(de.getMessage());
        Ras.writeMsg(4, de.getMessage(), de);
      }
      if (rasLogProperties != null)
        traceRecords = propertyToRecordsVector(rasLogProperties, "LoggerTrace", 0);
    }
    return (true);
  }

  /**
   * loadLog Load the log from the NSM containing a log of all previous records
   * 
   * @param log
   *          - string representing the log records from the server
   */

  private void loadLog(String log)
  {
    // The response is expected as KEY=value@@ lines, as produced by readServiceLog.
    StringTokenizer st = new StringTokenizer(log, NEWLINE_STRING, false);
    String token = null;
    String kwname = null;
    String kwvalue = null;

    // First, get rid of what was here before
    this.clearLog();
    this.clearTrace();

    while (st.hasMoreTokens())
    {
      token = st.nextToken();
      // Each token must contain "="; a token without one makes substring throw.
      kwname = token.substring(0, token.indexOf("="));
      kwvalue = token.substring(token.indexOf("=") + 1, token.length());
      // Rejoin as needed to get all data (beware of newline chars!)
      while (!kwvalue.endsWith("@@"))
        kwvalue = kwvalue.concat(st.nextToken());
      // Strip off the terminating "@@"
      kwvalue = kwvalue.substring(0, kwvalue.length() - 2);
      if (kwname.equals(STRING_LOG_RECORD))
        logRecords = recordsStringToVector(kwvalue, this.maxNumLogRecords);
      else if (kwname.equals(STRING_TRACE_RECORD))
        traceRecords = recordsStringToVector(kwvalue, this.maxNumLogRecords);
      else if (kwname.equals(STRING_LOG_RECORD_NUM))
        logRecordNumber = Integer.parseInt(kwvalue);
      else if (kwname.equals(STRING_TRACE_RECORD_NUM))
        traceRecordNumber = Integer.parseInt(kwvalue);
      else if (kwname.equals(STRING_LOG_RECORD_MAXNUM))
        maxNumLogRecords = Integer.parseInt(kwvalue);
      else if (kwname.equals(STRING_TRACE_RECORD_MAXNUM))
        maxNumTraceRecords = Integer.parseInt(kwvalue);
    }

  }

  /**
   * readServiceLog Read the log from the RAS object at a remote service.
   * 
   * @return String - Data describing all the records.
   */

  protected synchronized String readServiceLog()
  {

    // Build up a string describing all the data
    // NCoD admin will parse this data

    String logData = new String("");

    // Add logRecordNumber
    logData = logData.concat(STRING_LOG_RECORD_NUM + "=" + String.valueOf(logRecordNumber) + "@@\n");

    // Add traceRecordNumber
    logData = logData.concat(STRING_TRACE_RECORD_NUM + "=" + String.valueOf(traceRecordNumber) + "@@\n");

    // Add log size number
    logData = logData.concat(STRING_LOG_RECORD_MAXNUM + "=" + String.valueOf(maxNumLogRecords) + "@@\n");

    // Add trace size number
    logData = logData.concat(STRING_TRACE_RECORD_MAXNUM + "=" + String.valueOf(maxNumTraceRecords) + "@@\n");

    // Now, add trace data
    logData = logData.concat(STRING_TRACE_RECORD + "=" + recordsVectorToString(traceRecords, false, RAS_LINE_DELIM_STRING)
        + "@@\n");

    // Now, add log data
    logData = logData.concat(STRING_LOG_RECORD + "=" + recordsVectorToString(logRecords, false, RAS_LINE_DELIM_STRING)
        + "@@\n");

    // done - return String
    return logData;
  }

  /**
   * clearRemoteLog Clear log data at the remote server, if any exist. Note that
   * for this to be successful, the user at the logger side of things must have
   * the correct credentials. This plays out as it will during authentication
   * done elsewhere.
   */

  protected void clearRemoteLog()
  {

    // If server name is not null, do it -- otherwise just forget it
    if (cmdServerHost != null)
    {
      // Take care of instantiating the requestor if needed
      // Make this service 'forgiving' in the case that
      // the command object was not previously initialized
      if (nsmreq == null)
        try
        {
          nsmreq = new NSMRequestor(cmdServerHost, cmdServerPort);
        }
        catch (Exception e)
        {
          System.out.println("Error creating NSMRequestor: " + e);
        }

      if (nsmreq != null)
      {
        try
        {
          NSMCommand clcmd = new NSMCommand("CLEARLOG", "NSM");
          // Send the command on - but we could have trouble with
          // this one
          // since authentication may not happen. We will wait for
          // result.
          nsmreq.sendAndWait(clcmd);
          if (clcmd.returnCode != 0)
          {
            System.out.println("Error clearing log. ");
            System.out.println("Return Code= " + clcmd.returnCode);
          }
        }
        catch (Exception e)
        {
          System.out.println("Error sending command: " + e);
        }
      }
    }
  }

  /**
   * saveTraceAndLog
   * Saves trace and log data on the server or locally depending on the
   * mode and the saveToServer setting
   * 
   * @return boolean : true always
   */

  protected synchronized boolean saveTraceAndLog()
  {
    switch (rasMode)
    {
      case 1:
      case 2:
        this.saveAppletTraceAndLog();
        break;

      case 3:
        // Create new thread if needed
        synchronized (semiphore)
        {
          if (slThread == null)
          {
            slThread = new Thread(this);
            slThread.start();
          }
          // The writer thread only wakes up through this flag plus notify. Setting the flag inside
          // the semiphore block keeps it consistent with the check in run().
          writeIt = true;
          semiphore.notify();
        }
        break;
    }
    return true;
  }

  /**
   * saveAppletTraceAndLog
   * Save to log and Trace
   * 
   */

  private void saveAppletTraceAndLog()
  {
    int writeRC = 0;
    // Now that we are close to time to write, get the acess to
    // security for the Applet to get at config files
    try
    {
      directory = Directory.getActiveDirectory();
    }
    catch (DirectoryException de)
    {
      Ras.writeMsg(4, de.getMessage(), de);
    }
    if (rasMode == 1)
      ;

    // Put system properties in there to help with debugging
    logSystemProperties();

    // Conditionally store on server
    if ((saveToServer == true) || (rasMode == 1))
    {
      if (directory != null)
      {
        try
        {
          Properties saveTraceAndLog = new Properties();
          recordsVectorToProperty(logRecords, saveTraceAndLog, "LoggerLog", true);
          recordsVectorToProperty(traceRecords, saveTraceAndLog, "LoggerTrace", true);
          Config cf = new Config();
          cf.put("HODLogger", saveTraceAndLog);
          Vector vIntoServer = new Vector(1);
          vIntoServer.addElement(cf);
          rasUser.setDirectory(directory);
          rasUser.setWorkingConfigs("SVRLOGANDTRACE", vIntoServer);
        }
        catch (DirectoryException de)
        {
          System.out.println("Error when writing onto the server." + de.getMessage());
          writeRC = 5;
        }
      }
      // When the directory write fails, the records are dumped to the console as a fallback so
      // they are not lost.
      if (writeRC != 0)
      {
        System.out.println("Config write failed rc= " + writeRC);
        Vector vec = null;
        int ii = 0;

        // Clones are iterated so that the printed copy does not change while it is being written
        // out.
        vec = (Vector) (logRecords.clone());
        for (ii = 0; ii < vec.size(); ii++)
        {
          String tempString = (String) (vec.elementAt(ii));
          System.out.println(tempString);
        }
        vec = (Vector) (traceRecords.clone());
        for (ii = 0; ii < vec.size(); ii++)
        {
          String tempString = (String) (vec.elementAt(ii));
          System.out.println(tempString);
        }
        return;
      }
    }
    else
    {
      // Construct Trace String
      String endOfLineString = "\r\n";
      // A "/" separator is taken to mean a Unix-like system, so lines end with LF; otherwise they
      // end with CRLF.
      if (File.separator.equals("/"))
        endOfLineString = "\n";
      String traceString = this.recordsVectorToString(traceRecords, true, endOfLineString);
      admin.saveToLocalFile(traceString);
    }
  }

  /**
   * saveAutoLogTraceOnLocal
   * Save to log and Trace using AutoLog parameters
   * 
   */
  protected boolean saveAutoLogTraceOnLocal()
  {
    if (Environment.getUseSecurityManager().equals("IE"))
      return (saveAutoLogTraceOnLocal_IE());
    else
      return (saveAutoLogTraceOnLocal_other());
  }

  /**
   * saveAutoLogTraceOnLocal_IE
   * Compatibility routine.
   * 
   */
  private boolean saveAutoLogTraceOnLocal_IE()
  {
    try
    {
      // MS jview form!
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PolicyEngine.assertPermission(PermissionID.PROPERTY);
    }
    catch (Throwable e)
    {
      System.out.println("Caught Exception: " + e);
    }
    return (saveAutoLogTraceOnLocal_work());
  }

  /**
   * saveAutoLogTraceOnLocal_other
   * Compatibility routine.
   * 
   */
  private boolean saveAutoLogTraceOnLocal_other()
  {
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class dirClass = Class.forName("netscape.security.PrivilegeManager");
        Class[] parmTypes = new Class[1];
        parmTypes[0] = "".getClass();
        Method m = dirClass.getMethod("enablePrivilege", parmTypes);
        Object[] argparms = new Object[1];
        argparms[0] = "UniversalFileAccess";
        m.invoke(dirClass, argparms);
        argparms[0] = "UniversalPropertyRead";
        m.invoke(dirClass, argparms);
      }
    }
    catch (Throwable e)
    {
      System.out.println("Caught Exception: " + e);
    }
    return (saveAutoLogTraceOnLocal_work());
  }

  /**
   * saveAutoLogTraceOnLocal_work
   * Actually do the write operation.
   * 
   */
  private boolean saveAutoLogTraceOnLocal_work()
  {
    String endOfLineString = "\r\n";
    if (File.separator.equals("/"))
      endOfLineString = "\n";
    // Construct Trace String
    String traceString = this.recordsVectorToString(traceRecords, true, endOfLineString);
    try
    {
      String saveToFileName = Environment.createEnvironment().getautoLogOutputFile();
      String saveToDirName = Environment.createEnvironment().getautoLogSaveLocation();
      String fileSystemSeperator = System.getProperty("file.separator");
      boolean concatSeperator = (System.getProperty("user.home").endsWith(fileSystemSeperator));
      if (saveToDirName == null)
      {
        saveToDirName = System.getProperty("user.home");
        if (!concatSeperator)
          saveToDirName = saveToDirName + fileSystemSeperator;
      }
      else if ((saveToDirName.indexOf(':') < 0) || (saveToDirName.indexOf('/') >= 0))
      {
        if (concatSeperator)
          saveToDirName = System.getProperty("user.home") + saveToDirName;
        else
          saveToDirName = System.getProperty("user.home") + fileSystemSeperator + saveToDirName;
      }
      File testForDir = new File(saveToDirName);
      if (!testForDir.exists())
        testForDir.mkdir();

      // This null check comes after the directory is created, so a missing file name still leaves
      // the directory created.
      if ((saveToFileName == null) || (saveToDirName == null))
        return false;

      // The directory and file names are joined directly, so a configured location must end with a
      // separator.
      File saveToFile = new File(saveToDirName + saveToFileName);
      FileWriter writer = new FileWriter(saveToFile);
      if (traceString != null)
        writer.write(traceString);
      writer.flush();
      writer.close();
    }
    catch (IOException ioe)
    {
      Ras.writeMsg(4, ioe.getMessage(), ioe);
      return false;
    }
    return true;
  }

  /**
   * clearLog Clear out the entire log; init vector size
   * (also logRecordNumber)
   * 
   * @return boolean : true always
   */

  protected synchronized boolean clearLog()
  {
    // The record number restarts at 0, so record numbers after a clear repeat earlier ones.
    logRecords.removeAllElements();
    logRecordNumber = 0;
    return (true);
  }

  /**
   * clearTrace Clear out the entire trace; init vector size
   * (also traceRecordNumber)
   * 
   * @return boolean : true always
   */

  protected synchronized boolean clearTrace()
  {
    traceRecords.removeAllElements();
    traceRecordNumber = 0;
    return (true);
  }

  /**
   * getCurrentTrace
   * 
   * Returns a String of trace data that is currently available but
   * is not guaranteed to be consistent or complete.
   * 
   * @return contents of trace as a string
   */

  protected synchronized String getCurrentTrace(boolean updateAdminPercent)
  {
    String retString = "";
    retString = retString.concat(recordsVectorToString(traceRecords, updateAdminPercent, NEWLINE_STRING));
    return (retString);
  }

  /**
   * getCurrentLog
   * 
   * Returns a String of log data that is currently available but
   * is not guaranteed to be consistent or complete.
   * 
   * @return contents of log as a string
   */

  protected synchronized String getCurrentLog()
  {
    String retString = "";
    retString = retString.concat(recordsVectorToString(logRecords, false, NEWLINE_STRING));
    return (retString);
  }

  /**
   * Main routine for private processing thread.
   * Using the queue in 'allRecords', write data to the
   * disk as time allows. Rules are kept at a high level.
   */

  public void run()
  {
    RandomAccessFile out;

    // Always running, write more if something is pushed on board

    while (true)
    {

      // First, wait for data on the queue

      synchronized (semiphore)
      {
        // The flag is checked before waiting so that a notify sent while the thread was busy
        // writing is not lost.
        if (writeIt == false)
        {
          try
          {
            semiphore.wait();
          }
          catch (Exception e)
          {
            if (rasMode == 3)
            {
              System.out.println("Logger caught exception while waiting: " + e);
              Ras.writeMsg(4, e.getMessage(), e);
            }
          }
        }
        // The flag is cleared while the lock is still held, so a notify that arrives during the
        // write sets it again and the loop runs once more instead of sleeping.
        writeIt = false;
      }

      // Enter here if data on queue
      // Open the file, set file pointer to the next available
      // home

      if ((allRecords != null) && (allRecords.isEmpty() == false))
      {
        // Open the file
        try
        {
          out = new RandomAccessFile(srvFileName, "rw");
        }
        catch (Exception e)
        {
          out = null;
          System.out.println("Logger openfile caught exception: " + e);
          Ras.writeMsg(4, e.getMessage(), e);
        }
        if (out != null)
        {
          // Write some data
          try
          {
            // allRecords is read here without the Logger monitor, while log() appends to it under
            // that monitor. Records added during this loop are picked up by this same pass.
            while (allRecords.isEmpty() == false)
            {
              String msg = (String) allRecords.firstElement() + "\n";
              allRecords.removeElementAt(0);
              // Near the size cap, the rest of the file past the write position is blanked with
              // spaces and writing wraps to offset 0. The cap is 1024 * 1000 = 1,024,000 bytes and
              // the 100-byte margin triggers the wrap once filePointer passes 1,023,900.
              if ((filePointer + 100) > MAX_SERVER_FILE_SIZE)
              {
                // ok, kid, its time for some redress
                try
                {
                  out.seek(filePointer);
                  // Get rid of old data if any among
                  // the whitepace
                  for (long l = filePointer; l < out.length(); l++)
                    out.writeBytes(" ");
                }
                catch (Exception e)
                {
                }
                // Start filling the file over again
                filePointer = 0L;
              }
              out.seek(filePointer);
              // writeBytes keeps only the low byte of each char, so characters outside Latin-1 are
              // altered in the file. filePointer counts chars, which match bytes only for that
              // reason.
              out.writeBytes(msg);
              // filePointer moves past the record but not past END_OF_DATA, so the next record
              // overwrites the marker and the marker always follows the newest record. For
              // example, a 60-character record written at 0 leaves filePointer at 60, with the
              // marker at bytes 60 onward.
              filePointer += msg.length();
              // Mark the end of the data well
              out.writeBytes(END_OF_DATA);
            }
          }
          catch (Exception e)
          {
            System.out.println("Logger write caught exception: " + e);
            Ras.writeMsg(4, e.getMessage(), e);
          }
          // Close the file
          try
          {
            out.close();
          }
          catch (Exception e)
          {
            System.out.println("Logger close caught exception: " + e);
            Ras.writeMsg(4, e.getMessage(), e);
          }
        }
        // Open failed.... just print everything out to the console
        else
        {
          System.out.println("Logger open failed");
          while (allRecords.isEmpty() == false)
          {
            String msg = (String) allRecords.firstElement();
            allRecords.removeElementAt(0);
            System.out.println(msg);
          }
        }
      }
    }

  }

  /**
   * recordsVectorToProperty
   * Method used to put records from vector records to Properties p. All
   * records have key of the form key_n with n starting from 0. Also
   * if size of vector is a parameter, that attribute has key key_Length.
   * a entry key_Length is needed in the table since vectors can be in
   * any state of fill, and its not always clear to any invoker what the size
   * is
   */

  private void recordsVectorToProperty(Vector records, Properties p, String key, boolean updateAdminPercent)
  {

    // Put all vector data into property set
    for (int i = 0; i < records.size(); i++)
    {
      // Keys are key_0 .. key_(n-1) plus key_Length. propertyToRecordsVector reads them back in
      // the same layout.
      p.put(key + "_" + i, records.elementAt(i));
      // Every tenth record write the percent
      if (updateAdminPercent == true)
        if (i % 10 == 0)
          admin.setGUIStatus(((double) i) / records.size());
    }

    // While we are at it, may as well capture the size
    p.put(key + "_Length", new StringBuilder().append(records.size()).toString());

    if (updateAdminPercent == true)
      admin.setGUIStatus(1.0);

  }

  private Vector propertyToRecordsVector(Properties p, String key, int maxVectorSize)
  {
    int size = 0;
    int offset = 0;
    try
    {
      // A missing or non-numeric _Length leaves size at 0, which yields an empty vector.
      size = Integer.parseInt((String) p.get(key + "_Length"));
    }
    catch (Exception e)
    {
    }

    // If vector is too big, recenter the data
    if ((maxVectorSize > 0) && (size > maxVectorSize))
    {
      offset = size - maxVectorSize;
      size = maxVectorSize;
    }

    Vector v = new Vector(size);

    // Get all of the data
    String value = null;
    for (int i = 0; i < size; i++)
    {
      // An absent key_n entry adds null to the vector.
      value = (String) p.get(key + "_" + (offset + i));
      v.addElement(value);
    }
    return v;
  }

  private String recordsVectorToString(Vector v, boolean updateAdminPercent, String lineDelim)
  {

    int start = 0;
    String retString = "";
    StringBuffer strBuf = new StringBuffer();
    int strBufSize = 0;
    String tempString = null;
    int lineDelimLength = lineDelim.length();

    // Put all vector data into string
    boolean done = false;
    // The loop works on a clone so that the size and the elements stay consistent even if the
    // shared vector changes.
    Vector vc = (Vector) (v.clone());

    // This routine does lots of work -set up for it....
    // Get size of clone vector
    int vSize = vc.size();
    if (vSize == 0)
      return retString;

    // If the buffer cannot be allocated, the oldest records are skipped: 25 at a time while more
    // than 100 remain, then 10 at a time while more than 50 remain, then one at a time. The loop
    // retries until an allocation succeeds.
    while (done == false)
    {
      strBufSize = 0;
      for (int ii = start; ii < vSize; ii++)
      {
        tempString = (String) vc.elementAt(ii);
        strBufSize += tempString.length();
        strBufSize += lineDelimLength;
      }

      // Establish size - first time through
      // See - we could have heap problems

      try
      {
        strBuf = new StringBuffer(strBufSize);
        done = true;
      }
      catch (OutOfMemoryError oome)
      {
        // Log error
        System.out.println("Logger: OutOfMemoryError " + oome);
        System.out.println("Logger size: " + strBufSize);
        if ((vSize - start) > 100)
        {
          start += 25;
          continue;
        }
        if ((vSize - start) > 50)
        {
          start += 10;
          continue;
        }
        // Good grief, why didn't we catch this earlier!!!
        start++;
      }
    }

    // Put all vector data into string
    // get rid of the last delim by introducing it to the buffer here
    for (int ii = start; ii < (vSize - 1); ii++)
    {
      if (updateAdminPercent == true)
        admin.setGUIStatus(((double) ii) / vSize);
      tempString = (String) vc.elementAt(ii);
      tempString = tempString.replace('\r', ' ');
      tempString = tempString.replace('\n', ' ');
      strBuf.append(tempString);
      strBuf.append(lineDelim);
    }
    // Strip the extra whitespace from the last line of the log.
    tempString = (String) vc.elementAt(vSize - 1);
    tempString = tempString.replace('\r', ' ');
    tempString = tempString.replace('\n', ' ');
    strBuf.append(tempString);

    if (updateAdminPercent == true)
      admin.setGUIStatus(1.0);
    return strBuf.toString();
  }

  private Vector recordsStringToVector(String s, int maxVectorSize)
  {
    Vector retVector = new Vector(1);
    int ii = 1;

    // Empty records disappear here, because StringTokenizer skips empty tokens between consecutive
    // "~" delimiters.
    StringTokenizer st = new StringTokenizer(s, RAS_LINE_DELIM_STRING, false);
    while (st.hasMoreTokens())
    {
      // ii counts added tokens starting at 1, so once the count reaches maxVectorSize the oldest
      // record is dropped before each add. The vector therefore holds at most maxVectorSize - 1
      // records. For example, with a cap of 3 and tokens a~b~c~d, the result is [c, d].
      if (ii >= maxVectorSize)
        retVector.removeElementAt(0);
      retVector.addElement(st.nextToken());
      ii++;
    }

    return retVector;
  }

  protected void setSaveToServer(boolean inSaveToServer)
  {
    saveToServer = inSaveToServer;
  }

  protected boolean getSaveToServer()
  {
    return (saveToServer);
  }

  protected boolean getTracingEnabled()
  {
    return (tracingEnabled);
  }

  protected void setTracingEnabled(boolean inTracingEnabled)
  {
    tracingEnabled = inTracingEnabled;
  }

  protected boolean getUseSystemOuts()
  {
    return (useSystemOuts);
  }

  protected void setUseSystemOuts(boolean inUseSystemOuts)
  {
    useSystemOuts = inUseSystemOuts;
  }

  protected int getTraceNumRecords()
  {
    return (maxNumTraceRecords);
  }

  protected synchronized void setTraceNumRecords(int inTraceNumRecords)
  {

    Vector oldVector;
    Vector newVector;
    int start;
    int end;

    // If the vector size does not have to change, don't
    // do all the extra work.

    if (inTraceNumRecords == maxNumTraceRecords)
      return;

    // OK, vector size must change, take care of it.
    // allocate a copy of the old vector and
    // lose the old vector max number of records.

    oldVector = (Vector) (traceRecords.clone());
    newVector = new Vector(inTraceNumRecords, 1);
    // Only the newest inTraceNumRecords records are kept. For example, with 1000 records and a new
    // maximum of 300, start is 700 and elements 700 through 999 are copied.
    start = oldVector.size() - inTraceNumRecords;
    if (start < 0)
      start = 0;
    end = start + inTraceNumRecords;
    // Don't try to get more than is available
    if (end > oldVector.size())
      end = oldVector.size();

    for (int ii = start; ii < end; ii++)
      newVector.addElement(oldVector.elementAt(ii));

    // The log vector's maximum is not touched here; only the trace cap changes.
    maxNumTraceRecords = inTraceNumRecords;
    traceRecords = newVector;
  }

  private void logSystemProperties()
  {
    if (Environment.getUseSecurityManager().equals("IE"))
      logSystemProperties_IE();
    else
      logSystemProperties_other();
  }

  private void logSystemProperties_IE()
  {
    try
    {
      // MS jview form!
      PolicyEngine.assertPermission(PermissionID.PROPERTY);
      Properties p = System.getProperties();
      Enumeration e = p.propertyNames();
      while (e.hasMoreElements())
      {
        String propName = (String) e.nextElement();
        // This path calls log() directly, so the property records take the same trace and log
        // buffering as any other record.
        log("pdpsi", "", "?", "?", 1, propName + " = " + p.getProperty(propName));
      }
    }
    catch (Exception e)
    {
      log("pdpsi", "", "?", "?", 1, STRING_NO_SYSTEM_PROPERTIES);
    }
  }

  private void logSystemProperties_other()
  {
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        // Netscape needs a privilege enabled before the properties can be read
        Class dirClass = Class.forName("netscape.security.PrivilegeManager");
        Class[] parmTypes = new Class[1];
        parmTypes[0] = "".getClass();
        Method m = dirClass.getMethod("enablePrivilege", parmTypes);
        Object[] argparms = new Object[1];
        // Only the write privilege is requested before reading properties. If reading fails, a
        // single placeholder record is logged instead.
        argparms[0] = "UniversalPropertyWrite";
        m.invoke(dirClass, argparms);
      }
      Properties p = System.getProperties();
      Enumeration e = p.propertyNames();
      while (e.hasMoreElements())
      {
        String propName = (String) e.nextElement();
        log("pdpsi", "", "?", "?", 1, propName + " = " + p.getProperty(propName));
      }
    }
    catch (Exception e)
    {
      log("pdpsi", "", "?", "?", 1, STRING_NO_SYSTEM_PROPERTIES);
    }
  }

} /* Logger() */
