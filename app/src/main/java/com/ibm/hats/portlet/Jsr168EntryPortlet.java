package com.ibm.hats.portlet;

import com.ibm.hats.portlet.runtime.Jsr168PortletRequest;
import com.ibm.hats.portlet.runtime.Jsr168PortletResponse;
import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.util.Properties;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Entry portlet for JSR 168 containers. Wraps the portlet requests and
 * responses and delegates to the portlet runtime service.
 */
public class Jsr168EntryPortlet extends JsrStandardEntryPortlet
{
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASSNAME = "com.ibm.hats.portlet.Jsr168EntryPortlet"; //$NON-NLS-1$
	
	protected void doEdit(RenderRequest request,
			RenderResponse response) throws PortletException, 
			IOException {

		if( Ras.anyTracing) Ras.traceEntry(CLASSNAME, "doEdit"); //$NON-NLS-1$
		//converting to a HATS form
		response.setContentType("text/html"); //$NON-NLS-1$
		// The response namespace lets each portlet instance on a page resolve its own application.
		IRequest hatsRequest = new Jsr168PortletRequest( request, response.getNamespace() );

		// 1. Getting the app name
		String appName = hatsRequest.getApplicationId();
	
		// 2. Obtain the name of app service is thru getApplicationService
		IApplicationService appService = startApplicationService( appName );
		
		// 3.  Getting the supported connection params for this application.
		String[] supportedConnectionParams = PortletUtil.getSupportedConnectionParams( appService.getApplication() );
		// The attributes set here are read by editOverrides.jsp, which is included at the end, so
		// they must be set before the include.
		request.setAttribute("supportedConnectionParams", supportedConnectionParams); //$NON-NLS-1$
		
		// 4.  Determining if variable override is supported for this application.
		boolean allowVariableOverride = PortletUtil.allowVariableOverride( appService.getApplication() );
		// The flag is stored as the string "true" or "false", not as a Boolean.
		request.setAttribute("allowVariableOverride", allowVariableOverride+""); //$NON-NLS-1$//$NON-NLS-2$
		
		// 5.  Getting the connection override parms from the preferences and setting them on the request.
		ParameterOverride[] paramOverrides = PortletUtil.loadConnectionParameterOverrides(request.getPreferences());
		request.setAttribute("connectionOverridePref", paramOverrides); //$NON-NLS-1$
		
		// 6. Getting the global variable override parms from the preferences and setting them on the request.
		GlobalVariableOverride[] varOverrides = PortletUtil.loadGlobalVariableOverrides(request.getPreferences());
		request.setAttribute("variableOverridePref", varOverrides); //$NON-NLS-1$
		
		//7.  include the correct editing page, where user set preference
		PortletRequestDispatcher prd =
			getPortletConfig().getPortletContext().getRequestDispatcher("/editOverrides.jsp");	 //$NON-NLS-1$
		// The include must stay after all setAttribute calls so that the JSP sees them.
		prd.include(request, response);
		
		if( Ras.anyTracing) Ras.traceExit(CLASSNAME, "doEdit", paramOverrides); //$NON-NLS-1$
	}
	
	protected void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		
		if( Ras.anyTracing) Ras.traceEntry(CLASSNAME, "doView"); //$NON-NLS-1$
		//converting to a HATS form
		IRequest hatsRequest = new Jsr168PortletRequest( request, response.getNamespace() );
		IResponse hatsResponse = new Jsr168PortletResponse( response );
		
		// 1. Getting App Name 
		String appName = hatsRequest.getApplicationId();
		if( Ras.anyTracing) Ras.trace(CLASSNAME, "doView", "appName=" + appName );
		
		// 2. Obtain the name of app service is thru getApplicationService
		// just call it to load app service in end
		startApplicationService( appName );
		
		// into view Mode to process incoming request
		response.setContentType("text/html"); //$NON-NLS-1$
		// The application service must be started before the runtime service renders the view.
		portletRuntimeService.doView(hatsRequest, hatsResponse, this);
		if( Ras.anyTracing) Ras.traceExit(CLASSNAME, "doView"); //$NON-NLS-1$
	}

	public void init() throws PortletException { 
		super.init(); 
	}

	protected void processEditActions(ActionRequest req, ActionResponse resp) 
		throws PortletException, IOException
	{
		super.processEditActions(req, resp);
	}

	protected void processViewActions(ActionRequest request,
			ActionResponse response) throws PortletException, IOException
	{
 		if( Ras.anyTracing) Ras.traceEntry(CLASSNAME, "processViewActions"); //$NON-NLS-1$

		// Check the portlet action parameter
		String portletAction = request.getParameter("ACTION"); //$NON-NLS-1$
 		if( Ras.anyTracing) Ras.trace(CLASSNAME, "processActionsFromViewMode", "JsrPortletRuntimeService.ACTION="+portletAction); //$NON-NLS-1$ //$NON-NLS-2$

		// Every view action marks the session, so the following render can tell that it came from
		// a portlet action.
		request.getPortletSession().setAttribute("reqFromPortletAction", "true"); //$NON-NLS-1$ //$NON-NLS-2$

		// Process the potential JsrPortletRuntimeService portlet actions 
		if( portletAction != null ){
			// Submitting a form or resuming the application clears the print-job view state.
			// Choosing viewPrintJobs sets that state so that later renders stay in it.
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
		
		// portlet bridge property actions
		String pbAction = request.getParameter("PB_ACTION"); //$NON-NLS-1$
		// Under JSR 168 there is no event phase, so properties are both sent and received from the
		// action request. The send passes a null response.
		if( pbAction!=null ) {
			if( "pb_action_send".equalsIgnoreCase(pbAction) ) { //$NON-NLS-1$
				portletRuntimeService.sendProperty(new Jsr168PortletRequest(request), null);
				// No Sender's portlet response avaliable, no render parm available
			} else if( pbAction.startsWith("pb_action_receive") ) { //$NON-NLS-1$
				portletRuntimeService.receiveProperties(new Jsr168PortletRequest(request));
			}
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

	public void destroy() {
		super.destroy();
	}

	public Properties getInitParameters(IRequest req) {
		return super.getInitParameters(req);
	}
}
