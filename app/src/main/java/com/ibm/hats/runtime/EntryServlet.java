package com.ibm.hats.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.runtime.services.AppServiceParms;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebConfig;
import com.ibm.hats.web.runtime.WebContext;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.hats.web.runtime.WebRuntimeService;
import com.ibm.hats.web.runtime.WebServiceManager;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionBindingEvent;

/**
 * This is the servlet entry point for the HATS runtime.
 * <p>
 * Requests and lifecycle events are wrapped in runtime-neutral objects and
 * delegated to the web runtime service.
 * 
 */
public class EntryServlet extends HttpServlet implements HatsConstants, RuntimeConstants{
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = EntryServlet.class.getName();
	
	//Constants for the application's home paths
	private static final String WORKSTATION_ID_PROMPT_PAGE = "/workstationID.jsp";
	private static final String LUNAME_PROMPT_PAGE = "/LUName.jsp";
	
	// flag set once the servlet has been initialized
	protected static boolean running = false;
	
	//Configuration and services for when it is appropriate to continue onward
	private IConfig config;
	private IServiceManager serviceManager;
	/**
	 * This is resolved once when the class loads and is shared by every servlet instance and every
	 * static helper below.
	 */
	private static WebRuntimeService webRuntimeService = (WebRuntimeService)WebServiceManager.
		getInstance().getRuntimeService();
	private IApplicationService appService;

	//The application identifier
	private String applicationId;

	public static Hashtable getAppOverrides(IRequest request, IResponse response,
			IContext context, Application app){
		return webRuntimeService.getAppOverrides(request, response, context, app);
	}
	 /**
	  * Method which creates the client and application specific information
	  * for a new client.
	  * 
	 * @param csiId         The client specific information unique identifier
	 * @param asiId         The application specific information unique identifier
	 * @param appOverrides  A hashtable containing the application overrides
	 * @param reqURL		What was the requested context? (IE the application)
	  */
	 public static boolean createClientApp(String csiId, String asiId, String sessionnumber,
			 Application app, Hashtable appOverrides, String reqURL,
			 IRequest request, IConfig theConfig, boolean addSessionWatcher){
		 return webRuntimeService.createClientApp(csiId, asiId,
				 sessionnumber, app, appOverrides, reqURL, request, theConfig, addSessionWatcher);
	 }
	 
	/* (non-Javadoc)
	 * @see javax.servlet.Servlet#destroy()
	 */
	public void destroy() {
		// This uses config, which is set in init, so it fails if init never completed.
		webRuntimeService.destroy(config.getContext().getContextName());
	}
	
	/**
	 * Disconnects the application from the host.
	 * 
	 * @param id
	 * 		String identifier by which to identify this macro
	 * 
	 * @param appName
	 * 		The name of the application
	 */
	public static void disconnect(String id, String appName){
		webRuntimeService.disconnect(id, appName);
	}
	
