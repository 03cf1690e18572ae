/*
 * Connects the inherited certificate list to the native MSCAPI layer. open() reads key pairs and
 * certificate stores 1 to 5, decodes their length-prefixed records and merges entries with equal
 * certificates by OR-ing their flag bits. Flag bits pick native stores: 4 is store 1, 1 is store 2
 * or 3 depending on whether the certificate equals its signer, 0x10 is store 4, and zero flags or
 * bits outside 0x1d mean store 5. setFlags, setLabel and delete change those native stores through
 * handle before the in-memory list changes. Native failures mostly surface as
 * SSLRuntimeException(1).
 */
package com.ibm.hod5sslight;

import com.ibm.sslite.MSCAPI;

import java.math.BigInteger;

public class SSLMSCAPIToken extends SSLToken {
	
	/**
	 * Fails at once when MSCAPI.noMSCAPI is set; the name is kept in targetCSP, which random,
	 * generateKeyPair and key imports in add use.
	 */
	public SSLMSCAPIToken(String targetCSP) throws SSLRuntimeException {
		super();
		if (MSCAPI.noMSCAPI)
			throw new SSLRuntimeException(1);
		this.targetCSP = targetCSP;
	}
	public String getTargetCSP() {
		return targetCSP;
	}
	public void setTargetCSP(String targetCSP) {
		this.targetCSP = targetCSP;
	}
	/**
	 * Every failure while querying or slicing the reply, including reads past its end, becomes
	 * SSLRuntimeException(1).
	 */
	public static String[] getProviderNames() throws SSLRuntimeException {
		if (MSCAPI.noMSCAPI)
			throw new SSLRuntimeException(1);
		byte[] data;
		String[] names;
		int offs, len;
		try {
			data = MSCAPI.queryProviders(); 
			// Starts at 8 because the count uses offset 0 and the first name's length sits at 4;
			// each length is read 4 bytes before its text.
			offs = 8;
			names = new String[CL.lsbf4(data, 0)];
			for (int i = 0; i < names.length; i++) {
				// With names "AB" and "C" the first length is read at 4 and text at 8 and 9, then
				// offs moves 2 + 4 to 14, so the next length is read at 10.
				names[i] = new String(data, offs, len = CL.lsbf4(data, offs - 4));
				offs += len + 4;
			}
		} catch (Throwable e) {
			throw new SSLRuntimeException(1);
		}
		return names;
	}
	/**
	 * Rebuilds the list from scratch; any query failure aborts before decoding, leaving the list
	 * emptied.
	 */
	public synchronized void open() throws SSLRuntimeException {
		SSLMSCAPICert[] dd, kd;
		SSLMSCAPICert ref;
		byte[][] data = new byte[6][];

		nCerts = 0;
		for (int i = 0; i < certs.length; i++)
			certs[i] = null;
		try {
			for (int i = 1; i <= 5; i++)
				data[i] = MSCAPI.queryCerts(i);
			data[0] = MSCAPI.queryKeyPairs();
		} catch (Throwable e) {
			throw new SSLRuntimeException(1);
		}
		// Store 1 is decoded first with flags 4 so the key-pair pass can mark matching store
		// entries as type 2; key pairs with no match get flags 8.
		kd = decode(data[0], dd = decode(data[AT_KEYEXCHANGE], null, 4), 8);
		// Only store-1 entries that gained a key pair are kept here; the others reappear in the
		// store loop below.
		for (int i = 0; i < dd.length; i++)
			if (dd[i] != null && dd[i].type == 2)
				append(dd[i]);
		// Key pairs equal to an entry already appended are skipped, so each key is listed once.
		for (int i = 0; i < kd.length; i++)
			if (kd[i] != null) {
				int j;
				// Scans downward from nCerts; j ends at -1 only when no earlier entry is equal.
				for (j = nCerts; j-- > 0;)
					if (kd[i].equals(certs[j]))
						break;
				if (j < 0)
					append(kd[i]);
			}
		// Stores 2 and 3 decode with flags 1 and store 4 with 0x10; store 5 uses 0, so decode
		// reads each entry's own flags from its record.
		for (int i = 2; i <= 5; i++) {
			dd = decode(data[i], null, i < 4 ? 1 : i == 4 ? 16 : 0);
			for (int j = 0; j < dd.length; j++)
				if (dd[j] != null) {
					ref = dd[j];
					for (int k = nCerts; k-- > 0;)
						if (dd[j].equals(certs[k])) {
							ref = (SSLMSCAPICert) certs[k];
							break;
						}
					// A duplicate is not appended; its bits are OR-ed into the existing entry, so
					// a certificate in stores 2 and 4 ends up with flags 0x11.
					if (ref == dd[j])
						append(dd[j]);
					else
						ref.flags |= dd[j].flags;
				}
		}
	}
	public void delete(SSLCert obj) throws SSLRuntimeException {
		handle(obj, null, obj.flags, 1);
	}
	public synchronized void setLabel(SSLCert obj, String label)
			throws SSLRuntimeException {
		handle(obj, label, obj.flags, 0);
	}
	/**
	 * Bits only in the old flags are removed natively first, then bits only in the new flags are
	 * added; obj.flags changes only after every native call succeeds.
	 */
	public void setFlags(SSLCert obj, int newFlags)	throws SSLRuntimeException {
		byte[] aux;
		int i;
		if (ckC(obj).flags == newFlags)
			return;
		// i holds the cleared bits: old 5, new 4 gives i = 1, dropping the store 2 or 3 entry.
		// With old flags 0, i is 0 and handle drops the store 5 entry instead.
		if ((i = obj.flags & (obj.flags ^ newFlags)) != 0 || obj.flags == 0)
			handle(obj, null, i, 2);
		try {
			// Store 5 is written when the new flags are zero or carry bits outside 0x1d, and those
			// extra bits are also stored as 4 bytes through MSCAPI.setFlags.
			if ((i = newFlags & ~0x1d) != 0 ||
					newFlags == 0) {
				MSCAPI.addCertToStore(obj.x509, null, null, 0, obj.label, 5);
				if (i != 0) {
					CL.msbf(i, aux = new byte[4], 0, 4);
					MSCAPI.setFlags(aux, ((SSLMSCAPICert) obj).info[0], 
							((SSLMSCAPICert) obj).info[1], 5);
				}
			}
			// Only newly set bits are added; bit 8 has no store to add to here.
			i = newFlags & (obj.flags ^ newFlags);
			if ((i & 4) != 0)
				MSCAPI.addCertToStore(obj.x509, null, null, 0, obj.label, 1);
			if ((i & 1) != 0)
				MSCAPI.addCertToStore(obj.x509, null, null, 0, obj.label, 
						obj.equals(obj.signer) ? 2 : 3);
			if ((i & 0x10) != 0)
				MSCAPI.addCertToStore(obj.x509, null, null, 0, obj.label, 4);
			obj.flags = newFlags;
		} catch (Throwable e) {
			throw new SSLRuntimeException(1);
		}
	}
	/**
	 * The container name is "SSLite-" plus the current time in base 36, so two calls in the same
	 * millisecond would get the same name.
	 */
	public synchronized SSLCert generateKeyPair(int alg, int modBits, byte[] encoding, String label) {
		SSLMSCAPICert retval;
		byte[] key;
		BigInteger[] privKey;
		String keyContainer = "SSLite-" + Long.toString(System.currentTimeMillis(), 36);
		
		// Only alg 1 with a positive modulus size divisible by 8 is accepted, for example 1024
		// bits giving 128 bytes.
		if (alg != 1 || modBits <= 0 || modBits % 8 != 0)
			throw new SSLRuntimeException(1);
		try {
			key = MSCAPI.generateKeyPair(targetCSP, keyContainer, AT_KEYEXCHANGE, modBits);
		} catch (Exception e) {
			throw new SSLRuntimeException(1);
		}
		(privKey = new BigInteger[2])[1] = BigInteger.valueOf(CL.lsbf4(key, 0));
		// Java evaluates arguments left to right, so the source is the old reply while key.length
		// is already the new array's length; 1024 bits copies reply bytes 4 to 131.
		System.arraycopy(key, 4, key = new byte[modBits / 8], 0, key.length);
		privKey[0] = new BigInteger(1, key);
		retval = new SSLMSCAPICert(this, privKey, label, targetCSP, keyContainer, AT_KEYEXCHANGE);
		return append(retval);
	}
	/**
	 * Goes through add with keyOnly set, so it returns null unless a matching entry holds a
	 * private key.
	 */
	public synchronized SSLCert generatePrivateCertificate(SSLCert privKey, String label) {
		return add(privKey, label, true);
	}
	/**
	 * Unlike the other wrappers this returns null instead of throwing when the native call fails.
	 */
	public byte[] random(int length) {
		try {
			return MSCAPI.generateRandom(targetCSP, length);
		} catch (Throwable e) {
			return null;
		}
	}
	public int getDLLVersion() {
		try {
			return MSCAPI.getDLLVersion();
		} catch (Throwable e) {
			throw new SSLRuntimeException(1);
		}
	}
	/**
	 * Throws for any certificate that is not an SSLMSCAPICert or has no provider set.
	 */
	public static String getProvider(SSLCert obj) {
		if (obj instanceof SSLMSCAPICert && ((SSLMSCAPICert) obj).provider != null)
			return ((SSLMSCAPICert) obj).provider;
		throw new SSLRuntimeException(1);
	}
	/**
	 * Used both as the key spec for native calls and as the index of store 1's data in open.
	 */
	static final int AT_KEYEXCHANGE = 1;
	
