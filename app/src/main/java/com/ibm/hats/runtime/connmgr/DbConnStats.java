package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/*
 * This class contains statistics information concerning one database connection
 */
public class DbConnStats extends ConnStats implements HatsConstants, java.io.Serializable
{

    /**
     * Adds no fields of its own; everything is held by ConnStats.
     */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.DbConnStats";

    /**
     * Constructs a DbConnStats object
     * 
     * @param state state of the connection
     * @param lastUsedTimestamp timestamp of last usage
     * @param beanClassName javabean class name
     */
    public DbConnStats(int state, 
	    long lastUsedTimestamp,
	    String beanClassName)
    {
	// Passes all three values straight through; the class exists only to give database statistics
	// their own type.
	super(state, lastUsedTimestamp, beanClassName);
    }

}
