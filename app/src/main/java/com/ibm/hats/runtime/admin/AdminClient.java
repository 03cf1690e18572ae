package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.runtime.connmgr.AuthException;
import com.ibm.hats.runtime.connmgr.AuthInfo;
import com.ibm.hats.runtime.connmgr.ConnInfo;
import com.ibm.hats.runtime.connmgr.HodTraceInfo;
import com.ibm.hats.runtime.connmgr.LicenseInfo;
import com.ibm.hats.runtime.connmgr.LogInfo;
import com.ibm.hats.runtime.connmgr.PoolInfo;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.RteNotInitialized;
import com.ibm.hats.runtime.connmgr.RuntimeTraceInfo;
import com.ibm.hats.runtime.connmgr.TraceInfo;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.UnexpectedException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The class to connect to AdminServer.
 */
public class AdminClient implements ConnMgrConstants, Serializable
{
	private static final String Copyright =
			"\u00A9 Copyright IBM Corp. 2007, 2013."; //NON-NLS-1//$NON-NLS-1$
	
    private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminClient";

    private String hostName;
    private int port;
    private String adminServerName;

    /**
     * Replaced on every remote call with a fresh lookup, so it only holds the most recent handle.
     */
    private AdminInterface ai;

    /**
     * Never assigned or read in this class.
     */
    private String currentMethodName = null;

    /**
     * Shared by all clients in the JVM and picked by environment on first use; see getAdminUtil.
     */
    private static AdminUtil adminUtil = null;

    private static AdminServerInterface adminServerInterface = null;
    
    /**
     * The constructor of the AdminClient.
     */

    public AdminClient(String hostName, int port, String adminServerName,
        boolean useLocalAdminServer) throws RteException
    {
        if (Ras.anyTracing)
        {
            Ras.traceEntry(CLASSNAME, "AdminClient"); // NON-NLS-1$
            Ras.trace(CLASSNAME, "AdminClient",
                new String("AdminClient(hostName = " + hostName + ", port = "
                    + port + ", adminServerName = "
                    + (adminServerName != null ? adminServerName : "null")
                    + ", useLocalAdminServer = " + useLocalAdminServer + ")")); // NON-NLS-1//$NON-NLS-2//$NON-NLS-3//$NON-NLS-4//$NON-NLS-5//$NON-NLS-6//$NON-NLS-7//$NON-NLS-8//$NON-NLS-9//$NON-NLS-10//$NON-NLS-11//$NON-NLS-12
        }

        this.hostName = hostName;
        this.port = port;
        // The admin server is looked up before its name is read, so a failed lookup leaves the
        // object without a name and the exception propagates from the constructor.
        ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
            useLocalAdminServer);
        try
        {
        	// A name containing '<' is replaced by the server's full name; any other name,
        	// including null, is replaced by the server's short name, so the stored name always
        	// comes from the server, not from the argument.
        	if (adminServerName!=null && 
				adminServerName.indexOf('<') != -1)
        		this.adminServerName = ai.getFullName();
        	else
        		this.adminServerName = ai.getName();
        }
        catch (RemoteException rEx)
        {
            Ras.logMessage(4L, CLASSNAME, "AdminClient", // NON-NLS-1//$NON-NLS-2
                "REMOTE_EXCEPTION", Util.getStackTrace(rEx)); //$NON-NLS-1//$NON-NLS-2
            // Only the message is kept; the full stack trace was logged just above.
            throw new com.ibm.hats.runtime.connmgr.RteException(rEx
                .getMessage());
        }

