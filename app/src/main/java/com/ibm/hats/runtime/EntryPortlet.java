/*
 * Serves a host application as a portlet. The action phase (actionPerformed) records which of
 * three URI-bound actions fired: it either flags print-job viewing in the portlet session, or
 * stamps the request method into the portletAction attribute and, for a POST, runs prepresentation
 * to push form input to the host without rendering. The render phase (doView) wraps its markup in
 * a focusable DIV and picks a path: a POST action goes to postIt, a set print flag goes to
 * handlePrintRequest, and otherwise a client application is created and run through
 * AppProcessingEngine's GET processing. Each path first makes sure an application service for the
 * context path is started, then checks an ApplicationSpecificInfo out of the shared
 * ClientContainer by session ID and composite asiID, and hands it back through
 * EntryServlet.handleExitofSessionWithId with the engine status. Thread names are tagged while a
 * request runs and restored afterwards, and logout and destroy tear down per-session and global
 * state.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.runtime.services.AppServiceParms;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebConfig;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.hats.web.runtime.WebRuntimeService;
import com.ibm.hats.web.runtime.WebServiceManager;
import com.ibm.hats.web.runtime.WebSession;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * This class is a Portlet
 */
public class EntryPortlet extends PortletAdapter implements PortletPageListener, ActionListener 
{
       
   IContext context = null;
   /**
    * Set by either init overload, or built on demand by getConfig. The request methods read this
    * field directly when they build AppServiceParms, while getConfig creates it if it is still
    * null.
    */
   IConfig webConfig = null;
   
    /**
     * Renames the current thread. A null name leaves the thread as it is. Any failure, such as a
     * SecurityException from Thread.setName's access check, is only traced, so callers restoring a
     * name in a finally block never see an exception from here.
     */
    public void setThreadName( String newName )
    {
        if (newName != null)
        {
            try {
                  Thread.currentThread().setName( newName );
            }
            catch( Throwable t ){
                  Ras.traceException( CLASSNAME, "setThreadName",
                                    7, t );
            }
        }
    }   // setThreadName


/*
 * Statics
 */
    private static int          intCounter=0;
    /**
     * Lock guarding the static intCounter, which every instance and request thread shares. doView
     * increments and copies the counter under this lock so each view gets a distinct session
     * number; two concurrent views get, for example, 5 and 6 rather than both 6.
     */
    private static Object       objectCounterSync = new Object();
    private static final String CLASSNAME = "com.ibm.hats.runtime.EntryPortlet";
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    /**
     * Action strings attached to the URIs that doView emits. actionPerformed compares incoming
     * actions against them case-insensitively to decide what the following render does.
     */
    public static final String  ACTION_SUBMIT_FORM = "submitHatsForm";
    public static final String  ACTION_VIEW_PRINT_JOBS = "viewPrintJobs";
    public static final String  ACTION_RESUME_APPLICATION = "resumeApplication";
    /**
     * Portlet-session key under which doView stores the composite asiID. prepresentation reads it
     * back because it has no response to call encodeNamespace on, and logout reads it because it
     * receives only the session.
     */
    public static final String  SESSION_ATTR_ASI_ID = "asiID";
    public static final String  REQ_ATTR_USER_ID = "userID";
    /**
     * The presence of this session attribute, whatever its value, sends the next doView to
     * handlePrintRequest. The view-print action sets it; the submit and resume actions remove it.
     */
    public static final String  SESSION_ATTR_VIEWING_PRINT_JOBS = "viewPrintJobState";
    public static final String  REQ_ATTR_RESUMING_APPLICATION = "resumingApplication";
    /**
     * Context attribute key for the module's temp directory. Both init overloads set it to the
     * real path of the web root, plus a separator and temp.
     */
    public static final String HATS_PORTLET_TEMP_DIR = "com.ibm.hats.portlet.tempdir";


    /**
     * Get servlet information
     *
     * @return servlet information
     */
    public String getServletInfo() {
        return "A servlet runs an interface to the HATS program.";
    }

