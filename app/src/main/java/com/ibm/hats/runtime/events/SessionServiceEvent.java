package com.ibm.hats.runtime.events;

import com.ibm.hats.runtime.services.ISessionService;

/**
 * Base of the events a session service sends its listeners. The type is one of the TYPE_
 * constants below.
 */
public class SessionServiceEvent extends java.util.EventObject {

  public static final int TYPE_STATE_CHANGE = 1;
  public static final int TYPE_PRESENTATION_UPDATED = 2;
  public static final int TYPE_COMMAND = 3;

  protected int type;

  /**
   * @param sessionService the session service that sends the event
   * @param type one of the TYPE_ constants
   */
  public SessionServiceEvent(ISessionService sessionService, int type) {
    super(sessionService);
    this.type = type;
  }

  /**
   * Returns the session service that sent the event.
   */
  public ISessionService getSessionService() {
    // The cast cannot fail, because the only constructor takes an ISessionService as the source.
    return (ISessionService) getSource();
  }

  public int getType() {
    return type;
  }
}
