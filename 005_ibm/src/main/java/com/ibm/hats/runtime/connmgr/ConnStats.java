package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

/**
 * This is a serializable class which holds the statistical information about
 * connection state.
 *
 */
public class ConnStats implements HatsConstants, Serializable {

  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

  // Log context
  private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.ConnStats";
  //Connection bean class name.
  private String beanClassName;
  //States see HatsConstants in com.ibm.hats.util.
  private int state;
  //last used timestamp. The time stamp can be converted to a date by using 
  //constructor Date(long timestamp)
  private long lastUsedTimestamp;
  /**
   * This creates a ConnStats object with specific state and last used timestamp.
   * @param state the connection state. See HatsConstants in com.ibm.hats.util
   * @param lastUsedTimestamp the last used timestamp in System.currentTimeMillis().
   * @param beanClassName the name of connection bean.
   */
  ConnStats(int state, long lastUsedTimestamp, String beanClassName) {
    this.state = state;
    this.lastUsedTimestamp = lastUsedTimestamp;
    this.beanClassName = beanClassName;
    // A null bean class name is stored as "", so getBeanClassName() never returns null.
    if(beanClassName == null) {
      this.beanClassName = "";
    }
  }
  /**
   * Get the bean class name of the connection.
   * @return The connection bean class name.
   */
  public String getBeanClassName() {
    return beanClassName;
  }
  /**
   * Get connection state.
   * @return The connection state. See HatsConstants in com.ibm.hats.util for detailed definition.
   */
  public int getState() {
    return state;
  }
  /**
   * Get the last used timestamp in System.currentTimeMillis().
   * @return The last used time-stamp in System.currentTimeMillis().
   */
  public long getLastUsedTimestamp() {
    return lastUsedTimestamp;
  }
}
