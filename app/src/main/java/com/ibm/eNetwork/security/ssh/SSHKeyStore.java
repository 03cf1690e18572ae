package com.ibm.eNetwork.security.ssh;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * SSHKeyStore
 */

class SSHKeyStore {

	private static final String USER_HOME = "user.home";
	private static final String DEFAULT_KEYSTORE = ".keystore";
	private static final String JKS = "JKS";

	private java.security.KeyStore keyStore;

	/**
	 * Check SSH keystore exists or not.
	 * 
	 * @param keyStoreFilePath
	 *            The fully qualified path to the keystore file. (null to use
	 *            default)
	 * 
	 * @return true if SSH keystore exists.
	 */
	static boolean exists(String keyStoreFilePath) {
		// A null or empty path falls back to the default, e.g. user.home "/home/u" gives
		// "/home/u/.keystore".
		if (keyStoreFilePath == null || keyStoreFilePath.length() == 0) {
			keyStoreFilePath = getDefaultKeyStoreFilePath();
		}

		File file = null;
		boolean status = false;
		try {
			file = new File(keyStoreFilePath);
			status = file.exists();
			if (!status) {
				System.out.println("SSHPublicKey.exists(): "
						+ keyStoreFilePath + " does not exist.");
			}
		} catch (SecurityException se) {
			System.out.println("SSHPublicKey.exists(): " + se);
		}
		return status;
	}

	/**
	 * Load keystore from the specific file
	 * 
	 * @param keyStoreFilePath
	 *            The fully qualified path to the keystore file. (null to use
	 *            default)
	 * @param passPhrase
	 *            The key pass phrase for the keystore file access
	 * @return The keystore
	 */
	static KeyStore getKeyStore(String keyStoreFilePath, String passPhrase)
			throws KeyStoreException, FileNotFoundException,
			CertificateException,
			NoSuchAlgorithmException, IOException {

		if (keyStoreFilePath == null || keyStoreFilePath.length() == 0) {
			keyStoreFilePath = getDefaultKeyStoreFilePath();
		}

		FileInputStream fileInput = null;
		// Only the JKS keystore type is read.
		KeyStore keyStore = KeyStore.getInstance(JKS);
		fileInput = new FileInputStream(keyStoreFilePath);
		try {
			// passPhrase must not be null, since toCharArray is called on it directly.
			keyStore.load(fileInput, passPhrase
						.toCharArray());
		} finally {
			// The stream is closed even when load throws, for example on a wrong pass phrase.
			fileInput.close();
		}
		return keyStore;
	}

	/**
	 * Get the default keystore file path
	 * 
	 * @return The default keystore file path.
	 */
	static String getDefaultKeyStoreFilePath() {
		return (new StringBuffer().append(System.getProperty(USER_HOME)).append(
				File.separator).append(DEFAULT_KEYSTORE))
				.toString();
	}
}
