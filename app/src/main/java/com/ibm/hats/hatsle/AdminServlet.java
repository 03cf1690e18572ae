/*
 * Serves the administration pages. Each GET or POST goes through handleRequest, which first
 * settles the UI language, then checks whether the session has timed out, logs the user in, and
 * checks the product license. It then uses the "func" parameter to choose a JSP address, loading
 * or saving the application profile, connection profile, connection-list settings or templates on
 * the way. A per-session AdminBean, stored under BEAN_ID, carries loaded file text, the session
 * list and the sort preference from one request to the next. After the function branch, an
 * optional "operation" activates, deactivates or re-sorts, any checked connections are shut down,
 * and the request is forwarded to the chosen page. Some functions instead write an error page, a
 * download stream or a forward themselves and return early.
 */
package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.runtime.Authenticator;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.EntryServlet;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.xml.sax.SAXParseException;

/**
 * Holds no per-instance state. Everything that must survive between requests lives in the HTTP
 * session (the bean, the locale, the login flags, alert messages) or in browser cookies (the sort
 * order and the language).
 */
public class AdminServlet extends HttpServlet {

	public static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	public static final String CLASSNAME = "com.ibm.hats.hatsle.AdminServlet";

	/**
	 * Parameter names
	 */
	public static final String PARAM_DISCONNECT = "shutdown";
	/**
	 * The value must be a decimal integer, because the sort operation parses it with
	 * Integer.parseInt and compares it with the bean's current preference.
	 */
	public static final String PARAM_SORT = "sortorder";
	public static final String PARAM_MOVE = "move";
	public static final String PARAM_FILE = "file";
	public static final String PARAM_FILE_TEXT = "filetext";
	public static final String PARAM_SAVE = "save";
	/**
	 * Its value is copied unchanged into the query string of the session-details address. A
	 * missing parameter therefore produces the text "session=null".
	 */
	public static final String PARAM_SESSION = "session";

	/**
	 * List of functions accepted
	 */
	public static final String FUNCTION_OVERVIEW = "overview";
	/**
	 * This is the only function forwarded before the locale, timeout, login and license checks
	 * run.
	 */
	public static final String FUNCTION_MENU = "menu";
	public static final String FUNCTION_MANAGE_SESSIONS = "manageSessions";
	public static final String FUNCTION_SESSION_DETAILS = "connectionDetails";
	public static final String FUNCTION_ADVANCED = "advanced";
	public static final String FUNCTION_HELP = "help";
	public static final String FUNCTION_CONFIGURE = "configure";
	public static final String FUNCTION_HAP = "hap";
	public static final String FUNCTION_HAP_SAVE = "hapsave";
	public static final String FUNCTION_TEMPLATE = "template";
	public static final String FUNCTION_TEMPLATE_ADD = "templateadd";
	public static final String FUNCTION_TEMPLATE_EXPORT = "templateexport";
	public static final String FUNCTION_TEMPLATE_DELETE = "templatedelete";
	public static final String FUNCTION_TEMPLATE_SAVE = "templatesave";
	public static final String FUNCTION_EXPORT = "export";
	public static final String FUNCTION_IMPORT = "import";
	public static final String FUNCTION_IMPORT_MIGRATE = "importsave";
	/**
	 * The three MIGRATE_* values below are the outcomes stored as the session alert by
	 * messageSender after an import attempt.
	 */
	public static final String MIGRATEPATH = "importcomplete";
	public static final String UP_MIGRATE_DIR = "";
	/**
	 * Names a file inside /WEB-INF/profiles/. A missing or empty value is reported as
	 * MIGRATE_NOTVALID without any migration being tried.
	 */
	public static final String ZIP_MIGRATE = "importzip";
	public static final String MIGRATE_WORKED = "MIGRATE_WORKED";
	public static final String MIGRATE_NOTVALID = "MIGRATE_NOTVALID";
	public static final String MIGRATE_FAILED = "MIGRATE_FAILED";
	public static final String PARAM_ALERT_MESSAGE = "alert";
	public static final String PARAM_ALERT_PRE = "prealert";
	public static final String PARAM_ALERT_POST = "postalert";
	public static final String FUNCTION_HCO = "hco";
	public static final String FUNCTION_HCO_SAVE = "hcosave";
	public static final String FUNCTION_CONNECTION_LIST_ARRANGEMENT = "connlist";
	public static final String FUNCTION_CONNECTION_LIST_ARRANGEMENT_SAVE = "connlistsave";
	public static final String FUNCTION_LANGUAGE = "selectLanguage";

	/**
	 * List of operations accepted
	 */
	public static final String OPERATION_DEACTIVATE = "deactivate";
	public static final String OPERATION_ACTIVATE = "activate";
	public static final String OPERATION_SORT = "sort";

	/**
	 * List of screen names returned
	 */
	public static final String PAGE_FRAMESET = "/admin/admin.jsp";
	public static final String PAGE_MENU = "/admin/menu.jsp";
	public static final String PAGE_OVERVIEW = "/admin/overview.jsp";
	public static final String PAGE_MANAGE_SESSIONS = "/admin/manageSessions.jsp";
	public static final String PAGE_SESSION_DETAILS = "/admin/sessionDetails.jsp";
	public static final String PAGE_ADVANCED = "/admin/advanced.jsp";
	public static final String PAGE_HELP = "/admin/help.jsp";
	/**
	 * Forwarded with "?flush=true" appended, not as the bare path.
	 */
	public static final String PAGE_CONFIGURE = "/config";
	public static final String PAGE_HAP = "/admin/applicationEditor.jsp";
	public static final String PAGE_TEMPLATE = "/admin/templateEditor.jsp";
	public static final String PAGE_DOWNLOAD = "/admin/download.jsp";
	public static final String PAGE_UPLOAD = "/admin/upload.jsp";
	public static final String PAGE_HCO = "/admin/hcoEditor.jsp";
	public static final String PAGE_CONNLIST = "/admin/connectionListEditor.jsp";
	public static final String PAGE_LANGUAGE = "/admin/languageModify.jsp";
	/**
	 * Resolves to the same page as PAGE_ADVANCED, so a finished migration lands on the advanced
	 * page.
	 */
	public static final String PAGE_MIGRATE_COMPLETE = "/admin/advanced.jsp";

