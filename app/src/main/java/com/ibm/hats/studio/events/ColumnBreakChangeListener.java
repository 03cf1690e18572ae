package com.ibm.hats.studio.events;

/**
 * Callback for column break changes; implementors receive the same NumberedSet reference the event
 * was built with.
 */
public interface ColumnBreakChangeListener {
  final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  final static String CLASS_NAME = "com.ibm.hats.studio.events.ColumnBreakChangeListener";

  /**
   * Called when the column breaks have changed.
   * 
   * @param e
   *          Event that has been fired.
   * 
   */
  public void columnBreakChanged(ColumnBreakChangeEvent e);
}
