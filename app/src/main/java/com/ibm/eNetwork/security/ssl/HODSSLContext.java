package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.hats.util.Ras;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLContext;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLSession;
import com.ibm.hod5sslight.SSLToken;
import com.ibm.sslight.SSLightKeyRing;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class derives from the SSLContext class, provides specific
 * access to control the functions that we need to revise for HOD.
 */
class HODSSLContext extends SSLContext
{

  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";


  private static final String CLASSNAME = HODSSLContext.class.getName();

  /**
  * Connections complete synchronously
  */
  public static final short SYNC = 0;

  /**
  * Connections complete asynchronously
  */
  public static final short ASYNC = 1;

  static final long[] ClassHeader = {-3819410108756852691L,
                    7608620649218062L,
                    504428477099346432L,
                    288238111387942920L,
                    864705422274854938L,
                    5630599384017228L,
                    7665538200540832110L,
                    7435253269412802151L,
                    4251679536773158401L
                         };


    protected HODSSLImpl impl = null;

    protected SSLCert lastCertSent = null;

    /*
     * A vector of session labels, which is used to manage if a prompt, for a certificate,
     * for this session has been done before.
     */
    private static Vector promptCache = new Vector();

    // Full names of the certificates added to this context.
    private Vector clientTrust = new Vector(100);


    /**
    * Constructor adds the well known certs and the customized Certs Java
    * class and then invoke's other constructor method.
    */
    protected HODSSLContext(HODSSLIntf impl) throws ECLErr, Exception{
      this( impl, ASYNC);
    }

    /**
    * Constructor adds the well known certs and the customized Certs Java
    * class.
    */
    protected HODSSLContext(HODSSLIntf intf, short async) throws ECLErr, Exception {
      impl = (HODSSLImpl)intf;

      // create a PKCS12Token
      SSLPKCS12Token pkcs12Token = new SSLPKCS12Token();
      SSLCert[] certs = null;

      try {
        Class cls = null;
        // Add well known CA certificates
        try {
          // When the option is set, the normal lookup is skipped by jumping straight to the catch.
          // There the same option also blocks the fallback, so cls stays null and no well-known
          // CAs are loaded.
          if ( impl.getignoreWellKnownTrustedCAsOption() == true) {
              // Disregard the exception handler
              throw new ClassNotFoundException();
          }
          cls = Class.forName("WellKnownTrustedCAs");
        } catch (Throwable t) {
            if (impl.getignoreWellKnownTrustedCAsOption() == false) {
                // If the default class path does not have WellKnownTrustedCAs, the applet's cached
                // class loader is tried instead.
                cls = CachedClassLoader.newForName(((BaseEnvironment)Environment.createEnvironment()).getApplet(),
                                               "WellKnownTrustedCAs");
            }
        }
        if (cls != null) {
          // The class must implement SSLightKeyRing. Its data string is 7-bit packed and is
          // decoded by getBytes before being opened as a PKCS#12 token.
          SSLightKeyRing skr = (SSLightKeyRing)cls.newInstance();
          String s = skr.getKeyRingData();
          byte[] b = getBytes(s);
          pkcs12Token.open( b, ""); 
          importToken(pkcs12Token);
          addCerts(pkcs12Token);
        }
      }catch(Exception e) {
        // A failure to load the well-known CAs is only logged. Construction continues, so
        // customized CAs can still be added.
        System.out.println("HODSSLContext() error on key ring WellKnownTrustedCAs: " + e);
      }

      // Add any additional Customized CA certificates
      String useCustomizedCAsClass = Environment.createEnvironment().getUseCustomizedCAsClassOption();

      // Use the CustomizedCAs class when configured, otherwise look for CustomizedCAs.p12
      if (useCustomizedCAsClass != null && useCustomizedCAsClass.equalsIgnoreCase("Yes")) {
        getCustomizedCAsClass(pkcs12Token, async);
      }
      else {
         // A fresh token is used so that the CustomizedCAs.p12 contents are not opened over the
         // well-known CA token.
         pkcs12Token = new SSLPKCS12Token();
      
         String password = "hod";
         byte[] key = null;
         java.net.URL fileURL = null;

         try {
           Object parent = ((BaseEnvironment)Environment.createEnvironment()).getApplet();
           if(parent != null) {
             fileURL = new java.net.URL(((BaseEnvironment)Environment.createEnvironment()).getApplet().getCodeBase(), "CustomizedCAs.p12");
             InputStream inStream = null;
             // The buffer is sized from the reported content length. readFully then fails if the
             // stream ends early, and that falls through to the CustomizedCAs class fallback
             // below.
             key = new byte[fileURL.openConnection().getContentLength()];
             inStream = fileURL.openConnection().getInputStream();
             DataInputStream dataStream = new DataInputStream( inStream );
             int start = 0;
             dataStream.readFully( key );
             pkcs12Token.open( key, password );
             importToken( pkcs12Token );
             addCerts(pkcs12Token);
           }
           else {
             // Without an applet, the file is read relative to the working directory.
             java.io.File keyFile = new java.io.File("CustomizedCAs.p12");
             java.io.FileInputStream keyStream = null;
             key = new byte[(int)keyFile.length()];
             keyStream = new java.io.FileInputStream(keyFile);
             // A single read() may return fewer bytes than the file length. Any bytes not filled
             // are left as zero.
             keyStream.read(key);
             pkcs12Token.open( key, password );
             importToken( pkcs12Token );
             addCerts(pkcs12Token);
           }
           // The browser keyring and async mode are set here only on success. On failure,
           // getCustomizedCAsClass sets them instead, so both paths end in the same state.
           if ( impl.getSSL() && impl.getBrowserKeyringAdded()) { 
              addBrowserKeyring();
           }

           // Indicate whether the connections will use async I/O
           if (async == ASYNC) {
             asyncConnections = true;
           } else {
             asyncConnections = false;
           }
       }catch(Exception e) {
          // If we don't find any P12 file check for the CustomizedCAs class
          getCustomizedCAsClass(pkcs12Token, async);
        }
    }
  }

