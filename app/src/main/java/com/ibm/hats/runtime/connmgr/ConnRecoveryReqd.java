package com.ibm.hats.runtime.connmgr;

/**
 * ConnRecoveryReqd - extension of ConnException.
 *
 * This exception is thrown when a connection based exception occurs
 * which requires that the connection be reacquired.
 *
 */
public class ConnRecoveryReqd extends ConnException {

  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

  // Constructor.
  public ConnRecoveryReqd() {
    super();
  }

  // Constructor- summary: exception summary.
  public ConnRecoveryReqd(String summary) {
    super(summary);
  }

}
