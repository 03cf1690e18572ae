package com.ibm.hats.runtime.admin;

/**
 * Shared names for the admin console: request parameter names, function and operation values, JSP
 * page names, role codes and table header keys. Pages and handlers are presumably matched on these
 * exact strings, so changing a value changes what the console sends or expects.
 */
public interface HATSAdminConstants {

    public static final String Copyright = 
        "\u00a9 Copyright Example Vendor 2007, 2013.";

    /**
     * Default AdminServer port
     */
    public static final int DEFAULT_PORT = 2809;

    /**
     * Path for images
     */
    public static final String IMAGE_PATH = "images/";

    /**
     * HTML name of hidden parameter that gives the name of the function to be invoked
     */
    public static final String PARAM_FUNCTION = "function";
    
    /**
     * HTML name of hidden parameter that gives the name of the operation to be invoked
     */
    public static final String PARAM_OPERATION = "operation";
    
    /**
     * HTML name of hidden parameter that is used for column sorting
     */
    public static final String PARAM_SORT = "sortBy";

    /**
     * HTML name of hidden parameter that forces a go to next step
     */
    public static final String PARAM_NEXT_STEP = "nextStep";

    /**
     * The name of a parameter used in some URLs to provide an object identifier
     */
    public static final String PARAM_ID = "id";

    /**
     * The name of a parameter used in some URLs to provide an index value
     */
    public static final String PARAM_INDEX = "index";

    /**
     * HTML name of OK parameter
     */
    public static final String PARAM_OK = "ok";

    /**
     * HTML name of cancel parameter
     */
    public static final String PARAM_CANCEL = "cancel";

    /**
     * HTML name of new host name parameter
     */
    public static final String PARAM_NEW_HOSTNAME = "newHostName";

    /**
     * HTML name of new port number parameter
     */
    public static final String PARAM_NEW_PORT = "newPort";

    /**
     * HTML name of default port parameter
     */
    public static final String PARAM_DEFAULT_PORT = "defaultPort";

    /**
     * HTML name of selected scope name parameter
     */
    public static final String PARAM_SELECTED_SCOPE = "selectedScope";
    
    /**
     * HTML name of select application parameter
     */
    public static final String PARAM_SELECT_APPLICATION = "selectApplication";

    /**
     * HTML name of selected application name parameter
     */
    public static final String PARAM_SELECTED_APPLICATION = "selectedApplication";
    
    /**
     * HTML name of the parameter for selectedJVM
     */
    public static final String PARAM_SELECTED_JVM = "selectedJVM";
    
    /**
     * HTML name of the parameter for selectedServerRegion
     */
    public static final String PARAM_SELECTED_SR = "selectedServerRegion";
    
    /**
     * Name of shut down parameter
     */
    public static final String PARAM_SHUTDOWN = "shutDown";
    
    /**
     * Name of disconnect parameter
     */
    public static final String PARAM_DISCONNECT = "shutdown";

    /**
     * Name of display terminal parameter
     */
    public static final String PARAM_DISPLAY_TERMINAL = "displayTerminal";

    /**
     * HTML name of the parameter for encryption key
     */
    public static final String PARAM_ENCRYPTION_KEY = "encryptionKey";
    
    /**
     * HTML name of the parameter to retain encryption key
     */
    public static final String PARAM_RETAIN_ENCRYPTION_KEY = "retainEncryptionKey";

    /**
     * HTML name of the parameter for keyring password
     */
    public static final String PARAM_KEYRING_PASSWORD = "keyringPassword";
    
    /**
     * HTML name of the parameter to retain keyring password
     */
    public static final String PARAM_RETAIN_KEYRING_PASSWORD = "retainKeyringPassword";
    
    /**
     * HTML name of the parameter for number of track licenses
     */
    public static final String PARAM_NUM_LICENSES = "numLicenses";
    
    /**
     * HTML name of the parameter for license tracking flag
     */
    public static final String PARAM_LICENSE_TRACKING_FLAG = "licenseTrackingFlag";
    
    /**
     * HTML name of the parameter for license file name
     */
    public static final String PARAM_LICENSE_FILENAME = "licenseFileName";
    
