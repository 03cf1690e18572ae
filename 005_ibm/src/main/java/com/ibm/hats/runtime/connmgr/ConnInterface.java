/*
 * Contract for a connection descriptor: connection types and state codes as constants, getters for
 * identity, pool and user data, plus a stats query and a delete call that takes `AuthInfo`.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;

public interface ConnInterface
{
	public final String S = "(C) Copyright Example Corp. 2003.";

	// Connection types
	public final String TYPE_3270	= "3270";
	public final String TYPE_5250	= "5250";
	public final String TYPE_VT	= "VT";
	public final String TYPE_DB	= "JDBC";
	/**
	 * Unlike the other type constants, this value is produced by `RteMsgs.genMsg` when the
	 * interface is initialized, not written as a literal.
	 */
	public final String TYPE_UNKNOWN = RteMsgs.genMsg("IDS_UNKNOWN");


	// Connection states
	public final int Init = 0;
	public final int Idle = 1;
	public final int InUse = 2;
	public final int Locked = 3;

	public String getTitle();
	public ConnSpec getSpec();
	public String getPoolName();
	public String getConnType();
	public String getConnDestination();
	public java.util.Date getCreationDate();
	public long getSerialNumber();
	public boolean poolingEnabled();
	public String getUserName();

	public ConnStats getConnStats() throws RteException ;
	public void deleteConn(AuthInfo authInfo) throws RteException, AuthException;
}
