package com.ibm.hats.util;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * HsrLogExtension maps the standard java.util.logging calls onto HATS Ras tracing.
 */
public class HsrLogExtension extends Logger {
  @SuppressWarnings({"unused"})
  private final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
  private static final String CLASS_NAME = "com.ibm.hats.util.HsrLogExtension";

  /**
   * The constructor of the logger that uses Ras
   * 
   * @param strMethodName Name of the logger
   * @param strResourceBundleName Name of the resource bundle used for localizing messages; may be null.
   */
  public HsrLogExtension(String strMethodName, String strResourceBundleName) {
    // The resource bundle name only reaches the Logger superclass; none of the overrides below
    // read it, so messages are passed to Ras unlocalized.
    super(strMethodName, strResourceBundleName);
  }

  /**
   * Logs a user detailed configuration message
   * 
   * @param strMsg Message to be logged
   */
  public void config(String strMsg) {
    // Uses the same level value, 1, that convertLogLevel gives for Level.CONFIG; keep the two in
    // step.
    Ras.trace(1L, CLASS_NAME, "config", strMsg);
  }

  /**
   * Method to convert the logging level of a java.util.logging record to a trace level of Ras.
   * 
   * @param lvlID The logging level to be converted into a Ras trace level.
   * @return the Ras trace level, or -1 if the level is null or not mapped
   */
  public long convertLogLevel(Level lvlID) {
    if (lvlID == null) {
      return -1;
    }

    // Starts at -1 so any level not listed below, such as Level.ALL, Level.OFF or a custom level,
    // returns -1 rather than a Ras trace mask.
    long lngRetLvl = -1;
    int intCPLvlID = lvlID.intValue();

    // Levels are compared by intValue rather than by identity, so a custom Level built with the
    // same integer as a standard one maps the same way.
    if (Level.CONFIG.intValue() == intCPLvlID) {
      // CONFIG and INFO both map to 1, so the two cannot be told apart once traced through Ras.
      lngRetLvl = 1L;
    } else if (Level.FINE.intValue() == intCPLvlID) {
      // FINE, FINER and FINEST map to 262144, 524288 and 1048576, which are the single bits 1<<18,
      // 1<<19 and 1<<20, so they can be tested as separate bits of a trace mask.
      lngRetLvl = 262144L;
    } else if (Level.FINER.intValue() == intCPLvlID) {
      lngRetLvl = 524288L;
    } else if (Level.FINEST.intValue() == intCPLvlID) {
      lngRetLvl = 1048576L;
    } else if (Level.INFO.intValue() == intCPLvlID) {
      lngRetLvl = 1L;
    } else if (Level.SEVERE.intValue() == intCPLvlID) {
      // SEVERE maps to 8 and WARNING to 2; these values must stay in step with the literals passed
      // directly in severe() and warning().
      lngRetLvl = 8L;
    } else if (Level.WARNING.intValue() == intCPLvlID) {
      lngRetLvl = 2L;
    }
    return lngRetLvl;
  }

  /**
   * Logs a method entry.
   * 
   * @param strSourceClassName the name of the class being entered.
   * @param strSourceMethodName the name of the method being entered.
   * @param objParam1 the object being passed to the method.
   */
  public void entering(String strSourceClassName, String strSourceMethodName, Object objParam1) {
    Ras.traceEntry(strSourceClassName, strSourceMethodName, objParam1);
  }

  /**
   * Logs a method entry, with an array of parameters.
   * 
   * @param strSourceClassName The name of the class being entered.
   * @param strSourceMethodName The name of the method being entered.
   * @param objParams Array of parameters to the method.
   */
  public void entering(String strSourceClassName, String strSourceMethodName, Object[] objParams) {
    Ras.traceEntry(strSourceClassName, strSourceMethodName, objParams);
  }

  /**
   * Logs a method entry.
   * 
   * @param strSourceClassName the name of the class being entered.
   * @param strSourceMethodName the name of the method being entered.
   */
  public void entering(String strSourceClassName, String strSourceMethodName) {
    Ras.traceEntry(strSourceClassName, strSourceMethodName);
  }

  /**
   * Logs a method return with its result.
   * 
   * @param strSourceClassName the name of the class of the returning method.
   * @param strSourceMethodName the name of the returning method.
   * @param objResult The object being returned from the method.
   */
  public void exiting(String strSourceClassName, String strSourceMethodName, Object objResult) {
    Ras.traceExit(strSourceClassName, strSourceMethodName, objResult);
  }

