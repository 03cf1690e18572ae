package com.ibm.hats.util;

import com.ibm.logging.IRecordType;

/**
 * This interface defines the constants used to configure logging and tracing
 */
public interface RasConstants extends HatsCopyright, IRecordType {

    static final String RasConstantsC =
        "(C) Copyright IBM Corp. 2003.";

    /** The default trace filename */
    static final public String TRACE_FILENAME = "trace.txt";
    /** The default log filename */
    static final public String LOG_FILENAME = "messages.txt";
    /** The name of the license file */
    static final public String LICENSE_FILE_NAME = "license.txt";

    /** The default number of historical license files saved */
    static final public int DEFAULT_LIC_FILE_NUMBER = 2;
    /** The default size of the historical license files */
    static final public int DEFAULT_LIC_FILE_SIZE = 512;

    /** The default number of historical log files saved */
    static final public int DEFAULT_LOG_FILE_NUMBER = 2;
    /** The default size of the historical log files */
    static final public int DEFAULT_LOG_FILE_SIZE = 512;

    /** The default number of historical trace files saved */
    static final public int DEFAULT_TRACE_FILE_NUMBER = 5;
    /** The default size of the historical trace files */
    static final public int DEFAULT_TRACE_FILE_SIZE = 1024;

    /** The default admin port number  */
    static final public int DEFAULT_ADMIN_PORTNUM = 2809;

    /** The debug trace enabler */
    static final public boolean enableTracing = true;

    /** The severity codes used in the logfile; make sure that these are
        unique and don't collide with any of the mtid_* severity levels
        in IRecordType */
    
    static final public int Info = 10;
    /**
     * Severity codes 10 to 40 rise with seriousness, and the gaps between them leave room for new
     * levels. Any new code must stay distinct from the mtid_* levels inherited from IRecordType.
     */
    static final public int Warn = 20;
    static final public int Err = 30;
    static final public int Sev = 40; 

    /** RAS runtime configuration constants */
    
    static final public String RUNTIME_PROPERTIES_FILENAME =
        "runtime.properties";
    /**
     * This short name is passed to the StoredConfigSet for the runtime properties file, alongside
     * the file name above.
     */
    static final public String RUNTIME_PROPERTIES_SHORTNAME =
        "RUNTIME";
    
    /** The ConfigSet persistent config file key for the number of
        historical license files to save */
    static final public String CKEY_NUM_LICENSES = "numLicenses";
    
    /** The ConfigSet persistent config file key for the license hard
        limit */
    static final public String CKEY_LICENSE_HARD_LIMIT =
        "licenseHardLimit";
    /** The ConfigSet persistent config file key for the log file name */
    static final public String CKEY_LOGFILE = "logFile";

    /** The ConfigSet persistent config file key for the trace file name */
    static final public String CKEY_TRACEFILE = "traceFile";

    /** The ConfigSet persistent config file key for the license file name */
    static final public String CKEY_LICFILE = "licenseFile";

    /** The ConfigSet persistent config file key for the log mask */
    static final public String CKEY_LOGMASK = "logMask";

    /** The ConfigSet persistent config file key for number of historical
        log files */
    static final public String CKEY_MAX_LOGFILES = "maxLogFiles";

    /** The ConfigSet persistent config file key for size limit of
      * each log file 
      */
    static final public String CKEY_MAX_SIZE_LOGFILE = "maxLogFileSize";

    /** The ConfigSet persistent config file key for the maximum
        number of backup trace files */
    static final public String CKEY_MAX_TRACEFILES = "maxTraceFiles";

    /** The ConfigSet persistent config file key for maximum size
        of each trace file */
    static final public String CKEY_MAX_SIZE_TRACEFILE = "maxTraceFileSize";

    /** The ConfigSet persistent config file key for the license tracking
        boolean flag */
    static final public String CKEY_LICENSE_TRACKING = "licenseTracking";
    
    /** The ConfigSet persistent config file key for the log directory */
    static final public String CKEY_LOG_DIRECTORY = "$logDirectory";

    /** The ConfigSet persistent config file key for the config directory */
    static final public String CKEY_CONFIG_DIRECTORY = "$configDirectory";

    /** The ConfigSet persistent config file key for the last checked edit of 
        the configuration file */
    static final public String CKEY_LAST_CHECKED_CONFIG = "$lastCheckedConfigFile";
    
