package com.ibm.eNetwork.HODUtil.services.config.client;

import java.awt.event.ActionEvent;

/**
 * Tells the listeners of a user and group tree that a directory operation for one of its items
 * failed; the item is the source and the exception is carried along.
 */
public class DirectoryExceptionActionEvent extends ActionEvent
{
  /**
   * The same command for every such event, so listeners can tell it from other action events
   * before casting to reach the exception.
   */
  public static final String COMMAND = "DirectoryException";

  private final DirectoryException exception;

  public DirectoryExceptionActionEvent(Object source, DirectoryException exception)
  {
    super(source, ACTION_PERFORMED, COMMAND);
    this.exception = exception;
  }

  public DirectoryException getDirectoryException()
  {
    return exception;
  }
}
