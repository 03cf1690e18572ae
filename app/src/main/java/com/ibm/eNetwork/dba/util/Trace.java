package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

/**
 * The Trace class implements the tracing logic for the Host On-Demand runtime.
 * This class is implemented as a utility whose method are static and can
 * be called from routines contained anywhere in the HOD runtime.
 * The Database plug-in has it's own intermediate class that calls the
 * DataBase plug-in specific tracing methods.
 * <P>
 * All trace methods take a class name and a method name in parameters
 * respecting some conventions.
 * <p>
 * The 2 language to use should be "dba" related to the dba.properties.
 *
 */
public class Trace {
  /**
   * Null until an implementation loads; if loading fails, each call to log, logError or
   * logProperties tries to load it again.
   */
  static TraceIntf th = null;

  /**
   * Initilize the Trace routines.
   */
  private static void initialize() {
    // The implementation class is picked by name at runtime, so the tracing classes are needed
    // only when they are present.
    String traceClass = "com.ibm.eNetwork.HOD.database.DataAccessTrace";

    if (Environment.createEnvironment().isDataBClientRunning()) {
      traceClass = "com.ibm.eNetwork.dba.util.TraceDBoD";

    }

    // Any failure, including a missing class, is swallowed and th stays null, so tracing turns
    // into a no-op.
    try {
      th = (TraceIntf) Class.forName(traceClass).newInstance();

    } catch (Throwable e) {
    }
  }

  /**
   * Traces information.  The information is traced only if the trace is
   * on and trace plugin are found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   */
  public static void log(String className, String methodName, String textToLog) {
    // Only this method, logError and logProperties load the implementation lazily; the other
    // methods do nothing until one of them has run.
    if (th == null) {
      initialize();
    }

    if (th != null) {
      th.log(className, methodName, textToLog);
    }
  }

  /**
   * Traces information.  The information is traced only if the trace is
   * on and trace plugin are found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   * @param bytesToDump The byte array who's content will be written
   * regards of the text in textToLog.  This parameter can be null
   * if no byte are to be traced.
   */
  public static void log(String className, String methodName, String textToLog,
                         byte[] bytesToDump) {
    // Does not initialize, so it traces nothing until an initializing method has been called.
    if (th != null) {
      th.log(className, methodName, textToLog, bytesToDump);
    }
  }

  /**
   * Traces information.  The information is traced only if the trace is
   * on and trace plugin are found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   * @param bytesToDump The byte array who's content will be written
   * regards of the text in textToLog.
   * @param offset The offset into bytesToDump where the contents will begin
   * being written to the trace output stream.
   * @param length The number of bytes to write from bytesToDump to the
   * trace output stream
   */
  public static void log(String className, String methodName, String textToLog,
                         byte[] bytesToDump, int offset, int length) {
    if (th != null) {
      th.log(className, methodName, textToLog, bytesToDump, offset,
                    length);
    }
  }

  /**
   * Traces information including the current execution stack. The information
   * is traced only if the trace is on and trace plugin are found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   */
  public static void logStackTrace(String className, String methodName,
                                   String textToLog) {
    // Does not initialize, so the convert() null checks in the writer classes trace nothing unless
    // tracing is already loaded.
    if (th != null) {
      th.logStackTrace(className, methodName, textToLog);
    }
  }

  /**
   * Traces an error. The information is traced only if the trace
   * plugin is found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param t The throwable to be written in the trace file.
   */
  public static void logError(String className, String methodName,
                              Throwable t) {
    // Initializes on demand, so errors are traced even if they are the first trace call.
    if (th == null) {
      initialize();
    }

    if (th != null) {
      th.logError(className, methodName, t);
    }
  }

  /**
   * Traces the given <code>props</code>.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   * @param props the properties to log
   */
  public static void logProperties(String className, String methodName,
                                   String textToLog, Properties props) {
    if (th == null) {
      initialize();
    }

    if (th != null) {
      th.logProperties(className, methodName, textToLog, props);
    }
  }

  /**
    * Traces as a 'routine entry' scope of a method. The info is traced
   * only if the trace is on and trace plugin are found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   */
  public static void logEntry(String className, String methodName,
                              String textToLog) {
    if (th != null) {
      th.logEntry(className, methodName, textToLog);
    }
  }

  /**
    * Traces as a 'routine exit' scope of a method. The info is traced
   * only if the trace is on and trace plugin are found.
   *
   * @param className The simple name of the class issuing the trace call.
    * @param methodName The name of the method calling this method. It
   * can be the method that issued the trace call if the call
   * to this method is immediate or the caller method name otherwise.
   * @param textToLog The text message to be written in the trace file.
   */
  public static void logExit(String className, String methodName,
                             String textToLog) {
    if (th != null) {
      th.logExit(className, methodName, textToLog);
    }
  }

  /**
   * Initilize the Ras routines.
   *
   * @param env the environment
   */
  public static void initRas(Environment env) {
    // A no-op until some initializing trace call has loaded the implementation.
    if (th != null) {
      th.initRas(env);
    }
  }

  /**
   * Returns whether or not tracing is on
   *
   */
  public static boolean isTraceOn() {
    // Reports false while no implementation is loaded, even if tracing would be on once it is
    // loaded.
    if (th != null)
      return th.isTraceOn();
    else
      return false;
  }
}
