/*
 * Wraps a JCE AES cipher in CBC mode without padding for one direction: mode 1 encrypts and any
 * other value decrypts. Setup failures are printed and leave the cipher null, so encrypt or
 * decrypt then return null.
 */
package com.ibm.eNetwork.security.ssh;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher class.
 */

public class SSHCipherAES extends SSHCipher {
	SecretKeyFactory keyFactory;
	Cipher cipherEncrypt;
	Cipher cipherDecrypt;

	/**
	 * Constructor
	 * 
	 * @param key
	 * @param iv
	 * @param mode
	 */
	SSHCipherAES(byte[] key, byte[] iv, int mode) {
		init(key, iv, mode);
	}

	/**
	 * Init Method
	 * 
	 * @param key
	 * @param iv
	 * @param mode
	 */
	private void init(byte[] key, byte[] iv, int mode) {
		SecretKeySpec aeskey;
		try {
			// Only the first 16 key bytes are used, which gives a 128-bit key; a shorter array
			// fails here.
			aeskey = new SecretKeySpec(key, 0, 16, "AES");
		} catch (Exception e) {
			System.out.println("new SecretKeySpec: " + e);
			return;
		}

		try {
			if (mode == 1) {
				cipherEncrypt = Cipher.getInstance("AES/CBC/NoPadding");
			} else {
				cipherDecrypt = Cipher.getInstance("AES/CBC/NoPadding");
			}
		} catch (Exception e) {
			System.out.println("Cipher.getInstance: " + e);
			return;
		}

		// A missing IV becomes sixteen zero bytes, and only 16 IV bytes are read.
		if (iv == null) {
			iv = new byte[16];
		}

		try {
			if (mode == 1) {
				cipherEncrypt.init(Cipher.ENCRYPT_MODE, aeskey,
						new IvParameterSpec(iv, 0, 16));
			} else {
				cipherDecrypt.init(Cipher.DECRYPT_MODE,  aeskey,
						new IvParameterSpec(iv, 0, 16));
			}
		} catch (Exception e) {
			System.out.println("Cipher.init: " + e);
			return;
		}
	}

	/**
	 * Encrypt
	 */
	byte[] encrypt(byte[] buffer, int offset, int length) {
		if (cipherEncrypt == null) {
			return null;
		}
		try {
			return cipherEncrypt.update(buffer, offset, length);
		} catch (Exception e) {
			System.out.println("SSHCipherAES.encrypt: " + e);
		}
		return null;
	}

	/**
	 * Decrypt
	 */
	byte[] decrypt(byte[] buffer, int offset, int length) {
		if (cipherDecrypt == null) {
			return null;
		}
		try {
			// Successive update calls continue one CBC chain across packets.
			return cipherDecrypt.update(buffer, offset, length);
			
		} catch (Exception e) {
			System.out.println("SSHCipherAES.decrypt: " + e);
		}
		return null;
	}

	/**
	 * @return GetPacketSize
	 */
	int getPacketSize() {
		// AES block size.
		return 16;
	}
}
