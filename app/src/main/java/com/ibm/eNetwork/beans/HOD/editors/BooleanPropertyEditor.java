package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for a boolean pop-up
 *
 */
public class BooleanPropertyEditor extends ListPropertyEditor
{
    /**
     * tags[0] is paired with true and tags[1] with false, so callers pass the tags in that order.
     */
    private static Boolean[] values = { new Boolean(true), new Boolean(false) };

  /**
   * Create a property editor for a pop-up boolean property
   *  
   * @param tags    the strings to display in the pop-up
   */
  public BooleanPropertyEditor(String[] tags)
  {
        super(tags, values, "hod");
  }
}