    /** Persistent config file key prefix for trace mask of 
        a given component */
    static final public String CKEY_COMP_PREFIX = "trace.";

    /** Persistent config file key prefix for trace level of 
        a given component */
    static final public String CKEY_COMP_MASK_PREFIX = "tracelevel.";

    /**
     * The key for the admin port is routed to the runtime properties file, so it is persisted;
     * DEFAULT_ADMIN_PORTNUM is its default value.
     */
    static final public String CKEY_ADMIN_PORTNUM = "adminPortNum";

    /**
     * The key for the integration object pattern is also routed to the runtime properties file.
     */
    static final public String CKEY_IO_PATTERN = "ioPatternKey";
    
    /** Persistent config file key prefix that indicates a key is not
      * persisted to the runtime properties file
      */
    static final public String specialKeyPrefix = "%";
    
    /**
     * This prefix has the same value as CKEY_HOD_TRACING_PREFIX, and both begin with
     * specialKeyPrefix. Changing one without the other makes them disagree.
     */
    static final public String hodPrefix = "%HOD";

    /**
     * This interval is used for configuration checks. It is stored as a long so it can be compared
     * directly with long timestamps.
     */
    static final public long CONFIG_CHECK_INTERVAL = 15000;

    /**
     * Every CKEY_HOD_* key below begins with this prefix, so code that matches on the prefix finds
     * them all.
     */
    static final public String CKEY_HOD_TRACING_PREFIX = "%HOD";

    static final public String CKEY_HOD_SESSION_TRACING_LEVEL =
        "%HODSessionTracingLevel";
    static final public String CKEY_HOD_MACRO_TRACING_LEVEL =
        "%HODMacroTracingLevel";
    static final public String CKEY_HOD_PS_TRACING_LEVEL =
        "%HODPSTracingLevel";
    static final public String CKEY_HOD_TRANSPORT_TRACING_LEVEL =
        "%HODTransportTracingLevel";
    static final public String CKEY_HOD_USER_MACRO_TRACING =
        "%HODUserMacroTracing";
    static final public String CKEY_HOD_SUPPORT_TRACING =
        "%HODSupportTracing";
    static final public String CKEY_HOD_DISPLAY_TERMINAL =
        "%HODDisplayTerminal";
    
    /**
     * When this JVM system property is set, it names the runtime properties file in place of
     * RUNTIME_PROPERTIES_FILENAME.
     */
    static final public String SYS_PROP_RUNTIME_PROPERTIES = 
        "hats.runtime.properties";
        
    /**
     * This is the standard Java system property that holds the operating system name.
     */
    static final public String SYS_PROP_OS_NAME = "os.name";

    /**
     * A separate system property under the hats namespace, alongside the standard os.name
     * property.
     */
    static final public String SYS_PROP_OVERRIDE_OS_NAME =
        "hats.os.name";

    /**
     * The HOD trace levels run from 0 (none) to 3 (maximum) and are ordered, so a higher value
     * means more tracing.
     */
    static final public int HOD_TRACE_NONE     = 0; 
    static final public int HOD_TRACE_MINIMUM  = 1;
    static final public int HOD_TRACE_NORMAL   = 2;
    static final public int HOD_TRACE_MAXIMUM  = 3;

    /**
     * The macro tracer uses only the two levels below, separate from the HOD_TRACE_* scale.
     */
    static final public int HOD_MACRO_TRACER_LEVEL_1 = 1;
    static final public int HOD_MACRO_TRACER_LEVEL_2 = 2;

    static final public int TRACE_LEVEL_NONE  = 0;

    /**
     * -1 marks a level that was never set. It is kept apart from TRACE_LEVEL_NONE (0), which means
     * tracing was explicitly turned off.
     */
    static final public int TRACE_LEVEL_NOT_SPECIFIED  = -1;
    
    static final public long TRACE_MASK_NONE  = 0l;

    /**
     * This value must equal DEFAULT_TRACE_MASK.length. It covers level 0 plus the tracelevel.1 to
     * tracelevel.9 keys that RuntimeConfig registers.
     */
    static final public int  NUM_TRACE_MASKS = 10;

