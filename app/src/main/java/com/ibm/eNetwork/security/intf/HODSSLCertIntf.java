package com.ibm.eNetwork.security.intf;

/**
 * A certificate as the SSL layer shows it to sessions: its common name and a test against a
 * selection criterion (as used to pick a client certificate by name).
 */
public interface HODSSLCertIntf
{
  /** The common name of the certificate's subject. */
  public abstract String getName();

  /** True when the certificate meets criteria (a name, or attribute=value pairs). */
  public abstract boolean matches(String criteria);
}
