/*
 * Shared names for the HATS runtime and tooling: folder and file-extension names for a web
 * application and its built form, paper-size and PDF keys, macro-setting separators, form and
 * request attribute keys, portlet flags, class names, screen-size and session-type codes, keypad
 * settings, resource bundle names, event page keys and a few defaults. Nothing here has behavior.
 * Code that builds paths, reads submitted forms or stores request attributes must use the same
 * strings, so each value is effectively part of a file or wire format.
 */
package com.ibm.hats.common;

/**
 * Interface fields are implicitly public, static and final, and these are compile-time constants,
 * so the compiler copies their values into each class that uses them; after changing a value,
 * recompile every user or it keeps the old one.
 */
public interface SFMCommonConstants
{
	// Folders under the Web Application Folder
	public static final String TRANSFORMATION_FOLDER = "transformations";
	public static final String FRAGMENT_FOLDER = "transformationFragments";
	public static final String TEMPLATE_FOLDER = "templates";
	public static final String MACRO_HANDLER_FOLDER = "macroHandlers";

	// Important Folders in a Web Application
	public static final String WEB_INF_FOLDER = "WEB-INF";
	public static final String LIB_FOLDER = "lib";
	public static final String CLASS_FOLDER = "classes";
	/**
	 * This value contains a space, so any path or command line built from it must keep it as one
	 * argument.
	 */
	public static final String SOURCE_FOLDER = "Java Source";
	public static final String COMMON_FOLDER = "common";
	public static final String COMMON_IMAGE_FOLDER = "images";
	public static final String COMMON_STYLESHEET_FOLDER = "stylesheets";
	public static final String STRUTS_FOLDER = "struts";
	public static final String IO_JSP_FOLDER = "iojsp";
	public static final String JSF_FOLDER = "jsf";
	public static final String PROFILE_FOLDER = "profiles";
	public static final String TLD_FOLDER = "tld";
	
	// Folders in the Built Application
	public static final String MACRO_FOLDER ="macros";
	public static final String EVENT_FOLDER = "events";
	public static final String APPLICATION_EVENT_FOLDER = "application";
	public static final String SESSION_EVENT_FOLDER = "application";
	public static final String SCREEN_RECOGNIZE_EVENT_FOLDER = "screencustomizations";
	public static final String CONNECTION_FOLDER = "connections";
	
	public final static String KEY_HATS_ClientFolderPath = "HATS_GV_ClientFolderPath";
	
	
	public static final String APPLICATION_FILENAME = "application.hap";

	/**
	 * Extensions have no leading dot, so callers add the "." themselves when they build or match
	 * file names.
	 */
	public static final String EVENT_FILE_EXTENSION = "evnt";
	public static final String MACRO_FILE_EXTENSION = "hma";
	public static final String CAPTURED_SCREEN_FILE_EXTENSION = "hsc";
	public static final String BMS_MAP_FILE_EXTENSION = "bmc";
	public static final String BMS_SOURCE_FILE_EXTENSION = "bsr";

	/**
	 * Transformation, template and macro handler files all share "jsp", so the extension alone
	 * cannot tell them apart; the folder they sit in, such as TRANSFORMATION_FOLDER or
	 * TEMPLATE_FOLDER, does.
	 */
	public static final String TRANSFORMATION_FILE_EXTENSION = "jsp";
	public static final String TEMPLATE_FILE_EXTENSION = "jsp";
	public static final String MACRO_HANDLER_FILE_EXTENSION = "jsp";
	public static final String MACRO_INFO_FILE_EXTENSION = "hmi";
	public static final String CONNECTION_FILE_EXTENSION = "hco";

	/**
	 * The start delay defaults to 0 and the interval to 2000, in whatever unit the code that reads
	 * them uses.
	 */
	public static final int DEFAULT_DELAY_START = 0;
	public static final int DEFAULT_DELAY_INTERVAL = 2000;

	/**
	 * Unlike the extension constants, this name already includes ".jsp", so appending
	 * TEMPLATE_FILE_EXTENSION again would double it.
	 */
	public static final String DEFAULT_TEMPLATE = "Blank.jsp";

