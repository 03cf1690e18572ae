/*
 * ConnException subtype whose two constructors pass straight to the superclass, so any
 * ConnException handler also catches it.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

public class RteIsRunning extends ConnException implements HatsConstants
{
  private static final String Copyright =
    "(C) Copyright Example Vendor 2003.";

  public RteIsRunning() 
  {
	super();
  }

  public RteIsRunning(String message)
  {
	super(message);
  }
}
// end of RteIsRunning.java