    /**
     * Render-phase entry point. It writes the header DIV, then takes exactly one of several paths.
     * Every exit after printHeader calls printFooter first, so the opened DIV is always closed; a
     * new early return must do the same.
     */
    public void doView(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
        IRequest iRequest = new WebRequest(request);
        IResponse iResponse = new WebResponse(response);  
        
        PortletContextWrapper portletContextWrapper = new PortletContextWrapper(this.getPortletConfig().getContext());
        iRequest.setAttribute("portletcontextwrapper", portletContextWrapper);  
        
		String appName = request.getContextPath();
		// Combines the context path with this window's namespace from encodeNamespace(""). postIt
		// and handlePrintRequest rebuild the same pair; prepresentation and logout read it from
		// the session instead.
		String asiID = ApplicationSpecificInfo.createCompositeAsiId(appName,
				response.encodeNamespace(""));

		WebServiceManager webServiceManager = WebServiceManager.getInstance();

		// Make sure an application service has been started for the given appName
		IApplicationService appService = webServiceManager.getApplicationService(appName);
		// Looks the service up by name first. Only when none exists is one built from webConfig
		// and started. postIt, prepresentation and handlePrintRequest repeat the same check before
		// touching application state.
		if (appService == null) {
			AppServiceParms appServiceParms = new AppServiceParms(appName, webConfig);
			appService = webServiceManager.getApplicationService(appServiceParms);
			appService.start();
		}

        // Create the submitForm URI and bind it to the action
        PortletURI submitFormURI = response.createURI();
        // Binding the submit action means a form post reaches actionPerformed before the next
        // render, which records the method as portletAction for the branch below.
        submitFormURI.addAction( ACTION_SUBMIT_FORM );
        request.setAttribute( "submitFormURI", submitFormURI.toString() );

        // Create the URI for the view print jobs hyperlink
        // and bind it to the action
        PortletURI printURI = response.createURI();
        printURI.addAction( ACTION_VIEW_PRINT_JOBS );
        // The print view always opens with a refresh; handlePrintRequest also falls back to
        // refresh when pjAction is missing.
        printURI.addParameter("pjAction", "refresh");
        
        request.setAttribute( "viewPrintURI", printURI.toString() );

        //  Create  the  URI  for  resuming  the  application
        PortletURI  resumeApplicationURI  =  response.createURI();
        resumeApplicationURI.addAction(  ACTION_RESUME_APPLICATION  );
        request.setAttribute(  "resumeApplicationURI",  resumeApplicationURI.toString()  );      
                

        request.setAttribute("inPortal", "true");
        // printHeader reads this namespace string to build the DIV id and the focus handler
        // arguments, so it has to be set before printHeader runs.
        request.setAttribute("hatsportletid", response.encodeNamespace(""));


        // Store the asiID in your portal session.
        request.getSession().setAttribute(SESSION_ATTR_ASI_ID, asiID);

        // Store the portal user ID as a request attribute
        if( request.getUser() != null && request.getUser().getUserID() != null )
          request.setAttribute(REQ_ATTR_USER_ID,  request.getUser().getUserID() );

        // Write  out  the  PLD  header
        printHeader(request, response);

        // Tell RAS to check for updated tracing configurations
        Ras.checkForRasUpdates();
        
        // Check to see if we are in post or get request
        
        String act = (String)request.getAttribute("portletAction");
      
        // Only actionPerformed sets portletAction, and only for the submit and resume actions. A
        // POST here means prepresentation has already sent the form input to the host in the
        // action phase, and postIt now handles the render.
        if (act != null && act.equals("POST"))
        {
            postIt( request, response );
            // Write out the PLD footer
            printFooter(request, response);
            return;
        }
        
        // RAS TRACING
        if( Ras.perfOrAnyTracing )
        {
            Ras.traceEntryPerf( CLASSNAME, "doView", appName );
        }

        ISession httpSession = iRequest.getSession(true);

        if( httpSession == null )
        {
            if( Ras.perfOrAnyTracing )
            {
                Ras.trace( 393216L, CLASSNAME, "doView",
                    "No HTTP Session -- proabably unbound due to Output Disconnect"+
                    " Timeout" );
            }
            // Write out the PLD footer
            printFooter(request, response);
            return;
        }
        
        // Handle out-of-band print requests here.
        if (request.getSession().getAttribute(SESSION_ATTR_VIEWING_PRINT_JOBS) != null) {
        	// Checked after the POST branch, so a submit in the same cycle takes precedence. Print
        	// handling gets its own footer and return and skips client creation entirely.
        	handlePrintRequest(request, response);
            printFooter(request, response);
            return;
        }
        
        // This session ID keys the client's entry in ClientContainer; together with asiID it
        // selects one application instance.
        String csiID = httpSession.getId(); 

        IOGV.process(request);

        // Make sure thread name identifies request
        String restoreThreadName = setThreadName( asiID, csiID );

        // Placeholder until the synchronized block assigns the incremented counter.
        int      intLocalCounter = -1;
        
        if (Ras.anyTracing) {
          Ras.trace(524288L, CLASSNAME, "doView", 
              EntryServlet.dumpHttpInfoOut( request, getPortletConfig().getContext()));
        }

        // The increment and the copy happen inside one lock. Reading intCounter after leaving the
        // block could pick up another thread's increment and give two requests the same number.
        synchronized( objectCounterSync ) 
        {
            intCounter++;
            intLocalCounter = intCounter;
        }

        // create next session number
        String sessionnumber = Integer.toString( intLocalCounter );

          // Retrieve the application from the appManager
        Application app = AppManager.getInstance().getApplication(appName,
            getContext());
        
   	   	if (Ras.anyTracing) {
   			Ras.trace(524288L, CLASSNAME, "doView", "Loaded application:\n{0}\nHOD Properties:"
   					+ "\n  {1}", new Object[] { app, app.getDefaultHostConnection().getHODProperties() });
   		}
   	   	
        // A null overrides table skips client creation and the engine, leaving only the footer,
        // the thread-name restore and the exit trace.
        Hashtable appOverridesTable = EntryServlet.getAppOverrides(iRequest,
          iResponse, getContext(), app);
 
        // create a client app and return false if adding failed
        if (appOverridesTable != null)
        {
          ApplicationSpecificInfo asi = null;
          
          // Passes the print URI so the created instance can link to print jobs. On success the
          // instance is checked out at once, so a concurrent postIt for the same window finds it
          // marked as checked out and shows the busy page.
          boolean asiCreated = EntryServlet.createClientApp( csiID, asiID, sessionnumber,
                app, appOverridesTable, printURI.toString(), iRequest, this.getConfig(), false );
          if( asiCreated ){
            asi = ClientContainer.getInstance().checkOutApp( csiID, asiID );
          }

          if( asi == null )
          {
            // With no instance, postIt handles the render, which can show the busy page or a
            // disconnect error page for this window.
            postIt( request, response );

            if( Ras.perfTracing )
                Ras.tracePerf( CLASSNAME, "doView",
                    "* EntryServlet:createClientApp failed *" );
          }  
          else
          {
           try{
              AppProcessingEngine ape = new AppProcessingEngine(asi, app,
                iRequest, iResponse, portletContextWrapper);
  
              if( Ras.anyTracing ){
                  Ras.traceCreate( CLASSNAME, "doView", ape );
              }
  
              // The engine's status decides, inside handleExitofSessionWithId, how the checked-out
              // instance is handed back. The catch passes CONTINUE so the instance is still handed
              // back after a failure.
              int status = ape.process_Entry_GetRequest();
              
              EntryServlet.handleExitofSessionWithId(status, httpSession, asi,
                csiID);
           }
           catch ( Exception oException ) {
              Ras.traceException( CLASSNAME,  "doView", 1, oException );
              EntryServlet.handleExitofSessionWithId(AppProcessingEngine.CONTINUE,
                httpSession, asi, csiID);
           }
          }   // asi created OK
        } // end if adding app succeeded

    // Write out the PLD footer
    printFooter(request, response);

    // Retore the overall thread name
    setThreadName( restoreThreadName );

    // RAS TRACING
    if( Ras.perfOrAnyTracing )
    {
        Ras.traceExitPerf( CLASSNAME, "doView" );
    }
  } // doView()

