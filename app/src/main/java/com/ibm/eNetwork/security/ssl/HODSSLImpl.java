package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;
import com.ibm.hod5sslight.CL3;
import com.ibm.hod5sslight.Extension;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLContext;
import com.ibm.hod5sslight.SSLException;
import com.ibm.hod5sslight.SSLMSCAPIToken;
import com.ibm.hod5sslight.SSLPKCS11Token;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLSocket;
import com.ibm.hod5sslight.SSLToken;
import com.ibm.hod5sslight.XKeyUsage;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class HODSSLImpl
  implements HODSSLIntf
{
  protected SSLSocket sslSock = null;
  protected HODSSLCertIntf srvCert = null;
  protected HODSSLContext sslContext = null;
  protected boolean sslContextDebug = false;
  protected int traceLevel = 0;
  protected HODSSLSessionIntf sessionSrc = null;
  protected boolean restartable = false;
  protected HODSSLTokenIntf hodSSLTokenIntf = null;
  protected boolean noValidCertificate = false;
  protected boolean certificateFound = false;
  protected boolean serverNotTrusted = true;
  protected SSLCert clientCert = null;
  protected HODSSLContext certList = null;
  protected String cryptoModule = "";
  protected String cryptoLabel = "";
  protected String cryptoPwd = "";

  public final int OS_WINDOWS = 0;
  public final int OS_LINUX = 1;

  /* Defaults to Windows */
  public int osname = OS_WINDOWS;

  private final String fipsCiphers[] =
    {
          "SSL_RSA_WITH_AES_128_CBC_SHA",
          "SSL_RSA_WITH_AES_256_CBC_SHA",
          "SSL_RSA_WITH_3DES_EDE_CBC_SHA",
          "SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA",
          "SSL_DHE_RSA_WITH_AES_128_CBC_SHA",
          "SSL_DHE_RSA_WITH_AES_256_CBC_SHA",
          "SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA",
          "SSL_DHE_DSS_WITH_AES_128_CBC_SHA",
          "SSL_DHE_DSS_WITH_AES_256_CBC_SHA"
    };

  /*
   * Touches the SSLContext and CL3 version constants on newer JVMs so that
   * loading problems with those classes show up early.
   */
  static
    {
      // The constants are only read so that failures to load SSLContext or CL3 surface here. Any
      // Throwable is printed rather than rethrown, so this class still loads.
      String ver1 = null;
      int ver2 = -1;
      if (HODJVMProperties.getMajorVersion() > 11)
        {
          try
            {
              ver1 = SSLContext.CL_RELEASE;
              ver2 = CL3.VERSION;
            }
          catch (Throwable t)
            {
              t.printStackTrace();
            }
        }
    }

  public HODSSLImpl()
    throws ECLErr
  {
  }

  /**
   * Get a new instance of the HODSSLIntf object
   *
   * @return HODSSLIntf
   * @exception ECLErr Thrown if initialization failed
   */
  public static HODSSLIntf getHODSSLIntf()
    throws ECLErr
  {
    return new HODSSLImpl();
  }

  /**
   * Set session interface
   *
   * @param sessionSrc
   */
  public void setSessionIntf(HODSSLSessionIntf sessionSrc)
  {
    this.sessionSrc = sessionSrc;
  }

  /**
   * Get session interface
   *
   * @return sessionSrc
   */
  public HODSSLSessionIntf getSessionIntf()
  {
    return sessionSrc;
  }

  /**
   * Set debugging level
   *
   * @param level Trace level
   */
  public void setDebug(int level)
  {
    // A level of 0 or below only clears the debug flag and leaves traceLevel at its previous
    // value. Context tracing is on only when the transport trace level is above 1.
    if (level > 0)
      {
        sslContextDebug = true;
        if (Transport.getTraceLevel() > 1)
          traceLevel = 1;
        else
          traceLevel = 0;
      }
    else
      {
        sslContextDebug = false;
      }
  }
  /**
   * Create an SSL Socket to the configured host and port
   *
   * @return A socket with SSL to the configured host
   * @exception IOException Thrown if the socket cannot be created
   * @exception ECLErr Thrown if there is an internal error
   */
  public Socket createSocket()
    throws ECLErr, UnknownHostException, IOException
  {
    return (createSocket((Socket) null, false, (short) 1));
  }

  /**
   * Create an SSL Socket to the configured host and port using the given context type
   */
  public Socket createSocket(short type)
    throws ECLErr, UnknownHostException, IOException
  {
    return (createSocket((Socket) null, false, type));
  }

  /**
   * Create an SSL Socket
   *
   * @param socket Use this socket to layer SSL
   *
   * @return An SSL socket layered on the Socket passed in
   *
   * @exception IOException Thrown if the an IO Exception occurs
   * @exception ECLErr Thrown if there is an internal error
   */
  public Socket createSocket(Socket socket)
    throws ECLErr, UnknownHostException, IOException
  {
    return (createSocket(socket, false, (short) 1));
  }

  /**
   * Create an SSL Socket
   *
   * @param socket Use this socket to layer SSL
   *
   * @return An SSL socket layered on the Socket passed in
   *
   * @exception IOException Thrown if the an IO Exception occurs
   * @exception ECLErr Thrown if there is an internal error
   */
  public Socket createSocket(Socket socket, short type)
    throws ECLErr, UnknownHostException, IOException
  {
    return (createSocket(socket, false, type));
  }

  /**
   * Create an SSL Socket, indicating whether this session should
   * keep using the certificate chosen by the user vs. prompting the
   * user for a certificate or using the configuration setting
   *
   * @param socket Use this socket to layer SSL
   * @param keepCertificate Keep using the current certificate
   *
   * @return An SSL socket layered on the Socket passed in
   *
   * @exception IOException Thrown if the an IO Exception occurs
   * @exception ECLErr Thrown if there is an internal error
   */
  public Socket createSocket(Socket socket, boolean keepCertificate)
    throws ECLErr, UnknownHostException, IOException
  {
    return (createSocket(socket, keepCertificate, (short) 1));
  }

  /**
   * Create an SSL Socket, indicating whether this session should
   * keep using the certificate chosen by the user vs. prompting the
   * user for a certificate or using the configuration setting
   *
   * @param socket Use this socket to layer SSL
   * @param keepCertificate Keep using the current certificate
   *
   * @return An SSL socket layered on the Socket passed in
   *
   * @exception IOException Thrown if the an IO Exception occurs
   * @exception ECLErr Thrown if there is an internal error
   */
  public Socket createSocket(Socket socket, boolean keepCertificate, short type)
    throws ECLErr, UnknownHostException, IOException
  {
    String hostname = null;
    String host = sessionSrc.getHost();
    boolean retry = true;

    restartable = false;
    certificateFound = false;
    noValidCertificate = false;
    clientCert = null;
    // The context and token are cached in fields. The type argument only takes effect the first
    // time a context is created on this instance; later calls reuse that context whatever type
    // they pass.
    getHODSSLContext(type);
    getHODSSLTokenIntf();

    /* Load the client certificate up front; failures are ignored here */
    if (hodSSLTokenIntf != null)
      {
        try
          {
            hodSSLTokenIntf.getPrivateCertificate();
          }
        catch(ECLErr err)
          {
          }
      }

    // The flag is cleared first, so the body runs exactly once. Every failure path below throws
    // rather than looping.
    while (retry)
      {
        try
          {
            /* Turn retry off now so that we only try once */
            retry = false;

            /* Create a raw SSL socket here */
            if (socket == null)
              {
                /* Randomize indirect address */
                hostname = sessionSrc.getRandomizeHost();
                // With no socket supplied, a randomized host is connected to and recorded in
                // hostname. Server authentication below checks the certificate against that same
                // hostname, not the configured host.
                sslSock = new SSLSocket(hostname, sessionSrc.getPort(), sslContext, false, this);
              }
            else
              {
                hostname = sessionSrc.getHost();
                sslSock = new SSLSocket(socket, false, sslContext, false, this);
              }

            // In prompt-each-connect mode the password and prompted flag are cleared after the
            // socket is built, so the next connection asks again. keepCertificate only spares the
            // chosen certificate and the token password; the session password is cleared
            // regardless.
            if (getConfiguredCertificateProvided() && getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT"))
              {
                if (!keepCertificate)
                  {
                    clientCert = null;
                    if (hodSSLTokenIntf != null)
                      hodSSLTokenIntf.setCertificatePassword(null);
                  }
                setConfiguredCertificatePassword(null);
                setConfiguredCertificatePrompted(false);
              }
          }
        catch (HODSSLException hodsslex)
          {
            throw hodsslex.getECLErr();
          }
        catch (SSLException sslex)
          {
            /* Report this problem */
            if (sslex.exception instanceof HODSSLRuntimeException)
              {
                throw ((HODSSLRuntimeException) sslex.exception).getECLErr();
              }
            else if (sslex.reason == 1)
              {
                // These are TLS alert codes: 45 is certificate_expired, 46 is certificate_unknown,
                // 48 is unknown_ca and 40 is handshake_failure. Each maps to its own ECL message
                // so the user sees which side rejected which certificate.
                if (sslex.alert == 45)
                  {
                    throw new ECLErr("HODSSLImpl::createSocket():1", "ECL0031", host + ":" + sessionSrc.getPort());
                  }
                else if (sslex.alert == 46
                         || sslex.alert == 48)
                  {
                    throw new ECLErr("HODSSLImpl::createSocket():2", "ECL0009", host + ":" + sessionSrc.getPort());
                  }
                else if (sslex.alert == 40)
                  {
                    SSLCert failed_cert = sslContext.getLastCertificateSent();

                    if (failed_cert != null)
                      {
                        String strExMsg = sslex.getMessage();

                        if (strExMsg != null)
                          {
                            int iCidx = strExMsg.indexOf("SSLRuntimeException");

                            // The specific client-certificate messages are only produced when the
                            // exception text names an SSLRuntimeException with reason=15 and the
                            // source is URL or CSP. Every other alert-40 case falls through to the
                            // generic ECL0046 at the end of this catch.
                            if (iCidx != -1)
                              {
                                iCidx = strExMsg.indexOf("reason=15");

                                if (iCidx != -1)
                                  {
                                    if (getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL"))
                                      {
                                        throw new ECLErr("HODSSLImpl::createSocket():4", "ECL0048", getConfiguredCertificateURL());
                                      }
                                    else if (getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
                                      {
                                        HODSSLCertImpl hodSSLCertIntf = new HODSSLCertImpl(failed_cert);
                                        String certName = hodSSLCertIntf.getFullName();
                                        throw new ECLErr("HODSSLImpl::createSocket():5", "ECL0049", certName);
                                      }
                                  }
                              }
                          }
                      }
                    else
                      {
                        throw new ECLErr("HODSSLImpl::createSocket():5", "ECL0046", sslex.toString());
                      }
                  }
              }
            else if (sslex.reason == 2
                     && (sslex.alert == 42 || sslex.alert == 48))
              {
                SSLCert failed_cert = sslContext.getLastCertificateSent();

                if (failed_cert != null)
                  {
                    if (getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL"))
                      {
                        throw new ECLErr("HODSSLImpl::createSocket():4", "ECL0035", host + ":" + sessionSrc.getPort(), getConfiguredCertificateURL());
                      }
                    else if (getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
                      {
                        HODSSLCertImpl hodSSLCertIntf = new HODSSLCertImpl(failed_cert);
                        String certName = hodSSLCertIntf.getFullName();
                        throw new ECLErr("HODSSLImpl::createSocket():5", "ECL0047", host + ":" + sessionSrc.getPort(), certName);
                      }
                  }
                else
                  {
                    throw new ECLErr("HODSSLImpl::createSocket():5", "ECL0046", sslex.toString());
                  }
              }
            // Catch-all for any SSLException not converted above. Nothing from this catch ever
            // returns normally.
            throw new ECLErr("HODSSLImpl::createSocket():5", "ECL0046", sslex.toString());
          }
        catch (HODSSLRuntimeException hodsslrex)
          {
            throw hodsslrex.getECLErr();
          }
        catch (SSLRuntimeException sslrex)
          {
            /* Report this problem */
            throw new ECLErr (getClass().getName() + ":createSocket():8", "ECL0046", sslrex.toString(), "-1");
          }
      }

    /* Confirm that this certificate matches the server being connected
     * to.
     */
    if (sessionSrc.getServerAuth())
      {
        boolean checking = true;
        InetAddress[] serverAddresses = null;
        InetAddress[] localAddresses = null;

        // srvCert must have been filled in through setServerCertificate by the time the socket
        // exists. Otherwise server authentication fails with ECL0007 and the socket is closed, so
        // no unauthenticated connection is returned.
        if (srvCert == null)
          {
            sslSock.close();
            throw new ECLErr("HODSSLImpl::createSocket():9", "ECL0007", "null");
          }

        String srvCertCommonName = srvCert.getName();

        if (null == srvCertCommonName)
          {
            sslSock.close();
            throw new ECLErr("HODSSLImpl::createSocket():6", "ECL0007", "null");
          }

        if (BaseEnvironment.getUseSecurityManager().equals("IE"))
          {
            createSocket_serverAuth_IE(srvCertCommonName, serverAddresses, localAddresses, hostname);
          }
        else
          {
            createSocket_serverAuth_other(srvCertCommonName, serverAddresses, localAddresses, hostname);
          }
      }
    return sslSock;
  }

  /**
   * Asserts network permission when running on Internet Explorer,
   * then does the authentication work.
   */
  private void createSocket_serverAuth_IE(String srvCertCommonName, InetAddress[] serverAddresses, InetAddress[] localAddresses, String hostname)
    throws ECLErr, UnknownHostException, IOException
  {
    // A failed permission assertion is ignored and the work still runs. It then fails on its own
    // terms if the permission was really needed.
    try
      {
        PolicyEngine.assertPermission(PermissionID.NETIO);
      }
    catch (Exception e)
      {
        /* Not able to get permission */
      }

    createSocket_serverAuth_work(srvCertCommonName, serverAddresses, localAddresses, hostname);
  }

  /**
   * Enables the connect privilege when running on Netscape,
   * then does the authentication work.
   */
  private void createSocket_serverAuth_other(String srvCertCommonName, InetAddress[] serverAddresses, InetAddress[] localAddresses, String hostname)
    throws ECLErr, UnknownHostException, IOException
  {
    try
      {
        // Netscape's PrivilegeManager is reached by reflection, so the class loads without it. Any
        // failure is ignored and the work still runs.
        if(BaseEnvironment.getUseSecurityManager().equals("NS"))
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalConnect"};
            enblpriv.invoke(pm, mvstrarg);
          }
      }
    catch (Exception e)
      {
         /* Not able to get permission */
      }

    createSocket_serverAuth_work(srvCertCommonName, serverAddresses, localAddresses, hostname);
  }

  /**
   * The real server authentication work occurs here.
   * It can be called from different browsers.
   */
  private void createSocket_serverAuth_work(String srvCertCommonName, InetAddress[] serverAddresses, InetAddress[] localAddresses, String hostname)
    throws ECLErr, UnknownHostException, IOException
  {
    boolean checking = true;

    try
    {
      // The certificate common name is resolved as a host name, and it passes if any of its
      // addresses equals any address of the host actually connected to. A common name that does
      // not resolve, such as a wildcard, always fails with ECL0007.
      serverAddresses = InetAddress.getAllByName(srvCertCommonName);
    }
    catch (UnknownHostException e)
    {
      /* Not able to get IP address ... don't authenticate */
      sslSock.close();
      throw new ECLErr("HODSSLImpl::createSocket():7", "ECL0007", srvCertCommonName);
    }
    catch (Exception e)
    {
      /* Not able to get IP address ... don't authenticate */
      sslSock.close();
      throw new ECLErr("HODSSLImpl::createSocket():111", "ECL0007", srvCertCommonName);
    }

    localAddresses = InetAddress.getAllByName(hostname);

    int i=0;
    // Both loops stop as soon as one address pair matches. checking left true means no overlap was
    // found.
    while(i<serverAddresses.length && checking)
    {
      int j=0;
      while(j<localAddresses.length && checking)
      {
        if (localAddresses[j].equals(serverAddresses[i]))
        {
          checking = false;
        }
        j++;
      }
      i++;
    }

    if (checking)
    {
      /* Not able to match indirect address to certificate's common name */
      sslSock.close();
      throw new ECLErr("HODSSLImpl::createSocket():8", "ECL0007", srvCertCommonName);
    }
  }

  /**
   * Get the SSL cypher suite associated with this connection
   *
   * @return The cypher suite in string format
   */
  public String getCipherSuite()
  {
    if (sslSock != null)
      return sslSock.getCipherSuite();
    else
      return null;
  }

  /**
   * Get the security protocol version used by this connection
   *
   * @return The protocol version, 0 if there is no connection
   */
  public int getSecurityProtocolUsed()
  {
    // 0 means no socket has been created yet.
    if (sslSock != null)
      return sslSock.getSession().getProtocolVersion();
    else
      return 0;
  }

  /**
   * Get the inetAddress of the connection
   *
   * @return
   */
  public String getInetName()
  {
      String inetName = null;
      if (sslSock != null)
         inetName = sslSock.getInetAddress().toString().toLowerCase();

      return inetName;
  }

  /**
   * Get the list of trusted certificates for the client
   *
   * @return The list of trusted certificates for the client
   */
  public String[] getClientTrust()
  {
    String[] trustList = null;
    try
      {
        // Creates the context with type 1 if needed. Any ECLErr gives a null list.
        getHODSSLContext();
        trustList = sslContext.getClientTrust();
      }
    catch(ECLErr err)
      {
      }
    return (trustList);
  }

  /**
   * Get the server certificate
   *
   * @return the server certificate
   */
  public HODSSLCertIntf getServerCertificate()
  {
    return (srvCert);
  }

  /**
   * Set the server certificate
   */
  protected void setServerCertificate(HODSSLCertIntf cert)
  {
    srvCert = cert;
  }

  /**
   * Get the configured certificate provided state
   *
   * @return state - true if there is a configured certificate provided, false otherwise
   */
  public boolean getConfiguredCertificateProvided()
  {
    // Without a session the ECLSession defaults are used.
    if (sessionSrc != null)
      return (sessionSrc.getCertificateProvided());
    else
        return (ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT == ECLSession.SESSION_ON);
  }

  /**
   * Set the configured certificate provided state
   *
   * @param state - true if there is a configured certificate provided, false otherwise
   */
  public void setConfiguredCertificateProvided(boolean state)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificateProvided(state);
  }

  /**
   * Get the configured certificate source
   *
   * @return source - type of source: in URL, in CSP, Use all certificates from client's
   *                  security database
   */
  public String getConfiguredCertificateSource()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificateSource());
    else
      return ("SESSION_SSL_CERTIFICATE_IN_URL");
  }

  /**
   * Set the configured certificate source
   *
   * @param source - type of source: in URL, in CSP, Use all certificates from client's
   *                 security database
   */
  public void setConfiguredCertificateSource(String source)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificateSource(source);
  }

  /**
   * Get the configured certificate URL
   *
   * @return url - string of well-formed client certificate URL
   */
  public String getConfiguredCertificateURL()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificateURL());
    else
      return ("");
  }

  /**
   * Set the configured certificate URL
   *
   * @param url - string of well-formed client certificate URL
   */
  public void setConfiguredCertificateURL(String url)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificateURL(url);
  }


  /**
   * Get the configured certificate password
   *
   * @return password - the client certificate password
   */
  public String getConfiguredCertificatePassword()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificatePassword());
    else
      return ("");
  }

  /**
   * Set the configured certificate password
   *
   * @param password - the client certificate password
   */
  public void setConfiguredCertificatePassword(String password)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificatePassword(password);
  }


  /**
   * Get the configured certificate name
   *
   * @return name - string of certificate name in client's certificate store
   */
  public String getConfiguredCertificateName()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificateName());
    else
      return ("");
  }

  /**
   * Set the configured certificate name
   *
   * @param name - string of certificate name in client's certificate store
   */
  public void setConfiguredCertificateName(String name)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificateName(name);
  }

  /**
   * Get the configured certificate prompt how often
   *
   * @return howOften - string indicating how often to prompt for client certificate
   */
  public String getConfiguredCertificatePromptHowOften()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificatePromptHowOften());
    else
      return ("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
  }

  /**
   * Set the configured certificate prompt how often
   *
   * @param howOften - string indicating how often to prompt for client certificate
   */
  public void setConfiguredCertificatePromptHowOften(String howOften)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificatePromptHowOften(howOften);
  }

  /**
   * Get the configured certificate prompt before connect
   *
   * @return state - indicator for prompting before we connect
   */
  public boolean getConfiguredCertificatePromptBeforeConnect()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificatePromptBeforeConnect());
    else
        return (ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT == ECLSession.SESSION_ON);
  }

  /**
   * Set the configured certificate prompt before connect
   *
   * @param state - an indicator for prompting before we connect
   */
  public void setConfiguredCertificatePromptBeforeConnect(boolean state)
  {
    // sessionSrc must be set; unlike the other setters this one is not guarded.
    sessionSrc.setCertificatePromptBeforeConnect(state);
  }

  /**
   * Get the configured certificate hash
   *
   * @return hash - the prefered certificate hash
   */
  public String getConfiguredCertificateHash()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificateHash());
    else
      return ("");
  }

  /**
   * Set the configured certificate hash
   *
   * @param hash - the prefered certificate hash
   */
  public void setConfiguredCertificateHash(String hash)
  {
    if (sessionSrc != null)
      sessionSrc.setCertificateHash(hash);
  }

