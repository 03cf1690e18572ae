package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;

/**
 * Signals that some error has occurred during encryption or decryption.
 * Subclasses of this class provide details.
 * @see EncryptionKeyMismatch
 * @see EncryptionKeyMissing
 * @see EncryptionKeyIncorrect
 */

public class EncryptionException extends HatsException
{

  private static final String Copyright = "(C) Copyright Example Corp. 2003.";

  /**
   * Base of the encryption errors, so callers can catch all of them with a single handler.
   */
  public EncryptionException()
  {
    super();
  }

  public EncryptionException(String s)
  {
    super(s);
  }
}
