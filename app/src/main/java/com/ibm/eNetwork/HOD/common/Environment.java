/*
 * Holds one client's configuration state. It reads launch parameters into fields, picks where
 * session configs, policy and trace settings come from, and reads and writes configs through a
 * read profile and a write profile. createEnvironment lazily builds one shared instance, init sets
 * defaults, and loadParameters overrides them and points RObject at the config server.
 * initializeUser, setPolicy and setProfile then pick the profiles that readConfigurations and
 * writeProfile use. Along the way, local configs may be migrated and merged with delta files, and
 * HTML overrides are applied last. Helpers also resolve local directories, cache web-server files
 * for offline use and parse trace options.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HOD.RASTraceIntf;
import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.Group;
import com.ibm.eNetwork.HODUtil.services.config.client.Profile;
import com.ibm.eNetwork.HODUtil.services.config.client.ProfileInterface;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Provider;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * getParameter, isDebug, isLocal, getCodeBase and the static environment slot all come from
 * BaseEnvironment. The many fields at the end of the class hold the parsed parameter state and the
 * current profiles.
 */
public class Environment extends BaseEnvironment
{

    /**
     * createEnvironment uses this constructor to build the shared instance. Fields without
     * initializers, such as configHost and configs, stay null until init runs.
     */
    public Environment()
    {
    }

    /**
     * Forwards command-line arguments to BaseEnvironment. The host, port, trace tables and config
     * vector set in init are not set by this constructor itself.
     */
    public Environment(String[] argv)
    {
        super(argv);
    }

    /**
     * Forwards the applet to BaseEnvironment. getApplet and getHTMLParameter later read from that
     * applet.
     */
    public Environment(Applet applet)
    {
        super(applet);
    }

    /**
     * Static, so it is shared by every Environment in the JVM. useOfflineURL refuses offline
     * caching unless this has been set to true.
     */
    public static void setHOD(boolean isHOD) {
    	Environment.isHOD=isHOD;
    }
    public static boolean isHOD() {
    	return isHOD;
    }
    
    /**
     * Returns the single instance kept in BaseEnvironment.environment and creates it on first use.
     * The cast assumes that slot holds an Environment; a plain BaseEnvironment stored there would
     * throw ClassCastException.
     */
    public static Environment createEnvironment()
    {
        // Holding syncCrEnv makes the null check and the creation one atomic step, so two threads
        // racing here cannot each build an instance.
        synchronized(syncCrEnv)
        {
            
            if(BaseEnvironment.environment == null)
            {
            	BaseEnvironment.environment = new Environment();
            }
           
        }

        return (Environment)BaseEnvironment.environment;
    }

    /**
     * Runs after BaseEnvironment's init and sets the defaults that loadParameters may later
     * override. These are the config server on loopback port 8999, the command server on loopback
     * port 8989, writes and sync enabled, an empty config vector and an empty two-level trace
     * table.
     */
    public void init()
    {
        super.init();

        // Loopback stays the config host only when loadParameters finds no ConfigServer parameter
        // and the environment is local; otherwise the codebase host replaces it.
        configHost = LOOPBACK_ADDRESS;
        configPort = 8999;

        commandHost = LOOPBACK_ADDRESS;
        commandPort = 8989;

        writeEnabled = true;
        syncChanges = true;

        // readConfigurations and writeProfile both expect a non-null vector here.
        // clearConfigurations and readConfigurations replace it rather than clearing it in place.
        configs = new Vector();

        // traceProperties is a Properties whose values are either strings (top-level options) or
        // nested Properties tables. loadTraceOptions casts by key, so the HOD and HACL keys must
        // always map to tables.
        traceProperties = new Properties();
        HostOnDemand = new Properties();
        HostAccessClassLibrary = new Properties();

        // parseTraceOptions writes dotted entries such as "HOD.Session=3" into these nested
        // tables. Only the HOD and HACL prefixes have tables, so they are the only prefixes a
        // dotted option can use.
        traceProperties.put(HOD_KEY, HostOnDemand);
        traceProperties.put(HACL_KEY, HostAccessClassLibrary);
    }

    /**
     * Step order matters: ConfigModel is read first because later directory lookups test
     * enLocPrefParam. configHost and configPort must be final before RObject.setDefaultServer is
     * called further down. Callers such as setProfile and validateUser call equalsIgnoreCase on
     * the ConfigModel value, so they need this to have run first.
     */
    public void loadParameters()
    {
        super.loadParameters();

        String string;

        // Either "HTML" or "Combined" (any case) turns on the multiple-profile mode checked by
        // isUsingELP; any other value falls through to the server model.
        enLocPrefParam = getParameter(CONFIG_MODEL);
        if(enLocPrefParam != null)
        {
            if(enLocPrefParam.equalsIgnoreCase(CFG_MODEL_HTML))
            {
                isUseELP = true;

            }
            else if(enLocPrefParam.equalsIgnoreCase(CFG_MODEL_COMBINED))
            {
                isUseELP = true;
                // Combined mode also names the group whose profile and policy are used,
                // upper-cased so "hodgroup" becomes "HODGROUP". getGroupName callers and setPolicy
                // read it back from ELPGroupName.
                ELPGroupName = getParameter(ELPHODGROUP).toUpperCase();
            }
            else // Use Server config
            {
                // Any unrecognised ConfigModel value, including "Server", leaves enLocPrefParam
                // holding that text but turns ELP mode off.
                isUseELP = false;
            }
        }
        else
        {
            isUseELP = false;
            // enLocPrefParam is never null after this, so later equals and equalsIgnoreCase calls
            // on it do not need a null check; an empty value means no ConfigModel was given.
            enLocPrefParam = ""; // set to empty String
        }

        // The DebugConfigLevel text is parsed as an integer. Non-numeric text is swallowed by the
        // empty catch and leaves the level unchanged; numbers outside 0..3 are clamped by
        // setDebugConfigLevel.
        string = getParameter(DEBUG_CONFIG_LEVEL);
        if(string != null)
        {
            try
            {
                setDebugConfigLevel(Integer.valueOf(string));
            }
            catch(Exception e) {}
        }

        string = getParameter(SERVERSTUB);
        if(string != null)
            setServerStub(string);

        // Boolean.valueOf yields true only for "true" in any case, so "yes" or "1" turn local
        // saving off rather than on.
        string = getParameter(LOCAL_SAVE);
        if(string != null)
            setLocalSave(Boolean.valueOf(string));

        string = getParameter(READ_FROM_DIRECTORY);
        if(string != null)
            setReadFromDirectory(Boolean.valueOf(string));
    
        string = getParameter(READ_DIRECTORY);
        if(string != null)
            setReadDirectory(string);

        // An absent UseLocalFilesInPortal parameter explicitly resets the flag to false instead of
        // leaving an earlier value in place.
        String useLocalFiles = getParameter( USE_LOCAL_FILES_IN_PORTAL);
        if (useLocalFiles != null) {
        	setUseLocalFilesInPortal(Boolean.valueOf(useLocalFiles));
        } else {
        	setUseLocalFilesInPortal(false);
        }
        
       // The host is chosen in priority order: an explicit ConfigServer value, then the codebase
       // host when not local. A local environment with no parameter keeps the loopback default
       // from init.
       if((string = getParameter(CONFIG_SERVER)) != null)
            setConfigHost(string);
        else if(!isLocal())
            setConfigHost(getCodeBase().getHost());
        
       // No parameter is read for the command host here. A non-local environment always takes the
       // codebase host, and a local one keeps loopback.
       if(!isLocal())
       	setCommandHost(getCodeBase().getHost());

        // The port text is trimmed before parsing, so " 9000 " is accepted. A bad number prints a
        // message and keeps the previous port, which is 8999 unless set earlier.
        if((string = getParameter(CONFIG_SERVER_PORT)) != null)
            try
            {
                setConfigPort(Integer.valueOf(string.trim()));
            }
            catch(NumberFormatException e)
            {
                System.out.println("ConfigPort parameter error: Using default port");
            }
        // Both flags are reset on every call, so a second loadParameters run does not inherit an
        // earlier servlet URL decision.
        skipURL = false;
        isUseURL = false;
        string = getParameter(USE_CONFIG_SERVLET);
        // Only the exact lower-case text "false" skips the servlet URL; "False" or "FALSE" still
        // lets ConfigServerURL be used.
        if(string != null
                && string.equals("false"))
        {
            skipURL = true;
        }
        if(!skipURL)
        {
            string = getParameter(CONFIG_SERVER_URL);
            if(string != null)
            {
                try
                {
                    // A value starting with "http" (which also covers "https") is taken as a
                    // complete URL; anything else is resolved against the codebase below.
                    if(string.startsWith("http"))
                    {
                        configURL = new URL(string);
                    }
                    else
                    {
                        if(!string.startsWith("/"))
                        {
                            string = "/"
                                    + string;
                        }
                        URL url = getCodeBase();
                        // With a file: codebase the servlet is assumed to run over http on
                        // loopback. getPort returns -1 when the file URL names no port, so the
                        // built URL then uses the default http port.
                        if(url.getProtocol().equals("file"))
                        {
                            configURL = new URL("http", LOOPBACK_ADDRESS, url.getPort(), string);
                        }
                        else
                        {
                            configURL = new URL(url.getProtocol(), url.getHost(), url.getPort(), string);
                        }
                    }

                    // Only reached when the URL constructor did not throw. A MalformedURLException
                    // leaves isUseURL false, and the host/port pair is used instead.
                    isUseURL = true;
                }
                catch(MalformedURLException e)
                {
                    System.out.println("ConfigServerURL parameter error: Using default hostname and port");
                }
            }

        }
        // RObject's default server is set from whichever form of the address was decided above, so
        // remote config calls made later go to the servlet URL or to configHost:configPort.
        if(isUseURL)
        {
            RObject.setDefaultServer(configURL);
        }
        else
        {
            RObject.setDefaultServer(getConfigHost(), getConfigPort());
        }
    

        // For a local environment without a User parameter the fixed LOCAL_USER name is used, so
        // setUser and setProfile always have a name to build a profile from.
        if((string = getParameter(USER, true)) != null)
            setUserName(string);
        else if(isLocal())
            setUserName(LOCAL_USER);

        // A local environment without a Password parameter gets the lower-cased parameter name as
        // its password; non-local environments keep whatever was set before.
        if((string = getParameter(PASSWORD, true)) != null)
            setUserPassword(string);
        else if(isLocal())
            setUserPassword(PASSWORD.toLowerCase());

        if((string = getParameter(JAVATYPE, true)) != null)
            setJavaType(string);

        if((string = getParameter(OBPLET, true)) != null)
            setObplet(string);

        // The configured Java type falls back to JavaType, which itself is null when no JavaType
        // parameter was given.
        if((string = getParameter(CJAVATYPE, true)) != null)
            setCJavaType(string);
        else
            setCJavaType(getJavaType());

        // Debug bit 4 prints the three Java type values on one line.
        if(isDebug(4L))
        {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("Configured Java Type = ");
            stringbuffer.append(getCJavaType());
            stringbuffer.append(", Java Type = ");
            stringbuffer.append(getJavaType());
            stringbuffer.append(", Obplet = ");
            stringbuffer.append(getObplet());
            System.out.println(stringbuffer.toString());
        }

        if((string = getParameter(WRITE_ENABLED)) != null)
            setWriteEnabled(Boolean.valueOf(string));

        // ConfigOverwrite
        string = getParameter(CONFIG_OVERWRITE);
        // Boolean.valueOf maps anything but "true" (any case) to false, so an unrecognised
        // ConfigOverwrite value turns overwriting off.
        if(string != null)
            setOverwrite(Boolean.valueOf(string));

        // userPortalID
        string = getParameter(USERPORTALID);
        if(string != null)
         {
            setUserPortalID(string);
         }

        if((string = getParameter(SYNC_CHANGES)) != null)
            setSyncChanges(Boolean.valueOf(string));

        //IPMonitor
        strIPMonitorParams = getParameter(IPMONITOR_INFO);
     

         // EnableHTMLOverrides
         String enableHTMLOverrides = getParameter(SESSION_PARAMS);
       // When HTML overrides are enabled the generator is initialized here. performHTMLOverrides
       // later asks the same singleton for the override configs.
       if ((enableHTMLOverrides != null) && enableHTMLOverrides.equalsIgnoreCase("true"))
       {
            HTMLConfigGenerator.getInstance().init(this);
       }

        // The retry interval is kept only when the text is a positive integer; otherwise the
        // previous value stays.
        setCICSRetryInterval(getParameter(CICS_RETRY_INTERVAL_PARM));        

        // disable5250FileTransferHostFileBrowseButton
        string = getParameter(DISABLE_5250FILETRANSFER_HOSTFILEBROWSEBUTTON);
        if(string != null)
            setDisable5250FileTransferHostFileBrowseButton(Boolean.valueOf(string));                 

        // Has JVM-wide side effects: it may install a security provider and set system properties,
        // not just a field on this object.
        setJSSEOptionForISeries(getParameter(JSSE_FOR_ISERIES));

        // undoFunctionEnabled is static, so the environment that loads parameters last decides the
        // value for all of them. Only "enabled" in any case turns it on.
        undoFunctionEnabled = "enabled".equalsIgnoreCase(getParameter( "Function100"));        

    } // loadParameters()

    // ConfigObject Directory
    // Where to store all the ConfigObject files that we have to read/write off disk
    public String getConfigObjectDir()
    {
        // The directory is computed once and then cached. A null result from the non-IE path is
        // not cached, so the next call tries again.
        if(configObjectDir == null)
        {
            if(BaseEnvironment.getUseSecurityManager().equals("IE"))
                configObjectDir = getConfigObjectDir_IE();
            else
                configObjectDir = getConfigObjectDir_other();
        }
        return configObjectDir;
    } // getConfigObjectDir()

    // getConfigObjectDir_IE()
    //
    private String getConfigObjectDir_IE()
    {
        return getConfigObjectDir_work();
    } // getConfigObjectDir_IE()

    /**
     * First checks that "./" can be read, then its absolute form. If neither is readable the
     * thrown Exception is caught, the stack trace printed, and null returned.
     */
    private String getConfigObjectDir_other()
    {

        try
        {
            File file = new File("."
                    + File.separator);
            if(!file.canRead())
            {
                file = new File(file.getAbsolutePath());
                if(!file.canRead())
                    throw new Exception("");
            }
        }
        catch(Exception exception)
        {
            System.out.println("Exception in getConfigObjectDir_other trying to assert Permissions: "
                    + exception);
            exception.printStackTrace();
            return null;
        }

        return getConfigObjectDir_work();

    } // getConfigObjectDir_other()

    /**
     * Builds <root>/HODObjs using the root that honours the Save parameter, and creates the
     * directory when it is missing. The path returned always ends with a separator.
     */
    private String getConfigObjectDir_work()
    {

        String s = getLocalFileRootDir(true) +
                File.separator +
                "HODObjs";
        if(isDebug(16384L))
            System.out.println("Separate Config Object directory: " + s);
        File file = new File(s);
        boolean existVar = file.exists();
          // Creation is attempted only when the directory is absent; an existing directory is
          // returned untouched.
          if(!existVar)
        {
            // If it doesn't exist and a Save directory was given that doesn't exist either,
            //   report it
            String s1 = getParameter("Save");
            boolean savedirexists = false;
            // The Save check applies only when Save is non-empty and a ConfigModel was given. In
            // that case a missing Save directory is reported and the path is returned without
            // creating anything.
            if(s1 != null
                    && !s1.equals("")    // SaveUsed
                    && !enLocPrefParam.equals(""))  // NotHTML
            {
                savedirexists = (new File(s1).exists());
                if(!savedirexists)
                {
                    System.out.println("ERROR: Save parameter specified, but the directory does not exist: " + s1);
                    // The path is still returned here even though nothing was created, so callers
                    // may get a directory that does not exist.
                    return s + File.separator;
                }
            } // if Save, but doesn't exist

            // Be sure to create Config Object directory next
            try
            {
                // mkdirs also creates missing parent folders. A false result is reported only when
                // debug bit 16384 is set, and the path is returned either way.
                boolean croot = file.mkdirs();
                if(isDebug(16384L))
                {
                    if(croot)
                        System.out.println("Separate Config Object directory created: " + s);
                    else
                        System.out.println("FAILED to create Separate Config Object directory: " + s);
                }
            }
            catch(Exception e)
            {
                System.out.println("Exception in getConfigObjectDir_work creating directory: " + e);
                e.printStackTrace();
            }
        } // if root directory doesn't exist
        else if(isDebug(16384L)) // it already exists
            System.out.println("Separate Config Object directory already exists: " + s);
        // The trailing separator lets callers append a file name directly.
        return s +
                File.separator;
    } // getConfigObjectDir_work()

