package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;

/** The factory class for creating instances of Socket. */
public class HODProxySocketFactory {
  /**
   * This state is static and shared by all callers, so the most recent init call decides the
   * session and log for every socket.
   */
  private static ECLLogInterface logRASObj = null;
  private static HODProxyIntf eclSession = null;
  private static boolean traceActive = false;

  public static void init(HODProxyIntf session, ECLLogInterface log) {
    eclSession = session;
    logRASObj = log;
    // The trace flag is captured here and read again on each createSocket call.
    traceActive = (Transport.getTraceLevel() >= 1);
  }

  public static void init(HODProxyIntf session) {
    eclSession = session;
  }

  /**
   * Creates a Socket connected to the designated host and port.
   * 
   * @param host
   *          the host with which the Socket is to be connected
   * @param port
   *          the port number
   * @return the Socket object
   * @exception UnknownHostException
   *              if the IP address of the host could not be determined
   * @exception IOException
   *              if an I/O error occurs
   * @exception ECLErr
   *              if the session has no label or no properties, or the proxy connection fails
   */
  public static Socket createSocket(String host, int port)
      throws UnknownHostException, IOException, ECLErr {
    Environment.createEnvironment();

    Hashtable propsTable = eclSession.getProperties();
    String sessionLabel = getSessionLabel();
    if ((sessionLabel == null)
        || (sessionLabel.equals(""))) {
      throw new ECLErr("HODProxySocketFactory.createSocket" + ":1", // msg id
      "ECL0306" // error 306
      );
    }

    if (propsTable.isEmpty()) {
      throw new ECLErr("HODProxySocketFactory.createSocket" + ":3", // msg id
      "ECL0306" // Error 306
      );
    }

    traceActive = (Transport.getTraceLevel() >= 1);

    // Under the "IE" security manager, permission is asserted before system properties are changed
    // in createSocket_work.
    if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
      return createSocket_IE(host, port);
    }
    return createSocket_other(host, port);
  }

  private static Socket createSocket_IE(String host, int port)
      throws UnknownHostException, IOException, ECLErr {
    try {
      PolicyEngine.assertPermission(PermissionID.PROPERTY);

    } catch (Exception e) {
      e.printStackTrace();
      HODProxySocketFactory.writeLogEntry("createSocket():1. Exception while getting permissions of system properties.");
    }
    return createSocket_work(host, port);
  }

  private static Socket createSocket_other(String host, int port)
      throws UnknownHostException, IOException, ECLErr {
    try {
      String nsStr = "NS";

      if (BaseEnvironment.getUseSecurityManager().equals(nsStr)) {
        Class privilegeManagerClass;
        Method enablePrivilegeMethod;
        Class parameters[] = new Class[1];
        Object arglist[] = new Object[1];
        // Reflection avoids a compile-time dependency on the Netscape class. Any failure is only
        // logged, and socket creation still goes ahead.
        privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
        parameters[0] = "".getClass();
        enablePrivilegeMethod = privilegeManagerClass.getMethod("enablePrivilege", parameters);
        arglist[0] = "UniversalPropertyWrite";
        enablePrivilegeMethod.invoke(privilegeManagerClass, arglist);
      }
    } catch (Exception e) {
      e.printStackTrace();
      HODProxySocketFactory.writeLogEntry("createSocket():1. Exception while getting permissions of system properties.");
    }
    return createSocket_work(host, port);
  }

  /**
   * Creates a Socket connected to the designated host and port.
   * 
   * @param host
   *          the host with which the Socket is to be connected
   * @param port
   *          the port number
   * @return the Socket object
   * @exception UnknownHostException
   *              if the IP address of the host could not be determined
   * @exception IOException
   *              if an I/O error occurs
   */
  private static Socket createSocket_work(String host, int port)
      throws UnknownHostException, IOException, ECLErr {
    String proxyPort = eclSession.getProxyServerPort();
    if (proxyPort != null) {
      proxyPort = proxyPort.trim();
    }

    String proxyHost = eclSession.getProxyServerName();
    if (proxyHost != null) {
      proxyHost = proxyHost.trim();
    }

    String proxyType = eclSession.getProxyType();

    int socketPort = port;

    // With V5_THEN_V4, a SOCKS v5 failure with message number 307 falls through to the v4 branch
    // below. Any other error is rethrown.
    if (proxyType.equals("SESSION_PROXY_SOCKS_V5") || proxyType.equals("SESSION_PROXY_SOCKS_V5_THEN_V4")) {
      boolean ifProxyTypeNotSupportedThenSetover = false;

      if (eclSession.getProxyType().equals("SESSION_PROXY_SOCKS_V5_THEN_V4")) {
        ifProxyTypeNotSupportedThenSetover = true;
      }
      String userName = eclSession.getProxyUserID();
      if (userName != null) {
        userName = userName.trim();
      }

      String password = eclSession.getProxyUserPassword();
      password = PasswordCipher.decrypt(password);
      if (password != null) {
        password = password.trim();
      }

      // Clear out jdk version of socks proxy as we want to do our own.

      Properties props = System.getProperties();
      // The JDK socks properties are removed so that plain Socket connections are not routed
      // through the JDK SOCKS support as well as this one.
      props.remove("socksProxyHost");
      props.remove("socksProxyPort");
      System.setProperties(props);

      try {
        return (new HODSocksSocket(eclSession, host, port, proxyHost, proxyPort, 5));
      } catch (ECLErr e) {
        int msgNo = e.GetMsgNumber();
        if ((ifProxyTypeNotSupportedThenSetover == true)
            && (msgNo == 307)) {
          try {
            // Stores the fallback in the session so later sockets go straight to v4. If the change
            // is vetoed, the local proxyType still switches for this call.
            eclSession.setProxyType("SESSION_PROXY_SOCKS_V4");
          } catch (PropertyVetoException pv) {
            pv.printStackTrace();
          }
          proxyType = "SESSION_PROXY_SOCKS_V4";
        } else {
          throw e; // If we did not handle it let if fly...
        }
      }
    }
    if (proxyType.equals("SESSION_PROXY_SOCKS_V4")) {
      Properties props = System.getProperties();
      // Resolves the proxy host; fails with UnknownHostException if it cannot be found
      InetAddress.getByName(proxyHost);
      props.remove("socksProxyHost");
      props.remove("socksProxyPort");
      System.setProperties(props);
      return (new HODSocksSocket(eclSession, host, port, proxyHost, proxyPort, 4));
    }
    if (proxyType.equals("SESSION_PROXY_HTTP")) {
      Properties props = System.getProperties();
      props.remove("socksProxyHost");
      props.remove("socksProxyPort");
      System.setProperties(props);
      return (new HODHTTPProxySocket(eclSession, host, socketPort, proxyHost, proxyPort));
    }
    // Any other proxy type connects directly to the destination.
    return new Socket(host, socketPort);
  }

  static String getSessionLabel() {
    return eclSession.getSessionLabel();
  }

  /**
   * Writes a log entry if tracing is active
   * 
   * @param logEntry
   *          the string to logged
   */
  static void writeLogEntry(String logEntry) {
    // Entries are dropped entirely unless tracing is active.
    if (traceActive) {
      if (logRASObj != null) {
        logRASObj.traceMessage("  Hod Proxy: " + logEntry);
      } else {
        System.out.println("  Hod Proxy: " + logEntry);
      }
    }
  }
}
