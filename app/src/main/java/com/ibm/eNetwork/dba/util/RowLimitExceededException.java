package com.ibm.eNetwork.dba.util;

/**
 * This is a non-public helper class that is used to communicate
 * row limit exceeded exceptions between the user interface code
 * and converters.
 *
 */
class RowLimitExceededException extends Exception {
  /**
   * Constructs an instance of <code>RowLimitExceededException</code>
   */
  RowLimitExceededException() {
  }

  /**
   * Constructs an instance of <code>RowLimitExceededException</code> with the
   * specified detail message.
   */
  RowLimitExceededException(String text) {
    super(text);
  }
}
