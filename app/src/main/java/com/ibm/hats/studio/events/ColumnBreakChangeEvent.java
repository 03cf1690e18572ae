/*
 * Wraps a numbered set of column breaks in a public field set by the constructor.
 */
package com.ibm.hats.studio.events;

import com.ibm.hats.common.NumberedSet;

public class ColumnBreakChangeEvent {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public NumberedSet columnBreaks;

  public ColumnBreakChangeEvent(NumberedSet detail) {
    columnBreaks = detail;
  }
}
