/*
 * Gathers the string and number constants shared across the program: project folder names and file
 * extensions, form field and request attribute names, print paper and PDF font keys,
 * setting-string separators, session-type codes and a few defaults. It holds no state and no
 * behavior, so callers read each value by name or by implementing the interface. Several values
 * repeat under different constant names, so anyone changing a value should search for the string
 * itself as well as the constant.
 */
package com.ibm.hats.common;

/**
 * Interface fields are implicitly public, static and final, so the repeated modifiers below change
 * nothing, and a class that implements this interface can use every name without qualification.
 */
public  interface CommonConstants 
{
	//for project hierarchy
	public  static final String TRANSFORMATION_FOLDER = "transformations";
	public  static final String FRAGMENT_FOLDER = "transformationFragments";
	public  static final String TEMPLATE_FOLDER = "templates";
	public static final String MACRO_HANDLER_FOLDER = "macroHandlers";
	public  static final String WEB_INF_FOLDER = "WEB-INF";
	public  static final String LIB_FOLDER = "lib";
	public  static final String CLASS_FOLDER = "classes";  
	public  static final String SOURCE_FOLDER = "Java Source";
	public  static final String COMMON_FOLDER = "common";
	public  static final String COMMON_IMAGE_FOLDER = "images";
	/**
	 * Computed from COMMON_IMAGE_FOLDER when the interface is initialized, so "images" gives 6;
	 * length() is a method call, so this is not a compile-time constant, and renaming the folder
	 * updates the length with no further edit.
	 */
	public  static final int COMMON_IMAGE_FOLDER_LENGTH = COMMON_IMAGE_FOLDER.length();
	public  static final String COMMON_STYLESHEET_FOLDER = "stylesheets";
	public  static final String STRUTS_FOLDER = "struts";
	public  static final String IO_JSP_FOLDER = "iojsp";

	public  static final String PROFILE_FOLDER = "profiles";	
	public  static final String TLD_FOLDER = "tld";	
	public  static final String MACRO_FOLDER = "macros";
	public  static final String EVENT_FOLDER = "events";
	public  static final String APPLICATION_EVENT_FOLDER = "application";
    public  static final String SESSION_EVENT_FOLDER = "application";
    public  static final String SCREEN_RECOGNIZE_EVENT_FOLDER = "screencustomizations";
    public  static final String CONNECTION_FOLDER = "connections";              

	/**
	 * The stored key text carries a HATS_GV_ prefix and differs from the constant's name, so any
	 * lookup by string has to use the value, not the name.
	 */
	public  static final String KEY_HATS_ClientFolderPath = "HATS_GV_ClientFolderPath";
	public  static final String APPLICATION_FILENAME = "application.hap";
	public  static final String EVENT_FILE_EXTENSION = "evnt";
	public  static final String MACRO_FILE_EXTENSION = "hma";
	public  static final String CAPTURED_SCREEN_FILE_EXTENSION = "hsc";
	/**
	 * Transformations, templates and macro handlers share the jsp extension, so a file's kind has
	 * to be told apart by its folder (TRANSFORMATION_FOLDER, TEMPLATE_FOLDER,
	 * MACRO_HANDLER_FOLDER), not by its extension.
	 */
	public  static final String TRANSFORMATION_FILE_EXTENSION = "jsp";
	public  static final String TEMPLATE_FILE_EXTENSION = "jsp";
	public static final String MACRO_HANDLER_FILE_EXTENSION = "jsp";
	public static final String MACRO_INFO_FILE_EXTENSION = "hmi";
	public  static final String CONNECTION_FILE_EXTENSION = "hco";

	/**
	 * These defaults are plain ints with no unit attached here, so the unit is whatever the
	 * reading code assumes.
	 */
	public  static final int DEFAULT_DELAY_START = 0;
	public  static final int DEFAULT_DELAY_INTERVAL = 2000;

	public  static final String DEFAULT_TEMPLATE = "Blank.jsp";	
	//printJobDefaultOptions property keys and tag names
	public  static final String KEY_ISO_A3="ISO_A3",KEY_ISO_A4="ISO_A4",KEY_ISO_A5="ISO_A5";
	/**
	 * Several paper-size keys are declared on each line, and each value is exactly the constant
	 * name with the KEY_ prefix removed; for example, KEY_JIS_B5 holds "JIS_B5".
	 */
	public  static final String KEY_ISO_B4="ISO_B4",KEY_ISO_B5="ISO_B5";
	public  static final String KEY_JIS_B4="JIS_B4",KEY_JIS_B5="JIS_B5" ;
	public  static final String KEY_ISO_C5="ISO_C5",KEY_ISO_DESIGNATED_LONG="ISO_DESIGNATED_LONG";
	public  static final String KEY_EXECUTIVE="EXECUTIVE",KEY_LEDGER="LEDGER",KEY_NA_LETTER="NA_LETTER";
	public  static final  String KEY_NA_LEGAL="NA_LEGAL",KEY_NA_NUMBER_9_ENVELOPE="NA_NUMBER_9_ENVELOPE";
	public  static final  String KEY_NA_NUMBER_10_ENVELOPE="NA_NUMBER_10_ENVELOPE", KEY_MONARCH_ENVELOPE="MONARCH_ENVELOPE";
	public  static final  String KEY_CONTINUOUS_80_COLUMNS="CONTINUOUS_80_COLUMNS", KEY_CONTINUOUS_132_COLUMNS="CONTINUOUS_132_COLUMNS";

