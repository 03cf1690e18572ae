package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates the authentication protocol for the method a SOCKS v5 server chose (RFC 1928):
 * X'00' no authentication, X'02' username/password (RFC 1929).
 */
public class HODSocketAuthProtocolFactory
{
  public static final byte NO_AUTHENTICATION = 0x00;
  public static final byte USERNAME_PASSWORD = 0x02;

  public static HODSocksAuthProtocolIntf createAuthProtocol(HODProxyIntf session, byte method)
      throws ECLErr
  {
    switch (method) {
      case NO_AUTHENTICATION:
        // Method X'00' has no sub-negotiation, so authentication succeeds at once.
        return new HODSocksAuthProtocolIntf() {
          public boolean authenticateWithSocksServer(InputStream in, OutputStream out) {
            return true;
          }
        };
      case USERNAME_PASSWORD:
        return new HODSocksPlainTextAuthProtocol(session.getProxyUserID(), session.getProxyUserPassword());
      // Any other method, including X'FF' (no acceptable method), is an error.
      default:
        throw new ECLErr("HODSocketAuthProtocolFactory.createAuthProtocol:1", "ECL0302");
    }
  }
}