	// Paper Sizes
	public final static String KEY_ISO_A3 = "ISO_A3";
	public final static String KEY_ISO_A4 = "ISO_A4";
	public final static String KEY_ISO_A5 = "ISO_A5";
	public final static String KEY_ISO_B4 = "ISO_B4";
	public final static String KEY_ISO_B5 = "ISO_B5";
	public final static String KEY_JIS_B4 = "JIS_B4";
	public final static String KEY_JIS_B5 = "JIS_B5";
	public final static String KEY_ISO_C5 = "ISO_C5";
	public final static String KEY_ISO_DESIGNATED_LONG = "ISO_DESIGNATED_LONG";
	public final static String KEY_EXECUTIVE = "EXECUTIVE";
	public final static String KEY_LEDGER = "LEDGER";
	public final static String KEY_NA_LETTER = "NA_LETTER";
	public final static String KEY_NA_LEGAL = "NA_LEGAL";
	public final static String KEY_NA_NUMBER_9_ENVELOPE = "NA_NUMBER_9_ENVELOPE";
	public final static String KEY_NA_NUMBER_10_ENVELOPE = "NA_NUMBER_10_ENVELOPE";
	public final static String KEY_MONARCH_ENVELOPE = "MONARCH_ENVELOPE";
	public final static String KEY_CONTINUOUS_80_COLUMNS = "CONTINUOUS_80_COLUMNS";
	public final static String KEY_CONTINUOUS_132_COLUMNS = "CONTINUOUS_132_COLUMNS";

	// PDF Settings
	public final static String KEY_PDF_ORIENTATION_PORTRAIT = "PDF_ORIENTATION_PORTRAIT";
	public final static String KEY_PDF_ORIENTATION_LANDSCAPE = "PDF_ORIENTATION_LANDSCAPE";

	/**
	 * PDF font keys are upper-case names without spaces, matching their constant names after
	 * KEY_PDF_FONT_.
	 */
	public final static String KEY_PDF_FONT_COURIER = "COURIER";
	public final static String KEY_PDF_FONT_COURIERNEWPSMT = "COURIERNEWPSMT";
	public final static String KEY_PDF_FONT_LUCIDACONSOLE = "LUCIDACONSOLE"; 
	public final static String KEY_PDF_FONT_KOZMINPRO = "KOZMINPRO";
	public final static String KEY_PDF_FONT_MSUNGSTD = "MSUNGSTD";
	public final static String KEY_PDF_FONT_STSONGSTD = "STSONGSTD";
	public final static String KEY_PDF_FONT_HYSMYEONGJOSTD = "HYSMYEONGJOSTD";
	public final static String KEY_PDF_FONT_COURIERTHAI = "COURIERTHAI";
	public final static String KEY_PDF_FONT_SHALOM = "SHALOM";
	public final static String KEY_PDF_FONT_NARKISSIM = "NARKISSIM";
	public final static String KEY_PDF_FONT_NARKISS_TAM = "NARKISS_TAM";
	public final static String KEY_PDF_FONT_CUMBERLAND = "CUMBERLAND";
	public final static String KEY_PDF_FONT_TYPING_ARABIC = "TYPING_ARABIC";

	// Macro parameter settings
	public static final String SETTING_KEY_VALUE_SEPARATOR = ":";
	public static final String SETTING_KEY_KEY_SEPARATOR = "|";
	public static final String SETTING_KEY_KEY_SEPARATOR_AS_CHARACTER = "&vl.";
	public static final String SETTING_KEY_TEMPORARY_REPLACED_STRING = "%%__TEMPORARY_REPLACED_STRING__%%";

	// Default servlet name
	public static final String DEFAULT_ACCESS_SERVLET_NAME = "entry";

	// form members
	public static final String FORM_FORMNAME = "HATSForm";									// name of HATS form
	public static final String FORM_COMMAND = "COMMAND";									// key to value of command key that the user pressed on the form
	public static final String FORM_CURSORPOSITION = "CURSORPOSITION";						// field to find the position of the cursor in the form
	public static final String FORM_SESSIONNUMBER = "SESSIONNUMBER";						// session number for running session
	public static final String FORM_KEYBOARDTOGGLE = "KeyboardToggle";						// field to toggle DBCS keyboard on & off
	public static final String FORM_IMMEDIACY = "CMDCONTEXT";								// field to set immediacy flag for current event on form
	public static final String FORM_PERFTIMESTAMP = "PERF_TIMESTAMP";						// key to value for performance timestamp
	public static final String FORM_SESSIONID = "SESSIONID";								// session id of running session
	
	/**
	 * These keys name request attributes and parameters; a page reading them must use exactly the
	 * same string, including case, as the code that sets them.
	 */
	public static final String HATS_ERROR_PAGE_MSGS = "HATS_ERRMSGS";
	public static final String HATS_CURREVENT_DESC = "HATS_C_E_D";
	public static final String REQ_TRANSFORMINFO = "TransformInfo";
	public static final String REQ_TEMPLATE_REDIRECT = "Template";

	public static final String REQ_URL_REDIRECT = "Redirection";

