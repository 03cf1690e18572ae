package com.ibm.hats.studio.events;

import org.eclipse.swt.widgets.Control;

/**
 * One entry of a tab order: a control (or array of controls) together with
 * the control(s) that come next and previous to it.
 */
class ControlNode
{
  Object control, next, previous;

  /**
   * Create a new node.
   */
  public ControlNode(Object control, Object next, Object previous)
  {
    this.control = control;
    this.next = next;
    this.previous = previous;
  }

  /**
   * Boolean equality operator.
   */
  public boolean equals(Object o)
  {
    // Any object that is not a ControlNode throws ClassCastException here, and null throws
    // NullPointerException.
    ControlNode temp = (ControlNode)o;
    Object ttemp = temp.control;
    // When both sides are the same kind, only identity counts; a node matches an array entry only
    // across kinds.
    if((ttemp instanceof Control[] && control instanceof Control[])
    || (ttemp instanceof Control && control instanceof Control)) return control==ttemp;
    if(ttemp instanceof Control[])
    {
      Control[] array = (Control[])ttemp;
      for(int i=0;i<array.length;i++)
      {
        if(array[i]==control) return true;
      }
    }
    else
    {
      Control[] array = (Control[])control;
      for(int i=0;i<array.length;i++)
      {
        if(array[i]==ttemp) return true;
      }
    }
    return false;
  }

  /**
   * If this field is a constrained field, and this field is actually constrained
   * to the current control, check to see if everything before this control
   * is disabled.
   */
  public boolean hasEarlier(Control c)
  {
    if(control instanceof Control[])
    {
      Control[] ctemp = (Control[])control;
      boolean found = false;
      for(int i=0;i<ctemp.length;i++)
      {
        if(ctemp[i]==c) found = true;
        else if(!found && ctemp[i]!=null && ctemp[i].isEnabled()) return false;
      }
      return true;
    }
    return false;
  }

  /**
   * If this field is a constrained field, and this field is actually constrained
   * to the current control, check to see if everything after this control
   * is disabled.
   */
  public boolean hasLater(Control c)
  {
    if(control instanceof Control[])
    {
      Control[] ctemp = (Control[])control;
      boolean found = false;
      for(int i=0;i<ctemp.length;i++)
      {
        if(ctemp[i]==c) found = true;
        else if(found && ctemp[i]!=null && ctemp[i].isEnabled()) return false;
      }
      return true;
    }
    return false;
  }
}
