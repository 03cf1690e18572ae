package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.PoolSpec;

/**
 * PoolInterface 
 * Common view of a pool's spec, name, stats and connections.
 * PoolInfo implements this interface.
 * 
 */

public interface PoolInterface {

    /**
     * Interface fields are implicitly public static final, so every implementer inherits this
     * constant.
     */
    String S =
        "(C) Copyright Example Software 2003.";

    public PoolSpec getPoolSpec();
    public PoolStats getPoolStats() throws RteException;
    public String getPoolName();
    public ConnInfo[] getConnections() throws RteException;
}
