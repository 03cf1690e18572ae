package com.ibm.eNetwork.dba.util;

/**
 * Tells the user interface that a converter had to cut values that were wider than its file
 * format allows; the file itself was written completely.
 */
class WidthLimitExceededException extends Exception {

  WidthLimitExceededException() {
  }

  /**
   * Carries the warning text for the user interface.
   */
  WidthLimitExceededException(String text) {
    super(text);
  }
}