    /**
     * HTML name of the parameter for range (line number)
     */
    public static final String PARAM_RANGE = "range";

    /**
     * HTML name of the parameter for log file size
     */
    public static final String PARAM_LOG_FILESIZE = "logFileSize";
    
    /**
     * HTML name of the parameter for number of log files
     */
    public static final String PARAM_NUM_LOG_FILES = "numLogFiles";
    
    /**
     * HTML name of the parameter for log file name
     */
    public static final String PARAM_LOG_FILENAME = "logFileName";
  
    /**
     * HTML name of the parameter for server tracing specs.  
     */
    public static final String PARAM_TRACE_SERVER_SPECS = "serverTracingSpecs";
   
    /**
     * HTML name of the parameter to check for general server tracing.  
     */
    public static final String PARAM_TRACE_SERVER_TRACING = "serverTracing";
    
    /**
     * HTML name of the parameter to check for widget tracing.  
     */
    public static final String PARAM_TRACE_SERVER_WIDGET_TRACING = "serverWidgetTracing";
   
    /**
     * HTML name of the parameter to check for action tracing.  
     */
    public static final String PARAM_TRACE_SERVER_ACTION_TRACING = "serverActionTracing";
    
    /**
     * HTML name of the parameter to check for component tracing.  
     */
    public static final String PARAM_TRACE_SERVER_COMPONENT_TRACING = "serverComponentTracing";

    /**
     * HTML name of the parameter to check for utility tracing.  
     */
    public static final String PARAM_TRACE_SERVER_UTIL_TRACING = "serverUtilTracing";

    /**
     * HTML name of the parameter to check for I/O tracing.
     */
    public static final String PARAM_TRACE_IO_TRACING = "IOTracing";

    /**
     * HTML name of the parameter to check for an I/O tracing class name.
     */
    public static final String PARAM_TRACE_IO_CLASSNAME = "IOClassname";

    /**
     * HTML name of the parameter to check for user macro tracing  
     */
    public static final String PARAM_TRACE_HOD_USER_MACRO_TRACING = "hodUserMacroTracing";
    
    /**
     * HTML name of the parameter to check Browse Mode tracing  
     */
    public static final String PARAM_TRACE_DISPLAY_TERMINAL = "displayTerminal";
    
    /**
     * HTML name of the parameter to check for "enable service traces"
     */
    public static final String PARAM_TRACE_ENABLE_SERVICE_TRACES = "enableServiceTraces";
        
    /**
     * HTML name of the parameter for applet tracing  
     */
    public static final String PARAM_TRACE_APPLET_TRACING = "appletTracing";
  
    /**
     * HTML name of the parameter for Presentation Space service tracing. 
     */
    public static final String PARAM_TRACE_HOD_PS_TRACING = "hodPSTracing";
  
    /**
     * HTML name of the parameter for Data Stream service tracing. 
     */
    public static final String PARAM_TRACE_HOD_DS_TRACING = "hodDSTracing";
  
    /**
     * HTML name of the parameter for Transport service tracing.  
     */
    public static final String PARAM_TRACE_HOD_TRANSPORT_TRACING = "hodTransportTracing";
  
    /**
     * HTML name of the parameter for Macro service tracing.  
     */
    public static final String PARAM_TRACE_HOD_MACRO_TRACING = "hodMacroTracing";
 
    /**
     * HTML name of the parameter for Session service tracing.  
     */
    public static final String PARAM_TRACE_HOD_SESSION_TRACING = "hodSessionTracing";
 
    /**
     * HTML name of the parameter for Presentation Space Event tracing.  
     */
    public static final String PARAM_TRACE_HOD_PSEVENT_TRACING = "hodPSEventTracing";
 
    /**
     * HTML name of the parameter for Operator Info Area Event tracing.  
     */
    public static final String PARAM_TRACE_HOD_OIAEVENT_TRACING = "hodOIAEventTracing";
 
    /**
     * HTML name of the parameter for Communications Status Event tracing.  
     */
    public static final String PARAM_TRACE_HOD_COMMEVENT_TRACING = "hodCommEventTracing";
 
