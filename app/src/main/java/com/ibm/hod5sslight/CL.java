package com.ibm.hod5sslight;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The crypto and encoding primitives of the SSL implementation: big/little
 * endian number access, incremental MD5 and SHA-1 over int[] states, MD2,
 * RSA with PKCS#1 v1.5 padding, RC4, RC2, DES and triple DES (CBC), DER
 * (ASN.1) length handling and writing, RSA key reading, writing and
 * generation, and the random generator.
 *
 * <h3>Conventions</h3>
 * <ul>
 * <li>Hash states: MD5 uses an int[21], SHA-1 an int[86].  {@code md5Init} /
 * {@code shaInit} reset a state.  {@code md5(state, in, off, len, out, outOff)}
 * adds the bytes to the state when {@code out} is null; otherwise it
 * finishes a <em>copy</em> of the state (plus the bytes) into {@code out}
 * and leaves the state unchanged, so a running hash can be read several
 * times.  A null state hashes just the given bytes.</li>
 * <li>RSA keys are BigInteger arrays whose element 0 is the modulus and
 * element 1 the exponent to use: a public key is {n, e}; a private key is
 * {n, d, e, p, q, dp, dq, qinv} (the CRT values may be missing).</li>
 * <li>DER items are written backwards: {@link #wTLV} puts the header (and
 * optionally the content) in front of position {@code beg} and returns the
 * new start.</li>
 * </ul>
 */
public final class CL
{
  /** Release of this library. */
  public static final String CL_RELEASE = "3";

  /**
   * DER constants: [0..14] the rsaEncryption AlgorithmIdentifier,
   * [28..45] the DigestInfo prefix of MD5 (byte 13 becomes 2 for MD2),
   * [46..60] the DigestInfo prefix of SHA-1.
   */
  public static final byte[] ASN1 = {
      // 0: AlgorithmIdentifier rsaEncryption (1.2.840.113549.1.1.1), NULL
      0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x01, 0x05, 0x00,
      // 15..27: not used
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      // 28: DigestInfo prefix for MD5 (1.2.840.113549.2.5)
      0x30, 0x20, 0x30, 0x0C, 0x06, 0x08, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x02, 0x05,
      0x05, 0x00, 0x04, 0x10,
      // 46: DigestInfo prefix for SHA-1 (1.3.14.3.2.26)
      0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00, 0x04, 0x14 };

  /**
   * MD5: 4 hash words, 16 words of pending bytes and the byte count make 21.
   */
  private static final int MD5_STATE = 21;
  /**
   * For SHA-1, pendingBase and countIndex put the pending bytes in words 5..20 and the count in
   * word 85.
   */
  private static final int SHA_STATE = 86;

  /**
   * Created on first use by random(), which is synchronized so only one instance is ever made and
   * all callers share it.
   */
  private static SecureRandom rng;

  private CL()
  {
  }

  // ------------------------------------------------------------------ numbers

  /** Reads a big endian unsigned number of n (1..4) bytes. */
  public static int msbf(byte[] b, int off, int n)
  {
    // With n = 4 and a top byte of 0x80 or more, the result is negative.
    int v = 0;
    for (int i = 0; i < n; i++)
      v = (v << 8) | (b[off + i] & 0xFF);
    return v;
  }

  /** Writes the low n (1..4) bytes of v big endian. */
  public static void msbf(int v, byte[] b, int off, int n)
  {
    // Works from the last byte back, so bytes of v above n are dropped; for example v = 0x12345, n
    // = 2 writes 23 45.
    for (int i = n - 1; i >= 0; i--)
    {
      b[off + i] = (byte) v;
      v >>>= 8;
    }
  }

  /** Reads a big endian unsigned 16-bit number. */
  public static int msbf2(byte[] b, int off)
  {
    return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
  }

  /** Writes a 16-bit number big endian. */
  public static void msbf2(int v, byte[] b, int off)
  {
    b[off] = (byte) (v >>> 8);
    b[off + 1] = (byte) v;
  }

  /** Reads a big endian 32-bit number. */
  public static int msbf4(byte[] b, int off)
  {
    return msbf(b, off, 4);
  }

  /** Writes a 32-bit number big endian. */
  public static void msbf4(int v, byte[] b, int off)
  {
    msbf(v, b, off, 4);
  }

