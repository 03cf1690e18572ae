package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * No directory is active, or the active one cannot be reached.
 */
public class NoDirectoryException extends DirectoryException
{
  public NoDirectoryException()
  {
    super("EX_NO_DIRECTORY");
  }

  public NoDirectoryException(String message)
  {
    super("EX_NO_DIRECTORY");
    setServerMessage(message);
  }

  /**
   * Returns the server's message when there is one, else the key "EX_NO_DIRECTORY".
   */
  public String getMessage()
  {
    String m = getServerMessage();
    return m != null ? m : super.getMessage();
  }
}
