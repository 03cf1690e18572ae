package com.ibm.hats.common;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The GVItem class represents an item in the Global Variable Pool.
 */
public class GVItem {

  public static final String Copyright = "© Copyright Acme Widgets 2007, 2011."; 

  protected String name;
  protected boolean isShared;
  protected String appName;
  protected List eventReferences;
  protected List macroReferences;
  protected GVRef projectSettingsRef;

  /**
   * Constructor.
   *
   * @param name The name
   * @param isShared True if is shared
   * @param appName The application name
   */
  public GVItem(String name, boolean isShared, String appName) {
    this.name = name;
    this.isShared = isShared;
    this.appName = appName;
    eventReferences = new ArrayList();
    macroReferences = new ArrayList();
  }
  
  /**
   * Adds a reference.
   *
   * @param ref The reference
   */
  public void addReference(GVRef ref)
  {
    // Types other than the three known ones are ignored silently.
    if (ref.getType() == GVRef.EVENT_TYPE)
    {
      addEventReference((GVRefInEvent)ref);
    }
    else if (ref.getType() == GVRef.MACRO_TYPE)
    {
      addMacroReference((GVRefInMacro)ref);
    }
    else if (ref.getType() == GVRef.PROJECT_SETTINGS_TYPE)
    {
      // Only one project settings reference is kept, and a new one replaces the last. Unlike the
      // lists below, its back-pointer to this item is not set.
      projectSettingsRef = ref;
    }
  }
  
  /**
   * Adds an event reference.
   *
   * @param ref The event reference
   */
  public void addEventReference(GVRefInEvent ref)
  {
    // Duplicates are found by GVRef.equals, which compares paths, so a second ref with the same
    // path is dropped and keeps its old item.
    if (eventReferences.indexOf(ref) == -1)
    {
      ref.setGVItem(this);
      eventReferences.add(ref);
    }
  }
  
  /**
   * Removes an event reference.
   *
   * @param ref The event reference
   */
  public void removeEventReference(GVRefInEvent ref)
  {
    // Leaves the removed ref's back-pointer to this item in place.
    eventReferences.remove(ref);
  }
  
  /**
   * Adds a macro reference.
   *
   * @param ref The macro reference
   */
  public void addMacroReference(GVRefInMacro ref)
  {
    if (macroReferences.indexOf(ref) == -1)
    {
      ref.setGVItem(this);
      macroReferences.add(ref);
    }
  }
  
  /**
   * Removes a macro reference.
   *
   * @param ref The macro reference
   */
  public void removeMacroReference(GVRefInMacro ref)
  {
    macroReferences.remove(ref);
  }
  
  /**
   * Clears event references.
   */
  public void clearEventReferences()
  {
    eventReferences.clear();
  }
  
  /**
   * Clears macro references.
   */
  public void clearMacroReferences()
  {
    macroReferences.clear();
  }
  
  /**
   * Clears all references.
   */
  public void clearAllReferences()
  {
    clearEventReferences();
    clearMacroReferences();
  }
  
  /** Gets the name
   * @return The name
   */
  public String getName() {
    return name;
  }
  
  /**
   * Gets if shared.
   *
   * @return The shared
   */
  public boolean isShared() {
    return isShared;
  }

  /**
   * Gets the app name.
   *
   * @return The app name
   */
  public String getApplicationName() {
    return appName;
  }
  
  /**
   * Gets the event references.
   *
   * @return The event references
   */
  public List getEventReferences() {
    // Returns the live list, so changes made by callers affect this item.
    return eventReferences;
  }
  
  /**
   * Gets the event references.
   *
   * @return The ListIterator
   */
  public ListIterator eventReferences() {
    return eventReferences.listIterator();
  }
  
  /**
   * Gets the macro references.
   *
   * @return The macro references
   */
  public List getMacroReferences() {
    return macroReferences;
  }

  /**
   * Gets the macro references.
   *
   * @return The ListIterator
   */
  public ListIterator macroReferences() {
    return macroReferences.listIterator();
  }
  
  /**
   * Gets the project settings reference.
   *
   * @return The project settings reference.
   */
  public GVRef getProjectSettingsRef() {
    return projectSettingsRef;
  }
  
  /**
   * Tests if it is the same name.
   *
   * @param name The name
   * @return true if is the same name, false otherwise
   */
  public boolean isSameName(String name)
  {
     // Throws NullPointerException if this item has no name.
     return this.name.equals(name);
  }
  
  /**
   * Tests if it is equals.
   *
   * @param object The object to test
   * @return true if is equals, false otherwise
   */
  public boolean equals(Object object)
  {
     if (object == null)
     {
        return false;
     }
     else if (object instanceof GVItem)
     {
        // hashCode uses only the name, which agrees with this, because items that are equal always
        // share a name.
        if (((GVItem)object).getName().equals(name) && 
            (((GVItem)object).isShared() == isShared))
        {
           return true;
        }
        else
        {
           return false;
        }
     }
     else
     {
        return false;
     }
  }

  /**
   * Converts the object to a String
   * @return The name
   */
  public String toString()
  {
    return name;
  }
  
  /**
   * Gets the hash code.
   *
   * @return the hash code
   */
  public int hashCode()
  {
    return name.hashCode();
  }

}
