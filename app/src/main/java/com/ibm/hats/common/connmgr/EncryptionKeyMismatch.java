package com.ibm.hats.common.connmgr;

/**
 * Signals that encryption keys do not match
 */

public class EncryptionKeyMismatch extends EncryptionException
{

  private static final String Copyright = "(C) Copyright Example Corp. 2003.";

  /**
   * Carries no pool name, unlike the incorrect and missing key exceptions.
   */
  public EncryptionKeyMismatch()
  {
    super();
  }

  public EncryptionKeyMismatch(String msg)
  {
    super(msg);
  }
}
