package com.ibm.hod5sslight;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The cryptographic primitives the key ring archives need: MD5, the RC4 stream cipher, random
 * bytes, and the DER encoding of private key material. An instance is an RC4 key schedule.
 */
public class CL3 {

	/** Version of these primitives. */
	public static final int VERSION = 3;

	/**
	 * Created on first use inside the synchronized rng, so all instances share one generator.
	 */
	private static SecureRandom random;

	private final byte[] s = new byte[256];
	private int x, y;

	private CL3() {
	}

	/** MD5 of in[off, off+len), written to out[outOff, outOff+16). ctx is unused (null). */
	public static void md5(Object ctx, byte[] in, int off, int len, byte[] out, int outOff) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(in, off, len);
			byte[] d = md.digest();
			// The digest is always 16 bytes, so out needs 16 bytes of room from outOff.
			System.arraycopy(d, 0, out, outOff, d.length);
		} catch (NoSuchAlgorithmException e) {
			throw new SSLRuntimeException(1);
		}
	}

	/** The RC4 key schedule for key[off, off+len). */
	public static CL3 rc4Key(byte[] key, int off, int len) {
		CL3 c = new CL3();
		for (int i = 0; i < 256; i++)
			c.s[i] = (byte) i;
		int j = 0;
		for (int i = 0; i < 256; i++) {
			// s[i] and the key byte are signed, but masking with 0xFF gives the same j as unsigned
			// arithmetic mod 256. len must be positive, because i % len divides by it.
			j = (j + c.s[i] + key[off + (i % len)]) & 0xFF;
			byte t = c.s[i];
			c.s[i] = c.s[j];
			c.s[j] = t;
		}
		return c;
	}

	/** RC4 en/decrypts in[inOff, inOff+len) into out[outOff...]; the stream continues across calls. */
	public static void rc4(CL3 c, byte[] in, int inOff, byte[] out, int outOff, int len) {
		// x and y are stored back after the loop, so the next call continues the same keystream
		// rather than restarting it.
		int x = c.x, y = c.y;
		byte[] s = c.s;
		for (int i = 0; i < len; i++) {
			x = (x + 1) & 0xFF;
			y = (y + s[x]) & 0xFF;
			byte t = s[x];
			s[x] = s[y];
			s[y] = t;
			// Masking keeps the signed sum a valid index from 0 to 255.
			out[outOff + i] = (byte) (in[inOff + i] ^ s[(s[x] + s[y]) & 0xFF]);
		}
		c.x = x;
		c.y = y;
	}

	/** Fills out[off, off+len) with random bytes. ctx is unused (null). */
	public static synchronized void rng(Object ctx, byte[] out, int off, int len) {
		if (random == null)
			random = new SecureRandom();
		// A negative len fails here, before out is touched.
		byte[] b = new byte[len];
		random.nextBytes(b);
		System.arraycopy(b, 0, out, off, len);
	}

	/**
	 * DER SEQUENCE of INTEGER 0 followed by the key values, the form SSLCert reads a private key
	 * from. RSA keys are n, d, e, p, q, d mod (p-1), d mod (q-1), q^-1 mod p; the last three are
	 * computed when they are missing. DSA keys are p, q, g, x, y.
	 */
	public static byte[] encodeKeyMaterial(BigInteger[] key) {
		// The copy keeps the CRT values filled in below out of the caller's array.
		BigInteger[] k = key.clone();
		// Example with p=61, q=53, d=2753: d mod 60 = 53, d mod 52 = 49, and 53^-1 mod 61 = 38,
		// since 53*38 = 2014 = 33*61 + 1.
		if (k.length == 8 && k[1] != null && k[3] != null && k[4] != null) {
			BigInteger one = BigInteger.valueOf(1);
			if (k[5] == null) k[5] = k[1].mod(k[3].subtract(one));
			if (k[6] == null) k[6] = k[1].mod(k[4].subtract(one));
			if (k[7] == null) k[7] = k[4].modInverse(k[3]);
		}
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		byte[] zero = ASN1.encode(0x02, new byte[] { 0 });
		body.write(zero, 0, zero.length);
		for (int i = 0; i < k.length; i++) {
			// A null value is written as INTEGER 0 so every later value keeps its position.
			byte[] v = ASN1.encode(0x02, (k[i] == null ? BigInteger.valueOf(0) : k[i]).toByteArray());
			body.write(v, 0, v.length);
		}
		return ASN1.encode(0x30, body.toByteArray());
	}
}
