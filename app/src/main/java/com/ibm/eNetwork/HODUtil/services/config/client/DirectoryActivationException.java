package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * The directory could not be made the active directory (its implementation could not be loaded or initialized).
 */
public class DirectoryActivationException extends DirectoryException
{
  public DirectoryActivationException()
  {
    super("EX_DIRECTORY_ACTIVATION");
  }

  public DirectoryActivationException(String message)
  {
    super("EX_DIRECTORY_ACTIVATION");
    setServerMessage(message);
  }

  /**
   * Prefers the server's message from the one-argument constructor; without it the message is the
   * key "EX_DIRECTORY_ACTIVATION".
   */
  public String getMessage()
  {
    String m = getServerMessage();
    return m != null ? m : super.getMessage();
  }
}
