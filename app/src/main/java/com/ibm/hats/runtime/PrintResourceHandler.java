package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

/**
 *This class handles all print related resources for a session.
 *<p> 
 */
public class PrintResourceHandler implements HatsConstants {
    private HostPrintSession pSession = null;
    private Session dSession = null;
    private Properties connectionProperties = null;
    private boolean unsupportedConfig = false;
    private String tempDir = null;
    private boolean rcpContext = false;
    private String httpSessionID = null;
    private String appURL = null;
    private PrintJobManager pjManager = null;
    private TreeMap pjMapping = null;
    private long reconnectTimeout = 2000;
    private static final String CLASSNAME = "com.ibm.hats.runtime.PrintResourceHandler";
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
    private static final String SYSTEM_TEMP_DIR_STR = "javax.servlet.context.tempdir";
    
    private static final Properties DEFAULT_PROPS = new Properties();
    static {
        DEFAULT_PROPS.put("TNEnhanced", "true");
        DEFAULT_PROPS.put("autoConnect", "false");
        DEFAULT_PROPS.put("autoReconnect", "false");        
        DEFAULT_PROPS.put("History", "false");
        
        DEFAULT_PROPS.put("useAdobePDF", "true");
        DEFAULT_PROPS.put("pdfDebug", "false");
        DEFAULT_PROPS.put("printDestination", "false");
        // one file per job: the session fills the * of the job file name (PJQ*) per job
        DEFAULT_PROPS.put("separateFiles", "true");
        DEFAULT_PROPS.put("viewJobInBrowser", "false");
        DEFAULT_PROPS.put("useWindowsPrinter", "false");
        DEFAULT_PROPS.put("useWindowsDefaultPrinter", "false");
    }
    
    /**
     * Constructor.
     * 
     * @param url application url
     * @param id httpsession Id 
     */
    public PrintResourceHandler(String url, String id)
    {
        appURL = url;
        httpSessionID = id;
        rcpContext = RuntimeFunctions.isInRCP();
        pjManager = new PrintJobManager();
        pjMapping = new TreeMap();
    }

