package unnamed;

import com.ibm.sslight.SSLightKeyRing;

// Key ring of well-known trusted CA certificates; the ring data is empty.
public class WellKnownTrustedCAs implements SSLightKeyRing {
  public static String keyRingData = "";


  public WellKnownTrustedCAs() { 
  }

  public String getKeyRingData() {
    return keyRingData;
  }
}
