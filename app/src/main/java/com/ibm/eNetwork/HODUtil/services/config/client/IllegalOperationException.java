package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * An operation that the object's state does not allow, such as changing a read-only user.
 */
public class IllegalOperationException extends DirectoryException
{
  public IllegalOperationException()
  {
    super("EX_ILLEGAL_OPERATION");
  }

  public IllegalOperationException(String message)
  {
    super("EX_ILLEGAL_OPERATION");
    setServerMessage(message);
  }

  /**
   * Prefers the server's message from the one-argument constructor; without it the message is the
   * key "EX_ILLEGAL_OPERATION".
   */
  public String getMessage()
  {
    String m = getServerMessage();
    return m != null ? m : super.getMessage();
  }
}
