/*
 * Holds the connection manager runtime as static state. init turns servlet or caller parameters
 * into a canonical directory layout and sets the initialized flag that every directory getter
 * checks. The start methods and shutdown change the runtime state kept by RuntimeUtil, and
 * shutdown also tears down the connection, pool and spec objects. initRuntime is the usual entry
 * from a web or plain application: it resolves the Application, runs init and startRuntime the
 * first time, then creates pools for the application's connections. Alongside that lifecycle, the
 * class keeps the user list password, license counts in RuntimeConfig, a key digest file in the
 * Server directory, and a host name cache mirrored in hosts.list.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.Application;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.web.runtime.WebConfig;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.EncryptionException;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LogonSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.RuntimeResourceProvider;
import com.ibm.hats.runtime.WelRuntime;
import com.ibm.hats.runtime.admin.AdminClient;
import com.ibm.hats.runtime.admin.AdminServerWAS;
import com.ibm.hats.runtime.admin.AdminServerWLS;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.LicenseReader;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * This class represents the Runtime which is the entry point for the Connection Manager component.
 * It can be called in order to initialize, start, stop and restart the runtime.
 */

public class Runtime implements HatsConstants
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

	/**
	 * Class name passed as the source of every trace and log entry written here.
	 */
	private static final String className = "com.ibm.hats.runtime.connmgr.Runtime";

	/**
	 * Set by init and never cleared in this class, not even by shutdown; every directory getter
	 * throws RteNotInitialized while it is false.
	 */
	private static boolean rteInitialized = false;

	/**
	 * Canonical directory paths filled by computeDirectories during init; they stay null until
	 * then, so the getters refuse to return them before initialization.
	 */
	private static String commonDir;
	private static String serverDir;
	private static String productionDir;
	private static String poolspecsDir;
	private static String appmanifestsDir;
	private static String beansDir;
	private static String documentsDir;
	private static String stagingDir;
	private static String sharedDir;
	private static String applicationDir;
	private static String logDir;
	
	/**
	 * Private copy of the user list password digest, written through setDigestedUserListPassword
	 * and replaced from RuntimeConfig whenever a stashed value exists.
	 */
	private static byte[] digestedUserListPassword;

	//state vars & constants for host/session enumeration
	private static Hashtable nameTable = new Hashtable();
	/**
	 * nameTable above works as a set of host names, since every value is the shared obj
	 * placeholder; br and bw are the reader and writer for hosts.list, shared statics reached only
	 * from getHosts and addHost, which hold the class lock.
	 */
	private static BufferedReader br = null;
	private static BufferedWriter bw = null;

	/**
	 * Single placeholder value stored for every host key, because only key membership matters.
	 */
	private static Object obj = new Object();

	/**
	 * Taken from the hats_instance_name parameter in init, and also set by servlet based
	 * initRuntime to the portal context name or the EAR name.
	 */
	private static String instanceName = null;

	//Keys for hashtable passed into initRuntime
	static final String APPNAME = "APPNAME";
	/**
	 * Keys read back by initRuntime(Hashtable, boolean): APPNAME and OBJ_REFERENCE come from the
	 * plain application path, SERVLET_CONFIG from the servlet path.
	 */
	static final String OBJ_REFERENCE = "OBJ_REFERENCE";
	static final String SERVLET_CONFIG = "SERVLET_CONFIG";
	
	/**
	 * Returns the same poolspecs directory as getPoolspecsDir, so connection files live there.
	 */
	public static String getHCOFilesDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return poolspecsDir;
	}
	
    /* 
     * Returns the HACL common directory
     */
    public static String getCommonDir() throws RteNotInitialized
    {
        // Same guard as every directory getter: the value is only meaningful after init has run
        // computeDirectories.
        if(!rteInitialized)
        {
            throw new RteNotInitialized();
        }
        return commonDir;
    }
    
    /*
     * Returns the HACL "Server" directory.
     */
    public static String getServerDir() throws RteNotInitialized
    {
        if(!rteInitialized)
        {
            throw new RteNotInitialized();
        }
        return serverDir;        
    }
    
    /*
     * Returns the HACL "production" directory.
     */
    public static String getProductionDir() throws RteNotInitialized
    {
        if(!rteInitialized)
        {
            throw new RteNotInitialized();
        }
        return productionDir;                
    }

    /*
	 * Returns the HATD Administration Directory.
	 */

    public static String getAdminDir() throws RteNotInitialized {
        if(!rteInitialized) {
            throw new RteNotInitialized();
        }
        // Built on each call from documentsDir rather than stored, so it follows a documents_dir
        // override; unlike the computed directories it is not canonicalized.
        return Util.makeFilename(documentsDir, "HPAdmin");
    }

    public static String getPoolspecsDir() throws RteNotInitialized
    {
    	if (!rteInitialized)
    	{
    		throw new RteNotInitialized();
    	}
    	return poolspecsDir;
    }

	public static String getAppmanifestsDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return appmanifestsDir;
	}
	
	public static String getBeansDir() throws RteNotInitialized
	{
	  if (Ras.anyTracing) {
	    Ras.traceEntry(className, "getBeansDir");        
	  }
    String webAppBeansDir = null;
    if (!rteInitialized) {
      throw new RteNotInitialized();
    }

    // first, find out it is from web app or regular java app
    URL urlFile = (Thread.currentThread()).getContextClassLoader().getResource("/WEB-INF/classes");
    if (urlFile!=null) {// ear/war app.
      // windows path starts with invalid "/"
			String temp = urlFile.getFile();
			// URL paths on Windows look like /C:/app/WEB-INF/classes, so a colon at index 2 drops
			// the leading slash, giving C:/app/WEB-INF/classes. A path such as
			// /opt/app/WEB-INF/classes is kept unchanged.
			if (temp.charAt(2)==':') {
				webAppBeansDir = temp.substring(1);
			} else {
				webAppBeansDir = temp;
			}
    }

    if (Ras.anyTracing) {
      Ras.traceExit(className, "getBeansDir");
    }
    if (webAppBeansDir!=null) {
      return webAppBeansDir;
    }
	  // When no web classes folder is found, the beansDir computed by init is returned.
	  return beansDir;
	}
	
	public static String getDocumentsDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return documentsDir;
	}

	public static String getStagingDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return stagingDir;
	}

	public static String getSharedDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return sharedDir;
	}

	public static String getApplicationDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return applicationDir;
	}

	public static String getLogDir() throws RteNotInitialized
	{
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		return logDir;
	}

	/**
	 * Deletes the .keydigest file in the Server directory. A file that cannot be deleted is only
	 * logged, and a missing file is left alone.
	 */
	public static void removeKeyDigestDigest() 
		throws RteNotInitialized
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "removeKeyDigestDigest");
		}
		// getServerDir throws RteNotInitialized before init, so all three key digest methods need
		// an initialized runtime.
		File file = new File(getServerDir(), ".keydigest");
		if (file.exists()) 
			if (!file.delete()) {
				//message: failed to delete file {0}
				Ras.logMessage(
						4L,
						className,
						"removeKeyDigestDigest",
						1,
						RuntimeUtil.getMsgs(),
						"FAILED_TO_DELETE_FILE", file.getAbsolutePath());
			}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "removeKeyDigestDigest");
		}
	}
	
	public static byte[] getKeyDigestDigest() 
		throws RteNotInitialized
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "getKeyDigestDigest");
		}
		
		byte[] returnValue = null;
		// A missing .keydigest file yields null without any log entry.
		File file = new File(getServerDir(), ".keydigest");
		if (file.exists())
		{
			try
			{
				java.io.FileInputStream fis = new java.io.FileInputStream(file);
				long len = file.length();
				// The buffer is sized from the file length and filled by one read. If that read
				// returns fewer bytes, the IOException below turns the result into null, so
				// callers get either the full content or null.
				returnValue = new byte[(int) len];
				long bytesRead = fis.read(returnValue);
				if (bytesRead < len)
				{
					throw new java.io.IOException(RteMsgs.genMsg("FILE_READ_ERROR", file.getAbsolutePath()));
				}
				fis.close();
			}
			catch (IOException e)
			{
				Ras.logMessage(
						4L,
						className,
						"getKeyDigestDigest",
						2,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_EXCEPTION", e);
				returnValue = null;
			}
		}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "getKeyDigestDigest", (Object) returnValue);
		}
		return returnValue;
	}
	
	public static void saveKeyDigestDigest(byte[] key) throws RteNotInitialized
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "saveKeyDigestDigest");
		}
		// Overwrites any existing .keydigest with exactly the given bytes. Write failures are
		// logged and not thrown, so callers cannot tell whether the save worked.
		File file = new File(getServerDir(), ".keydigest");
		try 
		{
			FileOutputStream fos = new java.io.FileOutputStream(file);
			fos.write(key);
			fos.close();
		}
		catch (IOException e)
		{
			Ras.logMessage(
					4L,
					className,
					"saveKeyDigestDigest",
					3,
					RuntimeUtil.getMsgs(),
					"UNEXPECTED_EXCEPTION", e);
		}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "saveKeyDigestDigest");
		}
	}

	/**
	 * Get a copy of the digested user list password.  If a stashed user list
	 * password is present in the RuntimeConfig object, it is Base64-decoded
	 * and saved as the digested user list password first.
	 * @return	A copy of the digested user list password or null.
	 */
	public static byte[] getDigestedUserListPassword()
	{
		// A stashed value in RuntimeConfig, stored as Base64 text by the two argument setter,
		// takes priority and replaces the in-memory digest on each call. An empty or absent entry
		// leaves the current digest, which is null until something sets it.
		String userListPW = RuntimeConfig.getString("userListPW", "", true);
		if ( userListPW != null && userListPW.length() > 0 )
		    setDigestedUserListPassword(Base64.decode(userListPW));
		// Returns the static array itself, not a new copy.
		return digestedUserListPassword;
	}
	
	/**
	 * Saves a copy of the digested user list password.  Callers of this method
	 * may choose to make a copy of the digested user list password or
	 * may just pass it to this method to be copied.
	 * @param	digestedPassword The digested user list password to copy
	 */
	public static void setDigestedUserListPassword(byte[] digestedPassword)
	{
		// The argument is copied, so later changes to the caller's array do not alter the stored
		// digest; a null argument fails with NullPointerException when its length is read.
		digestedUserListPassword = new byte[digestedPassword.length];
		System.arraycopy(digestedPassword, 0, digestedUserListPassword, 0, digestedPassword.length);
	}

	
	/**
	 * Saves a copy of the digested user list password.  Callers of this method
	 * may choose to make a copy of the digested user list password or
	 * may just pass it to this method to be copied. 
	 * It also updates the stashUserListPW value in the configuration file,
	 * determined by the value of the second boolean parameter. If this parameter
	 * is true, it stores the digested password.
	 * @param	digestedPassword The digested user list password to copy
	 */
	public static void setDigestedUserListPassword(byte[] digestedPassword, boolean stash)
	{
		digestedUserListPassword = new byte[digestedPassword.length];
		System.arraycopy(digestedPassword, 0, digestedUserListPassword, 0, digestedPassword.length);
		// With stash true, the digest is kept in RuntimeConfig as Base64 text under userListPW and
		// stashUserListPW becomes 1. Otherwise the stashed entry is removed and the flag set to 0,
		// so getDigestedUserListPassword falls back to the in-memory copy.
		if ( stash ) {
			RuntimeConfig.setString("userListPW", Base64.valueOf(digestedPassword));
		    RuntimeConfig.setInt("stashUserListPW", 1);
		}
		else {
		    RuntimeConfig.remove("userListPW");
		    RuntimeConfig.setInt("stashUserListPW", 0);
		}
	}


	/**Returns the number of licenses, read from the runtime configuration
	 * or, when IWA is detected, from the license program.
	 * @return the number of licenses.  Returns -1 if there is a problem
	 * reading it. 
	 */
	public static int getNumLicenses() {
		int number = -1;
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "getNumLicenses");
		}
		
		// Only the exact string "false", which is also the default when the key is missing, reads
		// num_licenses, itself defaulting to -1. Any other value, such as "true" or "FALSE", takes
		// the reflective path.
		String iwa = RuntimeConfig.getString("iwa", "false", true);
		if(iwa.equals("false")){
		    number = RuntimeConfig.getInt("num_licenses", -1);
		}
        else{
		    try
		    {
		        Ras.trace(className, "getNumLicenses", "IWA detected");
                // Loading the license class by name means it only has to be present at run time.
                // Its public no-argument getIwaLicenceLimit is called on a fresh instance and the
                // Integer result is unboxed.
                Class licPgmClass = Class.
		            forName("com.ibm.SWGAcc.LicPgm");
		        Method getIwaLicenceLimitMethod = licPgmClass.
		            getMethod("getIwaLicenceLimit", null);
		        Object licPgmObj = licPgmClass.newInstance();
		        number = ((Integer)getIwaLicenceLimitMethod.
		            invoke(licPgmObj, null)).intValue();
		    } 
		    catch (Exception ee)
		    {
				// Any failure, whether the class is missing, the method is absent, instantiation
				// fails or the call throws, is printed, traced with the inner cause for
				// InvocationTargetException, and reported as -1.
				ee.printStackTrace();
		        if (Ras.anyTracing)
		        {
		            String error;
		            if(ee instanceof InvocationTargetException)
		                error = ((InvocationTargetException)ee).getTargetException()
		                    .toString();
		            else
		                error = ee.toString();
		            Ras.trace(className, "getNumLicenses", error);
		        }
			    number = -1;
		    }		
		}
		
		
		if (Ras.anyTracing) {
			Ras.traceExit(className, "getNumLicenses", new Integer(number));
		}
		return number;
	}

	/**
	 * Stores the number of licenses in the runtime configuration.
	 * @param number
	 */
	public static void setNumLicenses(int number) {
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "setNumLicenses", new Integer(number));
		}

		// Stored under num_licenses, the key getNumLicenses reads when iwa is "false".
		RuntimeConfig.setInt("num_licenses", number);

		if (Ras.anyTracing) {
			Ras.traceExit(className, "setNumLicenses");
		}
	}

	public static int getLicenseHardLimit() {
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "getLicenseHardLimit");
		}
		// The stored value is the Base64 text written by setLicenseHardLimit, and LicenseReader
		// turns that text into the count; an absent key passes an empty string.
		String numberString = RuntimeConfig.getString("licenseHardLimit", "");
		int number = LicenseReader.getInstance().getLicenses(
			numberString);
		if (Ras.anyTracing) {
			Ras.traceExit(
				className,
				"getLicenseHardLimit",
				new Integer(number));
		}
		return number;
	}
	
	public static void setLicenseHardLimit(int number) {
		if (Ras.anyTracing) {
			Ras.traceEntry(
				className,
				"setLicenseHardLimit",
				new Integer(number));
		}
		// The limit is written as the Base64 encoding of its decimal text, so 25 is stored as the
		// encoding of the two characters "2" and "5" rather than as a plain number.
		RuntimeConfig.setString("licenseHardLimit", new String(Base64.encode(Integer.toString(number).getBytes())));
		if (Ras.anyTracing) {
			Ras.traceExit(className, "setLicenseHardLimit");
		}
	}

	/**
	 * Indicates whether the RTE has been initialized.
	 * @return true if init has been called; false otherwise.
	 */
	public static boolean isRteInitialized()
	{
		return rteInitialized;
	}
	
	/**
	 * Indicates whether the RTE is running or not.
	 * @return true if running; false if not running
	 */
	public static boolean isRteRunning()
	{
		// Reads the state held by RuntimeUtil, which the start methods and shutdown change; this
		// class keeps no running flag of its own.
		return RuntimeUtil.RteIsRunning();
	}

	private static String makeDirectoryCanonical(String input)
	{
		File f = new File(input);
		String returnVal;
		try 
		{
			// The canonical form resolves "." and ".." segments and relative names against the
			// working directory. If that fails with an IOException the absolute path is used
			// instead, so a path is always returned.
			returnVal =  f.getCanonicalPath();
		}
		catch(IOException ioException)
		{
			returnVal = f.getAbsolutePath();
		}
		return returnVal;
	}
	
	private static String helpComputeDirectory(Hashtable initParms, String initParmName, String defaultDirectory)
	{
		// A parameter missing from initParms falls back to the default, which is either a relative
		// name or a path built from an earlier result.
		String initValue = Util.fixFileSeparators((String) initParms.get(initParmName));
		if (null == initValue)
		{
			initValue = defaultDirectory;
		}
		
		return makeDirectoryCanonical(initValue);
	}
	
	private static void computeDirectories(Hashtable initParms)
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "computeDirectories");
		}
		// Defaults are relative or derived, so the order matters: serverDir must be set before
		// production and staging, which in turn feed poolspecs, beans, shared and the rest. With
		// no parameters and working directory /opt/rt, serverDir becomes /opt/rt/Server,
		// productionDir /opt/rt/Server/production and poolspecsDir
		// /opt/rt/Server/production/poolspecs. Overriding server_dir alone moves every derived
		// directory with it.
		String sep = File.separator;
				
		// The common directory
		commonDir = helpComputeDirectory(initParms, "common_dir", "common");
		
		// The log directory
		logDir = helpComputeDirectory(initParms, "log_dir", "log");
				
		// The "Server" directory
		serverDir = helpComputeDirectory(initParms, "server_dir", "Server");
		
		// The "production" directory
		productionDir = helpComputeDirectory(initParms, "production_dir", serverDir + sep + "production");
		
		// The "poolspecs" directory
		poolspecsDir = helpComputeDirectory(initParms, "poolspecs_dir", productionDir + sep + "poolspecs");
		
		// The "appmanifests" directory
		appmanifestsDir = helpComputeDirectory(initParms, "appmanifests_dir", productionDir + sep + "appmanifests");
		
		// The "beans" directory
		beansDir = helpComputeDirectory(initParms, "beans_dir", productionDir + sep + "beans");
		
		// The "documents" directory
		documentsDir = helpComputeDirectory(initParms, "documents_dir", productionDir + sep + "documents");
		
		// The "staging" directory
		stagingDir = helpComputeDirectory(initParms, "staging_dir", serverDir + sep + "staging");
		
		// The "shared" directory
		sharedDir = helpComputeDirectory(initParms, "shared_dir", stagingDir + sep + "shared");
		
		// The "application" directory
		applicationDir = helpComputeDirectory(initParms, "applications_dir", stagingDir + sep + "applications");

		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "computeDirectories");
		}
	}
	

	
	public static boolean passwordNeeded()
		throws RteNotInitialized, RteException
	{
		if (Ras.anyTracing) 
		{
			Ras.traceEntry(className, "passwordNeeded");
		}
		
		// Always returns false; the value is only traced.
		boolean passwordNeeded = false;
		if (Ras.anyTracing) 
		{
			Ras.traceExit(className, "passwordNeeded", passwordNeeded ? Boolean.TRUE : Boolean.FALSE);
		}
		return passwordNeeded;		
	}
		
	public static boolean isKeyringPasswordNeeded()  
			throws RteNotInitialized, RteException
	{
		if (Ras.anyTracing) 
		{
			Ras.traceEntry(className, "isKeyringPasswordNeeded");
		}
		// Like passwordNeeded, the answer is fixed at false.
		boolean passwordNeeded = false;
		if (Ras.anyTracing) 
		{
			Ras.traceExit(className, "isKeyringPasswordNeeded", passwordNeeded ? Boolean.TRUE : Boolean.FALSE);
		}
		return passwordNeeded;		
	}

	
	public synchronized static void startServer(byte[] digestedPassword, HttpServletRequest httpReq)
			throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password 
{
		// Passes a null keyring password, which is only used in the masked trace.
		startServer(digestedPassword, null, httpReq);
	}

	public synchronized static void startServer(byte[] digestedPassword, String keyringPw, HttpServletRequest httpReq)
			throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		if (Ras.anyTracing)
		{
			// The keyring password is traced only as asterisks, never in clear text.
			Ras.traceEntry(className, "startServer", digestedPassword, keyringPw == null ? null : "********", httpReq);
		}
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		if (RuntimeUtil.RteIsRunning()) {
			throw new RteIsRunning();
		}
		String msgKey = null;

		msgKey = "SYSTEM_START";
		// With a request, the start message is built unkeyed and carries the requesting user's
		// details; without one, the keyed message is logged.
		if( httpReq != null )
		    Ras.logUnkeyedMessage(1L, className, "startServer", RteMsgs.genMsg(msgKey)+" ("+
                    Util. getHttpServletRequestUserInfo(httpReq)+")");
		else
		    Ras.logMessage(1L, className, "startServer", 4, RuntimeUtil.getMsgs(), msgKey);
		// A null digest keeps whatever password was stored before, so a restart without a password
		// reuses it.
		if (digestedPassword != null) {
			setDigestedUserListPassword(digestedPassword);
		}

		try {
			// Every start path in this class sets state 1 through RuntimeUtil. A failure is only
			// logged, so the caller returns normally even if the state did not change.
			RuntimeUtil.setRteState(1);
		} catch (HatsException e) {
			Ras.logMessage(
				4L,
				className,
				"startServer",
				5,
				RuntimeUtil.getMsgs(),
				"UNEXPECTED_EXCEPTION");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(className, "startServer");
		}
	}


	public synchronized static void start(byte[] digestedPassword)
			throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		start(digestedPassword, null);
	}
	public synchronized static void start(byte[] digestedPassword, String keyringPw)
			throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "start", digestedPassword, keyringPw == null ? null : "********" );
		}
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		if (RuntimeUtil.RteIsRunning())
		{
			throw new RteIsRunning();
		}
		// Unlike startServer and startRuntime, this path leaves the stored user list password
		// untouched; digestedPassword only appears in the trace.
		String msgKey = "SYSTEM_START";
		Ras.logMessage(1L, className, "start", 6, RuntimeUtil.getMsgs(), msgKey);
		try
		{
			RuntimeUtil.setRteState(1);
		}
		catch (HatsException e)
		{
			Ras.logMessage(4L, className, "start", 7, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION");
		}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "start");
		}
	}

	public synchronized static void start()
			throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "start");
		}
		// Starts with both passwords null, leaving any stored digest in place.
		start(null, null);
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "start");
		}
	}



	public synchronized static void shutdown(int shutdownType)
			throws RteNotInitialized, RteNotRunning, RteException  
	{
		// Without a request, the shutdown message carries no user details.
		shutdown(shutdownType, null);
	}

	public synchronized static void shutdown(int shutdownType, HttpServletRequest httpReq)
			throws RteNotInitialized, RteNotRunning, RteException 
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "shutdown", new Integer(shutdownType), httpReq);
		}
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		// shutdown needs a running runtime; restart and restartServer check RteIsRunning first and
		// also ignore RteNotRunning.
		if (!RuntimeUtil.RteIsRunning())
		{
			throw new RteNotRunning();
		}
		// shutdownType only picks the label: 0 is logged as HARD_SHUTDOWN and any other value as
		// SOFT_SHUTDOWN. The teardown below is the same for both.
		if (httpReq != null)
			Ras.logUnkeyedMessage(1L, className, "shutdown", 
	             RteMsgs.genMsg("SYSTEM_SHUTDOWN")+"("+ 
                        ((shutdownType == 0) ? "HARD_SHUTDOWN": "SOFT_SHUTDOWN")+ 
                        " " +Util.getHttpServletRequestUserInfo(httpReq)+")");
		else  	            			
			Ras.logUnkeyedMessage(1L, className, "shutdown", RteMsgs.genMsg("SYSTEM_SHUTDOWN")+"("+
                           ((shutdownType == 0) ? "HARD_SHUTDOWN": "SOFT_SHUTDOWN")+ ")");

		try
		{
			// State moves to 3 before any teardown and to 2 only after all destroy calls. A
			// failure to set either state is logged and the teardown continues.
			RuntimeUtil.setRteState(3);
		}
		catch (HatsException e)
		{
			Ras.logMessage(4L, className, "shutdown", 8, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e.toString());
		}

		// Save Product Configuration values
		try
		{
			// RuntimeConfig values set through this class, such as license counts and the stashed
			// password, are saved here; a write failure is logged and shutdown goes on.
			RuntimeConfig.save();
		}
		catch (IOException e)
		{
			Ras.logMessage(4L, className, "shutdown", 9, RuntimeUtil.getMsgs(), "FILE_WRITE_ERROR", e.toString());
		}

		// The pool manager is fetched before ConnMgr.shutdown and shut down after it. It may be
		// null, in which case only ConnMgr is stopped.
		PoolMgr poolMgr = ConnMgr.getPoolManager();
		ConnMgr.shutdown();
		if (poolMgr != null) 
		{
			poolMgr.shutdown();
		}
		UserPool.shutdown();
		// WebsphereUtil.isWASEnv picks the admin server: AdminServerWAS when it returns true,
		// AdminServerWLS otherwise.
		if (WebsphereUtil.isWASEnv())
			AdminServerWAS.shutdown();
		else
			AdminServerWLS.shutdown();
		// The static registries for users, pool specs, connection specs, logon specs and HodConn
		// are destroyed last, after the managers and admin server above have been shut down.
		UserPool.destroy();
		PoolSpec.destroy();
		ConnSpec.destroy();
		LogonSpec.destroy();
		HodConn.destroy();

		try
		{
			RuntimeUtil.setRteState(2);
		}
		catch (HatsException e)
		{
			Ras.logMessage(4L, className, "shutdown", 10, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e.toString());
		}

		// A garbage collection is requested once the destroyed objects are released.
		java.lang.Runtime.getRuntime().gc();
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "shutdown");
		}
	}

	public static void restart(byte[] digestedPassword)
			throws RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		restart(digestedPassword, null);
	}
	public static void restart(byte[] digestedPassword, String keyringPw)
			throws RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "restart", digestedPassword, keyringPw == null ? null : "********");
		}
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		// A running runtime is stopped with type 1, logged as SOFT_SHUTDOWN, and its RteNotRunning
		// and RteException are swallowed so the start below is always attempted. restart itself is
		// not synchronized, so shutdown and start each take the class lock separately.
		if (RuntimeUtil.RteIsRunning())
		{
			try 
			{
				shutdown(1);
			}
			catch (RteNotRunning r)
			{
				// Ignore this one
			}
			catch (RteException e)
			{
				// Ignore this one
			}
		}
		try 
		{
			// Only RteIsRunning is caught here; RteNotInitialized, RteNeedPassword and
			// RteException from start still reach the caller.
			start(digestedPassword, keyringPw);
		}
		catch (RteIsRunning r) 
		{
			// This one will never be thrown
			
		}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "restart");
		}
	}

	public static void restartServer(byte[] digestedPassword, HttpServletRequest httpReq)
			throws RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		restartServer(digestedPassword, null, httpReq);
	}

	public static void restartServer(byte[] digestedPassword, String keyringPw, HttpServletRequest httpReq)
			throws RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "restartServer", digestedPassword, keyringPw == null ? null : "********");
		}
		if (!rteInitialized)
		{
			throw new RteNotInitialized();
		}
		if (RuntimeUtil.RteIsRunning())
		{
			try 
			{
				// Works like restart but goes through shutdown and startServer with the request,
				// so both log lines name the requesting user and a non-null digest is stored.
				shutdown(1, httpReq);
			}
			catch (RteNotRunning r)
			{
				// Ignore this one
			}
			catch (RteException e)
			{
				// Ignore this one
			}
		}
		try 
		{
			startServer(digestedPassword, keyringPw, httpReq);
		}
		catch (RteIsRunning r) 
		{
			// This one will never be thrown
			
		}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "restartServer");
		}
	}

	public static void restart()
			throws RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password 
	{
		if (Ras.anyTracing)
		{
			Ras.traceEntry(className, "restart");
		}
		// Restarts through start with both passwords null.
		restart(null, null);
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "restart");
		}
	}
	
	/**
	 * Every member is static, so instances are never needed.
	 */
	private Runtime()
	{
		// This constructor intentionally left blank
	}

	public synchronized static void init()
			throws RteException 
	{
		// Equivalent to init with no parameters: install_dir comes from the system property and
		// every directory takes its default.
		init(null);
	}

	/**
	 * Initializes the RTE.
	 * @param initParameters parameter values from the context parameters of the Servlet,
	 * which point to directory locations and so forth and influence how the RTE is
	 * initialized.
	 * @throws RteException
	 */
	public synchronized static void init(Hashtable initParameters)
			throws RteException 
	{
		// Only the first call does any work. Later calls, including ones with different
		// parameters, keep the directories already computed and only trace their exit.
		if (!rteInitialized)
		{
			// Ras.preInitializeRas and the message bundle come first. Ras.initializeRas runs only
			// after directories are computed and the flag is set, and the entry trace is written
			// after it.
			Ras.preInitializeRas();
			RteMsgs.getRteMsgs();
			if (initParameters == null)
			{
				// A caller's table is used directly, so install_dir may be added to it.
				initParameters = new Hashtable();
			}
			// If the install_dir isn't among the parms, retrieve its value from the system property
			if (initParameters.get("install_dir") == null)
			{
				// A missing install_dir is taken from the hostpublisher.install.dir system
				// property; when that is unset the parameter stays absent.
				String hpinstallDirName = (String) System.getProperties().get("hostpublisher.install.dir");
				if (hpinstallDirName != null)
				{
					initParameters.put("install_dir", hpinstallDirName);
				}
			}
			computeDirectories(initParameters);
			rteInitialized = true;
			// instanceName becomes null when no hats_instance_name was given.
			instanceName = (String)initParameters.get("hats_instance_name");
			Ras.initializeRas();
			if (Ras.anyTracing)
			{
				Ras.traceEntry(className, "init", initParameters);
			}
		}
		if (Ras.anyTracing)
		{
			Ras.traceExit(className, "init");
		}
	}

	private static void updateHashtabFromFile() {

		//update hashtable from file
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "updateHashtabFromFile");
		}
		// A missing hosts.list, or an uninitialized runtime where getServerDir throws, is silently
		// ignored and leaves the table unchanged.
		try
		{
			String hostListFileName = getServerDir() + File.separator + "hosts.list";
			br = new BufferedReader(new InputStreamReader(new FileInputStream(hostListFileName)));
			String rawLine;
			String line;
			while ((rawLine = br.readLine()) != null) 
			{
				line = rawLine.trim();
				StringTokenizer st = new StringTokenizer(line, " \t\n\r=");
				if (st.hasMoreTokens()) 
				{
					line = st.nextToken();
					line = line.trim();
				}
				// Keys are only ever added, so the table keeps every host seen since the class was
				// loaded, even ones later removed from the file.
				nameTable.put(line, obj);
			}
		}
		catch (Exception ex) 
		{
		}
		try 
		{
			br.close();
		}
		catch (Exception ex) 
		{
		}
	}

	/**
	 * Gets a Vector of Host Names.
	 * This method merges the host names from the hosts.list file with
	 * the local host entries, saves them back and returns them as a Vector.
	 * @return A Vector of valid host names (String type) that can be connected to.
	 */
	public static synchronized Vector getHosts() {

		Vector hosts = new Vector();
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "getHosts");
		}

		//update hashtable from file
		updateHashtabFromFile();

		// The two local names are always present in the result and therefore always written back
		// to the file.
		nameTable.put("localhost", obj);
		nameTable.put("127.0.0.1", obj);
		// persistCache re-reads the file and rewrites it with the merged table.
		persistCache();
		// Hashtable key order is unspecified, so callers get hosts in no particular order.
		Enumeration enumeration = nameTable.keys();
		while (enumeration.hasMoreElements()) {
			hosts.addElement((String) enumeration.nextElement());
		}
		return hosts;
	}

	public static synchronized void addHost(String hostName) {
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "addHost", hostName);
		}
		// Only a new name triggers the file rewrite; a null name fails inside Hashtable with
		// NullPointerException.
		if (nameTable.get(hostName) == null) {
			nameTable.put(hostName, obj);
			persistCache();
		}
		return;
	}

	private static void persistCache() {
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "persistCache", nameTable);
		}
		//update hashtable from file
		updateHashtabFromFile();
		try
		{
			// Re-reading the file first keeps names that other writers added since the last read.
			// FileWriter then truncates hosts.list and writes one host per line from the merged
			// table.
			String hostListFileName = getServerDir() + File.separator + "hosts.list";
			bw = new BufferedWriter(new FileWriter(hostListFileName));
			Enumeration enumeration = nameTable.keys();
			while (enumeration.hasMoreElements()) {
				String myHost = (String) enumeration.nextElement();
				bw.write(myHost);
				bw.newLine();
			} //end of while
		}
		catch (Exception ex) {
			// Failures are logged with the stack trace, and the flush and close below still run.
			Ras.logMessage(4L, className, "persisteCache", 15, RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
		}
		try {
			bw.flush();
			bw.close();
		} catch (Exception ex) {
		}
	}


	/**
	 * Initializes this Runtime and all associated objects
	 */
	public static void initRuntime(String appName, Object obj) {
		// Plain application path: there is no servlet config, and obj is handed to AppManager
		// together with the name.
		Hashtable ht = new Hashtable();
		ht.put(APPNAME, appName);
		ht.put(OBJ_REFERENCE, obj);
		initRuntime(ht, false);
	}

	/**
	 * Initializes this Runtime and all associated objects in a Servlet container environment
	 */
	public static void initRuntime(ServletConfig config) {
		Hashtable ht = new Hashtable();
		// Servlet path: the application name is taken later from the servlet context, not given
		// here.
		ht.put(SERVLET_CONFIG, config);
		initRuntime(ht, true);
	}

	/**
	 * Initializes this Runtime from the runtime-neutral configuration: a web configuration
	 * initializes it for its servlet, any other one for the application it names.
	 */
	public static void initRuntime(IConfig config) {
		// A WebConfig goes through the servlet path. Any other configuration uses its context's
		// name as the application name and the context itself as the object reference.
		if (config instanceof WebConfig) {
			initRuntime(((WebConfig) config).getServletConfig());
		} else {
			initRuntime(config.getContext().getContextName(), config.getContext());
		}
	}

	/**
	 * Shared body for all initRuntime forms. It resolves the application, initializes and starts
	 * the runtime if this has not happened yet, then creates pools and Wel objects for the
	 * application's connections.
	 */
	public static void initRuntime(Hashtable ht, boolean servletBasedInit) {

		Application app = null;

		String appName = (String) ht.get(APPNAME);
		ServletConfig config = (ServletConfig) ht.get(SERVLET_CONFIG);
		Object objRef = ht.get(OBJ_REFERENCE);
		// context is null on the plain application path, where no config is present.
		ServletContext context = (config != null) ? config.getServletContext() : null;

		boolean isAdminProject = false;

		// With servletBasedInit the config must be present, since its context supplies the
		// application name and replaces any APPNAME in the table.
		if (servletBasedInit) {

			//Use the web application name as the default application name
			appName = context.getServletContextName();

			if( config != null )
			{
				//-- check whether the app is portal or web-app
				if (config.getServletContext().getAttribute("inPortal") != null ) {
					// In a portal, marked by an inPortal context attribute, the instance is named
					// after the context; otherwise it is named after the EAR directory found by
					// getHatsEarName. Either name is then registered with the admin server.
					instanceName = config.getServletContext().getServletContextName();
				}
				else {
					instanceName = getHatsEarName(config.getServletContext());
				}
			}
			else {
				instanceName = getHatsEarName(null);
			}
			// Register the Hats Instance with the admin server that the console's admin clients use
			AdminClient.getAdminServer().register(instanceName);

			if (Ras.anyTracing) 
			{
				Ras.traceEntry(className, "initRuntime", config.getServletName(), appName);				
			}


			//diff between TUW/regular  in the loaded stage.
			if(config.getInitParameter("isAdminProject") != null){
				// Only the exact text "true" marks an admin project. Admin projects skip the
				// application lookup here and the pool startup below.
				if (config.getInitParameter("isAdminProject").equals("true")) { 
					isAdminProject = true;
				} else {
					isAdminProject = false;
				}
			} else {
				isAdminProject = false;
			}

			if (isAdminProject == false) {
				app = AppManager.getInstance().getApplication(appName, context);	
			}


		} else {

			if (Ras.anyTracing) 
			{
				Ras.traceEntry(className, "initRuntime", appName);				
			}

			// Non-servlet applications are looked up by the given name and object reference.
			app = AppManager.getInstance().getApplication(appName, objRef);		
		}

		// Get the runtime initialized, if it hasn't been already
		if (!isRteInitialized()) {
			// The first caller initializes and starts the runtime; later calls go straight to pool
			// creation for their own application.
			Hashtable initParameters = new Hashtable();
			if (null != config) {
				Enumeration initParameterNames = config.getInitParameterNames();
				while (initParameterNames.hasMoreElements()) {
					String parameter_name = (String) initParameterNames.nextElement();
					initParameters.put(parameter_name, config.getInitParameter(parameter_name));
				}
			}
			// hats_instance_name is always computed from the EAR path, even in a portal, and init
			// copies it into instanceName, replacing the context name set above on that first
			// call.
			if( config != null )
			{
				// We need to put the instance name in initParams so that ResourceLoader can get it
				initParameters.put("hats_instance_name", getHatsEarName(config.getServletContext()));
			}
			else
			{
				initParameters.put("hats_instance_name", getHatsEarName(null));
			}
			if (Ras.anyTracing) {
				Ras.trace(
					524288L,
					className,
					"initRuntime",
					"InitParms="
						+ initParameters);
			}
			try {
				Runtime.init(initParameters);
			} catch (RteException e) {
				Ras.logMessage(
					4L,
					className,
					"initRuntime",
					32,
					RuntimeUtil.getMsgs(),
					"UNEXPECTED_ERROR",
					"4",
					Util.getStackTrace(e));
				// If init fails the method returns here, so neither the start nor pool creation
				// happens for this application.
				return;
			}			

			// Now start the Runtime, unless it's already started
			if (!RuntimeUtil.RteIsRunning()) {
				try {	
					// Null passwords keep any stored digest; the servlet context is only used for
					// tracing inside startRuntime.
					Runtime.startRuntime(null, null, context);

				} catch (RteIsRunning e) {

					// This one will never be thrown

					Ras.logMessage(
						4L,
						className,
						"initRuntime",
						33,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_ERROR",
						"3",
						Util.getStackTrace(e));
				} catch (RteNotInitialized e) {

					// This one will never be thrown
					Ras.logMessage(
						4L,
						className,
						"initRuntime",
						34,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_ERROR",
						"2",
						Util.getStackTrace(e));
				} catch (RteNeedPassword e) {
					// Each failure is logged and the method continues with pool creation, even if
					// the runtime did not start.
					Ras.logMessage(
						4L,
						className,
						"initRuntime",
						35,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_EXCEPTION",
						e.toString());

				} catch (RteNeedPkcs12Password e) {
					Ras.logMessage(
						4L,
						className,
						"initRuntime",
						36,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_EXCEPTION",
						e.toString());
				} catch (RteException e) {
					Ras.logMessage(
						4L,
						className,
						"initRuntime",
						37,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_EXCEPTION",
						Util.getStackTrace(e));
				} catch (Throwable t) {
					Ras.logMessage(
						4L,
						className,
						"initRuntime",
						38,
						RuntimeUtil.getMsgs(),
						"UNEXPECTED_EXCEPTION",
						Util.getStackTrace(t));
				}
			}
		}

		if (!isAdminProject) {
			// Now startup all the pools that need to be startup
			try{
				// The result of ConnMgr.getManager is only traced, and any Throwable from it is
				// swallowed.
				ConnMgr mgr = ConnMgr.getManager();
				if (Ras.anyTracing) {
					Ras.trace(className, "initRuntime", "ConnMgr is " + mgr);
				}
			}
			catch(Throwable t){
			}
			PoolSpec poolSpec = null;
			String connectionName = null;
			// Each connection name in the application is looked up, and a null pool spec is
			// skipped.
			Enumeration ckeys = app.enumConnectionsNames();
			while (ckeys.hasMoreElements()) {
				connectionName = (String) ckeys.nextElement();
				poolSpec = app.getConnection(connectionName);
				if (poolSpec != null) {
					if (poolSpec.isPoolingEnabled()) {
						// A pool is created here only when pooling is on and the minimum
						// connection count is not 0. A failing create is logged and the loop moves
						// on to the next connection.
						if (poolSpec.getMinConnections() != 0) {
							try {
								Pool.create(poolSpec);
							} catch (Exception e) {
								Ras.logMessage(
									4L,
									className,
									"initRuntime",
									40,
									RuntimeUtil.getMsgs(),
									"UNEXPECTED_EXCEPTION",
									Util.getStackTrace(e));
							}
						}
					}

					// For Web Enablement, we also have to initialize Web specific object
					if ((poolSpec != null)
							&& (poolSpec.getType() == "hodpoolspec")) {
						// Connections that pass the hodpoolspec type check and whose HodConnSpec
						// reports Wel enabled also get WelRuntime set up for this application and
						// servlet context, whether or not a pool was created.
						HodConnSpec cs = (HodConnSpec) poolSpec.getConnSpec();
						if (cs.isWelEnabled()) {
							WelRuntime.initForConnection(appName, (HodPoolSpec)poolSpec, context);
						}
					}
				}
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(className, "initRuntime");
		}

	}

	/**
	 * Same checks as startServer without the start message. A non-null digest replaces the stored
	 * one before the state is set, and the servlet context only feeds the trace.
	 */
	public static synchronized void startRuntime(
		byte[] digestedPassword,
		String keyringPw,
		ServletContext servletContext)
		throws
			RteNotInitialized,
			RteIsRunning,
			RteNeedPassword,
			RteException,
			RteNeedPkcs12Password {

		if (Ras.anyTracing) {
			Ras.traceEntry(className, "startRuntime", digestedPassword, keyringPw == null ? null : "********", servletContext == null ?  "null" : servletContext.getRealPath("/"));
		}
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		if (RuntimeUtil.RteIsRunning()) {
			throw new RteIsRunning();
		}
		if (digestedPassword != null) {
			setDigestedUserListPassword(digestedPassword);
		}

		try {
			RuntimeUtil.setRteState(1);
		} catch (HatsException e) {
			Ras.logMessage(
				4L,
				className,
				"startRuntime",
				39,
				RuntimeUtil.getMsgs(),
				"UNEXPECTED_EXCEPTION");
		}
		if (Ras.anyTracing) 
		{
			Ras.traceExit(className, "startRuntime");
		}
	}


	static void createObjects(
		byte[] digestedPassword,
		String keyringPassword,
		ServletContext servletContext)
		throws
			RteNotInitialized,
			RteIsRunning,
			RteNeedPassword,
			RteException,
			EncryptionException,
			RteNeedPkcs12Password {
				
		// servletContext is dereferenced at once, so callers must pass one; its real path is only
		// traced.
		String dirPath = servletContext.getRealPath("/")+File.separator;
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "createObjects", digestedPassword, keyringPassword == null ? null : "********", dirPath);
		}

		int hcoCount = 0;

		// Connection files are listed for the EAR named by getHatsEarName and loaded through the
		// same loader.
		ResourceLoader loader = new ResourceLoader(new RuntimeResourceProvider(servletContext));
		String application = getHatsEarName(servletContext);

		String[] hcoFiles = loader.listConnections(application);

		if (null != hcoFiles) {

			for (int i = 0; i < hcoFiles.length; i++) {

				String hco = hcoFiles[i];
				// The name given to the loader is the file name up to its last ".hco", so
				// "main.hco" becomes "main".
				String shortName = hco.substring(0, hco.lastIndexOf(".hco"));

				if (Ras.anyTracing) {
					Ras.trace(
						524288L,
						className,
						"createObjects",
						"Loading connection: " + shortName + "(" + hco + ")");
				}

				try {

					// The loaded spec is only traced. Failed loads are skipped silently and not
					// counted, so hcoCount, reported in the exit trace, counts successful loads
					// only.
					PoolSpec hcoPoolSpec = loader.getConnection(application, shortName);
					hcoCount++;

					if (Ras.anyTracing) {
						Ras.trace(
							524288L,
							className,
							"createObjects",
							"Loaded object=" + hcoPoolSpec);
					}
				} catch (Exception e) {
				}

			}
		}

		else {

			if (Ras.anyTracing) {
				Ras.trace(
					524288L,
					className,
					"createObjects",
					"No connection files to load");
			}

		}

		if (Ras.anyTracing) {
			Ras.traceExit(className, "createObjects", new Integer(hcoCount));
		}

    
	}

	/**
	 * Derives the HATS EAR name from a directory name of the runtime properties path
	 * or, when that is not set, of the real path of the given context.
	 */
	public static String getHatsEarName(ServletContext  context) 
	{
		  String earName = null;
	    String path = null;
	    String propPath = null;
	    String ctxPath = null;
	    
	    // The RUNTIME_PROPERTIES setting wins. Only when it is empty is the context real path
	    // used, with a separator appended.
	    path = propPath = RuntimeConfig.getString("RUNTIME_PROPERTIES", "", true);
	    if (propPath == null || propPath.compareTo("") == 0) {    	
	    	ctxPath = (context != null ? context.getRealPath("/") : null)+File.separator;
				if(ctxPath == null)
					ctxPath = "null";
				path  = ctxPath;    		    	
	    }
	       	  
	    String fileSeparator = System.getProperty("file.separator");
	    	      
	    int baseIdx = 0;
	    int idx = path.indexOf(fileSeparator);
	    Vector indices = new Vector();
	  
	    // Collects the absolute index of every separator: path is cut after each one and baseIdx
	    // adds back the removed length. For "/a/ear1/conf.properties" the indices are 0, 2 and 7.
	    while (idx != -1) 
		{
	       Integer index = new Integer(baseIdx + idx);
	       indices.addElement(index);
		   path = path.substring(path.indexOf(fileSeparator)+1);
		   baseIdx = baseIdx + idx + 1;
		   idx = path.indexOf(fileSeparator);	        
	    }
	    
	    int size;
	    if (propPath != null && propPath.length() > 0) {
	    	if (((size = indices.size()) >= 2)) 
	    	{
	    	  // With a properties path, the name is the directory holding the file, between the
	    	  // last two separators: indices 2 and 7 above give "ear1". Fewer than two separators
	    	  // give the string "null".
	    	  int beginIdx = ((Integer)indices.elementAt(size - 2)).intValue();
			  int endIdx = ((Integer)indices.elementAt(size - 1)).intValue();
			  earName = propPath.substring(beginIdx+1, endIdx);	    	 
	    	} 
	    	else 
	    	{   	
	          earName =  "null";
	    	}
	    } else {
	        if (((size = indices.size()) >= 3)) 
	    	{
	    	  // With a context path the appended separator counts, so the name is the parent of
	    	  // the context root. "/srv/ear1/web.war/" has separators at 0, 4, 9 and 17, and
	    	  // indices 4 and 9 give "ear1". Fewer than three separators give the string "null".
	    	  int beginIdx = ((Integer)indices.elementAt(size - 3)).intValue();
			  int endIdx = ((Integer)indices.elementAt(size - 2)).intValue();
			    
			  earName = ctxPath.substring(beginIdx+1, endIdx);
	    	 
	    	} 
	    	else 
	    	{   	
	          earName =  "null";
	    	}	    	
	    }   	

	   return earName;
	}

    

}
