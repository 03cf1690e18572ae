package com.ibm.hsr.screen;

/**
 * Base for a host screen whose positions are 1-based. The row/column overloads turn row and column
 * into a position using getSizeCols(), so the column count must be set before they are used.
 */
public abstract class HsrScreen
{

  /**
   * These keys are the filter values accepted by the params and flags arguments of the
   * getScreenText and getFieldString overloads.
   */
  public static String PROTECTED_TEXT_ONLY = "protectedTextData"; //$NON-NLS-1$
  public static String VISIBLE_SHIFTLESS_TEXT = "noDbcsShifts"; //$NON-NLS-1$
  public static String VISIBLE_TEXT_ONLY = "visibleTextData"; //$NON-NLS-1$

  /**
   * Retrieves the character at a specified position on the screen.
   * 
   * @param position
   *          the position whose character to retrieve
   * 
   * @return the character at the position
   */
  public char charAt(int position)
  {
    // Passing null params selects the unfiltered four-argument getScreenText.
    return this.charAt(position, null);
  }

  /**
   * Retrieves a character at a specified position on the screen.
   * 
   * @param position
   *          the position whose character to retrieve
   * @param params
   *          may contain a String which specifies one of the following to filter the return
   *          values:<br/>
   *          <ul>
   *          <li>"protectedTextData" to return only the protected characters.</li>
   *          <li>"visibleTextData" to return only the visible characters.</li>
   *          <li>"noDbcsShifts" to return only the visible characters and strip DBCS shifts.</li>
   *          </ul>
   * 
   * @return the character at the position
   */
  public char charAt(int position, String params)
  {
    // Valid positions run from 1 to getScreenSize(). Outside that range the method returns '\0'
    // without reading the screen, so on a screen whose size is still 0 every position gives '\0'.
    if (position < 1 || position > getScreenSize())
      return '\0';
    // Only buf[0] is ever returned; one character is requested starting at the position.
    char[] buf = new char[2];
    int retCode;
    // An empty params string is treated the same as null and reads unfiltered text.
    if (params != null && params.length() != 0)
      retCode = getScreenText(buf, 1, position, 1, params);
    else
      retCode = getScreenText(buf, 1, position, 1);
    if (buf != null && buf.length > 0)
      return buf[0];
    return '\0';
  }

  public abstract boolean is3270Screen();

  public abstract boolean is5250Screen();

  public abstract boolean isDbcsScreen();

  public abstract boolean isBidi();

  public abstract boolean isArabic();

  /**
   * screenSize is stored on its own and not worked out from sizeRows * sizeCols; it stays 0 until
   * setScreenSize is called.
   */
  protected int screenSize;
  /**
   * Cursor row, column and position are 1-based and stored separately; each setter changes only
   * its own field, so callers keep the three consistent.
   */
  protected int cursorRow = 1;
  protected int cursorCol = 1;
  protected int cursorPos = 1;
  /**
   * The size is -1 until set. While rows or columns are -1, getScreenRect rejects every request
   * with -1, because any start row of 1 or more exceeds the row count.
   */
  protected int sizeRows = -1;
  protected int sizeCols = -1;
  protected HsrBidiServices hsrBidi = null;

  /**
   * Retrieves the cursor column location on the screen.
   * 
   * @return the cursor column
   */
  public int getCursorCol()
  {
    return cursorCol;
  }

  /**
   * Retrieves the cursor position location on the screen.
   * 
   * @return the cursor position
   */
  public int getCursorPos()
  {
    return cursorPos;
  }

  /**
   * Retrieves the cursor row location on the screen.
   * 
   * @return the cursor row
   */
  public int getCursorRow()
  {
    return cursorRow;
  }

  /**
   * Returns the field associated with a given location.
   * 
   * This is identical to {@link #getFieldAtPos(int)}
   * 
   * @param position
   *          the position to test
   * @return the field at the location or null if the location is not within a field
   */
  public HsrScreenField getFieldAssociatedWithPos(int position)
  {
    return getFieldAtPos(position);
  }

  /**
   * Returns the Field associated with a given location.
   * 
   * @param position
   *          the position to test
   * @return the field at the location or null if the location is not within a field
   */
  public HsrScreenField getFieldAtPos(int position)
  {
    IScreenFieldList fieldList = this.getFieldList();
    HsrScreenField returnField = null;

    // A missing or empty field list returns null without calling findField.
    if (fieldList == null || fieldList.getFieldCount() == 0)
      return null;

    // Find the field at the given position
    returnField = fieldList.findField(position);
    return returnField;

  }