    /**
     * Uses useSaveDir false, so a local non-ELP environment gets user.dir. convertWebUrlToFilePath
     * builds the offline cache under this root.
     */
    protected String getLocalFileRootDir()
    {
        return getLocalFileRootDir(false);
    }

    // Root directory for local files; the Save parameter is honoured unless
    //  this is a local non-ELP environment and useSaveDir is false
    private String getLocalFileRootDir(boolean useSaveDir)
    {
        String userNameProp = BaseEnvironment.getUserNameProperty();
        String userHome = BaseEnvironment.getUserHomeProperty();
        String userDir = BaseEnvironment.getUserDirProperty();
        String osName = System.getProperty("os.name");
        String rootDir;
        // A local, non-ELP caller that did not ask for the Save directory gets the working
        // directory and skips every other rule.
        if(!useSaveDir && isLocal() && !isUsingELP())
        {
            rootDir = userDir;
        }
        else
        {
            // Save counts only when it is non-empty and a ConfigModel was given. It is then
            // trimmed and given a per-user subfolder.
            String saveParam = getParameter(SAVE_DIRECTORY);
            if(saveParam != null && !saveParam.equals("") && !enLocPrefParam.equals(""))
            {
                String saveDir = saveParam.trim();
                if(isDebug(16384L))
                    System.out.println("Save directory/parameter = " + saveDir);
                if(userNameProp != null && !userNameProp.equals(""))
                    rootDir = saveDir + File.separator + userNameProp;
                else
                {
                    // Without a user name, the last segment of user.home is used instead, e.g.
                    // home "/home/user1" gives "user1".
                    String homeName = userHome.substring(userHome.lastIndexOf(File.separator) + 1);
                    rootDir = saveDir + File.separator + homeName;
                }
            }
            else if(osName != null && osName.indexOf("98") != -1 && BaseEnvironment.isWindows())
            {
                String javaVersion = System.getProperty("java.version");
                if(javaVersion == null)
                    javaVersion = new String();
                if(!isPotentialRestrictedUser() && javaVersion.trim().compareTo("1.3") < 0)
                    rootDir = userHome;
                else
                    rootDir = userHome + File.separator + userNameProp;
            }
            else if(isPotentialRestrictedUser())
            {
                // A restricted user gets the parent of user.dir: "C:\a\b" gives "C:\a". A path
                // with no separator is used unchanged, and a missing user.dir becomes an empty
                // string.
                if(userDir == null)
                    userDir = new String();
                int i = userDir.lastIndexOf(File.separator);
                if(i != -1)
                    rootDir = userDir.substring(0, i);
                else
                    rootDir = userDir;
            }
            else
            {
                rootDir = userHome;
            }
        }
        return rootDir;
    }

 
    /**
     * Pushes the options gathered by parseTraceOptions into the trace engine. Each component level
     * in the HOD and HACL tables is set, then the record count and the save target. Levels are
     * parsed with Integer.valueOf, so a non-numeric level throws NumberFormatException to the
     * caller. A null trace object does nothing.
     */
    public void loadTraceOptions(RASTraceIntf rastrace)
    {
        String s1;

        if(rastrace == null)
        {
            return;
        }

        Properties ptrhostondemand = null;
        if(traceProperties.containsKey(HOD_KEY))
        {
            ptrhostondemand = (Properties)traceProperties.get(HOD_KEY);
     
            for(Enumeration enumeration = ptrhostondemand.keys(); enumeration.hasMoreElements();)
            {
                String s = (String)enumeration.nextElement();
                s1 = (String)ptrhostondemand.get(s);
     
                // setTraceLevel returning false makes it register the component with that level
                // instead, so components named in the options need not exist beforehand.
                if(!rastrace.setTraceLevel(HOD_TRACE_FUNCTION, s, Integer.valueOf(s1)))

                    rastrace.registerSingleTraceComponent(HOD_TRACE_FUNCTION, s, Integer.valueOf(s1));
            }

        }
        Properties ptrhostaccessclasslibrary = null;
        if(traceProperties.containsKey(HACL_KEY))
        {
            ptrhostaccessclasslibrary = (Properties)traceProperties.get(HACL_KEY);
     
                   for(Enumeration enumeration = ptrhostaccessclasslibrary.keys(); enumeration.hasMoreElements();)
            {  
                String s = (String)enumeration.nextElement();
                s1 = (String)ptrhostaccessclasslibrary.get(s);
                if(!rastrace.setTraceLevel(HACL_TRACE_FUNCTION, s, Integer.valueOf(s1)))

                    rastrace.registerSingleTraceComponent(HACL_TRACE_FUNCTION, s, Integer.valueOf(s1));
            }

        }

        // NumberOfTraceEntries is a top-level (undotted) option, so parseTraceOptions stores it
        // directly in traceProperties as a string.
        if(traceProperties.containsKey(NUM_TRACE_LOG_ENTRIES))
        {
            s1 = (String)traceProperties.get(NUM_TRACE_LOG_ENTRIES);
        

         rastrace.setTraceNumRecords(Integer.valueOf(s1));
        }
        if(traceProperties.containsKey(SAVE_LOCATION))
        {
            String s2 = (String)traceProperties.get(SAVE_LOCATION);
            // Only the exact value "Local" keeps output on the client; any other SaveLocation
            // value switches saving to the server.
            if (s2.equals("Local"))
            {
                rastrace.setSaveToServe(false);
                if(traceProperties.containsKey(LOCALOUTPUTFILE))
                {
                    String s3 = (String)traceProperties.get(LOCALOUTPUTFILE);
                    if(s3 != null)
                    {
                        // The output path is split at the last backslash, or if there is none at
                        // the last slash. "C:\logs\trace.txt" gives file "trace.txt" and location
                        // "C:\logs\". A bare name sets only the file and leaves the location
                        // unchanged.
                        int i = s3.lastIndexOf('\\');
                        if(i == -1)
                            i = s3.lastIndexOf('/');
                        if(i >= 0)
                        {
                            setautoLogOutputFile(s3.substring(i + 1));
                            setautoLogSaveLocation(s3.substring(0, i + 1));
                        }
                        else
                            setautoLogOutputFile(s3);
                    }
                }
            } else {
                rastrace.setSaveToServe(true);
            }
        }

    }


    /**
     * This getter and the ones below return the raw parameter text unparsed; parsing and
     * defaulting are left to the caller.
     */
    public String getDefaultPasswordOption()
    {
        return getParameter(USE_DEFAULT_SSL_PASSWORD);
    }

    public String getUseCustomizedCAsClassOption()
    {
        return getParameter(USE_CUSTOMIZEDCAS_CLASS);
    }

    public String getSessionInactivityTimeout()
    {
        return getParameter(INACTIVITY_TIMEOUT);
    }

    public String getCicsNetname()
    {
        return getParameter(CICS_NETNAME);
    }

    /**
     * Despite the boolean-style name, it returns the parameter string, which the caller has to
     * interpret.
     */
    public String isCicsATIDisabled()
    {
        return getParameter(CICS_ATI_DISABLED);
    }

    public String isCicsATIDisabledDebug()
    {
        return getParameter(CICS_ATI_DISABLED_DEBUG);
    }

    public String getCicsEPITimeout()
    {
        return getParameter(CICS_EPI_TIMEOUT);
    }

    public String getCicsInstallTimeout()
    {
        return getParameter(CICS_INSTALL_TIMEOUT);
    }

    public String getFipsMode()
    {
        return getParameter(FIPS_MODE);
    }

    public String getCertKeyUsage()
    {
        return getParameter(CERT_KEY_USAGE);
    }


    /**
     * The return value reports whether a TraceOptions parameter exists. When it does, auto-trace
     * is flagged active and the text is parsed into traceProperties for loadTraceOptions to apply.
     */
    public boolean getTraceOptions()
    {
        String parseLine = getParameter(TRACE_OPTIONS);

        parseLine=getParameter(TRACE_OPTIONS);

        if(parseLine != null)
        {
            autoTraceActive = true;
            parseTraceOptions(parseLine);
            return true;
        }
        else
            return false;
    }

