package com.ibm.eNetwork.ECL.hostgraphics;

/**
 * This exception is thrown when an error occurs with an Emulus Data Stream.
 */
public class EmulusDataStreamException extends Exception
{

  /**
   * Creates a new EmulusDataStreamException with the specified
   * message
   *
   * @param   msg    The detail message
   */
  public EmulusDataStreamException(String msg)
  {
    // The message becomes the detail message of the exception.
    super(msg);
  }

}
