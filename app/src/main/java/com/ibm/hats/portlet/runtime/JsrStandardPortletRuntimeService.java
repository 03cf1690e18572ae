/*
 * Renders a portlet's view for JSR 168/286 portals and moves data between the portal and the
 * per-client application state held in the client container. doView publishes action, resource and
 * edit URLs as render attributes and wraps all output in a focusable DIV written by printHeader
 * and printFooter. It then routes to postIt for a portletActionPost, or to processInitialRequest
 * otherwise. processInitialRequest merges override parameters, creates and checks out the client
 * application and drives an AppProcessingEngine, while postIt chooses between processing,
 * starting, or a timeout page. sendProperty and receiveProperties check out the same application
 * state for the action and event phases and hand it back through handleExitofSessionWithId.
 */
package com.ibm.hats.portlet.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.portlet.IInitParameterProvider;
import com.ibm.hats.portlet.PortletUtil;
import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.portlet.pb.ReceivePropertySet;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebRuntimeService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

/**
 * 
 * JSR standard (168/286) PortletRuntimeService
 *
 */
public class JsrStandardPortletRuntimeService extends WebRuntimeService
{
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; 
	/**
	 * Class name given to every trace entry, exit and exception call in this class.
	 */
	private static final String CLASSNAME = "com.ibm.hats.portlet.runtime.JsrPortletRuntimeService";

	public static final String HATS_PORTLET_TEMP_DIR = "com.ibm.hats.portlet.tempdir";


	public static final String ACTION_SUBMIT_FORM = "submitHatsForm";

	public static final String ACTION_VIEW_PRINT_JOBS = "viewPrintJobs";
	public static final String ACTION_RESUME_APPLICATION = "resumeApplication";


	/**
	 * Parameter name that carries one of the ACTION_* values on every action URL built in doView.
	 */
	public static final String ACTION = "ACTION";

	/**
	 * Session key holding the render response namespace, rewritten on each doView.
	 */
	public static final String SESSION_ATTR_PORTLET_NAMESPACE = "portletNamespace";
	/**
	 * Session key whose mere presence makes processInitialRequest divert the whole render to
	 * handlePrintRequest.
	 */
	public static final String SESSION_ATTR_VIEWING_PRINT_JOBS = "viewPrintJobState";
	public static final String REQ_ATTR_RESUMING_APPLICATION = "resumingApplication";
	/**
	 * Request attribute set only when the portal reports a remote user, so readers must allow it
	 * to be absent.
	 */
	public static final String REQ_ATTR_USER_ID = "userID";

	public JsrStandardPortletRuntimeService(IServiceManager serviceManager) 
	{
		super(serviceManager);
	}

