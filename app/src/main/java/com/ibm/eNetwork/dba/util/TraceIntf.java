package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The TraceIntf class is used to provide the contract to be
 * use for all tracing done by the DBA classes.
 */

public interface TraceIntf
{
  void log(String className, String methodName, String msg);
  void log(String className, String methodName, String description, byte dataPacket[]);
  void log(String className, String methodName, String description, byte data[], int offset, int length);
  void logStackTrace(String className, String methodName, String description);
  void logError(String className, String methodName, Throwable t);
  void logProperties(String className, String methodName, String description, java.util.Properties properties);
  void logEntry(String className, String methodName, String description);
  void logExit(String className, String methodName, String description);
  void initRas(Environment env);
  boolean isTraceOn();
}
