/*
 * Describes one host connection and implements `ConnInterface`, and it can cross `Serializable`
 * boundaries. The constructor copies identity, pool and creation data, and setters later change
 * the user name, pooling flag, owner, HTTP session ID and admin server name. `getConnStats` reads
 * statistics for the live `conn` through `AdminInterfaceImpl` when `callerIsRemote` is false, and
 * otherwise asks `rteAdmin` by title. `cacheConnStats` keeps that answer for `getCachedConnStats`.
 * Because `conn` is transient, a deserialized copy holds a null `conn`.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

public class ConnInfo implements HatsConstants, ConnInterface, Serializable
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.ConnInfo";

	protected String title;
	private ConnSpec connSpec;
	private String poolName;
	/**
	 * The constructor overwrites these empty-string defaults with its arguments exactly as given,
	 * null included.
	 */
	private String connType = "";
	private String connDestination = "";
	private int state;
	private java.util.Date creationDate = null;
	private long serialNumber;
	private boolean isPoolingEnabled;
	private String userName = "";
	/**
	 * `owner` and `sessionId` are not constructor parameters; they stay empty strings until
	 * `setOwner` or `setHttpSessionId` is called.
	 */
	private String owner = "";
	private String sessionId = "";

	/**
	 * Serialization skips this field, so it is null after deserialization; only the local branch
	 * of `getConnStats` reads it.
	 */
	protected transient Conn conn;

	public boolean callerIsRemote;      // when true, getConnStats asks rteAdmin instead of the local conn
	public AdminInterface rteAdmin = null;

	public ConnStats cachedConnStats = null; // result of the last cacheConnStats call
	public String adminServerName = "";

	/**
	 * `callerIsRemote` is set to false here, so `getConnStats` uses the local `conn` until a
	 * caller sets that public field to true.
	 */
	protected ConnInfo(String title, ConnSpec connSpec, String poolName, String connType, String connDestination,
			   java.util.Date creationDate, long serialNumber, boolean isPoolingEnabled, String userName, Conn conn,
			   AdminInterface rteAdmin)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "ConnInfo");
		}

		this.title = title;
		this.connSpec = connSpec;
		this.poolName = poolName;
		this.connType = connType;
		this.connDestination = connDestination;
		this.creationDate = creationDate;
		this.serialNumber = serialNumber;
		this.isPoolingEnabled = isPoolingEnabled;
		this.userName = userName;
		this.conn = conn;
		this.rteAdmin = rteAdmin;
		callerIsRemote = false;

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "ConnInfo");
		}
	}

	public String getTitle()
	{
		return title;
	}

	public ConnSpec getSpec()
	{
		return connSpec;
	}

	public String getPoolName()
	{
		return poolName;
	}

	public void setRteAdmin(AdminInterface rteAdmin) {
		this.rteAdmin = rteAdmin;
	}

	public String getConnType()
	{
		return connType;
	}

	public String getConnDestination()
	{
		return connDestination;
	}

	public java.util.Date getCreationDate()
	{
		return creationDate;
	}

	public long getSerialNumber()
	{
		return serialNumber;
	}

	public boolean poolingEnabled()
	{
		return isPoolingEnabled;
	}

	public String getUserName()
	{
		return userName;
	}

	void setUserName(String userName)
	{
		this.userName = userName;
	}

	/**
	 * Returns null until `cacheConnStats` has succeeded at least once; it never fetches statistics
	 * itself.
	 */
	public ConnStats getCachedConnStats() 
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getCachedConnStats");
		}
		return cachedConnStats;
	}
	/**
	 * This function fetches the ConnStats and caches them in this ConnInfo instance.
	 */
	public void cacheConnStats() throws RteException 
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "cacheConnStats");
		}
		// The assignment runs only after `getConnStats` returns, so if that call throws, the
		// previously cached stats stay in place.
		cachedConnStats = getConnStats();
	}

	/**
	 * This function will either retrieve the ConnStats object from the remote server, or from the local server,
	 * depending on whether this ConnInfo object represents a local or remote connection.
	 */
	public ConnStats getConnStats() throws RteException
	{
		ConnStats connStats = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getConnStats");
		}
	
		if (!callerIsRemote)
		{
			connStats = AdminInterfaceImpl.getConnStatsHelper(conn);
		}
		else
		{
			// With no admin interface there is no way to reach the remote side, so the error is
			// logged and then thrown.
			if (rteAdmin == null) {
				Ras.logMessage(4L, CLASSNAME, "getConnStats", 1, RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                                        "rteAdmin==null");
				throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null"));
			}
			
			try {
				Ras.trace(CLASSNAME, "getConnStats", " calling getConnStats on adminInterface ");
				connStats = rteAdmin.getConnStats(title);
				// If `connStats` is null, this call throws `NullPointerException`, and the catch
				// below turns that into an `RteException`.
				Ras.traceEntry(CLASSNAME, "getConnStats", " BEAN NAME = " + connStats.getBeanClassName());
			}
			catch (Exception ex) {
				throw new RteException(ex.getMessage());
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getConnStats", connStats);
		}
		return connStats;
	}

	/*
	 * Does nothing beyond tracing.
	 */
	public void deleteConn(AuthInfo authInfo) throws RteException, AuthException
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "deleteConn");
		}

		if (!callerIsRemote)
		{
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "deleteConn");
		}
	}


	void setPoolingEnabled(boolean isPoolingEnabled)
	{
		this.isPoolingEnabled = isPoolingEnabled;
	}

    public String getHttpSessionId() {
        return sessionId;
    }
     public void    setHttpSessionId(String id) {
        sessionId = id;
    }


    public String getOwner() {
	 return owner;
    }
    public void setOwner(String value) {
	 owner = value;
    }

    public String getAdminServerName() {
	 return adminServerName;
    }
    public void setAdminServerName(String value) {
	 adminServerName = value;
    }

}
