package com.ibm.hats.runtime.connmgr;

/**
 * Thrown to indicate that the connect timeout expired before the connection
 * could be acquired.
 *
 */
public class ConnectTimeOutExpired extends ConnException
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

  public ConnectTimeOutExpired()
  {
    super();
  }

  public ConnectTimeOutExpired(String message)
  {
    super(message);
  }
}
