package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.runtime.AS400AuthenticationHost;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.AppletSocketManager;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.EntryServlet;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.RuntimeResourceProvider;
import com.ibm.hats.runtime.TNAuthenticationHost;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebConfig;
import com.ibm.hats.web.runtime.WebContext;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.hats.web.runtime.WebRuntimeService;
import com.ibm.hats.web.runtime.WebServiceManager;
import com.ibm.hats.web.runtime.WebSession;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * LE5250EntryServlet is a HATS Servlet for LE that is used to launch 5250 sessions.  It extends EntryServlet, and
 * only differs from the PC parent in protocol specific customizations. 
 */
public class LE5250EntryServlet extends EntryServlet {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    public static final String CLASSNAME = "com.ibm.hats.hatsle.LE5250EntryServlet";       // class name for trace

    private static int intCounter = 0;
    private static Object objectCounterSync = new Object();
    private static WebRuntimeService webRuntimeService = (WebRuntimeService)WebServiceManager.getInstance().getRuntimeService();

    private static Date timeLEStarted = new Date();
	public static Date getTimeStarted() {
		return timeLEStarted;
	}

    // True only if the required product has been installed (it is always true on non-product LE)
    private static boolean requiredProductInstalled = true;
    private static boolean checkedForProductInstalled = false;
    
    private static final String LE_WORKSTATION_ID_PROMPT_PAGE = "/workstationID.jsp";
    private static final String LE_LUNAME_PROMPT_PAGE = "/LUName.jsp";

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#init(javax.servlet.ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException {		    	
    	
       	ServletContext context = config.getServletContext();
		// The context is set up once per web application; servletContextInit is set last in
		// initServletContext, so a failure partway through leads to another attempt on the next
		// init.
		if ((context.getAttribute("servletContextInit"))== null) {
			initServletContext(config);
		}

