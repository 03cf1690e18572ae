package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Date;

/**
 * Holds what is known about one database connection: the shared connection details kept by
 * ConnInfo plus the product name, product version and driver name reported for it.
 */
public class DbConnInfo extends ConnInfo implements HatsConstants, DbConnInterface, java.io.Serializable
{

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.DbConnInfo";
    private String databaseProductName;
    private String databaseProductVersion;
    private String driverName;

    /**
     * Constructs a ConnInfo object consisting of information concerning a
     * database connection
     * @param title connection name
     * @param connSpec connection spec containing static connection information
     * @param poolName the name of the pool this connection spec belongs to
     * @param connType connection type
     * @param connDestination host ip address/database
     * @param creationDate timestamp of connection creation
     * @param serialNumber connection serial number
     * @param isPoolingEnabled pooling flag
     * @param userName user name used to connect to the host (if specified)
     * @param databaseProductName connected database name
     * @param databaseProductVersion version of the connected database
     * @param driverName name of the driver used for the connection
     * @param conn reference to the underlying connection object
     * @param rteAdmin reference to the Admin object
     */
    public DbConnInfo(String title,
	    ConnSpec connSpec,
	    String poolName,
	    String connType,
	    String connDestination,
	    Date creationDate,
	    long serialNumber,
	    boolean isPoolingEnabled,
	    String userName,
	    String databaseProductName,
	    String databaseProductVersion,
	    String driverName,
	    Conn conn, 
	    AdminInterface rteAdmin)
    {
	// The superclass must be built first, so entry tracing for this constructor starts only after
	// the shared fields are set.
	super(title, connSpec, poolName, connType, connDestination, creationDate, serialNumber, 
		isPoolingEnabled, userName, conn, rteAdmin);
	if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "DbConnInfo");
	// The three database values are stored as given, with no null check, so the getters may return
	// null.
	this.databaseProductName = databaseProductName;
	this.databaseProductVersion = databaseProductVersion;
	this.driverName = driverName;
	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "DbConnInfo");
    }

    /*
     * Returns the connected database name
     */
    public String getDatabaseProductName()
    {
	// Unlike the interface method, this returns the stored value and never throws SQLException.
	return databaseProductName;
    }

    /*
     * Returns the connected database version name
     */
    public String getDatabaseProductVersion()
    {
	return databaseProductVersion;
    }

    /*
     * Returns the name of the driver used for the database connection
     */
    public String getDriverName()
    {
	return driverName;
    }

}
