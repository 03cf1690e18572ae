package com.ibm.hats.util;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.logging.AnyMaskFilter;
import com.ibm.logging.ConsoleHandler;
import com.ibm.logging.IHandler;
import com.ibm.logging.IRecordType;
import com.ibm.logging.Logger;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.MultiFileHandler;
import com.ibm.logging.NestedException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Static-only facade over the logging library that holds the message log, the license log and one
 * trace logger per component. It keeps the global tracing flags that every trace method checks
 * before doing any work.
 */
public class Ras implements IRecordType, HatsConstants {

   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

   private static final String thisClassName = "com.ibm.hats.util.Ras"; 

   /**
    * Stands in for null parameters, so formatted messages and trace lines show a visible marker
    * instead of failing or printing nothing.
    */
   private static final String nullString = "[null]";

   // The HatsMsgs objects are used by the static initializer, so they must be created first.
   private static HatsMsgs rasHatsMsgs = new HatsMsgs("ras");

   private static HatsMsgs defaultHatsMsgs = new HatsMsgs();

   /**
    * A separate bundle instance from rasHatsMsgs, so the return-null-on-missing-key setting made
    * in the static initializer applies only to HOD trace lookups and the default bundle.
    */
   private static HatsMsgs hodTracerHatsMsgs = new HatsMsgs("ras");
   
   private static final String API_ENTRY = "API Entry";
   private static final String API_EXIT = "API Exit";
   private static final String TAG_CREATE_OBJ = "Create: ";
   private static final String TAG_DISPOSE_OBJ = "Dispose: ";

   public static final long GENERIC_TRACE_TYPE = 1024L; 
   private static final long JDBC_TRACE_TYPE = 262144L;
   /**
    * HODTrace and the missing-key branch of the bundle-based HODTrace tag their records with this
    * type.
    */
   private static final long HOD_TRACE_TYPE = 4294967296L;  
   /**
    * Passed as the mask of each component logger's AnyMaskFilter in preInitializeRas. Records
    * whose type shares no bit with it are expected to be filtered out by that library filter.
    */
   public static final long DEFAULT_TRACE_TYPE = 4295098288L; 
   public static final long SUPPORTED_TRACE_TYPES = 1424L; 
   private static final long ALWAYS_ON_TRACE_TYPES = 4294967296L; 
   /**
    * Equals HOD_TRACE_TYPE plus SUPPORTED_TRACE_TYPES: 4294967296 + 1424 = 4294968720.
    * initializeRas uses it for the per-component level dump, so that dump goes out under every
    * supported type.
    */
   private static final long ALL_SUPPORTED_TRACE_TYPES = 4294968720L; 
   /**
    * Default logMask for the config lookups in initializeRas and getLogMask.
    */
   public static final long SUPPORTED_LOG_TYPES = 7L; 
   /**
    * setLogMask ORs this bit into every mask, so error messages are never masked off.
    */
   public static final long ALWAYS_ON_LOG_TYPES = 4L; 

   /**
    * Indexed by trace level 0 to 9; the static initializer sizes it to 10. getTraceMask and
    * setTraceMask do no range check, so a level outside 0 to 9 throws
    * ArrayIndexOutOfBoundsException.
    */
   private static long[] traceMasks;

   /**
    * Maps component key to its ComponentRasSpec. It is filled once in the static initializer and
    * only read afterwards, so enumeration order is whatever Hashtable gives. No code here may
    * depend on that order.
    */
   private static Hashtable componentMapper;

   /**
    * Searched front to back by getComponentMapping, and the first prefix match wins. More specific
    * prefixes must come before broader ones.
    */
   private static List classMapper;

   /**
    * Recomputed by setAnyTracing from the component masks. Callers test it before building trace
    * arguments, so a stale value either drops trace or wastes work until the next recompute.
    */
   public static boolean anyTracing;

   public static boolean anyHODTracing;

   /**
    * True when any component has a non-performance mask bit set, even if that component does not
    * trace directly.
    */
   public static boolean anyTracepointsActive;

   public static boolean perfTracing;

   /**
    * Cached OR of perfTracing and anyTracing, read by the traceEntryPerf and traceExitPerf guards.
    */
   public static boolean perfOrAnyTracing;

   private static HODWatcher hodWatcher;

   private static PropertyChangeListener propsFileListener;

   private static String messageLevelInfo;

   private static String messageLevelWarning;

   private static String messageLevelError;

   private static String msgScreenDump;

   private static String msgCursorPos;

   private static String msgOIAInhibit;

   private static String msgOIAFlags;

   private static String msgCommStatus;

   private static ConsoleHandler rasConsoleHandler;

   private static MessageLogger rasMessageLogger;

   private static MultiFileHandler rasMessageHandler;

   private static MessageLogger rasLicMessageLogger;

   private static MultiFileHandler rasLicMessageHandler;

   private static MultiFileHandler rasTraceHandler;

   /**
    * Gates every log and trace write. It is false while handlers are being rebuilt, so writes made
    * during that window are dropped, not sent to half-built handlers.
    */
   private static boolean rasReady;

   private static final int RAS_UNINIT = 0;

   private static final int RAS_PREINIT = 1;

   private static final int RAS_INIT = 2;

   /**
    * Moves RAS_UNINIT to RAS_PREINIT to RAS_INIT, and uninitializeRas returns it to RAS_UNINIT.
    * Each init method acts only from the state just before its own, so repeat calls are no-ops.
    */
   private static int rasState;

   /**
    * Set only by main. While true, the console handler stays attached after initialization, so
    * output still reaches the console.
    */
   private static boolean rasUnitTest;

   protected static PropertyChangeSupport listeners;

   private static String logFileTemplateNameInJvm;
   private static String traceFileTemplateNameInJvm;
   /**
    * The runtime root directory, determined when RAS is initialized
    * and available to other classes through the get/set methods.
    */
   private static String runtimeRootDirectory;
   // only used by this class here.
   private static final String FILE_URL_PREPEND = "file:/";
   // resource used to locate the runtime jar file
   private static final String FILE_TO_LOCATE = "com/ibm/hats/msgs/runtime.properties";
   
   /**
    * Returns the current tracing level for the specified trace type.
    *
    * @param   level the tracing level being queried.
    * @return  the current tracing mask being used for the trace level.
    * @see     com.ibm.hats.util.Ras#setTraceMask
    * @see     com.ibm.hats.util.Ras#GENERIC_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#JDBC_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#HOD_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#DEFAULT_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#SUPPORTED_TRACE_TYPES
    */
   public static long getTraceMask(int level) {
      // No bounds check; level must be 0 to 9.
      return traceMasks[level];
   }


   /**
    * Sets the trace mask for the specified trace level, and for every component
    * currently at that level.
    *
    * @param   level the tracing level being set.
    * @param   mask the new tracing level mask bits.
    * @see     com.ibm.hats.util.Ras#getTraceMask
    * @see     com.ibm.hats.util.Ras#GENERIC_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#JDBC_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#HOD_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#DEFAULT_TRACE_TYPE
    * @see     com.ibm.hats.util.Ras#SUPPORTED_TRACE_TYPES
    */
   public static void setTraceMask(int level, long mask) {
      // The array entry and the component masks must change together. Otherwise components already
      // at this level would keep the old mask.
      traceMasks[level] = mask;
      // Only components whose current level equals level are updated. A component moved to this
      // level later takes its mask from its own setTraceLevel logic in ComponentRasSpec.
      setComponentTraceMask(level, mask);
   }

   /** Given a component name, returns its Ras spec
    * 
    * @param component
    * @return ComponentRasSpec object corresponding to name.
    */
   static ComponentRasSpec getComponentRasSpec(String component) {
      // Returns null for an unknown name. Callers such as getComponentTraceLevel and setTracing
      // then throw NullPointerException.
      return (ComponentRasSpec) componentMapper.get(component);
   }
   
   /** Returns the one and only IOComponentRasSpec 
    * 
    * @return IOComponentRasSpec
    */
   static IOComponentRasSpec getIOComponentRasSpec() {
       // The cast holds because the static initializer registers an IOComponentRasSpec under this
       // key.
       return (IOComponentRasSpec) componentMapper.get("INTEGOBJECT");
   }
   
   

   /**
    * Writes the contents of the component mapper to the trace log.
    *
    */
   public static void dumpComponentMapper() {
      // Checked first so that componentMapper.toString is not built when tracing is off.
      if (anyTracing)
         trace(524288L, thisClassName,
               "dumpComponentMapper",
               "Trace component mapper is =\n\t" + componentMapper.toString());
   }

   /**
    * Causes the listener to be notified of property changes in this Ras
    * object.
    * 
    * @param PropertyChangeListener -
    *           Object to add as a listener.
    */
   public static void addPropertyChangeListener(PropertyChangeListener l) {
      // listeners is created in the static initializer, so this works before RAS is initialized.
      listeners.addPropertyChangeListener(l);
   }

   /**
    * Removes the PropertyChangeListener if it was registered.
    */
   public static void removePropertyChangeListener(PropertyChangeListener l) {
      listeners.removePropertyChangeListener(l);
   }

   /**
    * Constructor. Marked private because this class accessed statically only.
    * 
    */
   private Ras() {
      // Private constructor; every member is static.
      return;
   }

