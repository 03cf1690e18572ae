/*
 * Declares the session settings the proxy sockets read (proxy server, type, credentials,
 * authentication method, label and properties), with setProxyType letting the factory switch the
 * proxy type.
 */
package com.ibm.eNetwork.proxy;

import java.beans.PropertyVetoException;
import java.util.Properties;

public interface HODProxyIntf {
  public String getProxyServerPort();

  public String getProxyServerName();

  public String getProxyType();

  public void setProxyType(String s) throws PropertyVetoException;

  public String getProxyUserID();

  public String getProxyUserPassword();

  public Properties getProperties();

  public String getProxyAuthenMethod();

  public String getSessionLabel();

  public String getSocksV4UserID();
}
