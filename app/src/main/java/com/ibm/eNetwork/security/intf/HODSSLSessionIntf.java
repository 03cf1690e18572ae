package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Properties;

public  interface HODSSLSessionIntf
{

  public abstract void setSession(Object obj); // setSession

  public abstract ECLSession getSession();

  public abstract void setProperties (Properties pConfig); 

  public abstract void setHODSSLIntf (HODSSLIntf pSSLIntf); 

  public abstract HODSSLIntf getHODSSLIntf (); 

  public abstract String getHost(); //*SSL* getHost

  public abstract void setHost(String host);

  public abstract String getRandomizeHost(); //*SSL* getRandomizeHost

  public abstract int getPort(); //*SSL* getPort

  public abstract void setPort(int newPort);

  public abstract String getLabel(); //*SSL* getLabel

  public abstract boolean getSSL(); //*SSL* getSSL

  public abstract String getSecurityProtocol(); //*SSL* getSPT */

  public abstract String getTLSProtocolVersion(); // "TLSv1", "TLSv1.1", "TLSv1.2" or null for any

  public abstract void setSecurityProtocol(String s);

  public abstract boolean getServerAuth(); //*SSL* getSA

  public abstract boolean getCertificateProvided(); //*SSL* getCP

  public abstract void setCertificateProvided(boolean flag);

  public abstract boolean getCertificateProvidedAdmin(); //*SSL* getCPAdmin

  public abstract String getCertificateSource(); //*SSL* getCS

  public abstract void setCertificateSource(String s);

  public abstract boolean getCertificateSourceAdmin(); //*SSL* getCSAdmin

  public abstract String getCertificateURL(); //*SSL* getCertURL

  public abstract void setCertificateURL(String s); //*SSL*

  public abstract boolean getCertificateURLAdmin(); //*SSL* getCertURLAdmin

  public abstract String getCertificatePassword(); //*SSL* getCertPWD

  public abstract void setCertificatePassword(String s); //*SSL*

  public abstract String getCertificateName(); //*SSL* getCertName

  public abstract void setCertificateName(String s); //*SSL*

  public abstract boolean getCertificateNameAdmin(); //*SSL* getCertNAmeAdmin

  public abstract String getCertificatePromptHowOften(); //*SSL* getCertPHO

  public abstract void setCertificatePromptHowOften(String s); //*SSL*

  public abstract boolean getCertificatePromptHowOftenAdmin(); //*SSL* getCertPHOAdmin

  public abstract boolean getCertificatePromptBeforeConnect(); //*SSL* getCertPBC

  public abstract void setCertificatePromptBeforeConnect(boolean flag);

  public abstract boolean getCertificatePromptBeforeConnectAdmin(); //*SSL* getCertPBCAdmin

  public abstract String getCertificateHash(); //*SSL* getCertHash

  public abstract void setCertificateHash(String s); //*SSL*

  public abstract boolean getCertificatePrompted(); //*SSL* getMsgCPrompted

  public abstract void setCertificatePrompted(boolean flag);

  public abstract String getCryptoModule(); //*SSL* getCPModule */

  public abstract void setCryptoModule(String s); //*SSL*

  public abstract String getCryptoLabel(); //*SSL* getCPLabel

  public abstract void setCryptoLabel(String s); //*SSL*

  public abstract String getCryptoPwd(); //*SSL* getCPPwd

  public abstract void setCryptoPwd(String s); //*SSL*

  public abstract boolean getignoreWellKnownTrustedCAsOption();

  public abstract boolean getBrowserKeyringAdded(); //*SSL* getBKA


  public abstract void setCommStatus(int commStatus, boolean firstNotifyError);

  public abstract void setCommError(ECLErr errCode);

  public abstract String getTrustedSignerPath();

  public abstract ClassLoader getCustomizedCAsClassLoader();
}
