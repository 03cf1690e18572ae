/*
 * Reads and writes certificates and private keys in two formats: a PKCS#12 PFX structure, and a
 * record format handled by openSSLight and encodeSSLight. For PFX input, open checks the MAC
 * through pbe and decrypts encrypted contents and shrouded keys through crypt. It collects bags
 * into triples and then pairs keys with certificates before appending them. encode builds the PFX
 * backwards from the end of a scratch buffer, using crypt and pbe in the other direction. open
 * records the algorithms and iteration count it meets in pubEnc, privEnc and iterCnt, and those
 * fields steer what encode writes.
 */
package com.ibm.hod5sslight;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

/**
 * An SSLToken that is read from and written to PKCS#12 or SSLight key files.
 */
public class SSLPKCS12Token
extends SSLToken
{
	/**
	 * Byte table whose slices, taken at fixed offsets (0, 2, 11, 22, 32, 42, 53), are compared
	 * against input by open and crypt and copied into output by encode and crypt.
	 */
	private static final byte[] ASN1 = CL.getBytes("");
	/**
	 * Encodes each char as two big-endian bytes and leaves two zero bytes at the end, so "ab"
	 * gives 00 61 00 62 00 00, six bytes; this is the password form given to pbe.
	 */
	private static final byte[] makeBMPString(String s)
	{        
		// Two bytes per char plus the two trailing zero bytes, which the fresh array already
		// holds.
		byte[] ret = new byte[s.length() * 2 + 2];
		for (int i = 0, j = 0, m = s.length(); i < m; i++, j += 2) {
			char c = s.charAt(i);
			ret[j] = (byte) (c >> 8);
			ret[j + 1] = (byte) c;
		}
		return ret;
	}

	// Returns the offset after the string, skipping trailing zero bytes;
	// iter[1] and iter[0] receive the start and the end of its content.
	private static final int joinStr(byte[] buf, int i, int[] iter)
	{
		// As its results are used throughout this class, SSLCert.ckL returns the content offset of
		// the TLV at the given index and leaves the content end in iter[0].
		int j;
		// If it's a constructed ASN1 string of indefinite length, join its parts in place.
		if ((buf[i] & 0x20) != 0 && buf[i + 1] == (byte)0x80) {
			// k is the write position; each primitive segment's content is copied down over the
			// headers, so the joined content begins at i.
			int k = i, l;
			j = i + 2;
			do {
				// Only one level of nesting is joined; a constructed segment inside is rejected.
				if ((buf[j] & 0x20) != 0) throw new SSLRuntimeException(2);
				int c = SSLCert.ckL(buf, j, iter);
				System.arraycopy(buf, c, buf, k, l = (j = iter[0]) - c);
				k += l;
			} while (buf[j] != (byte)0x00);
			// Callers read the joined content as [iter[1], iter[0]); the bytes between k and j are
			// now stale.
			iter[0] = k;
			iter[1] = i;
		} else {
			iter[1] = SSLCert.ckL(buf, i, iter);
			j = iter[0];
		}
		// Steps in pairs because an end-of-contents marker is two zero bytes; the bound keeps
		// buf[j] inside the array.
		while (j < (buf.length - 1) && buf[j] == (byte)0x00)
			j += 2;
		return j;
	}

	/**
	 * Set only while open retries a failed parse; while set, pbe iterates only the first output
	 * block.
	 */
	private boolean do_IKEYMAN_Bug = false;
	/**
	 * Becomes true only when the retry in open succeeded, so a caller can tell which derivation
	 * the token needed.
	 */
	public boolean IKEYMAN_P12 = false;

	/**
	 * Algorithm numbers used by crypt, also the last byte of the algorithm identifier minus one;
	 * adding WEAK selects the short-key variant, giving the range 0 to 5.
	 */
	public static final int NONE = -1;
	public static final int RC4 = 0;
	public static final int DES = 2;
	public static final int RC2 = 4;
	public static final int WEAK = 1;

	/**
	 * Derives len bytes from pass and salt[start, start + slen) in the PKCS#12 layout. With id 3
	 * it goes on to key a 64-byte inner and outer pass over salt[beg, end), and the 20-byte result
	 * is left in ret[0..20). Callers pass the data buffer itself as salt.
	 */
	private final byte[] pbe(int len, int it, int id, byte[] pass, byte[] salt, int start, int slen, int beg, int end)
	{
		// id =  1 for symmetric key computation
		// id =  2 for IV computation
		// id =  3 for integrity key computation
		byte[] ret = new byte[(id == 3 ? 84 : len)];

		// Fixed block and output sizes of the CL.sha rounds; the padding and the wraparound below
		// depend on them.
		int blkLen = 64;
		int hashLen = 20;
		int passLen = (pass == null ? 0 : pass.length);
		int passPad = (passLen + blkLen - 1) / blkLen * blkLen;
		int saltPad = (slen + blkLen - 1) / blkLen * blkLen;
		// ai holds 64 bytes of the id, the salt repeated up to a multiple of 64, then the password
		// repeated the same way. An empty salt or password adds nothing, so the modulo by zero is
		// never reached.
		byte[] ai = new byte[blkLen + passPad + saltPad];
		// Rounded up to whole 20-byte blocks, so len 24 needs two blocks (40 bytes) and only the
		// first 24 are returned.
		byte[] hash = new byte[(len + hashLen - 1) / hashLen * hashLen];
		int i = 0;
		for (int j = blkLen; i < j;)
			ai[i++] = (byte) id;
		for (int j = i + saltPad, k = 0; i < j; k = (k + 1) % slen)
			ai[i++] = salt[start + k];
		for (int j = i + passPad, k = 0; i < j; k = (k + 1) % passLen)
			ai[i++] = pass[k];
		// Each pass produces one 20-byte block at hash[i], starting from CL.sha of the whole ai.
		for (i = 0; i < len; i += hashLen) {
			CL.sha(null, ai, 0, ai.length, hash, i);
			int k = it;
			// IKEYMAN compatibility: only the first block is iterated.
			if (i > 0 && do_IKEYMAN_Bug)
				k = 0;
			// The pre-decrement makes the total pass count equal it: with it 2000, one call above
			// and 1999 here.
			while (--k > 0)
				CL.sha(null, hash, i, hashLen, hash, i);
			if ((i + hashLen) < len) {
				// When more blocks are needed, each 64-byte block after the id block gets the
				// current block (repeated to 64 bytes) plus one added as a big-endian number. n
				// carries between bytes, and the carry out of the top byte is dropped.
				for (int l = (ai.length - blkLen); l >= blkLen; l -= blkLen) {
					for (int m = blkLen - 1, n = 1; m >= 0; n >>>= 8) {
						n += (hash[i + m % hashLen] & 0xFF) + (ai[l + m] & 0xFF);
						ai[l + m--] = (byte) n;
					}
				}
			}
		}

		System.arraycopy(hash, 0, ret, 0, len);

		// The 20-byte key in ret[0..20) is followed by 44 zero bytes, giving the 64-byte key block
		// XORed with 54; the inner CL.sha result lands in ret[64..84).
		if (id == 3) {
			for (int n = 64; --n >= 0; ret[n] = (byte) (ret[n] ^ 54)) {}
			int[] s = CL.shaInit(null);
			CL.sha(s, ret, 0, 64, null, 0);
			CL.sha(s, salt, beg, end - beg, ret, 64);
			// XOR with 106 turns the 54-masked bytes into bytes masked with 92 (54 ^ 106 = 92);
			// the final pass covers those 64 bytes plus the inner result.
			for (int n = 64; --n >= 0; ret[n] = (byte) (ret[n] ^ 106)) {}
			CL.sha(null, ret, 0, 84, ret, 0);
		}
		return ret;
	}

	/**
	 * When encrypting, type is the algorithm. The header is written backwards in front of o2, and
	 * the return value is the start of the algorithm identifier; o1 is the tag that wraps the
	 * ciphertext. When decrypting, o1 points at the algorithm identifier and type 0 records into
	 * pubEnc, any other value into privEnc. The cipher runs in place, and the return value is the
	 * end of the plaintext after the padding is removed.
	 */
	private final int crypt(boolean enc, int type, byte[] pass, int o1, byte[] padata, int o2, int len, int[] iter)
	{
		int scount, saltOff, saltLen, alg, ret;

		if (enc) {
			if (type >= DES) {
				// block cipher: pad to a multiple of 8 bytes
				int pad = 8 - len % 8;
				// Moves the data back by pad bytes so its end stays put and fills the gap at the
				// end; len 13 gives pad 3 and 16 bytes, and len 16 gives a full extra block of 8.
				System.arraycopy(padata, o2, padata, o2 -= pad, len);
				for (int n = pad; n-- > 0;)
					padata[o2 + len++] = (byte) pad;
			}

			// As its results are used throughout this class, SSLCert.wTLV writes a tag and length
			// in front of the offset and returns the new start.
			int start = SSLCert.wTLV(padata, o2, o1, len, null);
			int p = start;
			scount = iterCnt;
			int n = scount;
			// Writes iterCnt least significant byte first, backwards, so it reads big-endian; 2000
			// becomes 07 D0 with length 2.
			do {
				padata[--p] = (byte) n;
			} while ((n >>>= 8) != 0);
			padata[p - 1] = (byte) (start - p);
			padata[(p = p - 2)] = (byte) 0x02;
			p -= 16;
			saltOff = p;
			saltLen = 16;
			// A fresh 16-byte salt is written straight into the buffer, so pbe reads it from
			// padata at saltOff.
			CL.random(padata, p, 16);
			padata[p -= 2] = (byte) 0x04;
			padata[p + 1] = (byte) 0x10;
			ret = SSLCert.wTLV(padata, p, 48, (start - p), null);
			// The 11-byte prefix plus the byte type + 1 form the algorithm identifier that the
			// decrypt branch compares and subtracts one from.
			System.arraycopy(ASN1, 42, padata, (ret -= 12), 11);
			alg = type;
			padata[ret + 11] = (byte) (type + 1);
			ret = SSLCert.wTLV(padata, ret, 48, (start - ret), null);
		} else {
			// Accepts only identifiers whose prefix matches and whose last byte gives an algorithm
			// from 0 to 5; the parameters are the salt octets followed by the count integer.
			int p = SSLCert.ckL(padata, o1, iter);
			if (!CL.cmp(ASN1, 42, padata, p, 11) || (alg = padata[p + 11] - 1) < 0 || alg > 5) {
				throw new SSLRuntimeException(23);
			}
			saltOff = SSLCert.ckL(padata, SSLCert.ckL(padata, p + 12, iter), iter);
			saltLen = iter[0] - saltOff;
			ret = SSLCert.ckL(padata, iter[0], iter);
			scount = CL.msbf(padata, ret, iter[0] - ret);

			if (type == 0) {
				pubEnc = alg | pubEnc & alg & 1;
			} else {
				privEnc = alg | privEnc & alg & 1;
			}

			// iterCnt only grows here, so after open it holds the largest count seen in any
			// encrypted part.
			if (scount > iterCnt) iterCnt = scount;
		}

		// DES gives 24 key bytes, the WEAK forms of RC4 and RC2 give 5, and every other algorithm,
		// including DES + WEAK, gives 16.
		int keyLen = alg == 2 ? 24 : alg != 1 && alg != 5 ? 16 : 5;
		byte[] key = pbe(keyLen, scount, 1, pass, padata, saltOff, saltLen, 0, 0);
		byte[] iv = null;
		// Only the block ciphers (DES and RC2 forms) need an 8-byte IV; the RC4 forms run without
		// one.
		if (alg >= DES)
			iv = pbe(8, scount, 2, pass, padata, saltOff, saltLen, 0, 0);

		switch (alg) {
		case RC4: case RC4 + WEAK:
			CL.rc4(CL.rc4key(key, 0, keyLen), padata, o2, len, padata, o2);
			break;
		case DES: case DES + WEAK:
			CL.des(enc, CL.desKey(enc, key, 0, keyLen), iv, padata, o2, len, padata, o2);
			break;
		case RC2: case RC2 + WEAK:
			CL.rc2(enc, CL.rc2key(enc, key, 0, keyLen, keyLen * 8), iv, padata, o2, len, padata, o2);
			break;
		default:
			throw new SSLRuntimeException(23);
		}

		if (!enc) {
			ret = o2 + len;
			if (alg >= DES) {
				// strip and check the block padding
				int p = ret - 1;
				// The last byte gives the pad count; with pad 3 the bytes at end-2 and end-3 must
				// both equal 3 before end-3 is returned, and any byte outside 0 to 8 or any
				// mismatch throws.
				byte pad = padata[p];
				ret -= pad;
				do {
					if (--p < ret)
						return ret;
				} while (padata[p] == pad && pad >= 0 && pad <= 8);
				throw new SSLRuntimeException(2);
			}
		}
		return ret;
	}

	/**
	 * Defaults used by encode until open overwrites them with what the file used.
	 */
	public int pubEnc = RC2 + WEAK;
	public int privEnc = DES;
	public int iterCnt = 2000;

	/**
	 * Parses a PFX, or hands over to openSSLight when the first byte is not 0x30, and fills certs
	 * through append. On an SSLRuntimeException it retries once from the untouched buf with the
	 * alternative pbe mode. Any other exception, or a structure that does not match, ends in code
	 * 2.
	 */
	public synchronized void open(byte[] buf, String pass)
	throws SSLRuntimeException
	{
		// work on a copy, the parser joins constructed strings in place
		byte[] data = buf.clone();
		if (data[0] != 0x30) {
			openSSLight(data, pass);
			return;
		}

		Object[] tmpA = new Object[30];
		int tmpC = 0;
		int[] iter = new int[2];

		// Starts from NONE so that crypt records only the algorithms this file actually uses, and
		// encode later writes a file with the same choices.
		pubEnc = NONE;
		privEnc = NONE;
		iterCnt = 1;
		IKEYMAN_P12 = false;
		nCerts = 0;

		parse: {
			try {
				int i, info, octets;
				// PFX with version 3 and a data ContentInfo
				if (data[0] == 0x30 && data[i = SSLCert.ckL(data, 0, iter)] == 0x02
				    && (data[i + 1] == 0x01 & data[i + 2] == 0x03) && data[i + 3] == 0x30
				    && CL.cmp(ASN1, 11, data, info = SSLCert.ckL(data, i + 3, iter), 11) && data[info + 11] == (byte) 0xA0
				    && (data[octets = SSLCert.ckL(data, info + 11, iter)] & 0xDF) == 0x04) {
					// Joins the content octets in place; safeStart and safeEnd bound the bytes the
					// MAC covers, and macSeq is what follows them.
					int macSeq = joinStr(data, octets, iter);
					int safeStart = iter[1];
					int safeEnd = iter[0];
					int digestInfo;
					if (data[macSeq] == 0x30 && data[digestInfo = SSLCert.ckL(data, macSeq, iter)] == 0x30) {
						int macEnd = iter[0];
						int alg = SSLCert.ckL(data, digestInfo, iter);
						if (!CL.cmp(ASN1, 2, data, alg + 2, 7)) {
							throw new SSLRuntimeException(23);
						}
						byte b;
						// The algorithm SEQUENCE must have a short-form length b, followed by an
						// octet string of exactly 20 (0x14) bytes, the stored digest.
						if (data[alg] == 0x30 && data[alg + (b = data[alg + 1]) + 2] == 0x04 && data[alg + b + 3] == 0x14) {
							int digest = alg + b + 4;
							int saltTag = digest + 20;
							if (data[saltTag] == 0x04) {
								int salt = SSLCert.ckL(data, saltTag, iter);
								int saltLen = iter[0] - salt;
								int count;
								// An iteration integer is present only when MacData continues past
								// the salt; otherwise the count is 1, and the integer length is
								// read as a single byte.
								if (macEnd > iter[0]) {
									int p;
									if (data[p = iter[0]] != 0x02)
										break parse;
									p += 2;
									count = CL.msbf(data, p, data[p - 1]);
								} else {
									count = 1;
								}
								byte[] pwd;
								// verify the MAC over the authenticated safe
								if (pass != null && CL.cmp(data, digest,
								        pbe(20, count, 3, pwd = makeBMPString(pass), data, salt, saltLen, safeStart, safeEnd), 0, 20)) {
									int next;
									// Walks each ContentInfo of the joined content; kind is the
									// last byte of its type and must be 1 (plain) or 6
									// (encrypted).
									for (int ci = SSLCert.ckL(data, safeStart, iter); ci < safeEnd; ci = next) {
										int oid = SSLCert.ckL(data, ci, iter);
										byte kind;
										if (!CL.cmp(ASN1, 11, data, oid, 10) || (kind = data[oid + 10]) != 0x01 && kind != 0x06)
											break parse;
										int body = SSLCert.ckL(data, oid + 11, iter);
										int bag, bagsEnd;
										if (kind == 0x06) {
											// encrypted data
											int enc = SSLCert.ckL(data, body, iter);
											// Encrypted content must begin with these three bytes;
											// anything else is rejected with code 23.
											if (CL.msbf(data, enc, 3) != 0x20100)
												throw new SSLRuntimeException(23);
											int encInfo = SSLCert.ckL(data, enc + 3, iter);
											if (!CL.cmp(ASN1, 11, data, encInfo, 11))
												break parse;
											int algId = encInfo + 11;
											SSLCert.ckL(data, algId, iter);
											next = joinStr(data, iter[0], iter);
											bag = iter[1];
											// Decrypts in place; type 0 makes crypt record the
											// algorithm in pubEnc, and bagsEnd is the end of the
											// plaintext.
											bagsEnd = crypt(false, 0, pwd, algId, data, bag, iter[0] - bag, iter);
										} else {
											next = joinStr(data, body, iter);
											bag = iter[1];
											bagsEnd = iter[0];
										}
										// A zero second byte means empty content, so the bag loop
										// is skipped; otherwise an outer SEQUENCE wrapping the
										// bags is stepped into.
										if (data[bag + 1] == 0) {
											bag = bagsEnd;
										} else {
											int s;
											if (data[s = SSLCert.ckL(data, bag, iter)] == 0x30)
												bag = s;
										}

										while (bag < bagsEnd) {
											int bagOid = SSLCert.ckL(data, bag, iter);
											int bagNext = iter[0];
											byte bagType;
											// bagType is the last id byte: 1 is a plain key, 2 a
											// shrouded key, 3 a certificate and 4 another value
											// type; anything outside 1 to 4 throws.
											if (!CL.cmp(ASN1, 53, data, bagOid, 12) || (bagType = data[bagOid + 12]) < 1 || bagType >= 5) {
												throw new SSLRuntimeException(23);
											}
											int value = SSLCert.ckL(data, bagOid + 13, iter);
											int attrs = iter[0];
											if (bagType != 3 && bagType != 4) {
												if (bagType == 2) {
													// shrouded private key
													int algId = SSLCert.ckL(data, value, iter);
													SSLCert.ckL(data, algId, iter);
													int keyData = SSLCert.ckL(data, iter[0], iter);
													// Decrypts the key in place and records its
													// algorithm in privEnc before CL.readPKCS8 reads it.
													crypt(false, 1, pwd, algId, data, keyData, iter[0] - keyData, iter);
													tmpA[tmpC] = CL.readPKCS8(data, keyData, null);
												} else if (bagType == 1) {
													tmpA[tmpC] = CL.readPKCS8(data, SSLCert.ckL(data, value, iter), null);
												}
											} else {
												int certOid = SSLCert.ckL(data, value, iter);
												// The type byte must equal bagType + 19, that is 22
												// for a certificate bag and 23 for bag type 4; other
												// values are skipped without taking a triple.
												if (!CL.cmp(ASN1, 32, data, certOid, 10) || data[certOid + 10] - bagType != 19 || data[certOid + 11] != 0x01) {
													bag = bagNext;
													continue;
												}
												int der = SSLCert.ckL(data, SSLCert.ckL(data, certOid + 12, iter), iter);
												int derLen = iter[0] - der;
												byte[] x509 = new byte[derLen];
												System.arraycopy(data, der, x509, 0, derLen);
												if (bagType == 3) {
													SSLCert cert;
													tmpA[tmpC] = cert = new SSLCert(x509, null);
													nCerts++;
													cert.token = this;
													// The top bit marks a certificate that has not
													// received flags yet; a flags attribute overwrites
													// it, and the pairing rounds below test it.
													cert.flags = Integer.MIN_VALUE;
												} else {
													tmpA[tmpC] = null;
												}
											}
											// bag attributes: friendly name, local key id and flags
											if (attrs < bagNext) {
												int attrNext;
												// Each attribute is identified by the last byte of
												// its id, 20 to 22; the value types this code does
												// not handle are ignored.
												for (int a = SSLCert.ckL(data, attrs, iter); a < bagNext; a = attrNext) {
													int attrOid = SSLCert.ckL(data, a, iter);
													attrNext = iter[0];
													byte attrType;
													if (CL.cmp(ASN1, 22, data, attrOid, 10) && (attrType = data[attrOid + 10]) >= 20 && attrType <= 22) {
														int val = SSLCert.ckL(data, attrOid + 11, iter);
														if (attrType == 20 && data[val] == 30) {
															int p = SSLCert.ckL(data, val, iter);
															int n = iter[0] - p;
															StringBuffer sb = new StringBuffer(n);
															// Reads n / 2 big-endian chars, so an odd trailing
															// byte is dropped.
															for (n -= 2; n >= 0; n -= 2, p += 2)
																sb.append((char) CL.msbf2(data, p));
															tmpA[tmpC + 1] = sb.toString();
														} else if ((attrType == 22 || attrType == 21) && data[val] == 0x04) {
															int p = SSLCert.ckL(data, val, iter);
															int n = iter[0] - p;
															if (attrType == 21) {
																byte[] keyId = new byte[n];
																System.arraycopy(data, p, keyId, 0, n);
																tmpA[tmpC + 2] = keyId;
															} else if (bagType == 3) {
																((SSLCert) tmpA[tmpC]).flags = CL.msbf(data, p, n);
															}
														}
													}
												}
											}
											bag = bagNext;
											// Each bag takes one triple in tmpA: object, friendly
											// name, local key id.
											tmpC = tmpC + 3;
											// SSLToken.extend is given the used count and a growth
											// step of 20 triples; its result replaces tmpA.
											tmpA = SSLToken.extend(tmpA, tmpC, 20 * 3);
										}
									}
									// Sized by the certificate bags counted above; nCerts restarts
									// at 0 so that append refills it.
									certs = new SSLCert[nCerts];
									nCerts = 0;
									SSLCert ret = null;
									// Round 0 appends certificates whose key id matches a key,
									// round 1 the remaining certificates, and round 2 the keys
									// left without a certificate; nulling each slot after append
									// keeps any entry from being added twice.
									for (int round = 0; round < 4; round++) {
										for (int tc = 0; tc < tmpC; tc += 3) {
											Object o = tmpA[tc];
											if (o == null)
												continue;
											if (round == 0) {
												// match private keys to certificates by local key id
												byte[] keyId;
												// Certificates without a key id, and keys
												// themselves, wait for later rounds.
												if (!(o instanceof SSLCert) || (keyId = (byte[]) tmpA[tc + 2]) == null)
													continue;
												int l = keyId.length;
												int kc;
												for (kc = 0; kc < tmpC; kc += 3) {
													byte[] other;
													if ((other = (byte[]) tmpA[kc + 2]) != null && (tmpA[kc] instanceof BigInteger[])
													    && l == other.length && CL.cmp(keyId, 0, other, 0, l)) {
														ret = (SSLCert) o;
														ret.type = 2;
														ret.flags |= 4;
														ret.flags &= 0x7fffffff;
														ret.privKey = (BigInteger[]) tmpA[kc];
														// The key's friendly name wins, and the
														// certificate's name is used only when the key has
														// none.
														ret.label = (tmpA[kc + 1] != null) ? (String) tmpA[kc + 1] : (String) tmpA[tc + 1];
														// Clearing the key slot stops another certificate
														// from taking it and stops round 2 from adding it
														// alone.
														tmpA[kc] = null;
														break;
													}
												}
												// No matching key: the certificate stays in tmpA for
												// round 1.
												if (kc >= tmpC)
													continue;
											} else if (round == 1) {
												if (!(o instanceof SSLCert))
													continue;
												ret = (SSLCert) o;
												ret.label = (String) tmpA[tc + 1];
												// A certificate that never got a flags attribute
												// still carries the top-bit marker and becomes flags
												// 1.
												if ((ret.flags & 0x80000000) != 0) ret.flags = 1;
											} else {
												if (round != 2 || !(o instanceof BigInteger[]))
													continue;
												BigInteger[] ba = (BigInteger[]) o;
												BigInteger[] bb;
												// A four-element key is cloned with its last element
												// replaced by ba[2]^ba[3] mod ba[0]; other keys give
												// a two-element array of elements 0 and 2.
												if (ba.length == 4) {
													(bb = ba.clone())[3] = ba[2].modPow(ba[3], ba[0]);
												} else {
													bb = new BigInteger[2];
													bb[0] = ba[0];
													bb[1] = ba[2];
												}
												ret = new SSLCert(bb, ba, (String) tmpA[tc + 1]);
												ret.token = this;
												// Flags 8 marks an entry that has a key but no
												// certificate; encodeSSLight writes it as record
												// type 5.
												ret.flags = 8;
											}
											append(ret);
											tmpA[tc] = null;
										}
									}
									return;
								}
								// Reached when pass is null or the computed MAC differs from the
								// stored digest.
								throw new SSLRuntimeException(3);
							}
						}
					}
				}
			} catch (SSLRuntimeException e) {
				// The retry itself runs with the flag set, so its failure is rethrown and
				// recursion stops after one retry.
				if (do_IKEYMAN_Bug)
					throw e;
				try {
					do_IKEYMAN_Bug = true;
					// Uses the original buf, since joinStr altered the copy in place.
					open(buf, pass);
					IKEYMAN_P12 = true;
				} finally {
					do_IKEYMAN_Bug = false;
				}
				return;
			} catch (Exception e) {}
		}
		throw new SSLRuntimeException(2);
	}

	/**
	 * Open the token from its encoded form held in a string.
	 *
	 * @param data the encoded token.
	 * @param pass the passphrase.
	 *
	 * @throws SSLRuntimeException when the token is not read or invalid.
	 */
    public void open(String data, String pass)
    	throws SSLRuntimeException
	{
		// CL.getBytes turns the string into bytes before parsing.
		open(CL.getBytes(data), pass);
	}

	/**
	 * ISO8859_1 gives one byte per char below 256; the default charset is the fallback.
	 */
	private static final byte[] getBytes(String str)
	{
		try {
			return (str.getBytes("ISO8859_1"));
		} catch (Throwable th) {
			return (str.getBytes());
		}
	}

	static final byte[] Pad1 = new byte[64], Pad2 = new byte[64];

	static
	{
		// The body fills Pad2[i] before the update fills Pad1[i] and advances i, so both arrays
		// get all 64 bytes.
		for (int i = 0; i < 64; Pad1[i++] = 0x36)
			Pad2[i] = (byte) 0x5C;
	}

	/**
	 * Hashes key (16 bytes) + 48 bytes of Pad1 + data, writes that digest at offset 64, then
	 * hashes key + 48 bytes of Pad2 + digest into mac.
	 */
	private static final void mac(byte[] key, int koff, byte[] data, int doff, int dlen, byte[] mac, int moff)
	{
		// keyed MD5 over a 16 byte key and the data
		byte[] buf = new byte[(dlen < 16 ? 16 : dlen) + 64];
		// The buffer holds at least 80 bytes because the inner result is written at 64..80 and the
		// outer pass reads 0..80; with dlen 5, eleven zero bytes follow the data in the inner
		// pass.
		System.arraycopy(key, koff, buf, 0, 16);
		System.arraycopy(Pad1, 0, buf, 16, 48);
		System.arraycopy(data, doff, buf, 64, dlen);
		CL.md5(null, buf, 0, buf.length, buf, 64);
		System.arraycopy(Pad2, 0, buf, 16, 48);
		CL.md5(null, buf, 0, 16 + 64, mac, moff);
	}
	
	/**
	 * Reads records of a type byte, items with a two-byte length, and a final 255. A 0xFE lead
	 * byte means each entry carries a label, and a set top bit on the first byte means a salt,
	 * encrypted keys and a trailing 16-byte MAC. With a wrong password, entries with private keys
	 * are skipped and the end raises code 3.
	 */
	private final void openSSLight(byte[] buffer, String password)
	throws SSLRuntimeException
	{
		byte[] macKey = null;
		SSLCert firstCert = null;
		// iterCnt 0 makes encode choose its own count if this token is later written as PFX.
		pubEnc = RC2 + WEAK;
		privEnc = DES;
		iterCnt = 0;
		try {
			int length = buffer.length;
			// The 0xFE marker is removed by copying into a shorter buffer, so later offsets start
			// at the real header.
			int hasLabels = (buffer[0] == ((byte) 0xFE) ? 1 : 0);
			if (hasLabels != 0) System.arraycopy(buffer, 1, buffer = new byte[--length], 0, length);
			int version, offset;

			// an unencrypted file has the top bit of the first byte clear
			if (buffer[0] == (version = buffer[0] & 0x7F)) {
				// check whether the records line up after a header byte
				int pos, j;
				// Walks records of type 0 to 5 with a two-byte length plus 3 bytes; if they land
				// exactly on the last byte, the first byte is a header and its value is the
				// version.
				for (pos = 1; pos != (buffer.length - 1)
				     && buffer[pos] >= 0 && buffer[pos] <= 5 && (j = 3 + CL.msbf2(buffer, pos + 1)) >= 0
				     && pos + j < buffer.length; pos += j) {}
				// Records line up, so byte 0 is a header holding the version; otherwise the data
				// starts at byte 0 and the version is 0.
				if (pos == buffer.length - 1) {
					offset = 1;
				} else {
					offset = 0;
					version = 0;
				}
			} else {
				// buffer[1..17) is the salt. Its mac with the password gives hmac, and hmac keyed
				// over everything but the last 16 bytes must reproduce those 16 bytes.
				byte[] hmac = new byte[16];
				if (password != null) {
					mac(buffer, 1, getBytes(password), 0, password.length(), hmac, 0);
					length -= 16;
					byte[] check;
					mac(hmac, 0, buffer, 0, length, check = new byte[16], 0);
					if (!CL.cmp(check, 0, buffer, length, 16))
						password = null;
				}
				// With no password, hmac stays all zero; the key is then used for nothing because
				// keyed entries are not added and the end throws.
				macKey = CL.rc4key(hmac, 0, 16);
				offset = 17;
			}
			int dataType;
			do 	{
				// 255 ends the records; an encrypted file whose password did not check fails only
				// here, after any unkeyed entries have been added.
				if ((dataType = buffer[offset++] & 0xFF) == 255) {
					if (macKey != null && password == null)
						throw new SSLRuntimeException(3);
					return;
				}
				if (dataType <= 2 || dataType == 5) {
					String label = null;

					// In a labelled file each entry starts with a tag byte 12 and a UTF-8 label
					// with a two-byte length.
					if (hasLabels != 0) {
						if (buffer[offset] != 12)
							throw new SSLRuntimeException(2);
						try {
							int n;
							label = new String(buffer, offset + 3, n = CL.msbf2(buffer, offset + 1), "UTF8");
							offset += 3 + n;
						} catch (UnsupportedEncodingException uee) {}
					}

					SSLCert thisCert = null;
					BigInteger[] privKey = null;
					// Pass 0 reads certificates and pass 1 reads key parts; types 0 and 1 have
					// only one certificate and no keys, types 2 and 5 read a count byte for each
					// pass.
					for (int i = 0; i < ((dataType < 2) ? 1 : 2); i++) {
						byte j = (dataType == 5 && hasLabels != 0) ? ((i == 0) ? (byte) 1 : buffer[offset++]) : ((dataType < 2) ? (byte) 1 : buffer[offset++]);
						if (i != 0) {
							privKey = new BigInteger[j];
						}
						for (int k = 0; k < j; k++) {
							// Version 1 files put a two-byte-length label in front of every
							// certificate.
							if (version == 1 && i == 0) {
								// get the label of the entry
								int numSN;
								if ((numSN = CL.msbf2(buffer, offset)) != 0) {
									try {
										label = new String(buffer, offset + 2, numSN, "ISO8859_1");
									} catch (Throwable th) {
										label = new String(buffer, offset + 2, numSN);
									}
								}
								offset = offset + 2 + numSN;
							}
							// get length
							int n;
							// A zero length leaves the slot null: a missing certificate, or a key
							// part to be rebuilt below from the certificate.
							if ((n = CL.msbf2(buffer, offset)) != 0) {
								// copy buffer
								byte[] byt = new byte[n];
								System.arraycopy(buffer, offset + 2, byt, 0, n);
								if (i == 0) {
									SSLCert nextCert = new SSLCert(byt, label);
									nextCert.token = this;
									// The first certificate heads the chain and each later one
									// becomes the signer of the one before.
									if (k == 0)
										firstCert = nextCert;
									else
										thisCert.signer = nextCert;
									thisCert = nextCert;
								} else {
									if (macKey != null) {
										CL.rc4(macKey, byt, 0, n, byt, 0);
										// RC4 runs first and then the first byte is XORed with the
										// last, undoing encodeSSLight, which XORs and then
										// encrypts; the last byte is unchanged by the XOR.
										byt[0] ^= byt[(n - 1)];
									}
									privKey[k] = new BigInteger(1, byt);
								}
							}
							offset = (offset + 2) + n;
							label = null;
						}
					}

					// If it has a private key, stuff it in!
					if (privKey != null) {
						// take the missing public parts from the certificate
						if (privKey[0] == null) {
							// The parts left empty by encodeSSLight are copied from the
							// certificate's public key: index 0 only when firstCert.alg is 1,
							// indexes 0 to 2 otherwise.
							BigInteger[] stuff = firstCert.pubKey;
							int j = (firstCert.alg == 1) ? 0 : 2;
							do {
								privKey[j] = stuff[j];
							} while (--j >= 0);
							// For eight parts, element 2 comes from public element 1, and element
							// 1 if missing is the inverse of element 2 modulo (element 3 - 1) *
							// (element 4 - 1).
							if (privKey.length == 8) {
								privKey[2] = stuff[1];
								if (privKey[1] == null)
									privKey[1] = privKey[2].modInverse((privKey[3].subtract(BigInteger.valueOf(1)))
									                                   .multiply((privKey[4].subtract(BigInteger.valueOf(1)))));
							}
						}
						firstCert.privKey = privKey;
						// Type 0 becomes 2; any other type becomes 5.
						firstCert.type = (firstCert.type == 0) ? 2 : 5;
					}

					if (firstCert != null) {
						// now the package type
						firstCert.flags = (dataType == 0) ? 1 :
							(dataType == 1) ? 2 :
							(dataType == 2) ? 4 :
							(dataType == 5) ? 8 : 0;
					}

					// Entries of an encrypted file are added only with the right password,
					// or for labelled files when they carry no private key.
					if (macKey == null || password != null || hasLabels != 0 && (firstCert.flags == 1 || firstCert.flags == 2)) {
						// add the cert if I did not have prior matches!
						SSLCert nextCert;
						// Walks the signer chain, detaching each link; a certificate equal to one
						// already held only ORs its flags in, otherwise it is appended.
						do {
							int k = nCerts;
							nextCert = firstCert.signer;
							firstCert.signer = null;
							while (true) {
								if (--k < 0) {
									append(firstCert);
									break;
								}
								if (certs[k].equals(firstCert)) {
									certs[k].flags |= firstCert.flags;
									break;
								}
							}
						} while (nextCert != firstCert && (firstCert = nextCert) != null);
					}

				} else {
					// Types 3 and 4 are skipped; any type above 5 leaves the loop and ends in code
					// 2.
					if (dataType > 4)
						break;
					// skip the entry
					if (version == 1)
						offset = offset + 2 + CL.msbf2(buffer, offset);
					// Skips two length-prefixed fields and then 10 more bytes.
					int tag = offset + (CL.msbf2(buffer, offset) + 2);
					int skip = CL.msbf2(buffer, tag) + 2;
					CL.msbf2(buffer, offset = tag + skip);
					offset += 10;
				}
			} while (offset < length);
		} catch (SSLRuntimeException th) {
			// Format errors raised above keep their own code; any other failure, such as reading
			// past the end, becomes code 2.
			throw th;
		} catch (Throwable th) {
		}
		throw new SSLRuntimeException(2);
	}

	/**
	 * Writes certs in the record format that openSSLight reads, with outer as the header byte.
	 * Only entries whose flags are exactly 1, 2, 4 or 8 are written. A non-empty password adds a
	 * random salt, encrypts key parts and appends the MAC.
	 */
	public synchronized byte[] encodeSSLight(String password, int outer)
	{
		byte[] hmac = null;
		byte[] macKey = null;

		// Each attempt allocates twice the size of the last; an out-of-bounds write abandons the
		// attempt and starts again, with a new salt, in a larger buffer.
		for (int size = 10240;;) {
			try {
				byte[] buffer = new byte[size];
				int k = 0; // nBytes
				buffer[0] = (byte) outer;
				int m;
				if (password != null && (m = password.length()) > 0) {
					CL.random(buffer, 1, 16);
					mac(buffer, 1, getBytes(password), 0, m, hmac = new byte[16], 0);
					macKey = CL.rc4key(hmac, 0, 16);
					buffer[0] |= (byte) 0x80;
					k += 17;
				} else {
					// With outer 0 and no password, no header byte is written, so openSSLight's
					// probe finds no header and reads version 0.
					k = ((outer == 0) ? 0 : 1);
				}
				size *= 2;

				for (int i = 0; i < nCerts; i++) {
					SSLCert cert = certs[i], next = cert;
					int flags = cert.flags;
					// The reverse of openSSLight's mapping: flags 1, 2, 4 and 8 give types 0, 1, 2
					// and 5; any other value, such as a combination like 5, writes nothing.
					int type = (flags == 1) ? 0 : (flags == 2) ? 1 : (flags == 4) ? 2 : (flags == 8) ? 5 : -1;
					if (type != -1) {
						buffer[k++] = (byte) type;
						// add certs -----------------------------
						int countPos = (type >= 2) ? k++ : 0;
						do {
							// Labels go in front of each certificate as a two-byte length and
							// ISO8859_1 bytes, the layout openSSLight reads for version 1.
							if (outer > 0) {
								int labelLen = 0;
								if (next.label != null) {
									byte[] bytes;
									System.arraycopy(bytes = getBytes(next.label), 0, buffer, k + 2, labelLen = bytes.length);
									CL.msbf2(labelLen, buffer, k);
								}
								k += labelLen + 2;
							}
							int len;
							CL.msbf2(len = next.x509.length, buffer, k);
							System.arraycopy(next.x509, 0, buffer, k + 2, len);
							k += len + 2;
							// The chain is followed through signer until it ends or a certificate
							// signs itself.
							if (type >= 2) {
								buffer[countPos]++;
								if (next.signer != next && (next = next.signer) != null)
									continue;
							}
							break;
						} while (true);
						// add private keys -----------------
						if (type >= 2) {
							BigInteger[] privates = cert.privKey;
							buffer[k++] = (byte) privates.length;
							int j = 0;
							do {
								// parts that can be taken from the certificate are written empty
								int keyLen;
								// Parts that openSSLight can rebuild from the certificate are
								// written with length 0: for alg not 0, parts 0 and 2, and part 1
								// when there are eight parts; for alg 0, all but part 3.
								if (cert.alg != 0 && (j == 0 || j == 2 || j == 1 && privates.length == 8) || cert.alg == 0 && j != 3)
									keyLen = 0;
								else
									keyLen = (privates[j].bitLength() >> 3) + 1;

								CL.msbf2(keyLen, buffer, k);
								k += 2;
								if (keyLen != 0) {
									System.arraycopy(privates[j].toByteArray(), 0, buffer, k, keyLen);
									if (macKey != null) {
										// XORs the first byte with the last and then encrypts, the
										// reverse of openSSLight's order.
										buffer[k] ^= buffer[(k + keyLen - 1)];
										CL.rc4(macKey, buffer, k, keyLen, buffer, k);
									}
									k += keyLen;
								}
							} while (++j < privates.length);
						}
					}
				}

				buffer[k++] = (byte) 0xFF;
				if (hmac != null) {
					// The MAC over everything written so far, including the 255 terminator, is
					// appended as the last 16 bytes.
					mac(hmac, 0, buffer, 0, k, buffer, k);
					k += 16;
				}
				byte[] ret = new byte[k];
				System.arraycopy(buffer, 0, ret, 0, k);
				return ret;
			} catch (ArrayIndexOutOfBoundsException aio) {}
		}
	}

	/**
	 * Builds a PFX from certs, backwards from offset end, protected by the password as a
	 * two-byte-per-char string. The last 128 bytes of buf hold the MAC data, which is copied after
	 * the body at the end. If a write runs past the buffer, it starts over in a buffer twice as
	 * large.
	 */
	public synchronized byte[] encode(String password)
	{
		// convert the password to a BMP string (big endian)
		byte[] stuffPwd = makeBMPString(password);
		byte[] buf = new byte[32768 + nCerts * 1024];

		// A token read from the record format has iterCnt 0, so a count is chosen here.
		if (iterCnt < 1) {
			iterCnt = 1000;
		}

		do {
			// The encoding is built backwards; i always points at the first byte written.
			int end = buf.length - 128;
			int i = end;
			try {

				// iterate through each cert and encode all data
				int count = nCerts;
				// Written backwards, so later certificates end up first in the output, and for
				// each certificate the certificate bag comes before its key bag.
				for (int tc = 0; tc < count; tc++) {
					SSLCert cert;
					if ((cert = certs[tc]) == null) {
						continue;
					}
					String label = cert.label();
					// cc 1 is the key bag, written only when a key exists, and cc 2 the
					// certificate bag, skipped for key-only entries (type 5); the loop ends at 3.
					for (int cc = 1; cc < 5; cc++) {
						if (cc == 1 && cert.privKey == null || cc == 2 && cert.type == 5)
							continue;
						if (cc == 3)
							break;

						// Add bag attributes, if any.
						int attrEnd = i, bagEnd = i, attrsEnd = i;
						// Attributes are written from 22 down to 20, so they appear as name, key
						// id, flags.
						for (int m = 22; m >= 20; m--) {
							int k;
							// Only certificate bags carry flags, reduced to the low two bits.
							if (cc == 2 && m == 22 && (k = cert.flags & 3) != 0) {
								CL.msbf4(k, buf, i -= 4);
							} else if (cc < 4 && m == 21 && cert.privKey != null) {
								// The certificate index serves as local key id on both bags, which
								// lets round 0 of open pair them again.
								CL.msbf4(tc, buf, i -= 4);
							} else if (m == 20 && label != null) {
								for (k = label.length(); --k >= 0;) {
									CL.msbf2(label.charAt(k), buf, i -= 2);
								}
							}
							// Each value that was written is wrapped as a value TLV, a SET, an
							// 11-byte id ending in m, and a SEQUENCE.
							if (i < attrEnd) {
								i = SSLCert.wTLV(buf, i, (m == 20) ? 30 : 4, (attrEnd - i), null);
								i = SSLCert.wTLV(buf, i, 49, (attrEnd - i), null);
								System.arraycopy(ASN1, 22, buf, i -= 11, 10);
								buf[i + 10] = (byte) m;
								i = SSLCert.wTLV(buf, i, 48, (attrEnd - i), null);
								attrEnd = i;
							}
						}

						if (i < attrsEnd)
							i = SSLCert.wTLV(buf, i, 49, (attrsEnd - i), null);

						int valueEnd = i;
						int valueStart, bagType;
						if (cc == 1) {
							byte[] key = cert.encodePrivateKey();
							System.arraycopy(key, 0, buf, valueStart = i - key.length, key.length);

							// privEnc NONE writes a plain key bag (type 1); otherwise crypt
							// encrypts the key with privEnc and the bag becomes type 2.
							if (privEnc != -1) {
								int alg = crypt(true, privEnc, stuffPwd, 4, buf, valueStart, key.length, null);
								valueStart = SSLCert.wTLV(buf, alg, 48, (valueEnd - alg), null);
								bagType = 2;
							} else {
								bagType = 1;
							}
						} else {
							// stuff the X.509 ASN.1
							int x509 = SSLCert.wTLV(buf, i, 4, -1, cert.x509);
							// Wraps the certificate in [0] and a 12-byte id ending in 22 and 1,
							// the values the reader checks for a certificate bag.
							int oid = SSLCert.wTLV(buf, x509, 160, (valueEnd - x509), null) - 12;
							buf[oid + 11] = 0x01;
							buf[oid + 10] = 0x16;
							System.arraycopy(ASN1, 32, buf, oid, 10);
							valueStart = SSLCert.wTLV(buf, oid, 48, (valueEnd - oid), null);
							bagType = 3;
						}
						// The bag id is the 12-byte prefix plus bagType, matching the 13-byte
						// check in open.
						int o = SSLCert.wTLV(buf, valueStart, 160, (valueEnd - valueStart), null) - 1;
						buf[o] = (byte) bagType;
						System.arraycopy(ASN1, 53, buf, o -= 12, 12);
						i = SSLCert.wTLV(buf, o, 48, (bagEnd - o), null);
					}
				}

				int safe = SSLCert.wTLV(buf, i, 48, (end - i), null);
				int info;
				// pubEnc NONE leaves the bags as plain content (kind 1); otherwise crypt encrypts
				// them and the wrapper gets version bytes 02 01 00 and kind 6.
				if (pubEnc == -1) {
					i = SSLCert.wTLV(buf, safe, 4, (end - safe), null);
					i = SSLCert.wTLV(buf, i, 160, (end - i), null);
					System.arraycopy(ASN1, 11, buf, i -= 11, 11);
					info = SSLCert.wTLV(buf, i, 48, (end - i), null);
				} else {
					i = crypt(true, pubEnc, stuffPwd, 128, buf, safe, (end - safe), null);
					System.arraycopy(ASN1, 11, buf, i -= 11, 11);
					i = SSLCert.wTLV(buf, i, 48, (end - i), null) - 3;
					buf[i + 2] = 0x00;
					buf[i + 1] = 0x01;
					buf[i] = 0x02;
					i = SSLCert.wTLV(buf, i, 48, (end - i), null);
					i = SSLCert.wTLV(buf, i, 160, (end - i), null);
					System.arraycopy(ASN1, 11, buf, i -= 11, 11);
					buf[i + 10] = 0x06;
					info = SSLCert.wTLV(buf, i, 48, (end - i), null);
				}
				// macStart..end is the content the MAC covers, the same span open reads as
				// safeStart..safeEnd.
				int macStart = SSLCert.wTLV(buf, info, 48, (end - info), null);
				i = SSLCert.wTLV(buf, macStart, 4, (end - macStart), null);
				i = SSLCert.wTLV(buf, i, 160, (end - i), null);
				System.arraycopy(ASN1, 11, buf, i -= 11, 11);
				// The version bytes 02 01 03 are the ones open requires at the start of the PFX.
				int version = SSLCert.wTLV(buf, i, 48, (end - i), null) - 3;
				buf[version + 2] = 0x03;
				buf[version + 1] = 0x01;
				buf[version] = 0x02;

				// the MAC data is built at the very end of the buffer
				CL.shaInit(null);
				int length = buf.length;
				int j = length;

				// stuff the iteration count.
				for (int k = iterCnt; k > 0; k >>>= 8) {
					// The count is written backwards from the very end of buf, then the salt, the
					// digest slot, the algorithm id and two SEQUENCE headers, all inside the 128
					// bytes after end.
					buf[--j] = (byte) k;
				}
				buf[j -= 2] = 0x02;
				buf[j + 1] = (byte) (length - j - 2);

				// random salt
				int salt = j -= 16;
				// open reads this salt back from the MacData and feeds it to pbe.
				CL.random(buf, j, 16);

				int saltTlv = SSLCert.wTLV(buf, j, 4, 16, null);
				int digest = saltTlv - 20;
				j = SSLCert.wTLV(buf, digest, 4, 20, null);
				System.arraycopy(ASN1, 0, buf, j -= 11, 11);
				j = SSLCert.wTLV(buf, j, 48, (saltTlv - j), null);
				int macData = SSLCert.wTLV(buf, j, 48, (length - j), null);
				int macLen = length - macData;
				// the outer length also covers the MAC data appended below
				int pfx = SSLCert.wTLV(buf, version, 48, (end - version + macLen), null);
				// Fills the 20-byte digest slot; this has to come after macStart..end is final and
				// before the copy below.
				System.arraycopy(pbe(20, iterCnt, 3, stuffPwd, buf, salt, 16, macStart, end), 0, buf, digest, 20);

				// Body and MAC data are not contiguous in buf, so they are joined into ret.
				int bodyLen = end - pfx;
				byte[] ret = new byte[bodyLen + macLen];
				System.arraycopy(buf, pfx, ret, 0, bodyLen);
				System.arraycopy(buf, macData, ret, bodyLen, macLen);
				return ret;
			} catch (IndexOutOfBoundsException aio) {
				// Everything is rebuilt from scratch in the larger buffer, including a new salt.
				buf = new byte[buf.length * 2];
			}
		} while (true);
	}
}
