package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Date;

/**
 *  Common Tracing for all classes in this package.
 *  This class supports multiple trace levels for tracing messages,
 *  with 0 being the lowest level to 3
 */
public class ClientConfigTrace
{
  private String                classAndMethodName;
  /**
   * Shared by every instance; when set, each message that passes the level check is also forwarded
   * here as well as printed to standard output.
   */
  private static TraceIntf      serverTrace            = null;
  /**
   * Level 0 means no tracing; a message is shown only when its level is at or below this value.
   */
  private static int            traceLevel             = 0; //no tracing
  private final static int      MIN_LEVEL              = 0; 
  private final static int      MAX_LEVEL              = 3;

  public final static int       LEVEL_0                = 0;
  public final static int       LEVEL_1                = 1;       
  public final static int       LEVEL_2                = 2;
  public final static int       LEVEL_3                = 3;

  public static void setServerTrace(TraceIntf callback)
  {
    serverTrace = callback;
  }

  public ClientConfigTrace(String classname, String methodname)
  {
    // Prefix used on every line this object logs, for example "Group.getWorkingConfigs".
    classAndMethodName  = (new StringBuffer()).append(
												   classname).append(".").append(methodname).toString();
    // Logs an entry line with an empty message at level 2, so level 2 or higher traces every
    // method entry.
    logMessage(LEVEL_2, "");
  }

  public void logInfo(String message)
  {
    logMessage(LEVEL_3, message);
  }

  public void logMessage(int level, String message)
  {
    //print message if level is enabled
    if (isTraceLevel(level))
    {
      System.out.println(getTimeStamp() + " " + classAndMethodName + ": "+ message);

      if (serverTrace != null)
        serverTrace.logMessage(classAndMethodName, message);
    }
  }

  public void logException(int level, Exception exp)
  {
    //print message if level is enabled
    if (isTraceLevel(level))
    {
      exp.printStackTrace();          

      if (serverTrace != null)
        serverTrace.logException(classAndMethodName, exp);

    }
  }

  public final static int getTraceLevel()
  {
    return(traceLevel);
  }

  /**
   * Sets the new trace level for all classes using this trace
   * @param level Level to set trace to
   */
  public final static void setTraceLevel(int level)
  {
    // Values outside 0..3 are ignored silently, and the previous level is kept.
    if ( (level < MIN_LEVEL) || (level > MAX_LEVEL) )
      return;

    traceLevel = level;
  }

  public final static boolean isTraceLevel(int level)
  {
    // Lower numbers are more important: level 0 messages always print, and level 3 messages print
    // only at the maximum level.
    return(level <= traceLevel);
  }

  public final static boolean isTraceOn()
  {
    // Because level 0 messages pass the check even here, this reports whether the level was raised
    // above 0, not whether anything at all prints.
    return(traceLevel != MIN_LEVEL);
  }

  private String getTimeStamp()
  {
    long ltime = System.currentTimeMillis();
    // Adds the milliseconds that Date.toString drops, for example 1234567 ms gives 567.
    long ms = ltime % 1000;
    Date date = new Date(ltime);
    return(date.toString() + " (" + ms + ")");
  }

}
