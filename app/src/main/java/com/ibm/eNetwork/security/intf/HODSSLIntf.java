package com.ibm.eNetwork.security.intf;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * What a session (terminal, FTP, printer) asks of its SSL layer: secured sockets, the negotiated
 * cipher suite, the client certificate settings and the prompts already answered. The
 * implementation (com.ibm.eNetwork.security.ssl.HODSSLImpl) is loaded by name so that sessions
 * without SSL do not load it.
 */
public interface HODSSLIntf
{
  /**
   * ECL message numbers that mean the server refused, or could not be given, a client
   * certificate (ECL0032 to ECL0035, ECL0043 to ECL0045, ECL0047 to ECL0049).
   */
  public static final int[] CLIENT_AUTH_ERRS = { 32, 33, 34, 35, 43, 44, 45, 47, 48, 49 };

  public abstract void setSessionIntf(HODSSLSessionIntf sessionSrc);

  public abstract void setDebug(int level);

  public abstract Socket createSocket() throws ECLErr, UnknownHostException, IOException;

  public abstract Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException;

  public abstract Socket createSocket(Socket socket, short type) throws ECLErr, UnknownHostException, IOException;

  public abstract Socket createSocket(Socket socket, boolean keepCertificate) throws ECLErr, UnknownHostException, IOException;

  public abstract String getCipherSuite();

  public abstract HODSSLTokenIntf getHODSSLTokenIntf();

  public abstract String[] getPrivateCertNames();

  public abstract boolean isPasswordCached(String pswd);

  public abstract boolean isSessionPrompted(String url);

  public abstract void setConfiguredCryptoModule(String module);

  public abstract void setConfiguredCryptoLabel(String label);

  public abstract void setConfiguredCryptoPwd(String pwd);
}
