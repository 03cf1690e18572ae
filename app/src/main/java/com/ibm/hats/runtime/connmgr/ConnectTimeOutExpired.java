package com.ibm.hats.runtime.connmgr;

/**
 * ConnectTimeOutExpired - extension of ConnException.
 *
 * This exception signals that establishing a connection took
 * longer than the allowed timeout.
 *
 */
public class ConnectTimeOutExpired extends ConnException {

  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

  /**
   * Constructor.
   */
  public ConnectTimeOutExpired() {
    super();
  }

  /**
   * Constructor with an exception message.
   * @param msg the exception message.
   */
  public ConnectTimeOutExpired(String msg) {
    super(msg);
  }

}
