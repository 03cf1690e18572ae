package com.ibm.eNetwork.security.sso;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Keeps passwords that are saved in session and server configuration from being stored as plain
 * text. An enciphered value is the marker ENCIPHERED_PREFIX followed by the Base64 form of the
 * UTF-8 bytes of the password, each mixed with a running key. decrypt returns any value without
 * the marker unchanged, so callers may pass it values that were saved before encryption was on.
 * This hides a password from a casual reader of the file; it is not a protection against someone
 * who has this class. New values are written in the form of com.ibm.eNetwork.HOD.common.PasswordCipher,
 * which the runtime's readers use; decrypt reads both forms.
 */
public class PasswordCipher {

	/** Marks a value written by encrypt. */
	public static final String ENCIPHERED_PREFIX = "{hodenc}";

	private static final byte[] KEY = {
		(byte) 0x5D, (byte) 0x61, (byte) 0xB7, (byte) 0x17, (byte) 0xC1, (byte) 0x53, (byte) 0x99, (byte) 0x15,
		(byte) 0x16, (byte) 0xA2, (byte) 0x0F, (byte) 0xC1, (byte) 0x49, (byte) 0xE9, (byte) 0xFE, (byte) 0x34 };

	/** Returns the enciphered form of plain; null stays null and "" stays "". */
	public static String encrypt(String plain) {
		// null and "" are returned as they are, and so is a value that already starts with
		// ENCIPHERED_PREFIX.
		if (plain == null || plain.length() == 0 || isEncrypted(plain))
			return plain;
		// the runtime's plug-ins (CMPIVault) decrypt with the HOD cipher: write its form
		return com.ibm.eNetwork.HOD.common.PasswordCipher.encrypt(plain);
	}

	/** Returns the password held by value; a value that is not enciphered is returned as is. */
	public static String decrypt(String value) {
		// The HOD form is tested first, as it is what encrypt writes; the prefix form of this
		// class is read after it.
		if (com.ibm.eNetwork.HOD.common.PasswordCipher.isEncrypted(value))
			return com.ibm.eNetwork.HOD.common.PasswordCipher.decrypt(value);
		if (!isEncrypted(value))
			return value;
		// When the text after the marker is not valid Base64, the value is returned unchanged
		// instead of failing.
		byte[] b = decodeBase64String(value.substring(ENCIPHERED_PREFIX.length()));
		if (b == null)
			return value;
		// Applying the same mix again restores the UTF-8 bytes of the password.
		mix(b);
		try {
			// UTF-8 is a standard charset in every Java runtime, so the platform-charset fallback
			// is not reached in practice.
			return new String(b, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(b);
		}
	}

	/** True when value was written by encrypt. */
	public static boolean isEncrypted(String value) {
		return value != null && value.startsWith(ENCIPHERED_PREFIX);
	}

	/**
	 * offset and length must lie inside data, or arraycopy throws.
	 */
	public static String encodeBase64String(byte[] data, int offset, int length) {
		byte[] part = new byte[length];
		System.arraycopy(data, offset, part, 0, length);
		return Base64.getEncoder().encodeToString(part);
	}

	/** Returns the bytes of a Base64 string, or null when it is not valid Base64. */
	public static byte[] decodeBase64String(String encoded) {
		if (encoded == null)
			return null;
		try {
			// trim drops white space around the value, such as a trailing newline; white space
			// inside it still makes decoding fail and return null.
			return Base64.getDecoder().decode(encoded.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** XOR with a key that also depends on the position, so repeated characters differ. Its own inverse. */
	private static void mix(byte[] b) {
		// At i = 16 the key byte is KEY[0] again, but 16 * 31 = 496, which is 0xF0 once truncated
		// to a byte, is added, so the mask differs from that of position 0.
		for (int i = 0; i < b.length; i++)
			b[i] ^= (byte) (KEY[i % KEY.length] + i * 31);
	}

	private static byte[] toBytes(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}
}