	/**
	 * Tokens passed in the parameter list
	 */
	public static final String FLAG_PREVIOUS = "previous";
	public static final String FLAG_NEXT = "next";
	/**
	 * When this parameter is present, the editor functions skip reloading the file from disk, so
	 * the bean keeps the text from the previous attempt. Each save error page links back with
	 * keep=true for exactly this reason.
	 */
	public static final String FLAG_KEEP = "keep";

	/**
	 * Bean location in the session
	 */
	public static final String BEAN_ID = "THE_BEAN_IN_MY_SESSION";

	/**
	 * Cookie name for storing the sort order
	 */
	public static final String SORT_COOKIE_NAME = "HATSLE_SESSION_SORT_ORDER";
	/**
	 * Equals 60*60*24*365 = 31,536,000 seconds. It is passed to Cookie.setMaxAge in
	 * makeSortCookie.
	 */
	public static final int SORT_COOKIE_LIFE = 60 * 60 * 24 * 365; // = 1 year,
																	// in
																	// seconds

	/**
	 * Directory where templates are stored in the war.
	 */
	public static final String TEMPLATE_DIRECTORY = "/templates/";
	public static final String DEFAULT_TEMPLATE = "blank.jsp";

	/**
	 * Array of menu entries by properties file
	 */
	public static final String SAVE_SELECTION = "IDS_SAVE";
	/**
	 * These are message keys resolved through HatsMsgs, not literal button labels.
	 */
	public static final String CANCEL_SELECTION = "IDS_CANCEL";

	public static final String SUCCESS_HAP_SAVE = "IDS_SUCCESS_HAP_SAVE";
	public static final String SUCCESS_TEMPLATE_SAVE = "IDS_SUCCESS_TEMPLATE_SAVE";
	public static final String SUCCESS_EXPORT = "IDS_SUCCESS_EXPORT";
	public static final String SUCCESS_HCO_SAVE = "IDS_SUCCESS_HCO_SAVE";
	public static final String SUCCESS_CONNLIST_SAVE = "IDS_SUCCESS_CONNLIST_SAVE";

	/**
	 * Template delete compares the file parameter with each entry using String.equals, so the
	 * match is exact and case-sensitive. A request naming "Swirl.jsp" leaves that file in place
	 * and still returns to the advanced page.
	 */
	public static final String[] doNotDelete = { "Blank.jsp", "ClassicTerminal.jsp", "CorporateBanner.jsp",
            "iSeriesAccess.jsp", "Swirl.jsp" };

	private static String defaultTemplate = null;

	/*
	 * ##################################### SECTION: Default methods
	 * #####################################
	 */
	public AdminServlet() {
		super();
	}

	/**
	 * Both setup steps are guarded by flags kept on the servlet context, so they run once per
	 * context however many servlets call init. Ras is set up first so that the trace call in the
	 * context branch can already log.
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		if (!RuntimeFunctions.isRasInitialized(getServletContext())) {
			RuntimeFunctions.initializeRas(config);
		}

		if (!RuntimeFunctions.isServletContextInitialized(getServletContext())) {
			if (Ras.anyTracing)
				Ras.traceEntry(CLASSNAME, "init", "Context needs initialization.");
			RuntimeFunctions.initServletContext(config);
		}
	}

	/**
	 * GET and POST share one path, so every function can be reached by either method.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "doGet");
		handleRequest(request, response);
	}

	/**
	 * Delegates to handleRequest exactly as doGet does.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "doPost");
		handleRequest(request, response);
	}

	/*
	 * ######################################## SECTION: Support Methods
	 * ########################################
	 */

