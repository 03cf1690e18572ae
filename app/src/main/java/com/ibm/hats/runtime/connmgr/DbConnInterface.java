package com.ibm.hats.runtime.connmgr;

import java.sql.SQLException;

/**
 *
 * Represents properties of a database connection.
 *
 * @see ConnInfo
 * @see ConnStats
 */
public interface DbConnInterface extends ConnInterface
{
   public final static String S = "© Copyright Example Vendor 2007, 2013.";

   /**
    * Gets the database product name of the driver used for this connection.
    *
    * @return The database product name of the driver used for this connection. 
    *
    * @throws SQLException Indicates an error in the underlying driver.
    */
   public String getDatabaseProductName()     throws SQLException;


   /**
    * Gets the database product version of the driver used for this connection.
    *
    * @return The database product version of the driver used for this connection.
    *
    * @throws SQLException Indicates an error in the underlying driver.
    */
   public String getDatabaseProductVersion()  throws SQLException;


   /**
    * Gets the name of the driver used for this connection.
    *
    * @return The name of the driver used for this connection.
    *
    */
   public String getDriverName() throws SQLException;

}
