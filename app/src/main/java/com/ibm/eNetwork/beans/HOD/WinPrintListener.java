package com.ibm.eNetwork.beans.HOD;

/**
 * Hears the trace messages of the Windows printer helper (level 1 or 2, as the trace levels of
 * the data panels).
 */
public interface WinPrintListener
{
  /**
   * Called synchronously from the helper's trace, once per message and listener.
   */
  public void traceOut(int level, String message);
}
