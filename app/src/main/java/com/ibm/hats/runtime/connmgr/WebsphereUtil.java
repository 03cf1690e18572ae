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
 * Utility class to provide Websphere-specific connection pooling-related methods such as authentication.
 */
public class WebsphereUtil {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.WebsphereUtil";
    private static String serverAuth = null;
    private static boolean securityEnabled = false;
    private static boolean securityInitialized = false;

    private static final String INDENT_STRING = "  ";

    /**
     * Determine whether security is enabled. Security is assumed to be enabled if
     * <code>ServerSideAuthenticator</code> is available, otherwise security is
     * not enabled.
     * 
     * @return <code>true</code> is security is enabled.
     */
    public static boolean isSecurityEnabled() {
        // The flag is set before the probe, so the probe runs at most once per class load. A
        // failed load is never retried and leaves security disabled.
        if (!securityInitialized) {
            securityInitialized = true;
            try {
                // Loads and initializes the class. Any Throwable from that, including errors in
                // its static setup, counts as security disabled.
                Class.forName("com.ibm.hats.runtime.connmgr.ServerSideAuthenticator");
                securityEnabled = true;
            } catch (NoClassDefFoundError ncdfErr) {
                // security stays disabled
            } catch (Throwable th) {
                // security stays disabled
            }
        }
        return securityEnabled;
    }

    /**
     * If security is enabled, require a user id and password in the supplied credentials.
     * 
     * @param authInfo
     * @throws AuthException
     */
    public static void authenticate(AuthInfo authInfo) throws AuthException {
        // When security is disabled, any authInfo, including null, is accepted.
        if (isSecurityEnabled()) {
            if (authInfo == null) {
                throw new AuthException(RteMsgs.genMsg("NEED_WAS_UID_PW"));

            }
            String userId = authInfo.getUserId();
            byte[] obfuscatedPw = authInfo.getObfuscatedPw();
            String password = Util.unobfuscateByteArr(obfuscatedPw);

            // Presence check only: any non-null user id together with a non-null decoded password
            // passes this method.
            if ((userId == null) || (password == null)) {
                // invalid credentials were provided, prompt for proper credentials.
                throw new AuthException(RteMsgs.genMsg("NEED_WAS_UID_PW"));
            }
        }
    }

    /**
     * Retrieve the name of the application server in which we are currently running, if applicable
     * 
     * @return the name of the application server, or <code>null</code> if not running in Websphere
     */
    public static String getWASName() {
        if (isWASEnv()) {
            // Called only after isWASEnv has found the WebSphere management classes.
            return ServerName.getFullName();
        } else {
            return null;
        }
    }

    /**
     * Determine the JVM Suffix (identifier) for this Websphere process. If the server name has
     * "null" prepended to it, remove the "null".
     * 
     * @return identifier for the current Websphere process. If not running in Websphere, a free
     *         port number is used to distinguish the process.
     */
    public static String getJvmSuffix() {
        String portNumString = null;

        // see if a uniquifying suffix or prefix is provided
        // which should result in a unique directory
        String configuredJvmSuffix = System.getProperty("hostpublisher.jvm.suffix");
        if (configuredJvmSuffix != null)
            return configuredJvmSuffix;

        // Get the Websphere name for this process, if applicable
        String appServerName = getWASName();

        // if appServerName is null, we are not running in Websphere
        // so we must decipher our own unique suffix
        if (appServerName == null) {
            appServerName = "HostPubServer";

            // portNumString is always null at this point, so a free port is always probed.
            if (portNumString == null)
            {
                // figure out a port number to use to distinguish this process, by
                // gettting a free port...
                try {
                    // Port 0 asks the OS for any free port. For example, port 51234 yields
                    // "HostPubServer_51234". On failure the result is "HostPubServer_" with an
                    // empty suffix.
                    ServerSocket serverSocket = new ServerSocket(0);
                    int portNum = serverSocket.getLocalPort();
                    portNumString = (new Integer(portNum)).toString();
                } catch (Exception ex) {
                    // ignore
                    portNumString = "";
                }
            }
            return (appServerName + "_" + portNumString);
        }
        // otherwise we are running in Websphere, so appServerName is non-null

        // On z/OS with the "hats.os.name" system property set, keep only the part
        // of the server name before the last '{'.
        if (Util.isZosPlatform()) {
            int idx = -1;
            int idx2 = -1;
            if (System.getProperty("hats.os.name") != null) {
                // Example: "srv{abc}" becomes "srv". A name without '{' is kept whole.
                idx = appServerName.lastIndexOf('{');
                if (idx != -1)
                    appServerName = appServerName.substring(0, idx);
            }
        }

        // remove "null" if it is prepended
        if (appServerName.startsWith("null")) {
            appServerName = appServerName.substring(5);
        }

        // replace any path separator characters with '|' to avoid
        // unintended branching in the directory structure...
        return appServerName.replace('\\', '|');
    }

