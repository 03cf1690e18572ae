package com.ibm.hats.common;

/**
 * The GVRefInProjectSettings class represents the reference of a GV variable
 * in Project Settings.
 */
public class GVRefInProjectSettings extends GVRef {

  public static final String Copyright = "© Copyright Acme Widgets 2007, 2011.";

  /**
   * Constructor.
   *
   * @param name The name
   * @param path The path
   */
  public GVRefInProjectSettings(String name, String path) {
    super(name, path);
  }
  
  /**
   * Returns the GVRef Type.
   *
   * @return The GVRefInProjectSettings Type
   */
  public int getType()
  {
    return GVRef.PROJECT_SETTINGS_TYPE;
  }
  
}
