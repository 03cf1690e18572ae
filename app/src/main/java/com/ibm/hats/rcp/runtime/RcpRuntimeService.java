package com.ibm.hats.rcp.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.RuntimeResourceProvider;
import com.ibm.hats.runtime.presentation.BusyPresentable;
import com.ibm.hats.runtime.presentation.ConnectPresentable;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.PromptItem;
import com.ibm.hats.runtime.services.AbstractRuntimeService;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.CheckResults;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.InvalidResultException;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Runtime service for the RCP client: runs the application processing engine in-process, and its
 * web-only hooks (async update, print, IOGV, pre and post processing) are empty.
 */
public class RcpRuntimeService extends AbstractRuntimeService implements RcpRuntimeConstants {
	private static final String CLASSNAME = RcpRuntimeService.class.getName();

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2010.";

	public static final String rcpClientId = "RcpClientId";

	protected static final String LS = System.getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * Private constructor for no explicit IServiceManager instance.
	 */
	private RcpRuntimeService() {
		// NO-OP
	}

	/**
	 * Creates the runtime service for the given service manager.
	 * 
	 * @param theServiceManager
	 */
	public RcpRuntimeService(final IServiceManager theServiceManager) {
		super(theServiceManager);
	}

	// implement abstract methods in AbstractRuntimeService
	protected final void asyncUpdateProcessing(final IRequest request, final ApplicationSpecificInfo asi) {
	}

	
	/**
	 * @see com.ibm.hats.runtime.services.AbstractRuntimeService#createCSI(java.lang.String,
	 * com.ibm.hats.runtime.IRequest, com.ibm.hats.runtime.IConfig)
	 */
	protected final ClientSpecificInfo createCSI(final String csiId, final IRequest request, final IConfig config) {
		final String methodName = "createCSI"; //$NON-NLS-1$
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		final ClientSpecificInfo csi = new ClientSpecificInfo(csiId);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName, csi);
		}
		return csi;
	}
	
	/**
	 * Releases runtime resources: the license manager, the client container and the connection runtime.
	 */
	private void destroy() {
		final String destroy = "destroy"; //$NON-NLS-1$
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, destroy);
		}
		// Each cleanup step is guarded on its own so a failure clearing the client container still
		// lets the connection runtime shut down.
		LicenseManager.shutdown();
		// Clean ClientContainer
		try {
			ClientContainer.getInstance().clear();
		} catch (Exception e) {
			Ras.traceException(CLASSNAME, destroy, 1, e);
		}

		try {
			// Shutdown is skipped when the connection runtime was never started.
			if (com.ibm.hats.runtime.connmgr.Runtime.isRteRunning()) {
				com.ibm.hats.runtime.connmgr.Runtime.shutdown(0);
			}
		} catch (Exception ee) {
			Ras.traceException(CLASSNAME, destroy, 2, ee);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, destroy);
		}
	}

	/**
	 * Runs the application processing engine for a newly created application instance.
	 * 
	 * @return the processing status
	 */
	private int establishSession(final ApplicationSpecificInfo asi, final Application app, final IRequest request, final IResponse response, final ISession session) {
		final String methodName = "establishSession"; //$NON-NLS-1$
		// Entrance Trace
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		int status = 0;
		try {
			// Any exception from the engine or from exit handling is traced and swallowed, so the
			// caller gets the status as it stood, 0 if processing never returned.
			final AppProcessingEngine ape = new AppProcessingEngine(asi, app, request, response);
			if (Ras.anyTracing) {
				Ras.traceCreate(CLASSNAME, methodName, ape);
			}
			status = ape.process_Entry_GetRequest();
			handleExitofSession(status, session, asi);
		} catch (Exception oException) {
			Ras.traceException(CLASSNAME, methodName, 1, oException);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName, status);
		}
		return status;
	}

	/**
	 * Builds one RcpApplication per configuration element contributed to the rcpApplications
	 * extension point, keyed by the contributing bundle's namespace; returns an empty list when
	 * the point is not registered.
	 */
	public List getApplications() {
		List ret = new ArrayList();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("com.ibm.hats.rcp.runtime.rcpApplications");
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
				for (int j = 0; j < configElements.length; j++) {
					String appId = ((IExtension) configElements[j].getParent()).getNamespace();
					// Creates the application service on first use, so listing applications also
					// registers their services.
					IContext context = getServiceManager().getApplicationService(appId).getContext();
					ResourceLoader loader = new ResourceLoader(new RuntimeResourceProvider(context));
					Application app = loader.getApplication(appId, null, true, true, false);
					RcpApplication rcpApp = new RcpApplication(app, appId, configElements[j]);
					// The Bundle-Name manifest header becomes the display name, replacing the name
					// loaded from the application resources.
					String bundleName = Platform.getBundle(appId).getHeaders().get("Bundle-Name");
					rcpApp.setId(appId);
					app.setName(bundleName);
					ret.add(rcpApp);
				}

			}
		}
		return ret;
	}

	protected final void handlePostApeProcessing(final ApplicationSpecificInfo asi) {}

	protected final void handlePreApeProcessing(final IRequest request, final ApplicationSpecificInfo asi) {}

	protected final void invokeIOGVProcessing(final IRequest oServletInfo) {}	
	
	public boolean handlePrintRequest(final IRequest request, final IResponse response) {
		return false;
	}
	
	public final void handleBusyPost(final IRequest request, final IResponse response, final IContext context, final String appName) {
		final String methodName = "handleBusyPost"; //$NON-NLS-1$
		String template = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		// Nothing is presented when the application has no template or an empty one.
		final Application app = AppManager.getInstance().getApplication(appName, context);
		template = app.getTemplate();
		if (template != null && !"".equals(template)) { //$NON-NLS-1$
			IPresentable presentable = new BusyPresentable(template, null, null);
			request.getSessionService().updatePresentation(presentable);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	}

	/**
	 * Processes the initial request for an application instance: resolves the application, applies the UDC
	 * and custom table overrides for the default host connection, creates the application instance and
	 * establishes the session, or forwards to <code>processRequest</code> if the instance already exists.
	 * 
	 * @see com.ibm.hats.runtime.services.AbstractRuntimeService#processInitialRequest(com.ibm.hats.runtime.IRequest,
	 * com.ibm.hats.runtime.IResponse)
	 */
	public void processInitialRequest(final IRequest request, final IResponse response) {
		final String methodName = "processInitialRequest"; //$NON-NLS-1$

		// Set before the superclass call so shared processing sees the request as coming from an
		// RCP client.
		isRcpApp = true;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		super.processInitialRequest(request, response);
		// Save the thread's name and set this thread's name to the
		// asiID/csiID (if found).
		String restoreThreadName = ""; //$NON-NLS-1$

		int status = 0;
		try
		{
			// Fail early if there is not enough information contained in the
			// request.
  		CheckParms.checkForNullParms(request, response);
			String applicationId = request.getApplicationId();
			String appName = applicationId;
			String viewId = request.getViewId();
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(applicationId, viewId);
			IApplicationService appService = getServiceManager().getApplicationService(applicationId);
			CheckResults.checkForNullResults(appService);
			IConfig config = appService.getConfig();
			CheckResults.checkForNullResults(config);
			IContext context = config.getContext();
			Ras.checkForRasUpdates();
			ISession session = request.getSession(true);
			CheckResults.checkForNullResults(session);
			String csiId = session.getId();
			restoreThreadName = setThreadName(asiId, csiId);
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName, dumpHttpInfoOut(request, context));
			}
			// Must check whether the requester has the connection information needed
			// to initialize the application.

			ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(csiId);
			String disconnectPageTimeout = "DISCONNECT_PAGE_TIMEOUT"; //$NON-NLS-1$
			// Without connection information for this client and application instance, and unless
			// the request may start the application, the disconnect/connect screen is shown
			// instead.
			if (!allowAppStart(request) && (csi == null || !csi.containsKey(asiId))) {
				// if no connection information was found, simply forward to the
				// disconnect page and
				// display the connect screen.
				if (Ras.perfOrAnyTracing) {
					Ras.traceExitPerf(CLASSNAME, new StringBuffer().append(methodName).append(LS).append(" forwarding to handleNoSessionPost").toString(), asiId); //$NON-NLS-1$
				}
			
				handleNoSessionPost(request, response, session, config, csiId, asiId, appName, disconnectPageTimeout, null, true);

				return;
			}

			AppManager appMgr = AppManager.getInstance();
			CheckResults.checkForNullResults(appMgr);
			
			Application app = appMgr.getApplication(appName, context);
			
			// A null result ends processing without creating an application instance or
			// establishing a session.
			Hashtable appOverrides = getAppOverrides(request, response, context,app);
			if (appOverrides != null) {
				// Step II: ASI level initialization
				//
				// The request contains specific connection information. Attempt
				// to create an ASI object for the current
				// combination of ASI ID and CSI ID.
				// ---------------------------------------------------------------
				
				/*
				 * Get pool spec name, and properties that specify the host type
				 * and udc
				 */
				HodPoolSpec poolSpec = app.getDefaultHostConnection();
				if (poolSpec != null) {
					String poolSpecName = poolSpec.getName();					
					Properties hodProperties = poolSpec.getHODProperties();
					// udc and customtable for client connections
					// == start ==
					Properties overrideProperties = (Properties) appOverrides.get(poolSpecName);
					if (overrideProperties != null && hodProperties != null) {
						if (hodProperties.containsKey("UDC_SETTING") && hodProperties.get("UDC_SETTING").equals("UDC_ON")){
							String udcPath = (String) hodProperties.get("UDC_TABLE_SELECTION");
							if (udcPath != null && !"".equals(udcPath)) {							
								// Backslashes are normalised before resolving so Windows-style
								// paths resolve the same way.
								udcPath = udcPath.replace('\\', '/'); //$NON-NLS-1$
												
								udcPath = HodConnSpec.resolveFilePath(udcPath);
								//because resolveFilePath put leading '/' for resource path for server 
								//we need real path for client
								if (udcPath.startsWith("/")) //$NON-NLS-1$
									udcPath = udcPath.substring(1);
								overrideProperties.setProperty("UDC_TABLE_SELECTION", udcPath);
								// The font path is everything before the configured table name in
								// the resolved path. For example, "udc/tables/my.udc" with setting
								// "my.udc" gives index 11 and font path "udc/tables/".
								int index = udcPath.indexOf(
										((String) hodProperties
												.get("UDC_TABLE_SELECTION")).replace('\\','/')); //$NON-NLS-1$
								if(index>-1)
								{
									String udcFontPath = udcPath.substring(0,index); //$NON-NLS-1$
									// Guarantees one trailing slash; an index of 0 leaves an
									// empty prefix, which is kept as it is.
									udcFontPath += (udcFontPath.length() == 0 || udcFontPath.charAt(udcFontPath.length()-1) == '/') ? "":"/";
									overrideProperties.setProperty("UDC_FONT_PATH", udcFontPath); //$NON-NLS-1$									
								}								
							}							
						}						
						if (hodProperties.containsKey("CustomTable")){
							String customtablePath = (String) hodProperties.get("CustomTable"); //$NON-NLS-1$
							if (customtablePath != null
									&& !"".equals(customtablePath)) { //$NON-NLS-1$
								customtablePath = customtablePath.replace('\\', '/'); //$NON-NLS-1$
								// Custom tables are always resolved under the customtables
								// resource folder.
								customtablePath = "/customtables/" + customtablePath; //$NON-NLS-1$
								customtablePath = HodConnSpec
										.resolveFilePath(customtablePath);
								//because resolveFilePath put leading '/' for resource path for server
								//we need real path for client
								if(customtablePath.startsWith("/")) //$NON-NLS-1$
									customtablePath = customtablePath.substring(1);
								overrideProperties.setProperty("CustomTable", customtablePath); //$NON-NLS-1$
							}
						}					
					}
					// == end ==
					// Hashtable rejects null values
					if (overrideProperties != null) {
						appOverrides.put(poolSpecName, overrideProperties);
					}
				}
			
				// A false result means an instance already exists for this client and ASI ID; the
				// request then goes through normal processing.
				boolean asiCreated = createApplicationInstance(csiId, applicationId, viewId, request, appOverrides);
				
				ApplicationSpecificInfo asi = null;

				// If the application instance already exists, no ASI is checked
				// out here and the request is handed to processRequest.
				if (asiCreated) {
					asi = ClientContainer.getInstance().checkOutApp(csiId, asiId);
				}

				if (asi == null) {
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, methodName, new StringBuffer().append(LS).append(methodName).append(" forwarding to processRequest as asi already exists. ").toString(), asiId); //$NON-NLS-1$
					}
					processRequest(request, response);
				} else {
					// Step III: Establish a connection to the server, and
					// initialize the UI.
					// ---------------------------------------------------------------
					status = establishSession(asi, app, request, response, session);
				}
			}
		}
		catch(InvalidArgumentException invalidArgEx)
		{
			Ras.logExceptionMessage(CLASSNAME, methodName, 2, invalidArgEx);
			// Argument failures are logged and rethrown unchecked, while missing results are
			// logged and the request is dropped silently.
			throw new IllegalArgumentException();
		}
		catch(InvalidResultException invalidResultEx)
		{
			Ras.logExceptionMessage(CLASSNAME, methodName, 3, invalidResultEx);
			return;
		}
		finally
		{
			// restore thread name
			setThreadName(restoreThreadName);
			if (Ras.perfOrAnyTracing)
			{
				Ras.traceExitPerf(CLASSNAME, methodName, status);
			}
		}
	}

	/**
	 * Returns true if the request indicates that a workstation ID/LU name prompt should be presented to the
	 * user, in which case the prompt presentation is shown.
	 * 
	 * @see com.ibm.hats.runtime.services.AbstractRuntimeService
	 * #promptUserIfNeeded(com.ibm.hats.common.connmgr.HodPoolSpec,
	 * com.ibm.hats.runtime.IRequest, com.ibm.hats.runtime.IResponse,
	 * com.ibm.hats.runtime.IContext, java.util.Properties)
	 */
	public final boolean promptUserIfNeeded(final HodPoolSpec poolSpec, final IRequest request,
			final IResponse response, final IContext context, final Properties overrides) {
		final String methodName = "promptUserIfNeeded"; //$NON-NLS-1$
		boolean prompting = false;
		String promptProperty = null;

		// Returns true, after showing the prompt, only when a non-empty prompt property is found.
		promptProperty = getPromptProperty(poolSpec, request, overrides);
		if (promptProperty != null && !"".equals(promptProperty)) { //$NON-NLS-1$
			prompting = true;
			// present the prompt to the user
			Ras.trace(CLASSNAME, methodName, "forwarding for workstationID/LUName prompt");//$NON-NLS-1$
			String template = request.getSessionService().getApplication().getTemplate();
			ConnectPresentable promptPresent = new ConnectPresentable(template);

			String caption = null;
			String message = null;
			// Any property other than LUName is treated as a workstation ID prompt.
			if ("LUName".equals(promptProperty)) {
				// Keys starting with % are looked up as translated text, not shown literally.
				caption = "%LU_NAME_FIELD";
				message = "%PROMPT_INSTRUCTIONS_LU_NAME";
			} else {
				caption = "%WORKSTATION_ID_FIELD";
				message = "%PROMPT_INSTRUCTIONS_WORKSTATION_ID"; //$NON-NLS-1$
			}
			PromptItem promptItem = new PromptItem(caption, promptProperty, null);
			promptPresent.setPromptItems(new PromptItem[] { promptItem });
			promptPresent.setMessage(message);
			request.getSessionService().updatePresentation(promptPresent);
		}
		return prompting;
	}
	
	
	/**
	 * Invoked when this service has stopped. Stops the session services and releases runtime resources.
	 */
	public int stop() {
		final String methodName = "stop"; //$NON-NLS-1$
		int iElapsedTime = 0;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		// Session services are stopped before the shared runtime resources are released; the
		// elapsed time is only traced, and 0 is always returned.
		iElapsedTime = super.stop();
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, methodName, new StringBuffer().append("Time elapsed for session services shutdown: ").append(Integer.toString(iElapsedTime)).toString()); //$NON-NLS-1$
		}
		destroy();
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
		return 0;
	}

	/*
	 * Delegates to the session service of the given client, application and view.
	 */
	protected boolean isAsyncUpdateEnabled(String clientId, String applicationId, String viewId) {
		return getServiceManager().getSessionService(clientId, applicationId, viewId).isAsyncUpdateEnabled();
	}
	
	
	protected void handlePreProcessDisconnect (IRequest request, IResponse response, ApplicationSpecificInfo asi) {
		
	}

}
