/*
 * Wraps a JCE DESede cipher in CBC mode without padding, for SSH packet encryption. Each instance
 * serves one direction: mode 1 sets up encryption and any other value sets up decryption. If any
 * setup step fails, init prints the error and leaves that cipher null, and encrypt or decrypt then
 * return null.
 */
package com.ibm.eNetwork.security.ssh;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES cipher class.
 */

class SSHCipher3DES extends SSHCipher {
	SecretKeyFactory keyFactory;
	Cipher cipherEncrypt;
	Cipher cipherDecrypt;

	/**
	 * 
	 * @param key
	 * @param iv
	 * @param mode
	 */
	SSHCipher3DES(byte[] key, byte[] iv, int mode) {
		init(key, iv, mode);
	}

	/**
	 * 
	 * @param key
	 * @param iv
	 * @param mode
	 */
	private void init(byte[] key, byte[] iv, int mode) {
		DESedeKeySpec keySpec;
		try {
			// DESedeKeySpec reads 24 key bytes from the start of the array, so a shorter key fails
			// here.
			keySpec = new DESedeKeySpec(key);
		} catch (Exception e) {
			System.out.println("new DESedeKeySpec: " + e);
			return;
		}

		if (keyFactory == null) {
			try {
				keyFactory = SecretKeyFactory.getInstance("DESede");
			} catch (Exception e) {
				System.out.println("SecretKeyFactory.getInstance: " + e);
				return;
			}
		}

		SecretKey keyGenerator;
		try {
			keyGenerator = keyFactory.generateSecret(keySpec);
		} catch (Exception e) {
			System.out.println("keyFactory.generateSecret: " + e);
			return;
		}

		try {
			if (mode == 1) {
				cipherEncrypt = Cipher.getInstance("DESede/CBC/NoPadding");
			} else {
				cipherDecrypt = Cipher.getInstance("DESede/CBC/NoPadding");
			}
		} catch (Exception e) {
			System.out.println("Cipher.getInstance: " + e);
			return;
		}

		// A missing IV is replaced by eight zero bytes, and only the first 8 bytes of the IV are
		// used.
		if (iv == null) {
			iv = new byte[8];
		}

		try {
			if (mode == 1) {
				cipherEncrypt.init(Cipher.ENCRYPT_MODE,  keyGenerator,
						new IvParameterSpec(iv, 0, 8));
			} else {
				cipherDecrypt.init(Cipher.DECRYPT_MODE, keyGenerator,
						new IvParameterSpec(iv, 0, 8));
			}
		} catch (Exception e) {
			System.out.println("cipher.init: " + e);
			return;
		}

	}

	/**
	 * encrypt
	 */
	synchronized byte[] encrypt(byte[] buffer, int offset, int length) {
		if (cipherEncrypt == null) {
			return null;
		}
		try {
			// update carries the CBC chain from one call to the next, so packets have to pass
			// through in stream order.
			return cipherEncrypt.update(buffer, offset, length);
		} catch (Exception e) {
			System.out.println("SSHCipher3DES.encrypt: " + e);
		}
		return null;
	}

	/**
	 * decrypt
	 */
	synchronized byte[] decrypt(byte[] buffer, int offset, int length) {
		if (cipherDecrypt == null) {
			return null;
		}
		try {
			return cipherDecrypt.update(buffer, offset, length);
		} catch (Exception e) {
			System.out.println("SSHCipher3DES.decrypt: " + e);
		}
		return null;
	}

	/**
	 * @return GetPacketSize
	 */
	int getPacketSize() {
		// DES block size.
		return 8;
	}
}
