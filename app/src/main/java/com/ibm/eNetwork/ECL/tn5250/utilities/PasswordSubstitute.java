package com.ibm.eNetwork.ECL.tn5250.utilities;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES password substitute of the 5250 telnet bypass signon (RFC 4777,
 * enhanced display auto-signon): the password does not travel; the host
 * checks a value computed from user ID, password and the two random seeds
 * (the server seed it sent, the client seed that goes back with IBMRSEED).
 */
public class PasswordSubstitute
{
    private static final Charset EBCDIC = Charset.forName("IBM037");
    private static final byte BLANK = (byte)0x40;

    private PasswordSubstitute()
    {
    }

    /**
     * @param userId the user ID (up to 10 characters)
     * @param password the password (up to 10 characters for DES)
     * @param clientSeed the 8 byte seed of the client
     * @param serverSeed the 8 byte seed the host sent
     * @param hostName the host, for messages only
     * @return the 8 byte substitute
     * @throws Exception when a value is missing or too long, or DES is not available
     */
    public static byte[] getPasswordSubstitute(String userId, String password, byte[] clientSeed,
                                               byte[] serverSeed, String hostName) throws Exception
    {
        // Seeds must have at least 8 bytes; only the first 8 are ever used.
        if (userId == null || password == null || clientSeed == null || serverSeed == null
            || clientSeed.length < 8 || serverSeed.length < 8)
            throw new IllegalArgumentException("PasswordSubstitute: missing value for " + hostName);
        // Trimmed, uppercased, converted to EBCDIC and padded with EBCDIC blanks to exactly 10
        // bytes; bytes beyond 10 are dropped.
        byte[] user = toEbcdic(userId.trim().toUpperCase(), 10);
        // Uppercased but not trimmed; the 10 byte limit counts EBCDIC bytes.
        byte[] pw = password.toUpperCase().getBytes(EBCDIC);
        if (pw.length > 10)
            throw new IllegalArgumentException("PasswordSubstitute: password too long for " + hostName);

        byte[] token = generateToken(user, pw);

        byte[] sequence = {0, 0, 0, 0, 0, 0, 0, 1};
        // The server seed plus one as a 64 bit number; e.g. a seed ending 00 FF gives one ending
        // 01 00.
        byte[] rdrSeq = add(serverSeed, sequence);

        // Each step XORs the last result with the next 8 byte block and encrypts it with the
        // token, so the order of the blocks is part of the value.
        byte[] data = des(token, rdrSeq);
        data = des(token, xor(data, clientSeed));
        data = des(token, xor(data, slice(user, 0)));
        // The 9th and 10th user ID bytes, then six blanks.
        byte[] userRest = new byte[8];
        for (int i = 0; i < 8; i++)
            userRest[i] = BLANK;
        userRest[0] = user[8];
        userRest[1] = user[9];
        data = des(token, xor(data, userRest));
        data = des(token, xor(data, rdrSeq));
        data = des(token, xor(data, sequence));
        return data;
    }

    /** The password token: the (folded) user ID encrypted with the password as key. */
    private static byte[] generateToken(byte[] user, byte[] pw) throws Exception
    {
        byte[] folded = slice(user, 0);
        // the 9th and 10th character of the user ID are folded into the first eight
        folded[0] ^= (byte)(user[8] & 0xC0);
        folded[1] ^= (byte)((user[8] & 0x30) << 2);
        folded[2] ^= (byte)((user[8] & 0x0C) << 4);
        folded[3] ^= (byte)((user[8] & 0x03) << 6);
        folded[4] ^= (byte)(user[9] & 0xC0);
        folded[5] ^= (byte)((user[9] & 0x30) << 2);
        folded[6] ^= (byte)((user[9] & 0x0C) << 4);
        folded[7] ^= (byte)((user[9] & 0x03) << 6);

        // Up to 8 password bytes make one key; bytes 9 and 10 make a second key padded with
        // blanks, and the two results are XORed.
        byte[] first = pad(pw, 0, Math.min(pw.length, 8));
        byte[] token = des(keyOf(first), folded);
        if (pw.length > 8)
        {
            byte[] second = pad(pw, 8, pw.length - 8);
            token = xor(token, des(keyOf(second), folded));
        }
        return token;
    }

    /** A password part as DES key: each byte XOR 0x55, then the 64 bits shifted left by one. */
    private static byte[] keyOf(byte[] part)
    {
        byte[] k = new byte[8];
        for (int i = 0; i < 8; i++)
            k[i] = (byte)(part[i] ^ 0x55);
        // Carries the top bit of the next byte into each byte; e.g. 0x01 0x80 becomes 0x03 0x00.
        // DES ignores the lowest bit of each key byte as parity.
        for (int i = 0; i < 8; i++)
        {
            int next = (i < 7) ? ((k[i + 1] & 0x80) >> 7) : 0;
            k[i] = (byte)(((k[i] & 0xff) << 1) | next);
        }
        return k;
    }

    private static byte[] des(byte[] key, byte[] data) throws Exception
    {
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        // One ECB block without padding: only the first 8 bytes of data are encrypted.
        return cipher.doFinal(data, 0, 8);
    }

    private static byte[] toEbcdic(String s, int len)
    {
        byte[] b = s.getBytes(EBCDIC);
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++)
            out[i] = (i < b.length) ? b[i] : BLANK;
        return out;
    }

    private static byte[] pad(byte[] b, int from, int count)
    {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++)
            out[i] = (i < count) ? b[from + i] : BLANK;
        return out;
    }

    private static byte[] slice(byte[] b, int from)
    {
        byte[] out = new byte[8];
        System.arraycopy(b, from, out, 0, 8);
        return out;
    }

    private static byte[] xor(byte[] a, byte[] b)
    {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++)
            out[i] = (byte)(a[i] ^ b[i]);
        return out;
    }

    /** 64 bit sum of two 8 byte big-endian numbers. */
    private static byte[] add(byte[] a, byte[] b)
    {
        byte[] out = new byte[8];
        int carry = 0;
        for (int i = 7; i >= 0; i--)
        {
            int s = (a[i] & 0xff) + (b[i] & 0xff) + carry;
            out[i] = (byte)s;
            // The carry out of the top byte is dropped, so the sum wraps modulo 2^64.
            carry = s >> 8;
        }
        return out;
    }
}
