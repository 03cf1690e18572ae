/*
 * Carries either an ID and argument string or an ActInfo; whichever constructor is used decides
 * which fields are set, and the rest stay null.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.cpc.ActInfo;

public class ConvertEvent
  extends HODEvent
{

  private String mID;
  private String mArgs;
  private ActInfo actinfo=null;

   public ConvertEvent(Object source, String id, String args) {
     super(source);
     mID = id;
     mArgs = args;
  }

  public ConvertEvent(Object source, ActInfo args) {
     super(source);
     // Stores a new ActInfo built from args, not args itself.
     actinfo = new ActInfo(args);
  }
  
  public ConvertEvent(Object source) {
     super(source);
  }
  
  public void setActInfo(ActInfo args) {
     actinfo = new ActInfo(args);
  }

  public ActInfo getActInfo() {  
     return actinfo;
  }
  
  public String getID() {
    return  mID;
  }

  public String getArgs() {
    return mArgs;
  }

}