    public void doView(
		IRequest iRequest,
		IResponse iResponse,
        IInitParameterProvider initParamProvider)
		throws PortletException, IOException 
    {
		// Order matters: URLs and ids are published first, the header DIV is written before any
		// application output, and the finally block closes the DIV and clears the one-shot focus
		// flag even if processing throws.
		final String METHODNAME = "doView";
		if (Ras.anyTracing) 
		{
			Ras.traceEntry(CLASSNAME, METHODNAME);
		}

		// Callers must pass the JSR-standard wrappers around a render request and response;
		// anything else fails with a ClassCastException here or on the next casts.
		JsrStandardPortletRequest request = (JsrStandardPortletRequest) iRequest;
		JsrStandardPortletResponse response = (JsrStandardPortletResponse) iResponse;

		RenderRequest renderRequest = (RenderRequest) request.getPortletRequest();
		RenderResponse renderResponse = (RenderResponse) response.getPortletResponse();

		String appName = request.getApplicationId();

		// The returned composite id is discarded here; postIt and processInitialRequest rebuild it
		// from the same application id and namespace.
		ApplicationSpecificInfo.createCompositeAsiId(appName, renderResponse.getNamespace());

		// Each action URL is tagged with ACTION so the action phase can tell which link or form
		// was used; the string forms go into request attributes for the rendered page.
		PortletURL submitFormURI = renderResponse.createActionURL();
		submitFormURI.setParameter(ACTION, ACTION_SUBMIT_FORM);
		renderRequest.setAttribute("submitFormURI", submitFormURI.toString());

		// Delete and refresh share ACTION_VIEW_PRINT_JOBS and differ only in the pjAction
		// parameter.
		PortletURL deletePrintURI = renderResponse.createActionURL();
		deletePrintURI.setParameter(ACTION, ACTION_VIEW_PRINT_JOBS);
		deletePrintURI.setParameter("pjAction", "delete");
		renderRequest.setAttribute("deletePrintURI", deletePrintURI.toString());

		PortletURL viewPrintURI = renderResponse.createActionURL();
		viewPrintURI.setParameter(ACTION, ACTION_VIEW_PRINT_JOBS);
		viewPrintURI.setParameter("pjAction", "refresh");
		renderRequest.setAttribute("viewPrintURI", viewPrintURI.toString());

		PortletURL resumeApplicationURI = renderResponse.createActionURL();
		resumeApplicationURI.setParameter(ACTION, ACTION_RESUME_APPLICATION);
		renderRequest.setAttribute("resumeApplicationURI", resumeApplicationURI.toString());

		renderRequest.setAttribute("resourceURL", renderResponse.createResourceURL().toString());

		// The edit-mode URL is published only when the portal allows edit mode, so pages must cope
		// with editModeUri being missing.
		if (renderRequest.isPortletModeAllowed(PortletMode.EDIT)) {
		    PortletURL editModeUri = renderResponse.createRenderURL();
		    editModeUri.setPortletMode(PortletMode.EDIT);
		    renderRequest.setAttribute("editModeUri", editModeUri.toString());
		}

		// Set before printHeader, which reads an attribute named hatsportletid to build the DIV id
		// and focus handlers.
		request.setAttribute("hatsportletid", renderResponse.getNamespace());
		request.getSession().setAttribute(SESSION_ATTR_PORTLET_NAMESPACE, renderResponse.getNamespace());
		if (renderRequest.getRemoteUser() != null) {
		    request.setAttribute(REQ_ATTR_USER_ID, renderRequest.getRemoteUser());
		}
		printHeader(renderRequest, renderResponse);


		try {
			Ras.checkForRasUpdates();

			// Only the exact value portletActionPost goes to postIt; a missing or different value
			// starts or resumes the application through processInitialRequest.
			String act = request.getParameter("portletAction");
			if ("portletActionPost".equals(act)) 
			{
				// stealFocus is set only when an earlier action in this session left
				// reqFromPortletAction behind; the finally block removes that mark so it affects a
				// single render.
				if (request.getSession().getAttribute(
							"reqFromPortletAction") != null) {
					request.setAttribute("stealFocus", "true");
				}
				postIt(request, response, initParamProvider);

			} else 
			{
				processInitialRequest(request, response, initParamProvider);


			}
		} finally {
			printFooter(renderRequest, renderResponse);
			renderRequest.getPortletSession().removeAttribute(
					"reqFromPortletAction");
		}

		if (Ras.anyTracing) 
		{
			Ras.traceExit(CLASSNAME, METHODNAME);
		}

	}