    /**
     * Creates the print session and starts its communication.
     * 
     * @param prop new print session properties 
     * @param s actual display session
     * @param timeOut reconnect timeout
     */
    public void connect(Properties prop, Session s, long timeOut) {
    	
		if (Ras.anyTracing)
		{
			Ras.traceEntry(CLASSNAME, "connect", prop);
		}

        dSession = s;
        reconnectTimeout = timeOut;
		
        try {        	
        	// The print session sees these defaults only through the Properties fallback chain, so
        	// values passed in prop override them key by key.
        	connectionProperties = new Properties(DEFAULT_PROPS);
        	
        	Enumeration pEnum = prop.propertyNames();        	
        	while(pEnum.hasMoreElements()) {
        		String pName = (String) pEnum.nextElement();
        		connectionProperties.setProperty(pName, prop.getProperty(pName));
        	}

            // tempDir is used as a prefix, so createTempDir should run first; otherwise the name
            // starts with "null". The * in PJQ* is left for the print session to fill in per job.
            if (null == connectionProperties.getProperty("printFileName")) {
                // Specify as *.pdf file by default
                connectionProperties.setProperty("printFileName", tempDir
                        + "PJQ*.pdf");
                // Override default and change extension if so specified by user
                String saveAsExtension = connectionProperties
                        .getProperty("printSaveAsExtension");
                // An extension must be longer than one character to count, so "." alone keeps the
                // .pdf default.
                if (null != saveAsExtension && saveAsExtension.length() > 1) {
                    connectionProperties.setProperty("printFileName", tempDir
                            + "PJQ*" + saveAsExtension);
                }
            }
            
        	String fqPDTPath = connectionProperties.getProperty("PDTFile");
			if (fqPDTPath != null && fqPDTPath.length() > 0) {
				// Backslashes are normalised first so the leading-slash test below works for
				// Windows-style paths too.
				fqPDTPath = fqPDTPath.replace('\\', '/');
				// A relative path is resolved through HodConnSpec; an absolute one only loses its
				// leading slash, so "/dir/a.pdt" becomes "dir/a.pdt".
				if (!fqPDTPath.startsWith("/")) {
					fqPDTPath = HodConnSpec.resolveFilePath(fqPDTPath);
				} else {
					// strip the leading '/' in the path
					fqPDTPath = fqPDTPath.substring(1);
				}
				connectionProperties.setProperty("PDTFile", fqPDTPath);
			}
                        
            // If sessionID has not been specified in print connection properties
            // then set it to the empty string.
            if (null == connectionProperties.getProperty("sessionID")) {
            	connectionProperties.setProperty("sessionID", "");
            }
            
            // Before creating a PrintSession object, need to specify the device name of
            // the associated display session.            
            if (!s.isDeviceNameReady())  {
				// Without a display device name there is nothing to associate the printer with, so
				// no print session is created and pSession stays as it was; a later reconnect can
				// fill the name in.
				return;
			}            
            connectionProperties.setProperty("associatedDeviceName", s.getDeviceName());       
            // Without a name of its own the print session would take the display session's default
            // name, under which the library keeps the active session (e.g. for its macros).
            if (null == connectionProperties.getProperty("sessionName")) {
            	connectionProperties.setProperty("sessionName", s.getDeviceName());
            }

            // From here on connectionProperties holds every key directly, defaults included, so
            // reconnect and getPort read the same values the print session was built with.
            connectionProperties = fixPropertiesForHodBug(connectionProperties);

            Ras.trace(1048576L, CLASSNAME, "connect", "specifying printDestination == " + connectionProperties.getProperty("printDestination"));	

            // Instantiate the print session object now; one made before is disposed, so its
            // session slot is freed
            if (pSession != null)
                pSession.dispose();
            pSession = new HostPrintSession(this,connectionProperties);

            if (Ras.anyTracing)
			{
            	Ras.trace(1048576L, CLASSNAME, "connect", "printSession specified properties: " + connectionProperties);
            	Properties pProp = pSession.getProperties();
                Ras.trace(1048576L, CLASSNAME, "connect", "printSession effective properties: " + pProp);
                
            	Ras.trace(1048576L, CLASSNAME, "connect", "printSession USE_ADOBE_PDF property: " + pProp.getProperty("useAdobePDF"));
                Ras.trace(1048576L, CLASSNAME, "connect", "printSession PRINT_DESTINATION property: " + pProp.getProperty("printDestination"));	
                Ras.trace(1048576L, CLASSNAME, "connect", "printSession PRINT_DESTINATION hashtable value: " + pProp.get("printDestination"));	
                Ras.trace(1048576L, CLASSNAME, "connect", "printSession isPrintDestination value: " + pSession.isPrintDestination());	
                Ras.trace(1048576L, CLASSNAME, "connect", "printSession isUseWindowsPrinter value: " + pSession.isUseWindowsPrinter());	
                Ras.trace(1048576L, CLASSNAME, "connect", "printSession PDF_DEBUG property: " + pProp.getProperty("pdfDebug"));	
			}            
            
        } catch (Exception e) {
            // Any failure while building properties or the session marks the setup unsupported and
            // skips listener registration and startCommunication.
            unsupportedConfig = true;
            Ras.logMessage(4L, CLASSNAME, "connect", 1, "MSG_PRINT_SESSION_PROPERTY_ERROR");
            Ras.traceException(CLASSNAME, "connect",  2, e);
            return;
        }
        // The manager gets the session and is registered as its job listener before communication
        // starts, so no job arrives unobserved.
        pjManager.setPSession(pSession);
        pSession.addPrintJobListener(pjManager);
        pSession.startCommunication();
    }

    /**
     * Reconnect method
     */
    public void reconnect() {   	
                
        // Stop and dispose of the current print session, if any, so its session slot is freed
        if (pSession != null) {
            // The manager is detached before the old session stops, so it does not act on a
            // session being torn down.
            pjManager.setPSession(null);
            pSession.dispose();
        }
        
        try {
			// The device name is looked up again whenever the display session has one ready;
			// otherwise the stored one is reused.
			if (dSession.isDeviceNameReady()) {
				connectionProperties.put("associatedDeviceName", dSession.getDeviceName());
			} else if (connectionProperties.getProperty("associatedDeviceName") == null) {
				// Returning here leaves the old, disposed session in pSession and the manager
				// detached from it.
				return;
			}

            pSession = new HostPrintSession(this,connectionProperties);
        } catch (Exception e) {
            unsupportedConfig = true;
            Ras.logMessage(4L, CLASSNAME, "reconnect", 3, "MSG_PRINT_SESSION_PROPERTY_ERROR");
            Ras.traceException(CLASSNAME, "reconnect",  4, e);
            return;
        }
        pjManager.setPSession(pSession);
        pSession.addPrintJobListener(pjManager);
        pSession.startCommunication();        
    }
    
