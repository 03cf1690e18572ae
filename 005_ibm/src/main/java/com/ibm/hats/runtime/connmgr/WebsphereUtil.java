package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.websphere.runtime.ServerName;

import java.net.ServerSocket;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides functions which are specific to WebSphere.
 * 
 */
public class WebsphereUtil {
  private static String serverAuth = null;
  private static boolean securityEnabled = false;
  private static boolean securityInitialized = false;
  private static final String INDENT_STRING = "  ";

  /**
   * Sees if WebSphere security is enabled.
   * 
   */
  public static boolean isSecurityEnabled() {
    // The result is cached after the first call. The flag is set before the lookup, so a failed
    // lookup is never retried.
    if (!securityInitialized) {
      // first time through, so need to set
      securityInitialized = true;
      try {
        // Security counts as enabled only when this class can be loaded. Any Throwable during
        // loading leaves it false.
        Class.forName("com.ibm.hats.runtime.connmgr.ServerSideAuthenticator");
        securityEnabled = true;
      } catch (NoClassDefFoundError ncdfErr) { // not on server
        // do nothing - securityEnabled remains false
      } catch (Throwable th) { // not on server
        // do nothing - securityEnabled remains false
      }
    }

    return securityEnabled;
  }

  /**
   * Checks that a user id and password were supplied when security is enabled.
   * 
   * @throws AuthException
   *             if the client must send a username and password.
   */
  public static void authenticate(AuthInfo authInfo) throws AuthException {
    // When security is disabled this returns without checking anything, even for a null authInfo.
    if (isSecurityEnabled()) {
      byte[] obfuscatedPw = null;
      String pw = null;

      if (authInfo == null) {
        throw new AuthException(RteMsgs.genMsg("NEED_WAS_UID_PW"));
      } else {
        String uid = authInfo.getUserId();
        obfuscatedPw = authInfo.getObfuscatedPw();

        // since authInfo contains an obfuscated password,
        // need to unobfuscate it to get the plain text password
        pw = Util.unobfuscateByteArr(obfuscatedPw);
        // Only the presence of a user id and password is checked here.
        if ((uid == null) || (pw == null)) {
          throw new AuthException(RteMsgs.genMsg("NEED_WAS_UID_PW"));
        }
      }
    }
  }


  /**
   * Obtains the name of the WebSphere JVM.
   * 
   * @return java.lang.String JVM name or null if not on WebSphere.
   * 
   */
  public static String getWASName() {
    String JVMName = null;

    // Get the name of the node, JVM. This is needed for connection info.
    JVMName = ServerName.getFullName();

    return JVMName;
  }

  /*
   * Get the suffix to be used for the user/conn pool persistent datastore for this JVM.
   */
  public static String getJvmSuffix() {
    String jvmSuffix = null;
    String portNumStr = null;

    // Make sure this JVM has a unique suffix so that its user/conn pool
    // persistent properties file is distinct from that of other JVMs.
    // The approach is to get the WebSphere name for this JVM and replace '\' with ':'.

    // First allow for the suffix being set via a system property.
    jvmSuffix = System.getProperty("hostpublisher.jvm.suffix");
    // A set system property, even an empty one, overrides everything below.
    if (jvmSuffix != null) {
      return jvmSuffix;
    }

    // Get the name of the node, JVM. This is needed for connection info.
    jvmSuffix = getWASName();
    // Without a WebSphere name the suffix is built from a free port, e.g. "HostPubServer_50123".
    // Port 0 lets the OS pick one.
    if (jvmSuffix == null) {
      jvmSuffix = "HostPubServer";

      // append a port number
      if (portNumStr == null) {
        // get our own port
        try {
          ServerSocket serverSock = new ServerSocket(0);
          int myPort = serverSock.getLocalPort();
          portNumStr = new Integer(myPort).toString();
        } catch (Exception e) {
          // If no port can be obtained, the suffix ends in "HostPubServer_".
          portNumStr = "";
        }
      }
      return jvmSuffix + "_" + portNumStr;
    } else {
      // The trimming below runs before backslashes are replaced with ':', e.g. "cell\node\server"
      // ends as "cell:node:server".
      if (Util.isZosPlatform()) {
        // On z/OS with hats.os.name set, everything from the last '{' is dropped, e.g. "a\b\c{x}"
        // becomes "a\b\c".
        if (System.getProperty("hats.os.name") != null) {
          int indexPos = -1;
          int indexPosRBrace = -1;
          if ((indexPos = jvmSuffix.lastIndexOf('{')) != -1) {
            jvmSuffix = jvmSuffix.substring(0, indexPos);
          }
        }
      }
      // see if it starts with null and remove it
      if (jvmSuffix.startsWith("null")) {
        // Removes five characters: the "null" prefix and the character after it.
        jvmSuffix = jvmSuffix.substring(5);
      }
      // replace all occurrences of '\' which are allowed in the WAS name with ':'
      return jvmSuffix.replace('\\', ':');
    }
  }

    /**
     * Returns the DER encoded bytes associated with the certificate used by the browser to establish a secured connection 
     * with a secured URL of the servlet using HATS. 
     * Returns null on failure.
     * @param req - The HttpServletRequest object associated with the HTTP connection with the browser
     * @return byte[] a DER encoded byte array of the browser certificate.

     */
    static public byte[] getBrowserCertificate(HttpServletRequest req) {
        byte certDERBytes[] = null;
        X509Certificate certChain[] = null;

        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getBrowserCertificate", req);
        }

        if (req == null) {
            return null;
        }
        try{
            // The attribute holds the client certificate chain when the browser presented one.
            // Null means none is available.
            certChain = (X509Certificate[]) req
                    .getAttribute("javax.net.ssl.peer_certificates");

            if (certChain != null) {
                certDERBytes = certChain[0].getEncoded(); // The first Cert in
                                                          // the chain is the
                                                          // browser certificate
            } else {
                if (Ras.anyTracing) {
                    Ras.trace(CLASSNAME, "getBrowserCertificate",
                                "No browser certificate available");
                }
            }
        }
        catch (NullPointerException e) {
            // Every failure is logged and null is returned, so callers cannot tell a failure from
            // a missing certificate.
            Ras.logMessage(4L,CLASSNAME, "getBrowserCertificate", 1, RuntimeUtil.getMsgs(),
                            "UNEXPECTED_EXCEPTION", Util.getStackTrace(e));
        } 
        catch (CertificateEncodingException e) {
            Ras.logMessage(4L, CLASSNAME, "getBrowserCertificate", 2, RuntimeUtil.getMsgs(),
                            "UNEXPECTED_EXCEPTION", Util.getStackTrace(e));
        }
        catch(Throwable t) {
            Ras.logMessage(4L, CLASSNAME, "getBrowserCertificate", 3, RuntimeUtil.getMsgs(),
                    "UNEXPECTED_EXCEPTION", Util.getStackTrace(t));
        }
        
        if (Ras.anyTracing) {
            // certDERBytes is non-null only when certChain was present, so certChain[0] is read
            // only in that case.
            Ras.traceExit(CLASSNAME, "getBrowserCertificate",
                    (certDERBytes == null) ? "null" : certChain[0].getType() + ", "
                    + certChain[0].getIssuerDN().getName() + ", "
                    + certChain[0].getSerialNumber());
        }

        return certDERBytes;
    }
    
  /*
   * The class name.
   */
  private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.WebsphereUtil";
  
}
