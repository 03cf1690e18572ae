package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

/**
*
* Contains dynamic information about a connection.
*
*/

public class ConnStats implements HatsConstants, Serializable
{
   private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";
   private final static String CLASSNAME = "com.ibm.hats.runtime.connmgr.ConnStats";

   private String           beanClassName;
   private int              state;
   /**
    * Milliseconds since the epoch, as stated in getLastUsedTimestamp.
    */
   private long             lastUsedTimestamp;

   ConnStats( int  state , long lastUsedTimestamp, String beanClassName )
   {
     this.state             = state ;
     this.lastUsedTimestamp = lastUsedTimestamp ;

     this.beanClassName = beanClassName;
     // Null is normalized to "", so getBeanClassName never returns null.
     if ( beanClassName == null )
       this.beanClassName = "" ;
 
  }
  
  
  /**
   * Gets the class name of the bean serving this connection. Bean names will be
   * returned for database connections. An empty string will be returned for 
   * terminal connections.
  
   * @return The class name of the bean serving this connection. An empty string
   * will be returned for terminal connections.
   *
   * @see ConnInterface
   */ 
   public String getBeanClassName()
   {
     return beanClassName ;
   }


  /**
   * Gets the current state of this connection.
   * 
   * @return The current state of this connection.
   *
   * @see ConnInterface 
   */ 
  public int getState()
  {
    return state ;
  }


  /**
   * Gets the time at which this connection was last accessed. The time is
   * returned as the number of milliseconds that have elapsed since January 1,
   * 1970.
   * 
   * @return The time at which this connection was last accessed.
   *
   * @see java.lang.System
   * @see java.util.Date
   */ 
  public long getLastUsedTimestamp()
  {
    return lastUsedTimestamp ;
  }

}
