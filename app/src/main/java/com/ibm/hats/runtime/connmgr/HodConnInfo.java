package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Date;

/*
 * This class contains configuration information concerning one host (HOD) connection
 */
public class HodConnInfo extends ConnInfo implements HatsConstants, HodConnInterface, java.io.Serializable
{

    /**
     * Holds what is known about one host (HOD) connection: the shared ConnInfo details plus
     * session ID and LU name, and the display operations.
     */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodConnInfo";
    private String sessionId;
    private String luName;
    private String vtTerminalType;

    /**
     * Constructs a ConnInfo object consisting of information concerning a host
     * connection
     * @param title connection name
     * @param connSpec connection spec containing static connection information
     * @param poolName the name of the pool this connection spec belongs to
     * @param connType connection type
     * @param connDestination host ip address/database
     * @param creationDate timestamp of connection creation
     * @param serialNumber connection serial number
     * @param isPoolingEnabled pooling flag
     * @param userName user name used to connect to the host (if specified)
     * @param sessionId HOD session ID
     * @param luName LU name
     * @param conn reference to the underlying connection object
     * @param rteAdmin reference to the Admin object
     */
    public HodConnInfo(String title,
	    ConnSpec connSpec,
	    String poolName,
	    String connType,
	    String connDestination,
	    Date creationDate,
	    long serialNumber,
	    boolean isPoolingEnabled,
	    String userName,
	    String sessionId,
	    String luName,
	    Conn conn, 
	    AdminInterface rteAdmin)
    {
	super(title, connSpec, poolName, connType, connDestination, creationDate, serialNumber, 
		isPoolingEnabled, userName, conn, rteAdmin);
	if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "HodConnInfo");
	this.sessionId = sessionId;
	this.luName = luName;
	// This assigns the field to itself, because no constructor parameter has this name.
	this.vtTerminalType = vtTerminalType;
	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "HodConnInfo");
    }

    /*
     * Returns a boolean value indicating if the connection has display
     */
    public boolean hasDisplay() throws RteException
    {
	// Stays false unless the local helper or the remote admin call sets it.
	boolean hasDisp = false;
	if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "hasDisplay");

	// A local caller works on the Conn directly through the admin singleton; a remote caller can
	// only reach the connection by its title through rteAdmin.
	if (!callerIsRemote)
	    hasDisp = AdminInterfaceImpl.getInstance().hasDisplayHelper(conn);
	else {
	    if (rteAdmin != null)
		try
	        {
		    // Any failure of the remote call is rethrown as RteException carrying only its
		    // message; the original cause and stack trace are dropped.
		    hasDisp = rteAdmin.hasDisplay(title);
	        } catch (Exception ex)
	    	{
		    throw new RteException(ex.getMessage());
	    	}
	    else {
		// wrong param - throw internal error
		Ras.logMessage(4L, CLASSNAME, "hasDisplay", 1, RuntimeUtil.getMsgs(),
		    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null");
	    	// A remote caller without an admin reference cannot be served, so this is logged and
	    	// reported as an internal error instead of returning false.
	    	throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null"));
	    }
	}
	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "hasDisplay", new Boolean(hasDisp));
	return hasDisp;
    }
    
    /*
     * Add an rte Display to the connection
     */
    public void addDisplay() throws RteException
    {
	if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "addDisplay");
	
	// Same local or remote split as hasDisplay; the remote path addresses the connection by title.
	if (!callerIsRemote)
	    AdminInterfaceImpl.getInstance().addDisplayHelper(conn);
	else {
	    if (rteAdmin != null)
		try
		{
		    rteAdmin.addDisplay(title);
		} catch (Exception ex)
	    	{
		    throw new RteException(ex.getMessage());
	    	}
	    else {
		// wrong param - throw internal error
		Ras.logMessage(4L, CLASSNAME, "addDisplay", 1, RuntimeUtil.getMsgs(),
		    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null");
	    	throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null"));
	    }
	}

	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "addDisplay");		
    }
    
    /*
     * Remove an rte Display from the connection
     */
    public void removeDisplay() throws RteException
    {
	if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "removeDisplay");
	
	// Same local or remote split as hasDisplay; a missing rteAdmin on the remote path is an
	// internal error.
	if (!callerIsRemote)
	    AdminInterfaceImpl.getInstance().removeDisplayHelper(conn);
	else {
	    if (rteAdmin != null)
		try
		{
		    rteAdmin.removeDisplay(title);
		} catch (Exception ex)
	    	{
		    throw new RteException(ex.getMessage());
	    	}
	    else {
		// wrong param - throw internal error
		Ras.logMessage(4L, CLASSNAME, "removeDisplay", 1, RuntimeUtil.getMsgs(),
		    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null");
	    	throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT","rteAdmin==null"));
	    }
	}
		
	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "removeDisplay");		
    }

    /*
     * Returns the HOD session ID
     */
    public String getSessionId()
    {
	return sessionId;
    }

    /*
     * Returns the HOD LuName
     */
    public String getLuName()
    {
	return luName;
    }

}