   static {

      // The message bundles must return null instead of the key
      // if the key isn't found, so the logger knows 
      // the keyword wasn't in the resource bundle
      ((ProductMsgs) defaultHatsMsgs).setReturnNullNotFound(true);
      ((ProductMsgs) hodTracerHatsMsgs).setReturnNullNotFound(true);

      // Setup trace mask for each level
      traceMasks = new long[10];
      
      // Starts from the RasConstants defaults. initializeRas may later override levels 1 to 9 from
      // configuration, but never level 0.
      for (int i = 0; i < 10; i++)
         traceMasks[i] = RasConstants.DEFAULT_TRACE_MASK[i];

      /*
       * componentMapper is a hashtable that is keyed on the component name, ie
       * it is [COMPONENT_NAME, COMPONENT_SPEC_OBJ]. Each field is a
       * ComponentRasSpec object, which contains all RAS information specific to
       * a component.
       * classMapper is a list of ClassToComponentMapping, containing
       * class-to-component mappings. Note that these must be in order from
       * highest specificity to lowest (eg., top name is com.ibm.hats.abc,
       * bottom would be com.ibm).
       */
      componentMapper = new Hashtable(30);
            
      ComponentRasSpec crsAll;
      // ALL is the root of the parent chain. Its parent is null, so code that walks parents must
      // stop here.
      componentMapper.put("ALL", crsAll= new ComponentRasSpec("ALL", "ALL", true, null));
      
      ComponentRasSpec crsRuntime, crsHod;
      
      IOComponentRasSpec crsIO;
      // Registered under INTEGOBJECT, but its display key is MELVOVIO. Lookups here use
      // the first string, and "trace." config keys in initializeRas use the second through getKey.
      componentMapper.put("INTEGOBJECT", crsIO = new IOComponentRasSpec("INTEGOBJECT", "MELVOVIO", true, crsAll));
      componentMapper.put("RUNTIME", crsRuntime = new ComponentRasSpec("RUNTIME", "RUNTIME", true, crsAll));
      componentMapper.put("WIDGET",
            new ComponentRasSpec("WIDGET", "RUNTIME.WIDGET", true, crsRuntime));
      componentMapper.put("COMPONENT", new ComponentRasSpec("COMPONENT",
            "RUNTIME.COMPONENT", true, crsRuntime));
      componentMapper.put("ACTION", new ComponentRasSpec("ACTION",
            "RUNTIME.ACTION", true, crsRuntime));
      // HOD is built with createLogger false. In the second pass of preInitializeRas it takes
      // ALL's trace logger.
      componentMapper.put("HOD", crsHod = new ComponentRasSpec("HOD", "HOD", false,
            crsAll));
      
      componentMapper.put("UTIL", new ComponentRasSpec(
            "UTIL", "UTIL", true, crsAll));
      // HOD subcomponents take a number from 1 to 9 and HOD as parent. setAnyTracing relies on
      // that parent name to raise anyHODTracing.
      componentMapper.put("SESSION", new HODComponentRasSpec("SESSION",
            "HOD.SESSION", 1, crsHod));
      componentMapper.put("MACRO", new HODComponentRasSpec("MACRO", "HOD.MACRO",
            2, crsHod));
      componentMapper.put("PS", new HODComponentRasSpec("PS", "HOD.PS",
            3, crsHod));
      componentMapper.put("DS", new HODComponentRasSpec("DS", "HOD.DS",
            4, crsHod));
      componentMapper.put("TRANSPORT", new HODComponentRasSpec("TRANSPORT",
            "HOD.TRANSPORT", 5, crsHod));
      componentMapper.put("USERMACRO", new HODComponentRasSpec("USERMACRO",
            "HOD.USERMACRO", 6, crsHod));
      componentMapper.put("PSEVENT", new HODComponentRasSpec("PSEVENT",
            "HOD.PSEVENT", 7, crsHod));
      componentMapper.put("OIAEVENT", new HODComponentRasSpec("OIAEVENT",
            "HOD.OIAEVENT", 8, crsHod));
      componentMapper.put("COMMEVENT", new HODComponentRasSpec("COMMEVENT",
            "HOD.COMMEVENT", 9, crsHod));

      // The HOD and ALL trace levels cannot be set directly.
      crsHod.setAllowSetting(false);
      // ALL has no settable level; its logger is shared by components that do not create their
      // own.
      crsAll.setAllowSetting(false); 
      
      ClassToComponentMapping myCCM;
      classMapper = new LinkedList();
      
      myCCM = new ClassToComponentMapping("com.ibm.hats.runtime", "RUNTIME");
      // Explicit indexes equal the list size at each step, so the add calls just append in the
      // order written. Keep that order when inserting new entries.
      classMapper.add(0, myCCM);
          
      myCCM = new ClassToComponentMapping("com.ibm.hats.util", "UTIL");
      classMapper.add(1, myCCM);
   
      myCCM = new ClassToComponentMapping("com.ibm.hats.widget", "WIDGET");
      classMapper.add(2, myCCM);
    
      myCCM = new ClassToComponentMapping("com.ibm.hats.component", "COMPONENT");
      classMapper.add(3, myCCM);
      
      myCCM = new ClassToComponentMapping("com.ibm.hats.common.actions", "ACTION");
      classMapper.add(4, myCCM);
          
      // These HOD entries are not Java packages. They match when a caller passes a name such as
      // "HOD.DS" as the class name.
      myCCM = new ClassToComponentMapping("HOD.DS", "DS");
      classMapper.add(5, myCCM);
        
      myCCM = new ClassToComponentMapping("HOD.PS", "PS");
      classMapper.add(6, myCCM);
       
      myCCM = new ClassToComponentMapping("HOD.SESSION", "SESSION");
      classMapper.add(7, myCCM);
       
      myCCM = new ClassToComponentMapping("HOD.TRANSPORT", "TRANSPORT");
      classMapper.add(8, myCCM);
      
      myCCM = new ClassToComponentMapping("HOD.MACRO", "MACRO");
      classMapper.add(9, myCCM);
       
      myCCM = new ClassToComponentMapping("HOD.USERMACRO", "USERMACRO");
      classMapper.add(10, myCCM);
       
      // Matches any class name that starts with "MelvoVio".
      myCCM = new ClassToComponentMapping("MelvoVio", "INTEGOBJECT");
      classMapper.add(11, myCCM);
       
      myCCM = new ClassToComponentMapping("com.ibm.hats.transform.widgets", "WIDGET");
      classMapper.add(12, myCCM);

      myCCM = new ClassToComponentMapping("com.ibm.hats.rcp.transform.widgets", "WIDGET");
      classMapper.add(13, myCCM);

      myCCM = new ClassToComponentMapping("com.ibm.hats.transform.components", "COMPONENT");
      classMapper.add(14, myCCM);

      // fall ALL the way down to this one for the default.
      myCCM = new ClassToComponentMapping("com.ibm.hats", "RUNTIME");
      // Catch-all for the product's own packages. It must follow every more specific
      // "com.ibm.hats." prefix, or it would take those classes first.
      classMapper.add(15, myCCM);
       
      // Every string starts with "", so this entry matches any class. That makes the null return
      // of getComponentMapping unreachable for a non-null name.
      myCCM = new ClassToComponentMapping("", "RUNTIME");
      classMapper.add(16, myCCM);
      
       

      // All flags start off. They become true only after setAnyTracing runs in initializeRas.
      anyTracing = false;
      anyHODTracing = false;
      anyTracepointsActive = false;
      perfTracing = false;
      perfOrAnyTracing = false;

      // Created here so a restart reuses the same instances. propsFileListener can then be removed
      // and re-added on RuntimeConfig by identity.
      hodWatcher = new HODWatcher();
      propsFileListener = new PropsFileListener();

      // These labels are looked up once. With return-null set only on the other bundles, a missing
      // key in the "ras" bundle gives whatever that bundle's default is.
      messageLevelInfo = ((ProductMsgs) rasHatsMsgs)
            .get("LEVEL_INFORMATIONAL");
      messageLevelWarning = ((ProductMsgs) rasHatsMsgs)
            .get("LEVEL_WARNING");
      messageLevelError = ((ProductMsgs) rasHatsMsgs)
            .get("LEVEL_ERROR");
      msgScreenDump = ((ProductMsgs) rasHatsMsgs)
            .get("MSG_SCREEN_DUMP");
      msgCursorPos = ((ProductMsgs) rasHatsMsgs)
            .get("MSG_CURSOR_POS");
      msgOIAInhibit = ((ProductMsgs) rasHatsMsgs)
            .get("MSG_OIA_INPUT_INHIBITED_STATUS");
      msgOIAFlags = ((ProductMsgs) rasHatsMsgs)
            .get("MSG_OIA_STATUS_FLAGS");
      msgCommStatus = ((ProductMsgs) rasHatsMsgs)
            .get("MSG_COMM_STATUS");

      rasReady = false;
      rasState = RAS_UNINIT;
      rasUnitTest = false;

      // "RAS" is only the event source. Property change events are fired from initializeRas.
      listeners = new PropertyChangeSupport("RAS");

      logFileTemplateNameInJvm = null;
      
      traceFileTemplateNameInJvm = null;
      
      // Runs after every static field above is set, because preInitializeRas reads
      // componentMapper, the message strings and the flags.
      preInitializeRas();
          
      // set later by the initialization methods
      runtimeRootDirectory = null; 
   }

   /**
    * Sets up console logging and the component loggers. Does nothing
    * unless RAS is uninitialized.
    */
   public static void preInitializeRas() {
      // Only from RAS_UNINIT. A second call, even from restartRas, does nothing until
      // uninitializeRas resets the state.
      if (rasState == RAS_UNINIT) {
         // Stops writes through the loggers while they are replaced below.
         rasReady = false;

         AnyMaskFilter filter = null;

         // Set up console tracer, used until the files are configured
         rasConsoleHandler = new ConsoleHandler(
               "HatsConsoleHandler");
         // Until initializeRas swaps in file handlers, every logger writes through this one
         // console handler.
         rasConsoleHandler.addFormatter(new HATSFormatter());

         // Set up message logger handler with default type and stdout.
         rasMessageLogger = new MessageLogger();

         // Resource bundle name used by the message logger for its own message lookups.
         rasMessageLogger
               .setMessageFile("com.ibm.hats.msgs.runtime");
         rasMessageLogger.addHandler(rasConsoleHandler);
         // don't add other handlers until properties are initialized

         rasMessageLogger.isLogging = true; // start active

         rasLicMessageLogger = new MessageLogger();
         
         rasLicMessageLogger.addHandler(rasConsoleHandler);
            
         // Mask 7 lets the license logger pass the same types as SUPPORTED_LOG_TYPES.
         // logLicMessage writes type 1, so those records pass.
         rasLicMessageLogger.addFilter(new AnyMaskFilter("LicMsg",
               "LicMsg", 7L));
         // don't add other handlers until properties are initialized

         rasLicMessageLogger.isLogging = true; // start active
         
         // Create the HATS loggers for each component, but only if requested
         ComponentRasSpec component = null;
         HATSLogger newLogger;

         // First pass: create a logger only for components marked createLogger. Every such logger
         // must exist before the second pass reads parent loggers.
         Enumeration enumeration = componentMapper.elements();
         while (enumeration.hasMoreElements()) {
            component = (ComponentRasSpec) enumeration.nextElement();
            if (component.getCreateLogger()) {
               newLogger = new HATSLogger("TRACE-"
                     + component.getName());
               newLogger.addHandler(rasConsoleHandler);
               newLogger.setComponent(component.getName());
               // Clears filters that HATSLogger may add itself, so exactly one filter with
               // DEFAULT_TRACE_TYPE decides what passes.
               newLogger.removeAllFilters();
               newLogger.addFilter(new AnyMaskFilter("TraceFilter",
                     "TraceFilter", DEFAULT_TRACE_TYPE));
               // start active
               newLogger.isLogging = true; 
               // Components sharing this spec's logger in the second pass get this same instance.
               // Handlers added to it later reach those components too.
               component.setTraceLogger(newLogger);
               // make the message logger available to everyone
               component.setMessageLogger(rasMessageLogger); 
            } // end if
         } // end while

         // Second pass: components without their own logger use their parent's
         component = null;
         // Second pass: a component without its own logger reuses its parent's. This only works
         // one level down, because a parent without a logger would hand back null. HOD takes ALL's
         // logger, and HOD's children take their own since they are created with a logger.
         enumeration = componentMapper.elements();
         while (enumeration.hasMoreElements()) {
            component = (ComponentRasSpec) enumeration.nextElement();
            if (component.getCreateLogger() == false) {
               // getParent is null only for ALL, which is created with a logger. So ALL never
               // reaches this branch.
               component.setTraceLogger(
                     component.getParent().getTraceLogger());
               component.setMessageLogger(rasMessageLogger);
            } // end if
         } // end while

         // Ready for console-only logging; file handlers come in initializeRas.
         rasReady = true;
         rasState = RAS_PREINIT;

         // Trace gates on anyTracing, which is still false here, so this call writes nothing
         // during the static initializer.
         traceExit(thisClassName, "preInitialize");
      } 
   }

   /** Finishes initialization with default parameters.
    * Ignored unless RAS is pre-initialized.
    */ 
    public static void initializeRas() {
    	// Once a root is cached, builds a table whose value holds "hatsruntime.jar", so the jar search in
    	// getRuntimeRootDirectory can find a path in it. The root is cached once found, so on a
    	// restart the search is skipped.
    	if (rasState == RAS_PREINIT) {
      	Hashtable initParms = new Hashtable();
      	if (runtimeRootDirectory != null)
      	   initParms.put("PREVIOUS_ROOT_DIR", runtimeRootDirectory + "/hatsruntime.jar");
        initializeRas(initParms);
    	} 	
    }

    /** Finishes initialization using the servlet configuration.
     * Ignored unless RAS is pre-initialized.
     *
     * @param servletConfig to check for properties
     */
     public static void initializeRas(ServletConfig servletConfig) {
 	// The collected servlet parameters and context attributes feed the runtime root search.
 	if (rasState == RAS_PREINIT) {

	      // collect the init parameters in a hashtable
	      Hashtable initParms = collectServletInfo(servletConfig);
	      initializeRas(initParms);
    	} 
     }
     
     /**
      * For non-servlet hosts: finds the runtime root from where beanRef's class loader sees the
      * runtime properties resource.
      */
     public static void initializeRas(Object beanRef) {
        if (rasState == RAS_PREINIT) {
    	   // collect the init parameters in a hashtable
    	   Hashtable initParms = collectInitParmsInfo(beanRef);
    	   initializeRas(initParms);
        }
     }
     