    /**
     * Get reconnect timeout
     *  
     * @return reconnect timeout in milisec
     */
    public long getReconnectTimeout() {
        return reconnectTimeout;
    }
    
    /**
     * Return the print session
     * 
     * @return print session
     */
    public Session getPrintSession()
    {
        return pSession;
    }
    
    /**
     * Determine if the print configuration resulted in an unsupported setup
     * for print jobs.
     * 
     * @return true if an unsupported config
     */
    public boolean isUnsupportedConfig()
    {
        return unsupportedConfig;
    }
    
    /**
     * Determine if the print session has connected to the host
     * @return true not null and device name ready and connected
     */
    public boolean isPrintSessionConnected() {
        if (pSession == null) {
            return false;
        }
        // Both checks are needed: a session can have started communication before the host has
        // assigned its device name.
        return pSession.isDeviceNameReady() && pSession.isCommStarted();
    }
    
    /**
     * Retrieves the print session's host name.
     * 
     * @return host name
     */
    public String getHost()
    {
        // Throws NullPointerException if connect never created a print session.
        return pSession.getHost();
    }
    
    /**
     * Retrieves the print session's port.
     * 
     * @return port
     */
    public String getPort()
    {
        // Taken from the connection properties
        return connectionProperties.getProperty("port");
    }

    /**
     * Retrieves the display application's URL. 
     * 
     * @return application's URL
     */
    public String getAppURL() {
        return appURL;
    }
    
    /**
     * Retrieves the ID of the http session. 
     * 
     * @return HTTP Session ID
     */
    public String getHttpSessionID()
    {
        return httpSessionID;
    }

    /*
     * Utility methods for processing PrintJobs
     */
    
    /**
     * Return the display LU name 
     * 
     * @return LU name
     */
    public String getDisplayLUName()
    {
        return dSession.getDeviceName();
    }
    
    /**
     * Return the print LU name 
     * 
     * @return LU name, or null if there is no print session
     */
    public String getPrintLUName()
    {
    	if (pSession == null)
    		return null;
        return pSession.getDeviceName();
    }
    
    
    /**
     * Retrieve the current number of print jobs in process
     * 
     * @return count of print jobs
     */
    public int getJobCount()
    {
        return pjManager.getPrintJobs().size();
    }
    
    /**
     * Update internal mapping of ids to print jobs
     */
    public void refreshMapping()
    {
        pjMapping.clear();
        Vector v = pjManager.getPrintJobs();
        // Ids are positions in the manager's current job list, so they change whenever jobs are
        // added or removed; refresh after each change before resolving ids.
        if (v.size() != 0) {
            // Map each job's index to the job
            for (int i = 0; i < v.size(); i++) {
            	// Keys are strings, so the TreeMap orders them as text: "10" sorts before "2".
            	pjMapping.put(Integer.toString(i), v.elementAt(i));
            }
        }
    }
    
    /**
     * Retrieves the TreeMap mapping of print job IDs to the actual object
     */
    public TreeMap getPrintJobMapping()
    {
        return pjMapping;
    }
    
    /**
     * Retrieves the a print job object given a pdf id 
     * 
     * @param id PDF ID
     * @return PrintJob associated with ID
     */
    public PrintJob getPrintJobByID(String id) {
        return (PrintJob) pjMapping.get(id);
    }
    
    /**
     * Deletes the a print job object given a pdf id
     * 
     * @param id string retrieved from the servlet to identify the print job
     */
    public void deletePrintJobByID(String id) {        	
        PrintJob pj = (PrintJob) pjMapping.get(id);
        if (pj != null) {
            // Only the removed entry leaves the map; the other ids keep their old indexes until
            // refreshMapping runs again.
            pjManager.deletePrintJob(pj);            
        	pjMapping.remove(id);        	
        }
    }
    
