package com.ibm.hod5sslight;

import java.math.BigInteger;

/**
 * A DER element picked out of encoded data, and the pattern scanner that picks them.
 * <p>
 * A pattern is a sequence of items, each matching the next element (or byte) of the data:
 * <ul>
 * <li><code>tt(...)</code> an element with tag tt (two hex digits) whose contents match the
 *     inner pattern;</li>
 * <li><code>tt:</code> an element with tag tt, skipped;</li>
 * <li><code>tt[n]</code> an element with tag tt stored in result[n], its obj being the content
 *     bytes; <code>tt[n&amp;i]</code> the same with obj the content as an unsigned BigInteger;</li>
 * <li><code>tt</code> alone: the single byte tt (for example the 00 that starts a BIT STRING);</li>
 * <li><code>*</code> whatever is left at this level is ignored.</li>
 * </ul>
 * Without <code>*</code> a level must be used up exactly. For example
 * <code>30(30:03(0030(02[0&amp;i]02[1&amp;i])))</code> reads the modulus and exponent of an RSA
 * SubjectPublicKeyInfo.
 */
public class ASN1 {

	/** Tag of the element. */
	public int tag;
	/** Offset of the element's contents in the scanned data. */
	public int offset;
	/** Length of the contents. */
	public int length;
	/** The contents: a BigInteger for an &amp;i capture, else a copy of the bytes. */
	public Object obj;

	public ASN1(int tag, int offset, int length, Object obj) {
		this.tag = tag;
		this.offset = offset;
		this.length = length;
		this.obj = obj;
	}

	/**
	 * Matches pattern against data[off, off+len) and fills result.
	 * @exception SSLRuntimeException(2) if the data does not match.
	 */
	public static void scan(String pattern, byte[] data, int off, int len, ASN1[] result) throws SSLRuntimeException {
		// Pattern cursor held in an array so nested levels advance the same position.
		int[] p = { 0 };
		int end = scanLevel(pattern, p, data, off, off + len, result);
		// The whole pattern must be used and the data read may not pass off+len. Bytes left after
		// the top level are accepted; only inner levels must fill their element exactly.
		if (p[0] != pattern.length() || end > off + len)
			throw new SSLRuntimeException(2);
	}

	private static int scanLevel(String pat, int[] p, byte[] d, int pos, int limit, ASN1[] result) {
		while (p[0] < pat.length()) {
			char c = pat.charAt(p[0]);
			if (c == ')')
				break;
			if (c == '*') {
				p[0]++;
				// Skips the rest of this level. Because pos becomes limit, the caller's inner ==
				// end check passes.
				pos = limit;
				continue;
			}
			// A tag is always two hex digits; for example "30" gives 0x30.
			int tag = Integer.parseInt(pat.substring(p[0], p[0] + 2), 16);
			p[0] += 2;
			// 0 at the end of the pattern makes the last tag a literal byte.
			char m = p[0] < pat.length() ? pat.charAt(p[0]) : 0;
			if (m != '(' && m != ':' && m != '[') {
				// a literal byte
				if (pos >= limit || (d[pos] & 0xFF) != tag)
					throw new SSLRuntimeException(2);
				pos++;
				continue;
			}
			if (pos >= limit || (d[pos] & 0xFF) != tag)
				throw new SSLRuntimeException(2);
			int[] end = new int[1];
			int contents = contents(d, pos, end);
			// An element must end inside its enclosing level, not just inside the array.
			if (end[0] > limit)
				throw new SSLRuntimeException(2);
			if (m == '(') {
				p[0]++;
				int inner = scanLevel(pat, p, d, contents, end[0], result);
				// The inner pattern must close with ')' and use the element's contents exactly,
				// unless it ended with '*'.
				if (p[0] >= pat.length() || pat.charAt(p[0]) != ')' || inner != end[0])
					throw new SSLRuntimeException(2);
				p[0]++;
			} else if (m == ':') {
				p[0]++;
			} else {
				int close = pat.indexOf(']', p[0]);
				String spec = pat.substring(p[0] + 1, close);
				p[0] = close + 1;
				boolean asInt = spec.endsWith("&i");
				int n = Integer.parseInt(asInt ? spec.substring(0, spec.length() - 2) : spec);
				int cl = end[0] - contents;
				Object o;
				if (asInt) {
					byte[] mag = new byte[cl];
					System.arraycopy(d, contents, mag, 0, cl);
					// Signum 1 reads the bytes as unsigned, so a leading DER 00 changes nothing
					// and a high first bit stays positive.
					o = new BigInteger(1, mag);
				} else {
					byte[] b = new byte[cl];
					System.arraycopy(d, contents, b, 0, cl);
					o = b;
				}
				// Indexes past the end of result are matched but not stored.
				if (n < result.length)
					result[n] = new ASN1(tag, contents, cl, o);
			}
			pos = end[0];
		}
		return pos;
	}

	/**
	 * Reads the tag and length of the element at offs; returns the offset of its contents and
	 * puts the offset just after the element in end[0]. Only definite lengths are accepted.
	 */
	public static int contents(byte[] d, int offs, int[] end) throws SSLRuntimeException {
		try {
			int i = offs + 1;
			// Short form: a single byte below 0x80 is the length.
			int l = d[i++] & 0xFF;
			if (l == 0x80)
				throw new SSLRuntimeException(2);
			// Long form: 0x80 | n, then n big-endian length bytes; for example 82 01 00 gives 256.
			// More than 4 bytes would not fit an int.
			if (l > 0x80) {
				int n = l & 0x7F;
				if (n > 4)
					throw new SSLRuntimeException(2);
				l = 0;
				while (n-- > 0)
					l = (l << 8) | (d[i++] & 0xFF);
			}
			end[0] = i + l;
			// l < 0 catches a 4-byte length whose top bit is set.
			if (l < 0 || end[0] > d.length)
				throw new SSLRuntimeException(2);
			return i;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new SSLRuntimeException(2);
		}
	}

	/** The dotted form of the OBJECT IDENTIFIER contents d[off, off+len). */
	public static String oidString(byte[] d, int off, int len) {
		StringBuffer sb = new StringBuffer();
		long v = 0;
		boolean first = true;
		for (int i = off; i < off + len; i++) {
			// Base-128 digits, high bit set on all but the last. A long holds arcs of up to nine
			// groups (63 bits).
			v = (v << 7) | (d[i] & 0x7F);
			if ((d[i] & 0x80) == 0) {
				if (first) {
					// The first subidentifier packs two arcs as 40*a + b with a at most 2; for
					// example 100 gives "2.20".
					int a = (v < 40) ? 0 : (v < 80) ? 1 : 2;
					sb.append(a).append('.').append(v - 40 * a);
					first = false;
				} else {
					sb.append('.').append(v);
				}
				v = 0;
			}
		}
		return sb.toString();
	}

	/** DER encoding of an element with the given tag and contents. */
	static byte[] encode(int tag, byte[] contents) {
		int l = contents.length;
		// Number of long-form length bytes; for example 200 content bytes give n = 1 and the
		// header 81 C8.
		int n = l < 0x80 ? 0 : l < 0x100 ? 1 : l < 0x10000 ? 2 : l < 0x1000000 ? 3 : 4;
		byte[] out = new byte[2 + n + l];
		out[0] = (byte) tag;
		if (n == 0)
			out[1] = (byte) l;
		else {
			out[1] = (byte) (0x80 | n);
			for (int i = 0; i < n; i++)
				out[2 + i] = (byte) (l >>> (8 * (n - 1 - i)));
		}
		System.arraycopy(contents, 0, out, 2 + n, l);
		return out;
	}
}
