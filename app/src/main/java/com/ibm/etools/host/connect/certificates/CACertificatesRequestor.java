package com.ibm.etools.host.connect.certificates;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class CACertificatesRequestor {
	
		
	/**
	 * Retrieves CA certificate trust anchors from the default system key store.
	 * 
	 * @return A Map of CA certificates.
	 * @throws Exception 
	 */
	public Map<String,X509Certificate> getCACertificates() throws Exception {
		Map<String, X509Certificate> caCertificates  = new HashMap<String, X509Certificate>();
		
		String providerName = "SunMSCAPI";
		String storeType	= "Windows-ROOT";	
		
		caCertificates = getCACertificates(providerName, storeType);
		
		return caCertificates;
	}
	
	/**
	 * Retrieves CA certificate trust anchors from the system key store using providerName and storeType input parameters.
	 * 
	 * @param providerName
	 * @param storeType
	 * @return A hash map of all certificates
	 * @throws Exception 
	 */
	public Map <String, X509Certificate> getCACertificates(String providerName, String storeType) throws Exception {
		Map<String, X509Certificate> caCertificates  = new HashMap<String, X509Certificate>();
		
		caCertificates = getCACertificates(providerName, storeType, null);
		
		return caCertificates;	
	}
	
	/**
	 * Retrieves CA certificate trust anchors from the system key store using providerName, storeType and password
	 * input parameters.
	 * 
 	 * @param providerName
	 * @param storeType
	 * @param password
	 * @return A hash map of all certificates
	 * @throws Exception 
	 */
	public Map <String, X509Certificate> getCACertificates(String providerName, String storeType, String password) throws Exception {
		Map<String, X509Certificate> caCertificates  = new HashMap<String, X509Certificate>();
		
		caCertificates = getCACertificates(null, providerName, storeType, password);
		
		return caCertificates;	
	}
	
	/**
	 * Retrieves CA certificate trust anchors from a valid key store using input stream, provider name, store type, and password.
	 * 
	 * @param inputStream
	 * @param providerName
	 * @param storeType
	 * @param password
	 * @return A hash map of all certificates
	 * @throws Exception
	 */
	public Map<String,X509Certificate> getCACertificates(InputStream inputStream, String providerName,  String storeType, String password) throws Exception	{
		
		Map<String, X509Certificate> caCertificates  = new HashMap<String, X509Certificate>();
		
		// These system properties take effect only when no stream is passed in, and then replace
		// the password argument with rdzCAsKeyStorePassword, even if that is null.
		String rdzKeyStoreLocation	= System.getProperty("rdzCAsKeyStoreLocation");
		String rdzKeyStorePassword	= System.getProperty("rdzCAsKeyStorePassword");
		boolean userDefinedKeyStore = false;

		if (inputStream == null && rdzKeyStoreLocation != null) {
			inputStream = new FileInputStream(rdzKeyStoreLocation);
			password = rdzKeyStorePassword;
			userDefinedKeyStore = true;
		}
		
		char[] storePassword = null;
		
		// A null password reaches the key store loader as a null char array.
		if (password != null) {
			storePassword = password.toCharArray();
		}

		KeyStore keystore = CertificatesUtil.loadKeyStore(storeType,inputStream,storePassword,providerName);
				
	    // Throws if the loaded key store holds no trusted certificate entries, so an empty store
	    // raises an exception rather than giving an empty map.
	    PKIXParameters params = new PKIXParameters(keystore);
	    
	    String caCertificateAlias = "";

	    Iterator<TrustAnchor> iterator = params.getTrustAnchors().iterator();
	    while (iterator.hasNext()) {
	    	TrustAnchor trustAnchor = iterator.next();
	    	X509Certificate cert = trustAnchor.getTrustedCert();

	    	Principal subject = cert.getSubjectX500Principal();

	    	// A random UUID suffix keeps keys unique, so two CAs with the same display name both
	    	// stay in the map; keys differ on every call.
	    	caCertificateAlias = getCertificateDisplayNameFromPrincipal(subject) + "-" + UUID.randomUUID().toString();

	    	caCertificates.put(caCertificateAlias, cert);
	    }
	    
	    // Only a stream opened here is closed, and only on success; a passed-in stream stays open
	    // for the caller.
	    if (userDefinedKeyStore) {
	    	inputStream.close();
	    }

		return caCertificates;
	}

	/**
	 * Returns CN if it exists, else O, else the full name
	 */
	private String getCertificateDisplayNameFromPrincipal(Principal principal) {
		String fullname = principal.getName();
		String result = null;
		String searchString = null;

		// The CN test runs first, so a name with both CN and O yields the CN value.
		if (fullname.indexOf("CN=") >= 0) {
			searchString = "CN=";
		}
		else if (fullname.indexOf("O=") >= 0) {
			searchString = "O=";
		}

		if (searchString != null) {
			// Index points just past the tag; parsing stops at the first comma outside double
			// quotes or at the end of the name. State 1 is unquoted, 2 is inside quotes, 3 is
			// done.
			int index = fullname.indexOf(searchString)+searchString.length();
			int parsestate = 0;
			result = "";
			while (parsestate != 3) {
				if (parsestate == 0) {
					parsestate = 1;
				}

				char c = fullname.charAt(index);

				if (c == ',' && parsestate == 1) {
					parsestate = 3;
				}
				// Quote marks are kept in the result: a CN value "Acme, Inc" stays quoted with its
				// comma.
				if (c == '"') {
					if (parsestate == 1) {
						parsestate = 2;
					}
					else {
						parsestate = 1;
					}
				}

				// The comma that ends the value has already set state 3, so it is not appended.
				if (parsestate == 1 || parsestate == 2) {
					result = result.concat(Character.toString(c));
				}

				index++;		

				if (index >= fullname.length()) {
					parsestate = 3;
				}
			}
		}
		else {
			result = fullname;
		}

		return result;
	}
}
