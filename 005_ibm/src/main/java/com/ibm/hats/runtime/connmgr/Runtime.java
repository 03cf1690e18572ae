/*
 * Holds process-wide runtime state in static fields and runs its lifecycle. init resolves a tree
 * of working directories from parameters and sets the initialized flag. After that the directory
 * getters work, and start, startServer or startRuntime record running state through RuntimeUtil.
 * shutdown stops the pools, connection managers and admin server, destroys cached specs and saves
 * configuration; restart chains shutdown and start. initRuntime is the per-application entry
 * point: on first use it initializes and starts the runtime, then creates pools for the
 * application's connections. Around this sit helpers for the key digest file, the digested user
 * list password, license counts in RuntimeConfig, a host list mirrored to hosts.list, and deriving
 * the EAR name from a path.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.Application;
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
import com.ibm.hats.runtime.admin.AdminServer;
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
 * Static-only holder with a private constructor; all state is class-level and shared by every
 * caller in the JVM.
 */
public class Runtime implements HatsConstants {
	private final static String Copyright = "(C) Copyright Example Vendor 2003.";
	/**
	 * Passed as the class name to every Ras trace and log call in this class.
	 */
	private static final String className = "com.ibm.hats.runtime.connmgr.Runtime";
    /**
     * Set to true only by the first successful pass through init and never reset here; every
     * directory getter and lifecycle method refuses to run while it is false.
     */
    private static boolean rteInitialized = false;
	/**
	 * Each directory field below stays null until computeDirectories fills it during init.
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
	 * In-memory copy of the digested password, replaced on each set; null until one is set or
	 * loaded from RuntimeConfig.
	 */
	private static byte[] digestedUserListPassword;
	/**
	 * Known host names are the keys; every value is the same placeholder obj, so only key
	 * membership matters.
	 */
	private static Hashtable nameTable = new Hashtable();
    /**
     * Reader and writer for hosts.list, kept as shared fields and reopened on each read or rewrite
     * of that file.
     */
    private static BufferedReader br = null;
    private static BufferedWriter bw = null;
    /**
     * Shared placeholder value stored for every host key in nameTable.
     */
    private static Object obj = new Object(); 
    /**
     * Set by init from the hats_instance_name parameter and overwritten by the servlet path of
     * initRuntime.
     */
    private static String instanceName = null;
    
	/**
	 * Keys that initRuntime(Hashtable, boolean) reads from the table it is given, as filled by the
	 * two convenience overloads.
	 */
	static final String APPNAME = "APPNAME";
	static final String OBJ_REFERENCE = "OBJ_REFERENCE";
	static final String SERVLET_CONFIG = "SERVLET_CONFIG";	

