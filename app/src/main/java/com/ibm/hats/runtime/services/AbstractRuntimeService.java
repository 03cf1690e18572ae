package com.ibm.hats.runtime.services;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.HostSimulatorMgr;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.PrintResourceHandler;
import com.ibm.hats.runtime.RuntimeConstants;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * This class abstracts the idea of a Service to the runtime environment.
 * 
 */
abstract public class AbstractRuntimeService extends
                                             AbstractService implements
                                             IRuntimeService, HatsConstants, RuntimeConstants
{
 
  private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
 

  private static final String CLASSNAME = AbstractRuntimeService.class.getName();
  
  // In many places in HATS, "true" is specified as a String.  Those should eventually be
  // defined here as constants.  Note that lower case is intended.
  public static final String TRUE = "true";
  public static final String FALSE = "false";

  private static final int SECOND = 1000;
  private static final int SHUTDOWN_TIMEOUT = 30;
  private static int intCounter=0;
  public static boolean isRcpApp = false;
  private static final Object objectCounterSync = new Object();

  /**
   * Protected constructor required to facilitate object lifecycle
   */
  protected AbstractRuntimeService()
  {
    super();
  }

  /**
   * Constructor for initialization
   * 
   * @param theServiceManager
   */
  public AbstractRuntimeService(IServiceManager theServiceManager)
  {
    super(theServiceManager);
  }

  /**
   * Policy for allowing this service to start.
   * 
   * The policy here is to only block starts with a "COMMAND" param, unless if "allowStartWithCommand" param exists and
   * is set to "true".
   * 
   * @param request
   * @return Return true if this service should be started with the current request.
   */
  public final boolean allowAppStart(IRequest request)
  {
    String methodName = "allowAppStart";

    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName);
    }
    boolean ret = true;
    // A start is blocked only when a COMMAND parameter is present. It is allowed again only when
    // allowStartWithCommand is exactly lowercase "true". A null request is always allowed.
    if (request != null && request.getParameter("COMMAND") != null) {
      // Any failure reading the second parameter leaves the start blocked.
      ret = false;
      try {
        if (TRUE.equals(request.getParameter("allowStartWithCommand"))) {
          ret = true;
        }
      } catch (Throwable t) {
        // Ignore.
        ret = false;
      }
    }
    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName, ret);
    }
    return ret;
  }

  /**
   * Implement in subclasses as the policy for asynchronous update processing.
   * 
   * @param request Incoming request
   * @param appASI Application specific info bound to this session. May be null.
   */
  abstract protected void asyncUpdateProcessing(IRequest request,
                                                ApplicationSpecificInfo appASI);

  /**
   * Implement in subclasses as the policy for creating client specific info.
   * 
   * @param clientId Client ID
   * @param request IRequest
   * @param config IConfig
   * @return new ClientSpecificInfo object or null
   */
  abstract protected ClientSpecificInfo createCSI(String clientId, IRequest request,
                                                  IConfig config);

  /**
   * Create a HATS application instance.
   * 
   * @param clientId id of the client owning the instance
   * @param applicationId id of the application
   * @param viewId id of the view
   * @param request IRequest for the incoming request
   * @param appOverrides overridden Host on Demand properties keyed by connection name.
   * @return true if the application instance was created and checked out successfully.
   */
  @Override
  public final boolean createApplicationInstance(String clientId, String applicationId,
                                    String viewId, IRequest request,
                                    Hashtable appOverrides)
  {  
    String methodName = "createApplicationInstance";
    String csiId;
    try{
      CheckParms.checkForNullParms(clientId, applicationId, request);
    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
      throw new IllegalArgumentException();
    }
    String asiId = ApplicationSpecificInfo.createCompositeAsiId(applicationId, viewId);
    csiId = clientId;
    
    
    if (Ras.anyTracing)
    {
      Ras.traceEntry(CLASSNAME, methodName, csiId, asiId);
    }
    String sessionnumber = "23";
    ClientContainer clientContainer = getClientContainer();
    boolean rc = false;
    IServiceManager serviceMgr = getServiceManager();
    
    try{
      CheckParms.checkForNullParms(asiId,serviceMgr);
      IApplicationService appService = serviceMgr.getApplicationService(applicationId);	
      CheckParms.checkForNullParms(appService);
      Application app = appService.getApplication();
      CheckParms.checkForNullParms(app);
      IConfig config = appService.getConfig();
      
      // Override the request URL if the init parameter is set.  Otherwise, use the request URL as is.
      String reqURL = request.getRequestURL().toString();
      // When the com.ibm.hats.proxyURL context parameter is set, the URL given to 3270 print
      // becomes the proxy URL plus the servlet path instead of the request URL.
      String proxyURL = request.getSession().getContext().getInitParameter("com.ibm.hats.proxyURL");
      if ( proxyURL != null ) {
        // Merge proxyURL with servlet to yield reqURL
        reqURL = proxyURL + request.getServletPath();
        Ras.trace(1048576L, CLASSNAME, methodName, "ProxyURL Context Param='" + proxyURL + "'. reqURL set to '" + reqURL + "'");
      }
  
      // If Client Specific Information is not found then create one
       if ( !clientContainer.containsKey( csiId ) ) {
         // createCSI may return null. The CSI is then still missing, nothing is created, and false
         // is returned.
         clientContainer.addClient( createCSI( csiId, request, config ) );
       }
      
      // Locate the Client Specific Information
      ClientSpecificInfo csi = clientContainer.accessClient( csiId );
      // add a HatsHttpSessionMonitor for log file replay usage
      if (csi != null) {
        ISession s = request.getSession();
        // Passing "\\" to getRealPath gives the root directory of the web application, which the
        // session monitor uses for log replay.
        csi.addHttpSessionMonitor(s, config.getContext().getRealPath("\\"));
      }
      
  
      if ( csi != null ) {
        
        if ( !csi.containsKey( asiId ) ) { // If the ASI was not created for this client
  
          
          HodPoolSpec hodPoolSpec = app.getDefaultHostConnection();
          CheckParms.checkForNullParms(hodPoolSpec);
          // The caller's table is cloned so that the host simulator override stored below never
          // reaches it. Hashtable.clone is shallow, so the Properties values are still the
          // caller's objects, and overrideHostSimulatorConnectionParameters changes them in place.
          // A null appOverrides throws here; callers with no overrides pass an empty Hashtable
          // instead.
          Hashtable overrides = (Hashtable) appOverrides.clone();
            
          //Check if host simulation is enabled
          String poolSpecName = hodPoolSpec.getName();
          if ( hodPoolSpec != null &&  overrides != null && overrides.containsKey(poolSpecName)) {
            // Host simulation runs only when the overrides hold an entry for the default
            // connection's name. Any failure, including a null simulator, is swallowed, and the
            // ASI is then built with the overrides left as they were.
            try{
              HostSimulatorMgr hostsimMgr = HostSimulatorMgr.getManager();
              HHostSimulator hostsim = hostsimMgr.startSimulatorService(app,
                                                                    hodPoolSpec,
                                                                    request,
                                                                    asiId,
                                                                    csiId);
              if (hostsim == null) {
                throw new IllegalArgumentException();
              }
              Properties overrideProperties = (Properties)overrides.get(poolSpecName);
   
              // get the host simulator connection information        
              hostsim.overrideHostSimulatorConnectionParameters(overrideProperties);
              overrides.put(poolSpecName, overrideProperties);
            }catch (Throwable e){
              //ignore exceptions in host simulator
            }
          }
          
          ApplicationSpecificInfo asi = new ApplicationSpecificInfo(asiId,
                                                                    csiId,
                                                                    viewId,
                                                                    sessionnumber,
                                                                    app.getName(),
                                                                    overrides,
                                                                    config);
          CheckParms.checkForNullParms(asi);

          // add more to the ASI object
          asi.getOptionalProps().setProperty("IP_ADDRESS",request.getRemoteAddr());
          asi.setClientLocale(overrides, request);
          asi.createSession(hodPoolSpec.getName());

          //The following Print information should be retrieved from the HATS deploy file
          Ras.trace(1048576L, CLASSNAME, methodName, "Print support enabled="+hodPoolSpec.getPrintSupportEnabled());
          // 3270 print is given the request (or proxy) URL and a temporary directory. 5250 print
          // uses the pool spec's print URL. Other session types get no print support.
          if(hodPoolSpec.getPrintSupportEnabled()){
            String sessionType = hodPoolSpec.getSessionType();
            if(sessionType.equals(CommonFunctions.getSessionTypeCode("3270"))){
              asi.createPrint(sessionType, reqURL);
              PrintResourceHandler handler = asi.getPrint().getResourceHandler();
              handler.createTempDir(config.getContext());
            }
            else if(sessionType.equals(CommonFunctions.getSessionTypeCode("5250"))){
              asi.createPrint(sessionType, hodPoolSpec.getPrintURL());
            }
          }

          // setting the application specific code page information
          asi.setCodePage(hodPoolSpec.getCodePage());
  
          // handle any text replacement configured for the client
          asi.putTextReplacement(app.getTextReplacementList());
          // store the global runtime settings for the application
          asi.putSettings(app.getDefaultSettings());
  
          // store the default rendering for the application
          asi.putDefaultRendering(app.getDefaultRendering());
  
          // set the keyboard configuration information
          Properties kbdProps = app.getDefaultSettings("com.ibm.hats.common.KeyboardSupport");
          Properties rtProps = app.getDefaultSettings(RuntimeSettings.CLASS_NAME);
          try
          {
            // A missing keyboard settings object throws here and falls into the catch, which gives
            // the same defaults: keyboard off, toggle "0". The toggle is "1" only when both enable
            // and initialState are "true".
            String initState = kbdProps.getProperty("initialState");
            String enabled = kbdProps.getProperty("enable");
            asi.setKeyboardEnabled(false);
            asi.setKeyboardToggle("0");
            if (TRUE.equals(enabled))
            {
              asi.setKeyboardEnabled(true);
              if (TRUE.equals(initState))
              {
                asi.setKeyboardToggle("1");
              }
            }
          }
          catch (Throwable t)
          {
            asi.setKeyboardEnabled(false);
            asi.setKeyboardToggle("0"); // default to "off"
          } // end try/catch
          
          try {
            String windowStatus = kbdProps.getProperty("windowStatus");
            // Window status is on unless the setting is present and not "true".
            if (windowStatus == null || windowStatus.equals(TRUE)){
              asi.setWindowStatusEnabled(true);
            }
            else{
              asi.setWindowStatusEnabled(false);
            }
          }
          catch (Throwable t)
          {
            asi.setWindowStatusEnabled(true);
          }
          
          try
          {
            String sak = kbdProps.getProperty("supportAllKeys");
            if (TRUE.equals(sak)){
              asi.setSupportAllKeys(true);
            }
            else {
              asi.setSupportAllKeys(false);
            }
          }
          catch (Throwable t)
          {
            asi.setSupportAllKeys(false);
          } // end try/catch
          kbdProps = null;
  
          try
          {
            String aef = rtProps.getProperty("autoEraseFields");
            if (TRUE.equals(aef)){
              asi.setAutoEraseFields(true);
            }
            else {
              asi.setAutoEraseFields(false);
            }
          }
          catch (Throwable t)
          {
            asi.setAutoEraseFields(false);
          } // end try/catch
          
          try
          {
            // Autopush is only ever switched on here. When the setting is absent, the ASI keeps
            // whatever value it started with.
            boolean isAutoPush = TRUE.equals(rtProps
                      .getProperty("autopush"));
            if (isAutoPush){
              asi.setAutoPush("autopush=on");
            }
          }
          catch (Throwable t)
          {
            Throwable t1 = null;
          } // end try/catch
          try
          {
              String sud = rtProps.getProperty("suppressUnchangedData");
              if (TRUE.equals(sud)){
                asi.setSuppressUnchangedData(true);
              }
              else {
                asi.setSuppressUnchangedData(false);
              }
          }
            catch (Throwable t)
          {
            asi.setSuppressUnchangedData(false);
          } // end try/catch
  
          rtProps = null;
          
          // addApplication must succeed before the checkout. The ASI is checked out only so
          // asyncUpdateProcessing runs while no other thread holds it, and it is checked back in
          // right away. checkIn is called even when the checkout returned null.
          if (csi.addApplication(asi)) {
            // make sure this thread and only this thread has access to
            // the result
            // of the checkout until a checkin is called.
            ApplicationSpecificInfo returnASI = csi.checkOut( asiId );
            if ( returnASI != null )
            {
              rc = true;
              // If asynchronous update is enabled for the app then create an update mgr instance for that ASI
              asyncUpdateProcessing( request, returnASI );
            }
            csi.checkIn( returnASI );
          }
        
          // This runs whether or not addApplication succeeded, so the flag is set on the new ASI
          // either way.
          asi.setAsyncUpdateEnabled(isAsyncUpdateEnabled( clientId,
                                                applicationId,
                                                viewId ));
  
        } //If the ASI was not created for this client
  
      } //If Client Specific Information

    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
      rc = false;
    }

    //return value now created in its final state
    if (Ras.anyTracing)
    {
      Ras.traceExit(CLASSNAME, methodName, rc);
    }
    return rc;
    
  }

  /**
   * Handsoff a disconnect from a user.
   * 
   * This must be an immediate handoff and MUST NOT cause any negative effect to the disconnect process.
   * The application instance is looked up in the Global container.
   * 
   * @param clientId
   * @param asiId
   */
  public final void disconnect(String clientId, String asiId)
  {
    String methodName = "disconnect";

    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName);
    }

    // The global container is used, so a disconnect finds the client no matter which service
    // created it. An unknown client is ignored.
    ClientContainer container = ClientContainer.getInstance(); // Global container
    if (null != container) {
      ClientSpecificInfo csi = container.accessClient(clientId);
      if (null != csi) {
        if (Ras.anyTracing) {
          Ras.trace(524288L, CLASSNAME, methodName, "Disconnecting Application instance {0}, from Client {1}", asiId, clientId);
        }
        csi.eradicateApplication(asiId);
      }

    }

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName);
    }
  }

  /**
   * Dump the HTTP information
   * 
   * @param request - the request
   * @param context - the context
   * @return String - the built up information
   */
  public final String dumpHttpInfoOut(IRequest request, IContext context)
  {
    // An empty string is returned when either argument is null.
    String strReturn = "";
    
    // Make sure everything is supplied
    if( (null != request) && (null != context) )
    {
      strReturn = RuntimeFunctions.dumpRequestInfoOut(request, context);
    }
    return strReturn;
  } // end dumpHttpInfoOut

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.hats.runtime.services.IRuntimeService#getApplications()
   */
  @Override
  public List getApplications()
  {
    AppManager appMgr = getApplicationManager();
		// This is a new list taken from the manager's values at call time, so later changes to the
		// manager do not show in it.
		ArrayList arrayList = new ArrayList(appMgr.values());
		
		return arrayList;
	}
  
  /**
   * Return a reference to the application manager within the current scope
   * 
   * @return local ApplicationManager instance
   */
  @Override
  public final AppManager getApplicationManager()
  {
    return AppManager.getInstance();
  }

  /**
   * This will retrieve Global Client Container singleton. This may then be cast to whichever subclass type is expected.
   * 
   * @return global ClientContainer
   */
  @Override
  public final ClientContainer getClientContainer()
  {
    return ClientContainer.getInstance();
  }
  
  /**
   * Static version of getClientContainer --  This will retrieve Global Client Container singleton. This may then be cast
   * to whichever subclass type is expected.
   * 
   * @return global ClientContainer
   */
  public static final ClientContainer getClientContainerStatic()
  {
    return ClientContainer.getInstance();
  }

  @Override
  public final ConnMgr getConnectionManager()
  {
    // This returns null when the connection manager cannot be obtained. The exception is only
    // traced.
    ConnMgr theConnMgr = null;
    try
    {
      theConnMgr = ConnMgr.getManager();
    }
    catch (Exception ex)
    {
      Ras.traceException(CLASSNAME, "getConnectionManager", 1, ex);
    }
    return theConnMgr;
  }

  /**
   * getServletInfo
   * 
   * Get a brief description of this servlet.
   * 
   * @return String Message of this servlet object.
   */
  @SuppressWarnings("all")
  public final String getServletInfo()
  {
    return ("A servlet runs an interface to the HATS program.");
  }

  /**
   * Implement in subclasses as the policy for the case where the application instance is busy or unavailable.
   * 
   * @param request
   * @param response
   * @param theContext
   * @param appName
   */
  abstract public void handleBusyPost( final IRequest request,
		  						   final IResponse response,
		  						   final IContext theContext,
		  						   final String appName);

  /**
   * Process an exit from a running hats application
   * 
   * @param status - status returned by the AppProcessingEngine
   * @param session - the session of the client; nothing is done if null
   * @param asi - the exiting application instance
   */

  public final void handleExitofSession( int status, ISession session, ApplicationSpecificInfo asi)
  {
    if (null != session) {
      // The session id serves as the client id. Nothing is done without a session, so an ASI
      // passed in with a null session is neither checked in nor cleaned up.
      String csiId = session.getId();
      handleExitofSessionWithId(status, session, asi, csiId);
    }
  }

  public void handleExitofSessionWithId( int status, ISession session, ApplicationSpecificInfo asi, 
                                                String csiId)
  {
    String methodName = "handleExitofSessionWithId";
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName, NumberFormat.getNumberInstance().format(status), csiId);
    }
    
    // For KILLCLIENT the host simulator is stopped before any container cleanup. A failure there
    // is logged and turned into IllegalArgumentException, so the ASI handling and client cleanup
    // below are skipped. A null asi also ends up here.
    if (status == AppProcessingEngine.KILLCLIENT)
    {
      try {
        HostSimulatorMgr hostsimMgr = HostSimulatorMgr.getManager();
        hostsimMgr.stopHostSimulator(asi.getAppName(), "", asi.getUniqueID(), 
                                     csiId);
      }catch(Throwable t){
        Ras.logExceptionMessage(CLASSNAME, methodName, 1, t);
        throw new IllegalArgumentException();
      }

    }
    
    // Attempt to locate the exiting ASI in the global container.
    if( (null != asi) && (asi.terminateApplication) )
    {
      // The CSI counts as missing when the container is null, lacks the key, or maps it to null.
      // In that case the ASI is stopped and destroyed here. Otherwise the CSI eradicates it, which
      // also removes it from the client.
      if ( !(ClientContainer.getInstance() != null && ClientContainer.getInstance().containsKey( csiId ) && ClientContainer.getInstance().accessClient( csiId ) != null ) ) {
        // We can't find a CSI, do it all locally
        if (status != AppProcessingEngine.KILLCLIENT) {
          ClientSpecificInfo.stopApplication(asi);
        }
        asi.destroy();
      } else {
        ClientSpecificInfo csi = ClientContainer.getInstance().accessClient( csiId );
        csi.eradicateApplication(asi.getUniqueID());
      }
    }
    else if( null != asi && null != csiId && (status == AppProcessingEngine.KILLCLIENT) )
    {
      // A killed client that is not terminating is marked failed in its CSI when the CSI can be
      // found. The ASI is destroyed in both branches.
      if ( !(ClientContainer.getInstance() != null && ClientContainer.getInstance().containsKey( csiId ) && ClientContainer.getInstance().accessClient( csiId ) != null ) ) {
        // We can't find a CSI so there is nothing to do;
      } else {
        ClientSpecificInfo csi = ClientContainer.getInstance().accessClient( csiId );
        csi.failApplication(asi.getUniqueID());
      }
      asi.destroy();
    }
    else if( null != asi && null != csiId )
    {
      // The normal exit returns the checked-out ASI to the container so the next request for this
      // client can check it out.
      ClientContainer.getInstance().checkInApp(csiId, asi);
    } // end if

    // Cleanup prefers the session. The client id is used only when no session was given.
    ClientContainer container = null;
    if (null != session) {
      container = ClientContainer.getInstance(); // Global container
      if(null != container )
     	container.cleanUpClientIfNotInUse(session);
    }

    else if (null != csiId) {
      container = ClientContainer.getInstance(); // Global container
      if(null != container)
        container.cleanUpClientIfNotInUse(csiId);
    }

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName);
    }
  } // end handleExitofSessionWithID 
  
  /**
   * Handle the case of a Post when no Session object is found.
   * 
   * The general behavior here is to create a temporary application instance, run it through an
   * AppProcessingEngine and so send the user a page with an explanation.
   * 
   * @param request
   * @param response
   * @param session
   * @param config
   * @param csiID
   * @param asiID
   * @param appName
   * @param messageReason
   * @param clientMessage
   * @param addSessionWatcher
   */

  public final void handleNoSessionPost( final IRequest request,
		  								 final IResponse response,
		  								 final ISession session,
		  								 final IConfig config,
		  								 final String csiID,
		  								 final String asiID,
		  								 final String appName,
		  								 final String messageReason,
		  								 final String clientMessage,
		  								 final boolean addSessionWatcher )
  {
	  
	String methodName = "handleNoSessionPost";
	  
	if (Ras.anyTracing) {
		Ras.traceEntry(CLASSNAME, methodName);
	}
    
    if (Ras.anyTracing){
      Ras.trace(524288L, CLASSNAME, methodName, RuntimeFunctions.dumpRequestInfoOut(request, config.getContext()));
    }
  
    try{
      CheckParms.checkForNullParms(config);
      int intLocalCounter = -1;
  
      // The shared counter is incremented under objectCounterSync so concurrent posts each read a
      // distinct value.
      synchronized (objectCounterSync)
      {
        intCounter++;
        intLocalCounter = intCounter;
      }
      
  
      AppManager appManager = AppManager.getInstance();
  
      Application app = null;
  
      IContext context = config.getContext();
      if (null != context && null != appManager && null != appName)
      {
        app = appManager.getApplication( appName, context );
      } // end if
  
      ApplicationSpecificInfo asi = null;
  
      // The composite id is split back into the application id (index 0) and the view id (index
      // 1), the same order createCompositeAsiId takes them in.
      String[] appIdArray = ApplicationSpecificInfo.parseCompositeAsiId(asiID);
      boolean asiCreated = false;
      //This will get application information from deploy file (instead of asi information)
      asiCreated = createApplicationInstance(csiID, appIdArray[0], appIdArray[1], request,
                                             new Hashtable());
    
    // try to get an ASI for this client. 
    // If found, checkout so noone else has access to it
    if (asiCreated){
      // createApplicationInstance leaves the new ASI checked in, so it is checked out here to keep
      // this request the only user of it.
      asi = ClientContainer.getInstance().checkOutApp(csiID, asiID);
    }
    
      if (null != asi){
        asi.setCurrentState(new EventState(-5));
          
        // create a dummy ape to initiate a disconnect
        if( messageReason != null ){
          // The stop reason is passed to the processing engine through the session attribute, so
          // the dummy engine shows the disconnect page.
          session.setAttribute("c.i.h.STOPKEY", messageReason);
        }
        if( clientMessage != null ){
          asi.addMessage(asi.getLocalizedMessage(clientMessage));
        }
  
        // With no application loaded the ASI stays checked out and no page is written.
        if (null != app){ //If no app don't bother!
          
          AppProcessingEngine dummyape = new AppProcessingEngine( asi, app, request, response );
  
          int status = dummyape.process_Entry_PostRequest();
          handleExitofSession(status, session, asi);
  
        }//If no app don't bother!
         
      }else{
        // populate the session object and call disconnect
        handleBusyPost(request, response, config.getContext(), appName);
      }
  
    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
      throw new IllegalArgumentException();
    }
    if (Ras.anyTracing){
      Ras.traceExit(CLASSNAME, methodName);
    }
  } // end handleNoSessionPost

  /**
   * Implement process the ASI for a post ApeProcessing information setup
   * 
   * @param appASI The ASI that is active. Should always be non-null.
   */
  abstract protected void handlePostApeProcessing(ApplicationSpecificInfo appASI);

  /**
   * Implement process the ASI for a pre ApeProcessing information setup
   * 
   * @param request The request spawning this request.
   * @param appASI The ASI that is active. Should always be non-null.
   */
  abstract protected void handlePreApeProcessing(IRequest request,
                                  ApplicationSpecificInfo appASI);

  abstract public boolean handlePrintRequest(IRequest request, IResponse response );

  /**
   * Implement the policy for granting and initializing the UniversalBrowser and IOGV usage.
   * 
   * @param request
   */
  abstract protected void invokeIOGVProcessing(IRequest request);

  /**
   * Implement process initial request page.
   * 
   * @param request
   * @param response
   */
  @Override
  public void processInitialRequest(IRequest request, IResponse response) {
  }
  
  /**
   * process the Get.
   *  
   * @param request
   * @param response
   */
  @Override
  public final void processRequest(IRequest request, IResponse response)
  {
    String processRequest = "processRequest";
    
    try{
      CheckParms.checkForNullParms(request, response);
    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, processRequest, 1, invalidArgEx);
      throw new IllegalArgumentException();
    }

    if (Ras.anyTracing){
      Ras.traceEntry(CLASSNAME, processRequest, request, response);
    }

    //Check to see if RAS has updates
    Ras.checkForRasUpdates();

    String applicationId = request.getApplicationId();
    String appName = applicationId;

    IServiceManager serviceMgr = getServiceManager();
    try{
      CheckParms.checkForNullParms(serviceMgr);
      IApplicationService appService = serviceMgr.getApplicationService(applicationId);
      CheckParms.checkForNullParms(appService);
      IConfig config = appService.getConfig();

      //add client ip address to list of idsForIps for logging purposes
      if (Ras.anyTracing){
        Ras.trace(524288L, CLASSNAME, processRequest, "Adding {0} to idsForIps", request.getRemoteAddr());
      }
      
      String stringSessionNumber = "23";

      request.setAttribute("REQUESTED_SESSION_ID",
                           request.getRequestedSessionId());

      if ( Ras.perfTracing ) {
        String jsTStamp = request.getParameter("PERF_TIMESTAMP");
        if ( (jsTStamp != null) && (!"".equals(jsTStamp)) ) {
          Ras.tracePerf(CLASSNAME, processRequest, "lxgwfunctions.js JavaScript HATSForm Submit timestamp= " + jsTStamp);
        } // end if
      } // end if

      // Check to see if anyTracing is on right away.
      if ( Ras.perfOrAnyTracing ) {
        Ras.traceEntryPerf(CLASSNAME, processRequest, appName);
      } // end if

      if (Ras.anyTracing){
        Ras.trace(524288L, CLASSNAME, processRequest, RuntimeFunctions.dumpRequestInfoOut(request, config.getContext()));
      }    

      try{
        //Attempt to locate the session.

        stringSessionNumber = request.getParameter( "SESSIONNUMBER" );

        ISession session = request.getSession( false );
        // No HTTP session means it timed out or was invalidated. A new session is created only so
        // that a disconnect page can be shown.
        if ( session == null ) {
          if ( Ras.perfOrAnyTracing ) {
            Ras.trace(393216L, CLASSNAME, processRequest, "No HTTP Session -- proabably unbound due to Output Disconnect Timeout" );
          } // end if
          ISession tmpSession = request.getSession(true);

          handleNoSessionPost(request, response, tmpSession, config,
                              tmpSession.getId(),
                              ApplicationSpecificInfo.createCompositeAsiId(appName, request.getViewId()),
                              appName, "DISCONNECT_PAGE_TIMEOUT",
                              null, true);
          return;
        }
        
        invokeIOGVProcessing( request );

        // Default the session number when none was supplied
        if (stringSessionNumber == null){
          // The session number defaults to "0" when the request supplies none.
          stringSessionNumber = "0";
        } // end if

        if (Ras.perfTracing){
          Ras.tracePerf(CLASSNAME, processRequest, "loadApp:Entry");
        } // end if 

        ClientContainer theClientContainer = getClientContainer();                                                                        
        ApplicationSpecificInfo asi = null;
        
        String clientId = session.getId();
        String asiId = ApplicationSpecificInfo.createCompositeAsiId(appName, request.getViewId());
        if ( null != clientId) { 
          asi = theClientContainer.checkOutApp( clientId, asiId);
        }

        // Fall back to an ASI stored as a request attribute
        if (asi == null){
          // When the container has no ASI for this client, an ASI stored in a request attribute is
          // used instead.
          asi = (ApplicationSpecificInfo)request.getAttribute("com.ibm.hats.runtime.asi");
        }

        if ( asi == null ) {
          // if null then the application may still exist in the container but be checked out by another active request.
          ClientSpecificInfo tempCsi=theClientContainer.accessClient(clientId);
          // A CSI that still holds the ASI checked out means another request is in progress, so
          // the busy page is shown. Otherwise the application is treated as gone.
          if(tempCsi!=null && tempCsi.isCheckedOut(asiId))
          {
             handleBusyPost(request, response, config.getContext(), appName);
          }
          else
          {
            if (Ras.anyTracing){
              Ras.trace( 262144L, CLASSNAME, processRequest, "ClientSpecificInfo not found." );
            }
            ISession tmpSession = request.getSession(true);
            handleNoSessionPost( request, response, tmpSession, config, tmpSession.getId(), asiId,
                                 appName, "DISCONNECT_PAGE_ERROR",
                                 "MSG_ERROR_HOST_DOWN", true );
          }
        } else {
          //Prevent the cached pages in the specific asi from being stamped out
          asi.setCanRefresh( false );

          String restoreThreadName = null;
          try {
            // The previous name is kept so the finally block can restore it. If this call throws,
            // restoreThreadName stays null and no restore happens.
            restoreThreadName = setThreadName( asi.getAppName(),
                                               session.getId() );
            TimeKeeperHelper.start(2);

            if (Ras.perfTracing){
              Ras.tracePerf(CLASSNAME, processRequest, "calling getApp...");
            }
            Application app = AppManager.getInstance().getApplication( asi.getAppName(), config.getContext() );

              if (Ras.perfTracing){
              Ras.tracePerf(CLASSNAME, processRequest, "loadApp:Exit... back from getApp...");
            } // end if 

  
            //After this call, the options for the app are selected.
            handlePreApeProcessing(request, asi);
  
            handlePreProcessDisconnect(request, response, asi);
  
            try {   
              if (Ras.perfTracing) {
                Ras.tracePerf(CLASSNAME, processRequest, "Start of AppProcessingEngine:constructor");
              }
              AppProcessingEngine ape = new AppProcessingEngine(asi, app, request, response );
              if (Ras.perfTracing) {
                Ras.tracePerf(CLASSNAME, processRequest, "End of AppProcessingEngine:constructor");
              }
              int status = ape.process_Entry_PostRequest();
  
              // This checks the ASI back in or destroys it, so the ASI must not be used afterwards
              // for anything but handlePostApeProcessing.
              handleExitofSession(status, session, asi); 
              //Side effect is that this will invalidate the calling asi(if found!!!)
            } catch ( Exception oException ) {
              Ras.traceException(CLASSNAME, processRequest, 2, oException);
            } finally {
              // Post processing runs even when the engine throws.
              handlePostApeProcessing(asi);
            }
  
          }catch (Exception ee){
            Ras.traceException(CLASSNAME, processRequest, 6, ee);
          }finally{
            TimeKeeperHelper.stop(2);
            setThreadName( restoreThreadName );
          }
          
        } // end if not no active asi. test
        
      } catch (Exception eee) { // Catch on the local session stuff
        Ras.traceException(CLASSNAME, processRequest, 3, eee);
      } // end locate or create session

    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, processRequest, 2, invalidArgEx);
      throw new IllegalArgumentException();
    }
    
    if ( Ras.perfOrAnyTracing ) {
      Ras.traceExitPerf(CLASSNAME, processRequest);
    }
  } // end processRequest

  
  /**
   * Implement handle the disconnect button here.
   * 
   * @param request
   * @param response
   * @param appASI ApplicationSpecificInfo
   */
  abstract protected void handlePreProcessDisconnect(IRequest request,
                                                     IResponse response,
                                                     ApplicationSpecificInfo appASI);
  
  /**
   * Simple utility to place a String into the thread name. Nothing is done for a null name.
   * 
   * @param newName
   */
  public final void setThreadName( String newName )
  {
    if ( newName != null ) {
      try {
        Thread.currentThread().setName( newName );
      } catch ( Throwable t ) {
        Ras.traceException(CLASSNAME, "setThreadName", 7, t);
      } // end try  
    } // end if
  } // end setThreadName
  
  /**
   * Prefixes the current thread name with the application and client session, unless it is already prefixed.
   * 
   * @param appName
   * @param clientSession
   * @return the thread name before the change
   */
  public final String setThreadName( String appName, String clientSession )
  {
    final String currentName =
      Thread.currentThread().getName();
    
    // The name is prefixed only when it does not already contain "APP(". This keeps a reused
    // thread or a nested call from stacking prefixes. The original name is returned either way.
    if ( currentName.indexOf("APP(") == -1 )
    {
    // In this mode the thread name becomes just the client session; otherwise the application, the
    // session and the old name are kept.
    if(TimeKeeperHelper.returnFlag()) {
    	setThreadName( "APP(" + clientSession + ')' );
    }
    else {
    	setThreadName( "APP(" + appName + ") " + clientSession + ' ' + currentName );
    }
}
    return currentName;
  } // end setThreadName

  /**
   * Start method for this service.
   */
  @Override
  public int start(IConfig config)
  {
    String methodName = "start";
    // This will initialize the RAS trace hook.
    Ras.initializeRas(config);

    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName, config);
    }
 
	  //This causes the LicenseManager to be started/initialized early 

	  LicenseManager.getInstance(); 

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName, "201902161414");
    }
    return (0);
  } // end start
  
  /**
   * Generic Stop of services. Waits up to SHUTDOWN_TIMEOUT seconds for the session services to end.
   * 
   * @return number of seconds waited
   */
  @Override
  public int stop()
  {
    IServiceManager serviceManager = getServiceManager();

    int index;
    // This polls once a second for at most SHUTDOWN_TIMEOUT (30) tries. It returns 0 to 29 when
    // the session services ended, or 30 when it gave up. An interrupt is swallowed and the wait
    // continues.
    for (index = 0; index < SHUTDOWN_TIMEOUT; index++){
      if (serviceManager.isServiceMapEmpty(ServiceType.SESSION) == false){
        try {
          Thread.sleep(SECOND);
        } catch (InterruptedException intEx){
        	intEx = null;
        } // end try/catch
      }else{
        break;
      }
    }
    return index;
  }
  
  /**
   * Build the connection overrides for the application from the request parameters and the default connection
   * override settings.
   * 
   * @param request
   * @param response
   * @param context
   * @param app
   * @return the overrides keyed by connection name, or null if the user is being prompted.
   */
  @Override
  public Hashtable getAppOverrides(IRequest request, IResponse response,
                                   IContext context, Application app)
  {
    String getAppOverrides = "getAppOverrides";
    try{
      CheckParms.checkForNullParms(app);
    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, getAppOverrides, 1, invalidArgEx);
      throw new IllegalArgumentException();
    }

    if (Ras.anyTracing){
      Ras.trace(524288L, CLASSNAME, getAppOverrides,
              "Loaded application:\n{0}\nHOD Properties:\n  {1}",
              new Object[] { app, app.getDefaultHostConnection().getHODProperties() });
    }
    // The default connection's name is captured here before any connectionName override replaces
    // poolSpec.
    HodPoolSpec poolSpec = app.getDefaultHostConnection();
    String poolSpecName = poolSpec.getName();
    // Allow overrides via settings
    Properties appOverrides = AppProcessingEngine.filterHODOverrides(request.getParameterMap(),
          app.getDefaultSettings(
            "com.ibm.hats.common.DefaultConnectionOverrides"));

    Hashtable appOverridesTable = null;
    // If connectionName is specified, reset poolSpec
    if (appOverrides != null){
      String connectionName = appOverrides.getProperty("connectionName");
      if (connectionName != null){
        // A connection name is looked up first as given, then qualified with the request context
        // path. If neither lookup finds it, the default connection stays in use.
        HodPoolSpec newPoolSpec = (HodPoolSpec) PoolSpec.lookup(connectionName);
        if (newPoolSpec == null){
          String qualifiedPoolName = Util.qualifyName(request.getContextPath(), connectionName);
          newPoolSpec = (HodPoolSpec) PoolSpec.lookup(qualifiedPoolName);
        }
        if (newPoolSpec != null){
          poolSpec = newPoolSpec;
        }
      }
    }

    // The overrides table is keyed by the default connection's name, even when connectionName
    // picked a different pool spec. createApplicationInstance looks the entry up by the default
    // connection's name too. A null return means the user is being prompted and no application
    // should be created.
    if (!promptUserIfNeeded(poolSpec, request, response, 
                            context, appOverrides))
    {
      appOverridesTable = new Hashtable(1);
      appOverridesTable.put(poolSpecName, appOverrides);
    }
    return appOverridesTable;
  }

  /**
   * Implement as the policy for prompting the user for un-specified parameters.
   * 
   * @param poolSpec
   * @param request
   * @param response
   * @param context
   * @param overrides
   * @return Boolean indicating if user is being prompted. Else there is enough information.
   */
  abstract protected boolean promptUserIfNeeded(HodPoolSpec poolSpec,
                                                IRequest request,
                                                IResponse response,
                                                IContext context,
                                                Properties overrides);

  /**
   * Determine the connection property the user must be prompted for, if any.
   * 
   * Applies the LU name (3270) or workstation ID (5250) from the request or the HttpSession to the overrides.
   * 
   * @return the name of the property to prompt for, or null if no prompt is needed.
   */
  protected String getPromptProperty(HodPoolSpec poolSpec,
                                     IRequest request,
                                     Properties overrides // MUST NOT be null ...
  )
  {
    String methodName = "getPromptProperty";
    String singleQuote = "'";

    if (Ras.anyTracing){
      Ras.traceEntry(CLASSNAME, methodName);
    }

    // arg checking
    try{
      CheckParms.checkForNullParms(poolSpec, request, overrides);
    }catch (InvalidArgumentException invalidArgEx){
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
      throw new IllegalArgumentException();
    }

    // Name of default connection parameter to prompt for.
    // Setting this non-null is also the signal that the user 
    // SHOULD be prompted for any missing information.

    String promptProperty = null;

    // See if this is supposed to do anything at all.

    if (!allowAppStart(request)){

      Ras.trace(CLASSNAME, methodName,
              "Disconnect requested. No adjustments or fowarding.");

    } else if (request.getAttribute("resumingApplication") != null) {
      Ras.trace(CLASSNAME, methodName,
              "Resuming Application after viewing print jobs."
                      + " No adjustments or fowarding.");

    } else {

      // LUName, workstationID and sessionType parameters from request must be used.

      // Determine session type.
      String sessType = overrides.getProperty("sessionType");
      if( null == sessType ) {
        sessType = poolSpec.getSessionType();
      }
      // Only session type "1" (3270) and "2" (5250) are accepted; any other value, including null
      // from both sources, throws. The request override wins over the pool spec's type.
      boolean is3270 = "1".equals(sessType);
      if (!is3270 && !"2".equals(sessType)){  // 5250
        throw new IllegalArgumentException(
                                           "sessionType '"
                                                   + sessType
                                                   + "' illegal for default connection");
      } // end if

      if (is3270){

        // 3270 specific code goes here.

        String luName = null;

        // The LU name comes either from the request, with a prompt when it is missing, or from a
        // session attribute named by the pool spec. A missing session attribute leaves the
        // overrides unchanged and causes no prompt.
        if (poolSpec.isIDNameFromPrompt()){
          luName = request.getParameter("LUName");
          if (null != luName) {
            overrides.setProperty("LUName", luName);

            Ras.trace(CLASSNAME, methodName,
                    "set LUName to '" + luName + "' from request");
          } else {
            // no such param, prompt on it
            promptProperty = "LUName";
            Ras.trace(CLASSNAME, methodName,
                    "LUName not in request. Preparing to prompt. ");
          } // end if
        } else if (poolSpec.isIDNameFromSessionVariable()){
          String attributeName = poolSpec.getIDName();
          if ((null != attributeName) && (attributeName.length() >= 1)) {
            // Access
            luName = (String) request.getSession().getAttribute(attributeName);
            if (null != luName) {
              overrides.setProperty("LUName", luName);

              Ras.trace(
                        CLASSNAME,
                        methodName,
                        "set LUName to "
                                + singleQuote + luName + singleQuote
                                + " from HttpSession attribute "
                                + singleQuote + attributeName + singleQuote);
            } else {
              Ras.trace(CLASSNAME,
                      methodName, "no HttpSession attribute "
                              + singleQuote + attributeName + singleQuote);
              Ras.trace(CLASSNAME,
                      methodName, "did nothing");
            } // end if
          } else {
            Ras.trace(CLASSNAME,
                    methodName, "missing HttpSession attribute name");
            Ras.trace(CLASSNAME,
                    methodName, "did nothing");
          } // end if
        } else {
          Ras.trace(CLASSNAME,
                  methodName, "did nothing");
        } // end if

      } else {

        // 5250: try the prompt and then IDNameFromSessionVariable
        String wkstnID = null;
        // This follows the same rules as the 3270 branch, using the workstationID parameter
        // instead.
        if (poolSpec.isIDNameFromPrompt()){
          wkstnID = request.getParameter("workstationID");
          if (null != wkstnID) {
            overrides.setProperty("workstationID", wkstnID);
            Ras.trace(CLASSNAME, methodName,
                    "set WorkstationID to " + singleQuote
                            + wkstnID + singleQuote);
          } else {
            //          no such param, prompt on it
            promptProperty = "workstationID";
            Ras.trace(CLASSNAME, methodName,
                    "workstationID not in request. Preparing to prompt ");
          } // end if
        } else if (poolSpec.isIDNameFromSessionVariable()){
          String attributeName = poolSpec.getIDName();
          if ((null != attributeName) && (attributeName.length() >= 1)) {
            // access
            wkstnID = (String) request.getSession().getAttribute(attributeName);
            if (null != wkstnID) {
              overrides.setProperty("workstationID", wkstnID);

              Ras.trace(
                        CLASSNAME,
                        methodName,
                        "set WorkstationID to "
                                + singleQuote + wkstnID + singleQuote
                                + " from HttpSession attribute "
                                + singleQuote + attributeName + singleQuote);
            } else {
              Ras.trace(CLASSNAME,
                      methodName, "no HttpSession attribute "
                              + singleQuote + attributeName + singleQuote);
              Ras.trace(CLASSNAME,
                      methodName, "did nothing");
            } // end if
          } else {
            Ras.trace(CLASSNAME,
                    methodName, "missing HttpSession attribute name");
            Ras.trace(CLASSNAME,
                    methodName, "did nothing");
          }// end if
        } else {
          Ras.trace(CLASSNAME,
                  methodName, "did nothing");
        } // end if
      } // end if
    } // end if

    if (Ras.anyTracing){
      Ras.traceExit(CLASSNAME, methodName, promptProperty);
    }
    return promptProperty;
  }

  /**
   * Implement supply the needed state for using asynchronous update processing.
   * 
   * @param clientId
   * @param applicationId
   * @param viewId
   * @return True to enable it and false when not.
   */

  abstract protected boolean isAsyncUpdateEnabled(String clientId, String applicationId, 
                                                  String viewId);
}
