package com.ibm.hsr.screen;

import java.util.Vector;

/**
 * Base for a screen's ordered field list. It also records row ranges that take part in Arabic
 * shaping.
 */
public abstract class IScreenFieldList
{
  /**
   * This stays null until the first addShapingRegion call, and getShapingVector returns null until
   * then.
   */
  private Vector arabicShapingRegions = null;

  public void addShapingRegion(int startRow, int endRow)
  {
    if (arabicShapingRegions == null)
      arabicShapingRegions = new Vector();
    // Each region is a two-element Vector of Integer holding [startRow, endRow]. Regions keep
    // insertion order, duplicates are kept, and start is not checked against end.
    Vector region = new Vector();
    region.addElement(new Integer(startRow));
    region.addElement(new Integer(endRow));
    arabicShapingRegions.add(region);
  }

  /**
   * Returns the field at a given location.
   * 
   * @param position
   *          the position to test
   * @return the field at the location or null if the location is not within a field
   */
  public abstract HsrScreenField findField(int position);

  /**
   * Returns the field at a given location.
   * 
   * @param row
   *          the row to test
   * @param col
   *          the column to test
   * @return the field at the location or null if the location is not within a field
   */
  public abstract HsrScreenField findField(int row, int col);

  /**
   * Retrieves a field at a specified index in the list.
   * 
   * @param index
   *          the index of the field to retrieve
   * 
   * @return the screen field 'object' or null if the field is not in the list
   */
  public abstract HsrScreenField getField(int index);

  /**
   * Retrieves the total number of fields in the list.
   * 
   * @return the number of fields in the list
   */
  public abstract int getFieldCount();

  /**
   * Retrieves the first screen field.
   * 
   * @return the first screen field or null if the list has no fields
   */
  public abstract HsrScreenField getFirstField();

  /**
   * Retrieves the index for a given HsrScreenField object.
   * 
   * @param screenField
   *          the screen field associated with the index
   * 
   * @return the screen field index, or -1 if the Screen Field is not contained in the list
   */
  public abstract int getIndex(HsrScreenField screenField);

  /**
   * Obtains the "next" field following a specified field in the list.
   * 
   * @param screenField
   *          the field used to obtain the current position in the list
   * 
   * @return the next field in the list or null if there is no next field
   */
  public abstract HsrScreenField getNextField(HsrScreenField screenField);

  /**
   * Retrieves the "previous" field in the list which occurs before a specified field.
   * 
   * @param screenField
   *          the Screen Field used to obtain a current position in the list
   * 
   * @return the previous field or null if there is no previous field
   */
  public abstract HsrScreenField getPreviousField(HsrScreenField screenField);

  public Vector getShapingVector()
  {
    // This returns the stored Vector itself, so additions made through it change the list's
    // regions.
    return arabicShapingRegions;
  }
}
