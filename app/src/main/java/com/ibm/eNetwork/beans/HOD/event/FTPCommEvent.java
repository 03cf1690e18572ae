/*
 * Communication event for FTP sources that records SSL, SSH and cipher-suite flags alongside the
 * status. It overrides every SessionInterface-based query of CommEvent. Host and port come
 * straight from the source when it is an FTPSession or FTPTerminal. Device name, workstation ID
 * and ECLErr always report not-ready or null.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.beans.HOD.FTPSession;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;

public class FTPCommEvent
  extends CommEvent
{

 
  private boolean sslSupport = false; 
  private String  cipherSuite;
  private boolean isSSH = false;
 
  public FTPCommEvent(Object source, int commStatus, boolean sslSupport ) {
     super(source, commStatus);

     this.sslSupport = sslSupport;
  }

  public boolean isSSL() {
     return sslSupport;
  }

  public void setCipherSuite(String value)
  {
  	cipherSuite = value;
  }

  public String getCipherSuite()
  {
	return cipherSuite;
  }

  public boolean isSSH()
  {
  	return isSSH;
  }

  public void setSSH(boolean val)
  {
  	isSSH = val;
  }

  /**
   * getHost and getPort delegate to the overridden SLP methods below, so they never reach an ECL
   * session.
   */
  public String getHost()
  {
	return getSLPHost();
  }

  public int getPort()
  {
	return getSLPPort();
  }

  public boolean isDeviceNameReady() {
      return false;
  }

  public String getDeviceName() {
     return null;
  }


  public String getSLPHost() {
     if ((getSource() instanceof FTPSession)) {
     	return ( (FTPSession)getSource() ).getHost();
     }
     else if ((getSource() instanceof FTPTerminal)) {
     	return ( (FTPTerminal)getSource() ).getHost();
     }
     return null;
  }

  public int getSLPPort() {
     if ((getSource() instanceof FTPSession)) {
     	return ( (FTPSession)getSource() ).getPort();
     }
     else if ((getSource() instanceof FTPTerminal)) {
     	return ( (FTPTerminal)getSource() ).getPort();
     }
     // Any other source gives -1, not the 0 that CommEvent returns.
     return -1;
  }

  public boolean isWorkstationIDReady() {
    return false;
  }

  public String getWorkstationID() {
     return null;
  }

  public ECLErr getECLErr() {
      return null;
  }

}
