/*
 * Holds the shared names and numbers used across the runtime: event and action codes, request
 * parameter names, command strings, servlet-context, session and request attribute keys, page
 * paths, cookie names and lifetimes, message-bundle keys and preference key patterns. Classes
 * implement the interface to use these names unqualified; RuntimeFunctions does so alongside two
 * other constant interfaces. Most numeric codes come with a string twin spelled exactly like the
 * identifier without its leading underscore.
 */
package com.ibm.hats.runtime;

/**
 * Constants used by the runtime.
 */
public interface RuntimeConstants {
	static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	/**
	 * RuntimeFunctions declares its own private CLASSNAME, which hides this one inside that class.
	 */
	static final String CLASSNAME = "com.ibm.hats.runtime.RuntimeConstants";

    public static final String PROFILE_FOLDER = "profiles";

    /**
     * Event progress states 0 to 2; the strings below match the identifiers, so a state can be
     * shown by name.
     */
    public final static int EVENTNOTSTARTED   = 0;
    public final static int EVENTINCOMPLETE   = 1;
    public final static int EVENTCOMPLETE     = 2;
    public static final String _EVENTNOTSTARTED = "EVENTNOTSTARTED";
    public static final String _EVENTINCOMPLETE = "EVENTINCOMPLETE";
    public static final String _EVENTCOMPLETE   = "EVENTCOMPLETE";

    /**
     * Both aliases equal FIRSTACTION, 0, which is also the value of EVENTNOTSTARTED, so codes from
     * different groups must not be compared with each other.
     */
    public final static int FIRSTACTION       = 0;
    public final static int ACTIONNOTSTARTED  = FIRSTACTION;
    public final static int ACTIONSNOTSTARTED = FIRSTACTION;

    /**
     * Event type codes are all negative, from -1 to -11, each distinct, so they never overlap
     * action indices counted up from FIRSTACTION 0; a new event needs an unused negative value.
     */
    public final static int STARTEVENT        = -4;
    public final static int CONNECTEVENT      = -7;
    public final static int SCREENRECOEVENT   = -1;
    public final static int UNMATCHEDSCREENEVENT =  -2;
    public final static int DISCONNECTEVENT   = -8;
    public final static int STOPEVENT         = -5;
    public final static int TIMEOUTEVENT      = -3;
    public final static int ERROREVENT        = -6;
    public final static int MACROERROREVENT   = -9;
    public final static int NOMOREEVENT       = -10;
    public final static int BLANKSCREENEVENT  = -11;
    /**
     * Each name is the identifier of the matching code without its underscore, e.g. _TIMEOUTEVENT
     * pairs with TIMEOUTEVENT, -3.
     */
    public static final String _STARTEVENT           = "STARTEVENT";
    public static final String _CONNECTEVENT         = "CONNECTEVENT";
    public static final String _SCREENRECOEVENT      = "SCREENRECOEVENT";
    public static final String _UNMATCHEDSCREENEVENT = "UNMATCHEDSCREENEVENT";
    public static final String _DISCONNECTEVENT      = "DISCONNECTEVENT";
    public static final String _STOPEVENT            = "STOPEVENT";
    public static final String _TIMEOUTEVENT         = "TIMEOUTEVENT";
    public static final String _ERROREVENT           = "ERROREVENT";
    public static final String _MACROERROREVENT      = "MACROERROREVENT";
    public static final String _NOMOREEVENT          = "NOMOREEVENT";
    public static final String _BLANKSCREENEVENT     = "BLANKSCREENEVENT";

    // constants used for doGet parameters
    public final static String DOGET_HOST           = "Host";
    /**
     * These are request parameter names, and servlet parameter lookup is case-sensitive, so the
     * capitalisation here is part of the contract.
     */
    public final static String DOGET_PORT           = "Port";
    public final static String DOGET_SIZE           = "Size";
    public final static String DOGET_AUTORECONNECT  = "AutoReconnect";
    public final static String DOGET_AUTOCONNECT    = "AutoConnect";
    public final static String DOGET_HOSTTYPE       = "Type";
    public final static String DOGET_CODEPAGE       = "CodePage";
    public final static String DOGET_SSL            = "SSL";
    public final static String DOGET_SSL_SERVER_AUTH = "SSLServerAuthentication";
    public final static String DOGET_DELAYSTART     = "DelayStart";
    public final static String DOGET_DELAYINTERVAL  = "DelayInterval";
    public final static String DOGET_USERNAME       = "UserName";
    public final static String DOGET_PASSWORD       = "Password";
    public final static String DOGET_HISTORY        = "History";
    public final static String DOGET_OTHER          = "Other";