     /**
      * Finish initializing RAS.
      */
     private static void initializeRas(Hashtable initParms) {
    	// Every public initializeRas overload already checks the state. This check also stops a
    	// direct second pass over the same handlers.
    	if (rasState == RAS_PREINIT) {

           // Must come before RuntimeConfig.initialize, because the configuration directory is set
           // from it.
           String runtimeRoot = getRuntimeRootDirectory(initParms);
    	   
           RuntimeConfig.setString("$configDirectory", runtimeRoot);
    	   // the log directory is under the runtime root
    	   String logDirectory = runtimeRoot + File.separator + "logs"; 

    	   File logsDirFile = new File(logDirectory);
    	   // The result is ignored. It is false if the directory already exists or cannot be made.
    	   // In the second case the file handlers below will fail when they open their files.
    	   logsDirFile.mkdir();
    	   
    	   RuntimeConfig.setString("$logDirectory", logDirectory);
    	  
		   // Reads the configuration only after $configDirectory and $logDirectory are set, since
		   // it depends on them.
		   RuntimeConfig.initialize(); 
		   
		   // Added after initialize, so loading the file does not send this listener change
		   // events. uninitializeRas removes it again.
		   RuntimeConfig.addPropertyChangeListener(propsFileListener);
		            
		   // Now setup the rest of the RAS parameters from configuration or defaults
		   RuntimeConfig.setLong("$lastCheckedConfigFile",
		         System.currentTimeMillis());
		   // Writes are held off while handlers move from the console to files.
		   rasReady = false;
		   	   
		   String logFile = RuntimeConfig.getString("logFile",
		         "messages.txt");
		   
		   String traceFile = RuntimeConfig.getString("traceFile",
		         "trace.txt");
		  
		   // Read only for its side effect, so the default lands in the config and is written by
		   // RuntimeConfig.save below. The same holds for logMask, licenseTracking and
		   // adminPortNum.
		   RuntimeConfig.getString("licenseFile",
		         "license.txt");
		   
		   RuntimeConfig.getLong("logMask",
		         7L);
		   
			int maxlogFiles = RuntimeConfig.getInt("maxLogFiles",
					2);
	   
			// Passed as-is to setMaxFileSize. The units are those MultiFileHandler uses.
			int maxLogFileSize = RuntimeConfig.getInt("maxLogFileSize",
					512);
	   
			int maxTraceFiles = RuntimeConfig.getInt(
					"maxTraceFiles",
					5);
	   
			int maxTraceFileSize = RuntimeConfig.getInt(
					"maxTraceFileSize",
					1024);
	   
			RuntimeConfig.getInt("licenseTracking", 0);
			RuntimeConfig.getInt("adminPortNum",
					2809);
			
		   // Reading then writing back the pattern leaves it unchanged. Both accessors are static
		   // on IOComponentRasSpec, so the getIOComponentRasSpec calls have no effect on them.
		   getIOComponentRasSpec();
		   String ioTracingPattern = IOComponentRasSpec.getIoTracingPattern();
		   getIOComponentRasSpec();
		   IOComponentRasSpec.setIoTracingPattern(ioTracingPattern);
		   
		   /* Set the trace masks of the levels found in the configuration */
		   String tracemaskkey;
			long tMask;
			// Starts at 1, so level 0 keeps its RasConstants default. Only levels 1 to 9 can be
			// set from "tracelevel.N".
			for (int i = 1; i < 10; i++) {
			   tracemaskkey = "tracelevel." + i;
			   // Read as hex. -1 is the "not configured" sentinel, so a configured mask of all
			   // ones (0xFFFFFFFFFFFFFFFF) cannot be set this way.
			   tMask = RuntimeConfig.getHexLong(tracemaskkey, -1L,
		            true);
				   
				if (tMask != -1L) {
				   // set thru setter so the components get changed too.
				   setTraceMask(i, tMask);
				}
		   }
		      
		   rasMessageHandler = new MultiFileHandler();
		   rasMessageHandler.setMaxFiles(maxlogFiles);
		   rasMessageHandler.setMaxFileSize(maxLogFileSize);
		   
		   // The log name gets the JVM suffix from Util.addJvmSuffixToFile. The same suffixed path
		   // is shown in MSG_LOG_FILE below.
		   rasMessageHandler.setFileName(logDirectory + File.separator + Util.addJvmSuffixToFile(logFile, true));
		    					
		   rasTraceHandler = new MultiFileHandler();
		   rasTraceHandler.setMaxFiles(maxTraceFiles);
		   rasTraceHandler.setMaxFileSize(maxTraceFileSize);

		   rasTraceHandler.setFileName(logDirectory + File.separator + Util.addJvmSuffixToFile(traceFile, true));
		    			    		
		   rasTraceHandler.addFormatter(new HATSFormatter());

		   rasLicMessageHandler = new MultiFileHandler();
		   // getLicFile reads $logDirectory set above, so this must run after that setString. If
		   // getLicFile fails it returns "", and only the suffix is added to it.
		   rasLicMessageHandler.setFileName(Util.addJvmSuffixToFile(getLicFile(), true));
		   
		   rasLicMessageHandler.setMaxFiles(2);
		   rasLicMessageHandler.setMaxFileSize(512);
		   rasLicMessageHandler
		         .addFormatter(new RasLicMessageFormatter());
		        
		   // The file handler is added before the console handler is removed, so the logger is
		   // never left with no handler.
		   rasMessageLogger.addHandler(rasMessageHandler);
		   
		    // Kept under the unit test so main's output still shows on the console.
		    if (!rasUnitTest) {
		       rasMessageLogger.removeHandler(rasConsoleHandler);
		    }
		   
		    rasLicMessageLogger.addHandler(rasLicMessageHandler);

		    if (!rasUnitTest) {
		       rasLicMessageLogger.removeHandler(rasConsoleHandler);
		    }
		   
		    // Attach the trace file to each component logger
		    ComponentRasSpec component = null;
		    Enumeration enumeration = componentMapper.elements();
		    while (enumeration.hasMoreElements()) {
		       component = (ComponentRasSpec) enumeration.nextElement();
		       // Only components that own a logger get the file handler. Components sharing a
		       // parent's logger reach the file through it, and adding it again would duplicate
		       // every record.
		       if (component.getCreateLogger()) {
		          component.getTraceLogger().addHandler(rasTraceHandler);
		          if (!rasUnitTest)
		             component.getTraceLogger().removeHandler(rasConsoleHandler);
		       } 
		       // set the individual levels for those who can be set
		       if (component.allowSetting()) {
		          String traceLevelKey = "trace." + component.getKey();
		          // -1 is the default, and ComponentRasSpec.setTraceLevel gets it when no
		          // "trace.<key>" entry exists.
		          int tLevel = RuntimeConfig.getInt(traceLevelKey, -1, true);
		          component.setTraceLevel(tLevel);
		       }
		       
		    } // end while

		    if (!rasUnitTest) {
		       // Every logger has dropped this handler above, so it can stop. It is then nulled;
		       // uninitializeRas does not need it.
		       rasConsoleHandler.stop(); // Disable the use of this handler
		       rasConsoleHandler = null;
		    }

		    // Reapplies the configured mask through setLogMask, which adds the error bit and
		    // updates the message logger's filter.
		    setLogMask(getLogMask());
		        
		    // Must follow the trace level and mask setup above, since it reads each component's
		    // final mask.
		    setAnyTracing();
		    	       
		    HODRasSettings hodSettings = new HODRasSettings();
		    hodSettings.setFromConfig();
		    // The HOD settings come from the same configuration.
		    HODRas.set(hodSettings);

		    rasReady = true;
		    // Marked INIT before the trace dumps below, because trace requires rasReady.
		    rasState = RAS_INIT;
		    
		    if (anyTracing) {
		       trace(524288L, thisClassName, "initializeRas",
		                "Parameter hashtable is =\n\t" + Util.stringReplace(Util.stringReplace(initParms.toString(), ",", ",\n\t"), ";", ";\n\t\t"));
		    	   
		       trace(524288L, thisClassName, "initializeRas",
		                "System environment is =\n\t" + Util.stringReplace(Util.stringReplace(System.getProperties().toString(), ",", ",\n\t"), ";", ";\n\t\t"));

		       StringBuffer trcDetails = new StringBuffer(500);
		       trcDetails.append("Trace logger levels are =");

		       component = null;
		       enumeration = componentMapper.elements();
		       while (enumeration.hasMoreElements()) {
		          component = (ComponentRasSpec) enumeration.nextElement();
		          trcDetails.append("\n\t" + 
		                component.getName() + ": level="
		                + component.getTraceLevel() + ", mask="
		                + Util.toPLZHexString(component.getTraceMask())
		                + ", loggermask="
		                + Util.toPLZHexString(component.getTraceLoggerMask()));
		       } 
		       // Uses the union of all supported types so the level summary passes any component
		       // filter.
		       trace(ALL_SUPPORTED_TRACE_TYPES, thisClassName, "initializeRas", trcDetails.toString());
		    } 

		    // Goes to System.out, not a logger, so it appears even when logging is filtered. get
		    // returns null for a missing key, and then nothing is printed.
		    String configMessage = ((ProductMsgs) rasHatsMsgs)
		          .get("MSG_RUNTIME_PROPERTIES",
		                RuntimeConfig.getString("RUNTIME_PROPERTIES",
		                      "", true));
		    if (null != configMessage)
		    	System.out.println(configMessage); // printed regardless of trace mask

		    String logDirMessage = ((ProductMsgs) rasHatsMsgs)
		          .get("MSG_LOG_FILE", logDirectory + File.separator + Util.addJvmSuffixToFile(logFile, true));
		    if (null != logDirMessage)
		    	System.out.println(logDirMessage); // printed regardless of trace mask

		    if (anyTracing) {
		       // The trace file path is announced only when some tracing is active.
		       String traceDirMessage = ((ProductMsgs) rasHatsMsgs)
		             .get("MSG_TRACE_FILE", logDirectory + File.separator + Util.addJvmSuffixToFile(traceFile, true));
		       if (null != traceDirMessage)
		    	   System.out.println(traceDirMessage);
		    }

		    try {
		       // Persists defaults read above with getString and getInt. A write failure is logged
		       // as an error but does not stop initialization.
		       RuntimeConfig.save();
		    } catch (IOException ioe) {
		       logMessage(4L, thisClassName, "initializeRas", 1,
		             "MSG_FILE_WRITE_ERROR", ioe.toString());
		    }
		    
		    // Uses "*ALL*" with null old and new values. PropertyChangeSupport fires when old and
		    // new are both null, so listeners always see this event.
		    listeners.firePropertyChange("*ALL*", null,
		          null);

		    // Still checked here because anyTracing was set above and may be false.
		    if (anyTracing)
		       traceExit(thisClassName, "initializeRas");
    	}
     }
    	  
     /**
      * Determines the runtime root directory from the location of the runtime jar
      * found in the init parameters, defaulting to user.dir.
      * @param initParms - parameters holding the string to examine.
      * @return the runtime root directory
      */
     public static String getRuntimeRootDirectory(Hashtable initParms) {
 
     	// Start at -1 so the branches below can tell "not found" apart.
     	int myJarIndex = -1;
     	int lastPathSepIndex = -1;
     	int fileURLPrependIndex = -1;
     	// Searched only once; later calls return the cached value regardless of initParms.
     	if (runtimeRootDirectory == null) {
     	   	// Any exception, including the one thrown on purpose below, falls back to user.dir.
     	   	try { // any exception falls back to the default.
     	   		// the web application classpath is preferred
     	   		String searchMe =  (String) initParms.get("com.ibm.websphere.servlet.application.classpath");
     	   		
     	   		if (searchMe == null || searchMe.equals("")) {
     	   		    // Key used by collectInitParmsInfo. Its value is the resource URL text, or ""
     	   		    // if the resource was not found.
     	   		    searchMe = (String) initParms.get(FILE_TO_LOCATE);
     	   		} 

     	   		if (searchMe == null || searchMe.equals("")) {
    	   			// Last resort: searches the whole table text, so any value that names a
    	   			// runtime jar can supply the path.
    	   			searchMe = initParms.toString();
     	   		}
     	   	          		  
       			// The first jar name found wins, in the order written.
       			if (((myJarIndex = searchMe.indexOf("hatsruntime.jar")) != -1) ||
       					((myJarIndex = searchMe.indexOf("hatscommon.jar")) != -1) ||
       					((myJarIndex = searchMe.indexOf("habeansnlv2.jar")) != -1)) {

       			// grab the string before the jar name
          		String beforeJar = searchMe.substring(0, myJarIndex - 1);
          		
       			// Empty body. The condition only fills the two indexes. Short-circuiting means
       			// fileURLPrependIndex is looked for only when no path separator is found.
       			if (((lastPathSepIndex = beforeJar.lastIndexOf(java.io.File.pathSeparatorChar)) != -1) 
       					|| ((fileURLPrependIndex = beforeJar.lastIndexOf(FILE_URL_PREPEND)) != -1)) {}

          	    String myJarLocation = null;
          	    
          		if (lastPathSepIndex != -1) {
          		    // Keeps the last classpath entry before the jar. For
          		    // "a.jar;C:/rt/hatsruntime.jar" with ';' as the separator, the result is
          		    // "C:/rt".
          		    myJarLocation = beforeJar.substring(lastPathSepIndex + 1);
          		} else if (fileURLPrependIndex != -1) {
        		    // For "file:/C:/rt/lib/hatsruntime.jar" this gives "C:/rt/lib".
        		    myJarLocation = beforeJar.substring(fileURLPrependIndex + FILE_URL_PREPEND.length());
        		} else {
      		        myJarLocation = beforeJar;
       		        }
       				
              // Caches the result so later calls skip the search.
              return runtimeRootDirectory = myJarLocation;
       			} else {
       				// Sends the no-jar case to the user.dir fallback in the catch.
       				throw new StringIndexOutOfBoundsException();
       			}

      		} catch (Exception e) {
       	   	    // Default if the runtime jar can't be found
   	     	    return runtimeRootDirectory = System.getProperty("user.dir");
            }  
     	} 
     	// was set prior.
        return runtimeRootDirectory;
     	
     }
      
  
    
     /**
      * Collects the servlet init parameters and servlet context attributes.
      * 
      * @param servletConfig
      *           the servlet config object from which to get the values
      * @return the collected parameters
      */
     public static Hashtable collectServletInfo(ServletConfig servletConfig) {
    	 String parmName;
    	 String parmValue;
    	 Object oParmValue;
    	 // Init parameters go in first. Context attributes with the same name then replace them.
    	 Hashtable initParameters = new Hashtable();
	     Enumeration initParameterNames = servletConfig.getInitParameterNames();
	     
	     while (initParameterNames.hasMoreElements()) {
	        parmName = (String) initParameterNames.nextElement();
	        // Hashtable rejects null values, so a name with no value would throw
	        // NullPointerException here.
	        parmValue = servletConfig.getInitParameter(parmName);
	        initParameters.put(parmName, parmValue);
	     }
	     
	     ServletContext servletContext = servletConfig.getServletContext();
	     
	     initParameterNames = servletContext.getAttributeNames();
	     
	     while (initParameterNames.hasMoreElements()) {
	    	parmName = (String) initParameterNames.nextElement();
	        oParmValue = servletContext.getAttribute(parmName);
	        // A null attribute value would throw the same way. This covers an attribute removed
	        // between listing and reading.
	        initParameters.put(parmName, oParmValue);
	     }
	     
	     return initParameters;
     }
    
     
     /**
      * Collects the location of the runtime properties resource as seen by the
      * class loader of the given object.
      * @param beanRef - object whose class loader is used
      * @return the collected parameters
      */
     public static Hashtable collectInitParmsInfo(Object beanRef) {
    	 String s = "";
    	 Hashtable initParameters = new Hashtable();
    	 // A class from the bootstrap loader gives a null loader, and this then throws
    	 // NullPointerException.
    	 ClassLoader cl = beanRef.getClass().getClassLoader();
    	 
    	URL fileURL =
    		    cl.getResource(FILE_TO_LOCATE);
    	
    	if (fileURL != null) { 

        	// Stays "" when the resource is missing, and the search then falls through to the
        	// whole table text.
        	s = fileURL.toString();
        	// Prints URLs without a "file:/" prefix, since the jar path cannot be taken from them
        	// directly.
        	if (s.lastIndexOf(FILE_URL_PREPEND) == -1) {
        		   Util.println("getResource(" + FILE_TO_LOCATE + ")=" + s);
        		}
		}
	   
	   initParameters.put(FILE_TO_LOCATE, s);
	     
	   return initParameters;
     }

    
     
