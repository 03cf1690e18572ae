package com.ibm.hats.common;

/**
 * The GVRefInMacro class represents the reference of a GV variable
 * in a macro.
 */
public class GVRefInMacro extends GVRef {

  public static final String Copyright = "© Copyright Acme Widgets 2007, 2011.";

  /**
   * Constructor.
   *
   * @param name The name
   * @param path The path
   */
  public GVRefInMacro(String name, String path) {
    super(name, path);
  }
  
  /**
   * Returns the GVRef Type.
   *
   * @return The GVRefInMacro Type
   */
  public int getType()
  {
    // This type tells a macro reference from an event reference.
    return GVRef.MACRO_TYPE;
  }
  
}
