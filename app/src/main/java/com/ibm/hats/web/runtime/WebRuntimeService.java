package com.ibm.hats.web.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFCommonUtilities;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnection;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFHatsXmlParser;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.HostSimulatorMgr;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.portlet.runtime.Jsr286PortletRequest;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.AsynchDisconnectManager;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.EntryServlet;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IOGV;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.PrintProcessingEngine;
import com.ibm.hats.runtime.PrintSpecificInfo;
import com.ibm.hats.runtime.services.AbstractRuntimeService;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.runtime.services.ServiceType;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.CheckResults;
import com.ibm.hats.util.InvalidResultException;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSessionBindingEvent;

public class WebRuntimeService extends AbstractRuntimeService implements
		WebRuntimeConstants {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	private static final String CLASSNAME = WebRuntimeService.class.getName();

	// application prompt JSPs
	private static final String WORKSTATION_ID_PROMPT_PAGE = "/workstationID.jsp";
	private static final String LUNAME_PROMPT_PAGE = "/LUName.jsp"; // $NON-NLS-1$
	
	protected static final String LS = System.getProperty("line.separator");

	/**
	 * Written by each doGet that gets past the interop step. It holds the overrides of the most
	 * recent such request on this service instance.
	 */
	public Properties properties;

	/**
	 * counter for unique session numbers
	 */
    protected static int intCounter = 0;
    protected final static Object objectCounterSync = new Object();
    
	protected WebRuntimeService() {
		super();
	}

	// No asynchronous update processing
	@Override
	protected final void asyncUpdateProcessing(IRequest request,
			ApplicationSpecificInfo asi) {
		// Paired with isAsyncUpdateEnabled returning false: this runtime does no asynchronous
		// update work.
		return;
	}

	public WebRuntimeService(IServiceManager theServiceManager) {
		super(theServiceManager);
	}

	public boolean createClientApp(String csiId, String asiId,
			String sessionnumber, Application app, Hashtable appOverrides,
			String reqURL, IRequest request, IConfig config,
			boolean addSessionWatcher) {
		// The composite ID is split into its two parts for the base class. Only csiId, the split
		// ID, the request and the overrides are passed on.
		String[] strIdArray = ApplicationSpecificInfo
				.parseCompositeAsiId(asiId);
		return super.createApplicationInstance(csiId, strIdArray[0],
				strIdArray[1], request, appOverrides);
	}

	@Override
	protected final ClientSpecificInfo createCSI(String csiId,
												 IRequest request, 
							                     IConfig config) {
		String rootpath = config.getContext().getRealPath("\\");
		ISession session = request.getSession();
		ClientSpecificInfo csi = new ClientSpecificInfo(csiId, session, rootpath);
		TimeKeeperHelper.create();
		return csi;
	}

	// *************************************
	// destroy() application.
	public void destroy(String appID) {
		String destroy = "destroy";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, destroy);
		}

		// The running flag is cleared before anything else is shut down. Each later step has its
		// own try, so a failure in one step still lets the following steps run.
		EntryServlet.setRunningFlag(false);

		LicenseManager.shutdown();

		// Shutdown Asynch Disconnect.
		try {
			AsynchDisconnectManager.getInstance().shutdown();
		} catch (Exception e) {
			Ras.traceException(CLASSNAME, destroy, 4, e);
		}

		// ***** clean up clientContainer
		try {
			ClientContainer.getInstance().clear();
		} catch (Exception e) {
			Ras.traceException(CLASSNAME, destroy, 2, e);
		}

		// ***** clean up serviceManager
		try {
			IServiceManager sMgr = getServiceManager();
			sMgr.removeApplicationService(appID);
			sMgr.removeRuntimeService();
		} catch (Exception e) {
			Ras.traceException(CLASSNAME, destroy, 37, e);
		}

		// ***** shutdown ConnMgr and unregister the application from AppManager
		try {
			// Connection manager shutdown and removal from AppManager share one try. If shutdown
			// throws, the application stays registered in AppManager.
			com.ibm.hats.runtime.connmgr.Runtime.shutdown(0);
			AppManager.getInstance().remove(appID);
		} catch (Exception ee) {
			Ras.traceException(CLASSNAME, destroy, 3, ee);
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, destroy);
		}
	} // destroy()

	/**
	 * Create a session if needed and call processRequest(request, response)
	 * 
	 * @param request
	 *            IRequest
	 * @param response
	 *            IResponse
	 */
	public void doGet(IRequest request, IResponse response)
			throws ServletException, IOException {
		String methodName = "doGet";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		String applicationId = request.getApplicationId();
		String appName = applicationId; // from wrapper app path parameter

		// If perfOrAnyTracing is set then always trace the application name to
		// provide 'context'
		if (Ras.perfOrAnyTracing) {
			Ras.trace(CLASSNAME, methodName, "The application name: " + appName); //$NON-NLS-1$
		}

		IServiceManager serviceMgr = super.getServiceManager();

		boolean blAppValid = serviceMgr.isApplicationServiceValid(applicationId);

		// if appID is not a registered service
		// --- throw ServletExcpetion
		// --- return
		if (!blAppValid) {
			if (Ras.anyTracing) {
				// Get the Application Services registered with the
				// service mgr
				Set setServiceIDs = serviceMgr
						.getServiceIDs(ServiceType.APPLICATION);
				Iterator itServiceIDs = setServiceIDs.iterator();
				StringBuffer strBufServiceIDs = new StringBuffer(512);

				// List all registered apps before throwing the exception
				int index = 0;
				while (itServiceIDs.hasNext()) {
					strBufServiceIDs.append("Registered Application " + index
							+ " = ");
					strBufServiceIDs.append((String) itServiceIDs.next() + LS);
					index++;
				}
				// The list of registered applications is built only when tracing is on. The
				// exception below is thrown either way.
				Ras.trace(262144L, CLASSNAME, methodName, strBufServiceIDs
						.toString());
			}
			ServletException servEx = new ServletException(
					"Application Name: " + appName + " is not registered."); //$NON-NLS-1$ //$NON-NLS-2$

			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, methodName, 1, servEx);
			}

			throw servEx;
		}

		IApplicationService appService = serviceMgr
				.getApplicationService(applicationId);

		// A null appService
		// --- throw ServletException
		// --- return
		try {
			// A registered ID can still yield a null service. That case also becomes a
			// ServletException, with the cause attached.
			CheckResults.checkForNullResults(appService);
		} catch (InvalidResultException invalidResultEx) {
			String strServExText = "A null Application Service was returned using Application Name: ";
			ServletException servEx = new ServletException(strServExText
					+ appName, invalidResultEx);
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, methodName, 2, servEx);
			}

			throw servEx;
		}

		IConfig config = appService.getConfig();
		IContext context = config.getContext();

		Ras.checkForRasUpdates();

		// If the request is a print request, handle it here.
		if (handlePrintRequest(request, response)) {
			if (Ras.perfOrAnyTracing) {
				Ras.traceExitPerf(CLASSNAME, methodName);
			}
			return;
		}

		// Creates the session if needed. A null result ends the request with no response written
		// here.
		WebSession httpSession = (WebSession) request.getSession(true);
		if (httpSession == null) {
			if (Ras.perfOrAnyTracing) {
				Ras.trace(
						393216L,
						CLASSNAME,
						methodName,
						"No HTTP Session -- proabably unbound due to Output Disconnect Timeout"); //$NON-NLS-1$
			}
			return;
		}
		// Set the thread name to include app name and http session
		// ID as necessary.
		String restoreThreadName = super.setThreadName(appName, httpSession
				.getId());
		try {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName, super
						.dumpHttpInfoOut(request, context));
			}
			// Check for current state associated with the client connection and
			// create one if needed
			int intLocalCounter = -1;
			// The increment and the read happen under one lock, so no two requests get the same
			// number until the int counter wraps.
			synchronized (objectCounterSync) {
				intCounter++;
				intLocalCounter = intCounter;
			}
			// only to get unique parmeter for each application instance
			String sessionnumber = Integer.toString(intLocalCounter);
			ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(httpSession.getId());
			String disconnectPageType = "DISCONNECT_PAGE_TIMEOUT";
			
			if (csi == null) {
				// session is not active and allowAppStart is false, to NOT consider topology
				if (!super.allowAppStart(request) && !isInterop(request)) {
					if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME, methodName + " forwarding to handleNoSessionPost", appName); //$NON-NLS-1$
					}
					super.handleNoSessionPost(request, response, httpSession, config, httpSession.getId(), appName, appName, disconnectPageType, 
							null, true);
					return;
				}
			}
			else {
				// session is active but application is not running and allowAppStart is false. Not using topology.
				if (!csi.containsKey(appName) && !super.allowAppStart(request)) {
					if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME, methodName + " forwarding to handleNoSessionPost", appName); //$NON-NLS-1$
					}
					super.handleNoSessionPost(request, response, httpSession, config, httpSession.getId(), appName, appName, disconnectPageType, 
							null, true);
					return;
				}
			}
			
			Application app = AppManager.getInstance().getApplication(appName,context);

			app.getDefaultSettings("com.ibm.hats.common.AppletSettings");

			String temp = null;

			Hashtable appOverridesTable = super.getAppOverrides(request,
					response, context, app);
			// A null overrides table ends the request with nothing more written by this method.
			if (appOverridesTable == null) {
				return;
			}
			
			// Check support for the use of Web Facing in context root:
			// If yes:
			//  - set connection information accordingly or return false.
			//  - call normal processing
			// If no:
			//  - Just call normal processing.
			if ( !processInteropSettings ( request, response, context, app, appOverridesTable) ) {
				super.processRequest(request, response);
				return;
			}

			// determine the pool name for the application
			HodPoolSpec poolSpec = app.getDefaultHostConnection();

			String poolSpecName = poolSpec.getName();

            // Hashtable rejects a null value, so the overrides table must hold an entry for the
            // default connection's name or the put below throws. The entry is also kept in the
            // properties field for getOverrides.
            Properties p = (Properties) appOverridesTable.remove(poolSpecName);
            
            this.properties = p;

			appOverridesTable.put(poolSpecName, p);

			ApplicationSpecificInfo asi = null;
			// Create the application instance for this client.
			boolean asiCreated = createClientApp(httpSession.getId(), appName,
					sessionnumber, app, appOverridesTable, request
							.getRequestURL().toString(), request, config,
					true);

			// Check out the asi.
			// --- Note: This call will return null if the ASI for
			// the appName is currently in use.
			if (asiCreated) {
				asi = ClientContainer.getInstance().checkOutApp(
						httpSession.getId(), appName);
			}

			// If the application instance could not be checked out, fall
			// back to normal request processing.
			if (asi == null) {
				super.processRequest(request, response);
				if (Ras.perfTracing) {
					Ras.tracePerf(CLASSNAME, methodName,
									"* EntryServlet:createClientApp failed *");
				}
				return;
			}

			// Only the first request for an instance sets the forwarding source and referer. Later
			// requests keep them. A forwarded request takes its referer from the request
			// attribute. Otherwise the referer is this request's URL plus any query, for example
			// "/app/entry?x=1".
			if (asi.getForwardedFrom() == null) {
				String forwarded = (String) request.getAttribute("forwarded");
				if (forwarded != null) {
					asi.setForwardedFrom(forwarded);
					asi.setRefererPage((String) request.getAttribute("refererPage"));
				}
				else {
					asi.setForwardedFrom("HATS");
					StringBuffer referer = request.getRequestURL();
					String queryString = request.getQueryString();
					if (queryString != null) {
						referer.append('?' + queryString);
					}
					asi.setRefererPage(referer.toString());
				}
			}

			// The matching stop is in the finally block, which runs on every return path of the
			// try, including the early ones before this start.
			TimeKeeperHelper.start(0); // Time from beginning of
										// processing request

			// Just before calling process the HTTP session is tagged with its
			// inactive interval
			asi.setHTTPSessionTimeout(httpSession.getHttpSession().getMaxInactiveInterval());

			// exitHandled keeps exit handling from running a second time when handleExitofSession
			// itself throws. Only an exception from the engine leads to the CONTINUE call in the
			// catch.
			boolean exitHandled = false;
			try {
				AppProcessingEngine ape = new AppProcessingEngine(asi, app,
						request, response);

				if (Ras.anyTracing) {
					Ras.traceCreate(CLASSNAME, methodName, ape);
				}
				int status = ape.process_Entry_GetRequest();

				// Handle the exit status of the engine
				exitHandled = true;
				super.handleExitofSession(status, httpSession, asi);
			} catch (Exception oException) {
				Ras.traceException(CLASSNAME, methodName, 1,
						oException);
				if (!exitHandled) {
					super.handleExitofSession(AppProcessingEngine.CONTINUE, httpSession, asi);
				}
			}
		} finally {
			TimeKeeperHelper.stop(0); // Time from beginning of
			// processing request
			// Restore the thread name.
			super.setThreadName(restoreThreadName);
			if (Ras.perfOrAnyTracing) {
				Ras.traceExitPerf(CLASSNAME, methodName);
			}
		}
	} // End doGet

	public Properties getOverrides() {

		return properties;
	}
	
	/**
	 * Handle posting. If there is no session, forward to doGet for
	 * initialization. If there is a session and the application is running,
	 * forward to processRequest. Otherwise forward to doGet where the
	 * application will be started, or show the disconnect page if the
	 * application may not be started.
	 */
	public void doPost(IRequest req, IResponse response) 
		throws ServletException, IOException {
		String methodName = "doPost";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		String applicationId = req.getApplicationId();
		String appName = applicationId;
		if (Ras.perfOrAnyTracing) {
			Ras.trace(CLASSNAME, methodName, "The application name: " + appName); //$NON-NLS-1$
		}
		IServiceManager serviceMgr = super.getServiceManager();

		boolean blAppValid = serviceMgr.isApplicationServiceValid(applicationId);

		if (!blAppValid) {
			if (Ras.anyTracing) {
				// Get the Application Services registered with the
				// service mgr
				Set setServiceIDs = serviceMgr
						.getServiceIDs(ServiceType.APPLICATION);
				Iterator itServiceIDs = setServiceIDs.iterator();
				StringBuffer strBufServiceIDs = new StringBuffer(512);
				int index = 0;
				while (itServiceIDs.hasNext()) {
					strBufServiceIDs.append("Registered Application " + index
							+ " = ");
					strBufServiceIDs.append((String) itServiceIDs.next() + LS);
					index++;
				}
				Ras.trace(262144L, CLASSNAME, methodName, strBufServiceIDs
						.toString());
			}
			ServletException servEx = new ServletException(
					"Application Name: " + appName + " is not registered."); //$NON-NLS-1$ //$NON-NLS-2$

			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, methodName, 1, servEx);
			}

			throw servEx;
		}
		IApplicationService appService = serviceMgr
				.getApplicationService(applicationId);
		try {
			CheckResults.checkForNullResults(appService);
		} catch (InvalidResultException invalidResultEx) {
			String strServExText = "A null Application Service was returned using Application Name: ";
			ServletException servEx = new ServletException(strServExText
					+ appName, invalidResultEx);
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, methodName, 2, servEx);
			}

			throw servEx;
		}
		IConfig config = appService.getConfig();

		// Does not create a session, unlike doGet.
		WebSession session = (WebSession) req.getSession();
		String sessionID = session.getId();
		ClientContainer clientSessions = super.getClientContainer();
		if (clientSessions.containsKey(sessionID)) {
			// we have a ClientSpecificInfo
			ClientSpecificInfo csi = clientSessions.accessClient(sessionID);
			// The instance may be checked out by the asynchronous page servlet for dynamic
			// combined screens. Only in that case is there a bounded wait before processing.
			if (csi.containsKey(applicationId)) {
				// If the application instance is checked out by the
				// AsynchPageServlet for dynamic combined screens, wait a
				// bounded time for it to complete before processing.
				if (csi.isCheckedOut(applicationId))
				{
					// lets see which asi is in use
					ApplicationSpecificInfo asiTemp = csi.peekCheckedOut(applicationId); 
				   	if (Ras.anyTracing) {
					    Ras.trace(524288L, CLASSNAME, methodName,"warning: session and applicationid are checked out according to precursory look");
				   	}
					if (asiTemp.isUseDynamicCombinedScreens())
					{
						// AsychPageServlet is using it
					   	if (Ras.anyTracing) {
					    	Ras.trace(524288L, CLASSNAME, methodName,"AsynchPageServlet is using session and applicationid, wait for a reasonable completion time");
					   	}
						// The wait budget is the host connection's delay interval plus 100 ms,
						// split into 10 sleeps. For example, a 2000 ms interval gives 2100 ms in
						// total and 210 ms per sleep. The loop stops as soon as the instance is
						// checked back in, and processRequest runs afterward whether or not it
						// was.
						long numberOfWaits = 10; // number of waits
						long totalTimeToWait = appService.getApplication().getDefaultHostConnection().getDelayInterval() + 100L; // any additional delay above the dynamic interval
						long timeToWait = totalTimeToWait/numberOfWaits; // wait so long
						try {
						
						
						if (Ras.anyTracing) {
						    Ras.trace(524288L, CLASSNAME, methodName,"begin total wait for totalTimeToWait="+totalTimeToWait+"ms for AsynchPageServlet to complete");
						}
							for( int t = 0; t < numberOfWaits && csi.isCheckedOut(applicationId); t++)
						{
							if (Ras.anyTracing) {
							    Ras.trace(524288L, CLASSNAME, methodName,"wait number:"+t+'/'+numberOfWaits+
							    		                                      "begin wait for timetoWait="+timeToWait+"ms for AsynchPageServlet to complete");
							}
							Thread.sleep(timeToWait);
							if (Ras.anyTracing) {
							    Ras.trace(524288L, CLASSNAME, methodName,"wait number:"+t+'/'+numberOfWaits+
					    		                                      " end of wait for timetoWait="+timeToWait+"ms for AsynchPageServlet to complete");
							}
						}
						if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME, methodName,"end total wait for totalTimetoWait="+totalTimeToWait+"ms for AsynchPageServlet to complete");
						}
						}
					    catch (InterruptedException ie)
					    { 
						    ie.printStackTrace();
							if (Ras.anyTracing) {
								Ras.trace(524288L, CLASSNAME, methodName,"wait for AsynchPageServlet to complete interrupted:"+ie.getLocalizedMessage());
							}
					    }
						if (Ras.anyTracing) {
				    		Ras.trace(524288L, CLASSNAME, methodName,"AsynchPageServlet is using session and applicationid, waited for a reasonable completion time, isUsed="+csi.isCheckedOut(applicationId));
						}
					}
				}
				// Runs after the bounded wait even if the instance is still checked out.
				super.processRequest(req, response);
			} else {
				if (!super.allowAppStart(req)) {
					if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME, methodName + " forwarding to handleNoSessionPost", appName); //$NON-NLS-1$
					}
					super.handleNoSessionPost(req, response, session, config, session.getId(), appName, appName,
					                          "DISCONNECT_PAGE_TIMEOUT", null, true);

					return;
				} // ~if
				if (Ras.perfOrAnyTracing) {
					Ras.traceEntryPerf(CLASSNAME, methodName + " forwarding to doGet for App initialization", appName);
				} // ~if
				// doGet repeats the registration checks and starts the application for this
				// existing client.
				doGet(req, response);
			}
		}
		else {
			// A request with no client info goes to doGet only when app start is allowed or the
			// request is an interop request. Otherwise the disconnect page is shown.
			if (!super.allowAppStart(req) && !isInterop(req)) {
				if (Ras.perfOrAnyTracing) {
						Ras.traceExitPerf(CLASSNAME, methodName + " forwarding to handleNoSessionPost", appName); //$NON-NLS-1$
				}
				super.handleNoSessionPost(req, response, session, config, session.getId(), appName, appName,
				                          "DISCONNECT_PAGE_TIMEOUT", null, true);
				return;
			} // ~if
			if (Ras.perfOrAnyTracing) {
				Ras.traceEntryPerf(CLASSNAME, methodName + " forwarding to doGet for CSI initialization", appName);
			} // ~if
			doGet(req, response);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	} // end doPost

	/**
	 * Returns true if the request is handling an interop scenario (WfConnection 
	 * exists and the context root from parameters equals the context root in the
	 * XML.
	 */
	private boolean isInterop(IRequest req) {
		String methodName = "isInterop";
		
		WFConnection shared=(WFConnection) req.getSession().getAttribute("WFCommonConnection");
		// Both the session's shared connection and a context root match are required. Unlike
		// processInteropSettings, this check does not look at isInteroperate.
		if (shared != null && WFHatsXmlParser.getInstance().getWfhatsAppHatsContextRoot().equals(req.getContextPath())) {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName, "true");
			}

			return true;
		}
		
		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, methodName, "false");
		}

		return false;
	}
	
	/**
	 * Set the host connection information if the request runs under the
	 * context root defined as hatsContextRoot in wfhats.xml.
	 * Returns false if wfhats.xml exists but is not well formed.
	 */
	private boolean processInteropSettings(IRequest request, IResponse response, 
			IContext context, Application app, Hashtable appOverridesTable) {
		String processInteropSettings = "processInteropSettings";

		/*
		 * Retrieving the pool spec.
		 */
		HodPoolSpec poolSpec = app.getDefaultHostConnection();
		String poolSpecName      = poolSpec.getName();

		/*
		 * Retrieving the reference to the WFConnection created for connections in context root.
		 */
		WFConnection shared=(WFConnection) request.getSession().getAttribute("WFCommonConnection");

		if (shared!=null) {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, processInteropSettings, "Shared WFConnection obtained from http session.");
			}
			if (shared.isInteroperate()) {
				if (WFHatsXmlParser.getInstance().getWfhatsAppHatsContextRoot().equals(request.getContextPath())) {
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME, processInteropSettings, "The context root of this request ["+request.getContextPath()+"] matches " +
								"hatsContextRoot in wfhats.xml.");
					}
					// setInteropSettings fills host and port from wfhats.xml. The two calls below
					// must follow it so that the shared connection's host and port win.
					setInteropSettings(poolSpec, appOverridesTable, request);

					poolSpec.setHostName(shared.getHost());
					poolSpec.setPort(shared.getPort());
				}
				else {
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME, processInteropSettings, "The context root of this request ["+request.getContextPath()+"] does not match " +
								"hatsContextRoot in wfhats.xml ["+WFHatsXmlParser.getInstance().getWfhatsAppHatsContextRoot()+"].");
					}
				}
			}
			else {
				// If not running in interop mode, don't make any changes.
			}
		}
		else if (WFHatsXmlParser.getInstance().isFileExist()) {
			// A malformed file is logged, and false is returned, whether or not the context root
			// would match.
			if (!WFHatsXmlParser.getInstance().isFileWellFormed()) {
				Ras.logMessage(4L, CLASSNAME, processInteropSettings, 
							   1, RuntimeUtil.getMsgs(), "MALFORMED_WFHATSXML");

				return false;
			}

			if (WFHatsXmlParser.getInstance().getWfhatsAppHatsContextRoot().equals(request.getContextPath())) {
				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME, processInteropSettings, "The context root of this request ["+request.getContextPath()+"] matches " +
							"hatsContextRoot in wfhats.xml.");
				}

				setInteropSettings(poolSpec, appOverridesTable, request);
			}
			else {
				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME, processInteropSettings, "The context root of this request ["+request.getContextPath()+"] does not match " +
							"hatsContextRoot in wfhats.xml ["+WFHatsXmlParser.getInstance().getWfhatsAppHatsContextRoot()+"].");
				}
			}
		}
		
		return true;
	}
	
	private void setInteropSettings(HodPoolSpec poolSpec, Hashtable appOverridesTable, IRequest request) {
		// Use session type 2 with a shared WebFacing connection.
		poolSpec.setSessionType("2");

		poolSpec.setWfEnabled(true);
		poolSpec.setWfSharedConn(true);
		poolSpec.setWfConnUniqueId(request.getSession().getId());

		// Overwriting connection parms.
		poolSpec.setHostName(WFHatsXmlParser.getInstance().getHostName());
		poolSpec.setPort(WFHatsXmlParser.getInstance().getHostPort());
		// Overwriting screen settings.
		poolSpec.setCodePage(WFHatsXmlParser.getInstance().getDeviceCodePage());
		poolSpec.setCodePageKey(WFCommonUtilities.getCodePageKeyFromCodePage(WFHatsXmlParser.getInstance().getDeviceCodePage()));
		// The screen size number is turned into its string form.
		poolSpec.setScreenSize(""+WFHatsXmlParser.getInstance().getDeviceScreenSize());

		// The overrides table must contain this pool name, or remove throws. Dropping these keys
		// keeps the overrides from carrying values that differ from the settings just forced onto
		// the pool spec.
		Properties appOverrides = (Properties) appOverridesTable.get(poolSpec.getName());

		// Remove certain property for the poolspec.
		appOverrides.remove("sessionType");
		appOverrides.remove("WFEnabled");
		appOverrides.remove("WFSharedConnection");
		appOverrides.remove("WFConnectionUniqueId");
	}
	
	@Override
	public List getApplications() {
		// Always returns a new empty list.
		List ret = new ArrayList();
		
		return ret;
	}

	/**
	 * Check whether pjAction is set. If no, return false. Otherwise process
	 * the host print request and return true.
	 */
	@Override
	public final boolean handlePrintRequest(IRequest request, IResponse response) {
		String methodName = "handlePrintRequest";

		// Get pjAction parameter, based on this field we know
		// wherther this request is from host print.
		String pjAction = request.getParameter("pjAction");
		
		// Print instances are found under the composite ID made from the application ID and the
		// view ID, not under the application ID alone.
		String asiID = ApplicationSpecificInfo.createCompositeAsiId(request.getApplicationId(),request.getViewId());
		boolean blReturn = false;
		if (pjAction != null) {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName,
						"HOST_PRINT: pjAction=" + pjAction + " begin");
			}

			// A print request may name the HTTP session explicitly. Only when the parameter is
			// missing is the current request's session used.
			String sessionID = request.getParameter("httpSessionID");
			// fall back to the current session ID
			if (sessionID == null) {
				sessionID = request.getSession().getId();
			}
			ApplicationSpecificInfo asi = ClientContainer.getInstance().checkOutApp(sessionID,asiID);
	        // Retries the checkout every 100 ms for up to 10 seconds, which is about 100 attempts.
	        // An interrupt only cuts one sleep short and does not end the polling.
	        long timeOut = System.currentTimeMillis() + 10000;
	        // Poll for up to 10 seconds until the application instance
	        // can be checked out.

	        while((asi == null) && (System.currentTimeMillis() < timeOut)) { 
				try { 
					Thread.sleep(100);
				}  
				catch (InterruptedException ie1) {}
	           asi = ClientContainer.getInstance().checkOutApp(sessionID,asiID);
			}
						
			if (asi == null) {
				// The application instance could not be found; forward the
				// browser to the stop page.
		        if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME, methodName,
							"HOST_PRINT: ClientSpecificInfo not found, lost track of HTTP session");
				}
		        
				try {
				    	AppProcessingEngine.forwardBrowserToURL(request, response, "/stop.jsp");
				} catch (Exception e) {
					Ras.logMessage(4L, CLASSNAME, methodName, 8, "MSG_ERROR_JSP", "/stop.jsp");
					Ras.logExceptionMessage(CLASSNAME, methodName, 9, e);
				}
				blReturn = true;
			}
			else {
				PrintSpecificInfo psi = asi.getPrint();
	
				// If the connection has no print support or its print configuration is unsupported, forward the
				// browser to the print error page.
				if (psi == null || psi.getResourceHandler().isUnsupportedConfig()) {
					try {
						AppProcessingEngine.forwardBrowserToURL(request, response,
								"/common/PrintERR.jsp");
					} catch (Exception e) {
						Ras.logMessage(4L, CLASSNAME, methodName, 10,
								"MSG_ERROR_JSP", "/common/PrintErr.jsp");
						Ras.logExceptionMessage(CLASSNAME, methodName, 11, e);
					}
					// The instance was checked out above, so it is handed to exit handling with
					// CONTINUE even though no print processing ran.
					handleExitofSessionWithId(AppProcessingEngine.CONTINUE,
							request.getSession(), asi, sessionID);
					blReturn = true;
				} else {
					PrintProcessingEngine ppe = new PrintProcessingEngine(
							pjAction, psi, asi.createTransformInfo(request),
							request, response);
	
					if (Ras.anyTracing) {
						Ras.traceCreate(CLASSNAME, methodName, ppe);
					}
					int status = ppe.process_Print_Request();
	
					handleExitofSessionWithId(status, request.getSession(), asi,
							sessionID);
				} // if (psi.getResourceHandler().isUnsupportedConfig())
			} // if (asi == null)
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName,
						"HOST_PRINT: pjAction=" + pjAction + " end");
			}

			// Any request carrying pjAction counts as handled, including the stop page and error
			// page paths, so doGet never goes on to normal processing for it.
			blReturn = true;
		} // end if (pjAction != null)

		return blReturn;
	}

	/**
	 * Handles a post for an application that is busy. Forwards to busy.jsp,
	 * through the application's template if one is defined. If the
	 * application instance no longer exists, the disconnect error page is
	 * shown instead.
	 *
	 * @param request
	 *            IRequest
	 * @param response
	 *            IResponse
	 * @param context
	 *            the current request context
	 * @param appName
	 *            the AppService the post was intended for
	 */
	@Override
	public void handleBusyPost(IRequest request, IResponse response,
			IContext context, String appName) {

		String methodName = "handleBusyPost"; //$NON-NLS-1$
		String url = "/busy.jsp";
		String template = null;
		String page = "busy.jsp";
		String pageToShow = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		String asiId = request.getApplicationId();
		String csiId = request.getSession().getId();
		ClientContainer clientContainer = ClientContainer.getInstance();
		if (clientContainer == null) {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName,
						"clientcontainer is null!");
			}
		} else {
			ClientSpecificInfo csi = clientContainer.accessClient(csiId);
			if (csi == null) {
				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME, methodName,
							"csi was null for " + csiId);
				}
			} else {
				ApplicationSpecificInfo asi = csi.peekAll(asiId);
				if (asi == null) {
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME, methodName,
								"asi was null during peek " + asiId
										+ " and csi:" + csi);
						Ras.trace(262144L, CLASSNAME, methodName,
                                                        "Probably completed and deleted while it was checked out");
					}
					try {
	    				// Any null service manager or application service makes CheckParms throw.
	    				// It is only traced, and the request gets no page from this method.
	    				String applicationId = request.getApplicationId(); // from path parameter
					ISession tmpSession = request.getSession(true);
					IServiceManager serviceMgr = getServiceManager();
					CheckParms.checkForNullParms(serviceMgr);
					IApplicationService appService = serviceMgr.getApplicationService(applicationId);
					CheckParms.checkForNullParms(appService);
					IConfig config = appService.getConfig();
					
					// The instance is gone, so the disconnect error page with the host down
					// message is shown instead of the busy page.
					handleNoSessionPost(request, response, tmpSession, config, tmpSession.getId(), asiId, appName, "DISCONNECT_PAGE_ERROR", 
							"MSG_ERROR_HOST_DOWN",true);
					} catch (Exception ee) {
					    Ras.traceException(CLASSNAME, methodName, 6, ee);
					}	  
				} else {
					TransformInfo tInfo = asi
							.createTransformInfo(request);
					// Always set the application name into the transform info.
					tInfo.setAppName(appName);
					request.setAttribute("TransformInfo", tInfo);

					request.setAttribute("Redirection", "/busy.jsp");
					// Check to see if template is defined
					Application app = AppManager.getInstance().getApplication(appName,context);
					template = app.getTemplate();
					
					// With a non-empty template, busy.jsp is rendered inside the template through
					// the Transformation attribute. Otherwise busy.jsp is forwarded to directly.
					if (template != null && (!"".equals(template))) {
						request.setAttribute("Transformation", "/busy.jsp");
						pageToShow = "/templates/" + template;					
					} else {
						pageToShow = "/busy.jsp";
					}
					try {
						AppProcessingEngine.forwardBrowserToURL(request, response, pageToShow);
					} catch (Exception e) {
						Ras.logMessage(4L, CLASSNAME, methodName, 12, "MSG_ERROR_JSP", pageToShow);
						Ras.logExceptionMessage(CLASSNAME, methodName, 13, e);
					}
				}
			} // if (csi == null)
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	}

	/**
	 * If a workstation ID or LU name prompt is needed, forwards to the
	 * matching prompt page and returns true, otherwise returns false.
	 *
	 * @param poolSpec
	 *            the host connection
	 * @param request
	 *            IRequest
	 * @param response
	 *            IResponse
	 * @param context
	 *            the current request context
	 * @param overrides
	 *            the overrides
	 * @return true if prompting user is necessary, otherwise false
	 */
	@Override
	public final boolean promptUserIfNeeded(HodPoolSpec poolSpec,
			IRequest request, IResponse response, IContext context,
			Properties overrides) {

		String methodName = "promptForID"; //$NON-NLS-1$
		IRequestDispatcher rd = null;
		boolean prompting = false;
		String promptPage = null;
		String promptProperty = null;

		promptProperty = super
				.getPromptProperty(poolSpec, request, overrides);
		// Here is where we branch.
		// call the appropriate prompt.
		if (promptProperty == null || "".equals(promptProperty))
		{
			return prompting; // false;
		}
		else
		{
			if (promptProperty == "LUName")
				promptPage = LUNAME_PROMPT_PAGE;
			else
				promptPage = WORKSTATION_ID_PROMPT_PAGE;
			rd = context.getRequestDispatcher(promptPage);

			if (rd != null) {
				Ras.trace(CLASSNAME, methodName,
						"forwarding for workstationID/LUName prompt"); //$NON-NLS-1$

				try {
					// Set before dispatching, so true is returned even when the dispatch throws. A
					// missing dispatcher leaves it false.
					prompting = true;
					// Inside a portal, the prompt is included into the portal's response.
					// Otherwise the request is forwarded and the prompt page takes over the
					// response.
					if ( request.getAttribute("inPortal") != null ) {
	    				rd.include(request, response);
	    			}
					else {
						rd.forward(request, response);
					}
				} catch (IOException e) {
					Ras.traceException(CLASSNAME, methodName, 1, e);
				} catch (Exception e) {
					Ras.traceException(CLASSNAME, methodName, 1, e);
				} // try-catch IOException
			} // if rd is null
		} // if promptProperty is null or empty

		return prompting;
	}

	/**
	 * Does nothing for web runtime services.
	 *
	 * @param request
	 * @param asi
	 */
	@Override
	public final void handlePreApeProcessing(IRequest request,
			ApplicationSpecificInfo asi) {
		return;
	}

	/**
	 * Does nothing for web runtime services.
	 *
	 * @param asi
	 */
	@Override
	public final void handlePostApeProcessing(ApplicationSpecificInfo asi) {
		return;
	}

	/**
	 * Invokes web-specific IOGV processing.
	 */
	@Override
	protected final void invokeIOGVProcessing(IRequest request) {
		IOGV.process(request);
	}

	/** Does nothing
	 * @param event 
	 */
	public final void valueBound(HttpSessionBindingEvent event) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "valueBound");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "valueBound");
		}
	}

	/**
	 * When an HTTP session is unbound, this removes the client information
	 * for the session, stops any running host simulator for it and removes a
	 * shared WebFacing connection from the session.
	 *
	 * @param event
	 *            HttpSessionBindingEvent
	 */
	public final void valueUnbound(HttpSessionBindingEvent event) {

		String valueUnbound = "valueUnbound";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, valueUnbound);
		}
        try
	{
		// The event or its session may be null. In that case no cleanup is done.
		if ((null != event) && (null != event.getSession())) {
			// get unique session ID
			String sessionKey = event.getSession().getId();

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, valueUnbound,sessionKey);
			}

			// destroy the ClientSpecificStuff
			if (ClientContainer.getInstance() != null) {
				ClientContainer.getInstance().eradicateClient (sessionKey);
			}

			// stop any running host simulators that might be running
			if (HostSimulatorMgr.getManager() != null) {
				HostSimulatorMgr.getManager().stopHostSimulator("","","",sessionKey);
			}

			try {
				// Get the WfConnection from the session if it exists.
				if ( null != event.getSession() ) {
					WFConnection 	shared = (WFConnection) event.getSession().getAttribute("WFCommonConnection");
					if ( null != shared ) {
						if (Ras.anyTracing) {
							Ras.trace(524288L, CLASSNAME, valueUnbound,"Remove shared connection from http session, and notify WebFacing that the application is ending.");
						}
						// Remove the WF connection.
						event.getSession().removeAttribute("WFCommonConnection");
						event.getSession().removeAttribute("wfHttpSessionBindingListener");
					}
				}
			}
			catch ( Exception e ) {
			}
						
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, valueUnbound);
		}
		}
		catch (Throwable t)
		{
          if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, valueUnbound, "throwable:"+t);
	      }
		}
	}

	/**
	 * Handles the exit status of the application engine. When the client is
	 * killed, a shared WebFacing connection is also removed from the session.
	 *
	 * @param status
	 *            int
	 * @param session
	 *            ISession, may be null
	 * @param asi
	 *            ApplicationSpecificInfo
	 * @param csiId
	 *            String The client ID, passed in since the session might not
	 *            be available at the call point
	 */
	@Override
	public void handleExitofSessionWithId(int status,
			ISession session,
			ApplicationSpecificInfo asi, 
			String csiId) {
		String methodName = "handleExitofSessionWithId";
		if (Ras.anyTracing) {
			// The status is formatted only for the trace entry.
			Ras.traceEntry(CLASSNAME, methodName, NumberFormat.getNumberInstance().format(status), csiId);
		}
		super.handleExitofSessionWithId(status, session, asi, csiId);

		// The base handling runs first. The WebFacing connection is removed only when the client
		// is killed and a session is available.
		if (status == AppProcessingEngine.KILLCLIENT && null != session) {
			try {
				// Get the WfConnection from the session if it exists.
				WFConnection 	shared = (WFConnection) session.getAttribute("WFCommonConnection");
				
				if ( null != shared ) {
					// Get the session from the ASI.
					Session hodSession = (Session) asi.getConnectionHashtable().get("Session");
					
					// The attribute is removed only when the host session's ECL session really
					// uses the shared WebFacing connection.
					if ( hodSession.getECLSession().isWFSharedConnection() ) {
						if (Ras.anyTracing) {
							Ras.trace(524288L, CLASSNAME, methodName,"Remove shared connection from http session, and notify WebFacing that the application is ending.");
						}
						// Remove the WF connection.
						session.removeAttribute("WFCommonConnection");
						session.removeAttribute("wfHttpSessionBindingListener");
					}
				}
			}
			catch ( Exception e ) {
			}
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	}

	@Override
	protected boolean isAsyncUpdateEnabled(String clientId, String applicationId, String nullParam) {
		// Always false, for every client and application.
		return false;
	}
	
	/**
	 * Disconnects an application instance from a client. When requested, the
	 * disconnect event is processed first.
	 */
	public final void disconnect(String clientId, String asiId, boolean processDisconnect) {
		String methodName = "disconnect";
		
		if (processDisconnect) {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, methodName, "Disconnecting Application instance {0}, from Client {1}", asiId, clientId);
			}
	
			try {
				// If the client is gone, accessClient gives null and this line throws. The catch
				// below then lets control fall through to the basic disconnect at the end of the
				// method.
				ApplicationSpecificInfo asi = ClientContainer.getInstance().accessClient(clientId).peekAll(asiId);
				
				if (asi == null) {
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME, methodName, "Skipping disconnect of Application instance {0} from Client {1} -- asi is null", asiId, clientId);
					}
					
					return;
				}
	
				// Without a JSESSIONID, no disconnect event is run; only the basic disconnect is
				// done.
				if (asi.getJsessionId() == null) {
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME, methodName, "Doing basic disconnect (no disconnect event processing) of Application instance {0} from Client {1} -- JSESSIONID is null", asiId, clientId);
					}
	
					super.disconnect(clientId, asiId);
					
					return;
				}
				
				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME, methodName, "Trigger disconnect event for JSESSIONID", asi.getJsessionId());
				}
				
				IApplicationService appService = getServiceManager().getApplicationService(asi.getAppName());
				
				// Without an application service, nothing is disconnected, not even the basic
				// disconnect below.
				if (appService == null) {
					return;
				}
	
				Application app = AppManager.getInstance().getApplication(asi.getAppName(), appService.getConfig().getContext());
				EventState currentEventState = asi.getCurrentState();
				
				// -8 is the disconnect event type
				if (currentEventState == null || currentEventState.getEventType() != -8) {
					// The disconnect state is set only when the instance is not already in it, so
					// a disconnect event already in progress keeps its own state object.
					asi.setCurrentState(new EventState(-8));
				}
				
				AppProcessingEngine ape = new AppProcessingEngine(asi, app, null, null);
				int status = ape.controller();
				
				// Marked only after the controller returns without throwing. A failure leaves the
				// flag unset and ends in the basic disconnect instead.
				asi.setDisconnectEventProcessed(true);
				// A null session is passed on purpose, so the KILLCLIENT branch that removes a
				// shared WebFacing connection from the HTTP session never runs for this call.
				handleExitofSessionWithId(status, null, asi, clientId);
				
				return;
			} catch (Exception e) {
				Ras.traceException(CLASSNAME, methodName, 2, e);
				e.printStackTrace();
			} 
		}
		
		super.disconnect(clientId, asiId);
	}

	@Override
	protected void handlePreProcessDisconnect(IRequest request, IResponse response, ApplicationSpecificInfo asi) {
		try {
			// Runs only while the instance has no stored JSESSIONID. The first request that finds
			// one fixes the value, the URL and the cookie mode for later disconnect processing.
			if (request instanceof WebRequest && asi.getJsessionId() == null) {
				Cookie[] cookies = ((WebRequest) request).getHttpServletRequest().getCookies();
	
				// See if we can get the JSESSIONID
				if (cookies != null) {
					for (int i = 0; i < cookies.length; i++) {
						if ("JSESSIONID".equals(cookies[i].getName())) {
							asi.setJsessionId(cookies[i].getValue());
							String url = request.getRequestURL().toString();
							asi.setRequestURL(url.substring(0, url.lastIndexOf(request.getRequestURI())) + request.getContextPath());
							asi.setUsingCookies(true);
							
							return;
						}
					}
				} else {
					// With no cookies the session ID can only travel by URL rewriting, so the
					// encoded form of an empty URL is stored in place of a cookie value, and
					// usingCookies is set to false.
					asi.setJsessionId(((WebResponse) response).getHttpServletResponse().encodeURL(""));
					asi.setUsingCookies(false);
					String url = request.getRequestURL().toString();
					asi.setRequestURL(url.substring(0, url.lastIndexOf(request.getRequestURI())) + request.getContextPath());
				}
			} else if (request instanceof Jsr286PortletRequest && asi.getJsessionId() == null) {
				// Portlet requests have no cookie to read, so a fixed marker is stored in place of
				// a session ID.
				asi.setJsessionId("Jsr286PortletAutoDisconnect");
				asi.setUsingCookies(false);
			}
		} catch (Exception ex) {
			Ras.traceException(CLASSNAME, "handlePreProcessDisconnect", 2, ex);
		}
	}
}
