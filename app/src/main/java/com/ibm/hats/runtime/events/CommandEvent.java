package com.ibm.hats.runtime.events;

import com.ibm.hats.runtime.services.ISessionService;

import java.util.Map;

/**
 * Sent to the session service listeners before and after a command (a host key, or an
 * application command) is processed. Listeners may replace the command, change its parameters
 * (the posted field values, CURSORPOSITION...) or cancel it. Its type is always TYPE_COMMAND.
 */
public class CommandEvent extends SessionServiceEvent {

  private String command;
  private Map parameters;
  /**
   * Starts false, so a command goes through unless a listener cancels it. A later listener can
   * undo an earlier cancel, because the last call to setCanceled wins.
   */
  private boolean canceled = false;

  /**
   * @param sessionService the session service that processes the command
   * @param command the command
   * @param parameters the parameters sent with the command, by name
   */
  public CommandEvent(ISessionService sessionService, String command, Map parameters) {
    super(sessionService, SessionServiceEvent.TYPE_COMMAND);
    this.command = command;
    this.parameters = parameters;
  }

  public String getCommand() {
    return command;
  }

  /** Replaces the command that will be processed. */
  public void setCommand(String command) {
    this.command = command;
  }

  /** The parameters sent with the command; changes to the map go to the request. */
  public Map getParameters() {
    // This is the same map the event was built with, not a copy, so listeners write straight into
    // it.
    return parameters;
  }

  public boolean isCanceled() {
    return canceled;
  }

  /** Cancels (or, with false, un-cancels) the command. */
  public void setCanceled(boolean canceled) {
    this.canceled = canceled;
  }
}