    // constants used for values to strings
    public final static String SIZE_CONST_24X80     = "24x80"; 
    /**
     * Screen sizes written as rows x columns, e.g. 24x80 is 24 rows of 80 columns.
     */
    public final static String SIZE_CONST_32X80     = "32x80"; 
    public final static String SIZE_CONST_43X80     = "43x80"; 
    public final static String SIZE_CONST_24X132    = "24x132"; 
    public final static String SIZE_CONST_27X132    = "27x132"; 
    public static final String SIZE_CONST_62X160    = "62x160"; 

    /**
     * Lowercase, the same text Boolean.toString produces, so string comparisons with converted
     * booleans match.
     */
    public final static String CONST_TRUE           = "true"; 
    public final static String CONST_FALSE          = "false"; 

    /**
     * The same bracket opens the key commands CMD_CONTINUE and the unused-command replacement,
     * both "[enter]".
     */
    public final static String HODPARAMSTARTCHAR      = "[";
    public final static String COMMANDIMMEDIACYSTRING = "direct";

    // constants used for commands
    public final static String CMD_REFRESH          = "refresh";
    /**
     * The four-letter text "null", not a null reference.
     */
    public final static String CMD_NULL             = "null";
    public final static String CMD_REVERSE          = "reverse";
    public final static String CMD_DISCONNECT       = "disconnect";
    public final static String CMD_DEFAULT          = "default";
	/**
	 * Same value as CMD_DEFAULTCMDREPLACMENT; changing one does not change the other.
	 */
	public static final String CMD_CONTINUE = "[enter]";
 	public static final String CMD_TOGGLE = "toggle";
    public static final String PLAY_MACRO_CMD_PREFIX = "macrorun_";
 
    public static final String DISCONNECT_TRANSFORM = "/stop.jsp";

    /**
     * Key under which the stop key is kept in the session; the next two name a button and an error
     * message on the stop page.
     */
    public static final String SESSION_STOP_KEY     = "c.i.h.STOPKEY";  // stop key identifier in hat session
    public static final String SESSION_STOP_BUTTON  = "DISCONNECT_PAGE_BUTTON"; // button identifier in stop page
    public static final String SESSION_STOP_ERROR   = "DISCONNECT_PAGE_ERROR";  // error message in stop page 

    public static final String OVERRIDE_PARAMS_STORAGE = "c.i.h.RESTARTPARAMS";
 
    public static final String TRANSFORM_DEFAULT = "default_transformation.jsp";

    public final static String CLASSNAME_SESSION               = "Session";
    public final static String CLASSNAME_HOSTCONNECTION        = "HostConnection";

    /**
     * A string, not an int, so it is compared as text.
     */
    public static  final String DEFAULTKEYBOARDTOGGLEVALUE = "0";
 
    public final static String ID_NAME_SEPARATOR  = "_";
    public final static String ID_NAME_ID         = "in";
    public final static String ID_NAME_ENPTUI_ID  = "in5E"; // For ENPTUI elements

    public final static String ID_GVNAME_ID       = "hatsgv";
    public final static String ID_SGVNAME_ID      = "hatssharedgv";
    public final static String NULLVAL            = "";

    // for unused command replacement
    public final static String CMD_DEFAULTCMDREPLACMENT = "[enter]";

    //for printing
    public static final String REQ_PRINT_URL      = "PrintURL";
    public static final String REQ_PRINT_RESOURCE = "PrintResource";
    public static final String PRINT_JOB_PAGE     = "/common/PrintJobs.jsp";

    //macro completion sendKey
    public final static String MACRO_COMPLETION_SENDKEY = "(!MACRO_COMPLETION!)"; 
    public final static String SENDKEY_COMPLETION_SENDKEY = "(!SENDKEY_COMPLETION!)"; 
    public final static String FORWARDTOURL_COMPLETION_SENDKEY = "(!FORWARDTOURL_COMPLETION!)"; 

    public final static String ALLOW_START_WITH_COMMAND = "allowStartWithCommand";

