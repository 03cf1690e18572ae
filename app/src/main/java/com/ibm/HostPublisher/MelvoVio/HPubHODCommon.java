package com.ibm.HostPublisher.MelvoVio;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.wel.SSOMacro;
import com.ibm.hats.portlet.runtime.JsrStandardPortletRequest;
import com.ibm.hats.runtime.connmgr.ConnException;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.util.HODRas;
import com.ibm.hats.util.HODRasSettings;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.portlet.PortletRequest;

/**
 * Common base for beans that play a HOD macro against a host session.
 * <ol>
 * <li>Acquire a connection from the session manager.
 * <li>Instantiate a HOD macro object, reusing a cached parsed macro if one exists.
 * <li>Wait for the STATE_STOPPED event and then play the macro.
 * <li>Fill macro prompts from the input variables and pull extract data into the output variables.
 * <li>Wait for the play to finish and release the connection.
 * </ol>
 */
public abstract class HPubHODCommon extends HPubHostAccess implements
                                                           MacroRuntimeListener, MacroCustomActionListener,
                                                           MacroParseListener, TraceListener, Serializable, Runnable {

    private static final String Copyright = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
  
    //
    // Per instance variables for which values cannot be good across parallel threads
    // are marked with the word STATE in all CAPITAL Letters.
    //
    
    private static final String CLASSNAME = "com.ibm.HostPublisher.MelvoVio.HPubHODCommon"; //$NON-NLS-1$
    //
    // HOD macro states.
    //
    public static final int MACRO_STATE_NOT_INSTANTIATED  = 0;
    public static final int MACRO_STATE_INSTANTIATED      = 1;
    public static final int MACRO_STATE_READY_TO_PLAY     = 2;
    public static final int MACRO_STATE_PLAYING           = 3;
    public static final int MACRO_STATE_PARSE_ERROR       = 4;
    public static final int MACRO_STATE_PLAY_FINISHED     = 5;
    //
    // This variable shows the current macro state.  It is set when a macro state event fires.
    //
    int           intMacroState                = 0;      // STATE
    //
    // Get the file separator platform specific info so unix and windows can both be supported.
    //
    static String staticstringFileSeparator           = new String(System.getProperty("file.separator")); //$NON-NLS-1$
    //
    // Used to determine if processing is the first invocation or a return from a previous macro play.
    // If first invocation do nothing initially; if this is a return from a prior invocation then
    // reset the variable values.
    //
    boolean      booleanFirstTimeHere                   = true;
    private boolean useAccentedCharacters               = false;

    //
    // These are the HAOVariable objects that can be set/pulled at runtime.
    //
    public Vector vHAOVariables               = new Vector();
    //
    // HOD Classes
    //
    transient HodConn oConn = null;       
    Macro        macroBean                    = null;   // STATE
    Session      sessionHost                  = null;   // STATE
    String       stringMacroName              = null;
    transient ECLSession  eclsessionHost              = null;   // STATE
    
    static Hashtable statichashtableMacroScreens        = new Hashtable();
    // The name of the class whose instance last created MacroScreens saved
    // in the hashtable (statichashtableMacroScreens).
    // This variable is used to avoid potential conflicts between different
    // two of our own instances.
    public String stringCallingClass           = null;
    //
    // One static sync object that each bean that needs to run a macro can use.
    //
    static Object oSyncObject = new Object();
    
    // The amount of time that must elapse before another check is made
    // for possible updates to a macro.
    final static long   TIME_BETWEEN_MACRO_UPDATE_CHECKING = 3000L; // milliseconds 
    //
    // The host codepage value, also as a String object.
    //
    int            intCodePage                = 0;
    String         stringCodePage             = null; 
    boolean        booleanDBCSCodePageInUse   = false; 
    
    //
    // The HOD API wants to know if you will be setting ALL macro prompts.  Set this value to true
    // if this is the case.
    // 
    boolean        booleanSetAllPromptsInitially            = true;
    //
    // The name of the current macro screen.
    //
    public String hPubScreenState             = null;
    //
    // The message that is presented by a macro message event is placed in this variable.
    //
    public String hPubMacroMessage            = null;
    //
    // Remember that errors occurred.
    //
    public String stringHODMacroError         = null;
    //
    // The name of the macro to play.   
    //
    public String stringHODMacroFilename      = null;
    //
    // Needed for logging messages.  This is set by the Bean being setup.
    //
    public String stringBeanName              = null;
    //
    // Set when a connection down error arrives while waiting for a disconnect.
    //
    private boolean macroConnectionDown = false;
    //
    // Set when a "waitForDisconnect" custom action has been executed.
    //
    private boolean waitForDisconnect = false;
    
    /**
     * HPubHODCommon constructor comment.
     */
    public HPubHODCommon() {
        super();
        hPubBeanType = new String("HOD"); //$NON-NLS-1$
    }
    /**
     *
     * @return java.lang.String
     */
    public String getHPubScreenState() {
       // Reading the screen state also clears the error flag, as every getter and setter here
       // does.
       hPubErrorOccurred = 0;
       if (HPubTracingOn) {
           Ras.trace(className, "getHPubScreenState: ", hPubScreenState); //$NON-NLS-1$
       }
       return hPubScreenState;
    }
    /**
     *
     * @param stringToBe java.lang.String
     */
    public void setHPubScreenState(String stringToBe) {
       hPubErrorOccurred = 0;
       hPubScreenState = stringToBe;
       if (HPubTracingOn) {
           Ras.trace(className, "setHPubScreenState: ", hPubScreenState); //$NON-NLS-1$
       }
    }
    /**
     *
     * @return java.lang.String
     */
    public String getHPubMacroMessage() {
       hPubErrorOccurred = 0;
       if (HPubTracingOn) {
           Ras.trace(className, "getHPubMacroMessage: ", hPubMacroMessage); //$NON-NLS-1$
       }
       return hPubMacroMessage;
    }
    /**
     *
     * @param stringToBe java.lang.String
     */
    public void setHPubMacroMessage(String stringToBe) {
       hPubErrorOccurred = 0;
       hPubMacroMessage = stringToBe;
       if (HPubTracingOn) {
           Ras.trace(className, "getHPubMacroMessage: ", hPubMacroMessage); //$NON-NLS-1$
       }
    }
    
    /**
     * This method is how the JSP pages invoke each bean.
     *
     * @see #DoTheWork(Object oCallerObject)
     */
    public void DoTheWork() {
        //
        // The class of this object is used as the key of the parsed macro cache.
        //
        DoTheWork(this);
    }
    /**
     * The real work of this method is:
     * <ol>
     * <li>Acquire a connection from the session manager.
     * <li>Instantiate a HOD macro object.
     * <li>Use the cached parsed macro if one exists, otherwise load and parse the macro.
     * <li>Wait for the STATE_STOPPED event, then play the macro.
     * <li>Wait for the play to finish and release the connection.
     * </ol>
     */
    public void DoTheWork(Object oCallerObject) {
        StringBuffer stringbufferMacro = new StringBuffer();
        String       stringNextLine    = null;
        FileInputStream fileinputstreamMacro = null;
        InputStream  inputstreamMacro     = null;
        boolean      booleanReadInMacro   = true;
        HPubHODMacro    oHPubHODMacro        = null;
        MacroScreens oMacroScreens        = null;
        //
        // A flag which indicates whether the correlators have been added to the hashtable
        boolean welCorrelatorsUsed = false;
            
        if (HPubTracingOn) {
            Ras.traceEntry(className, "DoTheWork");   //$NON-NLS-1$
        }
        //
        // Get the Bean that called this method and store its fully qualified class name.   
        // This will be used to prohibit conflict between instances of "us".
        //
        stringCallingClass = oCallerObject.getClass().toString();
        
        // Get the hashtable used to store parsed version of
        // recently used macros.
        if ( statichashtableMacroScreens == null ) {
            if (HPubTracingOn) {
                Ras.trace(className, "DoTheWork", "statichashtableMacroScreens is null - renewing"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            statichashtableMacroScreens = new Hashtable();
        }
        //
        // Now try to do the work of using an HOD macro to get something done...
        //
        hPubErrorException = null;
        stringHODMacroError  = null;
        hPubErrorOccurred    = 0;
        macroConnectionDown  = false;
        waitForDisconnect    = false;
        //
        // The first time here just trust the variable settings coming in
        // from the JSP page.  After the first time reset all currently used
        // variable values so they do not carry over from one run to the next.
        //
        if (booleanFirstTimeHere) {
            // On the first call, the values set from the page are kept. On later calls, outputs
            // from the previous run are cleared so they do not carry over.
            booleanFirstTimeHere = false;
        } else {
            resetCurrentVariableValues();
        }
        // Try the work for this bean
        try {
            // From here on, every error exit releases the connection with end type 0, putting it
            // back in the pool. Only the normal path uses hPubEndType.
            oConn = (HodConn)acquireSessionFromSessionManager(stringBeanName);
            // Check the connection
            if (oConn == null) {
               HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
               oErrorsToLog.handleMessage(stringBeanName, 
                                          className, 
                                          "DoTheWork",   //$NON-NLS-1$
                                          "HodConn_Error_1",  //$NON-NLS-1$
                                          HPubTracingOn);
               if (HPubTracingOn) {
                   Ras.traceExit(className, "DoTheWork");   //$NON-NLS-1$
               }
               return;
            }
            //
            // Based on the WEL status, adjust booleanSetAllPromptsInitially.
            //
            if (oConn.isWelEnabled()) {
                if (HPubTracingOn) {
                    Ras.trace(className, "DoTheWork", "WEL is Enabled, forcing promptall=false"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                booleanSetAllPromptsInitially = false;
            } else {
                booleanSetAllPromptsInitially = true;
            }
            //
            // Get the HOD session and get the real work done.
            //
            sessionHost = oConn.getConnection();
            if (sessionHost != null) {
                eclsessionHost = sessionHost.getECLSession();
                //
                // Get the host CodePage; it decides DBCS handling of extracts
                // and the backslash handling of prompt values.
                //
                intCodePage = eclsessionHost.GetCodePage();
                useAccentedCharacters = eclsessionHost.getCodePage().getAccentedCharactersEnabled();
        
                // 37 is turned into "037" by hand, while every other code page is plain decimal.
                // isDBCSCodePage parses it back to 37 either way.
                if (intCodePage == 37){
         	        stringCodePage = "037";     //$NON-NLS-1$
                }
                else {
        	        Integer integerTemp = new Integer(intCodePage);
        	        stringCodePage = integerTemp.toString();
                }
                        
                //
                // Need to determine if the host CodePage goes to a DBCS value
                // so Java String objects get their string IDX aligned properly
                // with screen position offset and length values.
                //
                if (isDBCSCodePage(stringCodePage)) {
                
                   booleanDBCSCodePageInUse = true;
                
                } else {
                
                   booleanDBCSCodePageInUse = false;
                
                }
                
                //
                // Instantiate a HOD Macro object.
                //
                if (HPubTracingOn) {
                    Ras.trace(className, "DoTheWork", "Instantiate a HOD Macro object");   //$NON-NLS-1$ //$NON-NLS-2$
                }
                macroBean       = new Macro();
                //
                // Make sure that the macro state is set to instantiated.
                //
                intMacroState   = MACRO_STATE_INSTANTIATED;
                // Only one trailing ".macro" or ".hma" is stripped, e.g. "logon.hma" becomes
                // "logon". Any other name is passed on unchanged.
                stringMacroName = new String(stringHODMacroFilename);
                //
                // If the name of the macro file ends in .macro or .hma, remove those
                // characters.
                //
                if (stringMacroName.endsWith(".macro")) //$NON-NLS-1$
                {
                    int index = stringMacroName.lastIndexOf(".macro"); //$NON-NLS-1$
                    stringMacroName = stringMacroName.substring(0, index);
                }else if(stringMacroName.endsWith(".hma")) { //$NON-NLS-1$
                    int index = stringMacroName.lastIndexOf(".hma"); //$NON-NLS-1$
                    stringMacroName = stringMacroName.substring(0, index);
                }
                //
                // To make the following "wait" statement work, we have to lock
                // on this object.  This is the object on which we wait for the
                // HOD macro events to be sent/fired.
                //
                synchronized(this) {
                    try {
                        // Now that we have the object instantiated, add some runtime and
                        // event listeners.  Note this has to be done before the play is called.
                        //
                        macroBean.addMacroRuntimeListener(this);
                        //
                        // Add the custom action listener:
                        //
                        macroBean.addMacroCustomActionListener(this);
                        
                        HODRasSettings oHODRasSettings = HODRas.getHODRasSettings();

                        try {
                            if (oHODRasSettings != null) {
                                macroBean.setTraceLevel(oHODRasSettings.getMacroTracingLevel());
                                macroBean.addTraceListener(this);
                            }
                        } catch ( PropertyVetoException pvEx ) {

                        }
                            
                        //
                        // Grab the sync object.  This will make sure that only one bean
                        // at a time can read or update the cached copies of the macros.
                        //
                        synchronized( oSyncObject ) {
                            //
                            // Now check to see if the static hashtable has a
                            // parsed, cached Macro.  If so, store the parsed macro
                            // in the macroBean.
                            //

                            if (HPubTracingOn) {
                                Ras.trace(className, "doTheWork",    //$NON-NLS-1$
                                          "Check if macro needs to be parsed");
                            }
               
                            if (HPubTracingOn) {
                                Ras.trace(className, "doTheWork:stringCallingClass",  //$NON-NLS-1$
                                          stringCallingClass);
                            }
                
                            // The cache is keyed by the caller's class name, not the macro file
                            // name. Every instance of one bean class shares one parsed macro, and
                            // a different class never reuses it.
                            oHPubHODMacro = (HPubHODMacro) statichashtableMacroScreens.get (
                                                                              stringCallingClass);
                
                            if( oHPubHODMacro == null ) {

                                //
                                // First time we have attempted to
                                // use this macro.  We need to 
                                // read/parse the macro and save/cache the 
                                // parsed macro for future use.
                                if (HPubTracingOn) {
                                    Ras.trace(className, "doTheWork",   //$NON-NLS-1$
                                              "First time to read in this macro");   //$NON-NLS-1$
                                }
                                oHPubHODMacro = new HPubHODMacro();
                                booleanReadInMacro = true;
                                //
                                // Record the time just before reading
                                // the macro into memory.
                                //
                                oHPubHODMacro.longTimeLastChecked = System.currentTimeMillis();
                
                            } else {
                                //
                                // This macro has already been parsed and cached;
                                // set it in this macroBean.
                                //
                                if (HPubTracingOn) {
                                    Ras.trace(className, "doTheWork",   //$NON-NLS-1$
                                              "Macro has already been parsed");
                                }
                                booleanReadInMacro = false;
                                //
                                // Set the parsed but not yet played macro
                                // into this macroBean
                                //
                                macroBean.setParsedMacro((MacroScreens)oHPubHODMacro.oMacroScreens.clone());
                            }
                
                            if( booleanReadInMacro ) {
                                //
                                // The macro is not cached / not parsed and must
                                // be read in.
                                //
                                if (HPubTracingOn) {
                                    Ras.trace(className, "doTheWork",   //$NON-NLS-1$
                                              "Reading Macro from Disk and Parsing");   //$NON-NLS-1$
                                }
                
                                //
                                // The parse listener needs to be added before
                                // the macroBean.setMacro call below.
                                //
                                macroBean.addMacroParseListener(this);
                                ResourceLoader resLoader = new ResourceLoader(new IOResourceProvider(this));
                                // Outside a servlet request, null is passed as the context path.
                                HMacro hmacro = resLoader.getMacro(oHttpServletRequest != null ? oHttpServletRequest.getContextPath() : null, 
                                								   stringMacroName);                                
                                if(hmacro == null){
                                    ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault()); //$NON-NLS-1$
                                    HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
                                    String stringTemp1 = new String(res.getString("Macro_File_Name"));  //$NON-NLS-1$
                                    oErrorsToLog.concatAndAddStrings(stringTemp1, stringMacroName);
                                    oErrorsToLog.handleMessage(oHttpServletRequest, 
                                                                stringBeanName, 
                                                                className, 
                                                                "DoTheWork",     //$NON-NLS-1$
                                                                "Internal_Error_1",    //$NON-NLS-1$
                                                                HPubTracingOn);   
                                    // A macro that cannot be loaded returns before the macro is
                                    // added as a comm listener. The finally block still runs, but
                                    // no correlators are stored yet.
                                    releaseSessionToSessionManager(0);
                                    responseWithErrorKey("Internal_Error_1");  //$NON-NLS-1$
                                    if (HPubTracingOn) {
                                        Ras.traceExit(className, "DoTheWork");   //$NON-NLS-1$
                                    }
                                    return;
                                }

                                //
                                // Set the macro into the macroBean.
                                //
                                if (HPubTracingOn) {
                                    Ras.trace(className, "doTheWork",   //$NON-NLS-1$
                                              "Set Macro and get parsed Macro Screens");   //$NON-NLS-1$
                                }
                                macroBean.setMacro(hmacro.getMacro());
                                macroBean.setInitialPrompt (booleanSetAllPromptsInitially);
                                //
                                // The parsed macro can now be saved for future use.
                                //
                                if (macroBean.canUseSetParsedMacro()) {
                                    oMacroScreens = macroBean.getParsedMacro();
                                    oHPubHODMacro.oMacroScreens = oMacroScreens;
                                    // This put runs inside the oSyncObject block, so two beans of
                                    // the same class cannot both miss the cache and race to store
                                    // it.
                                    statichashtableMacroScreens.put ( stringCallingClass, 
                                                                   oHPubHODMacro);
                                }
                            }
                            
                        }  // end of synchronize on oSyncObject!!!
                        
                        //
                        // Once the macro object has been created add it to the sessionHost as a listener.
                        //
                        sessionHost.addCommListener(macroBean);
                        //
                        // Get ready to wait.  The STATE_STOPPED event will call notify and
                        // wake up this process.  intMacroState here can only be
                        // MACRO_STATE_INSTANTIATED or MACRO_STATE_READY_TO_PLAY.
                        //
	                    if (intMacroState == MACRO_STATE_INSTANTIATED) {
	                    	if (HPubTracingOn) {
	                            Ras.trace(className,"DoTheWork",   //$NON-NLS-1$
	                                      "Waiting for macro state event STATE_STOPPED to fire");   //$NON-NLS-1$
	                        }
	                    	// The first wait is guarded by the state check because STATE_STOPPED
	                    	// can fire before this point; macroStateEvent changes the state and
	                    	// notifies under the same lock, so a notify sent before the wait is
	                    	// not lost.
	                    	this.wait();
	                    } else {
	                    	if (HPubTracingOn) {
	                    		Ras.trace(className,"DoTheWork",   //$NON-NLS-1$
	                                      "Ready to play macro"); //$NON-NLS-1$
	                    	}
	                    }
                        
                    } catch (InterruptedException oException) {   // Exception #1
                        HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
                        oErrorsToLog.handleException(oException, 
                                                     oHttpServletRequest, 
                                                     stringBeanName, 
                                                     className, 
                                                     "DoTheWork",    //$NON-NLS-1$
                                                     "Interrupted_Error_1",  //$NON-NLS-1$
                                                     HPubTracingOn);
                        releaseSessionToSessionManager(0);
                        responseWithErrorKey("Interrupted_Error_1");  //$NON-NLS-1$
                        if (HPubTracingOn) {
                            Ras.traceExit(className, "DoTheWork");  //$NON-NLS-1$
                        }
                        return;
                    }
                }  // end of synchronization on this
                //
                // If we were successful in getting the macro state notification then try to play
                // the macro and then wait for the game to play out.
                //
                if (intMacroState == MACRO_STATE_READY_TO_PLAY) {
                    if (HPubTracingOn) {
                        Ras.trace(className, "DoTheWork", "Call Macro.play()");   //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Change the state to playing
                    intMacroState = MACRO_STATE_PLAYING;
                    //
                    // Enable the custom listeners on each screen
                    //
                    registerCustomScreenListeners (macroBean);
                    
                    //
                    // If Web Express Logon is in use by this connection then
                    // store this request's correlators so the WEL services will be
                    // able to access them while the macro is playing.
                    // The correlators are removed once the macro is done playing.
                    //
                    final HodConnSpec connSpec = (HodConnSpec) oConn.getSpec();
                	// Correlators are stored only when a servlet request or a JSR portlet request
                	// exists. welCorrelatorsUsed tells the finally block to remove them on every
                	// exit.
                	if( connSpec != null && connSpec.isWelEnabled() ) {			
				         if( oHttpServletRequest != null ) {
				         	SSOMacro.storeCorrelators(eclsessionHost, oHttpServletRequest, connSpec);
				         	welCorrelatorsUsed = true;
				         }
				         else if( oPortletRequest != null && 
				        		  (oPortletRequest instanceof PortletRequest) )
				         {	
				         
				             final JsrStandardPortletRequest request = 
				           		new JsrStandardPortletRequest( (PortletRequest) oPortletRequest, "" ); //$NON-NLS-1$
   
				         	// The remote user is copied into an attribute before the correlators
				         	// are stored.
				         	request.setAttribute("RemoteUser", request.getRemoteUser()); //$NON-NLS-1$
				         	//
				         	// Make the portal's internal portlet data available on the request.
				         	// This fails with NoClassDefFoundError outside WebSphere Portal.
				         	try{
				         		request.setAttribute("com.ibm.wps.pe.pc.waspc.util.InternalPortletData", //$NON-NLS-1$
				         			ThreadAttributesManager.getAttribute("com.ibm.wps.pe.pc.waspc.util.InternalPortletData")); //$NON-NLS-1$
		                    	if ( HPubTracingOn )
		                        {
		                            Ras.trace("com.ibm.HostPublisher.MelvoVio.HPubHODCommon",  //$NON-NLS-1$
		                                       "DoTheWork", "set attribute for com.ibm.wps.pe.pc.waspc.util.InternalPortletData" +  //$NON-NLS-1$ //$NON-NLS-2$
		                                       ThreadAttributesManager.getAttribute("com.ibm.wps.pe.pc.waspc.util.InternalPortletData"));  //$NON-NLS-1$
		                        }
				         	}		         	
				         	catch(NoClassDefFoundError ncdfe){
		                    	if ( HPubTracingOn )
		                        {
		                            Ras.trace("com.ibm.HostPublisher.MelvoVio.HPubHODCommon",  //$NON-NLS-1$
		                                       "DoTheWork", "in non-WebSpherePortal environment, WebSpherePortal specific code not found.  " +  //$NON-NLS-1$ //$NON-NLS-2$
		                                       "Continuing under premise that we are running in WAS.");  //$NON-NLS-1$
		                        }				         		
				         	}
				         	
				         	SSOMacro.storeCorrelators(eclsessionHost, request, connSpec);
				         	welCorrelatorsUsed = true;
				         }
				         else
				         {
		                    	if ( HPubTracingOn )
		                        {
		                            Ras.trace("com.ibm.HostPublisher.MelvoVio.HPubHODCommon",  //$NON-NLS-1$
		                                       "DoTheWork", "connection has Web Express Logon enabled, " +  //$NON-NLS-1$ //$NON-NLS-2$
		                                       "but HttpServletRequest/PortletRequest is null.  WEL is not in effect."); //$NON-NLS-1$
		                        }
				         
				         }
		            }
                	       
                    macroBean.play();
           
                    // The wait is guarded by the check on intMacroState under the lock that
                    // macroStateEvent uses to set PLAY_FINISHED and notify.
                    synchronized(this) {
                        //
                        // Wait for the play to complete.  The STATE_STOPPED
                        // event in macroStateEvent will wake us up.
                        //
                        if (intMacroState != MACRO_STATE_PLAY_FINISHED) {
                            try {
                            
                                this.wait();
                            
                            } catch (InterruptedException oException) {   // Exception #2
                                HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
                                oErrorsToLog.handleException(oException, 
                                                             oHttpServletRequest, 
                                                             stringBeanName, 
                                                             className, 
                                                             "DoTheWork",    //$NON-NLS-1$
                                                             "Interrupted_Error_1",  //$NON-NLS-1$
                                                             HPubTracingOn);
                                releaseSessionToSessionManager(0);
                                responseWithErrorKey("Interrupted_Error_1");  //$NON-NLS-1$
                                if (HPubTracingOn) {
                                    Ras.traceExit(className, "DoTheWork");  //$NON-NLS-1$
                                }
                                return;
                            }
                
                        }
                    }
                
                }
            
            } else {    // No HOD Session
                HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
                oErrorsToLog.handleMessage(oHttpServletRequest, 
                                           stringBeanName, 
                                           className, 
                                           "DoTheWork",     //$NON-NLS-1$
                                           "BeanConn_Error_3",    //$NON-NLS-1$
                                           HPubTracingOn);
                releaseSessionToSessionManager(0);
                responseWithErrorKey("BeanConn_Error_3");  //$NON-NLS-1$
                if (HPubTracingOn) {
                    Ras.traceExit(className, "DoTheWork");   //$NON-NLS-1$
                }
                return;
            }
            
        } catch (MacroException oException) {   // Exception #3
            HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
            oErrorsToLog.handleException(oException, 
                                         oHttpServletRequest, 
                                         stringBeanName, 
                                         className, 
                                         "DoTheWork",   //$NON-NLS-1$
                                         "HOD_Macro_Error_1",  //$NON-NLS-1$
                                         HPubTracingOn);
            releaseSessionToSessionManager(0);
            responseWithErrorKey("HOD_Macro_Error_1");  //$NON-NLS-1$
            if (HPubTracingOn) {
                Ras.traceExit(className, "DoTheWork");   //$NON-NLS-1$
            }
            return;
            
        } catch (Exception oException) {   // Exception #4
            HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
            oErrorsToLog.handleException(oException, 
                                         oHttpServletRequest, 
                                         stringBeanName, 
                                         className, 
                                         "DoTheWork",  //$NON-NLS-1$
                                         "Internal_Error_1", //$NON-NLS-1$
                                         HPubTracingOn);
            releaseSessionToSessionManager(0);
            responseWithErrorKey("Internal_Error_1");  //$NON-NLS-1$
            if (HPubTracingOn) {
                Ras.traceExit(className, "DoTheWork");   //$NON-NLS-1$
            }
            return;
            
        } finally {
        	
        	//
        	// If correlators were used, then remove them again.
        	//
        	if( welCorrelatorsUsed )
        		SSOMacro.removeCorrelators(eclsessionHost);        	
        }
        //
        // All of the exception handling has been completed so just
        // complete the processing within this method.
        //
        releaseSessionToSessionManager(hPubEndType);
        //
        // If an HOD macro error occurred make sure it is shown to the presentation layer.
        //
        if (stringHODMacroError != null) {
            responseWithErrorKey(stringHODMacroError);
        }
        if (HPubTracingOn) {
            Ras.traceExit(className, "DoTheWork");  //$NON-NLS-1$
        }
    }
    /**
     * Resets the error flag, the screen state and the output values of the variables.
     */
    public void resetCurrentVariableValues() {
           if (HPubTracingOn) {
               Ras.traceEntry(className, "resetCurrentVariableValues");    //$NON-NLS-1$
           }
           //
           // Initialize the hPubErrorOccurred variable and the hPubScreenState
           //
           hPubErrorOccurred = 0;
           hPubScreenState = null;
           //
           // Clear the value of every single output variable and the values
           // of every multi-value variable.
           //
           for (int i=0;i<vHAOVariables.size();i++) {
               HAOVariable haovWorkOnThis = (HAOVariable)vHAOVariables.elementAt(i);
               // Type 0 is a single-value variable. Its value is cleared only for outputs, so
               // inputs keep the caller's value. Every other type gets a fresh empty list.
               if (haovWorkOnThis.intVariableType == 0) {
                   if (!haovWorkOnThis.booleanInputVariable) {
                       haovWorkOnThis.stringValue = null;
                   }
               } else {
                   haovWorkOnThis.oMultiValues = null;
                   haovWorkOnThis.oMultiValues  = new Vector();
               }
           }
           if (HPubTracingOn) {
               Ras.traceExit(className, "resetCurrentVariableValues");      	 //$NON-NLS-1$
           }
     }
    /**
     * Releases the HOD session and macro objects and gives the
     * connection back to the connection manager.
     */

	public void releaseSessionToSessionManager(int intEndType) {
	    if (HPubTracingOn) {
	        Ras.traceEntry(className, "releaseSessionToSessionManager");  //$NON-NLS-1$
	    }
        try {
	        if (sessionHost != null) {
	            if (HPubTracingOn) {
	                Ras.trace(className, "releaseSessionToSessionManager", "Release HOD Session object"); //$NON-NLS-1$ //$NON-NLS-2$
	            }
	            // The macro stops listening to the session before the bean is disposed, so no comm
	            // event reaches a disposed macro.
	            sessionHost.removeCommListener(macroBean);
		        sessionHost=null;
	        }
		    if (macroBean != null) {
	            if (HPubTracingOn) {
	                Ras.trace(className, "releaseSessionToSessionManager", "Release HOD Macro object"); //$NON-NLS-1$ //$NON-NLS-2$
	            }
	            macroBean.removeMacroParseListener(this);
	            macroBean.removeMacroCustomActionListener(this);
	            macroBean.removeMacroRuntimeListener(this);
		        macroBean.dispose();
		        macroBean=null;
		    }
		    
		} catch (MacroException oException) {
		    
		}

		if (oConn != null) {
	        if (HPubTracingOn) {
	            Ras.trace(className, "releaseSessionToSessionManager", "Release HPub connection object"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
            try {

                // 0 returns the connection to the pool. 1 keeps it, under a link key for start
                // methods 1 and 3, or in the web session otherwise. Any other value leaves oConn
                // set and skips cleanupHPubCommon.
                switch (intEndType) {
                    case 0:

                        Ras.trace(className, "releaseSessionToSessionManager", "Release To Pool");
                        oConn.releaseConnectionToSource(oHttpServletRequest, this);

                    break;
                    case 1:
                        if ((intStartMethod == 1) ||
                            (intStartMethod == 3)) {
                            // Save the connection under a link key.
                            Ras.trace(className, "releaseSessionToSessionManager", "Release From NON-Web session"); //$NON-NLS-1$ //$NON-NLS-2$
                            // With no link key and start type 0, the connection title becomes the
                            // key for the next bean. A chained start with no key is an error, and
                            // the connection is not saved.
                            if (hPubLinkKey == null) {
                                Ras.trace(className, "releaseSessionToSessionManager", "No link key - seed key with oConn.getTitle()"); //$NON-NLS-1$ //$NON-NLS-2$
                                if (hPubStartType == 0) {
                                    //
                                    // The start type was start, so use the connection
                                    // title as the key for the next bean.
                                    //
                                    hPubLinkKey = oConn.getTitle();
                                    oConn.saveConnectionWithKey(hPubLinkKey, hPubEndChainName, this );
                                } else {
                                    //
                                    // The start type is chain
                                    // but there was no link key, this is an error.
                                    //
                                    Ras.trace(className, "releaseSessionToSessionManager", "Error No link key when bean released from a chain");    //$NON-NLS-1$ //$NON-NLS-2$
                                    HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
                                    oErrorsToLog.handleMessage(oHttpServletRequest,
                                                               stringBeanName,
                                                               className,
                                                               "releaseSessionToSessionManager",      //$NON-NLS-1$
                                                               "BeanConn_Error_5",     //$NON-NLS-1$
                                                               HPubTracingOn);
                                    responseWithErrorKey("BeanConn_Error_5");  //$NON-NLS-1$
                                }
                            } else {
                                //
                                //  A link key was provided, save the connection with it.
                                //
                                Ras.trace(className, "releaseSessionToSessionManager", "link key provided:", hPubLinkKey); //$NON-NLS-1$ //$NON-NLS-2$
                                oConn.saveConnectionWithKey(hPubLinkKey, hPubEndChainName, this );
                            }
                        } else {
                            // Save this conn in the web session under
                            // its chain name.
                            if (getHPubSaveConnOnError() && isTransformConn()) {
                               String label;
                               if (hPubEndChainName == null) {
                                   label = "no_chaining";
                               } else {
                                   label = hPubEndChainName;
                               }
                               // Must set this on before saving connection
                               oHttpServletRequest.setAttribute("hats_existing_conn_label", label); //$NON-NLS-1$
                               oConn.saveConnectionInWebsession(oHttpServletRequest, label, this );
                            } else {
                                oConn.saveConnectionInWebsession(oHttpServletRequest, hPubEndChainName, this );
                            }
                        }
                    break;
                }

                // oConn is cleared only after a successful save or release. On ConnException it
                // stays set, so a later call such as finalize tries again.
                oConn = null;

                cleanupHPubCommon();
            } catch (ConnException oException) {   // Exception #5
                HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
                oErrorsToLog.handleException(oException, 
                                             oHttpServletRequest, 
                                             stringBeanName, 
                                             className, 
                                             "releaseSessionToSessionManager",  //$NON-NLS-1$
                                             HPubTracingOn);
            }
        }
	    if (HPubTracingOn) {
	        Ras.traceExit(className, "releaseSessionToSessionManager");  //$NON-NLS-1$
	    }
	}
    /**
     * Releases the session back to the pool when this object is finalized.
     */
    protected void finalize() {
        if (HPubTracingOn) {
            Ras.traceEntry(className, "finalize");  //$NON-NLS-1$
        }
    	// This is a last-resort release in case DoTheWork never released the connection; it always
    	// uses end type 0.
    	releaseSessionToSessionManager(0);
        if (HPubTracingOn) {
            Ras.traceExit(className, "finalize");  //$NON-NLS-1$
        }
     }
    /**
     * This method is called by HOD when there was some sort of failure to parse a macro.
     *
     * The parsePassed method will not be invoked if this method is called.
     *
     * @param eventParseError com.ibm.eNetwork.beans.HOD.event.MacroParseEvent
     */
    public void parseFailed(MacroParseEvent eventParseError) {
        StringBuffer stringbufferErrorMessage = null;
        MacroParseStat mpStat                 = null;
        //
        // Create an HPubErrorsToLog object which will be used to log HAO information.
        //
        HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
        
        if (HPubTracingOn) {
            Ras.traceEntry(className, "parseFailed");   //$NON-NLS-1$
        }
        
        //
        // Get the localized resource strings
        //
        ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());  //$NON-NLS-1$
        //
        // Change the macro state to parse error.
        //
        intMacroState = MACRO_STATE_PARSE_ERROR;                
        //
        // Write the macro name out to the log.
        //
        if (macroBean != null) {
            String stringTemp1 = new String(res.getString("Macro_Name"));  //$NON-NLS-1$
            oErrorsToLog.concatAndAddStrings(stringTemp1, stringMacroName);
        }
        oErrorsToLog.handleMessage(oHttpServletRequest, 
                                   stringBeanName, 
                                   className, 
                                   "parseFailed",   //$NON-NLS-1$
                                   "HOD_Macro_Parse_Error_1",  //$NON-NLS-1$
                                   HPubTracingOn);
        //
        // The enumeration of parseStats contain the one or more parse errors found.
        //
        Enumeration e = eventParseError.parseStats();
        //
        // Trace each of the parse errors encountered.
        //
        while (e.hasMoreElements()) {
            mpStat = (MacroParseStat)e.nextElement();
            stringbufferErrorMessage = new StringBuffer(new Integer(mpStat.getLineNum()).toString());
            stringbufferErrorMessage.append(mpStat.getLineText());
            stringbufferErrorMessage.append(mpStat.getStatMessage());
            if (HPubTracingOn) {
                Ras.trace(className, "parseFailed", stringbufferErrorMessage.toString());   //$NON-NLS-1$
            }
        }
        if (HPubTracingOn) {
            Ras.traceExit(className, "parseFailed");     //$NON-NLS-1$
        }
    }
    /**
     * This method is called after a parse occurs and will only be called if the macro was parsed
     * successfully.
     */
    public void parsePassed() {
    	if (HPubTracingOn) {
            Ras.traceEntry(className, "parsePassed");   //$NON-NLS-1$
        }
    	if (HPubTracingOn) {
            Ras.traceExit(className, "parsePassed");     //$NON-NLS-1$
        }
    }
    /**
     * Stores the message of a macro message event.
     * @param mmEv com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent
     */
    public synchronized void macroMessageEvent(MacroMessageEvent mmEv) {
        if (HPubTracingOn) {
            Ras.traceEntry(className, "macroMessageEvent");  //$NON-NLS-1$
        }
        hPubMacroMessage = mmEv.getMessage();
        if (HPubTracingOn) {
            Ras.traceExit(className, "macroMessageEvent");  //$NON-NLS-1$
        }
    }
    /**
     * Re-route trace events to the HPub connection object.
     * @param tEv com.ibm.eNetwork.beans.HOD.trace.TraceEvent
     */
    public void traceEvent(TraceEvent tEv) {
        int intMessageType = tEv.getMsgType();

        // Messages of type 5 are passed on even when HPub tracing is off. Other trace messages are
        // passed on only while tracing.
        if (HPubTracingOn || (intMessageType == 5)) {
            if (oConn != null) {
                oConn.traceEvent(tEv);
            }
        }
    }
    /**
     * This is the common method for handling macro trace events.
     * @param mtEv com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent
     */
    public synchronized void macroTraceEvent(MacroTraceEvent mtEv) {
        if (HPubTracingOn) {
            Ras.trace(className, "macroTraceEvent", mtEv.getData());  //$NON-NLS-1$
        }
    }
    /**
     * Macro Error Event handling code.
     * @param oMacroErrorEvent com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent
     */
    public void macroErrorEvent(MacroErrorEvent oMacroErrorEvent) {
        HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();

        if (HPubTracingOn) {
            Ras.traceEntry(className, "macroErrorEvent");     //$NON-NLS-1$
        }
        
        //
        // Look for case where this method was called while waiting for a
        // disconnect.  If that was the case, do not issue an error message
        // since it was expected.
        //
        // Note: there is a chance that with unfortunate timing
        // this swallows a different lurking error.
        //
        if (((oMacroErrorEvent.getMessageID() == 10) && waitForDisconnect )) {
            //
            // Set this flag so a subsequent play error event is not processed as an error.
            //
            macroConnectionDown = true;
            return; 
        } 
      
        ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());  //$NON-NLS-1$
        StringBuffer errorEventMessage = new StringBuffer(res.getString("HOD_MACRO_ERROR_EVENT")); //$NON-NLS-1$

        //
        // The message ID of 10 is the connection down error.
        //
        if (oMacroErrorEvent.getMessageID() == 10) {
            errorEventMessage.append(res.getString("HOD_MACRO_ERROR_EVENT_CONNECTION_DOWN")); //$NON-NLS-1$
        } else {
            errorEventMessage.append(oMacroErrorEvent.getMessage());
        }
        
        if (HPubTracingOn) {
            Ras.trace(className, "macroErrorEvent: ", errorEventMessage.toString());   //$NON-NLS-1$
        }
        
        //
        // Write this error message into the event log.
        //
        oErrorsToLog.stringToLog(errorEventMessage.toString());
        oErrorsToLog.log(4, stringBeanName, className);
        //
        // Set up HOD_Macro_Error_1 so DoTheWork reports it
        // with responseWithErrorKey.
        //
        stringHODMacroError = new String("HOD_Macro_Error_1");  //$NON-NLS-1$
        if (HPubTracingOn) {
            Ras.traceExit(className, "macroErrorEvent");    //$NON-NLS-1$
        }
    }

    /**
     * Passes a custom HOD macro action on to the Host Pub custom listener.
     * @param oMacroCustomActionEvent com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent
     */
    public void execute(MacroCustomActionEvent oMacroCustomActionEvent) {
   		 if (HPubTracingOn) {
    		Ras.traceEntry(className, "macroCustomActionEvent");     //$NON-NLS-1$
    	 }

    	 // getID() is compared without a null check, so a custom action must have an ID.
    	 if (oMacroCustomActionEvent.getID().equals("waitForDisconnect")) { //$NON-NLS-1$
    	 	 //
    	 	 // If the action was "waitForDisconnect" then wait for disconnect
    	 	 // must be on.
    	 	 //
    	 	 waitForDisconnect = true;
    	 }
    
    	 customlistener.setHodConn(oConn);
    	 customlistener.execute(oMacroCustomActionEvent);
    	 customlistener.releaseHodConn();
    	
    	
    	 if (HPubTracingOn) {
    		Ras.traceExit(className, "macroCustomActionEvent");     //$NON-NLS-1$
    	 }
    }
    
    /**
     * Passes the halt of a custom HOD macro action on to the Host Pub custom listener.
     * @param oMacroCustomActionEvent com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent
     */
    public void halt(MacroCustomActionEvent oMacroCustomActionEvent) {
		customlistener.setHodConn(oConn);
	    customlistener.halt(oMacroCustomActionEvent);
		customlistener.releaseHodConn();
    }
    
    /**
     * Sets the values of the input variables into the matching macro prompts.
     * Prompts without a value and without a default are skipped.
     * @param oMacroPromptEvent MacroPromptEvent
     */
    public void macroPromptEvent(MacroPromptEvent oMacroPromptEvent) {
        if (HPubTracingOn) {
            Ras.traceEntry(className, "macroPromptEvent");   //$NON-NLS-1$
        }
        MacroPrompts oMacroPrompts = oMacroPromptEvent.getPrompts();
        synchronized (this) {
            nextone:  // find out if any variable wants to set a value to a prompt
            
            for (int i=0; i<vHAOVariables.size(); i++) {
            
                HAOVariable haovWorkOnThis = (HAOVariable)vHAOVariables.elementAt(i);
                
                if (haovWorkOnThis.booleanInputVariable ) {
                    //
                    // The prompt value should only be set if one has been provided or if
		            // the prompt has a default.
                    //
                    if ((((haovWorkOnThis.stringValue == null) || 
                                    (haovWorkOnThis.stringValue.length() <= 0)) && 
                                   ((oMacroPrompts.getPromptDefault(haovWorkOnThis.stringPromptName) == null) || 
                                    (oMacroPrompts.getPromptDefault(haovWorkOnThis.stringPromptName).length() <= 0)))) {
                            //
                            // No value to set for this prompt and no default value,
                            // so disable this prompt from being modified
                            // by setting the "skip" property in the macro action prompt.
                            //
                            MacroActionPrompt oMacroActionPrompt = null;
                            String stringThisPromptName = new String(haovWorkOnThis.stringPromptName);
                            int intNumberOfPrompts = oMacroPrompts.size();
                            for (int j=0;j<intNumberOfPrompts;j++) {
                                oMacroActionPrompt = oMacroPrompts.get(j);
                                if (stringThisPromptName.equals(oMacroActionPrompt.getName())) {
                                    //
                                    // Set skip to true to exclude this prompt from being
                                    // changed from its prior value.
                                    //
                                    oMacroActionPrompt.setSkip(true);
                                    if (HPubTracingOn) {
                                        Ras.trace(className, "macroPromptEvent", "MacroActionPrompt.setSkip called on the following Prompt Name", haovWorkOnThis.stringPromptName); //$NON-NLS-1$ //$NON-NLS-2$
                                    }
                                    // Only the first prompt with a matching name is marked skip.
                                    continue nextone;
                                } else {
                                    oMacroActionPrompt = null;
                                }
                            }
                            continue nextone;
                    }
                    //
                    // A value was set for this input variable
                    // so set it into the macro prompt.
                    //
                    if (HPubTracingOn) {
                        Ras.trace(className, "macroPromptEvent", "Setting the following Prompt Name and Value", haovWorkOnThis.stringPromptName, haovWorkOnThis.stringValue); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    //
                    // For the japanese katakana host code pages 930, 939 and 290
                    // replace each backslash in the value by "¥".
                    //   		                            
                    if(intCodePage == 930 || intCodePage == 939 || intCodePage == 290)
                    {
                    	haovWorkOnThis.stringValue = haovWorkOnThis.stringValue.replace('\\', '¥');
                    }
                    //
                    oMacroPrompts.setPromptValue(haovWorkOnThis.stringPromptName, 
                                                 haovWorkOnThis.stringValue);
                }
            }
        }
        
        
        // The prompts are handed back even when no variable matched, so the macro can go on.
        try { 
            oMacroPromptEvent.setPrompts(oMacroPrompts); 
        } catch (MacroException oException) {   // Exception #7
            HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
            oErrorsToLog.handleException(oException, 
                                         oHttpServletRequest, 
                                         stringBeanName, 
                                         className, 
                                         "macroPromptEvent",  //$NON-NLS-1$
                                         "HOD_Macro_Error_1",  //$NON-NLS-1$
                                         HPubTracingOn);
        }
        if (HPubTracingOn) {
            Ras.traceExit(className, "macroPromptEvent");    //$NON-NLS-1$
        }
    }
    /**
     * Pulls the extracted data into every variable whose extract name
     * matches the name of this extract.
     * @param oMacroExtractEvent com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent
     */
    public void macroExtractEvent(MacroExtractEvent oMacroExtractEvent) {
        if (HPubTracingOn) {
            Ras.traceEntry(className, "macroExtractEvent");   //$NON-NLS-1$
        }
        String stringExtractNameForThisEvent = oMacroExtractEvent.getExtractName();
        String data[] = oMacroExtractEvent.getData();
        if (HPubTracingOn) {
        	 Ras.trace(className, "macroExtractEvent", "Extract Name: ", stringExtractNameForThisEvent); //$NON-NLS-1$ //$NON-NLS-2$
        	 for(int j = 0; j < data.length; j++)
        		Ras.trace(className, "macroExtractEvent", "data extracted: ", data[j]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        //
        // Pulling values needs to be synchronized.  Do it on this object.
        //
        synchronized (this) {
            for ( int i = 0; i < vHAOVariables.size(); i++ ) {
                HAOVariable haovWorkOnThis = (HAOVariable)vHAOVariables.elementAt(i);
            
                // stringExtractName is compared without a null check, so every variable needs a
                // non-null extract name. Several variables may take data from the same extract.
                if ( haovWorkOnThis.stringExtractName.equals(stringExtractNameForThisEvent) ) {
            	  pullVariableValueFromExtractData(haovWorkOnThis, data);
                }
            }
        }
        if (HPubTracingOn) {
            Ras.traceExit(className, "macroExtractEvent");   //$NON-NLS-1$
        }
    }
    /**
     * This method pulls the value of a variable from the rows of extract data.
     * @param haovTarget The variable that receives the extracted data.
     * @param stringarrayExtractData The extract data, one String per row.
     */
    public void pullVariableValueFromExtractData(HAOVariable haovTarget, 
                                                 String[] stringarrayExtractData) {
          int intX = haovTarget.intXLocation;
          int intDX = haovTarget.intXDelta;
          int intY = haovTarget.intYLocation;
          int intDY = haovTarget.intYDelta;
          if (HPubTracingOn) {
          	Ras.traceEntry(className, "pullVariableValueFromExtractData");    //$NON-NLS-1$
          }
          // Rejects zero width or height, negative start, and row ranges past the data. E.g. with
          // 3 rows, Y=2 and DY=2 fails because 2+2 > 3. Column overruns are caught below as
          // StringIndexOutOfBoundsException.
          if ( ((intDX == 0 || intDY == 0) || 
               (intX < 0 || intY < 0)) ||
               (intY >= stringarrayExtractData.length || (intY + intDY) > stringarrayExtractData.length) ) {
              HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
              oErrorsToLog.handleMessage(oHttpServletRequest, 
                                        stringBeanName, 
                                        className, 
                                        "pullVariableValueFromExtractData",   //$NON-NLS-1$
                                        "HOD_Macro_Error_2",    //$NON-NLS-1$
                                        HPubTracingOn);
             if (HPubTracingOn) {
                 Ras.traceExit(className, "pullVariableValueFromExtractData");   //$NON-NLS-1$
             }
             return;
          }
          
      try {
        // A single-value variable appends every row to its current value into one string, so
        // repeated extracts accumulate. Other types add one list element per row.
        if( haovTarget.intVariableType == 0) {
        	// Use a string buffer to build up
        	// the return data.  The starting
        	// value will be the current value, if any
        	//
        	StringBuffer stringbufferHoldingValue;
        	if( haovTarget.stringValue == null ) {
        		stringbufferHoldingValue = new StringBuffer("");  //$NON-NLS-1$
        	} else {
        		stringbufferHoldingValue = new StringBuffer(haovTarget.stringValue);
        	}
		int j;
	        
        	if( intDY == 1 ) {
        		// append the text
        		String stringOutput = 
                      pullStringFromIndexes (stringarrayExtractData[intY],
                                             intX, 
                                             intDX, 
                                             haovTarget.intVariableType);
        		stringbufferHoldingValue.append(stringOutput);        		
           	} else {
        		for( j=0;j<intDY;j++) {
        			// append the text
        			String stringOutput = 
        		              pullStringFromIndexes (stringarrayExtractData[intY+j],
                                                     intX, 
                                                     intDX, 
                                                     haovTarget.intVariableType);
        			stringbufferHoldingValue.append(stringOutput);
 	        	}
        	}

        	// Change it into a String for storing into the variable
		if (stringbufferHoldingValue.toString() != null)
        		haovTarget.stringValue = new String(stringbufferHoldingValue.toString());
        	
        	if (HPubTracingOn) {
        		Ras.trace(className, "pullVariableValueFromExtractData", "Simple Variable Value Extracted: ", haovTarget.stringValue); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        } else {
        	int j;
        	// Get the values, one per row.
        	for(j=0;j<intDY;j++) {
                String stringOutput = 
                        pullStringFromIndexes (stringarrayExtractData[intY+j],
                                                           intX, 
                                                           intDX, 
                                                           haovTarget.intVariableType);
        		if (HPubTracingOn) {
        		    Integer integerX = new Integer(j);
        			Ras.trace(className, "pullVariableValueFromExtractData ", integerX.toString(), stringOutput); //$NON-NLS-1$
        		}
        		
        		// oMultiValues must not be null here. resetCurrentVariableValues only creates a
        		// new list on the second and later runs.
        		haovTarget.oMultiValues.addElement(new String(stringOutput));
        	}
        	
        }
      } catch(StringIndexOutOfBoundsException e) {
    	  Ras.trace(className, "pullVariableValueFromExtractData ", "exception: ", e.toString()); //$NON-NLS-1$ //$NON-NLS-2$
    	  
    	  HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
          oErrorsToLog.handleMessage(oHttpServletRequest, 
          							stringBeanName, 
          							className, 
          							"pullVariableValueFromExtractData",  //$NON-NLS-1$
                                    "HOD_Macro_Error_2",  //$NON-NLS-1$
                                    HPubTracingOn);
      }
      if (HPubTracingOn) {
   	     Ras.traceExit(className, "pullVariableValueFromExtractData");   //$NON-NLS-1$
      }
    }
   /**
     * This method pulls a substring out of one row of extract data.
     *
     * When a DBCS code page is in use, the offset and length count double byte
     * characters and surrogate pairs as two positions each:
     * Pass1:  Find the starting index from the offset
     * Pass2:  From that starting index, find the length
     * Then the substring is taken from the starting index with that length.
     * 
     * @param stringInput - String containing one row of extract data
     * @return String - The substring determined by the offset and length
     */
    public String pullStringFromIndexes(String stringInput, 
                                        int intX, 
                                        int intDX, 
                                        int intVariableType) {
        if (HPubTracingOn) {
            Ras.traceEntry(className, "pullStringFromIndexes");     //$NON-NLS-1$
        }
        int intExtractStart = intX;
        int intExtractLength = intDX;
        
        // Without a DBCS code page, X and DX are used as plain char indexes. With one, they count
        // screen positions, and the loops turn them into char indexes.
        if (booleanDBCSCodePageInUse) {
            if (HPubTracingOn) {
                Ras.trace(className, "pullStringFromIndexes", "DBCS Code Page In Use detected");     //$NON-NLS-1$      //$NON-NLS-2$
            }
           int intInputLength = stringInput.length();
           
           //
           // First pass to extract start
           //
           int intCount = 0;

           // Double-byte chars and surrogate pairs each count as two positions. E.g. for "AあB"
           // with X=2, the loop stops at index 2, because "A" counts 1 and "あ" counts 2. An X that
           // lands inside a double-width char rounds the start up past it.
           for ( intExtractStart = 0; (intExtractStart < intInputLength) && (intCount < intX ); intExtractStart++ ) {
             if (((intExtractStart + 1) < intInputLength) && CodePage.isSurrogate(stringInput.charAt(intExtractStart), stringInput.charAt(intExtractStart + 1))) {
                 Ras.trace(className, "pullStringFromIndexes", "Extract Start - DBCS Surrogate found");     //$NON-NLS-1$      //$NON-NLS-2$
                 intCount = intCount + 2;
                 // The second half of a surrogate pair is skipped so the pair is counted once, as
                 // two positions, not twice.
                 intExtractStart++; // Surrogates have to be checked in pairs, skip over the second character
             } else if (IsDBCSChar(stringInput.charAt(intExtractStart))) {
                 Ras.trace(className, "pullStringFromIndexes", "Extract Start - DBCS Character found");     //$NON-NLS-1$      //$NON-NLS-2$
                 intCount = intCount + 2;
             } else {
                 intCount = intCount + 1;
             }
           }
           //
           // Second Pass extract length
           //
           intCount = 0;

           // The length is counted the same way from the start index and is capped at the rest of
           // the string, so a wide DX cannot run past the row end in DBCS mode.
           for (intExtractLength = 0; (intExtractLength < (intInputLength - intExtractStart)) && (intCount < intDX ); intExtractLength++ ) {
             if (((intExtractStart + intExtractLength + 1) < intInputLength) &&
                 CodePage.isSurrogate(stringInput.charAt(intExtractStart + intExtractLength), stringInput.charAt(intExtractStart + intExtractLength + 1))) {
                 Ras.trace(className, "pullStringFromIndexes", "Extract Start - DBCS Surrogate found");     //$NON-NLS-1$      //$NON-NLS-2$
                 intCount = intCount + 2;
                 intExtractLength++; // Surrogates have to be checked in pairs, skip over the second character
             } else if (IsDBCSChar(stringInput.charAt(intExtractStart + intExtractLength))) {
                 Ras.trace(className, "pullStringFromIndexes", "Extract Length - DBCS Character found");     //$NON-NLS-1$      //$NON-NLS-2$
                 intCount = intCount + 2;
             } else {
                 intCount = intCount + 1;
             }
           }
        }
        
        if (HPubTracingOn) {
           Integer integerTemp = new Integer(intExtractStart);
           Ras.trace(className, "pullStringFromIndexes", "extract start index: ", integerTemp);       //$NON-NLS-1$      //$NON-NLS-2$
           integerTemp = new Integer(intExtractLength);
           Ras.trace(className, "pullStringFromIndexes", "extract length: ", integerTemp);   //$NON-NLS-1$      //$NON-NLS-2$
           // This substring is computed only for the trace. It can throw on a short row in the
           // same way as the return below.
           Ras.trace(className, "pullStringFromIndexes", "returning following string: ", stringInput.substring(intExtractStart, intExtractStart + intExtractLength)); //$NON-NLS-1$ //$NON-NLS-2$
        }
        //
        // Return the extracted substring.
        //
        if (HPubTracingOn) {
            Ras.traceExit(className, "pullStringFromIndexes");     //$NON-NLS-1$      
        }
        
        // In single-byte mode, X+DX beyond the row length throws StringIndexOutOfBoundsException,
        // which pullVariableValueFromExtractData turns into HOD_Macro_Error_2.
        return stringInput.substring(intExtractStart, intExtractStart + intExtractLength);
    }
    /**
     * Checks to see if the codepage is a DBCS codepage given the code page number as a String object reference..
     *
     * @param   codePage    Reference to the string object that contains the codepage value to be tested
     * @return  a boolean that has the value false if the code page supplied is not a DBCS code page, and value true if it is.
     */
    public boolean isDBCSCodePage(String codePage) {
        boolean booleanReturnCode =  false;  // default

        if (HPubTracingOn) {
            Ras.traceEntry(className, "isDBCSCodePage");   //$NON-NLS-1$
        }
        
        booleanReturnCode = checkCodePages(DBCSCodePages, codePage);

        if (HPubTracingOn) {
            Ras.traceExit(className, "isDBCSCodePage");   //$NON-NLS-1$
        }

        return booleanReturnCode;
    }
    /**
     * Checks if the codepage given the code page number as a String object reference is in the list of code pages provided.
     *
     * @param    codePageList    Reference to the code page list to check
     * @param   codePage    Reference to the string object that contains the codepage value to be tested
     * @return  a boolean that has the value false if the code page supplied is not in the code page list provided, and value true if it is.
     */
    private boolean checkCodePages(int[] codePageList, String codePage) {
        boolean booleanReturnCode =  false;  // default

        if (HPubTracingOn) {
            Ras.traceEntry(className, "checkCodePages");   //$NON-NLS-1$
        }
        
        if (codePageList != null && codePage != null) {
        	try {
	            // A code page string that is not a number counts as not in the list instead of
	            // failing.
	            booleanReturnCode = checkCodePages(codePageList, Integer.valueOf(codePage).intValue());

	            if (HPubTracingOn) {
	                Ras.traceExit(className, "checkCodePages");  //$NON-NLS-1$
	            }

            	return booleanReturnCode;
            } 
        	catch (NumberFormatException e) {
                if (HPubTracingOn) {
                    Ras.traceExit(className, "checkCodePages");  //$NON-NLS-1$
                }

                return booleanReturnCode;
        	}
        }

        if (HPubTracingOn) {
            Ras.traceExit(className, "checkCodePages");  //$NON-NLS-1$
        }
        
        return booleanReturnCode;
	}

    /**
     * Checks if the codepage given the code page number in an int is in the list of code pages provided.
     *
     * @param    codePageList    Reference to the code page list to check
     * @param   intCodePage    the codepage value to be tested
     * @return  a boolean that has the value false if the code page supplied is not in the code page list provided, and value true if it is.
     */
    private boolean checkCodePages(int[] codePageList, int intCodePage) {

        boolean booleanReturnCode =  false;  // default

        if (HPubTracingOn) {
            Ras.traceEntry(className, "checkCodePages");   //$NON-NLS-1$
        }
        
        for (int i=0;i<codePageList.length;i++) {
            if (codePageList[i] == intCodePage) {
                //
                // The code page was found in the list!
                //
                booleanReturnCode = true;

                if (HPubTracingOn) {
                    Ras.traceExit(className, "checkCodePages");  //$NON-NLS-1$
                }
                return booleanReturnCode;
            }
        }

        if (HPubTracingOn) {
            Ras.traceExit(className, "checkCodePages");  //$NON-NLS-1$
        }
        return booleanReturnCode;
    }

    /**
     * The DBCS code pages, used to fix up index alignment issues for
     * DBCS screens.
     *
     */
    public static final int DBCSCodePages[] = 
       new int [] { 
               290,
               930,
               939,
               933,
               937,
               935,
               942,
               949,
               950,
               948,
               964,
               1364,
               1371,
               1381,
               1388,
               1390,
               1399,
               };
    private static final char dbrange [][] = {
        {(char)0x00B0, (char)0x00FF},
        {(char)0x0100, (char)0x01FF},
        {(char)0x02B0, (char)0x02E9},
        {(char)0x0370, (char)0x04FF},
        {(char)0x2000, (char)0x27BE},
        {(char)0x3000, (char)0x33FE},
        {(char)0x4e00, (char)0x9FFF},
        {(char)0xAC00, (char)0xD7A3},
        {(char)0xE000, (char)0xF8FF},
        {(char)0xF900, (char)0xFAFF},
        {(char)0xFE30, (char)0xFE4F},
        {(char)0xFE50, (char)0xFE6F},
        {(char)0xFF01, (char)0xFF5E},
        {(char)0xFFE0, (char)0xFFE6},
        { '\0', '\0' }  // sentinel
    };
    /*
	 * Determines if a character is a double byte character in the host code page.
	 */
    public boolean IsDBCSChar(char charInput) {
    	// The width test is done for the current host code page and the accented-characters
    	// setting read in DoTheWork.
    	return (Util.isDBCSChar(charInput, Integer.toString(intCodePage), false, useAccentedCharacters));
    }
    /**
     * Macro State Event handling code.
     * @param oMacroStateEvent com.ibm.eNetwork.beans.HOD.event.MacroStateEvent
     */
    public void macroStateEvent(MacroStateEvent oMacroStateEvent) 
    {
	if(HPubTracingOn) {
	     Ras.traceEntry(className, "macroStateEvent");     //$NON-NLS-1$
	} // end tracing
	
	MacroScreen oMacroScreen = null;
     
	switch(oMacroStateEvent.getState()) 
	{
	    case 1: // STATE_STOPPED
		if(HPubTracingOn) {
		     Ras.trace(className, "macroStateEvent","STATE_STOPPED fired");  //$NON-NLS-1$ //$NON-NLS-2$
		} // end tracing
		 oMacroScreen = oMacroStateEvent.getMacroScreen();
		if ( oMacroScreen != null )
		   hPubScreenState = oMacroScreen.getName();
              
		synchronized(this)
		{
		    switch(intMacroState) 
		    {
			case MACRO_STATE_INSTANTIATED:
			    intMacroState = MACRO_STATE_READY_TO_PLAY;			    
			    if(HPubTracingOn) {
			         Ras.trace(className, "macroStateEvent", "perform notify at STATE_STOPPED(INSTANTIATED)");   //$NON-NLS-1$ //$NON-NLS-2$
			    } // end tracing			    
			    // Wakes the first wait in DoTheWork. The state is set before notify, and DoTheWork
			    // plays the macro only when the state reads READY_TO_PLAY.
			    this.notify();
			    break;
			case MACRO_STATE_PLAYING:
			case MACRO_STATE_PARSE_ERROR:
			    // A STATE_STOPPED after a parse error also ends the play, so a thread waiting in
			    // DoTheWork is released instead of blocking forever.
			    intMacroState   = MACRO_STATE_PLAY_FINISHED;
			    if(HPubTracingOn) {
			         Ras.trace(className, "macroStateEvent", "perform notify at STATE_STOPPED");   //$NON-NLS-1$ //$NON-NLS-2$
			    } // end tracing
			    this.notify();
			// PLAYING and PARSE_ERROR fall through into default on purpose; default only breaks. A
			// stop while INSTANTIATED moves the state to READY_TO_PLAY instead.
			default:
			    break;
		    } // end switch
		} // end Sync
		break;
	    case 2: // STATE_PLAYING
	    	if(HPubTracingOn) {
	             Ras.trace(className, "macroStateEvent", "STATE_PLAYING fired");   //$NON-NLS-1$ //$NON-NLS-2$
	        } // end tracing
	        oMacroScreen = oMacroStateEvent.getMacroScreen();
	        if ( oMacroScreen != null )
		   hPubScreenState = oMacroScreen.getName();
	        break;
	    case 3: // STATE_RECORDING
	    case 4: // STATE_PLAY_PAUSED
	    case 5: // STATE_RECORD_PAUSED
	    if ( HPubTracingOn ) {
	         Ras.trace(className, "macroStateEvent",  //$NON-NLS-1$
	         	"STATE_RECORDING/PLAY_PAUSED/RECORD_PAUSE fired"); //$NON-NLS-1$
	    	}
	    	break;	    
	    case 6: // STATE_EMPTY
	    	if(HPubTracingOn) {
	             Ras.trace(className,"macroStateEvent", "STATE_EMPTY fired");  //$NON-NLS-1$ //$NON-NLS-2$
	        }
	    	//
            // Record an event log entry and synchronize processing
            //
	    	HPubErrorsToLog oErrorsToLog2 = new HPubErrorsToLog();
	    	oErrorsToLog2.handleMessage(oHttpServletRequest, 
		    			    	        stringBeanName, 
		    			    	        className, 
		    			    	        "macroStateEvent",     //$NON-NLS-1$
		    			    	        "HOD_Macro_Error_3",     //$NON-NLS-1$
		    			    	        HPubTracingOn);
		    stringHODMacroError = new String("HOD_Macro_Error_3");    //$NON-NLS-1$
            // STATE_EMPTY is treated like STATE_STOPPED for waking the waiter. HOD_Macro_Error_3
            // is already recorded, so DoTheWork reports it after release.
            synchronized(this)
		    {
		        switch(intMacroState) 
		        {
		    		case MACRO_STATE_INSTANTIATED:
		    		    intMacroState = MACRO_STATE_READY_TO_PLAY;			    
		    		    if(HPubTracingOn) {
		    		         Ras.trace(className, "macroStateEvent", "perform notify at STATE_EMPTY(INSTANTIATED)");   //$NON-NLS-1$ //$NON-NLS-2$
		    		    } // end tracing			    
		    		    this.notify();
		    		    break;
		    		case MACRO_STATE_PLAYING:
		    		case MACRO_STATE_PARSE_ERROR:
	    			    intMacroState   = MACRO_STATE_PLAY_FINISHED;
                        if(HPubTracingOn ) {
    			        	 Ras.trace(className, "macroStateEvent", "perform notify at STATE_EMPTY");  //$NON-NLS-1$ //$NON-NLS-2$
    			     	}
    			     	this.notify();
	    		    default:
	    			break;
		        }
		    }   
	        break;
	    case 7: // STATE_DISCONNECTED
	    	if(HPubTracingOn) {
		    	Ras.trace(className, "macroStateEvent", "STATE_DISCONNECTED fired");  //$NON-NLS-1$ //$NON-NLS-2$
		    }
		  	stringHODMacroError = new String("HOD_Macro_Error_1");    //$NON-NLS-1$
		  	switch(intMacroState) 
		  	{
	    		case MACRO_STATE_INSTANTIATED:
	    		case MACRO_STATE_PLAYING:
	    		case MACRO_STATE_PARSE_ERROR:
	    			// STATE_DISCONNECTED also ends the wait when the state is INSTANTIATED. The
	    			// state then becomes PLAY_FINISHED, not READY_TO_PLAY, so DoTheWork skips
	    			// play().
	    			synchronized(this)
	    			{
	    				intMacroState   = MACRO_STATE_PLAY_FINISHED;
	    				if(HPubTracingOn) {
			    			 Ras.trace(className, "macroStateEvent",  //$NON-NLS-1$
		    			 		"perform notify at STATE_DISCONNECTED"); //$NON-NLS-1$
			     		}
	    			this.notify();
	    			}
		  			break;
		    	default:
		    		break;
		  	}
	        break;
	    case 8: // STATE_PLAY_ERROR
	    	//
	    	// The macro has caused a play error to occur.
	    	// Set up buffers to record the info so that it can be put in the log.
	    	//
	    	StringBuffer           stringbufferScreenToLog = new StringBuffer();
	    	String                 stringScreenToLog = null;
		    HPubErrorsToLog oErrorsToLog     = new HPubErrorsToLog();
		    HPubErrorsToLog oScreenDump      = new HPubErrorsToLog();
		    
		    //
            // If the host connection went down while waiting for a disconnect,
            // ignore the play error.  If that judgement is wrong a valid
            // play error event is swallowed.
            //
            if ( macroConnectionDown && waitForDisconnect ) {
                // The early return skips the usual trace exit, so this entry message marks the
                // skip.
                Ras.traceEntry(className, "macroStateEvent",      //$NON-NLS-1$
                	"Ignoring STATE_PLAY_ERROR event during logoff processing because connection down error event was processed.");     //$NON-NLS-1$

                return;
            }
            
		    ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());  //$NON-NLS-1$
		    
		    if (HPubTracingOn) {
		         Ras.trace(className, "macroStateEvent", "STATE_PLAY_ERROR fired");   //$NON-NLS-1$ //$NON-NLS-2$
		    }		    	    
		    oMacroScreen = oMacroStateEvent.getMacroScreen();
		    	if ( oMacroScreen != null )
		       hPubScreenState = oMacroScreen.getName();
		       
		    String stringTemp = res.getString("Bean_Name");    //$NON-NLS-1$
		    oErrorsToLog.concatAndAddStrings(stringTemp, stringBeanName);
		    //
            // Pick up the information from the HttpServletRequest if
            // one can be found.
            //
		    try {
		        oErrorsToLog.addHttpServletRequestInformation(oHttpServletRequest);
		    } catch (Exception e) {
		        
		    }
		    
		    // Only add the information to string buffer if it exists.
		    if (sessionHost.getHost() != null) {
                stringTemp = new String(sessionHost.getHost());
                oErrorsToLog.stringToLog(stringTemp);    	                
		    }
		    // if it's a telnet session, we have a LU name too.
		    if( sessionHost.getSessionType().equals("1") ) {   //$NON-NLS-1$
		        stringTemp = null;
		    	stringTemp = sessionHost.getLUName();
		    	// Only add the information to string buffer if it exists.
		        if ( stringTemp != null && stringTemp.length() > 0 ) {
		            oErrorsToLog.stringToLog(stringTemp);
		        }
    		}
            if (macroBean != null) {
               String stringTemp1 = new String(res.getString("Macro_Name"));   //$NON-NLS-1$
               oErrorsToLog.concatAndAddStrings(stringTemp1, stringMacroName);
		    }
           ECLErr oECLErr = oMacroStateEvent.getECLErr();
		   if (oECLErr != null) {
		        oErrorsToLog.stringToLog(oECLErr.GetMsgText());
		   }
           if(hPubScreenState != null) {
               stringTemp = new String(res.getString("Last_Screen_Name"));    //$NON-NLS-1$
               oErrorsToLog.concatAndAddStrings(stringTemp, hPubScreenState);
           }
		    else {
               String stringTemp1 = new String(res.getString("Last_Screen_Name"));   //$NON-NLS-1$
                    String stringTemp2 = new String(res.getString("Null_Returned"));    //$NON-NLS-1$
                    oErrorsToLog.concatAndAddStrings(stringTemp1, stringTemp2);
               }
              
               //
               // Write out a nicely formatted screen image to the log.
               //
		    ECLSession oECLSession = sessionHost.getECLSession();
		    if (oECLSession != null) {
               ECLPS oECLPS = oECLSession.GetPS();
               if (oECLPS != null) {
                    int intNumberOfRows    = oECLPS.GetSizeRows();
                    int intNumberOfColumns = oECLPS.GetSizeCols();
                    int intReadCount;
                    //
                    // Set up a char array with room for the row plus a | char.
                    //
                    char[] caBufferForOneRow = new char[intNumberOfColumns + 1];
                    //
                    // Set up the screen dump info.
                    //
                    stringbufferScreenToLog.append(res.getString("Screen_Dump")); //$NON-NLS-1$
                    stringbufferScreenToLog.append("\n"); //$NON-NLS-1$
                    //
                    // Draw a nice line at the top.
                    //
                    for (int intI=1;intI <= (intNumberOfColumns + 2);intI++) {
                        stringbufferScreenToLog.append("-"); //$NON-NLS-1$
                    }
                    stringbufferScreenToLog.append("\n"); //$NON-NLS-1$
                    for (int intCurrentRow=1; intCurrentRow <= intNumberOfRows; intCurrentRow++) {
                        try
                        {
                            // A fresh buffer for each row keeps leftover characters from the
                            // previous row out of the dump.
                            caBufferForOneRow = new char[intNumberOfColumns + 1];
                            intReadCount = oECLPS.GetString(caBufferForOneRow, 
                            									(intNumberOfColumns+1),
                                                                intCurrentRow, 
                                                                1, 
                                                                intNumberOfColumns);
                            //
                            // Remove the SOsig and SIsig chars.
                            //
                            CommonFunctions.replaceShifts(caBufferForOneRow); 
                            //
                            // Set a | at the end of each line since there could be trailing whitespace.
                            //
                            caBufferForOneRow[intReadCount] = '|';
                            stringbufferScreenToLog.append("|" + new String(caBufferForOneRow,0,intReadCount + 1) + "\n");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        } catch (ECLErr oException) {    
                            // A row that cannot be read only adds a note to the error log and
                            // leaves a gap in the screen dump, and the dump goes on.
                            stringTemp = res.getString("ECLPS_Error_1");    //$NON-NLS-1$
                            oErrorsToLog.stringToLog(stringTemp);    
                        }
                    }
                    //
                    // Draw a nice line at the bottom.
                    //
                    for (int intI=1;intI <= (intNumberOfColumns + 2);intI++) {
                        stringbufferScreenToLog.append("-");     //$NON-NLS-1$
                    }
                    stringbufferScreenToLog.append("\n");     //$NON-NLS-1$
                    
                    //
                    // Write the OIA info to the screen dump.
                    //
                    ECLOIA oECLOIA = oECLSession.GetOIA();
                    stringbufferScreenToLog.append(res.getString("OIA_Input_Inhibited_Status") + " 0x" + Integer.toHexString(oECLOIA.InputInhibited()) + " " + convertOIAInputInhibitedStatus(oECLOIA.InputInhibited()) + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    stringbufferScreenToLog.append(res.getString("OIA_Status_Flags") + " 0x" + Integer.toHexString(oECLOIA.GetStatusFlags()) + "\n");   //$NON-NLS-1$ //$NON-NLS-2$
                    //
                    // Write out the Comm status.
                    //
                    stringbufferScreenToLog.append(res.getString("Comm_Status") + " 0x" + Integer.toHexString(sessionHost.getCommStatus()) + " " + convertCommStatus(sessionHost.getCommStatus()) + "\n");     //$NON-NLS-1$ //$NON-NLS-2$
                        
                    stringScreenToLog = new String(stringbufferScreenToLog);
                    oScreenDump.stringToLog(stringScreenToLog);
               }
		    }
            //
            // Log the errors and the screen dump.
            //
            oErrorsToLog.log(4, stringBeanName, className);
            oScreenDump.log(1, stringBeanName, className);
            stringHODMacroError = new String("HOD_Macro_Error_1");     //$NON-NLS-1$
            // Choosing end type 1 here makes DoTheWork save the connection instead of pooling it.
            // hPubEndType must be set before the notify below wakes DoTheWork, which then calls
            // releaseSessionToSessionManager(hPubEndType).
            if (getHPubSaveConnOnError() &&
                isTransformConn()) {
                hPubEndType = 1;

                if (oHttpServletRequest != null) {
                    oHttpServletRequest.setAttribute("hats_event", "error_event"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } else {
                hPubEndType = 0;
            }
            
            switch(intMacroState) 
            {
                case MACRO_STATE_INSTANTIATED:
                case MACRO_STATE_PLAYING:
                case MACRO_STATE_PARSE_ERROR:
                	synchronized(this)
    			    {
                    intMacroState   = MACRO_STATE_PLAY_FINISHED;
                    if(HPubTracingOn) {
                         Ras.trace(className, "macroStateEvent", "perform notify at STATE_PLAY_ERROR");  //$NON-NLS-1$ //$NON-NLS-2$
     			    } 
                    // This notify releases DoTheWork from whichever wait it is in. A play error
                    // while INSTANTIATED skips play().
                    this.notify();
                    }
                default:
                    break;
            }
            break;
        default:
               if (HPubTracingOn) {
    	            Ras.trace(className, "macroStateEvent","Unknown macro state fired");  //$NON-NLS-1$ //$NON-NLS-2$
               }
		    break;
        }
        if (HPubTracingOn) {
               Ras.traceExit(className, "macroStateEvent");    //$NON-NLS-1$
        }
    }
    
    /**
     * Converts a communication status value to its name.
     * @param intCommStatus int
     */
    public String convertCommStatus(int intCommStatus) {
        if (intCommStatus == 4) {
             return "CONNECTION_ACTIVE"; //$NON-NLS-1$
        } else if (intCommStatus == 2) {
             return "CONNECTION_INACTIVE"; //$NON-NLS-1$
        } else if (intCommStatus == 0) {
             return "CONNECTION_INIT"; //$NON-NLS-1$
        } else if (intCommStatus == 1) {
             return "CONNECTION_PND_INACTIVE"; //$NON-NLS-1$
        } else if (intCommStatus == 3) {
             return "CONNECTION_PND_ACTIVE"; //$NON-NLS-1$ 
        } else if (intCommStatus == 5) {
             return "CONNECTION_READY"; //$NON-NLS-1$
        } else if (intCommStatus == 6) {
             return "CONNECTION_DEVICE_NAME_READY"; //$NON-NLS-1$
        }

        return Integer.toString(intCommStatus);
    }
    
    /**
     * Converts an oECLOIA.InputInhibited value to its name.
     * @param intOIAInputInhibitedStatus int
     */
    public String convertOIAInputInhibitedStatus(int intOIAInputInhibitedStatus) {
        if (intOIAInputInhibitedStatus == 0) {
            return "INHIBIT_NOTINHIBITED"; //$NON-NLS-1$
        } else if (intOIAInputInhibitedStatus == 1) {
            return "INHIBIT_SYSTEMWAIT"; //$NON-NLS-1$
        } else if (intOIAInputInhibitedStatus == 2) {
            return "INHIBIT_COMMCHECK"; //$NON-NLS-1$
        } else if (intOIAInputInhibitedStatus == 3) {
            return "INHIBIT_PROGCHECK"; //$NON-NLS-1$
        } else if (intOIAInputInhibitedStatus == 4) {
            return "INHIBIT_MACHCHECK"; //$NON-NLS-1$
        } else if (intOIAInputInhibitedStatus == 5) {
            return "INHIBIT_OTHERINHIBIT"; //$NON-NLS-1$
        }

        return Integer.toString(intOIAInputInhibitedStatus);
    }
    
}