  /**
   * Returns the field associated with a given location.
   * 
   * @param row
   *          the row to test
   * @param col
   *          the column to test
   * 
   * @return the field at the location or null if the location is not within a field
   */
  public HsrScreenField getFieldAtPos(int row, int col)
  {
    HsrScreenField returnField = null;
    int cols = getSizeCols();
    // The position depends on the current column count, so the same row and column map to a
    // different position if the screen width changes.
    returnField = getFieldAtPos(CommonScreenFunctions.convertRowColToPos(row, col, cols));
    return returnField;
  }

  /**
   * Retrieves the list of 'field' objects stored in the screen.
   * 
   * @return the screenFieldList
   */
  public abstract IScreenFieldList getFieldList();

  /**
   * Returns an HsrBidiServices object that the user can use to do conversion from visual to char or
   * back. This is valid only if <code>isBidi</code> is true
   * 
   * @return an HsrBidiServices object
   */
  public HsrBidiServices getHsrBidiServices()
  {
    return hsrBidi;
  }

  /**
   * Provides access to the unique screen fingerprint, which is based on the screen attributes.
   * This information is useful for identifying whether two given screens are of the same type.
   * 
   * @param type
   *          the kind of fingerprint to compute
   * 
   * @return the fingerprint byte array of the screen
   * 
   */
  public abstract byte[] getScreenFingerprint(int type);

  /**
   * Retrieves the text of a rectangular area of the screen. Note: For DBCS screens, the number of
   * valid rectangular DBCS characters moving from top to bottom will be different
   * 
   * @param buffer
   *          the text of the rectangular area of the screen
   * @param offset
   *          the size of the buffer used to read each row; must not be smaller than the area
   * @param startRow
   *          the upper left row
   * @param startCol
   *          the upper left column
   * @param stopRow
   *          the lower right row
   * @param stopCol
   *          the lower right column
   * @param params
   *          may contain a String which specifies one of the following to filter the return
   *          values:<br/>
   *          <ul>
   *          <li>"protectedTextData" to return only the protected characters.</li>
   *          <li>"visibleTextData" to return only the visible characters.</li>
   *          <li>"noDbcsShifts" to return only the visible characters and strip DBCS shifts.</li>
   *          </ul>
   * 
   * @return the result of the last row read, or -1, -2 or -3 if the arguments are invalid
   */
  public int getScreenRect(char[] buffer, int offset, int startRow, int startCol, int stopRow, int stopCol, String params)
  {
    int rc = 0;

    // Error checking
    if (startRow > getSizeRows() || stopRow > getSizeRows() || startRow < 1 || stopRow < 1 || startCol > getSizeCols()
        || stopCol > getSizeCols() || startCol < 1 || stopCol < 1)
      return -1;

    // Corners may be given in either order; they are swapped so that start is never after stop.
    if (startRow > stopRow)
    {
      int tempRow = startRow;
      startRow = stopRow;
      stopRow = tempRow;
    }

    if (startCol > stopCol)
    {
      int tempCol = startCol;
      startCol = stopCol;
      stopCol = tempCol;
    }
    int screenSize;
    int required;
    // Cell count of the rectangle. For example, rows 2..4 and columns 10..19 give 3 * 10 = 30.
    screenSize = (stopRow - startRow + 1) * (stopCol - startCol + 1);
    // offset must be at least the whole rectangle's cell count, not only one row; otherwise -2.
    if (offset < screenSize)
      return -2;

    required = screenSize;
    // The caller's buffer must also hold the whole rectangle; otherwise -3.
    if (buffer.length < required)
      return -3;

    // Get the screen data
    char[] tempBuffer = new char[offset];
    String tempString = new String();
    for (int current_line = startRow; current_line <= stopRow; current_line++)
    {
      // Each row is read with a width of stopCol - startCol + 1, starting at startCol. After
      // validation at least one row is always read, so rc holds the result of the last row.
      rc = this.getScreenText(tempBuffer, offset, current_line, startCol, (stopCol - startCol + 1), params);
      if (tempBuffer != null)
        tempString = tempString.concat(String.valueOf(tempBuffer, 0, stopCol - startCol + 1));
    }
    tempString.getChars(0, required, buffer, 0);
    return rc;
  }

  /**
   * Retrieves the number of characters on the screen.
   * 
   * @return the screen size which is the number of characters
   */
  public int getScreenSize()
  {
    return screenSize;
  }

  /**
   * Retrieves text of the screen starting at the first position (upper left corner) up to (bottom
   * right corner) text buffer length or the end of the screen.
   * 
   * @param text
   *          the text buffer in which the screen text is copied
   * @param offset
   *          the number of characters to copy
   * 
   * @return the offset of the returned text
   */
  public int getScreenText(char[] text, int offset)
  {
    // Reads from position 1, using offset both as the copy count and as the length.
    return getScreenText(text, offset, 1, offset);
  }