	public static final String REQ_TRANSFORM_REDIRECT = "Transformation";

	public static final String REQ_FORM_ID = "hatsportletid";

	public static final String REQ_SUBMIT_URI = "submitFormURI";

	public static final String REQ_VIEW_PRINT_URI = "viewPrintURI";

	// Portlet related
	public static final String REQ_IN_PORTAL = "inPortal";
	public final static String REQ_PORTLET_ACTION = "portletAction";
	/**
	 * Both the request key and the context attribute use "inPortal", because this constant is
	 * defined as REQ_IN_PORTAL; changing that one changes both.
	 */
	public final static String CONTEXT_ATTR_IN_PORTAL = REQ_IN_PORTAL;
	
	/**
	 * A "/" separates levels in a file name space, whatever the host file system uses.
	 */
	public final static String FILENAMESPACESEPARATOR = "/";
	/**
	 * Class names are simple names with no package, so matching against them compares only the
	 * last part of a qualified name.
	 */
	public final static String CLASSNAME_APPLICATIONSPECIFICINFO = "ApplicationSpecificInfo";
	public final static String CLASSNAME_CLIENTSPECIFICINFO = "ClientSpecificInfo";
	public final static String CLASSNAME_APPLICATION = "Application";
	public final static String CLASSNAME_REQUEST = "HttpServletRequest";
	public final static String CLASSNAME_RESPONSE = "HttpServletResponse";

	public final static String CLASSNAME_CONNSPEC = "ConnSpec";

	public static final String HOD_CONST_24X80 			= "2";	//  24x80 screen size
	public static final String HOD_CONST_32X80 			= "3";	//  32x80 screen size
	public static final String HOD_CONST_43X80 			= "4";	//  43x80 screen size
	public static final String HOD_CONST_24X132 		= "5";	//  24x132 screen size
	public static final String HOD_CONST_27X132 		= "6";	//  27x132 screen size

	// Keypad-related settings names
	public final static String KEYPAD_BUTTONS = "buttons";
	public final static String KEYPAD_LINKS = "links";
	public final static String KEYPAD_STYLE = "style";
	public final static String KEYPAD_BUTTON_SIZE = "btnSize";
	public final static String KEYPAD_SHOW = "disabled";
	
	// Keypad style names
	public final static String KEYPAD_HORIZONTAL = "horizontal";
	public final static String KEYPAD_VERTICAL = "vertical";
	
	// Names of properties classes which can be used to bring resource properties
	public final static String COMMON_PROPERTIES_CLASS = "com.ibm.hats.msgs.common";
	public final static String COMPONENT_WIDGET_PROPERTIES_CLASS =
		"com.ibm.hats.msgs.componentWidget";
		
	/**
	 * Session type codes are kept as strings, so comparisons must use equals rather than integer
	 * comparison.
	 */
	public final static String SESSION_TYPE_3270E_STR = "128";
	public final static String SESSION_TYPE_VT420_7_STR = "427";
	public final static String SESSION_TYPE_VT420_8_STR = "428";
	public final static String SESSION_TYPE_VT100_STR = "100";
	public final static String SESSION_TYPE_VT52_STR = "52";
	public final static String RESOURCE_UPDATE_FILE = "resourceUpdate.sts";
	
	/**
	 * Suggested length for generated resource names, given as a count of characters.
	 */
	public static final int SUGGESTED_NAME_LENGTH = 23;

	public final static String ADMIN_MSGS_COMPONENT = "adminle";
	public final static String CONFIG_MSGS_COMPONENT = "config";
	
	// Event page constants
	public final static String HATS_EXISTING_CONN = "hats_existing_conn_label";
	public final static String PARAM_NO_CONNECTION = "no_connection";
	public final static String PARAM_NO_CHAINING = "no_chaining";
	public final static String HATS_EVENT = "hats_event";
	public final static String _ERROREVENT = "error_event";
	public final static String _STOPEVENT = "stop_event";
	
	/**
	 * Attribute name under which application-specific info is stored, fully qualified so it does
	 * not clash with other attributes.
	 */
	public static final String ASI_ATTRIBUTE = "com.ibm.hats.runtime.asi";
	
	/**
	 * Connection parameters do not override by default, while global variables (GV) do.
	 */
	public static final boolean DEFAULT_CONNECTION_PARAMETER_OVERRIDES_SETTING = false;
	public static final boolean DEFAULT_GV_OVERRIDES_SETTING = true;

    /**
     * -1 marks an unlimited license count, so a check against this value must come before any
     * numeric limit test.
     */
    public static final int INFINITE_LICENSES = -1;
}
