/*
 * Abstract base for standard (JSR) portlets that host an application on a runtime shared by every
 * instance. The two static fields hold the service manager and the runtime service taken from it.
 * init wraps the portlet config, puts the temp-directory and "inPortal" attributes on its context,
 * points Ras at WEB-INF and starts the runtime. processAction copies request parameters into
 * render parameters, then sends edit-mode actions to the override-saving handler and all other
 * modes to the subclass. destroy stops the runtime for this context, and startApplicationService
 * reuses or creates an application service.
 */
package com.ibm.hats.portlet;

import com.ibm.hats.portlet.runtime.JsrStandardPortletConfig;
import com.ibm.hats.portlet.runtime.JsrStandardPortletRuntimeService;
import com.ibm.hats.portlet.runtime.JsrStandardPortletServiceManager;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.services.AppServiceParms;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public abstract class JsrStandardEntryPortlet extends GenericPortlet  implements IInitParameterProvider
{
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = "com.ibm.hats.portlet.JsrStandardEntryPortlet";

	public static final String HATS_PORTLET_TEMP_DIR = "com.ibm.hats.portlet.tempdir";

	protected IConfig portletConfig = null;

	/**
	 * Static, so all instances and subclasses in this class loader share one manager; it is
	 * initialized before the next field, which reads from it.
	 */
	protected static JsrStandardPortletServiceManager portletServiceManager = (JsrStandardPortletServiceManager)JsrStandardPortletServiceManager.getInstance();  

	protected static JsrStandardPortletRuntimeService portletRuntimeService = (JsrStandardPortletRuntimeService)portletServiceManager.getRuntimeService();  
	
	protected abstract void doEdit(javax.portlet.RenderRequest renderRequest, javax.portlet.RenderResponse renderResponse) throws javax.portlet.PortletException, IOException;

	protected abstract void doView(javax.portlet.RenderRequest renderRequest, javax.portlet.RenderResponse renderResponse) throws javax.portlet.PortletException, IOException;

	/**
    * @see javax.portlet.GenericPortlet#init()
    */
	public void init() throws javax.portlet.PortletException
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "init");
		
		// portletConfig stays null until this runs, so destroy and startApplicationService need
		// init to have completed first.
		portletConfig = new JsrStandardPortletConfig(getPortletConfig()); 
		portletConfig.getContext().setAttribute(HATS_PORTLET_TEMP_DIR, 
				portletConfig.getContext().getRealPath("/") + File.separator + "temp");  //$NON-NLS-1$
        portletConfig.getContext().setAttribute("inPortal", "true");
		Ras.setRuntimeRootDirectory(portletConfig.getContext().getRealPath("/WEB-INF"));
        

		// The context attributes and Ras root are set before this call, so they are already on the
		// context the runtime receives.
		portletRuntimeService.start(portletConfig);
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "init");
	}

   /**
    * Method processEditActions.
    * @param actionRequest
    * @param actionResponse
    * @throws PortletException
    * @throws IOException
    */
   protected void processEditActions(ActionRequest actionRequest, ActionResponse actionResponse) 
   		throws javax.portlet.PortletException, IOException
   {
      if (Ras.anyTracing)	Ras.traceEntry(CLASSNAME, "processEditActions");
		
   	String editAction = actionRequest.getParameter(PortletUtil.EDIT_ACTION);
		// Only the "save" action persists anything; a missing or different editAction skips
		// straight to the switch back to view mode.
		if (editAction != null && editAction.equals("save"))
		{
			PortletPreferences ps = actionRequest.getPreferences();
			
			//Save connection overrides
			String paramOverride = actionRequest.getParameter(PortletUtil.CONNECTION_OVERRIDE_PARAMS);
			// The parameter holds ";"-separated entries of "name,value,enabled"; an entry without
			// three fields is dropped, so "host,h1,true;port,23" yields one override.
			PortletUtil.storeConnectionParameterOverrides(ps,
					PortletUtil.parseConnectionOverrideFromString(paramOverride));
   			
			//Save variable overrides
			String varOverride = actionRequest.getParameter(PortletUtil.VARIABLE_OVERRIDE_PARAMS);
			// Each entry here has four fields, "name,value,shared,enabled", and entries with fewer
			// are dropped.
			PortletUtil.storeGlobalVariableOverrideParameters(ps,
					PortletUtil.parseVariableOverrideFromString(varOverride));
		}
      
      //return to view mode
      actionResponse.setPortletMode(PortletMode.VIEW);

      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "processEditActions");
   }

   protected abstract void processViewActions(ActionRequest actionRequest, ActionResponse actionResponse) 
		throws javax.portlet.PortletException, IOException;

   /**
    * This serves as the entry point into the portlet's action processing.
    * @param actionRequest
    * @param actionResponse
    * @throws javax.portlet.PortletException
    * @throws java.io.IOException
    */
   public void processAction(ActionRequest actionRequest, ActionResponse actionResponse) throws javax.portlet.PortletException, IOException
   {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "processAction");

   	// Copies each action parameter into a render parameter so the render phase sees it;
   	// getParameter gives only the first value of a multi-valued parameter, and null values are
   	// skipped.
   	Enumeration enumer = actionRequest.getParameterNames();

   	while (enumer.hasMoreElements()) {
   		String paramKey = enumer.nextElement().toString();
   		String paramValue = actionRequest.getParameter(paramKey);
   		if (paramValue != null) {
   			actionResponse.setRenderParameter(paramKey, paramValue);
   		}
   	}
   	
      // Only EDIT mode goes to the edit handler; VIEW, HELP or any custom mode reaches
      // processViewActions.
      if (PortletMode.EDIT.equals(actionRequest.getPortletMode()))
      {
         processEditActions(actionRequest, actionResponse);
      }
      else
      {
      	processViewActions(actionRequest, actionResponse);
      }
      
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "processAction");
   }

   /**
    * Releases the runtime resources of this application when the portlet is taken out of service.
    */
   public void destroy()
   {
      if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "destroy");	

      String appID = portletConfig.getContext().getContextName();
      // The application ID is the context name without a leading slash, e.g. "/MyApp" becomes
      // "MyApp".
      if (appID.startsWith("/")) appID = appID.substring(1);
      portletRuntimeService.destroy(appID);
      
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "destroy", appID);
   }
   
   protected IApplicationService startApplicationService(String appName) {
		IApplicationService appService = portletServiceManager.getApplicationService(appName);
		
		// A service already registered under appName is returned as is; only a newly created one
		// is started here.
		if (appService == null) {
			AppServiceParms appServiceParms = new AppServiceParms(
					appName,
					portletConfig);
			appService = portletServiceManager.getApplicationService(appServiceParms);
			appService.start();
		}
		return appService;
	}
	
	public Properties getInitParameters(IRequest hatsReq) {
		// Supplies no init parameters; a subclass has to override this to provide any.
		return null;
	}
}