     /**
      * Turns off HATS ras. 
      */
     private static void uninitializeRas() {
      if (anyTracing)
         traceEntry(thisClassName, "uninitializeRas");
    
      // Cleared first, so trace calls made during teardown do not reach handlers being removed.
      rasReady = false;
      anyTracing = false;
      anyHODTracing = false;
      perfTracing = false;
      perfOrAnyTracing = false;
      anyTracepointsActive = false;
    
      // Collected first and stopped at the end, because one handler such as rasTraceHandler can
      // sit on several loggers. This way each logger lets go of it before it closes.
      Vector handlers = new Vector();
    
      RuntimeConfig.removePropertyChangeListener(propsFileListener);
    
      Enumeration e;
      IHandler h;
      
      if (rasMessageLogger != null) {
         // Removes handlers while enumerating them. This relies on getHandlers giving an
         // enumeration that tolerates the change.
         e = rasMessageLogger.getHandlers();
         while (e.hasMoreElements()) {
            h = (IHandler) e.nextElement();
            rasMessageLogger.removeHandler(h);
            handlers.addElement(h);
         }
      }
      if (rasLicMessageLogger != null) {
         e = rasLicMessageLogger.getHandlers();
         while (e.hasMoreElements()) {
            h = (IHandler) e.nextElement();
            rasLicMessageLogger.removeHandler(h);
            handlers.addElement(h);
         }
      }
      HATSLogger logger;
      ComponentRasSpec component = null;
      Enumeration e2 = componentMapper.elements();
      while (e2.hasMoreElements()) {
         component = (ComponentRasSpec) e2.nextElement();
         logger = component.getTraceLogger();
         if (logger != null) {
            e = logger.getHandlers();
            while (e.hasMoreElements()) {
               h = (IHandler) e.nextElement();
               logger.removeHandler(h);
               handlers.addElement(h);
               // Runs inside the handler loop, so level and logger are reset only for components
               // whose logger had at least one handler. The reset is done again for each extra
               // handler.
               component.setTraceLevel(-1);
               component.setTraceLogger(null);
            } // end while
         } // end if
      } // end while
    
      // rasLicMessageHandler is not nulled here. Its handler was stopped through the license
      // logger loop above.
      rasConsoleHandler = null;
      rasMessageHandler = null;
      rasMessageLogger = null;
      rasLicMessageLogger = null;
      rasTraceHandler = null;
    
      // stop and close the handlers, which may hold files open
      e = handlers.elements();
      while (e.hasMoreElements()) {
         h = (IHandler) e.nextElement();
         // A handler shared by several loggers is in the vector once per logger, so it can be
         // stopped and closed more than once.
         h.stop();
         h.closeDevice();
      }
    
      // Allows preInitializeRas to run again.
      rasState = RAS_UNINIT;
   }

   /**
    * Restart the processing of the runtime properties file and regenerating all
    * logs and component specifications.
    */
   public static void restartRas() {
      if (anyTracing)
         traceEntry(thisClassName, "restartRas");

      // The order matters. Teardown returns the state to UNINIT, preInitializeRas needs UNINIT,
      // and initializeRas needs PREINIT.
      uninitializeRas();
      preInitializeRas();
      // The no-argument form reuses the cached runtimeRootDirectory, so the root is not searched
      // again.
      initializeRas();
      
      if (anyTracing)
         traceExit(thisClassName, "restartRas");
   }

   /**
    * Checks the last time the runtime properties file was checked, and re-reads it
    * if the time interval has expired.
    */
   public static void checkForRasUpdates() {
      long current = System.currentTimeMillis();
      // Defaults to current, giving an interval of 0 when the key is absent, so the first call
      // does nothing.
      long lastChecked = RuntimeConfig.getLong("$lastCheckedConfigFile",
            current);
      long interval = current - lastChecked;
         
      // Rechecks at most once every 15000 ms, which is 15 seconds.
      if (interval > 15000L) {
         if (anyTracing)
            trace(524288L, thisClassName,
                  "checkForRasUpdates",
                  "Checking runtime.properties for changes.");

         // Reset config file check time
         RuntimeConfig
               .setLong("$lastCheckedConfigFile", current);
         // Reads numLicenses with default 1; the result is not used.
         RuntimeConfig.getInt(
               "numLicenses", 1);
      } 
   }
   
   /**
    * Returns the current value of the IO Component Tracing Pattern.
    *
    * @return  the a regex pattern containing the classes that will emit
    * trace for the IO component, or null.
    */
   public static String getIoTracingPattern() {
		getIOComponentRasSpec();
		return IOComponentRasSpec.getIoTracingPattern();
   }
      
   /**
    * Sets the IO tracing pattern.
    *
    * @param ioPattern - a 'regular expression pattern' matching the trace calls that should be allowed
    * for the IO component.
    */
   public static void setIoTracingPattern(String ioPattern) {
		getIOComponentRasSpec();
		IOComponentRasSpec.setIoTracingPattern(ioPattern);
   }
   


   /**
    * Determines if license tracking is on or off.
    *
    * @return  true if license tracking is active.
    */
   public static boolean isLicenseTracking() {
      // Any non-zero licenseTracking value turns tracking on.
      return !(0 == RuntimeConfig.getInt(
            "licenseTracking", 0));
   }
   
   /**
    * Logs a license message in the license message logger.
    *
    * @param   messageText message text to be written to the log.
    */
   public static void logLicMessage(String messageText) {
      // rasReady is checked first, so a null license logger after teardown is never touched.
      if (rasReady && rasLicMessageLogger.isLogging())
            ((Logger) rasLicMessageLogger).text(1L, "", "", messageText);
   }
  
   
   /**
    * Set the trace mask for all components at that trace level
    *
    * @param level - the trace level
    * @param mask - the new trace mask
    */
   private static void setComponentTraceMask(int level, long mask) {
      ComponentRasSpec component = null;
      Enumeration enumeration = componentMapper.elements();
      while (enumeration.hasMoreElements()) {
         component = (ComponentRasSpec) enumeration.nextElement();
         // Exact level match only; components at other levels keep their masks.
         if (component.getTraceLevel() == level) {
            component.setTraceMask(mask);
         }
      }
   }

    private static ComponentRasSpec  getClassRasSpec(String className) {
      ClassToComponentMapping ctcm = getComponentMapping(className);
      if (ctcm != null) {
      	  return ctcm.componentRasSpec;
      }
      // Fallback for a null mapping. The "" entry in classMapper makes it unreachable for a
      // non-null class name.
      return getComponentRasSpec("RUNTIME");
	}
      
      
   /**
    * Determines if any tracing is active for the specified class.
    *
    * @param  className fully qualified class name to search for.
    * @return true if any tracing is active for the class.
    */
   public static boolean isClassTracing(String className) {
   	  // Uses the first classMapper prefix match, so for example "com.ibm.hats.utility.X" maps to
   	  // UTIL.
   	  return getClassRasSpec(className).isTracing();
   }

   /**
    * Determines if IO tracing is active for the specified class,
    * taking the IO tracing pattern into account.
    *
    * @param  className fully qualified class name to search for.
    * @return true if any IO tracing is active for the class.
    */
   public static boolean isIOClassTracing(String className) {
	   	getIOComponentRasSpec();
		return IOComponentRasSpec.isClassTracing(className);
   }

   /**
    * Gets the tracing level for the specified class.
    *
    * @param  className class name for which to return the tracing level.
    * @return tracing level for the class.
    */
   public static int getClassTraceLevel(String className) {
      return getClassRasSpec(className).getTraceLevel();
   }

   /** 
    * Gets the tracing level for the specified component.
    * 
    * @param componentName
    * @return int
    */
   public static int getComponentTraceLevel(String componentName) {
	   return getComponentRasSpec(componentName).getTraceLevel();
   }
   

	/**
	 * Determines if any tracing is active for the specified component.
	 * 
	 * @param componentName the component name.
	 * @return true if any tracing is active for the componentName.
	 */

	public static boolean isComponentTracing(String componentName) {
		return getComponentRasSpec(componentName).isTracing();
	}

	/**
	 * Find and return the ClassToComponentMapping that applies to the
	 * className, or null if one isn't found.
	 *  
	 */
	private static ClassToComponentMapping getComponentMapping(String className) {
      ClassToComponentMapping map = null;
      ListIterator iter = classMapper.listIterator();
      while (iter.hasNext()) {
         map = (ClassToComponentMapping) iter.next();
         // A plain prefix test with no package boundary check. "com.ibm.hats.utilx" would also
         // match "com.ibm.hats.util". A null className throws NullPointerException.
         if (className.startsWith(map.className)) {
            return map;
         }
      }
      return null;
   }

   /**
    * Returns the logger for the specified class in the class-to-RAS mapping.
    *
    * @param  className full class name requesting the RAS logger.
    * @return RAS logger object applicable to the class.
    */
   public static HATSLogger getClassLogger(String className) {
      return getClassRasSpec(className).getTraceLogger();
   }

   /**
    * Returns the logger for the specified component in the component-to-RAS mapping.
    *
    * @param  component requesting the RAS logger.
    * @return RAS logger object applicable to the component.
    */
   public static HATSLogger getComponentLogger(String component) {
      return getComponentRasSpec(component).getTraceLogger();
   }
   
   /**
    * Turns tracing on or off for the specified component.  If <b>on</b>
    * is set to <b>true</b>, the new level will be level <b>5</b>.
    * Otherwise, tracing will be turned off.
    *
    * @param   className component name.
    * @param   on turns tracing on if set to <b>true</b>. Turn tracing
    * off if set to <b>false</b>.
    */
   public static void setTracing(String className, boolean on) {
      // On sets level 5 and off sets level 0. The name is looked up in componentMapper, not
      // classMapper, so it must be a component key such as "RUNTIME".
      getComponentRasSpec(className).setTraceLevel(on ? 5 : 0);
      // Refreshes the global flags at once, so the trace guards see the new level.
      setAnyTracing();
   }

   /**
    * Sets the tracing level for the specified component.  <b>level</b> should be
    * set to <b>0</b> if tracing is to be turned off, otherwise the
    * tracing level set should be 1 or greater.
    *
    * @param   className component name.
    * @param   level the trace level to set.
    */
   public static void setTracing(String className, int level) {
      getComponentRasSpec(className).setTraceLevel(level);
      setAnyTracing();
   }

   /**
    * Set the anyTracing value based on current trace levels. Call this
    * method whenever any class level tracing is turned off or on.
    *
    */
   private static void setAnyTracing() {
      // Built in locals and assigned together at the end, so other threads never see a
      // half-updated mix of flags.
      boolean newAnyTracing = false;
      boolean newAnyHODTracing = false;
      boolean newAnyTracepointsActive = false;
      boolean newPerfTracing = false;
      ComponentRasSpec component = null;
      Enumeration e = componentMapper.elements();
      while (e.hasMoreElements()) {
         component = (ComponentRasSpec) e.nextElement();
         long mask = component.getTraceMask();
         
         // The performance bit is tracked separately from the other trace bits
         long perfMask = (mask & 0x20000L);
		 // Strips the performance bit, so a performance-only mask does not count as regular
		 // tracing.
		 mask = mask & ~0x20000L;
   
	      if (0 != perfMask) {
	    	  newPerfTracing = true;
	      }
	      // Signed test. A mask with the top bit set is negative and counts as no tracing here.
	      if (mask > 0) {
	    	  newAnyTracepointsActive = true;
	    	  if (component.isDirectTrace()){
	    		  newAnyTracing = true;
	    	  }
	    	  // Uses getParentCRSName. For ALL, which has no parent, that must return a non-null
	    	  // name or this throws.
	    	  if (component.getParentCRSName().equals("HOD")){
	    		  newAnyHODTracing = true;
	    	  }
          }
      }
      anyTracing = newAnyTracing;  
      anyHODTracing = newAnyHODTracing;
      perfTracing = newPerfTracing;
      // perfTracing must be assigned before this line reads it.
      perfOrAnyTracing = perfTracing || anyTracing;
      anyTracepointsActive = newAnyTracepointsActive;
      return;
   }


   /**
    * Gets the current log mask setting.
    *
    * @return the current value of the logMask bits as a long.
    * @see #setLogMask
    */
   public static long getLogMask() {
      if (anyTracing)
         traceEntry(thisClassName, "getLogMask");

      long retval= 0;

    	  retval = RuntimeConfig.getLong("logMask",
         7L);

      if (anyTracing)
         traceExit(thisClassName, "getLogMask", new Long(retval));

      return retval;
   }