  /**
   * Logs a method return without a result.
   * 
   * @param strSourceClassName the name of the class of the returning method.
   * @param strSourceMethodName the name of the returning method.
   */
  public void exiting(String strSourceClassName, String strSourceMethodName) {
    Ras.traceExit(strSourceClassName, strSourceMethodName);
  }

  /**
   * Logs a user detailed fine message
   * 
   * @param strMsg Message to be logged
   */
  public void fine(String strMsg) {
    // 262144 matches what convertLogLevel gives for Level.FINE; changing one without the other
    // splits fine() from log(Level.FINE, ...).
    Ras.trace(262144L, CLASS_NAME, "fine", strMsg);
  }

  /**
   * Logs a user detailed finer message
   * 
   * @param strMsg Message to be logged
   */
  public void finer(String strMsg) {
    // 524288 must match the Level.FINER mapping in convertLogLevel.
    Ras.trace(524288L, CLASS_NAME, "finer", strMsg);
  }

  /**
   * Logs a user detailed finest message
   * 
   * @param strMsg Message to be logged
   */
  public void finest(String strMsg) {
    // 1048576 must match the Level.FINEST mapping in convertLogLevel.
    Ras.trace(1048576L, CLASS_NAME, "finest", strMsg);
  }

  /**
   * Logs a user detailed info message
   * 
   * @param strMsg Message to be logged
   */
  public void info(String strMsg) {
    // INFO shares level 1 with CONFIG, as in convertLogLevel.
    Ras.trace(1L, CLASS_NAME, "info", strMsg);
  }

  /**
   * Log a message, with one object parameter
   * 
   * @param level One of the message level identifiers, e.g., Level.SEVERE
   * @param msg The string message to be logged (this could be a message id or just a string)
   * @param param1 An object parameter
   */
  public void log(Level level, String msg, Object param1) {
    // The class name and method reported to Ras are always this logger's own, not the caller's;
    // use logp to record the real source.
    Ras.trace(convertLogLevel(level), CLASS_NAME, "log", msg, param1);
  }

  /**
   * Log a message, with an array of objects
   * 
   * @param level One of the message level identifiers, e.g., Level.SEVERE
   * @param msg The string message to be logged (this could be a message id or just a string)
   * @param params An array of object parameters
   */
  public void log(Level level, String msg, Object[] params) {
    Ras.trace(convertLogLevel(level), CLASS_NAME, "log", msg, params);
  }

  /**
   * Log a message, with an associated throwable
   * 
   * @param level One of the message level identifiers, e.g., Level.SEVERE
   * @param msg The string message to be logged (this could be a message id or just a string)
   * @param thrown Throwable associated with log message.
   */
  public void log(Level level, String msg, Throwable thrown) {
    Ras.trace(convertLogLevel(level), CLASS_NAME, "log", msg, thrown);
  }

  /**
   * Log a message, with no arguments.
   * 
   * @param lvlID One of the message level identifiers, e.g., Level.SEVERE
   * @param strMsg The string message
   */
  public void log(Level lvlID, String strMsg) {
    // A level that convertLogLevel cannot map is still passed through, as -1.
    Ras.trace(convertLogLevel(lvlID), CLASS_NAME, "log", strMsg);
  }

  /**
   * Logs a LogRecord message.
   * 
   * @param record A LogRecord that has already been constructed with all required parameters that
   *        are part of the LogRecord implementation.
   */
  public void log(LogRecord record) {
    // Unlike the other log overloads, this one records the source class and method carried by the
    // record; a null record throws NullPointerException when getLevel is called.
    Ras.trace(convertLogLevel(record.getLevel()), record.getSourceClassName(),
        record.getSourceMethodName(), record.getMessage(), record.getParameters());
  }

