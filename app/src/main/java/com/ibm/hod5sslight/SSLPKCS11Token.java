package com.ibm.hod5sslight;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * Key ring read from a PKCS#11 cryptographic device. The module is the path of the device's
 * PKCS#11 library, optionally followed by ":" and a slot number ("/usr/lib/pkcs11.so:1").
 * open logs in with the device PIN and loads every certificate of the device into the ring;
 * certificates that have a private key on the device are flagged PRIVATE, the others PEER.
 * The private keys themselves never leave the device.
 */
public class SSLPKCS11Token extends SSLToken {

	private String library;
	private int slot = -1;
	private KeyStore keyStore;

	public SSLPKCS11Token(String module) throws SSLRuntimeException {
		super();
		if (module == null || module.length() == 0)
			throw new SSLRuntimeException(1);
		// The last colon is used, and one at index 1 ("C:\...") is a drive letter, never a slot.
		// "/usr/lib/pkcs11.so:1" gives library "/usr/lib/pkcs11.so" and slot 1.
		int colon = module.lastIndexOf(':');
		if (colon > 1) {
			try {
				slot = Integer.parseInt(module.substring(colon + 1).trim());
				module = module.substring(0, colon);
			} catch (NumberFormatException e) {
				slot = -1;	// a drive letter or a path, not a slot
			}
		}
		library = module;
	}

	public String getModule() {
		return library;
	}

	public int getSlot() {
		return slot;
	}

	/**
	 * Log in to the device with pin and read its certificates into the key ring.
	 * @exception SSLRuntimeException(1) if the module cannot be loaded or the login fails.
	 */
	public synchronized void open(String pin) throws SSLRuntimeException {
		try {
			StringBuffer cfg = new StringBuffer();
			cfg.append("name=HODPKCS11\n");
			cfg.append("library=").append(library).append('\n');
			// Without a slot line the provider chooses the slot.
			if (slot >= 0)
				cfg.append("slot=").append(slot).append('\n');
			Provider base = Security.getProvider("SunPKCS11");
			if (base == null)
				throw new SSLRuntimeException(1);
			// The leading "--" makes configure take the text itself as the configuration, not as a
			// file name.
			Provider p = base.configure("--" + cfg.toString());
			keyStore = KeyStore.getInstance("PKCS11", p);
			keyStore.load(null, pin == null ? null : pin.toCharArray());

			for (Enumeration e = keyStore.aliases(); e.hasMoreElements();) {
				String alias = (String) e.nextElement();
				Certificate c = keyStore.getCertificate(alias);
				// Aliases without a certificate add nothing to the ring.
				if (c == null)
					continue;
				SSLCert cert = add(new SSLCert(c.getEncoded(), alias), alias);
				// A key entry means the device holds the private key for this certificate.
				setFlags(cert, keyStore.isKeyEntry(alias) ? PRIVATE : PEER);
			}
		} catch (SSLRuntimeException e) {
			// Rethrown as is so it is not wrapped again; every other failure becomes code 1.
			throw e;
		} catch (Exception e) {
			throw new SSLRuntimeException(1);
		}
	}

	/** The device key store after open, or null. */
	public KeyStore getKeyStore() {
		return keyStore;
	}
}
