package com.ibm.hats.runtime;

import javax.servlet.RequestDispatcher;
import java.util.Properties;
import java.util.Date;
import com.ibm.as400.access.AS400;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.runtime.services.AbstractEnvironment;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.hats.web.runtime.WebContext;
import com.ibm.hats.web.runtime.WebRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RuntimeFunctions implements HatsConstants, CommonConstants, RuntimeConstants
{

    private static final String CLASSNAME = "com.ibm.hats.runtime.RuntimeFunctions";

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	// used to return error message when "verify" fails
	private static String errorText = null;

	private static boolean productIsLE;

	// Read the product flag reflectively; default to false when unavailable
	static
	{
		productIsLE = false;
		try
		{
			Class c = Class.forName("com.ibm.hats.util.ProductInfo");
			Field f = c.getField("PRODUCT_LE");
			productIsLE = f.getBoolean(null);
		}
		catch (Exception e)
		{
			productIsLE = false;
		}
	}

	public static String getTemplateFolder()
	{
		return "templates";
	}

	public static String getTransformationFolder()
	{
		return "transformations";
	}

	public static String getMacroHandlerFolder()
	{
		return "macroHandlers";
	}

	/**
	 * Returns the value of the first cookie named LANGUAGE_COOKIE_NAME, or null when the request
	 * has no cookies or none match.
	 */
	public static String getLanguageFromCookie(HttpServletRequest request)
	{
		Cookie[] cookies = request.getCookies();

		if (cookies == null)
			return null;

		for (int i = 0; i < cookies.length; i++)
		{
			if (cookies[i].getName().equals(LANGUAGE_COOKIE_NAME))
				return cookies[i].getValue();
		}

		return null;
	}

	public static void makeLanguageCookie(HttpServletResponse response,
			String language)
	{
		// Kept for LANGUAGE_COOKIE_LIFE seconds, one year. The path and domain are the container
		// defaults.
		Cookie cookie = new Cookie(LANGUAGE_COOKIE_NAME, language);

		cookie.setMaxAge(LANGUAGE_COOKIE_LIFE);
		response.addCookie(cookie);
	}

	public static Locale getLocale(String language)
	{
		return HatsLocale.getInstance().localeStringToLocale(language);
	}

	public static void setErrorText(String text)
    {
    	errorText = text;
    }

	public static String getErrorText()
    {
    	return errorText;
    }

	/**
         * Initialize necessary items into the servlet context.
         * 
         * @param config
	 * @return the servlet context
	 */
	public static final ServletContext initServletContext(ServletConfig config)
	{
        final ServletContext context = config.getServletContext();

        // Initialize resource loader.
        final ResourceLoader loader =
            new ResourceLoader(RuntimeResourceProvider
                .getInstance(new WebContext(context)));

        context.setAttribute(PARAM_RESOURCE_LOADER, loader);

        // Set of wizard users
        HashSet<String> wizardUsers = new HashSet<String>();
        context.setAttribute(PARAM_WIZARD_USERS, wizardUsers);

        context.setAttribute(PARAM_SERVLET_CONTEXT_INIT, new Boolean(true));
        
		return context;
    }

	/**
	 * Tells whether the servlet context has been initialized.
	 * 
	 * @return boolean whether the context is initialized
	 */

	public static boolean isServletContextInitialized(ServletContext context)
	{
        Boolean b = (Boolean)context.getAttribute(PARAM_SERVLET_CONTEXT_INIT);
        // A missing attribute counts as not initialized.
        return b != null && b.booleanValue();
    }

	public static Locale getUserLocaleFromSession(HttpSession session, Locale defaultLocale)
	{
		Locale ret = (Locale) session.getAttribute(PARAM_USER_LOCALE);
		if (ret == null)
		{
			ret = defaultLocale;
		}
		return ret;
	}

   /**
    * Returns null when there is no app manager or the application is unknown. Otherwise it returns
    * the default connection name qualified with appName.
    */
   public static String getDefaultHostConnectionName(String appName)
    {
        String defaultTransformConn = null;
        com.ibm.hats.common.Application app = null;
        AppManager mgr = null;

        mgr = com.ibm.hats.runtime.AppManager.getInstance();
        if (mgr != null)
        {

            app = mgr.getApplication(appName);
            if (app != null)
            {

                defaultTransformConn =
                    com.ibm.hats.util.Util.qualifyName(appName,
                        app.getDefaultHostConnectionName());
            }
        }

        return defaultTransformConn;

    }

    public static boolean isRasInitialized(ServletContext context)
    {
        Boolean b = (Boolean)context.getAttribute(PARAM_RAS_INITIALIZED);
        return b != null && b.booleanValue();
    }

    public static void initializeRas(ServletConfig config)
    {
        // The flag is set before Ras.initializeRas runs. If that call throws, isRasInitialized
        // still reports true.
        config.getServletContext().setAttribute(PARAM_RAS_INITIALIZED, new Boolean(true));
        Ras.initializeRas(config);
    }

    /**
     * Checks the app out only long enough to read the Session, then checks it back in. The Session
     * is returned after check-in, so callers hold it without the checkout. Returns null when
     * nothing is checked out.
     */
    public static Session getHODSession(String httpSessionID, String appName)
    {
        Session s;
        ApplicationSpecificInfo asi;

        asi =
            ClientContainer.getInstance().checkOutApp(httpSessionID, appName);
        if (asi == null)
            return null;

        s = (Session) asi.getConnectionHashtable().get(CLASSNAME_SESSION);
        ClientContainer.getInstance().checkInApp(httpSessionID, asi);

        return s;
    }

    public static boolean isDebug()
    {
        return AbstractEnvironment.getEnvironment().isDebug();
    }
    
    public static File getResourceChangeFile(IContext context)
    {
        RuntimeResourceProvider rrp = RuntimeResourceProvider.getInstance(context);
        File file = new File(
            context.getRealPath(rrp.getFullPathToResource("resourceUpdate.sts")));
        return file;
    }

    public static void showMessage(String messageKey, String[] args, String showStudioRuntimeFlag) {
    	// if there is a studio flag, and it's false then don't show the message
    	// if the key isn't set then or the value string is null, then default to true
    	HatsMsgs msgs = new HatsMsgs("runtime");
		boolean showMessages = true;
    	// Only an explicit value that parses as false, such as "false" in any letter case, hides
    	// the message. Null, or any other text such as "no", shows it.
    	if (showStudioRuntimeFlag != null && !new Boolean(showStudioRuntimeFlag)) {
    		showMessages = false;
    	}
    	if (showMessages) {
	    	if (args != null) {
	    		System.out.println(msgs.get(messageKey, args));
	    	} else {
	    		System.out.println(msgs.get(messageKey));
	    	}
    	}

    }

	

    public static String dumpRequestInfoOut(IRequest request, IContext context)
    {
        // A null request yields this fixed marker, not an exception.
        if (request == null)
            return " ->|<- ";
        String stringHeader = null;
        StringBuffer outBuf = new StringBuffer(500);
        outBuf.append("Servlet_Path " + request.getServletPath());
        outBuf.append("\r\n  Path_Info " + request.getPathInfo());
        outBuf.append("\r\n  Query_String " + request.getQueryString());
        // The label says Remote_User but the value written is the remote address.
        outBuf.append("\r\n  Remote_User " + request.getRemoteAddr());
        outBuf.append("\r\n  Requested_Session_Id "
            + request.getRequestedSessionId());
        outBuf
            .append("\r\n  Character_Encoding " + request.getCharacterEncoding());

        outBuf.append("\r\n  Real_Path " + context.getRealPath("\\"));
        Enumeration oEnum = request.getHeaderNames();
        if (oEnum != null)
        {
            outBuf.append("\r\n  HEADERS:");
            while (oEnum.hasMoreElements())
            {
                stringHeader = (String) oEnum.nextElement();
                outBuf.append("\r\n    " + stringHeader + "->"
                    + request.getHeader(stringHeader) + "<-");
            }
        }
        oEnum = request.getParameterNames();
        if (oEnum != null)
        {
            outBuf.append("\r\n  PARAMETERS:");
            while (oEnum.hasMoreElements())
            {
                stringHeader = (String) oEnum.nextElement();
                outBuf.append("\r\n    " + stringHeader + "->"
                    + request.getParameter(stringHeader) + "<-");
            }
        }
        return outBuf.toString();

    } //dumpRequestInfoOut

    /**
     * This method will acquire a HOD connection to the transformation server
     * for a user.
     * 
     * @param request The request to be used to get the connection
     * @return String A label to describe the host connection that was acquired
     */
    public static final String acquireExistingTransformationConnection(HttpServletRequest request)
            throws HostConnectionException,ApplicationUnavailableException
    {
        String ioLabel = null;
        ApplicationSpecificInfo asi = null;
        boolean isTracing = Ras.anyTracing;

        if (isTracing)
            Ras.traceEntry(CLASSNAME, "acquireExistingTransformationConnection");

        IRequest irequest = new WebRequest(request);
        
        ISession isession = irequest.getSession();
        if (isession != null) {
            asi = ClientContainer.getInstance().checkOutApp(
                isession.getId(),
                irequest.getApplicationId());
        }

        if (asi != null) {
            if (asi.isCommReady()) {
                SessionSpecificInfo ssi = asi.getSession();
                // When the connection is acquired, it will remove the association
                // with the request user.  This is done so that the connection
                // is not used for two users at once.
                asi.removeConnectionFromSession(irequest);

                if (ssi != null) {
                    // Need to establish the connection for the user now, under
                    // the context of the current request.

                    Hashtable ht = null;
                    HostConnection hc = null;
                    HodConn oConn = null;

                    ht = ssi.getConnectionHashtable();

                    if (ht != null) {
                        try {

                            hc = (HostConnection) ht.get(CLASSNAME_HOSTCONNECTION);

                            if (hc != null)
                                oConn = (HodConn) hc.getConnection();

                            if (oConn != null) {
                                String appName = irequest.getApplicationId();

                                oConn.saveConnectionInSession(irequest, appName, null);

                                ioLabel = appName;
                            }
                        }
                        catch (Exception npe) {
                            // This failure checks the app in here; ioLabel stays null, so the
                            // check below checks it in a second time.
                            Ras.logExceptionMessage(
                                CLASSNAME,
                                "acquireExistingTransformationConnection",
                                0,
                                npe);
                            ClientContainer.getInstance().checkInApp(
                                isession.getId(),
                                asi);

                        }
                    }

                }
                // No connection was re-established, so the app is not held for the caller.
                if (ioLabel == null) {
                    ClientContainer.getInstance().checkInApp(
                        isession.getId(),
                        asi);
                }
            }
            else {
                // Need to check the connection back in
                ClientContainer.getInstance().checkInApp(isession.getId(), asi);
                asi = null;
                throw new HostConnectionException();
            }
        } else {
			// No HTTP session, or no app checked out for it; nothing is held, so nothing needs
			// checking in.
			throw new ApplicationUnavailableException();
        }

        if (isTracing)
            Ras.traceExit(
                CLASSNAME,
                "acquireExistingTransformationConnection",
                ioLabel);

        return ioLabel;
    }

    /**
     * This method will release an HOD connection from a transformation.
     * 
     * @param request The user's request object which was used to get the connection.
     */
    public static final void releaseExistingTransformationConnection(HttpServletRequest request)
    {
        ApplicationSpecificInfo asi = null;
        boolean isTracing = Ras.anyTracing;

        if (isTracing)
            Ras.traceEntry(CLASSNAME, "releaseExistingTransformationConnection");

        IRequest irequest = new WebRequest(request);
        
        // Without a session nothing is checked in and the call does nothing.
        ISession isession = irequest.getSession();
        if (isession != null) {
            ClientContainer.getInstance().checkInApp(
                isession.getId(),
                irequest.getApplicationId());
        }

        if (isTracing)
            Ras.traceExit(CLASSNAME, "releaseExistingTransformationConnection");
    }

    public static boolean isInRCP() {
        return AbstractEnvironment.getEnvironment().isEnvironmentType(20);
    }

    /**
     * Determines whether the request is being handled by a JSR 168 portlet.
     * 
     * @param request The users request object (could be a ActionRequest or a RenderRequest)
     * @return boolean True if JSR 168 portlet currently active.
     */
    public static boolean isJsr168Portlet(IRequest request)
    {
    	// Only the presence of the attribute counts; any value, even "false", means JSR 168.
    	return (request != null && request.getAttribute("isJsr168")!=null); 
    } 

    /**
     * Determines whether the request is being handled by a JSR 168 portlet.
     * 
     * @param request The users request object (could be a ActionRequest or a RenderRequest)
     * @return boolean True if JSR 168 portlet currently active.
     */
    public static boolean isJsr168Portlet(HttpServletRequest request)
    {
    	return (request != null && request.getAttribute("isJsr168") != null); 
    } 
   
    /**
     * Method called by any Portal filter. This method will 
     * determine whether the current execution occurred during the 
     * portlet action phase.
     * 
     * @param request The users request object (could be a ActionRequest or a RenderRequest)
     * @return boolean True if the request is during a portlet action phase.
     */
    public static boolean isInPortletActionPhase(IRequest request)
    {
    	// Unlike the portlet-type checks, this needs the attribute to be exactly the string
    	// "true".
    	return (request != null && "true".equals(request.getAttribute("inPortletAction")));
    }
    
    public static boolean isJsr286Portlet(IRequest request)
    {
    	return (request != null && request.getAttribute("isJsr286")!=null); 
    } 

    /**
     * Determines whether the request is being handled by a JSR 286 portlet.
     * 
     * @param request The users request object (could be a ActionRequest or a RenderRequest)
     * @return boolean True if JSR 286 portlet currently active.
     */
    public static boolean isJsr286Portlet(HttpServletRequest request)
    {
    	return (request != null && request.getAttribute("isJsr286") != null); 
    } 
   

    //###
    // Administration (admin and config servlets): resource loader, authenticator, login, wizard
    // users, error pages and the required-product check. The servlet context attributes are set
    // by initServletContext (and, for the LE entry servlet, by its own initServletContext).
    //###

    public static ResourceLoader getResourceLoaderFromServletContext(ServletContext context)
    {
        return (ResourceLoader) context.getAttribute(PARAM_RESOURCE_LOADER);
    }

    /**
     * Returns null when no authenticator was set up for the context (no one can then sign on).
     */
    public static Authenticator getAuthenticatorFromServletContext(ServletContext context)
    {
        return (Authenticator) context.getAttribute(PARAM_AUTHENTICATOR);
    }

    public static boolean isProductLE()
    {
        return productIsLE;
    }

    /**
     * The production level is a runtime on the iSeries itself (Java reports "OS/400"): users sign
     * on with their system profiles (AS400AuthenticationHost) and new files need system
     * permissions. Elsewhere (a test runtime) the TN authentication is used.
     */
    public static boolean isProductionLevel()
    {
        return "OS/400".equalsIgnoreCase(System.getProperty("os.name"));
    }

    public static boolean isAuthenticatedUser(HttpSession session)
    {
        Boolean b = (Boolean) session.getAttribute(PARAM_IS_AUTHENTICATED_USER);
        // A missing attribute counts as not signed on.
        return b != null && b.booleanValue();
    }

    public static String getUserNameFromSession(HttpSession session)
    {
        return (String) session.getAttribute(PARAM_USER_NAME);
    }

    /**
     * The system signed on as the user, stored by login at the production level; null otherwise.
     */
    public static AS400 getAS400MachineFromSession(HttpSession session)
    {
        return (session == null) ? null : (AS400) session.getAttribute(PARAM_AS400_MACHINE);
    }

    /**
     * Signs the user on from the userName and password parameters. On success the session is
     * marked as authenticated (user name, login date) and the user name is kept in a cookie for
     * the next login page; at the production level the system signed on as the user is kept in
     * the session. On failure the request goes back to the login page of servletName ("admin" or
     * "config") with the bad-login flag, and false is returned: the response is then complete.
     */
    public static boolean login(HttpServletRequest request, HttpServletResponse response,
            ServletContext context, String servletName, HatsMsgs msgs)
    {
        String userName = request.getParameter(PARAM_USER_NAME);
        String password = request.getParameter(PARAM_PASSWORD);
        Authenticator authenticator = getAuthenticatorFromServletContext(context);

        boolean valid = authenticator != null && userName != null && userName.length() > 0
            && authenticator.isValidUserName(userName)
            && authenticator.isValidLogin(userName, password);
        if (Ras.anyTracing)
            Ras.trace(CLASSNAME, "login", "user " + userName + " for " + servletName + ": " + valid);

        if (!valid)
        {
            request.setAttribute(PARAM_SERVLET, servletName);
            request.setAttribute(FLAG_BAD_LOGIN, Boolean.TRUE);
            try
            {
                request.getRequestDispatcher(PAGE_LOGIN).forward(request, response);
            }
            catch (Exception e)
            {
                // The login page could not be shown: fall back to the error page.
                Ras.traceException(CLASSNAME, "login", 1, e);
                sendErrorPage(request, response, msgs.get(ERROR_GENERIC_TITLE),
                    e.toString(), "/" + servletName);
            }
            return false;
        }

        HttpSession oldSession = request.getSession(false);
        Locale locale = null;
        if (oldSession != null)
        {
            locale = getUserLocaleFromSession(oldSession, null);
            oldSession.invalidate();
        }
        HttpSession session = request.getSession(true);
        if (locale != null)
            session.setAttribute(PARAM_USER_LOCALE, locale);
        session.setAttribute(PARAM_USER_NAME, userName);
        session.setAttribute(PARAM_LOGIN_DATE, new Date());
        session.setAttribute(PARAM_IS_AUTHENTICATED_USER, Boolean.TRUE);
        if (authenticator instanceof AS400AuthenticationHost)
        {
            AS400 machine = new AS400(((AS400AuthenticationHost) authenticator).getMachine()
                .getSystemName(), userName, password);
            try
            {
                machine.setGuiAvailable(false);
            }
            catch (Exception e)
            {
                Ras.traceException(CLASSNAME, "login", 2, e);
            }
            session.setAttribute(PARAM_AS400_MACHINE, machine);
        }

        Cookie cookie = new Cookie(USER_NAME_COOKIE_NAME, userName);
        cookie.setMaxAge(USER_NAME_COOKIE_LIFE);
        response.addCookie(cookie);
        return true;
    }

    /**
     * Shows PAGE_ERROR with the title and message; nextPage (context-relative, may be null for
     * none) is where the page's button leads.
     */
    public static void sendErrorPage(HttpServletRequest request, HttpServletResponse response,
            String title, String message, String nextPage)
    {
        request.setAttribute(PARAM_ERROR_MESSAGE_TITLE, title);
        request.setAttribute(PARAM_ERROR_MESSAGE, message);
        if (nextPage != null)
            request.setAttribute(PARAM_NEXT_PAGE, nextPage);
        try
        {
            RequestDispatcher rd = request.getRequestDispatcher(PAGE_ERROR);
            rd.forward(request, response);
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "sendErrorPage", 1, e);
        }
    }

    /**
     * The error page shown when the product that LE requires (AS400Utilities.REQUIRED_PRODUCT_ID)
     * is not installed; msgs is the config message bundle.
     */
    public static void sendProductLicenseErrorPage(HttpServletRequest request,
            HttpServletResponse response, HatsMsgs msgs)
    {
        sendErrorPage(request, response, msgs.get("IDS_ERROR_PRODUCT_LICENSE_TITLE"),
            msgs.get("IDS_ERROR_PRODUCT_LICENSE", AS400Utilities.REQUIRED_PRODUCT_ID), null);
    }

    public static boolean hasPerformedRequiredProductCheck(ServletContext context)
    {
        Boolean b = (Boolean) context.getAttribute(PARAM_REQUIRED_PRODUCT_CHECK_PERFORMED);
        return b != null && b.booleanValue();
    }

    /**
     * Whether the product that LE requires is installed. The system is asked once, through the
     * AS/400 authenticator, and the answer is kept in the servlet context. Without a system to ask
     * (a test runtime with the TN authenticator) the application's accessProductID setting of
     * AS400Utilities decides, as in the LE entry servlet, and nothing is stored.
     */
    public static boolean hasRequiredProductInstalled(ServletContext context)
    {
        if (hasPerformedRequiredProductCheck(context))
        {
            Boolean b = (Boolean) context.getAttribute(PARAM_REQUIRED_PRODUCT_INSTALLED);
            return b != null && b.booleanValue();
        }
        Authenticator authenticator = getAuthenticatorFromServletContext(context);
        if (authenticator instanceof AS400AuthenticationHost)
        {
            boolean installed = AS400Utilities.hasRequiredProductLicense(
                ((AS400AuthenticationHost) authenticator).getMachine());
            context.setAttribute(PARAM_REQUIRED_PRODUCT_INSTALLED, Boolean.valueOf(installed));
            context.setAttribute(PARAM_REQUIRED_PRODUCT_CHECK_PERFORMED, Boolean.TRUE);
            return installed;
        }
        ResourceLoader loader = getResourceLoaderFromServletContext(context);
        Application app = (loader == null) ? null : loader.getApplication("", false, false);
        Properties settings = (app == null) ? null
            : app.getDefaultSettings(AS400Utilities.class.getName());
        return settings != null && AS400Utilities.REQUIRED_PRODUCT_ID.equals(
            settings.getProperty(AS400Utilities.PROPERTY_ACCESS_PRODUCT_ID));
    }

    public static WizardUser getWizardUserFromSession(HttpSession session)
    {
        return (WizardUser) session.getAttribute(PARAM_WIZARD_USER);
    }

    /**
     * Adds the user to the context's set of wizard (config) users and binds it to its session, so
     * that the end of the session unregisters it (WizardUser.valueUnbound).
     */
    public static void registerWizardUser(WizardUser user)
    {
        HashSet users = (HashSet) user.getServletContext().getAttribute(PARAM_WIZARD_USERS);
        if (users != null)
        {
            synchronized (users)
            {
                users.add(user);
            }
        }
        user.getHttpSession().setAttribute(PARAM_WIZARD_USER, user);
    }

    public static void unregisterWizardUser(WizardUser user)
    {
        HashSet users = (HashSet) user.getServletContext().getAttribute(PARAM_WIZARD_USERS);
        if (users != null)
        {
            synchronized (users)
            {
                users.remove(user);
            }
        }
    }
}
