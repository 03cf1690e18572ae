package com.ibm.hats.util;

/**
 * Base64 encoding (RFC 2045 alphabet, with padding, no line breaks) of byte arrays, as used for
 * the digests, keys and passwords kept in the settings files. Decoding skips line breaks and
 * other characters outside the alphabet.
 */
public class Base64 {

	/** Encodes the bytes; the result holds the encoded characters as ASCII bytes. */
	public static byte[] encode(byte[] data) {
		// Null in gives null out, in every method here.
		if (data == null)
			return null;
		// The basic encoder pads and never inserts line breaks.
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Decodes encoded characters held as ASCII bytes. */
	public static byte[] decode(byte[] data) {
		if (data == null)
			return null;
		// The MIME decoder skips characters outside the alphabet, so values wrapped over several
		// lines still decode.
		return java.util.Base64.getMimeDecoder().decode(data);
	}

	/** Decodes an encoded string. */
	public static byte[] decode(String data) {
		if (data == null)
			return null;
		return java.util.Base64.getMimeDecoder().decode(data);
	}

	/** Encodes the bytes into a string. */
	public static String valueOf(byte[] data) {
		if (data == null)
			return null;
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