    /**
     * HTML name of the parameter for size of trace files.
     */
    public static final String PARAM_TRACE_FILESIZE = "traceFileSize";

    /**
     * HTML name of the parameter for number of trace files
     */
    public static final String PARAM_NUM_TRACE_FILES = "numTraceFiles";
    
    /**
     * HTML name of the parameter for the trace file name
     */
    public static final String PARAM_TRACE_FILENAME = "traceFileName";
    
    /**
     * HTML name of the parameter for the user locale
     */
    public static final String PARAM_USER_LOCALE = "userLocale";
    
    /**
     * HTML name of the parameter for the selected language (for Browse Mode play back)
     */
    public static final String PARAM_SELECTED_LANGUAGE = "selectedLanguage";
    
    /**
     * HTML name of the parameter for the topic (on help manager)
     */
    public static final String PARAM_TOPIC = "topic";
    
    /**
     * HTML name of the parameter for searching for a connection
     */
    public static final String PARAM_CONN_SEARCH_KEY = "searchKey";
        
    /**
     * HTML name of the parameter for searching for a connection
     */
    public static final String PARAM_CONN_SEARCH_VALUE = "searchValue";
    
    /**
     * Search-key value meaning "show all connections". Unlike its neighbours, it is the value
     * "KEY" rather than a descriptive name, so keep it distinct from every other search-key value
     * below.
     */
    public static final String PARAM_CONN_SEARCH_SHOW_ALL = "KEY";
    
    /**
     * Value of PARAM_CONN_SEARCH_KEY that selects searching by connection identifier; the matching
     * text comes in PARAM_CONN_SEARCH_VALUE.
     */
    public static final String PARAM_CONN_SEARCH_CONNID = "connIdentifier";
    
    /**
     * Search-key value for matching on the connection definition name.
     */
    public static final String PARAM_CONN_SEARCH_CONNDEF_NAME = "connDefName";
    
    /**
     * Search-key value for matching on the IP address of the host connection.
     */
    public static final String PARAM_CONN_SEARCH_IPADDRESS = "ipAddress";
    
    /**
     * Search-key value for matching on the TN server port. It begins with upper-case letters, so
     * it must be written exactly as shown wherever it is compared.
     */
    public static final String PARAM_CONN_SEARCH_TNSERVERPORT = "TNServerPort";
    
    /**
     * Search-key value for matching on the LU name.
     */
    public static final String PARAM_CONN_SEARCH_LUNAME = "luName";
    
    /**
     * Search-key value for matching on the session identifier.
     */
    public static final String PARAM_CONN_SEARCH_SESSIONID = "sessionIdentifier";
    
    /**
     * Search-key value for matching on the application name.
     */
    public static final String PARAM_CONN_SEARCH_APPNAME = "applicationName";
    
    /**
     * Search-key value for matching on the communication status.
     */
    public static final String PARAM_CONN_SEARCH_COMMSTATUS = "commStatus";
    
    /**
     * Has the same value as PARAM_DISPLAY_TERMINAL and PARAM_TRACE_DISPLAY_TERMINAL. A request
     * field named "displayTerminal" is indistinguishable among the three, so their meaning comes
     * from which page or handler reads it.
     */
    public static final String PARAM_CONN_SEARCH_DISPTERM = "displayTerminal";

    /**
     * Parameter name submitted when finishing a "new" step; compare with PARAM_NEXT_STEP.
     */
    public static final String PARAM_NEW_FINISH = "newFinish";

    /**
     * Parameter name for the checkbox that turns on recording of a simulation trace on the Set
     * Trace Options page.
     */
    public static final String PARAM_TRACE_RECORD_SIMULATION_TRACE = "recordSimulationTrace";

    /**
     * Lower bound of the port range used with simulation trace recording; pairs with
     * PARAM_TRACE_END_PORT.
     */
    public static final String PARAM_TRACE_START_PORT = "startPort";

    /**
     * Upper bound of the port range used with simulation trace recording; pairs with
     * PARAM_TRACE_START_PORT.
     */
    public static final String PARAM_TRACE_END_PORT = "endPort";

