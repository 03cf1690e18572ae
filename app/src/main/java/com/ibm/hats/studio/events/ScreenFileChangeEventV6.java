package com.ibm.hats.studio.events;

import org.eclipse.core.resources.IFile;

/**
 * Event that fires whenever a screen file has changed.
 */
public class ScreenFileChangeEventV6 {
  /**
   * Fired when a screen file changes; scFile is the changed workspace file and is public.
   */
  public final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.events.ScreenFileChangeEventV6";

  public IFile scFile;

  public ScreenFileChangeEventV6(IFile scFile) {
    this.scFile = scFile;
  }
}