  /** Reads a little endian 32-bit number. */
  public static int lsbf4(byte[] b, int off)
  {
    return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16)
        | ((b[off + 3] & 0xFF) << 24);
  }

  /** Writes a 32-bit number little endian. */
  public static void lsbf4(int v, byte[] b, int off)
  {
    b[off] = (byte) v;
    b[off + 1] = (byte) (v >>> 8);
    b[off + 2] = (byte) (v >>> 16);
    b[off + 3] = (byte) (v >>> 24);
  }

  /** @return true if the len bytes at a[ao] and b[bo] are equal. */
  public static boolean cmp(byte[] a, int ao, byte[] b, int bo, int len)
  {
    // Null arrays and out-of-range offsets compare unequal instead of throwing; len 0 on valid
    // arrays compares equal.
    if (a == null || b == null || ao < 0 || bo < 0 || ao + len > a.length || bo + len > b.length)
      return false;
    for (int i = 0; i < len; i++)
      if (a[ao + i] != b[bo + i])
        return false;
    return true;
  }

  /** The characters of s as bytes (low 8 bits of each), or null for null. */
  public static byte[] getBytes(String s)
  {
    if (s == null)
      return null;
    byte[] b = new byte[s.length()];
    for (int i = 0; i < b.length; i++)
      b[i] = (byte) s.charAt(i);
    return b;
  }

  /** Prints the bytes in hex to standard output, 16 a line, headed by the label. */
  public static void printBytes(String label, byte[] b, int off, int len)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(label).append(" (").append(len).append(" bytes)"); //$NON-NLS-1$ //$NON-NLS-2$
    for (int i = 0; i < len; i++)
    {
      if (i % 16 == 0)
        sb.append("\n  "); //$NON-NLS-1$
      int v = b[off + i] & 0xFF;
      sb.append(Character.forDigit(v >> 4, 16)).append(Character.forDigit(v & 15, 16)).append(' ');
    }
    System.out.println(sb.toString());
  }

  // ------------------------------------------------------------------ random

  private static synchronized SecureRandom random()
  {
    if (rng == null)
      rng = new SecureRandom();
    return rng;
  }

  /** Fills len bytes at off with random bytes. */
  public static void random(byte[] b, int off, int len)
  {
    // Goes through a temporary array because nextBytes fills a whole array.
    byte[] r = new byte[len];
    random().nextBytes(r);
    System.arraycopy(r, 0, b, off, len);
  }

  /** Adds seed material to the random generator (null adds the current time). */
  public static void updateRandom(byte[] seed, int off, int len)
  {
    if (seed == null)
    {
      // SecureRandom.setSeed adds to the existing seed instead of replacing it, so reseeding never
      // weakens the generator.
      random().setSeed(System.nanoTime() ^ System.currentTimeMillis());
      return;
    }
    byte[] s = new byte[len];
    System.arraycopy(seed, off, s, 0, len);
    random().setSeed(s);
  }

  // ------------------------------------------------------------------ hashes

  /** Resets an MD5 state (int[21]) and returns it. */
  public static int[] md5Init(int[] st)
  {
    st[0] = 0x67452301;
    st[1] = 0xEFCDAB89;
    st[2] = 0x98BADCFE;
    st[3] = 0x10325476;
    for (int i = 4; i < MD5_STATE; i++)
      st[i] = 0;
    return st;
  }

  /** Resets a SHA-1 state (int[86]) and returns it. */
  public static int[] shaInit(int[] st)
  {
    st[0] = 0x67452301;
    st[1] = 0xEFCDAB89;
    st[2] = 0x98BADCFE;
    st[3] = 0x10325476;
    st[4] = 0xC3D2E1F0;
    for (int i = 5; i < SHA_STATE; i++)
      st[i] = 0;
    return st;
  }

  /**
   * MD5: adds the bytes to the state, or (out != null) writes the digest of
   * the state plus the bytes to out[outOff..outOff+15] leaving the state as
   * it was.
   */
  public static void md5(int[] st, byte[] in, int off, int len, byte[] out, int outOff)
  {
    // When out is given, the state is cloned first, so finishing leaves the caller's running hash
    // as it was. A null state starts a fresh one that is then dropped.
    int[] s = (st == null) ? md5Init(new int[MD5_STATE]) : (out != null ? st.clone() : st);
    update(s, false, in, off, len);
    if (out != null)
      finish(s, false, out, outOff);
  }

  /**
   * SHA-1: adds the bytes to the state, or (out != null) writes the digest of
   * the state plus the bytes to out[outOff..outOff+19] leaving the state as
   * it was.
   */
  public static void sha(int[] st, byte[] in, int off, int len, byte[] out, int outOff)
  {
    int[] s = (st == null) ? shaInit(new int[SHA_STATE]) : (out != null ? st.clone() : st);
    update(s, true, in, off, len);
    if (out != null)
      finish(s, true, out, outOff);
  }

  /** MD2 of the bytes into out[outOff..outOff+15]; the state argument is not used. */
  public static void md2(int[] st, byte[] in, int off, int len, byte[] out, int outOff)
  {
    try
    {
      MessageDigest md = MessageDigest.getInstance("MD2"); //$NON-NLS-1$
      md.update(in, off, len);
      System.arraycopy(md.digest(), 0, out, outOff, 16);
    }
    catch (Exception e)
    {
      throw new SSLRuntimeException(1);
    }
  }

  // state layout: hash words, then the pending bytes (16 words, byte i of the block in word
  // base + i / 4 at bits (i % 4) * 8), then the total byte count in the last word
  private static int pendingBase(boolean sha)
  {
    return sha ? 5 : 4;
  }

  private static int countIndex(boolean sha)
  {
    return sha ? SHA_STATE - 1 : MD5_STATE - 1;
  }

  private static void update(int[] s, boolean sha, byte[] in, int off, int len)
  {
    // A zero or negative length changes nothing, not even the count.
    if (len <= 0)
      return;
    int base = pendingBase(sha);
    int ci = countIndex(sha);
    int count = s[ci];
    // Bytes of the current block still waiting; for example after 70 bytes in total, 6.
    int have = count & 63;
    byte[] block = new byte[64];
    // Unpacks the pending bytes, little endian within each word, into the working block.
    for (int i = 0; i < have; i++)
      block[i] = (byte) (s[base + (i >> 2)] >>> ((i & 3) << 3));
    int p = off;
    int end = off + len;
    while (p < end)
    {
      int n = Math.min(64 - have, end - p);
      System.arraycopy(in, p, block, have, n);
      have += n;
      p += n;
      if (have == 64)
      {
        if (sha)
          shaBlock(s, block);
        else
          md5Block(s, block);
        have = 0;
      }
    }
    // Clears all 16 words and repacks only the bytes still pending, since full blocks have already
    // been hashed.
    for (int w = 0; w < 16; w++)
      s[base + w] = 0;
    for (int i = 0; i < have; i++)
      s[base + (i >> 2)] |= (block[i] & 0xFF) << ((i & 3) << 3);
    // Kept in an int; finish reads it unsigned, so totals up to 2^32 - 1 bytes give the right bit
    // length.
    s[ci] = count + len;
  }

  private static void finish(int[] s, boolean sha, byte[] out, int outOff)
  {
    long bits = (s[countIndex(sha)] & 0xFFFFFFFFL) << 3;
    int have = s[countIndex(sha)] & 63;
    // Pads so that the data plus 8 length bytes ends on a 64-byte boundary. For example 10 pending
    // bytes give padLen 46, 55 give 1, and 56 need a whole extra block, 64.
    int padLen = (have < 56) ? 56 - have : 120 - have;
    byte[] pad = new byte[padLen + 8];
    pad[0] = (byte) 0x80;
    for (int i = 0; i < 8; i++)
    {
      // SHA-1 appends the bit length big endian, MD5 little endian.
      int shift = sha ? (56 - 8 * i) : (8 * i);
      pad[padLen + i] = (byte) (bits >>> shift);
    }
    // The padding goes through update so the last block or blocks are hashed the normal way. This
    // also changes s, which is why md5 and sha clone the caller's state.
    update(s, sha, pad, 0, pad.length);
    int words = sha ? 5 : 4;
    for (int w = 0; w < words; w++)
    {
      int v = s[w];
      if (sha)
        msbf4(v, out, outOff + 4 * w);
      else
        lsbf4(v, out, outOff + 4 * w);
    }
  }

  /**
   * Four shift amounts per round, selected by ((i >> 4) << 2) + (i & 3).
   */
  private static final int[] MD5_S = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };
  private static final int[] MD5_K = new int[64];
  static
  {
    for (int i = 0; i < 64; i++)
      MD5_K[i] = (int) (long) Math.floor(Math.abs(Math.sin(i + 1)) * 4294967296.0);
  }

  private static void md5Block(int[] s, byte[] b)
  {
    int[] x = new int[16];
    for (int i = 0; i < 16; i++)
      x[i] = lsbf4(b, i * 4);
    int a = s[0], bb = s[1], c = s[2], d = s[3];
    for (int i = 0; i < 64; i++)
    {
      int f, g;
      if (i < 16)
      {
        f = (bb & c) | (~bb & d);
        g = i;
      }
      else if (i < 32)
      {
        f = (d & bb) | (~d & c);
        // (5i + 1), (3i + 5) and 7i, each mod 16, give the message word order of rounds two to
        // four.
        g = (5 * i + 1) & 15;
      }
      else if (i < 48)
      {
        f = bb ^ c ^ d;
        g = (3 * i + 5) & 15;
      }
      else
      {
        f = c ^ (bb | ~d);
        g = (7 * i) & 15;
      }
      // Register rotation: a new b is computed, c takes b, d takes c and a takes the old d.
      int t = d;
      d = c;
      c = bb;
      bb = bb + Integer.rotateLeft(a + f + MD5_K[i] + x[g], MD5_S[((i >> 4) << 2) + (i & 3)]);
      a = t;
    }
    s[0] += a;
    s[1] += bb;
    s[2] += c;
    s[3] += d;
  }

  private static void shaBlock(int[] s, byte[] b)
  {
    int[] w = new int[80];
    for (int i = 0; i < 16; i++)
      w[i] = msbf4(b, i * 4);
    // Message schedule: each further word is the rotate-left by 1 of four earlier words XORed
    // together.
    for (int i = 16; i < 80; i++)
      w[i] = Integer.rotateLeft(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
    int a = s[0], bb = s[1], c = s[2], d = s[3], e = s[4];
    for (int i = 0; i < 80; i++)
    {
      int f, k;
      if (i < 20)
      {
        f = (bb & c) | (~bb & d);
        k = 0x5A827999;
      }
      else if (i < 40)
      {
        f = bb ^ c ^ d;
        k = 0x6ED9EBA1;
      }
      else if (i < 60)
      {
        f = (bb & c) | (bb & d) | (c & d);
        k = 0x8F1BBCDC;
      }
      else
      {
        f = bb ^ c ^ d;
        k = 0xCA62C1D6;
      }
      int t = Integer.rotateLeft(a, 5) + f + e + k + w[i];
      e = d;
      d = c;
      c = Integer.rotateLeft(bb, 30);
      bb = a;
      a = t;
    }
    s[0] += a;
    s[1] += bb;
    s[2] += c;
    s[3] += d;
    s[4] += e;
  }

  // ------------------------------------------------------------------ RSA

  private static byte[] toBytes(BigInteger v, int len)
  {
    // toByteArray may carry a leading sign byte or be shorter than len. The value is right-aligned
    // in len bytes, so a 129-byte array for len 128 loses its leading 00.
    byte[] raw = v.toByteArray();
    byte[] r = new byte[len];
    if (raw.length > len)
      System.arraycopy(raw, raw.length - len, r, 0, len);
    else
      System.arraycopy(raw, 0, r, len - raw.length, raw.length);
    return r;
  }

  /**
   * RSA with PKCS#1 v1.5 padding.
   *
   * @param pad true to pad the data (block type bt: 1 signature, 2
   *            encryption) and apply the key; false to apply the key and
   *            remove the padding
   * @param bt the block type
   * @param key {modulus, exponent, ...}
   * @return the result, or null when pad is false and the padding is wrong
   */
  public static byte[] rsa(boolean pad, int bt, BigInteger[] key, byte[] m, int off, int len)
  {
    if (key == null || key.length < 2 || key[0] == null || key[1] == null)
      throw new SSLRuntimeException(1);
    BigInteger n = key[0];
    // Modulus length in bytes; for example a 1024-bit modulus gives 128.
    int k = (n.bitLength() + 7) >> 3;
    if (pad)
    {
      // 00, bt, at least 8 padding bytes and a 00 separator make 11 bytes of overhead.
      if (len > k - 11)
        throw new SSLRuntimeException(1);
      byte[] em = new byte[k];
      em[1] = (byte) bt;
      // Index of the 00 separator, with padding in em[2..psEnd-1]; for example k = 128 and len =
      // 36 put it at 91.
      int psEnd = k - len - 1;
      if (bt == 2)
      {
        byte[] r = new byte[1];
        for (int i = 2; i < psEnd; i++)
        {
          do
            random().nextBytes(r);
          while (r[0] == 0);
          em[i] = r[0];
        }
      }
      else
        for (int i = 2; i < psEnd; i++)
          em[i] = (byte) (bt == 1 ? 0xFF : 0x00);
      em[psEnd] = 0;
      System.arraycopy(m, off, em, psEnd + 1, len);
      return toBytes(new BigInteger(1, em).modPow(key[1], n), k);
    }
    byte[] in = new byte[len];
    System.arraycopy(m, off, in, 0, len);
    BigInteger c = new BigInteger(1, in);
    // An input not below the modulus is rejected.
    if (c.compareTo(n) >= 0)
      return null;
    byte[] em = toBytes(c.modPow(key[1], n), k);
    if (em[0] != 0 || em[1] != (byte) bt)
      return null;
    int i = 2;
    while (i < k && em[i] != 0)
    {
      if (bt == 1 && em[i] != (byte) 0xFF)
        return null;
      i++;
    }
    // i is the separator index: i >= 10 means at least 8 padding bytes. A block with no separator
    // also fails here.
    if (i >= k || i < 10)
      return null;
    byte[] r = new byte[k - i - 1];
    System.arraycopy(em, i + 1, r, 0, r.length);
    return r;
  }

  /**
   * Generates an RSA key pair.
   *
   * @param bytes the modulus length in bytes
   * @param crt (not used; the CRT values are always computed)
   * @param f4 true for the public exponent 65537, false for 3
   * @return {n, d, e, p, q, dp, dq, qinv}
   */
  public static BigInteger[] rsaKey(int bytes, boolean crt, boolean f4)
  {
    try
    {
      KeyPairGenerator g = KeyPairGenerator.getInstance("RSA"); //$NON-NLS-1$
      // F0 is the exponent 3 and F4 is 65537; the key bits come from the shared generator.
      g.initialize(new RSAKeyGenParameterSpec(bytes * 8,
          f4 ? RSAKeyGenParameterSpec.F4 : RSAKeyGenParameterSpec.F0), random());
      RSAPrivateCrtKey k = (RSAPrivateCrtKey) g.generateKeyPair().getPrivate();
      // Reordered to this class's layout, with d before e.
      return new BigInteger[] { k.getModulus(), k.getPrivateExponent(), k.getPublicExponent(),
          k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(),
          k.getCrtCoefficient() };
    }
    catch (Exception e)
    {
      throw new SSLRuntimeException(1);
    }
  }

  // ------------------------------------------------------------------ DER

  /**
   * Reads the header of the DER item at offs.
   *
   * @param end end[0] receives the end of the item's content
   * @return the start of the content
   * @throws SSLRuntimeException (wrong format) when the item does not fit in x
   */
  public static int ckL(byte[] x, int offs, int[] end)
  {
    // At least the tag and one length byte must be present.
    if (x == null || offs < 0 || offs + 1 >= x.length)
      throw new SSLRuntimeException(2);
    int p = offs + 1;
    int l = x[p++] & 0xFF;
    if (l > 0x80)
    {
      int n = l & 0x7F;
      if (n > 4 || p + n > x.length)
        throw new SSLRuntimeException(2);
      // Up to 4 length bytes read big endian. A 4-byte length with the top bit set gives l < 0 and
      // fails below.
      l = msbf(x, p, n);
      p += n;
    }
    else if (l == 0x80)
      l = x.length - p; // indefinite length: up to the end of the data
    if (l < 0 || p + l > x.length)
      throw new SSLRuntimeException(2);
    end[0] = p + l;
    return p;
  }

  /** The number of bytes of a DER length field for a content length. */
  private static int lengthSize(int l)
  {
    // Counts the initial length byte too; for example 300 needs 82 01 2C, which is 3.
    if (l < 0x80)
      return 1;
    if (l < 0x100)
      return 2;
    if (l < 0x10000)
      return 3;
    if (l < 0x1000000)
      return 4;
    return 5;
  }

  /**
   * Writes a DER item backwards: its content (b, when given) and header end
   * at position beg.
   *
   * @param a the buffer
   * @param beg where the item must end (with b) or where its content starts
   * @param tag the tag byte
   * @param cont the content length (-1: the length of b)
   * @param b the content, or null when it is already in place before... at beg
   * @return the start of the item (its tag)
   */
  public static int wTLV(byte[] a, int beg, int tag, int cont, byte[] b)
  {
    if (b != null)
    {
      if (cont < 0)
        cont = b.length;
      // The content is copied to end at beg, then the header is written in front of it.
      beg -= cont;
      System.arraycopy(b, 0, a, beg, cont);
    }
    int ls = lengthSize(cont);
    if (ls == 1)
      a[--beg] = (byte) cont;
    else
    {
      // Length bytes are written least significant first going backwards, so they read big endian
      // forwards; for example cont 300 gives 82 01 2C.
      for (int i = 0, v = cont; i < ls - 1; i++, v >>>= 8)
        a[--beg] = (byte) v;
      a[--beg] = (byte) (0x80 | (ls - 1));
    }
    a[--beg] = (byte) tag;
    return beg;
  }

  /**
   * Reads the DER INTEGER at offs into arr[idx].
   *
   * @return the position after the INTEGER
   */
  public static int readInt(byte[] x, int offs, BigInteger[] arr, int idx, int[] end)
  {
    if (x[offs] != 0x02)
      throw new SSLRuntimeException(2);
    int p = ckL(x, offs, end);
    int l = end[0] - p;
    byte[] v = new byte[l];
    System.arraycopy(x, p, v, 0, l);
    // DER INTEGERs are signed, and new BigInteger rejects an empty array, so empty content is read
    // as 0.
    arr[idx] = (l == 0) ? BigInteger.ZERO : new BigInteger(v);
    return end[0];
  }

  /**
   * Reads an RSA private key in PKCS#8 (PrivateKeyInfo) form.
   *
   * @param password not supported (must be null; encrypted keys are rejected)
   * @return {n, d, e, p, q, dp, dq, qinv}
   * @throws SSLRuntimeException when the data is not an unencrypted RSA PKCS#8 key
   */
  public static BigInteger[] readPKCS8(byte[] x, int offs, Object password)
  {
    int[] end = new int[2];
    if (x[offs] != 0x30)
      throw new SSLRuntimeException(2);
    int p = ckL(x, offs, end);
    int seqEnd = end[0];
    BigInteger[] tmp = new BigInteger[1];
    p = readInt(x, p, tmp, 0, end); // version
    // The PrivateKeyInfo version must be 0, followed by the algorithm SEQUENCE.
    if (tmp[0].signum() != 0 || x[p] != 0x30)
      throw new SSLRuntimeException(2);
    int alg = ckL(x, p, end);
    int algEnd = end[0];
    // Compares the algorithm's OBJECT IDENTIFIER element with the rsaEncryption one held at
    // ASN1[2..12].
    if (!cmp(x, alg, ASN1, 2, 11))
      throw new SSLRuntimeException(10); // not rsaEncryption
    p = algEnd;
    if (x[p] != 0x04)
      throw new SSLRuntimeException(2);
    int key = ckL(x, p, end);
    // The OCTET STRING must lie inside the outer SEQUENCE and hold an RSAPrivateKey SEQUENCE.
    if (end[0] > seqEnd || x[key] != 0x30)
      throw new SSLRuntimeException(2);
    int q = ckL(x, key, end);
    int keyEnd = end[0];
    q = readInt(x, q, tmp, 0, end); // version of RSAPrivateKey
    BigInteger[] v = new BigInteger[8];
    int n = 0;
    // At most 8 INTEGERs in PKCS#1 order: n, e, d, p, q, dp, dq, qinv.
    while (q < keyEnd && n < 8)
      q = readInt(x, q, v, n++, end);
    // n, e and d are needed for the swap below.
    if (n < 3)
      throw new SSLRuntimeException(2);
    // PKCS#1 order is n, e, d, ...; the key layout here is n, d, e, ...
    BigInteger e = v[1];
    v[1] = v[2];
    v[2] = e;
    if (n == 8)
      return v;
    // A shorter key is trimmed, so its length tells how many values were present.
    BigInteger[] r = new BigInteger[n];
    System.arraycopy(v, 0, r, 0, n);
    return r;
  }

  /** DER of an INTEGER. */
  private static byte[] derInt(BigInteger v)
  {
    // null is written as 0. toByteArray already gives the two's-complement content, with a leading
    // 00 when the top bit is set.
    byte[] c = (v == null ? BigInteger.ZERO : v).toByteArray();
    // Sized exactly, so wTLV writing back from the end fills the array to index 0.
    byte[] r = new byte[c.length + 1 + lengthSize(c.length)];
    wTLV(r, r.length, 0x02, -1, c);
    return r;
  }

  private static byte[] derSeq(int tag, byte[][] parts)
  {
    int len = 0;
    for (int i = 0; i < parts.length; i++)
      len += parts[i].length;
    byte[] r = new byte[len + 1 + lengthSize(len)];
    int p = r.length;
    // Parts are copied back to front so they end at r.length, leaving room for the header before
    // them.
    for (int i = parts.length - 1; i >= 0; i--)
    {
      p -= parts[i].length;
      System.arraycopy(parts[i], 0, r, p, parts[i].length);
    }
    wTLV(r, p, tag, len, null);
    return r;
  }

  /**
   * DER of an RSA key: a public key {n, e} as SubjectPublicKeyInfo, a
   * private key {n, d, e, ...} as PKCS#8 PrivateKeyInfo (missing CRT values
   * are written as 0).
   */
  public static byte[] encodeKey(BigInteger[] key)
  {
    if (key == null || key.length < 2)
      throw new SSLRuntimeException(1);
    byte[] algId = new byte[15];
    System.arraycopy(ASN1, 0, algId, 0, 15);
    // A two-element array is taken as a public key, any longer one as a private key.
    if (key.length == 2)
    {
      byte[] rsaPub = derSeq(0x30, new byte[][] { derInt(key[0]), derInt(key[1]) });
      // The leading 00 of the BIT STRING says no bits are unused.
      byte[] bits = new byte[rsaPub.length + 1];
      System.arraycopy(rsaPub, 0, bits, 1, rsaPub.length);
      byte[] bitString = derSeq(0x03, new byte[][] { bits });
      return derSeq(0x30, new byte[][] { algId, bitString });
    }
    byte[][] ints = new byte[9][];
    // RSAPrivateKey version 0, then n, e and d in PKCS#1 order, which swaps this class's d and e.
    ints[0] = derInt(BigInteger.ZERO);
    ints[1] = derInt(key[0]);
    ints[2] = derInt(key.length > 2 ? key[2] : null); // e
    ints[3] = derInt(key[1]); // d
    // p, q, dp, dq and qinv come from key[3..7]; absent ones are written as 0.
    for (int i = 3; i < 8; i++)
      ints[i + 1] = derInt(i < key.length ? key[i] : null);
    byte[] rsaPriv = derSeq(0x30, ints);
    byte[] octets = derSeq(0x04, new byte[][] { rsaPriv });
    // PrivateKeyInfo: version 0, the algorithm, then the key inside an OCTET STRING.
    return derSeq(0x30, new byte[][] { derInt(BigInteger.ZERO), algId, octets });
  }

  // ------------------------------------------------------------------ RC4

  /** The RC4 state (256 permutation bytes, then i and j) of a key. */
  public static byte[] rc4key(byte[] key, int off, int len)
  {
    // 258 bytes: the permutation, then i and j, both starting at 0.
    byte[] s = new byte[258];
    for (int i = 0; i < 256; i++)
      s[i] = (byte) i;
    int j = 0;
    for (int i = 0; i < 256; i++)
    {
      // The key repeats over the 256 steps. len must be at least 1, or i % len throws
      // ArithmeticException.
      j = (j + (s[i] & 0xFF) + (key[off + i % len] & 0xFF)) & 0xFF;
      byte t = s[i];
      s[i] = s[j];
      s[j] = t;
    }
    return s;
  }

  /** RC4 of len bytes (in place allowed); the state advances. */
  public static void rc4(byte[] s, byte[] in, int inOff, int len, byte[] out, int outOff)
  {
    // i and j resume from the state, so a stream can be processed in pieces.
    int i = s[256] & 0xFF;
    int j = s[257] & 0xFF;
    for (int k = 0; k < len; k++)
    {
      i = (i + 1) & 0xFF;
      j = (j + (s[i] & 0xFF)) & 0xFF;
      byte t = s[i];
      s[i] = s[j];
      s[j] = t;
      // Each input byte is read before the output at the same index is written, so in and out may
      // be the same array and offset.
      out[outOff + k] = (byte) (in[inOff + k] ^ s[((s[i] & 0xFF) + (s[j] & 0xFF)) & 0xFF]);
    }
    s[256] = (byte) i;
    s[257] = (byte) j;
  }

  // ------------------------------------------------------------------ block ciphers (CBC)

  // block keys: [0] cipher (1 DES, 2 triple DES, 3 RC2), [1] 1 = encrypt, [2] effective bits,
  // [3] key length, then the key bytes
  private static int[] blockKey(int kind, boolean enc, byte[] key, int off, int len, int bits)
  {
    int[] k = new int[4 + len];
    k[0] = kind;
    k[1] = enc ? 1 : 0;
    k[2] = bits;
    k[3] = len;
    for (int i = 0; i < len; i++)
      k[4 + i] = key[off + i] & 0xFF;
    return k;
  }

  /** A DES key (8 bytes) or triple DES key (16 or 24 bytes) for {@link #des}. */
  public static int[] desKey(boolean enc, byte[] key, int off, int len)
  {
    // More than 8 key bytes selects triple DES.
    return blockKey(len > 8 ? 2 : 1, enc, key, off, len, len * 8);
  }

  /** An RC2 key with the given effective key bits for {@link #rc2}. */
  public static int[] rc2key(boolean enc, byte[] key, int off, int len, int effectiveBits)
  {
    return blockKey(3, enc, key, off, len, effectiveBits);
  }

  /** DES or triple DES in CBC mode; iv (8 bytes) is updated to the last cipher block. */
  public static void des(boolean enc, int[] key, byte[] iv, byte[] in, int inOff, int len, byte[] out,
      int outOff)
  {
    block(enc, key, iv, in, inOff, len, out, outOff);
  }

  /** RC2 in CBC mode; iv (8 bytes) is updated to the last cipher block. */
  public static void rc2(boolean enc, int[] key, byte[] iv, byte[] in, int inOff, int len, byte[] out,
      int outOff)
  {
    block(enc, key, iv, in, inOff, len, out, outOff);
  }

  private static void block(boolean enc, int[] key, byte[] iv, byte[] in, int inOff, int len,
      byte[] out, int outOff)
  {
    // The cipher runs with NoPadding, so callers must pass whole 8-byte blocks.
    if (len % 8 != 0)
      throw new SSLRuntimeException(2);
    int klen = key[3];
    byte[] raw = new byte[klen];
    for (int i = 0; i < klen; i++)
      raw[i] = (byte) key[4 + i];
    String alg;
    java.security.spec.AlgorithmParameterSpec spec;
    // A null iv means all zeros, and nothing is written back.
    byte[] ivCopy = (iv == null) ? new byte[8] : iv.clone();
    switch (key[0])
    {
      case 1:
        alg = "DES"; //$NON-NLS-1$
        spec = new IvParameterSpec(ivCopy);
        break;
      case 2:
        alg = "DESede"; //$NON-NLS-1$
        // A 16-byte key is two-key triple DES: the first 8 bytes are repeated as the third key to
        // make the 24 bytes DESede expects.
        if (klen == 16)
        {
          byte[] k3 = new byte[24];
          System.arraycopy(raw, 0, k3, 0, 16);
          System.arraycopy(raw, 0, k3, 16, 8);
          raw = k3;
        }
        spec = new IvParameterSpec(ivCopy);
        break;
      default:
        alg = "RC2"; //$NON-NLS-1$
        spec = new RC2ParameterSpec(key[2], ivCopy);
        break;
    }
    byte[] lastCipher = new byte[8];
    // Saved before the cipher runs, because out may be in and decrypting would overwrite the last
    // cipher block.
    if (!enc && len >= 8)
      System.arraycopy(in, inOff + len - 8, lastCipher, 0, 8);
    try
    {
      Cipher c = Cipher.getInstance(alg + "/CBC/NoPadding"); //$NON-NLS-1$
      c.init(enc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(raw, alg), spec);
      // Each call is a separate cipher run; chaining across calls comes only from the iv written
      // back below.
      c.doFinal(in, inOff, len, out, outOff);
    }
    catch (Exception e)
    {
      throw new SSLRuntimeException(1);
    }
    // Chains the next call: the iv becomes the last cipher block, taken from out when encrypting
    // and from the saved input when decrypting. With len 0 the iv stays as it was.
    if (iv != null && len >= 8)
    {
      if (enc)
        System.arraycopy(out, outOff + len - 8, iv, 0, 8);
      else
        System.arraycopy(lastCipher, 0, iv, 0, 8);
    }
  }
}
