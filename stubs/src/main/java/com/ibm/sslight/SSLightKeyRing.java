// Stand-in for the SSL toolkit's key ring interface (com.ibm.sslight.SSLightKeyRing): a class
// that carries a key ring (trusted certificates) as encoded data.
package com.ibm.sslight;

public interface SSLightKeyRing {
    String getKeyRingData();
}
