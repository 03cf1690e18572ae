/*
 * Carries a communication status change from a session to listeners, optionally with an ECLErr.
 * The status is stored exactly as given. Each connection query casts the event source to
 * SessionInterface on every call and asks its current ECLSession. When that session is null, the
 * query returns false, null or 0.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.SessionInterface;

public class CommEvent
  extends HODEvent
{
 

  /**
   * Stays null when the two-argument constructor is used, so getECLErr returns null.
   */
  ECLErr err = null; 
  int    commStatus;
 
  public CommEvent(Object source, int commStatus) {
     super(source);

     this.commStatus  = commStatus;
     err = null;           
  }

  public CommEvent(Object source, int commStatus, ECLErr err) {
     super(source);

     this.commStatus  = commStatus;
     this.err         = err;
       
  }

  public int getCommStatus() {
      return commStatus;
  }


  // status 5 marks the communication as ready
  public boolean isCommReady() {
      return (commStatus == 5);
  }

  public boolean isDeviceNameReady() {
      ECLConnection h = getECLSession();
      if (h != null) {
        return h.IsDeviceNameReady();
      }

    return false;
  }

  public String getDeviceName() {
     ECLConnection h = getECLSession();
     if (h != null) {
        return h.GetDeviceName();
     }
     return null;
  }

  public String getSLPHost() {
     ECLConnection h = getECLSession();
     if (h != null) {
        return h.GetHost();
     }
     return null;
  }

  /**
   * Returns 0 when there is no session, whereas FTPCommEvent's override returns -1.
   */
  public int getSLPPort() { 
     ECLConnection h = getECLSession();
     if (h != null) {
        return h.GetPort();    
     }
     return 0;
  }
  
  public boolean isWorkstationIDReady() {
      ECLConnection h = getECLSession();
      if (h != null) {
        return h.IsWorkstationIDReady();
      }

    return false;
  }

  public String getWorkstationID() {
     ECLConnection h = getECLSession();
     if (h != null) {
        return h.GetWorkstationID();
     }
     return null;
  }


  public ECLErr getECLErr() {
      return err;
  }


  /**
   * The cast is unconditional, so a source that is not a SessionInterface makes every caller throw
   * ClassCastException. FTPCommEvent overrides all six callers for its FTP sources.
   */
  private ECLSession getECLSession() {
     return ((SessionInterface) source).getECLSession();
  }

}
