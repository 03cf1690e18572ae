package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * A command for the FTP protocol bean (such as "changeDir", "getFile", "list") with its
 * parameters, and whether it is for the remote (host) side or the local side.
 */
public class CommandEvent extends EventObject {

  private String command;
  private Vector parameters;
  private boolean remote;

  public CommandEvent(Object source, String command, Vector parameters, boolean remote) {
    super(source);
    this.command = command;
    this.parameters = parameters;
    this.remote = remote;
  }

  /**
   * Without the flag the command is for the remote side.
   */
  public CommandEvent(Object source, String command, Vector parameters) {
    this(source, command, parameters, true);
  }

  public String getCommand() {
    return command;
  }

  /** The parameters; never null. */
  public Vector getParameters() {
    // When no parameters were given, each call returns a new empty Vector, so adding to it changes
    // nothing in the event.
    return parameters == null ? new Vector() : parameters;
  }

  public boolean isRemote() {
    return remote;
  }

  public String toString() {
    // Prints "null" for missing parameters, where getParameters() gives an empty Vector.
    return "CommandEvent[" + command + "," + parameters + (remote ? ",remote]" : ",local]");
  }
}