   /**
    * Sets the current setting of any log message bits requested.
    * The error bit is always added.
    *
    * @param mask passes the value set for the type of log messages to be written.
    * @see #getLogMask
    */
   public static void setLogMask(long mask) {

      if (anyTracing)
         traceEntry(thisClassName, "setLogMask", new Long(mask));

      // Error messages are always kept. A mask of 0 becomes 4.
      mask = mask | 4L;      
      
      if (null != rasMessageLogger) {
         Enumeration e = rasMessageLogger.getFilters();
         // Only the first filter of the message logger is changed. If there is none, only the
         // stored config value changes.
         if (e.hasMoreElements()) {
            AnyMaskFilter filter = (AnyMaskFilter) e.nextElement();
            filter.setMaskValue(mask);
         }
      }
      
     // Stored even when no logger exists yet, so initializeRas picks it up.
     RuntimeConfig.setLong("logMask", mask);
      
      if (anyTracing)
         traceExit(thisClassName, "setLogMask");
   }


   /**
    * Writes a message to the RAS log.  This method should not be used as a debugging tool,
    * instead this method should be used to log messages from these classes.
    * Errors should be logged to the log, which is intended to be read by an
    * administrator of the HATS runtime environment.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  message actual message to place in the log.
    */
   public static void logPreformattedMessage(long messageType, String className,
         String methodName, int messageInstance, String message) {
      // rasReady is checked first; after uninitializeRas the message logger is null.
      if (rasReady && rasMessageLogger.isLogging()) {
        
    	  String fullMessage = getMessageLevelString(messageType) + " "
               + message;
    	 
         try {
            ((Logger) rasMessageLogger).text(messageType, className,
                  methodName + "  x" + Integer.toHexString(messageInstance),
                  fullMessage);
         } catch (Throwable t) {
         }
         if (anyTracing) {
            // Also sent to the class's trace logger, so trace files show log messages in context.
            trace(messageType, className, methodName, fullMessage,
                  (Object[]) null);
        } 
         
         if (Util.isInStudio()) {
            echoToROSConsole(messageType, className, methodName, fullMessage);
         }
      } 
   }

   /**
    * Writes a message to the RAS log.  This method should not be used as a debugging tool,
    * instead this method should be used to log messages from these classes.
    * Errors should be logged to the log, which is intended to be read by an
    * administrator of the HATS runtime environment.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  hatsMsgs Resource bundle class to use to find message text
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parms actual parameters to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, HatsMsgs hatsMsgs,
         String messageKey, Object[] parms) {
      if (rasReady && rasMessageLogger.isLogging()) {
         if (null != parms) {
            for (int i = 0; i < parms.length; i++) {
               // Changes the caller's array in place. Callers that reuse the array see "[null]"
               // afterwards.
               if (null == parms[i])
                  parms[i] = nullString;
            } // end for
         } // end if
          
         // null is returned when the key is not in the resource bundle
         String formattedMessage = ((ProductMsgs) hatsMsgs)
               .get(messageKey, parms);
          
         // Null means the key is not in the bundle, because setReturnNullNotFound was set for the
         // default bundle. For rasHatsMsgs that setting is never made.
         if (null == formattedMessage) {
            String fullMessage = getMessageLevelString(messageType) + " ** "
                  + messageKey + " **";
            try {
               ((Logger) rasMessageLogger).text(messageType, className,
                     methodName + "  x"
                           + Integer.toHexString(messageInstance),
                            fullMessage, parms);
            } catch (Throwable t2) {
            }
            // Called without the anyTracing check. trace does its own check.
            trace(messageType, className, methodName, fullMessage, parms);

            Throwable except = new Throwable();
            // A second error message records the missing key and the current stack trace. It goes
            // through logPreformattedMessage, so it cannot loop back here.
            logPreformattedMessage(4L, thisClassName,
                  "logMessage", 2,
                  "Unable to find message for key " + messageKey
                        + " at:\n"
                        + Util.getStackTrace(except));

            if (Util.isInStudio()) {
               echoToROSConsole(messageType, className, methodName, fullMessage);
            }
         } else {
        	 
        	   String fullMessage = getMessageLevelString(messageType) + " "
         	   + formattedMessage;
            try {
               ((Logger) rasMessageLogger).text(messageType, className,
                     methodName + "  x"
                           + Integer.toHexString(messageInstance),
                     fullMessage);
            } catch (Throwable t2) {
            }
            
            // Don't need to send the parms.
            if (anyTracing) {
               // The parameters are already in formattedMessage, so none are passed.
               trace(messageType, className, methodName, fullMessage, (Object[])null);
            } 
                      
            if (Util.isInStudio()) {
               echoToROSConsole(messageType, className, methodName, fullMessage);
            }
         } 
      } 
   }

   public static void echoToROSConsole(long messageType, String className, String methodName,
         String fullMessage) {

      String studioLogMessage = className + "." + methodName + ":\n"
            + fullMessage;
      // Informational messages go to stdout, and every other type goes to stderr.
      if (messageType == 1L) {
         System.out.println(studioLogMessage);
      } else
         System.err.println(studioLogMessage);

   }
   /**
    * Writes a message to the RAS log using the default message bundle.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parms actual parameters to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, String messageKey, Object[] parms) {

      logMessage(messageType, className, methodName, 
            messageInstance, defaultHatsMsgs, messageKey, parms); 
   }
   
   
   /**
    * Writes an exception details message to the RAS log.
    *
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  messageInstance unique instance ID for the message being written.
    * @param  t the exception to log.
    */
   public static void logExceptionMessage(String className,
         String methodName, int messageInstance, Throwable t) {

      // The whole stack trace is the one message parameter.
      logMessage(4L, className, methodName, messageInstance,
            defaultHatsMsgs, "MSG_EXCEPTION", new Object[] { Util
                  .getStackTrace(t) });

   }

   /**
    * Writes an already formatted error message, followed by the exception details, to the RAS
    * log.
    *
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  messageInstance unique instance ID for the message being written.
    * @param  message the formatted message.
    * @param  t the exception to log.
    */
   public static void logExceptionMessage(String className,
         String methodName, int messageInstance, String message, Throwable t) {
      logPreformattedMessage(4L, className, methodName, messageInstance, message);
      logExceptionMessage(className, methodName, messageInstance, t);
   }

   /**
    * Returns the text of a message of the default message bundle.
    *
    * @param  messageKey key of the message in the resource bundle
    */
   public static String getFormattedMessage(String messageKey) {
      return defaultHatsMsgs.get(messageKey);
   }

   /**
    * Returns the text of a message of the default message bundle with its parameters filled in.
    *
    * @param  messageKey key of the message in the resource bundle
    * @param  parms the message parameters
    */
   public static String getFormattedMessage(String messageKey, Object[] parms) {
      return defaultHatsMsgs.get(messageKey, parms);
   }

