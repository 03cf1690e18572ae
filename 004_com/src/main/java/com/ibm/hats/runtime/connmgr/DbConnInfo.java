package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * Contains static information about an established database connection.
 *
 */

public class DbConnInfo extends ConnInfo implements HatsConstants, DbConnInterface, Serializable
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";
  private final static String CLASSNAME = "com.ibm.hats.runtime.connmgr.DbConnInfo";

  private String databaseProductName, databaseProductVersion, driverName;

  /**
   * Populates this DbConnInfo object with static information about the given
   * conn.
   *
   * @param conn The connection from which this DbConnInfo object will be populated.
   */
  public DbConnInfo( String title, ConnSpec spec, String poolName, String connType, String connDest, 
                 Date creationDate, long serialNumber, boolean isPoolingEnabled, String userName,
                 String databaseProductName , String dbProductVersion , String driverName,
                 Conn conn , AdminInterface rteAdmin )
  {
    // super must run first, so the base class traces its entry and exit before this constructor's
    // own entry trace.
    super( title, spec, poolName, connType, connDest, creationDate, serialNumber, isPoolingEnabled, userName, conn, rteAdmin );

    if ( Ras.anyTracing) Ras.traceEntry( CLASSNAME, "DbConnInfo");

    this.databaseProductName    = databaseProductName;
    this.databaseProductVersion = dbProductVersion ;
    this.driverName  = driverName;

    if ( Ras.anyTracing) Ras.traceExit( CLASSNAME, "DbConnInfo");

    return;
  } 


  /**
   * Gets the database product name of the driver used for this connection.
   *
   * @return The database product name of the driver used for this connection.
   * 
   */
  public String getDatabaseProductName()
  {
    return databaseProductName;
  } 


  /**
   * Gets the database product version of the driver used for this connection.
   *
   * @return The database product version of the driver used for this connection.
   * 
   */
  public String getDatabaseProductVersion()
  {
    return databaseProductVersion;
  } 


  /**
   * Gets the name of the driver used for this connection.
   *
   * @return The name of the driver used for this connection.
   * 
   */
  public String getDriverName()
  {
    return driverName ;
  } 

}
