/*
 * Carries a host screen in a public field, set once by the constructor.
 */
package com.ibm.hats.studio.events;

import com.ibm.hats.common.HostScreen;

public class CSFileSelectionEvent {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public HostScreen hostScreen;

  public CSFileSelectionEvent(HostScreen screen) {
    hostScreen = screen;
  }
}
