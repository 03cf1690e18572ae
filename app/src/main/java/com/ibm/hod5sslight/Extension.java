package com.ibm.hod5sslight;

/**
 * One extension of an X.509 v3 certificate: its object identifier, whether it is critical, and
 * the DER value inside its OCTET STRING. Extensions the library interprets have subclasses
 * (XKeyUsage for 2.5.29.15).
 */
public class Extension {

	protected final String oid;
	protected final boolean critical;
	protected final byte[] value;

	protected Extension(String oid, boolean critical, byte[] value) {
		this.oid = oid;
		this.critical = critical;
		this.value = value;
	}

	/** Dotted object identifier, e.g. "2.5.29.15". */
	public String oid() {
		return oid;
	}

	public boolean critical() {
		return critical;
	}

	/** The DER value of the extension. */
	public byte[] value() {
		// Returning a copy keeps callers from changing the stored value.
		return value.clone();
	}

	/**
	 * Parses the Extensions SEQUENCE at d[off] (the contents of the [3] tag of a certificate).
	 */
	static Extension[] parse(byte[] d, int off) throws SSLRuntimeException {
		int[] end = new int[1];
		int pos = ASN1.contents(d, off, end);
		int seqEnd = end[0];
		java.util.Vector v = new java.util.Vector();
		while (pos < seqEnd) {
			int ext = ASN1.contents(d, pos, end);
			int extEnd = end[0];
			int oidOff = ASN1.contents(d, ext, end);
			String oid = ASN1.oidString(d, oidOff, end[0] - oidOff);
			int next = end[0];
			boolean critical = false;
			// The critical BOOLEAN is optional, so a missing one means not critical.
			if (d[next] == 0x01) {
				int b = ASN1.contents(d, next, end);
				// Any nonzero content byte counts as true.
				critical = d[b] != 0;
				next = end[0];
			}
			// Only the OCTET STRING contents are kept, without their tag and length.
			int val = ASN1.contents(d, next, end);
			byte[] value = new byte[end[0] - val];
			System.arraycopy(d, val, value, 0, value.length);
			v.addElement(oid.equals(XKeyUsage.OID) ? new XKeyUsage(critical, value) : new Extension(oid, critical, value));
			// Jumping to the end of the Extension SEQUENCE skips anything after the value.
			pos = extEnd;
		}
		Extension[] r = new Extension[v.size()];
		v.copyInto(r);
		return r;
	}
}
