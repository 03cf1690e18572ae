/*
 * Holds run-time statistics for a database connection; it adds no fields and hands state,
 * last-used time and bean class name straight to the ConnStats constructor.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

/**
*
* Contains dynamic information about a database connection.
*
*/

public class DbConnStats extends ConnStats implements HatsConstants, Serializable
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";
  private final static String CLASSNAME = "com.ibm.hats.runtime.connmgr.DbConnStats";

  public DbConnStats( int state, long lastUsedTimeStamp, String beanClassName )
  {
    super(state, lastUsedTimeStamp, beanClassName );
  }

}
