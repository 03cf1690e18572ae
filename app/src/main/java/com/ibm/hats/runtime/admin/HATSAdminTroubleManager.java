package com.ibm.hats.runtime.admin;

import com.ibm.hats.runtime.connmgr.HodTraceInfo;
import com.ibm.hats.runtime.connmgr.LogInfo;
import com.ibm.hats.runtime.connmgr.RuntimeTraceInfo;
import com.ibm.hats.runtime.connmgr.TraceInfo;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  This class manages session based functionality related to the Troubleshooting
 *  section of the Hats WAS Admin console.
 */
public class HATSAdminTroubleManager {
  
  private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";
  
  private final static String CLASSNAME = HATSAdminTroubleManager.class.getName();
  
  private static final int DEFAULT_SIMULATOR_STARTING_PORT_NUM = 7021;
  private static final int DEFAULT_SIMULATOR_ENDING_PORT_NUM = 7050;

  private static final String EMPTY_STRING = "";

  //Bean for the user messages
  private HATSAdminBean bean;

  //messages instance for easier localization (server localization not client based)
  private HatsMsgs msgs;

  //Admin Client instance
  private AdminClient adminClient;
  
  //Log file info
  private LogInfo logInfo;

  //Current log files as string array
  private String [] logFileAsStringArray;
  
  //log file view related info
  private static final int DEFAULT_NUMBER_OF_LINES = 200;
  private int startingLineNumber = 0;
  private int endingLineNumber = DEFAULT_NUMBER_OF_LINES - 1;
  private int numTotalLines = 0;

  //trace options related info
  private boolean serverTracing;
  private boolean bIOTracing;
  private String strIOTracePattern = null;
  private boolean serviceTracing;
  private HodTraceInfo hodTraceInfo;
  private TraceInfo traceInfo;
  private RuntimeTraceInfo runtimeTraceInfo = null;
  
  private int appletTraceLevel = 0;
  private boolean isRecordSimulationTrace;
  private int simulatorStartPort = DEFAULT_SIMULATOR_STARTING_PORT_NUM;  
  private int simulatorEndPort = DEFAULT_SIMULATOR_ENDING_PORT_NUM;
  
  /**
   * Create a new HATSAdminTroubleManager, sets the HATSAdminBean which can be
   * used to display status (success, errors etc) messages.
   * 
   */
  public HATSAdminTroubleManager(HATSAdminBean aBean) {
    String methodName = "HATSAdminTroubleManager";
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "HATSAdminTroubleManager<init>");

