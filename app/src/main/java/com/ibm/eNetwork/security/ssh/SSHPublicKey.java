/*
 * Holds a DSA key pair for SSH2 public-key authentication and converts it between the forms the
 * protocol needs. A key is built either from a keystore alias, taking the public key from the
 * certificate and then the private key with the password, or from raw p, q, g and y bytes.
 * setSSHPublicKey packs the public key into the length-prefixed "ssh-dss" blob, which
 * encodeDSAPublicKey base64-encodes as one OpenSSH line or as a framed block wrapped at 70
 * columns. The instance getSignature signs user-auth data with the private key and turns the DER
 * signature into the fixed 40-byte r||s blob. The static getSignature does the reverse conversion.
 */
package com.ibm.eNetwork.security.ssh;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAPublicKeySpec;


class SSHPublicKey implements SSH2Constants {
  private DSAPublicKey dsaPublicKey;
  private DSAPrivateKey dsaPrivateKey;
  private byte[] publickey;
  private Certificate cert;
  private Key key;

  private static final char CR = (char)0x0d;
  private static final char LF = (char)0x0a;
  private static final String LF_STRING = "\n";
  private static final int COLUMNS = 70;

  private static final String DEFAULT_KEY = "mykey";

  private static final String SSH2_PUBLIC_KEY_HEADER = "---- BEGIN SSH2 PUBLIC KEY ----";
  private static final String SSH2_PUBLIC_KEY_TRAILER = "---- END SSH2 PUBLIC KEY ----";

  SSHPublicKey(KeyStore ks, String alias, String password) throws KeyStoreException,  UnrecoverableKeyException, NoSuchAlgorithmException {

    // A null or empty alias falls back to DEFAULT_KEY. On each early return below, dsaPublicKey,
    // publickey and dsaPrivateKey stay null; password must be non-null once a DSA certificate is
    // found.
    if ((alias == null) || (alias.length() == 0))
      alias = DEFAULT_KEY;

    cert = ks.getCertificate(alias);
    if (cert == null)
      return;

    key = cert.getPublicKey();
    if (key == null)
      return;

    // A non-DSA certificate key is discarded, so getKey then returns null.
    if (!(key instanceof java.security.interfaces.DSAPublicKey)) {
      key = null;
      return;
    }

    dsaPublicKey = (DSAPublicKey) key;
    // The public blob is built before the private-key lookup, so it exists even when no private
    // key is stored under the alias.
    setSSHPublicKey();

    // This overwrites key, so after this point getKey returns the keystore's private-key entry and
    // not the certificate's public key.
    key = ks.getKey(alias,password.toCharArray());
    if (key instanceof java.security.interfaces.DSAPrivateKey) {
       dsaPrivateKey = (DSAPrivateKey) key;
    }
  }

  /**
   * BigInteger(1, bytes) reads each array as an unsigned magnitude, so a leading 0x80 byte is not
   * taken as negative. This constructor does not build publickey; on a key-factory failure the
   * error is printed and dsaPublicKey stays null.
   */
  SSHPublicKey(byte[] pArray, byte[] qArray, byte[] gArray, byte[] yArray) {
    BigInteger p = new BigInteger(1,pArray);
    BigInteger q = new BigInteger(1,qArray);
    BigInteger g = new BigInteger(1,gArray);
    BigInteger y = new BigInteger(1,yArray);

    try {
      KeyFactory kfactory = KeyFactory.getInstance("DSA");
      dsaPublicKey = (DSAPublicKey)kfactory.generatePublic(new DSAPublicKeySpec(y,p,q,g));
    }
    catch(Exception e) {
       System.out.println("SSHPublicKey:<init 1> "+e);
    }
  }

  byte[] getSSHPublicKey() {
    return publickey;
  }

  DSAPublicKey getDSAPublicKey() {
     return dsaPublicKey;
  }

  void setSSHPublicKey() {
    // toByteArray gives the minimal two's-complement form, adding a leading zero byte when the top
    // bit is set, which is the form the SSH mpint encoding needs.
    byte[] y = dsaPublicKey.getY().toByteArray();
    DSAParams dsaParams = dsaPublicKey.getParams();
    byte[] p = dsaParams.getP().toByteArray();
    byte[] q = dsaParams.getQ().toByteArray();
    byte[] g = dsaParams.getG().toByteArray();
    setSSHPublicKey(p, q, g, y);
  }

  void setSSHPublicKey(byte[] p, byte[] q, byte[] g, byte[] y) {

    int index = 0;

    // Length = 5 length headers (4 bytes each) + string size (ssh-dss)
    //          + sizes of P, Q, G and Y
    //     4-Int
    //    |
    //   |+++|+++...+++|+++...+++|+++...+++|+++...+++|+++...+++|+++...+++|
    //       str-dss     mpint P    mpint Q    mpint G    mpint Y
    //   where each mpint includes +4-byte header
    publickey = new byte[5*4+
		      ("ssh-dss").length()+p.length+
		      q.length+g.length+y.length];

    // Fields go in the order "ssh-dss", p, q, g, y, each behind a 4-byte length. For example, with
    // p 129, q 21, g 128 and y 128 bytes the array is 20+7+129+21+128+128 = 433 bytes.
    index = addToByteArray(publickey, 0, "ssh-dss".getBytes());

    index = addToByteArray(publickey, index, p);

    index = addToByteArray(publickey, index, q);

    index = addToByteArray(publickey, index, g);

    index = addToByteArray(publickey, index, y);
  }

