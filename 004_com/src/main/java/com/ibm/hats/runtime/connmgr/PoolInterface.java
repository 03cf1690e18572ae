/*
 * A read-only view of one connection pool: its spec and name, plus statistics and connection
 * details whose lookup can fail with RteException.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.PoolSpec;

public interface PoolInterface
{
    static final String S =
    "\u00A9 Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

    public PoolSpec getPoolSpec();
    
    public String getPoolName();
    
    public PoolStats getPoolStats() throws RteException ;

    public ConnInfo[] getConnections() throws RteException ;
}
