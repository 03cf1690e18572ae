/*
 * Passes a custom macro action's ID and argument string from a Macro source to listeners, storing
 * both as given.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

public class MacroCustomActionEvent
  extends HODEvent
{

  private String mID;
  private String mArgs;

  public MacroCustomActionEvent(Macro source, String id, String args) {
     super(source);

     mID = id;
     mArgs = args;
  }
  
  public String getID() {  
     return mID;  
  }
  
  public String getArgs() {  
     return mArgs;  
  }

}
