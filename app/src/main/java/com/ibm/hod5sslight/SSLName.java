package com.ibm.hod5sslight;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * A distinguished name (subject or issuer) of a certificate, read from its DER form. Components
 * are asked for by id: for the attributes 2.5.4.n the id is BASE_ID + n (CN is 316532, C 316535,
 * L 316536, O 316539, OU 316540, TITLE 316541, serialNumber 316534); EMAIL_ID is the e-mail
 * address attribute 1.2.840.113549.1.9.1.
 */
public class SSLName {

	public static final int BASE_ID = 316529;
	public static final int EMAIL_ID = -863829813;

	private static final String EMAIL_OID = "1.2.840.113549.1.9.1";

	private final byte[] der;
	/** Pairs of (oid, value) in the order of the name. */
	private final Vector oids = new Vector();
	private final Vector values = new Vector();

	/**
	 * The bytes are copied, so later changes to data do not reach this name. The name is a
	 * SEQUENCE of SETs, each holding one or more attribute-value SEQUENCEs; all values are kept
	 * flat, in encoded order.
	 */
	public SSLName(byte[] data, int off, int len) throws SSLRuntimeException {
		der = new byte[len];
		System.arraycopy(data, off, der, 0, len);
		int[] end = new int[1];
		int pos = ASN1.contents(der, 0, end);
		// Every ASN1.contents call writes its end into end[0], so each end is saved before the
		// next call.
		int nameEnd = end[0];
		while (pos < nameEnd) {
			int set = ASN1.contents(der, pos, end);
			int setEnd = end[0];
			while (set < setEnd) {
				int atv = ASN1.contents(der, set, end);
				int atvEnd = end[0];
				int oid = ASN1.contents(der, atv, end);
				String o = ASN1.oidString(der, oid, end[0] - oid);
				// The value's tag is read before the next call, since it chooses the charset in
				// decode.
				int tag = der[end[0]] & 0xFF;
				int val = ASN1.contents(der, end[0], end);
				oids.addElement(o);
				values.addElement(decode(tag, der, val, end[0] - val));
				// Continues after the whole attribute-value SEQUENCE, so bytes after the value
				// inside it are skipped.
				set = atvEnd;
			}
			pos = setEnd;
		}
	}

	private static String decode(int tag, byte[] d, int off, int len) {
		try {
			switch (tag) {
			case 0x1E: // BMPString
				return new String(d, off, len, "UTF-16BE");
			case 0x0C: // UTF8String
				return new String(d, off, len, "UTF-8");
			default:   // Printable, IA5, T61, ...
				return new String(d, off, len, "ISO-8859-1");
			}
		} catch (UnsupportedEncodingException e) {
			return new String(d, off, len);
		}
	}

	private static String oidFor(int id) {
		if (id == EMAIL_ID)
			return EMAIL_OID;
		if (id > BASE_ID && id < BASE_ID + 100)
			return "2.5.4." + (id - BASE_ID);
		return null;
	}

	/** The index-th value of component id, or null when the name has no such value. */
	public String getComponent(int id, int index) {
		String oid = oidFor(id);
		if (oid == null)
			return null;
		for (int i = 0; i < oids.size(); i++) {
			// index counts down only on matching values, so 0 is the first match and a negative
			// index never matches.
			if (oid.equals(oids.elementAt(i)) && index-- == 0)
				return (String) values.elementAt(i);
		}
		return null;
	}

	/** The DER encoding of the name. */
	public byte[] getEncoded() {
		// Cloned so callers cannot change the bytes equals and hashCode use.
		return der.clone();
	}

	private static String label(String oid) {
		if (oid.equals("2.5.4.3")) return "CN";
		if (oid.equals("2.5.4.6")) return "C";
		if (oid.equals("2.5.4.7")) return "L";
		if (oid.equals("2.5.4.8")) return "ST";
		if (oid.equals("2.5.4.10")) return "O";
		if (oid.equals("2.5.4.11")) return "OU";
		if (oid.equals("2.5.4.12")) return "TITLE";
		if (oid.equals("2.5.4.5")) return "SERIALNUMBER";
		if (oid.equals(EMAIL_OID)) return "EMAIL";
		return oid;
	}

	/** The name most specific component first, as "CN=..., OU=..., O=..., C=...". */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Walks from the last value back: a name encoded C, O, OU, CN prints CN first.
		for (int i = oids.size() - 1; i >= 0; i--) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(label((String) oids.elementAt(i))).append('=').append(values.elementAt(i));
		}
		return sb.toString();
	}

	public boolean equals(Object o) {
		// Equality is on the DER bytes, so the same text in another string type is a different
		// name.
		return (o instanceof SSLName) && java.util.Arrays.equals(der, ((SSLName) o).der);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(der);
	}
}
