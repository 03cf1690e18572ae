package com.ibm.hats.runtime.admin;

import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.connmgr.AuthInfo;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Implementation class HATSAdminServlet. Each request performs the selected
 * administration function and is then forwarded to a JSP page. Exceptions
 * raised while handling a request are logged.
 * 
 */
public class HATSAdminServlet extends HttpServlet implements HATSAdminConstants {
  private static final String COPYRIGHT = "© Copyright Sample Software Ltd. 2007, 2013.";

  public static final String CLASSNAME = HATSAdminServlet.class.getName();

  public static final String KEY_NOT_AUTHORIZED = "KEY_NOT_AUTHORIZED";

  public static final String GET = "GET";

  public static final String KEY = "KEY";

  public static final String SELECTED_ROW = "SELECTED_ROW";

  public static final String KEY_SELECT = "KEY_MUST_SELECT_TO_PERFORM_ACTION";

  // TO disable cache
  public static final String NO_CACHE = "no-cache";

  private HatsMsgs msgs;

  // This locale is used for all message resources
  // and is used to set session and bean locale.
  private Locale userLocale;

  private static boolean isWASSecurityEnabled = false;

  /**
   * @throws ServletException
   * @see javax.servlet.Servlet#init(ServletConfig)
   */
  @Override
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    if (!RuntimeFunctions.isRasInitialized(getServletContext())){
      RuntimeFunctions.initializeRas(config);
    }
    if (!RuntimeFunctions.isServletContextInitialized(getServletContext())){
      RuntimeFunctions.initServletContext(config);
    }
  }

  /**
   * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
    final String methodName = "doGet";
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName);
    }

    try {
      handleRequest(request, response);
    } catch (Throwable t) {
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, t);
    }

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName);
    }
  }

  /**
   * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    final String methodName = "doPost";
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName);
    }

    try {
      handleRequest(request, response);
    } catch (Throwable t) {
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, t);
    }

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName);
    }
  }

  /**
   * This method is called from doGet or from doPost, should perform initialization and perform
   * appropriate action. This method should not directly call doGet or doPost.
   *
   * @param request
   * @param response
   * @exception IOException
   */
  public void handleRequest(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    final String methodName = "handleRequest";
    
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName);
    }
    
    // Check to see if we need to get new Ras trace and log levels
    Ras.checkForRasUpdates();

    String function = request.getParameter("function");
    String operation = request.getParameter("operation");
    String ok = request.getParameter("OK");
    String cancel = request.getParameter("cancel");
    String browse = request.getParameter("browse");
    String previousFunction = (String) request.getSession().getAttribute("hatsadminPreviousFunction");
    String previousOperation = (String) request.getSession().getAttribute("hatsadminPreviousOperation");

    int sortPreference = 0;

    String address = "";

    if (request.getParameter("downloadTraceFile") != null) {
      operation = "downloadTraceFile";
    }

    // Get the user locale from the session
    userLocale = getDefaultLocale(request);

    // Set up user Messages
    msgs = getMessages(request);
    // Get the bean from the session
    HATSAdminBean bean = getBean(request);

    // If the bean is null, create it
    if (bean == null) {
      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Bean is null, creating.");
      }
      bean = makeBean(request);
    }

    // If function is null, then set that the current function is the null one
    if (function == null) {
      function = "";
    }

    // If function is logout, invalidate the session
    if ("logout".equals(function)) {

      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "USer wants to log out.....Invalidating session");
      }
      request.getSession().removeAttribute("hatsadminBean");
      request.getSession().invalidate();
      
      forward(request, response, "logout.jsp");
      
      return;
    }

    if ("menu".equals(function)) {
      forward(request, response, "menu.jsp");
      return;
    } else if ("header".equals(function)) {
      forward(request, response, "header.jsp");
      return;
    }

    if (request.getSession().isNew() && !"".equals(function) && !"login".equals(function)) {
      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Timed out");
      }
      bean.addUserMessage(2, "KEY_ERROR_TIMEOUT");
      forward(request, response, "logout.jsp");
      return;
    }
    if ("login".equals(function)) { 
       function = "";
    }

    // Always check to see if sort parameter has been passed to the servlet
    if (operation != null && "sort".equals(operation)) {
      sortPreference = Integer.parseInt(request.getParameter("sortBy"));
      bean.setSortPreference(function, sortPreference);
    }

    // If we are doing a GET, lets make sure to get new values by using the
    // adminClient.
    if (GET.equals(request.getMethod())
        && (operation == null || !"downloadLogFile".equals(operation))) {
      bean.useTempAdminClient(false);
    }

    // ==========================================================================
    // Check whether the function needs a JVM or a server region to be selected
    //
    if (!HATSAdminBean.isJVMScopeNeededForFunction(function, operation)
        && !HATSAdminBean.isServerRegionSelectionNeeded(function, operation)) {

      // Downloads requested through a GET use the temp AC
      if (GET.equals(request.getMethod())
          && ("downloadLogFile".equals(operation) || "downloadTraceFile".equals(operation))) {
        bean.useTempAdminClient(true);
      } else {
        bean.useTempAdminClient(false);
      }

      // We want to ask the user to pick a JVM only if we are managing a
      // clustered server or all servers proceeding this point will create a
      // temp AC which allows the user to select the appropriate JVM or cluster.
    } else if (bean.getScopeManager().isManagingAllApplications()
        || bean.getScopeManager().isManagingClusteredApplication()
        || HATSAdminBean.isServerRegionSelectionNeeded(function, operation)) {

      int numServerRegions = bean.getScopeManager().getNumServerRegions();

      //Get the list of server regions
      if (HATSAdminBean.isServerRegionSelectionNeeded(function, operation) && numServerRegions == 0) {
        bean.createLocalTempAdminClient();
        bean.useTempAdminClient(true);

        // If we are getting new information, but we have JVM settings
        // already set, we try to use the temp AC itself
      } else if (GET.equals(request.getMethod())
          || !bean.isUsingTempAdminClient()
          || (HATSAdminBean.isServerRegionSelectionNeeded(function, operation) && "setTraceOptions"
              .equals(function))) {

        bean.useTempAdminClient(false);

        // Save off the function and operation for later use.
        request.getSession().setAttribute("hatsadminPreviousFunction", function);
        request.getSession().setAttribute("hatsadminPreviousOperation", operation);

        // Select a Server Region
        if (HATSAdminBean.isServerRegionSelectionNeeded(function, operation)) {
          //get server regions, then go select server region.
          bean.getScopeManager().refresh(bean.getAdminClient());
          if ("setTraceOptions".equals(function)) {
            forward(request, response, "downloadTraceFile.jsp");
          } else {
            forward(request, response, "selectServerRegion.jsp");
          }

          // Select a JVM
        } else {
          bean.getScopeManager().refresh(bean.getAdminClient());

          forward(request, response, "selectJVM.jsp");
        }

        return;

      }

    }

    if ("selectServerRegion".equals(function)) {

      if (operation != null && "sort".equals(operation)) {
        forward(request, response, "selectServerRegion.jsp");
        return;
      } else if (ok != null) {
        String adminServerName = HATSAdminBean.decode(request.getParameter("selectedServerRegion"));
        // create a temp AC and reexecute the operation.
        bean.createTempAdminClient(adminServerName);
        bean.useTempAdminClient(true);

        function = previousFunction;
        operation = previousOperation;

        ok = null;
        cancel = null;

      } else if (cancel != null) {
        function = "overview";
      }

    }

    // Set up the JVM selection page
    if ("selectJVM".equals(function)) {
      if (operation != null && "sort".equals(operation)) {
        bean.refresh(function);
            forward(request, response, "selectJVM.jsp");
            return;
      } else if (ok != null) {

        String adminServerName = HATSAdminBean.decode(request
            .getParameter("selectedJVM"));
        bean.createTempAdminClient(adminServerName);
        bean.useTempAdminClient(true);

        function = previousFunction;
        operation = previousOperation;

        ok = null;
        cancel = null;

      } else if (cancel != null) {
        function = "overview";
      }

    }

    String searchKey = request.getParameter("searchKey");

    // Reset the high count and the low count when searching
    if (searchKey != null) {
      bean.getConnectionManager().setStartHC(0);
      bean.getConnectionManager().setFinishHC(bean.getConnectionManager().getMaxFinishHostConn());
    }

    if (searchKey != null && !KEY.equals(searchKey)) {
      String searchValue = request.getParameter("searchValue");
      Locale searchLocale = getDefaultLocale(request);
      bean.getConnectionManager().setSearchKey(searchKey);
      bean.getConnectionManager().setSearchValue(searchValue);
      bean.getConnectionManager().setSearchLocale(searchLocale);
    } else {
      // Reset search key for default (empty search string)
      bean.getConnectionManager().setSearchKey(KEY);
      bean.getConnectionManager().setSearchValue(msgs.get("KEY_VALUE"));
    }

    bean.refresh(function);

    if (browse != null) {
      // We want everything to go back to the admin commands,
      // so that way we go to the right place
      function = previousFunction;
      operation = previousOperation;

      if ("browsePrevious".equals(browse)) {
        bean.browsePrevious(function);
      }
      if ("browseNext".equals(browse)) {
        bean.browseNext(function);
      }
    }

    // Set up the default action to display the frameset page
    if ("".equals(function)) {
      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Function is null, going to Frameset.");
      }
      address = "admin.jsp";

      // Set up the Overview page
    } else if ("overview".equals(function)) {
      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Going to Overview.");
      }
      address = "overview.jsp";

      // Set up the Preferences page
    } else if ("preferences".equals(function)) {
      // Find out if the user hit ok or cancel
      if (ok != null) {
        // Save the user locale
        String language = request.getParameter("selectedLanguage");
        if (language != null) {
          // Cookie to remember language
          RuntimeFunctions.makeLanguageCookie(response, language);
          // Save in session and reset locale
          userLocale = RuntimeFunctions.getLocale(language);
          request.getSession().setAttribute("userLocale", userLocale);
          msgs = new HatsMsgs(msgs.getResourcePath(), msgs.getComponent(), userLocale);
          bean.msgs = msgs;
        }
        String newFinish = request.getParameter("newFinish");
        // Check to see if the value is a proper integer
        if (newFinish != null) {
          HATSAdminConnectionManager connectionManager = bean.getConnectionManager();
          int iPreviousValue = connectionManager.getMaxFinishHostConn() + 1;
          try {
            int newFinishInteger = Integer.parseInt(newFinish);
            if ( (0 < newFinishInteger)  ) {
              connectionManager.setFinishHostConn(newFinishInteger);
              bean.addUserMessage(1, "KEY_SETTINGS_CHANGED_SUCCESS");
            } else {
              connectionManager.setFinishHostConn(iPreviousValue);
              bean.addUserMessage(1, "KEY_ERROR_GENERIC_TITLE");
            }
          } catch (NumberFormatException numFormatEx) {
            connectionManager.setFinishHostConn(iPreviousValue);
            bean.addUserMessage(1, "KEY_ERROR_GENERIC_TITLE");
          }
        }
        address = "preferences.jsp";

      } else if (cancel != null) {
        address = "overview.jsp";

      } else {
        address = "preferences.jsp";
      }

      // Set up the Help page
    } else if ("help".equals(function)) {
      // See what help topic was selected and display it
      String topicID = request.getParameter("topic");
      bean.getHelpManager().setTopicID(topicID);
      if (topicID != null) {
        address = "helpContents.jsp";
      } else {
        topicID = "WELCOME";
        address = "help.jsp";
      }
      // Set up the topic in the bean
      bean.getHelpManager().setTopicID(topicID);

      // Set up the Manage Scope page
    } else if ("manageScope".equals(function)) {

      String selectedScope = null;
      String selectedHost = null;
      int selectedPort = -1;
      address = "manageScope.jsp";
      HATSAdminScopeManager scopeManager = bean.getScopeManager();

      String encodedSelectedScope = request.getParameter("selectedScope");
      if (encodedSelectedScope != null) {
        selectedScope = HATSAdminBean.decode(encodedSelectedScope);
        // The scope has the form host:port
        int hostPortDividerIndex = selectedScope.lastIndexOf(':');
        selectedHost = selectedScope.substring(0, hostPortDividerIndex);
        String selectedPortString = selectedScope.substring(hostPortDividerIndex + 1);
        selectedPort = Integer.parseInt(selectedPortString);
      }
      if (request.getParameter("OK") != null) {
        if (selectedScope != null) {
          // Set the AC for not all applications
          if (bean.setAdminClient(selectedHost, selectedPort, null, false)) {
            scopeManager.setCurrentScope(selectedHost, selectedPort);
            // If the user has checked the select all scope check box and hit the ok button
            // take them to the overview page automatically
            if (request.getParameter("selectApplication") == null) {
              if (!scopeManager.refresh(bean.getAdminClient())) {
                address = "manageScope.jsp";
              } else {
                address = "selectApplication.jsp";
              }
            } else {
              scopeManager.setManagingAllApplications(true);
              address = "overview.jsp";
            }

          }

        } else {
          //ok is pressed and no scope is selected
          bean.addUserMessage(2, KEY_SELECT);
        }
      }
      if (request.getParameter("new") != null) {
        // Get ready to create a new port
        address = "newScope.jsp";
      } else if (request.getParameter("delete") != null) {
        // Delete the port selected
        if (selectedScope != null) {
          bean.getScopeManager().deleteFromList(selectedHost, selectedPort);
          address = "manageScope.jsp";
        } else {
          bean.addUserMessage(2, KEY_SELECT);
        }
      } else if (request.getParameter("editPort") != null) {
        //Edit the port selected
        scopeManager.setScopeToBeEdited(selectedHost, selectedPort);
        address = "newScope.jsp";
        // Click on cancel button
      } else if (request.getParameter("cancel") != null) {
        // Return to the overview page
        address = "overview.jsp";
      }

      // Set up the New Scope page and proper address page.
    } else if ("newScope".equals(function)) {
      String newHostName = request.getParameter("newHostName");
      String newPort = request.getParameter("newPort");
      String defaultPort = request.getParameter("defaultPort");
      address = "manageScope.jsp";
      // the page shown is the management scope's, which its browse buttons go back to
      function = "manageScope";
      // User goes back to the previous address page
      if (request.getParameter("OK") != null) {
        if (defaultPort != null) {
          bean.getScopeManager().setDefaultPort(defaultPort);
        } else {
          bean.getScopeManager().addToList(newHostName, newPort);
        }
        // User just cancels  
      } else if (request.getParameter("cancel") != null) {
      }

    } else if ("selectApplication".equals(function)) {
      address = "selectApplication.jsp";
      HATSAdminScopeManager scopeManager = bean.getScopeManager();

      if (operation == null || !"sort".equals(operation)) {
        if (ok != null) {// Try to set the client for this application
          String adminServerName = HATSAdminBean.decode(request.getParameter("selectedApplication"));
          // set up the AC to only manage for a particular application
          if (bean.setAdminClient(
            scopeManager.getCurrentHost(),
            scopeManager.getCurrentPort(), adminServerName, false)) {
            // If the client passed, then set the bean in selection mode to false
            scopeManager.setManagingAllApplications(false);
            scopeManager.setCurrentScope(adminServerName);

          }
          address = "overview.jsp";

        } else if (cancel != null) {
          address = "manageScope.jsp";
        }
      }
    
    } else if ("selectJVM".equals(function)) {
      address = "selectJVM.jsp";

    } else if ("selectServerRegion".equals(function)) {
      address = "selectServerRegion.jsp";

      // Set up the host connection page
    } else if ("manageHostConnections".equals(function)) {
      HATSAdminConnectionManager connectionManager = bean.getConnectionManager();
      AuthInfo authInfo = new AuthInfo( request, null, null);
      if (request.getParameter("shutDown") != null) {
        String selectedRowString[];
        selectedRowString = request.getParameterValues("SELECTED_ROW");

        if ((bean.getSecurityRole() == 3)
          || (bean.getSecurityRole() == 2)) {
            
          connectionManager.shutdownConnections(selectedRowString, authInfo);
        } else {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        }

      }

      if (request.getParameter("displayTerminal") != null) {

        String selectedRowString[];
        selectedRowString = request.getParameterValues("SELECTED_ROW");

        if (bean.getSecurityRole() == 3) {
            
          connectionManager.displayTerminals(selectedRowString);
        } else {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        }

      }

      connectionManager.sortHostConnections();
      address = "manageHostConnections.jsp";

      //Set up an individual Host Connection
    } else if ("hostConnectionDetails".equals(function)) {

      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Going to Host Connection details");
      }
      // the unique id is located in a hidden parameter within the jsp
      String uniqueID = HATSAdminBean.decode(request.getParameter("id"));
      // use this unique id to find an index.
      int index = bean.getConnectionManager().getIndexUsingHostConnUniqueID(uniqueID);
      address = "hostConnectionDetails.jsp?index=" + index;

      // Set up the Database Connections page
    } else if ("manageDatabaseConnections".equals(function)) {
      HATSAdminConnectionManager connectionManager = bean.getConnectionManager();

      AuthInfo authInfo = new AuthInfo( request, null, null);
      if (request.getParameter("shutDown") != null) {
        String selectedRowString[];
        selectedRowString = request.getParameterValues("SELECTED_ROW");
        
        if ((bean.getSecurityRole() == 3)
          || (bean.getSecurityRole() == 2)) {

          connectionManager.shutdownConnections(selectedRowString, authInfo);
        } else {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        }
      }

      connectionManager.sortDBConnections();
      address = "DBConnections.jsp";
    } else if ("databaseConnectionDetails".equals(function)) {

      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Going to DB Connection details");
      }
      // the unique id is located in a hidden parameter within the jsp
      String uniqueID = HATSAdminBean.decode(request.getParameter("id"));
      // use this unique id to find an index.
      int index = bean.getConnectionManager().getIndexUsingDBConnUniqueID(uniqueID);

      address = "DBConnectionDetails.jsp?index=" + index;
    } else if ("viewConnectionPools".equals(function))
    {
      if (Ras.anyTracing) {
        Ras.trace(CLASSNAME, methodName, "Going to view connection pools");
      }
      HATSAdminConnectionManager connectionManager = bean.getConnectionManager();
      connectionManager.sortConnectionPools();
      address = "viewConnPools.jsp";
    } else if ("viewPoolDefinitions".equals(function)) {
      if (Ras.anyTracing) {
        Ras.trace(CLASSNAME, methodName, "Going to view connection definitions");
      }
      HATSAdminConnectionManager connectionManager = bean.getConnectionManager();
      connectionManager.sortPoolDefinitions();
      address = "viewPoolDefs.jsp";
    } else if ("poolDefinitionDetails".equals(function)) {
      // the unique id is located in a hidden parameter within the jsp
      String uniqueID = HATSAdminBean.decode(request.getParameter("id"));
      // use this unique id to find the index of the selected row
      int index = bean.getConnectionManager().getIndexUsingPoolDefUniqueID(uniqueID);
      address = "poolDefDetails.jsp?index=" + index;

    } else if ("userLists".equals(function)) {
      HATSAdminUserManager userManager = bean.getUserManager();
      userManager.sortUserPools();
      address = "userLists.jsp";
    } else if ("userListMembers".equals(function)) {
      HATSAdminUserManager userManager = bean.getUserManager();
      // this value can be null, if the sort button was hit. in this case we need to go to the
      // userlistmembers.jsp again, rather than try to move to index "null"
      String encodedID = request.getParameter("id");
      if (encodedID != null) {
        // the unique id is located in a hidden parameter within the jsp
        String uniqueID = HATSAdminBean.decode(request.getParameter("id"));
        // use this unique id to find the index of the selected row
        int indexForSelectedUserList =
          userManager.getIndexUsingUserListUniqueID(uniqueID);
        // set up the temp index, which will be used by the userListMembers.jsp page
        userManager.setIndexForSelectedUserList(indexForSelectedUserList);
      }
      address = "userListMembers.jsp";

    } else if ("licenseUsage".equals(function)) {
      HATSAdminLicenseManager licenseManager = bean.getLicenseManager();
      licenseManager.sortLicenseUsageInfos();
      address = "licenseUsage.jsp";
    } else if ("setLicenseOptions".equals(function)) {
      HATSAdminLicenseManager licenseManager = bean.getLicenseManager();
      address = "setLicenseOptions.jsp";
      // Find out if the user hit ok or cancel
      if (ok != null) {
        if (!((bean.getSecurityRole() == 3) || (bean.getSecurityRole() == 2))) {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        } else {
          licenseManager.setLicenseOptions(request);
        }
      } else if (cancel != null) {
        address = "overview.jsp";
      }
      // Set up Edit Password page.
    } else if ("applicationPasswords".equals(function))
    {

      address = "applicationPasswords.jsp";
      // The boolean to determine whether or not to save off the encryption key in
      // the HATS properties file. We first assume false.
      boolean retainEncryptionKeyFlag = false;
      HATSAdminSecurityManager securityManager = bean.getSecurityManager();

      // Find out if the user hit ok or cancel
      if (ok != null) {
        // Obtain the new encryption key from the jsp
        String encryptionKey = request.getParameter("encryptionKey");
        // Check to see if the retain key box has been checked
        if (request.getParameter("retainEncryptionKey") != null) {
          // The user wants to store the encryption key in the hats properties file.
          retainEncryptionKeyFlag = true;
        }
        if (encryptionKey != null && !"".equals(encryptionKey)) {
          if ((bean.getSecurityRole() != 3) && (bean.getSecurityRole() != 2)) {
            bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
          } else {
            securityManager.setEncryptionKey(encryptionKey, retainEncryptionKeyFlag);
          }
        }
      } else if (cancel != null) {
        address = "overview.jsp";
      }
    } else if ("viewLog".equals(function)) {
      HATSAdminTroubleManager troubleManager = bean.getTroubleManager();
      String range = request.getParameter("range");
      if (range != null) {
        // Set up the trouble Manager with the new range to look at
        troubleManager.setRange(range);
        troubleManager.refresh();
      }

      if (request.getParameter("clearLogFile") != null) {
        if ((bean.getSecurityRole() != 3) && (bean.getSecurityRole()
          != 2)) {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        } else {
          troubleManager.clearLogFile();
          troubleManager.refresh();
        }
      }

      if (operation != null && "downloadLogFile".equals(operation)) {
        troubleManager.downloadLogFile(response);
        return;
      }

      address = "viewLog.jsp";
      // Set up the log options page
    } else if ("setLogOptions".equals(function)) {
      if (Ras.anyTracing) {
        Ras.trace(CLASSNAME, methodName, "The user chose to set log options");
      }
      HATSAdminTroubleManager troubleManager = bean.getTroubleManager();
      address = "setLogOptions.jsp";
      // Find out if the user hit ok or cancel
      if (ok != null) {
        if ((bean.getSecurityRole() != 3) && (bean.getSecurityRole() != 2)) {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        } else {
          troubleManager.setLogOptions(request);
        }
      }
      if (cancel != null) {
        address = "overview.jsp";
      }

    } else if ("setTraceOptions".equals(function)) {
      if (Ras.anyTracing) {
        Ras.trace(CLASSNAME, methodName, "The user chose to set trace options");
      }
      HATSAdminTroubleManager troubleManager = bean.getTroubleManager();

      // Check to see if the download box has been selected.

      if (operation != null && "downloadTraceFile".equals(operation)) // download trace file
      {
        if ((bean.getSecurityRole() == 3)) {
          troubleManager.downloadTraceFile(response);
        } else {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        }
        return;

      } else {

        // Clear the trace file
        if (request.getParameter("clearTraceFile") != null)
        {
          if ((bean.getSecurityRole() != 3) && (bean.getSecurityRole()
            != 2)) {
            bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
          } else {
            troubleManager.clearTraceFile();
          }
        }
      }
      address = "setTraceOptions.jsp";
      // Find out if the user hit ok or cancel
      if (ok != null) {
        if ((bean.getSecurityRole() != 3) && (bean.getSecurityRole() != 2)) {
          bean.addUserMessage(2, KEY_NOT_AUTHORIZED);
        } else {
          troubleManager.setTraceOptions(request);
        }
      }
      if (cancel != null) {
        address = "overview.jsp";
      }

    } else {
      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Invalid function: " + function);
      }
      return;
    }

    // if this is a popup, dont reset,
    // so that way the 'previous', which is what we go back to
    // needs to be accurate.
    if (!"selectJVM".equals(function) && !"selectServerRegion".equals(function)
        && !"help".equals(function) && !"hostConnectionDetails".equals(function)
        && !"databaseConnectionDetails".equals(function) && !"poolDefinitionDetails".equals(function)) {
      request.getSession().setAttribute("hatsadminPreviousFunction", function);
      request.getSession().setAttribute("hatsadminPreviousOperation", operation);
    }
    
    forward(request, response, address);
    
  }

  /**
   * Get the bean if one exists, null if not
   * 
   * @param request the HTTP Servlet request object
   * @return the HATSAdminBean from the session
   */
  public static HATSAdminBean getBean(HttpServletRequest request) {
    return (HATSAdminBean) request.getSession().getAttribute( "hatsadminBean");   
  }

  /**
   * Creates a new HATSAdminBean and stores it in the session.
   *
   * @param request the HTTP Servlet request object
   * @return the HATSAdminBean created by this method, null if creation failed
   */
  public HATSAdminBean makeBean(HttpServletRequest request) {
  
    HATSAdminBean bean = null;
    try {
      bean = new HATSAdminBean(msgs, request);
    } catch (Exception e) {
      Ras.logExceptionMessage(CLASSNAME, "makeBean", 1, e);
    }
    request.getSession().setAttribute("hatsadminBean", bean);
    
     return bean;        
    
  }

  /**
   * @param request the HTTP Servlet request object
   * @param response the HTTP Servlet response object
   * @param location the URL to forward to
   */
  private static final void forward(HttpServletRequest request, HttpServletResponse response,
      String location) {
    final String methodName = "forward";
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, methodName, location);
    }

    response.setHeader("Cache-Control", NO_CACHE);
    response.setHeader("Pragma", NO_CACHE);
    response.setDateHeader("Expires", 0);
    try {
      request.getRequestDispatcher(location).forward(request, response);
    } catch (ServletException se) {
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, se.getRootCause());
    } catch (Exception e) {
      Ras.logExceptionMessage(CLASSNAME, methodName, 1, e);
    }

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, methodName);
    }
  }

  /**
   * Finds the language for this user. If it is set in the session, then return it. If it is not
   * set, then read the cookie to see what the last default value was. If that is not defined, then
   * set it to the browser language.
   * 
   */
  static public Locale getDefaultLocale(HttpServletRequest request) {
    final String methodName = "getDefaultLocale";
    Locale theUserLocale = RuntimeFunctions.getUserLocaleFromSession(request.getSession(), null);
    if (null == theUserLocale) {

      if (Ras.anyTracing) {
        Ras.traceEntry(CLASSNAME, methodName, "Session Locale is null, finding cookie if enabled.");
      }
      // If there is no language cookie then determine language from the request.
      String languagefromcookie = null;

      languagefromcookie = RuntimeFunctions.getLanguageFromCookie(request);

      if (null == languagefromcookie) {
        theUserLocale = HatsLocale.getDefaultRequestLocale(request);
        if (Ras.anyTracing) {
          Ras.trace(CLASSNAME, methodName, "Languagefromcookie is " + "null so setting default locale to "
              + theUserLocale.toString());
        }
        request.getSession().setAttribute("userLocale", theUserLocale);
      } else {
        theUserLocale = RuntimeFunctions.getLocale(languagefromcookie);
        if (Ras.anyTracing) {
          Ras.trace(CLASSNAME, methodName, "Languagefromcookie is not " + "null so setting locale to "
              + theUserLocale.toString());
        }
        request.getSession().setAttribute("userLocale", theUserLocale);
      }

      if (null == theUserLocale)
        theUserLocale = Locale.ENGLISH;
    }

    return theUserLocale;
  }

  static public HatsMsgs getMessages(HttpServletRequest request) {

    return getMessages(RuntimeFunctions.getUserLocaleFromSession(request.getSession(),
                                                             getDefaultLocale(request)));

  }

  static public HatsMsgs getMessages(Locale locale) {

     return new HatsMsgs("admin", locale);

  }

  public static boolean isWASSecurityEnabled() {
    return isWASSecurityEnabled;
  }

  public static void setWASSecurityEnabled(boolean isWASSecurityEnabled) {
    HATSAdminServlet.isWASSecurityEnabled = isWASSecurityEnabled;
  }

}
