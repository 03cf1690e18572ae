/*
 * Describes one connection pool and answers statistics and connection queries for it, either
 * locally or through an admin interface. The spec and name are serializable state, while the live
 * pool is transient and is not serialized. getPoolStats and getConnections branch on
 * callerIsRemote. When it is false, they call the static AdminInterfaceImpl helpers on the held
 * pool. When it is true, they delegate to rteAdmin, which must then be set, and rewrap any failure
 * as an RteException.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

public class PoolInfo implements HatsConstants, PoolInterface, Serializable {

    private static final String Copyright =
    "\u00A9 Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.PoolInfo"; //$NON-NLS-1$

    private PoolSpec poolSpec;
    private String poolName;
    /**
     * Transient, so a deserialized copy holds null here and its local branches would pass null to
     * the helpers.
     */
    private transient Pool pool;

    public boolean callerIsRemote;
    public AdminInterface rteAdmin = null;

    /**
     * pool must be non-null because its name is read here. callerIsRemote starts false, so a new
     * instance queries its own pool until the flag is set.
     */
    public PoolInfo(PoolSpec poolSpec, Pool pool, AdminInterface rteAdmin)
    {
	if(Ras.anyTracing)
	    Ras.traceEntry(CLASSNAME, "PoolInfo"); //$NON-NLS-1$
	
	this.poolSpec = poolSpec;
	poolName = pool.getPoolName();
	this.pool = pool;
	this.rteAdmin = rteAdmin;
	this.callerIsRemote = false;
	if(Ras.anyTracing)
	    Ras.traceExit(CLASSNAME, "PoolInfo"); //$NON-NLS-1$
    }
    
    public PoolSpec getPoolSpec() {
	return poolSpec;
    }

    public String getPoolName() {
	return poolName;
    }

    public void setRteAdmin(AdminInterface rteAdmin)
    {
	this.rteAdmin = rteAdmin;
    }
    
    public PoolStats getPoolStats() throws RteException
    {
	PoolStats result = null;
	if(Ras.anyTracing)
	    Ras.traceEntry(CLASSNAME, "getPoolStats"); //$NON-NLS-1$
	if(!this.callerIsRemote) {
	    result = AdminInterfaceImpl.getPoolStatsHelper(pool);
	}
	else {
	    // The remote path needs an admin interface; without one the error is logged and an
	    // RteException is thrown.
	    if(rteAdmin==null) {
		Ras.logMessage(4L, CLASSNAME, "getPoolStats", 1, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	    try {
		// Stats are looked up by the spec's qualified pool name, while getConnections passes the
		// plain poolName.
		result = rteAdmin.getPoolStats(getPoolSpec().getQualifiedPoolName());
	    }
	    catch(Exception e) {
		// Only the message is carried over; the original exception's type and stack are not
		// attached.
		throw new RteException(e.getMessage());
	    }
	}
	if(Ras.anyTracing)
	    Ras.traceExit(CLASSNAME, "getPoolStats", result); //$NON-NLS-1$
	return result;
    }

    public ConnInfo[] getConnections() throws RteException
    {
	if(Ras.anyTracing)
	    Ras.traceEntry(CLASSNAME, "getConnections"); //$NON-NLS-1$
	if(!this.callerIsRemote) {
	    return AdminInterfaceImpl.getPoolConnectionsHelper(pool);
	}
	else {
	    if(rteAdmin==null) {
		Ras.logMessage(4L, CLASSNAME, "getConnections", 2, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	    try {
		return rteAdmin.getPoolConnections(poolName);
	    }
	    catch(Exception e) {
		throw new RteException(e.getMessage());
	    }
	}
    }
}
