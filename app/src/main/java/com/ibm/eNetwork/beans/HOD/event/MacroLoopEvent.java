/*
 * Carries the MacroScreen for a loop event from a Macro source; the screen is stored and returned
 * as given.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

public class MacroLoopEvent
  extends HODEvent
{

  private MacroScreen mScreen;
  
  public MacroLoopEvent(Macro source, MacroScreen scr) {
     super(source);

     mScreen = scr;
  }
  
  public MacroScreen getScreen() {  
     return mScreen;  
  }

}