    /**
     * Delete all Print Jobs
     */    
    public void deleteAllPrintJobs() {
    	pjManager.deleteAllPrintJobs();    	
    }
    
    /**
     * Create  temp directory 
     * 
     * @param ctx context to retrieve attributes from
     * @return the temp directory, or an empty string if it could not be created
     */
    public String createTempDir(IContext ctx) {	
        File realDir = null;
        boolean errorWithTempDir = false;

        if (rcpContext) {
            // In RCP the location is used as given, with no per-session subfolder and no trailing
            // slash added.
            tempDir = (String) ctx.getAttribute("RcpPrintJobLocation");
        }
        else {
            tempDir = (String) ctx.getAttribute("com.ibm.hats.portlet.tempdir");
            if (tempDir == null) {            
                // If the attribute is missing, string concatenation gives a path starting with
                // "null". Outside RCP the result ends in "/", for example tmp + "/" + id + "/".
                tempDir = ctx.getAttribute(SYSTEM_TEMP_DIR_STR) + "/" + httpSessionID + "/";
            } else {
                tempDir = tempDir + "/" + httpSessionID + "/";
            }
        }

        realDir = new File(tempDir);
        if (realDir.exists() && !realDir.isDirectory()) {
            // A plain file already at this path blocks the folder, so it counts as a failure.
            errorWithTempDir = true;
        }
        if (!errorWithTempDir && !realDir.exists()) {
            if (!realDir.mkdirs()) {
                errorWithTempDir = true;
            }    
        }

        if (!errorWithTempDir) {
	        if (Ras.anyTracing) {
	            Ras.trace(1048576L, CLASSNAME, "createTempDir", "HOST_PRINT: tempDir for PDF files: " + tempDir);
	        }
        } else {
	        if (Ras.anyTracing) {
	            Ras.trace(1048576L, CLASSNAME, "createTempDir", "HOST_PRINT: fail to create tempDir: " + tempDir);
	        }
	        // The empty string tells deleteTempDir there is no folder to remove.
	        tempDir = "";
        }	
        return tempDir;
    }
    
    /**
     * Deletes all print jobs and, outside RCP, the temp directory created
     * for a given session
     */
    public void deleteTempDir() {
  		Ras.traceEntry(CLASSNAME, "deleteTempDir");

		Ras.trace(1048576L, CLASSNAME, "deleteTempDir", "deleting all print jobs");
        pjManager.deleteAllPrintJobs();
  		
        // Keep the directory in RCP or when no temp directory is in use
        if (rcpContext ||  tempDir.equals("")) {
            return;   
        }
			
	
  		Ras.trace(1048576L, CLASSNAME, "deleteTempDir", "deleting " + tempDir);
  		File curDir = new File(tempDir);

        if (curDir.isDirectory()) {
            // The folder is emptied first because File.delete does not remove a folder that still
            // has entries.
            CommonFunctions.cleanFolder(curDir);
        }
		curDir.delete();
    	
    }
    
    
    /**
     * Returns the current temporary directory
     * 
     * @return string representing the current temp directory 
     */
    public String getTempDir()
    {
        return tempDir;
    }
    
    /**
     * Close any resources controlled by this resource handler. 
     */
    public void dispose()
    {
        // Disassociate the print job manager with the print session, and dispose of the session.
        pjManager.setPSession(null);
        if (pSession != null)
            pSession.dispose();
        dSession = null;
        pSession = null;
        if (!rcpContext) {
        	deleteTempDir();
        }
    }
    
    // Copies all properties, including the defaults, into a new flat Properties object.
    private Properties fixPropertiesForHodBug(Properties p) {
        Properties newProp = new Properties();

        Enumeration pEnum = p.propertyNames();
        while(pEnum.hasMoreElements()) {
                String pName = (String) pEnum.nextElement();
                newProp.setProperty(pName, p.getProperty(pName));
        }
        return newProp;
    }

    /**
     * @return the pjManager
     */
    public PrintJobManager getPrintJobManager() {
                return pjManager;
        }

}
