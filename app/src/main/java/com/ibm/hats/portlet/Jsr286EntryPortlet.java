package com.ibm.hats.portlet;

import com.ibm.hats.portlet.runtime.Jsr286PortletRequest;
import com.ibm.hats.portlet.runtime.Jsr286PortletResponse;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.AsynchDisconnectManager;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.util.Properties;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * Entry portlet for JSR 286 containers. Wraps the portlet requests and
 * responses and delegates to the portlet runtime service; also serves the
 * heart-beat resource requests.
 */
public class Jsr286EntryPortlet extends JsrStandardEntryPortlet
{
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASSNAME = "com.ibm.hats.portlet.Jsr286EntryPortlet"; //$NON-NLS-1$

	/**
	 * This marker takes the place of a real HTTP session id for sessions that were only ever
	 * rendered through the portlet.
	 */
	public static final String PORTLET_DISCONNECT_ID = "Jsr286PortletAutoDisconnect"; //$NON-NLS-1$
	
	/**
	 * Display the parameters for connection overrides and global variable overrides that were previously set by the user from the Portlet Preferences UI. 
	 */
	protected void doEdit(RenderRequest request,
			RenderResponse response) throws PortletException, 
			IOException {

		if( Ras.anyTracing) Ras.traceEntry(CLASSNAME, "doEdit"); //$NON-NLS-1$
		//converting to a HATS form
		response.setContentType("text/html"); //$NON-NLS-1$
		IRequest hatsRequest = new Jsr286PortletRequest( request, response.getNamespace() );

		// 1. Getting the app name
		String appName = hatsRequest.getApplicationId();

		// 2. Obtain the name of app service is thru getApplicationService
		IApplicationService appService = startApplicationService( appName );

		// 3.  Getting the supported connection params for this application.
		String[] supportedConnectionParams = PortletUtil.getSupportedConnectionParams( appService.getApplication() );
		request.setAttribute("supportedConnectionParams", supportedConnectionParams); //$NON-NLS-1$

		// 4.  Determining if variable override is supported for this application.
		boolean allowVariableOverride = PortletUtil.allowVariableOverride( appService.getApplication() );
		request.setAttribute("allowVariableOverride", allowVariableOverride+""); //$NON-NLS-1$//$NON-NLS-2$

		// 5.  Getting the connection override parms from the preferences and setting them on the request.
		ParameterOverride[] paramOverrides = PortletUtil.loadConnectionParameterOverrides(request.getPreferences());
		request.setAttribute("connectionOverridePref", paramOverrides); //$NON-NLS-1$

		// 6. Getting the global variable override parms from the preferences and setting them on the request.
		GlobalVariableOverride[] varOverrides = PortletUtil.loadGlobalVariableOverrides(request.getPreferences());
		request.setAttribute("variableOverridePref", varOverrides); //$NON-NLS-1$

		//7.  include the jsp file, where user sets the preferences
		PortletRequestDispatcher prd =
			getPortletConfig().getPortletContext().getRequestDispatcher("/editOverrides.jsp");	 //$NON-NLS-1$
		prd.include(request, response);
		
		if( Ras.anyTracing) Ras.traceExit(CLASSNAME, "doEdit", paramOverrides); //$NON-NLS-1$
	}	

	protected void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {

		if( Ras.anyTracing) Ras.traceEntry(CLASSNAME, "doView"); //$NON-NLS-1$
		//converting to a HATS form
		IRequest hatsRequest = new Jsr286PortletRequest( request, response.getNamespace() );
		IResponse hatsResponse = new Jsr286PortletResponse( response );

		// 1. Getting App Name 
		String appName = hatsRequest.getApplicationId();
		if( Ras.anyTracing) Ras.trace(CLASSNAME, "doView", "appName=" + appName ); //$NON-NLS-1$ //$NON-NLS-2$

		// 2. Obtain the name of app service is thru getApplicationService
		startApplicationService( appName );

		// into view Mode to process incoming request
		response.setContentType("text/html"); //$NON-NLS-1$
		portletRuntimeService.doView(hatsRequest, hatsResponse, this);
		if( Ras.anyTracing) Ras.traceExit(CLASSNAME, "doView"); //$NON-NLS-1$

	}

	public void init() throws PortletException { 
		super.init();
		// Asynchronous disconnect is started once per portlet, after the base initialisation.
		AsynchDisconnectManager.getInstance().init(true);
	}


	protected void processEditActions(ActionRequest req, ActionResponse resp) 
		throws PortletException, IOException
	{
		super.processEditActions(req, resp);
	}

