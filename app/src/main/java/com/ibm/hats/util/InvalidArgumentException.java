/*
 * Checked exception signalling a rejected method argument; callers must catch or declare it, and
 * its constructors accept only an optional message.
 */
package com.ibm.hats.util;

/**
 * Signals an invalid method argument.
 */

public class InvalidArgumentException extends Exception {

  @SuppressWarnings({"unused"})
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
  private static final String CLASSNAME = InvalidArgumentException.class.getName();

  public InvalidArgumentException() {
    super();
  }

  public InvalidArgumentException(String strMsg) {
    super(strMsg);
  }
}
