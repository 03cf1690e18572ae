package com.ibm.eNetwork.HOD.common;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords kept in configurations and macros, so they are not stored as clear
 * text. An encrypted value is marked by a prefix; decrypt gives any other value back unchanged,
 * so clear text values written by hand still work. Also encodes bytes as Base64 text.
 */
public class PasswordCipher {
    /** Marks an encrypted value. */
    public static final String PREFIX = "{aes}";

    private static final byte[] KEY;

    static {
        byte[] k;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            k = md.digest("com.ibm.eNetwork.HOD.common.PasswordCipher".getBytes("UTF-8"));
        } catch (Exception e) {
            k = new byte[32];
        }
        // The AES-128 key is the first 16 bytes of the SHA-256 digest.
        KEY = new byte[16];
        System.arraycopy(k, 0, KEY, 0, 16);
    }

    private PasswordCipher() {
    }

    public static boolean isEncrypted(String s) {
        return s != null && s.startsWith(PREFIX);
    }

    /** The value encrypted; null, empty and already encrypted values are returned as they are. */
    public static String encrypt(String clear) {
        if (clear == null || clear.length() == 0 || isEncrypted(clear))
            return clear;
        try {
            // A fresh random IV is made on every call, so the same password encrypts differently
            // each time.
            byte[] iv = new byte[16];
            new java.security.SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] enc = c.doFinal(clear.getBytes("UTF-8"));
            // Layout: the 16-byte IV, then the ciphertext, Base64-encoded after the prefix.
            byte[] all = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(enc, 0, all, iv.length, enc.length);
            return PREFIX + encodeBase64String(all, 0, all.length);
        } catch (Exception e) {
            throw new IllegalStateException("password encryption failed: " + e);
        }
    }

    /** The clear value of an encrypted one; any other value is returned unchanged. */
    public static String decrypt(String s) {
        if (!isEncrypted(s))
            return s;
        try {
            byte[] all = decodeBase64String(s.substring(PREFIX.length()));
            // With PKCS5 padding the ciphertext is at least one 16-byte block. An encrypted value
            // is therefore at least 32 bytes, and anything shorter is returned as given.
            if (all == null || all.length < 32)
                return s;
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV; the rest is the ciphertext.
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), "UTF-8");
        } catch (Exception e) {
            // not a value this class encrypted
            return s;
        }
    }

    public static String encodeBase64String(byte[] bytes, int offset, int length) {
        // The range is copied because the encoder takes a whole array. An offset or length past
        // the end throws an IndexOutOfBoundsException.
        byte[] b = new byte[length];
        System.arraycopy(bytes, offset, b, 0, length);
        return Base64.getEncoder().encodeToString(b);
    }

    /** The bytes of Base64 text, or null when the text is not Base64. */
    public static byte[] decodeBase64String(String s) {
        if (s == null)
            return null;
        try {
            // Only surrounding whitespace is trimmed. Line breaks or other characters inside the
            // text make the basic decoder throw, which gives null.
            return Base64.getDecoder().decode(s.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
