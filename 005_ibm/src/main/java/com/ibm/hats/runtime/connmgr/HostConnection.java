package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.hats.common.HatsException;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-caller wrapper around one HodConn acquired from the connection manager; all other methods
 * assume acquireHostConnection has succeeded first.
 */
public class HostConnection
{

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    /**
     * Instance of an HODConn object to which this HostConnection object connects
     */
    private HodConn oHodConn = null;

    /**
     * Acquires a HOD connection through the connection manager
     * @param propertiesHostConnection a Properties object containing the list of host connection
     * parameters to connect with
     * @param oHttpServletRequest an HttpServletRequest object containing the java servlet request object
     * associated with the current originating thread
     * @return the HOD session object of the acquired connection
     * @exception HostConnectionException General exception indicating a problem
     */
    public Session acquireHostConnection(Properties propertiesHostConnection, HttpServletRequest oHttpServletRequest) 
    	throws HostConnectionException
    {
	ConnMgr oConnMgr = null;

	try 
	{
	    // Both getting the manager and acquiring the connection can throw HatsException; each is
	    // rethrown as HostConnectionException with only its message.
	    oConnMgr = ConnMgr.getManager();
	    try
	    {
		this.oHodConn = (HodConn) oConnMgr.acquireHostConnection(propertiesHostConnection, oHttpServletRequest);
	    }
	    catch (HatsException oException)
	    {
		throw new HostConnectionException(oException.getMessage());
	    }
	}
	catch (HatsException oException)
	{
	    throw new HostConnectionException(oException.getMessage());
	}

	// oHodConn is set only when acquisition succeeds, so reaching this line means it holds the new
	// connection.
	return this.oHodConn.getConnection();
    }

    /**
     * Releases the HOD connection
     * @param oHttpServletRequest an HttpServletRequest object containing the java servlet request object
     * associated with the current originating thread
     * @exception HostConnectionException General exception indicating a problem
     */ 
    public void releaseHostConnection(HttpServletRequest oHttpServletRequest)
	throws HostConnectionException  
    {
	try
	{
	    // Both branches pass the request on unchanged, so a null request is accepted and handed to
	    // HodConn.
	    if( oHttpServletRequest != null )
		this.oHodConn.releaseHostConnection(oHttpServletRequest);
	    else
		this.oHodConn.releaseHostConnection(null);
	} catch( ConnException oException )
	{
	    throw new HostConnectionException(oException.getMessage());
	}
    }
    
    /**
     * Traces a HOD TraceEvent object
     * @param oTraceEvent a Host On Demand com.ibm.eNetwork.beans.HOD.trace.TraceEvent
     * object containing trace/logging information
     */
    public void traceHODEvent(TraceEvent oTraceEvent)
    {
	// Trace events that arrive before a connection is acquired are silently dropped.
	if( oHodConn!=null)
	    oHodConn.traceEvent(oTraceEvent);
    }
    
    /**
     * Sets the last-used timestamp of the connection
     * @return the timestamp returned by the connection
     */
    public long setLastUsedTimestamp()
    {
	// Unlike traceHODEvent, this has no null check and needs a connection to have been acquired.
	return oHodConn.setLastUsedTimestamp();
    }
}
