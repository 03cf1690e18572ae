package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

/**
 * Plain counters with no locking. addUserPoolStats sums another instance into this one.
 */
public class UserPoolStats implements HatsConstants, Serializable{
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.UserPoolStats";



	private long numNoFreeExceptions; 
	private long numFreeRequests;  
	private long numGetRequests;  
	/**
	 * Constructor - initializes everything to zero
	 */
	public UserPoolStats(){
		numNoFreeExceptions = 0;
		numFreeRequests = 0;
		numGetRequests = 0; 
	}
	            
    
    /**
     * Constructor - initializes the statistics to the given values.
     */
    public UserPoolStats(long numGetRequests, long numFreeRequests, 
                 long numNoFreeExceptions){
       // Argument order is get, free, no-free, which is not the field order, so swapped arguments
       // silently mix up the counters.
       this.numNoFreeExceptions = numNoFreeExceptions; 
       this.numFreeRequests = numFreeRequests;
       this.numGetRequests = numGetRequests; 
       
    }
    /**
     * Returns the number of No Free exceptions 
     *
     * @return long number
     */
    public long getNumNoFreeExceptions() {
    		return numNoFreeExceptions;
    }
    /**
     * Returns the number free requests made 
     *
     * @return long number
     */
    public long getNumFreeRequests() {
    		return numFreeRequests;
    }
    /**
     * Returns the number of get connection requests made
     *
     * @return long number
     */
    public long getNumGetRequests() {
    		return numGetRequests;
    }
    
    /**
     * Add statistics for one pool to this pool's statistics.
     * @param poolStats  - pool statistics to be aggregated in this pool's statistics.
     * @return pool statistics with result of addition - for convenience.
     */
    public UserPoolStats addUserPoolStats(UserPoolStats poolStats){
        // Changes this object and returns it so calls can be chained, e.g. (get 5, free 3, noFree
        // 1) plus (2, 0, 0) gives (7, 3, 1). A null argument throws NullPointerException.
        this.numNoFreeExceptions += poolStats.numNoFreeExceptions;
        this.numFreeRequests += poolStats.numFreeRequests;
        this.numGetRequests += poolStats.numGetRequests;
        
        return this;
    }
}
