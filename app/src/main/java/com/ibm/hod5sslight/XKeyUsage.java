package com.ibm.hod5sslight;

/**
 * The key usage extension (2.5.29.15). keyUsage returns the bits as the first two bytes of the
 * BIT STRING: 0x80 digitalSignature, 0x40 nonRepudiation, 0x20 keyEncipherment,
 * 0x10 dataEncipherment, 0x08 keyAgreement, 0x04 keyCertSign, 0x02 cRLSign, 0x01 encipherOnly,
 * and 0x8000 decipherOnly.
 */
public class XKeyUsage extends Extension {

	public static final String OID = "2.5.29.15";

	XKeyUsage(boolean critical, byte[] value) {
		super(OID, critical, value);
	}

	public int keyUsage() {
		// value is BIT STRING: 03 len unused-bits byte0 [byte1]
		try {
			int[] end = new int[1];
			int c = ASN1.contents(value, 0, end);
			int n = end[0] - c;
			int bits = 0;
			// The first contents byte is the unused-bit count and is skipped. Contents 07 80 give
			// n = 2 and bits 0x80, digitalSignature.
			if (n > 1)
				bits = value[c + 1] & 0xFF;
			if (n > 2)
				bits |= (value[c + 2] & 0xFF) << 8;
			return bits;
		} catch (SSLRuntimeException e) {
			// An unreadable value reads as no usage bits.
			return 0;
		}
	}
}
