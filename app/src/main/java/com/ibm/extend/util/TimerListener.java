package com.ibm.extend.util;

import java.util.EventListener;

/**
 * Told by a {@link Timer} each time its interval expires.
 */
public interface TimerListener extends EventListener
{
  /** The timer's interval expired. */
  public void timerExpired();
}
