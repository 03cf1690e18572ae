package com.ibm.hats.rcp.ui.actions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class extends Action by having the ability to store a
 * sequential list of menu actions, and when run is called, executes
 * each enabled action in the list.
 */
public class CompositeAction extends Action {

  private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011.";                 //$NON-NLS-1$

  private List actions;
  
  public CompositeAction(List actions) {
    this("", null, actions);
  }
  
  public CompositeAction(String text, ImageDescriptor image, List actions) {
    super(text, image);
    this.actions = actions;
  }
  
  /**
   * Each action's enabled state is checked at the moment it would run, so an action disabled by an
   * earlier one in the list is skipped. A null list makes this a no-op.
   */
  public void run() {
    if (actions != null) {
      Iterator it = actions.iterator();
      while (it.hasNext()) {
        IAction action = (IAction)it.next();
        if (action.isEnabled()) {
          action.run();
        }
      }
    }
  }
}
