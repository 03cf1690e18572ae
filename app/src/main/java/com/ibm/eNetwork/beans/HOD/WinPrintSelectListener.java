package com.ibm.eNetwork.beans.HOD;

import java.util.EventListener;

/** Hears of the printer chosen in the Windows printer selection. */
public interface WinPrintSelectListener extends EventListener
{
  /**
   * The event's strings are never null; the selection is empty when no definition is known.
   */
  public void handleWinPrintSelect(WinPrintSelectEvent evt);
}