		super.init(config);		
		if (RuntimeFunctions.isProductLE()) {

			// Until the required-product check has run, requiredProductInstalled stays true so
			// init never blocks; doGet repeats the check on each request.
			if (RuntimeFunctions.hasPerformedRequiredProductCheck(getServletContext())) {
			    checkedForProductInstalled = true;
			    requiredProductInstalled = RuntimeFunctions.hasRequiredProductInstalled(getServletContext());
			} else {
			    checkedForProductInstalled = false;
			    requiredProductInstalled = true;
			}
		} else {
		    checkedForProductInstalled = true;  // don't do the check if not applicable
			requiredProductInstalled = true;  // Assume it is true if not running on product LE
		}
    }

    /**
     * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
        String appName = request.getContextPath();
        Application app = AppManager.getInstance().getApplication(appName, getServletConfig().getServletContext());
		// Only 5250 sessions are supported by this servlet.
		String sessionType = app.getDefaultHostConnection().getSessionType();
		// Session type "2" is 5250 and "1" is 3270 in adjustConnIDLE; anything other than "2" gets
		// the 5250-only error page and no session is started.
		if(!(sessionType.equals("2")))
		{
		      HatsMsgs msgs = ConfigServlet.getMessages(request);
		      RuntimeFunctions.sendErrorPage(request, response, msgs.get("5250_ONLY_TITLE"), msgs.get("5250_ONLY_MESSAGE"), null);
		      
		      return;		
		}

		// redirect to config if not configured
		boolean configured = app.isConfigured();
		String configPath = "/config";
		if (!configured) {
			
		    try {	
		        request.getRequestDispatcher(configPath).forward(request, response);  		 
		        		            
		    }catch (Exception e){
		        e.printStackTrace();
		    }		    
		    return;
		}

		if (RuntimeFunctions.isProductLE()) {

			// A completed required-product check wins; otherwise the accessProductID setting must
			// equal "5722XW1", and a missing setting counts as not installed.
			if (RuntimeFunctions.hasPerformedRequiredProductCheck(getServletContext())) {
				requiredProductInstalled = RuntimeFunctions.hasRequiredProductInstalled(getServletContext());
			} else {
	        	Properties as400UtilSettings = app.getDefaultSettings("com.ibm.hats.runtime.AS400Utilities");
	        	requiredProductInstalled = "5722XW1".equals(as400UtilSettings.getProperty("accessProductID"));
			}
			if (!requiredProductInstalled) {
	            RuntimeFunctions.sendProductLicenseErrorPage(
	                request, response, ConfigServlet.getMessages(request));
			    return;
			}
		}
	
        // display error page if app not active
        boolean active = app.isActive();
        if (!active) {
            HatsMsgs msgs = ConfigServlet.getMessages(request);
            RuntimeFunctions.sendErrorPage(request, response, msgs.get("INACTIVE_TITLE"), msgs.get("INACTIVE_MESSAGE"), null);
            return;
        }

   	    String refer = request.getHeader("Referer");
		HttpSession session = request.getSession();
		String initAppOnly = (String) session.getAttribute("initAppOnly");
		// initAppOnly is one-shot: it is removed before forwarding to /index.jsp, so only the
		// first request after it is set skips session creation.
		if (initAppOnly != null) {
           	session.removeAttribute("initAppOnly");
			try {
		        RequestDispatcher rd = request.getRequestDispatcher("/index.jsp");
		        rd.forward(request, response);
			} catch (Exception e) {
			    e.printStackTrace();
		    }
			return;	

		}
		if (Ras.perfOrAnyTracing)
       	    Ras.traceEntryPerf(CLASSNAME, "doGet", appName);                
       
        Ras.checkForRasUpdates();
          
        // Differentiate between requests made to the Entry Servlet either by 
        // the applet, or by the generic HTML used for PC sessions.
        // The applet always makes repeated requests to the Entry Servlet during its operation.
        if (request.getParameter("CALLED_BY_APPLET") != null) {
            webRuntimeService.processRequest(new WebRequest(request), new WebResponse(response));
            if (Ras.perfOrAnyTracing)
                Ras.traceExitPerf(CLASSNAME, "doGet");
            return;
        }
        
        // if Print Request, handle
        if (webRuntimeService.handlePrintRequest(new WebRequest(request), new WebResponse(response))) {
            if (Ras.perfOrAnyTracing)
                Ras.traceExitPerf(CLASSNAME, "doGet");
            return;
        }
         // Create HttpSession
        HttpSession httpSession = request.getSession(true);
        if (null == httpSession) {
            // The building of the HTTP Session may fail if the HATS session was in the process of
            // timing out while the HTTP session was also timing out.
            // If we're in that processing window, then intercept the new request and blank it.
            // just return because it should not receive a response.
        	if(Ras.perfOrAnyTracing) {
                Ras.trace(393216L, CLASSNAME, "doGet", "No HTTP Session -- proabably unbound due to Output Disconnect Timeout");
        	}
            return;
        }
                
        String restoreThreadName = webRuntimeService.setThreadName(appName, httpSession.getId());

        AppProcessingEngine ape = null;

         try {									
            Vector vectorIndex = null;
            int intLocalCounter = -1;								
			if (Ras.anyTracing) {						
				Ras.trace(524288L, CLASSNAME, "doGet", 
					EntryServlet.dumpHttpInfoOut(request, getServletContext()));			
			}

			// The counter is bumped and copied under one lock so that concurrent requests always
			// get distinct session numbers; reading intCounter outside the lock could hand two
			// requests the same number.
			synchronized (objectCounterSync) {
				intCounter = intCounter + 1;
				intLocalCounter = intCounter;
			}
				
			String sessionnumber = Integer.toString(intLocalCounter);
				
			// Set up the socket servers before creating the client application.
			AppletSocketManager.getInstance().setupServerSockets(app, appName, request);
								
			Hashtable appOverridesTable =
				getAppOverridesLE(request, response, getServletContext(), app);
			// A null table means the request was already forwarded or included to a workstation ID
			// or LU name prompt page, so nothing more may be written here.
			if (appOverridesTable == null) {
				return;
			}

			// next create the Client objects
			ApplicationSpecificInfo asi = null;
			boolean asiCreated	= EntryServlet.createClientApp(httpSession.getId(), appName, sessionnumber, app, appOverridesTable, request.getRequestURL().toString(), new WebRequest(request), new WebConfig(getServletConfig()), true);
			if (asiCreated) {
	            asi = ClientContainer.getInstance().checkOutApp(httpSession.getId(), appName);
	        }
			// If the client application could not be created or checked out, the request is
			// treated as a follow-up request instead of failing.
			if (asi == null) {
				webRuntimeService.processRequest(new WebRequest(request), new WebResponse(response));
				if (Ras.perfTracing)
					Ras.tracePerf(CLASSNAME, "doGet", "* EntryServlet:createClientApp failed *");
				return;
			}
            /* 
         	* Remove any existing "connectionoverridename" global variable;
         	* it is set again below.
         	*/       
            // Global Variables from ASI
  			Hashtable htgvs = asi.getGlobalVariables(false);
	
			// Check the global vars to see if we had previous name
			String gvname = "connectionoverridename" + appName; 
			// Any earlier connection name is removed first so that the value put below is always
			// the one for this request.
			if( htgvs.containsKey(gvname) ) {
				htgvs.remove(gvname);
			}
			
			/*            
        	* For LE we default the connection to the one whose
        	* name is supplied in 'connection' HTTP request parameter
        	* if there is one, and if the connection overrides
        	* permit it.  If they do not permit it, then the
        	* connection will still be the empty/default one.
        	* 
        	* Note which connection, if any, was requested,
        	* by placing the name in a GlobalVar.
        	*/            
            Properties sessionSysSettings = app.getDefaultSettings("com.ibm.hats.common.DefaultConnectionOverrides");
            String connOverrideName = "connection";
            boolean allowConnOverride = 
            	HATSConnectionsTag.allowOverride(sessionSysSettings, connOverrideName);
            String connName = request.getParameter(connOverrideName);
            // With overrides allowed, the request parameter comes first, then the "default" entry
            // of the connections list, then the empty string; with overrides not allowed the name
            // is always empty.
            if (allowConnOverride) {
            	if (connName == null) {
            		//Now check connectionlist section
            		Properties connlisttag = app.getDefaultSettings("com.ibm.hats.hatsle.HATSConnectionsTag");
            		if (connlisttag.containsKey("default")) {
            			connName = connlisttag.getProperty("default");
            		} 
            		if (connName == null)
            			connName = "";
            	}
            } else {
            	connName = "";
            }

			IGlobalVariable igvcn = new GlobalVariable(gvname, connName);
			htgvs.put(igvcn.getName(), igvcn);
       		
			// Start the timekeeper for the page boundary.
			TimeKeeperHelper.start(0);
		
			// Exceptions from processing are only logged, since part of the response may already
			// be sent; the finally block still stops the timekeeper and restores the thread name.
			try {
				ape = new AppProcessingEngine(asi, app, new WebRequest(request), new WebResponse(response));			
				if (Ras.anyTracing)
					Ras.traceCreate(CLASSNAME, "doGet", ape);
				int status = ape.process_Entry_GetRequest();
								
				webRuntimeService.handleExitofSession(status, new WebSession(httpSession), asi);
												
			} catch (Exception oException) {
				Ras.traceException(CLASSNAME, "doGet", 1, oException);
				// Since we don't know if it happened after the response was sent, just log it.
			}
		}                
		finally {
		    TimeKeeperHelper.stop(0);
		    webRuntimeService.setThreadName(restoreThreadName);
			if (Ras.perfOrAnyTracing)
				Ras.traceExitPerf(CLASSNAME, "doGet");		
		}
    }
     public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
         // A request with an invalid or expired session ID is handled as a follow-up request
         // rather than by the parent's POST handling.
         if (!req.isRequestedSessionIdValid())
             webRuntimeService.processRequest(new WebRequest(req), new WebResponse(resp));
         else
		 super.doPost(req, resp);
    }   
    /**
     * Decode the information in the HTTP request to accumulate
     * a Hashtable pairing the name of the HostPoolSpec to the
     * known Properties override for that pool.
     * @return Hashtable of overrides, null
     * if the request was sent on to a prompting page.
     */
    public static Hashtable getAppOverridesLE(HttpServletRequest request, HttpServletResponse response, ServletContext context, Application app) {
    	if (Ras.anyTracing)
            Ras.trace(524288L, CLASSNAME, "getAppOverrides",
                      "Loaded application:\n{0}\nHOD Properties:\n  {1}",
                      new Object[] { app, app.getDefaultHostConnection().getHODProperties() });
        // Only one connection per LE application, thus one Hashtable entry.
    	HodPoolSpec poolSpec = app.getDefaultHostConnection();
		String poolSpecName = poolSpec.getName();

        Properties appOverrides = requestedHODOverridesLE(
        	request,
            app.getDefaultSettings("com.ibm.hats.common.DefaultConnectionOverrides")
            );

        // Check to see if a value for workstationID or LUName must be
        // prompted, and if so, what it is
        RequestDispatcher rd = adjustConnIDLE(poolSpec, request, context, appOverrides);

        if (null != rd) {
            // If a RequestDispatcher got returned, then neither workstationID nor
            // LUName could be derived at this time, so the user must be prompted.
            // Forward the request to the prompting page.
            Ras.trace(CLASSNAME, "getAppOverrides",
                      "forwarding for workstationID/LUName prompt");
            try {
            	// Inside a portal the prompt page is included into the response; elsewhere the
            	// request is forwarded.
            	if (request.getAttribute("inPortal") != null)
                    // Include the output of the next request into the response.
            		rd.include(request,response);
            	else
                    // Forward the request to the next servlet/page.
            		rd.forward(request,response);
            } catch (javax.servlet.ServletException e) {
                Ras.traceException(CLASSNAME, "getAppOverrides", 1, e);
            } catch (java.io.IOException e) {
                Ras.traceException(CLASSNAME, "getAppOverrides", 1, e);
            }
            // Indicate to the caller that the processing of this request has been handled
            return null;
        }

        Hashtable appOverridesTable = new Hashtable(1);
        appOverridesTable.put(poolSpecName, appOverrides);
        return appOverridesTable;
    }
	
    /**
     * Adjust the session override properties used by a session object
     * to account for any of the following...
     *
     * a) an LUName override, or workstationID override but not both are in the request,
     * b) an LUName or workstationID to be obtained from a user session attribute,
     * c) both LUName and workstationID not being available and adjust the
     *    request to prompt the user for it.
     * @return null if adjustment successful, request to forward to prompting 
     *         page if LUName/workstationID prompt is necessary.
     */
    public static RequestDispatcher adjustConnIDLE(
    	HodPoolSpec poolSpec,
        HttpServletRequest request,
        ServletContext context,
        Properties overrides) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "adjustConnIDLE");
  
  		boolean isPrompt = poolSpec.isIDNameFromPrompt();
  		boolean isSessionVariable = poolSpec.isIDNameFromSessionVariable();
  		// Note isAutomatic is equivalent to:
  		//   !isPrompt && !isSessionVariable
  		// i.e., "neither 'prompt' nor 'session' variable specified".
  		String idName = poolSpec.getIDName();
  		
   		// If the workstationIDSource property exists, it takes priority
    	// over the overrides setting for workstationID.  
        if (overrides.containsKey("workstationIDSource")) {
        	String workstationIDSource = overrides.getProperty("workstationIDSource");
        	if (workstationIDSource == null || workstationIDSource.equals(""))
        		workstationIDSource = "automatic";  // default if attribute not present
        	isSessionVariable = "session".equalsIgnoreCase(workstationIDSource);
        	isPrompt = "prompt".equalsIgnoreCase(workstationIDSource);
        	if (isPrompt)
                idName = request.getParameter("workstationID");
        }
        // override the workstationID value (rather than source) if present
        if (!isPrompt && overrides.containsKey("workstationID"))
            idName = overrides.getProperty("workstationID");
			
        RequestDispatcher rd = null;

        // Action depends on session type
        String sessType =
            overrides.getProperty("sessionType");
        // The override sessionType takes priority over the pool spec; any value other than "1" or
        // "2" throws IllegalArgumentException.
        if (null == sessType)
            sessType = poolSpec.getSessionType();
        boolean is3270 = "1".equals(sessType);
        boolean is5250 = "2".equals(sessType);
        if (!is3270 && !is5250)
            throw new IllegalArgumentException(
                "sessionType '" + sessType + "' illegal for default connection");

        if (is3270) { // LUName
		    String luName = null;
            // See if option 2 "prompt the user" is being used.
            if (isPrompt) {
                luName = idName;
                if (null != luName) {
                    // Use name from request
                    overrides.setProperty("LUName", luName);
                    Ras.trace(CLASSNAME, "adjustConnID",
                        "set LUName to '" + luName + "' from request");
                } else { // Set up to actually do the supplying via prompting.
                    // Tell the user that that's what we're doing.
                    rd = context.getRequestDispatcher(LE_LUNAME_PROMPT_PAGE);
                    Ras.trace(CLASSNAME, "adjustConnIDLE",
                        "LUName not in request. Preparing to forward to '" +
                        LE_LUNAME_PROMPT_PAGE + "'");
                }
            } else if (isSessionVariable) {
            	// Option 4: Setup up to take the LUName from a user session variable.
                // the "session variable name" has gotten loaded into idName
                // get value of LUName from the session attribute named by idName
                String attributeName = idName;
            	// An empty or null attribute name, or a missing session attribute, leaves
            	// overrides untouched, so automatic assignment applies.
            	if (null != attributeName && attributeName.length() >= 1) {
					luName = (String)request.getSession().getAttribute(attributeName);
					if (null != luName) {
						overrides.setProperty("LUName", luName); 
						Ras.trace(CLASSNAME, "adjustConnIDLE",
                            "set LUName to '" + luName + "' from HttpSession attribute '" + attributeName + "'");
					} else {
                        Ras.trace(CLASSNAME, "adjustConnIDLE",
                            "no HttpSession attribute '" + attributeName + "'");
                        // NOTE: Option will go into effect; thus preserve an "automatic"
                        // assignment.
                        Ras.trace(CLASSNAME, "adjustConnIDLE",
                            "did nothing");
                    }
			    } else {
                    // No name for name of HttpSession attribute,
                    // preserve option 3 "automatic".
                    Ras.trace(CLASSNAME, "adjustConnIDLE",
                        "missing HttpSession attribute name");
                    Ras.trace(CLASSNAME, "adjustConnIDLE",
                        "did nothing");
                }
            } else {
                Ras.trace(CLASSNAME, "adjustConnIDLE",
                    "did nothing");
            }
        } else { // is5250    // workstation ID
            String wkstnID = null;

            // See if option 2 "prompt the user" is being used.
            if (isPrompt) {
                wkstnID = idName;
                if (null != wkstnID) {
                    // Use name from request
                    overrides.setProperty("workstationID", wkstnID);
                    Ras.trace(CLASSNAME, "adjustConnIDLE",
                        "set WorkstationID to '" + wkstnID + "'");
                } else { // Set up to actually do the supplying via prompting.
                    // Tell the user that that's what we're doing.
                    rd = context.getRequestDispatcher(LE_WORKSTATION_ID_PROMPT_PAGE);
                    Ras.trace(CLASSNAME, "adjustConnIDLE",
                        "workstationID not in request. Preparing to forward to '" +
                        LE_WORKSTATION_ID_PROMPT_PAGE + "'");
                }
            } else if (isSessionVariable) {
                    // Option 4: Setup up to take the workstationID from a user session variable.
                	// the "session variable name" has gotten loaded into idName
					String attributeName = idName;
					if (null != attributeName && attributeName.length() >= 1) {
						wkstnID =
	                        (String)request.getSession().getAttribute(attributeName);
						if (null != wkstnID) {
							overrides.setProperty("workstationID", wkstnID); //use the workstationID retrieved from session object
							Ras.trace(CLASSNAME, "adjustConnIDLE",
	                            "set WorkstationID to '" + wkstnID + "' from HttpSession attribute '" + attributeName + "'");		
						} else {
	                        // get the workstationID request parameter, just in case there
							// is a workstationID request parameter that we need to preserve
	                    	String reqWkstnID = request.getParameter("workstationID");
	                    	
	                    	// Unlike the 3270 branch, a missing session attribute clears
	                    	// workstationID to "" unless the request carries a workstationID
	                    	// parameter.
	                    	if (reqWkstnID == null) {
	                    		// if there is no workstationID request parameter, set
	                    		// the workstationID property to the empty string
		                    	overrides.setProperty("workstationID", "");	
	                    	}

							Ras.trace(CLASSNAME, "adjustConnIDLE",
                                "no HttpSession attribute '" + attributeName + "'");
							// NOTE: Option will go into effect; thus preserve an "automatic"
                            // assignment.
                            Ras.trace(CLASSNAME, "adjustConnIDLE",
                                "did nothing");
                        }
                    } else {
						// No name for name of HttpSession attribute,
                        // preserve option 3 "automatic".
                        Ras.trace(CLASSNAME, "adjustConnIDLE",
                            "missing HttpSession attribute name");
                        Ras.trace(CLASSNAME, "adjustConnIDLE",
                            "did nothing");
	                }
                } else {
					Ras.trace(CLASSNAME, "adjustConnIDLE",
	                    "did nothing");
                }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "adjustConnIDLE", rd);
        return rd;
    }
    
    public static Properties requestedHODOverridesLE(HttpServletRequest request,
        Properties sessionOverrideSettings) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "requestedHODOverrides", sessionOverrideSettings);
            
        Properties p = AppProcessingEngine.filterHODOverrides(request.getParameterMap(), sessionOverrideSettings);
        String connOverrideName = "connection";

        // check for any connection override requests
        boolean allowConnOverride =
        	HATSConnectionsTag.allowOverride(sessionOverrideSettings, connOverrideName);
        String connName = request.getParameter(connOverrideName);
		if (allowConnOverride) {
			String appName = request.getContextPath();
	        // This lookup takes no servlet context, unlike the one in doGet.
	        Application app = AppManager.getInstance().getApplication(appName);
        	if (connName == null) {
        		//Now check connectionlist section
        		Properties connlisttag = app.getDefaultSettings("com.ibm.hats.hatsle.HATSConnectionsTag");
        		if (connlisttag.containsKey("default")) {
        			connName = connlisttag.getProperty("default");
        		} 
        		if (connName == null)
        			connName = "";
        	}

        	
			HashMap connOR = HATSConnectionsTag.createConnectionOverrideHashMap(app);
			if (connOR.containsKey(connName)) {
				ConnectionsListOverrides clo = (ConnectionsListOverrides)connOR.get(connName);
				// Preset connection values fill only properties the request did not supply, and
				// only when the connection is allowed to override that property.
				for (Enumeration e = (clo.getProperties()).keys() ; e.hasMoreElements() ;) {
					String override = (String)e.nextElement();
					// If the override of the property by name is permitted, then add its
					// preset value to the Properties list, unless the request
					// already supplied a value for it.
	        		if (HATSConnectionsTag.permitConnectionToOverride(app, override)) {
	        			if (!p.containsKey(override)) {
	        				String value = (clo.getProperties()).getProperty(override);
	        				p.setProperty(override, value);
	        			}
	        		}
				}
			}
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "requestedHODOverrides",
                "allowed requested overrides " + p);
        return p;
    }


    public static ServletContext initServletContext(ServletConfig config) {
		// get servlet context
    	ServletContext context = config.getServletContext();

		// load the resourceLoader into the servlet context
		ResourceLoader loader = new ResourceLoader(RuntimeResourceProvider.getInstance(new WebContext(context)));
		context.setAttribute("resourceLoader", loader);
        
         // load the Authentication Handler into the servlet context
         if (RuntimeFunctions.isProductLE() && 
				 !RuntimeFunctions.isProductionLevel())
         {
            // Not at production level: use the TN authentication scheme.
            TNAuthenticationHost aah =
                 TNAuthenticationHost.initNewFromServletConfig(config);
            context.setAttribute("authenticator", aah);
        }
        else if (RuntimeFunctions.isProductLE())
        { 
            // Production level: use the AS400 authentication scheme.
        	AS400AuthenticationHost aah =
                 AS400AuthenticationHost.initNewFromServletConfig(config);
            context.setAttribute("authenticator", aah);
        }

        // initialize the servlet context attribute "wizardUsers"
        HashSet wizUsers = new HashSet();
        context.setAttribute("wizardUsers", wizUsers);

		// initialize the servlet context global attribute "servletContextInit"
        context.setAttribute("servletContextInit", new Boolean(true));
        

        return context;
   }   
}
