/*
 * Base for the event classes here: an EventObject whose source can be replaced after creation and
 * that can be marked consumed, a one-way flag with no reset.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

public abstract class HODEvent
  extends EventObject
{

  private boolean consumated = false;

  protected HODEvent(Object source) {
     super(source);
  }

  public final void setSource(Object source) {
     this.source = source;
  }

  public final void consume() {
      consumated = true;
  }

  public final boolean isConsumed() {
     return consumated;
  }

}
