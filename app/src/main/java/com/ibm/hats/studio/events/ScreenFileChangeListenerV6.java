package com.ibm.hats.studio.events;

import java.util.EventListener;

/**
 * Listener on screen file changes.
 */
public interface ScreenFileChangeListenerV6 extends EventListener {
  /**
   * Extends EventListener so it can be kept in standard listener lists.
   */
  public final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.events.ScreenFileChangeListenerV6";

  /**
   * Method to handle the screen change events.
   * 
   * @param e
   */
  public void screenFileChanged(ScreenFileChangeEventV6 e);
}
