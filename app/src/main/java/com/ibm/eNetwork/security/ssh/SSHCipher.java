package com.ibm.eNetwork.security.ssh;

/**
 * Cipher interface.
 */

abstract class SSHCipher {
	/**
	 * encrypt
	 */
	byte[] encrypt(byte[] buffer) {
		// Convenience overloads; a subclass may return null when its cipher failed to initialise.
		return encrypt(buffer, 0, buffer.length);
	}

	/**
	 * encrypt
	 */
	byte[] encrypt(byte[] buffer, int offset) {
		// Processes from offset to the end of the buffer.
		return encrypt(buffer, offset, buffer.length - offset);
	}

	/**
	 * encrypt
	 */
	abstract byte[] encrypt(byte[] buffer, int offset, int length);

	/**
	 * decrypt
	 */
	byte[] decrypt(byte[] buffer) {
		return decrypt(buffer, 0, buffer.length);
	}

	/**
	 * decrypt
	 */
	byte[] decrypt(byte[] buffer, int offset) {
		return decrypt(buffer, offset, buffer.length - offset);
	}

	/**
	 * decrypt
	 */
	abstract byte[] decrypt(byte[] buffer, int offset, int length);

	/**
	 * getPacketSize Get the packet size in bytes (ex. 8 for 3DES, 16 for AES).
	 * 
	 * @return The packet size in bytes(ex. 8,16).
	 */
	abstract int getPacketSize();
}
