/*
 * Collects per-line MacroParseStat results for a macro parse in the order they are added. It also
 * holds an overall success flag that starts true and changes only through setStatus, never from
 * the added stats.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

import java.util.Enumeration;
import java.util.Vector;

public class MacroParseEvent
  extends HODEvent
{

  private Vector mPE;
  private boolean mSuccess;

  public MacroParseEvent(Macro source) {
     super(source);

     mPE = new Vector();
     mSuccess = true;
  }

  public void addParseStat(MacroParseStat stat) {
    mPE.addElement(stat);
  }

  public void setStatus(boolean val) {
    mSuccess = val;
  }

  public boolean isSuccess() {
    return mSuccess;
  }

  public Enumeration parseStats() {
    return mPE.elements();
  }

}
