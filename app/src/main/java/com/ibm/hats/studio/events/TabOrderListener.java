package com.ibm.hats.studio.events;

import java.util.ArrayList;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/**
 * Redirects traversal between controls using an explicit next/previous graph instead of the
 * default widget order.
 */
public class TabOrderListener implements TraverseListener, KeyListener {

  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  private ArrayList controls;

  /**
   * Adds a node to the list.
   * 
   * @param control Control this node is about.
   * @param next Control that should receive traverse focus when tab is pressed
   * @param previous Control that should receive traverse focus when shift-tab is pressed
   */
  public void addNode(Object control, Object next, Object previous) {
    // The list is created lazily, so removeNode or keyTraversed before any addNode throws
    // NullPointerException.
    if (controls == null) {
      controls = new ArrayList();
    }

    if (control == null) {
      throw new IllegalArgumentException("Control cannot be null");
    }

    if (next == null && previous == null) {
      throw new IllegalArgumentException("At least one sibling must be non-null");
    }

    // A node may be one Control or a Control[]; anything else fails the cast with
    // ClassCastException. Null array entries are skipped.
    if (control instanceof Control) {
      Control temp = (Control) control;
      temp.addTraverseListener(this);
    } else {
      Control[] temp = (Control[]) control;
      for (int i = 0; i < temp.length; i++) {
        if (temp[i] != null) {
          temp[i].addTraverseListener(this);
        }
      }
    }

    controls.add(new ControlNode(control, next, previous));

  }

  /**
   * Removes a node from the list.
   */

  public void removeNode(Object control) {
    // Lookup relies on ControlNode equality by control; if the control is absent indexOf gives -1
    // and remove throws.
    controls.remove(controls.indexOf(new ControlNode(control, null, null)));
  }

  public void keyPressed(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTraversed(TraverseEvent e) {
    int key = e.detail;
    Control control = (Control) e.getSource();

    // e.detail is compared with 16 for forward and 8 for backward; these values are used as given.
    if (key == TabKey) {
      int index = controls.indexOf(new ControlNode(control, null, null));

      // Don't do anything if we could not find the control
      if (index == -1) {
        return;
      }

      ControlNode node = (ControlNode) controls.get(index);
      Object next = node.next;
      control = null;

      if (next instanceof Control[]) {
        // Determine which of the next siblings should receive the
        // traverse;
        // Start at the beginning(?) of the array and keep going until we
        // find a control that does not have
        // any controls after it in the array that are enabled.
        // If all the array is like that, we should default to the
        // beginning of the array.

        // If this is the last thing on the first tab
        if (node.hasLater((Control) e.getSource())) {
          return;
        }

        // Takes the first enabled, non-null entry of the next array; if none is enabled nothing
        // happens.
        Control[] array = (Control[]) next;
        for (int i = 0; i < array.length; i++) {
          if (array[i] != null && array[i].isEnabled()) {
            control = array[i];
            break;
          }
        }
      } else {
        control = (Control) next;
      }

      if (control == null) {
        return;
      }

      if (control.isEnabled()) {
        e.doit = false;
        control.forceFocus();
      } else {
        // A disabled target is skipped by replaying the traversal from it, so the chain moves on
        // to its own next; a cycle of disabled controls would recurse without end.
        Event temp = new Event();
        temp.widget = control;
        temp.detail = key;
        keyTraversed(new TraverseEvent(temp));
        e.doit = false;
      }
    } else

    if (key == BackSpaceKey) {
      int index = controls.indexOf(new ControlNode(control, null, null));

      // Don't do anything if we could not find the control
      if (index == -1) {
        return;
      }
      ControlNode node = (ControlNode) controls.get(index);
      // If this is the first thing on the tab
      if (node.hasEarlier(control)) {
        return;
      }

      Object previous = node.previous;
      control = null;

      if (previous instanceof Control[]) {
        // Determine which of the previous siblings should receive the
        // traverse;
        // Start at the end(?) of the array and keep going until we find
        // a control that does not have
        // any controls before it in the array that are enabled.
        // If all the array is like that, we should default to the end of
        // the array.

        Control[] array = (Control[]) previous;
        // Backward traversal scans the array from the end and takes the last enabled, non-null
        // entry.
        for (int i = array.length - 1; i >= 0; i--) {
          if (array[i] != null && array[i].isEnabled()) {
            control = array[i];
            break;
          }
        }
      } else {
        control = (Control) previous;
      }

      if (control == null) {
        return;
      }

      if (control.isEnabled()) {
        e.doit = false;
        control.forceFocus();
      } else {
        Event temp = new Event();
        temp.widget = control;
        temp.detail = key;
        keyTraversed(new TraverseEvent(temp));
        e.doit = false;
      }

    }
  }

  private static final int TabKey = 16;

  private static final int BackSpaceKey = 8;

}