	/**
	 * Returns the same directory as getPoolspecsDir.
	 */
	public static String getHCOFilesDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return poolspecsDir;
	}

	public static String getCommonDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return commonDir;
	}

	public static String getServerDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return serverDir;
	}

	public static String getProductionDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return productionDir;
	}

	/**
	 * Resolves to an HPAdmin entry inside the documents directory, computed on each call.
	 */
	public static String getAdminDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return Util.makeFilename(documentsDir,"HPAdmin");
	}

	public static String getPoolspecsDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return poolspecsDir;
	}

	public static String getAppmanifestsDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return appmanifestsDir;
	}

	/**
	 * Prefers the classes folder of the current web application, as found by the thread context
	 * class loader, over the configured beans directory.
	 */
	public static String getBeansDir() throws RteNotInitialized {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "getBeansDir");
        }
        
		String webAppBeansDir = null;
		
        if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		
        // Get beans from webapp 
        URL urlFile = Thread.currentThread().getContextClassLoader().getResource("/WEB-INF/classes");
        
        if(urlFile != null) {
        	// A URL path such as /C:/app/WEB-INF/classes has ':' at index 2, so the leading slash
        	// is dropped to give C:/app/WEB-INF/classes; other paths are returned unchanged.
        	String temp = urlFile.getFile(); // On Windows getFile() returns a slash in front of the drive letter
            // get rid of the slash (if we are on windows)
	        if(temp.charAt(2) == ':')
	        	webAppBeansDir = temp.substring(1); 
	        else
	        	webAppBeansDir = temp; // it's the OS path name
        }	

        if (Ras.anyTracing) {
            Ras.traceExit(className, "getBeansDir");
        }
        
        // Falls back to the beansDir set by computeDirectories only when the class loader found no
        // resource.
        if (webAppBeansDir!=null){
        	return webAppBeansDir;
        }

		return beansDir;
	}

	public static String getDocumentsDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return documentsDir;
	}

	public static String getStagingDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return stagingDir;
	}

	public static String getSharedDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return sharedDir;
	}

	public static String getApplicationDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return applicationDir;
	}
	
	public static String getLogDir() throws RteNotInitialized {
		if (!rteInitialized) {
			throw new RteNotInitialized();
		}
		return logDir;
	}
	/**
	 * A missing .keydigest file is a no-op; a failed delete is logged and not thrown. getServerDir
	 * makes this throw RteNotInitialized before init.
	 */
	public static void removeKeyDigestDigest() throws RteNotInitialized {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "removeKeyDigestDigest");
        }
		File file = new File(getServerDir(), ".keydigest");
		if (file.exists()) {
			if (!file.delete()) {
				Ras.logMessage(4L,
							   className,
			                   "removeKeyDigestDigest",
			                   1, 
			                   RuntimeUtil.getMsgs(), "FAILED_TO_DELETE_FILE", file.getAbsolutePath());
			}
		}
        if (Ras.anyTracing) {
            Ras.traceExit(className, "removeKeyDigestDigest");
        }
    }

	/**
	 * Returns the whole .keydigest file as bytes, or null when the file is absent or cannot be
	 * fully read.
	 */
	public static byte[] getKeyDigestDigest() throws RteNotInitialized {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "getKeyDigestDigest");
        }
		// The digested user list password file is called .keydigest
		
		byte[] returnValue = null;
		File file = new File(getServerDir(), ".keydigest");
		// The buffer is sized from the file length and filled by a single read, so a short read is
		// turned into an IOException and reported as null.
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				long len = file.length();
				returnValue = new byte[(int) len];
				long bytesRead = fis.read(returnValue);
				if (bytesRead < len) {
					throw new IOException(RteMsgs.genMsg("FILE_READ_ERROR", file.getAbsolutePath()));
				}
				fis.close();
			}
			catch (IOException e) {
				Ras.logMessage(4L,
							   className,
	                           "getKeyDigestDigest",
	                           2, 
	                           RuntimeUtil.getMsgs(), 
	                           "UNEXPECTED_EXCEPTION", e);
				returnValue = null;
			}
		}
        if (Ras.anyTracing) {
            Ras.traceExit(className, "getKeyDigestDigest", returnValue);
        }
		return returnValue;
	}

	/**
	 * Creates or overwrites .keydigest in the server directory with exactly the given bytes; write
	 * failures are only logged.
	 */
	public static void saveKeyDigestDigest(byte[] key) throws RteNotInitialized {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "saveKeyDigestDigest"); 
        }
		File file = new File (getServerDir(), ".keydigest");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(key);
			fos.close();
		}
		catch (IOException e) {
			Ras.logMessage(4L,
					       className, 
			               "saveKeyDigestDigest", 
			               3, 
			               RuntimeUtil.getMsgs(), 
			               "UNEXPECTED_EXCEPTION", e); 
		}
        if (Ras.anyTracing) {
            Ras.traceExit(className, "saveKeyDigestDigest"); 
        }
    }

	/**
	 * The stashed Base64 value in RuntimeConfig, when non-empty, wins over and replaces the
	 * in-memory copy; with nothing stashed and nothing set, the result is null.
	 */
	public static byte[] getDigestedUserListPassword() {
	
	    // If the digested user list password has been stashed in the properties
	    // file, take the in-memory digested value from there.
		String userListPW = RuntimeConfig.getString("userListPW", "", true);
		if (userListPW != null && userListPW.length() > 0) {
           setDigestedUserListPassword(Base64.decode(userListPW));
		}
		return digestedUserListPassword;
	}

	/**
	 * Copies the array so later changes by the caller do not reach the stored digest; a null
	 * argument fails on its length.
	 */
	public static void setDigestedUserListPassword(byte[] digestedPassword) {
		digestedUserListPassword = new byte[digestedPassword.length];
		System.arraycopy(digestedPassword, 0, digestedUserListPassword, 0, digestedPassword.length);
	}
	
	/**
	 * Besides the copy, stash=true writes the Base64 digest and flag 1 into RuntimeConfig, while
	 * stash=false removes the entry and sets the flag to 0, so getDigestedUserListPassword stops
	 * reloading it.
	 */
	public static void setDigestedUserListPassword(byte[] digestedPassword, boolean stash) {
		digestedUserListPassword = new byte[digestedPassword.length];
		System.arraycopy(digestedPassword, 0, digestedUserListPassword, 0, digestedPassword.length);
		if (stash) {
		    RuntimeConfig.setString("userListPW", Base64.valueOf(digestedPassword));
		    RuntimeConfig.setInt("stashUserListPW", 1);
		}
		else {
		    RuntimeConfig.remove("userListPW");
		    RuntimeConfig.setInt("stashUserListPW", 0);
		}
	}

	/**
	 * Returns -1 when no count is stored or when the reflective lookup fails.
	 */
	public static int getNumLicenses() {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "getNumLicenses");
        }
		int number = -1;
		// Read num_licenses from HPRuntimeConfig

		// First, determine if this runtime is IWA. The "iwa" value is
		// stashed in the properties file.
        String iwa = RuntimeConfig.getString("iwa", "false", true);
        // Only the exact text "false" (the default) takes the config path; any other iwa value
        // goes through reflection.
        if (iwa.equals("false")) {
    		number = RuntimeConfig.getInt("num_licenses", -1);
        }
        else {
        	try {
                Ras.trace(className, "getNumLicenses", "IWA detected");
        		// Loads the license class by name, creates an instance with its no-argument
        		// constructor and calls its no-argument limit method; any failure along the way
        		// drops to the catch.
        		Class licPgmClass = Class.forName("com.ibm.SWGAcc.LicPgm");
        		Method getIwaLicenceLimitMethod = licPgmClass.getMethod("getIwaLicenceLimit", null);
        		Object licPgmObj = licPgmClass.newInstance();
        		number = ((Integer) getIwaLicenceLimitMethod.invoke(licPgmObj, null)).intValue();
        	}
        	catch (Exception ee) {
                ee.printStackTrace();
                String error;

        		// If we had a problem loading the IWA license manager we'll
        		// assume nonIWA.
                if (Ras.anyTracing) {
                    // For a failure inside the invoked method, the traced text is the wrapped
                    // target exception rather than the reflection wrapper.
                    if(ee instanceof InvocationTargetException) {
                        error = ((InvocationTargetException)ee).getTargetException().toString();
                    } else {
                        error = ee.toString();
                    }
            
                    Ras.trace(className, "getNumLicenses", error);
                }
        		number = -1; // force non-IWA
        	}
        }
        if (Ras.anyTracing) {
            Ras.traceExit(className, "getNumLicenses", new Integer(number));
        } 
		return number;
	}
	
	/**
	 * Writes the count straight into RuntimeConfig under num_licenses, which is what
	 * getNumLicenses reads on its non-reflective path.
	 */
	public static void setNumLicenses(int number) {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "setNumLicenses", new Integer(number));
        }
        // Store the number of licenses in HPRuntimeConfig.
		RuntimeConfig.setInt("num_licenses", number);
        if (Ras.anyTracing) {
            Ras.traceExit(className, "setNumLicenses");
        }
	}

	/**
	 * Reads the encoded licenseHardLimit string, empty when unset, and lets LicenseReader turn it
	 * into a number.
	 */
	public static int getLicenseHardLimit() {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "getLicenseHardLimit");
        }
		String numberString = RuntimeConfig.getString("licenseHardLimit","");
		int number = LicenseReader.getInstance().getLicenses(numberString);
        if (Ras.anyTracing) {
            Ras.traceExit(className, "getLicenseHardLimit", new Integer(number));  
        } 

		return number;
	}

	/**
	 * Stores the decimal text of the number Base64-encoded, e.g. 25 becomes the Base64 form of the
	 * two characters "25".
	 */
	public static void setLicenseHardLimit(int number) {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "setLicenseHardLimit", new Integer(number)); 
        }
        
		// Store the hard limit Base64-encoded in HPRuntimeConfig
		RuntimeConfig.setString("licenseHardLimit", new String(Base64.encode(Integer.toString(number).getBytes())));
        if (Ras.anyTracing) {
            Ras.traceExit(className, "setLicenseHardLimit");
        }
	}

	public static boolean isRteInitialized() {
		return rteInitialized;
	}

	public static boolean isRteRunning() {
		return RuntimeUtil.RteIsRunning();
	}

	/**
	 * Canonical form resolves relative parts against the working directory; if that lookup fails,
	 * the absolute path is used instead.
	 */
	private static String makeDirectoryCanonical(String input)
	{
		File f = new File(input);
		try {
			return f.getCanonicalPath();
		}
		catch (IOException ioException)
		{
			return f.getAbsolutePath();
		}
	}

	/**
	 * Takes the named init parameter with its separators fixed, or the default when that comes
	 * back null, and always returns a canonical path.
	 */
	private static String helpComputeDirectory(
		Hashtable initParms,
		String initParmName,
		String defaultDirectory)
	{
		String initValue = Util.fixFileSeparators( (String) initParms.get(initParmName));

		if (null == initValue)
			initValue = defaultDirectory;

		return (makeDirectoryCanonical(initValue));
	}

	/**
	 * Each default is built from directories resolved earlier in this method, so the order of
	 * these assignments matters.
	 */
	private static void computeDirectories(Hashtable initParms)
	{
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "computeDirectories");
        }
        
		String sep = File.separator;
		commonDir = helpComputeDirectory(initParms, "common_dir", "common");
		logDir = helpComputeDirectory(initParms, "log_dir", "log");
		// Relative defaults resolve against the working directory, e.g. from /opt/app with no
		// parameters serverDir is /opt/app/Server, productionDir /opt/app/Server/production and
		// poolspecsDir /opt/app/Server/production/poolspecs.
		serverDir = helpComputeDirectory(initParms,"server_dir","Server");		
		productionDir = helpComputeDirectory(initParms,"production_dir",serverDir+sep+"production");
		poolspecsDir = helpComputeDirectory(initParms,"poolspecs_dir",productionDir+sep+"poolspecs");
		appmanifestsDir = helpComputeDirectory(initParms,"appmanifests_dir",productionDir+sep+"appmanifests");
		beansDir = helpComputeDirectory(initParms,"beans_dir",productionDir+sep+"beans");
		documentsDir = helpComputeDirectory(initParms,"documents_dir",productionDir+sep+"documents");
		// Staging, shared and applications hang off serverDir and stagingDir rather than
		// productionDir.
		stagingDir = helpComputeDirectory(initParms,"staging_dir",serverDir+sep+"staging");
		sharedDir = helpComputeDirectory(initParms,"shared_dir",stagingDir+sep+"shared");
		applicationDir = helpComputeDirectory(initParms,"applications_dir",stagingDir+sep+"applications");
		
        if (Ras.anyTracing) {
            Ras.traceExit(className, "computeDirectories");
        }
	}

	/**
	 * Traces entry and exit and always returns false; the declared exceptions are never thrown
	 * here.
	 */
	public static boolean passwordNeeded() throws
		RteNotInitialized, RteException
    {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "passwordNeeded");
        }
        boolean retvalue = false;
        
        if (Ras.anyTracing) {
            Ras.traceExit(className, "passwordNeeded", retvalue ? Boolean.TRUE : Boolean.FALSE);
        }
        
        return retvalue;
	}

    /**
     * Tells whether a keyring password is needed; always false.
     * 
     * @throws RteNotInitialized
     * @throws RteException
     */
    public static boolean isKeyringPasswordNeeded() throws
        RteNotInitialized, RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "isKeyringPasswordNeeded");
        }
        boolean retvalue = false;
        if (Ras.anyTracing) {
            Ras.traceExit(className, "isKeyringPasswordNeeded", retvalue ? Boolean.TRUE : Boolean.FALSE);
        }
        
        return retvalue;
    }
    
    /**
     * Same as the three-argument form with no keyring password.
     */
    public static synchronized void startServer(byte[] digestedPassword, HttpServletRequest httpReq) throws 
    RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password {
        startServer(digestedPassword, null, httpReq);
    }
    
	/**
	 * Before init it throws RteNotInitialized, and while running it throws RteIsRunning; otherwise
	 * it logs the start, keeps the password copy and sets state 1.
	 */
	public static synchronized void startServer(byte[] digestedPassword, String keyringPw, HttpServletRequest httpReq)
		throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password {
		if (Ras.anyTracing) {
	        Ras.traceEntry(className, "startServer", digestedPassword == null ? null : "********",
	                keyringPw == null ? null : "********", httpReq);
        }

		if (!rteInitialized) {
			throw new RteNotInitialized();
		}

		if (RuntimeUtil.RteIsRunning())
			throw new RteIsRunning();

		String msgKey = null;
		msgKey = "SYSTEM_START";
		// Special case here -- need additional info for this message
       if (httpReq != null) {
           // With a request, the start message is built by hand so the requesting user's details
           // can be appended in parentheses.
           Ras.logUnkeyedMessage(1L,
        		  className,
                   "startServer",
                   (RteMsgs.genMsg(msgKey)) + " (" + Util.getHttpServletRequestUserInfo(httpReq) + ")");
       }
       else {
           Ras.logMessage(1L,
        		   className,
                   "startServer",
                   4, 
                   RuntimeUtil.getMsgs(), msgKey);
       }

		// A null digest leaves any previously stored password untouched.
		if (digestedPassword != null) {
			setDigestedUserListPassword(digestedPassword);
		}
		// the following methods can throw HatsException if we have an error
		// in the state file ... there isn't anything we can do about this.
		try {
			// A failure to record the state is logged and swallowed, so the call still returns
			// normally.
			RuntimeUtil.setRteState(1);
		}
		catch (HatsException e) {
			Ras.logMessage(4L,
			               className, 
				           "startServer",
				           5, 
                           RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION"); 
		}
        if (Ras.anyTracing) {
	        Ras.traceExit(className, "startServer");
        }
	}

	public static synchronized void start(byte[] digestedPassword) throws
		RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password
    {
        // Same as the two-argument form with no keyring password.
        start(digestedPassword, null);
    }

    /**
     * Unlike startServer, this path stores no password; it logs the start and sets state 1, with
     * the same checks first.
     */
    public static synchronized void start(byte[] digestedPassword, String keyringPw) throws
    RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password    {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "start", digestedPassword == null ? null : "********",
                    keyringPw == null ? null : "********");
        }

		if (!rteInitialized) {
			throw new RteNotInitialized();
		}

		if (RuntimeUtil.RteIsRunning())
			throw new RteIsRunning();

		String msgKey = null;
		msgKey = "SYSTEM_START";
		Ras.logMessage(1L,
				       className,
		               "start",
		               6, 
		               RuntimeUtil.getMsgs(), msgKey);

		// the following methods can throw HatsException if we have an error
		// in the state file ... there isn't anything we can do about this.
		try {
			RuntimeUtil.setRteState(1);
		}
		catch (HatsException e) {
			Ras.logMessage(4L, 
					       className,
				           "start",
				           7, 
                           RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION");
		}

        if (Ras.anyTracing) {
            Ras.traceExit(className, "start");
        }
    }

    
    /**
     * Starts with neither a digested password nor a keyring password.
     */
    public static synchronized void start() 
        throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, RteNeedPkcs12Password {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "start");
        }
        start(null, null);
        if (Ras.anyTracing) {
            Ras.traceExit(className, "start");
        }
    }

	/**
	 * Same as the two-argument form without a request, so no user details are logged.
	 */
	public static synchronized void shutdown(int shutdownType)
		throws RteNotInitialized, RteNotRunning, RteException 
	{
        shutdown(shutdownType, null);
    }
    
	/**
	 * shutdownType 0 is logged as HARD_SHUTDOWN and any other value as SOFT_SHUTDOWN; the value is
	 * used only for that message.
	 */
	public static synchronized void shutdown(int shutdownType, HttpServletRequest httpReq)
    throws RteNotInitialized, RteNotRunning, RteException 
{
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "shutdown", new Integer(shutdownType), httpReq);
        }

		if (!rteInitialized) {
			throw new RteNotInitialized();
		}

		// Shutdown requires a running runtime; otherwise RteNotRunning is thrown before anything
		// is logged or changed.
		if (!RuntimeUtil.RteIsRunning())
                throw new RteNotRunning();
           if (httpReq != null) {
               Ras.logUnkeyedMessage(1L,
            		      className,
                          "shutdown",
                          RteMsgs.genMsg("SYSTEM_SHUTDOWN") + "("
                          + (shutdownType == 0
                          ? "HARD_SHUTDOWN"
                          : "SOFT_SHUTDOWN")+ " "
                          + Util.getHttpServletRequestUserInfo(httpReq) + ")");
           }
           else {
               Ras.logUnkeyedMessage(1L,
            		                className,
                                    "shutdown",
                                    RteMsgs.genMsg("SYSTEM_SHUTDOWN") + "("
                                    + (shutdownType == 0
                                    ? "HARD_SHUTDOWN"
                                    : "SOFT_SHUTDOWN") + ")");	
           }           
		// State 3 is recorded before teardown begins and state 2 after it ends; failures to record
		// either are only logged.
		try {
			RuntimeUtil.setRteState(3);
		}
		catch (HatsException e) {
			Ras.logMessage(4L, 
					       className,
			               "shutdown",  
			               8, 
			               RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e.toString());
		}

		// Configuration is saved before the managers are stopped; a write failure is logged and
		// teardown continues.
		try {
			// Save user preference information at shutdown.
			RuntimeConfig.save();
		}
		catch (IOException e) {
			Ras.logMessage(4L,
					       className,
			               "shutdown",
			               9,
			               RuntimeUtil.getMsgs(), "FILE_WRITE_ERROR", e.toString());
		}
        
           // shut down pool manager, if running
           PoolMgr poolMgr = ConnMgr.getPoolManager( );
           // The pool manager reference is fetched before ConnMgr.shutdown runs, and its own
           // shutdown follows only when it is non-null.
           ConnMgr.shutdown( );
           if ( poolMgr != null )
           {
                poolMgr.shutdown( );
               }
        
		// The user pool and admin server are stopped before the cached pool, spec and connection
		// objects are destroyed.
		UserPool.shutdown();
        AdminServer.shutdown();
        
		UserPool.destroy(); // Discard the cached pool, spec and connection objects.
		PoolSpec.destroy();
		ConnSpec.destroy();
		LogonSpec.destroy();
		HodConn.destroy();

		try {
			RuntimeUtil.setRteState(2);
		}
		catch (HatsException e) {
            Ras.logMessage(4L, 
            		       className,
                           "shutdown", 
                           10, 
			               RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e.toString());                 
		}

		// Requests a collection after the cached objects are released.
		java.lang.Runtime.getRuntime().gc(); // fully qualified: this class is also named Runtime
        
        if (Ras.anyTracing) {
            Ras.traceExit(className, "shutdown");
        }
	}

	/**
	 * Same as the two-argument restart with no keyring password.
	 */
	public static void restart(byte[] digestedPassword) throws
		RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password
    {
        restart(digestedPassword, null);
    }
    
	/**
	 * Restarts the runtime, shutting it down first if it is running.
     * 
     * @param digestedPassword
     * @param keyringPw
     * @throws RteNotInitialized
     * @throws RteNeedPassword
     * @throws RteException
     */
	public static void restart(byte[] digestedPassword, String keyringPw) throws
		RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "restart", digestedPassword == null ? null : "********",
                    keyringPw == null ? null : "********");
        }

		if (!rteInitialized) {
			throw new RteNotInitialized();
		}

		if (RuntimeUtil.RteIsRunning()) {
			try {
				// Shuts down with type 1, logged as SOFT_SHUTDOWN; an RteException from it is
				// dropped so the start below is still attempted.
				shutdown(1);
			} catch (RteNotRunning r) {
			    // This won't happen since we just checked for RTE is running
			} catch (RteException e) {
			}

		}
		try {
	        // A start failure other than RteIsRunning propagates to the caller.
	        start(digestedPassword, keyringPw);
        } catch (RteIsRunning r) {
            // the RTE was stopped above, so this is not expected
        }
        
        if (Ras.anyTracing) {
            Ras.traceExit(className, "restart");
        }
	}
	
	/**
	 * Same as the three-argument form with no keyring password.
	 */
	public static void restartServer(byte[] digestedPassword, HttpServletRequest httpReq) throws
    RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password
    {
      	restartServer(digestedPassword, null, httpReq);
    }
	
	public static void restartServer(byte[] digestedPassword, String keyringPw, HttpServletRequest httpReq) throws
	    RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "restartServer", digestedPassword == null ? null : "********",
                    keyringPw == null ? null : "********");
        }

		if (!rteInitialized) {
			throw new RteNotInitialized();
		}

		if (RuntimeUtil.RteIsRunning()) {
			try {
				// Passing the request lets both the shutdown and the start log the requesting
				// user; shutdown errors are dropped as in restart.
				shutdown(1, httpReq);
			} catch (RteNotRunning r) {
			    // This won't happen since we just checked for RTE is running
			} catch (RteException e) {
			}

		}
		try {
	        startServer(digestedPassword, keyringPw, httpReq);
        } catch (RteIsRunning r) {
            // the RTE was stopped above, so this is not expected
        }
        
        if (Ras.anyTracing) {
            Ras.traceExit(className, "restartServer");
        }
	}

    /**
     * Restarts with no passwords by delegating to restart(null, null).
     */
    public static void restart() throws
        RteNotInitialized, RteNeedPassword, RteException, RteNeedPkcs12Password {
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "restart");
        }

        restart(null, null);

        if (Ras.anyTracing) {
            Ras.traceExit(className, "restart");
        }
    }

	private Runtime()
	{
	}

	public static synchronized void init() throws RteException
	{
		// Initializes with no parameters, so every directory takes its default and install_dir
		// comes only from the system property.
		init(null);
	}

	/**
	 * Only the first call does any work; later calls just trace exit, even with different
	 * parameters.
	 */
	public static synchronized void init(Hashtable in_initParameters) throws RteException
	{
		if (!rteInitialized) {
			// Preinitialize Ras and preload the RTE messages before anything can log
			Ras.preInitializeRas();
			// Ras is pre-initialized and the messages are loaded before directories are computed,
			// so anything logged during that step has a target.
			RteMsgs.getRteMsgs( );
            // Fall back to the hostpublisher.install.dir system property
            if ( in_initParameters == null )
		        in_initParameters = new Hashtable( );
            // An install_dir already supplied as a parameter takes precedence over the system
            // property.
            if ( in_initParameters.get( "install_dir" ) == null )
            {
                String hpinstallDirName = (String) System.getProperties( ).get( "hostpublisher.install.dir" );
                if ( hpinstallDirName != null )
                    in_initParameters.put( "install_dir", hpinstallDirName );
            }
			computeDirectories(in_initParameters);

			// The flag is set before Ras.initializeRas, so the directory getters already work
			// during Ras set-up.
			rteInitialized = true;
			instanceName = (String)in_initParameters.get("hats_instance_name");
 
			Ras.initializeRas();
            if (Ras.anyTracing) {
                Ras.traceEntry(className, "init", in_initParameters); 
            }
		}
        if (Ras.anyTracing) {
            Ras.traceExit(className, "init"); 
        }

	}

	/**
	 * Merges hosts.list from the server directory into nameTable; entries are only added, never
	 * removed. Any exception, including a missing file, ends the read silently.
	 */
	private static void updateHashtabFromFile() {
		if (Ras.anyTracing) {
			Ras.traceEntry(className, "updateHashtabFromFile");
		}
        try {
  	        String hostListFileName = getServerDir() + File.separator + "hosts.list";
            br = new BufferedReader(new InputStreamReader (new FileInputStream(hostListFileName)));
            String rawLine;
            while((rawLine = br.readLine()) != null) {
            	String line = rawLine.trim();
                // Each line keeps only its first token, split on whitespace or '=', e.g. "myhost =
                // 1" gives myhost; a line with no tokens is stored as its trimmed text.
                StringTokenizer st = new StringTokenizer(line, " \t\n\r=");  // punct. is allowed in hostname
                if(st.hasMoreTokens())
                {
                	line = st.nextToken();
                	line = line.trim();
                }
                nameTable.put(line, obj);
            }
        }
        catch (Exception ex) {
        }
        // Close errors are swallowed, including the case where the reader was never opened.
        try {
            br.close();
        } catch (Exception ex) {
        }

	}
	
	/**
	 * Returns every known host after merging the file, adding the two local names and rewriting
	 * the file; the order follows Hashtable key enumeration and is not sorted.
	 */
	public static synchronized Vector getHosts() {
		Vector hosts = new Vector();

		if (Ras.anyTracing) {
            Ras.traceEntry(className, "getHosts");
        }

		updateHashtabFromFile();
		nameTable.put("localhost", obj);
        nameTable.put("127.0.0.1", obj);
		// persistCache reads the file again before writing it, so entries added to the file
		// meanwhile are kept.
		persistCache();
		Enumeration enumeration = nameTable.keys();
		while (enumeration.hasMoreElements()) {
			hosts.addElement(enumeration.nextElement());
		}
		return hosts;
	}

	/**
	 * The file is rewritten only when the name is new; a null name fails in the Hashtable lookup.
	 */
	public static synchronized void addHost(String hostName) {
		if (Ras.anyTracing) {
            Ras.traceEntry(className, "addHost", hostName);
        }
		if (nameTable.get(hostName) == null) {
			nameTable.put(hostName, obj);
			persistCache();
		}
	}

	/**
	 * Rewrites hosts.list from scratch with one key per line, after first merging the file so its
	 * entries are not lost. Callers here are synchronized on the class, which serializes use of
	 * the shared reader and writer.
	 */
	private static void persistCache() {
		if (Ras.anyTracing) {
            Ras.traceEntry(className, "persistCache",
                           (Object) nameTable);
        }
		updateHashtabFromFile();        
        try {
            String hostListFileName = getServerDir() + File.separator + "hosts.list";
            // FileWriter truncates the existing file, so the full table is written back each time.
            bw = new BufferedWriter(new FileWriter(hostListFileName));
            
            Enumeration enumeration = nameTable.keys();
            while (enumeration.hasMoreElements()) {
				String myHost = (String)enumeration.nextElement();
				bw.write(myHost);
				bw.newLine();
			}            
        }
        catch (Exception ex) {
        	// Write errors are logged with the stack trace; the flush and close below are still
        	// attempted.
        	Ras.logMessage(4L, 
        			       className,
        			       "persisteCache",
        			       15,
        			       RuntimeUtil.getMsgs(),
        			       "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
        }
        try {
            bw.flush();
            bw.close();
        } 
        catch (Exception ex) {
        }
        
	}
	
	/**
	 * Builds the parameter table for the non-servlet path, where the application is found from the
	 * object reference.
	 */
	public static void initRuntime(String appName, Object obj) {
        Hashtable ht = new Hashtable();
        ht.put(APPNAME, appName);
        ht.put(OBJ_REFERENCE, obj);
        initRuntime(ht, false);
	}
	
	/**
	 * Builds the parameter table for the servlet path, where the name and context come from the
	 * ServletConfig.
	 */
	public static void initRuntime(ServletConfig config) {
	    Hashtable ht = new Hashtable();
	    ht.put(SERVLET_CONFIG, config);	
	    initRuntime(ht, true);
	}

    /**
     * Initializes the runtime for an application.
     * 
     * @param ht
     *            A hashtable with the necessary parameters. This must be
     *            either the ServletConfig or (APPNAME, OBJ_REFERENCE) KVP
     */
	public static void initRuntime(Hashtable ht, boolean servletBasedInit) {        
        // Overall order: find the application, initialize and start the runtime if needed, then
        // create pools. Initialization happens at most once per JVM, but pool creation runs on
        // every call for a non-admin application.
        Application app = null;
        String appName = (String) ht.get(APPNAME);
        ServletConfig config = (ServletConfig) ht.get(SERVLET_CONFIG);
        Object objRef = ht.get(OBJ_REFERENCE); 
        ServletContext context = null;
        boolean isAdminProject = false;
        
        context = (config != null? config.getServletContext() : null);
        
        // The servlet path takes the application name from the context display name, not from
        // APPNAME.
        if (servletBasedInit) {
            appName = context.getServletContextName();
            
            if(config != null) {
            	// With the inPortal attribute present, the instance name is the context display
            	// name; otherwise it is derived from the EAR path.
            	if(config.getServletContext().getAttribute("inPortal")!=null){
                    instanceName = config.getServletContext().getServletContextName();	
            	}
                else{
                    instanceName = getHatsEarName(config.getServletContext());
            	}
            }
            else {
                instanceName = getHatsEarName(null);
            }
            // Register with admin server for hats applications 
            AdminServer.getInstance().register(instanceName);
            
            if (Ras.anyTracing) {
                Ras.traceEntry(className, "initRuntime", 
                               config.getServletName(),
                               appName);
            }
            
            // Only the exact value "true" marks an admin project; an absent or other value leaves
            // it false.
            if (config.getInitParameter("isAdminProject") != null) {
            	if (config.getInitParameter("isAdminProject").equals("true"))
            		isAdminProject = true;
            	else
            		isAdminProject = false;
            }                
            else
        		isAdminProject = false;
                            
            // Admin projects skip the application lookup, which also means the pool creation at
            // the end is skipped for them.
            if (!isAdminProject) {
                app = AppManager.getInstance().getApplication(appName, context);
            }
        }
        else {
            // Get to the application reference
            if (Ras.anyTracing) {
                Ras.traceEntry(className, "initRuntime", 
                               appName);
            }

            // The non-servlet path has no ServletConfig, so context stays null and the instance
            // name is not changed here.
            app = AppManager.getInstance().getApplication(appName, objRef);
        }                

        // Init the runtime if it isn't already initialized
		if (!isRteInitialized()) {
            // Every servlet init parameter is copied so init can read directory overrides such as
            // server_dir.
            Hashtable initParameters = new Hashtable();
            if (config != null) {
                Enumeration initParameterNames = config.getInitParameterNames ();
                while (initParameterNames.hasMoreElements ()) {
                    String parameter_name = (String) initParameterNames.nextElement ();
                    initParameters.put (parameter_name, config.getInitParameter (parameter_name));
                }
            }
            
            if(config != null) {
                // The EAR name becomes hats_instance_name, which init stores as instanceName.
                initParameters.put("hats_instance_name", getHatsEarName(config.getServletContext()));
            }
            else {
            	initParameters.put("hats_instance_name", getHatsEarName(null));
            }
            
            if(Ras.anyTracing) {
        		Ras.trace(524288L,
        			      className,
        				  "initRuntime", 
        				  "InitParms=" + initParameters );
            }
            
			try
			{				
				// If init fails, the error is logged and the method returns, so no runtime start
				// or pool creation is attempted.
				init( initParameters );
			}
			catch ( RteException e )
			{
			          Ras.logMessage(4L,
			        		         className,
			   			             "initRuntime", 
			   			             32, 
			   		                 RuntimeUtil.getMsgs(), "UNEXPECTED_ERROR","4", 
			   		                 Util.getStackTrace(e));
			   		return;
			}
				
			if (!RuntimeUtil.RteIsRunning()) {
				try {
					// Starts without passwords; each failure is logged by type and the method
					// continues on to pool creation.
					startRuntime(null, null, context);
				} catch (RteIsRunning e) {
				    // Shouldn't ever get here because of enclosing if
				    // test, however, we have to catch it.
			          Ras.logMessage(4L,
			        		         className,
			   			             "initRuntime", 
			   			             33, 
			   		                 RuntimeUtil.getMsgs(), "UNEXPECTED_ERROR","3", Util.getStackTrace(e));
				} catch (RteNotInitialized e) {
				    // Shouldn't ever get here because the runtime was
				    // just initialized, however, we have to catch it.
			          Ras.logMessage(4L,
			        		         className,
			   			             "initRuntime", 
			   			             34, 
			   		                 RuntimeUtil.getMsgs(), "UNEXPECTED_ERROR","2", Util.getStackTrace(e));
				} catch (RteNeedPassword e) {
			          Ras.logMessage(4L,
			        		         className,
					                 "initRuntime", 
					                 35,
					                 RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e.toString());
				} catch (RteNeedPkcs12Password e) {
			          Ras.logMessage(4L,
			        		         className,
					                "initRuntime", 
					                36,
					                RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e.toString());
                } catch (RteException e) {
			          Ras.logMessage(4L,
			        		         className,
					                "initRuntime", 
					                37,
					                RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(e));
				} catch (Throwable th) {
			          // The final Throwable catch keeps any other start failure from escaping
			          // initRuntime.
			          Ras.logMessage(4L,
			        		         className,
					                "initRuntime", 
					                38,
					                RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(th));
				}
			}
		} 
             
        if (!isAdminProject) {
            // Create all the pools defined on this Application.
            // Also, if there is any HOD pool with WEL enabled, initialize WEL
    
            try {
               // Fetched only to trace it; any Throwable here is ignored.
               ConnMgr mgr = ConnMgr.getManager( );
               if ( Ras.anyTracing )
                   Ras.trace( className, "initRuntime", "ConnMgr is " + mgr );
            } catch ( Throwable t ) {}
    
            PoolSpec poolSpec = null;
            // Walks every connection name the application defines and looks up its pool spec.
            Enumeration ckeys = app.enumConnectionsNames();
		       
            while (ckeys.hasMoreElements()) {
                String connectionName = (String)ckeys.nextElement();
                poolSpec = app.getConnection(connectionName);
			
                if (poolSpec != null && poolSpec.isPoolingEnabled()) {
                    // A pool is created eagerly only when pooling is enabled and the minimum is
                    // non-zero; each failure is logged and the loop moves on to the next
                    // connection.
                    if(poolSpec.getMinConnections() != 0) {
                        try {
                            Pool.create(poolSpec);
        
                        } catch (Exception e) {
                            Ras.logMessage(4L,
                            		       className,
                                           "initRuntime",
                                           40, 
                                           RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", Util.getStackTrace(e));
                        }
                    }
                }
                
                // WEL set-up runs for every connection whose spec type matches hodpoolspec and
                // whose connection spec has WEL enabled, whether or not pooling is on.
                if( poolSpec != null && poolSpec.getType() == "hodpoolspec" && ((HodConnSpec)poolSpec.getConnSpec()).isWelEnabled()) {
                    WelRuntime.initForConnection(appName,(HodPoolSpec)poolSpec,context);
                }
            }
        }

        if(Ras.anyTracing) {
            Ras.traceExit(className, "initRuntime");
        }
	}

	/**
	 * Marks the runtime as started, keeping the digested password if one
	 * is given.
	 * 
	 * @param digestedPassword
	 * @param keyringPw
	 * @throws RteNotInitialized
	 * @throws RteIsRunning
	 * @throws RteNeedPassword
	 * @throws RteException
	 * @throws RteNeedPkcs12Password
	 */
	public static synchronized void startRuntime(byte[] digestedPassword,
			String keyringPw, ServletContext servletContext)
			throws RteNotInitialized, RteIsRunning, RteNeedPassword,
			RteException, RteNeedPkcs12Password {
        // The servlet context is used only in this trace, as its real root path or the text null.
        if (Ras.anyTracing) {
            Ras.traceEntry(className, "startRuntime", digestedPassword == null ? null : "********",
                    keyringPw == null ? null : "********",
                    servletContext==null? "null": servletContext.getRealPath("/"));
		}

		if (!rteInitialized) {
			throw new RteNotInitialized();
		}

		if (RuntimeUtil.RteIsRunning()) {
			throw new RteIsRunning();
		}

		// The digested password is kept in memory only.
		if (digestedPassword != null) {
			// The password is kept in memory only, and only when one is given.
			setDigestedUserListPassword(digestedPassword);
		}

		// If the state cannot be set, log it and keep going.
		try {
			RuntimeUtil.setRteState(1);
		} catch (HatsException e) {
            Ras.logMessage(4L,
            		       className,
                           "startRuntime",
                           39, 
                           RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION");
		}

		if (Ras.anyTracing) {
            Ras.traceExit(className, "startRuntime");
		}

	}

	/**
	 * Requires a non-null servletContext, since its real path is read first; checked exceptions
	 * are declared but none is thrown by the code below.
	 */
	static void createObjects(byte[] digestedPassword, String keyringPassword,
		ServletContext servletContext) throws RteNotInitialized, RteIsRunning, RteNeedPassword, RteException, EncryptionException, RteNeedPkcs12Password {
		String contextPath = servletContext.getRealPath("/") + File.separator ;   
		if(Ras.anyTracing) {
			Ras.traceEntry(className, "createObjects",
			               digestedPassword == null ? null : "********",
			               keyringPassword == null ? null : "********", contextPath); 
		}
         
		int hcoCount = 0;
		ResourceLoader loader = new ResourceLoader(new RuntimeResourceProvider(servletContext));
		
		String application = getHatsEarName(servletContext);
		
		// Connection files are listed for the EAR named by getHatsEarName.
		String[] hcoFiles = loader.listConnections(application);
        if (null != hcoFiles)
        {
            for (int i = 0; i < hcoFiles.length; i++)
            {
                String hco = hcoFiles[i];
                // The short name is everything before the last ".hco", e.g. main.hco gives main.
                String shortName = hco.substring(0, hco.lastIndexOf(".hco"));
                
                if (Ras.anyTracing) {
            		Ras.trace(524288L,
            				  className,
            				  "createObjects",
            				  "Loading connection: " + shortName + "(" + hco + ")");
                }

                // A connection that fails to load is skipped without logging; hcoCount counts
                // successful loads and the returned spec is used here only for the trace.
                try
                {
                    PoolSpec hcoPoolSpec = loader.getConnection(application, shortName);
                    hcoCount++;
                    if (Ras.anyTracing) {
                		Ras.trace(524288L,
                				  className,
                				  "createObjects",
                				  "Loaded object=" + hcoPoolSpec  );
                    }
                }
                catch (Exception e) {
                    // connections that fail to load are skipped
                }
            }
        } else if (Ras.anyTracing) {
    		Ras.trace(524288L,
    				  className, 
    				  "createObjects",
    				  "No connection files to load");

        }
        if(Ras.anyTracing) {
    		Ras.traceExit(className,
				          "createObjects",
				          new Integer(hcoCount) );
        }
	}
	/**
	 * Gets the HATS EAR name in a uniform manner.
	 * 
	 * @param servletContext
	 * @return The name of the HATS EAR
	 */
	public static String getHatsEarName(ServletContext servletContext) {
    	// RUNTIME_PROPERTIES is the directory where the HPRuntimeConfig.properties file is located.
    	// If it is set, the EAR name is taken from it, otherwise from the context path.
    	String earName = null;
    	// path starts as the RUNTIME_PROPERTIES value, or the context root path with a separator
    	// appended, and is consumed by the loop below.
    	String path = null;
    	{
        	String runtimeProperties = null;
    		String contextPath = null;
        	
        	// A configured RUNTIME_PROPERTIES value overrides the servlet context entirely.
        	runtimeProperties = path =
        		RuntimeConfig.getString("RUNTIME_PROPERTIES","", true);  
        	if(runtimeProperties == null || runtimeProperties.compareTo("") == 0) {
        		// A null servletContext gives the context path "null". The check two lines below
        		// can never be true, because concatenating with a string never yields null.
        		contextPath = (servletContext == null) ? "null" : servletContext.getRealPath("/") + File.separator ;
    			if (contextPath == null)
    				contextPath = "null";
        		path = contextPath;
        	}
    	
    	    String fileSeparator = System.getProperty("file.separator");
    	    int baseIdx = 0;
    	    // Records the absolute position of each separator: baseIdx holds how many characters
    	    // have been cut off the front, so baseIdx+idx is the index in the original string.
    	    int idx = path.indexOf(fileSeparator);
    	    Vector separatorIndexes = new Vector();
    	        		    	    		    	    	    
    	    while (idx!=-1) {
    	        Integer index = new Integer(baseIdx+idx);
    	        separatorIndexes.addElement(index);
    	        path = path.substring(path.indexOf(fileSeparator) + 1);
    	        baseIdx += idx + 1;
   	            idx = path.indexOf(fileSeparator);    	            
    	    }
    	    
    	    // Derive the EAR name from the context path or the RUNTIME_PROPERTIES value
    	    int vSize;
    	    int beginIdx;
    	    int endIdx;
    	    
    	    // With RUNTIME_PROPERTIES set, the name is the segment between the last two
    	    // separators, e.g. /srv/apps/MyEar/ has separators at 0, 4, 9 and 15, giving
    	    // substring(10, 15), which is MyEar.
    	    if(runtimeProperties != null && runtimeProperties.compareTo("") != 0) {
        	    if((vSize=separatorIndexes.size())>=2) {
        	    	// the EAR name lies between the last 2 file separators
        	    	beginIdx = ((Integer)separatorIndexes.elementAt(vSize - 2)).intValue();
        	        endIdx = ((Integer)separatorIndexes.elementAt(vSize - 1)).intValue();
        	    	earName = runtimeProperties.substring(beginIdx+1, endIdx);    	    		    	    
        	    }
        	    else {
                    // Fewer than two separators yields the literal text "null", not a null
                    // reference.
                    earName = "null";
        	    }
    	    }
    	    else {
	    	    // From the context path, the name is one segment further back, e.g. /d/MyEar/web/
	    	    // has separators at 0, 2, 8 and 12, so positions 2 and 8 give MyEar.
	    	    if((vSize=separatorIndexes.size())>=3) {
	    	    	// the EAR name lies between the 3rd and 2nd file separators from the end
	    	    	beginIdx = ((Integer)separatorIndexes.elementAt(vSize - 3)).intValue();
	    	        endIdx = ((Integer)separatorIndexes.elementAt(vSize - 2)).intValue();
	    	    	earName = contextPath.substring(beginIdx+1, endIdx);    	    		    	    
	    	    }
	    	    else {
                    // A path with fewer than three separators, including the "null" used for a
                    // missing context, also yields the text "null".
                    earName = "null";
	    	    }
    	    }    	
    	}
    	return earName;
    }

}