   /**
    * Writes a message to the RAS log using the default message bundle.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  messageKey key to be used for selecting a message from the resource bundle
    */
   /**
    * Logs a message with four inserts, as the admin server's callers write it (no instance
    * number: the first instance is used).
    */
   public static void logMessage(long messageType, String className,
         String methodName, String messageKey, Object parm0, Object parm1, Object parm2, Object parm3) {
      logMessage(messageType, className, methodName, 1, messageKey,
            new Object[] { parm0, parm1, parm2, parm3 });
   }

   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, String messageKey) {
      logMessage(messageType, className, methodName, messageInstance,
            messageKey, (Object[]) null);
   }
   
   /**
    * Writes a message to the RAS log using the default message bundle.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parm0 actual parameter to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, String messageKey, Object parm0) {
      logMessage(messageType, className, methodName, messageInstance,
            messageKey, new Object[] { parm0 });
   }

   /**
    * Writes a message to the RAS log using the default message bundle.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parm0 actual parameter to place into the message from the resource bundle
    * @param  parm1 actual parameter to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, String messageKey, Object parm0, Object parm1) {
      logMessage(messageType, className, methodName, messageInstance,
            messageKey, new Object[] { parm0, parm1 });
   }

   /**
    * Writes a message to the RAS log.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  hatsMsgs Resource bundle class to use to find message text
    * @param  messageKey key to be used for selecting a message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, HatsMsgs hatsMsgs,
         String messageKey) {
      logMessage(messageType, className, methodName, messageInstance,
            hatsMsgs, messageKey, (Object[]) null);
   }

   /**
    * Writes a message to the RAS log.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  hatsMsgs Resource bundle class to use to find message text
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parm0 actual parameter to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, HatsMsgs hatsMsgs,
         String messageKey, Object parm0) {
      logMessage(messageType, className, methodName, messageInstance,
            hatsMsgs, messageKey, new Object[] { parm0 });
   }

   /**
    * Writes a message to the RAS log.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  hatsMsgs Resource bundle class to use to find message text
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parm0 actual parameter to place into the message from the resource bundle
    * @param  parm1 actual parameter to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, HatsMsgs hatsMsgs,
         String messageKey, Object parm0, Object parm1) {
      logMessage(messageType, className, methodName, messageInstance,
            hatsMsgs, messageKey, new Object[] { parm0, parm1 });
   }

   /**
    * Writes a message to the RAS log.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  hatsMsgs Resource bundle class to use to find message text
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parm0 actual parameter to place into the message from the resource bundle
    * @param  parm1 actual parameter to place into the message from the resource bundle
    * @param  parm2 actual parameter to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, HatsMsgs hatsMsgs,
         String messageKey, Object parm0, Object parm1, Object parm2) {
      logMessage(messageType, className, methodName, messageInstance,
            hatsMsgs, messageKey, new Object[] { parm0, parm1, parm2 });
   }

   /**
    * Writes a message to the RAS log.
    *
    * @param  messageType type of the message: 1 (informational), 2 (warning) or 4 (error).
    * @param  className full class name that is creating the message.
    * @param  methodName short name of the function that is creating the message.
    * @param  hatsMsgs Resource bundle class to use to find message text
    * @param  messageKey key to be used for selecting a message from the resource bundle
    * @param  parm0 actual parameter to place into the message from the resource bundle
    * @param  parm1 actual parameter to place into the message from the resource bundle
    * @param  parm2 actual parameter to place into the message from the resource bundle
    * @param  parm3 actual parameter to place into the message from the resource bundle
    */
   public static void logMessage(long messageType, String className,
         String methodName, int messageInstance, HatsMsgs hatsMsgs,
         String messageKey, Object parm0, Object parm1, Object parm2,
         Object parm3) {
      logMessage(messageType, className, methodName, messageInstance,
            hatsMsgs, messageKey, new Object[] { parm0, parm1, parm2, parm3 });
   }

   

   private static int long2int(long value) {

      // Narrowing cast: only the low 32 bits are kept, so large message types wrap before the
      // switch.
      return (new Long(value)).intValue();
   } 

   private static long int2long(int value) {

      return (new Integer(value)).longValue();
   } 

   private static String getMessageLevelString(long messageType) {

      String levelString;

      // Types 1, 2 and 4 get their own labels, and any other type is labelled as an error.
      switch (long2int(messageType)) {
         case 1:
            levelString = messageLevelInfo;
            break;
         case 2:
            levelString = messageLevelWarning;
            break;
         case 4:
            levelString = messageLevelError;
            break;
         default:
            levelString = messageLevelError;
            break;
      } 

      return (levelString);
   } 

   private static String generateArgName(int i) {
      // Numbers from 1, so index 0 gives ", parm1 = ".
      return ", parm" + (i + 1) + " = ";
   } 

   /**
    * Writes the message to the HATS trace log depending on the trace level set for the
    * specified class.
    *
    * @param  className full class name that is affected by the trace message.
    * @param  methodName name of the method that is performing the trace (short form).
    * @param  text free format message text to write to the trace log.
    * @param  parms array of parameter objects to written to the trace line.
    */
   public static void trace(String className, String methodName, String text,
         Object[] parms) {
      // The short overloads all use trace type 524288.
      trace(524288L, className, methodName, text, parms);
   }

   /**
    * Writes the message to the HATS trace log depending on the trace level set for the
    * specified class.
    *
    * @param  className full class name that is affected by the trace message.
    * @param  methodName name of the method that is performing the trace (short form).
    * @param  text free format message text to write to the trace log.
    */
   public static void trace(String className, String methodName, String text) {
      trace(524288L, className, methodName, text, (Object[]) null);
   }

   /**
    * Writes the message to the HATS trace log depending on the trace level set for the
    * specified class.
    *
    * @param  className full class name that is affected by the trace message.
    * @param  methodName name of the method that is performing the trace (short form).
    * @param  text free format message text to write to the trace log.
    * @param  parm0 parameter to written to the trace line.
    */
   public static void trace(String className, String methodName, String text,
         Object parm0) {
      trace(524288L, className, methodName, text, new Object[] { parm0
            });
   }

   /**
    * Writes the message to the HATS trace log depending on the trace level set for the
    * specified class.
    *
    * @param  className full class name that is affected by the trace message.
    * @param  methodName name of the method that is performing the trace (short form).
    * @param  text free format message text to write to the trace log.
    * @param  parm0 parameter to written to the trace line.
    * @param  parm1 parameter to written to the trace line.
    */
   public static void trace(String className, String methodName, String text,
         Object parm0, Object parm1) {
      trace(524288L, className, methodName, text, new Object[] { parm0,
            parm1 });
   }

   /**
    * Writes the message to the HATS trace log depending on the trace level set for the
    * specified class.
    *
    * @param  className full class name that is affected by the trace message.
    * @param  methodName name of the method that is performing the trace (short form).
    * @param  text free format message text to write to the trace log.
    * @param  parm0 parameter to written to the trace line.
    * @param  parm1 parameter to written to the trace line.
    * @param  parm2 parameter to written to the trace line.
    */
   public static void trace(String className, String methodName, String text,
         Object parm0, Object parm1, Object parm2) {
      trace(524288L, className, methodName, text, new Object[] { parm0,
            parm1, parm2 });
   }

   /**
    * Writes a trace entry message for the class of the given object.
    *
    * @param  obj used to acquire the class information
    * @param  method name of the method that is executing (short name).
    */
   public static void traceEntry(Object obj, String method) {
      // A null obj throws NullPointerException before any tracing check.
      traceEntry(obj.getClass().getName(), method, (Object[]) null);
   }

   /**
    * Writes a trace entry message for the class of the given object.
    *
    * @param  obj used to acquire the class information
    * @param  method name of the method that is executing (short name).
    * @param  arg0 the parameter to written to the trace line.
    */
   public static void traceEntry(Object obj, String method, Object arg0) {
      Object[] parms = { arg0 };

      traceEntry(obj.getClass().getName(), method, parms);
   }

   /**
    * Writes a trace entry message for the class of the given object.
    *
    * @param  obj used to acquire the class information
    * @param  method name of the method that is executing (short name).
    * @param  arg0 the first parameter to written to the trace line.
    * @param  arg1 the second parameter to written to the trace line.
    */
   public static void traceEntry(Object obj, String method, Object arg0,
         Object arg1) {
      Object[] parms = { arg0, arg1 };

      traceEntry(obj.getClass().getName(), method, parms);
   }


   /**
    * Writes a trace exit message for the class of the given object.
    *
    * @param  obj used to acquire the class information
    * @param  method name of the method that is executing (short name).
    */
   public static void traceExit(Object obj, String method) {
      traceExit(obj.getClass().getName(), method);
   }

   /**
    * Writes a trace exit message for the class of the given object.
    *
    * @param  obj used to acquire the class information
    * @param  method name of the method that is executing (short name).
    * @param  retValue the return value of the method being traced.
    */
   public static void traceExit(Object obj, String method, Object retValue) {
      traceExit(obj.getClass().getName(), method, retValue);
   }

   /**
    * Logs a message from the default message bundle.
    *
    * @param messageType  type of message.
    * @param className full class name that is generating the message.
    * @param methodName short name of the method.
    * @param messageKey to lookup in the resource bundle.
    */
   public static void logMessage(long messageType, String className,
         String methodName, String messageKey) {
      logMessage(messageType, className, methodName, 0, messageKey,
            (Object[]) null);
   }


   /**
    * Logs a message from the default message bundle.
    *
    * @param messageType  type of message.
    * @param className full class name that is generating the message.
    * @param methodName short name of the method.
    * @param messageKey to lookup in the resource bundle.
    * @param parm1 parameter value, used for resource bundle interpolation.
    */
   public static void logMessage(long messageType, String className,
         String methodName, String messageKey, Object parm1) {
      Object[] parms = { parm1 };

      logMessage(messageType, className, methodName, 0, messageKey, parms);
   }


   /**
    * Logs a message from the default message bundle.
    *
    * @param messageType  type of message.
    * @param obj used to acquire the caller class name.
    * @param methodName short name of the method.
    * @param messageKey to lookup in the resource bundle.
    */
   public static void logMessage(long messageType, Object obj,
         String methodName, String messageKey) {
      logMessage(messageType, obj.getClass().getName(), methodName, 0,
            messageKey, (Object[]) null);
   }


   /**
    * Logs a message from the default message bundle.
    *
    * @param messageType  type of message.
    * @param obj used to acquire the caller class name.
    * @param methodName short name of the method.
    * @param messageKey to lookup in the resource bundle.
    * @param parm1 parameter value, used for resource bundle interpolation.
    */
   public static void logMessage(long messageType, Object obj,
         String methodName, String messageKey, Object parm1) {
      Object[] parms = { parm1 };

      logMessage(messageType, obj.getClass().getName(), methodName, 0,
            messageKey, parms);
   }


   /**
    * Logs a message from the default message bundle.
    *
    * @param messageType  type of message.
    * @param className full class name that is generating the message.
    * @param methodName short name of the method.
    * @param messageKey to lookup in the resource bundle.
    * @param parm1 parameter value, used for resource bundle interpolation.
    * @param parm2 parameter value, used for resource bundle interpolation.
    */
   public static void logMessage(long messageType, String className,
         String methodName, String messageKey, Object parm1, Object parm2) {
      Object[] parms = { parm1, parm2 };

      logMessage(messageType, className, methodName, 0, messageKey, parms);
   }


   /**
    * Logs a message from the default message bundle.
    *
    * @param messageType  type of message.
    * @param className full class name that is generating the message.
    * @param methodName short name of the method.
    * @param messageKey to lookup in the resource bundle.
    * @param parm1 parameter value, used for resource bundle interpolation.
    * @param parm2 parameter value, used for resource bundle interpolation.
    * @param parm3 parameter value, used for resource bundle interpolation.
    */
   public static void logMessage(long messageType, String className,
         String methodName, String messageKey, Object parm1, Object parm2,
         Object parm3) {
      Object[] parms = { parm1, parm2, parm3 };

      logMessage(messageType, className, methodName, 0, messageKey, parms);
   }


   /**
    * Logs a preformatted message.
    *
    * @param messageType  type of message.
    * @param className full class name that is generating the message.
    * @param methodName short name of the method.
    * @param message text
    */
   public static void logUnkeyedMessage(long messageType, String className,
         String methodName, String message) {
      logPreformattedMessage(messageType, className, methodName, 0, message);
   }


   /**
    * Writes a trace entry message with three parameters.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  arg0 first parameter.
    * @param  arg1 second parameter.
    * @param  arg2 third parameter.
    */
   public static void traceEntry(String className, String method, Object arg0,
         Object arg1, Object arg2) {
      traceEntry(className, method, new Object[] { arg0, arg1, arg2 });
   }


   /**
    * Writes a JDBC trace message to the runtime trace logger.
    *
    * @param  text free format message text to write to the trace log.
    */
   public static void JDBCTrace(String text) {
      (getComponentLogger("RUNTIME")).text(JDBC_TRACE_TYPE, "JDBC", "",
            text, (Object[]) null);
   }

   /**
    * Writes a message to the trace file if tracing is active for the class.
    *
    * @param  traceType the type of the trace.
    * @param  className full class name that is calling the trace.
    * @param  methodName short name of method doing the trace.
    * @param  text text to be traced.
    * @param  parms Array of objects for expanding the text parameters.
    */
   public static void trace(long traceType, String className,
         String methodName, String text, Object[] parms) {
      // Three gates: RAS ready, any tracing at all, and the class's component tracing. The cheap
      // flags come first so the class lookup is usually skipped.
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         // Adds "{0}" style placeholders only when the text has none. For text "x" with two
         // parameters it becomes "x {0} {1}".
         if (null != parms && text.indexOf("{0}") == -1) {
            for (int i = 0; i < parms.length; i++) {
               // Changes the caller's array, unlike traceEntry, which clones it first.
               if (null == parms[i])
                  parms[i] = nullString;
               text += " {" + i + "}";
            } // end for
         } // end if

         logger.text(traceType, className, methodName, text, parms);
      } 
   }


   /**
    * Writes a message to the trace file if tracing is active for the class.
    *
    * @param  traceType the type of the trace.
    * @param  className full class name that is calling the trace.
    * @param  methodName short name of method doing the trace.
    * @param  text text to be traced.
    */
   public static void trace(long traceType, String className,
         String methodName, String text) {
      trace(traceType, className, methodName, text, (Object[]) null);
   }

   /**
    * Writes a message to the trace file if tracing is active for the class.
    *
    * @param  traceType the type of the trace.
    * @param  className full class name that is calling the trace.
    * @param  methodName short name of method doing the trace.
    * @param  text text to be traced.
    * @param  parm0 Parameter value for putting in the text.
    */
   public static void trace(long traceType, String className,
         String methodName, String text, Object parm0) {
      trace(traceType, className, methodName, text, new Object[] { parm0 });
   }

   /**
    * Writes a message to the trace file if tracing is active for the class.
    *
    * @param  traceType the type of the trace.
    * @param  className full class name that is calling the trace.
    * @param  methodName short name of method doing the trace.
    * @param  text text to be traced.
    * @param  parm0 Parameter value for putting in the text.
    * @param  parm1 Parameter value for putting in the text.
    */
   public static void trace(long traceType, String className,
         String methodName, String text, Object parm0, Object parm1) {
      trace(traceType, className, methodName, text, new Object[] { parm0,
            parm1 });
   }


   /**
    * Writes an API entry trace message, if tracing is active for the calling class.
    *
    * @param  calling_class full class name of the calling class.
    * @param  calling_method method in the calling class.
    * @param  called_class full name of the class to be called.
    * @param  called_method short name of the method to be called.
    * @param  parms array of parameter objects.
    */
   public static void traceAPIEntry(String calling_class, String calling_method,
         String called_class, String called_method, Object[] parms) {
      if (rasReady && anyTracing && isClassTracing(calling_class)) {
         HATSLogger logger = getClassLogger(calling_class);

         // The called class and method go along as extra name/value pairs, not in the text.
         Hashtable api = new Hashtable();

         api.put("Called class", called_class);
         api.put("Called method", called_method);

         // Type 16 is used for both API entry and API exit records.
         logger.text(16L, calling_class, calling_method, API_ENTRY, parms, api);
      } 
   }

   /**
    * Writes an API entry trace message, if tracing is active for the calling class.
    *
    * @param  calling_class full class name of the calling class.
    * @param  calling_method method in the calling class.
    * @param  called_class full name of the class to be called.
    * @param  called_method short name of the method to be called.
    */
   public static void traceAPIEntry(String calling_class,
         String calling_method, String called_class, String called_method) {
      traceAPIEntry(calling_class, calling_method, called_class, called_method,
            (Object[]) null);
   }

   /**
    * Writes an API entry trace message, if tracing is active for the calling class.
    *
    * @param  calling_class full class name of the calling class.
    * @param  calling_method method in the calling class.
    * @param  called_class full name of the class to be called.
    * @param  called_method short name of the method to be called.
    * @param  arg0 first parameter.
    */
   public static void traceAPIEntry(String calling_class,
         String calling_method, String called_class, String called_method,
         Object arg0) {
      traceAPIEntry(calling_class, calling_method, called_class, called_method,
            new Object[] { arg0 });
   }


   /**
    * Writes an API entry trace message, if tracing is active for the calling class.
    *
    * @param  calling_class full class name of the calling class.
    * @param  calling_method method in the calling class.
    * @param  called_class full name of the class to be called.
    * @param  called_method short name of the method to be called.
    * @param  arg0 first parameter.
    * @param  arg1 second parameter.
    */
   public static void traceAPIEntry(String calling_class,
         String calling_method, String called_class, String called_method,
         Object arg0, Object arg1) {
      traceAPIEntry(calling_class, calling_method, called_class, called_method,
            new Object[] { arg0, arg1 });
   }


   /**
    * Writes an API exit trace message, if tracing is active for the calling class.
    *
    * @param  calling_class full class name of the calling class.
    * @param  calling_method method in the calling class.
    * @param  called_class full name of the class called.
    * @param  called_method short name of the method called.
    */
   public static void traceAPIExit(String calling_class, String calling_method,
         String called_class, String called_method) {
      if (rasReady && anyTracing && isClassTracing(calling_class)) {
         HATSLogger logger = getClassLogger(calling_class);

         Hashtable api = new Hashtable();

         api.put("Called class", called_class);
         api.put("Called method", called_method);

         logger.text(16L, calling_class, calling_method, API_EXIT, null, api);
      } 
   }

   /**
    * Writes an API exit trace message with the return value, if tracing is
    * active for the calling class.
    *
    * @param  calling_class full class name of the calling class.
    * @param  calling_method method in the calling class.
    * @param  called_class full name of the class called.
    * @param  called_method short name of the method called.
    * @param  retValue value being returned.
    */
   public static void traceAPIExit(String calling_class, String calling_method,
         String called_class, String called_method, Object retValue) {
      if (rasReady && anyTracing && isClassTracing(calling_class)) {
         HATSLogger logger = getClassLogger(calling_class);

         Hashtable api = new Hashtable();

         api.put("Called class", called_class);
         api.put("Called method", called_method);

         if (null == retValue) {
            // Null is replaced so the exit record shows "[null]".
            retValue = nullString;
         } 
         logger.text(16L, calling_class, calling_method, API_EXIT, retValue, api);
      } 
   }

   /**
    * Writes a trace entry message with its parameters, if tracing is active
    * for the class.
    *
    * @param className full class name to operate on.
    * @param method method to operate on.
    * @param parms array of parameter objects.
    * @see #JDBCTrace
    */
   public static void traceEntry(String className, String method,
         Object[] parms) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         if (null != parms) {
            // copy so that the caller's array is not changed
            parms = parms.clone();

            for (int i = 0; i < parms.length; i++) {
               if (parms[i] == null) {
                  parms[i] = nullString;
               } 
            } // end for
         } // end if

         // Entry records use type 128, and exit records type 256.
         logger.entry(128L, className, method, parms);
      }
   }

   /**
    * Writes a trace entry message, if tracing is active for the class.
    *
    * @param className full class name to operate on.
    * @param method method to operate on.
    * @see #JDBCTrace
    */
   public static void traceEntry(String className, String method) {
      traceEntry(className, method, (Object[]) null);
   }


   /**
    * Writes a trace entry message, if tracing is active for the class.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  arg0 parameter.
    * @see #JDBCTrace
    */
   public static void traceEntry(String className, String method, Object arg0) {
      traceEntry(className, method, new Object[] { arg0 });
   }


   /**
    * Writes a trace entry message, if tracing is active for the class.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  arg0 first parameter.
    * @param  arg1 second parameter.
    * @see #JDBCTrace
    */
   public static void traceEntry(String className, String method, Object arg0,
         Object arg1) {
      traceEntry(className, method, new Object[] { arg0, arg1 });
   }


   /**
    * Writes a trace exit message, if tracing is active for the class.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @see #JDBCTrace
    */
   public static void traceExit(String className, String method) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exit(256L, className, method);
      }
   }

   /**
    * Writes a trace exit message with the return value, if tracing is active
    * for the class.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  retValue value being returned.
    * @see #JDBCTrace
    */
   public static void traceExit(String className, String method, int retValue) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exit(256L, className, method, retValue);
      }
   }

   /**
    * Writes a trace exit message with the return value, if tracing is active
    * for the class.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  retValue value being returned.
    * @see #JDBCTrace
    */
   public static void traceExit(String className, String method,
         boolean retValue) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exit(256L, className, method, retValue);
      }
   }

   /**
    * Writes a trace exit message with the return value, if tracing is active
    * for the class.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  retValue value being returned.
    * @see #JDBCTrace
    */
   public static void traceExit(String className, String method, Object retValue) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exit(256L, className, method, retValue);
      }
   }

   /**
    * Writes a create trace entry, which indicates that an object has been
    * created.
    *
    * @param className full class name to operate on.
    * @param method method to operate on.
    * @param obj object to operate on.
    * @see #JDBCTrace
    */
   public static void traceCreate(String className, String method, Object obj) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         // A null obj throws NullPointerException when toString is called.
         logger.text(2048L, className, method,
               TAG_CREATE_OBJ + obj.toString(), (Hashtable) null);
      }
   }

   /**
    * Writes a create trace entry, which indicates that an object has been
    * created.
    *
    * @param className full class name to operate on.
    * @param method method to operate on.
    * @param obj object to operate on.
    * @param addlValues list of additional name/value pairs to add to
    * the output.
    * @see #JDBCTrace
    */
   public static void traceCreate(String className, String method,
         Object obj, Hashtable addlValues) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.text(2048L, className, method,
               TAG_CREATE_OBJ + obj.toString(), addlValues);
      }
   }

   /**
    * Writes a dispose trace entry, which indicates that an object has been
    * disposed of.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  obj object to dispose.
    * @see com.ibm.hats.util.Ras#JDBCTrace
    */
   public static void traceDispose(String className, String method, Object obj) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         // Dispose records use type 4096, and create records type 2048.
         logger.text(4096L, className, method,
               TAG_DISPOSE_OBJ + obj.toString(), (Hashtable) null);
      }
   }

   /**
    * Writes a dispose trace entry, which indicates that an object has been
    * disposed of.
    *
    * @param  className full class name to operate on.
    * @param  method method to operate on.
    * @param  obj object to dispose.
    * @param  addlValues list of additional name/value pairs to add to
    * the output.
    * @see com.ibm.hats.util.Ras#JDBCTrace
    */
   public static void traceDispose(String className, String method, Object obj,
         Hashtable addlValues) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.text(4096L, className, method,
               TAG_DISPOSE_OBJ + obj.toString(), addlValues);
      }
   }

   /**
    * Writes an exception to the trace log.
    *
    * @param className full class name that is issuing the trace.
    * @param method short name of the method that is issuing the trace.
    * @param except the exception object to trace.
    */
   public static void traceException(String className, String method,
         Throwable except) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exception(512L, className, method, except,
               (Hashtable) null);
      }
   }

   /**
    * Writes an exception to the trace log.
    *
    * @param className full class name that is issuing the trace.
    * @param method short name of the method that is issuing the trace.
    * @param except the exception object to trace.
    * @param text user text to trace explaining the exception.
    */
   public static void traceException(String className, String method,
         Throwable except, String text) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         Hashtable addlValues = new Hashtable();

         addlValues.put("Text", text);
         logger.exception(512L, className, method, except, addlValues);
      }
   }

   /**
    * Writes an exception to the trace log.
    *
    * @param className full class name that is issuing the trace.
    * @param method short name of the method that is issuing the trace.
    * @param except the exception object to trace.
    * @param addlValues list of name/values to add to trace.
    */
   public static void traceException(String className, String method,
         Throwable except, Hashtable addlValues) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exception(512L, className, method, except, addlValues);
      }
   }

   /**
    * Writes an exception to the trace log and the message log.
    *
    * @param className full class name that is issuing the trace.
    * @param method short name of the method that is issuing the trace.
    * @param messageInstance used to distinguish this particular message (instance id)
    * @param except the exception object to trace.
    */
   public static void traceException(String className, String method,
         int messageInstance, Throwable except) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exception(512L, className, method, except);
      }

      // Logged to the message log whether or not tracing is on.
      logTracedException(className, method, messageInstance, except);
   }

   /**
    * Writes an exception to the trace log and the message log.
    *
    * @param className full class name that is issuing the trace.
    * @param method short name of the method that is issuing the trace.
    * @param messageInstance used to distinguish this particular message (instance id)
    * @param except the exception object to trace.
    * @param text user text to trace explaining the exception.
    */
   public static void traceException(String className, String method,
         int messageInstance, Throwable except, String text) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         Hashtable addlValues = new Hashtable();

         addlValues.put("Text", text);
         logger.exception(512L, className, method, except, addlValues);
      }

      logTracedException(className, method, messageInstance, except);
   }

   /**
    * Writes an exception to the trace log and the message log.
    *
    * @param className full class name that is issuing the trace.
    * @param method short name of the method that is issuing the trace.
    * @param messageInstance used to distinguish this particular message (instance id)
    * @param except the exception object to trace.
    * @param addlValues list of name/values to add to trace.
    */
   public static void traceException(String className, String method,
         int messageInstance, Throwable except, Hashtable addlValues) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exception(512L, className, method, except, addlValues);
      }

      logTracedException(className, method, messageInstance, except);
   }

   /**
    * Logs a traced exception to the message log.
    */
   public static void logTracedException(String className, String methodName,
         int messageInstance, Throwable except) {
      if (rasReady && rasMessageLogger.isLogging()) {
         Object[] parms = new Object[2];
         // The localized message may be null. A null element here is not changed to nullString.
         parms[0] = except.getLocalizedMessage();
         parms[1] = Util.getStackTrace(except);

         String fullMessage = null;
         String formattedMessage = ((ProductMsgs) rasHatsMsgs)
               .get("MSG_EXCEPTION_RECEIVED", parms);
         if (null != formattedMessage) {
            // The message is tagged informational, with type 1, but echoed to the studio console
            // as type 4, which goes to stderr.
            fullMessage = getMessageLevelString(1L)
                  + " "
                  + formattedMessage;
            String methodInstance = methodName + "  x"
                  + Integer.toHexString(messageInstance);
            try {
               ((Logger) rasMessageLogger).text(1L,
                     className, methodInstance, fullMessage);
            } catch (Throwable t) {
            }

            if (Util.isInStudio()) {
               echoToROSConsole(4L, className, methodInstance, fullMessage);
            }
         } 
      } 
   }

   /**
    * Writes a data trace entry, which indicates that a buffer of data be traced.
    *
    * @param  traceType the type of the trace.
    * @param  className full class name of the calling class.
    * @param  methodName name of the method in the calling class tracing the data.
    * @param  data data to trace, in binary form.
    */
   public static void traceData(long traceType, String className,
         String methodName, byte[] data)

   {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.data(traceType, className, methodName, data, (Hashtable) null);
      }
   }

   /**
    * Writes a data trace entry, which indicates that a buffer of data be traced.
    *
    * @param  traceType the type of the trace.
    * @param  className full class name of the calling class.
    * @param  methodName name of the method in the calling class tracing the data.
    * @param  data data to trace, in binary form.
    * @param  addlValues list of name/value pairs to display.
    */
   public static void traceData(long traceType, String className,
         String methodName, byte[] data, Hashtable addlValues) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.data(traceType, className, methodName, data, addlValues);
      }
   }

   /**
    * Writes the message string to the trace log as a performance trace.
    *
    * @param  className the class being traced.
    * @param  methodName the name of the method being traced.
    * @param  text the text to be added to the trace log.
    */
   public static void tracePerf(String className, String methodName,
         String text) {
      // Checks only perfTracing, with no per-class check. A performance record is written for any
      // class once any component has the performance bit.
      if (rasReady && perfTracing) {
         HATSLogger logger = getClassLogger(className);

         // 131072 is the bit setAnyTracing looks at (0x20000).
         logger.text(131072L, className, methodName, text);
      }
   }

   /**
    * Performance equivalent to traceEntry.  Active when performance or any tracing is on.
    */
   public static void traceEntryPerf(String className, String method,
         Object[] parms) {
      if (rasReady && perfOrAnyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         // 131200 = 131072 + 128: the performance bit plus the entry type.
         logger.entry(131200L, className, method, parms);
      }
   }

   /**
    * Performance equivalent to traceEntry.  Active when performance or any tracing is on.
    */
   public static void traceEntryPerf(String className, String method, Object arg0) {
      traceEntryPerf(className, method, new Object[] { arg0 });
   }

   /**
    * Performance equivalent to traceEntry.  Active when performance or any tracing is on.
    */
   public static void traceEntryPerf(String className, String method) {
      traceEntryPerf(className, method, (Object[]) null);
   }

   /**
    * Performance equivalent to traceExit.  Active when performance or any tracing is on.
    */
   public static void traceExitPerf(String className, String method) {
      if (rasReady && perfOrAnyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);
         // 131328 = 131072 + 256: the performance bit plus the exit type.
         logger.exit(131328L, className, method);
      }
   }

   /**
    * Performance equivalent to traceExit.  Active when performance or any tracing is on.
    */
   public static void traceExitPerf(String className, String method, int retValue) {
      if (rasReady && perfOrAnyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exit(131328L, className, method, retValue);
      }
   }

   /**
    * Performance equivalent to traceExit.  Active when performance or any tracing is on.
    */
   public static void traceExitPerf(String className, String method,
         Object retValue) {
      if (rasReady && perfOrAnyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         logger.exit(131328L, className, method, retValue);
      }
   }


   /**
    * Returns the configured name of the log file.
    *
    * @return  the name of the log file used for informational and error
    * messages logged by the RAS log.
    * @see #setLogFile
    */
   public static String getLogFile() {
    // Returns the configured name without the JVM suffix. getActualLogFileName gives the suffixed
    // path.
    return RuntimeConfig.getString("logFile", null);
   }


   /**
    * Returns the directory holding the RAS log and trace files.
    */
   public static String getRASLogDirectory() {
      return RuntimeConfig.getString("$logDirectory", ".");
   }


   /**
    * Returns the full name of the license file.
    *
    * @return  the license file name in the log directory, or an empty string
    * if it can't be determined.
    */
   static String getLicFile() {
     String fileName = "";
      try
      {
       // Falls back to "." and "license.txt" when the keys are absent. Any exception leaves the
       // name as "".
       fileName =  Util.makeFilename( RuntimeConfig.getString("$logDirectory", ".") , 
                                                RuntimeConfig.getString("licenseFile", "license.txt"));
      }
      catch (Exception e)
      {
      }

     return fileName;
   }

   /**
    * Returns whether the log file exists
    */
   public static boolean logFileExists() {
      if (rasMessageHandler != null) {
         File f = new File(rasMessageHandler.getFileName());
         return f.exists();
      } 
      return false;
   }

   /**
    * Returns whether the trace file exists
    */
   public static boolean traceFileExists() {
      if (rasTraceHandler != null) {
         File f = new File(rasTraceHandler.getFileName());
         return f.exists();
      } 
      return false;
   }

   /**
    * Opens the current log file for reading.
    * You should call the close() method of Reader when you are finished.
    *
    * @return the Reader reference that was opened.
    * @see #setLogFile
    */
   public static Reader openLogFile() throws IOException {
      if (rasMessageHandler != null) {
         // The caller owns the Reader and must close it.
         return new FileReader(rasMessageHandler.getFileName());
      } 
      // Thrown when initializeRas has not created the handler, or after uninitializeRas.
      throw new IOException();
   }


   /**
    * Opens the current trace file for reading.
    * You should call the close() method of Reader when you are finished.
    *
    * @return the Reader reference that was opened.
    * @see #setTraceFile
    */
   public static Reader openTraceFile() throws IOException {
      if (rasTraceHandler != null) {
         return new FileReader(rasTraceHandler.getFileName());
      } 
      throw new IOException();
   }


   /**
    * Clears all the entries currently in the log file.
    */
   public static void clearLogFile() {
      if (anyTracing)
         traceEntry(thisClassName, "clearLogFile");

      // Throws NullPointerException if called before initializeRas or after uninitializeRas.
      rasMessageHandler.deleteLog();

      if (anyTracing)
         traceExit(thisClassName, "clearLogFile");
   }


   /**
    * Clears all the entries currently in the trace file.
    */
   public static void clearTraceFile() {
      if (anyTracing)
         traceEntry(thisClassName, "clearTraceFile");

      rasTraceHandler.deleteLog();

      if (anyTracing)
         traceExit(thisClassName, "clearTraceFile");
   }


   /**
    * Sets the name of the file used for storing the log.
    * <p>
    * If the log can not be reopened, the exception is rethrown and the
    * handler is reverted to the old name.
    *
    * @param filename  the name of log file to use
    */
   public static void setLogFile(String filename) throws Exception {
      if (anyTracing)
         traceEntry(thisClassName, "setLogFile", filename);

      // If the file name is null or zero length then reset 
      // to current file name.
      if (filename == null || filename.length() == 0) {
         // Null or empty reuses the configured name. If none is configured, filename stays null.
         filename = getLogFile();
      } 

      if (null != rasMessageHandler) {
         // Read before the handler or config change. It is the handler's current full name, so a
         // rollback returns the handler to that name.
         String oldFilename = rasMessageHandler.getFileName();
         
         rasMessageHandler.setFileName(getRASLogDirectory() + File.separator + Util.addJvmSuffixToFile(filename, true));
         // Close before reopening so the handler's file changes to the new name.
         rasMessageHandler.closeDevice();
         try {
            rasMessageHandler.openDevice();
         } catch (NestedException ne) {
            rasMessageHandler.setFileName(oldFilename);
            try {
               rasMessageHandler.openDevice();
            } catch (NestedException reopenError) {
            }
            // Rethrown after the rollback, so the config keeps the old name and the handler points
            // back at it.
            throw ne;
         }
      }
    
    // Written only after a successful reopen, or when no handler exists yet.
    RuntimeConfig.setString("logFile", filename);
      if (anyTracing)
         traceExit(thisClassName, "setLogFile");
   }


   /**
    * Returns the configured name of the trace file.
    *
    * @return  the name of the trace file used for HATS trace messages
    * and trace output.
    * @see #setTraceFile
    */
   public static String getTraceFile() {
      if (anyTracing)
         traceEntry(thisClassName, "getTraceFile");

      String result =  RuntimeConfig.getString("traceFile",
             null);
      if (anyTracing)
         traceExit(thisClassName, "getTraceFile", result);

      return result;
   }


   /**
    * Sets the name of the file used for storing generated trace.
    * If the trace log can not be reopened, the exception is rethrown and the
    * handler is reverted to the old name.
    *
    * @param filename the name of trace file to use
    * @see #getTraceFile
    */
   static void setTraceFile(String filename) throws Exception {
      if (anyTracing)
         traceEntry(thisClassName, "setTraceFile", filename);

      // If the file name is null or zero length then reset 
      // to current file name.
      if (filename == null || filename.length() == 0) {
         filename = getTraceFile();
      } 

      if (null != rasTraceHandler) {
         // Same rollback rule as setLogFile: the old full name is restored and reopened if the
         // reopen fails.
         String oldFilename = rasTraceHandler.getFileName();
         
         rasTraceHandler.setFileName(getRASLogDirectory() + File.separator + Util.addJvmSuffixToFile(filename, true));
         rasTraceHandler.closeDevice();
         try {
            rasTraceHandler.openDevice();
         } catch (NestedException ne) {
            rasTraceHandler.setFileName(oldFilename);
            try {
               rasTraceHandler.openDevice();
            } catch (NestedException reopenError) {
            }
            throw ne;
         }
      }
      
      RuntimeConfig.setString("traceFile",
            filename);
      if (anyTracing)
         traceExit(thisClassName, "setTraceFile");
   }

   /**
    * Returns the name of the actual trace file.
    *
    * @return  the name of the actual trace file used for HATS trace.
    * @see #setTraceFile
    */
   public static String getActualTraceFileName() {
      if (rasTraceHandler != null) {
         return rasTraceHandler.getFileName();
      } 
      return null;
   }

   /**
    * Returns the name of the actual log file.
    *
    * @return  the name of the actual log file.
    * @see #setLogFile
    */
   public static String getActualLogFileName() {
      if (rasMessageHandler != null) {
         return rasMessageHandler.getFileName();
      } 
      return null;
   }


   /**
    * Traces a HOD event
    *
    * @param  text text to trace
    */
   public static void HODTrace(String text) {
      // Not gated by rasReady. HOD shares ALL's logger, and that logger is null after
      // uninitializeRas.
      HATSLogger logger = getComponentLogger("HOD");
      logger.text(HOD_TRACE_TYPE, "HOD", "", text, (Object[]) null);
   }

   /**
    * Traces a HOD event
    *
    * @param  tracerMethod  name of method
    * @param  text text to trace
    */
   public static void HODTrace(String tracerMethod, String text) {
      HATSLogger logger = getComponentLogger("HOD");
      logger.text(HOD_TRACE_TYPE, "HOD", tracerMethod, text, (Object[]) null);
   }

   private static String showParms(Object[] parms) {
      if (parms == null) {
         return "(null)";
      }
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < parms.length; i++) {
         b.append("#" + i + ": " + parms[i] + "\n");
      }
      return b.toString();
   }

   /**
    * Traces a HOD event
    *
    * @param  tracerMethod  name of the tracing method.
    * @param  messagePrefix prefix string to go along with the messageKey message bundle value.
    * @param  messageKey key of the message in the bundle.
    * @param  parms array of objects for expanding the text parameters.
    */
   public static void HODTrace(String tracerMethod, String messagePrefix,
         String messageKey, Object[] parms) {
      
      // hodTracerHatsMsgs returns null for a missing key, which selects the fallback branch below.
      String formattedMessage = ((ProductMsgs) hodTracerHatsMsgs)
            .get(messageKey, parms);

      if (null == formattedMessage) {
         try {
            ((Logger) rasMessageLogger).text(HOD_TRACE_TYPE, "HOD",
                  tracerMethod, " ** " + messageKey + " **", parms);
         } catch (Throwable t) {
         }
         // Traces the raw key with its parameters under class "HOD". It only appears if "HOD" maps
         // to a tracing component through classMapper, which for that name is the catch-all
         // RUNTIME.
         trace(SUPPORTED_TRACE_TYPES, "HOD", tracerMethod, messageKey, parms);
      } else {
         HATSLogger logger = getComponentLogger("HOD");
         logger.text(HOD_TRACE_TYPE, "HOD", tracerMethod,
               messagePrefix + "\n\t" + formattedMessage, (Object[]) null);
      } 
   }

   /**
    * Writes a HOD message to the HATS message log.
    *
    * @param  hodType Type of HOD message (9 informational, 10 warning, 11 error)
    * @param  text Text to log
    */
   public static void HODLog(int hodType, String text) {
      if (rasReady && null != text) {
         // Unknown HOD types are logged as errors with an empty label.
         long mappedType = 4L;
         String levelString;

         switch (hodType) {
            case 9:
               mappedType = 1L;
               levelString = messageLevelInfo;
               break;
            case 10:
               mappedType = 2L;
               levelString = messageLevelWarning;
               break;
            case 11:
               mappedType = 4L;
               levelString = messageLevelError;
               break;
            default:
               mappedType = 4L;
               levelString = "";
               break;
         } 


         // The message logger is read only after rasReady is true.
         if (rasMessageLogger.isLogging()) {
            // Result ignored since nothing to gracefully recover to.
            try {
               ((Logger) rasMessageLogger).text(mappedType, "HOD",
                     "", levelString + " " + text);
            } catch (Throwable t) {
            }
         } 
      } 
   }



   /**
    * Traces a Session screen
    *
    * @param traceType type of trace
    * @param  className  full class name using tracing
    * @param  methodName method being used
    * @param  text text to trace
    * @param session a HOD Session
    */

   public static void traceHostScreen(long traceType, String className,
         String methodName, String text, Session session) {
      if (rasReady && anyTracing && isClassTracing(className)) {
         HATSLogger logger = getClassLogger(className);

         String hostScreen = getHostScreen(session);

         // Records whose type has the exit bit (0x100, which is 256) are written as exit records.
         // Others are written as text with the screen as parameter {0}.
         if ((traceType & 0x100L) > 0) {
            logger.exit(traceType, className, methodName, text + "\n"
                  + hostScreen);
         } else {

            logger.text(traceType, className, methodName, text + "\n{0}",
                  hostScreen);
         } 
      } 
   }

   public static String getHostScreen(Session session) {


      if (session != null) {
         ECLSession eclSession = session.getECLSession();
         if (eclSession != null) {
            ECLPS eclPS = eclSession.GetPS();
            if (eclPS != null) {
               int numRows = eclPS.GetSizeRows();
               int numCols = eclPS.GetSizeCols();
               // One extra char beyond the row width, passed as the buffer length to GetString.
               char[] rowBuffer = new char[numCols + 1];
               StringBuffer traceBuffer = new StringBuffer();

               traceBuffer.append(msgScreenDump + "\n");

               // Top border.
               for (int i = 1; i <= numCols + 2; i++) {
                  traceBuffer.append("-");
               } // for
               traceBuffer.append("\n");

               // Print max rows * max columns from the screen.
               for (int row = 1; row <= numRows; row++) {
                  try {
                     // Rows and columns start at 1. count is the number of characters GetString
                     // returned for the row.
                     int count = eclPS.GetString(rowBuffer, numCols + 1, row,
                           1, numCols);
                     traceBuffer.append("|"
                           + new String(rowBuffer, 0, count) + "|\n");
                  } catch (ECLErr ex) {
                  } // try
               } // for
               // Bottom border.
               for (int i = 1; i <= numCols + 2; i++) {
                  traceBuffer.append("-");
               }
               traceBuffer.append("\n");

               // GetOIA is not checked for null before use below.
               ECLOIA eclOIA = eclSession.GetOIA();

               traceBuffer.append(msgCursorPos + " "
                     + eclPS.GetCursorRow() + ","
                     + eclPS.GetCursorCol() + " ("
                     + eclPS.GetCursorPos() + ")" + "\n");
               traceBuffer.append(msgOIAInhibit
                     + " 0x"
                     + Integer.toHexString(eclOIA
                           .InputInhibited()) + " "
                     + HODWatcher.getOIAIIStatus(eclOIA
                           .InputInhibited()) + "\n");
               traceBuffer.append(msgOIAFlags + " 0x"
                     + Integer.toHexString(eclOIA.GetStatusFlags())
                     + "\n");
               traceBuffer.append(msgCommStatus + " 0x"
                     + Integer.toHexString(session.getCommStatus())
                     + " "
                     + HODWatcher.getCommStatus(session
                           .getCommStatus()) + "\n");
               return new String(traceBuffer);
            } // if (eclPS ...
         } // if (eclSession ...
      } // if (session ...
      // Returned when the session, its ECL session or its presentation space is null.
      return "(null)";
   }

   /**
    * Writes one of each record kind so output formats can be checked by eye. It is called from
    * main.
    */
   public static void samples() {
      if (anyTracing)
         traceEntry(thisClassName, "samples", "parm1");

      if (anyTracing)
         traceExit(thisClassName, "samples", null);

      traceAPIExit(thisClassName, "samples", "com.ibm.logging.Logger",
            "text", null);
      tracePerf(thisClassName, "samples", "Performance trace point 1");
      tracePerf(thisClassName, "samples", "Performance trace point 2");
      tracePerf(thisClassName, "samples", "Performance trace point 3");

      trace(262144L, thisClassName, "samples",
               "This is a level 1 message");
      trace(524288L, thisClassName, "samples",
               "This is a level 2 message");
      trace(1048576L, thisClassName, "samples",
               "This is a level 3 message");
      traceException(thisClassName, "samples", new Exception("Test exception"));
      logPreformattedMessage(4L, thisClassName,
            "samples", 3, "ENT0001E Captain, I need more power");

      HatsMsgs testMsgs = new HatsMsgs("msgtest");

      logMessage(4L, thisClassName, "samples", 4, testMsgs,
            "CONN_NEEDS_RECOVERY", "myConnection");
      logMessage(4L, thisClassName, "samples", 5, testMsgs,
            "MY_TEST_KEY", new Object[] { new Integer(1996), new Integer(1999) });
      traceCreate(thisClassName, "samples", testMsgs);
   } 

   /**
    * The main routine tests some of the logging functions.
    *
    * @param  args command line arguments.
    */
   public static void main(String[] args) {
      // Must be set before initializeRas, so the console handlers stay attached.
      rasUnitTest = true;

      // Reaches this only through the static initializer having run preInitializeRas, so the state
      // is PREINIT.
      initializeRas();

      samples();
   } 

   /**
    * Returns the runtime root directory, or null if it has not been determined yet.
    */
    public static String getRuntimeRootDirectory() {
    	return runtimeRootDirectory;
    }
    
    
    
    public static void setRuntimeRootDirectory(String directory) {
    	// Overrides the cached root. Set it before initializeRas for it to decide the
    	// configuration and log directories.
    	runtimeRootDirectory = directory;
    }
   
   
} // class