    /**********************************************************/
    /*                 Function names                         */
    /**********************************************************/

    /**
     * The function name for the Login page
     */ 
    public static final String FUNCTION_LOGIN = "login";

    /**
     * The function name for the Header frame.
     */
    public static final String FUNCTION_HEADER = "header";

    /**
     * The function name for the Menu frame.
     */
    public static final String FUNCTION_MENU = "menu";
    
    /**
     * The function name for the Overview page.
     */
    public static final String FUNCTION_OVERVIEW = "overview";
    
    /**
     * The function name for the Preferences page.
     */
    public static final String FUNCTION_PREFERENCES = "preferences";
    
    /**
     * The function name for the Logout page
     */
    public static final String FUNCTION_LOGOUT = "logout";
    
    /**
     * The function name for the Help item
     */
    public static final String FUNCTION_HELP = "help";
 
    /**
     * The function name for the Manage Scope page
     */
    public static final String FUNCTION_MANAGE_SCOPE = "manageScope";
   
    /**
     * The function name for the New Scope page
     */
    public static final String FUNCTION_NEW_SCOPE = "newScope";

    /**
     * The function name for the Select Application page
     */
    public static final String FUNCTION_SELECT_APPLICATION = "selectApplication";
    
    /**
     * The function name for the Select JVM
     */
    public static final String FUNCTION_SELECT_JVM = "selectJVM";
    
    /**
     * The function name for the Select Server Region
     */
    public static final String FUNCTION_SELECT_SR = "selectServerRegion";
 
    /**
     * The function name for the Manage Host Connections page
     */
    public static final String FUNCTION_MANAGE_HOST_CONNECTIONS = "manageHostConnections";

    /**
     * The function name for the Host Connection Details page
     */
    public static final String FUNCTION_HOST_CONNECTION_DETAILS = "hostConnectionDetails";

    /**
     * The function name for the Manage Database Connections page
     */
    public static final String FUNCTION_MANAGE_DB_CONNECTIONS = "manageDatabaseConnections";

    /**
     * The function name for the Database Connection Details page
     */
    public static final String FUNCTION_DB_CONNECTION_DETAILS = "databaseConnectionDetails";

    /**
     * The function name for the View Connection Pools page
     */
    public static final String FUNCTION_VIEW_CONNPOOLS = "viewConnectionPools";

    /**
     * The function name for the View Pool Definitions page
     */
    public static final String FUNCTION_VIEW_POOLDEFS = "viewPoolDefinitions";

    /**
     * The function name for the Pool Definition Details page
     */
    public static final String FUNCTION_POOLDEF_DETAILS = "poolDefinitionDetails";

    /**
     * The function name for the User Lists page
     */
    public static final String FUNCTION_USER_LISTS = "userLists";

    /**
     * The function name for a User List Members page
     */
    public static final String FUNCTION_USER_LIST_MEMBERS = "userListMembers";
   
    /**
     * The function name for the License Tracking page
     */
    public static final String FUNCTION_LICENSE_USAGE = "licenseUsage";

    /**
     * The function name for the Set License Options page
     */
    public static final String FUNCTION_SET_LICENSE_OPTIONS = "setLicenseOptions";
  
    /**
     * The function name for the Manage Application Passwords page
     */
    public static final String FUNCTION_APPLICATION_PASSWORDS = "applicationPasswords";

    /**
     * The function name for the View Log page
     */
    public static final String FUNCTION_VIEW_LOG = "viewLog";

    /**
     * The function name for the Set Log Options page
     */
    public static final String FUNCTION_SET_LOG_OPTIONS = "setLogOptions";

    /**
     * The function name for the Set Trace Options page
     */
    public static final String FUNCTION_SET_TRACE_OPTIONS = "setTraceOptions";

    /**********************************************************/
    /*                 Operation  names                       */
    /**********************************************************/

    /**
     * The operation name for sorting data (so the sort parameter)
     */
    public static final String OPERATION_SORT = "sort";

    /**
     * The operation name for "new"
     */
    public static final String OPERATION_NEW = "new";
    
