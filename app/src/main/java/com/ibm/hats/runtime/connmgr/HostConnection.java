package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.hats.common.HatsException;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Class used by the Runtime to acquire a host connection from connection
 * management and to interact with that host connection.
 */

public class HostConnection
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	
	/**
	 * HostConnection object
	 * 
	 */
	private HodConn oHodConn = null;

	/**
	 * Constructor
	 * 
	 */
	public HostConnection()
	{
		// no implementation
	}

	// acquireHostConnection(Properties, HttpServletRequest)
	/**
	 * Acquire a host connection from connection management or reconnects to a
	 * cached host connection
	 * 
	 * @param def Properties host connection definition
	 * @param request HttpServletRequest
	 * @return Session connection to a host screen
	 */
	public Session acquireHostConnection(Properties def, HttpServletRequest request)
			throws HostConnectionException
	{
		ConnMgr oConnMgr = null;

		try
		{
			oConnMgr = ConnMgr.getManager();

			try
			{
				// The cast expects the manager to hand back a HodConn; any other type throws
				// ClassCastException, which the catches here do not map.
				oHodConn = (HodConn) oConnMgr.acquireHostConnection(def, request == null ? null : new WebRequest(request));
			}
			catch (HatsException e)
			{
				throw new HostConnectionException(e.getMessage());
			}
		}
		catch (HatsException e)
		{
			throw new HostConnectionException(e.getMessage());
		}

		// Only reached when acquisition did not throw, so oHodConn is set from this call.
		return oHodConn.getConnection();
	}

	// releaseHostConnection(HttpServletRequest)
	/**
	 * Release a host connection
	 * 
	 * @param request HttpServletRequest, may be null
	 */

	public void releaseHostConnection(HttpServletRequest request)
			throws HostConnectionException
	{
		// Both branches make the same call, so a null request is passed straight through to the
		// connection.
		try
		{
			// request may be null
			if (request != null)
			{
				((Conn) oHodConn).releaseHostConnection(request);
			}
			else
			{
				((Conn) oHodConn).releaseHostConnection((IRequest) null);
			}
		}
		catch (ConnException e)
		{
			throw new HostConnectionException(e.getMessage());
		}
	}

	// traceHODEvent(TraceEvent)
	/**
	 * Log a TraceEvent descriptor
	 * 
	 * @param te TraceEvent
	 */
	public void traceHODEvent(TraceEvent te)
	{
		// Before a connection has been acquired this does nothing, so tracing early is harmless.
		if (oHodConn != null)
		{
			oHodConn.traceEvent(te);
		}
	}

	public long setLastUsedTimestamp()
	{
		// Unlike traceHODEvent there is no null check; calling this before acquireHostConnection
		// throws NullPointerException.
		return ((Conn) oHodConn).setLastUsedTimestamp();
	}
}
