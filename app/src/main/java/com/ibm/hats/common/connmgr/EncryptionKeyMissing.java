package com.ibm.hats.common.connmgr;

/**
 * Signals that the encryption key is missing for the named pool
 */

public class EncryptionKeyMissing extends EncryptionException
{

  private static final String Copyright = "(C) Copyright Example Corp. 2003.";

  /**
   * Public and mutable; it names the pool whose key is missing and may be null.
   */
  public String poolName;

  public EncryptionKeyMissing(String pName)
  {
    super();
    this.poolName = pName;
  }

  public EncryptionKeyMissing(String pName, String msg)
  {
    super(msg);
    this.poolName = pName;
  }
}