    /**
     * Splits the option text on commas, so no value can contain a comma. Each entry is then sorted
     * by where '.' falls relative to '='. "NumberOfTraceEntries=500" has no dot and goes to the
     * top level. "OutputFile=C:\t\x.log" has its dot after '=' and also goes to the top level with
     * the dotted value intact. "HOD.Session=3" puts "3" under key "Session" in the HOD table.
     */
    public void parseTraceOptions(String s)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(s, ",");
        while(stringtokenizer.hasMoreTokens())
        {
            String s1 = stringtokenizer.nextToken();
            int i = s1.indexOf("=");
            int j = s1.indexOf(".");
            // A dot after '=' belongs to the value, so the whole entry is treated as a plain
            // key=value pair.
            if(j > i)
            {
                String s2 = s1.substring(0, i).trim();
                String s5 = s1.substring(i + 1).trim();
     
                traceProperties.put(s2, s5);
            }
            else if(j < 0)
            {
                // Without any dot the entry is a top-level key=value option, such as SaveLocation
                // or OutputFile.
                String s3 = s1.substring(0, i).trim();
                String s6 = s1.substring(i + 1).trim();
     
                traceProperties.put(s3, s6);
            }
            else
            {
                // A dot before '=' names a nested table. The prefix must be HOD or HACL, the only
                // tables init creates; any other prefix finds no table to put into.
                String s4 = s1.substring(0, j).trim();
                String s7 = s1.substring(j + 1, i).trim();
                String s8 = s1.substring(i + 1).trim();
     
                ((Properties)traceProperties.get(s4)).put(s7, s8);
            }
        }

    }

    public void setautoLogSaveLocation(String s)
    {
        autoLogSaveLocation = s;
    }

    public String getautoLogSaveLocation()
    {
        return autoLogSaveLocation;
    }

    public void setautoLogOutputFile(String s)
    {
        autoLogOutputFile = s;
    }

    public String getautoLogOutputFile()
    {
        return autoLogOutputFile;
    }

    /**
     * Integer.valueOf throws NumberFormatException for non-numeric text, leaving the field
     * unchanged.
     */
    public void setNumberOfTraceEntries(String s)
    {
        NumberOfTraceEntries = Integer.valueOf(s);
    }

    /**
     * The level is clamped to 0..3 before it is pushed to ClientConfigTrace, e.g. 7 becomes 3 and
     * -2 becomes 0. The trace level there is set through a static call rather than on this object.
     */
    public void setDebugConfigLevel(int i)
    {
        debugConfigLevel = i;
        if(debugConfigLevel < 0)
            debugConfigLevel = 0;
        if(debugConfigLevel > 3)
            debugConfigLevel = 3;
        ClientConfigTrace.setTraceLevel(debugConfigLevel);
    }

    public int getDebugConfigLevel()
    {
        return debugConfigLevel;
    }

    public void setConfigHost(String s)
    {
        configHost = s;
    }

    public String getConfigHost()
    {
        return configHost;
    }

    public void setConfigPort(int i)
    {
        configPort = i;
    }

    public int getConfigPort()
    {
        return configPort;
    }

    public void setCommandHost(String s)
    {
        commandHost = s;
    }

    public String getCommandHost()
    {
        return commandHost;
    }

    public void setCommandPort(int i)
    {
        commandPort = i;
    }

    public int getCommandPort()
    {
        return commandPort;
    }

    public void setUserName(String s)
    {
        userName = s;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserPassword(String s)
    {
        userPassword = s;
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    public void setJavaType(String s)
    {
        javaType = s;
    }

    public void setObplet(String s)
    {
        obplet = s;
    }

    public void setCJavaType(String s)
    {
        cJavaType = s;
    }

    public String getJavaType()
    {
        return javaType;
    }

    public String getObplet()
    {
        return obplet;
    }

    public String getCJavaType()
    {
        return cJavaType;
    }

    public void setWriteDeltas(boolean flag)
    {
        writeDeltas = flag;
    }

    public boolean isWriteDeltas()
    {
        return writeDeltas;
    }
    public void setWriteEnabled(boolean flag)
    {
        writeEnabled = flag;
    }

    public boolean isWriteEnabled()
    {
        return writeEnabled;
    }

    /**
     * && binds tighter than ||, so a non-null fileConfig alone returns true even when writes are
     * disabled. Otherwise writes must be enabled and the write profile's getProfile call must
     * return a non-negative code; that call runs each time this is asked.
     */
    public boolean isProfileWriteable()
    {
        if(isWriteEnabled() && writeProfile != null && writeProfile.getProfile() >= 0 || fileConfig != null)
            return true;
        return false;
    }

    public void setSyncChanges(boolean flag)
    {
        syncChanges = flag;
    }

    public boolean isSyncChanges()
    {
        return syncChanges;
    }

    public void setLocalSave(boolean flag)
    {
        localSave = flag;
    }

    // Indicates whether configs are saved to the local drive
    public boolean isLocalSave()
    {
        return localSave;
    }

    // Value of the ConfigModel parameter
    public String getEnhancedLocalParam()
    {
        return enLocPrefParam;
    }

    public String getELPGroupName()
    {
        return ELPGroupName;
    }

    // Multiple-profile-based config reads/writes:
    public boolean isUsingELP()
    {
        return isUseELP;
    }

    public boolean isReadDeltas()
    {
        return readDeltas;
    }

    public void setReadDeltas(boolean flag)
    {
        readDeltas = flag;
    }

    public boolean isUsingWindowsDomain()
    {
        return isUseWindowsDomain;
    }

    public void setIsUseWindowsDomain(boolean flag)
    {
        isUseWindowsDomain = flag;
    }

    public boolean isUsingNetworkExpressLogon()
    {
        return isUseNetworkExpressLogon;
    }

    public void setIsUseNetworkExpressLogon(boolean flag)
    {
        isUseNetworkExpressLogon = flag;
    }
    

    public void setReadDirectory(String s)
    {
        readDirectory = s;
    }

    public String getReadDirectory()
    {
        return readDirectory;
    }

    public void setReadFromDirectory(boolean flag)
    {
        readFromDirectory = flag;
    }

    public boolean isReadFromDirectory()
    {
        return readFromDirectory;
    }

    
    public String getIPMonitorInfo()
    {
        return strIPMonitorParams;
    }

    public boolean canOverwrite()
    {
        return configOverwrite;
    }
    public void setOverwrite(boolean flag)
    {
        configOverwrite = flag;
    }

    public String getUserPortalID() {
        return userPortalID;
    }
    
    public void setUserPortalID(String id) {
        userPortalID=id;
    }
    
    /**
     * Builds the User from the name and password that loadParameters stored, then runs the admin
     * check below.
     */
    public void setUser()
    {
        setUser(new User(userName, userPassword));
    }

    /**
     * Stores the user and, when configs are not saved locally and the config server is not
     * disabled, asks the directory whether this user is an administrator. This happens only if
     * package capability 22 is supported. A DirectoryException is swallowed, leaving the user as a
     * non-admin. The user's name and password are then copied back into userName and userPassword.
     */
    public void setUser(User user)
    {
            this.user = user;
    
            // mark the user as admin when it authenticates as one
            if(!localSave && !disableCfgServer)
                if(PkgCapability.hasSupport(22))
                {
                    try
                    {
                        // The directory is looked up once and then reused; getDirectory returns
                        // this same cached value.
                        if(directory == null)
                            directory = Directory.getActiveDirectory();
     
                        // End users skip the admin check entirely; only non-end users are tested
                        // with their own password.
                        if(user == null || !user.isEndUser())
                            if(directory.authenticateAdmin(user, user.getPassword()))
                                user.setAdmin(true);
                    }
                    catch(DirectoryException directoryexception) {}
                }
    
            // Copying back keeps userName and userPassword in step with the user object.
            // initializeUser compares these fields when looking for a shareable environment.
            if(user != null)
            {
                userName = user.getName();
                userPassword = user.getPassword();
            }
 
    } // setUser( User )

    public Directory getDirectory()
    {
        return directory;
    }

    public User getUser()
    {
     
        return user;
    }

    // Disables the "host file" Browse button of 5250 file transfer
    public void setDisable5250FileTransferHostFileBrowseButton( boolean disable )
    {
        disable5250FileTransferHostFileBrowseButton = disable;
        
    }

    // Whether the "host file" Browse button of 5250 file transfer is disabled
    public boolean  isDisable5250FileTransferHostFileBrowseButton()
    {
        return disable5250FileTransferHostFileBrowseButton;
    }

    /**
     * Decides the policy and then applies it. In server mode it takes the user's "HOD" policy, or
     * in ELP mode the group's policy, or a default Policy(true). Otherwise it reads a policy
     * through the security-manager-specific helper. Any exception in the try block falls back to
     * the default policy before it is applied.
     */
    public void setPolicy(boolean isServer)
    {
        policy = null;

        try
        {

            if(isServer)
            {
                // "HOD" is the policy name asked of the user or group.
                String s = "HOD";
                if(user != null)
                    policy = user.getPolicy(s);
      
                else if(isUsingELP())
                {
                    // Without a user, ELP mode reads the policy of the group named by ELPHODGroup.
                    // That only works when there is an active directory to attach the group to.
                    Group local_group = new Group(getELPGroupName(), null);
                    if(Directory.getActiveDirectory() != null)
                    {
                        local_group.setGroupDirectory(Directory.getActiveDirectory());
                        policy = local_group.getPolicy(s);
                    }
                    else policy = new Policy(true);
                }
                else policy = new Policy(true);
            
            } else if(BaseEnvironment.getUseSecurityManager().equals("IE"))
            
                setPolicy_notConfigserver_IE(isServer);
            else
		setPolicy_notConfigserver_other(isServer);
        
        } catch(Exception e)
        {
            e.printStackTrace();
            System.out.println("Environment: setPolicy(" + isServer + "): assuming defaultPolicy");

            // Policy(true) is the default used whenever a policy cannot be obtained; getPolicy
            // builds the same default when policy is null.
            policy = new Policy(true);
        }

        // Applying disables every function the chosen policy marks as disabled; see
        // setPolicy(Policy).
        setPolicy(policy);

        

    } // setPolicy()

     private void setPolicy_notConfigserver_IE(boolean isServer)
    {
    } // setPolicy_notConfigserver_IE()

	
    /**
     * When the security manager type is "NS", a privilege is enabled by calling
     * PrivilegeManager.enablePrivilege through reflection before reading. Using reflection avoids
     * a compile-time dependency on that class. Failures fall back to the default policy.
     */
    private void setPolicy_notConfigserver_other(boolean isServer)
    {
        try
        {
            // May need to enable privilege for Netscape 4
            if(BaseEnvironment.getUseSecurityManager().equals("NS"))
            {
                Class class1 = Class.forName("netscape.security.PrivilegeManager");
                Class aclass[] = new Class[1];
                aclass[0] = "".getClass();
                Method method = class1.getMethod("enablePrivilege", aclass);
                Object aobj[] = new Object[1];
                aobj[0] = "Netcaster";
                method.invoke(class1, aobj);	
    
            }
            // Do the actual work
    
            setPolicy_notConfigserver_work(isServer);
        } catch(Exception exception)
        {
            exception.printStackTrace();
            System.out.println("Environment: setPolicy(" + isServer + "): assuming defaultPolicy");
            policy = new Policy(true);
        }
    } // setPolicy_notConfigserver_other()

    /**
     * Two sources are tried. In Combined mode with the config server marked unavailable, the
     * serialized policy.obj in the local directory is read, which is the file writePolicyFile_work
     * writes. Otherwise the PolicyFile parameter is opened as a URL, possibly through the offline
     * cache. Any exception leaves the default Policy(true).
     */
    private void setPolicy_notConfigserver_work(boolean isServer)
    {
        try
        {
            // Relies on loadParameters having run, so that getEnhancedLocalParam returns a string
            // rather than null.
            if(getEnhancedLocalParam().equalsIgnoreCase(CFG_MODEL_COMBINED)
                    && isConfigServerUnavailable())
            {
                // This branch requires the write profile to be a LocalProfile; any other kind
                // throws ClassCastException, which the outer catch turns into the default policy.
                String s = ((LocalProfile)writeProfile).getLocalDirectory();
 
                URL url = null;
                try
                {
                    url = getErrorCorrectingURL(new URL(new StringBuffer().append( (Object) "file:///").append( (Object) s).append( (Object) File.separator).append( (Object) "policy.obj").toString()));
                }
                catch(Exception e)
                {
                    System.out.println("Environment.setPolicy: Exception thrown setting the policy file URL.");
                    System.out.println("The default policy will be used.");

                    // Applying defaultPolicy:
                    policy = new Policy(true);
                    setPolicy(policy);
                    return;
                }
                if(isDebug(2048L))
                    System.out.println("Reading policy from local directory instead of from config server.");
                InputStream inputstream = getErrorCorrectingURL(url).openStream();
                ObjectInputStream objectinputstream = new ObjectInputStream(inputstream);
                policy = (Policy)objectinputstream.readObject();
                inputstream.close();
                objectinputstream.close();
                // The local-directory branch applies the policy itself and returns. The PolicyFile
                // branch below only assigns the field and leaves applying it to
                // setPolicy(boolean).
                setPolicy(policy);
                return;
            }

            String policyfile = getParameter(POLICY_FILE);

            // Backslashes in the PolicyFile value are rewritten with URLSeparator() so a
            // Windows-style path can be parsed as a URL.
            String policystring = replace("\\", URLSeparator(), policyfile);

            // Absolute URL first, otherwise relative to the config location
            URL url1 = null;
            // The value is first tried as an absolute URL; a MalformedURLException means it is
            // treated as a path relative to the config location.
            try
            {
                url1 = new URL(policystring);
            }
            catch(Exception exception)
            {
                url1 = getRelativeConfigURL(policystring);
            }
            // Routing through UrlForOfflineSupport lets a cached local copy be used when the HOD
            // server's content is cached for offline use.
            url1 = UrlForOfflineSupport(getErrorCorrectingURL(url1));

            InputStream inputstream1 = url1.openStream();
            ObjectInputStream objectinputstream1 = new ObjectInputStream(inputstream1);
            policy = (Policy)objectinputstream1.readObject();
            inputstream1.close();
        }
        // report the error and assume default policy
        catch(Exception exception1)
        {
            exception1.printStackTrace();
            System.out.println("Environment: setPolicy(" + isServer + "): assuming defaultPolicy");
            policy = new Policy(true);
        }
    } // setPolicy_notConfigserver_work()

    /**
     * Walks every key and, for each key whose value is "Disable" or "IDisable", turns that
     * function off in PkgCapability. Keys with any other value are left alone, so this never
     * enables anything; resetPolicy is the inverse. The argument is not stored in the policy
     * field.
     */
    public void setPolicy(Policy policy)
    {

        for(Enumeration enumeration = policy.keys(); enumeration.hasMoreElements();)
        {
            String key = (String)enumeration.nextElement();

            if(policy.get(key).equals("Disable")
                    || policy.get(key).equals("IDisable"))
            {
                // FILEXFER keys fan out to three transfer variants: substring(8) removes the
                // 8-character "FILEXFER" prefix. For example "FILEXFERSend" disables
                // FILEXFER3270Send, FILEXFER5250Send and FILEXFERFTPSend.
                if(key.startsWith("FILEXFER"))
                {
                    PkgCapability.disableFunction("FILEXFER3270"
                            + key.substring(8));
                    PkgCapability.disableFunction("FILEXFER5250"
                            + key.substring(8));
                    PkgCapability.disableFunction("FILEXFERFTP"
                            + key.substring(8));
                }
                else
                {
                    PkgCapability.disableFunction(key);
                }
            }
        }

    }

    /**
     * Re-enables exactly the functions that setPolicy(Policy) would disable for the stored policy,
     * with the same FILEXFER fan-out. It does nothing when no policy is stored.
     */
    public void resetPolicy()
    {
        if(policy == null)
            return;

        for(Enumeration enumeration = policy.keys(); enumeration.hasMoreElements();)
        {
            String key = (String)enumeration.nextElement();

            if(policy.get(key).equals("Disable")
                    || policy.get(key).equals("IDisable"))
            {
                if(key.startsWith("FILEXFER"))
                {
                    PkgCapability.enableSupport("FILEXFER3270"
                            + key.substring(8));
                    PkgCapability.enableSupport("FILEXFER5250"
                            + key.substring(8));
                    PkgCapability.enableSupport("FILEXFERFTP"
                            + key.substring(8));
                }
                else
                {
                    PkgCapability.enableSupport(key);
                }
            }
        }

    }

    /**
     * Chooses the read and write profiles and returns the read return code. Reading from a
     * directory or using the HTML model applies a non-server policy first. With local saving a
     * LocalProfile (or PortalProfile) is built, and it is used for reading unless the model calls
     * for a group or server profile. Writes always end up on that local profile. With the config
     * server disabled nothing is read and 0 is returned.
     */
    public int setProfile()
    {
        // The non-server policy path is used only for non-local environments in directory-read or
        // HTML mode; server-mode policies come from initializeUser instead.
        if( (readFromDirectory|| getEnhancedLocalParam().equalsIgnoreCase(CFG_MODEL_HTML)) && !isLocal())
            setPolicy(false);

        if(localSave)
        {
            LocalProfile localprofile = null;
            int j = 0;
            // The local profile directory is ReadDirectory when given, otherwise the user's name,
            // so a user must already be set when ReadDirectory is absent.
            String s2 = this.readDirectory;
            if(this.readDirectory == null)
                s2 = user.getName();

            // If this is a portal Session AND localProfile then use a PortalProfile
            if (getParameter("AppletID")!=null) {
                // An AppletID parameter marks a portal session, which gets the PortalProfile
                // variant of the local profile.
                localprofile = new PortalProfile(this, s2, writeEnabled);
            }
            else 
            {
            	localprofile = new LocalProfile(this, s2, writeEnabled);
            }

            // The local profile is used for reading when its getProfile return code is 0, or in
            // directory-read mode, or in the HTML model.
            if(localprofile.getProfile() == 0
                    || readFromDirectory
                    || getEnhancedLocalParam().equalsIgnoreCase(CFG_MODEL_HTML))
            {
                if(isDebug(2048L))
                    System.out.println("Local profile (not Group) used for config read/write.");
                j = setProfile(localprofile);
            }
            else
            {
                if(getEnhancedLocalParam().equalsIgnoreCase(CFG_MODEL_COMBINED))
                {
                    // A -1 from the local profile means its local directory could not be checked
                    // or created. In that case Combined mode returns -1 without contacting the
                    // config server.
                    if(localprofile.getProfile() != -1) // no error
                    {
                        String s3 = getELPGroupName();
                        Group group = new Group(s3, null);
                        // Combined mode reads from the config server profile of the ELP group
                        // rather than from the user's own profile.
                        Profile profile = new Profile(configHost, configPort, group, getApplet(), this);
                        j = setProfile(profile);
                        if(isDebug(2048L))
                            System.out.println("Group profile (not Local) used for config read/write.");
                    }
                    else
                    {
                        if(isDebug(2048L))
                            System.out.println("Error: problem occurred checking/creating local directory.");
                        j = -1; // LOCAL DIRECTORY ERROR	
                    }
                }
                else
                {
                    // Any other model reads the user's own server profile even though saving is
                    // local.
                    Profile profile1 = new Profile(configHost, configPort, user, getApplet());
                    j = setProfile(profile1);
                }
            }

            // Reassigned after setProfile(pi) set both profiles, so reads may come from the server
            // or group while writes always go to the local profile.
            writeProfile = localprofile;

            return j;
        }
        else if(disableCfgServer)
            return 0;
        else
        {
            // The server-only path reads and writes through the same user profile on
            // configHost:configPort.
            Profile profile = new Profile(configHost, configPort, user, getApplet());
            return setProfile(profile);
        }
    }

    /**
     * Uses one profile for both reading and writing and returns its getProfile code. A null
     * profile clears both and returns 0 without reading.
     */
    public int setProfile(ProfileInterface profileinterface)
    {
        readProfile = profileinterface;
        writeProfile = profileinterface;

        if(readProfile != null)
        {
            int j = readProfile.getProfile();
            if(isDebug(4096L))
                System.out.println("Profile read RC = " + j);
            return j;
        }
        else
        {
            return 0;
        }
    } // setProfile( pi )

    /**
     * Never returns null: a missing policy is replaced by the default Policy(true) and kept.
     */
    public Policy getPolicy()
    {
        if(policy == null)
            policy = new Policy(true);
        return policy;
    }

    public ProfileInterface getProfile()
    {
        return readProfile;
    }

    
    /**
     * Writes only when a policy has been set or built; both security-manager branches end in the
     * same writer.
     */
    public void writePolicyFile()
    {
        if(policy != null)
        {
            if(getUseSecurityManager().equals("IE"))
                writePolicyFile_IE();
            else writePolicyFile_other();
        }
        else if(isDebug(2048L))
                System.out.println("Policy file not written to the Local Directory.");
    
    } // writePolicyFile()

    private void writePolicyFile_IE()
    {
        writePolicyFile_work();
    } // writePolicyFile_IE()

    private void writePolicyFile_other()
    {
        writePolicyFile_work();
    } // writePolicyFile_other()

    /**
     * Serializes the policy to policy.obj in the local directory, the file that
     * setPolicy_notConfigserver_work reads back when the config server is unavailable. The write
     * profile must be a LocalProfile. Only I/O exceptions are caught here; others reach the
     * caller.
     */
    private void writePolicyFile_work()
    {
        try
        {
            String s = ((LocalProfile)writeProfile).getLocalDirectory();
    
            // getLocalDirectory may return null before the local directory has been set; then
            // nothing is written.
            if(s != null) // May be null before it's set
            {
                if(isDebug(2048L))
                    System.out.println("Writing policy file to Local Directory.");
                FileOutputStream fileoutputstream = new FileOutputStream(s + File.separator + "policy.obj");
                ObjectOutputStream objectoutputstream = new ObjectOutputStream(fileoutputstream);
                try
                {
                    // getPolicy is called rather than reading the field, though the null check
                    // above already guarantees the field is set here.
                    objectoutputstream.writeObject(getPolicy());
                    objectoutputstream.flush();
                }
                finally
                {
                    if(fileoutputstream != null)
                        fileoutputstream.close();
                    if(objectoutputstream != null)
                        objectoutputstream.close();
                }

            }
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

    } // writePolicyFile_work()

    /**
     * Prepares every config in memory and then writes the whole vector through the write profile,
     * returning its code, or 0 when there is no write profile or writes are disabled. SSL
     * passwords are blanked in the Terminal and HostPrintTerminal sections. Certificate hashes are
     * blanked unless the prompt option is prompt-once, and port 1080 is filled in for
     * browser-default proxies with no port. These edits change the live config objects, not
     * copies.
     */
    public int writeProfile()
    {
        if(writeProfile != null && writeEnabled)
        {
            // Don't save out the Terminal's SSLCertificatePassword or SSLCRYPTOPWD
	    for (int i1 = 0; i1 < configs.size(); ++i1)
	    {
                Config config = (Config) configs.elementAt(i1 );

                // getNoCreate is used so that a missing section stays missing; each block below
                // skips a config without that section.
                Properties terminal = config.getNoCreate("Terminal");
                if (terminal == null) ;
                else
                {
                    // A non-empty stored password is replaced by an empty string so it is not
                    // written to the profile; an already empty value needs no change.
                    String certPassword = terminal.getProperty("SSLCertificatePassword");
                    if ((certPassword == null) || (certPassword.equals(""))) ;
                    else config.putProperty("Terminal",
                                            "SSLCertificatePassword", "");

                    String cryptoPassword = terminal.getProperty("SSLCRYPTOPWD");
                    if ((cryptoPassword == null) || (cryptoPassword.equals(""))) ;
                    else config.putProperty("Terminal",
                                            "SSLCRYPTOPWD", "");
                }
    
                Properties printer = config.getNoCreate("HostPrintTerminal");
                if (printer == null) ;
                else
                {
                    String certPassword = printer.getProperty("SSLCertificatePassword");
                    if ((certPassword == null) || (certPassword.equals(""))) ;
                    else config.putProperty("HostPrintTerminal",
                                            "SSLCertificatePassword", "");

                    String cryptoPassword = printer.getProperty("SSLCRYPTOPWD");
                    if ((cryptoPassword == null) || (cryptoPassword.equals(""))) ;
                    else config.putProperty("HostPrintTerminal",
                                            "SSLCRYPTOPWD", "");
                }

                // DON'T save out the Terminal's SSLCertificateHash unless the prompt option is 
                // "Prompt only once" 
                Properties certificateprompt = config.getNoCreate("Terminal");
                if (certificateprompt == null) ;
                else
                {
                   // The certificate hash survives only when the option is exactly
                   // "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE". A missing, empty or different
                   // option clears it, e.g. any per-session prompt value.
                   String checkPromptHowOften = certificateprompt.getProperty( "SSLCertificatePromptHowOften");
                   if (checkPromptHowOften == null || checkPromptHowOften.equals(""))
                   {
                      config.putProperty( "Terminal", "SSLCertificateHash", ""); 
                   }    
                   else if (! checkPromptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"))
                   {
                      config.putProperty( "Terminal", "SSLCertificateHash", ""); 
                   }          
                } 

                certificateprompt = config.getNoCreate("HostPrintTerminal");
                if (certificateprompt == null) ;
                else
                {
                   String checkPromptHowOften = certificateprompt.getProperty( "SSLCertificatePromptHowOften");
                   if (checkPromptHowOften == null || checkPromptHowOften.equals(""))
                   {
                      config.putProperty( "HostPrintTerminal", "SSLCertificateHash", ""); 
                   }    
                   else if (! checkPromptHowOften.equals( "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"))
                   {
                      config.putProperty( "HostPrintTerminal", "SSLCertificateHash", ""); 
                   }          
                } 

                Properties ftpGeneral = config.getNoCreate("FTPTerminal");
                if (ftpGeneral == null) ;
                else
                {
                    // A browser-default FTP proxy with no port gets port 1080 written in; a proxy
                    // type that is not browser-default leaves an empty port empty.
                    String proxyServerPort = ftpGeneral.getProperty("proxyServerPort");
                    if ((proxyServerPort == null) || (proxyServerPort.equals("")))
                    {
	    		    	  String proxyType = ftpGeneral.getProperty("proxyType");
                    String browser = "SESSION_PROXY_BROWSER_DEFAULT";
                    if (browser.equals( proxyType)) 
                       config.putProperty("FTPTerminal" , "proxyServerPort", "1080");
                    } 
                }
                Properties proxyGeneral = config.getNoCreate("Terminal");
                if (proxyGeneral == null) ;
                else
                {
                    String proxyServerPort = proxyGeneral.getProperty("proxyServerPort");
                    if ((proxyServerPort == null) || (proxyServerPort.equals("")))
                    {
	    		    	  String proxyType = proxyGeneral.getProperty("proxyType");
                    String browser = "SESSION_PROXY_BROWSER_DEFAULT";
                    if (browser.equals( proxyType)) 
                       config.putProperty("Terminal" , "proxyServerPort", "1080");
                    } 
                }
            }

            // The profile decides where and in what form the configs are stored. isWriteDeltas and
            // the local directory are set up elsewhere before this is called.
            int i = writeProfile.write(configs);
            if(isDebug(4096L))
                System.out.println("Profile write RC = " + i);

            // Debug bit 2048 prints each config's Icon name in brackets followed by its full text.
            if(isDebug(2048L) && configs != null)
                for(int j = 0; j < configs.size(); j++)
                {
                    Config config = (Config)configs.elementAt(j);
    
                    System.out.println("["
                            + config.getProperty("Icon", "name")
                            + "]");
                    System.out.println(config.toString());
                }
    
            return i;
        }
        else
        {
            return 0;
        }
    } // writeProfile()

    // Copies the config files of the given directory into the local directory
    public void copyLocalConfigs(String srcDir)
    {
        if(BaseEnvironment.getUseSecurityManager().equals("IE"))
            copyLocalConfigs_IE(srcDir);
        else
            copyLocalConfigs_other(srcDir);

    }

    private void copyLocalConfigs_IE(String srcDir)
    {
              

    } // copyLocalConfigs_IE()

    private void copyLocalConfigs_other(String srcDir)
    {
              
        copyLocalConfigs_work(srcDir);
    } // copyLocalConfigs_other()

     /**
      * Copies every entry in srcDir into the write profile's local directory, overwriting files of
      * the same name. The copy is skipped when the two directories are the same (ignoring case),
      * and the method returns quietly when srcDir cannot be listed. A failure on one file is
      * printed and the loop moves on to the next.
      */
     private void copyLocalConfigs_work(String srcDir)
    {
      
        String targetDir = new String();
        int listTotal = 0;
    
        // The local directory the configs are copied into
        String trustedLocalDir = ((LocalProfile)writeProfile).getLocalDirectory();
    
        // A null source leaves targetDir empty, so new File("") is listed and usually yields null,
        // ending the copy.
        if (srcDir !=null ) 
          targetDir = srcDir.trim();
    
        // Comparing without case matters on Windows, where "C:\HODData" and "c:\hoddata" name the
        // same folder.
        if (trustedLocalDir!=null && trustedLocalDir.equalsIgnoreCase( targetDir) ) 
        {
          return;// Don't copy the same directory that's already configured to be local
        } 
  
        if(isDebug(2048L))
        {
           System.out.println("Copying existing local configs from: " + targetDir);
           System.out.println("Copying existing local configs to: " + trustedLocalDir);
        }
  
        // get the list of files from this directory
    
        File dirFiles= new File( targetDir );
        // File.list returns null for a missing or unreadable directory and an empty array for an
        // empty one; both end with nothing copied.
        String dirStringList[] = dirFiles.list();
        if(dirStringList == null)
        {
            if(isDebug(2048L))
                System.out.println("Directory to read configs from doesn't exist or is empty.");
            return;
        }
        listTotal = dirStringList.length;    
  
        if(listTotal > 0)
        {
            for(int i = 0; i < listTotal; i++)
            {
                if(isDebug(2048L))
                    System.out.println("Copying file: " + dirStringList[i]);
                // Subdirectories are listed too; opening one as a FileInputStream throws, and the
                // catch below reports it and moves on.
                File inFile = new File( targetDir +File.separator +dirStringList[i]);
                File outFile = new File(trustedLocalDir + File.separator + dirStringList[i]);
    
                try 
                {
    		
       		    FileInputStream inStream = new FileInputStream(inFile);
       		    FileOutputStream outStream = new FileOutputStream(outFile);
                    for (int j=inStream.read(); j != -1; j=inStream.read()) 
                    {
                         outStream.write(j);
                    }
                    inStream.close();
                    outStream.close();
        	    
                } catch (Exception e) 
                {
                    System.out.println("Exception occurred while copying configs");
                    e.printStackTrace();
                }
      	    }
        }
  
            return;

    } // copyLocalConfigs()   

    /**
     * Same as initializeUser(false): sharing with another environment is not attempted.
     */
    public int initializeUser()
    {
        return initializeUser(false);
    }
    /**
     * Contacts the config server only in server-style models; directory-read and HTML modes report
     * 0 without validating. A user must be set before calling in the server case.
     */
    public int validateUser()
    {    
    	int validated = 0;
        if(!readFromDirectory && !getEnhancedLocalParam().equalsIgnoreCase(CFG_MODEL_HTML))
        	validated = user.validateUser( configHost, configPort );
        return validated;
    }

    /**
     * Sets the server policy (except in directory or HTML mode) and the user, then either shares
     * another environment's profiles or picks its own. Sharing is tried only when flag is true. It
     * takes another entry in environments that already has a read profile and has the same user
     * name, password and applet string. A match returns 0 with isShared set; otherwise
     * setProfile's return code is returned.
     */
    public int initializeUser(boolean flag)
    {
        if(!readFromDirectory && !getEnhancedLocalParam().equalsIgnoreCase(CFG_MODEL_HTML))
            setPolicy(true);
        
     // An end user already set is kept; otherwise a new User is built from the stored name and
     // password.
     if(user == null || !user.isEndUser())
            setUser();

        if(flag)
            for(int i = 0; i < environments.size(); i++)
            {
                Environment env = (Environment)environments.elementAt(i);
      
                       // userName and userPassword must be non-null here, and both environments
                       // must have applets, since equals and toString are called on them directly.
                       if(env != this && env.readProfile != null && userName.equals(env.userName) && userPassword.equals(env.userPassword) && getApplet().toString().equals(env.getApplet().toString()))
                {
                    // we're sharedly saving
                    if(user != null & user.isEndUser())
                        saveEndUser = user;
      
                    // From here the two environments share the same user, both profiles and the
                    // same configs Vector object, so changes made through either are seen by both.
                    user = env.user;
                    readProfile = env.readProfile;
                    writeProfile = env.writeProfile;
                    userName = env.userName;
                    userPassword = env.userPassword;
                    configs = env.configs;
      
                    // Flushes the other environment's configs through its own write profile
                    // straight after they are shared.
                    env.writeProfile();

                    // isShared switches readConfigurations to its merge-in-place path so the
                    // shared vector object is kept.
                    isShared = true;
                    return 0;
                }

            }
        
       return setProfile();
    } // initializeUser()
   
       public boolean isShared()
    {
        return isShared;
    }

    public boolean isConfigServerUnavailable()
    {
        return cfgSrvUnavailable ;
    }

    public void setConfigServerUnavailable( boolean flag )
    {
        cfgSrvUnavailable = flag;
    }

    /**
     * Returns true only when metadata.txt in the given or local directory has Version6Migrate set
     * to "true" in any case. A missing entry, or a write profile that is not a LocalProfile when
     * no directory is given, returns false.
     */
    public boolean isMigrated(String saxonDir)
    {

        boolean flag = false;
        String strTrustedDir = new String();
        
        try
        {
            // A given directory is trimmed; without one the write profile's local directory is
            // used, and the cast is inside the try so a non-local profile returns false.
            if(saxonDir != null)
                strTrustedDir = saxonDir.trim();
	  else    strTrustedDir = ((LocalProfile)writeProfile).getLocalDirectory();
            
        }
        catch(Exception e)
        {
            return false;
        }
        if(BaseEnvironment.getUseSecurityManager().equals("IE"))
            return isMigrated_IE(saxonDir, flag, strTrustedDir);
        else
            return isMigrated_other(saxonDir, flag, strTrustedDir);
    }

    private boolean isMigrated_IE(String saxonDir, boolean flag, String strTrustedDir)
    {
        return isMigrated_work(saxonDir, flag, strTrustedDir);
    }

    private boolean isMigrated_other(String saxonDir, boolean flag, String strTrustedDir)
    {
        return isMigrated_work(saxonDir, flag, strTrustedDir);
    }
    private boolean isMigrated_work(String saxonDir, boolean flag, String strTrustedDir)
    {

        boolean returnCode = flag;

        // metadata.txt is the same file migrate_work writes with Version6Migrate=true after
        // migrating.
        FileProperties mdata = new FileProperties(strTrustedDir
                + File.separator
                + "metadata.txt");
        mdata.load();
     

        try
        {
            // A missing key makes get return null, so equalsIgnoreCase throws
            // NullPointerException, which the catch below turns into false.
            String boolResult = (String)mdata.get(VERSION_6_MIGRATE);
            if(boolResult.equalsIgnoreCase("true"))
                returnCode = true;
            else returnCode = false;
        }
        // no migration entry
        catch(NullPointerException e)
        {
            returnCode = false;
        }
        return returnCode;
    }

    /**
     * The answer is cached in a static Boolean, so it is computed once per JVM and shared by every
     * environment. It is true only on Windows, with the explorer browser type, when java.version
     * is missing or sorts below "1.3": "1.1.8" gives true and "1.4.2" gives false.
     */
    public boolean isPotentialRestrictedUser() 
    {
        if( isPotentialRestrict != null ) return isPotentialRestrict.booleanValue();
        if( ! isWindows()) return (isPotentialRestrict = new Boolean( false )).booleanValue();
        if( getBrowserType() != EXPLORER_BROWSER ) return (isPotentialRestrict = new Boolean( false )).booleanValue();
       
        // Only IE on Windows with a JRE below 1.3 is potentially restricted
        String version = System.getProperty("java.version");
        // Versions are compared as strings, not numbers, so the result follows character order.
        if( version!=null && version.trim().compareTo("1.3") >= 0 ) 
          return (isPotentialRestrict = new Boolean( false )).booleanValue();

        return (isPotentialRestrict = new Boolean( true )).booleanValue();
    } // isPotentialRestrictedUser()

    // ConfigVector Interface
    public synchronized void addConfig(Config config1)
    {
        // Duplicates are not checked; a second config with the same Icon name is appended
        // alongside the first.
        configs.addElement(config1);
    }

    public synchronized void removeConfig(Config config1)
    {
        // getConfigByName(String) searches a clone, but the config it returns is the stored object
        // itself. That is why removeElement can find it in the live vector.
        Config config2 = getConfigByName(config1.getProperty("Icon", "name"));
        if(config2 != null)
        {
            // Only the first config with that Icon name is removed, which need not be the object
            // passed in.
            configs.removeElement(config2);
        }
    }

    /**
     * Reads the session configs and returns them after HTML overrides are applied. A shared
     * environment merges freshly read configs into the shared vector in place. Otherwise it may
     * first migrate configs from older local directories, then reads from readProfile. In ELP mode
     * it stamps UIDs, writes once, and merges .df deltas over the base configs. The finally block
     * writes the configs back (except for end users), even after early returns or exceptions.
     */
    public synchronized Vector readConfigurations()
    {
      try
      {
        // Shared environments must keep the same Vector object, so new data is merged into it
        // rather than replacing it.
        if(isShared)
        {
            Vector vector = null;
            // A saved end user's working configs are read only once; saveEndUser is cleared so
            // later calls read from the shared profile.
            if(saveEndUser != null)
            {
                try
                {
                    vector = saveEndUser.getWorkingConfigs("HOD");
                }
                catch(DirectoryException e)
                {
                    System.out.println("SHOULD NEVER HAPPEN:  Directory exception on saveEndUser.getWorkingConfigs()");
                }

                saveEndUser = null;
            }
            else
                vector = readProfile.read();
      
            // A null read returns a fresh empty Vector and leaves configs unchanged; the finally
            // block still runs and may write.
            if(vector == null)
                return new Vector();
            if(configs == null)
            {
                configs = vector;
                return performHTMLOverrides(configs);
            }
            // Walks backwards so removeElementAt does not shift configs that have not been checked
            // yet. Configs whose Icon name is absent from the new read are dropped.
            for(int i = configs.size() - 1; i >= 0; i--)
                if(getConfigByName(vector, ((Config)configs.elementAt(i)).getProperty("Icon", "name")) == null)
                    configs.removeElementAt(i);
      
            // When the profile handed back the very same Vector object there is nothing left to
            // merge.
            if(configs == vector)
                return performHTMLOverrides(configs);
            for(int j = 0; j < vector.size(); j++)
            {
                Config config1 = (Config)vector.elementAt(j);
                String s1 = config1.getProperty("Icon", "name");
                Config config2 = getConfigByName(configs, s1);
                // An existing config of the same name is updated in place through copy, keeping
                // its object identity; new names are appended.
                if(config2 != null)
                    config2.copy(config1);
                else
                    configs.addElement(config1);
            }

            return performHTMLOverrides(configs);
        }
        
        String s = BaseEnvironment.getUserNameProperty();
        
        // Restricted users with writes enabled look for configs in older locations and migrate or
        // copy them into the current local directory before reading.
        if(isPotentialRestrictedUser() && isWriteEnabled())
        {       
	  String s4= BaseEnvironment.getUserHomeProperty();
          String s7 = new String();
          if( isUsingELP() ) 
          {
                 // The write profile must be a LocalProfile here. In ELP mode configs already
                 // present locally are migrated if not yet marked as migrated.
                 s7 = ((LocalProfile)writeProfile).getLocalDirectory();
                 if( checkForLocalConfigs( s7 ) ) 
                 {          // user config already exists in new location
                    if( s7 !=null && ! isMigrated( s7 ) )
                    { // config may need migration
                           migrate( s7 );
                    }
                 } else {  // config not found in new location 
                      if( s7 != null ) 
                      {           // migrate to new location
                          int hodDataIdx = s7.lastIndexOf(  File.separator + "HODData" );
                          String oldConfigDir = s4 + File.separator +
                                           s+ s7.substring( hodDataIdx );
                          if( checkForLocalConfigs( oldConfigDir ) )
                             migrate( oldConfigDir );
                          else {  
                             String olderConfigDir = s4 +               
                                           s7.substring( hodDataIdx );

                             if( checkForLocalConfigs( olderConfigDir ) )
                                migrate( olderConfigDir );
                          }
                      }
                 } // migrate-cases 
                
              } else { // not using ELP (Combined Mode) 
                 // Without ELP only local-save setups look further. They copy configs (not
                 // migrate) from home plus the HODData tail when the local directory has none.
                 if( localSave )
                 {  
                     s7 = ((LocalProfile)writeProfile).getLocalDirectory();
                     if( ! checkForLocalConfigs( s7 ) )
                     {
                         if( s7 != null )
                         {
                             int hodDataIndex = s7.lastIndexOf(  File.separator + "HODData" );
                             String oldConfigDir = s4 +
                                          s7.substring( hodDataIndex );
                             if( checkForLocalConfigs( oldConfigDir ) )
                             {
                                 copyLocalConfigs( oldConfigDir );
                                 readProfile = null; // trigger re-evaluation of the setProfile method
                                 setProfile();
                             }
                         }
                     }
                 }
              }

      }
      else if(isWriteEnabled() && isUsingELP())
      {
         // Operates on Migration and coalescing
            String s3 = new String();
            // Non-restricted ELP environments with writes enabled migrate local configs that are
            // not yet marked. When the local directory has no configs, they search older
            // locations.
            s3 = ((LocalProfile)writeProfile).getLocalDirectory();
        
           if(checkForLocalConfigs(s3))
           {
                
                // An already migrated directory needs nothing; only unmarked directories are
                // migrated.
                if(isMigrated(s3)) ;
                else
                {
                    if(isDebug(2048L))
                        System.out.println("Migration of configs necessary, about to migrate.");
                    migrate(s3);
                }	
            }
            else
            {
                // No configs exist locally; look for old ones to migrate
               int hodDataIdx = s3.lastIndexOf(  File.separator + "HODData" );

              // On Windows systems whose os.name contains "98", the old location is user.home
              // followed by the HODData tail of the current local directory.
              if( System.getProperty("os.name").indexOf("98") != -1   && BaseEnvironment.isWindows() )

                {
                    
                    String mysd = System.getProperty("user.home") +
                                  s3.substring(hodDataIdx);

                    if(checkForLocalConfigs(mysd))
                        migrate(mysd);

               }
                else if( BaseEnvironment.isWindows() ) 
                {
                  // Other Windows systems look for the old root under the Windows folder found in
                  // java.library.path, split on ';'.
                  String lpath = BaseEnvironment.getJavaLibraryPath();
                  
                  int firstToken = -1;
                  StringTokenizer st = new StringTokenizer(lpath, ";", false);
                  search:
                  while( st.hasMoreTokens() )
                  {
                        String path = st.nextToken();
                          // For an entry like "C:\WINNT\system32", "WINNT" starts at index 3, so
                          // substring(0, 3 + 5) keeps "C:\WINNT" and the old root becomes
                          // "C:\WINNT\java".
                          firstToken = path.indexOf("WINNT");
                        if( firstToken == -1 ) continue;

                        String oldroot = path.substring( 0, firstToken + 5 ) + File.separator + "java";
                        // first attempt includes the user name

                        String userConfigDir = oldroot + File.separator +
                                       s+ s3.substring( hodDataIdx );
                        // The per-user folder under the old root is tried first and the shared
                        // folder without the user name second; the first that holds .cf or .df
                        // files is migrated.
                        boolean config_exists = checkForLocalConfigs( userConfigDir );
                        // If still not found, try without the user name
                        if( ! config_exists ) {
                           String sharedConfigDir = oldroot + 
                                        s3.substring(hodDataIdx );
                           userConfigDir = sharedConfigDir;
                           config_exists = checkForLocalConfigs( userConfigDir );
                        }
                            
                         if( config_exists ) 
                               migrate( userConfigDir );
                            else 
                               if( isDebug(2048L) )
                                System.out.println("No local configs found for migration or coalescing");
                            // Stops after the first WINNT entry whether or not configs were found,
                            // so later matching entries are never tried.
                            break search;
                  } // while
                 }
                 else {
                   if( isDebug( 2048L ) )
                      System.out.println("No local configs found for migration or coalescing");
                 }

            }
                
        }  // if writeEnabled

        // Deltas stay off while the configs are read and first written; they are turned back on
        // below and again in finally in ELP mode.
        setWriteDeltas(false);

        // readProfile must have been set by setProfile or initializeUser before this point.
        configs = readProfile.read();

        // Add a UID to each config where it's not already there
        if(configs != null && isUsingELP())
        {
            // UIDs are stamped before the ID list and the coalesce, because coalesceConfigs
            // matches configs by UID first and falls back to names.
            configs = checkConfigUIDs(configs);
            // configIDs is rebuilt from the stamped configs and then returned by getConfigList.
            makeConfigList();
            if(isWriteEnabled())
            {
                // The stamped configs are written back before deltas are turned on, so the written
                // base copies carry their UIDs.
                writeProfile();

                // set'm up for the coalesce
                setWriteDeltas(true);
                if(isDebug(2048L))
                    System.out.println("About to coalesce .df and .cf config files.");
                // Replaces configs with the merged result of the base configs and their .df
                // deltas.
                configs = coalesceConfigs(configs);
            }
        }

        // Null becomes an empty vector so the override step and the finally block always have a
        // vector to work on.
        if(configs == null)
            configs = new Vector();

            // Overwrite config vector with HTML-provided values
    
        return performHTMLOverrides(configs);
      }
      finally
      {
        if(isDebug(2048L) && configs != null)
            for(int j = 0; j < configs.size(); j++)
            {
                Config config = (Config)configs.elementAt(j);
                System.out.println("["
                        + config.getProperty("Icon", "name")
                        + "]");
                System.out.println(config.toString());
            }
        // Runs after every path, including the shared path and the early returns. End users are
        // skipped so their reads do not overwrite stored configs.
        if(configs != null && (user == null || !user.isEndUser()))
            writeProfile();
        // Leaves delta writing on after ELP reads, so later writeProfile calls store changes as
        // deltas.
        if(isUsingELP() && isWriteEnabled())
            setWriteDeltas(true);
      }

    } // readConfigurations()

    // Merges the .cf configs with the .df delta configs
    private Vector coalesceConfigs(Vector localVector)
    {
        // Builds a new vector and does not change the input. Each delta config read from the write
        // profile is matched to a base config, by UID when the delta has one and otherwise by Icon
        // name. The base clone is then overlaid with the delta's values. Base configs without a
        // delta are appended as clones. When no deltas exist the input vector itself is returned.
        Vector vector = new Vector();
        Vector deltaVector = new Vector();
        Config config1 = null;
        Config config2 = null;
        Config config3 = null;
        Config coalescedConfig = null;
        String s = new String();
        String s1 = new String();
        String s2 = new String();
        String s3 = new String();
        String s4 = new String();
        String s5 = new String();
        String s6 = new String();
        // readDeltas is switched on before reading so the write profile returns the delta files,
        // and it is left true when this method returns.
        setReadDeltas(true);
        if(isDebug(2048L))
            System.out.println("Coalescing configs, reading .df files.");
        // The write profile must be a LocalProfile; its read returns the delta configs here
        // because readDeltas is now true.
        deltaVector = ((LocalProfile)writeProfile).read();
        if(deltaVector != null
                && deltaVector.size() != 0)
        {
            if(localVector != null)
            {
                for(int k = 0; k < deltaVector.size(); k++)
                {
                    config1 = (Config)deltaVector.elementAt(k);
                    s2 = config1.getProperty("Icon", "name");
                    s3 = config1.getProperty("Icon", "uid");
                    boolean flag2 = false;
                    // A delta without a UID can only be matched by name; a missing name is treated
                    // as the empty string.
                    if(s3 == null)
                    {
                        flag2 = true;
                        if(s2 == null)
                            s2 = "";
                    }
                    boolean flag3 = true;
                    int i1 = 0;
                    // Scans the base configs until one matches or the list ends; reaching the end
                    // sets config2 to null, meaning no match.
                    while(flag3)
                        if(i1 < localVector.size())
                        {
                            config2 = (Config)localVector.elementAt(i1);
                            s6 = config2.getProperty("Icon", "name");
                            String s7 = config2.getProperty("Icon", "uid");
                            // A delta with a UID matches a base with the same UID, or a base that
                            // has no UID but the same name. A base whose UID differs is never
                            // matched by name.
                            if(!flag2)
                            {
                                // Try to find best match using UID
                                if(s7 != null
                                        && s7.equals(s3))
                                    flag3 = false;
                                else if(s7 == null
                                        && s6 != null
                                        && s6.equals(s2))
                                    flag3 = false;
                            }
                            else
                            {
                                // Look for a specific title match
                                if(s6 != null
                                        && s6.equals(s2))
                                    flag3 = false;
                                else
                                    config2 = null;
                            }
                            i1++;
                        }
                        else
                        {
                            flag3 = false;
                            config2 = null;
                        }

                    if(config2 != null)
                    {
                        if(isDebug(2048L))
                            System.out.println("Coalescing user delta configs for session: " + s6);
                        // The base is cloned so the merge does not change the caller's vector.
                        coalescedConfig = (Config)config2.clone();
                        // Walks the sections and their names in parallel; this relies on
                        // elements() and keys() enumerating in the same order, so each section
                        // pairs with its own name.
                        Enumeration enumeration = config1.elements();
                        Enumeration enumeration1 = config1.keys();
                        while(enumeration.hasMoreElements())
                        {
                            Properties properties = (Properties)enumeration.nextElement();
                            Enumeration enumeration2 = properties.propertyNames();
                            String s11 = enumeration1.nextElement().toString();
                            // A section missing from the base is taken whole from the delta; an
                            // existing section is merged key by key below.
                            if(coalescedConfig.get(s11) != null)
                                while(enumeration2.hasMoreElements())
                                {
                                    String s13 = enumeration2.nextElement().toString();
                                    if(s13 == null)
                                        s13 = "";
                                    String s14 = (String)properties.get(s13);
                                    String s15 = coalescedConfig.get(s11).getProperty(s13, "propNotFound");
                                    // A key the base lacks is added from the delta.
                                    if(s15.equals("propNotFound"))
                                    {
                                        String s16 = (String)coalescedConfig.get(s11).put(s13, s14);
                                    }
                                    else
                                    {
                                        String s17 = coalescedConfig.getProperty(s11, s13 + "Admin");
                                        // An existing key is replaced unless it is an admin lock.
                                        // Keys ending in "admin" (except "admin" itself) are never
                                        // replaced, and neither is a key whose "<key>Admin" entry
                                        // in the base is "true". For example, with base Host="a"
                                        // and HostAdmin="true", a delta Host="b" leaves "a";
                                        // without HostAdmin it becomes "b".
                                        if((!s13.toLowerCase().endsWith("admin") || s13.equalsIgnoreCase("admin")) && !Boolean.TRUE.toString().equalsIgnoreCase(s17))
                                        {
                                            String s18 = (String)coalescedConfig.get(s11).remove(s13);
                                            String s19 = (String)coalescedConfig.get(s11).put(s13, s14);
                                        }
                                    }
                                }
                            else
                                coalescedConfig.put(s11, properties);
                        }

                        if(isDebug(2048L))
                            System.out.println("Coalescing, adding coalesced config to the configs vector.");
                        vector.addElement(coalescedConfig);
                    }
                    else
                    {
                        // A delta with no matching base is kept only when it has no UID; a delta
                        // whose UID points at a missing base is dropped.
                        if(config1.getProperty("Icon", "uid") == null)
                            vector.addElement(config1);
                        if(isDebug(2048L))
                            System.out.println("Coalescing configs: session "
                                    + s2
                                    + " did not have a matching .cf file");
                    }
                }

                // Second pass: base configs that have no delta are added as clones, using the same
                // matching rules in reverse.
                for(int l = 0; l < localVector.size(); l++)
                {
                    config3 = (Config)localVector.elementAt(l);
                    config3 = (Config)config3.clone();
                    s4 = config3.getProperty("Icon", "name");
                    s5 = config3.getProperty("Icon", "uid");
                    boolean flag4 = false;
                    if(s5 == null)
                    {
                        flag4 = true;
                        if(s4 == null)
                            s4 = "";
                    }
                    boolean flag5 = true;
                    int j1 = 0;
                    while(flag5) // Search the deltaVector for a matching df config
                        if(j1 < deltaVector.size())
                        {
                            config1 = (Config)deltaVector.elementAt(j1);
                            s1 = config1.getProperty("Icon", "name");
                            s = config1.getProperty("Icon", "uid");
                            if(!flag4)
                            {
                                // Try to find best match using UID
                                if(s != null
                                        && s.equals(s5))
                                    flag5 = false;
                                else if(s == null
                                        && s1 != null
                                        && s1.equals(s4))
                                    flag5 = false;
                            }
                            else
                            {
                                // Look for a specific title match
                                if(s1 != null
                                        && s1.equals(s4))
                                    flag5 = false;
                                else
                                    config1 = null;
                            }
                            j1++;
                        }
                        else
                        {
                            flag5 = false;
                            config1 = null;
                        }

                    // Bases that did match a delta were already added in merged form in the first
                    // pass, so only unmatched ones are added here.
                    if(config1 == null)
                    {
                        if(isDebug(2048L))
                            System.out.println("Coalescing, cf "
                                    + s4
                                    + " has no matching df.  Adding cf"
                                    + " to the configs vector.");
                        vector.addElement(config3);
                    }
                }

            }
        }
        else
        {
            // With no deltas the input vector itself is returned, not a copy.
            vector = localVector;
            if(isDebug(2048L))
                System.out.println("No delta config files found.");
        }
        return vector;
    } // coalesceConfigs()

  

    public String[] getConfigList()
    {
        // The array is handed out directly, not copied; it stays null until makeConfigList runs in
        // ELP mode.
        return configIDs;
    }

    /**
     * Rebuilds configIDs from each config's Icon uid, in vector order. An empty or null config
     * vector leaves the previous array in place.
     */
    private void makeConfigList()
    {
        if(configs == null || configs.isEmpty())
        {
            if(isDebug(2048L))
                System.out.println("Error: Config ID list not created.");
        }
        else
        {
            configIDs = new String[configs.size()];
            for(int i = 0; i < configs.size(); i++)
            {
                String s0 = ((Config)configs.elementAt(i)).getProperty("Icon", "uid");
                configIDs[i] = s0;
            }
        }
    } // makeConfigList()

    
    /**
     * When EnableHTMLOverrides is "true" in any case, each generated override config is merged
     * into the first config with the same Icon name. Overrides whose name matches no config are
     * not added. The same vector is returned, changed in place.
     */
    public synchronized Vector performHTMLOverrides(Vector vector)
    {
        String s = getParameter(SESSION_PARAMS);
        if(s != null
                && s.equalsIgnoreCase("true"))
        {
            Hashtable overrides_ = HTMLConfigGenerator.getInstance().getConfigs(this);
            Enumeration enumeration = overrides_.keys();
            while(enumeration.hasMoreElements()) {
		  String s1 = (String)enumeration.nextElement();
		  Config config = (Config)overrides_.get(s1);
		  Config config1 = null;
		  for(int i = 0; i < vector.size(); i++)
            {
		      if(!s1.equals(((Config)vector.elementAt(i)).getProperty("Icon", "name")))
                continue;
		      config1 = (Config)vector.elementAt(i);
		      break;
		  }
		// merge is called with true; its exact effect is defined by Config.
		if(config1 != null)
                config1.merge(config, true);
	    	}
	  	
		    return vector;
		}
		else
		    return vector;
    } 

    public synchronized Vector getConfigurations()
    {
        // Vector.clone is shallow: the list is new but the Config objects are shared with the live
        // vector.
        return (Vector)configs.clone();
    }

    public synchronized void setConfigurations(Vector vector)
    {
        configs = vector;
    }

    public synchronized void clearConfigurations()
    {
        configs = new Vector();
    }

    public synchronized Config getConfigByName(String s)
    {
        // Searches a snapshot of the list, so another thread's add or remove cannot disturb the
        // loop; the config returned is the live object.
        return getConfigByName(getConfigurations(), s);
    }

    public Config getConfigByName(Vector vector, String s)
    {
        for(int i = 0; i < vector.size(); i++)
        {
            Config config = (Config)vector.elementAt(i);
            // Returns the first config whose Icon name equals s. Every config in the vector must
            // have an Icon name, since equals is called on it directly.
            if(config.getProperty("Icon", "name").equals(s))
                return config;
        }

        return null;
    }
    // FileConfig Interface
    public FileConfig getFileConfig()
    {
        return fileConfig;
    }

    public void setFileConfig(FileConfig fileconfig)
    {
        fileConfig = fileconfig;
    }
    // ServerStub Interface

    public void setServerStub(String s)
    {
        whatStub = s;
    }

    public String getServerStub()
    {
        return whatStub;
    }

    public void setDisableCfgServer(boolean flag)
    {
        disableCfgServer = flag;
    }

    public boolean getDisableCfgServer()
    {
        return disableCfgServer;
    }

    
    public void setHODAdmin(boolean flag)
    {
        HODAdmin = flag;
    }

    public boolean isHODAdmin()
    {
        return HODAdmin;
    }

    
    public boolean getautoTraceActive()
    {
        return autoTraceActive;
    }

    /**
     * Picks how file privileges are obtained for the running security manager, then does the same
     * migration in every case.
     */
    public void migrate(String saxonDir)
    {
        if(BaseEnvironment.getUseSecurityManager().equals("IE"))
            migrate_IE(saxonDir);
        else
            migrate_other(saxonDir);
    }

    private void migrate_IE(String saxonDir)
    {
        try
        {
            // The permission assertion's failure is ignored and migration is attempted anyway.
            PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch(Exception exception)
        {
        }

        migrate_work(saxonDir);
    }

    // migrate_other()
    //
    private void migrate_other(String saxonDir)
    {
        try
        {
            // May need to enable privilege for Netscape 4

            if(BaseEnvironment.getUseSecurityManager().equals("NS"))
            {
                // Enables a file-access privilege through PrivilegeManager.enablePrivilege, called
                // by reflection; any failure is ignored and migration proceeds.
                Class class1 = Class.forName("netscape.security.PrivilegeManager");
                Class aclass[] = new Class[1];
                aclass[0] = "".getClass();
                Method method = class1.getMethod("enablePrivilege", aclass);
                Object aobj[] = new Object[1];
                aobj[0] = "UniversalFileAccess";
                method.invoke(class1, aobj);
            }
        }
        catch(Exception exception)
        {
        }

        // Do the actual work
        migrate_work(saxonDir);
    } // migrate_other()

    //
    private void migrate_work(String saxonDir)
    {
        // Migrates from the given (trimmed) directory, or the local directory, into the write
        // profile's local directory, then marks it with Version6Migrate=true in metadata.txt. Base
        // .cf files are copied to numbered .df files only when the source has no .df files. When
        // .df files exist and the source differs from the target, every file is copied as-is.
        String s_dir_or = new String();
        int migrated_file_nbr = 0;

        String s_dir_tr_actual = ((LocalProfile)writeProfile).getLocalDirectory();
        if(saxonDir != null)
            s_dir_or = saxonDir.trim();
        else
            s_dir_or = s_dir_tr_actual;
    
        if(isDebug(2048L))
        {
            System.out.println("Migrating configs, read directory is: " + s_dir_or);
            System.out.println("Migrating configs, write directory is: " + s_dir_tr_actual);
        }

        // get the list of files from this directory
        File dirFileRef = new File(s_dir_or);
        // A source directory that cannot be listed is still marked as migrated, so isMigrated will
        // report true and no retry happens.
        String fileList[] = dirFileRef.list();
        if(fileList == null)
        {
            // write metaData file based on migrated dir here
            FileProperties mdata = new FileProperties(s_dir_tr_actual
                    + File.separator
                    + "metadata.txt");
            mdata.put(VERSION_6_MIGRATE, "true");
            mdata.save();
    
            return;
        }

        int cfs_found = 0;
        for(int file_count = 0; file_count < fileList.length; file_count++)
        {
            if(fileList[file_count].toLowerCase().endsWith(".cf"))
                cfs_found++;
        }
        int dfs_found = 0;
        for(int file_count = 0; file_count < fileList.length; file_count++)
        {
            if(fileList[file_count].toLowerCase().endsWith(".df"))
                dfs_found++;
        }
        if(cfs_found > 0)
        {
            // Only .cf files are counted for numbering. For example, a.cf, b.txt and c.cf give
            // cfg0.df and cfg1.df; files are taken in File.list order, which is not guaranteed to
            // be sorted.
            if(dfs_found == 0)
            {
                // copy each .cf file to a numbered .df file
                migrated_file_nbr = 0;
                for(int cfcnt = 0; cfcnt < fileList.length; cfcnt++)
                    if(fileList[cfcnt].toLowerCase().endsWith(".cf"))
                    {
                        if(isDebug(2048L))
                            System.out.println("Migrating config file: " + fileList[cfcnt]);
                        File inFile = new File(s_dir_or
                                + File.separator
                                + fileList[cfcnt]);
                        // Each .cf is copied as cfgN.df, overwriting any file already using that
                        // name.
                        File outFile = new File(s_dir_tr_actual
                                + File.separator
                                + "cfg"
                                + migrated_file_nbr
                                + ".df");
                        try
                        {
                            FileInputStream inStream = new FileInputStream(inFile);
                            FileOutputStream outStream = new FileOutputStream(outFile);
                            try
                            {
                                for(int c = inStream.read(); c != -1; c = inStream.read())
                                    outStream.write(c);
                            }
                            finally
                            {
                                if(inStream != null)
                                    inStream.close();
                                if(outStream != null)
                                    outStream.close();
                            }
                        }
                        catch(IOException exception)
                        {
                            System.out.println("Environment.migrate: Exception occurred migrating config files.");
                            exception.printStackTrace();
                        }
                        // The counter moves on even after a failed copy, so a failure leaves a gap
                        // in the numbering.
                        migrated_file_nbr++;
                    }
    
            }
            else if(!s_dir_or.equals(s_dir_tr_actual))
                copyLocalConfigs(s_dir_or);
        }

        if(isDebug(2048L))
            System.out.println("Writing metaData file: " + s_dir_tr_actual + File.separator + "metadata.txt");
        // Written in every path that reaches the end, including when nothing was copied.
        FileProperties mdata = new FileProperties(s_dir_tr_actual
                + File.separator + "metadata.txt");
        mdata.put(VERSION_6_MIGRATE, "true");
        mdata.save();

    } // migrate()

    
    /**
     * Gives each config without an Icon uid a uid equal to its Icon name, or "default" when
     * unnamed. Configs are changed in place and the same vector is returned; a null input returns
     * a new empty vector. Two unnamed configs both end up with uid "default".
     */
    public Vector checkConfigUIDs(Vector configVector)
    {
        String title = null;
        if(isDebug(2048L))
            System.out.println("Checking config UID's");
        if(configVector == null)
        { // return an empty config vector if null
    
            System.out.println("Environment: config UID check read in a null value for configs, returning empty configs.");
    
            return new Vector();
        }
    
        for(int i = 0; i < configVector.size(); i++)
        {
            Config config = (Config)configVector.elementAt(i);
            if(config.getProperty("Icon", "uid") == null)
            {
                title = config.getProperty("Icon", "name");
                if(title == null)
                    title = "default";
                config.putProperty("Icon", "uid", title);
                configVector.setElementAt(config, i);
            }
        }

        return configVector;

    } // checkConfigUIDs()

    public boolean checkForLocalConfigs(String srcDir)
    {
        // Picks how file privileges are obtained for the running security manager before the same
        // directory check.
        if(BaseEnvironment.getUseSecurityManager().equals("IE"))
            return checkForLocalConfigs_IE(srcDir);
        else
            return checkForLocalConfigs_other(srcDir);
    } // checkForLocalConfigs()

    // checkForLocalConfigs_IE()
    //
    private boolean checkForLocalConfigs_IE(String srcDir)
    {
        // A failed permission assertion is ignored; the check still runs and may then fail to list
        // the directory.
        try
        {
            PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch(Exception exception)
        {
        }

        // Do the actual work
        return checkForLocalConfigs_work(srcDir);
    }

    // checkForLocalConfigs_other()
    //
    private boolean checkForLocalConfigs_other(String srcDir)
    {
        try
        {
            // May need to enable privilege for Netscape 4
    
            if(BaseEnvironment.getUseSecurityManager().equals("NS"))
            {
                // Enables a file-access privilege through PrivilegeManager.enablePrivilege, called
                // by reflection; any failure is ignored.
                Class class1 = Class.forName("netscape.security.PrivilegeManager");
                Class aclass[] = new Class[1];
                aclass[0] = "".getClass();
                Method method = class1.getMethod("enablePrivilege", aclass);
                Object aobj[] = new Object[1];
                aobj[0] = "UniversalFileAccess";
                method.invoke(class1, aobj);	
            }
        }
        catch(Exception exception)
        {
        }

        // Do the actual work
        return checkForLocalConfigs_work(srcDir);
    }

    /**
     * Returns true when the directory holds at least one file ending in .cf or .df, ignoring case.
     * A null argument means the write profile's local directory. A missing directory makes list
     * return null, and the resulting exception is turned into false.
     */
    private boolean checkForLocalConfigs_work(String srcDir)
    {
        String s_dir_tr_actual = new String();
    
        try
        {
            if(srcDir != null)
                s_dir_tr_actual =  srcDir.trim();
            else
                s_dir_tr_actual = ((LocalProfile)writeProfile).getLocalDirectory();
        
            if(isDebug(2048L))
                System.out.println("Checking for local configs in: " + s_dir_tr_actual);
        
            if(s_dir_tr_actual == null)
                return false;
        
            File dirFileRef = new File(s_dir_tr_actual);
            String fileList[] = dirFileRef.list();
            int cfcount = 0;
            // The break after the first match keeps the count at 0 or 1; only presence matters.
            for(int cfcnt = 0; cfcnt < fileList.length; cfcnt++)
                if(fileList[cfcnt].toLowerCase().endsWith(".cf") || fileList[cfcnt].toLowerCase().endsWith(".df"))
                {
                    cfcount++;
                    break;
                }

            if(cfcount > 0)
                return true;
            else
                return false;
        
        } catch(Exception e)
        {
            return false;
        }
    } // checkForLocalConfigs()

    
    public boolean isCachedClientInstalled(Applet applet)
    {
        if(applet == null)
            return false;
        return false;
    }

    private boolean _isCachedClientInstalledIE()
    {
        return false;
    }

    private boolean _isCachedClientInstalled()
    {
        return false;
    }

    /**
     * os.name must start with "W" and end with "ndows NT", and the first character of os.version
     * gives the major version. For example "5.1" gives 5, so the result is true.
     */
    private static boolean isWindows2000orXP()
    {
       String osname = System.getProperty("os.name");
       String osver  = System.getProperty("os.version").trim();
       int majorver  = (new Integer(osver.substring(0,1))).intValue();
  
       if( osname.startsWith("W")
           && osname.endsWith("ndows NT")
           && majorver >= 5) return true; 
  
      return false;
   }

    
    /**
     * Same test as isWindows2000orXP but for major versions up to 4, e.g. os.version "4.0".
     */
    public static boolean isWindowsNT()
    {
       String osname = System.getProperty("os.name");
       String osver  = System.getProperty("os.version").trim();
       int majorver  = (new Integer( osver.substring( 0, 1 ))).intValue();

       if( osname.startsWith("W")
           && osname.endsWith("ndows NT")
           && majorver <= 4 ) return true;

       return false;
   }

   
    /**
     * Requires os.name ending in "ndows 2003" and a major version of at least 5 taken from the
     * first character of os.version.
     */
    public static boolean isWindows2003()
    {
       String osname = System.getProperty("os.name");
       String osver  = System.getProperty("os.version").trim();
       int majorver  = (new Integer( osver.substring( 0, 1 ))).intValue();

       if( osname.startsWith("W")
           && osname.endsWith("ndows 2003")
           && majorver >= 5 ) return true;

       return false;
    }

    
    private String getPathToCachedClientRegistryLocal(String sysroot)
    {
        return "";
    } // getPathToCachedClientRegistryLocal()

    private int getBrowserType()
    {
        // Lower-casing with Locale.US keeps the vendor match independent of the default locale's
        // case rules. The check is by substrings of java.vendor; every vendor string other than
        // the first one listed maps to the Netscape browser type. The last check needs a trailing
        // space after "sun microsystems".
        String s = System.getProperty("java.vendor").toLowerCase(Locale.US);
        if(s.indexOf("microsoft") != -1)
            return EXPLORER_BROWSER;
        if(s.indexOf("netscape") != -1)
            return NETSCAPE_BROWSER;
        if(s.indexOf("ibm") != -1)
            return NETSCAPE_BROWSER;
        if(s.indexOf("sun microsystems ") != -1)
            return NETSCAPE_BROWSER;
        // Unrecognised vendors are reported and return -1, which isPotentialRestrictedUser treats
        // as not the explorer type.
        System.out.println("Environment.getBrowserType(): unknown browser, java.vendor=" + s);
        return UNKNOWN_BROWSER;
    }

    private Integer getMinJVMLevel()
    {
        // Overwrites the static minJVMLevel that isMinJVMLevelMet also uses; each method refills
        // it from its own parameter before use.
        minJVMLevel = getParameter(MIN_IE_JVM_LEVEL);
        if(minJVMLevel == null)
            minJVMLevel = defaultMinJVM;
        try
        {
            // Values are compared as integers. A value below defaultMinJVM, or non-numeric text,
            // is replaced by defaultMinJVM, so the result is never below it.
            if(Integer.valueOf(minJVMLevel).intValue() < Integer.valueOf(defaultMinJVM).intValue())
                minJVMLevel = defaultMinJVM;
        }
        catch(Exception e)
        {
            minJVMLevel = defaultMinJVM;
        }
        return Integer.valueOf(minJVMLevel);
    }

    /**
     * Compares java.version with the Java2_JVM_Minimum parameter as strings. A missing parameter
     * passes without any check. For example "1.4.2" against "1.5" is below the minimum and returns
     * false. A false result leaves the static flag unchanged.
     */
    public boolean isMinJVMLevelMet()
    {
        minJVMLevel = getParameter(MIN_J2_JVM_LEVEL);


        if(minJVMLevel == null)
        {
            // Skip validate if Min not defined.
            isMinJVMLevelMet = true;
            return true;
        }

        // String order decides the result.
        String jvm2Validate = System.getProperty("java.version");
        // Below Min-Level
        if(jvm2Validate.compareTo(minJVMLevel) < 0) 
          return false;           
        // The static flag is only ever set to true here, never back to false.
        isMinJVMLevelMet = true;
        return true;

    } // isMinJVMLevelMet()

 
      public boolean getSessionLaunch()
    {
        return isASessionLaunch;
    }

    public void setSessionLaunch(boolean flag)
    {
        isASessionLaunch = flag;
    }

    private boolean isASessionLaunch = false;
    public void setHODSession(boolean flag) {
    	hodSession=flag;
    }
    public boolean isHODSession() {
    	return hodSession;
    }
    private boolean hodSession = false;
    /**
     * Same as the two-argument form with overrideOriginal false, so the cached copy's URL is
     * returned when caching succeeds.
     */
    public static URL UrlForOfflineSupport(URL fullUrl) {
        return UrlForOfflineSupport(fullUrl, false);
    }

    /*
     * For offline support, content from the HOD server is cached locally and the local (file:) url returned,
     * otherwise the original web url is used.
     * overrideOriginal always returns the original web url.
     */
    public static URL UrlForOfflineSupport(URL fullUrl, boolean overrideOriginal) {
        // Uses the shared environment from createEnvironment, not necessarily the instance that
        // called this method.
        Environment env = Environment.createEnvironment();
        // Non-HOD runs, non-cached clients, disallowed offline use and hosts other than the
        // codebase host all get the original URL back untouched.
        if (!env.useOfflineURL(fullUrl.getHost())) {
         return fullUrl;
        }
     
        URL cachedUrl = fullUrl;
        try {
         // Any Throwable while caching is swallowed and printed only with debug bit 128, leaving
         // cachedUrl as the original URL.
         cachedUrl = env.cacheWebServerFile(fullUrl);
        } catch (Throwable cacheException) {
         if (env.isDebug(128L)) {
          System.out.println("URLForOfflineSupport : cacheWebServerFile exception "+cacheException.getMessage());
         }
        }
     
        // Even with overrideOriginal the download above still happens, refreshing the local copy,
        // but the web URL is what the caller receives.
        if (overrideOriginal) {
            cachedUrl=fullUrl;
        }
     
        if (env.isDebug(128L)) {
         System.out.println("URLForOfflineSupport : returning ... "+cachedUrl+", for original url -"+fullUrl);
        }
     
        return cachedUrl;
       }

       /**
        * All four conditions must hold: the static HOD flag, the cached-client and offline-allowed
        * settings from the base class, and a host equal to the codebase host. The host comparison
        * is case-sensitive, so "HOST" and "host" differ.
        */
       private boolean useOfflineURL(String checkHost) {
        if (!Environment.isHOD()) {
          return false;
         }

        /*
         * is Cached Client allowed
         */
        if (!isCachedClient()) {
         return false;
        }

        /*
         * is offline use allowed
         */
        if (!isOfflineAllowed()) {
         return false;
        }
     
        /*
         * Only content from the HOD Server is cached.
         */
        if (!checkHost.equals(getCodeBase().getHost())) {
         return false;
        }

        return true;
       }

       /**
        * Maps the web URL to a local file path and returns a file: URL when a copy is usable,
        * otherwise the web URL. When the server is known to be down it goes straight to the local
        * file URL without checking that the file exists. Otherwise it downloads first and falls
        * back to an existing older copy when the download fails.
        */
       private URL cacheWebServerFile(URL fullWebUrl) {
        File localFile = new File( convertWebUrlToFilePath(fullWebUrl) );
     
        // If the WebServer is not available we can skip all this
        if( !isWebServerAvailable() ) {
         return fileOrWebURL(localFile, fullWebUrl);
        }
     
        // Parent folders are created before the download so the FileOutputStream in
        // downloadFile_work can be opened.
        new File( localFile.getParent() ).mkdirs();
        // A successful download overwrites the cached copy, so the file URL then points at fresh
        // content.
        if (downloadFile(localFile, fullWebUrl, true)) {
         return fileOrWebURL(localFile, fullWebUrl);
        }
     
        // We may have failed to download because the Connection is no longer available
        // After checking if web server available, check if local file is now readable
        checkWebServerAvailable();    
        try {
         // After a failed download, availability is re-checked; an existing older copy is still
         // preferred to the web URL.
         if (localFile.exists()) {
          return fileToURL(localFile);
         }
        } catch (Exception urlToFileException) {
         // just do nothing allow fall thru
        }
     
        // On exception of accessing local file, return the webURL
        return fullWebUrl;
       }

       /**
        * fileToURL does not require the file to exist, so a file: URL can be returned for a copy
        * that was never downloaded; only a MalformedURLException falls back to the web URL.
        */
       private URL fileOrWebURL(File localFile, URL fullWebUrl ) {
        try {
         return fileToURL(localFile);
        } catch (Exception urlToFileException) {
         return fullWebUrl;               
        }
       }

       private String convertWebUrlToFilePath(URL fullWebUrl) {
        String path = fullWebUrl.getFile();
        if(File.separatorChar != '/') {
         path = path.replace('/', File.separatorChar);
        }
     
        if (!path.startsWith(File.separator)) {
         path = File.separator+path;
        }
     
        // getLocalFileRootDir() is called with useSaveDir false, so a local non-ELP environment
        // caches under user.dir.
        String rootDir = getLocalFileRootDir();        
        if (!rootDir.endsWith(File.separator)) {
         rootDir = rootDir +File.separator;
        }
     
        return rootDir + "HODServers" +
            File.separator + fullWebUrl.getHost() + path;
       }

       private boolean downloadFile_NS(File saveFile, URL webFile, boolean getFile) {
        return false;
       }

       /**
        * Every download goes through the generic worker regardless of security manager type.
        */
       private boolean downloadFile(File saveFile, URL webFile, boolean getFile) {
       return downloadFile_work(saveFile, webFile, getFile);
      }

       /**
        * With getFile true the response is saved to file; with getFile false it is only read to
        * the end, which makes the call an availability probe that writes nothing. It returns false
        * when the connection cannot be opened, when the output file cannot be created, or on a
        * read error. A read error also deletes the partial file.
        */
       final boolean downloadFile_work(File file, URL url, boolean getFile) {
     
        BufferedInputStream inFile       = null;
        BufferedOutputStream outFile     = null;
        byte[] buf                       = null;
     
        try {
         URLConnection conn = url.openConnection();
            // Disabling URLConnection caches makes each call fetch from the server, so a probe
            // reflects the server's current state.
            conn.setUseCaches(false);
            conn.connect();
         inFile = new BufferedInputStream(conn.getInputStream());
        } catch (Exception ioEx) {
         // If an exception here then we're probably unable to connect to the Web Server
        return false;
        }

        if (getFile) {
         try {
           outFile  = new BufferedOutputStream(new FileOutputStream(file));
         } catch (Exception ioEx) {
         // If an exception here then we're probably unable to write to the local directory
         return false;
         }
        }
	  buf = new byte[4096];
        int bytesReadIntoBuf = 0;

        try {     
         // read returns -1 at end of stream; a 0-byte read just loops again. Bytes are written
         // only when saving.
         while ((bytesReadIntoBuf = inFile.read(buf)) >= 0) {
          if (getFile) {
           outFile.write(buf, 0, bytesReadIntoBuf);
          }
         }
        } catch (Exception ioEx) {          
         // Should exit further processing when we get here.
         try {
          inFile.close();
          if (getFile) {
           outFile.close();
          }
         } catch (Exception closeEx) {
          // don't worry if these fail
         }
         // Deleting on failure keeps a truncated download from later being treated as a valid
         // cached copy by cacheWebServerFile.
         if (getFile) {
          file.delete();
         }
         return false;
        }
     
        // Errors while closing after a complete read are ignored, and the download still counts as
        // successful.
        try {
         inFile.close();
         if (getFile) {
          outFile.flush();
          outFile.close();
         }
        } catch (Exception ioEx) {          
         // don't worry if these fail
        }

        return true;

       }

       
    /**
     * Builds a file: URL from the absolute path with forward slashes and a leading slash, e.g.
     * "C:\a\b.js" gives file:/C:/a/b.js. Directories get a trailing slash so relative URLs resolve
     * inside them.
     */
    public static URL fileToURL( File file ) throws MalformedURLException
    {
        String slash = "/";
        String path = file.getAbsolutePath();
        if (File.separatorChar != '/')
            path = path.replace(File.separatorChar, '/');

        if ((!path.startsWith(slash))) { path = slash + path; }
        if (!path.endsWith(slash) && file.isDirectory()) {
            path += slash;
        }
        return new URL("file", "", path);
    }

       
    /**
     * Returns true without probing when offline use is not allowed. When the server is flagged
     * available, the flag is confirmed by fetching HODVersion.js relative to the code base without
     * saving it, and a failed fetch flips the flag to false. Once the server is flagged
     * unavailable this returns false and never probes again.
     */
    public boolean checkWebServerAvailable() {
        if (!isOfflineAllowed()) {
         return true;
        }
      
        if( isWebServerAvailable() ) {
                // Check that the web server still answers
                if( downloadFile(null, getRelativeCodeURL("HODVersion.js"), false) ) {
                 return true;
                }
            setWebServerAvailable(false);
        }
        return false;
    }

    /**
     * Keeps only positive integers: "30" is stored, while "0", "-5" and "abc" leave the previous
     * value. A null value is skipped before parsing.
     */
    private void setCICSRetryInterval(String retryInterval)
    {
        try
        {
          // numeric check and >0.
           if ( retryInterval!=null && Integer.valueOf(retryInterval).intValue()>0 )
              cicsRetryInterval = retryInterval;
        } catch (NumberFormatException nfe)
        {}
        
    }

    public String getCICSRetryInterval()
    {
       return cicsRetryInterval;
    }

    
    public void setUseLocalFilesInPortal(boolean useLocalFiles) {
    	useLocalFilesInPortal = useLocalFiles;
    }

    public boolean useLocalFilesInPortal() {
    	return useLocalFilesInPortal;
    }

    /**
     * Static, so the setting applies to every environment in the JVM.
     */
    private static boolean dataPanelAutoUpdate = true;
    public static void setDataPanelAutoUpdate(boolean updateOption) {
    	dataPanelAutoUpdate=updateOption;
    }

    public static boolean isDataPanelAutoUpdate() {
    	return dataPanelAutoUpdate;
    }

    /**
     * Returns true when AutoStartHLLBridge is "*", or when its comma-separated list contains
     * bridgeName ignoring case. Tokens are not trimmed, so "a, b" does not match "b" because the
     * token is " b". A missing or empty parameter, or a null name, returns false.
     */
    public boolean autoStartHLLBridge (String bridgeName) {
    	String autoStartBridges = getParameter(AUTOSTART_BRIDGE);
    
    	if (autoStartBridges==null || bridgeName==null) {
    		return false;
        }
    
    	if (autoStartBridges.equals("")){
        return false;
        }

    	if (autoStartBridges.equals("*")) {
    		return true;
        }
    
    	StringTokenizer st= new StringTokenizer(autoStartBridges,",");
    	while (st.hasMoreTokens()) {
    		String bridge = st.nextToken();
    
    		if (bridge.equalsIgnoreCase(bridgeName)) {
             return true;
            }
    	}

    	return false;
    } 

    /**
     * Static and set from loadParameters, so the last environment to load parameters decides the
     * value for the whole JVM.
     */
    private static boolean useJSSEForISeries=false;
    
    /**
     * A true value is kept only if javax.net.ssl.SSLSocketFactory can be loaded. Otherwise, or
     * when the value is false, the toolbox is told to use SSLite through a system property. When
     * the class loads, the FIPS JSSE provider named in the code is tried next; failure leaves the
     * default JSSE setup.
     */
    private void setJSSEOptionForISeries( String value ) {
        useJSSEForISeries = (Boolean.valueOf(value)).booleanValue();
        
        if ( useJSSEForISeries ) {	
            try {
            	Class.forName( "javax.net.ssl.SSLSocketFactory");
            } catch( Throwable t ) {
            	useJSSEForISeries=false;	// JSSE not available in the JVM
            	setToolboxForSSLite();		// attempt to use SSLITE
          	return;
            }
        
            try {
            	Class.forName("com.ibm.fips.jsse.JSSESocketFactory");
            	// insertProviderAt with position 1 makes the provider the most preferred for the
            	// whole JVM, and the socket factory property points default SSL sockets at it.
            	Security.insertProviderAt((Provider)Class.forName("com.ibm.fips.jsse.IBMJSSEFIPSProvider").newInstance(),1);
            	Security.setProperty("ssl.SocketFactory.provider", "com.ibm.fips.jsse.JSSESocketFactory");
            } catch (Throwable t) {
            	// do nothing just continue with IBMJSSE
            }
                           
        } else {
               	setToolboxForSSLite();
        }
        
    } // setJSSEOptionForISeries()
 
        
    public boolean getJSSEOptionForISeries() {		
    	return useJSSEForISeries;
    }
    
    /**
     * Goes through PrivilegedSystemProperties rather than System.setProperty to set the toolbox
     * property.
     */
    private void setToolboxForSSLite() {
    	// Have the Toolbox use SSLite
       	PrivilegedSystemProperties.setProperty("com.ibm.as400.access.SecureAS400.useSslight", "true" );
    }

    /**
     * UsePortalCredentialVault is the only parameter treated as portal-specific, compared ignoring
     * case.
     */
    private static boolean isPortalHTMLParameter(String paramName) {
        return(USEPORTALCREDVAULT.equalsIgnoreCase(paramName));
    }

    /**
     * In portal mode that one parameter is read straight from the applet tag, bypassing the base
     * class lookup; every other name goes to the base class. Debug bit 8 prints each value read
     * this way.
     */
    protected String getHTMLParameter(String name) {
        if (isInPortalMode() && isPortalHTMLParameter(name)) {
            String options=getApplet().getParameter(name);
            if (isDebug(8L)) {
                System.out.println("HTML: "+name+" = "+options);
            }
            return options;
        }

        return super.getHTMLParameter(name);
    }
    
    /**
     * Returns true only when capability 164 is supported and at least one of the listed
     * capabilities is also supported.
     */
    public static boolean canShowDataXferDefaults() {
    	//Check if the data transfer capability is enabled.
    	if (PkgCapability.hasSupport(164))
    	{
    		//And any of the relevant capabilities is installed.
    		if (PkgCapability.hasSupport(169) ||
				PkgCapability.hasSupport(170) ||
				PkgCapability.hasSupport(170) ||
				PkgCapability.hasSupport(179) ||
				PkgCapability.hasSupport(180) ||
				PkgCapability.hasSupport(181))
    			return true;
    	}
    	
    	return false;
    }

    /**
     * Each entry has the form "label=driverClass", with labels from the "dba" message resources.
     * The second entry has nothing after "=", so callers must allow an empty class name.
     */
    public static Vector getSupportedJDBCDrivers()
    {
    	//Get list of installed JDBC drivers.
		Vector JDBCDrivers = new Vector(2);
		
		// Uses the shared environment for message lookup, so it may be built here if no
		// environment exists yet.
		BaseEnvironment env = createEnvironment();
		String resDBA =env.getMessage("dba","JDBC_AS400");
    	JDBCDrivers.addElement(resDBA + "=" + "com.ibm.as400.access.AS400JDBCDriver");
    	
    	resDBA=env.getMessage("dba","JDBC_OTHER");
		JDBCDrivers.addElement(resDBA + "=");
		return JDBCDrivers;
    }

    /**
     * The result is cached in a static field, so the first environment to call this fixes the
     * directory for all of them. A usable Save setting wins; otherwise java.io.tmpdir is used,
     * with the IE variant preferring its writable parent.
     */
    public String getIOTmpDir()
    {
        if(javaIOTmpDir != null)
            return javaIOTmpDir;

        // Use the Save directory when one is given
        String saveParam = getParameter(SAVE_DIRECTORY);
        // Same Save conditions as getLocalFileRootDir: non-empty Save and a ConfigModel given. The
        // result gets a trailing separator.
        if(saveParam != null && !saveParam.equals("") && !enLocPrefParam.equals(""))
        {
            String rootDir = getLocalFileRootDir(true);
            if(rootDir != null)
            {
                if(!rootDir.endsWith(File.separator))
                    rootDir = rootDir + File.separator;
                javaIOTmpDir = rootDir;
                return javaIOTmpDir;
            }
        }
        return BaseEnvironment.getUseSecurityManager().equals("IE") ? getIOTmpDir_IE() : getIOTmpDir_work(false);
    }

    private String getIOTmpDir_IE()
    {
        try
        {
            // A failed permission assertion is printed and the lookup continues anyway.
            PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch(Exception e)
        {
            System.out.println("Enable property access privilege failed.");
            e.printStackTrace();
        }
        return getIOTmpDir_work(true);
    }

    // useParentDir: fall back to user.dir and prefer its writable parent directory
    private String getIOTmpDir_work(boolean useParentDir)
    {
        // java.io.tmpdir is normally set by the JVM; the fallback is user.dir for the IE path and
        // user.home otherwise.
        String tmpDir = System.getProperty("java.io.tmpdir");
        if(tmpDir == null)
            tmpDir = useParentDir ? BaseEnvironment.getUserDirProperty() : BaseEnvironment.getUserHomeProperty();
        if(useParentDir)
        {
            // If tmpDir already ends with a separator, e.g. "C:\Temp\", the last separator is the
            // final character, so the "parent" is "C:\Temp", the same folder. Otherwise "C:\t\tmp"
            // gives "C:\t" when that is a writable directory.
            int i = tmpDir.lastIndexOf(File.separator);
            if(i != -1)
            {
                String parentDir = tmpDir.substring(0, i);
                File file = new File(parentDir);
                if(file.isDirectory() && file.canWrite())
                    tmpDir = parentDir;
            }
        }
        // A trailing separator is added once, so callers can append file names directly.
        javaIOTmpDir = tmpDir.endsWith(File.separator) ? tmpDir : tmpDir + File.separator;
        return javaIOTmpDir;
    }

    
    /**
     * Reflects the Function100 parameter from the last loadParameters call in the JVM.
     */
    public static boolean isUndoEnabled()
    {
        return undoFunctionEnabled;
    }

    private static boolean undoFunctionEnabled = false;

    /** Whether long GUI work (a database connect) shows the wait cursor while it runs. */
    public static boolean getShowWaitCursor()
    {
        return showWaitCursor;
    }

    private static boolean showWaitCursor = false;
    /**
     * Cache for isPotentialRestrictedUser; null means not yet computed.
     */
    private static Boolean isPotentialRestrict;
    /**
     * Set to true by isMinJVMLevelMet; nothing in this class sets it back to false.
     */
    public static boolean isMinJVMLevelMet = false;
    public static final String LOOPBACK_ADDRESS = "127.0.0.1";
   
    public static final String USE_CUSTOMIZEDCAS_CLASS = "useCustomizedCAsClass";
    public static boolean minJVMChecked = false;
    /**
     * Shared scratch value: getMinJVMLevel and isMinJVMLevelMet each overwrite it with their own
     * parameter.
     */
    public static String minJVMLevel;

    /**
     * Floor used by getMinJVMLevel, compared as an integer.
     */
    private static final String defaultMinJVM = "3165";

    private static boolean isHOD=false;
    /**
     * Guards creation of the shared instance in createEnvironment.
     */
    private static Object syncCrEnv = new Object();
    /**
     * Cache for getIOTmpDir; static, so it is shared across environments.
     */
    private static String javaIOTmpDir = null;
  
    private static final String CACHED_CLIENT_REGISTRY_EXTENSION = ".ccr";
    private static final String HOD_CCR_NAME = "HOD_CCR";
    private static final String JAVA2_PARAM = "Java2";
    protected static final String CACHED_CLIENT_PARAM = "CachedClient";
    private static final String HOD_DIRECTORY = "HODCC";

    private static final int UNKNOWN_BROWSER = -1;
    private static final int EXPLORER_BROWSER = 0;
    private static final int NETSCAPE_BROWSER = 1;
    private static final int NETSCAPE6_BROWSER = 2;
    private static final int WEB_SERVER_AVAILABLE = 1;
    private static final int WEB_SERVER_UNAVAILABLE = 2;
    int webServerAvailabilityCheck;
    Object syncObject;
    /**
     * Cached by getConfigObjectDir after the first non-null result; it always ends with a
     * separator.
     */
    private String configObjectDir = null;   // Eventual directory for Config Objects
    private static final int BUFFER_SIZE = 4096;    
    public static final String LOCAL_USER = "localuser";
    public static final String SERVERSTUB = "ServerStub";
    public static final String DEBUG_CONFIG = "DebugConfig";
    public static final String DEBUG_CONFIG_LEVEL = "DebugConfigLevel";
    public static final String CONFIG_SERVER = "ConfigServer";
    public static final String CONFIG_SERVER_PORT = "ConfigServerPort";
    public static final String COMMAND_SERVER = "CommandServer";
    public static final String COMMAND_SERVER_PORT = "CommandServerPort";
    public static final String CONFIG_SERVER_URL = "ConfigServerURL";
    public static final String USE_CONFIG_SERVLET = "UseConfigServlet";
    public static final String USER = "User";
    public static final String PASSWORD = "Password";
    public static final String JAVATYPE = "JavaType";
    public static final String OBPLET = "Obplet";
    public static final String CJAVATYPE = "ConfiguredJavaType";
    public static final String WRITE_ENABLED = "WriteEnabled";
    public static final String SYNC_CHANGES = "SyncChanges";
    public static final String LOCAL_SAVE = "LocalSave";
    public static final String READ_DIRECTORY = "ReadDirectory";
    public static final String READ_FROM_DIRECTORY = "ReadFromDirectory";
    public static final String POLICY_FILE = "PolicyFile";
    public static final String CONFIG_OVERWRITE = "ConfigOverwrite";

    public static final String SSL_HANDSHAKE_TIMEOUT_SECS = "SSLHandshakeTimeoutSecs";
    public static final String USE_DEFAULT_SSL_PASSWORD = "useDefaultSSLPassword";

    /**
     * Kept within 0..3 by setDebugConfigLevel.
     */
    private int debugConfigLevel;
    private String configHost;
    private int configPort;
    /**
     * When true in Combined mode, setPolicy_notConfigserver_work reads policy.obj from the local
     * directory instead of the PolicyFile URL.
     */
    private boolean cfgSrvUnavailable = false;  // Flag used to signify the config server is not available
    /**
     * Used for RObject's default server only when isUseURL is true.
     */
    private URL configURL;
    private boolean isUseURL;
    private boolean skipURL;
    public static final String IPMONITOR_INFO = "IPMonitor";
    public static final String USEWINDOWSDOMAIN = "UseWindowsDomain";
    public static final String WINDOWSDOMAIN = "WindowsDomain";
    public static final String ELPHODGROUP = "ELPHODGroup";	
    public static final String WDHODGROUP = "WDHODGroup";	
    private boolean isUseWindowsDomain = false;
    public static final String HODUSERMUSTEXIST = "HODUserMustExist";
    public static final String USENETEXPRESSLOGON = "UseNetworkExpressLogon";
    public static final String USEPORTALCREDVAULT = "UsePortalCredentialVault";
    public static final String USERPORTALID = "UserPortalID";
    public static final String NELIDMAPPER = "NELIdMapper";
    private boolean isUseNetworkExpressLogon = false;
    private String commandHost;
    private int commandPort;
    private String userName;
    private String userPassword;
    private String javaType;
    private String obplet;
    private String cJavaType;
    private String whatStub = ""; // to stop null pointers, set to no server

    public static final String CONFIG_MODEL = "ConfigModel";
    public static final String VERSION_6_MIGRATE = "Version6Migrate";
    public static final String CFG_MODEL_COMBINED = "Combined";
    public static final String CFG_MODEL_HTML = "HTML";  
    public static final String CFG_MODEL_SEVER = "Server";  
    public static final String SAVE_DIRECTORY = "Save";
    public static final String SESSION_PARAMS = "EnableHTMLOverrides";
    public static final String INACTIVITY_TIMEOUT = "SessionInactivityTimeout";
    public static final String CICS_NETNAME = "CicsNetName";
    public static final String SESSION_COUNT_PARM = "SessionCount";
    public static final String TRACE_OPTIONS = "TraceOptions";

    // OnDemand Trace parameters
    public static final String NUM_TRACE_LOG_ENTRIES = "NumberOfTraceEntries";
    public static final String SAVE_LOCATION = "SaveLocation";
    public static final String LOCALOUTPUTFILE = "OutputFile";
    public static final String MIN_IE_JVM_LEVEL = "JVM_Minimum";
    public static final String MIN_J2_JVM_LEVEL = "Java2_JVM_Minimum";
    public static final String HOD_KEY = "HOD";
    public static final String HOD_TRACE_FUNCTION = "Host On-Demand";
    public static final String HACL_KEY = "HACL";
    public static final String HACL_TRACE_FUNCTION = "Host Access Class Library";
    public static final String JAVA_TYPE = "JavaType";
    public static final String JAVA_OBPLET = "Obplet";
    public static final String JAVA_DETECT = "detect";
    public static final String HIDE_DESKTOP = "HideHODDesktop";
    public static final String JavaScriptAPI = "JavaScriptAPI";
    public static final String CLOSE_SESSION_2 = "CloseSession2";
    public static final String CICS_ATI_DISABLED = "CICSATIDisabled";
    public static final String CICS_ATI_DISABLED_DEBUG = "CICSATIDisabledDebug";
    public static final String CICS_INSTALL_TIMEOUT = "CICSInstallTimeout";
    public static final String CICS_EPI_TIMEOUT = "CICSEPITimeout";
    public static final String AUTOSTART_BRIDGE = "AutoStartHLLBridge";
    public static final String JSSE_FOR_ISERIES = "UseJSSEforiSeries";
    public static final String ALLOW_OFFLINE_PARAM = "OfflineAllowed";
    public static final String WEBSERVER_AVAILABLE = "WebServerAvailable";
    public static final String DISABLE_5250FILETRANSFER_HOSTFILEBROWSEBUTTON = "disable5250FileTransferHostFileBrowseButton";
    public static final String SUPPORT_CONNECTION_TIME_FROM_GUI = "supportConnectionTimeoutFromGui";
    public static final String CICS_RETRY_INTERVAL_PARM = "CICSRetryInterval";
    public static final String OFFLINE_PAGE_LOCATION = "hod.OfflinePageLocation";

    private String enLocPrefParam;    // value of the ConfigModel parameter
    private String ELPGroupName;      // only used when combined config model
    private boolean isUseELP;       // Multiple-profile-based (i.e., combined) config read/write
 
    /**
     * After setProfile() with local saving this may differ from writeProfile: reads can come from
     * a server or group profile while writes go to the local one.
     */
    private ProfileInterface readProfile;   // the profile we'll be reading our configurations from
    /**
     * Shared by reference with another environment when isShared is true, which is why
     * readConfigurations merges into it in place.
     */
    private Vector configs;         // the config vector we'll be using
    /**
     * Built by makeConfigList in ELP mode; entries follow the order of configs at that moment.
     */
    private String[] configIDs;      // Used for config UID's in ELP mode
    private boolean localSave;      // configs go to the local drive, instead of server
    private boolean readFromDirectory;  // switch to allow reading from directory
    private String readDirectory;       // in this instance, read directory
    private boolean useLocalFilesInPortal; // UseLocalFilesInPortal parameter
    public static final String USE_LOCAL_FILES_IN_PORTAL="UseLocalFilesInPortal";
    private String strIPMonitorParams;  // Internet Protocol Monitor params
    private String userPortalID;        // Holds the portal ID
    private FileConfig fileConfig;  // where we'll hold the fileconfig for file read/write
    /**
     * Set by initializeUser(true) when another environment's profiles and vector were adopted.
     */
    private boolean isShared;       // is the configuration vector shared with another environment
    private boolean configOverwrite;
    private boolean readDeltas = false;     // indicates what type of delta files we're looking for (.df or .cf)
    private boolean disable5250FileTransferHostFileBrowseButton; // disables the 5250 file transfer "host file" Browse button
    private boolean supportConnectionTimeoutFromGui;   //Command line boolean for Connection timeout
    
    /**
     * Set by setUser; may be replaced by another environment's user when sharing.
     */
    private User user;
    /**
     * Consumed once by the next shared readConfigurations call and then cleared.
     */
    private User saveEndUser = null;// when saving a configuration for another user
    private boolean disableCfgServer = false; // Completely disable configuration server
    /**
     * Many local-directory helpers cast this to LocalProfile, so they need local saving to have
     * set a LocalProfile here.
     */
    private ProfileInterface writeProfile;

    private boolean writeDeltas;    // to determine whether the configs should be written as deltas or not
    private boolean writeEnabled;   // to determine whether the configs should be written at all
    private boolean syncChanges;    // to determine whether config changes should take effect
                    //   immediately during a session

    private boolean HODAdmin = false;

    /**
     * Looked up lazily in setUser and returned by getDirectory.
     */
    private Directory directory;
    /**
     * Assigned by setPolicy(boolean) and the policy helpers; setPolicy(Policy) does not assign it.
     */
    private Policy policy;
    private boolean autoTraceActive = false;
    private String autoLogSaveLocation;
    private String autoLogOutputFile;
    private int NumberOfTraceEntries;
    /**
     * Top-level string options plus the nested HOD and HACL component tables created in init.
     */
    private Properties traceProperties;
    private Properties HostOnDemand;
    private Properties HostAccessClassLibrary;

    public static final String FIPS_MODE = "FipsMode";
    public static final String CERT_KEY_USAGE = "CertKeyUsage";
    public static final String HIDEPORT990MSG = "HidePort990Msg";

}
