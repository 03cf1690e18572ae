/*
 * Session-service event of type TYPE_PRESENTATION_UPDATED that carries the presentable the
 * listener should show.
 */
package com.ibm.hats.runtime.events;

import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.services.ISessionService;

public class PresentationEvent extends SessionServiceEvent {
  
  private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
  private static final String CLASSNAME = PresentationEvent.class.getName();
  
  /**
   * Stored as given without a null check, and returned unchanged by getPresentable.
   */
  protected IPresentable presentable;
  
  /**
   * @param sessionService
   * @param presentable
   */
  public PresentationEvent(ISessionService sessionService, IPresentable presentable) {
    super(sessionService, SessionServiceEvent.TYPE_PRESENTATION_UPDATED);
    this.presentable = presentable;
  }
  
  public IPresentable getPresentable() {
    return presentable;
  }
}
