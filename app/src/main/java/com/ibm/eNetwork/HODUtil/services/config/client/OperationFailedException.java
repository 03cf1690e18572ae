package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * A directory or remote operation failed; the message says which.
 */
public class OperationFailedException extends DirectoryException
{
  public OperationFailedException()
  {
    super("EX_OPERATION_FAILED");
  }

  public OperationFailedException(String message)
  {
    super("EX_OPERATION_FAILED");
    setServerMessage(message);
  }

  /**
   * Returns the server's message when there is one, else the key "EX_OPERATION_FAILED".
   */
  public String getMessage()
  {
    String m = getServerMessage();
    return m != null ? m : super.getMessage();
  }
}