  /**
   * Retrieves text of the screen starting at the beginning screen position as specified by the
   * first position up to text buffer length or the end of the screen.
   * 
   * @param text
   *          the text buffer in which the screen text is copied
   * @param offset
   *          the length of the requested text.
   * @param startPos
   *          the beginning screen position
   * @param length
   *          the number of characters in the buffer
   * 
   * @return the offset of the returned text
   */
  public abstract int getScreenText(char[] text, int offset, int startPos, int length);

  /**
   * Retrieves text of a screen starting at a beginning row and column position up to text buffer
   * length or the end of the screen.
   * 
   * @param text
   *          the text buffer in which the screen text is copied.
   * @param offset
   *          the number of characters to copy.
   * @param row
   *          the beginning screen row.
   * @param column
   *          the beginning screen column.
   * @param length
   *          the number of characters in the buffer
   * 
   * @return the offset of the returned text
   */
  public int getScreenText(char[] text, int offset, int row, int column, int length)
  {
    return this.getScreenText(text, offset, CommonScreenFunctions.convertRowColToPos(row, column, this.getSizeCols()),
        length);
  }

  /**
   * Retrieves the screen text with the specified params. Obtains screen text starting from the
   * specified row and col and for the specified length number of characters.
   * 
   * @param text
   *          The char array into which the information is placed
   * @param offset
   *          the number of characters to copy
   * @param row
   *          the beginning screen row
   * @param col
   *          the beginning screen column
   * @param length
   *          the number of characters in the buffer
   * @param params
   *          may contain a String which specifies one of the following to filter the return
   *          values:<br/>
   *          <ul>
   *          <li>"protectedTextData" to return only the protected characters.</li>
   *          <li>"visibleTextData" to return only the visible characters.</li>
   *          <li>"noDbcsShifts" to return only the visible characters and strip DBCS shifts.</li>
   *          </ul>
   * 
   * @return the offset of the returned text
   */
  public int getScreenText(char[] text, int offset, int row, int col, int length, String params)
  {
    return this.getScreenText(text, offset, CommonScreenFunctions.convertRowColToPos(row, col, this.getSizeCols()),
        length, params);
  }

  /**
   * Retrieves the screen text with the specified params. Obtains screen text starting from the
   * specified start position and for the specified length number of characters.
   * 
   * @param text
   *          the char array into which the information is placed
   * @param offset
   *          the number of characters to copy
   * @param position
   *          the beginning screen position.
   * @param length
   *          the number of characters in the buffer
   * @param params
   *          may contain a String which specifies one of the following to filter the return
   *          values:<br/>
   *          <ul>
   *          <li>"protectedTextData" to return only the protected characters.</li>
   *          <li>"visibleTextData" to return only the visible characters.</li>
   *          <li>"noDbcsShifts" to return only the visible characters and strip DBCS shifts.</li>
   *          </ul>
   * 
   * @return the offset of the returned text
   */
  public abstract int getScreenText(char[] text, int offset, int position, int length, String params);

  /**
   * Returns the number of columns in the screen.
   * 
   * @return the number of columns in the screen
   */
  public int getSizeCols()
  {
    return sizeCols;
  }

  /**
   * Returns the number of rows in the screen.
   * 
   * @return the number of rows in the screen
   */
  public int getSizeRows()
  {
    return sizeRows;
  }

  /**
   * Sets the cursor column.
   * 
   * @param cursorCol
   *          the cursor column
   */
  public void setCursorCol(int cursorCol)
  {
    this.cursorCol = cursorCol;
  }

  /**
   * Sets the cursor position.
   * 
   * @param cursorPos
   *          the cursor position
   */
  public void setCursorPos(int cursorPos)
  {
    this.cursorPos = cursorPos;
  }

  /**
   * Sets the cursor row.
   * 
   * @param cursorRow
   *          the cursor row
   */
  public void setCursorRow(int cursorRow)
  {
    this.cursorRow = cursorRow;
  }

  /**
   * Sets the HsrBidiServices for this screen.
   * 
   * @param hsrbidi
   *          the bidi services object
   */
  public void setHsrBidiServices(HsrBidiServices hsrbidi)
  {
    hsrBidi = hsrbidi;
  }

  /**
   * Specifies the size of the screen.
   * 
   * @param ss
   *          the screen size
   */
  public void setScreenSize(int ss)
  {
    // This does not change sizeRows or sizeCols. Range checks in charAt use only this value.
    screenSize = ss;
  }

  /**
   * Sets the number of columns in the screen.
   * 
   * @param sc
   *          the number of columns in the screen
   */
  public void setSizeCols(int sc)
  {
    sizeCols = sc;
  }

  /**
   * Sets the number of rows in the screen.
   * 
   * @param sr
   *          the number of rows in the screen
   */
  public void setSizeRows(int sr)
  {
    sizeRows = sr;
  }

}
