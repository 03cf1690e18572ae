/*
 * Manages one client SSL credential: either a password-protected certificate file fetched from a
 * URL, or a certificate from a platform store (a Windows certificate store, or a PKCS#11 module on
 * Linux). The configuration setters discard the cached token, chosen certificate and raw bytes
 * whenever a value they depend on changes, so the getters rebuild them lazily in the order bytes,
 * token, certificate. Certificate passwords are remembered per URL, either in a static map shared
 * by every instance in the JVM or as a hex string masked with a key derived from the URL.
 * Certificates can also be filtered by the key-usage list in the environment.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.jni.MD5FactoryJNI;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;
import com.ibm.hod5sslight.Extension;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLMSCAPIToken;
import com.ibm.hod5sslight.SSLPKCS11Token;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLToken;
import com.ibm.hod5sslight.XKeyUsage;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.StringTokenizer;

public class HODSSLTokenImpl implements HODSSLTokenIntf {

	/**
	 * Static, so every instance sees the passwords cached by any other instance; keyed by
	 * certificate URL, written by addToCache and read by getCertificatePassword.
	 */
	private static Properties passwordCache = new Properties();

	protected boolean provided =
		ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT == ECLSession.SESSION_ON;
	protected String source = "SESSION_SSL_CERTIFICATE_IN_URL";
	protected String url = "";
	protected String password = "";
	protected String certName = "";
	protected String promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
	protected boolean promptBeforeConnect =
		ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT == ECLSession.SESSION_ON;
	/**
	 * Hex text of the password XORed with a URL-derived key, used only in the prompt-only-once
	 * mode.
	 */
	protected String hash = "";
	protected boolean prompted;

	protected String cryptoModule;
	protected String cryptoLabel;
	protected String cryptoPwd;

	protected HODSSLCertIntf privateCert;
	protected HODSSLCertIntf privateCerts[];
	/**
	 * Raw certificate file contents read from the URL; setBytes resets the token whenever these
	 * are replaced.
	 */
	protected byte bytes[];

	/**
	 * Opened token cached until a setter passes null to setToken; on Linux with the CSP source,
	 * getToken rebuilds it on every call.
	 */
	protected SSLToken token;

	public HODSSLTokenImpl() {
		this(
				ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT == ECLSession.SESSION_ON,
				"SESSION_SSL_CERTIFICATE_IN_URL",
				"",
				"",
				"",
				"SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT",
				ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT == ECLSession.SESSION_ON,
				"SESSION_SSL_CERTIFICATE_HASH");
	}

	/**
	 * Field initializers have already run, so each setter compares against those defaults. The URL
	 * is set before the password so the password is cached under that URL, and the prompt mode
	 * after both so it re-caches them under the final mode.
	 */
	protected HODSSLTokenImpl(boolean provided, String source,
			String url, String password, String certName,
			String promptHowOften, boolean promptBeforeConnect, String hash) {
		prompted = false;
		bytes = null;
		token = null;

		privateCert = null;
		privateCerts = null;

		cryptoModule = "";
		cryptoLabel = "";
		cryptoPwd = "";

		setCertificateProvided(provided);
		setCertificateSource(source);
		setCertificateURL(url);

		setCertificatePassword(password);

		setCertificateName(certName);
		setCertificatePromptHowOften(promptHowOften);

		setCertificatePromptBeforeConnect(promptBeforeConnect);
		// Runs last, so the hash argument is what remains stored even if addToCache computed one
		// during the earlier setters.
		setCertificateHash(hash);
	}

	////////////////////////////////////////////////////////////////////////
	////
	//// HODSSLTokenIntf methods
	////
	////////////////////////////////////////////////////////////////////////

	public void setCertificateProvided(boolean provided) {
		this.provided = provided;
	}

	public boolean getCertificateProvided() {
		return provided;
	}

	/**
	 * A null source, or any source different from the current one, drops the token and the chosen
	 * certificate so the next getter reopens from the new source.
	 */
	public void setCertificateSource(String source) {
		if (source == null || !source.equals(this.source)) {
			setToken(null);
			setPrivateCertificate(null);
		}
		this.source = source;
	}

	public String getCertificateSource() {
		return source;
	}

	/**
	 * On a URL change the cached bytes are dropped and the current password is cached under the
	 * new URL. getCertificatePassword is called before the field changes, so any lookup it does
	 * uses the old URL.
	 */
	public void setCertificateURL(String url) {
		if (!sameFile(url)) {
			setBytes(null);
			String p = getCertificatePassword();
			String h = getCertificatePromptHowOften();
			if (nonNullStr(p) && nonNullStr(h))
				addToCache(url, p, h);
		}
		// An empty URL is kept as null, which sameFile and getBytes treat as no file.
		if (url != null && url.equals(""))
			url = null;
		this.url = url;
	}

	public String getCertificateURL() {
		return url;
	}

	/**
	 * A changed password invalidates the token, certificate and file bytes, because the token was
	 * opened with the old password; the new one is cached under the current URL.
	 */
	public void setCertificatePassword(String password) {
		if (this.password != null && !this.password.equals(password)) {
			setToken(null);
			setPrivateCertificate(null);
			setBytes(null);
			String u = getCertificateURL();
			String h = getCertificatePromptHowOften();
			if (nonNullStr(u) && nonNullStr(h))
				addToCache(u, password, h);
		}
		if (password != null && password.equals(""))
			password = null;
		this.password = password;
	}

	/**
	 * When no password is set, the value is recovered from the hash or the shared cache, depending
	 * on the prompt mode, and written back into the field, so later calls return it directly.
	 */
	public String getCertificatePassword() {
		if (!nonNullStr(password)) {
			String h = getCertificatePromptHowOften();
			if (nonNullStr(h) && nonNullStr(url)) {
				if (h.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
					String p = getCertificateHash();
					String u = getCertificateURL();
					if (nonNullStr(p)
							&& !p.equals("SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED")
							&& nonNullStr(u)) {
						// The stored hash is the password XORed with a key derived from the URL
						String m =
							MD5FactoryJNI.makeMD5(
								new BufferedInputStream(
									new ByteArrayInputStream(u.getBytes())));
						// Same key derivation as addToCache: the MD5 text of the URL is prefixed
						// to the URL and hashed again, and that string's bytes form the repeating
						// XOR key.
						BufferedInputStream bis =
							new BufferedInputStream(
								new ByteArrayInputStream(
									(m + u).getBytes()));
						byte k[] =
							MD5FactoryJNI
								.makeMD5(bis)
								.getBytes();
						// Each pair of hex digits gives one byte; for example, a hash of "4a1f"
						// yields the two bytes 0x4a and 0x1f.
						byte v[] = new byte[p.length() / 2];
						for (int i = 0; i < v.length; i++)
							v[i] =
								(byte) Integer
									.parseInt(p.substring(i * 2, i * 2 + 2), 16);
						// XOR with the key, cycling through it with i % k.length, undoes the
						// masking done in addToCache and restores the original password bytes.
						byte x[] = new byte[v.length];
						for (int i = 0; i < v.length; i++)
							x[i] = (byte) (v[i] ^ k[i % k.length]);
						password = new String(x);
					}
				} else if (h
					.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT")) {
					// The first-connect and first-certificate modes both read the static map keyed
					// by the current URL.
					password = (String) passwordCache.get(url);
				} else if (h
					.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE")) {
					password = (String) passwordCache.get(url);
				}
			}
		}
		return password;
	}

	public void setCertificateName(String certName) {
		if (certName == null || !certName.equals(this.certName)) {
			setToken(null);
			setPrivateCertificate(null);
		}
		this.certName = certName;
	}

	public String getCertificateName() {
		return certName;
	}

	public void setCryptoModule(String cryptoModule) {
		if (cryptoModule == null || !cryptoModule.equals(this.cryptoModule)) {
			setToken(null);
			setPrivateCertificate(null);
		}
		this.cryptoModule = cryptoModule;
	}

	public String getCryptoModule() {
		return cryptoModule;
	}

	public void setCryptoLabel(String cryptoLabel) {
		if (cryptoLabel == null || !cryptoLabel.equals(this.cryptoLabel)) {
			setToken(null);
			setPrivateCertificate(null);
		}
		this.cryptoLabel = cryptoLabel;
	}

	public String getCryptoLabel() {
		return cryptoLabel;
	}

	public void setCryptoPwd(String cryptoPwd) {
		if (cryptoPwd == null || !cryptoPwd.equals(this.cryptoPwd)) {
			setToken(null);
			setPrivateCertificate(null);
		}
		this.cryptoPwd = cryptoPwd;
	}

	public String getCryptoPwd() {
		return cryptoPwd;
	}

	/**
	 * getCertificatePassword may fill the password field from the old mode's storage; it is then
	 * stored again under the new mode.
	 */
	public void setCertificatePromptHowOften(String promptHowOften) {
		this.promptHowOften = promptHowOften;
		String u = getCertificateURL();
		String p = getCertificatePassword();
		if (nonNullStr(u) && nonNullStr(p))
			addToCache(u, p, promptHowOften);
	}

	public String getCertificatePromptHowOften() {
		return promptHowOften;
	}

	public void setCertificatePromptBeforeConnect(boolean promptBeforeConnect) {
		this.promptBeforeConnect = promptBeforeConnect;
	}

	public boolean getCertificatePromptBeforeConnect() {
		return promptBeforeConnect;
	}

	public void setCertificateHash(String hash) {
		this.hash = hash;
	}

	public String getCertificateHash() {
		return hash;
	}

	public void setCertificatePrompted(boolean prompted) {
		this.prompted = prompted;
	}

	public boolean getCertificatePrompted() {
		return prompted;
	}

	public boolean isConsistent() {
		return true;
	}

	/**
	 * Only a token that is an SSLightToken can be re-encoded; any other token type fails the cast
	 * and is reported as ECL0036. Without a URL-loaded token, only the password is updated.
	 */
	public boolean changeCertificatePassword(
		String newpassword,
		boolean strong)
		throws ECLErr {
		boolean changed = false;

		if (nonNullStr(newpassword) && nonNullStr(getCertificateURL())) {
			SSLPKCS12Token pk12 = null;
			try {
				pk12 = (SSLightToken) getToken();
			} catch (ECLErr e) {
				throw e;
			} catch (Throwable t) {
				throw new ECLErr(
					this.getClass().getName() + ":changeCertificatePassword():1",
					"ECL0036",
					t.toString(),
					"-1");
			}
			if (pk12 != null) {
				// strong selects the stronger settings: a higher iteration count, 2000 plus the
				// first random byte, instead of a single iteration.
				pk12.privEnc = strong ? 2 : 5;
				if(strong)	pk12.iterCnt=2000+ (SSLToken.getRandom(1))[0];
				else		pk12.iterCnt=1;
				byte b[] = pk12.encode(newpassword);
				if (b != null) {
					// The password is set before the bytes because setCertificatePassword clears
					// the bytes; the reverse order would discard the newly encoded file.
					setCertificatePassword(newpassword);
					setBytes(b);
					changed = true;
				}
			} else
				setCertificatePassword(newpassword);
		}

		return changed;
	}

	/**
	 * Any failure, including a null token or a token of another type, counts as not strong.
	 */
	public boolean isCertificateStrong() {
		try {
			SSLPKCS12Token pk12=(SSLightToken)getToken();
			if(pk12.iterCnt>1) return true;
		} catch (Exception e) {}
		return false;
	}

	////////////////////////////////////////////////////////////////////////
	////
	//// HODSSLTokenIntf methods
	////
	////////////////////////////////////////////////////////////////////////

	public HODSSLCertIntf getPrivateCertificate() throws ECLErr {
		// privateCert is cached across calls, except on Linux with the CSP source, where it is
		// looked up again on every call.
		SSLCert cert = null;
		SSLCert certs[] = null;
		HODSSLCertImpl impl = null;
		String src = getCertificateSource();
		if(BaseEnvironment.isLinux() && src.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) privateCert=null;
		if (privateCert == null) {
			SSLToken tok = getToken();
			if (tok != null) {
				// A URL-loaded file supplies a single private certificate straight from the token.
				if (src.equals("SESSION_SSL_CERTIFICATE_IN_URL")) {
					cert =
						tok.getPrivateCertificate(
							1,
							false,
							false);
					if (cert != null)
						privateCert = new HODSSLCertImpl(cert);
				} else if (
					src.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
					// With a name, the first certificate matching it and passing the key-usage
					// filter wins. Without a name, the first certificate valid(false) reports as
					// valid and passing the filter wins. If none qualifies, null is returned and
					// the next call searches again.
					String name = getCertificateName();


					certs =
						tok.getPrivateCertificates(
							null,
							0,
							0,
							1,
							false);
					if (name != null && !name.equals("")) {
						if (certs != null && certs.length > 0) {
							for (int i = 0; i < certs.length; i++) {
								impl = new HODSSLCertImpl(certs[i]);
								if(impl.matches(name) && checkForKeyUsage(certs[i]))
								{
									privateCert = impl;
									break;
								}
							}
						}
					} else {
						if (certs != null && certs.length > 0) {
							for (int i = 0; i < certs.length; i++)
							{
								if(certs[i].valid(false) && checkForKeyUsage(certs[i]))
								{
									privateCert = new HODSSLCertImpl(certs[i]);
									break;
								}
							}
						}
					}
				}
			}
		}

		return privateCert;

	}
	/**
	 * No key-usage list in the environment means every certificate is accepted.
	 */
	private boolean checkForKeyUsage(SSLCert cert)
	{
		Environment env =  Environment.createEnvironment();
		String keyUsage = env.getCertKeyUsage();
		if(keyUsage!=null)
		{
			StringTokenizer st = new StringTokenizer(keyUsage,",");
   			return checkKeyUsage(cert,st);
		}
		else
			return true;
	}
	/**
	 * Returns true when any listed usage bit is set in the certificate's keyUsage extension, so
	 * the list works as an OR. For example, keyUsage 0xA0 with "digitalSignature" gives 0xA0 &
	 * 0x80 = 0x80, which is true, while "dataEncipherment" gives 0xA0 & 0x10 = 0, which is false.
	 * A certificate with no keyUsage extension yields false.
	 */
	private boolean checkKeyUsage(SSLCert cert, StringTokenizer st)
	{
		Extension ext[] = cert.extensions();
		boolean bVal = false;

		for (int j = 0; j < ext.length; j++) {
			if (ext[j].oid().equals("2.5.29.15"))	// keyUsage
			{
				int keyUsage = ((XKeyUsage) (Object) ext[j]).keyUsage();
				int b = 0;

				// The tokenizer is consumed here, so only the first keyUsage extension found is
				// compared against the list.
				while(st.hasMoreTokens())
				{
					String tok = st.nextToken();
					tok = tok.trim();
					if(tok.equalsIgnoreCase("digitalSignature")) b = keyUsage & 0x80;
					else if(tok.equalsIgnoreCase("nonRepudiation")) b = keyUsage & 0x40;
					else if(tok.equalsIgnoreCase("keyEncipherment")) b = keyUsage & 0x20;
					else if(tok.equalsIgnoreCase("dataEncipherment")) b = keyUsage & 0x10;
					else if(tok.equalsIgnoreCase("keyAgreement")) b = keyUsage & 0x08;
					else if(tok.equalsIgnoreCase("keyCertSign")) b = keyUsage & 0x04;
					else if(tok.equalsIgnoreCase("cRLSign")) b = keyUsage & 0x02;
					else if(tok.equalsIgnoreCase("encipherOnly")) b = keyUsage & 0x01;
					else if(tok.equalsIgnoreCase("decipherOnly")) b = keyUsage & 0x8000;
					if(b > 0) bVal = true;
				}
			}
		}
		return bVal;
	}
	private void setPrivateCertificate(HODSSLCertImpl cert) {
		privateCert = cert;
	}

	/**
	 * Builds the privateCerts list once and reuses it; none of the setters here reset it. Token
	 * errors are printed and swallowed, leaving the list null so that null is returned.
	 */
	public HODSSLCertIntf getPrivateCertificate(String alias) {
		SSLCert certs[] = null;
		HODSSLCertIntf impl = null;
		if (privateCerts == null) {
			try {
				SSLToken tok = getToken();
				if (tok != null) {
					certs =
						tok.getPrivateCertificates(
							null,
							0,
							0,
							1,
							false);
					if (nonNullArr(certs)) {
						privateCerts =
							new HODSSLCertIntf[certs.length];
						for (int i = 0; i < certs.length; i++) {
							privateCerts[i] =
								new HODSSLCertImpl(certs[i]);
						}
					}
				}
			} catch (Throwable t) {
				//We dont want to show any error here - it breaks the flow - we continue with a null!!
				System.out.println("HODSSLTokenImpl::getPrivateCertificate("+alias+")->Throwable="+t);
			}
		}
		if (privateCerts != null) {
			for (int i = 0;
				i < privateCerts.length && impl == null;
				i++) {
				// A certificate that matches the alias but fails the key-usage check is skipped,
				// and the search goes on to later entries.
				if (privateCerts[i].matches(alias)) {
					Environment env =  Environment.createEnvironment();
					String keyUsage = env.getCertKeyUsage();
					if(keyUsage != null)
					{
						StringTokenizer st = new StringTokenizer(keyUsage,",");
						if(checkKeyUsage(((HODSSLCertImpl)privateCerts[i]).sslCert,st)) return privateCerts[i];
					}
					else
						return privateCerts[i];
				}
			}
		}
		return impl;
	}

	/**
	 * Shares the lazily built privateCerts list with getPrivateCertificate(String); it returns
	 * null when the token fails or holds no certificates.
	 */
	public HODSSLCertIntf[] getPrivateCertificates() {
		SSLCert certs[] = null;
		try {
			if (privateCerts == null) {
				SSLToken tok = getToken();
				if (tok != null) {
					certs =
						tok.getPrivateCertificates(
							null,
							0,
							0,
							1,
							false);
					if (nonNullArr(certs)) {
						privateCerts =
							new HODSSLCertIntf[certs.length];
						for (int i = 0; i < certs.length; i++) {
							privateCerts[i] =
								new HODSSLCertImpl(certs[i]);
						}
					}
				}
			}
		} catch (Throwable t) {
			//We dont want to show any error here - it breaks the flow - we continue with a null!!
			System.out.println("HODSSLTokenImpl::getPrivateCertificates()->"+t);
		}
		return privateCerts;
	}

	/**
	 * Only the URL source has file bytes; other sources raise an ECLErr. A successful read is
	 * cached, and with no URL the result is null.
	 */
	public byte[] getBytes() throws ECLErr {
		byte b[] = null;
		if (!source.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
			throw new ECLErr("", "");
		if ((b = bytes) == null) {
			String n = getCertificateURL();
			if (n != null) {
				b = HODSSLImpl.read(n);
				if (b == null)
					throw new ECLErr(
						this.getClass().getName() + ":1",
						"ECL0033",
						getCertificateURL(),
						null,
						false);
				else
					setBytes(b);
			}
		}
		return bytes;
	}

	/**
	 * Writes the current bytes, reading them from the URL first if needed, to the given location
	 * through HODSSLImpl.write.
	 */
	public boolean write(String url, boolean rename) throws ECLErr {
		boolean saved = false;
		byte b[] = getBytes();
		if (b != null)
			saved = HODSSLImpl.write(url, b, rename);
		return saved;
	}

	////////////////////////////////////////////////////////////////////////
	////
	//// Special methods
	////
	////////////////////////////////////////////////////////////////////////

	protected void setCertificate(HODSSLCertIntf cert) {
		// Replaces the chosen certificate directly, without touching the token or bytes.
		privateCert = cert;
		return;
	}

	/**
	 * The token is reset only when existing bytes are replaced by a different array; storing bytes
	 * when none were held keeps the current token.
	 */
	protected void setBytes(byte b[]) {
		if (bytes != null && bytes != b) {
			bytes = b;
			setToken(null);
		}
		bytes = b;
	}

	/**
	 * Sources other than URL and CSP leave the token null, so null is returned.
	 */
	protected SSLToken getToken() throws ECLErr {
		SSLPKCS12Token tok = null;
		if(BaseEnvironment.isLinux() && source.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) token=null;
		if (token == null) {
			if (source.equals("SESSION_SSL_CERTIFICATE_IN_URL")) {
				byte b[] = null;
				String p = null;
				// Both the file bytes and a non-empty password are required; without them ECL0032
				// is raised, and a file that fails to open raises ECL0034.
				if ((b = getBytes()) != null
						&& nonNullStr(p = getCertificatePassword())) {
					try {
						tok = new SSLightToken();
						tok.open(b, p);
						token = tok;
					} catch (SSLRuntimeException s) {
						throw new ECLErr(
							this.getClass().getName() + ":getToken():1",
							"ECL0034",
							getCertificateURL());
					}
				} else
					throw new ECLErr(
						this.getClass().getName() + ":getToken():2",
						"ECL0032",
						"");
			} else if (
				source.equals( "SESSION_SSL_CERTIFICATE_IN_CSP")) {

				// The store token is chosen by the runtime: the IE security manager gets a Windows
				// store token, Linux gets a PKCS#11 token, and everything else gets a Windows
				// store token after the NS privilege step.
				if(BaseEnvironment.getUseSecurityManager().equals("IE"))
				{
					token = getToken_createMSCAPIToken_IE();
				}
				else if (BaseEnvironment.isLinux())
				{
					token=getToken_createPKCS11Token();
				}
				else
				{
						token = getToken_createMSCAPIToken_other();
				}


			}
		}
		return token;
	}
	// IE specific - asserts network permission before creating the token
	private SSLToken getToken_createMSCAPIToken_IE() throws ECLErr
	{
		try{
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}catch(Exception e){}
		return getToken_createMSCAPIToken_work();
	}
	private SSLToken getToken_createMSCAPIToken_other() throws ECLErr
	{
		try
		{
   			// Reflection avoids a compile-time dependency on PrivilegeManager. Any failure,
   			// including the class not being present, is ignored and token creation goes ahead
   			// anyway.
   			if(BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				// Select Universal Link Access.
				Class pM = Class.forName("netscape.security.PrivilegeManager");
				Class enablePrivilegeParameterTypes[] = { "".getClass() };
				Method enablePrivilege = pM.getMethod("enablePrivilege", enablePrivilegeParameterTypes);
				Object enablePrivilegeArguments[] = { "UniversalLinkAccess" };
				enablePrivilege.invoke(pM, enablePrivilegeArguments);
			}
		}
		catch(Exception ee)
		{
			//ignore
		}
		return getToken_createMSCAPIToken_work();
	}

	private SSLToken getToken_createMSCAPIToken_work() throws ECLErr
	{
		SSLMSCAPIToken tok = null;
		SSLToken scrap = null;
		tok = new HODSSLMSCAPIToken("");
		tok.open();
		scrap = tok;
		return scrap;
	}

	private SSLToken getToken_createPKCS11Token() throws ECLErr
	{
		try
		{
   			if(BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				// Select Universal Link Access.
				Class pM = Class.forName("netscape.security.PrivilegeManager");
				Class enablePrivilegeParameterTypes[] = { "".getClass() };
				Method enablePrivilege = pM.getMethod("enablePrivilege", enablePrivilegeParameterTypes);
				Object enablePrivilegeArguments[] = { "UniversalLinkAccess" };
				enablePrivilege.invoke(pM, enablePrivilegeArguments);
			}
		}
		catch(Exception e)
		{
				//ignore
		}

		HODSSLPKCS11Token tok = null;
		SSLPKCS11Token scrap = null;
		String module = null;
		// The label, when present, is appended to the module after a colon to form the module
		// string.
		if(cryptoModule != null && !cryptoModule.equals("")) // we got the url for the cryptographic module
		{
			if(cryptoLabel != null && !cryptoLabel.equals("")) // we got a slot id
				module = cryptoModule + ":" + cryptoLabel;
			else
				module = cryptoModule;//the module
			try
			{
				// If open fails, the token that was already constructed is still returned
				// unopened; if the constructor fails, null is returned.
				tok = new HODSSLPKCS11Token(module);
				tok.open(cryptoPwd);
			}
			catch(Exception e)
			{
				System.out.println("HODSSLTokenImpl::getToken_createPKCS11Token()");
			}
			scrap = tok;
		}
		else
		{
			// With no module configured, an error dialog is shown and null is returned, so
			// getToken leaves token null and tries again on the next call.
			HFrame frame = new HFrame();
			BaseEnvironment environment = Environment.createEnvironment();
			HODDialog d = new HODDialog(environment.getMessage("hod_en","KEY_SSL_PKCS11_ERROR"),frame);
			d.addButton(new HButton(environment.getMessage("hod_en","KEY_OK")));

			d.show();
		}
		return scrap;
	}

	protected void setToken(SSLToken token) {
		this.token = token;
		return;
	}

	/**
	 * Two nulls count as the same file. Otherwise the comparison uses File.equals on the two path
	 * strings, so the files are never read.
	 */
	private boolean sameFile(String n) {
		File f;
		if (url == null) {
			if (n == null)
				return true;
			else
				return false;
		}
		if (n == null)
			return false;
		f = new File(url);
		return f.equals(new File(n)) ? true : false;
	}

	private boolean isValidName(String name) {
		if(BaseEnvironment.getUseSecurityManager().equals("IE"))
			return isValidName_IE(name);
		else
			return isValidName_other(name);
	}
	private boolean isValidName_IE(String name) {
		try{
			PolicyEngine.assertPermission(PermissionID.NETIO);
			return isValidName_work(name);
		}catch(Exception e){}
		return false;
	}
	private boolean isValidName_other(String name) {
		try
		{
   			if(BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				// Select Universal Link Access.
				Class pM = Class.forName("netscape.security.PrivilegeManager");
				Class enablePrivilegeParameterTypes[] = { "".getClass() };
				Method enablePrivilege = pM.getMethod("enablePrivilege", enablePrivilegeParameterTypes);
				Object enablePrivilegeArguments[] = { "UniversalLinkAccess" };
				enablePrivilege.invoke(pM, enablePrivilegeArguments);
			}
			return isValidName_work(name);
		}catch(Exception e){}
		return false;
	}
	/**
	 * Opens the platform store and reads its key ring before checking the name, so a failure there
	 * yields false even when a name was given. After that, a non-empty name or any key-ring entry
	 * gives true.
	 */
	private boolean isValidName_work(String name) {
		SSLCert certs[] = null;
		try
		{
			SSLToken tok = null;
			if(BaseEnvironment.isLinux())
			{
				String certModule = null;
				if(cryptoLabel != null && !cryptoLabel.equals("")) // we got a slot id
					certModule = cryptoModule + ":" + cryptoLabel;
				else
					certModule = cryptoModule;
				HODSSLPKCS11Token pkcs = new HODSSLPKCS11Token(certModule);
				tok = (SSLToken)pkcs;
				certs =
					tok.getKeyRing(4);
			}
			else	// Windows
			{
				HODSSLMSCAPIToken mscapi = new HODSSLMSCAPIToken("");
				tok = (SSLToken)mscapi;
				certs =
					tok.getKeyRing(4);
			}
			if (nonNullStr(name))
				return true;
			if (nonNullArr(certs))
				return true;
		}catch(Exception e){}
		return false;
	}

	/**
	 * Treats null and the empty string alike as absent.
	 */
	private static boolean nonNullStr(String s) {
		return s != null && !s.equals("");
	}

	private static boolean nonNullArr(Object s[]) {
		return s != null && s.length > 0;
	}

	/**
	 * Storage depends on the prompt mode: prompt-only-once masks the password into the hash field,
	 * while the two first-connect and first-certificate modes put it into the shared map. An empty
	 * password with a URL removes that URL's entry, and a null mode with a password stores
	 * nothing.
	 */
	private void addToCache(String u, String p, String h) {
		if (nonNullStr(u) && nonNullStr(p) && h != null) {
			// Each password byte is XORed with the cycling URL-derived key and stored as hex, two
			// characters per byte, so a three-byte password becomes six hex characters.
			if (h.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
				String m =
					MD5FactoryJNI.makeMD5(
						new BufferedInputStream(
							new ByteArrayInputStream(u.getBytes())));
				BufferedInputStream bis =
					new BufferedInputStream(
						new ByteArrayInputStream((m + u).getBytes()));
				byte k[] = MD5FactoryJNI.makeMD5(bis).getBytes();
				byte v[] = p.getBytes();
				byte x[] = new byte[v.length];
				for (int i = 0; i < v.length; i++)
					x[i] = (byte) (v[i] ^ k[i % k.length]);
				setCertificateHash(MD5FactoryJNI.toHexString(x));
			} else if (
				h.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT")) {
				passwordCache.put(u, p);
			} else if (
				h.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE")) {
				passwordCache.put(u, p);
			}
		} else if (nonNullStr(u) && !nonNullStr(p)) {
			passwordCache.remove(u);
		}
	}

	/**
	 * Package-level check: true only when the shared map holds a non-empty password for the URL.
	 */
	static boolean isPasswordCached(String u) {
		String p = null;
		if (nonNullStr(p = (String) passwordCache.get(u)))
			return true;
		else
			return false;
	}
}
