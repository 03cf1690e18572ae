package com.ibm.hsr.screen;

/**
 * Base for one field on a screen. Its start and end can be given as row/column or as a position,
 * and implementations keep the two forms in step.
 */
public abstract class HsrScreenField
{
  /**
   * This stays null until setFieldAttributes is called.
   */
  protected HsrAttributes fieldAttributes;

  /**
   * Retrieves the column (x coordinate) of the end of the field.
   * 
   * @return the column end
   */
  public abstract int getEndCol();

  /**
   * Retrieves the position (x coordinate) of the end of the field.
   * 
   * @return the position end
   */
  public abstract int getEndPosition();

  /**
   * Retrieves the row (y coordinate) of the end of the field.
   * 
   * @return the row end
   */
  public abstract int getEndRow();

  /**
   * Retrieves the field attributes.
   * 
   * @return the HsrAttributes object
   */
  public HsrAttributes getFieldAttributes()
  {
    return this.fieldAttributes;
  }

  /**
   * Returns whether the field is displayed (not hidden); false when it has no attributes.
   */
  public boolean isDisplay()
  {
    return getFieldAttributes() != null && getFieldAttributes().isDisplay();
  }

  /**
   * Returns whether the field is protected; false when it has no attributes.
   */
  public boolean isProtected()
  {
    return getFieldAttributes() != null && getFieldAttributes().isProtected();
  }

  /**
   * Retrieves the string representation for the field.
   * 
   * @return the field string
   */
  public String getFieldString()
  {
    // Field content is addressed from 1, so start 1 with getLength() covers the whole field.
    return getFieldString(1, getLength());
  }

  /**
   * Retrieves the field content in a character buffer.
   * 
   * @param buffer
   *          a buffer to contain the field content
   * @param length
   *          the length of bytes of the field content to copy into the buffer
   * 
   * @return the number of characters copied to the buffer
   */
  public abstract int getFieldString(char[] buffer, int length);

  /**
   * Retrieves the field content in a character buffer, starting at a given location in the field.
   * 
   * @param buffer
   *          a buffer to contain the content
   * @param start
   *          the start location in the field content to copy
   * @param length
   *          the length of bytes of the field content to copy into the buffer
   * 
   * @return the number of characters copied to the buffer
   */
  public abstract int getFieldString(char[] buffer, int start, int length);

  /**
   * Retrieve unicode field value starting at the start location with a specified length. First
   * character of the returned string is at char index 0.
   * 
   * @param start
   *          the beginning location
   * @param length
   *          the length of the field to retrieve in characters
   * 
   * @return the field string
   */
  public abstract String getFieldString(int start, int length);

  /**
   * Retrieve unicode field value. First character of the returned string is at char index 0.
   * 
   * @param flags
   *          may contain a String which specifies one of the following to filter the return
   *          values:<br/>
   *          <ul>
   *          <li>"protectedTextData" to return only the protected characters.</li>
   *          <li>"visibleTextData" to return only the visible characters.</li>
   *          <li>"noDbcsShifts" to return only the visible characters and strip DBCS shifts.</li>
   *          </ul>
   * 
   * @return a String made of all the characters in the field.
   */
  public String getFieldString(String flags)
  {
    // This is the same whole-field range as getFieldString(), with one of the HsrScreen filter
    // keys applied.
    return getFieldString(1, getLength(), flags);
  }

  /**
   * Retrieve unicode field value starting at the start location with a specified length. First
   * character of the returned string is at char index 0.
   * 
   * @param start
   *          the beginning location
   * @param length
   *          the length of the field to retrieve in characters
   * @param flags
   *          may contain a String which specifies one of the following to filter the return
   *          values:<br/>
   *          <ul>
   *          <li>"protectedTextData" to return only the protected characters.</li>
   *          <li>"visibleTextData" to return only the visible characters.</li>
   *          <li>"noDbcsShifts" to return only the visible characters and strip DBCS shifts.</li>
   *          </ul>
   * 
   * @return the field string
   */
  public abstract String getFieldString(int start, int length, String flags);

  /**
   * Retrieves the field value. First character of the returned string is at char index 0.
   * 
   * @return the String made of all the characters in the field
   */
  public abstract String getFieldText();

  /**
   * Retrieves the length of the field as calculated either using start row and start column,
   * starting and ending position, or by length.
   * 
   * @return the length of the field
   */
  public abstract int getLength();

  /**
   * Retrieves the start column (x coordinate) of the field.
   * 
   * @return the start column
   */
  public abstract int getStartCol();

  /**
   * Retrieves the start position (x coordinate) of the field.
   * 
   * @return the start position
   */
  public abstract int getStartPosition();

  /**
   * Retrieves the start row (y coordinate) of the field.
   * 
   * @return the start row
   */
  public abstract int getStartRow();

  /**
   * Sets the end (x coordinate) of the field.
   * 
   * @param col
   *          the end column
   */
  public abstract void setEndCol(int col);

  /**
   * Sets the end position (x coordinate) of the field.
   * 
   * @param position
   *          the end position
   */
  public abstract void setEndPosition(int position);

  /**
   * Sets the end row (y coordinate) of the field.
   * 
   * @param row
   *          the end row
   */
  public abstract void setEndRow(int row);

  /**
   * Sets the field attributes.
   * 
   * @param fa
   *          the field attributes
   */
  public void setFieldAttributes(HsrAttributes fa)
  {
    // The reference is stored as given, and the same object is returned by getFieldAttributes.
    fieldAttributes = fa;
  }

  /**
   * Sets the length of the field.
   * 
   * @param length
   *          the length
   */
  public abstract void setLength(int length);

  /**
   * Sets the start column (x coordinate) of the field.
   * 
   * @param col
   *          the start column
   */
  public abstract void setStartColumn(int col);

  /**
   * Sets the start position (x coordinate) of the field.
   * 
   * @param position
   *          the start position
   */
  public abstract void setStartPosition(int position);

  /**
   * Sets the start row (y coordinate) of the field.
   * 
   * @param row
   *          the start row
   */
  public abstract void setStartRow(int row);
}
