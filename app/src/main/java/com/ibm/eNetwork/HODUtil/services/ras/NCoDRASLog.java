package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * 
 * A public interface for RAS Services object.
 * 
 */
public interface NCoDRASLog {

    static final String copyright = "Licensed Materials - Property of IBM "
	    + "5648-D70 " + "AIMCSFM00 " + "5724T07 " + "(C) Copyright "
	    + "IBM Corp. " + "1998, 2008 " + "All Rights Reserved. "
	    + "US Government Users Restricted Rights - "
	    + "Use, duplication or disclosure restricted by "
	    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Sets the identification to be written to the log entries.
     * 
     * @param machineName
     *            Usually the host name of the host where the service is running
     * @param userName
     *            a string with some user name or ID
     */
    public abstract void setIDAndPassword(String machineName, String userName);

    /**
     * Clears the log.
     * 
     * @return true if clear successful, false otherwise
     */
    public abstract boolean clearLog();


    /**
     * Loads the remote log.
     * 
     * @return true if load successful, false otherwise
     */
    public abstract boolean loadRemoteLog();
    
    /**
     * Reads back the log information from the Service Console.
     * 
     * @return string with all log information from the Service Console
     */
    public abstract String readServiceLog();

    /**
     * Sets the configuration property that allows a client to save
     * the log information to a server on request.
     * 
     * @param allowSave true if you want to allow save to server, false otherwise
     */
    public abstract void setAllowSaveToServer(boolean allowSave);
    
    /**
     * Gets the configuration property for saving log info to the server.   
     * @return status of configuration setting for saving log info to server.
     */
    public abstract boolean getAllowSaveToServer();
    
    /**
     * Opens the local Service log Console.
     */
    public abstract void openLocalMessageConsole();

    /**
	 * Closes local Service log Console.
	 */
    public abstract void closeLocalMessageConsole();

    /**
	 * Opens the local trace window.
	 */
    public abstract void openLocalTraceMessageConsole();

    /**
	 * Closes local trace window.
	 */
    public abstract void closeLocalTraceMessageConsole();

    /**
	 * Clears local trace window.
	 */
    public abstract void clearLocalTraceMessageConsole();

    /**
	 * Opens the remote trace window.
	 */
    public abstract void openRemoteTraceMessageConsole();

    /**
	 * Closes remote trace window.
	 */
    public abstract void closeRemoteTraceMessageConsole();

    /**
	 * Updates the remote trace window
	 */
    public abstract void updateRemoteTraceMessageConsole();
    
    /**
	 * Appends information to the Service Console.
	 * 
	 * @param message
	 *            string with information to log
	 * @param severity
	 *            severity of the message
	 */
    public abstract void consoleLog(String message, int severity);

    /**
	 * Sets whether the log is saved to the server.
	 * 
	 * @param saveToServer
	 *            true to save to the server
	 */
    public abstract void setSaveToServer(boolean saveToServer);
}