	/**
	 * The orientation keys keep their PDF_ORIENTATION_ prefix in the value, while the font keys
	 * below drop the KEY_PDF_FONT_ prefix; for example, KEY_PDF_FONT_SHALOM holds "SHALOM".
	 */
	public  static final String KEY_PDF_ORIENTATION_PORTRAIT = "PDF_ORIENTATION_PORTRAIT";
	public  static final String KEY_PDF_ORIENTATION_LANDSCAPE = "PDF_ORIENTATION_LANDSCAPE";
 	public  static final String KEY_PDF_FONT_COURIER = "COURIER";
 	public  static final String KEY_PDF_FONT_COURIERNEWPSMT = "COURIERNEWPSMT";
	public  static final String KEY_PDF_FONT_LUCIDACONSOLE = "LUCIDACONSOLE";
	public  static final String KEY_PDF_FONT_KOZMINPRO = "KOZMINPRO";
	public  static final String KEY_PDF_FONT_MSUNGSTD = "MSUNGSTD";
	public  static final String KEY_PDF_FONT_STSONGSTD = "STSONGSTD";
	public  static final String KEY_PDF_FONT_HYSMYEONGJOSTD = "HYSMYEONGJOSTD";
	public  static final String KEY_PDF_FONT_COURIERTHAI = "COURIERTHAI";
	public  static final String KEY_PDF_FONT_SHALOM = "SHALOM";
	public  static final String KEY_PDF_FONT_NARKISSIM = "NARKISSIM";
	public  static final String KEY_PDF_FONT_NARKISS_TAM = "NARKISS_TAM";
	public  static final String KEY_PDF_FONT_CUMBERLAND = "CUMBERLAND";
	public  static final String KEY_PDF_FONT_TYPING_ARABIC = "TYPING_ARABIC";

	/**
	 * The bar used as the key/key separator is a regular-expression metacharacter, so splitting
	 * with String.split("|") would cut between every character; the pattern has to be "\\|" or
	 * Pattern.quote("|").
	 */
	public  static final String SETTING_KEY_VALUE_SEPARATOR = ":";
	public  static final String SETTING_KEY_KEY_SEPARATOR = "|";
	public  static final String SETTING_KEY_KEY_SEPARATOR_AS_CHARACTER = "&vl.";

	public  static final String SETTING_KEY_TEMPORARY_REPLACED_STRING = "%%__TEMPORARY_REPLACED_STRING__%%";

	public  static final String DEFAULT_ACCESS_SERVLET_NAME = "entry";

	//form names and form field names
	public static final String FORM_FORMNAME = "HATSForm";
	/**
	 * Request parameter lookups in the servlet API are case-sensitive; most of these names are
	 * upper case, but KeyboardToggle is mixed case and has to be matched exactly.
	 */
	public static final String FORM_COMMAND = "COMMAND";
	public static final String FORM_CURSORPOSITION = "CURSORPOSITION";
    public static final String FORM_SESSIONNUMBER = "SESSIONNUMBER";
    
    public static final String FORM_KEYBOARDTOGGLE = "KeyboardToggle";
    
    /**
     * The constant's name and its value differ: the submitted field is called CMDCONTEXT, which is
     * what a search of page markup will find.
     */
    public static final String FORM_IMMEDIACY = "CMDCONTEXT";
    
    public static final String FORM_PERFTIMESTAMP = "PERF_TIMESTAMP";
    public static final String FORM_SESSIONID = "SESSIONID";
	
    //String key used to store Error page's Error Message string
    public static final String HATS_ERROR_PAGE_MSGS = "HATS_ERRMSGS";
    //String key used to store Error page's Error Message detail string
    public static final String HATS_CURREVENT_DESC = "HATS_C_E_D";
    