    /**
     * The operation name for "delete"
     */
    public static final String OPERATION_DELETE = "delete";

    /**
     * The operation name for editing a port number
     */
    public static final String OPERATION_EDITPORT = "editPort";

    /**
     * The operation name for OK
     */
    public static final String OPERATION_OK = "OK";

    /**
     * The operation name for canceling
     */
    public static final String OPERATION_CANCEL = "cancel";

    /**
     * The operation name for disconnecting
     */
    public static final String OPERATION_DISCONNECT = "disconnect";

    /**
     * The operation name to clear the log file
     */
    public static final String OPERATION_CLEAR_LOG_FILE = "clearLogFile";

    /**
     * The operation name to download the log file
     */
    public static final String OPERATION_DOWNLOAD_LOG = "downloadLogFile";

    /**
     * The operation name to clear the trace file
     */
    public static final String OPERATION_CLEAR_TRACE_FILE = "clearTraceFile";

    /**
     * The operation name to download the trace file
     */
    public static final String OPERATION_DOWNLOAD_TRACE = "downloadTraceFile";

    /**
     * The operation name for browsing (to next and previous screens of content)
     */
    public static final String OPERATION_BROWSE = "browse";
    
    /**
     * The operation name for going to previous page
     */
    public static final String OPERATION_BROWSE_PREVIOUS = "browsePrevious";
    
    /**
     * The operation name for going to next page
     */
    public static final String OPERATION_BROWSE_NEXT = "browseNext";

    /**********************************************************/
    /*                    Page names                          */
    /**********************************************************/

    /**
     * Name of the admin frameset JSP
     */
    public static final String PAGE_FRAMESET = "admin.jsp";

    /**
     * Name of the header JSP
     */
    public static final String PAGE_HEADER = "header.jsp";

    /**
     * Name of the menu JSP
     */
    public static final String PAGE_MENU = "menu.jsp";

    /** 
     * Name of the login JSP
     */
    public static final String PAGE_LOGIN = "login.jsp";

    /**
     * Name of the overview page
     */
    public static final String PAGE_OVERVIEW = "overview.jsp";
    
    /**
     * Name of the preferences page
     */
    public static final String PAGE_PREFERENCES = "preferences.jsp";

    /** 
     * Name of the logout JSP
     */
    public static final String PAGE_LOGOUT = "logout.jsp";
    
    /**
     * Name of the manage scope page
     */
    public static final String PAGE_MANAGE_SCOPE = "manageScope.jsp";

    /**
     * Name of the new scope page 
     */
    public static final String PAGE_NEWSCOPE = "newScope.jsp";

    /**
     * Name of the select application page
     */
    public static final String PAGE_SELECT_APPLICATION = "selectApplication.jsp";
    
    /**
     * Name of the select JVM page
     */
    public static final String PAGE_SELECT_JVM = "selectJVM.jsp";
    
    /**
     * Name of the select server region page
     */
    public static final String PAGE_SELECT_SR = "selectServerRegion.jsp";
 
    /**
     * Name of the manage Host Connections page
     */
    public static final String PAGE_MANAGE_HOST_CONNECTIONS = "manageHostConnections.jsp";

    /**
     * Name of the Host Connection Details page
     */
    public static final String PAGE_HOSTCONN_DETAILS = "hostConnectionDetails.jsp";

    /**
     * Name of the manage DB Connections page
     */
    public static final String PAGE_MANAGE_DB_CONNECTIONS = "DBConnections.jsp";

    /**
     * Name of the DB Connection Details page
     */
    public static final String PAGE_DBCONN_DETAILS = "DBConnectionDetails.jsp";

    /**
     * Name of the view connection pools page
     */
    public static final String PAGE_VIEW_CONNPOOLS = "viewConnPools.jsp";

    /**
     * Name of the view pool definitions page
     */
    public static final String PAGE_VIEW_POOLDEFS = "viewPoolDefs.jsp";

    /**
     * Name of the pool definition details page
     */
    public static final String PAGE_POOLDEF_DETAILS = "poolDefDetails.jsp";