/**
 * Get the configured crypto module
 */
  public String getConfiguredCryptoModule()
  {
    if (sessionSrc != null)
      return sessionSrc.getCryptoModule();
    else
      return cryptoModule;

  }
/**
 * Set the configured crypto module
 */
  public void setConfiguredCryptoModule(String module)
  {
     // The local copy is kept as well, because the Linux certificate listing reads the field and
     // the getter falls back to it when there is no session.
     cryptoModule = module;

     if (sessionSrc != null)
         sessionSrc.setCryptoModule(module);
  }

/**
 * Get the configured crypto label
 */
  public String getConfiguredCryptoLabel()
  {
    if (sessionSrc != null)
      return sessionSrc.getCryptoLabel();
    else
      return cryptoLabel;
  }
/**
 * Set the configured crypto label
 */
  public void setConfiguredCryptoLabel(String label)
  {
     cryptoLabel = label;

     if (sessionSrc != null)
         sessionSrc.setCryptoLabel(label);
  }

/**
 * Get the configured crypto password
 */
  public String getConfiguredCryptoPwd()
  {
    if (sessionSrc != null)
      return sessionSrc.getCryptoPwd();
    else
      return cryptoPwd;
  }
/**
 * Set the configured crypto password
 */
  public void setConfiguredCryptoPwd(String pwd)
  {
     cryptoPwd = pwd;

     if (sessionSrc != null)
         sessionSrc.setCryptoPwd(pwd);
  }

  /**
   * Update the configured certificate criteria provided state
   *
   */
  public void updateConfiguration(boolean state)
    throws ECLErr
  {
    // Copies token settings back into the session. sessionSrc must be set, because the
    // prompt-before-connect and prompted setters call it without a null check.
    getHODSSLTokenIntf();
	  if (hodSSLTokenIntf != null)
	  {
      setConfiguredCertificateProvided(hodSSLTokenIntf.getCertificateProvided());

      setConfiguredCertificateSource(hodSSLTokenIntf.getCertificateSource());
      setConfiguredCertificateURL(hodSSLTokenIntf.getCertificateURL());
      setConfiguredCertificatePassword(hodSSLTokenIntf.getCertificatePassword());
      setConfiguredCertificateName(hodSSLTokenIntf.getCertificateName());
      setConfiguredCertificatePromptHowOften(hodSSLTokenIntf.getCertificatePromptHowOften());
      setConfiguredCertificatePromptBeforeConnect(hodSSLTokenIntf.getCertificatePromptBeforeConnect());
      setConfiguredCertificateHash(hodSSLTokenIntf.getCertificateHash());
      setConfiguredCertificatePrompted(state);

      setConfiguredCryptoModule(hodSSLTokenIntf.getCryptoModule());
      setConfiguredCryptoLabel(hodSSLTokenIntf.getCryptoLabel());
      setConfiguredCryptoPwd(hodSSLTokenIntf.getCryptoPwd());
    }

  }

  /**
   * Get the current host from the sslSession instance.
   *
   */
  public String getConfiguredHost()
  {
    return sessionSrc.getHost();
  }

  /**
   * Get the current label from the sslSession instance.
   *
   */
  public String getConfiguredLabel()
  {
    return sessionSrc.getLabel();
  }

  /**
   * Get the allow certificate provided modifier state
   *
   */
  public boolean getAllowCertificateProvidedModify()
  {
    // An administrator-locked setting means the user may not modify it, so the admin flag is
    // inverted. With no session everything is modifiable.
    if (sessionSrc != null)
      return (!sessionSrc.getCertificateProvidedAdmin());
    else
        return (true);
  }

  /**
   * Get the allow certificate source modifier state
   *
   */
  public boolean getAllowCertificateSourceModify()
  {
    if (sessionSrc != null)
      return (!sessionSrc.getCertificateSourceAdmin());
    else
        return (true);
  }



  /**
   * Get the allow certificate url modifier state
   *
   */
  public boolean getAllowCertificateURLModify()
  {
    if (sessionSrc != null)
      return (!sessionSrc.getCertificateURLAdmin());
    else
        return (true);
  }


  /**
   * Get the allow certificate name modifier state
   *
   */
  public boolean getAllowCertificateNameModify()
  {
    if (sessionSrc != null)
      return (!sessionSrc.getCertificateNameAdmin());
    else
        return (true);
  }

  /**
   * Get the allow certificate prompt how often modifier state
   *
   */
  public boolean getAllowCertificatePromptHowOftenModify()
  {
    if (sessionSrc != null)
      return (!sessionSrc.getCertificatePromptHowOftenAdmin());
    else
        return (true);
  }

  /**
   * Get the allow certificate prompt before connect modifier state
   *
   */
  public boolean getAllowCertificatePromptBeforeConnectModify()
  {
    if (sessionSrc != null)
      return (!sessionSrc.getCertificatePromptBeforeConnectAdmin());
    else
        return (true);
  }

  /**
   * Get restartable value
   *
   * return - restartable value
   */
  public boolean isRestartable()
  {
    return restartable;
  }

  /**
   * Return the HODSSLTokenIntf object.
   * if null initialize with sessionSrc params.
   *
   */
  public HODSSLTokenIntf getHODSSLTokenIntf()
  {
    // The token is built once from the session configuration as it is at that moment. Later
    // setConfigured* calls change the session but not this token; updating it needs the overload
    // with arguments.
    if (hodSSLTokenIntf == null)
      {
        HODSSLTokenImpl tokenIntf = null;

        tokenIntf = new HODSSLTokenImpl(getConfiguredCertificateProvided(),
                                              getConfiguredCertificateSource(),
                                              getConfiguredCertificateURL(),
                                              getConfiguredCertificatePassword(),
                                              getConfiguredCertificateName(),
                                              getConfiguredCertificatePromptHowOften(),
                                              getConfiguredCertificatePromptBeforeConnect(),
                                              getConfiguredCertificateHash());

        tokenIntf.setCryptoLabel(getConfiguredCryptoLabel());
        tokenIntf.setCryptoModule(getConfiguredCryptoModule());
        tokenIntf.setCryptoPwd(getConfiguredCryptoPwd());

        hodSSLTokenIntf = tokenIntf;
      }
    return (hodSSLTokenIntf);
  }

  /**
   * Return the HODSSLTokenIntf object.
   * If one has already been created then update it with the given
   * parameters.  Otherwise, create a new one and return it.
   *
   * @param provided -  Indicates whether the client certificate is provided or not
   * @param source -  Indicates the client certificate source
   * @param url -  Indicates the url necessary to get the client certificate
   * @param password - Indicates the password to be used for decrypting the client certificate
   * @param name - Indicates the name of the client certificate to be used
   * @param promptHowOften - Indicates when the SSL Client certificate should be prompted
   * @param promptBeforeConnect - Indicates whether the client certificate is prompted before
   *                              a connection to the remote emulator is established
   * @param hash - Indicates the hash type that the client certificate must contain
   *
   */
  public HODSSLTokenIntf getHODSSLTokenIntf(boolean provided, String source,
                                            String url, String password,
                                            String name, String promptHowOften,
                                            boolean promptBeforeConnect, String hash)
  {
      // The crypto module, label and password are neither set on a newly created token nor updated
      // on an existing one by this overload.
      if(hodSSLTokenIntf == null)
      {
          HODSSLTokenImpl tokenIntf = null;

          hodSSLTokenIntf = new HODSSLTokenImpl(provided, source, url, password, name, promptHowOften, promptBeforeConnect, hash);
      }
      else
      {
          hodSSLTokenIntf.setCertificateProvided(provided);
          hodSSLTokenIntf.setCertificateSource(source);
          hodSSLTokenIntf.setCertificateURL(url);
          hodSSLTokenIntf.setCertificatePassword(password);
          hodSSLTokenIntf.setCertificateName(name);
          hodSSLTokenIntf.setCertificatePromptHowOften(promptHowOften);
          hodSSLTokenIntf.setCertificatePromptBeforeConnect(promptBeforeConnect);
          hodSSLTokenIntf.setCertificateHash(hash);
      }

      return (hodSSLTokenIntf);
  }

  /**
   * Get the configured certificate prompted state
   *
   * @return state - true if the certificate has been prompted for, false otherwise
   */
  public boolean getConfiguredCertificatePrompted()
  {
    if (sessionSrc != null)
      return (sessionSrc.getCertificatePrompted());
    else
        return (ECLSession.SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT == ECLSession.SESSION_ON);
  }

  /**
   * Set the configured certificate prompted state
   *
   * @param state - true if the certificate has been prompted for, false otherwise
   */
  public void setConfiguredCertificatePrompted(boolean state)
  {
      // sessionSrc must be set; unlike the other setters this one is not guarded.
      sessionSrc.setCertificatePrompted(state);
  }

  /**
   * Set session prompted for the given host
   */
  public void setSessionPrompted (String host, boolean inPrompt)
  {
      HODSSLContext.setSessionPrompted(host, inPrompt);
  }

  /**
   * Set the "noValidCertificate" flag
   *
   * @param noValidCertificate - true if the client doesn't have a valid certificate to present to the
   *                server, false otherwise
   */
  protected void setNoValidCertificate(boolean noValidCertificate)
  {
    this.noValidCertificate = noValidCertificate;
  }

  /**
   * Get the "noValidCertificate" flag
   *
   * @return state - true if the client doesn't have a valid certificate to present to the
   *                 server, false otherwise
   */
  protected boolean getNoValidCertificate()
  {
    return noValidCertificate;
  }

  /**
   * Get the SSL status from the sslSession instance
   *
   * @return true if SSL enable is set
   */
  protected boolean getSSL()
  {
    if (sessionSrc != null)
      return sessionSrc.getSSL();
    else
        return (ECLSession.SESSION_SSL_DEFAULT == ECLSession.SESSION_ON);
  }


  /**
   * Get the Trusted Signer from the sslSession instance
   *
   * @return name
   */
  protected String getTrustedSignerPath()
  {
    if (sessionSrc != null)
      return sessionSrc.getTrustedSignerPath();
    else
        return ("");
  }

  /**
   * Get the Customized CAs class loader from the sslSession instance
   *
   * @return ClassLoader
   */
  protected ClassLoader getCustomizedCAsClassLoader()
  {
    if (sessionSrc != null)
      return sessionSrc.getCustomizedCAsClassLoader();
    else
      return null;
  }

  /**
   * Get the Ignore Well Known Trusted CAs option from the sslSession instance
   *
   * @return boolean ignore
   */
  protected boolean getignoreWellKnownTrustedCAsOption()
  {
    if (sessionSrc != null)
      return sessionSrc.getignoreWellKnownTrustedCAsOption();
    else
        return (ECLSession.SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS_DEFAULT == ECLSession.SESSION_OFF);
  }

  /**
   * Get the Security Protocol from the sslSession instance
   *
   * @return name
   */
  protected String getSecurityProtocol()
  {
    if (sessionSrc != null)
      return sessionSrc.getSecurityProtocol();
    else
        return ("SESSION_PROTOCOL_TLS");
  }

  /**
   * Get the browser keyring added status from the sslSession instance
   *
   * @return boolean value of browser keyring added status
   */
  protected boolean getBrowserKeyringAdded()
  {
    if (sessionSrc != null)
      return sessionSrc.getBrowserKeyringAdded();
    else
        return (ECLSession.SESSION_SSL_BROWSER_KEYRING_ADDED_DEFAULT == ECLSession.SESSION_ON);
  }

  /**
   * Set the "serverNotTrusted" flag
   */
  protected void setServerNotTrusted(boolean serverNotTrusted)
  {
    this.serverNotTrusted = serverNotTrusted;
  }

  /**
   * Writes the array of bytes place into the file specified.
   * @param nameURL Filename or URL to save certificate into.
   * @return boolean status if an error occured whilst trying to write URL
   */
  public static boolean write(String nameURL, byte[] cert, boolean removeFlag)
    throws ECLErr
  {
    String error = null;

    if (nameURL == null)
      return false;

    String trimmedURL = nameURL.trim();

    if ((trimmedURL == null) || trimmedURL.equals(""))
      return false;

    /* Write array out into location specified */
    try
      {
        String fileName = null;
        URL myURL = strToURL(trimmedURL);

        // Text that does not parse as a URL is treated as a plain file name. A file: URL uses its
        // path, and any other scheme is written through a URLConnection.
        if (myURL == null || myURL.getProtocol().equals("file") != false)
          {
            fileName = (myURL == null ? trimmedURL : myURL.getFile());

            if (fileName == null)
              return (false);

            fileName = scrubFileName(fileName);

            if (fileName == null)
              return (false);

            if (BaseEnvironment.getUseSecurityManager().equals("IE"))
              {
                return writeToFile_IE(nameURL, cert, removeFlag, fileName);
              }
            else
              {
                return writeToFile_other(nameURL, cert, removeFlag, fileName);
              }
          }
        else
          {
            return bufToURL(myURL, cert);
          }
      }
    /*
     * Catch unchecked Exception and convert to ECLErr.
     */
    catch (NullPointerException nullpex)
      {
        throw new ECLErr ("HODSSLImpl::write:1", "ECL0038", nameURL, null, false);
      }
  }

  /**
   * Does a security manager check then writes the array of bytes place into the file specified.
   * When run on Internet Explorer.
   * @param nameURL Filename or URL to save certificate into.
   * @return boolean status if an error occured whilst trying to write URL
   */
  private static boolean writeToFile_IE(String nameURL, byte[] cert, boolean removeFlag, String fileName)
    throws ECLErr
  {
    try
      {
        PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
    catch (SecurityException se)
      {
        /* no permission */
      }
    catch (Exception e)
      {
      }
    return writeToFile_work(nameURL, cert, removeFlag, fileName);
  }

  /**
   * Does a security manager check then writes the array of bytes place into the file specified.
   * When run on Netscape.
   * @param nameURL Filename or URL to save certificate into.
   * @return boolean status if an error occured whilst trying to write URL
   */
  private static boolean writeToFile_other(String nameURL, byte[] cert, boolean removeFlag, String fileName)
    throws ECLErr
  {
    try
      {
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalFileAccess"};
            enblpriv.invoke(pm, mvstrarg);
          }
      }
    catch (Exception e)
      {
        /* no permission */
      }
    return writeToFile_work(nameURL, cert, removeFlag, fileName);
  }

  /**
   * Writes the array of bytes place into the file specified.
   * It can be used from different browsers.
   * @param nameURL Filename or URL to save certificate into.
   * @return boolean status if an error occured whilst trying to write URL
   */
  private static boolean writeToFile_work(String nameURL, byte[] cert, boolean removeFlag, String fileName)
    throws ECLErr
  {
        /* Check to see if already exists */
        File myFile = new File(fileName);

        // An existing file is only replaced when removeFlag is set, and must also be writable.
        // FileOutputStream truncates it before writing.
        if(myFile.exists() && !removeFlag)
          throw new ECLErr ("HODSSLImpl::write:1", "ECL0039", nameURL);

        if(myFile.exists() && !myFile.canWrite())
          throw new ECLErr ("HODSSLImpl::write:2", "ECL0038", nameURL);

        return bufToFile(myFile, cert);
  }

        /* end of writeToFile_work() */

  /**
   *  Reads the array of bytes from the file specified.
   * @param nameURL Filename or URL to read certificate from.
   * @return byte data of cert read from location, can be null
   */
  public static byte[] read(String nameURL)
    throws ECLErr
  {
    String error = null;

    String fileName = null;
    byte[] rtn = null;
    URL myURL = null;

    if (nameURL == null)
      return (null);

    myURL = strToURL(nameURL);

    // Same routing as write. Non-URL text and file: URLs are read from disk, and other schemes are
    // fetched with a URLConnection.
    if (myURL == null || myURL.getProtocol().equals("file") != false)
      {
        fileName = (myURL == null ? nameURL : myURL.getFile());
        fileName = scrubFileName(fileName);

        if (fileName == null)
          return (null);

        if (BaseEnvironment.getUseSecurityManager().equals("IE"))
          {
            return read_IE(nameURL, fileName);
          }
        else
          {
            return read_other(nameURL, fileName);
          }
        }
    else
      {
        return URLToBuf(myURL);
      }
  }

  /**
   * Does a security manager check then reads the array of bytes from the file specified.
   * When run on Internet Explorer.
   * @param nameURL Filename or URL to read certificate from.
   * @return byte data of cert read from location, can be null
   */
  private static byte[] read_IE(String nameURL, String fileName)
    throws ECLErr
  {
    try
      {
        PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
    catch (SecurityException se)
      {
        /* no permission */
      }
    catch (Exception e)
      {
      }
    return read_work(nameURL, fileName);
  }

  /**
   * Does a security manager check then reads the array of bytes from the file specified.
   * When run on Netscape.
   * @param nameURL Filename or URL to read certificate from.
   * @return byte data of cert read from location, can be null
   */
  private static byte[] read_other(String nameURL, String fileName)
    throws ECLErr
  {
    try
      {
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalFileAccess"};
            enblpriv.invoke(pm, mvstrarg);
          }
      }
    catch (Exception e)
      {
        /* no permission */
      }
    return read_work(nameURL, fileName);
  }

  /**
   *  Reads the array of bytes from the file specified.
   * It can be used from different browsers.
   * @param nameURL Filename or URL to read certificate from.
   * @return byte data of cert read from location, can be null
   */
  private static byte[] read_work(String nameURL, String fileName)
    throws ECLErr
  {
    byte[] rtn;
    /* Read array in from specified location */
    File myFile = new File(fileName);

    // A missing file also fails canRead, so an absent file is reported as ECL0040 rather than
    // returning null.
    if (!myFile.canRead())
      throw new ECLErr ("HODSSLImpl::read:1", "ECL0040", nameURL);

    rtn = fileToBuf(myFile);
    return rtn;
  }

        /* end of read_work() */

  /**
   * Scrub the filename: trim whitespace and, where the file separator is
   * a backslash, strip leading slashes.
   * @param fileName Filename to clean up
   * @return String filename cleaned up, or null if nothing is left
   */
  private static String scrubFileName(String fileName)
  {
    if (fileName == null)
      return (null);

    fileName = fileName.trim();

    if ((fileName == null) || fileName.equals(""))
      return (null);

    String separator = java.io.File.separator;

    // Only where the separator is a backslash are leading slashes removed, so a file URL path like
    // "/C:/certs/a.p12" becomes "C:/certs/a.p12". On other platforms the leading slash is kept as
    // part of an absolute path.
    if (separator.equals("\\"))
      {
        while (fileName.startsWith("/"))
            fileName = fileName.substring(1);
      }

    if ((fileName == null) || fileName.equals(""))
      return (null);

    return (fileName);
  }

  /**
   * Converts the string given and converts to a URL.  Null is returned if an
   * error occurs.
   * @param name String of formated URL
   * @return URL created from name
   */
  private static URL strToURL(String name)
  {
    URL strURL = null;

    try
      {
        if (name != null)
          strURL = new URL(name);
      }
    catch (MalformedURLException murlex)
      {
        strURL = null;
      }
      return strURL;
    }

  /**
   * Convert a URL to an array of bytes.
   * @param myURL URL to read array of bytes from
   * @return byte[] made from through http
   */
  private static byte[] URLToBuf(URL myURL)
  {
    if (myURL == null)
    {
        return null;
    }

    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
        return URLToBuf_IE(myURL);
      }
    else
      {
        return URLToBuf_other(myURL);
      }
  }

  /**
   * A security manager check is performed then the conversion is done.
   * Used when the code is running on Internet Explorer.
   * @param myURL URL to read array of bytes from
   * @return byte[] made from through http
   */
  private static byte[] URLToBuf_IE(URL myURL)
  {
    try
      {
        PolicyEngine.assertPermission(PermissionID.NETIO);
      }
    catch (SecurityException se)
      {
            /* no permission */
      }
    catch (Exception e)
      {
      }
    return URLToBuf_work(myURL);
  }

  /**
   * A security manager check is performed then the conversion is done.
   * Used when the code is running on Netscape.
   * @param myURL URL to read array of bytes from
   * @return byte[] made from through http
   */
  private static byte[] URLToBuf_other(URL myURL)
  {
    try
      {
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalConnect"};
            enblpriv.invoke(pm, mvstrarg);
          }
      }
    catch (SecurityException se)
      {
        /* no permission */
      }
    catch (Exception e)
      {
      }
    return URLToBuf_work(myURL);
  }

  /**
   * Convert a URL to an array of bytes.
   * Used from multiple browsers.
   * @param myURL URL to read array of bytes from
   * @return byte[] made from through http
   */
  private static byte[] URLToBuf_work(URL myURL)
  {
    URLConnection myConnection = null;
    byte[] byBuf = null;
    int iBytesRead = 0;
    InputStream inStream = null;

    if (myURL == null)
    {
        return null;
    }

    try
      {
        myConnection = myURL.openConnection();

        if (myConnection != null)
        {
            byte[] rtnBuf = null;
            int i=myConnection.getContentLength();
            if (i != -1)
            {
                byBuf = new byte[i];
            }
            else
            {
                // With no Content-Length the body is read into a 65535-byte buffer. Anything
                // beyond that is not read.
                byBuf = new byte[65535];
            }

            inStream = (InputStream) myConnection.getContent();
            if (inStream != null)
              {
                int loc = 0;
                int tmp = 0;
                while (loc < byBuf.length && (tmp = inStream.read(byBuf, loc, byBuf.length - loc)) != -1)
                  {
                    loc += tmp;
                  }

                inStream.close();

                // A trimmed copy is made only when the length was unknown and reading stopped
                // partway into the buffer. Otherwise the allocated buffer is returned as it is.
                if ((i != -1) || !(0 < loc && loc < byBuf.length))
                {
                    rtnBuf = byBuf;
                }
                else
                {
                    rtnBuf = new byte[loc];
                    System.arraycopy (byBuf, 0, rtnBuf, 0, loc);
                }
              }
            return rtnBuf;
        }
        else
        {
            return null;
        }
      }
    catch (IOException e)
      {
        try
            {
                if (inStream != null)
                {
                    inStream.close();
                }
            }
        catch (IOException ioex2)
        {
        }
        return null;
      }
   }

  /**
   * Convert a File to an array of bytes. If it fails, null is returned.
   * @param myFile File to convert to array of bytes
   * @return byte[] File
   */
  private static byte[] fileToBuf(File myFile)
  {
        FileInputStream inFile = null;
        byte[] byBuf = null;

        try
        {
            // Any IOException, including a missing file, closes the stream and returns null.
            inFile = new FileInputStream(myFile);
            if(inFile != null)
            {
               byBuf = StreamToBuf(inFile);
               inFile.close();
            }
            else
            {
               byBuf = null;
            }
        }
        catch (IOException e)
        {
            try
            {
                if (inFile != null)
                    inFile.close();
            }
            catch (IOException e2)
            {
            }
            byBuf = null;
        }

        return byBuf;
  } /* end of fileToBuf private method */

  /**
   * Convert a stream to an array of bytes.
   * @param inStream InputStream to convert
   * @return byte[] Stream
   */
  private static byte[] StreamToBuf(InputStream inStream)
  {
        // At most 40960 bytes are read, and anything beyond that is not read. An empty stream or a
        // read error gives null rather than an empty array.
        byte[] byBuf = new byte[40960];
        byte[] rtnBuf;
        int loc = 0;
        int tmp = 0;

        try
        {
            while (loc < byBuf.length && (tmp = inStream.read(byBuf, loc, byBuf.length - loc)) != -1)
            {
                loc += tmp;
            }
        }
        catch (IOException e)
        {
            loc = 0;
        }

        if (loc == 0)
            return null;

        rtnBuf = new byte[loc];
        for (int i = 0; i < rtnBuf.length; i++)
            rtnBuf[i] = byBuf[i];

        return rtnBuf;
  } /* end of StreamToBuf private method */

  /**
   * Place an array of bytes into a URL.
   * @param myURL the URL to add data to.
   * @param buf[] byte array to place into URL.
   * @return boolean false only if an error occured.
   */
  private static boolean bufToURL(URL myURL, byte[] buf)
  {
    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
        return bufToURL_IE(myURL, buf);
      }
    else
      {
        return bufToURL_other(myURL, buf);
      }
  }

  /**
   * Security manager check done then bytes are placed into a URL.
   * Used when the code is running on Internet Explorer.
   */
  private static boolean bufToURL_IE(URL myURL, byte[] buf)
  {
    try
      {
        PolicyEngine.assertPermission(PermissionID.NETIO);
      }
    catch (SecurityException se)
      {
            /* permission denied */
      }
    catch (Exception e)
      {
      }
    return bufToURL_work(myURL, buf);
  }

  /**
   * Security manager check done then bytes are placed into a URL.
   * Used when the code is running on Netscape.
   */
  private static boolean bufToURL_other(URL myURL, byte[] buf)
  {
    try
      {
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalConnect"};
            enblpriv.invoke(pm, mvstrarg);
          }
      }
    catch (SecurityException se)
      {
        /* no permission */
      }
    catch (Exception e)
      {
      }
    return bufToURL_work(myURL, buf);
  }

  /**
   * Place an array of bytes into a URL.
   * Can be executed from a variety of browsers.
   * @param myURL the URL to add data to.
   * @param buf[] byte array to place into URL.
   * @return boolean false only if an error occured.
   */
  private static boolean bufToURL_work(URL myURL, byte[] buf)
  {
    URLConnection urlconnection = null;

    /* Writes array out into location specified */
    try
      {
        urlconnection = myURL.openConnection();

        if (urlconnection != null)
          {
            // Output only. false comes back when the connection is null or writing throws.
            urlconnection.setDoOutput(true);
            urlconnection.setDoInput(false);
            OutputStream outstream = urlconnection.getOutputStream();
            outstream.write(buf);
            outstream.close();
            return true;
          }
      }
    catch (IOException e)
      {
        return false;
      }
    return false;
  }

  /**
   * Place an array of bytes into a File.
   * @param File to add data to.
   * @param buf[] byte array to place into URL.
   * @return boolean false only if an error occured.
   */
  private static boolean bufToFile(File myFile, byte[] buf)
  {
    int status = 0;

    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
        return bufToFile_IE(myFile, buf);
      }
    else
      {
        return bufToFile_other(myFile, buf);
      }
  }

  /**
   * Security manager check done then bytes are placed into a File.
   * Used when the code is running on Internet Explorer.
   */
  private static boolean bufToFile_IE(File myFile, byte[] buf)
  {
    try
      {
        PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
    catch (SecurityException se)
      {
            /* permission denied */
      }
    catch (Exception e)
      {
      }
    return bufToFile_work(myFile, buf);
  }

  /**
   * Security manager check done then bytes are placed into a File.
   * Used when the code is running on Netscape.
   */
  private static boolean bufToFile_other(File myFile, byte[] buf)
  {
    try
      {
        if (BaseEnvironment.getUseSecurityManager().equals("NS"))
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalFileAccess"};
            enblpriv.invoke(pm, mvstrarg);
          }
      }
    catch (SecurityException se)
      {
        /* no permission */
      }
    catch (Exception e)
      {
      }
    return bufToFile_work(myFile, buf);
  }

  /**
   * Place an array of bytes into a file.
   * Can be executed from a variety of browsers.
   * @param myFile the file to add data to.
   * @param buf[] byte array to place into file.
   * @return boolean false only if an error occured.
   */
  private static boolean bufToFile_work(File myFile, byte[] buf)
  {
    FileOutputStream outFile = null;
    int status = 0;
    try
      {
        outFile = new FileOutputStream(myFile);
        outFile.write(buf);
        outFile.close();
        status = 1;
      }
    catch (IOException e)
      {
        try
            {
              if (outFile != null)
                outFile.close();
        } catch (IOException e2) {}
        status = 0;
      }

    // true only when the whole buffer was written and the stream closed without an IOException.
    if (status == 0)
      return false;
    else
      return true;
  } /* end of bufToFile private method */

  /*-----------------------------------------------------------------*/
  /** Read iLen bytes, most significant first, into a long */
  /*-----------------------------------------------------------------*/
  static long msbf(byte[] abBuf, int bBufPtr, int iLen)
  {
    long l = 0;

    do
      {
        // Big-endian assembly. Bytes {0x01, 0x02} with iLen 2 give 0x0102 = 258. The do/while
        // always consumes at least one byte, so iLen must be from 1 to 8. Beyond 8 the long shift
        // distance wraps, and bytes land over earlier ones.
        l |= ((long) (abBuf[bBufPtr++] & 0xff)) << ((--iLen) * 8);
      }
    while (iLen > 0);

    return l;
  } /* msbf */

  /*-----------------------------------------------------------------*/
  /* Extract a specified number of bits from and array of bytes, */
  /* return as a single byte aligned on bit 0 */
  /*-----------------------------------------------------------------*/
  static byte getBits(byte[] abBuf, int bBufBitPtr, int iBits)
  {
    // Each byte is treated as holding only 7 usable bits, so a bit position maps to byte
    // bBufBitPtr / 7 and offset bBufBitPtr % 7 within the low seven bits. For example, bBufBitPtr
    // 10 gives byte 1 at offset 3. With iBits 6 the mask is 0x7f >>> 3 = 0x0f, which keeps four
    // bits. needBits is then 6 - (7 - 3) = 2, so two more bits come from byte 2.
    int iBufBytePtr = bBufBitPtr / 7;
    int iBufBitOffset = bBufBitPtr % 7;

    /*
     * +-- These bits (left justified at bit iBufBitOffset) (bit 0 in val) forms our return value
     * |
     * | +-- These bits (left justified at bit 0 in nextval) (at bit iBufBitOffset in val)
     * | |
     * | | +-- If we need a partial bits from the next byte, their location
     * | | | (left justified at bit 0 in val)
     * | | |
     * v v v
     * | | | | | | | |
     * abBuf:-------------------------------------------------
     * +-- Mask to extract the desired bits
     * | from segment[iBufBytePtr]
     * |
     * | +-- The bits that we want from the next byte
     * | (right justified to bit 0 in segment[iBufBytePtr+1])
     * | |
     * v v
     * 7f>>>offset 7f>>>(7-(iBits-(7-offset))
     */
    int val = abBuf[iBufBytePtr] & (0x7f >>> iBufBitOffset);
    // Positive means the field runs into the next byte, and that many extra bits are appended
    // below the current ones. Negative means the field ends inside this byte, so the surplus low
    // bits are shifted off. The result is cast to a byte, so iBits above 8 loses its high bits.
    int needBits = iBits - (7 - iBufBitOffset);

    if (needBits > 0)
      {
        int nextVal = abBuf[iBufBytePtr + 1] >>> (7 - needBits);
        val = val << needBits;
        val = val | nextVal;
      }
    else if (needBits < 0)
      {
        val = val >>> (-needBits);
      }

    return (byte) val;
  }




    /**
     * Open a stream to the given name relative to the code base.
     */
    private InputStream readFromURL(String name)
        throws IOException
    {
        InputStream inputStream = null;

        try
        {
            Environment env = Environment.createEnvironment();
            URL url = env.getCodeBase();
            // The code base and name are joined with no separator added, so name must fit the code
            // base's trailing slash. Failures are printed and give null.
            String fullName = url.toString() + name;
            URL fileurl = new URL(fullName);
            inputStream = fileurl.openStream();
        }
        catch(Exception e)
        {
            /* Catch the exception verbosely */
            e.printStackTrace();
	    }

        return(inputStream);
    } /* end of readFromURL() method */


  /**
   * Get the names of the private client certificates.
   *
   * @return String[] of private cert names
   */
  public String[] getPrivateCertNames()
  {
    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
        return getPrivateCertNames_IE();
      }
    else
      {
        return getPrivateCertNames_other();
      }
  }

  /**
   * Asserts network permission when running on Internet Explorer,
   * then gets the private cert names.
   *
   * @return String[] of private cert names
   */
  private String[] getPrivateCertNames_IE()
  {
    String[] privCertNamesArray = null;

    // Unlike the other IE wrappers, the work call sits inside the same try. A failed assertion
    // skips the certificate lookup, and the method returns null.
    try
      {
        PolicyEngine.assertPermission(PermissionID.NETIO);

        privCertNamesArray = getPrivateCertNames_work();
      }
    catch (Exception e)
      {
        /* Non-fatal error, report and go on */
        System.out.println("HODSSLImpl::getPrivateCertNames() could not get MSCAPI private certs, exception->" + e);
      }
    return (privCertNamesArray);
  }

  /**
   * Enables the link access privilege when running on Netscape,
   * then gets the private cert names.
   *
   * @return String[] of private cert names
   */
  private String[] getPrivateCertNames_other()
  {
    String[] privCertNamesArray = null;
    try
    {
        if(BaseEnvironment.getUseSecurityManager().equals("NS"))
        {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalLinkAccess"};
            enblpriv.invoke(pm, mvstrarg);
        }

        // Linux reads certificate names from the PKCS#11 token configured through the crypto
        // settings. Everywhere else the MSCAPI store is used.
        if (BaseEnvironment.isLinux())
        {
            privCertNamesArray = getPrivateCertNames_linuxwork();
        }
        else
        {
           privCertNamesArray = getPrivateCertNames_work();
        }
    }
    catch (Exception e)
    {
        /* Non-fatal error, report and go on */
        System.out.println("HODSSLImpl::getPrivateCertNames() could not get private certs, exception->" + e);
    }
    return (privCertNamesArray);
  }

  /**
  * The work is done here.  Reads the private cert names from the MSCAPI store.
  * Can be called from multiple browsers.
  *
  * @return String[] of private cert names
  */
  private String[] getPrivateCertNames_work()
  {
    SSLToken token = null;
    SSLCert[] certs = null;
    String[] privCertNamesArray = null;

    Environment env = Environment.createEnvironment();
    String useKeyUsage = env.getCertKeyUsage();

    try
    {
      token = new HODSSLMSCAPIToken("");
      if (token != null)
        {
          ((SSLMSCAPIToken)token).open();

          certs = token.getKeyRing(4);

          if (certs != null)
          {
              if(useKeyUsage == null)
              {
                  privCertNamesArray = new String[certs.length];
                  for(int i=0; i < certs.length; i++)
                  {
                      privCertNamesArray[i] = HODSSLCertImpl.getFullName(certs[i]);
                  }
              }
              else
              {
                  privCertNamesArray = certNamesWithKeyUsage(certs, useKeyUsage);
              }

          } /* certs != null */

        } /* token != null */
    }
    catch (Exception e)
    {
      /* Non-fatal error, report and go on */
      System.out.println("HODSSLImpl::getPrivateCertNames() could not get MSCAPI private certs, exception->" + e);
    }
    return privCertNamesArray;
  }

  private String[] certNamesWithKeyUsage(SSLCert[] certs, String useKeyUsage)
  {
      Vector certsList = new Vector();
      String[] privCertNamesArray = null;
      StringTokenizer tokens = null;
      String option = null;
      String badOption = null;
      Object[] cert = null;
      String keyUsage = null;
      keyUsage = useKeyUsage;

      for (int i = 0; i < certs.length; i++)
      {
          XKeyUsage usage = null;
          Extension[] exts = null;
          int keyUseFlag = 0;

          exts = certs[i].extensions();

          for (int j = 0; j < exts.length; j++)
          {
              if (exts[j].oid().equals("2.5.29.15"))
              {
                  /* This is the key usage extension oid */
                  usage = (XKeyUsage) (Object) exts[j];
                  keyUseFlag = usage.keyUsage();

                  int checkValue = 0;
                  // The filter is a comma-separated list of usage names, matched
                  // case-insensitively after trimming. A certificate is kept if any one listed
                  // usage bit is set, so the list works as an OR.
                  tokens = new StringTokenizer(keyUsage, ",");
                  option = null;

                  while (tokens.hasMoreTokens())
                  {
                      option = tokens.nextToken().trim();
                      if (option.equalsIgnoreCase("digitalSignature"))
                      {
                          checkValue = keyUseFlag & 0x80;
                      }
                      else if (option.equalsIgnoreCase("nonRepudiation"))
                      {
                          checkValue = keyUseFlag & 0x40;
                      }
                      else if (option.equalsIgnoreCase("keyEncipherment"))
                      {
                          checkValue = keyUseFlag & 0x20;
                      }
                      else if (option.equalsIgnoreCase("dataEncipherment"))
                      {
                          checkValue = keyUseFlag & 0x10;
                      }
                      else if (option.equalsIgnoreCase("keyAgreement"))
                      {
                          checkValue = keyUseFlag & 0x08;
                      }
                      else if (option.equalsIgnoreCase("keyCertSign"))
                      {
                          checkValue = keyUseFlag & 0x04;
                      }
                      else if (option.equalsIgnoreCase("cRLSign"))
                      {
                          checkValue = keyUseFlag & 0x02;
                      }
                      else if (option.equalsIgnoreCase("encipherOnly"))
                      {
                          checkValue = keyUseFlag & 0x01;
                      }
                      else if (option.equalsIgnoreCase("decipherOnly"))
                      {
                          checkValue = keyUseFlag & 0x8000;
                      }
                      else
                      {
                          /* Report each unknown option once in a row */
                          if (null == badOption || !badOption.equals(option))
                          {
                              badOption = option;
                              System.out.println("'" + option + "' does not match any of the key usage types.");
                          }
                      }

                      // Breaking on the first hit adds each certificate at most once. checkValue
                      // can only be nonzero here just before that break, so an unknown token never
                      // inherits an earlier match.
                      if (checkValue > 0)
                      {
                          certsList.addElement(certs[i]);
                          break;
                      }

                  }
              }
          }
      }

      cert = new Object[certsList.size()];
      certsList.copyInto(cert);

      if (certs != null)
      {
          privCertNamesArray = new String[cert.length];

          // An empty array, never null, is returned when no certificate matches the filter.
          if (cert.length == 0)
              System.out.println("No certificate matches any of the key usages defined.");

          for (int i = 0; i < cert.length; i++)
          {
              privCertNamesArray[i] = HODSSLCertImpl.getFullName((SSLCert) cert[i]);
          }

      } /* certs != null */

      return (privCertNamesArray);

  }

  /**
  * The read work is done here for linux.  Reads the private cert names from the PKCS11 token.
  *
  * @return String[] of private cert names
  */
  private String[] getPrivateCertNames_linuxwork()
  {
    SSLPKCS11Token token = null;
    SSLCert[] certs = null;
    String[] privCertNamesArray = null;

    Environment env = Environment.createEnvironment();
    String useKeyUsage = env.getCertKeyUsage();

    String cryptoLoc;
    // Uses the crypto fields directly rather than the session values, so only values passed
    // through setConfiguredCrypto* are seen. The token location is "module:label", or just the
    // module when the label is empty.
    if (cryptoLabel == null || cryptoLabel.equals(""))
    {
        cryptoLoc = cryptoModule;
    }
    else
    {
        cryptoLoc = cryptoModule + ":" + cryptoLabel;
    }

    try
    {

      token = new HODSSLPKCS11Token(cryptoLoc);
      if (token != null)
        {
          token.open(cryptoPwd);

          certs = ((SSLToken) token).getKeyRing(4);
          if (certs != null)
          {
              if(useKeyUsage == null)
              {
                  privCertNamesArray = new String[certs.length];
                  for(int i=0; i < certs.length; i++)
                  {
                      privCertNamesArray[i] = HODSSLCertImpl.getFullName(certs[i]);
                  }
              }
              else
              {
                  privCertNamesArray = certNamesWithKeyUsage(certs, useKeyUsage);
              }

          } /* certs != null */

        } /* token != null */
    }
    catch (Exception e)
    {
      /* Non-fatal error, report and go on */
      System.out.println("HODSSLImpl::getPrivateCertNames_linuxwork() could not get private certs, exception->" + e);
    }
    return privCertNamesArray;
  }

  /**
   * Get the private certificate from the token interface, creating the
   * token interface first if needed.
   *
   * @return HODSSLCertIntf
   * @exception ECLErr
   */
  protected HODSSLCertIntf getPrivateCertificate()
    throws ECLErr
  {
    if (hodSSLTokenIntf == null)
      hodSSLTokenIntf = getHODSSLTokenIntf();

     if(hodSSLTokenIntf != null)
       return hodSSLTokenIntf.getPrivateCertificate();
     else
       return null;
  }

    /**
     * Get named certificate from the Microsoft CAPI Cert store.
     * @param name name of the certificate
     * @return a HODSSLCertIntf object
     */
    public HODSSLCertIntf getNamedCertificate(String name)
      throws ECLErr
    {
      if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
        return getNamedCertificate_IE(name);
      }
      else
      {
        return getNamedCertificate_other(name);
      }
    }

  /**
   * Asserts network permission when running on Internet Explorer,
   * then gets the named certificate.
   *
   * @return HODSSLCertIntf
   */
  private HODSSLCertIntf getNamedCertificate_IE(String name)
    throws ECLErr
  {
      HODSSLCertIntf hodSSLCert = null;

      // Any exception, including the permission assertion failing, is rethrown as ECL0036.
      try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO);

      hodSSLCert = getNamedCertificate_work(name);
    }
    catch (Exception e)
    {
      /* Not able to get permission */
      throw new ECLErr (getClass().getName() + ":getNamedCertificate():1", "ECL0036", e.toString(), "-1");
    }
    return hodSSLCert;
  }

  /**
   * Enables the link access privilege when running on Netscape,
   * then gets the named certificate.
   *
   * @return HODSSLCertIntf
   */
  private HODSSLCertIntf getNamedCertificate_other(String name)
    throws ECLErr
  {
      HODSSLCertIntf hodSSLCert = null;

    try
    {
        if(BaseEnvironment.getUseSecurityManager().equals("NS"))
        {
            Class pm = Class.forName("netscape.security.PrivilegeManager");
            Class[] mvstrcls = {"".getClass()};
            Method enblpriv = pm.getMethod("enablePrivilege", mvstrcls);
            Object[] mvstrarg = {"UniversalLinkAccess"};
            enblpriv.invoke(pm, mvstrarg);
        }
        hodSSLCert = getNamedCertificate_work(name);
    }
    catch (Exception e)
    {
        throw new ECLErr(getClass().getName() + ":getNamedCertificate():1", "ECL0036", e.toString(), "-1");
    }
    return hodSSLCert;
  }

    /**
     * Get named certificate from the Microsoft CAPI Cert store.
     * @param name name of the certificate
     * @return a HODSSLCertIntf object
     */
    private HODSSLCertIntf getNamedCertificate_work(String name)
        throws ECLErr
    {
      HODSSLCertImpl hodSSLCert = null;
        HODSSLMSCAPIToken msToken = null;
        SSLCert[] certs = null;

        try
        {
            msToken = new HODSSLMSCAPIToken("");
            msToken.open();
        }
        catch(Exception e)
        {
            throw new ECLErr (getClass().getName() + ":getNamedCertificate():1", "ECL0036", e.toString(), "-1");
        }

        try
        {
          if (msToken != null)
            {
              // The first certificate whose name matches wins. No match gives ECL0045, and an
              // empty or null store gives ECL0044.
              certs  = ((SSLToken) msToken).getPrivateCertificates(null, 0, 0, 1, false);

              if (certs != null && certs.length > 0)
              {
                  int i=0;
                  for (i=0; i < certs.length; i++)
                  {
                    HODSSLCertImpl candidate = new HODSSLCertImpl(certs[i]);
                    if (candidate != null && candidate.matches(name))
                    {
                      hodSSLCert = candidate;
                      break;
                    }
                  }
                  if (i == certs.length)
                    {
                      throw new ECLErr(getClass().getName() + ":getNamedCertificate():2", "ECL0045", name);
                    }
                } /* certs != null */
              else
                {
                    throw new ECLErr(getClass().getName() + ":getNamedCertificate():2", "ECL0044");
                }
            } /* token != null */
        }
        catch (ECLErr eclex)
        {
            throw eclex;
        }
        catch (Exception e)
        {
          /* Non-fatal error, report and go on */
          System.out.println("HODSSLImpl::getNamedCertificate() failed, exception->" + e);
        }
        return (hodSSLCert);
    }

    /**
     * Allows the sslSession class to request a check of the session Prompted flag
     * for the given host.
     *
     * @return boolean
     */
    public boolean isSessionPrompted(String url)
    {
        return (HODSSLContext.isSessionPrompted(url));
    }

    /**
     * Allows the sslSession class to request a verification of a given password
     * from the cache of already authorized passwords
     *
     * @return boolean
     */
    public boolean isPasswordCached(String pswd)
    {
      return (HODSSLTokenImpl.isPasswordCached(pswd));
    }

    /**
     * Returns the Last used certificate (if existing)
     *
     * @return HODSSLCertIntf
     */
    public HODSSLCertIntf getLastCertificateSent()
    {
        SSLCert sslCert = null;
        try
        {
          // Calling this creates the context with type 1 if none exists yet. A creation error is
          // ignored, and the result is null.
          getHODSSLContext();
        }
        catch(ECLErr err)
        {
        }

        if(sslContext != null)
        {
            sslCert = (sslContext.getLastCertificateSent());
            if(sslCert != null)
            {
                HODSSLCertIntf hodSSLCert = new HODSSLCertImpl(sslCert);
                return(hodSSLCert);
            }
        }
        return(null);
    }


   /**
     * Create an instance of a SSLContext if necessary.
     * This is used internally by this HODSSLIntf
     *
     * @return SSLContext
     */
    private HODSSLContext getHODSSLContext()
      throws ECLErr
    {
      return getHODSSLContext((short) 1);
    }

    /**
     * Create an instance of a SSLContext if necessary.
     * This is used internally by this HODSSLIntf
     *
     * @param protocol - The context type
     *
     * @return SSLContext
     */
    private HODSSLContext getHODSSLContext(short protocol)
      throws ECLErr
    {
        if(sslContext == null)
        {
            try
              {
                        // Debug and trace values are copied into the context only at creation, so
                        // setDebug must be called before the first socket or context request to
                        // have any effect.
                        sslContext = new HODSSLContext(this, protocol);
                        ((SSLContext) sslContext).debug = sslContextDebug;
                        ((SSLContext) sslContext).trace = traceLevel;

                        if (getSecurityProtocol().equals("SESSION_PROTOCOL_TLS"))
                          {
                            if (sslContextDebug)
                              {
                                System.out.println("protocol is TLS");
                              }
                            ((SSLContext) sslContext).SSLv31 = true;  /* use TLS */
                            String strFipsMode = (Environment.createEnvironment()).getFipsMode();
                            // FIPS cipher restriction is the default. A missing FipsMode parameter
                            // counts as on, and only the value "off" in any case disables it. The
                            // restriction applies only when the protocol is TLS.
                            if (strFipsMode == null || !strFipsMode.equalsIgnoreCase("off"))
                            {
                              /* Should add FIPS ciphers */
                              if (sslContextDebug)
                              {
                                System.out.println("FIPS mode on");
                              }

                              String enabledCiphers = "";
                              // The enabled cipher list is passed as one space-separated string,
                              // with a trailing space after the last name.
                              for(int j=0; j < fipsCiphers.length; j++)
                              {
                                enabledCiphers = enabledCiphers + fipsCiphers[j] + " ";
                              }
                              sslContext.setEnabledCipherSuites(enabledCiphers);
                            }
                          }
                        else
                          {
                            if (sslContextDebug)
                              {
                                System.out.println("protocol is SSLv3.0");
                              }
                            ((SSLContext) sslContext).SSLv31 = false;  /* use SSLv3.0 */
                          }

                        if (sslContextDebug)
                          {
                             System.out.println ("******enabled ciphers:***** ");
                             String[] cipherSuites = sslContext.getEnabledCipherSuites();
                             for( int i=0; i<cipherSuites.length ; i++)
                               System.out.println( i+"):   "+cipherSuites[i]);
                          }
                        String strSSLHandshakeTimeoutSecs = (Environment.createEnvironment()).getParameter("SSLHandshakeTimeoutSecs");
                        if (strSSLHandshakeTimeoutSecs != null && !strSSLHandshakeTimeoutSecs.equals(""))
                          {
                              // The parameter must be a decimal integer. Anything else throws
                              // NumberFormatException, which is reported below as ECL0036.
                              int timeout_secs = Integer.valueOf(strSSLHandshakeTimeoutSecs).intValue();
                              sslContext.setTimeout(2, timeout_secs);
                              if (sslContextDebug)
                                System.out.println("set connection timeout: " + timeout_secs);
                          }
              }
            catch(ECLErr eclex2)
              {
                throw eclex2;
              }
            catch(Exception ucex)
              {
                throw new ECLErr(getClass().getName() + ":createSocket():1", "ECL0036", ucex.toString(), "-1");
              }
        }
        return (sslContext);
    }

} /* end of HODSSLImpl class */