        if (Ras.anyTracing)
            Ras
                .trace(
                    CLASSNAME,
                    "AdminClient",
                    new String(
                        "Instance of AdminInterface obtained:  AdminClient(hostName = "
                            + this.hostName + ", port = " + this.port
                            + ", adminServerName = " + this.adminServerName
                            + ")")); // NON-NLS-1//$NON-NLS-2//$NON-NLS-3//$NON-NLS-4//$NON-NLS-5//$NON-NLS-6//$NON-NLS-7//$NON-NLS-8//$NON-NLS-9//$NON-NLS-10//$NON-NLS-11//$NON-NLS-12
    }


    /**
     * Delegates to the four-argument constructor with useLocalAdminServer set to false and copies
     * its fields, because Java allows only one constructor call and it must come first.
     */
    public AdminClient(String hostName, int port, String adminServerName)
        throws RteException
    {
        // This trace runs before any field is assigned, so it prints null for the host and name
        // and 0 for the port, not the arguments.
        if (Ras.anyTracing)
            Ras
                .trace(
                    CLASSNAME,
                    "AdminClient",
                    new String("AdminClient(hostName = " + this.hostName
                        + ", port = " + this.port + ", adminServerName = "
                        + this.adminServerName + ")")); // NON-NLS-1//$NON-NLS-2//$NON-NLS-3//$NON-NLS-4//$NON-NLS-5//$NON-NLS-6//$NON-NLS-7//$NON-NLS-8//$NON-NLS-9//$NON-NLS-10//$NON-NLS-11//$NON-NLS-12

        AdminClient client = new AdminClient(hostName, port, adminServerName, false);
        this.hostName = client.hostName;
        this.port = client.port;
        this.adminServerName = client.adminServerName;
        this.ai = client.ai;
    }


    public String gethostName()
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "gethostName"); // NON-NLS-1
        return hostName;
    }


    public int getport()
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getport"); // NON-NLS-1
        return port;
    }


    public String getName()
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getName"); // NON-NLS-1
        return adminServerName;
    }


    /**
     * 
     * @param name
     *            - String
     * @return String
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve a system property
     * with the name specified.
     */
    public String getSystemProperty(String name) throws Exception
    {
    	if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "getSystemProperty");		// NON-NLS-1

    	String retval = null;
    	try
    	{
			// Each call looks up the admin server again rather than reusing the one found in the
			// constructor, always with useLocalAdminServer false, so a client built with true
			// switches to a non-local lookup from its first call on.
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			retval=ai.getSystemProperty(name);		
    	}
    	catch (RemoteException rEx)
    	{
    		processRemoteException(rEx, "getSystemProperty");
    	}
		// Stays null only when no exception was thrown and the server itself returned null, since
		// processRemoteException always throws.
		return retval;		
    }
    
    /**
     * 
     * @param poolName
     *            - String
     * @return PoolInfo
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve the PoolInfo object
     * for the given Pool name.
     */
    public PoolInfo getPool(String poolName) throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getPool"); // NON-NLS-1

        PoolInfo poolinfo = null;

        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            poolinfo = ai.getPool(poolName);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getPool");
        }

        return poolinfo;
    }


    /**
     * 
     * @return PoolInfo[] - array of PoolInfo objects.
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve an Array of
     * PoolInfo objects with all the pools that are currently registered in the
     * AdminServer.
     */
    public PoolInfo[] getPools() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getPools"); // NON-NLS-1

        PoolInfo[] poolinfo = null;

        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            poolinfo = ai.getPools();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getPools");
        }
        return poolinfo;
    }


    /**
     * 
     * @return An array containing UserPoolInfo objects.
     * @throws Exception
     */
    public UserPoolInfo[] getUserPools() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getUserPools"); // NON-NLS-1

        UserPoolInfo[] userPoolInfo = null;

        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            userPoolInfo = ai.getUserPools();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getUserPools");
        }

        return userPoolInfo;
    }


    /**
     *  
     * @return String[] - array of Pool Names.
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve the names of all the
     * Pools that are defined in the system.
     */
    public String[] getPoolSpecNames() throws Exception
    {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "getPoolSpecNames");		// NON-NLS-1
		
		String poolspecnames[] = null;

		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			poolspecnames = ai.getPoolSpecNames();
		}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "getPoolSpecNames");
		}
		return poolspecnames;
    }


    /**
     * 
     * @param name - String
     * @return PoolSpec
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve the PoolSpec object
     * for the given Pool name.
     */

    public PoolSpec getPoolSpec(String name) throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getPoolSpec"); // NON-NLS-1

        PoolSpec poolspec = null;

        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            poolspec = ai.getPoolSpec(name);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getPoolSpec");
        }
        return poolspec;
    }

    /**
     * 
     * @return AdminLicenseInfo[] - Array of AdminLicenseInfo objects.
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve an Array of
     * AdminLicenseInfo objects with all the licenses that are currently
     * registered in the AdminServer.
     */
    public AdminLicenseInfo[] getAllAdminLicenseInfo() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getAllAdminLicenseInfo"); // NON-NLS-1

        // Starts as an empty array, but a successful call replaces it with whatever the server
        // returns, which may be null.
        AdminLicenseInfo[] alArr = new AdminLicenseInfo[0];
        
        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            alArr = ai.getAllAdminLicenseInfo();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getAllAdminLicenseInfo");
        }
        return alArr;
    }
     
 	
	/**
	 * 
	 * @param  licenseInfo - LicenseInfo
	 * @throws RteException
	 * @throws Exception    
	 * The method delegates to the AdminServer to store the given LicenseInfo.
	 */
	public void setLicenseInfo(LicenseInfo licenseInfo) throws RteException,
		Exception
	{

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "setLicenseInfo");		// NON-NLS-1
		
		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			ai.setLicenseInfo(licenseInfo);
		}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "setLicenseInfo");
		}
	}

	/**
	 * The method delegates to the AdminServer to retrieve the LicenseInfo 
	 * object.
	 * @return LicenseInfo
     * @throws Exception    
	 */
	public LicenseInfo getLicenseInfo() throws Exception
	{
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "getLicenseInfo");		// NON-NLS-1

		LicenseInfo licenseInfo = null;
		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			licenseInfo = ai.getLicenseInfo();
		}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "getLicenseInfo");
		}
		return licenseInfo;
	}
    
    
    /**
     * 
     * @param logInfo - LogInfo
     * @throws RteException
     * @throws Exception
     * 
     * The method delegates to the AdminServer to store the given LogInfo.
     */
    public void setLogInfo(LogInfo logInfo) throws RteException, Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "setLogInfo"); // NON-NLS-1

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setLogInfo(logInfo);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setLogInfo");
        }
    }


    /**
     * 
     * @return LogInfo
     * @throws Exception
     * 
     * The method delegates to the AdminServer to retrieve the LogInfo object.
     */
    public LogInfo getLogInfo() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getLogInfo"); // NON-NLS-1

        LogInfo loginfo = null;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            loginfo = ai.getLogInfo();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getLogInfo");
        }
        return loginfo;
    }


    /**
     * 
     * @param maxLines - int
     * @return String[]
     * @throws IOException
     * @throws Exception
     * 
     * The method delegates to the AdminServer to retrieve lines of the log
     * file as an array of Strings, passing -1 as the begin line.
     */
    public String[] readLogFile(int maxLines) throws IOException, Exception
    {
        // -1 is passed as the begin line and maxLines as the end line; what -1 selects is decided
        // by the server.
        return readLogFile(-1, maxLines);
    }


    /**
     * 
     * @param beginLine -  int
     * @param endLine -  int
     * @return String[]
     * @throws IOException
     * @throws Exception
     * 
     * The method delegates to the AdminServer to retrieve the lines of the
     * log file from <code>beginLine</code> to <code>endLine</code> as an
     * array of Strings.
     */
    public String[] readLogFile(int beginLine, int endLine) throws IOException,
        Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "readLogFile"); // NON-NLS-1

        String[] retval = null;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            retval = ai.readLogFile(beginLine, endLine);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "readLogFile");
        }
        return retval;
    }


    /**
     * 
     * @throws RteException
     * @throws Exception
     * 
     * This method instructs the AdminServer to clear the messages from the log
     * file.
     */
    public void clearLogFile() throws RteException, Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "clearLogFile"); // NON-NLS-1

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.clearLogFile();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "clearLogFile");
        }
    }


    /**
     * 
     * @param traceInfo - TraceInfo
     * @throws RteException
     * @throws Exception
     * 
     * This method instructs the AdminServer to set the TraceInfo.
     */
    public void setTraceInfo(TraceInfo traceInfo) throws RteException,
        Exception
    {

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "setTraceInfo"); // NON-NLS-1
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setTraceInfo(traceInfo);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setTraceInfo");
        }
    }


    /**
     * 
     * @return TraceInfo
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve the TraceInfo
     * object.
     */
    public TraceInfo getTraceInfo() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getTraceInfo"); // NON-NLS-1

        TraceInfo traceInfo = null;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            traceInfo = ai.getTraceInfo();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getTraceInfo");
        }
        return traceInfo;
    }

    /**
     * 
     * @param rti - RuntimeTraceInfo
     * @throws RteException
     * @throws Exception
     * 
     * This method instructs the AdminServer to set the RuntimeTraceInfo.
     */
    public void setRuntimeTraceInfo(RuntimeTraceInfo rti) throws RteException,
        Exception
    {

        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "setRuntimeTraceInfo"); // NON-NLS-1

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setRuntimeTraceInfo(rti);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setRuntimeTraceInfo");
        }
    }

    /**
     * 
     * @return RuntimeTraceInfo
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve the RuntimeTraceInfo.
     */
    public RuntimeTraceInfo getRuntimeTraceInfo() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getRuntimeTraceInfo"); // NON-NLS-1

        RuntimeTraceInfo rti = null;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            rti = ai.getRuntimeTraceInfo();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getRuntimeTraceInfo");
        }
        return rti;
    }
    
    /**
     * 
     * @throws RteException
     * @throws Exception
     * 
     * This method instructs the AdminServer to clear the trace file.
     */
    public void clearTraceFile() throws RteException, Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "clearTraceFile"); // NON-NLS-1

        try
        {
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.clearTraceFile();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "clearTraceFile");
        }
    }


    /**
     * @param filename - String
     * @throws RteException
     * @throws Exception
     *
     * This method instructs the AdminServer to set the trace file name.
     */
    public void setTraceFileName(String filename) throws RteException, Exception
    {

        if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "setTraceFileName");		// NON-NLS-1

    	try
    	{
    		ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
    		ai.setTraceFileName(filename);
    	}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "setTraceFileName");
		}
    }

    /**
     * 
     * @param maxLines
     *            The maximum number of lines to be returned.
     * @return The lines read from the trace file.
     * @throws IOException
     * @throws Exception
     *             If an error occurred while retrieving the TraceFile
     *             information from the corresponding AdminServer.
     */
    public String[] readTraceFile(int maxLines) throws IOException, Exception
    {

        if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "readTraceFile");		// NON-NLS-1

    	String retval[] = null;

    	try
    	{
    		ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
    		retval = ai.readTraceFile(maxLines);
    	}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "readTraceFile");
		}
		return retval;

    }


    /**
     * 
     * @return boolean
     * @throws Exception
     * 
     * This method delegates to the AdminServer to query the status of Runtime
     * tracing.
     */
    public boolean isRuntimeTracing() throws Exception
    {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "isRuntimeTracing");		// NON-NLS-1
		
		boolean result = false;

		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			result = ai.isRuntimeTracing();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "isRuntimeTracing");
        }

        return result;
    }


    /**
     * 
     * @param on
     * @throws RteException
     * @throws Exception
     * 
     * This method instructs the AdminServer to enable or disable Runtime
     * tracing.
     */
	public void setRuntimeTracing(boolean on) throws RteException, Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "setRuntimeTracing"); // NON-NLS-1
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setRuntimeTracing(on);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setRuntimeTracing");
        }
    }


    /**
     * 
     * @return HodTraceInfo
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve the HodTraceInfo for
     * the given AdminServer.
     */
    public HodTraceInfo getHodTraceInfo() throws Exception
    {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "getHodTraceInfo");		// NON-NLS-1

		HodTraceInfo hodtraceinfo = null;

		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			hodtraceinfo = ai.getHodTraceInfo();
		}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "getHodTraceInfo");
		}
		return hodtraceinfo;
    }


    /**
     * 
     * @param hti - HodTraceInfo
     * @throws RteException
     * @throws Exception
     * 
     * This method instructs the AdminServer to set the HodTraceInfo.
     */
    public void setHodTraceInfo(HodTraceInfo hti) throws RteException,
        Exception
    {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "setHodTraceInfo");		// NON-NLS-1

    	try
    	{
    		ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
    		ai.setHodTraceInfo(hti);
    	}
            catch (RemoteException rEx)
            {
                processRemoteException(rEx, "setHodTraceInfo");
            }
    }

    /**
     * 
     * @return ConnInfo[]
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve an Array of ConnInfo
     * objects for all the virtual connections running in the currently
     * registered HATS runtime.
     */
    public ConnInfo[] getAllConnections() throws Exception
    {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "getAllConnections");		// NON-NLS-1

		ConnInfo[] connInfoList = null;

		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			connInfoList = ai.getAllConnections();
		}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "getAllConnections");
		}

		return connInfoList;
    }

    /**
     * 
     * @return ConnInfo[]
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve an Array of ConnInfo
     * objects for all the virtual connections running in the currently
     * registered HATS runtime. The list includes only connections whose key/value
     * match the search criteria. 
     */
	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, Locale searchLocale) throws Exception
	{
		if (Ras.anyTracing)
    		Ras.traceEntry(CLASSNAME, "getAllConnectionsSearch", searchKey, searchValue);		// NON-NLS-1

		ConnInfo[] connInfoList = null;

		try
		{
			ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
			connInfoList = ai.getAllConnectionsSearch(searchKey, searchValue, searchLocale);
		}
		catch (RemoteException rEx)
		{
			processRemoteException(rEx, "getAllConnectionsSearch");
		}

		return connInfoList;
    }


    /**
     * 
     * @param poolName - String
     * @return ConnInfo[]
     * @throws Exception
     * 
     * This method delegates to the AdminServer to retrieve an Array of ConnInfo
     * objects for all the virtual connections running in the Pool with the
     * given Pool name.
     */

    public ConnInfo[] getPoolConnections(String poolName) throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getPoolConnections"); // NON-NLS-1

        ConnInfo[] connInfoList = null;
        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            connInfoList = ai.getPoolConnections(poolName);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getPoolConnections");
        }
        return connInfoList;
    }


    /**
     * 
     * @return boolean
     * @throws Exception
     * 
     * This method calls the AdminServer to retrieve the ioTracing flag.
     */

    public boolean getIoTracingFlag() throws Exception
    {

        boolean ioTracingFlag = false;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ioTracingFlag = ai.getIoTracingFlag();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getIoTracingFlag");
        }
        return ioTracingFlag;
    }


    /**
     *  
     * @param ioTracingFlag - boolean
     * @throws Exception
     * 
     * This methods calls the AdminServer to set the ioTracingFlag.
     */
    public void setIoTracingFlag(boolean ioTracingFlag) throws Exception
    {

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setIoTracingFlag(ioTracingFlag);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setIoTracingFlag");
        }
    }


    /**
     * 
     * @return String
     * @throws Exception
     * 
     * This methods calls the AdminServer to retrieve the ioTracingPattern.
     */
    public String getIoTracingPattern() throws Exception
    {
        // Unlike the other getters this starts as an empty string, but the server's result
        // replaces it, so the method can still return null.
        String ioTracingPattern = "";

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ioTracingPattern = ai.getIoTracingPattern();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getIoTracingPattern");
        }
        return ioTracingPattern;
    }


    /**
     * 
     * @param pattern
     * @throws Exception
     * 
     * This method calls the AdminServer to set the ioTracingPattern.
     */
    public void setIoTracingPattern(String pattern) throws Exception
    {
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setIoTracingPattern(pattern);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setIoTracingPattern");
        }
    }


    /**
     * 
     * @return int
     * @throws Exception
     */
    public int getAppletTraceLevel() throws Exception
    {
        int appletTraceLevel = 0;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            appletTraceLevel = ai.getAppletTraceLevel();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getAppletTraceLevel");
        }
        return appletTraceLevel;
    }


    public void setAppletTraceLevel(int appletTraceLevel) throws Exception
    {
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setAppletTraceLevel(appletTraceLevel);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setAppletTraceLevel");
        }
    }


    public void setDigestedUserListPassword(byte digestedPassword[],
        boolean stash) throws Exception
    {

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setDigestedUserListPassword(digestedPassword, stash);
        }
        catch (RemoteException rEx)
        {
            // The method name logged here differs from the Java method name, so searches of the
            // log must use this string.
            processRemoteException(rEx, "setDigestUserListPassword");
        }
    }


    public void setKeyringPassword(String keyringPW, boolean stash)
        throws Exception
    {
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setKeyringPassword(keyringPW, stash);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setKeyringPassword");
        }
    }


    public void deleteConn(String connName, AuthInfo authInfo)
        throws java.rmi.RemoteException, AuthException, Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "deleteConn", connName); // NON-NLS-1
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.deleteConn(connName, authInfo);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "deleteConn");
        }
    }

    /**
     * Retrieves the build information of the server.
     * 
     * @return String[] the result set
     * @throws RteNotInitialized
     */
    public String[] getServerBuildInformation() throws RteNotInitialized,
        Exception
    {
        String buildInfo[] = null;
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            buildInfo = ai.getServerBuildInformation();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getServerBuildInformation");
        }
        return buildInfo;
    }

    public int getAdminPortNum() throws Exception
    {
        int adminPortNum = 0;
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            adminPortNum = ai.getAdminPortNum();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getAdminPortNum");
        }
        return adminPortNum;
    }

    public void setAdminPortNum(int portNum) throws Exception
    {
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setAdminPortNum(portNum);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setAdminPortNum");
        }
    }

  
	/**
	 * Converts a failed remote call into a local exception and always throws, so callers' return
	 * statements after it are reached only when the call succeeded. A server-side exception
	 * wrapping an "invalid method hash" unmarshal failure becomes NoSuchMethodException, which
	 * lets callers tell a server lacking the method apart from other failures; all other cases are
	 * logged and then rethrown.
	 */
	static void processRemoteException(RemoteException rEx, String methodName)
        throws Exception
    {

    	if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "processRemoteException");	// NON-NLS-1

		// Only a ServerException whose detail is itself a RemoteException is checked for the
		// method-hash case; any other detail type falls through to logging.
		if (rEx instanceof ServerException && rEx.detail != null
			&& rEx.detail instanceof RemoteException)
		{
			// The detail message is assumed non-null here; a detail exception without a message
			// would fail on startsWith with a NullPointerException.
			String detailMsg = rEx.detail.getMessage();
			if (detailMsg.startsWith("java.rmi.UnmarshalException: invalid method hash"))
				throw new NoSuchMethodException(detailMsg);
		}	
    	
        Ras.logMessage(4L, CLASSNAME, methodName, "REMOTE_EXCEPTION", // NON-NLS-1					
        		Util.getStackTrace(rEx));					//NON-NLS-1

        // For an UnexpectedException, the first token of the nested message is treated as a class
        // name and a new instance of that class is thrown, so the caller sees the checked
        // exception type the server raised, without its message or cause.
        if (rEx instanceof UnexpectedException
            && ((UnexpectedException)rEx).detail != null) //Rethrow an instance of the class named by the first token of the nested message
        {
            Throwable th = ((UnexpectedException)rEx).detail;
            String msg = th.getMessage();
			// Colon is a delimiter so that a message like "pkg.SomeException: text" yields
			// "pkg.SomeException" as its first token.
			StringTokenizer st = new StringTokenizer(msg, " \t\n\r:"); //NON-NLS-1
            if(st.hasMoreTokens())
            {
				String firstToken = st.nextToken();
            	try
                {
                    // A token that names no loadable class makes Class.forName throw
                    // ClassNotFoundException, which is not caught here and leaves this method in
                    // place of RteException.
                    Class exClass = Class.forName(firstToken);
                    
                    if (Ras.anyTracing)
                    {
                    	Ras.trace(CLASSNAME, "processRemoteException", new String("about to throw nested exception of class = "+  //NON-NLS-1
                    			exClass.getName()));
                    }
                    
                    // The class needs a public no-argument constructor; otherwise instantiation
                    // fails and RteException is thrown instead. A class that is not an Exception
                    // makes the cast throw ClassCastException.
                    throw (Exception) exClass.newInstance();
                }
                catch (InstantiationException iEx)
                {
                    throw new com.ibm.hats.runtime.connmgr.RteException(rEx
                        .getMessage());
                }
                catch (IllegalAccessException iEx)
                {
                    throw new com.ibm.hats.runtime.connmgr.RteException(rEx
                        .getMessage());
                }
            }
            // Reached when the nested message has no tokens, for example when it consists only of
            // delimiters.
            throw new com.ibm.hats.runtime.connmgr.RteException(rEx.getMessage());
        }
                   
		// Every other RemoteException ends up as RteException carrying only the message; the stack
		// trace survives only in the log written above.
		throw new com.ibm.hats.runtime.connmgr.RteException(rEx.getMessage());
    }

    
    /**
     * This method delegates to the AdminServer to query the status of record
     * trace.
     */
    public boolean isRecordSimulationTrace() throws Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "isRecordSimulationTrace"); // NON-NLS-1

        boolean result = false;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            result = ai.isRecordSimulationTrace();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "isRecordSimulationTrace");
        }

        return result;
    }

    /**
     * This method instructs the AdminServer to enable or disable record trace.
     */
    public void setRecordSimulationTrace(boolean on) throws RteException, Exception
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "setRecordSimulationTrace"); // NON-NLS-1

        try
        {
            ai = getAdminUtil().getAdminServer(hostName, port, adminServerName,
                false);
            ai.setRecordSimulationTrace(on);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setRecordSimulationTrace");
        }
    }
    
    public int getSimulatorStartPort() throws Exception
    {
        int startPort = 0;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
        	startPort = ai.getSimulatorStartPort();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getSimulatorStartPort");
        }
        return startPort;
    }

    public void setSimulatorStartPort(int portNum) throws Exception
    {
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setSimulatorStartPort(portNum);
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "setSimulatorStartPort");
        }
    }
    
    public int getSimulatorEndPort() throws Exception
    {
        int endPort = 0;

        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
        	endPort = ai.getSimulatorEndPort();
        }
        catch (RemoteException rEx)
        {
            processRemoteException(rEx, "getSimulatorEndPort");
        }
        return endPort;
    }

    public void setSimulatorEndPort(int portNum) throws Exception
    {
        try
        {
        	ai = getAdminUtil().getAdminServer(hostName, port, adminServerName, false);
            ai.setSimulatorEndPort(portNum);
        }
        catch (RemoteException rEx)
        {
            // Logged under "setSimulationEndPort", not the method's own name.
            processRemoteException(rEx, "setSimulationEndPort");
        }
    }
    

    /**
     * Chooses the WebSphere or the other implementation once, on first use, from the environment
     * check. The lazy set is not synchronized, so two threads arriving together may each create an
     * instance, and the last one assigned is kept.
     */
    public static AdminUtil getAdminUtil()
    {
    	if (adminUtil == null)
    	{
    		if (com.ibm.hats.runtime.connmgr.WebsphereUtil.isWASEnv())
    			adminUtil = new AdminUtilWAS();
    		else
    			adminUtil = new AdminUtilWLS();    			
    	}    	
    	return adminUtil;
    }
        
    /**
     * Caches the server-side singleton for the detected environment. As with getAdminUtil, the
     * check is not synchronized, but both paths take an existing instance from getInstance.
     */
    public static AdminServerInterface getAdminServer()
    {
    	if (adminServerInterface == null)
		{
			if (com.ibm.hats.runtime.connmgr.WebsphereUtil.isWASEnv())
				adminServerInterface = AdminServerWAS.getInstance();
			else
				adminServerInterface = AdminServerWLS.getInstance();   
		}
        return adminServerInterface;
    }

}
