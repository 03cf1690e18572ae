/*
 * Status message from an FTP operation, carrying a message ID, up to three string arguments and an
 * error level. Any level above NO_ERROR counts as an error.
 */
package com.ibm.eNetwork.beans.HOD.event;

public class FTPStatusEvent
  extends HODEvent
{

  private String message;
  private String id;
  private String[] args;
  private int err;

  public static final int NO_ERROR = 0;
  public static final int ERROR_1  = 1;
  public static final int ERROR_2  = 2;
  public static final int ERROR_3  = 3;


  public FTPStatusEvent(Object source) {
     this(source, "", "", NO_ERROR);
  }
  
  public FTPStatusEvent(Object source, String id, String message) {
     this(source, id, message, NO_ERROR);
  }

  public FTPStatusEvent(Object source, String id, String message, int err) {
     this(source, id, message, null, err);
  }
  
  public FTPStatusEvent(Object source, String id, String message, String args[], int err) {
     super(source);

     int x;
     this.message = message;
     this.id = id;
     this.err = err;
     // Exactly three slots are always allocated. Arguments beyond three are dropped, and missing
     // ones stay null, as do all three when args is null; for example, {"a"} becomes {"a", null,
     // null}.
     this.args = new String[3];
    
     if (args != null) {
        for (x = 0; x < 3; x++) {
        	if (x < args.length) {
           		this.args[x] = args[x];
        	} else {
           		this.args[x] = null;
        	}	
       }
     } else {
       for (x = 0; x < 3; x++) {
            	this.args[x] = null;
        }
     }		
  }
  
  public String getMessage() {
     return message;
  }
  
  public String getID() {
     return id;
  }

  public String getArg(int argNumber) {
  	// args always has length 3, so an argNumber of 3 or more returns null, while a negative one
  	// throws.
  	if (args.length > argNumber) {
        return args[argNumber];
    }
    return null;
  }

  public String[] getArgs() {
  	return args;
  }

  public boolean isError() {
     return (err > 0);
  }

  public int getErrorLevel() {
      return err;
  }

}
