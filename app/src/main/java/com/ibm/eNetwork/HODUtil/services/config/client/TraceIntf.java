package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * Where the configuration server writes its trace: messages and exceptions, each with the class
 * and method they come from ("Class.method").
 */
public interface TraceIntf
{
  /**
   * classAndMethodName is only a label for the record, e.g. "Directory.getUser".
   */
  public void logMessage(String classAndMethodName, String message);

  public void logException(String classAndMethodName, Exception exception);
}