	protected void processViewActions(ActionRequest request,
			ActionResponse response) throws PortletException, IOException {

		if( Ras.anyTracing) Ras.traceEntry(CLASSNAME, "processViewActions"); //$NON-NLS-1$

		// Check the portlet action parameter
		String portletAction = request.getParameter("ACTION"); //$NON-NLS-1$
		if( Ras.anyTracing) Ras.trace(CLASSNAME, "processActionsFromViewMode", "JsrPortletRuntimeService.ACTION="+portletAction); //$NON-NLS-1$ //$NON-NLS-2$

		request.getPortletSession().setAttribute("reqFromPortletAction", "true"); //$NON-NLS-1$ //$NON-NLS-2$

		// Process the potential JsrPortletRuntimeService portlet actions 
		if( portletAction != null ){
			if( portletAction.equalsIgnoreCase("submitHatsForm") ){ //$NON-NLS-1$
				// Clean up the viewPrintJobState iff it was set
				request.getPortletSession().removeAttribute("viewPrintJobState"); //$NON-NLS-1$
				response.setRenderParameter("portletAction", "portletActionPost"); //$NON-NLS-1$ //$NON-NLS-2$
			} else if( portletAction.equalsIgnoreCase("viewPrintJobs") ) { //$NON-NLS-1$
				//set the state so regardless of what the target is, we will go to the view print job state!
				request.getPortletSession().setAttribute("viewPrintJobState", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			} else if( portletAction.equalsIgnoreCase("resumeApplication") ) { //$NON-NLS-1$
				// Clean up the viewPrintJobState iff it was set
				request.getPortletSession().removeAttribute("viewPrintJobState"); //$NON-NLS-1$

				// Set the action to do whatever, it's a portlet post!
				response.setRenderParameter("portletAction", "portletActionPost"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		// portlet bridge send action
		String pbAction = request.getParameter("PB_ACTION"); //$NON-NLS-1$
		// Under JSR 286 only sending is handled here; received properties arrive through
		// processEvent.
		if((pbAction != null) &&
				("pb_action_send".equalsIgnoreCase(pbAction))) { //$NON-NLS-1$
			portletRuntimeService.sendProperty(new Jsr286PortletRequest(request), 
					new Jsr286PortletResponse(response));
		}

		// set workstationID to preference
		if (request.getParameter("saveWorkstationIdToPref")!=null) { //$NON-NLS-1$
			String worksationId = request.getParameter("workstationID"); //$NON-NLS-1$
			if (worksationId!=null) {
				// The new value is merged with the existing stored overrides before the whole set
				// is written back.
				ParameterOverride[] paramOverrides = PortletUtil.loadConnectionParameterOverrides(request.getPreferences(), new ParameterOverride[]{
						new ParameterOverride("workstationID", worksationId, true) //$NON-NLS-1$
				});
				PortletUtil.storeConnectionParameterOverrides(request.getPreferences(), paramOverrides);
			}
		} else if (request.getParameter("saveLunameToPref")!=null ) { //$NON-NLS-1$
			String luname = request.getParameter("LUName"); //$NON-NLS-1$
			if (luname!=null) {
				ParameterOverride[] paramOverrides = PortletUtil.loadConnectionParameterOverrides(request.getPreferences(), new ParameterOverride[]{
						new ParameterOverride("LUName", luname, true) //$NON-NLS-1$
				});
				PortletUtil.storeConnectionParameterOverrides(request.getPreferences(), paramOverrides);
			}
		}

		if( Ras.anyTracing) Ras.traceExit(CLASSNAME, "processViewActions"); //$NON-NLS-1$
	}

	public void processAction(ActionRequest request, ActionResponse response)
			throws javax.portlet.PortletException, IOException {
		super.processAction(request, response);
	}
	
	public void processEvent(EventRequest request, EventResponse response) 
		throws javax.portlet.PortletException, IOException {
		// Properties from a portlet bridge event are passed to the runtime service.
		portletRuntimeService.receiveProperties(new Jsr286PortletRequest(request));
	}

	public void destroy() {
		super.destroy();
	}

	public Properties getInitParameters(IRequest req) {
		return super.getInitParameters(req);
	}

	/**
	 * JSR 286 method that gets called when this portlet needs to serve up
	 * resources. In our case, we are using this for the heart-beat function.
	 */
	public void serveResource(ResourceRequest resourceRequest, ResourceResponse resourceResponse) 
		throws PortletException, IOException {

		IRequest req = new Jsr286PortletRequest( resourceRequest, resourceResponse.getNamespace() );		
		// The wrapped response is created but not kept.
		new Jsr286PortletResponse( resourceResponse ); 

		// 1. Getting the app name
		String appName = req.getApplicationId();

		
		ISession theSession = req.getSession();
		
		// The ASI id combines the application name with the namespace, so two instances of the
		// same application on one page stay separate.
		String asiID = ApplicationSpecificInfo.createCompositeAsiId(appName, resourceResponse.getNamespace());

		// Determine if this the a heartBeat request
		if (resourceRequest.getParameter("heartBeat") != null) { //$NON-NLS-1$
			processHeartBeat(resourceResponse, theSession, asiID);
		}
	}

	/**
	 * <p>Writes the status of the application session in answer to a
	 * client-based heart beat request. The value written is one of:</p>
	 * <ul>
	 * <li>R - The screen has been refreshed</li>
	 * <li>N - The screen has not changed since the last call</li>
	 * <li>DX - No session or application info was found</li>
	 * </ul>
	 * <p>When asynchronous disconnect is enabled, R or N is followed by the
	 * remaining idle time in milliseconds, or by X when no session timeout
	 * is set.</p>
	 * 
	 * @param resp - The response to be sent back to the client
	 * @param session - The session retrieved from the request
	 * @param asiID - The Application Specific Info ID for the current ASI
	 */
	protected void processHeartBeat(
			ResourceResponse resp,
			ISession session,
			String  asiID) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "processHeartBeat",  //$NON-NLS-1$
					"jSessionId=" + session, //$NON-NLS-1$
					"asiID = " + asiID);    //$NON-NLS-1$
		}
		ApplicationSpecificInfo asi;
		ClientSpecificInfo csi;
		// "NX" is only a starting value; every path below either replaces it with DX or sets R or
		// N.
		String output = "NX"; //$NON-NLS-1$
		if (session != null) {
			ClientContainer cContainer = ClientContainer.getInstance();
			csi = cContainer.accessClient(session.getId());
			if (csi != null) {
				asi = csi.peekAll(asiID);
				if (asi != null) {
					if (asi.hasNewRefresh()) {
						output = "R"; //$NON-NLS-1$
					} else {
						output = "N"; //$NON-NLS-1$
					}
					
					// A missing jsession id means the disconnect handling for cookies never ran,
					// so the portlet marker is set in its place.
					if (asi.getJsessionId() == null) {
						//we have no real jsession id, so prepare the disconnect here
						prepForDisconnect(asi);
					}
					
					
					// The remaining time is reported only when asynchronous disconnect is enabled
					// for this client and application.
					if (AsynchDisconnectManager.getInstance().isDisconnectEnabled(asi.getClientID(), asi.getUniqueID())) {
						if (asi.getHTTPSessionTimeout() > 0) { 
							// The time left is the session timeout minus the time since the last
							// command the user sent. For example, a 1800000 ms timeout with 600000
							// ms of inactivity sends "N1200000".
							long currentInactivity = System.currentTimeMillis() - asi.getLastUserInitiatedCmdReceived();
							long idleTimeout = asi.getHTTPSessionTimeout() - currentInactivity;
							// handle the rollover case
							if (idleTimeout < 0) {
								// Once inactivity exceeds the timeout, the time left is clamped to
								// 0 rather than sent as a negative number.
								idleTimeout = 0;
							}
							String idleTimeout_str = new Long(idleTimeout).toString();
							output = output + idleTimeout_str;
						} else {
							output = output + "X"; //$NON-NLS-1$
						}
					}
					
					
					// Record the time of this browser ping
					long currentTime = System.currentTimeMillis(); 
					// The ping time is recorded on every heartbeat for a found ASI, whatever the
					// disconnect setting is.
					asi.setLastBrowserPingReceived(currentTime);

				} else {
					if (Ras.anyTracing) {
						Ras.traceEntry(CLASSNAME, "processHeartBeat",  //$NON-NLS-1$
								"ApplicationSpecificInfo for " + asiID + " is null; set output to DX"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					output = "DX"; //$NON-NLS-1$
				}

			} else {
				output = "DX"; //$NON-NLS-1$
			}
		} else {
			output = "DX"; //$NON-NLS-1$
		}

		// Errors while writing the response are ignored, so the exit trace still runs.
		try {
			resp.setContentType("text/plain"); //$NON-NLS-1$
			resp.getWriter().print(output);
		} catch (Exception ex) {}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "processHeartBeat",  //$NON-NLS-1$
					"Output = " + output); //$NON-NLS-1$
		}
	}	
	
	protected void prepForDisconnect(ApplicationSpecificInfo asi) {
		try {
			//When a Portlet is rendered the cookie parm will not be set and the
			//processing that handles the disconnect from the PortletSession object
			//will not be invoked.  So we do it here.
			if (asi.getJsessionId() == null) {
				// Cookies are turned off so the disconnect handling uses the marker id and not a
				// cookie.
				asi.setJsessionId(PORTLET_DISCONNECT_ID);
				asi.setUsingCookies(false);
			}

		} catch (Exception ex) {

			Ras.traceException(CLASSNAME, "prepForDisconnect",  //$NON-NLS-1$
					2, ex);
		}
	}
	
	public static void disconnect(String id, String appName, boolean processDisconnect) {
		// This static call goes to the shared runtime service, so it needs no portlet instance.
		portletRuntimeService.disconnect(id, appName, processDisconnect);
	}
}