	/**
	 * Each item is a length followed by that many bytes; a zero length yields a null item. Returns
	 * the offset just after the last item read.
	 */
	private static int getItems(byte[] data, int offs, byte[][] items, int count) {
		int i = 0;
		
		do {
			int len;
			
			if ((len = CL.lsbf4(data, offs)) != 0) {
				items[i] = new byte[len];
				System.arraycopy(data, offs + 4, items[i], 0, items[i].length);
			} else
				items[i] = null;
			offs += len + 4;
		} while (++i < count);
		return offs;
	}
	/**
	 * Adds the certificate natively and returns the first two items of the reply; a missing MSCAPI
	 * or any failure falls through to SSLRuntimeException(1).
	 */
	private static byte[][] addAndDecode(byte[] cert, String provider, 
			String keyContainer, int keySpec, String label, int store) 
			throws SSLRuntimeException {
		if (!MSCAPI.noMSCAPI)
			try {
				byte[][] items;
				
				getItems(MSCAPI.addCertToStore(cert, provider, keyContainer, keySpec, 
						label, store), 0, items = new byte[2][], 2);
				return items;
			} catch (Throwable e) { }
		throw new SSLRuntimeException(1);
	}
	/**
	 * With shadows set, records are key pairs that are matched against shadows by the first
	 * public-key element; otherwise they are certificate records. Entries that match or fail to
	 * build stay null in the result.
	 */
	private SSLMSCAPICert[] decode(byte data[], SSLMSCAPICert[] shadows, int preFlags) {
		int offs, len;
		byte[][] items = new byte[2][], aux = new byte[1][];
		SSLMSCAPICert[] retval = new SSLMSCAPICert[CL.lsbf4(data, 0)];

		offs = 4;		
		for (int i = 0; i < retval.length; i++) {
			if (shadows != null) { /* Private key */
				String provider, keyContainer;
				BigInteger[] pubKey;
				int keySpec, j;

				provider = new String(data, offs + 4, len = CL.lsbf4(data, offs));
				offs += len + 4;
				keyContainer = new String(data, offs + 4, len = CL.lsbf4(data, offs));
				offs += len + 4;
				pubKey = new BigInteger[2];
				System.arraycopy(data, offs + 4, items[0] = 
						new byte[len = CL.lsbf4(data, offs)], 0, items[0].length);
				pubKey[0] = new BigInteger(1, items[0]);
				keySpec = CL.lsbf4(data, offs += len + 4);
				pubKey[1] = BigInteger.valueOf(CL.lsbf4(data, offs + 4));
				offs += 8;
				// A matching shadow takes over the provider, container and key spec and becomes
				// type 2; the key pair itself gets no entry, and later matches leave the shadow as
				// it is.
				for (j = 0; j < shadows.length; j++)
					if (shadows[j] != null && shadows[j].pubKey[0].equals(pubKey[0])) {
						if (shadows[j].type != 2) {
							shadows[j].provider = provider;
							shadows[j].keyContainer = keyContainer;
							shadows[j].keySpec = keySpec;
							shadows[j].type = 2;
						}
						break;
					}
				if (j < shadows.length)
					continue;
				try {
					retval[i] = new SSLMSCAPICert(this, pubKey, keyContainer, provider,
							keyContainer, keySpec);
				} catch (Exception e) {
					continue;
				}
			} else {
				byte[] x509;

				// A certificate record holds an x509 item, two info items, a label, provider, key
				// container, key spec and one trailing item.
				offs = getItems(data, offs, items = new byte[2][], 1);
				x509 = items[0];
				offs = getItems(data, offs, items, 2);
				try {
					retval[i] = new SSLMSCAPICert(this, x509, (len = 
							CL.lsbf4(data, offs)) != 0 ? new String(data, offs + 4, len) : 
								null, items);
				} catch (Exception e) {
					// On failure offs is still advanced past the rest of this record, so later
					// entries are read from the right offset.
					offs += CL.lsbf4(data, offs) + 4;
					if ((len = CL.lsbf4(data, offs)) != 0) {
						offs += len + 4;
						offs += CL.lsbf4(data, offs) + 8;
					} else
						offs += 12;
					offs = getItems(data, offs, aux, 1);
					continue;
				}
				// Skips the label; len still holds its length from the constructor call.
				offs += len + 4;
				len = CL.lsbf4(data, offs);
				// A zero provider length means the container length and key spec are also present,
				// so 4 + 4 + 4 = 12 bytes are skipped.
				if (len != 0) {
					retval[i].provider = new String(data, offs + 4, len);
					offs += len + 4;
					retval[i].keyContainer = new String(data, offs + 4, 
							len = CL.lsbf4(data, offs));
					offs += len + 4;
					retval[i].keySpec = CL.lsbf4(data, offs);
					offs += 4;
					retval[i].type = 2;
				} else
					offs += 12;
				offs = getItems(data, offs, aux, 1);
				// Store 5 entries take their flags from the trailing item when it has at least 4
				// bytes; otherwise they keep what the constructor set.
				if (preFlags == 0) {
					if (aux[0] != null && aux[0].length >= 4)
						retval[i].flags = CL.msbf(aux[0], 0, 4);
					continue;
				}
			}
			retval[i].flags = preFlags;
		}
		return retval;
	}
	/* action 0 sets the label, 1 deletes the certificate, anything else only drops its native entries */
	private synchronized void handle(SSLCert obj, String label, int flags, 
			int action) throws SSLRuntimeException {
		byte[] storeName = null, certName = null;
		SSLMSCAPICert ref;
		
		// Without info both names stay null and are passed to MSCAPI as is.
		if ((ref = (SSLMSCAPICert) ckC(obj)).info != null) {
			storeName = ref.info[0];
			certName = ref.info[1];
		}
		try {
			// Store 5 is handled when flags are zero or carry bits outside 0x1d, the same rule
			// setFlags uses.
			if (flags == 0 || (flags & ~0x1d) != 0) {
				if (action == 0)
					MSCAPI.setFriendlyName(label, storeName, certName, 5);
				else
					MSCAPI.deleteCertFromStore(storeName, certName, 5);
			}
			// Renaming with bit 8 set is refused; deletion removes the key container and, only
			// with bit 4, the store 1 entry.
			if ((flags & 0xc) != 0) {
				if (action == 0) {
					if ((flags & 8) != 0)
						throw new SSLRuntimeException(1);
					MSCAPI.setFriendlyName(label, storeName, certName, 1);
				} else {
					MSCAPI.deleteKeyPair(ref.provider, ref.keyContainer);
					if ((flags & 4) != 0)
						MSCAPI.deleteCertFromStore(storeName, certName, 1);
				}
			}
			if ((flags & 1) != 0) {
				if (action == 0)
					MSCAPI.setFriendlyName(label, storeName, certName, obj.equals(obj.signer) ? 
							2 : 3);
				else
					MSCAPI.deleteCertFromStore(storeName, certName, obj.equals(obj.signer) ? 
							2 : 3);
			}
			if ((flags & 0x10) != 0) {
				if (action == 0)
					MSCAPI.setFriendlyName(label, storeName, certName, 4);
				else
					MSCAPI.deleteCertFromStore(storeName, certName, 4);
			}
		} catch (Throwable e) {
			throw new SSLRuntimeException(1);
		}
		// Action 2, used by setFlags, changes only native stores and leaves the in-memory list
		// alone.
		if (action == 0)
			super.setLabel(obj, label);
		else if (action == 1)
			super.delete(obj);
	}
	/**
	 * Returns an existing equal entry, an imported key or certificate, or null when keyOnly finds
	 * no private key to attach.
	 */
	synchronized SSLCert add(SSLCert obj, String label, boolean keyOnly)
			throws SSLRuntimeException {
		SSLMSCAPICert ref, shadow;
		
		// Rejects objects already owned by this token, algorithms other than 1, and private
		// objects when keyOnly is set or when they are already SSLMSCAPICert.
		if (obj == null || obj.token == this || obj.alg != 1 ||
				(obj.type != 0 && (keyOnly || 
				obj instanceof SSLMSCAPICert)))
			throw new SSLRuntimeException(1);
		for (int i = nCerts; i-- > 0;)
			if (obj.equals(certs[i])) {
				if (keyOnly && certs[i].type != 2)
					return null;
				return certs[i];
			}
		// The key goes into a new container; type 5 input yields a key-only entry, any other
		// private input also adds its certificate to store 1 with flags 4.
		if (obj.type != 0) { /* Import private key */
			String keyContainer = "SSLite-" + Long.toString(System.currentTimeMillis(), 36);
			
			try {
				String target;
				if ((target = handlePassword(obj, false)) != null) {
					MSCAPI.importKeyPairPwd(targetCSP, keyContainer, AT_KEYEXCHANGE, 
							obj.privKey[0].toByteArray(), obj.privKey[0].bitLength(), 
							(int) obj.privKey[2].longValue(), obj.privKey[1].toByteArray(), 
							obj.privKey[3].toByteArray(), obj.privKey[4].toByteArray(), 
							obj.privKey[5].toByteArray(), obj.privKey[6].toByteArray(), 
							obj.privKey[7].toByteArray(), target);
				} else
					MSCAPI.importKeyPair(targetCSP, keyContainer, AT_KEYEXCHANGE, 
							obj.privKey[0].toByteArray(), obj.privKey[0].bitLength(), 
							(int) obj.privKey[2].longValue(), obj.privKey[1].toByteArray(), 
							obj.privKey[3].toByteArray(), obj.privKey[4].toByteArray(), 
							obj.privKey[5].toByteArray(), obj.privKey[6].toByteArray(), 
							obj.privKey[7].toByteArray());
			} catch (Exception e) {
				throw new SSLRuntimeException(1);
			}
			if (obj.type == 5) {
				BigInteger[] pubKey;
				
				(pubKey = new BigInteger[2])[0] = obj.privKey[0];
				pubKey[1] = obj.privKey[2];
				shadow = new SSLMSCAPICert(this, pubKey, label, targetCSP, 
						keyContainer, AT_KEYEXCHANGE);
			} else {
				shadow = new SSLMSCAPICert(this, obj.x509, label, addAndDecode(obj.x509, targetCSP, 
						keyContainer, AT_KEYEXCHANGE, label, 1));
				shadow.provider = targetCSP;
				shadow.keyContainer = keyContainer;
				shadow.keySpec = AT_KEYEXCHANGE;
				shadow.type = 2;
				shadow.flags = 4;
			}
			return append(shadow);
		}
		/* Look for potential private key */
		for (int i = nCerts; i-- > 0;)
			if ((ref = (SSLMSCAPICert) certs[i]).type == 5 && 
					obj.pubKey[0].equals(ref.pubKey[0])) {
				// A certificate matching a key-only entry replaces it in place, bound to the same
				// container and inheriting its label when none is given.
				if (label == null)
					label = ref.label;
				certs[i] = shadow = new SSLMSCAPICert(this, obj.x509, label,  
						addAndDecode(obj.x509, ref.provider, ref.keyContainer, 
						ref.keySpec, label, 1));
				shadow.provider = ref.provider;
				shadow.keyContainer = ref.keyContainer;
				shadow.keySpec = ref.keySpec;
				shadow.type = 2;
				shadow.flags = 4;
				updateSigners(shadow);
				// The replaced key-only entry is detached from this token.
				ref.token = null;
				return shadow;
			}
		if (keyOnly)
			return null;
		// A plain certificate without a key goes into store 5.
		shadow = new SSLMSCAPICert(this, obj.x509, label, addAndDecode(obj.x509, 
				null, null, 0, label, 5));
		return append(shadow);
	}
	/**
	 * Static synchronized, so it locks the class rather than the token; the password variant is
	 * used when handlePassword returns a value.
	 */
	static synchronized byte[] sign(byte[] b, int offs, int sLen, SSLMSCAPICert certRef, 
			int msLen) throws Exception {
		byte[] mod;
		String target;
		
		System.arraycopy(b, offs, mod = new byte[sLen], 0, sLen);
		if ((target = certRef.token().handlePassword(certRef, true)) != null)
			return MSCAPI.verifyAndSign(certRef.provider, certRef.keyContainer, 
					certRef.keySpec, mod, sLen, msLen, target);
		else
			return MSCAPI.sign(certRef.provider, certRef.keyContainer, certRef.keySpec, 
					mod, sLen, msLen);
	}
	static synchronized byte[] getPrivateKey(SSLMSCAPICert certRef) throws Exception {
		byte[] retval;
		byte[][] key;
		BigInteger[] privKey;
		int len, valLen;
		
		retval = MSCAPI.getPrivateKey(certRef.provider, certRef.keyContainer, 
				certRef.keySpec, certRef.token().handlePassword(certRef, true));
		// The reply holds 9 units of len bytes plus 4; 580 bytes gives len 64. key[0] is bytes 0
		// to 127, the 4-byte value is 128 to 131, key[2] is 132 to 259, and five 64-byte values
		// follow from 260 to 579.
		len = (retval.length - 4) / 9;
		valLen = 2 * len;
		key = new byte[8][];
		/* Two double-length values around a 4-byte value, then five single-length values */
		for (int i = 0; i < 3; i += 2)
			System.arraycopy(retval, i * (len + 2), key[i] = new byte[valLen], 0, valLen);
		System.arraycopy(retval, valLen, key[1] = new byte[4], 0, 4);
		for (int i = 3, offs = 4 * len + 4; i < 8; i++, offs += len)
			System.arraycopy(retval, offs, key[i] = new byte[len], 0, len);
		privKey = new BigInteger[8];
		for (int i = 0; i < privKey.length; i++)
			privKey[i] = new BigInteger(1, key[i == 1 ? 2 : (i == 2 ? 1 : i)]);
		return CL.encodeKey(privKey);
	}
	/**
	 * Read by generateKeyPair, add and random when they call MSCAPI; setTargetCSP can change it
	 * after construction.
	 */
	String targetCSP;
}
