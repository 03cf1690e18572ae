package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;

/**
 * A failure of a directory (user and group configuration) operation, named by a message key such
 * as "EX_NO_USER" or "EX_NETWORK_FAILURE". When it was raised on the configuration server and
 * sent back to the client, it also carries the server's message and stack trace.
 */
public class DirectoryException extends Exception implements Serializable
{
  private String keyName;
  /**
   * Stays -1 when no code is given; getRC reports it only for keys it does not map itself.
   */
  private int rc = -1;
  private String serverMessage;
  private String serverStackTrace;

  public DirectoryException()
  {
    this("EX_OPERATION_FAILED");
  }

  public DirectoryException(String keyName)
  {
    // The key doubles as the exception message, so getMessage returns the key unless a subclass
    // overrides it.
    super(keyName);
    this.keyName = keyName;
  }

  public DirectoryException(String keyName, int rc)
  {
    this(keyName);
    this.rc = rc;
  }

  /** The message key of the failure. */
  public String getKeyName()
  {
    return keyName;
  }

  /**
   * A negative return code for the failure, as the configuration callers report them: -41
   * network failure, -43 wrong password, -49 unknown user or user rejected, -52 LDAP failure;
   * other failures give the code they were created with (-1 when none).
   */
  public int getRC()
  {
    // The mapped keys win over any code given to the constructor: new
    // DirectoryException("EX_NO_USER", -7).getRC() gives -49.
    if ("EX_NETWORK_FAILURE".equals(keyName)) return -41;
    if ("EX_PASSWORD_INVALID".equals(keyName)) return -43;
    if ("EX_NO_USER".equals(keyName) || "EX_USER_AUTH_REJECT".equals(keyName)) return -49;
    if ("EX_GEN_LDAP_FAIL".equals(keyName)) return -52;
    return rc;
  }

  public void setServerMessage(String serverMessage)
  {
    this.serverMessage = serverMessage;
  }

  public String getServerMessage()
  {
    return serverMessage;
  }

  public void setServerStackTrace(String serverStackTrace)
  {
    this.serverStackTrace = serverStackTrace;
  }

  public String getServerStackTrace()
  {
    return serverStackTrace;
  }

  /** True when the server's message or stack trace came with the exception. */
  public boolean isServerInfoIncluded()
  {
    // Either one alone is enough; an exception raised on the client has neither.
    return serverMessage != null || serverStackTrace != null;
  }
}
