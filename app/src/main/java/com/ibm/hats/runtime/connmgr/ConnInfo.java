package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.Date;

/**
*
* Contains static information about an established connection.
*
*/

public class ConnInfo implements HatsConstants, ConnInterface, Serializable
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";
  private final static String CLASSNAME = "com.ibm.hats.runtime.connmgr.ConnInfo";

  protected String   title;
  private   String   connDestination="", connType="", userName="",owner="";
  private   String   sessionId="";
  private   ConnSpec connSpec;
  /**
   * state is never set or read within this class; the current state comes from ConnStats.
   */
  private   int      state;
  private   String poolName;
  private   Date     creationDate = null;
  private   long     serialNumber;
  private   boolean  isPoolingEnabled;

  protected transient Conn conn; 

  /**
   * Decides whether stats are read from the local conn or fetched through rteAdmin by title.
   */
  public boolean      callerIsRemote;

  public AdminInterface rteAdmin = null;

  public ConnStats    cachedConnStats = null;
  
  public String adminServerName = "";
  
  /**
   * Populates this ConnInfo object with static information about the given
   * connection.
   *
   * @param conn The conn from which this ConnInfo object will be populated.
   *
   */
   protected ConnInfo( String title, ConnSpec spec, String poolName, String connType, String connDest,
                       Date creationDate, long serialNumber, boolean isPoolingEnabled, String userName,
                       Conn conn, AdminInterface rteAdmin )
  {
    if ( Ras.anyTracing) Ras.traceEntry( CLASSNAME, "ConnInfo" );

    this.title      = title ;
    this.connSpec   = spec ;
    this.poolName   = poolName ;
    this.connType      = connType;
    this.connDestination = connDest   ;
    this.creationDate  = creationDate ;
    this.serialNumber  = serialNumber ;
    this.isPoolingEnabled = isPoolingEnabled ; 
    this.userName        = userName ; 
    this.conn = conn;      
    this.rteAdmin = rteAdmin;
    // Always local at creation; remote callers must set this flag and rteAdmin themselves.
    this.callerIsRemote = false;

    if ( Ras.anyTracing) Ras.traceExit( CLASSNAME , "ConnInfo");
    return;
  }   /** public ConnInfo( String title, ConnSpec spec ...) **/


  /**
   * Gets the title to be used to identify this ConnInfo.
   *
   * @return The title to be used to identify this ConnInfo.
   *
   * @see ConnInterface
   */
  public String getTitle()
  {
    return title;
  } 

  /**
   * Gets the connection specification for this connection.
   *
   * @return The connection specification for this connection.
   *
   * @see ConnInterface
   */
  public ConnSpec getSpec()
  {
    return connSpec;
  } 

  public String getPoolName()
  {
    return poolName;
  } 

  public void setRteAdmin( AdminInterface ai )
  {
    rteAdmin = ai;
  } 


  /**
   * Gets the type of this connection.
   *
   * @return The type (3270, 5250, VT, JDBC etc) of this connection.
   *
   * @see ConnInterface
   */
  public String getConnType()
  {
    return  connType;
  } 

  
  /**
   * Gets the destination that this connection is connected to.
   *
   * @return The destination that this connection is connected to. For terminal
   *  connections, this will be a host name. For database connections, this will
   *  be an URL.
   *
   * @see ConnInterface
   */
  public String getConnDestination()
  {
    return connDestination;
  } 


  /**
   * Gets the time this connection was created.
   *
   * @return The time this connection was created.
   *
   * @see ConnInterface
   */
  public Date getCreationDate()
  {
    return creationDate;
  } 


  /**
   * Gets the unique serial number of this connection. This serial number
   * differentiates this connection from all other connections in the current
   * system.
   *
   * @return The unique serial number of this connection.
   *
   * @see ConnInterface
   */
  public long getSerialNumber()
  {
    return serialNumber;
  } 


  /**
   * Gets a boolean value that indicates whether this connection can be part of
   * a pool.
   *
   * @return "true" if this connection can be part of a pool, "false" 
   *  otherwise.
   *
   * @see ConnInterface
   */
  public boolean poolingEnabled()
  {
    return isPoolingEnabled;
  } 


  /**
   * Gets the user name that in use for this connection. 
   *  An empty String is returned for a database connection.
   * @return The user name that in use for this connection.
   *
   * @see ConnInterface
   */
  public String getUserName()
  {
    return userName ;
  } 

 
  void setUserName( String s )
  {
    userName = s;
  } 


  public ConnStats getCachedConnStats() 
  {
    // Returns the last cached value without refreshing it; this is null until cacheConnStats runs.
    if ( Ras.anyTracing) Ras.traceEntry( CLASSNAME , "getCachedConnStats");
    return cachedConnStats;
  }


  public void cacheConnStats() throws RteException
  {
     if ( Ras.anyTracing) Ras.traceEntry( CLASSNAME , "cacheConnStats");
     // Any RteException propagates and leaves the previous cache in place.
     cachedConnStats =  getConnStats();
  }


   /**
    * Gets the run-time status of this connection.
    *
    * @return The run-time status of this connection.
    *
    * @see ConnStats
    * @see ConnInterface#getConnStats
    */

    public ConnStats getConnStats() throws RteException
    {
      ConnStats connStats = null ;

      if ( Ras.anyTracing) Ras.traceEntry( CLASSNAME, "getConnStats" );

      // Locally, conn must be present; after deserialization it is null because the field is
      // transient.
      if ( !callerIsRemote )
          connStats = AdminInterfaceImpl.getConnStatsHelper( conn );
      else
      {
        // A remote caller with no admin interface is an internal error, which is logged and then
        // thrown.
        if ( rteAdmin == null)
        {
          Ras.logMessage( 4L,  CLASSNAME, "getConnStats" , 1 , 
              RuntimeUtil.getMsgs(),"INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null" );
          throw new RteException( RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT" , "rteAdmin==null" ));

        }

        try
        {
            Ras.trace(CLASSNAME, "getConnStats"," calling getConnStats on adminInterface ");
            connStats = rteAdmin.getConnStats( title );
            // A null result from rteAdmin throws here, and the catch below turns it into an
            // RteException.
            Ras.traceEntry( CLASSNAME , "getConnStats" , " BEAN NAME = "+ connStats.getBeanClassName() );  
        } 
        catch (Exception ex)
        {
          throw new RteException(ex.getMessage());
        }
      }

      if ( Ras.anyTracing) Ras.traceExit( CLASSNAME, "getConnStats" , connStats );
      return connStats;
    } /** public ConnStats getConnStats()  **/

  /**
   * Closes this connection. The connection cannot be re-opened after this call.
   *
   * @param authInfo The authorization information for the calling user.
   *
   * @throws AuthException Indicates an authorization error.
   * @throws RteException Indicates a run-time error in the underlying
   * emulator/ driver.
   *
   * @see ConnInterface
   * @see AuthInfo
   * @see AuthException
   * @see RteException
   */

  public void deleteConn(AuthInfo authInfo) throws RteException, AuthException
  {
    if ( Ras.anyTracing) Ras.traceEntry( CLASSNAME, "deleteConn" );
    
    // Nothing is done in either branch, so this method currently has no effect for local or remote
    // callers.
    if ( !callerIsRemote )
    {
    }      
    
    if ( Ras.anyTracing) Ras.traceExit( CLASSNAME, "deleteConn" );
  } 
  
  
  /**
   * ONLY FOR USE INTERNALLY BY CONNMGR. SHOULD NOT BE EXPOSED TO USER.
   */ 
  void setPoolingEnabled( boolean b )
  {
    isPoolingEnabled = b ;
  } 
  
  /**
   * Returns HttpSessionId of the ConnObj.
   * 
   */ 
  public String getHttpSessionId() {
  	return sessionId;
  }
  
  /**
   * Sets HttpSessionId of the ConnObj.
   * 
   */ 
  public void setHttpSessionId(String id) {
	  sessionId = id;
  }
  
  /**
   * Returns UserId to which the session is acquired. 
   * 
   */ 
  public String getOwner() {
  	return owner;
  }
  
  /**
   * Sets UserId to which the session is acquired.
   * 
   */ 
  public void setOwner(String id) {
	  owner = id;
  }     
  
  public String getAdminServerName() {
  	return adminServerName;
  }
  
  public void setAdminServerName(String name) {
	  adminServerName = name;
  }
  
} /** public class ConnInfo **/
