/*
 * Collects static helpers for TLS on terminal connections: it resolves keystore paths and
 * passwords, loads KeyStore instances, picks an SSLContext protocol from a session's FIPS and TLS
 * settings, and reaches into the emulator's SSL objects by reflection. The static initialiser runs
 * first. It loads the optional rse security class and three HOD SSL implementation classes; any
 * that cannot be found stay null, and every reflective path checks for that before use. The
 * location getters and the rse password getter compute their value once and cache it in static
 * fields. CA certificates fetched through a shared requestor are copied into an in-memory JKS
 * store, which is either returned or written to the host connect CA store file under the shared CA
 * password.
 */
package com.ibm.etools.host.connect.certificates;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.etools.terminal.beans.Terminal;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Util that supports use of SSL/TLS in TN Connections using properties.  
 * 
 */
@SuppressWarnings("restriction")
public class CertificatesUtil {

    /** default provider name */
    private static String DEFAULT_PROVIDER_NAME       = "SunMSCAPI"; //$NON-NLS-1$
    
    /** default keytstore type */
    private static String DEFAULT_KEYSTORE_TYPE       = "Windows-ROOT"; //$NON-NLS-1$
    
    /** requestor helper instance for CA certificates */
    private static CACertificatesRequestor caCertsRequestor = new CACertificatesRequestor();
    
    /** rse keystore location */
    private static String rseKeyStoreLocation         = null;
    
    /** rse keystore password */
    private static String rseKeyStorePassword         = null;

    /** host connect ca certs keystore location */
    private static String hostConnectCACertsKeyStoreLocation            = null;
    
    /** host connect ca certs keystore password */
    private static String hostConnectCACertsKeyStorePassword            = "cacertskeystorepassword"; //$NON-NLS-1$
    
    /** host connect client certs keystore location */
    private static String hostConnectClientCertsKeyStoreLocation        = null;
    
    /** host connect client certs keystore password */
    private static String hostConnectClientCertsKeyStorePassword        = "clientcertskeystorepassword"; //$NON-NLS-1$
    
    /** rse universalsecurity plugin class reference, loaded reflectively */
    private static Class<?> universalSecurityPluginCLass = null;

    /** class reference */
    private static Class<?> hodSSLImplClass       = null;

    /** class reference */
    private static Class<?> hodJSSEImplClass      = null;

    /** class reference */
    private static Class<?> hodSSLiteImplClass    = null;

    static {
        // Errors from the bundle lookup are only printed, so the HOD class lookup below still runs
        // and class initialisation does not fail.
        try {
            loadRSEDstoreSecurityObjects();
        } catch(Exception e) {
            e.printStackTrace();
        }
        initializeHODClassesNames();
    }

    /**
     * load rse security class reflectively, so that can be compiled without rse dstore dependency.
     */
    public static void loadRSEDstoreSecurityObjects() throws Exception {
        // When the rse security bundle is not installed, the class field stays null and the rse
        // getters use their fallbacks; a bundle that exists but lacks the class throws
        // ClassNotFoundException to the caller.
        Bundle rseDstoreSecurityBundle = Platform.getBundle("org.eclipse.rse.dstore.security"); //$NON-NLS-1$
        if(rseDstoreSecurityBundle != null) {
            universalSecurityPluginCLass = rseDstoreSecurityBundle.loadClass("org.eclipse.rse.internal.dstore.security.UniversalSecurityPlugin"); //$NON-NLS-1$
        }
    }
    
