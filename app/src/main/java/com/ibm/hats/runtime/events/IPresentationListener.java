package com.ibm.hats.runtime.events;

/**
 * Listener told by a session service when there is new data to present.
 */
public interface IPresentationListener {

  /**
   * Called when the presentation data has been updated.
   */
  public void presentationUpdated(PresentationEvent event);
}
