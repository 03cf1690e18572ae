/*
 * Signals an SSL failure as an unchecked exception carrying a numeric reason code, which
 * getMessage turns into text from a fixed table.
 */
package com.ibm.hod5sslight;

/**
 * Thrown when an SSL operation cannot continue; {@link #reason} holds the 
 * reason code.
 */

public class SSLRuntimeException extends RuntimeException {
  /**
   * Indexed by reason minus one: reason 13, CERT_EXPIRED, reads entry 12, "Certificate expired".
   * Reasons 4 to 9 and 16 to 19 hit null entries.
   */
  private static String[] reasonCodes = {
    "Wrong usage", 
    "Wrong format", 
    "Wrong signature", 
    null, 
    null, 
    null, 
    null, 
    null, 
    null, 
    "Mismatch of certificate issuer/subject names", 
    "Certificate type not supported", 
    "Certificate not yet valid", 
    "Certificate expired", 
    "Certificate verification failed", 
    "Erroneous certificate", 
    null, 
    null, 
    null, 
    null, 
    "No common cipher suites", 
    "No common compression methods", 
    "No certificate", 
    "Unsupported format or feature", 
    "Obsolete", 
    "Certificate revoked", 
    "Incomplete", 
    "Name exists", 
    "Key exists", 
    "Bad serial number", 
    "Authorization failed", 
  };

  public int reason;
  public static final int WRONG_USAGE=1;
  public static final int WRONG_FORMAT=2;
  public static final int WRONG_SIGNATURE=3;
  public static final int CERT_NAME=10;
  public static final int CERT_UNSUPPORTED=11;
  public static final int CERT_INVALID=12;
  public static final int CERT_EXPIRED=13;
  public static final int CERT_SIGNATURE=14;
  public static final int CERT_ERROR=15;
  public static final int NO_CIPHER_SUITE=20;
  public static final int NO_COMPRESSION_METHOD=21;
  public static final int NO_CERTIFICATE=22;
  public static final int UNSUPPORTED=23;
  public static final int OBSOLETE=24;
  public static final int CERT_REVOKED=25;
  public static final int INCOMPLETE=26;

  public SSLRuntimeException() {
    super();
  }

  /**
   * Constructor.
   * @param reason reason code
   */

  public SSLRuntimeException(int reason) {
    super();
    this.reason = reason;
  }

  /**
   * Reasons 1 to 30 append their table text, with a null entry printing "(null)"; reason 0 from
   * the no-argument constructor, or any other value, gives "(?)". Example: reason 20 yields
   * "reason=20 (No common cipher suites)".
   */
  public String getMessage() {
    return "reason="+reason+
        (reason >= 1 && reason <= reasonCodes.length ? 
        " ("+reasonCodes[reason-1]+")" : " (?)");
  }
}