    /**
     * Each entry is the default mask for the trace level at that index. RuntimeConfig.initialize
     * turns each one into a hex string, in this order, as an insert for the properties file
     * header. Reordering the entries changes the header.
     */
    static final public long[] DEFAULT_TRACE_MASK = {0,
                                                     0x20000,
                                                     0x20f,
                                                     0x4023f,
                                                     0x41a3f,
                                                     0xc1bbf,
                                                     0xc1bbf,
                                                     0x1c1bbf,
                                                     0x1c1bbf,
                                                     0x1c1bbf};
            
    /**
     * These are short display names for the components. The *_KEY values below are what appear in
     * configuration keys, and the two can differ (for example, INTEGOBJECT versus
     * MELVOVIO).
     */
    static final public String COMP_ALL = "ALL";
    static final public String COMP_RUNTIME = "RUNTIME";
    static final public String COMP_WIDGET = "WIDGET";
    static final public String COMP_COMPONENT = "COMPONENT";
    static final public String COMP_ACTION = "ACTION";
    static final public String COMP_UTILITY = "UTIL";
    static final public String COMP_IO = "INTEGOBJECT";
    static final public String COMP_HOD = "HOD";
    static final public String COMP_HOD_SESSION = "SESSION";
    static final public String COMP_HOD_MACRO = "MACRO";
    static final public String COMP_HOD_PS = "PS"; 
    static final public String COMP_HOD_DS = "DS";    
    static final public String COMP_HOD_TRANSPORT = "TRANSPORT";
    static final public String COMP_HOD_USERMACRO = "USERMACRO";
    static final public String COMP_HOD_PSEVENT = "PSEVENT";
    static final public String COMP_HOD_OIAEVENT = "OIAEVENT";
    static final public String COMP_HOD_COMMEVENT = "COMMEVENT";
    static final public String COMP_HOD_DISPLAYTERMINAL = "DISPLAYTERMINAL";

    /**
     * The keys are dotted paths under their parent component, such as HOD.SESSION. RuntimeConfig
     * prefixes them with CKEY_COMP_PREFIX, which gives keys like trace.HOD.SESSION.
     */
    static final public String COMP_ALL_KEY = "ALL";
    static final public String COMP_RUNTIME_KEY = "RUNTIME";
    static final public String COMP_WIDGET_KEY = "RUNTIME.WIDGET";
    static final public String COMP_COMPONENT_KEY = "RUNTIME.COMPONENT";
    static final public String COMP_ACTION_KEY = "RUNTIME.ACTION";
    static final public String COMP_UTILITY_KEY = "UTIL";
    static final public String COMP_IO_KEY = "MELVOVIO";
    static final public String COMP_HOD_KEY = "HOD";
    static final public String COMP_HOD_SESSION_KEY = "HOD.SESSION";
    static final public String COMP_HOD_MACRO_KEY = "HOD.MACRO";
    static final public String COMP_HOD_PS_KEY = "HOD.PS"; 
    static final public String COMP_HOD_DS_KEY = "HOD.DS";
    static final public String COMP_HOD_TRANSPORT_KEY = "HOD.TRANSPORT";
    static final public String COMP_HOD_USERMACRO_KEY = "HOD.USERMACRO";
    static final public String COMP_HOD_PSEVENT_KEY = "HOD.PSEVENT";
    static final public String COMP_HOD_OIAEVENT_KEY = "HOD.OIAEVENT";
    static final public String COMP_HOD_COMMEVENT_KEY = "HOD.COMMEVENT";
    static final public String COMP_HOD_DISPLAYTERMINAL_KEY = "HOD.DISPLAYTERMINAL";

    // These need to be kept in sync with the IRecordType values.
    static final public int LOG_TYPE_INFO = 1;
    /**
     * The log types are distinct powers of two (1, 2, 4), so they can be OR-ed into a mask. For
     * example, 1|4 = 5 selects info and error.
     */
    static final public int LOG_TYPE_WARNING = 2;
    static final public int LOG_TYPE_ERROR = 4;
    
    /**
     * These are fixed label strings for the calling and called class and method.
     */
    static final public String RAS_CALLING_CLASS = "Calling class";
    static final public String RAS_CALLING_METHOD = "Calling method";
    static final public String RAS_CALLED_CLASS = "Called class";
    static final public String RAS_CALLED_METHOD = "Called method";
    
}
