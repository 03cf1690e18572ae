package com.ibm.hats.common.connmgr;

/**
 * Signals that the encryption key is incorrect for the named pool
 */

public class EncryptionKeyIncorrect extends EncryptionException
{

  private static final String Copyright = "(C) Copyright Example Corp. 2003.";

  /**
   * Public and mutable; it names the pool whose key is wrong and may be null.
   */
  public String poolName;

  public EncryptionKeyIncorrect(String pName)
  {
    super();
    this.poolName = pName;
  }

  public EncryptionKeyIncorrect(String pName, String msg)
  {
    super(msg);
    this.poolName = pName;
  }
}
