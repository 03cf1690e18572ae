/*
 * Hands a listener a MacroScreen and a MacroActionExtract from a Macro source; both are stored as
 * given and returned unchanged by the getters.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

public class MacroExtractCoordEvent
  extends HODEvent
{

  private MacroScreen mMS;
  private MacroActionExtract mMAE;

  public MacroExtractCoordEvent(Macro source, MacroScreen ms, MacroActionExtract mae) {
     super(source);

     mMAE = mae;
     mMS = ms;
  }
  
  public MacroScreen getScreen() {  
     return mMS;  
  }
  
  
  public MacroActionExtract getExtract() {  
     return mMAE;  
  }

}
