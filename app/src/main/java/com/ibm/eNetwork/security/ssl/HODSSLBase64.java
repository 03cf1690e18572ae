package com.ibm.eNetwork.security.ssl;

/**
 * Base-64 encoding (RFC 2045 alphabet, with '=' padding, no line breaks)
 * of certificate and key data.
 */
public final class HODSSLBase64
{
  private HODSSLBase64()
  {
  }

  /** @return the base-64 text of len bytes of data starting at pos. */
  public static String toString(byte[] data, int pos, int len)
  {
    // The encoder takes a whole array, so the requested range is copied out first; pos and len
    // must lie inside data or arraycopy throws.
    byte[] part = new byte[len];
    System.arraycopy(data, pos, part, 0, len);
    return java.util.Base64.getEncoder().encodeToString(part);
  }

  /** @return the base-64 text of all of data. */
  public static String toString(byte[] data)
  {
    return toString(data, 0, data.length);
  }

  /**
   * Decodes base-64 text; white space (such as line breaks of armored data)
   * is ignored.
   *
   * @throws IllegalArgumentException when the text is not valid base-64
   */
  public static byte[] toBytes(String text)
  {
    // The JDK basic decoder rejects any character outside the alphabet, so white space is stripped
    // before decoding.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (!Character.isWhitespace(c))
        sb.append(c);
    }
    return java.util.Base64.getDecoder().decode(sb.toString());
  }
}
