/*
 * Runs a step-by-step web wizard that edits the configuration of one application. Each request
 * names the step whose form it submits (currentStep), the step to show next (nextStep) and,
 * optionally, an action (func). handleRequest handles logout, admin, help and preview actions,
 * session expiry, locale, login and the product check. It then writes the submitted fields into a
 * Properties tree of settings kept in the HTTP session and forwards to the JSP of the next step,
 * or back to the current step when validation errors were collected. That tree is built from the
 * stored application by toProperties and written back through setFromProperties when nextStep is
 * STEP_COMPLETE, which also rebuilds the customized certificate jar if a session flag reports a
 * changed certificate; static helpers list files under the web root, describe editable
 * transformation properties for the JSPs and render the collected validation errors.
 */
package com.ibm.hats.hatsle;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.runtime.AS400Utilities;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.WizardUser;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.w3c.dom.Document;

/**
 * Holds no instance fields; per-user state lives in session attributes (applicationSettings,
 * wizardUser, userLocale, certificateChanged) and per-request state in request attributes.
 */
public class ConfigServlet 
	extends HttpServlet 
{
	/**
	 * Tag passed as the class name to every Ras trace and log call below.
	 */
	public static final String CLASSNAME = "com.ibm.hats.runtime.ConfigServlet";
	
	// STEP constant definitions
	
	public static final int STEP_WELCOME 					= 0;
	/**
	 * Step numbers travel as the currentStep and nextStep request parameters. forwardToStep maps
	 * each one to a JSP and sends STEP_WELCOME, and any number it does not list, to the welcome
	 * page. When the welcome page asks for STEP_MULTIPLE_CONNECTIONS while no connections are
	 * stored, handleRequest swaps in STEP_CONNECTION_SETTINGS.
	 */
	public static final int STEP_CONNECTION_SETTINGS 		= 1;
	public static final int STEP_TEMPLATE 					= 2;
	public static final int STEP_CONFIGURE_TEMPLATE 		= 3;
	public static final int STEP_TRANSFORMATION_SETTINGS 	= 4;
	public static final int STEP_TRANSFORMATION_SUB_SETTINGS= 5;
	public static final int STEP_SUMMARY 					= 6;
	public static final int STEP_COMPLETE 					= 7;
	public static final int STEP_MULTIPLE_CONNECTIONS		= 8;
	
	// Parameter constant definitions
	
	public static final String PARAM_CURRENT_STEP = "currentStep";
	/**
	 * A missing or non-numeric nextStep becomes 0 (welcome) and also forces the session settings
	 * to be reloaded from the stored application.
	 */
	public static final String PARAM_NEXT_STEP = "nextStep";
	/**
	 * Only the value "true", in any letter case, makes handleRequest apply the submitted form to
	 * the settings; any other value, or no value, skips the update and its validation entirely.
	 */
	public static final String PARAM_UPDATE = "update";
	/**
	 * Read the same way as update; what it does depends on currentStep, as handled in
	 * handleRequest.
	 */
	public static final String PARAM_CANCEL = "cancel";
	public static final String PARAM_DESCRIPTION = "description";
	
	/**
	 * Selects a side action in handleRequest: logout, logoutAndAdmin, gotoAdmin, showHelp or
	 * templatePreview. Other non-empty values fall through to normal step handling and reach
	 * handleFunction, which ignores them.
	 */
	public static final String PARAM_FUNCTION = "func";
	public static final String FUNCTION_TEMPLATE_PREVIEW = "templatePreview";
	public static final String FUNCTION_IMAGE_PREVIEW = "imagePreview";
	public static final String FUNCTION_CONFIGURE_TEMPLATE = "configureTemplate";
	public static final String FUNCTION_SHOW_HELP = "showHelp";
	public static final String FUNCTION_ADMIN = "gotoAdmin";
	public static final String FUNCTION_LOGOUT_ADMIN = "logoutAndAdmin";
	public static final String PARAM_PROPERTY_NAME = "propertyName";
	public static final String PARAM_CLASS_NAME = "className";
	public static final String PARAM_SCREEN_NAME = "screenName";
	public static final String PARAM_HELP_ID = "helpID";
	public static final String PARAM_TEMPLATE = "template";
	public static final String PARAM_IMAGE = "image";
	public static final String PARAM_CERTIFICATE = "certificate";
	/**
	 * Request attribute holding a Vector of FieldValidationError. handleRequest sets it when an
	 * update fails, and the pages read it through doValidationErrorsExist,
	 * generateValidationErrorsTable and generateErrorIndication.
	 */
	public static final String PARAM_VALIDATION_ERRORS = "validationErrors";
	/**
	 * Request attribute set by connectionSettingsPageUpdates when validation fails. It holds the
	 * entered connection values plus OriginalName so the page can be shown again with them.
	 */
	public static final String PARAM_BAD_CONNECTION_SETTINGS = "invalidConnectionSettings";
	/**
	 * Request attribute set when the connection page posts back to itself without errors; it
	 * carries the entered values plus OriginalName.
	 */
	public static final String PARAM_REFRESH_CONNECTION_SETTINGS = "refreshConnectionSettings";
	/**
	 * Appended to the request's context path by generateErrorIndication to form the URL of the
	 * error icon.
	 */
	public static final String VALIDATION_ERROR_IMAGE = "/config/images/error.gif";
	
	// JSP Paths
	
	public static final String PAGE_PATH = "/config/";
	/**
	 * Each page path is used with the request dispatcher, so it is relative to the web application
	 * root.
	 */
	public static final String PAGE_WELCOME = PAGE_PATH + "welcome.jsp";
	public static final String PAGE_MULTIPLE_CONNECTIONS = PAGE_PATH + "connectionList.jsp";
	public static final String PAGE_CONNECTION_SETTINGS = PAGE_PATH + "connectionSettings.jsp";
	public static final String PAGE_SELECT_TEMPLATE = PAGE_PATH + "selectTemplate.jsp";
	public static final String PAGE_CONFIGURE_TEMPLATE = PAGE_PATH + "configureTemplate.jsp";
	public static final String PAGE_TRANSFORMATION_SETTINGS = PAGE_PATH + "transformationSettings.jsp";
	public static final String PAGE_TRANSFORMATION_SUB_SETTINGS = PAGE_PATH + "transformationSubSettings.jsp";
	public static final String PAGE_SUMMARY = PAGE_PATH + "summary.jsp";
	public static final String PAGE_COMPLETE = PAGE_PATH + "complete.jsp";
	
	// HATS-LE - The name of HATS-LE's single application
	public static final String DEFAULT_APP_NAME = "/HATSLE";
	
	// The applications's settings properties 
	public static final String PARAM_APPLICATION_SETTINGS = "applicationSettings";

	// The bean components will be reading from this
	public static final String PARAM_TEMP_TEMPLATE_SETTINGS = "tempTemplateSettings";
	/**
	 * Set by handleRequest to the DefaultWidget class settings only when the wizard enters the
	 * sub-settings step from a different step.
	 */
	public static final String PARAM_TEMP_DEFAULT_WIDGET_SETTINGS = "tempDefaultWidgetSettings";

	/**
	 * Folder resolved through ServletContext.getRealPath by getCertificateJarFile and
	 * getCertificateJarFolder; the generated CustomizedCAs.jar is written there.
	 */
	public static final String CERTIFICATE_JAR_FOLDER = "/..";
	/**
	 * Session attribute holding Boolean true after a connection gains or changes its certificate
	 * file. setFromProperties regenerates the certificate jar when the flag is set and then
	 * removes it.
	 */
	public static final String PARAM_CERTIFICATE_CHANGED = "certificateChanged";
	
	@Override
	public void init(ServletConfig config)
		throws ServletException
	{
		super.init(config);
		
		// Ras is set up before the context initialization so the trace call below can run; both
		// checks make a repeated init for the same context skip work that is already done.
		if (!RuntimeFunctions.isRasInitialized(getServletContext())) {
			RuntimeFunctions.initializeRas(config);
		}
		
		if (!RuntimeFunctions.isServletContextInitialized(config.getServletContext())) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "init", "Context needs initialization.");
			}
			RuntimeFunctions.initServletContext(config);
		}
	}
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, "doGet", "fowarding to handleRequest");
		}
		// GET and POST are handled identically; the session-timeout check in handleRequest is the
		// only place where the HTTP method matters.
		handleRequest(request, response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, "doPost", "forwarding to handleRequest");
		}
		handleRequest(request, response);
	}

	/**
	 * Handles one wizard request in a fixed order: side actions that need no login, then
	 * session-expiry and locale setup, the help and preview actions, login, the product check and
	 * finally step processing. Each branch that forwards returns straight away.
	 */
	public void handleRequest(HttpServletRequest request, HttpServletResponse response)
	{
		String mName = "handleRequest";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, mName);
		}
		
		// Initialize RAS machinery, if it hasn't been
		Ras.checkForRasUpdates();
		
		// Creates a new session if the current session is not valid (e.g. session timeout) 
		HttpSession session = request.getSession(true);
		ServletContext context = getServletContext();
		
		// Read once here. The logoutAndAdmin branch below rewrites this local copy, while
		// handleFunction reads the parameter again from the request.
		String function = request.getParameter(PARAM_FUNCTION);
		
		// Logging out and staying in config
		if (function != null && function.equals("logout"))
		{
			// Clears the login and settings attributes but keeps the session, then shows the
			// config login page so the user can sign in again.
			removeConfigFromSession(session);
			forwardToLogin(request, response);
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, mName);
			}
			return;
		}
		// Logging out and going to admin
		if (function != null && function.equals(FUNCTION_LOGOUT_ADMIN)){
		    // Turning the function into gotoAdmin lets the next check do the forward, so both
		    // admin variants end on the admin overview.
		    removeConfigFromSession(session);
		    function = FUNCTION_ADMIN;
		}
		// Just return to admin
		if (function != null && function.equals(FUNCTION_ADMIN)){
		    forward(request, response, "/admin?func=overview");
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, mName);
			}
		    return;
		}
		
		// Config-bundle messages are used for step validation; the admin-bundle messages supply
		// the timeout texts.
		HatsMsgs msgs = getMessages(request);
		HatsMsgs adminMsgs = AdminServlet.getMessages(request);
		
		// If this is a post with data and the user's session has expired, produce error page
		if (request.getMethod().equalsIgnoreCase("post") && RuntimeFunctions.getUserLocaleFromSession(session, null) == null && request.getParameter(PARAM_NEXT_STEP) != null) {
			// A POST that carries nextStep while no userLocale is in the session is treated as an
			// expired session, because the locale is stored below on the first request. The
			// submitted form is dropped and an error page points back to /config.
			RuntimeFunctions.sendErrorPage(request, response, ((ProductMsgs)adminMsgs).get("IDS_ERROR_TIMEOUT_TITLE"), ((ProductMsgs)adminMsgs).get("IDS_ERROR_TIMEOUT"), "/config");
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, mName);
			}
			return;
		}
		
		// If user's locale is not yet in the session, take the detected locale
		if (RuntimeFunctions.getUserLocaleFromSession(session, null) == null)
		{
			// look for user's desired locale in cookie first
			String language = RuntimeFunctions.getLanguageFromCookie(request);
			// This step must follow the timeout check, which relies on userLocale still being
			// absent. A language cookie takes priority over the request's default locale.
			if (language == null)
				session.setAttribute("userLocale", HatsLocale.getDefaultRequestLocale(request));
			else
			{
				Locale userLocale = RuntimeFunctions.getLocale(language);
				session.setAttribute("userLocale", userLocale);
			}
		}
		
		// Help is served before login. This check ignores case but handleFunction compares
		// exactly, so only the exact value returns here; other casings fall through to the code
		// below.
		if (function != null && function.equalsIgnoreCase(FUNCTION_SHOW_HELP))
		{
			if (handleFunction(request, response))
			{
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, mName);
				}
				return;
			}
			// else fall through to the stuff below
		}

		// Preview functions have to be handled before user authentication 
		if (function != null && function.equals(FUNCTION_TEMPLATE_PREVIEW))
		{
			// Preview runs before login. It first applies the posted fields of currentStep to the
			// session settings, collecting errors into a throwaway Vector, so the preview shows
			// unsaved edits; then it renders the preview.
			updateApplicationSettingsFromRequest(request, Integer.parseInt(request.getParameter(PARAM_CURRENT_STEP)),
				getApplicationSettingsFromSession(session), new Vector(), msgs);
			handleFunction(request, response);
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, mName);
			}
			return;
		}		

		// If user is not yet authenticated, produce logon page
		if (!RuntimeFunctions.isAuthenticatedUser(request.getSession()))
		{
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, mName, "Is not authenticated.");
			}
			// No userName parameter means no login attempt has been made yet, so the login form is
			// shown.
			if (request.getParameter("userName") == null)
			{
				forwardToLogin(request, response);
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, mName);
				}
				return;
			}
			
			// When login returns false, this method stops without forwarding anywhere.
			if (!RuntimeFunctions.login(request, response, getServletContext(), "config", AdminServlet.getMessages(request)))
			{
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, mName);
				}
				return;
			}
	
		}

		// The license check applies only when isProductLE is true, and it runs on every request
		// after login.
		if (RuntimeFunctions.isProductLE()){
			boolean isProperProduct = RuntimeFunctions.hasRequiredProductInstalled(context);
			if (isProperProduct == false) {            	
				RuntimeFunctions.sendProductLicenseErrorPage(request, response, getMessages(request));
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, mName);
				}
	        
				return;
			}
		}
		
		
		// A WizardUser is created and registered once per session. The complete and cancel paths
		// remove the session attribute named wizardUser.
		WizardUser wizardUser = RuntimeFunctions.getWizardUserFromSession(session);
		if (wizardUser == null)
		{
			wizardUser = new WizardUser(getServletContext(), request);
			RuntimeFunctions.registerWizardUser(wizardUser);
		}
		
		// A flush parameter with any value reloads the settings from the stored application and
		// drops unsaved edits.
		boolean flushSettings = request.getParameter("flush") != null;
		
		// The step of the wizard we are at
		int currentStep = 0;
		// A missing or non-numeric currentStep is treated as the welcome step, for which
		// updateApplicationSettingsFromRequest has no branch.
		try {
			currentStep = Integer.parseInt(request.getParameter(PARAM_CURRENT_STEP));
		} catch (Exception eeee) {
			// nothing to do - just leave at 0
			currentStep = 0;
		}
		
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, "currentStep", currentStep + "");
		}
		
		// The step of the wizard we are to go to
		int nextStep = 0;
		try {
			nextStep = Integer.parseInt(request.getParameter(PARAM_NEXT_STEP));
		}
		catch (Exception eee) {
			// nothing to do - just leave at 0
			nextStep = 0;
			// So a bare request with no parameters, such as a first GET, starts from a fresh copy
			// of the stored application.
			flushSettings = true;
		}
		
	    if (Ras.anyTracing) {
	        Ras.trace(CLASSNAME, "nextStep", nextStep + "");
	    }
	    
		// The application settings that are being configured
		Properties applicationSettings = getApplicationSettingsFromSession(session);
		// The settings tree lives in the session between steps, and every step handler writes into
		// this same object.
		if (applicationSettings == null || flushSettings)
			applicationSettings = loadApplicationSettingsIntoSession(session, getServletContext(), DEFAULT_APP_NAME);
		
		// Creates the AdminServlet bean for this request when getBean finds none.
		if (AdminServlet.getBean(request) == null)
			AdminServlet.makeBean(request);

		// Should be total cancel
		
		boolean cancel = new Boolean(request.getParameter(PARAM_CANCEL)).booleanValue();
		// On the connection settings page, cancel means a full reset only while
		// ConnectionsListOverrides is empty or absent. When connections exist, the next check also
		// excludes this step, so the request carries on to nextStep without a reset.
		if (cancel && currentStep == STEP_CONNECTION_SETTINGS){
			Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
			classSettings = classSettings == null ? new Hashtable(): classSettings;
			Properties connOverList = (Properties) classSettings.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
			connOverList = connOverList == null ? new Properties(): connOverList;
			if (connOverList.isEmpty()){
				applicationSettings = loadApplicationSettingsIntoSession(session, getServletContext(), DEFAULT_APP_NAME);
				session.removeAttribute("wizardUser");
				forwardToStep(request, response, STEP_WELCOME);
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, mName);
				}
				return;
			}
		}
		// From any other step except transformation sub-settings, cancel reloads the stored
		// application, discarding every unsaved edit, and returns to the welcome page. A cancel on
		// sub-settings is treated as plain navigation.
		if (cancel && currentStep != STEP_TRANSFORMATION_SUB_SETTINGS && currentStep != STEP_CONNECTION_SETTINGS) {
			applicationSettings = loadApplicationSettingsIntoSession(session, getServletContext(), DEFAULT_APP_NAME);
			session.removeAttribute("wizardUser");
			forwardToStep(request, response, STEP_WELCOME);
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, mName);
			}
			return;
		}
		
		// Example: the welcome page asks for step 8 while no connection overrides exist, so the
		// user is sent to step 1 to create the first connection instead of seeing an empty list.
		if (currentStep == STEP_WELCOME && nextStep == STEP_MULTIPLE_CONNECTIONS){
			Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
			classSettings = classSettings == null ? new Hashtable(): classSettings;
			Properties connOverList = (Properties) classSettings.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
			connOverList = connOverList == null ? new Properties(): connOverList;
			if (connOverList.isEmpty()){
				nextStep = STEP_CONNECTION_SETTINGS;
			}
		}
		// new Boolean(String) is true only for "true" in any case, so a missing parameter gives
		// false.
		boolean update = new Boolean(request.getParameter(PARAM_UPDATE)).booleanValue();

		// Attempt to process the page updates model
		Vector validationErrors = new Vector();
		boolean updateSuccessful = true;
		
		if (update)
		{
			// Handlers write into the session settings directly. A handler that records an error
			// after changing some values leaves those changes in place.
			updateSuccessful = updateApplicationSettingsFromRequest(request, currentStep, applicationSettings,
				validationErrors, msgs);
		}
		
		if (!updateSuccessful)
		{
			request.setAttribute(PARAM_VALIDATION_ERRORS, validationErrors);
			// Overrides nextStep so the page that failed is shown again together with its errors.
			nextStep = currentStep; // Stay on the current page
		}
		else
		{
			request.removeAttribute(PARAM_VALIDATION_ERRORS);
			
			// If the next step is complete, do the complete processing
			if (nextStep == STEP_COMPLETE)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "step", "doComplete");
				}
				// application.hap is checked for write access before anything is changed. If it is
				// read-only, the error is shown on the current step and nothing is saved.
				File file = new File(getServletContext().getRealPath("/WEB-INF/profiles/application.hap"));
				if (!file.canWrite()){
					validationErrors.add(new FieldValidationError("readOnly", ((ProductMsgs)msgs).get("WRITE_ERROR_MESSAGE")));
					request.setAttribute(PARAM_VALIDATION_ERRORS, validationErrors);
					forwardToStep(request, response, currentStep);
					return;
				}	
				// Assumes classSettings exists in the tree. The AS400Utilities entry is created
				// when missing so that the fixed accessProductID is stored with the other class
				// settings.
				Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
				Properties as400UtilSettings = (Properties) classSettings.get("com.ibm.hats.runtime.AS400Utilities");
				if (as400UtilSettings == null) {
					as400UtilSettings = new Properties();					
					classSettings.put("com.ibm.hats.runtime.AS400Utilities", as400UtilSettings);
				}
				as400UtilSettings.setProperty("accessProductID", "5722XW1");
				
				ResourceLoader loader = RuntimeFunctions.getResourceLoaderFromServletContext(getServletContext());
				
				// HATS LE: This code loads application.hap into app object. 
				String applicationName = "/HATSLE";
				String resource = "application.hap";
				
				// The application document is reread from the resource provider, and the session
				// settings then overwrite the fields that setFromProperties copies.
				Document doc = loader.getProvider().getResource(applicationName, resource);
				Application app = new Application(doc, applicationName, loader, false, false);
				setFromProperties(app, applicationSettings, request);
				app.setConfigured(true);
				// Set after setFromProperties, which copies the session's configured value, so the
				// saved application is always marked as configured.
				loader.putApplication(app.getName(), app);
				
				// Tells the complete page whether the saved application is active, as the text
				// "true" or "false".
				request.setAttribute("active", app.isActive() + "");
				if (Ras.anyTracing) {
	                Ras.trace(CLASSNAME, "step", "finish app writing");
	            }
				
				// Flags the client container to reload the application, when getInstance returns
				// one.
				ClientContainer cc = ClientContainer.getInstance();
				if (cc != null) {
					cc.setReloadApplication(true);
					if (Ras.anyTracing) {
					    Ras.trace(CLASSNAME, "reloadApp", "finish set reload app");
					}
				}
				// Ends this wizard run, so the next request registers a new WizardUser.
				session.removeAttribute("wizardUser");
			}
			
			// Functions are handled after the update and completion work. For example, a template
			// preview submitted with update=true shows the edits that were just validated.
			if (function != null && !function.equals(""))
			{
				if (handleFunction(request, response))
				{
					if (Ras.anyTracing) {
						Ras.traceExit(CLASSNAME, mName);
					}
					return;
				}
			}
			// Entering sub-settings from another step publishes the DefaultWidget class settings
			// for that page; staying on sub-settings skips this.
			if (nextStep == STEP_TRANSFORMATION_SUB_SETTINGS && currentStep != STEP_TRANSFORMATION_SUB_SETTINGS)
			{
				Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
				Properties defaultWidgetSettings = (Properties)classSettings.get("com.ibm.hats.widget.DefaultWidget");
				request.setAttribute(PARAM_TEMP_DEFAULT_WIDGET_SETTINGS, defaultWidgetSettings);
			}
		}
		
		forwardToStep(request, response, nextStep);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, mName);
		}
	}
	
	
	/**
	 * Returns true only when it forwarded, that is for templatePreview or showHelp matched
	 * exactly. Every other value returns false and leaves the response untouched so the caller can
	 * continue.
	 */
	private boolean handleFunction(HttpServletRequest request, HttpServletResponse response)
	{
		String function = request.getParameter(PARAM_FUNCTION);
		
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleFunction", function);
		}
		
		boolean ret = false;
		
		if (function != null && !function.equals(""))
		{
			if (function.equals(FUNCTION_TEMPLATE_PREVIEW))
			{
				doTemplatePreview(request, response);
				ret = true;
			}
			else if (function.equals(FUNCTION_SHOW_HELP))
			{
				doShowHelp(request, response);
				ret = true;
			}
		}
		
		return ret;
	}

	
	/**
	 * A failed forward is only logged; the caller still returns as though the page had been sent.
	 */
	private static final void forward(HttpServletRequest request, HttpServletResponse response, String target)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "forward", target);
		}
		try {
			request.getRequestDispatcher(target).forward(request, response);
		}
		catch (Exception eeee) {
			Ras.logExceptionMessage(CLASSNAME, "forward", 0, eeee);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "forward");
		}
	}
	
	/**
	 * Example: nextStep 6 forwards to summary.jsp, while 0, 42 or any other number not listed
	 * lands on welcome.jsp.
	 */
	private static final void forwardToStep(HttpServletRequest request, HttpServletResponse response, int step)
	{
		if (Ras.anyTracing) {
		Ras.traceEntry(CLASSNAME, "forwardToStep", step + "");
		}
		
		switch (step) {
			case STEP_CONNECTION_SETTINGS: 
				forward(request, response, PAGE_CONNECTION_SETTINGS);
			break;
			case STEP_TEMPLATE: 
				forward(request, response, PAGE_SELECT_TEMPLATE);
			break;
			case STEP_CONFIGURE_TEMPLATE: 
				forward(request, response, PAGE_CONFIGURE_TEMPLATE);
			break;
			case STEP_TRANSFORMATION_SETTINGS: 
				forward(request, response, PAGE_TRANSFORMATION_SETTINGS);
			break;
			case STEP_TRANSFORMATION_SUB_SETTINGS: 
				forward(request, response, PAGE_TRANSFORMATION_SUB_SETTINGS);
			break;
			case STEP_SUMMARY: 
				forward(request, response, PAGE_SUMMARY);
			break;
			case STEP_COMPLETE: 
				forward(request, response, PAGE_COMPLETE);
			break;
			case STEP_MULTIPLE_CONNECTIONS:
				forward(request, response, PAGE_MULTIPLE_CONNECTIONS);
			break;
			default: 
				forward(request, response, PAGE_WELCOME);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "forwardToStep", step + "");
		}
	}
	
	/**
	 * Collects the names of files under /templates accepted by TemplateFilenameFilter; the names
	 * are returned, not File objects.
	 */
	public static Vector getTemplates(ServletContext context)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getTemplates");
		}
		
		Vector v = new Vector();
		
		File templateFolder = new File(context.getRealPath("/templates"));
		File[] files = templateFolder.listFiles(new TemplateFilenameFilter());
		
		// v as a vector is serializanle
		// File[] does not allow serialization
		for (int i = 0; i < files.length; i++)
			v.add(files[i].getName().substring(0, files[i].getName().length()));
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getTemplates");
		}
		
		return v;
	}
	
	/**
	 * Same as getTemplates, for image files under /common/images accepted by ImageFilenameFilter.
	 */
	public static Vector getCommonImages(ServletContext context)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getCommonImages");
		}
		
		Vector v = new Vector();
		
		File imagesFolder = new File(context.getRealPath("//common/images"));
		File[] files = imagesFolder.listFiles(new ImageFilenameFilter());

		// v as a vector is serializanle
		// File[] does not allow serialization
		for (int i = 0; i < files.length; i++)
			v.add(files[i].getName());
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getCommonImages");
		}
		
		return v;
	}

	
	/**
	 * Returns an empty Vector when the certificates folder does not exist; otherwise it returns
	 * the names accepted by CertificateFilenameFilter.
	 */
	public static Vector getCommonCertificates(ServletContext context)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getCommonImages");
		}
		
		Vector v = new Vector();
		
		File certificatesFolder = new File(context.getRealPath("//WEB-INF/classes/profiles/certificates"));
		//check if the folder exists
		if (!certificatesFolder.exists()) {
			return v;
		}
		
		File[] files = certificatesFolder.listFiles(new CertificateFilenameFilter());

		// v as a vector is serializanle
		// File[] does not allow serialization
		for (int i = 0; i < files.length; i++)
			v.add(files[i].getName());
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getCommonImages");
		}
		
		return v;
	}
	/**
	 * Names of the stylesheet files under /common/stylesheets accepted by
	 * StyleSheetFilenameFilter.
	 */
	public static Vector getCommonStyleSheets(ServletContext context)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getCommonStyleSheets");
		}
		
		Vector v = new Vector();
		
		File styleSheetFolder = new File(context.getRealPath("//common/stylesheets"));
		File[] files = styleSheetFolder.listFiles(new StyleSheetFilenameFilter());

		// v as a vector is serializanle
		// File[] does not allow serialization
		for (int i = 0; i < files.length; i++)
			v.add(files[i].getName());
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getStyleSheets");
		}
		
		return v;
	}

	/**
	 * Builds, in display order, the descriptors for the transformation settings page. There are
	 * six on/off options, each read from defaultValues with true passed as the fallback, and the
	 * characterRendering choice. The option names double as the parent names understood by
	 * getTransformationSubProperties.
	 */
	public static Vector getTransformationProperties(Properties defaultValues, Locale locale)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getTransformationProperties");
		}
		
		// Captions come from the config bundle of the given locale; ResourceBundle.getString
		// throws MissingResourceException for a missing key.
		ResourceBundle bundle = ((ProductMsgs)getMessages(locale)).getBundle();
		Vector v = new Vector();
		
		HCustomProperty p = null;
		
		p = HCustomProperty.new_Boolean(
				"substitutePFKeys1",
				bundle.getString("SUBSTITUTE_FOR_KEYS_1"),
				CommonFunctions.getSettingProperty_boolean(defaultValues, "substitutePFKeys1", true),
				null,
				null);
			v.add(p);
			
			p = HCustomProperty.new_Boolean(
				"selectionlists",
				bundle.getString("SEARCH_FOR_SELECTIONLIST"),
				CommonFunctions.getSettingProperty_boolean(defaultValues, "selectionlists", true),
				null,
				null);
				v.add(p);
						
			p = HCustomProperty.new_Boolean(
				"lookForTables",
				bundle.getString("HIGHLIGHT_TABLES"),
				CommonFunctions.getSettingProperty_boolean(defaultValues, "lookForTables", true),
				null,
				null);
				v.add(p);
			
			v.add(HCustomProperty.new_Boolean(
				"subfiles",
				bundle.getString("SEARCH_FOR_SUBFILES"),
				CommonFunctions.getSettingProperty_boolean(defaultValues, "subfiles", true),
				null,
				null));
							
			v.add(HCustomProperty.new_Boolean(
				"preserveColors",
				bundle.getString("PRESERVE_COLORS"),
				CommonFunctions.getSettingProperty_boolean(defaultValues, "preserveColors", true),
				null,
				null));

			v.add(HCustomProperty.new_Boolean(
				"teleType",
				bundle.getString("USE_MONOSPACE_FONT"),
				CommonFunctions.getSettingProperty_boolean(defaultValues, "teleType", true),
				null,
				null));
			
		
			// Labels and codes are parallel arrays: the label at index i is shown for the code at
			// index i, and the code is what gets stored. The default code is NEVER.
			String[] charRendering = new String[] {
					bundle.getString("CHAR_RENDERING_NEVER"),
					bundle.getString("CHAR_RENDERING_WITH_POPUPS"),
					bundle.getString("CHAR_RENDERING_ALWAYS")						
				};
			String[] charRenderingCodes = new String[] {
					"NEVER",
					"WITHPOPUPS",
					"ALWAYS"
			};
			v.add(HCustomProperty.new_Enumeration(
				"characterRendering",
				bundle.getString("CHAR_RENDERING"),
				true /* required */,
				charRendering,
				charRenderingCodes,
				"NEVER",
				null,
				"com.ibm.hats.doc.hats1213"));
				
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getTransformationProperties");
		}

		return v;
	}


	/**
	 * Returns the detail descriptors for one parent option. Parents other than selectionlists,
	 * substitutePFKeys1, lookForTables and subfiles, such as preserveColors or teleType, get an
	 * empty Vector.
	 */
	public static Vector getTransformationSubProperties(String parentPropertyName, Properties defaultValues, Locale locale)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getTransformationSubProperties");
		}
		
		Vector v = new Vector();
		ResourceBundle bundle = ((ProductMsgs)getMessages(locale)).getBundle();
		
		if (parentPropertyName.equals("selectionlists")) 
		{
			String[] selectionListWidgets = new String[] {
					bundle.getString("BUTTON_WIDGET"),
					bundle.getString("BUTTON_TABLE_WIDGET"),
					bundle.getString("DROP_DOWN_LIST_WIDGET"),
					bundle.getString("LINK_WIDGET"),
					bundle.getString("OPTION_LIST_WIDGET")					
				};
			// Paired with the labels above by position; LINK_WIDGET is the default.
			String[] selectionListWidgetCodes = new String[] {
					"BUTTON_WIDGET",
					"BUTTON_TABLE_WIDGET",
					"DROP_DOWN_LIST_WIDGET",
					"LINK_WIDGET",
					"OPTION_LIST_WIDGET"					
			};
			v.add(HCustomProperty.new_Enumeration(
				"selectionListWidget",
				bundle.getString("SELECTIONLIST_WIDGET"),
				true /* required */,
				selectionListWidgets,
				selectionListWidgetCodes,
				"LINK_WIDGET",
				null,
				"com.ibm.hats.doc.hats1292"));
	
		
			// The TOKEN_DIGIT label maps to DIGIT, TOKEN_LETTER to LETTER, and the
			// CAPTION_SHOW_BOTH label to EITHER; DIGIT is the default.
			v.add(new HCustomProperty(
				"leadingTokenType",
				4,
				bundle.getString("LEADING_TOKEN_TYPE"),
				true,
				new String[] {
						bundle.getString("TOKEN_DIGIT"),
						bundle.getString("TOKEN_LETTER"),
						bundle.getString("CAPTION_SHOW_BOTH")
					},
				new String[] {
						"DIGIT",
						"LETTER",
						"EITHER"
					},
				"DIGIT",
				null,
				"com.ibm.hats.doc.hats1166"));
	
			// The four literal choices are offered as they are, with "." as the default; no
			// separate code array is passed.
			v.add(new HCustomProperty(
				"delimiter",
				0,
				bundle.getString("DELIMITER"),
				true /* required */,
				new String[] {".", " - ", ":", " "},
				null,
				".",
				null,
				"com.ibm.hats.doc.hats1167"));
		
			// Optional; the choices are "", "PF" or "F", and the empty choice is the default.
			v.add(new HCustomProperty(
				"reqValueBeforeLeadingToken",
				0,
				bundle.getString("STRING_BEFORE_LEADING_TOKEN"),
				false,
				new String[] {"", "PF", "F"},
				null,
				"",
				null,
				"com.ibm.hats.doc.hats1168"));
			
			v.add(new HCustomProperty(
				"minimumReqOptions",
				8,
				bundle.getString("MINIMUM_REQ_OPTIONS"),
				true,
				null,
				null,
				"1",
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1169"));
		
			// The default row range for selection lists runs from 0 to 23.
			v.add(HCustomProperty.new_IntNotNegative(
				"selectionStartRow",
				bundle.getString("SELECTION_START_ROW"),
				false,
				0,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1293"));
	
			v.add(HCustomProperty.new_IntNotNegative(
				"selectionEndRow",
				bundle.getString("SELECTION_END_ROW"),
				false,
				23,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1294"));
	
			v.add(HCustomProperty.new_IntGreaterZero(
				"selectionListNumberColumns",
				bundle.getString("NUMBER_COLUMNS_PER_ROW"),
				false,
				1,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1295"));
	
			// Paired with the codes below by position; CAPTION_SHOW_BOTH is the default.
			String[] selectionListCaption = new String[] {
					bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
					bundle.getString("CAPTION_SHOW_DESCRIPTION"),
					bundle.getString("CAPTION_SHOW_BOTH")
				};
			String[] selectionListCaptionCodes = new String[] {
					"CAPTION_SHOW_LEADING_TOKEN",
					"CAPTION_SHOW_DESCRIPTION",
					"CAPTION_SHOW_BOTH"
			};
			v.add(HCustomProperty.new_Enumeration(
				"selectionListCaption",			// Name
				bundle.getString("CAPTION_TYPE"), 			// Caption
				true, 							// Required
				selectionListCaption, 				// Labels
				selectionListCaptionCodes, 		// Values
				"CAPTION_SHOW_BOTH", 							// Default
				null, 							// Validator
				"com.ibm.hats.doc.hats1296"));		// Help
	
			v.add(HCustomProperty.new_String(
				"selectionListSubstitution",
				bundle.getString("CAPTION_SUBSTITUTION"),
				false /* required */,
				null,
				"",
				null,
				"com.ibm.hats.doc.hats1283"));
			
	
	
			v.add(HCustomProperty.new_Boolean(
				"selectionDisplaySubmit",
				bundle.getString("SHOW_SUBMIT_BUTTON"),
				true /* required */,
				null,
				"com.ibm.hats.doc.hats1298"));
			
			// The default submit caption is taken from the bundle, so it follows the given locale.
			v.add(HCustomProperty.new_String(
				"selectionListSubmit",		// Name
				bundle.getString("SUBMIT_BUTTON_CAPTION"), 	// Caption
				true, 						// Required
				null, 						// Validator
				bundle. getString("SUBMIT_BUTTON"), 		// Default Value
				null,
				"com.ibm.hats.doc.hats1297"));	// Help
		} 
		else if (parentPropertyName.equals("substitutePFKeys1")) 
		{
			// The six labels pair with the six codes by position, so the LINK_WIDGET label stores
			// LINK_BOTH and the BUTTON_WIDGET label stores BUTTON_BOTH. LINK_DESCRIPTION is the
			// default.
			String pfkeypass1items[] = new String[] {
					bundle.getString("LINK_WIDGET"),
					bundle.getString("LINK_WITH_KEY"),
					bundle.getString("LINK_WITH_DESCRIPTION"),
					bundle.getString("BUTTON_WIDGET"),
					bundle.getString("BUTTON_WITH_KEY"),
					bundle.getString("BUTTON_WITH_DESCRIPTION")
				};
			String pfkeypass1codes[] = new String[] {
					"LINK_BOTH",
					"LINK",
					"LINK_DESCRIPTION",
					"BUTTON_BOTH",
					"BUTTON",
					"BUTTON_DESCRIPTION"					
			};
			v.add(HCustomProperty.new_Enumeration(
					"substitutePFKeys1Type",
					bundle.getString("FIRST_PASS_FOR_KEYS"),
					true,
					pfkeypass1items,
					pfkeypass1codes,
					"LINK_DESCRIPTION",
					null,
					"com.ibm.hats.doc.hats1218"));
			
			// The rows searched for keys default to 1 and 0.
			v.add(HCustomProperty.new_IntNotNegative(
				"substitutePFKeys1StartRow",
				bundle.getString("FIRST_ROW_TO_SEARCH_FOR_KEYS"),
				false,
				1,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1230"));
			v.add(HCustomProperty.new_IntNotNegative(
				"substitutePFKeys1EndRow",
				bundle.getString("LAST_ROW_TO_SEARCH_FOR_KEYS"),
				false,
				0,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1231"));
			// The three delimiter defaults are kept as literal strings and passed on unchanged.
			v.add(HCustomProperty.new_String(
				"substitutePFKeys1Start",
				bundle.getString("KEY_SUBSTITUTION_START_DELIMITER"),
				true /* required */,
				null,
				"PF#|F#|",
				null,
				"com.ibm.hats.doc.hats1219"));
			v.add(HCustomProperty.new_String(
				"substitutePFKeys1Mid",
				bundle.getString("KEY_SUBSTITUTION_MIDDLE_DELIMITER"),
				true /* required */,
				null,
				"| =|=| -|",
				null,
				"com.ibm.hats.doc.hats1220"));
			v.add(HCustomProperty.new_String(
				"substitutePFKeys1End",
				bundle.getString("KEY_SUBSTITUTION_END_DELIMITER"),
				true /* required */,
				null,
				"PF#|F#|  | #=|",
				null,
				"com.ibm.hats.doc.hats1221"));
		}
		else if (parentPropertyName.equals("lookForTables")) 
		{
			// Alternating row colors default to white for even rows and #E9EFF2 for odd rows. The
			// title setting defaults to a whole style attribute, not just a color.
			v.add(HCustomProperty.new_Color(
				"tableNormalColor",
				bundle.getString("EVEN_ROW_COLOR"),
				true,
				"#FFFFFF",
				null,
				"com.ibm.hats.doc.hats1228"));
			v.add(HCustomProperty.new_Color(
				"tableHighlightColor",
				bundle.getString("ODD_ROW_COLOR"),
				true,
				"#E9EFF2",
				null,
				"com.ibm.hats.doc.hats1229"));
			v.add(HCustomProperty.new_String(
				"tableTitleColor",
				bundle.getString("TABLE_TITLE_COLOR"),
				true /* required */,
				null,
				"style='color: white; background-color: #204080'",
				null,
				"com.ibm.hats.doc.hats1234"));
			// Table detection defaults to at least 4 rows and 4 columns, searched between rows 6
			// and 21.
			v.add(HCustomProperty.new_IntGreaterZero(
				"tableMinRows",
				bundle.getString("MIN_TABLE_ROWS"),
				false,
				4,
				new SimpleInputValidator(2),
				"com.ibm.hats.doc.hats1235"));
			v.add(HCustomProperty.new_IntGreaterZero(
				"tableMinColumns",
				bundle.getString("MIN_TABLE_COLUMNS"),
				false,
				4,
				new SimpleInputValidator(2),
				"com.ibm.hats.doc.hats1236"));
			v.add(HCustomProperty.new_IntNotNegative(
				"tableSearchStartRow",
				bundle.getString("FIRST_ROW_FOR_TABLES"),
				false,
				6,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1237"));
			v.add(HCustomProperty.new_IntNotNegative(
				"tableSearchEndRow",
				bundle.getString("LAST_ROW_FOR_TABLES"),
				false,
				21,
				new SimpleInputValidator(1),
				"com.ibm.hats.doc.hats1238"));
			v.add(HCustomProperty.new_Boolean(
				"tableHighlightFirstLine",
				bundle.getString("FIRST_LINE_TABLE_HEADER"),
				false,
				null,
				"com.ibm.hats.doc.hats1239"));
			v.add(HCustomProperty.new_Boolean(
				"tableHighlightPreviousLine",
				bundle.getString("PREV_LINE_TABLE_HEADER"),
				true,
				null,
				"com.ibm.hats.doc.hats1240"));
		}
		else if (parentPropertyName.equals("subfiles")) 
		{
			// Subfiles have a single option, subfilesFingerprint.
			v.add(HCustomProperty.new_Boolean(
				"subfilesFingerprint",
				bundle.getString("FINGERPRINT"),
				false,
				null,				"com.ibm.hats.doc.hats1210"));
		}
		
		return v;
	}


	/**
	 * Renders the named template around an empty HostScreen. Connection settings come from the
	 * default connection in the session tree, or from an empty set when the tree has no
	 * connections.
	 */
	private void doTemplatePreview(HttpServletRequest request, HttpServletResponse response)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "doTemplatePreview");
		}
		
		Properties applicationSettings = getApplicationSettingsFromSession(request.getSession());
		Properties hostSessionSettings = null;	
		Hashtable connInfo = (Hashtable)applicationSettings.get("connections");
		if(connInfo != null){
			String defaultConnName = applicationSettings.getProperty("default");
			hostSessionSettings = connInfo.containsKey(defaultConnName) ? (Properties)connInfo.get(defaultConnName): new Properties();
		}else{
			hostSessionSettings = new Properties();
		}

		String template = request.getParameter(PARAM_TEMPLATE);
		
		try {
				HostScreen tempHostScreen = new HostScreen();
				// An empty connection set has no codePage, so parseInt throws; the catch logs it
				// and no page is forwarded.
				String codePage = hostSessionSettings.getProperty("codePage"); 
				tempHostScreen.SetCodePage(Integer.parseInt(codePage));					
				TransformInfo ti = new TransformInfo(new TextReplacementList(), new Hashtable(), new Hashtable(),
					tempHostScreen, "1", 
					(Hashtable)applicationSettings.get("classSettings"), 
					(Hashtable)applicationSettings.get("defaultSettings"),
					"0");
				// The name is checked before the forward to /templates/ plus the name. A null
				// name, or one with a ".." segment, throws here and is logged, and nothing is
				// sent.
				if (!isTemplateInFolder(template)) {
					throw new IllegalArgumentException("Invalid template: " + template);
				}
				// The forwarded template page reads these two request attributes.
				request.setAttribute("Transformation", "/transformations/defaultPreview.jsp");
				request.setAttribute("TransformInfo", ti);
				request.getRequestDispatcher("/templates/" + template).forward(request, response);
		}
		catch (Exception eee) {
			Ras.logExceptionMessage(CLASSNAME, "dotemplatePreview", 0, eee);
		}
	}


	/**
	 * Rejects a null name, or any path segment that is ".." or contains "%2e" in any case.
	 * Backslashes count as separators, and in each segment the text from ';' onward is ignored.
	 * Examples: "blue.jsp" passes; "../web.xml" and "x\..;a\y.jsp" fail on the ".." segment;
	 * "%2E%2E/y.jsp" fails on the encoded dot.
	 */
	private static boolean isTemplateInFolder(String template)
	{
		if (template == null) {
			return false;
		}
		String[] segments = template.replace('\\', '/').split("/");
		for (int i = 0; i < segments.length; i++) {
			String segment = segments[i];
			int paramIndex = segment.indexOf(';');
			if (paramIndex > -1) {
				segment = segment.substring(0, paramIndex);
			}
			if (segment.equals("..") || segment.toLowerCase().indexOf("%2e") > -1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The servlet attribute tells the login page which servlet it serves; forward failures are
	 * only logged.
	 */
	private void forwardToLogin(HttpServletRequest request, HttpServletResponse response)
	{
		try {
			request.setAttribute("servlet", "config");
			request.getRequestDispatcher("/config/login.jsp").forward(request, response);
		}
		catch (Exception eee) {
			Ras.logExceptionMessage(CLASSNAME, "forwardToLogin", 0, eee);
		}
	}

	/**
	 * Help is the static /readme.htm page.
	 */
	private void doShowHelp(HttpServletRequest request, HttpServletResponse response)
	{
		try {
			request.getRequestDispatcher("/readme.htm").forward(request, response);
		}
		catch (Exception eee) {
			Ras.logExceptionMessage(CLASSNAME, "doShowhelp", 0, eee);
		}
	}
	
	
	/**
	 * Scans a template file for setting tags and returns them as TemplateSettingInfo objects in
	 * sorted order, with captions and defaults that start with % replaced by translated text.
	 */
	public static Vector getCustomizableTemplateSettings(ServletContext context, String templateName, HatsMsgs msgs)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getCustomizableTemplateSettings");
		}
		
		String templatePath = ("/templates/" + templateName).replace('\\', '/');
		Vector tags = new Vector();
		
		try {
			// getResourceAsStream returns null for a missing template, which makes the reader
			// constructor throw; the catch logs it and an empty Vector is returned.
			StreamTokenizer in = new StreamTokenizer(new BufferedReader(new InputStreamReader(context.getResourceAsStream(templatePath))));
			int tagLength = "HATS:TemplateSetting".length();
		
			// Configure parser
			in.wordChars(0, '<' - 1);
			// '<' and '>' become separators, and every other character up to 127 is made a word
			// character. As a result, most of the text between a pair of angle brackets comes back
			// as one word token, inner spaces included.
			in.whitespaceChars('<', '<');
			in.wordChars('=', '=');
			in.whitespaceChars('>', '>');
			in.wordChars('>' + 1, 127);
		
			// absorb the root tag
			in.nextToken();
			// The first token, the document's root tag, has already been read and dropped before
			// this loop.
			int type = 0;
			// Parse until we scan off the end of the file
			while((type = in.nextToken()) != StreamTokenizer.TT_EOF) {
				// If this is a word token that contains a TemplateSetting tag then add it to the tag list
				if(type == StreamTokenizer.TT_WORD && in.sval.indexOf("HATS:TemplateSetting") != -1) {
					// The tag name and the one character after it are cut from the front, and the
					// last character from the end. Example: a 30-character token made of the
					// 20-character tag name, a space and name="A"/ yields the characters from
					// index 21 to 29, name="A". This assumes the tag name starts the token.
					tags.add(new TemplateSettingInfo(in.sval.substring(tagLength + 1, in.sval.length() - 1)));
				}
			}
			
			TemplateSettingInfo[] sortable = (TemplateSettingInfo[])tags.toArray(new TemplateSettingInfo[0]);
			// Sorted by TemplateSettingInfo's natural ordering, then the vector is refilled in
			// that order.
			Arrays.sort(sortable);
			tags.removeAllElements();
			for (int i = 0; i < sortable.length; i++)
			{
				TemplateSettingInfo tsi = sortable[i];
				// getTranslatedString turns a "%KEY" value into the bundle text and leaves other
				// values unchanged.
				tsi.setCaption(getTranslatedString(tsi.getCaption(), msgs));
				tsi.setDefaultValue(getTranslatedString(tsi.getDefaultValue(), msgs));				
				tags.add(tsi);
			}
		}
		catch (Exception eee) {
			Ras.logExceptionMessage(CLASSNAME, "getCustomizableTemplateSettings", 0, eee);
		}
	
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getCustomizableTemplateSettings");
		}
		
		return tags;
	}
	
	
    /**
     * Applies the connection list page. With a whattodo action, it first rebuilds the
     * comma-separated ordering from the Active_ checkboxes, then applies Up, Down, Delete or
     * Default to selectedConnection. The list-making flag and the workstation ID override flag are
     * stored on every call, and the result is true when no error was recorded.
     */
    private boolean multipleConnectionsPageUpdates(HttpServletRequest request, int step, Properties applicationSettings,
			Vector validationErrors, HatsMsgs msgs){
		
		String val = request.getParameter("whattodo");	
		String selConn = request.getParameter("selectedConnection");
		if(selConn == null) selConn = "";
		Hashtable htcs = (Hashtable)applicationSettings.get("classSettings");
		Properties classProperties = (Properties) htcs.get("com.ibm.hats.hatsle.HATSConnectionsTag");
		Properties connList = (Properties)htcs.get("com.ibm.hats.hatsle.ConnectionsListOverrides");		
		// On this path classProperties is read without a null check, so the HATSConnectionsTag
		// entry must exist.
		if(request.getParameter("whattodo") != null){
			if(classProperties.containsKey("ordering")){
				ArrayList g = new ArrayList();	
				// Example: ordering "A,B," with stored connections A, B and C and only Active_A
				// and Active_C checked starts as [A, B]; B is removed and C appended, storing
				// "A,C,". StringTokenizer skips the empty piece after the trailing comma. Newly
				// checked names are appended in the key order of the Properties table.
				StringTokenizer st = new StringTokenizer(classProperties.getProperty("ordering"), ",");
				while(st.hasMoreTokens()){
					String d = st.nextToken();
					g.add(d);
				}
				Enumeration connNames = connList.keys();
				while(connNames.hasMoreElements()){
					String hcn = (String)connNames.nextElement();
					if(request.getParameter("Active_" + hcn) != null){
						if(!g.contains(hcn)){
							g.add(hcn);
						}					
					}
					else if(request.getParameter("Active_" + hcn) == null){
						if(g.contains(hcn))	g.remove(hcn);
					}
				}
				StringBuffer nList = new StringBuffer();			
				for(int i = 0; i < g.size(); i++){
					nList.append(g.get(i)).append(",");
				}
				classProperties.setProperty("ordering", nList.toString());
			}
		// These actions change ordering only when it exists. Delete refuses the default connection
		// and records an error keyed by that connection's name.
		if("Up".equals(val)){
			if(classProperties.containsKey("ordering"))	classProperties.setProperty("ordering", HATSConnectionsTag.moveUpInList(selConn, classProperties.getProperty("ordering")));
		}
		else if("Down".equals(val)){
			if(classProperties.containsKey("ordering"))	classProperties.setProperty("ordering", HATSConnectionsTag.moveDownInList(selConn, classProperties.getProperty("ordering")));
		}
		else if("Delete".equals(val)){
			if(selConn.equals(classProperties.getProperty("default"))){
				validationErrors.add(new FieldValidationError(selConn, ((ProductMsgs)msgs).get("DELETE_DEFAULT_CONNECTION")));
			}
			else{			
				if(classProperties != null && classProperties.containsKey("ordering"))	classProperties.setProperty("ordering", HATSConnectionsTag.removeFromList(selConn, classProperties.getProperty("ordering")));
				if(connList != null && connList.containsKey(selConn))	connList.remove(selConn);
			}
		}
		else if("Default".equals(val)){
			// The default moves only to a name present in ConnectionsListOverrides, and only when
			// a default key is already stored.
			if(classProperties != null && classProperties.containsKey("default") && connList != null && connList.containsKey(selConn))	classProperties.setProperty("default", selConn);
		}
		}
		
		// Runs whether or not an action was given.
		String enablelist = request.getParameter("enable_make_list");
		
		boolean islistenabled = new Boolean(DynamicWebPropertiesFactory.getCorrectedFormValue(enablelist, 3)).booleanValue();
		classProperties.setProperty("makeList", islistenabled+"");
		String stws = DynamicWebPropertiesFactory.generateFormElementName("com.ibm.hats.SessionOverride" , "workstationID");
		String wsact = request.getParameter(stws);

		boolean allowWSOverride = new Boolean(
				DynamicWebPropertiesFactory.getCorrectedFormValue(wsact, 3)
				).booleanValue();
		// The workstation ID override flag is stored in DefaultConnectionOverrides, which is
		// created on first use.
		Properties urlOverrideProp = (Properties) htcs.get("com.ibm.hats.common.DefaultConnectionOverrides");
		if (urlOverrideProp == null) {
			urlOverrideProp = new Properties();
			htcs.put("com.ibm.hats.common.DefaultConnectionOverrides", urlOverrideProp);	
		}				
		// set value to specific default connection overrides
		urlOverrideProp.setProperty("workstationID", allowWSOverride+"");
		return validationErrors.size() == 0;
    }

    /**
     * True when the name contains any character outside A–Z, a–z, 0–9 and underscore, or is longer
     * than 64 characters. For example, "CONN_1" passes, while "my conn" (space) and "a-b" fail.
     */
    public static boolean nonvalidHcoName(String name){
		char[] c = name.toCharArray();
		for(int i = 0; i < c.length; i++){
			if((c[i] < '0' || c[i] > '9') && ( c[i] < 'A' || c[i] > 'Z')  && (c[i] < 'a' || c[i] > 'z') && (c[i] != '_')) return true;
		}
		if(name.length() > 64) return true;
		return false;	
    }
	/**
	 * Validates the connection form and, when it is valid, stores the connection as an override
	 * string under its name in ConnectionsListOverrides, updating ordering and default. An empty
	 * OriginalName means a new connection; otherwise it is an edit that may rename the connection.
	 */
	private boolean connectionSettingsPageUpdates(HttpServletRequest request, int step, Properties applicationSettings,
			Vector validationErrors, HatsMsgs msgs) 
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "doConnectSettings");
		}
		boolean addMode = false;
		boolean eraseOriginal = false;
		Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
		Properties connOverList = (Properties)classSettings.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
		String origname = request.getParameter("OriginalName");
		origname = origname == null ? "" : origname;
		if(origname.equals("")){
			addMode = true;
		}
		String fileName = request.getParameter("name");
		fileName = fileName == null ? "": fileName;
		// The name checks run in order, and only the first one that fails is reported.
		if(fileName.equals("")){
			validationErrors.add(new FieldValidationError("name", ((ProductMsgs)msgs).get("INVALID_GIVEN_CONNECTION_NAME")));
		}
		else if((nonvalidHcoName(fileName))){
			HatsMsgs studioMsgs = new HatsMsgs("studio", ((ProductMsgs)msgs).getLocale());
			validationErrors.add(new FieldValidationError("name", ((ProductMsgs)studioMsgs).get("Filename_invalid_char1_text")));
		}
		else if(!fileName.equals(origname)){
			if(connOverList.containsKey(origname) && connOverList.containsKey(fileName))
				validationErrors.add(new FieldValidationError("name", ((ProductMsgs)msgs).get("INVALID_CONNECTION_NAME")));
			else if(connOverList.containsKey(fileName) && addMode){
				validationErrors.add(new FieldValidationError("name", ((ProductMsgs)msgs).get("INVALID_CONNECTION_NAME")));
			}
			
			else if(connOverList.containsKey(origname)){
				eraseOriginal = true;
			}
		}
		String description = request.getParameter("description");
		description = description == null ? "" : description;
		String unicode = request.getParameter("enableUnicodeDataStream");
		unicode = unicode == null ? "" : unicode;
		boolean enableUnicodeDataStream = new Boolean(DynamicWebPropertiesFactory.getCorrectedFormValue(unicode, 3)).booleanValue();
		String host = request.getParameter("host");
		String port = request.getParameter("port");
		String codePage = request.getParameter("codePage");
		String codePageKey = null;
		// A value such as "abc, def" is split at the first comma into codePage "abc" and
		// codePageKey "def"; without a comma no key is stored.
		if (codePage.indexOf(",") > -1) {
			codePageKey = codePage.substring(codePage.indexOf(",") + 1, codePage.length()).trim();
			codePage = codePage.substring(0, codePage.indexOf(",")).trim();
		}		
		// Host and port are checked even after a name error, so all field errors are shown
		// together.
		if (!HodPoolSpec.isValidHostName(host)) {
			validationErrors.add(new FieldValidationError("host", ((ProductMsgs)msgs).get("INVALID_HOST_NAME")));
		}
		if (!HodPoolSpec.isValidPort(port)) {
			validationErrors.add(new FieldValidationError("port", ((ProductMsgs)msgs).get("INVALID_PORT")));
		}
		
		
		
		// Defaults to "automatic". The ID is then read from the request parameter named by the
		// source itself; for example, source "value" reads the parameter "value".
		String workstationIDSource = request.getParameter("workstationIDSource");
		if (workstationIDSource == null || workstationIDSource.equals("")) 
		{
			workstationIDSource = "automatic";
		} 
		
		
		String workstationID = request.getParameter(workstationIDSource);
		workstationID = workstationID == null ? "" : workstationID;

		// workstationID is from Workstation ID Specified or Workstation ID Specified As A Session Variable
		String func =  "com.ibm.hats.SessionOverride";
		boolean allowWSOverride = new Boolean(DynamicWebPropertiesFactory.getCorrectedFormValue(
				request.getParameter(DynamicWebPropertiesFactory.generateFormElementName(func , "workstationID")), 
						3)
						).booleanValue();

		// A session-variable source needs a non-empty name, and a literal value must be non-empty
		// and pass Session.isValidWorkstationID. Other sources are not checked.
		if (workstationIDSource.equals("session") && (workstationID == null || workstationID.equals(""))) {
			validationErrors.add(new FieldValidationError("workstationID", ((ProductMsgs)msgs).get("INVALID_WS_ID_SESSION_VARIABLE")));

		}
		else if (workstationIDSource.equals("value") && (!Session.isValidWorkstationID(workstationID) || workstationID.equals(""))) {
			validationErrors.add(new FieldValidationError("value", ((ProductMsgs)msgs).get("INVALID_WS_ID_VALUE")));
		}
		
		
		// SSL
		boolean enableSSL = new Boolean(DynamicWebPropertiesFactory.getCorrectedFormValue(request.getParameter("SSL"),
				3)).booleanValue();
				
		String certificateFile = request.getParameter("certificateFile");
		certificateFile = certificateFile == null ? "" : certificateFile;
		
		// The record keeps the form values, invalid ones included, so they can be handed back to
		// the page. screenSize and sessionType are fixed literals.
		Properties hostSessionSettings = new Properties();
		hostSessionSettings.setProperty("host", host);
		hostSessionSettings.setProperty("port", port);
		hostSessionSettings.setProperty("codePage", codePage);	
		if (codePageKey != null) hostSessionSettings.setProperty("codePageKey", codePageKey);
		hostSessionSettings.setProperty("workstationIDSource",workstationIDSource);
		hostSessionSettings.setProperty("workstationID",workstationID);
		hostSessionSettings.setProperty("certificateFile",certificateFile);
		hostSessionSettings.setProperty("SSL",enableSSL+"");		
		hostSessionSettings.setProperty("name", fileName);
		hostSessionSettings.setProperty("description", description);
		hostSessionSettings.setProperty("unicodeDataStreamEnabled", enableUnicodeDataStream+"");
		hostSessionSettings.setProperty("screenSize", "5");
		hostSessionSettings.setProperty("sessionType", "2");
		// When showReverse is present, "Customized" is stored; when it is absent, an empty string
		// is stored.
		String enableScrRev = request.getParameter("showReverse");
		if(enableScrRev != null){
			hostSessionSettings.setProperty("enableScrRev", "Customized");
		}
		else{
			hostSessionSettings.setProperty("enableScrRev", "");			
		}
		if(validationErrors.size() == 0){
			try{
				int currentStep = Integer.parseInt(request.getParameter(PARAM_CURRENT_STEP));
	    		int nextStep = Integer.parseInt(request.getParameter(PARAM_NEXT_STEP));
	    		// Failures to parse either step number are swallowed, and the values are then
	    		// saved as usual.
	    		if (currentStep == nextStep && nextStep == STEP_CONNECTION_SETTINGS){
	    			// staying on the connection page: hand the entered settings back instead of saving them
	    			hostSessionSettings.setProperty("OriginalName", origname);
	    			request.setAttribute(PARAM_REFRESH_CONNECTION_SETTINGS, hostSessionSettings);
					return validationErrors.size() == 0;
	    		}
			}
			catch(Exception ex){}
			// showReverse is stored at class level in ApplicationKeypadTag rather than per
			// connection, so the last connection saved decides it.
			if (classSettings != null) {
				Properties appKeypadProps = (Properties) classSettings.get("com.ibm.hats.common.ApplicationKeypadTag");
				if (appKeypadProps == null) {
					appKeypadProps = new Properties();
					classSettings.put("com.ibm.hats.common.ApplicationKeypadTag", appKeypadProps);	
				}				
				if (enableScrRev != null) {
					appKeypadProps.setProperty("showReverse", "true");
				} else {
				    appKeypadProps.setProperty("showReverse", "false");
				}
			}

			Properties connList = (Properties)classSettings.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
			if (connList == null) {
				connList = new Properties();
				classSettings.put("com.ibm.hats.hatsle.ConnectionsListOverrides", connList);
			}
			// The default connection's properties are the baseline: createOverridesOnly builds the
			// override string against them, and a null result stores nothing.
			Properties standardConn = null;
			Hashtable connInfo = (Hashtable)applicationSettings.get("connections");
			if(connInfo != null) {
				String defaultConnName = (String) applicationSettings.get("default");
				standardConn = connInfo.containsKey(defaultConnName) ? (Properties)connInfo.get(defaultConnName): new Properties();
			}else{
				standardConn = new Properties();
			}
		
			String overrideValues = ConnectionsListOverrides.createOverridesOnly(standardConn, hostSessionSettings);
			if (overrideValues != null) {
				HttpSession session = request.getSession(false);	
				// Certificate changes are detected against the override string previously stored
				// under this name. A different certificateFile, or a new entry with a non-empty
				// one, sets the session flag that triggers jar regeneration on completion.
				String previousOverrideValues = connList.getProperty(fileName);
				if(previousOverrideValues != null) {	
					Properties previousConnectionProperties = new Properties();
					ConnectionsListOverrides.readPropertiesFromString(previousOverrideValues, previousConnectionProperties);
					String previousCertificateFile = (String)previousConnectionProperties.get("certificateFile");
					if(!certificateFile.equals(previousCertificateFile)) {
						// have a real update 
						if(session!=null) {
							if(Ras.anyTracing) {
								Ras.trace(CLASSNAME, "customizedCAs", "Requesting CustomizedCAs to be regenned because a certificate file changed");
							}
							session.removeAttribute(ConfigServlet.PARAM_CERTIFICATE_CHANGED);
							session.setAttribute(ConfigServlet.PARAM_CERTIFICATE_CHANGED, new Boolean(true));
						}
					} 
				} else {
					if(!certificateFile.equals("")) {
						if(session!=null) {
							if(Ras.anyTracing) {
								Ras.trace(CLASSNAME, "customizedCAs", "Requesting CustomizedCAs be regenned because new certificate file has been added");
							}
							session.removeAttribute(ConfigServlet.PARAM_CERTIFICATE_CHANGED);
							session.setAttribute(ConfigServlet.PARAM_CERTIFICATE_CHANGED, new Boolean(true));
						}
					}
				}	
				
				connList.setProperty(fileName, overrideValues);	
			}

			Properties classProperties = (Properties)classSettings.get("com.ibm.hats.hatsle.HATSConnectionsTag");
			// A new connection is appended to ordering and becomes the default when no default, or
			// an empty one, is stored. A rename replaces the name in ordering, removes the old
			// entry and moves the default if it pointed to the old name.
			if(fileName.equals(origname) || addMode){
				if(addMode && classProperties != null){
					if(classProperties.containsKey("ordering")) classProperties.setProperty("ordering", HATSConnectionsTag.appendToList(fileName, classProperties.getProperty("ordering")));
					if(classProperties.containsKey("default")){
						String defaultname = classProperties.getProperty("default");
						if("".equals(defaultname)) classProperties.setProperty("default", fileName);
					}
					else classProperties.setProperty("default", fileName);
				}
			}	
			else if(eraseOriginal){
				if(classProperties != null && classProperties.containsKey("ordering"))	classProperties.setProperty("ordering", HATSConnectionsTag.replaceInList(origname, fileName, classProperties.getProperty("ordering")));
				if(connList != null && connList.containsKey(origname))	connList.remove(origname);
				if(classProperties.containsKey("default")){
					String defaultname = classProperties.getProperty("default"); 
					if(origname.equals(defaultname))	classProperties.setProperty("default", fileName);
				}
			}
		}
		else{
			// The failing values go back to the page together with OriginalName, so a rename can
			// be retried.
			hostSessionSettings.setProperty("OriginalName", origname);
	    	request.setAttribute(PARAM_BAD_CONNECTION_SETTINGS, hostSessionSettings);
		}
		
		return validationErrors.size() == 0;
	}

	/**
	 * Dispatches the form of the given step to its handler; welcome and complete have none.
	 * Exceptions and other throwables become validation errors, so a failing handler keeps the
	 * user on the page. The result is true only while the vector is empty; the handlers' own
	 * return values are not used.
	 */
	private boolean updateApplicationSettingsFromRequest(HttpServletRequest request, int step,
			Properties applicationSettings, Vector validationErrors, HatsMsgs msgs)
	{
		try {
			if (step == STEP_MULTIPLE_CONNECTIONS)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "connection list");
				}
				multipleConnectionsPageUpdates(request, step, applicationSettings, validationErrors, msgs);
			}
			else if (step == STEP_CONNECTION_SETTINGS)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "connection settings");
				}
				connectionSettingsPageUpdates(request, step, applicationSettings, validationErrors, msgs);
			}
			else if (step == STEP_TEMPLATE)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "choose template");
				}
				// The chosen template name is stored, and then every class's posted properties are
				// copied into classSettings key by key. Missing classes are created, and keys with
				// the same name are overwritten.
				String template = request.getParameter(PARAM_TEMPLATE);
				applicationSettings.setProperty("template", template);
				Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
				Hashtable ht = DynamicWebPropertiesFactory.getProperties(request);
				Enumeration e = ht.keys();
				while (e.hasMoreElements())
				{
					String className = (String)e.nextElement();
					Properties source = (Properties)ht.get(className);
					Properties dest = (Properties)classSettings.get(className);
					if (dest == null) {
						dest = new Properties();
						classSettings.put(className, dest);
					}
					Enumeration f = source.keys();
					while (f.hasMoreElements())
					{
						String propertyName = (String)f.nextElement();
						String value = source.getProperty(propertyName);
						dest.setProperty(propertyName, value);
					}
				}
			}
			else if (step == STEP_CONFIGURE_TEMPLATE)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "configure template");
				}
				Hashtable ht = DynamicWebPropertiesFactory.getProperties(request);
				Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
				Properties templateSettings = (Properties)classSettings.get("com.ibm.hats.hatsle.TemplateSettings");
				if (templateSettings == null) {
					templateSettings = new Properties();
					classSettings.put("com.ibm.hats.hatsle.TemplateSettings", templateSettings);
				}
				if (ht != null) {
					Properties p = (Properties)ht.get("com.ibm.hats.hatsle.TemplateSettings");
					if (p != null) {
						// Runs before the merge, so default texts the user left unchanged are
						// stored as their %keys rather than as text in the editing user's
						// language.
						untranslateTemplateString("PAGE_TITLE", "%WELCOME_TO_MY_SITE_MSG", p, request);
						untranslateTemplateString("BANNER_TEXT", "%MY_COMPANY_MSG", p, request);
						CommonFunctions.combineProperties(templateSettings, p);
					}
				}
			}
			else if (step == STEP_TRANSFORMATION_SETTINGS)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "transformation settings");
				}
				transformationSettingsDefaultRenderingUpdate(applicationSettings, request);
			}
			else if (step == STEP_TRANSFORMATION_SUB_SETTINGS)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "transformation sub-settings");
				}
				Hashtable ht = DynamicWebPropertiesFactory.getProperties(request);
				transformationSubSettingsRenderingItemsUpdate(applicationSettings, ht, request, validationErrors);
			}
			else if (step == STEP_SUMMARY)
			{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "updateApplicationSettingsFromRequest", "summary");
				}
				String active = request.getParameter("active");
				applicationSettings.setProperty("active", DynamicWebPropertiesFactory.getCorrectedFormValue(active, 3));
			}
		}
		catch (Exception eee) {
			Ras.logExceptionMessage(CLASSNAME, "updateApplicationSettingsFromRequest", 0, eee);
			validationErrors.add(new FieldValidationError("Exception:", eee.toString()));
		}
		catch (Throwable t) {
			t.printStackTrace();
			validationErrors.add(new FieldValidationError("Exception Thrown", t.toString()));
		}
		
		return validationErrors.size() == 0;
	}

	// If the user kept the translated default text, store the message key instead
	private void untranslateTemplateString(String name, String trns, Properties p, HttpServletRequest request)
	{
		// Compares against the text the key yields in the current user's locale, exactly and with
		// case. For example, a BANNER_TEXT equal to that text becomes "%MY_COMPANY_MSG", while
		// edited text is kept; names that were not posted are left alone.
		String item = getTranslatedString(trns, getMessages(request));
		if (p.containsKey(name)) {
			String useritem = p.getProperty(name);
			if (useritem.equals(item)) {
				String value = trns;
				p.setProperty(name, value);
			}
		}
	}

	// Applies the enable flags and widget choices from the request to the main default rendering set
	protected void transformationSettingsDefaultRenderingUpdate(Properties applicationSettings, HttpServletRequest request)
	{
	    Hashtable dre = (Hashtable)applicationSettings.get("defaultRendering");
		RenderingSet rs = (RenderingSet)dre.get("main");
		RenderingItem ri = null;		
		for (int i = 0; i < rs.size(); i++) {
			ri = (RenderingItem)rs.get(i);
			String component = ri.getComponentClassName();	
			// The enable checkbox counts only when the page also sent can_disable_<component>,
			// because an unchecked box sends nothing. Example: can_disable present and enable
			// absent turns the item off; both absent leaves it unchanged.
			if (request.getParameter("can_disable_" + component) != null) {
				if (request.getParameter("enable_" + component) != null) {
				    ri.setEnabled(true);
				}
				else {
				    ri.setEnabled(false);
				}
			}
			
			String widgetname = request.getParameter("widget_for_" + component);
			// Widget names are compared without case. A real change replaces the item's widget
			// settings with the classSettings entry for the new widget, which may be null.
			if (widgetname != null && !widgetname.equalsIgnoreCase(ri.getWidgetClassName())) {
				ri.setWidgetClassName(widgetname);
				// now, we are changing widgets.  we will reset defaults for any widget that was not already
				// established in class settings is established in defaults
	            Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
	            Properties classWidgetSettings = (Properties) classSettings.get(widgetname);
				ri.setWidgetSettings(classWidgetSettings);
			}
		}
	}
	
	/**
	 * Applies a sub-settings form to one rendering item of the main set, then handles the "More
	 * ..." text replacement choice. Returns false only when validation of the posted values fails,
	 * and in that case no setting has been changed yet.
	 */
	protected boolean transformationSubSettingsRenderingItemsUpdate(Properties applicationSettings, Hashtable params, HttpServletRequest request, Vector validationErrors)
	{
		// this is dependent on a unique componentName/widgetName combination on the page	
		// otherwise get validation errors.
		// too complex to gather stuff across duplicate properties in html
		Hashtable dre = (Hashtable)applicationSettings.get("defaultRendering");
		RenderingSet rs = (RenderingSet)dre.get("main");
		RenderingItem ri = null;
		String component = null;
		String widgetname = null;
		boolean foundRenderingItem = false;
		for (int i = 0; i < rs.size(); i++) {
			ri = (RenderingItem)rs.get(i);
			component = ri.getComponentClassName();
			widgetname = ri.getWidgetClassName();
			// we could be smarter about making sure we have a match all the keys
			// but that adds a lot of complexity to the gathering of the variables
			// in the form
			if (params.containsKey(component) && params.containsKey(widgetname)) {
				foundRenderingItem = true;
				break;
			}
		}
		if (!foundRenderingItem) {
			for (int i = 0; i < rs.size(); i++) {
				ri = (RenderingItem)rs.get(i);
				component = ri.getComponentClassName();
				widgetname = ri.getWidgetClassName();
				if (params.containsKey(component) || params.containsKey(widgetname)) {
					foundRenderingItem = true;
					break;
				}
			}			
		}
		if (foundRenderingItem) {
			Properties componentUpdate = null;
			boolean errors = false;
			// A class missing from the form contributes an empty update.
			if (params.containsKey(component)) {
			    componentUpdate = (Properties)params.get(component);
			    if (!DynamicWebPropertiesFactory.validateFieldValues(componentUpdate, component, request, validationErrors)) {
				    errors = true;
			    }
			}
			else {
			    componentUpdate = new Properties();
			}
			Properties widgetUpdate = null;
			if (params.containsKey(widgetname)) {
			    widgetUpdate = (Properties)params.get(widgetname);
			    if (!DynamicWebPropertiesFactory.validateFieldValues(widgetUpdate, widgetname, request, validationErrors)) {
				    errors = true;
			    }
			}
			else {
			    widgetUpdate = new Properties();
			}			
			if (errors) {
				return false;
			}
            Hashtable classSettings = (Hashtable)applicationSettings.get("classSettings");
            Properties renderComponentSettings = ri.getComponentSettings();
			Properties renderWidgetSettings = ri.getWidgetSettings();
            Properties ccs = (Properties) classSettings.get(component);
            // The merges below work on copies of the class settings, not on the classSettings
            // entries themselves.
            Properties classComponentSettings = (ccs != null) ? (Properties)ccs.clone() : new Properties();            
			Properties cws = (Properties) classSettings.get(widgetname);
			Properties classWidgetSettings = (cws != null) ? (Properties)cws.clone() : new Properties();
			// essentially, we are adjusting for changes in the class defaults after the rendering
			// was created
			// we add any NEW class defaults	
            CommonFunctions.combineProperties(classComponentSettings, renderComponentSettings);
            // The same three merges run for component settings and for widget settings, with the
            // posted values merged last.
            CommonFunctions.combineProperties(renderComponentSettings, classComponentSettings);
            CommonFunctions.combineProperties(renderComponentSettings, componentUpdate);
            CommonFunctions.combineProperties(classWidgetSettings, renderWidgetSettings);
            CommonFunctions.combineProperties(renderWidgetSettings, classWidgetSettings);
            CommonFunctions.combineProperties(renderWidgetSettings, widgetUpdate);
		}
		
		// "text" only removes the generated replacements. "link", or any other non-empty value,
		// adds one replacement per localized MORE_DOTDOTDOT string, as a link or a button that
		// calls ms('[pagedn]').
		String morerepl = request.getParameter("more_dotdotdot");
		if (morerepl != null && !morerepl.equals("")) {
			TextReplacementList trl = (TextReplacementList)applicationSettings.get("textReplacement");
			if (trl == null) {
				trl = new TextReplacementList();
				applicationSettings.put("textReplacement", trl);
			}
			TextReplacementPair trp = null;
		
			// take the current More ... strings and remove from the current TextReplacementList
			// this way, we can replace the ones that already exist
			TextReplacementList spare = new TextReplacementList();
			Properties strings = generateLocalizedStrings("MORE_DOTDOTDOT");
			for (int i = 0; i < trl.size(); i++) {
				trp = trl.getPair(i);
				// Properties.contains checks values, so a pair matches when its from-text equals
				// any locale's translation.
				if (strings.contains(trp.getFrom())) {
					spare.addPair(trp);
				}
			}
			// Removes the matched pairs one at a time, at most twice the locale count (22) times.
			for (int check = 0; !spare.isEmpty() && !trl.isEmpty() && check < generateLocales().size() + generateLocales().size(); check++) {
				trp = spare.getPair(0);
				trl.remove(trp);
				spare.remove(trp);
			}	
			if (!morerepl.equals("text")) {
				Enumeration e = strings.elements();
				String trnsltn = null;
				String linkbutton = null;
				while (e.hasMoreElements()) {
					trnsltn = (String)e.nextElement();					
					// Example with "link" and the translation T: the pair replaces T with <a
					// href="javascript:ms('[pagedn]');">T</a>.
					linkbutton = morerepl.equals("link") ? "<a href=\"javascript:ms('[pagedn]');\">" + trnsltn + "</a>" : "<INPUT type=\"button\" name=\"" + trnsltn + "\" value=\"" + trnsltn + "\" onclick=\"ms('[pagedn]');\">";
					trp = new TextReplacementPair(trnsltn, linkbutton, null, false);
					trl.addPair(trp);
				}
			}			
		}
		
		return true;
		
	}

	/**
	 * Returns the shared static list itself, not a copy.
	 */
	private static ArrayList generateLocales() 
	{
		return allLocales;
	}

	/**
	 * Eleven locales; their order decides which locale keeps a translation that several locales
	 * share in generateLocalizedStrings.
	 */
	private static ArrayList allLocales = new ArrayList();
	static {
		allLocales.add(new Locale("de", ""));
		allLocales.add(new Locale("en", ""));
		allLocales.add(new Locale("es", ""));
		allLocales.add(new Locale("fr", ""));
		allLocales.add(new Locale("it", ""));
		allLocales.add(new Locale("ja", ""));
		allLocales.add(new Locale("ko", ""));
		allLocales.add(new Locale("pt", "BR"));
		allLocales.add(new Locale("tr", ""));							
		allLocales.add(new Locale("zh", ""));
		allLocales.add(new Locale("zh", "TW"));		
	}	
	
	/**
	 * Maps locale.toString(), for example "pt_BR", to the key's text in that locale. A text
	 * already present as a value is skipped, so each distinct text appears once.
	 */
	private Properties generateLocalizedStrings(String search)
	{
		Properties p = new Properties();
		ArrayList all = generateLocales();
		HatsMsgs msgs = null;
		Locale locale = null;
		for (int i = 0; i < all.size(); i++) {
			locale = (Locale)all.get(i);
			msgs = getMessages(locale);
			String val = ((ProductMsgs)msgs).get(search);
			if (!p.contains(val)) {
				p.setProperty(locale.toString(), val);
			}
		}
		return p;
	}
	
	public static boolean doValidationErrorsExist(HttpServletRequest request)
	{
		Vector v = (Vector)request.getAttribute(PARAM_VALIDATION_ERRORS);
		return (v != null && v.size() > 0);
	}
	
	/**
	 * Requires the errors attribute to be set, since size() is called on it directly; callers can
	 * test that with doValidationErrorsExist. Messages are joined with <br>, and an empty vector
	 * gives an empty string.
	 */
	public static String generateValidationErrorsTable(HttpServletRequest request, String tableStyleClass, String cellStyleClass)
	{
		StringBuffer ret = new StringBuffer(1024);
		Vector v = (Vector)request.getAttribute(PARAM_VALIDATION_ERRORS);
		HatsMsgs msgs = getMessages(request);
		
		if (v.size() > 0)
		{			
			ret.append("<table class=\"" + tableStyleClass + "\" width=500 cellpadding=4 cellspacing=1>\n");
				
			ret.append("<tr><td class=\"subHeader\">");
			// Double quotes in the title become spaces before trimming.
			String title = ((ProductMsgs)msgs).get("MESSAGES_TITLE").replace('"', ' ').trim();
			ret.append(title);
			ret.append("</td></tr>");
			ret.append("<tr><td class=\"" + cellStyleClass + "\">\n");
			for (int i = 0; i < v.size(); i++)
			{
				FieldValidationError fve = (FieldValidationError)v.get(i);
				
				ret.append(fve.getMessage());
				
				if (i != v.size() - 1)
					ret.append("<br>\n");
			}
			ret.append("</td></tr>\n");
			ret.append("</table>\n");
		}
		
		return ret.toString();
	}
	
	/**
	 * Finds an error by probing with a FieldValidationError that has the same property name and a
	 * null message, so a match depends on FieldValidationError.equals. Returns the error icon with
	 * the message as alt text, or an empty string when nothing matches.
	 */
	public static String generateErrorIndication(HttpServletRequest request, String propertyName)
	{
		Vector v = (Vector)request.getAttribute(PARAM_VALIDATION_ERRORS); 
		String ret = "";
		
		if (v != null)
		{
			FieldValidationError fve = new FieldValidationError(propertyName, null);
			if (v.contains(fve))
			{
				fve = (FieldValidationError)v.get(v.indexOf(fve));
	
				StringBuffer temp = new StringBuffer(128);
				temp.append("<img src=\"");
				temp.append(request.getContextPath());
				temp.append(VALIDATION_ERROR_IMAGE);
				temp.append("\" alt=\"");
				temp.append(fve.getMessage());
				temp.append("\">");
				ret = temp.toString();
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns null when no settings have been loaded into the session.
	 */
	public static Properties getApplicationSettingsFromSession(HttpSession session)
	{
		return (Properties)session.getAttribute(PARAM_APPLICATION_SETTINGS);
	}
	

	/**
	 * Builds the session settings tree. name, description, template, active and configured are
	 * stored as strings, alongside classSettings, default, connections (each non-null name mapped
	 * to its HOD properties), textReplacement and defaultRendering. Hashtable.put rejects null
	 * values, so a null field throws here and loadApplicationSettingsIntoSession stores null.
	 */
	public static Properties toProperties(Application app)
	{
		Properties p = new Properties();
		p.put("name", app.getName());
		p.put("description", app.getDescription());
		p.put("template", app.getTemplate());
		p.put("active", app.isActive() + "");
		p.put("configured", app.isConfigured() + "");
		p.put("classSettings", app.getDefaultSettings());
		p.put("default", app.getDefaultHostConnectionName());
		
		Hashtable t = new Hashtable();
		Enumeration e = app.enumHostConnectionsNames();
		while (e.hasMoreElements())
		{
			String name = (String)e.nextElement();
	
			if (name != null)
				t.put(name, app.getHostConnection(name).getHODProperties());
		}
		p.put("connections", t);
		
		p.put("textReplacement", app.getTextReplacementList());
		
		p.put("defaultRendering", app.getDefaultRendering());
		
		return p;
	}
	
	/**
	 * Uses the same keys as toProperties, but connections come from enumHostConnections and
	 * HodPoolSpec.toProperties, with an empty Properties for a name that has no spec.
	 */
	public Properties toProperties2(Application app)
	{
			Properties p = new Properties();
			p.put("name", app.getName());
			p.put("description", app.getDescription());
			p.put("template", app.getTemplate());
			p.put("active", app.isActive() + "");
			p.put("configured", app.isConfigured() + "");
			p.put("classSettings", app.getDefaultSettings());
			p.put("default", app.getDefaultHostConnectionName());
			
			Hashtable ht = new Hashtable();
			if(app.enumHostConnections() != null){
				Enumeration e = app.enumHostConnections();
				while (e.hasMoreElements())
				{
					String name = (String)e.nextElement();
			
					HodPoolSpec hps = app.getHostConnection(name); 
					Properties hc = null;
					if (hps != null)
						hc = hps.toProperties();
					else
						hc = new Properties();

					ht.put(name, hc);
				}
			}
			p.put("connections", ht);
			
			p.put("textReplacement", app.getTextReplacementList());
			p.put("defaultRendering", app.getDefaultRendering());
			
			return p;
		}
	
	/**
	 * Copies the scalar and object entries back onto the Application; default and connections are
	 * not written back. The certificate jar is rebuilt at most once per change, because the flag
	 * is removed afterwards.
	 */
	public void setFromProperties(Application app, Properties p, HttpServletRequest request)
	{
		app.setName(p.getProperty("name"));
		app.setDescription(p.getProperty("description"));
		app.setTemplate(p.getProperty("template"));
		app.setActive(p.getProperty("active"));
		app.setConfigured(p.getProperty("configured"));
		
		Hashtable classset = (Hashtable)p.get("classSettings");
		app.setDefaultSettings(classset);
		
		app.setTextReplacementList((TextReplacementList)p.get("textReplacement"));
		
		app.setDefaultRendering((Hashtable)p.get("defaultRendering"));
		
		HttpSession session = request.getSession(false);
		// When the flag is set, classSettings must hold ConnectionsListOverrides, which
		// generateCustomizedCAs enumerates without a null check.
		if (session!=null && hasCertificateChanged(session)) {
			Properties connectionOverrides = (Properties)classset.get("com.ibm.hats.hatsle.ConnectionsListOverrides");		
			generateCustomizedCAs(connectionOverrides, request);
			session.removeAttribute(ConfigServlet.PARAM_CERTIFICATE_CHANGED);
		}
	}

	/**
	 * Collects the certificate files of every override that has SSL "true" and a certificateFile,
	 * then builds the jar from them with GenCert. The old jar is deleted when the first such
	 * connection is found, before the new jar is made.
	 */
	private void generateCustomizedCAs (Properties connectionOverrides, HttpServletRequest request) 
	{
		String certificateFilename;
		String ssl;
		Vector certificates = new Vector();
		boolean deleteCustomizedCAsFile = true;			
		Enumeration connections = connectionOverrides.keys();
		while(connections.hasMoreElements()) {
			Object f = connections.nextElement();
			Properties connectionProperties = new Properties();
			ConnectionsListOverrides.readPropertiesFromString ((String)connectionOverrides.get(f), connectionProperties);				
			certificateFilename = (String)connectionProperties.get("certificateFile"); 
			ssl = (String)connectionProperties.get("SSL");
			
			// Only the exact text "true" counts as SSL enabled.
			if(certificateFilename!=null && ssl!=null && ssl.equals(new Boolean(true).toString())) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "generateCustomizedCAs", "Certificate file name -> "+certificateFilename+" SSL -> "+ssl);
				}
				if(deleteCustomizedCAsFile) {
					deleteCustomizedCAsFile();
					deleteCustomizedCAsFile = false;
				}		
				HttpSession session = request.getSession(false);	
				try {
					File jarFolder = getCertificateJarFolder(this.getServletContext());
					File jarFile = getCertificateJarFile(this.getServletContext());
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "generateCustomizedCAs", "folder: " + jarFolder);
						Ras.trace(CLASSNAME, "generateCustomizedCAs", "file: " + jarFile);						
					}
					// The jar folder is created on demand. In production under isProductLE, the
					// folder's permissions are set through AS400Utilities, and a failure there is
					// only traced.
					if (!jarFolder.exists()) {		
						jarFolder.mkdirs();
						if(RuntimeFunctions.isProductLE() 
								&& RuntimeFunctions.isProductionLevel()) {
							// we are in the production environment so set permission for QEJBSVR
							try {
								AS400Utilities.setFilePermission(RuntimeFunctions.getAS400MachineFromSession(session),jarFolder.toString(), "QEJBSVR","*RWX");                            						
							}
							catch (Exception e) {
								Ras.traceException(CLASSNAME, "setJarFolderPermissions", 0, e);
							}													
						}
					}
					// Only certificate names that pass isTemplateInFolder are added, as real paths
					// under /WEB-INF/classes/profiles/certificates/.
					if (isTemplateInFolder(certificateFilename)) certificates.addElement(this.getServletContext().getRealPath("/WEB-INF/classes/profiles/certificates/" + certificateFilename));	
				} catch (Exception e) {	
					Ras.traceException(CLASSNAME, "creating list of certificates", 0, e);
				}
			}
		}
		try{	
			if (certificates.size()!=0) {
				// No jar is built when no certificate was collected.
				GenCert.makeCertificateJar(certificates, getCertificateJarFolder(this.getServletContext()).toString());
			}			 		 
		}  catch (Exception e) {	
				Ras.traceException(CLASSNAME, "makeCertificateJar", 0, e);
		}
	}
	
	
	/**
	 * Deletes the jar if it is present; failures are traced, not thrown.
	 */
	private void deleteCustomizedCAsFile ()
	{
		if(Ras.anyTracing) {
			Ras.trace(CLASSNAME, "deleteeCustomizedCAs", "Deleting Customized CAs file");
		}
		File certJarFile = getCertificateJarFile (this.getServletContext());
		if(certJarFile!=null && certJarFile.exists()) {
			try {
				certJarFile.delete();
			} catch (Exception e) {	
				Ras.traceException(CLASSNAME, "deleteCertificateJar", 0, e);
			}
		}
	}
	
	/**
	 * Replaces the session settings with a fresh tree built from the stored application; if the
	 * conversion fails, null is stored and returned.
	 */
	public static Properties loadApplicationSettingsIntoSession(HttpSession session,
		ServletContext context, String appName)
	{
		ResourceLoader loader = RuntimeFunctions.getResourceLoaderFromServletContext(context);
		Application app = loader.getApplication(appName, false /*do not store*/, false/*do not cache*/);
		
		Properties applicationSettings = null;
		
		try {
			applicationSettings = toProperties(app);
		}
		catch (Exception ee) {
			Ras.logExceptionMessage(CLASSNAME, "loadApplicationSettingsIntoSession", 0, ee);
		}
		
		session.setAttribute(PARAM_APPLICATION_SETTINGS, applicationSettings);
		
		return applicationSettings;
	}
	
	
	/**
	 * Clears the login state and the settings tree; wizardUser and certificateChanged stay in the
	 * session.
	 */
	public static void removeConfigFromSession(HttpSession session)
	{
		session.removeAttribute("userLocale");
		session.removeAttribute("loginDate");
		session.removeAttribute("isAuthenticatedUser");
		session.removeAttribute("userName");
		session.removeAttribute(PARAM_APPLICATION_SETTINGS);
	}
	
	
	/**
	 * Uses the session's userLocale, falling back to the request's locale.
	 */
	public static HatsMsgs getMessages(HttpServletRequest request)
	{
		return getMessages(RuntimeFunctions.getUserLocaleFromSession(request.getSession(), request.getLocale()));
	}
	
	/**
	 * Builds a new message object for the config bundle on every call.
	 */
	public static HatsMsgs getMessages(Locale locale)
	{
		return new HatsMsgs("config", locale);
	}
	
	/**
	 * Example: "%PAGE_X" is looked up as "PAGE_X", while strings without a leading % and null are
	 * returned unchanged.
	 */
	public static String getTranslatedString(String possibleKey, HatsMsgs msgs)
	{
		if (possibleKey == null)
			return null;
		if (possibleKey.startsWith("%"))
			return ((ProductMsgs)msgs).get(possibleKey.substring(1, possibleKey.length()));
		else
			return possibleKey;
	}
	/**
	 * Both helpers resolve CERTIFICATE_JAR_FOLDER through getRealPath, so the jar file sits
	 * directly inside that folder.
	 */
	public static File getCertificateJarFile(ServletContext context) {		
		return new File(context.getRealPath(CERTIFICATE_JAR_FOLDER), "CustomizedCAs.jar");
	}
	
	public static File getCertificateJarFolder(ServletContext context) {
		return new File(context.getRealPath(CERTIFICATE_JAR_FOLDER));
	}
	
	/**
	 * A missing attribute counts as unchanged.
	 */
	private static boolean hasCertificateChanged(HttpSession session) 
	{
		Boolean b = (Boolean)session.getAttribute(PARAM_CERTIFICATE_CHANGED);
		return (b!=null && b.booleanValue());
	}
	

}