  /**
   * Log a message, with one object parameter.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request.
   * @param strSourceMethodName Name of the method that issued the logging request.
   * @param strMsg The string message (or a key in the message resource bundle)
   * @param objParam1 An object parameter
   */
  public void logp(Level lvlID, String strSourceClassName, String strSourceMethodName, String strMsg,
      Object objParam1) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg, objParam1);
  }

  /**
   * Log a message, with an array of object parameters.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request.
   * @param strSourceMethodName Name of the method that issued the logging request.
   * @param strMsg The string message (or a key in the message resource bundle)
   * @param objParams An array of object parameters
   */
  public void logp(Level lvlID, String strSourceClassName, String strSourceMethodName, String strMsg,
      Object[] objParams) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg, objParams);
  }

  /**
   * Log a message, with associated Throwable information.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request.
   * @param strSourceMethodName Name of the method that issued the logging request.
   * @param strMsg The string message (or a key in the message resource bundle)
   * @param thrown Throwable associated with log message.
   */
  public void logp(Level lvlID, String strSourceClassName, String strSourceMethodName, String strMsg,
      Throwable thrown) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg, thrown);
  }

  /**
   * Log a message, with no arguments.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request.
   * @param strSourceMethodName Name of the method that issued the logging request.
   * @param strMsg The string message (or a key in the message resource bundle)
   */
  public void logp(Level lvlID, String strSourceClassName, String strSourceMethodName, String strMsg) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg);
  }

  /**
   * Log a message, with one object parameter. The bundle name is ignored.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request
   * @param strSourceMethodName Name of the method that issued the logging request
   * @param strBundleName Bundle name of the specified bundle (ignored)
   * @param strMsg The string message (or a key in the message resource bundle)
   * @param objParam1 An object associated with the log message
   */
  public void logrb(Level lvlID, String strSourceClassName, String strSourceMethodName, String strBundleName,
      String strMsg, Object objParam1) {
    // The bundle name is dropped, so strMsg is traced as given, even when it is a resource key.
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg, objParam1);
  }

  /**
   * Log a message, with an associated array of objects. The bundle name is ignored.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request
   * @param strSourceMethodName Name of the method that issued the logging request
   * @param strBundleName Bundle name of the specified resource bundle (ignored)
   * @param strMsg The string message (or a key in the message resource bundle)
   * @param objParams An array of objects associated with the log message
   */
  public void logrb(Level lvlID, String strSourceClassName, String strSourceMethodName, String strBundleName,
      String strMsg, Object[] objParams) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg, objParams);
  }

  /**
   * Log a message, with associated Throwable information. The bundle name is ignored.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request
   * @param strSourceMethodName Name of the method that issued the logging request
   * @param strBundleName Bundle name of the specified bundle (ignored)
   * @param strMsg The string message (or a key in the message resource bundle)
   * @param thrown Throwable associated with log message.
   */
  public void logrb(Level lvlID, String strSourceClassName, String strSourceMethodName, String strBundleName,
      String strMsg, Throwable thrown) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg, thrown);
  }

  /**
   * Log a message, with no arguments. The bundle name is ignored.
   * 
   * @param lvlID One of the message level identifiers, e.g., SEVERE
   * @param strSourceClassName Name of the class that issued the logging request
   * @param strSourceMethodName Name of the method that issued the logging request
   * @param strBundleName Bundle name of the specified bundle (ignored)
   * @param strMsg The string message (or a key in the message resource bundle)
   */
  public void logrb(Level lvlID, String strSourceClassName, String strSourceMethodName, String strBundleName,
      String strMsg) {
    Ras.trace(convertLogLevel(lvlID), strSourceClassName, strSourceMethodName, strMsg);
  }

  /**
   * Logs a user severe message
   * 
   * @param strMsg Message to be logged
   */
  public void severe(String strMsg) {
    // 8 must match the Level.SEVERE mapping in convertLogLevel.
    Ras.trace(8L, CLASS_NAME, "severe", strMsg);
  }

  /**
   * Logs a thrown exception.
   * 
   * @param strMethodName the name of the class throwing the exception
   * @param strCallingMethod the name of the method throwing the exception
   * @param thrown Throwable associated with log message.
   */
  public void throwing(String strMethodName, String strCallingMethod, Throwable thrown) {
    // Despite its name, strMethodName is passed in the class-name position of Ras.traceException.
    Ras.traceException(strMethodName, strCallingMethod, thrown);
  }

  /**
   * Logs a user detailed warning message
   * 
   * @param strMsg Message to be logged
   */
  public void warning(String strMsg) {
    // 2 must match the Level.WARNING mapping in convertLogLevel.
    Ras.trace(2L, CLASS_NAME, "warning", strMsg);
  }
}
