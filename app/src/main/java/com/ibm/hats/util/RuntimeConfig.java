/*
 * Gives static, process-wide access to runtime settings kept in two ConfigSet stores: a
 * StoredConfigSet loaded from the runtime properties file, and an in-memory session set.
 * initialize builds the file-backed store once and fills persistedConfiguration, a table that maps
 * each persisted key to that store. Every getter, setter and remove then calls getSet, which looks
 * the key up in that table and falls back to the session set. Keys absent from the table,
 * including every key used before initialize runs, live only in the session set. save,
 * persistSettings, needsUpdate and the listener methods act on the file-backed store alone, so
 * initialize must run first.
 */
package com.ibm.hats.util;

/**
 * This class gives the runtime access to its configuration properties,
 * backed by the runtime properties file and by a set of session
 * properties that are not persisted.
 *
 */
public class RuntimeConfig implements 
    HatsConstants 
{
    /**
     * Fully qualified class name passed to Ras.logMessage as the logging class.
     */
    private static final String className =
        "com.ibm.hats.util.RuntimeConfig";

    private static final String Copyright =
        "(C) Copyright IBM Corp. 2003.";

    /**
     * The file-backed store; it stays null until initialize assigns it, so the methods that call
     * it directly depend on initialize having run.
     */
    private static StoredConfigSet runtimeProps;

    /**
     * Routing table from key name to the ConfigSet that owns it; every value put here is
     * runtimeProps. It is empty until initialize fills it, so getSet sends every key to the
     * session set until then.
     */
    private static java.util.Hashtable persistedConfiguration = 
        new java.util.Hashtable(60);

    /**
     * Message bundle used to build the header text written into the runtime properties file.
     */
    private static HatsMsgs rasHatsMsgs = new HatsMsgs("ras");

    /**
     * Guards initialize; it is set only after all routing entries are in place, so if an exception
     * escapes the setup, the next call runs it again.
     */
    private static boolean classInitialized = false;

    /** These are session specific properties that are never persisted */
    private static ConfigSet runtimeSessionProps =
        new ConfigSet("SESSION", 
                      "Session Properties");
    
    // No one should be able to create an instance of this class
    private RuntimeConfig() {
    }

    /**
     * Must run before any persisted key is read or written; until it has run, those keys silently
     * go to the session set instead.
     */
    public static void initialize() {
        // A second call does nothing, so the store and the routing table are built only once per
        // class load.
        if (!classInitialized) {
            // Get the runtime defaults
            Object[] traceDefaultInserts = 
                new String[RasConstants.DEFAULT_TRACE_MASK.length];
            // Turns each default trace mask into a hex string through Util.toPLZHexString; the
            // strings become inserts for the header message, one per mask level.
            for (int i = 0; i < traceDefaultInserts.length; i++) {
                traceDefaultInserts[i] = 
                    com.ibm.hats.util.Util.toPLZHexString(RasConstants.DEFAULT_TRACE_MASK[i]);
            }

            // The hats.runtime.properties system property overrides the file name; without it,
            // runtime.properties is used.
            String propertiesFilename = 
                System.getProperty(RasConstants.SYS_PROP_RUNTIME_PROPERTIES, 
                                   RasConstants.RUNTIME_PROPERTIES_FILENAME); 

            // A null write name is passed to StoredConfigSet unless the platform check below
            // supplies a separate name.
            String writePropertiesFilename = null;
    
            // Are we running in a zOS environment?
            if(com.ibm.hats.util.Util.isZosPlatform()) {
                // In that case each server will write its own copy of the
                // runtime.properties properties file.
                writePropertiesFilename = 
                    com.ibm.hats.util.Util.addJvmSuffixToFile(propertiesFilename,
                                                false);
            }
            
            // The base directory comes from the session set's config-directory key, defaulting to
            // "."; it must be set in the session set before initialize for the file to be found
            // there.
            runtimeProps = new StoredConfigSet(propertiesFilename, 
                                               writePropertiesFilename,
                                               runtimeSessionProps.get(RasConstants.CKEY_CONFIG_DIRECTORY,
                                                                       "."),                                               
                                               false,
                                               RasConstants.
                                               RUNTIME_PROPERTIES_SHORTNAME,
                                               rasHatsMsgs.get("RUNTIME_PROPERTIES_HEADER",
                                                               traceDefaultInserts));
            
            // Only logs when the file was absent; it does not stop initialization, and the store
            // is still used as created.
            if (!runtimeProps.wasFileFound()) {
                Ras.logMessage(1L, className,
                               "initialize", 1,
                               "MSG_CREATING_FILE",
                               runtimeProps.getFqFilename());
            }

            // Save away the name of the runtime properties file so it can
            // be read later from the session properties.
            runtimeSessionProps.setString("RUNTIME_PROPERTIES",
                                          runtimeProps.getFqFilename());

            // Statically add the number of license files
            persistedConfiguration.put(RasConstants.CKEY_NUM_LICENSES,
                                       runtimeProps);
            // Statically add the license hard limit
            persistedConfiguration.put(RasConstants.CKEY_LICENSE_HARD_LIMIT,
                                       runtimeProps);
            
            // Route the persisted keys to the runtime properties
            persistedConfiguration.put(RasConstants.CKEY_LOGFILE, 
                                       runtimeProps); 
            // Each put maps one key to runtimeProps; a key left out of this table is never
            // persisted and is read and written only in the session set.
            persistedConfiguration.put(RasConstants.CKEY_MAX_LOGFILES,
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_MAX_SIZE_LOGFILE, 
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_TRACEFILE, 
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_MAX_TRACEFILES, 
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_MAX_SIZE_TRACEFILE, 
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_LICENSE_TRACKING, 
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_LICFILE, 
                                       runtimeProps);
            persistedConfiguration.put(RasConstants.CKEY_ADMIN_PORTNUM, 
                                       runtimeProps);
            // The retained digest of the user lists' encryption key
            persistedConfiguration.put("userListPW", runtimeProps);
            persistedConfiguration.put("stashUserListPW", runtimeProps);

            // Trace keys are built as prefix plus component key, e.g. "trace." + "RUNTIME" gives
            // "trace.RUNTIME". Only the components listed here are routed, so "trace.ALL" and
            // "trace.HOD" stay in the session set.
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_RUNTIME_KEY,
                                       runtimeProps);

            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_WIDGET_KEY,
                                       runtimeProps);

            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_ACTION_KEY,
                                       runtimeProps);

            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_COMPONENT_KEY,
                                       runtimeProps);

            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_UTILITY_KEY,
                                       runtimeProps);
            // The integration object component uses the key "MELVOVIO", so this entry is
            // "trace.MELVOVIO", not "trace.INTEGOBJECT".
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_IO_KEY,
                                       runtimeProps);
            // The pattern key is routed as a plain key without the "trace." prefix.
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_IO_PATTERN,
                                       runtimeProps);

            // HOD related keys
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_SESSION_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_MACRO_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_PS_KEY,
                                       runtimeProps);

            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_DS_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_TRANSPORT_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_USERMACRO_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_PSEVENT_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_OIAEVENT_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_COMMEVENT_KEY,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.RasConstants.CKEY_COMP_PREFIX +
                                       com.ibm.hats.util.RasConstants.COMP_HOD_DISPLAYTERMINAL_KEY,
                                       runtimeProps);
            // Route the trace level keys 1 through 9 statically

            for (int i = 1; i <= 9; i++) {
                // Routes "tracelevel.1" through "tracelevel.9"; any other level key, such as
                // "tracelevel.0", falls through to the session set.
                persistedConfiguration.put(com.ibm.hats.util.
                                           RasConstants.
                                           CKEY_COMP_MASK_PREFIX+i,
                                           runtimeProps);
                
            }

            // Have the HOD related trace keys route to the same places
            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_SESSION_TRACING_LEVEL, 
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_MACRO_TRACING_LEVEL,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_PS_TRACING_LEVEL,
                                       runtimeProps);

            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_TRANSPORT_TRACING_LEVEL,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_USER_MACRO_TRACING,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_SUPPORT_TRACING,
                                       runtimeProps);
            persistedConfiguration.put(com.ibm.hats.util.
                                       RasConstants.CKEY_HOD_DISPLAY_TERMINAL,
                                       runtimeProps);
            // Set that we are initialized
            classInitialized = true;
        }
    }

    /**
     * Asks the file-backed store alone whether it has been updated; session properties are not
     * included.
     */
    public static boolean needsUpdate() {
        return runtimeProps.hasBeenUpdated();
    }

    /**
     * The same as getBoolean(key, defaultValue); the overloads by value type let callers write get
     * for every type.
     */
    public static boolean get(String key, boolean defaultValue) {
        return(getSet(key).getBoolean(key, defaultValue));
    }

    /**
     * The sensitive flag is passed through unchanged to the owning set.
     */
    public static boolean get(String key, 
                              boolean defaultValue, 
                              boolean sensitive) {
        return(getSet(key).getBoolean(key, 
                                      defaultValue,
                                      sensitive));
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return(getSet(key).getBoolean(key, defaultValue));
    }

    public static boolean getBoolean(String key, 
                                     boolean defaultValue, 
                                     boolean sensitive) {
        return(getSet(key).getBoolean(key, 
                                      defaultValue,
                                      sensitive));
    }

    /**
     * String lookup routed like every other accessor: to the file-backed store for keys in the
     * routing table, and to the session set for all other keys.
     */
    public static String get(String key, String defaultValue) {
        return(getSet(key).getString(key, defaultValue));
    }

    public static String get(String key, 
                             String defaultValue, 
                             boolean sensitive) {
        return(getSet(key).getString(key, 
                                     defaultValue,
                                     sensitive));
    }

    public static String getString(String key, String defaultValue) {
        return(getSet(key).getString(key, defaultValue));
    }

    public static String getString(String key, 
                                   String defaultValue, 
                                   boolean sensitive) {
        return(getSet(key).getString(key, 
                                     defaultValue,
                                     sensitive));
    }

    /**
     * answer integer property value with default;
     */
    public static int getInt(String key, int defaultValue) {
        // The default is returned by the owning ConfigSet's getInt; this method adds only the
        // routing.
        return(getSet(key).getInt(key, defaultValue));
    }

    /**
     * answer integer property value with default;
     */
    public static int getInt(String key, 
                             int defaultValue, 
                             boolean sensitive) {
        return(getSet(key).getInt(key, defaultValue, sensitive));
    }

    /**
     * answer integer property value with default;
     */
    public static int get(String key, int defaultValue) {
        return(getSet(key).getInt(key, defaultValue));
    }

    /**
     * answer integer property value with default;
     */
    public static int get(String key, int defaultValue, boolean sensitive) {
        return(getSet(key).getInt(key, defaultValue, sensitive));
    } 

    /**
     * answer long property value with default;
     */
    public static long get(String key, long defaultValue) {
        return(getSet(key).getLong(key, defaultValue));
    }

    /**
     * answer long property value with default;
     */
    public static long get(String key, 
                           long defaultValue,
                           boolean sensitive) {
        return(getSet(key).getLong(key, defaultValue, sensitive));
    }

    /**
     * answer long property value with default;
     */
    public static long getLong(String key, long defaultValue) {
        return(getSet(key).getLong(key, defaultValue));
    }

    /**
     * answer long property value with default;
     */
    public static long getLong(String key, long defaultValue, boolean sensitive) {
        return(getSet(key).getLong(key, defaultValue, sensitive));
    }

    /**
     * answer hexLong property value with default;
     */
    public static long getHexLong(String key, long defaultValue) {
        // Hex parsing is done by the owning ConfigSet's getHexLong; only the routing happens here.
        return(getSet(key).getHexLong(key, defaultValue));
    }

    /**
     * answer hexLong property value with default;
     */
    public static long getHexLong(String key, long defaultValue, boolean sensitive) {
        return(getSet(key).getHexLong(key, defaultValue, sensitive));
    }

    /**
     * Removes the key only from the set that getSet picks, so a routed key is never removed from
     * the session set.
     */
    public static void remove(String key) {
        getSet(key).remove(key);
    } 

    /**
     * Setters do not check the key; an unrouted key, such as a typo of a persisted key, is stored
     * in the session set and is not written to the file.
     */
    public static void set(String key, int value) {
        getSet(key).setInt(key, value);
    }

    public static void setInt(String key, int value) {
        getSet(key).setInt(key, value);
    }

    public static void set(String key, long value) {
        getSet(key).setLong(key, value);
    }

    public static void setLong(String key, long value) {
        getSet(key).setLong(key, value);
    }

    public static void setHexLong(String key, long value) {
        getSet(key).setHexLong(key, value);
    }

    public static void set(String key, boolean value) {
        getSet(key).setBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        getSet(key).setBoolean(key, value);
    }

    public static void set(String key, String value) {
        getSet(key).setString(key, value);
    }

    public static void setString(String key, String value) {
        getSet(key).setString(key, value);
    }

    // Persisted keys go to the runtime properties, all others to the session properties
    private static ConfigSet getSet(String key) {
   
        // Hashtable.get throws NullPointerException on a null key, so every accessor that reaches
        // this line rejects a null key.
        ConfigSet set =  (ConfigSet) persistedConfiguration.get(key);
        // No entry means the key is not persisted, so the session set answers it.
        if (set == null) {
            set = runtimeSessionProps;
        }
        return(set);
    }

    /** Returns the runtime properties file that backs the persisted configuration. */
    public static java.io.File getConfigPropertiesFile() {
        // Builds a File from the store's fully qualified name, so it needs initialize to have run.
        return new java.io.File(runtimeProps.getFqFilename());
    }

    // this could be a security issue, be sure every caller has the privilege to do this
    public static void save() throws java.io.IOException {
        runtimeProps.save();
    }

    // this could be a security issue, be sure every caller has the privilege to do this
    public static void persistSettings() throws java.io.IOException {
        runtimeProps.persistSettings();
    }

    /**
     * The listener is attached only to the file-backed store; it is not attached to the session
     * set.
     */
    public static void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
        runtimeProps.addPropertyChangeListener(l);
    }

    public static void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
        runtimeProps.removePropertyChangeListener(l);
    }

    /** get the server build lvl.
      * A utility method returning an string that describes the current build
      * of the local server.
      * @return String[] - an array describing the build info from the install
      * utility engine.  Index 0 contains the build lvl id.  Index 1 contains
      * the release name.  Index 2 contains the version.  Index 3 - n contains 
      * the fix names that have been applied where n is the number of applied 
      * fixes.
      */
    public static synchronized String[] getServerBuildInformation() throws Exception {
        // The config directory key is not in the routing table, so it is read from the session
        // set; with no value the path becomes the separator followed by "product.xml".
        com.ibm.fixutility.install.InstallUtilityAPI buildInfo = 
            new com.ibm.fixutility.install.InstallUtilityAPI(RuntimeConfig.getString(RasConstants.CKEY_CONFIG_DIRECTORY, "", true)+java.io.File.separator+"product.xml");
        // Three fixed slots plus one slot per fix; e.g. 2 fixes gives a length of 5, with the fix
        // names at indexes 3 and 4.
        String[] myBuildInfo = new String[buildInfo.getFixCount()+3];        
        myBuildInfo[0] = buildInfo.getBuildLevel();
        myBuildInfo[1] = buildInfo.getReleaseName();
        myBuildInfo[2] = buildInfo.getVersion();
        // Copies getFixCount() names from getFixNames() into the array, starting at index 3.
        if (buildInfo.getFixCount() > 0) {
            System.arraycopy(buildInfo.getFixNames(), 0, myBuildInfo, 3, buildInfo.getFixCount());
        }
        return myBuildInfo;
    }
    
    /**
     * The main function for development testing;
     * 
     */
    public static void main(String[] args) {
        // Testing driver: initialization must come first so that numLicenses is routed to the
        // file-backed store.
        RuntimeConfig.initialize();
        // The value read is discarded; the call only exercises the routed lookup before the store
        // is printed.
        RuntimeConfig.getInt("numLicenses", 4);
        System.out.println("Runtime Properties:\n" + runtimeProps.toString());
    }  
}
