/*
 * Holds a row and column pair in public int fields, stored as given.
 */
package com.ibm.hats.studio.events;

public class HostScreenMouseEvent {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public int row;
  public int col;

  public HostScreenMouseEvent(int eventrow, int eventcol) {
    row = eventrow;
    col = eventcol;
  }

}
