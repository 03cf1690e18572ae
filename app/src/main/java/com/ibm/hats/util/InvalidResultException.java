/*
 * Checked exception signalling an unacceptable method result; callers must catch or declare it,
 * and getMessage returns whatever string was given when it was built.
 */
package com.ibm.hats.util;

/**
 * Signals an invalid method result.
 */

public class InvalidResultException extends Exception {

  @SuppressWarnings({"unused"})
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
  private static final String CLASSNAME = InvalidResultException.class.getName();

  public InvalidResultException() {
    super();
  }

  public InvalidResultException(String strMsg) {
    super(strMsg);
  }
}
