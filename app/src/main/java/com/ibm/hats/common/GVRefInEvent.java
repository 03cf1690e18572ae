package com.ibm.hats.common;

/**
 * The GVRefInEvent class represents the reference of a GV variable
 * in an event.
 */
public class GVRefInEvent extends GVRef {

  public static final String Copyright = "© Copyright Acme Widgets 2007, 2011.";

  /**
   * Constructor.
   *
   * @param name The name
   * @param path The path
   */
  public GVRefInEvent(String name, String path) {
    super(name, path);
  }
  
  /**
   * Returns the GVRef Type.
   *
   * @return The GVRefInEvent Type
   */
  public int getType()
  {
    // This type tells an event reference from a macro reference.
    return GVRef.EVENT_TYPE;
  }
  
}
