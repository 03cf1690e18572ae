/*
 * Presents macro prompts to a listener, which can cancel through the cancel flag. setPrompts does
 * not change the prompts field. It forwards the new prompts to the source when that is a Macro or
 * MacroManager and otherwise does nothing, so getPrompts still returns the original object.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;

public class MacroPromptEvent
  extends HODEvent
{

  private MacroPrompts prompts;
  private boolean cancelFlag = false;

  public MacroPromptEvent(Macro source, MacroPrompts prompts) {
     super(source);

     this.prompts = prompts;
  }

  public MacroPrompts getPrompts() {
    return prompts;
  }

  public void setPrompts(MacroPrompts prompts)
    throws MacroException
  {
    Object src = getSource();
    
    if (src instanceof Macro) {
      ((Macro) src).setPrompts(prompts);
    }
    else if (src instanceof MacroManager) {
      ((MacroManager) src).setPrompts(prompts);
    }
  }

  public void setCancel(boolean x) {
    cancelFlag = x;
  }

  public boolean getCancel() { 
    return cancelFlag;
  }

}
