/*
 * Session-service event of type TYPE_STATE_CHANGE that records the state before and after a
 * change. Both states are set only in the constructor and have no setters, so they stay fixed once
 * the event exists.
 */
package com.ibm.hats.runtime.events;

import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.StateType;

public class StateChangeEvent extends SessionServiceEvent {

  private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
  private final static String CLASSNAME = StateChangeEvent.class.getName();

  private StateType oldState;
  private StateType newState;

  /**
   * @param sessionService
   * @param oldState
   * @param newState
   */
  public StateChangeEvent(
    ISessionService sessionService,
    StateType oldState,
    StateType newState) {
    // Neither state is checked for null, and the two are not compared, so an event can report
    // equal states.
    super(sessionService, SessionServiceEvent.TYPE_STATE_CHANGE);
    this.oldState = oldState;
    this.newState = newState;
  }

  /**
   * @return Returns the newState.
   */
  public StateType getNewState() {
    return newState;
  }
  /**
   * @return Returns the oldState.
   */
  public StateType getOldState() {
    return oldState;
  }
}