    /**
     * Name of the user lists page
     */
    public static final String PAGE_USER_LISTS = "userLists.jsp";

    /**
     * Name of a user list members page
     */
    public static final String PAGE_USER_LIST_MEMBERS = "userListMembers.jsp";

    /**
     * Name of the license usage page
     */
    public static final String PAGE_LICENSE_USAGE = "licenseUsage.jsp";

    /**
     * Name of the set license options page
     */
    public static final String PAGE_SET_LICENSE_OPTIONS = "setLicenseOptions.jsp";

    /**
     * Name of the application passwords page
     */
    public static final String PAGE_APPLICATION_PASSWORDS = "applicationPasswords.jsp";
    
    /**
     * Name of the view log page
     */
    public static final String PAGE_VIEW_LOG = "viewLog.jsp";
 
    /**
     * Name of the set log options page
     */
    public static final String PAGE_SET_LOG_OPTIONS = "setLogOptions.jsp";

    /**
     * Name of the set trace options page
     */
    public static final String PAGE_SET_TRACE_OPTIONS = "setTraceOptions.jsp";

    /**
     * Name of the help JSP
     */
    public static final String PAGE_HELP = "help.jsp";
    
    /**
     * Name of the help menu JSP
     */
    public static final String PAGE_HELP_MENU = "helpMenu.jsp";

    /**
     * Name of the help contents JSP
     */
     public static final String PAGE_HELP_CONTENTS = "helpContents.jsp";

    /**
     * Name of the download trace file page
     */
    public static final String PAGE_DOWNLOAD_TRACE = "downloadTraceFile.jsp";

    /**********************************************************/
    /*                       Role names                       */
    /**********************************************************/

    /**
     * Role that allows the user to monitor
     */
    public static final int ROLE_MONITOR = 1;
    
    /**
     * Role that allows the user to perform operations (e.g., disconnect)
     */
    public static final int ROLE_OPERATOR = 2;

    /**
     * Role that allows the user to do administrative tasks (change passwords, set trace options) 
     */
    public static final int ROLE_ADMINISTRATOR = 3;

    /**
     * Role names as text, one for each numeric role above: "HATSMonitor" goes with ROLE_MONITOR
     * (1). Keep the two sets in step when adding or renaming a role.
     */
    public static final String ROLE_MONITOR_AS_STRING = "HATSMonitor";
    /**
     * Text form of ROLE_OPERATOR (2).
     */
    public static final String ROLE_OPERATOR_AS_STRING = "HATSOperator";
    /**
     * Text form of ROLE_ADMINISTRATOR (3).
     */
    public static final String ROLE_ADMINISTRATOR_AS_STRING = "HATSAdministrator";

    /**********************************************************/
    /*                       Miscellaneous                    */
    /**********************************************************/

    public static final String TOPIC_APPLICATION_PASSWORDS = "applicationPasswords";
            
    /**
     * The ID for the admin bean
     */
    public static final String BEAN_ID = "hatsadminBean";

    /**
     * Sort order for ascending order (e.g., ascending pool def names)
     */
    public static final int SORT_ASCENDING = 0;

    /**
     * Sort order for descending order (e.g., descending active connections)
     */
    public static final int SORT_DESCENDING = 1;

    /**
     * The maximum number of data items on a single page.  For example, if there are 1000
     * active connections, and this variable is set to 10, there will be 100 different pages,
     * each having 10 connections.
     */
    public static final int DATA_ITEMS_PER_PAGE = 10;

    /**
     * Name of the parameter indicating an authenticated user
     */
    public static final String PARAM_IS_AUTHENTICATED_USER = "isAuthenticatedUser";

    /**
     * Name of the servlet
     */
    public static final String PARAM_SERVLET = "HATSAdminServlet";

    /**
     * Message keys for the connection pools table headers. The array order is the column order,
     * and the length is the column count (6 here), so row data must list its cells in the same
     * order.
     */
    public static final String[] CONNECTIONS_POOLS_HEADERS = {
        "KEY_POOL_NAME", 
        "KEY_POOLDEF_NAME", 
        "KEY_ACTIVE_CONN", 
        "KEY_INUSE_CONN", 
        "KEY_IDLE_CONN", 
        "KEY_UNUSABLE_CONN"
    };

