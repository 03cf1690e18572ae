package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;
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
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Vector;

class TokenCache
{
   /**
    * This is a process-wide cache shared by every caller through the singleton. Entries are only
    * ever added, never removed or replaced.
    */
   private static Vector	  tokenCache 	   = new Vector(3,2);
   static TokenCache singletonCache = new TokenCache();
   /*=============================================================
   //
   // This method returns the cached token for the given entity,
   // or null if there is none.
   //
   //=============================================================*/
    private SSLToken tokenExists( String entityName )
    {
	Token	token;
    	SSLToken tokenSSL = null;

	// This is a linear scan that returns the first match, so if an entity name were added twice,
	// the earlier token would win. Comparing names throws if an entry's entityName is null.
	for (Enumeration e = tokenCache.elements(); e.hasMoreElements();)
        {
        	token = (Token) e.nextElement();
        	if ( (token.entityName).equals( entityName ) )
        	{
			tokenSSL = token.tokenSSL;
			break;
	    	}
	}
	return( tokenSSL );
    }
   /*-------------------------------------------------------------
   //
   // This function returns the instance of this class
   //
   //-------------------------------------------------------------*/
   static TokenCache getSingleton()
   {
	/*
	// Return the single instance
	*/
    	return( singletonCache );
   }
   /*=============================================================
   //
   // This method adds a new token to the cache.
   //
   //=============================================================*/
   private void addToken(String entityName,
			 SSLToken token)
   {
	Token	sslToken;
	/*
	// After the object is instantiated, we want to add the token
	// to our cache.
	*/
    	sslToken = new Token( entityName, token );
   	tokenCache.addElement( sslToken );
   }
   /*=============================================================
   //
   // This method creates a token from the given url.
   // If the token already exists, it is returned.
   //
   //=============================================================*/
    SSLPKCS12Token getTokenFromURL(String entityName,
				   URL    localURL,
				   String fileName,
				   String pass )
     throws Exception
    {
    	byte[] 		    binaryData;
	SSLPKCS12Token	    tokenSSL = null;
	SSLPKCS12Token	    retSSLToken = null;

	// A cached token for this entity is returned even when the URL, file name or password differ
	// from the first call. The cast throws ClassCastException if the entity was cached by
	// getTokenFromBrowser as a plain SSLToken.
	retSSLToken = (SSLPKCS12Token)tokenExists( entityName );
	if ( retSSLToken != null )
	{
		return( retSSLToken );
	}
	
	//
	// If using netscape, then we need to enablePrivilege to use UniversalFileAccess.
	//
	try {
	     // The privilege request is best effort; any failure, including a missing PrivilegeManager
	     // class, is swallowed and the read is tried anyway.
	     if (BaseEnvironment.getUseSecurityManager().equals("NS") ) {
		Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
		Class params[] = new Class[1];
			   params[0] = "".getClass();
		Method priv = privilegeManager.getMethod("enablePrivilege", params);
		Object argslist[] = new Object[1];
			   argslist[0] = new String("UniversalFileAccess");
		priv.invoke(privilegeManager, argslist);
	     }
	}
	catch (Throwable t) {}

	try
	{
		URL address = new URL( localURL, fileName );
		address = Environment.UrlForOfflineSupport(address);
		URLConnection cryptoURL = null;
		cryptoURL = address.openConnection();
	   	// The buffer is sized from the declared content length. A missing length of -1 makes the
	   	// array allocation throw, which the catch turns into a null result.
	   	binaryData =
		new byte[cryptoURL.getContentLength()];
	   	InputStream input = cryptoURL.getInputStream();
	   	DataInputStream dataInput = new DataInputStream(input);
	   	dataInput.readFully(binaryData);
	   	dataInput.close();
	}
	catch(Exception e)
	{
		// A failure to fetch returns null without caching anything, so the next call retries the
		// fetch. A bad password, by contrast, throws from open below, and nothing is cached in
		// that case either.
		return( null );
	}
	/*
	// Open and load the token.   This will throw an exception if the
	// password is invalid.
	*/
	tokenSSL = new SSLPKCS12Token();
	tokenSSL.open(binaryData, pass);
	/*
	// After the object is instantiated, we want to add the token
	// to our cache.
	*/
        addToken( entityName, (SSLToken)tokenSSL);
	return (tokenSSL);
    }
   /*=============================================================
   //
   // This method creates a token from the given class name.
   // If the token already exists, it is returned.
   //
   //=============================================================*/
    SSLPKCS12Token getTokenFromClass(String entityName, String className)
			throws Exception
    {
	String 		 rawKeyData  = null;
   	byte[] 		 binaryData  = null;
	Class 		 ringObject  = null;
	SSLightKeyRing 	 SSLTokenIF;
	SSLPKCS12Token	 tokenSSL    = null;
	String  	 pass        = "";
	SSLPKCS12Token 	 retSSLToken = null;

	retSSLToken = (SSLPKCS12Token)tokenExists( entityName );
	if ( retSSLToken != null )
		return( retSSLToken );

      	try
	{
		// The class is loaded with the default loader first, and the applet's cached loader is
		// used only as a fallback.
		ringObject = Class.forName(className);
	}
	catch( Throwable e )
	{
		try
		{
			ringObject = CachedClassLoader.newForName(
				Environment.createEnvironment().getApplet(), className );
		}
		catch( Throwable ee )
		{
			ringObject = null;
		}
	}

	/* the class could not be loaded by either way above */
	if (ringObject == null)
	      return null;
	    
   	// The class must have a public no-argument constructor and implement SSLightKeyRing, otherwise
   	// an exception propagates to the caller.
   	SSLTokenIF  = (SSLightKeyRing)ringObject.newInstance();
	rawKeyData  = SSLTokenIF.getKeyRingData();
	binaryData  = getBytes( rawKeyData );

	tokenSSL = new SSLPKCS12Token();
	// Class-based key rings are opened with an empty password.
	tokenSSL.open(binaryData, pass);

	/*
	// After the object is instantiated, we want to add the token
	// to our cache.
	*/
        addToken( entityName, (SSLToken)tokenSSL);
	return (tokenSSL);
    }
   /*=============================================================
   // The encoded data is 7 bit ascii values.  Therefore each
   // character in the string carries 7 bits of data, which are
   // packed back into a single byte array here.
   //=============================================================*/
   final static byte[] getBytes(String s)
   {
      // Each character carries 7 payload bits, so n characters hold n*7/8 whole bytes, rounded
      // down; 9 characters give 63 bits and therefore 7 bytes, and the leftover bits are dropped.
      byte[] buf = new byte[s.length() * 7 / 8];
      for (int i = 0; i < buf.length; ++i)
           buf[i] = getBits(s, i * 8, 8);
      return buf;
   }