	private void postIt(JsrStandardPortletRequest request,
			JsrStandardPortletResponse response, IInitParameterProvider initParamProvider)
	throws PortletException, IOException {

		// Picks one of three outcomes: an existing client session that already holds this
		// composite id is processed normally; otherwise, if allowAppStart permits, a new
		// application starts; otherwise the disconnect timeout page is shown. The two else
		// branches are identical, so a missing client session and a missing application in an
		// existing one are treated alike.
		final String METHODNAME = "postIt";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME);
		}

		String appName = request.getApplicationId();
		// The composite id pairs the application name with the window namespace, so two windows of
		// the same application in one session keep separate state.
		String applicationId = ApplicationSpecificInfo.createCompositeAsiId(
		        appName, ((RenderResponse) response.getPortletResponse())
		                .getNamespace());
		IApplicationService appService = getServiceManager()
		        .getApplicationService(appName);
		IConfig config = appService.getConfig();

		JsrStandardPortletSession session = (JsrStandardPortletSession) request
				.getSession();
		String sessionId = session.getId();

		ClientContainer clientSessions = getClientContainer();
		if (clientSessions.containsKey(sessionId)) {
			ClientSpecificInfo csi = clientSessions.accessClient(sessionId);
			if (csi.containsKey(applicationId)) {
				processRequest(request, response);

			} else {
				if (allowAppStart(request)) {
					this.processInitialRequest(request, response, initParamProvider);
				} else {
					handleNoSessionPost(request, response, session, config,
							sessionId, appName, appName,
							"DISCONNECT_PAGE_TIMEOUT", null, true);
				}
			}
		} else {
			if (allowAppStart(request)) {
				this.processInitialRequest(request, response, initParamProvider);
			} else {
				handleNoSessionPost(request, response, session, config,
						sessionId, appName, appName,
						"DISCONNECT_PAGE_TIMEOUT", null, true);
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME);
		}

	}//END postIt

	private void printHeader(RenderRequest req, RenderResponse res)
	throws PortletException, IOException {

		// Writes a script defining setHatsFocusForPortal, then opens a DIV whose id and click and
		// keypress handlers embed the portlet id. For id ns1 the DIV id is HATSFRns1; if the
		// attribute is absent, StringBuffer appends the text null instead.
		StringBuffer buff = new StringBuffer(50);
		String formID = (String) req.getAttribute("hatsportletid");
		buff.append("<script>function setHatsFocusForPortal(pid) { ");
		buff.append(
		"if (window.setHatsFocus != null) { setHatsFocus(pid); } } </script>");

		buff.append("<DIV id=\"HATSFR").append(formID)
		.append("\" class=\"hatsDIVUnfocused\"");
		buff.append(" onClick=\"setHatsFocusForPortal('").append(formID)
		.append("');\"");
		buff.append(" onkeypress=\"setHatsFocusForPortal('").append(formID)
		.append("')\">\n");

		res.getWriter().println(buff);

	}// end printHeader

	private void printFooter(RenderRequest request, RenderResponse response)
	throws PortletException, IOException 
	{
        
		//Finish the DIV started in printHeader
        response.getWriter().println("</DIV>");
        
		// The closing DIV tag is written before this check, so markup stays balanced even for a
		// minimized window; only the focus script is skipped.
		if (request.getWindowState().equals(WindowState.MINIMIZED)) {
			return;
		}
		
		//Run script to set focus on an input field
        response.getWriter().println("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">");
        response.getWriter().println("if(window.setInputFieldFocus!=null) {");
        // The page calls setInputFieldFocus after a 500 ms delay, and only if the page defines it.
        response.getWriter().println("    setTimeout('setInputFieldFocus()',500);");
        response.getWriter().println("}");
        response.getWriter().println("</SCRIPT>");
       
	}


	/*
	 * Process the initial request from the portal
	 * This method will be executed on portlet view mode
	 */

	public void processInitialRequest(
			JsrStandardPortletRequest request,
			JsrStandardPortletResponse response,
			IInitParameterProvider initParamProvider)
	throws PortletException, IOException 
	{

		// Steps run in this order: get or create the session, divert print-job views, rename the
		// thread, number the request, merge overrides, build application overrides, create and
		// check out the client application, then run the engine and check the state back in.
		final String METHODNAME = "processInitialRequest";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME);
		}
		RenderRequest renderRequest = (RenderRequest) request.getPortletRequest();
		RenderResponse renderResponse = (RenderResponse) response.getPortletResponse();
		String appName = request.getApplicationId();
		String asiID = ApplicationSpecificInfo.createCompositeAsiId(appName, renderResponse.getNamespace());


		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, METHODNAME, "Portal Info="
					+ renderRequest.getPortalContext().getPortalInfo());
			Ras.trace(CLASSNAME, METHODNAME, "appName="+appName);
			Ras.trace(CLASSNAME, METHODNAME, "asiID="+asiID);
		}


		// getSession(true) asks for a session to be created; if none is returned, only the header
		// and footer written by doView reach the page.
		ISession httpSession = request.getSession(true);
		if( httpSession == null ) 
		{
			if (Ras.anyTracing) 
			{
				Ras.traceException(CLASSNAME, METHODNAME, 1,
						new NullPointerException("httpSession==null"));
			}//END Trace
			return;
		}//END if null session

		// This early return happens before the thread is renamed, so no name needs restoring here.
		if( request.getSession().getAttribute(SESSION_ATTR_VIEWING_PRINT_JOBS) != null )
		{
			handlePrintRequest(request,response);

			if (Ras.anyTracing) 
			{
				Ras.traceExit(CLASSNAME, METHODNAME, "Handle Print Request");
			}//END Trace
			return;
		}//END print request


		String csiID = httpSession.getId();
		// setThreadName returns the previous name, which is restored before the method returns.
		String restoreThreadName = setThreadName(asiID, csiID);

		JsrStandardPortletConfig portletConfig = (JsrStandardPortletConfig)getServiceManager().getApplicationService(appName).getConfig();

		// The increment and copy happen under objectCounterSync so each initial request gets its
		// own number; a counter at 41 yields sessionnumber "42".
		int intLocalCounter = -1;
		synchronized(objectCounterSync)
		{
			intCounter ++;
			intLocalCounter = intCounter;
		}

		String sessionnumber = Integer.toString(intLocalCounter);

		Application app = AppManager.getInstance().getApplication(appName, portletConfig.getContext());

		/*
		 * If a init parameter provider is specified,
		 * give the parameter provider an opportunity to provide parameters
		 * associated to this request.
		 */
		Properties overrideParams = new Properties();
		// Provider parameters go in first, then connection overrides, then global variable
		// overrides; because putAll replaces existing keys, a key present in several sources takes
		// the value from the later one, so the preferences win over the provider.
		if (initParamProvider != null) {
			Properties initParam = initParamProvider.getInitParameters(request);
			if (initParam != null) {
				overrideParams.putAll(initParam);
			}

		}

		/*
		 * Apply connection parameter and global variable overrides
		 * from the portlet preferences.
		 */
		overrideParams.putAll(
				ParameterOverride.toProperties(
						PortletUtil.loadConnectionParameterOverrides(request.getPortletRequest().getPreferences())
				)
		);
		overrideParams.putAll(
				GlobalVariableOverride.toProperties(
						PortletUtil.loadGlobalVariableOverrides(request.getPortletRequest().getPreferences())
				)
		);
		// The merged overrides are stored on the request before getAppOverrides runs.
		request.setParamOverrides(overrideParams);

		Hashtable appOverridesTable = getAppOverrides(request, response, portletConfig.getContext(), app);

		// A null overrides table skips application creation entirely; only the thread name is
		// restored.
		if (appOverridesTable != null) {
			/*
			 * create the client application; the last argument
			 * marks this as a non-async request.
			 */
			String printURI = (String) renderRequest
			.getAttribute("viewPrintURI");
			ApplicationSpecificInfo asi = null;
			boolean asiCreated = createClientApp(csiID, asiID, sessionnumber, app,
					appOverridesTable, printURI, request, portletConfig,
					false);
			// checkOutApp is attempted only when createClientApp reports success; otherwise asi
			// stays null and the request falls through to postIt.
			if (asiCreated) {
				asi = ClientContainer.getInstance().checkOutApp(csiID, asiID);
			}
			if (asi == null)
			{
				/*
				 * No client application available; handle the request as a post.
				 */
				postIt(request, response, initParamProvider);
			}
			else
			{

				/*
				 * Initialize the HTTP timeout from the portlet session.
				 */
				asi.setHTTPSessionTimeout(((JsrStandardPortletSession)httpSession).getPortletSession().getMaxInactiveInterval());

				try 
				{
					AppProcessingEngine ape = new AppProcessingEngine(
					asi, app, request, response, null);

					/*
					 * First time thru - this is going to be either a get request (first)
					 * request or something like a link click or print request            
					 */

					int status = ape.process_Entry_GetRequest();

					// The engine status decides how handleExitofSessionWithId releases the state;
					// on any exception, CONTINUE is passed instead so the checked-out state is
					// still released.
					handleExitofSessionWithId(status, httpSession, asi, csiID);

				}//END try/catch
				catch( Exception oException )
				{
					Ras.traceException(CLASSNAME, "doView", 1, oException);
					handleExitofSessionWithId(AppProcessingEngine.CONTINUE, httpSession, asi, csiID);

				}//END catch
			}
		}

		setThreadName(restoreThreadName);
		if (Ras.anyTracing) 
		{
			Ras.traceExit(CLASSNAME, METHODNAME);
		}//END Trace

	}//END processInitialRequest


	
	/*
	 * This is called on the portlet action phase where we have properties to send back.
	 * We need to send the properties where we go through the normal post checks to ensure
	 * that the session is still valid.
	 */
	public void sendProperty(JsrStandardPortletRequest request, JsrStandardPortletResponse response) {
		
		// checkedIn records whether the finally block still has to release asi. It starts true so
		// early returns release nothing, becomes false only when the client container handed out
		// the state, and is reset to true just before the normal release so the finally block does
		// not release it again.
		String restoreThreadName = null;
		ISession session = null;
		ApplicationSpecificInfo asi = null;
		boolean checkedIn = true;
		try {
			session = request.getSession(false);
			if( session == null ) {
				return;
			}
	
			// The lookup key uses the request's view id, so it finds state only when that view id
			// matches the second part used when the state was created.
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(
			request.getApplicationId(), request.getViewId());
			asi = ClientContainer.getInstance().checkOutApp(
					session.getId(), asiId);
			checkedIn = (asi == null);
			/*
			 * If no asi found, see if the request came into the portlet
			 * with an attached asi
			 */
			if (asi == null) {
				// State attached to the request as an attribute leaves checkedIn true, so this
				// method never releases it.
				asi = (ApplicationSpecificInfo)request.getAttribute(
						"com.ibm.hats.runtime.asi"); 
				if (asi == null)
				{
					return;
				}
			}
	
			IApplicationService appService =
				getServiceManager().getApplicationService(request.getApplicationId());
			if( appService == null ) {
				return;
			}
	
			restoreThreadName = setThreadName(asi.getAppName(), session.getId());
	
			Application app = AppManager.getInstance().getApplication(
					asi.getAppName(), appService.getConfig().getContext());
	
			AppProcessingEngine ape = new AppProcessingEngine(asi, app, request,
					response);
			// The engine is marked as running in the action phase before process_Entry_PostRequest
			// runs.
			ape.setInPortletActionPhase(true);
	
			int status = ape.process_Entry_PostRequest();
			
			/*
			 * Close me up
			 */
			checkedIn = true;
			handleExitofSessionWithId(status, session, asi, session.getId());
	
			return;
		}//try
		catch (Exception e) {
			Ras.traceException(CLASSNAME, "sendProperty", 1, e);
		} finally {
			if (!checkedIn) {
				handleExitofSessionWithId(AppProcessingEngine.CONTINUE, session, asi, session.getId());
			}
			setThreadName(restoreThreadName);
		}
	}

	public void receiveProperties(JsrStandardPortletRequest request) {
		String METHOD_NAME = "receiveProperties";
		// Unlike sendProperty, the finally block here releases asi with CONTINUE whether it came
		// from the container or from the request attribute. Early returns before the try block
		// skip that release.
		ISession session = request.getSession(false);
		if( session == null ) {
			return;
		}

		String asiId = ApplicationSpecificInfo.createCompositeAsiId(
				request.getApplicationId(), request.getViewId());
		ApplicationSpecificInfo asi = ClientContainer.getInstance().checkOutApp(
				session.getId(), asiId);
		/*
		 * If no asi found, see if the request came into the portlet
		 * with an attached asi
		 */
		if (asi == null) {
			asi = (ApplicationSpecificInfo)request.getAttribute(
					"com.ibm.hats.runtime.asi"); 
			if (asi == null)
			{
				return;
			}
		}

		IApplicationService appService =
			getServiceManager().getApplicationService(request.getApplicationId());
		if( appService == null ) {
			return;
		}

		Application app = AppManager.getInstance().getApplication(
				asi.getAppName(), appService.getConfig().getContext());

		ReceivePropertySet receivePropertySet = app.getReceivePropertySet();
		try {
			// A JSR 168 request names its property inside the PB_ACTION parameter and the value is
			// read from the configured location; a JSR 286 request takes both name and value from
			// the portal event.
			if (RuntimeFunctions.isJsr168Portlet(request)) {
				String pbAction = request.getParameter("PB_ACTION");
				String propertyName = PortletUtil.parseReceivePropertyName(pbAction);
				ReceiveProperty property = receivePropertySet.getProperty(propertyName);
				// An unknown property name, or a value missing at its location, leaves the global
				// variables untouched.
				if (property != null) {
					String value =
						getPropertyValueAtLocation(request, property.getName(), property.getLocation());
					if (value != null) {
						if (property.getBidiConversion()) {
							/*
							 * Convert the received logical text to visual order.
							 */
							value = hatsBidi.convertLogicalToVisual(value, true, true);
						}
	
						// The shared flag selects which global-variable table is used; a new
						// variable is added to the table only after its value has been set.
						Hashtable globals = asi.getGlobalVariables(property.isVarShared());
						IGlobalVariable var =
							(IGlobalVariable) globals.get(property.getVarName());
						boolean newVar = false;
						if (var == null) {
							var = new GlobalVariable(property.getVarName());
							newVar = true;
						}
						if (property.isVarIndexed()) {
							var.set(property.getVarIndex(), value);
						} else {
							var.set(value);
						}
						if (newVar) {
							globals.put(property.getVarName(), var);
						}
					}
				}
	
			} else if (RuntimeFunctions.isJsr286Portlet(request)) {
				ReceiveProperty event = receivePropertySet.getProperty(getEventName(request));
				Object value = getEventValue(request);
				if (value != null) {
					if (event.getBidiConversion()) {
						value = bidiConvert(value);
					}
	
					Hashtable globals = asi.getGlobalVariables(event.isVarShared());
					IGlobalVariable var = (IGlobalVariable) globals.get(event.getVarName());
					boolean newVar = false;
					if (var == null) {
						var = new GlobalVariable(event.getVarName());
						newVar = true;
					}
					// The indexed case is checked first, whatever the value's type. After that, an
					// ArrayList replaces the list, a String[] or String sets the value, and any
					// other type leaves the value unset, although a new variable is still added to
					// the table. Because bidiConvert returns any converted Collection as an
					// ArrayList, converted collections reach the setList branch.
					if (event.isVarIndexed()) {
						var.set(event.getVarIndex(), value);
	
					} else if (value instanceof ArrayList) 
					{
						((GlobalVariable)var).setList((ArrayList)value);
					} else if (value instanceof String[]) {
						var.set((String[])value);
					} else if (value instanceof String) {
						var.set((String)value);
					}
	
					if (newVar) {
						globals.put(event.getVarName(), var);
					}
				}
			}
	
		} catch (Exception e) {
			Ras.traceException(CLASSNAME, METHOD_NAME, 1, e);
		} finally {
			handleExitofSessionWithId(AppProcessingEngine.CONTINUE, session, asi, session.getId());
		}
	}

	/*
	 * Location 1 is a request parameter, 2 a request attribute,
	 * 3 a session attribute.
	 */
	private String getPropertyValueAtLocation(JsrStandardPortletRequest request, String propertyName, int
			location) {
		// Locations other than 1, 2 or 3 yield null; a non-String value stored at location 2 or 3
		// raises a ClassCastException, which the caller's catch block traces.
		if (location == 1) {
			return request.getParameter(propertyName);
		} else if (location == 2) {
			return (String) request.getAttribute(propertyName);
		} else if (location == 3) {
			return (String) request.getSession().getAttribute(propertyName);
		}
		return null;
	}


	private String getEventName(JsrStandardPortletRequest request) {
		// Assumes a JSR 286 request; receiveProperties reaches this only on the isJsr286Portlet
		// branch.
		return ((Jsr286PortletRequest)request).getEvent().getName();
	}

	private Object getEventValue(JsrStandardPortletRequest request) {
		return ((Jsr286PortletRequest)request).getEvent().getValue();
	}


	/*
	 * Async updates are never enabled for this runtime.
	 */
	@Override
	protected boolean isAsyncUpdateEnabled(String browserId, String appName, String appViewId) 
	{
		return false;
	}

	/*
	 * Handles bidi conversions in java objects. 
	 */
	private HatsBIDIServices hatsBidi = new HatsBIDIServices();

	private Object bidiConvert(Object object) {
		// Strings are converted directly. A String[] is converted in place, so the caller's array
		// changes. Any Collection is copied into a new ArrayList with each element converted
		// recursively, so nested collections also become ArrayLists. Other types come back
		// unchanged. For example, a list holding "a" and a list holding "b" becomes an ArrayList
		// of converted "a" and an ArrayList of converted "b".
		if (object == null) 
		{
			return object;
		}

		if (object instanceof String)
		{
			return hatsBidi.convertLogicalToVisual((String)object,  true,  true);
		}

		if (object instanceof String[])
		{
			String [] list = (String [])object;
			for (int i = 0; i < list.length; i ++) 
			{
				list[i] = hatsBidi.convertLogicalToVisual(list[i],  true,  true);
			}

			return list;
		}

		if (object instanceof Collection)
		{
			ArrayList list = new ArrayList((Collection)object);
			for (int i = 0; i < list.size(); i ++) 
			{
				Object o = list.get(i);
				list.set(i, bidiConvert(o));
			}

			return list;
		}


		return object;
	}

}//END Class
