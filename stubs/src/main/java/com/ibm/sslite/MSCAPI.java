// Stand-in for the SSL toolkit's bridge to the Windows CryptoAPI certificate stores
// (com.ibm.sslite.MSCAPI, a native library). No such store exists on this platform: noMSCAPI is
// true, and every call fails, which the callers report as "no MSCAPI token".
package com.ibm.sslite;

public final class MSCAPI {
    /** True when the native CryptoAPI bridge is missing; always so here. */
    public static final boolean noMSCAPI = true;

    private MSCAPI() {}

    private static UnsupportedOperationException none() {
        return new UnsupportedOperationException("the Windows CryptoAPI is not available");
    }

    public static byte[] queryProviders() { throw none(); }

    public static byte[] queryCerts(int store) { throw none(); }

    public static byte[] queryKeyPairs() { throw none(); }

    public static byte[] addCertToStore(byte[] cert, String provider, String keyContainer, int keySpec,
        String label, int store) { throw none(); }

    public static void setFlags(byte[] flags, byte[] storeName, byte[] certName, int store) { throw none(); }

    public static void setFriendlyName(String label, byte[] storeName, byte[] certName, int store) { throw none(); }

    public static void deleteCertFromStore(byte[] storeName, byte[] certName, int store) { throw none(); }

    public static void deleteKeyPair(String provider, String keyContainer) { throw none(); }

    public static byte[] generateKeyPair(String provider, String keyContainer, int keySpec, int modBits) {
        throw none();
    }

    public static void importKeyPair(String provider, String keyContainer, int keySpec, byte[] modulus,
        int modBits, int exponent, byte[] p1, byte[] p3, byte[] p4, byte[] p5, byte[] p6, byte[] p7) {
        throw none();
    }

    public static void importKeyPairPwd(String provider, String keyContainer, int keySpec, byte[] modulus,
        int modBits, int exponent, byte[] p1, byte[] p3, byte[] p4, byte[] p5, byte[] p6, byte[] p7,
        String password) {
        throw none();
    }

    public static byte[] sign(String provider, String keyContainer, int keySpec, byte[] data, int sLen, int msLen) {
        throw none();
    }

    public static byte[] verifyAndSign(String provider, String keyContainer, int keySpec, byte[] data, int sLen,
        int msLen, String password) {
        throw none();
    }

    public static byte[] getPrivateKey(String provider, String keyContainer, int keySpec, String password) {
        throw none();
    }

    public static byte[] generateRandom(String provider, int length) { throw none(); }

    public static int getDLLVersion() { throw none(); }
}
