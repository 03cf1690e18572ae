package com.ibm.hats.runtime.connmgr;

/**
 * Database connection view whose getters may throw SQLException, so callers must handle it even
 * where an implementation returns stored values.
 */
public interface DbConnInterface extends ConnInterface
{
    static final String S = "(C) Copyright IBM Corp. 2003.";
    /*
     * Returns the connected database name
     */
    public String getDatabaseProductName() throws java.sql.SQLException;
    
    /*
     * Returns the connected database version name
     */
    public String getDatabaseProductVersion() throws java.sql.SQLException;

    /*
     * Returns the name of the driver used for the database connection
     */
    public String getDriverName() throws java.sql.SQLException;

}