	//request attribute name
	public static final String REQ_TRANSFORMINFO = "TransformInfo";
	public static final String REQ_TEMPLATE_REDIRECT = "Template";
	public static final String REQ_URL_REDIRECT = "Redirection";
	public static final String REQ_TRANSFORM_REDIRECT = "Transformation";
	//portlet request parameter
	public static final String REQ_FORM_ID = "hatsportletid";
	//request attribute names for the portal submit URI
	public static final String REQ_SUBMIT_URI= "submitFormURI";
	public static final String REQ_VIEW_PRINT_URI = "viewPrintURI";

	// request attribute name
	public static final String REQ_IN_PORTAL = "inPortal";
	// request parameter names
	public static final String REQ_PORTLET_ACTION="portletAction";
	// context attributes
	public static final String CONTEXT_ATTR_IN_PORTAL = "inPortal";
	
	//this file namespace Separator
	public static final String FILENAMESPACESEPARATOR = "/";

	/**
	 * These are simple type names with no package, so they can equal Class.getSimpleName() of a
	 * matching type but never Class.getName().
	 */
	public static final String CLASSNAME_APPLICATIONSPECIFICINFO = "ApplicationSpecificInfo";
	public static final String CLASSNAME_CLIENTSPECIFICINFO = "ClientSpecificInfo";
	public static final String CLASSNAME_APPLICATION = "Application";
	public static final String CLASSNAME_REQUEST = "HttpServletRequest";
	public static final String CLASSNAME_RESPONSE = "HttpServletResponse";
	public static final String CLASSNAME_CONNSPEC = "ConnSpec";
    
    /**
     * The screen-size codes are held as strings, not ints, so they have to be compared with equals
     * rather than ==.
     */
    public static final String HOD_CONST_24X80 = "2";
    public static final String HOD_CONST_32X80 = "3";
    public static final String HOD_CONST_43X80 = "4";
    public static final String HOD_CONST_24X132 = "5";
    public static final String HOD_CONST_27X132 = "6";
	
	// Keypad tags
	public static final String KEYPAD_BUTTONS = "buttons";
	public static final String KEYPAD_LINKS = "links";
	public static final String KEYPAD_STYLE = "style";
	public static final String KEYPAD_BUTTON_SIZE = "btnSize";
	public static final String KEYPAD_SHOW = "disabled";
	
	// Tags for keypad
	public static final String KEYPAD_HORIZONTAL = "horizontal";
	public static final String KEYPAD_VERTICAL = "vertical";  
    
    /**
     * Both values are dotted, package-style names rather than file paths.
     */
    public static final String COMMON_PROPERTIES_CLASS = "com.ibm.hats.msgs.common";
    public static final String COMPONENT_WIDGET_PROPERTIES_CLASS   = "com.ibm.hats.msgs.componentWidget";
    /**
     * The session-type codes are numeric strings; Integer.parseInt turns them into 128, 427, 428,
     * 100 and 52, but string comparison needs equals.
     */
    public static final String SESSION_TYPE_3270E_STR = "128";
    public static final String SESSION_TYPE_VT420_7_STR = "427";
    public static final String SESSION_TYPE_VT420_8_STR = "428";
    public static final String SESSION_TYPE_VT100_STR = "100";
    public static final String SESSION_TYPE_VT52_STR = "52";
    public static final String RESOURCE_UPDATE_FILE = "resourceUpdate.sts";  

    /*
	 * Upper limit of the suggested name length for models
 	 */
	public static final int SUGGESTED_NAME_LENGTH = 23;
    
	public static final String ADMIN_MSGS_COMPONENT = "adminle";
    public static final String CONFIG_MSGS_COMPONENT = "config";
    public static final String HATS_EXISTING_CONN = "hats_existing_conn_label";

	public static final String PARAM_NO_CONNECTION = "no_connection";
    
    public static final String PARAM_NO_CHAINING = "no_chaining";
    
    public static final String HATS_EVENT = "hats_event";
    
    /**
     * Only the constant names begin with an underscore; the values, error_event and stop_event,
     * have none.
     */
    public static final String _ERROREVENT = "error_event";
    public static final String _STOPEVENT = "stop_event";
    public static final String ASI_ATTRIBUTE = "com.ibm.hats.runtime.asi";

	/**
	 * Default setting of the value of the ConnectionParameterOverridesSetting (CPO) tag.
	 * ConnectionParameterOverridesSetting can either be true or false.
	 */
	public static final boolean DEFAULT_CONNECTION_PARAMETER_OVERRIDES_SETTING = false;

	/**
	 * Default setting of the value of the GlobalVariableOverridesSetting (GVO) tag.
	 * GlobalVariableOverridesSetting can either be true or false.
	 */
	public static final boolean DEFAULT_GV_OVERRIDES_SETTING = true;

	/**
	 * Global variable value indicating infinite/unlimited licenses
	 */
	public static final int INFINITE_LICENSES = -1;
}
