/*
 * Builds the SSL context for host sessions. The constructor loads trusted CA certificates in a
 * fixed order: the well-known CAs, then a customized CAs key ring whose bytes are cached in static
 * fields for all instances, then optionally the browser keyring. Each source is imported into the
 * context, and each certificate's full name is recorded in clientTrust. The handshake hooks
 * handlePeerCertificate and confirmPeerCertificate record the server certificate on the
 * HODSSLImpl. getPrivateCertificate applies the configured prompt policy before findCertificate
 * picks a client certificate from the session's token, using a static prompt-label cache that
 * setSessionPrompted and isSessionPrompted also reach.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLContext;
import com.ibm.hod5sslight.SSLMSCAPIToken;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLSession;
import com.ibm.hod5sslight.SSLToken;
import com.ibm.sslight.SSLightKeyRing;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Vector;

class HODSSLContext extends SSLContext
{
   static final long[] ClassHeader = {-3819410108756852691L, 7608620649218062L, 504428477099346432L,
         288238111387942920L, 864705422274854938L, 5630599384017228L, 7665538200540832110L, 7435253269412802151L,
         4251679536773158401L};
   /********     End of Protection Data    ********/
      

   protected HODSSLImpl impl = null;
   /**
    * Set by getPrivateCertificate to whatever findCertificate returned, and read back through
    * getLastCertificateSent; it stays null until some branch finds a certificate.
    */
   protected SSLCert lastCertSent = null;
   // HODSSLContext maintains an internal cache of keyrings already prompted.  Labels
   // are added when the prompt option is SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT
   // or SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE, or through setSessionPrompted().
   private static Vector promptCache = new Vector();
   /**
    * Full names of every certificate passed through addCerts, in import order, duplicates kept;
    * getClientTrust copies it out.
    */
   private Vector clientTrust = new Vector(100);

   // Customized CAs data cached the first time.
   private static byte[] customizedCAsData = null;

   private final static String customizedCAsDataPassword = "hod";

   /**
    * Lock that serializes the one-time load of the static customized CAs fields.
    */
   private static Object synchObject = new Object();

   /**
    * Becomes true after a successful load or when skipCustomizedCAs is "true"; the constructor
    * skips obtainCustomizedCAs once it is set. A failed load leaves it false, so the next
    * construction tries again.
    */
   private static boolean customizedCAsSet = false;
   /**
    * True when customizedCAsData came from the CustomizedCAs class as unpacked 7-bit key ring
    * data, opened with openSSLight; false means PKCS#12 bytes, opened with
    * customizedCAsDataPassword.
    */
   private static boolean customizedCAsAsClass = false;

   /**
    * Passes endian 1, so contexts built this way use asynchronous connections.
    */
   protected HODSSLContext(HODSSLIntf hIntf) throws ECLErr, Exception
   {
      this(hIntf, (short) 1);
   }

   /**
    * hIntf must be a HODSSLImpl, or the cast throws ClassCastException. Trust sources are imported
    * in order: well-known CAs, customized CAs, then the browser keyring.
    */
   protected HODSSLContext(HODSSLIntf hIntf, short endian) throws ECLErr, Exception
   {
      impl = (HODSSLImpl)hIntf;

      // Now, let's put in the WellKnownTrustedCA's.
      SSLightToken keyRing = new SSLightToken();
      Class cls = null;
      try {
         // Requests file access from the Netscape privilege manager through reflection, so the
         // class is only looked up by name; any failure is ignored and later reads fail into their
         // own handlers.
         if (BaseEnvironment.getUseSecurityManager().equals("NS"))
         {
            cls = Class.forName("netscape.security.PrivilegeManager");
            Class[] argTypes = new Class[1];
            argTypes[0] = "".getClass();
            Method meth = cls.getMethod("enablePrivilege", argTypes);
            Object[] args = new Object[1];
            args[0] = "UniversalFileAccess";
            meth.invoke(cls, args); 
         }
      } catch (Throwable t) {} // Ignore any errors

      try {
         cls = null;
         try
         {
            // With the ignore option set, cls stays null and no well-known CAs are loaded from a
            // class.
            if (impl.getignoreWellKnownTrustedCAsOption() == false)
            cls = Class.forName("WellKnownTrustedCAs");
         }
         catch (Throwable e)
         {
            // If the default loader cannot find the class, the cached class loader tied to the
            // applet is tried.
            if (impl.getignoreWellKnownTrustedCAsOption() == false)
            cls = CachedClassLoader.newForName(Environment.createEnvironment().getApplet(), "WellKnownTrustedCAs");
         }

         if (cls != null) {
            // The class holds the key ring as a packed 7-bit string, which getBytes unpacks before
            // it is opened with an empty password; importToken is followed by addCerts so
            // clientTrust lists the same certificates.
            keyRing.openSSLight(getBytes(((SSLightKeyRing)cls.newInstance()).getKeyRingData()), "");
            this.importToken(keyRing);
            addCerts(keyRing);
         }
      }
      catch (Exception e) {
         // Any failure loading the class falls back to WellKnownTrustedCAs.p12: from the applet
         // code base, mapped through UrlForOfflineSupport, when running as an applet, or else from
         // the working directory.
         try {
            if (impl.getignoreWellKnownTrustedCAsOption() == false) {
               // Cannot find the classes, try as data, if an applet, from
               // the server if not from the local disk.
               if (Environment.createEnvironment().getApplet() != null) {
                  URL u = Environment.UrlForOfflineSupport(new URL(Environment.createEnvironment().getApplet().getCodeBase(),
                  "WellKnownTrustedCAs.p12"));

                  // get the file
                  byte[] KeyRingData = null;
                  // The buffer is sized from the reported content length, and readFully then
                  // blocks until exactly that many bytes are read.
                  KeyRingData = new byte[u.openConnection().getContentLength()];
                  InputStream is = u.openConnection().getInputStream();
                  DataInputStream dataIs = new DataInputStream(is);
                  dataIs.readFully(KeyRingData);

                  ((SSLPKCS12Token)keyRing).open(KeyRingData, "hod" );
                  this.importToken(keyRing);
                  addCerts(keyRing);
               } else {
                  // Open the keyRing
                  File f = new File("WellKnownTrustedCAs.p12");

                  byte[] fileContents = null;
                  fileContents = new byte[(int)f.length()];
                  FileInputStream fileIs = new FileInputStream(f);
                  fileIs.read(fileContents);

                  ((SSLPKCS12Token)keyRing).open(fileContents, "hod" );
                  this.importToken(keyRing);
                  addCerts(keyRing);
               }
            }
         }
         catch (Exception ex) {
            // A failure here is only logged; construction continues with the customized and
            // browser certificates.
            System.out.println("nope,HODSSLContext() error on key ring WellKnownTrustedCAs: " + ex);
         }
      }

      //
      // Check to see whether a customized CAs has been set. If yes, 
      // then skip this step. If no, then add the customized
      // CAs (client trust node) if there is.
      //
      if (!customizedCAsSet) {
         // The flag is read without the lock, but synchObtainCustomizedCAs rechecks
         // customizedCAsData under it, so a thread arriving after a successful load does nothing.
         obtainCustomizedCAs(impl);
      }

      // A fresh token is built from the shared bytes for each context; the bytes stay null when
      // loading was skipped or failed, and then nothing is imported.
      if (customizedCAsData != null) {
         SSLightToken customTrust = new SSLightToken();
         if (customizedCAsAsClass) {
            customTrust.openSSLight(customizedCAsData, "");
         } else {
            ((SSLPKCS12Token)customTrust).open( customizedCAsData, customizedCAsDataPassword);
         }
         this.importToken(customTrust);
         addCerts(customTrust);
      }

      // Now, let's put in the local Browser Keyring
      if (impl.getSSL() && impl.getBrowserKeyringAdded())
      {
         this.addBrowserKeyring();
      }

      // Only endian value 1 enables asynchronous connections; any other value disables them.
      if (endian == 1)
          super.asyncConnections = true;
      else
          super.asyncConnections = false;
   }

   /**
    * Every construction that sees customizedCAsSet false goes through this lock before touching
    * the static fields.
    */
   private static void obtainCustomizedCAs(HODSSLImpl impl) {
      synchronized (synchObject) {
         synchObtainCustomizedCAs(impl);
      }
   }

   /**
    * Order of attempts: the skipCustomizedCAs parameter, then the class option, then a
    * CustomizedCAs.p12 file (applet code base or local path), with any exception from the file
    * route falling back to the class.
    */
   private static void synchObtainCustomizedCAs(HODSSLImpl impl) {
      if (customizedCAsData == null) {
         Environment env = Environment.createEnvironment();
         String str = env.getParameter("skipCustomizedCAs");
         // Setting the flag while leaving the data null stops later constructors from trying again
         // and leaves the context without customized CAs.
         if (str != null && str.equalsIgnoreCase("true")) {
            customizedCAsSet = true;
            return;
         }

         String option = env.getUseCustomizedCAsClassOption();
         if (option != null && option.equalsIgnoreCase("Yes")) {
            getCustomizedCAsClass(impl);
         } else {
            InputStream is = null;
            try {
               if (Environment.createEnvironment().getApplet() != null) {
                  URL u = Environment.UrlForOfflineSupport(new URL(Environment.createEnvironment().getApplet().getCodeBase(), "CustomizedCAs.p12"));
                  //
                  // get the key ring file
                  //
                  customizedCAsData = new byte[u.openConnection().getContentLength()];
                  is = u.openConnection().getInputStream();
                  DataInputStream dataIs = new DataInputStream(is);
                  dataIs.readFully(customizedCAsData);
                  customizedCAsSet = true;
                  dataIs.close();
               } else {
                  // Open the keyRing
                  String name = impl.getTrustedSignerPath();
                  // A null or empty trusted-signer path falls back to CustomizedCAs.p12 in the
                  // working directory.
                  if (name == null || name.equals("")) {
                     name = "CustomizedCAs.p12";
                  }
                  File f = new File(name);
                  customizedCAsData = new byte[(int)f.length()];
                  FileInputStream fileIs = new FileInputStream(f);
                  fileIs.read(customizedCAsData);
                  customizedCAsSet = true;
                  fileIs.close();
               }
            } catch (Exception ex) {
               //
               // Something is wrong. So let's try to get it as class.
               //
               customizedCAsData = null;
               // The data is reset first so a partly filled array is not kept if loading as a
               // class also fails.
               getCustomizedCAsClass(impl);
            }
         }
      }
   }
   /**
    * Looks up the CustomizedCAs class through the impl's loader when it has one, else the default
    * loader, else the applet's cached loader. On success, it stores the unpacked bytes and sets
    * both flags; any Throwable is swallowed, leaving the previous state unchanged.
    */
   private static void getCustomizedCAsClass(HODSSLImpl impl) {
      try {
         Class cls = null;
         try
         {
            ClassLoader loader = impl.getCustomizedCAsClassLoader();
            if (loader != null) {
               cls = Class.forName("CustomizedCAs", true, loader);
            } else {
               cls = Class.forName("CustomizedCAs");
            }
         }
         catch (Throwable e)
         {
            cls = CachedClassLoader.newForName(Environment.createEnvironment().getApplet(), "CustomizedCAs");
         }
         if (cls != null) {
            customizedCAsData = getBytes(((SSLightKeyRing)cls.newInstance()).getKeyRingData());
            customizedCAsSet = true;
            customizedCAsAsClass = true;
         }
      } catch (Throwable th) {
      }
   }
   /**
    * Accepts every connection without inspecting the session or data.
    */
   protected boolean handleConnection(Object intf, SSLSession s, byte[] data)
   {
      return true;
   }

   /**
    * Marks the server as not trusted and stores the wrapped certificate on the impl so it can be
    * shown, then returns false.
    */
   protected boolean handlePeerCertificate(Object intf, SSLCert cert)
   {
      HODSSLImpl timpl = (HODSSLImpl)intf;
      // When this method is called, we want to get the information so we can display it to the user.
      timpl.setServerNotTrusted(true);
      HODSSLCertImpl serverCertificate = new HODSSLCertImpl(cert);
      timpl.setServerCertificate(serverCertificate);

      return false;
   }

   /**
    * Same recording as handlePeerCertificate, but marks the server trusted and returns true.
    */
   protected synchronized boolean confirmPeerCertificate(Object intf, SSLCert cert)
   {
      HODSSLImpl timpl = (HODSSLImpl)intf;
      // When this method is called, we want to get the information so we can display it to the user.
      timpl.setServerNotTrusted(false);
      HODSSLCertImpl serverCertificate = new HODSSLCertImpl(cert);
      timpl.setServerCertificate(serverCertificate);

      return true;
   }

   // These functions unpack key ring data stored as a string of
   // 7-bit characters into bytes.
   static final byte[] getBytes(String s)
   {
      // Each char carries 7 bits, so n chars give n*7/8 whole bytes; for example 8 chars make 7
      // bytes, and 10 chars (70 bits) make 8, dropping the 6 leftover bits. The do-while runs once
      // even when that count is 0, so input shorter than two chars throws
      // ArrayIndexOutOfBoundsException.
      int length = s.length();
      byte[] bytes = new byte[length * 7 / 8];
      int i = 0;
      do
      {
         bytes[i] = getBits(s, 8 * i, 8);
      } while (++i < bytes.length);
      return bytes;
   }

   /**
    * Reads length bits starting at bit start of the 7-bit stream. Example: start 8, length 8 gives
    * cindex 1 and bindex 1, so bits keeps the low 6 bits of char 1 (mask 0x3F). offset is 8-6=2,
    * so the result is those bits shifted left 2, ORed with the top 2 of char 2's 7 bits (char >>>
    * 5).
    */
   static final byte getBits(String s, int start, int length)
   {
      int cindex = (int)start/7;
      int bindex = (int)start%7;

      byte bits = (byte)((((byte)s.charAt(cindex)) & (0x7F >>> bindex)));
      int offset = length - (7 - bindex);
      if (offset > 0)
      {
         // The char is cast to byte and then widened to int, so the shift is only zero-filled for
         // chars below 0x80, which 7-bit data guarantees.
         return (byte)((bits << offset) | (((byte)s.charAt(cindex+1)) >>> (7-offset)));
      }
      else if (offset < 0)
      {
         return (byte)(bits >>> (0 - offset));
      }
      else
         return bits;
   }

   /**
    * Chooses a client certificate according to the configured prompt mode. Every path that needs a
    * prompt not yet given throws HODSSLRuntimeException carrying an ECLErr, and the matching
    * branches store their result in lastCertSent before returning it.
    */
   protected synchronized SSLCert getPrivateCertificate(Object intf, byte[] sentCAs, int sentCAsOffset, int sentCAsLength, int sslVersion, boolean searchCAs)
   {
      HODSSLImpl timpl = (HODSSLImpl)intf;
      SSLCert rc = null;

      // no certificate was provided for the configured host
      if (timpl.getConfiguredCertificateProvided()==false)
      {
         // Checked before the prompt mode: a host with no certificate configured always fails with
         // ECL0043.
         ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():1").toString(), "ECL0043", timpl.getConfiguredHost());
         throw new HODSSLRuntimeException(ecle);
      }

      // First, check to see if we should prompt each time.
      if (timpl.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT"))
      {
         // ok. we are to prompt each time. If the timpl object has already
         // been prompted, find the certificate without a new prompt.
         if (timpl.getConfiguredCertificatePrompted()==true)
         {
            // need to find the certificate
            lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
            rc = lastCertSent;
            return rc;
         }
         else
         {
            ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():1").toString(), "ECL0032", timpl.getConfiguredHost());
            throw new HODSSLRuntimeException(ecle);
         }
      }
      else if (timpl.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"))
      {
         // check the prompt cache for this label
         String cacheLabel = timpl.getConfiguredLabel();
         // FIRST_CONNECT: once a label is in promptCache, later connections find the certificate
         // without any prompt check.
         if (promptCache.indexOf(cacheLabel) != -1)
         {
            // need to find the certificate
            lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
            rc = lastCertSent;
            return rc;
         }
         else
         {
            // check and see if the password was provided for a certificate in a URL.
            String prtPass = timpl.getConfiguredCertificatePassword();
            // A URL certificate with a non-empty configured password needs no prompt, so the label
            // is cached straight away.
            if ((timpl.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL") && (prtPass != null && prtPass.equals("") == false)))
            {
               // need to find the certificate
               lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
               rc = lastCertSent;
               // remember the label so we don't have to check again whether we need to prompt
               promptCache.addElement(cacheLabel);
               return rc;
            }
            // else we need to look at the source, if in CSP, and prompted not set -> we have a problem
            else if (timpl.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
            {
               // A CSP certificate is only looked up after the prompted flag is set; otherwise
               // ECL0032 is raised.
               if (timpl.getConfiguredCertificatePrompted()==true)
               {
                  // need to find the certificate
                  lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
                  rc = lastCertSent;
                  promptCache.addElement(cacheLabel);
                  return rc;
               }
               else
               {
                  ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():1").toString(), "ECL0032", timpl.getConfiguredHost());
                  throw new HODSSLRuntimeException(ecle);
               }
            }
            else
            {
               // Any other source raises ECL0032; the ":2" location suffix tells it apart from the
               // ":1" CSP case.
               ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():2").toString(), "ECL0032", timpl.getConfiguredHost());
               throw new HODSSLRuntimeException(ecle);
            }
         }
      }
      else if (timpl.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE"))
      {
         // check whether the password for this certificate URL is cached
         String cacheLabel = timpl.getConfiguredLabel();
         // FIRST_CERTIFICATE is keyed by the certificate URL's cached password rather than by
         // promptCache, although the success paths below still add the label to promptCache.
         if (timpl.isPasswordCached(timpl.getConfiguredCertificateURL())==true)
         {
            // need to find the certificate
            lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
            rc = lastCertSent;
            return rc;
         }
         else
         {
            // check and see if the password was provided for a certificate in a URL.
            String prtPass = timpl.getConfiguredCertificatePassword();
            if ((timpl.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL") && (prtPass != null && prtPass.equals("") == false)))
            {
               // need to find the certificate
               lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
               rc = lastCertSent;
               // remember the label so we don't have to check again whether we need to prompt
               promptCache.addElement(cacheLabel);
               return rc;
            }
            // else we need to look at the source, if in CSP, and prompted not set -> we have a problem
            else if (timpl.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
            {
               if (timpl.getConfiguredCertificatePrompted()==true)
               {
                  // need to find the certificate
                  lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
                  rc = lastCertSent;
                  promptCache.addElement(cacheLabel);
                  return rc;
               }
               else
               {
                  ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():1").toString(), "ECL0032", timpl.getConfiguredHost());
                  throw new HODSSLRuntimeException(ecle);
               }
            }
            else
            {
               ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():2").toString(), "ECL0032", timpl.getConfiguredHost());
               throw new HODSSLRuntimeException(ecle);
            }
         }
      }
      else if (timpl.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"))
      {
         // only prompt the user for this certificate once.

         // if source is not CSP, find the certificate directly
         if (timpl.getConfiguredCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")==false)
         {
            // ONLY_ONCE only gates CSP certificates; every other source is looked up directly.
            lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
            rc = lastCertSent;
            return rc;
         }
         else
         {
            // if we have a hash, find the certificate
            String onlyOnceHash = timpl.getConfiguredCertificateHash();
            // A non-empty stored hash means the user was already prompted once, so no further
            // prompt is needed.
            if (onlyOnceHash!=null && onlyOnceHash.equals("")==false)
            {
               lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
               rc = lastCertSent;
               return rc;
            }
            else
            {
               // Stores a marker hash on the token before raising ECL0032; if the token is null,
               // nothing is stored or thrown and the method falls through to return null.
               HODSSLTokenImpl tokenImpl = (HODSSLTokenImpl)timpl.getHODSSLTokenIntf();
               if (tokenImpl != null)
               {
                  tokenImpl.setCertificateHash("SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED");
                  ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":getPrivateCertificate():1").toString(), "ECL0032", timpl.getConfiguredHost());
                  throw new HODSSLRuntimeException(ecle);
               }
            }
         }
      }
      else if (timpl.getConfiguredCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT"))
      {
         // DO_NOT_PROMPT always goes straight to the lookup, with no cache or flag checks.
         lastCertSent = findCertificate(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
         rc = lastCertSent;
         return rc;
      }
      // Reached for an unrecognized prompt mode, or for ONLY_ONCE with CSP, no hash and no token.
      return null;
   }

   /**
    * Only a true flag adds the label; false never removes one already cached.
    */
   static void setSessionPrompted(String cacheLabel, boolean sessionPrompted)
   {
      if (sessionPrompted)
      {
         promptCache.addElement(cacheLabel);
      }
   }

   /**
    * Dispatches on the configured security manager so the right browser privilege is requested
    * before the shared lookup in findCertificate_tail.
    */
   private SSLCert findCertificate(HODSSLImpl timpl, byte[] sentCAs, int sentCAsOffset, int sentCAsLength, int sslVersion) throws HODSSLRuntimeException
   {
      if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
         return findCertificate_IE(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
      }
      else 
      {
         return findCertificate_other(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
      }
   }

   /**
    * Asserts network I/O permission through the Microsoft policy engine; a failure is only logged
    * and the lookup still proceeds.
    */
   private SSLCert findCertificate_IE(HODSSLImpl timpl, byte[] sentCAs, int sentCAsOffset, int sentCAsLength, int sslVersion) throws HODSSLRuntimeException
   {
      try
      {
         PermissionID pid = PermissionID.NETIO;
         PolicyEngine.assertPermission(pid);
      }
      catch (Exception e)
      {
         System.out.println("HODSSLContext::findCertificate() could not get privilege");
      }
      return findCertificate_tail(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
   }
 
   /**
    * Requests UniversalLinkAccess by reflection only when the security manager is "NS"; otherwise
    * it goes straight to the lookup.
    */
   private SSLCert findCertificate_other(HODSSLImpl timpl, byte[] sentCAs, int sentCAsOffset, int sentCAsLength, int sslVersion) throws HODSSLRuntimeException
   {
      try
      {
         Class cls = null;
         if (BaseEnvironment.getUseSecurityManager().equals("NS"))
         {
            cls = Class.forName("netscape.security.PrivilegeManager");
            Class[] argTypes = new Class[1];
            argTypes[0] = "".getClass();
            Method meth = cls.getMethod("enablePrivilege", argTypes);
            Object[] args = new Object[1];
            args[0] = "UniversalLinkAccess";
            meth.invoke(cls, args); 
         }
      }
      catch (Exception e)
      {
         System.out.println("HODSSLContext::findCertificate() could not get privilege");
      }
      return findCertificate_tail(timpl, sentCAs, sentCAsOffset, sentCAsLength, sslVersion);
   }

   /**
    * Source-specific lookup. Each successful path imports the session's token into this context
    * before returning the certificate, and each failure becomes a HODSSLRuntimeException.
    */
   private SSLCert findCertificate_tail(HODSSLImpl timpl, byte[] sentCAs, int sentCAsOffset, int sentCAsLength, int sslVersion) throws HODSSLRuntimeException
   {
      // first, find out how to get the certificate
      String source = timpl.getConfiguredCertificateSource();
      HODSSLTokenImpl token = (HODSSLTokenImpl)timpl.getHODSSLTokenIntf();

      // get the key ring
      SSLToken sslToken = null;
      try
      {
         // A checked ECLErr from the token is wrapped so it propagates as HODSSLRuntimeException.
         sslToken = token.getToken();
      }
      catch (ECLErr e)
      {
         throw new HODSSLRuntimeException(e);
      }

      if (source.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
      {
         // get the hints for the name if there are any.
         String certName = timpl.getConfiguredCertificateName();
         if (certName!=null && certName.equals("")==false)
         {
            // With a name hint, the lookup takes every private certificate, without filtering by
            // the server's CA list, and returns the first whose wrapper matches the name.
            SSLCert certs[] = sslToken.getPrivateCertificates(null, 0, 0, sslVersion, false);
            if (certs!=null && certs.length>0)
            {
               for (int ii = 0; ii<certs.length; ii++)               
               {
                  // create a local cert
                  HODSSLCertImpl hodCert = new HODSSLCertImpl(certs[ii]);
                  if (hodCert!=null)
                  {
                     // The whole token is imported before returning so that the context holds the
                     // token the chosen certificate came from.
                     if (hodCert.matches(certName))
                     {
                        // we found it, so set and return it.
                        lastCertSent = certs[ii];

                        ((SSLContext)this).importToken(sslToken);

                        return lastCertSent;
                     }
                  }                  
               }
               // ECL0045 means the token had certificates but none matched the name; ECL0044 below
               // means it had none.
               ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":findCertificate():2").toString(), "ECL0045", certName);
               throw new HODSSLRuntimeException(ecle);
            } 
            // did not get any certificates 
            ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":findCertificate():3").toString(), "ECL0044");
            throw new HODSSLRuntimeException(ecle);
         }
         else
         {
            // need to go through the chain to find the right certificate
            SSLCert[] certs = sslToken.getPrivateCertificates(sentCAs, sentCAsOffset, sentCAsLength, sslVersion, false);
            // Without a name, certificates are filtered by the CA list the server sent, and the
            // first one, in token order, that passes valid(false) is used.
            if (certs!=null && certs.length>0)
            {
               for (int ii = 0; ii<certs.length; ii++)               
               {
                  if (certs[ii].valid(false))
                  {
                     // we found a "valid" certificate, import the token and return it.
                     ((SSLContext)this).importToken(sslToken);
                     return certs[ii];
                  }
               }
               ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":findCertificate():3").toString(), "ECL0044");
               throw new HODSSLRuntimeException(ecle);
            }
            ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":findCertificate():3").toString(), "ECL0044");
            throw new HODSSLRuntimeException(ecle);
         }
      }
      else if (source.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
      {
         // get the private certificate from the implementation
         HODSSLCertImpl hodCert = null;
         try
         {
            // For URL certificates, the impl supplies the certificate itself, and the token is
            // only imported alongside it.
            hodCert = (HODSSLCertImpl)timpl.getPrivateCertificate();
         }
         catch (ECLErr e)
         {
            throw new HODSSLRuntimeException(e);
         }
         if (hodCert != null)
         {
            ((SSLContext)this).importToken(sslToken);
            return hodCert.getSSLCert();
         }
         else
         {
            // no certificate available
            ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":findCertificate():5").toString(), "ECL0033", timpl.getConfiguredCertificateURL());
            throw new HODSSLRuntimeException(ecle);
         }
      }
      else
      {
         // throw an exception as this is an internal error
         ECLErr ecle = new ECLErr(new StringBuffer(getClass().getName()).append(":findCertificate():6").toString(), "ECL0048", source);
         // Any source other than CSP or URL raises ECL0048 with the source string.
         throw new HODSSLRuntimeException(ecle);
      }
   } 

   SSLCert getLastCertificateSent()
   {
      return this.lastCertSent;
   }

   /**
    * Returns null, not an empty array, when no certificates were recorded.
    */
   String []getClientTrust()
   {
      String[] tmp = null;
      int knt = clientTrust.size();
      if (knt>0)
      {
         tmp = new String[knt];
         clientTrust.copyInto(tmp);
      }
      return tmp;
   }

   /**
    * Lookup uses the Vector's equals-based search, so labels match by content.
    */
   static boolean isSessionPrompted(String cacheLabel)
   {
      return (promptCache.indexOf(cacheLabel) != -1);
   }

   /**
    * Same security-manager dispatch as findCertificate, ending in addBrowserKeyring_tail.
    */
   private void addBrowserKeyring()               
   {
      if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      {
         this.addBrowserKeyring_IE();
      }
      else 
      {
         this.addBrowserKeyring_other();
      }
   }

   // Enabling Signed Applet Functionality for Internet Explorer
   private void addBrowserKeyring_IE()
   {
      try
      {
         PermissionID pid = PermissionID.NETIO;
         PolicyEngine.assertPermission(pid);
      }
      catch (Exception e)
      {
          System.out.println("HODSSLContext::addBrowserKeyring_IE() could not get privilege");
      }             

      addBrowserKeyring_tail();
   }

   // Enabling Signed Applet Functionality for other browsers (privileges requested for Netscape)
   private void addBrowserKeyring_other()
   {
      try
      {
         Class cls = null;
         if (BaseEnvironment.getUseSecurityManager().equals("NS"))
         {
            cls = Class.forName("netscape.security.PrivilegeManager");
            Class[] argTypes = new Class[1];
            argTypes[0] = "".getClass();
            Method meth = cls.getMethod("enablePrivilege", argTypes);
            Object[] args = new Object[1];
            args[0] = "UniversalLinkAccess";
            meth.invoke(cls, args); 
         }
      }
      catch (Exception e)
      {
          System.out.println("HODSSLContext::addBrowserKeyring_other() could not get privilege");
      }             

      addBrowserKeyring_tail();
   }

   /**
    * Opens the browser's MSCAPI store and copies its trusted CAs (key ring 1) and client
    * certificates (key ring 2) into a new token by re-encoding each certificate. The flags set
    * here match the key ring numbers that addCerts reads back.
    */
   private void addBrowserKeyring_tail()
   {
      try
      {
         HODSSLMSCAPIToken browserTokenIntf = new HODSSLMSCAPIToken("");
         SSLToken browserToken = new SSLToken();

         SSLCert[] trustedSet = null;
         byte[] enc = null;

         ((SSLMSCAPIToken)browserTokenIntf).open();

         // get the trusted CAs from browser
         trustedSet = ((SSLToken)browserTokenIntf).getKeyRing(1);
         if (trustedSet != null)
         {
            for (int i = 0; i < trustedSet.length; i++)
            {
               enc = trustedSet[i].encode();
               // The certificate index returned by add is flagged 1, so it shows up as a trusted
               // CA in getKeyRing(1).
               browserToken.setFlags(browserToken.add(new SSLCert(enc, null), null), 1);
            }
         }

         // get the client certs from browser
         SSLCert[] certs = ((SSLToken)browserTokenIntf).getKeyRing(2);
         if (certs != null)
         {
            for (int i = 0; i < certs.length; i++)
            {
               enc = certs[i].encode();
               browserToken.setFlags(browserToken.add(new SSLCert(enc, null), null), 2);
            }
         }

         ((SSLContext)this).importToken(browserToken);
         // Import happens before addCerts, so clientTrust only lists browser certificates that
         // were imported.
         addCerts(browserToken);
      }
      catch(SSLRuntimeException ex)
      {
         System.out.println("HODSSLContext() could not load MSCAPI Token, SSLRuntimeException->" + ex + ", message-> " + ex.getMessage());
      }
      catch(Exception ex1)
      {
         System.out.println("HODSSLContext() could not load MSCAPI Token, exception->" + ex1);
      }
      catch(NoClassDefFoundError ex2)
      {
         System.out.println("HODSSLContext() No Class Definition found error->" + ex2);
      }
   }

   /**
    * Appends the full name of every certificate in key rings 1 and 2 of the token to clientTrust;
    * a null ring is skipped.
    */
   private void addCerts(SSLToken token)
   {
      SSLCert[] certs = null;

      certs = token.getKeyRing(1);
      if (certs!=null)
      {
         for (int i=0;i<certs.length; i++)
            clientTrust.addElement((new HODSSLCertImpl(certs[i])).getFullName()); 
      }

      certs = token.getKeyRing(2);
      if (certs != null)
      {
         for (int i=0;i<certs.length; i++)
            clientTrust.addElement((new HODSSLCertImpl(certs[i])).getFullName()); 
      }

   }

}
