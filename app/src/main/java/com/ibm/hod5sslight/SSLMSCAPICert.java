package com.ibm.hod5sslight;

import java.math.BigInteger;

/***
	SSLMSCAPICert represents a certificate with an associated private 
	key managed by <i>Microsoft CryptoAPI</i>, identified by a
	provider, a key container and a key specification.
***/

class SSLMSCAPICert extends SSLCert {

	byte	info[][];
	String	provider, keyContainer;
	int		keySpec;

	SSLMSCAPICert(SSLToken token, byte cert[], String alias, byte info[][])
		{

		super(cert, alias);
		this.token = token;
		this.info = info;
	}

	SSLMSCAPICert(SSLToken token, BigInteger key[], String alias,
		String provider, String key_container, int keySpec) {

		super(key, null, alias);
		this.token =			token;
		this.provider =			provider;
		this.keyContainer =		key_container;
		this.keySpec =			keySpec;
	}

	boolean decryptionCapability() {return(false);}

	public byte[] generateSignature(byte message[], int offset, int len,
		int hashAlg) {

		// Only types 2 and 5 may sign; anything else raises error 1.
		if ((type != 2)
		&& (type != 5)) {
			throw new SSLRuntimeException(1);}

		// prepare pre-hashed message
		if ((hashAlg &= 0xffff) != 0) {
			message = hash(message, offset, len, hashAlg, 0);
			offset = 0;
			len = message.length;
		}

		// Makes at most two attempts, with one privilege request between them. Any other failure,
		// or a second one, ends with error 15.
		for (boolean permission = false; ; ) {
			try {
				// CryptoAPI algorithm ids: CALG_MD5, CALG_SHA1, CALG_SSL3_SHAMD5
				return SSLMSCAPIToken.sign(message, offset, len, this,
					hashAlg == 4 ?
					32771 :
						(hashAlg == 5 ?
					    32772 : 32776));
			} catch (Throwable throwable) {
				// Matched by name so the Netscape class need not be loadable.
				if (permission
				|| !throwable.getClass().getName(). // employ reflection
					equals("netscape.security.AppletSecurityException")) {
					break; // not a security exception or already applied...
				}
			}

			// A failed privilege request is ignored and the call is still retried.
			try { // recovery from AppletSecurityException 
				Class priv_class = Class.forName(
					"netscape.security.PrivilegeManager"); // Netscape
				priv_class.getMethod(
					"enablePrivilege", new Class[]{stringClass != null ?
					stringClass : (stringClass = loadClass(
						"java.lang.String"))}).invoke(priv_class, new Object[]{
					"UniversalLinkAccess"});

			} catch (Exception exception) {
			}

			permission = true; // retry again, after permission granted
		}

		throw new SSLRuntimeException(15);
	}

	public byte[] encodePrivateKey() throws SSLRuntimeException {
		if ((type != 2)
		&& (type != 5)) {
			throw new SSLRuntimeException(1);
		}
		try {
			return SSLMSCAPIToken.getPrivateKey(this);
		} catch (Throwable t) {
			// Any failure is reduced to error 1 and its cause is dropped.
			throw new SSLRuntimeException(1);
		}
	}

	static Class stringClass;

	/**
	 * Turned unchecked so the inline caching of stringClass needs no try block.
	 */
	static Class loadClass(String cname) {
		try {
			return Class.forName(cname);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