    /**
     * Handles a submitted form in the render phase. It finds the instance for this session and
     * window and runs the engine's POST processing, or renders a disconnect or busy page when no
     * instance is available. Exceptions inside the main try are traced rather than rethrown, so
     * doView still writes its footer afterwards.
     */
    public void postIt(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {

        IRequest iRequest = new WebRequest(request);
        IResponse iResponse = new WebResponse(response);  
        
        PortletContextWrapper portletContextWrapper = new PortletContextWrapper(this.getPortletConfig().getContext());
        iRequest.setAttribute("portletcontextwrapper", portletContextWrapper); 
       
		String appName = request.getContextPath();
		String asiID = ApplicationSpecificInfo.createCompositeAsiId(appName,
				response.encodeNamespace(""));
		
		WebServiceManager webServiceManager = WebServiceManager.getInstance();

		// Make sure an application service has been started for the given appName
		IApplicationService appService = webServiceManager.getApplicationService(appName);
		if (appService == null) {
			AppServiceParms appServiceParms = new AppServiceParms(appName, webConfig);
			appService = webServiceManager.getApplicationService(appServiceParms);
			appService.start();
		}

        // Tell RAS to check for updated tracing configurations
        Ras.checkForRasUpdates();

        // This should be a constant or event better, come
        // from defaultApp
        String stringSessionNumber = "36";

        // Remember the session ID specified by the client
        request.setAttribute( "REQUESTED_SESSION_ID",
                              request.getRequestedSessionId() );
        
        
        if (Ras.perfTracing)
        {
            // Read only when performance tracing is on. A missing or empty timestamp logs nothing.
            String jsTStamp = request.getParameter("PERF_TIMESTAMP");
        
            if (jsTStamp != null && !jsTStamp.equals(""))
            {
                Ras.tracePerf(CLASSNAME, "postIt",
                "lxgwfunctions.js JavaScript HATSForm Submit timestamp= " +  jsTStamp);
            }
        }
        
        // RAS TRACING
        if( Ras.perfOrAnyTracing )
        {
            Ras.traceEntryPerf( CLASSNAME, "postIt", appName );

        }
        
        if (Ras.anyTracing)
        {
              Ras.trace(524288L, CLASSNAME, "postIt", EntryServlet.dumpHttpInfoOut(request, getPortletConfig().getContext()));
        }
        try 
        {

        // Get the session number, default if not present
            stringSessionNumber = request.getParameter("SESSIONNUMBER");

            // Loading Application
            ISession httpSession = iRequest.getSession(false);
            // getSession(false) never creates a session, so null means there is none for this
            // request. A fresh session is then made only so the timeout disconnect page can be
            // rendered.
            if( httpSession == null )
            {
                if( Ras.perfOrAnyTracing )
                {
                    Ras.trace( 393216L, CLASSNAME, "postIt",
                        "No HTTP Session -- proabably unbound due to Output Disconnect"+
                        " Timeout" );
                }
                
            
                ISession tmpSession = iRequest.getSession(true);
                EntryServlet.handleNoSessionPost( iRequest, iResponse, tmpSession, this
                    .getConfig(), tmpSession.getId(), asiID, appName,
                    "DISCONNECT_PAGE_TIMEOUT", null, false );
                return;
            }
            String csiID = httpSession.getId();

            // SESSIONNUMBER defaults to "0" when the parameter is absent, so the trim and compare
            // that follow always have a value.
            if ( stringSessionNumber == null )
                stringSessionNumber = "0";

            if (Ras.perfTracing)
            {
                Ras.tracePerf( CLASSNAME, "postIt", "loadApp:Entry" );
            }

            // Grab the browser AppInfo in progress
            ApplicationSpecificInfo asi = ClientContainer.getInstance()
                .checkOutApp( csiID, asiID );
            // Fall back to the ASI stored on the request
            if( asi == null )
                asi  = (ApplicationSpecificInfo) request.getAttribute( "com.ibm.hats.runtime.asi" );

            // Still no instance from either source. Either another request holds it checked out,
            // which gets the busy page, or the client is unknown, which gets the disconnect error
            // page.
            if( asi == null )
            {
                // Check to see if the connection can be gotten but
                // if it has been checked out, this is probably a 
                // double click on the submit or another 
                // thread is already working on it.
                ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(csiID);

                if( csi != null && csi.isCheckedOut(asiID) )
                {
                    EntryServlet.handleBusyPost( iRequest, iResponse, getContext(), appName );
                }
                else
                {
                    if (Ras.anyTracing)
                    {
                        Ras.trace(262144L, CLASSNAME, "postIt", 
                                "ClientSpecificInfo not found.");
                    }
                    ISession tmpSession = iRequest.getSession(true);
                    EntryServlet.handleNoSessionPost( iRequest, iResponse, tmpSession, this
                            .getConfig(), tmpSession.getId(), asiID, appName,
                            "DISCONNECT_PAGE_ERROR", "", false );
                }
            }
            else
            {
                // Declared outside the try so the finally can restore it even if a later step
                // throws. If setThreadName itself fails first, the value stays null, which
                // setThreadName(String) ignores.
                String restoreThreadName = null;
                try{
                  // Make sure thread name identifies request
                  restoreThreadName = setThreadName( asiID, request.getRequestedSessionId() );

                  // A session number mismatch is currently ignored
                      if ( !stringSessionNumber.trim().equalsIgnoreCase(
                          asi.getSessionNumber().trim()) ) {
                      }
                      if (Ras.perfTracing) {
                        Ras.tracePerf(CLASSNAME, "postIt", "calling getApp...");
                      }

                        // Retrieve the application from the appManager
                      Application app = AppManager.getInstance().getApplication(appName,
                        getPortletConfig().getContext());
    
                      if (Ras.perfTracing) {
                        Ras.tracePerf(CLASSNAME, "postIt",
                            "loadApp:Exit... back from getApp...");
                      }
    
                      try {
         
                        if (Ras.perfTracing) {
                          Ras.tracePerf(CLASSNAME, "postIt",
                              "Start of AppProcessingEngine:constructor");
                        }
    
                        AppProcessingEngine ape = new AppProcessingEngine(asi, app,
                            iRequest,  iResponse, portletContextWrapper);
    
                        if (Ras.perfTracing) {
                          Ras.tracePerf(CLASSNAME, "postIt",
                              "End of AppProcessingEngine:constructor");
                        }
    
                        // Unlike doView's GET processing, this runs the engine's POST processing
                        // on the checked-out instance. The exit call gets the same session and
                        // csiID that were used for the checkout.
                        int status = ape.process_Entry_PostRequest();
                        EntryServlet.handleExitofSessionWithId(status,httpSession,
                                                               asi, csiID);
    
                      } catch ( Exception oException ) {
                          // Trace identifier 2 marks engine failures. CONTINUE is then passed, so
                          // the instance goes back through the same exit call as on a normal
                          // return.
                          Ras.traceException( CLASSNAME,  "postIt", 2,
                                              oException );
                          EntryServlet.handleExitofSessionWithId(AppProcessingEngine.CONTINUE,
                                                               httpSession, asi, csiID);
                      }
                } 
                catch( Exception ee ){
                  Ras.traceException( CLASSNAME, "postIt", 6, ee );
                }
                finally {
                  // Retore the overall thread name
                  setThreadName( restoreThreadName );
                }
            } // end of asi!=null
        } 
        catch (Exception eee) 
        {
             Ras.traceException( CLASSNAME, "postIt", 3, eee );
        }
        if( Ras.perfOrAnyTracing )
        {
            Ras.traceExitPerf( CLASSNAME, "postIt" );
        }
    }

    /**
     * Opens a DIV whose id is HATSFR plus the portlet namespace. Its click and keypress handlers
     * call setHatsFocus only if the page defines it. For a namespace ns1 the id becomes HATSFRns1
     * and both handlers call setHatsFocusForPortal('ns1'). printFooter closes the DIV.
     */
    public void printHeader(PortletRequest req, PortletResponse res) 
        throws PortletException,IOException
    {
        StringBuffer buff = new StringBuffer(50);
        // Depends on doView having set hatsportletid beforehand. If the attribute were null,
        // StringBuffer.append would insert the text null into the id.
        String formID = (String)req.getAttribute("hatsportletid");

        buff.append("<script>function setHatsFocusForPortal(pid) { ");
        buff.append("if (window.setHatsFocus != null) { setHatsFocus(pid); } } </script>");

        buff.append("<DIV id=\"HATSFR");
        buff.append(formID);
        buff.append("\" class=\"hatsDIVUnfocused\"");

        buff.append(" onClick=\"setHatsFocusForPortal('");
        buff.append(formID);
        buff.append("');\"");

        buff.append(" onkeypress=\"setHatsFocusForPortal('");
        buff.append(formID);
        buff.append("')\">\n");

        res.getWriter().println(buff);
    }

    /**
     * Closes the DIV opened by printHeader. doView calls it once on each exit path after the
     * header has been written.
     */
    public void printFooter(PortletRequest req, PortletResponse res) 
        throws PortletException,IOException
    {
        res.getWriter().println("</DIV>");
    }
    // set the current thread name so that it will match servlet
    public String setThreadName( String appName, String clientSession )
    {
        // Make sure thread name identifies request
        String currentName = Thread.currentThread().getName();
        
        // If thread name not previously set
        if( currentName.indexOf( "APP(" ) == -1 )
        {
            // For a first argument x, session s1 and thread T1, the name becomes APP(x) s1 T1. The
            // APP( check above keeps a second call on an already tagged thread from adding another
            // prefix.
            String newThreadName = "APP(" + appName +") " + 
                                   clientSession + " " + currentName;
            setThreadName( newThreadName );
        }

        // Returns the name from before any change, so passing it to setThreadName(String) later
        // removes the prefix. If the thread was already tagged, the returned name is the tagged
        // one and restoring it changes nothing.
        return currentName;
    }   

    /**
     * Clean up resources.
     */
    public void destroy(PortletConfig arg0) {
        if( Ras.anyTracing ){
            Ras.traceEntry( CLASSNAME, "destroy" );
        }
        
        // Clean up LicenseManager
        LicenseManager.shutdown();
        
        // Destroy all connections
        try {
          // Clearing clients has its own try, so a failure here is traced and the connection
          // runtime below is still shut down.
          ClientContainer.getInstance().clear();
        }
        catch( Exception e ){
           Ras.traceException( CLASSNAME, "destroy", 7, e );
        }
        
        try {
            com.ibm.hats.runtime.connmgr.Runtime.shutdown(0);
        }
        catch( Exception e ){
           e.printStackTrace();
        }
       
        if( Ras.anyTracing ){
            Ras.traceExit( CLASSNAME, "destroy" );
        }
    }

  /**
   * Portlet-container initialisation. It publishes the temp directory and the inPortal flag as
   * context attributes and builds webConfig from the portlet config. The ServletConfig overload
   * does the same through the servlet context and also starts the web runtime service.
   */
  public void init(PortletConfig config) throws UnavailableException {
    super.init(config);
    // The credential mapper gets the portlet context only when one is registered.
    if (WelRuntime.getCredMapper() != null) {
      WelRuntime.getCredMapper().setContext(config.getContext());
    }
    // Will point to the web module root /temp
    config.getContext().setAttribute(HATS_PORTLET_TEMP_DIR,
        config.getServletContext().getRealPath("/") + File.separator + "temp");

    // Stores the same inPortal marker that doView and prepresentation set per request, here once
    // for the whole context.
    config.getContext().setAttribute("inPortal", "true");
    
    // Replaces any WebConfig that getConfig may already have built on demand.
    webConfig = new WebConfig(config);
  }

  public void init(ServletConfig config) throws ServletException {
    super.init(config);
        
    // Will point to the web module root /temp
    config.getServletContext().setAttribute(HATS_PORTLET_TEMP_DIR, 
      config.getServletContext().getRealPath("/") + File.separator + "temp");

    config.getServletContext().setAttribute("inPortal", "true");
        
    // Tell RAS where the runtime root directory is
    Ras.setRuntimeRootDirectory(config.getServletContext().getRealPath("/WEB-INF"));
    
    webConfig = new WebConfig(config);
    
    WebServiceManager webServiceManager = WebServiceManager.getInstance();
    WebRuntimeService webRuntimeService = (WebRuntimeService)webServiceManager.getRuntimeService();
    // The shared runtime service is started once here with webConfig. Per-application services are
    // started later, on demand, by the request methods.
    webRuntimeService.start(webConfig);
  }

	// Listen for PostIt/View Print Jobs actions sent by the portlet. This is needed
    // in order to trigger execution of the appropriate doPost/doGet at the proper point
    // in the portlet request handling phases.
	public void actionPerformed(ActionEvent event) throws PortletException {
        // Runs in the action phase, before the render of the same cycle. It only sets session and
        // request attributes, except that a POST submit or resume also pushes the form to the host
        // through prepresentation.
        String actionString = event.getActionString();
        if (actionString != null) {
            PortletRequest request = event.getRequest();
        	// The comparison is case-insensitive, so submitHatsForm and SUBMITHATSFORM both match.
        	// An action matching none of the three constants changes nothing.
        	if (actionString.equalsIgnoreCase(ACTION_SUBMIT_FORM)) {
        	    // Remove influence of View Print Jobs state when submitting a Hats form
        		request.getSession().removeAttribute(SESSION_ATTR_VIEWING_PRINT_JOBS);
        		// Recording the method lets doView tell a POST from a GET. For a GET submit
        		// portletAction is GET, so doView takes its normal create-and-process path.
        		request.setAttribute("portletAction", request.getMethod());
        		if (request.getMethod().equals("POST"))
        		    prepresentation(event.getRequest());
        	}
        	else if (actionString.equalsIgnoreCase(ACTION_VIEW_PRINT_JOBS)) {
        		// Only this flag is set here. No host processing happens until doView sees the
        		// flag and calls handlePrintRequest.
        		request.getSession().setAttribute(SESSION_ATTR_VIEWING_PRINT_JOBS, "true");
        	}
        	else if (actionString.equalsIgnoreCase(ACTION_RESUME_APPLICATION)){
        	//    Remove influence of View Print Jobs state when resuming the application
        		request.getSession().removeAttribute(SESSION_ATTR_VIEWING_PRINT_JOBS);
        		request.setAttribute("portletAction", request.getMethod());
        		// Otherwise the same as the submit branch, with the added resumingApplication
        		// request attribute.
        		request.setAttribute(REQ_ATTR_RESUMING_APPLICATION,"true");
        		if  (request.getMethod().equals("POST"))
        			prepresentation(event.getRequest());
        	}
        }
    }
	
	// Updates the state of the hats variables for the current form, using the input
	// to the Hats form  from the portal, and sends those variables down to the host
	private void prepresentation(PortletRequest request) {
			// The action phase has no response object here, so iResponse stays null. The engine
			// below is told it cannot present and to start a block, which limits this method to
			// updating the host; the following render's postIt produces the page.
			PortletResponse response = null;
	        IResponse iResponse = null;
	        IRequest iRequest = new WebRequest(request);
	        PortletContextWrapper portletContextWrapper = new PortletContextWrapper(this
	                .getPortletConfig().getContext());
	        iRequest.setAttribute("portletcontextwrapper",
	                portletContextWrapper);

	        String appName = request.getContextPath();
	        // Retrieve the id for ASI obtained in the doView handling phase.
	        String asiID = (String) request.getSession().getAttribute(
	                SESSION_ATTR_ASI_ID);

	        WebServiceManager webServiceManager = WebServiceManager
	                .getInstance();

	        // Make sure an application service has been started for the
	        // given appName
	        IApplicationService appService = webServiceManager
	                .getApplicationService(appName);
	        if (appService == null) {
	            AppServiceParms appServiceParms = new AppServiceParms(
	                    appName, webConfig);
	            appService = webServiceManager
	                    .getApplicationService(appServiceParms);
	            appService.start();
	        }

	        // Store the portal user ID as a request attribute
	        if (request.getUser() != null
	                && request.getUser().getUserID() != null)
	            request.setAttribute(REQ_ATTR_USER_ID, request.getUser()
	                    .getUserID());

	        // Tell RAS to check for updated tracing configurations
	        Ras.checkForRasUpdates();

	        // This should be a constant or event better, come
	        // from defaultApp
	        String stringSessionNumber = "36";

	        // Remember the session ID specified by the client
	        request.setAttribute("REQUESTED_SESSION_ID", request
	                .getRequestedSessionId());

	        request.setAttribute("inPortal", "true");

	        if (Ras.perfTracing) {
	            String jsTStamp = request.getParameter("PERF_TIMESTAMP");

	            if (jsTStamp != null && !jsTStamp.equals("")) {
	                Ras
	                        .tracePerf(
	                                CLASSNAME,
	                                "prepresentation",
	                                "lxgwfunctions.js JavaScript HATSForm Submit timestamp= "
	                                        + jsTStamp);
	            }
	        }

	        // RAS TRACING
	        if (Ras.perfOrAnyTracing) {
	            Ras.traceEntryPerf(CLASSNAME, "prepresentation", appName);

	        }

	        if (Ras.anyTracing) {
	            Ras.trace(524288L, CLASSNAME, "prepresentation",
	                    EntryServlet.dumpHttpInfoOut(request, getPortletConfig()
	                            .getContext()));
	        }
	        try {

	            // Get the session number, default if not present
	            stringSessionNumber = request
	                    .getParameter("SESSIONNUMBER");

	            // Loading Application
	            ISession httpSession = iRequest.getSession(false);
	            // Unlike postIt, a missing session just returns with nothing rendered, since the
	            // action phase has no output.
	            if (httpSession == null) {
	                if (Ras.perfOrAnyTracing) {
	                    Ras
	                            .trace(
	                                    393216L,
	                                    CLASSNAME,
	                                    "prepresentation",
	                                    "No HTTP Session -- proabably unbound due to Output Disconnect"
	                                            + " Timeout");
	                }
	                return;
	            }
	            String csiID = httpSession.getId();

	            if (stringSessionNumber == null)
	                stringSessionNumber = "0";

	            if (Ras.perfTracing) {
	                Ras.tracePerf(CLASSNAME, "prepresentation", "loadApp:Entry");
	            }

	            // Grab the browser AppInfo in progress
	            ApplicationSpecificInfo asi = ClientContainer.getInstance()
	                    .checkOutApp(csiID, asiID);
	            // Fall back to the ASI stored on the request
	            if (asi == null)
	                asi = (ApplicationSpecificInfo) request
	                        .getAttribute("com.ibm.hats.runtime.asi");

	            if (asi == null) {
	                // Check to see if the connection can be gotten but
	                // if it has been checked out, this is probably a
	                // double click on the submit or another
	                // thread is already working on it.
	                ClientSpecificInfo csi = ClientContainer.getInstance()
	                        .accessClient(csiID);

	                // A busy instance is skipped silently here; there is no page to report it on
	                // during the action phase.
	                if (csi != null && csi.isCheckedOut(asiID)) {
	                	// just reject the user request
	                } else {
	                    if (Ras.anyTracing) {
	                        Ras.trace(
	                                262144L,
	                                CLASSNAME,
	                                "prepresentation",
	                                "ClientSpecificInfo not found.");
	                    }
	                }
	            } else {
	                String restoreThreadName = null;
	                try {
	                    // Make sure thread name identifies request
	                    restoreThreadName = setThreadName(asiID, request
	                            .getRequestedSessionId());

	                    // A session number mismatch is currently ignored
	                    if (!stringSessionNumber.trim().equalsIgnoreCase(
	                            asi.getSessionNumber().trim())) {
	                    }
	                    if (Ras.perfTracing) {
	                        Ras.tracePerf(CLASSNAME, "prepresentation",
	                                "calling getApp...");
	                    }

	                    // Retrieve the application from the appManager
	                    Application app = AppManager.getInstance()
	                            .getApplication(appName, getContext());

	                    if (Ras.perfTracing) {
	                        Ras.tracePerf(CLASSNAME, "prepresentation",
	                                "loadApp:Exit... back from getApp...");
	                    }

	                    try {

	                        if (Ras.perfTracing) {
	                            Ras
	                                    .tracePerf(
	                                                CLASSNAME,
	                                                "prepresentation",
	                                                "Start of AppProcessingEngine:constructor");
	                        }

	                        AppProcessingEngine ape = new AppProcessingEngine(
	                                asi, app, iRequest, iResponse,
	                                portletContextWrapper);
	                        // Presentation is off because this engine holds a null response. The
	                        // POST processing below still updates the host with the submitted
	                        // form.
	                        ape.setPresentationCapable(false);
	                        ape.setNeedBlockStart(true);

	                        if (Ras.perfTracing) {
	                            Ras
	                                    .tracePerf(
	                                            CLASSNAME,
	                                            "prepresentation",
	                                            "End of AppProcessingEngine:constructor");
	                        }

	                        // Process the post without presentation
	                        int status = ape.process_Entry_PostRequest();
	                        // The instance is handed back through the same exit call as in postIt,
	                        // so the render that follows can check it out again.
	                        EntryServlet.handleExitofSessionWithId(
	                                status, httpSession, asi, csiID);

	                    } catch (Exception oException) {
	                        Ras.traceException(CLASSNAME, "prepresentation",
	                                2, oException);
	                        EntryServlet.handleExitofSessionWithId(
	                                AppProcessingEngine.CONTINUE, httpSession, asi, csiID);
	                    }
	                } catch (Exception ee) {
	                    Ras.traceException(CLASSNAME, "prepresentation",
	                            6, ee);
	                } finally {
	                    // Retore the overall thread name
	                    setThreadName(restoreThreadName);
	                }
	            } // end of asi!=null
	        } catch (Exception eee) {
	            Ras.traceException(CLASSNAME, "prepresentation", 3,
	                    eee);
	        }
	        if (Ras.perfOrAnyTracing) {
	            Ras.traceExitPerf(CLASSNAME, "prepresentation");
	        }
	    }

    public void endPage(PortletRequest request, PortletResponse response )
        throws IOException
    {
        // Nothing is written for a minimized window.
        if (request.getWindow().getWindowState().equals(PortletWindow.State.MINIMIZED))
            return;

    // Flushes the content written so far, then emits a script that calls setInputFieldFocus 500 ms
    // later if the page defines it, deferring focus by half a second.
    response.getWriter().flush();
    response.getWriter().println("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">");
    response.getWriter().println("if(window.setInputFieldFocus!=null) {");
    response.getWriter().println("    setTimeout('setInputFieldFocus()',500);");
    response.getWriter().println("}");
    response.getWriter().println("</SCRIPT>");
    }

    /**
     * Page-listener hook with nothing to write before the page; the header is written per view by
     * doView.
     */
    public void beginPage(PortletRequest request, PortletResponse response)
        throws IOException
    {
    }

    /* Terminate client specific info objects etc. */ 
    public void logout(PortletSession session)
    throws PortletException
    {
    
            // Calls the adapter's logout first, then removes this window's application from the
            // client entry keyed by the session ID.
            super.logout(session);  
        
            // Client specific info
            String asiID = (String) session.getAttribute(SESSION_ATTR_ASI_ID);
            String csiID = session.getId();
    
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "logout", asiID);
            }
            
            // All three checks must pass before the client is accessed, so an unknown or already
            // removed client leaves logout with nothing to do.
            if(ClientContainer.getInstance() != null &&
                     ClientContainer.getInstance().containsKey(csiID) &&
                     ClientContainer.getInstance().accessClient(csiID) != null) {
                // Eradicate just this application if no one is looking
                ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(csiID);
                // Removes only the application stored under this window's asiID; other windows'
                // applications for the same client stay.
                csi.eradicateApplication(asiID);    
                // Eradicate the client if there are no more AppInfo objects
                // to maintain
                if (csi.hasNoApplications() &&
                        csi.hasNoApplicationsCheckedOut()) {
                    // The whole client is removed only when it has neither stored nor checked-out
                    // applications, so another window's instance or an in-flight request keeps it
                    // alive.
                    ISession iSession = new WebSession(session);
                    ClientContainer.getInstance().eradicateClient(iSession);
                }
            } 
   }   
    
    
    /*
	 * Provide out-of-band access to host print within the portlet environment.
	 */
    private void handlePrintRequest(PortletRequest request, PortletResponse response)
    	{
            // Serves the print-job view for this window. It checks out the instance, forwards to
            // an error page when the instance is missing or the print configuration is
            // unsupported, and otherwise runs PrintProcessingEngine with the requested pjAction.
            IRequest iRequest = new WebRequest(request);
            IResponse iResponse = new WebResponse(response);
            PortletContextWrapper portletContextWrapper = new PortletContextWrapper(this.getPortletConfig().getContext());
            iRequest.setAttribute("portletcontextwrapper", portletContextWrapper);                

            String pjAction = request.getParameter("pjAction");
            if (pjAction == null) 
                pjAction = "refresh";
            if (Ras.anyTracing) {
            	Ras.trace(524288L,CLASSNAME,"doGet","HOST_PRINT: pjAction=" + pjAction + " begin");
            }
            
            String csiID = request.getSession().getId();
    		String appName = request.getContextPath();
    		// Rebuilt the same way as in doView, so it names the instance that doView created for
    		// this window.
    		String asiID = ApplicationSpecificInfo.createCompositeAsiId(appName,
    				response.encodeNamespace(""));
    		
    		WebServiceManager webServiceManager = WebServiceManager.getInstance();

    		// Make sure an application service has been started for the given appName
    		IApplicationService appService = webServiceManager.getApplicationService(appName);
    		if (appService == null) {
    			AppServiceParms appServiceParms = new AppServiceParms(appName, webConfig);
    			appService = webServiceManager.getApplicationService(appServiceParms);
    			appService.start();
    		}

    		ApplicationSpecificInfo asi = 
    			ClientContainer.getInstance().checkOutApp(csiID,asiID);

    		// If specific information is NULL log this anomaly and try to stop the
    		// worst of the possible damage by forwarding the browser to the stop jsp
    		if (asi == null)
    		{
    			if (Ras.anyTracing) {
    				Ras.trace(
    					524288L,
    					CLASSNAME,
    					"doGet",
    					"HOST_PRINT: ClientSpecificInfo not found, lost track of HTTP session");
    			}

    			try
    			{
    				// Nothing was checked out in this branch, so it returns without calling
    				// handleExitofSessionWithId.
    				AppProcessingEngine.forwardBrowserToURL(iRequest, iResponse, "/stop.jsp");
    			}
    			catch (Exception e)
    			{
    				String arguments[] = { "/stop.jsp"};
    				Ras.logMessage(4L,CLASSNAME,"doGet",8, "MSG_ERROR_JSP",arguments);
    				Ras.logExceptionMessage(CLASSNAME, "doGet", 9, e);
    			}
    			return;
    		}
    		PrintSpecificInfo psi = asi.getPrint();         
                    // From here on an instance is checked out, and each exit path hands it back.
                    // The unsupported-configuration branch passes CONTINUE after forwarding to its
                    // error page.
                    if (psi.getResourceHandler().isUnsupportedConfig()) {
    			try {
    				AppProcessingEngine.forwardBrowserToURL(iRequest, iResponse, "/common/PrintERR.jsp");
    			}
    			catch (Exception e) {
    				String arguments[] = { "/common/PrintErr.jsp"};
    				Ras.logMessage(4L,CLASSNAME,"doGet",10,"MSG_ERROR_JSP",arguments);
    				Ras.logExceptionMessage(CLASSNAME, "doGet", 11, e);
    			}
    			EntryServlet.handleExitofSessionWithId(
    					AppProcessingEngine.CONTINUE, iRequest.getSession(),
    					asi, csiID);		
    			return;
    			}
    	
    		// createTransformInfo builds per-request data from iRequest for the print engine,
    		// alongside the print info and the chosen action.
    		PrintProcessingEngine ppe = new PrintProcessingEngine(pjAction, psi, asi.createTransformInfo(iRequest), iRequest, iResponse); 

    		if (Ras.anyTracing)
    			Ras.traceCreate(CLASSNAME, "doGet", ppe);

    		// The print engine's status, like the application engine's, decides how
    		// handleExitofSessionWithId hands back the instance.
    		int status = ppe.process_Print_Request();
    		EntryServlet.handleExitofSessionWithId(
    			status, iRequest.getSession(), asi, csiID);
    		if (Ras.anyTracing) {
    			Ras.trace(524288L,CLASSNAME,"doGet","HOST_PRINT: pjAction=" + pjAction + " end");
    		}
    	}
        
    /**
     * Returns the context.
     * @return IContext
     */
    public IContext getContext(){          
        // Resolves through getConfig, so calling it also triggers the on-demand creation of
        // webConfig.
        return this.getConfig().getContext();
    }

    /**
     * Returns the config.
     * @return IConfig
     */
    public IConfig getConfig(){
        // Builds webConfig from the portlet config if neither init overload has run yet; later
        // calls return the same object.
        if(webConfig == null)
          webConfig = new WebConfig(this.getPortletConfig());
        return webConfig;
    }
}
