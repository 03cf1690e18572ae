package com.ibm.eNetwork.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An authentication method of a SOCKS v5 server (RFC 1928), run once the server has chosen it.
 */
public interface HODSocksAuthProtocolIntf
{
  /**
   * The error numbers (of the ECLnnnn messages) that mean the proxy refused the credentials:
   * ECL0302 for a SOCKS server, ECL0312 for an HTTP proxy (ECL0311 is a communication failure).
   */
  public static final int[] SOCKS_AUTH_ERRS = { 302, 312 };

  /** Runs the sub-negotiation; false when the server refuses. */
  public boolean authenticateWithSocksServer(InputStream socksInputStream, OutputStream socksOutputStream)
      throws IOException;
}
