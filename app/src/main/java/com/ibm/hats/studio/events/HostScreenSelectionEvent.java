package com.ibm.hats.studio.events;

/**
 * Class containing the information about a screen selection: the start and end of the selection and the associated text.
 * 
 *  
 */
public class HostScreenSelectionEvent {
  public final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public final static String CLASS_NAME = "com.ibm.hats.studio.events.HostScreenSelectionEvent";

  public int startRow;
  public int startCol;
  public int endRow;
  public int endCol;
  public String[] text;

  /**
   * The rows array is stored as given, so later changes to it show through all three text getters.
   */
  public HostScreenSelectionEvent(int sRow, int sCol, int eRow, int eCol, String[] rows) {
    startRow = sRow;
    startCol = sCol;
    endRow = eRow;
    endCol = eCol;
    this.text = rows;
  }

  /**
   * @return a String with the selected text
   */
  public String getText() {
    // Each row is followed by a newline, so two rows "AB","CD" give "AB\nCD\n"; an empty array
    // gives "" and a null array throws.
    String ret = "";
    for (int i = 0; i < text.length; i++) {
      ret = ret + text[i] + "\n";
    }
    return ret;
  }

  /**
   * Rows are joined with no separator, so "AB","CD" give "ABCD".
   */
  public String getTextRaw() {
    String ret = "";
    for (int i = 0; i < text.length; i++) {
      ret = ret + text[i];
    }
    return ret;
  }

  public String[] getTextAsArray() {
    return text;
  }
}
