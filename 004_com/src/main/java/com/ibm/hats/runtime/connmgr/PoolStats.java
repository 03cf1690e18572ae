/*
 * Holds serializable counts of a pool's connections by state (active, in use, idle and unusable).
 * The counts are fixed at construction and change only through addPoolStats, which sums another
 * instance into this one.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

public class PoolStats implements HatsConstants, Serializable
{
    private static final String Copyright =
    "\u00A9 Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.PoolStats"; //$NON-NLS-1$

    private int numActiveConns;
    private int numInuseConns;
    private int numIdleConns;
    private int numUnusableConns;
    
    public PoolStats()
    {
	numActiveConns = 0;
	numInuseConns = 0;
	numIdleConns = 0;
	numUnusableConns = 0;
    }
    
    /**
     * Values are stored as given, with no range or consistency check between the four counts.
     */
    public PoolStats(int numActive, int numInuse, int numIdle, int numUnusable)
    {
	numActiveConns = numActive;
	numInuseConns = numInuse;
	numIdleConns = numIdle;
	numUnusableConns = numUnusable;
    }
    
    public int getNumActiveConns() {
	return numActiveConns;
    }
    
    public int getNumInuseConns() {
	return numInuseConns;
    }
    
    public int getNumIdleConns() {
	return numIdleConns;
    }
    
    public int getNumUnusableConns() {
	return numUnusableConns;
    }
    
    /**
     * Adds each of param's four counts into this object in place and returns this, so calls can
     * chain to total several pools; for example, 3 active plus 2 active gives 5. param must be
     * non-null, and the int sums wrap silently on overflow.
     */
    public PoolStats addPoolStats(PoolStats param) {
	numActiveConns += param.getNumActiveConns();
	numInuseConns += param.getNumInuseConns();
	numIdleConns += param.getNumIdleConns();
	numUnusableConns += param.getNumUnusableConns();
	return this;
    }
}