    /**
     * This loads CA certificates from a CustomizedCAs class, then optionally adds the browser
     * keyring and records the async I/O mode. Failing to find or load the class is traced and
     * never thrown, so the context is still usable.
     */
    private void getCustomizedCAsClass(SSLPKCS12Token pkcs12Token, short async) {
      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, "getCustomizedCAsClass" );
      }

  // Load the CustomizedCAs class via the class loader used to load the SSL classes.
  Class cls = null;
  try {

  ClassLoader cl = this.getClass().getClassLoader();

  // default classloader is ssl's classloader, but StudioFunctions may supply a different one
  ClassLoader ill = cl;
  // StudioFunctions is looked up reflectively. When it is absent, ClassNotFoundException is
  // silently ignored and ill stays as this class's loader.
  try {
    Class sfunc = Class.forName("com.ibm.hats.studio.StudioFunctions");
    Class interfaceList = Class.forName("java.lang.ClassLoader");
    Method sfunc_m = sfunc.getMethod("getSSLClassLoader", new Class[] {impl.getClass(), interfaceList });
    // The method is static, so the target object is null. It receives the impl and the default
    // loader and returns the loader to search.
    ill = (ClassLoader) sfunc_m.invoke(null, new Object[] {impl, cl});
  } catch (ClassNotFoundException cnfe) {
  } catch (NoSuchMethodException me) {
    System.out.println(me);
    me.printStackTrace();
  } catch (SecurityException se){
    System.out.println(se);
    se.printStackTrace();
  }

  try {
    if (Ras.anyTracing) {
      Ras.trace(1048576L, CLASSNAME,"getCustomizedCAsClass",
                "Looking for CustomizedCAs.class on "+ill );
    }
    // The lookup is on the chosen loader with initialization. Any failure, including linkage
    // errors, falls back to the applet's cached class loader.
    cls = Class.forName("CustomizedCAs", true, ill);
  } catch (Throwable t) {
   // fall back to the cached class loader
     cls = CachedClassLoader.newForName(
                ((BaseEnvironment)Environment.createEnvironment()).getApplet(),
                "CustomizedCAs" );

  }


      // cls may still be null if the cached loader also found nothing. In that case no
      // certificates are added, but the rest of the setup still runs.
      if (cls != null) {
        SSLightKeyRing skr = (SSLightKeyRing)cls.newInstance();
        String s = skr.getKeyRingData();
        byte[] b = getBytes(s);
        pkcs12Token.open( b, "");
          importToken(pkcs12Token);
          addCerts(pkcs12Token);
        }
      }catch(Throwable t) {
        // No customized certficate class
        if (Ras.anyTracing) {
          Ras.traceException( CLASSNAME,"getCustomizedCAsClass" , t );
        }
      }
      if ( impl.getSSL() && impl.getBrowserKeyringAdded()) {
        addBrowserKeyring();
      }

      // Indicate whether the connections will use async I/O
      if (async == ASYNC) {
        asyncConnections = true;
      } else {
        asyncConnections = false;
      }
      if (Ras.anyTracing) {
        Ras.traceExit( CLASSNAME,"getCustomizedCAsClass",
                         cls != null );
      }
    }

    /**
     * Every connection is accepted.
     */
    protected boolean handleConnection(Object correlator, SSLSession session, byte[] sessionID) {

      return true;
    }

    /**
     * This is called for a peer certificate that is not trusted. It marks the server untrusted on
     * the correlator, stores the certificate for later display, and returns false to reject the
     * handshake.
     */
    protected boolean handlePeerCertificate(Object correlator, SSLCert cert) {
      HODSSLImpl eclObj = (HODSSLImpl)correlator;
      eclObj.setServerNotTrusted(true);
      HODSSLCertImpl certImpl = new HODSSLCertImpl(cert);
      eclObj.setServerCertificate(certImpl);
      return false;
    }


    /**
     * The server is marked trusted and its certificate is recorded, so a previously rejected peer
     * can be accepted.
     */
    protected synchronized boolean confirmPeerCertificate(Object correlator, SSLCert cert) {
      HODSSLImpl eclObj = (HODSSLImpl)correlator;
      eclObj.setServerNotTrusted(false);
      HODSSLCertImpl certImpl = new HODSSLCertImpl(cert);
      eclObj.setServerCertificate(certImpl);
      return true;
    }

  /**
  * Decodes a string into a byte array.
  *
  * @param  s  the string to be decoded
  */
  static final byte[] getBytes(String s) {
    // Each character holds 7 bits, so n characters yield (n*7)/8 whole bytes; trailing bits that
    // do not fill a byte are dropped. Example: a 16-character string gives 14 bytes and 112 bits,
    // with none left over.
    byte[] b = new byte[(s.length() * 7) / 8];
    for (int i = 0; i < b.length; i++) {
      // Byte i begins at bit i*8 of the packed bit stream. For i=1 that is bit 8, which falls in
      // character 1 at bit offset 1.
      b[i] = getBits(s, (i * 8), 8);
    }
    return b;
  }

  /**
  * Extracts bits from a string holding 7 bits per character.
  *
  * @param  s            string to be decoded
  * @param  indx         the index of the first bit to retrieve
  * @param  bitsRequired the number of bits to retrieve
  */
  static final byte getBits(String s, int indx, int bitsRequired) {
    // Character index and bit offset within that character's 7-bit group. Example: indx=8 gives
    // i=1 and j=1.
    int i = indx / 7;
    byte c = (byte) s.charAt(i);
    int j = indx % 7; 
    // This keeps only the low (7-j) bits of the character, which are the ones not yet consumed.
    // For j=1 the mask is 0x3F.
    c = (byte) (c & (0x7F >>> j) );
    // j becomes the number of bits still needed after this character is used up. A positive j
    // takes that many top bits from the next character. A negative j means this character has more
    // bits than needed and the extra low bits are shifted away. For bitsRequired=8 and an offset
    // of 1, j = 8 - 6 = 2.
    j = bitsRequired - (7 - j);

    if (j > 0) { 
      // The remaining bits are shifted up and OR'd with the top j of the 7 bits of the next
      // character. The next character must exist; getBytes only asks for bits within length*7, so
      // it always does.
      return (byte) (((byte) (c << j)) | ((byte) s.charAt(i+1) >>> (7 - j)));
    } else if (j < 0) { 
      // The (byte) cast and >>> promote to int. c has already been masked to 7 bits and is
      // non-negative, so no sign bits come in.
      return (byte) ( c >>> -j);
    } else
      return c;
  }

  /**
   * This returns the private certificate, if any, to present to
   * the server.
   *
   * @param correlator this contains the handle to the current handler state.
   * @param issuers a list of the trusted issuers of the certificates.
   * @param issuersOff the offset to the issuer in the list.
   * @param issuersLen the length of the issuer in the list.
   *
   * @return a certificate to present to the server.
   * 
   */
  protected synchronized SSLCert getPrivateCertificate(Object correlator, byte[] issuers, int issuersOff, int issuersLen, int format, boolean isTypeSPKI) {
    // The correlator must be the HODSSLImpl for the connection; any other type fails the cast.
    HODSSLImpl eclObj = (HODSSLImpl)correlator;
    int count = 0;

    // No certificate configured
    if ( eclObj.getConfiguredCertificateProvided() == false)  {
      // The server asked for a client certificate but none is configured, so the handshake is
      // stopped with an error.
      ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():1", "ECL0043", eclObj.getConfiguredHost() );
      throw new HODSSLRuntimeException( eclErr );
    }
    // Is promptHowOften set to EACH_CONNECT ?
    if (eclObj.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT")) {
      if ( eclObj.getConfiguredCertificatePrompted()) {
        lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
        return lastCertSent;
      }
      else {
        ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():1", "ECL0032", eclObj.getConfiguredHost() );
        throw new HODSSLRuntimeException( eclErr );
      }
    }
    // Is promptHowOften set to FIRST_CONNECT ?
    else if (eclObj.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT")) {
      String label = eclObj.getConfiguredLabel();
      // promptCache is static and shared by every context. Once a label is in it, later
      // connections of that session skip the prompt checks.
      if ((count = promptCache.indexOf(label)) != -1) {
        lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
        return lastCertSent; // no prompt
      }

      String pswd = eclObj.getConfiguredCertificatePassword();
      // if source is url and the password does exist, no prompt is needed
      if (eclObj.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL") && pswd != null && !pswd.equals("")) {
        lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
        // The label is cached only after findCertificate returns. If the lookup throws, the
        // session will be prompted again.
        promptCache.addElement(label);
        return lastCertSent; 
      }
		// if source is csp and prompted is true, use the certificate
      else if (eclObj.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
        if ( eclObj.getConfiguredCertificatePrompted()) {
          lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
          promptCache.addElement(label);
          return lastCertSent;
        }
        else {
			    ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():1", "ECL0032", eclObj.getConfiguredHost() );
			    throw new HODSSLRuntimeException( eclErr );
        }
      } else {
        ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():2", "ECL0032", eclObj.getConfiguredHost() );
        throw new HODSSLRuntimeException( eclErr );
      }      
	}
    // Is promptHowOften set to FIRST_CERTIFICATE ?
    else if (eclObj.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE")) {
      String label = eclObj.getConfiguredLabel();
      // is the password already cached for the certificate URL?
      if ( eclObj.isPasswordCached(eclObj.getConfiguredCertificateURL())) {
		  lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
          return lastCertSent;
	  }

      String pswd = eclObj.getConfiguredCertificatePassword();
      // if source is url and the password does exist, no prompt is needed
      if (eclObj.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL") && pswd != null && !pswd.equals("")) {
        lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
        promptCache.addElement(label);
        return lastCertSent; 
      }
		// if source is csp and prompted is true, use the certificate
      else if (eclObj.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
        if ( eclObj.getConfiguredCertificatePrompted()) {
          lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
          promptCache.addElement(label);
          return lastCertSent;
        }
        else {
			    ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():1", "ECL0032", eclObj.getConfiguredHost() );
			    throw new HODSSLRuntimeException( eclErr );
        }
      } else {
        ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():2", "ECL0032", eclObj.getConfiguredHost() );
        throw new HODSSLRuntimeException( eclErr );
      }      
	}
    // Is promptHowOften set to ONLY_ONCE ?
    else if (eclObj.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
		// if source is not csp, use the certificate
		if (!eclObj.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
			lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
			return lastCertSent;
		} else { // if source is csp and certHash is set, use the certificate
			String certHash = eclObj.getConfiguredCertificateHash();
			if (certHash != null && !certHash.equals("")) {
				lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
				return lastCertSent;
			} 
			else { // otherwise throw so we can request cert info from the user.
				// The hash is set before the throw. On the next handshake the hash is non-empty,
				// so the certificate is looked up without throwing again. If the token component
				// is null, nothing is thrown and null is returned.
				HODSSLTokenImpl hodSSLTokenComponent = (HODSSLTokenImpl) eclObj.getHODSSLTokenIntf();

				if (hodSSLTokenComponent != null) {
					// mark as prompted so subsequent handshakes won't prompt again
					hodSSLTokenComponent.setCertificateHash("SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED");
					ECLErr eclErr = new ECLErr( getClass().getName() + ":getPrivateCertificate():1", "ECL0032", eclObj.getConfiguredHost() );
				 	throw new HODSSLRuntimeException( eclErr );
				}
			}
		}
    }
	// Is promptHowOften set to DO_NOT_PROMPT?
	else if (eclObj.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT")) {
		lastCertSent = findCertificate(eclObj, issuers, issuersOff, issuersLen, format);
      return lastCertSent; 
    }
	// In all other cases we return null.
    return null;
  }
 
	/**
	 * Sets the session to be 'prompted'.
	 */
	static void setSessionPrompted(String sess, boolean prompted) {
		// Passing false does nothing; nothing ever removes an entry from the cache.
		if (prompted) promptCache.addElement(sess);
	}

  /**
   * Finds a certificate from the list of certificate authorities.
   * Ultimately, depending on connection type, queries the token
   * for the correct certificate.
  *
  * @param eclObj the object referencing the PKCS#12 file.
  * @param issuers a list of the trusted issuers of the certificates.
  * @param issuersOff the offset to the issuer in the list.
  * @param issuersLen the length of the issuer in the list.
  *
  * @return the actual certificate to use for this session.
  */
  private SSLCert findCertificate(HODSSLImpl eclObj, byte[] issuers, int issuersOff, int issuersLen, int format) throws HODSSLRuntimeException {
    // The security manager decides which browser privilege request, if any, is made before the
    // token is accessed.
    if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
      return findCertificate_IE( eclObj, issuers, issuersOff, issuersLen, format);
    } else {
      return findCertificate_other( eclObj, issuers, issuersOff, issuersLen, format);
    }
  }
  private SSLCert findCertificate_IE(HODSSLImpl eclObj, byte[] issuers, int issuersOff, int issuersLen, int format) throws HODSSLRuntimeException {
    // Request network permission from the Microsoft security manager
    try {
       // If the permission cannot be obtained, this is only logged. The lookup still goes ahead
       // and may then fail inside the token.
       com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
    }
    catch (Exception e) {
       System.out.println("HODSSLContext::findCertificate() could not get privilege");
    }

    return findCertificate_tail(  eclObj,  issuers,  issuersOff,  issuersLen,  format);
  }


  private SSLCert findCertificate_other(HODSSLImpl eclObj, byte[] issuers, int issuersOff, int issuersLen, int format) throws HODSSLRuntimeException {
    try {
       if( BaseEnvironment.getUseSecurityManager().equals("NS")){
          // Reflection is used so that the Netscape class is needed only when the NS manager is
          // active.
          Class clazzer = Class.forName("netscape.security.PrivilegeManager");
          Class[] cls_parms = new Class[1]; 
          cls_parms[0] = (new String()).getClass();
          Method pm = clazzer.getMethod("enablePrivilege", cls_parms);
          Object[] args = new Object[1];
          args[0] = new String("UniversalLinkAccess"); 
          pm.invoke(clazzer, args);
       }
    } catch (Exception e) {
      System.out.println("HODSSLContext::findCertificate() could not get privilege");
    }

    return findCertificate_tail(  eclObj,  issuers,  issuersOff,  issuersLen,  format);
  }



  private SSLCert findCertificate_tail(HODSSLImpl eclObj, byte[] issuers, int issuersOff, int issuersLen, int format) throws HODSSLRuntimeException {
    String certificateSource = eclObj.getConfiguredCertificateSource();
    HODSSLTokenImpl tokenImpl = (HODSSLTokenImpl) eclObj.getHODSSLTokenIntf();
    SSLToken sslTk = null;

    try {
      // The token is taken from the correlator's token component, which must be present; a null
      // component fails here.
      sslTk = tokenImpl.getToken();
    } catch( ECLErr eclErr ) {
      throw new HODSSLRuntimeException( eclErr );
    }

    if ( certificateSource.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) { 
      String certificateName = eclObj.getConfiguredCertificateName();

      if (certificateName != null && !certificateName.equals("")) { // if a certificate name is set, see if we can locate it from the list of certificates returned from the csp
        SSLCert[] sslCerts = null;
        int certIndx = 0;
        // No issuer filter is applied here, so the named certificate is searched for among all
        // private certificates.
        sslCerts = sslTk.getPrivateCertificates(null, 0, 0, format, false);

        if (sslCerts != null && sslCerts.length > 0) {
          for ( certIndx = 0; certIndx < sslCerts.length; certIndx++) {
            HODSSLCertImpl certImpl = new HODSSLCertImpl(sslCerts[certIndx]);
            if (certImpl != null && certImpl.matches(certificateName)) { 
              lastCertSent = sslCerts[certIndx];
              // Add token to the ssl context
              importToken( sslTk );
              return lastCertSent;
            }
          }
          ECLErr eclErr = new ECLErr( getClass().getName() + ":findCertificate():2", "ECL0045", certificateName);
          throw new HODSSLRuntimeException( eclErr );
        } else {
          ECLErr eclErr = new ECLErr( getClass().getName() + ":findCertificate():3", "ECL0044");
          throw new HODSSLRuntimeException( eclErr );
        }
      } else { // iterate through all certificates returned from csp and return the first valid
        SSLCert[] sslCerts = null;
        sslCerts = sslTk.getPrivateCertificates(issuers, issuersOff, issuersLen, format, false);
        if (sslCerts != null && sslCerts.length > 0) {
          for ( int i = 0; i < sslCerts.length; i++) {
            // The first certificate that passes valid(false) wins, and the order comes from the
            // token. If none is valid, the result is the same ECL0044 error as an empty list.
            if (sslCerts[i].valid(false)) {
              // Add token to the ssl context
              importToken( sslTk );
              return sslCerts[i];
            }
          }
          ECLErr eclErr = new ECLErr( getClass().getName() + ":findCertificate():3", "ECL0044");
          throw new HODSSLRuntimeException( eclErr );
        } else {
          ECLErr eclErr = new ECLErr( getClass().getName() + ":findCertificate():3", "ECL0044");
          throw new HODSSLRuntimeException( eclErr );
        }
      }
    } else if ( certificateSource.equals("SESSION_SSL_CERTIFICATE_IN_URL")) { // get the certificate from the configured URL
      HODSSLCertImpl certImpl = null;
      try {
        certImpl = (HODSSLCertImpl) eclObj.getPrivateCertificate();
      } catch( ECLErr eclErr ) {
        throw new HODSSLRuntimeException( eclErr );
      }
      // A null certificate from the URL source is reported as ECL0033, with the configured URL
      // included.
      if (certImpl != null) {
        // Add token to the ssl context
        importToken( sslTk );
        return certImpl.getSSLCert();
      } else {
        ECLErr eclErr = new ECLErr( getClass().getName() + ":findCertificate():5", "ECL0033", eclObj.getConfiguredCertificateURL());
        throw new HODSSLRuntimeException( eclErr );
      }
    } else {
      ECLErr eclErr = new ECLErr( getClass().getName() + ":findCertificate():6", "ECL0048", certificateSource);
      throw new HODSSLRuntimeException( eclErr );
    }
  }

    SSLCert getLastCertificateSent() {
      return lastCertSent;
    }

    String[] getClientTrust() {
      // This returns null, not an empty array, when no trusted certificates have been added.
      String[] res = null;
      int ctSize = clientTrust.size();
      if (ctSize > 0) {
        res = new String[ctSize];
        clientTrust.copyInto(res);
      }
      return res;
    }


	/*
	 * Gets the session is prompted state for a specific session.
	 */
	static boolean isSessionPrompted(String sess) {
		return promptCache.indexOf(sess) != -1;
	}
  
  private void addBrowserKeyring() {
      if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
         addBrowserKeyring_IE();
      } else {
         addBrowserKeyring_other();
      }

  }

 /*
  * retrieve the MS CAPI token and add it to the current context.
  */
  private void addBrowserKeyring_IE()
  {
    // Request network permission from the Microsoft security manager
    try {
       com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
    }
    catch (Exception e) {
       System.out.println("HODSSLContext::addBrowserKeyring_IE() could not get privilege");
    }

   addBrowserKeyring_tail();
  } 
  private void addBrowserKeyring_other()
  {
    try {
       if( BaseEnvironment.getUseSecurityManager().equals("NS")){
          Class clazzer = Class.forName("netscape.security.PrivilegeManager");
          Class[] cls_parms = new Class[1]; 
          cls_parms[0] = (new String()).getClass();
          Method pm = clazzer.getMethod("enablePrivilege", cls_parms);
          Object[] args = new Object[1];
          args[0] = new String("UniversalLinkAccess"); 
          pm.invoke(clazzer, args);
       }
    } catch (Exception e) {
      System.out.println("HODSSLContext::addBrowserKeyring_other() could not get privilege");
    }

   addBrowserKeyring_tail();
  } 



  private void addBrowserKeyring_tail()
  {
    try {
       // The CAPI token is opened, and its certificates are re-encoded into a new SSLToken that
       // this context imports.
       HODSSLMSCAPIToken msToken = new HODSSLMSCAPIToken("");

       SSLToken addToken = new SSLToken();

       SSLCert[] caCerts = null;
       SSLCert[] peerCerts = null;
       SSLCert tmpCert = null;
       byte[] encoded = null;

       msToken.open();

       // Keyring 1 holds CA certificates and keyring 2 holds peer certificates. The same flag
       // values are used when they are added to addToken.
       caCerts = msToken.getKeyRing(1);
       if (caCerts != null) {
          for (int i=0; i<caCerts.length; i++) {
             encoded = caCerts[i].encode();
             tmpCert = new SSLCert(encoded, null);
             tmpCert = addToken.add(tmpCert, null);
             addToken.setFlags(tmpCert, 1);
          }
       }

       peerCerts = msToken.getKeyRing(2);
       if (peerCerts != null) {
          for (int i=0; i<peerCerts.length; i++) {
             encoded = peerCerts[i].encode();
             tmpCert = new SSLCert(encoded, null);
             tmpCert = addToken.add(tmpCert, null);
             addToken.setFlags(tmpCert, 2);
          }
       }


       importToken(addToken);
       addCerts(addToken);
    } catch( SSLRuntimeException sre ) {
      System.out.println("HODSSLContext() could not load MSCAPI Token, SSLRuntimeException->" + sre + ", message-> " + sre.getMessage() );
    } catch( Exception e ) {
      System.out.println("HODSSLContext() could not load MSCAPI Token, exception->" + e );
    } catch( NoClassDefFoundError  ncdfe ) {
      System.out.println("HODSSLContext() No Class Definition found error->" + ncdfe );
    }
  }

    /**
     * Full names from both keyrings are appended to clientTrust for getClientTrust. Duplicates are
     * not filtered, so loading the same certificate twice lists it twice.
     */
    private void addCerts(SSLToken token) {
      SSLCert[] certs = null;
      certs  = token.getKeyRing(1);
      if (certs != null) {
        for(int i=0; i < certs.length; i++)
          clientTrust.addElement(new HODSSLCertImpl(certs[i]).getFullName());
      }
      certs = token.getKeyRing(2);
      if (certs != null) {
        for(int i=0; i < certs.length; i++)
          clientTrust.addElement(new HODSSLCertImpl(certs[i]).getFullName());
      }
    }

}
