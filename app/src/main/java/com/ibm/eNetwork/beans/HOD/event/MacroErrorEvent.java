/*
 * Reports a macro error message from a Macro source, with a numeric message ID that is 0 when the
 * two-argument constructor is used.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

public class MacroErrorEvent
  extends HODEvent
{

  private String message;
  private int id;
  
  public MacroErrorEvent(Macro source, String message) {
     super(source);
     this.message = message;
     id = 0;
  }

  public MacroErrorEvent(Macro source, String message, int id) {
     super(source);
     this.message = message;
     this.id = id;
  }
  
  public String getMessage() {  
     return message;  
  }

  public int getMessageID() {  
     return id;  
  }
}