    /**
     * Obtain the encoded browser certificate from the request, if any.
     * 
     * @param request
     * @return the encoded certificate, or <code>null</code> if none is available
     */
    public static byte[] getBrowserCertificate(HttpServletRequest request) {
        final String METHOD = "getBrowserCertificate";

        byte[] certificate = null;
        X509Certificate[] certificateChain = null;

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD, request);

        // A null request returns without a trace exit.
        if (request == null)
            return null;

        try {
            // Obtain the certificate chain from the request
            certificateChain = (X509Certificate[]) request
                    .getAttribute("javax.net.ssl.peer_certificates");
            if (certificateChain != null) {
                // Only the first entry of the chain is encoded. An empty array throws and is
                // logged by the final catch, and null is returned.
                certificate = certificateChain[0].getEncoded();
            } else {
                if (Ras.anyTracing)
                    Ras.trace(CLASSNAME, METHOD, "No browser certificate available");
            }

        } catch (NullPointerException ex) {
            // The fourth argument (1 to 3) tells the three failure kinds apart. All of them are
            // logged, not thrown, and null is returned.
            Ras.logMessage(4L, CLASSNAME, METHOD, 1,
                    RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
        } catch (CertificateEncodingException ex) {
            Ras.logMessage(4L, CLASSNAME, METHOD, 2,
                    RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
        } catch (Throwable th) {
            Ras.logMessage(4L, CLASSNAME, METHOD, 3,
                    RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(th));
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, METHOD, certificate == null ? ((Object) "null") : ((Object) (certificateChain[0]
                    .getType() + ", " + certificateChain[0].getIssuerDN().getName() + ", " + certificateChain[0]
                    .getSerialNumber())));

        return certificate;
    }

    /**
     * Check for the Websphere environment.
     * 
     * @return <code>true</code> if we are Websphere, <code>false</code> if we are not
     */
    public static boolean isWASEnv() {
        // Have we been here before?
        if (bEnvDetected) {
            // The result is cached for the life of the class. The check is not synchronized, so
            // parallel first calls may each run the probe and reach the same answer.
            return bWASEnv;
        }

        // Attempt to load the RuntimeCollaborator interface. If we
        // are running in a Websphere Application Server environment,
        // we should succeed, else we must be running in a different
        // environment.
        try {
            // Only ClassNotFoundException is caught. Any other error propagates and leaves
            // bEnvDetected false, so the next call probes again.
            Class.forName("com.ibm.websphere.management.RuntimeCollaborator");
            bWASEnv = true;
        } catch (ClassNotFoundException ce) {
            bWASEnv = false;
        }
        bEnvDetected = true;
        return bWASEnv;
    }

    /**
     * Record whether we are Websphere or not.
     */
    private static boolean bEnvDetected = false;
    /**
     * Read only once bEnvDetected is true, so its default of false is never returned before a
     * probe.
     */
    private static boolean bWASEnv;

}