  /**
     * Resource bundle information.
     */
    public static final String RESOURCE_PATH             = "com/ibm/hats/msgs/";
    /**
     * RESOURCE_PATH ends with a slash, so the bundle name can be appended directly.
     */
    public static final String RESOURCE_NAME             = "adminle";

    //###
    // General parameters
    //###
    public static final String PARAM_USER_LANGUAGE       = "userLanguage";
    public static final String PARAM_LANGUAGE            = "language";

    //###
    // Language function
    //###
    public static final String PAGE_LANGUAGE             = "language.jsp";
    public static final String LANGUAGE_COOKIE_NAME      = "HATSLE_LANGUAGE_SELECTION";
    /**
     * 60 * 60 * 24 * 365 = 31,536,000 seconds, one 365-day year; makeLanguageCookie passes it to
     * Cookie.setMaxAge, which takes seconds.
     */
    public static final int    LANGUAGE_COOKIE_LIFE      = 60 * 60 * 24 * 365;
    public static final String PARAM_USER_LOCALE         = "userLocale";
    /**
     * LANGUAGE_COOKIE_NAME is read back by getLanguageFromCookie, which returns null when no
     * cookie of that name is present.
     */
    public static final String FUNCTION_SET_LANGUAGE     = "setLanguage";

    //###
    // Login/Logout function
    //###
    public static final String FUNCTION_LOGIN            = "login";
    public static final String FUNCTION_LOGOUT           = "logout";
    public static final String PAGE_LOGIN                = "/config/login.jsp";
    /**
     * login sets this request attribute to Boolean.TRUE, together with PARAM_SERVLET, before
     * forwarding to PAGE_LOGIN after a failed sign-on.
     */
    public static final String FLAG_BAD_LOGIN            = "badlogin";
    public static final String FLAG_TIMED_OUT            = "timedout";
    public static final String USER_NAME_COOKIE_NAME     = "HATSLE_USER_NAME";
    /**
     * Also one year in seconds; login sets it on the user-name cookie after a successful sign-on.
     */
    public static final int    USER_NAME_COOKIE_LIFE     = 60 * 60 * 24 * 365;

    /**
     * Request attribute naming the servlet, "admin" or "config", whose login page is shown after a
     * failed sign-on.
     */
    public static final String PARAM_SERVLET             = "servlet";
    public static final String PARAM_FUNCTION            = "func";
    public static final String PARAM_OPERATION           = "operation";
    /**
     * Used both as the request parameter read by login and as the session attribute it stores.
     */
    public static final String PARAM_USER_NAME           = "userName";
    public static final String PARAM_PASSWORD            = "password";
    public static final String PARAM_SESSION_ID          = "sessionId";
    /**
     * Session attribute holding the java.util.Date of a successful login.
     */
    public static final String PARAM_LOGIN_DATE          = "loginDate";
    /**
     * Session attribute holding Boolean.TRUE once signed on; isAuthenticatedUser counts a missing
     * value as not signed on.
     */
    public static final String PARAM_IS_AUTHENTICATED_USER = "isAuthenticatedUser";
    /**
     * Servlet-context attribute; when it is unset, login rejects everyone.
     */
    public static final String PARAM_AUTHENTICATOR       = "authenticator";
    public static final String PARAM_NEXT_STEP           = "nextStep";
    public static final String PARAM_ACTIVE              = "isActive";

    public static final String PARAM_FLUSH               = "flush";

    //###
    // Error page
    //###
    public static final String PAGE_ERROR                 = "/config/error.jsp";
    public static final String PARAM_RETURN_PAGE          = "pageReturn";
    public static final String PARAM_RETURN_PAGE_DESC     = "pageReturnDesc";
    /**
     * IDS_ values are message-bundle keys resolved through HatsMsgs.get, as login does for the
     * generic error title.
     */
    public static final String ERROR_GENERIC_TITLE        = "IDS_ERROR_GENERIC_TITLE";
    public static final String ERROR_BAD_ADDRESS          = "IDS_ERROR_BAD_ADDRESS";
    public static final String ERROR_LOADING_FILE         = "IDS_ERROR_LOADING_FILE";
    public static final String ERROR_SAVING_FILE          = "IDS_ERROR_SAVING_FILE";
    public static final String ERROR_EXPORTING            = "IDS_ERROR_EXPORTING";
    /**
     * Request attributes filled by sendErrorPage before it forwards to PAGE_ERROR; the next-page
     * attribute is only set when a page is given.
     */
    public static final String PARAM_ERROR_MESSAGE_TITLE  = "errorMessageTitle";
    public static final String PARAM_ERROR_MESSAGE        = "errorMessage";
    public static final String PARAM_NEXT_PAGE            = "nextPage";

