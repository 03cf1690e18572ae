package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * The client certificate settings of a session (where the certificate comes from, its password
 * and how often to prompt for it, the crypto device) and access to the certificate itself.
 */
public interface HODSSLTokenIntf
{
  public abstract void setCertificateProvided(boolean provided);
  public abstract boolean getCertificateProvided();

  public abstract void setCertificateSource(String source);
  public abstract String getCertificateSource();

  public abstract void setCertificateURL(String url);
  public abstract String getCertificateURL();

  public abstract void setCertificatePassword(String password);
  public abstract String getCertificatePassword();

  public abstract void setCertificateName(String certName);
  public abstract String getCertificateName();

  public abstract void setCertificatePromptHowOften(String promptHowOften);
  public abstract String getCertificatePromptHowOften();

  public abstract void setCertificatePromptBeforeConnect(boolean promptBeforeConnect);
  public abstract boolean getCertificatePromptBeforeConnect();

  public abstract void setCertificateHash(String hash);
  public abstract String getCertificateHash();

  public abstract String getCryptoModule();
  public abstract String getCryptoLabel();
  public abstract String getCryptoPwd();

  public abstract HODSSLCertIntf getPrivateCertificate() throws ECLErr;
}
