package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/*
 * This class contains statistics information concerning one host (HOD) connection
 */
public class HodConnStats extends ConnStats implements HatsConstants, java.io.Serializable
{

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodConnStats";

    /**
     * Kept as a raw int; its values are defined and read by callers.
     */
    private int commStatus;

    /**
     * Constructs a HodConnStats object
     * @param state state of the host (HOD) connection
     * @param lastUsedTimestamp timestamp of last usage
     * @param commStatus communication status
     * @param beanClassName javabean class name
     */
    public HodConnStats(int state, 
	    long lastUsedTimestamp, 
	    int commStatus, 
	    String beanClassName)
    {
	// State, timestamp and bean class name belong to ConnStats; only the communication status is
	// specific to host connections.
	super(state, lastUsedTimestamp, beanClassName);
	this.commStatus = commStatus;
    }

    /*
     * Returns the communication status of the connection
     */
    public int getCommStatus()
    {
	return commStatus;
    }
}
