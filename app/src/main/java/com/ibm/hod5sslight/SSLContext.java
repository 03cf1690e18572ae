package com.ibm.hod5sslight;

import java.util.StringTokenizer;

/***
	The class represents an SSL security context to be applied
	during the connection handshake. An application can specify a variety
	of connecting parameters to the SSL context, such as:
	<UL>
	<LI>enabled cipher suites
	<LI>timeouts
	</UL>
	and register some tokens, which supply private certificates
	and verify peer certificates.
	Refer to "SSLToken" and "SSLCert" for more token-specific
	details.
***/

public
class
SSLContext
	implements Cloneable {

	public	static final	String	VERSION	=	"SSLite 2.29 (Jul03) - Debug";
	/** Release of the crypto library (see {@link CL#CL_RELEASE}). */
	public static final String CL_RELEASE = CL.CL_RELEASE;

	// enumeration for connection timeouts
	public static final int	CONNECTION_TIMEOUT	=	0;
	public static final int	SESSION_TIMEOUT		=	1;
	public static final int CONNECT_TIMEOUT		=	2;


	// governing policies
	public boolean	clientAuthentication;
	public boolean	plainConnections;
	public boolean	asyncConnections;
	public boolean	certificateConfirmation;
	public boolean	certificateHandling;

	public boolean	debug;
	public int	trace;

	/**
	 * This is the only compression method offered.
	 */
	final	static	byte[]	cmEnabled		=	{ 0 };
	final	static	String[] cmName 		=	{ "NULL" };
	
	// supported cipher suite identifiers, in the order of csName
	final	static	short[]	csEnabled		=	
		{
		4,
    	5,
    	9,
    	10,
		100,
    	98,
		3,
		8,
		6,
		1,
		2};

	// names of the supported cipher suites
	static String csName[] =	(String[]) getTokens(
		"SSL_RSA_WITH_RC4_128_MD5 " +
		"SSL_RSA_WITH_RC4_128_SHA " +
		"SSL_RSA_WITH_DES_CBC_SHA " +
		"SSL_RSA_WITH_3DES_EDE_CBC_SHA " +
		"SSL_RSA_EXPORT1024_WITH_RC4_56_SHA " +
		"SSL_RSA_EXPORT1024_WITH_DES_CBC_SHA " +
		"SSL_RSA_EXPORT_WITH_RC4_40_MD5 " +
		"SSL_RSA_EXPORT_WITH_DES40_CBC_SHA " +
		"SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5 " +
		"SSL_RSA_WITH_NULL_MD5 " +
		"SSL_RSA_WITH_NULL_SHA ", null, false);

	private static int contextCounter;
	private static synchronized int newContextId() {
		return contextCounter++;
	}

	// allowed ranges for timeouts, in seconds
	private static final int	timeoutLimit[][] =
		{
		new int[2],
		new int[2],
		new int[2],};
	static {
		// Lower limits stay 0. The upper limits are one hour, one day and ten minutes.
		timeoutLimit[CONNECTION_TIMEOUT][1]	=	3600;
		timeoutLimit[SESSION_TIMEOUT][1]	=	86400;
		timeoutLimit[CONNECT_TIMEOUT][1]	=	600;}

	// tokenizing algorithm: without names, splits the string into a list of
	// names; with names, maps each token to its cipher suite identifier,
	// failing on unknown or repeated names
	static final Object getTokens(String string, String names[], boolean next) {

		StringTokenizer tokenizer	= new StringTokenizer(string);
		int i, j, k, size;

		// An empty string falls through to the exception below.
		if (((size = tokenizer.countTokens()) > 0)) {
			String list[] = null;
			short Slist[] = null;

			if (names == null) {
				list = new String[size];} else {
				Slist = new short[size];}

			loop:
				for (i = 0; i < size; i++) {

					String token = tokenizer.nextToken();

					if (names == null) {
						list[i] = token;
						continue;
					}

					for (j = 0; ; j++) {
						if (j >= names.length) {
							// An unknown name leaves i below size, so the exception below is
							// thrown.
							break loop;}

						if (token.compareTo(names[j]) == 0) {
							Slist[i] = csEnabled[j];

							// This always stops, at the latest at i itself. k < i means the suite
							// was already listed, which is also rejected.
							for (k = 0; Slist[k] != Slist[i]; k++) {
							}

							if (k != i) {
								break loop;
							}
							break;
						}
					}
				}

			if ((i == size)) {
				return (names == null) ? (Object) list : Slist;}
		}

		throw new SSLRuntimeException(1);
	}

	// cipher suite name lookup
	final static String getCipherSuite(short Scs) {

		int i = 0;
		// This assumes csEnabled is not empty.
		do
			if (Scs == csEnabled[i]) {
				return (csName[i]);}
		while (++i < csEnabled.length);

		return "<UNKNOWN>";
	}

	protected void handlePeerTime(Object correlator, long time) {
		if (debug) {
			System.out.println("SSLContext: handlePeerTime[" + correlator + "]");
		}
	}

	// call back to handle plain connections
	protected boolean handlePlainConnection(Object correlator) {
		if (debug) {
			System.out.println("SSLContext: handlePlainConnection[" + correlator + "]");}
		return true;
	}

	// call back to handle SSL session establishment
	protected boolean handleSession(Object correlator, SSLSession session) {
		if (debug) {
			System.out.println("SSLContext: handleSession[" + correlator + "]");}
		return true;
	}

	// call back to handle SSL connection establishment
	protected boolean handleConnection(Object correlator, SSLSession session, byte[] cert) {
		if (debug) {
			System.out.println("SSLContext: handleConnection[" + correlator + "]");}
		return true;
	}

	// call back to handle a peer certificate without a matching token
	protected boolean handlePeerCertificate(Object correlator, SSLCert cert) {
		if (debug) {
			System.out.println("SSLContext: handlePeerCertificate[" + correlator + "]");}
		return false;
	}

	// call back to force certificate confirmation
	protected boolean confirmPeerCertificate(Object correlator, SSLCert cert) {
		if (debug) {
			System.out.println("SSLContext: confirmPeerCertificate[" + correlator + "]");}
		return true;
	}

	// call back to handle an invalid peer certificate
	protected boolean handleInvalidPeerCertificate(Object correlator, SSLCert peer, SSLCert cert, SSLRuntimeException Ssle) {
		if (debug) {
			System.out.println("SSLContext: handleInvalidPeerCertificate[" + correlator + "]");}
		return false;
	}

	// call back to handle a missing peer certificate
	protected boolean handleNoPeerAuthentication(Object correlator) {
		if (debug) {
			System.out.println("SSLContext: handleNoPeerAuthentication[" + correlator + "]");}
		return false;
	}

	// call back to force certificate confirmation 
	protected SSLCert confirmCertificate(Object correlator, SSLCert Cert[]) {
		if (debug) {
			System.out.println("SSLContext: confirmCertificate[" + correlator + "]");}
		return Cert[0];
	}

	// call back to handle certificate requests without a matching token
	protected SSLCert handleCertificate(Object correlator, byte[] caName, int offset, int length, int type, boolean checkKey) {
		if (debug) {
			System.out.println("SSLContext: handleCertificate[" + correlator + "]");}
		return null;
	}

	// certificate verification
	protected synchronized boolean verify(Object correlator, SSLCert peer, boolean checkKey) throws SSLRuntimeException {
		int i;

		for (i = 0; i < nTokens; i++) {
			// The first token that verifies the peer decides. Every certificate in its chain then
			// has its dates checked.
			if ((tokens[i].verify(peer, checkKey))) {
				SSLCert next = peer;
				do {
					try {
						next.valid(true);
					} catch (SSLRuntimeException e) {
						// Reason 2 cannot be overridden by handleInvalidPeerCertificate.
						if ((e.reason == 2)
							|| (!handleInvalidPeerCertificate(correlator, peer, next, e))) {
							throw e;
						}
					}
				} while ((next.signer != next) && ((next = next.signer) != null));

				return confirmPeerCertificate(correlator, peer);
			}
		}

		return handlePeerCertificate(correlator, peer);
	}

	// private certificate lookup across the registered tokens
	protected synchronized SSLCert getPrivateCertificate(Object correlator, byte[] cert, int offset, int length, int type, boolean idOnly) {

		SSLCert sslCert[] = null;

		do {
			// importToken sets updated, so a callback that imports a token causes another pass.
			updated = false;

			int i;

			for (i = 0; i < nTokens; i++) {
				try {
					// With confirmation, candidates from all tokens are collected and the callback
					// picks one. Otherwise the first match is returned.
					if (certificateConfirmation) {
						SSLCert tsslCert[];

						if ((tsslCert =
							tokens[i].getPrivateCertificates(cert, offset, length, type, cert == null)) != null) {
							if (sslCert == null) {
								sslCert = tsslCert;} else {
								int count;
								System.arraycopy(sslCert, 0, sslCert = new SSLCert[(count = sslCert.length) + tsslCert.length], 0, count);
								System.arraycopy(tsslCert, 0, sslCert, count, tsslCert.length);
							}
						}

						continue;
					}

					SSLCert l;

					if ((l = tokens[i].getPrivateCertificate(type, idOnly, cert == null)) != null) {
						return l;}
				}

				catch (Exception e) {
				}
			}

			SSLCert l;

			if ((sslCert != null)) {
				return confirmCertificate(correlator, sslCert);}

			if (((l = handleCertificate(correlator, cert, offset, length, type, idOnly)) != null)) {
				return l;}
		} while (updated);

		return null;
	}

	// enabled compression methods
	byte		cm_list[];
	public boolean	SSLv30, SSLv31;

	public SSLContext() {
		// Timeouts are kept in milliseconds. setTimeout takes seconds and multiplies by 1000.
		timeout =	new int[] {
			0,
			3600000,
			120000,};
		// By default only the 3DES suite is enabled.
		cs_list	= (short[]) getTokens("SSL_RSA_WITH_3DES_EDE_CBC_SHA", csName, false);
		cm_list = cmEnabled;
		SSLv30 = SSLv31 = true;
		tokens = new SSLToken[2];
		nTokens = 0;
		// update the random pool
		CL.updateRandom(null, 0, 0);
		context_id = newContextId();
	}

	public synchronized String[] getEnabledCipherSuites() {
		String result[] = new String[cs_list.length];
		for (int i = 0; i < cs_list.length; i++) {
			result[i] = getCipherSuite(cs_list[i]);
		}
		return result;
	}

	public synchronized String[] getStepUpCipherSuites() {
		return null; // no step-up cipher suites
	}

	public synchronized void setEnabledCipherSuites(String list) throws SSLRuntimeException {
		cs_list = (short[]) getTokens(list, csName, false);
	}

	public synchronized String[] getEnabledCompressionMethods() {
		return cmName;
	}

	public synchronized void setTimeout(int type, int time) throws SSLRuntimeException {
		if ((type < 0) || (type >= (timeout.length)) || (time < (timeoutLimit[type][0])) || (time > (timeoutLimit[type][1]))) {
			throw new SSLRuntimeException(1);
		}
		timeout[type] = time * 1000;
	}

	public synchronized int getTimeout(int type) {
		if ((type < 0) || (type >= (timeout.length))) {
			throw new SSLRuntimeException(1);
		}

		return timeout[type] / 1000;
	}

	SSLToken	tokens[];
	int	nTokens, timeout[], context_id;
	short	cs_list[];

	boolean updated;

	public synchronized void importToken(SSLToken token) {
		byte[] bytes;
		if (token != null) {

			int i;

			// A token already registered is not added again, but its random bytes are still mixed
			// into the pool.
			for (	i = 0;
					((i <
					nTokens)) && (token != tokens[i]);
					i++)
				;

			if ((i == nTokens)) {
				if (tokens.length == nTokens) {
					// The array grows by two slots whenever it is full.
					System.arraycopy(tokens, 0, tokens = new SSLToken[i + 2], 0, i);
				}

				tokens[nTokens++] = token;
			}

			if ((bytes = token.random(32)) != null) {
				// mix the token's randomness into the pool
				CL.updateRandom(bytes, 0, 32);
			}
		}

		// Set even for a null token, so a running getPrivateCertificate scans again.
		updated = true;
	}

	public synchronized void removeToken(SSLToken token) {
		int i;
		if ((token != null)) {
			for (i = 0; i < nTokens; i++) {
				if ((token == tokens[i])) {
					// The later tokens shift down to keep their order. A null or unregistered
					// token throws.
					if (i != --nTokens) {
						System.arraycopy(tokens, i + 1, tokens, i, nTokens - i);
					}
					return;
				}
			}
		}

		throw new SSLRuntimeException(1);
	}

	public Object clone() {
		SSLContext ctx =	null;

		try {
			ctx = (SSLContext) super.clone();}

		catch (CloneNotSupportedException ignoreThis) {
		}

		// timeout and tokens are copied so the clone's settings and token list change
		// independently. context_id is copied unchanged.
		ctx.timeout = timeout.clone();
		ctx.tokens = tokens.clone();

		return ctx;
	}

	public	final	int	getProtocolVersion() {
		// 769 is version 3.1 (0x0301) and 768 is 3.0 (0x0300). The higher enabled version wins,
		// and 0 means neither is enabled.
		if (SSLv31) {
			return(769);}
		if (SSLv30) {
			return(768);}
		return(0);
	}
}
