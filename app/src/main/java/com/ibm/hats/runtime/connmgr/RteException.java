/*
 * ConnException subtype thrown by PvtPoolMgr.getConn when the runtime has stopped after getting a
 * connection.
 */
package com.ibm.hats.runtime.connmgr;

public class RteException extends ConnException
{
  private static final String Copyright =
    "(C) Copyright Example Vendor 2003.";

  public RteException() 
  {
    super();
  }

  public RteException(String message)
  {
    super(message);
  }
}
// end of RteException.java