  /**
   * Needs publickey to be set first. The basic Base64 encoder emits no line breaks, so the CR/LF
   * filter passes every character.
   */
  String encodeDSAPublicKey(boolean openssh) {
    String base64_str = java.util.Base64.getEncoder().encodeToString(publickey);
    int len = base64_str.length();

    StringBuffer pub_key = new StringBuffer(len);
    char c;
    int count = 0;
    for (int j=0; j<len; j++)
    {
      c = base64_str.charAt(j);
      if ((c != CR) && (c != LF))
      {
        pub_key.append(c);
        count++;
        // Example: a 584-character encoding gives 8 lines of 70 characters plus a line of 24. An
        // exact multiple of 70 gets no extra newline below, since the loop already ended the last
        // line.
        if (!openssh && (count % COLUMNS) == 0)
        {
          pub_key.append(LF_STRING);
        }
      }
    }

    if (!openssh)
    {
      if (count % COLUMNS != 0)
      {
        pub_key.append(LF_STRING);
      }
    }

    if (openssh)
    {
      return "ssh-dss " + pub_key.toString() + LF_STRING;
    }
    else
    {
      return SSH2_PUBLIC_KEY_HEADER + LF_STRING +
             pub_key.toString() +
             SSH2_PUBLIC_KEY_TRAILER + LF_STRING;
    }
  }

  byte[] getSignature(byte[] sessionIdentifier, byte[][] byteArrays) {

    // Exactly 7 arrays are required, but only the first 6 are signed; the last is ignored.
    if (byteArrays.length != 7)
      return null;

    try {
      Signature signature = Signature.getInstance("SHA1withDSA");

      // If no DSA private key was loaded, initSign throws and the catch returns null.
      signature.initSign(dsaPrivateKey);

      signature.update(SSH.getSSHString(sessionIdentifier));

      // SSH_MSG_USERAUTH_REQUEST
      signature.update((byte) 50);

      for (int i=0; i < (byteArrays.length-1); i++)
        signature.update(byteArrays[i]);

      // The result is the SSH string "ssh-dss" followed by the SSH string of the 40-byte r||s
      // blob.
      byte[] dss = SSH.getSSHString("ssh-dss");
      byte[] dssSig = signature.sign();
      dssSig = getSignatureBlob(dssSig);
      dssSig = SSH.getSSHString(dssSig);
      byte[] sig = new byte[dss.length + dssSig.length];
      System.arraycopy(dss, 0, sig, 0, dss.length);
      System.arraycopy(dssSig, 0, sig, dss.length, dssSig.length);
      return sig;

    }
    catch(Exception e) {
        System.out.println("SSHPublicKey.getSignature: " + e);
        return null;
    }
  }

  private byte[] getSignatureBlob(byte[] sig) {

    if (sig == null)
      return null;

    // Assumes a DER SEQUENCE whose length fits in one byte, so r's length byte is at offset 3. A
    // 21-byte r (leading zero) gives off 1 and copies its last 20 bytes; a 19-byte r copies into
    // s[1..19] and leaves s[0] zero.
    byte[] s = new byte[40];
    int index = 3;
    int len = sig[index++]; // r
    int off = (len > 20) ? len - 20 : 0;
    System.arraycopy(sig, index + off, s, 20 - (len - off), len - off);
    // Skips r's bytes and the INTEGER tag of s, leaving index on s's length byte.
    index += len + 1;
    len = sig[index++]; // s
    off = (len > 20) ? len - 20 : 0;
    System.arraycopy(sig, index + off, s, 40 - (len - off), len - off);
    return s;
  }

  private static int addToByteArray(byte[] chain, int clength,
                                    byte[] array) {

    // Writes the 4-byte big-endian length and then the bytes, and returns the offset just past
    // them. chain must have room for both.
    int len = array.length;
    byte[] data = SSH.getIntBytes(len);
    System.arraycopy(data, 0, chain, clength, 4);
    System.arraycopy(array, 0, chain, clength+4, len);
    return clength+4+len;
  }

  static byte[] getSignature(byte[] signatureBlob)
  {
    if ((signatureBlob == null) || (signatureBlob.length != 40))
      return null;

    // sequence header + two 20-byte integers with their headers
    int size = 2 + (2+20) + (2+20);
    // DER integers are signed, so a 20-byte half whose top bit is set needs a leading zero byte.
    // Each such half adds one to the total size, the SEQUENCE length and its own INTEGER length.
    boolean rHigh = (signatureBlob[0] < 0);
    if (rHigh)
        size++;
    boolean sHigh = (signatureBlob[20] < 0);
    if (sHigh)
        size++;
    // Example: with both halves high, size is 48, sigblob[1] becomes 46, and each INTEGER length
    // becomes 21.
    byte[] sigblob = new byte[size];
    sigblob[0] = 0x30; //seq
    sigblob[1] = 44; //len
    sigblob[2] = 2; //int
    sigblob[3] = 20; // 20-byte
    int index = 4;
    if (rHigh) {
        sigblob[1]++;
        sigblob[index-1]++;
        sigblob[index++] = 0;
    }
    System.arraycopy(signatureBlob, 0, sigblob, index, 20);
    index += 20;
    sigblob[index++] = 2; //int
    sigblob[index++] = 20; // 20-byte
    if (sHigh) {
        sigblob[1]++;
        sigblob[index-1]++;
        sigblob[index++] = 0;
    }
    System.arraycopy(signatureBlob, 20, sigblob, index, 20);
    return sigblob;
  }

  Certificate getCertificate() {
     return cert;
  }

  /**
   * Holds the certificate's public key or the keystore private key, depending on how far the
   * keystore constructor got.
   */
  Key getKey() {
     return key;
  }
}
