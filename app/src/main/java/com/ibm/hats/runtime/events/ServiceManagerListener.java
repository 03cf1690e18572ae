package com.ibm.hats.runtime.events;

/**
 * Listener told by a service manager when a service is created or destroyed.
 */
public interface ServiceManagerListener {

  /**
   * Called when a service has been created or destroyed.
   */
  public void serviceChanged(ServiceManagerEvent event);
}
