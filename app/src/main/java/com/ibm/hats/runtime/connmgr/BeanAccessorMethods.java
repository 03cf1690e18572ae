package com.ibm.hats.runtime.connmgr;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Contains information to be used for beans.
 *
 */
public class BeanAccessorMethods 
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

  /**
   * Lookup table for getters that take no arguments; it starts null.
   */
  Hashtable zeroArgGetterTable = null;

  // Reflected accessor methods of the bean
  Method getUseridMethod = null ;
  Method getUseridWithTimeoutMethod = null ;
  Method getPasswordMethod = null ; 
  Method releaseUseridMethod = null; 
  

}