    this.bean = aBean;
    this.msgs = aBean.msgs;
    //clear the log
    logFileAsStringArray = new String[0];
    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "HATSAdminTroubleManager<init>");
  }

  /**
   * Refresh using the current Admin Client instance
   * 
   */
  public void refresh() {
    refresh(adminClient);
  }
  
  /**
   * Pull dynamic data from the Hats WAS Admin client instance and other relevant objects 
   *
   * @param theAdminClient Admin client instance
   */
  public synchronized void refresh(AdminClient theAdminClient) {
    try {
      // set the admin client in case this is a new one from the bean
      this.adminClient = theAdminClient;
      
      // set the log file info
      this.logInfo = theAdminClient.getLogInfo();
      if (this.logInfo == null) {
        bean.addUserMessage(2, 
            "KEY_ERROR_EXPLANATION");
      }
      
      numTotalLines = theAdminClient.readLogFile(0, -1).length;
      //initialize log line array
      logFileAsStringArray = theAdminClient.readLogFile(
          startingLineNumber, endingLineNumber + 1);
      
      this.hodTraceInfo = theAdminClient.getHodTraceInfo();
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Pull refresh log info from the Hats WAS Admin client instance and other relevant objects 
   *
   * @param theAdminClient Admin client instance
   */
  public synchronized void refreshLogInfo(AdminClient theAdminClient) {
    try {
      // set to null
      this.logInfo = null;

      // set the admin client in case this is a new one from the bean
      this.adminClient = theAdminClient;
      
      // set the log file info
      this.logInfo = theAdminClient.getLogInfo();
      if (this.logInfo == null) {
        bean.addUserMessage(2,
            "KEY_ERROR_EXPLANATION");
        return;
      }
      
      numTotalLines = theAdminClient.readLogFile(0, -1).length;
      if(numTotalLines < DEFAULT_NUMBER_OF_LINES){
        this.startingLineNumber = 0;
        this.endingLineNumber = numTotalLines - 1;
      }
      
      if(endingLineNumber +1 > numTotalLines){
        endingLineNumber = numTotalLines - 1;
      }
      
      // reset log lines for view
      logFileAsStringArray = adminClient.readLogFile(
          this.startingLineNumber, this.endingLineNumber + 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Pulls the current trace settings from the Hats WAS Admin client instance.
   * 
   * @param theAdminClient Admin client instance
   */
  public synchronized void refreshTraceInfo(AdminClient theAdminClient) {
    try {
      // set the admin client in case this is a new one from the bean
      this.adminClient = theAdminClient;

      // get the trace options
      this.serverTracing = theAdminClient.isRuntimeTracing();
      this.bIOTracing = theAdminClient.getIoTracingFlag();
      this.strIOTracePattern = theAdminClient.getIoTracingPattern();
      this.traceInfo = theAdminClient.getTraceInfo();
      this.hodTraceInfo = theAdminClient.getHodTraceInfo();
      this.appletTraceLevel = theAdminClient.getAppletTraceLevel();
      this.isRecordSimulationTrace = theAdminClient.isRecordSimulationTrace();
      this.simulatorStartPort = theAdminClient.getSimulatorStartPort();
      this.simulatorEndPort = theAdminClient.getSimulatorEndPort();

      //service tracing is on if any HOD trace level or event trace is set
      if (this.hodTraceInfo.getPsTracingLevel() > 0 
          || this.hodTraceInfo.getDsTracingLevel() > 0
          || this.hodTraceInfo.getTransportTracingLevel() > 0
          || this.hodTraceInfo.getSessionTracingLevel() > 0
          || this.hodTraceInfo.getMacroTracingLevel() > 0
          || this.hodTraceInfo.isPsEventTracing() 
          || this.hodTraceInfo.isCommEventTracing() 
          || this.hodTraceInfo.isOiaEventTracing()) {
        this.serviceTracing = true;
      }
      
      // get runtime tracing info
      this.runtimeTraceInfo = theAdminClient.getRuntimeTraceInfo();
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Allows the entire log file to be downloaded to a local directory.
   * 
   * @param response HttpServletResponse instance
   */
  public void downloadLogFile(HttpServletResponse response) {
    // change content type so the browser will download the file
    // instead of showing it in a different window.
    
    response.setContentType("text/plain; charset=UTF-8");
    response.setContentType("text/plain; encoding=UTF-8");
    response.addHeader("Content-Disposition", "attachment; filename=logFile.txt");
    PrintWriter out = null;
    int i = 0;
    try {
      out = response.getWriter();
      // read entire log file if lines = -1
      String[] line = adminClient.readLogFile(-1);
      if(line.length > 0){
        for(i = 0; i < line.length; i++){
          if(line[i] != null){
            out.println(line[i]);
          }
        }
      } else {
        out.println(EMPTY_STRING);
      }
    } catch (IOException e) {
      if(null != out){
        out.println(e.toString());
      }
    } catch (Exception e) {
      if(null != out){
        out.println(e.toString());
      }
    }finally{
      if(null != out){
        out.close();
      }
    }
  }

  /**
   * Used by JSP for error checking on the log file info
   * 
   * @return <code>true</code> if LogFileInfo is null, otherwise false
   */
  public boolean isLogInfoNull(){
    return logInfo == null;
  }
  
  /** 
   * Returns the maximum size, in megabytes, to which each log file in the log file 
   * cycle can grow
   * 
   * @return int Max file size
   */
  public int getLogFileSize() {
    if(logInfo != null) {
      return logInfo.getMaxSizeLogfile();
    }
    return 0;
  }

  /** 
   * Returns the number of files in the log file cycle.  When this number of files is reached,
   * the earliest files are overwritten.
   * 
   * @return int Max number of files
   */
  public int getNumLogFiles() {
    if(logInfo != null) {
      return logInfo.getMaxLogfiles();
    }
    return 0;
  }

  /**
   * Gets the filename of the log, either the real file name or the configured one
   * @param getFullName <code>true</code> to return the real file name
   * @return String
   */
  public String getLogFileName(boolean getFullName) {
    String fileName = EMPTY_STRING;
    if(logInfo != null) {
      if (getFullName) {
        fileName = logInfo.getRealFileName();
      } 
      else {
        fileName = logInfo.getFileName();
      }
    }
    
    return fileName;
  }

  /**
   * Returns the current log file as a string array
   * 
   * @return final String[]
   */
  final public String[] getLogFileAsStringArray(){
    return logFileAsStringArray;
  }

  /**
   * Clears the log file completely and sends status info for user messages
   * to the bean.
   */
  public void clearLogFile() {
    try {
      adminClient.clearLogFile();
      bean.addUserMessage(1, 
          "KEY_LOG_FILE_CLEARED");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Depending on the user's input, sets the log file's range to
   * their preference.  For instance: "1" - "200",  "1000" - "1200" etc.
   *  
   * @param range String representing the range numbers in the log file to be viewed
   */

  public void setRange(String range) {
    //1-200 etc
    StringTokenizer strTok = new StringTokenizer(range, "-");
    try {
      //if a number is missing or invalid then fall back to the default view.
      startingLineNumber = Integer.parseInt(strTok.nextToken()) - 1;
      endingLineNumber = Integer.parseInt(strTok.nextToken()) - 1;

      if(startingLineNumber < 0){
        startingLineNumber = 0; 
      }
      if(endingLineNumber < startingLineNumber){
        endingLineNumber = DEFAULT_NUMBER_OF_LINES - 1;
      }
      if(endingLineNumber > numTotalLines - 1){
        endingLineNumber = numTotalLines - 1;
      }
    } catch(Exception e){
      //default
      startingLineNumber = 0;
      endingLineNumber = DEFAULT_NUMBER_OF_LINES - 1;
    }
  }
  
  /** 
   * Sets the log options based on the user's input from the Hats WAS Admin
   * 
   * @param request HttpServletRequest containing the information
   */
  public void setLogOptions(HttpServletRequest request) {
    try {
      logInfo.setMaxSizeLogfile(Integer.parseInt(
          request.getParameter("logFileSize")));
      logInfo.setMaxLogfiles(Integer.parseInt(
          request.getParameter("numLogFiles")));
      logInfo.setFileName(request.getParameter("logFileName"));
      adminClient.setLogInfo(logInfo);
      bean.addUserMessage(1, 
          "KEY_SETTINGS_CHANGED_SUCCESS");
    } catch (Exception e) {
      e.printStackTrace();
      bean.addUserMessage(2, "KEY_ERROR_GENERIC_TITLE");
    }
  }
  
  /**
   * Returns the zero-based starting line of the log file to view.
   * Default is 0
   * 
   * @return int Starting line number
   */
  final public int getStartingLineNumber(){
    return this.startingLineNumber;
  }
  
  /**
   * Returns the zero-based ending line of the log file to view.
   * Default is 199.
   * 
   * @return int Ending line number
   */
  final public int getEndingLineNumber(){
    return this.endingLineNumber;
  }

  /**
   * Returns total number of lines in the log file
   * 
   * @return int Total lines in log file
   */
  final public int getNumTotalLines(){
    return this.numTotalLines;
  }
  
  /**
   * Allows the entire trace file to be downloaded to a local directory.
   * 
   * @param response HttpServletResponse instance
   */
  public void downloadTraceFile(HttpServletResponse response) {
    // change content type so the browser will download the file
    // instead of showing it in a different window.

    response.setContentType("text/plain; charset=UTF-8");
    response.setContentType("text/plain; encoding=UTF-8");
    response.addHeader("Content-Disposition", "attachment; filename=traceFile.txt");
    PrintWriter out = null;
    int i = 0;
    try {
      out = response.getWriter();
      // read entire trace file if lines = -1
      String[] line = adminClient.readTraceFile(-1);
      if(line.length > 0){
        for(i = 0; i < line.length; i++){
          if(line[i] != null){
            out.println(line[i]);
          }
        }
      } else {
        out.println(msgs.get("KEY_EMPTY_TRACE"));
      }
    } catch (IOException e) {
      if(null != out){
        out.println(e.toString());
      }
    } catch (Exception e) {
      if(null != out){
        out.println(e.toString());
      }
    }finally{
      if(null != out){
        out.close();
      }
    }
  }
  
  /**
   * Calls the client to clear the file, gives appropriate message
   */
  public void clearTraceFile() {
    try {
      adminClient.clearTraceFile();
      bean.addUserMessage(1, 
          "KEY_TRACE_FILE_CLEARED");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true if no tracing has been found - all server trace levels set to 0 or -1
   * 
   * @return boolean True if nothing is turned on, false otherwise
   */
  public boolean isNoTracingSpecified() {
    return (runtimeTraceInfo.getRuntimeLevel() == -1
        || runtimeTraceInfo.getRuntimeLevel() == 0)
    && (runtimeTraceInfo.getRuntimeWidgetLevel() == -1
        || runtimeTraceInfo.getRuntimeWidgetLevel() == 0)
    && (runtimeTraceInfo.getRuntimeActionLevel() == -1
        || runtimeTraceInfo.getRuntimeActionLevel() == 0)
    && (runtimeTraceInfo.getRuntimeComponentLevel() == -1
        || runtimeTraceInfo.getRuntimeComponentLevel() == 0)
    && (runtimeTraceInfo.getRuntimeUtilLevel() == -1
        || runtimeTraceInfo.getRuntimeUtilLevel() == 0);
  }
  /**
   * Used by JSP to determine if all server tracing levels are turned on.
   * 
   * @return boolean True if all levels for all classes are tracing on, false otherwise
   */
  public boolean isAllServerTracingOn() {
    return 
    (runtimeTraceInfo.getRuntimeLevel() != -1
        && runtimeTraceInfo.getRuntimeLevel() > 0)
        && (runtimeTraceInfo.getRuntimeWidgetLevel() == -1)
        && (runtimeTraceInfo.getRuntimeActionLevel() == -1)
        && (runtimeTraceInfo.getRuntimeComponentLevel() == -1)
        && (runtimeTraceInfo.getRuntimeUtilLevel() == -1);
  }
  
  /**
   * Returns true if individual trace levels for any one class have been set.
   * 
   * @return boolean True only if any individual level differs from -1, false otherwise
   */
  public boolean isIndividualServerTracingOn() {
    return 
    (runtimeTraceInfo.getRuntimeWidgetLevel() != -1
        || runtimeTraceInfo.getRuntimeActionLevel() != -1
        || runtimeTraceInfo.getRuntimeComponentLevel() != -1
        || runtimeTraceInfo.getRuntimeUtilLevel() != -1);
  }
  
  /**
   * Returns true if server tracing is enabled, false otherwise
   * 
   * @return boolean server tracing on or off
   */
  public boolean getServerTracingFlag() {
    return 
    (runtimeTraceInfo.getRuntimeLevel() != 0
        && runtimeTraceInfo.getRuntimeLevel() != -1);
  }
  
  /**
   * Returns true if Widget tracing is enabled, false otherwise
   * 
   * @return boolean widget tracing on or off
   */
  public boolean getWidgetTracingFlag() {
    return 
    (runtimeTraceInfo.getRuntimeWidgetLevel() != 0
        && runtimeTraceInfo.getRuntimeWidgetLevel() != -1);
  }
  
  /**
   * Returns true if action tracing is enabled, false otherwise
   * 
   * @return boolean action tracing on or off
   */
  public boolean getActionTracingFlag() {
    return 
    (runtimeTraceInfo.getRuntimeActionLevel() != 0
        && runtimeTraceInfo.getRuntimeActionLevel() != -1);
  }
  
  /**
   * Returns true if component tracing is enabled, false otherwise
   * 
   * @return boolean component tracing on or off
   */
  public boolean getComponentTracingFlag() {
    return 
    (runtimeTraceInfo.getRuntimeComponentLevel() != 0
        && runtimeTraceInfo.getRuntimeComponentLevel() != -1);
  }
  
  /**
   * Returns true if util tracing is enabled, false otherwise
   * 
   * @return boolean util tracing on or off
   */
  public boolean getUtilTracingFlag() {
    return 
    (runtimeTraceInfo.getRuntimeUtilLevel() != 0
        && runtimeTraceInfo.getRuntimeUtilLevel() != -1);
  }
  
  /**
   * Returns true if IO tracing is enabled, false otherwise
   * 
   * @return boolean IO tracing on or off
   */
  final public boolean getIOTracingFlag() {
    return this.bIOTracing;
  }

  /** 
   * Gets the trace pattern string for a IO trace
   */
  public String getIOTracePattern()
  {
    if (strIOTracePattern == null)
    {
      return EMPTY_STRING;
    }
    return strIOTracePattern;
  }
  
  /**
   * Returns true if HOD service tracing is enabled, false otherwise
   * 
   * @return boolean service tracing on or off
   */
  final public boolean getServiceTracingFlag() {
    return this.serviceTracing;
  }
  
  /**
   * Returns HOD trace settings (levels) for
   * 1. PS
   * 2. DS
   * 3. Macros
   * 4. Transport 
   * 5. Session
   * 6. User Macro Tracing
   * 
   * @return HodTraceInfo instance
   */
  final public HodTraceInfo getHodTraceInfo(){
    return this.hodTraceInfo;
  }
  
  /**
   * Returns the applet trace level
   * 
   * @return int applet trace level
   */
  final public int getAppletTraceLevel() {
    return this.appletTraceLevel;
  }
  
  /**
   * Returns true if simulator tracing is enabled, false otherwise
   * 
   * @return boolean simulator tracing on or off
   */
  final public boolean isRecordSimulationTrace() {
    return this.isRecordSimulationTrace;
  }

  /**
   * Returns the 'start port' setting of the simulator 
   * 
   * @return the simulatorStartPort
   */
  public final int getSimulatorStartPort() {
    return simulatorStartPort;
  }

  /**
   * Returns the 'end port' setting of the simulator 
   * 
   * @return the simulatorEndPort
   */
  public final int getSimulatorEndPort() {
    return simulatorEndPort;
  }

  
  /** 
   * Returns the maximum size, in megabytes, to which the trace file can grow
   * 
   * @return int Max file size
   */
  public int getTraceFileSize() {
    return traceInfo.getMaxSizeTracefile();
  }
  
  /** 
   * Returns the number of files in the trace file cycle.  When this number of files is reached,
   * the earliest files are overwritten.
   * 
   * @return int Max number of files
   */
  public int getNumTraceFiles() {
    return traceInfo.getMaxTracefiles();
  }

  /** 
   * Returns the name of the trace file.
   * 
   * @return String File name
   */
  public String getTraceFileName() {
    return traceInfo.getFileName();
  }

  /**
   * Depending on the user's input, sets the trace file's size, number of files and file
   * name from the AdminForm.  In addition the trace tree and applet trace level is also
   * set here.
   * 
   * @param request HttpServletRequest containing the information
   */
  public void setTraceOptions(HttpServletRequest request) {
    try {
      int iMaxServerTracingLevel = 7;
      int hodPSTracing = 0;
      int hodDSTracing = 0;
      int hodMacroTracing = 0;
      int hodTransportTracing = 0;
      int hodSessionTracing = 0;
      boolean hodPSEventTracing = false;
      boolean hodOIAEventTracing = false;
      boolean hodCommEventTracing = false;
      String individualTraceLevel = null;
      
      // server tracing related... set each level to the maximum if its
      // checkbox is checked, otherwise turn it off
      individualTraceLevel = request.getParameter("serverTracing");
      if (individualTraceLevel != null) {
        runtimeTraceInfo.setRuntimeLevel(iMaxServerTracingLevel);
      } else {
        runtimeTraceInfo.setRuntimeLevel(0);
      }
      individualTraceLevel = request.getParameter("serverWidgetTracing");
      if (individualTraceLevel != null) {
        runtimeTraceInfo.setRuntimeWidgetLevel(iMaxServerTracingLevel);
      } else {
        runtimeTraceInfo.setRuntimeWidgetLevel(0);
      }
      individualTraceLevel = request.getParameter("serverActionTracing");
      if (individualTraceLevel != null) {
        runtimeTraceInfo.setRuntimeActionLevel(iMaxServerTracingLevel);
      } else {
        runtimeTraceInfo.setRuntimeActionLevel(0);
      }
      individualTraceLevel = request.getParameter("serverComponentTracing");
      if (individualTraceLevel != null) {
        runtimeTraceInfo.setRuntimeComponentLevel(iMaxServerTracingLevel);
      } else {
        runtimeTraceInfo.setRuntimeComponentLevel(0);
      }
      individualTraceLevel = request.getParameter("serverUtilTracing");
      if (individualTraceLevel != null) {
        runtimeTraceInfo.setRuntimeUtilLevel(iMaxServerTracingLevel);
      } else {
        runtimeTraceInfo.setRuntimeUtilLevel(0);
      }
      
      serverTracing = request.getParameter("serverTracing") != null;
      
      // IO tracing related
      bIOTracing = request.getParameter("IOTracing") != null;
      if (bIOTracing)
      {
        strIOTracePattern = request.getParameter("IOClassname");
      }

      // user macro tracing level
      int userMacroTracing = Integer.parseInt(
          request.getParameter("hodUserMacroTracing"));
      
      // related to hod trace levels
      boolean displayTerminal = request.getParameter("displayTerminal") != null;
      serviceTracing = request.getParameter("enableServiceTraces") != null;

      if(serviceTracing){
        hodPSTracing = Integer.parseInt(request.getParameter("hodPSTracing"));
        hodDSTracing = Integer.parseInt(request.getParameter("hodDSTracing"));
        hodMacroTracing = Integer.parseInt(request.getParameter("hodMacroTracing"));
        hodTransportTracing = Integer.parseInt(request.getParameter("hodTransportTracing"));
        hodSessionTracing = Integer.parseInt(request.getParameter("hodSessionTracing"));
        hodPSEventTracing = request.getParameter("hodPSEventTracing") != null;
        hodOIAEventTracing = request.getParameter("hodOIAEventTracing") != null;
        hodCommEventTracing = request.getParameter("hodCommEventTracing") != null;
      }
      
      appletTraceLevel = Integer.parseInt(request.getParameter("appletTracing"));
      
      // Related to recording simulator traces
      isRecordSimulationTrace = request.getParameter("recordSimulationTrace") != null;
      simulatorStartPort = Integer.parseInt(request.getParameter("startPort"));
      simulatorEndPort = Integer.parseInt(request.getParameter("endPort"));
      
      // set trace file info
      traceInfo.setMaxSizeTracefile(Integer.parseInt(
          request.getParameter("traceFileSize")));
      traceInfo.setMaxTracefiles(Integer.parseInt(
          request.getParameter("numTraceFiles")));
      traceInfo.setFileName(request.getParameter("traceFileName"));

      // ok we now have the hod trace info
      hodTraceInfo = new HodTraceInfo(hodPSTracing, hodDSTracing, hodTransportTracing, 
          hodMacroTracing, userMacroTracing, hodSessionTracing, hodPSEventTracing, 
          hodOIAEventTracing, hodCommEventTracing, displayTerminal);

      // now set everything
      adminClient.setIoTracingFlag(bIOTracing);
      if (bIOTracing)
      {
        adminClient.setIoTracingPattern(strIOTracePattern);
      }
      adminClient.setHodTraceInfo(hodTraceInfo);
      adminClient.setTraceInfo(traceInfo);
      adminClient.setRuntimeTraceInfo(runtimeTraceInfo);
      adminClient.setAppletTraceLevel(appletTraceLevel);
      adminClient.setRecordSimulationTrace(isRecordSimulationTrace);
      adminClient.setSimulatorStartPort(simulatorStartPort);
      adminClient.setSimulatorEndPort(simulatorEndPort);

      //message
      bean.addUserMessage(1, 
          "KEY_SETTINGS_CHANGED_SUCCESS");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
