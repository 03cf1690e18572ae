package com.ibm.hats.studio.events;

/**
 * Implementors of this interface will be notified when the user interacts with a
 * host screen.
 */
public interface HostScreenListener {
  /**
   * Implementors get mouse movement, selection changes and selection commits; a commit follows the
   * selection that was last changed.
   */
  final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  final static String CLASS_NAME = "com.ibm.hats.studio.events.HostScreenListener";

  /**
   * Method called any time the user moves the mouse over the host screen.
   * 
   * 
   * @param e
   *          Event that was fired.
   *  
   */
  public void mouseMoved(HostScreenMouseEvent e);

  /**
   * Method called any time a screen area is selected on the screen, or any time an already selected area is changed.
   * 
   * 
   * @param e
   *          Event that was fired.
   *  
   */
  public void selectionChanged(HostScreenSelectionEvent e);

  /**
   * Method called any time a screen selection is committed.
   * 
   * 
   * @param e
   *          Event that was fired.
   *  
   */
  public void selectionCommitted(HostScreenSelectionEvent e);

}