    /**
     * Column header keys for the pool definitions table, in display order (5 columns). The first
     * five keys match POOLDEF_DETAILS_HEADERS.
     */
    public static final String[]  POOL_DEFINITIONS_HEADERS = {
        "KEY_POOLDEF_NAME", "KEY_TYPE", "KEY_CONNSPEC", "KEY_LOGONSPEC", "KEY_USERPOOL"
    };
    
    /**
     * Column header keys for the user lists table, in display order (5 columns).
     */
    public static final String[] USER_LISTS_HEADERS = {
        "KEY_USERPOOL", "KEY_EXCEPTIONCOUNT", "KEY_FREEREQ", "KEY_GETREQ", "KEY_USERCOUNT"
    };
 
    /**
     * Column header keys for the database connections table, in display order (8 columns). These
     * are the first eight entries of DBCONNECTION_DETAILS_HEADERS.
     */
    public static final String[] DB_CONNECTIONS_HEADERS = {
        "KEY_CONN_ID", "KEY_CONN_SPEC", "KEY_BEAN", "KEY_DBPRODUCT", "KEY_DBVERSION", "KEY_JDBC",
        "KEY_URL", "KEY_USERNAME"
    };

    /**
     * Column header keys for the host connections table, in display order (9 columns). The
     * spellings differ from HOST_CONNECTION_DETAILS_HEADERS ("KEY_CONNID" versus "KEY_CONN_ID"),
     * so each key must exist in the message bundle as written.
     */
    public static final String[] HOST_CONNECTIONS_HEADERS = {
        "KEY_CONNID", "KEY_CONNSPEC", "KEY_IPADDRESS", "KEY_HOSTPORT", "KEY_LUNAME", "KEY_SESSID",
        "KEY_SESSTYPE", "KEY_COMMSTAT", "KEY_DISPLAY_STATUS" 
    };

    /**
     * Row labels for the pool definition details view, in display order (12 entries). They extend
     * POOL_DEFINITIONS_HEADERS with limits, timeouts and flags.
     */
    public static final String[] POOLDEF_DETAILS_HEADERS = {
        "KEY_POOLDEF_NAME", "KEY_TYPE", "KEY_CONNSPEC", "KEY_LOGONSPEC", "KEY_USERPOOL",
        "KEY_MAXCONN", "KEY_MINCONN", "KEY_POOL_TO", "KEY_MAXBUSYTIME", "KEY_MAXIDLETIME",
        "KEY_OVERFLOWALLOWED", "KEY_POOLINGENABLED"
    };

    /**
     * Row labels for the database connection details view, in display order (14 entries).
     */
    public static final String[] DBCONNECTION_DETAILS_HEADERS = {
        "KEY_CONN_ID", "KEY_CONNSPEC", "KEY_BEAN", "KEY_DBPRODUCT", "KEY_DBVERSION", "KEY_JDBC",
        "KEY_URL", "KEY_USERNAME", "KEY_SERIAL", "KEY_STATE", "KEY_POOL_NAME", "KEY_POOLING",
        "KEY_CREATED", "KEY_USED" 
    };

    /**
     * Row labels for the host connection details view, in display order (16 entries).
     */
    public static final String[] HOST_CONNECTION_DETAILS_HEADERS = {
        "KEY_CONN_ID", "KEY_CONN_SPEC", "KEY_IP_ADDRESS", "KEY_HOSTPORT", "KEY_SESSION_ID",
        "KEY_SESSION_TYPE", "KEY_COMM_STATUS", "KEY_DISPLAY_STATUS", "KEY_LUNAME", "KEY_SERIAL",
        "KEY_STATE", "KEY_POOL_NAME", "KEY_POOLING", "KEY_CREATED", "KEY_USED", "KEY_USERNAME"
    };

    /**
     * Column header keys for the user list members table: user name and status.
     */
    public static final String[] USER_LIST_MEMBERS_HEADERS = {
        "KEY_USERNAME", "KEY_STATUS"
    };

}
