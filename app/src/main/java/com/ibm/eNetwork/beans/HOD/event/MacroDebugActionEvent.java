/*
 * Describes one macro action together with its action list, screen and line number. It also
 * carries an execute flag, true by default, that a listener can clear with setExecuteAction.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

public class MacroDebugActionEvent
  extends HODEvent
{

  private MacroAction mAction;
  private MacroActions mActions;
  private MacroScreen mScreen;
  private int mLine;
  private boolean mExecute = true;

  public MacroDebugActionEvent(Macro source, MacroAction ma, MacroActions acts, MacroScreen scr, int line) {
     super(source);

     mAction = ma;
     mActions = acts;
     mScreen = scr;
     mLine = line;
     mExecute = true;
  }
  
  public MacroScreen getScreen() {  
     return mScreen;  
  }
  
  public MacroActions getActions() {
    return mActions;
  }

  public int getActionIndex() {
    // Looks the action up on each call, so the index reflects the list's current contents; acts
    // must not be null.
    return mActions.indexOf(mAction);
  }
  
  public MacroAction getAction() {  
     return mAction;  
  }

  public boolean isExecuteAction()
  {
    return mExecute;
  }

  public void setExecuteAction(boolean x)
  {
    mExecute = x;
  }
}