    /**
     * initialize various random hod class names
     */
    private static void initializeHODClassesNames() {
        // Each class is looked up in its own try, so one missing implementation leaves only its
        // own field null; getSSLSocket and getSSLContext(Terminal) check each field before calling
        // isInstance.
        try {
            hodSSLImplClass       = Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl"); //$NON-NLS-1$
        } catch(ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            hodJSSEImplClass      = Class.forName("com.ibm.eNetwork.security.ssl.HODJSSEImpl"); //$NON-NLS-1$
        } catch(ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            hodSSLiteImplClass    = Class.forName("com.ibm.eNetwork.security.ssl.HODSSLiteImpl"); //$NON-NLS-1$
        } catch(ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * load default keystore
     * @return Requested Keystore
     */
    public static KeyStore loadDefaultKeyStore() throws Exception {
        // Uses the default type and provider constants with no stream and no password, so the
        // provider initialises the store by itself.
        KeyStore keyStore = loadKeyStore(DEFAULT_KEYSTORE_TYPE, DEFAULT_PROVIDER_NAME);
        return keyStore;
    }

    /**
     * load keystore of requested store type
     * @param storeType Type of keystore to load
     * @return Requested Keystore
     */
    public static KeyStore loadKeyStore(String storeType) throws Exception {
        // Goes through the three-argument overload, which supplies DEFAULT_PROVIDER_NAME, so the
        // type must be one that this provider offers.
        KeyStore keyStore = loadKeyStore(storeType, null, null);
        return keyStore;
    }
    
    /**
     * load keystore of requested store type
     * @param storeType Type of keystore to load
     * @param providerName Name of provider 
     * @return Requested Keystore
     */
    public static KeyStore loadKeyStore(String storeType, String providerName) throws Exception {
        // A null stream and password ask the provider to initialise the store without reading any
        // bytes; for file-based types that gives an empty store.
        KeyStore keyStore = loadKeyStore(storeType, null, null, providerName);
        return keyStore;
    }

    /**
     * load keystore of requested store type, from input stream with password
     * @param storeType Type of keystore to load
     * @param fis InputStream of the keystore
     * @param password Password of the keystore
     * @return Requested Keystore
     */
    public static KeyStore loadKeyStore(String storeType, InputStream fis, char[] password) throws Exception {
        KeyStore keyStore = loadKeyStore(storeType, fis, password, DEFAULT_PROVIDER_NAME);
        return keyStore;
    }
    
    /**
     * load keystore of requested store type, from input stream with password for the provider
     * @param storeType Type of keystore to load
     * @param fis InputStream of the keystore
     * @param password Password of the keystore
     * @param providerName Keystore provider name
     * @return Requested Keystore
     */
    public static KeyStore loadKeyStore(String storeType, InputStream fis, char[] password, String providerName) throws Exception {
        // Throws KeyStoreException if the type is unknown to the provider, and
        // NoSuchProviderException if no provider with that name is installed.
        KeyStore keyStore = KeyStore.getInstance(storeType, providerName);
        keyStore.load(fis, password);
        return keyStore;
    }

    /**
     * get the rse security keystore location on the disk
     * @return Absolute location of the keystore file
     */
    public static String getRSEKeyStoreLocation() {
        // The result is cached in the static field, and a fallback name is always stored, so the
        // plugin and bundle lookups run only on the first call.
        if(rseKeyStoreLocation == null) {
            String keystoreLocation = null;
            if(universalSecurityPluginCLass != null) {
                try {
                    // A fresh plugin instance is created on each lookup; it needs an accessible
                    // no-argument constructor, otherwise the exception is swallowed and the bundle
                    // state path is used.
                    Object universalSecurityPlugin = universalSecurityPluginCLass.newInstance();
                    // getDeclaredMethod only finds a method declared by that class itself, not an
                    // inherited one.
                    Method getKeyStoreLocation = universalSecurityPluginCLass.getDeclaredMethod("getKeyStoreLocation"); //$NON-NLS-1$
                    if(getKeyStoreLocation != null) {
                        keystoreLocation = (String)getKeyStoreLocation.invoke(universalSecurityPlugin);
                    }
                } catch(IllegalAccessException | InstantiationException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException e) {
                        // fall back to the host connect state location below
                } 
            }
            // Reached when the plugin class is absent, or when the reflective call fails or
            // returns null.
            if(keystoreLocation == null) {
                Bundle bundle = Platform.getBundle("com.ibm.etools.host.connect"); //$NON-NLS-1$
                if(bundle != null) {
                    // Resolves to dstorekeystore.dat inside the workspace state folder of the host
                    // connect bundle.
                    keystoreLocation = Platform.getStateLocation(bundle).append("dstorekeystore.dat").toOSString(); //$NON-NLS-1$
                }
            }
            // The fallback is a bare file name, which Java file APIs resolve against the process
            // working directory.
            rseKeyStoreLocation = keystoreLocation == null ? "unknownrsekeystore.jks" : keystoreLocation;
        }
        return rseKeyStoreLocation;
    }
    
    /**
     * get the rse security keystore password
     * @return Password of the keystore
     */
    public static String getRSEKeyStorePassword() {
        // Starts from a built-in default and lets the plugin override it; if the plugin call
        // returns null, the field stays null and the next call repeats the lookup.
        if(rseKeyStorePassword == null) {
            String keystorePassword = "dstore"; //$NON-NLS-1$
            if(universalSecurityPluginCLass != null) {
                try {
                    Object universalSecurityPlugin = universalSecurityPluginCLass.newInstance();
                    Method getKeyStorePassword = universalSecurityPluginCLass.getDeclaredMethod("getKeyStorePassword"); //$NON-NLS-1$
                    if(getKeyStorePassword != null) {
                        keystorePassword = (String)getKeyStorePassword.invoke(universalSecurityPlugin);
                    }
                } catch(IllegalAccessException | InstantiationException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException e) {
                        // keep the default password
                } 
            }
            rseKeyStorePassword = keystorePassword;
        }
        return rseKeyStorePassword;
    }
    
    /**
     * get host connect ca certificate store
     * @return absolute location of host connect ca certificate store on disk
     */
    public static String getHostConnectCACertsKeyStoreLocation() {
        // Cached like the rse location: the CA store file sits in the host connect bundle state
        // folder, or is a bare file name when the bundle is missing.
        if(hostConnectCACertsKeyStoreLocation == null) {
            String keystoreLocation = null;
            Bundle bundle = Platform.getBundle("com.ibm.etools.host.connect"); //$NON-NLS-1$
            if(bundle != null) {
                keystoreLocation = Platform.getStateLocation(bundle).append("cacertskeystore.jks").toOSString(); //$NON-NLS-1$
            }
            hostConnectCACertsKeyStoreLocation = keystoreLocation == null ?  "unknowncakeystore.jks" : keystoreLocation; //$NON-NLS-1$
        }
        return hostConnectCACertsKeyStoreLocation;
    }

    /**
     * get host connect ca certificate store password
     * @return host connect ca certificate store password
     */
    public static String getHostConnectCACertsKeyStorePassword() {
        // Constant shared with getCustomCAsKeyStore and getAndStoreCACertificates, which protect
        // the CA store with it, so anyone opening that file must use this value.
        return hostConnectCACertsKeyStorePassword;
    }

    /**
     * get host connect client certificate store
     * @return absolute location of host connect client certificate store on disk
     */
    public static String getHostConnectClientCertsKeyStoreLocation() {
        // Same caching and fallback as the CA location, but for a .p12 client store file.
        if(hostConnectClientCertsKeyStoreLocation == null) {
            String keystoreLocation = null;
            Bundle bundle = Platform.getBundle("com.ibm.etools.host.connect"); //$NON-NLS-1$
            if(bundle != null) {
                keystoreLocation = Platform.getStateLocation(bundle).append("clientcertskeystore.p12").toOSString(); //$NON-NLS-1$
            }
            hostConnectClientCertsKeyStoreLocation = keystoreLocation == null ?  "unknownclientkeystore.p12" : keystoreLocation;
        }
        return hostConnectClientCertsKeyStoreLocation;
    }

    /**
     * get host connect client certificate store password
     * @return host connect client certificate store password
     */
    public static String getHostConnectClientCertsKeyStorePassword() {
        return hostConnectClientCertsKeyStorePassword;
    }

    /**
     * checks if java version is ok for tlsv1.1, v1.2
     * @return true is supported, otherwise false
     */
    public static boolean isJREVersionOkForTLSv11v12() {
        // Compares only the major Java version: 11 gives false, while 17 or 21 gives true.
        // getSSLContext uses the result to allow the TLSv1.1 and TLSv1.2 protocol names.
        if(HODJVMProperties.getMajorVersion() >= 17) {
            return true;
        } else {

            return false;
        }
    }
    
    public static void initSSLContext(HODSSLSessionIntf sessionSrc, boolean useClientCertsFromPrefs, boolean useCATruststoreProvider, String trustStoreProviderName, String trustStoreTypeName) {
    }
    
    /**
     * returns ssl context for given HODSSLSessionIntf
     * @param sessionSrc session for which ssl context is required
     * @return ssl context for given HOD Session
     */
    public static SSLContext getSSLContext(HODSSLSessionIntf sessionSrc) throws NoSuchAlgorithmException,NoSuchProviderException {
        // Only chooses the protocol name and provider; the returned context is a new instance that
        // this method does not initialise, so a caller must call init before use.
        SSLContext sslContext     = null;
                
        String vendor = System.getProperty("java.vendor");
        // FIPS mode is entered when the socket factory provider security property names the FIPS
        // factory, or when either of the two FIPS system properties is exactly true.
        String ProviderClass = Security.getProperty("ssl.SocketFactory.provider");
        System.out.println(" ProviderClass: " +ProviderClass);
        if (("com.ibm.fips.jsse.JSSESocketFactory").equals(ProviderClass) || (System.getProperty("com.ibm.jsse2.JSSEFIPS") != null && "true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS"))) || (System.getProperty("com.ibm.jsse2.usefipsprovider") != null && "true".equals(System.getProperty("com.ibm.jsse2.usefipsprovider"))))
       { 
              System.out.println("setting TLS and FIPS");
              // With the usefipsprovider property true, the protocol follows the session's TLS
              // version: TLSv1.2 maps to SSL_TLSv2 and TLSv1.1 to TLSv1.1, each only when the Java
              // version check passes; TLSv1 and everything else map to TLS.
              if(System.getProperty("com.ibm.jsse2.usefipsprovider") != null && "true".equals(System.getProperty("com.ibm.jsse2.usefipsprovider"))) {
                  System.out.println("HODJSSEImpl initContext : FIPS properties 1: \"com.ibm.jsse2.JSSEFIPS\" = " + System.getProperty("com.ibm.jsse2.JSSEFIPS") + " Session : (" + sessionSrc.getSession().getSessionLabel() +")");
                  System.out.println("HODJSSEImpl initContext : FIPS properties 1: \"com.ibm.jsse2.usefipsprovider\" = " + System.getProperty("com.ibm.jsse2.usefipsprovider") + " Session : (" +  sessionSrc.getSession().getSessionLabel() +")");
               if (("TLSv1.2").equals(sessionSrc.getTLSProtocolVersion()) && isJREVersionOkForTLSv11v12()) {
                     sslContext = SSLContext.getInstance("SSL_TLSv2"); 
                 } else if (("TLSv1").equals(sessionSrc.getTLSProtocolVersion())) {
                     sslContext = SSLContext.getInstance("TLS");
                 } 
                 else if (("TLSv1.1").equals(sessionSrc.getTLSProtocolVersion()) && isJREVersionOkForTLSv11v12()) {
                     sslContext = SSLContext.getInstance("TLSv1.1");
                 }
                 else {
                     sslContext = SSLContext.getInstance("TLS");
                 }
             }
             else {
                 // Reached when usefipsprovider is not true. JSSEFIPS true keeps the default
                 // provider; otherwise TLS is requested from the named FIPS provider, which throws
                 // NoSuchProviderException when that provider is not installed.
                 if(System.getProperty("com.ibm.jsse2.JSSEFIPS") != null && "true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS"))) {
                     System.out.println("HODJSSEImpl initContext : FIPS properties 2: \"com.ibm.jsse2.JSSEFIPS\" = " + System.getProperty("com.ibm.jsse2.JSSEFIPS") + " Session : (" + sessionSrc.getSession().getSessionLabel() +")");
                     System.out.println("HODJSSEImpl initContext : FIPS properties 2: \"com.ibm.jsse2.usefipsprovider\" = " + System.getProperty("com.ibm.jsse2.usefipsprovider") + " Session : (" +  sessionSrc.getSession().getSessionLabel() +")");
                     sslContext = SSLContext.getInstance("TLS"); 
                 }
                 else {
                     sslContext = SSLContext.getInstance("TLS", "IBMJSSEFIPS");
                 }
             }

		}   
        
        else{
               System.out.println("non-fips mode..");
   
              // Outside FIPS mode, an SSL security protocol is still served with TLS, and any
              // protocol other than the SSL and TLS values also gets TLS in the final else.
              if ("SESSION_PROTOCOL_SSL".equals(sessionSrc.getSecurityProtocol())) {
                 sslContext = SSLContext.getInstance("TLS");   
                 System.out.println("Parameter not set for SSLv3, defaulting to TLS");
              }
              else if ("SESSION_PROTOCOL_TLS".equals(sessionSrc.getSecurityProtocol())) {
                 // Only logs the downgrade. The actual choice is made by the version checks below,
                 // where a TLSv1.2 or TLSv1.1 request on a Java below 17 falls through to plain
                 // TLS.
                 if (("TLSv1.2").equals(sessionSrc.getTLSProtocolVersion()) || ("TLSv1.1").equals(sessionSrc.getTLSProtocolVersion())) {
                     if (!isJREVersionOkForTLSv11v12()) {
                        System.out.println("HODJSSEImpl initContext : configured TLSv1.1 or TLSv1.2 protocols but shifting down to TLSv1.0 due Java version less than 7" + sessionSrc.getSession().getSessionLabel() + ":" + sessionSrc.getSession().GetName()); 
                     }
                 }
                 // Example: TLSv1.2 on Java 17 gives SSL_TLSv2 when java.vendor starts with the
                 // checked vendor prefix, and TLSv1.2 for any other or missing vendor; on Java 11
                 // it ends in the last else with TLS.
                 if (("TLSv1.2").equals(sessionSrc.getTLSProtocolVersion()) && (HODJVMProperties.getMajorVersion() >= 17)) {
                     if (vendor != null && vendor.startsWith("IBM")) {  
                          sslContext = SSLContext.getInstance("SSL_TLSv2");  
                        } 
                        else {
                          sslContext = SSLContext.getInstance("TLSv1.2");  
                        }
                 }
                 else if (("TLSv1").equals(sessionSrc.getTLSProtocolVersion())) {    
                     // TLSv1 uses SSL_TLS for the matching vendor and TLS elsewhere; a null vendor
                     // takes the TLS path.
                     if (vendor != null && vendor.startsWith("IBM")) {  
                    	 sslContext = SSLContext.getInstance("SSL_TLS");  
                     }
                     else {
                    	 sslContext = SSLContext.getInstance("TLS");  
                     }
                 }
                 else if (("TLSv1.1").equals(sessionSrc.getTLSProtocolVersion()) && isJREVersionOkForTLSv11v12()) {   
                     // Both vendor branches request the same TLSv1.1 protocol name.
                     if (vendor != null && vendor.contains("IBM")) {  
                    	 sslContext = SSLContext.getInstance("TLSv1.1");  
                     }
                     else {
                    	 sslContext = SSLContext.getInstance("TLSv1.1");  
                     }
                 } 
                 else if ("SESSION_PROTOCOL_SSL".equals(sessionSrc.getSecurityProtocol())) {
                     sslContext = SSLContext.getInstance("SSL");   
                 }
                 else {
                     sslContext = SSLContext.getInstance("TLS");   
                 }
              } else {
                 sslContext = SSLContext.getInstance("TLS");
              }
          }
        
        return sslContext;
    }
    
    /**
     * returns SSLSocket for HOD Session for the terminal
     * @param terminal Terminal instance
     * @return SSLSocket on the HOD session, otherwise null
     */
    public static SSLSocket getSSLSocket(Terminal terminal) {
        // Builds a new HostConnectECLSession from the terminal's properties rather than reading
        // the terminal's current session, then pulls the socket out of the HOD SSL objects by
        // reflection. It returns null when a class, field or provider does not match, or when a
        // listed exception is caught.
        SSLSocket sslSocket = null;
        @SuppressWarnings("unused")
        Object    sslProvider = null;
        Field     sslSocketField = null;
        HostConnectECLSession eclSession = null;
        Transport        transport     = null;
        HODSSLIntf       eclSSLIntf    = null;
        try {
            eclSession = new HostConnectECLSession(terminal.getProperties());
            transport = eclSession.getTransport();
            eclSSLIntf = transport.getHODSSLIntf();
            // The transport's SSL interface must be a HODSSLImpl, whose sslProvider field holds
            // the JSSE or SSLite implementation object.
            if(eclSSLIntf != null && hodSSLImplClass != null && hodSSLImplClass.isInstance(eclSSLIntf))
            {
                // setAccessible lets the read bypass Java access checks on the field; a
                // SecurityException or a missing field is printed and yields null.
                Field field = hodSSLImplClass.getDeclaredField("sslProvider"); //$NON-NLS-1$
                field.setAccessible(true);
                sslProvider = field.get(eclSSLIntf);
                if(sslProvider != null) {
                    // The socket field name differs by provider class: sslSocket_ for the JSSE
                    // implementation and sslSock for the SSLite one. A provider of neither class
                    // leaves the result null.
                    if(hodJSSEImplClass != null && hodJSSEImplClass.isInstance(sslProvider)) {
                        sslSocketField = hodJSSEImplClass.getDeclaredField("sslSocket_"); //$NON-NLS-1$
                        sslSocketField.setAccessible(true);
                        sslSocket = (SSLSocket)sslSocketField.get(sslProvider);
                    } else if(hodSSLiteImplClass != null && hodSSLiteImplClass.isInstance(sslProvider)) {
                        sslSocketField = hodSSLiteImplClass.getDeclaredField("sslSock"); //$NON-NLS-1$
                        sslSocketField.setAccessible(true);
                        sslSocket = (SSLSocket)sslSocketField.get(sslProvider);
                    }
                }
            }
        } catch(SecurityException e) {
            e.printStackTrace();
        } catch(IllegalAccessException e) {
            e.printStackTrace();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(NoSuchFieldException e) {
            e.printStackTrace();
        } catch(ECLErr e) {
            e.printStackTrace();
        }
        return sslSocket;
    }
    
    /**
     * returns the sslcontext on the HOD Session for the terminal
     * @param terminal Terminal instance
     * @return SSLContext on the HOD session, otherwise null
     */
    public static SSLContext getSSLContext(Terminal terminal) {
        // Unlike getSSLSocket, this reads the terminal's existing ECL session and checks the
        // session and transport for null before touching the SSL interface.
        SSLContext sslContext = null;
        Object    sslProvider = null;
        Method    getHODSSLContext = null;
        Method    getSessionIntf = null;
        HODSSLSessionIntf sessionSrc      = null;
        ECLSession       eclSession    = null;
        Transport        transport     = null;
        HODSSLIntf       eclSSLIntf    = null;
        try {
            eclSession = terminal.getECLSession();
            if(eclSession != null) {
                transport = eclSession.getTransport();
                if(transport != null) {
                    eclSSLIntf = transport.getHODSSLIntf();
                }
            }
            if(eclSSLIntf != null && hodSSLImplClass != null && hodSSLImplClass.isInstance(eclSSLIntf)) {
                Field field = hodSSLImplClass.getDeclaredField("sslProvider"); //$NON-NLS-1$
                field.setAccessible(true);
                sslProvider = field.get(eclSSLIntf);
                if(sslProvider != null) {
                    // For the JSSE provider, the session interface is fetched through
                    // getSessionIntf and passed to getSSLContext(HODSSLSessionIntf). The result is
                    // therefore a newly created context chosen from that session's protocol
                    // settings, not the context the connection is using.
                    if(hodJSSEImplClass != null && hodJSSEImplClass.isInstance(sslProvider)) {
                        getSessionIntf = hodJSSEImplClass.getDeclaredMethod("getSessionIntf"); //$NON-NLS-1$
                        getSessionIntf.setAccessible(true);
                        if(getSessionIntf != null) {
                            sessionSrc = (HODSSLSessionIntf)getSessionIntf.invoke(sslProvider);
                            sslContext = getSSLContext(sessionSrc);
                        }
                    } else if(hodSSLiteImplClass != null && hodSSLiteImplClass.isInstance(sslProvider)) {
                        getSessionIntf = hodSSLiteImplClass.getDeclaredMethod("getSessionIntf"); //$NON-NLS-1$
                        getSessionIntf.setAccessible(true);
                        if(getSessionIntf != null) {
                            getHODSSLContext = hodSSLiteImplClass.getDeclaredMethod("getHODSSLContext"); //$NON-NLS-1$
                            getHODSSLContext.setAccessible(true);
                        }
                    }
                }
            }
        } catch(NoSuchMethodException e) {
            e.printStackTrace();
        } catch(SecurityException e) {
            e.printStackTrace();
        } catch(IllegalAccessException e) {
            e.printStackTrace();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(InvocationTargetException e) {
            e.printStackTrace();
        } catch(NoSuchFieldException e) {
            e.printStackTrace();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch(NoSuchProviderException e) {
            e.printStackTrace();
        }
        return sslContext;
    }
    
    /**
     * no custom key managers are provided
     * @return null
     */
    public static KeyManager[] getCustomKeyManagers() throws Exception {
        // A null array, when passed to SSLContext.init, makes the JSSE implementation use its
        // default key managers.
        KeyManager[] keyManagers = null;
       
        return keyManagers;
    }
    
    /**
     * extract bytes from inputstream
     */
    public static byte[] getBytesFromInputStream(InputStream inStream) throws IOException {
        // The array size is fixed by available() at entry, so only that many bytes are collected;
        // when nothing is reported available, it returns an empty array without reading.
        int bytesleft = inStream.available();
        int totalbytesread = 0;
        byte[] bytes = new byte[bytesleft];
        
        while(bytesleft > 0)
        {
            // Each pass reads at most the bytes still wanted and copies them after those already
            // collected. Example: with 10 available, a read of 6 then a read of 4 fills the array
            // and ends the loop.
            byte[] buffer = new byte[bytesleft];
            int bytesread = inStream.read(buffer);
            // End of stream stops the loop early, and the unfilled tail of the array stays zero.
            if(bytesread < 0) {
                break;
            }
            for(int i=0;i<bytesread;i++) {
                bytes[totalbytesread + i] = buffer[i];
            }
            totalbytesread += bytesread;
            bytesleft -= bytesread;
        }
        return bytes;
    }
    
    /**
     * parse the certificate for display purpose
     * @param principal Principal object
     * @return fullname of principal
     */
    public static String getCertificateDisplayNameFromPrincipal(Principal principal) {
        // CN= is preferred over O= wherever each appears, so O=Org, CN=Host yields Host; a name
        // with neither is returned whole.
        String fullname = principal.getName();
        String result = null;
        String searchString = null;
        
        if (fullname.indexOf("CN=") >= 0) { //$NON-NLS-1$
            searchString = "CN="; //$NON-NLS-1$
        } else if (fullname.indexOf("O=") >= 0){ //$NON-NLS-1$
            searchString = "O="; //$NON-NLS-1$
        } 
        if ( searchString != null ) {
            // start of actual name
            int index = fullname.indexOf(searchString) + searchString.length();
            // parsestate 1 means copying outside quotes, 2 means copying inside quotes, and 3
            // means stop; a comma ends the value only in state 1.
            int parsestate = 0;
            result = "";//$NON-NLS-1$
            while(parsestate != 3) {
                if(parsestate == 0) {
                    parsestate = 1;
                }
                char c = fullname.charAt(index);
                if((c == ',') && (parsestate == 1)) {
                    parsestate = 3;
                }
                // Quote characters toggle between states 1 and 2 and are copied themselves, so
                // CN="A,B",O=X yields "A,B" with the quotes.
                if(c == '\"') {
                    parsestate = parsestate == 1?2:1;
                }
                if((parsestate == 1) || (parsestate == 2)) {
                    result = result.concat(Character.toString(c));
                }
                index++;
                // Reaching the end of the string also stops the loop, so a trailing value such as
                // CN=Host gives Host.
                if(index >= fullname.length()) {
                    parsestate = 3;
                }
            }
        } else {
            result = fullname;
        }
        return result;
    }
    
    /**
     * returns a JKS keystore holding the certificates from CA trust store for given provider name and store type
     * @param trustStoreProviderName Name of the trust store provider
     * @param trustStoreTypeName Type of the truststore
     * @return KeyStore with the certificates stored under their aliases
     */
    public static KeyStore getCustomCAsKeyStore(String trustStoreProviderName, String trustStoreTypeName) throws Exception {
        KeyStore customCAsKeystore = null;
        // A null or whitespace-only provider and type fall back to the same defaults as the
        // constants at the top of the class.
        String providerName = ((trustStoreProviderName == null) || (trustStoreProviderName.trim().length() == 0))  ? "SunMSCAPI" : trustStoreProviderName;
        String storeType    = ((trustStoreTypeName == null) || (trustStoreTypeName.trim().length() == 0)) ? "Windows-ROOT" : trustStoreTypeName;
        // The requestor supplies certificates keyed by alias, and each key becomes the entry alias
        // in the new store, so the map keys keep aliases unique.
        Map<String, X509Certificate> caCertificates = caCertsRequestor.getCACertificates(providerName, storeType);
        char[] newCAsKeystorePassword = hostConnectCACertsKeyStorePassword.toCharArray();
        customCAsKeystore =  KeyStore.getInstance("JKS");
        // Loading with a null stream creates an empty in-memory JKS store, so an empty map returns
        // an empty store.
        customCAsKeystore.load(null, newCAsKeystorePassword);
        
        String newCAsCertificateAlias = ""; //$NON-NLS-1$
        X509Certificate cert = null;
        Iterator<String> iterator = caCertificates.keySet().iterator();
        while(iterator.hasNext()) {
            newCAsCertificateAlias = iterator.next();
            cert = caCertificates.get(newCAsCertificateAlias);
            customCAsKeystore.setCertificateEntry(newCAsCertificateAlias, cert);
        }
        return customCAsKeystore;
    }
    
    public static void getAndStoreClientCertificates() throws Exception {
    }
    
    /**
     * get the CA certificates and store in local CA cert trusted store
     */
    public static void getAndStoreCACertificates(String trustStoreProviderName, String trustStoreTypeName) throws Exception {
        // Uses the same defaults and alias mapping as getCustomCAsKeyStore, but the store is then
        // written to disk.
        String providerName = ((trustStoreProviderName == null) || (trustStoreProviderName.trim().length() == 0))  ? "SunMSCAPI" : trustStoreProviderName;
        String storeType    = ((trustStoreTypeName == null) || (trustStoreTypeName.trim().length() == 0)) ? "Windows-ROOT" : trustStoreTypeName;
        Map<String, X509Certificate> caCertificates = caCertsRequestor.getCACertificates(providerName, storeType);
        
        char[] newCAsKeystorePassword = hostConnectCACertsKeyStorePassword.toCharArray();
        KeyStore newCAsCertificateKeyStore =  KeyStore.getInstance("JKS");
        newCAsCertificateKeyStore.load(null, newCAsKeystorePassword);
        
        String newCAsCertificateAlias = ""; //$NON-NLS-1$
        X509Certificate cert = null;
        Iterator<String> iterator = caCertificates.keySet().iterator();
        while(iterator.hasNext()) {
            newCAsCertificateAlias = iterator.next();
            cert = caCertificates.get(newCAsCertificateAlias);
            newCAsCertificateKeyStore.setCertificateEntry(newCAsCertificateAlias, cert);
        }
        // The file at the CA store location is overwritten, and try-with-resources closes the
        // stream even if store fails; if the bundle was missing, this is a bare file name in the
        // working directory.
        try (FileOutputStream newCAsOutputStream = new FileOutputStream(getHostConnectCACertsKeyStoreLocation())) {
            newCAsCertificateKeyStore.store(newCAsOutputStream, newCAsKeystorePassword);
        }

    }
}