    //###
    // Success page
    //###
    public static final String PARAM_SUCCESS         = "successful";
    public static final String SUCCESS_HAP_SAVE      = "IDS_SUCCESS_HAP_SAVE";
    public static final String SUCCESS_TEMPLATE_SAVE = "IDS_SUCCESS_TEMPLATE_SAVE";
    public static final String SUCCESS_EXPORT        = "IDS_SUCCESS_EXPORT";

    //###
    // Tracking labels for the servlet context
    //###
    public static final String PARAM_SERVLET_CONTEXT_INIT  = "servletContextInit";
    /**
     * Session attribute for the AS400 object that login creates when the authenticator is an
     * AS400AuthenticationHost.
     */
    public static final String PARAM_AS400_MACHINE         = "AS400Machine";
    public static final String PARAM_SKIP_PRODUCT_LICENSE_CHECK = "skipProductLicenseCheck";
    /**
     * Servlet-context attribute for the ResourceLoader set by initServletContext.
     */
    public static final String PARAM_RESOURCE_LOADER       = "resourceLoader";
    public static final String PROPERTY_APPLICATION        = "application";

    //###
    // Tracking labels for Product
    //###
    public static final String PARAM_REQUIRED_PRODUCT_CHECK_PERFORMED = "requiredProductCheckPerformed";
    /**
     * Holds the cached Boolean answer; hasRequiredProductInstalled reads it only after
     * PARAM_REQUIRED_PRODUCT_CHECK_PERFORMED is set, and both are stored only when an AS/400
     * authenticator could be asked.
     */
    public static final String PARAM_REQUIRED_PRODUCT_INSTALLED = "requiredProductInstalled";
    /**
     * Context flag set by initializeRas before Ras itself is initialised.
     */
    public static final String PARAM_RAS_INITIALIZED       = "rasInitialized";
    public static final String PARAM_WRITE_FAILURE    = "readOnly";
    /**
     * Context attribute holding a HashSet of wizard users; register and unregister lock on that
     * set because sessions on several threads change it.
     */
    public static final String PARAM_WIZARD_USERS          = "wizardUsers";
    /**
     * Session attribute holding that session's WizardUser, set by registerWizardUser.
     */
    public static final String PARAM_WIZARD_USER           = "wizardUser";
    public static final String PARAM_SHOW_STUDIO_RUNTIME_MESSAGES = "showStudioRuntimeMessages";
    /**
     * A fully dotted key, unlike the short names around it.
     */
    public static final String PARAM_PROXY_URL             = "com.ibm.hats.proxyURL";

    //###
    // Preference constants
    //###
    public static final String PREF_CONNECTION_PARAM_NAME    = "overrideConnectionParameter[{0}]_name";
    /**
     * Patterns with a {0} placeholder for an index; replacing it with 2 gives
     * overrideConnectionParameter[2]_value, so each override gets a name, value and enabled key
     * with the same index.
     */
    public static final String PREF_CONNECTION_PARAM_VALUE   = "overrideConnectionParameter[{0}]_value";
    public static final String PREF_CONNECTION_PARAM_ENABLED = "overrideConnectionParameter[{0}]_enabled";
    /**
     * Variables take the same indexed form, with an extra shared flag per entry.
     */
    public static final String PREF_VARIABLE_NAME            = "overrideVariable[{0}]_name";
    public static final String PREF_VARIABLE_VALUE           = "overrideVariable[{0}]_value";
    public static final String PREF_VARIABLE_SHARED          = "overrideVariable[{0}]_shared";
    public static final String PREF_VARIABLE_ENABLED         = "overrideVariable[{0}]_enabled";
    public static final String SAVE_WORKSTATION_ID_TO_PREF   = "saveWorkstationIdToPref";
    public static final String SAVE_LUNAME_TO_PREF           = "saveLunameToPref";

    // The WebFacing action path.
    public static final String WF_PATH                = "/webfacing/WebFacing.action";

}
