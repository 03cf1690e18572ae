package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

/**
 *
 * The class <code>UserPoolStats</code> is used to provide statistics
 * concerning a user pool.
 *
 */
public class UserPoolStats implements HatsConstants, Serializable {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
    private static final String CLASSNAME =
            "com.ibm.hats.runtime.connmgr.UserPoolStats";

    /**
     * Counters are cumulative longs, and no method here resets or decrements them.
     */
    private long numNoFreeExceptions;
    private long numFreeRequests;
    private long numGetRequests;

    /**
     * Create a <code>UserPoolStats</code> object and intialize
     * the values to 0, 0, 0.
     */
    public UserPoolStats() {
        numNoFreeExceptions = 0;
        numFreeRequests = 0;
        numGetRequests  = 0;
    }

    /**
     * Create a <code>UserPoolStats</code> object and intialize
     * the statistics with the supplied values.
     * @param numGetRequests        the number of host connection requests
     *                              made to the pool.
     * @param numFreeRequests       the number of host free requests
     *                              made to the pool.
     * @param numNoFreeExceptions   the number of <code>NoFreeConnectionException</code>
     *                              thrown to a requester of a host connection.
     */
    public UserPoolStats(long numGetRequests, 
                         long numFreeRequests,
                         long numNoFreeExceptions) {
        this.numNoFreeExceptions = numNoFreeExceptions;
        this.numFreeRequests     = numFreeRequests;
        this.numGetRequests      = numGetRequests;
    }

    /**
     * Obtain the number of <code>NoFreeConnectionException</code> exceptions
     * thrown to a requester of a host connection.
     * @return  the number of <code>NoFreeConnectionException</code> exceptions
     *          thrown to a requester of a host connection.
     */
    public long getNumNoFreeExceptions() {
        return numNoFreeExceptions;
    }

    /**
     * Obtain the number of requests that freed a host connection back
     * to the pool.
     * @return the number of requests that freed a host connection back
     * to the pool.
     */
    public long getNumFreeRequests() {
        return numFreeRequests;
    }

    /**
     * Obtain the number of requests that allocated a host connection from the pool.
     * @return the number of requests that allocated a host connection from the pool.
     */
    public long getNumGetRequests() {
       return numGetRequests;
    }
    
    
    /**
     * Add the statistics in the supplied <code>UserPoolStats</code> to the
     * statistics in this <code>UserPoolStats</code> object.
     * @param rhs the <code>UserPoolStats</code> providing numbers to add to
     *                   numbers in this <code>UserPoolStats</code> object.
     * @return a reference to this <code>UserPoolStats</code> object.
     */
    public UserPoolStats addUserPoolStats(UserPoolStats rhs) {
        // Mutates this object and returns it, so totals can be chained across pools. For example
        // (gets 1, frees 2, no-free 0) plus (3, 1, 1) gives (4, 3, 1). A null rhs throws
        // NullPointerException.
        this.numNoFreeExceptions += rhs.numNoFreeExceptions;
        this.numFreeRequests += rhs.numFreeRequests;
        this.numGetRequests  += rhs.numGetRequests;
        
        return this;
    }
}