	public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "handleRequest");
		// Picks up any change to the trace settings before the rest of this request decides
		// whether to trace.
		Ras.checkForRasUpdates();

		// Most parameters are read once here. The save branches read the file text again before
		// using it.
		String function = request.getParameter("func");
		String operation = request.getParameter("operation");
		String shutdown = request.getParameter(PARAM_DISCONNECT);
		String move = request.getParameter(PARAM_MOVE);
		String sessionId = request.getParameter("sessionId");
		String fileName = request.getParameter(PARAM_FILE);
		String fileText = request.getParameter(PARAM_FILE_TEXT);
		String saved = request.getParameter(PARAM_SAVE);
		// Each function branch below fills this in. It is then extended with query parameters and
		// forwarded at the end.
		String address = "";

		// If user has clicked logout, then invalidate the session and take them
		// to login page
		if (function == null)
			function = "";
		// Logout removes only the admin attributes and keeps the session itself. Resetting
		// function to "" makes the request continue as a bare request to the servlet, so the login
		// check below applies again.
		if (function.equals("logout")) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Invalidating session");
			removeAdminFromSession(request.getSession());
			function = "";
		}

		// Handled before the locale lookup so that the newly chosen locale is already in the
		// session when the lookup runs. Calling setValue on the request's own cookies changes only
		// those in-memory copies. The browser receives the new value through makeLanguageCookie.
		if (function.equals(FUNCTION_LANGUAGE)) {
			String lang = request.getParameter("language");
			if (lang != null) {
				Locale userLocale = RuntimeFunctions.getLocale(lang);
				Cookie[] cookies = request.getCookies();
				if (cookies != null) {
					for (int i = 0; i < cookies.length; i++) {
						if (cookies[i].getName().equals("HATSLE_LANGUAGE_SELECTION")) {
							cookies[i].setValue(lang);
						}
					}
				}
				RuntimeFunctions.makeLanguageCookie(response, lang);
				request.getSession().setAttribute("userLocale", userLocale);
			}
		}
		// Menu is the only thing that should be accessible without a valid
		// session
		if (function.equals(FUNCTION_MENU)) {
			// Returns before any session-based check, so the menu frame renders even with no
			// login.
			forward(request, response, PAGE_MENU);
			return;
		}

		// Check for Locale
		Locale sessionLocale = RuntimeFunctions.getUserLocaleFromSession(request.getSession(), null);
		if (sessionLocale == null) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Session Locale is null, finding cookie.");
			// Attempt to get the language from the cookie
			String language_cookie = RuntimeFunctions.getLanguageFromCookie(request);
			if (language_cookie == null) {
				request.getSession().setAttribute("userLocale", HatsLocale.getDefaultRequestLocale(request));
			} else {
				Locale userLocale = RuntimeFunctions.getLocale(language_cookie);
				request.getSession().setAttribute("userLocale", userLocale);
			}
		}

		// Built only after the locale has been stored, so every message on the pages and error
		// pages below uses the chosen language.
		HatsMsgs messages = getMessages(request);

		// Check for timeouts, send user to login page
		if (request.getSession().isNew() && !(function.equals("") || function.equals("login"))) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Timed out");
			String nextStep = "/admin";
			nextStep += "?nextStep=" + function;
			request.getSession().setAttribute("isAuthenticatedUser", new Boolean(false));
			RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_TIMEOUT_TITLE"), messages
					.get("IDS_ERROR_TIMEOUT"), nextStep);
			return;
		}
		// An explicit login is treated as a bare request once it has passed the timeout check
		// above.
		if (function.equals("login"))
			function = "";

		Authenticator authent = RuntimeFunctions.getAuthenticatorFromServletContext(getServletContext());
		ResourceLoader resourceloader = RuntimeFunctions.getResourceLoaderFromServletContext(getServletContext());

		// Check if user is logged in, then log them in if possible.
		// If not, forward to the login page
		if (!RuntimeFunctions.isAuthenticatedUser(request.getSession())) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Is not authenticated.");
			if (request.getParameter("userName") == null) {
				// user has not tried to login, put them at login screen
				forwardToLogin(request, response);
				return;
			} else {
				// User may have tried to login
				if (!RuntimeFunctions.login(request, response, getServletContext(), "admin",
						messages)) {
					return;
				}
			}
		}

		// The license check applies only when RuntimeFunctions reports the LE product. Its error
		// page takes its messages from ConfigServlet.
		if (RuntimeFunctions.isProductLE()) {
			boolean check = RuntimeFunctions.hasRequiredProductInstalled(getServletContext());
			if (!check) {
				RuntimeFunctions.sendProductLicenseErrorPage(request, response, ConfigServlet.getMessages(request));
				return;
			}
		}

		// Created lazily, so the first authenticated request of each session makes and stores the
		// bean.
		AdminBean bean = getBean(request);
		if (bean == null) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Bean is null, creating.");
			bean = makeBean(request);
		}

		if (function.equals("")) {
			// Request to the servlet itself. Return the frameset content.
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Function is null, going to Frameset.");
			address = PAGE_FRAMESET;
		} else if (function.equals(FUNCTION_OVERVIEW)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Overview.");
			address = PAGE_OVERVIEW;
		} else if (function.equals(FUNCTION_MANAGE_SESSIONS)) {
			// Request to view list of sessions
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Manage Sessions");
			// The preference is reloaded from the cookie each time the list is shown, and is -1
			// when no cookie exists. The sort operation further down then compares the clicked
			// column against this value.
			bean.setSortPreference(getSortFromCookie(request));
			// Paging is done by the bean. Any move value other than previous or next is ignored.
			if (move != null) {
				if (move.equals(FLAG_PREVIOUS)) {
					bean.movePrevious();
				} else if (move.equals(FLAG_NEXT)) {
					bean.moveNext();
				}
			}
			address = PAGE_MANAGE_SESSIONS;
		} else if (function.equals(FUNCTION_SESSION_DETAILS)) {
			// Request to view details of a specific session
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Connection details");
			// The session parameter is concatenated as it stands, without URL encoding.
			address = PAGE_SESSION_DETAILS + "?" + PARAM_SESSION + "=" + request.getParameter(PARAM_SESSION);
		} else if (function.equals(FUNCTION_HELP)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Help");
			address = PAGE_HELP;
		} else if (function.equals(FUNCTION_ADVANCED)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Advanced");
			address = PAGE_ADVANCED;
		} else if (function.equals(FUNCTION_LANGUAGE)) {
			// Sets the locale cookie and refreshes session variables
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Select Language");
			address = PAGE_LANGUAGE;
		} else if (function.equals(FUNCTION_CONFIGURE)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Configure");
			address = PAGE_CONFIGURE + "?flush=true";
		} else if (function.equals(FUNCTION_HAP)) {
			// The profile path is fixed under WEB-INF and resolved through getRealPath. Any
			// exception, whether reading or parsing in the bean, produces a loading error that
			// returns to the advanced page.
			try {
				// get File from war
				if (request.getParameter(FLAG_KEEP) == null) {
					File hapFile = getFile(getServletContext().getRealPath("WEB-INF/profiles/application.hap"));
					bean.getHap(hapFile);
				}
				address = PAGE_HAP;
			} catch (Exception e) {
				e.printStackTrace();
				RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
						messages.get("IDS_ERROR_LOADING_FILE"), "/admin?func=advanced");
				return;
			}
		} else if (function.equals(FUNCTION_HAP_SAVE)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Save Application Settings");
			// The save parameter is present only when the Save button was pressed. A null value
			// means Cancel, and nothing is written.
			if (saved != null) {
				try {
					fileText = request.getParameter(PARAM_FILE_TEXT);
					bean.saveHap(fileText, authent);
					// Marks the running application for reload after a profile change, but only
					// when a ClientContainer instance exists.
					if (ClientContainer.getInstance() != null)
						ClientContainer.getInstance().setReloadApplication(true);
					address = PAGE_ADVANCED;
				} catch (Exception e) {
					e.printStackTrace();
					String title = null;
					String message = null;
					String exception = e.getMessage();
					// The error page depends on the exception: a SAXParseException reports the
					// parser message with its line and column; a message of exactly "readOnly"
					// reports a missing write permission; anything else gets the generic save
					// error.
					if (e instanceof SAXParseException) {
						SAXParseException eSAX = (SAXParseException) e;
						title = messages.get("IDS_ERROR_PARSE_FAILURE_TITLE");
						message = eSAX.getLocalizedMessage() + "<BR>" + messages.get("IDS_ERROR_LINE_NO") + " "
								+ eSAX.getLineNumber() + "<BR>" + messages.get("IDS_ERROR_COL_NO") + " "
								+ eSAX.getColumnNumber();
					} else if (exception != null && exception.equals("readOnly")) {
						title = messages.get("IDS_ERROR_MISSING_PERMISSION");
						message = messages.get("IDS_ERROR_FILE_WRITE_FAILURE");
					} else {
						title = messages.get("IDS_ERROR_GENERIC_TITLE");
						message = messages.get("IDS_ERROR_SAVING_FILE");
					}
					// Links back with keep=true, so the editor shows the text the user submitted
					// rather than the file on disk.
					RuntimeFunctions.sendErrorPage(request, response, title, message, "/admin?func=hap&keep=true");
					return;
				}
			} else {
				address = PAGE_ADVANCED; // Cancel pressed on _hap_ page
			}
		} else if (function.equals(FUNCTION_HCO)) {
			try {
				// get File from war
				if (request.getParameter(FLAG_KEEP) == null) {
					// Loads the connection profile in the same way that the application profile is
					// loaded above.
					File hcoFile = getFile(getServletContext().getRealPath("WEB-INF/profiles/connections/main.hco"));
					bean.getHco(hcoFile);
				}
				address = PAGE_HCO;
			} catch (Exception e) {
				e.printStackTrace();
				RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
						messages.get("IDS_ERROR_LOADING_FILE"), "/admin?func=advanced");
				return;
			}
		} else if (function.equals(FUNCTION_HCO_SAVE)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Save HCO Settings");
			if (saved != null) {
				try {
					fileText = request.getParameter(PARAM_FILE_TEXT);
					// Error handling mirrors the application-profile save: parse, permission or
					// generic.
					bean.saveHco(fileText, authent);
					if (ClientContainer.getInstance() != null)
						ClientContainer.getInstance().setReloadApplication(true);
					address = PAGE_ADVANCED;
				} catch (Exception e) {
					e.printStackTrace();
					String title = null;
					String message = null;
					String exception = e.getMessage();
					if (e instanceof SAXParseException) {
						SAXParseException eSAX = (SAXParseException) e;
						title = messages.get("IDS_ERROR_PARSE_FAILURE_TITLE");
						message = eSAX.getLocalizedMessage() + "<BR>" + messages.get("IDS_ERROR_LINE_NO") + " "
								+ eSAX.getLineNumber() + "<BR>" + messages.get("IDS_ERROR_COL_NO") + " "
								+ eSAX.getColumnNumber();
					} else if (exception != null && exception.equals("readOnly")) {
						title = messages.get("IDS_ERROR_MISSING_PERMISSION");
						message = messages.get("IDS_ERROR_FILE_WRITE_FAILURE");
					} else {
						title = messages.get("IDS_ERROR_GENERIC_TITLE");
						message = messages.get("IDS_ERROR_SAVING_FILE");
					}
					RuntimeFunctions.sendErrorPage(request, response, title, message, "/admin?func=hco&keep=true");
					return;
				}
			} else {
				address = PAGE_ADVANCED; // Cancel pressed on _hco_ page
			}
		} else if (function.equals(FUNCTION_CONNECTION_LIST_ARRANGEMENT)) {
			try {
				// No file is preloaded for the connection-list editor, so the bean is left
				// unchanged here.
				if (request.getParameter(FLAG_KEEP) == null) {
				}
				address = PAGE_CONNLIST;
			} catch (Exception e) {
				e.printStackTrace();
				RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
						messages.get("IDS_ERROR_LOADING_FILE"), "/admin?func=advanced");
				return;
			}
		} else if (function.equals(FUNCTION_CONNECTION_LIST_ARRANGEMENT_SAVE)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Save connection list Settings");
			if (saved != null) {
				try {

					// Writes the connection-list settings straight from the request parameters
					// into the application's defaults. See connectionListEditing.
					connectionListEditing(request, response);
					if (ClientContainer.getInstance() != null)
						ClientContainer.getInstance().setReloadApplication(true);
					address = PAGE_ADVANCED;
				} catch (Exception e) {
					e.printStackTrace();
					String title = null;
					String message = null;
					String exception = e.getMessage();
					if (e instanceof SAXParseException) {
						SAXParseException eSAX = (SAXParseException) e;
						title = messages.get("IDS_ERROR_PARSE_FAILURE_TITLE");
						message = eSAX.getLocalizedMessage() + "<BR>" + messages.get("IDS_ERROR_LINE_NO") + " "
								+ eSAX.getLineNumber() + "<BR>" + messages.get("IDS_ERROR_COL_NO") + " "
								+ eSAX.getColumnNumber();
					} else if (exception != null && exception.equals("readOnly")) {
						title = messages.get("IDS_ERROR_MISSING_PERMISSION");
						message = messages.get("IDS_ERROR_FILE_WRITE_FAILURE");
					} else {
						title = messages.get("IDS_ERROR_GENERIC_TITLE");
						message = messages.get("IDS_ERROR_SAVING_FILE");
					}
					RuntimeFunctions.sendErrorPage(request, response, title, message, "/admin?func=hco&keep=true");
					return;
				}
			} else {
				address = PAGE_ADVANCED; // Cancel pressed on connection list page
			}
		} else if (function.equals(FUNCTION_TEMPLATE)) {
			// Request to view the template content of a given file
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Template Editor");
			try {
				// get File from war
				if (request.getParameter(FLAG_KEEP) == null) {
					// getFileInFolder throws IOException for a name that resolves outside the
					// templates folder. The catch below then shows the loading error.
					File templateFile = getFileInFolder(getServletContext(), TEMPLATE_DIRECTORY, fileName);
					bean.getTemplate(templateFile);
				}
				address = PAGE_TEMPLATE;
			} catch (Exception e) {
				e.printStackTrace();
				request.getSession();
				RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
						messages.get("IDS_ERROR_LOADING_FILE"), "/admin?func=advanced");
				return;
			}
		} else if (function.equals(FUNCTION_TEMPLATE_EXPORT)) {
			// Request to download the given template file
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Template Export");
			try {
				// get File from war
				if (request.getParameter(FLAG_KEEP) == null) {
					// The template is streamed directly into the response as an attachment, and no
					// page is forwarded afterwards.
					File templateFile = getFileInFolder(getServletContext(), TEMPLATE_DIRECTORY, fileName);
					exportTemplate(request, response, templateFile);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				request.getSession();
				RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
						messages.get("IDS_ERROR_LOADING_FILE"), "/admin?func=advanced");
				return;
			}
		} else if (function.equals(FUNCTION_TEMPLATE_DELETE)) {
			// Template Delete
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Template Delete");
			try {
				if (request.getParameter(FLAG_KEEP) == null) {
					// Iterate through the list and check if the current
					// file is in it or not
					boolean delete = true;
					// The loop does not stop at the first match. Any match clears the flag.
					for (int i = 0; i < doNotDelete.length; i++) {
						// A missing file parameter makes fileName null, which throws here and ends
						// on the loading error page.
						if (fileName.equals(doNotDelete[i]))
							delete = false;
					}
					if (delete) {
						File templateFile = getFileInFolder(getServletContext(), TEMPLATE_DIRECTORY, fileName);
						templateFile.delete();
					}
					address = PAGE_ADVANCED;
				}
			} catch (Exception e) {
				e.printStackTrace();
				request.getSession();
				RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
						messages.get("IDS_ERROR_LOADING_FILE"), "/admin?func=advanced");
				return;
			}
		} else if (function.equals(FUNCTION_TEMPLATE_SAVE)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Template Save");
			if (saved != null) { //save button pressed
				try {
					// A file parameter saves the text as a new template under that name in the
					// templates folder. Without it, the bean's saveTemplate is called with the
					// text, and no file is passed.
					String templateNewName = request.getParameter(PARAM_FILE);
					if (templateNewName != null) {
						File templateFile = getFileInFolder(getServletContext(), TEMPLATE_DIRECTORY,
								templateNewName);
						bean.saveNewTemplate(request.getParameter(PARAM_FILE_TEXT), templateFile, authent);
					} else {
						bean.saveTemplate(request.getParameter(PARAM_FILE_TEXT), authent);
					}
					address = PAGE_ADVANCED;
				} catch (Exception e) {
					e.printStackTrace();
					String title = null;
					String message = null;
					String exception = e.getMessage();
					// Unlike the profile saves, these are message keys, and they are resolved when
					// the error page is sent. There is no parse-error branch here.
					if (exception != null && exception.equals("readOnly")) {
						title = "IDS_ERROR_MISSING_PERMISSION";
						message = "IDS_ERROR_FILE_WRITE_FAILURE";
					} else {
						title = "IDS_ERROR_GENERIC_TITLE";
						message = "IDS_ERROR_EXPORTING";
					}
					RuntimeFunctions.sendErrorPage(request, response, messages.get(title), messages
							.get(message), "/admin?func=template&keep=true");
					return;
				}
			} else { //cancel button pressed
				address = PAGE_ADVANCED;
			}
		} else if (function.equals(FUNCTION_IMPORT)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Import");
			// Only shows the upload page. The uploaded file is handled outside this method.
			forwardToUpload(request, response);
			return;
		} else if (function.equals(FUNCTION_IMPORT_MIGRATE)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to finish Import");
			boolean migratesuccess = false;
			try {
				if (request.getParameter(ZIP_MIGRATE) != null) {
					String file = request.getParameter(ZIP_MIGRATE);
					// An empty file name counts as not valid, in the same way as a missing
					// parameter.
					if (!file.equals("")) {
						File zipfile = getFileInFolder(getServletContext(), "/WEB-INF/profiles/", file);
						// Collects the resolved path and its file-system flags in one trace line,
						// which helps diagnose a failed import.
						if (Ras.anyTracing) {
							StringBuffer buff = new StringBuffer(150);
							buff.append("zipFile=" + file);
							buff.append( "\npath, name, exists, canRead, canWrite, isFile, toURL");
							buff.append("\n" + zipfile.getPath());
							buff.append(", " + zipfile.getName());
							buff.append(", " + zipfile.exists());
							buff.append(", " + zipfile.canRead());
							buff.append(", " + zipfile.canWrite());
							buff.append(", " + zipfile.isFile());
							buff.append(", " + zipfile.toURL());
							Ras.trace(CLASSNAME, "handleRequest:" + function, buff.toString());
						}
						ResourceLoader loader = RuntimeFunctions
								.getResourceLoaderFromServletContext(getServletContext());
						// The migrator is given the resource loader together with the class loader
						// that loaded it.
						MigrateV4LEtoV5LE migrator = new MigrateV4LEtoV5LE(loader, loader.getClass()
								.getClassLoader());
						// The uploaded-file name is cleared before migrating, so it is removed
						// whatever the outcome.
						request.getSession().removeAttribute(UploadServlet.ATTR_FILE_NAME);
						migratesuccess = migrator.v4letov5le(zipfile);
						if (migratesuccess && ClientContainer.getInstance() != null)
							ClientContainer.getInstance().setReloadApplication(true);
						// Success also triggers an application reload, again only when a
						// ClientContainer exists. Either way, the outcome is stored as the session
						// alert and the advanced page is shown.
						messageSender(request, response, (migratesuccess ? MIGRATE_WORKED : MIGRATE_FAILED),
								PAGE_ADVANCED);
					} else {
						messageSender(request, response, MIGRATE_NOTVALID, PAGE_ADVANCED);
					}
				} else {
					messageSender(request, response, MIGRATE_NOTVALID, PAGE_ADVANCED);
				}
			} catch (Throwable t) {
				t.printStackTrace();
				migratesuccess = false;
				messageSender(request, response, MIGRATE_FAILED, PAGE_ADVANCED);
			}
			return;
		} else if (function.equals(FUNCTION_EXPORT)) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Going to Export");
			// Packs the files into a zip under a time-sensitive name, then forwards to the
			// download page with that name as the file parameter.
			String filename = ExportPackager.getTimeSensitiveFilename();
			ExportPackager.storeFilesInZip(getServletContext(), authent, messages, filename);
			forwardToDownload(request, response, filename);
			return;
		} else {
			// An unrecognised function gets the bad-address error page, which links to the
			// overview.
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Invalid function: " + function);
			RuntimeFunctions.sendErrorPage(request, response, messages.get("IDS_ERROR_GENERIC_TITLE"),
					messages.get("IDS_ERROR_BAD_ADDRESS"), "/admin?func=" + FUNCTION_OVERVIEW);
			return;
		}

		// Records that activate or deactivate has already appended isActive, so the overview step
		// at the end does not append it a second time.
		boolean appLoaded = false;
		if (operation != null) {
			if (operation.equals(OPERATION_ACTIVATE)) {
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "handleRequest", "Activating application");
				Application app = resourceloader.getApplication("", false, false);
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "handleRequest", "Application: " + app.toString());
				// The active flag is changed on the loaded Application and only persisted by
				// putApplication. A failed write shows the permission error and forwards nowhere.
				app.setActive(true);
				try {
					resourceloader.putApplication(app.getName(), app);
					if (ClientContainer.getInstance() != null)
						ClientContainer.getInstance().setReloadApplication(true);
					// Appended to whatever address the function chose. For the overview this gives
					// "/admin/overview.jsp?isActive=true".
					address += "?isActive=" + String.valueOf(app.isActive());
					appLoaded = true;
				} catch (Exception e) {
					e.printStackTrace();
					RuntimeFunctions.sendErrorPage(request, response,
							messages.get("IDS_ERROR_MISSING_PERMISSION"), messages
									.get("IDS_ERROR_APP_WRITE_FAILURE"), "/admin?func=" + FUNCTION_OVERVIEW);
					return;
				}
			} else if (operation.equals(OPERATION_DEACTIVATE)) {
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "handleRequest", "Deactivating application");
				Application app = resourceloader.getApplication("", false, false);
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "handleRequest", "Application name=", app.getName());
				app.setActive(false);
				try {
					resourceloader.putApplication(app.getName(), app);
					if (ClientContainer.getInstance() != null)
						ClientContainer.getInstance().setReloadApplication(true);
					address += "?isActive=" + String.valueOf(app.isActive());
					appLoaded = true;
				} catch (Exception e) {
					e.printStackTrace();
					RuntimeFunctions.sendErrorPage(request, response,
							messages.get("IDS_ERROR_MISSING_PERMISSION"), messages
									.get("IDS_ERROR_APP_WRITE_FAILURE"), "/admin?func=" + FUNCTION_OVERVIEW);
					return;
				}
			} else if (operation.equals(OPERATION_SORT)) {
				String sort = null;
				if ((sort = request.getParameter(PARAM_SORT)) != null) {
					// Clicking the column that is already selected toggles between an even and odd
					// pair. A preference of 4 clicked again becomes 5, and 5 clicked again becomes
					// 4. Clicking 2 while 5 is set simply sets 2. The result is then saved in the
					// cookie.
					int newSort = Integer.parseInt(sort);
					if (newSort == bean.getSortPreference()) {
						if (newSort % 2 == 0) {
							newSort += 1;
						} else {
							newSort -= 1;
						}
					}
					bean.setSortPreference(newSort);
					makeSortCookie(bean, response);
				}
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "handleRequest", "Sorting" + bean.getSortPreference());
			}
		}

		// Shut down any connections as requested
		if (shutdown != null) {
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "handleRequest", "Shutting down connections");
			// Each connection's checkbox is named by its encoded ID, and every ID present as a
			// request parameter is disconnected. Because the count is read before the loop, each
			// index seen at that point is checked once.
			int size = bean.getNumSessions();
			for (int i = 0; i < size; i++) {
				String id = bean.getEncodedID(i);
				if (request.getParameter(id) != null) {
					bean.disconnect(id);
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "handleRequest", i + ":" + id + " shut down.");
				}
			}
		}

		// Refresh the contents of the bean to ensure its still in sync with the
		// sessions
		bean.refresh();

		// The overview page always receives the application's active state. It is looked up here
		// unless an operation already appended it.
		if (address.equals(PAGE_OVERVIEW) && !appLoaded) {
			Application app = resourceloader.getApplication("", false, false);
			address += "?isActive=" + String.valueOf(app.isActive());
		}
		// Any forwarding failure is logged inside forward and is not reported to the caller.
		forward(request, response, address);
	}
	
	/**
	 * Static method for removing the information from the session.
	 */
	public static void removeAdminFromSession(HttpSession session) {
		// Removes only the admin-related attributes. The HttpSession is not invalidated, so other
		// attributes in it remain.
		session.removeAttribute(BEAN_ID);
		session.removeAttribute("userLocale");
		session.removeAttribute("loginDate");
		session.removeAttribute("isAuthenticatedUser");
		session.removeAttribute("userName");
	}

	/**
	 * Return an instance of the <code>AdminBean</code> object that is located
	 * in the current session.
	 */
	public static AdminBean getBean(HttpServletRequest request) {
		// Returns null until makeBean has stored a bean in this session.
		return (AdminBean) request.getSession().getAttribute(BEAN_ID);
	}

	/**
	 * Locate the client-side cookie for the sort order and convert it into an
	 * int. This allows the user's selected sort order to be persistant across
	 * sessions. Int will be -1 if no cookie is found.
	 */
	private static int getSortFromCookie(HttpServletRequest request) {
		// Returns -1 when the request has no cookies or none with the sort name. A matching cookie
		// is parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException.
		Cookie[] cookies = request.getCookies();
		if (cookies == null) {
			return -1;
		} else {
			for (int i = 0; i < cookies.length; i++) {
				if (cookies[i].getName().equals(SORT_COOKIE_NAME)) {
					return Integer.parseInt(cookies[i].getValue());
				}
			}
		}
		return -1;
	}

	/**
	 * Put a cookie into the response for setting the client-side browser with
	 * the sort order that the user has selected. The cookie will be set to
	 * expire after 1 year. There is no special path identified for the cookie
	 * to fit.
	 */
	private static void makeSortCookie(AdminBean bean, HttpServletResponse response) {
		// Stores the bean's current preference as a decimal string, which is the form
		// getSortFromCookie parses back.
		Cookie cookie = new Cookie(SORT_COOKIE_NAME, String.valueOf(bean.getSortPreference()));
		cookie.setMaxAge(SORT_COOKIE_LIFE);
		response.addCookie(cookie);
	}

	/**
	 * Create a File for the given path.
	 */
	private static File getFile(String fileName) throws Exception {
		// Performs no checks. Callers pass a path already resolved by getRealPath.
		File f = new File(fileName);
		return f;
	}

	/**
	 * Create a File for the given name within the given folder of the web
	 * application. The name must resolve to a location inside that folder.
	 */
	private static File getFileInFolder(ServletContext context, String folder, String name) throws IOException {
		// Both paths are made canonical before comparing, so ".." segments and links are resolved.
		// With base /app/templates, the name "../web.xml" becomes /app/web.xml and is rejected.
		// Appending the separator keeps a sibling such as /app/templates2/x from passing the
		// prefix test. A name that resolves to the folder itself is rejected too.
		File base = new File(context.getRealPath(folder));
		File f = new File(base, name);
		String basePath = base.getCanonicalPath();
		if (!f.getCanonicalPath().startsWith(basePath + File.separator)) {
			throw new IOException("File is outside of folder " + folder + ": " + name);
		}
		return f;
	}

	/**
	 * Make the bean and store it in the session -- all parts of servlet require
	 * it.
	 */
	public static AdminBean makeBean(HttpServletRequest request) {
		// Replaces any bean already stored under BEAN_ID in this session.
		AdminBean bean = new AdminBean();
		request.getSession().setAttribute(BEAN_ID, bean);
		return bean;
	}

	/**
	 * Sends the file as an octet-stream attachment named after the file, copying its bytes into
	 * the response in 1024-byte chunks. An IOException is traced at level 2 and not rethrown, so
	 * the caller returns normally.
	 */
	private static final void exportTemplate(HttpServletRequest request, HttpServletResponse response, File file) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "exportTemplate");
		InputStream is;
		response.setContentType("application/octet-stream");
		response.addHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
		FileInputStream fis = null;
		try {
			try {
				fis = new FileInputStream(file);
			} catch (FileNotFoundException fnfe) {
			}
			is = (InputStream) fis;
			OutputStream os = response.getOutputStream();
			response.setContentType("application/octet-stream");
			String defaultSaveAsFilename = file.getName();
			if (defaultSaveAsFilename != null) {
				// Keeps only the text after the later of the last '/' and the last '\\'. For
				// example, "a/b\\c.jsp" becomes "c.jsp", and a name containing neither is kept
				// whole.
				int i = defaultSaveAsFilename.lastIndexOf('/');
				int j = defaultSaveAsFilename.lastIndexOf('\\');
				if (j > i)
					i = j;
				if (i > -1) // then the path is included - strip it off
					defaultSaveAsFilename = defaultSaveAsFilename.substring(i + 1);
				// setHeader replaces the Content-Disposition header that addHeader set earlier, so
				// only one is sent.
				response.setHeader("Content-Disposition", "attachment; filename=\"" + defaultSaveAsFilename + "\"");
			}
			byte[] buffer = new byte[1024];
			int nBytesRead;
			// read returns -1 at end of file. Each chunk writes only the bytes actually read, so a
			// short last chunk is not padded.
			while ((nBytesRead = is.read(buffer)) != -1) {
				os.write(buffer, 0, nBytesRead);
			}
			is.close();
			os.close();
			os = null;
		} catch (IOException e) {
			Ras.traceException(CLASSNAME, "exportTemplate", 2, e);
		}
	}

	/**
	 * Give a link to the user by forwarding the page to the indicated target
	 * location.
	 */
	private static final void forward(HttpServletRequest request, HttpServletResponse response, String target) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "forward", target);
		try {
			// Exceptions from the dispatcher are logged and swallowed, so callers always continue
			// after this returns. The target is resolved relative to the web application.
			request.getRequestDispatcher(target).forward(request, response);
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "forward", 0, e);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "forward");
	}

	/**
	 * Forward the user to the login page.
	 */
	private void forwardToLogin(HttpServletRequest request, HttpServletResponse response) {
		try {
			// The attribute tells the shared login page which servlet it is serving.
			request.setAttribute("servlet", "admin");
			forward(request, response, "/config/login.jsp");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Send the user to the download page based on the location of the newly
	 * created zip file.
	 */
	private void forwardToDownload(HttpServletRequest request, HttpServletResponse response, String filename) {
		try {
			// The file name is appended to the query string without URL encoding.
			forward(request, response, PAGE_DOWNLOAD + "?" + PARAM_FILE + "=" + filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Send the user to the upload page.
	 */
	private void forwardToUpload(HttpServletRequest request, HttpServletResponse response) {
		try {
			forward(request, response, PAGE_UPLOAD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Send the user to the previous page with a success or failure message.
	 */
	private void messageSender(HttpServletRequest request, HttpServletResponse response, String worked, String page) {
		try {
			// The alert goes into the session rather than the request, so it stays available after
			// this forward.
			request.getSession().setAttribute(PARAM_ALERT_MESSAGE, worked);
			forward(request, response, page);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ValidationListener implements HttpSessionBindingListener {

		public void valueBound(HttpSessionBindingEvent e) {
		}

		public void valueUnbound(HttpSessionBindingEvent e) {
		}

	}

	public static HatsMsgs getMessages(HttpServletRequest request) {
		// Uses the session locale, falling back to the request's own locale when none is stored.
		return getMessages(RuntimeFunctions.getUserLocaleFromSession(request.getSession(), request.getLocale()));
	}

	public static HatsMsgs getMessages(Locale locale) {
		// A new HatsMsgs over the "adminle" messages is created on each call.
		return new HatsMsgs("adminle", locale);
	}

	/**
	 * Rebuilds the connection-list settings from indexed form fields numbered 0 to headercount-1,
	 * stores them in the default settings of the application loaded as "/HATSLE", and saves that
	 * application with putApplication. Parse or permission failures are left to the caller, which
	 * turns them into an error page.
	 */
	public void connectionListEditing(HttpServletRequest request, HttpServletResponse response) throws Exception {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "connectionListEditing");
		EntryServlet.dumpHttpInfoOut(request, getServletContext());
		String connectionorientation = request.getParameter("selectedConnectionOrientation");
		boolean orientation = "horizontal".equals(connectionorientation);
		// A missing or non-numeric headercount makes new Integer throw NumberFormatException. The
		// save branch in handleRequest then reports it as a generic save error.
		int headercount = new Integer(request.getParameter("headercount")).intValue();
		ArrayList headers = new ArrayList();
		ArrayList link = new ArrayList();
		ArrayList button = new ArrayList();
		ArrayList subs = new ArrayList();
		ArrayList subVals = new ArrayList();

		// For each row i, the header goes into headers and, depending on the row type, into button
		// or link. When the translated checkbox is absent, the header and its custom title are
		// added as a substitution. Example: row 0 is "Host", type button, checked, and row 1 is
		// "Port", type link, unchecked, with an empty title. This gives headers [Host, Port],
		// button [Host], link [Port], subs [Port] and subVals [" "].
		for (int i = 0; i < headercount; i++) {
			String header = request.getParameter("connlist_header_item_" + i);
			headers.add(header);
			String type = request.getParameter("selectedConnectionLink_" + i);
			if ("button".equals(type))
				button.add(header);
			else if ("link".equals(type))
				link.add(header);
			if (request.getParameter("Active_header_translated_item_" + i) == null) {
				subs.add(header);
				String customtitle = request.getParameter("header_custom_item_" + i);
				// An empty custom title is stored as a single space.
				if (customtitle.equals("")) {
					customtitle = " ";
				}
				subVals.add(customtitle);
			}
		}

		String introText = request.getParameter("introText");
		// A missing intro text is stored as an empty string.
		introText = introText == null ? "" : introText; 
		ResourceLoader resourceLoader = RuntimeFunctions.getResourceLoaderFromServletContext(getServletContext());
		Application app = resourceLoader.getApplication("/HATSLE", false, false);
		Properties properties = app.getDefaultSettings("com.ibm.hats.hatsle.HATSConnectionsTag");
		properties.setProperty("orientationHorizontal", "" + orientation);
		// Each list is turned into one property string by listToString before it is stored.
		properties.setProperty("listTitles", HATSConnectionsTag.listToString(headers));
		properties.setProperty("listButton", HATSConnectionsTag.listToString(button));
		properties.setProperty("listLink", HATSConnectionsTag.listToString(link));
		properties.setProperty("listSubstitutions", HATSConnectionsTag.listToString(subs));
		properties.setProperty("listSubstitutionValues", HATSConnectionsTag.listToString(subVals));
		properties.setProperty("introText", introText);
		if (Ras.anyTracing)
			Ras.trace(CLASSNAME, "connectionListEditing", "com.ibm.hats.hatsle.HATSConnectionsTag settings: " + properties.toString());
		// Persists the application under its own name. The reload flag is set afterwards by the
		// caller.
		resourceLoader.putApplication(app.getName(), app);
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "connectionListEditing");
	}

	/**
	 * Returns the names, not the paths, of files in /WEB-INF/profiles/ that end in ".v4le". The
	 * Vector is empty when the folder does not exist.
	 */
	public static Vector getZips(ServletContext context) {
		if (Ras.anyTracing)	Ras.traceEntry(CLASSNAME, "getZips");
		Vector zips = new Vector();
		File zipFolder = new File(context.getRealPath("/WEB-INF/profiles/"));
		if(!zipFolder.exists()){
			Ras.traceExit(CLASSNAME, "getZips", zips.size() + " zips");
			return zips;
		}
		FilenameFilter filter = new ZipFilenameFilter();
		File[] files = zipFolder.listFiles(filter);
		for (int i = 0; i < files.length; i++) {
			zips.add(files[i].getName());
		}
		if (Ras.anyTracing)	Ras.traceExit(CLASSNAME, "getZips", zips.size() + " zips");
		return zips;
	}

	static class ZipFilenameFilter implements FilenameFilter {
		public boolean accept(File folder, String filename) {
			// Lower-casing first makes the match case-insensitive, so "Old.V4LE" is accepted as
			// well.
			String name = filename.toLowerCase();
			return name.endsWith(".v4le");
		}
	}
}
