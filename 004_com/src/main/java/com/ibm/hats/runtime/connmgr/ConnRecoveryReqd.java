package com.ibm.hats.runtime.connmgr;

/**
 * Thrown to indicate that the connection could not be acquired, since "Close 
 * Inactive Connection" specified to be true. The caller needs to stop using the
 * ConnInfo object that is associated with this exception.
 *
 */
public class ConnRecoveryReqd extends ConnException
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

  public ConnRecoveryReqd()
  {
    super();
  }

  public ConnRecoveryReqd(String message)
  {
    super(message);
  }
  
}