   final static byte getBits(String s, int off, int len)
   {
        // Reads len bits starting at bit position off of the 7-bit stream; off7 is the character
        // holding the first bit and off2 is how many of its high bits are already used. For off=8,
        // off7=1 and off2=1, so the low 6 bits of the second character are kept.
        int off7 = off / 7;
        int off2 = off % 7;
        byte c = (byte) (s.charAt(off7) & (0x7F >>> off2));
        // len now counts the bits still missing after taking the 7-off2 bits left in this
        // character; with off2=1 and len=8, len becomes 2, and those 2 bits come from the next
        // character.
        len -= 7 - off2;

        if (len > 0)
        {
            // Shifts the bits already taken up by len and fills the low len bits with the top len
            // of the next character's 7 bits. A byte never needs more than two characters, because
            // 7-off2 is at least 1 and the next character supplies up to 7 more.
            return (byte) ((c << len) | ((byte) s.charAt(off7 + 1) >>> 7 - len));
        }

        if (len < 0)
            c = (byte) (c >>> -len);

        return c;
   }
   /*=============================================================
   //
   // This method will load the token from a local file.
   // If the token already exist, it is returned.
   //
   //=============================================================*/
    SSLPKCS12Token getTokenFromFile(String entityName,
			     	    String localFileName,
			     	    String applicantHome )
     throws Exception
    {
    	byte[] 		    binaryData;
    	File localFile  = null;
	SSLPKCS12Token      tokenSSL    = null;
	SSLPKCS12Token 	    retSSLToken = null;
	String 		    pass        = "hod";

	retSSLToken = (SSLPKCS12Token)tokenExists( entityName );
	if ( retSSLToken != null )
		return( retSSLToken );

	try
	{
  		localFile = new File(localFileName);
   		// The whole file is read in one read call, which fills the buffer only if the stream
   		// returns everything at once. A missing file gives a zero-length buffer here, so it is not
   		// caught as an error; the failure surfaces instead from open.
   		binaryData = new byte[ (int)(localFile.length()) ];
   		FileInputStream filterInput = null;
   		filterInput = new FileInputStream(localFile);
   		filterInput.read(binaryData);
		filterInput.close();
	}
 	catch(Exception e)
 	{
		return((SSLPKCS12Token)null);
 	}
	/*
	// Open and load the token.   This will throw an exception if the
	// password is invalid.
	*/
	tokenSSL = new SSLPKCS12Token();
	tokenSSL.open(binaryData, pass);

	/*
	// After the object is instantiated, we want to add the token
	// to our cache.
	*/
        addToken( entityName, (SSLToken)tokenSSL);
	return (tokenSSL);
    }
   /*=============================================================
   //
   // This method will load the token or create the client key ring from
   // the browser.  If the token already exist, it is returned.
   //
   //=============================================================*/
    SSLToken getTokenFromBrowser(String entityName)
    {
	SSLToken retSSLToken = null;

	retSSLToken = tokenExists( entityName );
	if ( retSSLToken != null )
		return( retSSLToken );
	// An "IE" security manager selects the IE route; every other value, including "NS", takes the
	// other route.
	if (BaseEnvironment.getUseSecurityManager().equals("IE") )
		retSSLToken = this.loadTokenFromBrowser_IE(entityName);
	else
		retSSLToken = this.loadTokenFromBrowser_other(entityName);

	return (retSSLToken);
    }
   /*=============================================================
   // This method is used for IE to add the browser's certificate
   // keyring as a token.
   //
   // The method loadTokenFromBrowser is used to add the browser's keyring
   // as a token to this entity.    This method will assert the
   // privilege to get at the keyring information.  There is no way to check
   // to see if we will be granted the permission.   However, if
   // we are not granted the permission here, we will get an exception
   // thrown by the loadTokenFromBrowser() method.
   //=============================================================*/
   SSLToken loadTokenFromBrowser_IE( String entityName )
   {
	try
	{
	 	// A failed permission assertion is only logged, and loading still continues.
	 	PolicyEngine.assertPermission( PermissionID.NETIO );
	}
	catch( Exception e )
	{
		System.out.println("TokenCache::addBrowserKeyring_IE() could not get privilege to open the browser's keyring.");
	}
	/*
	// Load the token from the browser keyring.
	*/
	return (loadTokenFromBrowser( entityName ));
    }
   /*=============================================================
   // This method is used for NS to add the browser's certificate
   // keyring as a token.
   //
   // The method loadTokenFromBrowser is used to add the browser's keyring
   // as a token to this entity.    This method will assert the
   // privilege to get at the keyring information.  There is no way to check
   // to see if we will be granted the permission.   However, if
   // we are not granted the permission here, we will get an exception
   // thrown by the loadTokenFromBrowser() method.
   //=============================================================*/
    SSLToken loadTokenFromBrowser_other( String entityName )
    {
	try
	{
	   	// The privilege requested here is UniversalLinkAccess, unlike the UniversalFileAccess
	   	// requested when reading from a URL.
	   	if (BaseEnvironment.getUseSecurityManager().equals("NS") )
		{
			Class createPriv = Class.forName("netscape.security.PrivilegeManager");
			Class params[] = new Class[1];
				  params[0] = "".getClass();
			Method priv = createPriv.getMethod("enablePrivilege", params);
			Object argslist[] = new Object[1];
			       argslist[0] = new String("UniversalLinkAccess");
			priv.invoke(createPriv, argslist);
		}
	}
        catch( Exception e )
        {
                System.out.println("TokenCache::addBrowserKeyring_other() could not get privilege to open the Browser's keyring.");
        }
        /*
        // Load the token from the browser keyring.
        */
        return (loadTokenFromBrowser( entityName ));
    }
   /*=============================================================
   // This method is used to add the browser's certificate
   // keyring as a token.
   //
   //=============================================================*/
   SSLToken loadTokenFromBrowser( String entityName )
   {
	HODSSLMSCAPIToken localCertKeyring;
	SSLToken 	  certToken = null;
	SSLToken	  retSSLToken = null;
        try
        {
		// Any failure while loading, including a missing native class signalled by
		// NoClassDefFoundError, is logged and results in null with nothing cached, so later calls
		// try again.
		localCertKeyring = new HODSSLMSCAPIToken( "" );
		certToken        = new SSLToken();
		SSLCert[] sslCert2 = null;
		SSLCert   sslCert  = null;
		byte[]    byteCert = null;
		SSLCert   keyFlag  = null;
	
		/*
		// Open the token and get the key ring.
		*/
		localCertKeyring.open();
	
		/*
		// Get key ring 1 from the browser and add its certificates
		// to the ssl token, flagging each by its index.
		*/
	    	sslCert2 = localCertKeyring.getKeyRing( 1 );
		for( int i = 0; ((sslCert2 != null) && (i < sslCert2.length) ); i++ )
	 	{
			byteCert = sslCert2[i].encode();
			sslCert  = new SSLCert( byteCert, null );
			keyFlag  = certToken.add( sslCert, null );
			// Certificates from key ring 1 are flagged through the handle returned by add. Key
			// ring 2 instead flags them through the browser's own certificate object.
			certToken.setFlags( keyFlag, 1 );
	 	}
		/*
		// Get key ring 2 from the browser and add its certificates
		// to the ssl token, flagging each by the browser's certificate.
		*/
	    	sslCert2 = localCertKeyring.getKeyRing( 2 );
		for ( int i = 0; ((sslCert2 != null) && (i < sslCert2.length) ); i++ )
	 	{
			byteCert = sslCert2[i].encode();
			sslCert  = new SSLCert( byteCert, null );
			certToken.add( sslCert, null );
			certToken.setFlags( sslCert2[i], 2 );
	 	}
		retSSLToken = certToken;
		/*
		// After the object is instantiated, we want to add the token
		// to our cache.
		*/
		this.addToken( entityName, retSSLToken );
        }
        catch( SSLRuntimeException e )
        {
		System.out.println("TokenCache.getTokenFromBrowser() could not load MSCAPI Token, SSLRuntimeException->" + e + ", message-> " + e.getMessage() );
        }
        catch( Exception e )
        {
                System.out.println("TokenCache.getTokenFromBrowser() could not load MSCAPI Token, exception->" + e );
        }
	catch (NoClassDefFoundError e)
	{
		System.out.println("TokenCache.getTokenFromBrowser() No Class Definition found error->" + e );
	}
        return( retSSLToken );
   }
}