	/**
	 * Method to disconnect from the host. The parameter processDisconnect 
	 * indicates whether or not to process a disconnect.
	 * @see EntryServlet#disconnect(String, String)
	 *  
	 * @param id
	 * 		The identifier by which the application is referred to
	 * @param appName
	 * 		The application name
	 * @param processDisconnect
	 * 		A boolean to indicate whether or not to process the disconnect command
	 */
	public static void disconnect(String id, String appName, boolean processDisconnect){
		webRuntimeService.disconnect(id, appName, processDisconnect);
	}

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) 
		throws ServletException, IOException{
		String appName = httpServletRequest.getContextPath();
		if (Ras.perfOrAnyTracing) Ras.traceEntryPerf (CLASSNAME, "doGet", appName);
		IRequest request = new WebRequest(httpServletRequest);
		IResponse response = new WebResponse(httpServletResponse);
		
		if (Ras.anyTracing) {
			// The request dump is built only when tracing is on, which keeps its cost off the
			// normal path.
			Ras.trace(524288L, CLASSNAME, "doGet",RuntimeFunctions.dumpRequestInfoOut(request,config.getContext()));
		}
		
		webRuntimeService.doGet(request, response);
	}
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) 
		throws ServletException, IOException{
		String appName = httpServletRequest.getContextPath();
		
		if (Ras.perfOrAnyTracing) Ras.traceEntryPerf (CLASSNAME, "doPost",appName);
		IRequest req = new WebRequest(httpServletRequest);
		IResponse response = new WebResponse(httpServletResponse);
		
		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, "doPost",RuntimeFunctions.dumpRequestInfoOut(req,config.getContext()));
		}
		
		webRuntimeService.doPost(req, response);
	}

	public static String dumpHttpInfoOut(HttpServletRequest request,ServletContext context){
		return webRuntimeService.dumpHttpInfoOut(new WebRequest(request), new WebContext(context));
	}
	
	/**
	 * Returns a short description of the servlet.
	 */
	public String getServletInfo() {
		return webRuntimeService.getServletInfo();
	}

	/**
	 * Handles a POST received while the application is busy.
	 * 
	 * @param request
	 * 		The request for the client
	 * @param response
	 * 		The response for the client
	 * @param context
	 * 		The context presently used for the client
	 * @param appName
	 * 		The application name
	 */
	public static void handleBusyPost(IRequest request, IResponse response,
										IContext context,String appName){
		if (Ras.perfOrAnyTracing) Ras.traceEntryPerf (CLASSNAME, "handleBusyPost",appName);

		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, "handleBusyPost",RuntimeFunctions.dumpRequestInfoOut(request,context));
		}
		webRuntimeService.handleBusyPost(request, response, context, appName);
	}
	
	/**
	 * Method which is queried by the listener when the session in which
	 * the CSI is stored has expired.
	 * 
	 * @param status
	 * 		How to handle that which is connected to the client
	 * @param session
	 * 		The session expiring
	 * @param asi
	 * 		The application specific information
	 * @param csiId
	 * 		The id identifying this particular session when it is no longer
	 * 		active and has expired.
	 */
	public static void handleExitofSessionWithId(int status, ISession session, ApplicationSpecificInfo asi,
			String csiId){
		webRuntimeService.handleExitofSessionWithId(status, session, asi, csiId);
	}

	/**
	 * Handles a page which received a posted request from a user, but did not
	 * have an active session.
	 *
	 * 
	 * @param request
	 * 		The requester from the client
	 * @param response
	 *     	The response that contains the new macro responses
	 * @param session
	 * 		The session of the client
	 * @param theConfig
	 * 		The configuration in use
	 * @param csiID
	 * 		The client specific information unique identifier
	 * @param asiID
	 * 		The application specific information unique identifier
	 * @param appName
	 * 		The application name given to the application
	 * @param messageReason
	 * 		A reason as to why the application is being asked to run
	 * @param clientMessage
	 * 		A message for the client out of band
	 * @param addSessionWatcher
	 * 		Whether or not to add a session watching listener to the
	 * 		HTTP session.
	 */
	public static void handleNoSessionPost(IRequest request, IResponse response,
										ISession session, IConfig theConfig,
										String csiID, String asiID,
						 					String appName, String messageReason,
						 					String clientMessage, boolean addSessionWatcher) {
		if (Ras.perfOrAnyTracing) Ras.traceEntryPerf (CLASSNAME, "handleNoSessionPost",appName);

		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, "handleNoSessionPost",RuntimeFunctions.dumpRequestInfoOut(request,theConfig.getContext()));
		}
		
		webRuntimeService.handleNoSessionPost(request, response, session, theConfig,csiID,
				asiID,appName,messageReason,clientMessage,
				addSessionWatcher);
	}

	/* (non-Javadoc)
	 * @see javax.servlet.GenericServlet#init()
	 */
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		String methodName = "init";
		// super.init must run first, because getServletConfig below reads the config that it
		// stores.
		super.init(servletConfig);
		
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		
		String strBoolean = servletConfig.getInitParameter("isAdminProject");
		// A missing or unparsable parameter gives false, so the servlet then takes the
		// application-service path.
		boolean blAdminProject = Boolean.valueOf(strBoolean);
		
		config = new WebConfig(super.getServletConfig());
		
		WebServiceManager webServiceManager = WebServiceManager.getInstance();
		serviceManager = webServiceManager;
		
		applicationId = config.getContext().getContextName();
	
		// The runtime service is started before either branch, because both the admin runtime and
		// the application service depend on it.
		webRuntimeService.start(config);
		if (Ras.perfOrAnyTracing) Ras.trace(CLASSNAME, "init", "The application name: " + applicationId);	
		if(blAdminProject){
			com.ibm.hats.runtime.connmgr.Runtime.initRuntime(config);
			
			/* if the tracing level of this project is set to "debug",
			 * the web runtime will print out extra messages to indicate that it is running.
			 */
			if(RuntimeFunctions.isDebug()){
            	RuntimeFunctions.showMessage("RUNTIME_VERSION_INFO_MSG",
                        new String[] {CommonFunctions.getVersion() ,CommonFunctions.getBuildID()} ,
                        config.getContext().getInitParameter("showStudioRuntimeMessages"));		
			}
		}else{
			
			//*********************************************************
			//* create the application service and store in the servlet

			AppServiceParms appServiceParms = new AppServiceParms(applicationId, config);
			// Non-admin projects create and start their own application service, keyed by the
			// context name.
			appService = webServiceManager.getApplicationService(appServiceParms);
			appService.start();
		}
		//*********************************************************
		//* initialize the asynch disconnect manager 
		 
		AsynchDisconnectManager.getInstance().init();
		
		// running is set only after every start step has succeeded; an exception before this
		// leaves it false.
		running = true;
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, methodName,"201902161414");
	}
	
	public final static void setRunningFlag(boolean runningState) {
		running = runningState;
	}
	
	public static void valueBound(HttpSessionBindingEvent event) {
		webRuntimeService.valueBound(event);
	}
	
	public static void valueUnbound(HttpSessionBindingEvent event) {
		webRuntimeService.valueUnbound(event);
	}
}
