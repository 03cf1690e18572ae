package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;

import java.util.Date;

/**
 *
 * Represents properties of a connection.
 *
 * @see ConnInfo
 * @see ConnSpec
 * @see ConnStats
 */
public interface ConnInterface
{
  public final static String S = "© Copyright Example Vendor 2007, 2013.";

  /**
   * TYPE_UNKNOWN is a localized message resolved when the interface is first initialized, so it
   * can differ by locale and should not be compared as a fixed string.
   */
  public final static String
      TYPE_3270    = "3270",
      TYPE_5250    = "5250",
      TYPE_VT      = "VT",
      TYPE_DB      = "JDBC",
      TYPE_UNKNOWN = RteMsgs.genMsg("IDS_UNKNOWN") ;

  // Values for connection state.
  public final static int  Init = 0 , Idle = 1 ,
                          InUse = 2 , Locked = 3 ; 
  
   
  /** 
   * Gets the title that identifies this connection.
   * 
   * @return The title, as specified in the connection specification.
   *
   * @see ConnSpec#getTitle
   */
   public String getTitle();
   

  /**
   * Gets the connection specification for this connection.
   *
   * @return The connection specification for this connection.
   */
   public ConnSpec getSpec();


   /**
    * Gets the name of the pool for this connection.
    *
    * @return The name of the pool for this connection.
    */
    public String getPoolName();


    /**
     * Gets the type of this connection.
     * @return The type (3270, 5250, VT, JDBC, or UNKNOWN) of this connection.
     *
     * @see #TYPE_3270
     * @see #TYPE_5250
     * @see #TYPE_VT
     * @see #TYPE_DB
     * @see #TYPE_UNKNOWN
     */
     public String getConnType();


     /**
      * Gets the destination that this connection is connected to.
      *
      * @return The destination that this connection is connected to. For 
      * terminal connections, this will be a host name. For database connections,
      * this will be in the form of a URL.
      */
     public String getConnDestination();


     /**
      * Gets the time this connection was created.
      *
      * @return A Date object representing the time this connection was created. 
      */
     public Date getCreationDate();


     /**
      * Gets the unique serial number of this connection. This serial number 
	  * differentiates this connection from all other connections in the current 
	  * system. 
      *
      * @return The unique serial number of this connection.
      */
     public long getSerialNumber();


     /**
      * Gets a boolean value that indicates whether this connection is part of a 
	  * pool.
      *
      * @return "true" if this connection is part of a pool, "false" otherwise. 
      */
     public boolean poolingEnabled();


     /**
      * Gets the user name for this connection. This method will return an empty 
      * String for database connections.
      * @return The user name for this connection.
      */
     public String getUserName();


     /**
      * Gets the run-time status of this connection. This status information 
	  * contains such information as the last-accessed timestamp, the state (In 
	  * use or Idle), and (for database connections) the class name of the bean 
	  * serving this connection.
      *
      * @return The run-time status of this connection.
      *
      * @throws RteException Indicates a run-time error in the underlying
      * emulator/ driver.
      */

     public ConnStats getConnStats() throws RteException;

     /**
      * Closes this connection. The connection cannot be re-opened after this 
	  * call.
      *
      * @param authInfo The authorization information for the calling user.
      *
      * @throws AuthException Indicates an authorization error.
      * @throws RteException Indicates a run-time error in the underlying
      * emulator/ driver.
      */

     public void deleteConn(AuthInfo authInfo) throws RteException, AuthException;

} /**  public interface ConnInterface  **/
