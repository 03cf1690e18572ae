package com.ibm.hats.common;

/**
 * The GVRef class represents an reference to a GVItem and is abstract.
 */
abstract public class GVRef {

  public static final String Copyright = "© Copyright Acme Widgets 2007, 2011.";

  public static final int EVENT_TYPE = 0;
  public static final int MACRO_TYPE = 1;
  public static final int PROJECT_SETTINGS_TYPE = 2;

  protected String name;
  protected String path;
  protected GVItem gvItem;

  /**
   * Constructor.
   *
   * @param name The name
   * @param path The path
   */
  public GVRef(String name, String path) {
    this.name = name;
    this.path = path;
    // Set only when the reference is added to an item's event or macro list.
    gvItem = null;
  }

  /**
   * Sets a GV item.
   *
   * @param gvItem The GV item
   */
  public void setGVItem(GVItem gvItem) {
    this.gvItem = gvItem;
  }
  
  /**
   * Gets a GV item.
   *
   * @return the GV item
   */
  public GVItem getGVItem() {
    return gvItem;
  }

  /**
   * Sets a name.
   *
   * @param name The name
   */
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * Gets a name.
   *
   * @return the name
   */
  public String getName() {
    return name;
  }
  
  /**
   * Sets a path.
   *
   * @param path The path
   */
  public void setPath(String path) {
    // The path drives equals and hashCode, so changing it while the ref sits in a hashed
    // collection leaves it unfindable.
    this.path = path;
  }
  
  /**
   * Gets a path.
   *
   * @return the path
   */
  public String getPath() {
    return path;
  }
  
  /**
   * Abstract method to get type.
   *
   * @return the type
   */
  abstract public int getType();
  
  /**
   * Tests to see if equals to something else.
   * @param object the object to test equality for
   * @return true if equals, false otherwise
   */
  public boolean equals(Object object)
  {
     if (object == null)
     {
        return false;
     }
     else if (object instanceof GVRef)
     {
        return (((GVRef)object).getPath().equals(path));
     }
     else
     {
        return false;
     }
  }

  /**
   * Gets the object a string.
   * @return the object string
   */
  public String toString()
  {
    return path;
  }
  
  /** Gets the hash code.
   * @return the hash code
   */
  public int hashCode()
  {
    return path.hashCode();
  }
  
}
